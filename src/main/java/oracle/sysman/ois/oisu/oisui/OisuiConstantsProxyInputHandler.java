package oracle.sysman.ois.oisu.oisui;

import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;
import oracle.ewt.table.SpreadTable;

/**
 * Proxy handler that blocks editing of every cell in a row whose first column holds "Custom" or
 * "Custom_DESC". All other rows are handled by the wrapped handler. Call setGrid before the grid
 * asks for any handler, because both lookups read m_oGrid.
 */
class OisuiConstantsProxyInputHandler extends ProxyInputHandler
{
  private SpreadTable m_oGrid;
  /**
   * One shared no-op handler is returned for every locked cell.
   */
  private CellInputHandler m_oCellInHandler =
    NullInputHandler.getCellInputHandler();

  /*---------------------------------------------------------------------------
    Constructor for OisuiConstantsProxyInputHandler.
  ---------------------------------------------------------------------------*/
  public OisuiConstantsProxyInputHandler(CellInputHandler input)
  {
    super(input);
  }
  /*---------------------------------------------------------------------------
    OisuiConstantsProxyInputHandler.setGrid(SpreadTable).

    The setGrid method tells OisuiConstantsProxyInputHandler
    which table needs to switch to the Null Input Handler.
  ---------------------------------------------------------------------------*/
  public void setGrid(SpreadTable oGrid)
  {
    m_oGrid = oGrid;
  }
  /*---------------------------------------------------------------------------
     OisuiConstantsProxyInputHandler.getCellInputHandler(Grid, int, int).

    Overridden so as to disallow user input if it is in a static cell.
  ---------------------------------------------------------------------------*/
  public CellInputHandler getCellInputHandler(Grid grid, int column, int row)
  {
    Grid oGrid  = m_oGrid.getGrid();
    // The lock is decided by column 0 of the table given to setGrid, not by the grid argument. A
    // null value in column 0 throws here.
    Object prevData = m_oGrid.getGrid().getDataSource().getData(0,row);
    if ((prevData.equals("Custom")) || 
         (prevData.equals("Custom_DESC")))
      return m_oCellInHandler;
    else
      return super.getCellInputHandler(grid, column, row);
  }
  /*---------------------------------------------------------------------------
     OisuiConstantsProxyInputHandler.getDefaultCellInputHandler().

    Overridden so as to disallow user input if it is in a static cell.
  ---------------------------------------------------------------------------*/
  public CellInputHandler getDefaultCellInputHandler()
  {
    Grid oGrid  = m_oGrid.getGrid();
    Cell cell = oGrid.getFocusCell();
    // The row comes from the focus cell, so this has the same lock rule as getCellInputHandler,
    // applied to the focused position.
    Object prevData = m_oGrid.getGrid().getDataSource().getData(0,cell.row);
    if ((prevData.equals("Custom")) ||
      (prevData.equals("Custom_DESC")))
      return m_oCellInHandler;
    else
      return super.getCellInputHandler(oGrid, cell.column, cell.row);
  }
}
