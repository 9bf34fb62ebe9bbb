/*
 * Stand-in for the UI toolkit: an empty border of fixed widths, used as a margin.
 */
package oracle.ewt.painter;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * An empty margin of fixed widths.
 */
public class FixedBorderPainter implements BorderPainter
{
    private final int m_iTop, m_iLeft, m_iBottom, m_iRight;

    /**
     * Creates a margin of the given widths, in the order top, left, bottom, right.
     */
    public FixedBorderPainter(int iTop, int iLeft, int iBottom, int iRight)
    {
        m_iTop = iTop;
        m_iLeft = iLeft;
        m_iBottom = iBottom;
        m_iRight = iRight;
    }

    public Insets getInsets(Component c)
    {
        return new Insets(m_iTop, m_iLeft, m_iBottom, m_iRight);
    }

    public void paint(Graphics g, Component c, int w, int h)
    {
        // a margin draws nothing
    }
}
