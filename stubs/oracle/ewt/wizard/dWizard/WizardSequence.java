/* Stand-in for the UI toolkit: the ordered pages that a DWizard goes through. */
package oracle.ewt.wizard.dWizard;

import oracle.ewt.wizard.WizardPage;

/**
 * An ordered list of wizard pages, which may change as the user's choices do.
 */
public interface WizardSequence
{
  /** Returns the number of pages now in the sequence. */
  public int getPageCount();

  /** Returns the page at the index. */
  public WizardPage getPageAt(int index);
}
