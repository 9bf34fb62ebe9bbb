/*
 * Lets a user bind the input or return properties of a dialog bean to installer variables, or give
 * them default-value expressions, while a preview dialog shows the bean with values pushed into
 * its setters by reflection. The constructor builds the page and the preview dialog, and
 * showPreview then loads a dialog wrapper and bean and fills the property grid with the properties
 * whose in/out flag matches the page. Picking a grid entry runs propertySelected, which compiles
 * the expression editor's text and stores it into the previously picked property (m_prevOpv)
 * before loading the new one. Choosing from the variable list rewrites the picked property's type
 * and value and refreshes the preview. showPreview must run before grid or list events arrive,
 * because those handlers read m_odw and m_oSelectedBean.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Method;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedPanel;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisue.OisueController;
import oracle.sysman.ois.oisu.oisue.OisueExpressionEditor;
import oracle.sysman.ois.oisu.oisur.OisurSingleColumnLayout;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Page for editing the property values of a dialog bean, with a preview
 * of the bean
 */
public class OisuiDialogReturnValuePage
  extends EwtContainer
  implements ItemListener, ActionListener, KeyListener
{
  /*-----------------------------------------------------------------------*
    I N S T A N C E   V A R I A B L E   S E C T I O N
   *-----------------------------------------------------------------------*/
  PushButton               m_createVarButton;
  PushButton               m_editVarButton;
  PushButton               m_defaultValueButton;
  /**
   * Holds the "none" entry followed by names of variables whose type matches the picked property;
   * fillVarList rebuilds it and varListChanged reacts to its selection.
   */
  LWChoice                 m_varList;
  LWCheckbox               m_varValueCheckBox;
  LWCheckbox               m_defualtValCheckBox;
  /**
   * Makes the two checkboxes mutually exclusive; which one is selected decides whether the
   * default-value button is enabled.
   */
  LWCheckboxGroup          m_valueGroup;
  LWTextField                  m_constEditBox;
  /**
   * Grid of the filtered properties; its action events carry a property name as the action
   * command, which actionPerformed looks up in m_odw.
   */
  OisuiPropertyValueGrid   m_oPropPanel;
  private Frame            m_oFrame;
  private OiscfDialogWrapper     m_odw;           // The dialogwrapper
  private OiscsInstallComponent  m_oComponent;    // The installcomponent
  /**
   * Receives the placeholder or bound values through reflective setter calls, and the no-argument
   * mark/unmark calls made by setMarked.
   */
  private LWContainer            m_oSelectedBean; // The bean
  /**
   * Created once in createPage and reused by every showPreview; it is non-modal, so the page stays
   * usable while it is open.
   */
  private BufferedDialog         m_previewBeanDlg; // A dialog to preview the bean in
  private BufferedPanel          m_oBeanContainer; // A panel to put the bean in
  private Boolean          m_bReturnPage;    // Only properties whose getInOut()
                                              // value equals this flag are shown
  private String                 m_sLastMarked;    // The last marked label
  /**
   * Property whose default value is currently in the expression editor; propertySelected writes
   * the editor contents back into it before switching to another property.
   */
  OiscfPropertyValue m_prevOpv = null;
  /**
   * The editor shows the default-value text, while m_oController holds the compiled editable and
   * the error count that propertySelected reads.
   */
  private OisueExpressionEditor m_oExprnEditor;
  private OisueController m_oController;
  /*-----------------------------------------------------------------------*
    C O N S T R U C T O R   S E C T I O N
   *-----------------------------------------------------------------------*/
  /**
   * @param frame The parent frame
   * @param component The installcomponent
   * @param bOnlyVar Whether the page shows the return properties
   */
  public OisuiDialogReturnValuePage(Frame frame, 
                         OiscsInstallComponent component, 
                          boolean bOnlyVar)
  {
    m_oFrame = frame;
    m_oComponent = component;
    // Kept boxed and compared with each property's getInOut() in showPreview.
    m_bReturnPage = new Boolean(bOnlyVar);
    // Must run before any other call, since it creates the grid, the editor and the preview dialog
    // that the other methods use without null checks.
    this.createPage();
  }

  /**
   * Return the preview dialog location
   * @return Point The preview dialog location
   */
  public Point getPreviewDlgLoc()
  {
    // Valid at any time after construction because the preview dialog exists from createPage
    // onward.
    return this.m_previewBeanDlg.getLocation();
  }

  /**
   * Show Preview
   * @param odw The dialogwrapper
   * @param oBean The actual bean i.e. the input component
   * @param displayLocation The location to display the dialog
   */
  public void showPreview(OiscfDialogWrapper odw,
                          LWContainer oBean,
                          Point displayLocation)
  {
    m_odw = odw;
    // Clears the old bean's container from the preview dialog so the dialog never holds two beans
    // at once.
    if (m_oSelectedBean != null)
    {
      m_previewBeanDlg.removeAll();
    }
    m_oSelectedBean = oBean;
    
    // Keeps the variable list in step with the grid's current selection when a new wrapper is
    // loaded.
    OiscfPropertyValue opv = m_oPropPanel.getSelectedProperty();
    if (opv != null)
    {
      fillVarList(opv.getValueType());
    }
    
    // Collects only the properties whose in/out flag equals m_bReturnPage; for example, on a
    // return page (true) a property with getInOut() false is left out of the grid.
    int nSize = m_odw.getSize();
    OiscuUniqueVector vProps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue");
    for (int i = 0; i < nSize; i++)
    {
      OiscfPropertyValue value = m_odw.getProperty(i);
      if (value.getInOut().booleanValue() == m_bReturnPage.booleanValue())
      {
        try {
          vProps.addElement(value);
         }
        catch (OiscuCannotAddException cae)
        { OiscuDebug.log(cae); }
      }
    }
    
    // Wraps the bean in a disabled panel so the preview can be looked at but not typed into.
    BufferedPanel oBeanContainer = new BufferedPanel();
    oBeanContainer.setEnabled(false);
    oBeanContainer.setLayout(new BorderLayout());
    oBeanContainer.add("Center", m_oSelectedBean);
    m_previewBeanDlg.add(oBeanContainer);
    m_oPropPanel.setObject(vProps);

    m_previewBeanDlg.setEnabled(false);
    // The preview always opens at the caller's location with a fixed 200 by 200 size.
    m_previewBeanDlg.setBounds(displayLocation.x, displayLocation.y, 200, 200);
    m_previewBeanDlg.setVisible(true);
    // Pushes the current values into the bean after it is placed in the dialog, then lays the
    // dialog out again.
    showBeanProperties();
    m_previewBeanDlg.validate();
    this.validate();
    this.repaint();
  }

  /** 
   * Create the page
   */
  private void createPage()
  {
    // Vertical gap of 10 between regions; only the center is used.
    this.setLayout(new BorderLayout(0, 10));
    // main panel has 2 panels. One on the left for choosing the properties
    // and one on the right for editing the properties
    EwtContainer mainPanel = new EwtContainer();
    // One row, two equal columns: the property grid on the left and the variable and default-value
    // editors on the right.
    mainPanel.setLayout(new GridLayout(1, 2, 5, 5));
    // Left side panel has the property editor panel and a label describing it
    m_oPropPanel = new OisuiPropertyValueGrid(null);
    m_oPropPanel.addActionListener(this);
    MultiLineLabel editDescLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                                      OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_DESC_TEXT"));
    EwtContainer propPanel = new EwtContainer();
    propPanel.setLayout(new BorderLayout());
    propPanel.add(editDescLabel, BorderLayout.NORTH);
    propPanel.add(m_oPropPanel, BorderLayout.CENTER);
    // Bound to this page's component; the editor is attached afterwards because the two objects
    // refer to each other.
    m_oController = new OisueController(m_oComponent,      
                                        null, 
                                        true, 
                                        null, 
                                        0, 
                                        null, 
                                        null); 
    // The editor takes the controller in its constructor, so the controller must exist first and
    // only then gets the editor as its editor and message listener.
    m_oExprnEditor = new OisueExpressionEditor(m_oFrame,      
                                               true, 
                                               true, 
                                               m_oComponent, 
                                               m_oController);

    m_oController.setEditor(m_oExprnEditor);
    m_oController.setMessageListener(m_oExprnEditor);
    mainPanel.add(propPanel);


    // The Right side has the property values editor panel and a label describing it
    MultiLineLabel newEditDescLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                                      OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_DETAIL_TEXT"));
     m_varList = new LWChoice();
     LWLabel editTextLabel = new LWLabel(OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_SELECT_VAR_TEXT"));
     m_createVarButton = OisurUIWidgetFactory.getButton("S_ACTION_WIZ_NEW_VAR", 
                                OisurUIWidgetFactory.BUTTON_RIGHTMOST | OisurUIWidgetFactory.BUTTON_LEFTMOST);
     m_editVarButton = OisurUIWidgetFactory.getButton("S_ACTION_WIZ_EDIT_VAR", 
                                OisurUIWidgetFactory.BUTTON_RIGHTMOST | OisurUIWidgetFactory.BUTTON_LEFTMOST);
      m_defaultValueButton = OisurUIWidgetFactory.getButton("S_DIALOG_WIZ_DEFAULT_VALUE", 
                                OisurUIWidgetFactory.BUTTON_RIGHTMOST | OisurUIWidgetFactory.BUTTON_LEFTMOST);

      m_createVarButton.addActionListener(this);
      m_editVarButton.addActionListener(this);
      m_defaultValueButton.addActionListener(this);
     m_valueGroup = new LWCheckboxGroup();
     m_defualtValCheckBox = new LWCheckbox(OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_SPECIFIY_DEFAULT_VAR_VALUE_TEXT"), m_valueGroup, false);
     m_constEditBox = new LWTextField();
     m_varValueCheckBox = new LWCheckbox(OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_USE_VAR_TEXT"), m_valueGroup, false);
     EwtContainer varPanel = new EwtContainer();
     varPanel.setLayout(new BorderLayout(5, 5));

     EwtContainer varContainer = new EwtContainer();
     varContainer.setLayout(new BorderLayout(5,5));

     EwtContainer northTopPanel = new EwtContainer();
     northTopPanel.setLayout(new BorderLayout(5,5));
     northTopPanel.add(newEditDescLabel, BorderLayout.NORTH);

     EwtContainer varDetailPanel = new EwtContainer();
     // Two by two grid: label and empty filler on the first row, so the variable list and the
     // create button share the second row.
     varDetailPanel.setLayout(new GridLayout(2, 2, 5,5));

     varDetailPanel.add(editTextLabel);
     varDetailPanel.add(new EwtContainer());
     varDetailPanel.add(m_varList);
     varDetailPanel.add(m_createVarButton);
     northTopPanel.add(varDetailPanel, BorderLayout.CENTER);
     varContainer.add(northTopPanel, BorderLayout.NORTH);

     EwtContainer exprnContainer  = new EwtContainer();
      exprnContainer.setLayout(new BorderLayout(5,5));
      exprnContainer.add(new LWLabel(OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_DEFAULT_VALUE")), BorderLayout.NORTH);
      exprnContainer.add(m_oExprnEditor, BorderLayout.CENTER);
      exprnContainer.validate();
      varContainer.add(exprnContainer, BorderLayout.CENTER);
      mainPanel.add(varContainer);
     
     m_varList.addItemListener(this);
     m_defualtValCheckBox.addItemListener(this);
     m_varValueCheckBox.addItemListener(this);
     m_constEditBox.addKeyListener(this);
     this.add("Center", mainPanel);
     m_defualtValCheckBox.setEnabled(true);    
     // The default-value button stays disabled until the default-value checkbox is chosen.
     m_defaultValueButton.setEnabled(false);

    // Titled "Preview" and non-modal; hidePreview disposes it, and a disposed AWT window can be
    // shown again with setVisible, which showPreview does.
    m_previewBeanDlg = new BufferedDialog(m_oFrame, "Preview", false);
    doLayout();
    this.validate();
    this.repaint();
  }

  /**
   * Builds a different layout of the same controls and reassigns the widget fields, so calling it
   * replaces the widgets from createPage; buttons get action listeners here, but the new list and
   * checkboxes get no item listeners.
   */
  private EwtContainer getEditPanel()
  {
   // Get the edit panel to display the input fields as a property editor
    // The top half has the variable selection list and a button to
    // launch the variable wizard. The bottom half has the default value
    // expression editor.

    // Make all the gui components that we will be adding to a panel
    MultiLineLabel editDescLabel = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                                      OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_DETAIL_TEXT"));
    m_varList = new LWChoice();    
    LWLabel editTextLabel = new LWLabel(OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_SELECT_VAR_TEXT"));
    m_createVarButton = OisurUIWidgetFactory.getButton("S_ACTION_WIZ_NEW_VAR", 
                               OisurUIWidgetFactory.BUTTON_RIGHTMOST | OisurUIWidgetFactory.BUTTON_LEFTMOST);
    m_editVarButton = OisurUIWidgetFactory.getButton("S_ACTION_WIZ_EDIT_VAR", 
                               OisurUIWidgetFactory.BUTTON_RIGHTMOST | OisurUIWidgetFactory.BUTTON_LEFTMOST);
     m_defaultValueButton = OisurUIWidgetFactory.getButton("S_DIALOG_WIZ_DEFAULT_VALUE", 
                                OisurUIWidgetFactory.BUTTON_RIGHTMOST | OisurUIWidgetFactory.BUTTON_LEFTMOST);

     m_createVarButton.addActionListener(this);
     m_editVarButton.addActionListener(this);
     m_defaultValueButton.addActionListener(this);
    m_valueGroup = new LWCheckboxGroup();
    m_defualtValCheckBox = new LWCheckbox(OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_SPECIFIY_DEFAULT_VAR_VALUE_TEXT"), m_valueGroup, false);
    m_constEditBox = new LWTextField();
    m_varValueCheckBox = new LWCheckbox(OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_USE_VAR_TEXT"), m_valueGroup, false);
    
    // Add the components to a panel using a BorderLayout
    EwtContainer varPanel = new EwtContainer();
    varPanel.setLayout(new BorderLayout(5, 5));
    EwtContainer varContainer = new EwtContainer();
    // Two rows: the description label above, the list and create button below.
    varContainer.setLayout(new GridLayout(2, 1, 5,5));
    // Add the top half of the panel holding the description label and the combobox
    varContainer.add(editDescLabel);
    EwtContainer varDetailPanel = new EwtContainer();
    varDetailPanel.setLayout(new GridLayout(2, 2, 5,5));
    varDetailPanel.add(editTextLabel);
    varDetailPanel.add(new EwtContainer());
    varDetailPanel.add(m_varList);    
    varDetailPanel.add(m_createVarButton);
    varDetailPanel.validate();
    varContainer.add(varDetailPanel);
    varContainer.validate();
    varPanel.add(BorderLayout.NORTH, varContainer);

    // Add the bottom half with the default value expression editor
    EwtContainer exprnContainer  = new EwtContainer();
    exprnContainer.setLayout(new BorderLayout(5,5));

    exprnContainer.add(BorderLayout.NORTH, new LWLabel(OisruUIResourceLoader.getString("S_DIALOG_RETURNPAGE_PROPS_DEFAULT_VALUE")));
    exprnContainer.add(BorderLayout.CENTER, m_oExprnEditor);
    exprnContainer.validate();
    // The expression editor panel goes through the widget factory's optimal-component wrapping
    // before taking the center.
    varPanel.add(BorderLayout.CENTER, OisurUIWidgetFactory.getOptimalComponent(exprnContainer));
    varPanel.validate();
    EwtContainer varSpecPanel = new EwtContainer();

    varSpecPanel.setLayout(new OisurSingleColumnLayout(3, 50));
    EwtContainer editPanel = new EwtContainer();
    editPanel.setLayout(new BorderLayout(5, 5));
    editPanel.add(BorderLayout.NORTH, varPanel);
    editPanel.add(BorderLayout.CENTER, varSpecPanel);
    editPanel.validate();
    return editPanel;
  }

  public void checkForDisablity()
  {
    // Delegates to the expression editor, which decides which of its own controls are enabled.
    m_oExprnEditor.checkForDisablity();
  }

  /**
   * Turns all seven variable and value controls on or off together.
   */
  private void setAllControl(boolean bval)
  {
    this.m_createVarButton.setEnabled(bval);
    this.m_editVarButton.setEnabled(bval);
    this.m_defaultValueButton.setEnabled(bval);
    this.m_varList.setEnabled(bval);
    this.m_varValueCheckBox.setEnabled(bval);
    this.m_defualtValCheckBox.setEnabled(bval);
    this.m_constEditBox.setEnabled(bval);
  }

  /**
   * Hide the preview
   */
  public void hidePreview()
  {
    // Hides the dialog and releases its native resources; the dialog object itself stays and is
    // reused by the next showPreview.
    m_previewBeanDlg.setVisible(false);
    m_previewBeanDlg.dispose();
  }

  /**
   * Show the bean properties
   */
  public void showBeanProperties()
  {
    // Nothing can be pushed before showPreview has supplied a wrapper.
    if (m_odw == null)
    {
      return;
    }
    // Walks every property of the wrapper, not just those shown in the grid, so the preview
    // reflects both input and return properties.
    int nSize = m_odw.getSize();
    for (int i = 0; i < nSize; i++)
    {
      try
      {
        // Each setter is looked up with exactly one parameter, whose class comes from the value
        // type below.
        Class[] params = new Class[1];
        OiscfPropertyValue opv = m_odw.getProperty(i);
        // Type -1 is what varListChanged assigns when "none" is chosen; such properties are not
        // pushed into the bean.
        if (opv.getType() != -1)
        {
          Object[] args = new Object[1];
          // pick the setter parameter type and a placeholder value from the value type
          switch (opv.getValueType())
          {
            // Value types 1, 2, 3 and 4 map to String, Integer, Boolean and String[] setters, each
            // with a placeholder argument so the preview shows something even before a value is
            // bound.
            case 1:
              // The Class objects are loaded once and cached in the static fields below.
              params[0] = stringClass == null?(stringClass = loadClass("java.lang.String")):stringClass;
              args[0] = new String(" ");
              break;
            case 2:
              params[0] = integerClass == null?(integerClass = loadClass("java.lang.Integer")):integerClass;
              args[0] = new Integer(0);
              break;
            case 3:
              params[0] = booleanClass == null?(booleanClass = loadClass("java.lang.Boolean")):booleanClass;
              args[0] = Boolean.TRUE; 
              break;
            case 4:
              String[] strList = new String[1];
              strList[0] = new String(" ");
              args[0] = strList;
              params[0] = strList.getClass();
              break;
            default:
              break;
          }
          // The setter name is "set" followed by the internal name; for example internal name
          // Label with value type 1 looks up setLabel(String).
          Method setter = m_oSelectedBean.getClass().getMethod("set"+opv.getInternalName(), params);
          // Type 1 holds a variable; its current value replaces the placeholder only when it is
          // non-null.
          if (opv.getType() == 1)
          {
            OiscsVariable ov = (OiscsVariable)opv.getValue();
            if (ov.getValue() != null)
            {
              args[0] = ov.getValue();
            }
          }
          else if (opv.getType() == 0)
          {
            args[0]=(opv.getValue());
          }
          setter.invoke(m_oSelectedBean, args);
        }
      }
      catch (Exception e)
      {

      }
    }
    m_previewBeanDlg.validate();
  }

  private OiscsVariable convertExpToVariable(OiscuExpression expn)
  {
    // Returns the expression's first item when that item is a variable, otherwise null; this is
    // the reverse of convertVariableToExp.
    if (expn.getAt(0, m_oComponent) instanceof OiscsVariable)
      return (OiscsVariable)expn.getAt(0, m_oComponent);
    else
      return null;
  }

  /**
   * Wraps one variable in an expression typed like the variable; a null variable fails at getType
   * with the declared NullPointerException.
   */
  private OiscuExpression convertVariableToExp(OiscsVariable variable)
    throws NullPointerException
  {
    OiscuExpression expn = new OiscuExpression();
    expn.addItem(variable);
    expn.setType(variable.getType());
    return expn;
  }

  /**
   * Calls the bean's no-argument unmark method for the last marked property and mark method for
   * the new one, so the preview highlights the picked property; for example picking Label after
   * Title calls unmarkTitle then markLabel.
   */
  private void setMarked(String sPropName)
  {
    callMethod("unmark"+m_sLastMarked, null, null);
    m_sLastMarked = sPropName;
    callMethod("mark"+sPropName, null, null);
    m_previewBeanDlg.validate();
  }

  /**
   * A null parameterTypes array looks up a no-argument method; beans lacking the method are left
   * untouched because every failure is swallowed.
   */
  private void callMethod(String methodName, Class[] parameterTypes, Object[] args)
  {
     try
     {
       Method setter = this.m_oSelectedBean.getClass().getMethod(methodName, parameterTypes);
       setter.invoke(m_oSelectedBean, args);
     }
     catch (Exception e)
     {
     
     }
  }

  /**
   * Implementation of the key listener interface
   * @param KeyEvent The keyevent
   */
  public void keyTyped(KeyEvent e)
  {

  }
  
/**
   * Implementation of the key listener interface
   * @param KeyEvent The keyevent
   */
  public void keyPressed(KeyEvent e)
  {
 }
  
  /**
   * Implementation of the key listener interface
   * @param KeyEvent The keyevent
   */
  public void keyReleased(KeyEvent e)
  { 
  }
    
  
 /**
  * Called when an action is performed 
  * @param ActionEvent The actionevent
  */
 public void actionPerformed(ActionEvent e)
 {
   // Grid selections arrive here; the action command is the property name looked up in the
   // wrapper.
   if (e.getSource() == m_oPropPanel)
   {
     OiscfPropertyValue opv = m_odw.getProperty(e.getActionCommand());
     if (opv == null)
     {
       return;
     }    
     // Runs first so the editor text of the previous property is saved before the checkboxes
     // change.
     propertySelected(opv);
     // Variable mode is chosen when the property is bound to something other than a constant (type
     // neither -1 nor 0), or always on a return page; on an input page a type 0 or -1 property
     // opens in default-value mode.
     if((opv.getType() != -1 && 
        opv.getType() != 0) || 
       m_bReturnPage.booleanValue())
     {
       // The matching handler is called directly so the list and buttons follow the checkbox set
       // here.
       m_valueGroup.setSelectedCheckbox(m_varValueCheckBox);
       varCheckBox_Clicked();
     }
     else
     {
       m_valueGroup.setSelectedCheckbox(m_defualtValCheckBox);
       defaultValCheckBox_Clicked();
     }
   }
   // Runs the variable wizard for the picked property's value type, then rebuilds the list,
   // selects and binds the new variable, and refreshes the variable and constant tree nodes.
   if (e.getSource() == m_createVarButton)
   {
     OiscfPropertyValue opv = m_oPropPanel.getSelectedProperty();
     if (opv != null)
     {
       OisuiVariableDialog w = new OisuiVariableDialog(m_oFrame,
                                                      m_oComponent,
                                                      "variable",
                                                       opv.getValueType(), true);
       w.runWizard();
       Object oValue = opv.getValue();
           fillVarList(opv.getValueType());
           if (w.getObject() != null)
           {
             m_varList.select(((OiscsVariable)w.getObject()).getDisplayName());
             varListChanged();
             // update the OiscsVariable tree node to show the newly added/modified node
             OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
             oTreeMgr.refreshNodeForCurrCompIfExpanded("varLabel");
             oTreeMgr.refreshNodeForCurrCompIfExpanded("constLabel");
           }
     }
   }
   // Opens the general variable dialog and rebuilds the list afterward so renamed or new variables
   // appear.
   if (e.getSource() == m_editVarButton)
   {
     OisuiVariableDialog w = new OisuiVariableDialog(m_oFrame, m_oComponent);
     // Refresh the variable list once the wizard is done
     w.runWizard();
     OiscfPropertyValue opv = m_oPropPanel.getSelectedProperty();
     if (opv != null)
     {
       Object thisObj = opv.getValue();
       fillVarList(opv.getValueType());
     }
   }
   // Same flow as the edit button: run the dialog, then rebuild the list for the picked property's
   // type.
   if (e.getSource() == m_defaultValueButton)
   {
     OisuiVariableDialog w = new OisuiVariableDialog(m_oFrame, m_oComponent);
     // Refresh the variable list once the wizard is done
     w.runWizard();
     OiscfPropertyValue opv = m_oPropPanel.getSelectedProperty();
     if (opv != null)
     {
       Object thisObj = opv.getValue();
       fillVarList(opv.getValueType());
     }
   }
 }
 /**
  * Called when an item state change occurs 
  * @param ItemEvent The item event
  */
 public void itemStateChanged(ItemEvent event)
 {
   // Events of any other ID are ignored.
   if (event.getID() != ItemEvent.ITEM_STATE_CHANGED)
     return;
   if ( event.getSource() == m_varList)
   {
     varListChanged();
   }
   if (event.getSource() == m_defualtValCheckBox ||
       event.getSource() == m_varValueCheckBox)
   {
     // Either checkbox's event leads to exactly one handler, chosen by whichever checkbox the
     // group now has selected.
     if( m_valueGroup.getSelectedCheckbox() == m_defualtValCheckBox)
       defaultValCheckBox_Clicked();
     else      
       varCheckBox_Clicked();
   }
 }

 /**
  * Check if data is valid for the page
  * @return boolean Always true
  */ 
 public boolean isDataValid()
 {
   // Setting m_prevOpv to the current selection makes propertySelected compile and store the
   // editor text into that same property; the result is true whatever the compile status, and a
   // null selection stores nothing.
   m_prevOpv = m_oPropPanel.getSelectedProperty();
   propertySelected(m_prevOpv);
   return true;
 }

 /**
  * Validate the panel
  */
 public void validatePanel()
 {
   // Forces an immediate layout and repaint with the page's own graphics, then gives the variable
   // list the focus.
   Graphics g = this.getGraphics();
   this.validate();
   this.paint(g);
   this.update(g);
   m_varList.requestFocus();
 }
 
  /**
   * called when an entry is selected in the property grid
   */
 public void propertySelected(OiscfPropertyValue opv)
 {
   // A null property changes nothing, not even the saved editor text.
   if (opv == null)
   {
     return;
   }
   
   // store the edited default value in the previously selected property
   if (m_prevOpv != null)
   {
     // Status 0 means a clean compile, 1 means compile errors and 2 means lexical errors; in each
     // of these cases the editor text is still stored so edits are not lost.
     int nStatus = m_oExprnEditor.nonButtonCompile();
     switch( nStatus )
     {
       case 0:
         // On success an expression gets the editor text as its value string; any other editable
         // is stored as it is.
         OiscpIEditable oe = m_oController.getEditable();
         if (oe instanceof OiscuExpression)
         {
           OiscuExpression oExp = (OiscuExpression)m_oController.getEditable();
           oExp.setValueString(m_oExprnEditor.getText());
           m_prevOpv.setDefaultValue(oExp);
         }
         else
           m_prevOpv.setDefaultValue(oe);
         break;
       case 1:
         // An alert appears only when the controller counts errors, but the text is stored either
         // way.
         if (m_oController.getErrors() > 0)
         {
           OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
           oAlert.displayProgressMessage( OisruUIResourceLoader.getString("S_CODEBLOCK_COMPILATIONERRORS_PRESENT"),
                          OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
         }
         // In this case the controller's editable is used as an OiscuExpression.
         OiscuExpression oExp = (OiscuExpression)m_oController.getEditable();
         oExp.setValueString(m_oExprnEditor.getText());
         m_prevOpv.setDefaultValue(oExp);
         break;
       case 2:
         OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
         oAlert.displayProgressMessage( OisruUIResourceLoader.getString("S_CODEBLOCK_LEXICALERRORS_PRESENT"),
                        OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
         oAlert.dispose();
         // With lexical errors nothing compiled is kept; a fresh expression carries only the raw
         // text.
         oExp = new OiscuExpression();
          oExp.setValueString(m_oExprnEditor.getText());
          m_prevOpv.setDefaultValue(oExp);
          break;
       default:
         break;             
     }
   }

   // Refreshes the preview with the just-stored values before switching.
   showBeanProperties();
   // The new property becomes the one whose editor text will be saved on the next switch.
   m_prevOpv = opv;
   setMarked(opv.getInternalName());
    
    // The editor then checks expressions against the new property's value type.
    m_oController.setReturnType(opv.getValueType());
    // An OiscfObject default clears the editable; an expression with items is loaded whole;
    // otherwise only its string value is shown as text.
    if (opv.getDefaultValue() instanceof OiscfObject)
      m_oController.setEditable(null);
    else if( (((OiscuExpression)opv.getDefaultValue()).getValue() != null) &&
             (((OiscuExpression)opv.getDefaultValue()).getValue().size() > 0) )
      m_oController.setEditable((OiscuExpression)opv.getDefaultValue());
    else
      m_oExprnEditor.setText(((OiscuExpression)opv.getDefaultValue()).getStringValue());
 }


 private void varListChanged()
 {
   OiscfPropertyValue opv = m_oPropPanel.getSelectedProperty();
   if (opv == null)
     return;
   String sData = m_varList.getSelectedItem();
   try
   {
     // Choosing "none" unbinds the property by giving it an empty OiscfObject and type -1, unless
     // it is already type -1.
     if ( sData.equals(OisruUIResourceLoader.getString("S_DIALOG_PROPS_NONE_VAL")))
     {
       if(opv.getType() != -1)
       {
         opv.setValue(new OiscfObject());
         opv.setType(-1);
       }
     }
     else
     {
       // Looks the name up among the component's variables and falls back to the installer
       // variables when that lookup yields null.
       OiscuUniqueVector vars = m_oComponent.getIdentifierManager().getVariables();
       OiscsVariable ov = (OiscsVariable)vars.elementAt(vars.indexOf(sData));
       if (ov == null)
       {
         vars = m_oComponent.getIdentifierManager().getInstallerVariables();
         ov = (OiscsInstallerVariable)vars.elementAt(vars.indexOf(sData));         
       }
       // A chosen variable is stored as type 2, a one-item expression built by
       // convertVariableToExp.
       opv.setType(2);
       opv.setValue(convertVariableToExp(ov));
     }
     // The edit button is enabled only while a real variable, not "none", is selected.
     if (m_varList.getSelectedItem().equals(OisruUIResourceLoader.getString("S_DIALOG_PROPS_NONE_VAL")))
     {
       m_editVarButton.setEnabled(false); 
     }
     else
     {
        m_editVarButton.setEnabled(true);
      }
     // Pushes the new binding into the preview bean.
     showBeanProperties();
   }
   catch (OiscuTextException te)
   {
   
   }
 }

 /**
  * Rebuilds the list from scratch: "none" first, then exported component variables of the given
  * type, then installer variables of that type that are not read-only.
  */
 private void fillVarList(int type)
 {
   OiscuUniqueVector oVars = this.m_oComponent.getIdentifierManager().getVariables();
   m_varList.removeAll();
   m_varList.addItem(OisruUIResourceLoader.getString("S_DIALOG_PROPS_NONE_VAL"));
   for (int i=0; i < oVars.size(); i++ )
   {
     OiscsVariable oVar = (OiscsVariable) oVars.elementAt(i);
     if ((oVar.getType() == type) && oVar.isExported())
     {
       // For a patch component, read-only installer variables found among the component variables
       // are left out as well.
       if (m_oComponent.isPatch())
       {
         String oPatchTemplate = oVar.getName();
         if(!(oVar instanceof OiscsInstallerVariable && oVar.isReadOnly()))
         {
             m_varList.addItem(oVar.getName());
         }
       }
       else
         m_varList.addItem(oVar.getName());
     }
   }
   oVars = this.m_oComponent.getIdentifierManager().getInstallerVariables();
   for (int i=0; i < oVars.size(); i++ )
   {
     OiscsInstallerVariable oVar = (OiscsInstallerVariable) oVars.elementAt(i);
     if ((oVar.getType() == type) && !(oVar.isReadOnly()))
     {
        m_varList.addItem(oVar.getName());
     }
   }   
 }
 /**
  * called when the defaultValue checkbox is clicked
  */
 public void defaultValCheckBox_Clicked()
 {
   // Default-value mode only enables the default-value button; the property's binding is left as
   // is.
   m_defaultValueButton.setEnabled(true);
 }
 
 /**
   * called when the variable checkbox is clicked
  */
 public void varCheckBox_Clicked()
 {
   // Variable mode disables the default-value button and selects the picked property's current
   // binding in a freshly filled list.
   m_defaultValueButton.setEnabled(false);
   OiscfPropertyValue opv = m_oPropPanel.getSelectedProperty();
   if (opv == null)
   {
     return;
   }
   fillVarList(opv.getValueType());
   // Type -1 shows "none"; otherwise the bound variable is taken from an expression's first item
   // or from the value itself.
   if (opv.getType() == -1)
   {
     m_varList.select(OisruUIResourceLoader.getString("S_DIALOG_PROPS_NONE_VAL"));
   }
   else
   {
     OiscsVariable ov = null;
     if (opv.getValue() instanceof OiscuExpression)
       ov = convertExpToVariable((OiscuExpression)opv.getValue());
     else
       ov = (OiscsVariable)opv.getValue();
     if (ov != null)
       m_varList.select(ov.getName());
   }
   // As in varListChanged, the edit button follows whether a real variable is selected.
   if (m_varList.getSelectedItem().equals(OisruUIResourceLoader.getString("S_DIALOG_PROPS_NONE_VAL")))
     m_editVarButton.setEnabled(false); 
    else
      m_editVarButton.setEnabled(true);
  } 

 // Cached setter parameter classes
 static Class stringClass;
 /**
  * Filled lazily by showBeanProperties and shared by every page instance.
  */
 static Class integerClass;
 static Class booleanClass;

/**
 * A ClassNotFoundException is wrapped in a NoClassDefFoundError with the original as its cause;
 * the outer catch rethrows any throwable unchanged, so callers need no throws clause.
 */
static Class loadClass(String className)
{
  try {
      try
      {
          return Class.forName(className);
      }
      catch(ClassNotFoundException classNotFoundException)
      {
          NoClassDefFoundError noClassDefFoundError;
          (noClassDefFoundError=new NoClassDefFoundError()).initCause(classNotFoundException);
          throw noClassDefFoundError;
      }
  }
  catch(Throwable throwable)
  {
      // rethrowUnchecked never returns; the throw only tells the compiler this path ends here.
      throw rethrowUnchecked(throwable);
  }
}

/**
 * T is erased, so the cast performs no check at run time and any throwable, checked or not,
 * propagates as is without being declared.
 */
private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T
{
    throw (T)t;		// rely on vacuous cast
}
}
