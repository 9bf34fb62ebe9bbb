/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiil;

/**
 * How an exception of a library action is handled.
 */
public class OiilExceptionHandler
{
   private String m_sExceptionName;

   /** The handling of the exception of that name. */
   public OiilExceptionHandler(String sExceptionName)
   {
      m_sExceptionName = sExceptionName;
   }
}
