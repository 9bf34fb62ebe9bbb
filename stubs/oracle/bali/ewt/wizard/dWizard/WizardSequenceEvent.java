/* Stand-in for the Swing UI toolkit: pages added to or removed from a wizard sequence. */
package oracle.bali.ewt.wizard.dWizard;

import java.awt.AWTEvent;

/**
 * Pages start .. start+count-1 of the sequence; id 2000 added, 2001
 * removed.
 */
public class WizardSequenceEvent extends AWTEvent
{
  private int m_iStart;
  private int m_iCount;

  public WizardSequenceEvent(WizardSequence2 source, int id, int start, int count)
  {
    super(source, id);
    m_iStart = start;
    m_iCount = count;
  }

  public WizardSequence2 getWizardSequence()
  {
    return (WizardSequence2)getSource();
  }

  public int getStartIndex()
  {
    return m_iStart;
  }

  public int getPageCount()
  {
    return m_iCount;
  }
}
