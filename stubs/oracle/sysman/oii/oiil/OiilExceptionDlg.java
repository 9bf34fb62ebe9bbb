/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiil;

/**
 * A handler of an action's exception: The user is asked.
 */
public class OiilExceptionDlg extends OiilExceptionHandler
{
   private String m_sMessage;
   private boolean m_bRetry;
   private boolean m_bContinue;

   /** The exception of that name is shown to the user with a message (null for the library's). */
   public OiilExceptionDlg(String sExceptionName, String sMessage)
   {
      super(sExceptionName);
      m_sMessage = sMessage;
   }

   /** Sets whether the user may retry the action. */
   public void setRetry(boolean bRetry)
   {
      m_bRetry = bRetry;
   }

   /** Sets whether the user may go on past the exception. */
   public void setContinue(boolean bContinue)
   {
      m_bContinue = bContinue;
   }
}
