/*
 * Shows a component's installation types in a three-column SpreadTable, with up and down buttons
 * beside it that reorder the types. init builds the header strings, the buttons, an
 * OisudDepModesGridDataSource, the table with single-row selection, and null input handlers for
 * every column. layoutCtrls then places the scroll box and the button column in detailPanel.
 * setObject switches to another component by discarding detailPanel and running init and
 * layoutCtrls again, then disables everything for an imported component. Selection and button
 * events all end in setBtnStates, which enables each button by the selected row's position. Moving
 * a row changes the data source and then refreshes the tree nodes of the current component.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridCellSelectListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectAdapter;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollBox;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaTreeItem;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;

public class OisudDepModesGrid extends EwtContainer implements OisuaIRefreshable, ComponentListener, ActionListener,
        TableRowSelectListener, GridCellSelectListener    {
    private OiscuUniqueVector                 m_oComponents;
    private OiscsInstallComponent             m_oComponent;
    SpreadTable                           m_oGrid;
    TableScrollBox                        m_sScrollPanel;
  
    OneDDataSource                        cds;
    /**
     * Grid size taken at the end of init and updated on each resize of this container;
     * componentResized compares new widths with it.
     */
    java.awt.Dimension                    m_gridSize;
    int                                   nameColWidth;
    private PushButton                    m_btnUp;
    private PushButton                    m_btnDown;
    OisudDepModesGridDataSource           m_oDepModeGridDS;
    /**
     * Widths applied on every init; getColumnsWidth copies the live widths back in here, so they
     * carry over when setObject rebuilds the grid.
     */
    private int[]                         colSize               = { 100, 90, 90 };
    final static int                      NAME                  = 0;
    final static int                      COMPS                 = 1;
    final static int                      SIZE                  = 2;

    /**
     * Holds three flags, one per column.
     */
    private final static boolean[]        ENABLE_COLUMNS        = { false, false, false };

    SingleRowSelection                    m_oRowSelection;
    /**
     * Kept so init can attach it to each new data source; during construction it is still null, so
     * the real listener arrives later through addPropertyChangeListener.
     */
    OisuaPropertyChangeListener           listener;

    private CellInputHandler              m_oNameCellInputHandler;

    private static int                    SHIFT_UP              = 0;
    private static int                    SHIFT_DOWN            = 1;
    private EwtContainer                  detailPanel;
    private OisuaTreeItem                  m_oCurrentObject;

    /**
     * Constructs an instance of the installation types grid
     * 
     */
    public OisudDepModesGrid(final OiscuUniqueVector Components, final OiscsInstallComponent oComponent) {
        m_oComponent = oComponent;
        m_oComponents = Components;
        // init must come first: layoutCtrls adds the scroll box and buttons that init creates.
        init();
        layoutCtrls();
    }

    private void layoutCtrls() {

        final EwtContainer gridPanel = new EwtContainer();
        gridPanel.setLayout(new BorderLayout());
        // The grid's scroll box goes in column 0 with weightx 1.0 and fill BOTH, so it takes most
        // of the extra width.
        gridPanel.add("Center", m_sScrollPanel);

        this.setLayout(new BorderLayout());

        final GridBagLayout gridbag = new GridBagLayout();
        final GridBagConstraints constraints = new GridBagConstraints();
        detailPanel = new EwtContainer();
        detailPanel.setLayout(gridbag);

        final FixedBorderPainter tenPixelMargin = new FixedBorderPainter(10, 10, 10, 10);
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

        final EwtContainer btnUDPanel = new EwtContainer();
        // Two rows and one column with 5-pixel gaps stack the up button above the down button.
        btnUDPanel.setLayout(new GridLayout(2, 1, 5, 5));
        btnUDPanel.add(m_btnUp);
        btnUDPanel.add(m_btnDown);
        btnUDPanel.setBorderPainter(tenPixelMargin);
        constraints.gridx = 1;
        constraints.weighty = 1.0;
        // weightx 0.2 with no fill and a WEST anchor keeps the buttons at their natural size
        // beside the grid.
        constraints.weightx = 0.2;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;

        gridbag.setConstraints(btnUDPanel, constraints);
        detailPanel.add(btnUDPanel);
        this.add("Center", detailPanel);

    }


    private void setListeners() {
        m_oGrid.addRowSelectListener(this);
        m_btnUp.addActionListener(this);
        m_btnDown.addActionListener(this);

    }

    /**
     * private init function
     */
    private void init() {

        cds = getColumnHeaderDataSource();

        // creates all buttons
        m_btnUp = new PushButton(OisuaApplication.getImage(this, "1947"));
        m_btnDown = new PushButton(OisuaApplication.getImage(this, "1948"));

        // A new data source is made on every init; the listener field is attached to it again at
        // once.
        m_oDepModeGridDS = new OisudDepModesGridDataSource(m_oComponents, m_oComponent, true);
        m_oDepModeGridDS.addPropertyChangeListener(listener);

        m_oGrid = new SpreadTable(m_oDepModeGridDS, cds, null);
        final Component cGrid = m_oGrid;
        m_sScrollPanel = new TableScrollBox(cGrid, 0, 0);

        // setup Grid Properties
        if (m_oComponent == null) {
            // With no component the grid and scroll box exist but get no widths, selection model,
            // input handlers, listeners or button states.
            return;
        }
        m_oGrid.setDefaultColumnWidth(80);

        m_oGrid.setHorizontalSeparatorsVisible(true);
        m_oGrid.setVerticalSeparatorsVisible(true);

        m_oGrid.setColumnWidth(NAME, colSize[0]);
        m_oGrid.setColumnWidth(COMPS, colSize[1]);
        m_oGrid.setColumnWidth(SIZE, colSize[2]);

        final Grid grid = m_oGrid.getGrid();
        m_oRowSelection = new SingleRowSelection();
        m_oRowSelection.setParent(grid);
        grid.setGridSelection(m_oRowSelection);

        // Every column gets a null input handler. The name column's handler is kept in a field
        // because refresh and shiftDepMode call commitEdit on it.
        grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());

        // add cell input handlers for the columns
        m_oNameCellInputHandler = NullInputHandler.getCellInputHandler();
        grid.setColumnCellInputHandler(NAME, m_oNameCellInputHandler);
        grid.setColumnCellInputHandler(COMPS, NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(SIZE, NullInputHandler.getCellInputHandler());

        addComponentListener(this);

        m_gridSize = m_oGrid.getSize();

        if (m_oGrid.getGrid().getRowCount() > 0) {
            m_oGrid.getGrid().getFocusCell();
            // When rows exist, the first row is selected so the buttons have a row to act on.
            m_oRowSelection.setRowSelected(0, true);
        }

        setListeners();
        setBtnStates();
    }

    public int getCurrentSelection() {
        if ((m_oRowSelection != null) && (m_oRowSelection.getSelectedRows() != null)) {
            // Returns the first selected row, or 0 when nothing is selected or there is no
            // selection model, so a 0 result does not prove that row 0 is selected.
            return (m_oRowSelection.getSelectedRows()[0]);
        } else {
            return (0);
        }
    }

    public void setObject(final Object oObject) {
        m_oComponent = (OiscsInstallComponent) oObject;
        // The old panel must be removed before layoutCtrls adds a new one; otherwise both would
        // sit in the center of the BorderLayout.
        remove(detailPanel);
        init();
        layoutCtrls();
        checkForDisablity();
    }

    private void checkForDisablity() {
        // Imported components are shown but locked: the grid and both buttons are disabled.
        if ((m_oComponent != null) && m_oComponent.isImported()) {
            setAllControl(false);
        }

    }

    private void setAllControl(final boolean flag) {

        m_oGrid.setEnabled(flag);
        m_btnUp.setEnabled(flag);
        m_btnDown.setEnabled(flag);
        if (flag) {
            // Enabling reapplies the position rules, so an end row still gets one disabled button.
            setBtnStates();
        }
    }

    public TwoDDataSource getDataSource() {
        return m_oDepModeGridDS;
    }

    public void setDataSource(final TwoDDataSource ds) {
        // Only another source is handed to the grid; the one it shows already follows its changes.
        if (ds != m_oDepModeGridDS) {
            // The cast below requires ds to be an OisudDepModesGridDataSource, and the grid is
            // switched before the cast runs.
            m_oGrid.setDataSources(ds, cds, null);
        }
        m_oDepModeGridDS = (OisudDepModesGridDataSource) ds;
    }

    /**
     * Adds a Property Change Listener
     * 
     * @param l
     *            The listener
     */
    public void addPropertyChangeListener(final OisuaPropertyChangeListener l) {
        // The listener is stored as well as attached, so setObject's new data source gets it too.
        listener = l;
        m_oDepModeGridDS.addPropertyChangeListener(l);
    }

    private void setSeparators(final Grid grid, final Painter painter) {
        grid.setHorizontalSeparatorPainter(painter);
        grid.setVerticalSeparatorPainter(painter);
    }

    // /////////////////////////////////////////////////////////////////////
    // Returns the column header data source.
    // /////////////////////////////////////////////////////////////////////
    private OneDDataSource getColumnHeaderDataSource() {
        final String[] items = new String[3];

        items[0] = OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_NAME_GTITLE");
        items[1] = OisruUIResourceLoader.getString("S_INSTALLATION_NPROD_GTITLE");
        items[2] = OisruUIResourceLoader.getString("S_INSTALLATION_NSIZE_GTITLE");

        return new ArrayOneDDataSource(items);
    }

    public int[] getColumnsWidth() {
        final Grid grid = m_oGrid.getGrid();
        // Reads the three live widths into colSize and returns that same array, not a copy.
        for (int i = 0; i < 3; i++) {
            colSize[i] = grid.getColumnWidth(i);
        }
        return colSize;

    }

    public void refresh() {
        // Saves the column widths before committing, so a later setObject rebuild keeps the user's
        // widths.
        getColumnsWidth();

        final Cell cell = m_oGrid.getGrid().getFocusCell();
        if (cell != null) {
            // The name column's handler commits whatever cell has focus, passing that cell's own
            // column and row.
            m_oNameCellInputHandler.commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
        }

    }

    @Override public void componentResized(final ComponentEvent e) {

        if (m_oGrid == null) {
            return;
        }

        if ((e.getSource() == this) && (e.getID() == ComponentEvent.COMPONENT_RESIZED)) {
            final Dimension newDimsn = this.getSize();
            final Dimension newGridDim = m_oGrid.getSize();

            // A zero width means the grid had not been sized when init ran, so the first resize
            // only records a width. Example: container 500 wide, insets 10 and 10, earlier grid
            // width 400, gives coldiff 80, which is positive, so the name column width is read.
            if (m_gridSize.width != 0) {
                final int coldiff = newDimsn.width - (this.getInsets().left + this.getInsets().right)
                        - m_gridSize.width;

                if (coldiff > 0) {
                    nameColWidth = m_oGrid.getColumnWidth(NAME);

                }
            }

            // The grid's current width becomes the base for the next resize.
            m_gridSize.width = newGridDim.width;

        }

        if ((e.getSource() == m_oGrid) && (e.getID() == ComponentEvent.COMPONENT_RESIZED)) {
        }

    }

    @Override public void componentMoved(final ComponentEvent e) {

    }

    @Override public void componentShown(final ComponentEvent e) {

    }

    @Override public void componentHidden(final ComponentEvent e) {
    }

    // //////////////////////////////////////////////////////////////////////////
    // Move the selected installation type one position up or down
    // //////////////////////////////////////////////////////////////////////////
    private void shiftDepMode(final int direction) {
        final int[] nSelItems = m_oRowSelection.getSelectedRows();
        if (nSelItems != null) {
            final Cell cell = m_oGrid.getGrid().getFocusCell();
            Object data = null;
            if ((cell != null) && (cell.column == NAME)) {
                // A pending edit in the name column is committed and written to the data source
                // before the move, so the typed value is stored before the rows are reordered.
                data = m_oNameCellInputHandler.commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
                m_oDepModeGridDS.setData(cell.column, cell.row, data);
            }
            if (direction == SHIFT_DOWN) {
                // The selection follows the moved row: moving row 2 down selects row 3. There is
                // no bounds check here; setBtnStates disables the button that would move past
                // either end.
                m_oDepModeGridDS.moveRowDown(nSelItems[0]);
                m_oRowSelection.setRowSelected(nSelItems[0], false);
                m_oRowSelection.setRowSelected(nSelItems[0] + 1, true);
            } else {
                m_oDepModeGridDS.moveRowUp(nSelItems[0]);
                m_oRowSelection.setRowSelected(nSelItems[0], false);
                m_oRowSelection.setRowSelected(nSelItems[0] - 1, true);
            }
        }

        
         // The tree nodes are refreshed after every press, even when no row was selected and
         // nothing moved.
         final OisuaTreeManager treeManager = OisuaTreeManager.getTreeManager();
         treeManager.refreshAllNodesForCurrentComponent("depModeLabel");
      
    }

    public void actionPerformed(final ActionEvent evt) {
        if (evt.getSource() == m_btnUp) {
           
            shiftDepMode(SHIFT_UP);
        }
        if (evt.getSource() == m_btnDown) {
           
            shiftDepMode(SHIFT_DOWN);
        }
        // Runs after each press because the selected row has moved and may now be at an end.
        setBtnStates();
    }

    // Implements TableRowSelectListener interface
    class DepModeRowSelectListener extends TableRowSelectAdapter {
        @Override public void rowSelected(final TableEvent evt) {
            setBtnStates();
        }

        @Override public void rowSelecting(final TableEvent evt) {
            setBtnStates();
        }

        @Override public void rowDeselecting(final TableEvent evt) {
            setBtnStates();
        }

        @Override public void rowDeselected(final TableEvent evt) {
            setBtnStates();
        }

    }

    /**
     * This class registers itself as the row listener in setListeners; every selection phase
     * recomputes the button states.
     */
    public void rowSelected(final TableEvent evt) {
        setBtnStates();
    }

    public void rowSelecting(final TableEvent evt) {
        setBtnStates();
    }

    public void rowDeselecting(final TableEvent evt) {
        setBtnStates();
    }

    public void rowDeselected(final TableEvent evt) {
        setBtnStates();
    }

    private void setBtnStates() {
        // Imported components keep both buttons disabled whatever row is selected.
        if ((m_oComponent != null) && m_oComponent.isImported()) {
            m_btnUp.setEnabled(false);
            m_btnDown.setEnabled(false);
            return;
        }
        final int[] nSelItems = m_oRowSelection.getSelectedRows();

        // Example with 4 rows: row 0 disables only up, row 3 disables only down, rows 1 and 2
        // enable both. A single row or no selection disables both.
        if ((nSelItems != null) && (m_oGrid.getGrid().getRowCount() != 1)) {

            m_btnUp.setEnabled(true);
            m_btnDown.setEnabled(true);

            if (nSelItems[0] == 0) {

                m_btnUp.setEnabled(false);

            } else

            if (nSelItems[0] == m_oGrid.getGrid().getRowCount() - 1) {

                m_btnDown.setEnabled(false);

            }

        }

        else {

            m_btnUp.setEnabled(false);
            m_btnDown.setEnabled(false);

        }

    }

    @Override public void cellDeselected(final GridEvent e) {
        
    }

    @Override public void cellDeselecting(final GridEvent e) {
        
    }

    /**
     * A completed cell selection recomputes the button states the same way row selection does.
     */
    @Override public void cellSelected(final GridEvent evt) {
        setBtnStates();
        
    }

    @Override public void cellSelecting(final GridEvent e) {
        
    }
}
