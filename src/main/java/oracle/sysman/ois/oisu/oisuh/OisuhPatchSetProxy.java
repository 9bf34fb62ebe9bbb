/*
 * Represents one patchset node in the data-driven tree, connecting tree selection and menu
 * commands to the shared patchset properties tab and to the patch and component managers. Leaving
 * the node first asks the tab to apply edits and cancels the selection if that fails. Selecting a
 * node looks up the patchset by its tree index, loads it into the tab and shows the tab in the
 * detail view. The menu mask and command dispatch depend on whether the patchset is imported or
 * changed, and commands this node does not handle go to the parent node's proxy.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;

public class OisuhPatchSetProxy extends OisuaBaseProxy implements OisuaPropertyChangeListener
{
    /**
     * Properties tab shared through the app container; this proxy adds itself as a property change
     * listener while its node is selected and removes itself when selection leaves.
     */
    private OisuhPatchSetPropertiesTab m_oPropertiesTab;
    private OiscsPatchset m_oPatchSet;

    public OisuhPatchSetProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds, OiscsPatchset oPatchset)
    {
        super(tree,parent,ds,oPatchset);
        m_oPatchSet = oPatchset;
        // 19: the patchset properties tab
        m_oPropertiesTab = (OisuhPatchSetPropertiesTab) m_appContainer.getRhsObject(OisuaAppContainer.PATCH_SET_PROPERTY_PANEL);
        m_oPropertiesTab.addPropertyChangeListener(this);
    }

    public void finalize()
    {
        try
        {
            super.finalize();
        }
        catch (Throwable exp)
        {
            // Record the Exception
            OiscuDebug.log(exp);
        }

    }

    /**
     * A -1 from applyChanges cancels the selection change, keeping the user on this node with its
     * listeners still registered.
     */
    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
    {
        if(applyChanges() == -1)
        {
            ((Cancelable)evt).cancel();
            return;
        }
        if(m_oPropertiesTab != null)
            m_oPropertiesTab.removePropertyChangeListener(this);
        if(m_appContainer != null)
            m_appContainer.getComponentManager().removeEnableDetailListener();

    }

    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
    {
        Object app = getTree().getAppComponent();

        // The patchset is found by the node's index in the patch manager's list, so tree order
        // must match that list; an out-of-range index gives null and nothing is shown.
        m_oPatchSet = getComponentAt(node.getIndex());
        if(m_oPatchSet != null)
        {
            super.treeSelectionChanged(evt,node);
            m_oPropertiesTab.addPropertyChangeListener(this);
            if(app instanceof TreeDetailAppComponent)
            {
                TreeDetailAppComponent view = (TreeDetailAppComponent)app;
                // Loads the patchset and the patch manager into the tab before the tab is shown.
                m_oPropertiesTab.setObject(m_oPatchSet, m_appContainer.getPatchManager());
                m_appContainer.getComponentManager().addEnableDetailListener(m_oPropertiesTab);
                view.getTreeDetail().showComponent(m_oPropertiesTab);
            }
        }
    }

    public void commandIssued(BitSet command)
    {
        OisuaPatchManager pm = m_appContainer.getPatchManager();
        // Each handled command acts on this node's patchset with the value 4; anything else is
        // forwarded to the parent node's proxy.
        if(command.equals(OisuaMenuManager.FILE_SAVE))
            pm.save(m_oPatchSet, 4);
        else if(command.equals(OisuaMenuManager.FILE_CLOSE))
            pm.close(m_oPatchSet, 4);
        else if(command.equals(OisuaMenuManager.FILE_SAVEAS))
            pm.saveAs(m_oPatchSet, 4);
        else if(command.equals(OisuaMenuManager.VERIFY))
        {
            OisuaComponentManager cm = m_appContainer.getComponentManager();
            cm.verify(m_oPatchSet, 4);
        }
        else if(command.equals(OisuaMenuManager.STAGE))
        {
            OisuaComponentManager cm = m_appContainer.getComponentManager();
            cm.stage(m_oPatchSet, 4);
        }
        else
        {
            OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
            bp.commandIssued(command);
        }
    }

    public void focusGained(FocusEvent evt){}
    public void cut(Object o){}
    public void copy(Object o){}
    public void paste(Object o){}

    public BitSet getMenuMask()
    {
        // For imported patchsets, only close and stage are added to the base mask; save, save as
        // and verify are not added here.
        if(m_oPatchSet != null && m_oPatchSet.isImported())
        {
            BitSet b = super.getMenuMask();
            b.or(OisuaMenuManager.FILE_CLOSE);
            b.or(OisuaMenuManager.STAGE);
            m_rMenuMask.or(OisuaMenuManager.FILE_CLOSE);
            m_rMenuMask.or(OisuaMenuManager.STAGE);
            return b;
        }
        // For other patchsets the mask starts fresh: save is offered only when the patchset has
        // changes, save as whenever a patchset is present, and close, stage and verify always.
        BitSet b =OisuaMenuManager.getBitMask();

        if(m_oPatchSet!= null && m_oPatchSet.isChanged())
            b.or(OisuaMenuManager.FILE_SAVE);

        if(m_oPatchSet!= null)
            b.or(OisuaMenuManager.FILE_SAVEAS);
        b.or(OisuaMenuManager.FILE_CLOSE);
        b.or(OisuaMenuManager.STAGE);
        b.or(OisuaMenuManager.VERIFY);
        return b;
    }
    protected void setMenuMask()
    {

        m_rMenuMask.or(OisuaMenuManager.FILE_SAVE);
        m_menuMask.or(OisuaMenuManager.FILE_SAVEAS);
        m_rMenuMask.or(OisuaMenuManager.FILE_CLOSE);
        m_rMenuMask.or(OisuaMenuManager.STAGE);
        m_rMenuMask.or(OisuaMenuManager.VERIFY);
    }

    public void labelChanged(OiscsInstallComponent oComponent,Object o)
    {
        if(o instanceof OiscsInstallComponent)
            return;
    }

    public void itemAdded(OiscsInstallComponent oComponent, Object o){}
    public void itemDeleted(OiscsInstallComponent oComponent, Object o){}

    private OiscsPatchset getComponentAt(int ndx)
    {
        OiscuUniqueVector oPatchSets = m_appContainer.getPatchManager().getPatchsets();
        // Returns null for an empty list or an index past the end.
        if(oPatchSets.size() == 0 || ndx >= oPatchSets.size())
            return null;
        return (OiscsPatchset)oPatchSets.elementAt(ndx);
    }
    public int applyChanges()
    {
        // Passes on the tab's -1 failure result; any other result becomes 0.
        if(m_oPropertiesTab.apply() == -1)
            return -1;
        else
            return 0;
    }
}
