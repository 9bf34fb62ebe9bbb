/* Stand-in for the Swing UI toolkit: the look of a wizard (content border, Back and Next texts). */
package oracle.bali.ewt.elaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * The look of a wizard: the border of the page content and the texts of
 * the Back and Next buttons.
 */
public abstract class EWTWizardUI extends ComponentUI
{
  /** Gives the page content its border. */
  public abstract void updateContentUI(JComponent content);

  /** Returns the Back button's text made from text. */
  public abstract String getPreviousString(JComponent c, String text);

  /** Returns the Next button's text made from text. */
  public abstract String getNextString(JComponent c, String text);
}
