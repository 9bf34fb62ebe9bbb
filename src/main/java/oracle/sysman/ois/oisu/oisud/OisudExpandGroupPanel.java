/*
 * Shows, for one install component, a chooser of its dependency rules by name, a label with the
 * selected rule's type and a checkbox for whether that rule is open in a dependency mode. The
 * constructor builds the controls and fills them from the component through initControls.
 * setObject and setDepMode swap the component or mode and refill the controls. User events arrive
 * at itemStateChanged: picking a rule reloads its type and expand state, and toggling the checkbox
 * writes the state straight into the mode. The selected rule is held in m_oDepRule and shared by
 * every read and write of the mode.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;

public class OisudExpandGroupPanel extends OisurDetailPanel
                                   implements ItemListener

{
    /**
     * Visual components
     */
    int m_iWizardType;
    MultiLineLabel m_textExpandGroup;
    LWCheckbox     m_expand;
    LWLabel        m_labRuleType;
    LWChoice       m_choiceRule;
    /**
     * Chooses the rule row layout in addControls: one row of three cells when true, or two rows of
     * two cells with an extra type caption when false.
     */
    boolean        m_bFromWizard = true;

    /**
     * Objects needed to work
     */

    private Frame               m_parentFrame     = null;
    /**
     * Rule currently shown; null when the component has no rules or none was resolved.
     * setExpandState and setValues write to the mode only while this is set.
     */
    private OiscsDepRule        m_oDepRule        = null;
    private OiscsInstallComponent m_oComponent;
    private OiscsDepMode        m_oDepMode        = null;
    /**
     * Taken from m_oComponent; keeps its old value when setObject is given a null component.
     */
    private OiscsDependencies   m_oDependencies   = null;
    public  boolean             m_wizard          = true;

    /**
     * Dependencies are read only when comp is not null. addControls must run last, since
     * initControls reads the stored component, mode and wizard flag.
     */
    public OisudExpandGroupPanel(Frame parentFrame, OiscsInstallComponent comp, OiscsDepMode oDepMode, boolean wizard)
    {
      m_parentFrame = parentFrame;
      m_oComponent = comp;
      m_oDepMode = oDepMode;
      if (m_oComponent != null)
        m_oDependencies = m_oComponent.getDependencies();
      m_bFromWizard = wizard;
      addControls();
    }

    /**
     * Defaults to the wizard layout.
     */
    public OisudExpandGroupPanel(Frame parentFrame, OiscsInstallComponent comp, OiscsDepMode oDepMode)
    {
      this(parentFrame,comp,oDepMode,true);
    }


    private void addControls()
    {
      setLayout(new BorderLayout(5,5));

      m_textExpandGroup = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                             OisruUIResourceLoader.getString("S_TEXT_EXPAND_GROUP"));
      m_expand = new LWCheckbox(OisruUIResourceLoader.getString("S_DEP_LABEL_EXPAND"), true);

      EwtContainer topPanel  = new EwtContainer();
      topPanel.setLayout(new BorderLayout(5,5));
      EwtContainer rulePanel = new EwtContainer();
      m_labRuleType = new LWLabel("",3);
      m_choiceRule  = new LWChoice();
      LWLabel lDepGrpLabel = new LWLabel(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TITLE"));
      if (m_bFromWizard)
      {
        rulePanel.setLayout(new GridLayout(1,3));
        rulePanel.add(lDepGrpLabel);
        rulePanel.add(m_choiceRule);
        rulePanel.add(m_labRuleType);
      }
      else
      {
        LWLabel lDepGrpTypeLabel = new LWLabel(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TYPE_TEXT"));
        rulePanel.setLayout(new GridLayout(2,2));
        rulePanel.add(lDepGrpLabel);
        rulePanel.add(m_choiceRule);
        rulePanel.add(lDepGrpTypeLabel);
        lDepGrpTypeLabel.setToolTipValue(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TYPE_TEXT_TOOLTIP"));
        rulePanel.add(m_labRuleType);
      }
      lDepGrpLabel.setToolTipValue(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_DEP_GR_TITLE_TOOLTIP"));
      topPanel.add("North", m_textExpandGroup);

      topPanel.add("South", rulePanel);
      add("North", topPanel);
      add("South", m_expand);
      // Both controls report to itemStateChanged, which tells them apart by source.
      m_choiceRule.addItemListener(this);
      m_expand.addItemListener(this);

      // Set up the fields based on the current state of all the data objects
      initControls(false);
    }

    /**
     * With false, rebuilds the choice from the dependencies and resolves whatever rule the choice
     * reports as selected; with true, it skips the rebuild and only refreshes the label and
     * checkbox from the current rule. It returns early, leaving every control untouched, when no
     * component is set.
     */
    private void initControls(boolean bItemSelected)
    {

     if (bItemSelected == false)
     {
        if (m_oComponent == null)
          return;

        m_choiceRule.removeAll();
        int iRuleSize = m_oDependencies.getDepRulesSize();
        for (int i=0; i < iRuleSize; i++)
        {
          OiscsDepRule oDepRule = m_oDependencies.getDepRuleAt(i);
          m_choiceRule.add(oDepRule.getName());
        }
        // The rule is looked up by name rather than by index, since the choice holds only names.
        if (iRuleSize > 0 && m_choiceRule.getItemCount() > 0 )
        {
          String sRuleSelected = m_choiceRule.getSelectedItem();
          m_oDepRule = m_oDependencies.getDepRule(sRuleSelected);
        }
        else
          m_oDepRule = null;

      }

      if (m_oDepRule == null)
      {
        if (OiscuDebug.s_debug)
          OiscuDebug.log("DepRule is Null");
      }
      if (m_oDepMode == null)
      {
        if (OiscuDebug.s_debug)
          OiscuDebug.log("DepMode is Null");
      }

      // Example: for a rule whose internal name the mode lists as open, the box is checked.
      // Without a rule or a mode, the label is cleared, and the box is checked when the choice has
      // items, otherwise disabled.
      if (m_oDepRule != null && m_oDepMode != null )
      {
        m_labRuleType.setText(OisudDependencyPanel.getTypeString(m_oDepRule.getType()));
        m_expand.setState(m_oDepMode.isOpenDepRule(m_oDepRule.getInternalName()));
      }
      else
      {
        m_labRuleType.setText("");
        if (m_choiceRule.getItemCount() > 0)
        {
          m_expand.setState(true);
        }
        else
          m_expand.setEnabled(false);
      }
      // Runs after the state is set, so an imported component ends with the checkbox disabled.
      enableControls(true);
    }

    /**
     * The import check comes after the general flag, so it wins: an imported component keeps the
     * checkbox disabled even when flag is true, while the rule choice still follows flag.
     */
    public void enableControls(boolean flag)
    {
     m_expand.setEnabled(flag);
     m_choiceRule.setEnabled(flag);

      // imported components cannot change their expand state
      if (m_oComponent != null && m_oComponent.isImported())
      {
        m_expand.setEnabled(false);
      }
    }


    /**
     * Both checks run independently, and a source matching neither control is ignored.
     */
    public void itemStateChanged(ItemEvent e)
    {
      if (e.getSource() == m_choiceRule)
      {
        setRuleState();
      }
      if (e.getSource() == m_expand)
      {
        setExpandState();
      }
    }

    /**
     * Does nothing until both a mode and a resolved rule exist, so toggling with no rules changes
     * no data.
     */
    private void setExpandState()
    {
      if (m_oDepMode != null && m_oDepRule != null)
        m_oDepMode.setOpenDepRule(m_oDepRule.getInternalName(), m_expand.getState());
    }

    /**
     * Unlike initControls, this keeps the choice's items and only resolves the newly selected
     * name. With no mode, the label updates but the checkbox keeps its previous state.
     */
    private void setRuleState()
    {
      if (m_oDependencies == null)
        return;
      int iRuleSize = m_oDependencies.getDepRulesSize();
      if (iRuleSize > 0 && m_choiceRule.getItemCount() > 0 )
      {
        String sRuleSelected = m_choiceRule.getSelectedItem();
        m_oDepRule = m_oDependencies.getDepRule(sRuleSelected);
        m_labRuleType.setText(OisudDependencyPanel.getTypeString(m_oDepRule.getType()));
        if (m_oDepMode != null)
          m_expand.setState(m_oDepMode.isOpenDepRule(m_oDepRule.getInternalName()));
      }

    }

    /**
     * A null component keeps the previous dependencies, and initControls then returns early,
     * leaving the controls as they were.
     */
    public void setObject(OiscsInstallComponent oComp, OiscsDepMode oDepMode)
    {
       m_oComponent = oComp;
      if (m_oComponent != null)
        m_oDependencies = m_oComponent.getDependencies();
      m_oDepMode = oDepMode;
      initControls(false);

    }

    /**
     * Keeps the component but refills the choice, so the selection moves to whatever rule the
     * choice reports after refilling.
     */
    public void setDepMode(OiscsDepMode oDepMode)
    {
      m_oDepMode = oDepMode;
      initControls(false);
    }

    /**
     * Always reports success, because this panel checks nothing.
     */
    public int validateFields()
    {
        return 0;
    }

    /**
     * Copies the expand state of the selected rule into the dependency mode.
     */
    public void setValues()
    {
        if (m_oDepRule != null && m_oDepMode != null)
          m_oDepMode.setOpenDepRule(m_oDepRule.getInternalName(), m_expand.getState());
    }
}
