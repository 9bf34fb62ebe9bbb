/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

/**
 * Thrown by the installer framework's Exception operations.
 */
public class OiixException extends Exception
{
   public OiixException(String sMessage)
   {
      super(sMessage);
   }
}
