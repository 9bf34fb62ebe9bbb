/* Stand-in for the UI toolkit: the lines that join DTree items to their parents and siblings. */
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Draws dotted lines from each item to its parent's column and down to its
 * next sibling.
 */
public class DTreeLineDecoration implements DTreeDecoration
{
  public DTreeLineDecoration()
  {
  }

  public void paint(Graphics g, DTree tree, DTreeItem item, int depth, int y, int height)
  {
    g.setColor(Color.gray);
    int cy = y + height / 2;
    DTreeItem it = item;
    for (int d = depth; d >= 0 && it.getParent() != null; d--)
    {
      int cx = d * DTree.INDENT + DTree.INDENT / 2;
      boolean more = _hasNextSibling(it);
      if (it == item)
      {
        _dots(g, cx, y, cx, more ? y + height : cy);
        _dots(g, cx, cy, (d + 1) * DTree.INDENT, cy);
      }
      else if (more)
        _dots(g, cx, y, cx, y + height);
      it = it.getParent();
    }
  }

  private static boolean _hasNextSibling(DTreeItem item)
  {
    DTreeItem p = item.getParent();
    return p.getItemCount() > 0 && p.getItem(p.getItemCount() - 1) != item;
  }

  private static void _dots(Graphics g, int x1, int y1, int x2, int y2)
  {
    if (x1 == x2)
      for (int y = y1; y <= y2; y += 2)
        g.drawLine(x1, y, x1, y);
    else
      for (int x = x1; x <= x2; x += 2)
        g.drawLine(x, y1, x, y1);
  }
}
