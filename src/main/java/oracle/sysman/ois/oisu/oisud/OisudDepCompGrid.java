/*
 * Displays a two-column grid of component names and versions from an OisudDepCompGridDataSource,
 * with separator lines hidden, several rows selectable at once and the same null input handler
 * installed for the default and both columns; row additions and removals reported by the data
 * source just trigger a repaint.
 */
package oracle.sysman.ois.oisu.oisud;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.table.SpreadTable;

public class OisudDepCompGrid extends SpreadTable
{
  /**
   * These indexes agree with NAME and VERSION in the data source, so the name column gets width 90
   * and the version column width 20.
   */
  private final int NAME = 0;
  private final int VERSION = 1;
  OisudDepCompGridDataSource m_dataSource = null;
  
  public OisudDepCompGrid(
    OisudDepCompGridDataSource dataSource,
    OneDDataSource colDS,
    OneDDataSource rowDS)
  {
    super(dataSource, colDS, rowDS);
    m_dataSource = dataSource;
    
    Grid grid = getGrid();
    grid.setHorizontalSeparatorsVisible(false);
    grid.setVerticalSeparatorsVisible(false);
    
    MultipleRowSelection multiSelection = new MultipleRowSelection();
    multiSelection.setParent(grid);
    grid.setGridSelection(multiSelection);
    
    grid.setColumnWidth(NAME, 90);
    grid.setColumnWidth(VERSION,  20);

    grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());
    grid.setColumnCellInputHandler(NAME, NullInputHandler.getCellInputHandler());
    grid.setColumnCellInputHandler(VERSION, NullInputHandler.getCellInputHandler());
  }
  
  /**
   * Overrides the table's row-added and row-removed handling with a plain repaint.
   */
  public void rowsAdded(TwoDDataSourceEvent event)
  {
    repaint();
  }
  
  public void rowsRemoved(TwoDDataSourceEvent event) {
    repaint();
  }
  
  public void setEnabledTable(boolean value) {
    if (value) {
      setEnabled(true);
    } else {
      setEnabled(false);
    }
  }
}
