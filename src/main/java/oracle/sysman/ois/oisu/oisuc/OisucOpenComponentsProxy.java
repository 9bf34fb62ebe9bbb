/*
 * Builds the detail view for the open-components folder: a four-column grid of the components the
 * component manager holds, and this folder's menu mask. The constructor binds the grid to an
 * OisucCompsGridDataSource and to header titles placed by the NAME to RVERSION indices.
 * treeSelectionChanged shows the grid and rebinds it to a new data source built from the manager's
 * list. refresh and commandIssued instead hand the current list to the source the grid already
 * holds. getMenuMask turns Close All and Save All on or off from what is open and whether all of
 * it is imported, then returns the base class result.
 */
package oracle.sysman.ois.oisu.oisuc;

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
import oracle.sysman.ois.oisu.oisur.OisurMultiColumnWidget;

/**
 * Proxy for RegisteredComps folder.
 *
 */
public class OisucOpenComponentsProxy extends OisuaBaseProxy
{

	//------------------------------------------------------------------------
	// Instance variable
	//------------------------------------------------------------------------

	private OisurMultiColumnWidget   m_componentsGrid;
	/**
	 * Replaced by a new instance on each selection change; refresh does not use this field but
	 * finds the grid's current source through getDS.
	 */
	private OisucCompsGridDataSource  m_dataSource;

	// Make sure names match order of columns in getColumnHeaderDataSource()!!!
         static final int NAME = 0;
         /**
          * Each index is both a slot in the four-element header array and a column number in
          * setGridSize, so the four values must stay distinct and within 0 to 3.
          */
         static final int INAME = 1;
         static final int VERSION = 2;
         static final int RVERSION = 3;

	//-----------------------------------------------------------------------
	// Constructor
	//-----------------------------------------------------------------------
	public OisucOpenComponentsProxy(
		DataDrivenTree tree,
		TreeItem parent,
		TreeDataSource ds)
	{
		super(tree, parent, ds);
		// The grid starts with the manager's component list as it is now; refresh and
		// treeSelectionChanged pass the list again later.
		OiscuUniqueVector oOpenComps = m_appContainer.getComponentManager().getComponents();
		m_dataSource = new OisucCompsGridDataSource(oOpenComps);
		m_componentsGrid = new OisurMultiColumnWidget(m_dataSource,
			      this.getColumnHeaderDataSource(),
                               null,
                               null);

		{
           // Code to Set the grid size for Proxy Classes.
           setGridSize();
		}
            
	}
    
      //---------------------------------------------------------------
      // Set the grid size.
      //---------------------------------------------------------------
      private void setGridSize()
      {
	  // Minimum width for each column
         m_componentsGrid.getTable().setColumnWidth(OisucOpenComponentsProxy.NAME,      120);
         // Setting widths through the index constants keeps each width on the column whose title
         // getColumnHeaderDataSource put there; treeSelectionChanged calls this again after
         // rebinding the grid.
         m_componentsGrid.getTable().setColumnWidth(OisucOpenComponentsProxy.INAME,     100);
         m_componentsGrid.getTable().setColumnWidth(OisucOpenComponentsProxy.VERSION,   80);
         m_componentsGrid.getTable().setColumnWidth(OisucOpenComponentsProxy.RVERSION,  120);
      }

	//---------------------------------------------------------------
	// treeSelectionChanging
	//---------------------------------------------------------------
    public void treeSelectionChanging(DTreeSelectionEvent evt, TreeItem node)
    {
    	// applyChanges returns 0 and changes nothing, so leaving this folder has no pending edits
    	// to write.
    	applyChanges();
    }
    
    //---------------------------------------------------------------
	// Enable Close All / Save All depending on what is open and
    // whether everything open is imported
	//---------------------------------------------------------------
	public BitSet getMenuMask()
	{
		OiscuUniqueVector oOpenComps =
                       m_appContainer.getComponentManager().getComponents();
        OiscuUniqueVector oOpenPatches= 
                       m_appContainer.getPatchManager().getPatches();
        OiscuUniqueVector oOpenPatchSets =
                       m_appContainer.getPatchManager().getPatchsets();
		boolean bAllImported = true;
        boolean bAllImportedPatches = true;
        boolean bAllImportedPatchSets = true;
		
        // A null component list clears Close All and Save All without looking at patches or patch
        // sets; this test must come first because the next branch calls size() on the list.
        if (oOpenComps == null)
        {
        	// The two flags are or-ed into the mask from getBitMask, inverted with
        	// OiscuHelper.not, then and-ed into m_rMenuMask, which clears those two entries and
        	// keeps the rest.
        	BitSet rTempMask = OisuaMenuManager.getBitMask();
            rTempMask.or(OisuaMenuManager.FILE_CLOSEALL);
            rTempMask.or(OisuaMenuManager.FILE_SAVEALL);
            rTempMask = OiscuHelper.not(rTempMask);
            m_rMenuMask.and(rTempMask);

        }
        else if (oOpenComps.size() == 0 && oOpenPatches.size() == 0 && oOpenPatchSets.size() == 0)
		{
			// Nothing open of any kind: the same two entries are cleared as in the null case.
			BitSet rTempMask = OisuaMenuManager.getBitMask();
			rTempMask.or(OisuaMenuManager.FILE_CLOSEALL);
			rTempMask.or(OisuaMenuManager.FILE_SAVEALL);
			rTempMask = OiscuHelper.not(rTempMask);
			m_rMenuMask.and(rTempMask);
		}
		else
		{
			// Each of the three scans stops at the first item that is not imported, and an empty
			// list leaves its flag true.
			for (int i=0; i < oOpenComps.size(); i++)
			{
				OiscsInstallComponent lComp =
					(OiscsInstallComponent)oOpenComps.elementAt(i);

				if (!lComp.isImported())
				{
					bAllImported = false;
					break;
				}
			}
            for (int i=0; i < oOpenPatches.size(); i++)
            {
                OiscsPatch lComp =
                        (OiscsPatch)oOpenPatches.elementAt(i);

                if (!lComp.isImported())
                {
                    bAllImportedPatches = false;
                    break;
                }
            }
            for (int i=0; i < oOpenPatchSets.size(); i++)
            {
                OiscsInstallUnit lComp =
                        (OiscsInstallUnit)oOpenPatchSets.elementAt(i);

                if (!lComp.isImported())
                {
                    bAllImportedPatchSets = false;
                    break;
                }
            }

            // Example: two imported components and no patches or patch sets give Close All on and
            // Save All off; one unimported item of any kind turns both on.
            if (bAllImported && bAllImportedPatches && bAllImportedPatchSets)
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
		// m_rMenuMask has been edited in place above; the base class result is what callers
		// receive.
		return super.getMenuMask();
	}
	
	
	//---------------------------------------------------------------
	// Respond to a treeSelectionChanged event
	//---------------------------------------------------------------
	public void treeSelectionChanged(DTreeSelectionEvent evt, TreeItem node)
	{
		super.treeSelectionChanged(evt, node);

		// Get view and set grid
		Object app = this.getTree().getAppComponent();
		if (app instanceof TreeDetailAppComponent)
		{
			// The source currently bound is updated before a new one is built below, so both hold
			// the latest list.
			refresh();
			TreeDetailAppComponent view = (TreeDetailAppComponent)app;
			OiscuUniqueVector oOpenComps =
				m_appContainer.getComponentManager().getComponents();
				// The grid panel is shown first and then given a fresh data source, so each time
				// the folder is selected the grid lists the components open at that moment.
				view.getTreeDetail().showGridPanel(m_componentsGrid);	
				m_dataSource = new OisucCompsGridDataSource(oOpenComps);
                m_componentsGrid.setDataSource(m_dataSource);

		}
		
		{
           // Code to Set the grid size 
           setGridSize();
		}
	}

	//---------------------------------------------------------------
	// Need to update the data source to reflect new set of components
	//---------------------------------------------------------------
	public void refresh()
	{
		// if we don't know that data source is a OisucCompsGridDataSourcethen we
		// can't do anything
		TwoDDataSource dataSrc = m_componentsGrid.getDS();
		// Only an OisucCompsGridDataSource can take a new list through setComps; any other source
		// the grid holds is left as it is.
		if (dataSrc instanceof OisucCompsGridDataSource)
		{
			OisucCompsGridDataSource dataSrc1 =
				(OisucCompsGridDataSource) dataSrc;
			dataSrc1.setComps(m_appContainer.getComponentManager().getComponents());
			// The same object is passed back to setDataSource after setComps so the widget is
			// given the changed contents.
			m_componentsGrid.setDataSource(dataSrc1);
		}
	}

	//---------------------------------------------------------------
	// Respond to a commandIssued event
	//---------------------------------------------------------------
	public void commandIssued(BitSet command)
	{
		// process command
		OisuaBaseProxy bp = (OisuaBaseProxy) m_parent.getProxy();
		// The parent proxy runs the command first, so the refresh that follows reads the component
		// list as the command left it.
		bp.commandIssued(command);

		// rebuild grid
		refresh();
	}

	//---------------------------------------------------------------
	// Focus methods - not implemented
	//---------------------------------------------------------------
    public void focusGained(FocusEvent evt) {}

	//---------------------------------------------------------------
	// Clipboard methods - not implemented
	//---------------------------------------------------------------
    public void cut(Object o) {}
    public void copy(Object o) {}
    public void paste(Object o) {}

	//---------------------------------------------------------------
	// Specific implemenation for setMenuMask
	//---------------------------------------------------------------
	protected void setMenuMask()
	{
		// The fixed set of entries for this folder; getMenuMask can later clear Close All and Save
		// All again.
		m_rMenuMask.or(OisuaMenuManager.FILE_NEW_COMP);
		m_rMenuMask.or(OisuaMenuManager.FILE_OPEN_COMP);
		m_rMenuMask.or(OisuaMenuManager.FILE_IMPORT_COMP);
		m_rMenuMask.or(OisuaMenuManager.FILE_CLOSEALL);
		m_rMenuMask.or(OisuaMenuManager.FILE_SAVEALL);
		m_rMenuMask.or(OisuaMenuManager.VERIFY);
  	m_rMenuMask.or(OisuaMenuManager.STAGE);
	}

       //--------------------------------------------------------------------
       // Return the column headers for the table
	//--------------------------------------------------------------------
	private OneDDataSource getColumnHeaderDataSource()
	{
		// Four slots, one per column constant; each title is stored at its column's index.
		String[] items = new String[4];
        
        items[NAME] = OisruUIResourceLoader.getString("S_COMP_NAME_GTITLE");
        items[INAME] = OisruUIResourceLoader.getString("S_COMP_INAME_GTITLE");
        items[VERSION] = OisruUIResourceLoader.getString("S_COMP_VERSION_GTITLE");
        items[RVERSION] = OisruUIResourceLoader.getString("S_COMP_RVERSION_GTITLE");
        
		return new ArrayOneDDataSource(items);
	}

	/**
	 * Nothing to apply for this folder; always returns 0.
	 */
	public int applyChanges()
	{
		return 0;
	}
}
