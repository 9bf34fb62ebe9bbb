/* Stand-in for the installer framework: what a program gives the installer API for one operation. */
package oracle.sysman.oii.oiic;

import java.util.HashMap;

/**
 * The home, its name, the global variables file and the variable values of one operation of the
 * installer API.
 */
public class OiicAPISessionDetails
{
  private String m_sOHLoc;
  private String m_sOHName;
  private String m_sGlobalVarLoc;
  private HashMap m_hVarMap;

  /**
   * @param sOHLoc the home to work on
   * @param sOHName name of the home
   * @param sGlobalVarLoc the global variables file, or null
   * @param hVarMap values of session variables by name (FROM_LOCATION names the source)
   */
  public OiicAPISessionDetails(String sOHLoc, String sOHName, String sGlobalVarLoc, HashMap hVarMap)
  {
    m_sOHLoc = sOHLoc;
    m_sOHName = sOHName;
    m_sGlobalVarLoc = sGlobalVarLoc;
    m_hVarMap = hVarMap;
  }

  public String getOHLoc()
  {
    return m_sOHLoc;
  }

  public String getOHName()
  {
    return m_sOHName;
  }

  public String getGlobalVarLoc()
  {
    return m_sGlobalVarLoc;
  }

  public HashMap getVariableMap()
  {
    return m_hVarMap;
  }

  public String toString()
  {
    return "home " + m_sOHLoc + " (" + m_sOHName + "), variables " + m_hVarMap;
  }
}
