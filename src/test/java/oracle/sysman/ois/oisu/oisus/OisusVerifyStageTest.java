/*
 * Drives the staging GUI from end to end. Each test copies the silent/ demo into a temporary
 * folder and opens its component files in the shared test application. It then walks the Verify or
 * Stage wizard with Next until a named page, finishes, and checks the results dialog's message
 * lists and the stage area on disk. The static helpers poll showing windows and answer the alerts
 * that appear in between, while the GUI work runs through OisuaTestApp.later and commandLater. The
 * application is fetched once for the class and reset after every test.
 */
package oracle.sysman.ois.oisu.oisus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Future;
import java.util.stream.Stream;

import oracle.ewt.alert.Alert;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.ois.oisc.oiscm.OiscmTestSettings;
import oracle.sysman.ois.oisc.oiscq.OiscqSilentOps;
import oracle.sysman.ois.oisu.oisua.OisuaImportSelection;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Staging › Verify and Stage, run as from the menus on the demo of the test resources silent/ (an
 * application with a file group and a code block, depending on a library): the wizard, the
 * results dialog and the stage area. The static helpers serve the other staging tests too.
 */
public class OisusVerifyStageTest
{
    /**
     * A fresh root for each test, deleted afterwards, so demo copies and stage areas of different
     * tests never meet.
     */
    @Rule
    public TemporaryFolder m_oTmp = new TemporaryFolder();

    /**
     * One application instance serves every test in the class, so anything reset does not clear
     * carries over to the next test.
     */
    private static OisuaTestApp s_oApp;

    @BeforeClass
    public static void start() throws Exception
    {
        s_oApp = OisuaTestApp.get();
        // set by the start script on a Java development kit; staging is refused without it
        System.setProperty("osp.running.on", "Java");
    }

    /**
     * Runs after each test, failed ones too.
     */
    @After
    public void reset() throws Exception
    {
        s_oApp.reset();
    }

    /**
     * Copies the demo of the test resources silent/ into the folder, its source location variable
     * SRC made absolute (the GUI does not run in the demo's folder).
     */
    public static File demo(File dir) throws Exception
    {
        // Paths.get on the resource URI works only while the resources sit in a directory on disk;
        // a jar URI would need its own file system.
        Path src = Paths.get(OisusVerifyStageTest.class.getResource("/silent").toURI());
        // Files.walk yields src itself first and each directory before its contents, so every
        // target folder exists before its files are copied. The root's relative path is empty and
        // resolves to dir, and REPLACE_EXISTING lets that first copy replace the still-empty
        // folder.
        try (Stream<Path> st = Files.walk(src))
        {
            // The cast turns the stream's iterator method into an Iterable for the for-each loop;
            // the stream is consumed once.
            for (Path p : (Iterable<Path>) st::iterator)
                Files.copy(p, dir.toPath().resolve(src.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        // Each file's relative SRC=src becomes SRC=<dir>/src. replace changes every occurrence and
        // leaves a file without that text as it was.
        for (String s : new String[] {"app.prp", "lib.prp"})
        {
            Path p = new File(dir, s).toPath();
            // Both the decoding and the encoding use the platform's default charset.
            Files.write(p, new String(Files.readAllBytes(p)).replace("SRC=src", "SRC=" + new File(dir, "src")).getBytes());
        }
        return dir;
    }

    /** Stages the demo into dir/stage with the command-line program ospSilent; returns dir. */
    public static File silentStage(File dir) throws Exception
    {
        demo(dir);
        // The child's class path has just two entries, the code locations of OiscqSilentOps and of
        // HTTPClient.HTTPConnection, joined by the platform's separator.
        String sCp = new File(OiscqSilentOps.class.getProtectionDomain().getCodeSource().getLocation().toURI())
            + File.pathSeparator
            + new File(HTTPClient.HTTPConnection.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        // The child runs on the same Java installation in dir, so the relative stage.spec resolves
        // there; stdout and stderr go together into dir/console.txt.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", sCp,
            OiscqSilentOps.class.getName(), "-propertiesFile", OiscmTestSettings.get(), "stage.spec")
            .directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "console.txt")).start();
        // waitFor blocks with no time limit; any exit code other than 0 fails the test.
        assertEquals(0, p.waitFor());
        return dir;
    }

    /** Opens the component file (as File › Open does once the file is chosen), without its dependees. */
    public static void open(OisuaTestApp app, File f) throws Exception
    {
        // While the open runs through later, this thread checks every 50 ms for an Open Dependees
        // alert and answers No; the loop ends only when the Future is done.
        Future<?> done = OisuaTestApp.later(() -> app.getContainer().getComponentManager().open(f.getPath()));
        while (!done.isDone())
        {
            Alert a = showing(Alert.class);
            if (a != null && a.getTitle().equals("Open Dependees"))
                OisuaTestApp.press(a, "No");
            Thread.sleep(50);
        }
        OisuaTestApp.waitFor(done);
    }

    /** Returns a showing window of the class, or null. */
    public static <T extends Window> T showing(Class<T> c)
    {
        // Window.getWindows includes hidden and disposed windows, which isShowing filters out;
        // when several match, the first in that array wins.
        for (Window w : Window.getWindows())
            if (c.isInstance(w) && w.isShowing())
                return c.cast(w);
        return null;
    }

    /**
     * Presses Next (Yes to the questions a page asks) until the wizard's title names the page;
     * returns the wizard.
     */
    public static WizardDialog nextUntil(WizardDialog w, String sPage) throws Exception
    {
        // At most 20 presses; if the page never comes, the assert below fails with the current
        // title. A showing Alert is answered Yes in preference to pressing Next.
        for (int i = 0; i < 20 && !w.getTitle().endsWith(sPage); i++)
        {
            Alert a = showing(Alert.class);
            OisuaTestApp.press(a != null ? a : w, a != null ? "Yes" : "Next >");
            // Waiting on an empty task lets the event queue handle what the press posted before
            // the title is checked again.
            EventQueue.invokeAndWait(() -> { });
        }
        assertTrue(w.getTitle(), w.getTitle().endsWith(sPage));
        return w;
    }

    /**
     * Opens the wizard of the command for the selected tree node: past its introduction and
     * platform pages (all platforms), on the stage location when staging; returns it.
     */
    public static WizardDialog wizard(OisuaTestApp app, String sCommand, File stage) throws Exception
    {
        app.commandLater(sCommand);
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Wizard");
        // With a stage folder the wizard first stops on Location; without one it goes on to
        // Platform Selection.
        if (w.getTitle().endsWith("Introduction"))
            nextUntil(w, stage != null ? "Location" : "Platform Selection");
        if (stage != null)
        {
            // The folder is created before its path is typed into the page's first field; get()
            // waits until setText has run.
            stage.mkdirs();
            OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText(stage.getPath())).get();
            nextUntil(w, "Platform Selection");
        }
        OisuaTestApp.press(w, ">>");
        return w;
    }

    /** Returns the first showing component of the class in the container, or null. */
    public static Component firstShowing(Container c, Class<?> k)
    {
        // Depth-first in component order: each child is tested, then searched, before its next
        // sibling.
        for (Component x : c.getComponents())
        {
            if (k.isInstance(x) && x.isShowing())
                return x;
            Component y = (x instanceof Container) ? firstShowing((Container)x, k) : null;
            if (y != null)
                return y;
        }
        return null;
    }

    /** Returns the lines of the message lists showing in the window. */
    public static String messages(Container c)
    {
        StringBuilder sb = new StringBuilder();
        // Nested containers are searched recursively; the items of each showing LWList are
        // appended one per line, and a list's own children are not searched.
        for (Component x : c.getComponents())
            if (x instanceof LWList && x.isShowing())
                for (String s : ((LWList)x).getItems())
                    sb.append(s).append('\n');
            else if (x instanceof Container)
                sb.append(messages((Container)x));
        return sb.toString();
    }

    /** Waits until the results dialog's Close button is enabled (the run is over); returns the dialog. */
    public static <T extends Window> T results(Class<T> c, String sClose) throws Exception
    {
        T d = OisuaTestApp.waitForWindow(c);
        // The first check runs at once and the sleep comes between checks; once TIMEOUT has passed
        // the assert fails.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; !OisuaTestApp.button(d, sClose).isEnabled(); Thread.sleep(50))
            assertTrue("the run is still going", System.currentTimeMillis() < end);
        return d;
    }

    /**
     * Reads Disk1/stage/products.xml through OiiiStageAreaControl and returns the install ID name
     * of every component that getAllCompsVect(0) lists, then disposes the control.
     */
    private static List<String> staged(File stage) throws Exception
    {
        OiiiStageAreaControl oCtl = new OiiiStageAreaControl(new File(stage, "Disk1/stage/products.xml").getPath());
        List<String> names = new ArrayList<String>();
        Vector v = oCtl.getStageInventory().getAllCompsVect(0);
        for (int i = 0; i < v.size(); i++)
            names.add(((OiiiStageCompInvEntry) v.elementAt(i)).getCompInstallID().getName());
        oCtl.dispose();
        return names;
    }

    @Test
    public void stageWizardStagesTheComponentIntoTheStageAreaAndItsInventory() throws Exception
    {
        File dir = demo(m_oTmp.getRoot());
        File stage = new File(dir, "stage");
        open(s_oApp, new File(dir, "app.prp"));
        s_oApp.select("Components", "Demo App");
        // the component opened is saved before it is staged (the save page and its question)
        OisuaTestApp.press(nextUntil(wizard(s_oApp, "STAGE", stage), "Summary"), "Finish");
        // The Staging Summary alert is answered OK before the results dialog is awaited.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Staging Summary Dialog"), "OK");
        // The Close label must match exactly, padding spaces included.
        OisusResultsDlg d = results(OisusResultsDlg.class, "      Close     ");
        assertTrue(messages(d), messages(d).contains("Copying the file group filegroup1."));

        // Only demo.app is in the stage inventory, and its compIns.jar and the three files of
        // filegroup1 sit expanded under its component folder.
        assertEquals(List.of("demo.app"), staged(stage));
        File comp = new File(stage, "Disk1/stage/Components/demo.app/1.0.0.0.0/46");
        assertTrue(new File(comp, "compIns.jar").isFile());
        for (String s : new String[] {"hello.sh", "a.txt", "b.txt"})
            assertTrue(s, new File(comp, "DataFiles/Expanded/filegroup1/" + s).isFile());
    }

    @Test
    public void verifyReportsTheErrorsOfABrokenComponentInTheResults() throws Exception
    {
        File dir = demo(m_oTmp.getRoot());
        // With lib.txt gone, verification expects one SEVERE line naming its absolute path, an
        // error count of 1 and a failed first status.
        new File(dir, "src/lib/lib.txt").delete();
        open(s_oApp, new File(dir, "lib.prp"));
        s_oApp.select("Components", "Demo Lib");
        OisuaTestApp.press(nextUntil(wizard(s_oApp, "VERIFY", null), "Summary"), "Finish");
        OisusResultsDlg d = results(OisusResultsDlg.class, "      Close     ");
        String s = messages(d);
        assertTrue(s, s.contains("SEVERE: The file does not exist: " + new File(dir, "src/lib/lib.txt").getPath()));
        assertTrue(s, s.contains("Error: 1"));
        // getStatus is static, so it holds the statuses of the latest run.
        assertEquals(OisusCompStatusInfo.m_sFailed, OisusCompStatusInfo.getStatus()[0]);
    }

    @Test
    public void stagePressedWhileTheRunIsPausedAsksAndStopsIt() throws Exception
    {
        File dir = demo(m_oTmp.getRoot());
        File stage = new File(dir, "stage");
        open(s_oApp, new File(dir, "app.prp"));
        s_oApp.select("Components", "Demo App");
        WizardDialog w = nextUntil(wizard(s_oApp, "STAGE", stage), "Stage Options");
        // The pause option stops the run after verification, at the Verification Complete alert
        // awaited below.
        OisuaTestApp.press(w, "Pause before staging");
        OisuaTestApp.press(nextUntil(w, "Summary"), "Finish");

        Alert pause = OisuaTestApp.waitForWindow(Alert.class, "Verification Complete");
        // A second STAGE while the pause alert is open asks Stop Staging; waiting on its Future
        // makes sure the stop has been handled before the pause is answered.
        Future<?> second = s_oApp.commandLater("STAGE");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Stop Staging"), "Yes");
        OisuaTestApp.waitFor(second);
        // continuing from the pause now meets the stop
        OisuaTestApp.press(pause, "Yes");
        OisusResultsDlg d = results(OisusResultsDlg.class, "      Close     ");
        // No file group was copied and no compIns.jar was written.
        assertFalse(messages(d), messages(d).contains("Copying the file group"));
        assertFalse(new File(stage, "Disk1/stage/Components/demo.app/1.0.0.0.0/46/compIns.jar").exists());
    }

    @Test
    public void verifyOfTheOpenComponentsPaintsTheirResultsWithoutFault() throws Exception
    {
        File dir = demo(m_oTmp.getRoot());
        open(s_oApp, new File(dir, "lib.prp"));
        open(s_oApp, new File(dir, "app.prp"));
        s_oApp.select("Components");
        // A Vector, because the handler may be called from any thread; every uncaught exception is
        // collected, and the previous handler is restored in finally.
        List<Throwable> thrown = new Vector<Throwable>();
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try
        {
            WizardDialog w = nextUntil(wizard(s_oApp, "VERIFY", null), "Components Selection");
            OisuaTestApp.later(() ->
            {
                Grid g = (Grid)firstShowing(w, Grid.class);
                // Selects the first two rows of the component grid.
                g.getGridSelection().setRowSelected(0, true);
                g.getGridSelection().setRowSelected(1, true);
            }).get();
            OisuaTestApp.press(w, "Select");
            OisuaTestApp.press(nextUntil(w, "Summary"), "Finish");
            OisusResultsDlg d = results(OisusResultsDlg.class, "      Close     ");
            // Paints the results on the event thread; a fault thrown there would end in the
            // handler.
            EventQueue.invokeAndWait(() -> d.paint(d.getGraphics()));
        }
        finally
        {
            Thread.setDefaultUncaughtExceptionHandler(h);
        }
        // "[]" means that no exception was caught; the status array has one entry for each of the
        // two components.
        assertEquals("[]", thrown.toString());
        assertEquals(2, OisusCompStatusInfo.getStatus().length);
    }

    @Test
    public void clickingTheSelectBoxOfAnImportedComponentOnTheStagePageKeepsItsRow() throws Exception
    {
        // The area that ospSilent staged is imported through its products.xml, and Select All
        // takes every component it lists.
        File dir = silentStage(m_oTmp.getRoot());
        Future<?> done = s_oApp.commandLater("FILE_IMPORT_COMP");
        OisuaTestApp.chooseFile(new File(dir, "stage/Disk1/stage/products.xml"));
        OisuaImportSelection d = OisuaTestApp.waitForWindow(OisuaImportSelection.class);
        OisuaTestApp.press(d, "Select All");
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(done);
        s_oApp.select("Components");
        WizardDialog w = nextUntil(wizard(s_oApp, "STAGE", new File(dir, "stage2")), "Components Selection");
        // A one-element array lets the lambda hand its result back to the test thread.
        String[] cell = new String[1];
        OisuaTestApp.waitFor(OisuaTestApp.later(() ->
        {
            Grid g = (Grid)firstShowing(w, Grid.class);
            // x is the middle of column 4: the widths of columns 0 to 3 plus half of column 4.
            // With widths 100, 80, 60, 60 and 40 it is 300 + 20 = 320. y is half the row height,
            // so the press lands in row 0.
            int x = g.getColumnWidth(4) / 2;
            for (int i = 0; i < 4; i++)
                x += g.getColumnWidth(i);
            // the first row, an imported component: a click on its select box
            g.dispatchEvent(new MouseEvent(g, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, g.getRowHeight() / 2, 1, false));
            // Read in the same event-thread task, straight after the press; the test expects focus
            // column 4 and false as the data at (4, 0).
            cell[0] = g.getFocusCell().column + " " + g.getDataSource().getData(4, 0);
        }));
        assertEquals("4 false", cell[0]);
    }

    @Test
    public void patchSetOpenedOnTheStagePageAfterACloseGetsARowThatTheStageOptionsReach() throws Exception
    {
        File dir = demo(m_oTmp.getRoot());
        File ps = new File(dir, "ps.prp");
        // A minimal patch set file: OSP version, type patchSet, and a name, internal name and
        // version.
        Files.write(ps.toPath(), "[GENERAL]\nOSPVersion=2.3\nType=patchSet\n[PROPERTIES]\nName=PS\nInternalName=ps\nVersion=2.0.0.0.0\n".getBytes());
        open(s_oApp, new File(dir, "app.prp"));
        s_oApp.select("Components");
        WizardDialog w = nextUntil(wizard(s_oApp, "STAGE", new File(dir, "stage")), "Components Selection");
        OisusStageInstallUnitsPage p = (OisusStageInstallUnitsPage)firstShowing(w, OisusStageInstallUnitsPage.class);
        // what the wizard kept for Return to Wizard does when a component is closed
        OisuaTestApp.later(() -> { p.recreateTreeUponCloseOrOpenSomeComponents(); p.updatePage(); }).get();
        OisuaTestApp.press(w, "Open...");
        OisuaTestApp.chooseFile(ps);
        // After the open, setStageOptions runs on the rebuilt page, whose grid must then hold two
        // rows.
        OisuaTestApp.later(p::setStageOptions).get();
        assertEquals(2, ((Grid)firstShowing(w, Grid.class)).getDataSource().getRowCount());
    }
}
