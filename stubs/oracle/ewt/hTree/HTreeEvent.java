/* Stand-in for the UI toolkit: an expansion or selection change of an HTree. */
package oracle.ewt.hTree;

import java.awt.AWTEvent;

/**
 * Ids: 2000 expanding, 2001 expanded, 2002 collapsing, 2003 collapsed,
 * 2005 selection changing, 2006 selection changed.
 */
public class HTreeEvent extends AWTEvent
{
  private HTreeItem m_oItem;

  public HTreeEvent(HTree source, int id, HTreeItem item)
  {
    super(source, id);
    m_oItem = item;
  }

  /** Returns the item concerned. */
  public HTreeItem getItem()
  {
    return m_oItem;
  }
}
