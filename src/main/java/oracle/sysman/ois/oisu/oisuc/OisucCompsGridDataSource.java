package oracle.sysman.ois.oisu.oisuc;

import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
* Table data model listing components by name, internal name, version and start
* replace version. The list of components is given to the constructor and can be
* replaced through the setComps(OiscuUniqueVector) or setObject(OiscuUniqueVector) methods.
*/
public class OisucCompsGridDataSource implements TwoDDataSource 
{
  private ListenerManager _manager;
  /**
   * Always 4, with or without a list, so a list given later through setComps or setObject shows.
   */
  private int       _columns;
  private int       _rows;
  private boolean   _editable;

  private OiscuUniqueVector _oComponents;     // current list of components

  /**
   * Indices of individual columns.
   */
  static final int NAME        = 0;
  static final int INAME       = 1; 
  static final int VERSION    = 2;
  static final int RANGE        = 3;

  /**
   * Builds a data source with four columns over the given components. A null list
   * leaves the data source with no rows.
   */
  public OisucCompsGridDataSource(OiscuUniqueVector oComps)
  {
    _columns    = 4;
     if (oComps == null)
     {
        return;
     }

    // _rows is stored, but getRowCount always reads the list's current size.
    _rows       = oComps.size();
    _oComponents = oComps;
  }

  // sets the current component list for this data source.
  public void setComps(OiscuUniqueVector oComps)
  {
     // Unlike setObject, this sends no invalidation to listeners.
     _oComponents = oComps;
     _rows = _oComponents.size();
  }

  /**
   * Returns the number of columns in this model.
   */
  public int getColumnCount()
  {
    return _columns;
  }

  /**
   * Returns the number of rows in this model.
   */
  public int getRowCount()
  {
    if (_oComponents == null)
    {
      return 0;
    }

    return _oComponents.size();
  }
  /**
   * Returns the data for the given spreadsheet cell.
   *
   * @param columnIndex the x index of the cell whose data should be returned
   * @param rowIndex the y index of the cell whose data should be returned
   * @return an object that represents the cell's data.
   *
   * @exception IllegalArgumentException if the row or column argument is invalid.
   */
  public Object getData(int columnIndex, int rowIndex)
  {
    // With a list, valid columns run from NAME (0) to RANGE (3), and valid rows from 0 to size -
    // 1.
    if ((_oComponents == null) || (columnIndex >= getColumnCount()) ||
        (rowIndex >= getRowCount()))
    {
      throw new IllegalArgumentException();
    }

    Object data  = null;

    if (rowIndex > (getRowCount() - 1))
    {
       return "";
    }

    OiscsInstallComponent oComponent = (OiscsInstallComponent) _oComponents.elementAt(rowIndex);

    if (columnIndex == NAME)
    {
      data = oComponent.getName();
    }
    else if(columnIndex == INAME)
    {
      data = oComponent.getInternalName();
    }
    else if (columnIndex == VERSION)
    {
      data = oComponent.getVersion();
    }
    else if (columnIndex == RANGE)
    {
      data = oComponent.getStartReplaceVersion();
    }

    return data;
  }

  /**
   * Sets the data for the given spreadsheet cell. This is a no-op, as the table is used
   * strictly as a viewer.
   *
   * @param columnIndex the x index of the cell whose data should be modified.
   * @param rowIndex the y index of the cell whose data should be modified.
   * @param data the new data for this cell.
   */
  public void setData(int columnIndex, int rowIndex, Object data)
  {
  }

  /**
   * Sets the list of components for this data source and invalidates all current
   * rows, so that a repaint/revalidation will occur.
   */
  public void setObject(OiscuUniqueVector oComps)
  {
    int size = this.getRowCount();
    _oComponents      = oComps;

    // invalidate old number of rows or current number of rows, whichever is greater.

    if (_oComponents != null)
    {
        int nSize = _oComponents.size();
        // Invalidates the larger of the old and new row counts, so rows that fall away under a
        // shorter list are repainted too. For example, 5 old rows and 3 new rows invalidate rows 0
        // to 4.
        size      = (nSize > size) ? nSize : size;
    }

    // The second argument is an end row. The event count is endRow - startRow, which here equals
    // size.
    this._invalidateRows(0, size);
  }

  /**
   * Adds a new listener to the table data source.
   */
  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
    // The listener manager is created on the first add. Until then the invalidation methods return
    // at once.
    if (this._manager == null)
    {
      this._manager = new ListenerManager();
    }

    this._manager.addListener(listener);
  }

  /**
   * Removes a listener on the table data source.
   */
  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
    if (this._manager != null)
    {
      this._manager.removeListener(listener);
    }
  }


  /**
   * Informs all listeners that a given grid cell is no longer valid and needs to
   * be repainted.
   */
  private void _invalidateCell(int column, int row)
  {
    if (this._manager == null)
      return;

    Enumeration e = this._manager.getListeners();
    if (e == null)
      return;

    TwoDDataSourceEvent event =
      new TwoDDataSourceEvent(this,
                              2007,
                              column, 1,
                              row, 1);


    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener =
        (TwoDDataSourceListener) e.nextElement();
      listener.invalidateCells(event);
    }
  }

  /**
   * Informs all listeners that a given range of rows is no longer valid and needs
   * to be repainted.
   */
  private void _invalidateRows(int startRow, int endRow)
  {
    if (this._manager == null)
      return;

    Enumeration e = this._manager.getListeners();
    if (e == null)
      return;

    TwoDDataSourceEvent event =
      new TwoDDataSourceEvent(this,
                              2006,
                              startRow, endRow - startRow);


    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener =
        (TwoDDataSourceListener) e.nextElement();
      listener.invalidateRows(event);
    }
  }
}
