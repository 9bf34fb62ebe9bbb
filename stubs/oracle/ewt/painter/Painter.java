/*
 * Stand-in for the UI toolkit: paints a value into a rectangle (grid columns, separators).
 */
package oracle.ewt.painter;

import java.awt.Graphics;

/**
 * Paints a value into a rectangle.
 */
public interface Painter
{
    /**
     * Paints oData into the rectangle x, y, w, h.
     */
    void paint(Graphics g, Object oData, int x, int y, int w, int h);
}
