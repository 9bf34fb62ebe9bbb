/* Stand-in for the UI toolkit: a data source that can sort its rows by a column. */
package oracle.ewt.dataSource;

/**
 * A data source whose rows can be sorted.
 */
public interface Sortable
{
  /** Sorts the rows by the values of the column. */
  public void sort(int column, boolean ascending);
}
