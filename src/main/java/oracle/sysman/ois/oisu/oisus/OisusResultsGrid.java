/*
 * Shows the chosen install components in a two-column grid (component name with version, and
 * status) and tells registered listeners which row the user picks. The constructor and setObject
 * both go through init, which drops any previous grid and builds a new one over an
 * OisusResultsGridDataSource. Status text is pulled into that data source through its run method
 * before a selection is reported. Selection changes also send a resize event to the owning frame.
 * Listeners are kept in a vector created on first registration and are called on the selecting
 * thread.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ComponentEvent;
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
import oracle.ewt.painter.Painter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableRowSelectListener;
import oracle.ewt.timer.Timer;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;

public class OisusResultsGrid extends EwtContainer  implements 
OisuaIRefreshable, Runnable, TableRowSelectListener {

    private OiscuUniqueVector m_oSelectedComps;
    private CellInputHandler m_oNameInputHandler;
    private CellInputHandler m_oStatusInputHandler;
    private CellInputHandler m_Handlers[];  
    private Vector m_oListeners;

    /**
     * These are the widths given to each new table built by init. getColumnsWidth overwrites them
     * with the grid's current widths, so a later rebuild keeps the sizes the user set.
     */
    private int colSize[] = {100,100};

    OisurSpreadTable m_oGrid=null;
    private boolean ENABLE_COLUMNS[]={false, false};
    OneDDataSource cds,rds;
    OisusResultsGridDataSource ds;
    EwtContainer gridPanel;

    SingleRowSelection selection;
    Frame m_frame;

    Timer updater;
    private ScrollBox m_oScrollBox = null;

    private static final int NAME = 0;
    private static final int STATUS = 1;

    public  OisusResultsGrid(Frame frame, OiscuUniqueVector comps) {
        m_oSelectedComps = comps;
        // The header source is built once here, and init reuses it on every rebuild.
        cds = getColumnHeaderDataSource();
        m_frame = frame;
        // init passes m_frame to the data source, so m_frame must be set before this call.
        init();
    }
  


    public void rowSelecting(TableEvent e) {
       // dispatchEvent delivers the resize synchronously, so the frame reacts as though it were
       // resized before the selection step finishes.
       m_frame.dispatchEvent(new ComponentEvent(m_frame, ComponentEvent.COMPONENT_RESIZED));
    }
  
    public void rowSelected(TableEvent e){
         
        // Pulls the latest status strings into the data source before listeners are told which row
        // is selected.
        ds.run();
        callListeners(e.getRow());

    }

    public void rowDeselecting(TableEvent e) {
       m_frame.dispatchEvent(new ComponentEvent(m_frame, ComponentEvent.COMPONENT_RESIZED));
    }


    public void rowDeselected(TableEvent e) {
       m_frame.dispatchEvent(new ComponentEvent(m_frame, ComponentEvent.COMPONENT_RESIZED));
    }

    public void addResultsListener(OisusIResultsListener l) {
        if(m_oListeners == null) {
            m_oListeners = new Vector();
        }
        m_oListeners.addElement(l);
    }


    public void removeResultsListener(OisusIResultsListener l) {
        if(m_oListeners == null) {
            return;
        }
        m_oListeners.removeElement(l);
    }

    private void callListeners(int row) {
        if(m_oListeners == null) {
            return;
        }
        OisusIResultsListener l;
        for (Enumeration e = m_oListeners.elements() ; e.hasMoreElements() ;) {
            l = (OisusIResultsListener)e.nextElement();
            // Each listener gets a fresh status pull and then a 100 ms pause on the calling
            // thread. With three listeners the call therefore blocks for about 300 ms before it
            // returns.
            ds.run();
            try {
                Thread.currentThread();
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                // An interrupt only cuts the pause short, and the listener is still called.
                OiscuDebug.log("Sleep Interrupted");
            }
            l.setRHStab(row);
        }
    }

    public void setCurrentRow(int index){        
        setCurrentRow(index,true);        
    }

    public void setCurrentRow(int index, boolean callListeners){        
        // An index at or past the row count is ignored, with no selection change and no listener
        // calls.
        if (index < ds.getRowCount()) {
            ds.run();
            selection.setRowSelected(index,true);
            refresh();
            if (callListeners)
                callListeners(index);
            refresh();
        }
    }

    private void init() {
        setLayout(new BorderLayout(10,10));
        
        if (m_oGrid != null) {
            // A rebuild removes the previous grid panel first, so the container does not end up
            // holding two grids.
            remove(gridPanel);
            m_oNameInputHandler = null;
            m_oStatusInputHandler = null;
        }
        if (m_oSelectedComps == null) {
            // With no components the container is left empty after the old grid is removed, and ds
            // and selection keep their earlier values.
            return;
        }
        
        // The data source is built with editing off and two columns.
        ds =  new OisusResultsGridDataSource(m_frame,m_oSelectedComps,false,2);
        m_oNameInputHandler = NullInputHandler.getCellInputHandler();
        m_oStatusInputHandler = NullInputHandler.getCellInputHandler();
        m_Handlers = new CellInputHandler[3];
        m_Handlers[0] = m_oNameInputHandler;
        m_Handlers[1] = m_oStatusInputHandler;

        try {
            m_oGrid = new OisurSpreadTable(2,cds,null,ds,m_Handlers,
            ENABLE_COLUMNS,colSize,null,80,
            true, true, false);
        } catch (OiscuTextException ote) {
            OiscuDebug.log(ote.getMessage());
        }
        
        m_oGrid.addRowSelectListener(this);
        Grid grid = m_oGrid.getGrid();
        grid.setDefaultInputHandler(NullInputHandler.getCellInputHandler());
        // A single-row selection limits the grid to one selected row at a time, and that row is
        // the index callListeners reports.
        selection = new SingleRowSelection();
        selection.setParent(grid);
        grid.setGridSelection(selection);
        
        gridPanel = new EwtContainer();
        gridPanel.setLayout(new GridLayout(1,1));
        gridPanel.add(m_oGrid);
        add("Center", gridPanel);
        if (m_oSelectedComps.size() > 0) {
            m_oGrid.getGrid().getFocusCell();
        }
        if (ds.getRowCount() > 0) {
            // The first row starts selected whenever there is data.
            selection.setRowSelected(0,true);
        }        
        
        m_oGrid.validate();
        grid.validate();
        m_oGrid.repaint();
        grid.repaint();
    }
    
    public int getRowNumber()     
    {
        Cell cell;
        // Before init has built a grid, selection is null and 0 is returned.
        if(selection!=null){
            cell = m_oGrid.getGrid().getFocusCell();
            return cell.row;
        }
        return 0;
    } 


    public void refresh()
    {       
    }

    public void setObject(OiscuUniqueVector oObject) {
        // init with new oObject 
        m_oSelectedComps = oObject;        
        init();       
    }


    public void killTimer() {
    } 


    public void run() {
       // Do nothing for now
   } 

    private void setComplexAppearance(Grid grid) {
    }

    
    private void setSeparators(Grid grid, Painter painter) {
        grid.setHorizontalSeparatorPainter(painter);
        grid.setVerticalSeparatorPainter(painter);
    }


    private OneDDataSource getColumnHeaderDataSource() {
        String items[] = new String[2];
        items[0] = "Component";
        items[1] = "Component Status";    
        return  new ArrayOneDDataSource(items);   
    }

    public int[] getColumnsWidth() {
        // Reads the widths back into colSize and returns that same array. The caller therefore
        // shares it with this grid, and init reuses the values on the next rebuild.
        Grid grid = m_oGrid.getGrid();
        for (int i =0;i< 2;i++){                
            colSize[i] = grid.getColumnWidth(i);            
        }        
        return colSize;
    } 

}  // of OisusResultsGrid
