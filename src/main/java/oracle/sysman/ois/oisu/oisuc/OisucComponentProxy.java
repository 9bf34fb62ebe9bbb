/*
 * Controls a component's node in the tree. When the node is selected, it binds the shared
 * component properties tab to the component, listens for its changes and shows it in the detail
 * area. Before the selection moves away, it applies pending edits and cancels the move if they
 * fail, then detaches those listeners, so treeSelectionChanging and treeSelectionChanged work as a
 * pair. Menu commands for the selected component go to the matching manager in the app container,
 * and any other command goes to the parent node's proxy. getMenuMask decides which menu entries
 * are available, depending on whether the component is imported or changed.
 */
package oracle.sysman.ois.oisu.oisuc;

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
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisud.OisudDependencyManager;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupManager;
import oracle.sysman.ois.oisu.oisui.OisuiVariableManager;
import oracle.sysman.ois.oisu.oisup.OisupConfigToolManager;

public class OisucComponentProxy extends OisuaBaseProxy implements OisuaPropertyChangeListener
{
  /**
   * One properties tab shared through the app container; each component node only rebinds it to
   * its own component on selection.
   */
  private OisucPropertiesTab m_compProperties;
  /**
   * Obtained from the static accessor, so every proxy refers to the same manager.
   */
  private OisuaTreeManager   m_treeManager;

  public OisucComponentProxy(DataDrivenTree tree, TreeItem parent,
                             TreeDataSource dataSource, OiscsInstallComponent oComponent)
  {
    super(tree, parent, dataSource, oComponent);
    m_oComponent      = oComponent;
    // m_appContainer comes from the base constructor, so it must be set before this lookup; the
    // registered panel must be an OisucPropertiesTab.
    m_compProperties = (OisucPropertiesTab) m_appContainer.getRhsObject(OisuaAppContainer.COMPONENT_PANEL);
    m_treeManager    = OisuaTreeManager.getTreeManager();
  }


  public void finalize()
  {
    if (m_oComponent != null)
    {
      m_oComponent = null;
    }

    try
    {
      // Any Throwable from the base finalizer is logged and not rethrown.
      super.finalize();
    }
    catch (Throwable exp)
    {
      OiscuDebug.log(exp);
    }
  }

  public void treeSelectionChanging(DTreeSelectionEvent evt,
                                    TreeItem node)
  {
    // An apply result of -1 means the edits could not be applied, so the selection change is
    // cancelled and the listeners stay attached. The event must implement Cancelable for the cast
    // to work.
    if (applyChanges() == -1)
    {
      ((Cancelable) evt).cancel();
    }
    else
    {
      if (m_compProperties != null)
      {
        m_compProperties.removePropertyChangeListener(this);
      }

      if (m_appContainer != null)
         m_appContainer.getComponentManager().removeEnableDetailListener();
    }
  }

  public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
  {
    Object app = getTree().getAppComponent();
    // The component is found by the node's position: the node at index 2 maps to element 2 of the
    // component manager's list. Tree order and list order must therefore match.
    m_oComponent   = getComponentAt(node.getIndex());

    super.treeSelectionChanged(evt, node);

    // The listener is added on every selection, and treeSelectionChanging removes it when the
    // selection leaves.
    m_compProperties.addPropertyChangeListener(this);
    if (app instanceof TreeDetailAppComponent)
    {
      TreeDetailAppComponent view = (TreeDetailAppComponent) app;
      // The properties tab is rebound and shown only when the app component is a tree-detail view;
      // in other cases only the listener is added.
      m_compProperties.setObject(m_oComponent, m_appContainer.getComponentManager().getComponentsTable());
      m_appContainer.getComponentManager().addEnableDetailListener(m_compProperties);
      view.getTreeDetail().showComponent(m_compProperties);
    }
  }

  public void commandIssued(BitSet command)
  {
    // Commands are matched with BitSet.equals, so a command must have exactly the bits of one
    // constant; one with extra bits set is passed to the parent.
    if (command.equals(OisuaMenuManager.FILE_SAVE))
    {
      OisuaComponentManager cm = m_appContainer.getComponentManager();
      cm.save(m_oComponent);
    }
    else if (command.equals(OisuaMenuManager.FILE_CLOSE))
    {
      OisuaComponentManager cm = m_appContainer.getComponentManager();
      cm.close(m_oComponent, 1);
    }
    else if (command.equals(OisuaMenuManager.FILE_SAVEAS))
    {
      OisuaComponentManager cm = m_appContainer.getComponentManager();
      cm.saveAs(m_oComponent);
    }
    else if (command.equals(OisuaMenuManager.EDIT_UPDATE_SLV))
    {
      OisugFileGroupManager fm = m_appContainer.getFileGroupManager();
      fm.onUpdateSLVs(m_oComponent);
    }
    else if (command.equals(OisuaMenuManager.FILES_ADDFILES))
    {
      OisugFileGroupManager fm = m_appContainer.getFileGroupManager();
      Object filegroup = fm.onAddFilesWizard(m_oComponent);
      // The file group node is refreshed only when the wizard returns a group, so cancelling the
      // wizard leaves the tree as it is.
      if (filegroup != null)
      {
        if(m_treeManager != null)
        {
          m_treeManager.refreshNodeForCurrentComponent("filegrpLabel");
        }
      }
    }
    else if (command.equals(OisuaMenuManager.FILES_ADDFILEMAP))
    {
      OisugFileGroupManager fm = m_appContainer.getFileGroupManager();
      fm.onAddFilesFromFileMapWizard(m_oComponent);
    }
    else if (command.equals(OisuaMenuManager.FILES_EXPORT))
    {
      OisugFileGroupManager fm = m_appContainer.getFileGroupManager();
      fm.onExportFilemap(m_oComponent);
    }
    else if (command.equals(OisuaMenuManager.ADD_DEPENDEES))
    {
      OisudDependencyManager dm = m_appContainer.getDependencyManager();
      OiscuUniqueVector      oComponents = m_appContainer.getComponentManager().getComponents();
      dm.onAddDependency(m_oComponent, oComponents);
    }
    else if (command.equals(OisuaMenuManager.ADD_DEPGROUP))
    {
      OisudDependencyManager dm = m_appContainer.getDependencyManager();
      OiscuUniqueVector      oComponents = m_appContainer.getComponentManager().getComponents();
      dm.onAddDependencyGroup(m_oComponent, oComponents);
    }
    else if (command.equals(OisuaMenuManager.ADD_INSTALLTYPE))
    {
      OisudDependencyManager dm = m_appContainer.getDependencyManager();
      OiscuUniqueVector      oComponents = m_appContainer.getComponentManager().getComponents();
      dm.onAddInstallType(m_oComponent, oComponents);
    }
    else if (command.equals(OisuaMenuManager.ADD_VARIABLE))
    {
      OisuiVariableManager vm = m_appContainer.getVariableManager();
      vm.onAddVariable(m_oComponent);
    }
    else if (command.equals(OisuaMenuManager.ADD_CONSTANT))
    {
      OisuiVariableManager vm = m_appContainer.getVariableManager();
      vm.onAddConstant(m_oComponent);
    }
    else if (command.equals(OisuaMenuManager.ADD_CONFIGTOOL))
    {
      OisupConfigToolManager cm = m_appContainer.getConfigToolManager();
      OiscuUniqueVector      oComponents = m_appContainer.getComponentManager().getComponents();
      cm.onAddConfigTool(m_oComponent, oComponents);
    }
    else if (command.equals(OisuaMenuManager.VERIFY))
    {
      OisuaComponentManager cm = m_appContainer.getComponentManager();
      cm.verify(m_oComponent);
    }
    else if (command.equals(OisuaMenuManager.STAGE))
    {
      OisuaComponentManager cm = m_appContainer.getComponentManager();
      cm.stage(m_oComponent);
    }
    else
    {
      // The parent proxy must be an OisuaBaseProxy; it gets the chance to handle commands this
      // node does not know.
      OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
      bp.commandIssued(command);
    }
  }

  public void focusGained(FocusEvent evt)
  {
  }

  public void cut(Object o)
  {
  }

  public void copy(Object o)
  {
  }

  public void paste(Object o)
  {
  }

  public BitSet getMenuMask()
  {
    // An imported component starts from the base mask and adds only close and stage, and these two
    // bits are also added to m_rMenuMask.
    if ((m_oComponent != null) && (m_oComponent.isImported()))
    {
      BitSet b = super.getMenuMask();
      b.or(OisuaMenuManager.FILE_CLOSE);
      b.or(OisuaMenuManager.STAGE);

      m_rMenuMask.or(OisuaMenuManager.FILE_CLOSE);
      m_rMenuMask.or(OisuaMenuManager.STAGE);
      return b;
    }

    // Other components start from a fresh mask. For example, an unchanged, non-imported component
    // gets every entry listed below except FILE_SAVE.
    BitSet b = OisuaMenuManager.getBitMask();

    if ((m_oComponent != null) && (m_oComponent.isChanged()))
    {
      b.or(OisuaMenuManager.FILE_SAVE);
    }

    if (m_oComponent != null)
    {
      b.or(OisuaMenuManager.FILE_SAVEAS);
    }

    b.or(OisuaMenuManager.FILE_CLOSE);
    b.or(OisuaMenuManager.STAGE);
    b.or(OisuaMenuManager.VERIFY);
    b.or(OisuaMenuManager.EDIT_UPDATE_SLV);
    b.or(OisuaMenuManager.FILES_ADDFILES);
    b.or(OisuaMenuManager.FILES_ADDFILEMAP);
    b.or(OisuaMenuManager.FILES_EXPORT);
    b.or(OisuaMenuManager.ADD_DEPENDEES);
    b.or(OisuaMenuManager.ADD_DEPGROUP);
    b.or(OisuaMenuManager.ADD_VARIABLE);
    b.or(OisuaMenuManager.ADD_CONSTANT);
    b.or(OisuaMenuManager.ADD_INSTALLTYPE);
    b.or(OisuaMenuManager.ADD_CONFIGTOOL);

    return b;
  }

  // Sets the default menu masks for this node
  protected void setMenuMask()
  {
     // The masks are combined with OR, so any bits already set stay set. Save, close, stage and
     // verify go into m_rMenuMask; the editing and adding commands go into m_menuMask.
     m_rMenuMask.or(OisuaMenuManager.FILE_SAVE);
     m_rMenuMask.or(OisuaMenuManager.FILE_CLOSE);
     m_rMenuMask.or(OisuaMenuManager.STAGE);
     m_rMenuMask.or(OisuaMenuManager.VERIFY);

     m_menuMask.or(OisuaMenuManager.FILE_SAVEAS);
     m_menuMask.or(OisuaMenuManager.EDIT_UPDATE_SLV);
     m_menuMask.or(OisuaMenuManager.FILES_ADDFILES);
     m_menuMask.or(OisuaMenuManager.FILES_ADDFILEMAP);
     m_menuMask.or(OisuaMenuManager.FILES_EXPORT);
     m_menuMask.or(OisuaMenuManager.ADD_DEPENDEES);
     m_menuMask.or(OisuaMenuManager.ADD_DEPGROUP);
     m_menuMask.or(OisuaMenuManager.ADD_VARIABLE);
     m_menuMask.or(OisuaMenuManager.ADD_CONSTANT);
     m_menuMask.or(OisuaMenuManager.ADD_INSTALLTYPE);
     m_menuMask.or(OisuaMenuManager.ADD_CONFIGTOOL);
  }

  public void labelChanged(OiscsInstallComponent oComponent, Object oDataObject)
  {
    // The change is passed to the component manager only when the changed object is itself an
    // install component; changes to other data objects are ignored here.
    if (oDataObject instanceof OiscsInstallComponent)
    {
      OisuaComponentManager cm = m_appContainer.getComponentManager();
      cm.labelChanged(oComponent, oDataObject);
    }
  }

  // The children of a component node are fixed labels, so additions and
  // deletions need no handling here.
  public void itemAdded(OiscsInstallComponent oComponent, Object o)
  {
  }


  public void itemDeleted(OiscsInstallComponent oComponent, Object o)
  {
  }

  private OiscsInstallComponent getComponentAt(int ndx)
  {
    // The index is used directly against the component manager's list; no range check is made
    // here.
    OiscuUniqueVector oComponents = m_appContainer.getComponentManager().getComponents();

    return (OiscsInstallComponent) oComponents.elementAt(ndx);
  }

  public int applyChanges()
  {
    // Only a result of -1 from the properties tab counts as failure; any other value makes this
    // return 0.
    if (m_compProperties.apply() == -1)
    {
      return -1;
    }

    return 0;
  }

}
