/*
 * Stand-in for the UI toolkit: a row of tool buttons and separators.
 */
package oracle.ewt.toolBar;

import java.awt.Component;

import javax.swing.JToolBar;

/**
 * A row of tool buttons and separators.
 */
public class ToolBar extends JToolBar
{
    public ToolBar()
    {
        setFloatable(false);
    }

    /** Adds an item at the end. */
    public void addItem(Component c)
    {
        add(c);
    }
}
