/*
 * Builds the six-column component grid on top of OisurMultiColumnWidget and wires it to an
 * OisusStageCompsGridDataSource, which supplies the cell values. init sets column widths, makes
 * the select column a checkbox, lets the build column take unsigned numbers and gives the name,
 * type, version and stage columns null input handlers. It then registers this object as the
 * table's focus, cell, row and edit listener. The edit callbacks cancel edits on rows whose
 * install unit is imported; when the select column is edited on a row that cannot be staged, they
 * clear it and show an alert naming the component and its stage platforms. getSelections,
 * deselectAll, setRow and setColumnAppearance give callers row selection and row or column
 * shading.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Color;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CheckPainter;
import oracle.ewt.grid.ComplexAppearanceManager;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridSelection;
import oracle.ewt.grid.GridToolTipClient;
import oracle.ewt.grid.MultipleRowSelection;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.NumberInputHandler;
import oracle.ewt.header.Header;
import oracle.ewt.header.HeaderEvent;
import oracle.ewt.header.HeaderSelectListener;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsStageInstallUnit;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;

/**
 * <b> List of tips for Alerter Grid User
 * <li> 1. All column selection manipulated here will be referencing the number defined by 
 *  OisusStageCompsGridDataSource.SELECT etc
 * </b>
 */
public class OisusStageGrid extends OisurMultiColumnWidget implements OisuaIRefreshable     
        , TableFocusListener, TableCellSelectListener, TableRowSelectListener, TableEditListener, HeaderSelectListener {
    
    /**
     * Must equal the constants in OisusStageCompsGridDataSource; header sizes, widths, input
     * handlers and labels are all indexed by them.
     */
    private static final int SELECT = 4;    
    private static final int TYPE = 3;
    private static final int NAME = 0;    
    private static final int VERSION = 1;    
    private static final int BUILD = 2;        
    public static final int STATUS = 5;


    private SpreadTable m_oGrid;
    
    /**
     * Default widths by column index; getColumnsWidth overwrites this array with the grid's
     * current widths and returns it, so every caller gets the same array.
     */
    private int [] colSize = {100,100,50,50,30,40};
    private TwoDDataSource m_ds;      
    
    /**
     * Filled only by getSelections.
     */
    private MultipleRowSelection multiSelection; 
    private PushButton          m_assignBuildBtn;
    private GridSelection       m_oGridSelection = new MultipleRowSelection();
    /**
     * Installed as the grid's appearance manager in init; setRow and setColumnAppearance edit the
     * appearances it holds.
     */
    private ComplexAppearanceManager m_cAppMgr = new ComplexAppearanceManager();    

    /**
     *  Constructor; builds the grid with the stage column headers
     */
    public OisusStageGrid(TwoDDataSource ds, OneDDataSource colds, OneDDataSource rowds, EwtContainer pnl) 
    {
        // The header starts with the stage-only labels, so the select column shows the
        // S_VAR_SELECT text until reInit(false) swaps it.
        super(ds, getColumnHeaderDataSource(true), null, null);        
        // The edit callbacks cast the grid's data source to OisusStageCompsGridDataSource, so that
        // is the type they require.
        m_ds = ds;
        init();
    }    
    
    /**
     * This runs from the constructor and from setObject. The table listeners are removed before
     * they are added, so each is registered once; the header listener is added again on each run.
     */
    private void init()
    {
        EwtContainer        ctnr = new EwtContainer();          
        Grid grid = getGrid();
        SpreadTable table = getTable();
        Header hdr = table.getColumnHeader();

        // Header item sizes match the column widths set further down, column by column.
        hdr.setItemSize(SELECT,30);
        hdr.setItemSize(NAME,100);
        hdr.setItemSize(TYPE ,50);
        hdr.setItemSize(VERSION ,100);
        hdr.setItemSize(BUILD ,50);
        hdr.setItemSize(STATUS ,40);

        hdr.addSelectListener(this);
        hdr.setToolTipValue(GridToolTipClient.getToolTipClient());        
        
        m_oGrid = getTable();        
        
         
        // getSelections casts the grid selection to MultipleRowSelection, and that cast holds
        // because this line installs one.
        grid.setGridSelection(new MultipleRowSelection());
        
        NumberInputHandler nInputHdlr = new NumberInputHandler();
        // An unsigned number field means the build column takes no minus sign; the proxy handler
        // wrapping it is the one bound to BUILD below.
        nInputHdlr.getNumberTextField().setSigned(false);
        OisusProxyInputHandler proxyInputHandler = new OisusProxyInputHandler(nInputHdlr);
        proxyInputHandler.setGrid(m_oGrid);   
            
                            
        // tell the widget how big the columns should be
        grid.setColumnWidth(SELECT, 30);
        grid.setColumnWidth(NAME, 100);
        grid.setColumnWidth(TYPE, 50);
        grid.setColumnWidth(VERSION, 100);
        grid.setColumnWidth(BUILD, 50);
        grid.setColumnWidth(STATUS, 40); 

        // Only SELECT and BUILD get editing handlers; NAME, TYPE, VERSION and STATUS use
        // NullInputHandler.
        grid.setColumnCellInputHandler(SELECT, BooleanInputHandler.getCellInputHandler());        
        grid.setColumnCellInputHandler(NAME, NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(TYPE, NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(VERSION, NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(STATUS, NullInputHandler.getCellInputHandler());
        grid.setColumnCellInputHandler(BUILD, proxyInputHandler);
        grid.setColumnPainter(SELECT, CheckPainter.getPainter());
        grid.setToolTipValue(GridToolTipClient.getToolTipClient());
        m_oGrid.setToolTipValue(GridToolTipClient.getToolTipClient());
        m_oGrid.removeFocusListener(this);
        m_oGrid.removeCellSelectListener(this);
        m_oGrid.removeRowSelectListener(this);
        m_oGrid.removeEditListener(this);
        m_oGrid.addFocusListener(this);
        m_oGrid.addCellSelectListener(this);
        m_oGrid.addRowSelectListener(this);
        m_oGrid.addEditListener(this);
        // Without this, the row and column appearances set through m_cAppMgr would not reach the
        // grid.
        grid.setAppearanceManager(m_cAppMgr);
        
        if(m_ds.getRowCount()>0)
        {            
        } 
                           
    }
            
    public void reInit(boolean bStageOnly)
    {
        SpreadTable table = getTable();
        Grid grid = getGrid(); 
        
        Header hdr = table.getColumnHeader();
        // Rebuilds the header labels: bStageOnly picks the S_VAR_SELECT label for the select
        // column, and false picks S_MENU_VERIFY.
        hdr.setDataSource(this.getColumnHeaderDataSource(bStageOnly));         
        // Select, type and build become wider than init makes them; header size and column width
        // are kept equal for each column.
        hdr.setItemSize(SELECT,70);
        hdr.setItemSize(NAME,100);
        hdr.setItemSize(TYPE ,100);
        hdr.setItemSize(VERSION ,100);
        hdr.setItemSize(BUILD ,70);
        hdr.setItemSize(STATUS ,40);

        // Adds this header listener again on every call, on top of the one added by init.
        hdr.addSelectListener(this);
        hdr.setToolTipValue(GridToolTipClient.getToolTipClient());        
        grid.setColumnWidth(SELECT, 70);
        grid.setColumnWidth(NAME, 100);
        grid.setColumnWidth(TYPE, 100);
        grid.setColumnWidth(VERSION, 100);
        grid.setColumnWidth(BUILD, 70);
        grid.setColumnWidth(STATUS, 40);        
    }
        
    public void setEnabled(boolean flag) 
    {
        // Only the inner grid is enabled or disabled.
        if ( getGrid() != null )
            getGrid().setEnabled( flag );
    }

    public void setObject(Object oObject)
    {        
        // The argument is ignored; the call only reruns init, which resets widths, handlers and
        // listeners.
        init();           
    }
        
    /**
     * private method to set the separators
     */
    private void setSeparators (Grid grid, Painter painter)
    {
        grid.setHorizontalSeparatorPainter(painter);
        grid.setVerticalSeparatorPainter(painter);
    }
    
    public static OneDDataSource getColumnHeaderDataSource(boolean bStageOnly)
    {
        // Array index equals column index, so each label lines up with the column constants above.
        String [] items = new String [6]; 
        String    sMsg = null;
        
        sMsg = OisruUIResourceLoader.getString("S_VAR_GNAME");
        items[NAME] = sMsg;
        sMsg = OisruUIResourceLoader.getString("S_VAR_VERSION");
        items[VERSION] = sMsg;
        sMsg = OisruUIResourceLoader.getString("S_VAR_BUILD");
        items[BUILD] = sMsg; 
        sMsg = OisruUIResourceLoader.getString("S_VAR_GTYPE");
        items[TYPE] = sMsg;

        if(bStageOnly)
        {
            sMsg = OisruUIResourceLoader.getString("S_VAR_SELECT");
        }
        else
        {
            sMsg = OisruUIResourceLoader.getString("S_MENU_VERIFY");            
        }
        items[SELECT] = sMsg;
        
        sMsg = OisruUIResourceLoader.getString("S_VAR_STAGE");
        items[STATUS] = sMsg;       

        
        return new ArrayOneDDataSource(items);    
    }
    
    public int[] getColumnsWidth()
    {        
        // Reads widths from the live grid, one for each column index 0 to 5.
        Grid grid = m_oGrid.getGrid();
        
        for (int i = 0; i < colSize.length;++i)
        {
            this.colSize[i] = grid.getColumnWidth(i);
        }
        return this.colSize;        
    }
              
    /**
     * returns the selected rows, or null if the grid has no rows
     */
    public int [] getSelections()
    {   
        // Returns null rather than an empty array when the data source has no rows.
        if ( m_oGrid.getGrid().getDataSource().getRowCount() > 0 )
        {
            multiSelection = (MultipleRowSelection) m_oGrid.getGrid().getGridSelection(); 
            return multiSelection.getSelectedRows();
        }
        return null;
    } 
    
    public void deselectAll()
    {
        m_oGrid.getGrid().getGridSelection().deselectAll();
    }
          
    public int apply()
    {
        // Returns 0 and changes nothing; refresh and applyChanges below likewise do no work.
        return 0;
    }
    
    public void refresh() 
    {
    
    }

    public int applyChanges() 
    {
        return 0;
    }

    public void focusCellChanging(TableEvent e){}

    public void focusCellChanged(TableEvent e){}

    public void cellSelecting(TableEvent e){}

    public void cellSelected(TableEvent e)
    {
        Grid oGrid = m_oGrid.getGrid();        
        // Acts on the grid's focus cell rather than on fields of the event.
        Cell cell = oGrid.getFocusCell();
        int row = cell.row;
        OisusStageCompsGridDataSource  myDs = (OisusStageCompsGridDataSource) oGrid.getDataSource();        
        OiscsInstallUnit         obj = myDs.getData(row);
        
        // For an imported unit, the value read before cancelling is written back through setData,
        // which makes the data source send a cell invalidation so the grid redraws the model
        // value.
        if(obj.isImported())
        {
            Object   data = null;        
                
            data = myDs.getData(cell.column, cell.row);  
            oGrid.cancelCellEdit(); 

            myDs.setData(cell.column, cell.row, data);
        }        
    }

    public void cellDeselecting(TableEvent e){}
    public void cellDeselected(TableEvent e){}
    public void rowSelecting(TableEvent e){}
    public void rowSelected(TableEvent e){}
    public void rowDeselecting(TableEvent e){}
    public void rowDeselected(TableEvent e){}
    
    public void cellEditing(TableEvent e)
    {
        Grid oGrid = m_oGrid.getGrid();        
        Cell cell = oGrid.getFocusCell();
        int row = cell.row;
        OisusStageCompsGridDataSource  myDs = (OisusStageCompsGridDataSource) oGrid.getDataSource();        
        OiscsInstallUnit         obj = myDs.getData(row);

        // Imported units accept no edits in any column: the edit is cancelled as soon as it
        // starts.
        if(obj.isImported())
        {
            oGrid.cancelCellEdit();
        }        
    }
    
    public void cellEdited(TableEvent e)
    {        
        Grid oGrid = m_oGrid.getGrid();        
        Cell cell = oGrid.getFocusCell();
        int row = cell.row;
        OisusStageCompsGridDataSource  myDs = (OisusStageCompsGridDataSource) oGrid.getDataSource();
                    
        // Only the select column needs a follow-up check after an edit.
        if(cell.column == OisusStageCompsGridDataSource.SELECT)
        {
           // The row's stage flag, set through setComponentCanStage, decides; false unticks the
           // box and raises an alert.
           if(!myDs.canStageComponent(row)) 
           {
               // disable the select since it can not be staged and put alert msg
               myDs.setData(OisusStageCompsGridDataSource.SELECT, row, new Boolean(false));
               OiscsInstallUnit oUnit         = myDs.getData(row);
               OiiiCompInstallID       oCompInstallID = oUnit.getID();
               String                  sCompType      = "",
                                       sCompName      = oCompInstallID.getName();
               int                     iCompType      = oCompInstallID.getCompType(); 
               
               // Type 1 labels the component with its install ID name and type 2 with the unit
               // name; any other type keeps an empty type label and the ID name.
               if(iCompType == 1)
               {
                   sCompType = OisruUIResourceLoader.getString("S_COMPONENT");
                   sCompName = oCompInstallID.getName();                   
               }               
               if(iCompType == 2)
               {
                   sCompType = OisruUIResourceLoader.getString("S_PATCH");
                   sCompName = oUnit.getName();
               }
               OiscsStageInstallUnit oStageUnit     = myDs.getStageInstallUnitData(row);
               Vector oStageCompInvPlats = oStageUnit.getStagePlats();
               // Platform IDs of the stage entry become common names joined into one string, the
               // fourth message argument.
               String oPlatsNames[] = OiixPlatform.platIDsToCommonNameArray(oStageCompInvPlats);
               String sPlatNames    = OiixVectorOps.objToString(oPlatsNames);
               
               Object[]    args = { sCompType, sCompName, oUnit.getVersion(), sPlatNames };               
               // The arguments fill the S_ALERT_SIMILAR_COMP_IN_STAGE pattern in order: type
               // label, name, version, platform names.
               String message = MessageFormat.format(OisruUIResourceLoader.getString("S_ALERT_SIMILAR_COMP_IN_STAGE"), args);
               
               // The alert is parented to the frame held by the data source.
               OisuaAlerter    alert = new OisuaAlerter(myDs.getFrame());
               alert.displayProgressMessage(message,
                    OisruUIResourceLoader.getString("S_ERROR"), 
                    0,
                    1);            
           } 
           
        }
    }
     
    public void setRow(int row)
    {
        // Gray row background, light gray when selected; it takes effect through m_cAppMgr, which
        // init installs on the grid.
        Appearance appearance = m_cAppMgr.getRowAppearance(row);
        appearance.setBackground(Color.gray);                
        appearance.setSelectBackground(Color.lightGray);
        appearance.setSelectForeground(Color.black);                        
        m_cAppMgr.setRowAppearance(row, appearance);        
    }

    public void setColumnAppearance(int col)
    {
        // Same shading as setRow but per column, and it stays gray when selected.
        Appearance appearance = m_cAppMgr.getColumnAppearance(col);
        appearance.setBackground(Color.gray);                
        appearance.setSelectBackground(Color.gray);
        appearance.setSelectForeground(Color.black);                        
        m_cAppMgr.setColumnAppearance(col, appearance);        
    }
    
    /**
     * notification from listener when an item gets deselected
     */
    public void itemDeselected(HeaderEvent e){}
    /**
     * notification from listener when an item is about to get deselected
     */
    public void itemDeselecting(HeaderEvent e){}

    /**
     * notification from listener when an item gets selected
     */
    public void itemSelected(HeaderEvent evt)
    {
        boolean [] m_abColumnOrdering = new boolean[0];
        Grid        oGrid;

        oGrid = m_oGrid.getGrid();
    }

    /**
     * notification from listener when an item is about to get selected
     */
    public void itemSelecting(HeaderEvent e){}
    
}
