/*
 * Stand-in for the application framework: a navigator tree node whose children come from a data
 * source, written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;

/**
 * A node with one child per item of its data source. A child is made when it is first asked for,
 * by the data source's createItem, and shows the label and image of the item's TreeItemData.
 * The children follow the items that the source adds, removes and changes.
 */
public class TreeParentNode extends DTreeDeferringParent implements TreeItem
{
  private TreeDataSource m_oSource;
  private TreeProxy m_oProxy;
  private String m_sType;
  /** the children; null for one not made yet */
  private Vector m_vChildren = new Vector();
  private DTreeItem m_oLastRemoved;
  private int m_iLastRemovedAt;
  String m_sLabel;
  Image m_oIcon;
  DTreeItem m_oParent;

  public TreeParentNode(TreeDataSource ds, TreeProxy proxy, String type)
  {
    super(null, null, ds == null ? new ArrayOneDDataSource(null) : ds);
    m_oSource = ds;
    m_oProxy = proxy;
    m_sType = type;
    m_vChildren.setSize(super.getItemCount());
    if (ds != null)
      ds.setNode(this);
  }

  public TreeProxy getProxy()
  {
    return m_oProxy;
  }

  public String getType()
  {
    return m_sType;
  }

  /** Returns the source of the children (null if none was given). */
  public TreeDataSource getDataSource()
  {
    return m_oSource;
  }

  public String getLabel()
  {
    return m_sLabel;
  }

  public Image getIcon()
  {
    return m_oIcon;
  }

  public DTreeItem getParent()
  {
    return m_oParent;
  }

  public DTree getTree()
  {
    return (m_oParent != null) ? m_oParent.getTree() : super.getTree();
  }

  public int getIndex()
  {
    return (m_oParent instanceof TreeParentNode) ? ((TreeParentNode)m_oParent).indexOfChild(this) : -1;
  }

  int indexOfChild(DTreeItem child)
  {
    return m_vChildren.indexOf(child);
  }

  public int getItemCount()
  {
    return m_vChildren.size();
  }

  /** A collapsed node that is expanded fetches its items from its source again first. */
  public void setExpanded(boolean expanded)
  {
    if (expanded && !isExpanded() && m_oSource != null)
      m_oSource.refreshData();
    super.setExpanded(expanded);
  }

  public DTreeItem getItem(int index)
  {
    DTreeItem item = (DTreeItem)m_vChildren.elementAt(index);
    if (item == null)
    {
      item = createItem(index);
      m_vChildren.setElementAt(item, index);
    }
    return item;
  }

  /**
   * Returns the first child after the given one (the first child for null) that has been made,
   * or null. A child just removed counts as standing where it stood.
   */
  public DTreeItem getNextInstantiatedChild(DTreeItem after)
  {
    int i = (after == null) ? 0 : m_vChildren.indexOf(after) + 1;
    if (after != null && i == 0 && after == m_oLastRemoved)
      i = m_iLastRemovedAt;
    for (; i < m_vChildren.size(); i++)
      if (m_vChildren.elementAt(i) != null)
        return (DTreeItem)m_vChildren.elementAt(i);
    return null;
  }

  /** Makes the child for the item at the index, with the item's label and image. */
  protected DTreeItem createItem(int index)
  {
    DTreeItem item = (m_oSource == null) ? null : m_oSource.createItem(this, index);
    if (item == null)
      item = new TreeChildNode(null, null);
    Object data = (m_oSource == null) ? null : m_oSource.getData(index);
    String label = (data instanceof TreeItemData) ? ((TreeItemData)data).getLabel() : String.valueOf(data);
    Image icon = (data instanceof TreeItemData) ? ((TreeItemData)data).getImage() : null;
    if (item instanceof TreeParentNode)
    {
      TreeParentNode node = (TreeParentNode)item;
      node.m_oParent = this;
      node.m_sLabel = label;
      node.m_oIcon = icon;
    }
    else if (item instanceof TreeChildNode)
      ((TreeChildNode)item).attach(this, label, icon);
    return item;
  }

  public void itemsAdded(OneDDataSourceEvent e)
  {
    for (int i = 0; i < e.getItemCount(); i++)
      m_vChildren.insertElementAt(null, Math.min(e.getStartIndex(), m_vChildren.size()));
    _changed();
  }

  public void itemsRemoved(OneDDataSourceEvent e)
  {
    int count = Math.min(e.getItemCount(), m_vChildren.size() - e.getStartIndex());
    for (int i = 0; i < count; i++)
    {
      m_oLastRemoved = (DTreeItem)m_vChildren.elementAt(e.getStartIndex());
      m_iLastRemovedAt = e.getStartIndex();
      _detach(m_oLastRemoved);
      m_vChildren.removeElementAt(e.getStartIndex());
    }
    _changed();
  }

  public void invalidateItems(OneDDataSourceEvent e)
  {
    int end = Math.min(e.getStartIndex() + e.getItemCount(), m_vChildren.size());
    for (int i = e.getStartIndex(); i < end; i++)
    {
      _detach((DTreeItem)m_vChildren.elementAt(i));
      m_vChildren.setElementAt(null, i);
    }
    _resize();
  }

  /** Reads the node's label and image again from its parent's source. */
  void relabel()
  {
    Object data = (m_oParent instanceof TreeParentNode && getIndex() >= 0 && ((TreeParentNode)m_oParent).m_oSource != null)
      ? ((TreeParentNode)m_oParent).m_oSource.getData(getIndex()) : null;
    if (data instanceof TreeItemData)
    {
      m_sLabel = ((TreeItemData)data).getLabel();
      m_oIcon = ((TreeItemData)data).getImage();
    }
  }

  /**
   * Matches the children to the source's items again: a made child is kept for the first item
   * with its label, the others are dropped, and items without one get a new child when asked for.
   */
  void syncChildren()
  {
    Vector old = m_vChildren;
    m_vChildren = new Vector();
    for (int i = 0; m_oSource != null && i < m_oSource.getItemCount(); i++)
    {
      Object data = m_oSource.getData(i);
      String label = (data instanceof TreeItemData) ? ((TreeItemData)data).getLabel() : String.valueOf(data);
      DTreeItem match = null;
      for (int j = 0; match == null && j < old.size(); j++)
      {
        DTreeItem child = (DTreeItem)old.elementAt(j);
        if (child != null && label != null && label.equals(child.getLabel()))
        {
          match = child;
          old.setElementAt(null, j);
        }
      }
      m_vChildren.addElement(match);
    }
    for (int j = 0; j < old.size(); j++)
      _detach((DTreeItem)old.elementAt(j));
    _changed();
  }

  /** Drops every child, so that each is made again from the source when asked for. */
  void rebuildChildren()
  {
    for (int i = 0; i < m_vChildren.size(); i++)
    {
      _detach((DTreeItem)m_vChildren.elementAt(i));
      m_vChildren.setElementAt(null, i);
    }
    _resize();
  }

  private void _resize()
  {
    int n = (m_oSource == null) ? 0 : m_oSource.getItemCount();
    while (m_vChildren.size() > n)
    {
      _detach((DTreeItem)m_vChildren.lastElement());
      m_vChildren.removeElementAt(m_vChildren.size() - 1);
    }
    m_vChildren.setSize(n);
    _changed();
  }

  /** Takes a child out of the tree: it loses its parent and, if it had it, the tree's focus. */
  private void _detach(DTreeItem child)
  {
    DTree tree = getTree();
    if (child == null)
      return;
    if (tree != null)
      for (DTreeItem p = tree.getFocusedItem(); p != null; p = p.getParent())
        if (p == child)
          tree.setFocusedItem(null);
    if (child instanceof TreeParentNode)
      ((TreeParentNode)child).m_oParent = null;
    else if (child instanceof TreeChildNode)
      ((TreeChildNode)child).attach(null, child.getLabel(), child.getIcon());
  }

  private void _changed()
  {
    DTree tree = getTree();
    if (tree != null)
    {
      tree.revalidate();
      tree.repaint();
    }
  }
}
