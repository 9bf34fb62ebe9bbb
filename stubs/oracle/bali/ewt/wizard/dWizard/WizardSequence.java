/* Stand-in for the Swing UI toolkit: a sequence of wizard pages with a current position. */
package oracle.bali.ewt.wizard.dWizard;

import oracle.bali.ewt.wizard.WizardPage;

/**
 * Pages in order, with a current page; a wizard moves along it.
 */
public interface WizardSequence
{
  public int getPageCount();

  /** Returns the current page, or null when there is none. */
  public WizardPage getCurrentPage();

  /** Returns the page after the current one, or null. */
  public WizardPage getNextPage();

  /** Returns the page before the current one, or null. */
  public WizardPage getPreviousPage();

  public void goToFirstPage();

  public void goForward();

  public void goBackwards();
}
