/* Stand-in for the UI toolkit: a wizard sequence over an array of pages. */
package oracle.ewt.wizard.dWizard;

import oracle.ewt.wizard.WizardPage;

/**
 * The pages of an array, in array order.
 */
public class ArraySequence implements WizardSequence
{
  private WizardPage[] m_aoPages;

  public ArraySequence(WizardPage[] pages)
  {
    m_aoPages = pages;
  }

  public int getPageCount()
  {
    return m_aoPages.length;
  }

  public WizardPage getPageAt(int index)
  {
    return m_aoPages[index];
  }
}
