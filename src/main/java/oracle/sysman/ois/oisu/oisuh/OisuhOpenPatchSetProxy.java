/*
 * Backs the tree node for the open patch sets: it shows a grid of those patch sets in the detail
 * panel and decides which File menu entries are enabled. The patch set list is read from the patch
 * manager once, when the proxy is built, and that same reference feeds the grid and its data
 * source. Selecting the node rebuilds the grid, rebinds it to the list and hands it to the detail
 * view. Commands issued here are passed to the parent node's proxy, and the grid is refreshed
 * afterwards.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

public class OisuhOpenPatchSetProxy extends OisuaBaseProxy {
    private OisuhPatchSetGrid m_PatchSetGrid;
    private OisuhPatchSetGridDataSource m_dataSource;
    /**
     * Set after the superclass constructor returns, so m_appContainer must already be set by then;
     * populateGrid and refresh both reuse this reference.
     */
    private OiscuUniqueVector m_oOpenPatchSets = m_appContainer.getPatchManager().getPatchsets();

    public OisuhOpenPatchSetProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds) {
        super(tree, parent, ds);
        populateGrid();
    }

    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node) {
        // applyChanges does nothing and returns 0, so leaving the node applies nothing.
        applyChanges();
    }

    /**
     * Adjusts Close All and Save All on top of the mask built by setMenuMask, then returns the
     * base class result. Both are cleared when there is no patch set list or nothing is open. When
     * every open item is imported, Close All is set and Save All cleared. Otherwise both are set.
     */
    public BitSet getMenuMask() {
        OiscuUniqueVector oOpenPatchsets = m_appContainer.getPatchManager().getPatchsets();
        OiscuUniqueVector oOpenPatches = m_appContainer.getPatchManager().getPatches();
        OiscuUniqueVector oOpenComps = m_appContainer.getComponentManager().getComponents();
        boolean bAllImported = true;
        boolean bAllImportedComps = true;
        boolean bAllImportedPatches = true;
        // A bit is cleared by ANDing m_rMenuMask with OiscuHelper.not of a mask that holds only
        // the target bits; each branch below uses the same pattern.
        if (oOpenPatchsets == null) {
            BitSet rTempMask = OisuaMenuManager.getBitMask();
            rTempMask.or(OisuaMenuManager.FILE_CLOSEALL);
            rTempMask.or(OisuaMenuManager.FILE_SAVEALL);
            rTempMask = OiscuHelper.not(rTempMask);
            m_rMenuMask.and(rTempMask);
        } else if (oOpenPatchsets.size() == 0 && oOpenComps.size() == 0 && oOpenPatches.size() == 0) {
            BitSet rTempMask = OisuaMenuManager.getBitMask();
            rTempMask.or(OisuaMenuManager.FILE_CLOSEALL);
            rTempMask.or(OisuaMenuManager.FILE_SAVEALL);
            rTempMask = OiscuHelper.not(rTempMask);
            m_rMenuMask.and(rTempMask);
        } else {
            // Each loop stops at the first item that is not imported. For example, two imported
            // patch sets and one component that is not imported leave bAllImportedComps false, so
            // both Close All and Save All are set.
            for (int i = 0; i < oOpenPatchsets.size(); i++) {
                OiscsInstallUnit lComp = (OiscsInstallUnit) oOpenPatchsets.elementAt(i);
                if (!lComp.isImported()) {
                    bAllImported = false;
                    break;
                }
            }
            for (int i = 0; i < oOpenComps.size(); i++) {
                OiscsInstallComponent lComp = (OiscsInstallComponent) oOpenComps.elementAt(i);
                if (!lComp.isImported()) {
                    bAllImportedComps = false;
                    break;
                }
            }
            for (int i = 0; i < oOpenPatches.size(); i++) {
                OiscsPatch lComp = (OiscsPatch) oOpenPatches.elementAt(i);
                if (!lComp.isImported()) {
                    bAllImportedPatches = false;
                    break;
                }
            }
            if (bAllImported && bAllImportedComps && bAllImportedPatches) {
                BitSet rTempMask = OisuaMenuManager.getBitMask();
                rTempMask.or(OisuaMenuManager.FILE_SAVEALL);
                rTempMask = OiscuHelper.not(rTempMask);
                m_rMenuMask.and(rTempMask);
                m_rMenuMask.or(OisuaMenuManager.FILE_CLOSEALL);
            } else {
                m_rMenuMask.or(OisuaMenuManager.FILE_CLOSEALL);
                m_rMenuMask.or(OisuaMenuManager.FILE_SAVEALL);
            }
        }
        return super.getMenuMask();
    }

    private void populateGrid() {
        // Builds a new data source and grid over the shared list, with the three localised column
        // headers. It runs in the constructor and again on every selection of the node.
        m_dataSource = new OisuhPatchSetGridDataSource(m_appContainer.getContainer().getFrame(), m_oOpenPatchSets);
        m_PatchSetGrid = new OisuhPatchSetGrid(m_oOpenPatchSets, m_dataSource, getColumnHeaderDataSource(),
                                               null, null);
    }

    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node) {
        populateGrid();
        super.treeSelectionChanged(evt, node);
        Object app = getTree().getAppComponent();
        // With any other kind of app component, the grid is built but never shown.
        if (app instanceof TreeDetailAppComponent) {
            refresh();
            TreeDetailAppComponent view = (TreeDetailAppComponent) app;
            view.getTreeDetail().showGridPanel(m_PatchSetGrid);
        }
    }

    // Rebinds the grid to the current list of open patch sets.
    public void refresh() {
        TwoDDataSource dataSrc = m_PatchSetGrid.getDS();
        // Rebinding is skipped when the grid holds some other data source. Otherwise the same data
        // source is pointed back at m_oOpenPatchSets and set on the grid again.
        if (dataSrc instanceof OisuhPatchSetGridDataSource) {
            OisuhPatchSetGridDataSource gridDataSource = (OisuhPatchSetGridDataSource) dataSrc;
            gridDataSource.setObject(m_oOpenPatchSets);
            m_PatchSetGrid.setDataSource(gridDataSource);
        }


    }

    public void commandIssued(BitSet command) {
        // The parent's proxy must be an OisuaBaseProxy, or the cast throws ClassCastException. The
        // grid is rebound only after that proxy has handled the command.
        OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
        bp.commandIssued(command);
        refresh();
    }

    public void focusGained(FocusEvent evt) {
    }

    public void cut(Object o) {
    }

    public void copy(Object o) {
    }

    public void paste(Object o) {

    }

    /**
     * Enables this node's base entries: new patch set, open and import component, Close All, Save
     * All, verify and stage. getMenuMask later narrows Close All and Save All.
     */
    protected void setMenuMask() {
        m_rMenuMask.or(OisuaMenuManager.FILE_NEW_PATSET);
        m_rMenuMask.or(OisuaMenuManager.FILE_OPEN_COMP);
        m_rMenuMask.or(OisuaMenuManager.FILE_IMPORT_COMP);
        m_rMenuMask.or(OisuaMenuManager.FILE_CLOSEALL);
        m_rMenuMask.or(OisuaMenuManager.FILE_SAVEALL);
        m_rMenuMask.or(OisuaMenuManager.VERIFY);
        m_rMenuMask.or(OisuaMenuManager.STAGE);
    }

    private OneDDataSource getColumnHeaderDataSource() {
        String[] items = {OisruUIResourceLoader.getString("S_PATCH_SET_NAME"),
                          OisruUIResourceLoader.getString("S_PATCH_VERSION"),
                          OisruUIResourceLoader.getString("S_NUMBER_OF_PATCHES")};
        return new ArrayOneDDataSource(items);
    }

    public int applyChanges() {

        return 0;
    }
}
