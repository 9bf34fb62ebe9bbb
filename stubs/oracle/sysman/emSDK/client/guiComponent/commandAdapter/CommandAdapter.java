/*
 * Stand-in for the application framework: puts menus and tool bars into the application window
 * and passes their commands on, written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;

import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.toolBar.ToolBar;
import oracle.sysman.emSDK.client.appContainer.WebApplication;

/**
 * Adds menus to the application's menu bar and tool bars to its tool bar area. Every
 * MenuCommandItem and ToolBarCommandButton that they hold when added (in sub-menus too) reaches
 * the command listeners, as a CommandEvent whose command is the item's command id. Items added
 * later get their own action listeners from whoever adds them.
 */
public class CommandAdapter implements ActionListener
{
  private WebApplication m_oApp;
  private Vector m_vListeners = new Vector();

  public CommandAdapter(WebApplication app)
  {
    m_oApp = app;
  }

  public void addMenus(LWMenu[] menus)
  {
    for (int i = 0; i < menus.length; i++)
    {
      m_oApp.addMenu(menus[i]);
      _hook(menus[i].getSubMenu().getContent());
    }
  }

  public void addToolBar(ToolBar toolBar)
  {
    m_oApp.addToolBar(toolBar);
    _hook(toolBar);
  }

  public void addCommandListener(CommandListener l)
  {
    m_vListeners.addElement(l);
  }

  public void actionPerformed(ActionEvent e)
  {
    CommandEvent ce = new CommandEvent(e);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((CommandListener)l[i]).commandIssued(ce);
  }

  /** Listens to the command items of the container and its sub-menus. */
  private void _hook(Container c)
  {
    for (int i = 0; i < c.getComponentCount(); i++)
      _hookItem(c.getComponent(i));
  }

  private void _hookItem(Component c)
  {
    if (c instanceof LWMenu)
      _hook(((LWMenu)c).getSubMenu().getContent());
    else if (c instanceof MenuCommandItem || c instanceof ToolBarCommandButton)
    {
      ((AbstractButton)c).removeActionListener(this);
      ((AbstractButton)c).addActionListener(this);
    }
  }
}
