/*
 * These GUI tests drive the running authoring application through one shared OisuaTestApp to check
 * how a component's files are edited: the Add Files wizard, filemap import and export, source
 * location variables, group deletion and a group's Contents page. Each command is started through
 * later or commandLater, so the test keeps running while the command's dialogs are open. The test
 * then finds those dialogs with waitForWindow, presses their labelled buttons, and joins the
 * returned Future with waitFor. Results are checked on the component's file map and flow manager
 * and in the tree. Some tests instead build one dialog or grid directly and call its methods.
 */
package oracle.sysman.ois.oisu.oisug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;

import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.oii.oiif.oiifm.OiifmDirectoryDlg;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The component's files, run as from the FileGroups and Edit menus: the Add Files wizard, Add
 * Files from Filemap, Export Filemap, Update Source Location Variables, deleting a group, and the
 * Remove button of a group's Contents page.
 */
public class OisugFileGroupsTest
{
    /**
     * A fresh folder for each test, which holds the source files, filemaps and saved components
     * the test writes.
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
        // Runs after every test, passed or failed, so the next test gets the shared application
        // back from reset.
        s_oApp.reset();
    }

    /** Presses Next until the button shows in the wizard. */
    static AbstractButton nextUntil(Container w, String sLabel) throws Exception
    {
        // Checks up to 12 pages and presses Next after each miss. If the button is on the third
        // page, the first two polls fail, Next is pressed twice, and the third poll returns the
        // button. After 12 misses, the final lookup's AssertionError fails the test.
        for (int i = 0; i < 12; i++)
        {
            // Polls the current page every 50 ms for half a second, about ten tries, before moving
            // on.
            for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(50))
                try
                {
                    // button fails with an AssertionError while the label is not found; the catch
                    // swallows that so the poll goes on.
                    return OisuaTestApp.button(w, sLabel);
                }
                catch (AssertionError e)
                {
                }
            OisuaTestApp.press(w, "Next >");
        }
        return OisuaTestApp.button(w, sLabel);
    }

    /**
     * Runs the Add Files wizard from the menu on the component (on its FileGroups node for an
     * existing group): the group (a new one when sGroup is), one file.
     */
    private OiscsFileGroup addFile(OiscsInstallComponent c, String sNewGroup, File f) throws Exception
    {
        // A new group starts from the component node, and an existing group from its FileGroups
        // node.
        if (sNewGroup != null)
            s_oApp.select("Components", c.getName());
        else
            s_oApp.select("Components", c.getName(), "FileGroups");
        // done completes once the menu item's click handler has returned; it is joined only after
        // Finish.
        Future<?> done = OisuaTestApp.later(s_oApp.menuItem("FileGroups", "Add Files")::doClick);
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        // Stops on the group page, which is the page that carries the Create new group button.
        AbstractButton create = nextUntil(w, "Create new group");
        // Field 0 of the group page takes the new group's name.
        if (sNewGroup != null)
            OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText(sNewGroup)).get();
        else
            OisuaTestApp.press(w, "Select existing group");
        // Pressing inside the button's parent targets this page's Add File and not a same-labelled
        // button elsewhere in the wizard.
        OisuaTestApp.press(nextUntil(w, "Add File").getParent(), "Add File");
        OisuaTestApp.chooseFile(f);
        // The options dialog is accepted with whatever it shows.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(OisugAddFilesOptionsDialog.class), "OK");
        // back in the wizard once the file is listed
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; !OisuaTestApp.button(w, "Remove").isShowing(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);
        // A short pause after the list updates, before Finish is pressed.
        Thread.sleep(300);
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(done);
        // The last group of the file map; for an existing group this is the target only when that
        // group is the last one.
        return last(c.getFileMap().getGroups());
    }

    @SuppressWarnings("unchecked")
    private static <T> T last(OiscuUniqueVector v)
    {
        // Unchecked cast to whatever type the caller expects; on an empty vector, elementAt(-1)
        // throws.
        return (T)v.elementAt(v.size() - 1);
    }

    private File file(String sName) throws Exception
    {
        // Each call writes the two bytes "x\n" under the temp root, replacing any earlier file of
        // that name.
        File f = new File(m_oTmp.getRoot(), sName);
        Files.write(f.toPath(), "x\n".getBytes());
        return f;
    }

    @Test
    public void addFilesWizardPutsTheFileInANewGroupWithACopyAction() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("addfiles");
        File f = file("run.sh");
        // Makes the group "bin" from the component node, so the group is new.
        OiscsFileGroup g = addFile(c, "bin", f);
        assertEquals("bin", g.getName());
        OiscuUniqueVector files = g.getFiles();
        assertEquals(1, files.size());
        assertEquals(f.getPath(), ((OiscsFile)files.elementAt(0)).getName());
        // a new group gets its copy action in Install Phase I, and the tree shows the group
        assertEquals("copybin", c.getFlowManager().getInstallPhaseI().getLastBlock().getBlockName());
        s_oApp.select("Components", "addfiles", "FileGroups", "bin");

        // a second run into the same group adds the file there and no second copy action
        addFile(c, null, file("stop.sh"));
        // The second run, with a null group name, reuses "bin" instead of making a group.
        assertEquals(1, c.getFileMap().getGroups().size());
        assertEquals(2, g.getFiles().size());
        assertEquals("copybin", c.getFlowManager().getInstallPhaseI().getLastBlock().getBlockName());
    }

    /**
     * Presses Add Directory on the wizard's file page, chooses the folder, sets the filter and
     * presses OK (and OK on the blank-filter warning); returns once the dialog is closed.
     */
    private static void addDirectory(WizardDialog w, File d, String sFilter) throws Exception
    {
        // Same parent trick as in addFile, so this page's Add Directory is pressed.
        OisuaTestApp.press(nextUntil(w, "Add Directory").getParent(), "Add Directory");
        OiifmDirectoryDlg dirDlg = OisuaTestApp.waitForWindow(OiifmDirectoryDlg.class);
        // The chooser is looked up among the dialog's direct children and driven on the event
        // thread.
        for (Component x : dirDlg.getComponents())
            if (x instanceof JFileChooser)
                EventQueue.invokeLater(() ->
                {
                    ((JFileChooser)x).setSelectedFile(d);
                    ((JFileChooser)x).approveSelection();
                });
        // The filter dialog is found by the chosen folder's name.
        BufferedDialog dlg = OisuaTestApp.waitForWindow(BufferedDialog.class, d.getName());
        OisuaTestApp.later(() -> OisuaTestApp.field(dlg, 0).setText(sFilter)).get();
        OisuaTestApp.press(dlg, "OK");
        // Only an empty filter is answered with the warning Alert.
        if (sFilter.length() == 0)
            OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "OK");
        // Waits, up to TIMEOUT, until the filter dialog has closed.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; dlg.isShowing(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);
    }

    @Test
    public void addDirectoryWithAFilterOrABlankOneLeavesTheNormalCursor() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("adddir");
        File d1 = m_oTmp.newFolder("docs");
        File d2 = m_oTmp.newFolder("more");
        s_oApp.select("Components", c.getName());
        Future<?> done = OisuaTestApp.later(s_oApp.menuItem("FileGroups", "Add Files")::doClick);
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        nextUntil(w, "Create new group");
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText("docs")).get();
        // a filter, then a blank one whose warning is accepted
        addDirectory(w, d1, "*.txt");
        addDirectory(w, d2, "");
        Thread.sleep(300);
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(done);
        // Two entries in the group after the two directories.
        assertEquals(2, ((OiscsFileGroup)last(c.getFileMap().getGroups())).getFiles().size());
        // the command's busy cursor is gone once the wizard is done
        assertEquals(Cursor.DEFAULT_CURSOR, s_oApp.getContainer().getCursor().getType());
    }

    @Test
    public void destinationsGridKeepsADuplicateErrorWhenALaterRowHasAWarning() throws Exception
    {
        // the Edit File wizard's destinations, the second row typed over to repeat the first and
        // the third without a path
        File f = file("b.txt");
        // The second and third rows start distinct; row 1 is then typed over to match row 0.
        OiscuUniqueVector v = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
        v.addElement(new OiscsFile(f.getPath(), "%ORACLE_HOME%/bin/b.txt"));
        v.addElement(new OiscsFile(f.getPath(), "%ORACLE_HOME%/b.txt"));
        v.addElement(new OiscsFile(f.getPath(), "b.txt"));
        // One-element arrays let the lambdas hand results back to the test thread.
        OisugFilesDestinationGrid[] grid = new OisugFilesDestinationGrid[1];
        OisuaTestApp.later(() -> grid[0] = new OisugFilesDestinationGrid(s_oApp.getFrame(), v, new OiscsFileGroup("bin"))).get();
        // Row 1's destination now equals row 0's, which is the duplicate the grid must report.
        grid[0].getDataSource().setData(OisugFilesDestinationGrid.DESTINATION, 1, "%ORACLE_HOME%/bin/b.txt");
        boolean[] valid = new boolean[1];
        // validateFields shows an Alert and waits for it, so it runs through later and its result
        // is read only after waitFor.
        Future<?> done = OisuaTestApp.later(() -> valid[0] = grid[0].validateFields());
        Alert a = OisuaTestApp.waitForWindow(Alert.class);
        // The duplicate gives an Error-titled alert, even though row 2, which has no path, would
        // only warn.
        assertEquals("Error", a.getTitle());
        OisuaTestApp.press(a, "OK");
        OisuaTestApp.waitFor(done);
        assertFalse(valid[0]);
    }

    @Test
    public void asciiFileMapDialogShowsAParseErrorWithoutMessageAndCloses() throws Exception
    {
        OisugAsciiFileMapDlg[] dlg = new OisugAsciiFileMapDlg[1];
        OisuaTestApp.later(() -> dlg[0] = new OisugAsciiFileMapDlg(s_oApp.getFrame(), "x.map", null)).get();
        // Not joined, because setVisible may not return while the dialog is open.
        OisuaTestApp.later(() -> dlg[0].setVisible(true));
        OisuaTestApp.waitForWindow(OisugAsciiFileMapDlg.class);
        // as the parser thread reports an error that has no message
        FutureTask<?> done = new FutureTask<Object>(() -> dlg[0].parsingOver(new Exception()), null);
        new Thread(done).start();
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        OisuaTestApp.waitFor(done);
        // Accepting the error alert also closes the filemap dialog.
        assertFalse(dlg[0].isShowing());
    }

    @Test
    public void contentsPageRemovesTheSelectedFileWithItsRemoveButton() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("contents");
        OiscsFileGroup g = addFile(c, "bin", file("run.sh"));
        addFile(c, null, file("stop.sh"));
        s_oApp.select("Components", "contents", "FileGroups", "bin");
        Container f = (Container)s_oApp.getFrame();
        OisuaTestApp.press(f, "Contents");
        AbstractButton removeAll = null;
        // Polls for Remove all; its parent holds the Contents page's own Remove button.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; removeAll == null; Thread.sleep(50))
            try
            {
                removeAll = OisuaTestApp.button(f, "Remove all");
            }
            catch (AssertionError e)
            {
                assertTrue(System.currentTimeMillis() < end);
            }
        OisuaTestApp.press(removeAll.getParent(), "Remove");
        // The removal asks for confirmation.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "Yes");
        // Polls because the removal can land after the press returns; two files should drop to
        // one.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; g.getFiles().size() != 1; Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);
    }

    @Test
    public void fileSelectionMovedToAnotherGroupListsAndKeepsThatGroupsFiles() throws Exception
    {
        OiscsFileGroup a = new OiscsFileGroup("a"), b = new OiscsFileGroup("b");
        a.addFile(new OiscsFile(file("a.txt").getPath(), "a.txt"));
        b.addFile(new OiscsFile(file("b.txt").getPath(), "b.txt"));
        OisuaTestApp.later(() ->
        {
            // The page is built for group a, then moved to b with setObject; setValues writes back
            // into b.
            OisugFileSelection p = new OisugFileSelection(s_oApp.getFrame(), null, a, false);
            p.setObject(b);
            p.setValues();
        }).get();
        assertEquals(1, b.getFiles().size());
        // b keeps its one file with its own destination, not a's.
        assertEquals("b.txt", ((OiscsFile)b.getFiles().elementAt(0)).getDestination());
    }

    @Test
    public void addFilesWizardRefusesTheNameOfAGroupThatExists() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("dupgroup");
        addFile(c, "lib", file("a.txt"));
        s_oApp.select("Components", "dupgroup");
        // FILES_ADDFILES is the command behind the FileGroups › Add Files menu item.
        Future<?> done = s_oApp.commandLater("FILES_ADDFILES");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        nextUntil(w, "Create new group");
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText("lib")).get();
        OisuaTestApp.press(w, "Next >");
        // Next with a taken name gives an Error alert instead of a page change.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        // still on the group page
        Thread.sleep(300);
        assertTrue(OisuaTestApp.button(w, "Create new group").isShowing());
        OisuaTestApp.press(w, "Cancel");
        OisuaTestApp.waitFor(done);
        // The cancelled run leaves only the "lib" group.
        assertEquals(1, c.getFileMap().getGroups().size());
    }

    @Test
    public void filemapAddsItsGroupsAndSourceVariables() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("frommap");
        File map = m_oTmp.newFile("lib.map.xml");
        // One entry whose source path starts with the %LIBSRC% variable and which includes a.txt.
        Files.write(map.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<filemap><filemap_generic><entry>"
            + "<source>%LIBSRC%/lib</source><destination>%ORACLE_HOME%/lib</destination>"
            + "<include file=\"a.txt\"/></entry></filemap_generic></filemap>\n").getBytes());
        s_oApp.select("Components", "frommap");
        Future<?> done = s_oApp.commandLater("FILES_ADDFILEMAP");
        OisuaTestApp.chooseFile(map);
        // The source variable dialog is accepted as shown.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(OisugFileSourceVarDlg.class), "OK");
        OisuaTestApp.waitFor(done);
        OiscsFileGroup g = last(c.getFileMap().getGroups());
        // The file's name keeps the variable in its path, as the filemap gave it.
        assertEquals("%LIBSRC%/lib/a.txt", ((OiscsFile)g.getFiles().elementAt(0)).getName());
        OiscuUniqueVector slvs = c.getFileMap().getSourceLocationVarValueList();
        assertEquals("LIBSRC", ((OiscsSrcLocVarValPair)last(slvs)).getSrcLocationVar());

        // Update Source Location Variables lists again a variable the files use
        slvs.removeAllElements();
        done = s_oApp.commandLater("EDIT_UPDATE_SLV");
        // The command reports through an Alert before it ends.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "OK");
        OisuaTestApp.waitFor(done);
        slvs = c.getFileMap().getSourceLocationVarValueList();
        assertEquals("LIBSRC", ((OiscsSrcLocVarValPair)slvs.elementAt(0)).getSrcLocationVar());

        // Export Filemap, offered in the menu for a component, writes the groups
        File out = new File(m_oTmp.getRoot(), "out.map");
        AbstractButton item = s_oApp.menuItem("FileGroups", "Export Filemap");
        assertTrue(item.isEnabled());
        done = OisuaTestApp.later(item::doClick);
        OisuaTestApp.chooseFile(out);
        OisuaTestApp.waitFor(done);
        String sText = new String(Files.readAllBytes(out.toPath()));
        // The exported text has a section named after the group, e.g. "[lib.files]" for a group
        // called lib.
        assertTrue(sText, sText.contains("[" + g.getName() + ".files]"));
        assertTrue(sText, sText.contains("%LIBSRC%/lib/a.txt"));
    }

    @Test
    public void deleteRemovesTheGroupFromComponentAndTreeAndTheSavedComponentOpensAgain() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("delgroup");
        addFile(c, "kept", file("a.txt"));
        addFile(c, "gone", file("b.txt"));
        s_oApp.select("Components", "delgroup", "FileGroups", "gone");
        // Delete runs through the menu and is joined before the checks.
        OisuaTestApp.waitFor(OisuaTestApp.later(s_oApp.menuItem("Edit", "Delete")::doClick));
        assertEquals(1, c.getFileMap().getGroups().size());
        // The FileGroups node keeps one child, "kept".
        assertEquals(1, s_oApp.select("Components", "delgroup", "FileGroups").getItemCount());

        // saved, closed and opened again: install phase I loads, with the one copy action the file map gives
        File f = new File(m_oTmp.getRoot(), "delgroup.prp");
        s_oApp.select("Components", "delgroup");
        Future<?> done = s_oApp.commandLater("FILE_SAVE");
        OisuaTestApp.chooseFile(f);
        OisuaTestApp.waitFor(done);
        // Reset drops the component from the application, so it is reopened from the saved file.
        s_oApp.reset();
        done = s_oApp.commandLater("FILE_OPEN_COMP");
        OisuaTestApp.chooseFile(f);
        OisuaTestApp.waitFor(done);
        c = s_oApp.component("delgroup");
        // the file map loads on first use, which the event thread may be doing for the tree
        OisuaTestApp.later(c::getFileMap).get();
        assertEquals(1, c.getFileMap().getGroups().size());
        OiscsFlowManager fm = c.getFlowManager();
        OiscfIBlock b = fm.getInstallPhaseI().getFirstBlock();
        assertFalse(fm.isErrorInInstallPhaseI());
        // The block name is checked as the saved file gives it back.
        assertEquals("copyfilegroup1", b.getBlockName());
        assertEquals(b, fm.getInstallPhaseI().getLastBlock());
    }
}
