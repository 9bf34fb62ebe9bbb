/*
 * Stand-in for the patch tool: the patches of one session seen as one merged patch, with one
 * backup of the files they change (<home>/.patch_storage/<cooked id>/restore/) to restore the
 * home from.
 */
package oracle.opatch;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The merged patch of a session.
 */
public class MergedPatchObject
{
  private String m_sCookedID;
  private ArrayList m_oBackedUp = new ArrayList();
  private ArrayList m_oPatches = new ArrayList();
  private ArrayList m_oProducts = new ArrayList();

  /**
   * @param sSessionName name of the session; with the time it makes the cooked id
   */
  public MergedPatchObject(String sSessionName)
  {
    m_sCookedID = sSessionName + "_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS").format(new Date());
  }

  public String getCookedPatchID()
  {
    return m_sCookedID;
  }

  /**
   * Adds a patch; with bBackup its files are backed up by backupForRestore.
   */
  public void merge(String sHome, PatchObject oPatch, boolean bBackup)
  {
    m_oPatches.add(oPatch);
    if (bBackup)
      m_oBackedUp.add(oPatch);
  }

  void setProductsList(ArrayList oProducts)
  {
    m_oProducts = oProducts;
  }

  /**
   * @return the products and versions common to the patches (standalone homes)
   */
  public ArrayList getProductsList()
  {
    return m_oProducts;
  }

  /**
   * Asks whether the home's services are shut down.
   *
   * @return no node selection: the nodes go in the order of the rules
   * @throws ExitOPatchException if the user says no
   */
  public RacProcessor.MinDowntimeNodeSelection promptForShutdown(String sHome,
      GenericInventory oInventory)
  {
    if (!OPatchEnv.proceedWithOperationDefaultYes(new StringBuffer(getShutdownMsg())
        .append("\nIs the local system ready for patching?")))
      throw new ExitOPatchException("The local system is not ready for patching.");
    return new RacProcessor.MinDowntimeNodeSelection(new String[0]);
  }

  public void promptForStartup(String sHome, GenericInventory oInventory)
  {
    OLogger.println("The local system is patched: the services of " + sHome
        + " can be started again.");
  }

  public String getShutdownMsg()
  {
    return "Please shut down the services that run from the home before patching it.";
  }

  /**
   * @return whether the home must be shut down: unless every patch is online
   */
  public boolean isShutdown()
  {
    for (int i = 0; i < m_oPatches.size(); i++)
    {
      if (!((PatchObject) m_oPatches.get(i)).isOnlinePatch())
        return true;
    }
    return false;
  }

  public boolean isRolling()
  {
    return false;
  }

  public boolean forceAllNodeMode()
  {
    return false;
  }

  private File restoreDir(String sHome)
  {
    return new File(OPatchEnv.getPatchStorageDirectoryPath(sHome, m_sCookedID), "restore");
  }

  /**
   * Copies the files the backed-up patches change, and the home's patch records, into the
   * restore directory; files that don't exist yet are listed in new_files.txt.
   */
  public void backupForRestore(String sHome, GenericInventory oInventory)
  {
    LinkedHashSet oFiles = new LinkedHashSet();
    for (int i = 0; i < m_oBackedUp.size(); i++)
    {
      PatchObject oPatch = (PatchObject) m_oBackedUp.get(i);
      oFiles.addAll(java.util.Arrays.asList(oPatch.getAllIncludedCopyActions()));
      oFiles.add("inventory/oneoffs/" + oPatch.getPatchID() + ".properties");
    }
    String[] asRecords = new File(sHome, "inventory/oneoffs").list();
    for (int i = 0; asRecords != null && i < asRecords.length; i++)
      oFiles.add("inventory/oneoffs/" + asRecords[i]);
    ArrayList oNew = new ArrayList();
    try
    {
      for (Object oFile : oFiles)
      {
        File oSrc = new File(sHome, (String) oFile);
        if (!oSrc.isFile())
        {
          oNew.add(oFile);
          continue;
        }
        File oDest = new File(restoreDir(sHome), (String) oFile);
        oDest.getParentFile().mkdirs();
        Files.copy(oSrc.toPath(), oDest.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      restoreDir(sHome).mkdirs();
      Files.write(new File(restoreDir(sHome), "new_files.txt").toPath(), oNew);
    }
    catch (IOException e)
    {
      throw new RuntimeException("The home can't be backed up: " + e);
    }
  }

  /**
   * Puts the backed-up files back and removes the files that didn't exist before.
   *
   * @return whether the home was restored
   */
  public boolean restoreOH(String sHome)
  {
    File oRestore = restoreDir(sHome);
    try
    {
      List oNew = Files.readAllLines(new File(oRestore, "new_files.txt").toPath());
      for (int i = 0; i < oNew.size(); i++)
        new File(sHome, (String) oNew.get(i)).delete();
      copyBack(oRestore, "", sHome);
      return true;
    }
    catch (IOException e)
    {
      OLogger.println("Restoring " + sHome + " failed: " + e);
      return false;
    }
  }

  private static void copyBack(File oDir, String sPrefix, String sHome) throws IOException
  {
    String[] asNames = oDir.list();
    for (int i = 0; i < asNames.length; i++)
    {
      File oFile = new File(oDir, asNames[i]);
      if (oFile.isDirectory())
        copyBack(oFile, sPrefix + asNames[i] + "/", sHome);
      else if (!(sPrefix.length() == 0 && asNames[i].equals("new_files.txt")))
        Files.copy(oFile.toPath(), new File(sHome, sPrefix + asNames[i]).toPath(),
            StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /**
   * Runs the make actions of the patches; the patches of this stand-in have none.
   */
  public void invokeConsolidatedMake(String sHome, PatchObject[] aPatches)
  {
    OLogger.log(OLogger.FINE, "No make actions for " + aPatches.length + " patch(es).");
  }
}
