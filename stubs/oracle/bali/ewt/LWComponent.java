/* Stand-in for the Swing UI toolkit: the lightweight component that its panes build on. */
package oracle.bali.ewt;

import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * A Swing component that holds children and fills its background when it
 * is opaque.
 */
public class LWComponent extends JComponent
{
  public LWComponent()
  {
  }

  protected void paintComponent(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
  }
}
