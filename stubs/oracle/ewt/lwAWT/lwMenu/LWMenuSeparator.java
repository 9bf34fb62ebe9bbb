/*
 * Stand-in for the UI toolkit: a line between groups of menu items.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.swing.JPopupMenu;

/**
 * A line between groups of menu items.
 */
public class LWMenuSeparator extends JPopupMenu.Separator
{
    public LWMenuSeparator()
    {
    }
}
