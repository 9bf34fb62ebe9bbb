/*
 * Feeds a data-driven tree with the condition blocks of one flow phase, in the same way as the
 * comment data source. initConditions iterates over the phase and keeps the blocks of the
 * condition type, at construction and on each populate call. The tree reads the count, per-index
 * label data and child nodes from that list. The constructor subscribes the source to property
 * changes of the application container's flow manager.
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
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeLabelDataSource;

/**
 * This class is a DataSource for a DataDrivenTree object values
 */
public class OisuiConditionDataSource extends OisuaTreeLabelDataSource
{
  /**
   * Condition blocks in iteration order; tree indices map directly onto this list.
   */
  private Vector               m_conditions;
  public static final int      CONDITIONPARENT_ITEM = 7;
  public static final int      CONDITIONCHILD_ITEM = 9;
  private OiscuFlow            m_oPhase;
  private OisuaAppContainer     m_appContainer;
  private OiscsInstallComponent m_oComponent;
  
  public OisuiConditionDataSource( DataDrivenTree tree,
                                OiscuFlow oFlow,
                                OiscsInstallComponent oComp)
  {
    super(tree);
    m_oPhase = oFlow;
    m_conditions = new Vector(2,2);
    // The cast requires the tree's application component to be an OisuaAppContainer.
    m_appContainer = (OisuaAppContainer)tree.getAppComponent();
    m_oComponent = oComp;
    initConditions();
    m_appContainer.getFlowManager().addPropertyChangeListener(this);
  }
  
  /**
   * Creates a new TreeChildNode for a condition block to be added to the tree.
   * @param index Index of the child to create.
   * @return TreeChildNode Newly created node.
   * @see TreeChildNode
   * @see TreeItem
   */  
  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    // Child nodes carry no block and use the condition-child item type, whatever the index.
    OisuiInstFlowProxy evt = new OisuiInstFlowProxy(getTree(),
                                                     (TreeItem)parent,
                                                      null,
                                                      m_oComponent,
                                                      CONDITIONCHILD_ITEM);
    return new TreeChildNode(evt, "condition");

  }
  
  protected int internal_getItemCount()
  {
    // Reflects the list as it was at the last rebuild.
    return m_conditions.size();
  }
  
  protected Object internal_getData(int index)
  {
    // Only OiscfConditionWrapper entries produce data; the display name serves as both label and
    // description, with a shared image, and any other entry gives null.
    Object obj = m_conditions.elementAt(index);
    if (obj instanceof OiscfConditionWrapper)
    { 
      OiscfConditionWrapper actBlock = (OiscfConditionWrapper)obj;
      return new TreeItemData(null, 
                               actBlock.getDisplayName(), 
                               actBlock.getDisplayName(),
                               OisuaApplication.getImage(m_appContainer,"1715"));    
    } else
    {
      return null;
    }

  }
  
  protected void internal_setData(int index, Object data)
  {
    
  }
  
  protected void populate()
  {
    // Rebuilds the list so that the tree picks up changes to the phase.
    initConditions();
  }
  
  protected void initConditions()
  {
    
    // Clearing first stops repeated rebuilds from adding duplicates.
    m_conditions.removeAllElements();
    
    OiscuIterator iter = new OiscuIterator(m_oPhase);
    OiscfIBlock nextBlock=null;
    
    nextBlock = iter.getFirstBlock();
    
    while (nextBlock != null)
    {
      // block type 0 marks a condition block
      if (nextBlock.getBlockType() == 0)
         m_conditions.addElement(nextBlock);
      
      nextBlock = iter.getNextBlock();
    }
  }
  
  /**
   * Sets the image field kept by the base class.
   */
  protected void setImage(Image img)
  {
    m_image= img;
  }
  

}
