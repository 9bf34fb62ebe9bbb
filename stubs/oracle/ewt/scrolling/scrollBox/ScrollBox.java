/*
 * Stand-in for the UI toolkit: shows a component through a scrolling view. Display policies: 0
 * shows a scroll bar as needed, 1 always, 2 never.
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A scrolling view of one component.
 */
public class ScrollBox extends LWComponent
{
    private static final int[] H_POLICIES = {
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER };
    private static final int[] V_POLICIES = {
        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER };

    private final JScrollPane m_oPane;

    /**
     * Shows the component with scroll bars as needed.
     */
    public ScrollBox(Component oView)
    {
        this(oView, 0, 0);
    }

    /**
     * Shows the component with the given horizontal and vertical display policies.
     */
    public ScrollBox(Component oView, int iHPolicy, int iVPolicy)
    {
        m_oPane = new JScrollPane(oView);
        m_oPane.setVerticalScrollBarPolicy(V_POLICIES[iVPolicy]);
        setHDisplayPolicy(iHPolicy);
        setLayout(new BorderLayout());
        add(m_oPane, BorderLayout.CENTER);
    }

    /** Sets the horizontal display policy: 0 as needed, 1 always, 2 never. */
    public void setHDisplayPolicy(int iPolicy)
    {
        m_oPane.setHorizontalScrollBarPolicy(H_POLICIES[iPolicy]);
    }

    /** Returns the point of the view shown at the top left corner. */
    public Point getScrollPosition()
    {
        return m_oPane.getViewport().getViewPosition();
    }

    /** Scrolls so that the point of the view is at the top left corner, as far as it can go. */
    public void setScrollPosition(Point p)
    {
        java.awt.Dimension view = m_oPane.getViewport().getViewSize();
        java.awt.Dimension extent = m_oPane.getViewport().getExtentSize();
        int x = Math.max(0, Math.min(p.x, view.width - extent.width));
        int y = Math.max(0, Math.min(p.y, view.height - extent.height));
        m_oPane.getViewport().setViewPosition(new Point(x, y));
    }

    public void setHLineIncrement(int i)
    {
        m_oPane.getHorizontalScrollBar().setUnitIncrement(i);
    }

    public void setVLineIncrement(int i)
    {
        m_oPane.getVerticalScrollBar().setUnitIncrement(i);
    }

    public void setHPageIncrement(int i)
    {
        m_oPane.getHorizontalScrollBar().setBlockIncrement(i);
    }

    public void setVPageIncrement(int i)
    {
        m_oPane.getVerticalScrollBar().setBlockIncrement(i);
    }

    /** Enables or disables the scroll bars; the view keeps its own state. */
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        m_oPane.setEnabled(b);
        m_oPane.getHorizontalScrollBar().setEnabled(b);
        m_oPane.getVerticalScrollBar().setEnabled(b);
    }
}
