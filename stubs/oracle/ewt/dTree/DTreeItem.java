/* Stand-in for the UI toolkit: an item of a DTree (a node with children, a label and an icon). */
package oracle.ewt.dTree;

import java.awt.Image;

/**
 * An item of a DTree. The classes DTreeSimpleChild, DTreeSimpleParent,
 * DTreeSimpleRoot and DTreeDeferringParent implement it.
 */
public interface DTreeItem
{
  /** Returns the parent item, null for the root. */
  public DTreeItem getParent();

  /** Returns the tree that shows the item, or null. */
  public DTree getTree();

  /** Returns the position of the item among its parent's items. */
  public int getIndex();

  public int getItemCount();

  public DTreeItem getItem(int index);

  public boolean isExpanded();

  /** Expands or collapses the item, telling the tree's expansion listeners. */
  public void setExpanded(boolean expanded);

  public String getLabel();

  public Image getIcon();

  public Object clone() throws CloneNotSupportedException;
}
