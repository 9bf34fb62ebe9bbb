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
}
