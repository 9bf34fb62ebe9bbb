/* Stand-in for the UI toolkit: told when a shuttle moved items between or within its lists. */
package oracle.ewt.shuttle;

/**
 * Listener of a shuttle.
 */
public interface ShuttleListener
{
  /** Items went from the left list to the right one (2000, 2001). */
  public void shuttleItemsMoved(ShuttleEvent e);

  /** Items went back from the right list to the left one (2004, 2005). */
  public void shuttleItemsRemoved(ShuttleEvent e);

  /** An item of the right list moved up or down (2006, 2007). */
  public void shuttleItemsReordered(ShuttleEvent e);
}
