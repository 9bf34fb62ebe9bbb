/* Stand-in for the installer framework: thrown when the installer's command line holds invalid arguments. */
package oracle.sysman.oii.oiic;

/**
 * Thrown when the command line or the properties behind it are invalid.
 */
public class OiicInvalidCmdLineException extends Exception
{
  public OiicInvalidCmdLineException(String sMsg)
  {
    super(sMsg);
  }
}
