package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.util.Enumeration;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * One-dimensional data source holding a list of OiscsFile objects.
 */
public class OisugFilesDataSource implements OneDDataSource
{
	/**
	 * Accepts only OiscsFile elements. Input vectors declaring any other element class are ignored
	 * without notice.
	 */
	private OiscuUniqueVector m_oFiles = null;

	/**
	 * instance of ListenerManager, used to maintain DataSourceListeners
	 */
	private ListenerManager m_oListnrManager;
	private Frame f;
	
	// *****************************  PUBLIC METHODS  ***************************** //

	/**
	 * Class constructor.
	 * @param files a list of OiscsFile objects
	 */
	public OisugFilesDataSource( OiscuUniqueVector files )
	{
		//Create files
		m_oFiles = new OiscuUniqueVector( "oracle.sysman.ois.oisc.oiscs.OiscsFile" );

		// add files param to internal files data
		if ( files != null )
		{
			// only if these are OiscsFiles.
			if ( files.getElementClassName().equals( "oracle.sysman.ois.oisc.oiscs.OiscsFile" ) )
			{
				addFiles( files );
			}
		}
	}

	/**
	 * Returns the files object.
	 */ 
	public OiscuUniqueVector getFiles()
	{
		return m_oFiles;
	}

	/**
	 * returns the number of items (files) in the data source
	 * @return	the number of items in the data source
	 */
	public int getItemCount()
	{
		// return number of files int he vector
		return (m_oFiles == null)
			? 0
			: (m_oFiles.size());
	}

	/**
	 * gets the data at the given row index
	 * @param iIndex	the item index
	 * @return	the data at the given index
	 */
	public Object getData(int iIndex)
	{
		if (iIndex >= getItemCount())
			throw new IllegalArgumentException();

		// return the requested file
		return (OiscsFile) m_oFiles.elementAt(iIndex);
	}

	/**
	 * Sets the data at the given index.
	 * If the index is less than the number of items in the DataSource, the data is
	 * replaced; otherwise the data is added. A file that duplicates one already in
	 * the list is ignored.
	 * @param iIndex	the index to set the data at
	 * @param oObject	the file to set
	 */
	public void setData(int iIndex, Object oObject)
	{
		// The duplicate check runs before a replace, so putting a file with the same display name
		// and destination back at its own index is a no-op.
		if ( ! canAddFile( (OiscsFile) oObject ) )
		{
			return;
		}	

		// An index at or past the end appends the file at the end rather than at iIndex, and the
		// added event reports the position where it landed.
		if (iIndex >= getItemCount())
		{
			try
			{
				m_oFiles.addElement( (OiscsFile) oObject );
				itemsAdded(getItemCount() - 1, 1);
			}
			catch ( OiscuCannotAddException e )
			{
				// all files are managed... this will not happen.
			}
		}
		else
		{
			try
			{
				// Removing before inserting keeps the item count unchanged for the replaced slot.
				m_oFiles.removeElementAt(iIndex);
				m_oFiles.insertElementAt( (OiscsFile) oObject, iIndex);
				invalidateItems(iIndex, 1);
			}
			catch ( OiscuCannotAddException e )
			{
				// all files are managed... this will not happen.
			}
		}
	}
	
	/**
	 * Checks whether a file can be added, that is whether
	 * no file with the same display name and
	 * destination exists in the list.
	 */
	private boolean canAddFile ( OiscsFile f )
	{
		// Files count as duplicates when both display name and destination match case-sensitively.
		// Because addFiles checks each file against the growing list, duplicates within one input
		// vector collapse to the first.
		int numFiles = m_oFiles.size();
		for (int i=0; i< numFiles; i++) // check if its already existing
		{
			OiscsFile file = (OiscsFile) m_oFiles.elementAt(i);
			if ( file.getDisplayName().equals(f.getDisplayName()) &&
				 file.getDestination().equals( f.getDestination() ) )
			{
				return false;
			}
		}
		return true;
	}


	/**
	 * Registers an listener for all viewList events.
	 * @param oListnr	DataSourceListener to add
	 */
	public void addDataSourceListener(OneDDataSourceListener oListnr) 
	{
		// add event to listener
		if (m_oListnrManager == null)
			m_oListnrManager =  new ListenerManager();
		m_oListnrManager.addListener(oListnr);
	}

	/**
	 * Unregisters a listener for all viewList events.
	 * @param oListnr	DataSourceListener to remove
	 */
	public void removeDataSourceListener(OneDDataSourceListener oListnr) 
	{
		if (m_oListnrManager != null)
			m_oListnrManager.removeListener(oListnr);
	}

	/**
	 * Sets the files.
	 */
	public void setFiles( OiscuUniqueVector files )
	{
		if ( m_oFiles != null )
		{
			// first remove all existing files
			int j = getItemCount();
			m_oFiles.removeAllElements();
			itemsRemoved( 0, j );
		}

		if ( m_oFiles == null )
		{
			m_oFiles = new OiscuUniqueVector( "oracle.sysman.ois.oisc.oiscs.OiscsFile" );
		}
	

		int itemcount = getItemCount();

		if ( files != null )
		{
			// only if these are OiscsFiles.
			if ( files.getElementClassName().equals( "oracle.sysman.ois.oisc.oiscs.OiscsFile" ) )
			{
				addFiles( files );
			}
		}
	}

	public void addFiles( OiscuUniqueVector files )
	{
		if ( m_oFiles == null )
		{
			m_oFiles = new OiscuUniqueVector( "oracle.sysman.ois.oisc.oiscs.OiscsFile" );
		}

		// The count is taken before adding, so the added event covers only the appended range. The
		// event is sent even when nothing was added, with a count of 0.
		int itemcount = getItemCount();

		if ( files != null )
		{
			// only if these are OiscsFiles.
			if ( files.getElementClassName().equals( "oracle.sysman.ois.oisc.oiscs.OiscsFile" ) )
			{
				for ( Enumeration e = files.elements() ; e.hasMoreElements() ; )
				{
					try
					{
						OiscsFile f = (OiscsFile)e.nextElement();
						if ( canAddFile(f) )
						{
							m_oFiles.addElement( f );
						}
					}
					catch ( OiscuCannotAddException excpn )
					{
						// all files are managed... this will not happen.
					}
				}
			}
		}
		itemsAdded( itemcount, getItemCount() - itemcount );
	}

	public void removeFiles( int startIndex, int count )
	{
  		if ( m_oFiles == null )
		{
			return;
		}
		if ( startIndex >= getItemCount() ||
			 count == 0)
		{
			return;
		}

		// The loop always removes at startIndex because later items shift down after each removal.
		// It stops early at the end of the list.
		for ( int i = 0 ; startIndex < getItemCount() && i < count  ; i ++ )
		{
			m_oFiles.removeElementAt( startIndex );
		}

		itemsRemoved( startIndex, count );

		return;
	}
	
	public void removeFiles( int[] aiRemovedFilesIndexes )
	{


		if ( m_oFiles == null )
		{
			return;
		}
		if ( aiRemovedFilesIndexes == null || aiRemovedFilesIndexes.length == 0 )
		{
			return;
		}

		int curIndex=0;

		// Indexes refer to positions before any removal. Each is shifted down by the number of
		// earlier-listed indexes below it. Example: [1,3] removes 1, then 3 becomes 2; [3,1]
		// removes 3, then 1 unchanged.
		for ( int i=0; i<aiRemovedFilesIndexes.length; i++ )
		{
			// shift the index down by the number of earlier removals before it
			curIndex = aiRemovedFilesIndexes[i];
			int count = 0;
			for( int j =0; j<i; j++)
			{
				if ( curIndex > aiRemovedFilesIndexes[j] )
				{
					count++;
				}
			}
			curIndex -= count;
			m_oFiles.removeElementAt ( curIndex );
			// One removed event is sent per file, using the shifted index, so listeners see each
			// removal against the list as it stands at that moment.
			itemsRemoved( curIndex, 1 );
		}

		return;
	}

	/**
	 * sends an invalidateItems event. To be called when an object (bits image of 
	 * bits animation) stored in the items has been changed.
	 * Will cause the list card to revalidate any items affected by this change.
	 * For example, if the images represented by all of the items in the dataSource 
	 * have changed, the invalidateItems method should be called with startIndex = 0 
	 * and count equal to the size of the dataSource.
	 */
	public void invalidateItems()
	{
		invalidateItems(0, getItemCount());
	}
 
	/**
	 * sends an invalidateItems event. To be called when an object (bits image or 
	 * bits animation) stored in the items has been changed.
	 * Will cause the list card to revalidate (ie., check for new bits image/bits animation 
	 * sizes, keeping existing sizes if same) an items in the list card affected by this change.
	 * Specifying 0 for the startIndex and the length of the dateSource for the count will 
	 * cause the list card to revalidate all items in the list card, which can be an expensive
	 * operation if there are many items within the list card.  So if the items that are
	 * changing are known, it is more efficient to specify those rather than all of the 
	 * items in the dataSource.
	 * @param iStartIndex the index of the first item
	 * @param iCount the number of items affect by the change
	 */
	public void invalidateItems(int iStartIndex, int iCount)
	{
		// get the listeners
		Enumeration oEnum = (m_oListnrManager == null)
			? null
			: m_oListnrManager.getListeners();
		// No event is sent when no listener has ever been registered.
		if (oEnum == null)
			return;		// do nothing -- there are no listeners

		// iterate through listeners, notifying them of the invalidate-items event (2003)
		OneDDataSourceEvent oEvent = 
			new OneDDataSourceEvent(this, 2003, iStartIndex, iCount);
	
		while (oEnum.hasMoreElements())
		{
			OneDDataSourceListener oLstnr = 
				(OneDDataSourceListener) oEnum.nextElement();
			oLstnr.invalidateItems(oEvent);
		}
	}

	/**
     * send an itemsAdded event
     * @param iStartIndex the index of the first item to be added
     * @param iCount the number of items added
     */
    private void itemsAdded(int iStartIndex, int iCount)
    {
		// get the listeners
		Enumeration oEnum = (m_oListnrManager == null)
			? null
			: m_oListnrManager.getListeners();
		if (oEnum == null)
			return;		// do nothing -- there are no listeners

		// iterate through listeners, notifying them of the items-added event (2001)
		OneDDataSourceEvent oEvent = 
			new OneDDataSourceEvent(this, 2001, iStartIndex, iCount);
	
		while (oEnum.hasMoreElements())
		{
			OneDDataSourceListener oLstnr = 
				(OneDDataSourceListener) oEnum.nextElement();
			oLstnr.itemsAdded(oEvent);
		}
    }

    /**
     * send an itemsRemoved event
     * @param iStartIndex the index of the first item to be removed
     * @param iCount the number of items removed
     */
    private void itemsRemoved(int iStartIndex, int iCount)
    {
		// get the listeners
		Enumeration oEnum = (m_oListnrManager == null)
			? null
			: m_oListnrManager.getListeners();
		if (oEnum == null)
			return;		// do nothing -- there are no listeners

		// iterate through listeners, notifying them of the items-removed event (2002)
		OneDDataSourceEvent oEvent =
			new OneDDataSourceEvent(this, 2002, iStartIndex, iCount);
	
		while (oEnum.hasMoreElements())
		{
			OneDDataSourceListener oLstnr =
				(OneDDataSourceListener) oEnum.nextElement();
			oLstnr.itemsRemoved(oEvent);
		}
    }
}
