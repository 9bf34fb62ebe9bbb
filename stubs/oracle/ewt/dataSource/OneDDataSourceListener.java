/* Stand-in for the UI toolkit: told of changes to a OneDDataSource. */
package oracle.ewt.dataSource;

/**
 * Listener of a OneDDataSource.
 */
public interface OneDDataSourceListener
{
  /** Items were added (id 2001). */
  public void itemsAdded(OneDDataSourceEvent e);

  /** Items were removed (id 2002). */
  public void itemsRemoved(OneDDataSourceEvent e);

  /** Items changed and must be read again (id 2003). */
  public void invalidateItems(OneDDataSourceEvent e);
}
