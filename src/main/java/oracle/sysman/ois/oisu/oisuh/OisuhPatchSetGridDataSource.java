package oracle.sysman.ois.oisu.oisuh;

import java.awt.Frame;

import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
 * OisuhPatchSetGridDataSource is the data model for the PatchSets grid.
 *
 * @see OisurTwoDDataSource
 */
public class OisuhPatchSetGridDataSource 
  extends OisurTwoDDataSource
{
  private int                _columns;
  private OiscuUniqueVector  m_oPatchSets      = null;
  private int                _rows;

  static final int PATCH_SET_NAME   = 0;
  static final int VERSION   = 1;
  static final int NUMBER   = 2;
  static final int NCOLS   = 3;

    public OisuhPatchSetGridDataSource(Frame frame, OiscuUniqueVector    oPatchsets)
    {
      super(frame, NCOLS);
      m_oPatchSets = oPatchsets;
      // setObject calls size() on its argument, so a null patch-set list throws
      // NullPointerException here.
      setObject(m_oPatchSets);
      _columns = NCOLS;
      // _rows is reset after setObject, but getRowCount re-reads the list size whenever the list
      // is set.
      _rows = 0;
    }


    public void setObject(OiscuUniqueVector    oComps)
    {
      m_oPatchSets = oComps;
      _rows = oComps.size();
    }

    /**
     * @return number of columns
     */
    public int getColumnCount()
    {
        return _columns;
    }

    /**
     * @return number of rows
     */
    public int getRowCount()
    {
      // The count follows the list as it is now; the cached _rows is used only when the list is
      // null.
      if(m_oPatchSets !=null)
      {
        _rows =  m_oPatchSets.size();
      }
      return _rows;
    }

    /**
     * Get the data at the specified row and column index
     *
     * @return the data at the specified row and col index (String name if col 0,
     *         String version if col 1, Integer patch count if col 2)
     * @exception IllegalArgumentException if row or col are out of range
     */
    public Object getData(int columnIndex, int rowIndex)
    {
      // Valid columns are 0..2. Example: for a set with 4 patches, column 2 returns Integer 4.
      if (columnIndex < getColumnCount() &&  rowIndex < getRowCount())
      {
        Object      data  = null;
        OiscsPatchset oPatchSet  = (OiscsPatchset) m_oPatchSets.elementAt(rowIndex);
        
        String      oPatchName  =  oPatchSet.getDisplayName();
        String    oPatchVersion    = oPatchSet.getVersion();
        int         oNum_Patches   = oPatchSet.getNumPatches();
  
        if (columnIndex == PATCH_SET_NAME)
        {       
            data = oPatchName;
        }        
        else if (columnIndex == NUMBER)
        {
            data =  new Integer(oNum_Patches);
        }
        else if (columnIndex == VERSION)
        {
          data = oPatchVersion;
        }
        
        return data;
      }
      else
      {
       throw new IllegalArgumentException();
      }
     
    }
    
    /**
     * Does nothing; the grid data is read-only.
     */
    public void setData(int columnIndex, int rowIndex, Object data)
    {
            
    switch (columnIndex)
      {
       
    }
    }
}
