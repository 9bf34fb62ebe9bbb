/*
 * Acts as the single UI-side coordinator for patches and patchsets, wrapping the data-level
 * OiscmPatchManager with cursor handling, alert dialogs, save-location prompts, recent-file menu
 * updates and listener notification. Most user operations follow the same path: set the busy
 * cursor, attach the status messenger as a message listener, delegate to the patch or component
 * manager, report any error through an alert, notify the registered listeners, then detach the
 * messenger, show the ready status and restore the cursor. Install unit type 2 means a patch and 4
 * a patchset throughout. Default directories are shared through static OisuaDefaultInfo setters,
 * and stage status events update the component currently being processed and a table of
 * unprocessed components.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.StreamCorruptedException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMesgStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgInstallFlowGenerator;
import oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsICompChangeListener;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIncorrectDataException;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisuh.OisuhComponentPatchDataSource;
import oracle.sysman.ois.oisu.oisuh.OisuhOpenPatchesDataSource;
import oracle.sysman.ois.oisu.oisuh.OisuhPatchSetWizard;
import oracle.sysman.ois.oisu.oisuh.OisuhPatchWizard;
import oracle.sysman.ois.oisu.oisum.OisumMessagesWizard;
import oracle.sysman.ois.oisu.oisur.OisurDisplayThread;
import oracle.sysman.ois.oisu.oisur.OisurEnableDetailListener;
import oracle.sysman.ois.oisu.oisur.OisurResultsDlg;
import oracle.sysman.ois.oisu.oisus.OisusResultsDlg;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageWizard;

/**
 * Registers itself as the component change listener on every patch or patchset it creates, opens
 * or re-registers, so changes to those units come back to this object.
 */
public class OisuaPatchManager extends OisuaIInstallUnitManager implements ActionListener, OiscgIStageStatusListener, OiscgIMesgStageStatusListener, OiscsICompChangeListener 
{

	
	/**
	 * Assigned only by getCmpID, which stores the first patch group there, and read by
	 * getCmpLabel; getCmpLabel therefore needs an earlier getCmpID call that found at least one
	 * group.
	 */
	OiscmCmpPatchGroup m_oCmpPatchGroup;
	private OisuaApplication m_oApplication;
	private Frame m_oFrame;
	/**
	 * Type selectors documented for getCompCount: open, imported or all components.
	 */
	public static final int OPEN = 0;
	public static final int IMPORTED = 1;
	public static final int ALL = 2;
	private OiscmComponentManager m_oComponentManager;
	private OiscmPatchManager m_oPatchManager;	
	private String m_oPatchFileExtension;
	/**
	 * Attached as a message listener to the patch or component manager only for the span of an
	 * operation and detached afterwards, so read and save messages reach the status bar while that
	 * operation runs.
	 */
	private OisuaStatusMessenger m_oStatusMessenger;
	private boolean m_bVerifyStageOn;
	private OisusVerifyStageWizard m_oVerifyStageWizard;	
	private OisuaDisplayThread m_oDisplayThread;
	private OisusResultsDlg m_oResultsDlg;
	/**
	 * Compared against 0 and 1 by both stage status handlers to decide how a completion event (ID
	 * 70) and a finished component (ID 20) are handled.
	 */
	private int m_iType; 
	/**
	 * Component whose stage event is being handled; set from the event source for IDs 10, 100 and
	 * 20, and cleared after IDs 20, 110 and the end-of-run IDs.
	 */
	private OiscsInstallComponent m_oVerifyStageComponent;
	private OisurEnableDetailListener m_oEnableDetailLstnr;
	/**
	 * Keyed by component ID; entries are removed as components finish and the whole table is set
	 * to null when a run ends, so IDs 20 and 110 need it to be non-null when they arrive.
	 */
	private Hashtable m_oUnprocessedComps;	
	private boolean m_bMesgVerifyStageOn;
	private OisumMessagesWizard m_oMesgVerifyStageWizard;
	private int m_iMesgType;
	private OisurDisplayThread m_oMesgDisplayThread;
	private OisurResultsDlg m_oMesgResultsDlg;
	
	
	/**
	 * Both listener vectors are created on the first add; while either is null, the matching
	 * notify method returns at once.
	 */
	private Vector m_oPropChgListeners;	
	private Vector m_oPatchSetChangeListeners;		
	OiiiCompInstallID m_oCompID;

	/**
	 * Created by the first getPatchManager call and returned by every later call.
	 */
	private static OisuaPatchManager s_oPatchManager = null;

	/**
	 * When the container is null, the application and frame stay null and the alerter is built
	 * with a null frame; a failed lookup of the cursor manager or status messenger is only logged,
	 * leaving that field unset for the methods that use it.
	 */
	private OisuaPatchManager(OisuaAppContainer appContainer)
	{	
		// m_oAppContainer and m_oCursorManager are not declared in this class, so they are fields
		// inherited from OisuaIInstallUnitManager.
		this.m_oAppContainer = appContainer;

		if (this.m_oAppContainer != null) 
		{
			m_oApplication = (OisuaApplication)m_oAppContainer.getContainer();
			m_oFrame = (Frame)m_oApplication.getFrame();
		}
		
		OisuaAlerter oAlerter = new OisuaAlerter(m_oFrame);
		// The data-level patch manager receives the alerter built on this frame, so its own
		// prompts appear over the application window.
		m_oPatchManager = OiscmPatchManager.getPatchManager(oAlerter);
		
		try
		 {
			m_oCursorManager = OisuaCursorManager.getCursorManager(m_oAppContainer);
		} 
		catch (OiscuTextException e) 
		{
			OiscuDebug.log(e);		
		}
		
		try
		{
			m_oStatusMessenger = OisuaStatusMessenger.getStatusMessenger(m_oApplication);
		}catch (OiscuTextException e) 
		{
			OiscuDebug.log(e);	
		}
	}

	/**
	 * This method returns the single instance of the Patch Manager.
	 */
	public static OisuaPatchManager getPatchManager(OisuaAppContainer appContainer)
	{
		// Only the first call uses appContainer; later calls return the existing instance and
		// ignore their argument.
		if (s_oPatchManager == null)
		{
			s_oPatchManager = new OisuaPatchManager(appContainer);
 		} 
 	
 		return s_oPatchManager;
	}
	
	public OisuaAppContainer getAppContainer() 
	{
		return this.m_oAppContainer;
	}
	
	/**
	 * 
	 * This will set the m_oComponentManager variable.
	 */
	public void setComponentManager(OiscmComponentManager cm)
	{
		this.m_oComponentManager = cm;
	}
	
	/**
	 * This is a helper method which the UI components use to register as PropertyChanged 
	 * listeners with the PatchManager. The UI components are notified when Items
	 * have been added/removed.
	 * 
	 * @see #removePropertyChangeListener
	 * @param listener - the listener to be added
	 */
	public void addPropertyChangeListener(OisuaPropertyChangeListener listener)
	{
		// Vector.addElement does not check for duplicates, so a listener added twice is notified
		// twice on every event.
		if (m_oPropChgListeners == null)
			m_oPropChgListeners = new Vector(1,1);

		m_oPropChgListeners.addElement(listener);

	}	

	/**
	 * This is a helper method which the UI components use to unregister as PropertyChanged 
	 * listeners with the PatchManager.
	 * 
	 * @see #addPropertyChangeListener
	 * @param listener - the listener to be removed
	 */
	public void removePropertyChangeListener(OisuaPropertyChangeListener listener)
	{
		// Vector.removeElement drops only the first occurrence, so a listener that was added twice
		// stays registered once.
		if (m_oPropChgListeners != null)
			m_oPropChgListeners.removeElement(listener);

	}


	/**
	 * This is a helper method which the UI components use to register as PatchSetChanged 
	 * listeners with the PatchManager. The UI components are notified when Items
	 * have been added/removed.
	 * 
	 * @see #removePatchSetChangeListener
	 * @param listener - the listener to be added
	 */
	public void addPatchSetChangeListener(OisuaPropertyChangeListener listener)
	{
		if (m_oPatchSetChangeListeners == null)
			m_oPatchSetChangeListeners = new Vector(1,1);

		m_oPatchSetChangeListeners.addElement(listener);

	}	

	/**
	 * This is a helper method which the UI components use to unregister as PatchSetChanged 
	 * listeners with the PatchManager.
	 * 
	 * @see #addPatchSetChangeListener
	 * @param listener - the listener to be removed
	 */ 
	public void removePatchSetChangeListener(OisuaPropertyChangeListener listener)
	{
		if (m_oPatchSetChangeListeners != null)
			m_oPatchSetChangeListeners.removeElement(listener);

	}

	/**
	 * This method gets the location of the product at runtime.
	 * 
	 */
	private void initializeLocations(Properties oProps)
	{
		// Copies runtime locations from the given properties into the static OisuaDefaultInfo
		// defaults; the file-adding location is the product location followed by the platform
		// separator.
		String sLocation = (String)oProps.get("OSP_Location");

		OisuaDefaultInfo.setProductLocation(sLocation);
		OisuaDefaultInfo.setAddFilesLocation(sLocation + File.separator);
		OisuaDefaultInfo.setImportActions((String)oProps.get("ACTION_LIBS"));
		OisuaDefaultInfo.setImportDialogs((String)oProps.get("DIALOG_LIBS"));
		OisuaDefaultInfo.setImportQueries((String)oProps.get("QUERY_LIBS"));
		OisuaDefaultInfo.setPatchOpenOrSaved((String)oProps.get("PATCH_LOCATION"));
		OisuaDefaultInfo.setCompStagedOrImport((String)oProps.get("STAGE_LOCATION"));
		OisuaDefaultInfo.setCompImported((String)oProps.get("IMPORT_LOCATION"));
		OisuaDefaultInfo.setSLVLocation((String)oProps.get("SLV_LOCATION"));
		OisuaDefaultInfo.setBootstrapDLLLoc((String)oProps.get("Installer_Bootstrap_DLL_Location"));
	} // end of initializeLocations()

	/**
	 * Sets the busy cursor and then restores the cursor right away.
	 */
	void shutdown()
	{
		m_oCursorManager.setBusyCursor();
		m_oCursorManager.restoreCursor();
	}

     /**
      * This method will return the Patches (committed Open Patches) for the given Component.
      */
     public OiscuUniqueVector getPatches(OiiiCompInstallID oCompID)
     {
         return m_oPatchManager.getPatches(oCompID);
     }
     
	/**
	 * Gets the Patches (committed Open Patches) for all Components.
	 */
	public OiscuUniqueVector getPatches()
	{
		return m_oPatchManager.getPatches();
	}

	/**
	 * This method returns the number of open patches/patchsets
	 */
	public int getOpenCount()
	{
		// Counts patch groups, not single patches, and includes imported and read-only units; for
		// example, two groups holding five patches plus one patchset give 3.
		return m_oPatchManager.getAllPatchGroups().size() + m_oPatchManager.getPatchsets().size();	
	}
	
	/**
	 * This method returns the number of open patches
	 */
	public int getOpenPatchCount()
	{
		// Only editable patches are counted; for example, four open patches of which one is
		// imported and one read-only give 2.
		int count = 0;
		OiscuUniqueVector oPatches = m_oPatchManager.getPatches();
		if ((oPatches != null) && (oPatches.size() > 0))
		{
			OiscsPatch op = null;
			int iSize = oPatches.size();
			for (int i = 0; i < iSize; i++)
			{
				op = (OiscsPatch)oPatches.elementAt(i);

				if ((!op.isImported()) && (!op.isReadOnly()))
					count++;
			 // Imported or read-only patches are not counted.
			}

		}
		return count;
	}
	
	
	/**
	 * This method returns the number of open patchsets
	 */
	public int getOpenPatchSetCount()
	{
		// Same rule as getOpenPatchCount applied to patchsets; the result drives which save prompt
		// closeAll shows.
		int count = 0;
		OiscuUniqueVector oPatchSets = m_oPatchManager.getPatchsets();
		if ((oPatchSets != null) && (oPatchSets.size() > 0))
		{
			OiscsPatchset op = null;
			int iSize = oPatchSets.size();
			for (int i = 0; i < iSize; i++)
			{
				op = (OiscsPatchset)oPatchSets.elementAt(i);

				if ((!op.isImported()) && (!op.isReadOnly()))
					count++;
			 // Imported or read-only patchsets are not counted.
			}

		}
		return count;
	}
	
	
	/**
	 * Returns the number of Open Components of particular type
	 * <pre>
	 * Currently not implemented
	 * </pre>
	 * @param iType Open/Imported/All Components
	 * @see #OPEN
	 * @see #IMPORTED
	 * @see #ALL
	 */
	private int getCompCount(int iType)
	{
		int iCount = 0;

		return iCount;
	}

	/**
	 * This method is used to get the default new Patchset Name, built from the
	 * default name resource followed by the first number not used by an open patchset.
	 */
	public String getNextPatchsetDefaultName()
	{	
		// The base name comes from a resource; with open patchsets named base1 and base2,
		// candidate base1 matches and breaks, base2 matches, base3 matches none and is returned.
		// Names are compared case-sensitively against each patchset's internal name.
		String sName = OisruUIResourceLoader.getString("S_DEF_PATCHSET_NAME");
		OiscuUniqueVector oPatchsets = getPatchsets();
	    int i = 1;
		int j = 0;
	    String sDefaultName = sName + i;
		// With no patchset list, the first candidate (base name plus 1) is returned without
		// checking.
		if (oPatchsets == null)
			return sDefaultName;		
		int nPatchsets = oPatchsets.size();
		OiscsPatchset oPatchset = null;		
		// n open patchsets can block at most n of the distinct candidates 1 to n+1, so the loop
		// always returns within n+1 passes and never reaches the bound.
		int nSize = Integer.MAX_VALUE;
		// Generate candidate names until one is not used by an open patchset
		for (i = 1; i < nSize; i++) {
			for (j = 0; j < nPatchsets; j++) {
				oPatchset = (OiscsPatchset)oPatchsets.elementAt(j);
				if (sDefaultName.equals(oPatchset.getInternalName())) {
					break;
				}
			}
			// j equals nPatchsets only when the inner loop ran to the end without a break, meaning
			// no open patchset has this name.
			if (j >= nPatchsets)
				return sDefaultName;
			// Builds the next candidate from i + 1 because i is incremented only at the top of the
			// next pass.
			sDefaultName = sName + (i + 1);
		}
		// Should never reach here
		return null;
	}

	/**
	 * This will create a new Patch in memory.
	 */
	public OiscsInstallComponent createNewPatch()
	{
		// A null result from the wizard returns null after the cursor is restored. The change
		// listener is registered before addToOpenPatches, so a patch rejected with
		// OiscuCannotAddException still has this object as listener while the caller receives
		// null.
		m_oCursorManager.setBusyCursor();
		
		OisuhPatchWizard w = new OisuhPatchWizard(m_oFrame, this.m_oAppContainer.getComponentManager());
		w.runWizard();
		OiscsPatch oPatch = w.getObject();
		if (oPatch != null)
		{
			OiscsComponentChangeManager oChangeManager = oPatch.getComponentChangeManager();
			oChangeManager.addCompChangeListener(this);
			try 
			{   
				m_oPatchManager.addToOpenPatches(oPatch);
				// The group is looked up after the add so that it already includes the new patch;
				// property listeners receive the patch together with that group.
				OiscmCmpPatchGroup pg = m_oPatchManager.getPatchGroup(oPatch.getBaseID());
				callAddListeners(oPatch, pg);				
			} 
			catch (OiscuCannotAddException e)
			{
				this.m_oAppContainer.showErrorMessage(e.getMessage());
				oPatch = null; 
			} 
		}
		
		m_oCursorManager.restoreCursor();
		return oPatch;
	}
	
	/**
	 * Same registration and notification as the wizard overload, for a patch built by the caller;
	 * a null argument only toggles the cursor and returns null.
	 */
	public OiscsInstallComponent createNewPatch(OiscsPatch oPat)
	{
		m_oCursorManager.setBusyCursor();
		
		OiscsPatch oPatch = oPat;
		if (oPatch != null)
		{
			OiscsComponentChangeManager oChangeManager = oPatch.getComponentChangeManager();
			oChangeManager.addCompChangeListener(this);
			try 
			{   
				m_oPatchManager.addToOpenPatches(oPatch);
				OiscmCmpPatchGroup pg = m_oPatchManager.getPatchGroup(oPatch.getBaseID());
				callAddListeners(oPatch, pg);				
			} 
			catch (OiscuCannotAddException e)
			{
				this.m_oAppContainer.showErrorMessage(e.getMessage());
				oPatch = null; 
			} 
		}
		
		m_oCursorManager.restoreCursor();
		return oPatch;
	}
	
	
     /**
     * This will create a new Patchset in memory.
     */ 
	public OiscsPatchset createNewPatchSet()
    {
        // Busy cursor covers the wizard's construction; the default cursor is set while the wizard
        // runs so the user can work in it.
        m_oCursorManager.setBusyCursor();
        
        OisuhPatchSetWizard w = new OisuhPatchSetWizard(m_oFrame, this.m_oAppContainer.getPatchManager());
        
        m_oCursorManager.setDefaultCursor();
        w.runWizard();
        m_oCursorManager.restoreCursor();
        OiscsPatchset oPatch_set = w.getObject();
        if(oPatch_set != null)
        {
            OiscsComponentChangeManager oChangeManager = oPatch_set.getComponentChangeManager();

            oChangeManager.addCompChangeListener(this);

            try 
            {                
                m_oPatchManager.addToOpenPatchsets(oPatch_set);
                // Patchset listeners are notified with null arguments rather than the new
                // patchset.
                callAddPatchSetListeners(null, null);
            } 
            catch (OiscuCannotAddException e)
            {
                this.m_oAppContainer.showErrorMessage(e.getMessage());
                oPatch_set =  null;
            }
        }
        
        m_oCursorManager.restoreCursor();
        return oPatch_set;
    }
    
    /**
     * Currently does nothing.
     * 
     * @param vPatchLocations Name of the patches to open
     */
   public void openInstallUnits(Vector vPatchLocations)
   {    
	}

	/**
	 * Open the given patch/patchset and show up the necessary GUI.
	 * @param sPatchLocation   Name of the patchfile which was saved previously
	 * @param iInstallUnitType     2=PATCH,4=PATCHSET
	 */
	public OiscsInstallUnit open(String sPatchLocation, int iInstallUnitType)
	{
		// Returns the opened unit, or null when the file yields nothing, the type is neither 2 nor
		// 4, or an exception occurs. Every caught exception is turned into a single message shown
		// without a continue prompt.
		m_oCursorManager.setBusyCursor();
		boolean bOpenDeps = false;
		Hashtable oUnopenedDeps = new Hashtable();
		Vector oIncorrectComps = new Vector(5,5);
		OiscsInstallUnit oComp = null;
		String sError = null;
		
		// show messages on read
		m_oPatchManager.addMessageListener(m_oStatusMessenger);
		boolean bContinue = true;

		try
		{
			
			m_oPatchManager.addMessageListener(m_oStatusMessenger);
			
			
			// Type 2 opens a patch and type 4 a patchset; any other value shows a wrong-type alert
			// and leaves oComp null.
			if( iInstallUnitType == 2 )
			{
				oComp = m_oPatchManager.openPatch(sPatchLocation);
				if(oComp == null)
				{
					m_oCursorManager.restoreCursor();
					return null;
				}
				// Listeners are told about the patch and its group, then this object registers for
				// its changes, and the container is marked clean because the unit in memory now
				// matches the file just read.
				OiscmCmpPatchGroup pg = m_oPatchManager.getPatchGroup(((OiscsPatch)oComp).getBaseID());
				callAddListeners((OiscsInstallComponent)oComp, pg);
				OiscsComponentChangeManager oChangeManager = oComp.getComponentChangeManager();
				oChangeManager.addCompChangeListener(this);
				m_oAppContainer.setComponentClean();			
				if (!oUnopenedDeps.isEmpty())
				{
				}
			} 
			else if( iInstallUnitType == 4 )
			{
				oComp = m_oPatchManager.openPatchset(sPatchLocation);
				if(oComp == null)
				{
					m_oCursorManager.restoreCursor();
					return null;
				}
				
				// As in createNewPatchSet, patchset listeners receive null arguments rather than
				// the opened patchset.
				callAddPatchSetListeners(null,null);
				OiscsComponentChangeManager oChangeManager = oComp.getComponentChangeManager();
				oChangeManager.addCompChangeListener(this);
				m_oAppContainer.setComponentClean();			
				if (!oUnopenedDeps.isEmpty())
				{					
				}
			}
			else
			{
				// Alert with type 0 and button code 1, disposed once the user dismisses it.
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_WRONG_TYPE_FOR_PATCH"), 
				OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
				oAlert.dispose();
			}

		}
		
		catch (OiscuCannotAddException e) 
		{
			sError = e.getMessage();
		}
		catch (StreamCorruptedException e) 
		{
			sError = e.getMessage();
		}
		catch (IOException e)
		{
			sError = e.getMessage();
		}
		catch (OiscuTextException e)
		{
			sError = e.getMessage();
		}

		// A location of "." marks a unit with no file of its own, so only units read from a real
		// path are added to the recent-files menu, in the standard form given by OiixPathOps.
		if (sError != null)
		{
			Vector vErrMsgs = new Vector();
			vErrMsgs.addElement(sError);
			reportErrors(vErrMsgs, "S_ERROR", 0, false);
		}
		else if ((oComp != null) && (!oComp.getLocation().equals(".")))
		{
			OisuaMenuManager omm = OisuaMenuManager.getMenuManager(m_oAppContainer);
			omm.addMRU(OiixPathOps.getStandardForm(oComp.getLocation()));
		}

		if ((oIncorrectComps != null) && (oIncorrectComps.size() > 0))
			tryRectify(oIncorrectComps);
		
		// The messenger is detached and the ready status shown on the normal path, whether or not
		// an error was reported.
		m_oPatchManager.removeMessageListener(m_oStatusMessenger);
		m_oApplication.showStatus("S_READY");
		m_oCursorManager.restoreCursor();
		
		return oComp;
	}
	
	/**
	 * Re-registers the last patch in the open list, which must exist: elementAt(count - 1) runs
	 * before the try, so with no open patches it throws ArrayIndexOutOfBoundsException. Exceptions
	 * thrown by the listener and registration steps are caught and dropped.
	 */
	void openDependantPatch()
	{
		int count = m_oPatchManager.getPatches().size();
		OiscsPatch patch = (OiscsPatch)m_oPatchManager.getPatches().elementAt(count-1);
		try
		{
			if(patch != null)
			{
				OiscmCmpPatchGroup pg = m_oPatchManager.getPatchGroup(patch.getBaseID());
				callAddListeners(patch, pg);
				OiscsComponentChangeManager oChangeManager = patch.getComponentChangeManager();
				oChangeManager.addCompChangeListener(this);
				m_oAppContainer.setComponentClean();
			}
		}
		catch(Exception e)
		{}
	
	}

	/**
	 * Asks whether to open the dependees of the given component, with button code 3; an alert
	 * status of 1 means yes. A null component returns false without any prompt.
	 */
	private boolean shouldOpenDeps(OiscsInstallComponent oComp)
	{
		if (oComp == null)
			return false;
		
		m_oCursorManager.setBusyCursor();
		String alertMsg = oComp.getDisplayName() + ": " + OisruUIResourceLoader.getString("S_OPENDEPENDEES");

		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
		oAlert.displayProgressMessage(alertMsg, 
									  OisruUIResourceLoader.getString("S_OPEN_DEPENDEE_TITLE"), 
									  0, 
									  3);
		boolean bOpenDeps = oAlert.getAlertStatus() == 1;

		m_oCursorManager.restoreCursor();
		oAlert.dispose();

		return bOpenDeps;
	}
	

	/**
	 * Currently does nothing.
	 */
	private void classifyComponentsToOpenAndImport(Enumeration oCompData, Vector vOpenCompData, Vector vImportCompData)
	{
	}
	
	/**
	 * Builds one message from a singular or plural header, chosen by the error count, followed by
	 * each error and a newline. With bAskContinue it adds a continue question and button code 3,
	 * otherwise code 1. The result is true when the alert status is 1, or when there are no errors
	 * and no alert is shown. Every element must be a String because each one is cast.
	 */
	private boolean reportErrors(Vector vErrs, String sTitleID, int iAlertType, boolean bAskContinue)
	{
		boolean bContinue = true;

		if ((vErrs != null) && (vErrs.size() > 0))
		{
			StringBuffer sErrs = null;

			if (vErrs.size() > 1)
				sErrs = new StringBuffer(OisruUIResourceLoader.getString("S_FOLLOWING_ERRORS_DETECTED"));
			else
				sErrs = new StringBuffer(OisruUIResourceLoader.getString("S_FOLLOWING_ERROR_DETECTED"));

			int nErrs = vErrs.size();

			for(int i =0; i < nErrs; i++)
				sErrs.append((String)vErrs.elementAt(i) + "\n");

			int iAlertBtns;

			if (bAskContinue)
			{
				sErrs.append("\n");
				sErrs.append(OisruUIResourceLoader.getString("S_CONTINUE"));
				sErrs.append("\n");

				iAlertBtns = 3;
			}
			else
				iAlertBtns = 1;

			String sTitle = null;
			
			// A null title ID falls back to the generic error title.
			if(sTitleID != null)
				sTitle = OisruUIResourceLoader.getString(sTitleID);
			else
				sTitle = OisruUIResourceLoader.getString("S_ERROR");

			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			oAlert.displayProgressMessage(sErrs.toString(), sTitle, iAlertType, iAlertBtns);
			bContinue = oAlert.getAlertStatus() == 1;
			oAlert.dispose();

			return bContinue;
		}

		return true;
	}

	/**
	 * Currently does nothing.
	 */
	private void tryRectify(Vector oIncorrectComps)
	{
		
	}

	/**
	 * Importing by component IDs is not supported; always returns null.
	 */
	public Vector importComponent(String sStageLocation,OiiiStageInventory oStageInventory, OiiiCompInstallID[] oCompIDs)
	{
		// Always returns null without importing anything.
		return null;
	}
	
	/**
	 * Import the given stage inventory entries and return the imported components,
	 * or null if the import failed.
	 */
	public Vector importComponent(String sStageLocation,
				      OiiiStageInventory oStageInventory,
				      OiiiStageCompInvEntry[] oCompIDs,
					  boolean bOpenDependees)
	{
		// Returns the imported components, or null when the component manager throws
		// OiscuTextException. Needs setComponentManager to have been called, since
		// m_oComponentManager is used without a null check.
		m_oCursorManager.setBusyCursor();
		Vector vImportedComps = new Vector(5,5);
		Hashtable oUnopenedDeps = new Hashtable();
		Vector oIncorrectComps = new Vector(5,5);
		Vector vErrMsgs=new Vector(5,5);
		// Counts taken before the import let the method detect afterwards whether new patches or
		// patchsets were opened, and notify listeners only then.
		int nOpenPatches=getPatches().size();
		int nOpenPatchSet=getPatchsets().size();
		
		m_oPatchManager.addMessageListener(m_oStatusMessenger);

		try
		{
			// The component manager fills the result, unopened-dependency, incorrect-component and
			// error-message collections passed to it.
			m_oComponentManager.importComponents(sStageLocation, oStageInventory, oCompIDs,
					vImportedComps, false, oUnopenedDeps, oIncorrectComps, vErrMsgs);
		} catch (OiscuTextException e) 
		{
			m_oAppContainer.showErrorMessage(e.getMessage());
			m_oCursorManager.restoreCursor();
			return null;
		} 
		

		if ((vErrMsgs != null) && (vErrMsgs.size() > 0))
		{
			reportErrors(vErrMsgs, "S_ERROR", 0, false);
		}

		if ((oIncorrectComps != null) && (oIncorrectComps.size() > 0))
			tryRectify(oIncorrectComps);
		// Listeners receive null arguments; for example, three open patches before the import and
		// four after trigger one patch notification.
		if( nOpenPatches < getPatches().size() )
		{
			m_oPatchManager.removeMessageListener(m_oStatusMessenger);
			callAddListeners(null, null);
		}
		if( nOpenPatchSet< getPatchsets().size() )
		{
			m_oPatchManager.removeMessageListener(m_oStatusMessenger);
			callAddPatchSetListeners(null,null);
		}

		m_oCursorManager.restoreCursor();
		return vImportedComps;
	}	


	/*-----------------------------------------------
	 *This method provides the functionality of SAVE AS feature in Patch menu
	 * oComponent		Component to set location
	 *------------------------------------------------*/
	public void saveAs(OiscsInstallUnit oComponent, int iInstallUnitType)
	{
		
	    // Any type other than 2 is handled as a patchset, including the cast when the extension is
	    // read. A null location means the user cancelled the dialog, and the unit keeps its old
	    // location.
	    if (oComponent == null) {
	        return;
        }
		
		String sLocation = null;
		m_oCursorManager.setBusyCursor();
		String sFileDefExtn = "";
		
		if(iInstallUnitType == 2)
		{
			sLocation = getLocation("S_SAVE_PATCH_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), 
										oComponent.getDefualtFileNameText(),
										1);
			sFileDefExtn = ((OiscsPatch)oComponent).getFileNameExtensionText();
			
		}
		else
		{
			sLocation = getLocation("S_SAVE_PATCHSET_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), 
										oComponent.getDefualtFileNameText(),
										1);
			sFileDefExtn = ((OiscsPatchset)oComponent).getFileNameExtensionText();
			
		}
		
		if (sLocation == null)
		{
			m_oCursorManager.restoreCursor();
			return;
		}	
		
		// The text from the last dot to the end is compared case-insensitively with the default
		// extension, which therefore includes its leading dot. With a default of .abc, fix.ABC is
		// kept, fix.txt becomes fix.txt.abc and fix becomes fix.abc; in /my.dir/fix the last dot
		// lies in the directory, so .abc is appended.
		int iLenFileExt = sLocation.lastIndexOf(".");
		if (iLenFileExt != -1)
		{
			String sFileExt = sLocation.substring(iLenFileExt);
			if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
				sLocation = sLocation + sFileDefExtn;
		}
		else
			sLocation = sLocation + sFileDefExtn;
		
		// A patch recomputes its file-map location from the new path before the path itself is
		// stored.
		if(iInstallUnitType == 2)
		{
			((OiscsPatch)oComponent).recalculateFilemapLocation(sLocation);
		}
		
		// set the installunit's location before saving
		oComponent.setLocation(sLocation);
		// Because the location is already set to a real path, save writes straight to it without
		// prompting again.
		save(oComponent, iInstallUnitType);

		if ((oComponent.getLocation() != null) && (!oComponent.getLocation().equals(".")))
		{
			OisuaMenuManager omm = OisuaMenuManager.getMenuManager(m_oAppContainer);
			omm.addMRU(OiixPathOps.getStandardForm(oComponent.getLocation()));
		}

		m_oCursorManager.restoreCursor();
	}

	public boolean isPatchOpen(OiiiPatchInstallID oPatchID)
	{
		return (m_oPatchManager.isPatchOpen(oPatchID));
	}
	
	public boolean isPatchOpen(OiiiPatchInstallID oPatchID, OiiiPatchInstallID oOldID)
	{
		return (m_oPatchManager.isPatchOpen(oPatchID, oOldID));
	}

	public boolean isPatchsetOpen(OiscsPatchset oPatchSet)
	{
		return (m_oPatchManager.isPatchsetOpen(oPatchSet));
	}

	public boolean isCompatiblePatchOpen(OiiiPatchInstallID oPatchID, OiiiPatchInstallID oPatchIDIgnore)
	{
		// Only checks whether the given patch is open; oPatchIDIgnore is not used
		return (m_oPatchManager.isPatchOpen(oPatchID));
	}
	
	public boolean isCompatiblePatchSetOpen(OiiiPatchSetInstallID oPatchSetID, OiiiPatchSetInstallID oPatchSetIDIgnore)
	{
		return m_oPatchManager.isCompatiblePatchSetOpen(oPatchSetID, oPatchSetIDIgnore);
	}

	/**
	 * Depending on the type of the patch (2 = patch and 4 = patchset), it returns the
	 * respective filename extenstion text.
	 */
	public String getFileNameExtension(int iInstallUnitType)
	{
		// Only types 2 and 4 map to an extension; any other value returns null.
		if( iInstallUnitType == 2 )
				return OiscsInstallUnit.getFileNameExtension(2);
		else if( iInstallUnitType ==  4 )
				return OiscsInstallUnit.getFileNameExtension(4);
		else 
				return null;
	}
	
	public OiscuUniqueVector getPatchsets()
	{
		return m_oPatchManager.getPatchsets();
	}

	/**
	 * This will write the changes done to the Component in memory to the file.
	 */
	public int save(OiscsInstallUnit oPatch, int iInstallUnitType)
	{

		// Returns 1 on success and for a null unit, 0 when the location prompt is cancelled, and
		// -1 when the write fails. bNewUnit is true only for a location of ".", so only such units
		// are added to the recent-files menu here; a null location prompts without adding one.
		int iErr = 1;
		boolean bNewUnit = false;    // flag to indicate if this is new Install Unit

		if (oPatch == null) {
            return iErr;
        }

		m_oCursorManager.setBusyCursor();
		String sMsg = null;
		String sFileDefExtn ;
		String sLocation = oPatch.getLocation();


		if ((sLocation == null) || (sLocation.equals(".")))
		{
			if (".".equals(sLocation)) {
                bNewUnit = true;
            }

			// For a type other than 2 or 4 no dialog is shown, sLocation stays null and the method
			// returns 0 just below.
			if(iInstallUnitType == 2)
				sLocation = getLocation("S_SAVE_PATCH_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), 
										oPatch.getDefualtFileNameText(),
										1);
			else if(iInstallUnitType == 4)
				sLocation = getLocation("S_SAVE_PATCHSET_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), 
										oPatch.getDefualtFileNameText(),
										1);
			if (sLocation == null)
			{
				m_oApplication.showStatus("S_READY");
				m_oCursorManager.restoreCursor();
				return 0;
			}
			int iLenFileExt = sLocation.lastIndexOf(".");
			sFileDefExtn = "";
			if(iInstallUnitType == 2)
				sFileDefExtn = ((OiscsPatch)oPatch).getFileNameExtensionText();
			else if(iInstallUnitType == 4)
				sFileDefExtn = ((OiscsPatchset)oPatch).getFileNameExtensionText();
				
			if (iLenFileExt != -1)
			{
				String sFileExt = sLocation.substring(iLenFileExt);
				if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
					sLocation = sLocation + sFileDefExtn;
			}
			else
				sLocation = sLocation + sFileDefExtn;

			// set the installunit's location before saving
			oPatch.setLocation(sLocation);
		}

		// The parent directory of the chosen file becomes the default directory for the next save
		// or open prompt.
		if (!sLocation.equals("."))
		{
			if (iInstallUnitType == 2)
			{
				File f = new File(sLocation);
				OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());
			}
			else if (iInstallUnitType == 4)
			{
				File f = new File(sLocation);
				OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());
			}
		}

		

		m_oPatchManager.addMessageListener(m_oStatusMessenger);

		try
		{
			// Type 4 is written as a patchset; every other type is cast and written as a patch.
			if(iInstallUnitType == 4)
			{   
				m_oPatchManager.savePatchset((OiscsPatchset)oPatch);
			}
			else
			{   
				m_oPatchManager.save((OiscsPatch)oPatch);
			}
			if (bNewUnit)
			{	// add this to the Menu
				OisuaMenuManager omm = OisuaMenuManager.getMenuManager(m_oAppContainer);
				omm.addMRU(OiixPathOps.getStandardForm(oPatch.getLocation()));
			}

			m_oAppContainer.setComponentClean();
		} 
		catch (IOException exp)
		{
			// An I/O failure is reported with the unit's display name and computed location filled
			// into a resource message and logged; a data error prefixes the exception text with a
			// cannot-save message and is logged; a text exception's message is shown as is.
			Object[] sArgs = { oPatch.getDisplayName(), oPatch.getComputedLocation() };
			sMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_CANNOT_SAVE_CAUSES"),  sArgs);
			OiscuDebug.log(sMsg);
		}
		catch(OiscuIncorrectDataException exp)
		{
			sMsg = OisruUIResourceLoader.getString("S_CANNOT_SAVE") + exp.getMessage();
			OiscuDebug.log(sMsg);
		}
		catch(OiscuTextException e)
		{
			sMsg = e.getMessage();
		}

		// Any failure is shown to the user and turns the result into -1; the container is marked
		// clean only on the success path above.
		if (sMsg != null)
		{
			this.m_oAppContainer.showErrorMessage(sMsg);
			iErr = -1;
		}

		m_oPatchManager.removeMessageListener(m_oStatusMessenger);
		// The window title suffix is refreshed from the unit for types 2 and 4.
		if(iInstallUnitType == 2)
			m_oApplication.setApplicationTitleSuffix(oPatch);
		else if(iInstallUnitType == 4)
			m_oApplication.setApplicationTitleSuffix(oPatch);
		
		m_oApplication.showStatus("S_READY");
		m_oCursorManager.restoreCursor();

		return iErr;
	}

      /**
	 * This will save all the Open components in Memory to the file.
	**/
	
	public int saveAll()
	{
		// Returns 1 when there is nothing to save or every save succeeds, 0 when any location
		// prompt is cancelled, and -1 when some save fails. Cancelling aborts the whole batch
		// before anything is written, although patches handled earlier in the loop keep the
		// locations already set on them.
		int iErr = 1;
		OiscuUniqueVector oPatches = m_oPatchManager.getPatches();
		if ((oPatches == null) || (oPatches.size() == 0))
			return iErr;
		m_oCursorManager.setBusyCursor();
		int nComps = oPatches.size();
		Vector oCompsToSave = new Vector(nComps);
		int iUnwritableComps = 0;
		Vector vErrMsgs = new Vector(nComps);
		String sFileDefExtn;
		boolean bSameFile = false;
		Vector saveVector = new Vector();    //this will hold the location string of files to be saved, this is to check that if patch IDs are same then the patches will not be saved to the same location
		// Patches are visited from last to first; imported and read-only ones are skipped and not
		// written.
		for(int i = nComps - 1; i >= 0; i--)
		{
			bSameFile = false;
			OiscsPatch oComp = (OiscsPatch)oPatches.elementAt(i);
			
			if (!(oComp.isImported() || oComp.isReadOnly()))
			{
				String sLocation = oComp.getLocation();
				
				if ((sLocation == null) || (sLocation.equals(".")))
				{
					sLocation = getLocation("S_SAVE_PATCH_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), 
											oComp.getDefualtFileNameText(),
											1);
					if (sLocation == null)
					{
						m_oApplication.showStatus("S_READY");
						m_oCursorManager.restoreCursor();
						return 0;
					}
					int iLenFileExt = sLocation.lastIndexOf(".");
					sFileDefExtn = oComp.getFileNameExtensionText();
					if (iLenFileExt != -1)
					{
						String sFileExt = sLocation.substring(iLenFileExt);
						if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
							sLocation = sLocation + sFileDefExtn;
					}
					else
						sLocation = sLocation + sFileDefExtn;

					//condition to check weather the multiple patches has same patch ID
					String sTempLocation = sLocation;
					// On a case-insensitive platform the path is lower-cased before the duplicate
					// check, so C:\P\A.x and c:\p\a.X count as the same file. Only locations
					// chosen during this run are compared, not paths that other patches already
					// have.
					if (!OiscuHelper.isCurrentPlatformCaseSensitive()) {
                        sTempLocation = sLocation.toLowerCase();
                    }
					if(saveVector.contains(sTempLocation)) {
                        bSameFile = true;
                    }
					
					if( bSameFile )
					{
						Object[] sArgs = {sLocation};
						String sAlertMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_SAVE_CMPS_LOC_SAME"), sArgs);
						
						OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
						oAlert.displayProgressMessage(sAlertMsg, OisruUIResourceLoader.getString("SAVE_TITLE"),
											  0, 3);

						int iUserChoice = oAlert.getAlertStatus();

						switch (iUserChoice)
						{
							// i++ followed by continue lets the loop's i-- return to the same
							// patch, so the user is prompted again for it; for example, i goes 3
							// to 4 and back to 3.
							case 2: // Ask again for the location of this same patch.
								i++;
								continue;
						default: // Save to the chosen location.
							break;
						}
					
					
					}
					// set the installunit's location before saving
					oComp.setLocation(sLocation);
					// The normalized form is stored so that later patches in this run are compared
					// the same way.
					saveVector.addElement(sTempLocation);  //adding only those location which is going to be saved
					
					// The chosen directory becomes the default for both component and patch
					// prompts.
					if (!sLocation.equals("."))
					{
						File f = new File(sLocation);
						OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());
						OisuaDefaultInfo.setPatchOpenOrSaved(f.getParent());
					}
				}

				oCompsToSave.addElement(oComp);
			}
			else
			{
				iUnwritableComps++;
			}

		}
		

		// The messenger is attached to the component manager because the static saveComponents
		// does the writing and collects one message per failure.
		m_oComponentManager.addMessageListener(m_oStatusMessenger);

		OiscmComponentManager.saveComponents(oCompsToSave, vErrMsgs);

		// Failures are shown under a cannot-save header with alert type 2, and the method then
		// returns -1.
		if ((vErrMsgs != null) && (vErrMsgs.size() > 0))
		{
			Vector ErrorMsgs = new Vector();
			ErrorMsgs.addElement( OisruUIResourceLoader.getString("S_CANNOT_SAVE_ERRORS"));
			for(int index=0; index < vErrMsgs.size(); index++)
				ErrorMsgs.addElement(vErrMsgs.elementAt(index));
			reportErrors(ErrorMsgs, "S_SAVE_COMPONENTS_TITLE", 2, false);
			iErr = -1;

		}

		m_oComponentManager.removeMessageListener(m_oStatusMessenger);

		m_oApplication.showStatus("S_READY");
		m_oCursorManager.restoreCursor();

		return iErr;


	}
	
	/**
	 * Same prompting and return codes as saveAll(), limited to the patches of one group, but
	 * without the duplicate-location check and without updating default directories.
	 */
	public int saveAll(OiscmCmpPatchGroup pg)
	{
		int iErr = 1;
		OiscuUniqueVector oPatches = pg.getPatches();
		if ((oPatches == null) || (oPatches.size() == 0))
			return iErr;
		m_oCursorManager.setBusyCursor();
		int nComps = oPatches.size();
		Vector oCompsToSave = new Vector(nComps);
		int iUnwritableComps = 0;
		Vector vErrMsgs = new Vector(nComps);
		for(int i = nComps - 1; i >= 0; i--)
		{
			OiscsPatch oComp = (OiscsPatch)oPatches.elementAt(i);
			if (!(oComp.isImported() || oComp.isReadOnly()))
			{
				String sLocation = oComp.getLocation();
				
				if ((sLocation == null) || (sLocation.equals(".")))
				{
					sLocation = getLocation("S_SAVE_PATCH_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), 
											oComp.getDefualtFileNameText(),
											1);
					if (sLocation == null)
					{
						m_oApplication.showStatus("S_READY");
						m_oCursorManager.restoreCursor();
						return 0;
					}
					int iLenFileExt = sLocation.lastIndexOf(".");
					String sFileDefExtn = oComp.getFileNameExtensionText();
					if (iLenFileExt != -1)
					{
						String sFileExt = sLocation.substring(iLenFileExt);
						if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
							sLocation = sLocation + sFileDefExtn;
					}
					else
						sLocation = sLocation + sFileDefExtn;
					
					// set the installunit's location before saving
					oComp.setLocation(sLocation);
				}

				oCompsToSave.addElement(oComp);
			}
			else
			{
				iUnwritableComps++;
			}

		}
		

		m_oComponentManager.addMessageListener(m_oStatusMessenger);
		// When every patch is imported or read-only, for example three read-only patches in a
		// group of three, a stack trace is logged and a nothing-to-save message shown instead of
		// calling saveComponents.
		if (iUnwritableComps == nComps)
		{
			OiscuDebug.log(new Throwable());
			this.m_oAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_NOTHING_TO_SAVE"),
												   OisruUIResourceLoader.getString("SAVE_TITLE"),
												   2);			
		}
		else
			OiscmComponentManager.saveComponents(oCompsToSave, vErrMsgs);

		if ((vErrMsgs != null) && (vErrMsgs.size() > 0))
		{
			Vector ErrorMsgs = new Vector();
			ErrorMsgs.addElement( OisruUIResourceLoader.getString("S_CANNOT_SAVE_ERRORS"));
			for(int index=0; index < vErrMsgs.size(); index++)
				ErrorMsgs.addElement(vErrMsgs.elementAt(index));
			reportErrors(ErrorMsgs, "S_SAVE_COMPONENTS_TITLE", 2, false);
			iErr = -1;

		}

		m_oComponentManager.removeMessageListener(m_oStatusMessenger);

		m_oApplication.showStatus("S_READY");
		m_oCursorManager.restoreCursor();

		return iErr;


	}
      /**
	 * This will save all the Open patchsets in Memory to the file.
	**/
	
	public int saveAllPatchsets()
	{
		// Mirrors saveAll() for patchsets, including the duplicate-location check, and records the
		// chosen directory as the patchset default.
		int iErr = 1;
		OiscuUniqueVector oPatches = m_oPatchManager.getPatchsets();
		if ((oPatches == null) || (oPatches.size() == 0))
			return iErr;
		m_oCursorManager.setBusyCursor();
		int nComps = oPatches.size();
		Vector oCompsToSave = new Vector(nComps);
		int iUnwritableComps = 0;
		Vector vErrMsgs = new Vector(nComps);
		Vector saveVector = new Vector();  //this will hold the location string of files to be saved, this is to check that if patch IDs are same then the patches will not be saved to the same location
		for(int i = nComps - 1; i >= 0; i--)
		{
			OiscsPatchset oComp = (OiscsPatchset)oPatches.elementAt(i);
			
			if (!(oComp.isImported() || oComp.isReadOnly()))
			{
				String sLocation = oComp.getLocation();
				
				if ((sLocation == null) || (sLocation.equals(".")))
				{
					sLocation = getLocation("S_SAVE_PATCHSET_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), 
											oComp.getDefualtFileNameText(),
											1);
					if (sLocation == null)
					{
						m_oApplication.showStatus("S_READY");
						m_oCursorManager.restoreCursor();
						return 0;
					}
					int iLenFileExt = sLocation.lastIndexOf(".");
					String sFileDefExtn = oComp.getFileNameExtensionText();
					if (iLenFileExt != -1)
					{
						String sFileExt = sLocation.substring(iLenFileExt);
						if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
							sLocation = sLocation + sFileDefExtn;
					}
					else
						sLocation = sLocation + sFileDefExtn;
					boolean bSameFile = false;
					String sTempLocation = sLocation;
					//condition to check weather the multiple patches has same patch ID
					if (!OiscuHelper.isCurrentPlatformCaseSensitive()) {
                        sTempLocation = sLocation.toLowerCase();
                    }
					if(saveVector.contains(sTempLocation)) {
                        bSameFile = true;
                    }
					
					if( bSameFile )
					{
						Object[] sArgs = {sLocation};
						String sAlertMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_SAVE_CMPS_LOC_SAME"), sArgs);
						
						OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
						oAlert.displayProgressMessage(sAlertMsg, OisruUIResourceLoader.getString("SAVE_TITLE"),
											  0, 3);

						int iUserChoice = oAlert.getAlertStatus();
						oAlert.dispose();
						switch (iUserChoice)
						{
						// i++ followed by continue brings the loop back to the same patchset, so
						// its location is asked for again.
						case 2: // Ask again for the location of this same patchset.
							i++;
							continue;
						default : // Save to the chosen location.
							break;
					
						}
					
					}
					// set the installunit's location before saving
					oComp.setLocation(sLocation);
					saveVector.addElement(sTempLocation);

					if (!sLocation.equals("."))
					{
						File f = new File(sLocation);
						OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());
						OisuaDefaultInfo.setPatchSetOpenOrSaved(f.getParent());
					}
				}

				oCompsToSave.addElement(oComp);
			}
			else
			{
				iUnwritableComps++;
			}

		}
		

		m_oComponentManager.addMessageListener(m_oStatusMessenger);

		OiscmComponentManager.saveComponents(oCompsToSave, vErrMsgs);

		if ((vErrMsgs != null) && (vErrMsgs.size() > 0))
		{
			Vector ErrorMsgs = new Vector();
			ErrorMsgs.addElement( OisruUIResourceLoader.getString("S_CANNOT_SAVE_ERRORS"));
			for(int index=0; index < vErrMsgs.size(); index++)
				ErrorMsgs.addElement(vErrMsgs.elementAt(index));
			reportErrors(ErrorMsgs, "S_SAVE_COMPONENTS_TITLE", 2, false);
			iErr = -1;

		}

		m_oComponentManager.removeMessageListener(m_oStatusMessenger);

		m_oApplication.showStatus("S_READY");
		m_oCursorManager.restoreCursor();

		return iErr;


	}
	
	/**
	 * This will close a particular Component currently Open in memory.
	 * If the Component would be changed then a prompt to save the changes is there.</br>
	 * If the change will not be saved then this will get junked.
	 **/ 	
	public void close(OiscsInstallUnit oComponent, int CompType)

	{
		OiscmCmpPatchGroup pg = null;
		// Listeners hear about the removal twice, and only if the unit was actually closed. The
		// first call passes the unit. The second passes null, which also drops empty component
		// data sources.
		if(CompType != 4)
		{
			// The group is found before closing because checking pg.isPatchOpen afterwards is how
			// the method tells whether the close really happened; if no group contains the patch,
			// pg stays null and listeners are notified whatever the outcome.
			OiscuUniqueVector vAllPatchGroups = m_oPatchManager.getAllPatchGroups();
			if (vAllPatchGroups != null) 
			{
				int groupSize = vAllPatchGroups.size();
				for (int i=0; i<groupSize; i++) 
				{
					OiscmCmpPatchGroup tmpPg = (OiscmCmpPatchGroup)vAllPatchGroups.elementAt(i);
					if (tmpPg.isPatchOpen((OiscsPatch)oComponent)) 
                    {
						pg = tmpPg;
						break;
					}
				}
			}
		}

		close(oComponent,true, CompType);
		
		if(CompType == 4)
		{
			// A patchset still open after the close attempt means the user cancelled or the save
			// failed, so no listener is notified; the second argument of the first notification is
			// the patchset's display name.
			if (isPatchsetOpen((OiscsPatchset)oComponent))
				return;
			callRemovePatchSetListeners(null, oComponent.getDisplayName());
			callRemovePatchSetListeners(null,null);
		}
		else
		{
			if ((pg != null) && pg.isPatchOpen((OiscsPatch)oComponent))
				return;
			callRemoveListeners((OiscsInstallComponent)oComponent, pg);
			callRemoveListeners((OiscsInstallComponent)null, pg);
		}
		
	}

	/**
	 * Any type other than 4 is handled as a patch. The save prompt appears only when the unit is
	 * changed, bWithSave is true and the unit is not imported; otherwise it is closed directly.
	 */
	public void close(OiscsInstallUnit oComponent, boolean bWithSave, int iInstallUnitType)
	{
		int iErr = 1;
		if (oComponent == null) {
            return;
        }
		
		int oType = 0;
		String oResourceString = null;
		
		if(iInstallUnitType==4)
		{
			oType=4;
			oResourceString = OisruUIResourceLoader.getString("S_SAVEPATCHSETS");
		}
		else
		{
			oType=2;
			oResourceString = OisruUIResourceLoader.getString("S_SAVEPATCHES");
		}
		m_oCursorManager.setBusyCursor();

		
		if (oComponent.isChanged() && bWithSave)
		{
			if (!oComponent.isImported())
			{
		        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
    		    oAlert.displayProgressMessage(oResourceString, 
    		                                  OisruUIResourceLoader.getString("SAVE_TITLE"), 
        		                              0, 
            		                          7);
	            int iUserChoice = oAlert.getAlertStatus();
    	        oAlert.dispose();

				// Button code 7: choice 1 saves first, choice 4 cancels the whole close, and any
				// other choice closes without saving. If the user picks save and then cancels the
				// file dialog, save returns 0 and the unit stays open.
				switch(iUserChoice)
				{
					case 1:
						{
							iErr = save(oComponent,oType);
						}
						break;
					case 4:
						{
							m_oCursorManager.restoreCursor();
							return;
						}
						
				}
			}
			
		}

        m_oPatchManager.addMessageListener(m_oStatusMessenger);
		// The unit is closed only when no save was attempted or the save returned 1.
		if (iErr == 1)
		{
            try 
            {
				if( iInstallUnitType == 4 )
				{
	               m_oPatchManager.close((OiscsPatchset)oComponent);
				}
				else
				{
	               m_oPatchManager.close((OiscsPatch)oComponent);
				}
            } 
            catch (OiscuNoSuchObjectException e) 
            {
                this.m_oAppContainer.showErrorMessage(e.getMessage());
            }
        }

        this.m_oAppContainer.enableMenus();
        m_oPatchManager.removeMessageListener(m_oStatusMessenger);
        m_oCursorManager.restoreCursor();
        m_oApplication.showStatus("S_READY");

	}
	
	
	/**
	 * Needs a non-null group. Prompts only when the group holds patches and at least one
	 * non-imported patch is changed; choice 4 cancels, choice 1 saves the group, and any other
	 * choice discards the changes.
	 */
	public void close(OiscmCmpPatchGroup pg)
	{
		int iErr = 1;
		m_oCursorManager.setBusyCursor();

		m_oPatchManager.addMessageListener(m_oStatusMessenger);

		if ((pg.getGroupSize() > 0) && (isAnyComponentDirty(pg))) 
		{
            Object[] args = {pg.getDisplayName()};
            String sMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_SAVE_CMP_PATCHES"), args);
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader.getString("SAVE_TITLE"),
                                          0, 7);
            int iUserIndex = oAlert.getAlertStatus();
            oAlert.dispose();
            switch (iUserIndex)
            {
                case 4:	
                    m_oCursorManager.restoreCursor();
                    return;
                case 1:
                    iErr = saveAll(pg);
                    break;
                default :
                    break;
            }
		}

		if (iErr == 1) 
		{
			m_oPatchManager.close(pg);
		}

        this.m_oAppContainer.enableMenus();
        m_oPatchManager.removeMessageListener(m_oStatusMessenger);
        m_oCursorManager.restoreCursor();
        
		// Listeners are notified with a null component and the group only after a close, which
		// also lets removeEmptyListeners drop empty component data sources.
		if (iErr == 1) 
		{
			callRemoveListeners(null, pg);
		}
		
        m_oApplication.showStatus("S_READY");
	}

	/**
	 * This will close all the Open Components currently Open in memory.
	 * If any Component would be changed then a prompt to save all the components
	 * would come, the user can give the thumb up to save all the changed Components.</br>
	 * This will also notify the listeners.
	 **/

	public void closeAll()
	{
		int iErrPatches = 1;
		int iErrPatchSets = 1;
		m_oCursorManager.setBusyCursor();
		m_oApplication.showStatus("S_CLOSEALL_STATMESSAGE");
		
		m_oPatchManager.addMessageListener(m_oStatusMessenger);

		// The prompt depends on which kinds of editable units are open: only patchsets, only
		// patches, or both. Choice 4 cancels, 1 saves the kinds named in the prompt, and any other
		// choice closes without saving.
		if ((getOpenCount() > 0)&& (isAnyComponentDirty()))
		{
			if( getOpenPatchCount() == 0 || getOpenPatchSetCount() == 0 )
			{
				if( getOpenPatchCount() == 0 && getOpenPatchSetCount() != 0 )
				{
					OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
					oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_SAVEPATCHSETS"), 
										  OisruUIResourceLoader.getString("SAVE_TITLE"), 
										  0, 
										  7);
					int iUserIndex = oAlert.getAlertStatus();
					oAlert.dispose();
					switch(iUserIndex)
					{
						case 4:	
							{
								m_oCursorManager.restoreCursor();
								return;
							}
						case 1:
							{
								iErrPatchSets = saveAllPatchsets();
							}
							break;	
						default:
							break;
					}
			
				}	
				else if( getOpenPatchCount() != 0 && getOpenPatchSetCount() == 0 )
				{
					OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
					oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_SAVEPATCHES"), 
										  OisruUIResourceLoader.getString("SAVE_TITLE"), 
										  0, 
										  7);
					int iUserIndex = oAlert.getAlertStatus();
					oAlert.dispose();
					switch(iUserIndex)
					{
						case 4:	
							{
								m_oCursorManager.restoreCursor();
								return;
							}
						case 1:
							{
								iErrPatches = saveAll();
							}
							break;	
						default:
							break;
					}	
					
				}
			}	
			else
			{
				OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_SAVE_PATCH_PATCHSETS"), 
											  OisruUIResourceLoader.getString("SAVE_TITLE"), 
											  0, 
											  7);
				int iUserIndex = oAlert.getAlertStatus();
				oAlert.dispose();
				switch(iUserIndex)
				{
					case 4:	
						{
									m_oCursorManager.restoreCursor();
									return;
						}
					case 1:
					{
						iErrPatches = saveAll();
						iErrPatchSets = saveAllPatchsets();
					}
						break;	
					default:
						break;
				}
			}			

		}

		// Patches and patchsets close independently; for example, if saveAll returns -1 while the
		// patchsets are saved, the patches stay open and the patchsets are closed.
		if (iErrPatches == 1) {
            m_oPatchManager.closeAll();
        }

        if (iErrPatchSets == 1) {
            m_oPatchManager.closeAllPatchsets();
        }

        this.m_oAppContainer.enableMenus();

        m_oPatchManager.removeMessageListener(m_oStatusMessenger);

        m_oCursorManager.restoreCursor();
        
		// Both listener lists are notified with null arguments when either kind was closed.
		if((iErrPatches == 1) || (iErrPatchSets == 1))
		{
			callRemoveListeners(null,null);
			callRemovePatchSetListeners(null,null);
		}
		
		m_oApplication.showStatus("S_READY");
	}

	/**
	 * This will check if any of the Components currently in memory are dirty or not.
	 * If any of the components is dirty it returns an eager true.
	 * If all of the components in memory are not dirty it returns false.
	 */
	public boolean isAnyComponentDirty()
	{

		// Imported units are skipped but read-only ones are not; the method returns on the first
		// changed unit, checking patches before patchsets.
		OiscuUniqueVector oComps = m_oPatchManager.getPatches();
		if((oComps != null) && (oComps.size() > 0))
		{
			OiscsPatch oComp;
			int nComps = oComps.size();
			for (int i=0; i<nComps; i++)
			{
				oComp = (OiscsPatch)oComps.elementAt(i);
				if (!oComp.isImported()) {
                    if (oComp.isChanged()) {
                        return true;
                    }
                }
			}
		}

		oComps = m_oPatchManager.getPatchsets();
		if((oComps != null) && (oComps.size() > 0))
		{
			OiscsPatchset oComp;
			int nComps = oComps.size();
			for (int i=0; i<nComps; i++)
			{
				oComp = (OiscsPatchset)oComps.elementAt(i);
				// imported patchsets are not considered
				if(!oComp.isImported())
				{
					if (oComp.isChanged()) {
                        return true;
                    }
				}
				
			}
		}
		return false;
	}
	
	/**
	 * Same rule as isAnyComponentDirty() limited to the patches of one group.
	 */
	private boolean isAnyComponentDirty(OiscmCmpPatchGroup pg) {
		OiscuUniqueVector oComps = pg.getPatches();
		if ((oComps != null) && (oComps.size() > 0)) {
			OiscsPatch oComp;
			int nComps = oComps.size();
			for (int i=0; i<nComps; i++){
				oComp = (OiscsPatch)oComps.elementAt(i);
				if (!oComp.isImported()) {
				    if (oComp.isChanged()) {
					    return true;
				    }
				}
			}
		}
		return false;
	}
	
	/**
	 * This will generate an <code>ASCII</code> flow of events that occurs while the 
	 * install unit is installed.
	 */
	public void textualizeFlow(OiscsInstallComponent oComponent)
	{
		// The suggested output file name is the internal name and version joined by an underscore
		// with .Flow appended; a null or empty path from the dialog ends the method.
		if (oComponent == null) {
            return;
        }

		m_oCursorManager.setBusyCursor();
		String sLocation = getLocation("S_INSTALLFLOW_TITLE", OisuaDefaultInfo.getCompOpenOrSaved(), 
										(oComponent.getInternalName()   + "_" +
										 oComponent.getVersion()) + ".Flow",
										1);
		if ((sLocation == null) || (sLocation.equals("")))
		{
			m_oCursorManager.restoreCursor();
			return;
		}



		// The message window is cleared and shown before generation so the generator, which
		// receives it, can write its progress there.
		OisuaMessageWindow oMessageWindow = OisuaMessageWindow.getMessageWindow("S_TITLE_TEXT_INST_FLOW");
		oMessageWindow.clearMessageWindow();
		oMessageWindow.show();

		String sStr = OisruUIResourceLoader.getString("S_COMPONENT_MSG_GENFLOW");
		oMessageWindow.appendToMessage(sStr + oComponent.getDisplayName());

		try
		{
			OiscgInstallFlowGenerator oInstallFlow = new OiscgInstallFlowGenerator(oMessageWindow);
			oInstallFlow.generateScripts(oComponent, sLocation);
		}
		catch (OiscuTextException exp)
		{
			OisuaAppContainer.showErrorMessage(exp.getMessage());
		}
		catch(IOException exp)
		{
			if (exp != null)
				OisuaAppContainer.showErrorMessage(exp.getMessage());
			else
				OiscuDebug.log(exp);

		}
		finally
		{
			m_oCursorManager.restoreCursor();
		}

		oMessageWindow.appendToMessage(OisruUIResourceLoader.getString("S_GENFLOW_MSG_SUCCESS"));
		oMessageWindow.appendToMessage("");
	}
	
	/**
	 * Currently does nothing.
	 * @param oComponent is the original Component that needs to be verified
	 * @param iType is the type to identify oComponent
	 * @param bNew not used
	 */
	protected void doVerifyStage(OiscsInstallComponent oComponent, int iType, boolean bNew)
	{

	}// end of doVerifyStage()

	/**
	 * Passes the cancel-stage title and text resource IDs to processVerifyStageUserFdbk.
	 */
	protected void stopVerifyStage()
	{
		processVerifyStageUserFdbk("S_CANCEL_STAGE_TITLE", "S_CANCEL_STAGE");
	}

	private void processVerifyStageUserFdbk(String sTitleID, String sTextID)
	{
		
	}

	/**
	 * Currently does nothing.
	 */
	private void initVerifyStageTable(OiscuUniqueVector oSelectedComps)
	{
		
	}

	public void verifyMesg()
	{
	}

	public void stageMesg() 
	{
	}

	/**
	 * Currently does nothing.
	 */
	private void doMesgVerifyStage(int iType, boolean bNew)
	{
	}

	private void stopMesgVerifyStage()
	{
	}

	private void processMesgVerifyStageUserFdbk(String sTitleID, String sTextID)
	{
	}

 /**
	 * Action events are currently ignored.
	 */
	public void actionPerformed(ActionEvent evt)
	{
	}

	public void setComponentDirty()
	{
		m_oAppContainer.setComponentDirty();
	}

	public void setComponentClean()
	{
		m_oAppContainer.setComponentClean();
	}

	/**
	 * ID 0 starts a run, 10 and 100 record the component being processed, 20 finishes a component,
	 * 70 completes the run, 80, 160 and 170 end it, and 110 drops the current component. Any other
	 * ID is ignored.
	 */
	public void stageStatusChanged(OiscgStageStatusEvent evt)
	{
		switch(evt.getID())
		{
			case 0:
				m_bVerifyStageOn = true;
				enableDetail();
				break;
			case 10:
			case 100:
				// here we have to keep track of the component it is processing
				m_oVerifyStageComponent = (OiscsInstallComponent)evt.getSource();
				break;
			case 20:
				m_oVerifyStageComponent = (OiscsInstallComponent)evt.getSource();

				// A finished component leaves the unprocessed table when m_iType is 0, or when the
				// event reports a failed status for any other type.
				if ((m_iType == 0) || !evt.getStatus())
				{
					m_oUnprocessedComps.remove(m_oVerifyStageComponent.getID());
					enableDetail();
				}

				m_oVerifyStageComponent = null;
				break;
			case 70:
				if (m_iType == 0)
				{
					m_bVerifyStageOn = false;
					m_oVerifyStageComponent = null;
					m_oUnprocessedComps = null;
					enableDetail();
				}
				else
				{
					// For a type other than 0, feedback is requested only when m_iType is 1 and
					// the event reports success.
					if (m_iType == 1)
					if (evt.getStatus())
						processVerifyStageUserFdbk("S_STAGE_INTIMATION_TITLE", "S_STAGE_INTIMATION_MESSAGE");
				}
				break;
			case 80:
			case 160:
			case 170:
				m_bVerifyStageOn = false;
				m_oVerifyStageComponent = null;
				m_oUnprocessedComps = null;
				enableDetail();
				break;
			case 110:
				// Uses the component recorded by an earlier ID 10 or 100; ID 20 clears it, so a
				// 110 that follows a 20 finds no current component.
				m_oUnprocessedComps.remove(m_oVerifyStageComponent.getID());
				enableDetail();


				m_oVerifyStageComponent = null;
				break;
		}
	}

	/**
	 * Tracks only the on/off flag of the message-based run; ID 70 reads m_iType like the other
	 * handler, and ID 110 clears the shared current component.
	 */
	public void mesgStageStatusChanged(OiscgStageStatusEvent evt)
	{
		switch(evt.getID())
		{
			case 0:
				m_bMesgVerifyStageOn = true;
				break;
			case 70:
				if (m_iType == 0)
				{
					m_bMesgVerifyStageOn = false;
				}
				else
				{
					if (m_iType == 1)
					if (evt.getStatus())
						processVerifyStageUserFdbk("S_MESG_STAGE_INTIMATION_TITLE", "S_MESG_STAGE_INTIMATION_MESSAGE");
				}
				break;
			case 110:
				m_oVerifyStageComponent = null;
				break;
			case 80:
			case 160:
			case 170:
				m_bMesgVerifyStageOn = false;
				break;
		}
	}

    /**
     * This is the method which notifies the UI components on an ItemAdded event.
     */
	private void callAddListeners(OiscsInstallComponent c, Object o)
    {
        // The size is read before notifying, so the first loop reaches only the listeners present
        // at the start. For example, with two listeners where the first registers a third during
        // itemAdded, the first loop notifies indexes 0 and 1 and the second loop index 2;
        // listeners added during the second loop are not notified.
        if (m_oPropChgListeners == null) 
        {
            return;

        }
        int nListeners = m_oPropChgListeners.size();
        for(int i=0; i<nListeners; i++)
        {
            OisuaPropertyChangeListener listener = 
                        (OisuaPropertyChangeListener)m_oPropChgListeners.elementAt(i);
            listener.itemAdded(c, o);
        }
        
        // listeners registered while notifying are notified as well
        int newListeners = m_oPropChgListeners.size();
        if(newListeners > nListeners)
        {
            for(int i=nListeners; i<newListeners; i++)
            {
                OisuaPropertyChangeListener listener = 
                    (OisuaPropertyChangeListener)m_oPropChgListeners.elementAt(i);
                listener.itemAdded(c, o);
            }
        }
    } // end of callAddListeners()

    /**
     * Called only from callRemoveListeners after its null check, so the list exists. Only the
     * first OisuhOpenPatchesDataSource found is examined: if it holds no items, every
     * OisuhComponentPatchDataSource is removed, otherwise only those holding no items are.
     */
    private void removeEmptyListeners()
    {
        int nListeners = m_oPropChgListeners.size();

        boolean bRemoveAll = false;
        OisuaPropertyChangeListener listener;
        for (int i=0; i<nListeners; i++) 
        {
            listener = (OisuaPropertyChangeListener)m_oPropChgListeners.elementAt(i);
            if (listener instanceof OisuhOpenPatchesDataSource) 
            {
                int count = ((OisuhOpenPatchesDataSource)listener).getItemCount();
                if (count == 0) 
                {
                    bRemoveAll = true;
                }
                break;
            }
        }

        int count = 0;
        // Listeners to drop are gathered first and removed afterwards, so removing them does not
        // shift the indexes the scans above use.
        Vector removeListenerVector = new Vector(1, 1);
        
        if (bRemoveAll)
        {
            for (int i=0; i<nListeners; i++) 
            {
                listener = (OisuaPropertyChangeListener)m_oPropChgListeners.elementAt(i);
                if (listener instanceof OisuhComponentPatchDataSource) 
                {
                     removeListenerVector.addElement(listener);                       
                }
            }
        }
        else
        {
            for (int i=0; i<nListeners; i++) 
            {
                listener = (OisuaPropertyChangeListener)m_oPropChgListeners.elementAt(i);
                if (listener instanceof OisuhComponentPatchDataSource) 
                {
                     count = ((OisuhComponentPatchDataSource)listener).getItemCount();
                     if (count == 0) 
                        removeListenerVector.addElement(listener);
                }
            }
        }

        count = removeListenerVector.size();
        for (int i=0; i<count; i++) 
        {
            listener = (OisuaPropertyChangeListener)removeListenerVector.elementAt(i);
            removePropertyChangeListener(listener);
        }
    } // end of removeEmptyListeners()

    /**
     * This is the method which notifies the UI components on an ItemRemoved event.
     */
    private void callRemoveListeners(OiscsInstallComponent c, Object o)
    {
        if (m_oPropChgListeners == null) 
        {
            return;
        }

        // Every listener present at the start receives itemDeleted; a null component then triggers
        // the cleanup of empty data sources.
        int nListeners = m_oPropChgListeners.size();
        for(int i=0; i<nListeners; i++)
        {
            OisuaPropertyChangeListener listener = 
                (OisuaPropertyChangeListener)m_oPropChgListeners.elementAt(i);
            listener.itemDeleted(c, o);
        }
        
        if (c == null) 
        {
            removeEmptyListeners();
            
        }

    } // end of callRemoveListeners

									
							
							
    /**
     * This is the method which notifies the UI components on the PatchItemAdded event.
     */
    private void callAddPatchSetListeners(OiscsInstallComponent c, Object o)
    {
        if (m_oPatchSetChangeListeners == null) 
        {
            return;
        }

        // Unlike the property listeners, there is no second pass for listeners added during
        // notification.
        int nListeners = m_oPatchSetChangeListeners.size();
        for(int i=0; i<nListeners; i++)
        {
            OisuaPropertyChangeListener listener = 
                        (OisuaPropertyChangeListener)m_oPatchSetChangeListeners.elementAt(i);
            listener.itemAdded(c, o);
        }
    }

    /**
     * This is the method which notifies the UI components on the PatchItemRemoved event.
     */
	private void callRemovePatchSetListeners(OiscsInstallComponent c, Object o)
    {
        if (m_oPatchSetChangeListeners == null) 
        {
            return;
        }

        // Patchset listeners get no cleanup pass after a removal.
        int nListeners = m_oPatchSetChangeListeners.size();
        for(int i=0; i<nListeners; i++)
        {
            OisuaPropertyChangeListener listener = 
                        (OisuaPropertyChangeListener)m_oPatchSetChangeListeners.elementAt(i);
			listener.itemDeleted(c, o);
		}

	} // end of callRemovePatchSetListeners()


	public String getCmpLabel()
	{	
		// Reads the group cached by getCmpID, so that method must have found at least one group
		// first.
		return m_oCmpPatchGroup.getCmpInternalName();
	}
	
	public OiscuUniqueVector getAllPatchGroups()        
	{
		return m_oPatchManager.getAllPatchGroups();
	}
	
	/**
	 * Returns the component ID of the first patch group and caches that group and ID in fields;
	 * the loop body returns on its first pass. When there are no groups, or the list is null, the
	 * ID cached by an earlier call is returned, which is null if no call has found a group yet.
	 */
	public OiiiCompInstallID getCmpID()
	{
		OiscuUniqueVector m_oAllPatchGroups = m_oPatchManager.getAllPatchGroups();        
		
		if (m_oAllPatchGroups != null) 
		{
			for (int i = 0; i < m_oAllPatchGroups.size(); i++) 
			{
				m_oCmpPatchGroup = (OiscmCmpPatchGroup)m_oAllPatchGroups.elementAt(i);			
				OiiiCompInstallID oCompID = m_oCmpPatchGroup.getCmpID();                
				m_oCompID = oCompID;
				return m_oCompID;
			}	
		}
		else
			return m_oCompID;
		return m_oCompID;
	}
}
