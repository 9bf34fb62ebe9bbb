/* Stand-in for the Swing UI toolkit: an event of a wizard (page selected, finished, canceled). */
package oracle.bali.ewt.wizard;

import java.awt.AWTEvent;

/**
 * Ids: 2001 selection changed, 2002 finished, 2003 canceled.
 */
public class WizardEvent extends AWTEvent
{
  private WizardPage m_oPage;

  public WizardEvent(BaseWizard source, int id, WizardPage page)
  {
    super(source, id);
    m_oPage = page;
  }

  /** Returns the selected page. */
  public WizardPage getPage()
  {
    return m_oPage;
  }
}
