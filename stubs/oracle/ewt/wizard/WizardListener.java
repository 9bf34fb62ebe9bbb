/* Stand-in for the UI toolkit: told of a wizard's page changes and of its end. */
package oracle.ewt.wizard;

/**
 * Listener of a wizard.
 */
public interface WizardListener
{
  /** Another page is shown (id 2001). */
  public void wizardSelectionChanged(WizardEvent e);

  /** Finish was pressed and the current page is valid (id 2002). */
  public void wizardFinished(WizardEvent e);

  /** Cancel was pressed or the dialog closed (id 2003). */
  public void wizardCanceled(WizardEvent e);

  /** Apply was pressed and the current page is valid (id 2004). */
  public void wizardApplyState(WizardEvent e);
}
