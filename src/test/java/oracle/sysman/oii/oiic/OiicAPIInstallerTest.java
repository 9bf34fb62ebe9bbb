/*
 * Drives OiicAPIInstaller through one full session per call of run, recording the title of every
 * alert the session raises. The test installs the files of examples/apiinstall/source into a
 * temporary home, compares them byte for byte, then deinstalls them. run keeps the API's order:
 * environment set-up, session registration, session start, alert handler, preparation, the
 * operation, then disposal.
 */
package oracle.sysman.oii.oiic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import oracle.sysman.oii.oiif.oiifm.OiifmAlertHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The install API as examples/apiinstall drives it: the files of examples/apiinstall/source
 * installed into a home, then deinstalled, the end of each reported to the alert handler.
 */
public class OiicAPIInstallerTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /**
     * JUnit makes a new test instance per test method, so this list gathers the alerts of the
     * install run and then the deinstall run, in order.
     */
    private final List<String> m_oAlerts = new ArrayList<>();

    private void run(int iMode, String sSource, String sHome) throws Exception
    {
        Properties oProps = new Properties();
        oProps.setProperty("oracle.installer.oui_loc", sSource);
        // The scratch and inventory locations are siblings of the home inside the temporary
        // folder, so they are removed along with it.
        oProps.setProperty("oracle.installer.scratchPath", sHome + "_scratch");
        oProps.setProperty("oracle.installer.startup_location", sSource);
        oProps.setProperty("oracle.installer.inventory_loc", sHome + "_inventory");
        OiicAPIInstaller oInstaller = OiicAPIInstaller.getAPIInstallerInstance();
        assertEquals(OiicAPIInstaller.INIT_ENV_SUCCESS,
                     oInstaller.initInstallEnvironment(oProps, iMode != OiicAPIInstaller.INSTALL, iMode));
        HashMap<String, Object> hVars = new HashMap<>();
        // The source directory is passed both in the location properties and as FROM_LOCATION in
        // the session variables.
        hVars.put("FROM_LOCATION", sSource);
        List<OiicAPISessionDetails> oDetails = new ArrayList<>();
        oDetails.add(new OiicAPISessionDetails(sHome, "SampleHome", null, hVars));
        oInstaller.registerInstallAPISession(oDetails);
        oInstaller.initOUIAPISession();
        ((OiicAPISessionInterfaceManager) OiicSessionInterfaceManager.getInterfaceManager()).setAlertHandler(new OiifmAlertHandler()
        {
            public int displayAlert(String sTitle, String sMsg, int iType, int iChoices, int iDefault, int iSeverity, boolean bSel)
            {
                // The overload with the selection flag forwards to the other one, so each alert is
                // recorded once whichever overload is called.
                return displayAlert(sTitle, sMsg, iType, iChoices, iDefault, iSeverity);
            }

            public int displayAlert(String sTitle, String sMsg, int iType, int iChoices, int iDefault, int iSeverity)
            {
                m_oAlerts.add(sTitle);
                return iDefault;
            }
        });
        // The alert handler is installed before preparation and the operation, so the alerts they
        // raise are recorded.
        oInstaller.prepareForInstallOperations();
        oInstaller.doOperation();
        oInstaller.disposeInstance();
    }

    @Test
    public void installCopiesTheSourceFilesIntoTheHomeAndDeinstallRemovesThem() throws Exception
    {
        File fSource = new File("examples/apiinstall/source").getAbsoluteFile();
        File fHome = new File(m_oTmp.getRoot(), "home");
        run(OiicAPIInstaller.INSTALL, fSource.getPath(), fHome.getPath());
        // Each file is compared byte for byte, and its relative path is the failure message.
        for (String s : new String[] {"bin/sampletool", "doc/README.txt"})
            assertArrayEquals(s, Files.readAllBytes(new File(fSource, s).toPath()), Files.readAllBytes(new File(fHome, s).toPath()));

        run(OiicAPIInstaller.DEINSTALL, fSource.getPath(), fHome.getPath());
        assertFalse(new File(fHome, "bin/sampletool").exists());
        assertFalse(new File(fHome, "doc/README.txt").exists());
        // Exactly one alert per run, in this order, so any extra alert fails the test.
        assertEquals("[End of Installation, End of Deinstallation]", m_oAlerts.toString());
    }
}
