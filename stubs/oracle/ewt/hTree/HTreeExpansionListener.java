/* Stand-in for the UI toolkit: told when HTree items expand and collapse. */
package oracle.ewt.hTree;

/**
 * Expansion listener of an HTree.
 */
public interface HTreeExpansionListener
{
  public void hTreeItemExpanding(HTreeEvent e);

  public void hTreeItemExpanded(HTreeEvent e);

  public void hTreeItemCollapsing(HTreeEvent e);

  public void hTreeItemCollapsed(HTreeEvent e);
}
