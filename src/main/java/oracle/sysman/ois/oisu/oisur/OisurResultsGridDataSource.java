package oracle.sysman.ois.oisu.oisur;

import java.awt.Frame;
import java.io.File;
import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsICompProperties;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisus.OisusCompStatusInfo;

/**
 * Implements the TwoDDataSource.  Stores and retrieves
 * information to and from the datasource.
 */
class OisurResultsGridDataSource implements TwoDDataSource, Runnable {

    private ListenerManager _manager ;

    /**
     * The grid has two columns (name and status) and one row per component. The row count is fixed
     * when init runs.
     */
    private int         _columns;
    private int         _rows;

    private boolean     _editable;



    private OiscuUniqueVector m_oComponents;
    private Frame m_frame;


	static final int NAME = 0;
	static final int STATUS = 1;

	private String[] m_sStatus;


    /**
     * Constructor with parameters.
     */
    public OisurResultsGridDataSource(Frame frame, OiscuUniqueVector comps, boolean editable)
    {

		init(frame, comps, editable);

    }

    /**
     * Constructor for a single component.
     */
    public OisurResultsGridDataSource(Frame frame, OiscsICompProperties comp, boolean editable) {

		// If the add fails the error is logged and the source is built with zero rows.
		OiscuUniqueVector vect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsICompProperties");

		try {
		vect.addElement(comp);
		} catch (OiscuCannotAddException e) { OiscuDebug.log("OisurResultsGridDataSource param OiscsICompProperties constuructor" + e); }
		init(frame, vect, editable);

	}



	/**
	 * Initializes
	 */

	private void init(Frame frame, OiscuUniqueVector comps,boolean editable) {

		// A null vector leaves every field as it was, so the previous data stays in place.
		if( comps == null) {
		    return;
		}

		m_oComponents = comps;
		_editable = editable;
		_columns = 2;
		// Captured once. Later changes to the vector are not seen until init runs again.
		_rows = m_oComponents.size();
		m_frame = frame;

		// One empty status string per component, so the status column is blank until run() fetches
		// values.
		m_sStatus = new String[comps.size()];

		for(int i=0; i<comps.size(); i++) {
		m_sStatus[i] = new String();
		}

	}

	private void init(OiscuUniqueVector vect) {

		// Reuses the stored frame and editable flag; only the components change.
		init(m_frame,vect,_editable);

	}

    /**
     * Sets the underlying data for this source.
     * @param   oObj   unique vector of components
     */
    public void setObject(Object oObj)
    {
      // A null argument is ignored silently. Any type other than OiscuUniqueVector is ignored and
      // only logged in debug mode.
      if(oObj!=null)
      {
      	// Must be the one dependent one on characteristics ... null the comp and reload from vector.
        if( oObj instanceof OiscuUniqueVector)
        {
        	init((OiscuUniqueVector)oObj);

        }
        else
        {
        	if (OiscuDebug.s_debug)
             OiscuDebug.log("Wrong Object passed in set object :: Use unique vector of comps");
        }
      }
    }


	/**
	 * This implements the Runnable interface
	 */

	public void run() {
	// Swaps in the whole array from OisusCompStatusInfo once it holds at least getRowCount()
	// entries, as getData indexes it by row: before then it is null or the previous run's.
	if (OisusCompStatusInfo.getStatus() != null && OisusCompStatusInfo.getStatus().length >= _rows)
	m_sStatus = OisusCompStatusInfo.getStatus();	// fetch the current status
	}


    /**
     * Returns the number of columns in the dataset
     *
     * @return  numerical number of columns
     */


    public int getColumnCount()
    {
        return _columns;

    }


    /**
     * Returns the number of rows in the dataset.
     *
     * @return  numerical number of rows
     */

    public int getRowCount()
    {

       return _rows;

    }

    /**
     * Returns the data stored at position [<i>nColumn</i>,<i>nRow</i>]
     *
     * @param   nColumn zero-based offset into the set of columns
     * @param   nRow zero-based offset into the set of rows
     * @exception   IllegalArgumentException occurs if the column or row
     * is outside the bounds of the data source
     */
    public Object getData(int nColumn, int nRow)
    {
        // Only the upper bounds are checked here.
        if((nColumn >=getColumnCount())||(nRow >=getRowCount()))
            throw new IllegalArgumentException();

            Object data = null;
            OiscsICompProperties comp = (OiscsICompProperties)m_oComponents.elementAt(nRow);
            if(comp == null && OiscuDebug.s_debug)
            {
             OiscuDebug.log("getData::Comp " + comp + "is null");
            }
            // The name cell is the name, three spaces and the version, e.g. name "Server" and
            // version 2.1 give "Server   2.1".
            if( nColumn == NAME)
			data = new StringBuffer().append(comp.getName()).append("   ").append(comp.getVersion().toString()).toString();
			else if ( nColumn == STATUS)
            data = m_sStatus[nRow]; // fetch the status from the common info class

			// another thread will fill up this field ... it is called for a run.

         return data;

    }

    /**
     * Sets the data stored at position [<i>nColumn</i>,<i>nRow</i>]
     *
     * @param   nColumn zero-based offset into the set of columns
     * @param   nRow zero-based offset into the set of rows
     * @param   oData the data to write to the specified location
     */
    public void setData(int nColumn, int nRow, Object oData)
    {


       // Listeners are told the cell changed only when the source is editable and a listener has
       // been registered.
       if( _editable == true)
       {
       		OiscsICompProperties comp = (OiscsICompProperties)m_oComponents.elementAt(nRow);
            if(comp == null && OiscuDebug.s_debug)
            {
             OiscuDebug.log("Comp " + comp + "is null");
            }
            if( _manager != null)
            _invalidateCell(nColumn,nRow);


       }
    }

    /**
     * Register the specified listener
     *
     * @param   oListener a handler for the TwoDDataSourceEvents
     * @see     TwoDDataSourceEvent
     */
    public void addDataSourceListener(TwoDDataSourceListener oListener)
    {
        if(_manager == null)
            _manager = new ListenerManager();

        _manager.addListener(oListener);

      }

    /**
     * De-register the specified listener
     *
     * @param   oListener a handler for the TwoDDataSourceEvents
     * @see     TwoDDataSourceEvent
     */
    public void removeDataSourceListener(TwoDDataSourceListener oListener)
    {
        if(_manager != null)
            _manager.removeListener(oListener);
    }


    /**
     * Assign destination.
     */

    public void assignDestination(int[] selRows, String destn) {

	    // A null row array or no loaded components means nothing is assigned.
	    if(selRows == null)
    	        return;

		if( m_oComponents == null)
		return;

		// add dest name to every selected row in grid
		for(int i=0; i<selRows.length; i++) {

				// Adds the platform separator once, e.g. "/opt/app" becomes "/opt/app/" where the
				// separator is '/'. Empty or already terminated names stay as they are, so later
				// iterations do not append again.
				if(destn.length() != 0 && !destn.endsWith(File.separator)) {
				destn+=File.separator;
				}
					setData(STATUS,selRows[i],destn);
	    }

    }



    /**
     * Invalidate the contents of the specified cell
     * @param   nColumn zero-based column offset into the collection
     * @param   nRow zero-based row offset into the collection
     */

     private void _invalidateCell(int nColumn, int nRow) {
        Enumeration oListeners = _manager.getListeners();

        // No listener enumeration means there is nobody to notify.
        if (oListeners == null)  {
            return;
        }

        // The event covers exactly one column and one row, starting at the given cell.
        TwoDDataSourceEvent oEvent =
            new TwoDDataSourceEvent(this,
                                    2007,
                                    nColumn, 1,
                                    nRow, 1);

        while (oListeners.hasMoreElements()) {
            TwoDDataSourceListener oListener =
                (TwoDDataSourceListener) oListeners.nextElement();

            oListener.invalidateCells(oEvent);

        }

    }


	private String extractFilePath(String sFilePath) {

		String sFilename = new String();

		// extract the directory part
		String sNewPath = sFilePath.replace('/',File.separatorChar);
		sNewPath = sNewPath.replace('\\',File.separatorChar);

		// replace() swaps one char for one char, so this offset is also valid in the unconverted
		// sFilePath. E.g. "a/b/c.txt" gives "a/b"; a name with no separator comes back whole.
		int offset = sNewPath.lastIndexOf(File.separator);
		if(offset == -1) {
			sFilename = sFilePath;
		}
		else {
			sFilename = new String(sFilePath.substring(0,offset));
		}
		return sFilename;
	}

	private String extractFile(String sFilePath) {

		String sFilename = new String();

		// extract the file name
		String sNewPath = sFilePath.replace('/',File.separatorChar);
		sNewPath = sNewPath.replace('\\',File.separatorChar);

		// Same offset logic as extractFilePath, e.g. "a\b\c.txt" gives "c.txt".
		int offset = sNewPath.lastIndexOf(File.separator);
		if(offset == -1) {
			sFilename = sFilePath;
		}
		else {
			sFilename = new String(sFilePath.substring(offset+1));
		}
		return sFilename;
	}

  }
