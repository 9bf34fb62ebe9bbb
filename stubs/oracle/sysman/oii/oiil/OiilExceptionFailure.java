/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiil;

/**
 * A handler of an action's exception: The action fails.
 */
public class OiilExceptionFailure extends OiilExceptionHandler
{
   private String m_sMessage;

   /** The exception of that name fails the install with a message (null for the library's). */
   public OiilExceptionFailure(String sExceptionName, String sMessage)
   {
      super(sExceptionName);
      m_sMessage = sMessage;
   }
}
