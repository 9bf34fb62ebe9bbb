/*
 * Exercises Make CD Stage and Verify Staging Area from the menus on a stage area built once per
 * class by OisusVerifyStageTest.silentStage. Because the commands change the stage area, each test
 * first copies it with stage into its own folder, so the tests do not depend on their order. The
 * results are checked in the dialogs and in the files and inventory left on disk.
 */
package oracle.sysman.oiv.oivu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Future;
import java.util.stream.Stream;

import oracle.ewt.alert.Alert;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.sysman.oii.oiif.oiifm.OiifmTree;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Staging › Make CD Stage and Staging › Verify Staging Area, run from the menus on a stage area of
 * the demo of the test resources silent/ (demo.app and the library demo.lib), staged by the
 * command-line program.
 */
public class OivuStageAreaTest
{
    /**
     * Lives for the whole class and holds the one stage area every test copies.
     */
    @ClassRule
    public static TemporaryFolder s_oTmp = new TemporaryFolder();

    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    private static OisuaTestApp s_oApp;
    /**
     * The stage folder written by the command-line program; tests only read it, through stage.
     */
    private static File s_fStaged;

    @BeforeClass
    public static void stageTheDemo() throws Exception
    {
        s_oApp = OisuaTestApp.get();
        s_fStaged = new File(OisusVerifyStageTest.silentStage(s_oTmp.getRoot()), "stage");
    }

    @After
    public void reset() throws Exception
    {
        s_oApp.reset();
    }

    /** Returns a copy of the stage area. */
    private File stage() throws Exception
    {
        Path dst = m_oTmp.getRoot().toPath();
        // The root itself is skipped, since copying a folder onto the already existing per-test
        // folder without REPLACE_EXISTING would fail; walk order creates folders before their
        // files.
        try (Stream<Path> st = Files.walk(s_fStaged.toPath()))
        {
            for (Path p : (Iterable<Path>) st::iterator)
                if (!p.equals(s_fStaged.toPath()))
                    Files.copy(p, dst.resolve(s_fStaged.toPath().relativize(p).toString()));
        }
        // The copy's root holds Disk1/stage directly, so callers resolve paths such as
        // Disk1/stage/products.xml against it.
        return m_oTmp.getRoot();
    }

    private static OiifmTree tree(Container c)
    {
        for (Component x : c.getComponents())
        {
            // Searches depth first, showing or not, and returns the first tree found.
            OiifmTree t = x instanceof OiifmTree ? (OiifmTree)x : x instanceof Container ? tree((Container)x) : null;
            if (t != null)
                return t;
        }
        return null;
    }

    @Test
    public void makeCDStageLabelsTheDiskAndSummarizesItsComponents() throws Exception
    {
        File disk1 = new File(stage(), "Disk1/stage");
        // The command asks for the products.xml file and then opens its dialog; done ends after OK
        // is pressed.
        Future<?> done = s_oApp.commandLater("STAGE_CD_MAKER");
        OisuaTestApp.chooseFile(new File(disk1, "products.xml"));
        OivuCDStageDialog d = OisuaTestApp.waitForWindow(OivuCDStageDialog.class);
        OisuaTestApp.later(() ->
        {
            OisuaTestApp.field(d, 0).setText("DEMO");
            OisuaTestApp.field(d, 1).setText("650");
        }).get();
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(done);
        BufferedDialog summary = OisuaTestApp.waitForWindow(BufferedDialog.class, "Multidisk Stage Summary");
        // The first root item is the one disk, and its two children are the two staged components.
        DTreeItem disk = tree(summary).getSimpleRoot().getItem(0);
        assertEquals("Disk 1", disk.getLabel());
        assertEquals(2, disk.getItemCount());
        OisuaTestApp.press(summary, "Close");
        // The label typed in the dialog must reach the disk.label file.
        assertTrue(new String(Files.readAllBytes(new File(disk1, "disk.label").toPath())).contains("label=DEMO"));
    }

    @Test
    public void verifyStagingAreaDeletesTheComponentsChosenInItsDeleteDialog() throws Exception
    {
        File products = new File(stage(), "Disk1/stage/products.xml");
        s_oApp.commandLater("STAGE_AREA_VERIFN");
        OivuStageVerifyDialog d = OisuaTestApp.waitForWindow(OivuStageVerifyDialog.class);
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 0).setText(products.getPath())).get();
        // Delete Component is chosen before Modify Stage, so Modify Stage opens the delete dialog.
        OisuaTestApp.press(d, "Delete Component");
        OisuaTestApp.press(d, "Modify Stage");
        OivuDeleteDialog del = OisuaTestApp.waitForWindow(OivuDeleteDialog.class);
        OisuaTestApp.press(del, "Select All");
        OisuaTestApp.press(del, "Delete");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Delete Components"), "Yes");
        // the stage area changes when the dialog is closed
        OisuaTestApp.later(() -> { }).get();
        OisuaTestApp.press(del, "Close");
        // Polls every 50 ms until the dialog hides, failing after OisuaTestApp.TIMEOUT.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; del.isShowing(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);

        OiiiStageAreaControl oCtl = new OiiiStageAreaControl(products.getPath());
        // Both components were selected, so the reread inventory must be empty.
        assertEquals(0, oCtl.getStageInventory().getAllCompsVect(0).size());
        oCtl.dispose();
        assertFalse(new File(products.getParentFile(), "Components/demo.app/1.0.0.0.0/46/compIns.jar").exists());
    }
}
