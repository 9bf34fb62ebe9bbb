/*
 * Shuttle picker over an OisurSpreadTable whose grid data source is an OisudDepCompGridDataSource.
 * Selected or all rows are copied into a new data source wrapped in a single OisurGridTransfer,
 * and incoming transfers of that flavor are appended row by row at the end. When reorderable, a
 * single selected row can move up or down, and the selection follows it. Adding an action listener
 * hooks the grid's mouse and key events so a double click on a selection fires an action event.
 * Adding an item listener hooks table row selection so selections and deselections are passed on
 * as item events.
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
import oracle.sysman.ois.oisu.oisud.OisudDepCompGridDataSource;

public class OisurGridPicker 
    implements ToMultiItemPicker, TableRowSelectListener, MouseListener, KeyListener
{
    /**
     * Reordering is off by default; until setReorderable(true) is called, the mobility checks
     * return false and the move methods do nothing.
     */
    boolean m_oReorderable = false;

    public void setReorderable(boolean reorderable) 
    {
        m_oReorderable = reorderable;
    }
    
    public OisurGridPicker(OisurSpreadTable table)
    {
        this(table, null);
    }
    
    public OisurGridPicker(OisurSpreadTable table, Component display)
    {
        m_table = table;
        // The grid is fetched once; every later operation reads its data source and selection
        // through m_grid.
        m_grid = m_table.getGrid();
        m_display = display;
    }

    ////////////////////// Move up and down ///////////////////////////
    public boolean isReorderable()
    {
        return m_oReorderable;
    }
    
    /**
     * True only for a single selected row below the first one: selection {3} gives true, {0} gives
     * false, {1,2} gives false, and null gives false.
     */
    public boolean isSelectionUpwardlyMobile()
    {
        if (m_oReorderable)
        {
            int[] selection = getSelections();
            
            if (selection != null) 
            {
                if (selection.length > 1) 
                {
                    return false;
                }
                
                if ( selection[0] == 0 ) 
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
            
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Checked against the data source's row count: with 5 rows, a selection of {3} gives true and
     * {4} gives false.
     */
    public boolean isSelectionDownwardlyMobile() 
    {
        if (m_oReorderable)
        {
            int[] selection = getSelections();
            
            if (selection != null) 
            {
                if (selection.length > 1) 
                {
                    return false;
                }
                
                OisudDepCompGridDataSource source =
                    (OisudDepCompGridDataSource)m_grid.getDataSource();

                if (selection[0] == source.getRowCount() - 1) 
                {
                    return false;
                }
            }
            else
            {
                return false;
            }
            
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * Returns the grid selection's selected row indices, which may be null when nothing is
     * selected.
     */
    private int[] getSelections() 
    {
        OisudDepCompGridDataSource source =
            (OisudDepCompGridDataSource)m_grid.getDataSource();
        
        GridSelection selection = m_grid.getGridSelection();
        
        int[] selectedRows = selection.getSelectedRows();
        
        return selectedRows;
    }
    
    /**
     * No-op unless reordering is on and exactly one row is selected.
     */
    public void moveSelectionUp() 
    {
        if (m_oReorderable)
        {
            OisudDepCompGridDataSource source =
                (OisudDepCompGridDataSource)m_grid.getDataSource();
        
            GridSelection selection = m_grid.getGridSelection();

            int[] selectedRows = selection.getSelectedRows();

            int selectedRowCount = (selectedRows == null) ? 0 : selectedRows.length;

            if (selectedRowCount == 0)
            {
                return;
            }

            if (selectedRows.length > 1) 
            {
                return;
            }

            // The row is moved in the data source first; the selection is then shifted from the
            // old index to the one above so it stays on the moved row, e.g. row 3 moves to 2 and
            // row 2 becomes selected.
            source.moveRowUp(selectedRows[0]);
            selection.setRowSelected(selectedRows[0], false);  
            selection.setRowSelected(selectedRows[0] - 1, true);
        }
    }

    public void moveSelectionDown() 
    {
        if (m_oReorderable)
        {
            OisudDepCompGridDataSource source =
                (OisudDepCompGridDataSource)m_grid.getDataSource();

            GridSelection selection = m_grid.getGridSelection();

            int[] selectedRows = selection.getSelectedRows();

            int selectedRowCount = (selectedRows == null) ? 0 : selectedRows.length;

            if (selectedRowCount == 0)
            {
                return;
            }

            if (selectedRows.length > 1) 
            {
                return;
            }

            source.moveRowDown(selectedRows[0]);
            selection.setRowSelected(selectedRows[0], false);  
            // Mirrors moveSelectionUp: row 3 moves to 4, and the selection moves from 3 to 4.
            selection.setRowSelected(selectedRows[0] + 1, true);
        }
    }
    
    /**
     * Accepts when any offered flavor equals one in sSupportedFlavors, whose only entry is
     * OisurGridTransfer.dataSourceFlavor.
     */
    public boolean canAcceptFlavors(DataFlavor[] flavors)
    {
        DataFlavor[] localFlavors = sSupportedFlavors;

        for (int i = 0; i < flavors.length; i++) 
        {
            for (int j = 0; j < localFlavors.length; j++) 
            {
                if (flavors[i].equals(localFlavors[j]))
                {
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

    public boolean addSelectedItems(Transferable [] items)
    {
        // Only the first Transferable is inserted; getSelectedItems and getAllSelectableItems each
        // return one transfer holding all of their rows.
        return insertItems(items[0]);
    }

    /**
     * Nothing is removed when no row is selected.
     */
    public void removeSelectedItems()
    {
        OisudDepCompGridDataSource source =
            (OisudDepCompGridDataSource)m_grid.getDataSource();

        GridSelection selection = m_grid.getGridSelection();

        int[] selectedRows = selection.getSelectedRows();

        int selectedRowCount = (selectedRows == null) ? 0 : selectedRows.length;

        if (selectedRowCount == 0)
        {
            return;
        }

        int currIndex;
        // Rows are removed one at a time, so each later index above the removed row is shifted
        // down by one. Example: selection {2,5} removes row 2, turns 5 into 4, then removes row 4,
        // which was the original row 5.
        for ( int i=0; i<selectedRowCount; i++)
        {
            currIndex = selectedRows[i];
            source.removeRows(currIndex, 1);
            for (int j = i + 1; j < selectedRowCount; j++) 
            {
                if (selectedRows[j] > currIndex) 
                {
                    selectedRows[j]--;
                }
            }
        }
    }

    public void removeAllSelectableItems()
    {
        OisudDepCompGridDataSource source =
            (OisudDepCompGridDataSource)m_grid.getDataSource();

        int totalCount = source.getRowCount();
        // Clears the data source in a single call covering all of its rows.
        source.removeRows(0, totalCount);
    }

    /**
     * Returns null when nothing is selected; otherwise returns a one-element array.
     */
    public Transferable [] getSelectedItems()
    {
        OisurGridTransfer[] items = null;

        OisudDepCompGridDataSource source =
            (OisudDepCompGridDataSource)m_grid.getDataSource();

        GridSelection selection = m_grid.getGridSelection();

        int[] selectedRows = selection.getSelectedRows();

        int selectedRowCount = (selectedRows == null) ? 0 : selectedRows.length;

        if (selectedRowCount == 0)
        {
            return null;
        }

        int newColumnCount = m_grid.getColumnCount();

        // The new source has the grid's column count and one row per selected row. Rows are packed
        // in selection order, so a selection {1,4} becomes rows 0 and 1.
        OisudDepCompGridDataSource destination = new OisudDepCompGridDataSource(null, newColumnCount, selectedRowCount);

        int destRow = 0;
        for (int row=0; row < selectedRowCount; row++)
        {
            destination.setData(row, source.getData(selectedRows[row]));
            destRow += 1;
        }

        items = new OisurGridTransfer[1];
        items[0] = new OisurGridTransfer(destination);
        return items;
    }

    public Transferable [] getAllSelectableItems()
    {
        OisurGridTransfer[] items = null;

        OisudDepCompGridDataSource source =
            (OisudDepCompGridDataSource)m_grid.getDataSource();

        int rows = source.getRowCount();
        int columns = source.getColumnCount();

        // Unlike getSelectedItems, the column count here comes from the data source rather than
        // the grid.
        OisudDepCompGridDataSource destination = new OisudDepCompGridDataSource(null, columns, rows);

        int currRow;
        for (currRow=0; currRow < rows; currRow++)
        {
            destination.setData(currRow, source.getData(currRow));
        }

        items = new OisurGridTransfer[1];
        items[0] = new OisurGridTransfer(destination);
        return items;

    }

    public DataFlavor[] getSupportedDataFlavors()
    {
        return sSupportedFlavors;
    }

    /**
     * The display component, when given, stands in for the table.
     */
    public Component getComponent()
    {
        if (m_display != null)
        {
            return m_display;
        }
        else
        {
            return m_table;
        }
    }

    public void addActionListener(ActionListener l)
    {
        // Hooks the grid's mouse and key events to this picker; mouseClicked is what turns a
        // double click into an action event.
        m_table.getGrid().addMouseListener( this );
        m_table.getGrid().addKeyListener( this );
        m_actionListener = AWTEventMulticaster.add(m_actionListener, l);
    }

    public void removeActionListener(ActionListener l)
    {
        m_actionListener = AWTEventMulticaster.remove(m_actionListener, l);
    }

    /**
     * Invoked when the mouse button has been clicked on a component.
     */
    public void mouseClicked( MouseEvent e )
    {
        // Clicks with nothing selected are ignored.
        if (!isItemSelected())
        {
            return;
        }

        // Only a double click with a registered listener fires ACTION_PERFORMED, and its command
        // string is null.
        if (e.getClickCount() == 2 && m_actionListener != null)
        {
            m_actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
        }
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     */
    public void mousePressed( MouseEvent e )
    {

    }

    /**
     * Invoked when a mouse button has been released on a component.
     */
    public void mouseReleased( MouseEvent e )
    {

    }

    /**
     * Invoked when the mouse enters a component.
     */
    public void mouseEntered( MouseEvent e )
    {

    }

    /**
     * Invoked when the mouse exits a component.
     */
    public void mouseExited( MouseEvent e )
    {

    }

    /**
     * Invoked when a key has been typed.
     * This event occurs when a key press is followed by a key release.
     */
    public void keyTyped( KeyEvent e )
    {

    }

    /**
     * Invoked when a key has been pressed.
     */
    public void keyPressed( KeyEvent e )
    {

    }

    /**
     * Invoked when a key has been released.
     */
    public void keyReleased( KeyEvent e )
    {

    }

    public Object [] getSelectedObjects()
    {
        // The selected objects are the transfer wrappers, or null when no row is selected.
        return getSelectedItems();
    }

    public void addItemListener(ItemListener listener)
    {
        // Registers with the table so that rowSelected and rowDeselected can pass changes on to
        // item listeners.
        m_table.addRowSelectListener(this);
        m_itemListener = AWTEventMulticaster.add(m_itemListener, listener);
    }

    public void removeItemListener(ItemListener listener)
    {
        m_itemListener = AWTEventMulticaster.remove(m_itemListener, listener);
    }

    public void rowSelecting(TableEvent event)
    {

    }

    /**
     * Each row selection becomes an ITEM_STATE_CHANGED event with a null item and the SELECTED
     * state.
     */
    public void rowSelected(TableEvent event)
    {
        if (m_itemListener != null)
        {
            m_itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
        }
    }

    public void rowDeselecting(TableEvent event)
    {

    }

    public void rowDeselected(TableEvent event)
    {
        if (m_itemListener != null)
        {
            // Each row deselection becomes an ITEM_STATE_CHANGED event with a null item and the
            // DESELECTED state.
            m_itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.DESELECTED));
        }
    }

    /**
     * A null transfer counts as success and adds nothing; a transfer without the accepted flavor
     * returns false.
     */
    private boolean insertItems(Transferable items)
    {
        if (items == null)
        {
            return true;
        }

        if (!checkFlavorCompatibility(items))
        {
            return false;
        }

        OisudDepCompGridDataSource source =
            (OisudDepCompGridDataSource)m_grid.getDataSource();

        int addingAdjustment = 0;

            try
            {
                OisudDepCompGridDataSource foreign =
                    (OisudDepCompGridDataSource)items.getTransferData(OisurGridTransfer.dataSourceFlavor);

                // Rows are appended after the current last row: with 3 existing rows and 2
                // incoming, data is set at rows 3 and 4.
                int newRows = foreign.getRowCount();
                // Rows are copied only if the transfer also reports the flavor as supported, but
                // true is returned either way.
                if (items.isDataFlavorSupported(OisurGridTransfer.dataSourceFlavor))
                {
                    int insertAt = source.getRowCount();
                    for (int row=0; row < newRows; row++)
                    {
                        source.setData(insertAt++, foreign.getData(row));
                    }
                }
                return true;

            }
            catch (UnsupportedFlavorException ufe)
            {
                // A transfer that cannot supply the data adds no rows and returns false.
                return false;
            }
            catch (IOException ioe)
            {
                return false;
            }
    }

    /**
     * Returns false for a null transfer or one offering no accepted flavor, and true otherwise.
     */
    private boolean checkFlavorCompatibility(Transferable items)
    {
        if (items == null)
        {
            return false;
        }
        
        Transferable current = items;

        // check for compatible flavors
        if (current != null && !canAcceptFlavors(current.getTransferDataFlavors()))
        {
            return false;
        }
        
        return true;
    }

    /**
     * Returns the row of the first selected cell, or null if no cell is
     * selected.
     */
    private int[] getSelectedRows()
    {
        OisudDepCompGridDataSource source =
            (OisudDepCompGridDataSource)m_grid.getDataSource();

        GridSelection selection = m_grid.getGridSelection();

        Cell[] cells = selection.getSelectedCells();

        if (cells == null)
        {
            return null;
        }

        int[] selectedRows = new int[1];

        selectedRows[0] = cells[0].row;

        return selectedRows;
    }

    /**
     * The table supplies the grid and is the default display component; m_display replaces it in
     * getComponent when it is non-null.
     */
    private OisurSpreadTable m_table;
    private Grid m_grid;
    private Component m_display;

    /**
     * Listener chains are built with AWTEventMulticaster and are null while no listener is
     * registered.
     */
    private ItemListener m_itemListener;
    private ActionListener m_actionListener;

    /**
     * The only accepted flavor is the one OisurGridTransfer offers, so pickers of this class can
     * exchange each other's transfers.
     */
    private static final DataFlavor[] sSupportedFlavors =
        {
            OisurGridTransfer.dataSourceFlavor
        };

}
