/* Stand-in for the UI toolkit: a DTree selection of any number of items (control and shift click). */
package oracle.ewt.dTree;

/**
 * Any number of items may be selected.
 */
public class DTreeMultipleSelection extends DTreeSelection
{
  public DTreeMultipleSelection()
  {
  }

  boolean isMultiple()
  {
    return true;
  }
}
