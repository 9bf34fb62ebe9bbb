/*
 * Supplies the rows and cells of the results grid, with one row per install unit. Column 0 holds
 * the unit's name and version and column 1 its status text. Row and column counts are fixed
 * whenever init runs, from either constructor or from setObject. Statuses start as empty strings
 * until run copies the shared array from OisusCompStatusInfo. Listeners registered through a
 * ListenerManager are told of single-cell changes by setData through _invalidateCell. The class
 * also turns a destination path into a separator-terminated form for selected rows and reads back
 * a unit's location.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Frame;
import java.io.File;
import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

class OisusResultsGridDataSource extends OisurTwoDDataSource implements  Runnable {  

    public OisusResultsGridDataSource(Frame frame, OiscuUniqueVector comps, boolean editable, int cols) {
        super(frame,cols);
        init(frame, comps, editable);
    }

    public OisusResultsGridDataSource(Frame frame, OiscsInstallUnit comp,
    boolean editable, int cols) {
        super(frame,cols);
        // The vector is typed by the install unit class name. If the add fails it is only logged,
        // which leaves an empty vector and so zero rows.
        OiscuUniqueVector vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
        try {
            vect.addElement(comp);
        } catch (OiscuCannotAddException e) {
            OiscuDebug.log("OisusResultsGridDataSource param OiscsInstallUnit constuructor"+e);
        }
        init(frame, vect, editable);
    }

    private void init(Frame frame, OiscuUniqueVector comps, boolean editable) {
        if (comps == null) {
            // A null vector leaves the counts, components and statuses as they were.
            return;
        }

        m_oComponents = comps;
        _editable = editable;
        // The column count is fixed at 2 here, whatever cols was given to the superclass.
        _columns = 2;
        _rows = m_oComponents.size();
        m_frame = frame;
        // Statuses start as one empty string per row, so getData shows a blank status until run
        // finds an array that is long enough.
        m_sStatus = new String[comps.size()];
        for (int i=0; i< comps.size();i++) {
            m_sStatus[i]= new String();
        }
    }

    private void init( OiscuUniqueVector vect) {

        // Reuses the frame and editable flag kept from the first init.
        init(m_frame,vect,_editable);
    }

    public void setObject(Object obj) {
        if (obj != null) {
            if (obj instanceof OiscuUniqueVector) {
            init((OiscuUniqueVector)obj);
            } else {
            // Objects of any other type are ignored, and they are logged only when debug output is
            // on.
            if( OiscuDebug.s_debug){
                OiscuDebug.log("Wrong Object passed in set object :: Use unique vector of comps");
            }
            }
    }
    }

    /**
     * getData reads this array by row index, so it is taken only once it has at least as many
     * entries as there are rows: before then it is null or the previous run's.
     */
    public void run() { 
         if (OisusCompStatusInfo.getStatus() != null && OisusCompStatusInfo.getStatus().length >= _rows)
         m_sStatus = OisusCompStatusInfo.getStatus();         
    }  
    public int getColumnCount() {
        return _columns;
    }

     public int getRowCount() {
        return _rows;
    }

    public Object getData(int columnIndex, int rowIndex) {
        // An index equal to or above the count throws IllegalArgumentException. For example, row 2
        // of a source with 2 rows is rejected.
        if (columnIndex >=  getColumnCount() || rowIndex   >=  getRowCount()) {
            throw new IllegalArgumentException();
        }
        Object data= null;
        OiscsInstallUnit comp = (OiscsInstallUnit)m_oComponents.elementAt(rowIndex);
        if(comp == null && OiscuDebug.s_debug){
            OiscuDebug.log("getData::Comp "+comp+"is null");          
        }

        if (columnIndex == NAME) { 
            // Name and version are joined by three spaces, so unit X with version 1.0 shows as X
            // followed by three spaces and 1.0.
            data = comp.getName() +"   "+comp.getVersion().toString();            
        } 
        else if (columnIndex == STATUS) {
            // The status is looked up by row, so m_sStatus must hold at least _rows entries.
            data = m_sStatus[rowIndex];
        }
      
        return data;
    }

    public void setData(int columnIndex, int rowIndex, Object data) {
        // This only signals that the cell changed. The value shown still comes from getData, which
        // reads the component and the status array.
        if (_editable) {
            // Get corresponding component
            OiscsInstallUnit comp = (OiscsInstallUnit)m_oComponents.elementAt(rowIndex);
            if (_manager != null) {
            	_invalidateCell(columnIndex, rowIndex);
            }
        }
    }

    public void addDataSourceListener(TwoDDataSourceListener listener) {
        if (_manager == null) {
            // The manager is created on first registration, and the other methods check it for
            // null until then.
            _manager = new ListenerManager();
        }
        _manager.addListener(listener);
    }

    /**
     * Removes a listener, assuming that it has first been added.
     */
    public void removeDataSourceListener(TwoDDataSourceListener listener) {
        if (_manager != null) {
        _manager.removeListener(listener);
        }
    }

    public void assignDestination(int [] selRows , String destn)
    {
        if(selRows == null)
        {
            return;
        }
        if(m_oComponents == null)
        {
            return;
        }
        int nRows = selRows.length;
        for (int i = 0; i < nRows; i++) 
        {
            // Once a separator has been appended, destn ends with it, so every later row takes the
            // first branch with the same string. For example, with / as the separator, /opt
            // becomes /opt/ for all rows, and an empty string is passed on unchanged.
            if(destn.length() == 0 || destn.endsWith(File.separator))
            {
                // Column 1 is the status column, so setData invalidates only that cell.
                setData(1, selRows[i], destn);
            } 
            else
            { 
                destn += File.separator;
                setData(1, selRows[i], destn);
            }
        }
    }

    public String getSelectedDestination(int [] selItems)
    {
        if(selItems == null || selItems.length == 0)
        {
            return "";
        }
    
        String dest = ""; 
        // Only the first selected row decides the result. Its location always gets a separator
        // appended, even if it already ends with one.
        OiscsInstallUnit comp = (OiscsInstallUnit)m_oComponents.elementAt(selItems[0]);
        dest = comp.getLocation();    
        dest = dest +File.separator;           
        return dest;
    }



    protected void _invalidateCell(int column, int row) {
        Enumeration e = _manager.getListeners();
    
        if (e == null) {
            return;
        }
    
        // The event covers one column and one row, starting at the given cell.
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
            2007,
            column, 1,
            row, 1);
    
        while (e.hasMoreElements()) {
            TwoDDataSourceListener listener =
                (TwoDDataSourceListener)e.nextElement();
    
            listener.invalidateCells(event);
        }
    }

    
    private String extractFilePath(String sFilePath)
    {
        String sFilename = new String();
        // Both slash kinds are mapped to the platform separator only to find the last one. The
        // substring is then cut from the original string, which works because replace keeps the
        // length and every index.
        String sNewPath = sFilePath.replace('/',File.separatorChar);
        sNewPath = sNewPath.replace('\\',File.separatorChar);
        int index =  sNewPath.lastIndexOf(File.separator);
        if(index == -1)
        {
            sFilename = sFilePath; // no path for this file
        }
        else
        {
            // Keeps everything before the last separator, so a/b/c.txt gives a/b. With no
            // separator the whole input is returned.
            sFilename = new String(sFilePath.substring(0,index));
        }
        return sFilename;
    }


 private String extractFile(String sFilePath)
    {
        String sFilename = new String();
        String sNewPath = sFilePath.replace('/',File.separatorChar);
        sNewPath = sNewPath.replace('\\',File.separatorChar);
        int index =  sNewPath.lastIndexOf(File.separator);
        if(index == -1)
        {
            sFilename = sFilePath; // no path for this file
        }
        else
        {
            // Keeps everything after the last separator, so a/b/c.txt gives c.txt.
            sFilename = new String(sFilePath.substring(index+1));
        }
        return sFilename;
    }





    private ListenerManager _manager;
    private int _columns;
    /**
     * Fixed by init from the component count, and both getData and run rely on it.
     */
    private int _rows;
    private boolean _editable;
    private OiscuUniqueVector m_oComponents;
    private Frame m_frame;

    static final  int NAME = 0;
    static final  int STATUS = 1;
    /**
     * Indexed by row. run replaces the whole array rather than updating it in place.
     */
    private String m_sStatus[];
   
} // of OisusResultsGridDataSource
