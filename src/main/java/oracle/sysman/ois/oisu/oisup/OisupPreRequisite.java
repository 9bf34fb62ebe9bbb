/*
 * Builds a wizard panel that edits how a post-install configuration tool is launched. The panel
 * sets whether the tool runs at install and, if it does, whether it always launches, leaves the
 * choice to the user, or launches when a chosen variable is true. The constructor lays out the
 * widgets once through onCreatePage. setObject then binds an install component and a post-install
 * tool, and initializePage copies the tool's settings into the widgets. User changes go through
 * itemStateChanged to checkRadio and checkAccessories, which write the launch mode and condition
 * variable back into the bound tool and notify the optional tab manager and parent wizard.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisui.OisuiVariableManager;
import oracle.sysman.ois.oisu.oisur.OisurDetailPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

public class OisupPreRequisite extends OisurDetailPanel
                     implements ItemListener, ActionListener
{


  /**
   * Launch modes passed to setAutoLaunch and read from getAutoLaunch. Radio box 0 maps to
   * AUTO_LAUNCH, box 1 to USER_DECIDES and box 2 to AUTO_LAUNCH_ON_CONDITION, both in
   * initializePage and in checkRadio.
   */
  public static final int USER_DECIDES = 0;
  public static final int AUTO_LAUNCH = 1;
  public static final int AUTO_LAUNCH_ON_CONDITION = 2;
  public static final int DONT_ADD_TO_LAUNCH_PAD = 3;


  private static final int _MESSAGE_LEFT_BORDER = 3;
  private static final int _MESSAGE_BOTTOM_BORDER = 3;
  private static final int _MESSAGE_EDIT_DELTA = 5;

  private Frame m_oFrame; // needed for the add var button
  private OisupSelectedToolTab  tabMgr = null;
  private LWCheckboxGroup           m_cbgGroup;
  /**
   * The three radio boxes share m_cbgGroup, so at most one is selected; only indexes 0 to 2 are
   * filled.
   */
  private LWCheckbox[]              m_cbLanches = new LWCheckbox[4];
  private LWChoice                  m_oVariableList;
  /**
   * When checked, the bound tool gets setInvokeAtInstall(false), so the box's state is the inverse
   * of getInvokeAtInstall.
   */
  private LWCheckbox                m_cbInvokeAtInstall;

  private LWLabel m_autoLaunchIfLabel;
  private int m_errData = 0;
  private ScrollBox   m_scrolldesc;

  private OiscsPostInstallTool m_oPostInstall;
  private OiscsInstallComponent m_oComponent = null;
  private PushButton              m_btnAddVariable;
  /**
   * Optional; when set, checkRadio tells it whether the post-install page should be enabled.
   */
  private OisupConfigToolWiz      m_oParentWiz = null;


  /**
   * m_oPostInstall is still null here, so initializePage takes its default branch. The item
   * handlers write to m_oPostInstall, so setObject has to bind a tool before the user changes
   * anything.
   */
  public OisupPreRequisite(Frame f, OiscsInstallComponent oi)
  {
    m_oFrame = f;

    m_oComponent = oi;
    onCreatePage();
    initializePage();

  }
  /**
   * The stored manager is told through updatePostRequPageStatus after every launch-option change.
   */
  public void setRadioButtonListener(OisupSelectedToolTab tb)
  {
    tabMgr = tb;
  }
  /**
   * Copies the bound tool's state into the widgets. With no tool bound, radio box 0 is selected
   * and the variable list and add button are disabled.
   */
  protected void initializePage()
  {
    if (m_oPostInstall!=null)
    {
      fillListWithVars();
      // Defaults the choice to the last variable, so a selection exists even when the tool names
      // no condition variable.
      if (m_oVariableList.getItemCount() >0 )
        m_oVariableList.select(m_oVariableList.getItemCount()-1);

      // Not invoking at install checks the box and disables every launch option.
      if (!m_oPostInstall.getInvokeAtInstall())
      {
        m_cbInvokeAtInstall.setState(true);
        enableControls(false);
        m_oVariableList.setEnabled(false);
        m_btnAddVariable.setEnabled(false);

      }
      else
      {
        m_cbInvokeAtInstall.setState(false);
        enableControls(true);
        if (m_oPostInstall.getAutoLaunch() == USER_DECIDES)
         {
          m_cbLanches[1].setState(true);
          m_oVariableList.setEnabled(false);
          m_btnAddVariable.setEnabled(false);
         }
        else if ( m_oPostInstall.getAutoLaunch() == AUTO_LAUNCH)
         {
          m_cbLanches[0].setState(true);
          m_oVariableList.setEnabled(false);
          m_btnAddVariable.setEnabled(false);
         }
       else if (m_oPostInstall.getAutoLaunch() == AUTO_LAUNCH_ON_CONDITION)
         {
          m_oVariableList.setEnabled(true);
          fillListWithVars();
          m_btnAddVariable.setEnabled(true);
          m_cbLanches[2].setState(true);

          // Overrides the last-item default with the tool's stored variable, matched by name.
          if (m_oPostInstall.getAutoLaunchVariable() != null)
           m_oVariableList.select(m_oPostInstall.getAutoLaunchVariable().getName());

         }
    }
    }
    else
    {
      m_cbLanches[0].setState(true);
      m_oVariableList.setEnabled(false);
      m_btnAddVariable.setEnabled(false);
    }


  }
  /**
   * Clears and rebuilds the choice list from all of the component's variables; with a null
   * component the list stays empty.
   */
  private void fillListWithVars()
  {
    m_oVariableList.removeAll();
    if ( m_oComponent != null )
    {
      OiscuUniqueVector vars = m_oComponent.getIdentifierManager().getAllVariables();

      for ( int i = 0 ; i < vars.size() ; i++ )
      {
        OiscsVariable variable = (OiscsVariable) vars.elementAt(i) ;
        // only user variables can be used as launch conditions
        if (variable.getType() == 3)
         m_oVariableList.addItem(variable.getName());
      }
    }
  }
  protected void onCreatePage( )
  {
    String sUserDecides = OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_ONEXIT");
    String sAlwaysLaunch = OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_ALWAYS_LAUNCH");
    // The trailing space here and the leading space on the next line pad the text on either side
    // of the variable list, which sits between the two labels in autoLaunchPanelIF.
    String sAutoLaunchIF = OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_AUTO_LAUNCH_IF")+" ";
    String sAutoLaunchIF_TRUE = " "+OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_AUTO_LAUNCH_IS_TRUE");
    String sInvokeAtInstall;

    sInvokeAtInstall = OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_INSTALL_INVOKE");
    setLayout(new BorderLayout(5,5));
    //
    // Create the sub panel
    //
    FixedBorderPainter tenPixelMargin = new FixedBorderPainter(10,10,10,10);
    EwtContainer       controlsPanel = new EwtContainer();
    controlsPanel.setLayout(new BorderLayout(5, 5));

    EwtContainer mainPanel = new EwtContainer();
    mainPanel.setLayout(new BorderLayout(10, 10));

    m_cbInvokeAtInstall = new LWCheckbox(sInvokeAtInstall);
    m_cbInvokeAtInstall.addItemListener(this);



    m_cbgGroup = new LWCheckboxGroup();
    // Box 0 starts selected, so the group has a selection from the start.
    m_cbLanches[0] = new LWCheckbox(sUserDecides, m_cbgGroup, true);
    m_cbLanches[1] = new LWCheckbox(sAlwaysLaunch, m_cbgGroup, false);
    m_cbLanches[2] = new LWCheckbox(sAutoLaunchIF, m_cbgGroup, false);

    m_cbLanches[0].addItemListener(this);
    m_cbLanches[1].addItemListener(this);
    m_cbLanches[2].addItemListener(this);

    m_btnAddVariable = OisurUIWidgetFactory.getButton(
                                 "S_CONFIGURATION_TOOL_PRE_REQUISITE_BUTTON_LABEL"
                                , (OisurUIWidgetFactory.BUTTON_LEFTMOST|OisurUIWidgetFactory.BUTTON_RIGHTMOST));
    m_btnAddVariable.addActionListener(this);

    EwtContainer pnlVarButton = new EwtContainer();
    pnlVarButton.setLayout( new FlowLayout(FlowLayout.LEFT, 30, 5));
    pnlVarButton.add(m_btnAddVariable);

    EwtContainer buttonPanel = new EwtContainer();
         buttonPanel.setLayout (new BorderLayout());
    buttonPanel.add("North", pnlVarButton);

    m_oVariableList = new LWChoice();
    fillListWithVars();
    m_oVariableList.addItemListener(this);

    EwtContainer autoLaunchPanelIF = new EwtContainer();
    autoLaunchPanelIF.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
    autoLaunchPanelIF.add(m_cbLanches[2]);
    autoLaunchPanelIF.add(m_oVariableList);
    m_autoLaunchIfLabel = new LWLabel(sAutoLaunchIF_TRUE);
    autoLaunchPanelIF.add(m_autoLaunchIfLabel);

    EwtContainer autoLaunchPanelIFWithDonotShow = new EwtContainer();
    autoLaunchPanelIFWithDonotShow.setLayout(new BorderLayout());

    EwtContainer dontShowPanel = new EwtContainer();
    dontShowPanel.setLayout(new BorderLayout(5,5));


    autoLaunchPanelIFWithDonotShow.add("North", autoLaunchPanelIF);
    autoLaunchPanelIFWithDonotShow.add("Center", dontShowPanel);

    // The blank label fills the West slot, and with the 20-pixel gap below it indents each radio
    // option under the invoke checkbox.
    EwtContainer EmptyContainer = new EwtContainer();
    EmptyContainer.setLayout(new BorderLayout());
    EmptyContainer.add(new LWLabel("    "));

    EwtContainer Exit_Option = new EwtContainer();
    Exit_Option.setLayout(new BorderLayout(20, 5));
    Exit_Option.add("West", EmptyContainer);
    Exit_Option.add("Center", m_cbLanches[0]);

    EwtContainer EmptyContainer1 = new EwtContainer();
    EmptyContainer1.setLayout(new BorderLayout());
    EmptyContainer1.add(new LWLabel("    "));

    EwtContainer Auto_Option = new EwtContainer();
    Auto_Option.setLayout(new BorderLayout(20, 5));
    Auto_Option.add("West", EmptyContainer1);
    Auto_Option.add("Center", m_cbLanches[1]);

    EwtContainer EmptyContainer2 = new EwtContainer();
    EmptyContainer2.setLayout(new BorderLayout());
    EmptyContainer2.add(new LWLabel("    "));

    EwtContainer cond_Option = new EwtContainer();
    cond_Option.setLayout(new BorderLayout(20, 5));
    cond_Option.add("West", EmptyContainer2);
    cond_Option.add("Center", autoLaunchPanelIFWithDonotShow);
    // The add-variable button sits under the conditional option it feeds.
    cond_Option.add("South", buttonPanel);

    EwtContainer Launch_Options = new EwtContainer();
    Launch_Options.setLayout(new BorderLayout(0, 0));

    Launch_Options.add("North", Exit_Option);
    Launch_Options.add("Center", Auto_Option);
    Launch_Options.add("South", cond_Option);

    EwtContainer subPanel = new EwtContainer();
    subPanel.setLayout(new BorderLayout(0, 0));
    subPanel.add("North", m_cbInvokeAtInstall);
    subPanel.add("South", Launch_Options);

    controlsPanel.add("North", OisurUIWidgetFactory.getMultiLineLabel("S_CONFIGURATION_TOOL_PRE_REQUISITE_TITLE"));
    mainPanel.add("North", subPanel);
    controlsPanel.add("Center", mainPanel);

    //
    // Final Invocation
    //
    add("North", controlsPanel);
    setBorderPainter(tenPixelMargin);

    mainPanel.invalidate();
    validate();
    repaint();
  }
  /**
   * Rebinding re-runs initializePage, which refills the variable list and resets every widget from
   * the new tool.
   */
  public void setObject(OiscsInstallComponent oi, OiscsPostInstallTool op)
  {
    m_oPostInstall = op;
    m_oComponent = oi;
    initializePage();
  }
    /**
     * refreshvars only shows or hides the add-variable button before binding.
     */
    public void setObject(OiscsInstallComponent oi, OiscsPostInstallTool op, boolean refreshvars)
    {
        m_btnAddVariable.setVisible(refreshvars);
        setObject(oi,op);
    }
  /**
   * Leaves the variable list and add button alone; callers enable or disable those separately,
   * based on which radio is selected.
   */
  public void enableControls(boolean bEnable)
  {
    m_cbLanches[0].setEnabled(bEnable);
    m_cbLanches[1].setEnabled(bEnable);
    m_cbLanches[2].setEnabled(bEnable);
    m_autoLaunchIfLabel.setEnabled(bEnable);
  }
  public OiscsPostInstallTool getPostInstallObject() {return m_oPostInstall;}

  /**
   * Unchecking the invoke box marks the tool as invoked at install, re-enables the options and
   * re-applies the current radio through checkRadio. Radio and variable-list changes all go
   * through checkRadio, followed by a tab-manager update.
   */
  public void itemStateChanged(ItemEvent e)
  {
    // Ignores any item event that is not a state change.
    if (e.getID() != ItemEvent.ITEM_STATE_CHANGED)
      return;
    if (e.getSource() == m_cbInvokeAtInstall)
    {
      if (m_cbInvokeAtInstall.getState())
      {
        m_oPostInstall.setInvokeAtInstall(false);
        enableControls(false);
        m_oVariableList.setEnabled(false);
        m_btnAddVariable.setEnabled(false);
      }
      else
       {
         m_oPostInstall.setInvokeAtInstall(true);
         enableControls(true);
         checkRadio();
         if (tabMgr != null)
          tabMgr.updatePostRequPageStatus();
       }
    }
    if (e.getSource() == m_cbLanches[0] ||
        e.getSource() == m_cbLanches[1] ||
        e.getSource() == m_cbLanches[2] ||
        e.getSource() == m_oVariableList)
    {
      checkRadio();
     if (tabMgr != null)
      tabMgr.updatePostRequPageStatus();
    }
  }

  /**
   * Writes the launch mode for the selected radio, then lets checkAccessories store or clear the
   * condition variable. Selecting box 2 sets AUTO_LAUNCH_ON_CONDITION and enables the list, so the
   * selected variable is stored. Selecting box 0 or 1 disables the list, so the variable is
   * cleared to null.
   */
  private void checkRadio()
 {
   LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();
   if (cbSelected == m_cbLanches[0])
    {
      m_oPostInstall.setAutoLaunch(AUTO_LAUNCH);
      m_oVariableList.setEnabled(false);
      m_btnAddVariable.setEnabled(false);
      if (m_oParentWiz != null)
       {
         m_oParentWiz.enablePostInstallPage(false);
         // Only the first option turns off the post-install page and asks the wizard to re-check
         // its other pages.
         m_oParentWiz.checkForPagesEnabled(false);
       }
    }
   else if (cbSelected == m_cbLanches[1])
    {
      m_oPostInstall.setAutoLaunch(USER_DECIDES);
      m_oVariableList.setEnabled(false);
      m_btnAddVariable.setEnabled(false);
      if (m_oParentWiz != null)
       m_oParentWiz.enablePostInstallPage(true);
    }
   else if (cbSelected == m_cbLanches[2])
    {
      m_oPostInstall.setAutoLaunch(AUTO_LAUNCH_ON_CONDITION);
      m_oVariableList.setEnabled(true);
      m_btnAddVariable.setEnabled(true);
      if (m_oParentWiz != null)
       m_oParentWiz.enablePostInstallPage(true);
    }
   checkAccessories();
 }
 /**
  * Re-saves the current state through checkRadio, then returns true only when the invoke box is
  * unchecked, box 2 is selected and the selected name matches none of the component's variables.
  * That includes an empty list, whose null selection matches nothing, and a null component. In
  * every other case it returns false.
  */
 public boolean onNext()
 {
   if (m_cbInvokeAtInstall.getState())
   {
      enableControls(false);
      m_oVariableList.setEnabled(false);
      m_btnAddVariable.setEnabled(false);
      return false;
   }
   else
    {
     checkRadio();
     LWCheckbox cbSelected = m_cbgGroup.getSelectedCheckbox();
     if (cbSelected == m_cbLanches[2])
     {
        String str = m_oVariableList.getSelectedItem();
        if (m_oComponent != null)
        {
          OiscuUniqueVector vars = m_oComponent.getIdentifierManager().getAllVariables();
          for ( int i = 0 ; i < vars.size() ; i++ )
          {
            OiscsVariable variable = (OiscsVariable) vars.elementAt(i) ;
            if (variable.getName().equals(str))
             return false;
          }
        }
        return true;
     }
     else
     return false;

    }
 }

 public void setParentWizard(OisupConfigToolWiz sw)
 {
   m_oParentWiz = sw;
 }

 /**
  * While the list is enabled, stores the first variable of any type whose name equals the
  * selection. If no name matches, the tool keeps whatever variable it held before.
  */
 private void checkAccessories()
 {

   if (m_oVariableList.isEnabled())
   {
    String str = m_oVariableList.getSelectedItem();
    if (m_oComponent != null)
    {
      OiscuUniqueVector vars = m_oComponent.getIdentifierManager().getAllVariables();
      for ( int i = 0 ; i < vars.size() ; i++ )
      {
        OiscsVariable variable = (OiscsVariable) vars.elementAt(i) ;
        if (variable.getName().equals(str))
        {
          m_oPostInstall.setAutoLaunchVariable(variable);
          return;
        }
      }
    }
   }
   else
    m_oPostInstall.setAutoLaunchVariable(null);
 }

  /**
   * Remembers the current index and name, refills the list to get a fresh count, opens the
   * variable manager, then refills again. For example, 4 items before and 5 after means exactly
   * one variable was added.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_btnAddVariable)
    {
      int index = m_oVariableList.getSelectedIndex();
      String sSelectedItem = m_oVariableList.getSelectedItem();
      fillListWithVars();
      int counter = m_oVariableList.getItemCount();
      OisuiVariableManager oVM = new OisuiVariableManager(m_oFrame);
      // Passes 3, the same type code fillListWithVars keeps, so a newly added variable of that
      // type grows the list by exactly one.
      OiscsVariable oVar = oVM.onAddVariable(m_oComponent, 3);
      fillListWithVars();
      if (m_oVariableList.getItemCount() == counter + 1)
      {
        // With the conditional option active the new variable becomes the choice; otherwise the
        // previous name is restored.
        if (m_cbgGroup.getSelectedCheckbox() == m_cbLanches[2])
          m_oVariableList.select(oVar.getName());
        else
         if ((sSelectedItem != null) && (sSelectedItem.length() > 0))
          m_oVariableList.select(sSelectedItem);
      }
      else
       if (index >=0) m_oVariableList.select(index);
    }
  }

  /**
   * Standalone preview with no component or tool bound: the list is empty and box 0 is selected.
   */
  public static void main(String[] args)
  {
    Frame fr = new Frame();
    OisupPreRequisite reqPage = new OisupPreRequisite(fr, null);
    fr.add(reqPage);
    fr.setSize(300, 400);
    fr.show();
  }


}
