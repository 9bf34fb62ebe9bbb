/*
 * Stand-in for the UI toolkit: paints the border of a component and gives its insets.
 */
package oracle.ewt.painter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * The border of a component: its insets and how it is drawn.
 */
public interface BorderPainter
{
    /**
     * Returns the space the border takes on each side of c.
     */
    Insets getInsets(Component c);

    /**
     * Paints the border of c, whose size is w by h.
     */
    void paint(Graphics g, Component c, int w, int h);
}
