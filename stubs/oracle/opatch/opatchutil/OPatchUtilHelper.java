/*
 * Stand-in for the patch tool: helpers of the utility sessions (the patches to apply, the patches
 * rolled back on the way, the session's storage and its RAC lists).
 */
package oracle.opatch.opatchutil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import oracle.opatch.GenericInventory;
import oracle.opatch.OLogger;
import oracle.opatch.OPatchEnv;
import oracle.opatch.OneOffEntry;
import oracle.opatch.PatchObject;
import oracle.opatch.RacFileCreator;

/**
 * Helpers of the utility sessions.
 */
public class OPatchUtilHelper
{
  private static OneOffEntry[] s_aAutoRollback = new OneOffEntry[0];

  /**
   * @return the patches in the directories under -phBaseDir (each with a patch.properties), by
   *         directory name
   * @throws Exception if -phBaseDir is not a directory or a patch can't be read
   */
  public static OneOffEntry[] getPatchesToApply(String sHome, String sSessionName)
      throws Exception
  {
    String sBase = OPatchEnv.getPhBaseDir();
    String[] asNames = (sBase == null) ? null : new File(sBase).list();
    if (asNames == null)
      throw new IOException(sSessionName + ": -phBaseDir " + sBase + " is not a directory of patches");
    Arrays.sort(asNames);
    ArrayList oEntries = new ArrayList();
    for (int i = 0; i < asNames.length; i++)
    {
      File oDir = new File(sBase, asNames[i]);
      if (!new File(oDir, "patch.properties").isFile())
        continue;
      PatchObject oPatch = new PatchObject(oDir.getPath());
      oEntries.add(new OneOffEntry(oPatch.getPatchID(), oDir.getPath(), oPatch.isOnlinePatch()));
    }
    return (OneOffEntry[]) oEntries.toArray(new OneOffEntry[oEntries.size()]);
  }

  /**
   * @return the patches of the entries
   * @throws Exception if one can't be read
   */
  public static PatchObject[] getPatchesToApply(String sHome, OneOffEntry[] aEntries,
      String sSessionName) throws Exception
  {
    PatchObject[] aPatches = new PatchObject[aEntries.length];
    for (int i = 0; i < aEntries.length; i++)
      aPatches[i] = new PatchObject(aEntries[i].getLocation());
    return aPatches;
  }

  public static String[] getPatchLocs(PatchObject[] aPatches)
  {
    String[] asLocs = new String[aPatches.length];
    for (int i = 0; i < aPatches.length; i++)
      asLocs[i] = aPatches[i].getPatchLocation();
    return asLocs;
  }

  /**
   * @throws RuntimeException with the reasons a check could not run
   */
  public static void processPrereqNotExecuted(Vector vDetails)
  {
    throw new RuntimeException("The conflict check could not run: " + vDetails);
  }

  public static void setAutoRollbackOneOffs(OneOffEntry[] aEntries)
  {
    s_aAutoRollback = aEntries;
  }

  public static OneOffEntry[] getAutoRollbackOneOffs()
  {
    return s_aAutoRollback;
  }

  public static boolean isAutoRollbackNeeded()
  {
    return s_aAutoRollback.length > 0;
  }

  /**
   * @return the applied patches of the home that are to be rolled back
   */
  public static PatchObject[] getAutoRollbackPatchObjects(String sHome)
  {
    PatchObject[] aApplied = GenericInventory.getAppliedPatches(sHome);
    ArrayList oList = new ArrayList();
    for (int i = 0; i < aApplied.length; i++)
    {
      for (int j = 0; j < s_aAutoRollback.length; j++)
      {
        if (s_aAutoRollback[j].getID().equals(aApplied[i].getPatchID()))
          oList.add(aApplied[i]);
      }
    }
    return (PatchObject[]) oList.toArray(new PatchObject[oList.size()]);
  }

  /**
   * @throws RuntimeException when -runSql is given without -connectString for patches with SQL
   */
  public static void validateRunSqlOption(String sHome, PatchObject[] aPatches, String sWhat)
  {
    if (!OPatchEnv.isRunSql() || OPatchEnv.getDBSIDs() != null)
      return;
    for (int i = 0; i < aPatches.length; i++)
    {
      if (aPatches[i].isSqlRelatedActions())
        throw new RuntimeException("-runSql needs -connectString for the SQL of patch "
            + aPatches[i].getPatchID());
    }
  }

  public static String getUtilSessionPatchStorageLocation(String sHome, String sCookedID)
  {
    return OPatchEnv.getPatchStorageDirectoryPath(sHome, sCookedID);
  }

  public static void createUtilSessionPatchStorageLocation(String sHome, String sCookedID)
  {
    File oDir = new File(getUtilSessionPatchStorageLocation(sHome, sCookedID));
    if (!oDir.isDirectory() && !oDir.mkdirs())
      throw new RuntimeException("The patch storage " + oDir + " can't be made.");
  }

  /**
   * Adds the patch to the session's patch list (patchlist.txt of its storage).
   */
  public static void createAndUpdatePatchList(String sHome, String sCookedID,
      PatchObject oPatch, String sSessionName) throws IOException
  {
    PrintWriter oOut = new PrintWriter(new FileWriter(new File(
        getUtilSessionPatchStorageLocation(sHome, sCookedID), "patchlist.txt"), true));
    oOut.println(oPatch.getPatchID());
    oOut.close();
  }

  public static void warnRestoreMessage(String sSessionName, String sStorage, boolean bRestored)
  {
    if (bRestored)
      OLogger.warn(sSessionName + ": the home was restored from " + sStorage + ".");
    else
      OLogger.warn(sSessionName + ": the home could not be restored; its backup is in " + sStorage + ".");
  }

  /**
   * Writes the list of files the patches change (fp) into the session's RAC directory.
   */
  public static void generateRacFiles(String sHome, PatchObject[] aPatches, String sCookedID,
      String sSessionName) throws IOException
  {
    String sDir = OPatchEnv.getPatchStorageRacDirectoryPath(sHome, sCookedID);
    RacFileCreator.checkPsRac(sDir);
    PrintWriter oOut = new PrintWriter(new FileWriter(RacFileCreator.getFPFinalName(sDir)));
    for (int i = 0; aPatches != null && i < aPatches.length; i++)
    {
      String[] asFiles = aPatches[i].getAllIncludedCopyActions();
      for (int j = 0; j < asFiles.length; j++)
        oOut.println(asFiles[j]);
    }
    oOut.close();
  }
}
