/* Stand-in for the Swing UI toolkit: a WizardListener that does nothing. */
package oracle.bali.ewt.wizard;

/**
 * Empty WizardListener, to override in part.
 */
public class WizardAdapter implements WizardListener
{
  public void wizardSelectionChanged(WizardEvent e)
  {
  }

  public void wizardFinished(WizardEvent e)
  {
  }

  public void wizardCanceled(WizardEvent e)
  {
  }
}
