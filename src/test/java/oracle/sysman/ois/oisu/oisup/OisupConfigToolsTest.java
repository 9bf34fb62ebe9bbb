package oracle.sysman.ois.oisu.oisup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Future;

import oracle.ewt.alert.Alert;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Configuration tools, run as from the Post-Installation menu: Add Config Tools (the wizard reads
 * the tool's specification file), Export Config Tool and deleting a tool.
 */
public class OisupConfigToolsTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    private static OisuaTestApp s_oApp;

    @BeforeClass
    public static void start() throws Exception
    {
        s_oApp = OisuaTestApp.get();
    }

    @After
    public void reset() throws Exception
    {
        s_oApp.reset();
    }

    private File spec(String sName, String sGeneral) throws Exception
    {
        File f = m_oTmp.newFile(sName);
        Files.write(f.toPath(), ("[General]\n" + sGeneral + "Name=\"Demo Tool\"\nDescription=\"Sets up the demo\"\n"
            + "Type=JAVA\nPlatforms=Linux\nArguments=\n\n[Command]\nJAVA=demo.tools.Configure\n").getBytes());
        return f;
    }

    /** Waits for the page whose first text field is the spec file's, and enters the path. */
    private static void enterSpec(WizardDialog w, File f) throws Exception
    {
        for (int i = 0; ; i++)
            try
            {
                OisuaTestApp.button(w, "Browse...");
                break;
            }
            catch (AssertionError e)
            {
                assertTrue(i < 20);
                if (i % 4 == 3)
                    OisuaTestApp.press(w, "Next >");
                Thread.sleep(100);
            }
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText(f.getPath())).get();
        OisuaTestApp.press(w, "Next >");
    }

    @Test
    public void addConfigToolReadsTheSpecFileThenExportAndDelete() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("tools");
        OiscsConfigToolsManager tools = c.getConfigToolManager();
        s_oApp.select("Components", "tools");
        Future<?> done = s_oApp.commandLater("ADD_CONFIGTOOL");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);

        // a specification file without a version is refused on its page
        enterSpec(w, spec("old.ini", ""));
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        Thread.sleep(300);
        enterSpec(w, spec("tool.ini", "Version=1.7\n"));
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; !OisuaTestApp.button(w, "Finish").isEnabled(); Thread.sleep(300))
        {
            assertTrue(System.currentTimeMillis() < end);
            OisuaTestApp.press(w, "Next >");
        }
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(done);
        assertEquals(1, tools.getConfigTools().size());

        // Export Config Tool writes its specification file
        s_oApp.select("Components", "tools", "Configuration Tools", "Demo Tool");
        File out = new File(m_oTmp.getRoot(), "out.ini");
        done = s_oApp.commandLater("EXPORT_CONFIGTOOL");
        OisuaTestApp.chooseFile(out);
        OisuaTestApp.waitFor(done);
        String sText = new String(Files.readAllBytes(out.toPath()));
        assertTrue(sText, sText.contains("JAVA=demo.tools.Configure"));

        s_oApp.command("EDIT_DELETE");
        assertEquals(0, tools.getConfigTools().size());
    }
}
