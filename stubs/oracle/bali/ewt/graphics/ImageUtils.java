/* Stand-in for the Swing UI toolkit: loads an image resource that lies beside a class. */
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Image helpers.
 */
public class ImageUtils
{
  private ImageUtils()
  {
  }

  /**
   * Returns the image of the resource named relative to the class, loaded
   * completely, or null when there is no such resource.
   */
  public static Image getImageResource(Class c, String name)
  {
    URL url = c.getResource(name);
    if (url == null)
      return null;
    Image image = Toolkit.getDefaultToolkit().getImage(url);
    new javax.swing.ImageIcon(image);  // waits until it is loaded
    return image;
  }
}
