/*
 * Stand-in for the application framework: told of the commands of menus and tool bars, written
 * from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

/**
 * Registered with a CommandAdapter.
 */
public interface CommandListener
{
  /** A menu item or tool button was chosen; getCommand() is its command id. */
  public void commandIssued(CommandEvent e);
}
