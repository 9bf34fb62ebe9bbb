/*
 * Stand-in for the UI toolkit: a one-line label. Alignment 3 centres the text; other values
 * put it at the leading edge.
 */
package oracle.ewt.lwAWT;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * A one-line label.
 */
public class LWLabel extends JLabel
{
    public LWLabel()
    {
        this("");
    }

    public LWLabel(String sText)
    {
        this(sText, 0);
    }

    /**
     * @param iAlignment 3 centres the text, other values put it at the leading edge
     */
    public LWLabel(String sText, int iAlignment)
    {
        super(sText, iAlignment == 3 ? SwingConstants.CENTER : SwingConstants.LEADING);
    }

    /** Sets the tool tip text. */
    public void setToolTipValue(String s)
    {
        setToolTipText(s);
    }
}
