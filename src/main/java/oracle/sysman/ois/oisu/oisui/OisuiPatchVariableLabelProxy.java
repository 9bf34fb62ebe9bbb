package oracle.sysman.ois.oisu.oisui;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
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
 * class: OisuiPatchVariableLabelProxy<br>
 * does: represents the patch variables label node in the tree and
 * shows the identifiers grid when it is selected<br>
 */

public class OisuiPatchVariableLabelProxy extends OisuaBaseProxy{

    private OisurMultiColumnWidget m_varGrid;
    private int m_varType;
    private OiscsInstallComponent m_oComponent;
    /**
     * Values for m_varType, which is passed to the grid data source as iShowVars.
     */
    public static final int CONSTANT = 0;
    public static final int VARIABLE = 1;
    public static final int INST_VARIABLE = 2;

    //declare the column indexes
    private static final int NAME = 0;
    private static final int USERDEFINED=1;

    OisuiPatchVariablesGridDataSource gds =null;

    /**
     * setMenuMask runs last because it reads both m_oComponent and m_varType.
     */
    public OisuiPatchVariableLabelProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds,OiscsInstallComponent oComp, int varType) {
        super(tree, parent, ds,oComp);
        m_oComponent = oComp;
        m_varType = varType;
        setMenuMask();
    }
    /**
     * Needs m_varGrid, so it must run after populateGrid. Sets NAME to 250 and USERDEFINED to 80.
     */
    private void setGridSize()
    {
        m_varGrid.getTable().setColumnWidth(NAME, 250);
        m_varGrid.getTable().setColumnWidth(USERDEFINED, 80);
    }
    private void populateGrid()
    {
        // A new, non-editable data source and grid are built on every selection.
        gds = new OisuiPatchVariablesGridDataSource(m_oComponent,false,m_varType);
        
        // The row header source and the panel are passed as null.
        m_varGrid = new OisuiPatchIdentifiersGrid(m_oComponent, gds,OisuiPatchIdentifiersGrid.getColumnHeaderDataSource(),
                                             null, null);
        setGridSize();
    }
    /** tree Selection changing means that we have not yet
      * made any changes to the selected item. So apply any
      * changes to the originally selected item*/
    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
    {
        //Apply the changes to the old selected item.
        applyChanges();
    }
    /** treeSelectionChanged is called after all the changes in the Selection
     * have been made to the tree. Rebuild the grid and show it in the
     * detail panel.*/
    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
    {
        // The grid is rebuilt before the base handler runs and before it is shown, so the fresh
        // grid is the one displayed.
        populateGrid();
        super.treeSelectionChanged(evt,node);

        Object app = getTree().getAppComponent();
        // The grid is shown only in a TreeDetailAppComponent; otherwise it is built but never
        // displayed.
        if(app instanceof TreeDetailAppComponent)
        {
            TreeDetailAppComponent view = (TreeDetailAppComponent)app;
            view.getTreeDetail().showGridPanel(m_varGrid);
        }
    }
    /**
     * BitSet.equals compares contents, so only a mask exactly equal to ADD_VARIABLE is handled
     * here.
     */
    public void commandIssued(BitSet command){
        if( command.equals(OisuaMenuManager.ADD_VARIABLE)) {

            OisuiVariableManager vm = m_appContainer.getVariableManager();
            vm.onAddVariable(m_oComponent);
        }else {
            //give it to the parent proxy so that it can handle it.
            OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
            bp.commandIssued(command);
        }
    }
    /**
     * handles the focusGained event
     * @param evt focus gained event
     */
    public void focusGained(FocusEvent evt){}
     /**
     * cut issued from the menu or the toolbar; ignored.
     */
    public void cut(Object o){}

    /**
     * copy issued from the menu or the toolbar; ignored.
     */
    public void copy(Object copyObj){ }

    /**
     * paste issued from the menu or the toolbar; ignored.
     */
    public void paste(Object pasteObj){ }

    /**sets the command mask*/
    protected void setMenuMask()
    {
        // Imported takes precedence over the variable type. CONSTANT matches no branch and leaves
        // m_rMenuMask unchanged.
        if(m_oComponent != null && m_oComponent.isImported()) {
            m_rMenuMask = OisuaMenuManager.getBitMask();
        }
        else if(m_varType == VARIABLE) {
            m_rMenuMask = OisuaMenuManager.ADD_VARIABLE;
        }
        else if(m_varType == INST_VARIABLE) {
            m_rMenuMask = OisuaMenuManager.getBitMask();
        }
    }

    /**
     * @return Returns the data source for the column header.
     */
    private OneDDataSource getColumnHeaderDataSource()
    {
        // Uses different header labels from OisuiPatchIdentifiersGrid.getColumnHeaderDataSource.
        String [] items = new String[2];
        String sMsg = OisruUIResourceLoader.getString("S_VAR_GNAME");
        items [NAME] = sMsg;
        sMsg = OisruUIResourceLoader.getString("S_USER_DEFINED");
        items [USERDEFINED] = sMsg;
        return new ArrayOneDDataSource(items);
    }

    /**nothing to apply; always returns 0*/
    public int applyChanges(){
        return 0;
    }

}
