/*
 * Supplies the patches grid with a two-column table view of install components: column NAME gives
 * each component's display name and column VERSION its version. Nothing is cached; getData reads
 * the backing OiscuUniqueVector on every call, and a null vector means zero rows. addComponent
 * appends one component or a whole Vector of them. Components the unique vector refuses are
 * dropped, and row-added and invalidate events, inherited from OisurTwoDDataSource, tell the grid
 * to redraw. setData ignores cell edits.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisuhPatchesGridDataSource extends OisurTwoDDataSource
{
    /**********************************************************************
    ***    Members
    **********************************************************************/
    private ListenerManager    _manager;
    /**
     * _columns is set to NCOLS at the end of the constructor and is what getColumnCount returns.
     */
    private int                _columns,
                               _rows;
    private boolean            _editable;
    private Vector             _other;
    private OiscuUniqueVector  m_oComponents;

    static final int           NAME = 0;
    static final int           VERSION = 1;
    static final int           NCOLS = 2;

    String[]                   names,
                               versions;

    /************************************************************************
    *  Constructors
    ***********************************************************************/

    public OisuhPatchesGridDataSource(Frame frame, OiscuUniqueVector oComps,
            boolean editable, boolean allComps)
    {
        // The superclass receives the frame and the fixed column count of two.
        super(frame, NCOLS);

        _editable = editable;
        m_oComponents = oComps;
        initialize();
        _columns = NCOLS;
    }


    /************************************************************************
    *        Other public methods.
    ***********************************************************************/

    public void setObject(OiscuUniqueVector oComps)
    {
        // Swaps the backing vector; the next getData and getRowCount calls read the new one.
        m_oComponents = oComps;
        initialize();
    }


    private void initialize()
    {
        /*
         * No need to initialize
         * Get the values in according to the row index col index in getData method
         */

    }


    /************************************************************************
    *        Interface Implementation
    ************************************************************************/
    public int getColumnCount()
    {
        return _columns;
    }


    public int getRowCount()
    {
        // A null vector reports zero rows, so the grid starts empty until the first addComponent
        // creates one.
        if (m_oComponents != null)
            return m_oComponents.size();

        return 0;
    }


    public Object getData(int columnIndex, int rowIndex)
    {
        // Only upper bounds are checked here; a negative index reaches Vector.elementAt, which
        // throws ArrayIndexOutOfBoundsException.
        if (columnIndex >= getColumnCount()) throw 
                new IllegalArgumentException();
        if (rowIndex >= getRowCount()) throw 
                new IllegalArgumentException();

        // return data
        Object data = null;
        // get component at that row
        OiscsInstallComponent oComp = (OiscsInstallComponent) m_oComponents
                .elementAt(rowIndex);

        // Any column other than NAME or VERSION is already rejected above, so data is always set
        // for a valid row.
        if ((columnIndex) == NAME)
        {
            data = oComp.getDisplayName();
        }
        else if ((columnIndex) == VERSION)
        {
            data = oComp.getVersion();
        }
        return data;
    }


    public void setData(int columnIndex, int rowIndex, Object data)
    {}


    public void addComponent(OiscsInstallComponent oComp)
    {
        // Check for nulls
        if (oComp == null)
            return;

        // check if the vector has been initialized
        if (m_oComponents == null)
        {
            // The vector is created lazily on the first add and given the component class name.
            m_oComponents = new OiscuUniqueVector(
                    "oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        }

        // put component in vector
        try
        {
            // A component the vector refuses is dropped without a message. The events below are
            // still sent, naming the last row, index size()-1.
            m_oComponents.addElement(oComp);
        }
        catch (OiscuCannotAddException e)
        {}


        // add it to the data source
        //
        sendRowAddedEvent(m_oComponents.size() - 1);
        sendInvalidateRowsEvent();
    }


    /**
     * Accepted components get consecutive row numbers after the existing ones. Example: 3 existing
     * rows, adding [X, Y, Z] with Y refused, gives rowsAdded [3, 4] and added 2.
     */
    public void addComponent(Vector oComps)
    {
        int[] rowsAdded;
        String errMsg = new String();

        // Vars
        int i, m = 0, n, added = 0;

        // check for nulls
        if (oComps == null)
            return;

        // start adding components
        n = oComps.size();
        // allocate array
        rowsAdded = new int[n];

        // check if the vector has been initialized
        if (m_oComponents == null)
            m_oComponents = new OiscuUniqueVector(
                    "oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        else
            m = m_oComponents.size();

        for (i = 0; i < n; i++)
        {
            try
            {
                m_oComponents.addElement((OiscsInstallComponent) oComps
                        .elementAt(i));
                // add rowadded
                rowsAdded[added] = m + added;
                added++;

            }
            catch (OiscuCannotAddException e)
            {
                errMsg = errMsg + e.getMessage();
            }
        }
        // fire row added events
        int[] addedRows = new int[added];
        // Trims the scratch array to the accepted count, so listeners receive only real new rows.
        System.arraycopy(rowsAdded, 0, addedRows, 0, added);
        sendRowAddedEvent(addedRows);
        sendInvalidateRowsEvent();
    }


    public OiscsInstallComponent getComponentAt(int i)
    {
        // An index at or beyond the size gives null instead of an exception.
        if (i < m_oComponents.size())
        {
            return (OiscsInstallComponent) m_oComponents.elementAt(i);
        }
        else
            return null;
    }
}
