/*
 * Stand-in for the patch tool: what the installer's inventory says of a home. A home's cluster
 * nodes are listed one a line in <home>/inventory/nodes.txt; a home without it is on this node
 * only.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * A home and its cluster nodes.
 */
public class OUIOracleHomeInfo
{
  private String m_sHome;

  public OUIOracleHomeInfo(String sHome)
  {
    m_sHome = sHome;
  }

  /**
   * @return the cluster nodes of the home, none for a single-node home
   */
  public String[] getNodes()
  {
    File oNodes = new File(m_sHome, "inventory/nodes.txt");
    if (!oNodes.isFile())
      return new String[0];
    try
    {
      List oLines = Files.readAllLines(oNodes.toPath());
      oLines.removeIf(s -> ((String) s).trim().length() == 0);
      return (String[]) oLines.toArray(new String[oLines.size()]);
    }
    catch (IOException e)
    {
      throw new RuntimeException("Unreadable " + oNodes + ": " + e.getMessage());
    }
  }
}
