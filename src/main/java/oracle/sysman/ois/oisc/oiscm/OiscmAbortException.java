/*
 * Defines an OiscuException subtype thrown to end an operation early, built from either a message
 * or resource key string, or from the throwable that stopped the work.
 */
package oracle.sysman.ois.oisc.oiscm;

import oracle.sysman.ois.oisc.oiscu.OiscuException;

/**
 * Exception that ends a running operation, such as a verify or a stage, when it was stopped or
 * cannot go on.
 */
public class OiscmAbortException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key, or with a message.
    * @param sID the resource key of the message, or the message
    */
   public OiscmAbortException(String sID)
   {
      // The string is handed on as is; nothing here tells a key from plain text.
      super(sID);
   }

   /**
    * Constructs the exception from the exception that ended the operation.
    * @param oException the cause
    */
   public OiscmAbortException(Throwable oException)
   {
      // Lets a caught failure be rethrown as this abort type without losing its cause.
      super(oException);
   }
}
