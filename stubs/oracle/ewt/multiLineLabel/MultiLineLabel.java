/*
 * Stand-in for the UI toolkit: a label that shows text on several lines. With a text wrapper the
 * text is broken at words to fit the label's width (or the wrap width); without one it breaks
 * only at line breaks.
 */
package oracle.ewt.multiLineLabel;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;

import oracle.ewt.graphics.FontUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * A label of several lines.
 */
public class MultiLineLabel extends LWComponent
{
    private String m_sText;
    private WordWrapper m_oWrapper;
    private float m_fAspectRatio;
    private int m_iWrapWidth;
    private int m_iAlignment;

    public MultiLineLabel()
    {
        this(null, "");
    }

    public MultiLineLabel(String sText)
    {
        this(null, sText);
    }

    /**
     * Creates a label whose text oWrapper breaks into lines.
     */
    public MultiLineLabel(WordWrapper oWrapper, String sText)
    {
        m_oWrapper = oWrapper;
        m_sText = sText == null ? "" : sText;
        setFont(UIManager.getFont("Label.font"));
        setForeground(UIManager.getColor("Label.foreground"));
    }

    public void setText(String sText)
    {
        m_sText = sText == null ? "" : sText;
        revalidate();
        repaint();
    }

    /** Sets the wrapper that breaks the text into lines; null breaks only at line breaks. */
    public void setTextWrapper(WordWrapper oWrapper)
    {
        m_oWrapper = oWrapper;
        revalidate();
        repaint();
    }

    /**
     * Sets the width to height ratio that the preferred size aims at before the label has a
     * width; 0 asks for no particular shape, so the lines are as long as the text makes them.
     */
    public void setPreferredAspectRatio(float fRatio)
    {
        m_fAspectRatio = fRatio;
        revalidate();
    }

    /** Breaks lines at this many average characters; 0 uses the label's width. */
    public void setWrapWidth(int iColumns)
    {
        m_iWrapWidth = iColumns;
        revalidate();
    }

    /** Sets the alignment of the lines: 3 centres them, anything else puts them at the left. */
    public void setAlignment(int iAlignment)
    {
        m_iAlignment = iAlignment;
        repaint();
    }

    public Dimension getPreferredSize()
    {
        if (isPreferredSizeSet())
            return super.getPreferredSize();
        FontMetrics fm = getFontMetrics(getFont());
        String[] lines = lines(fm, wrapWidth(fm));
        int w = 0;
        for (int i = 0; i < lines.length; i++)
            w = Math.max(w, fm.stringWidth(lines[i]));
        Insets in = getInsets();
        return new Dimension(w + in.left + in.right, lines.length * fm.getHeight() + in.top + in.bottom);
    }

    public void setBounds(int x, int y, int w, int h)
    {
        int old = getWidth();
        super.setBounds(x, y, w, h);
        // later, as a layout under way would mark the containers laid out again
        if (old != w && m_oWrapper != null && m_iWrapWidth <= 0)
            javax.swing.SwingUtilities.invokeLater(this::revalidate);
    }

    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        FontMetrics fm = g.getFontMetrics(getFont());
        String[] lines = lines(fm, wrapWidth(fm));
        Insets in = getInsets();
        int avail = getWidth() - in.left - in.right;
        int y = in.top + fm.getAscent();
        g.setColor(isEnabled() ? getForeground() : UIManager.getColor("Label.disabledForeground"));
        for (int i = 0; i < lines.length; i++, y += fm.getHeight())
        {
            int x = in.left;
            if (m_iAlignment == 3)
                x += Math.max(0, (avail - fm.stringWidth(lines[i])) / 2);
            g.drawString(lines[i], x, y);
        }
    }

    /**
     * The width in pixels to wrap at. Before the label has a width the preferred shape decides:
     * the aspect ratio, or the unbroken text.
     */
    private int wrapWidth(FontMetrics fm)
    {
        if (m_iWrapWidth > 0)
            return m_iWrapWidth * FontUtils.getAverageWidth(getFont());
        Insets in = getInsets();
        int w = getWidth() - in.left - in.right;
        if (w > 0)
            return w;
        if (m_fAspectRatio > 0)
        {
            double area = (double) fm.stringWidth(m_sText) * fm.getHeight();
            return Math.max(fm.getMaxAdvance(), (int) Math.sqrt(area * m_fAspectRatio));
        }
        return Integer.MAX_VALUE;
    }

    private String[] lines(FontMetrics fm, int iWidth)
    {
        if (m_oWrapper == null)
            return m_sText.split("\n", -1);
        return m_oWrapper.wrap(m_sText, fm, iWidth);
    }
}
