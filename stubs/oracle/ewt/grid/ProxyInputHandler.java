/* Stand-in for the UI toolkit: an input handler that picks another handler per cell. */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Passes each call on to the handler that getCellInputHandler chooses for
 * the cell; by default the handler given to the constructor.
 */
public class ProxyInputHandler extends CellInputHandler
{
  private CellInputHandler m_oDefault;

  public ProxyInputHandler(CellInputHandler handler)
  {
    m_oDefault = handler;
  }

  /** Returns the handler for the cell. */
  public CellInputHandler getCellInputHandler(Grid grid, int column, int row)
  {
    return getDefaultCellInputHandler();
  }

  /** Returns the handler given to the constructor. */
  public CellInputHandler getDefaultCellInputHandler()
  {
    return m_oDefault;
  }

  public Component getEditControl(Grid grid, int column, int row)
  {
    return getCellInputHandler(grid, column, row).getEditControl(grid, column, row);
  }

  public void startEdit(Grid grid, int column, int row, Object data)
  {
    getCellInputHandler(grid, column, row).startEdit(grid, column, row, data);
  }

  public Object commitEdit(Grid grid, int column, int row)
  {
    return getCellInputHandler(grid, column, row).commitEdit(grid, column, row);
  }

  public void focusGained(AWTEvent why, Grid grid, int column, int row)
  {
    getCellInputHandler(grid, column, row).focusGained(why, grid, column, row);
  }

  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
    getCellInputHandler(grid, column, row).mousePressed(e, grid, column, row);
  }

  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
    getCellInputHandler(grid, column, row).keyTyped(e, grid, column, row);
  }
}
