/*
 * Controls the file-groups label node. On first selection it fetches the files tabbed panel from
 * the app container, binds it to the component and shows the tab. Each later selection or refresh
 * constructs an OisugGroupsGridDataSource for the component and shows the panel in the tree-detail
 * view. Commands go to the parent node's proxy first. Add-files and add-file-map then trigger a
 * refresh. The menu mask enables those two commands unless the component has been imported.
 */
package oracle.sysman.ois.oisu.oisug;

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
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;

public class OisugFileGroupLabelProxy extends OisuaBaseProxy
{
	private OisurMultiColumnWidget m_groupsGrid;

	/**
	 * Column positions in the groups grid; the header array and the width calls both index by
	 * them, so they must stay within the three-element header array.
	 */
	static final int NAME   = 0;
	static final int FILES  = 1;
	static final int DIR    = 2;
	/**
	 * Null until the node is first selected; refresh does nothing while it is null.
	 */
	private OisugFilesTab m_oFilesTab;

	public OisugFileGroupLabelProxy(DataDrivenTree tree, TreeItem parent,
					TreeDataSource ds, OiscsInstallComponent oComponent)
	{
		super(tree, parent, ds, oComponent);
		m_oComponent          = oComponent;
	}



	private void setGridSize()
	{
		m_groupsGrid.getTable().setColumnWidth(NAME, 180);
		m_groupsGrid.getTable().setColumnWidth(FILES, 180);
		m_groupsGrid.getTable().setColumnWidth(DIR, 160);
	}


	public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
	{
		// Runs applyChanges before the selection moves away; here that call returns 0.
		applyChanges();
		
	}

	public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
	{
		super.treeSelectionChanged(evt, node);

		Object app = (Object)getTree().getAppComponent();

		if(m_oFilesTab == null)
		{
			// Only the first selection binds the component and shows the tab; later selections
			// reuse the same panel without rebinding it.
			m_oFilesTab    = (OisugFilesTab)m_appContainer.getRhsObject(OisuaAppContainer.FILES_TABBED_PANEL);
			m_oFilesTab.setComponent(m_oComponent);
			m_oFilesTab.showTab();
		}
		if (app instanceof TreeDetailAppComponent)
        {
			// A new grid data source is constructed on each selection, before the panel is shown.
			new OisugGroupsGridDataSource(m_oComponent);
		 	TreeDetailAppComponent view = (TreeDetailAppComponent)app;
		 	view.getTreeDetail().showComponent(m_oFilesTab);
		}
	}

	public void refresh()
	{
		if(m_oFilesTab == null)
			return;

		Object app = (Object)getTree().getAppComponent();

		if (app instanceof TreeDetailAppComponent)
		{
			new OisugGroupsGridDataSource(m_oComponent);
		 	TreeDetailAppComponent view = (TreeDetailAppComponent)app;
		 	view.getTreeDetail().showComponent(m_oFilesTab);
		 	// The panel is shown first and then reset.
		 	m_oFilesTab.reset();
		}
	}


	public void commandIssued(BitSet command)
	{
		// The parent's proxy must be an OisuaBaseProxy, and it handles the command before any
		// refresh here.
		OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();

		bp.commandIssued(command);

		// BitSet.equals needs an exact match, so a command whose bits include other flags besides
		// add-files does not trigger a refresh.
		if(command.equals(OisuaMenuManager.FILES_ADDFILES) 
		    ||command.equals(OisuaMenuManager.FILES_ADDFILEMAP))
		{
			refresh();
		}
	}

	public void focusGained(FocusEvent evt)
	{

	}

	public void cut(Object o)
	{
	}

	public void copy(Object o)
	{
	}

	public void paste(Object o)
	{
	}


	protected void setMenuMask()
	{
		// when the component has already been imported we do not want the
		// user to be able to change the filemap
		if((m_oComponent == null) || !(m_oComponent.isImported()))
		{
			// This ORs the add-files and file-map bits into the existing mask and keeps the other bits.
			m_rMenuMask.or(OisuaMenuManager.FILES_ADDFILES);
			m_rMenuMask.or(OisuaMenuManager.FILES_ADDFILEMAP);
		}
		else
		{
			// An imported component gets the mask from getBitMask in place of the current one,
			// rather than having bits ORed in.
			m_rMenuMask = OisuaMenuManager.getBitMask();
		}

	}

	private OneDDataSource getColumnHeaderDataSource()
	{
		String[] items = new String[3];

		// Header labels come from resource keys and are placed by the column constants, so the
		// order of these lines does not matter.
		String sMsg = OisruUIResourceLoader.getString("S_GROUP_GNAME");
		items[NAME] = sMsg;

		sMsg = OisruUIResourceLoader.getString("S_GROUP_GFILES");
		items[FILES] = sMsg;

		sMsg = OisruUIResourceLoader.getString("S_GROUP_GDIR");
		items[DIR] = sMsg;

		return new ArrayOneDDataSource(items);
	}

	public int applyChanges()
	{
		// Always reports 0.
		return 0;
	}

}
