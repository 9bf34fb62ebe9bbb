/*
 * Lays out the constants of an install component in a four-column grid of name, type, translate
 * flag and value. Editing goes through the translate column's boolean handler and the value
 * column's proxy around a combo handler. init sizes the columns, installs the input handlers and
 * registers this object once as the table's focus, cell, row and edit listener. Selecting a row
 * opens the value combo, except on rows named Custom or Custom_DESC. When the focus cell is about
 * to move, validateData checks the selected item through the grid's OisuiConstantsGridDataSource,
 * and apply commits it only if that check passes; failures appear in an alert over the data
 * source's frame.
 */
package oracle.sysman.ois.oisu.oisui;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableCellSelectListener;
import oracle.ewt.table.TableEditListener;
import oracle.ewt.table.TableEvent;
import oracle.ewt.table.TableFocusListener;
import oracle.ewt.table.TableRowSelectListener;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurComboSelectListener;
import oracle.sysman.ois.oisu.oisur.OisurDynamicComboBoxInputHandler;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;
import oracle.sysman.ois.oisu.oisur.OisurYesNoCellPainter;

public class OisuiConstantsGrid extends OisurMultiColumnWidget implements OisuaIRefreshable,
           TableFocusListener,TableCellSelectListener,TableRowSelectListener,TableEditListener {

     /**
         * Column indexes of the grid.
         *  
         *       NAME is the name of the constant.
         *
         *       TYPE is the type of the constant.
         *
         *       TRANSLATE tells whether the constant is translated.
         *
         *       VALUE is the value column
         */
    
    final private static int NAME = 0;
    final private static int TYPE = 1;
    final private static int TRANSLATE = 2;
    final private static int VALUE = 3;
    public final static int SHOW_PATCH_CONSTANTS = 4;
    public final static int SHOW_PATCH_BASE_CONSTANTS = 5;

     private OiscsInstallComponent m_oComponent; 
     private SpreadTable m_oGrid; 
     private TwoDDataSource ds; 
     private OneDDataSource cds; 
     /**
      * Combo editor wrapped by the value column's proxy handler; applyChanges, validateData and
      * rowSelected use it directly to read, commit and open the edit control.
      */
     OisurDynamicComboBoxInputHandler m_comboHandler; 
     /**
      * Overwritten with the grid's current widths each time getColumnsWidth runs.
      */
     private int[] colSize = {150, 80, 80,80};
     private boolean m_bEditable = false;
     /**
      * Set once init registers the table listeners, so later init calls from setObject do not
      * register them a second time.
      */
     private boolean m_bListenersAdded = false;


      public OisuiConstantsGrid( OiscsInstallComponent o,
                                 TwoDDataSource ds, 
                                 OneDDataSource colds, 
                                 OneDDataSource rowds,
                                 EwtContainer pnl)
      {

         super(ds, colds, rowds, pnl);
         m_oComponent = o; 
         init(); 
      }
     
      private void init()
      {
         // With a null component nothing is configured and m_oGrid stays null.
         if(m_oComponent != null)
         {
            // Get the table and its cells
            Grid grid = getGrid();
            SpreadTable table = getTable();

            // Header item sizes and grid column widths get the same four values, so each header
            // item matches its column.
            Header hdr = table.getColumnHeader();
            hdr.setItemSize(NAME, 150);
            hdr.setItemSize(TYPE, 80);
            hdr.setItemSize(TRANSLATE, 80);
            hdr.setItemSize(VALUE, 150);


            m_oGrid = getTable();

            grid.setColumnWidth(NAME, 150);
            grid.setColumnWidth(TYPE, 80);
            grid.setColumnWidth(TRANSLATE, 80);
            grid.setColumnWidth(VALUE, 150);

           

            // Any column without its own handler becomes read-only; NAME and TYPE are also set
            // read-only explicitly.
            grid.setDefaultInputHandler ( NullInputHandler.getCellInputHandler()); 
            grid.setColumnCellInputHandler( OisuiConstantsGrid.NAME,NullInputHandler.getCellInputHandler()); 
            grid.setColumnCellInputHandler( OisuiConstantsGrid.TYPE,NullInputHandler.getCellInputHandler()); 
            // The translate column edits a boolean and shows it as yes or no through the painter
            // set below.
            grid.setColumnCellInputHandler( OisuiConstantsGrid.TRANSLATE, BooleanInputHandler.getCellInputHandler()); 

            m_comboHandler = new OisurDynamicComboBoxInputHandler();  
            // The widget's data source becomes the combo's select listener, so it must implement
            // OisurComboSelectListener or this cast throws ClassCastException.
            m_comboHandler.addSelectListener((OisurComboSelectListener) m_datasource);
            // The value column gets the proxy rather than the combo itself, and the proxy is given
            // the table it works on.
            OisuiConstantsProxyInputHandler proxyInputHandler = new OisuiConstantsProxyInputHandler(m_comboHandler);
            proxyInputHandler.setGrid(m_oGrid); 
            grid.setColumnCellInputHandler( OisuiConstantsGrid.VALUE, proxyInputHandler); 
            grid.setColumnCellPainter(OisuiConstantsGrid.TRANSLATE,
                           OisurYesNoCellPainter.getCellPainter());
           
            // An imported component is shown, but its grid is disabled.
            if (m_oComponent.isImported())
            {
                setEnabled(false);            
            }
            if (!m_bListenersAdded)
            {
               m_oGrid.addFocusListener(this);
               m_oGrid.addCellSelectListener(this);
               m_oGrid.addRowSelectListener(this);
               m_oGrid.addEditListener(this);
               m_bListenersAdded = true;
            }
         }
           
      }


      /**
       * Only the inner grid is toggled, not the surrounding table.
       */
      public void  setEnabled(boolean flag)
      {
         if (getGrid() != null)
            getGrid().setEnabled(flag);
      }

      /**
       * Reapplies the column setup through init for the component given to the constructor.
       */
      public void setObject(Object oObject)
      {
         init(); 
      }

    

      private void setSeparators(Grid grid,Painter painter)
      {
          grid.setVerticalSeparatorPainter(painter);
          grid.setHorizontalSeparatorPainter(painter);
      }

     /**
       * Create the columnHeaderDataSource which reflexts the content of
       * the column headers (table) top .
       */
      public static OneDDataSource getColumnHeaderDataSource()
      {
          // Labels are stored at the same indexes as the column constants, so header order follows
          // NAME, TYPE, TRANSLATE, VALUE; because the method is static, the header source can be
          // built before any grid exists.
          String items[] = new String[4];

          /**
             * Update these as new fields are added
             */
          String sMsg = OisruUIResourceLoader.getString("S_VAR_GNAME");
          items[OisuiConstantsGrid.NAME] = sMsg;

          sMsg = OisruUIResourceLoader.getString("S_VAR_GTYPE");
          items[OisuiConstantsGrid.TYPE] = sMsg;

          sMsg = OisruUIResourceLoader.getString("S_VAR_GTRANSLATE");
          items[OisuiConstantsGrid.TRANSLATE] = sMsg;


          sMsg = OisruUIResourceLoader.getString("S_VAR_GVALUE");
          items[OisuiConstantsGrid.VALUE] = sMsg;
          return new ArrayOneDDataSource(items);
      }

      /**
       * Refreshes all four entries of colSize from the grid and returns that shared array.
       */
      public int[] getColumnsWidth()
    {
        Grid grid = m_oGrid.getGrid();
       
     
       for ( int i=0; i<colSize.length; i++ )
           colSize[i] = grid.getColumnWidth(i);
       
        
        return colSize;
    }
  

       /** 
       * Commits the value of the focus cell when it is in the value
       * column.
       */
      public int apply()
      {
         // Returns 0 when there is no focus cell or the focus cell is outside the value column,
         // and otherwise the result of applyChanges, which is 0 or -1.
         int iRet = 0; 

         // Check to see what cell we are on. If we are still on the value, we
         // need to commit the value explicitly

         Cell cell = m_oGrid.getGrid().getFocusCell();
         if (cell == null)
            return iRet;
         Object obj = m_oGrid.getGrid().getDataSource().getData(cell.column,cell.row);

         if(cell.column == OisuiConstantsGrid.VALUE)   
            iRet = applyChanges();
                     
         return iRet; 
      }


      public void refresh()
      {
         
      }

      /**
       * Commits the combo on the focus cell and writes the selected item to the data source, but
       * only after validateConstantValue accepts it. Returns 0 when nothing is committed or the
       * write succeeds, and -1 after an alert for a rejected value, in which case the data source
       * is left unchanged.
       */
      public int applyChanges()
      {
          int iRet = 0; 
          if (m_oGrid == null)
             return 0;

          Cell cell = m_oGrid.getGrid().getFocusCell();
      
          if(m_comboHandler == null ||  cell == null)
             return 0;


          // Check for custom value
          TwoDDataSource myDs = (TwoDDataSource) m_oGrid.getGrid().getDataSource();
          Object prevData = myDs.getData(OisuiConstantsGrid.NAME,cell.row);
          // Rows named Custom or Custom_DESC return 0 without a commit, matching rowSelected,
          // which never opens the combo on them.
          if (prevData.equals("Custom") || prevData.equals("Custom_DESC"))
          {
              return iRet; 
          }

          LWChoice choice = 
                     (LWChoice) m_comboHandler.getEditControl( m_oGrid.getGrid(),
                                                                cell.column ,
                                                                cell.row );
          // Without an open combo there is no edit to apply.
          if( choice == null)
                 return iRet; 
                      
          m_comboHandler.commitEdit( m_oGrid.getGrid(),
                                       cell.column,
                                       cell.row );
          try
          {  
              // A null selection skips both validation and the write, so an empty combo leaves the
              // stored value as it was.
              if (choice.getSelectedItem() != null)
              {
                 OisuiConstantsGridDataSource mytbl = (OisuiConstantsGridDataSource)m_oGrid.getGrid().getDataSource();
                 mytbl.validateConstantValue(cell.column,cell.row,choice.getSelectedItem()); 
              }
          }
          catch(OiscuTextException e)
          {
                OisuaAlertMessage alert = 
                            new OisuaAlertMessage(((OisuiConstantsGridDataSource)m_oGrid.getGrid().getDataSource()).getFrame(),
                                                   e.getMessage());
                alert.start();
                iRet = -1;
                return iRet; 
          }
          if (choice.getSelectedItem() != null)
             m_oGrid.getGrid().getDataSource().setData(cell.column,cell.row,choice.getSelectedItem());            

          return iRet; 
      }


      /**
       * Checks the focus cell's combo selection in two steps without committing it: first
       * validateConstantValue, then the data source's validateData, which can also throw
       * OiscuEnumException or OiscuCantModifyObjectExcpn. Each failure shows its message in an
       * alert and returns -1; custom rows, no open combo and no selection all return 0.
       */
      private int validateData(TableEvent e)
      {
            Grid oGrid =  m_oGrid.getGrid();
       
       
            Cell cell = m_oGrid.getGrid().getFocusCell();
            int row = cell.row;
            TwoDDataSource myDs = (TwoDDataSource)  oGrid.getDataSource();
            Object prevData = myDs.getData(OisuiConstantsGrid.NAME,cell.row);
            if (prevData.equals("Custom") || prevData.equals("Custom_DESC") )
            {
                return 0;
            }
            LWChoice choice = 
                     (LWChoice) m_comboHandler.getEditControl( m_oGrid.getGrid(),
                                                                cell.column ,
                                                                cell.row );
            if( choice == null || (choice.getSelectedItem() == null))
                 return 0; 
                      
            
            try
            {
               OisuiConstantsGridDataSource mytbl =(OisuiConstantsGridDataSource)m_oGrid.getGrid().getDataSource();
               mytbl.validateConstantValue(cell.column,cell.row,choice.getSelectedItem()); 
            }
            catch(OiscuTextException e1)
            { 
               OisuaAlertMessage alert = 
                           new OisuaAlertMessage(((OisuiConstantsGridDataSource)m_oGrid.getGrid().getDataSource()).getFrame(),
                                                  e1.getMessage());
               alert.start();
               return -1;
            }
             
            try
            {
               OisuiConstantsGridDataSource mytbl =(OisuiConstantsGridDataSource)m_oGrid.getGrid().getDataSource();
                mytbl.validateData(cell.column,cell.row,choice.getSelectedItem()); 
            }
            catch(OiscuTextException e2)
            { 
               OisuaAlertMessage alert = 
                           new OisuaAlertMessage(((OisuiConstantsGridDataSource)m_oGrid.getGrid().getDataSource()).getFrame(),
                                                  e2.getMessage());
               alert.start();
               return -1;
            }
            catch(OiscuEnumException e3)
            { 
               OisuaAlertMessage alert = 
                           new OisuaAlertMessage(((OisuiConstantsGridDataSource)m_oGrid.getGrid().getDataSource()).getFrame(),
                                                  e3.getMessage());
               alert.start();
               return -1;
            }
            catch(OiscuCantModifyObjectExcpn e4)
            { 
               OisuaAlertMessage alert = 
                           new OisuaAlertMessage(((OisuiConstantsGridDataSource)m_oGrid.getGrid().getDataSource()).getFrame(),
                                                  e4.getMessage());
               alert.start();
               return -1;
            }           
            return 0; 
      }

      /**
       * For example, if validateData hits OiscuEnumException, the alert appears, -1 comes back and
       * apply is skipped, so the combo's value is not written. On 0, apply commits the value, and
       * applyChanges runs validateConstantValue a second time.
       */
      public void focusCellChanging(TableEvent e) 
      {
             int ret = validateData(e);
             if (ret != -1)
             {
                apply();
             }
      }

      /**
       * These listener methods are required by the implemented table interfaces and do nothing.
       */
      public void focusCellChanged(TableEvent e){}
      public void cellSelecting(TableEvent e) {}
      public void cellSelected(TableEvent e) {}
      public void cellDeselecting(TableEvent e) {}
      public void cellDeselected(TableEvent e) {}

      public void rowSelecting(TableEvent e){}
      /**
       * Opens the combo on the focus row's value, seeded with the stored value; an
       * IllegalArgumentException from startEdit is caught, so the row is still selected without an
       * editor.
       */
      public void rowSelected(TableEvent e) 
      {
         Grid oGrid = m_oGrid.getGrid();
         Cell cell = oGrid.getFocusCell();
         int row = cell.row;
         TwoDDataSource myDs = (TwoDDataSource)  oGrid.getDataSource();
         Object obj = myDs.getData(OisuiConstantsGrid.VALUE,row);
         // Check for custom value
         Object prevData = myDs.getData(OisuiConstantsGrid.NAME,cell.row);
         if (!prevData.equals("Custom") && !prevData.equals("Custom_DESC"))
         {
            try{
               m_comboHandler.startEdit(oGrid,OisuiConstantsGrid.VALUE,row,obj);
            	}catch(IllegalArgumentException ee){}
         }
      }
      public void rowDeselecting(TableEvent e){}
      public void rowDeselected(TableEvent e){}

      public void cellEditing(TableEvent e){}
      public void cellEdited(TableEvent e){}

}
