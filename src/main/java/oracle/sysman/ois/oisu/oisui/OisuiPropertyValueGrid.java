/*
 * Shows a property vector in an EWT SpreadTable backed by OisuiPropertyTypeDataSource, with column
 * headers loaded from resources, NullInputHandler cells, and one ActionListener that is sent the
 * internal name of the selected property. The constructor sets the column count and widths, then
 * setObject builds the data source while the table does not exist yet, then the header source is
 * built and createPage creates the table and fills it. Each later setObject call replaces the data
 * source and reruns setTheGrid, which reselects m_prevIndex and notifies the listener. The
 * selection getters map the grid's first selected row back into the vector and fall back to row 0
 * past the end, as the data source does.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridCellSelectListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.header.Header;
import oracle.ewt.header.NullItemSelection;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisuiPropertyValueGrid extends EwtContainer implements KeyListener,GridCellSelectListener
{
	EwtContainer 				m_oGridPanel  = new EwtContainer();
	SpreadTable 				m_oPropGrid;
	TwoDDataSource 				m_twoDataSrc;
	OneDDataSource 				m_oneDataSrc;

	private static final int PROPERTY	 				= 0;
	private static final int TYPE 						= 1;
	private static final int MANDATORY   				= 2;
	private static final int INTERNAL_NAME 				= 3;

	private int m_nCols;
	/**
	 * Default widths for the property, type and mandatory columns; getColumnsWidth overwrites the
	 * first two with the widths the grid currently uses.
	 */
	private int[] colSize = {100,75,50};//for optional argument col
	private OiscuUniqueVector m_vProps;
	/**
	 * Holds a single listener, so addActionListener replaces any earlier one.
	 */
	private ActionListener  	m_listener;

	private boolean m_bReturnPage = false;

	/**
	 * Row that setTheGrid selects; it is set through setPrevRowIndex, and a negative value is
	 * treated as 0.
	 */
	int m_prevIndex = 0;

	public OisuiPropertyValueGrid(OiscuUniqueVector vProps)
	{
		this(vProps,3); //Default has 3 columns 
	}

	public OisuiPropertyValueGrid(OiscuUniqueVector vProps, int nCols)
	{
		m_nCols = nCols;

		//with a single column, the property column also takes the type column's width
		if(m_nCols == 1)
			colSize[PROPERTY] = colSize[PROPERTY] + colSize[TYPE];
		// At this point m_oPropGrid is still null, so setObject only builds the data source and
		// skips setTheGrid.
		setObject(vProps);
		// The header source must exist before createPage, which passes it to the SpreadTable.
		m_oneDataSrc = getColumnHeaderDataSource();
		createPage();
	}

	public void setObject(OiscuUniqueVector vProps)
	{
		m_vProps = vProps;
		// A new data source is built on every call, so the row count follows the new vector.
		m_twoDataSrc = new OisuiPropertyTypeDataSource(m_vProps, m_nCols);
		if(m_vProps != null && m_oPropGrid != null)
			setTheGrid();
	}

	private void setTheGrid()
	{
 		// Header items cannot be moved but can be resized, and header selection is turned off.
 		Header hdr = m_oPropGrid.getColumnHeader();
		hdr.setCanMoveItems(false);
		hdr.setCanResizeItems(true);
		hdr.setHeaderSelection(NullItemSelection.getHeaderSelection());

		Grid grid = m_oPropGrid.getGrid();
		grid.setDataSource(m_twoDataSrc);
		m_oPropGrid.setDefaultColumnWidth(80);
		m_oPropGrid.setHorizontalSeparatorsVisible(true);
		m_oPropGrid.setVerticalSeparatorsVisible(true);

		// With one column this width is 175 (100 + 75); otherwise it is 100, and the type column
		// gets 75.
		m_oPropGrid.setColumnWidth(PROPERTY, colSize[PROPERTY] );

		if(m_nCols > 1)
			m_oPropGrid.setColumnWidth(TYPE, colSize[TYPE] );

		// The NullInputHandler is installed as the default and again on the property and type
		// columns.
		grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());
		grid.setColumnCellInputHandler(PROPERTY, NullInputHandler.getCellInputHandler());
		if(m_nCols > 1)
			grid.setColumnCellInputHandler(TYPE, NullInputHandler.getCellInputHandler());
		// Register the listener to invoke when a grid cell is selected
		grid.addCellSelectListener(this);

		// With rows present, m_prevIndex is selected and reported, e.g. m_prevIndex of -2 selects
		// row 0 and sends an event with id 0 and row 0's internal name as its command.
		if(m_twoDataSrc.getRowCount() > 0)
		{
			GridSelection gridSel = grid.getGridSelection();
			if(m_prevIndex < 0)
				m_prevIndex = 0;

			gridSel.setRowSelected(m_prevIndex, true);
			String propName = (String)m_twoDataSrc.getData(INTERNAL_NAME, m_prevIndex);
			if(m_listener != null)
				m_listener.actionPerformed( new  ActionEvent(this, m_prevIndex, propName));
		}
	}

	private void createPage()
	{
		// Layout the controls on the panel
		setLayout( new BorderLayout());
		// Rebuilds the data source over the same vector and column count that setObject used.
		m_twoDataSrc = new OisuiPropertyTypeDataSource(m_vProps,m_nCols);

		FixedBorderPainter borderPntr = new FixedBorderPainter(2,2,2,2);

		//*** Create and set the layout of the grid panel...
		m_oGridPanel.setLayout( new GridLayout(1,1));

		//*** Create the property and type spread table with grid data source...
		m_oPropGrid = new SpreadTable(m_twoDataSrc, m_oneDataSrc, null);
		m_oGridPanel.add(m_oPropGrid);
		Component comp = m_oPropGrid; 
		TableScrollBox fieldScrollBox = new TableScrollBox(  comp,0, 0);

		// The scroll box around the table, not m_oGridPanel, is added to this container.
		add("Center", fieldScrollBox);

		if(m_vProps != null)
			setTheGrid();
	}

	/**
	 * Copies the current widths of columns 0 and 1 into colSize and returns that same field array,
	 * so later calls to setTheGrid use the widths read here.
	 */
	public int[] getColumnsWidth()
	{
		Grid grid = m_oPropGrid.getGrid();
		for(int i=0; i < 2; i++)
		{
			colSize[i] = grid.getColumnWidth(i);
	
		}
		return colSize;
	}

	public void cellDeselected(GridEvent e) 
	{
	}

	public void cellDeselecting(GridEvent e) 
	{
	}
	//----------------
	//--- Overrides methods in GridCellSelectListener interface
	//----------------
	public void cellSelected(GridEvent e) 
	{
		// With no vector there is nothing to look up, so the listener is not notified.
		if(m_vProps == null)
			return;
		// Get the selected row cell values ...
		String propName = (String)m_twoDataSrc.getData(INTERNAL_NAME, e.getRow());
		
		// Selects the whole row of the clicked cell, then sends the internal name as the action
		// command with event id 0.
		GridSelection gridSel = m_oPropGrid.getGrid().getGridSelection();
		gridSel.setRowSelected(e.getRow(),true);
		if(m_listener != null)
                    m_listener.actionPerformed( new  ActionEvent(this, 0,  propName));
	}

	public void _handleMouseDragged(GridEvent e) 
	{
	}

	public void cellSelecting(GridEvent e) 
	{
	}

	//----------------
	//--- Overrides methods in KeyListener interface
	//----------------
	public void keyTyped(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public OiscfPropertyValue getSelectedProperty()
	{
		if(m_vProps == null)
				return null;
		Grid grid = m_oPropGrid.getGrid();
		int[] selRows = grid.getGridSelection().getSelectedRows();
		if(selRows != null && selRows.length > 0)
		{
			// A selected row past the end of the vector maps to element 0, as getData does.
			if(selRows[0] > m_vProps.size()-1)
				return (OiscfPropertyValue)m_vProps.elementAt(0);
			else
				return (OiscfPropertyValue)m_vProps.elementAt(selRows[0]);
		}
		return null;
	}

	public int getSelectedIndex()
	{
		Grid grid = m_oPropGrid.getGrid();
		int[] selRows = grid.getGridSelection().getSelectedRows();
		if(selRows != null && selRows.length > 0)
		{
			// Uses the same fallback to 0, and returns -1 when no row is selected.
			if(selRows[0] > m_vProps.size()-1)
				return 0;
			else
				return selRows[0];
		}
		return -1;
	}

	public void setPrevRowIndex(int index)
	{
		m_prevIndex = index;
	}

	public boolean isDataValid()
	{
		return true;
	}

	private OneDDataSource getColumnHeaderDataSource()
	{
		// One header per column, filled for at most the first three columns.
		String[] items = new String[m_nCols];
                items[PROPERTY]=OisruUIResourceLoader.getString("S_PROPERTY_VALUE_GRID_PROP");
		if(m_nCols >= 2)
                   items[TYPE]=OisruUIResourceLoader.getString("S_PROPERTY_VALUE_GRID_TYPE");
		if(m_nCols >= 3)
		 items[MANDATORY]=OisruUIResourceLoader.getString("S_PROPERTY_VALUE_GRID_MANDATORY");
		return new ArrayOneDDataSource(items);
	}

	//allows page specific column headers
	public void setColumnTitle(int nCol, String name)
	{
		// Indices outside 0 to m_nCols - 1 are ignored.
		if(nCol > -1 && nCol < m_nCols && m_oneDataSrc != null)
			m_oneDataSrc.setData(nCol, name);
	}

	public void addActionListener(ActionListener listener)
	{
		m_listener = listener;
	}

	public void removeActionListener()
	{
		m_listener = null;
	}
}
