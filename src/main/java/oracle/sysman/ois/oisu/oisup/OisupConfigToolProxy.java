package oracle.sysman.ois.oisu.oisup;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaCommandListener;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

/** A class which stores methods (for GUI) related to an OiscsConfigToolDetails
  * @see OisuaBaseProxy,OisupConfigToolManager
  */
public class OisupConfigToolProxy extends OisuaBaseProxy
        implements OisuaCommandListener
{

    /**
     * tab with property information for the tool.
     */
    private OisupSelectedToolTab m_configTab;
    /**
     * reference to the tool.
     */
    private OiscsConfigToolDetails m_oConfigTool;
    /**
     * reference to the component to which the tool belongs.
     */
    private OiscsInstallComponent m_oComponent;


    /** Constructor for Proxy objects
      * @param tree - tree that displays
      * @param parent - parent of tree
      * @param ds - data source of the tree
      * @param oComp - component of the  configTool
      * @param tool - configTool for which the proxy oject is created
      * @see OiscsConfigToolDetails, OiscsInstallComponent
      */
    public OisupConfigToolProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds, OiscsInstallComponent oComp, OiscsConfigToolDetails tool)
    {
        // m_oComponent is dereferenced a few lines below, so oComp must not be null.
        super(tree,parent,ds,oComp);
        m_oConfigTool = tool;
        m_oComponent = oComp;
        // setMenuMask reads m_oComponent, so it must be assigned first.
        setMenuMask();
        // The detail tab slot depends on whether this component's config tools are defined in XML.
        if(m_oComponent.getConfigToolManager().isConfigToolinXML())
          m_configTab = (OisupSelectedToolTab)m_appContainer.getRhsObject(OisuaAppContainer.CONFIG_TOOL_XML_PANEL);
        else
          m_configTab = (OisupSelectedToolTab)m_appContainer.getRhsObject(OisuaAppContainer.CONFIG_TOOL_PANEL);
    }


    /**
      * applies pending changes before the selection moves and
      * cancels the selection change if applying fails.
      */
    public void treeSelectionChanging( DTreeSelectionEvent evt,
                                       TreeItem node )
    {
        // A failed apply cancels the event so the tree stays on this tool and its unsaved edits
        // are not lost.
        if(applyChanges() == -1  )
        {
            ( (Cancelable)evt ).cancel();
        }
        else
        {
            //get rid of the enable detail refrerence to the old item
            m_appContainer.getComponentManager().removeEnableDetailListener();
        }
    }

    public void treeSelectionChanged (DTreeSelectionEvent evt,
                                      TreeItem node )
    {
        super.treeSelectionChanged(evt,node);
        Object app = getTree().getAppComponent();
        if(app instanceof TreeDetailAppComponent)
        {
            TreeDetailAppComponent view = (TreeDetailAppComponent)app;
            // The tab is pointed at this tool before it is registered as a listener and shown, so
            // it never shows the previous tool's data.
            m_configTab.setObject(m_oComponent,m_oConfigTool);
            // add detail listener so that the detail panel can know
            // when to update
            m_appContainer.getComponentManager().addEnableDetailListener(m_configTab);
            view.getTreeDetail().showComponent (m_configTab);
        }
    }

    /**
     * gets a commandlistener command and call the corresponding
     * commands in the component manager to process it.
     */
    public void commandIssued(BitSet command)
    {
        if(command.equals(OisuaMenuManager.EDIT_DELETE))
        {
            // call delete method from manager
            OisupConfigToolManager cm = m_appContainer.getConfigToolManager();
            cm.onDeleteConfigTool(m_oComponent,m_oConfigTool);
        }
        else if(command.equals(OisuaMenuManager.EXPORT_CONFIGTOOL))
        {
            // call export method from manager
            OisupConfigToolManager cm = m_appContainer.getConfigToolManager();
            cm.onExportConfigTool(m_oComponent,m_oConfigTool);
        }
        else
        {
            // Other commands go to the parent node's proxy; with no parent they are dropped.
            if ( m_parent != null )
            {
                OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
                bp.commandIssued(command);
            }
        }
    }


    /**
     * this is not used for config tool.
     */
    public void focusGained(FocusEvent e)
    {
        return;
    }

    /**
     * this is not implemented.
     */
    public void cut(Object obj){}

    /**
     * this is not implemented.
     */
    public void copy(Object obj){}

    /**
     * this is not implemented.
     */
    public void paste(Object obj){}


    /**
     * overrides the menu mask setting to make menu mask opions for
     * config tools.
     */
    protected void setMenuMask()
    {
        // An imported component gets the full bit mask and returns early, so the delete and export
        // bits below are never added for it.
        if(null != m_oComponent && m_oComponent.isImported())
        {
        // if the component is imported then all menu options should be disabled
            m_rMenuMask = OisuaMenuManager.getBitMask();
            return;
        }
        // Delete and export are only offered for loaded config tools that are not defined in XML.
        if(null != m_oComponent && m_oComponent.getConfigToolManager().isConfigToolsLoaded()
           && !m_oComponent.getConfigToolManager().isConfigToolinXML())
        {
            m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
            m_rMenuMask.or(OisuaMenuManager.EXPORT_CONFIGTOOL);
        }

    }

    public int applyChanges()
    {
        // When applyChangesOnDelete reports true, the tab is not applied and the call always
        // succeeds.
        if (OisuaAppContainer.applyChangesOnDelete())
            return 0;
        if(m_configTab.apply() == -1)
            return -1;
        else
            return 0;

    }
} // end of class
