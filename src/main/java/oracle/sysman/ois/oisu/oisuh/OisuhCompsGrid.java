package oracle.sysman.ois.oisu.oisuh;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;

/**
**************************************************************************
* This class is derived from OisurMultiColumnWidget.
*/

public class OisuhCompsGrid extends OisurMultiColumnWidget implements OisuaIRefreshable
{
     /**
      * These indices must match COMPONENT_NAME and NUMBER in OisuhCompsGridDataSource, and the
      * order of colSize.
      */
     private final static int COMPONENT_NAME = 0;
    private final static int NUMBER =  1;

    private OiscuUniqueVector                        m_oCompPatchGrps;

    /** grid */
     private SpreadTable       m_oGrid;
     private TwoDDataSource              ds;
     private OneDDataSource              cds;
    /**
     * Widths in header order: 200 for the name column, 80 for the patch count.
     */
    private int[]   colSize = {200, 80};

    private boolean     m_bEditable = false;

    public OisuhCompsGrid( OiscuUniqueVector oCompPatchGrps,
                           TwoDDataSource ds,
                           OneDDataSource colds,
                           OneDDataSource rowds,
                           EwtContainer pnl)
    {
        super( ds, colds, rowds, pnl );
        m_oCompPatchGrps = oCompPatchGrps;
        init();
    }

    private void init()
    {
        // Show the data by intializing the grid
        if (m_oCompPatchGrps != null)
        {
            Grid                grid  = getGrid();
            SpreadTable             table = getTable();

            // Fill with default cell input handler
            grid.setDefaultInputHandler( NullInputHandler.getCellInputHandler() );

            // Make both columns read only
            grid.setColumnCellInputHandler(0, NullInputHandler.getCellInputHandler());
            // Only columns 0 and 1 are made read-only. A new column needs its own handler here.
            grid.setColumnCellInputHandler(1, NullInputHandler.getCellInputHandler());

              for (int i=0; i<colSize.length; i++)
                table.setColumnWidth( i, colSize[i] );
        }
    }

    /**
    ****************************************************************************
    * Forces this component to enabled/disabled states. When disabled, widget
    * does not react to input. When enabled, it does.
    * @param flag - whether this component should be enabled (<I>true</I>) or
    *               disabled (<I>false</I>)
    */
    public void setEnabled( boolean flag )
    {
        // Pass to grid, not to parent since this component does not
        // have a border BUT it has a table. Disabling the component
        // should stop the user from interacting with the TABLE and
        // not with the border. So pass it directly to the grid so that
        // it knows how to modify its painters.
        if ( getGrid() != null)
        {
            getGrid().setEnabled( flag );
        }
    }

    public void setObject( Object oObject)
    {
        // The argument is ignored; init runs again with the vector given to the constructor.
        init();
    }

    private void setSeparators( Grid grid, Painter painter)
    {
        grid.setVerticalSeparatorPainter( painter );
        grid.setHorizontalSeparatorPainter( painter );
    }

     /**
   ****************************************************************************
   * Return a data source for column headers. A simple String array is
   * converted into a ArrayOneDDataSource object for use with the multicolumnwidget.
   * The column names are obtained from the resource bundle.
   * @return OneDDataSource of column headers.
   */
    public static OneDDataSource getColumnHeaderDataSource()
    {
          // Create array of items
          final String[] items = new String[2];
          // Fill in the string items using the resource bundle
        String     sMsg = OisruUIResourceLoader.getString("S_COMPONENT_NAME");
        items[COMPONENT_NAME] = sMsg;
        sMsg = OisruUIResourceLoader.getString("S_NUMBER_OF_PATCHES");
        items[NUMBER] = sMsg;

          // Return a datasource
          return( new ArrayOneDDataSource( items ) );
   }

   /**
    ****************************************************************************
    * Returns column widths. Widths are expected to be in the same order
    * as the headers returned in the method <I>getColumnHeaderDataSource</I>.
    * @return the columns widths for this store
    */
    public int[] getColumnsWidth()
    {
          Grid grid = getGrid();

          for (int i=0; i<colSize.length; i++)
          {
              // colSize is overwritten with the current grid widths and the same array is
              // returned. Later init calls reapply these widths, and so do any changes a caller
              // makes to the returned array.
              colSize[i] = grid.getColumnWidth( i );
        }
          return colSize;
   }

    public void refresh()
    {} // end refresh()
}
