package oracle.sysman.ois.oisu.oisue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscf.OiscfFnQueryBaseWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfFunctionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscp.TokenMgrError;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisui.OisuiConstantDialog;
import oracle.sysman.ois.oisu.oisui.OisuiFuncnWizard;
import oracle.sysman.ois.oisu.oisui.OisuiLibMgmtDialog;
import oracle.sysman.ois.oisu.oisui.OisuiQueryWizard;
import oracle.sysman.ois.oisu.oisui.OisuiVariableDialog;

/**
 * Abstract class containing common code for the various editor classes.
 */
public abstract class OisueEditor
  extends EwtContainer implements OisueIEditor, OiscgIMessageListener
{
  // *** Data Members ***

  protected Frame                     m_oFrame              = null;
  protected OisueController           m_oController         = null;
  protected int                       m_iCursorPosition;
  protected int                       m_iCurrentCursorPosition;

  protected OiscsInstallComponent     m_oComponent          = null;
  protected OiscsVariable             m_oCurVariable        = null;
  /**
   * When true, the current variable is offered alongside the variables it can reference. This
   * applies in the insert menu, the selection dialog and the wizards.
   */
  protected boolean                   m_bShowCurVariable     = false;
  protected boolean                   m_bModified           = false;

  protected OisueButtonPanel          m_pButtons            = null;
  protected OisueEditorAdapter        m_eEventListener      = null;

  /**
   * This window is static, so every editor shares it. It stays null until initMsgWindow runs, and
   * the close handler sets it to null again.
   */
  public static OisueCompileWindow    m_fMessageWindow      = null;

  // Keys to menu items and info sent with action event
  protected static final String       VARIABLE_PREFIX         = "CV_";
  protected static final String       CONSTANT_PREFIX         = "CC_";
  protected static final String       LOCAL_VARIABLE_PREFIX  = "LV_";

  // Error status codes
  public static final int             LEXICAL_ERROR         = 2;
  public static final int             COMPILE_ERROR         = 1;
  public static final int             NOERROR               = 0;

  /**
   * Constructor for OisueEditor class.
   * Stores the frame, component and controller and creates the event listener.
   */
  protected OisueEditor(Frame f,
                        OiscsInstallComponent oComponent,
                        OisueIController oController)
  {
    super();
    m_oComponent   = oComponent;
    // The controller must be an OisueController. Any other implementation fails with a
    // ClassCastException here.
    m_oController  = (OisueController) oController;
    m_oFrame       = f;
    m_eEventListener = new OisueEditorAdapter();
  }

  /**
   * Constructor for OisueEditor class.
   * Additionally stores the current variable and whether it is shown.
   */
  protected OisueEditor(Frame f,
                        OiscsInstallComponent oComponent,
                        OisueIController oController,
                        OiscsVariable oVariable,
                        boolean bShowCurVar)
  {
    this(f, oComponent, oController);
    m_oCurVariable = oVariable;
    m_bShowCurVariable = bShowCurVar;
  }

  /**
   * Returns the control that requires initial focus.
   * @return      Component with initial focus
   */
  public abstract Component getInitialFocus();

  /**
   * Allocates the buttons for the editor and adds members for event logic.
   * @param       menuAndCommands Map of menu names and commands.
   * @param       bTwoRowLayout True if two row layout.
   */
  protected void createControls(String[][] menuAndCommands,
                                boolean bTwoRowLayout)
  {
    createControls(menuAndCommands, bTwoRowLayout, true);
  }

  /**
   * Allocates the buttons for the editor and adds members for event logic.
   * @param       menuAndCommands Map of menu names and commands.
   * @param       bTwoRowLayout True if two row layout.
   * @param       bAllowQuery True to put Query wizard on menu
   */
  protected void createControls(String[][] menuAndCommands,
                                boolean bTwoRowLayout, boolean bAllowQuery)
  {
    // There are 5 pixels between regions, and the border adds 5 pixels on each side.
    setLayout(new BorderLayout(5,5));
    setBorderPainter( new FixedBorderPainter(5,5,5,5));

    // All buttons and menu items share the single adapter, so every action goes through
    // actionPerformed.
    m_pButtons = new OisueButtonPanel(m_eEventListener, menuAndCommands, bTwoRowLayout, bAllowQuery);
    add(m_pButtons, BorderLayout.SOUTH);
  }

  /**
   * Sets enabled/disabled flag for buttons.
   */
  public void setAllControl(boolean flag)
  {
    // createControls must run first, or m_pButtons is still null.
    m_pButtons.getInsertButton().setEnabled(flag);
    m_pButtons.getLibMgmtButton().setEnabled(flag);
    m_pButtons.getCompileButton().setEnabled(flag);
    m_pButtons.getEditButton().setEnabled(flag);
  }

  /**
   * Updates the Current Variable member and notifies controller.
   * @param       oVariable current variable
   */
  public void setCurrentVariable(OiscsVariable oVariable)
  {
    m_oCurVariable = oVariable;
    m_oController.setCurrentVariable(oVariable);
  }

  /**
   * Updates the Component member and notifies controller.
   * @param       oComponent reference to component
   */
  public void setComponent(OiscsInstallComponent oComponent)
  {
    // Objects are compared by reference, so the controller is told only when a different object is
    // set.
    if(m_oComponent != oComponent)
    {
      m_oComponent = oComponent;
      m_oController.setComponent(oComponent);
    }
  }

  /**
   * Updates the Controller object member.
   * @param       controllerObject reference to controller
   */
  public void setControllerObject(OisueIController controllerObject)
  {
    // As in the constructor, only an OisueController is accepted.
    m_oController = (OisueController) controllerObject;
  }

  /**
   * Obtains the message window.
   */
  public void initMsgWindow()
  {
    m_fMessageWindow =
      OisueCompileWindow.getCompileWindow("S_COMPILE_RESULTS",
                                          m_oFrame);
  }

  /**
   * Append a message to the message window.
   * @param       sMsg message to append to window
   */
  public void displayProgressMessage(String sMsg)
  {
    // Messages are dropped without notice while no window exists.
    if ( m_fMessageWindow != null )
    {
      m_fMessageWindow.appendToMessage(sMsg);
    }
  }

  /**
   * Append a message to the message window.
   * @param       oErr Error object.
   */
  public void displayProgressMessage(OiscuErrorInformation oErr)
  {
    if (oErr != null)
    {
      // A null error object is ignored.
      displayProgressMessage(oErr.getError());
    }
  }

  /**
   * Marks the text as modified (used by subclasses).
   */
  protected void onTextModified()
  {
    // The flag is only ever set here. mousePressed checks it to decide whether to commit the line.
    if (!m_bModified)
    {
      m_bModified = true;
    }
  }

  public abstract void refreshTextArea();

  /**
   * Handles line change notification (used by subclasses).
   */
  protected abstract void onLineChange(boolean bNewLine);

  /**
   * Handles the Edit button click.
   */
  protected abstract void onEdit();

  /**
   * Handles the Compile button click.
   */
  protected abstract boolean onCompile();

  /** The Local Vars vector. If set to a non-null value,
   * it is added to the insert menu.
  */
  protected OiscuUniqueVector m_vLocalVars  = null;
  
  /**
   * Handles the Insert button click.
   */
  protected void onInsert()
  {
    OisuaCursorManager  oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    // The insert submenus are rebuilt on every click, so they list the identifiers as they are
    // now. The busy cursor is restored before the menu is shown.
    updateCompConstsInsertMenu();
    updateCompVarsInsertMenu();
    updateLocalVarsInsertMenu();
    oCM.restoreCursor();
    m_pButtons.showInsertMenu();
    // This undoes the disable from updateLocalVarsInsertMenu by enabling item 0 of the insert
    // menu, after the menu was shown. Clearing the flag means it runs once for each disable.
    if ( bLocVarDisabled==true )
    {
      m_pButtons.getInsertMenu().getItem(0).setEnabled(true);
      bLocVarDisabled = false;
    }

    // Re-enable if "New Component Variable" was disabled
    if (bNewCompDisabled)
    {
        Menu compVarMenu = findMenu(m_pButtons.getInsertMenu(), OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR"));
        compVarMenu.getItem(0).setEnabled(true);
        bNewCompDisabled = false;
    }
  }

  /** Updates the Component Variables menu on the Insert Menu.
  */
  private void updateCompVarsInsertMenu()
  {
    // At most five names are listed. When there are more, an "Others" item opens the full
    // selection dialog.
    final int NUM_VAR_TO_DISPLAY = 5;
    Menu compVarMenu = findMenu(m_pButtons.getInsertMenu(), OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR"));
    // If the submenu is not found, the insert menu itself is trimmed and filled. Everything after
    // its first item is then replaced.
    if (compVarMenu==null)
      compVarMenu = m_pButtons.getInsertMenu();
    // The count is taken before trimming. Every pass then removes index 1, so 8 items mean 7
    // removals and only item 0 is left.
    int numItems = compVarMenu.getItemCount();

    // Disable New Component Variable if this is for a PROD_HOME or PRE_REQUISITE variable
    if (m_oCurVariable!=null &&
        (m_oCurVariable.getName().equals("PROD_HOME") || m_oCurVariable.getName().equals("PRE_REQUISITE")))
    {
        // Item 0 is disabled before trimming, and trimming keeps it, so the disabled state lasts
        // until onInsert enables it again.
        compVarMenu.getItem(0).setEnabled(false);
        bNewCompDisabled = true;
    }

    // Leave only the first item ("New Component Variable)
    for (int i=1;i<numItems;i++)
      compVarMenu.remove(1);

    // With no current variable, all component variables are offered. Otherwise only the variables
    // the current one may reference are offered.
    if (m_oCurVariable == null) // Show all variables
    {
      OiscuUniqueVector uvVariables =
        m_oComponent.getIdentifierManager().getAllVariables();
      int iNumVar = uvVariables.size();
      if (iNumVar != 0)
        compVarMenu.add("-"); // separator after the first item
      for( int i = 0; i < Math.min(iNumVar, NUM_VAR_TO_DISPLAY); i++)
      {
        String sVariableName = ((OiscsVariable) uvVariables.elementAt(i) ).getName();
        MenuItem mi = new MenuItem(sVariableName);
        mi.addActionListener(m_eEventListener);
        mi.setActionCommand(VARIABLE_PREFIX + sVariableName);
        compVarMenu.add(mi);
      }

      // Add "Others" menu item to launch variable selection dialog
      if (iNumVar > NUM_VAR_TO_DISPLAY)
      {
        compVarMenu.add("-");
        MenuItem mi   = new MenuItem(OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_OTHERS"));
        mi.addActionListener(m_eEventListener);
        mi.setActionCommand("MoreVar");
        compVarMenu.add(mi);
      }
    }
    else // Display variables that can be referenced from the current variable
    {
      OiscuUniqueVector uvVariables = m_oCurVariable.getCanBeReferencedList();
      int iNumVar = uvVariables.size();
      if (iNumVar != 0)
        compVarMenu.add("-"); // separator after the first item
      // When the current variable is also shown, one of the five slots is kept for it. For
      // example, 7 referenceable variables with m_bShowCurVariable set list 4 of them, then the
      // current variable, then "Others", because 7 > 4.
      for( int i = 0; i < Math.min(iNumVar, m_bShowCurVariable?(NUM_VAR_TO_DISPLAY-1):NUM_VAR_TO_DISPLAY); i++)
      {
        String sVariableName = ((OiscsVariable) uvVariables.elementAt(i) ).getName();
        MenuItem mi = new MenuItem(sVariableName);
        mi.addActionListener(m_eEventListener);
        mi.setActionCommand(VARIABLE_PREFIX + sVariableName);
        compVarMenu.add(mi);
      }

      if (m_bShowCurVariable)
      {
        String sVariableName = m_oCurVariable.getName();
        MenuItem mi = new MenuItem(sVariableName);
        mi.addActionListener(m_eEventListener);
        mi.setActionCommand(VARIABLE_PREFIX + sVariableName);
        compVarMenu.add(mi);
      }

      // Add "Others" menu item to launch variable selection dialog
      if (iNumVar > (m_bShowCurVariable?(NUM_VAR_TO_DISPLAY-1):NUM_VAR_TO_DISPLAY))
      {
        compVarMenu.add("-");
        MenuItem mi   = new MenuItem(OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_OTHERS"));
        mi.addActionListener(m_eEventListener);
        mi.setActionCommand("MoreVar");
        compVarMenu.add(mi);
      }
    }
  }


  /** Updates the Component Constants menu on the Insert Menu.
  */
  private void updateCompConstsInsertMenu()
  {
    final int NUM_VAR_TO_DISPLAY = 5;
    Menu compConstMenu = findMenu(m_pButtons.getInsertMenu(), OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST"));
    if (compConstMenu==null)
      compConstMenu = m_pButtons.getInsertMenu();
    int numItems = compConstMenu.getItemCount();

    // Leave only the first item ("New Component Constant)
    for (int i=1;i<numItems;i++)
      compConstMenu.remove(1);

    OiscuUniqueVector uvConstants =
      m_oComponent.getIdentifierManager().getConstants();
    int iNumVar = uvConstants.size();
    if (iNumVar != 0)
      compConstMenu.add("-"); // separator after the first item
    for( int i = 0; i < Math.min(iNumVar, NUM_VAR_TO_DISPLAY); i++)
    {
      String sConstantName = ((OiscsConstant) uvConstants.elementAt(i) ).getName();
      MenuItem mi = new MenuItem(sConstantName);
      mi.addActionListener(m_eEventListener);
      mi.setActionCommand(CONSTANT_PREFIX + sConstantName);
      compConstMenu.add(mi);
    }

    // Add "Others" menu item to launch constant selection dialog
    if (iNumVar > NUM_VAR_TO_DISPLAY)
    {
      compConstMenu.add("-");
      MenuItem mi   = new MenuItem(OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPCONST_OTHERS"));
      mi.addActionListener(m_eEventListener);
      mi.setActionCommand("MoreConst");
      compConstMenu.add(mi);
    }
  }

  /**
   * Updates the Local Variables menu on the Insert Menu.
   * The subclass must populate the Local Vars vector before calling
   * this method.
   */
  protected void updateLocalVarsInsertMenu()
  {
    final int NUM_VAR_TO_DISPLAY = 5;
    Menu locVarMenu = findMenu(m_pButtons.getInsertMenu(), OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR"));
    if (locVarMenu == null)
      locVarMenu = m_pButtons.getInsertMenu();
    int numItems = locVarMenu.getItemCount();

    int iNumVar = 0;
    if (m_vLocalVars!=null) iNumVar = m_vLocalVars.size();
    // The local variable menu is disabled only when there is no vector, or when the vector is
    // empty and the menu has no items. An empty vector with a "New Local Variable" item still
    // takes the rebuild branch.
    if (m_vLocalVars == null || (iNumVar==0 && numItems==0) )
    {
      locVarMenu.setEnabled(false);
      bLocVarDisabled = true;
    }
    else
    {
      // Leave only the "New Local Variable" item, if present
      boolean bNewLocAllowed = findMenuItem(locVarMenu, OisruUIResourceLoader.getString("S_MENUPANEL_NEWLOCVAR_NEW")) != null;
      int start = 0;
      if (bNewLocAllowed) start = 1;
      // Every pass removes the first item after the kept one. For example, 6 items with the New
      // item present mean 5 removals of index 1, which leaves only the New item.
      for (int i=start;i<numItems;i++)
        locVarMenu.remove(bNewLocAllowed?1:0);

      // The separator is added only when a New item sits above the names. Otherwise the names
      // start at index 0.
      if (m_vLocalVars.size()>0)
         if (bNewLocAllowed)
           locVarMenu.add("-"); // separator after the "New Local Variable" item
      for( int i = 0; i < Math.min(iNumVar, NUM_VAR_TO_DISPLAY); i++)
      {
        String sLocalVariableName = ((OiscfLocal) m_vLocalVars.elementAt(i) ).getName();
        MenuItem mi = new MenuItem(sLocalVariableName);
        mi.addActionListener(m_eEventListener);
        mi.setActionCommand(LOCAL_VARIABLE_PREFIX + sLocalVariableName);
        locVarMenu.add(mi);
      }

      // Add "Others" menu item to launch local variable selection dialog
      if (iNumVar > NUM_VAR_TO_DISPLAY)
      {
        locVarMenu.add("-");
        MenuItem mi = new MenuItem(OisruUIResourceLoader.getString("S_MENUPANEL_NEWCMPVAR_OTHERS"));
        mi.addActionListener(m_eEventListener);
        mi.setActionCommand("MoreLocVar");
        locVarMenu.add(mi);
      }
    }
  }

  /**
   * This searches depth first and returns the first submenu whose label matches. Plain menu items
   * are never returned or searched. It returns null when nothing matches.
   */
  private Menu findMenu(Menu menuToSearch, String label)
  {
    for(int i=0;i<menuToSearch.getItemCount();i++)
    {
      MenuItem mi = menuToSearch.getItem(i);
      if ( mi instanceof Menu )
      {
        if ( mi.getLabel().equals(label))
          return (Menu) mi;
        else
        {
          Menu found = findMenu((Menu) mi, label);
          if (found != null)
            return found;
        }
      }
    }
    return null;
  }

  /**
   * Only direct children are searched, not nested submenus. Any item with a matching label is
   * returned, including a submenu.
   */
  private MenuComponent findMenuItem(Menu menuToSearch, String label)
  {
    for(int i=0;i<menuToSearch.getItemCount();i++)
    {
      MenuItem mi = menuToSearch.getItem(i);
      if ( mi.getLabel().equals(label))
        return mi;
    }
    return null;
  }

  /**
   * Handles the Delete key (used by subclasses).
   */
  protected abstract void onDelete();

  /**
   * Post processes text after library and variables are changed.
   * @return      String with updated text
   * @exception   TokenMgrError  This error is thrown in case of lexical errors.
   */
  protected String updateAliases(String sText)
    throws TokenMgrError
  {
    // This delegates to the controller. A TokenMgrError from a lexical problem is passed on to the
    // caller.
    return m_oController.updateAliases(sText);
  }

  /**
   * Post processes text after library and variables are changed.
   * @param       libTable      The current table of library names/aliases
   * @param       sText         Text to be post processed
   * @return      String with updated text
   */
  protected String updateLibrary(Hashtable libTable, String sText)
  {
    return m_oController.updateLibrary(libTable, sText);
  }

  /**
   * Post processes text after library and variables are changed.
   */
  public abstract void updateAliases();

  /**
   * Post processes text after library and variables are changed.
   * @param       libTable      The current table of library names/aliases
   */
  public abstract void updateLibrary(Hashtable libTable);

  /**
   * Invokes the Library Management dialog.
   */
  private void onInvokeLibMgmt()
  {
    OisuaCursorManager  oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    // The busy cursor is shown while the dialog is built. The default cursor is shown while it is
    // open, and afterwards aliases are updated to match the library changes.
    OisuiLibMgmtDialog dlg = new OisuiLibMgmtDialog( m_oFrame, 1 );
    oCM.setDefaultCursor();
    dlg.show();
    oCM.restoreCursor();
    updateAliases();
    oCM.restoreCursor();
  }

  /**
   * Handles the CTRL_X key (used by subclasses).
   */
  protected abstract void onCut();

  /**
   * Handles the CTRL_C key (used by subclasses).
   */
  protected abstract void onCopy();

  /**
   * Handles the CTRL_V key (used by subclasses).
   */
  protected abstract void onPaste();

  /**
   * New variable wizard menu item (used by subclasses).
   */
  protected abstract void newVariable();

  /**
   * New constant wizard menu item (used by subclasses).
   */
  protected abstract void newConstant();

  /**
   * New comment menu item (used by subclasses).
   */
  protected abstract void newComment();

  /**
   * Shows the new variable wizard.
   * @return      New variable Name
   */
  protected String invokeNewVariableWizard()
  {
    OisuaCursorManager  oCM         = OisuaCursorManager.getCursorManager();
    OisuiVariableDialog d;

    oCM.setBusyCursor();

    // The dialog is given the current variable's name plus "_" as a starting point. For example,
    // "PROD_HOME" becomes "PROD_HOME_".
    if (m_oCurVariable != null)
      d = new OisuiVariableDialog(m_oFrame, m_oComponent, m_oCurVariable.getName() + "_");
    else
      d = new OisuiVariableDialog(m_oFrame, m_oComponent);

    oCM.setDefaultCursor();
    d.runWizard();
    oCM.restoreCursor();

    OiscsVariable var = (OiscsVariable) d.getObject();
    // A null object means the wizard produced no variable, and then null is returned. After a
    // success, both the variable node and the constant node are refreshed.
    if (var != null)
    {
      // variable added successfully
      oCM.restoreCursor();

      // Refresh node for current component if it has already been expanded
      OisuaTreeManager    oTreeMgr = OisuaTreeManager.getTreeManager();
      oTreeMgr.refreshNodeForCurrCompIfExpanded("varLabel"); // $NON-NLS-1$
      oTreeMgr.refreshNodeForCurrCompIfExpanded("constLabel"); // $NON-NLS-1$

      return var.getName();
    }
    else
    {
      oCM.restoreCursor();
      return null;
    }
  }

  /**
   * Gives control to new constant wizard.
   * @return      New constants Name
   */
  protected String invokeNewConstantWizard()
  {
    OisuiConstantDialog oDlg = new OisuiConstantDialog(m_oFrame, m_oComponent);
    oDlg.show();
    oDlg.requestFocus();
    OiscsConstant       oConst = oDlg.getConstant();
    if (oConst != null)
    {
      // constant added successfully
      OisuaTreeManager    oTreeMgr = OisuaTreeManager.getTreeManager();
      oTreeMgr.refreshNodeForCurrCompIfExpanded("constLabel"); // $NON-NLS-1$
      return oConst.getName();
    }
    else
      return "";
  }

  /**
   * Gives control to OisueVariableSelection window to show all constants
   * @return      Selected constant Name
   */
  protected String invokeShowAllConstants()
  {
    OisuaCursorManager  oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    OisueVariableSelection dlg =
      new OisueVariableSelection( m_oFrame,
                                  m_oComponent.getIdentifierManager().getConstants(),
                                  "CONSTANT");
    oCM.setDefaultCursor();
    dlg.show();
    oCM.restoreCursor();

    dlg.dispose();
    oCM.restoreCursor();
    return dlg.getSelectedVariable();
  }

  /**
   * Gives control to OisueVariableSelection window to show all variables
   * @return      Selected variable Name
   */
  protected String invokeShowAllVariables()
  {
    OisuaCursorManager  oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    OisueVariableSelection dlg = new OisueVariableSelection(
                                    m_oFrame, getCompVarsToShow(), "VARIABLE");
    oCM.setDefaultCursor();
    dlg.show();
    oCM.restoreCursor();

    dlg.dispose();
    oCM.restoreCursor();
    return dlg.getSelectedVariable();

  }

  private OiscuUniqueVector getCompVarsToShow()
  {
    OiscuUniqueVector uvVariables;
    if (m_oCurVariable==null)
      uvVariables = m_oComponent.getIdentifierManager().getAllVariables();
    else
    {
      uvVariables = m_oCurVariable.getCanBeReferencedList();
      // The current variable is added to the referenceable list, so the selection dialog can offer
      // it too. If the add is refused, the list is shown without it.
      if (m_bShowCurVariable)
        try
        {
          // A refused add is ignored, and the list keeps its other entries.
          uvVariables.addElement(m_oCurVariable);
        }
        catch (OiscuCannotAddException e)
        {
        }
    }
    return uvVariables;
  }

  /**
   * Gives control to OisueVariableSelection window to show all local vars
   * @return      Selected local var Name
   */
  protected String invokeShowAllLocals()
  {
    OisuaCursorManager  oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    OisueVariableSelection dlg = new OisueVariableSelection(
                                    m_oFrame, m_vLocalVars, "LOCAL");
    oCM.setDefaultCursor();
    dlg.show();
    oCM.restoreCursor();

    dlg.dispose();
    oCM.restoreCursor();
    return dlg.getSelectedVariable();
  }

  /**
   * Show all variables menu item (used by subclasses).
   */
  protected abstract void showAllVariables();

  /**
   * Show all constants menu item (used by subclasses).
   */
  protected abstract void showAllConstants();
  
  /**
   * Show all local variables menu item (used by subclasses).
   */
  protected abstract void showAllLocalVariables();

  /**
   * New function wizard menu item (used by subclasses).
   */
  protected abstract void newFunction();

  /**
   * Runs the query or function wizard on an existing query or function.
   * @return      true if the wizard finished
   */
  protected boolean invokeQueryFnWizard(OiscfFnQueryBaseWrapper oqfw)
  {
	  // flg becomes false only in the catch blocks. Both wizard branches return their own
	  // isFinished result directly.
	  boolean flg = true;
	  OisuaCursorManager  oCM = OisuaCursorManager.getCursorManager();
	  oCM.setBusyCursor();
	  try
	  {
		  if (oqfw instanceof OiscfQueryWrapper )
		  {
			  // Bring up the query wizard dialog:
			  //
			  OisuiQueryWizard queryWiz =
				  new OisuiQueryWizard(m_oFrame, m_oComponent, m_oCurVariable, (OiscfQueryWrapper)oqfw, true, m_bShowCurVariable, m_vLocalVars, m_oController.getNewConstants());
			  // The busy cursor is restored before the interactive wizard runs. Otherwise the
			  // cursor would stay busy while the user works in it.
			  oCM.restoreCursor();
			  queryWiz.runWizard();
			  return queryWiz.isFinished();
		  }
		  else // it is a function
		  {
			  // Bring up the function wizard dialog:
			  //
			  OisuiFuncnWizard funcnWiz =
				  new OisuiFuncnWizard(m_oFrame, m_oComponent, m_oCurVariable, (OiscfFunctionWrapper)oqfw, true, m_bShowCurVariable, m_vLocalVars, m_oController.getNewConstants());
			  oCM.restoreCursor();
			  funcnWiz.runWizard();
			  return funcnWiz.isFinished();
		  }
	  }
	  catch (OiscuNoSuchObjectException e)
	  {
		  OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		  oAlert.displayProgressMessage(
				  OisruUIResourceLoader.getString("S_NO_FUNCN_QUERY_AVAILABLE"),
				  OisruUIResourceLoader.getString("S_ERROR"),
				  0,
				  1);
		  oAlert.dispose();
		  // After a failure, focus goes back to this editor and the cursor is restored, so the
		  // editor is usable again.
		  requestFocus();
		  oCM.restoreCursor();
		  flg = false;
	  }
	  catch (OiscuTextException e)
	  {
		  requestFocus();
		  oCM.restoreCursor();
		  flg = false;
	  }
	  return flg;
  }
  
  /**
   * Automatically create and insert a new query
   * into the program using the query wizard.
   */
  protected OiscfQueryWrapper invokeQueryWizard()
  {
    OisuaCursorManager  oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    try
    {
      // Bring up the query wizard dialog:
      //
      OisuiQueryWizard queryWiz =
        new OisuiQueryWizard(m_oFrame, m_oComponent, m_oCurVariable, false, m_bShowCurVariable, m_vLocalVars,
                             m_oController.getNewConstants());
      // The default cursor is shown while the user works in the wizard. The busy state is restored
      // once it returns.
      oCM.setDefaultCursor();
      queryWiz.runWizard();
      oCM.restoreCursor();

      if ( queryWiz.isFinished())
      {
        // Query generated correctly. Insert it into the code.
        //
        OiscfQueryWrapper oqw = queryWiz.getQueryWrapper();
        // The vector starts with room for 5 entries and grows by 5 at a time.
        Vector vNewConsts = new Vector<>(5, 5);
        if(oqw != null)
        {
          // The constants used by the new query are passed to the controller, so later wizards
          // receive them through getNewConstants.
          oqw.getConstantsUsed(vNewConsts);
          m_oController.updateConstantsList(vNewConsts);
        }
        oCM.restoreCursor();
        return oqw;
      }
    }
    catch (OiscuNoSuchObjectException e)
    {
    }
    oCM.restoreCursor();
    return null;
  }

  /**
   * Automatically create and insert a new function
   * into the program using the function wizard.
   */
  protected OiscfFunctionWrapper invokeFnWizard()
  {
    OisuaCursorManager  oCM = OisuaCursorManager.getCursorManager();
    oCM.setBusyCursor();
    try
    {
      // Bring up the function wizard dialog:
      //
      OisuiFuncnWizard funcnWiz =
        new OisuiFuncnWizard(m_oFrame, m_oComponent, m_oCurVariable, false, m_bShowCurVariable, m_vLocalVars,
                             m_oController.getNewConstants());
      oCM.setDefaultCursor();
      funcnWiz.runWizard();
      oCM.restoreCursor();

      if ( funcnWiz.isFinished())
      {
        // Function generated correctly. Insert it into the code.
        //
        OiscfFunctionWrapper ofw = funcnWiz.getFuncnWrapper();
        Vector vNewConsts = new Vector<>(5, 5);
        if(ofw != null)
        {
          // The constants used by the new function are passed on for the same reason.
          ofw.getConstantsUsed(vNewConsts);
          m_oController.updateConstantsList(vNewConsts);
        }
        oCM.restoreCursor();
        return ofw;
      }
    }
    catch (OiscuNoSuchObjectException e)
    {
    }
    oCM.restoreCursor();
    return null;
  }

  /**
   * New query wizard button (used by subclasses).
   */
  protected abstract void newQuery();

  /**
   * New condition button (used by subclasses).
   */
  protected abstract void newCondition();

  /**
   * New loop button (used by subclasses).
   */
  protected abstract void newLoop();

  /**
   * New break button (used by subclasses).
   */
  protected abstract void newBreak();

  /**
   * New continue button (used by subclasses).
   */
  protected abstract void newContinue();

  /**
   * New return button (used by subclasses).
   */
  protected abstract void newReturn();

  /**
   * Handle other non-menu item variable (used by subclasses).
   */
  protected abstract void otherVariable( String sActionCommand );
  
  /**
   * Create new local var of type bool (used by subclasses)
   */
  protected abstract void newLocVarBool();
  
  /**
   * Create new local var of type number (used by subclasses)
   */
  protected abstract void newLocVarNumber();

  /**
   * Create new local var of type string (used by subclasses)
   */
  protected abstract void newLocVarString();
  
  /**
   * Create new local var of type string list also known as
   * a name value collection (used by subclasses)
   */
  protected abstract void newLocVarStrList();
  /**
   * This is set when the local variable menu was disabled, so onInsert enables it again
   * afterwards.
   */
  private boolean bLocVarDisabled = false;
  
  /**
   * Remembers text component and position when focus is lost.
   */
  protected abstract void textComponentFocusLost();
  
  private Menu tempLocVarMenu;
  private MenuItem newCompMenu;
  /**
   * This is set when "New Component Variable" was disabled, so onInsert enables it again
   * afterwards.
   */
  private boolean bNewCompDisabled = false;
  /**
   * Class implementing listener interfaces for event handling.
   * Implements:
   *    KeyListener, MouseListener, ActionListener, FocusListener, WindowListener
   */
  class OisueEditorAdapter
    implements KeyListener, MouseListener, ActionListener, FocusListener,
               WindowListener
  {
    private long firstClickTime=0;
    private int TIME_DIFF=400;

    /**
     * Default implementation of KeyListener interface, does nothing.
     */
    public void keyTyped( KeyEvent evt )
    {
      int iKeyCode = evt.getKeyCode();
    }

    /**
     * Implementation of KeyListener interface, used by subclasses.
     */
    public void keyPressed( KeyEvent evt )
    {
      int iKeyCode = evt.getKeyCode();
      // Control is tested first, so Ctrl+Shift combinations are handled as Control shortcuts.
      // Ctrl+Home and Ctrl+End commit the current line without starting a new one.
      if (evt.isControlDown())
      {
        if (iKeyCode == KeyEvent.VK_C || iKeyCode == KeyEvent.VK_INSERT)
          onCopy();
        else if (iKeyCode == KeyEvent.VK_X)
          onCut();
        else if (iKeyCode == KeyEvent.VK_V)
          onPaste();
        else if (iKeyCode == KeyEvent.VK_END)
          onLineChange(false);
        else if (iKeyCode == KeyEvent.VK_HOME)
          onLineChange(false);
      }
      else if (evt.isShiftDown())
      {
        if (iKeyCode == KeyEvent.VK_INSERT)
        {
          onPaste();
        }
        if (iKeyCode == KeyEvent.VK_DELETE)
        {
          onCut();
        }
      }
      else
      {
        // With no modifier, only Delete, the arrow keys, Enter, Home, End, Page Up and Page Down
        // are handled on their own. Any other key marks the text as modified.
        if (iKeyCode == KeyEvent.VK_DELETE) {
          onDelete();
        }
        else if (iKeyCode == KeyEvent.VK_UP || iKeyCode == KeyEvent.VK_DOWN)
          onLineChange(false);
        else if (iKeyCode == KeyEvent.VK_ENTER)
          onLineChange(true);
        else if (iKeyCode == KeyEvent.VK_LEFT|iKeyCode == KeyEvent.VK_RIGHT)
          ;
        else if (iKeyCode == KeyEvent.VK_HOME)
          ;
        else if (iKeyCode == KeyEvent.VK_END)
          ;
        else if (iKeyCode == KeyEvent.VK_PAGE_UP)
          ;
        else if (iKeyCode == KeyEvent.VK_PAGE_DOWN)
          ;
        else
          onTextModified();
      }
    }

    /**
     * KeyListener implementation, does nothing.
     */
    public void keyReleased( KeyEvent evt )
    {
      int iKeyCode = evt.getKeyCode();
    }

    /**
     * Double click processing on the multi-line text area.
     */
    public void mouseClicked(MouseEvent evt)
    {
      long clickTime = System.currentTimeMillis();
      long clickInterval = clickTime - firstClickTime;

      // A second click within 400 ms of the first counts as a double click and opens the editor.
      // For example, clicks at 1000 and 1300 ms give an interval of 300, so onEdit runs. Resetting
      // firstClickTime to 0 means a third click at 1500 ms measures against 0 and starts a new
      // pair, so it is not taken as another double click. The very first click always measures
      // against 0 and so never triggers.
      if (clickInterval < TIME_DIFF)
      {
        firstClickTime = 0;
        onEdit();
      }
      else
        firstClickTime = clickTime;
    }

    /**
     * MouseListener implementation, commits a modified line.
     */
    public void mousePressed(MouseEvent evt)
    {
      // If the text on the TextArea is modified, we update the line of text
      if (m_bModified)
        onLineChange(false);
    }

    public void mouseReleased(MouseEvent evt) {}
    public void mouseEntered(MouseEvent evt) {}
    public void mouseExited(MouseEvent evt) {}

    /**
     * ActionListener interface implementation, handles menu and button click.
     */
    public void actionPerformed( ActionEvent evt )
    {
      Object evtSource = evt.getSource();

      // Buttons are matched by object identity before any action command is looked at.
      if (evtSource == m_pButtons.getInsertButton())
        onInsert();
      else if (evtSource == m_pButtons.getLibMgmtButton())
        onInvokeLibMgmt();
      else if (evtSource == m_pButtons.getEditButton())
        onEdit();
      else if (evtSource == m_pButtons.getCompileButton())
        onCompile();
      else if (evtSource instanceof MenuItem)
      {
        // Menu items built from the identifier lists carry a prefixed command such as "CV_NAME".
        // No fixed command matches it, so it reaches otherVariable.
        String actionCommand = evt.getActionCommand();

        if ( actionCommand.equals("NewCmpConst"))
          newConstant();
        else if (actionCommand.equals("MoreConst"))
          showAllConstants();

        else if ( actionCommand.equals("NewCmpVar"))
          newVariable();
        else if (actionCommand.equals("MoreVar"))
          showAllVariables();
        
        else if (actionCommand.equals("MoreLocVar"))
          showAllLocalVariables();
        else if(actionCommand.equals("NewBoolLocVar"))
          newLocVarBool();
        else if(actionCommand.equals("NewNumberLocVar"))
          newLocVarNumber();
        else if(actionCommand.equals("NewStringLocVar"))
          newLocVarString();
        else if(actionCommand.equals("NewStringListLocVar"))
          newLocVarStrList();
        
        else if ( actionCommand.equals("Function"))
          newFunction();
        else if ( actionCommand.equals("Query"))
          newQuery();
        else if ( actionCommand.equals("Condition"))
          newCondition();
        else if ( actionCommand.equals("Loop"))
          newLoop();
        else if ( actionCommand.equals("Break"))
          newBreak();
        else if ( actionCommand.equals("Continue"))
          newContinue();
        else if ( actionCommand.equals("Return"))
          newReturn();
        else if ( actionCommand.equals("Bool"))
          newLocVarBool();
        else if ( actionCommand.equals("String"))
          newLocVarString();
        else if ( actionCommand.equals("Number"))
          newLocVarNumber();
        else if ( actionCommand.equals("StringList"))
          newLocVarStrList();
        else if ( actionCommand.equals("Comment"))
          newComment();

        else
          otherVariable(actionCommand);
      }
    }

    /**
     * FocusListener interface implementation, does nothing.
     */
    public void focusGained( FocusEvent fe )
    {
    }

    /**
     * FocusListener interface implementation, remembers position when focus is lost.
     */
    public void focusLost( FocusEvent fe )
    {
      textComponentFocusLost();
    }
    
    /**
     * WindowListener interface implementation, disposes and releases
     * the message window object.
     * @param e the WindowEvent object
    */
    public void windowClosing( WindowEvent e )
    {
      ((Frame) e.getSource()).dispose();
      // Clearing the shared window makes displayProgressMessage skip all messages until
      // initMsgWindow obtains a window again.
      m_fMessageWindow = null;
    }
    
    /**
     * WindowListener interface implementation, does nothing
     */
    public void windowOpened( WindowEvent e )
    {
    }
    
    /**
     * WindowListener interface implementation, does nothing.
     */
    public void windowClosed( WindowEvent e )
    {
    }

    
    /**
     * WindowListener interface implementation, does nothing.
     */
    public void windowIconified( WindowEvent e )
    {
    }

    /**
     * WindowListener interface implementation, does nothing.
     */
    public void windowDeiconified( WindowEvent e )
    {
    }

    /**
     * WindowListener interface implementation, does nothing.
     */
    public void windowActivated( WindowEvent e )
    {
    }

    /**
     * WindowListener interface implementation, does nothing.
     */
    public void windowDeactivated( WindowEvent e )
    {
    }
    
  }
}
