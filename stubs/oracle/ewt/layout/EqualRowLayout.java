/*
 * Stand-in for the UI toolkit: lays children out in one row, all as wide and as high as the
 * largest of them.
 */
package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays children out left to right in one row of equal cells, gap pixels apart. The row sits at
 * the start (0), centre (1) or end (2) of the container, across and along.
 */
public class EqualRowLayout implements LayoutManager
{
    private final int m_iGap;
    private int m_iAlignment;
    private final int m_iCrossAlignment;

    /**
     * A row with the given gap, at the end of the container and centred across.
     */
    public EqualRowLayout(int iGap)
    {
        this(iGap, 2, 1);
    }

    /**
     * A row with the given gap and alignments (0 start, 1 centre, 2 end).
     */
    public EqualRowLayout(int iGap, int iAlignment, int iCrossAlignment)
    {
        m_iGap = iGap;
        m_iAlignment = iAlignment;
        m_iCrossAlignment = iCrossAlignment;
    }

    /**
     * Sets where the row sits along the container: 0 start, 1 centre, 2 end.
     */
    public void setLayoutAlignment(int iAlignment)
    {
        m_iAlignment = iAlignment;
    }

    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
        Dimension cell = EqualColumnLayout.cell(parent);
        int n = EqualColumnLayout.visible(parent);
        Insets in = parent.getInsets();
        return new Dimension(n * cell.width + Math.max(0, n - 1) * m_iGap + in.left + in.right,
                             cell.height + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        Dimension cell = EqualColumnLayout.cell(parent);
        Dimension pref = preferredLayoutSize(parent);
        Insets in = parent.getInsets();
        int x = in.left + EqualColumnLayout.offset(parent.getWidth() - pref.width, m_iAlignment);
        int y = in.top + EqualColumnLayout.offset(parent.getHeight() - pref.height, m_iCrossAlignment);
        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            c.setBounds(x, y, cell.width, cell.height);
            x += cell.width + m_iGap;
        }
    }
}
