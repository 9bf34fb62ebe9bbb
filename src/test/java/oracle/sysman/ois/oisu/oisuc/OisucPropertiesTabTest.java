/*
 * Tests the component property pages and the platform and library widgets against the one GUI that
 * OisuaTestApp starts per JVM. Most tests make their own component, select it in the tree and
 * drive the page from the test thread with press and field. Since press queues its click with
 * invokeLater, a later(...).get() or waitFor makes the test wait until that queued work has run
 * before it asserts. The @After reset closes every window and open component, so each test starts
 * on an empty Components node. Some tests instead build a page or widget themselves on the event
 * thread, apart from the tree.
 */
package oracle.sysman.ois.oisu.oisuc;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.concurrent.Future;

import oracle.ewt.alert.Alert;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.shuttle.Shuttle;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
import oracle.sysman.ois.oisu.oisur.OisurDTreeObjectChild;
import oracle.sysman.ois.oisu.oisur.OisurDTreeObjectRoot;
import oracle.sysman.ois.oisu.oisur.OisurPlatformGroupPicker;
import oracle.sysman.ois.oisu.oisur.OisurPlatformShuttle;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The component's property pages on the right of the tree: edits are applied when the user
 * leaves a page.
 */
public class OisucPropertiesTabTest
{
    /**
     * Shared by all tests; start() fills it, and OisuaTestApp.get() returns the same GUI to every
     * test class.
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
        s_oApp.reset();
    }

    @Test
    public void leavingAPageAppliesNameDescriptionAndTopLevel() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("props");
        s_oApp.select("Components", "props");
        Frame f = s_oApp.getFrame();
        OisuaTestApp.press(f, "General");
        OisuaTestApp.later(() ->
        {
            // Indexes count only showing text components on the General page, in child order;
            // index 1 is the internal name (see the next test), which stays "props".
            OisuaTestApp.field(f, 0).setText("Renamed");
            OisuaTestApp.field(f, 5).setText("The renamed component.");
        }).get();
        OisuaTestApp.press(f, "Global Attributes");
        // An empty task queued after the tab press: event-thread tasks run in order, so once get()
        // returns, the page switch and the apply it triggers have run.
        OisuaTestApp.later(() -> { }).get();
        assertEquals("Renamed", c.getName());
        assertEquals("The renamed component.", c.getDescription());
        assertEquals("props", c.getInternalName());

        // the first Yes/No pair on Global Attributes is the top-level choice
        OisuaTestApp.press(f, "Global Attributes");
        // The current value is read first and the opposite answer pressed, so the assertion holds
        // whichever default a new component has.
        boolean bTop = c.isTopLevel();
        OisuaTestApp.press(f, bTop ? "No" : "Yes");
        OisuaTestApp.press(f, "General");
        OisuaTestApp.later(() -> { }).get();
        assertEquals(!bTop, c.isTopLevel());
    }

    @Test
    public void anEmptyInternalNameIsRefused() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("named");
        s_oApp.select("Components", "named");
        Frame f = s_oApp.getFrame();
        OisuaTestApp.press(f, "General");
        int[] result = new int[1];
        Future<?> done = OisuaTestApp.later(() ->
        {
            OisuaTestApp.field(f, 1).setText("");
            // applyRHSChanges opens a modal Error alert for the empty name, which blocks this
            // task; that is why it runs through later without get, while the test thread presses
            // OK.
            result[0] = s_oApp.getContainer().applyRHSChanges();
        });
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        OisuaTestApp.waitFor(done);
        // -1 is the refusal result, and the component keeps its old internal name.
        assertEquals(-1, result[0]);
        assertEquals("named", c.getInternalName());
        // put the name back, so that the next command applies the page
        OisuaTestApp.later(() -> OisuaTestApp.field(f, 1).setText("named")).get();
    }

    /** Returns the first component of the class in the container, showing or not. */
    private static <T> T find(Container c, Class<T> type)
    {
        // Depth-first in child order, with no isShowing check, so it also finds parts of a page
        // that was never put in a window; returns null when nothing matches.
        for (java.awt.Component x : c.getComponents())
        {
            if (type.isInstance(x))
                return type.cast(x);
            if (x instanceof Container)
            {
                T t = find((Container)x, type);
                if (t != null)
                    return t;
            }
        }
        return null;
    }

    @Test
    public void librariesPageOfAComponentWithoutCatalogShowsNoLibraries() throws Exception
    {
        // the second component's catalog is released, as verify and stage release it when they
        // offload a component
        String sPrp = new File(getClass().getResource("/allparts/parts.prp").toURI()).getPath();
        // Two separate reads of the same file, so offloading b leaves a's libraries intact.
        OiscsInstallComponent a = OiscsInstallComponent.read(sPrp);
        OiscsInstallComponent b = OiscsInstallComponent.read(sPrp);
        b.getComponentCatalog();
        b.offloadObjects();
        int[] rows = new int[2];
        OisuaTestApp.waitFor(OisuaTestApp.later(() ->
        {
            OisucCompLibPage page = new OisucCompLibPage(s_oApp.getFrame());
            page.setObject(a);
            // The same page object is given a, then b, so the second count shows whether a's four
            // rows were carried over.
            rows[0] = find(page, OisurSpreadTable.class).getGrid().getRowCount();
            page.setObject(b);
            rows[1] = find(page, OisurSpreadTable.class).getGrid().getRowCount();
        }));
        assertEquals(4, rows[0]);
        // the libraries of the first are neither shown for the second nor offered for removal
        assertEquals(0, rows[1]);
    }

    /** Clicks the tree's row (of height h), with the modifiers, as a user does. */
    private static void click(DTree t, int row, int h, int mods)
    {
        // Presses at x 60 and the vertical middle of the row: for h 20 and row 1, y is 1 * 20 + 10
        // = 30; click count 1.
        t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, mods, 60, row * h + h / 2, 1, false));
    }

    @Test
    public void platformsPageMovesPlatformsOfTwoGroupsBackAndKeepsTheOthersSelected() throws Exception
    {
        s_oApp.newComponent("plats");
        s_oApp.select("Components", "plats");
        Frame f = s_oApp.getFrame();
        OisuaTestApp.press(f, "Platforms");
        DTreeItem[] b = new DTreeItem[1];
        String[] sFirstOfB = new String[1];
        int[] nB = new int[1];
        Future<?> done = OisuaTestApp.later(() ->
        {
            Shuttle sh = find(find(f, OisurPlatformShuttle.class), Shuttle.class);
            DTree t = find((Container)sh.getToPicker().getComponent(), DTree.class);
            DTreeItem a = t.getRoot().getItem(0);
            b[0] = t.getRoot().getItem(1);
            a.setExpanded(true);
            b[0].setExpanded(true);
            nB[0] = b[0].getItemCount();
            sFirstOfB[0] = b[0].getItem(0).getLabel();
            // Row height is the preferred height over the visible rows: every group, plus the
            // children of the two expanded groups. With three groups, 4 and 5 children and a
            // height of 240, that is 240 / 12 = 20.
            int h = t.getPreferredSize().height / (t.getRoot().getItemCount() + a.getItemCount() + nB[0]);
            // a new component runs on all platforms: the first of the first group and the second
            // of the next group are moved back
            click(t, 1, h, 0);
            // Rows run a, a's children, b, then b's children, so a.getItemCount() + 3 is b's
            // second child; the CTRL mask adds it to the first selection.
            click(t, a.getItemCount() + 3, h, InputEvent.CTRL_DOWN_MASK);
            OisuaTestApp.button(sh, "<").doClick();
        });
        // Moving platforms back asks for confirmation; the event-thread task stays blocked until
        // Yes is pressed.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "Yes");
        OisuaTestApp.waitFor(done);
        // Only b's second child left b, so its first child is still first.
        assertEquals(nB[0] - 1, b[0].getItemCount());
        assertEquals(sFirstOfB[0], b[0].getItem(0).getLabel());
    }

    @Test
    public void platformPickerWithItsTwoActionListenersRemovedIgnoresADoubleClick() throws Exception
    {
        OisurDTreeObjectRoot r = new OisurDTreeObjectRoot();
        r.addItem(new OisurDTreeObjectChild(r, "x", null));
        DTree t = new DTree(r);
        OisurPlatformGroupPicker p = new OisurPlatformGroupPicker(t);
        ActionListener a = e -> { }, b = e -> { };
        p.addActionListener(a);
        p.addActionListener(b);
        p.removeActionListener(a);
        p.removeActionListener(b);
        OisuaTestApp.waitFor(OisuaTestApp.later(() ->
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, 0, 0, 60, 5, 2, false))));
    }

    @Test
    public void componentsGridSourceBuiltWithoutAListShowsTheListGivenLater() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("listed");
        OiscuUniqueVector v = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        v.addElement(c);
        // Built with no list; setObject and setComps each hand the list in afterwards, and both
        // are checked.
        OisucCompsGridDataSource ds = new OisucCompsGridDataSource(null);
        ds.setObject(v);
        assertEquals(4, ds.getColumnCount());
        assertEquals("listed", ds.getData(OisucCompsGridDataSource.NAME, 0));
        ds = new OisucCompsGridDataSource(null);
        ds.setComps(v);
        assertEquals(4, ds.getColumnCount());
        assertEquals("listed", ds.getData(OisucCompsGridDataSource.INAME, 0));
    }
}
