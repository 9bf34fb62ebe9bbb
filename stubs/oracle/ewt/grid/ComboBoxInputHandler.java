/* Stand-in for the UI toolkit: the input handler that edits grid cells in an editable combo box. */
package oracle.ewt.grid;

import java.awt.Component;

import oracle.ewt.comboBox.ComboBox;

/**
 * Edits the cell by typing or choosing one of the items given to setItems;
 * commitEdit returns the text.
 */
public class ComboBoxInputHandler extends CellInputHandler
{
  private ComboBox m_oCombo = new ComboBox(true);

  public ComboBoxInputHandler()
  {
  }

  /** Sets the items offered. */
  public void setItems(String[] items)
  {
    m_oCombo.removeAll();
    for (int i = 0; items != null && i < items.length; i++)
      m_oCombo.addItem(items[i]);
  }

  public Component getEditControl(Grid grid, int column, int row)
  {
    return m_oCombo;
  }

  public void startEdit(Grid grid, int column, int row, Object data)
  {
    m_oCombo.select((data == null) ? "" : data.toString());
  }

  public Object commitEdit(Grid grid, int column, int row)
  {
    return m_oCombo.getSelectedItem();
  }
}
