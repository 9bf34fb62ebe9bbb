package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.util.Enumeration;

import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * This class creates a data source for rows and columns
 * displayed in the table. Includes the number of columns
 * and the number of rows the data represents: one row per
 * platform of the component, with the platform name and the
 * value of the constant on that platform.
 *
 */
class OisuiConstantValueGridDataSource extends ArrayTwoDDataSource {

    private ListenerManager m_manager;
    private int m_columns;
    private int m_rows;
    private OiscsConstant m_oConstant; 
    private OiscsInstallComponent m_oComponent;
    /**
     * Platform IDs, one per row. Empty until setObject runs, so the grid starts with zero rows.
     */
    private int[] m_nPlats = new int[0];
    private Frame m_oFrame; 

    // constant variables
    final static int PLATFORM = 0;
    final static int VALUE = 1;

 
    /**
     * Constructor.
     *
     */
    public OisuiConstantValueGridDataSource(Frame f, OiscsInstallComponent oComp,
                                            OiscsConstant oConst, int nRows, int nColumns) {

        // The base array is sized from nRows and nColumns, but getColumnCount always reports 2 and
        // the rows come from m_nPlats.
        super(nRows, nColumns);
        m_oConstant = oConst;
        m_oComponent = oComp;
        m_oFrame = f;
        m_columns = 2;
    }

    /**
     * A null component keeps the current rows, and a component with no platforms empties the grid.
     * The constant is replaced in every case.
     */
    public void setObject(OiscsInstallComponent oComp, OiscsConstant oConst)
    {
        if ((oComp) != null)
        {
            m_oComponent = oComp;
            int[] plats = oComp.getPlatforms();
            if (plats != null)
            {
                m_nPlats = plats;
                // Notifies over the larger of the old and new row counts so rows that disappear
                // are repainted too. Going from 5 to 3 platforms invalidates 5 rows.
                invalidateRows(0,((m_rows > plats.length) ? m_rows : plats.length));
                // Updated only after the notification, which needs the old count.
                m_rows = plats.length;
            }
            else
            {
               invalidateRows(0,m_rows);
               m_nPlats = new int[0];
               m_rows = 0;
            }
        }
        m_oConstant = oConst;
    }
   
    /**
     * Specifies number of columns for the spread sheet model.
     *
     * @return The number of columns in the data model.
     */

    public int getColumnCount() {
        return m_columns;
    }


        /**
         * Recomputed from m_nPlats on every call, so it always tracks the platform list and resets
         * m_rows to match.
         */
        public int getRowCount() {
            m_rows = m_nPlats.length;
      return m_rows;
        }


        /**
     * Returns the object displayed in the cell specified by
     * the parameters at the current row.
     *
     * @param columnIndex - The column of the cell.
     * @param rowIndex - The row of the cell.
     * @return The object displayed in the cell specified by
     * the parameters at the current row.
     */

    public Object getData(int columnIndex, int rowIndex) {

        // Out-of-range indexes are logged when debugging is on and raise IllegalArgumentException.
        if(columnIndex < getColumnCount() && rowIndex < getRowCount() )
        {

            Object data = null;
            switch (columnIndex)
            {
                case PLATFORM:
                    // Row i shows the display name of the platform at m_nPlats[i].
                    data = OiscsPlatform.getPlatformName(m_nPlats[rowIndex]); 
                    break;
                case VALUE:
                    data = m_oConstant.getValue(m_nPlats[rowIndex]);
                    break;
            }

            return data;
        }
        if(OiscuDebug.s_debug)
            OiscuDebug.log("Illegal row or column index, columnIndex: "+columnIndex+
                           " rowIndex: "+rowIndex);
        throw new IllegalArgumentException();

    }

    public void validateValue(Object data) throws OiscuTextException
    {
        // data must be a String or null; null is validated as an empty string.
        String sValue = (String) data;
        sValue = (sValue == null) ? "" : sValue;
        m_oConstant.validateValue(sValue);
    }

    /**
     * Sets the object displayed in the cell specified by the parameters
     * to the object specified by data.
     *
     * @param columnIndex - The column of the cell.
     * @param rowIndex - The row of the cell.
     */

    public void setData(int columnIndex, int rowIndex, Object data) {

        // An invalid value is dropped without notice, leaving the constant unchanged. Writes to
        // the PLATFORM column pass validation but store nothing.
        if(columnIndex < getColumnCount() && rowIndex < getRowCount() )
        {
            
           // Invalid values are ignored
           try
           {       
              validateValue((String)data); 
           }
           catch(OiscuTextException e)
           {
              return;
           }

            switch (columnIndex)
            {
                case VALUE:
                    try
                    {
                       // An error from setValue is also swallowed here.
                       m_oConstant.setValue((String)data, m_nPlats[rowIndex]); 
                    }
                    catch(OiscuTextException e)
                    {

                    }
                    break; 
            }
            
        }
        else
            throw new IllegalArgumentException();
       
         
        
    }

    /**
     * Adds a DataSourceListener to the data model listening
     * to this data model.
     *
     * @param listener - the listener to add.
     */
    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
        if(m_manager == null)
        {
            m_manager = new ListenerManager();
        }
        m_manager.addListener(listener);
    }

    /**
     * Removes a DataSourceListener from the listeners for this data model.
     *
     * @param listener - the listener to remove.
     */
    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
        if(m_manager != null)
        {
            m_manager.removeListener(listener);
        }
    }

    /**
     * Notifies the registered DataSourceListeners that the given cell
     * has become invalid.
     *
     * @param column - The column of the cell.
     * @param row - The row of the cell.
     */
    private void invalidateCell(int column, int row)
    {
        Enumeration e = m_manager.getListeners();
        if(e == null)
            return;
        // Covers exactly one column and one row, starting at (column, row).
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
            2007, column, 1, row, 1);
        while(e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
            listener.invalidateCells(event);
        }
    }

    /**
     * Notifies the registered DataSourceListeners that rows were added,
     * so that the display shows the updated rows.
     *
     * @param row - The first row
     * @param count - The number of rows added.
     */
    private void invalidateRows(int row, int count)
    {
        if(m_manager == null)
            return;
        Enumeration e = m_manager.getListeners();

        if(e == null)
            return;
        TwoDDataSourceEvent event;
        // Announces count rows from row through rowsAdded. setObject uses this even when the row
        // count shrinks.
        event = new TwoDDataSourceEvent(this,2004,row,count);

        while(e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();

            listener.rowsAdded(event);
           }
    }
 
    /**
     * Writes each row's value back to the constant for its platform, mapping the displayed name
     * back to an ID. Always returns 0. An OiscuTextException stops the loop, and rows before it
     * stay written.
     */
    public int setValue() throws OiscuTextException
    {

        // Store the value of every row for its platform
        for (int i = 0; i < m_rows; i ++)
        {
            String plat = (String) getData(OisuiConstantValueGridDataSource.PLATFORM,i);
            String value = (String) getData(OisuiConstantValueGridDataSource.VALUE,i); 
            int platID = OiscsPlatform.getPlatformIDFromDisplayName(plat);
            m_oConstant.setValue(value,platID);
        }          

        return 0; 
    }
    

 }
