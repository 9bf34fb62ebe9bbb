/*
 * Stand-in for the patch tool: helpers of the patch sessions (online patches, ordering, product
 * checks, prerequisites, session and SQL property files under the home's patch storage).
 */
package oracle.opatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

import oracle.opatch.opatchprereq.PrereqSet;

/**
 * Helpers of the patch sessions.
 */
public class OPatchSessionHelper
{
  public static boolean hasHotPatch(PrereqSet oSet)
  {
    return getHotPatchIDs(oSet).length() > 0;
  }

  public static boolean hasNonHotPatch(PrereqSet oSet)
  {
    return getNonHotPatchIDs(oSet).length() > 0;
  }

  public static String getHotPatchIDs(PrereqSet oSet)
  {
    return ids(oSet, Boolean.TRUE);
  }

  public static String getNonHotPatchIDs(PrereqSet oSet)
  {
    return ids(oSet, Boolean.FALSE);
  }

  public static String getPatchIDs(PrereqSet oSet)
  {
    return ids(oSet, null);
  }

  private static String ids(PrereqSet oSet, Boolean oOnline)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < oSet.size(); i++)
    {
      OneOffEntry oEntry = oSet.getElement(i);
      if (oOnline == null || oEntry.isOnline() == oOnline.booleanValue())
        sb.append(sb.length() == 0 ? "" : " ").append(oEntry.getID());
    }
    return sb.toString();
  }

  /**
   * @return the patches by id, ascending to apply, descending to roll back
   */
  public static PatchObject[] sortOnOverlay(PatchObject[] aPatches, final boolean bApply)
  {
    PatchObject[] aSorted = (PatchObject[]) aPatches.clone();
    Arrays.sort(aSorted, new Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        int i = ((PatchObject) o1).getPatchID().compareTo(((PatchObject) o2).getPatchID());
        return bApply ? i : -i;
      }
    });
    return aSorted;
  }

  /**
   * @throws RuntimeException unless the home has a product and version the patch names
   */
  public static void performPatchApplicableProductPrereq(String sHome, PatchObject oPatch)
  {
    ArrayList oPatchProducts = oPatch.getProductsList();
    if (oPatchProducts.isEmpty())
      return;
    ArrayList oHome = GenericInventory.getProducts(sHome);
    PatchInventory oInv = new PatchInventory();
    for (int i = 0; i < oPatchProducts.size(); i++)
    {
      PatchInventory.NameVersionPair oNV = (PatchInventory.NameVersionPair) oPatchProducts.get(i);
      for (int j = 0; j < oNV.getVersions().size(); j++)
      {
        if (oHome.contains(oInv.getNameVersionPairObject(oNV.getName(), (String) oNV.getVersions().get(j))))
          return;
      }
    }
    throw new RuntimeException("The home has none of the products the patch is for: " + oPatchProducts + ".\n");
  }

  /**
   * Checks that every patch location and the home are there.
   *
   * @throws PrereqFailedException if one isn't
   */
  public static void runApplyPrereqs(String sHome, OneOffEntry[] aOneOffs,
      PatchObject[] aPatches, String[] asPatchLocs, OneOffEntry[] aRollbackOneOffs,
      PatchObject[] aRollbackPatches)
  {
    if (!new File(sHome).isDirectory())
      throw new PrereqFailedException("No home at " + sHome);
    for (int i = 0; i < asPatchLocs.length; i++)
    {
      if (!new File(asPatchLocs[i], "files").isDirectory())
        throw new PrereqFailedException("Patch " + aPatches[i].getPatchID() + " has no files at "
            + asPatchLocs[i]);
    }
  }

  /**
   * @throws PrereqFailedException unless the merged patch's products are in the standalone home
   */
  public static void performProductPrereq(String sHome, MergedPatchObject oMPo)
  {
    ArrayList oHome = GenericInventory.getProducts(sHome);
    ArrayList oCommon = new ArrayList(oMPo.getProductsList());
    oCommon.retainAll(oHome);
    if (oCommon.isEmpty())
      throw new PrereqFailedException("The home has none of the products " + oMPo.getProductsList());
  }

  /**
   * Writes the session's patches into session.properties of its storage.
   */
  public static void createSessionProperties(String sHome, String sSessionName,
      String sCookedID, String[] asPatchIDs, String[] asTriggeredIDs)
  {
    Properties oProps = new Properties();
    oProps.setProperty("session", sSessionName);
    oProps.setProperty("applied", String.join(",", asPatchIDs));
    oProps.setProperty("rolledback", String.join(",", asTriggeredIDs));
    store(oProps, new File(OPatchEnv.getPatchStorageDirectoryPath(sHome, sCookedID),
        "session.properties"));
  }

  /**
   * Puts back inventory/product.xml from the session's restore directory, if it holds one.
   */
  public static void restoreProductXML(String sHome, String sCookedID)
  {
    File oSaved = new File(OPatchEnv.getPatchStorageDirectoryPath(sHome, sCookedID),
        "restore/inventory/product.xml");
    try
    {
      if (oSaved.isFile())
        java.nio.file.Files.copy(oSaved.toPath(), new File(sHome, "inventory/product.xml").toPath(),
            java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
    catch (IOException e)
    {
      throw new RuntimeException("product.xml can't be restored: " + e.getMessage());
    }
  }

  /**
   * @throws RuntimeException always: there is no database to run the script on
   */
  public static void runSqlScript(String sPath)
  {
    throw new RuntimeException("No database to run " + sPath + " on.");
  }

  public static void setSqlPropertyToFile(Properties oProps, String sHome, String sCookedID)
  {
    store(oProps, sqlFile(sHome, sCookedID));
  }

  /**
   * Drops the SIDs from the SQL property file of a patch.
   */
  public static void removeSidFromSqlPropertyFile(String sHome, String sCookedID)
  {
    Properties oProps = load(sqlFile(sHome, sCookedID));
    oProps.remove("SID");
    store(oProps, sqlFile(sHome, sCookedID));
  }

  private static File sqlFile(String sHome, String sCookedID)
  {
    return new File(OPatchEnv.getPatchStorageDirectoryPath(sHome, sCookedID), "sql.properties");
  }

  private static File onlineFile(String sHome)
  {
    return new File(new File(sHome, ".patch_storage"), "online.properties");
  }

  /**
   * @return the online patches of the home: node=patch ids
   */
  public static Properties getOnlinePropertyFromFile(String sHome)
  {
    return load(onlineFile(sHome));
  }

  /**
   * Removes the rolled-back patches from the node's online patches.
   */
  public static void removeOnlineRollbackSids(Properties oProps, PatchObject[] aRollback,
      String sNode, String sHome)
  {
    ArrayList oIDs = new ArrayList(Arrays.asList(PatchObject.split(oProps.getProperty(sNode))));
    for (int i = 0; i < aRollback.length; i++)
      oIDs.remove(aRollback[i].getPatchID());
    oProps.setProperty(sNode, String.join(",", oIDs));
    store(oProps, onlineFile(sHome));
  }

  /**
   * Adds an online patch to the node's online patches.
   */
  public static void setOnlinePropertyToFile(String sHome, String sNode, String sPatchID)
  {
    Properties oProps = load(onlineFile(sHome));
    ArrayList oIDs = new ArrayList(Arrays.asList(PatchObject.split(oProps.getProperty(sNode))));
    if (!oIDs.contains(sPatchID))
      oIDs.add(sPatchID);
    oProps.setProperty(sNode, String.join(",", oIDs));
    store(oProps, onlineFile(sHome));
  }

  private static Properties load(File oFile)
  {
    Properties oProps = new Properties();
    if (!oFile.isFile())
      return oProps;
    try
    {
      InputStream oIn = new FileInputStream(oFile);
      oProps.load(oIn);
      oIn.close();
    }
    catch (IOException e)
    {
      throw new RuntimeException(oFile + " can't be read: " + e.getMessage());
    }
    return oProps;
  }

  private static void store(Properties oProps, File oFile)
  {
    try
    {
      oFile.getParentFile().mkdirs();
      OutputStream oOut = new FileOutputStream(oFile);
      oProps.store(oOut, null);
      oOut.close();
    }
    catch (IOException e)
    {
      throw new RuntimeException(oFile + " can't be written: " + e.getMessage());
    }
  }
}
