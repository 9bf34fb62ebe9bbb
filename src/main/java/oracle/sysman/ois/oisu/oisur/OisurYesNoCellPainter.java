/*
 * Paints a grid cell holding a Boolean as a small mark centered in the cell: a green tick for true
 * and a red cross for false. paint fills the background in focus-dependent colours and returns on
 * null. It rejects non-Boolean data and shrinks the area by the appearance insets. It then centers
 * a fixed-size square clipped to the cell and passes the square's corners to one of two
 * line-drawing helpers.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.CellPainter;
import oracle.ewt.util.ImmInsets;

/** Paints a Boolean cell as a green tick (true) or a red cross (false) */
public class OisurYesNoCellPainter extends Object implements CellPainter {

    public void paint(Graphics g, int x, int y, int width, int height,
            Object data, Appearance appearance, boolean hasFocus) {

        Color background, foreground;
        if (hasFocus) {
            background = appearance.getSelectBackground();
            foreground = appearance.getSelectForeground();
        } else {
            background = appearance.getBackground();
            foreground = appearance.getForeground();
        }

        // The background is filled before the null check, so a null value still leaves the cell
        // cleared to the background colour.
        g.setColor(background);
        g.fillRect(x, y, width, height);
        if (data == null)
            return;

        // Any value that is not a Boolean throws IllegalArgumentException instead of being
        // painted.
        if (!(data instanceof Boolean))
            throw new IllegalArgumentException();

        ImmInsets docInsets = appearance.getInsets();
        if (docInsets != null) {
            // Insets are defined, adjust accordingly
            x += docInsets.left;
            y += docInsets.top;
            width -= (docInsets.left + docInsets.right);
            height -= (docInsets.top + docInsets.bottom);
        }

        int checkWidth = getCheckMarkSize(width, height);
        int checkHeight = getCheckMarkSize(width, height);

        // Example: x=0 and width=30 give viewX1 = (30-10)/2 = 10 and viewX2 = 20. A cell narrower
        // than 10 pixels clamps to x and x+width, so the mark is clipped to the cell.
        int viewX1 = x + (width - checkWidth) / 2;
        if (viewX1 < x)
            viewX1 = x;
        int viewX2 = viewX1 + checkWidth;
        if (viewX2 > x + width)
            viewX2 = x + width;

        int viewY1 = y + (height - checkHeight) / 2;
        if (viewY1 < y)
            viewY1 = y;
        int viewY2 = viewY1 + checkHeight;
        if (viewY2 > y + height)
            viewY2 = y + height;

        boolean val = (Boolean) data;
        if (val)
            drawYesTick(g, viewX1, viewY1, viewX2, viewY2);
        else
            drawNoCross(g, viewX1, viewY1, viewX2, viewY2);

        return;
    }

    /**
     * Ignores both arguments and returns 10, so the mark is always a 10 by 10 square.
     */
    private int getCheckMarkSize(int width, int height) {
        // Return the Check Mark size (height & width)
        return 10;
    }

    private void drawYesTick(Graphics g, int x1, int y1, int x2, int y2) {
        // Integer division truncates before the multiply. A box from (10,10) to (20,20) gives z =
        // 10 + 3*2 = 16 (about two thirds down) and y = 10 + 3 = 13 (about one third across), the
        // tick's bottom point.
        int z = y1 + (y2 - y1) / 3 * 2;
        int y = x1 + (x2 - x1) / 3;
        g.setColor(Color.green.darker().darker());

        // Each stroke is drawn three times, one pixel apart, to make it about three pixels thick.
        g.drawLine(x1 + 1, z, y, y2 - 1);
        g.drawLine(x1, z, y, y2);
        g.drawLine(x1, z + 1, y - 1, y2);

        g.drawLine(y, y2 - 1, x2 - 1, y1);
        g.drawLine(y, y2, x2, y1);
        g.drawLine(y + 1, y2, x2, y1 - 1);
    }

    private void drawNoCross(Graphics g, int x1, int y1, int x2, int y2) {
        g.setColor(Color.red);

        // The two diagonals of the box are each thickened by two offset copies.
        g.drawLine(x1 + 1, y1, x2, y2 - 1);
        g.drawLine(x1, y1, x2, y2);
        g.drawLine(x1, y1 + 1, x2 - 1, y2);

        g.drawLine(x1, y2 - 1, x2 - 1, y1);
        g.drawLine(x1, y2, x2, y1);
        g.drawLine(x1 + 1, y2, x2, y1 - 1);
    }

    /**
     * Lazily creates the single shared painter; the constructor is private, so only this method
     * can create one.
     */
    public static CellPainter getCellPainter() {
        if (s_yesNoPainter == null)
            s_yesNoPainter = new OisurYesNoCellPainter();

        return s_yesNoPainter;
    }

    private OisurYesNoCellPainter() {
    }

    private static OisurYesNoCellPainter s_yesNoPainter = null;
}
