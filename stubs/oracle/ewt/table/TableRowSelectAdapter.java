/* Stand-in for the UI toolkit: a TableRowSelectListener that does nothing. */
package oracle.ewt.table;

/**
 * Empty TableRowSelectListener, to override in part.
 */
public class TableRowSelectAdapter implements TableRowSelectListener
{
  public void rowSelecting(TableEvent e)
  {
  }

  public void rowSelected(TableEvent e)
  {
  }

  public void rowDeselecting(TableEvent e)
  {
  }

  public void rowDeselected(TableEvent e)
  {
  }
}
