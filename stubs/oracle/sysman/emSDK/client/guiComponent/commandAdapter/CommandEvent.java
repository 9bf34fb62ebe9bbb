/*
 * Stand-in for the application framework: the choice of a command, written from the calls of the
 * packager's code.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import java.awt.event.ActionEvent;

/**
 * A command: its id and the item (menu item or tool button) that issued it.
 */
public class CommandEvent extends ActionEvent
{
  /** Makes the command of an action event: the id is its action command, the item its source. */
  public CommandEvent(ActionEvent e)
  {
    super(e.getSource(), e.getID(), e.getActionCommand(), e.getModifiers());
  }

  /**
   * @param commandItem the item that issues the command
   * @param command the command id
   */
  public CommandEvent(Object commandItem, String command)
  {
    super(commandItem, ACTION_PERFORMED, command);
  }

  /** Returns the command id. */
  public String getCommand()
  {
    return getActionCommand();
  }

  /** Returns the item that issued the command. */
  public Object getCommandItem()
  {
    return getSource();
  }
}
