/*
 * Presents the constants of one install component as a two-column table: each constant's name, and
 * whether it is user defined (the reverse of its patch-base flag). Rows are read straight from the
 * constant vector that setComponent takes from the component's identifier manager, and the row
 * count is read again from it on every call. When a combo cell gains the selection,
 * selectionGained fills its choices from the constant's type through getValueList. Grid listeners
 * sit in a manager that is created on first registration, and _invalidateCell sends each one a
 * repaint event for a single cell.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.util.Enumeration;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ComboBoxInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisur.OisurComboSelectListener;

/**
 * class: OisuiPatchesConstantsGridDataSource<br>
 * does: model the data in the patch constants grid<br>
 */

class OisuiPatchesConstantsGridDataSource implements TwoDDataSource, OisurComboSelectListener {

    /**
     * Null until the first listener is added; removeDataSourceListener checks for that.
     */
    private ListenerManager m_manager;

    private int    m_columns;
    /**
     * Cached row count, recomputed by every getRowCount call rather than trusted.
     */
    private int    m_rows;

    /**
     * Stays null when no component has been set, which makes getRowCount report zero rows.
     */
    private OiscuUniqueVector m_oConstants;
    /**
     * Owner window for the alert dialogs raised when a constant's type or value is rejected.
     */
    private Frame m_oFrame;

    //declare the column indexes
    static final int NAME = 0;
    static final int USERDEFINED=1;

    public OisuiPatchesConstantsGridDataSource(OiscsInstallComponent oComp,Frame f) {
        // Runs before the frame and column count are assigned, which is fine because setComponent
        // uses neither.
        setComponent(oComp);
        m_oFrame = f;
        m_columns = 2;
     }

    /** changes the displayed components*/
    public void setComponent(OiscsInstallComponent oComp)
    {
        if(oComp == null){
            return;
        }
         m_oConstants  = oComp.getIdentifierManager().getConstants();
        m_rows = m_oConstants.size();
    }

    public int getColumnCount() {
        return m_columns;
    }

    public int getRowCount() {
        if(m_oConstants == null)
            m_rows = 0;
        else
            m_rows = m_oConstants.size();
       
        return m_rows;
    }

    public Object getData(int column, int row){
        // Only upper bounds are checked here; the row count comes from the live vector size.
        if(column >= getColumnCount()  ||
            row >= getRowCount()  )
            throw new IllegalArgumentException();
        
        Object data = null;
        OiscsConstant oConst = (OiscsConstant)m_oConstants.elementAt(row);
        // Any column other than the two declared ones yields null.
        switch( column){
            case NAME:
                data = oConst.getName();
                break;
            case USERDEFINED:
                // For example, a patch-base constant shows false and any other constant shows
                // true.
                data = new Boolean(!oConst.getLWIdentifier().isPatchBaseConstant());
                break;
        }
        return data;
    }
    /** Only validates the cell; no column is editable */
    public void setData(int column, int row, Object data) {
        
        // Bounds are checked, but no branch stores the data, so edits never reach the constant.
        if(column >= getColumnCount()  ||
            row >= getRowCount()  )
            throw new IllegalArgumentException();
        OiscsConstant oConst = (OiscsConstant)m_oConstants.elementAt(row);
        switch( column){
            case USERDEFINED:
                break;
        }
        
    }
    /** When a cell gains the selection it asks for the combo box
    * contents. Populate them here.
    */
    public void selectionGained(ComboBoxInputHandler oChoiceHandler, int nRow, int nColumn)
    {
        // Only the row is checked; the column does not affect the choices offered.
        if(nRow >= m_oConstants.size() )
            throw new IllegalArgumentException();

        OiscsConstant cons = (OiscsConstant)m_oConstants.elementAt(nRow);
        // The combo items are rebuilt on each selection, so they follow the constant's current
        // type and value.
        oChoiceHandler.setItems(getValueList(cons));
    }

    /**
     * Adds the given listener to this data source's listener list.
     * Listeners  will be notified when data has changed.
     * @param listener the listener to add
     */
    public void addDataSourceListener(TwoDDataSourceListener listener) {
        if( m_manager == null ){
            m_manager = new ListenerManager();
        }
        m_manager.addListener(listener);
    }

    /**
     * Removes the given listener from this data source's listener list.
     * @param listener the listener to remove
     */

    public void removeDataSourceListener(TwoDDataSourceListener listener) {
        if( m_manager != null ) m_manager.removeListener(listener);
    }

    /**
     * The event covers exactly one column and one row, starting at the given cell.
     */
    private void _invalidateCell(int column, int row){
        //Tell the grid to repaint cell
            
        Enumeration e = m_manager.getListeners();
        if( e == null ) return;

        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
            2007,column,1,row,1);

        while( e.hasMoreElements()) {
            TwoDDataSourceListener listener =
                (TwoDDataSourceListener)e.nextElement();

             listener.invalidateCells(event);
        }
    }
/** This methods sets the constant type from its display name*/
    private void setConstantType(OiscsConstant oConst,String data)
    {
        try{
            // Matches against the localized display names; text that matches none of them leaves
            // the type unchanged.
            if( data.equals(OisruUIResourceLoader.getString("S_STRING"))) {
                oConst.setType(1);
            } else if( data.equals(OisruUIResourceLoader.getString("S_NUMBER"))){
                oConst.setType(2);
            } else if (data.equals(OisruUIResourceLoader.getString("S_STRINGLIST"))) {
                oConst.setType(4);
            } else if (data.equals(OisruUIResourceLoader.getString("S_BOOLEAN"))){
                oConst.setType(3);
            }
        }catch(OiscuEnumException e){
            // Failures are shown to the user in an alert instead of being passed to the caller.
            OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
                e.getMessage());
            alert.start();
        }catch(OiscuCantModifyObjectExcpn e){
            OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
                e.getMessage());
            alert.start();        
        }
    }
    /**This method sets the constant values*/
    private void setConstantValue(OiscsConstant oConst,String data)
    {
        try{
            // Picking the platform-dependent entry marks the constant as not platform independent
            // and leaves its stored value as it is.
            if(data.equals(OisruUIResourceLoader.getString("S_PLATFORM_DEPENDENT"))){
                oConst.setPlatformIndependent(false);
            } else {
                 oConst.setValue(data);    
            }
        }catch(OiscuTextException e){
            OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,
                            e.getMessage());
            alert.start();

        }
     }
    /**
     * Gets the list of legal values for the cell from the constant's type.
     */
     private String[] getValueList(OiscsConstant cons)
     {
        String [] list; 
        // type 3 is boolean
        if(cons.getType() == 3){
            list = new String [3];
            list[0] = "true";
            list[1] = "false";
            list[2] =  OisruUIResourceLoader.getString("S_PLATFORM_DEPENDENT");
        }else if(cons.isAlwaysTranslatable()){
           // Constants that are always translatable offer only their current value.
           list = new String[1];
            list[0] = cons.getValue(); 

        }else {
            // Every other constant offers its current value or the platform-dependent entry.
            list = new String [2];
            list[0] = cons.getValue();
            list[1] =  OisruUIResourceLoader.getString("S_PLATFORM_DEPENDENT");
        }

        return list; 
     }
}
