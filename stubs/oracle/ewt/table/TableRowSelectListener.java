/* Stand-in for the UI toolkit: told when rows of a spread table are selected and deselected. */
package oracle.ewt.table;

/**
 * Row selection listener of a spread table.
 */
public interface TableRowSelectListener
{
  public void rowSelecting(TableEvent e);

  public void rowSelected(TableEvent e);

  public void rowDeselecting(TableEvent e);

  public void rowDeselected(TableEvent e);
}
