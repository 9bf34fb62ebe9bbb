/*
 * Stand-in for the installer framework: the deinstall session of the installer API. It removes
 * from ORACLE_HOME the files that the install listed there.
 */
package oracle.sysman.oii.oiic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifw.OiifwActionsPhaseWCDE;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Deinstall session of the installer API.
 */
public class OiicDeinstallAPISession extends OiicInstallTimeSession implements OiicIOUIAPISession
{
  public OiicDeinstallAPISession(OiicBaseApp oApp)
  {
    super(oApp);
  }

  /**
   * Creates the session variables.
   *
   * @param bCheckInventory unused by this stand-in
   */
  public void initialize(boolean bCheckInventory) throws OiifbEndIterateException
  {
    initSessionVariables();
  }

  /**
   * Removes the installed files of ORACLE_HOME, then the directories they leave empty.
   *
   * @param bExitWhenDone whether the installer's exit operations run at the end
   * @throws OiifbEndIterateException when the home has no list of installed files
   */
  public void doOperation(boolean bExitWhenDone) throws OiifbEndIterateException
  {
    String sHome = getVariableValue("ORACLE_HOME");
    if (sHome == null)
      throw new OiifbEndIterateException("ORACLE_HOME has no value");
    File oHome = new File(sHome);
    Vector vFiles = new Vector();
    try
    {
      BufferedReader oIn = new BufferedReader(new FileReader(new File(oHome, INSTALLED_FILES)));
      for (String sLine = oIn.readLine(); sLine != null; sLine = oIn.readLine())
        vFiles.addElement(sLine);
      oIn.close();
    }
    catch (IOException e)
    {
      throw new OiifbEndIterateException("Nothing installed in " + sHome + ": " + e.getMessage());
    }
    OiicSessionInterfaceManager oManager = getInterfaceManager();
    oManager.setupInstallProgress(new OiifwActionsPhaseWCDE(new String[] { "Removing files" }),
        1, 0);
    OiixProgressListener oProgress = oManager.getProgressListener();
    oProgress.setStatus("Removing files from " + sHome);
    oProgress.setTotalBytes(vFiles.size());
    for (int i = 0; i < vFiles.size(); i++)
    {
      checkPoint();
      File oFile = new File(oHome, (String) vFiles.elementAt(i));
      oFile.delete();
      for (File oDir = oFile.getParentFile(); !oDir.equals(oHome) && oDir.delete();)
        oDir = oDir.getParentFile();
      oProgress.addBytes(1);
    }
    new File(oHome, INSTALLED_FILES).delete();
    oProgress.onDoneProgress();
    oManager.displayAlert("End of Deinstallation", "The files installed in " + sHome
        + " were removed.", ALERT_INFORMATION, CHOICE_OK, CHOICE_OK, 0);
    if (bExitWhenDone)
      OiicExitOps.getExitOps().doExitOperations();
  }
}
