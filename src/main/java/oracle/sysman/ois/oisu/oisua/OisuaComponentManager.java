/*
 * Connects the application's windows to the core component manager: it creates, opens, imports,
 * saves and closes install units, and runs the verify, stage and translation verify/stage wizards.
 * The open, import, save and close-all paths set a busy cursor and attach the status messenger to
 * the core manager for the length of the call. They pass out-parameter tables and vectors that the
 * core manager fills with errors, unresolved dependees and inconsistent components. This class
 * then reports the errors in alerts, lets the user locate dependees or rectify dependencies, and
 * notifies the registered property change listeners. Patches and patchsets go to the patch
 * manager. Verify/stage runs keep their wizard, results dialog, current unit and unprocessed-unit
 * table in fields that the stage status events update, and one shared instance is created lazily
 * by the static factory.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StreamCorruptedException;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMesgStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgInstallFlowGenerator;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsICompChangeListener;
import oracle.sysman.ois.oisc.oiscs.OiscsICompProperties;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIncorrectDataException;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisuc.OisucCompWizard;
import oracle.sysman.ois.oisu.oisuf.OisufChartBlock;
import oracle.sysman.ois.oisu.oisuf.OisufFlowSelectionMode;
import oracle.sysman.ois.oisu.oisum.OisumMessagesWizard;
import oracle.sysman.ois.oisu.oisur.OisurDisplayThread;
import oracle.sysman.ois.oisu.oisur.OisurEnableDetailListener;
import oracle.sysman.ois.oisu.oisur.OisurResultsDlg;
import oracle.sysman.ois.oisu.oisus.OisusResultsDlg;
import oracle.sysman.ois.oisu.oisus.OisusVerifyStageWizard;

/**
 * Implements the action, stage status, message stage status and component change listener
 * interfaces, so that results dialog buttons, core verify/stage progress events and component
 * label changes all come back into this one object.
 */
public class OisuaComponentManager extends OisuaIInstallUnitManager implements ActionListener, OiscgIStageStatusListener,
        OiscgIMesgStageStatusListener, OiscsICompChangeListener {
    private final String m_sPropertiesFile = "osp.properties.file"; //$NON-NLS-1$

    private String m_oComponentFileExtension;

    /**
     * Application window taken from the container in the constructor. It stays null when the
     * container is null, and it is used for status text and the title suffix.
     */
    private OisuaApplication m_oApplication;

    /**
     * Parent frame for every alert, wizard and dialog this class opens.
     */
    private Frame m_oFrame;

    // constants for the operations on installable units either component
    // or its other kind

    public final static int OPEN = 0;

    /**
     * Together with OPEN above, IMPORTED and ALL select what getCompCount counts: OPEN counts
     * non-imported components, IMPORTED counts imported ones and ALL counts every component.
     */
    public final static int IMPORTED = 1;

    public final static int ALL = 2;

    /**
     * COMPONENT, PATCH and PATCH_SET select the kind filter in importInstallUnit. They are not the
     * unit type codes 1, 2 and 4 that open, importAllUnits and doVerifyStage switch on, so the two
     * sets must not be mixed.
     */
    public final static int COMPONENT = 0;

    public final static int PATCH = 1;

    public final static int PATCH_SET = 2;

    public final static int ALL_UNITS = 3;

    /**
     * The core manager is obtained once in the constructor and never replaced. It holds the open
     * components and performs the file, import and verify/stage work for every method here.
     */
    private OiscmComponentManager m_oComponentManager; // The real manager
                                                       // of the
                                                       // components

    private OisuaStatusMessenger m_oStatusMessenger;

    /**
     * True while a verify or stage run is active. verify and stage use it to choose between
     * starting a run and asking to stop one. It is set after the wizard finishes and by event 0,
     * and it is cleared by the ending events and by the stop branches of
     * processVerifyStageUserFdbk.
     */
    private boolean m_bVerifyStageOn;

    /**
     * The wizard is kept after a run starts, so the return button of the results dialog can show
     * it again. It is disposed and nulled when a new wizard is cancelled or when the close button
     * is pressed.
     */
    private OisusVerifyStageWizard m_oVerifyStageWizard;

    /**
     * The display thread and the results dialog are built the first time a wizard finishes. Later
     * runs reinitialize both with the new selection instead of rebuilding them.
     */
    private OisuaDisplayThread m_oDisplayThread;

    private OisusResultsDlg m_oResultsDlg;

    /**
     * 0 when the run came from verify and 1 when it came from stage. The value picks the cancel
     * texts, decides whether the selected units are saved before the run, and changes how events
     * 20 and 70 are handled.
     */
    private int m_iType;

    /**
     * Overwritten by stage status events 10, 100 and 20, read by event 110, nulled by event 110 of
     * the translation run, and also exposed through setComponent and getComponent.
     */
    private OiscsInstallUnit m_oVerifyStageComponent; // to track the
                                                      // current component
                                                      // for which statge
                                                      // Status is
                                                      // generated.

    private OisurEnableDetailListener m_oEnableDetailLstnr;

    /**
     * Units of the current run that are not yet done, keyed by unit ID. initVerifyStageTable fills
     * it, events 20 and 110 remove entries, and it is set to null when a run ends.
     */
    private Hashtable m_oUnprocessedComps;

    /**
     * This flag and the fields below are the counterparts of the verify/stage fields for the
     * translation messages run that the messages wizard drives.
     */
    private boolean m_bMesgVerifyStageOn;

    private OisumMessagesWizard m_oMesgVerifyStageWizard;

    /**
     * 0 when the translation run came from verifyMesg and 1 when it came from stageMesg.
     */
    private int m_iMesgType;

    /**
     * Unit type code of the current verify/stage run. It starts at 1 and is passed back to
     * doVerifyStage when the user returns to the wizard from the results dialog.
     */
    private int m_iStageUnitType = 1;

    private OisurDisplayThread m_oMesgDisplayThread;

    private OisurResultsDlg m_oMesgResultsDlg;

    /**
     * Created on the first addPropertyChangeListener call. The three notify methods return at once
     * while it is still null.
     */
    private Vector m_oPropChgListeners;

    /**
     * Must be set through setPatchManager before importing, opening patches or patchsets, or
     * opening dependees. Those paths call it without checking for null.
     */
    private OisuaPatchManager m_oPatchManager;

    public static boolean m_bShowWarnings = true;

    /**
     * The single shared instance handed out by getComponentManager.
     */
    private static OisuaComponentManager s_oComponentManager;

    /**
     * Message window that the constructor installs as the text manager's listener. open wraps it
     * in a new error logger for each unit it opens.
     */
    private static OiscgIMessageListener s_oMessageListener;

    private OisuaTreeManager m_oTreeMgr;

    /**
     * When false, the next failed open keeps its path in the most-recently-used list, and open
     * then resets the flag to true. Only openComponent clears it, when the unit cannot be added.
     */
    private boolean m_bRemoveFromMRU = true;

    /**
     * Plain state holders for the flow chart editor: the valid phase names, the selection mode,
     * the command bit set, the selected block and the phase name. Each has a getter and a setter
     * at the end of the class.
     */
    private Vector m_ophaseNames;

    private OisufFlowSelectionMode m_oSelectionStatus;

    private BitSet m_oCommandID;

    private OisufChartBlock m_oSelectedBlock;

    private String m_strPhaseName;

    /**
     * The first call creates the instance with the given container, and later calls ignore the
     * argument and return that same instance. If the core manager cannot be obtained, the
     * exception propagates before the assignment, so the field stays null and the next call tries
     * again.
     */
    static public OisuaComponentManager getComponentManager(OisuaAppContainer appContainer) throws OiscuTextException {
        if (s_oComponentManager == null) {
            s_oComponentManager = new OisuaComponentManager(appContainer);
        }

        return s_oComponentManager;
    }

    // creates a manager for the application represented by appContainer

    private OisuaComponentManager(OisuaAppContainer appContainer) throws OiscuTextException {
        // Selection starts in normal mode. The application and frame are read only when a
        // container is given; otherwise both stay null and alerts get a null frame.
        m_oSelectionStatus = OisufFlowSelectionMode.NORMAL_SELECTION_MODE;
        m_oAppContainer = appContainer;
        m_oTreeMgr = OisuaTreeManager.getTreeManager();

        if (m_oAppContainer != null) {
            m_oApplication = (OisuaApplication) m_oAppContainer.getContainer();
            m_oFrame = m_oApplication.getFrame();
        }

        // This alerter is handed to the core manager only while the core manager is obtained. It
        // is removed as a message listener once the default locations are set.
        OisuaAlerter oAlerter = new OisuaAlerter(m_oFrame);

        // A failure to get the cursor manager is only logged. A failure to get the core manager is
        // rethrown and aborts construction.
        try {
            m_oCursorManager = OisuaCursorManager.getCursorManager(m_oAppContainer);

        }
        catch (OiscuTextException e) {
            OiscuDebug.log(e);
        }

        try {
            m_oComponentManager = OiscmComponentManager.getComponentManager(oAlerter);
        }
        catch (OiscuTextException e) {
            throw e;
        }

        // The default folders and library lists are copied from the core manager's properties
        // before anything can be opened or saved.
        initializeLocations(m_oComponentManager.getProperties());
        m_oComponentManager.removeMessageListener(oAlerter);

        try {
            m_oStatusMessenger = OisuaStatusMessenger.getStatusMessenger(m_oApplication);
        }
        catch (OiscuTextException e) {
            OiscuDebug.log(e);
        }

        // The shared message window becomes the listener for text manager messages and the target
        // of the error loggers that open creates.
        OisuaMessageWindow oMW = OisuaMessageWindow.getMessageWindow("S_LOADING_RESULTS"); //$NON-NLS-1$
        s_oMessageListener = oMW;
        OiscxTextManager.setMessageListener(s_oMessageListener);
    }

    /**
     * Stores the patch manager and gives it the same core manager that this class uses. The
     * argument must not be null.
     */
    public void setPatchManager(OisuaPatchManager oPatchManager) {
        m_oPatchManager = oPatchManager;
        m_oPatchManager.setComponentManager(m_oComponentManager);
    }

    public OisuaAppContainer getAppContainer() {
        return m_oAppContainer;
    }

    /**
     * Duplicates are not filtered out, so a listener added twice is notified twice by each notify
     * method.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener listener) {
        if (m_oPropChgListeners == null)
            m_oPropChgListeners = new Vector(1, 1);

        m_oPropChgListeners.addElement(listener);
    }

    public void removePropertyChangeListener(OisuaPropertyChangeListener listener) {
        if (m_oPropChgListeners != null)
            m_oPropChgListeners.removeElement(listener);
    }

    /**
     * Only one enable-detail listener is held at a time; adding another replaces the previous one
     * before enableDetail runs.
     */
    public void addEnableDetailListener(OisurEnableDetailListener listener) {
        m_oEnableDetailLstnr = listener;
        enableDetail();
    }

    public void removeEnableDetailListener() {
        m_oEnableDetailLstnr = null;
    }

    /**
     * Copies folder and library settings from the properties into the OisuaDefaultInfo statics.
     * The add-files folder is the product location plus a file separator, so a product location of
     * /p gives /p/ on a system that uses slashes.
     */
    private void initializeLocations(Properties oProps) {
        String sLocation = (String) oProps.get("OSP_Location"); //$NON-NLS-1$
        OisuaDefaultInfo.setProductLocation(sLocation);
        OisuaDefaultInfo.setAddFilesLocation(sLocation + File.separator);

        OisuaDefaultInfo.setImportActions((String) oProps.get("ACTION_LIBS")); //$NON-NLS-1$
        OisuaDefaultInfo.setImportDialogs((String) oProps.get("DIALOG_LIBS")); //$NON-NLS-1$
        OisuaDefaultInfo.setImportQueries((String) oProps.get("QUERY_LIBS")); //$NON-NLS-1$

        OisuaDefaultInfo.setCompOpenOrSaved((String) oProps.get("COMPONENT_LOCATION")); //$NON-NLS-1$
        OisuaDefaultInfo.setCompStagedOrImport((String) oProps.get("STAGE_LOCATION")); //$NON-NLS-1$
        OisuaDefaultInfo.setCompImported((String) oProps.get("IMPORT_LOCATION")); //$NON-NLS-1$
        OisuaDefaultInfo.setSLVLocation((String) oProps.get("SLV_LOCATION")); //$NON-NLS-1$

        OisuaDefaultInfo.setBootstrapDLLLoc((String) oProps.get("Installer_Bootstrap_DLL_Location")); //$NON-NLS-1$
    }

    // Shutdown the manager

    void shutdown() throws OiscuTextException {
        // The busy cursor shows while the core manager shuts down. An exception from the shutdown
        // propagates to the caller.
        m_oCursorManager.setBusyCursor();
        m_oComponentManager.shutdown();
        m_oCursorManager.restoreCursor();
    }

    // returns open (and imported) components

    public OiscuUniqueVector getComponents() {
        // Returns the core manager's collection of open and imported components. Callers here
        // check it for null, and getCompCount treats null as zero components.
        return m_oComponentManager.getComponents();
    }

    public Hashtable getComponentsTable() {
        return m_oComponentManager.getComponentsTable();
    }

    public OisuaPatchManager getPatchManager() {
        return m_oPatchManager;
    }

    // returns the number of components opened (without the imported ones)

    public int getOpenCompCount() {
        return getCompCount(OPEN);
    }

    public int getImportedCompCount() {
        return getCompCount(IMPORTED);
    }

    public int getCompCount() {
        return getCompCount(ALL);
    }

    /**
     * Counts under a busy cursor and restores the cursor on every return path. ALL returns the
     * size at once; the other types first count the imported components. With five components of
     * which two are imported, IMPORTED gives 2 and OPEN gives 3. Any other type returns -1 and, in
     * debug mode, prints a stack trace.
     */
    private int getCompCount(int iType) {
        m_oCursorManager.setBusyCursor();

        OiscuUniqueVector oComps = m_oComponentManager.getComponents();

        if (oComps == null) {
            m_oCursorManager.restoreCursor();
            return 0;
        }

        int nComps = oComps.size();

        int nImported = 0;

        // if type is all then return all components

        if (iType == ALL) {
            m_oCursorManager.restoreCursor();
            return nComps;
        }

        // get the imported components

        OiscsInstallComponent oComp = null;

        for (int i = 0; i < nComps; i++) {
            oComp = (OiscsInstallComponent) oComps.elementAt(i);

            if (oComp.isImported())
                nImported++;
        }

        int nCount;

        if (iType == IMPORTED) {
            nCount = nImported;
        }
        else if (iType == OPEN) {
            nCount = nComps - nImported;
        }
        else {
            if (OiscuDebug.s_debug) {
                OiscuDebug.print("Incorrect type of component specified"); //$NON-NLS-1$
                Throwable t = new Throwable();
                t.printStackTrace();
            }

            nCount = -1;
        }

        m_oCursorManager.restoreCursor();
        return nCount;
    }

    /**
     * Finds the lowest free default name by appending 1, 2 and so on to the localized base text,
     * scanning every component's internal name for each candidate. With base text N and components
     * named N1 and N2, the scan breaks on N1, then on N2, and N3 is returned. With no components
     * the first candidate is returned at once.
     */
    private String getNextDefaultName() {
        String sName = OisruUIResourceLoader.getString("S_DEF_COMP_NAME"); //$NON-NLS-1$
        OiscuUniqueVector oComps = getComponents();
        int i = 1;
        int j = 0;
        String sDefaultName = sName + i;
        int nComps = (oComps == null) ? 0 : oComps.size();
        int nSize = Integer.MAX_VALUE;

        for (i = 1; i < nSize; i++) {
            if (oComps == null)
                return sDefaultName;

            // If the loop runs to the end, so that j equals nComps, no component carries the
            // candidate name and the candidate is free.
            for (j = 0; j < nComps; j++) {
                OiscsInstallComponent oComp = (OiscsInstallComponent) oComps.elementAt(j);

                if (sDefaultName.equals(oComp.getInternalName()))
                    break; // Name exists, loop again
            }

            if (j >= nComps)
                return sDefaultName; // We came out of loop, name doesnot
                                     // exists

            sDefaultName = sName + (i + 1);
        }

        // Reached only after every numbered candidate below Integer.MAX_VALUE has been taken.
        return null;
    }

    // invoked to create a new component.
    // returns the component created.

    public OiscsInstallComponent createNewComponent() {
        // The cursor is busy while the wizard is built, set to the default while the wizard runs,
        // and restored afterwards. The wizard gets the next free default name and the current
        // components so it can check the new name against them.
        m_oCursorManager.setBusyCursor();
        // pop-up wizard
        OisucCompWizard w = new OisucCompWizard(m_oFrame, getNextDefaultName(), getComponents());
        m_oCursorManager.setDefaultCursor();
        w.runWizard();
        m_oCursorManager.restoreCursor();
        OiscsInstallComponent comp = w.getObject();

        // When the wizard returns no object, nothing is registered, listeners are not notified and
        // null is returned.
        if (comp != null) {
            // Register with the changemanager
            OiscsComponentChangeManager oChangeManager = comp.getComponentChangeManager();
            // This manager registers as a change listener of the new component before the
            // component is added to the open set. If adding fails, the error is shown and null is
            // returned, yet the registration remains and property change listeners are still
            // notified.
            oChangeManager.addCompChangeListener(this);

            try {
                m_oComponentManager.addToOpenComponents(comp);
            }
            catch (OiscuCannotAddException e) {
                m_oAppContainer.showErrorMessage(e.getMessage());
                comp = null;
            }

            callAddListeners(null, null);
        }

        m_oCursorManager.restoreCursor();
        return comp;
    }

    /**
     * Opens several component files in one core call. The core manager fills oUnopenedDeps with
     * entries keyed by install ID that hold the requiring component, the dependency rule and the
     * path info. It fills oIncorrectComps with components later offered to tryRectify, and
     * vErrMsgs with error texts.
     */
    public void openComponents(Vector vCompLocations) {
        m_oCursorManager.setBusyCursor();

        boolean bOpenDeps = false;
        Hashtable oUnopenedDeps = new Hashtable(); // Will be filled by
                                                   // openComponents();
        Vector oIncorrectComps = new Vector(5, 5); // Will be filled by
                                                   // openComponents();

        OiscsInstallComponent oComp = null;
        String sError = null;
        Vector vErrMsgs = new Vector(10, 10);
        boolean bContinue = true;

        // The status messenger receives the core manager's messages only until the matching
        // removal near the end of this method.
        m_oComponentManager.addMessageListener(m_oStatusMessenger);

        m_oComponentManager.openComponents(vCompLocations, false, oUnopenedDeps, oIncorrectComps, vErrMsgs);

        // Errors are shown first, without a continue question. Dependee handling goes on only if
        // that alert returns status 1.
        if (vErrMsgs.size() > 0)
            bContinue = reportErrors(vErrMsgs, "S_ERROR", 0, false); //$NON-NLS-1$

        // The user is asked once for all missing dependees, and the question names the component
        // from the first entry that the table's enumeration yields. Hashtable enumeration order is
        // unspecified, so with several requiring components any one of them may be named.
        if (bContinue && !oUnopenedDeps.isEmpty()) {
            oComp = (OiscsInstallComponent) ((Object[]) oUnopenedDeps.elements().nextElement())[0];
            bOpenDeps = shouldOpenDeps(oComp);
            if (bOpenDeps)
                openDependees(oUnopenedDeps, oIncorrectComps);
        }

        // Inconsistent components are offered for rectification even when the user stopped after
        // the errors or declined the dependees.
        if (oIncorrectComps != null && oIncorrectComps.size() > 0)
            tryRectify(oIncorrectComps);

        m_oComponentManager.removeMessageListener(m_oStatusMessenger);
        // Listeners are notified with two nulls instead of the opened components, and the status
        // returns to ready.
        callAddListeners(null, null);
        m_oApplication.showStatus("S_READY"); //$NON-NLS-1$
        m_oCursorManager.restoreCursor();
    }

    /**
     * Opens one component through open(1) under a busy cursor and casts the returned unit to a
     * component.
     */
    public OiscsInstallComponent openComponent() {
        m_oCursorManager.setBusyCursor();

        OiscsInstallComponent oComp = (OiscsInstallComponent) open(1);

        m_oCursorManager.restoreCursor();
        return oComp;
    }

    /**
     * Install units given by location are opened exactly the way components are, through
     * openComponents.
     */
    public void openInstallUnits(Vector vCompLocations) {
        openComponents(vCompLocations);
    }

    /**
     * Opens one unit by type code: 1 goes through openComponent, 2 and 4 go through the patch
     * manager, and any other code yields null. A new error logger around the shared message window
     * is installed on OiscsInstallUnit before the unit is read.
     */
    public OiscsInstallUnit open(String sCompLocation, int iInstallUnitType) {
        OiscsInstallUnit oUnit = null;
        OiscuErrorLogger oErrLogger = new OiscuErrorLogger(s_oMessageListener);
        OiscsInstallUnit.setErrorLogger(oErrLogger);

        switch (iInstallUnitType) {
            case 1:
                oUnit = openComponent(sCompLocation);
                break;

            case 2:
            case 4:
                oUnit = m_oPatchManager.open(sCompLocation, iInstallUnitType);
                break;
        }

        // A failed open removes the path from the most-recently-used list. The exception is when
        // openComponent cleared m_bRemoveFromMRU because the unit could not be added; then the
        // entry is kept and the flag is reset for the next call.
        if (oUnit == null) {
            if (m_bRemoveFromMRU) {
                OisuaMenuManager omm = OisuaMenuManager.getMenuManager(m_oAppContainer);
                omm.removeMRU(sCompLocation);
            }
            else
                m_bRemoveFromMRU = true;
        }

        return oUnit;
    }

    /**
     * Opens one component file and returns it, or returns null after showing the error. When the
     * core manager reports missing dependencies, the user is asked whether to open them. Each
     * checked exception from the core manager becomes a single error message.
     */
    public OiscsInstallUnit openComponent(String sCompLocation) {
        m_oCursorManager.setBusyCursor();

        boolean bOpenDeps = false;
        Hashtable oUnopenedDeps = new Hashtable(); // Will be filled by
                                                   // openComponent();
        Vector oIncorrectComps = new Vector(5, 5); // Will be filled by
                                                   // openComponent();
        OiscsInstallComponent oComp = null; // Will be filled by
                                            // openComponent();
        String sError = null;

        m_oComponentManager.addMessageListener(m_oStatusMessenger);

        try {
            oComp = m_oComponentManager.openComponent(sCompLocation, false, oUnopenedDeps, oIncorrectComps);

            if (oComp != null) {
                // A successful open marks the container clean before any dependee is opened.
                m_oAppContainer.setComponentClean();

                if (!oUnopenedDeps.isEmpty()) { // If there are unopened
                                                // dependencies
                    bOpenDeps = shouldOpenDeps(oComp);
                }
            }
        }
        catch (OiscuTextException e) {
            sError = e.getMessage();
        }
        catch (StreamCorruptedException e) {
            sError = e.getMessage();
        }
        catch (IOException e) {
            sError = e.getMessage();

        }
        catch (ClassNotFoundException e) {
            sError = e.getMessage();
        }
        catch (OiscuCannotAddException e) {
            // A unit that cannot be added keeps its path in the recently used list, because the
            // flag makes open skip the removal once.
            sError = e.getMessage();
            m_bRemoveFromMRU = false;
        }

        // With an error and no component, the error is shown, the status and cursor are reset and
        // null is returned. If a component was still returned along with an error, the dependee
        // and MRU steps are skipped, but rectification and listener notification still run.
        if (sError != null) {
            Vector vErrMsgs = new Vector();
            vErrMsgs.addElement(sError);
            reportErrors(vErrMsgs, "S_ERROR", 0, false); //$NON-NLS-1$
            if (oComp == null) {
                m_oApplication.showStatus("S_READY"); //$NON-NLS-1$
                m_oCursorManager.restoreCursor();
                return null;
            }
        }
        else {
            if (bOpenDeps) {
                // The patch manager's open count is sampled before and after opening dependees. If
                // it grew, openDependantPatch is called.
                int pcnt = m_oPatchManager.getOpenCount();
                openDependees(oUnopenedDeps, oIncorrectComps);
                if (pcnt < m_oPatchManager.getOpenCount())
                    m_oPatchManager.openDependantPatch();
            }

            // A component whose location is ".", which save treats as never saved, is not added to
            // the recently used list.
            if (oComp != null && !oComp.getLocation().equals(".")) { //$NON-NLS-1$

                OisuaMenuManager omm = OisuaMenuManager.getMenuManager(m_oAppContainer);
                omm.addMRU(OiixPathOps.getStandardForm(oComp.getLocation()));
            }

        }

        if (oIncorrectComps != null && oIncorrectComps.size() > 0)
            tryRectify(oIncorrectComps);

        m_oComponentManager.removeMessageListener(m_oStatusMessenger);
        callAddListeners(null, null);
        m_oApplication.showStatus("S_READY"); //$NON-NLS-1$
        m_oCursorManager.restoreCursor();

        return oComp;
    }

    /**
     * Asks a yes/no style question built from the component's display name followed by the
     * localized open-dependees text. Only alert status 1 counts as yes. A null component returns
     * false without asking.
     */
    private boolean shouldOpenDeps(OiscsInstallComponent oComp) {
        if (oComp == null)
            return false;

        m_oCursorManager.setBusyCursor();

        String alertMsg = oComp.getDisplayName() + ": " + OisruUIResourceLoader.getString("S_OPENDEPENDEES"); //$NON-NLS-1$ //$NON-NLS-2$
        String sTitle = OisruUIResourceLoader.getString("S_OPEN_DEPENDEE_TITLE"); //$NON-NLS-1$

        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(alertMsg, sTitle, 0, 3);
        boolean bOpenDeps = (oAlert.getAlertStatus() == 1);

        oAlert.dispose();
        return bOpenDeps;
    }

    /**
     * Lets the user locate each missing dependee in turn. Status 1 stores the chosen path in the
     * entry's path info, 2 and 3 drop the entry, and 4 drops it along with every later entry
     * without asking. Any other status leaves the entry unchanged. An exception from the locate
     * dialog is shown and handled like status 2.
     */
    private void locateDependees(Hashtable oUnopenedDeps) {
        if (oUnopenedDeps == null)
            return;

        Enumeration oCompIDs = oUnopenedDeps.keys();
        boolean bCancelAll = false;

        while (oCompIDs.hasMoreElements()) {
            OiiiCompInstallID oCompID = (OiiiCompInstallID) oCompIDs.nextElement();

            if (bCancelAll) {
                oUnopenedDeps.remove(oCompID);
                continue;
            }

            // Each value array holds the requiring component at index 0, the dependency rule at 1
            // and the path info at 2.
            Object[] aUnopenedCompInfo = (Object[]) oUnopenedDeps.get(oCompID);

            if (aUnopenedCompInfo != null) {
                StringBuffer compPathBuffer = new StringBuffer(""); //$NON-NLS-1$
                OiscsInstallComponent oComp = (OiscsInstallComponent) aUnopenedCompInfo[0];
                OiscsDepRule oDepRule = (OiscsDepRule) aUnopenedCompInfo[1];
                OiscsComponentPathInfo oCompPathInfo = (OiscsComponentPathInfo) aUnopenedCompInfo[2];
                int iUserSelection;

                try {
                    iUserSelection = OisuaUIHelper.locateDependee(m_oFrame, oComp, oDepRule, oCompPathInfo, compPathBuffer);
                }
                catch (OiscuTextException e) {
                    m_oAppContainer.showErrorMessage(e.getMessage());
                    iUserSelection = 2;
                }

                switch (iUserSelection) {
                    case 1:
                        oCompPathInfo.setDepLocation(compPathBuffer.toString());
                        break;

                    case 2:
                        oUnopenedDeps.remove(oCompID);
                        break;

                    case 3:
                        oUnopenedDeps.remove(oCompID);
                        break;

                    case 4:
                        oUnopenedDeps.remove(oCompID);
                        bCancelAll = true;
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Repeats opening and importing until no dependee is missing or the user stops. The first pass
     * only opens what the core manager derives from the table. After each pass, errors are shown
     * with a continue question; if entries remain, the user locates them and they are split into
     * open and import lists for the next pass.
     */
    private void openDependees(Hashtable oUnopenedDeps, Vector oIncorrectComps) {
        boolean bContinue;
        Vector vErrMsgs = new Vector(10, 10);
        Vector vOpenCompData = null;
        Vector vImportCompData = null;

        vOpenCompData = m_oComponentManager.getComponentData(oUnopenedDeps);

        // The loop ends when an error alert returns a status other than 1, or when the table is
        // empty after a pass. Each further pass starts with a new error vector, so earlier
        // messages are not shown twice.
        do {
            bContinue = true;

            if (vOpenCompData != null && vOpenCompData.size() > 0) {
                m_oComponentManager.openDependees(vOpenCompData, true, oUnopenedDeps, oIncorrectComps, vErrMsgs);
            }

            if (vImportCompData != null && vImportCompData.size() > 0) {
                Vector vImportedComps = new Vector(5, 5);

                m_oComponentManager.importComponents(vImportCompData, vImportedComps, true, oUnopenedDeps,
                        oIncorrectComps, vErrMsgs);
            }

            bContinue = true;

            if (vErrMsgs.size() > 0)
                bContinue = reportErrors(vErrMsgs, "S_OPEN_DEPENDEE_TITLE", 0, true); //$NON-NLS-1$

            if (bContinue && !oUnopenedDeps.isEmpty()) {
                locateDependees(oUnopenedDeps);
                vOpenCompData = new Vector(5, 5);
                vImportCompData = new Vector(5, 5);

                classifyComponentsToOpenAndImport(oUnopenedDeps.elements(), vOpenCompData, vImportCompData);

                vErrMsgs = new Vector(10, 10);
            }
        }
        while (bContinue && !oUnopenedDeps.isEmpty());
    }

    // the purpose of this method is to have the relevant info of
    // components
    // available in vOpenCompData and vImportCompData vectors
    // that respectively contain components that are needed
    // to be opened and imported. The components to be opened or
    // imported
    // are those located thru the user interface.
    private void classifyComponentsToOpenAndImport(Enumeration oCompData, Vector vOpenCompData, Vector vImportCompData) {
        // Paths ending in products.jar, stgInv.jar or products.xml are routed to import, and every
        // other path to open. The endsWith test is case-sensitive, so /s/products.xml is imported
        // while /s/PRODUCTS.XML and /c/unit1 are opened. A null target vector only causes entries
        // of that kind to be skipped.
        if (oCompData == null)
            return;

        boolean bValidOpenCompLocn = (vOpenCompData != null);
        boolean bValidImportCompLocn = (vImportCompData != null);

        while (oCompData.hasMoreElements()) {
            Object[] aCompData = (Object[]) oCompData.nextElement();
            OiscsComponentPathInfo ocpi = (OiscsComponentPathInfo) aCompData[2];
            String sCompPath = ocpi.getDepLocation();

            if ((sCompPath.endsWith("products.jar")) || //$NON-NLS-1$
                    (sCompPath.endsWith("stgInv.jar")) || //$NON-NLS-1$
                    (sCompPath.endsWith("products.xml"))) { //$NON-NLS-1$

                if (bValidImportCompLocn) {
                    vImportCompData.addElement(aCompData);
                }

                continue;
            }

            if (bValidOpenCompLocn) {
                vOpenCompData.addElement(aCompData);
            }
        }
    }

    /**
     * Shows all messages in one alert under a header chosen by the count, and returns whether the
     * alert status is 1. With no messages nothing is shown and true is returned. For messages a
     * and b the text is the plural header, then a, a newline, b and a newline.
     */
    private boolean reportErrors(Vector vErrs, String sTitleID, int iAlertType, boolean bAskContinue) {
        boolean bContinue = true;

        if (vErrs != null && vErrs.size() > 0) {
            StringBuffer sErrs;

            if (vErrs.size() > 1)
                sErrs = new StringBuffer(OisruUIResourceLoader.getString("S_FOLLOWING_ERRORS_DETECTED")); //$NON-NLS-1$
            else
                sErrs = new StringBuffer(OisruUIResourceLoader.getString("S_FOLLOWING_ERROR_DETECTED")); //$NON-NLS-1$

            int nErrs = vErrs.size();

            for (int i = 0; i < nErrs; i++) {
                sErrs.append((String) vErrs.elementAt(i) + "\n"); //$NON-NLS-1$
            }

            int iAlertBtns;

            // With bAskContinue the continue question is appended and button code 3 is used;
            // otherwise button code 1 is used. A null title ID falls back to the S_ERROR title.
            if (bAskContinue) {
                sErrs.append("\n"); //$NON-NLS-1$
                sErrs.append(OisruUIResourceLoader.getString("S_CONTINUE")); //$NON-NLS-1$
                sErrs.append("\n"); //$NON-NLS-1$
                iAlertBtns = 3;
            }
            else {
                iAlertBtns = 1;
            }

            String sTitle = null;

            if (sTitleID != null) {
                sTitle = OisruUIResourceLoader.getString(sTitleID);
            }
            else {
                sTitle = OisruUIResourceLoader.getString("S_ERROR"); //$NON-NLS-1$
            }

            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(sErrs.toString(), sTitle, iAlertType, iAlertBtns);
            bContinue = (oAlert.getAlertStatus() == 1);
            oAlert.dispose();
            return bContinue;
        }

        return true;
    }

    /**
     * Shows one alert per inconsistent component that is not imported, offering to rectify its
     * dependencies; imported components are skipped without asking. Status 1 runs rectify on the
     * component's dependencies when it has any. The cursor is set to the default while each alert
     * waits for the user.
     */
    private void tryRectify(Vector oIncorrectComps) {
        if (oIncorrectComps != null && oIncorrectComps.size() > 0) {
            m_oCursorManager.setBusyCursor();

            int nComps = oIncorrectComps.size();
            Object[] args = new Object[1];

            for (int i = 0; i < nComps; i++) {
                OiscsInstallComponent oComp = (OiscsInstallComponent) oIncorrectComps.elementAt(i);

                if (!oComp.isImported()) {
                    MessageFormat oMsgFrmt = new MessageFormat(
                            OisruUIResourceLoader.getString("S_RECTIFY_INCONSISTENT_DEPENDENCY")); //$NON-NLS-1$

                    args[0] = oComp.getDisplayName();

                    Alert alert = new Alert(m_oFrame, oMsgFrmt.format(args), 0, 3);

                    alert.setTitle(OisruUIResourceLoader.getString("S_ERROR")); //$NON-NLS-1$

                    m_oCursorManager.setDefaultCursor();

                    if (alert.runAlert() == 1) {
                        m_oCursorManager.setBusyCursor();

                        OiscsDependencies oDeps = oComp.getDependencies();

                        if (oDeps != null) {
                            oDeps.rectify();
                        }

                        m_oCursorManager.restoreCursor();

                    }

                    m_oCursorManager.restoreCursor();
                    alert.dispose();
                }
            }

            m_oCursorManager.restoreCursor();
        }
    }

    /**
     * @return the imported units, or null if no matching entries were found
     */

    public Vector importComponent(String sStageLocation, OiiiStageInventory oStageInventory, OiiiCompInstallID[] oCompIDs) {
        // Collects the stage area's matching inventory entries for every requested ID and imports
        // them with their dependees. When no inventory is passed, it is read from the stage
        // location on the first ID. The source access opened for it is disposed in the finally
        // block, after the import has run.
        Vector vMatchingIDs = new Vector();
        OiiiStageCompInvEntry[] oMatchingEntriesInStageArea = null;
        OiscgReadBack oReadBack = new OiscgReadBack();
        OiiiSourceAccess oSrcAcc = null;
        int index = 0;

        try {
            for (int i = 0; i < oCompIDs.length; i++) {
                try {
                    if (oStageInventory == null) {
                        oSrcAcc = oReadBack.getSourceAccess(sStageLocation);
                        oStageInventory = oSrcAcc.getStageInventory();
                    }

                    Vector vIDs = oReadBack.getComponentInvEntry(sStageLocation, oStageInventory, oCompIDs[i]);

                    if (vIDs != null)
                        vMatchingIDs.addAll(vIDs);
                }
                catch (OiscuTextException e) {
                    OiscuDebug.log("OiscuTextException occurred in importComponent : " + e.getMessage()); //$NON-NLS-1$
                }
            }

            if (vMatchingIDs.size() == 0)
                return (null);

            oMatchingEntriesInStageArea = new OiiiStageCompInvEntry[vMatchingIDs.size()];

            vMatchingIDs.copyInto(oMatchingEntriesInStageArea);

            return importAllUnits(sStageLocation, oStageInventory, oMatchingEntriesInStageArea, true);
        }
        finally {
            if (oSrcAcc != null)
                oSrcAcc.dispose();
        }

    }

    /**
     * Sorts the entries by install ID type into components (1), patches (2) and patchsets (4),
     * dropping any other type, then imports each group. Components go through importComponent and
     * patches through the patch manager, both honouring bImportDependees. Patchsets are always
     * imported without dependees.
     */
    public Vector importAllUnits(String sStageLocation, OiiiStageInventory oStageInventory,
            OiiiStageCompInvEntry[] oUnitIDs, boolean bImportDependees) {
        final Vector oComponentIDs = new Vector(5, 5); // component entries
        final Vector oPatchIDs = new Vector(5, 5); // patch entries
        final Vector oPatchsetIDs = new Vector(5, 5); // patchset entries

        for (int index = 0; index < oUnitIDs.length; index++) {
            OiiiCompInstallID tempID = oUnitIDs[index].getCompInstallID();
            switch (tempID.getCompType()) {
                case 1:
                    oComponentIDs.addElement(oUnitIDs[index]);
                    break;
                case 2:
                    oPatchIDs.addElement(oUnitIDs[index]);
                    break;
                case 4:
                    oPatchsetIDs.addElement(oUnitIDs[index]);
                    break;
            }
        }

        // The first non-null group result becomes the return value and later groups are appended
        // to it. The result is null when no group ran or when every group that ran returned null.
        Vector importedUnits = null;
        if (oComponentIDs != null && oComponentIDs.size() > 0) {
            OiiiStageCompInvEntry[] oCompArray = new OiiiStageCompInvEntry[oComponentIDs.size()];
            for (int i = 0; i < oComponentIDs.size(); i++)
                oCompArray[i] = (OiiiStageCompInvEntry) oComponentIDs.elementAt(i);
            importedUnits = importComponent(sStageLocation, oStageInventory, oCompArray, bImportDependees);
        }
        if (oPatchIDs != null && oPatchIDs.size() > 0) {
            OiiiStageCompInvEntry[] oPatchArray = new OiiiStageCompInvEntry[oPatchIDs.size()];
            for (int i = 0; i < oPatchIDs.size(); i++)
                oPatchArray[i] = (OiiiStageCompInvEntry) oPatchIDs.elementAt(i);
            Vector tempUnits = m_oPatchManager.importComponent(sStageLocation, oStageInventory, oPatchArray,
                    bImportDependees);
            if (importedUnits == null)
                importedUnits = tempUnits;
            else if (tempUnits != null && tempUnits.size() > 0) {
                int nTempUnits = tempUnits.size();
                for (int i = 0; i < nTempUnits; i++) {
                    importedUnits.addElement(tempUnits.elementAt(i));
                }
            }
        }
        if (oPatchsetIDs != null && oPatchsetIDs.size() > 0) {
            OiiiStageCompInvEntry[] oPatchsetArray = new OiiiStageCompInvEntry[oPatchsetIDs.size()];
            for (int i = 0; i < oPatchsetIDs.size(); i++)
                oPatchsetArray[i] = (OiiiStageCompInvEntry) oPatchsetIDs.elementAt(i);
            Vector tempUnits = m_oPatchManager.importComponent(sStageLocation, oStageInventory, oPatchsetArray, false);
            if (importedUnits == null)
                importedUnits = tempUnits;
            else if (tempUnits != null && tempUnits.size() > 0) {
                int nTempUnits = tempUnits.size();
                for (int i = 0; i < nTempUnits; i++)
                    importedUnits.addElement(tempUnits.elementAt(i));
            }
        }
        return importedUnits;
    }

    /**
     * Lets the user pick a stage file, checks it, lists the inventory entries of the requested
     * kind, and imports the ones chosen in the selection dialog. It returns null on cancel or
     * after any failure it has shown. The finally block restores the cursor and disposes the
     * source access only after importAllUnits returns, so the inventory stays open during the
     * import.
     */
    public Vector importInstallUnit(int compType) {
        OiiiSourceAccess oSrcAcc = null;
        String sTitle;
        String sErrMsg;
        String szCompType;

        m_oCursorManager.setBusyCursor();

        try {
            String sFileName = getLocation("S_IMPORT_COMP_TITLE", //$NON-NLS-1$
                    OisuaDefaultInfo.getCompImported(), "products.xml", //$NON-NLS-1$
                    0);

            if (sFileName == null) {
                m_oCursorManager.restoreCursor();
                return (null);
            }

            File f = new File(sFileName);

            // A missing file gets one of two messages, depending on whether its parent folder
            // exists.
            if (!f.exists()) {
                OisuaAlerter oAlert = null;

                sTitle = OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT_TITLE"); //$NON-NLS-1$

                String sPath = f.getParent();

                File f1 = new File(sPath);

                if (!f1.exists()) {
                    sErrMsg = OisruUIResourceLoader.getString("S_PATH_INVALID"); //$NON-NLS-1$

                    oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(sErrMsg, sTitle, 0, 1);
                }
                else {
                    sErrMsg = OisruUIResourceLoader.getString("S_FILE_NOT_FOUND"); //$NON-NLS-1$
                    oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(sErrMsg, sTitle, 0, 1);
                }

                oAlert.dispose();
                return (null);
            }

            String sFile = f.getName();

            // Only the three stage file names are accepted here, and unlike the dependee routing
            // the comparison ignores case.
            if (!(sFile.equalsIgnoreCase("products.jar") || //$NON-NLS-1$
                    sFile.equalsIgnoreCase("stgInv.jar") || //$NON-NLS-1$
            sFile.equalsIgnoreCase("products.xml"))) { //$NON-NLS-1$
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_FILE_INVALID"), //$NON-NLS-1$
                        OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT_TITLE"), //$NON-NLS-1$
                        0, 1);
                oAlert.dispose();
                return null;
            }

            // The folder becomes the next default import folder as soon as the file name is
            // accepted, before the inventory is read.
            OisuaDefaultInfo.setCompImported(f.getParent());
            OiscgReadBack oReadBack = new OiscgReadBack();

            OiiiStageCompInvEntry[] oCompIDs;
            Vector vOnlyCompIDs = new Vector();
            boolean bImportDependees = false;
            OiiiStageInventory oStageInventory = null;

            try {
                oSrcAcc = oReadBack.getSourceAccess(sFileName);
                oStageInventory = oSrcAcc.getStageInventory();
                oCompIDs = oReadBack.getAllComponentInventory(sFileName, oStageInventory);
                szCompType = null;
                sErrMsg = OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT_COMPONENT"); //$NON-NLS-1$
                // The localized name of the requested kind is matched against each entry's unit
                // name from OisuaUIHelper. Any other compType leaves szCompType null, so every
                // entry is kept and the component error text is used.
                if (compType == COMPONENT) {
                    szCompType = OisruUIResourceLoader.getString("S_COMPONENT"); //$NON-NLS-1$
                    sErrMsg = OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT_COMPONENT"); //$NON-NLS-1$
                }
                else if (compType == PATCH) {
                    szCompType = OisruUIResourceLoader.getString("S_PATCH"); //$NON-NLS-1$
                    sErrMsg = OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT_PATCH"); //$NON-NLS-1$
                }
                else if (compType == PATCH_SET) {
                    szCompType = OisruUIResourceLoader.getString("S_PATCHSET"); //$NON-NLS-1$
                    sErrMsg = OisruUIResourceLoader.getString("S_OSP_CANT_IMPORT_PATCHSET"); //$NON-NLS-1$
                }

                if (szCompType != null) {
                    OiscsStageCompIDWrapper osciw;
                    OiiiCompInstallID compID;
                    String sCompIDType;

                    if (oCompIDs != null && oCompIDs.length >= 0) {
                        for (int i = 0; i < oCompIDs.length; i++) {
                            osciw = new OiscsStageCompIDWrapper(oCompIDs[i]);
                            compID = ((OiscsICompProperties) osciw).getID();
                            sCompIDType = OisuaUIHelper.getInstallUnitName(compID);

                            if (sCompIDType.equals(szCompType)) {
                                vOnlyCompIDs.addElement(oCompIDs[i]);
                            }
                        }
                    }

                    int iOnlyCompIDs = vOnlyCompIDs.size();
                    OiiiStageCompInvEntry[] oOnlyCompIDs = new OiiiStageCompInvEntry[iOnlyCompIDs];

                    for (int j = 0; j < iOnlyCompIDs; j++) {
                        oOnlyCompIDs[j] = (OiiiStageCompInvEntry) vOnlyCompIDs.elementAt(j);
                    }

                    oCompIDs = oOnlyCompIDs;
                }

                // An empty list, whether caused by the filter or by an empty inventory, is
                // reported with the message for the requested kind, and null is returned.
                if (oCompIDs.length == 0) {
                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(sErrMsg, OisruUIResourceLoader
                            .getString("S_OSP_CANT_IMPORT_TITLE"), 0,//$NON-NLS-1$
                            1);

                    oAlert.dispose();
                    return null;
                }

                // The selection dialog returns the entries to import and also decides whether
                // their dependees are imported with them.
                OisuaImportSelection oSelDlg = new OisuaImportSelection(m_oFrame, oCompIDs);
                oSelDlg.show();
                oCompIDs = oSelDlg.getSelectedComponents();
                // null means no unit is selected
                if (oCompIDs == null) {
                    m_oCursorManager.restoreCursor();
                    return null;
                }

                bImportDependees = oSelDlg.getOpenDependees();
            }
            catch (OiscuTextException e) {
                m_oAppContainer.showErrorMessage(e.getMessage());
                m_oCursorManager.restoreCursor();
                return null;
            }

            return importAllUnits(sFileName, oStageInventory, oCompIDs, bImportDependees);
        }
        finally {
            m_oCursorManager.restoreCursor();

            if (oSrcAcc != null)
                oSrcAcc.dispose();
        }

    }

    /**
     * Imports component entries through the core manager, which fills vImportedComps, the
     * unresolved dependees, the inconsistent components and the errors. Errors are reported
     * without a continue question. It returns the imported components, possibly an empty vector,
     * or null when the core manager throws.
     */
    public Vector importComponent(String sStageLocation, OiiiStageInventory oStageInventory,
            OiiiStageCompInvEntry[] oCompIDs, boolean bImportDependees) {
        m_oCursorManager.setBusyCursor();

        Vector vImportedComps = new Vector(5, 5);
        Hashtable oUnopenedDeps = new Hashtable(); // Will be filled by
                                                   // importComponent();
        Vector oIncorrectComps = new Vector(5, 5); // Will be filled by
                                                   // importComponent();
        Vector vErrMsgs = new Vector(5, 5);

        // The number of open patches is sampled before the import and again after it; if the
        // number grew, openDependantPatch is called.
        int openPatches = m_oPatchManager.getPatches().size();

        m_oComponentManager.addMessageListener(m_oStatusMessenger);

        int importedCompCount = 0;

        try {
            importedCompCount = m_oComponentManager.importComponents(sStageLocation, oStageInventory, oCompIDs,
                    vImportedComps, bImportDependees, oUnopenedDeps, oIncorrectComps, vErrMsgs);
        }
        catch (OiscuTextException e) {
            m_oAppContainer.showErrorMessage(e.getMessage());
            m_oCursorManager.restoreCursor();
            return null;
        }

        if (vErrMsgs != null && vErrMsgs.size() > 0) {
            reportErrors(vErrMsgs, "S_ERROR", 0, false); //$NON-NLS-1$
        }

        // Listeners are notified, with two nulls, only when at least one component was imported.
        if (importedCompCount > 0) {
            m_oComponentManager.removeMessageListener(m_oStatusMessenger);
            callAddListeners(null, null);
        }

        m_oCursorManager.restoreCursor();

        int openPatchesAfterImport = m_oPatchManager.getPatches().size();
        if (openPatches < openPatchesAfterImport)
            m_oPatchManager.openDependantPatch();

        return vImportedComps;
    }

    /**
     * Always asks for a new location, adjusts the extension, recalculates the file map location
     * for the new path, then sets the location and saves. Afterwards the location is added to the
     * recently used list unless it is null or ".".
     */
    public void saveAs(OiscsInstallComponent oComponent) {
        if (oComponent == null)
            return;

        m_oCursorManager.setBusyCursor();

        String sLocation = getLocation("S_SAVE_COMP_TITLE", OisuaDefaultInfo //$NON-NLS-1$
                .getCompOpenOrSaved(), oComponent.getDefualtFileNameText(), 1);

        if (sLocation == null) {
            m_oCursorManager.restoreCursor();
            return;
        }

        // The text from the last dot, dot included, is compared with the component's extension
        // text without regard to case, so it can only match an extension text that starts with a
        // dot. With .ext as that text, dir/a becomes dir/a.ext, dir/a.EXT is kept and dir/a.txt
        // becomes dir/a.txt.ext.
        int iLenFileExt = sLocation.lastIndexOf("."); //$NON-NLS-1$
        String sFileDefExtn = oComponent.getFileNameExtensionText();

        if (iLenFileExt != -1) {
            String sFileExt = sLocation.substring(iLenFileExt);

            // Append the default extension if the file name lacks it.
            if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
                sLocation = sLocation + sFileDefExtn;
        }
        else
            sLocation = sLocation + sFileDefExtn;

        oComponent.recalculateFilemapLocation(sLocation);
        oComponent.setLocation(sLocation);

        save(oComponent);

        if (oComponent.getLocation() != null && !oComponent.getLocation().equals(".")) { //$NON-NLS-1$

            OisuaMenuManager omm = OisuaMenuManager.getMenuManager(m_oAppContainer);
            omm.addMRU(OiixPathOps.getStandardForm(oComponent.getLocation()));
        }

        m_oCursorManager.restoreCursor();
    }

    public String getFileNameExtension(int iInstallUnitType) {
        return OiscsInstallUnit.getFileNameExtension(1);
    }

    /**
     * Returns 1 when the component was saved or when it is null, 0 when the user cancels the
     * location prompt, and -1 when saving failed and the error was shown. A component with no
     * location, or with ".", first gets one from the file prompt, with its extension adjusted as
     * in saveAs.
     */
    public int save(OiscsInstallComponent oComponent) {
        int iErr = 1;
        boolean bNewComp = false;
        if (oComponent == null)
            return iErr;

        m_oCursorManager.setBusyCursor();

        // if location not set ask for it

        String sMsg = null;
        String sLocation = oComponent.getLocation();

        if (sLocation == null || sLocation.equals(".")) { //$NON-NLS-1$
            // Only a component whose location is exactly "." counts as new, and only a new
            // component is added to the recently used list after a successful save.
            if (".".equals(sLocation)) //$NON-NLS-1$
                bNewComp = true;

            sLocation = getLocation("S_SAVE_COMP_TITLE", OisuaDefaultInfo//$NON-NLS-1$
                    .getCompOpenOrSaved(), oComponent.getDefualtFileNameText(), 1);

            if (sLocation == null) {
                m_oCursorManager.restoreCursor();
                m_oApplication.showStatus("S_READY");//$NON-NLS-1$
                return 0;
            }

            int iLenFileExt = sLocation.lastIndexOf("."); //$NON-NLS-1$
            String sFileDefExtn = oComponent.getFileNameExtensionText();

            if (iLenFileExt != -1) {
                String sFileExt = sLocation.substring(iLenFileExt);

                // Append the default extension if the file name lacks it.
                if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
                    sLocation = sLocation + sFileDefExtn;
            }
            else
                sLocation = sLocation + sFileDefExtn;

            oComponent.setLocation(sLocation);
        }

        // The parent folder of the location becomes the next default save folder.
        if (!sLocation.equals(".")) { //$NON-NLS-1$
            File f = new File(sLocation);
            OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());
        }

        m_oComponentManager.addMessageListener(m_oStatusMessenger);

        try {

            m_oComponentManager.save(oComponent);
            m_oAppContainer.setComponentClean();

            if (bNewComp) {
                OisuaMenuManager omm = OisuaMenuManager.getMenuManager(m_oAppContainer);
                omm.addMRU(OiixPathOps.getStandardForm(oComponent.getLocation()));
            }

        }
        catch (IOException exp) {
            // An I/O failure is reported with the component's display name and computed location;
            // a data error gets the cannot-save text followed by the exception message.
            Object[] sArgs = { oComponent.getDisplayName(), oComponent.getComputedLocation() };
            sMsg = MessageFormat.format(OisruUIResourceLoader.getString("S_CANNOT_SAVE_CAUSES"), sArgs); //$NON-NLS-1$
        }
        catch (OiscuIncorrectDataException exp) {
            sMsg = (OisruUIResourceLoader.getString("S_CANNOT_SAVE")) + exp.getMessage(); //$NON-NLS-1$
        }
        catch (OiscuTextException e) {
            sMsg = e.getMessage();
        }

        if (sMsg != null) {
            m_oAppContainer.showErrorMessage(sMsg);
            iErr = -1;
        }

        m_oComponentManager.removeMessageListener(m_oStatusMessenger);

        // The title suffix and the ready status are updated even when the save failed.
        m_oApplication.setApplicationTitleSuffix(oComponent);
        m_oApplication.showStatus("S_READY"); //$NON-NLS-1$
        m_oCursorManager.restoreCursor();
        return iErr;
    }

    // Save All
    public int saveAll() {
        // Saves every writable component in one core call. It returns 1 on success, 0 if the user
        // cancels any location prompt (nothing is saved then), and -1 if any save failed. Imported
        // and read-only components are skipped. A missing or empty component list returns 1
        // without touching the cursor.
        int iErr = 1;

        OiscuUniqueVector oComponents = m_oComponentManager.getComponents();

        if (oComponents == null || oComponents.size() == 0) // no components
                                                            // to save
            return iErr;

        m_oCursorManager.setBusyCursor();

        int nComps = oComponents.size();
        Vector oCompsToSave = new Vector(nComps);
        int iUnwritableComps = 0;
        Vector vErrMsgs = new Vector(nComps);
        Vector saveVector = new Vector();

        // Components are visited from the last to the first.
        for (int i = nComps - 1; i >= 0; i--) {
            OiscsInstallComponent oComp = (OiscsInstallComponent) oComponents.elementAt(i);

            if (oComp.isImported() || oComp.isReadOnly()) {
                iUnwritableComps++;
                continue;
            }

            String sLocation = oComp.getLocation();

            // location not set or default location is
            // set??

            if (sLocation == null || sLocation.equals(".")) { //$NON-NLS-1$
                sLocation = getLocation("S_SAVE_COMP_TITLE", OisuaDefaultInfo//$NON-NLS-1$
                        .getCompOpenOrSaved(), oComp.getDefualtFileNameText(), 1);

                if (sLocation == null) {
                    m_oApplication.showStatus("S_READY");//$NON-NLS-1$
                    m_oCursorManager.restoreCursor();
                    return 0;
                }

                int iLenFileExt = sLocation.lastIndexOf("."); //$NON-NLS-1$
                String sFileDefExtn = oComp.getFileNameExtensionText();

                if (iLenFileExt != -1) {
                    String sFileExt = sLocation.substring(iLenFileExt);

                    // Append the default extension if the file name lacks it.
                    if (!sFileExt.equalsIgnoreCase(sFileDefExtn))
                        sLocation = sLocation + sFileDefExtn;
                }
                else
                    sLocation = sLocation + sFileDefExtn;

                // Newly chosen paths are kept in saveVector, lowercased where the platform ignores
                // case, so two components given the same file are caught; locations that were
                // already set are not recorded. On a case-insensitive platform, /D/A.ext and
                // /d/a.ext count as the same file.
                boolean bSameFile = false;
                String sTempLocation = sLocation;
                if (!OiscuHelper.isCurrentPlatformCaseSensitive()) {
                    sTempLocation = (sLocation).toLowerCase();
                }
                if (saveVector.contains(sTempLocation)) {
                    bSameFile = true;
                }

                if (bSameFile) {
                    Object[] sArgs = { sLocation };
                    String sAlertMsg = MessageFormat.format(OisruUIResourceLoader
                            .getString("S_SAVE_CMPS_LOC_SAME"), sArgs); //$NON-NLS-1$

                    OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                    oAlert.displayProgressMessage(sAlertMsg, OisruUIResourceLoader.getString("SAVE_TITLE"), //$NON-NLS-1$
                            0, 3);
                    int iUserChoice = oAlert.getAlertStatus();
                    oAlert.dispose();

                    // Status 2 asks again for the same component: i++ cancels the loop's i--, so
                    // the next pass revisits index i. Any other status keeps the duplicate path.
                    switch (iUserChoice) {
                        case 2:
                            // ask again for the same component
                            i++;
                            continue;
                    }
                }

                oComp.setLocation(sLocation);

                saveVector.addElement(sTempLocation);

                if (!sLocation.equals(".")) { //$NON-NLS-1$
                    File f = new File(sLocation);
                    // The parent is remembered as the default folder only when the chosen path is
                    // not an existing directory.
                    if (!f.isDirectory())
                        OisuaDefaultInfo.setCompOpenOrSaved(f.getParent());
                }
            }

            oCompsToSave.addElement(oComp);
        }

        m_oComponentManager.addMessageListener(m_oStatusMessenger);
        OiscmComponentManager.saveComponents(oCompsToSave, vErrMsgs);

        if (vErrMsgs != null && vErrMsgs.size() > 0) {
            // The cannot-save header is placed before the individual errors, so reportErrors
            // always receives at least two messages and uses its plural header. Alert type 2 is
            // used for this report.
            Vector ErrorMsgs = new Vector();
            ErrorMsgs.addElement(OisruUIResourceLoader.getString("S_CANNOT_SAVE_ERRORS")); //$NON-NLS-1$
            for (int index = 0; index < vErrMsgs.size(); index++)
                ErrorMsgs.addElement(vErrMsgs.elementAt(index));
            reportErrors(ErrorMsgs, "S_SAVE_COMPONENTS_TITLE", 2, false);//$NON-NLS-1$
            iErr = -1;
        }

        m_oComponentManager.removeMessageListener(m_oStatusMessenger);
        m_oApplication.showStatus("S_READY"); //$NON-NLS-1$
        m_oCursorManager.restoreCursor();
        return iErr;
    }

    // close a component, asking to save changes

    public void close(OiscsInstallUnit oComponent, int iInstallUnitType) {
        // Listeners are told of the deletion, and again with nulls, only if the unit was closed.
        close(oComponent, true, iInstallUnitType);
        if (getComponents() != null && getComponents().contains(oComponent))
            return;
        callRemoveListeners((OiscsInstallComponent) oComponent, null);
        callRemoveListeners(null, null);
    }

    // close a component with the option to save

    public void close(OiscsInstallUnit oComponent, boolean bWithSave, int iInstallUnitType) {
        // Closes one unit. A changed, non-imported unit with bWithSave set prompts first: status 1
        // saves and closes only if save returned 1, status 4 cancels without closing, and any
        // other status closes without saving. A close error from the core manager is shown, and
        // the status returns to ready.
        int iErr = 1;

        if (oComponent == null)
            return;

        m_oCursorManager.setBusyCursor();

        if (oComponent.isChanged() && bWithSave && !oComponent.isImported()) {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_SAVECOMPONENT"), //$NON-NLS-1$
                    OisruUIResourceLoader.getString("SAVE_TITLE"), 0, //$NON-NLS-1$
                    7);
            int iUserChoice = oAlert.getAlertStatus();
            oAlert.dispose();

            switch (iUserChoice) {
                case 1:
                    iErr = save((OiscsInstallComponent) oComponent);
                    break;
                case 4:
                    m_oCursorManager.restoreCursor();
                    return;
            }
        }

        // Close it
        if (iErr == 1) {
            try {
                m_oComponentManager.close((OiscsInstallComponent) oComponent);
            }
            catch (OiscuNoSuchObjectException e) {
                m_oAppContainer.showErrorMessage(e.getMessage());
            }
        }

        m_oCursorManager.restoreCursor();
        m_oApplication.showStatus("S_READY"); //$NON-NLS-1$
    }

    // Close All

    public void closeAll() {
        // Offers to save when there is at least one component and any non-imported component has
        // changed. Status 1 runs saveAll and closes only if it returned 1; status 4 returns at
        // once; other statuses close without saving. Except after status 4, the menus are
        // re-enabled, while listeners get the two-null removal only after an actual close.
        int iErr = 1;
        m_oCursorManager.setBusyCursor();
        m_oApplication.showStatus("S_CLOSEALL_STATMESSAGE"); //$NON-NLS-1$

        m_oComponentManager.addMessageListener(m_oStatusMessenger);

        if (getCompCount() > 0 && isAnyComponentDirty()) {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_SAVE"), //$NON-NLS-1$
                    OisruUIResourceLoader.getString("SAVE_TITLE"), 0, //$NON-NLS-1$
                    7);
            int iUserIndex = oAlert.getAlertStatus();
            oAlert.dispose();

            switch (iUserIndex) {
                case 1:
                    iErr = saveAll();
                    break;
                case 4:
                    m_oCursorManager.restoreCursor();
                    return;
            }
        }

        // close components
        if (iErr == 1) {
            m_oComponentManager.closeAll();
        }

        m_oAppContainer.enableMenus();

        m_oComponentManager.removeMessageListener(m_oStatusMessenger);
        m_oCursorManager.restoreCursor();

        if (iErr == 1) {
            callRemoveListeners(null, null);
        }

        m_oApplication.showStatus("S_READY"); //$NON-NLS-1$
    }

    /**
     * Imported components never count as dirty, which matches close, where only changes to
     * non-imported units lead to a save prompt.
     */
    public boolean isAnyComponentDirty() {
        OiscuUniqueVector oComps = m_oComponentManager.getComponents();

        if (oComps == null || oComps.size() <= 0)
            return false;

        int nComps = oComps.size();

        for (int i = 0; i < nComps; i++) {
            OiscsInstallComponent oComp = (OiscsInstallComponent) oComps.elementAt(i);

            if (!oComp.isImported() && oComp.isChanged())
                return true;
        }

        return false;
    }

    /**
     * Writes the install flow of a component to a file the user picks, defaulting to its internal
     * name plus .flow, and reports progress in the flow message window. Generator errors are shown
     * as error messages. A null or empty path ends the call before the window is opened.
     */
    public void textualizeFlow(OiscsInstallComponent oComponent) {
        if (oComponent == null)
            return;

        m_oCursorManager.setBusyCursor();

        String sLocation = getLocation("S_INSTALLFLOW_TITLE", OisuaDefaultInfo //$NON-NLS-1$
                .getCompOpenOrSaved(), oComponent.getInternalName() + ".flow", //$NON-NLS-1$
                1);

        if (sLocation == null || sLocation.equals("")) {
            m_oCursorManager.restoreCursor();
            return;
        }

        // The flow message window is cleared and shown before generation, and the display name of
        // the component is appended to it as a heading.
        OisuaMessageWindow oMessageWindow = OisuaMessageWindow.getMessageWindow("S_TITLE_TEXT_INST_FLOW"); //$NON-NLS-1$
        oMessageWindow.clearMessageWindow();
        oMessageWindow.show();

        String sStr = OisruUIResourceLoader.getString("S_COMPONENT_MSG_GENFLOW"); //$NON-NLS-1$
        oMessageWindow.appendToMessage(sStr + oComponent.getDisplayName());

        try {
            OiscgInstallFlowGenerator oInstallFlow = new OiscgInstallFlowGenerator(oMessageWindow);

            oInstallFlow.generateScripts(oComponent, sLocation);
        }
        catch (OiscuTextException exp) {
            OisuaAppContainer.showErrorMessage(exp.getMessage());
        }
        catch (IOException exp) {
            if (exp != null) {
                OisuaAppContainer.showErrorMessage(exp.getMessage());
            }
            else {
                OiscuDebug.log("IOException while generating install flow..."); //$NON-NLS-1$
                OiscuDebug.log(exp);
            }
        }
        finally {
            m_oCursorManager.restoreCursor();
        }

        oMessageWindow.appendToMessage(OisruUIResourceLoader.getString("S_GENFLOW_MSG_SUCCESS")); //$NON-NLS-1$
        oMessageWindow.appendToMessage(""); //$NON-NLS-1$
    }

    /**
     * Verify and stage share one run flag, so either command issued while a run is active asks to
     * stop that run instead of starting a second one.
     */
    public void verify(OiscsInstallComponent oComponent) {
        if (m_bVerifyStageOn) {
            stopVerifyStage();
        }
        else {
            doVerifyStage(oComponent, 0, true);
        }
    }

    /**
     * Same toggle as above for a unit of the given type code.
     */
    public void verify(OiscsInstallUnit oUnit, int unitType) {
        if (m_bVerifyStageOn) {
            stopVerifyStage();
        }
        else {
            doVerifyStage(oUnit, 0, true, unitType);
        }
    }

    /**
     * Staging is refused with an error when OiscuHelper.runningOnJava returns false; otherwise the
     * command toggles like verify, using type 1.
     */
    public void stage(OiscsInstallComponent oComponent) {
        if (!OiscuHelper.runningOnJava()) {
            String sMesg = OisrbResourceLoader.getString("S_OSP_CANT_STAGE_RUNNING_ON_JRE"); //$NON-NLS-1$
            String sTitle = OisrbResourceLoader.getString("S_OSP_CANT_STAGE_TITLE"); //$NON-NLS-1$
            OisuaAppContainer.showErrorMessage(sMesg, sTitle, 0);
        }
        else if (m_bVerifyStageOn) {
            stopVerifyStage();
        }
        else {
            doVerifyStage(oComponent, 1, true);
        }
    }

    public void stage(OiscsInstallUnit oUnit, int unitType) {
        if (!OiscuHelper.runningOnJava()) {
            String sMesg = OisrbResourceLoader.getString("S_OSP_CANT_STAGE_RUNNING_ON_JRE"); //$NON-NLS-1$
            String sTitle = OisrbResourceLoader.getString("S_OSP_CANT_STAGE_TITLE"); //$NON-NLS-1$
            OisuaAppContainer.showErrorMessage(sMesg, sTitle, 0);
        }
        else if (m_bVerifyStageOn) {
            stopVerifyStage();
        }
        else {
            doVerifyStage(oUnit, 1, true, unitType);
        }
    }

    /**
     * Component form of doVerifyStage, using unit type code 1.
     */
    protected void doVerifyStage(OiscsInstallComponent oComponent, int iType, boolean bNew) {
        doVerifyStage(oComponent, iType, bNew, 1);
    }

    /**
     * Runs the verify/stage wizard and, if the wizard finishes, starts the run on the selected
     * units. An existing wizard is shown again only when bNew is false and iType equals m_iType.
     * Otherwise a new wizard is built for the unit type code (1 component, 2 patch, 4 patchset),
     * and bNew becomes true.
     */
    protected void doVerifyStage(OiscsInstallUnit oUnit, int iType, boolean bNew, int unitType) {
        if (m_oVerifyStageWizard != null && !bNew && (bNew || m_iType == iType)) {
            m_oVerifyStageWizard.setVisible(true);
        }
        else {
            m_oVerifyStageComponent = oUnit;
            m_iType = iType;
            m_iStageUnitType = unitType;
            // Components get this manager and all components; patches and patchsets get the
            // container's patch manager and its patch groups or patchsets. A null unit is passed
            // through, and the wizard is told of it by the null test.
            if (unitType == 1)
                m_oVerifyStageWizard = new OisusVerifyStageWizard(this, m_oFrame, (OiscsInstallComponent) m_oVerifyStageComponent,
                        m_oComponentManager.getComponents(), m_oVerifyStageComponent == null, m_iType);
            else if (unitType == 2)
                m_oVerifyStageWizard = new OisusVerifyStageWizard(getAppContainer().getPatchManager(), m_oFrame,
                        (OiscsPatch) m_oVerifyStageComponent, getAppContainer().getPatchManager().getAllPatchGroups(),
                        m_oVerifyStageComponent == null, m_iType);
            else if (unitType == 4)
                m_oVerifyStageWizard = new OisusVerifyStageWizard(getAppContainer().getPatchManager(), m_oFrame,
                        (OiscsPatchset) m_oVerifyStageComponent, getAppContainer().getPatchManager().getPatchsets(),
                        m_oVerifyStageComponent == null, m_iType);

            bNew = true;
        }

        m_oCursorManager.setDefaultCursor();
        m_oVerifyStageWizard.runWizard();

        try {
            // The calling thread sleeps for two seconds after the wizard returns and before the
            // cursor is restored; an interrupt is logged and ignored.
            Thread.currentThread().sleep(2000);
        }
        catch (InterruptedException e) {
            OiscuDebug.log("Sleep Interrupted"); //$NON-NLS-1$
        }

        m_oCursorManager.restoreCursor();

        if (m_oVerifyStageWizard.isWizardFinished()) {
            m_oVerifyStageWizard.setVisible(false);
            OiscuUniqueVector oSelectedComps = m_oVerifyStageWizard.getAllObjects();

            // Stage runs save the selected units first. Save errors are reported only when the
            // wizard was newly built in this call.
            if (m_iType == 1) {
                Vector vErrMsgs = new Vector(oSelectedComps.size());

                OiscmComponentManager.saveComponents(oSelectedComps.toVector(), vErrMsgs);
                if (vErrMsgs != null && vErrMsgs.size() > 0 && bNew) {
                    Vector ErrorMsgs = new Vector();
                    ErrorMsgs.addElement(OisruUIResourceLoader.getString("S_CANNOT_SAVE"));//$NON-NLS-1$
                    for (int index = 0; index < vErrMsgs.size(); index++)
                        ErrorMsgs.addElement(vErrMsgs.elementAt(index));
                    reportErrors(ErrorMsgs, "S_SAVE_COMPONENTS_TITLE", 2, false);//$NON-NLS-1$
                }
            }

            if (m_oResultsDlg == null) {
                m_oResultsDlg = new OisusResultsDlg(m_oFrame, oSelectedComps, new Dimension(500, 300), 200, this);
                m_oDisplayThread = new OisuaDisplayThread(m_oResultsDlg, null, oSelectedComps);
            }
            else {
                m_oResultsDlg.reInitialize(oSelectedComps);
                m_oDisplayThread.reInitialize(m_oResultsDlg, null, oSelectedComps);
            }

            // The display thread and this manager are appended to the container's stage status
            // listener vector. That vector is passed to the core run, so both receive its events.
            Vector vSSLs = m_oAppContainer.getStageStatusListeners();
            vSSLs.addElement(m_oDisplayThread);
            vSSLs.addElement(this);
            m_bVerifyStageOn = true;
            // Only stage runs remember the stage location as the next default.
            if (m_iType == 1)
                OisuaDefaultInfo.setCompStagedOrImport(m_oVerifyStageWizard.getStageLocation());

            // The unprocessed table is filled before the dialog shows and the core run starts,
            // because the status events remove entries from it by unit ID. An empty selection
            // leaves the run flag on without starting a run.
            if (oSelectedComps != null && oSelectedComps.size() > 0) {
                initVerifyStageTable(oSelectedComps);
                m_oResultsDlg.setVisible(true);

                m_oComponentManager.doVerifyStage(oSelectedComps, m_oVerifyStageWizard.getStageLocation(),
                        m_oVerifyStageWizard.treatWarningsAsErrors(), m_oVerifyStageWizard.pauseBeforeStage(),
                        m_oVerifyStageWizard.generateTranslationsArea(), m_oVerifyStageWizard.getArchiveOption(),
                        m_oVerifyStageWizard.getPlatforms(), m_oVerifyStageWizard.isFullRestage(),
                        m_oVerifyStageWizard.getCommonReStageAttribs(), m_oVerifyStageWizard.getAllReStageAttribs(),
                        vSSLs, m_oDisplayThread, m_iType, m_oVerifyStageWizard.isOptimumStageSelected());
            }
        }
        else {
            // A cancelled new wizard is disposed and the run state is cleared. A cancelled wizard
            // that was only shown again leaves the running state and the results dialog untouched.
            if (bNew) {
                m_oVerifyStageWizard.dispose();
                m_oVerifyStageWizard = null;
                m_bVerifyStageOn = false;

                if (m_oResultsDlg != null) {
                    m_oResultsDlg.setVisible(false);
                    m_oResultsDlg.dispose();
                    m_oResultsDlg = null;
                }

                if (m_oDisplayThread != null) {
                    m_oDisplayThread = null;
                }
            }
        }
    }

    /**
     * Runs of type 1 get the cancel-stage texts and all others the cancel-verify texts. The alert
     * is shown with the pause flag false.
     */
    protected void stopVerifyStage() {
        if (m_iType == 1)
            processVerifyStageUserFdbk("S_CANCEL_STAGE_TITLE", "S_CANCEL_STAGE", false); //$NON-NLS-1$ //$NON-NLS-2$
        else
            processVerifyStageUserFdbk("S_CANCEL_VERIFY_TITLE", "S_CANCEL_VERIFY", false); //$NON-NLS-1$ //$NON-NLS-2$
    }

    // Suspends verify/stage and asks the user whether to stop or resume it
    private void processVerifyStageUserFdbk(String sTitleID, String sTextID, boolean bPauseBeforeStage_Alert) {
        // The run is suspended before the question, so it stays paused while the alert waits for
        // the user.
        m_oComponentManager.suspendVerifyStage();

        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString(sTextID), OisruUIResourceLoader
                .getString(sTitleID), 0, 3);

        int iUserIndex = oAlert.getAlertStatus();
        oAlert.dispose();

        // Only the stopping branches clear m_bVerifyStageOn. The results are brought to the front
        // only when resuming after the pause alert. Any other status leaves the run suspended.
        switch (iUserIndex) {
            case 1:
                if (bPauseBeforeStage_Alert) {
                    m_oDisplayThread.setResultsInfoToFront();
                    m_oComponentManager.resumeVerifyStage();
                }
                else {
                    m_oComponentManager.stopVerifyStage();
                    m_bVerifyStageOn = false;
                }
                break;
            case 2:
                if (bPauseBeforeStage_Alert) {
                    m_oComponentManager.stopVerifyStage();
                    m_bVerifyStageOn = false;
                }
                else
                    m_oComponentManager.resumeVerifyStage();
                break;
        }
    }

    // Helper functions for stage and verify stage

    private void initVerifyStageTable(OiscuUniqueVector oSelectedComps) {
        // A new table replaces the one from the previous run, even when the selection is null.
        m_oUnprocessedComps = new Hashtable();

        if (oSelectedComps == null)
            return;

        int nComps = oSelectedComps.size();

        for (int i = 0; i < nComps; i++) {
            OiscsInstallUnit oComp = (OiscsInstallUnit) oSelectedComps.elementAt(i);

            m_oUnprocessedComps.put(oComp.getID(), oComp);
        }
    }

    /**
     * Translation verify toggles on m_bMesgVerifyStageOn the way verify does, using type 0;
     * stageMesg adds the same runtime check as stage and uses type 1.
     */
    public void verifyMesg() {
        if (m_bMesgVerifyStageOn) {
            stopMesgVerifyStage();
        }
        else {
            doMesgVerifyStage(0, true);
        }
    }

    public void stageMesg() {
        if (!OiscuHelper.runningOnJava()) {
            String sMesg = OisrbResourceLoader.getString("S_OSP_CANT_STAGE_RUNNING_ON_JRE"); //$NON-NLS-1$
            String sTitle = OisrbResourceLoader.getString("S_OSP_CANT_STAGE_TITLE"); //$NON-NLS-1$
            OisuaAppContainer.showErrorMessage(sMesg, sTitle, 0);
        }
        else if (m_bMesgVerifyStageOn) {
            stopMesgVerifyStage();
        }
        else {
            doMesgVerifyStage(1, true);
        }
    }

    /**
     * Follows doVerifyStage for the messages wizard, but takes no unit, saves nothing before
     * staging and keeps no unprocessed table. A cancelled new wizard also stops its display
     * thread.
     */
    private void doMesgVerifyStage(int iType, boolean bNew) {
        if (m_oMesgVerifyStageWizard != null && !bNew && (m_iMesgType == iType)) {
            m_oMesgVerifyStageWizard.setVisible(true);
        }
        else {
            m_iMesgType = iType;
            m_oMesgVerifyStageWizard = new OisumMessagesWizard(this, m_oFrame, true, m_iMesgType);
            bNew = true;
        }

        m_oCursorManager.setDefaultCursor();
        m_oMesgVerifyStageWizard.runWizard();
        m_oCursorManager.restoreCursor();

        if (m_oMesgVerifyStageWizard.isWizardFinished()) {
            m_oMesgVerifyStageWizard.setVisible(false);
            OiscuUniqueVector oSelectedComps = m_oMesgVerifyStageWizard.getObject();

            if (m_oMesgResultsDlg == null) {
                m_oMesgResultsDlg = new OisurResultsDlg(m_oFrame, oSelectedComps, new Dimension(500, 300), 200, this);
                m_oMesgDisplayThread = new OisurDisplayThread(m_oMesgResultsDlg, null, oSelectedComps);
            }
            else {
                m_oMesgResultsDlg.reInitialize(oSelectedComps);
                m_oMesgDisplayThread.reInitialize(m_oMesgResultsDlg, null, oSelectedComps);
            }

            // The display thread and this manager are appended to the container's message stage
            // listener vector, which is passed to the core run.
            Vector vMSSLs = m_oAppContainer.getMesgStageStatusListeners();
            vMSSLs.addElement(m_oMesgDisplayThread);
            new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
            vMSSLs.addElement(this);
            m_bMesgVerifyStageOn = true;

            if (m_iMesgType == 1) {
            }

            if ((oSelectedComps != null) && (oSelectedComps.size() > 0)) {
                m_oComponentManager.doMesgVerifyStage(oSelectedComps, m_oMesgVerifyStageWizard.getStageLocation(),
                        m_oMesgVerifyStageWizard.getTranslationsArea(),
                        m_oMesgVerifyStageWizard.treatWarningsAsErrors(), m_oMesgVerifyStageWizard
                                .pauseBeforeStage(), m_oMesgVerifyStageWizard.getLanguages(), vMSSLs,
                        m_oMesgDisplayThread, m_iMesgType);
            }
        }
        else {
            if (bNew) {
                m_oMesgVerifyStageWizard.dispose();
                m_oMesgVerifyStageWizard = null;
                m_bMesgVerifyStageOn = false;

                if (m_oMesgResultsDlg != null) {
                    m_oMesgResultsDlg.setVisible(false);
                    m_oMesgResultsDlg.dispose();
                    m_oMesgResultsDlg = null;
                }

                if (m_oMesgDisplayThread != null) {
                    m_oMesgDisplayThread.stopThread();
                    m_oMesgDisplayThread = null;
                }
            }
        }
    }

    /**
     * Type 1 runs use the translations stage cancel texts and other runs the translation
     * verification texts, always with the pause flag false.
     */
    private void stopMesgVerifyStage() {
        if (m_iMesgType == 1)
            processMesgVerifyStageUserFdbk("S_CANCEL_TRANSLATIONS_STAGE_TITLE", "S_CANCEL_TRANSLATIONS_STAGE", false); //$NON-NLS-1$ //$NON-NLS-2$
        else
            processMesgVerifyStageUserFdbk("S_CANCEL_TRANSLATION_VERIFICATION_TITLE",//$NON-NLS-1$
                    "S_CANCEL_TRANSLATION_VERIFICATION", false); //$NON-NLS-1$
    }

    private void processMesgVerifyStageUserFdbk(String sTitleID, String sTextID, boolean bPauseBeforeStage_Alert) {
        // The run is suspended first, so it waits while the user answers.
        m_oComponentManager.suspendMesgVerifyStage();

        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString(sTextID), OisruUIResourceLoader
                .getString(sTitleID), 0, 3);

        int iUserIndex = oAlert.getAlertStatus();
        oAlert.dispose();

        // As in processVerifyStageUserFdbk: for the pause-before-stage alert button 1 resumes and 2
        // stops, for the cancel alert 1 stops and 2 resumes. Any other status leaves it suspended.
        if (iUserIndex == (bPauseBeforeStage_Alert ? 2 : 1)) {
            m_oComponentManager.stopMesgVerifyStage();
            m_bMesgVerifyStageOn = false;
        }
        else if (iUserIndex == (bPauseBeforeStage_Alert ? 1 : 2)) {
            m_oComponentManager.resumeMesgVerifyStage();
        }
    }

    /**
     * Dispatches results dialog buttons by comparing the button label with localized resource
     * texts, so a button whose label matches none of these texts is ignored. The return buttons
     * reopen the wizard with bNew false once applyRHSChanges has not returned -1. The close
     * buttons dispose the wizard, the results dialog and the display thread of their own run.
     */
    public void actionPerformed(ActionEvent evt) {
        Object oSrc = evt.getSource();

        if (oSrc instanceof PushButton) {
            PushButton oBtn = (PushButton) oSrc;

            if (oBtn.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_RESULTS_WINDOWS_RETURN_TO_WIZARD_BUTTON_TITLE"))) { //$NON-NLS-1$
                if (m_oVerifyStageWizard != null) {
                    if (m_oAppContainer.applyRHSChanges() == -1)
                        return;
                    doVerifyStage(m_oVerifyStageComponent, m_iType, false, m_iStageUnitType);
                }
            }
            else if (oBtn.getLabel().equals(OisruUIResourceLoader.getString("S_MESG_STAGE_RESULTS_WINDOWS_RETURN_TO_WIZARD_BUTTON_TITLE"))) { //$NON-NLS-1$
                if (m_oMesgVerifyStageWizard != null) {
                    if (m_oAppContainer.applyRHSChanges() == -1)
                        return;
                    doMesgVerifyStage(m_iMesgType, false);
                }
            }
            else if (oBtn.getLabel().equals(OisruUIResourceLoader.getString("S_STAGE_RESULTS_WINDOWS_CLOSE_BUTTON_TITLE"))) { //$NON-NLS-1$
                if (m_oVerifyStageWizard != null) {
                    // The wizard is removed from the listener lists of this manager and of the
                    // patch manager before it is disposed.
                    removePropertyChangeListener(m_oVerifyStageWizard);

                    getAppContainer().getPatchManager().removePropertyChangeListener(m_oVerifyStageWizard);

                    getAppContainer().getPatchManager().removePatchSetChangeListener(m_oVerifyStageWizard);

                    m_oVerifyStageWizard.dispose();
                    m_oVerifyStageWizard = null;
                    m_oVerifyStageComponent = null;
                }

                if (m_oResultsDlg != null) {
                    m_oResultsDlg.setVisible(false);
                    m_oResultsDlg.dispose();
                    m_oResultsDlg = null;
                }

                if (m_oDisplayThread != null) {
                    m_oDisplayThread = null;
                }
            }
            else if (oBtn.getLabel().equals(OisruUIResourceLoader.getString("S_MESG_STAGE_RESULTS_WINDOWS_CLOSE_BUTTON_TITLE"))) { //$NON-NLS-1$
                if (m_oMesgVerifyStageWizard != null) {
                    m_oMesgVerifyStageWizard.dispose();
                    m_oMesgVerifyStageWizard = null;
                }

                if (m_oMesgResultsDlg != null) {
                    m_oMesgResultsDlg.setVisible(false);
                    m_oMesgResultsDlg.dispose();
                    m_oMesgResultsDlg = null;
                }

                if (m_oMesgDisplayThread != null) {
                    m_oMesgDisplayThread.stopThread();
                    m_oMesgDisplayThread = null;
                }

            }
        }
    }

    public void setComponentDirty() {
        m_oAppContainer.setComponentDirty();
    }

    public void setComponentClean() {
        m_oAppContainer.setComponentClean();
    }

    /**
     * Tracks the verify/stage run from core status events by ID. 0 marks the run as on; 10 and 100
     * set the current unit; 20 sets it, drops it from the unprocessed table for verify runs or on
     * a false status, then clears it. 110 drops the current unit and clears it, and 80, 160 and
     * 170 end the run.
     */
    public void stageStatusChanged(OiscgStageStatusEvent evt) {
        switch (evt.getID()) {
            case 0:
                m_bVerifyStageOn = true;
                enableDetail();
                break;

            case 10:
            case 100:
                m_oVerifyStageComponent = (OiscsInstallUnit) evt.getSource();
                break;

            case 20:
                m_oVerifyStageComponent = (OiscsInstallUnit) evt.getSource();

                if (m_iType == 0 || !evt.getStatus()) // Either
                                                      // in
                                                      // verify
                                                      // stage
                                                      // or
                                                      // the
                                                      // component
                                                      // is
                                                      // not
                                                      // alright
                                                      // for
                                                      // stage
                {
                    m_oUnprocessedComps.remove(m_oVerifyStageComponent.getID()); // Removed
                                                                                 // from
                                                                                 // table
                    enableDetail();
                }

                m_oVerifyStageComponent = null;

                break;

            // For verify runs, event 70 ends the run. For stage runs with a true status and
            // errors, it suspends the run and asks with the pause flag whether to resume or stop,
            // on the thread that delivered the event.
            case 70:
                if (m_iType == 0) {
                    m_bVerifyStageOn = false;
                    m_oVerifyStageComponent = null;
                    m_oUnprocessedComps = null;
                    enableDetail();
                }
                else {
                    if (m_iType == 1 && evt.getStatus() && evt.getNumErrors() > 0) {
                        processVerifyStageUserFdbk("S_STAGE_INTIMATION_TITLE", "S_STAGE_INTIMATION_MESSAGE", true);//$NON-NLS-1$
                    }
                }
                break;

            case 80:
                m_bVerifyStageOn = false;
                m_oVerifyStageComponent = null;
                m_oUnprocessedComps = null;
                enableDetail();
                break;

            case 110:
                // Relies on an earlier 10 or 100 event having set m_oVerifyStageComponent, because
                // event 20 clears it.
                m_oUnprocessedComps.remove(m_oVerifyStageComponent.getID()); // Removed
                                                                             // from
                                                                             // table
                enableDetail();
                m_oVerifyStageComponent = null;

                break;
            case 160:
                m_bVerifyStageOn = false;
                m_oVerifyStageComponent = null;
                m_oUnprocessedComps = null;
                enableDetail();
                break;
            case 170:
                m_bVerifyStageOn = false;
                m_oVerifyStageComponent = null;
                m_oUnprocessedComps = null;
                enableDetail();
                break;

            default:
                break;
        }
    }

    /**
     * Counterpart for the message run: 0 turns the run flag on and 80, 160 and 170 turn it off.
     * Event 70 ends a type 0 run, or, for a type 1 run with a true status and errors, schedules
     * the question. Event 110 clears the current-unit field shared with the verify/stage run.
     */
    public void mesgStageStatusChanged(OiscgStageStatusEvent evt) {
        switch (evt.getID()) {
            case 0:
                m_bMesgVerifyStageOn = true;
                break;

            case 70:
                if (m_iMesgType == 0) {
                    m_bMesgVerifyStageOn = false;
                }
                else {
                    if (m_iMesgType == 1 && evt.getStatus() && evt.getNumErrors() > 0) {
                        // The translations run suspends itself once this event returns, so the
                        // user is asked afterwards, on the event thread, to resume or stop it.
                        EventQueue.invokeLater(new Runnable() {
                            public void run() {
                                processMesgVerifyStageUserFdbk("S_MESG_STAGE_INTIMATION_TITLE",//$NON-NLS-1$
                                        "S_MESG_STAGE_INTIMATION_MESSAGE", true); //$NON-NLS-1$
                            }
                        });
                    }
                }
                break;

            case 80:
                m_bMesgVerifyStageOn = false;
                break;

            case 110:
                m_oVerifyStageComponent = null;
                break;
            case 160:
                m_bMesgVerifyStageOn = false;
                break;
            case 170:
                m_bMesgVerifyStageOn = false;
                break;

            default:
                break;
        }
    }

    /**
     * Calls itemAdded on every registered listener in registration order.
     */
    private void callAddListeners(OiscsInstallComponent c, Object o) {
        if (m_oPropChgListeners == null)
            return;

        int nListeners = m_oPropChgListeners.size();

        for (int i = 0; i < nListeners; i++) {
            OisuaPropertyChangeListener listener = (OisuaPropertyChangeListener) m_oPropChgListeners.elementAt(i);
            listener.itemAdded(c, o);
        }
    }

    /**
     * Calls itemDeleted on every registered listener; close calls it twice, first with the unit
     * and then with nulls.
     */
    private void callRemoveListeners(OiscsInstallComponent c, Object o) {
        if (m_oPropChgListeners == null)
            return;

        int nListeners = m_oPropChgListeners.size();

        for (int i = 0; i < nListeners; i++) {
            OisuaPropertyChangeListener listener = (OisuaPropertyChangeListener) m_oPropChgListeners.elementAt(i);
            listener.itemDeleted(c, o);
        }
    }

    /**
     * Forwards a component's label change to every registered property change listener in
     * registration order.
     */
    public void labelChanged(OiscsInstallComponent c, Object o) {
        if (m_oPropChgListeners == null)
            return;

        int nListeners = m_oPropChgListeners.size();

        for (int i = 0; i < nListeners; i++) {
            OisuaPropertyChangeListener listener = (OisuaPropertyChangeListener) m_oPropChgListeners.elementAt(i);
            listener.labelChanged(c, o);
        }
    }

    public void setValidPhases(Vector oPhaseNames) {
        m_ophaseNames = oPhaseNames;
    }

    public Vector getValidPhases() {
        return m_ophaseNames;
    }

    public void setSelectionStatus(OisufFlowSelectionMode oSelectionStatus) {
        m_oSelectionStatus = oSelectionStatus;
    }

    public OisufFlowSelectionMode getSelectionStatus() {
        return m_oSelectionStatus;
    }

    public void setCommandID(BitSet oCommandID) {
        m_oCommandID = oCommandID;
    }

    public BitSet getCommandID() {
        return m_oCommandID;
    }

    public void setSelectedBlock(OisufChartBlock oSelectedBlock) {
        m_oSelectedBlock = oSelectedBlock;
    }

    public OisufChartBlock getSelectedBlock() {
        return m_oSelectedBlock;
    }

    public void setPhaseName(String strPhaseName) {
        m_strPhaseName = strPhaseName;
    }

    public String getPhaseName() {
        return m_strPhaseName;
    }

    /**
     * Shares m_oVerifyStageComponent with the stage status events, which overwrite it while a run
     * is in progress.
     */
    public void setComponent(OiscsInstallUnit comp) {
        m_oVerifyStageComponent = comp;
    }

    public OiscsInstallUnit getComponent() {
        return m_oVerifyStageComponent;
    }
}
