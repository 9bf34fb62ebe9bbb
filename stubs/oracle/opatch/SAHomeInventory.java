/* Stand-in for the patch tool: the inventory of a standalone home (one without installer inventory). */
package oracle.opatch;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Inventory of a standalone home; its product list is kept in <home>/inventory/product.xml.
 */
public class SAHomeInventory extends GenericInventory
{
  public SAHomeInventory(String sHome)
  {
    super(sHome);
  }

  /**
   * Writes the products of the home and the patches applied to it into product.xml.
   *
   * @throws RuntimeException if it can't be written
   */
  public void saveProductXML()
  {
    try
    {
      File oFile = new File(getHome(), "inventory/product.xml");
      oFile.getParentFile().mkdirs();
      PrintWriter oOut = new PrintWriter(new FileWriter(oFile));
      oOut.println("<?xml version=\"1.0\"?>");
      oOut.println("<PRODUCTS>");
      ArrayList oProducts = getProducts(getHome());
      for (int i = 0; i < oProducts.size(); i++)
      {
        PatchInventory.NameVersionPair oNV = (PatchInventory.NameVersionPair) oProducts.get(i);
        oOut.println("  <PRODUCT NAME=\"" + oNV.getName() + "\" VER=\"" + oNV.getVersions().get(0) + "\"/>");
      }
      PatchObject[] aPatches = getAppliedPatches(getHome());
      for (int i = 0; i < aPatches.length; i++)
        oOut.println("  <PATCH ID=\"" + aPatches[i].getPatchID() + "\"/>");
      oOut.println("</PRODUCTS>");
      oOut.close();
    }
    catch (IOException e)
    {
      throw new RuntimeException("product.xml can't be written: " + e.getMessage());
    }
  }
}
