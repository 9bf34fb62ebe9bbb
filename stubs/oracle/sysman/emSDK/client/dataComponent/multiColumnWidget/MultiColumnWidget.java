/*
 * Stand-in for the application framework: a grid of rows and columns for the detail panel,
 * written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.multiColumnWidget;

import java.awt.BorderLayout;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;

/**
 * A SpreadTable of the data (with column and row headers), and an optional panel above it.
 */
public class MultiColumnWidget extends LWComponent
{
  private SpreadTable m_oTable;

  /**
   * @param data the cells
   * @param columnHeaders the column titles, or null
   * @param rowHeaders the row titles, or null
   * @param panel a panel shown above the table, or null
   */
  public MultiColumnWidget(TwoDDataSource data, OneDDataSource columnHeaders, OneDDataSource rowHeaders,
                           EwtContainer panel)
  {
    m_oTable = new SpreadTable(data, columnHeaders, rowHeaders);
    setLayout(new BorderLayout());
    if (panel != null)
      add(panel, BorderLayout.NORTH);
    add(m_oTable, BorderLayout.CENTER);
  }

  public SpreadTable getTable()
  {
    return m_oTable;
  }

  public Grid getGrid()
  {
    return m_oTable.getGrid();
  }
}
