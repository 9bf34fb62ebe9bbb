/* Stand-in for the UI toolkit: told when grid cells are selected (get the focus) and deselected. */
package oracle.ewt.grid;

/**
 * Cell selection listener of a grid.
 */
public interface GridCellSelectListener
{
  public void cellSelecting(GridEvent e);

  public void cellSelected(GridEvent e);

  public void cellDeselecting(GridEvent e);

  public void cellDeselected(GridEvent e);
}
