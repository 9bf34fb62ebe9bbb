/* Stand-in for the patch tool: the cluster type of a home (its local and remote nodes). */
package oracle.opatch;

import java.util.ArrayList;

/**
 * Cluster type of a home.
 */
public class Rac
{
  /**
   * The nodes of a home: this one and the others.
   */
  public static class RacType
  {
    private String m_sLocalNode;
    private String[] m_asRemoteNodes;

    RacType(String sLocalNode, String[] asRemoteNodes)
    {
      m_sLocalNode = sLocalNode;
      m_asRemoteNodes = asRemoteNodes;
    }

    public String getLocalNode()
    {
      return m_sLocalNode;
    }

    public String[] getRemoteNodes()
    {
      return m_asRemoteNodes;
    }

    public String getDetail()
    {
      return (m_asRemoteNodes.length == 0) ? "single node" : "cluster of " + (m_asRemoteNodes.length + 1) + " nodes";
    }
  }

  /**
   * @param oHomeInfo the home, or null when the inventory isn't read
   * @param bCheckNodes whether the nodes are read from the home
   * @return the home's nodes: this one, and the others of its cluster
   */
  public static RacType getInstance(OUIOracleHomeInfo oHomeInfo, boolean bCheckNodes)
  {
    String sLocal = OPatchEnv.getLocalNode();
    ArrayList oRemote = new ArrayList();
    String[] asNodes = (oHomeInfo == null || !bCheckNodes) ? new String[0] : oHomeInfo.getNodes();
    for (int i = 0; i < asNodes.length; i++)
    {
      if (!asNodes[i].trim().equals(sLocal))
        oRemote.add(asNodes[i].trim());
    }
    return new RacType(sLocal, (String[]) oRemote.toArray(new String[oRemote.size()]));
  }

  public static RacType getInstance(OUIOracleHomeInfo oHomeInfo)
  {
    return getInstance(oHomeInfo, true);
  }

  /**
   * @return whether files go to other nodes
   */
  public static boolean shouldPropagate(RacType oType)
  {
    return oType.getRemoteNodes().length > 0;
  }

  /**
   * @return whether commands run on other nodes
   */
  public static boolean shouldRemoteRun(RacType oType)
  {
    return oType.getRemoteNodes().length > 0;
  }
}
