/*
 * Carries only a resource key and adds no state, so callers tell it apart from other
 * OiscuException types by its class alone.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception thrown when two objects of different classes are compared.
 */
public class OiscuDiffObjMismatchException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key.
    * @param sID the resource key of the message
    */
   public OiscuDiffObjMismatchException(String sID)
   {
      super(sID);
   }
}
