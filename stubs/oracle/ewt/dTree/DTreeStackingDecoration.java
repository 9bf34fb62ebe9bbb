/* Stand-in for the UI toolkit: two DTree decorations drawn one over the other. */
package oracle.ewt.dTree;

import java.awt.Graphics;

/**
 * Draws the first decoration, then the second over it.
 */
public class DTreeStackingDecoration implements DTreeDecoration
{
  private DTreeDecoration m_oFirst;
  private DTreeDecoration m_oSecond;

  public DTreeStackingDecoration(DTreeDecoration first, DTreeDecoration second)
  {
    m_oFirst = first;
    m_oSecond = second;
  }

  public void paint(Graphics g, DTree tree, DTreeItem item, int depth, int y, int height)
  {
    m_oFirst.paint(g, tree, item, depth, y, height);
    m_oSecond.paint(g, tree, item, depth, y, height);
  }
}
