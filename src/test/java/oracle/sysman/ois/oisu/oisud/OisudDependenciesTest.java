/*
 * JUnit tests that drive the dependency wizards and the component tree as a user would, then check
 * the component model those actions change. Every test shares one test application. A test makes
 * fresh components and selects a tree node. It then starts a command without waiting and walks the
 * wizard that opens by pressing its buttons. It waits on the command's Future and only then
 * asserts on the dependency rules or install types. Widget edits run through OisuaTestApp.later
 * and are awaited with get(). The application is reset after every test, so components made in one
 * test do not carry into the next.
 */
package oracle.sysman.ois.oisu.oisud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.EventQueue;
import java.util.concurrent.Future;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import oracle.ewt.alert.Alert;
import oracle.ewt.grid.Grid;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The component's dependencies, run as from the Dependencies and Installation menus: Add
 * Dependency, Add Dependency Group, Add Install Type, and deleting each.
 */
public class OisudDependenciesTest
{
    /**
     * Set once in start and reset after each test; every test and helper reaches the application
     * through this field.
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
        // Runs after each test, pass or fail, so the next test does not see components or open
        // windows left by this one.
        s_oApp.reset();
    }

    /** Waits up to half a second for the showing, enabled button; false when there is none. */
    private static boolean shows(Container w, String sLabel) throws InterruptedException
    {
        // Polls every 50 ms until half a second has passed, giving about ten tries. An
        // AssertionError from button is treated as the button not showing yet, and the poll goes
        // on. A button that is found but disabled also keeps the poll going until the deadline.
        for (long end = System.currentTimeMillis() + 500; System.currentTimeMillis() < end; Thread.sleep(50))
            try
            {
                // Only an enabled button counts, so a greyed-out Next or Finish does not end the
                // wait early.
                if (OisuaTestApp.button(w, sLabel).isEnabled())
                    return true;
            }
            catch (AssertionError e)
            {
            }
        return false;
    }

    /** Presses Next until the button shows, enabled. */
    private static void nextUntil(Container w, String sLabel) throws Exception
    {
        // Each round first waits for the label, so a button already showing costs no press of
        // Next; at most ten pages are stepped through.
        for (int i = 0; i < 10 && !shows(w, sLabel); i++)
            OisuaTestApp.press(w, "Next >");
        // The final check waits once more and fails with the label as its message when ten presses
        // of Next never reach it.
        assertTrue(sLabel, shows(w, sLabel));
    }

    /** On the component selection page: moves the first available component across. */
    private static void chooseFirstComponent(WizardDialog w) throws Exception
    {
        // New Component... showing is taken as the sign that the component selection page is up.
        nextUntil(w, "New Component...");
        // The row is selected on the event thread; get() blocks until that is done, so the next
        // wait sees the selection.
        OisuaTestApp.later(() ->
        {
            Grid available = OisuaTestApp.find(w, Grid.class);
            available.getGridSelection().setRowSelected(0, true);
        }).get();
        // Waiting for > to show enabled before pressing it lets the row selection take effect
        // first.
        nextUntil(w, ">");
        OisuaTestApp.press(w, ">");
    }

    @Test
    public void addDependencyPutsTheChosenComponentInANewGroup() throws Exception
    {
        OiscsInstallComponent a = s_oApp.newComponent("depa");
        s_oApp.newComponent("depb");
        s_oApp.select("Components", "depa");
        // commandLater does not block, because the command stays running while its wizard is open;
        // the Future is awaited only after Finish.
        Future<?> done = s_oApp.commandLater("ADD_DEPENDEES");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        chooseFirstComponent(w);
        nextUntil(w, "Finish");
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(done);
        // with the wizard's defaults the component goes into the required group
        OiscsDependencies deps = a.getDependencies();
        // With defaults the new dependency makes exactly one rule holding exactly one dependee,
        // and the first available row turns out to be depb.
        assertEquals(1, deps.getDepRulesSize());
        OiscsDepRule r = deps.getDepRuleAt(0);
        assertEquals(1, r.size());
        assertEquals("depb", r.getDependeeComponentAt(0).getName());
        // the tree shows the dependee in its group; Delete takes it out, then the group
        s_oApp.select("Components", "depa", "Dependency", r.getDisplayName(), "depb");
        s_oApp.command("EDIT_DELETE");
        assertEquals(0, r.size());
        s_oApp.select("Components", "depa", "Dependency", r.getDisplayName());
        s_oApp.command("EDIT_DELETE");
        assertEquals(0, deps.getDepRulesSize());
    }

    @Test
    public void addDependencyGroupMakesTheNamedGroupAndRefusesItsNameAgain() throws Exception
    {
        OiscsInstallComponent a = s_oApp.newComponent("grpa");
        s_oApp.newComponent("grpb");
        s_oApp.select("Components", "grpa");
        Future<?> done = s_oApp.commandLater("ADD_DEPGROUP");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        // < Back showing enabled marks that the wizard is past its first page and on the page with
        // the name field.
        nextUntil(w, "< Back");
        // Field 0 of that page takes the group name.
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText("tools")).get();
        nextUntil(w, "One or more");
        // This choice is made before the component page; the resulting type is kept in nType so
        // the refused second attempt can be checked not to change it.
        OisuaTestApp.press(w, "One or more");
        chooseFirstComponent(w);
        nextUntil(w, "Finish");
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(done);
        OiscsDepRule r = a.getDependencies().getDepRule("tools");
        assertNotNull(r);
        assertEquals("grpb", r.getDependeeComponentAt(0).getName());
        int nType = r.getType();

        // a second group of that name is refused on the name page
        done = s_oApp.commandLater("ADD_DEPGROUP");
        WizardDialog w2 = OisuaTestApp.waitForWindow(WizardDialog.class);
        // The intro page may already be hidden, so Next is pressed only when its Do not display
        // control shows.
        if (shows(w2, "Do not display this page next time"))
            OisuaTestApp.press(w2, "Next >");
        // A fixed pause lets the page settle before its first field is written.
        Thread.sleep(300);
        OisuaTestApp.later(() -> OisuaTestApp.field(w2, 0).setText("tools")).get();
        OisuaTestApp.press(w2, "Next >");
        // The duplicate name raises an Error alert. After OK the wizard stays open on the name
        // page, and Cancel ends the command.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        OisuaTestApp.press(w2, "Cancel");
        OisuaTestApp.waitFor(done);
        // The refused wizard leaves the existing rule as it was: same type, still one dependee.
        assertEquals(nType, a.getDependencies().getDepRule("tools").getType());
        assertEquals(1, a.getDependencies().getDepRule("tools").size());
    }

    @Test
    public void addInstallTypeMakesTheTypeAndRefusesANameInUse() throws Exception
    {
        OiscsInstallComponent a = s_oApp.newComponent("typea");
        OiscsDependencies deps = a.getDependencies();
        s_oApp.select("Components", "typea");
        Future<?> done = s_oApp.commandLater("ADD_INSTALLTYPE");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        nextUntil(w, "< Back");
        // a new component has the install type Typical already
        assertTrue(deps.findDepMode("Typical") >= 0);
        // Typical is already in use, so Next brings up the Error alert and leaves the page open
        // for a second name.
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText("Typical")).get();
        OisuaTestApp.press(w, "Next >");
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class, "Error"), "OK");
        OisuaTestApp.later(() ->
        {
            OisuaTestApp.field(w, 0).setText("Server");
            // Field 1 takes the description; both fields are written in one event-thread task.
            OisuaTestApp.field(w, 1).setText("The server parts");
        }).get();
        OisuaTestApp.press(w, "Next >");
        // The pause lets the next page show before Finish is pressed.
        Thread.sleep(300);
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(done);
        assertTrue(deps.findDepMode("Server") >= 0);
        s_oApp.select("Components", "typea", "Install Type", "Server");
        s_oApp.command("EDIT_DELETE");
        // findDepMode gives -1 once the type is gone, against a non-negative index while it
        // exists.
        assertEquals(-1, deps.findDepMode("Server"));
    }

    /** Makes the two components, the first depending on the second through Add Dependency; returns the group. */
    private static OiscsDepRule addDependency(String sDependent, String sDependee) throws Exception
    {
        OiscsInstallComponent a = s_oApp.newComponent(sDependent);
        s_oApp.newComponent(sDependee);
        s_oApp.select("Components", sDependent);
        Future<?> done = s_oApp.commandLater("ADD_DEPENDEES");
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class);
        chooseFirstComponent(w);
        nextUntil(w, "Finish");
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(done);
        // A new component starts with no rules, so after one Add Dependency the rule at index 0 is
        // the group just made.
        return a.getDependencies().getDepRuleAt(0);
    }

    @Test
    public void renamedGroupShowsItsNewNameAndDeletesItsDependee() throws Exception
    {
        OiscsDepRule r = addDependency("rena", "renb");
        s_oApp.select("Components", "rena", "Dependency", r.getDisplayName());
        // The container's right-hand object for index 3 is taken as a container; its first field
        // holds the name of the selected group.
        Container panel = s_oApp.getContainer().getRhsObject(3);
        OisuaTestApp.later(() -> OisuaTestApp.field(panel, 0).setText("renamed")).get();
        // leaving the group applies the name
        s_oApp.select("Components", "rena", "Dependency");
        // The name is applied only once another node is selected, so the assertion comes after
        // that selection.
        assertEquals("renamed", r.getName());
        // The tree path now uses the new name, so this also checks that the node was relabelled.
        s_oApp.select("Components", "rena", "Dependency", "renamed", "renb");
        s_oApp.command("EDIT_DELETE");
        assertEquals(0, r.size());
        // select returns the tree item, so its item count shows that the group node is empty as
        // well.
        assertEquals(0, s_oApp.select("Components", "rena", "Dependency", "renamed").getItemCount());
    }

    @Test
    public void aClonedInstallTypeKeepsItsNamesAndItsOwnSelections() throws Exception
    {
        OiscsDepRule r = addDependency("clna", "clnb");
        OiscsDependencies deps = s_oApp.component("clna").getDependencies();
        // Server is added straight to the model, with no wizard, so the clone is made from a known
        // mode.
        deps.addDepMode("Server");
        OiscsDepMode m = deps.getDepMode("Server");
        // The clone keeps the internal name and the description but holds its own per-component
        // selections.
        OiscsDepMode c = (OiscsDepMode)m.clone();
        assertEquals(m.getInternalName(), c.getInternalName());
        assertEquals(m.getOiisDepMode().getDescription(), c.getOiisDepMode().getDescription());
        // deselecting the dependee in the clone leaves it selected in the original
        c.selectComponent(r.getInternalName(), r.getDependeeComponentAt(0), false);
        assertFalse(c.getComponentSelected(r.getInternalName(), r.getDependeeComponentAt(0)));
        assertTrue(m.getComponentSelected(r.getInternalName(), r.getDependeeComponentAt(0)));
    }

    @Test
    public void shuttleMovesEveryChosenDependeeOutOfTheGroup() throws Exception
    {
        OiscsDepRule r = addDependency("shua", "shub");
        OiscsInstallComponent a = s_oApp.component("shua");
        // a dependee whose component isn't open comes first, then shub
        a.getDependencies().insertComponentToRuleAt(r.getName(), new OiiiCompInstallID("shuc", new OiiiVersion("1.0"), null), 0);
        s_oApp.select("Components", "shua", "Dependency", r.getDisplayName());
        // The selected group's right-hand view holds a Shuttle; its to-picker grid lists the
        // rule's dependees, with shuc inserted at row 0 and shub after it.
        Shuttle sh = OisuaTestApp.find(s_oApp.getFrame(), Shuttle.class);
        OisuaTestApp.later(() ->
        {
            Grid chosen = OisuaTestApp.find((Container)sh.getToPicker().getComponent(), Grid.class);
            chosen.getGridSelection().setRowSelected(0, true);
            chosen.getGridSelection().setRowSelected(1, true);
        }).get();
        // < moves both chosen rows out. The empty later() task waits until the events queued by
        // the press have run before the rule is checked.
        OisuaTestApp.press(sh, "<");
        OisuaTestApp.later(() -> {}).get();
        assertEquals(0, r.size());
    }

    @Test
    public void addInstallTypeWithoutAComponentLeavesTheWindowRedrawing() throws Exception
    {
        OisuaAppContainer c = s_oApp.getContainer();
        // A one-element array lets the event-thread lambda set a flag that the test thread reads
        // after invokeAndWait returns.
        boolean[] painted = new boolean[1];
        EventQueue.invokeAndWait(() ->
        {
            // onAddInstallType is called with no component, the case this test covers.
            c.getDependencyManager().onAddInstallType(null, c.getComponentManager().getComponents());
            RepaintManager old = RepaintManager.currentManager(c);
            // A RepaintManager that only records addDirtyRegion calls is put in place around
            // repaint, so painted turns true when the repaint still reaches the manager.
            RepaintManager.setCurrentManager(new RepaintManager()
            {
                public void addDirtyRegion(JComponent x, int iX, int iY, int iW, int iH)
                {
                    painted[0] = true;
                }
            });
            c.repaint();
            // The old manager is put back at once, inside the same event-thread task, so later
            // tests paint normally.
            RepaintManager.setCurrentManager(old);
        });
        assertTrue(painted[0]);
    }

    @Test
    public void installTypesGridShowsTheDataSourceItIsGiven() throws Exception
    {
        s_oApp.newComponent("modea");
        OiscsInstallComponent b = s_oApp.newComponent("modeb");
        b.getDependencies().addDepMode("Server");
        s_oApp.select("Components", "modea", "Install Type");
        OisudDepModesGrid grid = (OisudDepModesGrid)s_oApp.getContainer().getRhsObject(OisuaAppContainer.INSTALLATION_TYPE_SUMMARY_PANEL);
        // A data source built for modeb, not for the selected modea, is handed to modea's grid;
        // the row count has to follow the source it is given.
        OisudDepModesGridDataSource ds = new OisudDepModesGridDataSource(s_oApp.getContainer().getComponentManager().getComponents(), b, true);
        OisuaTestApp.later(() -> grid.setDataSource(ds)).get();
        // the grid shows modeb's install types, one more than modea's, which Up and Down move
        assertEquals(b.getDependencies().getDepModesSize(), grid.m_oGrid.getGrid().getRowCount());
    }
}
