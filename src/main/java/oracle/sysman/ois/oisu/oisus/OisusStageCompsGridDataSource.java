/*
 * Adapts a vector of stage install units into a six-column grid model. Each row is one
 * OiscsStageInstallUnit, and the column constants below map cell reads and writes onto its name,
 * version, build, type, selection and stage option. Grid cells read through getData(column,row),
 * and edits come back through setData, which updates the unit and then sends a single-cell
 * invalidation event. addData, removeData and removeAllData change the shared vector, then tell
 * each registered TwoDDataSourceListener which rows changed and ask it to repaint them. Listeners
 * must be registered with addDataSourceListener before any change, because events are dropped
 * while no listener manager exists.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Frame;
import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ComboBoxInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsStageInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurComboSelectListener;

/**
 * <b> List of tips for Alerter Grid User
 * <li> 1. All column selection manipulated here will be referencing the number
 *  defined by SELECT etc. Or another word will be "Hard Coded"
 * <li> 2. Number of columns is defined in the m_columns
 * <li> 3. Private function can be used by public function
 * </b>
 */

class OisusStageCompsGridDataSource implements TwoDDataSource, OisurComboSelectListener
{

    /**
     * Created lazily by addDataSourceListener; it stays null until the first listener registers,
     * and each notify helper returns early while it is null.
     */
    private ListenerManager   m_manager;
    private int               m_columns;
    /**
     * Cached row count; getRowCount recomputes it from the vector on every call, so other members
     * use getRowCount rather than this field.
     */
    private int               m_rows;
    /**
     * The caller's vector, held by reference, so additions and removals made here change the
     * caller's collection too.
     */
    private OiscuUniqueVector m_oComponents;

    private Frame m_oFrame;

    /**
     * Column indices; they must match the constants in OisusStageGrid, which sets widths, handlers
     * and header labels by the same numbers. STATUS is the last index, so the column count is
     * STATUS + 1 = 6.
     */
    static final int SELECT  = 4;
    static final int TYPE    = 3;
    static final int NAME    = 0;
    static final int VERSION = 1;
    static final int BUILD   = 2;
    static final int STATUS  = 5; // new or restage

    /**
     *  Class constructor, initialise TwoDDataSource requirements & assembly data
     *  structures
     */
    public OisusStageCompsGridDataSource(Frame f, OiscuUniqueVector comps)
    {
        // Initialise TwoDDataSource requirements
        m_oFrame = f;
        m_columns = STATUS + 1;
        m_oComponents       = comps; // initialise assembly data structures
        // comps must not be null, because its size is read immediately.
        m_rows = comps.size(); // Initialise with data rows.
    }

    public Frame getFrame()
    {
        return m_oFrame;
    }

    /*
     * TwoDDataSource
     */

    public int getColumnCount()
    {
        return m_columns;
    }

    public int getRowCount()
    {
        if (m_oComponents == null)
        {
            m_rows = 0;
        }
        else
        {
            m_rows = m_oComponents.size();
        }
        return m_rows;
    }

    public OiscuUniqueVector getStageComponents()
    {
        return m_oComponents;
    }

    /**
     *  Gets column data from the table.
     */
    public OiscsInstallUnit getData(int rowIndex)
    {
        // Returns the wrapped OiscsInstallUnit for a row, which OisusStageGrid uses to test
        // isImported; the row index goes straight to elementAt with no check of its own.
        OiscsStageInstallUnit oComp = (OiscsStageInstallUnit) m_oComponents.elementAt(rowIndex);
        OiscsInstallUnit      oUnit;

        oUnit = oComp.getInstallUnit();
        return oUnit;
    }

    /**
     *  Gets cell data from the table.
     */
    public Object getData(int columnIndex, int rowIndex)
    {
        // Only indices at or above the column or row count raise IllegalArgumentException; calling
        // getRowCount here also refreshes m_rows from the vector.
        if ((columnIndex >= getColumnCount()) || (rowIndex >= getRowCount()))
        {
            throw new IllegalArgumentException();
        }
        Object                    data = null;
        OiscsStageInstallUnit     oComp = (OiscsStageInstallUnit) m_oComponents.elementAt(rowIndex);

        switch (columnIndex)
        {
        case NAME: // component name
            data = oComp.getName();
            break;

        case VERSION: // component version
            data = oComp.getVersion();
            break;

        case BUILD: // component build

            // component build number.
            data = new Integer(oComp.getBuild());
            break;

        case TYPE: // component istallation type

            // Types 0, 1 and 2 map to fixed labels; any other type leaves data null, so getData
            // returns null for this cell.
            if (oComp.getType() == 0)
            {
                data = "Component";
            }
            else if (oComp.getType() == 1)
            {
                data = "Patch";
            }

            if (oComp.getType() == 2)
            {
                data = "Patchset";
            }
            break;

        case SELECT: // whether component is selected to be acted upon
            data = new Boolean(oComp.getSelect());
            break;

        case STATUS:

            // how the component is to be staged. restage or new stage.
            data = new Boolean(oComp.getStageOption());
            // The stage option is boxed only to be tested: true gives "New stage" and false gives
            // "Restage", so this column reads as a String although setData expects a Boolean for
            // it.
            if ((( (Boolean) data).booleanValue()) == true)
            {
                data = "New stage";
            }
            else
            {
                data = "Restage";
            }
            break;

        default:
            ;
        }
        return data;
    }

    /**
     *  Sets cell data on the table.
     */
    public void setData(int columnIndex, int rowIndex, Object data)
    {
        if ((columnIndex >= getColumnCount()) || (rowIndex >= getRowCount()))
        {
            throw new IllegalArgumentException();
        }

        OiscsStageInstallUnit oComp = (OiscsStageInstallUnit) m_oComponents.elementAt(rowIndex);

        switch (columnIndex)
        {

        // Example: for a non-imported row, setData(BUILD, 3, null) stores build 0 and
        // setData(BUILD, 3, new Integer(7)) stores 7; for an imported row both calls leave the
        // build unchanged but still invalidate the cell.
        case BUILD: // component build

            // can only change build number if it is not an imported component
            if (oComp.getInstallUnit().isImported() == false)
            {
                // handle null disable of build version
                if (data == null)
                {
                    // null sent means the build is reset to 0
                    oComp.setBuild(0);
                }
                else
                {
                    oComp.setBuild(((Integer) data).intValue());
                }
            }
            break;

        case SELECT: // whether component is selected
            // SELECT and STATUS expect a non-null Boolean; another type fails the cast, and null
            // fails when booleanValue is called.
            oComp.setSelect(((Boolean) data).booleanValue());
            break;

        case STATUS: // new or restage

            // update new or restage
            oComp.setStageOption(((Boolean) data).booleanValue());
            break;

        // Writes to NAME, VERSION and TYPE are ignored, yet the cell invalidation below still
        // fires.
        default:
            ;
        }
        // Asks listeners to repaint just this cell so the grid shows the updated model value.
        _invalidateCell(columnIndex, rowIndex);
    }

    /**
     *  Adds component to data structures and table
     */
    public void addData(OiscsStageInstallUnit data)
    {

        // If the vector refuses the element with OiscuCannotAddException, the exception is
        // swallowed and no row event is sent.
        try
        {

            int                  iSize = m_oComponents.size();
            OiscsStageInstallUnit oUnit = null;
            boolean               found = false;

            // Duplicates are found by equals on the wrapped install units, not on the stage
            // wrappers, so a second stage entry for the same unit is skipped without notice.
            for (int i = 0; i < iSize; i++)
            {
                oUnit = (OiscsStageInstallUnit) m_oComponents.elementAt(i);
                if (oUnit.getInstallUnit().equals(data.getInstallUnit()) == true)
                {
                    found = true;
                    break;
                }
            }
            if (found == false)
            {
                m_oComponents.addElement(data);
                // The new row is always last, at index size - 1; for example, adding to four rows
                // gives index 4.
                rowsAdded(m_oComponents.size() - 1, 1);
                invalidateRows(m_oComponents.size() - 1, 1);
            }
        }
        catch (OiscuCannotAddException e)
        {}
    }

    /**
     *  Removes component from the data structures and the table
     */
    public void removeData(OiscsInstallUnit oUnit)
    {
        for (int i = 0; i < m_oComponents.size(); i++)
        {
            OiscsStageInstallUnit oStageUnit = (OiscsStageInstallUnit) m_oComponents.elementAt(i);

            // A row whose unit equals oUnit is removed from the vector, and listeners get a
            // removal event for its index.
            if (oStageUnit.getInstallUnit().equals(oUnit) == true)
            {
                m_oComponents.removeElementAt(i);
                rowsRemoved(i, 1);
                invalidateRows(i, 1);
            }
        }
    }

    /**
     *  Removes all data from grid
     */
    public void removeAllData()
    {
        // The size is read before clearing so the removal event covers the old rows; with five
        // rows, listeners get rowsRemoved(0, 5).
        int iSize = m_oComponents.size();

        m_oComponents.removeAllElements();
        rowsRemoved(0, iSize);
        invalidateRows(0, iSize);
    }

    /**
     * Sets the same build on each listed row through setData, so imported rows keep their build
     * and a null value resets non-imported rows to 0; a null array does nothing.
     */
    public void assignBuild(int[] sels, Integer data)
    {
        if (sels != null)
        {
            for (int i = 0; i < sels.length; i++)
            {
                setData(OisusStageCompsGridDataSource.BUILD, sels[i], data);
            }
        }
    }

    /**
     * Marks only the rows listed in sels as selected, with one setData call and one cell
     * invalidation per row.
     */
    public void selectAll(int[] sels)
    {
        Boolean data = new Boolean(true);

        if (sels != null)
        {
            for (int i = 0; i < sels.length; i++)
            {
                setData(OisusStageCompsGridDataSource.SELECT, sels[i], data);
            }
        }
    }

    /**
     * Combo box callback; it only rejects rows past the end of the vector and changes nothing.
     */
    public void selectionGained(ComboBoxInputHandler oChoiceHandler, int nRow, int nColumn)
    {
        if (nRow >= m_oComponents.size())
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Sends a row-added event to every listener, then asks them to repaint the same range; it
     * returns quietly when there is no manager or no listener enumeration.
     */
    private void rowsAdded(int startIndex, int count)
    {
        if (m_manager == null)
        {
            return;
        }

        Enumeration           e = m_manager.getListeners();
        TwoDDataSourceEvent   event;
        TwoDDataSourceListener listener;

        if (e == null)
        {
            return;
        }
        event = new TwoDDataSourceEvent(this, 2004, startIndex, count);
        while (e.hasMoreElements())
        {
            listener = (TwoDDataSourceListener) e.nextElement();
            listener.rowsAdded(event);
        }
        invalidateRows(startIndex, count);
    }

    /**
     * Repaint request for count rows from startIndex; rowsAdded and rowsRemoved also call it.
     */
    private void invalidateRows(int startIndex, int count)
    {
        if (m_manager == null)
        {
            return;
        }

        Enumeration e;
        TwoDDataSourceEvent event;
        TwoDDataSourceListener listener;

        e = m_manager.getListeners();
        if (e == null)
        {
            return;
        }
        event = new TwoDDataSourceEvent(this, 2006, startIndex, count);
        while (e.hasMoreElements())
        {
            listener = (TwoDDataSourceListener) e.nextElement();
            listener.invalidateRows(event);
        }
    }

    /**
     * Same pattern as rowsAdded, but for removed rows; the event range refers to rows that are no
     * longer in the vector.
     */
    private void rowsRemoved(int startIndex, int count)
    {
        if (m_manager == null)
        {
            return;
        }

        Enumeration           e = m_manager.getListeners();
        TwoDDataSourceEvent   event;
        TwoDDataSourceListener listener;

        if (e == null)
        {
            return;
        }
        event = new TwoDDataSourceEvent(this, 2005, startIndex, count);
        while (e.hasMoreElements())
        {
            listener = (TwoDDataSourceListener) e.nextElement();
            listener.rowsRemoved(event);
        }
        invalidateRows(startIndex, count);
    }

    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
        if (m_manager == null)
        {
            m_manager = new ListenerManager();
        }
        m_manager.addListener(listener);
    }

    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
        if (m_manager != null)
        {
            m_manager.removeListener(listener);
        }
    }

    // Mark a component as whether it can be re-staged
    public void setComponentCanStage(int rowIndex, boolean status)
    {
        // Stores the per-row flag that canStageComponent reads and that OisusStageGrid checks
        // after the select column is edited.
        OiscsStageInstallUnit oUnit = (OiscsStageInstallUnit) m_oComponents.elementAt(rowIndex);

        if (oUnit != null)
        {
            oUnit.setCanStage(status);
        }
    }

    // check if the component at the specified grid row can be re-staged
    // we return true by default
    public boolean canStageComponent(int rowIndex)
    {
        // A null element counts as stageable; otherwise the unit's own flag decides.
        boolean               bCanStage = true;
        OiscsStageInstallUnit oUnit = (OiscsStageInstallUnit) m_oComponents.elementAt(rowIndex);

        if (oUnit != null)
        {
            bCanStage = oUnit.canStage();
        }
        return bCanStage;
    }

    public OiscsStageInstallUnit getStageInstallUnitData(int rowIndex)
    {
        // Returns the stage wrapper itself, whereas getData(row) returns the install unit inside
        // it.
        OiscsStageInstallUnit oStageUnit = (OiscsStageInstallUnit) m_oComponents.elementAt(rowIndex);

        return oStageUnit;
    }

    private void _invalidateCell(int column, int row)
    {
        if (m_manager == null)
        {
            return;
        }

        Enumeration e = m_manager.getListeners();
        TwoDDataSourceEvent event;
        TwoDDataSourceListener listener;

        if (e == null)
        {
            return;
        }

        // The event spans one column and one row, which is the single edited cell.
        event = new TwoDDataSourceEvent(this, 2007, column, 1, row, 1);
        while (e.hasMoreElements())
        {
            listener = (TwoDDataSourceListener) e.nextElement();
            listener.invalidateCells(event);
        }
    }

} /* end of class */
