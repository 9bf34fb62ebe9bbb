/*
 * Wraps a multi-column widget and keeps references to the two-dimensional, column and row data
 * sources given at construction. This lets setDataSource replace only the two-dimensional source
 * on the underlying SpreadTable while reusing the stored column and row sources.
 */
package oracle.sysman.ois.oisu.oisur;

import oracle.ewt.EwtContainer;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.table.SpreadTable;
import oracle.sysman.emSDK.client.dataComponent.multiColumnWidget.MultiColumnWidget;

public class OisurMultiColumnWidget extends MultiColumnWidget
{

    protected TwoDDataSource m_datasource;

    protected OneDDataSource m_colDS;

    protected OneDDataSource m_rowDS;


    /**
     * Returns the two-dimensional source last set, either by the constructor or by setDataSource.
     */
    public TwoDDataSource    getDS() {
        return m_datasource;
    }

    public OisurMultiColumnWidget(TwoDDataSource twodds,
            OneDDataSource onedds, OneDDataSource onedds1, EwtContainer panel) {

        super(twodds, onedds, onedds1, panel);
        m_datasource = twodds;
        m_colDS = onedds;
        m_rowDS = onedds1;
    }

    public void setDataSource(TwoDDataSource twodds) {
        SpreadTable table = super.getTable();
        table.setDataSources(twodds, m_colDS, m_rowDS);
        m_datasource = twodds;
    }

}
