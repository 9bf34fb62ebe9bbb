/*
 * Stand-in for the UI toolkit: a gap between groups of tool buttons.
 */
package oracle.ewt.toolBar;

import javax.swing.JToolBar;

/**
 * A gap between groups of tool buttons.
 */
public class ToolBarSeparator extends JToolBar.Separator
{
    /**
     * @param b a flag the callers pass as false; the separator is the same either way
     */
    public ToolBarSeparator(boolean b)
    {
    }
}
