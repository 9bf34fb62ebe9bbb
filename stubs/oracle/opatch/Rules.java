/* Stand-in for the patch tool: the rules a patch session follows. */
package oracle.opatch;

/**
 * Rules of the patch session: every read and write is allowed, a bug superset is an error and a
 * conflict asks before going on (default no).
 */
public class Rules
{
  /**
   * Order in which a cluster's nodes are patched.
   */
  public static class RacPatchOrder
  {
    public static final RacPatchOrder LOCAL = new RacPatchOrder("local");
    public static final RacPatchOrder ALL_NODE = new RacPatchOrder("all nodes at once");
    public static final RacPatchOrder ROLLING = new RacPatchOrder("rolling");
    public static final RacPatchOrder MIN_DOWNTIME = new RacPatchOrder("minimal downtime");

    private String m_sName;

    private RacPatchOrder(String sName)
    {
      m_sName = sName;
    }

    public String toString()
    {
      return m_sName;
    }
  }

  public static boolean OUIRead_continue()
  {
    return true;
  }

  public static boolean OUIWrite_continue()
  {
    return true;
  }

  public static boolean SystemWrite_continue()
  {
    return true;
  }

  public static boolean shouldErrorOnBugSuperset()
  {
    return true;
  }

  public static boolean shouldPromptInCaseOfConflict()
  {
    return true;
  }

  /**
   * @return the order the options ask for: local, then all-node, minimal downtime, rolling;
   *         all nodes at once when none is asked for
   */
  public static RacPatchOrder getRacPatchOrder(Rac.RacType oType, boolean bLocal, boolean bRolling,
      boolean bMinDT, boolean bAllNode, boolean bSilent)
  {
    if (bLocal)
      return RacPatchOrder.LOCAL;
    if (bAllNode)
      return RacPatchOrder.ALL_NODE;
    if (bMinDT)
      return RacPatchOrder.MIN_DOWNTIME;
    if (bRolling)
      return RacPatchOrder.ROLLING;
    return RacPatchOrder.ALL_NODE;
  }
}
