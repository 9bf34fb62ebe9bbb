/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiif.oiifb;

/**
 * Thrown when the user cancels an installer operation.
 */
public class OiifbCancelException extends Exception
{
   public OiifbCancelException(String sMessage)
   {
      super(sMessage);
   }
}
