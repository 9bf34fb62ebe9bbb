/*
 * Wraps a patch grid data source as an AWT Transferable offering exactly one flavor, whose
 * representation class is the data source class loaded by name during static initialization.
 * getTransferData hands back the wrapped data source itself for that flavor and throws
 * UnsupportedFlavorException for any other.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import oracle.sysman.ois.oisu.oisuh.OisuhSetPatchesGridDataSource;

public class OisurPatchSetGridTransfer
  implements Transferable
{
  /**
   * The class is loaded through loadClass only while dataSourceClass is still null, and the result
   * is cached in that field.
   */
  public static DataFlavor dataSourceFlavor = new DataFlavor(OisurPatchSetGridTransfer.dataSourceClass == null ? (OisurPatchSetGridTransfer.dataSourceClass = loadClass("oracle.sysman.ois.oisu.oisuh.OisuhSetPatchesGridDataSource")) : OisurPatchSetGridTransfer.dataSourceClass, "Grid DataSource");
  private OisuhSetPatchesGridDataSource m_item;
  private static final DataFlavor[] s_supportedFlavors = { dataSourceFlavor };
  
  public OisurPatchSetGridTransfer(OisuhSetPatchesGridDataSource item)
  {
    m_item = item;
  }
  
  /**
   * Matches by DataFlavor equality against the one-element supported list.
   */
  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    for (int i = 0; i < s_supportedFlavors.length; i++) {
      if (flavor.equals(s_supportedFlavors[i])) {
        return true;
      }
    }
    return false;
  }
  
  public DataFlavor[] getTransferDataFlavors()
  {
    return s_supportedFlavors;
  }
  
  public Object getTransferData(DataFlavor flavor)
    throws UnsupportedFlavorException, IOException
  {
    if (flavor.equals(dataSourceFlavor)) {
      return m_item;
    }
    throw new UnsupportedFlavorException(flavor);
  }
  

  static Class dataSourceClass;
  
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError with the original as cause, so a
   * missing class fails static initialization as an Error.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException classNotFoundException)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundException);
    }
  }
}
