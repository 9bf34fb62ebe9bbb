/*
 * Stand-in for the application framework: a node of the navigator tree, written from the calls of
 * the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import oracle.ewt.dTree.DTreeItem;

/**
 * A node of a DataDrivenTree: a tree item with the proxy that acts for it and the type string
 * that its data source gave it.
 */
public interface TreeItem extends DTreeItem
{
  /** Returns the proxy of the node (null if it has none). */
  public TreeProxy getProxy();

  /** Returns the type string given to the node when it was made. */
  public String getType();

  /** Returns the position of the node among its parent's children, -1 without a parent. */
  public int getIndex();
}
