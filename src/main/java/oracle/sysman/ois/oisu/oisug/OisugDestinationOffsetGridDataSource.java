/*
 * Supplies the rows of a three-column grid (destination variable, offset, offset type) for one
 * install component. For a component that is not imported, rows are read live from the file map's
 * list of destination-variable/offset pairs, and the add, edit and remove methods change that list
 * and then notify the grid's listeners so the view redraws. For an imported component the
 * constructor builds a fixed list of string triples from the staged inventory's destination index
 * mapping and file size info, which nothing here changes. The change-notifying methods read the
 * listener manager that addDataSourceListener creates, so a listener must be added before rows are
 * added, edited or removed.
 */
package oracle.sysman.ois.oisu.oisug;

import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiis.OiisDestinationIndexMapping;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiis.OiisInvalidValueException;
import oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

class OisugDestinationOffsetGridDataSource implements TwoDDataSource
{

  /**
   * Row count used for an imported component whose file size info has no destination index
   * mapping.
   */
  private static int ROW_COUNT = 0;
  private static int COL_COUNT = 3; // number of columns in the grid.
  /**
   * Both counts stay zero when the constructor returns early for a null component, a missing file
   * map or a missing pair list, so the grid shows nothing.
   */
  private int _columns;
  private int _rows;

  private OiscsInstallComponent _oComponent;
  private OiscuUniqueVector _oFileGroups;
  private OiscuUniqueVector _oDestVar;

  private boolean _bLangGroupGrid = false;

  // Meanings of the columns: Destination Variable Name, Offset, Offset Type
  static final int DESTVAR = 0;
  static final int OFFSET = 1;
  static final int TYPE = 2;

  private ListenerManager _manager;

  /**
   * These four fields are filled only for imported components; _oDestVar is filled only for the
   * others.
   */
  private OiiiStageCompInvEntry m_oStgCompInvEntry;
  private OiisFileSizeInfo m_oFileSizeInfo;
  private OiisDestinationIndexMapping m_oDestIdxMapping;
  private OiscuUniqueVector m_vImpGridInfo; //vector of arrays (String[])
  /**
   * Index j pairs the offset code passed to getOffset with the label
   * OiscsDestLocVarOffsetPair.OFFSET_TYPES[j], so the order of this array must match that label
   * array.
   */
  private static int[] s_oiisOffsetType = {1, 4, 2};

  public OisugDestinationOffsetGridDataSource(OiscsInstallComponent oComp)
  {
    if (oComp == null)
      return;

    OiscsFileMap o = null;
    _oComponent = oComp;

    // Editable components take the live pair list; _rows is its size at this moment and is
    // refreshed only by the add and remove methods.
    if (!_oComponent.isImported())
    {
      o = _oComponent.getFileMap();
      if (o == null)
        return;
      _oDestVar = o.getDestLocVarOffsetList();
      if (_oDestVar == null)
        return;
      _rows = _oDestVar.size();
    }
    else
    {
      m_oStgCompInvEntry = _oComponent.getSourceStageCompInvEntry();
      m_oFileSizeInfo = m_oStgCompInvEntry.getFileSizeInfoEx();
      m_oDestIdxMapping = m_oFileSizeInfo.getDestIndexMapping();
      // With no mapping the grid is empty, and m_vImpGridInfo is never created.
      if (m_oDestIdxMapping == null)
      {
        _rows = ROW_COUNT;
        _columns = COL_COUNT;
        return;
      }
      populateImportGrid();
      _rows = m_vImpGridInfo.size();
    }
    _columns = COL_COUNT;
  }

  private void populateImportGrid()
  {
    // Builds up to three rows per destination index, one per offset type whose offset is not "0".
    int size = m_oDestIdxMapping.size();
    // The argument is the JVM name of String[], matching the row arrays added below.
    m_vImpGridInfo = new OiscuUniqueVector("[Ljava.lang.String;");
    for (int i = 0; i < size; i++)
    {
      for (int j = 0; j < 3; j++)
      {
        try
        {
          String strDest = m_oDestIdxMapping.getDestination(i);
          String data = m_oFileSizeInfo.getOffset(i,
                                                  s_oiisOffsetType[j]).toString();
          // Zero offsets are skipped, so a destination whose three offsets are all zero adds no
          // row.
          if (data.toString().trim().equals("0"))
            continue;
          // The variable name is the text between the first and last percent sign, e.g.
          // "%HOME%/lib" gives iStart 0, iEnd 5 and substring(1, 5) = "HOME"; destinations without
          // a percent sign add no row.
          int iStart = strDest.indexOf("%");
          int iEnd = strDest.lastIndexOf("%");
          String[] rowData = new String[3];
          if (iStart != -1 && iEnd != -1)
          {
            rowData[DESTVAR] = strDest.substring(iStart + 1, iEnd);
            rowData[OFFSET] = data;
            rowData[TYPE] = OiscsDestLocVarOffsetPair.OFFSET_TYPES[j];
            m_vImpGridInfo.addElement(rowData);
          }
        }
        catch (OiisInvalidValueException ce)
        {}
        catch (OiscuCannotAddException o)
        {}
      }
    }
  }

  //------------------------------------------------------------------------
  // Getting and Setting the objects
  //------------------------------------------------------------------------

  public void setComponent(OiscsInstallComponent oComp)
  {
    // Only swaps the reference; _oDestVar and _rows keep describing the previous component's rows.
    _oComponent = oComp;
  }

  public void addDestinationOffset()
  {
    int prevRows = getRowCount();

    if (_oDestVar != null)
    {
    }
  }

  public void addDestinationOffset(OiscsDestLocVarOffsetPair oDestLoc)
  {
    // The count before the add is where the new row starts, e.g. with 4 rows the rowsAdded event
    // covers row 4, count 1.
    int prevRows = getRowCount();
    OiscsFileMap o = _oComponent.getFileMap();
    if (oDestLoc != null && o != null)
    {
      o.addDestLocVarOffsetPair(oDestLoc);
      oDestLoc.registerObserver(null, true);
      // _rows is read again from _oDestVar, the list taken again from the file map after the add.
      _oDestVar = o.getDestLocVarOffsetList();
      _rows = _oDestVar.size();
      sendRowsAddedEvent(prevRows, 1);
    }

  }

  /**
   * Switches the row at iSelRows to an identifier-based offset (type code 1), writes it back at
   * the same index and has the grid redraw that row.
   */
  public void editOffsetPair(int iSelRows, String strOffset, OiscsLWIdentifier oLWId,
                             String sType)
  {
    OiscsFileMap o = _oComponent.getFileMap();
    OiscuUniqueVector oDestLocPairVect = o.getDestLocVarOffsetList();
    OiscsDestLocVarOffsetPair oDestLoc = (OiscsDestLocVarOffsetPair)oDestLocPairVect.
                                         elementAt(iSelRows);
    // Observer registration is switched off around the setters and back on before the pair is
    // written back.
    oDestLoc.registerObserver(null, false);
    oDestLoc.setDestOffsetType(1);
    oDestLoc.setDestOffsetIdentifier(oLWId);
    oDestLoc.setOffsetTypeString(sType);
    oDestLoc.registerObserver(null, true);
    o.updateDestLocVarOffsetPair(oDestLoc, iSelRows);

    sendInvalidateRowsEvent(iSelRows);

  }

  /**
   * Same as the identifier variant, but stores a plain integer offset with type code 0.
   */
  public void editOffsetPair(int iSelRows, int iOffset, String sType)
  {
    OiscsFileMap o = _oComponent.getFileMap();
    OiscuUniqueVector oDestLocPairVect = o.getDestLocVarOffsetList();
    OiscsDestLocVarOffsetPair oDestLoc = (OiscsDestLocVarOffsetPair)oDestLocPairVect.
                                         elementAt(iSelRows);
    oDestLoc.registerObserver(null, false);
    oDestLoc.setDestOffsetType(0);
    oDestLoc.setDestOffsetInt(iOffset);
    oDestLoc.setOffsetTypeString(sType);
    oDestLoc.registerObserver(null, true);
    o.updateDestLocVarOffsetPair(oDestLoc, iSelRows);

    sendInvalidateRowsEvent(iSelRows);

  }

  /**
   * Simply removes the array of Destination Offset indices passed in as
   * a parameter.
   * @param selRows  - integer array of indices to be removed.
   */
  public void removeDestOffsets(int[] selRows)
  {
    // selRows must be in ascending order: each earlier removal shifts later rows up by one, hence
    // the "- j".
    int i = selRows.length;
    OiscsFileMap oFilemap = _oComponent.getFileMap();
    OiscuUniqueVector oDestLocPairVect = (oFilemap != null) ?
                                         oFilemap.getDestLocVarOffsetList() : null;
    if (oFilemap != null && oDestLocPairVect != null)
    {
      OiscuUniqueVector oTempDestLocPairVect = oFilemap.getDestLocVarOffsetList();
      for (int j = 0; j < selRows.length; j++)
      {
        // E.g. selRows {1, 3}: j=0 removes index 1, j=1 removes index 2, which held the original
        // row 3.
        OiscsDestLocVarOffsetPair pair = (OiscsDestLocVarOffsetPair)oTempDestLocPairVect.
                                         elementAt(selRows[j] - j);
        pair.registerObserver(null, false);
        OiscuDebug.print("Removing Destination Offset: Variable = " +
                         pair.getDestLocVarName() + " Value = " +
                         pair.getDestOffsetDisplayValue() + " Type = " +
                         pair.getOffsetTypeString() + " of component " +
                         _oComponent.getName());
        oTempDestLocPairVect.removeElementAt(selRows[j] - j);
      }

      // Events are sent after all removals with the same shifted indices, so listeners replay the
      // removals in the same order.
      for (int j = 0; j < i; j++)
        sendRowsRemovedEvent(selRows[j] - j, 1);
      _oDestVar = oTempDestLocPairVect;
      _rows = _oDestVar.size();
      // Marks the file map as changed once the list has been updated.
      oFilemap.setDirty();
    }
  }

  public void removeAllDestOffsets()
  {
    OiscsFileMap oFilemap = _oComponent.getFileMap();
    OiscuUniqueVector oDestLocPairVect = (oFilemap != null) ?
                                         oFilemap.getDestLocVarOffsetList() : null;
    if (oFilemap != null && oDestLocPairVect != null)
    {
      OiscuUniqueVector oTempDestLocPairVect = oFilemap.getDestLocVarOffsetList();
      // The size is read before clearing, so the single rowsRemoved event covers rows 0 to i-1.
      int i = oTempDestLocPairVect.size();
      oFilemap.removeAllDestLocObservers();
      OiscuDebug.print("Removing all Destination Offsets of component " +
                       _oComponent.getName());
      oTempDestLocPairVect.removeAllElements();
      sendRowsRemovedEvent(0, i);
      _oDestVar = oTempDestLocPairVect;
      _rows = _oDestVar.size();
      oFilemap.setDirty();
    }
  }

  //------------------------------------------------------------------------
  // Methods required to satisfy interface TwoDDataSource contract
  //------------------------------------------------------------------------
  public int getColumnCount()
  {
    return _columns;
  }

  public void setColumnCount(int iCol)
  {
    _columns = iCol;
  }

  /**
   * Tells listeners to redraw one row across all columns, starting at column 0.
   */
  public void sendInvalidateRowsEvent(int row)
  {
    Enumeration e = _manager.getListeners();

    if (e == null)
      return;

    TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
        2007, 0, getColumnCount(), row, 1);

    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
      listener.invalidateRows(event);
    }
  }

  private void sendRowsAddedEvent(int startRow, int incrRows)
  {
    Enumeration e = _manager.getListeners();

    if (e == null)
      return;

    // Announces incrRows new rows starting at startRow, spanning every column.
    TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
        2004, 0, getColumnCount(), startRow, incrRows);

    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
      listener.rowsAdded(event);
    }
  }

  private void sendRowsRemovedEvent(int startRow, int incrRows)
  {
    Enumeration e = _manager.getListeners();

    if (e == null)
      return;

    // Announces incrRows removed rows starting at startRow; rows below shift up.
    TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
        2005, 0, getColumnCount(), startRow, incrRows);

    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
      listener.rowsRemoved(event);
    }
  }

  public int getRowCount()
  {
    return _rows;
  }

  public void setRowCount(int iRow)
  {
    _rows = iRow;
  }

  public Object getData(int columnIndex, int rowIndex)
  {
    // Indices at or beyond the column or row count are rejected with IllegalArgumentException.
    if (columnIndex < getColumnCount() && rowIndex < getRowCount())
    {
      if (rowIndex > getRowCount() - 1)
        return "";
    }
    else
    {
      throw new IllegalArgumentException();
    }

    Object data = null;

    if (!_oComponent.isImported())
    {
      // Guards against _rows being larger than the live list.
      if (rowIndex < _oDestVar.size())
      {
        OiscsDestLocVarOffsetPair oDestVar = (OiscsDestLocVarOffsetPair)_oDestVar.
                                             elementAt(rowIndex);

        switch (columnIndex)
        {
          case DESTVAR:
            data = oDestVar.getDestLocVarName();
            break;

          case OFFSET:
            data = oDestVar.getDestOffsetDisplayValue();
            break;

          case TYPE:
            data = oDestVar.getOffsetTypeString();
            break;
          default:
            break;
        }
      }
    }
    else
    {
      // An imported row yields data only when it is a String[] of length 3; otherwise the cell
      // value is null.
      if (m_vImpGridInfo.elementAt(rowIndex) instanceof String[])
      {
        String[] rowData = (String[])m_vImpGridInfo.elementAt(rowIndex);
        if (rowData.length == 3)
        {
          switch (columnIndex)
          {
            case DESTVAR:
              data = rowData[DESTVAR];
              break;

            case OFFSET:
              data = rowData[OFFSET];
              break;

            case TYPE:
              data = rowData[TYPE];
              break;
            default:
              break;
          }
        }

      }
    }
    return data;
  }

  public OiscsDestLocVarOffsetPair getAtRow(int rowIndex)
  {
    // Reads only the editable list; for imported components _oDestVar is never set.
    OiscsDestLocVarOffsetPair oDestVar = (OiscsDestLocVarOffsetPair)_oDestVar.
                                         elementAt(rowIndex);
    return oDestVar;
  }

  public void setData(int columnIndex, int rowIndex, Object data)
  {
    // Checks the indices but stores nothing; changes go through the add, edit and remove methods.
    if (columnIndex < getColumnCount() && rowIndex < getRowCount())
    {
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }

  public void addDataSourceListener(TwoDDataSourceListener listener)
  {
    // The manager is created lazily on the first listener, and the send methods depend on it.
    if (_manager == null)
    {
      _manager = new ListenerManager();
    }

    _manager.addListener(listener);
  }

  public void removeDataSourceListener(TwoDDataSourceListener listener)
  {
    // Removing a listener before any was added does nothing.
    if (_manager != null)
      _manager.removeListener(listener);
  }

  private void _invalidateCell(int column, int row)
  {
    Enumeration e = _manager.getListeners();

    if (e == null)
      return;

    // Targets the single cell at column and row.
    TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
        2007, column, 1, row, 1);

    while (e.hasMoreElements())
    {
      TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
      listener.invalidateCells(event);
    }
  }
}
