/*
 * Stand-in for the UI toolkit: window helpers.
 */
package oracle.ewt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Window helpers.
 */
public class WindowUtils
{
    private WindowUtils()
    {
    }

    /**
     * Centres the window over the parent, or on the screen when the parent is null or not
     * showing, keeping it on the screen.
     */
    public static void centerWindow(Window w, Component parent)
    {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        Rectangle area = (parent != null && parent.isShowing())
            ? new Rectangle(parent.getLocationOnScreen(), parent.getSize()) : screen;
        Dimension d = w.getSize();
        int x = area.x + (area.width - d.width) / 2;
        int y = area.y + (area.height - d.height) / 2;
        x = Math.max(screen.x, Math.min(x, screen.x + screen.width - d.width));
        y = Math.max(screen.y, Math.min(y, screen.y + screen.height - d.height));
        w.setLocation(x, y);
    }

    /**
     * Returns the frame that contains or owns the component, or null.
     */
    public static Frame parentFrame(Component c)
    {
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        return (Frame) c;
    }
}
