/*
 * Stand-in for the UI toolkit: two components side by side (or one above the other) with a bar
 * between them that the user drags. Child 0 is the left (top) one, child 1 the right (bottom)
 * one. The splitter position is the width (height) of child 0, -1 until it is set or dragged,
 * when child 0 gets its preferred size.
 */
package oracle.ewt.splitter;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Two components with a movable bar between them.
 */
public class Splitter extends LWComponent
{
    private static final int BAR = 6;

    private final boolean m_bVertical;
    private int m_iPosition = -1;

    /**
     * @param bVertical true puts child 0 above child 1, false beside it
     */
    public Splitter(boolean bVertical)
    {
        m_bVertical = bVertical;
        setLayout(new SplitLayout());
        MouseAdapter drag = new MouseAdapter() {
            public void mouseEntered(MouseEvent e)
            {
                setCursor(Cursor.getPredefinedCursor(m_bVertical ? Cursor.N_RESIZE_CURSOR
                                                                 : Cursor.E_RESIZE_CURSOR));
            }

            public void mouseExited(MouseEvent e)
            {
                setCursor(null);
            }

            public void mouseDragged(MouseEvent e)
            {
                Insets in = getInsets();
                setSplitterPosition(Math.max(0, (m_bVertical ? e.getY() - in.top : e.getX() - in.left) - BAR / 2));
                validate();
            }
        };
        addMouseListener(drag);
        addMouseMotionListener(drag);
    }

    /** Returns the width (height) of child 0, or -1 when not set. */
    public int getSplitterPosition()
    {
        return m_iPosition;
    }

    /** Sets the width (height) of child 0. */
    public void setSplitterPosition(int i)
    {
        m_iPosition = i;
        revalidate();
        repaint();
    }

    private class SplitLayout implements LayoutManager
    {
        public void addLayoutComponent(String name, Component comp)
        {
        }

        public void removeLayoutComponent(Component comp)
        {
        }

        public Dimension preferredLayoutSize(Container parent)
        {
            Dimension d = new Dimension(0, 0);
            for (int i = 0; i < parent.getComponentCount() && i < 2; i++)
            {
                Dimension p = parent.getComponent(i).getPreferredSize();
                if (m_bVertical)
                {
                    d.width = Math.max(d.width, p.width);
                    d.height += p.height + (i > 0 ? BAR : 0);
                }
                else
                {
                    d.height = Math.max(d.height, p.height);
                    d.width += p.width + (i > 0 ? BAR : 0);
                }
            }
            Insets in = parent.getInsets();
            d.width += in.left + in.right;
            d.height += in.top + in.bottom;
            return d;
        }

        public Dimension minimumLayoutSize(Container parent)
        {
            return new Dimension(BAR, BAR);
        }

        public void layoutContainer(Container parent)
        {
            Insets in = parent.getInsets();
            int w = parent.getWidth() - in.left - in.right;
            int h = parent.getHeight() - in.top - in.bottom;
            int n = parent.getComponentCount();
            if (n == 0)
                return;
            Component first = parent.getComponent(0);
            if (n == 1)
            {
                first.setBounds(in.left, in.top, w, h);
                return;
            }
            int total = m_bVertical ? h : w;
            int pos = m_iPosition >= 0 ? m_iPosition
                : (m_bVertical ? first.getPreferredSize().height : first.getPreferredSize().width);
            pos = Math.max(0, Math.min(pos, total - BAR));
            Component second = parent.getComponent(1);
            if (m_bVertical)
            {
                first.setBounds(in.left, in.top, w, pos);
                second.setBounds(in.left, in.top + pos + BAR, w, Math.max(0, h - pos - BAR));
            }
            else
            {
                first.setBounds(in.left, in.top, pos, h);
                second.setBounds(in.left + pos + BAR, in.top, Math.max(0, w - pos - BAR), h);
            }
        }
    }
}
