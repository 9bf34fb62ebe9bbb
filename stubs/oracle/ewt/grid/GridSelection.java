/* Stand-in for the UI toolkit: the selected rows of a grid. */
package oracle.ewt.grid;

import java.util.BitSet;

/**
 * The selected rows of a grid; a change is drawn and heard by the grid's
 * row selection listeners.
 */
public abstract class GridSelection
{
  /** the selected rows */
  BitSet m_oRows = new BitSet();
  private Grid m_oParent;

  /** Sets the grid that the selection belongs to. */
  public void setParent(Grid grid)
  {
    m_oParent = grid;
  }

  /** Returns the selected rows in order, or null when none is. */
  public int[] getSelectedRows()
  {
    if (m_oRows.isEmpty())
      return null;
    int[] rows = new int[m_oRows.cardinality()];
    for (int i = 0, r = m_oRows.nextSetBit(0); r >= 0; r = m_oRows.nextSetBit(r + 1))
      rows[i++] = r;
    return rows;
  }

  /** Returns the cells of the selected rows, row by row, or null when none is. */
  public Cell[] getSelectedCells()
  {
    int[] rows = getSelectedRows();
    if (rows == null)
      return null;
    int cols = Math.max(1, (m_oParent == null) ? 1 : m_oParent.getColumnCount());
    Cell[] cells = new Cell[rows.length * cols];
    for (int i = 0; i < rows.length; i++)
      for (int c = 0; c < cols; c++)
        cells[i * cols + c] = new Cell(c, rows[i]);
    return cells;
  }

  /** Selects or deselects a row. */
  public void setRowSelected(int row, boolean selected)
  {
    BitSet rows = selected ? newSelection(row) : (BitSet)m_oRows.clone();
    rows.set(row, selected);
    change(rows);
  }

  public boolean isSomethingSelected()
  {
    return !m_oRows.isEmpty();
  }

  public void deselectAll()
  {
    change(new BitSet());
  }

  public boolean isRowSelected(int row)
  {
    return row >= 0 && m_oRows.get(row);
  }

  public boolean isCellSelected(int column, int row)
  {
    return isRowSelected(row);
  }

  /** Columns are not selected as a whole. */
  public boolean isColumnSelected(int column)
  {
    return false;
  }

  /** Returns the selection to which row is added (all others dropped in a single selection). */
  abstract BitSet newSelection(int row);

  /** Makes rows the selection; the grid tells its listeners of each row that changes. */
  void change(BitSet rows)
  {
    if (rows.equals(m_oRows))
      return;
    BitSet old = m_oRows;
    if (m_oParent != null)
      m_oParent.selectionChanging(old, rows);
    m_oRows = rows;
    if (m_oParent != null)
      m_oParent.selectionChanged(old, rows);
  }
}
