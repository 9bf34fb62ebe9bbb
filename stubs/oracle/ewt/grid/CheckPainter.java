/* Stand-in for the UI toolkit: draws a Boolean grid value as a check box. */
package oracle.ewt.grid;

import java.awt.Graphics;

import oracle.ewt.painter.Painter;

/**
 * Draws a check box, ticked for Boolean.TRUE; nothing for other values.
 */
public class CheckPainter implements Painter
{
  private static CheckPainter s_oPainter = new CheckPainter();

  private CheckPainter()
  {
  }

  /** Returns the shared instance. */
  public static Painter getPainter()
  {
    return s_oPainter;
  }

  public void paint(Graphics g, Object data, int x, int y, int w, int h)
  {
    if (!(data instanceof Boolean))
      return;
    int s = Math.min(12, Math.min(w, h) - 2);
    int bx = x + (w - s) / 2;
    int by = y + (h - s) / 2;
    g.drawRect(bx, by, s, s);
    if (((Boolean)data).booleanValue())
    {
      g.drawLine(bx + 2, by + s / 2, bx + s / 2 - 1, by + s - 3);
      g.drawLine(bx + s / 2 - 1, by + s - 3, bx + s - 2, by + 2);
      g.drawLine(bx + 2, by + s / 2 + 1, bx + s / 2 - 1, by + s - 2);
      g.drawLine(bx + s / 2 - 1, by + s - 2, bx + s - 2, by + 3);
    }
  }
}
