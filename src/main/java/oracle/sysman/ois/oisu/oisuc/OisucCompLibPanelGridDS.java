/*
 * Serves a grid with one row per library of an install component, and tracks which version each
 * row should change to. setGridData flattens the given library vectors into OisuiSortableRow
 * objects and, at the same row index, records the catalog key in m_oSourceLibIDs and the candidate
 * library IDs in m_oAvailableLibs, so the row index ties these structures together.
 * selectionGained builds a row's version choice list from those candidates the first time the row
 * is selected. getReplaceLibs compares each row's edited AVAILABLE_VERSIONS cell with
 * CURRENT_VERSION and maps the alias to the matching ID. setCurrentVersions and
 * setCurrentVersionsBack copy one of those two columns over the other, and validateAliasNames
 * writes edited aliases back to the catalog items.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.share.sort.NumberComparator;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisui.OisuiSortableRow;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
 * The grid data source for the component library dependency list.  
 */
public class OisucCompLibPanelGridDS extends 
OisurTwoDDataSource
{        
  private ListenerManager _manager;
  private OisuiSortableRow[] _data;
  private java.awt.Frame m_oFrame;
  /**
   * Per row, the library IDs the global catalog offers for that row's key and type; read by
   * selectionGained and getLibId.
   */
  private Vector[] m_oAvailableLibs;
  /**
   * Per-row cache of the version strings of m_oAvailableLibs, null for a row until that row is
   * first selected.
   */
  private String m_oAvailableLibsVersions[][];
  /**
   * Catalog key of each row by row index, or null where the alias lookup failed in setGridData.
   */
  private Vector m_oSourceLibIDs;
  /**
   * Each setGridData call appends its catalog items here in row order.
   */
  private Vector m_oCatalogItems;
  private String m_oCurrentVersion = null;
  private OiscfComponentCatalog m_CompCatalog = null;
  private OiscsInstallComponent m_oComponent = null;
  private OiscfCatalog m_oCatalog = null;
 
  /**
   * Constructs a new grid data source with the library list.
   *  
   * @param vComplibs Source vectors of libraries
   * @param oComponent Source component
   */ 
  public OisucCompLibPanelGridDS (java.awt.Frame frame, OiscuUniqueVector vComplibs[],
  		                          OiscsInstallComponent oComponent)
  {
    // The column count is fixed by OisucCompLibPage.MAX_COLUMNS.
    super(frame, OisucCompLibPage.MAX_COLUMNS); 
    m_oFrame = frame;
    m_oComponent = oComponent;
    m_oCatalogItems = new Vector(1, 1);
    // Without a component there is no catalog to query, so _data is never allocated;
    // validateAliasNames checks for that null.
    if (m_oComponent == null)
      return;
    // The component catalog turns an alias into a key, and the global catalog turns that key into
    // the alternative versions.
    m_CompCatalog = m_oComponent.getComponentCatalog();
    m_oCatalog = OiscfCatalog.getCatalog();      
    setGridData(vComplibs);  	
  }

  public void setGridData(OiscuUniqueVector vComplibs[])
  {
    // remove all the rows currently in the table
    if (m_nRows > 0)
    {
      // Listeners are told the old rows are gone before the arrays are rebuilt.
      sendRowRemoveEvent(0, m_nRows);
    }
    int iSize = vComplibs.length;
    
    for (int i = 0; i < iSize; i++)  	
    {
      OiscuUniqueVector libs = vComplibs[i];
	  // Each vector's size is added to m_nRows; starting from zero, vectors of 2 and 3 libraries
	  // give 5 rows.
	  m_nRows += libs.size(); 
    }
    // The row arrays are all sized to the same total row count, and the version cache starts with
    // every entry null.
    _data = new OisuiSortableRow[m_nRows];
    m_oAvailableLibsVersions = new String[m_nRows][];
    m_oAvailableLibs = new Vector[m_nRows];
    m_oSourceLibIDs = new Vector(m_nRows);      
	int index = 0;
		
    for (int i = 0; i < iSize; i++)  	
    {
      OiscuUniqueVector libs = vComplibs[i]; 		
      for (int j = 0; j < libs.size(); j++)
      {
    	OiscfComponentCatalogItem olib = (OiscfComponentCatalogItem)libs.elementAt(j);
    	// Each row gets one cell per grid column.
    	_data[index] = new OisuiSortableRow(getColumnCount());

		// move in _data unchanged object and always make version
		// conversions to display

    	// type
        Integer oLibType = new Integer(olib.getType());    	
        // The type is stored as an Integer so the NumberComparator set at the end can order this
        // column numerically.
        _data[index].setData(OisucCompLibPage.LIB_TYPE, oLibType);		
        // alias
    	_data[index].setData(OisucCompLibPage.LIBALIAS, olib.getAlias());
	    //name
		_data[index].setData(OisucCompLibPage.LIBNAME, olib.getName());
        // version
		_data[index].setData(OisucCompLibPage.AVAILABLE_VERSIONS, olib.getVersion().toString());	
	    // platforms
        String sPlatforms = OiscuHelper.getPlatformsStringRaw(olib.getPlatforms());   		        
        // will use the data conversion mechanism of the table, anyway
        _data[index].setData(OisucCompLibPage.LIB_PLATFORMS, sPlatforms);
        // ref
        String oLibRef = Integer.toString(olib.getRefCount());
        // The reference column shows the count, except that it shows Unknown when the count is 0
        // and observers are not all loaded, or when observers are loaded but flow and vars are
        // not.
        int iRef = olib.getRefCount();
        if ((iRef == 0) && (!olib.isAllObserversLoaded()))
           oLibRef = new String("Unknown");
        // checkObservers runs whenever this test fails, including after the test above has already
        // chosen Unknown.
        if (olib.isAllObserversLoaded() && !olib.isFlowAndVarsLoaded())
        	oLibRef = new String("Unknown");
        else
        	olib.checkObservers();
        _data[index].setData(OisucCompLibPage.REFRENCE_COUNT, oLibRef);
        // set the current version
		_data[index].setData(OisucCompLibPage.CURRENT_VERSION, olib.getVersion().toString());
		// set the alias
		_data[index].setData(OisucCompLibPage.CURRENT_ALIAS, olib.getAlias());
				        
        // course of collecting the data
        m_oCatalogItems.addElement(olib);
          
        try
        {
          // A missing alias is logged; that row then gets an empty m_oAvailableLibs entry and a
          // null entry in m_oSourceLibIDs.
          OiiiLibraryID key = m_CompCatalog.getLibraryID(olib.getAlias());
		  // Candidates are fetched for the same key and library type as the row.
		  m_oAvailableLibs[index] = m_oCatalog.getMultipleLibs(key, oLibType);
		  // update the indexed copy of keys
		  m_oSourceLibIDs.addElement(key);		
        }        	       
        catch (OiscuNoSuchObjectException e)
        {
          System.err.println(e.getMessage());
          m_oAvailableLibs[index] = new Vector();
          m_oSourceLibIDs.addElement(null);
        }
        
        index++;
        // The event receives the incremented index, so it is 1 after the first row.
        sendRowAddedEvent(index);
      }
    } 
    // the first column contains the type
    setColumnComparator(OisucCompLibPage.LIB_TYPE, NumberComparator.getComparator());
  }
  
   
  /**
   * Send an invalidate rows event to all the registered TwoDDataSourceListeners 
   * when object has been changed. 
   */
  public void sendInvalidateRowsEvent()
  {
    // With no listener enumeration nothing is built or sent.
    Enumeration e = m_oLstnrManager.getListeners();
    if (e == null)
    {
      return;
    }
      
    // One event covers every column and all current rows, and each listener's invalidateRows
    // receives it.
    TwoDDataSourceEvent event = new TwoDDataSourceEvent(this, 
                                                        2007,
                                                        0, 
                                                        getColumnCount(),
                                                        getRowCount(),
                                                        1);
    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
      listener.invalidateRows(event);
    }
  }

  /**
   * Send a rows removed event to all the registered TwoDDataSourceListeners.
   *
   * @param startRow Starting row of the event. 
   * @param endRow Ending row (not used)
   */
  private void invalidateRows(int startRow, int endRow)
  {
    Enumeration e = m_oLstnrManager.getListeners();
    if (e == null)
    {
      return;
    }
      
    // The event starts at startRow and covers one row; endRow plays no part.
    TwoDDataSourceEvent event = new TwoDDataSourceEvent(this, 
                                                        2005,
                                                        startRow,
                                                        1);
    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
      listener.rowsRemoved(event);
    }
  }
  /**
   * Get the number of rows 
   *
   */
  public int getRowCount()
  {
    return m_nRows;
  }
  
  /*
   * Set the data value at a particular cell 
   */
  public void setData(int columnIndex, int rowIndex, Object data)
  {
    boolean m_bErrorAtLastSet = false;

    // Indexes at or past the column or row count are rejected.
    if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
    {
      throw new IllegalArgumentException();
    }
  	  
    if (columnIndex == OisucCompLibPage.AVAILABLE_VERSIONS)
    	_data[rowIndex].setData(columnIndex, (String)data);

    // Only LIB_TYPE takes any object, since it holds the Integer type; every other column casts to
    // String, so a non-String value there throws ClassCastException.
    if (columnIndex == OisucCompLibPage.LIB_TYPE)
      _data[rowIndex].setData(columnIndex, data);
    else 
      _data[rowIndex].setData(columnIndex, (String)data);
  }
  
  /**
   * Copies the first obj.length entries over the rows, so obj must be no longer than _data.
   */
  protected void setDataArray(Object[] obj){
	for(int i = 0; i < obj.length; i++)
	  _data[i] = (OisuiSortableRow)obj[i]; 
  }
  
  protected Object[] getDataArray(){
  	// The row array itself is returned, so changes a caller makes to it act directly on this grid.
  	return _data;
  }

  
  /*
   * Get the current value at a particular cell 
   */
  public Object getData(int columnIndex, int rowIndex)
  {
     Object data = null;

     if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
     	throw new IllegalArgumentException();

     // for convenience the data is stored unchanged
     data = _data[rowIndex].getData( columnIndex );

     return data;
  }

  public String getPalts(Integer obj)
  {
      String str = new String();
      // Maps a platform code to its name through OiscsPlatform.
      str = OiscsPlatform.getPlatformName(obj);
      return str;
  }

  public void selectionGained( ChoiceInputHandler oChoiceHandler, int nRow, int nColumn )
  {
  	String cmd = (String)_data[nRow].getData(OisucCompLibPage.AVAILABLE_VERSIONS);
  	// A row with no version text gets a one-item list holding that same value instead of the
  	// candidates.
  	if ( (cmd == null) || (cmd.equals(""))  )
  	{
  		String temp[] = new String[1];
  		temp[0] = cmd;
  		
  		oChoiceHandler.setItems( temp );
  	}
    else
    {
		// Version strings are computed on the first selection of a row and reused afterwards;
		// setGridData replaces the whole cache with nulls.
		if (m_oAvailableLibsVersions[nRow] == null)
		{
			int nSize = m_oAvailableLibs[nRow].size();
			m_oAvailableLibsVersions[nRow] = new String[nSize];
			for (int i = 0; i < nSize; i++)
			{
	         	// Items follow the order of m_oAvailableLibs, so the choice list shows versions in
	         	// the order the catalog returned them.
	         	m_oAvailableLibsVersions[nRow][i] = (((OiiiLibraryID)m_oAvailableLibs[nRow].elementAt(i)).getVersion()).toString();
			}
		}
      	oChoiceHandler.setItems(m_oAvailableLibsVersions[nRow]);
    }
  } // selection gained

  /**
   * Commits the chosen versions by copying AVAILABLE_VERSIONS into CURRENT_VERSION. After this
   * every row matches, so getReplaceLibs must be called before it to see any replacements.
   */
  public void setCurrentVersions()
  {
  	for (int nRow = 0; nRow < m_nRows; nRow++)
  	{
  		String currentVersion = (String)_data[nRow].getData(OisucCompLibPage.CURRENT_VERSION);
  		String replaceVersion = (String)_data[nRow].getData(OisucCompLibPage.AVAILABLE_VERSIONS);
        if (!replaceVersion.equals(currentVersion))
        {
        	// make the current version equal to the replace version
        	_data[nRow].setData(OisucCompLibPage.CURRENT_VERSION, replaceVersion);
        }        
  	}
  }

  /**
   * Discards version edits by copying CURRENT_VERSION back into AVAILABLE_VERSIONS for every row.
   */
  public void setCurrentVersionsBack()
  {
  	for (int nRow = 0; nRow < m_nRows; nRow++)
  	{
  		String currentVersion = (String)_data[nRow].getData(OisucCompLibPage.CURRENT_VERSION);
  		String replaceVersion = (String)_data[nRow].getData(OisucCompLibPage.AVAILABLE_VERSIONS);
        	// set the replace version back to the original one
        	_data[nRow].setData(OisucCompLibPage.AVAILABLE_VERSIONS, currentVersion);
  	}
  }

  /**
   * Resolves each selected row to its catalog item by current alias, type and stored key; a row
   * whose key lookup failed passes a null key. A failed add is printed and that row is left out of
   * the result.
   */
  public OiscuUniqueVector getRemoveLibs(int selRows[])
  {
      OiscuUniqueVector vItems = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalogItem");
      for (int i = 0; i < selRows.length; i++)
      {
        int nRow = selRows[i];
        String sAlias = (String)_data[nRow].getData(OisucCompLibPage.CURRENT_ALIAS);
        Integer nType = (Integer)_data[nRow].getData(OisucCompLibPage.LIB_TYPE);
        OiiiLibraryID oID = (OiiiLibraryID)m_oSourceLibIDs.elementAt(nRow);
        OiscfComponentCatalogItem oItem = m_CompCatalog.getCatalogItem(nType, sAlias, oID);
        try { vItems.addElement(oItem); }
        catch(OiscuCannotAddException e) { System.err.println(e.getMessage());}
      }
      return vItems;   	
  }
  
  /**
   * For each row whose chosen version differs, the alias maps to the candidate ID with that
   * version. For example, current 1.0 and chosen 2.0 gives alias -> the ID whose version string is
   * 2.0. Rows with no matching ID or no alias are only logged in debug mode, and a later row with
   * the same alias overwrites an earlier one.
   */
  public Hashtable getReplaceLibs()
  {
  	Hashtable h = new Hashtable(2);
  	for (int nRow = 0; nRow < m_nRows; nRow++)
  	{
  		String currentVersion = (String)_data[nRow].getData(OisucCompLibPage.CURRENT_VERSION);
  		String replaceVersion = (String)_data[nRow].getData(OisucCompLibPage.AVAILABLE_VERSIONS);
       	if (!replaceVersion.equals(currentVersion))
    	{
    		OiiiLibraryID oldID = (OiiiLibraryID)m_oSourceLibIDs.elementAt(nRow);
    		OiiiLibraryID replaceID = getLibId(nRow, replaceVersion);
    		String alias = (String)_data[nRow].getData(OisucCompLibPage.LIBALIAS);
    		if ( (replaceID != null) && (alias != null) )
    			h.put(alias, replaceID);
    		// debug
    		else
    		{
			if (OiscuDebug.s_debug)
    			OiscuDebug.log("Library replace: oldID = " + oldID + "\nreplaceID = " + replaceID);
    		}
    	}
  	}
  	return h;
  } 

  /**
   * Same as getReplaceLibs(), but only rows whose stored type equals libType are considered.
   */
  public Hashtable getReplaceLibs(int libType)
  {
  	  Hashtable h = new Hashtable(2);
  	  for (int nRow = 0; nRow < m_nRows; nRow++)
  	  {
  	  	if (libType == ((Integer)_data[nRow].getData(OisucCompLibPage.LIB_TYPE)).intValue())
  	  	{
  		  	String currentVersion = (String)_data[nRow].getData(OisucCompLibPage.CURRENT_VERSION);
  		    String replaceVersion = (String)_data[nRow].getData(OisucCompLibPage.AVAILABLE_VERSIONS);
  		    String alias = (String)_data[nRow].getData(OisucCompLibPage.LIBALIAS);
  		    if (!replaceVersion.equals(currentVersion))
  		    {
  			    OiiiLibraryID oldID = (OiiiLibraryID)m_oSourceLibIDs.elementAt(nRow);
  			    OiiiLibraryID replaceID = getLibId(nRow, replaceVersion);
    			if ( (replaceID != null) && (alias != null) )
    				h.put(alias, replaceID);
    			// debug
    			else
    			{
    			if (OiscuDebug.s_debug)
    				OiscuDebug.log("Library oldID = " + oldID + "\nreplaceID = " + replaceID);
    			}
  		    }
  		}
  	  }	
  	  return h;
  }
  
  /**
   * Linear search that returns the first candidate whose version string equals version, or null; a
   * row whose alias lookup failed has an empty candidate vector and always gets null.
   */
  private OiiiLibraryID getLibId(int nRow, String version)
  {
    int nSize = m_oAvailableLibs[nRow].size();
	for (int i = 0; i < nSize; i++)
	{
      if ( (((OiiiLibraryID)m_oAvailableLibs[nRow].elementAt(i)).getVersion()).toString().equals(version))
        return (OiiiLibraryID)m_oAvailableLibs[nRow].elementAt(i);
    }
    return null;
  }

  /**
   * Perform validation of alias name, entered by user
   * Should ensure that there is 1 library with such an alias in the comp
   */
  public int validateAliasNames() throws OiscuCantModifyObjectExcpn, OiscuTextException
  { 
  	// Returns 0 whenever it returns; every failure is reported by throwing.
  	if (_data == null)
  		return 0;
    for (int nRow = 0; nRow < m_nRows; nRow++)
    {
    	String sAlias = (String)_data[nRow].getData(OisucCompLibPage.CURRENT_ALIAS);
    	String sChangeAlias = (String)_data[nRow].getData(OisucCompLibPage.LIBALIAS);
        Integer iType = (Integer)_data[nRow].getData(OisucCompLibPage.LIB_TYPE);
    	// if alias has been changed
    	if (!sAlias.equals(sChangeAlias))
    	{
            try
   		    {
                // The lookups use the old alias, so the item is found before it is renamed.
                OiiiLibraryID key = m_CompCatalog.getLibraryID(sAlias);
                OiscfComponentCatalogItem olib = m_CompCatalog.getCatalogItem(iType, sAlias, key);
                // An empty alias restores the edited cell and throws; the catch below also
                // restores CURRENT_ALIAS and wraps the message under S_MESSAGE.
                if (sChangeAlias.equals(""))
                {
                	_data[nRow].setData(OisucCompLibPage.LIBALIAS, sAlias);
                	throw new OiscuTextException("S_COMP_LIB_ALIAS_EMPTY");
                }
                // An alias already used by another library in the component is refused in the same
                // way.
                if (m_CompCatalog.isLibExisting(sChangeAlias))
                {
                	_data[nRow].setData(OisucCompLibPage.LIBALIAS, sAlias);
                	throw new OiscuTextException("S_COMP_LIB_ALIAS_EXISTS");
                }
                // If this validation throws, the catch restores CURRENT_ALIAS but the edited
                // LIBALIAS cell keeps the rejected text.
                OiscfComponentCatalog.validateAliasName(sChangeAlias);
            	// The catalog item is renamed before the grid's applied alias is updated to match.
            	olib.setAlias( sChangeAlias );
                _data[nRow].setData(OisucCompLibPage.CURRENT_ALIAS, sChangeAlias);
   		    }
         catch (OiscuTextException e) {
            Object args[] = {e.getMessage()};
				    _data[nRow].setData(OisucCompLibPage.CURRENT_ALIAS, sAlias);
            throw new OiscuTextException( "S_MESSAGE", args);
          }
         catch (OiscuCantModifyObjectExcpn e) {
        	  Object args[] = {e.getMessage()};
				    _data[nRow].setData(OisucCompLibPage.CURRENT_ALIAS, sAlias);
            throw new OiscuTextException( "S_MESSAGE", args);
   		    }
   		    catch (OiscuNoSuchObjectException e) {
   		    	Object args[] = {e.getMessage()};
				    _data[nRow].setData(OisucCompLibPage.CURRENT_ALIAS, sAlias);
   		    	throw new OiscuTextException( "S_MESSAGE", args);
   		    }
    	}
    }
    return 0;
  }

  public void sort( int column, boolean ascending )
  {
  }
}
