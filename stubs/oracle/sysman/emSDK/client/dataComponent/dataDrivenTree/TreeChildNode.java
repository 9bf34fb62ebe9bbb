/*
 * Stand-in for the application framework: a navigator tree node without children, written from
 * the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import java.awt.Image;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleChild;

/**
 * A leaf node with a proxy and a type; its parent gives it its label and image.
 */
public class TreeChildNode extends DTreeSimpleChild implements TreeItem
{
  private TreeProxy m_oProxy;
  private String m_sType;
  private String m_sLabel;
  private Image m_oIcon;
  private DTreeItem m_oParent;

  public TreeChildNode(TreeProxy proxy, String type)
  {
    super(null, null);
    m_oProxy = proxy;
    m_sType = type;
  }

  void attach(DTreeItem parent, String label, Image icon)
  {
    m_oParent = parent;
    m_sLabel = label;
    m_oIcon = icon;
  }

  public TreeProxy getProxy()
  {
    return m_oProxy;
  }

  public String getType()
  {
    return m_sType;
  }

  public String getLabel()
  {
    return m_sLabel;
  }

  public Image getIcon()
  {
    return m_oIcon;
  }

  public DTreeItem getParent()
  {
    return m_oParent;
  }

  public DTree getTree()
  {
    return (m_oParent != null) ? m_oParent.getTree() : null;
  }

  public int getIndex()
  {
    return (m_oParent instanceof TreeParentNode) ? ((TreeParentNode)m_oParent).indexOfChild(this) : -1;
  }
}
