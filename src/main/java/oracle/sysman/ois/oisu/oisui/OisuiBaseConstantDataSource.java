/*
 * Supplies the tree with one child node per base constant of a patch, reading the constants from
 * the patch's identifier manager each time it populates, refreshes or builds a node. The
 * constructor looks up the label image through the application container and subscribes to the
 * container's file group manager, so changes there reach this data source as property change
 * events. Each child node wraps a constant proxy paired with a new constant label data source for
 * the same patch.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

// -----------------------------------------------------------------------------
//    This is the tree label data source that represents the base constants
//    of a patch in the tree.
// ------------------------------------------------------------------------------
public class OisuiBaseConstantDataSource extends OisuaTreeLabelDataSource
{
  private OiscsPatch m_oComponent;
  private OisuaAppContainer m_appContainer;
  
  // -----------------------------------------------------------------------------
  //    Constructor.
  //    @param Dtree.
  //    @param Patch.
  // ------------------------------------------------------------------------------
  public OisuiBaseConstantDataSource(DataDrivenTree tree, OiscsPatch oComp)
  {
    super(tree);
    m_oComponent = oComp;

    // The tree's app component must be an OisuaAppContainer or the cast throws. It is stored
    // before the image lookup and the listener registration below, because both of them use it.
    m_appContainer = (OisuaAppContainer) tree.getAppComponent();
    setImage(OisuaApplication.getImage(m_appContainer, "1709"));
    m_appContainer.getFileGroupManager().addPropertyChangeListener(this);
  }
    
  // -----------------------------------------------------------------------------
  //    createItem creates leaf node of the tree.
  //    @param Parent Node.
  //    @param index.
  // ------------------------------------------------------------------------------
  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    // The list is read again from the patch on every call, so index is looked up in the current
    // constants and must lie inside that list. Unlike populate, this method does not check for a
    // missing patch.
    setChildrenVector(m_oComponent.getIdentifierManager().getBaseConstants());
    m_oChildren = m_oComponent.getIdentifierManager().getBaseConstants(); 
    oracle.sysman.ois.oisc.oiscs.OiscsConstant instVar = 
        (OiscsConstant) m_oChildren.elementAt(index);
    OisuiConstantLabelDataSource ds =
        new OisuiConstantLabelDataSource(getTree(), m_oComponent);
    OisuiConstantProxy proxy =
        new OisuiConstantProxy(getTree(), null, ds, 
          m_oComponent, instVar, 6);
    return new TreeChildNode(proxy, "baseConstant");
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
  //    refreshes TreeNode from persistent data.
  // ------------------------------------------------------------------------------
  protected void internal_refreshData()
  {
    // With no patch there is nothing to list, so the children are left as they were.
    if (m_oComponent != null)
      setChildrenVector(m_oComponent.getIdentifierManager().getBaseConstants());
  }
    
  // ------------------------------------------------------------------------------
  //    populates data for tree
  // ------------------------------------------------------------------------------
  protected void populate()
  {
    if (m_oComponent != null)
      setChildrenVector(m_oComponent.getIdentifierManager().getBaseConstants());
  }
}
