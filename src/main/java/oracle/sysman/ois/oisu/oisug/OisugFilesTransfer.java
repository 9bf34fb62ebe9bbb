/*
 * Wraps an OisugFilesDataSource as a Transferable that offers a single flavor, built from that
 * class. getTransferData returns the wrapped object itself for that flavor and throws for any
 * other.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class OisugFilesTransfer implements Transferable
{
    private OisugFilesDataSource      m_item;

       static Class dataSourceClass;

    static
    {
        // Static initializers run in textual order, so this loads the class before the
        // dataSourceFlavor initializer below uses it.
        dataSourceClass = (dataSourceClass != null) ? dataSourceClass : loadClass("oracle.sysman.ois.oisu.oisug.OisugFilesDataSource");
    }
    public static DataFlavor dataSourceFlavor =
                     new DataFlavor(dataSourceClass,
                                                              "Files DataSource");

    /**
     * This array is declared after dataSourceFlavor, so it holds the flavor that has already been
     * initialized.
     */
    private static final DataFlavor[] s_supportedFlavors =
    {
        dataSourceFlavor
    };

    public OisugFilesTransfer(OisugFilesDataSource item)
    {
        m_item = item;
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        boolean toReturn = false;
        for (int i = 0; i < s_supportedFlavors.length; i++)
        {
            if (flavor.equals(s_supportedFlavors[i]))
            {
                toReturn = true;
                break;
            }
        }
        return toReturn;
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        return s_supportedFlavors;
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException
    {
        Object toReturn = null;
        if (flavor.equals(dataSourceFlavor))
        {
            // The caller receives the same data source instance this object holds.
            toReturn = m_item;
        }
        else
        {
            throw new UnsupportedFlavorException(flavor);
        }
        return toReturn;
    }

   static Class loadClass(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException e)
      {
         // A missing class becomes a NoClassDefFoundError that keeps the ClassNotFoundException as
         // its cause, so the failure surfaces while the class is initialized.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
      }
   }
}
