/*
 * Acts as the tree proxy for one patch shown under a patch set. Selecting it loads that patch into
 * the patch properties panel taken from the app container and shows the panel in the tree's detail
 * area. Commands are passed up to the parent node's proxy. Clipboard, focus and menu hooks do
 * nothing, and applyChanges returns 0, so leaving the node never has changes to commit.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;

public class OisuhPatchSetPatchProxy
       extends OisuaBaseProxy
{
  private OisuhCompPropertiesPanel      m_oPropertiesPanel    = null;
  private OiscsPatchInfo                m_oPatchInfo          = null;
  
  public OisuhPatchSetPatchProxy(DataDrivenTree  tree, TreeItem parent, TreeDataSource ds, OiscsPatchInfo pi)
  {
    super(tree, parent, ds);
    m_oPatchInfo   = pi;
    // The panel is obtained from the container rather than created here, so setObject reloads it
    // with this patch on each selection.
    m_oPropertiesPanel  = (OisuhCompPropertiesPanel) m_appContainer.getRhsObject(OisuaAppContainer.CMP_PATCH_PANEL);
  }

  public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
  {
    applyChanges();
  }

  public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
  {
    super.treeSelectionChanged(evt, node);

    Object   view = getTree().getAppComponent();

    // Only a tree-detail app component has an area to show the panel in; other views get the base
    // handling alone.
    if (view instanceof TreeDetailAppComponent)
    {
      TreeDetailAppComponent   app = (TreeDetailAppComponent) view;

      m_oPropertiesPanel.setObject(m_oPatchInfo);
      app.getTreeDetail().showComponent(m_oPropertiesPanel);
    }
  }

  public void commandIssued(BitSet command)
  {
      // The parent's proxy must be an OisuaBaseProxy, or the cast throws.
      OisuaBaseProxy   bp = (OisuaBaseProxy) m_parent.getProxy();

      bp.commandIssued(command);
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
  }
  public int applyChanges()
  {
    return 0;
  }  
}
