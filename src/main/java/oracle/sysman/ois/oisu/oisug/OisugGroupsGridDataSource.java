/*
 * Read-only TwoDDataSource behind the groups table: each row is one file group from the
 * component's file map, column 0 gives its name and column 1 its file expression. setComponent
 * keeps the group vector from the file map, getRowCount reads its size on every call, and the
 * column count is fixed at two. Listeners are held in a ListenerManager that is created on the
 * first addDataSourceListener call, and _invalidateCell sends them an event for one changed cell.
 */
package oracle.sysman.ois.oisu.oisug;

import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

class OisugGroupsGridDataSource implements TwoDDataSource {
   private ListenerManager _manager;

   private int _columns;
   private int _rows;
   private OiscsInstallComponent _oComponent;
   private OiscuUniqueVector _oFileGroups;
   private boolean _bLangGroupGrid = false;

   static final int NAME_COL = 0;
   static final int EXPRESSION_COL = 1;
   static final int COL_COUNT = 2;

   /**
    * A null component leaves every field at its default.
    */
   public OisugGroupsGridDataSource(OiscsInstallComponent oComp) {
      if (oComp == null) return;
      setComponent(oComp);
   }

   /**
    * Replaces the groups shown; _rows is only a snapshot of the size at this moment.
    */
   public void setComponent(OiscsInstallComponent oComp) {
      OiscsFileMap o = oComp.getFileMap();
      _oFileGroups = o.getGroups();
      _rows = _oFileGroups.size();
      _columns = COL_COUNT;
      _oComponent = oComp;
   }

   /**
    * Answers the number of columns in the data source.
    */
   public int getColumnCount() {
      return _columns;
   }

   public int getRowCount() {
      return _oFileGroups.size();
   }

   /**
    * Answers the data object at the specified location.
    */
   public Object getData(int columnIndex, int rowIndex) {
      // A column or row index at or past the count raises IllegalArgumentException.
      if ((columnIndex >= getColumnCount()) ||
          (rowIndex >= getRowCount()))
         throw new IllegalArgumentException();

      if (rowIndex > getRowCount() - 1)
         return "";

      Object data = null;
      int i;
      if (rowIndex < _oFileGroups.size()) {
         OiscsFileGroup oGroup = (OiscsFileGroup)_oFileGroups.elementAt(rowIndex);
         OiscuUniqueVector m_uvFile = oGroup.getFiles();
         int m_iSize = m_uvFile.size();
         int m_iFileCount = 0;
         int m_iDirCount = 0;

         for (i = 0; i < m_iSize; i++)
         {
            OiscsFile oFile = (OiscsFile)m_uvFile.elementAt(i);
            if (oFile.isDirectoryEntry())
               m_iDirCount++;
            else
               m_iFileCount++;
         }

         String sFileCount = String.valueOf(oGroup.count());
         if (oGroup.isLoadedFromText() && !oGroup.isFilesLoaded())
         {
            sFileCount = "Unknown"; 
         }
         switch (columnIndex)
         {
            case NAME_COL:
               data = oGroup.getName(); 
               break;
            // The expression comes from the group's first file entry only. A directory entry
            // yields its filter list as formatted by getFiltersStringForGui, and a plain file
            // yields its file name.
            case EXPRESSION_COL:  // expressions
               OiscuUniqueVector uvFile = oGroup.getFiles();
               OiscsFile oFileObj = (OiscsFile)uvFile.elementAt(0);
               if (oFileObj.isDirectoryEntry()) // directory
               {
                  OiscuUniqueVector uvFilters;
                  // If the filters cannot be read, data stays null and the cell is left empty.
                  try
                  {
                     uvFilters = oFileObj.getFilters();
                     data = oFileObj.getFiltersStringForGui(uvFilters);
                  }
                  catch( OiscuTextException ex1 )   // dont know how to handle this exception
                  {
                  }
               }
               else  // file
                  data = oFileObj.getFilename(); 
               break;
         }
      }

      return data;
   }

   /**
    * Cannot modify this data source.
    */
   public void setData(int columnIndex, int rowIndex, Object data) {}

   /**
    * The manager is created here, so it stays null until the first listener arrives.
    */
   public void addDataSourceListener(TwoDDataSourceListener lis) {
      if (_manager == null)
         _manager = new ListenerManager();
      _manager.addListener(lis);
   }

   public void removeDataSourceListener(TwoDDataSourceListener lis) {
      if (_manager != null)
         _manager.removeListener(lis);
   }

   /**
    * Must only be called after addDataSourceListener, because _manager is created there. Every
    * registered listener receives the same event through invalidateCells.
    */
   private void _invalidateCell(int c, int row) {
      Enumeration e = _manager.getListeners();
      if (e == null) return;

      // invalidate the single cell at the given column and row
      TwoDDataSourceEvent evt =
         new TwoDDataSourceEvent(this, 2007, c, 1, row, 1);

      TwoDDataSourceListener listener;
      while (e.hasMoreElements()) {
         listener = (TwoDDataSourceListener)e.nextElement();
         listener.invalidateCells(evt);
      }
   }
}
