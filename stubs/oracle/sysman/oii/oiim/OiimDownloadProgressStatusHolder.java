/* Stand-in for the installer framework: the state of a running download of patches. */
package oracle.sysman.oii.oiim;

/**
 * Progress of a download, shared between the download thread and the caller. Status: 0 started,
 * 1 downloading, 3 done, 4 failed.
 */
public class OiimDownloadProgressStatusHolder
{
  private volatile int m_iStatus = 0;
  private volatile long m_lBytesDownloaded = 0;
  private volatile long m_lPercentComplete = 0;
  private volatile long m_lTotalSizeInBytes = 0;

  public int getStatus()
  {
    return m_iStatus;
  }

  public void setStatus(int iStatus)
  {
    m_iStatus = iStatus;
  }

  public long getBytesDownloaded()
  {
    return m_lBytesDownloaded;
  }

  public void setBytesDownloaded(long lBytes)
  {
    m_lBytesDownloaded = lBytes;
  }

  public long getPercentComplete()
  {
    return m_lPercentComplete;
  }

  public void setPercentComplete(long lPercent)
  {
    m_lPercentComplete = lPercent;
  }

  public long getTotalSizeInBytes()
  {
    return m_lTotalSizeInBytes;
  }

  public void setTotalSizeInBytes(long lBytes)
  {
    m_lTotalSizeInBytes = lBytes;
  }
}
