/*
 * Stand-in for the UI toolkit: a row of equally sized buttons at the trailing edge.
 */
package oracle.ewt.button;

import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWContainer;

/**
 * A row of equally sized buttons, aligned to the right.
 */
public class ButtonBar extends LWContainer
{
    public ButtonBar()
    {
        super(new EqualRowLayout(5));
    }
}
