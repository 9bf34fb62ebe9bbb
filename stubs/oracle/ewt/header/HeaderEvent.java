/* Stand-in for the UI toolkit: the selection of a header item (a column title clicked). */
package oracle.ewt.header;

import java.awt.AWTEvent;

/**
 * Ids: 2001 item selecting, 2002 item selected, 2003 item deselecting,
 * 2004 item deselected.
 */
public class HeaderEvent extends AWTEvent
{
  private int m_iItem;

  public HeaderEvent(Header source, int id, int item)
  {
    super(source, id);
    m_iItem = item;
  }

  /** Returns the index of the item (the column). */
  public int getHeaderItem()
  {
    return m_iItem;
  }
}
