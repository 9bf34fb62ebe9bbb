/*
 * Backs a three-column grid of selection flag, name and version, with components listed first and
 * patches after them in one row sequence. initialize reads the name and version of each element as
 * an OiscsInstallUnit into parallel arrays and clears every selection. Only the selection column
 * can change, through setData when the grid is editable, or through selectItem and selectAll.
 */
package oracle.sysman.ois.oisu.oisum;

import java.awt.Frame;
import java.util.Vector;

import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisumLibUpgradeGridDataSource extends OisurTwoDDataSource
{
    private ListenerManager       _manager;
    private int                   _columns;
    private int                   _rows;
    private boolean               _editable;
    private Vector                _other;
    private OiscuUniqueVector     m_oComponents;          /** array of all my  components **/

    static final int SELECT = 0;
    static final int NAME = 1;
    static final int VERSION = 2;
    static final int NCOLS = 3;

    /**
     * Parallel arrays with one slot per row, reallocated at full size each time initialize runs.
     */
    String [] names;
    String [] versions;
    Boolean [] select;
    /**
     * Patch rows follow the component rows; set only by the constructor, so setObject keeps the
     * current patches.
     */
    private OiscuUniqueVector     m_oPatches;          /** array of all my  patches **/

    // Constructor
    public OisumLibUpgradeGridDataSource( Frame frame,
                                      OiscuUniqueVector oComps,
                                      boolean editable,
                                      boolean allComps,
                                      OiscuUniqueVector oPatches)
    {
        super(frame, NCOLS);
        _editable = editable;
        m_oComponents = oComps;
        m_oPatches = oPatches;

        initialize();

        _columns = NCOLS;
        initialize ();
    }

    /**
     * Swaps in new components, keeps the patches and rebuilds all rows with selections cleared.
     */
    public void setObject (OiscuUniqueVector oComps)
    {
        m_oComponents = oComps;
        initialize ();
    }

    //
    // Fill the arrays
    //
    private void initialize()
    {
        //
        // Fill the arrays for all the info required in the grid
        //
  	    int isize = 0;
        int ipatchSize = 0;
        int cSize = 0;
        int pSize = 0;
        int tSize = 0;

        // A null list counts as zero rows, so a grid with neither list has no rows.
        if ( m_oComponents != null )
	    {
            cSize = m_oComponents.size ();
        }
	tSize = cSize;

        if ( m_oPatches != null )
        {
            pSize = m_oPatches.size ();
        }
        // Example: 2 components and 3 patches give 5 rows, and patch 0 lands in row 2 through
        // cSize + i.
        tSize = cSize + pSize;
        names = new String [tSize];
        versions = new String [tSize];
        select = new Boolean[tSize];

        // Elements of either list must be OiscsInstallUnit, or the cast throws.
        for ( int i=0; i < cSize; i++ )
        {

            String name = ((OiscsInstallUnit)m_oComponents.elementAt (i)).getName ();
            names[i] = name;
            versions[i] = ((OiscsInstallUnit)m_oComponents.elementAt (i)).getVersion ();
            select[i] = new Boolean(false);

         }

         for ( int i=0; i < pSize; i++ )
         {

             String name = ((OiscsInstallUnit)m_oPatches.elementAt (i)).getName ();
             names[cSize+i] = name;
             versions[cSize+i] = ((OiscsInstallUnit)m_oPatches.elementAt (i)).getVersion ();
             select[cSize+i] = new Boolean(false);

          }

         _rows = tSize;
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

      // Indices at or past the counts throw IllegalArgumentException; columns 0 to 2 map to
      // selection, name and version.
      if ((columnIndex >= getColumnCount()) ||
        (rowIndex >= getRowCount()))
      {
        throw new IllegalArgumentException();
      }

      Object data = null;
      String name = names[rowIndex];

      if (columnIndex == NAME)
      {
          data = names[rowIndex];
      }// else if name
      else if (columnIndex == VERSION)
      {
          data = versions[rowIndex];
      }
      else if (columnIndex == SELECT)
      {
          data = select[rowIndex];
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
            if (columnIndex == SELECT) {
                // Only the selection column is stored; edits to other columns are dropped, but the
                // cell is still repainted. A grid that is not editable ignores every call.
                select[rowIndex] = (Boolean)data;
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
        // Returns the live array rather than a copy, so the caller sees later selection changes,
        // and writes to it change the grid without a repaint.
        return select;
    }
    //-----------------------------------------------------------------------------------------------
    // Select a row item
    //
    public void selectItem(int iItemAt, boolean bSelect)
    {
        // Out-of-range indices throw ArrayIndexOutOfBoundsException; the whole grid is repainted,
        // not just this row.
        select [iItemAt ] = new Boolean(bSelect);
        sendInvalidateRowsEvent ();
    }

    //-----------------------------------------------------------------------------------------------
    // Select All the rows (which values are set
    // to bSelect
    //
    public void selectAll(boolean bSelect)
    {
        if( select == null ) return;

        for (int i=0; i<select.length; i++)
            select[i] = new Boolean(bSelect);
        // One repaint after every row has been set to a new Boolean.
        sendInvalidateRowsEvent ();
    }
    //-----------------------------------------------------------------------------------------------
}
