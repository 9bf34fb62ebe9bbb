/* Stand-in for the UI toolkit: the input handler of check box (Boolean) grid cells. */
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.TwoDDataSource;

/**
 * A click or the space bar turns the cell's Boolean over in the data source.
 */
public class BooleanInputHandler extends CellInputHandler
{
  private static BooleanInputHandler s_oHandler = new BooleanInputHandler();

  private BooleanInputHandler()
  {
  }

  /** Returns the shared instance. */
  public static CellInputHandler getCellInputHandler()
  {
    return s_oHandler;
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    _toggle(grid, column, row);
  }

  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
    if (e.getKeyChar() == ' ')
      _toggle(grid, column, row);
  }

  private static void _toggle(Grid grid, int column, int row)
  {
    TwoDDataSource ds = grid.getDataSource();
    ds.setData(column, row, Boolean.TRUE.equals(ds.getData(column, row)) ? Boolean.FALSE : Boolean.TRUE);
  }
}
