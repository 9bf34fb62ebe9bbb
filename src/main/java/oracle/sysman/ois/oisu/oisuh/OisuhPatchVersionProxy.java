/*
 * Acts as the tree-node proxy for a patch version component. Selecting the node registers this
 * proxy as a listener on the shared patch properties tab, binds the tab to the component and shows
 * it in the detail view. Leaving the node first applies pending edits and vetoes the move if
 * applying fails. Menu commands go to the patch, file group, variable, config tool or component
 * manager held by the app container, and anything unmatched is passed to the parent node's proxy.
 * getMenuMask decides which commands are offered, with a narrower set for imported components.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.Frame;
import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupManager;
import oracle.sysman.ois.oisu.oisui.OisuiVariableManager;
import oracle.sysman.ois.oisu.oisup.OisupConfigToolManager;

public class OisuhPatchVersionProxy extends OisuaBaseProxy implements OisuaPropertyChangeListener
{
  /**
   * Set only by the EDIT_CREATE_LIKE branch of commandIssued, to give the create-like dialog its
   * owner window.
   */
  private Frame                 m_oFrame;
  /**
   * Shared right-hand tab taken from the app container, so every patch version node reuses this
   * one instance and must detach its listener on deselection.
   */
  private OisuhPatchPropertiesTab   m_oPatchProperties;
  /**
   * Tree manager used to refresh the file group node after files are added.
   */
  private OisuaTreeManager          m_treeManager;

  /**
   * Constructs
   *
   * @param tree          tree instance owning this proxy
   * @param parent        tree item instance associated with this proxy
   * @param ds            data source instance
   * @param oComponent    component instance
   */
  public OisuhPatchVersionProxy (DataDrivenTree tree,
                                       TreeItem       parent,
                                       TreeDataSource     ds,
                                       OiscsInstallComponent oComponent)
  {
    super (tree, parent, ds, oComponent);
    // Keeps the component that every command handler and the properties tab act on.
    m_oComponent = oComponent;
    // 18 selects the patch properties tab on the right-hand side
    m_oPatchProperties= (OisuhPatchPropertiesTab) m_appContainer.getRhsObject (OisuaAppContainer.PATCH_PROPERTY_PANEL);
    m_treeManager = OisuaTreeManager.getTreeManager();
  }

  /**
   * Destructor.  Do not call directly.
   */
  public void finalize ()
  {
    // Any failure from the parent finalizer is logged and swallowed, so finalization never throws.
    try
    {
      // first call parent
      super.finalize();
    }
    catch (Throwable exp)
    {
      OiscuDebug.log (exp);
    }
  }

  /**
   * Pending tab edits are applied before the selection moves. A -1 result cancels the change
   * through the Cancelable event and leaves the listeners attached, so the user stays on this node
   * with the edits intact.
   */
  public void treeSelectionChanging (DTreeSelectionEvent evt, TreeItem node)
  {
    if (applyChanges() == -1)
    {
      ((Cancelable) evt).cancel();
    }
    else
    {
      // Detaching is guarded by null checks, so deselection works even if the tab or container was
      // never obtained.
      if (m_oPatchProperties!=null)
        m_oPatchProperties.removePropertyChangeListener (this);
      if (m_appContainer !=null)
        m_appContainer.getComponentManager().removeEnableDetailListener();
    }
  }

  public void treeSelectionChanged (DTreeSelectionEvent evt, TreeItem node)
  {
    Object       app;
    TreeDetailAppComponent  view;

    // The app component is read before the parent handler runs, and only its type is checked
    // later.
    app =getTree().getAppComponent();

    super.treeSelectionChanged (evt, node);

    // add ourselves as property change listener
    m_oPatchProperties.addPropertyChangeListener (this);

    // prepare properties sheet
    if (app instanceof TreeDetailAppComponent)
    {
      // The tab is filled and shown only when the tree's app component is a tree-detail view, but
      // the listener is added in either case.
      view =(TreeDetailAppComponent)app;
      // Binding the component together with the patch manager makes a later apply() write into
      // this component.
      m_oPatchProperties.setObject (m_oComponent,m_appContainer.getPatchManager());
      // display the component
      view.getTreeDetail().showComponent (m_oPatchProperties);
    }

  }

  /**
   * Each test uses BitSet.equals, so a command must exactly match one constant; a mask that
   * combines several commands falls through to the parent proxy.
   */
  public void commandIssued (BitSet command)
  {
    OisuaPatchManager pm = m_appContainer.getPatchManager ();

    if (command.equals (OisuaMenuManager.FILE_SAVE))
    {
      pm.save (m_oComponent, 2 );
    }

    else if (command.equals (OisuaMenuManager.FILE_CLOSE))
    {
      pm.close (m_oComponent, 2 );
    }

    else if (command.equals (OisuaMenuManager.FILE_SAVEAS))
    {
      OisuaPatchManager cm =m_appContainer.getPatchManager ();
      cm.saveAs (m_oComponent, 2 );
    }

    else if (command.equals (OisuaMenuManager.EDIT_CREATE_LIKE))
    {
      OisuaPatchManager cm =m_appContainer.getPatchManager ();
      // get the app container
      OisuaAppContainer oAppCont = cm.getAppContainer ();
      // get the application
      OisuaApplication oAppl =(OisuaApplication)oAppCont.getContainer ();
      // get the frame
      m_oFrame =oAppl.getFrame ();
      // The dialog is built with the application frame, reached through patch manager, app
      // container and application, so it opens over the main window.
      OisuhPatchCreatePropertiesPanel oPanel=new OisuhPatchCreatePropertiesPanel (m_oFrame, m_oComponent, cm);
      oPanel.show();
      oPanel.requestFocus();
    }

    else if (command.equals (OisuaMenuManager.EDIT_UPDATE_SLV))
    {
      OisugFileGroupManager fm =m_appContainer.getFileGroupManager ();
      fm.onUpdateSLVs (m_oComponent);
    }

    else if (command.equals (OisuaMenuManager.FILES_ADDFILES))
    {
      OisugFileGroupManager fm =m_appContainer.getFileGroupManager ();
      Object filegroup = fm.onAddFilesWizard (m_oComponent);
      // The tree is refreshed only when the wizard returns a file group and a tree manager exists,
      // so a cancelled wizard changes nothing.
      if (filegroup!=null && m_treeManager!=null)
        m_treeManager.refreshNodeForCurrentComponent ("filegrpLabel");
    }

    else if (command.equals (OisuaMenuManager.FILES_ADDFILEMAP))
    {
      OisugFileGroupManager fm =m_appContainer.getFileGroupManager ();
      fm.onAddFilesFromFileMapWizard (m_oComponent);
    }

    else if (command.equals (OisuaMenuManager.FILES_EXPORT))
    {
      OisugFileGroupManager fm =m_appContainer.getFileGroupManager ();
      fm.onExportFilemap (m_oComponent);
    }

    else if (command.equals (OisuaMenuManager.ADD_VARIABLE))
    {
      OisuiVariableManager vm =m_appContainer.getVariableManager ();
      vm.onAddVariable (m_oComponent);
    }

    else if (command.equals (OisuaMenuManager.ADD_CONSTANT))
    {
      OisuiVariableManager vm =m_appContainer.getVariableManager ();
      vm.onAddConstant (m_oComponent);
    }

    else if (command.equals (OisuaMenuManager.ADD_CONFIGTOOL))
    {
      OisupConfigToolManager cm =m_appContainer.getConfigToolManager ();
      // The config tool dialog receives every component known to the component manager along with
      // the current one.
      OiscuUniqueVector oComponents =m_appContainer.getComponentManager().getComponents();
      cm.onAddConfigTool (m_oComponent, oComponents);
    }

    else if (command.equals (OisuaMenuManager.STAGE))
    {
      OisuaComponentManager cm =m_appContainer.getComponentManager ();
      cm.stage (m_oComponent, 2 );
    }

    else if (command.equals (OisuaMenuManager.VERIFY))
    {
      OisuaComponentManager cm =m_appContainer.getComponentManager ();
      cm.verify (m_oComponent, 2 );
    }

    else
    {
      // Commands not handled here bubble up the tree; the parent's proxy must be an OisuaBaseProxy
      // or the cast fails.
      OisuaBaseProxy bp =(OisuaBaseProxy) m_parent. getProxy ();
      bp.commandIssued (command);
    }
  }

  /**
   * Focus and clipboard events are accepted and ignored for this node.
   */
  public void focusGained (FocusEvent evt)
  {
  }

  public void cut (Object o)
  {
  }

  public void copy (Object o)
  {
  }

  public void paste (Object o)
  {
  }

  // control main menu items
  public BitSet getMenuMask ()
  {
    // Imported components start from the parent's mask and gain only close, stage and create-like.
    // Each call also ORs these same bits into m_rMenuMask, changing that shared field as a side
    // effect.
    BitSet b;
    if (m_oComponent!=null && m_oComponent.isImported())
    {
      b=super.getMenuMask();
      // new menu command
      b.or (OisuaMenuManager.FILE_CLOSE);
      b.or (OisuaMenuManager.STAGE);
      b.or (OisuaMenuManager.EDIT_CREATE_LIKE);

      m_rMenuMask.or (OisuaMenuManager.FILE_CLOSE);
      m_rMenuMask.or (OisuaMenuManager.STAGE);
      m_rMenuMask.or (OisuaMenuManager.EDIT_CREATE_LIKE);
      return (b);
    }
    // Other components start from a fresh base mask. FILE_SAVE is added only when the component is
    // changed, and FILE_SAVEAS when it is non-null. For example, an unchanged non-null component
    // gets every listed command except FILE_SAVE.
    b=OisuaMenuManager.getBitMask ();
    if (m_oComponent !=null && m_oComponent.isChanged())
      b.or (OisuaMenuManager.FILE_SAVE);
    if (m_oComponent !=null)
      b.or (OisuaMenuManager.FILE_SAVEAS);
    b.or (OisuaMenuManager.FILE_CLOSE);
    b.or (OisuaMenuManager.EDIT_CREATE_LIKE);
    b.or (OisuaMenuManager.EDIT_UPDATE_SLV);
    b.or (OisuaMenuManager.FILES_ADDFILES);
    b.or (OisuaMenuManager.FILES_ADDFILEMAP);
    b.or (OisuaMenuManager.ADD_VARIABLE);
    b.or (OisuaMenuManager.ADD_CONSTANT);
    b.or (OisuaMenuManager.ADD_CONFIGTOOL);
    b.or (OisuaMenuManager.STAGE);
    b.or (OisuaMenuManager.VERIFY);
    return (b);
  }

  /**
   * m_rMenuMask receives save, close, stage, verify and create-like, while m_menuMask receives
   * save-as, create-like, SLV update, the two add-files commands, variable, constant and config
   * tool.
   */
  protected void setMenuMask ()
  {
    m_rMenuMask.or (OisuaMenuManager.FILE_SAVE);
    m_rMenuMask.or (OisuaMenuManager.FILE_CLOSE);
    m_rMenuMask.or (OisuaMenuManager.STAGE);
    m_rMenuMask.or (OisuaMenuManager.VERIFY);
    m_rMenuMask.or (OisuaMenuManager.EDIT_CREATE_LIKE);

    m_menuMask.or (OisuaMenuManager.FILE_SAVEAS);
    m_menuMask.or (OisuaMenuManager.EDIT_CREATE_LIKE);
    m_menuMask.or (OisuaMenuManager.EDIT_UPDATE_SLV);
    m_menuMask.or (OisuaMenuManager.FILES_ADDFILES);
    m_menuMask.or (OisuaMenuManager.FILES_ADDFILEMAP);
    m_menuMask.or (OisuaMenuManager.ADD_VARIABLE);
    m_menuMask.or (OisuaMenuManager.ADD_CONSTANT);
    m_menuMask.or (OisuaMenuManager.ADD_CONFIGTOOL);
  }

  // PropertyChangeListener implementation "watch" user changes
  public void labelChanged (OiscsInstallComponent oComponent,Object oldValue)
  {
    // The instanceof test has an empty body, so label changes have no effect.
    if ( oldValue instanceof OiscsInstallComponent)
    {
    }
  }

  public void itemAdded (OiscsInstallComponent oComponent,Object ndx)
  {
  }

  public void itemDeleted (OiscsInstallComponent oComponent,Object o)
  {
  }

  /**
   * Returns null for every index.
   */
  private OiscsInstallComponent getComponentAt (int ndx)
  {
    return(null);
  }

  /**
   * A -1 from the tab's apply is passed straight up, and any other result becomes 0;
   * treeSelectionChanging relies on this to allow or block a selection change.
   */
  public int applyChanges()
  {
    // apply changes
    if (m_oPatchProperties.apply() == -1) return (-1);
    return(0);
  }
}
