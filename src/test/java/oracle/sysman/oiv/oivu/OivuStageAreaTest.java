package oracle.sysman.oiv.oivu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Future;
import java.util.stream.Stream;

import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.BufferedDialog;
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
    @ClassRule
    public static TemporaryFolder s_oTmp = new TemporaryFolder();

    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    private static OisuaTestApp s_oApp;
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
        try (Stream<Path> st = Files.walk(s_fStaged.toPath()))
        {
            for (Path p : (Iterable<Path>) st::iterator)
                if (!p.equals(s_fStaged.toPath()))
                    Files.copy(p, dst.resolve(s_fStaged.toPath().relativize(p).toString()));
        }
        return m_oTmp.getRoot();
    }

    private static long size(File f)
    {
        long l = f.length();
        for (File x : f.isDirectory() ? f.listFiles() : new File[0])
            l += size(x);
        return l - (f.isDirectory() ? f.length() : 0);
    }

    @Test
    public void makeCDStageSpreadsTheComponentsOverLabelledDisks() throws Exception
    {
        File stage = stage();
        File disk1 = new File(stage, "Disk1/stage");
        // disks just too small for the whole area: the last component moves to a second disk
        long lMin = Math.min(size(new File(disk1, "Components/demo.app")), size(new File(disk1, "Components/demo.lib")));
        String sSize = String.valueOf((size(disk1) - lMin / 2) / (1024f * 1024f));

        Future<?> done = s_oApp.commandLater("STAGE_CD_MAKER");
        OisuaTestApp.chooseFile(new File(disk1, "products.xml"));
        OivuCDStageDialog d = OisuaTestApp.waitForWindow(OivuCDStageDialog.class);
        OisuaTestApp.later(() ->
        {
            OisuaTestApp.field(d, 0).setText("DEMO");
            OisuaTestApp.field(d, 1).setText(sSize);
        }).get();
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(done);
        BufferedDialog summary = OisuaTestApp.waitForWindow(BufferedDialog.class, "Multidisk Stage Summary");
        OisuaTestApp.press(summary, "Close");

        File disk2 = new File(stage, "Disk2/stage");
        for (File f : new File[] {disk1, disk2})
            assertTrue(f.getPath(), new String(Files.readAllBytes(new File(f, "disk.label").toPath())).contains("label=DEMO"));
        String[] asOn2 = new File(disk2, "Components").list();
        assertEquals(1, asOn2.length);
        assertFalse(new File(disk1, "Components/" + asOn2[0] + "/1.0.0.0.0/46").exists());
        assertTrue(new File(disk2, "Components/" + asOn2[0] + "/1.0.0.0.0/46/DataFiles").isDirectory());
    }

    @Test
    public void verifyStagingAreaDeletesTheComponentsChosenInItsDeleteDialog() throws Exception
    {
        File products = new File(stage(), "Disk1/stage/products.xml");
        s_oApp.commandLater("STAGE_AREA_VERIFN");
        OivuStageVerifyDialog d = OisuaTestApp.waitForWindow(OivuStageVerifyDialog.class);
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 0).setText(products.getPath())).get();
        OisuaTestApp.press(d, "Delete Component");
        OisuaTestApp.press(d, "Modify Stage");
        OivuDeleteDialog del = OisuaTestApp.waitForWindow(OivuDeleteDialog.class);
        OisuaTestApp.press(del, "Select All");
        OisuaTestApp.press(del, "Delete");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Delete Components"), "Yes");
        // the stage area changes when the dialog is closed
        OisuaTestApp.later(() -> { }).get();
        OisuaTestApp.press(del, "Close");
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; del.isShowing(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);

        OiiiStageAreaControl oCtl = new OiiiStageAreaControl(products.getPath());
        assertEquals(0, oCtl.getStageInventory().getAllCompsVect(0).size());
        oCtl.dispose();
        assertFalse(new File(products.getParentFile(), "Components/demo.app/1.0.0.0.0/46/compIns.jar").exists());
    }
}
