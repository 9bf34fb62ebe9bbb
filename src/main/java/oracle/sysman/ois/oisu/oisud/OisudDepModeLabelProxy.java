package oracle.sysman.ois.oisu.oisud;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaCommandListener;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

/**
 * This is the tree node for a component's dependency modes label. Selecting it shows the
 * dependency modes grid.
 */
public class OisudDepModeLabelProxy extends OisuaBaseProxy implements OisuaCommandListener
{

    /**
     * Constructor
     *
     * @param tree DataDrivenTree
     * @param parent TreeItem
     * @param ds TreeDataSource
     * @param oComponent OiscsInstallComponent
     */
    public OisudDepModeLabelProxy(DataDrivenTree tree,
                                  TreeItem parent,
                                  TreeDataSource ds,
                                  OiscsInstallComponent oComponent)
    {
        super(tree, parent, ds, oComponent);
        m_oComponent = oComponent;
        // The installation type summary slot must hold an OisudDepModesGrid, or this cast fails.
        m_dependencyGrid = (OisudDepModesGrid)
                    this.m_appContainer.getRhsObject(OisuaAppContainer.INSTALLATION_TYPE_SUMMARY_PANEL);
    }


    /**
     * Applies pending changes before the tree selection changes
     */
    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
    {
        // This node has nothing to apply, so it never blocks a selection change.
        applyChanges();
    }

    /**
     * Shows the dependency modes grid for the component
     */
    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
    {
        super.treeSelectionChanged(evt, node);
        Object app = getTree().getAppComponent();
        if (app instanceof TreeDetailAppComponent)
        {
            TreeDetailAppComponent view = (TreeDetailAppComponent) app;

            // The grid is bound to this component before it is shown.
            m_dependencyGrid.setObject(m_oComponent);
            view.getTreeDetail().showComponent(m_dependencyGrid);

        }
    }

    /**
     * Passes the command to the parent node and refreshes the grid
     */
    public void commandIssued(BitSet command)
    {
        // The parent node handles every command. The refresh afterwards makes the grid show
        // changes the parent made.
        OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
        bp.commandIssued(command);
        refresh();
    }

    /**
     * repaints the grid in the table.
     */
    public void refresh()
    {
        if (m_dependencyGrid == null)
        {
            return;
        }
        TwoDDataSource dataSrc = m_dependencyGrid.getDataSource();
        // Only a modes-grid data source is rebound to the component; any other source is left
        // untouched.
        if (dataSrc instanceof OisudDepModesGridDataSource)
        {
            OisudDepModesGridDataSource dataSrc1 =  (OisudDepModesGridDataSource) dataSrc;
            dataSrc1.setComponent(m_oComponent);
            m_dependencyGrid.setDataSource(dataSrc1);
        }
    }


    public void focusGained(FocusEvent evt)
    {

    }
    /**
     * cut
     */
    public void cut(Object o)
    {

    }

    /**
     * copy
     */
    public void copy(Object o)
    {

    }

    /**
     * paste
     */
    public void paste(Object o)
    {

    }

    /**
     * setMenuMask
     */
    protected void setMenuMask()
    {
        // An imported component replaces the mask with the base mask. Otherwise the
        // add-installation-type entry is added to the current mask.
        if (m_oComponent != null &&m_oComponent.isImported())
        {
            m_rMenuMask = OisuaMenuManager.getBitMask();
        }
        else
        {
            m_rMenuMask.or(OisuaMenuManager.ADD_INSTALLTYPE);
        }
    }

    /*
     * There are no changes to apply for this node; always returns 0
     */
    public int applyChanges()
    {
        return 0;
    }
    private OisudDepModesGrid m_dependencyGrid;
    private OiscsInstallComponent m_oComponent;


}
