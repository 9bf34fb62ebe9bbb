/*
 * Adds to a message built from a key and arguments a reference to the object at fault. That object
 * is kept in a protected field and is not part of the message text.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception thrown when an object holds data that does not allow the operation, for example a
 * component that cannot be saved. It names the object at fault.
 */
public class OiscuIncorrectDataException extends OiscuException
{
   /** The object whose data is incorrect. */
   protected Object m_oObject;

   /**
    * Constructs the exception with the message of a resource key, filled with arguments.
    * @param sID the resource key of the message
    * @param aoArgs the arguments of the message, or null
    * @param oObject the object whose data is incorrect
    */
   public OiscuIncorrectDataException(String sID, Object[] aoArgs, Object oObject)
   {
      super(sID, aoArgs);
      // The object may be null, and it has no effect on getMessage, which uses only the key and
      // the arguments.
      m_oObject = oObject;
   }
}
