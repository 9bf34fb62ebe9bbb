package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

class OisugFilesGridDataSource extends OisurTwoDDataSource
{
   /**
   * get file store information the data source is linked to
   */
   private OiscsFileGroup      m_oGroup;
   /**
   * get all the files
   */
   private OiscuUniqueVector   m_oFiles;
   /**
   * get the data set
   */
   private Vector              m_oFileData;

   /**
    * Builds a seven-column source (indexes 0 to 6) over the given files. If oFiles is null,
    * m_oFileData stays null and the table reports no rows.
    */
   public OisugFilesGridDataSource (Frame oFrame, OiscsFileGroup oGroup,
                OiscuUniqueVector oFiles, boolean bIsSourceEditable)
   {
         // MAX_COLUMNS must match the column indexes handled in getData and setColumnComparators.
         super(oFrame, OisugFilesGrid.MAX_COLUMNS);
         m_oGroup = oGroup;
         m_oFiles = oFiles;
         if (oFiles == null)
         {
            return;
         }
         // The grid shows the processed row objects, not the raw files. Each OisugFileData row can
         // carry several OiscsFile entries.
         m_oFileData = OisugFilesDataProcessor.processFiles(m_oFiles);
         m_nRows = m_oFileData.size();
         setColumnComparators();

   }

   public int getRowCount()
   {
      // Updates m_nRows from the vector before the superclass reads it, so removed rows and a null
      // vector (0 rows) show up at once.
      if (m_oFileData == null)
      {
         m_nRows = 0;
      }
      else
      {
         m_nRows = m_oFileData.size();
      }
      return super.getRowCount();
   }

   /**
    * Replaces the current rows with the first m_nRows entries of obj. obj must hold at least
    * m_nRows OisugFileData elements, and m_oFileData must be non-null.
    */
   protected void setDataArray (Object[] obj)
   {
      m_oFileData.removeAllElements();
      for (int i = 0; i < m_nRows; i++)
      {
         OisugFileData oFileData = (OisugFileData) obj[i];
         m_oFileData.addElement(oFileData);
      }
   }

   /**
    * This data source does not support ChoiceInputHandlers.
    * Thus, for a selectionGained event, do not do anything.
    *
    * @param choice The ChoiceInputHandler that gained selection.
    * @param r1 Start row marking the range of cells that gained selection.
    * @param r2 End row marking the range of cells that gained selection.
    */
   public void selectionGained(ChoiceInputHandler choice, int r1, int r2)
   {
   }

   protected Object[] getDataArray() {
      // Returns an empty array when the source was built without files, rather than null.
      if (m_oFileData == null)
      {
         return new OisugFileData[0];
      }
      OisugFileData[] arFileData = new OisugFileData[m_oFileData.size()];
      m_oFileData.copyInto(arFileData);
      return arFileData;
   }

   /**
    * Every one of the seven columns gets the default comparator. Keep this in step with the column
    * count passed to the constructor.
    */
   private void setColumnComparators()
   {
         super.setColumnComparator(0, getDefaultComparator());
         super.setColumnComparator(1, getDefaultComparator());
         super.setColumnComparator(2, getDefaultComparator());
         super.setColumnComparator(3, getDefaultComparator());
         super.setColumnComparator(4, getDefaultComparator());
         super.setColumnComparator(5, getDefaultComparator());
         super.setColumnComparator(6, getDefaultComparator());
   }

   /**
    * Return the requested value in the matrix.
    *
    * @param nColumn The column index of interest.
    * @param nRow The row of interest.
    * @return The object at the coordinate in the matrix.
    */
   public Object getData(int nColumn, int nRow)
   {
      //the 2d grid calls the getData method to get all the data at once, which is -1
      if (nColumn != -1)
      {
         // A row outside the data gives null instead of an exception. A column past the column
         // count still throws below.
         if (nRow < 0 || nRow >= m_oFileData.size())
         {
            return null;
         }
         if ((nColumn >= getColumnCount()) || (nRow >= getRowCount()))
         {
            throw new IllegalArgumentException();
         }
      }
      Object oReturnValue = null;
      // Column -1 skips the checks above, so nRow must still be a valid index here.
      OisugFileData oFile = (OisugFileData) m_oFileData.elementAt(nRow);

      // Column layout: 0 source, 1 filters, 2 recurse, 3 destinations, 4 stage location, 5
      // platforms, 6 languages.
      if (nColumn == OisugFilesGrid.SOURCE)
      {
         oReturnValue = oFile.getSource();
      }
      else if (nColumn == OisugFilesGrid.DESTINATION)
      {
         oReturnValue = oFile.getDestinations();
      }
      else if (nColumn == OisugFilesGrid.STAGE_LOCATION)
      {
         oReturnValue = oFile.getStageLocation();
      }
      else if (nColumn == OisugFilesGrid.PLATFORMS)
      {
         oReturnValue = oFile.getPlatforms();
      }
      else if (nColumn == OisugFilesGrid.LANGUAGES)
      {
         oReturnValue = oFile.getLanguages();
      }
      else if (nColumn == OisugFilesGrid.FILTERS)
      {
         oReturnValue =oFile.getFilters();
      }
      else if (nColumn == OisugFilesGrid.RECURSE)
      {
         oReturnValue =oFile.getRecurse();
      }
      else
         //any other column returns the whole row
      {
         oReturnValue = oFile;
      }
      return oReturnValue;
   }

   /**
    * Method does nothing as there is no editable cells in this table
    * Set data value for a particular cell
    *
    * @param nColumn The column index of interest.
    * @param nRow The row of interest.
    * @param value value of interest.
    */
   public void setData(int nColumn, int nRow, Object value)
   {
   }

   /**
    * Remove the files of the given rows from the file group. A row is only
    * removed from the table when all of its files could be removed.
    *
    * @param indices The rows of interest.
    * @param nPlatform The platform passed on to the file group.
    * @param locale The language passed on to the file group.
    * @throws OiscuTextException with the collected messages if a row could not be removed.
    */
   public void removeFiles(int[] indices, int nPlatform, Locale locale) throws OiscuTextException
   {
         // Nothing is removed, and no exception is thrown, for a null or empty selection or a
         // source without files.
         if (indices == null || indices.length == 0 || m_oFiles == null)
         {
            return;
         }
      int[] indicesFileDeleted = new int[indices.length];
      int nCount = 0;
      String str = "";
      boolean bCouldDelete = true;
      Object objExpection = null;
      //stops at the first row that is out of range
      for (int j = 0; j < indices.length && indices[j] - nCount < getRowCount(); j++)
      {
         // Indices are treated as ascending. Each row already removed shifts later rows up by one,
         // so nCount is subtracted. For example, with indices {2, 5}, once row 2 is gone the
         // second row sits at 4.
         int i = indices[j] - nCount;
         //go through all the files with this row, remove all files for this row, but if one can't
         //be deleted, keep the row, go to next row in selection set
         OisugFileData oData = (OisugFileData) m_oFileData.elementAt(i);
         Vector vFiles = oData.getFiles();
         boolean bCanDeleteFiles = true;
         for (int k = 0; k < vFiles.size(); k++)
         {
            try
            {
               m_oGroup.removeFile((OiscsFile)vFiles.elementAt(k), nPlatform, locale);
            }
            catch (OiscuCantModifyObjectExcpn oExf)
            {
               str = str + oExf.getMessage();
               objExpection = oExf;
               bCanDeleteFiles = false;
            }
            catch (OiscuNoSuchObjectException oExnso)
            {
               str = str + oExnso.getMessage()+"\n";
               bCanDeleteFiles = false;
               OiscuDebug.log (oExnso);
            }
         }
         //get all the files for this row, delete them from file store, upon success,
         //remove the data and invalidateRows
         if (bCanDeleteFiles)
         {
            // The row is dropped only after all of its files were removed from the group.
            // Listeners are told one row at a time, using the index the row had at that moment.
            m_oFileData.removeElementAt(i);
            invalidateRows(i, i);
            nCount++;
         }
         else
            //if cannot delete files for one row, don't do anything to this row
         {
            bCouldDelete = false;
         }
      }
      if (!bCouldDelete)
      {
         // Removable rows have already been removed by now. The exception carries only the
         // collected messages of the rows that stayed.
         throw new OiscuTextException(new Exception(str));
      }
   }

   private void invalidateRows(int begin, int end)
   {
      Enumeration oListeners = m_oLstnrManager.getListeners();
      if (oListeners == null)
      {
         return;
      }
      // 2005 is passed with a count of 1, so each call announces a single removed row starting at
      // begin.
      TwoDDataSourceEvent evt = new TwoDDataSourceEvent(this, 2005, begin, 1);

      while (oListeners.hasMoreElements())
      {
         TwoDDataSourceListener oLstnr = (TwoDDataSourceListener) oListeners.nextElement();
         oLstnr.rowsRemoved(evt);
      }
   }

   public void sendInvalidateRowsEvent(int modifiedIndex)
   {
      Enumeration oListeners = m_oLstnrManager.getListeners();
      if (oListeners == null)
      {
         return;
      }

      // 2007 covers every column of the one row at modifiedIndex.
      TwoDDataSourceEvent evt = new TwoDDataSourceEvent(this,
         2007,
         0,                                       // column
         getColumnCount(),
         modifiedIndex,
         1);

      while (oListeners.hasMoreElements())
      {
         TwoDDataSourceListener oLstnr = (TwoDDataSourceListener) oListeners.nextElement();
         oLstnr.invalidateRows(evt);
      }
   }

}
