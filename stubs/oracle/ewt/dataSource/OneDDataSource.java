/* Stand-in for the UI toolkit: a list of items that views show and listen to. */
package oracle.ewt.dataSource;

/**
 * A one-dimensional data source: items by index, with listeners that are told
 * of items added (2001), removed (2002) and changed (2003).
 */
public interface OneDDataSource
{
  /** Returns the number of items. */
  public int getItemCount();

  /** Returns the item at the index. */
  public Object getData(int index);

  /** Replaces the item at the index. */
  public void setData(int index, Object data);

  public void addDataSourceListener(OneDDataSourceListener l);

  public void removeDataSourceListener(OneDDataSourceListener l);
}
