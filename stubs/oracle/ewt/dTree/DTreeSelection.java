/* Stand-in for the UI toolkit: the selected items of a DTree. */
package oracle.ewt.dTree;

import java.util.Vector;

/**
 * The selected items of a tree. Every change goes through the tree's
 * selection listeners, who may veto it (2005) and hear of it (2006).
 */
public abstract class DTreeSelection
{
  /** the selected items, in tree order */
  Vector m_vItems = new Vector();
  /** the tree that uses the selection */
  DTree m_oTree;

  /** Selects the item alone. */
  public void selectItem(DTreeItem item)
  {
    Vector v = new Vector();
    if (item != null)
      v.addElement(item);
    change(v);
  }

  /** Returns the selection as ranges of siblings. */
  public DTreeRangeSet getSelectionRanges()
  {
    DTreeRangeSet set = new DTreeRangeSet();
    for (int i = 0; i < m_vItems.size(); i++)
      set.addItem((DTreeItem)m_vItems.elementAt(i));
    return set;
  }

  /** Selects the items of the ranges (an empty set deselects all). */
  public void setSelectionRanges(DTreeRangeSet ranges)
  {
    change(ranges.getItems());
  }

  public boolean getHasSelection()
  {
    return !m_vItems.isEmpty();
  }

  boolean isSelected(DTreeItem item)
  {
    return m_vItems.contains(item);
  }

  /** Whether more than one item may be selected. */
  abstract boolean isMultiple();

  /** Makes items the selection, unless a listener vetoes it; true when it changed. */
  boolean change(Vector items)
  {
    return change(items, null);
  }

  /**
   * Makes items the selection and focus (if not null) the tree's focused
   * item, unless a listener vetoes it; true when the selection changed.
   */
  boolean change(Vector items, DTreeItem focus)
  {
    if (!isMultiple() && items.size() > 1)
      items.setSize(1);
    if (items.equals(m_vItems))
    {
      if (focus != null && m_oTree != null)
        m_oTree.setFocusedItem(focus);
      return false;
    }
    if (m_oTree != null && !m_oTree.fireSelectionEvent(2005))
      return false;
    if (focus != null && m_oTree != null)
      m_oTree.setFocusedItem(focus);
    m_vItems = items;
    if (m_oTree != null)
    {
      m_oTree.repaint();
      m_oTree.fireSelectionEvent(2006);
    }
    return true;
  }
}
