/*
 * Stand-in for the UI toolkit: font helpers.
 */
package oracle.ewt.graphics;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

/**
 * Font helpers.
 */
public class FontUtils
{
    private static final Font s_oDialogFont = new Font(Font.DIALOG, Font.PLAIN, 12);

    private FontUtils()
    {
    }

    /** Returns the font that dialogs use by default. */
    public static Font getDefaultDialogFont()
    {
        return s_oDialogFont;
    }

    /** Returns the average character width of the font, in pixels. */
    public static int getAverageWidth(Font f)
    {
        FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics().getFontMetrics(f);
        String s = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        return Math.max(1, (fm.stringWidth(s) + s.length() / 2) / s.length());
    }
}
