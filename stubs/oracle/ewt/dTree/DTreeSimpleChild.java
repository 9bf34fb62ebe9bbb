/* Stand-in for the UI toolkit: a leaf item of a DTree with a label and an icon. */
package oracle.ewt.dTree;

import java.awt.Image;

/**
 * A leaf item with a label and an icon; the base of the other items.
 */
public class DTreeSimpleChild implements DTreeItem, Cloneable
{
  private String m_sLabel;
  private Image m_oIcon;
  /** set by the parent that holds the item */
  DTreeItem m_oParent;
  /** set on the root by the tree that shows it */
  DTree m_oTree;

  public DTreeSimpleChild(String label, Image icon)
  {
    m_sLabel = label;
    m_oIcon = icon;
  }

  public DTreeItem getParent()
  {
    return m_oParent;
  }

  public DTree getTree()
  {
    return (m_oParent != null) ? m_oParent.getTree() : m_oTree;
  }

  /** Returns the position of the item among its parent's items, -1 without one. */
  public int getIndex()
  {
    if (m_oParent != null)
      for (int i = 0; i < m_oParent.getItemCount(); i++)
        if (m_oParent.getItem(i) == this)
          return i;
    return -1;
  }

  public int getItemCount()
  {
    return 0;
  }

  public DTreeItem getItem(int index)
  {
    throw new ArrayIndexOutOfBoundsException(index);
  }

  public boolean isExpanded()
  {
    return false;
  }

  public void setExpanded(boolean expanded)
  {
  }

  public String getLabel()
  {
    return m_sLabel;
  }

  public Image getIcon()
  {
    return m_oIcon;
  }

  /** Returns a copy that belongs to no parent. */
  public Object clone() throws CloneNotSupportedException
  {
    DTreeSimpleChild c = (DTreeSimpleChild)super.clone();
    c.m_oParent = null;
    c.m_oTree = null;
    return c;
  }

  public String toString()
  {
    return m_sLabel;
  }

  /** Tells the tree that the items changed. */
  void changed()
  {
    DTree tree = getTree();
    if (tree != null)
      tree.itemsChanged();
  }
}
