/* Stand-in for the UI toolkit: a DTree selection of at most one item. */
package oracle.ewt.dTree;

/**
 * At most one item is selected.
 */
public class DTreeSingleSelection extends DTreeSelection
{
  public DTreeSingleSelection()
  {
  }

  boolean isMultiple()
  {
    return false;
  }
}
