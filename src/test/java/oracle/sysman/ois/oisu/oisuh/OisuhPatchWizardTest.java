/*
 * These GUI tests drive the application's patch features against the demo component named "Demo
 * App", whose internal name is demo.app and whose version is 1.0.0.0.0. Before each test, app.prp
 * is opened from the folder that OisusVerifyStageTest.demo gives for the temp root, and the
 * component is selected. newPatch runs the New Patch wizard, waits for it to close, and looks the
 * patch up by version in the container's patch manager. The wizard steps and the stage and verify
 * runs use helpers from OisusVerifyStageTest. The application is reset after every test.
 */
package oracle.sysman.ois.oisu.oisuh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Future;

import oracle.ewt.alert.Alert;
import oracle.ewt.grid.Grid;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
import oracle.sysman.ois.oisu.oisus.OisusResultsDlg;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageTest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Patches of the demo application of the test resources silent/, run as from the menus: File ›
 * New Patch, Save and Close of a patch, Edit › Replicate, Staging › Stage of a patch, File › New
 * PatchSet (then verified).
 */
public class OisuhPatchWizardTest
{
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    private static OisuaTestApp s_oApp;

    @BeforeClass
    public static void start() throws Exception
    {
        s_oApp = OisuaTestApp.get();
        // Sets a JVM-wide system property that stays set after this class has run.
        System.setProperty("osp.running.on", "Java");
    }

    @Before
    public void openTheDemo() throws Exception
    {
        // Runs before each test, so every test starts on a freshly opened demo component.
        OisusVerifyStageTest.open(s_oApp, new File(OisusVerifyStageTest.demo(m_oTmp.getRoot()), "app.prp"));
        s_oApp.select("Components", "Demo App");
    }

    @After
    public void reset() throws Exception
    {
        s_oApp.reset();
    }

    private static OisuaPatchManager patchManager()
    {
        return s_oApp.getContainer().getPatchManager();
    }

    /** Opens the New Patch wizard on the open component, on its Name and Version page. */
    private static WizardDialog newPatchWizard() throws Exception
    {
        // The command's Future is not kept; the wizard is found by its title instead.
        s_oApp.commandLater("FILE_NEW_PATCH");
        return OisusVerifyStageTest.nextUntil(OisuaTestApp.waitForWindow(WizardDialog.class, "New Patch Wizard"),
                                              "Name and Version");
    }

    /** Makes a patch of the open component through the wizard; returns it. */
    private static OiscsPatch newPatch(String sVersion) throws Exception
    {
        WizardDialog w = newPatchWizard();
        // Field 1 of the Name and Version page holds the patch version.
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 1).setText(sVersion)).get();
        OisuaTestApp.press(OisusVerifyStageTest.nextUntil(w, "Patch Summary"), "Finish");
        // The patch exists once the wizard has closed; the loop fails the test after TIMEOUT.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; w.isShowing(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);
        return patch(sVersion);
    }

    private static OiscsPatch patch(String sVersion)
    {
        // A linear search by version that returns null when no patch matches or the manager has no
        // list.
        OiscuUniqueVector v = patchManager().getPatches();
        for (int i = 0; v != null && i < v.size(); i++)
            if (((OiscsPatch)v.elementAt(i)).getVersion().equals(sVersion))
                return (OiscsPatch)v.elementAt(i);
        return null;
    }

    @Test
    public void newPatchWizardMakesAPatchOfTheSelectedComponent() throws Exception
    {
        OiscsPatch p = newPatch("1.0.0.0.1");
        assertEquals("demo.app", p.getInternalName());
        // The base version is the open component's own version.
        assertEquals("1.0.0.0.0", p.getBaseVersion());
        assertEquals(1, patchManager().getPatches().size());
        s_oApp.select("Patches", "demo.app", "Patch of Demo App 1.0.0.0.1");
        // Add Files is enabled for the selected patch node.
        assertTrue(s_oApp.menuItem("FileGroups", "Add Files").isEnabled());
    }

    @Test
    public void patchVersionNotAboveTheComponentsIsRefused() throws Exception
    {
        WizardDialog w = newPatchWizard();
        // A version equal to the component's version must be refused.
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 1).setText("1.0.0.0.0")).get();
        OisuaTestApp.press(w, "Next >");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        // Runs and joins an empty task through later as a sync point before the title is read.
        OisuaTestApp.later(() -> { }).get();
        // The page title still ends with the Name and Version page, so the wizard did not move on.
        assertTrue(w.getTitle(), w.getTitle().endsWith("Name and Version"));
    }

    @Test
    public void savedPatchIsClosedAndOpenedAgain() throws Exception
    {
        newPatch("1.0.0.0.1");
        s_oApp.select("Patches", "demo.app", "Patch of Demo App 1.0.0.0.1");
        File f = new File(m_oTmp.getRoot(), "patch1.prp");
        Future<?> done = s_oApp.commandLater("FILE_SAVE");
        OisuaTestApp.chooseFile(f);
        OisuaTestApp.waitFor(done);
        String s = new String(Files.readAllBytes(f.toPath()));
        // The saved file records the patch type, its version and a BaseComponent entry that names
        // demo.app at 1.0.0.0.0.
        assertTrue(s, s.contains("Type=patch") && s.contains("Version=1.0.0.0.1") && s.contains("BaseComponent={demo.app,1.0.0.0.0,"));

        // Closing the patch leaves the manager with no patches, so the reopen below has to load it
        // from the file.
        s_oApp.command("FILE_CLOSE");
        assertEquals(0, patchManager().getPatches().size());
        OisusVerifyStageTest.open(s_oApp, f);
        assertEquals("demo.app", patch("1.0.0.0.1").getInternalName());
    }

    @Test
    public void replicateMakesAPatchWithTheNewVersion() throws Exception
    {
        newPatch("1.0.0.0.1");
        s_oApp.select("Patches", "demo.app", "Patch of Demo App 1.0.0.0.1");
        Future<?> done = s_oApp.commandLater("EDIT_CREATE_LIKE");
        OisuhPatchCreatePropertiesPanel d = OisuaTestApp.waitForWindow(OisuhPatchCreatePropertiesPanel.class);
        // Field 2 of the properties dialog holds the new version.
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 2).setText("1.0.0.0.2")).get();
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(done);
        assertEquals(2, patchManager().getPatches().size());
        // The copy keeps the base version of the original patch.
        assertEquals("1.0.0.0.0", patch("1.0.0.0.2").getBaseVersion());
    }

    @Test
    public void newPatchesAreFoundBesideASelectionOfTheSameSize() throws Exception
    {
        OiscsPatchInfo[] ao = new OiscsPatchInfo[3];
        for (int i = 0; i < ao.length; i++)
            ao[i] = new OiscsPatchInfo(new OiiiPatchInstallID(new OiiiCompInstallID("demo.app", new OiiiVersion("1.0.0.0.0"), null),
                                                              new OiiiVersion("1.0.0.0." + (i + 1)), null));
        // v1 holds patches 1 and 2 and v2 holds 1 and 3: both lists have two entries, and only
        // 1.0.0.0.2 of v1 is missing from v2.
        Vector v1 = new Vector(), v2 = new Vector();
        v1.addElement(ao[0]); v1.addElement(ao[1]);
        v2.addElement(ao[0]); v2.addElement(ao[2]);
        // getNewPatches compares the first source with the second; the data sources get a null
        // first argument.
        Vector vNew = new OisuhSetPatchesGridDataSource(null, v1).getNewPatches(new OisuhSetPatchesGridDataSource(null, v2));
        assertEquals(1, vNew.size());
        assertEquals(ao[1], vNew.elementAt(0));
    }

    @Test
    public void stageWizardStagesThePatch() throws Exception
    {
        newPatch("1.0.0.0.1");
        s_oApp.select("Patches", "demo.app", "Patch of Demo App 1.0.0.0.1");
        File stage = new File(m_oTmp.getRoot(), "stage");
        // The stage wizard writes into the temp "stage" folder, and Finish is pressed on its
        // Summary page.
        OisuaTestApp.press(OisusVerifyStageTest.nextUntil(OisusVerifyStageTest.wizard(s_oApp, "STAGE", stage), "Summary"), "Finish");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Staging Summary Dialog"), "OK");
        // The results dialog is closed by its padded Close label.
        OisusVerifyStageTest.results(OisusResultsDlg.class, "      Close     ");
        // the generated context of a patch compiles on the patch context of the installer
        assertTrue(new File(stage, "Disk1/stage/Patches/demo.app/1.0.0.0.1/46/compIns.jar").isFile());
    }

    @Test
    public void newPatchSetWizardGathersTheChosenPatchAndVerifies() throws Exception
    {
        newPatch("1.0.0.0.1");
        s_oApp.commandLater("FILE_NEW_PATSET");
        WizardDialog w = OisusVerifyStageTest.nextUntil(OisuaTestApp.waitForWindow(WizardDialog.class, "New PatchSet Wizard"),
                                                        "Name and Version");
        // Field 2 here holds the patch set version; the short "2.0" is stored as 2.0.0.0.0.
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 2).setText("2.0")).get();
        OisusVerifyStageTest.nextUntil(w, "Patches Selection");
        // Selects the first row of the first showing grid; ">" moves it to the chosen patches.
        OisuaTestApp.later(() -> ((Grid)OisusVerifyStageTest.firstShowing(w, Grid.class)).getGridSelection().setRowSelected(0, true)).get();
        OisuaTestApp.press(w, ">");
        OisuaTestApp.press(OisusVerifyStageTest.nextUntil(w, "PatchSet Summary"), "Finish");
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; w.isShowing(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);

        OiscsPatchset ps = (OiscsPatchset)patchManager().getPatchsets().elementAt(0);
        assertEquals("2.0.0.0.0", ps.getVersion());
        assertEquals(1, ps.getPatches().size());
        assertEquals("1.0.0.0.1", ((OiscsPatchInfo)ps.getPatches().elementAt(0)).getInstallID().getVersion().toString());

        TreeItem sets = s_oApp.select("PatchSet");
        String[] asLabel = new String[1];
        // The tree item's label is read through later and joined before use.
        OisuaTestApp.later(() -> asLabel[0] = sets.getItem(0).getLabel()).get();
        s_oApp.select("PatchSet", asLabel[0]);
        OisuaTestApp.press(OisusVerifyStageTest.nextUntil(OisusVerifyStageTest.wizard(s_oApp, "VERIFY", null), "Summary"), "Finish");
        String s = OisusVerifyStageTest.messages(OisusVerifyStageTest.results(OisusResultsDlg.class, "      Close     "));
        // The verify log names the patch set and reports no errors.
        assertTrue(s, s.contains("Verifying the patch set \"" + ps.getDisplayName() + "\"") && s.contains("Errors: 0"));
    }
}
