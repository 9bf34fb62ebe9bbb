/*
 * Tests the configuration-tool commands on components made fresh within each test. These cover Add
 * Config Tools reading a specification file written by spec, Export Config Tool, deletion,
 * suppressing a dependee's tool, and a launch-condition variable added from inside the wizard. A
 * typical test starts ADD_CONFIGTOOL without waiting and calls enterSpec once the spec page is up.
 * finish then pages on until Finish is enabled and the command's Future completes, and tool reads
 * the single resulting tool from the component's manager. Wizard pages can take time to appear, so
 * the helpers poll for buttons instead of assuming that each press lands on the next page.
 */
package oracle.sysman.ois.oisu.oisup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Future;

import oracle.ewt.alert.Alert;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.oii.oiif.oiifm.OiifmTree;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageTest;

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
    /**
     * Holds the spec files and the exported file of one test.
     */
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
        // sGeneral is written first in [General]: passing "" leaves the Version key out, while
        // "Version=1.7\n" adds it. The tool has launch askUser, a [DEINSTALL] section launched
        // auto, and one argument PORT. PORT's interactive value is written as a quoted string with
        // escaped inner quotes, which the tool stores as "1521" including its quotes.
        File f = m_oTmp.newFile(sName);
        Files.write(f.toPath(), ("[General]\n" + sGeneral + "Name=\"Demo Tool\"\nDescription=\"Sets up the demo\"\n"
            + "Type=JAVA\nPlatforms=Linux\nArguments=PORT\nLaunch=askUser\n\n[Command]\nJAVA=demo.tools.Configure\n\n"
            + "[DEINSTALL]\nSwitch=-deinstall\nPlatforms=ALL_PLATFORMS\nLaunch=auto\n\n[PORT]\nName=Port\nDescription=\"The port\"\n"
            + "Switch=-port\nPlatforms=ALL_PLATFORMS\nInstall_Session=R\nType=STRING\nInteractive_Install_value=\"\\\"1521\\\"\"\n").getBytes());
        return f;
    }

    /** Waits for the page whose first text field is the spec file's, and enters the path. */
    private static void enterSpec(WizardDialog w, File f) throws Exception
    {
        // button fails with an AssertionError while Browse..., the mark of the spec page, is
        // absent. Every fourth miss presses Next > in case the wizard is on an earlier page. The
        // test fails after 20 misses, roughly two seconds of 100 ms sleeps.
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
        // Field 0 takes the spec path; the Next > press that follows is where the wizard reads the
        // file.
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText(f.getPath())).get();
        OisuaTestApp.press(w, "Next >");
    }

    /** Pages on to Finish and presses it. */
    private static void finish(WizardDialog w, Future<?> done) throws Exception
    {
        // Presses Next > every 300 ms until Finish is enabled, failing after OisuaTestApp.TIMEOUT.
        // Waiting on done then ensures the tool is in the manager before any assertion.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; !OisuaTestApp.button(w, "Finish").isEnabled(); Thread.sleep(300))
        {
            assertTrue(System.currentTimeMillis() < end);
            OisuaTestApp.press(w, "Next >");
        }
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(done);
    }

    private static OiscsPostInstallTool tool(OiscsConfigToolsManager tools)
    {
        // Fails unless the component has exactly one tool.
        assertEquals(1, tools.getConfigTools().size());
        return ((OiscsConfigToolDetails) tools.getConfigTools().elementAt(0)).getPostInstallTool();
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
        // The spec without a Version is refused with an Error alert and the wizard stays on the
        // spec page. The 300 ms pause gives the page time to come back before enterSpec looks for
        // it again.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        Thread.sleep(300);
        enterSpec(w, spec("tool.ini", "Version=1.7\n"));
        finish(w, done);
        // the DEINSTALL section's launch is the deinstall launch, and leaves the install launch
        assertEquals(OiscsPostInstallTool.NEVER_AUTOLAUNCH, tool(tools).getAutoLaunch());
        assertEquals(OiscsPostInstallTool.ALWAYS_DEINSTALL_AUTOLAUNCH, tool(tools).getAutoLaunchForDeinstall());

        // Export Config Tool writes its specification file
        s_oApp.select("Components", "tools", "Configuration Tools", "Demo Tool");
        File out = new File(m_oTmp.getRoot(), "out.ini");
        done = s_oApp.commandLater("EXPORT_CONFIGTOOL");
        // Export opens a file chooser, which is answered with out.
        OisuaTestApp.chooseFile(out);
        OisuaTestApp.waitFor(done);
        String sText = new String(Files.readAllBytes(out.toPath()));
        assertTrue(sText, sText.contains("JAVA=demo.tools.Configure"));
        // The exported argument value keeps the same escaped form as the spec it was read from.
        assertTrue(sText, sText.contains("Interactive_Install_value=\"\\\"1521\\\"\""));

        // Deletes the tool node selected above.
        s_oApp.command("EDIT_DELETE");
        assertEquals(0, tools.getConfigTools().size());

        // the exported file adds the tool back, its values as they were
        s_oApp.select("Components", "tools");
        done = s_oApp.commandLater("ADD_CONFIGTOOL");
        w = OisuaTestApp.waitForWindow(WizardDialog.class);
        enterSpec(w, out);
        finish(w, done);
        // The argument value survives the export and the re-import with its quotes intact.
        assertEquals("\"1521\"", tool(tools).getArgWithInternalName("PORT").getInteractiveInstallValue().toString());
        // exported as Launch=onExit, the tool is still never launched automatically
        assertEquals(OiscsPostInstallTool.NEVER_AUTOLAUNCH, tool(tools).getAutoLaunch());
    }

    @Test
    public void spaceOnAToolOfADependeeSuppressesItBesideADependeeThatIsNotOpen() throws Exception
    {
        OiscsInstallComponent lib = s_oApp.newComponent("suplib");
        s_oApp.select("Components", "suplib");
        Future<?> done = s_oApp.commandLater("ADD_CONFIGTOOL");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        // suplib gets a tool of its own, which supapp's suppress page then offers.
        enterSpec(w, spec("tool.ini", "Version=1.7\n"));
        finish(w, done);
        // supapp depends on suplib, and on supgone, which isn't open
        OiscsInstallComponent app = s_oApp.newComponent("supapp");
        OiscsDependencies deps = app.getDependencies();
        OiscsDepRule r = deps.addDepRule(deps.getALL_OFDependency());
        deps.addComponentToRule(r, lib);
        // supgone is added by id only, at position 1 after suplib, since no open component has
        // that name.
        deps.insertComponentToRuleAt(r.getName(), new OiiiCompInstallID("supgone", new OiiiVersion("1.0"), null), 1);

        s_oApp.select("Components", "supapp", "Configuration Tools");
        OisuaTestApp.press(s_oApp.getFrame(), "Suppress");
        OisuaTestApp.later(() ->
        {
            Container page = (Container)OisusVerifyStageTest.firstShowing(s_oApp.getFrame(), OisupToolsReadMeSuppressPage.class);
            OiifmTree t = (OiifmTree)OisusVerifyStageTest.firstShowing(page, OiifmTree.class);
            // The tool is taken three levels down, through the first child at each level. Focusing
            // it and sending a space key press marks it as suppressed, so exactly one tool is
            // listed to suppress.
            DTreeItem tool = t.getSimpleRoot().getItem(0).getItem(0).getItem(0);
            t.setFocusedItem(tool);
            t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_SPACE, ' '));
        }).get();
        assertEquals(1, app.getConfigToolManager().getConfigToolsToSuppress().length);
    }

    @Test
    public void aVariableAddedOnThePrerequisitePageBecomesTheLaunchCondition() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("prereq");
        // the Boolean variables, listed by name: PRE_REQUISITE (every new component has it), X_VAR
        OiscsVariable x = new OiscsVariable("X_VAR", c);
        x.setType(3);
        c.getIdentifierManager().addIdentifier(x);
        s_oApp.select("Components", "prereq");
        Future<?> done = s_oApp.commandLater("ADD_CONFIGTOOL");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        enterSpec(w, spec("tool.ini", "Version=1.7\n"));
        // Pages on until the page with Add Variable appears, failing after OisuaTestApp.TIMEOUT.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; ; Thread.sleep(300))
            try
            {
                OisuaTestApp.button(w, "Add Variable");
                break;
            }
            catch (AssertionError e)
            {
                assertTrue(System.currentTimeMillis() < end);
                OisuaTestApp.press(w, "Next >");
            }
        // Choosing Auto launch if before adding the variable is what lets the new variable become
        // the tool's launch condition, as the last assertion checks.
        OisuaTestApp.press(w, "Auto launch if ");
        OisuaTestApp.press(w, "Add Variable");
        WizardDialog v = OisuaTestApp.waitForWindow(WizardDialog.class, "Variable");
        // The Variable wizard may open on a first page with < Back disabled; it is passed, and the
        // name page is awaited by < Back becoming enabled.
        if (!OisuaTestApp.button(v, "< Back").isEnabled())
            OisuaTestApp.press(v, "Next >");
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; !OisuaTestApp.button(v, "< Back").isEnabled(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);
        OisuaTestApp.later(() -> OisuaTestApp.field(v, 0).setText("F_VAR")).get();
        OisuaTestApp.press(v, "Finish");
        // The Variable wizard must close before the outer wizard is paged on to Finish.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; v.isShowing(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);
        // F_VAR comes first in the list, and is the one chosen
        finish(w, done);
        assertEquals("F_VAR", tool(c.getConfigToolManager()).getAutoLaunchVariable().getName());
    }
}
