/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiis;

/**
 * Thrown when a dialog of a component cannot be loaded.
 */
public class OiisDialogLoadingException extends Exception
{
   public OiisDialogLoadingException(String sMsg)
   {
      super(sMsg);
   }
}
