/* Stand-in for the UI toolkit: the input handler that edits numeric grid cells. */
package oracle.ewt.grid;

import java.awt.Component;

import oracle.ewt.lwAWT.lwText.NumberTextField;

/**
 * Edits the cell in a NumberTextField; commitEdit returns the number, or
 * null when the text is none.
 */
public class NumberInputHandler extends CellInputHandler
{
  private NumberTextField m_oField = new NumberTextField(null, 0);

  public NumberInputHandler()
  {
    m_oField.setBorderPainter(null);
  }

  public NumberTextField getNumberTextField()
  {
    return m_oField;
  }

  public Component getEditControl(Grid grid, int column, int row)
  {
    return m_oField;
  }

  public void startEdit(Grid grid, int column, int row, Object data)
  {
    m_oField.setText((data == null) ? "" : data.toString());
  }

  public Object commitEdit(Grid grid, int column, int row)
  {
    return m_oField.getNumber();
  }
}
