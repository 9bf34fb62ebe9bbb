/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiix;

/**
 * Thrown when the user asks to retry a failed function.
 */
public class OiixRetryException extends Exception
{
   public OiixRetryException(String sMsg)
   {
      super(sMsg);
   }
}
