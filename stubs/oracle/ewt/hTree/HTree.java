/* Stand-in for the UI toolkit: a tree whose items draw themselves and take their own mouse presses. */
package oracle.ewt.hTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Lays out its items in rows, indented by level, draws the expand buttons
 * and lines and has each item paint itself. A press on a button expands or
 * collapses the item; a press on an item goes to its mousePressed (which by
 * default selects it); a double click also expands or collapses it.
 */
public class HTree extends LWComponent
{
  private static final int INDENT = 18;

  /** the top level items */
  Vector m_vRoots = new Vector();
  private Vector m_vSelected = new Vector();
  private boolean m_bMultiple;
  private int m_iButtonStyle = 1;
  private int m_iLineStyle = 1;
  private Vector m_vSelectionListeners = new Vector();
  private Vector m_vExpansionListeners = new Vector();

  public HTree()
  {
    setOpaque(true);
    setBackground(Color.white);
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        _mousePressed(e);
      }
    });
  }

  /** Adds the item under the parent (at the top level for null). */
  public void addItem(HTreeItem parent, HTreeItem item)
  {
    item.m_oParent = parent;
    _setTree(item, this);
    (parent == null ? m_vRoots : parent.m_vChildren).addElement(item);
    changed();
  }

  /** Removes the item and its children. */
  public void removeItem(HTreeItem item)
  {
    (item.m_oParent == null ? m_vRoots : item.m_oParent.m_vChildren).removeElement(item);
    for (Enumeration e = _all(item).elements(); e.hasMoreElements(); )
      m_vSelected.removeElement(e.nextElement());
    _setTree(item, null);
    item.m_oParent = null;
    changed();
  }

  public void removeAll()
  {
    for (int i = 0; i < m_vRoots.size(); i++)
      _setTree((HTreeItem)m_vRoots.elementAt(i), null);
    m_vRoots.removeAllElements();
    m_vSelected.removeAllElements();
    changed();
  }

  public HTreeItem getFirstRootChild()
  {
    return m_vRoots.isEmpty() ? null : (HTreeItem)m_vRoots.firstElement();
  }

  /** Returns the item in the last row shown, or null. */
  public HTreeItem getLastVisibleItem()
  {
    Vector rows = _rows();
    return rows.isEmpty() ? null : (HTreeItem)rows.lastElement();
  }

  /**
   * Returns all items in tree order (expanded or not), from the item on
   * (from the first one for null) to the end of the tree.
   */
  public Enumeration getEnumeration(HTreeItem start)
  {
    Vector all = new Vector();
    for (int i = 0; i < m_vRoots.size(); i++)
      all.addAll(_all((HTreeItem)m_vRoots.elementAt(i)));
    int i = (start == null) ? 0 : all.indexOf(start);
    return new Vector(all.subList(Math.max(i, 0), (i < 0) ? 0 : all.size())).elements();
  }

  public HTreeItem[] getSelectedItems()
  {
    HTreeItem[] items = new HTreeItem[m_vSelected.size()];
    m_vSelected.copyInto(items);
    return items;
  }

  public int getSelectedItemCount()
  {
    return m_vSelected.size();
  }

  /** Whether several items may be selected. */
  public void setMultipleMode(boolean multiple)
  {
    m_bMultiple = multiple;
  }

  /** 0 draws no expand buttons; any other style draws them. */
  public void setButtonStyle(int style)
  {
    m_iButtonStyle = style;
    repaint();
  }

  /** 0 draws no lines; any other style draws them. */
  public void setLineStyle(int style)
  {
    m_iLineStyle = style;
    repaint();
  }

  public void addSelectionListener(HTreeSelectionListener l)
  {
    m_vSelectionListeners.addElement(l);
  }

  public void removeSelectionListener(HTreeSelectionListener l)
  {
    m_vSelectionListeners.removeElement(l);
  }

  public void addExpansionListener(HTreeExpansionListener l)
  {
    m_vExpansionListeners.addElement(l);
  }

  public void removeExpansionListener(HTreeExpansionListener l)
  {
    m_vExpansionListeners.removeElement(l);
  }

  public Dimension getPreferredSize()
  {
    Vector rows = _layout();
    int w = 100;
    int h = 0;
    for (int i = 0; i < rows.size(); i++)
    {
      HTreeItem item = (HTreeItem)rows.elementAt(i);
      w = Math.max(w, item.m_oBounds.x + item.m_oBounds.width + 4);
      h = item.m_oBounds.y + item.m_oBounds.height;
    }
    return new Dimension(w, Math.max(h, 20));
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    g.setFont(_font());
    Vector rows = _layout();
    for (int i = 0; i < rows.size(); i++)
    {
      HTreeItem item = (HTreeItem)rows.elementAt(i);
      int depth = _depth(item);
      int cx = depth * INDENT + INDENT / 2;
      int cy = item.m_oBounds.y + item.m_oBounds.height / 2;
      if (m_iLineStyle != 0)
      {
        g.setColor(Color.gray);
        g.drawLine(cx, cy, (depth + 1) * INDENT - 2, cy);
        if (depth > 0 || i > 0)
          g.drawLine(cx, item.m_oBounds.y, cx, cy);
        if (item.getNext() != null)
          g.drawLine(cx, cy, cx, item.m_oBounds.y + item.m_oBounds.height);
        for (HTreeItem p = item.m_oParent; p != null; p = p.m_oParent)
          if (p.getNext() != null)
          {
            int px = _depth(p) * INDENT + INDENT / 2;
            g.drawLine(px, item.m_oBounds.y, px, item.m_oBounds.y + item.m_oBounds.height);
          }
      }
      if (m_iButtonStyle != 0 && !item.m_vChildren.isEmpty())
      {
        g.setColor(Color.white);
        g.fillRect(cx - 4, cy - 4, 8, 8);
        g.setColor(Color.gray);
        g.drawRect(cx - 4, cy - 4, 8, 8);
        g.setColor(Color.black);
        g.drawLine(cx - 2, cy, cx + 2, cy);
        if (!item.isExpanded())
          g.drawLine(cx, cy - 2, cx, cy + 2);
      }
      g.setColor(isEnabled() ? Color.black : Color.gray);
      item.paint(g);
    }
  }

  /** The items changed: lay out and draw again. */
  void changed()
  {
    revalidate();
    repaint();
  }

  /** Tells the listeners; ids as in HTreeEvent. */
  void fire(int id, HTreeItem item)
  {
    HTreeEvent e = new HTreeEvent(this, id, item);
    Object[] l = ((id >= 2005) ? m_vSelectionListeners : m_vExpansionListeners).toArray();
    for (int i = 0; i < l.length; i++)
    {
      switch (id)
      {
        case 2000: ((HTreeExpansionListener)l[i]).hTreeItemExpanding(e); break;
        case 2001: ((HTreeExpansionListener)l[i]).hTreeItemExpanded(e); break;
        case 2002: ((HTreeExpansionListener)l[i]).hTreeItemCollapsing(e); break;
        case 2003: ((HTreeExpansionListener)l[i]).hTreeItemCollapsed(e); break;
        case 2005: ((HTreeSelectionListener)l[i]).hTreeSelectionChanging(e); break;
        default: ((HTreeSelectionListener)l[i]).hTreeSelectionChanged(e); break;
      }
    }
  }

  /** Selects or deselects an item (selecting deselects the others in single mode). */
  void select(HTreeItem item, boolean selected, boolean notify)
  {
    Vector sel = (Vector)m_vSelected.clone();
    if (selected && !m_bMultiple)
      sel.removeAllElements();
    sel.removeElement(item);
    if (selected)
      sel.addElement(item);
    if (sel.equals(m_vSelected))
      return;
    if (notify)
      fire(2005, item);
    for (int i = 0; i < m_vSelected.size(); i++)
      ((HTreeItem)m_vSelected.elementAt(i)).setSelectedState(false);
    m_vSelected = sel;
    for (int i = 0; i < sel.size(); i++)
      ((HTreeItem)sel.elementAt(i)).setSelectedState(true);
    repaint();
    if (notify)
      fire(2006, item);
  }

  private void _mousePressed(MouseEvent e)
  {
    if (!isEnabled())
      return;
    requestFocusInWindow();
    Vector rows = _layout();
    for (int i = 0; i < rows.size(); i++)
    {
      HTreeItem item = (HTreeItem)rows.elementAt(i);
      if (e.getY() < item.m_oBounds.y || e.getY() >= item.m_oBounds.y + item.m_oBounds.height)
        continue;
      int depth = _depth(item);
      if (e.getX() >= depth * INDENT && e.getX() < (depth + 1) * INDENT)
        item.setExpanded(!item.isExpanded());
      else if (e.getX() >= item.m_oBounds.x)
      {
        item.mousePressed(e, e.getX() - item.m_oBounds.x, e.getY() - item.m_oBounds.y);
        if (e.getClickCount() == 2 && !item.m_vChildren.isEmpty())
          item.setExpanded(!item.isExpanded());
      }
      return;
    }
  }

  /** Places the items shown, top to bottom, and returns them. */
  private Vector _layout()
  {
    FontMetrics fm = getFontMetrics(_font());
    Vector rows = _rows();
    int y = 0;
    for (int i = 0; i < rows.size(); i++)
    {
      HTreeItem item = (HTreeItem)rows.elementAt(i);
      int h = item.getHeight(fm);
      item.m_oBounds = new java.awt.Rectangle((_depth(item) + 1) * INDENT, y, item.getWidth(fm), h);
      y += h;
    }
    return rows;
  }

  private Vector _rows()
  {
    Vector v = new Vector();
    for (int i = 0; i < m_vRoots.size(); i++)
      _addRows((HTreeItem)m_vRoots.elementAt(i), v);
    return v;
  }

  private void _addRows(HTreeItem item, Vector v)
  {
    v.addElement(item);
    if (item.isExpanded())
      for (int i = 0; i < item.m_vChildren.size(); i++)
        _addRows((HTreeItem)item.m_vChildren.elementAt(i), v);
  }

  /** Returns the item and all items below it, in tree order. */
  private Vector _all(HTreeItem item)
  {
    Vector v = new Vector();
    v.addElement(item);
    for (int i = 0; i < item.m_vChildren.size(); i++)
      v.addAll(_all((HTreeItem)item.m_vChildren.elementAt(i)));
    return v;
  }

  private static void _setTree(HTreeItem item, HTree tree)
  {
    item.m_oTree = tree;
    for (int i = 0; i < item.m_vChildren.size(); i++)
      _setTree((HTreeItem)item.m_vChildren.elementAt(i), tree);
  }

  private static int _depth(HTreeItem item)
  {
    int d = 0;
    for (HTreeItem p = item.m_oParent; p != null; p = p.m_oParent)
      d++;
    return d;
  }

  private Font _font()
  {
    return (getFont() != null) ? getFont() : new Font("Dialog", Font.PLAIN, 12);
  }
}
