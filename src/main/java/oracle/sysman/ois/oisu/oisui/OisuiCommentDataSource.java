/*
 * Feeds a data-driven tree with the comment blocks of one flow phase. initComments walks the phase
 * with an iterator and collects the comment blocks, both at construction and whenever the tree
 * calls populate. The tree then asks for the item count, the label data of each block and a child
 * node per index. The constructor also registers the source as a property change listener on the
 * flow manager of the tree's application container.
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
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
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
public class OisuiCommentDataSource extends OisuaTreeLabelDataSource
{
  /**
   * Comment blocks of the phase in iteration order; the tree's indices refer to positions in this
   * list.
   */
  private Vector               m_comments;
  public static final int      COMMENTPARENT_ITEM = 17;
  public static final int      COMMENTCHILD_ITEM = 19;
  private OiscuFlow            m_oPhase;
  private OisuaAppContainer     m_appContainer;
  private OiscsInstallComponent m_oComponent;
  
  /**
   * The tree's application component must be an OisuaAppContainer, because the cast here needs it
   * for images and the flow manager.
   */
  public OisuiCommentDataSource( DataDrivenTree tree,
                                OiscuFlow oFlow,
                                OiscsInstallComponent oComp)
  {
    super(tree);
    m_oPhase = oFlow;
    m_comments = new Vector(2,2);
    m_appContainer = (OisuaAppContainer)tree.getAppComponent();
    m_oComponent = oComp;
    initComments();
    m_appContainer.getFlowManager().addPropertyChangeListener(this);
  }
  
  /**
   * Creates a new TreeChildNode for a comment block to be added to the tree.
   * @param index Index of the child to create.
   * @return TreeChildNode Newly created node.
   * @see TreeChildNode
   * @see TreeItem
   */  
  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    // Every child node is built the same way, with no block attached, using the comment-child item
    // type; the index is not used.
    OisuiInstFlowProxy evt = new OisuiInstFlowProxy(getTree(),
                                                     (TreeItem)parent,
                                                      null,
                                                      m_oComponent,
                                                      COMMENTCHILD_ITEM);
    return new TreeChildNode(evt, "comment");

  }
  
  /**
   * Reflects the last rebuild of the list, not the live phase.
   */
  protected int internal_getItemCount()
  {
    return m_comments.size();
  }
  
  /**
   * Uses the block's display name as both label and description, with a shared image; any entry
   * that is not a comment block gives null.
   */
  protected Object internal_getData(int index)
  {
    Object obj = m_comments.elementAt(index);

    if (obj instanceof OiscfCommentBlock)
    {
          
      OiscfCommentBlock cmBlock = (OiscfCommentBlock)obj;
      return new TreeItemData(null, 
                               cmBlock.getDisplayName(), 
                               cmBlock.getDisplayName(),
                               OisuaApplication.getImage(m_appContainer,"1715"));
      
    } else
    {
      return null;
    }


  }
  
  protected void internal_setData(int index, Object data)
  {
    
  }
  
  /**
   * Each repopulation rebuilds the list from scratch, so blocks added to or removed from the phase
   * show up.
   */
  protected void populate()
  {
    initComments();
  }


  protected void initComments()
  {
    
    // Clearing first keeps blocks from being listed twice when the list is rebuilt.
    m_comments.removeAllElements();
    
    OiscuIterator iter = new OiscuIterator(m_oPhase);
    OiscfIBlock nextBlock=null;
    
    nextBlock = iter.getFirstBlock();
    
    while (nextBlock != null)
    {
      // block type 13 marks a comment block
      if (nextBlock.getBlockType() == 13)
        m_comments.addElement(nextBlock);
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
