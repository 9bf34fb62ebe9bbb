/* Stand-in for the UI toolkit: a change of a DTree's selection; listeners may veto it while it is coming. */
package oracle.ewt.dTree;

import java.awt.AWTEvent;

import oracle.ewt.event.Cancelable;

/**
 * Id 2005: the selection is about to change (cancel() keeps the old one);
 * id 2006: it changed.
 */
public class DTreeSelectionEvent extends AWTEvent implements Cancelable
{
  private boolean m_bCancelled;

  public DTreeSelectionEvent(DTree source, int id)
  {
    super(source, id);
  }

  public void cancel()
  {
    m_bCancelled = true;
  }

  /** Returns whether a listener vetoed the change. */
  public boolean isCancelled()
  {
    return m_bCancelled;
  }
}
