/* Stand-in for the Swing UI toolkit: a wizard sequence over pages that may be added and removed. */
package oracle.bali.ewt.wizard.dWizard;

import java.util.Vector;

import oracle.bali.ewt.wizard.WizardPage;

/**
 * Pages in the order they were added, with a current page (the first, at
 * the start). Pages added and removed are announced to the sequence
 * listeners.
 */
public class PageSequence extends AbstractWizardSequence
{
  private Vector m_vPages = new Vector();
  private int m_iCurrent;

  /** Adds a page at the end. */
  public void addPage(WizardPage page)
  {
    m_vPages.addElement(page);
    fireWizardSequenceEvent(2000, m_vPages.size() - 1, 1);
  }

  public void removePage(WizardPage page)
  {
    int i = m_vPages.indexOf(page);
    if (i < 0)
      return;
    m_vPages.removeElementAt(i);
    if (m_iCurrent > i || m_iCurrent == m_vPages.size())
      m_iCurrent = Math.max(0, m_iCurrent - 1);
    fireWizardSequenceEvent(2001, i, 1);
  }

  public int getPageCount()
  {
    return m_vPages.size();
  }

  public WizardPage getPageAt(int index)
  {
    return (index >= 0 && index < m_vPages.size()) ? (WizardPage)m_vPages.elementAt(index) : null;
  }

  public WizardPage getCurrentPage()
  {
    return getPageAt(m_iCurrent);
  }

  public WizardPage getNextPage()
  {
    return getPageAt(m_iCurrent + 1);
  }

  public WizardPage getPreviousPage()
  {
    return getPageAt(m_iCurrent - 1);
  }

  public void goToFirstPage()
  {
    m_iCurrent = 0;
  }

  public void goToLastPage()
  {
    m_iCurrent = Math.max(0, m_vPages.size() - 1);
  }

  public void goForward()
  {
    if (m_iCurrent < m_vPages.size() - 1)
      m_iCurrent++;
  }

  public void goBackwards()
  {
    if (m_iCurrent > 0)
      m_iCurrent--;
  }

  public boolean selectPage(WizardPage page)
  {
    int i = m_vPages.indexOf(page);
    if (i >= 0)
      m_iCurrent = i;
    return i >= 0;
  }
}
