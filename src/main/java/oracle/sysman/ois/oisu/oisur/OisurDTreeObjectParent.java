/*
 * Tree node that owns an ordered Vector of child nodes and an expanded flag. addItem and
 * removeItems keep each child's tree-parent link in step with the Vector, and every change calls
 * changed() so the owning tree lays out again. clone deep-copies the subtree through addItem, so
 * every copied child points at its new copy of the parent.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeItem;

/**
 * A node of the trees of the pickers and shuttles that holds other nodes, such as a file group
 * with its files or a platform group with its platforms and groups.
 */
public class OisurDTreeObjectParent extends OisurDTreeObjectChild
{
  private Vector m_vItems = new Vector();
  private boolean m_bExpanded;

  /**
   * @param dataParent the node of the object this one belongs to, may be null
   * @param data the object shown
   * @param icon the icon, may be null
   */
  public OisurDTreeObjectParent(OisurDTreeObjectChild dataParent, Object data, Image icon)
  {
    super(dataParent, data, icon);
  }

  /**
   * Adds a node at the end.
   */
  public void addItem(OisurDTreeObjectChild item)
  {
    addItem(item, -1);
  }

  /**
   * Adds a node at the index, or at the end when the index is -1.
   */
  public void addItem(OisurDTreeObjectChild item, int index)
  {
    // Only the link is moved here. An item still held in another parent's Vector is not removed
    // from it.
    item.m_oTreeParent = this;
    // Any out-of-range index appends: on a node with 3 items, both -1 and 7 put the item at index
    // 3.
    if (index < 0 || index > m_vItems.size())
      m_vItems.addElement(item);
    else
      m_vItems.insertElementAt(item, index);
    changed();
  }

  /**
   * Removes count nodes from start.
   */
  public void removeItems(int start, int count)
  {
    // Always removes at start because later items shift down after each removal. start+count must
    // not exceed the item count, or elementAt throws. A count of 0 removes nothing but still calls
    // changed().
    for (int i = 0; i < count; i++)
    {
      ((OisurDTreeObjectChild)m_vItems.elementAt(start)).m_oTreeParent = null;
      m_vItems.removeElementAt(start);
    }
    changed();
  }

  /**
   * Removes all nodes.
   */
  public void removeAll()
  {
    // Clears every child's tree-parent link as well as the Vector.
    removeItems(0, m_vItems.size());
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

  public void setExpanded(boolean expanded)
  {
    // The flag is stored whatever its old value, and the tree is laid out again each time.
    m_bExpanded = expanded;
    changed();
  }

  /**
   * Returns a copy that is in no tree, with copies of the nodes it holds.
   */
  public Object clone() throws CloneNotSupportedException
  {
    OisurDTreeObjectParent c = (OisurDTreeObjectParent)super.clone();
    // super.clone copies the Vector reference, so a fresh Vector keeps the copy from sharing, and
    // changing, the original's items.
    c.m_vItems = new Vector();
    for (int i = 0; i < m_vItems.size(); i++)
      c.addItem((OisurDTreeObjectChild)((OisurDTreeObjectChild)m_vItems.elementAt(i)).clone());
    return c;
  }
}
