/* Stand-in for the patch tool: the names of the lists of what goes to a cluster's other nodes. */
package oracle.opatch;

import java.io.File;
import java.io.IOException;

/**
 * The lists in a patch's RAC directory: files (fp) and directories (dp) to propagate, files (fr)
 * and directories (dr) to remove, make commands (mp) and remote commands (rc).
 */
public class RacFileCreator
{
  /**
   * @throws IOException if the directory doesn't exist and can't be made
   */
  public static void checkPsRac(String sDir) throws IOException
  {
    File oDir = new File(sDir);
    if (!oDir.isDirectory() && !oDir.mkdirs())
      throw new IOException("No RAC directory " + sDir);
  }

  public static String getFPFinalName(String sDir) throws IOException
  {
    return new File(sDir, "fp.txt").getPath();
  }

  public static String getDPFinalName(String sDir) throws IOException
  {
    return new File(sDir, "dp.txt").getPath();
  }

  public static String getFRFinalName(String sDir) throws IOException
  {
    return new File(sDir, "fr.txt").getPath();
  }

  public static String getDRFinalName(String sDir) throws IOException
  {
    return new File(sDir, "dr.txt").getPath();
  }

  public static String getMPFinalName(String sDir) throws IOException
  {
    return new File(sDir, "mp.txt").getPath();
  }

  public static String getRCFinalName(String sDir) throws IOException
  {
    return new File(sDir, "rc.txt").getPath();
  }
}
