/*
 * Stand-in for the UI toolkit: a menu item; choosing it fires an action event.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.swing.JMenuItem;

/**
 * A menu item.
 */
public class LWMenuItem extends JMenuItem
{
    public LWMenuItem(String sLabel)
    {
        super(sLabel);
    }
}
