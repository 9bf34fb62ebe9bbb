/*
 * Stand-in for the installer framework: the part of the installer that talks to the user during a
 * session (progress, messages, retry and cancel questions, disk locations).
 */
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifb.OiifbIRetry;
import oracle.sysman.oii.oiif.oiifw.OiifwActionsPhaseWCDE;
import oracle.sysman.oii.oiii.OiiiDiskNotFoundException;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * The session's interface to the user. There is one at a time: getInterfaceManager creates the
 * API's manager when the installer runs in API mode (property oracle.installer.ouiApiMode), the
 * silent one otherwise.
 */
public abstract class OiicSessionInterfaceManager
{
  private static OiicSessionInterfaceManager s_oManager;

  private OiicInstallTimeSession m_oSession;

  /**
   * @return the interface manager of the current session, created on first use
   */
  public static synchronized OiicSessionInterfaceManager getInterfaceManager()
  {
    if (s_oManager == null)
    {
      if (Boolean.getBoolean("oracle.installer.ouiApiMode"))
      {
        try
        {
          s_oManager = (OiicSessionInterfaceManager) Class.forName(
              "oracle.sysman.oii.oiic.OiicAPISessionInterfaceManager").getDeclaredConstructor()
              .newInstance();
        }
        catch (Exception e)
        {
          throw new IllegalStateException("No interface manager for the API: " + e);
        }
      }
      else
        s_oManager = new OiicSilentInterfaceManager();
    }
    return s_oManager;
  }

  /**
   * Sets the session this manager serves.
   */
  public void setSession(OiicInstallTimeSession oSession)
  {
    m_oSession = oSession;
  }

  /**
   * @return the session this manager serves
   */
  public OiicInstallTimeSession getSession()
  {
    return m_oSession;
  }

  /**
   * Makes this the manager the session talks through.
   */
  public void initialize()
  {
    if (m_oSession != null)
      m_oSession.setInterfaceManager(this);
  }

  /**
   * Releases the session; the next getInterfaceManager creates a new manager.
   */
  public void dispose()
  {
    m_oSession = null;
    synchronized (OiicSessionInterfaceManager.class)
    {
      if (s_oManager == this)
        s_oManager = null;
    }
  }

  /**
   * Sets up the progress listener for the install phases about to run.
   *
   * @param oInstallStatus the install phase
   * @param iPhases number of phases
   * @param iLastPhase index of the last phase
   */
  public abstract void setupInstallProgress(OiifwActionsPhaseWCDE oInstallStatus, int iPhases,
      int iLastPhase);

  /**
   * @return the listener set up by setupInstallProgress
   */
  public abstract OiixProgressListener getProgressListener();

  /**
   * @return the handler asked when the operation is to be cancelled
   */
  public abstract OiicInstallCancelHandler getInstallCancelHandler(int iFlags, String sMsg,
      int iType);

  /**
   * @return the handler asked when a step fails
   */
  public abstract OiifbIRetry getRetryHandler(String sMsg, int iFlags, int iType);

  /**
   * @return the handler asked when a step fails, with a title and the choice to cancel
   */
  public abstract OiifbIRetry getRetryHandler(String sTitle, String sMsg, int iFlags, int iType,
      boolean bCancel);

  /**
   * Shows a message; see OiifmAlertHandler.
   *
   * @return the choice made
   */
  public abstract int displayAlert(String sTitle, String sMsg, int iAlertType, int iUserChoices,
      int iDefaultChoice, int iSeverity, boolean bSelectable);

  /**
   * Shows a message; see OiifmAlertHandler.
   *
   * @return the choice made
   */
  public abstract int displayAlert(String sTitle, String sMsg, int iAlertType, int iUserChoices,
      int iDefaultChoice, int iSeverity);

  /**
   * @return the location of a disk of the install source
   * @throws OiiiDiskNotFoundException if it can't be found
   */
  public abstract String getDiskLocation(String sDefaultLoc, String sLabel, int nDiskNumber)
      throws OiiiDiskNotFoundException;
}
