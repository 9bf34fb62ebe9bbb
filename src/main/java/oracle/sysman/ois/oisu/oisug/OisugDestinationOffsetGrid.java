package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridCellSelectListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollBox;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;

/**
 * Wraps a SpreadTable that lists the destination offsets of one install component (variable name,
 * offset, offset type) and keeps the page's Add, Edit, Remove and Remove All buttons in step with
 * the grid's row selection.
 */
public class OisugDestinationOffsetGrid extends EwtContainer
  implements OisuaIRefreshable, ComponentListener, ActionListener, TableRowSelectListener,
             GridCellSelectListener
{
  SpreadTable m_oGrid = null;
  OneDDataSource cds;
  TwoDDataSource ds;

  int[] colSize = {150, 145, 150};
  java.awt.Dimension m_gridSize;
  int nameColWidth;

  private MultipleRowSelection m_MultiRowSelect;
  private OiscsInstallComponent m_oComponent;

  static final int DESTVAR = 0;
  static final int OFFSET = 1;
  static final int TYPE = 2;

  private OisugDestinationOffsetGridDataSource m_oDataSource;
  private OisugDestinationOffsetPage m_oDestOffsetPage;

  private static int MAX_COLS = 3;

  private CellInputHandler[] inputHandlers = new CellInputHandler [MAX_COLS];

  private static final boolean[] ENABLE_COLUMNS = { false, false, false
  };

  private TableScrollBox m_sScrollPanel;

  /**
   * cds must be built before init(), because init() hands it to the SpreadTable as the column
   * header source.
   */
  public OisugDestinationOffsetGrid(OiscsInstallComponent  oComponent,
                                    OisugDestinationOffsetPage oDestOffsetPage)
  {
    m_oComponent = oComponent;
    cds = getColumnHeaderDataSource();
    m_oDestOffsetPage = oDestOffsetPage;
    init();
  }

  private void init()
  {
    setLayout(new BorderLayout());

    // init() also runs from setObject, so an earlier grid may still be held here.
    if (m_sScrollPanel != null)
    {
      remove(m_sScrollPanel);
    }
    // obtain data source for the spreadtable.
    ds = new OisugDestinationOffsetGridDataSource(m_oComponent);
    m_oGrid = new SpreadTable(ds, cds, null);


    // With no component the method stops here: no scroll panel is added, no listeners are
    // attached, m_gridSize is not set and the buttons are not updated.
    if (m_oComponent == null)
    {
      return;
    }

    m_oGrid.setDefaultColumnWidth(80);
    m_oGrid.setHorizontalSeparatorsVisible(false);
    m_oGrid.setVerticalSeparatorsVisible(false);

    // obtain a reference to the 'Grid' object (2D Table).
    Grid grid = m_oGrid.getGrid();

    m_sScrollPanel = new TableScrollBox(m_oGrid, 0, 0);

    m_oGrid.setScrollByColumn(true);

    m_oGrid.setScrollByRow(true);

    // this will create the new selection object, MultipleRowSelection.
    // A reference to this will be needed later so that the child rows
    // can be selected.
    m_MultiRowSelect = new MultipleRowSelection();
    m_MultiRowSelect.setParent(grid);

    // replace the grid's selection object with the new one just created.
    grid.setGridSelection((GridSelection) m_MultiRowSelect);

    // Associate the grids DataSource to the new DataSource object.
    grid.setDataSource(ds);


    // Imported components get a disabled grid and no initial selection; others start with row 0
    // selected when there is one.
    if (m_oComponent.isImported())
    {
      // don't allow editing of imported components.
      m_oGrid.setEnabled(false);
    }
    else
    {
      m_oGrid.setEnabled(true);
      if (ds.getRowCount() > 0)
      {
        m_MultiRowSelect.setRowSelected(0, true);
      }
    }
    // Cells cannot be edited in place; all changes go through the page's buttons and the data
    // source's edit and remove methods.
    grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());

    // colSize holds the widths captured by getColumnsWidth, so a later init() restores the widths
    // the user last had.
    m_oGrid.setColumnWidth(0, colSize[0]);
    m_oGrid.setColumnWidth(1, colSize[1]);
    m_oGrid.setColumnWidth(2, colSize[2]);

    add("Center", m_sScrollPanel);

    // Both this container and the grid report resizes here; componentResized tells them apart by
    // event source.
    addComponentListener(this);
    m_oGrid.addComponentListener(this);

    m_oGrid.addRowSelectListener(this);

    // remember the grid size for later resize handling.
    m_gridSize = m_oGrid.getSize();

    //set the state of the Add, Edit and Remove card buttons for an already existing
    // component.
    enableButtons();
  }

  /** Enables the Add, Edit and Remove buttons. Edit and Remove are enabled only if
   * something is selected in the grid. Else, they are disabled */
  public void enableButtons()
  {
    // if the dest loc var list does not have any elements, then
    // remove all button is disabled.

    // add is always enabled as the user can ask to Add a destination offset.

    m_oDestOffsetPage.setAddButton(true);

    // ds and m_oDestOffsetPage must be set before this is called; init() always assigns ds before
    // calling it.
    Grid grid = m_oGrid.getGrid();
    GridSelection gridSelection = grid.getGridSelection();


    if ((ds.getRowCount() > 0))
    {


      m_oDestOffsetPage.setEditButton(true);
      m_oDestOffsetPage.setRemoveButton(true);
      m_oDestOffsetPage.setRemoveAllButton(true);

      if (!gridSelection.isSomethingSelected())
      {
        //edit is disabled.
        m_oDestOffsetPage.setEditButton(false);
        //remove is disabled.
        m_oDestOffsetPage.setRemoveButton(false);
      }

      else
      {

        int[] selRows = gridSelection.getSelectedRows();
        // edit is disabled when there is more than one row selected.
        if ((selRows != null) && (selRows.length == 1))
        {
          m_oDestOffsetPage.setEditButton(true);
        }
        else
        {
          m_oDestOffsetPage.setEditButton(false);
        }
        //remove is enabled.
        m_oDestOffsetPage.setRemoveButton(true);
      }
    }

    else // the grid has no rows.
    {
      m_oDestOffsetPage.setEditButton(false);
      m_oDestOffsetPage.setRemoveButton(false);
      m_oDestOffsetPage.setRemoveAllButton(false);
    }
  }

  public TwoDDataSource getDataSource()
  {
    return ds;
  }

  /**
   * oObject must be an OiscsInstallComponent, or the cast throws ClassCastException; the grid and
   * its data source are rebuilt from it.
   */
  public void setObject(Object oObject)
  {
    m_oComponent = (OiscsInstallComponent) oObject;
    init();
  }

  /**
   * oLangGroup is ignored; this behaves exactly like the one-argument form.
   */
  public void setObject(Object oComp, Object oLangGroup)
  {
    m_oComponent = (OiscsInstallComponent) oComp;
    init();
  }

  public Grid getGrid()
  {
    return m_oGrid.getGrid();
  }

  private void setAllControl(boolean flag)
  {
    m_oGrid.setEnabled(flag);
  }

  private void setComplexAppearance(Grid grid)
  {
    boolean[] abEnableColumns = {false, false};
  }

  private void setSeparators(Grid grid, Painter painter)
  {
    grid.setVerticalSeparatorPainter(painter);
    grid.setHorizontalSeparatorPainter(painter);
  }

  private OneDDataSource getColumnHeaderDataSource()
  {
    String[] items = new String[MAX_COLS];
    String sMsg;

    sMsg = OisruUIResourceLoader.getString("S_DESTVAR_NAME");
    items[0] = sMsg;
    sMsg = OisruUIResourceLoader.getString("S_OFFSET");
    items[1] = sMsg;
    sMsg = OisruUIResourceLoader.getString("S_DESTOFFSET_TYPE");
    items[2] = sMsg;
    return new ArrayOneDDataSource(items);
  }

  //==================================================
  // OisuaIRefreshable interface implementation
  //==================================================


  public int[] getColumnsWidth()
  {
    Grid grid = m_oGrid.getGrid();
    for (int i = 0; i < MAX_COLS; i++)
    {
      colSize[i] = grid.getColumnWidth(i);
    }
    nameColWidth = colSize[0];
    return colSize;
  }

  /**
   * Only records column widths; the grid's rows are not reloaded.
   */
  public void refresh()
  {
    getColumnsWidth();
  }

  // Events coming from: this container and m_oGrid (SpreadTable).
  public void componentResized(ComponentEvent e)
  {
    if ((e.getSource() == this) && (e.getID() == ComponentEvent.COMPONENT_RESIZED))
    {
      // Container resized...
      Dimension newDimsn = this.getSize();
      Dimension newGridDim = m_oGrid.getSize();

      if (m_gridSize.width != 0)
      {
        int coldiff = newDimsn.width - (this.getInsets().left + this.getInsets().right) -
                      m_gridSize.width;
      }
      // Stores the grid's current width so the next container resize is measured against it.
      m_gridSize.width = newGridDim.width;
    }

    if ((e.getSource() == m_oGrid) && (e.getID() == ComponentEvent.COMPONENT_RESIZED))
    {
      // The SpreadTable Grid itself has been resized
      // Do nothing
    }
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

  //==================================================
  // ActionListener interface implementation
  //==================================================
  public void actionPerformed(ActionEvent evt)
  {
  }

  public void rowDeselected(TableEvent e)
  {
  }

  public void rowDeselecting(TableEvent e)
  {
  }

  /**
   * Only a new selection recomputes the button states; the deselect callbacks do nothing.
   */
  public void rowSelected(TableEvent e)
  {

    // check to see if remove , add, and edit buttons need to be enabled or disabled.
    enableButtons();

  }

  public void rowSelecting(TableEvent e)
  {
  }

  //==================================================
  //GridCellSelectListener interface implementation
  //==================================================
  public void cellDeselected(GridEvent e)
  {
  }

  public void cellDeselecting(GridEvent e)
  {
  }

  public void cellSelected(GridEvent evt)
  {
  }

  public void cellSelecting(GridEvent e)
  {
  }
}
