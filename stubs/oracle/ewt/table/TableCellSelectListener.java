/* Stand-in for the UI toolkit: told when cells of a spread table are selected (get the focus) and left. */
package oracle.ewt.table;

/**
 * Cell selection listener of a spread table.
 */
public interface TableCellSelectListener
{
  public void cellSelecting(TableEvent e);

  public void cellSelected(TableEvent e);

  public void cellDeselecting(TableEvent e);

  public void cellDeselected(TableEvent e);
}
