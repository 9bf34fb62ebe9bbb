/* Stand-in for the Swing UI toolkit: told of a wizard's page changes and of its end. */
package oracle.bali.ewt.wizard;

import java.util.EventListener;

/**
 * Listener of a wizard.
 */
public interface WizardListener extends EventListener
{
  public void wizardSelectionChanged(WizardEvent e);

  public void wizardFinished(WizardEvent e);

  public void wizardCanceled(WizardEvent e);
}
