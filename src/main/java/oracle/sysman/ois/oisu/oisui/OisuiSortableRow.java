package oracle.sysman.ois.oisu.oisui;

import oracle.sysman.ois.oisu.oisur.OisurIGridData;

/**
 * Fixed-width row: column indexes outside 0 to columns-1 throw ArrayIndexOutOfBoundsException, and
 * unset columns return null.
 */
public class OisuiSortableRow implements OisurIGridData
{
    //extract data necessary to sort list
    private Object _data[];

    public OisuiSortableRow(int columns)
    {
        _data = new Object[columns];
    }

    //supply data to the row
    public void setData(int column, Object data)
    {
        _data[column] = data;
    }

    //retrieve the data for a column
    public Object getData(int column)
    {
        return _data[column];
    }
}
