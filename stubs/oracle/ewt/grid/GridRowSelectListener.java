/* Stand-in for the UI toolkit: told when grid rows are selected and deselected. */
package oracle.ewt.grid;

/**
 * Row selection listener of a grid.
 */
public interface GridRowSelectListener
{
  public void rowSelecting(GridEvent e);

  public void rowSelected(GridEvent e);

  public void rowDeselecting(GridEvent e);

  public void rowDeselected(GridEvent e);
}
