/* Stand-in for the UI toolkit: a TableResizeListener that does nothing. */
package oracle.ewt.table;

/**
 * Empty TableResizeListener, to override in part.
 */
public class TableResizeAdapter implements TableResizeListener
{
  public void columnResizing(TableEvent e)
  {
  }

  public void columnResized(TableEvent e)
  {
  }

  public void rowResizing(TableEvent e)
  {
  }

  public void rowResized(TableEvent e)
  {
  }
}
