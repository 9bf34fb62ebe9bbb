/*
 * Builds and runs a wizard dialog that adds either a single dependency or a named dependency group
 * to an install component. The constructor decides which array slot each page panel takes for the
 * chosen wizard type. createWizard puts the pages into two fixed array sequences around a dynamic
 * middle sequence, then wraps them in a DWizard and a WizardDialog. The class listens to its own
 * wizard. Page changes rewrite the title with a step count over enabled pages, page validation
 * builds and checks the rule kept in m_depRule, and finishing adds that rule's generated
 * constants. The summary page can also walk the wizard back to start another dependency.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;

import oracle.ewt.EwtContainer;
import oracle.ewt.event.Cancelable;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.ewt.wizard.dWizard.SequenceSeries;
import oracle.ewt.wizard.dWizard.WizardSequence;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
 * Serves as both wizard listener and page validator. m_depRule, m_bAddGenConstants and the panel
 * fields are shared state, written during validation and read on finish or continue.
 */
public class OisudDependencyWizard extends EwtContainer implements
        WizardListener, WizardValidateListener
{
    // Instance Variables

    // Wizard types
    public static final int ADD_DEPENDENCY_WIZARD = 0;

    /**
     * Group variant: the group name is collected in the first array and component selection sits
     * alone in the middle array.
     */
    public static final int ADD_DEPENDENCY_GROUP_WIZARD = 1;

    private static final boolean m_bFixedFont = true;

    private OiscsInstallComponent m_oComponent; // Parent Component

    /**
     * Rule being built. It is created on the group-type or group-name page, added to the component
     * on the summary page, read on finish, and set back to null after CONTINUE.
     */
    private OiscsDepRule m_depRule;

    private WizardDialog m_dlg;

    /**
     * Its selected page is what wizardValidatePage and wizardSelectionChanged inspect.
     */
    DWizard m_DWizard;

    OisudDepGroupTypePanel m_oDepGroupTypePanel;

    OisurWizardIntroPage m_oIntroPage; // Contains the Introduction Welcome
                                       // message

    OisudDepCompSelectionPanel m_oDepCompSelectionPanel; // Contains component
                                                         // lists. from which
                                                         // the user can
                                                         // select the dependent
                                                         // components.

    OisudDepGroupSelectionPanel m_oDepGroupSelectionPanel; // Contains list of
                                                           // pre-defined groups
                                                           // & user specified
                                                           // text-box

    OisudDepSummaryPanel m_oDepSummaryPanel; // Contains a summary of the
                                             // dependency group that has been
                                             // chosen.

    OisudDepSummaryPanel m_oOiifmDummyPanel; // Panel of the dummy last page

    /**
     * Three sequences in order: the fixed first array, the dynamic wrapper around the middle
     * array, and the fixed last array.
     */
    WizardSequence[] m_wizSeq;

    /**
     * Slots 0 to 2: intro, then component selection or group name by type, then group type.
     */
    ImageWizardPage[] wizPageArray1;// intro, comp sel || group name, group type

    /**
     * Holds the one page the first array lacks: group name for the dependency wizard, component
     * selection for the group wizard.
     */
    ImageWizardPage[] wizPageArray2;// Group name || Compo List

    /**
     * Summary at slot 0 and a trailing page at slot 1; getPageCount takes the trailing page out of
     * the step total.
     */
    ImageWizardPage[] wizPageArray3; // summary, dummy

    WizardPage m_oWizDummyPage;

    private Frame m_oFrame; // Needed for displaying the progress dialog box.

    private int m_iWizardType; // Indicates what kind of wizard is the class
                               // instantiated for

    // This will adapt on the basis of the values of variable m_iWizardType
    int m_iIntro = 0;

    int m_iCompSel = 1;

    int m_iGroupType = 2;

    int m_iGroupName = 3;

    int m_iSummary = 4;

    int m_iDummy = 5;

    int m_iCurPage = 1;

    /**
     * Cleared on the summary page when canAddDepRule rejects the rule, so finish and CONTINUE skip
     * the generated constants for a rule that was not added.
     */
    private boolean m_bAddGenConstants = true;

    /**
     * Sets the page slots for wizType and builds every panel before createWizard, which places
     * those panels into pages.
     */
    public OisudDependencyWizard(OiscsInstallComponent oComp,
            OiscuUniqueVector oComponents, Frame f, OisuaComponentManager cm,
            int wizType)
    {
        m_oComponent = oComp;

        m_iWizardType = wizType;

        // Example for the dependency wizard: intro and component selection take slots 0 and 1 of
        // the first array, and group type takes slot 2. Group name alone fills the middle array,
        // and summary and trailing page take slots 0 and 1 of the last.
        if (wizType == ADD_DEPENDENCY_WIZARD)
        {
            m_iIntro = 0;
            m_iCompSel = 1;
            m_iGroupType = 2;
            m_iGroupName = 0;
            m_iSummary = 0;
            m_iDummy = 1;
        }
        else if (wizType == ADD_DEPENDENCY_GROUP_WIZARD)
        {
            // The group wizard swaps two roles: group name takes slot 1 of the first array, and
            // component selection moves alone into the middle array.
            m_iIntro = 0;
            m_iGroupName = 1;
            m_iGroupType = 2;
            m_iCompSel = 0;
            m_iSummary = 0;
            m_iDummy = 1;
        }

        // Kept as owner of the wizard dialog and of every alert shown during validation.
        m_oFrame = f;

        // Instantiate the Component Selection subpanel object.
        m_oDepCompSelectionPanel = new OisudDepCompSelectionPanel(f, cm,
                oComponents, oComp, this, true, wizType);

        // Instantiate the Group Type Selection subpanel object.
        m_oDepGroupTypePanel = new OisudDepGroupTypePanel(f, oComp, wizType);

        // Instantiate the Group Selection subpanel object.
        m_oDepGroupSelectionPanel = new OisudDepGroupSelectionPanel(f, oComp,
                this, wizType);

        // Instantiate the Summary Panel object.
        m_oDepSummaryPanel = new OisudDepSummaryPanel(f, this, wizType);
        // A second summary panel backs the trailing page in the last array.
        m_oOiifmDummyPanel = new OisudDepSummaryPanel(f, this, wizType);

        // Create Wizard
        createWizard();

    } // end of constructor

    private void createWizard()
    {
        boolean bShowIntro = true;

        Font dFont = new Font("Dialog", Font.PLAIN, 11);
        // Array sizes match the slots set in the constructor: three, one and two pages.
        m_wizSeq = new WizardSequence[3];
        wizPageArray1 = new ImageWizardPage[3];
        wizPageArray2 = new ImageWizardPage[1];
        wizPageArray3 = new ImageWizardPage[2];

        // Intro Page
        Image image = OisuaApplication.getImage(this, "1860");

        // Whether the intro shows comes from a per-type setting, which wizardValidatePage updates
        // when the user leaves the intro page.
        if (m_iWizardType == ADD_DEPENDENCY_WIZARD)
        {
            bShowIntro = OisuaUISettings.m_bShowDepWizardIntro;
        }
        else
        {
            bShowIntro = OisuaUISettings.m_bShowDepGroupWizardIntro;
        }

        m_oIntroPage = new OisurWizardIntroPage(m_oFrame,
                OisruUIResourceLoader
                        .getString("S_DEPENDENCY_WIZ_INTRODUCTION"),
                bShowIntro);
        m_oIntroPage.setFont(dFont);
        wizPageArray1[m_iIntro] = new ImageWizardPage(m_oIntroPage, image,
                OisruUIResourceLoader.getString("S_DEP_WIZ_INTRO"));
        wizPageArray1[m_iIntro].addWizardValidateListener(this);
        // A disabled intro is skipped by the step numbers from getPageCount and getPageIndex.
        wizPageArray1[m_iIntro].setEnabled(bShowIntro);

        // Component Selection
        m_oDepCompSelectionPanel.setFont(dFont);

        image = OisuaApplication.getImage(this, "1861");

        // Component selection goes into the first or the middle array, whichever matches the slot
        // the constructor chose for this type.
        if (m_iWizardType == ADD_DEPENDENCY_WIZARD)
        {
            wizPageArray1[m_iCompSel] = new ImageWizardPage(
                    m_oDepCompSelectionPanel, image, OisruUIResourceLoader
                            .getString("S_DEP_WIZ_COMP_SEL"));
            wizPageArray1[m_iCompSel].addWizardValidateListener(this);
        }
        else
        {
            wizPageArray2[m_iCompSel] = new ImageWizardPage(
                    m_oDepCompSelectionPanel, image, OisruUIResourceLoader
                            .getString("S_DEP_WIZ_COMP_SEL"));
            wizPageArray2[m_iCompSel].addWizardValidateListener(this);
        }

        // Group Type
        m_oDepGroupTypePanel.setFont(dFont);
        image = OisuaApplication.getImage(this, "1862");
        // Group type is slot 2 of the first array for both wizard types.
        wizPageArray1[m_iGroupType] = new ImageWizardPage(
                m_oDepGroupTypePanel,
                image,
                OisruUIResourceLoader
                        .getString("S_DEP_WIZ_GROUP_TYPE"));
        wizPageArray1[m_iGroupType].addWizardValidateListener(this);

        // Group Selection
        m_oDepGroupSelectionPanel.setFont(dFont);

        image = OisuaApplication.getImage(this, "1863");

        // Group name goes into the first array for the group wizard and into the middle array for
        // the dependency wizard.
        if (m_iWizardType == ADD_DEPENDENCY_GROUP_WIZARD)
        {
            wizPageArray1[m_iGroupName] = new ImageWizardPage(
                    m_oDepGroupSelectionPanel,
                    image,
                    OisruUIResourceLoader
                            .getString("S_DEP_WIZ_GROUP_NAME"));
            wizPageArray1[m_iGroupName].addWizardValidateListener(this);
        }
        else
        {
            wizPageArray2[m_iGroupName] = new ImageWizardPage(
                    m_oDepGroupSelectionPanel,
                    image,
                    OisruUIResourceLoader
                            .getString("S_DEP_WIZ_GROUP_NAME"));
            wizPageArray2[m_iGroupName].addWizardValidateListener(this);
        }

        // Summary
        m_oDepSummaryPanel.setFont(dFont);

        image = OisuaApplication.getImage(this, "1864");

        wizPageArray3[m_iSummary] = new ImageWizardPage(m_oDepSummaryPanel,
                image, OisruUIResourceLoader
                        .getString("S_DEP_WIZ_SUMMARY"));
        wizPageArray3[m_iSummary].addWizardValidateListener(this);

        // Dummy
        m_oOiifmDummyPanel.setFont(dFont);

        image = OisuaApplication.getImage(this, "1864");

        // Unlike every other page, the trailing page gets no validate listener here.
        wizPageArray3[m_iDummy] = new ImageWizardPage(m_oOiifmDummyPanel,
                image, OisruUIResourceLoader
                        .getString("S_DEP_WIZ_DUMMY"));

        m_wizSeq[0] = new ArraySequence(wizPageArray1);

        // Only the middle array is wrapped in the dynamic sequence. What it chooses decides
        // whether getPageCount and getPageIndex count the middle page.
        m_wizSeq[1] = new OisudDepWizDynamicSequence(new ArraySequence(
                wizPageArray2));

        m_wizSeq[2] = new ArraySequence(wizPageArray3);

        // The group wizard always asks for a group name, so its middle sequence is marked named
        // from the start. The dependency wizard sets this later, on the group-type page.
        if (m_iWizardType == ADD_DEPENDENCY_GROUP_WIZARD)
        {
            ((OisudDepWizDynamicSequence) m_wizSeq[1]).setNamedGroupType(true);
        }

        m_DWizard = new DWizard(new SequenceSeries(m_wizSeq));
        m_DWizard.addWizardListener(this);
        m_DWizard.setSize(getPreferredSize());

        m_DWizard.setMustFinish(true);

        m_DWizard.setHelpBook("Swpkg");
        m_DWizard.setHelpTopic("OisudDependencyWizard");
        // Puts the summary panel in its initial state before the dialog first shows.
        m_oDepSummaryPanel.initPage();

        // wizard dialog
        m_dlg = new WizardDialog(m_DWizard, m_oFrame);

        ((OisudDepWizDynamicSequence) m_wizSeq[1]).rechooseSequence();
        // Buttons are refreshed after the middle sequence rechooses, so they match the pages now
        // in the series.
        m_DWizard.enableButtons();

        // The first step is the intro when it shows, otherwise slot 1 of the first array. setTitle
        // uses m_dlg, so this must come after the dialog is created.
        if (bShowIntro == true)
        {
            setTitle(wizPageArray1[0]);
        }
        else
        {
            setTitle(wizPageArray1[1]);
        }
        m_dlg.setPreferredSize(600, 400);

    }

    /**
     * The wizard is run using this method.
     */
    public void runWizard()
    {
        // Shows the dialog, then disposes it and brings the owner frame back to the front.
        m_dlg.runDialog();
        m_dlg.dispose();
        m_oFrame.toFront();
    }

    /**
     * Updates the Label in the title bar.
     */
    private void setTitle(WizardPage page)
    {

        // The title is built as wizard title, step word, 1-based index, the "of" word, total and
        // page label; only the leading title string differs by type. Example: the third of five
        // counted pages gives index 3 and total 5.
        if (m_iWizardType == ADD_DEPENDENCY_WIZARD)
        {
            m_dlg
                    .setTitle(OisruUIResourceLoader
                            .getString("S_DEP_WIZ_TITLE")
                            + OisruUIResourceLoader
                                    .getString("S_WIZ_STEP")
                            + getPageIndex(page)
                            + OisruUIResourceLoader
                                    .getString("S_WIZ_OF")
                            + getPageCount()
                            + OisruUIResourceLoader
                                    .getString("S_WIZ_COLON")
                            + page.getLabel());

        }
        else
        {
            m_dlg
                    .setTitle(OisruUIResourceLoader
                            .getString("S_DEP_GRP_WIZ_TITLE")
                            + OisruUIResourceLoader
                                    .getString("S_WIZ_STEP")
                            + getPageIndex(page)
                            + OisruUIResourceLoader
                                    .getString("S_WIZ_OF")
                            + getPageCount()
                            + OisruUIResourceLoader
                                    .getString("S_WIZ_COLON")
                            + page.getLabel());

        }
    }

    /**
     * Returns the number of pages maintained by this wizard dialog, not
     * counting an enabled dummy page.
     */

    private int getPageCount()
    {
        // Sums enabled pages across the three arrays, counting the middle array only when the
        // dynamic sequence, after rechoosing, picks an ArraySequence. Example: dependency wizard,
        // intro shown, middle chosen gives 3 + 1 + 2 = 6, less 1 for the enabled trailing page, so
        // 5. With the intro hidden and the middle left out it gives 2 + 2 - 1 = 3.
        int nPage = 0;

        ((OisudDepWizDynamicSequence) m_wizSeq[1]).rechooseSequence();

        for (int i = 0; i < wizPageArray1.length; i++)
        {
            if (wizPageArray1[i].isEnabled() == true)
                nPage++;
        }

        if (((OisudDepWizDynamicSequence) m_wizSeq[1]).chooseSequence() instanceof ArraySequence)
        {
            for (int i = 0; i < wizPageArray2.length; i++)
            {
                if (wizPageArray2[i].isEnabled() == true)
                    nPage++;
            }
        }

        for (int i = 0; i < wizPageArray3.length; i++)
        {
            if (wizPageArray3[i].isEnabled() == true)
                nPage++;
        }

        // The trailing page was already counted in the loop above, so it is taken back out here.
        if (wizPageArray3[m_iDummy].isEnabled())
        {
            nPage -= 1;
        }

        return nPage;
    }

    /**
     * Walks the pages in the same order and under the same rules as getPageCount. It adds one for
     * each enabled page before testing identity, so the result is 1-based. A disabled page gets
     * the number of the last enabled page before it. A page not found yields the count of enabled
     * pages, trailing page included. Example: intro disabled and group-type page asked gives 2.
     */
    private int getPageIndex(WizardPage p)
    {
        int nPage = 0;

        ((OisudDepWizDynamicSequence) m_wizSeq[1]).rechooseSequence();

        for (int i = 0; i < wizPageArray1.length; i++)
        {
            if (wizPageArray1[i].isEnabled() == true)
                nPage++;
            if (wizPageArray1[i] == p)
                return nPage;

        }

        if (((OisudDepWizDynamicSequence) m_wizSeq[1]).chooseSequence() instanceof ArraySequence)
        {
            for (int i = 0; i < wizPageArray2.length; i++)
            {
                if (wizPageArray2[i].isEnabled() == true)
                    nPage++;
                if (wizPageArray2[i] == p)
                    return nPage;

            }
        }

        for (int i = 0; i < wizPageArray3.length; i++)
        {
            if (wizPageArray3[i].isEnabled() == true)
                nPage++;
            if (wizPageArray3[i] == p)
                return nPage;

        }

        return nPage;
    }

    /**
     * Refreshes the dialog title so the step number and total fit the newly selected page.
     */
    public void wizardSelectionChanged(final WizardEvent e)
    {
        WizardPage page = m_DWizard.getSelectedPage();

        String sTitle = page.getLabel();

        String sEmpty = new String("");

        setTitle(m_DWizard.getSelectedPage());

    }

    public void wizardCanceled(final WizardEvent e)
    {

    }

    /**
     * Adds the rule's generated constants, unless the summary page found that the rule could not
     * be added, then refreshes the constants node if it is expanded. A text error is logged and
     * shown in an alert; the rule added on the summary page is left in place.
     */
    public void wizardFinished(final WizardEvent e)
    {
        // When the component has a non-empty string stored as Generated
        // Constant text.

        if (m_depRule != null)
        {
            if (m_bAddGenConstants == true)
            {
                try
                {
                    m_depRule.addGeneratedConstant();

                    OisuaTreeManager oTreeMgr = OisuaTreeManager
                            .getTreeManager();
                    oTreeMgr
                            .refreshNodeForCurrCompIfExpanded("constLabel");
                }
                catch (OiscuTextException Excep)
                {
                    OiscuDebug.log(Excep.getMessage());
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert
                            .displayProgressMessage(
                                    Excep.getMessage(),
                                    OisruUIResourceLoader
                                            .getString("S_ERROR"),
                                    0,
                                    1);

                }
            }
        }

    }

    public void wizardApplyState(final WizardEvent e)
    {

    }

    /**
     * The data entered within the wizard is validated using this method.
     * 
     * @param e
     *            WizardEvent.
     */

    public void wizardValidatePage(final WizardEvent e)
    {
        // Only events with ID 2000 are validated; any other event returns at once.
        if (e.getID() != 2000)
        {
            return;
        }

        // Pages are told apart by comparing the selected page's label with the same resource
        // strings used to build them, so these labels must stay distinct.
        WizardPage page = m_DWizard.getSelectedPage();

        if (page.getLabel().equals(
                OisruUIResourceLoader
                        .getString("S_DEP_WIZ_INTRO")))
        {
            // Saves the show-again choice into the per-type setting that createWizard reads the
            // next time the wizard is built.
            if (m_iWizardType == ADD_DEPENDENCY_WIZARD)
            {
                OisuaUISettings.m_bShowDepWizardIntro = m_oIntroPage
                        .isShowAgain();
            }
            else
            {
                OisuaUISettings.m_bShowDepGroupWizardIntro = m_oIntroPage
                        .isShowAgain();
            }
        }

        if (page.getLabel().equals(
                OisruUIResourceLoader
                        .getString("S_DEP_WIZ_GROUP_NAME")))
        {
            // Dependency wizard: an empty name brings an alert and a cancel, which keeps the user
            // on this page with focus on the name panel.
            if (m_iWizardType == ADD_DEPENDENCY_WIZARD)
            {
                // if there is no text was given
                if (m_oDepGroupSelectionPanel.isDepGroupNameSpecified() == false)
                {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(OisruUIResourceLoader
                            .getString("S_NO_DEP_GROUP_SPECIFIED"),
                            OisruUIResourceLoader
                                    .getString("S_ERROR"),
                            0, 1);
                    oAlert.dispose();
                    oAlert = null;
                    ((Cancelable) e).cancel();
                    m_oDepGroupSelectionPanel.requestFocus();
                }
                // if the we have a valid dependency-group name
                else
                {
                    // For a non-zero group type, the rule is created from the entered name. A null
                    // rule cancels the move, and the component panel is handed the rule in either
                    // case.
                    if (m_oDepGroupTypePanel.getSelectedItem() != 0)
                    {
                        m_depRule = m_oDepGroupSelectionPanel.createObject();

                        if (m_depRule == null)
                        {
                            ((Cancelable) e).cancel();
                            m_oDepGroupSelectionPanel.requestFocus();
                        }
                        m_oDepCompSelectionPanel.setObject(m_oComponent,
                                m_depRule, true);

                    }
                }
            }
            else
            {
                // if there is no text was given
                if (m_oDepGroupSelectionPanel.isDepGroupNameSpecified() == false)
                {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(OisruUIResourceLoader
                            .getString("S_NO_DEP_GROUP_SPECIFIED"),
                            OisruUIResourceLoader
                                    .getString("S_ERROR"),
                            0, 1);
                    oAlert.dispose();
                    oAlert = null;
                    ((Cancelable) e).cancel();
                    m_oDepGroupSelectionPanel.requestFocus();
                } // end of -> if no text was given
                else
                {
                    // Group wizard: a name already used by a rule on this component is refused
                    // with an alert. Otherwise the component panel gets the current rule.
                    OiscsDependencies deps = m_oComponent.getDependencies();

                    String sGroupName = m_oDepGroupSelectionPanel
                            .getDepGroupName();

                    // A null dependency set counts as no name clash.
                    if (deps != null && deps.getDepRule(sGroupName) != null)
                    {
                        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                        oAlert
                                .displayProgressMessage(
                                        OisrbResourceLoader
                                                .getString("S_DEPRULE_ALREADY_PRESENT"),
                                        OisruUIResourceLoader
                                                .getString("S_ERROR"),
                                        0,
                                        1);
                        oAlert.dispose();
                        oAlert = null;
                        ((Cancelable) e).cancel();
                        m_oDepGroupSelectionPanel.requestFocus();
                    } // text was given but the group already exists
                    else
                    {
                        m_oDepCompSelectionPanel.setObject(m_oComponent,
                                m_depRule, true);
                    }
                }
            }
        }

        if (page.getLabel().equals(
                OisruUIResourceLoader
                        .getString("S_DEP_WIZ_GROUP_TYPE")))
        {
            // Type 0 marks the middle sequence unnamed and creates the rule at once. Any other
            // type marks it named and fills the group list shown on the group-name page.
            if (m_iWizardType == ADD_DEPENDENCY_WIZARD)
            {
                if (m_oDepGroupTypePanel.getSelectedItem() == 0)
                {
                    ((OisudDepWizDynamicSequence) m_wizSeq[1])
                            .setNamedGroupType(false);
                }
                else
                {
                    ((OisudDepWizDynamicSequence) m_wizSeq[1])
                            .setNamedGroupType(true);
                }

                if (m_oDepGroupTypePanel.getSelectedItem() == 0)
                {
                    m_depRule = m_oDepGroupSelectionPanel.createObject();
                    m_oDepCompSelectionPanel.setObject(m_oComponent, m_depRule,
                            true);

                    ((OisudDepWizDynamicSequence) m_wizSeq[1])
                            .rechooseSequence();
                    // Rechoosing and enabling buttons after setNamedGroupType makes the series and
                    // buttons reflect the new type before the wizard moves on.
                    m_DWizard.enableButtons();
                }
                else
                {
                    ((OisudDepWizDynamicSequence) m_wizSeq[1])
                            .rechooseSequence();
                    m_DWizard.enableButtons();

                    m_oDepGroupSelectionPanel.addGroupsToList();

                }
            }

            // Group wizard: for a non-zero type the rule is created here, with the same null
            // handling as on the group-name page.
            if (m_iWizardType == ADD_DEPENDENCY_GROUP_WIZARD)
            {
                if (m_oDepGroupTypePanel.getSelectedItem() != 0)
                {
                    m_depRule = m_oDepGroupSelectionPanel.createObject();

                    if (m_depRule == null)
                    {
                        ((Cancelable) e).cancel();
                        m_oDepGroupSelectionPanel.requestFocus();
                    }
                    m_oDepCompSelectionPanel.setObject(m_oComponent, m_depRule,
                            true);
                }

            }

        } // end of -> If (page.getLabel() ...

        if (page.getLabel().equals(
                OisruUIResourceLoader
                        .getString("S_DEP_WIZ_COMP_SEL")))
        {
        }

        if (page.getLabel().equals(
                OisruUIResourceLoader
                        .getString("S_DEP_WIZ_SUMMARY")))
        {
            // Reset the flag. It is cleared when the dep-rule cannot be
            // added, so that the generated constants are skipped.
            m_bAddGenConstants = true;

            OiscsDependencies deps;

            try
            {
                deps = m_oComponent.getDependencies();

                // With no rule built yet, nothing is added and validation goes straight to the
                // CONTINUE check.
                if (m_depRule != null)
                {
                    // An empty string from canAddDepRule means the rule may be added. It is added
                    // first, and then the component panel writes its values. If that returns -1,
                    // the rule is removed again, the move is canceled, and focus stays on the
                    // summary.
                    if (deps.canAddDepRule(m_depRule).equals("") == true)
                    {
                        deps.addDepRule(m_depRule);

                        if ((m_oDepCompSelectionPanel.setValues()) == -1)
                        {
                            try
                            {
                                // An index error during removal is only logged; the cancel still
                                // follows.
                                deps.removeDepRule(m_depRule);
                            }
                            catch (ArrayIndexOutOfBoundsException excp)
                            {
                                OiscuDebug.log(excp);
                            }

                            ((Cancelable) e).cancel();
                            m_oDepSummaryPanel.requestFocus();
                            return;
                        }
                    }
                    else
                    {
                        // Set the values and set the flag, that we
                        // should not do the addition of constants when the
                        // finish button is pressed.
                        if ((m_oDepCompSelectionPanel.setValues()) == -1)
                        {
                            ((Cancelable) e).cancel();
                            m_oDepSummaryPanel.requestFocus();
                            return;
                        }
                        else
                        {
                            m_bAddGenConstants = false;
                        }
                    }
                }
            }
            catch (OiscuCannotAddException exp)
            {

                // When adding the rule raises this exception it is only logged. The page is not
                // canceled, and validation goes on to the CONTINUE check.
                OiscuDebug.log(exp);
            }

            // CONTINUE starts another dependency. The current rule's constants are added now,
            // every panel is reset, and the wizard is walked back to its start.
            if (m_oDepSummaryPanel.getSelection() == OisudDepSummaryPanel.CONTINUE)
            {
                // Adds constants now, as wizardFinished would, because the rule is about to be
                // dropped and the wizard restarted.
                if (m_depRule != null)
                {
                    if (m_bAddGenConstants == true)
                    {
                        try
                        {
                            m_depRule.addGeneratedConstant();

                            OisuaTreeManager oTreeMgr = OisuaTreeManager
                                    .getTreeManager();
                            oTreeMgr
                                    .refreshNodeForCurrCompIfExpanded("constLabel");
                        }
                        catch (OiscuTextException Excep)
                        {
                            OiscuDebug.log(Excep.getMessage());
                            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                            oAlert
                                    .displayProgressMessage(
                                            Excep.getMessage(),
                                            OisruUIResourceLoader
                                                    .getString("S_ERROR"),
                                            0,
                                            1);

                        }
                    }
                }
                // Panels return to their initial state and the rule is dropped, so the next pass
                // must create a new one.
                initializeAllPages();
                m_depRule = null;

                // Restart the wizard from the first page
                wizPageArray1[m_iIntro].setEnabled(true);

                // The count is taken once, after the intro is re-enabled. The wizard then steps
                // back that many times toward its first page.
                for (int i = getPageCount(); i != 0; i--)
                {
                    m_DWizard.goBackwards();
                }
            }

        }
    }

    /**
     * Resets the four working panels; the trailing page's panel is not reset here.
     */
    void initializeAllPages()
    {
        m_oDepCompSelectionPanel.initPage();
        m_oDepGroupTypePanel.initPage();
        m_oDepGroupSelectionPanel.initPage();
        m_oDepSummaryPanel.initPage();

    }

    /**
     * Returns the rule being built: null before it is created and again after CONTINUE.
     */
    public OiscsDepRule getObject()
    {
        return m_depRule;
    }

    /**
     * Returns the page at the summary slot of the last array, which is the page built on
     * m_oDepSummaryPanel.
     */
    public WizardPage getDummyPage()
    {
        return wizPageArray3[m_iSummary];
    }

} // end of class OisudDependencyWizard
