/* Stand-in for the UI toolkit: told when the focus cell of a spread table moves. */
package oracle.ewt.table;

/**
 * Focus cell listener of a spread table.
 */
public interface TableFocusListener
{
  public void focusCellChanging(TableEvent e);

  public void focusCellChanged(TableEvent e);
}
