/*
 * Supplies a four-column table (select flag, component name, version, mode) over the dependee
 * components of one dependency rule inside one dependency mode of a component. Each row index maps
 * to the rule's dependee at that index. getData reads the selection and mode from the dependency
 * mode. setData writes them back and then tells registered listeners that the one cell changed.
 * selectionGained fills a choice editor's items for the mode column, either from the matched
 * dependee component's own modes or from four standard mode names.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSourceEvent;
import oracle.ewt.dataSource.TwoDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.grid.ChoiceInputHandler;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurSelectListener;
import oracle.sysman.ois.oisu.oisur.OisurTwoDDataSource;

/**
 * This class is to provide the data for the dependency detail table part of the
 * dependency page in the tree tab container
 */
class OisudDepModeDetailDataSource extends OisurTwoDDataSource implements OisurSelectListener
{

    /**
     * Constructor
     */

    public OisudDepModeDetailDataSource(OiscsInstallComponent oComponent,
                                        OiscsDepMode oDepMode,
                                        OiscsDepRule oDepRule,
                                        boolean editable,
                                        OiscuUniqueVector oComponents,
                                        Frame frame,
                                        int cols)
    {
        // The count that getColumnCount reports comes from _columns, set below, and not from cols.
        super(frame, cols);

        _editable = editable;
        // With no component or mode the constructor stops here, so _rows and _columns both stay 0
        // and every getData or setData call throws.
        if (oComponent == null || oDepMode == null)
        {
            return;
        }
        m_oComponents    = oComponents;
        m_oComponent     = oComponent;
        m_oDepMode       = oDepMode;
        m_oDepRule       = oDepRule;
        // A null rule gives an empty table; otherwise there is one row per dependee, so a rule
        // with 3 dependees gives rows 0 to 2.
        if (m_oDepRule == null)
        {
            _rows = 0;
        }
        else
        {
            _rows = m_oDepRule.size();
        }
        _columns         = 4;

    }

    /**
     * The number of columns for the data source
     */
    public int getColumnCount()
    {
        return _columns;
    }

    /**
     * get the row count
     */
    public int getRowCount()
    {
        return _rows;
    }


    /**
     * get the data per column & row
     */
    public Object getData(int columnIndex, int rowIndex)
    {
        // Only the upper bounds are checked; with 4 columns, column index 4 throws.
        if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
        {

            throw new IllegalArgumentException();
        }

        Object data = null;
        if (m_oDepRule == null)
        {
            return data;
        }

        // The row's dependee ID is always available. The matching full component may be null, and
        // in that case the name and mode columns fall back to what the ID and the stored mode name
        // carry.
        OiiiCompInstallID     oCompID      = m_oDepRule.getDependeeComponentAt(rowIndex);
        OiscsInstallComponent oComponent   = null;
        if (m_oComponent != null)
        {
            oComponent = OiscuHelper.getMatchingDependeeComponent(m_oComponent, oCompID);
        }
        if (columnIndex == SELECT)
        {
            // The selection state is kept in the dependency mode, keyed by this rule's internal
            // name and the dependee ID.
            data = new Boolean(m_oDepMode.getComponentSelected(m_oDepRule.getInternalName(), oCompID));
            Boolean bSelect = (Boolean)data;
            data = new Boolean(bSelect.booleanValue());
        }
        else if (columnIndex == COMPONENT)
        {
            if (oComponent == null)
            {
                data = oCompID.getName();
            }
            else
            {
                data = new String(oComponent.getName());
            }
        }
        else if (columnIndex == VERSION)
        {
            data = new String(oCompID.getVersion().toString());
        }
        else if (columnIndex == TYPE)
        {
            // This is the internal mode name stored for this dependee under this rule, which may
            // be null.
            String sDepModeName = m_oDepMode.getDepCompModeName(m_oDepRule.getInternalName(), oCompID);
            if ( (oComponent != null) && (oComponent.getDependencies() != null) )
            {
                OiscsDependencies oDeps = oComponent.getDependencies();
                // If the dependee component knows that internal name, the cell shows the mode's
                // display name.
                OiscsDepMode mode = oDeps.getDepModeFromIntName(sDepModeName);
                if ( mode != null )
                {
                    data = new String(mode.getDisplayName());
                }
                else
                {
                    // When the stored name is unknown, the cell falls back to the dependee's first
                    // mode and writes that mode's internal name back, so a read can change the
                    // model. For example, with an unknown name and modes [A, B], A's display name
                    // is shown and A becomes stored.
                    mode = oDeps.getDepModeAt(0);
                    if (null == mode)
                    {
                        data = "No modes available";
                    }
                    else
                    {
                        data = new String(mode.getDisplayName());
                        m_oDepMode.setDepCompModeID(m_oDepRule.getInternalName(),
                                                    oCompID,
                                                    mode.getInternalName());
                    }
                }
            }
            else
            {
                // Without a matched component, a null name goes through the standard-name lookup
                // and a non-null name is shown unchanged.
                if (sDepModeName == null)
                {
                    data = new String(OiscsDepMode.getStandardModeName(sDepModeName));
                }
                else
                {
                    data = new String(sDepModeName);
                }
            }

        }
        return data;
    }

    /**
     * Inheritance Method - Set the data per column
     */
    public void setData(int columnIndex, int rowIndex, Object data)
    {

        if (columnIndex >= getColumnCount() || rowIndex >= getRowCount())
        {

            throw new IllegalArgumentException();
        }

        // With no rule, or when not editable, writes are dropped and no listener event is sent.
        if (m_oDepRule == null)
        {
            return;
        }
        if (_editable == false)
        {
            return;
        }

        OiiiCompInstallID     oCompID      = m_oDepRule.getDependeeComponentAt(rowIndex);
        OiscsInstallComponent oComponent   = null;
        if (m_oComponent != null)
        {
            oComponent = OiscuHelper.getMatchingDependeeComponent(m_oComponent, oCompID);
        }

        String iDepModeName="";
        if (columnIndex == SELECT)
        {
            // The value must be a Boolean, or the cast throws. The ID is remembered as the last
            // selected dependee.
            m_oSelectedID = oCompID;
            m_oDepMode.selectComponent(m_oDepRule.getInternalName(),
                                       m_oSelectedID,
                                       (Boolean) data);
        }
        else if (columnIndex == COMPONENT)
        {
            // Name and version are read-only. Returning here also skips the cell invalidation
            // below.
            return;
        }
        else if (columnIndex == VERSION)
        {
            return;
        }
        else if (columnIndex == TYPE)
        {
            // With a matched component, data is taken as a display name and turned into the mode's
            // internal name; otherwise the string itself is stored as the mode name.
            if ( (oComponent != null) && (oComponent.getDependencies() != null) )
            {
                OiscsDependencies oDeps = oComponent.getDependencies();
                if (oDeps != null)
                {
                    iDepModeName = oDeps.getDepMode(((String)data).toString()).getInternalName();
                }
            }
            else
            {
                iDepModeName = (String)data;
            }
            m_oDepMode.setDepCompModeID(m_oDepRule.getInternalName(),
                                        oCompID,
                                        iDepModeName);
        }
        // Listeners exist only after addDataSourceListener has created the manager, which
        // _invalidateCell relies on.
        if (_manager != null)
        {
            _invalidateCell(columnIndex, rowIndex);
        }
    }

    /**
     * Inheritance Method - needed for getData & setData
     */
    public void addDataSourceListener(TwoDDataSourceListener listener)
    {
        // The manager is created lazily, so a source with no listeners never builds one.
        if (_manager == null)
        {
            _manager = new ListenerManager();
        }
        _manager.addListener(listener);
    }

    /**
     * Inheritance Method - needed for getData & setData
     */
    public void removeDataSourceListener(TwoDDataSourceListener listener)
    {
        if (_manager != null)
        {
            _manager.removeListener(listener);
        }
    }

    /**
     * selectionGained
     *
     * @param oChoiceHandler ChoiceInputHandler
     * @param nRow           int
     * @param nColumn        int
     *
     */

    public void selectionGained(ChoiceInputHandler oChoiceHandler,
                                int nRow,
                                int nColumn)
    {
        // Only the mode column gets choices; for other columns, or with no rule, the handler keeps
        // its items.
        if (m_oDepRule == null)
        {
            return;
        }
        if (nColumn != TYPE)
        {
            return;
        }
        OiiiCompInstallID     oCompID      = m_oDepRule.getDependeeComponentAt(nRow);
        OiscsInstallComponent oComponent   = null;
        if (m_oComponent != null)
        {
            oComponent = OiscuHelper.getMatchingDependeeComponent(m_oComponent, oCompID);
        }
        if ( (oComponent != null) && (oComponent.getDependencies() != null) )
        {
            OiscsDependencies oDeps = oComponent.getDependencies();
            if (oDeps != null)
            {
                // The items are the dependee's modes' display names in index order. With zero
                // modes the handler's items are left as they were.
                int iDepModeSize = oDeps.getDepModesSize();
                if (iDepModeSize > 0)
                {
                    String[] saDepModes = new String[iDepModeSize];
                    for (int i = 0; i < iDepModeSize; i++)
                    {
                        saDepModes[i] = oDeps.getDepModeAt(i).getDisplayName();
                    }
                    oChoiceHandler.setItems(saDepModes);
                }
            }
        }
        else
        {
            // The current cell text, trimmed, decides the list. If it is already one of the four
            // standard names, those four are offered; otherwise it is put first so it stays
            // selectable, giving five items.
            String modeStr=(String)getData(nColumn,nRow);
            modeStr = modeStr.trim();
            if(modeStr.equals(OisrbResourceLoader.getString("S_MINMODE")) || modeStr.equals(OisrbResourceLoader.getString("S_MAXMODE")) || modeStr.equals(OisrbResourceLoader.getString("S_CUSTOMMODE")) || modeStr.equals(OisrbResourceLoader.getString("S_TYPICALMODE")))
            {
                String [] sNAString= { OisrbResourceLoader.getString("S_MINMODE"), OisrbResourceLoader.getString("S_MAXMODE"), OisrbResourceLoader.getString("S_CUSTOMMODE"), OisrbResourceLoader.getString("S_TYPICALMODE")};
                oChoiceHandler.setItems(sNAString);
            }
            else
            {
                String [] sNAString= {modeStr, OisrbResourceLoader.getString("S_MINMODE"), OisrbResourceLoader.getString("S_MAXMODE"), OisrbResourceLoader.getString("S_CUSTOMMODE"), OisrbResourceLoader.getString("S_TYPICALMODE")};
                oChoiceHandler.setItems(sNAString);
            }
        }

    }

    /**
     * Builds one event covering one column by one row at the cell and passes it to every
     * listener's invalidateCells. Callers must ensure _manager is not null.
     */
    protected void _invalidateCell(final int column, final int row)
    {
        Enumeration e = _manager.getListeners();
        if (e == null)
        {
            return;
        }

        TwoDDataSourceEvent event =
        new TwoDDataSourceEvent(this,
                                2007,
                                column,
                                1,
                                row,
                                1);

        while (e.hasMoreElements())
        {
            TwoDDataSourceListener listener = ((TwoDDataSourceListener)(e.nextElement()));
            listener.invalidateCells(event);
        }
    }

    /**
     * Stays null until the first listener is added.
     */
    private ListenerManager _manager;
    private int _columns;
    private int _rows = 0;
    /**
     * Gates only setData; getData and selectionGained ignore it.
     */
    private boolean _editable;
    private OiscsInstallComponent m_oComponent;
    private OiscsDepMode m_oDepMode;
    private OiscsDepRule m_oDepRule;
    private Vector m_vDepRuleComps;
    private OiscuUniqueVector m_oComponents;
    /**
     * This is set only by setData on the select column.
     */
    private OiiiCompInstallID m_oSelectedID = null;
    /**
     * These are the column indexes shared by getData, setData and selectionGained.
     */
    static final int SELECT=0;
    static final int COMPONENT=1;
    static final int VERSION=2;
    static final int TYPE=3;
}
