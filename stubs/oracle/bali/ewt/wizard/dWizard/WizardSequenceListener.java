/* Stand-in for the Swing UI toolkit: told when a wizard sequence gains or loses pages. */
package oracle.bali.ewt.wizard.dWizard;

import java.util.EventListener;

/**
 * Listener of a WizardSequence2.
 */
public interface WizardSequenceListener extends EventListener
{
  public void pagesAdded(WizardSequenceEvent e);

  public void pagesRemoved(WizardSequenceEvent e);
}
