package oracle.sysman.ois.oisu.oisui;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurSelectListener;

/**
 * class: OisuiPatchVariablesGridDataSource<br>
 * does: model the data in the patch variables grid<br>
 */

class OisuiPatchVariablesGridDataSource implements TwoDDataSource, OisurSelectListener {

    private ListenerManager _manager;
    private int    _columns;
    private int    _rows;
    private boolean m_editable;
    private Vector _other;
    private OiscuUniqueVector m_oVariables;
    private int m_iShowVars;

    //declare the column indexes
    static final int NAME = 0;
    static final int USERDEFINED=1;

/**
 * Creates the data model for the variables of the given component.
 */
    public OisuiPatchVariablesGridDataSource(OiscsInstallComponent oComp,boolean editable,int iShowVars) {
        // When editable is false, setData ignores every write.
        m_editable = editable;
        /** 0 = constants
         *  1= variables
         *  2= inst variables*/

        m_iShowVars = iShowVars;

        // setComponent sets _rows, and the zero below then overwrites it. getRowCount recomputes
        // the count from m_oVariables, so this does not limit the rows.
        setComponent(oComp);
        _columns = 2;
        _rows = 0;
    }

    /** changes the displayed components
     * We are going to dump the data as soon as the object is changed.*/

    public void setComponent(OiscsInstallComponent oComp)
    {
        // A null component keeps the earlier list; if there was none, the grid has zero rows.
        if(oComp == null) return;
   
        m_oVariables = oComp.getIdentifierManager().getAllVariables();

        _rows = m_oVariables.size();
    }

    public int getColumnCount() {
        return _columns;
    }

    /**
     * Recounted on every call, so changes to the list show up without an event.
     */
    public int getRowCount() {
        if(m_oVariables == null) {
            _rows = 0;
        }else{
            _rows = m_oVariables.size();
        } 
        return _rows;

    }

    public Object getData(int column, int row){
        // Only the upper bounds are checked here.
        if(column >= getColumnCount()  ||
            row >= getRowCount()  )
            throw new IllegalArgumentException();

        Object data = null;
        OiscsVariable oVar = (OiscsVariable)m_oVariables.elementAt(row);
        switch( column){
            case NAME:
                data = oVar.getName();
                break;
            case USERDEFINED:
                // USERDEFINED is true when the variable is not a patch base variable.
                data = new Boolean(!oVar.getLWIdentifier().isPatchBaseVariable());
                break;
        }

        return data;
    }
    public void selectionGained(ChoiceInputHandler oHandler, int row, int column)
    {
        if(column >= getColumnCount()  ||
            row >= getRowCount()  )
            throw new IllegalArgumentException();
    }

    public void setData(int column, int row, Object data) {
        // A read-only source drops the write and sends no invalidate event.
        if(!m_editable) return;
        
        OiscsVariable oVar = (OiscsVariable)m_oVariables.elementAt(row);
        // Only NAME is written. A failure in setName is logged, and the cell is still invalidated.
        try{
            switch(column){
                case NAME:
                    oVar.setName((String)data);
                    break;
            }
        }
        catch(Exception e) {OiscuDebug.log(e);}
        
        // Sends an event only if a listener was ever added.
        if( _manager != null) _invalidateCell(column,row);
    }

    /**
     * Adds the given listener to this data source's listener list.
     * Listeners  will be notified when data has changed.
     * @param listener the listener to add
     */
    public void addDataSourceListener(TwoDDataSourceListener listener) {
        if( _manager == null ){
            _manager = new ListenerManager();
        }
        _manager.addListener(listener);
    }

    /**
     * Removes the given listener from this data source's listener list.
     * @param listener the listener to remove
     */

    public void removeDataSourceListener(TwoDDataSourceListener listener) {
        if( _manager != null ) _manager.removeListener(listener);
    }

    private void _invalidateCell(int column,int row){
        //Tell the grid to repaint cell
            
        Enumeration e = _manager.getListeners();
        if( e == null ) return;

        // The event covers one cell: a width of 1 from column and a height of 1 from row.
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
            2007,column,1,row,1);

        while( e.hasMoreElements()) {
            TwoDDataSourceListener listener =
                (TwoDDataSourceListener)e.nextElement();

             listener.invalidateCells(event);
        }
    }
}
