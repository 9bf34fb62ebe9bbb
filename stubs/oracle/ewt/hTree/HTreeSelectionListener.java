/* Stand-in for the UI toolkit: told when the selection of an HTree changes. */
package oracle.ewt.hTree;

/**
 * Selection listener of an HTree.
 */
public interface HTreeSelectionListener
{
  public void hTreeSelectionChanging(HTreeEvent e);

  public void hTreeSelectionChanged(HTreeEvent e);
}
