/* Stand-in for the patch tool: a patch as the session lists it (its id and location). */
package oracle.opatch;

/**
 * A one-off patch: its id, its directory and whether it is an online patch.
 */
public class OneOffEntry
{
  private String m_sID;
  private String m_sLocation;
  private boolean m_bOnline;

  public OneOffEntry(String sID, String sLocation, boolean bOnline)
  {
    m_sID = sID;
    m_sLocation = sLocation;
    m_bOnline = bOnline;
  }

  public String getID()
  {
    return m_sID;
  }

  public String getLocation()
  {
    return m_sLocation;
  }

  public boolean isOnline()
  {
    return m_bOnline;
  }
}
