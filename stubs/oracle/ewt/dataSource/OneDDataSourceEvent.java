/* Stand-in for the UI toolkit: a change to a range of items of a OneDDataSource. */
package oracle.ewt.dataSource;

import java.awt.AWTEvent;

/**
 * A change to items start .. start+count-1; the id is 2001 (added), 2002
 * (removed) or 2003 (changed).
 */
public class OneDDataSourceEvent extends AWTEvent
{
  private int m_iStart;
  private int m_iCount;

  public OneDDataSourceEvent(OneDDataSource source, int id, int start, int count)
  {
    super(source, id);
    m_iStart = start;
    m_iCount = count;
  }

  /** Returns the index of the first item concerned. */
  public int getStartIndex()
  {
    return m_iStart;
  }

  /** Returns the number of items concerned. */
  public int getItemCount()
  {
    return m_iCount;
  }
}
