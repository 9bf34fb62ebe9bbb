/* Stand-in for the installer framework: a patch asked for by bug number, platform and release. */
package oracle.sysman.oii.oiii;

/**
 * A patch to get from the update server: its bug number, platform and release (-1 for any),
 * language (-1 for any) and type (null for any).
 */
public class OiiiPatchMetadata
{
  private int m_iBugNumber;
  private int m_iPlatform;
  private String m_sVersion;
  private int m_iLanguage = -1;
  private String m_sType = null;

  /**
   * @param iBugNumber bug number of the patch
   * @param iPlatform platform id, or -1 for any
   * @param sVersion release, or "-1" for any
   */
  public OiiiPatchMetadata(int iBugNumber, int iPlatform, String sVersion)
  {
    m_iBugNumber = iBugNumber;
    m_iPlatform = iPlatform;
    m_sVersion = sVersion;
  }

  public int getPatchBugNumber()
  {
    return m_iBugNumber;
  }

  public int getApplicablePlatform()
  {
    return m_iPlatform;
  }

  public String getVersion()
  {
    return m_sVersion;
  }

  public int getLanguage()
  {
    return m_iLanguage;
  }

  public String getType()
  {
    return m_sType;
  }
}
