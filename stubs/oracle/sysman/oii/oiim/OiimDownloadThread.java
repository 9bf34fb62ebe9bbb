/*
 * Stand-in for the installer framework: downloads patches from the update server in the
 * background, then unzips them.
 */
package oracle.sysman.oii.oiim;

import java.io.File;
import java.util.ArrayList;

import oracle.sysman.oii.oiii.OiiiPlaceHolderAuthenticate;

/**
 * Downloads each patch address into the destination directory, unzips the downloads there, and
 * sets the status to 3 when all went well, 4 otherwise.
 */
public class OiimDownloadThread implements Runnable
{
  private OiimARUConnection m_oConn;
  private String m_sDestDir;
  private ArrayList m_oPatchUrls;
  private OiimDownloadProgressStatusHolder m_oStatus;
  private ArrayList m_oBids;

  /**
   * @param oConn the connection to download with
   * @param sDestDir where the patches go
   * @param oPatchUrls the patch addresses, relative to the server
   * @param oStatus the progress to update
   * @param oBids the patches asked for (OiiiPatchMetadata)
   */
  public OiimDownloadThread(OiimARUConnection oConn, String sDestDir, ArrayList oPatchUrls,
      OiimDownloadProgressStatusHolder oStatus, ArrayList oBids)
  {
    m_oConn = oConn;
    m_sDestDir = sDestDir;
    m_oPatchUrls = oPatchUrls;
    m_oStatus = oStatus;
    m_oBids = oBids;
  }

  public void run()
  {
    String sServer = OiiiPlaceHolderAuthenticate.getAuthObject(null).getMetalinkLocation();
    if (m_oPatchUrls.isEmpty())
    {
      // nothing found for the patches asked for
      m_oStatus.setStatus(m_oBids == null || m_oBids.isEmpty() ? 3 : 4);
      return;
    }
    for (int i = 0; i < m_oPatchUrls.size() && m_oStatus.getStatus() != 4; i++)
      m_oConn.startDownload(m_oConn, sServer, (String) m_oPatchUrls.get(i), m_sDestDir, m_oStatus);
    if (m_oStatus.getStatus() == 4)
      return;
    m_oConn.unzipZipsInDir(new File(m_sDestDir));
    m_oStatus.setPercentComplete(100);
    m_oStatus.setStatus(3);
  }
}
