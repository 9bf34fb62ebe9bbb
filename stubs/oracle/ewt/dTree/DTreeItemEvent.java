/* Stand-in for the UI toolkit: an expansion or activation of a DTree item. */
package oracle.ewt.dTree;

import java.awt.AWTEvent;

/**
 * Ids: 2000 expanding, 2001 expanded, 2002 collapsing, 2003 collapsed,
 * 2004 activated (double click).
 */
public class DTreeItemEvent extends AWTEvent
{
  private DTreeItem m_oItem;

  public DTreeItemEvent(DTree source, int id, DTreeItem item)
  {
    super(source, id);
    m_oItem = item;
  }

  public DTreeItem getItem()
  {
    return m_oItem;
  }
}
