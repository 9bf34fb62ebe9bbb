package oracle.sysman.ois.oisu.oisuh;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
 * A datasource for the set patches grid.
 */
public class OisuhSetPatchesGridDataSource extends OisurTwoDDataSource implements Cloneable
{
    /**
     * column indexes for this data source
     */

    final static int           NAME           = 0;
    /**
     * Column indexes. getColumnCount always reports 3, whichever constructor was used.
     */
    final static int           VERSION        = 1;
    final static int           PLATFORMS      = 2;

    Vector                     m_oPatches     = null;
    OiscsInstallUnit           m_oCurPatchset = null;

    // dirty flag to check the data has been modified
    private boolean            m_dirty        = false;

    // private DataSource object.
    //
    private ListenerManager    _manager;


    /**
     * Only the Vector-based constructor creates this list. With the other constructor it stays
     * null until the first addPropertyChangeListener.
     */
    private Vector             m_propChgListeners;


    /**
     * Constructor.
     * 
     * @param frame
     *            the frame in which this datasource is used.
     * @param patches
     *            a vector containing the patch objects
     */
    public OisuhSetPatchesGridDataSource(Frame frame, Vector patches)
    {
        super(frame, 3);
        m_oPatches = patches;
        m_propChgListeners = new Vector(1, 1);
    }


    /**
     * Constructor.
     * 
     * @param frame
     *            the frame in which this datasource is used.
     * @param columns
     *            number of columns in the source
     * @param rows
     *            number of rows in the source.
     */
    public OisuhSetPatchesGridDataSource(Frame frame, int columns, int rows)
    {
        // The rows argument is not used, and the source starts empty. getColumnCount still returns
        // 3 whatever columns is.
        super(frame, columns);
        m_oPatches = new Vector();
    }


    /**
     * Adds the specified property change listener.
     * 
     * @param l
     *            a property change listener.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if (m_propChgListeners == null)
        {
            m_propChgListeners = new Vector(1, 1);
        }
        m_propChgListeners.addElement(l);
    }


    /**
     * Removes the specified property change listener.
     * 
     * @param l
     *            a property change listener.
     */
    public void removePropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if (m_propChgListeners == null)
        {
            return;
        }
        m_propChgListeners.removeElement(l);
    }


    // From OisurTwoDDataSource:

    /**
     * Gets the number of data columns. There are 3 columns: name, version
     * and platforms.
     * 
     * @return the number of columns in the data source, which is 3.
     */
    public int getColumnCount()
    {
        return 3;
    }


    /**
     * Gets the number of data rows.
     * 
     * @return the number of rows in the data source.
     */
    public int getRowCount()
    {
        return m_oPatches.size();
    }


    /**
     * Gets the data in the specified columns.
     * 
     * @param columnIndex
     *            the column containing the data.
     * @param rowIndex
     *            the row containing the data.
     * 
     * @return the data object.
     */
    public Object getData(int columnIndex, int rowIndex)
    {
        if (columnIndex >= getColumnCount()) throw 
                new IllegalArgumentException();

        if (rowIndex >= getRowCount()) throw 
                new IllegalArgumentException();

        // get component at that row
        Object patch = null;

        Object data = null;
        patch = m_oPatches.elementAt(rowIndex);

        // The row object may be an OiscsInstallComponent, an OiiiPatchInstallID or an
        // OiscsPatchInfo. Any other type yields null for every column.
        if (patch instanceof OiscsInstallComponent)
        {
            OiscsInstallComponent oPatch = (OiscsInstallComponent) patch;

            if (columnIndex == NAME)
            {
                data = oPatch.getName();
            }
            if (columnIndex == VERSION)
            {
                // The version must be non-null, since toString() is called on it.
                data = oPatch.getVersion().toString();
            }
            if (columnIndex == PLATFORMS)
            {
                data = OiscuHelper.getPlatformsStringRaw(oPatch.getPlatforms());
            }
        }
        else if (patch instanceof OiiiPatchInstallID)
        {
            OiiiPatchInstallID patchId = (OiiiPatchInstallID) patch;

            if (columnIndex == NAME)
            {
                data = patchId.getName();
            }
            if (columnIndex == VERSION)
            {
                data = patchId.getVersion().toString();
            }
            if (columnIndex == PLATFORMS)
            {
                data = OiscuHelper.getPlatformsStringRaw(patchId.getPlatforms());
            }
        }
        else if (patch instanceof OiscsPatchInfo)
        {
            // An OiscsPatchInfo is shown through its install ID, which must be non-null.
            OiiiPatchInstallID patchId = ((OiscsPatchInfo) patch).getInstallID();

            if (columnIndex == NAME)
            {
                data = patchId.getName();
            }
            if (columnIndex == VERSION)
            {
                data = patchId.getVersion().toString();
            }
            if (columnIndex == PLATFORMS)
            {
                data = OiscuHelper.getPlatformsStringRaw(patchId.getPlatforms());
            }
        }
        return data;
    }


    /**
     * Returns the component at the speficied index in the collection.
     * 
     * @param i
     *            an index into the collection.
     * @return the component at the specified index.
     */
    public Object elementAt(int i)
    {
        // Returns null for a missing list or an index at or past the end. A negative index still
        // throws from Vector.
        if (m_oPatches != null && i < m_oPatches.size()) { return m_oPatches
                .elementAt(i); }
        return null;
    }


    /**
     * Returns the object at the speficied index in the collection.
     * 
     * @param i
     *            an index into the collection.
     * @return the object at the specified index.
     */
    public Object getData(int row)
    {
        return elementAt(row);
    }


    /**
     * Sets the object at the specified index.
     * 
     * @param row
     *            the index where data is to be set.
     * @param data
     *            the new patch data.
     */
    public void setData(int row, Object data)
    {
        // when row is not below the number of rows in the collection,
        // an extra row is added to the collection

        if (m_oPatches.size() <= row)
        {
            m_oPatches.addElement(data);
            rowsAdded(row, 1);
        }
        else
        {
            // A replacement is an insert followed by removing the displaced element. For example,
            // [A,B,C] with setData(1,X) becomes [A,X,B,C], then [A,X,C]. A row at or past the end
            // appends to the end.
            m_oPatches.insertElementAt(data, row);
            // remove the object at the old location.
            m_oPatches.removeElementAt(row + 1);
        }
        m_dirty = true;

        invalidateRows(row, 1);
    }


    /**
     * Inserts the object at the specified index.
     * 
     * @param row
     *            the index where data is to be inserted in the collection.
     * @param data
     *            the new patch data.
     */
    public void insertData(int row, Object data)
    {
        // when row is not below the number of rows in the collection,
        // an extra row is added to the collection

        if (m_oPatches.size() <= row) 
            m_oPatches.addElement(data);
        else
        {
            // The existing elements from row onward shift down by one. For example, [A,B] with
            // insertData(0,X) gives [X,A,B].
            m_oPatches.insertElementAt(data, row);
        }
        m_dirty = true;

        rowsAdded(row, 1);
        invalidateRows(row, 1);
    }


    /**
     * Sets the data in the specified location.
     * 
     * @param columnIndex
     *            the column containing the data.
     * @param rowIndex
     *            the row containing the data.
     * @param data
     *            the new data object.
     */
    public void setData(int columnIndex, int rowIndex, Object data)
    {
        // The data argument is not stored in the list. This ends by invalidating the single cell.
        if (columnIndex >= getColumnCount()) throw 
                new IllegalArgumentException();

        if (rowIndex >= getRowCount()) throw 
                new IllegalArgumentException();

        OiiiPatchInstallID patchId = null;
        Object patch = m_oPatches.elementAt(rowIndex);
        String patchVer = new String(), patchName = new String(), patchPlats = new String();

        if (patch instanceof OiiiPatchInstallID)
        {
            patchId = (OiiiPatchInstallID) patch;
            patchVer = patchId.getVersion().toString();
            patchName = patchId.getName();
            patchPlats = patchId.getPlatforms().toString();
        }
        else if (patch instanceof OiscsInstallComponent)
        {
            patchId = (OiiiPatchInstallID) ((OiscsInstallComponent) patch)
                    .getID();
            patchVer = patchId.getVersion().toString();
            patchName = patchId.getName();
            patchPlats = patchId.getPlatforms().toString();
        }
        else if (patch instanceof OiscsPatchInfo)
        {
            patchId = ((OiscsPatchInfo) patch).getInstallID();
            patchVer = patchId.getVersion().toString();
            patchName = patchId.getName();
            patchPlats = patchId.getPlatforms().toString();
        }

        _invalidateCell(columnIndex, rowIndex);
    }


    /**
     * Removes the specified patch from the collection.
     * 
     * @param oPatchInfo
     *            the patch to be removed from the collection.
     */
    public void removePatch(OiscsPatchInfo oPatchInfo)
    {
        // Matching uses equals(), and only the first equal element is removed. The index is read
        // before removal, so the events name the row that element occupied.
        if (m_oPatches.contains(oPatchInfo))
        {
            // get index of component
            int iRowIndex = m_oPatches.indexOf(oPatchInfo);
            // remove element
            m_oPatches.removeElement(oPatchInfo);
            m_dirty = true;
            // Send out a removed rows event
            rowsRemoved(iRowIndex, 1);
            // Send Invalidate rows event
            invalidateRows(iRowIndex, 1);
        }
    }


    /**
     * Removes the specified number of rows that begin at startIndex.
     * 
     * @param startIndex
     *            the index where the row deletion begins
     * @param count
     *            the number of rows to remove.
     */
    public void removeRows(int startIndex, int count)
    {
        // Later rows shift down after each removal, so startIndex is removed repeatedly. For
        // example, [A,B,C,D] with removeRows(1,2) gives [A,D]. Once the list is too short, removal
        // stops, but the events still report the full count.
        for (int i = 0; i < count; i++)
        {
            if (m_oPatches.size() > startIndex)
                m_oPatches.removeElementAt(startIndex);
        }
        m_dirty = true;
        rowsRemoved(startIndex, count);
        invalidateRows(startIndex, count);
    }


    /**
     * Sets the current patchset object associated with this data source.
     * 
     * @param patchset
     *            the OiscsInstallUnit object.
     */
    public void setCurrPatchset(OiscsInstallUnit patchset)
    {
        m_oCurPatchset = patchset;
    }


    /**
     * Sends twoD data source event with invalidTwoRow.
     * 
     * @param startRow
     *            starting row.
     */
    private void sendTwoRowInvalidateEvent(int startRow)
    {
        Enumeration e = _manager.getListeners();
        if (e == null) return;
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                2006, 0, getColumnCount(),
                startRow, 3);

        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener) e
                    .nextElement();
            listener.invalidateRows(event);
        }
    }


    // /////////////////////
    // Listener management
    // /////////////////////
    /**
     * Adds the specified data source listener to this data source.
     * 
     * @param listener
     *            the data source listener
     */
    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
        // The listener manager is created on the first registration. Until then, every event
        // method returns without sending anything.
        if (_manager == null) _manager = new ListenerManager();
        _manager.addListener(listener);
    }


    /**
     * Removes the specified data source listener from this data source.
     * 
     * @param listener
     *            the data source listener.
     */
    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
        if (_manager != null) _manager.removeListener(listener);
    }


    /**
     * Returns the dirty flag to check whther the data in the collection is
     * dirty or not.
     * 
     * @return true if the data is dirty, i.e. has been modified, false
     *         otherwise.
     */
    public boolean isDirty()
    {
        return m_dirty;
    }


    /**
     * Creates a clone of this data source.
     * 
     * @return the cloned object instance.
     */
    public Object clone()
    {
        // The patch list is copied as a new Vector, but its elements are shared with this source.
        // The clone also shares the listener manager, so events from either source reach the same
        // listeners. Property change listeners are not carried over.
        OisuhSetPatchesGridDataSource copyDS = new OisuhSetPatchesGridDataSource(
                m_oFrame, (Vector) m_oPatches.clone());
        copyDS.m_oCurPatchset = m_oCurPatchset;
        copyDS.m_dirty = m_dirty;
        copyDS._manager = _manager;
        return copyDS;
    }


    /**
     * Returns a collection of the new patches not present in the collection
     * being compared with this one.
     * 
     * @param ds
     *            the OisuhSetPatchesGridDataSource being compared with this one
     * @return a Vector containing the new patches in this source.
     */
    public Vector getNewPatches(OisuhSetPatchesGridDataSource ds)
    {
        // Returns the elements of this list that ds does not contain, using equals(). If this list
        // is null, an empty Vector is returned. If ds has no list, this live list itself is
        // returned. Equal lists return empty at once; otherwise each element is looked up, so
        // [A,B] against [A,C] gives [B], and [A,B,C] against [A] gives [B,C].
        Vector diffPatches = new Vector();
        if (m_oPatches == null) return diffPatches;
        int nOlPatches = m_oPatches.size();
        if (ds.m_oPatches == null) return m_oPatches;
	    if (ds.m_oPatches.equals(m_oPatches)) return diffPatches;
	
	    for (int i=0; i < nOlPatches; i++)
	    {
	        Object patch = m_oPatches.elementAt(i);
      
	        if (!ds.m_oPatches.contains(patch))
	        {
	            diffPatches.addElement(patch);
	        }
	    }
	
	    return diffPatches;
    }


    /**
     * Returns the patch collection.
     * 
     * @return a collection of patches.
     */
    public Vector getPatches()
    {
        // Returns the live list. Changes made through it send no events.
        return m_oPatches;
    }


    /**
     * Copies the data in the specified collection to this one.
     * 
     * @param ds
     *            the OisuhSetPatchesGridDataSource source to be copied from.
     */
    public void copyData(OisuhSetPatchesGridDataSource ds)
    {
        // The new list is a copy, but its elements are shared with ds. No events are sent, so
        // listeners must be refreshed separately.
        m_oPatches = (Vector) ds.m_oPatches.clone();
    }


    /**
     * Sends an invalidate rows event to the listeners so that they update
     * their UI accordingly.
     */
    private void invalidateRows(int startIndex, int count)
    {
        // Does nothing until a data source listener has been added.
        if (_manager == null) return;

        Enumeration e = _manager.getListeners();
        if (e == null) return;
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                2006, startIndex, count);
        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener) e
                    .nextElement();
            listener.invalidateRows(event);
        }
    }


    /**
     * Sends row added events, to inform the UI that rows have been added.
     * 
     */
    private void rowsAdded(int startIndex, int count)
    {
        if (_manager == null) return;

        Enumeration e = _manager.getListeners();
        if (e == null) return;
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                2004, startIndex, count);
        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener) e
                    .nextElement();
            listener.rowsAdded(event);
        }
        // Every row-added notification is followed by an invalidation of the same range.
        invalidateRows(startIndex, count);
    }


    /**
     * Sends row removed events, to inform the UI that rows have been removed.
     * 
     */
    private void rowsRemoved(int startIndex, int count)
    {
        if (_manager == null) return;

        Enumeration e = _manager.getListeners();
        if (e == null) return;
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                2005, startIndex, count);
        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener) e
                    .nextElement();
            listener.rowsRemoved(event);
        }
        // Every row-removed notification is followed by an invalidation of the same range.
        invalidateRows(startIndex, count);
    }
}
