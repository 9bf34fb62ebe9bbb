/*
 * Only a resource key is kept; the property that was asked for is not stored, so the message
 * cannot name it.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception thrown when a property that the object does not have is asked for.
 */
public class OiscuNoSuchPropertyException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key.
    * @param sID the resource key of the message
    */
   public OiscuNoSuchPropertyException(String sID)
   {
      super(sID);
   }
}
