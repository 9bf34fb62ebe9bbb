/* Stand-in for the UI toolkit: the input handler that edits grid cells in a text field. */
package oracle.ewt.grid;

import java.awt.Component;

import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * Edits the cell's text in an LWTextField; commitEdit returns the text.
 */
public class TextFieldInputHandler extends CellInputHandler
{
  private static TextFieldInputHandler s_oHandler;
  private LWTextField m_oField;

  protected TextFieldInputHandler()
  {
  }

  /** Returns the shared instance. */
  public static CellInputHandler getCellInputHandler()
  {
    if (s_oHandler == null)
      s_oHandler = new TextFieldInputHandler();
    return s_oHandler;
  }

  /** Returns a new instance with a text field of its own. */
  public static CellInputHandler createTextFieldInputHandler()
  {
    return new TextFieldInputHandler();
  }

  /** Returns the text field that edits the cells. */
  public LWTextField getLWTextField()
  {
    if (m_oField == null)
      m_oField = (LWTextField)getEditControl(null, -1, -1);
    return m_oField;
  }

  public Component getEditControl(Grid grid, int column, int row)
  {
    if (m_oField == null)
    {
      m_oField = new LWTextField();
      m_oField.setBorderPainter(null);
    }
    return m_oField;
  }

  public void startEdit(Grid grid, int column, int row, Object data)
  {
    m_oField = (LWTextField)getEditControl(grid, column, row);
    m_oField.setText((data == null) ? "" : data.toString());
  }

  public Object commitEdit(Grid grid, int column, int row)
  {
    return getLWTextField().getText();
  }
}
