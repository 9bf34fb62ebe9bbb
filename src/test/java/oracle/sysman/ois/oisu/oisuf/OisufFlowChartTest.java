/*
 * JUnit tests that build and edit a component's install flow chart the way a user would, then
 * check the component's flows. Before each test a fresh component is made and its Installation
 * Phases node selected. A command such as ADD_CODEBLOCK puts the chart into a mode. A synthetic
 * mouse click on an arrow is then sent on the event thread without waiting. The editor or wizard
 * that opens is driven from the test thread before the click's Future is awaited. Blocks are found
 * by walking a phase's chart from its start block, and flows are compared as the compact name/type
 * strings that names builds.
 */
package oracle.sysman.ois.oisu.oisuf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.concurrent.Future;

import javax.swing.JComboBox;

import oracle.ewt.alert.Alert;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuFlowItem;
import oracle.sysman.ois.oisu.oisua.OisuaTestApp;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisui.OisuiEditComment;
import oracle.sysman.ois.oisu.oisui.OisuiEditCondition;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The install flow of a component, run as from the menus on the Installation node of a new
 * component: each Add command puts the chart in add mode and a click on an arrow opens the block's
 * editor, whose result goes into the component's flow at that arrow; Copy, Move and Delete work on
 * the selected block; the code editor compiles its text and lists the errors.
 */
public class OisufFlowChartTest
{
    /**
     * Phase titles as getFlowPhase takes them; the dialogs flow is built under the interview phase
     * and getInstallPhaseI under phase I.
     */
    private static final String INTERVIEW = "Interview Phase";
    private static final String INSTALL_1 = "Installation Phase I";

    /**
     * Shared by all tests; reset after each one, so a component of the same name can be made again
     * in newComponent.
     */
    private static OisuaTestApp s_oApp;

    /**
     * The component made before each test; the flow assertions read its flow manager, not the
     * chart.
     */
    private OiscsInstallComponent m_oComp;

    @BeforeClass
    public static void start() throws Exception
    {
        s_oApp = OisuaTestApp.get();
    }

    @Before
    public void newComponent() throws Exception
    {
        // Selecting the Installation Phases node is what puts this component's phases on the chart
        // that block walks.
        m_oComp = s_oApp.newComponent("flowComp");
        s_oApp.select("Components", "flowComp", "Installation Phases");
    }

    @After
    public void reset() throws Exception
    {
        s_oApp.reset();
    }

    private static OisufFlowChartWidget chart()
    {
        // Read from the flow manager each time, so after another component's phases are selected
        // it walks that component's chart, as the copy test relies on.
        return s_oApp.getContainer().getFlowManager().m_oOisFlow;
    }

    /** Returns the chart block of that name in the phase ("" for the phase's start block). */
    private static OisufChartBlock block(String sPhase, String sName) throws Exception
    {
        // The walk follows iterator order from the phase's start block, and the start block itself
        // is the first one tested.
        OisufChartBlockIterator it = new OisufChartBlockIterator((OisufStartBlock)chart().getFlowPhase(sPhase).getStart());
        for (OisufChartBlock b = it.getNextBlock(); b != null; b = it.getNextBlock())
        {
            if (b.getBlockName().equals(sName))
                return b;
            // The walk stops at the phase's stop block so it never runs past the phase; a name not
            // met by then fails the test.
            if (b instanceof OisufStopBlock)
                break;
        }
        throw new AssertionError("no block " + sName + " in " + sPhase);
    }

    /**
     * Moves the mouse onto the arrow and clicks it, as a user does, on the event thread without
     * waiting (the click may open a modal editor).
     */
    private static Future<?> clickArrow(OisufArrowItem arrow)
    {
        return OisuaTestApp.later(() ->
        {
            // getAt(0) is the arrow's first component. The click goes to its centre in the
            // parent's coordinates: a component at x 40 with width 10 gets x 45.
            Component c = arrow.getAt(0);
            Component panel = c.getParent();
            int x = c.getX() + c.getWidth() / 2, y = c.getY() + c.getHeight() / 2;
            // Entered, then moved, then clicked, in that order, so the panel sees the pointer over
            // the arrow before the click, as with a real mouse.
            for (int id : new int[] {MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_MOVED, MouseEvent.MOUSE_CLICKED})
                panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, x, y, 1, false));
        });
    }

    /** Selects the block with a click, as a user does. */
    private static void select(String sPhase, String sName) throws Exception
    {
        // The lookup and the press both run on the event thread. A failure is rethrown as an
        // AssertionError, which invokeAndWait hands back wrapped in an InvocationTargetException.
        EventQueue.invokeAndWait(() ->
        {
            try
            {
                OisufChartBlock b = block(sPhase, sName);
                // Only a single button-1 press is sent, with no release or click event; that alone
                // makes the block the selection.
                b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                               MouseEvent.BUTTON1_MASK, 5, 5, 1, false));
            }
            catch (Exception e)
            {
                throw new AssertionError(e);
            }
        });
    }

    /** The flow as "name/type" of each item (type: 0 a block, 1/2/3 a condition's begin, else, end). */
    private static String names(OiscuFlow flow)
    {
        // Items are joined by single spaces, so an empty flow gives an empty string; a condition
        // holding one block reads condition1/1 code2/0 condition1/2 condition1/3.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < flow.size(); i++)
        {
            OiscuFlowItem item = flow.getItemAt(i);
            sb.append(i == 0 ? "" : " ").append(item.getBlock().getBlockName()).append('/').append(item.getType());
        }
        return sb.toString();
    }

    /** Adds a code block with the text at the arrow through Installation, Add Code Block. */
    private void addCodeBlock(OisufArrowItem arrow, String sCode) throws Exception
    {
        // The command only sets add mode. The arrow click opens the Code Block wizard, and that
        // click does not finish until the wizard closes, so its Future is awaited after Finish.
        s_oApp.command("ADD_CODEBLOCK");
        Future<?> f = clickArrow(arrow);
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Code Block");
        // The intro page is shown only when its setting is on; then one extra Next is needed to
        // reach the page before the editor.
        if (OisuaUISettings.m_bShowCodeBlockIntro)
            OisuaTestApp.press(w, "Next >");
        OisuaTestApp.press(w, "Next >");
        // This waits for the title to change to the editor page; the text still goes into w, the
        // same dialog.
        OisuaTestApp.waitForWindow(WizardDialog.class, "Code Editor");
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText(sCode)).get();
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(f);
    }

    /** Adds a condition (or a loop) with the expression at the arrow. */
    private void addCondition(String sCommand, OisufArrowItem arrow, String sExpression) throws Exception
    {
        s_oApp.command(sCommand);
        Future<?> f = clickArrow(arrow);
        // Field 1 of the condition editor takes the expression; ADD_LOOP opens the same editor, so
        // this helper serves both.
        OisuiEditCondition d = OisuaTestApp.waitForWindow(OisuiEditCondition.class);
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 1).setText(sExpression)).get();
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(f);
    }

    /** Presses the button of the wizard page once the page whose title holds the text shows. */
    private static void press(WizardDialog w, String sPage, String sButton) throws Exception
    {
        // Waiting on the page title first keeps the button from being pressed on the page before.
        OisuaTestApp.waitForWindow(WizardDialog.class, sPage);
        OisuaTestApp.press(w, sButton);
    }

    /** Picks the item of that label in the catalog tree of the wizard page, as a user does. */
    private static void pick(Container c, String sLabel) throws Exception
    {
        // Only the items directly under each library node are searched; a label that matches
        // nothing leaves the tree as it was, without failing here.
        EventQueue.invokeAndWait(() ->
        {
            DTree tree = OisuaTestApp.find(c, DTree.class);
            for (int l = 0; l < tree.getRoot().getItemCount(); l++)
            {
                DTreeItem lib = tree.getRoot().getItem(l);
                for (int i = 0; i < lib.getItemCount(); i++)
                    if (sLabel.equals(lib.getItem(i).getLabel()))
                        OisuaUIHelper.selectTreeItem(tree, lib.getItem(i));
            }
        });
    }

    @Test
    public void addCodeBlockAtAnArrowPutsItIntoThePhaseFlow() throws Exception
    {
        // A code block after the interview's Start lands in the dialogs flow and is named code1,
        // the first code block of the component.
        addCodeBlock(block(INTERVIEW, "Start").getNextArrow(), "number i = 5;");
        assertEquals("code1/0", names(m_oComp.getFlowManager().getDialogs()));
        assertEquals("code1", block(INTERVIEW, "Start").getNext().getBlockName());
        // The block also appears in the tree under its phase's Code Blocks node.
        assertEquals("code1", s_oApp.select("Components", "flowComp", "Installation Phases", INTERVIEW,
                                            "Code Blocks", "code1").getLabel());
    }

    @Test
    public void addConditionThenACommentOnItsTrueSide() throws Exception
    {
        // The condition goes at the very start of phase I; its editor's expression becomes the
        // condition's test.
        addCondition("ADD_CONDITION", block(INSTALL_1, "").getNextArrow(), "1 < 2");
        OisufCondBlock cond = (OisufCondBlock)block(INSTALL_1, "condition1");

        s_oApp.command("ADD_COMMENT");
        // The true arrow lies inside the condition's first branch, so whatever is placed there
        // sits between its begin and else items.
        Future<?> f = clickArrow(cond.getTrueArrow());
        OisuiEditComment d = OisuaTestApp.waitForWindow(OisuiEditComment.class);
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 1).setText("the true side")).get();
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(f);

        OiscuFlow flow = m_oComp.getFlowManager().getInstallPhaseI();
        // Types 1, 2 and 3 are the condition's begin, else and end; comment1 between 1 and 2 is on
        // the true side.
        assertEquals("condition1/1 comment1/0 condition1/2 condition1/3", names(flow));
        assertSame(block(INSTALL_1, "condition1"), block(INSTALL_1, "comment1").getPrev());
    }

    @Test
    public void addActionFromTheActionCatalog() throws Exception
    {
        // group3 is made through New File Group, after group1 and group2 were added directly.
        addCopyGroupAction("group3");
        assertEquals("copyGroup1/0", names(m_oComp.getFlowManager().getInstallPhaseI()));
        String sText = ((OiscfActionWrapper)m_oComp.getFlowManager().getInstallPhaseI().getItemAt(0).getBlock()).getTextData();
        assertTrue(sText, sText.contains("\"group3\""));
        // the component's FileGroups node, closed while the group was made, lists it when opened
        DTreeItem groups = s_oApp.select("Components", "flowComp", "FileGroups");
        // Three groups are listed, with the one made in the wizard last.
        assertEquals(3, groups.getItemCount());
        assertEquals("group3", groups.getItem(2).getLabel());
    }

    /**
     * Adds the file library's copyGroup action at the start of phase I, the file group "group1"
     * (made for it, with "group2") chosen for its argument; or, when sNewGroup is not null, a new
     * group of that name made through New File Group, which the chooser then holds and selects.
     */
    private void addCopyGroupAction(String sNewGroup) throws Exception
    {
        // Two groups go straight into the file map before the wizard opens, so the argument
        // chooser has them to offer.
        m_oComp.getFileMap().addGroup(new OiscsFileGroup("group1"));
        m_oComp.getFileMap().addGroup(new OiscsFileGroup("group2"));
        s_oApp.command("ADD_ACTION");
        Future<?> f = clickArrow(block(INSTALL_1, "").getNextArrow());
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Action");
        if (OisuaUISettings.m_bShowActionWizardIntro)
            OisuaTestApp.press(w, "Next >");
        // The Step2 page holds the action catalog tree that pick searches for copyGroup.
        OisuaTestApp.waitForWindow(WizardDialog.class, "Step2");
        pick(w, "copyGroup");
        OisuaTestApp.press(w, "Next >");
        press(w, "Step3", "Next >");
        OisuaTestApp.waitForWindow(WizardDialog.class, "Step4");
        // With no new group the existing group1 is chosen, which the double-click test later
        // expects to see restored.
        if (sNewGroup == null)
            OisuaTestApp.later(() -> OisuaTestApp.find(w, JComboBox.class).setSelectedItem("group1")).get();
        else
        {
            assertTrue(OisuaTestApp.button(w, "New File Group").isEnabled());
            // New File Group opens its own wizard, so the click runs through later and is awaited
            // only after that wizard's Finish.
            Future<?> g = OisuaTestApp.later(OisuaTestApp.button(w, "New File Group")::doClick);
            WizardDialog a = OisuaTestApp.waitForWindow(WizardDialog.class, "Add Files");
            if (OisuaUISettings.m_bShowAddFilesWizardIntro)
                OisuaTestApp.press(a, "Next >");
            // Field 0 of the Add Files wizard takes the new group's name.
            OisuaTestApp.later(() -> OisuaTestApp.field(a, 0).setText(sNewGroup)).get();
            OisuaTestApp.press(a, "Finish");
            OisuaTestApp.waitFor(g);
            // The chooser now lists four entries, the new group among them, and has it selected.
            assertEquals(4, OisuaTestApp.find(w, JComboBox.class).getItemCount());
            assertEquals(sNewGroup, OisuaTestApp.find(w, JComboBox.class).getSelectedItem());
        }
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(f);
    }

    @Test
    public void addDialogFromTheDialogCatalog() throws Exception
    {
        s_oApp.command("ADD_DIALOG");
        Future<?> f = clickArrow(block(INTERVIEW, "Start").getNextArrow());
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Dialog");
        if (OisuaUISettings.m_bShowDialogWizardIntro)
            OisuaTestApp.press(w, "Next >");
        OisuaTestApp.waitForWindow(WizardDialog.class, "Step 2");
        pick(w, "Text Input");
        OisuaTestApp.press(w, "Next >");
        OisuaTestApp.waitForWindow(WizardDialog.class, "Step 3");
        // The text is entered with its quotes, as a string literal.
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText("\"Name\"")).get();
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(f);
        // The dialog lands in the dialogs flow as dialog1, the first dialog of the component.
        assertEquals("dialog1/0", names(m_oComp.getFlowManager().getDialogs()));
    }

    @Test
    public void deleteRemovesTheSelectedBlockAndWhatAConditionHolds() throws Exception
    {
        addCodeBlock(block(INTERVIEW, "Start").getNextArrow(), "number i = 5;");
        addCondition("ADD_CONDITION", block(INTERVIEW, "code1").getNextArrow(), "1 < 2");
        // The second code block goes on the condition's true side and is numbered code2.
        addCodeBlock(((OisufCondBlock)block(INTERVIEW, "condition1")).getTrueArrow(), "number j = 1;");
        assertEquals("code1/0 condition1/1 code2/0 condition1/2 condition1/3",
                     names(m_oComp.getFlowManager().getDialogs()));

        // Deleting the condition removes its begin, else and end items and the code2 it holds, and
        // code1 stays linked to Start.
        select(INTERVIEW, "condition1");
        s_oApp.command("EDIT_DELETE");
        assertEquals("code1/0", names(m_oComp.getFlowManager().getDialogs()));
        assertEquals("code1", block(INTERVIEW, "Start").getNext().getBlockName());

        select(INTERVIEW, "code1");
        s_oApp.command("EDIT_DELETE");
        // Deleting the last block leaves the flow empty.
        assertEquals("", names(m_oComp.getFlowManager().getDialogs()));
    }

    @Test
    public void moveTakesTheSelectedBlockToTheClickedArrow() throws Exception
    {
        addCodeBlock(block(INSTALL_1, "").getNextArrow(), "number i = 5;");
        addCodeBlock(block(INSTALL_1, "code1").getNextArrow(), "number j = 6;");
        select(INSTALL_1, "code2");
        // Move mode takes the selected code2; the click on the arrow after the phase start puts it
        // before code1.
        s_oApp.command("EDIT_MOVE");
        OisuaTestApp.waitFor(clickArrow(block(INSTALL_1, "").getNextArrow()));
        assertEquals("code2/0 code1/0", names(m_oComp.getFlowManager().getInstallPhaseI()));
        // The chart links follow the model: code2 now points on to code1.
        assertEquals("code1", block(INSTALL_1, "code2").getNext().getBlockName());
    }

    @Test
    public void copyPutsRenamedCopiesAtTheClickedArrowsUntilEscape() throws Exception
    {
        addCodeBlock(block(INTERVIEW, "Start").getNextArrow(), "number i = 5;");
        select(INTERVIEW, "code1");
        // Copy mode inserts a separate block at each clicked arrow and names it code11; the copy
        // is a new object, not the original shared.
        s_oApp.command("EDIT_COPY");
        OisuaTestApp.waitFor(clickArrow(block(INTERVIEW, "code1").getNextArrow()));
        OiscuFlow flow = m_oComp.getFlowManager().getDialogs();
        assertEquals("code1/0 code11/0", names(flow));
        assertNotSame(flow.getItemAt(0).getBlock(), flow.getItemAt(1).getBlock());

        // the copy mode lasts, into the flow of another component
        OiscsInstallComponent other = s_oApp.newComponent("otherComp");
        s_oApp.select("Components", "otherComp", "Installation Phases");
        OisuaTestApp.waitFor(clickArrow(block(INTERVIEW, "Start").getNextArrow()));
        assertEquals("code11/0", names(other.getFlowManager().getDialogs()));
        // The first component's flow is not touched by the copy into the other one.
        assertEquals("code1/0 code11/0", names(flow));
        // until Escape ends it
        escape();
        // After Escape the same click adds nothing, so the other flow still holds a single item.
        OisuaTestApp.waitFor(clickArrow(block(INTERVIEW, "Start").getNextArrow()));
        assertEquals("code11/0", names(other.getFlowManager().getDialogs()));
    }

    /** Presses Escape on the chart. */
    private static void escape() throws Exception
    {
        // The key press goes straight to the chart on the event thread and carries no character.
        EventQueue.invokeAndWait(() -> chart().dispatchEvent(
            new KeyEvent(chart(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED)));
    }

    /** Compiles the text in the code editor of a new code block; returns the compiler's messages. */
    private static String[] compile(String sCode) throws Exception
    {
        // This takes the same steps as addCodeBlock up to the editor page. Compile is pressed
        // instead of Finish, and the wizard is then cancelled, so no block is added.
        s_oApp.command("ADD_CODEBLOCK");
        Future<?> f = clickArrow(block(INTERVIEW, "Start").getNextArrow());
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Code Block");
        if (OisuaUISettings.m_bShowCodeBlockIntro)
            OisuaTestApp.press(w, "Next >");
        OisuaTestApp.press(w, "Next >");
        OisuaTestApp.waitForWindow(WizardDialog.class, "Code Editor");
        OisuaTestApp.later(() -> OisuaTestApp.field(w, 0).setText(sCode)).get();
        OisuaTestApp.press(w, "Compile");
        BufferedDialog results = OisuaTestApp.waitForWindow(BufferedDialog.class, "Compilation Results");
        // The messages are read from the results list before Close drops the dialog.
        String[] as = OisuaTestApp.find(results, LWList.class).getItems();
        OisuaTestApp.press(results, "Close");
        OisuaTestApp.press(w, "Cancel");
        OisuaTestApp.waitFor(f);
        return as;
    }

    @Test
    public void codeEditorListsTheErrorsOfItsText() throws Exception
    {
        String[] as = compile("number i = ;");
        // For a parse error the first message says what was encountered, and the last line gives
        // the error and warning counts.
        assertTrue(as[0], as[0].contains("Encountered"));
        assertTrue(as[as.length - 1], as[as.length - 1].startsWith("1 Errors, 0 Warnings"));
        // a string left open fails in the lexer, before the parser
        as = compile("string s = \"abc;");
        // An unclosed string gives a single lexical message and no count line.
        assertEquals(1, as.length);
        assertTrue(as[0], as[0].contains("Lexical Error"));
        // Cancelling after each compile added nothing to the dialogs flow.
        assertEquals("", names(m_oComp.getFlowManager().getDialogs()));
    }

    @Test
    public void doubleClickReopensTheActionWithItsArguments() throws Exception
    {
        // With null the action is saved with group1 as its argument.
        addCopyGroupAction(null);
        Future<?> f = OisuaTestApp.later(() ->
        {
            try
            {
                // A click count of 2 makes this press a double click, which opens the Action
                // Parameters wizard. The task runs through later because that wizard stays open
                // until Finish.
                OisufChartBlock b = block(INSTALL_1, "copyGroup1");
                b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                               MouseEvent.BUTTON1_MASK, 5, 5, 2, false));
            }
            catch (Exception e)
            {
                throw new AssertionError(e);
            }
        });
        WizardDialog w = OisuaTestApp.waitForWindow(WizardDialog.class, "Action Parameters");
        // The wizard opens with the saved argument, group1, already selected.
        assertEquals("group1", OisuaTestApp.find(w, JComboBox.class).getSelectedItem());
        OisuaTestApp.later(() -> OisuaTestApp.find(w, JComboBox.class).setSelectedItem("group2")).get();
        OisuaTestApp.press(w, "Finish");
        OisuaTestApp.waitFor(f);
        OiscfActionWrapper action = (OiscfActionWrapper)m_oComp.getFlowManager().getInstallPhaseI().getItemAt(0).getBlock();
        assertEquals("copyGroup1", action.getBlockName());
        // The first argument's value now names group2.
        String sArg = ((OiscfPropertyValue)action.getArguments().elementAt(0)).getValue().toString();
        assertTrue(sArg, sArg.contains("group2"));
        // the text saved names the group as a string
        assertTrue(action.getTextData(), action.getTextData().contains("\"group2\""));
    }

    @Test
    public void addModeOffersOnlyTheArrowsOfPhasesTheBlockMayGoTo() throws Exception
    {
        // an action never goes into the interview phase, a dialog only there
        s_oApp.command("ADD_ACTION");
        // Each click lands on an arrow where that block may not go, so no editor opens and the
        // Future completes by itself.
        OisuaTestApp.waitFor(clickArrow(block(INTERVIEW, "Start").getNextArrow()));
        s_oApp.command("ADD_DIALOG");
        OisuaTestApp.waitFor(clickArrow(block(INSTALL_1, "").getNextArrow()));
        s_oApp.command("ADD_LOOP");
        OisuaTestApp.waitFor(clickArrow(block(INTERVIEW, "Start").getNextArrow()));
        // The pause gives any window that would open time to show before every window but the main
        // frame is checked as hidden.
        Thread.sleep(300);
        for (java.awt.Window x : java.awt.Window.getWindows())
            assertTrue(x.toString(), x == s_oApp.getFrame() || !x.isShowing());
        // Joining both flows' strings checks that both are empty in a single assertion.
        assertEquals("", names(m_oComp.getFlowManager().getDialogs()) + names(m_oComp.getFlowManager().getInstallPhaseI()));
    }

    @Test
    public void nothingGoesOnTheFalseArrowOfALoop() throws Exception
    {
        // The menu item is checked as enabled before its command runs.
        assertTrue(s_oApp.menuItem("Installation", "Add Loop").isEnabled());
        addCondition("ADD_LOOP", block(INSTALL_1, "").getNextArrow(), "1 < 2");
        s_oApp.command("ADD_COMMENT");
        Future<?> f = clickArrow(((OisufCondBlock)block(INSTALL_1, "loop1")).getFalseArrow());
        // Placing a block on the loop's false arrow is refused through an Alert; OK closes it so
        // the click's Future can finish.
        OisuaTestApp.press(OisuaTestApp.waitForWindow(Alert.class), "OK");
        OisuaTestApp.waitFor(f);
        // The loop keeps only its own begin, else and end items.
        assertEquals("loop1/1 loop1/2 loop1/3", names(m_oComp.getFlowManager().getInstallPhaseI()));
    }

    /** Right-clicks the block and picks the item of the block's popup menu. */
    private static Future<?> popup(String sPhase, String sName, String sItem) throws Exception
    {
        // A button-3 press with the popup-trigger flag set makes the block show its popup menu.
        EventQueue.invokeAndWait(() ->
        {
            try
            {
                OisufChartBlock b = block(sPhase, sName);
                b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                               MouseEvent.BUTTON3_MASK, 5, 5, 1, true));
            }
            catch (Exception e)
            {
                throw new AssertionError(e);
            }
        });
        Container menu = s_oApp.getContainer().getFlowManager().blockPopupMenu.getContent();
        // The menu item is clicked through later because Properties opens a dialog that must be
        // driven before the Future ends.
        return OisuaTestApp.later(OisuaTestApp.button(menu, sItem)::doClick);
    }

    @Test
    public void blockPopupOpensThePropertiesAndDeletes() throws Exception
    {
        s_oApp.command("ADD_COMMENT");
        Future<?> f = clickArrow(block(INTERVIEW, "Start").getNextArrow());
        OisuiEditComment d = OisuaTestApp.waitForWindow(OisuiEditComment.class);
        OisuaTestApp.later(() -> OisuaTestApp.field(d, 1).setText("first")).get();
        OisuaTestApp.press(d, "OK");
        OisuaTestApp.waitFor(f);

        f = popup(INTERVIEW, "comment1", "Properties");
        OisuiEditComment p = OisuaTestApp.waitForWindow(OisuiEditComment.class);
        // Properties reopens the comment editor with the text saved earlier in field 1.
        assertTrue(OisuaTestApp.field(p, 1).getText(), OisuaTestApp.field(p, 1).getText().contains("first"));
        OisuaTestApp.press(p, "Cancel");
        OisuaTestApp.waitFor(f);

        // Delete from the same popup removes the comment, leaving the dialogs flow empty.
        OisuaTestApp.waitFor(popup(INTERVIEW, "comment1", "Delete"));
        assertEquals("", names(m_oComp.getFlowManager().getDialogs()));
    }
}
