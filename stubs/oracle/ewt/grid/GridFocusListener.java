/* Stand-in for the UI toolkit: told when the focus cell of a grid moves. */
package oracle.ewt.grid;

/**
 * Focus cell listener of a grid.
 */
public interface GridFocusListener
{
  /** The focus is about to leave the focus cell; cancel the event to keep it there. */
  public void focusCellChanging(GridEvent e);

  public void focusCellChanged(GridEvent e);
}
