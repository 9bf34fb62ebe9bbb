package oracle.sysman.ois.oisu.oisud;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;

/** Data Source for the Dependency Modes Grid upported in the Dependency Wizard.<br>
  * This source has 3 columns, Name of Dependency Mode | Number of Components| Size <br>
  * Rows depend upon the Number of Dependency Modes
  */
class OisudDepModesGridDataSource implements TwoDDataSource
{
    // Private Members
    private ListenerManager _manager;
    private int _columns;
    private int _rows;
    private boolean _editable;
    private Vector _other;

    private OiscuUniqueVector m_oComponents;
    private OiscsInstallComponent m_oComponent;

    //Indexes of the columns.
    static final int NAME   = 0;
    static final int COMPS  = 1;
    static final int SIZE   = 2;

    OisuaPropertyChangeListener listener;

    /** Creates a new instance of this class. The Data Source's rows depend upon the dependency Modes of the Install Component.
      * columns = number of columns in the list
      * rows = number of rows in the list
      * @param v Collection of all Components whose Dependency Modes we concern
      * @param oComp The component whose dependency Modes we concern
      * @param editable If all the cells can be editable
    */
    public OisudDepModesGridDataSource(OiscuUniqueVector v, OiscsInstallComponent oComp, boolean editable){
        super();

        _editable = editable;

        // When oComp is null the source keeps zero rows and zero columns, so every getData,
        // setData or selectionGained call is rejected by its bounds check.
        if (oComp == null)  {
            return;
        }

        // initialize our members
        m_oComponents = v;
        m_oComponent = oComp;
        OiscsDependencies oDeps = m_oComponent.getDependencies();
        _rows = oDeps.getDepModesSize();
        // Fixed at three columns, one each for NAME, COMPS and SIZE.
        _columns = 3;
    }

    /** Method to reset the component back in case the cuurrent Selected Component is changed
      */
    public void setComponent(OiscsInstallComponent oComp){
        m_oComponent = oComp;
        OiscsDependencies oDeps = m_oComponent.getDependencies();
        // Read before _rows is overwritten so the difference in row count can be reported to
        // listeners.
        int prevRows = getRowCount();

        _rows = oDeps.getDepModesSize();
        _columns = 3;

        // Listeners hear only about the change in row count, and no event is sent when the count
        // is unchanged. Going from 2 to 5 modes sends one added event with start 3 and count 3.
        // Going from 5 to 2 sends one removed event with start 3 and count 3.
        if (prevRows != _rows && _manager != null) {
            if (prevRows < _rows) {
                sendRowsAddedEvent(prevRows + 1, _rows - prevRows);
            } else {
                sendRowsRemovedEvent(_rows + 1, prevRows - _rows);
            }
        }
    }

    /**
     * Notifies every listener that incrRows rows were added at startRow. _manager is only created
     * in addDataSourceListener, so a listener must have been added before this runs.
     */
    private void sendRowsAddedEvent(int startRow, int incrRows) {
        // Notify our listeners
        java.util.Enumeration e = _manager.getListeners();
        // A null enumeration means there is nobody to notify.
        if (e == null)
           return;

        // The event covers every column, starting at column 0.
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this, 2004,
            0,  getColumnCount(), startRow, incrRows);
        while (e.hasMoreElements()) {
            TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
            listener.rowsAdded(event);
        }
  }

  private void sendRowsRemovedEvent(int startRow, int incrRows) {
        // Notify our listeners
        java.util.Enumeration e = _manager.getListeners();
        if (e == null)
            return;

        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this, 2005,
                            0,  getColumnCount(), startRow, incrRows);
        while (e.hasMoreElements()) {
            TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
            listener.rowsRemoved(event);
        }
  }

//////////////////////////////////////////////////////////////////////////////////////////////////
//
// Implementation of TwoDDataSource
//
//////////////////////////////////////////////////////////////////////////////////////////////////

    /** Gets the maximum number of columns in the data source.
      */
    public int getColumnCount(){
        return _columns;
    }

    /** Gets the maximum number of rows in the data source.
      */
    public int getRowCount(){
        return _rows;
    }

    /** Method used by the Grid to get the Data at column index = columnIndex and row index = rowIndex
      */
    public Object getData(int columnIndex, int rowIndex){

        /* Sanity check */
        if ((columnIndex >= getColumnCount()) || (rowIndex >= getRowCount()))
        {
            throw new IllegalArgumentException();
        }

        Object data = null;

        OiscsDependencies oDeps = m_oComponent.getDependencies();
        // The row index is the position of the dependency mode in the component's list.
        OiscsDepMode oDepMode = oDeps.getDepModeAt(rowIndex);

        if (columnIndex == NAME)
            data = oDepMode.getName();
        else if(columnIndex == COMPS)
            data = new String(String.valueOf(oDepMode.getSelectedCompSize()));
        else if (columnIndex == SIZE){
            // get the unique vector of OIIICompInstallIds from the list of Selected Components
            // and sum up the size of all the Selected Components

            int nSize = 0;
            // Set when a selected component cannot be resolved, since its size is then unknown.
            // The total is shown as a lower bound: sizes 10 and 20 plus one unresolved component
            // display "30+".
            boolean bAddPlus = false;

            OiscuUniqueVector v = oDepMode.getSelectedComponents();
            int nComps = v.size();

            for(int i=0;i<nComps;i++){
                OiscsInstallComponent oComponent = null;

                // If the grid scrolls so fast that one already set as the parent of this datasource and
                // the one we pass to the OiscuHelper is different then we could have null as the return comp
                if (m_oComponent != null) {
                    // Each selected ID is resolved against whichever component is current at the
                    // time of the call.
                    oComponent = OiscuHelper.getMatchingDependeeComponent(m_oComponent, (OiiiCompInstallID) v.elementAt(i));
                }

                if(oComponent == null)
                    bAddPlus = true;
                else
                    nSize += oComponent.getSize();
            }

            data = new String(String.valueOf(nSize));
            if (bAddPlus)
            {
                data = data + "+";
            }
        }

        return data;
    }

    /**
     * Only the indexes are validated. Selecting a cell changes no state.
     */
    public void selectionGained(ChoiceInputHandler oHandler, int rowIndex, int columnIndex){

        // Sanity check
        if ((columnIndex >= getColumnCount()) || (rowIndex >= getRowCount())) {
            throw new IllegalArgumentException();
        }

        return;
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener l) {
          this.listener = l;
    }

  public void setData(int columnIndex, int rowIndex, Object data){

        /* Sanity check */
        if ((columnIndex >= getColumnCount()) || (rowIndex >= getRowCount())) {
            throw new IllegalArgumentException();
        }

        // When the source is not editable, the value is ignored and no event is sent.
        if (_editable) {
            OiscsDependencies oDeps = m_oComponent.getDependencies();
            OiscsDepMode oDepMode = oDeps.getDepModeAt(rowIndex);

            try{
                // Only NAME is written back, because the other columns are derived from the mode.
                // A write to them still invalidates the cell.
                if(columnIndex == NAME) {
                    oDepMode.setName(((String)data));
                    if (listener!=null) {
                        listener.labelChanged(m_oComponent,oDepMode);
                    }
                }
            } catch (Exception e){
                OiscuDebug.log(e);
            }

            // Send a cell invalidate event to any listeners
            if( _manager != null )
                _invalidateCell(columnIndex, rowIndex);
        }
    }

    /**
     * Both rows touched by a swap, startRow and the one below it, are redrawn in one event.
     */
    private void sendTwoRowInvalidateEvent(int startRow) {

        // Notify our listeners
        java.util.Enumeration e = _manager.getListeners();
        if (e == null)
            return;
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                                            2006,
                                                            0,
                                                            getColumnCount(),
                                                            startRow,
                                                            2);
        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener =
                (TwoDDataSourceListener)e.nextElement();
            listener.invalidateRows(event);
        }
    }

    /**
     * Swaps the mode at rowIndex with the one above it, so rowIndex must be at least 1. Modes
     * A,B,C with rowIndex 2 become A,C,B.
     */
    public void moveRowUp(int rowIndex){
        OiscsDependencies oDeps = m_oComponent.getDependencies();
        OiscsDepMode oDepModeDn = oDeps.getDepModeAt(rowIndex - 1);
        OiscsDepMode oDepModeUp  = oDeps.getDepModeAt(rowIndex);

        // Both modes are taken out first, so each reinsertion index is counted without the other
        // mode shifting it.
        oDeps.removeDepMode(oDepModeDn);
        oDeps.removeDepMode(oDepModeUp);

        try{
            oDeps.insertDepModeAt(oDepModeUp, rowIndex - 1);
            oDeps.insertDepModeAt(oDepModeDn, rowIndex );

            if (_manager != null)
                sendTwoRowInvalidateEvent(rowIndex - 1);
        }catch(OiscuCannotAddException e){
            OiscuDebug.log(e);
        }

        oDeps.getDepModesSize();
    }

    /**
     * Swaps the mode at rowIndex with the one below it, so rowIndex must be less than the last
     * row. Modes A,B,C with rowIndex 0 become B,A,C.
     */
    public void moveRowDown(int rowIndex){
        OiscsDependencies oDeps = m_oComponent.getDependencies();
        OiscsDepMode oDepModeDn = oDeps.getDepModeAt(rowIndex);
        OiscsDepMode oDepModeUp  = oDeps.getDepModeAt(rowIndex + 1);

        oDeps.removeDepMode(oDepModeDn);
        oDeps.removeDepMode(oDepModeUp);

        try{
            oDeps.insertDepModeAt(oDepModeUp, rowIndex);
            oDeps.insertDepModeAt(oDepModeDn, rowIndex + 1);

            if (_manager != null)
                sendTwoRowInvalidateEvent(rowIndex);
        }catch(OiscuCannotAddException e){
            OiscuDebug.log(e);
        }

        oDeps.getDepModesSize();
    }

    public void addDataSourceListener(TwoDDataSourceListener listener) {

        if (_manager == null)
            _manager = new ListenerManager();

        _manager.addListener(listener);
  }


  public void removeDataSourceListener(TwoDDataSourceListener listener) {

        if (_manager != null)
            _manager.removeListener(listener);
  }

  private void _invalidateCell(int column, int row) {

        // Notify our listeners
        java.util.Enumeration e = _manager.getListeners();
        if (e == null)
            return;
        // Invalidates a single cell: one column wide and one row high.
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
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
}
