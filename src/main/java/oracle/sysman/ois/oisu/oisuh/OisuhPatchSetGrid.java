/*
 * Shows patch sets in a read-only three-column spread table of name, version and patch count. When
 * a patch set list was supplied, init gives the whole grid and each column an input handler that
 * accepts no edits, then applies the widths in colSize. getColumnsWidth copies the current widths
 * back into that same array. A later setObject reruns init, so it restores the recorded widths.
 */
package oracle.sysman.ois.oisu.oisuh;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;

public class OisuhPatchSetGrid 
    extends OisurMultiColumnWidget
    implements OisuaIRefreshable
{
  private final static int  PATCH_SET_NAME   = 0;
  /**
   * Column indices match the grid data source order: name 0, version 1, count 2.
   */
  private final static int  NUMBER          = 2;
  private final static int  VERSION             = 1;
  private OiscuUniqueVector  m_oCompPatchGrps    = null;
  private SpreadTable           m_oGrid               = null;

  private TwoDDataSource        ds                    = null;
  private OneDDataSource        cds                   = null;
  /**
   * Starting widths of the three columns, overwritten by getColumnsWidth and reapplied by init.
   */
  private int[]                 colSize               = { 150, 150, 150};

  private boolean               m_bEditable     = false;
  
  public OisuhPatchSetGrid(OiscuUniqueVector    oCompPatchGrps,
                        TwoDDataSource       ds,
                        OneDDataSource       colds,
                        OneDDataSource       rowds,
                        EwtContainer         pnl)
  {
    super(ds, colds, rowds, pnl);
    m_oCompPatchGrps = oCompPatchGrps;
    init();
  }

  private void init()
  {
    if (m_oCompPatchGrps != null)
    {
      Grid grid = getGrid();
      SpreadTable table = getTable();

      grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());
      grid.setColumnCellInputHandler(PATCH_SET_NAME, NullInputHandler.getCellInputHandler());
      grid.setColumnCellInputHandler(NUMBER, NullInputHandler.getCellInputHandler());
      grid.setColumnCellInputHandler(VERSION, NullInputHandler.getCellInputHandler());
      
      //////////////////////////////////////////////////////////////////////////////
      // Apply the default width of each column
      
      for (int i = 0; i < colSize.length; i++)
      {
        table.setColumnWidth(i, colSize[i]);
      }
    }
  }

  public void setEnabled(boolean flag)
  {
    // The null check makes enabling before the grid exists do nothing.
    if (getGrid() != null)
    {
      getGrid().setEnabled(flag);
    }
  }
  
  public void setObject(Object oObject)
  {
    init();
  }

  public void refresh()
  {
  }

  private void setSeparators(Grid grid, Painter painter)
  {
    grid.setVerticalSeparatorPainter(painter);
    grid.setHorizontalSeparatorPainter(painter);
  }

  public int[] getColumnsWidth()
  {
    Grid grid = getGrid();

    //////////////////////////////////////////////////////////////////////////////
    // Record the current width of each column

    for (int i = 0; i < colSize.length; i++)
    {
      colSize[i] = grid.getColumnWidth(i);
    }

    // The internal array itself is returned, so changes the caller makes to it become the widths
    // the next init applies.
    return colSize;
  }
}
