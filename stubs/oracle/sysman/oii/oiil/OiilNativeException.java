/* Stand-in for the installer framework: thrown when a native (platform) call fails. */
package oracle.sysman.oii.oiil;

/**
 * Failure of a call into the platform, such as a registry read.
 */
public class OiilNativeException extends Exception
{
  public OiilNativeException(String sMsg)
  {
    super(sMsg);
  }
}
