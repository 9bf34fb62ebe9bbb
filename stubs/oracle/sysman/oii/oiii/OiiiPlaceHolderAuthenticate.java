/*
 * Stand-in for the installer framework: the login and proxy settings for the update server,
 * read from system properties:
 *   oracle.installer.aru.location   address of the update server (such as http://localhost:8642)
 *   oracle.installer.aru.user       user name
 *   oracle.installer.aru.password   password
 *   oracle.installer.proxy.host, .port, .realm, .user, .password, .dontProxyFor   HTTP proxy
 */
package oracle.sysman.oii.oiii;

/**
 * Holds the update server's address, the login and the proxy settings.
 */
public class OiiiPlaceHolderAuthenticate
{
  private static OiiiPlaceHolderAuthenticate s_oAuth;

  private String m_sLocation = System.getProperty("oracle.installer.aru.location");
  private String m_sUser = System.getProperty("oracle.installer.aru.user");
  private String m_sPassword = System.getProperty("oracle.installer.aru.password");
  private String m_sProxyHost = System.getProperty("oracle.installer.proxy.host");
  private int m_iProxyPort = Integer.getInteger("oracle.installer.proxy.port", 80).intValue();
  private String m_sProxyRealm = System.getProperty("oracle.installer.proxy.realm");
  private String m_sProxyUser = System.getProperty("oracle.installer.proxy.user");
  private String m_sProxyPwd = System.getProperty("oracle.installer.proxy.password");
  private String m_sDontProxyFor = System.getProperty("oracle.installer.proxy.dontProxyFor");

  /**
   * @param oSession the session asking (not used by this stand-in)
   * @return the settings, read from the system properties on first use
   */
  public static synchronized OiiiPlaceHolderAuthenticate getAuthObject(Object oSession)
  {
    if (s_oAuth == null)
      s_oAuth = new OiiiPlaceHolderAuthenticate();
    return s_oAuth;
  }

  public String getMetalinkLocation()
  {
    return m_sLocation;
  }

  public String getAuthenticateUser()
  {
    return m_sUser;
  }

  public String getAuthenticatePassword()
  {
    return m_sPassword;
  }

  public String getProxyHost()
  {
    return m_sProxyHost;
  }

  public void setProxyHost(String sHost)
  {
    m_sProxyHost = sHost;
  }

  public int getProxyPort()
  {
    return m_iProxyPort;
  }

  public void setProxyPort(int iPort)
  {
    m_iProxyPort = iPort;
  }

  public String getProxyRealm()
  {
    return m_sProxyRealm;
  }

  public String getProxyUser()
  {
    return m_sProxyUser;
  }

  public String getProxyPwd()
  {
    return m_sProxyPwd;
  }

  public String getDontProxyFor()
  {
    return m_sDontProxyFor;
  }
}
