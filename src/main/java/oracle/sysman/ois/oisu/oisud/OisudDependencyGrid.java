/*
 * Shows a component's dependency rules in a three-column grid (rule name, rule type, number of
 * components) next to up and down buttons that reorder the selected rule. The constructor and
 * setObject both run init and then layoutCtrls, in that order: init creates the buttons and, when
 * dependencies exist, the data source, grid and single-row selection, and layoutCtrls places
 * whatever exists in a bordered panel. A button press goes through actionPerformed to
 * shiftDepRule, which moves the rule in the data source, moves the selection with it and refreshes
 * the "depLabel" tree node. Every button press and every row selection event then calls
 * setBtnStates, which enables the buttons according to where the selected row sits.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisur.OisurEnableDetailListener;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;

public class OisudDependencyGrid extends EwtContainer implements FocusListener,
		ComponentListener, ActionListener, TableRowSelectListener, OisurEnableDetailListener
 {
	
	/**
	 * Dependencies shown in the grid; when null, init builds only the buttons and layoutCtrls adds
	 * no grid.
	 */
	private OiscsDependencies	m_oDeps				= null;
	private OiscsInstallComponent m_oComponent = null;

	// The table
	OisurSpreadTable    m_oGrid;
	OisudDependencyGridDataSource	ds;
	OneDDataSource                  cds;
    Dimension				m_gridSize;
	/**
	 * One input handler per column, indexed by RULENAME, RULETYPE and NUMCOMPS.
	 */
	private CellInputHandler[]		m_Handlers;
	int 					nameColWidth;
	
	// The buttons
	private PushButton 	 	m_btnUp;
	private PushButton 		m_btnDown;
	
	// The grid contents
	private SingleRowSelection m_oRowSelection;
	
	// Panels
	private ScrollBox 		m_sScrollPanel;
	private EwtContainer 	detailPanel;

	// Static constants
	private static int		SHIFT_UP  = 0;
	/**
	 * Direction codes for shiftDepRule; any value other than SHIFT_DOWN is treated as a move up.
	 */
	private static int		SHIFT_DOWN= 1;
    
    // Display strings for the dependency rule types
    
    static final String TYPE_ALL = oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_ALL");
    /**
     * The data source's getType compares strings with ==, so only these exact String instances map
     * back to a type code.
     */
    static final String TYPE_ZERO_OR_MORE = oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_ZERO_OR_MORE");
    static final String TYPE_EXACTLY_ONE = oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_EXACTLY_ONE");
    static final String TYPE_ONE_OR_MORE = oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_ONE_OR_MORE");

    private OisudTextFieldInputHandler textHandle = null;
	
	// Column definitions
	static final int 	RULENAME 				= 0;
	static final int 	RULETYPE 				= 1;
	/**
	 * Column indices shared with the data source; NUMCOMPS+1 is the column count used to size the
	 * header and width arrays.
	 */
	static final int 	NUMCOMPS 				= 2;
	/**
	 * Per-column flags passed to OisurSpreadTable, in column order.
	 */
	private static final boolean[] ENABLE_COLUMNS  = new boolean[]{true, false , false };
	/**
	 * Starting column widths; getColumnsWidth overwrites this same array with the grid's current
	 * widths and returns it.
	 */
	int[] colWidths = new int[]{ 170 , 140, 105};
    private Frame m_oFrame;
	
	/**
	 * The frame is kept only so it can be passed to the data source; init must run before
	 * layoutCtrls because layoutCtrls adds the buttons and grid that init creates.
	 */
	public OisudDependencyGrid(Frame frame, OiscsInstallComponent oComp, OiscsDependencies oDeps)
	{
	
		m_oDeps = oDeps;
		m_oComponent = oComp;
        m_oFrame = frame;
		init();
		layoutCtrls();
		validate();
	}

	/**
	 * Enables/disables me and my child controls
	 */
    public void setEnabled(boolean bEnable)
    {
    	// The grid is null when there are no dependencies, but the buttons always exist because
    	// init creates them before that check.
    	if (m_oGrid != null)
    		m_oGrid.setEnabledTable(bEnable);
    	
    	m_btnUp.setEnabled(bEnable);
    	m_btnDown.setEnabled(bEnable);
    	
        // After both buttons are enabled, setBtnStates disables whichever one cannot move the
        // selected row, for example Up on row 0.
        if (bEnable && m_oRowSelection != null)
			setBtnStates();

    
    }
    
	/**
	 *  Returns the component being edited.
	 */
	public OiscsInstallComponent getComponent()
	{		
		return m_oComponent;
	}
	/**
	 * Called at the end of init, once the grid and both buttons exist.
	 */
	private void setListeners()
	{
		m_oGrid.addRowSelectListener(this);
		m_btnUp.addActionListener(this);
		m_btnDown.addActionListener(this);
		
	}


	/**
	 * Each call builds a new detailPanel, so setObject removes the old one before calling this.
	 * The grid goes in column 0 and stretches both ways, while the button stack in column 1 keeps
	 * its preferred size and is anchored west.
	 */
	private void layoutCtrls() {
		// First the grid needs to be in a panel.
		EwtContainer gridPanel = new EwtContainer();
		gridPanel.setLayout(new BorderLayout(5, 5));
		if (m_oGrid != null)
			gridPanel.add("" + BorderLayout.CENTER, m_oGrid);

		// Create a panel to hold insets
		setLayout(new BorderLayout());
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		detailPanel = new EwtContainer();
		detailPanel.setLayout(gridbag);
		FixedBorderPainter tenPixelMargin = new FixedBorderPainter(10, 10, 10, 10);
		detailPanel.setBorderPainter(tenPixelMargin);

		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weighty = 1.0;
		constraints.weightx = 1.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.BOTH;

		gridbag.setConstraints(gridPanel, constraints);
		detailPanel.add(gridPanel);

		// Up is placed above Down; the same ten-pixel margin painter is shared with detailPanel.
		EwtContainer btnUDPanel = new EwtContainer();
		btnUDPanel.setLayout(new GridLayout(2, 1, 5, 5));
		btnUDPanel.add(m_btnUp);
		btnUDPanel.add(m_btnDown);
		btnUDPanel.setBorderPainter(tenPixelMargin);
		constraints.gridx = 1;
		constraints.weighty = 1.0;
		constraints.weightx = 0.2;
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.fill = GridBagConstraints.NONE;
		gridbag.setConstraints(btnUDPanel, constraints);
		detailPanel.add(btnUDPanel);
		add("Center", detailPanel);
	}

	/**
	 * Initializes the up/down buttons and the grid
	 */
	private void init()
	{
        // Header labels are built before the null check but are used only by the grid.
        cds = getColumnHeaderDataSource();
        
		// The up/down buttons
		m_btnUp = new PushButton( OisuaApplication.getImage(this, "1947"));
		m_btnDown = new PushButton( OisuaApplication.getImage(this, "1948"));
        // Without dependencies only the buttons are built. The grid, data source and row selection
        // are cleared, so layoutCtrls adds no grid.
        if (m_oDeps == null)
		{
			m_oGrid = null;
			ds = null;
			m_oRowSelection = null;
			return;
		}

	    // Cell input handlers.  All are null.
        m_Handlers = new CellInputHandler[3];
        m_Handlers[0] = NullInputHandler.getCellInputHandler();
        m_Handlers[1] = NullInputHandler.getCellInputHandler();
        m_Handlers[NUMCOMPS] = NullInputHandler.getCellInputHandler();
        
        // Create a new data source for the table.
        ds = new OisudDependencyGridDataSource(m_oFrame, m_oComponent, m_oDeps, true, 3);
                
        // The table gets three columns, the headers, the data source, the handlers, the column
        // flags and the widths; an OiscuTextException is only logged.
        try
        {
            m_oGrid = new OisurSpreadTable(3, cds, null, ds,
    									 m_Handlers, ENABLE_COLUMNS, colWidths,
                                         null, // No font for now.
                                         80, true,
                                         true, false);
        }
        catch (OiscuTextException ote)
        {
            OiscuDebug.log(ote);
        }
        
        // Losing focus leads to focusLost, which calls apply.
        m_oGrid.addFocusListener(this);

        
        Grid grid = m_oGrid.getGrid();
		
		// A single-row selection means shiftDepRule and setBtnStates only ever read index 0 of
		// getSelectedRows.
		m_oRowSelection = new SingleRowSelection();
		m_oRowSelection.setParent(grid);
		grid.setGridSelection(m_oRowSelection);
				
		// All four component listener methods are empty.
		this.addComponentListener(this);
		
		m_gridSize = m_oGrid.getSize();
		
		// select first row
		if(m_oGrid.getGrid().getRowCount() > 0)
		{
			Cell firstCell = m_oGrid.getGrid().getFocusCell();
			// With the first row preselected, setBtnStates at the end of init disables Up and, if
			// there is more than one row, enables Down.
			m_oRowSelection.setRowSelected(0,true);
		}
		
		setListeners();
		setBtnStates();
	}
    
    /**
     * Rebuilds the whole panel for another component: it drops the old detailPanel, creates a new
     * data source, grid and buttons through init, lays them out, and then disables everything if
     * the component is read-only or imported.
     */
    public void setObject(OiscsInstallComponent oComp)
	{
		m_oComponent = oComp;
		m_oDeps = oComp.getDependencies();
		remove(detailPanel);
		init();
		layoutCtrls();
		checkForDisablity();
	
	}
	private void checkForDisablity()
	{		
		if(null != m_oComponent)
    	{
    		boolean bEna = true;
    		// Read-only and imported components get every control disabled; otherwise the controls
    		// are enabled and the button states are recomputed.
    		if(m_oComponent.isReadOnly() || m_oComponent.isImported())
				bEna = false;
			
			if(bEna)
				setAllControl(true);
			else
				setAllControl(false);
	    
    	}

	}
	/**
	 *  Enables/disables list and editor controls
	 */
	private void setAllControl(boolean flag) 
	{
		if (m_oGrid != null)
			m_oGrid.setEnabled(flag);
		m_btnUp.setEnabled(flag);
		m_btnDown.setEnabled(flag);

		if(flag && m_oRowSelection != null)
		{	setBtnStates();	}

	} 
	
    public OisudDependencyGridDataSource getDataSource()
    {
        return ds;
    }
	
	/**
	 * Applies one painter to both the horizontal and the vertical grid separators.
	 */
	private void setSeparators(Grid grid, Painter	painter)
	{
		grid.setHorizontalSeparatorPainter(painter);
		grid.setVerticalSeparatorPainter(painter);
	}
	
	/**
	 *  Returns a one dimensional data source for the column headers
	 *  used in the grid.  This is the three header items.
	 */
	private OneDDataSource getColumnHeaderDataSource()
	{
		// The array has NUMCOMPS+1 = 3 slots and is indexed by the column constants.
		String[] items = new String[NUMCOMPS+1];
        items[RULENAME] = oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_DEPENDENCY_NAME_GTITLE"); 
        items[RULETYPE] = oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_DEPENDENCY_TYPE_GTITLE");
        items[NUMCOMPS] = oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader.getString("S_DEPENDENCY_NCOMP_GTITLE"); 
		return (OneDDataSource)(new ArrayOneDDataSource(items));
	}

	/**
	 *  returns the column widths of the grid
	 */
	public int[] getColumnsWidth()
	{
		// Relies on the grid existing, which means the component must have dependencies.
		Grid grid = m_oGrid.getGrid();
		
		for(int i=0; i < NUMCOMPS+1; i++)
		{
			colWidths[i] = grid.getColumnWidth(i);
		}
		
		return colWidths;							
	}

	/**
	 * Returns 0; there are no pending changes to apply.
	 */
	public int apply()
	{
		return 0;

	}

	public void focusGained(FocusEvent e)
	{
	}
	
	public void focusLost(FocusEvent e)
	{
		// Focus loss only triggers apply.
		apply();
	}
	/**
	 * Shifts the selected rules up/down depending on the "direction" above
	 */
	private void shiftDepRule(int direction)
	{
		// HACK: Must remember all expand states and restore them when done
		OisuaTreeManager oTreeMgr = OisuaTreeManager.getTreeManager();
		
		// The expanded states under "depLabel" are captured before the rule moves and restored
		// after the node is refreshed in the last two steps.
		Vector expVector = oTreeMgr.getExpandedStates("depLabel");

		// Only the first selected row is moved; when nothing is selected, no row moves but the
		// tree node is still refreshed.
		int nSelItems[] = m_oRowSelection.getSelectedRows();
		if(null != nSelItems)
		{
	
			Cell cell = m_oGrid.getGrid().getFocusCell();
			Object data = null;
			if(cell.column == RULENAME)
			{
				// TBD: Validate the name of the rule
			}
			if(direction == SHIFT_DOWN)	{
				// Example: with row 2 selected, the rule moves to index 3 and the selection moves
				// from row 2 to row 3. setBtnStates keeps Down disabled on the last row, so that
				// row is never moved down.
				ds.moveRowDown(nSelItems[0]);
				// Move the selection along with the row.
				m_oRowSelection.setRowSelected(nSelItems[0], false);
				m_oRowSelection.setRowSelected(nSelItems[0]+1, true);
			}
			else
			{
				// Up is disabled on row 0, so the selection never moves to row -1 here.
				ds.moveRowUp(nSelItems[0]);
				// Move the selection along with the row.
				m_oRowSelection.setRowSelected(nSelItems[0], false);
				m_oRowSelection.setRowSelected(nSelItems[0] - 1, true);
			}
		}
		oTreeMgr.refreshNodeForCurrentComponent("depLabel");
		oTreeMgr.restoreExpandedStates(expVector, "depLabel");
		
		return;
		
	}
	
	
	/**
	 * Button press events
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if(evt.getSource() == m_btnUp)
		{
			shiftDepRule(SHIFT_UP);
		}
		if(evt.getSource() == m_btnDown)
		{
			shiftDepRule(SHIFT_DOWN);
		}
		
		// Recomputes button states after the move; for example, a rule moved to index 0 leaves Up
		// disabled.
		setBtnStates();

	}
	
	// Handle the events from the grid
	public void rowSelected(TableEvent evt)
	{
		// All four selection events simply recompute the button states.
		setBtnStates();
	}
	
	public void rowSelecting(TableEvent evt)
	{
		setBtnStates();
	}
	
	public void rowDeselecting(TableEvent evt)
	{
		setBtnStates();
	}
	
	public void rowDeselected(TableEvent evt)
	{
		setBtnStates();
	}

	/**
	 * Enable the buttons depending on the location of the rule in the list
	 */
	private void setBtnStates()
	{
		// Example: with 4 rows and row 3 selected, both buttons are enabled and then Down is
		// disabled. With exactly one row, or with no selection, both buttons are disabled. Assumes
		// the grid and the row selection exist.
		int nSelItems[] = m_oRowSelection.getSelectedRows();
		if((null != nSelItems) && (m_oGrid.getGrid().getRowCount() != 1))
		{
			m_btnUp.setEnabled(true);
			m_btnDown.setEnabled(true);
			if(nSelItems[0] == 0)
			{
				m_btnUp.setEnabled(false);
			}
			else if(nSelItems[0] == m_oGrid.getGrid().getRowCount()-1)
			{
				m_btnDown.setEnabled(false);
			}
		}
		else
		{
			m_btnUp.setEnabled(false);
			m_btnDown.setEnabled(false);
		}

	}
	
	public void componentResized(ComponentEvent e)
	{
	}
	public void componentMoved(ComponentEvent e)
	{
		
	}
	public void componentShown(ComponentEvent e)
	{
		
	}
	public void componentHidden(ComponentEvent e)
	{
	}
	
}
