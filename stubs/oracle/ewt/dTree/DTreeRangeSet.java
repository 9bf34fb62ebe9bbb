/* Stand-in for the UI toolkit: a list of DTree ranges (a selection). */
package oracle.ewt.dTree;

import java.util.Vector;

/**
 * Ranges of items, in order.
 */
public class DTreeRangeSet
{
  private Vector m_vRanges = new Vector();

  public DTreeRangeSet()
  {
  }

  public int getCount()
  {
    return m_vRanges.size();
  }

  public DTreeRange getRange(int index)
  {
    return (DTreeRange)m_vRanges.elementAt(index);
  }

  /** Returns the first item of the first range, or null. */
  public DTreeItem getFirstItem()
  {
    if (m_vRanges.isEmpty())
      return null;
    DTreeRange r = getRange(0);
    return r.getParent().getItem(r.getStartIndex());
  }

  /** Adds the item, joining it to the last range when it follows it. */
  void addItem(DTreeItem item)
  {
    DTreeItem parent = item.getParent();
    int index = -1;
    for (int i = 0; parent != null && i < parent.getItemCount(); i++)
      if (parent.getItem(i) == item)
        index = i;
    if (index < 0)
      return;
    DTreeRange last = m_vRanges.isEmpty() ? null : getRange(getCount() - 1);
    if (last != null && last.getParent() == parent
        && last.getStartIndex() + last.getCount() == index)
      m_vRanges.setElementAt(new DTreeRange(parent, last.getStartIndex(), last.getCount() + 1),
                             getCount() - 1);
    else
      m_vRanges.addElement(new DTreeRange(parent, index, 1));
  }

  /** Returns the items of all ranges. */
  Vector getItems()
  {
    Vector v = new Vector();
    for (int i = 0; i < getCount(); i++)
    {
      DTreeRange r = getRange(i);
      for (int j = 0; j < r.getCount(); j++)
        v.addElement(r.getParent().getItem(r.getStartIndex() + j));
    }
    return v;
  }
}
