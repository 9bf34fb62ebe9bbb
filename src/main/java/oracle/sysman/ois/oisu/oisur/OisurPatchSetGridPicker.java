/*
 * Adapts a grid-backed spread table to the shuttle picker interface so that rows of patch data can
 * be moved between pickers. Outgoing rows (the selection or all rows) are copied into a new
 * OisuhSetPatchesGridDataSource and wrapped in a single OisurPatchSetGridTransfer. On the
 * receiving side, insertItems checks the flavor, unwraps that data source and appends its rows
 * after the existing ones. Removal works directly on the grid's own data source, which every cast
 * here assumes is an OisuhSetPatchesGridDataSource. Adding listeners hooks this picker into the
 * grid and table, so a double click fires an action event and row selection changes fire item
 * events.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.shuttle.ToMultiItemPicker;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.ois.oisu.oisuh.OisuhSetPatchesGridDataSource;

public class OisurPatchSetGridPicker
  implements ToMultiItemPicker, TableRowSelectListener, MouseListener, KeyListener
{
  /**
   * Gate for both mobility checks; while false, neither selection can be reported as movable.
   */
  boolean m_oReorderable = false;
  
  public void setReorderable(boolean oReorderable)
  {
    m_oReorderable = oReorderable;
  }
  
  /**
   * With no display component, getComponent returns the table itself.
   */
  public OisurPatchSetGridPicker(OisurSpreadTable table)
  {
    this(table, null);
  }
  
  public OisurPatchSetGridPicker(OisurSpreadTable table, Component display)
  {
    m_table = table;
    m_grid = table.getGrid();
    m_display = display;
  }
  
  public boolean isReorderable()
  {
    return m_oReorderable;
  }
  
  /**
   * True only when reordering is on and exactly one row, not the first, is selected: {3} gives
   * true, {0} gives false, {1,2} gives false, and a null selection gives false.
   */
  public boolean isSelectionUpwardlyMobile()
  {
    if (m_oReorderable)
    {
      int[] selection = getSelections();
      if (selection != null)
      {
        if (selection.length > 1) {
          return false;
        }
        if (selection[0] == 0) {
          return false;
        }
        return true;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Mirrors the upward check against the last row: with 5 rows, {4} gives false and {2} gives
   * true.
   */
  public boolean isSelectionDownwardlyMobile()
  {
    if (m_oReorderable)
    {
      int[] selection = getSelections();
      if (selection != null)
      {
        if (selection.length > 1) {
          return false;
        }
        OisuhSetPatchesGridDataSource dataSource = (OisuhSetPatchesGridDataSource)m_grid.getDataSource();
        if (selection[0] == dataSource.getRowCount() - 1) {
          return false;
        }
        return true;
      }
      return false;
    }
    return false;
  }
  
  /**
   * Reads the selected row indices straight from the grid selection; the null checks in the other
   * methods treat a null result as nothing selected.
   */
  public int[] getSelections()
  {
    OisuhSetPatchesGridDataSource dataSource = (OisuhSetPatchesGridDataSource)m_grid.getDataSource();
    
    GridSelection selection = m_grid.getGridSelection();
    
    int[] rows = selection.getSelectedRows();
    
    return rows;
  }
  
  public void moveSelectionUp() {}
  
  public void moveSelectionDown() {}
  
  /**
   * True as soon as any offered flavor equals one of the supported flavors; an empty array gives
   * false.
   */
  public boolean canAcceptFlavors(DataFlavor[] flavors)
  {
    DataFlavor[] flavorArray = sSupportedFlavors;
    for (int i = 0; i < flavors.length; i++) {
      for (int t = 0; t < flavorArray.length; t++) {
        if (flavors[i].equals(flavorArray[t])) {
          return true;
        }
      }
    }
    return false;
  }
  
  public boolean isSelectableItemPresent()
  {
    return m_grid.getRowCount() != 0;
  }
  
  public boolean isItemSelected()
  {
    return m_grid.getGridSelection().isSomethingSelected();
  }
  
  public void deselectAll()
  {
    m_grid.getGridSelection().deselectAll();
  }
  
  /**
   * Only the first transferable is inserted, which suffices because both getSelectedItems and
   * getAllSelectableItems pack every row into one element.
   */
  public boolean addSelectedItems(Transferable[] items)
  {
    return insertItems(items[0]);
  }
  
  /**
   * Removes the rows one at a time, so each later index above the removed one is shifted down by
   * one to keep pointing at the same row. For {2,5}, row 2 goes first, 5 becomes 4, and removing
   * index 4 takes the original row 5. For {5,2}, 2 is not above 5, so it stays unchanged.
   */
  public void removeSelectedItems()
  {
    OisuhSetPatchesGridDataSource dataSource = (OisuhSetPatchesGridDataSource)m_grid.getDataSource();
    
    GridSelection selection = m_grid.getGridSelection();
    int[] rows = selection.getSelectedRows();
    int numRows = rows == null ? 0 : rows.length;
    if (numRows == 0) {
      return;
    }
    for (int i = 0; i < numRows; i++)
    {
      int currIndex = rows[i];
      dataSource.removeRows(currIndex, 1);
      for (int j = i + 1; j < numRows; j++) {
        if (rows[j] > currIndex) {
          rows[j] -= 1;
        }
      }
    }
  }
  
  /**
   * Removes the whole range from index 0 through the current row count in one call.
   */
  public void removeAllSelectableItems()
  {
    OisuhSetPatchesGridDataSource dataSource = (OisuhSetPatchesGridDataSource)m_grid.getDataSource();
    
    int totalCount = dataSource.getRowCount();
    dataSource.removeRows(0, totalCount);
  }
  
  /**
   * Returns null with no selection. Otherwise it builds a data source sized from the grid's column
   * count and the number of selected rows, and fills slots 0, 1, … with the selected rows' data in
   * selection order.
   */
  public Transferable[] getSelectedItems()
  {
    OisuhSetPatchesGridDataSource dataSource = (OisuhSetPatchesGridDataSource)m_grid.getDataSource();
    
    GridSelection selection = m_grid.getGridSelection();
    int[] selectedRows = selection.getSelectedRows();
    int numRows = selectedRows == null ? 0 : selectedRows.length;
    
    if (numRows == 0) {
      return null;
    }
    int newColumnCount = m_grid.getColumnCount();
    

    OisuhSetPatchesGridDataSource xid = new OisuhSetPatchesGridDataSource(null, newColumnCount, numRows);
    
    int newIndex = 0;
    for (int i = 0; i < numRows; i++) {
      xid.setData(i, dataSource.getData(selectedRows[i]));
    }
    Transferable[] items = new OisurPatchSetGridTransfer[1];
    items[0] = new OisurPatchSetGridTransfer(xid);
    
    return items;
  }
  
  /**
   * Unlike getSelectedItems, this never returns null: an empty grid yields one transfer holding a
   * zero-row data source. The column count comes from the data source rather than the grid.
   */
  public Transferable[] getAllSelectableItems()
  {
    OisuhSetPatchesGridDataSource dataSource = (OisuhSetPatchesGridDataSource)m_grid.getDataSource();
    int numRows = dataSource.getRowCount();
    int newColumnCount = dataSource.getColumnCount();
    
    OisuhSetPatchesGridDataSource xid = new OisuhSetPatchesGridDataSource(null, newColumnCount, numRows);
    
    for (int i = 0; i < numRows; i++) {
      xid.setData(i, dataSource.getData(i));
    }
    Transferable[] items = new OisurPatchSetGridTransfer[1];
    items[0] = new OisurPatchSetGridTransfer(xid);
    
    return items;
  }
  
  public DataFlavor[] getSupportedDataFlavors()
  {
    return sSupportedFlavors;
  }
  
  /**
   * The separate display component, when one was given, is what the shuttle shows instead of the
   * table.
   */
  public Component getComponent()
  {
    if (m_display != null) {
      return m_display;
    }
    return m_table;
  }
  
  /**
   * Registers this picker as mouse and key listener on the grid so that grid clicks reach
   * mouseClicked, then merges l into the multicaster chain.
   */
  public void addActionListener(ActionListener l)
  {
    m_table.getGrid().addMouseListener(this);
    m_table.getGrid().addKeyListener(this);
    m_actionListener = AWTEventMulticaster.add(m_actionListener, l);
  }
  
  public void removeActionListener(ActionListener l)
  {
    m_actionListener = AWTEventMulticaster.remove(m_actionListener, l);
  }
  
  /**
   * Fires only when something is selected and the click count is exactly 2, sending an action
   * event whose source is this picker and whose command is null.
   */
  public void mouseClicked(MouseEvent event)
  {
    if (!isItemSelected()) {
      return;
    }
    if (event.getClickCount() == 2 && m_actionListener != null) {
      m_actionListener.actionPerformed(new ActionEvent(this, 1001, null));
    }
  }
  
  public void mousePressed(MouseEvent event) {}
  
  public void mouseReleased(MouseEvent event) {}
  
  public void mouseEntered(MouseEvent event) {}
  
  public void mouseExited(MouseEvent event) {}
  
  public void keyTyped(KeyEvent event) {}
  
  public void keyPressed(KeyEvent event) {}
  
  public void keyReleased(KeyEvent event) {}
  
  /**
   * Returns the single-transfer array from getSelectedItems, or null when nothing is selected.
   */
  public Object[] getSelectedObjects()
  {
    return getSelectedItems();
  }
  
  /**
   * Subscribes to the table's row selection so that rowSelected and rowDeselected can feed the
   * item listener chain.
   */
  public void addItemListener(ItemListener listener)
  {
    m_table.addRowSelectListener(this);
    m_itemListener = AWTEventMulticaster.add(m_itemListener, listener);
  }
  
  public void removeItemListener(ItemListener listener)
  {
    m_itemListener = AWTEventMulticaster.remove(m_itemListener, listener);
  }
  
  public void rowSelecting(TableEvent e) {}
  
  /**
   * Each selected row becomes one ItemEvent with this picker as source and no item; rowDeselected
   * sends the same event with the other state value.
   */
  public void rowSelected(TableEvent e)
  {
    if (m_itemListener != null) {
      m_itemListener.itemStateChanged(new ItemEvent(this, 701, null, 1));
    }
  }
  
  public void rowDeselecting(TableEvent e) {}
  
  public void rowDeselected(TableEvent e)
  {
    if (m_itemListener != null) {
      m_itemListener.itemStateChanged(new ItemEvent(this, 701, null, 2));
    }
  }
  
  /**
   * A null transferable counts as success with nothing added, and a flavor mismatch or a transfer
   * exception gives false. Incoming rows are written from the current row count upward: with 3
   * existing rows and 2 incoming, they land at 3 and 4.
   */
  private boolean insertItems(Transferable items)
  {
    if (items == null) {
      return true;
    }
    if (!checkFlavorCompatibility(items)) {
      return false;
    }
    OisuhSetPatchesGridDataSource gridTableDataSource = (OisuhSetPatchesGridDataSource)m_grid.getDataSource();
    
    int numtimesnewcols = 0;
    try
    {
      OisuhSetPatchesGridDataSource xid = (OisuhSetPatchesGridDataSource)items.getTransferData(OisurPatchSetGridTransfer.dataSourceFlavor);
      
      int numtimesnewrows = xid.getRowCount();
      if (items.isDataFlavorSupported(OisurPatchSetGridTransfer.dataSourceFlavor))
      {
        int idx = gridTableDataSource.getRowCount();
        for (int t = 0; t < numtimesnewrows; t++) {
          gridTableDataSource.setData(idx++, xid.getData(t));
        }
      }
      return true;
    }
    catch (UnsupportedFlavorException ufe)
    {
      return false;
    }
    catch (IOException ioe)
    {
      return false;
    }
  }
  
  /**
   * True only for a non-null transferable that offers at least one flavor this picker accepts.
   */
  private boolean checkFlavorCompatibility(Transferable items)
  {
    if (items == null) {
      return false;
    }
    Transferable tempItems = items;
    if ((tempItems != null) && (!canAcceptFlavors(tempItems.getTransferDataFlavors()))) {
      return false;
    }
    return true;
  }
  
  /**
   * Reports just the row of the first selected cell as a one-element array, or null when no cells
   * are selected.
   */
  private int[] getSelectedRows()
  {
    OisuhSetPatchesGridDataSource dataSource = (OisuhSetPatchesGridDataSource)m_grid.getDataSource();
    
    GridSelection selection = m_grid.getGridSelection();
    Cell[] cells = selection.getSelectedCells();
    if (cells == null) {
      return null;
    }
    Cell lastCell = cells[0];
    
    int[] selectedRows = new int[1];
    selectedRows[0] = lastCell.row;
    
    return selectedRows;
  }
  
  /**
   * Table supplying both the grid and the row selection events.
   */
  private OisurSpreadTable m_table = null;
  /**
   * Cached from the table in the constructor; every data source and selection lookup goes through
   * it.
   */
  private Grid m_grid = null;
  private Component m_display = null;
  private ItemListener m_itemListener = null;
  private ActionListener m_actionListener = null;
  
  /**
   * The one flavor accepted, the same object the transfer class offers.
   */
  private static final DataFlavor[] sSupportedFlavors = { OisurPatchSetGridTransfer.dataSourceFlavor };
}
