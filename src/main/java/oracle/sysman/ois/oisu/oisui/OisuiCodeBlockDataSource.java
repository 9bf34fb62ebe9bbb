/*
 * Lists the calculation blocks of one install flow as tree items. initCodeBlocks walks the flow
 * with an iterator and keeps only blocks of type 5 in the m_conditions vector, which the item
 * count, item data and populate all share. Each item carries the block's display name, passed
 * twice, with an image looked up through the application container. The constructor subscribes to
 * the flow manager for property change events, and child nodes are built as flow proxies for the
 * component.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeChildNode;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItemData;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

// -----------------------------------------------------------------------------
//    This is the tree label data source that represents the OUI code block 
//    proxy in the tree.
// ------------------------------------------------------------------------------
public class OisuiCodeBlockDataSource extends OisuaTreeLabelDataSource
{
  private Vector m_conditions;
  private OiscuFlow m_oPhase; 
  private OisuaAppContainer m_appContainer;
  private OiscsInstallComponent m_oComponent; 
  
  /**
   * Item kind passed to each child proxy built by createItem.
   */
  public static final int CODEBLOCKCHILD_ITEM  = 6;
  public static final int CODEBLOCKPARENT_ITEM = 11;

    
  public OisuiCodeBlockDataSource(DataDrivenTree tree, OiscuFlow flow, OiscsInstallComponent oComp) 
  {
    super(tree);
    m_oPhase = flow;
    // The vector must exist before initCodeBlocks runs below. It starts with room for two blocks
    // and grows by two.
    m_conditions = new Vector(2,2);

    // The cast throws unless the tree's app component is an OisuaAppContainer. The container is
    // also needed later to look up item images.
    m_appContainer = (OisuaAppContainer) tree.getAppComponent();
    m_oComponent = oComp; 
    initCodeBlocks();
    m_appContainer.getFlowManager().addPropertyChangeListener(this);
  }
  
    
  // -----------------------------------------------------------------------------
  //    createItem creates leaf node of the tree.
  //    @param Parent Node.
  //    @param index.
  // ------------------------------------------------------------------------------
  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    // The index is not used. Every child is the same kind of proxy, built from the parent, the
    // component and CODEBLOCKCHILD_ITEM, with null as the third argument.
    OisuiInstFlowProxy proxy =
        new OisuiInstFlowProxy(getTree(), (TreeItem)parent, null, m_oComponent, CODEBLOCKCHILD_ITEM);
    return new TreeChildNode(proxy, "codeBlock");
  }
    
  
  // -----------------------------------------------------------------------------
  //    getItemCount returns the number of nodes in the tree.
  // ------------------------------------------------------------------------------
  protected int internal_getItemCount()
  {
      return m_conditions.size();
  }
  
  // -----------------------------------------------------------------------------
  //    getData returns the tree label data for specified item
  //    @param index.
  // ------------------------------------------------------------------------------
  protected Object internal_getData(int index)
  {
    Object obj = m_conditions.elementAt(index);
    // Only calculation objects produce data; any other element yields null.
    if (obj instanceof OiscfCalculation) {
      OiscfCalculation actBlock = (OiscfCalculation)obj;
      return new TreeItemData(null, 
                  actBlock.getDisplayName(),
                  actBlock.getDisplayName(),
                  OisuaApplication.getImage(m_appContainer, "1715"));
      }

      return null;
  }
    
  /**
   * Edits from the tree are ignored, so m_conditions changes only when it is rebuilt.
   */
  protected void internal_setData(int index, Object data) { }
  
  // -----------------------------------------------------------------------------
  //    populates data for tree
  // ------------------------------------------------------------------------------
  protected void populate() 
  { 
    initCodeBlocks();
  }
    
  // ------------------------------------------------------------------------------
  //    collects the calculation blocks of the phase
  // ------------------------------------------------------------------------------
  protected void initCodeBlocks()
  {
    // Clearing first keeps repeated populate calls from adding the same blocks twice. For a flow
    // whose blocks have types 5, 3 and 5, the vector ends with two entries and the item count is
    // 2.
    m_conditions.removeAllElements();
    OiscuIterator iter = new OiscuIterator(m_oPhase);
    
    OiscfIBlock nextBlock;
    nextBlock = iter.getFirstBlock();
    while(nextBlock != null)
    {
      // block type 5 is a calculation block
      if (nextBlock.getBlockType() == 5)
        m_conditions.addElement(nextBlock);

      nextBlock = iter.getNextBlock(); 
    }
  }

  protected void setImage(Image img) { m_image = img; }
}
