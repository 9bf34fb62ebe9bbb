/*
 * Stand-in for the application framework: the source of the children of a navigator tree node,
 * written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * The children of one node (getNode()). Subclasses give the items through the internal_ methods
 * (the data of an item is a TreeItemData) and make the node of each item in createItem, with the
 * item's own data source and proxy. Items keep the order of the internal_ methods.
 */
public class TreeDataSource implements OneDDataSource
{
  private DataDrivenTree m_oTree;
  private TreeParentNode m_oNode;
  private Image[] m_aoImages;
  private Vector m_vListeners = new Vector();

  public TreeDataSource(DataDrivenTree tree)
  {
    m_oTree = tree;
  }

  public DataDrivenTree getTree()
  {
    return m_oTree;
  }

  /** Returns the node whose children this source gives, null until a node uses it. */
  public TreeItem getNode()
  {
    return m_oNode;
  }

  void setNode(TreeParentNode node)
  {
    m_oNode = node;
  }

  public void setImageList(Image[] images)
  {
    m_aoImages = images;
  }

  public Image[] getImageList()
  {
    return m_aoImages;
  }

  /**
   * Items always keep the order of the internal_ methods, which is what the callers ask for
   * (false); this stand-in does not sort.
   */
  public void setSorted(boolean sorted)
  {
  }

  public int getItemCount()
  {
    return internal_getItemCount();
  }

  public Object getData(int index)
  {
    return internal_getData(index);
  }

  public void setData(int index, Object data)
  {
    internal_setData(index, data);
  }

  /**
   * Fetches the items again; the node then reads its own label again from its parent's source,
   * keeps the children whose labels are still there and makes new ones for the rest.
   */
  public void refreshData()
  {
    internal_refreshData();
    if (m_oNode != null)
    {
      m_oNode.relabel();
      m_oNode.syncChildren();
    }
  }

  /**
   * Makes the node of the item at the index; by default a leaf without a proxy.
   */
  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    return new TreeChildNode(null, null);
  }

  /** Tells the listeners (the node) of items added (2001), removed (2002) or changed (2003). */
  public void processEvent(OneDDataSourceEvent evt)
  {
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
    {
      OneDDataSourceListener listener = (OneDDataSourceListener)l[i];
      if (evt.getID() == 2001)
        listener.itemsAdded(evt);
      else if (evt.getID() == 2002)
        listener.itemsRemoved(evt);
      else
        listener.invalidateItems(evt);
    }
  }

  public void addDataSourceListener(OneDDataSourceListener l)
  {
    if (!m_vListeners.contains(l))
      m_vListeners.addElement(l);
  }

  public void removeDataSourceListener(OneDDataSourceListener l)
  {
    m_vListeners.removeElement(l);
  }

  protected int internal_getItemCount()
  {
    return 0;
  }

  protected Object internal_getData(int index)
  {
    return null;
  }

  protected void internal_setData(int index, Object data)
  {
  }

  /** Returns the labels of the items, in order (null for an item without TreeItemData). */
  protected String[] getOriginalList()
  {
    String[] labels = new String[getItemCount()];
    for (int i = 0; i < labels.length; i++)
    {
      Object data = getData(i);
      if (data instanceof TreeItemData)
        labels[i] = ((TreeItemData)data).getLabel();
    }
    return labels;
  }

  /** Drops the fetched items. */
  protected void internal_clearData()
  {
  }

  /** Fetches the items again. */
  protected void internal_refreshData()
  {
  }
}
