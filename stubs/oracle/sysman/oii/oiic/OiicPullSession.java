/* Stand-in for the installer framework: the session that starts the installer from a command line. */
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiif.oiifb.OiifbEndIterateException;

/**
 * Start-up of the installer's session.
 */
public class OiicPullSession
{
  /**
   * Duplicates the output streams for a peer installation started with the given command line.
   * This stand-in runs no peer installations, so the streams stay as they are.
   */
  public static void createDuplicateStreams(String[] args) throws OiifbEndIterateException
  {
  }

  /**
   * Tells whether the session records the user's answers in response files. This stand-in runs
   * no sessions, so none records.
   */
  public static boolean isRecordMode()
  {
    return false;
  }

  /** Returns the folder the recorded response files go to; none, as no session records. */
  public String getRecordModeResponseFileLocation()
  {
    return null;
  }
}
