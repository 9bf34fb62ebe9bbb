/*
 * Stand-in for the patch tool: a patch read from its directory. The directory holds
 * patch.properties (id, bugs as "number:description" separated by ',', products as
 * "name:version" separated by ',', online=true|false) and the patch's files under files/, which
 * it copies into the home; a sql/ directory holds its SQL scripts (apply.sql, rollback.sql).
 * An applied patch is recorded in the home as the same properties with its files listed.
 */
package oracle.opatch;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Properties;

/**
 * A patch: its id, bugs, products, files and location.
 */
public class PatchObject
{
  private String m_sLocation;
  private Properties m_oProps;
  private String[] m_asFiles;
  /** Whether applying the patch on its own runs make, prompts and backs up (ApplySession reads). */
  boolean m_bMake = true, m_bPromptShutdown = true, m_bPromptStartup = true, m_bRestoreFiles = true;

  /**
   * Reads the patch in the directory.
   *
   * @throws IOException if it has no readable patch.properties
   */
  public PatchObject(String sLocation) throws IOException
  {
    this(sLocation, load(new File(sLocation, "patch.properties")));
  }

  /**
   * @param sLocation the patch directory
   * @param oProps the patch's properties; "files" lists its files when it has no files/ directory
   */
  public PatchObject(String sLocation, Properties oProps)
  {
    m_sLocation = sLocation;
    m_oProps = oProps;
    if (oProps.getProperty("files") != null)
      m_asFiles = split(oProps.getProperty("files"));
    else
    {
      ArrayList oFiles = new ArrayList();
      listFiles(new File(sLocation, "files"), "", oFiles);
      m_asFiles = (String[]) oFiles.toArray(new String[oFiles.size()]);
    }
  }

  static Properties load(File oFile) throws IOException
  {
    Properties oProps = new Properties();
    InputStream oIn = new FileInputStream(oFile);
    try
    {
      oProps.load(oIn);
    }
    finally
    {
      oIn.close();
    }
    return oProps;
  }

  private static void listFiles(File oDir, String sPrefix, ArrayList oFiles)
  {
    String[] asNames = oDir.list();
    if (asNames == null)
      return;
    Arrays.sort(asNames);
    for (int i = 0; i < asNames.length; i++)
    {
      if (new File(oDir, asNames[i]).isDirectory())
        listFiles(new File(oDir, asNames[i]), sPrefix + asNames[i] + "/", oFiles);
      else
        oFiles.add(sPrefix + asNames[i]);
    }
  }

  static String[] split(String sList)
  {
    if (sList == null || sList.trim().length() == 0)
      return new String[0];
    String[] as = sList.split(",");
    for (int i = 0; i < as.length; i++)
      as[i] = as[i].trim();
    return as;
  }

  /**
   * @return the properties to record for the applied patch in the home
   */
  Properties getRecord()
  {
    Properties oRecord = new Properties();
    oRecord.putAll(m_oProps);
    oRecord.setProperty("files", String.join(",", m_asFiles));
    return oRecord;
  }

  public String getPatchID()
  {
    return m_oProps.getProperty("id");
  }

  /**
   * @return the id its storage directory in the home is named by
   */
  public String getCookedPatchID()
  {
    return getPatchID();
  }

  public String getPatchLocation()
  {
    return m_sLocation;
  }

  /**
   * @return the products with their versions (PatchInventory.NameVersionPair)
   */
  public ArrayList getProductsList()
  {
    ArrayList oList = new ArrayList();
    String[] asProducts = split(m_oProps.getProperty("products"));
    for (int i = 0; i < asProducts.length; i++)
    {
      String[] asNV = asProducts[i].split(":");
      PatchInventory.NameVersionPair oPair = null;
      for (int j = 0; j < oList.size(); j++)
      {
        if (((PatchInventory.NameVersionPair) oList.get(j)).getName().equals(asNV[0]))
          oPair = (PatchInventory.NameVersionPair) oList.get(j);
      }
      if (oPair == null)
      {
        oPair = new PatchInventory.NameVersionPair(asNV[0], new ArrayList());
        oList.add(oPair);
      }
      oPair.getVersions().add(asNV.length > 1 ? asNV[1] : "");
    }
    return oList;
  }

  public Bug[] getBugsToFix()
  {
    String[] asBugs = split(m_oProps.getProperty("bugs"));
    Bug[] aBugs = new Bug[asBugs.length];
    for (int i = 0; i < asBugs.length; i++)
    {
      int iColon = asBugs[i].indexOf(':');
      aBugs[i] = (iColon < 0) ? new Bug(asBugs[i], "")
          : new Bug(asBugs[i].substring(0, iColon), asBugs[i].substring(iColon + 1).trim());
    }
    return aBugs;
  }

  /**
   * @return the files the patch copies into the home, relative to it
   */
  public String[] getAllIncludedCopyActions()
  {
    return m_asFiles;
  }

  public boolean isSqlRelatedActions()
  {
    return new File(m_sLocation, "sql").isDirectory();
  }

  public boolean isOnlinePatch()
  {
    return Boolean.valueOf(m_oProps.getProperty("online")).booleanValue();
  }

  public void disableMakeAction()
  {
    m_bMake = false;
  }

  public void disablePromptForShutdown()
  {
    m_bPromptShutdown = false;
  }

  public void disablePromptForStartup()
  {
    m_bPromptStartup = false;
  }

  public void disableRestoreFileCreation()
  {
    m_bRestoreFiles = false;
  }
}
