/*
 * Tree node proxy for a component's dependency label. Selecting the node loads the component into
 * the right-hand dependency grid and shows that grid in the tree's detail area. Commands are
 * passed to the parent node's proxy, and after adding dependees or a dependency group the grid is
 * reloaded the same way. The menu mask offers those two add commands when the component is null or
 * not imported.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaCommandListener;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

public class OisudDependencyLabelProxy extends OisuaBaseProxy implements OisuaCommandListener
{
  private OisudDependencyGrid m_dependencyGrid;
  private OiscsInstallComponent m_oComponent;

  // CONSTRUCTOR
  public OisudDependencyLabelProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds, OiscsInstallComponent oComponent)
  {
    super(tree, parent, ds, oComponent);
    m_oComponent = oComponent;
    // the right-hand-side dependency group summary view is the dependency grid
    m_dependencyGrid =
      (OisudDependencyGrid)m_appContainer.getRhsObject(OisuaAppContainer.DEPENDENCY_GROUP_SUMMARY_PANEL);
  }

  // overrides

  // when the tree selection is changing from another to this item
  public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
  {
    // Here applyChanges returns 0, so the selection move goes ahead and the grid stops receiving
    // enable-detail events; a result of -1 would cancel the change instead.
    if (applyChanges() == -1)
    {
      ((Cancelable)evt).cancel();
    }
    else
    {
      m_appContainer.getComponentManager().removeEnableDetailListener();
    }
  }

  public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
  {
    super.treeSelectionChanged(evt, node);

    //        show list of dependencies
    Object app = getTree().getAppComponent();
    if (app instanceof TreeDetailAppComponent)
    {
      TreeDetailAppComponent view = (TreeDetailAppComponent)app;

      m_dependencyGrid.setObject(m_oComponent);

      // This registration pairs with the removal in treeSelectionChanging, which unhooks the grid
      // when selection leaves this node.
      m_appContainer.getComponentManager().addEnableDetailListener(m_dependencyGrid);
      view.getTreeDetail().showComponent(m_dependencyGrid);
    }
  }

  public int applyChanges()
  {
    return 0;
  }

  public void commandIssued(BitSet command)
  {
    //let the parent proxy handle the command
    OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
    // The cast requires the parent item's proxy to be an OisuaBaseProxy; any other proxy type
    // throws ClassCastException.
    bp.commandIssued(command);

    //refresh the dependency grid after adding dependees or a dependency group
    if (command.equals(OisuaMenuManager.ADD_DEPENDEES)
        || command.equals(OisuaMenuManager.ADD_DEPGROUP))
    {
      // BitSet.equals compares the whole bit pattern, so a command with any extra bit set does not
      // trigger a refresh.
      refresh();
    }
  }/* end commandIssued() */

  public void cut(Object o)
  {
  }

  public void copy(Object o)
  {
  }

  public void paste(Object o)
  {
  }

  /* refresh */
  public void refresh()
  {
    // Either field can be null if the container had no grid registered or no component was given;
    // then refresh does nothing.
    if (m_dependencyGrid == null || m_oComponent == null)
    {
      return;
    }

    //List of dependencies
    Object app = getTree().getAppComponent();
    if (app instanceof TreeDetailAppComponent)
    {
      TreeDetailAppComponent view = (TreeDetailAppComponent)app;

      m_dependencyGrid.setObject(m_oComponent);

      m_appContainer.getComponentManager().addEnableDetailListener(m_dependencyGrid);
      view.getTreeDetail().showComponent(m_dependencyGrid);
    }
  }/* end refresh() */

  protected void setMenuMask()
  {
    if (m_oComponent == null || m_oComponent.isImported() == false)
    {
      // The two add commands are OR-ed into the existing mask, while the else branch replaces the
      // mask object entirely.
      m_rMenuMask.or(OisuaMenuManager.ADD_DEPENDEES);
      m_rMenuMask.or(OisuaMenuManager.ADD_DEPGROUP);
    }
    else
    {
      m_rMenuMask = OisuaMenuManager.getBitMask();
    }
  }

  public void focusGained(FocusEvent evt)
  {
  }
}
