/*
 * Supplies a five-column grid view of one install component's variables: name, type, exported,
 * cloned and reference count. setComponent picks which variable list to show from the display mode
 * and snapshots each variable's reference count into vVarRefs. getRowCount and getData then read
 * the live list, so the counts stay as they were when the component was set. Only the name column
 * can be written, and only when the source was built editable; each write tells registered
 * listeners that one cell changed.
 */
package oracle.sysman.ois.oisu.oisui;

import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisur.OisurSelectListener;

class OisuiVariablesGridDataSource implements TwoDDataSource, OisurSelectListener
{
    private ListenerManager _manager;
    private int _columns;
    /**
     * Caches the last row count; getRowCount recomputes it from the variable list on every call.
     */
    private int _rows;

    private boolean m_editable;
    private Vector _other;
    /**
     * Reference counts per row, in the same order as m_oVariables, captured once in setComponent;
     * a later change to a variable's count is not shown until setComponent runs again.
     */
    private Vector vVarRefs = new Vector();

    private OiscuUniqueVector m_oVariables;
    /**
     * Display mode, compared against the OisuiVariablesGrid SHOW_* constants in setComponent.
     */
    private int m_iShowVars;

    /**
     * When the component is imported, the reference column shows "Unknown" instead of a count.
     */
    private boolean m_bImported = false;

    public OisuiVariablesGridDataSource(OiscsInstallComponent oComp, boolean editable, int iShowVars) 
    {
        this.m_editable = editable;
        this.m_iShowVars = iShowVars;
        // setComponent runs before _rows is zeroed below; the zero does not change what the grid
        // sees, because getRowCount recomputes the count.
        setComponent(oComp);
        this._columns = 5;
        this._rows = 0;
    }

    public void setComponent(OiscsInstallComponent oComp)
    {
        // A null component leaves the current list and counts unchanged; on the first call the
        // list stays null, which getRowCount reports as zero rows.
        if (oComp == null)
            return;

        m_bImported = oComp.isImported();

        // Any mode value not matched by the first three tests loads all variables.
        if(m_iShowVars == OisuiVariablesGrid.SHOW_ALL_VARIABLES) //Used to display properties for all the variables defined  
            m_oVariables = oComp.getIdentifierManager().getAllVariables();
        else if(m_iShowVars == OisuiVariablesGrid.SHOW_COMPONENT_VARIABLES) //Used to display properties for component variables only
            m_oVariables = oComp.getIdentifierManager().getCompVariables();
        else if(m_iShowVars == OisuiVariablesGrid.SHOW_INSTALLER_VARIABLES) //Used to display properties for installer variables only
            m_oVariables = oComp.getIdentifierManager().getInstallerVariables();
        else
            m_oVariables = oComp.getIdentifierManager().getAllVariables();


        // For a patch, the two patch modes replace the list chosen above with the patch's own
        // component variables or with its base components' variables.
        if(oComp instanceof OiscsPatch)
        {
            if(m_iShowVars == OisuiVariablesGrid.SHOW_PATCH_VARIABLES) //Used to display the patch's component variables.
                m_oVariables = (((OiscsPatch)oComp).getIdentifierManager().getCompVariables());
            else if(m_iShowVars == OisuiVariablesGrid.SHOW_PATCH_BASE_VARIABLES) //Used to display variables of the base components.
                m_oVariables = (((OiscsPatch)oComp).getBaseVariables());
        }

        _rows = m_oVariables.size();
        // The snapshot is rebuilt from scratch so that its indices line up with the new list.
        vVarRefs.removeAllElements();
        for(int i = 0; i < _rows; i++)
            vVarRefs.addElement(new Integer(((OiscsIdentifier)m_oVariables.elementAt(i)).getReferenceCount()));
    }

    public int getColumnCount() 
    {
        return _columns;
    }

    public int getRowCount() 
    {
        if(m_oVariables == null)
        {
            _rows = 0;
        }
        else
        {
            _rows = m_oVariables.size();
        }
        return _rows;
    }

    public Object getData(int columnIndex, int rowIndex) 
    {
        // Indices at or beyond the column or row count are rejected; the row count is re-read from
        // the live list here.
        if ((!(columnIndex < getColumnCount())) || (!(rowIndex < getRowCount()))) 
        {
            throw new IllegalArgumentException();
        } 
        if (rowIndex > getRowCount() - 1) 
        {

            return "";
        }

        Object data = null;
        OiscsVariable oVar = (OiscsVariable)m_oVariables.elementAt(rowIndex);
        switch (columnIndex) 
        {
            case NAME:
                data = oVar.getName();
                break;
            case TYPE:
                // type codes: 1 string, 2 number, 4 string list, 3 boolean
                if (oVar.getType() == 1)
                    data = new String("String");
                else if (oVar.getType() == 2)
                    data = new String("Number");
                else if (oVar.getType() == 4)
                    data = new String("String List");
                else if (oVar.getType() == 3)
                    data = new String("Boolean");
                // A type code outside the four listed leaves data null, so the cell shows nothing.
                break;
            case EXPORTED:
                data = new Boolean(oVar.isExported());
                break;
            case CLONE:
                data = new Boolean(oVar.isCloned());
                break;
            case REF:
                // Example: a variable of a non-imported component with a snapshot count of 3 shows
                // "3".
                if(!m_bImported)
                    data = String.valueOf(vVarRefs.elementAt(rowIndex));
                else
                    data = "Unknown";
                break;
        }
        return data;
    }

    public void selectionGained(ChoiceInputHandler oHandler, int rowIndex, int columnIndex) 
    {
        // Only validates the indices: an out-of-range cell throws, otherwise nothing happens.
        if (!(columnIndex < getColumnCount())|| (!(rowIndex < getRowCount()))) 
        {
            throw new IllegalArgumentException();
        }
    }

    public void setData(int columnIndex, int rowIndex, Object data)
    {
        // A source built read-only ignores all writes and sends no events.
        if (m_editable) 
        {
            OiscsVariable oVar = (OiscsVariable)m_oVariables.elementAt(rowIndex);
            {
            try
            {
                switch (columnIndex) 
                {
                    case NAME:
                         // data must be a String; any exception from the cast or from setName is
                         // logged and dropped, and listeners are still told the cell changed.
                         oVar.setName((String)data);
                         break;
                }
            }
            catch(Exception e)
            {
                OiscuDebug.log(e.getMessage());
            }

            }
         
            // A write to any other column changes nothing but still invalidates that cell.
            if (_manager != null)
                //notify listeners
                _invalidateCell(columnIndex, rowIndex);
        }
    }

    /**
     * Registers a <CODE>TwoDDataSourceListener</CODE> with this data source.
     *
     * @param    listener  a TwoDDataSourceListener to add
     *
     *   @see  #removeDataSourceListener
     */
    public void addDataSourceListener(TwoDDataSourceListener listener) 
    {
        // The listener manager is created on the first registration, so until then setData
        // notifies no one.
        if (_manager == null) 
        {
          _manager = new ListenerManager();
        }
        _manager.addListener(listener);
    }

    /**
     * Removes a <CODE>TwoDDataSourceListener</CODE> from this data source.
     * If no listener has been registered yet, no action is taken.
     *
     * @param    listener  a TwoDDataSourceListener to remove
     *
     *   @see  #addDataSourceListener
     */
    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
        if (_manager != null) 
        {
            _manager.removeListener(listener);
        }
    }

    private void _invalidateCell(int column, int row) 
    {
        // Listeners are reached one by one, and each gets the same event object.
        Enumeration e = _manager.getListeners();
        if (e == null)
            return;

        // inform listeners about this single cell only
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this, 2007, column, 1, row, 1);
        while (e.hasMoreElements()) 
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener)e.nextElement();
            listener.invalidateCells(event);
        }
    }

    
    /**
     * Column indices used by getData and setData; getColumnCount reports five to match.
     */
    final static int NAME = 0;
    final static int TYPE = 1;
    final static int EXPORTED = 2;
    final static int CLONE = 3;
    final static int REF = 4;

}
