/* Stand-in for the UI toolkit: what a DTree draws in the indentation left of an item. */
package oracle.ewt.dTree;

import java.awt.Graphics;

/**
 * Draws in the indentation of a row: the item's own column is from
 * depth*indent to (depth+1)*indent, the row from y to y+height.
 */
public interface DTreeDecoration
{
  public void paint(Graphics g, DTree tree, DTreeItem item, int depth, int y, int height);
}
