/*
 * Acts as the tree node for one dependency mode of a component. On selection it loads the
 * installation type panel with the component and mode, registers that panel as the component
 * manager's enable-detail listener, and shows it. Before the selection moves away it applies the
 * panel's changes. If that apply fails it cancels the move; otherwise it unregisters the listener.
 * The delete command removes the mode through the dependency manager, and every other command goes
 * to the parent node's proxy.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaCommandListener;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

public class OisudDepModeProxy extends OisuaBaseProxy implements OisuaCommandListener
{

    /**
     * Constructor
     */
    public OisudDepModeProxy(DataDrivenTree tree,
                             TreeItem parent,
                             TreeDataSource ds,
                             OiscsInstallComponent oComponent,
                             OiscsDepMode depMode)
    {
        super(tree, parent, ds, oComponent);

        m_oComponent = oComponent;
        m_depMode = depMode;
        // The installation type slot must hold an OisudInstallationTypeTab, or this cast fails.
        m_depModePanel = (OisudInstallationTypeTab)
                   this.m_appContainer.getRhsObject(OisuaAppContainer.INSTALLATION_TYPE_PANEL);
    }


    /**
     * Applies pending changes; cancels the selection change if that fails
     */
    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
    {
        // A failed apply keeps the tree on this node; the event must be Cancelable, or the cast
        // throws. On success the listener added in treeSelectionChanged is removed.
        if (applyChanges() == -1)
        {
            ((Cancelable)evt).cancel();
        }
        else
        {
            m_appContainer.getComponentManager().removeEnableDetailListener();
        }
    }

    /**
     * Shows the panel for the selected dependency mode
     */
    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
    {
        super.treeSelectionChanged(evt, node);
        // When the node label differs from the held mode's name, the first mode of the component
        // whose name matches is taken. If none matches, the old mode is kept.
        if (!m_depMode.getName().equals(node.getLabel()))
        {
            // Find this tree's depMode in the component
            OiscsDependencies oDeps = m_oComponent.getDependencies();
            for (int i=0; i< oDeps.getDepModesSize(); i++)
            {
                OiscsDepMode oDepMode = oDeps.getDepModeAt(i);
                if (oDepMode.getName().equals(node.getLabel()))
                {
                    m_depMode = oDepMode;
                    break;
                }
            }
        }

        Object app = getTree().getAppComponent();
        if (app instanceof TreeDetailAppComponent)
        {
            TreeDetailAppComponent view = (TreeDetailAppComponent) app;

            // The panel is loaded with the component and mode before it is registered as a
            // listener and shown.
            m_depModePanel.setObject(m_oComponent, m_depMode);
            m_appContainer.getComponentManager().addEnableDetailListener(m_depModePanel);
            view.getTreeDetail().showComponent(m_depModePanel);

        }
    }

    /**
     * Handles the delete command for this node; other commands go to the parent
     */
    public void commandIssued(BitSet command)
    {
        // BitSet equality means only the exact delete mask is handled here; any other bit pattern
        // goes to the parent.
        if (command.equals(OisuaMenuManager.EDIT_DELETE))
        {
            OisudDependencyManager dm = m_appContainer.getDependencyManager();
            dm.onDeleteDepMode(m_oComponent,
                               m_depMode);
        }
        else
        {
            // The parent's proxy must be an OisuaBaseProxy, or the cast throws.
            OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
            bp.commandIssued(command);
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
        // Imported components take the mask from getBitMask in place of their own; others add the
        // delete bit to their current mask.
        if (m_oComponent != null && m_oComponent.isImported())
        {
            m_rMenuMask = OisuaMenuManager.getBitMask();
        }
        else
        {
            m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
        }
    }
/*
 * This applies the changes in the dependency mode panel.
 * It returns -1 if the panel's apply returns -1, otherwise 0
 */
    public int applyChanges()
    {
        // When this returns true the panel is not applied and 0 is returned, so the selection
        // change is never cancelled.
        if (OisuaAppContainer.applyChangesOnDelete() == true)
        {
            return 0;
        }
        // Only -1 counts as failure; any other return from apply is treated as success.
        if( (m_depModePanel.apply()) == -1)
            return -1;
        return 0;
    }
    private OisudInstallationTypeTab m_depModePanel;
    private OiscsInstallComponent m_oComponent;
    /**
     * This may be replaced in treeSelectionChanged when the node label names a different mode.
     */
    private OiscsDepMode m_depMode;
}
