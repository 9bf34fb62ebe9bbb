/* Stand-in for the patch tool: its sessions and the custom script run after patching. */
package oracle.opatch;

import java.io.IOException;

/**
 * The sessions of the patch tool.
 */
public class OPatchSession
{
  /** The session that applies one patch. */
  public static final ApplySession APPLY = new ApplySession();

  /** Name of the utility session, for messages. */
  public static final String UTIL = "UtilSession";

  /**
   * Runs the custom script given by -customScript, if any.
   *
   * @throws RuntimeException if it fails
   */
  public static void runCustomScript()
  {
    String sScript = OPatchEnv.getSqlScriptFilePath();
    if (sScript == null)
      return;
    try
    {
      int iRc = new ProcessBuilder(sScript).inheritIO().start().waitFor();
      if (iRc != 0)
        throw new RuntimeException(sScript + " ended with " + iRc);
    }
    catch (IOException | InterruptedException e)
    {
      throw new RuntimeException(sScript + ": " + e.getMessage());
    }
  }
}
