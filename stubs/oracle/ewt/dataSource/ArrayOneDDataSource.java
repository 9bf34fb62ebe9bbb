/* Stand-in for the UI toolkit: a OneDDataSource over an array (column headers and lists). */
package oracle.ewt.dataSource;

import java.util.Vector;

/**
 * Items held in an array; setData replaces one and tells the listeners (2003).
 */
public class ArrayOneDDataSource implements OneDDataSource
{
  private Object[] m_aoItems;
  private Vector m_vListeners = new Vector();

  public ArrayOneDDataSource(Object[] items)
  {
    m_aoItems = (items == null) ? new Object[0] : (Object[])items.clone();
  }

  public int getItemCount()
  {
    return m_aoItems.length;
  }

  public Object getData(int index)
  {
    return m_aoItems[index];
  }

  public void setData(int index, Object data)
  {
    m_aoItems[index] = data;
    OneDDataSourceEvent e = new OneDDataSourceEvent(this, 2003, index, 1);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
      ((OneDDataSourceListener)l[i]).invalidateItems(e);
  }

  public void addDataSourceListener(OneDDataSourceListener l)
  {
    if (!m_vListeners.contains(l))
      m_vListeners.addElement(l);
  }

  public void removeDataSourceListener(OneDDataSourceListener l)
  {
    m_vListeners.removeElement(l);
  }
}
