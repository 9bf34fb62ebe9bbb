/* Stand-in for the UI toolkit: a change to a block of rows or cells of a TwoDDataSource. */
package oracle.ewt.dataSource;

import java.awt.AWTEvent;

/**
 * A change to rows rowStart .. rowStart+rowCount-1 (all columns, or columns
 * colStart .. colStart+colCount-1).
 */
public class TwoDDataSourceEvent extends AWTEvent
{
  private int m_iColStart;
  private int m_iColCount;
  private int m_iRowStart;
  private int m_iRowCount;

  public TwoDDataSourceEvent(TwoDDataSource source, int id, int rowStart, int rowCount)
  {
    this(source, id, 0, -1, rowStart, rowCount);
  }

  public TwoDDataSourceEvent(TwoDDataSource source, int id, int colStart, int colCount,
                             int rowStart, int rowCount)
  {
    super(source, id);
    m_iColStart = colStart;
    m_iColCount = colCount;
    m_iRowStart = rowStart;
    m_iRowCount = rowCount;
  }

  /** Returns the first row concerned. */
  public int getRowStart()
  {
    return m_iRowStart;
  }

  /** Returns the number of rows concerned. */
  public int getRowCount()
  {
    return m_iRowCount;
  }
}
