/*
 * Grid row holding a fixed number of column values together with the configuration argument it
 * shows. Column indices must lie within 0 to columns-1, as sized by the constructor; other indices
 * make the array access throw.
 */
package oracle.sysman.ois.oisu.oisup;

import oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm;
import oracle.sysman.ois.oisu.oisur.OisurIGridData;

class OisupArgsSortableRow implements OisurIGridData
{
    private OiscsConfigArgElm m_oArg;
    private Object[] _data;

    public OisupArgsSortableRow(int columns, OiscsConfigArgElm arg)
    {
        _data = new Object[columns];
        m_oArg = arg;
    }

    public void setData(int column, Object data)
    {
        _data[column] = data;
    }

    public Object getData(int column)
    {
        return _data[column];
    }

    public OiscsConfigArgElm getArg()
    {
        return m_oArg;
    }
}
