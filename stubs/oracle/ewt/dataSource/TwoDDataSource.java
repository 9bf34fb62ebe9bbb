/* Stand-in for the UI toolkit: a table of cells that grids show, edit and listen to. */
package oracle.ewt.dataSource;

/**
 * A two-dimensional data source; cells are addressed (column, row). Listeners
 * are told of rows added (2004), removed (2005) and rows or cells changed
 * (2006, 2007).
 */
public interface TwoDDataSource
{
  public int getColumnCount();

  public int getRowCount();

  /** Returns the value of the cell. */
  public Object getData(int column, int row);

  /** Stores a value in the cell (a grid calls it when an edit is committed). */
  public void setData(int column, int row, Object data);

  public void addDataSourceListener(TwoDDataSourceListener l);

  public void removeDataSourceListener(TwoDDataSourceListener l);
}
