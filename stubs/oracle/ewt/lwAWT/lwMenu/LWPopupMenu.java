/*
 * Stand-in for the UI toolkit: a pop-up menu. Its items live in a content container; when the
 * menu becomes the sub-menu of an LWMenu, that menu's own pop-up becomes the content.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPopupMenu;

/**
 * A pop-up menu of LWMenuItem, LWMenu and LWMenuSeparator components.
 */
public class LWPopupMenu
{
    private JPopupMenu m_oContent = new JPopupMenu();

    public LWPopupMenu()
    {
    }

    /** Adds c at the end. */
    public void add(Component c)
    {
        m_oContent.add(c);
    }

    /** Adds c at the index. */
    public void add(Component c, int iIndex)
    {
        m_oContent.insert(c, iIndex);
    }

    /** Removes the component at the index. */
    public void remove(int iIndex)
    {
        m_oContent.remove(iIndex);
    }

    /** Returns the container that holds the menu's components. */
    public Container getContent()
    {
        return m_oContent;
    }

    /** Shows the menu at x, y in the coordinates of c. */
    public void popup(Component c, int x, int y)
    {
        m_oContent.show(c, x, y);
    }

    /** Moves the components into oContent, which holds them from now on. */
    void setContent(JPopupMenu oContent)
    {
        while (m_oContent.getComponentCount() > 0)
            oContent.add(m_oContent.getComponent(0));
        m_oContent = oContent;
    }
}
