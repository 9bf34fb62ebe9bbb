/*
 * Shows a list of components in an eight-column grid with a check-box column, lets the user tick
 * them one by one or through Select All / Deselect All, and reports the ticked ones back.
 * Components arrive either as a ready vector or as staged inventory entries, each wrapped in turn.
 * init then builds the buttons, the OisumCompsGridDataSource that holds the tick state, and the
 * table, which gets a single-row highlight kept apart from the ticks. The getters map ticked
 * positions back to m_oComponents by index. shiftComponent moves the highlighted row within the
 * data source, and row or cell selection events let an attached order dialog update its buttons.
 */
package oracle.sysman.ois.oisu.oisum;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.CheckPainter;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridCellSelectListener;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuToplevelOrderDialog;

public class OisumCompsGrid extends EwtContainer
          implements OisuaIRefreshable, ActionListener, TableRowSelectListener, GridCellSelectListener
{


  private PushButton m_btnSelectAll, m_btnDeselectAll;
  private Frame m_oFrame;
  /**
   * Components in row order; index i here is read as row i of the data source.
   */
  private OiscuUniqueVector m_oComponents;
  /**
   * Reused by getSelectedComponents: the same vector is cleared and refilled on each call, so a
   * caller holding it sees later changes.
   */
  private OiscuUniqueVector m_oSelectedComps;
  private OisurSpreadTable m_oGrid = null;
  private ButtonBar m_oButtons = null;
  private CellInputHandler[] m_oCellInputHandlers;
  MultiLineLabel m_descLabel = new MultiLineLabel(); 
  String m_sDescText =" " ; 
  String m_sBorderText = " ";
  boolean m_bAllCompsSelect = false;
  /**
   * Changed only by the six-argument constructor, before init reads it; when false, no buttons are
   * built and the check column is hidden and not editable.
   */
  boolean m_bShowSelect= true;
  private SingleRowSelection m_oRowSelection;
  /**
   * Order dialog asked to refresh its buttons on row and cell selection; null unless the
   * six-argument constructor got a listener.
   */
  private OivuToplevelOrderDialog m_oTopLevelDlg;



  /**
   * The direction values accepted by shiftComponent.
   */
  private static int SHIFT_DOWN =1;

  /**
   * shiftComponent compares its direction argument against SHIFT_DOWN (1) and SHIFT_UP (0).
   */
  private static int SHIFT_UP =0;


  Vector comps;
  OisumCompsGridDataSource ds;
  OneDDataSource cds;
  /**
   * Widths for the eight columns, in column-index order.
   */
  private int[] colSize = {50,50,170,170,50,50,290,290};


  /**
   * Column positions in the grid: the check box first, then type, display name and internal name,
   * followed by version, build number, platforms and description.
   */
  private static final int SELECT = 0;
  private static final int NAME = 3;
  private static final int TYPE= 1;
  private static final int EXTNAME = 2;
  private static final int VERSION = 4;
  private static final int BUILD_NUMBER = 5;
  private static final int PLATFORMS = 6;
  private static final int DESCRIPTION = 7;

  private static final int NCOLS = 8;

  /**
   * Static, so shared by every instance: the first two constructors set it true and the
   * six-argument one sets it false, and whichever constructor ran last wins.
   */
  public static boolean isTooltipSpecified = true;


  /**
   *  constuctor used to create dialog from which packaged component will be
   *  selected.
   *
   * @param parent        either original parent, or dialog is parent frame
   * @param oComponents   all components
   * @param allComps
   * @param command
   */
  public OisumCompsGrid(Frame parent, OiscuUniqueVector oComponents, boolean allComps, Object command ) 
  {
    m_oFrame = parent;
    m_oComponents = oComponents;

    m_bAllCompsSelect=allComps;
    cds=getColumnHeaderDataSource();
    isTooltipSpecified = true;
    init();
  }

  /**
   * constructor used to create dialog from which packaged component will be
   * selected.
   *
   * @param parent        either original parent, or dialog is parent frame
   * @param oCompInvEntries
   * @param allComps
   * @param command
   */
  public OisumCompsGrid(Frame parent, OiiiStageCompInvEntry [] oCompInvEntries,  boolean allComps, Object command ) 
  {
    m_oFrame = parent;
    // With no entries, m_oComponents stays null and init returns at once without building any
    // widgets.
    if(oCompInvEntries==null)
      m_oComponents=null;
    else
      m_oComponents= new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper", oCompInvEntries.length,
        1);

    for(int i = 0; oCompInvEntries != null && i<oCompInvEntries.length; i++)
    {
      try
      {
        // An entry the vector refuses is logged and skipped, so later positions follow the vector
        // rather than the array.
        m_oComponents.addElement(new OiscsStageCompIDWrapper(oCompInvEntries[i]));
      }
      catch(OiscuCannotAddException e)
      {
        OiscuDebug.log(e.getMessage());
      }
    }

    isTooltipSpecified = true;
    m_bAllCompsSelect=allComps;
    cds=getColumnHeaderDataSource();

    init();
  }

  public void setBorderText(String text)
  {
    // Only stored; the group-box border drawn in init takes its title from the S_IMPORT_SELECTION
    // resource.
    m_sBorderText=text;
  }

  public void setDescText(String str)
  {
    m_sDescText=str;
    m_descLabel.setText(m_sDescText);
  }
  /**
   * initializes internal data structures, populates gui form.
   *
   */
  private void init() 
  {
    // With no component list there is no grid, no buttons and no data source; ds stays null, and
    // getSelectedComponents then returns an empty vector.
    if(m_oComponents==null)
    {

      return;
    }

    setLayout(new BorderLayout(5, 5));

    // init can run again through setObject, so any earlier grid is taken off the panel first.
    if (m_oGrid != null) 
    {

      remove(m_oGrid);
      m_oGrid = null;
    }

    // Every column except the check box gets the no-op handler; refresh also uses this array,
    // indexed by column, to commit edits.
    m_oCellInputHandlers = new CellInputHandler[NCOLS];
    m_oCellInputHandlers[NAME] = NullInputHandler.getCellInputHandler();
    m_oCellInputHandlers[EXTNAME]= NullInputHandler.getCellInputHandler();
    m_oCellInputHandlers[TYPE]= NullInputHandler.getCellInputHandler();
    m_oCellInputHandlers[VERSION] = NullInputHandler.getCellInputHandler();
    m_oCellInputHandlers[BUILD_NUMBER] = NullInputHandler.getCellInputHandler();
    m_oCellInputHandlers[SELECT] =
        BooleanInputHandler.getCellInputHandler();
    m_oCellInputHandlers[PLATFORMS] = NullInputHandler.getCellInputHandler();
    m_oCellInputHandlers[DESCRIPTION] = NullInputHandler.getCellInputHandler();
    // Select All and Deselect All buttons are created again on each init, wired to actionPerformed
    // and placed in a bar along the bottom.
    if (m_bShowSelect) 
    {
      if (m_btnSelectAll != null) 
      {
        m_btnSelectAll = null;
      }
      if (m_btnDeselectAll != null) 
      {
        m_btnDeselectAll = null;
      }
      m_btnSelectAll =  OisurUIWidgetFactory.getButton("S_SELECTALL","S_SELECTALL",
        OisurUIWidgetFactory.BUTTON_LEFTMOST);
      m_btnSelectAll.addActionListener(this);
      m_btnDeselectAll =  OisurUIWidgetFactory.getButton("S_DESELECTALL",
        "S_DESELECTALL", OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        m_btnDeselectAll.addActionListener(this);
      if (this.m_oButtons != null) 
      {
        remove(this.m_oButtons);
        this.m_oButtons = null;
      }

      ButtonBar m_oButtons = new ButtonBar();
      m_oButtons.add(m_btnSelectAll);
      m_oButtons.add(m_btnDeselectAll);
      add("South", m_oButtons);
    }

    setBorderPainter(UIManager.createGroupBoxPainter(OisruUIResourceLoader
                              .getString("S_IMPORT_SELECTION")));
    boolean[] enableCols = new boolean[NCOLS];
    // disable all columns except the check box for select
    if(m_bShowSelect)
      enableCols[SELECT]= true;
    else
      enableCols[SELECT]= false;

    enableCols[NAME]= false;
    enableCols[PLATFORMS] = false;
    enableCols[VERSION] = false;
    enableCols[TYPE] = false;
    enableCols[EXTNAME] = false;
    enableCols[DESCRIPTION]=false;
    enableCols[BUILD_NUMBER] = false;

    try 
    {
      // The data source gets the same vector as the grid rows, along with the all-selected flag;
      // it owns the tick state that getSelections returns.
      ds = new OisumCompsGridDataSource(m_oFrame,
         m_oComponents, true,m_bAllCompsSelect);

      m_oGrid = new OisurSpreadTable(NCOLS,
                                   cds, null,
                                    ds,
                                    m_oCellInputHandlers,
                                    enableCols, colSize, null, 80, true, true, false);

                // The check painter draws the Boolean values of the select column as check boxes.
                m_oGrid.getGrid().setColumnPainter(SELECT, CheckPainter.getPainter());
      if (!m_bShowSelect) 
      {
        m_oGrid.setColumnVisible(SELECT, false);
      } 
      Grid grid = m_oGrid.getGrid();

      // A single-row selection replaces the grid's default one. getSelectedRow and shiftComponent rely
      // on at most one row being selected.
      m_oRowSelection = new SingleRowSelection();
      m_oRowSelection.setParent(grid);
      grid.setGridSelection(m_oRowSelection);

    } 
    catch (OiscuTextException e) 
    {
      OiscuDebug.log(e);
    }

    add("Center", m_oGrid);

    // Row selection events go to rowSelected, which updates the order dialog's buttons.
    m_oGrid.addRowSelectListener(this);



    // When there is at least one row, the first row starts highlighted, so getSelectedRow returns
    // 0 until the user picks another row.
    if (m_oGrid.getGrid().getRowCount() > 0) 
    {
      m_oGrid.getGrid().getFocusCell();
      m_oRowSelection.setRowSelected(0, true);
    }

   

  }

  /**
   * for push buttons
   *
   */
  public void actionPerformed(ActionEvent e) 
  {

    String sSelectLabel = OisruUIResourceLoader.getString("S_SELECTALL");
    String sDeselectLabel = OisruUIResourceLoader.getString("S_DESELECTALL");
    // Buttons are matched by identity first; failing that, a PushButton whose label equals the
    // localized Select All or Deselect All text acts the same way.
    if (e.getSource() == m_btnSelectAll) 
    {
      ds.selectAll(true);
    } 
    else if (e.getSource() == m_btnDeselectAll) 
    {
      ds.selectAll(false);
    } 
    else if ( ((PushButton)e.getSource()).getLabel().equals(sSelectLabel)) 
    {
      ds.selectAll(true);
    } 
    else if ((((PushButton)e.getSource()).getLabel().equals(sDeselectLabel))) 
    {
      ds.selectAll(false);
    }
  }

  /**
   *method to return all selected components. returns empty vector if none
   * selected.
   *
   * @return OiscuUniqueVector
   */
  public OiscuUniqueVector getSelectedComponents() 
  {

    // Before init has built a data source, an empty vector is returned.
    if(ds == null)
    {
      if(m_oSelectedComps == null)
        m_oSelectedComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper");
      return m_oSelectedComps;
    }


    Boolean[] selection = ds.getSelections();
    if (m_oSelectedComps == null) 
    {
      m_oSelectedComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper");
    } 
    else 
    {
      m_oSelectedComps.removeAllElements();
    }

    if(selection != null)
    {
      int isize = selection.length;
      for (int i = 0; i < isize; i++) 
      {
        // Position i in the tick array is matched to the i-th component; for example, ticks {true,
        // false, true} yield components 0 and 2.
        if (selection[i] == true) 
        {
          try 
          {
            // A component that the result vector refuses is logged and left out.
            m_oSelectedComps.addElement(m_oComponents.elementAt(i));
          } 
          catch (OiscuCannotAddException e) 
          {
            OiscuDebug.log(
              "error in retrieving selected component!!" + e.getMessage());

          }
        }
      }
    }

    return m_oSelectedComps;
  }

  public OiiiStageCompInvEntry [] getSelectedCompsArr()
  {
    // Called for its side effect of refilling m_oSelectedComps.
    getSelectedComponents();
    OiiiStageCompInvEntry [] oStageCompEntries = null;
    if(m_oSelectedComps!=null)
    {
      int isize = m_oSelectedComps.size();
      oStageCompEntries=new OiiiStageCompInvEntry[isize];
      // Each selected element must be an OiscsStageCompIDWrapper, as the entry-array constructors
      // create; any other element type fails the cast.
      for(int i=0; i<isize; i++)
        oStageCompEntries[i]=((OiscsStageCompIDWrapper)m_oSelectedComps.elementAt(i)).
          getStageCompInvEntry();
    }
    return oStageCompEntries;
  }

  public boolean validateComps()
  {
    // True only when at least one component is ticked.
    m_oSelectedComps = getSelectedComponents();

    if (m_oSelectedComps != null) 
    {
      if (m_oSelectedComps.size() <= 0) 
      {
        return false;
      }
      return true;
    } 
    return false;
  }

  /**
   * called typically by dialog that wraps this pane, to notify pane that its
   * associated object (here the selected components) has changed.
   *
   * @param oObject
   */
  public void setObject(Object oObject)
  {

    // The argument must be an OiscuUniqueVector; init then rebuilds the grid and a new data
    // source, so the old ticks go with the old one.
    m_oComponents = (OiscuUniqueVector) oObject;
    init();

  }

  private OneDDataSource getColumnHeaderDataSource()
  {
    // Headers are indexed by column constant, so on screen they read Selected, Type, Name,
    // Internal Name, Version, Build Number, Platforms, Description.
    String[] items = new String[NCOLS];
    items[SELECT] = "Selected";
    items[NAME] = "Internal Name";
    items[EXTNAME] = "Name";
    items[TYPE] = "Type";

    items[VERSION] = "Version";
    items[BUILD_NUMBER] = "Build Number";
    items[PLATFORMS] = "Platforms";
    items[DESCRIPTION] = "Description";
    return new ArrayOneDDataSource(items);
  }

  /**
   * wrapup to ensure that changes in table data is hooked to data
   * structure caller will later pick up for serialization.
   */
  public void refresh() 
  {
    // There is nothing to commit when the list has no rows.
    if(m_oComponents==null ||
      m_oComponents.size()==0)
      return;
    // Commits any edit still open in the focused cell through that column's handler and writes the
    // result back; a null result means there is no value to store.
    Cell cell = m_oGrid.getGrid().getFocusCell();
    Object data = null;
    switch (cell.column) 
    {
      case SELECT:
        data = m_oCellInputHandlers[SELECT].commitEdit(m_oGrid.getGrid(),
            cell.column, cell.row);
        break;
      case NAME:
        data = m_oCellInputHandlers[NAME].commitEdit(m_oGrid.getGrid(),
         cell.column, cell.row);
        break;
      case PLATFORMS:
        data = m_oCellInputHandlers[PLATFORMS].commitEdit(m_oGrid.getGrid(),
         cell.column, cell.row);
        break;
      case EXTNAME:
        data = m_oCellInputHandlers[EXTNAME].commitEdit(m_oGrid.getGrid(),
         cell.column, cell.row);
        break;
      case TYPE:
        data = m_oCellInputHandlers[TYPE].commitEdit(m_oGrid.getGrid(),
         cell.column, cell.row);
        break;
      case DESCRIPTION:
        data = m_oCellInputHandlers[DESCRIPTION].commitEdit(m_oGrid.getGrid(),
           cell.column, cell.row);
        break;

      case VERSION:
        data = m_oCellInputHandlers[VERSION].commitEdit(m_oGrid.getGrid(),
         cell.column, cell.row);
        break;
      case BUILD_NUMBER:
        data = m_oCellInputHandlers[BUILD_NUMBER].commitEdit(m_oGrid.getGrid(),
         cell.column, cell.row);
        break;
      default:
        break;
    }
    if (data != null) 
    {
      m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);
    }
  }

  public int[] getSelectedRows()
  {
    int nSelectedComps =0;
    int [] oSelectedRows =null;
    int cnt= 0;
    if(ds != null)
    {
      Boolean[] selection = ds.getSelections();

      // Two passes: first count the ticks to size the array, then fill it with their positions, so
      // ticks {false, true, true} give [1, 2]; null is returned when no data source exists.
      for(int i=0; i<selection.length; i++)
      {
        if(selection[i]==true)
          nSelectedComps++;
      }
        oSelectedRows = new int[nSelectedComps];
        int j=0;
      for(int i=0; i<selection.length; i++)
      {
        if(selection[i]==true)
          oSelectedRows[j++] = i;
      }

    }
    return oSelectedRows;
  }

  public void deleteSelectedRows(int[] selectedRows)
  {
    // Without a data source, nothing is deleted.
    if(ds != null)
    {
      ds.deleteSelectedRows(selectedRows);
    }
  }




/**
 * constructor used to create dialog from which packaged component will be
 * selected.
 *
 * @param parent        either original parent, or dialog is parent frame
 * @param oCompInvEntries
 * @param allComps
 * @param command
 */
public OisumCompsGrid(Frame parent, OiiiStageCompInvEntry [] oCompInvEntries,  boolean allComps, Object command, 
                       boolean bShowSelect, Object listener ) 
{
  m_oFrame = parent;
  // Set before init, which reads it when building the buttons and columns.
  m_bShowSelect= bShowSelect;

  if (listener !=null)
  {
    // A non-null listener must be an OivuToplevelOrderDialog, or this cast throws
    // ClassCastException.
    m_oTopLevelDlg =  (OivuToplevelOrderDialog)listener;
  }
  

  if(oCompInvEntries==null)
    m_oComponents=null;
  else
    m_oComponents= new OiscuUniqueVector(
      "oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper", oCompInvEntries.length,
      1);

  for(int i = 0; oCompInvEntries != null && i<oCompInvEntries.length; i++)
  {
    try{
      m_oComponents.addElement(new OiscsStageCompIDWrapper(oCompInvEntries[i]));
    }
    catch(OiscuCannotAddException e)
    {
      OiscuDebug.log(e.getMessage());
    }
  }

  // This constructor turns the shared tooltip flag off.
  isTooltipSpecified = false;
  m_bAllCompsSelect=allComps;
  cds=getColumnHeaderDataSource();
  init();
}

  public int getSelectedRow()
  {
    Grid g = m_oGrid.getGrid();
    GridSelection sel = g.getGridSelection();
    // With the single-row selection installed by init, at most one row is selected; a null result
    // means none and gives -1.
    int [] rows = sel.getSelectedRows();

    if ( rows == null )
      return -1;

    return rows[0];

  }

  public void selectFirstRow()
  {
    m_oRowSelection.setRowSelected( 0, true);
  }

  public void shiftComponent(int direction )
  {

    // force commit of the focused cell
    int selectedRow = getSelectedRow();
    if(selectedRow !=-1)
    {

      Cell cell= m_oGrid.getGrid().getFocusCell();
      Object data =null;
      // Only an open edit in the internal-name column is committed, and it is written straight to
      // the data source before the rows move.
      if(cell.column==NAME)
      {
        data =  NullInputHandler.getCellInputHandler().commitEdit(m_oGrid.getGrid(), cell.column , cell.row);
        ds.setData(cell.column, cell.row, data);
      }

    }


    // Example: with row 2 highlighted, SHIFT_DOWN moves its data to row 3 and the highlight
    // follows to row 3; a direction other than SHIFT_DOWN or SHIFT_UP moves nothing.
    if(direction==SHIFT_DOWN)
    {
      ds.moveRowDown( selectedRow );
      m_oRowSelection.setRowSelected( selectedRow, false);
      m_oRowSelection.setRowSelected( selectedRow+1, true );
    }
    else if(direction == SHIFT_UP)
    {
      ds.moveRowUP( selectedRow );
      m_oRowSelection.setRowSelected( selectedRow, false);
      m_oRowSelection.setRowSelected( selectedRow-1, true );
    }

  }
 public void rowSelected( TableEvent evt )
  {
    // Lets the order dialog recompute its button states for the newly selected row.
    if(m_oTopLevelDlg != null)
      m_oTopLevelDlg.setBtnStatesWithGrid();
  }
  public void rowSelecting( TableEvent evt ){}

  public void rowDeselecting( TableEvent evt ){}
public void rowDeselected( TableEvent evt ){}
  public void cellDeselected(GridEvent e){}
  public void cellDeselecting(GridEvent e){}
  /**
   * Cell selection does the same as row selection; the other selecting and deselecting callbacks
   * do nothing.
   */
  public void cellSelected(GridEvent evt)
  {
    if(m_oTopLevelDlg != null)
      m_oTopLevelDlg.setBtnStatesWithGrid();
  }
public void cellSelecting(GridEvent e){}





}
