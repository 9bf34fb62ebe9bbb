/* Stand-in for the UI toolkit: the expand/collapse button of DTree items that have children. */
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws a [+] or [-] box beside items that have children; clicking it
 * expands or collapses the item.
 */
public class DTreeButtonDecoration implements DTreeDecoration
{
  public DTreeButtonDecoration()
  {
  }

  public void paint(Graphics g, DTree tree, DTreeItem item, int depth, int y, int height)
  {
    if (item.getItemCount() == 0)
      return;
    int cx = depth * DTree.INDENT + DTree.INDENT / 2;
    int cy = y + height / 2;
    g.setColor(Color.white);
    g.fillRect(cx - 4, cy - 4, 8, 8);
    g.setColor(Color.gray);
    g.drawRect(cx - 4, cy - 4, 8, 8);
    g.setColor(Color.black);
    g.drawLine(cx - 2, cy, cx + 2, cy);
    if (!item.isExpanded())
      g.drawLine(cx, cy - 2, cx, cy + 2);
  }
}
