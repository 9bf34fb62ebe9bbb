/* Stand-in for the installer framework: thrown when an installer API call fails or gets invalid input. */
package oracle.sysman.oii.oiic;

/**
 * Thrown when an installer API call fails or gets invalid input.
 */
public class OiicInstallAPIException extends Exception
{
  public OiicInstallAPIException(String sMsg)
  {
    super(sMsg);
  }
}
