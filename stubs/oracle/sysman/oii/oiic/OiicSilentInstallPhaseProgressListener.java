/* Stand-in for the installer framework: prints the progress of the install phases of a silent session. */
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * Prints each phase and, per phase, every further quarter of the work done.
 */
public class OiicSilentInstallPhaseProgressListener implements OiixProgressListener
{
  private boolean m_bPrint;
  private int m_iPhases;
  private int m_iLastPhase;
  private int m_iPhase = -1;
  private long m_lTotal;
  private long m_lDone;
  private int m_iShown;

  /**
   * @param bPrint whether the progress is printed
   * @param iPhases number of phases
   * @param iLastPhase index of the last phase
   */
  public OiicSilentInstallPhaseProgressListener(boolean bPrint, int iPhases, int iLastPhase)
  {
    m_bPrint = bPrint;
    m_iPhases = iPhases;
    m_iLastPhase = iLastPhase;
  }

  /**
   * Starts the next phase.
   */
  public void setStatus(String sMsg)
  {
    m_iPhase = Math.min(m_iPhase + 1, m_iLastPhase);
    m_lTotal = 0;
    m_lDone = 0;
    m_iShown = 0;
    print(sMsg + " (phase " + (m_iPhase + 1) + " of " + m_iPhases + ")");
  }

  public void setTotalBytes(long lBytes)
  {
    m_lTotal = lBytes;
  }

  public void addBytes(int iBytes)
  {
    m_lDone += iBytes;
    show();
  }

  public void removeBytes(int iBytes)
  {
    m_lDone -= iBytes;
  }

  public void addPercentage(int iPercent)
  {
    m_lDone += m_lTotal * iPercent / 100;
    show();
  }

  public void onDoneProgress()
  {
    onDoneProgress(true);
  }

  public void onDoneProgress(boolean bClose)
  {
    print("Done.");
  }

  private void show()
  {
    int iPercent = (m_lTotal <= 0) ? 100 : (int) (m_lDone * 100 / m_lTotal);
    while (m_iShown < 4 && iPercent >= (m_iShown + 1) * 25)
    {
      m_iShown++;
      print("  " + (m_iShown * 25) + "% done");
    }
  }

  private void print(String sMsg)
  {
    if (m_bPrint)
      System.out.println(sMsg);
  }
}
