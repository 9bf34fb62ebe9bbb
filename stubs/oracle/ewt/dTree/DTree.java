/* Stand-in for the UI toolkit: a tree view of DTreeItems, with selection, expansion and activation events. */
package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Shows the children of its root item (the root itself is not shown), and
 * theirs while they are expanded. A click selects an item (control adds,
 * shift extends in a multiple selection), a click on the button column or a
 * double click expands or collapses it, a double click also activates it;
 * the arrow keys move, expand and collapse.
 */
public class DTree extends LWComponent
{
  /** the width of one level of indentation */
  static final int INDENT = 18;

  private DTreeItem m_oRoot;
  private DTreeSelection m_oSelection;
  private DTreeItem m_oFocused;
  private DTreeItem m_oDropHighlight;
  private DTreeDecoration m_oDecoration = new DTreeButtonDecoration();
  private Vector m_vSelectionListeners = new Vector();
  private Vector m_vExpansionListeners = new Vector();
  private Vector m_vActivateListeners = new Vector();

  public DTree()
  {
    this(null);
  }

  public DTree(DTreeItem root)
  {
    setOpaque(true);
    setBackground(Color.white);
    setFocusable(true);
    setSelection(new DTreeSingleSelection());
    setRoot(root);
    addMouseListener(new MouseAdapter()
    {
      public void mousePressed(MouseEvent e)
      {
        _mousePressed(e);
      }
    });
    addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        _keyPressed(e);
      }
    });
  }

  public DTreeItem getRoot()
  {
    return m_oRoot;
  }

  public void setRoot(DTreeItem root)
  {
    if (m_oRoot instanceof DTreeSimpleChild)
      ((DTreeSimpleChild)m_oRoot).m_oTree = null;
    m_oRoot = root;
    if (root instanceof DTreeSimpleChild)
      ((DTreeSimpleChild)root).m_oTree = this;
    m_oFocused = null;
    m_oDropHighlight = null;
    m_oSelection.m_vItems = new Vector();
    itemsChanged();
  }

  public DTreeSelection getSelection()
  {
    return m_oSelection;
  }

  public void setSelection(DTreeSelection selection)
  {
    if (m_oSelection != null)
      m_oSelection.m_oTree = null;
    m_oSelection = selection;
    selection.m_oTree = this;
    repaint();
  }

  public DTreeItem getFocusedItem()
  {
    return m_oFocused;
  }

  public void setFocusedItem(DTreeItem item)
  {
    m_oFocused = item;
    repaint();
  }

  /** Expands the item's ancestors and scrolls it into view. */
  public void makeVisible(DTreeItem item)
  {
    for (DTreeItem p = item.getParent(); p != null && p != m_oRoot; p = p.getParent())
      p.setExpanded(true);
    int row = _rows().indexOf(item);
    if (row >= 0)
    {
      revalidate();
      scrollRectToVisible(new Rectangle(0, row * _rowHeight(), 1, _rowHeight()));
    }
  }

  /** Sets what is drawn in the indentation (lines, buttons). */
  public void setDecoration(DTreeDecoration decoration)
  {
    m_oDecoration = decoration;
    repaint();
  }

  /** Marks an item as the target of a drop (null for none). */
  public void setDropHighlightItem(DTreeItem item)
  {
    m_oDropHighlight = item;
    repaint();
  }

  public void addSelectionListener(DTreeSelectionListener l)
  {
    m_vSelectionListeners.addElement(l);
  }

  public void removeSelectionListener(DTreeSelectionListener l)
  {
    m_vSelectionListeners.removeElement(l);
  }

  public void addExpansionListener(DTreeExpansionListener l)
  {
    m_vExpansionListeners.addElement(l);
  }

  public void removeExpansionListener(DTreeExpansionListener l)
  {
    m_vExpansionListeners.removeElement(l);
  }

  public void addActivateListener(DTreeActivateListener l)
  {
    m_vActivateListeners.addElement(l);
  }

  public void removeActivateListener(DTreeActivateListener l)
  {
    m_vActivateListeners.removeElement(l);
  }

  public Dimension getPreferredSize()
  {
    Vector rows = _rows();
    FontMetrics fm = getFontMetrics(_font());
    int w = 100;
    for (int i = 0; i < rows.size(); i++)
    {
      DTreeItem item = (DTreeItem)rows.elementAt(i);
      String label = item.getLabel();
      w = Math.max(w, (_depth(item) + 2) * INDENT + 4
                      + (label == null ? 0 : fm.stringWidth(label)) + 4);
    }
    return new Dimension(w, Math.max(1, rows.size()) * _rowHeight());
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    Vector rows = _rows();
    int h = _rowHeight();
    FontMetrics fm = g.getFontMetrics(_font());
    g.setFont(_font());
    Rectangle clip = g.getClipBounds();
    for (int i = 0; i < rows.size(); i++)
    {
      int y = i * h;
      if (clip != null && (y + h < clip.y || y > clip.y + clip.height))
        continue;
      DTreeItem item = (DTreeItem)rows.elementAt(i);
      int depth = _depth(item);
      if (m_oDecoration != null)
        m_oDecoration.paint(g, this, item, depth, y, h);
      int x = (depth + 1) * INDENT;
      Image icon = item.getIcon();
      if (icon != null)
        g.drawImage(icon, x, y + (h - 16) / 2, 16, 16, this);
      x += INDENT + 2;
      String label = (item.getLabel() == null) ? "" : item.getLabel();
      int w = fm.stringWidth(label) + 4;
      boolean selected = m_oSelection.isSelected(item);
      if (selected)
      {
        g.setColor(new Color(0, 0, 128));
        g.fillRect(x - 2, y, w, h);
      }
      g.setColor(!isEnabled() ? Color.gray : selected ? Color.white : getForeground());
      g.drawString(label, x, y + (h + fm.getAscent() - fm.getDescent()) / 2);
      if (item == m_oFocused && hasFocus())
      {
        g.setColor(Color.gray);
        g.drawRect(x - 2, y, w - 1, h - 1);
      }
      if (item == m_oDropHighlight)
      {
        g.setColor(Color.black);
        g.drawRect(x - 3, y, w + 1, h - 1);
      }
    }
  }

  /** The items changed: lay out and draw again. */
  void itemsChanged()
  {
    revalidate();
    repaint();
  }

  /** An item left the tree: forget it as focused, highlighted or selected item. */
  void itemRemoved(DTreeItem item)
  {
    if (_isWithin(m_oFocused, item))
      m_oFocused = null;
    if (_isWithin(m_oDropHighlight, item))
      m_oDropHighlight = null;
    for (int i = m_oSelection.m_vItems.size() - 1; i >= 0; i--)
      if (_isWithin((DTreeItem)m_oSelection.m_vItems.elementAt(i), item))
        m_oSelection.m_vItems.removeElementAt(i);
  }

  /** Tells the expansion or activate listeners. */
  void fireItemEvent(int id, DTreeItem item)
  {
    DTreeItemEvent e = new DTreeItemEvent(this, id, item);
    Object[] l = (id == 2004 ? m_vActivateListeners : m_vExpansionListeners).toArray();
    for (int i = 0; i < l.length; i++)
    {
      if (id == 2004)
        ((DTreeActivateListener)l[i]).dTreeItemActivate(e);
      else
      {
        DTreeExpansionListener x = (DTreeExpansionListener)l[i];
        switch (id)
        {
          case 2000: x.dTreeItemExpanding(e); break;
          case 2001: x.dTreeItemExpanded(e); break;
          case 2002: x.dTreeItemCollapsing(e); break;
          default: x.dTreeItemCollapsed(e); break;
        }
      }
    }
  }

  /** Tells the selection listeners; false when one vetoed the change. */
  boolean fireSelectionEvent(int id)
  {
    DTreeSelectionEvent e = new DTreeSelectionEvent(this, id);
    Object[] l = m_vSelectionListeners.toArray();
    for (int i = 0; i < l.length; i++)
    {
      if (id == 2005)
        ((DTreeSelectionListener)l[i]).dTreeSelectionChanging(e);
      else
        ((DTreeSelectionListener)l[i]).dTreeSelectionChanged(e);
    }
    return !e.isCancelled();
  }

  private void _mousePressed(MouseEvent e)
  {
    if (!isEnabled())
      return;
    requestFocus();
    Vector rows = _rows();
    int row = e.getY() / _rowHeight();
    if (row < 0 || row >= rows.size())
      return;
    DTreeItem item = (DTreeItem)rows.elementAt(row);
    int depth = _depth(item);
    if (e.getX() >= depth * INDENT && e.getX() < (depth + 1) * INDENT)
    {
      item.setExpanded(!item.isExpanded());
      return;
    }
    Vector sel = new Vector();
    if (e.isControlDown())
    {
      sel = (Vector)m_oSelection.m_vItems.clone();
      if (!sel.removeElement(item))
        sel.addElement(item);
    }
    else if (e.isShiftDown() && m_oFocused != null && rows.contains(m_oFocused))
    {
      int from = Math.min(row, rows.indexOf(m_oFocused));
      int to = Math.max(row, rows.indexOf(m_oFocused));
      for (int i = from; i <= to; i++)
        sel.addElement(rows.elementAt(i));
    }
    else
      sel.addElement(item);
    m_oSelection.change(sel, item);
    if (e.getClickCount() == 2)
    {
      // a deferring parent fetches its items on expansion, so it opens even when it had none
      if (item.getItemCount() > 0 || item instanceof DTreeDeferringParent)
        item.setExpanded(!item.isExpanded());
      fireItemEvent(2004, item);
    }
  }

  private void _keyPressed(KeyEvent e)
  {
    if (!isEnabled())
      return;
    Vector rows = _rows();
    int row = rows.indexOf(m_oFocused);
    DTreeItem item = (row < 0) ? null : m_oFocused;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_DOWN:
        row = Math.min(row + 1, rows.size() - 1);
        break;
      case KeyEvent.VK_UP:
        row = Math.max(row - 1, 0);
        break;
      case KeyEvent.VK_RIGHT:
        if (item != null)
          item.setExpanded(true);
        return;
      case KeyEvent.VK_LEFT:
        if (item != null)
          item.setExpanded(false);
        return;
      default:
        return;
    }
    if (row >= 0 && row < rows.size())
    {
      Vector sel = new Vector();
      sel.addElement(rows.elementAt(row));
      m_oSelection.change(sel, (DTreeItem)rows.elementAt(row));
      makeVisible((DTreeItem)rows.elementAt(row));
    }
  }

  /** Returns the items shown, top to bottom. */
  private Vector _rows()
  {
    Vector v = new Vector();
    if (m_oRoot != null)
      _addRows(m_oRoot, v);
    return v;
  }

  private void _addRows(DTreeItem parent, Vector v)
  {
    for (int i = 0; i < parent.getItemCount(); i++)
    {
      DTreeItem item = parent.getItem(i);
      v.addElement(item);
      if (item.isExpanded())
        _addRows(item, v);
    }
  }

  private int _depth(DTreeItem item)
  {
    int d = 0;
    for (DTreeItem p = item.getParent(); p != null && p != m_oRoot; p = p.getParent())
      d++;
    return d;
  }

  private int _rowHeight()
  {
    return Math.max(18, getFontMetrics(_font()).getHeight() + 2);
  }

  private java.awt.Font _font()
  {
    return (getFont() != null) ? getFont() : new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
  }

  private static boolean _isWithin(DTreeItem item, DTreeItem ancestor)
  {
    for (DTreeItem p = item; p != null; p = p.getParent())
      if (p == ancestor)
        return true;
    return false;
  }
}
