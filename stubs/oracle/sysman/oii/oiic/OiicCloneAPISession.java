/*
 * Stand-in for the installer framework: the clone session of the installer API. It takes over a
 * home copied from another place: the files of ORACLE_HOME become its installed files.
 */
package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifw.OiifwActionsPhaseWCDE;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Clone session of the installer API.
 */
public class OiicCloneAPISession extends OiicInstallTimeSession implements OiicIOUIAPISession
{
  public OiicCloneAPISession(OiicBaseApp oApp)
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
   * Lists the files of ORACLE_HOME as its installed files.
   *
   * @param bExitWhenDone whether the installer's exit operations run at the end
   * @throws OiifbEndIterateException when ORACLE_HOME is no directory
   */
  public void doOperation(boolean bExitWhenDone) throws OiifbEndIterateException
  {
    String sHome = getVariableValue("ORACLE_HOME");
    if (sHome == null || !new File(sHome).isDirectory())
      throw new OiifbEndIterateException("No home to clone at " + sHome);
    OiicSessionInterfaceManager oManager = getInterfaceManager();
    oManager.setupInstallProgress(new OiifwActionsPhaseWCDE(new String[] { "Cloning" }), 1, 0);
    OiixProgressListener oProgress = oManager.getProgressListener();
    oProgress.setStatus("Registering the files of " + sHome);
    checkPoint();
    Vector vFiles = new Vector();
    listFiles(new File(sHome), "", vFiles);
    try
    {
      writeInstalledFiles(new File(sHome), vFiles);
    }
    catch (IOException e)
    {
      throw new OiifbEndIterateException(e.getMessage());
    }
    oProgress.setTotalBytes(0);
    oProgress.addPercentage(100);
    oProgress.onDoneProgress();
    if (bExitWhenDone)
      OiicExitOps.getExitOps().doExitOperations();
  }
}
