/* Stand-in for the UI toolkit: the input handler that edits grid cells with a drop-down choice. */
package oracle.ewt.grid;

import java.awt.Component;

import oracle.ewt.lwAWT.LWChoice;

/**
 * Edits the cell by choosing one of the items given to setItems; commitEdit
 * returns the chosen item.
 */
public class ChoiceInputHandler extends CellInputHandler
{
  private LWChoice m_oChoice = new LWChoice();

  public ChoiceInputHandler()
  {
  }

  /** Sets the items to choose from. */
  public void setItems(String[] items)
  {
    m_oChoice.removeAll();
    for (int i = 0; items != null && i < items.length; i++)
      m_oChoice.addItem(items[i]);
  }

  public Component getEditControl(Grid grid, int column, int row)
  {
    return m_oChoice;
  }

  public void startEdit(Grid grid, int column, int row, Object data)
  {
    if (data != null)
      m_oChoice.select(data.toString());
  }

  public Object commitEdit(Grid grid, int column, int row)
  {
    return m_oChoice.getSelectedItem();
  }
}
