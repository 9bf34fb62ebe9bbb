/*
 * Edits how one install component's dependency rules apply under one dependency mode. The panel
 * offers a rule picker, an "ask user" / "decide now" radio pair that is stored in the mode as the
 * rule's ask property, and a four-column spread table of components backed by
 * OisudDepModeDetailDataSource. The constructor builds the fixed layout once in createPage and
 * then calls init(false), which reloads the rule list and rebuilds the grid. Picking a rule stores
 * it in m_oDepRule and calls init(true) to rebuild only the grid. setObject and setDepModeObject
 * reload everything through init(false) and then apply enabling through enableControls.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurDynamicChoiceInputHandler;
import oracle.sysman.ois.oisu.oisur.OisurRadioBtnCellPainter;
import oracle.sysman.ois.oisu.oisur.OisurRadioBtnInputHandler;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurYesNoCellPainter;

public class OisudDepModeDetail
    extends OisurDetailPanel
    implements ItemListener
{
    /**
     * Component whose dependency rules fill the rule picker; init(false) stops early while it is
     * null.
     */
    private OiscsInstallComponent m_oComponent = null;
    private OiscsDepMode m_oDepMode = null;
    private OiscsDepRule m_oDepRule = null;
    /**
     * Candidate components passed to the grid's data source and to validation.
     */
    private OiscuUniqueVector m_oComponents;
    OisurSpreadTable m_oGrid;
    /**
     * Grid body data for the current rule; it also listens to the TYPE column's choice handler, so
     * it is replaced on every init.
     */
    OisudDepModeDetailDataSource m_twoDataSrc;
    OneDDataSource m_oneDataSrc;
    LWChoice m_choiceRule;
    LWLabel m_labRuleType;

    LWCheckbox m_cbAskUser;
    LWCheckbox m_cbDecideNow;
    LWCheckboxGroup m_cbgAsk;
    /**
     * Selects the layout of the rule row in createPage: one row in the wizard, two rows with a
     * type caption otherwise.
     */
    private boolean m_bFromWizard = true;
    EwtContainer m_oGridPanel = null;

    private static final int _GRID_LEFT_BORDER = 20;
    private static final int _GRID_TOP_BORDER = 10;

    EwtContainer m_GeneralPage;
    LWScrollPane m_gridScroll;

    private static final int SELECTED = 0;
    private static final int COMPONENTS = 1;
    private static final int VERSION = 2;
    private static final int TYPE = 3;
    /**
     * Passed to OisurSpreadTable with one entry per column, in SELECTED, COMPONENTS, VERSION, TYPE
     * order.
     */
    private static final boolean[] ENABLE_COLUMNS = {true, false, false, true};
    /**
     * Starting widths for the four grid columns, in the same column order.
     */
    private int[] colSize = {60, 100, 60, 80};

    // Constructor
    public OisudDepModeDetail(OiscsInstallComponent oComponent,
                              OiscsDepMode oDepMode,
                              OiscuUniqueVector oComponents)
    {
        this(oComponent, oDepMode, oComponents, true);
    }

    public OisudDepModeDetail(OiscsInstallComponent oComponent,
                              OiscsDepMode oDepMode,
                              OiscuUniqueVector oComponents,
                              boolean bFromWizard)
    {
        super();

        m_bFromWizard = bFromWizard;

        m_oComponents = oComponents;
        m_oComponent = oComponent;
        m_oDepMode = oDepMode;

        m_oneDataSrc = getColumnHeaderDataSource();

        // create General page
        createPage();

        init(false);

    }

    private void createPage()
    {
        setLayout(new BorderLayout());

        EwtContainer topPanel = new EwtContainer();

        m_choiceRule = new LWChoice();

        m_cbgAsk = new LWCheckboxGroup();
        m_cbAskUser =
                new LWCheckbox(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_ASK_TITLE"),
                               m_cbgAsk, false);
        m_cbDecideNow =
                new LWCheckbox(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DECIDE_NOW_TITLE"),
                               m_cbgAsk, true);

        topPanel.setLayout(new BorderLayout());
        EwtContainer rulePanel = new EwtContainer();
        // Empty until init or a rule pick fills it with the selected rule's type text.
        m_labRuleType = new LWLabel("", 3);

        LWLabel lDepGrpLabel =
            new LWLabel(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TITLE"));

        if (m_bFromWizard)
        {
            rulePanel.setLayout(new GridLayout(1, 3));
            rulePanel.add(lDepGrpLabel);
            rulePanel.add(m_choiceRule);
            rulePanel.add(m_labRuleType);

        }
        else
        {
            LWLabel lDepGrpTypeLabel =
                new LWLabel(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TYPE_TEXT"));

            rulePanel.setLayout(new GridLayout(2, 2));
            rulePanel.add(lDepGrpLabel);
            rulePanel.add(m_choiceRule);
            rulePanel.add(lDepGrpTypeLabel);
            lDepGrpTypeLabel.setToolTipValue(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TYPE_TEXT_TOOLTIP"));
            rulePanel.add(m_labRuleType);
        }
        lDepGrpLabel.setToolTipValue(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TITLE_TOOLTIP"));

        EwtContainer ruleAndAskPanel = new EwtContainer();

        ruleAndAskPanel.setLayout(new GridLayout(3, 1));
        ruleAndAskPanel.add(rulePanel);
        ruleAndAskPanel.add(m_cbAskUser);
        ruleAndAskPanel.add(m_cbDecideNow);

        MultiLineLabel depGrText =
            new MultiLineLabel(WordWrapper.getTextWrapper(),
                               OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TEXT"));

        topPanel.add(BorderLayout.NORTH, depGrText);
        topPanel.add(BorderLayout.CENTER, ruleAndAskPanel);

        add(BorderLayout.NORTH, topPanel);

        m_oGridPanel = new EwtContainer();
        m_oGridPanel.setBorderPainter(new FixedBorderPainter(_GRID_TOP_BORDER, _GRID_LEFT_BORDER, 0,
                                                             0));
        add(BorderLayout.CENTER, m_oGridPanel);
        // Listeners are registered only after every control exists, since itemStateChanged reads
        // the choice and both checkboxes.
        m_choiceRule.addItemListener(this);
        m_cbAskUser.addItemListener(this);
        m_cbDecideNow.addItemListener(this);

    }

    /**
     * bItemSelected true means the caller has already set m_oDepRule from the picker, so the rule
     * list is kept as is; false reloads the list from the component and takes whichever item the
     * picker reports as selected.
     */
    private void init(boolean bItemSelected)
    {
        m_cbgAsk.setSelectedCheckbox(m_cbDecideNow);

        if (!bItemSelected)
        {

            // Without a component or mode, nothing below runs and the grid is left as it was.
            if (m_oComponent == null)
                return;

            if (m_oDepMode == null)
                return;

            // Clears the old names so switching component or mode never leaves stale rules in the
            // picker.
            m_choiceRule.removeAll();

            OiscsDependencies oDeps = m_oComponent.getDependencies();

            int iRuleSize = oDeps.getDepRulesSize();

            for (int i = 0; i < iRuleSize; i++)
            {
                OiscsDepRule oDepRule = oDeps.getDepRuleAt(i);
                m_choiceRule.add(oDepRule.getName());
            }

            OiscsDepRule oDepRule = null;

            // An empty rule list leaves m_oDepRule null, which later disables the ask/decide pair
            // and skips the grid handlers.
            if ((iRuleSize > 0) && (m_choiceRule.getItemCount() > 0))
            {
                String sRuleSelected = m_choiceRule.getItem(m_choiceRule.getSelectedIndex());
                oDepRule = oDeps.getDepRule(sRuleSelected);
            }
            m_oDepRule = oDepRule;
        }

        if (m_oDepRule != null)
        {
            m_labRuleType.setText(OisudDependencyPanel.getTypeString(m_oDepRule.getType()));
        }
        else
        {
            m_labRuleType.setText("");
        }
        // Radio state mirrors the ask property the mode stores under the rule's internal name.
        if ((m_oDepRule != null) && (m_oDepMode != null))
        {
            if (!m_oDepMode.shouldAskDepRuleProperty(m_oDepRule.getInternalName()))
            {
                m_cbgAsk.setSelectedCheckbox(m_cbDecideNow);
            }
            else
                m_cbgAsk.setSelectedCheckbox(m_cbAskUser);
        }
        if (m_choiceRule.getItemCount() > 0)
        {
            m_cbgAsk.setSelectedCheckbox(m_cbgAsk.getSelectedCheckbox());
        }
        else
        {
            m_cbDecideNow.setEnabled(false);
            m_cbAskUser.setEnabled(false);
        }

        // A new data source is built for each rule, so the grid always reflects the current
        // component, mode and rule.
        m_twoDataSrc =
                new OisudDepModeDetailDataSource(m_oComponent, m_oDepMode, m_oDepRule, true,
                                                 m_oComponents, new Frame(),
                                                 4);

        try
        {
            m_oGrid =
                    new OisurSpreadTable(4, m_oneDataSrc,
                                         null, m_twoDataSrc, null, ENABLE_COLUMNS, colSize, null, 80,
                                         true, true, false);
        }

        catch (OiscuTextException ote)
        {
            OiscuDebug.log(ote);
        }
        if (m_oGridPanel != null)
        {
            // Replaces any grid from an earlier init so only one table is shown.
            m_oGridPanel.removeAll();
            m_oGridPanel.setLayout(new GridLayout(1, 1));
            m_oGridPanel.add(m_oGrid);
            m_oGridPanel.repaint();

        }
        m_oGridPanel.validate();
        m_oGrid.validate();

        // Without a rule the grid keeps its default handlers and enableControls is not reached
        // here, which is why setDepModeObject calls it again.
        if (m_oDepRule == null)
            return;

        Grid grid = m_oGrid.getGrid();

        OisurDynamicChoiceInputHandler handler = new OisurDynamicChoiceInputHandler();
        handler.addSelectListener(m_twoDataSrc);

        // Text editing is the default; COMPONENTS and VERSION are then made read-only, and
        // SELECTED starts with a yes/no painter.
        grid.setDefaultInputHandler(TextFieldInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(COMPONENTS, NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(VERSION, NullInputHandler.getCellInputHandler());
        grid.setColumnCellPainter(SELECTED, OisurYesNoCellPainter.getCellPainter());

        // SELECTED editing follows the rule type: type 2 gets radio-button painting and input,
        // type 3 is read-only, and any other type toggles as a boolean.
        if (m_oDepRule != null)
        {
            if (m_oDepRule.getType() == 2)
            {
                grid.setColumnCellPainter(SELECTED, OisurRadioBtnCellPainter.getCellPainter());
                grid.setColumnCellInputHandler(SELECTED,
                                               OisurRadioBtnInputHandler.getCellInputHandler());
            }
            else if (m_oDepRule.getType() == 3)
            {
                grid.setColumnCellInputHandler(SELECTED, NullInputHandler.getCellInputHandler());
            }
            else
                grid.setColumnCellInputHandler(SELECTED, BooleanInputHandler.getCellInputHandler());
        }

        // Choices made in the TYPE column are reported to m_twoDataSrc through the select listener
        // added above.
        grid.setColumnCellInputHandler(TYPE, handler);

        // Imported components are shown but all their controls are disabled.
        if ((m_oComponent != null) && (m_oComponent.isImported()) == true)
        {
            enableControls(false);

        }
        else
            enableControls(true);
    }

    /**
     * Each branch reads the rule currently shown in the picker instead of m_oDepRule, so the mode
     * is updated for the rule the user sees.
     */
    public void itemStateChanged(ItemEvent e)
    {
        if (e.getSource() == m_cbAskUser)
        {

            OiscsDependencies oDeps = m_oComponent.getDependencies();

            int iRuleSize = oDeps.getDepRulesSize();
            OiscsDepRule oDepRule = null;

            if ((iRuleSize > 0) && (m_choiceRule.getItemCount() > 0))
            {
                String sRuleSelected = m_choiceRule.getItem(m_choiceRule.getSelectedIndex());
                oDepRule = oDeps.getDepRule(sRuleSelected);

                if ((oDepRule != null) && (m_oDepMode != null))
                    m_oDepMode.setAskDepRuleProperty(oDepRule.getInternalName(),
                                                     m_cbAskUser.getState());

            }
        }

        if (e.getSource() == m_cbDecideNow)
        {

            OiscsDependencies oDeps = m_oComponent.getDependencies();

            int iRuleSize = oDeps.getDepRulesSize();
            OiscsDepRule oDepRule = null;

            if ((iRuleSize > 0) && (m_choiceRule.getItemCount() > 0))
            {
                String sRuleSelected = m_choiceRule.getItem(m_choiceRule.getSelectedIndex());
                oDepRule = oDeps.getDepRule(sRuleSelected);

                if ((oDepRule != null) && (m_oDepMode != null))
                    m_oDepMode.setAskDepRuleProperty(oDepRule.getInternalName(),
                                                     m_cbAskUser.getState());

            }
        }

        if (e.getSource() == m_choiceRule)
        {

            OiscsDependencies oDeps = m_oComponent.getDependencies();

            int iRuleSize = oDeps.getDepRulesSize();
            OiscsDepRule oDepRule = null;

            if ((iRuleSize > 0) && (m_choiceRule.getItemCount() > 0))
            {
                String sRuleSelected = m_choiceRule.getItem(m_choiceRule.getSelectedIndex());
                oDepRule = oDeps.getDepRule(sRuleSelected);

                if (oDepRule != null)
                {
                    // Type label and radios are updated at once from the mode's stored property
                    // for the newly picked rule.
                    m_labRuleType.setText(OisudDependencyPanel.getTypeString(oDepRule.getType()));
                    if (m_oDepMode != null)
                    {
                        m_cbgAsk.setSelectedCheckbox(m_cbDecideNow);
                        if (m_oDepMode.shouldAskDepRuleProperty(oDepRule.getInternalName()))
                            m_cbgAsk.setSelectedCheckbox(m_cbAskUser);
                        else
                            m_cbgAsk.setSelectedCheckbox(m_cbDecideNow);

                    }

                }
                // init(true) rebuilds only the grid, because reloading the picker would clear the
                // user's choice; it runs only when the rule really changed.
                if (m_oDepRule != oDepRule)
                {
                    m_oDepRule = oDepRule;
                    init(true);
                }
            }
        }
    }

    /**
     * Set the horizontal and vertical separators for a particular grid passed as a param;
     */
    private void setSeparators(Grid grid,
                               Painter painter)
    {
        grid.setHorizontalSeparatorPainter(painter);
        grid.setVerticalSeparatorPainter(painter);
    }

    /**
     * Get the column headers for the grid.
     */
    private OneDDataSource getColumnHeaderDataSource()
    {
        String[] items = new String[4];
        items[0] = OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_HDR_SELECTED");
        items[1] = OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_HDR_COMP");
        items[2] = OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_HDR_VERSION");
        items[3] = OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_HDR_TYPE");

        return new ArrayOneDDataSource(items);
    }

    /**
     * Sets the component and the dependency mode shown by this panel.
     * @param oComponent
     *            {@link OiscsInstallComponent}
     * @param oDepMode
     *            {@link OiscsDepMode}
     */
    public void setObject(Object oComponent,
                          Object oDepMode)
    {
        m_oComponent = (OiscsInstallComponent) oComponent;
        setDepModeObject((OiscsDepMode) oDepMode);
    }

    private void checkForDisablity()
    {
    }

    /**
     * Before enabling, the radios are resynced from the mode, so stale selections from a previous
     * rule do not remain.
     */
    public void enableControls(boolean flag)
    {
        m_cbgAsk.setSelectedCheckbox(m_cbDecideNow);

        if ((m_oDepMode != null) && (m_oDepRule != null))
        {
            if (m_oDepMode.shouldAskDepRuleProperty(m_oDepRule.getInternalName()))
                m_cbgAsk.setSelectedCheckbox(m_cbAskUser);
            else
                m_cbgAsk.setSelectedCheckbox(m_cbDecideNow);
        }

        m_oGrid.getGrid().setEnabled(flag);
        m_oGridPanel.setEnabled(flag);
        m_cbAskUser.setEnabled(flag);
        m_cbDecideNow.setEnabled(flag);

        // Even when enabling, the ask/decide pair stays off with no rule, or with a type 3 rule,
        // whose SELECTED column is also read-only.
        if (flag == true)
        {

            if (m_oDepRule == null)
            {
                m_cbDecideNow.setEnabled(false);
                m_cbAskUser.setEnabled(false);
            }

            if (m_oDepRule != null)
            {
                if (m_oDepRule.getType() == 3)
                {
                    m_cbDecideNow.setEnabled(false);
                    m_cbAskUser.setEnabled(false);
                }
            }
        }

    }

    public void setDepModeObject(OiscsDepMode oDepMode)
    {

        // Changing the mode reloads rules and the grid, then reapplies the enable state so it also
        // holds when init returned before its own enableControls call.
        m_oDepMode = oDepMode;

        init(false);

        if ((m_oComponent != null) && (m_oComponent.isImported()) == true)
        {
            enableControls(false);

        }
        else
            enableControls(true);

    }

    /**
     * Only the ask/decide pair is affected; with an empty rule list the pair keeps its current
     * enabled state.
     */
    public void setPanelEnabled(boolean bEnabled)
    {

        if (m_choiceRule.getItemCount() > 0)
        {
            m_cbAskUser.setEnabled(bEnabled);
            m_cbDecideNow.setEnabled(bEnabled);
        }

        if (bEnabled == true)
        {
            if (m_oDepRule != null)
            {
                if (m_oDepRule.getType() == 3)
                {
                    m_cbDecideNow.setEnabled(false);
                    m_cbAskUser.setEnabled(false);
                }
            }

        }
    }

    public String validateValues()
    {
        // Checking is delegated to the component's dependencies against the candidate components
        // and the current mode, and the resulting string is returned to the caller unchanged.
        return m_oComponent.getDependencies().verifyDepRulesForDepMode(m_oComponents, m_oDepMode);
    }

    public void setGridEnabled()
    {
        // "Ask user" disables the grid panel, while any other selection enables the grid itself.
        if (m_cbgAsk.getSelectedCheckbox() == m_cbAskUser)
            m_oGridPanel.setEnabled(false);
        else
            m_oGrid.setEnabled(true);

    }

}
