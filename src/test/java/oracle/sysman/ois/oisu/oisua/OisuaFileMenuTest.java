/*
 * Drives the one shared GUI from OisuaTestApp through File and Edit commands, then checks the
 * component objects, the recent-file list, the tree and the frame title. A command that opens a
 * modal dialog is started with commandLater. The test thread then waits for the dialog, answers it
 * with press or chooseFile, and joins the command with waitFor, which rethrows anything the
 * command threw. All tests share one running application, so reset() after each one closes every
 * component and restores the wizard's introduction flag, and no test depends on another having
 * run.
 */
package oracle.sysman.ois.oisu.oisua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Vector;
import java.util.concurrent.Future;
import java.util.stream.Stream;

import javax.swing.AbstractButton;

import HTTPClient.HTTPConnection;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.MenuCommandItem;
import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;
import oracle.sysman.ois.oisc.oiscq.OiscqSilentOps;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The File menu's jobs on components, run as from the menus: New Component (the wizard), Save,
 * Save As, Save All, Open and its recent-file entries, Close, Close All, Import from a stage
 * area; and Edit's Wizard Settings and Suppress/Show compiler warnings.
 */
public class OisuaFileMenuTest
{
    /**
     * Gives each test a fresh folder, removed after it, for saved component files and stage areas.
     */
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /**
     * Static because OisuaTestApp.get starts the GUI only once per JVM, and every test class gets
     * that same instance.
     */
    private static OisuaTestApp s_oApp;

    @BeforeClass
    public static void start() throws Exception
    {
        s_oApp = OisuaTestApp.get();
    }

    @After
    public void reset() throws Exception
    {
        // Restored before reset because wizardSettingsTurnTheIntroductionOff clears it, and
        // newComponent presses Next past the introduction only while it is true.
        OisuaUISettings.m_bShowCompWizardIntro = true;
        s_oApp.reset();
    }

    /**
     * Selects the component first so the command acts on it. The command runs through commandLater
     * because the save dialog is modal and would block the event thread. chooseFile answers the
     * dialog, and waitFor joins the command.
     */
    private void save(String sCommand, String sName, File f) throws Exception
    {
        s_oApp.select("Components", sName);
        Future<?> done = s_oApp.commandLater(sCommand);
        OisuaTestApp.chooseFile(f);
        OisuaTestApp.waitFor(done);
    }

    @Test
    public void newComponentWizardAddsTheComponent() throws Exception
    {
        // Clicks the real menu item rather than issuing a command id, so the menu wiring is
        // exercised too; the click goes through later because it opens the modal wizard.
        Future<?> f = OisuaTestApp.later(s_oApp.menuItem("File", "New", "New Component")::doClick);
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        // Help opens a separate frame while the wizard stays open; waiting for the frame by its
        // title shows that Help did not end the wizard.
        OisuaTestApp.press(w, "Help");
        OisuaTestApp.waitForWindow(Frame.class, " - New Component Wizard");
        // Finish is offered only once the introduction is left
        assertFalse(OisuaTestApp.button(w, "Finish").isEnabled());
        OisuaTestApp.press(w, "Next >");
        OisuaTestApp.later(() ->
        {
            // On the Name page the first and second showing text fields are the name and the
            // internal name; they are set on the event thread, and get() waits for that before
            // Next is pressed.
            OisuaTestApp.field(w, 0).setText("wizcomp");
            OisuaTestApp.field(w, 1).setText("wiz.comp");
        }).get();
        OisuaTestApp.press(w, "Next >");
        // On the version page the only field is the version; "1.2" comes back from getVersion
        // padded to five parts, as "1.2.0.0.0".
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText("1.2")).get();
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(f);
        OiscsInstallComponent c = s_oApp.component("wizcomp");
        assertEquals("wiz.comp", c.getInternalName());
        assertEquals("1.2.0.0.0", c.getVersion());
        // A component made by the wizard counts as changed until it is saved.
        assertTrue(c.isChanged());
        // the tree shows it, and the title names it as unsaved
        s_oApp.select("Components", "wizcomp");
        assertTrue(s_oApp.getFrame().getTitle().endsWith("wizcomp" + OisruUIResourceLoader.getString("S_UNSAVED_COMPONENT")));
    }

    @Test
    public void wizardSettingsTurnTheIntroductionOff() throws Exception
    {
        Future<?> f = s_oApp.commandLater("EDIT_WIZARD_SETTINGS");
        OisuaWizardSettings d = OisuaTestApp.waitForWindow(OisuaWizardSettings.class);
        // Pressing this labelled control in the settings dialog and then OK is what clears the
        // component wizard's introduction flag.
        OisuaTestApp.press(d, OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_COMPONENT"));
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(f);
        assertFalse(OisuaUISettings.m_bShowCompWizardIntro);
        // the wizard now opens on its Name page
        assertNotNull(s_oApp.newComponent("nointro"));
    }

    @Test
    public void suppressWarningsSwitchesTheFlagAndTheItemsLabel() throws Exception
    {
        String sSuppress = OisruUIResourceLoader.getString("S_MENU_SUPRESS_WARNINGS");
        String sShow = OisruUIResourceLoader.getString("S_MENU_SHOW_WARNINGS");
        AbstractButton item = null;
        // The item is looked up before the command runs, because the command changes its label and
        // it would no longer match sSuppress.
        for (LWMenu menu : OisuaMenuManager.getMenuManager().getMenus())
            for (Component c : menu.getSubMenu().getContent().getComponents())
                if (c instanceof AbstractButton && sSuppress.equals(((AbstractButton)c).getText()))
                    item = (AbstractButton)c;
        // Each call flips m_bShowWarnings and relabels the same item. Issuing the command twice
        // brings both back to where they started, so the shared state is left as it was found.
        s_oApp.command("EDIT_SUPRESS_WARNINGS");
        assertFalse(OisuaComponentManager.m_bShowWarnings);
        assertEquals(sShow, item.getText());
        s_oApp.command("EDIT_SUPRESS_WARNINGS");
        assertTrue(OisuaComponentManager.m_bShowWarnings);
        assertEquals(sSuppress, item.getText());
    }

    @Test
    public void saveWritesTheFilesAndAddsARecentEntry() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("saved");
        File f = new File(m_oTmp.getRoot(), "saved.prp");
        // The component has never been saved, so Save asks for a file through the file dialog.
        save("FILE_SAVE", "saved", f);
        assertTrue(f.isFile());
        assertEquals(f.getPath(), c.getLocation());
        assertFalse(c.isChanged());
        // The saved path becomes the first entry of the recent-file list.
        assertEquals(f.getPath(), OisuaMenuManager.getMenuManager().getMRUs().firstElement());
    }

    @Test
    public void saveAsWritesACopyUnderTheNewName() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("copied");
        File f = new File(m_oTmp.getRoot(), "first.prp");
        save("FILE_SAVE", "copied", f);
        // the extension is added to a name without one
        save("FILE_SAVEAS", "copied", new File(m_oTmp.getRoot(), "second"));
        // The file actually written is the chosen name "second" with ".prp" added, and both the
        // location and the newest recent entry point to it.
        File f2 = new File(m_oTmp.getRoot(), "second.prp");
        assertTrue(f2.isFile());
        assertEquals(f2.getPath(), c.getLocation());
        assertEquals(f2.getPath(), OisuaMenuManager.getMenuManager().getMRUs().firstElement());
    }

    @Test
    public void openReadsTheComponentAndItsRecentEntryOpensItAgain() throws Exception
    {
        s_oApp.newComponent("opened");
        File f = new File(m_oTmp.getRoot(), "opened.prp");
        save("FILE_SAVE", "opened", f);
        // The component was just saved, so reset closes it without a question; Open must then read
        // it back from the disk.
        s_oApp.reset();
        assertNull(s_oApp.component("opened"));

        Future<?> done = s_oApp.commandLater("FILE_OPEN_COMP");
        OisuaTestApp.chooseFile(f);
        OisuaTestApp.waitFor(done);
        OiscsInstallComponent c = s_oApp.component("opened");
        // The version written by newComponent survives the write and the read.
        assertEquals("1.2.0.0.0", c.getVersion());
        assertEquals(f.getPath(), c.getLocation());
        s_oApp.select("Components", "opened");

        // The recent entries are MenuCommandItems in the File menu, labelled with the full path.
        // The menu is searched after a second reset so that reopening starts with nothing open.
        s_oApp.reset();
        MenuCommandItem mru = null;
        Container menu = s_oApp.getApp().getFileMenu().getSubMenu().getContent();
        for (int i = 0; i < menu.getComponentCount(); i++)
            if (menu.getComponent(i) instanceof MenuCommandItem && f.getPath().equals(((MenuCommandItem)menu.getComponent(i)).getLabel()))
                mru = (MenuCommandItem)menu.getComponent(i);
        // Clicking the recent entry reopens the file without any file dialog.
        OisuaTestApp.waitFor(OisuaTestApp.later(mru::doClick));
        assertNotNull(s_oApp.component("opened"));
    }

    @Test
    public void openRefusesAFileThatIsNoComponent() throws Exception
    {
        // An empty file is not a component. Open shows an alert, and after OK nothing is open.
        File f = m_oTmp.newFile("notes.txt");
        Future<?> done = s_oApp.commandLater("FILE_OPEN_COMP");
        OisuaTestApp.chooseFile(f);
        Alert a = OisuaTestApp.waitForWindow(Alert.class);
        OisuaTestApp.press(a, "OK");
        OisuaTestApp.waitFor(done);
        assertEquals(0, s_oApp.getContainer().getComponentManager().getCompCount());
    }

    @Test
    public void openingComponentsOffersToOpenTheirDependees() throws Exception
    {
        Vector<String> v = new Vector<>();
        // app.prp from the test resources has dependees. openInstallUnits takes a Vector of paths
        // and asks in an alert whether to open them too; answering No still opens the application
        // itself.
        v.addElement(new File(getClass().getResource("/silent/app.prp").toURI()).getPath());
        // Run through later because the alert is modal and would block an invokeAndWait.
        Future<?> done = OisuaTestApp.later(() -> s_oApp.getContainer().getComponentManager().openInstallUnits(v));
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "No");
        OisuaTestApp.waitFor(done);
        assertNotNull(s_oApp.component("Demo App"));
    }

    @Test
    public void closeAsksToSaveAChangedComponentAndCancelKeepsIt() throws Exception
    {
        s_oApp.newComponent("closed");
        s_oApp.select("Components", "closed");
        Future<?> done = s_oApp.commandLater("FILE_CLOSE");
        // Cancel aborts the close and keeps the component. On the second attempt No closes it
        // without saving.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "Cancel");
        OisuaTestApp.waitFor(done);
        assertNotNull(s_oApp.component("closed"));

        done = s_oApp.commandLater("FILE_CLOSE");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "No");
        OisuaTestApp.waitFor(done);
        assertNull(s_oApp.component("closed"));
        // The root's first child is the Components node, which select walks from; zero items under
        // it shows the tree dropped the closed component.
        assertEquals(0, s_oApp.getContainer().getTreeMaster().getTree().getRoot().getItem(0).getItemCount());
    }

    @Test
    public void closeAllClosesEveryComponentUnlessCancelled() throws Exception
    {
        s_oApp.newComponent("all1");
        s_oApp.newComponent("all2");
        Future<?> done = s_oApp.commandLater("FILE_CLOSEALL");
        // Cancel on the first question stops the whole Close All, so both components stay open.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "Cancel");
        OisuaTestApp.waitFor(done);
        assertEquals(2, s_oApp.getContainer().getComponentManager().getCompCount());

        done = s_oApp.commandLater("FILE_CLOSEALL");
        // Answered No, Close All ends with no component open.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "No");
        OisuaTestApp.waitFor(done);
        assertEquals(0, s_oApp.getContainer().getComponentManager().getCompCount());
    }

    @Test
    public void saveAllAsksWhereToSaveEachNewComponent() throws Exception
    {
        OiscsInstallComponent c1 = s_oApp.newComponent("each1");
        OiscsInstallComponent c2 = s_oApp.newComponent("each2");
        Future<?> done = s_oApp.commandLater("FILE_SAVEALL");
        // Each never-saved component gets its own file dialog, one after the other; chooseFile
        // waits for each dialog in turn.
        OisuaTestApp.chooseFile(new File(m_oTmp.getRoot(), "a.prp"));
        OisuaTestApp.chooseFile(new File(m_oTmp.getRoot(), "b.prp"));
        OisuaTestApp.waitFor(done);
        assertTrue(new File(m_oTmp.getRoot(), "a.prp").isFile() && new File(m_oTmp.getRoot(), "b.prp").isFile());
        assertFalse(c1.isChanged() || c2.isChanged());
    }

    @Test
    public void importReadsTheChosenComponentsOfAStageArea() throws Exception
    {
        // Builds a real stage area, so Import reads files made by the command-line stager.
        File stage = stageTheSilentDemo(m_oTmp.newFolder("demo"));
        Future<?> done = s_oApp.commandLater("FILE_IMPORT_COMP");
        // Import starts from the stage area's products.xml, which lies under Disk1/stage of the
        // folder that stageTheSilentDemo returns.
        OisuaTestApp.chooseFile(new File(stage, "Disk1/stage/products.xml"));
        OisuaImportSelection d = OisuaTestApp.waitForWindow(OisuaImportSelection.class);
        // OK without a choice is refused, and the dialog stays
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "OK");
        OisuaTestApp.press(d, "Select All");
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(done);
        OiscsInstallComponent c = s_oApp.component("Demo App");
        assertTrue(c.isImported());
        // The imported version is read from the stage area and padded to five parts.
        assertEquals("1.0.0.0.0", c.getVersion());
        assertTrue(s_oApp.component("Demo Lib").isImported());
        s_oApp.select("Components", "Demo App");
        // The frame title marks the selected component as imported.
        assertTrue(s_oApp.getFrame().getTitle().endsWith(OisruUIResourceLoader.getString("S_IMPORTED_COMPONENT")));
    }

    /**
     * Stages the test resources' silent/ demo (an application and a library) with the command-line
     * stager, in a JVM of its own; returns the stage area.
     */
    static File stageTheSilentDemo(File dir) throws Exception
    {
        // Walks every file under the silent/ resource folder and copies it into dir, keeping each
        // file's path relative to silent/.
        Path src = Paths.get(OisuaFileMenuTest.class.getResource("/silent").toURI());
        try (Stream<Path> st = Files.walk(src))
        {
            for (Path p : (Iterable<Path>)st::iterator)
                if (!Files.isDirectory(p))
                {
                    Path to = dir.toPath().resolve(src.relativize(p).toString());
                    // Parent folders are made first because Files.copy does not create them, and
                    // it fails if the target already exists, so dir must start empty.
                    Files.createDirectories(to.getParent());
                    Files.copy(p, to);
                }
        }
        // The child JVM's class path is the code source of OiscqSilentOps plus that of
        // HTTPConnection, joined with the platform's path separator, so both can be loaded there.
        String sCp = new File(OiscqSilentOps.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator
            + new File(HTTPConnection.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // Uses the java binary of the running JVM. The working folder is dir, so the relative
        // "stage.spec" is found among the copied files. stderr is merged into console.txt, which
        // keeps the stager's output for a failed run.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                                       sCp, OiscqSilentOps.class.getName(),
                                       "-propertiesFile", OiscmTestSettings.get(), "stage.spec")
            .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "console.txt")).start();
        // Blocks with no time limit until the stager exits; any exit code but 0 fails the test.
        assertEquals(0, p.waitFor());
        // The stage area is the "stage" folder that the stager writes under dir.
        return new File(dir, "stage");
    }
}
