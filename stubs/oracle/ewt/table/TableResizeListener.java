/* Stand-in for the UI toolkit: told when columns (or rows) of a spread table are resized. */
package oracle.ewt.table;

/**
 * Resize listener of a spread table.
 */
public interface TableResizeListener
{
  /** A column title's edge is being dragged. */
  public void columnResizing(TableEvent e);

  /** A column title's edge was dropped. */
  public void columnResized(TableEvent e);

  public void rowResizing(TableEvent e);

  public void rowResized(TableEvent e);
}
