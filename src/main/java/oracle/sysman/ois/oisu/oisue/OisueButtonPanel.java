/*
 * Builds a panel with four push buttons (insert, library management, edit, compile) and a popup
 * insert menu whose nested submenus are read from a table of label/command rows. One action
 * listener is stored and attached to every button and every leaf menu item, and the add/remove
 * methods walk the submenu tree to keep the items in step with the buttons. The buttons are
 * created before the grid layout is chosen, because the layout sets their edge flags and adds only
 * the ones to be shown. The insert menu is shown next to the insert button after it is moved onto
 * a high ancestor container.
 */
package oracle.sysman.ois.oisu.oisue;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.Stack;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisueButtonPanel extends EwtContainer
{
    private PushButton m_btnInsert;
    private PushButton m_btnLibMgmt;
    private PushButton m_btnEdit;
    private PopupMenu  m_pmInsertMenu;
    private PushButton m_btnCompile;
    /**
     * The last listener passed to the constructor or to addActionListener; removeActionListener
     * acts only when given this same object.
     */
    private ActionListener m_eActionListener;

    public OisueButtonPanel(ActionListener acl, String[][] menuAndCommands, boolean bTwoRowlayout)
    {
        // Keeps the edit and library management buttons visible.
        this(acl, menuAndCommands, bTwoRowlayout, true);
    }
    
    public OisueButtonPanel(ActionListener acl, String[][] menuAndCommands, 
                            boolean bTwoRowlayout, boolean bShowEdit)
    {
        m_eActionListener = acl;
        initControls(menuAndCommands, bTwoRowlayout, bShowEdit);
    }
    private void initControls(String[][] menuAndCommands, boolean bTwoRowlayout,
                              boolean bShowEdit)
    {
        setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
        m_btnInsert  = new PushButton(OisruUIResourceLoader.getString("S_BUTTONPANEL_INSERT"));
        if (m_eActionListener != null)
        {
            m_btnInsert.addActionListener(m_eActionListener);
        }
        m_btnLibMgmt = new PushButton(OisruUIResourceLoader.getString("S_BUTTONPANEL_LIBMGMT"));
        if (m_eActionListener != null)
        {
            m_btnLibMgmt.addActionListener(m_eActionListener);
        }
        m_btnEdit    = new PushButton(OisruUIResourceLoader.getString("S_BUTTONPANEL_EDIT"));
        if (m_eActionListener != null)
        {
            m_btnEdit.addActionListener(m_eActionListener);
        }
        m_btnCompile = new PushButton(OisruUIResourceLoader.getString("S_BUTTONPANEL_COMPILE"));
        if (m_eActionListener != null)
        {
            m_btnCompile.addActionListener(m_eActionListener);
        }

        // Each entry is {label, command}: "!!" closes the current submenu,
        // an empty command (other than a "-" separator) opens a new submenu.
        m_pmInsertMenu = new PopupMenu();
        // The top of the stack is the menu that receives new items; the popup stays at the bottom
        // as the root.
        Stack menuStack = new Stack();
        menuStack.push(m_pmInsertMenu);
        Menu menu = null;
        // Each row must have at least two elements. For example, rows {"Tables",""},
        // {"Create","c1"}, {"!!",""} push a "Tables" submenu, add "Create" (command c1) to it,
        // then pop it and attach it to the popup. A submenu row with no matching "!!" is never
        // attached.
        for (int i=0; i<menuAndCommands.length; i++)
        {
            if (menuAndCommands[i][0].equals("!!"))
            {
                if (!menuStack.empty())
                {
                    Menu topMenu = (Menu)menuStack.pop();
                    ((Menu)menuStack.peek()).add(topMenu);
                }
            }
            else if (menuAndCommands[i][1].length() == 0 && !menuAndCommands[i][0].equals("-"))
            {
                menu = new Menu(menuAndCommands[i][0]);
                menuStack.push(menu);
            }
            else
            {
                // A "-" row lands here whatever its command, and AWT draws a MenuItem labelled "-"
                // as a separator.
                MenuItem mi = new MenuItem(menuAndCommands[i][0]);
                mi.setActionCommand(menuAndCommands[i][1]);
                // AWT ignores a null listener here, so a panel built without a listener still gets
                // its menu.
                mi.addActionListener(m_eActionListener);
                if (!menuStack.empty())
                {
                    ((Menu)menuStack.peek()).add(mi);
                }
            }
        }
        initLayout(bTwoRowlayout, bShowEdit);
        add(m_pmInsertMenu);
    }
    
    private void initLayout(boolean bTwoRowLayout, boolean bShowEdit)
    {
        // GridLayout fills row by row in add order, so with four buttons in a 2x2 grid, insert and
        // edit sit in the left column and library management and compile in the right, which
        // matches the edge flags set below.
        if (bTwoRowLayout)
        {
            if (bShowEdit)
            {
                setLayout(new GridLayout(2, 2, 5, 5));
            }
            else
            {
                // Without the edit buttons, only insert and compile are added, so two cells are
                // enough in either layout.
                setLayout(new GridLayout(1, 2, 5, 5));
            }
            m_btnInsert.setLeftmost(true);
            m_btnEdit.setLeftmost(true);
            m_btnLibMgmt.setRightmost(true);
            m_btnCompile.setRightmost(true);
        }
        else
        {
           if (bShowEdit)
           {
               setLayout(new GridLayout(1, 4, 5, 5));
           }
           else
           {
               setLayout(new GridLayout(1, 2, 5, 5));
           }
           m_btnInsert.setLeftmost(true);
           m_btnCompile.setRightmost(true);
        }
        
        m_btnInsert.setToolTipValue(OisruUIResourceLoader.getString("S_BUTTONPANEL_INSERT"));
        add(m_btnInsert);
        if (bShowEdit)
        {
           m_btnLibMgmt.setToolTipValue(OisruUIResourceLoader.getString("S_BUTTONPANEL_LIBMGMT"));
           m_btnEdit.setToolTipValue(OisruUIResourceLoader.getString("S_BUTTONPANEL_EDIT"));
           add(m_btnLibMgmt);
           add(m_btnEdit);
        }
        m_btnCompile.setToolTipValue(OisruUIResourceLoader.getString("S_BUTTONPANEL_COMPILE"));
        add(m_btnCompile);
        add(m_pmInsertMenu);
    }

    public void addActionListener(ActionListener al)
    {
        // The earlier listener is not removed from the buttons or the menu; only the stored
        // reference is replaced.
        m_eActionListener = al;
        if (m_eActionListener != null)
        {
            m_btnInsert.addActionListener(m_eActionListener);
            m_btnLibMgmt.addActionListener(m_eActionListener);
            m_btnEdit.addActionListener(m_eActionListener);
            m_btnCompile.addActionListener(m_eActionListener);
            addActionListenerToMenu(m_pmInsertMenu, al);
        }
    }
    
    private void addActionListenerToMenu(Menu menu, ActionListener al)
    {
        for (int i=0; i<menu.getItemCount(); i++)
        {
            MenuItem mi = menu.getItem(i);
            // Menu extends MenuItem, so submenus are recursed into and only leaf items get the
            // listener.
            if (mi instanceof Menu)
                addActionListenerToMenu((Menu)mi, al);
            else
                mi.addActionListener(al);
        }
    }

    public void removeActionListener(ActionListener al)
    {
        // A listener other than the stored one is left in place.
        if (m_eActionListener == al)
        {
            m_btnInsert.removeActionListener(al);
            m_btnLibMgmt.removeActionListener(al);
            m_btnEdit.removeActionListener(al);
            m_btnCompile.removeActionListener(al);
            removeActionListenerFromMenu(m_pmInsertMenu, al);
            m_eActionListener = null;
        }
    }
    
    private void removeActionListenerFromMenu(Menu menu, ActionListener al)
    {
        for (int i=0; i<menu.getItemCount(); i++)
        {
            MenuItem mi = menu.getItem(i);
            if (mi instanceof Menu)
                removeActionListenerFromMenu((Menu)mi, al);
            else
                mi.removeActionListener(al);
        }
    }

    /**
     * Returns the live popup, so changes made to it show up the next time showInsertMenu runs.
     */
    public PopupMenu getInsertMenu()
    {
        return m_pmInsertMenu;
    }

    public void showInsertMenu()
    {
        // PopupMenu.show needs the button to lie inside the hierarchy of the popup's parent, so
        // the popup is moved onto an ancestor; adding it there takes it off this panel.
        if (m_pmInsertMenu.getItemCount() > 0)
        {
            // Attach the popup to the top-level container, or to the console window if found on the way.
            Component c = getParent();
            // Climbs to the outermost ancestor, but stops early at a console window class matched
            // by its fully qualified name.
            while (c.getParent() != null &&
                   c.getParent() != c)
            {
                c = c.getParent();
                if (c.getClass().getName().equals("oracle.sysman.vt.console.app.Console"))
                {
                    break;
                }
            }
            c.add(m_pmInsertMenu);
        }
        Rectangle rc = m_btnInsert.getBounds();
        // Coordinates are relative to the button: with bounds width 80, y 5 and height 24, the
        // menu opens at (77, -19), near the button's right edge and above its top.
        m_pmInsertMenu.show(m_btnInsert, rc.width-3, rc.y-rc.height);
    }

    /**
     * Callers get the same button objects that are held here, so their listeners and flags are
     * shared with this panel.
     */
    public PushButton getInsertButton()
    {
        return m_btnInsert;
    }

    public PushButton getLibMgmtButton()
    {
        return m_btnLibMgmt;
    }
    
    public PushButton getEditButton()
    {
        return m_btnEdit;
    }

    public PushButton getCompileButton()
    {
        return m_btnCompile;
    }
}
