/*
 * Extends the typed message of OiscuErrorInformationBase with the object that reported it, so a
 * caller can find, for example, which observer refused a change. The source is stored as a plain
 * Object and is narrowed only when getObserver is called.
 */
package oracle.sysman.ois.oisc.oiscu;

import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;

/**
 * A message of an operation on the data model, with its type and the object that reported it,
 * such as an observer that refuses a deletion.
 */
public class OiscuErrorInformation extends OiscuErrorInformationBase
{
   /** The object that reported the message, or null. */
   private Object m_oSource;

   /**
    * Constructs the message.
    * @param oSource the object that reports it, or null
    * @param iErrorType the type: 0 error, 1 warning, 2 information
    * @param sError the message
    */
   public OiscuErrorInformation(Object oSource, int iErrorType, String sError)
   {
      super(iErrorType, sError);
      m_oSource = oSource;
   }

   /**
    * Returns the object that reported the message.
    * @return the object, or null
    */
   public Object getObject()
   {
      return m_oSource;
   }

   /**
    * Returns the object that reported the message, if it is an observer.
    * @return the observer, or null
    */
   public OiscsIObserver getObserver()
   {
      // Returns null both when there is no source and when the source is not an observer, so a
      // null result does not tell the two cases apart.
      return (m_oSource instanceof OiscsIObserver) ? (OiscsIObserver) m_oSource : null;
   }
}
