/*
 * Signals that an element could not be put into a collection. Both constructors forward to
 * OiscuException, which keeps the key and the arguments and looks up the text only when getMessage
 * is called.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception thrown when an element cannot be added to a collection, for example a duplicate.
 */
public class OiscuCannotAddException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key.
    * @param sID the resource key of the message
    */
   public OiscuCannotAddException(String sID)
   {
      super(sID);
   }

   /**
    * Constructs the exception with the message of a resource key, filled with arguments.
    * @param sID the resource key of the message
    * @param aoArgs the arguments of the message, or null
    */
   public OiscuCannotAddException(String sID, Object[] aoArgs)
   {
      // Passing null arguments gives the same message as the one-argument form, because getText
      // then uses the plain lookup.
      super(sID, aoArgs);
   }
}
