/* Stand-in for the installer framework: the exit code the installer ends with. */
package oracle.sysman.oii.oiic;

/**
 * Holds the exit code of the installer.
 */
public class OiicExitCode
{
  private static int s_iExitCode = 0;

  public static void setExitCode(int iCode)
  {
    s_iExitCode = iCode;
  }
}
