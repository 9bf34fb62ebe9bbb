package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeExpansionListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.dTree.DTreeSingleSelection;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilActionTable;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuFileDialog;

/**
 * Panel that lists action libraries and their visible actions in a tree. The selected library and
 * action are tracked for the wizard, and the choice is checked before moving on.
 */
public class OisuiCreateActionPanel extends EwtContainer
  implements DTreeSelectionListener, DTreeExpansionListener, ActionListener
{
  private OiscsInstallComponent m_oComponent; //compoent being worked with
  private boolean m_bOK;                  // The user didn't hit cancel
  private OiscfCatalog m_oCatalog = OiscfCatalog.getCatalog();
  private OiiiLibraryID m_oSelectedLib;
  private OiilActionInfo m_oSelectedAction;
  private String m_sActionName;
  private Frame m_oFrame;
  /**
   * Last item this panel acted on. Repeated selection events for it are ignored, and the selection
   * falls back to it when a selection cannot be handled.
   */
  private DTreeItem oCurItem;
  private Image actionImage;
  private Image actionOImage;

  // Widgets on this panel
  private MultiLineLabel m_lblActionNameDesc;
  private PushButton m_btnImport;
  private EwtContainer          m_pActionNameDesc;
  private DTree                 m_treeCatalog;
  private DTreeSimpleRoot       m_oRoot;
  ScrollBox sB;
  /**
   * These three flags decide whether fillTreeFromCatalog selects the last library by itself.
   */
  boolean m_bActnDblClcked = false;
  boolean m_bCurrLibDeleted = false;
  boolean m_bImportBtnClcked = false;  

  private OisuiActionWizard     m_oWizard;
/*---------------------------------------------------------------------------
  OisuiCreateActionPanel.dTreeSelectionChanged().

  This function handles all kinds of selection changes that take place
  in the tree in response to the user clicking on a new item, or using
  the keyboard to move the selection. We then take the data from the
  OiiiLibraryID object, or the OiilActionInfo object and fill in the
  label with that information.
---------------------------------------------------------------------------*/
public void dTreeSelectionChanged(DTreeSelectionEvent e)
{
  // Only events with ID 2006 are acted on; every other event returns at once.
  if(e.getID() != 2006)
    return;
  DTreeItem selected = m_treeCatalog.getFocusedItem();

  if(selected != null)
  {
    // Reselecting the same item does nothing, so the label and wizard pages are not rebuilt.
    if(oCurItem == selected)
      return ;

    oCurItem = selected;

    if(selected instanceof OisuiActionTreeItem)
    {
      OisuiActionTreeItem oisItem = (OisuiActionTreeItem)selected;

      if(oisItem.getObject() instanceof OiilActionInfo)
      {

        // Get the action info it is selected
        OiilActionInfo oai = (OiilActionInfo)oisItem.getObject();
        //Record selected action
        m_oSelectedAction = oai;

        // Get the parent of this object
        OisuiActionTreeItem parent = (OisuiActionTreeItem)oisItem.getTopLevelObject();
        // An action's top-level item is expected to hold an OiiiLibraryID; any other object makes
        // this cast fail.
        OiiiLibraryID lid = (OiiiLibraryID)parent.getObject();

        //Record library associated with this action
        m_oSelectedLib = lid;

        // Get the description from the action info
        String desc = oai.getDescription();

        if(oai.isDeprecated())
        {
          desc = desc + "\n" + oai.getDeprecatedDescription();
        }

        // Get the supported platforms

        boolean platGrps = oai.isActionSupportedOnAllPlatforms();
        String sup_Plats = "";

        if(platGrps)
        {
          sup_Plats = OisruUIResourceLoader.getString("S_ACTION_WIZ_ACTION_ALLPLATS");
        }
        else
        {
          int plats[] = oai.getPlatforms();

          // An empty platform list leaves the platform text empty. With three platforms the text
          // reads "A, B, C", one display name per platform.
          if(plats.length >= 1)
          {
            sup_Plats = OiixPlatform.getPlatformDisplayName(plats[0]);
            for(int i = 1; i < plats.length; i++)
            {
              sup_Plats += ", " + OiixPlatform.getPlatformDisplayName(plats[i]);
            }
          }
        }

        m_lblActionNameDesc.setText(createActionNameDesc(oai.getName(), desc, sup_Plats));

        // If the wizard rejects the new pages, oCurItem moves to the library item. Clicking the
        // same action again then passes the repeat check above. The action and library recorded
        // above stay set.
        if (!m_oWizard.setPages())
        {
          oCurItem = (DTreeItem)parent;
          return;
        }
      }
      // Selecting a library clears both selections, so isDataValid reports that no action was
      // chosen.
      if((oisItem.getObject() instanceof OiiiLibraryID))
      {
        m_oSelectedLib = null;
        m_oSelectedAction = null;

        m_lblActionNameDesc.setText(createActionNameDesc("", "", ""));

      }
      return;
    }
  }

  //put the currently selected line back in focus
  OisuaUIHelper.selectTreeItem(m_treeCatalog, oCurItem);

  return ;
}

/*-----------------------------------------------------------------------------
  OisuiCreateActionPanel.dTreeSelectionChanging()

  Nothing to do before the selection changes.
-----------------------------------------------------------------------------*/
public void dTreeSelectionChanging(DTreeSelectionEvent e)
{
}


/*---------------------------------------------------------------------------
public OisuiCreateActionPanel.isOK()

Return true if the user press OK false otherwise.

Parameters:
none

Returns:
boolean - true if ok false otherwise
---------------------------------------------------------------------------*/
public boolean isOK()
{
  return m_bOK;
}

/*---------------------------------------------------------------------------
 OisuiCreateActionPanel.getSelectedLibrary().

 This function returns the OiiiLibraryID that is currently selected.
---------------------------------------------------------------------------*/
public OiiiLibraryID getSelectedLibrary()
{
  return m_oSelectedLib;
}
/*---------------------------------------------------------------------------
 OisuiCreateActionPanel.getSelectedAction()

 This function returns the OiilActionInfo that is currently selected.
---------------------------------------------------------------------------*/
public OiilActionInfo getSelectedAction()
{
  return m_oSelectedAction;
}
/*---------------------------------------------------------------------------
 OisuiCreateActionPanel.getActionName()

 This function returns the name for the action that is currently selected.
---------------------------------------------------------------------------*/
public String getActionName()
{
  return m_sActionName;
}
/*---------------------------------------------------------------------------
  isDataValid()

  This function executes when someone tries to hit the OK button; or move to
  the next panel.
---------------------------------------------------------------------------*/
public boolean isDataValid()
{
  String sErrString = null;
  // bError is true while the data is valid; each failed check sets it to false.
  boolean bError = true;

  if(m_oSelectedAction == null)
  {
    sErrString = OisruUIResourceLoader.getString("S_ACTION_WIZ_ACTION_EMPTY");
    bError = false;
  }
  else if(m_oComponent != null)
  {
    int[] compPlats = m_oComponent.getPlatforms();
    // A component without platforms cannot support the action
    if ( (compPlats == null) || (compPlats.length == 0) )
    {
      sErrString = OisruUIResourceLoader.getString("S_NO_PLATFORMS_FOR_COMPONENT");
      bError = false;
    }
    else
    {
      boolean bSupportingPlatformFound = false;
      // The loop stops at the first component platform the action supports.
      for ( int i = 0;
            bSupportingPlatformFound == false && i < compPlats.length; i ++ )
      {
        bSupportingPlatformFound |=
          m_oSelectedAction.isActionSupportedOnPlatform(compPlats[i] );
      }
      if ( !bSupportingPlatformFound )
      {
        sErrString = OisruUIResourceLoader.getString("S_ACTION_NOT_SUPPORTED");
          bError = false;
      }
    }
  }

  // Only the first failure found is reported, in one alert that is disposed right after display.
  if (!bError)
  {
    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
    oAlert.displayProgressMessage(sErrString,
                                  OisruUIResourceLoader.getString("S_ERROR"),
                                0,
                                1);
    oAlert.dispose();
  }

  // Get the action name from the wizard
  m_sActionName = m_oWizard.getActionName();
  return bError;
}


/*---------------------------------------------------------------------------
 The user pressed the import button. What we need to do is pop up a library
 management dialog and let the user mess with it.
---------------------------------------------------------------------------*/
private void importButton_Clicked()
{
  // Set before the tree is refilled, so later refills do not select the last library by
  // themselves.
  m_bImportBtnClcked = true;
  OisuiLibMgmtDialog dlg       = new OisuiLibMgmtDialog(m_oFrame, 0);
  OiiiLibraryID libtemp = null;
  // The focused item and its expansion are captured before the dialog, because the tree is rebuilt
  // afterwards.
  DTreeItem selectedItem = m_treeCatalog.getFocusedItem();

  // lib selects how focus is restored: 0 reselects the action by library and internal name, 1
  // reselects the library node, and 2 selects the first top-level item.
  int lib = 0;
  String sName = "";
  boolean bSelectedExpanded = false;
  if(selectedItem != null)
    bSelectedExpanded = selectedItem.isExpanded();

  if(selectedItem instanceof OisuiActionTreeItem)
  {
    OisuiActionTreeItem oisItem = (OisuiActionTreeItem)selectedItem;

    if(oisItem.getObject() instanceof OiilActionInfo)
    {
      // Get the action info if it is selected
      OiilActionInfo odi = (OiilActionInfo)oisItem.getObject();
      m_oSelectedAction = odi;

      // Get the parent of this object
      OisuiActionTreeItem parent =
        (OisuiActionTreeItem)oisItem.getTopLevelObject();

      OiiiLibraryID lid = (OiiiLibraryID)parent.getObject();
      m_oSelectedLib = lid;

      libtemp = m_oSelectedLib;

      sName = m_oSelectedAction.getInternalName();
    }
    else
    {
      OiiiLibraryID lid = (OiiiLibraryID)oisItem.getObject();
      m_oSelectedLib = lid;
      libtemp = m_oSelectedLib;
     
      lib = 1;
    }
  }
  else
  lib = 2;

  dlg.show();

  boolean libExists = true;
  // If the dialog removed the library that was selected, the refill is told to select the last
  // library instead. With no prior library, libExists stays true.
  if(libtemp != null)
    libExists = m_oCatalog.containsDialogLib(libtemp);  

    if(libExists== false)
       m_bCurrLibDeleted = true;
   
    //redrawing all nodes in tree.
    fillTreeFromCatalog();

    if(lib == 1)
    {
      DTreeItem oItem = m_treeCatalog.getRoot();
      selectedItem = findLibNode(oItem, m_oSelectedLib);
      if(selectedItem != null)
        selectTreeItem(m_treeCatalog, selectedItem, bSelectedExpanded);
    }
    else if(lib == 2)
    {
      DTreeItem oItem = m_treeCatalog.getRoot();
      selectedItem = oItem.getItem(0);
      if(selectedItem != null)
        selectTreeItem(m_treeCatalog, selectedItem, bSelectedExpanded);      
    }
    else
    { 
      // The internal name serves both as the search key and as the name given to the wizard.
      select(m_oSelectedLib, sName, sName);
    }   
}
/*---------------------------------------------------------------------------
  selectTreeItem(oDTree, oDTreeItem, expanded)

  Selects an item in the passed tree and sets its expansion state.
---------------------------------------------------------------------------*/
public static void selectTreeItem(DTree oDTree, DTreeItem oDTreeItem, boolean expanded)
{
  // A null tree or item is ignored.
  if( (oDTree == null) || (oDTreeItem == null) )
    return ;

  // Focus, selection, scrolling into view and then expansion, so the item ends up both shown and
  // current.
  oDTree.setFocusedItem(oDTreeItem);
  oDTree.getSelection().selectItem(oDTreeItem);
  oDTree.makeVisible(oDTreeItem);
  oDTreeItem.setExpanded(expanded);
}

public void dTreeItemExpanding(DTreeItemEvent evt)
{
  if(oCurItem != null)
  {
  }
}

public void dTreeItemExpanded(DTreeItemEvent evt)
{
  if(oCurItem != null)
  {
  }
}
public void dTreeItemCollapsing(DTreeItemEvent evt)
{
}
public void dTreeItemCollapsed(DTreeItemEvent evt)
{
}
/*---------------------------------------------------------------------------
  OisuiCreateActionPanel(Frame, OiscsInstallComponent, OisuiActionWizard)

  Creates the panel for the given component and wizard.
---------------------------------------------------------------------------*/
public OisuiCreateActionPanel(Frame parent, OiscsInstallComponent comp, OisuiActionWizard wiz)
{
  m_oComponent = comp;
  actionImage  = OisuaApplication.getImage(this, "1734");
  actionOImage  = OisuaApplication.getImage(this, "1602");
  m_bOK = false;
  m_oFrame = parent;
  m_oWizard = wiz;
  m_oSelectedLib = null;
  m_oSelectedAction = null;
  initControls();
  fillTreeFromCatalog();  
  // Without bWiz, the first tree fill selects the last library.
  enableEvents(64L);
}
 public OisuiCreateActionPanel(Frame parent, OiscsInstallComponent comp, OisuiActionWizard wiz, boolean bWiz)
{
  m_oComponent = comp;
  actionImage  = OisuaApplication.getImage(this, "1734");
  actionOImage  = OisuaApplication.getImage(this, "1602");
  m_bOK = false;
  m_oFrame = parent;
  m_oWizard = wiz;
  // Passing true here stops the first fill from selecting the last library.
  m_bActnDblClcked = bWiz;
  m_oSelectedLib  = null;
  m_oSelectedAction = null;
  initControls();
  fillTreeFromCatalog();  
  enableEvents(64L);
} 
/*------------------------------------------------------------------------------------------

  This function takes the name, description, and platform strings
  and formats them into a single newline delimited string to be used in the
  action name description in the panel.

------------------------------------------------------------------------------------------*/
private String createActionNameDesc(String name, String desc, String plats)
{
  // Each value is followed by the same S_NEWLINE runs as createActionNameDescLabel, so it lines up
  // beside its heading. With N for S_NEWLINE, ("a","b","c") gives a N N b N N c N.
  return new String(  name + OisruUIResourceLoader.getString("S_NEWLINE")
          + OisruUIResourceLoader.getString("S_NEWLINE")
          + desc + OisruUIResourceLoader.getString("S_NEWLINE")
          + OisruUIResourceLoader.getString("S_NEWLINE")
          + plats + OisruUIResourceLoader.getString("S_NEWLINE") );
}

/*------------------------------------------------------------------------------------------

  This function takes no formatting arguements and creates the labels by name
  for the strings that will hold the action name description, making certain
  that they are seperated from each other by newline characters

------------------------------------------------------------------------------------------*/
private String createActionNameDescLabel()
{
  return   (  OisruUIResourceLoader.getString("S_ACTION_WIZ_ACTION_NAME")
           + OisruUIResourceLoader.getString("S_NEWLINE")
           + OisruUIResourceLoader.getString("S_NEWLINE")
           + OisruUIResourceLoader.getString("S_ACTION_WIZ_ACTION_DESC")
           + OisruUIResourceLoader.getString("S_NEWLINE")
           + OisruUIResourceLoader.getString("S_NEWLINE")
           + OisruUIResourceLoader.getString("S_ACTION_WIZ_ACTION_PLATS") );
}
/*---------------------------------------------------------------------------
  OisuiCreateActionPanel.initControls()

  Create the controls in the panel
---------------------------------------------------------------------------*/
private void initControls()
{
  // Panel border
  FixedBorderPainter oPainter =
    new FixedBorderPainter(10, 10, 10, 10);

  setLayout(new BorderLayout(5,5));

  //label to hold the action name description
  //-----------------------------------------

  m_lblActionNameDesc = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                           createActionNameDesc("", "", ""));

  MultiLineLabel lblActionStatic = new MultiLineLabel(WordWrapper.getTextWrapper(),
                                                      createActionNameDescLabel());

  m_pActionNameDesc = new EwtContainer();
  m_pActionNameDesc.setLayout(new BorderLayout(5,5));

  m_pActionNameDesc.add("Center", m_lblActionNameDesc);
  m_pActionNameDesc.add("West", lblActionStatic);
  add("North", m_pActionNameDesc);

  //the selection panel
  //---------------------
  EwtContainer          pSelect;
  pSelect = new EwtContainer();
  pSelect.setLayout(new GridLayout(1,1,5,5));

  EwtContainer          pSelectOuter;
  pSelectOuter = new EwtContainer();
  pSelectOuter.setBorderPainter(new FixedBorderPainter(5,5,5,5));
  pSelectOuter.setLayout(new BorderLayout(5,5));

  EwtContainer          pSelectInner;
  pSelectInner = new EwtContainer();
  pSelectInner.setBorderPainter(UIManager.createGroupBoxPainter(OisruUIResourceLoader.getString("S_ACTION_WIZ_SELECT_ACTION")));
  pSelectInner.setLayout(new GridLayout(1,1,5,5));

  // Create the tree and add it
  m_treeCatalog = new DTree();
  m_oRoot = new DTreeSimpleRoot();
  m_treeCatalog.setRoot(m_oRoot);
  m_treeCatalog.setSelection(new DTreeSingleSelection());
  m_treeCatalog.addSelectionListener(this);
  m_treeCatalog.addExpansionListener(this);
  sB = new ScrollBox(m_treeCatalog);
  pSelectInner.add(sB);
  pSelectOuter.add("Center", pSelectInner);
  // Add the button to the panel
  m_btnImport = OisurUIWidgetFactory.getButton("S_ACTION_WIZ_IMPORT_ACTION_LIBRARY",
                                       OisurUIWidgetFactory.BUTTON_LEFTMOST |
                                       OisurUIWidgetFactory.BUTTON_RIGHTMOST);
  m_btnImport.addActionListener(this);
  EwtContainer          pButton;
  pButton = new EwtContainer();
  pButton.setLayout(new EqualRowLayout(5));
  pButton.add(m_btnImport);
  pSelectOuter.add("South", pButton);

  pSelect.add(pSelectOuter);
  add("Center", pSelect);

}
/*---------------------------------------------------------------------------
  removeAllTreeItems()

  Removes all the tree items, first removing both the selection listener and
  the expansion listener from the tree.
---------------------------------------------------------------------------*/
private void removeAllTreeItems()
{
  // Listeners are detached while items are removed, so clearing the tree does not call back into
  // this panel's handlers.
  m_treeCatalog.removeSelectionListener(this);
  m_treeCatalog.removeExpansionListener(this);
  if(m_oRoot != null)
  {
    int nrootItems = m_oRoot.getItemCount();
    if(nrootItems > 0)
      m_oRoot.removeItems(0, nrootItems);
  }
  m_treeCatalog.addSelectionListener(this);
  m_treeCatalog.addExpansionListener(this);
}

/*---------------------------------------------------------------------------
  OisuiCreateActionPanel.fillTreeFromCatalog()

  Populates the tree with the action libraries and their visible actions
  from the installation catalog.
---------------------------------------------------------------------------*/
private void fillTreeFromCatalog()
{
  removeAllTreeItems();
  if (m_oComponent != null)
    m_oComponent.getComponentCatalog();
  Enumeration actionLibs;
  Enumeration action;
  OiilActionInfo aInfo;
  OiilActionTable table;
  OiiiLibraryID lid;
  String name;
  DTreeSimpleRoot topMost;
  OisuiActionTreeItem libItem = null,
                      actionItem;
  topMost = m_oRoot;
  // libItem ends up as the last library added; that is the item selected below.
  libItem = new OisuiActionTreeItem(null, null, null, null);

  topMost.setExpanded(true);
  actionLibs = m_oCatalog.getActionLibs();
  while(actionLibs.hasMoreElements())
  {
    boolean bCanBeAdded = true;
    table = (OiilActionTable)actionLibs.nextElement();
    lid   = table.getLibraryID();
    // determine if this action and this component can be shown
    if ( bCanBeAdded )
    {
      libItem =
        new OisuiActionTreeItem(lid,
                           lid.getName() + " " + lid.getVersion().toString(),
                           actionImage, actionOImage);
      topMost.addItem(libItem);

        action = table.getAllActionElements();
      while(action.hasMoreElements())
      {
        aInfo = (OiilActionInfo)action.nextElement();

        // Hidden actions are left out, and deprecated ones get the S_LIB_DEPRECATED suffix.
        if(aInfo.isVisible())
        {
          name = aInfo.getName();
          if(aInfo.isDeprecated())
          {
            name += (OisruUIResourceLoader.getString("S_LIB_DEPRECATED"));
          }
          actionItem = new OisuiActionTreeItem(aInfo, name, libItem,
                                           actionImage, actionOImage);
          libItem.addItem(actionItem);
        }
      }
    }
  }

  if (m_oCatalog.getActionCatalogSize() > 0)
  {
    // The last library is selected on the first fill unless a double-click or import came first,
    // or after an import deleted the selected library. Both flags are then updated, so later
    // refills keep the user's selection.
    if((!m_bActnDblClcked && !m_bImportBtnClcked) || m_bCurrLibDeleted == true)
      {
        selectTreeItem(m_treeCatalog, libItem , true);
        sB.validate();
        m_treeCatalog.setDropHighlightItem(libItem);
        m_bActnDblClcked = true;
        m_bCurrLibDeleted = false;
    }
  }
}
/*---------------------------------------------------------------------------
  OisuiCreateActionPanel.onBrowse()

  This function handles opening a file browser dialog to locate action
  libraries on disk.  Returns the library that was selected by the user
  if there is one, returns null otherwise.
---------------------------------------------------------------------------*/
public String onBrowse()
{
  OivuFileDialog fileDlg =
  new OivuFileDialog(m_oFrame,
                   OisruUIResourceLoader.getString("S_ACTION_WIZ_LOAD_LIBRARY"),
                   0);

  if (fileDlg != null)
  {
    fileDlg.setDirectory(OisuaDefaultInfo.getImportActions());
    fileDlg.show();

    String fname = fileDlg.getFile();

    // A cancelled dialog returns null and leaves the stored import directory unchanged.
    if (fname == null)
      return null;

    // The chosen directory is stored so the next browse starts there.
    OisuaDefaultInfo.setImportActions(fileDlg.getDirectory());

    fname = fileDlg.getDirectory() + fname;

    return fname;
  }

  return null;
}

/*----------------------------------------------------------------------------
  OisuiCreateActionPanel.actionPerformed(ActionEvent)

  Handles clicks on the import button.
----------------------------------------------------------------------------*/
public void actionPerformed(ActionEvent event)
{
  if(event.getSource() == m_btnImport)
  {
    importButton_Clicked();
  }
}
/**
 * Searches children last to first for a library node equal to lid. Children that are not
 * OisuiActionTreeItem are searched recursively, but action tree items are never descended into. A
 * null item or lid gives null.
 */
private DTreeItem findLibNode(DTreeItem oItem, OiiiLibraryID lid)
  {   
    if(oItem == null || lid == null)
      return null;
    
    int nItemCount = oItem.getItemCount();
    
    DTreeItem oFoundItem = null;
    
    for(int i = nItemCount - 1; i >= 0; i-- )
    {
      DTreeItem oCurItem = oItem.getItem( i );
      
      if( oCurItem instanceof OisuiActionTreeItem)
      {
        OisuiActionTreeItem oActionTreeItem = (OisuiActionTreeItem) oCurItem;
        Object oData = oActionTreeItem.getObject();
        
        if( oData instanceof OiiiLibraryID )
        {
          OiiiLibraryID oLid = (OiiiLibraryID) oData;
          if(oLid.equals( lid ))
          { 
            oFoundItem = oCurItem;
          }
          else
          {
            oFoundItem = null;
          }
        }
        else
        {
          oFoundItem = null;
        }
      }
      else
      {
       //recursively scan into the tree to find matching LibraryID node
        oFoundItem = findLibNode( oCurItem, lid );
      }
      
      if(oFoundItem != null)
        return oFoundItem;
    }
    return oFoundItem;    
    }
 
 /**
  * Finds an action by internal name inside a library that matches lid under equalsWithMinPlatSet.
  * Only matching libraries are descended into. Any null argument gives null.
  */
 private DTreeItem find(DTreeItem oItem, OiiiLibraryID lid, String name)
  {   
    if(oItem == null || lid == null || name == null)
      return null;
    
    int nItemCount = oItem.getItemCount();
    
    DTreeItem oFoundItem = null;
    
    for(int i = nItemCount - 1; i >= 0; i-- )
    {
      DTreeItem oCurItem = oItem.getItem( i );
      
      if( oCurItem instanceof OisuiActionTreeItem)
      {
        OisuiActionTreeItem oActionTreeItem = (OisuiActionTreeItem) oCurItem;
        Object oData = oActionTreeItem.getObject();
        
        if( oData instanceof OiiiLibraryID )
        {
          OiiiLibraryID oLid = (OiiiLibraryID) oData;
          if(!oLid.equalsWithMinPlatSet( lid ))
          { 
            oFoundItem = null;
          }
          else
          {
            oFoundItem = find( oCurItem, lid, name );
          }
        }
        else if ( oData instanceof OiilActionInfo )
        {
          OiilActionInfo aInfo = (OiilActionInfo) oData;
          if(aInfo.getInternalName().equals( name ))
          { 
            oFoundItem = oCurItem;
          }
          else
          {
            oFoundItem = null;
          }
        }
        else
        {
          oFoundItem = null;
        }
      }
      else
      {
       //recursively scan into the tree to find matching action node
        oFoundItem = find( oCurItem, lid, name );
      }
      
      if(oFoundItem != null)
        return oFoundItem;
    }
    return oFoundItem;    
    }
  
  public void select(OiiiLibraryID lid, String name, String aName)
  {   
     //Set the seletecd action
     m_oWizard.setActionName(aName);
     
     //Find the library id and action
     DTreeItem oCurItem = m_treeCatalog.getRoot();
     DTreeItem oSelectedItem = find(oCurItem, lid, name); 
    
     if(oSelectedItem != null)
     {    
       //select corresponding action node in the tree
       OisuaUIHelper.selectTreeItem(m_treeCatalog, oSelectedItem);
      
       // m_oSelectedAction changes only when the found node holds an action; m_oSelectedLib is
       // left as it was.
       if(oSelectedItem instanceof OisuiActionTreeItem)
       {
         OisuiActionTreeItem oActionTreeItem = (OisuiActionTreeItem) oSelectedItem;
         Object oData = oActionTreeItem.getObject();
         
         if ( oData instanceof OiilActionInfo )
         {
           m_oSelectedAction = (OiilActionInfo) oData; 
           selectTreeItem(m_treeCatalog, oSelectedItem, true);
         }
       }
     }
  }
  
  /**
   * Opens only an empty 800x600 frame; the panel itself is not built here.
   */
  public static void main(String args[])
  { 
    Frame f = new Frame();
    f.setVisible(true);
    f.setSize(800,600);    
  }  
}
