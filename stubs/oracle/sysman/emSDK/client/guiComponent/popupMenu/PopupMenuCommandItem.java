/*
 * Stand-in for the application framework: a popup menu item that carries a command id, written
 * from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.guiComponent.popupMenu;

import oracle.ewt.lwAWT.lwMenu.LWMenuItem;

/**
 * A popup menu item; choosing it fires an ActionEvent whose action command is the command id.
 */
public class PopupMenuCommandItem extends LWMenuItem
{
  /**
   * @param commandID the command id
   * @param label the label shown
   * @param helpText a tool tip, or ""
   * @param flags not used (the callers pass 255)
   */
  public PopupMenuCommandItem(String commandID, String label, String helpText, int flags)
  {
    super(label);
    setActionCommand(commandID);
    if (helpText != null && helpText.length() > 0)
      setToolTipText(helpText);
  }
}
