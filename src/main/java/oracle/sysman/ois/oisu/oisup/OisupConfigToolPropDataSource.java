package oracle.sysman.ois.oisu.oisup;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisu.oisur.OisurSelectListener;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
 * Table data source with one row per OiscsConfigArgElm: name in column 0, type string in column 1.
 */
public class OisupConfigToolPropDataSource extends OisurTwoDDataSource implements OisurSelectListener
{

  /**
   * Vector of configuration tool arguments shown in the table.
   */
  private Vector m_vArguments;

  /**
   * Construct data source with two columns.
   */
  public OisupConfigToolPropDataSource(Vector vProps)
  {
    this(vProps, OisupConfigToolPropPanel.MAX_COLUMNS);
  }

  /**
   * Construct data source with Vector of arguments.
   */
  public OisupConfigToolPropDataSource(Vector vProps, int nCols)
  {
    super(null, nCols);
    setObject(vProps);
  }

  /**
   * The vector is kept by reference, not copied. A null vector gives zero rows.
   */
  private void setObject(Vector vProps)
  {
    m_vArguments = vProps;
    m_nRows = 0;
    if (m_vArguments == null)
    {
      return;
    }
    m_nRows = m_vArguments.size();
  }

  // Overriding getRowCount to return number of arguments
  public int getRowCount()
  {
    // The row count is read again from the shared vector on every call, so elements added or
    // removed later still show.
    if (m_vArguments != null)
    {
      m_nRows = m_vArguments.size();
    }
    else
    {
      m_nRows = 0;
    }

    return super.getRowCount();
  }

  /**
   * Get the argument itself (column -1), its name (column 0) or its type (column 1).
   */
  public Object getData(int columnIndex, int rowIndex)
  {
    // Only upper bounds are checked. Column -1 returns the element itself, and any column below -1
    // returns null. A negative row makes elementAt throw.
    if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
    {
      throw new IllegalArgumentException();
    }

    Object data = null;

    if (m_vArguments == null)
    {
      return data;
    }

    if (columnIndex == OisupConfigToolPropPanel.ARGUMENT)
    {
      OiscsConfigArgElm value = (OiscsConfigArgElm) m_vArguments.elementAt(rowIndex);
      data = value;
    }
    else
    {
      if (columnIndex == OisupConfigToolPropPanel.NAME)
      {
        OiscsConfigArgElm value = (OiscsConfigArgElm) m_vArguments.elementAt(rowIndex);
        data = value.getArgumentName();
      }
      else if (columnIndex == OisupConfigToolPropPanel.TYPE)
      {
        OiscsConfigArgElm value = (OiscsConfigArgElm) m_vArguments.elementAt(rowIndex);
        data = OiscsVariable.getTypeString(value.getType());
      }
    }

    return data;
  }

  /**
   * Not implemented. Data cannot be changed
   */
  public void setData(int columnIndex, int rowIndex, Object data)
  {
    return;
  }
}
