/*
 * Adapts a vector of OiscfPropertyValue entries into a two-dimensional data source for EWT grids,
 * with one row per property. Columns 0 to 3 give the property name, its type string, an optional
 * or mandatory label loaded from resources, and its internal name. The reported column count is
 * fixed at construction and defaults to 3, yet getData still answers for the internal-name column
 * beyond that count. The row count is taken from the vector's size when the vector is set and is
 * not recomputed afterwards. Data source listeners are kept in a ListenerManager that is created
 * on the first add.
 */
package oracle.sysman.ois.oisu.oisui;

import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurSelectListener;

public class OisuiPropertyTypeDataSource implements TwoDDataSource, OisurSelectListener
{
  // Data Variables
  private ListenerManager 		_manager;
  /**
   * Column count reported to the grid, so a grid built over this source shows only this many
   * columns.
   */
  private int					_columns;

  /**
   * Snapshot of m_vProps.size() taken in setObject; it stays 0 when the vector is null.
   */
  private int		m_rows = 0;
  private OiscuUniqueVector	m_vProps = null;

  /**
   * OisuiPropertyValueGrid declares the same indices; that grid reads INTERNAL_NAME (3) to
   * identify the selected row even though it displays at most three columns.
   */
  static final int PROPERTY 		= 0;
  static final int TYPE 			= 1;
  static final int MANDATORY 		= 2;
  static final int INTERNAL_NAME 	= 3;

  public OisuiPropertyTypeDataSource(OiscuUniqueVector vProps)
  {
    _columns = 3;
    setObject(vProps);
  }

  public OisuiPropertyTypeDataSource(OiscuUniqueVector vProps, int nCols)
  {
    _columns = nCols;
    setObject(vProps);
  }

  private void setObject(OiscuUniqueVector vProps)
  {
    m_vProps = vProps;
    // The count is reset before the null check, so passing a null vector leaves the source with
    // zero rows.
    m_rows = 0;
	if(m_vProps == null)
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
    * Access the data from a specified column and row.
    * Rows past the end fall back to the first row.
    * @returns null when there are no properties or the column does not exist
    */
  public Object getData(int columnIndex, int rowIndex) 
  {
	int curRowIndex = rowIndex; 
	// Out-of-range rows read row 0 instead, e.g. with 4 rows a request for row 7 returns data from
	// row 0.
	if(curRowIndex >= getRowCount())
	{
		curRowIndex = 0;
	}
    Object data = null;
	if(m_vProps == null)
		return data;

	if(columnIndex == PROPERTY)
	{
		OiscfPropertyValue opv = (OiscfPropertyValue)m_vProps.elementAt(curRowIndex);
		data = opv.getProperty();
	}
	if(columnIndex == TYPE)
	{
		OiscfPropertyValue opv = (OiscfPropertyValue)m_vProps.elementAt(curRowIndex);
		data = OiscsVariable.getTypeString(opv.getValueType());
	}

	if(columnIndex == MANDATORY)
	{
		OiscfPropertyValue opv = (OiscfPropertyValue)m_vProps.elementAt(curRowIndex);
		// The label comes from one of two resource keys, chosen by isOptional().
		data = OisruUIResourceLoader.getString(opv.isOptional()?"S_PROPERTY_VALUE_GRID_OPTIONAL_ARGUMENT":"S_PROPERTY_VALUE_GRID_MANDATORY_ARGUMENT");
	}

	if(columnIndex == INTERNAL_NAME)
	{
		OiscfPropertyValue opv = (OiscfPropertyValue)m_vProps.elementAt(curRowIndex);
		data = opv.getInternalName();
	}
    return data;
  }

  /**
    * Set the data at a specified column and row
    * @throws IllegalArgumentException if the column and row do not exist.
    */
  public void setData(int columnIndex, int rowIndex, Object data) 
  {
	// Only upper bounds are checked, and the check runs before the null and type checks, so an
	// out-of-range write throws even when there is no vector.
	if(columnIndex >= getColumnCount() || rowIndex >= getRowCount())
	{
			throw new IllegalArgumentException();
	}
	// Non-String values are dropped without error, and only the PROPERTY column is written back to
	// the property value.
	if(m_vProps == null || !(data instanceof String))
		return;
	if(columnIndex == PROPERTY)
	{
		OiscfPropertyValue opv = (OiscfPropertyValue)m_vProps.elementAt(rowIndex);
		opv.setProperty((String)data);
	}
	if(columnIndex == TYPE || columnIndex == MANDATORY)
	{
		OiscfPropertyValue opv = (OiscfPropertyValue)m_vProps.elementAt(rowIndex);
	}
  }


  /**
    * Adds a TwoDDataSourceListener to this source.
    */
  public void addDataSourceListener(TwoDDataSourceListener listener) 
  {
	// The manager is created on the first add, so a remove before any add does nothing.
	if (_manager == null) 
		_manager = new ListenerManager();
    _manager.addListener(listener); 
  }
  
  /**
    * Removes a TwoDDataSourceListener from this source
    */
  public void removeDataSourceListener(TwoDDataSourceListener listener) 
  {
	if (_manager != null) 
      _manager.removeListener(listener);
  }


  public void selectionGained(ChoiceInputHandler oChoiceHandler,int nRow,int nColumn)
  {
	if(nColumn != TYPE)
		return;
  }
  
  /**
    * Generates a data source event for the indicated range of values.
    */
  private void _invalidateCell(int column, int row) 
  {
    // Builds one event covering a single column and a single row and passes it to each listener's
    // invalidateCells; _manager exists only after addDataSourceListener has run once.
    Enumeration e = _manager.getListeners();
    if (e == null) return;
    TwoDDataSourceEvent event = new TwoDDataSourceEvent(
      this, 
      2007, 
      column,
      1,
      row,
      1);
    while (e.hasMoreElements()) {
      TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
      listener.invalidateCells(event);
    }    
  }
};
