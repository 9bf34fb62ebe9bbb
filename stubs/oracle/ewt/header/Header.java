/* Stand-in for the UI toolkit: the column (or row) titles of a spread table; click to select, drag to resize. */
package oracle.ewt.header;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Shows the items of a OneDDataSource as titles over the columns of a grid
 * (or beside its rows). A click selects an item: the previous one is
 * deselected, and the listeners hear of both (a click on the selected item
 * selects it again). Dragging the right edge of a column title resizes the
 * column when resizing is allowed; dropping a title on another puts its
 * column in that one's place when moving is allowed.
 */
public class Header extends LWComponent
{
  private Grid m_oGrid;
  private OneDDataSource m_oData;
  private boolean m_bVertical;
  private Vector m_vListeners = new Vector();
  private int m_iSelected = -1;
  private boolean m_bSelectable = true;
  private boolean m_bDrawSelected = true;
  private boolean m_bCanResize;
  private boolean m_bCanMove;
  private int m_iMoving = -1;
  private boolean m_bToolTips;
  private int m_iResizing = -1;
  private OneDDataSourceListener m_oDataListener = new OneDDataSourceListener()
  {
    public void itemsAdded(OneDDataSourceEvent e) { _changed(); }
    public void itemsRemoved(OneDDataSourceEvent e) { _changed(); }
    public void invalidateItems(OneDDataSourceEvent e) { _changed(); }
  };

  /** A header of the grid's columns, or (vertical) of its rows. */
  public Header(Grid grid, OneDDataSource data, boolean vertical)
  {
    m_oGrid = grid;
    m_bVertical = vertical;
    setOpaque(true);
    setDataSource(data);
    grid.addPropertyChangeListener("columns", new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e)
      {
        _changed();
      }
    });
    MouseAdapter m = new MouseAdapter()
    {
      public void mousePressed(MouseEvent e) { _pressed(e); }
      public void mouseDragged(MouseEvent e) { _dragged(e); }
      public void mouseReleased(MouseEvent e) { _released(e); }
      public void mouseMoved(MouseEvent e)
      {
        setCursor(Cursor.getPredefinedCursor(_edgeAt(e.getX()) >= 0 ?
                  Cursor.E_RESIZE_CURSOR : Cursor.DEFAULT_CURSOR));
      }
    };
    addMouseListener(m);
    addMouseMotionListener(m);
  }

  /** Sets the source of the titles. */
  public void setDataSource(OneDDataSource data)
  {
    if (m_oData != null)
      m_oData.removeDataSourceListener(m_oDataListener);
    m_oData = data;
    if (data != null)
      data.addDataSourceListener(m_oDataListener);
    _changed();
  }

  /** Sets the width of a column title (and of its column). */
  public void setItemSize(int item, int size)
  {
    if (!m_bVertical)
      m_oGrid.setColumnWidth(item, size);
  }

  /** Whether the right edge of a title may be dragged. */
  public void setCanResizeItems(boolean canResize)
  {
    m_bCanResize = canResize;
  }

  /** Whether a column title may be dropped on another to move its column. */
  public void setCanMoveItems(boolean canMove)
  {
    m_bCanMove = canMove;
  }

  /** Whether the selected title is drawn pressed. */
  public void setDrawSelected(boolean drawSelected)
  {
    m_bDrawSelected = drawSelected;
    repaint();
  }

  /** With a NullItemSelection, clicks select no item. */
  public void setHeaderSelection(NullItemSelection selection)
  {
    m_bSelectable = selection == null;
    m_iSelected = -1;
    repaint();
  }

  public void addSelectListener(HeaderSelectListener l)
  {
    m_vListeners.addElement(l);
  }

  public void removeSelectListener(HeaderSelectListener l)
  {
    m_vListeners.removeElement(l);
  }

  /** With a client, the title under the mouse is its tool tip. */
  public void setToolTipValue(GridToolTipClient client)
  {
    m_bToolTips = client != null;
    setToolTipText(m_bToolTips ? "" : null);
  }

  public String getToolTipText(MouseEvent e)
  {
    if (!m_bToolTips)
      return super.getToolTipText(e);
    int i = _itemAt(m_bVertical ? e.getY() : e.getX());
    return (i < 0) ? null : _label(i);
  }

  /**
   * A title's size is being dragged (done false) or was dropped (done
   * true); a spread table passes it on to its resize listeners.
   */
  protected void itemResizing(int item, boolean done)
  {
  }

  public Dimension getPreferredSize()
  {
    Dimension g = m_oGrid.getPreferredSize();
    if (!m_bVertical)
      return new Dimension(g.width, m_oGrid.getRowHeight() + 2);
    FontMetrics fm = getFontMetrics(_font());
    int w = 20;
    for (int i = 0; i < _count(); i++)
      w = Math.max(w, fm.stringWidth(_label(i)) + 12);
    return new Dimension(w, g.height);
  }

  protected void paintComponent(Graphics g)
  {
    g.setColor(new Color(0xdd, 0xdd, 0xdd));
    g.fillRect(0, 0, getWidth(), getHeight());
    g.setFont(_font());
    FontMetrics fm = g.getFontMetrics();
    for (int i = 0; i < _count(); i++)
    {
      int start = _start(i);
      int size = _size(i);
      if (size <= 0)
        continue;
      int x = m_bVertical ? 0 : start;
      int y = m_bVertical ? start : 0;
      int w = m_bVertical ? getWidth() : size;
      int h = m_bVertical ? size : getHeight();
      boolean pressed = m_bDrawSelected && i == m_iSelected;
      g.setColor(pressed ? Color.gray : Color.white);
      g.drawLine(x, y, x + w - 1, y);
      g.drawLine(x, y, x, y + h - 1);
      g.setColor(pressed ? Color.white : Color.gray);
      g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
      g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
      Graphics cg = g.create(x + 4, y, Math.max(0, w - 8), h);
      cg.setColor(isEnabled() ? Color.black : Color.gray);
      cg.drawString(_label(i), 0, (h + fm.getAscent() - fm.getDescent()) / 2);
      cg.dispose();
    }
  }

  private void _pressed(MouseEvent e)
  {
    if (!isEnabled())
      return;
    m_iResizing = m_bVertical ? -1 : _edgeAt(e.getX());
    m_iMoving = (m_bCanMove && !m_bVertical && m_iResizing < 0) ? _itemAt(e.getX()) : -1;
    if (m_iResizing >= 0 || !m_bSelectable)
      return;
    int item = _itemAt(m_bVertical ? e.getY() : e.getX());
    if (item < 0)
      return;
    int old = m_iSelected;
    if (old >= 0)
      _fire(2003, old);
    _fire(2001, item);
    m_iSelected = item;
    repaint();
    if (old >= 0)
      _fire(2004, old);
    _fire(2002, item);
  }

  private void _dragged(MouseEvent e)
  {
    if (m_iResizing < 0)
      return;
    m_oGrid.setColumnWidth(m_iResizing, Math.max(4, e.getX() - _start(m_iResizing)));
    itemResizing(m_iResizing, false);
  }

  private void _released(MouseEvent e)
  {
    if (m_iResizing >= 0)
      itemResizing(m_iResizing, true);
    m_iResizing = -1;
    int target = _itemAt(e.getX());
    if (m_iMoving >= 0 && target >= 0 && target != m_iMoving)
      m_oGrid.moveColumn(m_iMoving, target);
    m_iMoving = -1;
  }

  private void _fire(int id, int item)
  {
    HeaderEvent e = new HeaderEvent(this, id, item);
    Object[] l = m_vListeners.toArray();
    for (int i = 0; i < l.length; i++)
    {
      HeaderSelectListener hl = (HeaderSelectListener)l[i];
      switch (id)
      {
        case 2001: hl.itemSelecting(e); break;
        case 2002: hl.itemSelected(e); break;
        case 2003: hl.itemDeselecting(e); break;
        default: hl.itemDeselected(e); break;
      }
    }
  }

  /** Returns the column whose right edge is at x, when resizing is allowed, or -1. */
  private int _edgeAt(int x)
  {
    if (!m_bCanResize || m_bVertical)
      return -1;
    for (int i = 0; i < _count(); i++)
      if (_size(i) > 0 && Math.abs(_start(i) + _size(i) - x) <= 3)
        return i;
    return -1;
  }

  private int _itemAt(int pos)
  {
    for (int i = 0; i < _count(); i++)
      if (pos >= _start(i) && pos < _start(i) + _size(i))
        return i;
    return -1;
  }

  private int _count()
  {
    return (m_oData == null) ? 0 : m_oData.getItemCount();
  }

  private String _label(int i)
  {
    Object o = m_oData.getData(i);
    return (o == null) ? "" : o.toString();
  }

  /** Returns where the title starts: after those of the columns shown before its own. */
  private int _start(int i)
  {
    int p = 0;
    for (int j = 0, k; j < _count() && (k = m_bVertical ? j : m_oGrid.getColumnAtPosition(j)) != i; j++)
      p += _size(k);
    return p;
  }

  private int _size(int i)
  {
    if (m_bVertical)
      return m_oGrid.getRowHeight();
    return m_oGrid.isColumnVisible(i) ? m_oGrid.getColumnWidth(i) : 0;
  }

  private Font _font()
  {
    return (getFont() != null) ? getFont() : new Font("Dialog", Font.PLAIN, 12);
  }

  private void _changed()
  {
    revalidate();
    repaint();
  }
}
