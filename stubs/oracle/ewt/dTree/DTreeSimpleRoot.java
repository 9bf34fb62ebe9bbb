/* Stand-in for the UI toolkit: the (unshown, always expanded) root item of a DTree. */
package oracle.ewt.dTree;

/**
 * The root of a tree; it is not shown, its children are the top rows.
 */
public class DTreeSimpleRoot extends DTreeSimpleParent
{
  public DTreeSimpleRoot()
  {
    super(null, null);
  }

  public boolean isExpanded()
  {
    return true;
  }
}
