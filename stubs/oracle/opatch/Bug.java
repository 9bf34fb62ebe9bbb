/* Stand-in for the patch tool: a bug a patch fixes. */
package oracle.opatch;

/**
 * A bug: its number and description.
 */
public class Bug
{
  private String m_sID;
  private String m_sDesc;

  public Bug(String sID, String sDesc)
  {
    m_sID = sID;
    m_sDesc = sDesc;
  }

  public String getBugID()
  {
    return m_sID;
  }

  public String getDesc()
  {
    return m_sDesc;
  }
}
