/*
 * Stand-in for the application framework: a tree data source with a fixed list of labelled items,
 * written from the calls of the packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import java.awt.Image;
import java.util.Vector;

import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;

/**
 * Items that populateItemList adds (a label and a key each), fetched when first asked for. The
 * node of an item is made by internal_createStaticItem from its label and key; its image is
 * getImage(index).
 */
public abstract class StaticItemSource extends TreeDataSource
{
  private Vector m_vLabels;
  private Vector m_vKeys;

  public StaticItemSource(DataDrivenTree tree)
  {
    super(tree);
  }

  /** Adds the items with addItem. */
  protected abstract void populateItemList();

  /** Makes the node of the item with this label and key. */
  protected abstract DTreeItem internal_createStaticItem(String label, String key);

  /** Adds an item at the end. */
  protected void addItem(String label, String key)
  {
    m_vLabels.addElement(label);
    m_vKeys.addElement(key);
  }

  /** Returns the image of the item at the index; none by default. */
  protected Image getImage(int index)
  {
    return null;
  }

  /** Fetches what the items stand for again, on refreshData; nothing by default. */
  protected void internal_refetchData()
  {
  }

  /** Drops the items. */
  protected void dispose()
  {
    internal_clearData();
  }

  protected int internal_getItemCount()
  {
    _populate();
    return m_vLabels.size();
  }

  protected Object internal_getData(int index)
  {
    _populate();
    String label = (String)m_vLabels.elementAt(index);
    return new TreeItemData(null, label, label, getImage(index));
  }

  public DTreeItem createItem(DTreeDeferringParent parent, int index)
  {
    _populate();
    return internal_createStaticItem((String)m_vLabels.elementAt(index), (String)m_vKeys.elementAt(index));
  }

  protected void internal_clearData()
  {
    m_vLabels = null;
    m_vKeys = null;
  }

  protected void internal_refreshData()
  {
    internal_clearData();
    internal_refetchData();
    _populate();
  }

  private void _populate()
  {
    if (m_vLabels == null)
    {
      m_vLabels = new Vector();
      m_vKeys = new Vector();
      populateItemList();
    }
  }
}
