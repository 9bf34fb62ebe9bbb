/* Stand-in for the UI toolkit: told of changes to a TwoDDataSource. */
package oracle.ewt.dataSource;

/**
 * Listener of a TwoDDataSource.
 */
public interface TwoDDataSourceListener
{
  /** Rows were added. */
  public void rowsAdded(TwoDDataSourceEvent e);

  /** Rows were removed. */
  public void rowsRemoved(TwoDDataSourceEvent e);

  /** Whole rows changed and must be read again. */
  public void invalidateRows(TwoDDataSourceEvent e);

  /** Some cells changed and must be read again. */
  public void invalidateCells(TwoDDataSourceEvent e);
}
