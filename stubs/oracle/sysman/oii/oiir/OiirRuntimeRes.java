/* Stand-in for the installer framework: the installer's runtime messages that its callers use. */
package oracle.sysman.oii.oiir;

import java.util.ListResourceBundle;

/**
 * Runtime messages; values with {n} are MessageFormat patterns.
 */
public class OiirRuntimeRes extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  static final Object[][] contents =
  {
    { "OUI-40001", "The mode of operation is invalid: use INSTALL, DEINSTALL or CLONE." },
    { "OUI-40002", "The call is not allowed in state {0}: the next state must be {1}." },
    { "OUI-40003", "The mandatory property {0} is not set." },
    { "OUI-25008", "The command line could not be processed: {0}" },
    { "OUI-25009", "The properties file {0} could not be read." },
    { "ERRMSG_ARUCONNECTSETUP", "The update server could not be reached; check the server address and the proxy settings." },
    { "S_OUIAPI_SESSION_DETAILS_NOT_REGISTERED", "No session details are registered: call registerInstallAPISession first." },
    { "ARU_MISSING_CREDENTIALS", "The update server refused the login; check the user name and password." },
  };
}
