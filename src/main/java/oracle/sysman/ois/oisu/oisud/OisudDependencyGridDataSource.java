/*
 * Supplies the cells of the dependency grid by reading them on demand from the component's
 * dependency rules: column 0 holds the rule name, column 1 the display string for the rule's type
 * code, and column 2 the rule's size. The row count is reread from the rules on every call. A name
 * edit renames the rule only when no other rule already has that name, then notifies the
 * registered property change listeners. Row moves are passed to the component's dependencies, and
 * the two rows involved are then invalidated for the grid listeners.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuInconsistentStateException;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

public class OisudDependencyGridDataSource extends OisurTwoDDataSource
{
    /**
     * Grid listeners; created on the first addDataSourceListener call and null until then.
     */
    private ListenerManager _manager;
    private Frame			m_oFrame;
    
    private int _columns;
    private int _rows;
    private boolean _editable;
    private Vector _other;
    private OiscsDependencies _oDeps;
    /**
     * The rule last read by getData or written by setData; callListeners reports this rule, so it
     * must be set before callListeners runs.
     */
    private OiscsDepRule _depRule = null;
    private OiscsInstallComponent  _oCurComp = null;
	/**
	 * Property change listeners; created on first registration, with duplicates rejected through
	 * indexOf.
	 */
	Vector m_oListeners;
	
	/**
	 * Action codes for callListeners; any other value notifies no one.
	 */
	public static final int	ADDED		= 0;
	public static final int	DELETED	    = 1;
	public static final int	CHANGED	    = 2;

    private void callListeners(int nAction)
	{
		if ( m_oListeners == null)
			return;
		Enumeration e = m_oListeners.elements();
		while(e.hasMoreElements())
		{
			OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();

			switch(nAction)
			{
				case ADDED:
                    l.itemAdded(_oCurComp, _depRule);
					break;	
				case DELETED:
                    l.itemDeleted(_oCurComp, _depRule);
					break;	
				case CHANGED:
                    l.labelChanged(_oCurComp, _depRule);
					break;	
			}
		}
	}
	
	// Registration of listeners for rule change events
    public void addPropertyChangeListener(OisuaPropertyChangeListener l)
	{
		if(m_oListeners == null)
		{
			m_oListeners = new Vector();
		}
		int nIndex = m_oListeners.indexOf(l);
		if(nIndex == -1)
			m_oListeners.addElement(l);
	}
	public void removePropertyChangeListener(OisuaPropertyChangeListener l)
	{
		if(m_oListeners == null)
		{
			return;
		}
		m_oListeners.removeElement(l);
	}


    public OisudDependencyGridDataSource(Frame fr, OiscsInstallComponent oComp, OiscsDependencies oDeps, boolean editable, int cols)
    {
		// With null dependencies, the row and column counts stay 0, so the grid shows no cells.
		super(fr, cols);
        _editable = editable;
        
		if (oDeps == null)
			return;

        _rows = oDeps.getDepRulesSize();
        // Fixed at three columns whatever cols is; cols is only passed to the superclass.
        _columns = 3; // Name, Type, Number of components
        _oDeps = oDeps;
        _oCurComp = oComp;
		m_oFrame = fr;
    }
    
    public int getColumnCount()
    {
        return _columns;
    }
    
    public int getRowCount()
    {
        // Reread on every call, so rules added or removed elsewhere are picked up.
        if (_oDeps != null)
            _rows = _oDeps.getDepRulesSize();
        return _rows;
    }

    public Object getData(int columnIndex, int rowIndex)
    {
        // Only the upper bounds are checked here.
        if ((columnIndex >= getColumnCount()) || rowIndex >= getRowCount())
            throw new IllegalArgumentException();

        Object data = null;
        // Stored in _depRule as a side effect of every read.
        _depRule = _oDeps.getDepRuleAt(rowIndex);
        if(columnIndex == OisudDependencyGrid.RULENAME)
        {
            data = _depRule.getName();
        }
        else if(columnIndex == OisudDependencyGrid.RULETYPE)
        {
            // The type code becomes a display string, for example 2 becomes TYPE_EXACTLY_ONE; an
            // unknown code gives "".
            data = getTypeString(_depRule.getType());
        }
        else if(columnIndex == OisudDependencyGrid.NUMCOMPS)
        {
            // The number of components is the rule's size().
            data = new Integer(_depRule.size());
        }
        return data;
    }

    public void setData(int columnIndex, int rowIndex, Object data)
    {
        if(_editable)
        {

			// Only the name column is written; edits to other columns only invalidate the cell.
			_depRule = _oDeps.getDepRuleAt(rowIndex);
			// Must validate the name
            if(columnIndex == OisudDependencyGrid.RULENAME)
            {
                try
                {
                    // A null result from getDepRule means the name is free, and only then is the
                    // rule renamed. Any exception, such as a ClassCastException for non-String
                    // data, is logged.
                    if(null == _oDeps.getDepRule((String)data) )
                    	_depRule.setName((String)data);
					callListeners(CHANGED);
                }
                catch(Exception e)
                {
                    oracle.sysman.ois.oisc.oiscu.OiscuDebug.log(e);
                }

            }
            
            // The edited cell is redrawn only when grid listeners are registered.
            if (_manager != null)
                _invalidateCell(columnIndex, rowIndex);
        }
    }

    private void sendTwoRowInvalidateEvent(int startRow)
    {
        Enumeration e = _manager.getListeners();
        
        if (e == null)
            return;

        // Event 2006 covers every column and two rows starting at startRow, which are the two rows
        // a move swaps.
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                                         2006, 0, getColumnCount(),
                                                         startRow, 2);
        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener)
                e.nextElement();

            listener.invalidateRows(event);
        }
    }

    public void moveRowUp(int rowIndex)
    {
        // Uses the component's current dependencies rather than the list captured in the
        // constructor.
        OiscsDependencies deps = _oCurComp.getDependencies();
        
        if (deps == null)
            return;
        
        try
        {
            deps.moveDepRuleUp(rowIndex);
        }
        catch (OiscuInconsistentStateException e)
        {
            OiscuDebug.log(e);
        }
        // Example: moving row 3 up swaps rows 2 and 3, so invalidation starts at row 2.
        sendTwoRowInvalidateEvent(rowIndex - 1);
    }

    public void moveRowDown(int rowIndex)
    {
        OiscsDependencies deps = _oCurComp.getDependencies();

        if (deps == null)
            return;

        try
        {
            deps.moveDepRuleDown(rowIndex);
        }
        catch (OiscuInconsistentStateException e)
        {
            OiscuDebug.log(e);
        }
        // Example: moving row 3 down swaps rows 3 and 4, so invalidation starts at row 3.
        sendTwoRowInvalidateEvent(rowIndex);
    }

    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
        if (_manager == null)
            _manager = new ListenerManager();

        _manager.addListener(listener);
    }

    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
        if (_manager != null)
            _manager.removeListener(listener);
    }

    protected void _invalidateCell(int column, int row)
    {
        Enumeration e = _manager.getListeners();
        
        if (e == null)
            return;

        // Event 2007 covers the single cell at the given column and row.
        TwoDDataSourceEvent event = new TwoDDataSourceEvent(this,
                                                         2007, column, 1,
                                                         row, 1);
        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener = (TwoDDataSourceListener)
                e.nextElement();

            listener.invalidateCells(event);
        }
    }
    /**
     * The inverse of getTypeString, matching by reference: TYPE_ALL gives 3, TYPE_ZERO_OR_MORE 0,
     * TYPE_ONE_OR_MORE 1 and TYPE_EXACTLY_ONE 2; any other string gives -1.
     */
    private int getType(String sType)
    {
        if(sType == OisudDependencyGrid.TYPE_ALL)
            return 3;
        else if(sType == OisudDependencyGrid.TYPE_ZERO_OR_MORE)
            return 0;
        else if(sType == OisudDependencyGrid.TYPE_EXACTLY_ONE)
            return 2;
        else if(sType == OisudDependencyGrid.TYPE_ONE_OR_MORE)
            return 1;
        else 
            return -1;
    }
    
    private String getTypeString(int nType)
    {
        // Codes outside 0 to 3 fall through to "".
        if(nType == 3)
            return OisudDependencyGrid.TYPE_ALL;
        else if(nType == 0)
            return OisudDependencyGrid.TYPE_ZERO_OR_MORE;
        else if(nType == 2)
            return OisudDependencyGrid.TYPE_EXACTLY_ONE;
        else if(nType == 1)
            return OisudDependencyGrid.TYPE_ONE_OR_MORE;
        else 
            return "";
    }
    
}
