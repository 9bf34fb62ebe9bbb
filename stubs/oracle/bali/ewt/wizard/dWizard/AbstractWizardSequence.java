/* Stand-in for the Swing UI toolkit: the listener handling shared by wizard sequences. */
package oracle.bali.ewt.wizard.dWizard;

import java.util.Vector;

/**
 * Keeps the sequence listeners and tells them of pages added and removed.
 */
public abstract class AbstractWizardSequence implements WizardSequence2
{
  private Vector m_vListeners = new Vector();

  public void addWizardSequenceListener(WizardSequenceListener l)
  {
    m_vListeners.addElement(l);
  }

  public void removeWizardSequenceListener(WizardSequenceListener l)
  {
    m_vListeners.removeElement(l);
  }

  /** Tells the listeners that count pages from start were added (2000) or removed (2001). */
  protected void fireWizardSequenceEvent(int id, int start, int count)
  {
    WizardSequenceEvent e = new WizardSequenceEvent(this, id, start, count);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
      if (id == 2000)
        ((WizardSequenceListener)l[i]).pagesAdded(e);
      else
        ((WizardSequenceListener)l[i]).pagesRemoved(e);
  }
}
