/*
 * Supplies the tree with one child node per base variable of a patch, reading the variables
 * straight from the patch whenever it populates or builds a node. The constructor looks up the
 * label image through the application container and subscribes to its file group manager for
 * property change events. Each child wraps a variable proxy paired with a new variable label data
 * source for the same patch.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

// -----------------------------------------------------------------------------
//    This is the tree label data source that represents the base variables
//    of a patch in the tree.
// ------------------------------------------------------------------------------
public class OisuiBaseVariableDataSource extends OisuaTreeLabelDataSource
{
  private OiscsPatch m_oComponent;
  private OisuaAppContainer m_appContainer;
  
  // -----------------------------------------------------------------------------
  //    Constructor.
  //    @param Dtree.
  //    @param Patch.
  // ------------------------------------------------------------------------------
  public OisuiBaseVariableDataSource(DataDrivenTree tree, OiscsPatch oComp)
  {
    super(tree);
    m_oComponent = oComp;

    // The cast fails unless the tree's app component is an OisuaAppContainer. The field is set
    // first because the image lookup and the listener registration both use it.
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
    // The variables are fetched again on every call, so index is looked up in the current list and
    // must fall within it. A null patch is not guarded here, unlike in populate.
    setChildrenVector(m_oComponent.getBaseVariables());
    m_oChildren = m_oComponent.getBaseVariables(); 

    OiscsVariable instVar = (OiscsVariable) m_oChildren.elementAt(index);
    OisuiVariableLabelDataSource ds =
        new OisuiVariableLabelDataSource(getTree(), m_oComponent, 1);
    OisuiVariableProxy proxy =
        new OisuiVariableProxy(getTree(), null, ds, 
          m_oComponent, instVar, 4);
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
    // Loading is skipped when no patch was given, leaving the children as they were.
    if (m_oComponent != null)
      setChildrenVector(m_oComponent.getBaseVariables());
  }
}
