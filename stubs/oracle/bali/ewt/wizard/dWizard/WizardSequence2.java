/* Stand-in for the Swing UI toolkit: a wizard sequence whose pages can all be had up front. */
package oracle.bali.ewt.wizard.dWizard;

import oracle.bali.ewt.wizard.WizardPage;

/**
 * A sequence whose pages can be read by index, that announces pages added
 * and removed, and that can be moved to any of its pages.
 */
public interface WizardSequence2 extends WizardSequence
{
  public WizardPage getPageAt(int index);

  public void goToLastPage();

  /** Makes the page the current one; false when it is not in the sequence. */
  public boolean selectPage(WizardPage page);

  public void addWizardSequenceListener(WizardSequenceListener l);

  public void removeWizardSequenceListener(WizardSequenceListener l);
}
