/*
 * Shows the selected components in a two-column, read-only table (name with version, and status)
 * inside a scroll box, fed by an OisurResultsGridDataSource built from the component vector. init
 * builds the data source, the SpreadTable, a Timer that keeps running the data source to pull
 * fresh status, and a single-row selection, and selects the first row when there is one. setObject
 * swaps the vector and rebuilds everything through init. Selecting a row refreshes status and
 * passes the row to each registered results listener, while the other selection callbacks post a
 * COMPONENT_RESIZED event (id 101) to the owning frame.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.header.Header;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.table.TableScrollBox;
import oracle.ewt.timer.Timer;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;

/**
 * A 2-column grid to display component name and
 * component status on screen.
 * Grid displays data supplied by the OisurResultsGridDataSource.
 *
 * <!-- Begin Class Metadata -->
 * <class-metadata>
 * <mnemonic>OISU</mnemonic>
 * <group>GUI</group>
 * <caveat>None</caveat>
 * <interface>Runnable</interface>
 * <interface>TableRowSelectListener</interface>
 * <use>OisurResultsGridDataSource</use>
 * </class-metadata>
 * <!-- End Class Metadata -->
 *
 */
public class OisurResultsGrid extends EwtContainer implements OisuaIRefreshable,Runnable,TableRowSelectListener
{
   /**
    * Components shown as rows; when null, init stops before any grid, data source or timer is
    * made.
    */
   private OiscuUniqueVector            m_oSelectedComps; // The components being used currently

   private CellInputHandler       m_oNameInputHandler;    // Handles grid input for name column
   private CellInputHandler       m_oStatusInputHandler;  // Handles grid input for status column
   private Vector                 m_oListeners;             // The results grid component's listeners

   /**
    * Starting widths for the name and status columns; getColumnsWidth writes the live widths back
    * here, so a rebuild through setObject keeps the user's resizing.
    */
   private int colSize[] = {100,100};

   SpreadTable m_oGrid = null ;

   OneDDataSource cds;	// the column header datasource.
   OneDDataSource rds;
   OisurResultsGridDataSource ds ; // Actual data source
   EwtContainer gridPanel;
   SingleRowSelection selection; // Row selection for the grid.
   Frame m_frame;
   Timer updater;

   private TableScrollBox m_oScrollBox = null;

   private static  final int NAME = 0;  // Name column
   private static final int STATUS = 1; // Status column



   /**
    * Constructor
    */
   public OisurResultsGrid(Frame frame,OiscuUniqueVector comps)
   {
      m_oSelectedComps = comps;

      // The header source and the frame must be set before init, which passes cds to the
      // SpreadTable and m_frame to the data source.
      cds = getColumnHeaderDataSource();	// Need header for beginning
      m_frame = frame;

      init();
   }


   public void rowSelecting(TableEvent e) {
       // Id 101 is ComponentEvent.COMPONENT_RESIZED, posted to the frame itself.
       m_frame.dispatchEvent(new java.awt.event.ComponentEvent(m_frame,101));
   }

   public void rowSelected(TableEvent e) {
       // Pulls current status into the data source before listeners are told which row was picked.
       ds.run();
       callListeners(e.getRow());

   }

   public void rowDeselecting(TableEvent e) {
       m_frame.dispatchEvent(new java.awt.event.ComponentEvent(m_frame,101));
   }

   public void rowDeselected(TableEvent e) {
       m_frame.dispatchEvent(new java.awt.event.ComponentEvent(m_frame,101));
   }



   /**
    * The list is created on first use; adding the same listener twice makes it notified twice.
    */
   public void addResultsListener( OisurIResultsListener l)
   {

       if(m_oListeners==null)
       m_oListeners = new Vector();

       m_oListeners.addElement(l);

   }
   public void removeResultsListener( OisurIResultsListener l)
   {
       if(m_oListeners==null)
           return;

       m_oListeners.removeElement(l);

   }


   /**
    * ds.run is repeated before each listener's setRHStab, so every listener reacts to status
    * fetched just before its own call.
    */
   private void callListeners(int row)
   {
       if(m_oListeners== null)
           return;
       Enumeration e = m_oListeners.elements();
       while(e.hasMoreElements())
       {
           OisurIResultsListener l = (OisurIResultsListener) e.nextElement();
           ds.run(); // Populate the status with current values
           l.setRHStab(row);
       }
   }
   public void setCurrentRow(int index)
   {
      setCurrentRow(index,true);
   }

   /**
    * Indices at or beyond the row count are ignored; passing false for callListeners selects the
    * row without notifying the results listeners.
    */
   public void setCurrentRow(int index, boolean callListeners)
   {
      if(index < ds.getRowCount())
      {
          ds.run(); // Populate the status with current values
          selection.setRowSelected(index, true);
          refresh();

          // To get the right tab displayed ... need to call the results over here
          if( callListeners )
            callListeners(index);
      	  refresh();
      }
   }

   private void init()
   {
     setLayout(new BorderLayout(10,10));

     // A rebuild removes the previous panel so repeated setObject calls don't stack grids in the
     // container.
     if(m_oGrid!=null)
     {
        remove(gridPanel);
        m_oNameInputHandler = null;
        m_oStatusInputHandler = null;
     }
     if( m_oSelectedComps == null  )
     {
        return;
     }

    ds = new OisurResultsGridDataSource(m_frame,m_oSelectedComps,false); // get data source with specified data
    m_oGrid = new SpreadTable(ds,cds,null);
    // Kill any earlier timer so only one updater runs against the current data source.
    if(updater != null)
       updater.kill();
    updater = new Timer(ds,"ResultsGridUpdator");
    updater.schedule(75);
    m_oGrid.setScrollByColumn(true);
    m_oGrid.setScrollByRow(true);
    Header hdr = m_oGrid.getColumnHeader();
    if(hdr == null)
    {
    	if (OiscuDebug.s_debug)
       OiscuDebug.log("OisurResultsGrid :: Header is NULL");
    }
    else
    {
	    hdr.setCanMoveItems(true);	// can resize and move header.
	    hdr.setCanResizeItems(true);
        hdr.setDrawSelected(false);

    }
    m_oGrid.setDefaultColumnWidth(6);
	m_oGrid.setHorizontalSeparatorsVisible(true);
    m_oGrid.setVerticalSeparatorsVisible(true);
    m_oGrid.setColumnWidth(NAME,colSize[0]);
    m_oGrid.setColumnWidth(STATUS,colSize[1]);

    m_oGrid.addRowSelectListener(this);
	m_oGrid.setScrollByColumn(true);
    m_oGrid.setScrollByRow(true);

    // Cells are not editable
    Grid grid = m_oGrid.getGrid();
    grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());
    m_oNameInputHandler = NullInputHandler.getCellInputHandler();
    m_oStatusInputHandler = NullInputHandler.getCellInputHandler();
    grid.setColumnCellInputHandler(NAME,m_oNameInputHandler);
    grid.setColumnCellInputHandler(STATUS,m_oStatusInputHandler);

    // Single selection is what setCurrentRow and getRowNumber work through; a non-null selection
    // also marks that init got past the null check.
    selection = new SingleRowSelection();
    selection.setParent(grid);
    grid.setGridSelection(selection);

    m_oScrollBox = new TableScrollBox(m_oGrid,0,0);

    // added so that it fills space.
    gridPanel = new EwtContainer();
    gridPanel.setLayout(new GridLayout(1,1));
    gridPanel.add(m_oScrollBox);
    add("Center",gridPanel);
	// Initially something should be selected;
	// go for the first component.
	if( m_oSelectedComps.size() > 0)
		m_oGrid.getGrid().getFocusCell();


	if(ds.getRowCount() > 0)
	selection.setRowSelected(0,true);


	 m_oGrid.validate();
	grid.validate();

	m_oGrid.repaint();
	grid.repaint();

   }

   /**
    * Reads the focus cell row rather than the selection; returns 0 until init has built the grid.
    */
   public int getRowNumber()
   {
      if(selection!=null) {

        Cell cell = m_oGrid.getGrid().getFocusCell();
        return cell.row;
      }
      else
      	return 0;
     }


   public void setObject(OiscuUniqueVector oObject)
   {
      m_oSelectedComps = oObject;
      init();
   }



   public void killTimer() {
	// Assumes init created the timer; with a null component vector, updater stays null.
	updater.kill();
    }

    public void run() {
    }



   private void setComplexAppearance(Grid grid)
   {


   }

   private void setSeparators(Grid grid,Painter painter)
   {
      grid.setHorizontalSeparatorPainter(painter);
      grid.setVerticalSeparatorPainter(painter);
   }

   private OneDDataSource getColumnHeaderDataSource()
   {
   	// Header labels are indexed by NAME and STATUS so they line up with the columns sized in init.
   	String items[] = new String[2];
    items[NAME] = "Component";
    items[STATUS] = "Component Status";
    return new ArrayOneDDataSource(items);
   }

   public void refresh() {
   }

   /**
    * Copies both live column widths into colSize and returns that same array, so the caller shares
    * the grid's stored widths.
    */
   public int[] getColumnsWidth() {
   Grid grid = m_oGrid.getGrid();
   for (int i = 0;i < 2; i++)
           colSize[i] = grid.getColumnWidth(i);
   return colSize;
   }


}
