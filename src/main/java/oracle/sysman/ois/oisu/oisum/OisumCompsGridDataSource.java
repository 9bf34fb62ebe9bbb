/*
 * Backs an eight-column component grid with one Vector per column, filled from a list whose
 * elements are both OiscsICompProperties and OiscsStageCompIDWrapper. initialize copies each
 * component's fields into the column Vectors, so entry i of every Vector and element i of
 * m_oComponents describe the same component. deleteSelectedRows, moveRowUP and moveRowDown keep
 * that alignment by changing the component list and every column Vector together. getData and
 * setData read and write only the column Vectors. Edits, moves and selection calls make the grid
 * repaint through the base class's invalidation helpers.
 */
package oracle.sysman.ois.oisu.oisum;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsICompProperties;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisumCompsGridDataSource extends OisurTwoDDataSource
{
    /**
     * Read only by the move methods: when set, they repaint just the rows from the moved index;
     * when null, they fall back to the base-class repaint of all rows.
     */
    private ListenerManager       _manager;
    /**
     * Set to NCOLS only when the constructor gets a non-null list; otherwise it stays 0, so
     * getColumnCount reports no columns and every getData call throws.
     */
    private int                   _columns;
    /**
     * Reset by initialize to the list size and reduced by deleteSelectedRows.
     */
    private int                   _rows;
    private boolean               _editable;
    private Vector                _other;
    /**
     * Held by reference, so deletions and moves made here also change the caller's list.
     */
    private OiscuUniqueVector     m_oComponents;          /** array of all my  components **/

    /**
     * Column indices: SELECT comes first, then TYPE, EXTNAME and NAME, so the name is the fourth
     * column; NCOLS counts indices 0 to 7.
     */
    static final int SELECT = 0;
    static final int NAME = 3;
    static final int TYPE = 1;
    static final int EXTNAME = 2;
    static final int VERSION = 4;
    static final int BUILD_NUMBER = 5;
    static final int PLATFORMS = 6;
    static final int DESCRIPTION = 7;
    static final int NCOLS = 8;

    /**
     * One Vector per column, each with one entry per row in component order; select holds Booleans
     * and the others hold the values read in initialize.
     */
    Vector names;
    Vector extNames;
    Vector types;
    Vector versions;
    Vector build_number;
    Vector select;
    Vector platforms;
    Vector description;
    /**
     * Direction codes for shiftRow; any value other than SHIFT_DOWN moves the row up.
     */
    private static int SHIFT_UP =0;
    private static int SHIFT_DOWN =1;

    // Constructor
    public OisumCompsGridDataSource( Frame frame,
                                     OiscuUniqueVector oComps,
                                     boolean editable,
                                     boolean allComps)
    {
        // The base class gets the column count here even when the list turns out to be null.
        super(frame, NCOLS);
        // _editable gates only setData; selectAll, deleteSelectedRows and the move methods ignore
        // it.
        _editable = editable;

        // do not allow the object to be null
        if (oComps == null ) return;

        m_oComponents = oComps;
        initialize();

        _columns = NCOLS;
    }

    /**
     * Rebuilds every column Vector from the new list with all selections cleared; with null, the
     * Vectors keep their old contents but the row count drops to 0.
     */
    public void setObject (OiscuUniqueVector oComps)
    {
        m_oComponents = oComps;
        initialize ();
    }

    //
    // Fill the Vectors
    //
    private void initialize()
    {
        //
        // Fill the vectors for all the info required in the grid
        //
  	    int isize = 0;
        // With a null list nothing is reallocated and the loop is skipped, so _rows becomes 0.
        if ( m_oComponents != null )
	    {
            isize = m_oComponents.size ();

            names = new Vector (isize);
            extNames = new Vector (isize);
            types = new Vector (isize);
            versions = new Vector (isize);
            build_number = new Vector (isize);
            select = new Vector (isize);
            platforms = new Vector (isize);
            description = new Vector (isize);
        }
        // Each element is cast to both OiscsICompProperties and OiscsStageCompIDWrapper, so the
        // list must hold only objects implementing both, or a ClassCastException stops the fill
        // partway through.
        for ( int i=0; i < isize; i++ )
        {

            String name = ((OiscsICompProperties)m_oComponents.elementAt (i)).getName ();
            names.addElement (name);

            // The EXTNAME column comes from the component's stage inventory entry rather than from
            // the component itself.
            name = ((OiscsStageCompIDWrapper)m_oComponents.elementAt (i)).getStageCompInvEntry ().getName (true);
            extNames.addElement (name);


            versions.addElement (((OiscsICompProperties)m_oComponents.elementAt(i)).getVersion ());

            build_number.addElement (((OiscsStageCompIDWrapper)m_oComponents.elementAt (i)).getBuildNumber ());
            // Every row starts unselected, so rebuilding through setObject drops earlier
            // selections.
            select.addElement (new Boolean(false));

            Vector vPlats = ((OiscsStageCompIDWrapper)m_oComponents.elementAt (i)).getPlatforms ();
            // The component's platform Vector becomes one display string through OiscuHelper.
            platforms.addElement (OiscuHelper.getPlatformsStringRaw (vPlats));

		    // Insert all the descriptions from the component inventories into
            // a vector to be added to the description column of the grid.
            description.addElement (((OiscsStageCompIDWrapper)m_oComponents.elementAt (i)).getStageCompInvEntry ().getDescription ());

            //
            // Get Install Type specific info
            //
            OiiiCompInstallID compID = ((OiscsICompProperties)m_oComponents.elementAt (i)).getID ();

            // The TYPE column shows the install unit name derived from the component's install ID.
            types.addElement (OisuaUIHelper.getInstallUnitName(compID));

         }
         // Assigned only after the loop, so an exception above leaves the previous row count in
         // place.
         _rows = isize;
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
     * Gets data from a cell at the specified index.
     */
    public Object getData(int columnIndex, int rowIndex)
    {

      // Only indices at or past the counts raise IllegalArgumentException; a negative row reaches
      // Vector.elementAt, which throws ArrayIndexOutOfBoundsException, and a negative column
      // matches no branch and returns null.
      if ((columnIndex >= getColumnCount()) ||
        (rowIndex >= getRowCount()))
      {
        throw new IllegalArgumentException();
      }

      Object data = null;
      String name = (String)names.elementAt (rowIndex);

      if (columnIndex == NAME)
      {
          data = (String)names.elementAt (rowIndex);
      }// else if name
      else if (columnIndex == TYPE)
      {
          data = (String)types.elementAt (rowIndex);
      }// else if type
      else if (columnIndex == EXTNAME)
      {
          data = (String)extNames.elementAt (rowIndex);
      }
      else if (columnIndex == VERSION)
      {
          data = (String)versions.elementAt (rowIndex);
      }
      else if (columnIndex == BUILD_NUMBER)
      {
          data = (String)build_number.elementAt (rowIndex);
      }
      else if (columnIndex == SELECT)
      {
          // SELECT is the only column that returns a Boolean; all the others return Strings.
          data = (Boolean)select.elementAt (rowIndex);
      }
      else if (columnIndex == PLATFORMS)
      {
          data = (String)platforms.elementAt (rowIndex);
      }
      else if (columnIndex == DESCRIPTION)
      {
          data = (String)description.elementAt (rowIndex);
      }
      return data;
   }

    /**
     * Sets data in a cell at the specified index.
     */
    public void setData(int columnIndex, int rowIndex, Object data)
    {

        // TODO: Validate that you're able to set data
        if (_editable)
        {
            // TODO: Validate the data
            switch (columnIndex)
            {
            // Only the display Vectors change; m_oComponents is not touched.
            case SELECT:
                // A non-Boolean value here throws ClassCastException before the repaint; the other
                // columns store the value unchecked. When the grid is not editable, the whole call
                // is ignored and nothing is repainted.
                select.setElementAt((Boolean)data, rowIndex);
                break;
            case TYPE:
                types.setElementAt(data, rowIndex);
                break;
            case EXTNAME:
                extNames.setElementAt(data, rowIndex);
                break;
            case NAME:
                names.setElementAt(data, rowIndex);
                break;
            case VERSION:
                versions.setElementAt(data, rowIndex);
                break;
            case BUILD_NUMBER:
                build_number.setElementAt(data, rowIndex);
                break;
            case PLATFORMS:
                platforms.setElementAt(data, rowIndex);
                break;
            case DESCRIPTION:
                description.setElementAt(data, rowIndex);
                break;
            }
            // Cause a repaint of the cell
            _invalidateCell(columnIndex, rowIndex);
        }

    } // setData

    //-----------------------------------------------------------------------------------------------
    // Return all the selected row rows
    //
    public Boolean[] getSelections ()
    {
        // Copies the flags into a new array, so later grid changes do not alter it; entry i
        // matches row i and element i of m_oComponents.
        Boolean[] retData = new Boolean [select.size()];
        for( int i=0; i < select.size (); i++)
        {
            retData[i] = (Boolean)select.elementAt (i);
        }

        return retData;
    }
    //-----------------------------------------------------------------------------------------------
    // Select All the rows (which values are set
    // to bSelect
    //
    public void selectAll(boolean bSelect)
    {
        // select is null only if the constructor got a null list and setObject has never been
        // given a non-null one.
        if( select == null ) return;

        for (int i=0; i<select.size(); i++)
            select.setElementAt(bSelect?Boolean.TRUE:Boolean.FALSE, i);
        // One whole-grid invalidation after the loop rather than one per row.
        sendInvalidateRowsEvent ();
    }
    //-----------------------------------------------------------------------------------------------
    // Delete selected rows
    //
    public void deleteSelectedRows (int [] selectedRows)
    {
        // selectedRows must be in ascending order because each removal shifts later rows up by
        // one, so the i-th entry is reduced by i. Example: {2, 5} removes row 2, then 5 - 1 = 4,
        // which is where original row 5 now sits.
        for( int i=0 ; i< selectedRows.length; i++)
        {
            int curRow = selectedRows [i]-i;

            // Removes the component from the caller's list as well and tells listeners about that
            // single row before the column Vectors catch up.
            m_oComponents.removeElementAt (curRow);
            sendRowRemoveEvent (curRow, 1);

            // update the rest of the vectors too
            names.removeElementAt (curRow);
            extNames.removeElementAt (curRow);
            types.removeElementAt (curRow);
            versions.removeElementAt (curRow);
            build_number.removeElementAt (curRow);
            select.removeElementAt (curRow);
            platforms.removeElementAt (curRow);
		    description.removeElementAt (curRow);
        }
        // Update number of rows
        _rows -= selectedRows.length;
    }

    //-----------------------------------------------------------------------------------------------
    // move up selected row
    //
    public void moveRowUP (int index)
    {
        try {
            // Moves the component and every column Vector from index to index - 1, so index must
            // have a row above it.
            int newIndex = index -1;  // because we move up

            // move component
            Object data = m_oComponents.elementAt (index);
            // Removing and then inserting at the neighbouring position swaps two adjacent entries.
            // If OiscuCannotAddException is thrown, the catch below skips both the column shift
            // and the repaint.
            m_oComponents.removeElementAt (index);
            m_oComponents.insertElementAt (data, newIndex);

            // move rest of data
            shiftRow (index, SHIFT_UP);

            // send invalidate event
            if( _manager != null )
		        sendTwoRowInvalidateEvent (index);
            else
                sendInvalidateRowsEvent ();
        }
        catch (OiscuCannotAddException ce)
        {
            // process exception if required
        }
    }
    //-----------------------------------------------------------------------------------------------
    // move down selected row
    //
    public void moveRowDown (int index)
    {
        try {
            // Mirrors moveRowUP: index must have a row below it, and the component and all column
            // Vectors move to index + 1.
            int newIndex = index +1;  // because we move down

            // move component
            Object data = m_oComponents.elementAt (index);
            m_oComponents.removeElementAt (index);
            m_oComponents.insertElementAt (data, newIndex);

            // move rest of data
            shiftRow (index, SHIFT_DOWN);

            // send invalidate event
            if( _manager != null )
            sendTwoRowInvalidateEvent (index);
            else
                sendInvalidateRowsEvent ();
        }
        catch (OiscuCannotAddException ce)
        {
            // process exception if required
        }
    }
    //-----------------------------------------------------------------------------------------------
    // Send an invalidate rows event starting at "startRow"
    //
    private void sendTwoRowInvalidateEvent (int startRow)
    {
        // Sends each listener one event that covers all columns of startRow and the row after it;
        // for moveRowDown these are exactly the two swapped rows.
        Enumeration e = _manager.getListeners();
        TwoDDataSourceListener listener;

        // A null enumeration means there are no listeners, so no event is built.
        if(e == null) return; // case of no listeners

        // Get event
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
            2006,
            0, getColumnCount(), startRow, 2);

        // Distribute the event
        while(e.hasMoreElements()) {
        listener = (TwoDDataSourceListener)(e.nextElement());
            listener.invalidateRows(event);
        }
    }

    //-----------------------------------------------------------------------------------------------
    // Shift row data in the GUI
    //
    private void shiftRow (int index, int direction)
    {
        // Applies the same adjacent swap to all eight column Vectors so every row stays aligned
        // with m_oComponents; if one were skipped, that column would show another component's
        // value.
        int newIndex = (direction == SHIFT_DOWN) ? index + 1 : index -1;
        swapData (select, index, newIndex);
        swapData (names, index, newIndex);
        swapData (types, index, newIndex);
        swapData (extNames, index, newIndex);
        swapData (build_number, index, newIndex);
        swapData (platforms, index, newIndex);
	    swapData (description, index, newIndex);
	    swapData (versions, index, newIndex);

    }

    //-----------------------------------------------------------------------------------------------
    // swap the data in the GUI for the given grid
    //
    private void swapData (Vector data, int index, int newIndex)
    {
        // Removing and then inserting at newIndex swaps adjacent entries. Example: [A, B, C] with
        // index 1 and newIndex 2 becomes [A, C], then [A, C, B]; with newIndex 0 it becomes [B, A,
        // C].
        Object tmp = data.elementAt (index);
        data.removeElementAt (index);
        data.insertElementAt (tmp, newIndex);
    }
}
