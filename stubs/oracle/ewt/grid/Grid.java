/* Stand-in for the UI toolkit: the cell area of a spread table; shows, selects and edits a TwoDDataSource. */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.BitSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JViewport;
import javax.swing.Scrollable;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Draws the cells of its data source, follows the source's events, keeps a
 * focus cell and a row selection, and edits cells through the input handler
 * of their column: a click moves the focus (the focus listeners may veto it)
 * and selects the row (control adds, shift extends in a multiple selection),
 * then the cell's edit control is shown (Enter commits, Escape cancels, Tab
 * moves on), or, for a handler without one, the click is passed to it. Each
 * edit is announced before (cell editing: cancelCellEdit vetoes it) and
 * after its value is written back with setData (cell edited).
 */
public class Grid extends LWComponent implements Scrollable
{
  private TwoDDataSource m_oData;
  private TwoDDataSourceListener m_oDataListener = new DataListener();
  private GridSelection m_oSelection;
  private Hashtable m_oHandlers = new Hashtable();
  private Hashtable m_oCellPainters = new Hashtable();
  private Hashtable m_oPainters = new Hashtable();
  private Hashtable m_oWidths = new Hashtable();
  private BitSet m_oHidden = new BitSet();
  /** the columns in the order shown, null for their own order */
  private Vector m_vOrder;
  private CellInputHandler m_oDefaultHandler = NullInputHandler.getCellInputHandler();
  private int m_iDefaultWidth = 80;
  private Painter m_oHSeparator;
  private Painter m_oVSeparator;
  private boolean m_bHSeparators = true;
  private boolean m_bVSeparators = true;
  private ComplexAppearanceManager m_oAppearances;
  private Appearance m_oAppearance = new Appearance();
  private boolean m_bToolTips;
  private int m_iRowsOnScreen;
  private boolean m_bScrollByRow;
  private boolean m_bScrollByColumn;
  private int m_iFocusColumn;
  private int m_iFocusRow;
  private int m_iAnchorRow = -1;
  private CellInputHandler m_oEditHandler;
  private Component m_oEditControl;
  private int m_iEditColumn;
  private int m_iEditRow;
  private boolean m_bEditCancelled;
  private EditKeys m_oEditKeys = new EditKeys();
  private Vector m_vFocusListeners = new Vector();
  private Vector m_vCellListeners = new Vector();
  private Vector m_vRowListeners = new Vector();

  public Grid()
  {
    setLayout(null);
    setOpaque(true);
    setBackground(Color.white);
    setFocusable(true);
    setGridSelection(new SingleRowSelection());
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

      public void keyTyped(KeyEvent e)
      {
        if (isEnabled() && e.getKeyChar() == ' ' && getFocusCell() != null)
          _input(e, m_iFocusColumn, m_iFocusRow);
      }
    });
  }

  // ---------------------------------------------------------------- data

  public TwoDDataSource getDataSource()
  {
    return m_oData;
  }

  public void setDataSource(TwoDDataSource data)
  {
    cancelCellEdit();
    if (m_oData != null)
      m_oData.removeDataSourceListener(m_oDataListener);
    m_oData = data;
    if (data != null)
      data.addDataSourceListener(m_oDataListener);
    m_iFocusColumn = 0;
    m_iFocusRow = 0;
    m_oSelection.m_oRows = new BitSet();
    m_vOrder = null;
    _changed();
  }

  public int getRowCount()
  {
    return (m_oData == null) ? 0 : m_oData.getRowCount();
  }

  public int getColumnCount()
  {
    return (m_oData == null) ? 0 : m_oData.getColumnCount();
  }

  // ---------------------------------------------------------------- columns

  public int getColumnWidth(int column)
  {
    Integer w = (Integer)m_oWidths.get(Integer.valueOf(column));
    return (w == null) ? m_iDefaultWidth : w.intValue();
  }

  public void setColumnWidth(int column, int width)
  {
    m_oWidths.put(Integer.valueOf(column), Integer.valueOf(width));
    _columnsChanged();
  }

  /** Sets the width of the columns whose width was not set. */
  public void setDefaultColumnWidth(int width)
  {
    m_iDefaultWidth = width;
    _columnsChanged();
  }

  public void setColumnVisible(int column, boolean visible)
  {
    m_oHidden.set(column, !visible);
    _columnsChanged();
  }

  public boolean isColumnVisible(int column)
  {
    return !m_oHidden.get(column);
  }

  /** Returns the column shown at this position, counted from the left. */
  public int getColumnAtPosition(int position)
  {
    return (m_vOrder != null && position < m_vOrder.size()) ? ((Integer)m_vOrder.elementAt(position)).intValue() : position;
  }

  /** Shows the column in the place of the target column (a title dropped on another). */
  public void moveColumn(int column, int target)
  {
    Vector v = new Vector();
    for (int p = 0; p < getColumnCount(); p++)
      v.addElement(Integer.valueOf(getColumnAtPosition(p)));
    int to = v.indexOf(Integer.valueOf(target));
    v.removeElement(Integer.valueOf(column));
    v.insertElementAt(Integer.valueOf(column), to);
    m_vOrder = v;
    _columnsChanged();
  }

  /** Returns the height of a row. */
  public int getRowHeight()
  {
    return Math.max(20, getFontMetrics(_font()).getHeight() + 6);
  }

  /** Scroll a row at a time. */
  public void setScrollByRow(boolean b)
  {
    m_bScrollByRow = b;
  }

  /** Scroll a column at a time. */
  public void setScrollByColumn(boolean b)
  {
    m_bScrollByColumn = b;
  }

  /** Sets the number of rows that the grid asks room for. */
  public void setPreferredRowsOnScreen(int rows)
  {
    m_iRowsOnScreen = rows;
    _changed();
  }

  // ---------------------------------------------------------------- input handlers and painters

  public void setColumnCellInputHandler(int column, CellInputHandler handler)
  {
    if (handler == null)
      m_oHandlers.remove(Integer.valueOf(column));
    else
      m_oHandlers.put(Integer.valueOf(column), handler);
  }

  /** Returns the column's input handler (the default one when none was set). */
  public CellInputHandler getColumnCellInputHandler(int column)
  {
    CellInputHandler h = (CellInputHandler)m_oHandlers.get(Integer.valueOf(column));
    return (h == null) ? m_oDefaultHandler : h;
  }

  /** Sets the input handler of the columns that have none. */
  public void setDefaultInputHandler(CellInputHandler handler)
  {
    m_oDefaultHandler = handler;
  }

  /** Draws the column's cells with the cell painter. */
  public void setColumnCellPainter(int column, CellPainter painter)
  {
    m_oCellPainters.put(Integer.valueOf(column), painter);
    repaint();
  }

  /** Draws the values of the column with the painter (instead of their text). */
  public void setColumnPainter(int column, Painter painter)
  {
    m_oPainters.put(Integer.valueOf(column), painter);
    repaint();
  }

  public void setHorizontalSeparatorPainter(Painter painter)
  {
    m_oHSeparator = painter;
    repaint();
  }

  public void setVerticalSeparatorPainter(Painter painter)
  {
    m_oVSeparator = painter;
    repaint();
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    m_bHSeparators = visible;
    repaint();
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    m_bVSeparators = visible;
    repaint();
  }

  public void setAppearanceManager(ComplexAppearanceManager manager)
  {
    m_oAppearances = manager;
    repaint();
  }

  /** With a client, the text of the cell under the mouse is its tool tip. */
  public void setToolTipValue(GridToolTipClient client)
  {
    m_bToolTips = client != null;
    setToolTipText(m_bToolTips ? "" : null);
  }

  public String getToolTipText(MouseEvent e)
  {
    int c = _columnAt(e.getX());
    int r = e.getY() / getRowHeight();
    if (!m_bToolTips || c < 0 || r >= getRowCount())
      return null;
    Object v = m_oData.getData(c, r);
    return (v == null || v.toString().length() == 0) ? null : v.toString();
  }

  // ---------------------------------------------------------------- focus and selection

  /** Returns the focus cell, or null when the grid has no cells. */
  public Cell getFocusCell()
  {
    if (getRowCount() == 0 || getColumnCount() == 0)
      return null;
    return new Cell(Math.min(m_iFocusColumn, getColumnCount() - 1),
                    Math.min(m_iFocusRow, getRowCount() - 1));
  }

  /** Moves the focus to the cell (and starts editing it when its handler edits). */
  public void requestFocus(int column, int row, AWTEvent why)
  {
    requestFocusInWindow();
    if (_moveFocus(column, row, why))
      _startEdit(column, row);
  }

  public GridSelection getGridSelection()
  {
    return m_oSelection;
  }

  public void setGridSelection(GridSelection selection)
  {
    m_oSelection = selection;
    selection.setParent(this);
    repaint();
  }

  public void addFocusListener(GridFocusListener l)
  {
    m_vFocusListeners.addElement(l);
  }

  public void removeFocusListener(GridFocusListener l)
  {
    m_vFocusListeners.removeElement(l);
  }

  public void addCellSelectListener(GridCellSelectListener l)
  {
    m_vCellListeners.addElement(l);
  }

  public void addRowSelectListener(GridRowSelectListener l)
  {
    m_vRowListeners.addElement(l);
  }

  // ---------------------------------------------------------------- editing

  /** Moves the focus to the cell and starts editing it. */
  public void startCellEdit(int column, int row)
  {
    if (_moveFocus(column, row, null))
      _startEdit(column, row);
  }

  /** Ends the edit, writing the edit control's value to the data source. */
  public void commitCellEdit()
  {
    if (m_oEditHandler == null)
      return;
    int c = m_iEditColumn;
    int r = m_iEditRow;
    Object value = m_oEditHandler.commitEdit(this, c, r);
    _endEdit();
    if (r < getRowCount())
    {
      m_oData.setData(c, r, value);
      fire(2011, c, r);
    }
    repaint();
  }

  /** Ends the edit without storing it; while the edit is announced, stops it. */
  public void cancelCellEdit()
  {
    m_bEditCancelled = true;
    if (m_oEditHandler != null)
      _endEdit();
  }

  public void setEnabled(boolean enabled)
  {
    if (!enabled)
      commitCellEdit();
    super.setEnabled(enabled);
  }

  // ---------------------------------------------------------------- events

  /**
   * Hands a grid event to the listeners (see GridEvent for the ids); a
   * spread table overrides it to pass them on as table events too.
   */
  protected void processGridEvent(GridEvent e)
  {
    int id = e.getID();
    Object[] l = ((id <= 2001) ? m_vFocusListeners : (id <= 2005) ? m_vCellListeners :
                  (id <= 2009) ? m_vRowListeners : new Vector()).toArray();
    for (int i = 0; i < l.length; i++)
    {
      switch (id)
      {
        case 2000: ((GridFocusListener)l[i]).focusCellChanging(e); break;
        case 2001: ((GridFocusListener)l[i]).focusCellChanged(e); break;
        case 2002: ((GridCellSelectListener)l[i]).cellSelecting(e); break;
        case 2003: ((GridCellSelectListener)l[i]).cellSelected(e); break;
        case 2004: ((GridCellSelectListener)l[i]).cellDeselecting(e); break;
        case 2005: ((GridCellSelectListener)l[i]).cellDeselected(e); break;
        case 2006: ((GridRowSelectListener)l[i]).rowSelecting(e); break;
        case 2007: ((GridRowSelectListener)l[i]).rowSelected(e); break;
        case 2008: ((GridRowSelectListener)l[i]).rowDeselecting(e); break;
        case 2009: ((GridRowSelectListener)l[i]).rowDeselected(e); break;
      }
    }
  }

  /** Sends a grid event; false when a listener vetoed it. */
  protected boolean fire(int id, int column, int row)
  {
    GridEvent e = new GridEvent(this, id, column, row);
    processGridEvent(e);
    return !e.isCancelled();
  }

  /** The selection is about to change from old to rows. */
  void selectionChanging(BitSet old, BitSet rows)
  {
    _fireRows(old, rows, 2008);
    _fireRows(rows, old, 2006);
  }

  /** The selection changed from old to rows. */
  void selectionChanged(BitSet old, BitSet rows)
  {
    repaint();
    _fireRows(old, rows, 2009);
    _fireRows(rows, old, 2007);
  }

  /** Sends id for each row in a but not in b. */
  private void _fireRows(BitSet a, BitSet b, int id)
  {
    BitSet d = (BitSet)a.clone();
    d.andNot(b);
    for (int r = d.nextSetBit(0); r >= 0; r = d.nextSetBit(r + 1))
      fire(id, m_iFocusColumn, r);
  }

  // ---------------------------------------------------------------- painting and sizes

  public Dimension getPreferredSize()
  {
    return new Dimension(_columnX(getColumnCount()), Math.max(1, getRowCount()) * getRowHeight());
  }

  public Dimension getPreferredScrollableViewportSize()
  {
    int rows = (m_iRowsOnScreen > 0) ? m_iRowsOnScreen : Math.max(3, Math.min(getRowCount(), 10));
    return new Dimension(_columnX(getColumnCount()), rows * getRowHeight());
  }

  public int getScrollableUnitIncrement(Rectangle visible, int orientation, int direction)
  {
    if (orientation == javax.swing.SwingConstants.VERTICAL)
      return m_bScrollByRow ? getRowHeight() : 4;
    return m_bScrollByColumn ? Math.max(1, getColumnWidth(Math.max(0, _columnAt(visible.x)))) : 4;
  }

  public int getScrollableBlockIncrement(Rectangle visible, int orientation, int direction)
  {
    return (orientation == javax.swing.SwingConstants.VERTICAL) ? visible.height : visible.width;
  }

  public boolean getScrollableTracksViewportWidth()
  {
    return getParent() instanceof JViewport && getParent().getWidth() > getPreferredSize().width;
  }

  public boolean getScrollableTracksViewportHeight()
  {
    return getParent() instanceof JViewport && getParent().getHeight() > getPreferredSize().height;
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    int rows = getRowCount();
    int cols = getColumnCount();
    int rh = getRowHeight();
    Rectangle clip = g.getClipBounds();
    int first = (clip == null) ? 0 : Math.max(0, clip.y / rh);
    int last = (clip == null) ? rows - 1 : Math.min(rows - 1, (clip.y + clip.height) / rh);
    g.setFont(_font());
    for (int r = first; r <= last; r++)
      for (int c = 0; c < cols; c++)
        if (isColumnVisible(c) && getColumnWidth(c) > 0)
          _paintCell(g, c, r, _columnX(c), r * rh, getColumnWidth(c), rh);
    int w = _columnX(cols);
    g.setColor(Color.lightGray);
    if (m_bVSeparators)
      for (int c = 0; c < cols; c++)
        if (isColumnVisible(c))
          _separator(g, m_oVSeparator, _columnX(c) + getColumnWidth(c) - 1, 0, 1, rows * rh);
    if (m_bHSeparators)
      for (int r = first; r <= last; r++)
        _separator(g, m_oHSeparator, 0, (r + 1) * rh - 1, w, 1);
    Cell focus = getFocusCell();
    if (focus != null && hasFocus() && m_oEditHandler == null)
    {
      g.setColor(Color.darkGray);
      g.drawRect(_columnX(focus.column), focus.row * rh,
                 getColumnWidth(focus.column) - 2, rh - 2);
    }
  }

  private void _paintCell(Graphics g, int c, int r, int x, int y, int w, int h)
  {
    Object value = m_oData.getData(c, r);
    Appearance a = (m_oAppearances == null) ? null : m_oAppearances.getCellAppearance(c, r);
    if (a == null)
      a = m_oAppearance;
    boolean selected = m_oSelection.isCellSelected(c, r);
    Graphics cg = g.create(x, y, w, h);
    try
    {
      CellPainter cp = (CellPainter)m_oCellPainters.get(Integer.valueOf(c));
      if (cp != null)
      {
        cp.paint(cg, 0, 0, w, h, value, a, selected);
        return;
      }
      cg.setColor(selected ? a.getSelectBackground() : a.getBackground());
      cg.fillRect(0, 0, w, h);
      cg.setColor(!isEnabled() ? Color.gray : selected ? a.getSelectForeground() : a.getForeground());
      Painter p = (Painter)m_oPainters.get(Integer.valueOf(c));
      if (p != null)
        p.paint(cg, value, 0, 0, w, h);
      else if (value != null)
      {
        FontMetrics fm = cg.getFontMetrics();
        cg.drawString(value.toString(), a.getInsets().left + 2,
                      (h + fm.getAscent() - fm.getDescent()) / 2);
      }
    }
    finally
    {
      cg.dispose();
    }
  }

  private static void _separator(Graphics g, Painter p, int x, int y, int w, int h)
  {
    if (p != null)
      p.paint(g, null, x, y, w, h);
    else
      g.fillRect(x, y, w, h);
  }

  // ---------------------------------------------------------------- internals

  private Font _font()
  {
    return (getFont() != null) ? getFont() : new Font("Dialog", Font.PLAIN, 12);
  }

  /** Returns the left edge of the column (the width of the visible columns shown before it). */
  private int _columnX(int column)
  {
    int x = 0;
    for (int p = 0, c; p < getColumnCount() && (c = getColumnAtPosition(p)) != column; p++)
      if (isColumnVisible(c))
        x += getColumnWidth(c);
    return x;
  }

  private int _columnAt(int x)
  {
    for (int p = 0, c, left = 0; p < getColumnCount(); p++)
    {
      if (!isColumnVisible(c = getColumnAtPosition(p)))
        continue;
      left += getColumnWidth(c);
      if (x < left)
        return c;
    }
    return -1;
  }

  private Rectangle _cellBounds(int c, int r)
  {
    return new Rectangle(_columnX(c), r * getRowHeight(), getColumnWidth(c), getRowHeight());
  }

  private void _changed()
  {
    revalidate();
    repaint();
  }

  private void _columnsChanged()
  {
    _changed();
    if (m_oEditControl != null)
      m_oEditControl.setBounds(_cellBounds(m_iEditColumn, m_iEditRow));
    firePropertyChange("columns", 0, 1);
  }

  /** Returns the cell's input handler, with proxies resolved. */
  private CellInputHandler _handler(int c, int r)
  {
    CellInputHandler h = getColumnCellInputHandler(c);
    while (h instanceof ProxyInputHandler)
      h = ((ProxyInputHandler)h).getCellInputHandler(this, c, r);
    return (h == null) ? NullInputHandler.getCellInputHandler() : h;
  }

  /** Moves the focus cell, unless a focus listener vetoes it; false when it did not move. */
  private boolean _moveFocus(int c, int r, AWTEvent why)
  {
    if (c < 0 || r < 0 || c >= getColumnCount() || r >= getRowCount())
      return false;
    Cell old = getFocusCell();
    if (old != null && old.column == c && old.row == r && m_iFocusColumn == c && m_iFocusRow == r)
      return true;
    if (old != null)
    {
      if (!fire(2000, old.column, old.row))
        return false;
      commitCellEdit();
      fire(2004, old.column, old.row);
      fire(2005, old.column, old.row);
    }
    m_iFocusColumn = c;
    m_iFocusRow = r;
    fire(2002, c, r);
    fire(2003, c, r);
    fire(2001, c, r);
    _handler(c, r).focusGained(why, this, c, r);
    scrollRectToVisible(_cellBounds(c, r));
    repaint();
    return true;
  }

  /** Shows the edit control of the cell, unless a listener cancels the edit. */
  private void _startEdit(int c, int r)
  {
    if (m_oEditHandler != null && m_iEditColumn == c && m_iEditRow == r)
      return;
    CellInputHandler h = _handler(c, r);
    Component control = h.isEditable() ? h.getEditControl(this, c, r) : null;
    if (control == null || !isEnabled())
      return;
    m_bEditCancelled = false;
    fire(2010, c, r);
    if (m_bEditCancelled)
      return;
    h.startEdit(this, c, r, m_oData.getData(c, r));
    m_oEditHandler = h;
    m_oEditControl = control;
    m_iEditColumn = c;
    m_iEditRow = r;
    add(control);
    control.setBounds(_cellBounds(c, r));
    control.removeKeyListener(m_oEditKeys);
    control.addKeyListener(m_oEditKeys);
    control.removeFocusListener(m_oEditKeys);
    control.addFocusListener(m_oEditKeys);
    control.validate();
    control.requestFocus();
    repaint();
  }

  private void _endEdit()
  {
    Component control = m_oEditControl;
    m_oEditHandler = null;
    m_oEditControl = null;
    if (control != null)
    {
      Component owner = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
      boolean focused = owner != null && javax.swing.SwingUtilities.isDescendingFrom(owner, control);
      control.removeKeyListener(m_oEditKeys);
      control.removeFocusListener(m_oEditKeys);
      if (control.getParent() == this)
        remove(control);
      if (focused)
        requestFocusInWindow();
      repaint();
    }
  }

  /** Passes a click or key to a cell whose handler has no edit control, as an edit. */
  private void _input(AWTEvent e, int c, int r)
  {
    CellInputHandler h = _handler(c, r);
    if (!h.isEditable() || h.getEditControl(this, c, r) != null)
      return;
    m_bEditCancelled = false;
    fire(2010, c, r);
    if (m_bEditCancelled)
      return;
    if (e instanceof MouseEvent)
      h.mousePressed((MouseEvent)e, this, c, r);
    else
      h.keyTyped((KeyEvent)e, this, c, r);
    fire(2011, c, r);
    repaint();
  }

  private void _mousePressed(MouseEvent e)
  {
    if (!isEnabled())
      return;
    requestFocusInWindow();
    int c = _columnAt(e.getX());
    int r = e.getY() / getRowHeight();
    if (c < 0 || r >= getRowCount())
    {
      commitCellEdit();
      return;
    }
    if (!_moveFocus(c, r, e))
      return;
    _selectRow(r, e.isControlDown(), e.isShiftDown());
    if (_handler(c, r).getEditControl(this, c, r) != null)
      _startEdit(c, r);
    else
      _input(e, c, r);
  }

  /** Selects the row, or adds it (control) or the rows up to it (shift) in a multiple selection. */
  private void _selectRow(int r, boolean add, boolean extend)
  {
    BitSet rows = new BitSet();
    boolean multiple = m_oSelection instanceof MultipleRowSelection;
    if (multiple && add)
    {
      rows = (BitSet)m_oSelection.m_oRows.clone();
      rows.flip(r);
    }
    else if (multiple && extend && m_iAnchorRow >= 0)
      rows.set(Math.min(r, m_iAnchorRow), Math.max(r, m_iAnchorRow) + 1);
    else
      rows.set(r);
    if (!extend)
      m_iAnchorRow = r;
    m_oSelection.change(rows);
  }

  private void _keyPressed(KeyEvent e)
  {
    Cell f = getFocusCell();
    if (!isEnabled() || f == null)
      return;
    int c = f.column;
    int r = f.row;
    switch (e.getKeyCode())
    {
      case KeyEvent.VK_UP: r--; break;
      case KeyEvent.VK_DOWN: r++; break;
      case KeyEvent.VK_LEFT: c--; break;
      case KeyEvent.VK_RIGHT: c++; break;
      case KeyEvent.VK_ENTER:
      case KeyEvent.VK_F2:
        _startEdit(c, r);
        return;
      default:
        return;
    }
    e.consume();
    if (_moveFocus(c, r, e) && r != f.row)
      _selectRow(r, false, e.isShiftDown());
  }

  /** The focus moving between the grid and its edit control stays within the grid. */
  protected void processFocusEvent(FocusEvent e)
  {
    Component o = e.getOppositeComponent();
    if (o != null && o != this && javax.swing.SwingUtilities.isDescendingFrom(o, this))
      return;
    super.processFocusEvent(e);
  }

  /**
   * Enter commits, Escape cancels and Tab moves to the next cell; the focus
   * leaving the edit control for another component commits the edit.
   */
  private class EditKeys extends KeyAdapter implements FocusListener
  {
    public void focusGained(FocusEvent e)
    {
    }

    public void focusLost(FocusEvent e)
    {
      Component o = e.getOppositeComponent();
      if (e.isTemporary() || o == null || javax.swing.SwingUtilities.isDescendingFrom(o, Grid.this))
        return;
      commitCellEdit();
      dispatchEvent(new FocusEvent(Grid.this, FocusEvent.FOCUS_LOST, false, o));
    }

    public void keyPressed(KeyEvent e)
    {
      int c = m_iEditColumn;
      int r = m_iEditRow;
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_ENTER:
          commitCellEdit();
          break;
        case KeyEvent.VK_ESCAPE:
          cancelCellEdit();
          break;
        case KeyEvent.VK_TAB:
          e.consume();
          if (c + 1 < getColumnCount())
            startCellEdit(c + 1, r);
          else if (r + 1 < getRowCount())
            startCellEdit(0, r + 1);
          else
            commitCellEdit();
          break;
      }
    }
  }

  /** Follows the data source: rows added and removed, cells changed. */
  private class DataListener implements TwoDDataSourceListener
  {
    public void rowsAdded(TwoDDataSourceEvent e)
    {
      _shift(e.getRowStart(), e.getRowCount());
      _changed();
    }

    public void rowsRemoved(TwoDDataSourceEvent e)
    {
      int start = e.getRowStart();
      int count = e.getRowCount();
      if (m_oEditHandler != null && m_iEditRow >= start && m_iEditRow < start + count)
        cancelCellEdit();
      BitSet rows = m_oSelection.m_oRows;
      for (int i = 0; i < count; i++)
        rows.clear(start + i);
      _shift(start + count, -count);
      if (m_iFocusRow >= start + count)
        m_iFocusRow -= count;
      _changed();
    }

    public void invalidateRows(TwoDDataSourceEvent e)
    {
      _changed();
    }

    public void invalidateCells(TwoDDataSourceEvent e)
    {
      _changed();
    }

    /** Moves the selected rows from start on by count. */
    private void _shift(int start, int count)
    {
      BitSet old = m_oSelection.m_oRows;
      BitSet rows = new BitSet();
      for (int r = old.nextSetBit(0); r >= 0; r = old.nextSetBit(r + 1))
        if (r < start)
          rows.set(r);
        else if (r + count >= 0)
          rows.set(r + count);
      m_oSelection.m_oRows = rows;
    }
  }
}
