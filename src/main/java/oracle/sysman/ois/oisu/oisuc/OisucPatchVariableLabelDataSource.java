/*
 * Builds the two fixed child nodes shown under a patch in a data-driven tree: one for user-defined
 * variables and one for base-defined variables. populateItemList adds two labels, each tagged with
 * a client-data key. internal_createStaticItem turns each key into a TreeParentNode backed by a
 * matching variable data source and an OisuiVariableLabelProxy. Both steps act only when the bound
 * component is an OiscsPatch. dispose detaches the component and tears down the proxy and data
 * source of each child that has been instantiated. getImage maps a numeric index to an icon loaded
 * through the application container.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.Image;

import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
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
import oracle.sysman.ois.oisu.oisui.OisuiBaseVariableDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiUserDefinedVariableDataSource;
import oracle.sysman.ois.oisu.oisui.OisuiVariableLabelProxy;

public class OisucPatchVariableLabelDataSource extends StaticItemSource
{
  /**
   * Component given to the constructor; both item creation and population act only when it is an
   * OiscsPatch.
   */
  OiscsInstallComponent m_oComponent;
  OisuaAppContainer m_appContainer;
  OiscsInstallComponent m_oPatch;
  OiscmCmpPatchGroup m_oCmpPatchGroup;

  public OisucPatchVariableLabelDataSource(DataDrivenTree t, OiscsInstallComponent oPatch)
  {
    super(t);
    m_oComponent = oPatch;
    // Unsorted, so the items keep the order populateItemList adds them in: user-defined variables
    // first, then base-defined variables.
    setSorted(false);
    // The tree's app component is kept so that getImage can load icons through it.
    m_appContainer = (OisuaAppContainer)getTree().getAppComponent();
  }

  protected void internal_refetchData() {
  }

  /**
   * Picks a data source and proxy by the client-data key. For a component that is not a patch, or
   * for a key other than the two known ones, both stay null, and a TreeParentNode with a null
   * source and proxy is still returned.
   */
  protected DTreeItem internal_createStaticItem(String sLabel, String sClientData)
  {
    TreeDataSource oDataSource = null;
    OisuaBaseProxy oProxy = null;

    getNode().getIndex();
    if (m_oComponent instanceof OiscsPatch) {
      DataDrivenTree oTree = getTree();
      TreeItem oParentNode = getNode();
      String sClientDataID = sClientData;

      if (sClientData.equals("userDefinedVarLabel")) {
        oDataSource = new OisuiUserDefinedVariableDataSource(oTree,
                                                             (OiscsPatch)m_oComponent);
        // The last argument is the only difference between the two proxies: 3 here, 4 for the
        // base-variable label.
        oProxy = new OisuiVariableLabelProxy(oTree, oParentNode, oDataSource, m_oComponent,
                                             3);

      } else if (sClientData.equals("baseVarLabel")) {
        oDataSource = new OisuiBaseVariableDataSource(oTree,
                                                      (OiscsPatch)m_oComponent);
        oProxy = new OisuiVariableLabelProxy(oTree, oParentNode, oDataSource, m_oComponent,
                                             4);
      }
    }

    TreeParentNode oItem = null;
    oItem = new TreeParentNode(oDataSource, oProxy, sClientData);
    return oItem;
  }

  /**
   * Clears the static item data and drops both references, then walks the instantiated children of
   * this node. Each child's proxy and data source are cast to the Oisuc component types and
   * disposed when they are non-null.
   */
  protected void dispose() {
    super.internal_clearData();
    m_oComponent = null;
    m_appContainer = null;

    // Passing null asks for the first instantiated child. Each later call passes the previous
    // child, so the loop ends when no child remains.
    DTreeItem oChild = ((TreeParentNode)getNode()).getNextInstantiatedChild(null);
    while (oChild != null) {
      TreeParentNode oItem = (TreeParentNode)oChild;
      if (oItem == null) {
        return;
      }

      OisucComponentProxy oProxy = (OisucComponentProxy)(oItem.getProxy());
      if (oProxy != null) {
        oProxy.dispose();
      }
      OisucComponentDataSource oDataSource = (OisucComponentDataSource)(oItem.
          getDataSource());
      if (oDataSource != null) {
        oDataSource.dispose();
      }
      oProxy = null;
      oDataSource = null;

      oItem = null;
      oChild = ((TreeParentNode)getNode()).getNextInstantiatedChild(oChild);
    }
  }

  /**
   * Only patches get the two variable labels; any other component yields an empty item list.
   */
  protected void populateItemList() {
    if (m_oComponent instanceof OiscsPatch) {
      addItem(OisruUIResourceLoader.getString("S_USER_DEFINED_VARIABLES"), "userDefinedVarLabel");
      addItem(OisruUIResourceLoader.getString("S_BASE_DEFINED_VARIABLES"), "baseVarLabel");
    }
  }

  /**
   * Indexes 0 to 9 each name a fixed image id; 3, 4 and 5 share one id, as do 7 and 8. Any other
   * index, including a negative one, falls to the default id.
   */
  protected Image getImage(int index)
    {
    switch (index) {
      case 0:
        return (OisuaApplication.getImage(m_appContainer, "1707"));
      case 1:
        return (OisuaApplication.getImage(m_appContainer, "1715"));
      case 2:

        return (OisuaApplication.getImage(m_appContainer, "1718"));
      case 3:
        return (OisuaApplication.getImage(m_appContainer, "1722"));
      case 4:
        return (OisuaApplication.getImage(m_appContainer, "1722"));
      case 5:
        return (OisuaApplication.getImage(m_appContainer, "1722"));

      case 6:
        return (OisuaApplication.getImage(m_appContainer, "1726"));
      case 7:
        return (OisuaApplication.getImage(m_appContainer, "1730"));
      case 8:
        return (OisuaApplication.getImage(m_appContainer, "1730"));
      case 9:
        return (OisuaApplication.getImage(m_appContainer, "1746"));
      default:
        return (OisuaApplication.getImage(m_appContainer, "1703"));
    }

  }
}
