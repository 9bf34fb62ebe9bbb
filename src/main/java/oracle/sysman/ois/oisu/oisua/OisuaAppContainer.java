/*
 * Sets up and runs a tree-and-detail application window. The constructor creates and links the
 * per-area managers. initClient then builds the menus, the toolbar and a tree with an invisible
 * root, and either opens the .prp files named on the command line or restores the last session
 * from ospdat.properties. Menu and toolbar commands arrive in commandIssued and go to the proxy of
 * the tree item last passed to setItemInFocus; applyRHSChanges, enableMenus and
 * getCurrentComponent act on that same item. isExitAllowed asks the user how to leave, saves
 * through saveStatus, which rewrites the same properties file, and then shuts the component
 * manager down. Static helpers show alerts over the frame the constructor captures, and
 * getRhsObject maps panel constants to panels built by the UI factory.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.toolBar.ToolBar;
import oracle.sysman.emSDK.client.appComponent.TreeDetailAppComponent;
import oracle.sysman.emSDK.client.appContainer.WebApplication;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.DataDrivenTree;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeDataSource;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeItem;
import oracle.sysman.emSDK.client.dataComponent.dataDrivenTree.TreeRootNode;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandAdapter;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandEvent;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.CommandListener;
import oracle.sysman.emSDK.client.guiComponent.commandAdapter.MenuCommandItem;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscs.OiscsICompChangeListener;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpManager;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisuc.OisucPropertiesTab;
import oracle.sysman.ois.oisu.oisud.OisudDependencyManager;
import oracle.sysman.ois.oisu.oisuf.OisufFlowManager;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupManager;
import oracle.sysman.ois.oisu.oisuh.OisuhPatchPropertiesTab;
import oracle.sysman.ois.oisu.oisui.OisuiLibraryManager;
import oracle.sysman.ois.oisu.oisui.OisuiVariableManager;
import oracle.sysman.ois.oisu.oisup.OisupConfigToolManager;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageWizard;

/**
 * Receives commands both from its own command adapter and from AWT action events, which it wraps
 * into CommandEvents so both go through one path.
 */
public class OisuaAppContainer extends TreeDetailAppComponent implements CommandListener, ActionListener, OiscsICompChangeListener {

	/**
	 * Holds the last component found by getCurrentComponent; it keeps that value when a later
	 * lookup finds no open-component node above the focused item.
	 */
	private OiscsInstallComponent m_oComponent;
	private CommandAdapter m_oCommandAdapter;
	private OisuaComponentManager m_oComponentManager;
	private OisuaPatchManager m_oPatchManager;
	/**
	 * Static so that getAppHelpProvider works without an instance; it is created when the class
	 * loads and replaced by a new one in initClient.
	 */
	private static OisuaHelpProvider m_oHelpProvider = new OisuaHelpProvider();
	private OisuaMenuManager m_oMenuManager;
        private OisuaTreeManager m_oTreeManager;
	private OisugFileGroupManager m_oFileGroupManager;
	private OisudDependencyManager m_oDependencyManager;
	private OisuiVariableManager m_oVariableManager;
	private OisuiLibraryManager m_oLibraryManager;
	private OisupConfigToolManager m_oConfigToolManager;
	private OisufFlowManager m_oFlowManager;
	private OisuaUIFactory m_oUIFactory;
	private OisuaIInstallUnitManager m_oInstallUnitManager;
	
	/**
	 * Used by the static alert helpers that take no Frame; the constructor replaces it with the
	 * application's frame, so alerts shown before that use a bare Frame.
	 */
	private static Frame s_oFrame = new Frame();
	/**
	 * Object last passed to setItemInFocus; commandIssued, applyRHSChanges, enableMenus and
	 * getCurrentComponent act only when it is a TreeItem.
	 */
	Object m_oItemInFocus;
	/**
	 * Phase indices 0 to 3, with TOTAL_PHASES as their count.
	 */
	public static final int DIALOG_PHASE     = 0;
	public static final int INSTALL_PHASE_I  = 1;
	public static final int LINK_PHASE       = 2;
	public static final int INSTALL_PHASE_II = 3;
	public static final int TOTAL_PHASES     = 4;

        /**
         * Upper bound for the MAX_MRU setting; restoreStatus falls back to DEFAULT_MAX_MRU, which
         * is 16/4 = 4, for any value outside 0 to 16.
         */
        public static final int MAX_POS_MAX_MRU = 16;
        public static final int DEFAULT_MAX_MRU = MAX_POS_MAX_MRU/4;

        public static final String MAX_MRU_PROP = "MAX_MRU";
        /**
         * Compared case-insensitively with the Load_Last_Session_Files system property in
         * restoreStatus.
         */
        private static final String S_OPEN_LAST_SESSION_FILES = "true";
        private static final String S_DO_NOT_OPEN_LAST_SESSION_FILES = "false";
	
	/**
	 * Return codes of saveStatus, checked by isExitAllowed.
	 */
	public static final int SUCCESS = 1;
	public static final int CANCEL  = 0;
	public static final int FAIL    = -1;

	// panel types for getRhsObject
	public static final int COMPONENT_PANEL     = 0;
	public static final int FILEGROUP_PANEL     = 1;
	public static final int VARIABLE_PANEL      = 2;
	public static final int DEPENDENCY_GROUP_PANEL    = 3;
	public static final int DEPENDEE_PANEL      = 4;
	public static final int INSTALLATION_TYPE_PANEL = 5;
	public static final int CONFIG_TOOL_SUMMARY_PANEL = 6;
	public static final int README_SUMMARY_PANEL = 7;
	public static final int CONFIG_TOOL_PANEL = 8;
	public static final int README_PANEL = 9;
	public static final int HELP_PANEL = 10;
	public static final int FLOW_PANEL = 11;
	public static final int SPREAD_TABLE = 12;		
	public static final int SHUTTLE = 13;
	public static final int DEPENDENCY_GROUP_SUMMARY_PANEL = 14;	
	public static final int INSTALLATION_TYPE_SUMMARY_PANEL = 15;
	public static final int CONSTANT_PANEL = 16;
	public static final int CMP_PATCH_PANEL = 17;
	public static final int PATCH_PROPERTY_PANEL = 18;
	public static final int PATCH_SET_PROPERTY_PANEL = 19;
        public static final int BASE_VARIABLE_TAB = 20;
        public static final int FILES_TABBED_PANEL = 21;
	public static final int BLANK_IMPORTED_PANEL = 22;
	public static final int CONFIG_TOOL_XML_PANEL = 23;
	public static final int CONFIG_TOOL_XML_SUMMARY_PANEL = 24;

        /**
         * Number of Comp entries read from and written to ospdat.properties; restoreStatus sets it
         * from MAX_MRU and passes it to the menu manager.
         */
        private int max_mru_count = DEFAULT_MAX_MRU;

	private OisucPropertiesTab m_compProperties;
	private OisuhPatchPropertiesTab m_patchProperties; 
	/**
	 * True only while commandIssued handles EDIT_DELETE; other code reads it through
	 * applyChangesOnDelete.
	 */
	static boolean m_bDelete = false;
	
	/**
	 * Holds the JVM system properties, which are read for the OSP_Dat directory.
	 */
	private Properties m_oProperties;
	/**
	 * Native-form path of ospdat.properties as computed by restoreStatus.
	 */
	private String sAjantaLocation;
	private String m_sLocation; 

        /**
         * Alerter bound to the application frame; isExitAllowed uses it for the exit question and
         * for the save-error question.
         */
        OisuaAlerter oAlert = null;

	/**
	 * Builds every manager before initClient runs, since initClient and the command handlers use
	 * them; a failure of the cursor manager is ignored here.
	 */
	public OisuaAppContainer(WebApplication w)throws OiscuTextException{
		super(w);
		// From here on the static alert helpers use this frame.
		s_oFrame = w.getFrame();
		try {
			OisuaCursorManager.getCursorManager(this);
		} catch (OiscuTextException excpn) {}
		OisuaApplication app = (OisuaApplication)getContainer();
        	String[] args = app.getCommandLineArgs();
        	boolean expCaught = false;
        	String[] argv = null;
		try
		{
        		// The arguments are parsed again in initClient, which is where the parsed result
        		// decides between opening files and restoring the session.
        		argv = OiscuHelper.checkCommandLineArguments( args );
		}
		catch(OiscuTextException e)
		{
			expCaught = true;
		}
		// A failure to get the component manager aborts construction with the same exception.
		try{
			m_oComponentManager = OisuaComponentManager.getComponentManager(this);
		} catch(OiscuTextException e){
			throw e;
		}
                
		// The patch manager must exist before setPatchManager links it to the component manager.
		m_oPatchManager = OisuaPatchManager.getPatchManager(this);
		//links the patchManager to the componentManager
		m_oComponentManager.setPatchManager(m_oPatchManager);

		m_oFileGroupManager = new OisugFileGroupManager(s_oFrame);
		m_oDependencyManager = OisudDependencyManager.getDependencyManager(this,s_oFrame);
		m_oVariableManager = new OisuiVariableManager(s_oFrame);
		m_oLibraryManager = new OisuiLibraryManager(s_oFrame, this);
		m_oConfigToolManager = new OisupConfigToolManager(s_oFrame);
		m_oFlowManager = new OisufFlowManager(this);
		m_oUIFactory = new OisuaUIFactory(this);
		m_oComponent = null;
                m_oTreeManager = OisuaTreeManager.getTreeManager();
		
		oAlert = new OisuaAlerter(getContainer().getFrame());
	}
	/**
	 * Runs after construction. It sets up help, the menu manager, menus, toolbar, status messenger
	 * and the tree in that order, then opens the .prp arguments or restores the last session.
	 */
	protected void initClient() {
		super.initClient();

		OisuaApplication app = (OisuaApplication)getContainer();
        	String[] args = app.getCommandLineArgs();
        	boolean expCaught = false;
        	String[] argv = null;
		try
		{
        		argv = OiscuHelper.checkCommandLineArguments( args );
		}
		catch(OiscuTextException e)
		{
			// A parse error disables opening from arguments, so restoreStatus runs instead.
			expCaught = true;
		}
		
		// initialize the help manager 
		OiscuHelpManager.addHelp((OisuaApplication)getContainer());
		//get an instance of the MenuManager
		m_oMenuManager = OisuaMenuManager.getMenuManager(this);
		// add menus and toolbar
		addMenusAndToolBar();
		try{
			OisuaStatusMessenger.getStatusMessenger((OisuaApplication)getContainer());
		}catch(OiscuTextException e){
			OiscuDebug.log(e);
		}
		
		// Shown in the detail area until a tree item is selected; the splitter ratio is set to
		// 0.45.
		LWTextArea textUnselected = new LWTextArea("No tree items are selected");
		getSplitter().setSizeRatio(0.45);
		getTreeDetail().showComponent(textUnselected);

		//create the model from DataDrivenTree's TreeDataSource and TreeRootProxy
		DataDrivenTree tree = getTreeMaster().getTree();
                // The tree manager gets the same tree that the master view shows.
                m_oTreeManager.setTree(tree);
		// Both the data source and the root proxy wrap the tree; the TreeRootNode built from them
		// is the root the user does not see.
		TreeDataSource data = new OisuaInvisibleRootDataSource(tree);
		OisuaInvisibleRootProxy rootProxy = new OisuaInvisibleRootProxy(tree);

		//Tree root node (invisible to the user)
		TreeRootNode rootNode = new TreeRootNode("Label",null, data, rootProxy, null);

		getTreeMaster().setTreeRoot(rootNode);
		
		//Tree top level nodes

		TreeItem root = (TreeItem)data.getNode().getItem(0);
		// The data source's first two children are taken as the top-level nodes; only the first is
		// expanded and selected.
		TreeItem patch = (TreeItem)data.getNode().getItem(1);
		root.setExpanded(true);
		OisuaUIHelper.selectTreeItem(tree,root);
		//Create help provider
		m_oHelpProvider = new OisuaHelpProvider();

		// With valid arguments, each one ending in .prp is opened and the last session is not
		// restored. Example: arguments a.prp and notes.txt open only a.prp. The check here is
		// case-sensitive, so A.PRP is skipped.
		if(argv != null && argv.length > 0 && !expCaught)
		{
			for(int i=0; i<argv.length; i++)
			{
				if(argv[i].trim().endsWith(".prp"))
					m_oComponentManager.open(argv[i]);	
			}
		}
		else
			restoreStatus();
	}

	void testStage()
	{
	}

	/**
	 * Lets proxies ask whether the command being handled is a delete; for a delete, pending
	 * changes on the detail side are not applied first.
	 */
	public static boolean applyChangesOnDelete()
	{
		return m_bDelete ; 
	}
	/**
	 * Handles every menu and toolbar command. Except for EDIT_DELETE, it first commits pending
	 * edits on the detail side. It then shows a busy cursor while an MRU entry is opened by its
	 * label or the command's BitSet is passed to the proxy of the focused tree item.
	 */
	public void commandIssued(CommandEvent e) {
		if( ! e.getCommand().equals("EDIT_DELETE")) {
			//Delete may be invoked on an unselected component.
			//Do not apply RHSApply Changes in that case.
			m_bDelete = false;
			// A result of -1 means the detail side holds bad input, so the command is dropped
			// before the cursor changes.
			if(applyRHSChanges() == -1)
				return;
		}
		else
			m_bDelete = true;

		OisuaCursorManager oCM = null ;
		try {
			oCM = OisuaCursorManager.getCursorManager(this);
			// reinitialize comes before setBusyCursor; restoreCursor at the end of the method
			// returns the cursor.
			oCM.reinitialize();
			oCM.setBusyCursor();
		}catch(OiscuTextException excpn){	
		}
		
		// First, check and handle any MRU calls.
		if (e.getCommand().equals("MRU")) {
			MenuCommandItem menuItem = (MenuCommandItem)(Object)e.getCommandItem();
			// The MRU item's label is what open receives as the file to open; restoreStatus fills
			// these labels from the Comp entries.
			m_oComponentManager.open(menuItem.getLabel());
		}

		// Next, check and handle any menu operations.
		else if (m_oItemInFocus instanceof TreeItem) {
			TreeItem ti = (TreeItem)m_oItemInFocus;
			OisuaBaseProxy proxy = (OisuaBaseProxy)ti.getProxy();
			// The menu manager turns the command string into the BitSet given to the proxy.
			BitSet commandID = m_oMenuManager.getCommandID(e.getCommand());
			proxy.commandIssued(commandID);
		}
		// Reset so that later calls to applyChangesOnDelete see false.
		m_bDelete = false;
		oCM.restoreCursor();
	}
	/*--------------------------------------------------------------------------
	// Method to finish any changes on the GUI component that's dislayed on the 
	// RHS of the tree.
	// Returns -1 if error in entering data on the RHS, 0 if no tree item is in focus.
	//--------------------------------------------------------------------------*/
	public int applyRHSChanges()
	{
		if (m_oItemInFocus instanceof TreeItem) {
			TreeItem ti = (TreeItem)m_oItemInFocus;
			OisuaBaseProxy proxy = (OisuaBaseProxy)ti.getProxy();
			// The proxy's result is passed on unchanged; callers treat only -1 specially.
			return proxy.applyChanges();
		}
		return 0;
	}

	/**
	 * AWT actions reuse the command path by wrapping the event in a CommandEvent.
	 */
	public void actionPerformed(ActionEvent evt) {
		commandIssued(new CommandEvent(evt));
	}

	/**
	 * Returns false to keep the application running. Otherwise it saves the session file, and the
	 * open files if asked, shuts the component manager down and defers to the superclass.
	 */
	public boolean isExitAllowed() {
		String sMsg = null;
		Alert alert = null;

	        int exitStatus = 0;
		int iStatus; 

		//First check if the text fields have been modified but still have the focus
		if(applyRHSChanges()==-1)
		{
			return false;
		} 

		// Unsaved components and unsaved patches both count as unsaved work.
		boolean bCompsDirty = (m_oComponentManager.isAnyComponentDirty() 
			|| m_oPatchManager.isAnyComponentDirty());

		if (bCompsDirty){
			sMsg = OisruUIResourceLoader.getString("S_EXIT_MSG");
			// The dirty and clean cases use different messages and button masks, 7 and 3;
			// getAlertStatus then gives the status of the user's choice.
			oAlert.displayProgressMessage(sMsg, 
				OisruUIResourceLoader.getString("S_OSP_EXIT"), 1, 7);
		}else {
			sMsg = OisruUIResourceLoader.getString("S_EXIT1_MSG");
			oAlert.displayProgressMessage(sMsg, 
				OisruUIResourceLoader.getString("S_OSP_EXIT"), 1, 3);
		}
		//store the allert status in exitstatus
		exitStatus = oAlert.getAlertStatus()  ; 
		oAlert.dispose();
		// Status 4 with unsaved work, or status 2 without, cancels the exit before anything is
		// written.
		if ((bCompsDirty && exitStatus == 4) || (!bCompsDirty && exitStatus == 2))
			return false;
			
		StringBuffer expsCaught = new StringBuffer();

		// Files are saved only with unsaved work and status 1. Example: dirty with status 1 calls
		// saveStatus(true), which saves each manager first; any other status only records the open
		// locations.
		iStatus = saveStatus(bCompsDirty && (exitStatus == 1));

		// CANCEL keeps the application open. FAIL brings up an error alert where status 2 keeps it
		// open and any other status goes on to exit.
		if(iStatus == CANCEL)
			return false;
		else if(iStatus == FAIL)
		{
			oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_EXIT_MSG_ON_SAVE_ERROR"),
				OisruUIResourceLoader.getString("S_ERROR"), 0, 3) ;
			int aStat = oAlert.getAlertStatus()  ;				
		
			oAlert.dispose();
			if(aStat == 2)
				return false;
		}
		try{
			// A failed shutdown still allows the exit but skips the superclass check.
			m_oComponentManager.shutdown();
		}catch(OiscuTextException e)
		{
			return true;
		}
		return super.isExitAllowed();
	}


	/**
	 * Prints the time log and disposes the help manager on teardown.
	 */
	public void destroy() {
		//Display log file
		OiscuTimeLogger.getTimeLogger().printTimeLog();

		//Dispose help manager
		OiscuHelpManager.dispose();
	}

	/**
	 * Registers the menu manager's menus, the default View menu and the toolbar with a new command
	 * adapter, with this object as its listener. It ends by calling enableMenus with an empty
	 * BitSet.
	 */
	private void addMenusAndToolBar() {
		//Create a command adapter
		m_oCommandAdapter = new CommandAdapter(getContainer());

		//Add menus
		LWMenu[] oMenus=null;
		try
		{
			oMenus = m_oMenuManager.getMenus();
		}
		catch (ExceptionInInitializerError e)
		{
			// A menu manager whose static setup failed leaves oMenus null, so no menus are added,
			// but start-up goes on.
			OiscuDebug.log(e);
		}
		
		if (oMenus != null)
			m_oCommandAdapter.addMenus(oMenus);
		addMenu(getDefaultViewMenu());
		getDefaultViewMenu();

		//Add toolbar
		ToolBar toolBar = m_oMenuManager.getToolBar();
		if(toolBar!=null)
			m_oCommandAdapter.addToolBar(toolBar);

		//Add this object as the Commandlistener
		m_oCommandAdapter.addCommandListener(this);

		BitSet oBitMask = new BitSet();
		// A BitSet with every bit clear is passed, since no tree item is in focus yet.
		m_oMenuManager.enableMenus(oBitMask);
	}

	protected void showAboutBox(){
		OisuaAboutDialog about = new OisuaAboutDialog(s_oFrame);
		about.show();
		about.setVisible(true);
	}
	protected String getAboutMenuText(){
		return OisruUIResourceLoader.getString("S_MENU_ABOUT");
	}

	/**
	 * Reads ospdat.properties into the OisuaDefaultInfo locations, the wizard-intro flags, the MRU
	 * list and the stage platforms. It reopens the listed components, patches and patch sets only
	 * when Load_Last_Session_Files is true. If the file does not exist, no setting changes and
	 * only the status text is updated.
	 */
	public void restoreStatus() {
		WebApplication app = getContainer();
		app.showStatus("S_RESTORING_PREVIOUS_STATUS");

		//Check if last session files should be opened
		String sLastSessionFilesOpenAttrib = System.getProperty("Load_Last_Session_Files");
		boolean bReadLastFiles = false;
		// Only the value true, in any letter case, turns on reopening; without the property no
		// files are reopened.
		if ((sLastSessionFilesOpenAttrib != null) &&
		    (sLastSessionFilesOpenAttrib.equalsIgnoreCase(S_OPEN_LAST_SESSION_FILES)))
			bReadLastFiles = true;

		Vector vComponents = null;
		Vector vPatches = null;
		Vector vPatchSets = null;
		Vector mru = null;
		OiscuUniqueVector oStatus = null;

		//Restore the last open components
		m_oProperties = System.getProperties();
		m_sLocation = (String)m_oProperties.get("OSP_Dat");

             // The file is in the OSP_Dat directory when that system property is set, otherwise in
             // the product location; saveStatus computes the same path.
             if(m_sLocation !=null) {
					String sTmp = m_sLocation + File.separator + "ospdat.properties";		                	
                		sAjantaLocation = OiixPathOps.getNativeForm(sTmp);
             }
			else  {
				String sTmp = OisuaDefaultInfo.getProductLocation() + File.separator + "ospdat.properties";
				sAjantaLocation = OiixPathOps.getNativeForm(sTmp);
			}
			File f = new File(sAjantaLocation);
			OiscsInstallComponent showComp=null;
			if (f.exists())
			{
				FileInputStream iStream = null ; 
				try {
					iStream = new FileInputStream(sAjantaLocation);
					Properties prop = new Properties();
					// Properties.load treats a backslash as an escape character, which is why
					// saveStatus writes paths with forward slashes.
					prop.load(iStream);

					// Each location is passed exactly as read, so a missing key passes null.
					OisuaDefaultInfo.setCompOpenOrSaved(prop.getProperty("OPEN_COMPONENT"));
					OisuaDefaultInfo.setSLVLocation(prop.getProperty("SLV_LOCATION"));
					OisuaDefaultInfo.setCompStagedOrImport(prop.getProperty("STAGE_IMPORT"));
					OisuaDefaultInfo.setPostStageLocation(prop.getProperty("POST_STAGE"));
					OisuaDefaultInfo.setCompImported(prop.getProperty("IMPORT_LOCATION"));
					OisuaDefaultInfo.setImportDialogs(prop.getProperty("DIALOG_LIBRARY"));
					OisuaDefaultInfo.setImportActions(prop.getProperty("ACTION_LIBRARY"));
					OisuaDefaultInfo.setImportQueries(prop.getProperty("QUERY_LIBRARY"));
					OisuaDefaultInfo.setConfigSpecLocation(prop.getProperty("CONFIG_SPEC_LOC"));
					OisuaDefaultInfo.setLastTranslationsStageArea(prop.getProperty("LAST_TRANSLATION_STAGE_AREA"));
					OisuaDefaultInfo.setLastTranslationsArea(prop.getProperty("LAST_TRANSLATIONS_AREA"));
					OisuaDefaultInfo.setAddFilesLocation(prop.getProperty("ADD_FILE_LOC"));
					OisuaDefaultInfo.setLocOfLastHelpFile(prop.getProperty("HELP_FILE_LOC"));

					String sProp;

					sProp = prop.getProperty("WELCOME_WIZARD");
					// WELCOME_WIZARD can only turn the welcome wizard off; a missing key or any
					// other value leaves the current setting.
					if(sProp != null && sProp.equalsIgnoreCase("false")){
						OisuaUISettings.m_bShowWelcomeWizard = false;
					}
					
					// The application state flag is made to follow the welcome wizard setting.
					if(OisuaUISettings.m_bShowWelcomeWizard)
						OisuaApplication.m_bState = true;
					else
					        OisuaApplication.m_bState = false;
						

					// Each intro flag is true unless its key is present and equals false in any
					// case. Example: COMPONENT_WIZARD = FALSE hides that intro, while a missing
					// key or the value yes shows it.
					OisuaUISettings.m_bShowCompWizardIntro			= !(prop.getProperty("COMPONENT_WIZARD") != null &&
                                                                               		prop.getProperty("COMPONENT_WIZARD").equalsIgnoreCase("false"));
					OisuaUISettings.m_bShowAddFilesWizardIntro		= !(prop.getProperty("ADD_FILES_WIZARD") != null &&
                                                                                	prop.getProperty("ADD_FILES_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowDepWizardIntro			= !(prop.getProperty("DEPENDENCY_WIZARD") != null &&
                                                                                	prop.getProperty("DEPENDENCY_WIZARD").equalsIgnoreCase("false"));

                                        OisuaUISettings.m_bShowDepGroupWizardIntro      = !(prop.getProperty("DEPENDENCY_GROUP_WIZARD") != null &&
                                                                               	prop.getProperty("DEPENDENCY_GROUP_WIZARD").equalsIgnoreCase("false"));
						
                                        OisuaUISettings.m_bShowInstallationTypeWizardIntro      = !(prop.getProperty("INSTALLATION_WIZARD") != null &&
                                                                                prop.getProperty("INSTALLATION_WIZARD").equalsIgnoreCase("false"));
											
					OisuaUISettings.m_bShowVarWizardIntro			= !(prop.getProperty("VARIABLE_WIZARD") != null &&
                                                                                prop.getProperty("VARIABLE_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowConfigToolWizardIntro		= !(prop.getProperty("CONFIGTOOL_WIZARD") != null &&
                                                                                prop.getProperty("CONFIGTOOL_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowDialogWizardIntro		= !(prop.getProperty("DIALOG_WIZARD") != null &&
                                                                               		prop.getProperty("DIALOG_WIZARD").equalsIgnoreCase("false"));
					
					OisuaUISettings.m_bShowActionWizardIntro                = !(prop.getProperty("ACTION_WIZARD") != null &&
                                                                                prop.getProperty("ACTION_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowCodeBlockIntro			= !(prop.getProperty("CODEBLOCK_WIZARD") != null && 
										prop.getProperty("CODEBLOCK_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowFuncnIntro			= !(prop.getProperty("FUNCN_WIZARD") != null &&
										prop.getProperty("FUNCN_WIZARD").equalsIgnoreCase("false"));
											
					
					OisuaUISettings.m_bShowQueryIntro			= !(prop.getProperty("QUERY_WIZARD") != null && 
										prop.getProperty("QUERY_WIZARD").equalsIgnoreCase("false"));
											
					
					OisuaUISettings.m_bShowVerifyWizardIntro		= !(prop.getProperty("VERIFY_STAGE_WIZARD") != null && 
										prop.getProperty("VERIFY_STAGE_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowStageWizardIntro			= !(prop.getProperty("STAGE_WIZARD") != null && 
										prop.getProperty("STAGE_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowMesgVerifyWizardIntro	= !(prop.getProperty("MESG_VERIFY_STAGE_WIZARD") != null && 
										prop.getProperty("MESG_VERIFY_STAGE_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowMesgStageWizardIntro		= !(prop.getProperty("MESG_STAGE_WIZARD") != null && 
										prop.getProperty("MESG_STAGE_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowPatchWizardIntro			= !(prop.getProperty("PATCH_WIZARD") != null && 
										prop.getProperty("PATCH_WIZARD").equalsIgnoreCase("false"));
	
					OisuaUISettings.m_bShowPatchSetWizardIntro		= !(prop.getProperty("PATCHSET_WIZARD") != null && 
										prop.getProperty("PATCHSET_WIZARD").equalsIgnoreCase("false"));

					OisuaUISettings.m_bShowFullLibUpgradeWizardIntro= !(prop.getProperty("LIBREPLACE_WIZARD") != null && 
										prop.getProperty("LIBREPLACE_WIZARD").equalsIgnoreCase("false"));

                                        // Example: MAX_MRU = 8 gives 8; 20 or -1 is out of range
                                        // and gives 4; abc makes parseInt throw before the
                                        // assignment, so the value stays 4.
                                        max_mru_count = DEFAULT_MAX_MRU;
                                        try {
                                            String s = prop.getProperty(MAX_MRU_PROP);
                                            if(s != null) {
                                                max_mru_count = Integer.parseInt(s);
                                                // set to default value just in case the setting is invalid
                                                if(max_mru_count < 0 || max_mru_count > MAX_POS_MAX_MRU)
                                                    max_mru_count = DEFAULT_MAX_MRU;
                                            }
                                        } catch(NumberFormatException e) {
                                        }
                                        // The menu manager gets the limit before any entry is
                                        // added.
                                        m_oMenuManager.setMaxMRUs(max_mru_count);
					mru=new Vector();
					// Read the MRU entries, i.e., Comp0, Comp1, Comp2, etc.
					for (int i = 0; i < max_mru_count; i++) {
						// Only the keys Comp0 to Comp(max_mru_count - 1) are read, and only names
						// ending in .prp in any case are kept; a missing key such as Comp1 just
						// skips that slot.
						String compName = prop.getProperty("Comp" + i);
						if(compName!=null && compName.trim().toLowerCase().endsWith(".prp"))
							mru.addElement(compName);
					}

					String compList   = prop.getProperty("COMPONENT");
					vComponents = new Vector();
					// The first nextToken call switches the delimiter from white space to a comma.
					// Example: a.prp, b.txt , c.prp keeps a.prp and c.prp, trimmed.
					StringTokenizer compTK = new StringTokenizer(compList);
					while(compTK.hasMoreTokens())
					{
						String comp   = compTK.nextToken(",");
						comp = comp.trim();
						if(comp.trim().toLowerCase().endsWith(".prp"))
							vComponents.addElement(comp);
					}
					String patchList  = prop.getProperty("PATCH");
					vPatches = new Vector();
					// Patch and patch set entries are trimmed but not filtered by extension.
					StringTokenizer patchTK = new StringTokenizer(patchList);
					while(patchTK.hasMoreTokens())
					{
						String patch = patchTK.nextToken(",");
						vPatches.addElement(patch.trim());
					}
					String patchsetList  = prop.getProperty("PATCHSET");
					vPatchSets = new Vector();
					StringTokenizer patchsetTK = new StringTokenizer(patchsetList);
					while(patchsetTK.hasMoreTokens())
					{
						String patchset = patchsetTK.nextToken(",");
						vPatchSets.addElement(patchset.trim());
					}

					// With no selection, saveStatus writes the key with an empty value, and that
					// value is read back through the else branch.
					if (prop.getProperty("STAGE_PLATFORMS")==null)
					{
						OisusVerifyStageWizard.m_iSelectedPlatforms = null;
					}
					else
					{
						Vector vPlats = OiscuHelper.getPlatformsfromShortNamesWithDefaults(prop.getProperty("STAGE_PLATFORMS"));

						int[] naPlats = OiscuHelper.vectortoInt(vPlats);

						OisusVerifyStageWizard.m_iSelectedPlatforms = naPlats;
					}

                        	} catch (FileNotFoundException exp) {
					{
						//Show an error message
						Object[] args = {exp.getMessage()};
						String str = MessageFormat.format(OisrbResourceLoader.getString("S_UNABLE_TO_OPEN_FILE"),args);
						showErrorMessage(str);
					}
				}catch(IOException exp){
					{
						// Show an error message
						Object[] args = {exp.getMessage()};
						String str = MessageFormat.format(OisrbResourceLoader.getString("S_UNABLE_TO_OPEN_FILE"),args);
						showErrorMessage(str);
					}
				}catch(Exception e)
				{
					// Any other failure while reading is only logged; the settings already applied
					// before it keep their new values.
					OiscuDebug.log(e);
				}
					// Reopening still runs after a read error, using whatever lists were built
					// before it; patches are opened with the code 2 and patch sets with 4.
					if (bReadLastFiles) {
						if(vComponents != null && vComponents.size()>0)
						{
							m_oComponentManager.openComponents(vComponents);
						}
						if(vPatches != null && vPatches.size() > 0)
						{
							for(int i=0;i<vPatches.size();i++)
							{
								m_oPatchManager.open(vPatches.elementAt(i).toString(),2);
							}
						}
						if(vPatchSets != null && vPatchSets.size() > 0)
						{
							for(int i=0;i<vPatchSets.size();i++)
							{
								m_oPatchManager.open((String)vPatchSets.elementAt(i),4);
							}
						}
					}
					if(mru!=null)
					{
						OisuaMenuManager oMenuManager = OisuaMenuManager.getMenuManager(this);

						int iMRUSize = mru.size();
						// Entries are added from last to first, so Comp0 is the last one passed to
						// addMRU.
						for(int i=iMRUSize-1; i>=0; i--)
						{
							oMenuManager.addMRU((String)mru.elementAt(i));
						}
					}
			}
		app.showStatus("S_READY");
	}
	/**
	 * True for a non-null Vector whose elements are all non-null Strings; an empty Vector also
	 * gives true.
	 */
	private boolean isMRUList(Vector vPMRUs){
		if (vPMRUs == null)
			return false;
		int nPMRUs = vPMRUs.size();
		for(int i = 0; i<nPMRUs; i++) {
			Object o = vPMRUs.elementAt(i);
			if ((o == null) || (!(o instanceof String)))
				return false;
		}
		return true;
	}
	/**
	 * Optionally saves every open component, patch and patch set, then rewrites ospdat.properties
	 * with their locations, the OisuaDefaultInfo locations, the MRU list, the wizard-intro flags
	 * and the stage platforms. It returns FAIL or CANCEL as soon as a save call gives -1 or 0,
	 * before the file is touched.
	 */
	private int saveStatus(boolean bSaveComponents) {
		   
		StringBuffer expsCaught = new StringBuffer();

		Vector vCompLocations = new Vector();
		Vector vPatchLocations = new Vector();
		Vector vPatchSetLocations = new Vector();

		// error return code for saving components, patches,
		// and patch sets
		int iCompsErr = 1;
		// All three codes stay 1 when bSaveComponents is false, so only a save call can turn the
		// result into FAIL.
		int iPatchesErr = 1;
		int iPatchSetsErr = 1;

		//Save all open components
		OiscuUniqueVector oComps = m_oComponentManager.getComponents();
		if(oComps !=null && m_oComponentManager.getOpenCompCount() > 0)
		{
			if(bSaveComponents) {
				// A result other than -1, 0 or 1 does not stop the method, but it makes the final
				// result FAIL.
				iCompsErr = m_oComponentManager.saveAll();
				if(iCompsErr == -1)
					return FAIL;
				else if(iCompsErr == 0)
					return CANCEL;
			}

			int nSize = oComps.size();
			for(int i=0; i<nSize; i++)
			{
				OiscsInstallComponent o = (OiscsInstallComponent)oComps.elementAt(i);
				// Imported items and items whose location is . are not recorded, so restoreStatus
				// will not reopen them.
				if(!o.isImported() && !o.getLocation().equals("."))
					vCompLocations.addElement(o.getLocation());
			}
		}
		//Save all open patches
		OiscuUniqueVector oPatches= m_oPatchManager.getPatches();
		if(oPatches!=null && m_oPatchManager.getOpenPatchCount() > 0)
		{
			if(bSaveComponents) {
				iPatchesErr = m_oPatchManager.saveAll();
				if(iPatchesErr == -1)
					return FAIL;
				else if(iPatchesErr == 0)
					return CANCEL;
			}
			
			int nSize = oPatches.size();			
			for(int i = 0; i < nSize; i++)
			{
				OiscsInstallComponent o = (OiscsInstallComponent)oPatches.elementAt(i);
				if(!o.isImported() && !o.getLocation().equals("."))
					vPatchLocations.addElement(o.getLocation());
			}
		}		

		//Save all open patch sets
		OiscuUniqueVector oPatchSets= m_oPatchManager.getPatchsets();
		if(oPatchSets!=null && m_oPatchManager.getOpenPatchSetCount() > 0)
		{
			if(bSaveComponents) {
				iPatchSetsErr = m_oPatchManager.saveAllPatchsets();
				if(iPatchSetsErr == -1)
					return FAIL;
				else if(iPatchSetsErr == 0)
					return CANCEL;
			}
			
			int nSize = oPatchSets.size();			
			for(int i = 0; i < nSize; i++)
			{
				OiscsInstallUnit oPsetTemp = (OiscsInstallUnit)oPatchSets.elementAt(i);
				if(!oPsetTemp.isImported() && !oPsetTemp.getLocation().equals("."))
					vPatchSetLocations.addElement(oPsetTemp.getLocation());
			}
		}		

		// Uses the same path rule as restoreStatus.
		m_oProperties = System.getProperties();
		m_sLocation = (String)m_oProperties.get("OSP_Dat");
          
		String sLocation;
            if(m_sLocation !=null) {
					String sTmp = m_sLocation + File.separator + "ospdat.properties";
                	sLocation = OiixPathOps.getNativeForm(sTmp);
             }
			else {
				String sTmp = OisuaDefaultInfo.getProductLocation() + File.separator + "ospdat.properties";
				sLocation = OiixPathOps.getNativeForm(sTmp);
			}
          
		try{
			// The file is rewritten from scratch, so any key not written below is gone after this
			// call.
			FileOutputStream iStream = new FileOutputStream(sLocation);
			PrintWriter out = new PrintWriter(iStream);
		out.println("\n#MRU_LIST\n\n");
		String compList=null;
		String compValue=null;
		int nComps = vCompLocations.size();
		if(nComps>0)
		{
			// Vector.toString gives [a, b]; backslashes become slashes and the text between the
			// brackets is kept. Example: C:\x\a.prp and C:\y\b.prp become C:/x/a.prp, C:/y/b.prp,
			// the comma-separated form that restoreStatus splits.
			compList   = vCompLocations.toString().replace('\\','/');
			StringTokenizer compTk = new StringTokenizer(compList);
			while(compTk.hasMoreTokens())
			{
				// With no bracket inside any path there is exactly one token; otherwise the loop
				// keeps the last piece.
				compValue=compTk.nextToken("[]");
			}
		}
		else
			compValue=new String("");
		String patchList=null;
		String patchValue=null;
		int nPatches = vPatchLocations.size();		
		if(nPatches>0)
		{
			patchList   = vPatchLocations.toString().replace('\\','/');
			StringTokenizer patchTk = new StringTokenizer(patchList);
			while(patchTk.hasMoreTokens())
			{
				patchValue=patchTk.nextToken("[]");
			}
		}	
		else
			patchValue=new String("");
		String patchsetList=null;
		String patchsetValue=null;
		int nPatchsets = vPatchSetLocations.size();		
		if(nPatchsets>0)
		{
			patchsetList   = vPatchSetLocations.toString().replace('\\','/');
			StringTokenizer patchsetTk = new StringTokenizer(patchsetList);
			while(patchsetTk.hasMoreTokens())
			{
				patchsetValue=patchsetTk.nextToken("[]");
			}
		}	
		else
			patchsetValue=new String("");
                out.write("COMPONENT = " + compValue + "\n");
		out.write("PATCH     = " + patchValue + "\n");
		out.write("PATCHSET  = " + patchsetValue + "\n\n");
		out.write("#LOCATION\n\n");
		// Each of these getters is dereferenced by replace, so each must return non-null here.
		out.write("OPEN_COMPONENT   = " + OisuaDefaultInfo.getCompOpenOrSaved().replace('\\','/') + "\n");
		out.write("SLV_LOCATION     = " + OisuaDefaultInfo.getSLVLocation().replace('\\','/') + "\n");
		out.write("STAGE_IMPORT     = " + OisuaDefaultInfo.getCompStagedOrImport().replace('\\','/') + "\n");
		out.write("POST_STAGE       = " + OisuaDefaultInfo.getPostStageLocation().replace('\\','/') + "\n");
		out.write("IMPORT_LOCATION  = " + OisuaDefaultInfo.getCompImported().replace('\\','/') + "\n");
		out.write("DIALOG_LIBRARY   = " + OisuaDefaultInfo.getImportDialogs().replace('\\','/') + "\n");
		out.write("ACTION_LIBRARY   = " + OisuaDefaultInfo.getImportActions().replace('\\','/') + "\n");
		out.write("QUERY_LIBRARY    = " + OisuaDefaultInfo.getImportQueries().replace('\\','/') + "\n");
		out.write("CONFIG_SPEC_LOC  = " + OisuaDefaultInfo.getConfigSpecLocation().replace('\\','/') + "\n");
		out.write("HELP_FILE_LOC    = " + OisuaDefaultInfo.getLocOfLastHelpFile().replace('\\','/') + "\n");
		out.write("ADD_FILE_LOC     = " + OisuaDefaultInfo.getAddFilesLocation().replace('\\','/') + "\n");
		out.write("LAST_TRANSLATIONS_AREA = " + OisuaDefaultInfo.getLastTranslationsArea().replace('\\','/') + "\n");
		out.write("LAST_TRANSLATION_STAGE_AREA= " + OisuaDefaultInfo.getLastTranslationsStageArea().replace('\\','/') + "\n\n");

                out.write("#MRU - A maximum of \"MAX_MRU\" values are read. Please use Comp0, Comp1, Comp2, etc.\n\n");
                // The limit is saved with the list, so the next restoreStatus reads the same
                // number of Comp keys.
                out.write("MAX_MRU          = " + max_mru_count + "\n");	
		// At most max_mru_count entries are written, as Comp0 upward in the menu manager's order;
		// restoreStatus rebuilds that order by adding them back from last to first.
		Vector vect=m_oMenuManager.getMRUs();
		Enumeration enumeration=vect.elements();
		// write out the mru using the Comp0, Comp1,etc. format.
	        for(int i=0; enumeration.hasMoreElements() && i < max_mru_count; i++)
		{
			out.write("Comp" + i + " = " 
				+ ((enumeration.nextElement()).toString()).replace('\\','/')
				+ "\n");
		}

		out.write("\n\n");
		out.write("#SHOW WIZARD INTRODUCTION SETTING\n\n");
		
		out.write("WELCOME_WIZARD    = " + OisuaUISettings.m_bShowWelcomeWizard + "\n");
		out.write("COMPONENT_WIZARD  = " + OisuaUISettings.m_bShowCompWizardIntro + "\n");
		out.write("ADD_FILES_WIZARD  = " + OisuaUISettings.m_bShowAddFilesWizardIntro + "\n");
		out.write("DEPENDENCY_WIZARD = " + OisuaUISettings.m_bShowDepWizardIntro + "\n");
		out.write("DEPENDENCY_GROUP_WIZARD = " + OisuaUISettings.m_bShowDepGroupWizardIntro + "\n");
		out.write("INSTALLATION_WIZARD     = " + OisuaUISettings.m_bShowInstallationTypeWizardIntro + "\n");	
		out.write("VARIABLE_WIZARD   = " + OisuaUISettings.m_bShowVarWizardIntro + "\n");
		out.write("CONFIGTOOL_WIZARD = " + OisuaUISettings.m_bShowConfigToolWizardIntro + "\n");
		out.write("DIALOG_WIZARD     = " + OisuaUISettings.m_bShowDialogWizardIntro + "\n");
		out.write("ACTION_WIZARD     = " + OisuaUISettings.m_bShowActionWizardIntro + "\n");
		out.write("CODEBLOCK_WIZARD  = " + OisuaUISettings.m_bShowCodeBlockIntro + "\n");
		out.write("FUNCN_WIZARD      = " + OisuaUISettings.m_bShowFuncnIntro + "\n");
		out.write("QUERY_WIZARD      = " + OisuaUISettings.m_bShowQueryIntro + "\n");
		out.write("VERIFY_STAGE_WIZARD     = " + OisuaUISettings.m_bShowVerifyWizardIntro + "\n");
		out.write("STAGE_WIZARD      = " + OisuaUISettings.m_bShowStageWizardIntro + "\n");
		out.write("MESG_VERIFY_STAGE_WIZARD= " + OisuaUISettings.m_bShowMesgVerifyWizardIntro + "\n");
		out.write("MESG_STAGE_WIZARD = " + OisuaUISettings.m_bShowMesgStageWizardIntro + "\n");
		out.write("PATCH_WIZARD      = " + OisuaUISettings.m_bShowPatchWizardIntro + "\n");
		out.write("PATCHSET_WIZARD   = " + OisuaUISettings.m_bShowPatchSetWizardIntro + "\n");
		out.write("LIBREPLACE_WIZARD = " + OisuaUISettings.m_bShowFullLibUpgradeWizardIntro + "\n\n");


		out.write("#PLATFORMS\n\n");
		if(OisusVerifyStageWizard.m_iSelectedPlatforms == null)
		{
			// An empty value is written when no platforms are selected.
			out.write("STAGE_PLATFORMS         =\n");
		}
		else
		{	
			int[] naPlats = OisusVerifyStageWizard.m_iSelectedPlatforms;
			int n = naPlats.length;
			Vector vPlats = new Vector();
			for(int j=0; j<n; j++)
			{
				// The int array is boxed into a Vector for getPlatformsShortNames.
				vPlats.addElement(new Integer(naPlats[j]));
			}
		
			String sPlats = OiscuHelper.getPlatformsShortNames(vPlats,null);
			out.write("STAGE_PLATFORMS         = " + sPlats + "\n");

		}
		out.close();
		}catch(java.io.FileNotFoundException exp)
		{
			//Show an error message
			Object[] args = {exp.getMessage()};
			String str = MessageFormat.format(OisrbResourceLoader.getString("S_UNABLE_TO_SAVE_FILE"),args);
			// A write error is shown and logged but does not change the value returned.
			showErrorMessage(str);
			OiscuDebug.log(str);
		}
		catch(java.io.IOException exp)
		{
			//Show an error message
			Object[] args = {exp.getMessage()};
			String str = MessageFormat.format(OisrbResourceLoader.getString("S_UNABLE_TO_SAVE_FILE"),args);
			showErrorMessage(str);
			OiscuDebug.log(str);
		}
		// Example: all three codes 1 give SUCCESS, while a patch saveAll result of 2 gives FAIL.
		return ((iCompsErr == 1) && (iPatchesErr == 1) && (iPatchSetsErr == 1)) ? SUCCESS : FAIL;
	}


/**
 * Walks up from the focused tree item until it meets a node of type OpenComponents or the root,
 * and uses that node's index into the component manager's list. With no match, or with no TreeItem
 * in focus, it returns the component from an earlier call, which may be null.
 */
public OiscsInstallComponent getCurrentComponent()
{
	if (m_oItemInFocus instanceof TreeItem) {
		TreeItem item = (TreeItem)m_oItemInFocus;
		while(!(item instanceof TreeRootNode) && item !=null)
		{
			if(item.getType() == "OpenComponents")
			{
				// The node's index is used as the position in getComponents, so the order of the
				// tree nodes must match that list.
				int ndx = item.getIndex();
				m_oComponent = (OiscsInstallComponent)m_oComponentManager.getComponents().elementAt(ndx);
				break;
			}
			else
			{
				item = (TreeItem)item.getParent();
			}
		}
	 }
	return m_oComponent;
}

	/*---------------------------------------------------------------------
	// Method to return the manager's objects.
	//---------------------------------------------------------------------*/
	public OisuaComponentManager getComponentManager() {
		return m_oComponentManager;
	}


	public OisuaPatchManager getPatchManager() {
		return m_oPatchManager;
	}
	public OisugFileGroupManager getFileGroupManager() {
		return m_oFileGroupManager;
	}

	public OisudDependencyManager getDependencyManager() {
		return m_oDependencyManager;
	}
	public OisuiVariableManager getVariableManager() {
		return m_oVariableManager;
	}
	public OisuiLibraryManager getLibraryManager() {
		return m_oLibraryManager;
	}
	public OisupConfigToolManager getConfigToolManager() {
		return m_oConfigToolManager;
	}
	public OisufFlowManager getFlowManager() {
		return m_oFlowManager;
	}

	/*
	* Methods to return the appropriate UI factory component
	*/
	public Container getRhsObject(int iObjectType) {
		// Maps a panel constant to the panel built by the UI factory; README_PANEL,
		// README_SUMMARY_PANEL and any other unmatched value give null.
		switch(iObjectType)
		{
			case COMPONENT_PANEL:
				return m_oUIFactory.getComponentTab();
	
			case FILEGROUP_PANEL:
				return m_oUIFactory.getFileGroupTab();
	
			case VARIABLE_PANEL:
				return m_oUIFactory.getVariableTab(); 


			case DEPENDENCY_GROUP_PANEL:
				return m_oUIFactory.getDependencyGroupTab();

			case DEPENDEE_PANEL:
				return m_oUIFactory.getDepVarsGrid();

			case INSTALLATION_TYPE_PANEL:
                               return m_oUIFactory.getInstallTypeTab();
	
			case CONFIG_TOOL_PANEL:
				return m_oUIFactory.getSelectedToolTab();

			case CONFIG_TOOL_SUMMARY_PANEL:
				return m_oUIFactory.getConfigToolSummaryTab();

			case HELP_PANEL:
				return m_oUIFactory.getHelpTab();

			case FLOW_PANEL:
				return m_oUIFactory.getFlowWidget();

			case SPREAD_TABLE: 
				return m_oUIFactory.getSpreadTable(); 
			case SHUTTLE:
				return m_oUIFactory.getShuttle();
			case  DEPENDENCY_GROUP_SUMMARY_PANEL:
				return m_oUIFactory.getDependencyGroupSummary();
			case  INSTALLATION_TYPE_SUMMARY_PANEL:
                                return m_oUIFactory.getInstallTypeSummary();
			case CONSTANT_PANEL:
				return m_oUIFactory.getConstantPanel();
			case CMP_PATCH_PANEL:
				return m_oUIFactory.getPatchCompProptiesPanel();

			case PATCH_PROPERTY_PANEL:
				return m_oUIFactory.getPatchProptiesTab();
	
			case PATCH_SET_PROPERTY_PANEL:
				return m_oUIFactory.getPatchSetProptiesTab();
                        case BASE_VARIABLE_TAB:
                                return m_oUIFactory.getBaseVariableTab();
			case FILES_TABBED_PANEL:
				return m_oUIFactory.getFilesTab();
			case BLANK_IMPORTED_PANEL:
				return m_oUIFactory.getBlankImportedPanel();
			case CONFIG_TOOL_XML_PANEL:
				return m_oUIFactory.getConfigToolXMLTab();
			case CONFIG_TOOL_XML_SUMMARY_PANEL:
				return m_oUIFactory.getConfigToolXMLSummaryTab();
			default:
				return null;
		}
	}

	/*----------------------------------------------------------------
	// Enable/Disable menus based on the item in focus
	//---------------------------------------------------------------*/
	public void enableMenus() {
		// Enable menus that are enabled for this object.
		BitSet menuMask = OisuaMenuManager.getBitMask();
		
		// If an item is selected, then enable the menus that will work on the item.
		if (m_oItemInFocus!=null && m_oItemInFocus instanceof TreeItem) {
                       
			TreeItem item = (TreeItem)m_oItemInFocus;
			// Starting from the menu manager's static mask, it ORs in the mask of the focused item
			// and then of each ancestor up to a null parent, so an item enables its own commands
			// plus those of every parent.
			while (item != null) {
				OisuaBaseProxy bp = (OisuaBaseProxy)item.getProxy();
				menuMask.or(bp.getMenuMask());
				item = (TreeItem)item.getParent();
			}
		}
		m_oMenuManager.enableMenus(menuMask);
	}

	// Records the object in focus.
	public void setItemInFocus(Object item) {
		m_oItemInFocus = item;
	}

	/**
	 * The error overloads show an alert with button mask 1 and return nothing; the overloads
	 * without a Frame use s_oFrame and the title from S_ERROR.
	 */
	public static void showErrorMessage(String msg) {
		showErrorMessage(msg, OisruUIResourceLoader.getString("S_ERROR"), 0);
	}
	public static void showErrorMessage(Frame oFrame, String msg) {
		showErrorMessage(oFrame, msg, OisruUIResourceLoader.getString("S_ERROR"), 0);
	}
	public static void showErrorMessage(String msg, String title, int type) {
		OisuaAlerter oAlert = new OisuaAlerter(s_oFrame);
		oAlert.displayProgressMessage(msg, title, type, 1);
		oAlert.dispose();
	}
	public static void showErrorMessage(Frame oFrame, String msg, String title, int type) {
		OisuaAlerter oAlert = new OisuaAlerter(oFrame);
		oAlert.displayProgressMessage(msg, title, type, 1);
		oAlert.dispose();
	}
	/**
	 * Returns the status read before the alerter is disposed.
	 */
	public static int showAlert(Frame oFrame, String msg, int alertType, int buttonMask, String title) {
		OisuaAlerter oAlert = new OisuaAlerter(oFrame);
		oAlert.displayProgressMessage(msg, title, alertType, buttonMask);
		int nResult = oAlert.getAlertStatus();
		oAlert.dispose();
		return nResult;		
	}

	public static int showAlert(String msg, int alertType, int buttonMask, String title) {
		OisuaAlerter oAlert = new OisuaAlerter(s_oFrame);
		oAlert.displayProgressMessage(msg, title, alertType, buttonMask);
		int nResult = oAlert.getAlertStatus();
		oAlert.dispose();
		return nResult;
	}
                
		
		
	/**
	 * Adds the Save, Save All and Save As bits to the current menu mask.
	 */
	public void setComponentDirty() {
		BitSet oMenuMask = m_oMenuManager.getCurrentBitmask();
		oMenuMask.or(OisuaMenuManager.FILE_SAVE);
		oMenuMask.or(OisuaMenuManager.FILE_SAVEALL);
		oMenuMask.or(OisuaMenuManager.FILE_SAVEAS);
		m_oMenuManager.enableMenus(oMenuMask);
	}

	/**
	 * Clears only the Save bit; Save All and Save As stay as they were. Example: with all three
	 * set, only FILE_SAVE is turned off.
	 */
	public void setComponentClean() {	
		BitSet oMenuMask = m_oMenuManager.getCurrentBitmask();
		BitSet rTempMask = OisuaMenuManager.FILE_SAVE;
		rTempMask = OiscuHelper.not(rTempMask);
		oMenuMask.and(rTempMask);
		m_oMenuManager.enableMenus(oMenuMask);
	}
	/**
	 * Returns whichever provider was created last, either at class load or in initClient.
	 */
	public static OisuaHelpProvider getAppHelpProvider(){
		return m_oHelpProvider;
	}

	/**
	 * This method is used to get a vector of components which listen to stage status change.
	 * Only the menu manager is returned.
	 */
	Vector getStageStatusListeners() {
		//Return menu manager
		Vector vStageStatusListeners = new Vector(5);
		// A new Vector is built on each call, so changing it does not affect later calls.
		vStageStatusListeners.addElement(m_oMenuManager);
		return vStageStatusListeners;
	}

	/**
	 * This method is used to get a vector of components which listen to message stage status change.
	 * Only the menu manager is returned.
	 */
	Vector getMesgStageStatusListeners() {
		//Return menu manager
		Vector vMesgStageStatusListeners = new Vector(5);
		vMesgStageStatusListeners.addElement(m_oMenuManager);
		return vMesgStageStatusListeners;
	}
}
