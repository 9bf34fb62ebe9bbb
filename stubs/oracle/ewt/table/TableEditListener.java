/* Stand-in for the UI toolkit: told before a spread table cell is edited and after its value is stored. */
package oracle.ewt.table;

/**
 * Edit listener of a spread table.
 */
public interface TableEditListener
{
  /** An edit of the focus cell starts; Grid.cancelCellEdit() vetoes it. */
  public void cellEditing(TableEvent e);

  /** The edited value of the focus cell was stored with setData. */
  public void cellEdited(TableEvent e);
}
