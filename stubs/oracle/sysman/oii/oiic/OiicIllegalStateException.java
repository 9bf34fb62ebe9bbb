/* Stand-in for the installer framework: thrown when an API call comes in a state that doesn't allow it. */
package oracle.sysman.oii.oiic;

/**
 * Thrown when an installer API call is made in a state that doesn't allow it.
 */
public class OiicIllegalStateException extends Exception
{
  public OiicIllegalStateException(String sMsg)
  {
    super(sMsg);
  }
}
