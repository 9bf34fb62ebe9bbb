/*
 * Keeps a list widget's rows in step with a one-dimensional data source, and changes how plain
 * mouse clicks select rows in multiple mode. Whenever a source is set, the widget registers itself
 * as the source's listener and fills the rows through invalidateItems. Later add, remove and
 * invalidate events copy or drop the display names of the affected items at the same indexes, so
 * row i shows the display name of item i. Items read from the source must implement OiscfIVisible.
 * Presses without the Control key are reworked after the base class handles them, so a click
 * replaces the selection instead of toggling it.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.oiv.oivu.OivuList;

public class OisurLWList extends OivuList implements OneDDataSourceListener
{
	/**
	 * Null when no source is bound.
	 */
	private    OneDDataSource listDataSource ;

	public OisurLWList()
	{
   		// Passes a null source, so nothing is registered or loaded.
   		this ( null );
	}

	public OisurLWList(int nRows)
	{
		this ( null , nRows);
	}

	public OisurLWList(int nRows, boolean bMulti)
	{
		this ( null , nRows, bMulti);
	}

	public OisurLWList(OneDDataSource ds)
	{
		listDataSource = ds ;
		if (listDataSource != null) {
			listDataSource.addDataSourceListener(this);
			// An invalidate event spanning 0 to getItemCount() makes invalidateItems load every
			// item; for example, a source of 3 items fills rows 0, 1 and 2.
			OneDDataSourceEvent evt = new OneDDataSourceEvent(listDataSource,
				2003,
				0, listDataSource.getItemCount());
			invalidateItems(evt);
		}
	}

	public OisurLWList(OneDDataSource ds, int rows)
	{
		super(rows);
		listDataSource = ds ;
		if (listDataSource != null) {
			listDataSource.addDataSourceListener(this);
			OneDDataSourceEvent evt = new OneDDataSourceEvent(listDataSource,
				2003,
				0, listDataSource.getItemCount());
			invalidateItems(evt);
		}
	}

	public OisurLWList(OneDDataSource ds, int rows, boolean multiSelect)
	{
		super(rows, multiSelect);
		listDataSource = ds ;
		if (listDataSource != null) {
			listDataSource.addDataSourceListener(this);
			OneDDataSourceEvent evt = new OneDDataSourceEvent(listDataSource,
				2003,
				0, listDataSource.getItemCount());
			invalidateItems(evt);
		}
	}

	public void deselectAll()
	{
		int size = getItemCount();
		for (int i=0; i < size ; i++) {
			deselect( i) ;
		}
	}

	public void selectAll()
	{
		int size = getItemCount();
		for (int i=0; i < size ; i++) {
			select( i) ;
		}
	}

	public OneDDataSource getListDataSource()
	{
		return listDataSource;
	}

	public void setListDataSource(OneDDataSource ds)
	{
		// Detaching the old source and clearing its rows first keeps its events out of this list
		// and stops its names from mixing with the new source's rows.
		if (listDataSource != null) {
			listDataSource.removeDataSourceListener(this);
			this.removeAll();
		}
		listDataSource = ds;
		if (listDataSource != null) {
			listDataSource.addDataSourceListener(this);
			OneDDataSourceEvent evt = new OneDDataSourceEvent(listDataSource,
				2003,
				0, listDataSource.getItemCount());
			invalidateItems(evt);
		}
	}

	public void itemsAdded(OneDDataSourceEvent e)
	{
		// Display names are inserted at the start index, so the rows keep the source's order.
		if ( e.getID() == 2001) {
			String s;
			int c;
			int startIndex = e.getStartIndex();
			int count      = e.getItemCount();
			for ( c= 0; c < count; c++)
			{
				// The cast throws ClassCastException if the source holds an item that does not
				// implement OiscfIVisible.
				OiscfIVisible l = (OiscfIVisible) listDataSource.getData(startIndex + c) ;
				s = l.getDisplayName() ;
				super.add(s, startIndex + c);
			}
		}
	}

	public void itemsRemoved(OneDDataSourceEvent e)
	{
		if ( e.getID() == 2002) {
				int startIndex = e.getStartIndex();
				int count      = e.getItemCount();
			  // Removing at the same start index count times works because each removal shifts the
			  // following rows up; for example, start 2 and count 3 remove the rows first at 2, 3
			  // and 4.
			  for(int c= 0; c < count;c++)
			   {
					super.remove(startIndex);
				}
		}
	}

	public void invalidateItems(OneDDataSourceEvent e)
	{
	       if ( e.getID() == 2003) {
			int startIndex = e.getStartIndex();
			int count      = e.getItemCount();
			for(int c= 0; c < count;c++) {
			  // A row is replaced only if it exists, so an invalidate that reaches past the
			  // current row count appends the missing rows instead.
			  if( getItemCount () > (startIndex+ c))
				super.remove(startIndex + c);
			  OiscfIVisible l = (OiscfIVisible) listDataSource.getData(startIndex + c) ;
			  String s = l.getDisplayName() ;
			  super.add(s, startIndex + c);
			}
		}
	}

	// this logic provides the support for a CTL key press needed for the LWList
	protected void processMouseEvent( MouseEvent e )
	{
		// Repaints stay frozen across the base handling and the selection rework below, and are
		// released only at the end of this method.
		freezeRepaints();

		// This snapshot of the selection, taken before the base class applies the click, is
		// compared afterwards to see what the click changed.
		int itemsOld [] = super.getSelectedIndexes();

		super.processMouseEvent(e);

		int id = e.getID();
		// Only plain presses in multiple mode are reworked; Control-clicks and single mode keep
		// the base behavior.
		if ( id == MouseEvent.MOUSE_PRESSED && isMultipleMode() && !e.isControlDown() )
		{
			int itemsNew [] = super.getSelectedIndexes();
			int j = 0;

			// For example, old {1,3} and new {1,3,5} leave only row 5 selected once rows 1 and 3
			// are cleared.
			if (itemsNew.length > itemsOld.length) {
				// more items are selected than before, so deselect the previously selected ones
				for (j=0; j < itemsOld.length; j++) {
					String delItem = getItem ( itemsOld[j]);
                    super.deselect(itemsOld[j]);

                    // Each programmatic deselect is reported as its own DESELECTED ItemEvent
                    // through processEvent, so item listeners see the change.
                    ItemEvent newEvent = new ItemEvent( this, ItemEvent.ITEM_STATE_CHANGED, delItem, ItemEvent.DESELECTED);
                    processEvent(newEvent);
				} // for
			} // if
			else
			{
				// Here the click cleared a selected row, so each old row still selected is
				// deselected and the vanished one is reselected; for example, old {1,3} with a
				// click on 3 gives new {1}, so row 1 is deselected and row 3 reselected, leaving
				// {3}.
				for (int i=0; i < itemsOld.length; i++) {
					j = 0;
					ItemEvent newEvent = null ;
					for(; j < itemsNew.length; j++)
					{
						if (itemsOld[i] == itemsNew[j]) {
							String delItem = getItem ( itemsOld[i]);
							super.deselect(itemsOld[i]);

							newEvent = new ItemEvent( this, ItemEvent.ITEM_STATE_CHANGED, delItem, ItemEvent.DESELECTED);
							break ;
						}
					} // for j

					// the previously selected item is no longer selected, so select it again
					if ( j == itemsNew.length)
					{
						String delItem = getItem ( itemsOld[i]);
                            super.select(itemsOld[i]);
                            newEvent = new ItemEvent( this, ItemEvent.ITEM_STATE_CHANGED, delItem, ItemEvent.SELECTED);
					}
					if ( newEvent != null)
						processEvent(newEvent);
				} // for i
			} // else
		} // if
		unfreezeRepaints();
	} // processMouseEvent
}
