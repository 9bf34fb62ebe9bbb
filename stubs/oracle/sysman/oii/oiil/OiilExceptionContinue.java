/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiil;

/**
 * A handler of an action's exception: The installation continues.
 */
public class OiilExceptionContinue extends OiilExceptionHandler
{
   /** The exception of that name is ignored and the install goes on. */
   public OiilExceptionContinue(String sExceptionName)
   {
      super(sExceptionName);
   }
}
