/*
 * Stand-in for the patch tool: the inventory of a home as a patch session holds it, locked while
 * the session runs. The patches applied to a home are recorded in
 * <home>/inventory/oneoffs/<id>.properties; its products are the COMP entries of
 * <home>/inventory/ContentsXML/comps.xml.
 */
package oracle.opatch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A home's inventory, locked by the session that holds it.
 */
public class GenericInventory
{
  private String m_sHome;

  protected GenericInventory(String sHome)
  {
    m_sHome = sHome;
  }

  public String getHome()
  {
    return m_sHome;
  }

  /**
   * Unlocks the home.
   */
  public void release(String sHome)
  {
    UtilSession.release(sHome);
  }

  private static File oneOffDir(String sHome)
  {
    return new File(sHome, "inventory/oneoffs");
  }

  /**
   * @return the patches applied to the home, by id
   */
  public static PatchObject[] getAppliedPatches(String sHome)
  {
    String[] asNames = oneOffDir(sHome).list();
    if (asNames == null)
      return new PatchObject[0];
    Arrays.sort(asNames);
    ArrayList oPatches = new ArrayList();
    for (int i = 0; i < asNames.length; i++)
    {
      if (!asNames[i].endsWith(".properties"))
        continue;
      String sID = asNames[i].substring(0, asNames[i].length() - ".properties".length());
      try
      {
        oPatches.add(new PatchObject(OPatchEnv.getPatchBackupDirectoryPath(sHome, sID),
            PatchObject.load(new File(oneOffDir(sHome), asNames[i]))));
      }
      catch (IOException e)
      {
        throw new RuntimeException("Unreadable inventory entry " + asNames[i] + ": " + e.getMessage());
      }
    }
    return (PatchObject[]) oPatches.toArray(new PatchObject[oPatches.size()]);
  }

  /**
   * Records the patch as applied.
   */
  static void addRecord(String sHome, PatchObject oPatch)
  {
    oneOffDir(sHome).mkdirs();
    try
    {
      OutputStream oOut = new FileOutputStream(new File(oneOffDir(sHome),
          oPatch.getPatchID() + ".properties"));
      oPatch.getRecord().store(oOut, "applied patch");
      oOut.close();
    }
    catch (IOException e)
    {
      throw new RuntimeException("The inventory can't be written: " + e.getMessage());
    }
  }

  /**
   * Removes the record of a patch.
   */
  static void removeRecord(String sHome, String sID)
  {
    new File(oneOffDir(sHome), sID + ".properties").delete();
  }

  /**
   * @return the products installed in the home (PatchInventory.NameVersionPair), from comps.xml
   */
  public static ArrayList getProducts(String sHome)
  {
    final ArrayList oProducts = new ArrayList();
    File oComps = new File(sHome, "inventory/ContentsXML/comps.xml");
    if (!oComps.isFile())
      return oProducts;
    try
    {
      SAXParserFactory.newInstance().newSAXParser().parse(oComps, new DefaultHandler()
      {
        public void startElement(String sUri, String sLocal, String sQName, Attributes oAttrs)
        {
          if (sQName.equals("COMP"))
            oProducts.add(new PatchInventory().getNameVersionPairObject(oAttrs.getValue("NAME"),
                oAttrs.getValue("VER")));
        }
      });
    }
    catch (Exception e)
    {
      throw new RuntimeException("Unreadable " + oComps + ": " + e.getMessage());
    }
    return oProducts;
  }
}
