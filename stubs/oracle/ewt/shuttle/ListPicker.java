/* Stand-in for the UI toolkit: a shuttle side over a list of strings. */
package oracle.ewt.shuttle;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import oracle.ewt.lwAWT.LWList;

/**
 * The items of an LWList, handed across as strings. It passes the list's
 * item events (and those given to itemStateChanged) on as its own.
 */
public class ListPicker implements ToMultiItemPicker, ItemListener
{
  private LWList m_oList;
  private ItemListener m_oItemListener;

  public ListPicker(LWList list)
  {
    m_oList = list;
    list.addItemListener(this);
  }

  public LWList getList()
  {
    return m_oList;
  }

  public Component getComponent()
  {
    return m_oList;
  }

  /** Passes a change of the list's selection on to this picker's item listeners. */
  public void itemStateChanged(ItemEvent e)
  {
    if (m_oItemListener != null)
      m_oItemListener.itemStateChanged(new ItemEvent(this, e.getID(), e.getItem(), e.getStateChange()));
  }

  public boolean isItemSelected()
  {
    return m_oList.getSelectedIndexes().length > 0;
  }

  public boolean isSelectableItemPresent()
  {
    return m_oList.getItemCount() > 0;
  }

  public Transferable[] getSelectedItems()
  {
    return _transfers(m_oList.getSelectedItems());
  }

  public Transferable[] getAllSelectableItems()
  {
    return _transfers(m_oList.getItems());
  }

  public boolean addSelectedItems(Transferable[] items)
  {
    try
    {
      for (int i = 0; i < items.length; i++)
        m_oList.add((String)items[i].getTransferData(DataFlavor.stringFlavor));
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  public void removeSelectedItems()
  {
    int[] sel = m_oList.getSelectedIndexes();
    for (int i = sel.length - 1; i >= 0; i--)
      m_oList.remove(sel[i]);
  }

  public void removeAllSelectableItems()
  {
    m_oList.removeAll();
  }

  public DataFlavor[] getSupportedDataFlavors()
  {
    return new DataFlavor[] { DataFlavor.stringFlavor };
  }

  public boolean canAcceptFlavors(DataFlavor[] flavors)
  {
    for (int i = 0; flavors != null && i < flavors.length; i++)
      if (DataFlavor.stringFlavor.equals(flavors[i]))
        return true;
    return false;
  }

  public boolean isReorderable()
  {
    return true;
  }

  public boolean isSelectionUpwardlyMobile()
  {
    int[] sel = m_oList.getSelectedIndexes();
    return sel.length == 1 && sel[0] > 0;
  }

  public boolean isSelectionDownwardlyMobile()
  {
    int[] sel = m_oList.getSelectedIndexes();
    return sel.length == 1 && sel[0] < m_oList.getItemCount() - 1;
  }

  public void moveSelectionUp()
  {
    if (isSelectionUpwardlyMobile())
      _swap(m_oList.getSelectedIndexes()[0], -1);
  }

  public void moveSelectionDown()
  {
    if (isSelectionDownwardlyMobile())
      _swap(m_oList.getSelectedIndexes()[0], 1);
  }

  public void deselectAll()
  {
    int[] sel = m_oList.getSelectedIndexes();
    for (int i = 0; i < sel.length; i++)
      m_oList.deselect(sel[i]);
  }

  public Object[] getSelectedObjects()
  {
    return m_oList.getSelectedItems();
  }

  public void addItemListener(ItemListener l)
  {
    m_oItemListener = AWTEventMulticaster.add(m_oItemListener, l);
  }

  public void removeItemListener(ItemListener l)
  {
    m_oItemListener = AWTEventMulticaster.remove(m_oItemListener, l);
  }

  public void addActionListener(ActionListener l)
  {
    m_oList.addActionListener(l);
  }

  public void removeActionListener(ActionListener l)
  {
    m_oList.removeActionListener(l);
  }

  /** Swaps the item at index with its neighbour (by = -1 above, 1 below) and keeps it selected. */
  private void _swap(int index, int by)
  {
    String item = m_oList.getItem(index);
    m_oList.replaceItem(m_oList.getItem(index + by), index);
    m_oList.replaceItem(item, index + by);
    m_oList.deselect(index);
    m_oList.select(index + by);
  }

  private static Transferable[] _transfers(String[] items)
  {
    Transferable[] t = new Transferable[items.length];
    for (int i = 0; i < items.length; i++)
      t[i] = new StringSelection(items[i]);
    return t;
  }
}
