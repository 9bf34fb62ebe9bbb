/*
 * Stand-in for the UI toolkit: the current look and feel, its colours and its border painters.
 */
package oracle.ewt;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.painter.BorderPainter;

/**
 * The current look and feel, its colours and its border painters.
 */
public class UIManager
{
    private static final LookAndFeel s_oLookAndFeel = new LookAndFeel();

    private UIManager()
    {
    }

    /** Returns the current look and feel. */
    public static LookAndFeel getLookAndFeel()
    {
        return s_oLookAndFeel;
    }

    /**
     * Returns the colour for the key, such as LookAndFeel.LIGHT_LOOK, in the current colour
     * scheme.
     */
    public static Color getColor(Object oKey)
    {
        return s_oLookAndFeel.getDefaultColorScheme().getColor(oKey);
    }

    /**
     * Returns a painter that draws an etched frame with the title in its top edge.
     */
    public static BorderPainter createGroupBoxPainter(String sTitle)
    {
        return new GroupBoxPainter(sTitle);
    }

    private static class GroupBoxPainter implements BorderPainter
    {
        private final String m_sTitle;

        GroupBoxPainter(String sTitle)
        {
            m_sTitle = sTitle == null ? "" : sTitle;
        }

        public Insets getInsets(Component c)
        {
            FontMetrics fm = c.getFontMetrics(c.getFont());
            return new Insets(fm.getHeight() + 4, 10, 10, 10);
        }

        public void paint(Graphics g, Component c, int w, int h)
        {
            FontMetrics fm = g.getFontMetrics(c.getFont());
            int top = fm.getHeight() / 2;
            g.setColor(Color.gray);
            g.drawRect(2, top, w - 5, h - top - 3);
            g.setColor(Color.white);
            g.drawRect(3, top + 1, w - 5, h - top - 3);
            int tw = fm.stringWidth(m_sTitle);
            if (tw > 0)
            {
                g.setColor(c.getBackground());
                g.fillRect(8, 0, tw + 6, fm.getHeight());
                g.setColor(c.isEnabled() ? c.getForeground() : Color.gray);
                g.setFont(c.getFont());
                g.drawString(m_sTitle, 11, fm.getAscent());
            }
        }
    }
}
