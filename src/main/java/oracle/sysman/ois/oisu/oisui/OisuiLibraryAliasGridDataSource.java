/*
 * Shows the catalog's libraries of one type as a three-column grid, one OisuiLibAliasData row per
 * library ID and its alias. The constructor fills the rows through setData, which walks the
 * catalog and calls addLib for each library. addLib and removeRows keep m_nRows equal to the rows
 * the grid has been told about, sending row added or removed events as they go. Sorting copies the
 * rows into an array, sorts it with the column's comparator, and writes it back into m_oLibs.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.Sort;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilLibElemTable;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurIGridData;
import oracle.sysman.ois.oisu.oisur.OisurRowComparator;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

class OisuiLibraryAliasGridDataSource extends OisurTwoDDataSource
{
	/**
	 * Library type passed to the catalog's getLibs, so it decides which libraries become rows.
	 */
	private int m_oLibType;
	private int m_nColumns;
	/**
	 * Row count reported to the grid and used by the bounds checks, so it must change in step with
	 * every row event.
	 */
	private int m_nRows = 0;
	
	private boolean m_bErrorAtLastSet	 = true;	
	/**
	 * Rows in display order; elementAt(row) is how a grid row index maps to its library.
	 */
	private OiscuUniqueVector	m_oLibs;
	private Frame m_oFrame;
	public OisuiLibraryAliasGridDataSource( Frame frame, int libType )	
	{
		// The column count 3 goes to the superclass and into m_nColumns, so the two must stay
		// equal.
		super(frame, 3);
		m_oFrame 	= frame;
		m_nColumns 	= 3;
		m_oLibType	= libType;
		// Runs after m_oLibType is set, because setData reads it to query the catalog.
		setData();
	}
	
	public void addLib( OiiiLibraryID id ) throws OiscuCannotAddException
	{
		try 
		{
				// If the alias lookup throws OiscuNoSuchObjectException, no row is added and no
				// event is sent. If addElement throws OiscuCannotAddException, the exception is
				// passed on, also with no event.
				m_oLibs.addElement( new OisuiLibAliasData( id, OiscfCatalog.getCatalog().getAlias( id ) ) );
				// The event index is the old count, which is the new row's index: with 2 rows the
				// new row is index 2 and the count then becomes 3.
				sendRowAddedEvent(m_nRows);
				m_nRows++;
		}
		catch(OiscuCannotAddException e)
		{
			throw e;
		}
		catch(OiscuNoSuchObjectException e)
		{
			//This should never happen since the lib exists
			OiscuDebug.log( e );
		}
	}
	
	private void setData( )
	{		
		m_oLibs = new OiscuUniqueVector( "oracle.sysman.ois.oisu.oisui.OisuiLibAliasData" );
		OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
		
		try 
		{
			Enumeration dlgLibs = oCatalog.getLibs( m_oLibType );
			while( dlgLibs.hasMoreElements())
			{
				OiilLibElemTable table = (OiilLibElemTable)dlgLibs.nextElement();	
				addLib( table.getLibraryID() );			
			}
		}
		catch(OiscuCannotAddException e)
		{
			// The catch is outside the loop, so the first failed add stops it and later libraries
			// are not listed.
			OiscuDebug.print( "Cannot add ....library");
		}
	}		
	
	public int getColumnCount()
	{
		return m_nColumns;
	}
	
	public int getRowCount()
	{
		return m_nRows;
	}

	public Object getData(int col,int row)
	{
		// Only upper bounds are checked; a negative index reaches elementAt, which throws
		// ArrayIndexOutOfBoundsException.
		if(col>=getColumnCount()||row>=getRowCount())
			throw new IllegalArgumentException();
			
		Object data=null;
		OisuiLibAliasData rowEntry = (OisuiLibAliasData)m_oLibs.elementAt(row);
		
		data=rowEntry.getData(col);		

		return data;
	}
	
	public void setData(int col,int row,Object data)
    {
    	if(col>=getColumnCount()||row>=getRowCount())
    		throw new IllegalArgumentException();
    		
    	OisuiLibAliasData rowEntry = (OisuiLibAliasData)m_oLibs.elementAt(row);
    	_invalidateCell(col,row);
    }
    
    public boolean isSetDataLegal(){ return m_bErrorAtLastSet; }	
    	
    public void selectionGained( ChoiceInputHandler oChoiceHandler, int nRow, int nColumn)
    {
    }
        
	/**
	 * Removal runs in three passes: delete each selected library from the catalog, send one remove
	 * event per selected row, then drop the collected row objects from m_oLibs.
	 */
	public void removeRows(int[] selRows,boolean bRemPhysically) 
	{
		OisuiLibAliasData libData;
		Object data;
		Vector remElems = new Vector();
		for (int i=0;i<selRows.length;i++ )
		{	
			try
			{
				// The vector is not changed during this loop, so every selected index still points
				// at the row as displayed.
				libData = (OisuiLibAliasData)m_oLibs.elementAt(selRows[i]);			
				OiscfCatalog.getCatalog().remove( libData.getID(),bRemPhysically  );
				remElems.addElement( libData );
			}
			catch(OiscuNoSuchObjectException e)
			{
				//This should never happen since the lib exists
				//The element will be left in the list
			}
		}
				
		for( int j = 0; j<selRows.length;j++)
		{
			// Each earlier event shifts later rows up, so j is subtracted when rows are in
			// ascending order. For selections 1 and 3: the first event removes 1, old row 3 is now
			// 2, and 3-1=2.
			sendRowRemoveEvent(selRows[j]-j,1);
			m_nRows--;
		}
		
		Enumeration elemList = remElems.elements();
		while( elemList.hasMoreElements() )
		{
			data = elemList.nextElement();
			// Rows are removed by object, not index, so removing one row does not shift the others
			// still to be found.
			m_oLibs.removeElement( data );			
		}
	}
	
	private void sendInvalidateAliasEvent( int[] invalRows )
	{
	}
	
	/**
	 * Copies the rows into an array the sorter can reorder; an empty list gives a zero-length
	 * array.
	 */
	protected Object[] getDataArray() {
        int nSize = m_oLibs.size();

        OisurIGridData[] _data = new OisurIGridData[nSize];

        if (nSize > 0) {
            for (int i = 0; i < nSize; i++) {
                _data[i] = (OisurIGridData)m_oLibs.elementAt(i);
            }
        }

        return (Object[])_data;
    }

	public void sort(final int column, final boolean ascending)
		{
		final Comparator c = getColumnComparator(column);
		// A null comparator leaves the rows unchanged and sends no event.
		if (c == null)
			{ return; /* then column is not sortable */ }

		// now construct sorter
		OisurRowComparator _sorter = new OisurRowComparator();
		_sorter.setComparisonData(column, c, ascending);
		Object[] rowData = getDataArray();
		// Only the first m_nRows entries are sorted; this equals the array length while the count
		// and the vector agree.
		Sort.qSort(rowData, m_nRows, _sorter);
		setDataArray(rowData);

		// Every row may have moved, so the whole grid is invalidated rather than single rows.
		sendInvalidateRowsEvent();
		}
	
	protected void setDataArray( final Object[] obj )
		{
			// The vector is emptied, then refilled in array order; m_nRows is not touched because
			// the number of rows is the same.
			m_oLibs.removeAllElements();		
			for(int i = 0;i<obj.length;i++)
			{
				try {
					m_oLibs.addElement(obj[i]);
				} catch (OiscuCannotAddException e) {
					//This won't happen
					OiscuDebug.log( e );
				}
			}						
		}

}
