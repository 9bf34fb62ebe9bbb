/*
 * Stand-in for the UI toolkit: a look and feel with its colour schemes. A scheme is made from
 * one base colour; LIGHT_LOOK gives a light shade of it.
 */
package oracle.ewt;

import java.awt.Color;
import java.awt.SystemColor;

import oracle.ewt.graphics.ColorUtils;

/**
 * A look and feel with its colour schemes.
 */
public class LookAndFeel
{
    /** Key of the light shade of the scheme's base colour. */
    public static final String LIGHT_LOOK = "LightLook";

    private ColorScheme m_oDefault = new ColorScheme(SystemColor.control);

    /** Returns the colour scheme made from the base colour. */
    public ColorScheme getColorScheme(Color oBase)
    {
        return new ColorScheme(oBase);
    }

    /** Makes the scheme the one UIManager.getColor reads. */
    public void setDefaultColorScheme(ColorScheme oScheme)
    {
        m_oDefault = oScheme;
    }

    /** Returns the scheme UIManager.getColor reads. */
    public ColorScheme getDefaultColorScheme()
    {
        return m_oDefault;
    }

    /**
     * Colours made from one base colour.
     */
    public static class ColorScheme
    {
        private final Color m_oBase;

        ColorScheme(Color oBase)
        {
            m_oBase = oBase;
        }

        /** Returns the light shade for LIGHT_LOOK, else the base colour. */
        public Color getColor(Object oKey)
        {
            return LIGHT_LOOK.equals(oKey) ? ColorUtils.lighterShadeColor(m_oBase) : m_oBase;
        }
    }
}
