/*
 * Shows a constant's per-platform values in a two-column grid, with platform names read-only and
 * values edited through a true/false choice for type 3 constants or a text field otherwise.
 * setObject supplies the constant and runs init, which installs the column input handlers and
 * registers this object as the grid's focus listener; until then the grid keeps whatever setup the
 * superclass gave it. When the focus cell is about to move, validateData commits the open editor
 * and passes its value to the data source's validateValue, showing any error message. refresh
 * commits the same way but writes the value through the data source's setData.
 */
package oracle.sysman.ois.oisu.oisui;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayTwoDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridFocusListener;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableEvent;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;

public class OisuiConstantValueGrid extends OisurMultiColumnWidget implements OisuaIRefreshable, GridFocusListener {

     // Column indexes of the grid
     final private static int PLATFORM = 0;
     final private static int VALUE = 1;
     private OiscsInstallComponent m_oComponent; 
     private SpreadTable m_oGrid; 
     private TwoDDataSource ds; 
     private OneDDataSource cds; 
     private OiscsConstant m_oConstant;
     /**
      * Choice editor for type 3 constants, holding the items "true" and "false"; refresh and
      * validateData read its edit control directly rather than through the grid.
      */
     ChoiceInputHandler m_choiceHandler; 
     /**
      * The initial values are replaced with the grid's real widths on the first call to
      * getColumnsWidth.
      */
     private int[] colSize = {150,80};
     private boolean m_bEditable = false;


    public OisuiConstantValueGrid(OiscsInstallComponent o, OiscsConstant constant , 
                                  TwoDDataSource ds, OneDDataSource colds, 
                                  OneDDataSource rowds,
                                  EwtContainer pnl)
    {

        super(ds, colds, rowds, pnl);
        m_oComponent = o; 
        // Created before init so that init and setCellType can assign it to the value column.
        m_choiceHandler = new ChoiceInputHandler();
        m_choiceHandler.setItems(getBoolValueItems());
        // m_oConstant is still null here, so this call configures nothing; the handlers are
        // installed once setObject supplies a constant.
        init(); 
    }


    private void init()
    {
   
        if(m_oConstant != null)
        {

            // Get the table and its cells
            m_oGrid = getTable(); 
            // m_oGrid is assigned only on this path, so it stays null until a constant has been
            // set, and refresh, validateData and setEnabled then return early.
            Grid grid = m_oGrid.getGrid(); 

            // Platform names are shown read-only.
            grid.setColumnCellInputHandler(this.PLATFORM, NullInputHandler.getCellInputHandler()); 
            // boolean constants (type 3) are edited with a true/false choice
            if(m_oConstant.getType() == 3)
            {
                grid.setColumnCellInputHandler(this.VALUE, m_choiceHandler);   
            }
            else
            {
                grid.setColumnCellInputHandler(this.VALUE, TextFieldInputHandler.getCellInputHandler());   
            }


            // Removing first keeps this object registered only once, even though init runs again
            // on every setObject call.
            grid.removeFocusListener(this);
            grid.addFocusListener(this);
        }
           
    }


     public void setObject(Object oObject)
     {
         // Anything other than an OiscsConstant fails this cast with a ClassCastException; a null
         // argument makes init do nothing.
         m_oConstant =(oracle.sysman.ois.oisc.oiscs.OiscsConstant)oObject;
         init(); 
     }

    
     /**
      * Switches the value column's editor without supplying a new constant: 3 selects the
      * true/false choice, and any other value selects a text field.
      */
     public void setCellType(int iType)
     {
         CellInputHandler oInputHandler;

         if(iType == 3)
             oInputHandler = m_choiceHandler;
         else
             oInputHandler = TextFieldInputHandler.getCellInputHandler(); 

         // The table is fetched here instead of relying on init, so this works even before a
         // constant has been set.
         m_oGrid = getTable();
         Grid grid = m_oGrid.getGrid();
         grid.setColumnCellInputHandler(this.VALUE, oInputHandler);
     }

     private void setSeparators(Grid grid,Painter painter)
    {
        grid.setVerticalSeparatorPainter(painter);
        grid.setHorizontalSeparatorPainter(painter);
    }

    
    /**
     * Copies each column's current width into colSize and returns that same array, so every caller
     * shares it and a later call overwrites what an earlier caller received.
     */
    public int[] getColumnsWidth()
    {
        Grid grid = m_oGrid.getGrid();
 
        for ( int i=0; i<colSize.length; i++ )
           colSize[i] = grid.getColumnWidth(i);
       
        return colSize;
    }
  
    private String[] getBoolValueItems()
    {
        String[]  p = new String[2];
        p[0] = "true"; 
        p[1] = "false"; 
        return p;
    }

   
    /**
     * Disables both the table and its inner grid; does nothing until init has run with a constant.
     */
    public void setEnabled(boolean flag)
    {
        if(m_oGrid != null)
        {
            m_oGrid.setEnabled(flag);
            m_oGrid.getGrid().setEnabled(flag);
        }
    }
                                                    
    
    /**
     * Commits the edit in progress on the focus cell and stores it: for a type 3 constant the
     * choice's selected item, otherwise the text field's text. With no grid, no focus cell or no
     * open editor it returns early, so calling it when nothing is being edited changes nothing.
     */
    public void refresh()
    {
       if (m_oGrid == null)
             return;

       //for static column widths
       int colWidth [] = getColumnsWidth();
       Grid oGrid =  m_oGrid.getGrid();
       Cell cell = oGrid.getFocusCell();
      
  
       if(m_choiceHandler == null  ||  cell == null)
       return ;

       if(m_oConstant.getType() == 3)
       {
           LWChoice choice = 
                   (LWChoice) m_choiceHandler.getEditControl( m_oGrid.getGrid(),
                                                              cell.column ,
                                                              cell.row );
           if( choice == null)
                return ;
                      
           m_choiceHandler.commitEdit( m_oGrid.getGrid(),
                                       cell.column,
                                       cell.row );

           // The grid's source must be an ArrayTwoDDataSource; with
           // OisuiConstantValueGridDataSource, setData validates the value, ignores it if it is
           // rejected, and otherwise stores it for that row's platform.
           ArrayTwoDDataSource myDs = (ArrayTwoDDataSource) m_oGrid.getGrid().getDataSource();
           myDs.setData(cell.column,cell.row,choice.getSelectedItem());            
       }
       else
       {
           // The handler is read back from the value column, so it must be the text field handler
           // installed by init or setCellType, or the cast fails.
           TextFieldInputHandler con =
                  (TextFieldInputHandler) m_oGrid.getGrid().getColumnCellInputHandler( this.VALUE );
           
            LWTextField text = 
                   (LWTextField) con.getEditControl( m_oGrid.getGrid(),
                                                     cell.column,
                                                     cell.row );
            if( text == null)
                return ;
                      
            con.commitEdit( m_oGrid.getGrid(),
                                          cell.column,
                                          cell.row );
    
            ArrayTwoDDataSource myDs = (ArrayTwoDDataSource) m_oGrid.getGrid().getDataSource();
            myDs.setData(cell.column,cell.row,text.getText());
        }
     

    }


    
    /**
     * Follows the same commit steps as refresh, but the value is only checked through
     * validateValue, which throws OiscuTextException when the constant rejects it; nothing is
     * written to the data source.
     */
    public void validateData() throws OiscuTextException
    {
       if (m_oGrid == null)
             return;

       //for static column widths
       int colWidth [] = getColumnsWidth();
       Grid oGrid =  m_oGrid.getGrid();
       Cell cell = oGrid.getFocusCell();
      
  
       if(m_choiceHandler == null  ||  cell == null)
       return ;

       if(m_oConstant.getType() == 3)
       {
           LWChoice choice = 
                   (LWChoice) m_choiceHandler.getEditControl( m_oGrid.getGrid(),
                                                              cell.column ,
                                                              cell.row );
           if( choice == null)
                return ;
                      
           m_choiceHandler.commitEdit( m_oGrid.getGrid(),
                                       cell.column,
                                       cell.row );

           // validateValue turns a null selection into an empty string before the constant checks
           // it.
           ArrayTwoDDataSource myDs = (ArrayTwoDDataSource) m_oGrid.getGrid().getDataSource();
           ((OisuiConstantValueGridDataSource)myDs).validateValue(choice.getSelectedItem());         
       }
       else
       {
           TextFieldInputHandler con =
                  (TextFieldInputHandler) m_oGrid.getGrid().getColumnCellInputHandler( this.VALUE );
        
            LWTextField text = 
                   (LWTextField) con.getEditControl( m_oGrid.getGrid(),
                                                     cell.column,
                                                     cell.row );
            if( text == null)
                return ;
                     
            con.commitEdit( m_oGrid.getGrid(),
                                          cell.column,
                                          cell.row );
      
            ArrayTwoDDataSource myDs = (ArrayTwoDDataSource) m_oGrid.getGrid().getDataSource();
            ((OisuiConstantValueGridDataSource)myDs).validateValue(text.getText());         
        }
      
     
    }
            

        public void focusCellChanged(GridEvent event)
        {
        }

    /**
     * This method is called when the focus cell is about to change.
     * The value being edited is validated and an error is shown if it
     * is not valid.
     */
    public void focusCellChanging(GridEvent event)
    {
        // An invalid value only produces an error message; nothing here cancels the focus change.
        try{
        validateData();
        }
        catch(OiscuTextException e){
        OisuaAppContainer.showErrorMessage(e.getMessage());}

        }
        /**
         * Opens the value column's editor on the focus cell's row, seeded with that row's stored
         * value; a focus cell must exist.
         */
        public void rowSelected(TableEvent e) 
        {
      Grid oGrid = m_oGrid.getGrid();
       Cell cell = oGrid.getFocusCell();
        int row = cell.row;
       ArrayTwoDDataSource myDs = (ArrayTwoDDataSource) oGrid.getDataSource();
       Object obj = myDs.getData(OisuiConstantValueGrid.VALUE,row);
        
        
        CellInputHandler oInputHandler = oGrid.getColumnCellInputHandler(OisuiConstantValueGrid.VALUE);
        oInputHandler.startEdit(oGrid,OisuiConstantValueGrid.VALUE,row,obj);

    }

}
