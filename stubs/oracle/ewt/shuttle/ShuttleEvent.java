/* Stand-in for the UI toolkit: items moved, removed or reordered by a shuttle. */
package oracle.ewt.shuttle;

import java.awt.AWTEvent;

/**
 * Ids: 2000 the selected items moved to the right, 2001 all items moved,
 * 2004 the selected items removed (moved back), 2005 all items removed,
 * 2006 an item moved up, 2007 an item moved down.
 */
public class ShuttleEvent extends AWTEvent
{
  public ShuttleEvent(Shuttle source, int id)
  {
    super(source, id);
  }
}
