/*
 * These tests cover identifiers and libraries in the authoring application. Some drive the Add
 * Variable, Add Constant, Delete, Action Catalog and Library Upgrade commands through the shared
 * OisuaTestApp. Others build a single page, panel or grid data source directly and call its
 * methods. addVariable gets past the wizard's opening page and finishes on the name page, and
 * hands back the command's Future in a one-slot array. twoVersionsOfFileActions adds a version 9.0
 * copy of the shipped fileActions library to the global catalog; the tests that call it remove
 * that copy in finally, so it stays out of the catalog for later tests. The application is reset
 * after every test.
 */
package oracle.sysman.ois.oisu.oisui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.Future;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.ewt.alert.Alert;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuILibraryChangeListener;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageTest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Variables, constants and the library catalogs, run as from the Installation and Libraries
 * menus: Add Variable, Add Constant, deleting them, and the Action Catalog.
 */
public class OisuiIdentifiersTest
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

    /** Runs Add Variable with the name, finishing on the name page; returns the wizard's dialog. */
    private WizardDialog addVariable(String sName, Future<?>[] done) throws Exception
    {
        // The Future goes out through done[0], because the method returns the wizard.
        done[0] = s_oApp.commandLater("ADD_VARIABLE");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Variable");
        // A disabled Back button means the wizard is still on its first page, so Next is pressed
        // once.
        if (OisuaTestApp.button(w, "< Back").isEnabled() == false)
            OisuaTestApp.press(w, "Next >");
        // Polls until Back is enabled, which means the wizard has left its first page.
        for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; !OisuaTestApp.button(w, "< Back").isEnabled(); Thread.sleep(50))
            assertTrue(System.currentTimeMillis() < end);
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText(sName)).get();
        // Not waited on: the caller either joins done[0] or first answers the error Alert that a
        // refused name brings.
        OisuaTestApp.press(w, "Finish");
        return w;
    }

    @Test
    public void addVariableAddsItAndRefusesItsNameAgain() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("vars");
        OiscsIdentifierManager ids = c.getIdentifierManager();
        s_oApp.select("Components", "vars");
        Future<?>[] done = new Future<?>[1];
        addVariable("HOST", done);
        OisuaTestApp.waitFor(done[0]);
        assertNotNull(ids.getVariable("HOST"));

        // The repeated name gets an Error alert, and the wizard is then cancelled.
        WizardDialog w = addVariable("HOST", done);
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        OisuaTestApp.press(w, "Cancel");
        OisuaTestApp.waitFor(done[0]);
        // The Variables node still has a single child.
        assertEquals(1, s_oApp.select("Components", "vars", "Variables").getItemCount());

        // Delete on its node removes it
        s_oApp.select("Components", "vars", "Variables", "HOST");
        s_oApp.command("EDIT_DELETE");
        assertNull(ids.getVariable("HOST"));
    }

    @Test
    public void addConstantAddsItAndRefusesAVariablesName() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("consts");
        OiscsIdentifierManager ids = c.getIdentifierManager();
        s_oApp.select("Components", "consts");
        Future<?>[] done = new Future<?>[1];
        addVariable("PORT", done);
        OisuaTestApp.waitFor(done[0]);

        Future<?> f = s_oApp.commandLater("ADD_CONSTANT");
        OisuiConstantDialog d = OisuaTestApp.waitForWindow(OisuiConstantDialog.class);
        OisuaTestApp.later(() ->
        {
            // Field 0 is the constant's name and field 1 its value.
            OisuaTestApp.field(d, 0).setText("PORT");
            OisuaTestApp.field(d, 1).setText("hello");
        }).get();
        OisuaTestApp.press(d, "OK");
        // "PORT" is refused because a variable already has that name.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        // The dialog stays open after the error, so the name is changed and OK is pressed again.
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 0).setText("GREETING")).get();
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(f);
        assertEquals("hello", ids.getConstant("GREETING").getValue());
        assertNull(ids.getConstant("PORT"));

        s_oApp.select("Components", "consts", "Constants", "GREETING");
        s_oApp.command("EDIT_DELETE");
        assertNull(ids.getConstant("GREETING"));
    }

    private static OiiiLibraryID lib(String sName, String sVersion)
    {
        // An ID with an empty dependency vector and a null last argument.
        return new OiiiLibraryID(sName, new OiiiVersion(sVersion), new Vector(), null);
    }

    @Test
    public void libraryUpgradePairsEachLibraryWithItsOwnVersionAfterSorting() throws Exception
    {
        // Only the first of the three tables has entries: each old library maps to a vector of
        // itself and its newer version.
        Hashtable[] tables = {new Hashtable(), new Hashtable(), new Hashtable()};
        OiiiLibraryID a1 = lib("alpha", "1.0"), a2 = lib("alpha", "2.0");
        OiiiLibraryID b1 = lib("beta", "1.0"), b3 = lib("beta", "3.0");
        tables[0].put(a1, new Vector(Arrays.asList(a1, a2)));
        tables[0].put(b1, new Vector(Arrays.asList(b1, b3)));
        OisuiLibReplacePanelGridDS ds = new OisuiLibReplacePanelGridDS(null, tables);
        // one of the two orders differs from the order the rows were built in
        for (boolean bAscending : new boolean[] {true, false})
        {
            // After each sort, alpha 1.0 must still pair with 2.0 and beta 1.0 with 3.0.
            ds.sort(OisuiLibReplacePanel.LIBNAME, bAscending);
            Hashtable replace = ds.getReplaceLibs();
            assertEquals(2, replace.size());
            assertEquals(a2, replace.get(a1));
            assertEquals(b3, replace.get(b1));
        }
    }

    @Test
    public void addConstantOnTheConstantsNodeShowsItInTheGrid() throws Exception
    {
        s_oApp.newComponent("shown");
        s_oApp.select("Components", "shown", "Constants");
        Future<?> f = s_oApp.commandLater("ADD_CONSTANT");
        OisuiConstantDialog d = OisuaTestApp.waitForWindow(OisuiConstantDialog.class);
        OisuaTestApp.later(() ->
        {
            OisuaTestApp.field(d, 0).setText("GREETING");
            OisuaTestApp.field(d, 1).setText("hello");
        }).get();
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(f);

        // the grid shown beside the tree lists the new constant
        boolean[] shown = new boolean[1];
        // The grid is read on the event thread; row i's column 0 is compared with the constant's
        // name.
        EventQueue.invokeAndWait(() ->
        {
            TwoDDataSource ds = ((Grid)OisusVerifyStageTest.firstShowing(s_oApp.getFrame(), Grid.class)).getDataSource();
            for (int i = 0; i < ds.getRowCount(); i++)
                shown[0] |= "GREETING".equals(ds.getData(0, i));
        });
        assertTrue(shown[0]);
    }

    private static Grid grid(Container c)
    {
        // A depth-first search through the component tree that returns the first Grid found, or
        // null when there is none.
        for (Component x : c.getComponents())
        {
            if (x instanceof Grid)
                return (Grid)x;
            if (x instanceof Container && grid((Container)x) != null)
                return grid((Container)x);
        }
        return null;
    }

    @Test
    public void actionCatalogListsTheLibraryAndRefusesAFileThatIsNoJar() throws Exception
    {
        Future<?> f = s_oApp.commandLater("ACTION_LIBRARIES");
        OisuiLibMgmtDialog d = OisuaTestApp.waitForWindow(OisuiLibMgmtDialog.class);
        TwoDDataSource libs = grid(d).getDataSource();
        // The catalog starts with just one library, fileActions, in column 0.
        assertEquals(1, libs.getRowCount());
        assertEquals("fileActions", libs.getData(0, 0));
        File bad = m_oTmp.newFile("notes.jar");
        // The file has a .jar name but holds plain text.
        Files.write(bad.toPath(), "not a jar".getBytes());
        OisuaTestApp.press(d, "Import New Library...");
        OisuaTestApp.chooseFile(bad);
        Alert a = OisuaTestApp.waitForWindow(Alert.class, "Error");
        OisuaTestApp.press(a, "OK");
        OisuaTestApp.press(d, "Close");
        OisuaTestApp.waitFor(f);
    }

    /**
     * Gives the component the shipped fileActions library, as an action of it does, and puts a
     * version 9.0 of that library in the catalog; returns the two library IDs, old and new. The
     * caller removes the new one from the catalog.
     */
    private OiiiLibraryID[] twoVersionsOfFileActions(OiscsInstallComponent c) throws Exception
    {
        OiscfCatalog cat = OiscfCatalog.getCatalog();
        // The catalog's ID for the shipped fileActions library.
        OiiiLibraryID old = cat.getLibraryID("fileActions", 0);
        // Gives the component fileActions at index 0 of its catalog.
        c.getComponentCatalog().addLibrary(0, new OiscfComponentCatalogItem(0, "fileActions", old));
        File jar = new File(m_oTmp.newFolder(), "fileActions.jar");
        String sXml;
        // Reads library.xml from the shipped jar in the osp directory.
        try (ZipFile z = new ZipFile(new File(s_oApp.getOspDir(), "libs/fileActions.jar")))
        {
            sXml = new String(z.getInputStream(z.getEntry("library.xml")).readAllBytes(), "UTF-8");
        }
        try (JarOutputStream o = new JarOutputStream(new FileOutputStream(jar)))
        {
            o.putNextEntry(new ZipEntry("library.xml"));
            // Changes only the VERSION attribute to 9.0.0.0.0; if the text has no exact "
            // VERSION=\"4.1.0.0.0\"", it is written unchanged.
            o.write(sXml.replace(" VERSION=\"4.1.0.0.0\"", " VERSION=\"9.0.0.0.0\"").getBytes("UTF-8"));
        }
        // addItem puts the new jar into the catalog and returns its ID.
        return new OiiiLibraryID[] {old, cat.addItem(0, jar.getPath(), false)};
    }

    @Test
    public void upgradeLibrariesTellsTheListenersOfTheReplacedLibrary() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("upgraded");
        s_oApp.select("Components", "upgraded");
        OiiiLibraryID[] ids = twoVersionsOfFileActions(c);
        Hashtable[] told = new Hashtable[1];
        // Keeps the table from the last libraryChanged call so the test can check it.
        OiscuILibraryChangeListener l = new OiscuILibraryChangeListener()
        {
            public void aliasChanged()
            {
            }

            public void libraryChanged(Hashtable t)
            {
                told[0] = t;
            }
        };
        OisuiLibraryManager lm = s_oApp.getContainer().getLibraryManager();
        lm.addLibraryChangeListener(l);
        try
        {
            OisuaComponentManager cm = s_oApp.getContainer().getComponentManager();
            // Runs the upgrade through later, because its wizard and results alert wait for the
            // user.
            Future<?> f = OisuaTestApp.later(() -> lm.onUpgradeLibraries(c, cm.getComponents(), cm));
            WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Library Upgrade");
            // past the introduction (when shown) and the component selection, to the Upgrade page
            for (long end = System.currentTimeMillis() + OisuaTestApp.TIMEOUT; !w.getTitle().endsWith(": Upgrade"); Thread.sleep(200))
            {
                assertTrue(System.currentTimeMillis() < end);
                OisuaTestApp.press(w, "Next >");
            }
            OisuaTestApp.press(w, "Finish");
            OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Library Upgrade Results"), "OK");
            OisuaTestApp.waitFor(f);
            assertNotNull(told[0]);
            // The table maps the old fileActions ID to the 9.0 one.
            assertEquals(ids[1], told[0].get(ids[0]));
        }
        finally
        {
            // Runs even when a check fails, so the listener and the 9.0 entry do not carry over
            // into later tests.
            lm.removeLibraryChangeListener(l);
            OiscfCatalog.getCatalog().remove(ids[1], false);
        }
    }

    @Test
    public void libraryUpgradePageDropsTheLibrariesWhenNoComponentIsLeft() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("nolonger");
        OiiiLibraryID[] ids = twoVersionsOfFileActions(c);
        try
        {
            OisuiLibReplacePanel p = new OisuiLibReplacePanel(s_oApp.getFrame());
            OiscuUniqueVector v = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
            v.addElement(c);
            // With the one component that uses fileActions, the panel pairs the old ID with the
            // 9.0 one.
            p.setObject(v);
            assertEquals(ids[1], p.getReplaceLibs().get(ids[0]));
            // With no component left, the panel's first child becomes a MultiLineLabel and the
            // replacement map is empty.
            p.setObject(new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent"));
            assertTrue(p.getComponent(0) instanceof MultiLineLabel);
            assertEquals(0, p.getReplaceLibs().size());
        }
        finally
        {
            OiscfCatalog.getCatalog().remove(ids[1], false);
        }
    }

    @Test
    public void variableNamePageKeepsTheDescriptionOfTheVariableItIsGiven() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("described");
        OiscsVariable v = new OiscsVariable("HOST", c);
        v.setTranslatableDescription("The host name");
        OisuiVarNamePage p = new OisuiVarNamePage(s_oApp.getFrame(), c, null);
        p.setObjects(c, v);
        // apply returns 0 and keeps the description the variable already had.
        assertEquals(0, p.apply());
        assertEquals("The host name", v.getTranslatableDescription());
    }

    @Test
    public void variableScopePageKeepsTheSettingsOfTheVariableItIsGiven() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("scoped");
        OiscsVariable v = new OiscsVariable("PASSWORD", c);
        v.setSecured(true);
        v.setForceTranslate(true);
        v.setClone(true);
        OisuiVarExportPage p = new OisuiVarExportPage(s_oApp.getFrame(), c);
        p.setObjects(c, v);
        // setValues returns 0; exported reads false while secured, force-translate and clone stay
        // true.
        assertEquals(0, p.setValues());
        assertEquals("false true true true", v.isExported() + " " + v.isSecured() + " " + v.isForceTranslate() + " " + v.isCloned());
    }
}
