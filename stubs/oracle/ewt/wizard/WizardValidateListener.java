/* Stand-in for the UI toolkit: asked whether a wizard page may be left. */
package oracle.ewt.wizard;

/**
 * Validate listener of a wizard page.
 */
public interface WizardValidateListener
{
  /**
   * The page is being left forward, or finished (id 2000); cancel the event
   * to keep it.
   */
  public void wizardValidatePage(WizardEvent e);
}
