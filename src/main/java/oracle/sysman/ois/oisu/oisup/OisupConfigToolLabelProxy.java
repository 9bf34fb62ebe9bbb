/*
 * Backs a tree node whose detail view is the configuration tool tab for one install component.
 * Selecting the node loads the component into the tab and shows it. Leaving the node first applies
 * the tab's edits, and the move is vetoed if that fails. Commands go to the parent node's proxy,
 * and the menu mask reflects whether the component is imported and where its tools are held.
 */
package oracle.sysman.ois.oisu.oisup;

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

public class OisupConfigToolLabelProxy extends OisuaBaseProxy implements
    OisuaCommandListener
{

  private OisupConfigurationToolTab m_oConfigTab;

  private OiscsInstallComponent m_oComponent;

  public OisupConfigToolLabelProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds,
                                   OiscsInstallComponent oComp)
  {
    super(tree, parent, ds, oComp);
    this.m_oComponent = oComp;
    // the config tool XML summary slot holds the configuration tool tab in the right-hand pane
    m_oConfigTab = (OisupConfigurationToolTab) m_appContainer
        .getRhsObject(OisuaAppContainer.CONFIG_TOOL_XML_SUMMARY_PANEL);
    setMenuMask();
  }

  public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
  {
    // A -1 from applyChanges, meaning a failed apply or no tab at all, cancels the selection
    // change; otherwise the tab stops listening for enable-detail events.
    if (applyChanges() == -1)
    {
      ((Cancelable) evt).cancel();
    }
    else
    {
      m_appContainer.getComponentManager().removeEnableDetailListener();
    }
  }

  public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
  {
    super.treeSelectionChanged(evt, node);

    Object app = getTree().getAppComponent();

    if (app instanceof TreeDetailAppComponent)
    {
      TreeDetailAppComponent view = (TreeDetailAppComponent) app;
      // The tab is filled before it is registered and shown; the mask is recomputed here because
      // the component's tool state can change after construction.
      m_oConfigTab.setObject(m_oComponent, true, m_oComponent.getInstallUnitType());
      m_appContainer.getComponentManager().addEnableDetailListener(m_oConfigTab);
      setMenuMask();
      view.getTreeDetail().showComponent(m_oConfigTab);
    }

  }

  public void commandIssued(BitSet command)
  {
    // The parent's proxy runs the command. BitSet.equals matches only a command that is exactly
    // the add-tool bit set, and only then is the tab reloaded.
    OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
    bp.commandIssued(command);

    if (command.equals(OisuaMenuManager.ADD_CONFIGTOOL))
    {
      refresh();
    }
  }

  public void refresh()
  {
    // Does the same work as treeSelectionChanged, but skips the base call and the menu mask.
    if (m_oConfigTab == null || m_oComponent == null)
    {
      return;
    }

    Object app = getTree().getAppComponent();

    if (app instanceof TreeDetailAppComponent)
    {
      TreeDetailAppComponent view = (TreeDetailAppComponent) app;
      m_oConfigTab.setObject(m_oComponent, true, m_oComponent.getInstallUnitType());
      m_appContainer.getComponentManager().addEnableDetailListener(m_oConfigTab);
      view.getTreeDetail().showComponent(m_oConfigTab);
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

  protected void setMenuMask()
  {

    // Imported components get the full menu mask. Otherwise the add-tool bit is added to the
    // existing mask when tools are not loaded, or are loaded but not in XML. Every bit is cleared
    // when the tools are already in XML. A null component leaves the mask unchanged.
    if (m_oComponent != null && m_oComponent.isImported())
    {
      m_rMenuMask = OisuaMenuManager.getBitMask();
      return;
    }
    if (null != m_oComponent)
    {
      if (m_oComponent.getConfigToolManager().isConfigToolsLoaded())
      {
        if (!m_oComponent.getConfigToolManager().isConfigToolinXML())
        {
          m_rMenuMask.or(OisuaMenuManager.ADD_CONFIGTOOL);
        }
        else
        {
          m_rMenuMask.clear();
        }
      }
      else
      {
        m_rMenuMask.or(OisuaMenuManager.ADD_CONFIGTOOL);
      }
    }

  }

  public int applyChanges()
  {
    if (null != m_oConfigTab)
    {
      if (m_oConfigTab.apply() == -1)
      {
        return -1;
      }
      else
      {
        return 0;
      }
    }

    return -1;
  }

}
