/*
 * Stand-in for the application framework: a menu item that carries a command id, written from
 * the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

/**
 * A menu item; choosing it fires an ActionEvent whose action command is the command id, which a
 * CommandAdapter turns into a CommandEvent.
 */
public class MenuCommandItem extends LWMenuItem
{
  public MenuCommandItem(String commandID, String label)
  {
    super(label);
    setActionCommand(commandID);
  }

  /**
   * @param commandID the command id
   * @param flags not used (the callers pass 0)
   * @param label the label shown
   */
  public MenuCommandItem(String commandID, int flags, String label)
  {
    this(commandID, label);
  }

  /** Sets the key that chooses the item. */
  public void setAccelerator(KeyStroke key)
  {
    setAccelerator(javax.swing.KeyStroke.getKeyStroke(key.getKeyCode(), key.getModifiers()));
  }

  /** Sets the mnemonic character. */
  public void setMnemonicChar(char c)
  {
    setMnemonic(c);
  }
}
