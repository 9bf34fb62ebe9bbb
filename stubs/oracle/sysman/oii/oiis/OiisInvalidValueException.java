/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

/**
 * Thrown for a value that a staging object does not accept.
 */
public class OiisInvalidValueException extends Exception
{
   public OiisInvalidValueException(String sMessage)
   {
      super(sMessage);
   }
}
