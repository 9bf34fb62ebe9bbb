/* Stand-in for the UI toolkit: an event of a wizard (page validation, selection, finish, cancel, apply). */
package oracle.ewt.wizard;

import java.awt.AWTEvent;

import oracle.ewt.event.Cancelable;

/**
 * A wizard event. Ids: 2000 validate the page being left (a listener may
 * cancel it to keep the page), 2001 selection changed, 2002 finished,
 * 2003 canceled, 2004 apply.
 */
public class WizardEvent extends AWTEvent implements Cancelable
{
  private WizardPage m_oPage;
  private boolean m_bCancelled;

  public WizardEvent(Object source, int id, WizardPage page)
  {
    super(source, id);
    m_oPage = page;
  }

  /** Vetoes the validation. */
  public void cancel()
  {
    m_bCancelled = true;
  }

  /** Returns whether a listener vetoed the event. */
  public boolean isCancelled()
  {
    return m_bCancelled;
  }
}
