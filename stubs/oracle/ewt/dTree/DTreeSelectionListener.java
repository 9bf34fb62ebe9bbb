/* Stand-in for the UI toolkit: told of changes of a DTree's selection. */
package oracle.ewt.dTree;

/**
 * Selection listener of a DTree.
 */
public interface DTreeSelectionListener
{
  /** The selection is about to change (2005); cancel the event to keep it. */
  public void dTreeSelectionChanging(DTreeSelectionEvent e);

  /** The selection changed (2006). */
  public void dTreeSelectionChanged(DTreeSelectionEvent e);
}
