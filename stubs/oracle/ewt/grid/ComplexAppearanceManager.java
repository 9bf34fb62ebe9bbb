/* Stand-in for the UI toolkit: colours of single rows and columns of a grid. */
package oracle.ewt.grid;

import java.util.Hashtable;

import oracle.ewt.graphics.Appearance;

/**
 * Appearances set for rows and columns; a row's appearance wins over its
 * column's, and cells with neither use the grid's.
 */
public class ComplexAppearanceManager
{
  private Hashtable m_oRows = new Hashtable();
  private Hashtable m_oColumns = new Hashtable();

  public ComplexAppearanceManager()
  {
  }

  /** Returns the row's appearance (a new one if none was set). */
  public Appearance getRowAppearance(int row)
  {
    Appearance a = (Appearance)m_oRows.get(Integer.valueOf(row));
    return (a == null) ? new Appearance() : a;
  }

  public void setRowAppearance(int row, Appearance appearance)
  {
    m_oRows.put(Integer.valueOf(row), appearance);
  }

  /** Returns the column's appearance (a new one if none was set). */
  public Appearance getColumnAppearance(int column)
  {
    Appearance a = (Appearance)m_oColumns.get(Integer.valueOf(column));
    return (a == null) ? new Appearance() : a;
  }

  public void setColumnAppearance(int column, Appearance appearance)
  {
    m_oColumns.put(Integer.valueOf(column), appearance);
  }

  /** Returns the appearance set for the cell's row or column, or null. */
  Appearance getCellAppearance(int column, int row)
  {
    Appearance a = (Appearance)m_oRows.get(Integer.valueOf(row));
    return (a != null) ? a : (Appearance)m_oColumns.get(Integer.valueOf(column));
  }
}
