/*
 * Lays out a component's identifiers in a spread table with name, type, exported and referenced
 * columns, where only the exported column takes input. init discards any earlier table and builds
 * a new one from the current component, editable flag and filter. The filter is passed to the data
 * source and also selects, through SHOW_COLUMNS, which columns are visible. refresh only copies
 * the table's current column widths into colSize, which the next rebuild applies.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.BooleanInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.painter.Painter;
import oracle.ewt.table.SpreadTable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisur.OisurYesNoCellPainter;

   /**
    * This class is a grid which shows the identifiers for a given
    * OiscsInstallComponent.  It also describes whether the identifiers are
    * exported or referenced external to the component.
    */
   public class OisuiVariablesGrid extends EwtContainer implements OisuaIRefreshable
   {
      /**
       * Filter values; setObjects accepts only 0 to 2, so the patch values 3 and 4 are mapped to
       * SHOW_ALL_VARIABLES there.
       */
      public static final int SHOW_ALL_VARIABLES = 0;
      public static final int SHOW_COMPONENT_VARIABLES = 1;
      public static final int SHOW_INSTALLER_VARIABLES = 2;

      public static final int SHOW_PATCH_VARIABLES = 3;
      public static final int SHOW_PATCH_BASE_VARIABLES = 4;

      private int m_iShowVariables = SHOW_ALL_VARIABLES;
      /**
       * Column indexes shared by SHOW_COLUMNS, colSize, the header array and the per-column
       * handlers.
       */
      private static final int NAME = 0;
      private static final int TYPE = 1;
      private static final int EXPORTED = 2;
      private static final int REF = 3;

      /**
       * Indexed by m_iShowVariables: filters 0 and 1 show all four columns and filter 2 hides REF.
       * There are only three rows, so the index must stay within 0 to 2, which setObjects
       * enforces.
       */
      private static final int[][] SHOW_COLUMNS =
      {
         { NAME, TYPE, EXPORTED, REF }, { NAME, TYPE, EXPORTED, REF },
         { NAME, TYPE, EXPORTED } 
      };

      private OiscsInstallComponent m_oComponent;
      private SpreadTable       m_oGrid;
      private TwoDDataSource ds;
      private OneDDataSource cds;
      /**
       * Per-column widths in column order; getColumnsWidth overwrites them, so a later init
       * restores the widths last read.
       */
      private int[] colSize = new int[] {150, 80, 80, 80};
      private boolean m_bEditable = false;

      public OisuiVariablesGrid(OiscsInstallComponent o, boolean editable)
      {
         m_oComponent = o;
         m_bEditable = editable;
         this.init();
      }

      private void init()
      {
         setLayout(new BorderLayout());
         // The previous table is removed before a rebuild so that repeated init calls do not stack
         // tables in the center.
         if (m_oGrid != null)
            remove(m_oGrid);

         // With a null component the old table is removed and nothing replaces it, while m_oGrid
         // still refers to the removed table.
         if (m_oComponent != null)
         {
            cds = getColumnHeaderDataSource();
            ds = new OisuiVariablesGridDataSource(m_oComponent, m_bEditable, m_iShowVariables);
            m_oGrid = new SpreadTable(ds, cds, null);
            m_oGrid.setDefaultColumnWidth(80);
            m_oGrid.setHorizontalSeparatorsVisible(false);
            m_oGrid.setVerticalSeparatorsVisible(false);
            Grid grid = m_oGrid.getGrid();
            // Every column is first sized and hidden, then the filter's columns are shown again;
            // for example filter 2 leaves REF hidden.
            for(int i = 0; i < colSize.length; i++)
            {
               m_oGrid.setColumnWidth(i, colSize[i]);
               m_oGrid.setColumnVisible(i,false);
            }
            for(int i = 0; i < SHOW_COLUMNS[m_iShowVariables].length; i++)
            {
               m_oGrid.setColumnVisible(SHOW_COLUMNS[m_iShowVariables][i], true);
            }   

            grid.setDefaultInputHandler(
               TextFieldInputHandler.getCellInputHandler());

            // The text-field default is overridden column by column, leaving only EXPORTED
            // editable through a boolean handler.
            grid.setColumnCellInputHandler(NAME,
                                           NullInputHandler.getCellInputHandler()  );
            grid.setColumnCellInputHandler(TYPE,
                                           NullInputHandler.getCellInputHandler()  );
            grid.setColumnCellInputHandler(EXPORTED,
                                           BooleanInputHandler.getCellInputHandler());
            grid.setColumnCellInputHandler(REF,
                                           NullInputHandler.getCellInputHandler()  );

            grid.setColumnCellPainter(EXPORTED,
                                      OisurYesNoCellPainter.getCellPainter());

            add("Center", m_oGrid);
         }
      }

      public void setObjects(Object oObject, int iShowVars)
      {
         // Example: 3 or -1 falls outside 0 to 2 and becomes SHOW_ALL_VARIABLES, while 2 is kept
         // as given.
         if (iShowVars < SHOW_ALL_VARIABLES || iShowVars > SHOW_INSTALLER_VARIABLES)
            m_iShowVariables = SHOW_ALL_VARIABLES;
         else
            m_iShowVariables = iShowVars;

         m_oComponent = (OiscsInstallComponent) oObject;

         this.init();
      }

      ///////////////////////////////////////////////////////////////////////
      // Implementation
      
      private void setSeparators(Grid grid, Painter painter)
      {
         grid.setVerticalSeparatorPainter(painter);
         grid.setHorizontalSeparatorPainter(painter);
      }

      /**
       * getColumnHeaderDataSource method.
       */
      private OneDDataSource getColumnHeaderDataSource()
      {
         // Filled by column constant so that header order matches data column order.
         String[] items = new String [4];
         String sMsg = OisruUIResourceLoader.getString("S_VAR_GNAME");
         items[NAME] = sMsg;
         sMsg = OisruUIResourceLoader.getString("S_VAR_GTYPE"); 
         items[TYPE] = sMsg;
         sMsg = OisruUIResourceLoader.getString("S_VAR_GPUBLIC"); 
         items[EXPORTED] = sMsg;
         sMsg = OisruUIResourceLoader.getString("S_VAR_GREF"); 
         items[REF] = sMsg;
         return new ArrayOneDDataSource(items);
      }
      
      public int[] getColumnsWidth()
      {
         // Requires a table built at least once with a non-null component. It returns the colSize
         // array itself, so the caller shares it with later rebuilds.
         Grid grid = m_oGrid.getGrid();
         for(int i = 0; i < colSize.length; i++)
         {
            colSize[i] = grid.getColumnWidth(i);
         }
         return colSize;
      }
      
      public void refresh()
      {
         // The returned array is ignored, and the only effect is the update of colSize.
         getColumnsWidth();
      }
   }
