/* Stand-in for the installer framework: thrown when the update server can't be logged in to. */
package oracle.sysman.oii.oiim;

/**
 * Failure to log in to the update server. The error code tells why: 0 access denied, 2 no route
 * (proxy not set), 3 unknown host, 4 malformed address.
 */
public class OiimARUAuthException extends Exception
{
  private int m_iErrorCode = 0;

  public void setErrorCode(int iCode)
  {
    m_iErrorCode = iCode;
  }

  public String getMessage()
  {
    return "Login to the update server failed (error code " + m_iErrorCode + ")";
  }
}
