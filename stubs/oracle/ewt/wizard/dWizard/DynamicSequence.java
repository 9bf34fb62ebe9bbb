/* Stand-in for the UI toolkit: a wizard sequence that stands for another one, chosen by the subclass. */
package oracle.ewt.wizard.dWizard;

import oracle.ewt.wizard.WizardPage;

/**
 * Shows the pages of the sequence that chooseSequence returns; it is chosen
 * again when rechooseSequence is called (and on first use).
 */
public abstract class DynamicSequence implements WizardSequence
{
  private WizardSequence m_oChosen;

  public DynamicSequence()
  {
  }

  /** Returns the sequence to show now. */
  public abstract WizardSequence chooseSequence();

  /** Asks chooseSequence again. */
  public void rechooseSequence()
  {
    m_oChosen = chooseSequence();
    if (m_oChosen == null)
      m_oChosen = NullSequence.getWizardSequence();
  }

  public int getPageCount()
  {
    return _chosen().getPageCount();
  }

  public WizardPage getPageAt(int index)
  {
    return _chosen().getPageAt(index);
  }

  private WizardSequence _chosen()
  {
    if (m_oChosen == null)
      rechooseSequence();
    return m_oChosen;
  }
}
