/* Stand-in for the patch tool: the product and version pairs that patches name. */
package oracle.opatch;

import java.util.ArrayList;

/**
 * Makes product and version pairs.
 */
public class PatchInventory
{
  /**
   * @return the pair of the product and the one version
   */
  public NameVersionPair getNameVersionPairObject(String sName, String sVersion)
  {
    ArrayList oVersions = new ArrayList();
    oVersions.add(sVersion);
    return new NameVersionPair(sName, oVersions);
  }

  /**
   * A product with its versions; two pairs are equal when name and versions are.
   */
  public static class NameVersionPair
  {
    private String m_sName;
    private ArrayList m_oVersions;

    public NameVersionPair(String sName, ArrayList oVersions)
    {
      m_sName = sName;
      m_oVersions = oVersions;
    }

    public String getName()
    {
      return m_sName;
    }

    public ArrayList getVersions()
    {
      return m_oVersions;
    }

    public boolean equals(Object o)
    {
      return (o instanceof NameVersionPair) && m_sName.equals(((NameVersionPair) o).m_sName)
          && m_oVersions.equals(((NameVersionPair) o).m_oVersions);
    }

    public int hashCode()
    {
      return m_sName.hashCode() + 31 * m_oVersions.hashCode();
    }

    public String toString()
    {
      return m_sName + " " + m_oVersions;
    }
  }
}
