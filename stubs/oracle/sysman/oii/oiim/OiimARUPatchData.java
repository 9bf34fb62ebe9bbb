/* Stand-in for the installer framework: one patch as the update server describes it. */
package oracle.sysman.oii.oiim;

import java.sql.Timestamp;

/**
 * A patch found on the update server.
 */
public class OiimARUPatchData
{
  private long m_lAruId;
  private String m_sStatus;
  private String m_sType;
  private long m_lBugNo;
  private long m_lProduct;
  private long m_lPlatform;
  private long m_lLanguage;
  private String m_sRelease;
  private String m_sAbstract;
  private Timestamp m_oDate;
  private String m_sReadmeUrl;
  private String m_sPatchUrl;
  private String m_sComments;
  private long m_lSize;
  private String m_sAutomation;
  private String m_sManuallyPosted;
  private Timestamp m_oLastReferenced;
  private long m_lFileLength;

  public OiimARUPatchData(long lAruId, String sStatus, String sType, long lBugNo, long lProduct,
      long lPlatform, long lLanguage, String sRelease, String sAbstract, Timestamp oDate,
      String sReadmeUrl, String sPatchUrl, String sComments, long lSize, String sAutomation,
      String sManuallyPosted, Timestamp oLastReferenced, long lFileLength)
  {
    m_lAruId = lAruId;
    m_sStatus = sStatus;
    m_sType = sType;
    m_lBugNo = lBugNo;
    m_lProduct = lProduct;
    m_lPlatform = lPlatform;
    m_lLanguage = lLanguage;
    m_sRelease = sRelease;
    m_sAbstract = sAbstract;
    m_oDate = oDate;
    m_sReadmeUrl = sReadmeUrl;
    m_sPatchUrl = sPatchUrl;
    m_sComments = sComments;
    m_lSize = lSize;
    m_sAutomation = sAutomation;
    m_sManuallyPosted = sManuallyPosted;
    m_oLastReferenced = oLastReferenced;
    m_lFileLength = lFileLength;
  }

  public long getAruId()
  {
    return m_lAruId;
  }

  public String getType()
  {
    return m_sType;
  }

  public long getBugNo()
  {
    return m_lBugNo;
  }

  public long getLanguage()
  {
    return m_lLanguage;
  }

  public String getRelease()
  {
    return m_sRelease;
  }

  public String getReadmeUrl()
  {
    return m_sReadmeUrl;
  }

  /**
   * @return the download address, relative to the server
   */
  public String getPatchUrl()
  {
    return m_sPatchUrl;
  }

  /**
   * @return the size of the download in bytes
   */
  public long getSize()
  {
    return m_lSize;
  }

  public String toString()
  {
    return "patch " + m_lAruId + ": bug " + m_lBugNo + ", " + m_sType + ", release " + m_sRelease
        + ", platform " + m_lPlatform + ", product " + m_lProduct + ", " + m_sStatus + ", "
        + new java.text.SimpleDateFormat("yyyy-MM-dd").format(m_oDate) + ", " + m_lSize
        + " bytes: " + m_sAbstract;
  }
}
