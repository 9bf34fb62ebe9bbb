/*
 * Builds a panel for editing which patches belong to a patchset: a shuttle with an "available"
 * grid on the left and a "selected" grid on the right, plus optional Open, Import and New Patch
 * buttons. The constructor builds the widgets, and each setObject overload then repopulates both
 * grids through initData from the patch manager and the current patchset. The Open, Import and New
 * Patch actions append patches to the available list. Shuttle moves are mirrored into the patchset
 * by diffing the selected grid against m_copySelDataSource, a snapshot that every initData and
 * shuttle handler refreshes afterwards.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaTreeManager;
import oracle.sysman.ois.oisu.oisur.OisurPatchSetGridPicker;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
 * Also registers itself as the action listener for its own buttons and as the shuttle and item
 * listener, so all user interaction comes back through the methods below.
 */
public class OisuhSetSelectionPanelPage extends EwtContainer
    implements ActionListener, ShuttleListener, ItemListener
{

  LWLabel           m_labelAllPatches;
  LWLabel           m_labelSelectedPatches;
  OisurSpreadTable  m_allPatchesSpreadTable;
  OisurSpreadTable  m_selectedPatchesSpreadTable;
  /**
   * Rows of the left grid: known patches that are not part of the patchset.
   */
  OisuhSetPatchesGridDataSource           m_allDataSource;
  /**
   * Rows of the right grid: patches that are part of the patchset.
   */
  OisuhSetPatchesGridDataSource           m_selDataSource;
  /**
   * Snapshot of m_selDataSource taken after each sync; the shuttle handlers compare against it to
   * find which rows a move added or removed.
   */
  OisuhSetPatchesGridDataSource           m_copySelDataSource;
  Shuttle           m_shuttle;
  OisurPatchSetGridPicker fromListPicker;
  OisurPatchSetGridPicker toListPicker;
  OiscsInstallComponent m_oComponent;
  Frame             m_oFrame;
  /**
   * Null until a setObject overload is called, so the constructor's initData leaves the selected
   * grid empty.
   */
  OiscsPatchset m_oPatchset;
  OisuaPatchManager  m_oPatchManager;

  /**
   * When true the button bar is shown and tree refreshes after shuttle moves are skipped.
   */
  private boolean            m_bWizard;
  private PushButton m_oOpenButton;
  private PushButton m_oNewPatchButton;
  private PushButton m_oImportButton;
  /**
   * Column widths for the Name, Version and Platforms columns, shared by both grids.
   */
  protected int      m_aiColSize[] = {110, 70, 100};
  /**
   * One input handler per column; the same handlers serve both grids.
   */
  CellInputHandler inputHndlrs[] = {NullInputHandler.getCellInputHandler(),
                                        NullInputHandler.getCellInputHandler(),
                                        NullInputHandler.getCellInputHandler()};

  // --- STATIC VARIABLES -------------------------------------------------------------------------

  private static final int _BORDER_INSET             = 13;
  private static final int _MESSAGE_LEFT_BORDER      = 10;
  private static final int _MESSAGE_BOTTOM_BORDER    = 13;
  private static final int _MESSAGE_CHECK_DELTA      = 5;

  public OisuhSetSelectionPanelPage(Frame f, 
									OisuaPatchManager pm,
									boolean bWizard)
  {
    super();
    m_oPatchManager = pm;
    m_bWizard = bWizard;
    setLayout(new BorderLayout());

    m_oOpenButton = OisurUIWidgetFactory.getButton("S_PATCH_SET_WIZ_OPEN_BUTTON");
    m_oImportButton = OisurUIWidgetFactory.getButton("S_PATCH_SET_WIZ_IMPORT_BUTTON");
    m_oNewPatchButton = OisurUIWidgetFactory.getButton("S_PATCH_SET_WIZ_NEW_PATCH_BUTTON");

    m_oOpenButton.addActionListener(this);
    m_oImportButton.addActionListener(this);
    m_oNewPatchButton.addActionListener(this);

    ButtonBar pButtons = new ButtonBar();

    pButtons.add(m_oOpenButton);
    pButtons.add(m_oImportButton);
    pButtons.add(m_oNewPatchButton);

    m_shuttle = new Shuttle();
    String sMsg = OisruUIResourceLoader.getString("S_PATCH_SET_PATCH_SELECTION");
    MultiLineLabel m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(), sMsg);
    sMsg = OisruUIResourceLoader.getString("S_PATCH_SET_AVAILABLE_PATCHES");
    m_labelAllPatches = new LWLabel(sMsg);
    sMsg = OisruUIResourceLoader.getString("S_PATCH_SET_SELECTED_PATCHES");
    m_labelSelectedPatches = new LWLabel(sMsg);

    Vector allComponents = new Vector();
    Vector selectedComponents = new Vector();
    // The two data sources start from empty vectors; initData fills them.
    m_allDataSource = new OisuhSetPatchesGridDataSource(f, allComponents);
    m_selDataSource = new OisuhSetPatchesGridDataSource(f, selectedComponents);
    m_selDataSource.setCurrPatchset(m_oPatchset);
    // Runs before the grids exist, so initData's selection step finds null tables and selects
    // nothing.
    initData();
    getColumnHeaderDataSource();
    try {
    	// Done inside the try so that a failure building either table is only logged; the pickers
    	// below then receive whatever table references were assigned.
    	m_selDataSource.setColumnComparator(0, null);
    	m_allDataSource.setColumnComparator(1, null);
		m_allPatchesSpreadTable = new OisurSpreadTable(3, getColumnHeaderDataSource(), null,
													 					 m_allDataSource, inputHndlrs,
													 					 null, m_aiColSize, null, 10,
													 				false, false, true);
	    m_selectedPatchesSpreadTable = new OisurSpreadTable(
	    		3, getColumnHeaderDataSource(), null, m_selDataSource,
	    		                                                inputHndlrs,
	    		                                                null, m_aiColSize, null, 10,
	    		                                                false, false, true);
	    m_selectedPatchesSpreadTable.setScrollByColumn(false);
	    m_allPatchesSpreadTable.setScrollByColumn(false);
    } catch (OiscuTextException e) {
    	OiscuDebug.log(e);
    }
    
    // Each picker is given the same table twice.
    fromListPicker = new OisurPatchSetGridPicker(m_allPatchesSpreadTable, m_allPatchesSpreadTable);
    toListPicker = new OisurPatchSetGridPicker(m_selectedPatchesSpreadTable, m_selectedPatchesSpreadTable);
    fromListPicker.addItemListener(this);
    toListPicker.addItemListener(this);
    
    m_shuttle.setFromPicker(fromListPicker);
    m_shuttle.setToPicker(toListPicker);
    m_shuttle.setFromHeader(m_labelAllPatches);
    m_shuttle.setToHeader(m_labelSelectedPatches);
    // Order inside a list is fixed; shuttleItemsReordered is therefore a no-op.
    m_shuttle.setReorderingAllowed(false);

    add("North", m_labelNameText);
    add("Center", m_shuttle);
    // The Open, Import and New Patch buttons are only laid out in wizard mode, though they are
    // created and wired in both modes.
    if (m_bWizard) {
    	add("South", pButtons);
    }

    m_shuttle.addShuttleListener(this);
    enableEvents(AWTEvent.ACTION_EVENT_MASK | AWTEvent.ITEM_EVENT_MASK);
    m_oFrame = f;
    
    // Initial snapshot; with no patchset it is an empty copy of the selected list.
    m_copySelDataSource = (OisuhSetPatchesGridDataSource) m_selDataSource.clone();
    
    // Without a patch manager the enabled state of the controls is left as created.
    if (pm != null) {
    	initControls();
    }
  }
  
  /*	initData()
   * 	Sets the data to be displayed on the panel
   */
  private void initData ()
  {
		  
	// Stays an empty vector when no patch manager is set, so the available list ends up empty.
	Vector m_nAllPatches = new Vector();
	if (m_oPatchManager != null) 
	{
		m_nAllPatches = getPatchInfoVector(m_oPatchManager.getPatches ());
	}

	OiscuUniqueVector oPatches = null;
	if (m_oPatchset != null)
	{
		oPatches = m_oPatchset.getPatches ();
	}

	int row = 0;
	int i, nSizeofSelPatchesVector;
	i = row;
	
	// Fill the selected list with the patches of the patchset.
	m_selDataSource.removeRows(0, m_selDataSource.getRowCount());
	if (oPatches != null)
	{
		nSizeofSelPatchesVector = oPatches.size ();

		if (nSizeofSelPatchesVector > 0)
		{
			for (i = 0; i < nSizeofSelPatchesVector; i ++)
			{
				OiscsPatchInfo oPatchInfo = (OiscsPatchInfo) oPatches.elementAt (i);
				// Rows are written in patchset order starting at 0.
				m_selDataSource.setData(row++, oPatchInfo);
			}
		}
	}
	
	// Fill the available list with the known patches not yet in the patchset.
	row = 0;
	m_allDataSource.removeRows(0, m_allDataSource.getRowCount());
	if (m_nAllPatches != null)
	{
		int nSizeofAvailPatchesVector;
		nSizeofAvailPatchesVector = m_nAllPatches.size ();

		if (nSizeofAvailPatchesVector > 0)
		{
			
			OiiiVersion zeroVersion = new OiiiVersion("0");
			OiiiVersion zeroVersionLong = new OiiiVersion("0.0.0.0.0");
			for (i = 0; i < nSizeofAvailPatchesVector; i ++)
			{
				OiscsPatchInfo oPatchInfo = (OiscsPatchInfo) m_nAllPatches.elementAt (i);
				if(oPatchInfo.getInstallID().getVersion().equals(zeroVersion) && 
						oPatchInfo.getInstallID().getVersion().equals(zeroVersionLong)) {
					// Dont add this patch to selection list
				} else if(oPatchInfo.getInstallID().getPlatforms().size() == 0) {
					// Dont add this patch to selection list
				} else {
					// A patch already in the patchset is kept off the available list, so each
					// patch appears in at most one grid.
					if (oPatches == null || oPatches.indexOf (oPatchInfo) == -1)
					{
						m_allDataSource.setData(row++, oPatchInfo);	
					}
				}
			}
		}
	}
	// Set the selection in the shuttle picker
	
	if((m_allDataSource != null) && (m_allPatchesSpreadTable != null))
	{
		// Only the first available row is selected, and only when the list is non-empty; the
		// selected grid is considered only when the available table does not exist.
		if (m_allDataSource.getRowCount() > 0)
		{
			m_allPatchesSpreadTable.setRowSelected (0, true);	
		}
	}
	else 	
	{
		if ((m_selDataSource != null) && (m_selectedPatchesSpreadTable != null))
		{
			if (m_selDataSource.getRowCount() > 0)
				m_selectedPatchesSpreadTable.setRowSelected (0, true);	
		}
	}
	
	// Resnapshot after the rebuild so the next shuttle move diffs against the freshly loaded
	// contents.
	m_copySelDataSource = (OisuhSetPatchesGridDataSource) m_selDataSource.clone();
	
  }
  
  /*
   * 	initcontrols()
   * 	initializes the controls of the panel
   */
  
  private void initControls()
  {
    // An imported patchset is shown read-only; any other patchset, or none, gets editable
    // controls.
    if(m_oPatchset != null && m_oPatchset.isImported()) 
    {
    	enableControls(false);
    }
    else
    {
    	enableControls(true);
    }
  }
  /*	setObject()
   * 	sets the patchset which is shown n the panel and initializes the panel
   */
  public void setObject (Object o)
  {
  	// Throws ClassCastException if o is not an OiscsPatchset; a null o clears the selected list on
  	// initData.
  	m_oPatchset = (OiscsPatchset) o;
  	
  	initData();
  	initControls();
  }
  
  /*	setObject()
   *  @param boolean bCall - initialize the panel only if true
   *  sets the patchset which is shown n the panel
   */
  public void setObject (Object o, boolean bCall)
  {
  	m_oPatchset = (OiscsPatchset) o;
  	if (bCall)
  	{
  		initData();
  		initControls();  		
  	}  		
  }
  
  /*	Sets the patchset and the patch manager and initializes the panel
   */
  
  public void setObject (Object o , OisuaPatchManager oPM)
  {
	m_oPatchset = (OiscsPatchset) o;
	// Replacing the manager changes which patches initData offers as available.
	m_oPatchManager = oPM;
	initData();
	initControls();
  }

  /**
   * Shows a busy cursor and disables the three buttons while the chosen action runs, then restores
   * both at the end, so a second click cannot start a nested action.
   */
  public void actionPerformed(ActionEvent e)
  {
  	OisuaCursorManager cm = OisuaCursorManager.getCursorManager();
    cm.setBusyCursor();
  	m_oOpenButton.setEnabled(false);
  	m_oImportButton.setEnabled(false);
  	m_oNewPatchButton.setEnabled(false);
    OiiiVersion zeroVersion = new OiiiVersion("0");
    OiiiVersion zeroVersionLong = new OiiiVersion("0.0.0.0.0");

    if(e.getSource() == m_oNewPatchButton)
    {
      // A null result leaves the lists unchanged but still runs the focus and selection step
      // below.
      OiscsPatch  oPatch = (OiscsPatch) m_oPatchManager.createNewPatch();
      if(oPatch != null)
      {
        OiscsPatchInfo pInfo = new OiscsPatchInfo((OiiiPatchInstallID) oPatch.getID(),
            oPatch.getLocation(), oPatch.getDisplayName());
        // A patch whose version equals either "0" or "0.0.0.0.0" is rejected with an error alert
        // instead of being added.
        if(pInfo.getInstallID().getVersion().equals(zeroVersion) || 
        	pInfo.getInstallID().getVersion().equals(zeroVersionLong)) {
        	
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(
              OisruUIResourceLoader.getString("S_PATCH_WITH_EMPTY_VERSION_IN_PATCHSET"),
							OisruUIResourceLoader.getString("S_ERROR"),
							0,
							1);
          oAlert.dispose();
          m_shuttle.transferFocus();
          
        } else if(pInfo.getInstallID().getPlatforms().size() == 0) {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(
                OisruUIResourceLoader.getString("S_PATCH_WITH_EMPTY_PLATFORMS_IN_PATCHSET"),
  							OisruUIResourceLoader.getString("S_ERROR"),
  							0,
  							1);
            oAlert.dispose();
            m_shuttle.transferFocus();        	
        } else {
          // Appending at getRowCount() adds a new last row without disturbing existing ones.
          m_allDataSource.setData(m_allDataSource.getRowCount(), pInfo); 
        }
      }
      // After any outcome the first available row is reselected so the shuttle has something
      // selected.
      requestFocus();
        
	  if((m_allDataSource != null) && (m_allPatchesSpreadTable != null))
	  {
		if (m_allDataSource.getRowCount() > 0)
{ 
			m_allPatchesSpreadTable.setRowSelected (0, true);
		}
	   }
	} else if(e.getSource() == m_oOpenButton) {

      // Only a result for which isPatch is true is added; anything else is ignored.
      OiscsPatch  oPatch = (OiscsPatch) m_oPatchManager.open(2);
      if(oPatch != null)
      {
        if (oPatch.isPatch())
        {
        	OiscsPatchInfo pInfo = new OiscsPatchInfo((OiiiPatchInstallID) oPatch.getID(),
                oPatch.getLocation(), oPatch.getDisplayName());
        	// Unlike the New Patch branch, this check compares the version only with the short "0"
        	// form.
        	if(pInfo.getInstallID().getVersion().equals(zeroVersion)) {
	            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
	            oAlert.displayProgressMessage(
	                OisruUIResourceLoader.getString("S_PATCH_WITH_EMPTY_VERSION_IN_PATCHSET"),
	  							OisruUIResourceLoader.getString("S_ERROR"),
	  							0,
	  							1);
	        	oAlert.dispose();
	        	m_shuttle.transferFocus();	        	
        	} else if(pInfo.getInstallID().getPlatforms().size() == 0) {
	            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
	            oAlert.displayProgressMessage(
	                OisruUIResourceLoader.getString("S_PATCH_WITH_EMPTY_PLATFORMS_IN_PATCHSET"),
	  							OisruUIResourceLoader.getString("S_ERROR"),
	  							0,
	  							1);
	            oAlert.dispose();
	            m_shuttle.transferFocus();
        	} else {
           	  m_allDataSource.setData(m_allDataSource.getRowCount(), pInfo);
        	}
        }
      }
      requestFocus();
        
	  if((m_allDataSource != null) && (m_allPatchesSpreadTable != null))
	  {
		if (m_allDataSource.getRowCount() > 0)
  { 
			 m_allPatchesSpreadTable.setRowSelected (0, true);	
		}
	   }
    } else if(e.getSource() == m_oImportButton) {
      // The import updates the manager's patch list, which is then reread below.
      m_oPatchManager.m_oAppContainer.getComponentManager().importInstallUnit(1);
      Vector vNowPatches = getPatchInfoVector(m_oPatchManager.getPatches());
	  if (vNowPatches != null)	
	  {
		int nSizeofPatchesVector;
		int i;
		nSizeofPatchesVector = vNowPatches.size ();
	
		if (nSizeofPatchesVector > 0)
		{
			for (i = 0; i < nSizeofPatchesVector; i ++)
			{
				OiscsPatchInfo oPatch = (OiscsPatchInfo) vNowPatches.elementAt (i);
				// A patch is appended only if it is in neither grid; for example, if the manager
				// now has A, B and C, A is available and B is selected, only C is added.
				if (m_allDataSource.getPatches().indexOf (oPatch) == -1 && 
					m_selDataSource.getPatches().indexOf (oPatch) == -1)
				{
					m_allDataSource.setData(m_allDataSource.getRowCount(), oPatch);
				}
			}
		}
	 }
     requestFocus();
        
	 if((m_allDataSource != null) && (m_allPatchesSpreadTable != null))
	 {
		if (m_allDataSource.getRowCount() > 0)
		{
			m_allPatchesSpreadTable.setRowSelected (0, true);	
		}
     }
    }
    // Reached on every path that does not throw, so the cursor and buttons are restored after each
    // handled action.
    cm.restoreCursor();
    m_oOpenButton.setEnabled(true);
    m_oNewPatchButton.setEnabled(true);
    m_oImportButton.setEnabled(true);
  }

   /**
   * Implement the ItemListener.itemStateChanged () method. Does nothing.
   */
   public void itemStateChanged (ItemEvent event)
  {
  }

	/**
	 * Implement the ShuttleListener.shuttleItemsMoved () method. 
	 * Adds the patches moved into the selected list to the patchset.
	 */
	public void shuttleItemsMoved (ShuttleEvent event)
	{
		/*
		 * For event 2001 every patch of the selected list is added,
		 * otherwise only those not in the previous copy of the list.
		 */
		
		if (event.getID () == 2001)
		{
			int rowCount;
			// The count is read once; adding patches to the patchset does not change the grid's
			// row count.
			rowCount = m_selDataSource.getRowCount();
			for (int i = 0; i < rowCount ; i ++)
			{
				OiscsPatchInfo oPatch = (OiscsPatchInfo) m_selDataSource.getData(i);
				try 
				{
					// A patch the patchset refuses is skipped and the loop continues with the
					// rest.
					m_oPatchset.addPatch(oPatch);  
				} catch (OiscuCannotAddException e) {}
			}
		} else {
			// The diff runs from the current selection against the snapshot, giving the rows that
			// arrived in this move.
			Vector newPatches = m_selDataSource.getNewPatches(m_copySelDataSource);
			
			int nNewPatches = newPatches.size();
			
			for (int i = 0; i < nNewPatches; i ++)
			{
	  			OiscsPatchInfo oPatch = (OiscsPatchInfo) newPatches.elementAt(i);
	  			try 
	  			{
	  				m_oPatchset.addPatch(oPatch);  
	  			} catch (OiscuCannotAddException e) {}
		  	} 
	  	}
	  	
	  	// Keeps one selected row in the right grid if the move left none selected.
	  	int[] nSelItems = m_selectedPatchesSpreadTable.getSelection().getSelectedRows();
		if ((nSelItems == null ) || (nSelItems.length == 0))
		{
			m_selectedPatchesSpreadTable.setRowSelected(0, true);
		}

		if (!m_bWizard)
		{
			OisuaTreeManager treeManager = OisuaTreeManager.getTreeManager(); 
			// Outside the wizard, tree nodes for the current component are refreshed so they show
			// the changed patchset.
			treeManager.refreshAllNodesForCurrentComponent("patchSetName"); 
		}
		// Snapshot after syncing, so the next move diffs only against this state.
		m_copySelDataSource.copyData(m_selDataSource);
		m_shuttle.transferFocus();
	}
	
	/**
	 * Implement the ShuttleListener.shuttleItemsRemoved () method. 
	 * Removes the patches moved out of the selected list from the patchset.
	 */
	public void shuttleItemsRemoved (ShuttleEvent event)
	{
		/*
		 * For event 2005 every patch of the available list is removed from the patchset,
		 * otherwise only those no longer in the selected list.
		 * Patches unknown to the patch manager are dropped from the available list.
		 */
	  	
	  	Vector vNowPatches = getPatchInfoVector(m_oPatchManager.getPatches());
		// Patches are compared with contains and indexOf, which rely on OiscsPatchInfo equality.
		if (event.getID () == 2005)
		{
			int rowCount, rowAd;
			rowCount = m_allDataSource.getRowCount();
			rowAd = 0;
			for (int i = 0; i < rowCount ; i ++)
			{
				// rowAd counts rows already deleted, so i-rowAd points at the same row after
				// earlier removals shift the rest up. Example: rows A, B, C with B unknown to the
				// manager: i=0 reads row 0 (A, kept), i=1 reads row 1 (B, removed, rowAd=1), i=2
				// reads row 1 (C).
				OiscsPatchInfo oPatch = (OiscsPatchInfo) m_allDataSource.getData(i-rowAd);
				try 
				{
					// The patch is removed from the patchset before the check, so it leaves the
					// patchset even if it also drops out of the grid.
					m_oPatchset.removePatch(oPatch);
					if (!vNowPatches.contains(oPatch))
					{
						m_allDataSource.removeRows(i-rowAd,1);
						rowAd++;
					}
				} catch (OiscuTextException e) {}
			}
		} else {
			// Reversed diff: rows in the snapshot that are no longer selected, i.e. those removed
			// in this move.
			Vector newPatches = m_copySelDataSource.getNewPatches(m_selDataSource);
			
			int nNewPatches = newPatches.size();
			
			for (int i = 0; i < nNewPatches; i ++)
			{
	  			OiscsPatchInfo oPatch = (OiscsPatchInfo) newPatches.elementAt(i);
	  			try 
	  			{
	  				m_oPatchset.removePatch(oPatch);
	  				// A removed patch the manager no longer knows is dropped from the available
	  				// list instead of being offered again.
	  				if (!vNowPatches.contains(oPatch))
	  					m_allDataSource.removePatch(oPatch);
	  			} catch (OiscuTextException e) {}
		  	} 
		}
		
		

		// Keeps one selected row in the left grid if the removal left none selected.
		int[] nSelItems = m_allPatchesSpreadTable.getSelection().getSelectedRows();
		if ((nSelItems == null ) || (nSelItems.length == 0))
		{
			m_allPatchesSpreadTable.setRowSelected(0, true);
		}

		if (!m_bWizard)
		{
			OisuaTreeManager treeManager = OisuaTreeManager.getTreeManager(); 
			treeManager.refreshAllNodesForCurrentComponent("patchSetName"); 
		}
		// Snapshot after syncing so later moves see the post-removal state.
		m_copySelDataSource.copyData(m_selDataSource);
		m_shuttle.transferFocus();
	}
	
	/**
	 * Implement the ShuttleListener.shuttleItemsReordered () method. Does nothing.
	 */
	
	public void shuttleItemsReordered (ShuttleEvent event)
	{
	}
  
  public int validateFields()
  {
    return 0;
  }
  
  public void setValues()
  {
  }	
  
	/**
	 * Wraps each patch in an OiscsPatchInfo built from its install ID, location and display name,
	 * keeping the input order; for example two patches yield a two-element vector.
	 */
	private Vector getPatchInfoVector (OiscuUniqueVector patches)
	{
		int i;
		
		Vector pInfoVector;
		
		// A null or empty input yields a new empty vector, so callers always get a vector back.
		if (patches != null && patches.size () > 0)
		{
			int n = patches.size ();
			
			// Create a new vector of patch infos
			pInfoVector = new Vector (n);
			
			// Create a patch info for each patch in the list.
			for (i = 0; i < n; i ++)	
			{
				// Every element is cast to OiscsPatch and its ID to OiiiPatchInstallID, so any
				// other element type throws ClassCastException.
				OiscsPatch oPatch = (OiscsPatch) patches.elementAt (i);
				OiscsPatchInfo pInfo = new OiscsPatchInfo((OiiiPatchInstallID) oPatch.getID(),
                oPatch.getLocation(), oPatch.getDisplayName());
				
				pInfoVector.addElement (pInfo);
			}
			
			return pInfoVector;
		}
		
		return new Vector ();
	}
	
	/**
	 * Applies one enabled state to both grids, the shuttle and the New Patch and Import buttons;
	 * the Open button keeps its state.
	 */
	public void enableControls(boolean bEnable)
	{
		m_selectedPatchesSpreadTable.setEnabled(bEnable);
		m_allPatchesSpreadTable.setEnabled(bEnable);
		// Both pickers lose their selection whether enabling or disabling.
		fromListPicker.deselectAll();
		toListPicker.deselectAll();
		m_shuttle.setEnabled(bEnable);
		m_oNewPatchButton.setEnabled(bEnable);
		m_oImportButton.setEnabled(bEnable);
		// Relayout and repaint so the changed enabled state shows at once.
		validate();
		repaint();
	}
	
	/**
	 * A new three-column header source is built on every call; the column order must match
	 * m_aiColSize and inputHndlrs.
	 */
	private OneDDataSource getColumnHeaderDataSource() {
		    String[] items = new String[3];
		    items[0] = "Name";
		    items[1] = "Version";
		    items[2] = "Platforms";
		    return new ArrayOneDDataSource(items);
	 }

	/**
	 * Builds numRows blank row labels, one single space each.
	 */
	private OneDDataSource getRowHeaderDataSource(int numRows) {
		String[] items = new String[numRows];
		for ( int i = 0; i < numRows; i++ ) {
			items[i] = " ";
		}
		return new ArrayOneDDataSource(items);
	}
}
