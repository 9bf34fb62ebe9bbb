/*
 * Runs one multi-page wizard dialog that either stages or verifies a chosen set of install
 * components, patches and patchsets. Mode 1 selects staging and every other mode selects
 * verification. A constructor fixes the page slots for the mode, fills m_wizArr through
 * initTillIntro and initAfterCompSelection, then wraps the array in a DWizard and WizardDialog,
 * which runWizard shows. wizardValidatePage checks the page being left, found by its label text.
 * It can cancel the move, and it gathers the selection and turns the save,
 * source-location-variable and update pages on or off. wizardSelectionChanged prepares the page
 * being entered, and wizardFinished pushes build numbers, finishes the grids, may start a silent
 * staging thread and re-attaches the manager listeners.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStagePatchInvEntry;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscg.OiscgStagerOps;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsStageInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaSilentStageThread;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisuc.OisucPlatformsPanel;
import oracle.sysman.ois.oisu.oisur.OisurICursorChangeable;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
 *OisusVerifyStageWizard is a wizard oriented towards working with staging
 */

public class OisusVerifyStageWizard extends LWContainer
   implements WizardListener, WizardValidateListener, OisurICursorChangeable, OisuaPropertyChangeListener
{
    /**
     * Shared by every wizard instance because it is static. Each new platform panel receives it as
     * its initial selection. It is overwritten when the platform page is left with a changed
     * selection, and it is passed to the file maps when source location variable lists are
     * rebuilt.
     */
    public static int[] m_iSelectedPlatforms = null;
    //Page Indices
    private int m_MAX_PAGE = 12;    
    private int m_INTRO_PAGE = 0;
    private int m_LOCATION_PAGE = 1;
    private int m_PLATFROM_PAGE = 2;
    private int m_SELECTION_PAGE = 3;
    private int m_SAVE_PAGE = 4;
    private int m_INCR_STG_OPTION_PAGE = 5;
    private int m_UPDT_ALL_COMP_PAGE = 6;
    private int m_UPDT_PER_COMP_PAGE = 7;
    private int m_SOURCE_LOCATION_VARIABLE_PAGE = 8;
    private int m_OPTION_PAGE = 9;
    private int m_SILENT_STAGE_PAGE = 10;
    private int m_SUMMARY_PAGE = 11;    
    

    private OiscsInstallComponent m_oCurComponent;

    /**
     * Component handed to the component constructor and stored by initAfterCompSelection. The
     * patch and patchset constructors pass null.
     */
    private OiscsInstallComponent m_oComponent;
    /**
     * Every constructor sets this. The patch and patchset constructors take all components from
     * the component manager, not from the caller.
     */
    private OiscuUniqueVector m_oComponents;
    /**
     * Dialog that hosts m_DWizard. It also carries the busy or default cursor and the step title
     * that setTitle writes.
     */
    private WizardDialog m_dlg;
    /**
     * Wizard built over the full m_wizArr sequence. Pages that are turned off stay in the sequence
     * and are only disabled.
     */
    private DWizard m_DWizard;
    private OisurWizardIntroPage m_oIntroPage;
    private OisucPlatformsPanel m_oPlatformPage;
    /**
     * Component selection page. Its selected components, patches and patchsets are copied into
     * this class each time that page is left.
     */
    private OisusStageInstallUnitsPage m_oCompSelection;
    private OisusIncrStageOptionPage m_oIncrStageOption;
    private OisusUpdtAllCompPage m_oUpdtAllComp;
    private OisusCompModificationPage m_oCompModification;
    private OisusStageLocationPage m_oLocation; 
    private OisusSLVGrid m_oSLV; 
    private OisusSaveGrid m_oSave;
    private OisusStageOptions m_oStageOptions;
    private OisusSilentStagePage m_oSilentStage;
    private OisusWizardSummaryPage m_oSummary;
    private OisusOptimumStagePage m_oOptimumStage;
    
     /**
      * Only stage_intro and verify_intro are read here, as the intro page text for stage and
      * verify mode. Page handling compares labels with fresh resource lookups, so a page label
      * must match the key used in those comparisons.
      */
     private String stage_intro = OisruUIResourceLoader.getString("S_STAGE_WIZ_INTRODUCTION");
     private String stage_location = OisruUIResourceLoader.getString("S_STAGE_WIZARD_LOCATION");
     private String stage_platform = OisruUIResourceLoader.getString("S_STAGE_WIZARD_PLATFORM_INFORMATION");
     private String stage_comp_selection = OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPONENT_SELECTION");
      private String stage_save = OisruUIResourceLoader.getString("S_STAGE_WIZARD_SAVE");
      private String stage_slv = OisruUIResourceLoader.getString("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE");      
      private String stage_options = OisruUIResourceLoader.getString("S_STAGE_WIZARD_STAGE_OPTIONS");      
     private String stage_summary = OisruUIResourceLoader.getString("S_STAGE_WIZARD_SUMMARY");
     private String stage_silent = OisruUIResourceLoader.getString("S_STAGE_WIZARD_SILENT");
    
    private String verify_intro= OisruUIResourceLoader.getString("S_VERIFY_WIZ_INTRODUCTION");

    /**
     * Parent frame for every alert, and the window raised or lowered by setShow, setHide and
     * setDispose.
     */
    private Frame m_oFrame;
    /**
     * Tool name placed before the step text in the dialog title, taken from a stage or verify
     * resource.
     */
    private String m_sTitle;
    private String m_sSummary;    
    /**
     * Allocated as an ImageWizardPage array of m_MAX_PAGE slots. Both layouts fill every slot, so
     * getPageCount and the index lookups never meet a null entry.
     */
    private WizardPage[] m_wizArr;
    /**
     * Cleared each time the selection page is left. Set true in stage mode when some selected,
     * non-imported item has not been saved, and it decides whether the save page is enabled.
     */
    public boolean m_bShowSave = false;
    /**
     * Cleared each time the selection page is left. Set true when any selected non-imported
     * component or patch has a non-empty source location variable list, and it decides whether the
     * SLV page is enabled.
     */
    public boolean m_bShowSLV = false;

    private boolean m_bTreatWarningsAsErrors = false;
    private boolean m_bPauseBeforeStage = false;
    /**
     * Defaults to true. initTillIntro sets it again in stage mode, and leaving the stage options
     * page in stage mode overwrites it.
     */
    private boolean m_bGenerateTranslationsArea = true;
    /**
     * Copied from the stage options page when that page is left, in both modes. It is handed on to
     * the silent staging thread.
     */
    private int m_iArchiveOption= 0;

    /**
     * An empty or null value means no silent batch file. wizardFinished starts a silent staging
     * thread only when stage mode has a non-empty value here.
     */
    private String s_oSilentStageFile = "";
    /**
     * Platforms selected when the platform page was last shown. It is compared with the current
     * selection on leaving that page to detect a change.
     */
    private int[] m_oPlatfromsAlreadySelected = new int[0]; 
    boolean m_bEditMode = false; 
    /**
     * Path from the location page with a trailing separator added. It stays empty in verify mode
     * and until the location page is first validated.
     */
    String m_sStagingLocation = "";
    /**
     * The field is replaced, not filled, each time the selection page is left. Pages built earlier
     * with the initial vector only learn of a new selection through setObject.
     */
    OiscuUniqueVector m_oSelectedComponents = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    /**
     * getObject drops every selected component that equals an entry of this vector.
     */
    OiscuUniqueVector m_oCouldNotSaveComponents = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    OiscuUniqueVector m_oSelectedPatches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch");
    OiscuUniqueVector m_oSelectedPatchSets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset");

    
    /**
     * Returns the empty string until the location page has been validated. After that it ends with
     * a separator, for example "/stage/".
     */
    public String getStageLocation()
    { return m_sStagingLocation;
    }

    /**
     * False unless stage mode copied a true value from the stage options page.
     */
    public boolean pauseBeforeStage()
    { return m_bPauseBeforeStage;
    }
    private void setPauseBeforeStage(boolean flag)
    { m_bPauseBeforeStage = flag;
    }

    public boolean generateTranslationsArea()
    { return m_bGenerateTranslationsArea;
    }
    private void setGenerateTranslationsArea(boolean flag)
    { m_bGenerateTranslationsArea = flag;
    }

    public boolean treatWarningsAsErrors()
    { return m_bTreatWarningsAsErrors;
    }

    /**
     * Copied from the stage options page in both modes. It is 0 until that page has been left.
     */
    public int getArchiveOption()
    { return m_iArchiveOption;
    }
    public String getSilentStageFile()
    { return s_oSilentStageFile;
    }
   
    /**
     * Delegates to the incremental option page. When that page is null it falls back to true,
     * meaning a full restage.
     */
    public boolean isFullRestage() {
    	
    	if(m_oIncrStageOption !=null) {
    		return m_oIncrStageOption.isFullRestage();
    	}
    	else
    		return true;
    }
    
    /**
     * Gives the update-all page's attributes only when the incremental option chose "update all".
     * At most one of this and getAllReStageAttribs returns non-null at a time.
     */
    public OiscsIncrStageOptHolder getCommonReStageAttribs() 
    {
    	if(m_oIncrStageOption == null)
    		return null;
    	if(m_oIncrStageOption.isUpdateAllComp()) {
    		return m_oUpdtAllComp.getAttribs();
	    }
    	else
    		return null;
    }
    
    /**
     * Gives the per-component page's attributes only when the incremental option chose
     * per-component updates. Otherwise, or without an option page, it returns null.
     */
    public Vector getAllReStageAttribs() {
    	if(m_oIncrStageOption == null)
    		return null;
    	if(m_oIncrStageOption.isUpdatePerComp()) {
    		return m_oCompModification.getAttribs();
    	}
    	else
    		return null;
    		
    }


    private void setTreatWarningsAsErrors(boolean flag)
    { m_bTreatWarningsAsErrors = flag;
    }

    /**
     * Apply-state events are ignored. Everything is gathered in wizardValidatePage and
     * wizardFinished.
     */
    public void wizardApplyState(WizardEvent e)
    { //Nothing
    }

    /**
     * Written by wizardFinished and wizardCanceled, and read by isWizardFinished. All three
     * synchronize on this instance.
     */
    private boolean m_bWizardFinished = false;
    
    /**
     * Set from the constructor's mode by getWizardStageMode, so it is true only for mode 1. It
     * picks the page layout and every stage-only branch.
     */
    private boolean m_bStageOnly = false;
    /**
     * Kept for the stage options page, which is built with the raw mode value.
     */
    private int m_iMode;
    
    /**
     * Listener registration on this manager is removed on entering the selection page or on
     * cancel. It is added again only in wizardFinished.
     */
    private OisuaComponentManager m_oUAComponentManager;
    /**
     * Taken from the component manager's application container in initTillIntro, or passed
     * directly to the patch and patchset constructors.
     */
    private OisuaPatchManager m_oUAPatchManager;
    private OiscuUniqueVector m_oPatchGroup;
    private OiscuUniqueVector m_oPatchSets;
    private OiscuUniqueVector m_oPatches;
    
    
    
    /**
     * Synchronized like the finish and cancel handlers, so a caller on another thread reads the
     * value set by the latest of them.
     */
    public synchronized boolean isWizardFinished()
    { return m_bWizardFinished;
    }
    
    /**
     * Detaches this wizard from both managers' property changes and from patchset changes. It
     * expects both managers to be non-null, which every constructor arranges.
     */
    public synchronized void wizardCanceled(WizardEvent e)
    { m_oUAComponentManager.removePropertyChangeListener(this); 
    	m_oUAPatchManager.removePropertyChangeListener(this); 
    	m_oUAPatchManager.removePatchSetChangeListener(this); 
	    m_bWizardFinished = false;
    }


    /**
     * Pushes each stage unit's build back onto its install unit first. This way the builds shown
     * on the selection page reach the units before any finish or staging step runs.
     */
    public synchronized void wizardFinished(WizardEvent e)
    {
    	    OiscuUniqueVector oAllComps = m_oCompSelection.getAllComponents();
    	    int iSize = oAllComps.size();
    	    for(int i=0;i<iSize;i++)
    	    {
    	    	OiscsStageInstallUnit oStageUnit = (OiscsStageInstallUnit)oAllComps.elementAt(i);
    	    	int iBuild = oStageUnit.getBuild();
    	    	OiscsInstallUnit oUnit = oStageUnit.getInstallUnit();
    	    		oUnit.setBuildNumber(iBuild);
    	    }
    	
   
        // The dialog is hidden before the finish work, so the silent thread below starts with the
        // wizard off screen.
        m_dlg.setVisible(false);

        // The SLV grid finishes only when its page was enabled, which is when the last selection
        // validation found source location variables.
        if(m_wizArr[m_SOURCE_LOCATION_VARIABLE_PAGE].isEnabled() == true)
        {
            if(m_oSLV != null)
                m_oSLV.OnFinish();
        }
        if (m_bStageOnly)
        {

            // The save grid finishes only when the save page was enabled, meaning some selected
            // item was still unsaved.
            if(m_wizArr[m_SAVE_PAGE].isEnabled() == true)
            {
                if(m_oSave != null)
                    m_oSave.OnFinish();
            }

            // for silent staging batch file.
            if(s_oSilentStageFile != null && s_oSilentStageFile.length() > 0)
            {
                // Merges components, patches and patchsets into one vector for the thread. A
                // single try wraps all three loops, so the first OiscuCannotAddException stops the
                // copying, and the thread still starts with whatever was added.
                OiscuUniqueVector m_oAllSelectedComponents = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
                try {
                	iSize = m_oSelectedComponents.size();
                    for (int x = 0; x < iSize; x++)
                    {
                        m_oAllSelectedComponents.addElement(m_oSelectedComponents.elementAt(x));
                    }

                    iSize = m_oSelectedPatches.size();
                    for (int y = 0; y < iSize; y++)
                    {
                    	
                        m_oAllSelectedComponents.addElement(m_oSelectedPatches.elementAt(y));
                    }
                    
                    iSize = m_oSelectedPatchSets.size();
                    for (int z = 0; z < iSize; z++)
                    {
                        m_oAllSelectedComponents.addElement(m_oSelectedPatchSets.elementAt(z));
                    }
                    
                }
                catch(OiscuCannotAddException eAdd)
                {
                    OiscuDebug.print(eAdd.getMessage());
                }

                // Records the staging location before the thread starts, so the location is
                // already set while the thread runs.
                OisuaDefaultInfo.setCompStagedOrImport(m_sStagingLocation);

                // The thread gets the merged list, the archive option, the batch file, the staging
                // location, the warnings flag and the platform page's current selection.
                // wizardFinished does not wait for it.
                OisuaSilentStageThread silentThread =  new OisuaSilentStageThread(m_oAllSelectedComponents, null, m_iArchiveOption, s_oSilentStageFile, m_sStagingLocation, m_bTreatWarningsAsErrors, getPlatforms());
                silentThread.start();
            }
        }
        // Re-attaches the listeners removed on entering the selection page. The patch manager is
        // fetched again from the component manager's container before it is registered.
        if(m_oUAComponentManager != null)
        {
        	m_oUAComponentManager.addPropertyChangeListener(this);        
        	m_oUAPatchManager = m_oUAComponentManager.getAppContainer().getPatchManager();
        }
        
        if(m_oUAPatchManager != null)
        {
	        m_oUAPatchManager.addPropertyChangeListener(this);
	        m_oUAPatchManager.addPatchSetChangeListener(this);
        }

        // Set last, so isWizardFinished only reports true after all finish steps above have run.
        m_bWizardFinished = true;
    }

    /**
     * mkdirs also creates missing parent directories. A path that already exists is accepted as it
     * is, whether it is a file or a directory. Failure throws with a message key, not literal
     * text.
     */
    public static void CreateDirectory(String loc) throws OiscuTextException 
    {
        File path = new File( loc ); 
        if (!path.exists()) 
        {
            if (!path.mkdirs())
                throw new OiscuTextException("S_LOCATION_DIRECTORY_COULD_NOT_BE_CREATED");
        }
    }
    /**
     * Throws only when nothing exists at the path. An existing plain file and an existing
     * directory both return normally.
     */
    public static void bIsCorrectPath(String loc) throws OiscuTextException
    {
        File path = new File( loc ); 
        if (!path.exists()) 
        {
            throw new OiscuTextException("S_LOCATION_FILE_DOES_NOT_EXIST");
        }
        else if(!path.isDirectory())
        {
            return;
        }
    }

    /**
     * Shows the dialog again only when OisusCompStatusInfo reports that the dialog can be
     * disposed. Otherwise it only passes a debug message.
     */
    public void reRunWizard()
    {
        if(OisusCompStatusInfo.getDialogCanbeDisposed() == true)
        {
            runWizard();
        }
        else {
            String temp = "OisusCompStatusInfo.getDialogCanbeDisposed() = " + OisusCompStatusInfo.getDialogCanbeDisposed();
            debug(temp);
        }
    }

  	/**
  	 * Last staging location for which the stage-inventory rename warning was shown. Returning to
  	 * the location page with the same path does not warn twice.
  	 */
  	private String previous_loc = "";
    // Updates the wizard title and prepares the page being shown
    public void wizardSelectionChanged(WizardEvent evt)
    {
        // The title is refreshed on every selection event, so the step text follows each move,
        // including moves back.
        WizardPage page = m_DWizard.getSelectedPage();
    	 setTitle(page);

          // based on Page being set, we may perform some action

         // 2001: page changed
         if(evt.getID() == 2001)
         {
            // Entering the selection page detaches the listeners from both managers. Tree changes
            // made afterwards reach the page only through its own refresh, until wizardFinished
            // attaches the listeners again.
            if (page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPONENT_SELECTION")) )
            {
                {
                    if(m_oUAComponentManager != null)
                    	m_oUAComponentManager.removePropertyChangeListener(this);
                    
                    if(m_oUAPatchManager != null)
                    {
	                    m_oUAPatchManager.removePropertyChangeListener(this);
	                    m_oUAPatchManager.removePatchSetChangeListener(this);
                    }
               	 // In verify mode stageLocation stays empty. In stage mode it is generated from
               	 // the location page path before it is checked on disk.
               	 String str = "";
             	String stageLocation = "";
             	if(m_bStageOnly)
             	stageLocation = OiiiTargetAreaControl.genStageLocation( this.m_oLocation.getPath());
             	
                 File f = new File(stageLocation);
                 // A missing stage location yields that location followed by "products.xml". For
                 // an existing one the inventory location comes from OiscgStagerOps, and a failure
                 // there leaves str empty.
                 if(f.exists() == false)
                 {
                	
                	 str = stageLocation + "products.xml";
                 }                
                 else
                 {
                 	try
                 	{
                 		if (m_oLocation != null)
                 {
                	 str = OiscgStagerOps.getStageInvLocation( this.m_oLocation.getPath());
                 }
                     
                 	}
                 	catch(OiscuTextException e) {}

                 	}

                	 // The inventory path is handed over before setStageOptions, which runs after
                	 // it. When an item was added or removed, the redraw flag makes the page use
                	 // the staging location itself, and toShowAlert is cleared.
                	 m_oCompSelection.setStageLocation(str);
                 m_oCompSelection.setStageOptions();
                    if (m_oCompSelection.getRedrawTree())
                    { 
                        toShowAlert = false;
                        m_oCompSelection.setStageLocation(getStageLocation());
                    }
                    m_oCompSelection.validate();
                    m_oCompSelection.repaint();
                }
            }

            // Records the selection at page entry. Leaving the page compares against this snapshot
            // to decide whether the selection page needs new platforms.
            if(page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_PLATFORM_INFORMATION")) )
           {
               // remember the platforms selected when the platform page is shown
               m_oPlatfromsAlreadySelected = m_oPlatformPage.getSelectedPlatforms();                
           }

           // Only stage mode has a save page, and onEnter runs only when a selection validation
           // enabled it.
           if (page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_SAVE")) && m_bStageOnly)
           {
               if(m_wizArr[m_SAVE_PAGE].isEnabled() == true)
               {
                   if(m_oSave != null)
                       m_oSave.onEnter();
               }
           }
        }

    }

    public boolean getSaveStatus()
    {
        return m_bShowSave;
    }

    public boolean getSLVStatus()
    {
        return m_bShowSLV;
    }

    /**
     * Only enabled pages change the title. For example, title "Tool", a page whose index is 2 and
     * five enabled pages give "Tool, Step 3 of 5: " followed by the page label.
     */
    void setTitle(WizardPage page)
    {
    	if(page.isEnabled())
        {
            m_dlg.setTitle(m_sTitle + ", Step " + getPageIndex(page) + " of " + getPageCount() + ": " + page.getLabel());
        }
    }

    /**
     * Counts enabled slots only. Disabling the save, SLV or update pages lowers the total shown in
     * the title.
     */
    int getPageCount()
    {
        int nPage=0;

        for (int i=0;i<m_wizArr.length;i++)
        {
            if(m_wizArr[i].isEnabled())
                nPage++;
        }

        return nPage;
    }

    /**
     * Returns the page's own index plus one, or 0 for a disabled page. The step number comes from
     * that index, not from the number of enabled pages before it.
     */
    int getPageIndex(WizardPage p)
    {
        if(p.isEnabled())
            return(p.getIndex()+1);
        return 0;
    }
    
    public WizardDialog getDialogObject()
    {
        return m_dlg;
    }
    
    /**
     * Disposes only the dialog. setDispose also raises the parent frame.
     */
    public void dispose()
    {
        m_dlg.dispose();
    }
    /**
     * Set by itemAdded and itemDeleted, and cleared when the selection page redraws its tree after
     * a change.
     */
    private boolean toShowAlert = false;

    /**************wizardValidatePage******************/
    public void wizardValidatePage(WizardEvent evt)
    {
        boolean dirExists;
       
        // The wait cursor is set before anything else. Every return path below calls resetCursor,
        // and a new early return must do the same or the dialog keeps the wait cursor.
        setBusyCursor();    
        boolean m_bCanSetPlats = true;


        // 2000: page changing
        if(evt.getID() != 2000)
        {
        	
            resetCursor();
            return;
        }

        WizardPage page = m_DWizard.getSelectedPage();

        // Leaving the intro stores the show-again box in the setting for the current mode.
        // initTillIntro and the initial title read that same setting for later wizards.
        if (page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_INTRODUCTION")) )
        {
             m_DWizard.setMustFinish(true);
             if(m_bStageOnly)
                 OisuaUISettings.m_bShowStageWizardIntro = m_oIntroPage.isShowAgain();
             else
                 OisuaUISettings.m_bShowVerifyWizardIntro = m_oIntroPage.isShowAgain();
        }

		// The creation flag is cleared first, so each validation of this page decides again
		// whether a missing directory may be created.
		if (m_bStageOnly && page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_LOCATION")) )
		{
		    m_oLocation.setDirectoryShouldBeCreated(false);

			try
			{
                // validatePath reports whether the directory exists, and it may throw. A thrown
                // OiscuTextException shows its message as an error and cancels the move.
                dirExists = m_oLocation.validatePath();

			    // Warns when the helper refuses staging into this directory. Alert status 1
			    // cancels the move and puts focus on the path field, and any other status lets the
			    // move go ahead.
			    if(!OiscuHelper.canStageIntoDir(m_oLocation.getPath()))
			    {
					OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
					oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_NON_EMPTY_STG_DIR"), OisruUIResourceLoader.getString("S_WARNING"), 0, 3);
					switch(oAlert.getAlertStatus())
					{
						case 1:
							((Cancelable)evt).cancel();
                            m_oLocation.requestFocus(); // put cursor in edit text
                            m_oLocation.m_editPath.requestFocus();
							break;
						default:
						break;
					}
					oAlert.dispose();
				}

               // For a missing directory not yet approved for creation, status 1 marks it for
               // creation and status 2 cancels. Any other status leaves the flag clear and the
               // move going ahead.
               if(!dirExists && !m_oLocation.ifDirectoryShouldBeCreated())
               {
                   OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                   oAlert.displayProgressMessage(OisrbResourceLoader.getString("S_LOCATION_DIRECTORY_DOESNT_EXIST"), OisruUIResourceLoader.getString("S_ERROR"), 0, 3);
                   switch(oAlert.getAlertStatus())
                   {
                       case 1:
                           m_oLocation.setDirectoryShouldBeCreated(true);
                           break;
                       case 2:
                           ((Cancelable)evt).cancel();
                           m_oLocation.requestFocus();
                           break;
                   }
                   oAlert.dispose();
               }
			}
          	catch(OiscuTextException exp)
          	{
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				oAlert.displayProgressMessage(exp.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();

				((Cancelable)evt).cancel();
                m_oLocation.requestFocus();
          	}
               // the staging location is needed by the following pages
               m_sStagingLocation = m_oLocation.getPath();
                
           
               
                
                // The staging location is computed even after a cancel above. A path with neither
                // kind of slash at its end gets the platform separator, so "/opt/stage" becomes
                // "/opt/stage/" where the separator is "/".
                if((!m_sStagingLocation.endsWith("\\")) && (!m_sStagingLocation.endsWith("/")))
               
               {
               	m_sStagingLocation = m_sStagingLocation + File.separator;
               }
               // Warn that the stage_inv jar will be renamed before staging
                if(!m_oLocation.ifDirectoryShouldBeCreated())
                {
                	// Warns only for a directory that will not be newly created, whose path
                	// differs from previous_loc, and whose stage-inventory jar the helper will
                	// rename. The path is then remembered to suppress a repeat.
                	if (!previous_loc.equals(m_sStagingLocation) && OiscgStagerOps.willRenameStgInvJar(m_sStagingLocation)) 
                	{
                		String s = OisruUIResourceLoader.getString("S_STAGE_STGINV_RENAME");
                		OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                		oAlert.displayProgressMessage(s,
                				OisruUIResourceLoader.getString("S_WARNING"), 0, 1);
                		oAlert.dispose();
                		previous_loc = new String(m_sStagingLocation);
                	}
                }
          	resetCursor();
			return;
		}


        // The incremental option page carries a different label in each mode. The key chosen here
        // must match the one used when initAfterCompSelection builds that page.
        String strResourceName = "S_STAGE_WIZARD_INCR_STG_OPT_PAGE_TITLE";
        
        if(m_bStageOnly == false)
        {
            strResourceName = "S_VERIFY_WIZARD_INCR_STG_OPT_PAGE_TITLE";
        }
        
     	// Both update pages are disabled first, then at most one is enabled. That needs neither a
     	// full restage nor a restage, and at least one selected item. The inner if has no braces
     	// and belongs to the outer condition, so with nothing selected both pages stay disabled.
     	if(page.getLabel().equals(OisruUIResourceLoader.getString(strResourceName))) {
            m_wizArr[m_UPDT_ALL_COMP_PAGE].setEnabled(false);
            m_wizArr[m_UPDT_PER_COMP_PAGE].setEnabled(false);
            if(m_oIncrStageOption.isFullRestage() == false &&
               m_oIncrStageOption.isRestage() == false &&
               (m_oSelectedComponents.size() != 0 || m_oSelectedPatches.size() != 0 || m_oSelectedPatchSets.size() != 0))
        		if(m_oIncrStageOption.isUpdateAllComp() == true) {
        			m_wizArr[m_UPDT_ALL_COMP_PAGE].setEnabled(true);
        			m_wizArr[m_UPDT_PER_COMP_PAGE].setEnabled(false);
        		}
        		else {
        			m_wizArr[m_UPDT_PER_COMP_PAGE].setEnabled(true);
        			m_wizArr[m_UPDT_ALL_COMP_PAGE].setEnabled(false);
        			// The per-component page receives every selected component, patch and
        			// patchset. In stage mode getAllObjects builds them without the components
        			// that could not be saved.
        			m_oCompModification.setObject(getAllObjects());
        		}
     	}

        // select platform
        if(page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_PLATFORM_INFORMATION")) )
        {
            
           // Platform page validate must be called before component selection 
            if(m_oPlatformPage.alertForNoSelection() ==false)
            { 
                ((Cancelable)evt).cancel();
            	// This cancel does not stop the validateFields check below. The comparison of
            	// platforms can still run after a cancel here.
            	m_oPlatformPage.requestFocus();
            }
            // A result of -1 cancels the move. Any other result leads to the comparison with the
            // selection page.
            if (m_oPlatformPage.validateFields()== -1)
            {
               ((Cancelable)evt).cancel();
            	m_oPlatformPage.requestFocus();
            }
            else 
            {
            	//comparing the platforms selected in platform page to platforms selected in component page
                int[] platsInPlatformPage = m_oPlatformPage.getSelectedPlatforms();
                int[] platsSetInCompSelectPage = m_oCompSelection.getPlatforms();

                // True when the selection changed since the page was shown, or when it differs
                // from the selection page's platforms. Example: snapshot {1,2}, current {1,2},
                // selection page {1} gives true. The selection page and the static field then
                // receive the current platforms.
                m_bCanSetPlats = (!OiscuHelper.equalIntArrays(m_oPlatfromsAlreadySelected, platsInPlatformPage)) ||
                				  !(OiscuHelper.equalIntArrays(platsInPlatformPage, platsSetInCompSelectPage));
                if(m_bCanSetPlats) {
                    m_oCompSelection.setPlatforms(getPlatforms());
                     m_iSelectedPlatforms = getPlatforms();
                }
            }
	    // The cursor is reset here, but there is no return, so the handler goes on to the
	    // remaining label checks.
	    resetCursor();
        }

        //select Components
        if(page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPONENT_SELECTION")) )
        {
            // Both flags are cleared so they reflect only the selection made now, not an earlier
            // pass over this page.
            m_bShowSLV = false;
            m_bShowSave = false;
            StringBuffer alert_mesg = new StringBuffer();

            // The three selection fields are replaced with the page's current results. Later pages
            // and the finish step read these fields.
            m_oSelectedComponents = m_oCompSelection.getSelectedComponents();
            
            m_oSelectedPatches = m_oCompSelection.getSelectedPatches();
            
            m_oSelectedPatchSets = m_oCompSelection.getSelectedPatchSets();
            
            
            if (m_bStageOnly)
            {
                // check for merged components are selected among selection
                // if so then whether the merged version is also same.
            	
            	// MERGE_PATCH: For merged patch in stage mode, check merged version is staged or not.
                String sAlert ="";
                // In stage mode, each imported component whose source entry is merged and has a
                // merged version needs a match. The match is a selected imported patch whose
                // component ID is compatible, whose entry is merged and whose version equals that
                // merged version. Each match is marked merged, and each component without one adds
                // a formatted message.
                for(int i=0;i<m_oSelectedComponents.size();i++)
                {
                    OiscsInstallUnit comp = (OiscsInstallUnit)m_oSelectedComponents.elementAt(i);
                    
                    if (comp.isComponent() && comp.isImported())
                    {
                        OiiiStageCompInvEntry entry = comp.getSourceStageCompInvEntry();
                        if(entry.isMerged())
                        {
                        	boolean bPatStaged = false;
                        	OiiiVersion pVer = entry.getMergedVersion();
                        	OiiiCompInstallID cID = entry.getCompInstallID();
                        	if(pVer != null)
                        	{
                        		for(int j=0;j<m_oSelectedPatches.size();j++)
                        		{                        		
                        			OiscsInstallUnit pat = (OiscsInstallUnit)m_oSelectedPatches.elementAt(j);                        			
                        			if (pat.isPatch() && pat.isImported())
                                    {
		                        		OiscsPatch oPat = (OiscsPatch)pat;
		                        		// The stage entry is cast through Object because its
		                        		// declared type is the component entry type, while for a
		                        		// patch it holds a patch entry.
		                        		OiiiStagePatchInvEntry pEntry = (OiiiStagePatchInvEntry) (Object) oPat.getSourceStageCompInvEntry();
		                        		OiiiPatchInstallID pID = (OiiiPatchInstallID)pEntry.getCompInstallID();
		                            	OiiiCompInstallID oPatCompID = pID.getCompInstallID();
		                            	if(cID.isCompatible(oPatCompID))
		                            	{
		                            	
			                            	if(pEntry.isMerged())
			                            	{
			                            		if(pID.getVersion().equals(pVer))
			                            		{
			                            			oPat.setMerged(true);
			                            			bPatStaged = true;		                            			
			                            		}
		                            	
			                            	}
		                            	}
                                    }
                        		}
                        		if(bPatStaged == false)
                        		{
                        			// Placeholders in the message are filled in order with the
                        			// component name and the merged version text.
                        			Object[] args = {comp.getName(), pVer.toString()};
                        			String Mesg = MessageFormat.format(OisruUIResourceLoader.getString("S_MERGED_COMP_NOT_BUNDLED"), args);
                        			sAlert += Mesg;
                        			
                        		}
                        	}
                        }
                    }
                }
                
                // All missing-merge messages go into one error alert, which cancels the move back
                // to the selection page.
                if(sAlert.equals("") == false)
	                {
	                	OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
				        oAlert.displayProgressMessage(sAlert, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
				        oAlert.dispose();
						((Cancelable)evt).cancel();
						m_oCompSelection.requestFocus();
	                }
            }

             // With nothing selected in any of the three lists, an error is shown and the move is
             // cancelled. Both modes use the same message key, and the handler keeps running
             // afterwards.
             if(m_oSelectedComponents.size() <= 0 && m_oSelectedPatches.size() <= 0 && m_oSelectedPatchSets.size() <= 0 )
            {
                String Mesg;
                if (m_bStageOnly)
                {
                    Mesg= OisruUIResourceLoader.getString("S_NO_COMP_SELECTION_IN_STAGING");
                }
                else
                {
                    Mesg= OisruUIResourceLoader.getString("S_NO_COMP_SELECTION_IN_STAGING");
                }

                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(Mesg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                ((Cancelable)evt).cancel();
                m_oCompSelection.requestFocus();
            }
            
              
            debug( "m_oCompSelection.getSelectedComponents() = " + m_oCompSelection.getSelectedComponents() );
            
            OiscgStagerOps.getStageInvFileFullName(m_sStagingLocation);

			// Only non-imported components are checked. A component's source location variable
			// list is rebuilt only when its change manager reports one of the listed change IDs. A
			// rebuild error is ignored and the current list is used.
			OiscuUniqueVector compsHaveSLV = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
			Enumeration enumeration = m_oSelectedComponents.elements();
			while (enumeration.hasMoreElements())
			{
				OiscsInstallComponent comp = (OiscsInstallComponent)enumeration.nextElement();
				
				if (!comp.isImported())
				{
					OiscsFileMap filemap = comp.getFileMap();
					OiscsComponentChangeManager oChManager = comp.getComponentChangeManager();
					
					
					try
					{
							// rebuild the source location variable list if the component has changed
							if(oChManager.isObjectChanged(4) ||
											   oChManager.isObjectChanged(10) ||
											   oChManager.isObjectChanged(12) ||
											   	oChManager.isObjectChanged(13))
							{
							filemap.updateSourceLocationVarValueList(m_iSelectedPlatforms, comp);
							}
					}
					catch (OiscuTextException e)
					{
					}
					
					OiscuUniqueVector slvlist = filemap.getSourceLocationVarValueList();
					if (slvlist.size() > 0)
					{
						m_bShowSLV = true;
						try
						{
							compsHaveSLV.addElement(comp);
						}
						catch (OiscuCannotAddException expe)
						{ ;
						}
						
						
					}
				}
			}
            
			// Patches rebuild their list every time, with no change check. Any non-empty list puts
			// the patch into compsHaveSLV and turns the SLV page on.
			if(m_oSelectedPatches != null)
			{
				Enumeration enumeration1 = m_oSelectedPatches.elements();
				while (enumeration1.hasMoreElements())
				{
					OiscsInstallComponent comp = (OiscsInstallComponent)enumeration1.nextElement();
					
					if (!comp.isImported())
					{
						OiscsFileMap filemap = comp.getFileMap();
						filemap.updateSourceLocationVarValueList(m_iSelectedPlatforms, comp);
						OiscuUniqueVector slvlist = filemap.getSourceLocationVarValueList();
						
						if (slvlist.size() > 0)
						{
							m_bShowSLV = true;
							try
							{
								compsHaveSLV.addElement(comp);
							}
							catch (OiscuCannotAddException expe)
							{ ;
							}
							
							
						}
					}
				}
			}
            
			// The SLV grid gets the list only when something was found, so it keeps its earlier
			// data otherwise.
			if(getSLVStatus())
            {
                m_oSLV.setObject(compsHaveSLV);
            }

            // Collects every non-imported component, patch and patchset whose saved state is
            // false. The save grid always receives this list, and the save page is enabled only
            // when it is non-empty.
            if (m_bStageOnly )
            {  // collect the selected components that still need to be saved
                OiscuUniqueVector compsNotSaved = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
                Enumeration e = m_oSelectedComponents.elements();
                while (e.hasMoreElements())
                {
                    OiscsInstallComponent comp = (OiscsInstallComponent)e.nextElement();
                    if (!comp.isImported())
                    { 
                        if(comp.getSavedOrNot() == false)
                        {
                            try
                            {
                                compsNotSaved.addElement(comp);
                            }
                            catch (OiscuCannotAddException expe)
                            { ;
                            }    
                        }
                       
                    }
                }
                debug( "compsNotSaved " + compsNotSaved );
                
                if(m_oSelectedPatches != null)
                {
	                for(int ip=0;ip<m_oSelectedPatches.size();ip++)
	                {
	                	OiscsPatch oPat = (OiscsPatch)m_oSelectedPatches.elementAt(ip);
	                	if(!oPat.isImported())
	                	{
		                	if(oPat.getSavedOrNot() == false)
		                    {
		                        try
		                        {
		                            compsNotSaved.addElement((OiscsInstallUnit)m_oSelectedPatches.elementAt(ip));
		                        }
		                        catch (OiscuCannotAddException expe)
		                        { ;
		                        }    
		                    }
	                	}
	                }
                }
                
                if(m_oSelectedPatchSets != null)
                {
	                for(int ip=0;ip<m_oSelectedPatchSets.size();ip++)
	                {
	                	OiscsPatchset ops = (OiscsPatchset)m_oSelectedPatchSets.elementAt(ip);
	                	if(!ops.isImported())
	                	{
		                	if(ops.getSavedOrNot() == false)
		                    {
		                        try
		                        {
		                            compsNotSaved.addElement(ops);
		                        }
		                        catch (OiscuCannotAddException expe)
		                        { ;
		                        }    		
		                    }
	                	}
	                }
                }
                m_oSave.setObject(compsNotSaved);
                debug( "m_oSave.setObject(compsNotSaved)" );

                if(compsNotSaved.size() > 0)
                {
                    debug( "Stage Wizard :: (355) m_bShowSave = " + m_bShowSave );
                    m_bShowSave = true;
                }
                // Both optional pages are enabled or disabled from the flags just computed, so the
                // page count and step titles change right away.
                m_wizArr[m_SAVE_PAGE].setEnabled(getSaveStatus());
                m_wizArr[m_SOURCE_LOCATION_VARIABLE_PAGE].setEnabled(getSLVStatus());
		
                String s = new String();
                int iSelCompCnt = m_oSelectedComponents.size();
                Vector stagePlats = null;
                Vector srcPlats = null;
                Vector platsToStage = null;

                OiscuUniqueVector importedComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");

                // Builds a list of the selected imported components, skipping null entries.
                for (int i=0;i<iSelCompCnt;i++)
                {
                    OiscsInstallComponent oComp = (OiscsInstallComponent)m_oSelectedComponents.elementAt(i);

                    if (oComp == null)
                        continue;

                    // only imported components are collected
                    if (!oComp.isImported())
                        continue;

                    try { importedComps.addElement(oComp);} catch (OiscuCannotAddException expo) { ; }
                }
            }
            else
            {
                // Verify mode has no save page, so only the SLV page is turned on or off.
                m_wizArr[m_SOURCE_LOCATION_VARIABLE_PAGE].setEnabled(getSLVStatus());
            }
            resetCursor();
            return;

        }
        // validateSaved returns one message per problem. Messages containing the replace-confirm
        // text or the cannot-write text are moved out, and what remains counts as an error.
        // Example: a replace message for A and an error for B show only B's error and cancel, with
        // no confirmation.
        if((m_bStageOnly) && page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_SAVE")) )
        {
            Vector vect = new Vector();
            m_oSave.refresh();
            vect = m_oSave.validateSaved();
            {
                if(vect.size() > 0)
                {
                    // This vReplaceConfirmOrNotWritable will contain components for which
                    // user needs to confirm if replace or the Staging Area can not go at
                    // the location specified for saving the component.
                    Vector vReplaceConfirmOrNotWritable = new Vector();
                    String sReplaceStrings = "";

                    for(int i=0;i<vect.size();i++)
                    {
                        String strVect = (String)vect.elementAt(i);

                        int j = strVect.indexOf(OisrbResourceLoader.getString("S_LOCATION_CONFIRM_REPLACE_FILE"));
                        if (j == -1)
                        {
                            j = strVect.indexOf(OisrbResourceLoader.getString("S_LOCATION_CAN_NOT_WRITE_INTO_DIRECTORY_1"));
                        }

                        if( j!= -1 )
                        {
                            vReplaceConfirmOrNotWritable.addElement((String)vect.elementAt(i));
                            sReplaceStrings = sReplaceStrings + (String)vect.elementAt(i) + OisruUIResourceLoader.getString("S_NEWLINE");
                        }
                    }

                    // Remove from vect the entries that need a replace confirmation
                    // or whose location can not be written; what remains are errors.
                    if(vReplaceConfirmOrNotWritable.size() > 0)
                    {
                        for(int i=0;i<vReplaceConfirmOrNotWritable.size();i++)
                        {
                            // Removal goes by string equality, so a message that is both an error
                            // and repeated text is removed once for each copy in the confirm list.
                            vect.remove(vReplaceConfirmOrNotWritable.elementAt(i));
                        }
                    }


                    if(vect.size() > 0)
                    {
                        String sErrMesg = new String();
                        for (int i =0 ; i < vect.size(); i++)
                        {
                            sErrMesg = sErrMesg + (String)vect.elementAt(i) + OisruUIResourceLoader.getString("S_NEWLINE");
                        }
                        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                        
                        oAlert.displayProgressMessage(sErrMesg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                        oAlert.dispose();
                        ((Cancelable)evt).cancel();
                        m_oSave.requestFocus();
                    }
                    // Otherwise ask the user to confirm the replacements, if any.
                    else if(vReplaceConfirmOrNotWritable.size() > 0)
                    {
                        OisuaAlerter oAlert1 = new OisuaAlerter(m_oFrame);
                        oAlert1.displayProgressMessage(sReplaceStrings, OisruUIResourceLoader.getString("S_CONFIRMATION"), 0, 3);
                        // Alert status 2 on the confirmation cancels the move. Any other status
                        // keeps the save locations and goes on.
                        if(oAlert1.getAlertStatus() == 2)
                        {     
                           ((Cancelable)evt).cancel();
                           m_oSave.requestFocus();
                        }
                        oAlert1.dispose();
                    }

                }

            }
            // The summary is rebuilt even when the move was cancelled, so it always reflects the
            // latest save locations.
            setsummaryText();
            m_oSave.refresh();
	    	resetCursor();
		return;
        }

        if(page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE")) )
        {
            // The grid is refreshed before validation. Every returned message is joined with
            // newlines into one error alert, and the move is cancelled.
            m_oSLV.refresh();
            Vector vect = m_oSLV.validateSLV();
            if(vect.size() > 0)
            {
                String total = new String();
                Enumeration e = vect.elements();
                while(e.hasMoreElements())
                    total += (String)e.nextElement() + OisruUIResourceLoader.getString("S_NEWLINE");
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(total, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                ((Cancelable)evt).cancel();
                m_oSLV.requestFocus();
            }
          
		m_oSLV.refresh();
            setsummaryText();
	    	resetCursor();
		return;
        }

        // Stage mode copies the pause, warnings and translations choices. Both modes copy the
        // archive option, and the summary is rebuilt afterwards.
        if(page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_STAGE_OPTIONS")) )
        {
            if(m_bStageOnly)
            {
                setPauseBeforeStage(m_oStageOptions.pauseBeforeStage());
                setTreatWarningsAsErrors(m_oStageOptions.treatWarningsAsErrors());
                setGenerateTranslationsArea(m_oStageOptions.generateTranslationsArea());
            }
            m_iArchiveOption = m_oStageOptions.getArchiveOption();
                debug("validate stage options");
            setsummaryText();
	    	resetCursor();
		return;
        }

        if((m_bStageOnly)&& page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_SILENT")) )
        {
            // Invalid fields cancel the move. Otherwise the batch file name is stored, and a
            // non-empty name triggers silent staging on finish.
            if(m_oSilentStage.validateFields() == false)
            {
                ((Cancelable)evt).cancel();
                m_oSilentStage.requestFocus();
            }
            else
            {
                s_oSilentStageFile = m_oSilentStage.getObject();
            }
	    	resetCursor();
		return;
        }


        // The rename warning is shown here only for a location marked for creation, because the
        // location page's own warning skips that case. The path gets the same trailing separator
        // as before.
        if(page.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_WIZARD_SUMMARY")) )
        {
			debug("summary .................");
            // Warning stage_inv.jar will be renamed before staging
            // But wait don't bother if directory exists
            if(m_bStageOnly && m_oLocation.ifDirectoryShouldBeCreated() == true )
            {
            	
                m_sStagingLocation = m_oLocation.getPath();
                
               
                if((!m_sStagingLocation.endsWith("\\")) && (!m_sStagingLocation.endsWith("/")))
                   
                    {
                    	m_sStagingLocation = m_sStagingLocation + File.separator;
                    }
                   
                
                if (OiscgStagerOps.willRenameStgInvJar(m_sStagingLocation)) 
                {    
               			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                         oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_RENAME_STGINV"), OisruUIResourceLoader.getString("S_WARNING"), 0, 1);
                         oAlert.dispose();
                         previous_loc = new String(m_sStagingLocation);
               }
            }
            
            // The result is not kept.
            getObject(); // filters out components that could not be saved

            resetCursor();
		return;
        }
        // Reached by pages whose label matches no branch that returns, for example the intro,
        // incremental option and platform pages.
        resetCursor();
    }

	/**
	 * Answers true only when the optimum-stage page exists, is enabled and reports that option. In
	 * any other case it returns false.
	 */
	public boolean isOptimumStageSelected() {
		if(m_oOptimumStage !=null) {
			if(m_oOptimumStage.isEnabled())
				return (m_oOptimumStage.isOptimumStage());
		}
		return false;
	}
    
    /**
     * Keeps the selected platforms that also appear among the source platforms, in selection
     * order. Example: source [1,2,3] and selection [3,4] give [3]. Either argument being null
     * gives an empty vector.
     */
    private Vector getPlatsToStage(Vector srcPlats, Vector selPlats)
    {
        Vector platsToStage = null;
        if(srcPlats == null || selPlats == null)
            return new Vector();

        int iSrcSize = srcPlats.size();
        int iSelSize = selPlats.size();
        platsToStage = new Vector(Math.max(iSrcSize, iSelSize));
        for(int i=0;i<iSelSize;i++)
        {
            Integer selPlat = (Integer)selPlats.elementAt(i);
            if(srcPlats.contains(selPlat))
                platsToStage.addElement(selPlat);
        }
        return platsToStage;
    }

    /**
     * Boxes each int into an Integer in the same order. A null or empty array gives an empty
     * vector.
     */
    private Vector getVector(int[] arr)
    {
    	Vector vect = new Vector();
    	if(arr == null || arr.length == 0)
    		return vect;
        for(int i=0;i<arr.length;i++)
        {
            vect.addElement(new Integer(arr[i]));
        }
        return vect;
    }
    /**
     * Debug messages are discarded.
     */
    private void debug(String str)
    {
    }

	/**
	 * Merges the three selection lists and writes the summary page text. With no selection at all
	 * the summary page is left unchanged. Stage mode writes a location header followed by one line
	 * per item, and verify mode writes a comma-separated list of names.
	 */
	private void setsummaryText() {
		String str;
		OiscuUniqueVector oSelectedObjs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
		if(m_oSelectedComponents != null)
		{
			int iSize = m_oSelectedComponents.size();
			for(int i=0;i<iSize;i++)
			{
				try
				{
					oSelectedObjs.addElement((OiscsInstallUnit)m_oSelectedComponents.elementAt(i));
				}
				catch(OiscuCannotAddException e){;}
			}
		}
		if(m_oSelectedPatches != null)
		{
			int iSize = m_oSelectedPatches.size();
			for(int i=0;i<iSize;i++)
			{
				try
				{
					oSelectedObjs.addElement((OiscsInstallUnit)m_oSelectedPatches.elementAt(i));
				}
				catch(OiscuCannotAddException e){;}
			}
			
		}
		
		if(m_oSelectedPatchSets != null)
		{
			int iSize = m_oSelectedPatchSets.size();
			for(int i=0;i<iSize;i++)
			{
				try
				{
					oSelectedObjs.addElement((OiscsInstallUnit)m_oSelectedPatchSets.elementAt(i));
				}
				catch(OiscuCannotAddException e){;}
			}
			
		}
		
		  if(oSelectedObjs != null && oSelectedObjs.size() > 0)
		  {
                if(m_bStageOnly){
                		str = OisruUIResourceLoader.getString("S_STAGE_SUMMARY_STAGE_LOCATION_TITLE") + m_sStagingLocation + OisruUIResourceLoader.getString("S_NEWLINE");
                		str += (OisruUIResourceLoader.getString("S_STAGE_SUMMARY_COMPONENTS_TO_BE_STAGED"));


                		Enumeration enumeration = oSelectedObjs.elements();
				while (enumeration.hasMoreElements() )
				{
					 OiscsInstallUnit comp = (OiscsInstallUnit)enumeration.nextElement();
					// An imported item is listed with the location it was staged at.
					if(comp.isImported())
					{
						str = str + comp.getName() + OisruUIResourceLoader.getString("S_STAGE_SUMMARY_COMPONENTS_LOCATION") + comp.getStagedLocation() + OisruUIResourceLoader.getString("S_NEWLINE");
					}
					else
					{
						boolean did = false;
						// For an unsaved item with the save page enabled, the location comes from
						// the save grid's table of new locations, matched by equals. This relies
						// on keys() and elements() of the same unmodified Hashtable walking the
						// entries in the same order.
						if (m_wizArr[m_SAVE_PAGE].isEnabled() && m_oSave != null){
							
							Hashtable table = m_oSave.getTableOfNewToSaveCompsAndLocs();
							Enumeration enm = table.elements();
							Enumeration eum = table.keys();
							while (eum.hasMoreElements()){
								OiscsInstallUnit component = (OiscsInstallUnit) eum.nextElement();
								String location = (String) enm.nextElement();
								if(component.equals(comp))
								{
									String componentName = new String();
									if(component.isComponent()){
					                	componentName  = component.getName();
					                }
									else if(component.isPatch()){
										componentName = component.getDisplayName();
									}
									else
									{
										componentName = component.getDisplayName();
									}
									str  = str + componentName+ OisruUIResourceLoader.getString("S_STAGE_SUMMARY_COMPONENTS_LOCATION") + location + OisruUIResourceLoader.getString("S_NEWLINE");
									did =true;
									break; 
								}
							}
						} 
						
						// An item found in the save table has already been listed, so it skips the
						// fallback that uses its own location.
						if(did) 
							continue;

						String componentName = new String();
						// Components are listed by name, and patches and patchsets by display
						// name.
						if(comp.isComponent()){
		                	componentName  = comp.getName();
		                }
						else if(comp.isPatch()){
							componentName = comp.getDisplayName();
						}
						else
						{
							componentName = comp.getDisplayName();
						}
						
						
	                		str  = str + componentName+ OisruUIResourceLoader.getString("S_STAGE_SUMMARY_COMPONENTS_LOCATION") + comp.getLocation() + OisruUIResourceLoader.getString("S_NEWLINE");
					}
                		
				}
                		m_oSummary.setSummaryText(str);
		 }else{
			 str = OisruUIResourceLoader.getString("S_VERIFY_SUMMARY_COMPONENTS_TO_BE_VERIFIED");
		     
			str = str + OisruUIResourceLoader.getString("S_VERIFY_SUMMARY_COMPONENTS_TITLE");
			 Enumeration enumeration = oSelectedObjs.elements();
			 while (enumeration.hasMoreElements())
			 {
				 OiscsInstallUnit comp = (OiscsInstallUnit)enumeration.nextElement();
				 if(comp.isComponent())
				 {
					 str = str + comp.getName() + OisruUIResourceLoader.getString("S_COMMA");
				 }
				 else if(comp.isPatch())
				 {
					 str = str + comp.getDisplayName() + OisruUIResourceLoader.getString("S_COMMA");
				 }
				 else
				 {
					 str = str + comp.getDisplayName() + OisruUIResourceLoader.getString("S_COMMA");
				 }
				 
				 			 }
                    // Trims the trailing separator only when the text ends with a comma and a
                    // space. For example "A, B, " becomes "A, B".
                    if (str.endsWith(", ")) {
                    	  str = str.substring(0, str.lastIndexOf(",")) ;
                    }
                    m_oSummary.setSummaryText(str);
		 }
		  }
                
               
    }

    /**
     * Builds the intro, location (stage mode only) and platform pages. It allocates m_wizArr, so
     * computePageIndexes must have run first. The patch manager is taken from the component
     * manager's container, and the stage flags are reset to their defaults in stage mode.
     */
    private void initTillIntro(OisuaComponentManager componentManager, Frame f)
    {

    	if(m_bStageOnly)
         {
    		setPauseBeforeStage(false);
            setTreatWarningsAsErrors(false);
            setGenerateTranslationsArea(true); 
         }
    	
    	m_oUAComponentManager = componentManager;
    	m_oUAPatchManager = m_oUAComponentManager.getAppContainer().getPatchManager();
    	
	Font dFont = new Font("Dialog",Font.PLAIN, 11);
	
	// The runtime element type is ImageWizardPage, so storing any other WizardPage in this array
	// would throw ArrayStoreException.
	m_wizArr = new ImageWizardPage[m_MAX_PAGE] ;
	// Introduction Page
	Image img = OisuaApplication.getImage(this,"2100");
	String sTitle;
        boolean bShowAgain;

	if(m_bStageOnly)
        {
	    sTitle = stage_intro;
	    bShowAgain = OisuaUISettings.m_bShowStageWizardIntro;
        }
	else
        {
	    sTitle = verify_intro;
	    bShowAgain = OisuaUISettings.m_bShowVerifyWizardIntro;
        }

	m_oIntroPage = new OisurWizardIntroPage(f, sTitle, bShowAgain);
        m_oIntroPage.setFont(dFont);

	ImageWizardPage Intro = new ImageWizardPage(m_oIntroPage, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_INTRODUCTION"));
	// The intro page is enabled only while its show-again box is set. Clearing it removes the
	// intro from later runs and from the page count.
	Intro.setEnabled(m_oIntroPage.isShowAgain());
	Intro.addWizardValidateListener(this);
	m_wizArr[m_INTRO_PAGE] = Intro;

	// Introduction Page Over
        
        // Location Page
	if(m_bStageOnly)
        {
            img = OisuaApplication.getImage(this,"2101");
            m_oLocation   = new OisusStageLocationPage(f);
            m_oLocation.setFont(dFont);
            ImageWizardPage loc = new ImageWizardPage(m_oLocation, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_LOCATION"));
            loc.setEnabled(true);
            loc.addWizardValidateListener(this);
            m_wizArr[m_LOCATION_PAGE] = loc;

            // Location Page Over
        }

        // Platform page
        img = OisuaApplication.getImage(this,"2101");
	// The panel starts from the static platform selection shared by all instances.
	m_oPlatformPage = new OisucPlatformsPanel(f, m_iSelectedPlatforms);
	m_oPlatformPage.setObject(null, null, true);
    m_oPlatformPage.setFont(dFont);
	ImageWizardPage plat = new ImageWizardPage(m_oPlatformPage, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_PLATFORM_INFORMATION"));
	plat.setEnabled(true);              
	plat.addWizardValidateListener(this);
	m_wizArr[m_PLATFROM_PAGE] = plat;
	// Platform page over
    }

    /**
     * Steps must run in this order: the mode, then page indexes, then initTillIntro, which
     * allocates the array. Next comes the selection page, then initAfterCompSelection, which
     * builds the DWizard over the now complete array.
     */
    public OisusVerifyStageWizard(OisuaComponentManager componentManager, Frame f, OiscsInstallComponent oComponent, 
    							  OiscuUniqueVector oComponents, boolean allcomps, int mode)
    {

		 m_iMode = mode;
		 m_bStageOnly = getWizardStageMode(mode);
		 computePageIndexes();

         initTillIntro(componentManager, f);
        Font dFont = new Font("Dialog",Font.PLAIN, 11);

		  // --------------------- Component Selection   ----------------
        Image img = OisuaApplication.getImage(this,"2102");
        m_oCompSelection = new OisusStageInstallUnitsPage(f, oComponent, oComponents, allcomps,componentManager, this);
        m_oCompSelection.setFont(dFont);
        // The staging location is still empty here. The real path reaches the selection page when
        // that page is entered.
        m_oCompSelection.setStageLocation(getStageLocation());
        ImageWizardPage select = new ImageWizardPage(m_oCompSelection, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPONENT_SELECTION"));        
        select.setEnabled(true);
        select.addWizardValidateListener(this);
        m_wizArr[m_SELECTION_PAGE] = select;
        // --------------------- Component Selection   Over ----------------
        
        initAfterCompSelection(componentManager, f, oComponent);
       
        m_oComponents = oComponents;
        
    }
    /**
     * Takes the component manager from the patch manager's container. It passes null as the
     * component, so m_oComponent stays null.
     */
    public OisusVerifyStageWizard(OisuaPatchManager patchManager, Frame f, OiscsPatch oPatch, 
    							  OiscuUniqueVector oPatchGroup, boolean allPatches, int mode)
    {

    	m_iMode = mode;
    	m_bStageOnly = getWizardStageMode(mode);
		computePageIndexes();

		m_oUAPatchManager = patchManager;
		m_oUAComponentManager = patchManager.getAppContainer().getComponentManager();
		
    	initTillIntro(m_oUAComponentManager, f);

         Font dFont = new Font("Dialog",Font.PLAIN, 11);
         // --------------------- Component Selection   ----------------
         Image img = OisuaApplication.getImage(this,"2102");
         m_oCompSelection = new OisusStageInstallUnitsPage(f, oPatch, oPatchGroup, allPatches,patchManager, this);
         m_oCompSelection.setStageLocation(getStageLocation());
         m_oCompSelection.setFont(dFont);
         ImageWizardPage select = new ImageWizardPage(m_oCompSelection, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPONENT_SELECTION"));        
         select.setEnabled(true);
         select.addWizardValidateListener(this);
         m_wizArr[m_SELECTION_PAGE] = select;
         // --------------------- Component Selection   Over ----------------
         initAfterCompSelection(m_oUAComponentManager, f, null);


         m_oPatchGroup = oPatchGroup;
         // All components of the component manager become m_oComponents, because no component list
         // is supplied.
         m_oComponents = m_oUAComponentManager.getComponents();
        
    }
    
    /**
     * Same sequence as the patch constructor, but the selection page is seeded with a patchset and
     * its group.
     */
    public OisusVerifyStageWizard(OisuaPatchManager patchManager, Frame f, OiscsPatchset oPatchSet, 
									  OiscuUniqueVector oPatchSets, boolean allPatchSets, int mode)
			{
			
			m_iMode = mode;
			m_bStageOnly = getWizardStageMode(mode);
			computePageIndexes();
			
			m_oUAPatchManager = patchManager;
			m_oUAComponentManager = patchManager.getAppContainer().getComponentManager();
			
			initTillIntro(m_oUAComponentManager, f);
			
			Font dFont = new Font("Dialog",Font.PLAIN, 11);
			// --------------------- Component Selection   ----------------
			Image img = OisuaApplication.getImage(this,"2102");
			m_oCompSelection = new OisusStageInstallUnitsPage(f, oPatchSet, oPatchSets, allPatchSets, patchManager, this);
			m_oCompSelection.setStageLocation(getStageLocation());
			m_oCompSelection.setFont(dFont);
			ImageWizardPage select = new ImageWizardPage(m_oCompSelection, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_COMPONENT_SELECTION"));        
			select.setEnabled(true);
			select.addWizardValidateListener(this);
			m_wizArr[m_SELECTION_PAGE] = select;
			// --------------------- Component Selection   Over ----------------
			initAfterCompSelection(m_oUAComponentManager, f, null);
			
			
			m_oPatchSets = oPatchSets;
			m_oComponents = m_oUAComponentManager.getComponents();
			
			}
  
    /**
     * Marks the selection tree for redraw and rebuilds and updates it at once. When the selection
     * page is entered next, it then uses the staging location.
     */
    public void itemAdded(OiscsInstallComponent comp, Object obj)
    {
        m_oCompSelection.setRedrawTree(true);
        m_oCompSelection.recreateTreeUponCloseOrOpenSomeComponents();
        m_oCompSelection.updatePage();
        toShowAlert = true;
    }
    
    /**
     * Like itemAdded, and it also lets the selection page drop components that are now closed.
     */
    public void itemDeleted(OiscsInstallComponent comp, Object obj)
    {
        m_oCompSelection.setRedrawTree(true);
        toShowAlert = true;
        m_oCompSelection.recreateTreeUponCloseOrOpenSomeComponents();
        m_oCompSelection.updatePage();
        m_oCompSelection.removeCompsIfClosed();
    }

    public void labelChanged(OiscsInstallComponent oComponent, Object o)
    {
        m_oCompSelection.updatePage();	
    }



    /**
     * Builds the pages after the selection page, creates the DWizard over the whole array, wraps
     * it in the dialog and sets the first title. The update pages do not get setEnabled here;
     * leaving the incremental option page sets their state.
     */
    private void initAfterCompSelection(OisuaComponentManager componentManager, Frame f, OiscsInstallComponent oComponent)
    {
        // The selection page's shared validation flag is cleared for each new wizard.
        OisusStageInstallUnitsPage.setValidationDone(false);
        Font dFont = new Font("Dialog",Font.PLAIN, 11);

        m_oIncrStageOption = new OisusIncrStageOptionPage(f, m_bStageOnly) ;
        m_oIncrStageOption.setFont(dFont);
        Image img = OisuaApplication.getImage(this,"2103");
        String strResourceName = "S_STAGE_WIZARD_INCR_STG_OPT_PAGE_TITLE";
        if(m_bStageOnly == false)
            strResourceName = "S_VERIFY_WIZARD_INCR_STG_OPT_PAGE_TITLE";
            
        m_wizArr[m_INCR_STG_OPTION_PAGE] = new ImageWizardPage(m_oIncrStageOption, img, 
        													 OisruUIResourceLoader.getString(strResourceName));
        
        m_wizArr[m_INCR_STG_OPTION_PAGE].setEnabled(true);
        m_wizArr[m_INCR_STG_OPTION_PAGE].addWizardValidateListener(this);

        m_oUpdtAllComp = new OisusUpdtAllCompPage(f);
        m_oUpdtAllComp.setFont(dFont);
        img = OisuaApplication.getImage(this,"2103");
        m_wizArr[m_UPDT_ALL_COMP_PAGE] = new ImageWizardPage(m_oUpdtAllComp, img, 
				 OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_ALL_PAGE_TITLE"));
        
        m_wizArr[m_UPDT_ALL_COMP_PAGE].addWizardValidateListener(this);


        m_oCompModification = new OisusCompModificationPage(f);
        m_oCompModification.setFont(dFont);
        img = OisuaApplication.getImage(this, "2103");
        m_wizArr[m_UPDT_PER_COMP_PAGE] = new ImageWizardPage(m_oCompModification, img, 
			   OisruUIResourceLoader.getString("S_STAGE_WIZARD_UPDT_MOD_PER_COMP_PAGE_TITLE"));        
        m_wizArr[m_UPDT_PER_COMP_PAGE].addWizardValidateListener(this);

        if(m_bStageOnly)
        {
            // Save Page
            m_oSave = new OisusSaveGrid(f, m_oSelectedComponents, componentManager);
            // The save grid is built with the initial, still empty selection vector. Validation
            // later gives it the real list through setObject.
            m_oSave.setFont(dFont);
            img = OisuaApplication.getImage(this,"2103");
            ImageWizardPage save = new ImageWizardPage(m_oSave, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_SAVE"));
            // m_bShowSave is still false here, so the save page starts disabled until a selection
            // with unsaved items enables it.
            save.setEnabled(getSaveStatus());
            save.addWizardValidateListener(this);
            m_wizArr[m_SAVE_PAGE] = save;
            // Save Page Over
        }
        
        // SLV Page
        m_oSLV = new OisusSLVGrid(f, m_oSelectedComponents, this);
        m_oSLV.setFont(dFont);
        img = OisuaApplication.getImage(this,"2104");

        ImageWizardPage slv = new ImageWizardPage(m_oSLV, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_SOURCE_LOCATION_VARIABLE"));
        // m_bShowSLV is still false here, so the SLV page starts disabled until a selection needs
        // source location variables.
        slv.setEnabled(getSLVStatus());
        slv.addWizardValidateListener(this);
        m_wizArr[m_SOURCE_LOCATION_VARIABLE_PAGE] = slv;
        // SLV Page over
        
        // Stage Options Page
        m_oStageOptions = new OisusStageOptions(f, m_iMode);
        m_oStageOptions.setFont(dFont);
        img = OisuaApplication.getImage(this,"2106");
        ImageWizardPage stageoptions = new ImageWizardPage(m_oStageOptions, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_STAGE_OPTIONS"));
        stageoptions.setEnabled(true);
        stageoptions.addWizardValidateListener(this);
        m_wizArr[m_OPTION_PAGE] = stageoptions;
        // Stage Options Page Over

        if(m_bStageOnly)
        {                
            // silent stage Page
            m_oSilentStage = new OisusSilentStagePage(f);
            m_oSilentStage.setFont(dFont);

            img = OisuaApplication.getImage(this,"2106");
            ImageWizardPage silent = new ImageWizardPage(m_oSilentStage, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_SILENT"));
            silent.setEnabled(true);
            silent.addWizardValidateListener(this);

            m_wizArr[m_SILENT_STAGE_PAGE] = silent;            
            // Silent stage Page Over
        }
        
        
        // Summary Page
        m_sSummary = new String("Summary");
        m_oSummary = new OisusWizardSummaryPage(f, m_sSummary);
        
        m_oSummary.setFont(dFont);
        img = OisuaApplication.getImage(this,"2107");
        ImageWizardPage summary = new ImageWizardPage(m_oSummary, img, OisruUIResourceLoader.getString("S_STAGE_WIZARD_SUMMARY"));
        summary.setEnabled(true);
        summary.addWizardValidateListener(this);
        m_wizArr[m_SUMMARY_PAGE] = summary;

        // Summary Page Over
        
        m_DWizard = new DWizard(new ArraySequence(m_wizArr));

	// This object receives selection, finish and cancel events from the wizard, and each page's
	// validate events through its own listener.
	m_DWizard.addWizardListener(this);
	m_DWizard.setHelpBook("Swpkg");
	
	if (m_bStageOnly)
	m_DWizard.setHelpTopic("OisusStageWizard");
	else
	m_DWizard.setHelpTopic("OisusVerifyWizard");
	
        m_dlg = new WizardDialog( m_DWizard, f);
        // The resizer listens to the dialog's size changes and is given the SLV grid along with
        // the dialog.
        OisusDialogResizer dlgsizer = new OisusDialogResizer( m_dlg,m_oSLV);
        m_dlg.addComponentListener(dlgsizer);
       
        if(m_bStageOnly)
        {
            m_sTitle = OisruUIResourceLoader.getString("S_STAGE_WIZARD_TOOL");
        }
        else
        {
            m_sTitle = OisruUIResourceLoader.getString("S_VERIFY_WIZARD_TOOL");

        }
        
        m_oFrame = f;
        m_oComponent = oComponent;   
        
        m_DWizard.setMustFinish(true);
        m_DWizard.enableButtons();
        // The first title names the intro page when the mode's show-again setting is on. Otherwise
        // it names the first real page: location in stage mode, platform in verify mode.
        if(m_bStageOnly)
        {
            if(OisuaUISettings.m_bShowStageWizardIntro == true )
                setTitle(m_wizArr[m_INTRO_PAGE]);
            else
                setTitle(m_wizArr[m_LOCATION_PAGE]);
        }
        else
        {
            if(OisuaUISettings.m_bShowVerifyWizardIntro == true )
                setTitle(m_wizArr[m_INTRO_PAGE]);
            else
                setTitle(m_wizArr[m_PLATFROM_PAGE]);
        }
    }

	/**
	 * Fixes every page slot for the mode. Verify mode packs nine pages, for example platform at 1,
	 * selection at 2 and summary at 8, and leaves the location, save and silent indexes at their
	 * stage values.
	 */
	private void computePageIndexes() {
		
		m_INTRO_PAGE = 0;
		
	   if(m_bStageOnly)
		{
		   m_MAX_PAGE = 12;
			m_LOCATION_PAGE = 1;
			m_PLATFROM_PAGE = 2;
			m_SELECTION_PAGE = 3;
			m_SAVE_PAGE = 4;
			m_INCR_STG_OPTION_PAGE = 5;
		    m_UPDT_ALL_COMP_PAGE = 6;
		    m_UPDT_PER_COMP_PAGE = 7;
			m_SOURCE_LOCATION_VARIABLE_PAGE = 8;
			m_OPTION_PAGE = 9;
			
			m_SILENT_STAGE_PAGE = 10;	
			m_SUMMARY_PAGE = 11;

		}
		else	
		{
			m_MAX_PAGE = 9;
			m_PLATFROM_PAGE =1 ;
			m_SELECTION_PAGE = 2;
			m_INCR_STG_OPTION_PAGE = 3;
		    m_UPDT_ALL_COMP_PAGE = 4;
		    m_UPDT_PER_COMP_PAGE = 5;
			m_SOURCE_LOCATION_VARIABLE_PAGE = 6;
			m_OPTION_PAGE = 7;

			m_SUMMARY_PAGE = 8;	
		}
	}
	
	// only mode 1 runs the wizard in stage mode
	public boolean getWizardStageMode(int mode)
    {
        boolean bStage = false;
        switch(mode)
        {
            case 0:
            case 2:
            {
                bStage =  false;
                break;
            }
            case 1:
            {
                bStage = true;
                break;
            }
            // Any mode other than 0, 1 or 2 also gives verify mode.
            default:
            {
                return false;
            }
        }
        return bStage;
    }
    
    public boolean getWizardStageMode()
    {
        return m_bStageOnly;
    }


    /**
     * Sets the preferred size to 630 by 400 and hides the dialog before running it.
     */
    public void runWizard()
    {
    	
        m_dlg.setPreferredSize(630,400);
        m_dlg.setVisible(false);
        m_dlg.runDialog();
    }

    /**
     * Brings the dialog forward and sends the parent frame behind it. setHide does the reverse.
     */
    public void setShow()
    {
        m_dlg.setVisible(true);
        m_dlg.toFront();
        m_oFrame.toBack();
    }
    
    public void setHide()
    {
        m_dlg.setVisible(false);
        m_oFrame.toFront();
    }
    
    public void setDispose()
    {
        m_dlg.dispose();
        m_oFrame.toFront();
    }

    /**
     * Covers only components. In stage mode it copies those not found in m_oCouldNotSaveComponents
     * and returns null when none remain. In verify mode it returns the selection field itself. It
     * returns null when the selection is null or empty.
     */
    public OiscuUniqueVector getObject()
    { 
        if(m_oSelectedComponents != null)
	{
            if(m_oSelectedComponents.size() > 0)
	        {
                if(m_bStageOnly)
                {
		            OiscuUniqueVector compsToSendForStage = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
		            for(int i=0;i<m_oSelectedComponents.size();i++)
		            {
                        OiscsInstallComponent comp = (OiscsInstallComponent)m_oSelectedComponents.elementAt(i);
                        if(isCompPartOfVector(m_oCouldNotSaveComponents, comp) == false)
                        {
                            try
                            {
                                compsToSendForStage.addElement(comp);
                            }
                            catch(OiscuCannotAddException eAdd)
                            {}    
		                }
		            }
		            if(compsToSendForStage != null && compsToSendForStage.size() > 0)
		            {
                        return compsToSendForStage;
		            }
		            else
		            {
                        return null;
		            }                    
                } 
                else
                {
	                return m_oSelectedComponents;
                }
            }
            else
		    {
		        return null;
		    }
        }
        else
	    {
	        return null;
	    }
    }
    /**
     * Components from getObject, so filtered in stage mode, plus every selected patch. Patchsets
     * are not included. The result is null when nothing was gathered, and stage mode returns a
     * fresh copy.
     */
    public OiscuUniqueVector getAllCompsAndPatches()
    {
    	  OiscuUniqueVector allObjs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
    	  OiscuUniqueVector oSelectedComponents = getObject();
    	  
    	  if(oSelectedComponents != null)
  		  {
    		int iSize =  oSelectedComponents.size();
    		for(int i=0;i<iSize;i++)
    		{
    			try
    			{
    				allObjs.addElement((OiscsInstallUnit)oSelectedComponents.elementAt(i));
    			}
	    	catch(OiscuCannotAddException e)
	    	{
	    	    OiscuDebug.print("Exception in getAllObject " + e.getMessage());
	    	}
    		}
  		  }
    	  
    	  if(m_oSelectedPatches != null)
   		  {
    		int iSize =  m_oSelectedPatches.size();
    		for(int i=0;i<iSize;i++)
    		{
    			try
    			{
    				allObjs.addElement((OiscsInstallUnit)m_oSelectedPatches.elementAt(i));
    			}
	    	catch(OiscuCannotAddException e)
	    	{
	    	    OiscuDebug.print("Exception in getAllObject " + e.getMessage());
	    	}
    		}
   		  }
       if(allObjs != null)
	   {
    	   if(allObjs.size() > 0)
	     {
            if(m_bStageOnly)
            {
		        OiscuUniqueVector compsToSendForStage = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
		        for(int i=0;i<allObjs.size();i++)
		        {
                    OiscsInstallUnit comp = (OiscsInstallUnit)allObjs.elementAt(i);
                    
                        try
                        {
                            compsToSendForStage.addElement(comp);
                        }
                        catch(OiscuCannotAddException eAdd)
                        {}    
                    
		        }
		        if(compsToSendForStage != null && compsToSendForStage.size() > 0)
		        {
                    return compsToSendForStage;
		        }
		        else
		        {
                    return null;
		        }                    
            } 
            else
            {
	     	   return allObjs;
            }
            
           }
            else
		    {
		        return null;
		    }
			  
      }
       else
	   {
	        return null;
	   }
    }
    /**
     * Same as getAllCompsAndPatches but also adds the selected patchsets. The incremental option
     * handler gives this list to the per-component update page.
     */
    public OiscuUniqueVector getAllObjects()
    {
    	  OiscuUniqueVector allObjs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
    	  OiscuUniqueVector oSelectedComponents = getObject();
    	  
    	  if(oSelectedComponents != null)
  		  {
    		int iSize =  oSelectedComponents.size();
    		for(int i=0;i<iSize;i++)
    		{
    			try
    			{
    				allObjs.addElement((OiscsInstallUnit)oSelectedComponents.elementAt(i));
    			}
	    	catch(OiscuCannotAddException e)
	    	{
	    	    OiscuDebug.print("Exception in getAllObject " + e.getMessage());
	    	}
    		}
  		  }
    	  
    	  if(m_oSelectedPatches != null)
   		  {
    		int iSize =  m_oSelectedPatches.size();
    		for(int i=0;i<iSize;i++)
    		{
    			try
    			{
    				allObjs.addElement((OiscsInstallUnit)m_oSelectedPatches.elementAt(i));
    			}
	    	catch(OiscuCannotAddException e)
	    	{
	    	    OiscuDebug.print("Exception in getAllObject " + e.getMessage());
	    	}
    		}
   		  }
    	  
      	  if(m_oSelectedPatchSets != null)
     		  {
      		int iSize =  m_oSelectedPatchSets.size();
      		for(int i=0;i<iSize;i++)
      		{
      			try
      			{
      				allObjs.addElement((OiscsInstallUnit)m_oSelectedPatchSets.elementAt(i));
      			}
  	    	catch(OiscuCannotAddException e)
  	    	{
  	    	    OiscuDebug.print("Exception in getAllObject " + e.getMessage());
  	    	}
      		}
     		  }
       if(allObjs != null)
	   {
    	   if(allObjs.size() > 0)
	     {
            if(m_bStageOnly)
            {
		        OiscuUniqueVector compsToSendForStage = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
		        for(int i=0;i<allObjs.size();i++)
		        {
                    OiscsInstallUnit comp = (OiscsInstallUnit)allObjs.elementAt(i);
                    
                        try
                        {
                            compsToSendForStage.addElement(comp);
                        }
                        catch(OiscuCannotAddException eAdd)
                        {}    
                    
		        }
		        if(compsToSendForStage != null && compsToSendForStage.size() > 0)
		        {
                    return compsToSendForStage;
		        }
		        else
		        {
                    return null;
		        }                    
            } 
            else
            {
	     	   return allObjs;
            }
            
           }
            else
		    {
		        return null;
		    }
			  
      }
       else
	   {
	        return null;
	   }
    }
    /**
     * Asks the helper for conflicting and replaced stage-area entries per component. A
     * corrupt-area or I/O error is shown and gives false, and other lookup failures are ignored.
     * Example line: "X conflicts with 2 entries in the stage area." Alert status 1 gives true, 2
     * gives false, and any other status keeps true.
     */
    private boolean isOkToReplace(OiscuUniqueVector vComps, String sStageLoc, int[] platsInWiz)
    {
        boolean bOkToReplace = true;
        Vector vCompIDs = null;
        Hashtable htConflicts = new Hashtable();
        Hashtable htReplaceEntries = new Hashtable();
        try
        {
            OiscuHelper.getMatchingEntriesFromStageArea(vComps, sStageLoc, platsInWiz, htConflicts, htReplaceEntries);
        }
        catch(OiscuTextException e)
        {
            String s = e.getMessageID();
            if(s.equals("S_STAGE_AREA_CORRUPT") || s.equals("S_STAGE_IO_EXCEPTION"))
            {
                String str = OisrbResourceLoader.getString(s);
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(str, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
                oAlert.dispose();
                return false;
            }

        }
        catch(OiscuNoSuchObjectException e){}
        if(htConflicts.isEmpty() && htReplaceEntries.isEmpty())
        {
            bOkToReplace = true;
        }
        else
        {
            StringBuffer sMsg = new StringBuffer(OisruUIResourceLoader.getString("S_STAGE_COMP_MERGE_OR_REPLACE_WARNING"));
            sMsg.append("\n\n");

            OiscsInstallUnit oComponent;
            Vector vReplaceEntries;
            Vector vConflicts;

            boolean foundMatch = false;
            int nComps = vComps.size();
            int nConfl;
            for(int i=0; i<nComps; i++){
                oComponent = (OiscsInstallUnit)vComps.elementAt(i);

                vConflicts = (Vector)htConflicts.get(oComponent);
                if(vConflicts != null){
                    nConfl = vConflicts.size();
                    if(nConfl > 0){
                        if(!foundMatch) foundMatch = true;
                        sMsg.append(oComponent.getName()).append(" ");
                        sMsg.append("conflicts with ");
                        if(nConfl == 1)
                            sMsg.append("1 entry");
                        else
                            sMsg.append(nConfl).append(" entries");
                        sMsg.append(" in the stage area.\n");
                    }
                }

                vReplaceEntries = (Vector)htReplaceEntries.get(oComponent);
                if(vReplaceEntries != null){
                    nConfl = vReplaceEntries.size();
                    if(nConfl > 0){
                        if(!foundMatch) foundMatch = true;
                        sMsg.append(oComponent.getName()).append(" ");
                        sMsg.append("replaces ");
                        if(nConfl == 1)
                            sMsg.append("1 entry");
                        else
                            sMsg.append(nConfl).append(" entries");
                        sMsg.append(" in the stage area.\n");
                    }
                }
                sMsg.append("\n");
            }

            // now let user decide, if so inclined
            if(foundMatch){
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(sMsg.toString(), OisruUIResourceLoader.getString("S_WARNING"), 0, 3);
                switch(oAlert.getAlertStatus())
                {
                    case 1:
                        bOkToReplace = true;
                        break;
                    case 2:
                        bOkToReplace = false;
                        break;
                }
                oAlert.dispose();
            }else
                bOkToReplace = true;

        }
        return bOkToReplace;
    }
    /**
     * Linear scan using equals, so a match depends on how the component defines equality, not on
     * identity.
     */
    private boolean isCompPartOfVector(OiscuUniqueVector vect, OiscsInstallComponent comp)
    {
        for(int i=0;i<vect.size();i++)
        {
            OiscsInstallComponent component = (OiscsInstallComponent)vect.elementAt(i);
            if(component.equals(comp))
                return true;
        }
        return false;
    }

	/**
	 * Reads the platform page live, so it returns the current selection even before that page is
	 * validated.
	 */
	public int[] getPlatforms()
	{
        return m_oPlatformPage.getSelectedPlatforms();
	}
	
	/**
	 * With the selection set to null, getObject returns null and setsummaryText skips components
	 * until the selection page is left again.
	 */
	public void setSelectionObject()
    { 
        m_oSelectedComponents = null;
    }
	  
	/**
	 * Predefined cursors are cached shared instances, so the reference comparison is enough to
	 * skip setting a cursor that is already in place.
	 */
	public void setBusyCursor()
    { 
        Cursor newCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
        Cursor oldCursor = m_dlg.getCursor();
        if(oldCursor != newCursor)
        {
        	
            m_dlg.setCursor(newCursor);
        }
    }

    /**
     * Restores the default cursor after setBusyCursor. Every return path of wizardValidatePage
     * calls it.
     */
    public void resetCursor()
    { 
        Cursor newCursor = Cursor.getDefaultCursor();
        Cursor oldCursor = m_dlg.getCursor();
        if(oldCursor != newCursor)
        {
            m_dlg.setCursor(newCursor);
        }
    }
}
