/*
 * Supplies the tree's children for the variables a patch defines itself. The first createItem call
 * fills the inherited children vector from the compiled variables of the patch's identifier
 * manager, and each index then becomes a variable proxy inside a "variable" tree node.
 * Construction needs a tree whose app component is an OisuaAppContainer, since the constructor
 * casts to it to load the label image and to register this source as a property change listener on
 * the container's variable manager.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

// -----------------------------------------------------------------------------
//    This is the tree label data source that represents the variables a patch
//    defines itself (not those of its base) in the tree.
// ------------------------------------------------------------------------------
public class OisuiUserDefinedVariableDataSource extends OisuaTreeLabelDataSource
{
  /**
   * Patch whose own variables are listed; a null patch makes populate a no-op.
   */
  private OiscsPatch m_oComponent;
  private OisuaAppContainer m_appContainer;

  // -----------------------------------------------------------------------------
  //    Constructor.
  //    @param Dtree.
  //    @param Patch.
  // ------------------------------------------------------------------------------
  public OisuiUserDefinedVariableDataSource(DataDrivenTree tree, OiscsPatch oComp)
  {
    super(tree);
    m_oComponent = oComp;
    // Throws ClassCastException when the tree's app component is not an OisuaAppContainer.
    m_appContainer = (OisuaAppContainer) tree.getAppComponent();
    setImage(OisuaApplication.getImage(m_appContainer, "1724"));
    // Variables are added and deleted through the variable manager.
    m_appContainer.getVariableManager().addPropertyChangeListener(this);
  }

  // -----------------------------------------------------------------------------
  //    createItem creates leaf node of the tree.
  //    @param Parent Node.
  //    @param index.
  // ------------------------------------------------------------------------------
  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    // Loading is deferred to the first item request; later requests index the same vector.
    if (m_oChildren == null)
      populate();
    // Entries are taken to be OiscsVariable objects, and an index beyond the vector makes
    // elementAt throw.
    OiscsVariable var = (OiscsVariable) m_oChildren.elementAt(index);
    // The proxy is built with the parent node as its TreeItem, the owning patch and the
    // PATCH_VARIABLES kind.
    OisuiVariableProxy proxy =
        new OisuiVariableProxy(getTree(), (TreeItem) parent, null,
          m_oComponent, var, OisuiVariableProxy.PATCH_VARIABLES);
    return new TreeChildNode(proxy, "variable");
  }

  // -----------------------------------------------------------------------------
  //    sets the respective image for the tree label
  //    @param image.
  // ------------------------------------------------------------------------------
  protected void setImage(Image img)
  {
    m_image = img;
  }

  // ------------------------------------------------------------------------------
  //    populates data for tree
  // ------------------------------------------------------------------------------
  protected void populate()
  {
    // Only the variables compiled into this patch's identifier manager are listed.
    if (m_oComponent != null)
      setChildrenVector(m_oComponent.getIdentifierManager().getCompVariables());
  }
}
