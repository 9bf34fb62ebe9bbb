/*
 * Stand-in for the installer framework: a session of the installer while it installs, deinstalls
 * or clones a home. It holds the session variables, talks to the user through its interface
 * manager and can be suspended, resumed and cancelled between two steps.
 */
package oracle.sysman.oii.oiic;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;
import oracle.sysman.oii.oiif.oiifb.OiifbWizOperation;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Base of the installer's sessions.
 */
public class OiicInstallTimeSession implements OiifbWizOperation
{
  /** The session variables every session has. */
  private static final String[] SESSION_VARS = { "ORACLE_HOME", "ORACLE_HOME_NAME", "FROM_LOCATION" };

  /** The file, in the home, that lists the files a session installed. */
  protected static final String INSTALLED_FILES = "installed_files.txt";

  /** Alert type and choice of an information message with an OK button. */
  protected static final int ALERT_INFORMATION = 1, CHOICE_OK = 1;

  private OiicBaseApp m_oApp;
  private OiicSessionContext m_oContext;
  private OiicSessionInterfaceManager m_oInterfaceManager;
  private OiixProgressListener m_oProgressListener;
  private boolean m_bSuspended = false;
  private boolean m_bCancelled = false;

  /**
   * @param oApp the application that runs the session, or null
   */
  public OiicInstallTimeSession(OiicBaseApp oApp)
  {
    m_oApp = oApp;
  }

  /**
   * Creates the session variables, with the values given on the application's command line.
   */
  protected void initSessionVariables()
  {
    m_oContext = new OiicSessionContext();
    Vector vVars = OiicSessionContext.getSessionVariables();
    Hashtable oCmdLine = (m_oApp == null) ? new Hashtable() : m_oApp.getCommandLineArgsTable();
    for (int i = 0; i < SESSION_VARS.length; i++)
    {
      OiisVariable oVar = m_oContext.getVariable(SESSION_VARS[i]);
      if (oVar == null)
      {
        oVar = new OiisVariable(SESSION_VARS[i]);
        vVars.addElement(oVar);
      }
      if (oCmdLine.get(SESSION_VARS[i]) != null)
      {
        try
        {
          oVar.setValueForAPIMode(oCmdLine.get(SESSION_VARS[i]));
        }
        catch (Exception e)
        {
          System.out.println(SESSION_VARS[i] + ": " + e.getMessage());
        }
      }
    }
  }

  /**
   * @return the session's variables
   */
  public OiicSessionContext getSessionContext()
  {
    return m_oContext;
  }

  /**
   * @return the value of a session variable as a string, or null when it has none
   */
  protected String getVariableValue(String sName)
  {
    OiisVariable oVar = m_oContext.getVariable(sName);
    Object oValue = (oVar == null) ? null : oVar.getValue();
    return (oValue == null || oValue.toString().length() == 0) ? null : oValue.toString();
  }

  /**
   * Sets the manager the session talks to the user through.
   */
  public void setInterfaceManager(OiicSessionInterfaceManager oManager)
  {
    m_oInterfaceManager = oManager;
  }

  /**
   * @return the session's interface manager, or the current one when none was set
   */
  protected OiicSessionInterfaceManager getInterfaceManager()
  {
    return (m_oInterfaceManager != null) ? m_oInterfaceManager
        : OiicSessionInterfaceManager.getInterfaceManager();
  }

  public OiixProgressListener getInstallProgressListener()
  {
    return m_oProgressListener;
  }

  public void setInstallProgressListener(OiixProgressListener oListener)
  {
    m_oProgressListener = oListener;
  }

  /**
   * Asks the cancel handler; when it answers CANCEL, the operation stops before its next step.
   */
  public void cancelOperation()
  {
    OiicInstallCancelHandler oHandler = getInterfaceManager().getInstallCancelHandler(0,
        "Do you really want to cancel the operation?", 0);
    if (oHandler.doCancelOperation() == OiicInstallCancelHandler.CANCEL)
      m_bCancelled = true;
    oHandler.dispose();
  }

  /**
   * Makes the operation wait before its next step until resume is called.
   */
  public synchronized void suspend()
  {
    m_bSuspended = true;
  }

  public synchronized void resume()
  {
    m_bSuspended = false;
    notifyAll();
  }

  /**
   * Called between two steps: waits while suspended, and ends the operation when cancelled.
   */
  protected synchronized void checkPoint() throws OiifbEndIterateException
  {
    while (m_bSuspended)
    {
      try
      {
        wait();
      }
      catch (InterruptedException e)
      {
        throw new OiifbEndIterateException("Interrupted");
      }
    }
    if (m_bCancelled)
    {
      m_bCancelled = false;
      throw new OiifbEndIterateException("The operation was cancelled");
    }
  }

  /**
   * Writes the list of installed files (relative to the home) into the home.
   */
  protected static void writeInstalledFiles(File oHome, Vector vFiles) throws IOException
  {
    PrintWriter oOut = new PrintWriter(new FileWriter(new File(oHome, INSTALLED_FILES)));
    for (int i = 0; i < vFiles.size(); i++)
      oOut.println(vFiles.elementAt(i));
    oOut.close();
  }

  /**
   * Lists the files under a directory, relative to it, the list of installed files left out.
   */
  protected static void listFiles(File oDir, String sPrefix, Vector vFiles)
  {
    String[] asNames = oDir.list();
    java.util.Arrays.sort(asNames);
    for (int i = 0; i < asNames.length; i++)
    {
      File oFile = new File(oDir, asNames[i]);
      if (oFile.isDirectory())
        listFiles(oFile, sPrefix + asNames[i] + "/", vFiles);
      else if (!(sPrefix.length() == 0 && asNames[i].equals(INSTALLED_FILES)))
        vFiles.addElement(sPrefix + asNames[i]);
    }
  }

  public void dispose()
  {
    m_oContext = null;
    m_oProgressListener = null;
    m_oInterfaceManager = null;
  }
}
