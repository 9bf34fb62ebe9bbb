/*
 * Shows a grid of every patch group from the patch manager for one tree node, with two columns
 * (component name and number of patches), and works out which File menu entries the node enables.
 * The constructor builds the grid and its data source once, from the groups present at that time.
 * When the node is selected, refresh pushes the patch manager's current groups into that same data
 * source before the grid is shown in the detail pane. Commands go to the parent node's proxy, and
 * refresh then runs so the grid reflects their effect. getMenuMask edits the inherited
 * m_rMenuMask, turning Close All and Save All on or off from the import state of open patches,
 * components and patchsets.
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
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaBaseProxy;
import oracle.sysman.ois.oisu.oisua.OisuaMenuManager;

public class OisuhOpenPatchesProxy  extends OisuaBaseProxy 
{
    // member variables ----------------------------------------------------------------
    private OisuhCompsGrid m_patchesGrid;
    private OisuhCompsGridDataSource m_dataSource;

    public OisuhOpenPatchesProxy(DataDrivenTree tree, TreeItem parent, TreeDataSource ds)
	{
		super(tree, parent, ds);

		// The same vector seeds both the data source and the grid; later updates come only through
		// refresh.
		OiscuUniqueVector oOpenPatchComps = m_appContainer.getPatchManager().getAllPatchGroups();

		m_dataSource = new OisuhCompsGridDataSource(m_appContainer.getContainer().getFrame(), oOpenPatchComps);
		
		m_patchesGrid = new OisuhCompsGrid (oOpenPatchComps, m_dataSource, getColumnHeaderDataSource(), null, null);
	}

    /**
     * Runs applyChanges before the tree leaves this node; the version in this class returns 0
     * without changing any state.
     */
    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
    {
		applyChanges();
	}
    
    /**
     * Three cases are handled: no patch vector, at least one open patch, component or patchset, or
     * nothing open at all.
     */
    public BitSet getMenuMask()
	{
		OiscuUniqueVector oOpenPatches = m_appContainer.getPatchManager().getPatches();
		OiscuUniqueVector oOpenComps = m_appContainer.getComponentManager().getComponents();
		OiscuUniqueVector oOpenPatchSets = m_appContainer.getPatchManager().getPatchsets();

		boolean bAllImportedComps = true;
		boolean bAllImportedPatchSets = true;
		boolean bAllImported = true;

		if(oOpenPatches == null)
		{
			// CLOSEALL and SAVEALL are set in a temporary mask and then inverted, so ANDing it
			// into m_rMenuMask switches off those two entries.
			BitSet rTempMask = OisuaMenuManager.getBitMask();
			rTempMask.or(OisuaMenuManager.FILE_CLOSEALL);
			rTempMask.or(OisuaMenuManager.FILE_SAVEALL);
			rTempMask = OiscuHelper.not(rTempMask);
			m_rMenuMask.and(rTempMask);
		}
		else if((oOpenPatches.size() != 0) || (oOpenComps.size() != 0) || (oOpenPatchSets.size() != 0))
		{
			// Each loop stops at the first item that is not imported. The flags start true, so an
			// empty list counts as all imported.
			for (int i = 0; i < oOpenPatches.size(); i++) 
			{
				OiscsInstallUnit lComp = (OiscsInstallUnit)oOpenPatches.elementAt(i);
				if(!lComp.isImported())
				{
					bAllImported = false;
					break;
				}
			}
			for (int i = 0; i < oOpenComps.size(); i++) 
			{
				OiscsInstallComponent lComp = (OiscsInstallComponent)oOpenComps.elementAt(i);
				if(!lComp.isImported())
				{
					bAllImportedComps = false;
					break;
				}			
			}
			for (int i = 0; i < oOpenPatchSets.size(); i++) 
			{
				OiscsPatchset lComp = (OiscsPatchset)oOpenPatchSets.elementAt(i);
				if(!lComp.isImported())
				{
					bAllImportedPatchSets = false;
					break;
				}
			}
			// Example: two imported patches and one component that is not imported make
			// bAllImportedComps false, so the else branch enables both Close All and Save All.
			// With everything imported, Save All is cleared and Close All is enabled.
			if(bAllImported && bAllImportedComps && bAllImportedPatchSets)
			{
				BitSet rTempMask = OisuaMenuManager.getBitMask();
				rTempMask.or(OisuaMenuManager.FILE_SAVEALL);
				rTempMask = OiscuHelper.not(rTempMask);
				m_rMenuMask.and(rTempMask);
				m_rMenuMask.or(OisuaMenuManager.FILE_CLOSEALL);
			}
			else
			{
				m_rMenuMask.or(OisuaMenuManager.FILE_CLOSEALL);
				m_rMenuMask.or(OisuaMenuManager.FILE_SAVEALL);
			}
		}
		else
		{
			// Nothing is open, so both entries are cleared, as in the null case.
			BitSet rTempMask = OisuaMenuManager.getBitMask();
			rTempMask.or(OisuaMenuManager.FILE_CLOSEALL);
			rTempMask.or(OisuaMenuManager.FILE_SAVEALL);
			rTempMask = OiscuHelper.not(rTempMask);
			m_rMenuMask.and(rTempMask);
		}

		// The base implementation produces the returned mask from the m_rMenuMask just updated.
		return super.getMenuMask();
	}
    
    public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
    {
		// Base handling comes first. The grid is shown only when the tree's app component is a
		// TreeDetailAppComponent and the patch manager has groups, and refresh runs first so the
		// grid shows current data.
		super.treeSelectionChanged (evt, node);
		Object app = getTree().getAppComponent();
		if (app instanceof TreeDetailAppComponent)
		{
			refresh();
			TreeDetailAppComponent view = (TreeDetailAppComponent)app;
			
			if ( m_appContainer.getPatchManager().getAllPatchGroups() != null)
				view.getTreeDetail().showGridPanel(m_patchesGrid);
		}
	}
    
    public void refresh()
	{
		// The existing data source object is reused. When the patch manager has no groups, the
		// previous groups stay in it, and the grid is re-bound either way.
		TwoDDataSource dataSrc = m_patchesGrid.getDS();
		if ( (dataSrc != null) && (dataSrc instanceof OisuhCompsGridDataSource) )
		{
			OisuhCompsGridDataSource dataSrc1 = (OisuhCompsGridDataSource)dataSrc;
			
			if (m_appContainer.getPatchManager().getAllPatchGroups() != null)
				dataSrc1.setPatchGroups(m_appContainer.getPatchManager().getAllPatchGroups());
			
			m_patchesGrid.setDataSource(dataSrc1);
		}
	}
	
	public void commandIssued(BitSet command)
	{
		// The parent's proxy is cast to OisuaBaseProxy, so any other proxy type makes the cast
		// throw ClassCastException.
		OisuaBaseProxy bp = (OisuaBaseProxy)m_parent.getProxy();
		bp.commandIssued(command);
		refresh();
	}
    
	public void focusGained ( FocusEvent evt )
	{
	}
	
	public void cut ( Object o ) 
	{
	}
	public void copy ( Object o ) 
	{
	}
	public void paste ( Object o ) 
	{
	}

	protected void setMenuMask()
	{
		// Sets the entries this node offers. getMenuMask may later clear Close All and Save All.
		m_rMenuMask.or(OisuaMenuManager.FILE_NEW_PATCH);
		m_rMenuMask.or(OisuaMenuManager.FILE_OPEN_COMP);
		m_rMenuMask.or(OisuaMenuManager.FILE_IMPORT_COMP);
		m_rMenuMask.or(OisuaMenuManager.FILE_CLOSEALL);
		m_rMenuMask.or(OisuaMenuManager.FILE_SAVEALL);
		m_rMenuMask.or(OisuaMenuManager.VERIFY);
		m_rMenuMask.or(OisuaMenuManager.STAGE);

	}
	
	private OneDDataSource getColumnHeaderDataSource()
	{
		// The header order must match the grid columns: name first, then patch count.
		String[] items = new String[2];
	    items[0] = OisruUIResourceLoader.getString ("S_COMPONENT_NAME");
	    items[1] = OisruUIResourceLoader.getString ("S_NUMBER_OF_PATCHES");

		return new ArrayOneDDataSource (items);
	}
	
    public int applyChanges()
	{
		return 0;
	}

} // end of class OisuhOpenPatchesProxy
