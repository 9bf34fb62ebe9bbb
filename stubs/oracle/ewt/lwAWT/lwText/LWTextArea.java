/*
 * Stand-in for the UI toolkit: a text area of several lines. With a text wrapper set, lines
 * wrap at words; inside a scroll box it then follows the box's width.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.Scrollable;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * A text area of several lines.
 */
public class LWTextArea extends LWComponent implements Scrollable
{
    private final JTextArea m_oArea;

    public LWTextArea()
    {
        this("");
    }

    public LWTextArea(String sText)
    {
        m_oArea = new JTextArea(sText);
        setDelegate(m_oArea);
    }

    public String getText()
    {
        return m_oArea.getText();
    }

    public void setText(String s)
    {
        m_oArea.setText(s);
    }

    /** Empties the area. */
    public void clear()
    {
        m_oArea.setText("");
    }

    /** Inserts s at the position. */
    public void insert(String s, int iPos)
    {
        m_oArea.insert(s, iPos);
    }

    public void append(String s)
    {
        m_oArea.append(s);
    }

    /** Replaces the text from iStart up to iEnd by s. */
    public void replaceRange(String s, int iStart, int iEnd)
    {
        m_oArea.replaceRange(s, iStart, iEnd);
    }

    /** Selects the text from iStart up to iEnd. */
    public void select(int iStart, int iEnd)
    {
        m_oArea.select(iStart, iEnd);
    }

    public int getCaretPosition()
    {
        return m_oArea.getCaretPosition();
    }

    public void setCaretPosition(int i)
    {
        m_oArea.setCaretPosition(i);
    }

    public int getSelectionStart()
    {
        return m_oArea.getSelectionStart();
    }

    public int getSelectionEnd()
    {
        return m_oArea.getSelectionEnd();
    }

    /** Sets the number of lines the area asks room for. */
    public void setRows(int i)
    {
        m_oArea.setRows(i);
        revalidate();
    }

    public void setEditable(boolean b)
    {
        m_oArea.setEditable(b);
    }

    /** Wraps lines at words with a wrapper, or not at all with null. */
    public void setTextWrapper(WordWrapper oWrapper)
    {
        m_oArea.setLineWrap(oWrapper != null);
        m_oArea.setWrapStyleWord(true);
    }

    public Dimension getPreferredScrollableViewportSize()
    {
        return m_oArea.getPreferredScrollableViewportSize();
    }

    public int getScrollableUnitIncrement(Rectangle r, int iOrientation, int iDirection)
    {
        return m_oArea.getScrollableUnitIncrement(r, iOrientation, iDirection);
    }

    public int getScrollableBlockIncrement(Rectangle r, int iOrientation, int iDirection)
    {
        return m_oArea.getScrollableBlockIncrement(r, iOrientation, iDirection);
    }

    /** Wrapped text, or text narrower than the view, takes the view's width. */
    public boolean getScrollableTracksViewportWidth()
    {
        return m_oArea.getLineWrap()
            || getParent() instanceof JViewport && getParent().getWidth() > getPreferredSize().width;
    }

    /** Text lower than the view takes the view's height. */
    public boolean getScrollableTracksViewportHeight()
    {
        return getParent() instanceof JViewport && getParent().getHeight() > getPreferredSize().height;
    }
}
