/* Stand-in for the installer framework: sets the HTTP proxy of the HTTP client library. */
package oracle.sysman.oii.oiim;

import HTTPClient.AuthorizationInfo;
import HTTPClient.HTTPConnection;
import HTTPClient.ParseException;

/**
 * HTTP proxy settings: host, port, login and the hosts reached without the proxy.
 */
public class OiimHTTPProxyUtil
{
  private String m_sHost;
  private int m_iPort;
  private String m_sRealm;
  private String m_sUser;
  private String m_sPwd;
  private String m_sDontProxyFor;

  /**
   * @param sHost proxy host, or null for none
   * @param iPort proxy port
   * @param sRealm realm of the proxy's login
   * @param sUser proxy user, or null when the proxy needs no login
   * @param sPwd proxy password
   * @param sDontProxyFor hosts reached without the proxy, separated by commas or '|', or null
   */
  public OiimHTTPProxyUtil(String sHost, int iPort, String sRealm, String sUser, String sPwd,
      String sDontProxyFor)
  {
    m_sHost = sHost;
    m_iPort = iPort;
    m_sRealm = sRealm;
    m_sUser = sUser;
    m_sPwd = sPwd;
    m_sDontProxyFor = sDontProxyFor;
  }

  /**
   * Makes these the settings of every new HTTP connection.
   */
  public static void setProxyInfo(OiimHTTPProxyUtil oProxy)
  {
    if (oProxy.m_sHost == null || oProxy.m_sHost.length() == 0)
    {
      HTTPConnection.setProxyServer(null, 0);
      return;
    }
    HTTPConnection.setProxyServer(oProxy.m_sHost, oProxy.m_iPort);
    if (oProxy.m_sUser != null && oProxy.m_sUser.length() > 0)
      AuthorizationInfo.addBasicAuthorization(oProxy.m_sHost, oProxy.m_iPort, oProxy.m_sRealm,
          oProxy.m_sUser, oProxy.m_sPwd);
    if (oProxy.m_sDontProxyFor != null)
    {
      String[] asHosts = oProxy.m_sDontProxyFor.split("[,|]");
      for (int i = 0; i < asHosts.length; i++)
      {
        try
        {
          if (asHosts[i].trim().length() > 0)
            HTTPConnection.dontProxyFor(asHosts[i].trim());
        }
        catch (ParseException e)
        {
          System.err.println("Ignored proxy exception " + asHosts[i] + ": " + e.getMessage());
        }
      }
    }
  }
}
