/*
 * Stand-in for the installer framework: the interface manager of a silent session, where nobody
 * answers: messages go to the output and every question gets its default answer.
 */
package oracle.sysman.oii.oiic;

import java.io.File;

import oracle.sysman.oii.oiif.oiifb.OiifbIRetry;
import oracle.sysman.oii.oiif.oiifw.OiifwActionsPhaseWCDE;
import oracle.sysman.oii.oiii.OiiiDiskNotFoundException;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Interface manager for sessions without a user.
 */
public class OiicSilentInterfaceManager extends OiicSessionInterfaceManager
{
  private OiixProgressListener m_oListener;

  public void setupInstallProgress(OiifwActionsPhaseWCDE oInstallStatus, int iPhases,
      int iLastPhase)
  {
    setProgressListener(new OiicSilentInstallPhaseProgressListener(true, iPhases, iLastPhase));
  }

  public void setProgressListener(OiixProgressListener oListener)
  {
    m_oListener = oListener;
  }

  public OiixProgressListener getProgressListener()
  {
    return m_oListener;
  }

  /**
   * @return a handler that never cancels
   */
  public OiicInstallCancelHandler getInstallCancelHandler(int iFlags, String sMsg, int iType)
  {
    return new OiicInstallCancelHandler()
    {
      public int doCancelOperation()
      {
        return CONTINUE;
      }

      public int doCancelOperation(String sMsg)
      {
        return CONTINUE;
      }

      public void dispose()
      {
      }
    };
  }

  public OiifbIRetry getRetryHandler(String sMsg, int iFlags, int iType)
  {
    return getRetryHandler(null, sMsg, iFlags, iType, true);
  }

  /**
   * @return a handler that prints the failure and stops
   */
  public OiifbIRetry getRetryHandler(final String sTitle, final String sMsg, int iFlags,
      int iType, boolean bCancel)
  {
    return new OiifbIRetry()
    {
      public void setEnableCancel(boolean bFlag)
      {
      }

      public int doModal()
      {
        return doModal(sMsg);
      }

      public int doModal(String sMsgStr)
      {
        System.out.println((sTitle == null ? "" : sTitle + ": ") + sMsgStr);
        return STOP;
      }
    };
  }

  /**
   * Prints the message and returns the default choice.
   */
  public int displayAlert(String sTitle, String sMsg, int iAlertType, int iUserChoices,
      int iDefaultChoice, int iSeverity, boolean bSelectable)
  {
    return displayAlert(sTitle, sMsg, iAlertType, iUserChoices, iDefaultChoice, iSeverity);
  }

  public int displayAlert(String sTitle, String sMsg, int iAlertType, int iUserChoices,
      int iDefaultChoice, int iSeverity)
  {
    System.out.println(sTitle + ": " + sMsg);
    return iDefaultChoice;
  }

  /**
   * @return the default location when it is a directory
   * @throws OiiiDiskNotFoundException otherwise
   */
  public String getDiskLocation(String sDefaultLoc, String sLabel, int nDiskNumber)
      throws OiiiDiskNotFoundException
  {
    if (sDefaultLoc != null && new File(sDefaultLoc).isDirectory())
      return sDefaultLoc;
    throw new OiiiDiskNotFoundException("Disk " + nDiskNumber + " (" + sLabel
        + ") not found at " + sDefaultLoc);
  }
}
