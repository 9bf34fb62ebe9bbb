/*
 * Stand-in for the application framework: told when its tree node is left or selected, written
 * from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import oracle.ewt.dTree.DTreeSelectionEvent;

/**
 * Implemented by proxies: the tree calls the proxy of the selected node.
 */
public interface TreeNodeSelectionListener
{
  /**
   * The selection is about to leave the node; cancel the event to keep it there.
   */
  public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node);

  /** The node was selected. */
  public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node);
}
