/* Stand-in for the installer framework: the clean-up the installer does when it ends. */
package oracle.sysman.oii.oiic;

import java.io.File;
import java.util.Vector;

/**
 * Directories to delete when the installer ends.
 */
public class OiicExitOps
{
  private static OiicExitOps s_oExitOps;
  private Vector m_vDelDirs = new Vector();

  /**
   * @return the one instance
   */
  public static synchronized OiicExitOps getExitOps()
  {
    if (s_oExitOps == null)
      s_oExitOps = new OiicExitOps();
    return s_oExitOps;
  }

  /**
   * Registers a directory to delete at the end; a directory is registered once.
   */
  public void addDelDir(String sDir)
  {
    if (!m_vDelDirs.contains(sDir))
      m_vDelDirs.addElement(sDir);
  }

  /**
   * Deletes the registered directories with their contents.
   */
  public void doExitOperations()
  {
    for (int i = 0; i < m_vDelDirs.size(); i++)
      delete(new File((String) m_vDelDirs.elementAt(i)));
    m_vDelDirs.removeAllElements();
  }

  private static void delete(File oFile)
  {
    File[] aChildren = oFile.listFiles();
    for (int i = 0; aChildren != null && i < aChildren.length; i++)
      delete(aChildren[i]);
    oFile.delete();
  }
}
