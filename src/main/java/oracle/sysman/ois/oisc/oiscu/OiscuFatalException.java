/*
 * Marks errors that end an operation. It offers all three ways to build an OiscuException: a key,
 * a key with arguments, or a wrapped cause whose message it reports.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception for an error that ends the operation, such as a file that cannot be read or parsed.
 */
public class OiscuFatalException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key.
    * @param sID the resource key of the message
    */
   public OiscuFatalException(String sID)
   {
      super(sID);
   }

   /**
    * Constructs the exception with the message of a resource key, filled with arguments.
    * @param sID the resource key of the message
    * @param aoArgs the arguments of the message, or null
    */
   public OiscuFatalException(String sID, Object[] aoArgs)
   {
      super(sID, aoArgs);
   }

   /**
    * Constructs the exception from another one, whose message it carries.
    * @param oException the cause
    */
   public OiscuFatalException(Throwable oException)
   {
      // The ID comes from the cause: its message ID if the cause is a tool exception, otherwise
      // its message.
      super(oException);
   }
}
