package oracle.sysman.ois.oisu.oisui;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;

/**
 * Class to show Variables Labels. This proxy is shared by:
 * Variables of a component Imported Variables 2. Patch Variables 3.
 * Child Variables
 */
public class OisuiVariableLabelProxy extends OisuaBaseProxy {

    /**
     * Created lazily by populateGrid and stays null until the first selection or refresh; refresh
     * may replace it with a new constants grid.
     */
    private OisurMultiColumnWidget m_varGrid;
    /**
     * One of the type constants below. It picks the constants or variables grid, the menu mask,
     * and whether applyChanges commits anything.
     */
    private int m_varType;   //kind of constants or variables node
    private OiscsInstallComponent m_oComponent;

    // Variable types
    // CONSTANT - Constants tree node
    // VARIABLE - Variables tree node
    // INST_VARIABLE - Variables tree node in Imported (child) component
    // PATCH_VARIABLES - Variables tree node part of Patch
    // BASE_VARIABLES - Variables tree node part of Base version
    // PATCH_CONSTANTS - Constants tree node part of Patch
    // BASE_CONSTANTS - Constants tree node part of Base version
    public static final int CONSTANT = 0;
    public static final int VARIABLE = 1;
    public static final int INST_VARIABLE = 2;
    public static final int PATCH_VARIABLES = 3;
    public static final int BASE_VARIABLES = 4;
    public static final int PATCH_CONSTANTS = 5;
    public static final int BASE_CONSTANTS = 6;


    /**
     * Constructor
     * @param tree
     * @param parent
     * @param ds
     * @param oComp
     * @param varType
     */
    public OisuiVariableLabelProxy(DataDrivenTree tree, TreeItem parent,
                                   TreeDataSource ds,
                                   OiscsInstallComponent oComp, int varType) {

        super(tree, parent, ds, oComp);

        m_oComponent = oComp;
        m_varType = varType;
        // setMenuMask reads m_oComponent and m_varType, so it must run after both are assigned.
        setMenuMask();
    }


    //Variables grid column indices
    private static final int NAME = 0;
    private static final int TYPE = 1;
    private static final int EXPORTED = 2;
    private static final int CLONE = 3;
    private static final int REF = 4;


    /**
     * Populate grid. The grid is created only once: a constants grid for the constants node types,
     * otherwise a variables grid.
     */
    private void populateGrid() {

        // Builds the grid only once. CONSTANT, PATCH_CONSTANTS and BASE_CONSTANTS get a constants
        // grid, which needs the container frame; every other type gets the five-column variables
        // grid.
        if (m_varGrid == null) {
            if (m_varType == CONSTANT || m_varType == PATCH_CONSTANTS || m_varType == BASE_CONSTANTS) {
                OisuiConstantsGridDataSource gds =
                        new OisuiConstantsGridDataSource(m_oComponent, m_appContainer.getContainer().getFrame(), m_varType);
                m_varGrid = new OisuiConstantsGrid(m_oComponent, gds, OisuiConstantsGrid.getColumnHeaderDataSource(),
                                                   null, null);
            } else {
                OisuiVariablesGridDataSource gds = new OisuiVariablesGridDataSource(m_oComponent, false, m_varType);
                m_varGrid = new OisurMultiColumnWidget(gds, getColumnHeaderDataSource(), null, null);
            }
        }
    }

    /**
     * Widths follow the column layout of each grid kind: four columns for constants, five for
     * variables (NAME to REF). The grid must already exist.
     */
    private void setGridSize() {

        if (m_varType == CONSTANT || m_varType == PATCH_CONSTANTS || m_varType == BASE_CONSTANTS) {
            m_varGrid.getTable().setColumnWidth(0, 150);
            m_varGrid.getTable().setColumnWidth(1, 80);
            m_varGrid.getTable().setColumnWidth(2, 80);
            m_varGrid.getTable().setColumnWidth(3, 80);

        } else {
            m_varGrid.getTable().setColumnWidth(0, 150);
            m_varGrid.getTable().setColumnWidth(1, 70);
            m_varGrid.getTable().setColumnWidth(2, 50);
            m_varGrid.getTable().setColumnWidth(3, 110);
            m_varGrid.getTable().setColumnWidth(4, 80);
        }
    }


    /**
     * Called when a selection is changing.  Cancel the event if there was an error applying changes.
     * @param evt
     * @param node
     */
    public void treeSelectionChanging(DTreeSelectionEvent evt,
                                      TreeItem node) {
        // A -1 from applyChanges cancels the selection change so the user stays on this node. The
        // cast assumes the event is Cancelable. refresh runs whether or not the change was
        // cancelled.
        if (applyChanges() == -1)
            ((Cancelable)evt).cancel();
        refresh();
    }

    /**
     * The selection in the tree has changed.  Update the tree detail panel to show.
     * @param evt
     * @param node
     */
    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node) {
        // The grid must exist before refresh and showGridPanel below. Those two run only when the
        // tree's app component is a TreeDetailAppComponent.
        populateGrid();
        super.treeSelectionChanged(evt, node);
        Object app = getTree().getAppComponent();
        if (app instanceof TreeDetailAppComponent) {
            refresh();

            TreeDetailAppComponent view = (TreeDetailAppComponent)app;
            view.getTreeDetail().showGridPanel(m_varGrid);
        }
    }


    /**
     * Refresh the table.
     */
    public void refresh() {

        // refresh can be reached from commandIssued before any selection, so the grid is built
        // here on demand.
        if ( m_varGrid == null) {
            populateGrid();
        }

        TwoDDataSource dataSrc = m_varGrid.getDS();

        // For variables, a fresh data source is read from the component so newly added variables
        // appear. This happens only when the current source is a variables source. For constants,
        // the whole grid object is rebuilt and m_varGrid is replaced.
        if ( !(m_varType == CONSTANT || m_varType == PATCH_CONSTANTS || m_varType == BASE_CONSTANTS) ) {
            if (dataSrc instanceof OisuiVariablesGridDataSource) {
                OisuiVariablesGridDataSource ds = new OisuiVariablesGridDataSource(m_oComponent, false, m_varType);
                ds.setComponent(m_oComponent);
                m_varGrid.setDataSource(ds);
            }
        } else {
            OisuiConstantsGridDataSource ds =
                new OisuiConstantsGridDataSource(m_oComponent, m_appContainer.getContainer().getFrame(), m_varType);
            m_varGrid = new OisuiConstantsGrid(m_oComponent, ds, OisuiConstantsGrid.getColumnHeaderDataSource(), null, null);
            Object app = getTree().getAppComponent();
            if (app instanceof TreeDetailAppComponent)
                ((TreeDetailAppComponent)app).getTreeDetail().showGridPanel(m_varGrid);
        }
        // Widths are set again because the data source or the grid was just replaced.
        setGridSize();
    }


    /**
     * An Menu Command has been issued.
     * @param command type of command issued
     */
    public void commandIssued(BitSet command) {
        // ADD_VARIABLE is handled here. Every other command goes to the parent node's proxy, which
        // must be an OisuaBaseProxy. After ADD_CONSTANT the grid is refreshed to show the constant
        // the parent added.
        if (command.equals(OisuaMenuManager.ADD_VARIABLE)) {
            OisuiVariableManager vm = m_appContainer.getVariableManager();
            vm.onAddVariable(m_oComponent);
            refresh();
        } else {
            OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
            bp.commandIssued(command);
            if (command.equals(OisuaMenuManager.ADD_CONSTANT))
                refresh();
        }
    }

    /**
     * Called to when the item gets focus.
     * @param   evt
     * @see      java.awt.event.FocusEvent
     */
    public void focusGained(FocusEvent evt) {}

    public void cut(Object obj) {}
    public void copy(Object obj) {}
    public void paste(Object obj) {}

    /**
     * Imported components, and the BASE_* and INST_VARIABLE types, get
     * OisuaMenuManager.getBitMask(). Only CONSTANT and PATCH_CONSTANTS offer ADD_CONSTANT, and
     * only VARIABLE and PATCH_VARIABLES offer ADD_VARIABLE. Any other type leaves the mask
     * unchanged.
     */
    protected void setMenuMask() {

        if ((m_oComponent != null) && (m_oComponent.isImported())) {
            m_rMenuMask = OisuaMenuManager.getBitMask();
        }

        else {
            if ((m_varType == CONSTANT) || (m_varType == PATCH_CONSTANTS)) {
                m_rMenuMask = OisuaMenuManager.ADD_CONSTANT;
            } else if (m_varType == BASE_CONSTANTS) {
                m_rMenuMask = OisuaMenuManager.getBitMask();
            } else if ((m_varType == VARIABLE) || (m_varType == PATCH_VARIABLES)) {
                m_rMenuMask = OisuaMenuManager.ADD_VARIABLE;
            } else if (m_varType == BASE_VARIABLES) {
                m_rMenuMask = OisuaMenuManager.getBitMask();
            } else if (m_varType == INST_VARIABLE) {
                m_rMenuMask = OisuaMenuManager.getBitMask();
            }
        }

    }


    /**
     * Header order must match the column indices NAME, TYPE, EXPORTED, CLONE, REF (0 to 4).
     */
    private OneDDataSource getColumnHeaderDataSource() {
        String[] items = new String[5];
        String sMsg;

        sMsg = OisruUIResourceLoader.getString("S_VAR_GNAME");
        items[0] = sMsg;

        sMsg = OisruUIResourceLoader.getString("S_VAR_GTYPE");
        items[1] = sMsg;

        sMsg = OisruUIResourceLoader.getString("S_VAR_GPUBLIC");
        items[2] = sMsg;

        sMsg = OisruUIResourceLoader.getString("S_VAR_GCOMPUTEATCLONE");
        items[3] = sMsg;

        sMsg = OisruUIResourceLoader.getString("S_VAR_GREF");
        items[4] = sMsg;

        return new ArrayOneDDataSource(items);
    }


    /**
     * Returns 0 unless the type is CONSTANT or PATCH_CONSTANTS. BASE_CONSTANTS grids are never
     * applied. A -1 makes treeSelectionChanging cancel the move.
     */
    public int applyChanges() {
        int iRet = 0;

        if ( m_varType == CONSTANT || m_varType == PATCH_CONSTANTS) {
            iRet = ((OisuiConstantsGrid)m_varGrid).apply();
        }

        return iRet;
    }
}
