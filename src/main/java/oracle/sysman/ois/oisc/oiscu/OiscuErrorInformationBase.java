/*
 * Pairs a severity code with its text, both set only by the constructor. OiscuProgressAltMessage
 * reads the code to choose a tag.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * A message of an operation with its type: 0 for an error, 1 for a warning, 2 for an
 * information.
 */
public class OiscuErrorInformationBase
{
   /** The type: 0 error, 1 warning, 2 information. */
   protected int m_iErrorType;

   /** The message. */
   protected String m_sError;

   /**
    * Constructs the message.
    * @param iErrorType the type: 0 error, 1 warning, 2 information
    * @param sError the message
    */
   public OiscuErrorInformationBase(int iErrorType, String sError)
   {
      // The type is not range-checked: a value such as 5 is kept and is later written with no tag,
      // like an information.
      m_iErrorType = iErrorType;
      m_sError = sError;
   }

   /**
    * Returns the type.
    * @return 0 for an error, 1 for a warning, 2 for an information
    */
   public int getErrorType()
   {
      return m_iErrorType;
   }

   /**
    * Returns the message.
    * @return the message
    */
   public String getError()
   {
      return m_sError;
   }
}
