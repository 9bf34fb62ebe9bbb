/*
 * Stand-in for the installer framework: environment variables and the working directory. A Java
 * process can't change its own directory, so this keeps the current directory itself.
 */
package oracle.sysman.oii.oiix;

import java.io.File;
import java.io.IOException;

/**
 * Environment operations.
 */
public class OiixEnvironmentOps
{
  private static String s_sCurDir = System.getProperty("user.dir");

  /**
   * @return the value of the environment variable, or "" when it isn't set
   */
  public static String getEnv(String sName)
  {
    String sVal = System.getenv(sName);
    return (sVal == null) ? "" : sVal;
  }

  /**
   * @return the current directory kept by changeDir, or null if it no longer exists
   */
  public static String getCurrentWorkingDir()
  {
    return new File(s_sCurDir).isDirectory() ? s_sCurDir : null;
  }

  /**
   * Makes the directory the current one; a relative path is taken from the current directory.
   *
   * @return 0 on success, 1 when the path is no directory
   */
  public static int changeDir(String sDir)
  {
    if (sDir == null)
      return 1;
    File oDir = new File(sDir);
    if (!oDir.isAbsolute())
      oDir = new File(s_sCurDir, sDir);
    if (!oDir.isDirectory())
      return 1;
    try
    {
      s_sCurDir = oDir.getCanonicalPath();
    }
    catch (IOException e)
    {
      return 1;
    }
    return 0;
  }
}
