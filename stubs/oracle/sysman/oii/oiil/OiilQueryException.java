/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiil;

/**
 * Thrown by a query of a library.
 */
public class OiilQueryException extends Exception
{
   public OiilQueryException(String sMsg)
   {
      super(sMsg);
   }
}
