/* Stand-in for the UI toolkit: told when a DTree item is activated (double click). */
package oracle.ewt.dTree;

/**
 * Activate listener of a DTree.
 */
public interface DTreeActivateListener
{
  /** An item was activated (2004). */
  public void dTreeItemActivate(DTreeItemEvent e);
}
