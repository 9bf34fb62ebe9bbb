/*
 * Stand-in for the application framework: a tool bar button that carries a command id, written
 * from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.guiComponent.commandAdapter;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * A tool button showing an image; pressing it fires an ActionEvent whose action command is the
 * command id. Without an image it shows its help text.
 */
public class ToolBarCommandButton extends JButton
{
  public ToolBarCommandButton(String commandID, Image image)
  {
    setActionCommand(commandID);
    setFocusable(false);
    setIcon(image);
  }

  /** Sets the tool tip (and the text, when there is no image). */
  public void setHelpText(String text)
  {
    setToolTipText(text);
    setText(getIcon() == null ? text : null);
  }

  public void setIcon(Image image)
  {
    setIcon(image == null ? null : new ImageIcon(image));
  }
}
