/* Stand-in for the UI toolkit: how a grid cell takes input (an edit control, or mouse and keys). */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Input of a grid cell. A handler with an edit control is asked for it
 * (getEditControl), given the cell's value (startEdit) and asked for the new
 * value (commitEdit), which the grid writes back with setData. A handler
 * without one gets the mouse presses and typed keys of the cell.
 */
public class CellInputHandler
{
  public CellInputHandler()
  {
  }

  /** Returns the component that edits the cell, or null when there is none. */
  public Component getEditControl(Grid grid, int column, int row)
  {
    return null;
  }

  /** Shows the value in the edit control. */
  public void startEdit(Grid grid, int column, int row, Object data)
  {
  }

  /** Returns the value in the edit control. */
  public Object commitEdit(Grid grid, int column, int row)
  {
    return null;
  }

  /** The cell got the focus; why is the event that moved it, or null. */
  public void focusGained(AWTEvent why, Grid grid, int column, int row)
  {
  }

  /** The mouse was pressed in the cell (handlers without an edit control). */
  public void mousePressed(MouseEvent e, Grid grid, int column, int row)
  {
  }

  /** A key was typed in the cell (handlers without an edit control). */
  public void keyTyped(KeyEvent e, Grid grid, int column, int row)
  {
  }

  /** Whether the cell may be changed at all. */
  boolean isEditable()
  {
    return true;
  }
}
