/* Stand-in for the UI toolkit: a TwoDDataSource over an array of rows. */
package oracle.ewt.dataSource;

import java.util.Vector;

/**
 * Cells held in an array; setData stores a value and tells the listeners
 * that the cell changed (2007).
 */
public class ArrayTwoDDataSource implements TwoDDataSource
{
  private Object[][] m_aaoData;
  private Vector m_vListeners = new Vector();

  public ArrayTwoDDataSource(int rows, int columns)
  {
    m_aaoData = new Object[rows][columns];
  }

  public int getColumnCount()
  {
    return (m_aaoData.length == 0) ? 0 : m_aaoData[0].length;
  }

  public int getRowCount()
  {
    return m_aaoData.length;
  }

  public Object getData(int column, int row)
  {
    return m_aaoData[row][column];
  }

  public void setData(int column, int row, Object data)
  {
    m_aaoData[row][column] = data;
    TwoDDataSourceEvent e = new TwoDDataSourceEvent(this, 2007, column, 1, row, 1);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((TwoDDataSourceListener)l[i]).invalidateCells(e);
  }

  public void addDataSourceListener(TwoDDataSourceListener l)
  {
    if (!m_vListeners.contains(l))
      m_vListeners.addElement(l);
  }

  public void removeDataSourceListener(TwoDDataSourceListener l)
  {
    m_vListeners.removeElement(l);
  }
}
