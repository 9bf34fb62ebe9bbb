package oracle.sysman.ois.oisu.oisur;

import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/** OisurPropertyTypeDataSource
 *
 *  Keeps track of the name value pairs to display in a GridBox
 */
public class OisurPropertyTypeDataSource implements TwoDDataSource, OisurSelectListener
{
	private ListenerManager _manager;
	private int             _columns;

	private OiscuUniqueVector	m_vProps;
	private int                 m_rows;

	/**
	 * Column indexes. Any column past TYPE yields null from getData and is ignored by setData.
	 */
	static final int PROPERTY  = 0;
	static final int TYPE      = 1;

	/**
	 * Constructor - takes a vector of pairs
	 *
	 * @param vProps Vector of pairs of OiscsSrcLocVarValPair
	 */
	public OisurPropertyTypeDataSource(OiscuUniqueVector vProps)
	{
		// The default of two columns covers PROPERTY and TYPE.
		this(vProps, 2);
	}

	/**
	 * constructer
	 */
	public OisurPropertyTypeDataSource(OiscuUniqueVector vProps, int nCols)
	{
		m_rows = 0;
		_columns = nCols;
		setObject(vProps);
	}
	
	/**
	 * Set the data for this datasource
	 *
	 * @param vProps Vector of pairs of OiscsSrcLocVarValPair
	 */
    private void setObject(OiscuUniqueVector vProps)
	{
		m_vProps = vProps;
		// The row count is taken once from the vector's current size. Later changes to the vector
		// are not reflected, and a null vector gives 0 rows.
		m_rows = 0;
		if (m_vProps == null)
			return;
		m_rows = m_vProps.size();
	}

	public int getColumnCount()
	{
		return _columns;
	}

	public int getRowCount()
	{
		return m_rows;
	}

	/**
	 * Get the data at the indicated row and column
	 *
	 * @param columnIndex int Column to get data for
	 * @param rowIndex int Row to get data for
	 * @return Object Data
	 */	
	public Object getData(
		int columnIndex,
		int rowIndex)
	{

		// Only the upper bounds are checked here; negative indexes go on to elementAt.
		if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
		{
			throw new IllegalArgumentException();
		}


		Object data = null;
		if (m_vProps == null)
			return data;

		if (columnIndex == PROPERTY)
		{
			OiscsSrcLocVarValPair value = (OiscsSrcLocVarValPair) m_vProps.elementAt(rowIndex);
			
			data = value.getSrcLocationVar();
		}

		if (columnIndex == TYPE)
		{
			OiscsSrcLocVarValPair value = (OiscsSrcLocVarValPair) m_vProps.elementAt(rowIndex);
			
			data = value.getSrcLocationValue();
		}

		return data;
	}

	/**
	 * Set the data for the indicated row and column
	 *
	 * @param columnIndex int Column to get data for
	 * @param rowIndex int Row to get data for
	 * @param data The data to set
	 */
	public void setData(	int columnIndex, int rowIndex, Object data)
	{
		if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
			throw new IllegalArgumentException();

        // Data that is not a String is dropped without error.
        if(m_vProps == null || !(data instanceof String))
            return;

		// Only the TYPE column writes into the pair. An edit in the PROPERTY column leaves the
		// pair unchanged.
		if (columnIndex == PROPERTY)
		{
			OiscsSrcLocVarValPair value = (OiscsSrcLocVarValPair) m_vProps.elementAt(rowIndex);
		}

		if (columnIndex == TYPE)
		{
			OiscsSrcLocVarValPair value = (OiscsSrcLocVarValPair) m_vProps.elementAt(rowIndex);
			value.setSrcLocationValue((String) data);
		}
  }

/**
 * Add a listener for this datasource
 *
 * @param listener The listener
 */
public void addDataSourceListener(TwoDDataSourceListener listener)
{
	// The listener manager is created on first use, so removing a listener before any has been
	// added does nothing.
	if (_manager == null)
		_manager = new ListenerManager();
	_manager.addListener(listener);
}

/**
 * Remove a listener for this datasource
 *
 * @param listener The listener to remove.
 */
public void removeDataSourceListener(TwoDDataSourceListener listener)
{
	if (_manager != null)
		_manager.removeListener(listener);
}

/**
 * Called when selection is gained in a grid
 *
 * @param oChoiceHandler ChoiceInputHandler
 * @param nRow int
 * @param nColumn int
 */
public void selectionGained(ChoiceInputHandler oChoiceHandler, int nRow, int nColumn)
{
	if (nColumn != TYPE)
		return;
}

private void _invalidateCell(
	int column,
	int row)
{
	Enumeration e = _manager.getListeners();
	if (e == null)
		return;

	TwoDDataSourceEvent event =
		new TwoDDataSourceEvent(
	this,
			2007,
			column,
			1,
			row,
			1);

	while (e.hasMoreElements())
	{
		TwoDDataSourceListener listener = (TwoDDataSourceListener) e.nextElement();
		listener.invalidateCells(event);
	}
}
}
