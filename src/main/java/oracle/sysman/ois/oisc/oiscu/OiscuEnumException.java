/*
 * A thin subclass that stores only a resource key, which OiscuException turns into text when the
 * message is read.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception thrown when a value is out of the range of its enumeration.
 */
public class OiscuEnumException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key.
    * @param sID the resource key of the message
    */
   public OiscuEnumException(String sID)
   {
      super(sID);
   }
}
