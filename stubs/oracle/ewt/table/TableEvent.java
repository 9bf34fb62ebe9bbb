/* Stand-in for the UI toolkit: an event of a spread table's cell, row or column. */
package oracle.ewt.table;

import java.awt.AWTEvent;

/**
 * An event of a spread table; the ids are those of the grid event it comes
 * from (see oracle.ewt.grid.GridEvent).
 */
public class TableEvent extends AWTEvent
{
  private int m_iColumn;
  private int m_iRow;

  public TableEvent(SpreadTable source, int id, int column, int row)
  {
    super(source, id);
    m_iColumn = column;
    m_iRow = row;
  }

  public int getColumn()
  {
    return m_iColumn;
  }

  public int getRow()
  {
    return m_iRow;
  }
}
