/* Stand-in for the UI toolkit: consecutive children of one DTree item. */
package oracle.ewt.dTree;

/**
 * The children start .. start+count-1 of a parent item.
 */
public class DTreeRange
{
  private DTreeItem m_oParent;
  private int m_iStart;
  private int m_iCount;

  public DTreeRange(DTreeItem parent, int start, int count)
  {
    m_oParent = parent;
    m_iStart = start;
    m_iCount = count;
  }

  public DTreeItem getParent()
  {
    return m_oParent;
  }

  public int getStartIndex()
  {
    return m_iStart;
  }

  public int getCount()
  {
    return m_iCount;
  }
}
