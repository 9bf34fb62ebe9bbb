/*
 * Stand-in for the patch tool: patching the other nodes of a cluster. Reaching other machines is
 * out of this stand-in's scope: it refuses.
 */
package oracle.opatch;

import java.util.Arrays;

/**
 * Patches a cluster's other nodes.
 */
public class RacProcessor
{
  /**
   * The nodes chosen to be patched first, for a minimal downtime; empty when none were chosen.
   */
  public static class MinDowntimeNodeSelection
  {
    private String[] m_asNodes;

    public MinDowntimeNodeSelection(String[] asNodes)
    {
      m_asNodes = asNodes;
    }

    public String[] getNodes()
    {
      return m_asNodes;
    }
  }

  /**
   * @throws RuntimeException always: the remote nodes can't be reached from here
   */
  public static void patchRemoteNodes(String sHome, String[] asRemoteNodes,
      Rules.RacPatchOrder oOrder, String sFP, String sDP, String sFR, String sDR, String sMP,
      String sRC, boolean bShutdown, String sSessionName, MinDowntimeNodeSelection oSelects,
      boolean bApply, boolean bRollback, boolean bAutoRollback, String sPatchStorageRac,
      String sShutdownMsg, PatchObject[] aApply, PatchObject[] aAutoRollback, String sLocalNode,
      boolean bPropagate, boolean bRemoteRun)
  {
    throw new RuntimeException(sSessionName + ": the remote nodes " + Arrays.asList(asRemoteNodes)
        + " can't be patched from this machine; use the lists in " + sPatchStorageRac + ".");
  }
}
