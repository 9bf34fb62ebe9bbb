package oracle.sysman.ois.oisu.oisur;

import java.awt.Frame;
import java.text.Collator;
import java.util.Enumeration;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.dataSource.Sortable;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.ewt.grid.ComboBoxInputHandler;

/** A base for datasources
 * Provides default applications for different kinds of data sources
 *
 */
public abstract class OisurTwoDDataSource
        implements TwoDDataSource, OisurSelectListener, OisurComboSelectListener, Sortable {
    /** the dataSource listeners */
    protected ListenerManager m_oLstnrManager;
    /** number of columns in the grid */
    protected int m_nColumns = 0;
    /** number of rows in the grid */
    protected int m_nRows = 0;
    /** the frame, usually to pop up dialogs */
    protected Frame m_oFrame;
    /** the rows comparator */
    private OisurRowComparator _sorter;
    /** the comparator object that is used to compare the data in a given column,
      * the column number represents the index in this array
      */
    private Comparator[] _comparators;
    /** the default comparator objects that is created and used to compare the data in a given column,
    */
    private StringComparator _defaultComparator;

    /** The constructor with the frame object
      */
    public OisurTwoDDataSource(Frame oFrame, int columns) {
        // Every column starts with the same shared, locale-aware StringComparator. columns sizes
        // the comparator array, so a negative count throws NegativeArraySizeException.
        m_oFrame = oFrame;
        m_nColumns = columns;
        _sorter = new OisurRowComparator();

        _defaultComparator = new StringComparator(Collator.getInstance());
        _comparators = new Comparator[ m_nColumns ];
        for ( int i = 0; i < m_nColumns; i++) {
            _comparators[ i ] = _defaultComparator;
        }
        return;
    }

    protected Comparator getDefaultComparator() { return _defaultComparator; }
    /** Sets the comparator that will be used to compare the data in the column.
        @param column which column
        @param comparator Comparator object to use
        */
    public void setColumnComparator(int column, Comparator comparator) {
        // column must lie in 0..m_nColumns-1, or ArrayIndexOutOfBoundsException is thrown. Setting
        // null makes sort leave that column unsorted.
        _comparators[ column ] = comparator;

        return;
    }

    /** Gets the comparator object used for comparing data in the column
        */
    public Comparator getColumnComparator(int column) {
        return _comparators[ column ];
    }

    /** Get the number of Columns
      */
    public int getColumnCount() {
        return m_nColumns;
    }

    /** Get the number of Rows
      */
    public int getRowCount() {
        return m_nRows;
    }

    /** Retrieve the data for which the cell (col, row). The data returned
      * must not be blocking UI operation, it's better to return immediately,
      * than spend '"too much" time.
      * @param row
      * @param column
      *@return the data at (col, row) being returned - best effort
      */
    public abstract Object getData(int row, int column);

    /** Set method to set the data
      *@param row the row containing the cell
      *@param column the column containing the cell
      *@param data the data to be set
      */
    public abstract void setData(int row, int column, Object data);

    /** Remove the rows, if the datasource doesnot know the rows it has to
      * remove
      */
    public void removeRows() {
        return;
    }

    /** Register a TwoDDataSourceListener on this datasource */
    public void addDataSourceListener(TwoDDataSourceListener l) {
        // The manager is created on the first registration. Until then every send method returns
        // without notifying anyone.
        if (m_oLstnrManager == null)
            m_oLstnrManager = new ListenerManager();
        m_oLstnrManager.addListener(l);
    }

    /** Unregister a TwoDDataSourceListener from this datasource */
    public void removeDataSourceListener(TwoDDataSourceListener l) {
        // Removing a listener from a source that never had any does nothing.
        if (m_oLstnrManager != null)
            m_oLstnrManager.removeListener(l);
    }

    /** TwoDDataSource expects this interface implemented.
      * Doing nothing
      */
    public void selectionGained(ChoiceInputHandler oHandler,
            int nRow, int nColumn) {
        // Both selectionGained overloads do nothing here; they satisfy OisurSelectListener and
        // OisurComboSelectListener, and subclasses override them to react.
        return;
    }

    public void selectionGained(ComboBoxInputHandler oComboBoxHandler,
            int nRow, int nColumn) {
        return;
    }

    /**
     * Sorts the row array by one column, writes it back and invalidates all rows. A column without
     * a comparator is skipped and no event is sent.
     */
    public void sort(int column, boolean ascending) {
        Comparator c = getColumnComparator(column);

        if (c == null)
            return;

        // The shared row comparator is reconfigured on every call, before the sort runs.
        _sorter.setComparisonData(column, c, ascending);

        Object[] rowData = getDataArray();

        // The row count passed is m_nRows, which the subclass maintains, not the length of the
        // array.
        Sort.qSort(rowData, m_nRows, _sorter);

        setDataArray(rowData);

        sendInvalidateRowsEvent();
    }

    /**
     * The base source holds no rows. Subclasses that support sorting override this together with
     * setDataArray.
     */
    protected Object[] getDataArray() {
        return new Object[ 0 ];
    }

    protected void setDataArray(Object[] rowData) {
        return;
    }

    /** Send the appropriate event for invalidating the rows in the grid */
    protected void sendInvalidateRowsEvent() {
        // A single event spans columns 0..getColumnCount()-1 and rows 0..getRowCount()-1, and it
        // is shared by all listeners.
        if (m_oLstnrManager != null) {
            Enumeration enumeration = m_oLstnrManager.getListeners();
            if (enumeration == null)
                return;

            // send the event to invalidate all rows in the grid
            TwoDDataSourceEvent oDSEvent = new TwoDDataSourceEvent(this,
                    2007,
                    0, getColumnCount(),
                    0, getRowCount());

            while (enumeration.hasMoreElements()) {
                TwoDDataSourceListener l = (TwoDDataSourceListener) enumeration.nextElement();
                l.invalidateRows(oDSEvent);
            }
        }
    }

    /**
     * Invalidates exactly one cell: one column starting at column and one row starting at row.
     * Note that the column comes first.
     */
    protected void _invalidateCell(int column, int row) {
        if (m_oLstnrManager == null)
            return;

        Enumeration enumeration = m_oLstnrManager.getListeners();
        if (enumeration == null)
            return;

        // send the event to invalidate this cell in the grid
        TwoDDataSourceEvent oDSEvent = new TwoDDataSourceEvent(this,
                2007,
                column, 1, row, 1);

        while (enumeration.hasMoreElements()) {
            TwoDDataSourceListener l = (TwoDDataSourceListener) enumeration.nextElement();
            l.invalidateCells(oDSEvent);
        }
    }

    /**
     * Sends one rowsRemoved event per array entry, in array order. Indices go out as given, none
     * shifted for rows reported earlier in the loop. An empty array sends nothing.
     */
    protected void sendRowRemoveEvent(int[] rows) {
        if (m_oLstnrManager == null)
            return;

        Enumeration enumeration = m_oLstnrManager.getListeners();
        if (enumeration == null)
            return;

        for (int i = 0; i < rows.length; i++) {
            // each row needs a fresh pass over the listeners
            if (i > 0) {
                enumeration = m_oLstnrManager.getListeners();
                if (enumeration == null)
                    return;
            }

            TwoDDataSourceEvent oDSEvent = new TwoDDataSourceEvent(this,
                    2005,
                    0, 1, rows[ i ], 1);

            while (enumeration.hasMoreElements()) {
                TwoDDataSourceListener l = (TwoDDataSourceListener) enumeration.nextElement();
                l.rowsRemoved(oDSEvent);
            }
        }
    }

    /**
     * A single event covers nCount consecutive rows; a start of 4 with a count of 3 covers rows 4
     * to 6.
     */
    protected void sendRowRemoveEvent(int startDeletedRowIndex, int nCount) {
        if (m_oLstnrManager == null)
            return;

        Enumeration enumeration = m_oLstnrManager.getListeners();
        if (enumeration == null)
            return;

        TwoDDataSourceEvent oDSEvent = new TwoDDataSourceEvent(this,
                2005,
                0, 1, startDeletedRowIndex, nCount);

        while (enumeration.hasMoreElements()) {
            TwoDDataSourceListener l = (TwoDDataSourceListener) enumeration.nextElement();
            l.rowsRemoved(oDSEvent);
        }
    }


    /**
     * Reports one added row at the given index.
     */
    protected void sendRowAddedEvent(int row) {
        if (m_oLstnrManager == null)
            return;

        Enumeration enumeration = m_oLstnrManager.getListeners();
        if (enumeration == null)
            return;

        TwoDDataSourceEvent oDSEvent = new TwoDDataSourceEvent(this,
                2004,
                0, 1, row, 1);

        while (enumeration.hasMoreElements()) {
            TwoDDataSourceListener l = (TwoDDataSourceListener) enumeration.nextElement();
            l.rowsAdded(oDSEvent);
        }
    }

    /**
     * Like the array form of removal: one rowsAdded event per entry, with indices unchanged and in
     * array order.
     */
    protected void sendRowAddedEvent(int[] rows) {
        if (m_oLstnrManager == null)
            return;

        Enumeration enumeration = m_oLstnrManager.getListeners();
        if (enumeration == null)
            return;

        for (int i = 0; i < rows.length; i++) {
            // each row needs a fresh pass over the listeners
            if (i > 0) {
                enumeration = m_oLstnrManager.getListeners();
                if (enumeration == null)
                    return;
            }

            TwoDDataSourceEvent oDSEvent = new TwoDDataSourceEvent(this,
                    2004,
                    0, 1, rows[ i ], 1);

            while (enumeration.hasMoreElements()) {
                TwoDDataSourceListener l = (TwoDDataSourceListener) enumeration.nextElement();
                l.rowsAdded(oDSEvent);
            }
        }
    }

    /**
     * A single event covers a block; a start of 0 with a count of 5 reports rows 0 to 4 as added.
     */
    protected void sendRowAddedEvent(int startAddedRowIndex, int nCount) {
        if (m_oLstnrManager == null)
            return;

        Enumeration enumeration = m_oLstnrManager.getListeners();
        if (enumeration == null)
            return;

        TwoDDataSourceEvent oDSEvent = new TwoDDataSourceEvent(this,
                2004,
                0, 1, startAddedRowIndex, nCount);

        while (enumeration.hasMoreElements()) {
            TwoDDataSourceListener l = (TwoDDataSourceListener) enumeration.nextElement();
            l.rowsAdded(oDSEvent);
        }
    }
}
