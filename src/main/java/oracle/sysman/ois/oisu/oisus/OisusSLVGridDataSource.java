/*
 * Presents the source-location variable/value pairs of a set of install components as an editable,
 * sortable three-column grid: variable name, component name and value. Building walks each
 * component's file map and records one two-element row for each pair. These rows become the
 * sortable row array that getData, setData and sort all index, so row numbers always mean the
 * current sorted order. Edits stay in the rows until OnFinish copies changed values back into each
 * component's file map. Listeners registered through addDataSourceListener hear of rebuilds,
 * removals and cell invalidations through the shared listener manager.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Frame;
import java.io.File;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.oii.oiip.oiipg.OiipgEnvironment;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
 * The column count is fixed at three. Each build replaces every row-related structure rather than
 * appending to it, so the grid shows only the components last given.
 */
class OisusSLVGridDataSource extends OisurTwoDDataSource
{
    /////////////////////////////////////////////////////////////////////////////
    // Instance Variables
    /////////////////////////////////////////////////////////////////////////////
    private ListenerManager _manager;
    /**
     * Always 3 here; initData resets it, and the comparator array is sized from it.
     */
    private int _columns = 3;
    /**
     * Sum of the pair-list sizes held in m_SLVs after a build; removeRows sets it back to zero.
     */
    private int _rows;
    private boolean _editable;

    private Frame m_frame;

    /**
     * Column indices shared by getData, setData and the row cells: the variable name, the owning
     * component's name, and the editable value.
     */
    static final int SLVNAME = 0;
    static final int SLVCOMPONENT = 1;
    static final int SLVVALUE = 2;

    /**
     * Maps each component to its pair list; only the map's values are read, to total the row
     * count.
     */
    private Hashtable m_SLVs;
    private OiscuUniqueVector m_NumComps;
    private Vector slvPair;
    /**
     * Holds one two-element Vector per row in build order, with the pair at index 0 and its
     * component at index 1.
     */
    private Vector m_oRowData = new Vector();
    /**
     * Rows in display order; sort reorders this array in place, so any row index passed to the
     * other methods refers to the sorted position.
     */
    private OisusSortableRow[] _data;
    /**
     * Per-column comparators; a null slot makes getColumnComparator fall back to the
     * collator-based default.
     */
    private Comparator[] _comparators;
    private StringComparator _defaultComparator;
    private OisusRowComparator _sorter;
    /////////////////////////////////////////////////////////////////////////////
    // Constructors
    /////////////////////////////////////////////////////////////////////////////
    public OisusSLVGridDataSource(Frame frame,
                                  OiscuUniqueVector comps,
                                  boolean editable)
    {
        // Passes three columns to the base class to match the fixed SLVNAME, SLVCOMPONENT and
        // SLVVALUE layout.
        super(frame, 3);
        init(frame, comps, editable);
    }

    public OisusSLVGridDataSource(Frame frame,
                                  OiscuUniqueVector comps,
                                  boolean editable,
                                  Vector data)
    {
        super(frame, 3);
        init(frame, comps, editable, data);
    }

    public OisusSLVGridDataSource(Frame frame,
                                  OiscsInstallComponent comp,
                                  boolean editable)
    {
        super(frame, 3);

        // Wraps the single component in a typed unique vector so the common build path can be
        // reused; if the add is refused, the failure is only logged and the grid builds with no
        // rows.
        OiscuUniqueVector vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
        try
        {
            vect.addElement(comp);
        }
        catch (OiscuCannotAddException e)
        {
            OiscuDebug.log("OisusSLVGridDataSource param OiscsInstallComponent constuructor" + e);
        }

        init(frame, vect, editable);
    }

    /**
     * Stores the component list that checkWhichComponentSLVBelong later walks, then builds rows
     * whose values come from each pair's current value.
     */
    private void init(Frame frame,
                      OiscuUniqueVector comps,
                      boolean editable)
    {
        m_NumComps = comps;
        _editable = editable;
        m_frame = frame;
        initData(comps);
    }

    /**
     * Same as the other init, except that values come from earlier-entered data wherever a
     * matching component and pair are found.
     */
    private void init(Frame frame,
                      OiscuUniqueVector comps,
                      boolean editable,
                      Vector data)
    {
        m_NumComps = comps;
        _editable = editable;
        m_frame = frame;
        initData(comps, data);
    }

    /**
     * Builds all rows from scratch: every pair in each component's file-map list becomes one row
     * holding that pair and component. A null component list returns early and keeps the previous
     * rows. Example: component A with pairs p1 and p2, plus B with p3, gives rows (p1,A), (p2,A)
     * and (p3,B), and _rows becomes 3.
     */
    private void initData(OiscuUniqueVector comps)
    {
        OiscuUniqueVector _oSLVs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair");

        if (comps == null)
            return;

        _columns = 3;

        // Each build starts with a fresh map, pair list and row list.
        if ( m_SLVs != null)
            m_SLVs = null;

        m_SLVs = new Hashtable();

        if (slvPair != null)
            slvPair = null;

        slvPair = new Vector();
        m_oRowData = new Vector();

        for (int i = 0; i < comps.size(); ++i)
        {
            OiscsInstallComponent comp = (OiscsInstallComponent) comps.elementAt(i);
            // A null entry fails this test and adds no rows.
            if (comp instanceof OiscsInstallComponent)
            {
                OiscsFileMap m_ofilemap = comp.getFileMap();
                _oSLVs = m_ofilemap.getSourceLocationVarValueList();
                // Keyed by component; the row count below is taken from these lists rather than
                // from m_oRowData.
                m_SLVs.put(comp, _oSLVs); // oInstallable comp is the key
                for (int k = 0; k < _oSLVs.size(); ++k)
                {
                    slvPair.addElement((OiscsSrcLocVarValPair) _oSLVs.elementAt(k));

                    Vector rowdata = new Vector();
                    rowdata.addElement((OiscsSrcLocVarValPair) _oSLVs.elementAt(k));
                    rowdata.addElement(comp);
                    m_oRowData.addElement(rowdata);
                }
            }
        }

        // Totals the pair counts of the stored lists to get the row count. The loops below read
        // m_oRowData by the same index, so both must describe the same number of rows.
        if (m_SLVs != null)
        {
            int temp = 0;
            Enumeration e = m_SLVs.elements();
            while (e.hasMoreElements())
            {
                OiscuUniqueVector vect = (OiscuUniqueVector) e.nextElement();
                temp += vect.size();
            }
            _rows = temp;
        }
        // for setData
        _data = new OisusSortableRow[_rows];
        // The first pass creates each row bound to its component and pair; the second fills the
        // three display cells.
        for (int i = 0; i < _rows; ++i )
        {
            _data[i] = new OisusSortableRow(_columns,((OiscsInstallComponent) ((Vector) m_oRowData.elementAt(i)).elementAt(1)),
                                            ((OiscsSrcLocVarValPair) ((Vector) m_oRowData.elementAt(i)).elementAt(0)));
        }
        for (int i = 0; i < _rows; ++i)
        {
            _data[i].setData(SLVNAME, ((OiscsSrcLocVarValPair) ((Vector) m_oRowData.elementAt(i)).elementAt(0)).getSrcLocationVar());
            _data[i].setData(SLVCOMPONENT, ((OiscsInstallComponent) ((Vector) m_oRowData.elementAt(i)).elementAt(1)).getName());
            _data[i].setData(SLVVALUE, ((OiscsSrcLocVarValPair) ((Vector) m_oRowData.elementAt(i)).elementAt(0)).getSrcLocationValue());
        }

        // initialize the comparators
        _sorter = new OisusRowComparator();
        // Default comparison uses the locale collator from Collator.getInstance, so text columns
        // sort by locale rules rather than by raw character codes.
        _defaultComparator = new StringComparator(Collator.getInstance());
        _comparators = new Comparator[_columns];
        // Clears the value column's comparator slot, which leaves that column on the default.
        setColumnComparator(2, null);
    }

    /**
     * Returns the row array itself in its current sorted order.
     */
    public OisusSortableRow[] getRowDatas()
    {
        return _data;
    }

    /**
     * Like initData(comps), but the value cell comes from dataPresent when an entry matches. Each
     * dataPresent element is a Vector of component, pair and value string, in that order, which
     * reverses m_oRowData's pair-then-component layout.
     */
    private void initData(OiscuUniqueVector comps, Vector dataPresent)
    {
        OiscuUniqueVector _oSLVs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair");

        if (comps == null)
            return;

        _columns = 3;
        m_SLVs = new Hashtable();
        slvPair = new Vector();
        m_oRowData = new Vector();
        for (int i = 0; i < comps.size(); ++i)
        {
            OiscsInstallComponent comp = (OiscsInstallComponent) comps.elementAt(i);
            if (comp instanceof OiscsInstallComponent)
            {
                OiscsFileMap m_ofilemap = comp.getFileMap();
                _oSLVs = m_ofilemap.getSourceLocationVarValueList();
                m_SLVs.put(comp, _oSLVs); // oInstallable comp is the key
                for (int k = 0; k < _oSLVs.size(); ++k)
                {
                    slvPair.addElement((OiscsSrcLocVarValPair) _oSLVs.elementAt(k));

                    Vector rowdata = new Vector();
                    rowdata.addElement((OiscsSrcLocVarValPair) _oSLVs.elementAt(k));
                    rowdata.addElement(comp);
                    m_oRowData.addElement(rowdata);
                }
            }
        }

        if (m_SLVs != null)
        {
            int temp = 0;
            Enumeration e = m_SLVs.elements();
            while (e.hasMoreElements())
            {
                OiscuUniqueVector vect = (OiscuUniqueVector) e.nextElement();
                temp += vect.size();
            }
            _rows = temp;
        }
        // for setData
        _data = new OisusSortableRow[_rows];
        for (int i = 0; i < _rows; ++i )
        {
            _data[i] = new OisusSortableRow(_columns,((OiscsInstallComponent) ((Vector) m_oRowData.elementAt(i)).elementAt(1)),
                                            ((OiscsSrcLocVarValPair) ((Vector) m_oRowData.elementAt(i)).elementAt(0)));

        }
        for (int i = 0; i < _rows; ++i)
        {
            _data[i].setData(SLVNAME, ((OiscsSrcLocVarValPair) ((Vector) m_oRowData.elementAt(i)).elementAt(0)).getSrcLocationVar());
            _data[i].setData(SLVCOMPONENT, ((OiscsInstallComponent) ((Vector) m_oRowData.elementAt(i)).elementAt(1)).getName());
            boolean did = false;
            // Fill in the earlier specified data
            for (Enumeration enm = dataPresent.elements(); enm.hasMoreElements(); )
            {
                Vector temp = (Vector) enm.nextElement();
                if (((OiscsInstallComponent) temp.elementAt(0)).equals((OiscsInstallComponent) ((Vector) m_oRowData.elementAt(i)).elementAt(1)) && ((OiscsSrcLocVarValPair) ((Vector) m_oRowData.elementAt(i)).elementAt(0)).equals((OiscsSrcLocVarValPair) temp.elementAt(1)))
                {
                    _data[i].setData(SLVVALUE, (String) temp.elementAt(2));
                    did = true;
                    break;
                }
            }
            // If no data has been specified in the dataPresent vector, the default values will be assigned
            if (!did)
            {
                _data[i].setData(SLVVALUE, ((OiscsSrcLocVarValPair) ((Vector) m_oRowData.elementAt(i)).elementAt(0)).getSrcLocationValue());
            }
        }

        // initialize the comparators
        _sorter = new OisusRowComparator();
        _defaultComparator = new StringComparator(Collator.getInstance());
        _comparators = new Comparator[_columns];
    }

    /**
     * Writes edited values back into the file maps. A row is handled only if its pair is still in
     * its component's list. Its value cell is cleaned first. An empty value is replaced by the
     * environment variable of the same name when that variable is set. If the result differs from
     * the stored pair's value, the pair takes the new value and is removed from and re-added to
     * the file map.
     */
    public void OnFinish()
    {
        for (int i = 0; i < getRowCount(); ++i)
        {
            OisusSortableRow row = _data[i];
            OiscsSrcLocVarValPair slv = row.getSLVPair();
            OiscsInstallComponent comp = row.getComponent();
            Object data = row.getData(2);

            OiscsFileMap filemap = comp.getFileMap();
            OiscuUniqueVector vect = filemap.getSourceLocationVarValueList();
            if ((vect.contains(slv)))
            {
                // When os.name equals Solaris, ignoring case, spaces are removed from the value
                // before it is compared or stored.
                if ((System.getProperty("os.name")).equalsIgnoreCase("Solaris"))
                {
                    data = OiscuHelper.removeSpaces((String) data);
                }
                // Example: an empty cell for a variable named X, with X set in the environment,
                // takes the environment's value instead.
                if ((((String) data).equals("")) && (OiipgEnvironment.getEnv(slv.getSrcLocationVar()) != null))
                    data = OiipgEnvironment.getEnv(slv.getSrcLocationVar());
                int index = vect.indexOf(slv);// Returns the index of this Vector's first occurrence of the given argument,
                // comparing the elements for equality using their equals method
                if (index > -1 && index < vect.size())
                {
                    OiscsSrcLocVarValPair fileSLV = (OiscsSrcLocVarValPair) vect.elementAt(index);
                    // Only a differing value triggers the update, so unchanged rows leave the file
                    // map untouched.
                    if (!(fileSLV.getSrcLocationValue()).equals((String) data))
                    {
                        // Remove the earlier SLVPair and place the new one
                        slv.setSrcLocationValue((String) data);
                        filemap.removeSLVpair(slv);
                        filemap.addSLVpair(slv);
                    }
                }
            }
        }
    }

    /**
     * Columns 0 and 1 are read live from the row's pair and component. Column 2 comes from the
     * row's own cell, which holds edits not yet written by OnFinish. A negative column index
     * yields null.
     */
    public Object getData(int columnIndex, int rowIndex)
    {
        OisusSortableRow row = _data[rowIndex];

        if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
            throw new IllegalArgumentException();

        Object data = null;
        OiscsSrcLocVarValPair slv = row.getSLVPair();
        OiscsInstallComponent comp = row.getComponent();

        if (columnIndex == SLVNAME)
            data = slv.getSrcLocationVar();
        else if (columnIndex == SLVCOMPONENT)
            data = comp.getName();

        if (columnIndex == SLVVALUE)
            data = (String) row.getData(SLVVALUE);

        return data;
    }

    /**
     * Stores the new cell value. For the value column it also records that value as the row's
     * changed data; a null value keeps the changed data already recorded. Listeners are then told
     * only about this one cell.
     */
    public void setData(int columnIndex, int rowIndex, Object data)
    {
        OisusSortableRow row = _data[rowIndex];
        row.setData(columnIndex, data);
        OiscsSrcLocVarValPair slv = row.getSLVPair();
        OiscsInstallComponent comp = row.getComponent();

        if (columnIndex == SLVVALUE)
        {
            if (data != null)
            {
                row.setChangedData((String) data);
            }
            else
                row.setChangedData(row.getChangedData());
        }

        _invalidateCells(columnIndex, rowIndex, 1, 1);
    }

    public void setColumnComparator(int column, Comparator c)
    {
        _comparators[column] = c;
    }

    /**
     * Returns the column's own comparator or, when none is set, the shared collator-based default;
     * the column must lie between 0 and 2 or the array access throws.
     */
    public Comparator getColumnComparator(int column)
    {
        if (_comparators[column] != null)
            return _comparators[column];
        else
            return _defaultComparator;
    }

    /**
     * Sorts the row array in place with the row comparator set for this column and direction, then
     * invalidates the whole grid, since any row may have moved.
     */
    public void sort(int column, boolean ascending)
    {
        Comparator c = getColumnComparator(column);
        _sorter.setComparisonData(column, c, ascending);
        Sort.qSort(_data, _data.length, _sorter);
        _invalidateCells(0, 0, _columns, _rows);
    }

    /**
     * Rebuilds every row from Comps rather than appending. It then sends one rows-added event
     * spanning rows 0 to _rows to each listener. Without a manager or a listener enumeration, the
     * rebuild still happens but no one is notified.
     */
    public void addRows(OiscuUniqueVector Comps)
    {
        initData(Comps);

        if (_manager == null)
        {
            return;
        }

        Enumeration e = _manager.getListeners();
        if (e == null)
        {
            return;
        }
        // 2004: rows added
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
            2004, 0, _rows);
        while(e.hasMoreElements())
        {
            TwoDDataSourceListener listener =
                (TwoDDataSourceListener)e.nextElement();
            listener.rowsAdded(event);
        }

    }

    /**
     * Same as addRows(Comps), but values are filled from the earlier data as in initData(comps,
     * data).
     */
    public void addRows(OiscuUniqueVector Comps, Vector data)
    {
        initData(Comps, data);

        if (_manager == null)
        {
            return;
        }

        Enumeration e = _manager.getListeners();
        if (e == null)
        {
            return;
        }
        // 2004: rows added
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                        2004,
                                        0, _rows);
        while(e.hasMoreElements())
        {
            TwoDDataSourceListener listener =
                (TwoDDataSourceListener)e.nextElement();
            listener.rowsAdded(event);
        }
    }

    /**
     * Tells listeners that rows 0 to _rows are removed, whatever startIndex and numberOfRows hold,
     * then sets the row count to zero; the row array itself is kept.
     */
    public void removeRows(int startIndex, int numberOfRows)
    {
        if (_manager != null)
        {
            Enumeration e = _manager.getListeners();

            // 2005: rows removed
            TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                2005, 0,
                _rows);
            while(e != null && e.hasMoreElements())
            {
                TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
                listener.rowsRemoved(event);
            }
        }

        _rows = 0;
    }

    /**
     * Clears the row structures, then removes before adding. removeRows must see the old _rows for
     * its event before addRows rebuilds the rows and recomputes the count. A null vector leaves
     * everything as is.
     */
    public void setObject(OiscuUniqueVector vect)
    {
        if (vect != null)
        {
            m_SLVs = null;
            slvPair = null;
            m_oRowData = new Vector();
            _data = null;
            _comparators = null;
            _defaultComparator = null;
            _sorter = null;
            m_NumComps = vect;
            removeRows(0,getRowCount());
            addRows(vect);
        }
    }

    /**
     * Same reset as setObject(vect), but the rebuild fills values from data where a component and
     * pair match.
     */
    public void setObject(OiscuUniqueVector vect, Vector data)
    {
        if (vect != null)
        {
            m_SLVs = null;
            slvPair = null;
            m_oRowData = new Vector();
            _data = null;
            _comparators = null;
            _defaultComparator = null;
            _sorter = null;
            m_NumComps = vect;
            removeRows(0,getRowCount());
            addRows(vect, data);
        }
    }

    public int getColumnCount()
    {
        return _columns;
    }

    public int getRowCount()
    {
        return _rows;
    }

    /**
     * Walks the components in order with a running pair total; once the total reaches rowIndex+1,
     * it returns the first component whose list contains slv. Example: lists of sizes 2 and 3 with
     * rowIndex 3 skip the first component (total 2) and test the second (total 5). Returns null if
     * no component matches.
     */
    private OiscsInstallComponent checkWhichComponentSLVBelong(OiscsSrcLocVarValPair slv, int rowIndex)
    {
        OiscuUniqueVector SLVs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair");
        int totalSLVcount = 0;
        for (int i = 0;i < m_NumComps.size();i++)
        {
            OiscsInstallComponent comp = (OiscsInstallComponent) (m_NumComps.elementAt(i));
            OiscsFileMap filemap = comp.getFileMap();
            SLVs = filemap.getSourceLocationVarValueList();
            if (SLVs.size() > 0)
                totalSLVcount += SLVs.size();

            if (totalSLVcount >= (rowIndex + 1))
            {
                if (SLVs.contains(slv))
                    return comp;
            }
        }
        return null;
    }

    /**
     * Creates the listener manager on first registration; until then every notify path returns
     * early.
     */
    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
        if (_manager == null)
        {
            _manager = new ListenerManager();
        }

        _manager.addListener(listener);
    }

    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
        if (_manager != null)
        {
            _manager.removeListener(listener);
        }
    }

    /**
     * Gives every selected row the same value through setData, so each cell is invalidated in
     * turn. A destination ending in a separator loses that one trailing separator, so "/opt/app/"
     * becomes "/opt/app". A null array does nothing.
     */
    public void assignDestination(int[] selRows, String destn)
    {
        if (selRows == null)
            return;
        for (int i = 0;i < selRows.length;i++)
        {
            if ((destn.length() != 0) && (destn.endsWith(File.separator)))
            {
                String str = destn.substring(0, destn.lastIndexOf(File.separator));
                setData(SLVVALUE, selRows[i], (Object) str);
            }
            else
                setData(SLVVALUE, selRows[i], (Object) destn);
        }
    }

    /**
     * Uses only the first selected index, looked up in the current row order of _data. It
     * returns the directory part of that pair's value plus a trailing separator. For example,
     * "/a/b/c" becomes "/a/b/". A value with no separator is returned whole with a separator
     * appended.
     */
    public String getSelectedDestination(int[] selItems)
    {
        if( (selItems == null) || (selItems.length == 0) )
            return "";
        String dest = "";
        // Reads the pair's stored value, not the grid's value cell, so edits not yet saved by
        // OnFinish do not show here.
        OiscsSrcLocVarValPair slv = _data[selItems[0]].getSLVPair();
        dest = slv.getSrcLocationValue();
        dest = extractFilePath(dest);
        return new StringBuffer().append(dest).append(File.separator).toString();

    }

    /////////////////////////////////////////////////////////////////////////////
    // Private Methods
    /////////////////////////////////////////////////////////////////////////////

    private void _invalidateCells(int startColumn, int startRow,
                                  int columnCount, int rowCount)
    {
        // Sends one invalidate-cells event for the given block to every listener, and returns
        // quietly when none are registered.
        if (_manager == null)
        {
            return;
        }

        Enumeration e = _manager.getListeners();

        if (e == null)
        {
            return;
        }

        // 2007: invalidate cells
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
            2007, startColumn, columnCount, startRow,
            rowCount);

        while(e.hasMoreElements())
        {
            TwoDDataSourceListener listener =
                (TwoDDataSourceListener)e.nextElement();
            listener.invalidateCells(event);
        }
    }

    /**
     * Extracts and returns
     * the filepath from the supplied string.
     */
    private String extractFilePath(String sFilePath)
    {
        String sFilename = new String();

        // Turn all / into the default slash
        String sNewPath = sFilePath.replace ('/', File.separatorChar);
        // Need to cope with both / and \ in input string
        sNewPath = sNewPath.replace('\\', File.separatorChar);
        // Find the last occurrence of a slash
        int offset= sNewPath.lastIndexOf(File.separator);
        // Both slash kinds are mapped to the platform separator only to find the cut point. The
        // substring is taken from the original string, which works because the replacements keep
        // every index. Example: a\b/c gives a\b. A string with no separator is returned unchanged.
        if (offset == -1)
        {
            sFilename = sFilePath;
        }
        else
        {
            sFilename = new String(sFilePath.substring(0, offset));
        }

        return sFilename;
    }

    /**
     * Extracts and returns
     * the file and extension from the supplied string.
     */
    private String extractFile(String sFilePath)
    {
        String sFilename = new String();

        // Turn all / into the default slash
        String sNewPath = sFilePath.replace ('/', File.separatorChar);
        // Need to cope with both / and \ in input string
        sNewPath = sNewPath.replace('\\', File.separatorChar);
        // Find the last occurrence of a slash
        int offset= sNewPath.lastIndexOf(File.separator);
        // Uses the same separator handling but keeps what follows the last separator, so
        // "dir/name.ext" gives "name.ext".
        if (offset == -1)
        {
            sFilename = sFilePath;
        }
        else
        {
            sFilename = new String(sFilePath.substring(offset + 1));
        }

        return sFilename;
    }

}
