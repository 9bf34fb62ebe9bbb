/* Stand-in for the Swing UI toolkit: the empty wizard sequence. */
package oracle.bali.ewt.wizard.dWizard;

import oracle.bali.ewt.wizard.WizardPage;

/**
 * A sequence without pages.
 */
public class NullSequence extends AbstractWizardSequence
{
  private static NullSequence s_oSequence = new NullSequence();

  private NullSequence()
  {
  }

  /** Returns the shared empty sequence. */
  public static WizardSequence getWizardSequence()
  {
    return s_oSequence;
  }

  public int getPageCount()
  {
    return 0;
  }

  public WizardPage getPageAt(int index)
  {
    return null;
  }

  public WizardPage getCurrentPage()
  {
    return null;
  }

  public WizardPage getNextPage()
  {
    return null;
  }

  public WizardPage getPreviousPage()
  {
    return null;
  }

  public void goToFirstPage()
  {
  }

  public void goToLastPage()
  {
  }

  public void goForward()
  {
  }

  public void goBackwards()
  {
  }

  public boolean selectPage(WizardPage page)
  {
    return false;
  }
}
