/* Stand-in for the UI toolkit: the empty wizard sequence. */
package oracle.ewt.wizard.dWizard;

import oracle.ewt.wizard.WizardPage;

/**
 * A sequence without pages.
 */
public class NullSequence implements WizardSequence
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
    throw new IndexOutOfBoundsException(String.valueOf(index));
  }
}
