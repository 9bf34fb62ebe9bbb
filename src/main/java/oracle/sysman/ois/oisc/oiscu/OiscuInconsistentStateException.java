/*
 * Holds only a resource key, which OiscuException turns into text when getMessage is called.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception thrown when data was found in a state that contradicts itself.
 */
public class OiscuInconsistentStateException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key.
    * @param sID the resource key of the message
    */
   public OiscuInconsistentStateException(String sID)
   {
      super(sID);
   }
}
