/* Stand-in for the UI toolkit: draws a whole grid cell (background and value). */
package oracle.ewt.grid;

import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;

/**
 * Draws the cells of a column (see Grid.setColumnCellPainter).
 */
public interface CellPainter
{
  /**
   * Draws the value into the cell's rectangle with the appearance's colours
   * (the select colours when selected is true).
   */
  public void paint(Graphics g, int x, int y, int width, int height, Object data,
                    Appearance appearance, boolean selected);
}
