/* Stand-in for the Swing UI toolkit: an image holding a row (or column) of equal icons. */
package oracle.bali.ewt.graphics;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.Icon;

/**
 * Cuts an image into count equal icons, side by side (or, vertical, one
 * below the other). A missing image gives empty icons.
 */
public class IconStrip
{
  private Image m_oImage;
  private int m_iCount;
  private boolean m_bVertical;

  public IconStrip(Image image, int count, boolean vertical)
  {
    m_oImage = image;
    m_iCount = count;
    m_bVertical = vertical;
  }

  /** Returns the icon at the index. */
  public Icon getIcon(final int index)
  {
    final int w = (m_oImage == null) ? 0 : m_oImage.getWidth(null) / (m_bVertical ? 1 : m_iCount);
    final int h = (m_oImage == null) ? 0 : m_oImage.getHeight(null) / (m_bVertical ? m_iCount : 1);
    return new Icon()
    {
      public int getIconWidth()
      {
        return w;
      }

      public int getIconHeight()
      {
        return h;
      }

      public void paintIcon(Component c, Graphics g, int x, int y)
      {
        if (m_oImage == null)
          return;
        int sx = m_bVertical ? 0 : index * w;
        int sy = m_bVertical ? index * h : 0;
        g.drawImage(m_oImage, x, y, x + w, y + h, sx, sy, sx + w, sy + h, c);
      }
    };
  }
}
