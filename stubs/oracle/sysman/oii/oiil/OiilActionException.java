/* Stand-in for the installer framework: the exception an installer action throws. */
package oracle.sysman.oii.oiil;

/**
 * Failure of an installer action, with its exception name and severity.
 */
public class OiilActionException extends Exception
{
  private String m_sName;
  private int m_iSeverity;

  /**
   * @param sName name of the exception, such as "MakefileNotFoundException"
   * @param sMsg message
   * @param iSeverity severity of the failure
   */
  public OiilActionException(String sName, String sMsg, int iSeverity)
  {
    super(sMsg);
    m_sName = sName;
    m_iSeverity = iSeverity;
  }

  public String toString()
  {
    return m_sName + ": " + getMessage();
  }
}
