/* Stand-in for the UI toolkit: a wizard over a (possibly changing) sequence of pages. */
package oracle.ewt.wizard.dWizard;

import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.WizardPage;

/**
 * A wizard whose pages come from a WizardSequence, read afresh at each step;
 * disabled and hidden pages are skipped. It opens on the first page shown.
 */
public class DWizard extends BaseWizard
{
  private WizardSequence m_oSequence;

  public DWizard(WizardSequence sequence)
  {
    m_oSequence = (sequence == null) ? NullSequence.getWizardSequence() : sequence;
    WizardPage[] pages = getPages();
    for (int i = 0; i < pages.length; i++)
      if (pages[i].isEnabled() && pages[i].isVisible())
      {
        selectPage(pages[i]);
        break;
      }
  }

  protected WizardPage[] getPages()
  {
    if (m_oSequence == null)
      return new WizardPage[0];
    WizardPage[] pages = new WizardPage[m_oSequence.getPageCount()];
    for (int i = 0; i < pages.length; i++)
      pages[i] = m_oSequence.getPageAt(i);
    return ownPages(pages);
  }

  /** Moves to the next page shown, without validating the current one. */
  public void goForward()
  {
    selectPage(_next(getSelectedPage()));
  }

  /** Moves to the previous page shown. */
  public void goBackwards()
  {
    selectPage(_previous(getSelectedPage()));
  }
}
