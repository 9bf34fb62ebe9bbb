/*
 * Stand-in for the application framework: the navigator tree, built node by node from data
 * sources, that tells each node's proxy of its selection. Written from the calls of the
 * packager's code.
 */
package oracle.sysman.emSDK.client.dataComponent.dataDrivenTree;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPopupMenu;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.sysman.emSDK.client.guiComponent.popupMenu.PopupMenuSource;

/**
 * A DTree of TreeItems. Before the selection changes, the proxy of the selected node hears
 * treeSelectionChanging and may cancel the event; after, the proxy of the new one hears
 * treeSelectionChanged. A right click pops up the items that the selected node's proxy gives.
 */
public class DataDrivenTree extends DTree implements DTreeSelectionListener
{
  private Object m_oAppComponent;

  /**
   * @param appComponent the application component that shows the tree
   */
  public DataDrivenTree(Object appComponent)
  {
    m_oAppComponent = appComponent;
    addSelectionListener(this);
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        _popup(e);
      }

      public void mouseReleased(MouseEvent e)
      {
        _popup(e);
      }
    });
  }

  /** Returns the application component that shows the tree. */
  public Object getAppComponent()
  {
    return m_oAppComponent;
  }

  /** Returns the focused node. */
  public TreeItem getFocusedItem()
  {
    return (TreeItem)super.getFocusedItem();
  }

  /**
   * Fetches the node's items again and makes all its children anew from them.
   */
  public void refreshTree(DTreeItem item)
  {
    if (item instanceof TreeParentNode && ((TreeParentNode)item).getDataSource() != null)
    {
      ((TreeParentNode)item).getDataSource().refreshData();
      ((TreeParentNode)item).rebuildChildren();
    }
  }

  /** Refreshes (refreshTree) every node made so far with this type and label. */
  public void refreshNodesOfTypeAndName(String type, String label)
  {
    Vector v = new Vector();
    _collect(getRoot(), v, false);
    for (int i = 0; i < v.size(); i++)
    {
      TreeItem item = (TreeItem)v.elementAt(i);
      if (type != null && type.equals(item.getType()) && label != null && label.equals(item.getLabel()))
        refreshTree(item);
    }
  }

  /** Returns the expanded nodes made so far (the root left out). */
  public Enumeration getExpandedEnumeration()
  {
    Vector v = new Vector();
    _collect(getRoot(), v, true);
    return v.elements();
  }

  public void dTreeSelectionChanging(DTreeSelectionEvent e)
  {
    TreeItem item = _selected();
    if (item != null && item.getProxy() instanceof TreeNodeSelectionListener)
      ((TreeNodeSelectionListener)item.getProxy()).treeSelectionChanging(e, item);
  }

  public void dTreeSelectionChanged(DTreeSelectionEvent e)
  {
    TreeItem item = _selected();
    if (item != null && item.getProxy() instanceof TreeNodeSelectionListener)
      ((TreeNodeSelectionListener)item.getProxy()).treeSelectionChanged(e, item);
  }

  /** Returns the selected node, if it is a TreeItem still in the tree. */
  private TreeItem _selected()
  {
    DTreeItem item = getSelection().getSelectionRanges().getFirstItem();
    for (DTreeItem p = item; p != null; p = p.getParent())
      if (p == getRoot())
        return (item instanceof TreeItem) ? (TreeItem)item : null;
    return null;
  }

  private void _popup(MouseEvent e)
  {
    TreeItem item = _selected();
    if (!e.isPopupTrigger() || item == null || !(item.getProxy() instanceof PopupMenuSource))
      return;
    Vector items = ((PopupMenuSource)item.getProxy()).getRMenuCommandItems(item);
    if (items == null || items.isEmpty())
      return;
    JPopupMenu menu = new JPopupMenu();
    for (int i = 0; i < items.size(); i++)
      menu.add((Component)items.elementAt(i));
    menu.show(this, e.getX(), e.getY());
  }

  /** Adds the made descendants of the item (only the expanded ones if asked). */
  private static void _collect(DTreeItem item, Vector v, boolean expandedOnly)
  {
    if (!(item instanceof TreeParentNode))
      return;
    TreeParentNode node = (TreeParentNode)item;
    for (DTreeItem c = node.getNextInstantiatedChild(null); c != null; c = node.getNextInstantiatedChild(c))
    {
      if (!expandedOnly || c.isExpanded())
        v.addElement(c);
      _collect(c, v, expandedOnly);
    }
  }
}
