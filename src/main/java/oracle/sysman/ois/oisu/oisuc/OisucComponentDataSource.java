/*
 * Builds the fixed child labels shown under one component node in the tree, such as file groups,
 * dependencies, constants, variables, config tools, help and install flow. populateItemList
 * registers each label's display text and key, choosing a shorter list when the component is a
 * patch. internal_createStaticItem later turns each key into a TreeParentNode that pairs a
 * label-specific data source with its proxy, again picking patch variants where they exist.
 * dispose walks the children that were actually built and releases their proxies and data sources
 * recursively.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.Image;

import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.EmptyDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.StaticItemSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeParentNode;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaHelpLabelProxy;
import oracle.sysman.ois.oisu.oisud.OisudDepModeLabelDataSource;
import oracle.sysman.ois.oisu.oisud.OisudDepModeLabelProxy;
import oracle.sysman.ois.oisu.oisud.OisudDependencyLabelDataSource;
import oracle.sysman.ois.oisu.oisud.OisudDependencyLabelProxy;
import oracle.sysman.ois.oisu.oisud.OisudPatchDependencyLabelDataSource;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupLabelDataSource;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupLabelProxy;
import oracle.sysman.ois.oisu.oisuh.OisuhDependencyLabelProxy;
import oracle.sysman.ois.oisu.oisui.OisuiConstantLabelDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiInstFlowLabelDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiInstFlowLabelProxy;
import oracle.sysman.ois.oisu.oisui.OisuiInstVariableLabelDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiPatchConstantLabelProxy;
import oracle.sysman.ois.oisu.oisui.OisuiPatchVariableLabelProxy;
import oracle.sysman.ois.oisu.oisui.OisuiVariableLabelDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiVariableLabelProxy;
import oracle.sysman.ois.oisu.oisup.OisupConfigToolLabelDataSource;
import oracle.sysman.ois.oisu.oisup.OisupConfigToolLabelProxy;

public class OisucComponentDataSource extends StaticItemSource
{
  /**
   * Container of the application that owns the tree, read once in the constructor and used for
   * image lookup.
   */
  OisuaAppContainer     m_appContainer;
  OiscsInstallComponent m_oComponent;
  OiscsInstallComponent m_oPatch;
  OiscmCmpPatchGroup    m_oCmpPatchGroup;

  public OisucComponentDataSource(DataDrivenTree tree, OiscsInstallComponent oComponent)
  {
    super(tree);
    m_oComponent = oComponent;
    // With sorting off, the labels should keep the order in which populateItemList adds them
    // rather than being reordered by their text.
    setSorted(false);
    // The tree's app component must be an OisuaAppContainer, or this cast throws
    // ClassCastException.
    m_appContainer = (OisuaAppContainer) getTree().getAppComponent();
  }

  /**
   * The key is the second argument passed to addItem in populateItemList, so every key tested here
   * must match those strings exactly; an unmatched key leaves ds and proxy null and still yields a
   * node.
   */
  protected DTreeItem internal_createStaticItem(String info, String key)
  {
    int               nIndex     = this.getNode().getIndex();
    DataDrivenTree    tree       = getTree();
    TreeItem          parent     = getNode();
    String            childType  = key;
    TreeDataSource    ds         = null;
    OisuaBaseProxy    proxy      = null;

    // Build the data source and proxy for the label identified by the key.
    if (key.equals("filegrpLabel"))
    {
      ds    = new OisugFileGroupLabelDataSource(tree, m_oComponent);
      proxy = new OisugFileGroupLabelProxy(tree, parent, ds, m_oComponent);
    }
    else if (key.equals("depLabel"))
    {
      // A patch gets its own dependency data source and a proxy from another package, while an
      // ordinary component uses the general dependency pair.
      if(m_oComponent instanceof OiscsPatch)
      {
          ds    = new OisudPatchDependencyLabelDataSource(tree, m_oComponent);
          proxy = new OisuhDependencyLabelProxy(tree, parent, ds, m_oComponent);
      }
      else
      {
          ds    = new OisudDependencyLabelDataSource(tree, m_oComponent);
          proxy = new OisudDependencyLabelProxy(tree, parent, ds, m_oComponent);
      }
    }
    else if (key.equals("depModeLabel"))
    {
      ds    = new OisudDepModeLabelDataSource(tree, m_oComponent);
      proxy = new OisudDepModeLabelProxy(tree, parent, ds, m_oComponent);
    }
    else if (key.equals("instVar"))
    {
      ds = new OisuiInstVariableLabelDataSource(tree, m_oComponent);
      // The trailing integer passed to the variable label proxies differs by label: 0 for
      // constants, 1 for variables, 2 for installer variables.
      proxy = new OisuiVariableLabelProxy(tree, parent, ds, m_oComponent, 2);
    }
    else if (key.equals("constLabel"))
    {
      // For example, a patch with key "constLabel" gets OisucPatchConstantLabelDataSource and
      // OisuiPatchConstantLabelProxy with 0; a normal component gets OisuiConstantLabelDataSource
      // and OisuiVariableLabelProxy with 0.
      if(m_oComponent instanceof OiscsPatch)
      {
          ds    = new OisucPatchConstantLabelDataSource(tree, m_oComponent);
          proxy = new OisuiPatchConstantLabelProxy(tree, parent, ds, m_oComponent, 0);
      }
      else
      {
          ds    = new OisuiConstantLabelDataSource(tree, m_oComponent);
          proxy = new OisuiVariableLabelProxy(tree, parent, ds, m_oComponent, 0);
      }
    }
    else if (key.equals("varLabel"))
    {
      if(m_oComponent instanceof OiscsPatch)
      {
          ds    = new OisucPatchVariableLabelDataSource(tree, m_oComponent);
          proxy = new OisuiPatchVariableLabelProxy(tree, parent, ds, m_oComponent, 1);
      }
      else
      {
          ds    = new OisuiVariableLabelDataSource(tree, m_oComponent, 1);
          proxy = new OisuiVariableLabelProxy(tree, parent, ds, m_oComponent, 1);
      }
    }
    else if (key.equals("configToolLabel"))
    {
      ds    = new OisupConfigToolLabelDataSource(tree, m_oComponent);
      proxy = new OisupConfigToolLabelProxy(tree, parent, ds, m_oComponent);
    }
    else if (key.equals("helpLabel"))
    {
      // Help has no children of its own, so it is backed by an empty data source.
      ds    = new EmptyDataSource(tree);
      proxy = new OisuaHelpLabelProxy(tree, parent, ds, m_oComponent);
    }
    else if (key.equals("instPhasesLabel"))
    {
      ds    = new OisuiInstFlowLabelDataSource(tree, m_oComponent);
      proxy = new OisuiInstFlowLabelProxy(tree, parent, ds, m_oComponent);
    }


    return new TreeParentNode(ds, proxy, key);
  }

  // Releases held references and disposes the instantiated children
  protected void dispose()
  {
    // Cached data is cleared before the references are dropped. The loop below reads only the tree
    // node, so it still works after the fields are nulled.
    internal_clearData();
    m_oComponent  = null;
    m_appContainer = null;

    // Only children already instantiated are visited; labels never expanded have nothing to
    // release. getNode() must be a TreeParentNode for these casts to succeed.
    for (DTreeItem item = ((TreeParentNode)getNode()).getNextInstantiatedChild((DTreeItem) null); item != null;
      item = ((TreeParentNode)getNode()).getNextInstantiatedChild(item))
    {
      TreeParentNode node = (TreeParentNode) item;

      if (node == null)
      {
         return;
      }

      // Children are disposed only when their proxy or data source is of these exact types; any
      // other type is skipped, not released.
      OisucComponentProxy proxy = (node.getProxy() instanceof OisucComponentProxy)
        ? (OisucComponentProxy) node.getProxy() : null;
      if (proxy != null)
         proxy.dispose();

      OisucComponentDataSource ds = (node.getDataSource() instanceof OisucComponentDataSource)
        ? (OisucComponentDataSource) node.getDataSource() : null;
      // A child data source of this same type disposes its own subtree, which makes the release
      // recursive.
      if (ds != null)
         ds.dispose();

      proxy = null;
      ds    = null;
      node  = null;
    }
  }

  protected void populateItemList()
  {
    // A patch gets seven labels; a plain component gets nine, adding dependency mode and installer
    // variables. The label text comes from the resource loader, and the key decides what
    // internal_createStaticItem builds.
    if(m_oComponent instanceof OiscsPatch)
    {
      addItem(OisruUIResourceLoader.getString("S_FILEGROUPS"), "filegrpLabel");
      addItem(OisruUIResourceLoader.getString("S_DEPENDENCY"), "depLabel");
      addItem(OisruUIResourceLoader.getString("S_CONSTANTS"), "constLabel");
      addItem(OisruUIResourceLoader.getString("S_VARIABLE"), "varLabel");
      addItem(OisruUIResourceLoader.getString("S_TOOLS"), "configToolLabel");
      addItem(OisruUIResourceLoader.getString("S_HELP"), "helpLabel");
      addItem(OisruUIResourceLoader.getString("S_INSFLOW"), "instPhasesLabel");
    }
    else
    {
      addItem(OisruUIResourceLoader.getString("S_FILEGROUPS"), "filegrpLabel");
      addItem(OisruUIResourceLoader.getString("S_DEPENDENCY"), "depLabel");
      addItem(OisruUIResourceLoader.getString("S_DEPMODE"), "depModeLabel");
      addItem(OisruUIResourceLoader.getString("S_CONSTANTS"), "constLabel");
      addItem(OisruUIResourceLoader.getString("S_INSTALLER_VARIABLE"), "instVar");
      addItem(OisruUIResourceLoader.getString("S_VARIABLE"), "varLabel");
      addItem(OisruUIResourceLoader.getString("S_TOOLS"), "configToolLabel");
      addItem(OisruUIResourceLoader.getString("S_HELP"), "helpLabel");
      addItem(OisruUIResourceLoader.getString("S_INSFLOW"), "instPhasesLabel");
    }
  }

  protected java.awt.Image getImage(int index)
  {
    // Indices 3, 4 and 5 share one image key, and so do 7 and 8. Any index outside 0 to 9,
    // negative ones included, falls to the default image.
    switch (index)
    {
      case 0:
      {
        return OisuaApplication.getImage(m_appContainer, "1707");
      }
      case 1:
      {
        return OisuaApplication.getImage(m_appContainer, "1715");
      }
      case 2:
      {
        return OisuaApplication.getImage(m_appContainer, "1718");
      }
      case 3:
      {
        return OisuaApplication.getImage(m_appContainer, "1722");
      }
      case 4:
      {
        return OisuaApplication.getImage(m_appContainer, "1722");
      }
      case 5:
      {
        return OisuaApplication.getImage(m_appContainer, "1722");
      }
      case 6:
      {
        return OisuaApplication.getImage(m_appContainer, "1726");
      }
      case 7:
      {
        return OisuaApplication.getImage(m_appContainer, "1730");
      }
      case 8:
      {
        return OisuaApplication.getImage(m_appContainer, "1730");
      }
      case 9:
      {
        return OisuaApplication.getImage(m_appContainer, "1746");
      }
      default:
      {
        return OisuaApplication.getImage(m_appContainer, "1703");
      }
    }
  }

  /**
   * Does nothing: the label list comes only from populateItemList and holds no fetched data to
   * reload.
   */
  protected void internal_refetchData()
  {
  }
}
