/* Stand-in for the UI toolkit: an item of a DTree that holds child items and expands. */
package oracle.ewt.dTree;

import java.awt.Image;
import java.util.Vector;

/**
 * An item with children, which are shown while it is expanded.
 */
public class DTreeSimpleParent extends DTreeSimpleChild
{
  /** the children; an entry may be null until it is created (see DTreeDeferringParent) */
  Vector m_vItems = new Vector();
  private boolean m_bExpanded;

  public DTreeSimpleParent(String label, Image icon)
  {
    super(label, icon);
  }

  /** Adds an item at the end. */
  public void addItem(DTreeItem item)
  {
    ((DTreeSimpleChild)item).m_oParent = this;
    m_vItems.addElement(item);
    changed();
  }

  /** Removes count items from start. */
  public void removeItems(int start, int count)
  {
    for (int i = 0; i < count; i++)
    {
      Object o = m_vItems.elementAt(start);
      m_vItems.removeElementAt(start);
      DTree tree = getTree();
      if (tree != null && o != null)
        tree.itemRemoved((DTreeItem)o);
      if (o != null)
        ((DTreeSimpleChild)o).m_oParent = null;
    }
    changed();
  }

  public int getItemCount()
  {
    return m_vItems.size();
  }

  public DTreeItem getItem(int index)
  {
    return (DTreeItem)m_vItems.elementAt(index);
  }

  public boolean isExpanded()
  {
    return m_bExpanded;
  }

  /**
   * Expands or collapses the item; the tree's expansion listeners hear of it
   * before (2000, 2002) and after (2001, 2003).
   */
  public void setExpanded(boolean expanded)
  {
    if (expanded == m_bExpanded)
      return;
    DTree tree = getTree();
    if (tree != null)
      tree.fireItemEvent(expanded ? 2000 : 2002, this);
    m_bExpanded = expanded;
    changed();
    if (tree != null)
      tree.fireItemEvent(expanded ? 2001 : 2003, this);
  }

  /** Returns a copy with copies of the children. */
  public Object clone() throws CloneNotSupportedException
  {
    DTreeSimpleParent c = (DTreeSimpleParent)super.clone();
    c.m_vItems = new Vector();
    for (int i = 0; i < getItemCount(); i++)
      c.addItem((DTreeItem)getItem(i).clone());
    return c;
  }
}
