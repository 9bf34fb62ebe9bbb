/* Stand-in for the UI toolkit: a DTree parent whose children are made from a data source when needed. */
package oracle.ewt.dTree;

import java.awt.Image;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;

/**
 * A parent with one child per item of a OneDDataSource. A child is made by
 * createItem the first time it is asked for (when the parent is expanded and
 * shown), and the children follow the items that the source adds, removes
 * and invalidates.
 */
public class DTreeDeferringParent extends DTreeSimpleParent implements OneDDataSourceListener
{
  private OneDDataSource m_oSource;

  public DTreeDeferringParent(String label, Image icon, OneDDataSource source)
  {
    super(label, icon);
    m_oSource = source;
    for (int i = 0; i < source.getItemCount(); i++)
      m_vItems.addElement(null);
    source.addDataSourceListener(this);
  }

  public DTreeItem getItem(int index)
  {
    DTreeItem item = (DTreeItem)m_vItems.elementAt(index);
    if (item == null)
    {
      item = createItem(index);
      ((DTreeSimpleChild)item).m_oParent = this;
      m_vItems.setElementAt(item, index);
    }
    return item;
  }

  /**
   * Makes the child for the source's item at the index; by default a leaf
   * labelled with the item.
   */
  protected DTreeItem createItem(int index)
  {
    return new DTreeSimpleChild(String.valueOf(m_oSource.getData(index)), null);
  }

  public void itemsAdded(OneDDataSourceEvent e)
  {
    for (int i = 0; i < e.getItemCount(); i++)
      m_vItems.insertElementAt(null, Math.min(e.getStartIndex(), m_vItems.size()));
    changed();
  }

  public void itemsRemoved(OneDDataSourceEvent e)
  {
    int count = Math.min(e.getItemCount(), m_vItems.size() - e.getStartIndex());
    if (count > 0)
      removeItems(e.getStartIndex(), count);
  }

  public void invalidateItems(OneDDataSourceEvent e)
  {
    int end = Math.min(e.getStartIndex() + e.getItemCount(), m_vItems.size());
    for (int i = e.getStartIndex(); i < end; i++)
      m_vItems.setElementAt(null, i);
    // the source may hold more or fewer items now
    while (m_vItems.size() < m_oSource.getItemCount())
      m_vItems.addElement(null);
    while (m_vItems.size() > m_oSource.getItemCount())
      m_vItems.removeElementAt(m_vItems.size() - 1);
    changed();
  }
}
