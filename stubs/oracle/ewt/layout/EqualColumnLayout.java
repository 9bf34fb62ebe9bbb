/*
 * Stand-in for the UI toolkit: lays children out in one column, all as high as the highest of
 * them and as wide as the container.
 */
package oracle.ewt.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays children out top to bottom in one column of equal cells, gap pixels apart, each as wide
 * as the container. The column sits at the start (0), centre (1) or end (2) of the container.
 */
public class EqualColumnLayout implements LayoutManager
{
    private final int m_iGap;
    private final int m_iAlignment;

    /**
     * A column with the given gap and alignment (0 start, 1 centre, 2 end); the cells fill the
     * width, so the cross alignment has nothing to place.
     */
    public EqualColumnLayout(int iGap, int iAlignment, int iCrossAlignment)
    {
        m_iGap = iGap;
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
        Dimension cell = cell(parent);
        int n = visible(parent);
        Insets in = parent.getInsets();
        return new Dimension(cell.width + in.left + in.right,
                             n * cell.height + Math.max(0, n - 1) * m_iGap + in.top + in.bottom);
    }

    public Dimension minimumLayoutSize(Container parent)
    {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent)
    {
        Dimension cell = cell(parent);
        Insets in = parent.getInsets();
        int w = parent.getWidth() - in.left - in.right;
        int y = in.top + offset(parent.getHeight() - preferredLayoutSize(parent).height, m_iAlignment);
        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            c.setBounds(in.left, y, w, cell.height);
            y += cell.height + m_iGap;
        }
    }

    /** The size of the largest visible child. */
    static Dimension cell(Container parent)
    {
        Dimension d = new Dimension();
        for (int i = 0; i < parent.getComponentCount(); i++)
        {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            Dimension p = c.getPreferredSize();
            d.width = Math.max(d.width, p.width);
            d.height = Math.max(d.height, p.height);
        }
        return d;
    }

    /** The number of visible children. */
    static int visible(Container parent)
    {
        int n = 0;
        for (int i = 0; i < parent.getComponentCount(); i++)
            if (parent.getComponent(i).isVisible())
                n++;
        return n;
    }

    /** Where a block sits in the spare room for an alignment. */
    static int offset(int iSpare, int iAlignment)
    {
        if (iSpare <= 0 || iAlignment <= 0)
            return 0;
        return iAlignment == 1 ? iSpare / 2 : iSpare;
    }
}
