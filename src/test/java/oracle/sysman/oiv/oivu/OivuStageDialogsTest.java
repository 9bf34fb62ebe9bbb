/*
 * Tests the staging-area verifier's dialogs, each test on its own stage area built by
 * OisusVerifyStageTest.silentStage in a new folder of the class folder. The first test builds a
 * delete dialog itself over a verifier given an extra merged patch entry, and checks the grid rows
 * left after a delete that ends in an error. The second goes through the menu and makes the
 * aggregate write fail, then checks that only one error alert is shown.
 */
package oracle.sysman.oiv.oivu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Future;

import oracle.ewt.alert.Alert;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The staging-area verifier's dialogs on the stage area of the demo of the test resources
 * silent/ (demo.app and demo.lib), staged by the command-line program.
 */
public class OivuStageDialogsTest
{
    @ClassRule
    public static TemporaryFolder s_oTmp = new TemporaryFolder();

    /** Grid columns of the components grid: the check box and the version. */
    private static final int SELECT = 0, VERSION = 4;

    @Test
    public void deletingAComponentAndAMergedPatchKeepsThePatchRow() throws Exception
    {
        // newFolder gives this test a stage area of its own inside the class folder.
        File products = new File(OisusVerifyStageTest.silentStage(s_oTmp.newFolder()), "stage/Disk1/stage/products.xml");
        OiizStageVerifier verify = new OiizStageVerifier(products.getPath());
        Vector vComps = verify.getAllComps();
        // Element 0 is the entry the patch below is built on.
        OiiiStageCompInvEntry app = (OiiiStageCompInvEntry)vComps.elementAt(0);
        // a patch of demo.app merged with it, as Merge Stage marks it
        vComps.addElement(new OiiiStageCompInvEntry(new OiiiPatchInstallID(app.getCompInstallID(), new OiiiVersion("1.0.0.1.0"),
                                                    app.getPlatforms()), null, null, null, (String)null, null));
        // Merges the added patch entry into the stage before the dialog reads it.
        verify.mergeStage();

        OivuDeleteDialog[] d = new OivuDeleteDialog[1];
        // The array carries the dialog out of the lambda; runDialog returns only when the dialog
        // closes, which ends done.
        Future<?> done = OisuaTestApp.later(() -> (d[0] = new OivuDeleteDialog(new Frame(), verify)).runDialog());
        OisuaTestApp.waitForWindow(OivuDeleteDialog.class);
        TwoDDataSource ds = ((Grid)OisusVerifyStageTest.firstShowing(d[0], Grid.class)).getDataSource();
        OisuaTestApp.later(() ->
        {
            // Rows 1 and 2 are checked for deletion; the delete then ends in an Error alert, which
            // is acknowledged.
            ds.setData(SELECT, 1, Boolean.TRUE);
            ds.setData(SELECT, 2, Boolean.TRUE);
        }).get();
        OisuaTestApp.press(d[0], "Delete");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Delete Components"), "Yes");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        // Lets the grid updates queued by the failed delete run before the rows are read.
        EventQueue.invokeAndWait(() -> { });

        // Two rows remain, and the patch row with version 1.0.0.1.0 is one of them.
        assertEquals(2, ds.getRowCount());
        assertEquals("1.0.0.0.0", String.valueOf(ds.getData(VERSION, 0)));
        assertEquals("1.0.0.1.0", String.valueOf(ds.getData(VERSION, 1)));
        OisuaTestApp.press(d[0], "Close");
        OisuaTestApp.waitFor(done);
        verify.dispose();
    }

    @Test
    public void regenerateAndUpdateThatFailsShowsOneAlert() throws Exception
    {
        OisuaTestApp app = OisuaTestApp.get();
        File stage = new File(OisusVerifyStageTest.silentStage(s_oTmp.newFolder()), "stage/Disk1/stage");
        // a folder where the aggregate is to be written makes the run fail
        File master = new File(stage, "demo.app.1_0_0_0_0.xml");
        // The file is replaced by a folder of the same name, so the aggregate cannot be written
        // over it.
        master.delete();
        master.mkdir();
        File props = new File(stage, "demo.app.1_0_0_0_0.properties");
        // The predefined order file holds a single line for demo.app.
        Files.write(props.toPath(), "demo.app=demo.lib\n".getBytes());

        app.commandLater("STAGE_AREA_VERIFN");
        OivuStageVerifyDialog d = OisuaTestApp.waitForWindow(OivuStageVerifyDialog.class);
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 0).setText(new File(stage, "products.xml").getPath())).get();
        OisuaTestApp.press(d, "(Re)Generate Master Aggregate XML");
        OisuaTestApp.press(d, "Use pre-defined order numbers");
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 1).setText(props.getPath())).get();
        OisuaTestApp.press(d, "Modify Stage");
        OivuConfigDialog c = OisuaTestApp.waitForWindow(OivuConfigDialog.class);
        OisuaTestApp.later(() ->
        {
            TwoDDataSource ds = ((Grid)OisusVerifyStageTest.firstShowing(c, Grid.class)).getDataSource();
            // Every row is checked, so every component takes part in the run.
            for (int i = 0; i < ds.getRowCount(); i++)
                ds.setData(SELECT, i, Boolean.TRUE);
        }).get();
        OisuaTestApp.press(c, "(Re)Generate & Update Master Aggregate XML");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        // Polls every 50 ms until the dialog hides, failing after OisuaTestApp.TIMEOUT.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; c.isShowing(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);
        EventQueue.invokeAndWait(() -> { });
        // After the single Error alert and a drained event queue, no further alert may be showing.
        assertNull(OisusVerifyStageTest.showing(Alert.class));
        // There is no @After in this class, so the shared application is reset here.
        app.reset();
    }
}
