/*
 * Stand-in for the UI toolkit: a menu with a label that opens a sub-menu.
 */
package oracle.ewt.lwAWT.lwMenu;

import javax.swing.JMenu;

/**
 * A menu that opens its sub-menu.
 */
public class LWMenu extends JMenu
{
    private final LWPopupMenu m_oSubMenu;

    /**
     * @param sLabel the label
     * @param oSubMenu the menu it opens
     */
    public LWMenu(String sLabel, LWPopupMenu oSubMenu)
    {
        super(sLabel);
        m_oSubMenu = oSubMenu;
        oSubMenu.setContent(getPopupMenu());
    }

    /** Returns the menu this one opens. */
    public LWPopupMenu getSubMenu()
    {
        return m_oSubMenu;
    }

    /** Sets the mnemonic character. */
    public void setMnemonicChar(char c)
    {
        setMnemonic(c);
    }
}
