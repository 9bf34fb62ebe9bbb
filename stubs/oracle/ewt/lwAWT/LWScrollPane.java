/*
 * Stand-in for the UI toolkit: a scroll pane around one component. The scroll bar policy is 0
 * (as needed), 1 (always) or 2 (never).
 */
package oracle.ewt.lwAWT;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

/**
 * A scroll pane around one component.
 */
public class LWScrollPane extends LWComponent
{
    private final JScrollPane m_oPane = new JScrollPane();

    public LWScrollPane()
    {
        this(0);
    }

    /**
     * Creates a scroll pane with the scroll bar policy 0 (as needed), 1 (always) or 2 (never).
     */
    public LWScrollPane(int iPolicy)
    {
        int[] v = { ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                    ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER };
        int[] h = { ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS,
                    ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER };
        m_oPane.setVerticalScrollBarPolicy(v[iPolicy]);
        m_oPane.setHorizontalScrollBarPolicy(h[iPolicy]);
        setLayout(new BorderLayout());
        add(m_oPane, BorderLayout.CENTER);
    }

    /** Makes c the scrolled component. */
    public void addScrollComponent(Component c)
    {
        m_oPane.setViewportView(c);
    }

    /** Returns the scrolled component. */
    public Component getScrollComponent()
    {
        return m_oPane.getViewport().getView();
    }

    public Adjustable getHAdjustable()
    {
        return m_oPane.getHorizontalScrollBar();
    }

    public Adjustable getVAdjustable()
    {
        return m_oPane.getVerticalScrollBar();
    }

    /** Returns the size of the visible part. */
    public Dimension getViewportSize()
    {
        return m_oPane.getViewport().getExtentSize();
    }

    /** Returns the point of the component shown at the top left corner. */
    public Point getScrollPosition()
    {
        return m_oPane.getViewport().getViewPosition();
    }

    /** Scrolls so that x, y is at the top left corner, as far as it can go. */
    public void setScrollPosition(int x, int y)
    {
        Dimension view = m_oPane.getViewport().getViewSize();
        Dimension extent = m_oPane.getViewport().getExtentSize();
        m_oPane.getViewport().setViewPosition(
            new Point(Math.max(0, Math.min(x, view.width - extent.width)),
                      Math.max(0, Math.min(y, view.height - extent.height))));
    }

    public void setBackground(Color c)
    {
        super.setBackground(c);
        if (m_oPane != null)
            m_oPane.getViewport().setBackground(c);
    }
}
