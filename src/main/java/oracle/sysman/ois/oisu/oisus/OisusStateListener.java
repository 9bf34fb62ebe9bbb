/*
 * Callback that takes a tree item and an int state, plus access to an HTree.
 */
package oracle.sysman.ois.oisu.oisus;

import oracle.ewt.hTree.HTree;

interface OisusStateListener
{
  public boolean stateChanged(OisusDependeeToolsTreeItem oTreeItem, int state);

  public HTree   getTreeObj();
}
