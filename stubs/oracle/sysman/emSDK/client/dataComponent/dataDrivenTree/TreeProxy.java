/*
 * Stand-in for the application framework: the base of the objects that act for tree nodes,
 * written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

/**
 * Acts for one node of a DataDrivenTree. A proxy that implements TreeNodeSelectionListener hears
 * of its node's selection; one that implements PopupMenuSource gives the node's popup items.
 */
public abstract class TreeProxy
{
  private DataDrivenTree m_oTree;

  public TreeProxy(DataDrivenTree tree)
  {
    m_oTree = tree;
  }

  /** Returns the tree of the node. */
  public DataDrivenTree getTree()
  {
    return m_oTree;
  }
}
