package oracle.sysman.ois.oisu.oisuh;

import java.awt.Frame;

import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
**************************************************************************
*
* This class implements a datasource for a 2-dimensional grid or table.
* The columns hold the name of each component patch group and its number
* of patches. The rows correspond to each of the component patch groups.
*
*/
public class OisuhCompsGridDataSource extends OisurTwoDDataSource
{
    /**
     * Fixed at 2 to match NCOLS; getColumnCount never returns anything else.
     */
    private int _columns = 2;

    private OiscuUniqueVector m_oPatchGroups;

    // Static values to indicate the columns in the store
    final static int COMPONENT_NAME = 0;  // Component
    final static int NUMBER = 1; // Number of patches
    final static int NCOLS = 2;

    public OisuhCompsGridDataSource(Frame frame, OiscuUniqueVector oComps)
    {
        super(frame, NCOLS);
        m_oPatchGroups = oComps;
        initialize();
    }

    /**
     *****************************************************************************
     * Set the patch groups to be used for this data source.
     * @param oComps  list of component patch groups
     */
    public void setObject( OiscuUniqueVector oComps)
    {
        m_oPatchGroups = oComps;
        // Row invalidation is sent after the new vector is stored, so listeners re-read rows from
        // the new list.
        sendInvalidateRowsEvent();
        initialize();
    } // end setObject()

    /**
    ****************************************************************************
    * Initialize this data source. This method is called when the object
    * represented by this datasource changes. It should be used to reset
    * temporary arrays for properties that are needed within the datasource.
    */
    private void initialize()
    {} // end initialize()

    /**
    ****************************************************************************
    * Return the number of columns in this grid.
    *
    * @return number of columns in this grid
    */
    public int getColumnCount()
    {
        return( _columns );
    } // end getColumnCount()

    /**
    ****************************************************************************
    * Return the number of rows in this grid.
    *
    * @return number of rows in this grid
    */
    public int getRowCount()
    {
        if ( m_oPatchGroups != null )
            return( m_oPatchGroups.size() );
        else
            return( 0 );
   } // end getRowCount()

    /**
    ****************************************************************************
    * Return the data for the column and row selected.
    *
    * @param columnIndex index of column
    * @param rowIndex index of the row
    *
    * @return Object at the row/column location
    */
    public Object getData( int columnIndex, int rowIndex )
    {
       // Validate that the row and column exist
        if (  getRowCount() == 0 )
        return( null );

        // Only upper bounds are checked. A negative index passes and reaches elementAt.
        if (  columnIndex < getColumnCount() &&
             rowIndex < getRowCount() )
        {
          // Declare the data var
          Object    data = null;

          // Get the patch group object
               OiscmCmpPatchGroup oCompGrp =
            (OiscmCmpPatchGroup)m_oPatchGroups.elementAt( rowIndex );

          if ( columnIndex == COMPONENT_NAME )  // Name of patch group
          {
            data = oCompGrp.getDisplayName();
          } // end-if COMPONENT_NAME
          else if ( columnIndex == NUMBER )
          {
            // The group size is used as the number of patches and boxed for the grid.
            data = new Integer( oCompGrp.getGroupSize() );
          } // end-else if NUMBER

          // Stays null for a column that is in range but neither COMPONENT_NAME nor NUMBER. That
          // case cannot occur while there are two columns.
          return( data );
       }
       else
       {
          throw new IllegalArgumentException();
       }
    } // end getData()

    /**
    ****************************************************************************
    * The data is read only, so this method does nothing.
    *
    * @param column index of column
    * @param row index of the row
    * @param newData new value for the cell
    */
    public void setData( int column, int row, Object newData )
    {
    } // end setData()

    /**
     * Sets the list of patch groups
    * @param oCompPatchGrps - source patch groups
     */
    public void setPatchGroups(OiscuUniqueVector oCompPatchGrps)
    {
        // The old count must be taken before the vector is replaced. Example: 3 old groups and 2
        // new ones give remove(0,3), then add row 0, then add row 1.
        int oldRows = getRowCount();

        // Sent even when oldRows is 0, as a removal of zero rows.
        sendRowRemoveEvent(0, oldRows);

        m_oPatchGroups = oCompPatchGrps;
        int newRows = getRowCount();

        for (int i=0; i<newRows; i++)
            sendRowAddedEvent(i);

        // A final invalidate follows the per-row events, so cell contents are re-read as well.
        sendInvalidateRowsEvent();
    }
}
