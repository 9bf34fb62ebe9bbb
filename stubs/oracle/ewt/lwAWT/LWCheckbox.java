/*
 * Stand-in for the UI toolkit: a check box, drawn as a radio button when it belongs to a group.
 * As with the user's clicks, setState changes the box, but only clicks fire item events. A
 * click does not turn off a grouped box that is on.
 */
package oracle.ewt.lwAWT;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ItemEvent;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

/**
 * A check box, or a radio button in a group.
 */
public class LWCheckbox extends JCheckBox
{
    private final LWCheckboxGroup m_oGroup;
    private boolean m_bQuiet;

    public LWCheckbox(String sLabel)
    {
        this(sLabel, null, false);
    }

    public LWCheckbox(String sLabel, boolean bState)
    {
        this(sLabel, null, bState);
    }

    public LWCheckbox(String sLabel, LWCheckboxGroup oGroup, boolean bState)
    {
        super(sLabel);
        setOpaque(false);
        m_oGroup = oGroup;
        setModel(new JToggleButton.ToggleButtonModel() {
            public void setSelected(boolean b)
            {
                if (m_oGroup != null && b != isSelected())
                {
                    if (!b && !m_bQuiet)
                        return;
                    if (b)
                        m_oGroup.selected(LWCheckbox.this);
                    else
                        m_oGroup.deselected(LWCheckbox.this);
                }
                super.setSelected(b);
            }
        });
        if (oGroup != null)
            setIcon(new RadioIcon());
        setState(bState);
    }

    /** Returns whether the box is on. */
    public boolean getState()
    {
        return isSelected();
    }

    /** Turns the box on or off without firing an item event. */
    public void setState(boolean b)
    {
        boolean old = m_bQuiet;
        m_bQuiet = true;
        try
        {
            setSelected(b);
        }
        finally
        {
            m_bQuiet = old;
        }
    }

    protected void fireItemStateChanged(ItemEvent e)
    {
        if (!m_bQuiet)
            super.fireItemStateChanged(e);
    }

    /**
     * The round mark of a check box in a group.
     */
    private static class RadioIcon implements Icon
    {
        public int getIconWidth()
        {
            return 13;
        }

        public int getIconHeight()
        {
            return 13;
        }

        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            Graphics2D g2 = (Graphics2D) g.create();
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g2.setColor(Color.white);
            g2.fillOval(x, y, 12, 12);
            g2.setColor(c.isEnabled() ? Color.darkGray : Color.gray);
            g2.drawOval(x, y, 12, 12);
            if (((LWCheckbox) c).isSelected())
                g2.fillOval(x + 3, y + 3, 7, 7);
            g2.dispose();
        }
    }
}
