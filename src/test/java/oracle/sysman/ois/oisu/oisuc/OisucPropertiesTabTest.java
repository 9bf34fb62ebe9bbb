package oracle.sysman.ois.oisu.oisuc;

import static org.junit.Assert.assertEquals;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.util.concurrent.Future;

import oracle.ewt.alert.Alert;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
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
            OisuaTestApp.field(f, 0).setText("Renamed");
            OisuaTestApp.field(f, 5).setText("The renamed component.");
        }).get();
        OisuaTestApp.press(f, "Global Attributes");
        OisuaTestApp.later(() -> { }).get();
        assertEquals("Renamed", c.getName());
        assertEquals("The renamed component.", c.getDescription());
        assertEquals("props", c.getInternalName());

        // the first Yes/No pair on Global Attributes is the top-level choice
        OisuaTestApp.press(f, "Global Attributes");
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
            result[0] = s_oApp.getContainer().applyRHSChanges();
        });
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        OisuaTestApp.waitFor(done);
        assertEquals(-1, result[0]);
        assertEquals("named", c.getInternalName());
        // put the name back, so that the next command applies the page
        OisuaTestApp.later(() -> OisuaTestApp.field(f, 1).setText("named")).get();
    }

    /** Returns the first component of the class in the container, showing or not. */
    private static <T> T find(Container c, Class<T> type)
    {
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
        OiscsInstallComponent a = OiscsInstallComponent.read(sPrp);
        OiscsInstallComponent b = OiscsInstallComponent.read(sPrp);
        b.getComponentCatalog();
        b.offloadObjects();
        int[] rows = new int[2];
        OisuaTestApp.waitFor(OisuaTestApp.later(() ->
        {
            OisucCompLibPage page = new OisucCompLibPage(s_oApp.getFrame());
            page.setObject(a);
            rows[0] = find(page, OisurSpreadTable.class).getGrid().getRowCount();
            page.setObject(b);
            rows[1] = find(page, OisurSpreadTable.class).getGrid().getRowCount();
        }));
        assertEquals(4, rows[0]);
        // the libraries of the first are neither shown for the second nor offered for removal
        assertEquals(0, rows[1]);
    }

    @Test
    public void componentsGridSourceBuiltWithoutAListShowsTheListGivenLater() throws Exception
    {
        OiscsInstallComponent c = s_oApp.newComponent("listed");
        OiscuUniqueVector v = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        v.addElement(c);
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
