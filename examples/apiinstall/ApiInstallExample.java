/*
 * Drives one install and then one deinstall of a source directory into a home through the
 * installer API, as a console program. main resolves both arguments to absolute paths and calls
 * run once per mode. Each run builds the installer properties, registers one session for the home,
 * attaches a progress listener and the disk, alert and cancel handlers, then prepares, asks for a
 * cancel and performs the operation before disposing the installer instance. Every handler prints
 * what it was asked and answers with the default or with CONTINUE, so the run needs no user.
 */
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import oracle.sysman.oii.oiic.OiicAPIInstaller;
import oracle.sysman.oii.oiic.OiicAPISessionDetails;
import oracle.sysman.oii.oiic.OiicAPISessionInterfaceManager;
import oracle.sysman.oii.oiic.OiicIOUIAPISession;
import oracle.sysman.oii.oiic.OiicInstallCancelHandler;
import oracle.sysman.oii.oiic.OiicSessionInterfaceManager;
import oracle.sysman.oii.oiif.oiifm.OiifmAlertHandler;
import oracle.sysman.oii.oiif.oiifm.OiifmDiskChangeHandler;
import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Installs the files of a source directory into a home through the installer API, then
 * deinstalls them, printing every call of the handlers it registers.
 * Arguments: source directory, home directory.
 */
public class ApiInstallExample
{
  public static void main(String[] args) throws Exception
  {
    // Both paths are made absolute against the working directory, since they go into the installer
    // properties and session details and are used again by the second run.
    String sSource = new File(args[0]).getAbsolutePath();
    String sHome = new File(args[1]).getAbsolutePath();
    run(OiicAPIInstaller.INSTALL, sSource, sHome);
    // Runs only after the install run has disposed its installer instance, with the same two
    // paths.
    run(OiicAPIInstaller.DEINSTALL, sSource, sHome);
  }

  private static void run(int iMode, String sSource, String sHome) throws Exception
  {
    Properties oProps = new Properties();
    oProps.setProperty("oracle.installer.oui_loc", sSource);
    // Scratch and inventory sit beside the home, not inside it: a home of /opt/h gives
    // /opt/h_scratch and /opt/h_inventory.
    oProps.setProperty("oracle.installer.scratchPath", sHome + "_scratch");
    oProps.setProperty("oracle.installer.startup_location", sSource);
    oProps.setProperty("oracle.installer.inventory_loc", sHome + "_inventory");
    OiicAPIInstaller oInstaller = OiicAPIInstaller.getAPIInstallerInstance();
    // The second argument is true for every mode but INSTALL, so the deinstall run passes true and
    // the install run false.
    System.out.println("initInstallEnvironment: "
        + oInstaller.initInstallEnvironment(oProps, iMode != OiicAPIInstaller.INSTALL, iMode));

    HashMap<String, Object> hVars = new HashMap<>();
    hVars.put("FROM_LOCATION", sSource);
    List<OiicAPISessionDetails> oDetails = new ArrayList<>();
    // The single session detail names the home and carries FROM_LOCATION, the source directory, as
    // its only variable.
    oDetails.add(new OiicAPISessionDetails(sHome, "SampleHome", null, hVars));
    oInstaller.registerInstallAPISession(oDetails);
    OiicIOUIAPISession oSession = oInstaller.initOUIAPISession();
    oSession.setInstallProgressListener(new Progress());
    // The handlers go on the interface manager before prepareForInstallOperations, so they are in
    // place for the whole operation.
    register((OiicAPISessionInterfaceManager) OiicSessionInterfaceManager.getInterfaceManager());

    oInstaller.prepareForInstallOperations();
    // A cancel is requested before doOperation; the handler set in register answers every cancel
    // with CONTINUE.
    oInstaller.cancelOperation();
    oInstaller.doOperation();
    // Prints the size of the list handed to registerInstallAPISession, as that list stands after
    // the operation.
    System.out.println("session details left to run: " + oDetails.size());
    // The instance is disposed at the end of each run, so the deinstall run asks
    // getAPIInstallerInstance again rather than reusing this one.
    oInstaller.disposeInstance();
  }

  private static void register(OiicAPISessionInterfaceManager oManager)
  {
    oManager.setDiskChangeHandler(new OiifmDiskChangeHandler()
    {
      public String getDiskLocation(String sDefaultLoc, String sLabel, int nDiskNumber)
      {
        System.out.println("disk change handler: disk " + nDiskNumber + " (" + sLabel + ") is at "
            + sDefaultLoc);
        // Returns the default location unchanged, so every disk is taken from where the installer
        // first looks for it.
        return sDefaultLoc;
      }
    });
    oManager.setAlertHandler(new OiifmAlertHandler()
    {
      public int displayAlert(String sTitle, String sMsg, int iType, int iChoices, int iDefault,
          int iSeverity, boolean bSelectable)
      {
        // The bSelectable variant drops that flag and answers like the six-argument one.
        return displayAlert(sTitle, sMsg, iType, iChoices, iDefault, iSeverity);
      }

      public int displayAlert(String sTitle, String sMsg, int iType, int iChoices, int iDefault,
          int iSeverity)
      {
        System.out.println("alert handler: " + sTitle + ": " + sMsg);
        // Answers each alert with its default choice, as a user pressing the default button would.
        return iDefault;
      }
    });
    oManager.setInstallCancelHandler(new OiicInstallCancelHandler()
    {
      public int doCancelOperation()
      {
        // A cancel without a message is treated as one with an empty message.
        return doCancelOperation("");
      }

      public int doCancelOperation(String sMsg)
      {
        System.out.println("cancel handler: " + sMsg + " No.");
        return CONTINUE;
      }

      public void dispose()
      {
      }
    });
  }

  /**
   * Prints the progress it is told of.
   */
  private static class Progress implements OiixProgressListener
  {
    private long m_lTotal;
    private long m_lDone;

    public void setStatus(String sMsg)
    {
      System.out.println("progress: " + sMsg);
    }

    public void setTotalBytes(long lBytes)
    {
      // A new total restarts the done count at zero, so bytes counted against an earlier total do
      // not carry over.
      m_lTotal = lBytes;
      m_lDone = 0;
    }

    public void addBytes(int iBytes)
    {
      m_lDone += iBytes;
      // After setTotalBytes(1000), addBytes(300) prints 300 of 1000; a following removeBytes(100)
      // and addBytes(50) print 250 of 1000.
      System.out.println("progress: " + m_lDone + " of " + m_lTotal);
    }

    public void removeBytes(int iBytes)
    {
      // Subtracts without printing; the corrected count shows at the next addBytes.
      m_lDone -= iBytes;
    }

    public void addPercentage(int iPercent)
    {
      System.out.println("progress: " + iPercent + "%");
    }

    public void onDoneProgress()
    {
      System.out.println("progress: done");
    }

    public void onDoneProgress(boolean bClose)
    {
      // The close flag is ignored; both variants print the same line.
      onDoneProgress();
    }
  }
}
