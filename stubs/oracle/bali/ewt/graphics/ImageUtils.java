/*
 * Stand-in for the UI toolkit: loads images from class resources.
 */
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loads images from class resources.
 */
public class ImageUtils
{
    private ImageUtils()
    {
    }

    /**
     * Returns the image of the resource found relative to the class, or null when there is none.
     */
    public static Image getImageResource(Class c, String sName)
    {
        URL u = c.getResource(sName);
        return u == null ? null : Toolkit.getDefaultToolkit().getImage(u);
    }
}
