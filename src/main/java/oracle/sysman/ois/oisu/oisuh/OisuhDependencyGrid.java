package oracle.sysman.ois.oisu.oisuh;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridFocusListener;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;

/**
 * This class contains methods to modify the patch object
 */
public class OisuhDependencyGrid extends EwtContainer
    implements OisuaIRefreshable, GridFocusListener
{

   private Frame m_oFrame;
   private OiscuUniqueVector m_oDependees; // Unique Vector
   private OisurSpreadTable m_oGrid = null;
   private CellInputHandler[] m_oCellInputHandlers;
   private OisuhDependencyGridDataSource m_dataSource;
   private OneDDataSource m_colds;
   private OiscsPatch m_oPatch;    // patch object
   String[] arr;
   /**
    * Pixel widths per column in NAME, VERSION, UP_VERSION order; the length must stay equal to
    * NCOLS.
    */
   private int[] colSize = {190, 100, 100};

   /** Index constants for accessing columns of the grid */
   private static final int /* Column */ NAME = 0;        // Dependee Name Column
   private static final int /* Column */ VERSION = 1;     // Dependee Version
   private static final int /* Column */ UP_VERSION = 2;  // Upgraded Dependee Version
   /**
    * Also the length of the header items and of the cell input handler array; all three must
    * agree.
    */
   private static final int /* column */ NCOLS = 3;

   /**
    * Constructor
    * @param oFrame Frame object
    * @param o Object representing the patch
    */
   public OisuhDependencyGrid(Frame oFrame, OiscsPatch o)
   {
      m_oFrame = oFrame;
      m_oPatch = o;
      // Built before init because init hands the header data source to the grid.
      m_colds = getColumnHeaderDataSource();
      init();
   }

   /** Initialize this object */
   private void init()
   {
      // Without a patch no data source or grid is created and the container stays empty.
      if (m_oPatch == null)
         return;

      m_dataSource = new OisuhDependencyGridDataSource(m_oFrame, m_oPatch);

      setLayout(new BorderLayout(3, 3));
      // Drops a grid left by an earlier init so two grids are never stacked in the layout.
      if (m_oGrid != null)
      {
         remove(m_oGrid);
         m_oGrid = null;
      }

      // Only UP_VERSION gets a text field; the name and current version columns are read-only.
      // Indexes follow the column constants.
      m_oCellInputHandlers = new CellInputHandler[3];
      m_oCellInputHandlers[0] = NullInputHandler.getCellInputHandler();
      m_oCellInputHandlers[1] = NullInputHandler.getCellInputHandler();
      m_oCellInputHandlers[2] = TextFieldInputHandler.getCellInputHandler();

      boolean[] enableCols = new boolean[3];
      enableCols[0] = false;
      enableCols[1] = false;
      enableCols[2] = true;

      try
      {
         m_oGrid = new OisurSpreadTable(
               NCOLS, m_colds,
               null,
               m_dataSource,
               m_oCellInputHandlers,
               null,
               colSize,
               null,
               80,
               true,
               true,
               false);
         // Starts with the first row selected; the cast requires the table to use single-row
         // selection.
         SingleRowSelection gridSel = (SingleRowSelection) m_oGrid.getSelection();
         gridSel.setRowSelected(0, true);

         // Imported patches are shown but cannot be edited.
         if (m_oPatch.isImported())
         {
            m_oGrid.setEnabledTable(false);
         }
         else
         {
            m_oGrid.setEnabledTable(true);
         }

      } catch (OiscuTextException e)
      {
         OiscuDebug.log(e);
      }
      add("Center", m_oGrid);
      // Lets focusCellChanging veto moving off a cell that holds an invalid version.
      m_oGrid.getGrid().addFocusListener(this);
   }

   public void focusCellChanged(GridEvent event)
   {
   }

   /**
    * Focus Cell is changing - may need to undo it
    * @param event the focus cell changing event
    */
   public void focusCellChanging(GridEvent event)
   {
      // The focus cell is still the one being left, so its pending edit is the one checked.
      Cell cell = m_oGrid.getGrid().getFocusCell();
      Object data = null;

      if (cell != null && (cell.column == UP_VERSION))
      {
         data = m_oCellInputHandlers[UP_VERSION].commitEdit(m_oGrid.getGrid(), cell.column, cell.row);

         // check for null. if there no data and the there is no data to commit
         // focus should be able to be taken off the table
         String sUserVer = (String) data;
         if (sUserVer == null)
         {
            return;
         }

         // If the version supplied is not null or empty.
         if (!sUserVer.trim().equals(""))
         {
            // A blank or all-space entry passes unchecked; a bad version shows the error and
            // cancels the focus move, keeping the user in the cell.
            try
            {
               OiscsPatch.validateVersion(sUserVer);
            }
            catch (OiscuTextException e)
            {
               OisuaAppContainer.showErrorMessage(e.getMessage());
               ((Cancelable) event).cancel();
            }
         }
      }
   }

   /**
    * Set the data object
    * @param oPatch Object representing the patch
    */
   public void setObject(OiscsPatch oPatch)
   {
      // Only stores the patch; the grid and its data source keep the patch given to the
      // constructor.
      m_oPatch = oPatch;
   }

   /**
    * Set the values
    * @return -1 on Error
    */
   public int setValues()
   {
      // Returns -1 when any row's upgraded version fails validation, 0 otherwise. With no focus
      // cell nothing is committed or validated.
      Cell cell = m_oGrid.getGrid().getFocusCell();
      Object data = null;
      if (cell != null)
      {
         if (cell.column == UP_VERSION)
         {
            // Pushes the uncommitted text into the data source, which may rewrite it in standard
            // form, before all rows are validated.
            data = m_oCellInputHandlers[UP_VERSION].commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
            if (data != null)
               m_dataSource.setData(cell.column, cell.row, data);
         }

         try
         {
            m_dataSource.validateData();
         } catch (OiscuTextException e)
         {
            OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame, e.getMessage());
            alert.start();
            return -1;
         }

         // Restarts editing on the same row with the stored value, so the cell shows what the data
         // source kept.
         data = (String) m_dataSource.getData(UP_VERSION, cell.row);
         m_oCellInputHandlers[UP_VERSION].startEdit(m_oGrid.getGrid(), UP_VERSION, cell.row, data);
      }
      return 0;
   }

   /**
    * @return OneDDataSource The column names in the scrolling grid
    */
   private OneDDataSource getColumnHeaderDataSource()
   {
      String[] items = new String[3];
      items[NAME] = (OisruUIResourceLoader.getString("S_DEPENDEE_NAME_TITLE"));
      items[VERSION] = (OisruUIResourceLoader.getString("S_DEPENDEE_VERSION_TITLE"));
      items[UP_VERSION] = (OisruUIResourceLoader.getString("S_DEPENDEE_UP_VERSION_TITLE"));

      return new ArrayOneDDataSource(items);
   }

   /*
      Implementation of interface methods to support Undo/Redo operation
   */

   /**
    * Refreshes the object to the last known previous state
    */
   public void refresh()
   {
      Cell cell = m_oGrid.getGrid().getFocusCell();
      Object data = null;
      if (cell != null)
      {
         // Only a focus cell in the NAME column is committed; other columns leave the data
         // untouched.
         if (cell.column == NAME)
         {
            data = m_oCellInputHandlers[NAME].commitEdit(m_oGrid.getGrid(), cell.column, cell.row);
         }
         if (data != null)
         {
            m_oGrid.getGrid().getDataSource().setData(cell.column, cell.row, data);
         }

      }
   }

   /**
    * Add/Remove property change listeners
    */
   public void addPropertyChangeListener(OisuaPropertyChangeListener l)
   {
      // Listeners hear when an upgraded version changes a dependee ID; requires a grid built with
      // a non-null patch.
      m_dataSource.addPropertyChangeListener(l);
   }

   /**
    * Add/Remove property change listeners
    */
   public void removePropertyChangeListener(OisuaPropertyChangeListener l)
   {
      m_dataSource.removePropertyChangeListener(l);
   }
}
