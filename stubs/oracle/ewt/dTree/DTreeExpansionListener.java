/* Stand-in for the UI toolkit: told when DTree items expand and collapse. */
package oracle.ewt.dTree;

/**
 * Expansion listener of a DTree.
 */
public interface DTreeExpansionListener
{
  public void dTreeItemExpanding(DTreeItemEvent e);

  public void dTreeItemExpanded(DTreeItemEvent e);

  public void dTreeItemCollapsing(DTreeItemEvent e);

  public void dTreeItemCollapsed(DTreeItemEvent e);
}
