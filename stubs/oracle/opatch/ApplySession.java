/*
 * Stand-in for the patch tool: the session that applies one patch to a home. It rolls back the
 * patches that the new one replaces, copies the patch's files into the home and records the
 * patch in the home's inventory.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import oracle.opatch.opatchutil.OPatchUtilHelper;

/**
 * Applies one patch.
 */
public class ApplySession
{
  /**
   * Applies the patch; reached through OPatchACL.processApply.
   *
   * @throws RuntimeException if a file can't be copied
   */
  void process(String sPatchLoc, String sHome, PatchObject oPatch)
  {
    if (oPatch.m_bPromptShutdown
        && !OPatchEnv.proceedWithOperationDefaultYes(new StringBuffer("Is the local system ready for patching?")))
      throw new ExitOPatchException("ApplySession stops on user's request.");
    String[] asFiles = oPatch.getAllIncludedCopyActions();
    OneOffEntry[] aRollback = OPatchUtilHelper.getAutoRollbackOneOffs();
    PatchObject[] aApplied = GenericInventory.getAppliedPatches(sHome);
    for (int i = 0; i < aApplied.length; i++)
    {
      for (int j = 0; j < aRollback.length; j++)
      {
        if (aRollback[j].getID().equals(aApplied[i].getPatchID()) && overlap(asFiles, aApplied[i]))
        {
          OLogger.println("Rolling back patch " + aApplied[i].getPatchID() + "...");
          GenericInventory.removeRecord(sHome, aApplied[i].getPatchID());
        }
      }
    }
    for (int i = 0; i < asFiles.length; i++)
    {
      File oDest = new File(sHome, asFiles[i]);
      try
      {
        oDest.getParentFile().mkdirs();
        Files.copy(new File(new File(sPatchLoc, "files"), asFiles[i]).toPath(), oDest.toPath(),
            StandardCopyOption.REPLACE_EXISTING);
      }
      catch (IOException e)
      {
        throw new RuntimeException("Copy failed: " + asFiles[i] + ": " + e);
      }
      OLogger.log(OLogger.FINE, "Patching file " + oDest);
    }
    GenericInventory.addRecord(sHome, oPatch);
    if (oPatch.m_bPromptStartup)
      OLogger.println("The local system can be started again.");
  }

  private static boolean overlap(String[] asFiles, PatchObject oOther)
  {
    return !java.util.Collections.disjoint(Arrays.asList(asFiles),
        Arrays.asList(oOther.getAllIncludedCopyActions()));
  }
}
