/*
 * Stand-in for the patch tool: the base of its utility sessions, and the start of one:
 *   java oracle.opatch.opatchutil.NSession napply <home> -phBaseDir <dir> [-silent] [-local]
 *        [-standalone] [-runSql] [-connectString SID[:node],...] [-customScript <file>]
 */
package oracle.opatch.opatchutil;

import oracle.opatch.OPatchEnv;
import oracle.opatch.OUIOracleHomeInfo;

/**
 * Base of the utility sessions that apply several patches at once.
 */
public class NSession
{
  protected NSession()
  {
  }

  /**
   * Checks that every node of -connectString is this node or a node of the home.
   *
   * @throws RuntimeException naming a node that isn't
   */
  protected static void validateConnectStringNodes(String sHome)
  {
    String[] asNodes = OPatchEnv.getDBNodes();
    if (asNodes == null)
      return;
    java.util.List oHomeNodes = java.util.Arrays.asList(new OUIOracleHomeInfo(sHome).getNodes());
    for (int i = 0; i < asNodes.length; i++)
    {
      if (asNodes[i].length() > 0 && !asNodes[i].equals(OPatchEnv.getLocalNode())
          && !oHomeNodes.contains(asNodes[i]))
        throw new RuntimeException("Node " + asNodes[i] + " of -connectString is not a node of "
            + sHome);
    }
  }

  /**
   * Runs the session named by the first argument (napply) on the home of the second.
   */
  public static void main(String[] args)
  {
    if (args.length < 2 || !args[0].equalsIgnoreCase("napply"))
    {
      System.out.println("Usage: NSession napply <home> -phBaseDir <dir> [-silent] [-local]"
          + " [-standalone] [-runSql] [-connectString SID[:node],...] [-customScript <file>]");
      System.exit(1);
    }
    try
    {
      OPatchEnv.init(args, 2);
      NApply.process(new java.io.File(args[1]).getAbsolutePath());
      System.out.println(args[0] + " succeeded.");
    }
    catch (RuntimeException | Error e)
    {
      System.out.println(e.getMessage() != null ? e.getMessage() : e.toString());
      System.out.println(args[0] + " failed.");
      oracle.opatch.UtilSession.release(new java.io.File(args[1]).getAbsolutePath());
      System.exit(2);
    }
  }
}
