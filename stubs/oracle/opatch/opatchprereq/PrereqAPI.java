/*
 * Stand-in for the patch tool: the conflict checks of patches among themselves and against the
 * patches applied to a home. Two patches conflict when they change a file in common; one whose
 * bugs include all of the other's is its superset.
 */
package oracle.opatch.opatchprereq;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Vector;

import oracle.opatch.Bug;
import oracle.opatch.GenericInventory;
import oracle.opatch.OneOffEntry;
import oracle.opatch.PatchObject;

/**
 * Conflict checks.
 */
public class PrereqAPI
{
  /**
   * Checks the patches among themselves: of two patches with files in common, one that is a bug
   * subset of the other is not needed; otherwise both need a merge. The others can go now.
   */
  public static ConflictMatrixOutput checkConflictAmongPatchesWithDetail(String sHome,
      OneOffEntry[] aEntries)
  {
    Vector vDetails = new Vector();
    PatchObject[] aPatches = load(aEntries, vDetails);
    if (aPatches == null)
      return notExecuted(vDetails);
    int n = aPatches.length;
    ConflictMatrixOutput.ConflictType[][] aTypes = new ConflictMatrixOutput.ConflictType[n][n];
    boolean[] abNotNeeded = new boolean[n], abMerge = new boolean[n];
    for (int i = 0; i < n; i++)
    {
      for (int j = 0; j < n; j++)
      {
        aTypes[i][j] = (i == j) ? ConflictMatrixOutput.ConflictType.NONE : compare(aPatches[i], aPatches[j]);
        // of two patches with the same bugs, the first one stays
        if (aTypes[i][j] == ConflictMatrixOutput.ConflictType.BUG_SUPERSET
            && !(j < i && compare(aPatches[j], aPatches[i]) == ConflictMatrixOutput.ConflictType.BUG_SUPERSET))
          abNotNeeded[j] = true;
        else if (aTypes[i][j] == ConflictMatrixOutput.ConflictType.CONFLICT)
          abMerge[i] = true;
      }
    }
    ArrayList oMerge = new ArrayList(), oNotNeeded = new ArrayList(), oCanGo = new ArrayList();
    for (int i = 0; i < n; i++)
      (abNotNeeded[i] ? oNotNeeded : abMerge[i] ? oMerge : oCanGo).add(aEntries[i]);
    return result(ids(aPatches), ids(aPatches), aTypes, oMerge, oNotNeeded, oCanGo, new ArrayList());
  }

  /**
   * Checks the patches against those applied to the home: an applied patch that a new one is a
   * bug superset of is rolled back; a new patch that an applied one is a superset of is not
   * needed; any other pair with files in common needs a merge. The others can go now.
   */
  public static ConflictMatrixOutput checkConflictAgainstOHWithDetail(String sHome,
      OneOffEntry[] aEntries)
  {
    Vector vDetails = new Vector();
    PatchObject[] aPatches = load(aEntries, vDetails);
    if (aPatches == null)
      return notExecuted(vDetails);
    PatchObject[] aApplied = GenericInventory.getAppliedPatches(sHome);
    ConflictMatrixOutput.ConflictType[][] aTypes =
        new ConflictMatrixOutput.ConflictType[aPatches.length][aApplied.length];
    ArrayList oMerge = new ArrayList(), oNotNeeded = new ArrayList(), oCanGo = new ArrayList(),
        oRollback = new ArrayList();
    HashSet oRollbackIDs = new HashSet();
    for (int i = 0; i < aPatches.length; i++)
    {
      boolean bNotNeeded = false, bMerge = false;
      for (int j = 0; j < aApplied.length; j++)
      {
        aTypes[i][j] = compare(aPatches[i], aApplied[j]);
        if (aTypes[i][j] == ConflictMatrixOutput.ConflictType.BUG_SUPERSET
            && oRollbackIDs.add(aApplied[j].getPatchID()))
          oRollback.add(new OneOffEntry(aApplied[j].getPatchID(), aApplied[j].getPatchLocation(),
              aApplied[j].isOnlinePatch()));
        bNotNeeded |= aTypes[i][j] == ConflictMatrixOutput.ConflictType.BUG_SUBSET;
        bMerge |= aTypes[i][j] == ConflictMatrixOutput.ConflictType.CONFLICT;
      }
      (bNotNeeded ? oNotNeeded : bMerge ? oMerge : oCanGo).add(aEntries[i]);
    }
    return result(ids(aPatches), ids(aApplied), aTypes, oMerge, oNotNeeded, oCanGo, oRollback);
  }

  private static ConflictMatrixOutput.ConflictType compare(PatchObject oRow, PatchObject oColumn)
  {
    if (Collections.disjoint(Arrays.asList(oRow.getAllIncludedCopyActions()),
        Arrays.asList(oColumn.getAllIncludedCopyActions())))
      return ConflictMatrixOutput.ConflictType.NONE;
    if (bugs(oRow).containsAll(bugs(oColumn)))
      return ConflictMatrixOutput.ConflictType.BUG_SUPERSET;
    if (bugs(oColumn).containsAll(bugs(oRow)))
      return ConflictMatrixOutput.ConflictType.BUG_SUBSET;
    return ConflictMatrixOutput.ConflictType.CONFLICT;
  }

  private static HashSet bugs(PatchObject oPatch)
  {
    HashSet oBugs = new HashSet();
    Bug[] aBugs = oPatch.getBugsToFix();
    for (int i = 0; i < aBugs.length; i++)
      oBugs.add(aBugs[i].getBugID());
    return oBugs;
  }

  /**
   * @return the patches, or null when one can't be read (the reasons go into vDetails)
   */
  private static PatchObject[] load(OneOffEntry[] aEntries, Vector vDetails)
  {
    PatchObject[] aPatches = new PatchObject[aEntries.length];
    for (int i = 0; i < aEntries.length; i++)
    {
      try
      {
        aPatches[i] = new PatchObject(aEntries[i].getLocation());
      }
      catch (IOException e)
      {
        vDetails.addElement("Patch " + aEntries[i].getID() + " can't be read: " + e.getMessage());
      }
    }
    return vDetails.isEmpty() ? aPatches : null;
  }

  private static String[] ids(PatchObject[] aPatches)
  {
    String[] asIDs = new String[aPatches.length];
    for (int i = 0; i < aPatches.length; i++)
      asIDs[i] = aPatches[i].getPatchID();
    return asIDs;
  }

  private static ConflictMatrixOutput notExecuted(Vector vDetails)
  {
    OneOffEntry[] aNone = new OneOffEntry[0];
    return new ConflictMatrixOutput(PrereqResult.ExecuteStatus.NOT_EXECUTED, vDetails,
        new String[0], new String[0], new ConflictMatrixOutput.ConflictType[0][0], aNone, aNone,
        aNone, aNone);
  }

  private static ConflictMatrixOutput result(String[] asRows, String[] asColumns,
      ConflictMatrixOutput.ConflictType[][] aTypes, ArrayList oMerge, ArrayList oNotNeeded,
      ArrayList oCanGo, ArrayList oRollback)
  {
    boolean bPassed = oMerge.isEmpty() && oNotNeeded.isEmpty() && oRollback.isEmpty();
    return new ConflictMatrixOutput(bPassed ? PrereqResult.ExecuteStatus.PASSED
        : PrereqResult.ExecuteStatus.FAILED, new Vector(), asRows, asColumns, aTypes,
        array(oMerge), array(oNotNeeded), array(oCanGo), array(oRollback));
  }

  private static OneOffEntry[] array(ArrayList oList)
  {
    return (OneOffEntry[]) oList.toArray(new OneOffEntry[oList.size()]);
  }
}
