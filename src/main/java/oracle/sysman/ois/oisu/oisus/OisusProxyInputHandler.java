/*
 * Wraps another cell input handler for the staged components grid and chooses one per row. Rows
 * whose OiscsInstallUnit reports isImported get NullInputHandler's handler, and all other rows go
 * to the wrapped handler. setGrid must be called first, because both lookups read the row data
 * through the stored SpreadTable.
 */
package oracle.sysman.ois.oisu.oisus;

import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;
import oracle.ewt.table.SpreadTable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;

/**
 * CellInputHandler for the staged components grid.
 * Rows of imported components are not editable.
 * 
 *   
 */
class OisusProxyInputHandler extends ProxyInputHandler
{
    private SpreadTable  m_oGrid;
    /**
     * Shared handler returned for imported rows in place of delegating to the wrapped handler.
     */
    private CellInputHandler m_oCellInHandler =  NullInputHandler.getCellInputHandler();      


    //---------------------------------------------------------
    public OisusProxyInputHandler(final CellInputHandler input)
    //---------------------------------------------------------
    {
 	   super(input);
	   
    }

    //----------------------------------------------
    public void setGrid(final SpreadTable oGrid)
    //------------------------------------------------
    {
      m_oGrid = oGrid;
    }
    
    //--------------------------------------
    public CellInputHandler getCellInputHandler(final Grid grid, 
                                                final int iColumn,
                                                final int iRow
                                               )
   //-------------------------------------------
   {
        // Looks up the data through the stored table rather than the grid argument; the data
        // source must be an OisusStageCompsGridDataSource, or the cast throws ClassCastException.
        Grid oGrid = m_oGrid.getGrid();   
        OisusStageCompsGridDataSource myDs =  (OisusStageCompsGridDataSource) oGrid.getDataSource();
        OiscsInstallUnit obj = myDs.getData(iRow);
        
        //don't allow editing of row for imported components
        if (obj.isImported()){
          return m_oCellInHandler;
        }
          
        return super.getCellInputHandler(grid, iColumn, iRow);
    }
    //-----------------------------------------------

    
    //--------------------------------------
    public CellInputHandler getDefaultCellInputHandler()
    //---------------------------------------
    {
        Grid oGrid = m_oGrid.getGrid();
        Cell cell = oGrid.getFocusCell();
        // The default handler has no row argument, so the focused cell's row decides. For example,
        // focus on an imported row yields the null handler whatever the column.
        int row = cell.row;
        
        OisusStageCompsGridDataSource myDs =  (OisusStageCompsGridDataSource) oGrid.getDataSource();
        OiscsInstallUnit obj = myDs.getData(row);
        
        //don't allow editing of row for imported components
        if (obj.isImported()){
          return m_oCellInHandler;
        }       
        
        return super.getDefaultCellInputHandler();
    }

}
