/*
 * Wraps one OisudDepCompGridDataSource as a Transferable with a single flavor, dataSourceFlavor,
 * whose data is the wrapped object itself. OisurGridPicker builds these from selected or all rows
 * and unpacks them when inserting.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import oracle.sysman.ois.oisu.oisud.OisudDepCompGridDataSource;

public class OisurGridTransfer implements Transferable
{
    public OisurGridTransfer(OisudDepCompGridDataSource item)
    {
        m_item = item;
    }

    //----------------------------------------------------------------------
    // Transferable interface implementation

    /**
     * Returns true if the specified data flavor is supported.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        int i;
        // Linear match against the single supported flavor.
        for( i = 0; i < s_supportedFlavors.length; i++ )
            if (flavor.equals(s_supportedFlavors[i]))
                return true;
        return false;
    }

    /**
     * Returns an array of supported data flavors.
     */
    public DataFlavor[] getTransferDataFlavors()
    {
        return s_supportedFlavors;
    }

    /**
     * Returns the transferred grid data source for the specified flavor.
     */
    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException
    {
        // Any flavor other than dataSourceFlavor throws UnsupportedFlavorException.
        if (flavor.equals(dataSourceFlavor))
        {
            return m_item;
        }
        else
            throw new UnsupportedFlavorException(flavor);
    }

    /**
     * The flavor's representation class is OisudDepCompGridDataSource; pickers use it both to test
     * and to request the data.
     */
    public static DataFlavor dataSourceFlavor =
        new DataFlavor(OisudDepCompGridDataSource.class,
            "Grid DataSource");

    private OisudDepCompGridDataSource m_item;

    private static final DataFlavor[] s_supportedFlavors =
        {
            dataSourceFlavor
        };
}
