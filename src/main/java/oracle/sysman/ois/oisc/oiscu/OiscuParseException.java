/*
 * Signals that a text or a value could not be parsed. The form with arguments lets the message
 * include details, filled in when getMessage resolves the key.
 */
package oracle.sysman.ois.oisc.oiscu;

/**
 * Exception thrown when a text or a value cannot be parsed.
 */
public class OiscuParseException extends OiscuException
{
   /**
    * Constructs the exception with the message of a resource key.
    * @param sID the resource key of the message
    */
   public OiscuParseException(String sID)
   {
      super(sID);
   }

   /**
    * Constructs the exception with the message of a resource key, filled with arguments.
    * @param sID the resource key of the message
    * @param aoArgs the arguments of the message, or null
    */
   public OiscuParseException(String sID, Object[] aoArgs)
   {
      super(sID, aoArgs);
   }
}
