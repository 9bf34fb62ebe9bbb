/*
 * Leaf node of the picker and shuttle trees that keeps a model object, labelled from that object,
 * and links to two parents. The data parent is given at construction and survives cloning. The
 * tree parent is set by OisurDTreeObjectParent.addItem and cleared by removeItems and clone.
 * getParent, getIndex and getTree all derive the node's place from the tree parent. changed() asks
 * the owning DTree to lay out and repaint.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Image;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleChild;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;

/**
 * A leaf of the trees of the pickers and shuttles. It holds an object of the model (a file, a
 * platform, a group), shown under its display name, and the node of the object it belongs to
 * (its data parent, such as the node of a file's group), which is kept when the node is cloned
 * into another tree.
 */
public class OisurDTreeObjectChild extends DTreeSimpleChild
{
  /**
   * Set once in the constructor and copied unchanged by clone, so a node dragged into another tree
   * still refers to its original data parent.
   */
  private OisurDTreeObjectChild m_oDataParent;
  private Object m_oData;
  /** the node that holds this one in the tree, set by OisurDTreeObjectParent */
  OisurDTreeObjectParent m_oTreeParent;

  /**
   * @param dataParent the node of the object this one belongs to, may be null
   * @param data the object shown
   * @param icon the icon, may be null
   */
  public OisurDTreeObjectChild(OisurDTreeObjectChild dataParent, Object data, Image icon)
  {
    // The label comes from getDisplayName for OiscfIVisible data and from toString for other data,
    // and it is null when data is null.
    super((data instanceof OiscfIVisible) ? ((OiscfIVisible)data).getDisplayName()
          : (data == null) ? null : data.toString(), icon);
    m_oDataParent = dataParent;
    m_oData = data;
  }

  /**
   * Returns the object shown.
   */
  public Object getData()
  {
    return m_oData;
  }

  /**
   * Returns the node of the object this one belongs to, which may be in another tree.
   */
  public OisurDTreeObjectChild getDataParent()
  {
    return m_oDataParent;
  }

  /**
   * Two nodes are compatible when they show the same kind of object under the same name, such
   * as the same file group or platform group in two trees.
   */
  public boolean isCompatible(OisurDTreeObjectChild other)
  {
    // Both data objects must be non-null and of exactly the same class, so a subclass does not
    // match. Two nodes with null data, such as two roots, are never compatible.
    if (other == null || m_oData == null || other.getData() == null
        || m_oData.getClass() != other.getData().getClass())
      return false;
    // Labels are then compared with null-safe equality, so two null labels on the same data class
    // also match.
    return (getLabel() == null) ? other.getLabel() == null : getLabel().equals(other.getLabel());
  }

  public DTreeItem getParent()
  {
    return m_oTreeParent;
  }

  public DTree getTree()
  {
    // The tree is found through the tree parent chain up to the root, and the superclass answer is
    // used only for a node with no tree parent.
    return (m_oTreeParent != null) ? m_oTreeParent.getTree() : super.getTree();
  }

  public int getIndex()
  {
    // Linear identity search over the tree parent's items, so the cost grows with the number of
    // siblings. The result is -1 when the node is in no tree.
    if (m_oTreeParent != null)
      for (int i = 0; i < m_oTreeParent.getItemCount(); i++)
        if (m_oTreeParent.getItem(i) == this)
          return i;
    return -1;
  }

  /**
   * Returns a copy that is in no tree, with the same data and data parent.
   */
  public Object clone() throws CloneNotSupportedException
  {
    OisurDTreeObjectChild c = (OisurDTreeObjectChild)super.clone();
    // The shallow copy would still point at the source node's tree parent. Clearing it makes the
    // copy report no tree and index -1 until it is added somewhere.
    c.m_oTreeParent = null;
    return c;
  }

  /**
   * Lays out and draws the tree again after a change.
   */
  void changed()
  {
    // Does nothing while the node is attached to no tree, for example a fresh clone before
    // addItem.
    DTree tree = getTree();
    if (tree != null)
    {
      tree.revalidate();
      tree.repaint();
    }
  }
}
