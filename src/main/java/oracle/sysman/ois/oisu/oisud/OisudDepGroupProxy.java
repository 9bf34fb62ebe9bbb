package oracle.sysman.ois.oisu.oisud;

import java.awt.event.FocusEvent;
import java.util.BitSet;

import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.event.Cancelable;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;

/**
 The proxy for a dependency group, including applying changes to the dep.rule model object,
 and deleting the dep.rule from the model.
 */
public class OisudDepGroupProxy extends OisuaBaseProxy
					implements OisuaPropertyChangeListener
{
	/**
	 Attached RHS
	 */
	private OisudDependencyPanel m_depPanel;

	/**
	 The product component model object to which this node belongs.
	 */
	private OiscsInstallComponent m_oComponent;

	/**
	 The dep.rule model object represented by this tree node
	 */
	private OiscsDepRule m_depRule;

	/**
	 The datasource, used to refresh the control on model object updates
	 */
	private OisudDepGroupDataSource m_dataSource;

	/**
	 Constructor.
	 @param tree The attached tree
	 @param parent Parent tree node
	 @param ds Data source
	 @param oComponent The product compoent model object
	 @param depRule The dep.rule model object 
	 */
	public OisudDepGroupProxy(DataDrivenTree tree, TreeItem parent,
		OisudDepGroupDataSource ds, OiscsInstallComponent oComponent,
		OiscsDepRule depRule)
	{
		super(tree, parent, ds, oComponent);

		m_oComponent = oComponent;
		m_depRule = depRule;
		m_dataSource = ds;

		// The dependency group RHS object must be an OisudDependencyPanel. The data source is registered
		// as its dependee listener so edits in the panel reach this node's children.
		OisuaAppContainer m_appContainer = this.m_appContainer;
		m_depPanel = (OisudDependencyPanel)m_appContainer.getRhsObject(OisuaAppContainer.DEPENDENCY_GROUP_PANEL);
		m_depPanel.addDependeeListener(ds);
	}

	/**
	 Apply change to the current node if possible
	 @param evt Event
	 @param node Item 
	 @see oracle.ewt.dTree.DTreeSelectionListener#treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
	 @see oracle.sysman.emSDK.client.appComponent.tree.TreeBaseProxy#treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
	 */
	public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
	{
		// A -1 from applyChanges cancels the selection change and keeps the user on this node; the
		// event must implement Cancelable. Only on success is the enable-detail listener dropped,
		// pairing with the add in treeSelectionChanged.
		if (this.applyChanges() == -1)
		{
			((Cancelable)evt).cancel();
		}
		else
		{
			m_appContainer.getComponentManager().removeEnableDetailListener();
		}
	}
	/**
	 Match the dep.rule model object with the selected node and show the RHS panel
	 */
	public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
	{
		super.treeSelectionChanged(evt, node);
		/*
		Description may have been changed, either with New Group wizard or a direct edit of the node.
		If not match the current dep.rule model object with the tree node.
		 */
		if (node.getLabel()!= m_depRule.getName())
		{
			OiscsDependencies oDeps = m_oComponent.getDependencies();
			int i = 0;
			for (i=0 ; i<oDeps.getDepRulesSize(); i++)
			{
				OiscsDepRule oDepRule = oDeps.getDepRuleAt(i);
				if (oDepRule.getName()!=null && oDepRule.getName().equals(node.getLabel()) )
				{
					m_depRule = oDepRule;
					break;
				}
			}
			// The loop reaching the end without a break means no rule matched; m_depRule then
			// keeps its previous value and a message is printed only in debug mode.
			if (i == oDeps.getDepRulesSize() && OiscuDebug.s_debug == true)
			{
				OiscuDebug.print(m_oComponent.getDisplayName() + ": can't match tree node and component deprules ");
			}
		}

		// Ensure container is a Detail type
		Object app = getTree().getAppComponent();
		// The panel is filled and shown only for detail containers; other containers just get the
		// base selection handling.
		if (app instanceof TreeDetailAppComponent)
		{
			TreeDetailAppComponent view = (TreeDetailAppComponent)app;
			m_depPanel.setObject(m_oComponent, m_depRule, false);
			// Registered again on every selection so the panel's dependee changes go to this
			// node's data source, and a rename to this node.
			m_depPanel.addDependeeListener(m_dataSource);
			m_depPanel.addPropertyChangeListener(this);

			m_appContainer.getComponentManager().addEnableDetailListener(m_depPanel);
			view.getTreeDetail().showComponent(m_depPanel);
		}
	}
	
	/**
	 Return the RHS dep.rule panel
	 @return RHS dep.rule panel
	 @see oracle.sysman.emSDK.client.appComponent.tree.TreeBaseProxy#getRHSPanel()
	 */
	public OisudDependencyPanel getRHSPanel()
	{
		return m_depPanel;
	}
	
	/**
	 Delete the dep.rule on EDIT_DELETE, otherwise pass the command to the parent proxy
	 */
	public void commandIssued(BitSet command)
	{
		// Only delete is handled here, through the dependency manager; any other command goes to
		// the parent node's proxy, which must be an OisuaBaseProxy.
		if (command.equals(OisuaMenuManager.EDIT_DELETE))
		{
			OisudDependencyManager dm = m_appContainer.getDependencyManager();
			dm.onDeleteDepGroup(m_oComponent, m_depRule);
		}
		else
		{
			OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
			bp.commandIssued(command);
		}
	}

	/**
	 Nothing to do on focus gain
	 @param evt Event
	 */
	public void focusGained(FocusEvent evt)
	{
	}

	/**
	 Cannot be performed on dep.rule
	 @see oracle.sysman.emSDK.client.appComponent.tree.TreeBaseProxy#cut(Object data)
	 */
	public void cut(Object data)
	{
	}

	/**
	 Cannot be performed on dep.rule
	 @see oracle.sysman.emSDK.client.appComponent.tree.TreeBaseProxy#copy(Object folder)
	 */
	public void copy(Object folder)
	{
	}

	/**
	 Cannot be performed on dep.rule
	 @see oracle.sysman.emSDK.client.appComponent.tree.TreeBaseProxy#paste(Object parent)
	 */
	public void paste(Object parent)
	{
	}

	/**
	 If our label changes, update tree item
	 @param oComponent The parent component model object
	 @param o The rule model object
	 */
	public void labelChanged(OiscsInstallComponent oComponent, Object o)
	{
		m_treeDataSource.refreshData();
	}

	/**
	 If item is added, regenerate data
	 @param oComponent The parent component model object
	 @param o The rule model object
	 */
	public void itemAdded(OiscsInstallComponent oComponent, Object o)
	{
		m_treeDataSource.refreshData();
	}

	/**
	 If item is deleted, regenerate data
	 @param oComponent The parent component model object
	 @param o The rule model object
	 */
	public void itemDeleted(OiscsInstallComponent oComponent, Object o)
	{
		m_treeDataSource.refreshData();
	}

	/**
	 By default this menu item is enabled.
	 For imported components, though, the menus are greyed out.
	 */
	protected void setMenuMask()
	{
		// Imported components get a fresh base mask and return early, so delete is never enabled
		// for them; otherwise the delete bit is ORed into the existing mask.
		if (m_oComponent != null)
		{
			if (m_oComponent.isImported() )
			{
				m_rMenuMask = OisuaMenuManager.getBitMask();
				return;
			}
	    }
		m_rMenuMask.or(OisuaMenuManager.EDIT_DELETE);
	}

	/**
	 Return 0 if user does want to apply, otherwise -1
	 @return  0 to continue, -1 to cancel
	 * @see oracle.sysman.emSDK.client.appComponent.tree.TreeBaseProxy#applyChanges()
	 */
	public int applyChanges()
	{
		// When applyChangesOnDelete() reports true the panel is not applied at all and navigation
		// proceeds; otherwise the panel's -1 is passed on so the caller cancels.
		if (OisuaAppContainer.applyChangesOnDelete()==true) return 0;

		if (m_depPanel.apply()== -1) return -1;

		return 0;
	}
}
