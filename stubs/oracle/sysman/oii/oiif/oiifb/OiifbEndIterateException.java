/* Stand-in for the installer framework: thrown to end an installer operation early. */
package oracle.sysman.oii.oiif.oiifb;

/**
 * Thrown when an installer operation ends before it is done (stopped by the user or failed).
 */
public class OiifbEndIterateException extends Exception
{
  public OiifbEndIterateException()
  {
  }

  public OiifbEndIterateException(String sMsg)
  {
    super(sMsg);
  }
}
