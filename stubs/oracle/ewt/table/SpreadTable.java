/* Stand-in for the UI toolkit: a table of a TwoDDataSource's rows and columns under a header of column titles. */
package oracle.ewt.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;

/**
 * A grid of the data source's cells, scrolled below a header of column
 * titles (and beside one of row titles when given). The grid's focus,
 * selection and edit events reach the table's listeners as TableEvents.
 */
public class SpreadTable extends LWComponent
{
  private Grid m_oGrid = new TableGrid();
  private Header m_oColumnHeader = new TableHeader(m_oGrid, false);
  private Header m_oRowHeader = new TableHeader(m_oGrid, true);
  private JScrollPane m_oScroll = new JScrollPane(m_oGrid);
  private Vector m_vRowListeners = new Vector();
  private Vector m_vCellListeners = new Vector();
  private Vector m_vEditListeners = new Vector();
  private Vector m_vFocusListeners = new Vector();
  private Vector m_vResizeListeners = new Vector();

  public SpreadTable()
  {
    this(null, null, null);
  }

  public SpreadTable(TwoDDataSource data, OneDDataSource columnHeader, OneDDataSource rowHeader)
  {
    setLayout(new BorderLayout());
    m_oScroll.getViewport().setBackground(Color.white);
    m_oScroll.setColumnHeaderView(m_oColumnHeader);
    add(m_oScroll, BorderLayout.CENTER);
    setDataSources(data, columnHeader, rowHeader);
  }

  public Grid getGrid()
  {
    return m_oGrid;
  }

  public Header getColumnHeader()
  {
    return m_oColumnHeader;
  }

  /** Sets the cells, the column titles and the row titles (null for none). */
  public void setDataSources(TwoDDataSource data, OneDDataSource columnHeader,
                             OneDDataSource rowHeader)
  {
    m_oGrid.setDataSource(data);
    m_oColumnHeader.setDataSource(columnHeader);
    m_oRowHeader.setDataSource(rowHeader);
    m_oScroll.setRowHeaderView((rowHeader == null) ? null : m_oRowHeader);
  }

  public int getColumnWidth(int column)
  {
    return m_oGrid.getColumnWidth(column);
  }

  public void setColumnWidth(int column, int width)
  {
    m_oGrid.setColumnWidth(column, width);
  }

  public void setDefaultColumnWidth(int width)
  {
    m_oGrid.setDefaultColumnWidth(width);
  }

  public void setColumnVisible(int column, boolean visible)
  {
    m_oGrid.setColumnVisible(column, visible);
  }

  public void setScrollByRow(boolean b)
  {
    m_oGrid.setScrollByRow(b);
  }

  public void setScrollByColumn(boolean b)
  {
    m_oGrid.setScrollByColumn(b);
  }

  public void setHorizontalSeparatorsVisible(boolean visible)
  {
    m_oGrid.setHorizontalSeparatorsVisible(visible);
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    m_oGrid.setVerticalSeparatorsVisible(visible);
  }

  /** With a client, the text of the cell under the mouse is its tool tip. */
  public void setToolTipValue(GridToolTipClient client)
  {
    m_oGrid.setToolTipValue(client);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    m_oGrid.setEnabled(enabled);
    m_oColumnHeader.setEnabled(enabled);
    m_oRowHeader.setEnabled(enabled);
  }

  public void addRowSelectListener(TableRowSelectListener l)
  {
    m_vRowListeners.addElement(l);
  }

  public void removeRowSelectListener(TableRowSelectListener l)
  {
    m_vRowListeners.removeElement(l);
  }

  public void addCellSelectListener(TableCellSelectListener l)
  {
    m_vCellListeners.addElement(l);
  }

  public void removeCellSelectListener(TableCellSelectListener l)
  {
    m_vCellListeners.removeElement(l);
  }

  public void addEditListener(TableEditListener l)
  {
    m_vEditListeners.addElement(l);
  }

  public void removeEditListener(TableEditListener l)
  {
    m_vEditListeners.removeElement(l);
  }

  public void addFocusListener(TableFocusListener l)
  {
    m_vFocusListeners.addElement(l);
  }

  public void removeFocusListener(TableFocusListener l)
  {
    m_vFocusListeners.removeElement(l);
  }

  public void addResizeListener(TableResizeListener l)
  {
    m_vResizeListeners.addElement(l);
  }

  public void removeResizeListener(TableResizeListener l)
  {
    m_vResizeListeners.removeElement(l);
  }

  /** Column selections are not sent: columns are not selected as a whole. */
  public void addColSelectListener(TableColSelectListener l)
  {
  }

  public void removeColSelectListener(TableColSelectListener l)
  {
  }

  /** Column moves are not sent: columns keep their order. */
  public void addMoveListener(TableMoveListener l)
  {
  }

  public void removeMoveListener(TableMoveListener l)
  {
  }

  /** Scrolling is not sent: the scroll pane scrolls by itself. */
  public void addScrollListener(TableScrollListener l)
  {
  }

  public void removeScrollListener(TableScrollListener l)
  {
  }

  /** Sets the scroll bar policies (0 as needed, 1 always, 2 never). */
  void setScrollPolicies(int hPolicy, int vPolicy)
  {
    int[] h = { ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER };
    int[] v = { ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER };
    m_oScroll.setHorizontalScrollBarPolicy(h[hPolicy]);
    m_oScroll.setVerticalScrollBarPolicy(v[vPolicy]);
  }

  /** Sends a grid event to the table's listeners. */
  private void _fire(GridEvent g)
  {
    int id = g.getID();
    TableEvent e = new TableEvent(this, id, g.getColumn(), g.getRow());
    Vector v = (id <= 2001) ? m_vFocusListeners : (id <= 2005) ? m_vCellListeners :
               (id <= 2009) ? m_vRowListeners : (id <= 2011) ? m_vEditListeners : m_vResizeListeners;
    Object[] l = v.toArray();
    for (int i = 0; i < l.length; i++)
    {
      switch (id)
      {
        case 2000: ((TableFocusListener)l[i]).focusCellChanging(e); break;
        case 2001: ((TableFocusListener)l[i]).focusCellChanged(e); break;
        case 2002: ((TableCellSelectListener)l[i]).cellSelecting(e); break;
        case 2003: ((TableCellSelectListener)l[i]).cellSelected(e); break;
        case 2004: ((TableCellSelectListener)l[i]).cellDeselecting(e); break;
        case 2005: ((TableCellSelectListener)l[i]).cellDeselected(e); break;
        case 2006: ((TableRowSelectListener)l[i]).rowSelecting(e); break;
        case 2007: ((TableRowSelectListener)l[i]).rowSelected(e); break;
        case 2008: ((TableRowSelectListener)l[i]).rowDeselecting(e); break;
        case 2009: ((TableRowSelectListener)l[i]).rowDeselected(e); break;
        case 2010: ((TableEditListener)l[i]).cellEditing(e); break;
        case 2011: ((TableEditListener)l[i]).cellEdited(e); break;
        case 2012: ((TableResizeListener)l[i]).columnResizing(e); break;
        default: ((TableResizeListener)l[i]).columnResized(e); break;
      }
    }
  }

  /** The grid, passing its events on to the table's listeners. */
  private class TableGrid extends Grid
  {
    protected void processGridEvent(GridEvent e)
    {
      super.processGridEvent(e);
      _fire(e);
    }
  }

  /** The headers, passing column resizing on to the table's listeners. */
  private class TableHeader extends Header
  {
    TableHeader(Grid grid, boolean vertical)
    {
      super(grid, null, vertical);
    }

    protected void itemResizing(int item, boolean done)
    {
      _fire(new GridEvent(m_oGrid, done ? 2013 : 2012, item, -1));
    }
  }
}
