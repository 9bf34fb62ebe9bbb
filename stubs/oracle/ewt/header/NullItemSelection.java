/* Stand-in for the UI toolkit: a header selection in which no item can be selected. */
package oracle.ewt.header;

/**
 * Given to Header.setHeaderSelection, clicks on the items select nothing.
 */
public class NullItemSelection
{
  private static NullItemSelection s_oSelection = new NullItemSelection();

  private NullItemSelection()
  {
  }

  /** Returns the shared instance. */
  public static NullItemSelection getHeaderSelection()
  {
    return s_oSelection;
  }
}
