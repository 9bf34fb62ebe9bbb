/*
 * Stand-in for the installer framework: the install session of the installer API. It installs the
 * files found at FROM_LOCATION into ORACLE_HOME, in the copy, link and setup steps, and tells the
 * interface manager's handlers of its progress and questions.
 */
package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbIRetry;
import oracle.sysman.oii.oiif.oiifw.OiifwActionsPhaseWCDE;
import oracle.sysman.oii.oiii.OiiiDiskNotFoundException;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Install session of the installer API.
 */
public class OiicInstallAPISession extends OiicInstallTimeSession implements OiicIOUIAPISession
{
  /** Bits of doOperation's operation. */
  private static final int COPY = 1, LINK = 2, SETUP = 4;

  private String m_sHome;
  private String m_sSource;

  public OiicInstallAPISession(OiicBaseApp oApp)
  {
    super(oApp);
  }

  /**
   * Creates the session variables.
   */
  public void initialize() throws OiifbEndIterateException
  {
    initSessionVariables();
  }

  /**
   * Checks that the home and the source are known.
   *
   * @throws OiicInstallAPIException if ORACLE_HOME or FROM_LOCATION has no value
   */
  public void prepareForInstallOperations() throws OiicInstallAPIException
  {
    m_sHome = getVariableValue("ORACLE_HOME");
    m_sSource = getVariableValue("FROM_LOCATION");
    if (m_sHome == null)
      throw new OiicInstallAPIException("ORACLE_HOME has no value");
    if (m_sSource == null)
      throw new OiicInstallAPIException("FROM_LOCATION has no value");
  }

  /**
   * Runs the steps whose bits are set in iOperation: copy (1), link (2), setup (4).
   *
   * @param iOperation the steps to run
   * @param bExitWhenDone whether the installer's exit operations run at the end
   * @throws OiifbEndIterateException when a step fails or the operation is cancelled
   */
  public void doOperation(int iOperation, boolean bExitWhenDone) throws OiifbEndIterateException
  {
    Vector vSteps = new Vector();
    if ((iOperation & COPY) != 0)
      vSteps.addElement("Copying files");
    if ((iOperation & LINK) != 0)
      vSteps.addElement("Linking");
    if ((iOperation & SETUP) != 0)
      vSteps.addElement("Setting up");
    String[] asSteps = (String[]) vSteps.toArray(new String[vSteps.size()]);
    OiicSessionInterfaceManager oManager = getInterfaceManager();
    oManager.setupInstallProgress(new OiifwActionsPhaseWCDE(asSteps), asSteps.length,
        asSteps.length - 1);
    OiixProgressListener oProgress = oManager.getProgressListener();

    if ((iOperation & COPY) != 0)
    {
      checkPoint();
      oProgress.setStatus("Copying files to " + m_sHome);
      copyFiles(oManager, oProgress);
    }
    if ((iOperation & LINK) != 0)
    {
      checkPoint();
      // this installer has no link actions
      oProgress.setStatus("Linking");
      oProgress.setTotalBytes(0);
      oProgress.addPercentage(100);
    }
    if ((iOperation & SETUP) != 0)
    {
      checkPoint();
      oProgress.setStatus("Setting up");
      oProgress.setTotalBytes(0);
      oProgress.addPercentage(100);
      oManager.displayAlert("End of Installation", "The installation into " + m_sHome
          + " was successful.", ALERT_INFORMATION, CHOICE_OK, CHOICE_OK, 0);
    }
    oProgress.onDoneProgress();
    if (bExitWhenDone)
      OiicExitOps.getExitOps().doExitOperations();
  }

  /**
   * Copies every file of the source disk into the home, asking the retry handler when a file
   * can't be copied.
   */
  private void copyFiles(OiicSessionInterfaceManager oManager, OiixProgressListener oProgress)
      throws OiifbEndIterateException
  {
    String sDisk;
    try
    {
      sDisk = oManager.getDiskLocation(m_sSource, "Disk1", 1);
    }
    catch (OiiiDiskNotFoundException e)
    {
      throw new OiifbEndIterateException(e.getMessage());
    }
    File oDisk = new File(sDisk);
    if (!oDisk.isDirectory())
      throw new OiifbEndIterateException("No install source at " + sDisk);
    File oHome = new File(m_sHome);
    Vector vFiles = new Vector();
    listFiles(oDisk, "", vFiles);
    long lTotal = 0;
    for (int i = 0; i < vFiles.size(); i++)
      lTotal += new File(oDisk, (String) vFiles.elementAt(i)).length();
    oProgress.setTotalBytes(lTotal);
    for (int i = 0; i < vFiles.size(); i++)
    {
      checkPoint();
      File oSrc = new File(oDisk, (String) vFiles.elementAt(i));
      File oDest = new File(oHome, (String) vFiles.elementAt(i));
      while (true)
      {
        try
        {
          oDest.getParentFile().mkdirs();
          Files.copy(oSrc.toPath(), oDest.toPath(), StandardCopyOption.REPLACE_EXISTING);
          break;
        }
        catch (IOException e)
        {
          String sMsg = "Error in copying file " + oSrc + " to " + oDest + ": " + e;
          OiifbIRetry oRetry = oManager.getRetryHandler("Copy failed", sMsg, 0, 0, true);
          if (oRetry.doModal(sMsg) != OiifbIRetry.RETRY)
            throw new OiifbEndIterateException(sMsg);
        }
      }
      oProgress.addBytes((int) oSrc.length());
    }
    try
    {
      writeInstalledFiles(oHome, vFiles);
    }
    catch (IOException e)
    {
      throw new OiifbEndIterateException(e.getMessage());
    }
  }
}
