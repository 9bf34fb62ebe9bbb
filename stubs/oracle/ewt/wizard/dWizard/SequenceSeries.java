/* Stand-in for the UI toolkit: wizard sequences one after the other. */
package oracle.ewt.wizard.dWizard;

import oracle.ewt.wizard.WizardPage;

/**
 * The pages of several sequences, in turn; each is asked afresh, so a
 * sequence whose pages change is followed.
 */
public class SequenceSeries implements WizardSequence
{
  private WizardSequence[] m_aoSeries;

  public SequenceSeries(WizardSequence[] series)
  {
    m_aoSeries = series;
  }

  public int getPageCount()
  {
    int count = 0;
    for (int i = 0; i < m_aoSeries.length; i++)
      count += m_aoSeries[i].getPageCount();
    return count;
  }

  public WizardPage getPageAt(int index)
  {
    for (int i = 0; i < m_aoSeries.length; i++)
    {
      int n = m_aoSeries[i].getPageCount();
      if (index < n)
        return m_aoSeries[i].getPageAt(index);
      index -= n;
    }
    throw new IndexOutOfBoundsException();
  }
}
