package oracle.sysman.ois.oisu.oisug;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

/**
 * Tree proxy for a file group node of an installable component. It shows the
 * file group tab when the node is selected and handles its menu commands.
 */
public class OisugFileGroupProxy extends OisuaBaseProxy
{

    //--==

    /**
     * Create the proxy for a file group node.
     * 
     * @param tree
     *            the tree holding the node.
     * @param parent
     *            the parent tree item.
     * @param ds
     *            the tree data source.
     * @param oComp
     *            the installable component owning the file group.
     * @param grp
     *            the file group shown by this node.
     */
    public OisugFileGroupProxy(DataDrivenTree tree, TreeItem parent,
            TreeDataSource ds, OiscsInstallComponent oComp, OiscsFileGroup grp)
    {
        // The base constructor runs first, so m_appContainer is already set when the group tab is
        // looked up below.
        super(tree, parent, ds, oComp);
        m_filegrp = grp;
        m_oComponent = oComp;
        // The FILEGROUP_PANEL slot of the container's right-hand objects must hold an
        // OisugGroupTab, or this cast throws ClassCastException.
        m_grpTab = (OisugGroupTab) m_appContainer.getRhsObject(OisuaAppContainer.FILEGROUP_PANEL);
    }

    //--==

    /**
     * The selection is about to change; cancel the change if the pending
     * edits cannot be applied.
     */
    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
    {
        // A failed apply cancels the selection change, so the user stays on this node with the
        // pending edits.
        if (this.applyChanges() == -1)
        {
            ((Cancelable) evt).cancel();
        }
        else
        {
            //
            // If I succeeded in applying the changes then I remove
            // anything else listenting to the enable detail events
            // cause I know they are no longer valid.
            //
            OisuaComponentManager cm = m_appContainer.getComponentManager();
            cm.removeEnableDetailListener();
        }
    }

    //--==

    /**
     * The selection has changed; show the file group tab for the selected
     * file group.
     */
    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
    {
        OisuaComponentManager cm;

        super.treeSelectionChanged(evt, node);

        // Show the appropriate properties for the selection.
        Object app = getTree().getAppComponent();
        // The file group is re-read by node index, so the node's index must match the group's
        // position in the component's file map.
        m_filegrp = getFilegroupAt(node.getIndex());

        if (app instanceof TreeDetailAppComponent)
        {
            TreeDetailAppComponent view = (TreeDetailAppComponent) app;

            m_grpTab.setObjects(m_oComponent, m_filegrp,
                    m_filegrp.getFiles(), false, false, -1, null);

            cm = m_appContainer.getComponentManager();
            // This listener stays registered until a later treeSelectionChanging applies the
            // changes and removes it.
            cm.addEnableDetailListener(m_grpTab);
            view.getTreeDetail().showComponent(m_grpTab);
        }
    }

    //--==

    /**
     * Delete the file group on a delete command; forward any other command to
     * the parent proxy.
     */
    public void commandIssued(BitSet command)
    {

        // BitSet.equals compares all bits, so only a command exactly equal to EDIT_DELETE deletes;
        // anything else goes to the parent.
        if (command.equals(OisuaMenuManager.EDIT_DELETE))
        {
            OisugFileGroupManager fm = m_appContainer.getFileGroupManager();
            fm.onDeleteFileGroup(m_oComponent, m_filegrp);
        }
        else
        {
            // The parent item's proxy must be an OisuaBaseProxy, or this cast throws.
            OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
            bp.commandIssued(command);
        }
    }

    //--==

    /**
     * Focus has been gained by this component.
     */
    public void focusGained(FocusEvent evt)
    {
    }

    //--==

    /**
     * No cut command
     */
    public void cut(Object o)
    {
    }

    //--==

    /**
     * No copy command
     */
    public void copy(Object o)
    {
    }

    //--==

    /**
     * No paste command
     */
    public void paste(Object o)
    {
    }

    //--==

    /**
     * Encapsulate the allowable set of menu commands for this set of panels.
     * Note: A file group of a component that isn't imported may be deleted;
     * those of an imported component may not.
     */
    protected void setMenuMask()
    {
        if ((m_oComponent != null) && m_oComponent.isImported())
        {
            m_rMenuMask = OisuaMenuManager.getBitMask();
        }
        else
            m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
    }

    //--==

    /**
     * Retrieve the filegroup
     * 
     * @param ndx
     *            The index of the filegroup to be retrieved.
     */
    private OiscsFileGroup getFilegroupAt(int ndx)
    {
        OiscuUniqueVector oFilegrps = m_oComponent.getFileMap().getGroups();
        return (OiscsFileGroup) oFilegrps.elementAt(ndx);
    }

    //--==

    /**
     * Save the changes on the file group panel
     * 
     * @return -1 if the changes could not be applied, otherwise 0.
     */
    public int applyChanges()
    {
        // While this returns true the tab is not applied and 0 is returned, so selection changes
        // are never cancelled then.
        if (OisuaAppContainer.applyChangesOnDelete())
        {
            return 0;
        }

        // Only -1 from the tab counts as failure; any other result is treated as success.
        if (m_grpTab.apply() == -1)
        {
            return -1;
        }

        return 0;
    }

    //--==

    //
    // Instance Variables
    //
    private OisugGroupTab m_grpTab;
    private OiscsFileGroup m_filegrp;
    private OiscsInstallComponent m_oComponent;

} // OisugFileGroupProxy
