/*
 * Stand-in for the application framework: gives the popup menu items of a tree node, written from
 * the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.guiComponent.popupMenu;

import java.util.Vector;

import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;

/**
 * Implemented by tree proxies: a right click on the node pops up these items.
 */
public interface PopupMenuSource
{
  /** Returns the popup items (PopupMenuCommandItem) for the node. */
  public Vector getRMenuCommandItems(TreeItem node);
}
