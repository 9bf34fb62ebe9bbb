/*
 * Carries an error identified by a resource key up to callers. It can carry message arguments or
 * wrap another throwable. Each constructor only passes its arguments on to the matching
 * OiscuException constructor, so the message text is built there and nothing in this class changes
 * it.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception whose message is the resource text of a key, filled with its arguments.
 */
public class OiscuTextException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key.
    * @param sID the resource key of the message
    */
   public OiscuTextException(String sID)
   {
      super(sID);
   }

   /**
    * Constructs the exception with the message of a resource key, filled with arguments.
    * @param sID the resource key of the message
    * @param aoArgs the arguments of the message, or null
    */
   public OiscuTextException(String sID, Object[] aoArgs)
   {
      // The argument array is passed on as given. Nothing here checks or copies it.
      super(sID, aoArgs);
   }

   /**
    * Constructs the exception from another one, whose message it carries.
    * @param oException the cause
    */
   public OiscuTextException(Throwable oException)
   {
      super(oException);
   }
}
