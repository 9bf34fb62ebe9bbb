/*
 * Drag-and-drop payload carrying one tree node under a single flavor whose representation class is
 * OisurDTreeObjectChild. The receiver gets the very node passed in, not a copy.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Transferable that carries one tree node from one picker to another.
 */
public class OisurDTreeObjectTransfer implements Transferable
{
    public OisurDTreeObjectTransfer(OisurDTreeObjectChild item)
    {
        m_item = item;
    }

    /**
     * Returns true if the specified data flavor is supported.
     */
    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        // DataFlavor.equals compares MIME type and representation class, not the human-readable
        // name "Tree Node".
        return flavor.equals(dTreeSimpleChildFlavor);
    }

    /**
     * Returns an array of supported data flavors.
     */
    public DataFlavor[] getTransferDataFlavors()
    {
        // The same static array instance is returned on every call.
        return s_supportedFlavors;
    }

    /**
     * Returns the transferred node for the specified flavor.
     */
    public Object getTransferData(DataFlavor flavor)
        throws UnsupportedFlavorException, IOException
    {
        if (flavor.equals(dTreeSimpleChildFlavor))
        {
            // The node still belongs to its source tree. Cloning it gives a detached copy that can
            // be added elsewhere.
            return m_item;
        }
        else
            throw new UnsupportedFlavorException(flavor);
    }

    /**
     * The pickers compare against this flavor with DataFlavor.equals.
     */
    public static DataFlavor dTreeSimpleChildFlavor =
        new DataFlavor(OisurDTreeObjectChild.class, "Tree Node");

    private OisurDTreeObjectChild m_item;

    /**
     * Static fields initialise in textual order, so dTreeSimpleChildFlavor is already set when
     * this array is built.
     */
    private static final DataFlavor[] s_supportedFlavors =
        {
            dTreeSimpleChildFlavor
        };
}
