/*
 * Checks the Stage Translations wizard against one stage area that is built once for the whole
 * class. The demo is staged by the command-line program, and a French copy of its English message
 * source is written beside the English one. stageFrench then drives the wizard's pages in order:
 * locations, the French language, only the demo.app component, an optional pause, Summary and
 * Finish. Each test compares the install jar only with what it found itself, so the two tests pass
 * in either order.
 */
package oracle.sysman.ois.oisu.oisum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import oracle.ewt.alert.Alert;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
import oracle.sysman.ois.oisu.oisur.OisurResultsDlg;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Staging › Stage Translations, run from the menus on a stage area of the demo of the test
 * resources silent/, staged by the command-line program, with a translator's French messages
 * next to the English ones that staging left in the translations area.
 */
public class OisumMessagesWizardTest
{
    @ClassRule
    public static TemporaryFolder s_oTmp = new TemporaryFolder();

    private static OisuaTestApp s_oApp;
    private static File s_fStage;
    private static File s_fJar;

    @BeforeClass
    public static void stageTheDemo() throws Exception
    {
        s_oApp = OisuaTestApp.get();
        System.setProperty("osp.running.on", "Java");
        s_fStage = new File(OisusVerifyStageTest.silentStage(s_oTmp.getRoot()), "stage");
        // Relative path of the demo component, the same under the Translations area and under the
        // disk's stage directory.
        String sComp = "Components/demo.app/1.0.0.0.0/46/";
        File trans = new File(s_fStage, "Translations/" + sComp);
        String sEn = new String(Files.readAllBytes(new File(trans, "CompRes.java").toPath()));
        // The class is renamed to CompRes_fr so that it matches its new file name, and the "Lib"
        // string is changed so the French resource differs from the English one.
        Files.write(new File(trans, "CompRes_fr.java").toPath(),
                    sEn.replace("class CompRes ", "class CompRes_fr ").replace("\"Lib\"", "\"Bibliotheque\"").getBytes());
        s_fJar = new File(s_fStage, "Disk1/stage/" + sComp + "compIns.jar");
    }

    @After
    public void reset() throws Exception
    {
        s_oApp.reset();
    }

    private static void next(WizardDialog w) throws Exception
    {
        OisuaTestApp.press(w, "Next >");
        // invokeAndWait on an empty task returns only after the events already queued by the press
        // are handled, so the next page is in place before the caller goes on.
        EventQueue.invokeAndWait(() -> { });
    }

    /** Runs the wizard for French and all components of the stage area, up to Finish. */
    private static void stageFrench(boolean bPause) throws Exception
    {
        s_oApp.commandLater("MESG_STAGE");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Staging Translations Wizard");
        // The wizard may open on an Introduction page, which is passed first.
        if (w.getTitle().endsWith("Introduction"))
            next(w);
        OisuaTestApp.later(() ->
        {
            // Field 0 takes the disk's stage directory; field 1 takes the Translations area the
            // wizard reads the messages from.
            OisuaTestApp.field(w, 0).setText(new File(s_fStage, "Disk1/stage").getPath());
            OisuaTestApp.field(w, 1).setText(new File(s_fStage, "Translations").getPath());
        }).get();
        next(w);
        OisuaTestApp.later(() ->
        {
            // Selects every language whose entry ends in "(fr)"; > then moves them to the chosen
            // side.
            LWList l = (LWList)OisusVerifyStageTest.firstShowing(w, LWList.class);
            for (int i = 0; i < l.getItemCount(); i++)
                if (l.getItem(i).endsWith("(fr)"))
                    l.select(i);
        }).get();
        OisuaTestApp.press(w, ">");
        next(w);
        // only the application: each component adds seconds to the run
        OisuaTestApp.later(() ->
        {
            TwoDDataSource ds = ((Grid)OisusVerifyStageTest.firstShowing(w, Grid.class)).getDataSource();
            for (int i = 0; i < ds.getRowCount(); i++)
                ds.setData(OisumCompsGridDataSource.SELECT, i, Boolean.valueOf("demo.app".equals(ds.getData(OisumCompsGridDataSource.NAME, i))));
        }).get();
        next(w);
        if (bPause)
            OisuaTestApp.press(w, "Pause before staging");
        // Two more pages lie between the components page and Summary.
        next(w);
        next(w);
        assertTrue(w.getTitle(), w.getTitle().endsWith("Summary"));
        OisuaTestApp.press(w, "Finish");
    }

    @Test
    public void stageTranslationsCompilesTheTranslatedMessagesIntoTheInstallJar() throws Exception
    {
        stageFrench(false);
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Staging Summary Dialog"), "OK");
        OisurResultsDlg d = OisusVerifyStageTest.results(OisurResultsDlg.class, "Close Mesg");
        assertTrue(OisusVerifyStageTest.messages(d), OisusVerifyStageTest.messages(d).contains("Staging done."));
        try (ZipFile jar = new ZipFile(s_fJar))
        {
            // The package path in the jar writes the component's name and version with
            // underscores: demo.app becomes demo_app and 1.0.0.0.0 becomes v1_0_0_0_0.
            assertNotNull(jar.getEntry("demo_app/v1_0_0_0_0/resources/CompRes_fr.class"));
        }
    }

    @Test
    public void noAtThePauseBeforeStagingStopsTheTranslationsStaging() throws Exception
    {
        // Snapshot of the jar before the run, to prove that stopping at the pause leaves it
        // untouched.
        byte[] ab = Files.readAllBytes(s_fJar.toPath());
        stageFrench(true);
        // No at the pause ends the run after verification and before staging.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Verification Complete"), "No");
        OisurResultsDlg d = OisusVerifyStageTest.results(OisurResultsDlg.class, "Close Mesg");
        String s = OisusVerifyStageTest.messages(d);
        assertTrue(s, s.contains("Verification done"));
        assertFalse(s, s.contains("Staging done."));
        assertArrayEquals(ab, Files.readAllBytes(s_fJar.toPath()));
    }
}
