/*
 * Stand-in for the UI toolkit: a small lightweight button.
 */
package oracle.ewt.lwAWT;

import java.awt.Insets;

import javax.swing.JButton;

/**
 * A small button.
 */
public class LWButton extends JButton
{
    public LWButton(String sLabel)
    {
        super(sLabel);
        setMargin(new Insets(1, 4, 1, 4));
    }

    /** Sets the tool tip text. */
    public void setToolTipValue(String s)
    {
        setToolTipText(s);
    }
}
