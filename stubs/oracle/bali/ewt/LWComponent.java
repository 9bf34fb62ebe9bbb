/*
 * Stand-in for the UI toolkit: the Swing component that the toolkit's newer components extend.
 */
package oracle.bali.ewt;

import javax.swing.JComponent;

/**
 * A lightweight Swing component.
 */
public class LWComponent extends JComponent
{
    public LWComponent()
    {
    }
}
