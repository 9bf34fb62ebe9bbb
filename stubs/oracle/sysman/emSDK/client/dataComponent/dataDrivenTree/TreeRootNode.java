/*
 * Stand-in for the application framework: the (unshown) root node of the navigator tree, written
 * from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import java.awt.Image;

/**
 * The root of a DataDrivenTree: it is always expanded and not shown; its children, fetched from
 * its data source when it is made, are the top rows.
 */
public class TreeRootNode extends TreeParentNode
{
  /**
   * @param label the root's label
   * @param icon the root's icon, or null
   * @param ds the source of the top rows
   * @param proxy the proxy of the root
   * @param type the root's type, or null
   */
  public TreeRootNode(String label, Image icon, TreeDataSource ds, TreeProxy proxy, String type)
  {
    super(ds, proxy, type);
    m_sLabel = label;
    m_oIcon = icon;
    if (ds != null)
      ds.refreshData();
  }

  public boolean isExpanded()
  {
    return true;
  }
}
