/*
 * Stand-in for the UI toolkit: colour helpers.
 */
package oracle.ewt.graphics;

import java.awt.Color;

/**
 * Colour helpers for shaded drawing.
 */
public class ColorUtils
{
    private ColorUtils()
    {
    }

    /** Returns a darker shade of the colour; black gives a dark grey so it still shows a shade. */
    public static Color darkerShadeColor(Color c)
    {
        if (c.getRed() + c.getGreen() + c.getBlue() == 0)
            return new Color(64, 64, 64);
        return c.darker();
    }

    /** Returns a lighter shade of the colour, half way to white. */
    public static Color lighterShadeColor(Color c)
    {
        return new Color((c.getRed() + 255) / 2, (c.getGreen() + 255) / 2, (c.getBlue() + 255) / 2);
    }
}
