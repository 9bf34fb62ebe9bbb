/*
 * Verifies a set of install units (components, patches and patch sets) and, when asked, stages the
 * units that pass into a stage location, all from run() on a worker thread. In the normal path
 * run() verifies every selected unit and then stages the ones that passed. With offload set, it
 * instead pre-checks, verifies and stages a verify list and a stage list separately, offloading
 * each unit's objects as soon as it is done. Each verification adds to a two-slot feedback array
 * that is shown as error and warning counts, and that array decides pass or fail. Staging commits
 * through endStage, either every N successful units (N read from a system property) or once at the
 * end. Progress text goes to a single message listener and stage-status events go to any number of
 * status listeners. Suspend, resume and stop act on a thread-status object that the worker checks
 * at many points.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicGlobalVarsReader;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiii.OiiiVersionFormatException;
import oracle.sysman.oii.oiix.OiixException;
import oracle.sysman.oii.oiix.OiixJarModifierPool;
import oracle.sysman.oii.oiix.OiixJarModifyException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Runnable, so a caller can start the whole verify and stage pass on its own thread and still
 * reach the listener and control methods from another thread.
 */
public class OiscgVerifyStageController implements Runnable {
	/**
	 * Shared by the worker and by suspendOperation, resumeOperation and stopOperation; the worker
	 * calls canContinue on it at checkpoints in the verify and stage paths.
	 */
	private OiscmThreadStatus m_oThreadStatus;

	public static final int VERIFY = 0,
	STAGE = 1,
	SILENT_STAGE = 2;

	/**
	 * True from the first staging constructor and false from the verify-only one; the offload
	 * constructor sets it true only for a non-empty stage list. It decides whether run() stages
	 * after verifying, whether an abort commits through onAbortStage, and whether verifyGlobalVars
	 * reads the existing stage area.
	 */
	private boolean m_bStage;
	/**
	 * Units for the non-offload path. Their positions index m_vIncrStageOptions, so the two
	 * vectors must stay aligned. It is null when the offload constructor is used.
	 */
	private OiscuUniqueVector m_oSelectedComponents;
	/**
	 * Passed to verifyDependencies as the pool against which a component's dependencies are
	 * checked.
	 */
	private OiscuUniqueVector m_oAvailableComponents;
	/**
	 * Root of the stage area; null in the verify-only constructor, in which case the commit steps
	 * in the staging loops are skipped.
	 */
	private String m_sStageLocation;
	/**
	 * When true, any warning fails a unit in verifyComponent, not just errors.
	 */
	private boolean m_bTreatWarningAsErrors;
	private boolean m_bCreateTranslationsArea;
	/**
	 * Sent with the VERIFICATION_OVER event.
	 */
	private boolean m_bPauseBeforeStage;
	private boolean m_bProceedToStage;
	/**
	 * Put into the verify flags and handed to the stager; when it differs from the option a unit's
	 * change manager last recorded, a full restage is forced for that unit.
	 */
	private int m_iArchiveOption;
	/**
	 * Platform ids to verify and stage; also used as the platform set of every non-imported unit
	 * in the overlap checks.
	 */
	private int[] m_aiSelectedPlats;

	/**
	 * When false, each unit gets incremental options from m_vIncrStageOptions by position, or
	 * m_oCommonAttribs when that vector is null.
	 */
	boolean m_bFullRestage = true;
	OiscsIncrStageOptHolder m_oCommonAttribs = null;
	/**
	 * Per-unit incremental options, parallel to m_oSelectedComponents in the normal path and to
	 * m_oStageComponents in the offload path.
	 */
	private Vector m_vIncrStageOptions;

	// Staging of verified components.
	private OiscuUniqueVector m_oVerifyComponents;
	/**
	 * Units the offload path stages; each is pre-checked, saved and verified again before staging.
	 */
	private OiscuUniqueVector m_oStageComponents;
	boolean m_bFullRestageForVerify = true;
	boolean m_bFullRestageForStage = true;
	OiscsIncrStageOptHolder m_oVerifyCommonAttribs = null;
	OiscsIncrStageOptHolder m_oStageCommonAttribs = null;
	/**
	 * Per-unit options for the offload verify phase, parallel to m_oVerifyComponents; when null or
	 * empty, m_oVerifyCommonAttribs is used instead.
	 */
	private Vector m_vIncrVerifyOptions;
	/**
	 * Makes run() take verifyAndStageComponents, and makes verifyComponent skip the version checks
	 * against m_oSelectedComponents and the stage inventory.
	 */
	private boolean m_bOffload = false;
	// END Staging of verified components.

	private OiscmComponentManager  m_oComponentManager;
	/**
	 * Like m_oComponentManager, set only by the offload constructor; the offload staging loop uses
	 * one of the two to save each unit before it is staged.
	 */
	private OiscmPatchManager      m_oPatchManager;

	/**
	 * A single listener: addMessageListener replaces it rather than adding a second one.
	 */
	private OiscgIMessageListener m_oMessageListener;
	/**
	 * Created lazily, with capacity 5, by the first addStageStatusListener call.
	 */
	private Vector m_oStageStatusListeners;
	/**
	 * Created only by the staging constructors. When it is null, no stager is obtained and
	 * endStage leaves the jar pool state and the inventory untouched.
	 */
	private OiscgStagerFactory m_oStagerFactory;
	/**
	 * Stager for the unit currently being staged; it is replaced for each unit and cleaned up
	 * after each one.
	 */
	private OiscgStager m_oStager;

	/**
	 * verifyComponent(unit, flags) returns the literals 2 and 1, which equal SUCCESS and FAILED;
	 * the staging methods return these constants.
	 */
	private final static int ABORTED               = 0,
	FAILED                = 1,
        SUCCESS               = 2,
        WARNINGS_CUM_ERRORS   = 3;

	/**
	 * Name of the system property that sets how many successfully staged units trigger an
	 * intermediate commit.
	 */
	private String m_sCommitFrequency = "oracle.stager.commit.frequency";
	private boolean m_bOptimumStage = false;

        // For referencing products.xml
	OiiiStageInventory oStageInventory  = null;
	/**
	 * Filled by loadStageInventory and released by disposeStageInventory; while oStageInventory is
	 * null, the stage-inventory checks do nothing.
	 */
	OiiiSourceAccess oSourceAccess      = null;

	/**
	 * Makes the global-variable check run only once per controller, inside the first
	 * verifyComponent call, so its findings add to that first unit's counts.
	 */
	private boolean m_bGlobalVarsVerified   = false;

	/**
	 * Staging constructor that passes bOptimumStage as false.
	 */
	public OiscgVerifyStageController(OiscuUniqueVector oSelectedComponents,
					  OiscuUniqueVector oAvailableComponents,
					  String sStageLocation,
					  boolean bTreatWarningAsErrors,
					  boolean bPauseBeforeStage,
					  boolean bCreateTranslationsArea,
					  int iArchiveOption,
					  int[] aiPlatsToStage,
					  boolean bFullRestage,
					  OiscsIncrStageOptHolder oCommonAttribs,
					  Vector vIncrStageOptions)
	{
		this( oSelectedComponents, oAvailableComponents, sStageLocation,
		      bTreatWarningAsErrors,
		      bPauseBeforeStage,
		      bCreateTranslationsArea,
		      iArchiveOption,
		      aiPlatsToStage,
		      bFullRestage,
		      oCommonAttribs,
		      vIncrStageOptions,
		      false);
	}


	/**
	 * Staging constructor for run()'s normal path: m_bStage is always true, and the offload fields
	 * stay null because m_bOffload keeps its default of false.
	 */
	public OiscgVerifyStageController(OiscuUniqueVector oSelectedComponents,
					  OiscuUniqueVector oAvailableComponents,
					  String sStageLocation,
					  boolean bTreatWarningAsErrors,
					  boolean bPauseBeforeStage,
					  boolean bCreateTranslationsArea,
					  int iArchiveOption,
					  int[] aiPlatsToStage,
					  boolean bFullRestage,
					  OiscsIncrStageOptHolder oCommonAttribs,
					  Vector vIncrStageOptions,
					  boolean bOptimumStage)
	{
		m_oSelectedComponents     = oSelectedComponents;
		m_oAvailableComponents    = oAvailableComponents;
		m_sStageLocation          = sStageLocation;
		m_bTreatWarningAsErrors   = bTreatWarningAsErrors;
		m_bPauseBeforeStage       = bPauseBeforeStage;
		m_iArchiveOption          = iArchiveOption;
		m_aiSelectedPlats         = aiPlatsToStage;
		m_bCreateTranslationsArea = bCreateTranslationsArea;
		m_bFullRestage             = bFullRestage;
		m_oCommonAttribs           = oCommonAttribs;
		m_vIncrStageOptions        = vIncrStageOptions;
		m_bStage                  = true;
		m_bOptimumStage           = bOptimumStage;

		m_oThreadStatus         = new OiscmThreadStatus();
		m_oStagerFactory         = new OiscgStagerFactory();
	}

	/**
	 * Verify-only constructor: no stage location and no stager factory are set, and m_bStage is
	 * false, so run() stops after verification.
	 */
	public OiscgVerifyStageController(OiscuUniqueVector oSelectedComponents,
					  OiscuUniqueVector oAvailableComponents,
					  boolean bTreatWarningAsErrors,
					  int iArchiveOption,
					  int[] aiPlatsToVerify,
					  boolean bFullRestage,
					  OiscsIncrStageOptHolder oCommonAttribs,
					  Vector vIncrStageOptions)
	{
		m_oSelectedComponents    = oSelectedComponents;
		m_oAvailableComponents   = oAvailableComponents;
		m_bTreatWarningAsErrors  = bTreatWarningAsErrors;
		m_iArchiveOption = iArchiveOption;
		m_aiSelectedPlats        = aiPlatsToVerify;
		m_bFullRestage            = bFullRestage;
		m_oCommonAttribs          = oCommonAttribs;
		m_vIncrStageOptions       = vIncrStageOptions;
		m_bStage = false;

		m_oThreadStatus        = new OiscmThreadStatus();
	}

	/**
	 * Offload constructor. The verify and stage lists must both be non-null, because
	 * verifyAndStageComponents calls size() on each. m_oSelectedComponents stays null here, so
	 * verifyGlobalVars falls back to the verify list.
	 */
	public OiscgVerifyStageController(OiscuUniqueVector oVerifyComps,
					  OiscuUniqueVector oStageComps,
					  OiscuUniqueVector oAvailableComponents,
					  String sStageLocation,
					  boolean bTreatWarningAsErrors,
					  boolean bPauseBeforeStage,
					  boolean bCreateTranslationsArea,
					  int iArchiveOption,
					  int[] aiPlatsToStage,
					  boolean bFullRestageForVerify,
					  boolean bFullRestageForStage,
					  OiscsIncrStageOptHolder oVerifyCommonAttribs,
					  OiscsIncrStageOptHolder oStageCommonAttribs,
					  Vector vIncrVerifyOptions,
					  Vector vIncrStageOptions,
					  OiscmComponentManager oCM,
					  OiscmPatchManager oPM,
					  boolean bOffload)

	{
		m_oVerifyComponents       = oVerifyComps;
		m_oStageComponents        = oStageComps;
		m_oAvailableComponents    = oAvailableComponents;
		m_sStageLocation          = sStageLocation;
		m_bTreatWarningAsErrors   = bTreatWarningAsErrors;
		m_bPauseBeforeStage       = bPauseBeforeStage;
		m_iArchiveOption          = iArchiveOption;
		m_aiSelectedPlats         = aiPlatsToStage;
		m_bCreateTranslationsArea = bCreateTranslationsArea;
		m_bFullRestageForVerify             = bFullRestageForVerify;
		m_bFullRestageForStage              = bFullRestageForStage;
		m_oVerifyCommonAttribs         = oVerifyCommonAttribs;
		m_oStageCommonAttribs          = oStageCommonAttribs;
		m_vIncrVerifyOptions           = vIncrVerifyOptions;
		m_vIncrStageOptions            = vIncrStageOptions;
		m_oComponentManager                    = oCM;
		m_oPatchManager                        = oPM;

		// Here m_bStage only drives the event flag, the abort commit and the global-variable stage
		// lookup; verifyAndStageComponents checks the stage list size itself.
		if(oStageComps != null && oStageComps.size() > 0)
			m_bStage = true;
		else
			m_bStage = false;

		m_bOptimumStage = false;
		m_bOffload = bOffload;

		m_oThreadStatus        = new OiscmThreadStatus();
		m_oStagerFactory         = new OiscgStagerFactory();
	}


	// Listener addition methods
	synchronized public void addMessageListener(OiscgIMessageListener ml) {
		m_oMessageListener = ml;
	}


	synchronized public void removeMessageListener() {
		m_oMessageListener = null;
	}

	/**
	 * A null listener is ignored. The same listener can be added twice and would then be notified
	 * twice.
	 */
	synchronized public void addStageStatusListener(OiscgIStageStatusListener ssl) {
		if (m_oStageStatusListeners == null)
			m_oStageStatusListeners = new Vector(5, 5);
		if (ssl != null)
			m_oStageStatusListeners.addElement(ssl);
	}

        /**
         * Vector.removeElement removes only the first occurrence of the listener.
         */
        synchronized public void removeStageStatusListener(OiscgIStageStatusListener ssl) {
                if (ssl != null && m_oStageStatusListeners != null)
			m_oStageStatusListeners.removeElement(ssl);
        }

        synchronized public void removeAllStageStatusListeners() {
                if(m_oStageStatusListeners != null)
			m_oStageStatusListeners.removeAllElements();
        }

	/**
	 * Notifies listeners in the order they were added; the count is read once before the loop.
	 */
	private void callStageStatusListeners(OiscgStageStatusEvent evt) {
		if(m_oStageStatusListeners != null) {
			int nListeners = m_oStageStatusListeners.size();
			for (int i = 0; i < nListeners; i++) {
				OiscgIStageStatusListener oSsl = (OiscgIStageStatusListener) m_oStageStatusListeners.elementAt(i);
				oSsl.stageStatusChanged(evt);
			}
		}
	}

	/**
	 * Synchronized with the add and remove methods, so the listener cannot be swapped during a
	 * call.
	 */
	synchronized private void callMessageListeners(String sMsg) {
		if (m_oMessageListener != null) {
			m_oMessageListener.displayProgressMessage(sMsg);
		}
	}

        /**
         * Records which phase is running, so that an abort can be reported as VERIFICATION_ABORTED
         * or STAGE_ABORTED.
         */
        public void run() {
		// set 0 if verifying()
		// set 1 if staging()
		int iTaskInProgress = 0;

                try {
			try {
				// Puts the shared jar modifier pool in state 1 before any work; endStage puts it
				// back in the same state when it reopens after a commit. An IOException here is
				// turned into an abort.
				OiixJarModifierPool oJarModifierPool = OiixJarModifierPool.getJarModifierPool();
				oJarModifierPool.setState(1);
			} catch (IOException e) {
				OiscuDebug.log(e);
				throw new OiscmAbortException(e.getMessage());
			}

			if(m_bOffload) {

				verifyAndStageComponents();

			} else {

				iTaskInProgress = 0; // Implies we are verifying components
				// load stage inventory objects
				loadStageInventory(m_sStageLocation);

				// Returns only the units that passed, in their original order; only these are
				// staged below.
				Vector vCompsToStage = verifyComponents();

				// dispose stage inventory objects
				disposeStageInventory();

				m_bProceedToStage = true;
				if(m_bStage) {

					// A stop or suspend requested during verification takes effect here, before
					// any staging begins.
					m_oThreadStatus.canContinue();

					// Set task status to staging only if
					// components verification is successful
					iTaskInProgress = 1;  // Implies we are staging
					// components
					int iNoComp = vCompsToStage.size();
					// The saved build numbers are restored only if stageInstallUnits returns
					// normally; after an abort the catch block runs and the restore loop is
					// skipped.
					int[] iBuildArr = new int[iNoComp];
					// remember the build numbers and restore them after staging
					for( int i=0; i<iNoComp; i++) {
						OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) vCompsToStage.elementAt(i);
						iBuildArr[i] = oInstallUnit.getID().getVersion().getBuildNumber();
					}
					stageInstallUnits(vCompsToStage);
					for( int j=0; j<iNoComp; j++) {
						OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) vCompsToStage.elementAt(j);
						try {
							// A unit whose build number cannot be restored is only logged, and the
							// loop goes on to the remaining units.
							oInstallUnit.getID().getVersion().setBuildNumber(iBuildArr[j]);
						} catch (OiiiVersionFormatException e) {
							OiscuDebug.print("Could not set build number for component: "+oInstallUnit.getInternalName());
						}
					}
				}

			}
                } catch (OiscmAbortException e) {
			// The memory advice is chosen only for messages containing "memory", "space", "SPACE"
			// or "MEMORY". For example, "No space left on device" matches, but a message
			// containing only "Space" does not.
			if (e.getMessage().indexOf("memory") != -1 ||
			    e.getMessage().indexOf("space")  != -1 ||
			    e.getMessage().indexOf("SPACE")  != -1 ||
			    e.getMessage().indexOf("MEMORY") != -1) {
				OiscuDebug.print("Staging is unsuccessful due to low Memory/swap space. Increase the swap.:"+e.getMessage());
				m_oMessageListener.displayProgressMessage("Staging is unsuccessful due to low Memory/swap space. Increase the swap and retry staging.");
			} else {
				OiscuDebug.print("Staging is unsuccessful. "+e.getMessage());
				m_oMessageListener.displayProgressMessage(OisrbResourceLoader.getString("S_STAGE_ABORTED"));
			}
			// In offload mode iTaskInProgress stays 0, so any abort there is reported as
			// VERIFICATION_ABORTED. The separate m_bStage test runs in either phase, so a staging
			// controller commits through onAbortStage even when the abort came during
			// verification.
			if(iTaskInProgress == 0)
				callStageStatusListeners(new OiscgStageStatusEvent(
							 "VERIFICATION_ABORTED", 80));
			else if (iTaskInProgress == 1) {
				callStageStatusListeners(new OiscgStageStatusEvent(
							 "STAGE_ABORTED", 170));
			} if (m_bStage) {
				onAbortStage();
			}
                }
        }


	/**
	 * Final close with no reopen. In that case the two-argument form's finally block never throws,
	 * so the empty catch only satisfies the checked exception.
	 */
	private void endStage(boolean bCommit) {
		try {
			endStage(bCommit, false);
		} catch (OiscuTextException e) { }
	}


	/**
	 * A commit moves the pool through states 2 and 4 around the inventory update, then to state 1
	 * if bReOpen is set; a discard moves it to state 3. Any IO, jar-modify or cancel failure rolls
	 * back through revertJarBaks. For example, a successful commit-and-reopen keeps the pool and
	 * the stager factory alive for the next units, while a failed one releases them and throws.
	 */
	private void endStage(boolean bCommit, boolean bReOpen) throws OiscuTextException {
		boolean bExcptnOccurred = false;

		OiixJarModifierPool     oJarModifierPool = null;

		oJarModifierPool = OiixJarModifierPool.getJarModifierPool();

		try {
			if(bCommit) {
				// With no stager factory, as in the verify-only constructor, neither branch
				// touches the pool state.
				if (m_oStagerFactory != null) {
					oJarModifierPool.setState(2);

					if(m_oStagerFactory.m_oStageAreaControl != null)
						m_oStagerFactory.m_oStageAreaControl.updateInventory();
					oJarModifierPool.setState(4);

					if(bReOpen) {
						oJarModifierPool.setState(1);
					}
				}
			} // end if(bCommit)
			else {
				if (m_oStagerFactory != null) {
					oJarModifierPool.setState(3);
				}
			} // end else
		} catch (IOException e) {
			bExcptnOccurred = true;
			revertJarBaks(oJarModifierPool);

			e.printStackTrace();
			OiscuDebug.print("Error occured during updating Inventory:"+e.getMessage());
		} catch (OiixJarModifyException e) {
			bExcptnOccurred = true;
			revertJarBaks(oJarModifierPool);

			e.printStackTrace();

			OiscuDebug.print("Error occured during updating Inventory:"+e.getMessage());
		} catch (OiifbCancelException e) {
			bExcptnOccurred = true;
			revertJarBaks(oJarModifierPool);

			e.printStackTrace();
			OiscuDebug.print("Error occured during updating Inventory:"+e.getMessage());
		} finally {
			// The pool and the factory survive only a successful reopen; a plain close or any
			// failure releases them.
			if(!bReOpen || bExcptnOccurred) {
				// release the jar pool and the stager objects
				oJarModifierPool.clearPool();
				if (m_oStagerFactory != null) {
					m_oStagerFactory.cleanup();
					// Clears the stage area control so that a later commit does not update the
					// inventory through a control that has been cleaned up.
					m_oStagerFactory.m_oStageAreaControl = null;
				}
			}
			// report a failure only when the stage area was to be reopened
			if(bExcptnOccurred && bReOpen) throw new OiscuTextException("S_UPDATEINVENTORY_ERROR");
		} // end try-catch-finally
	}


	/**
	 * Puts the pool in state 5 to undo changes to jar files. An IOException from that step is only
	 * logged, so the caller's own error handling still runs.
	 */
	private void revertJarBaks(OiixJarModifierPool oJarModifierPool) {
		// roll back the modifications made to .jar files
		if(oJarModifierPool != null) {
			try { oJarModifierPool.setState(5); } catch (IOException e1) {
				OiscuDebug.print("IOException occurred while reverting jar.bak files to .jar files");
			} // end try-catch
		} // end if
	} // end revertJarBaks(OiixJarModifierPool)


	/**
	 * Goes through the non-reopening endStage, so the pool and the stager factory are released
	 * afterwards.
	 */
	private void onAbortStage() {
		endStage(true); // commit whatever has been staged so far
	}


	/**
	 * Offload path, with two independent phases. The verify list is pre-checked and verified, then
	 * the stage list is pre-checked, saved, verified again and staged. Each unit's objects are
	 * offloaded right after it is handled.
	 */
	private void verifyAndStageComponents()
		throws OiscmAbortException
	{
		int nToVerify = 0;
		nToVerify = m_oVerifyComponents.size();
		if(nToVerify > 0) {
			// Units rejected by the pre-check are left out of nToVerify. For example, with 5 units
			// where 1 overlaps and 1 fails verification, VERIFICATION_OVER reports 3 passed and 1
			// failed.
			Vector oPreVerifySucComps = preVerifyComponents(m_oVerifyComponents, m_oMessageListener);
			int iSucCmps = oPreVerifySucComps.size();

			nToVerify = iSucCmps;


			callStageStatusListeners(new OiscgStageStatusEvent("VERIFICATION_BEGINNING", 0, m_bStage));

			int nSuccessfulComponents = nToVerify;

			for(int j=0; j<nToVerify; j++) {

				int iRet = SUCCESS;

				OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) oPreVerifySucComps.elementAt(j);

				OiscsIncrStageOptHolder oAttribs = null;

				// The options index is looked up in the original m_oVerifyComponents, because the
				// pre-checked vector is a filtered copy. A unit at position 3 of the original list
				// uses option 3 even when it is the second survivor.
				if(!m_bFullRestageForVerify) {
					if((m_vIncrVerifyOptions != null) && m_vIncrVerifyOptions.size() > 0) {
						int index = m_oVerifyComponents.indexOf(oInstallUnit);
						oAttribs = (OiscsIncrStageOptHolder)
							m_vIncrVerifyOptions.elementAt(index);
					} else
						oAttribs = m_oVerifyCommonAttribs;
				}
				iRet = verifyComponent(oInstallUnit, oAttribs);
				if(iRet == FAILED) {
					nSuccessfulComponents--;
				}
				// offload the unit's objects so the memory can be reclaimed
				oInstallUnit.offloadObjects();
				// Asks for garbage collection after each offload and then pauses, which adds two
				// seconds per unit.
				System.gc();

				try {
					Thread.currentThread().sleep(2000);
				} catch(InterruptedException ex) { }
			}
			callStageStatusListeners(new OiscgStageStatusEvent("VERIFICATION_OVER",
									   70,
									   m_bPauseBeforeStage,
									   nSuccessfulComponents,
									   nToVerify-nSuccessfulComponents));

		}
		// stage the components
		int nToStage = m_oStageComponents.size();
		// Runs whatever the verify phase found, since the stage list is filtered and verified
		// again on its own.
		if(nToStage > 0) {
			Vector oPreVerifySucComps = preVerifyComponents(m_oStageComponents, m_oMessageListener);
			int iSucCmps = oPreVerifySucComps.size();

			nToStage = iSucCmps;

			callStageStatusListeners(new OiscgStageStatusEvent("STAGE_BEGINNING", 90));

			String sTranslationsArea = null;
			// The translations path is passed to each stager only when the caller asked for a
			// translations area; otherwise it stays null.
			if ( m_bCreateTranslationsArea ) {
				sTranslationsArea = getTranslationsArea(m_sStageLocation);
			}
			int nStageSuccessComps = nToStage;



			String sNumberToCommit = System.getProperty(m_sCommitFrequency);

			// The commit frequency defaults to the number of pre-checked units. For example,
			// property "3" with 10 units commits every 3 successes, while "0", "-1", "20" or "abc"
			// all give 10, which means only the final commit.
			int nCommitFrequency = nStageSuccessComps;
			if(sNumberToCommit == null) {
				nCommitFrequency  = nStageSuccessComps;
			} else {

				try {
					Integer iCommitFreq = new Integer(sNumberToCommit);
					nCommitFrequency = iCommitFreq.intValue();
					if((nCommitFrequency <= 0) || (nCommitFrequency > nStageSuccessComps))
						nCommitFrequency = nStageSuccessComps;
				} catch (NumberFormatException ne) {
					OiscuDebug.print("An integer not specified for oracle.stager.commit.frequency. So assuming the maximum - All components");
					nCommitFrequency  = nStageSuccessComps;
				}
			}
			OiscuDebug.log("Successfully staged Components will be committed in units of "+nCommitFrequency);
			int nCompsToCommit = 0;
			// remove 'fastcopy.<cmpname>' entries from the metadata file if present
			OiizStageVerifier.removeFastCopyMetaData(m_sStageLocation);
			for(int j=0; j<nToStage; j++){

				int result;
				OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) oPreVerifySucComps.elementAt(j);

				OiscsIncrStageOptHolder oAttribs = null;
				if(!m_bFullRestageForStage) {
					// The index comes from the unfiltered m_oStageComponents, the list that
					// m_vIncrStageOptions runs parallel to.
					if((m_vIncrStageOptions != null) && m_vIncrStageOptions.size() > 0) {
						int index = m_oStageComponents.indexOf(oInstallUnit);
						oAttribs =
							(OiscsIncrStageOptHolder) m_vIncrStageOptions.elementAt(index);
					} else
						oAttribs = m_oStageCommonAttribs;
				}

				// save the unit's changes before verifying and staging it
				Vector vMessages = new Vector(2, 2);
				Vector vComps = new Vector(1, 1);
				vComps.addElement(oInstallUnit);
				if(oInstallUnit.isComponent()){
					m_oComponentManager.saveComponents(vComps, vMessages);
				} else if(oInstallUnit.isPatch()){
					m_oPatchManager.savePatches(vComps, vMessages);
				} else if(oInstallUnit.isPatchSet()){
					m_oPatchManager.savePatchsets(vComps, vMessages);
				}
				// Save problems are only logged; the unit still goes on to verification and
				// staging.
				int iSize = vMessages.size();
				if(iSize > 0) {
					OiscuDebug.print(OisrbResourceLoader.getString("S_LOG_ALERT_ERROR") +
							 OisrbResourceLoader.getString("S_ERROR_IN_SAVE")+
							 oInstallUnit.getName());
					for(int i=0; i<iSize ;i++) {
						OiscuDebug.log((String)vMessages.elementAt(i));
					}
				}
				// Verifies with the stage options, but the two-argument verifyComponent builds its
				// full-restage flag from m_bFullRestageForVerify.
				if((verifyComponent(oInstallUnit, oAttribs)) == SUCCESS) {
					try {
						if(m_oStagerFactory != null) {
							m_oStager = m_oStagerFactory.getStager(oInstallUnit,
											       m_sStageLocation,
											       sTranslationsArea,
											       System.getProperty("OSP_Location"),
											       m_iArchiveOption,
											       m_bFullRestageForStage,
											       m_oThreadStatus);
						}

						// A unit with no stager is skipped by continue: no counter changes, no
						// stager cleanup and no commit check for that iteration.
						if(m_oStager == null) {
							continue;
						}
						result = stageInstallUnit(oInstallUnit, oAttribs);
						oInstallUnit.offloadObjects();
						System.gc();

						try {
							Thread.currentThread().sleep(2000);
						} catch(InterruptedException ex) { }
					} catch (OiscuTextException e) {
						OiscuDebug.log(e.getMessage());
						m_oMessageListener.displayProgressMessage(e.getMessage());
						result = FAILED;
					}

					// Only SUCCESS advances the pending-commit count; FAILED lowers the success
					// total that decides the final commit.
					if(result == FAILED) nStageSuccessComps--;
					else if (result == SUCCESS) nCompsToCommit++;

					// clean up the stager after every unit
					if (m_oStager != null)
						m_oStager.cleanupStager();

				} else nStageSuccessComps--;


				// commit the stage area after every 'nCommitFrequency' staged units
				if((nCompsToCommit == nCommitFrequency) && (nCompsToCommit != (nToStage-1))) {
					// The last unit never triggers an intermediate commit, because the final
					// endStage after the loop covers it. For example, with a frequency of 3 and 7
					// units that all succeed, commits happen after the 3rd and 6th units, and the
					// 7th is committed at the end.
					if((nCompsToCommit == nCommitFrequency) && (j != (nToStage-1))) {
						if(m_sStageLocation != null) {
							try {
								// An intermediate commit reopens the stage area; if it fails, the
								// run is turned into an abort, and run() then commits through
								// onAbortStage.
								endStage(true, true);
								// print the time log
								OiscuTimeLogger.getTimeLogger().printTimeLog();
							} catch(OiscuTextException e) { throw new OiscmAbortException(e.getMessage()); } // end try-catch
						}
						// Restarts the count so the next commit comes after another
						// nCommitFrequency successes.
						nCompsToCommit = 0;
					} // end inner-if
				} // end outer-if
			} // end for loop
			// If any unit succeeded, the stage tree gets 755 permissions and a final commit; if
			// none did, the changes are discarded.
			if(m_sStageLocation != null) {
				if(nStageSuccessComps > 0) {
					// set folder permissions
					OiscgStagerOps.setPermissions(m_sStageLocation, "755");
					endStage(true);
				} else {
					// roll back the changes
					endStage(false);
				}
			}
			// Counts are measured against the full stage list, so units rejected by the pre-check
			// count as failures. For example, with 6 listed, 1 rejected and 1 failed, the event
			// reports 4 and 2 and its all-succeeded flag is false.
			callStageStatusListeners(new OiscgStageStatusEvent("STAGE_OVER",
									   160,
									   m_oStageComponents.size() == nStageSuccessComps,
									   nStageSuccessComps,
									   m_oStageComponents.size() - nStageSuccessComps));

		}

	}

	/**
	 * Stages with the lock treated as available.
	 */
	private int stageInstallUnit(OiscsInstallUnit oInstallUnit, OiscsIncrStageOptHolder oAttribs)
		throws OiscmAbortException {

		return stageInstallUnit(oInstallUnit, oAttribs, true);
	}

	/**
	 * With bLockAvlble false, it only sends the in-progress event and returns FAILED. Like the
	 * permission failure below, that path sends no completion event, so listeners see event 100
	 * without event 110 for that unit.
	 */
	private int stageInstallUnit(OiscsInstallUnit oInstallUnit, OiscsIncrStageOptHolder oAttribs, boolean bLockAvlble)
		throws OiscmAbortException
	{
		int iStageResult = SUCCESS;



		// Checked before the in-progress event, so a stopped run does not announce a unit it will
		// not stage.
		m_oThreadStatus.canContinue();
		// Set component staging process to be in progress
		callStageStatusListeners(new OiscgStageStatusEvent(oInstallUnit, 100));

		if(bLockAvlble == false) {
                        iStageResult = FAILED;
			return iStageResult;
		}

		String sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE");
		if(oInstallUnit.isPatch()) {
			sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE_PATCH");
		} else if (oInstallUnit.isPatchSet()) {
			sStr = OisrbResourceLoader.getString("S_STAGE_MSG_STAGE_PATCHSET");
		}
		m_oMessageListener.displayProgressMessage(sStr+"\""+oInstallUnit.getDisplayName()+"\" ( "+oInstallUnit.getInternalName()+" )"+
							  " from file "+oInstallUnit.getLocation());

		// check whether the current user can write to the stage root
		Vector oFilesNoPerm = OiscuHelper.canWriteToStage(m_sStageLocation);
		// Any file under the stage root that the user cannot write fails the unit before the
		// stager is called; the offending files are listed in the message.
		if(oFilesNoPerm.size() > 0) {
			String sFilesNoPerm = OiixVectorOps.objToString(oFilesNoPerm);
			Object[] args = { OiiiTargetAreaControl.genStageLocation(m_sStageLocation), sFilesNoPerm };
			String sMsg = MessageFormat.format(
				OisrbResourceLoader.getString("S_STAGE_NO_PERMISSIONS_ERROR"), args);
			OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
			OiscuHelper.logError(err, m_oMessageListener, null);
			iStageResult = FAILED;
			return iStageResult;
		}

		try {
			m_oThreadStatus.canContinue();
			// The stager receives the selected platforms and writes its own progress to the
			// message listener.
			m_oStager.stageInstallUnit(oInstallUnit, oAttribs, m_aiSelectedPlats, m_oMessageListener);
			iStageResult = SUCCESS;
		} catch(OiscuTextException exp) {
			// display the error just before the staging failed message
			m_oMessageListener.displayProgressMessage(exp.getMessage());
			iStageResult = FAILED;
                } catch(IOException exp1) {
			if(exp1 != null) {
				m_oMessageListener.displayProgressMessage(exp1.getMessage());
				OiscuDebug.log(exp1);
			} else OiscuDebug.print("IOException while staging .. ");

			iStageResult = FAILED;
		}

		// The completion event carries whether staging succeeded.
		callStageStatusListeners(new OiscgStageStatusEvent(oInstallUnit, 110, iStageResult == SUCCESS));
		return iStageResult;
	}

	/**
	 * Builds the flag vector as archive option, full-restage flag and attribs. For example, if a
	 * unit was last handled with a different archive option, slot 1 becomes TRUE even when
	 * incremental staging was requested. The current option is then recorded for the next
	 * comparison.
	 */
	private int verifyComponent(OiscsInstallUnit oInstallUnit, OiscsIncrStageOptHolder oAttribs)
		throws OiscmAbortException
	{
		Vector vFlags = new Vector(3);
		vFlags.addElement(new Integer(m_iArchiveOption));
		vFlags.addElement(new Boolean(m_bFullRestageForVerify));
		vFlags.addElement(oAttribs);

		OiscsComponentChangeManager oChangeManager = oInstallUnit.getComponentChangeManager();
		if(oChangeManager.isSameArchiveOpt(m_iArchiveOption) == false) {
			vFlags.setElementAt(Boolean.TRUE, 1);
		}
		oChangeManager.setCurrentArchiveOpt(m_iArchiveOption);

		int iRet = verifyComponent(oInstallUnit, vFlags);
		if(iRet == SUCCESS && OiscuDebug.s_debug) {
			OiscuDebug.log("Adding to success list:"+oInstallUnit.getDisplayName());
		}

		return iRet;
	}


	//---------------------------------------------------------------------------------
	//  NAME: verifyComponents()
	//
	//  PURPOSE: Verifies each selected component and returns the ones that
	//           passed verification. Components with errors (or with warnings,
	//           when warnings are treated as errors) are left out.
	//---------------------------------------------------------------------------------

	private Vector verifyComponents() throws OiscmAbortException
	{
		callStageStatusListeners(new OiscgStageStatusEvent("VERIFICATION_BEGINNING", 0, m_bStage));

		int nSelComps = m_oSelectedComponents.size();
		Vector vSuccessfulComponents = new Vector(nSelComps);

		// A single flag vector is reused for every unit. Slot 1 is reset at the top of each
		// iteration so that a forced TRUE does not carry over, and the placeholder in slot 2 is
		// replaced for each unit.
		Vector vFlags = new Vector(3);
		vFlags.addElement(new Integer(m_iArchiveOption));
		vFlags.addElement(new Boolean(m_bFullRestage));
		vFlags.addElement(new Object());



		for(int j=0; j<nSelComps; j++) {
			vFlags.setElementAt(new Boolean(m_bFullRestage), 1);

			OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) m_oSelectedComponents.elementAt(j);
			OiscsIncrStageOptHolder oAttribs = null;
			if(m_bFullRestage == false) {
				// Unlike the offload path, only a null options vector falls back to the common
				// attributes; an empty vector would be indexed.
				if(m_vIncrStageOptions != null) {
					int index = m_oSelectedComponents.indexOf(oInstallUnit);
					oAttribs = (OiscsIncrStageOptHolder) m_vIncrStageOptions.elementAt(index);
				} else
					oAttribs = m_oCommonAttribs;
			}
			vFlags.setElementAt(oAttribs, 2);

			OiscsComponentChangeManager oChangeManager = oInstallUnit.getComponentChangeManager();
			if(oChangeManager.isSameArchiveOpt(m_iArchiveOption) == false) {
				vFlags.setElementAt(Boolean.TRUE, 1);
			}
			oChangeManager.setCurrentArchiveOpt(m_iArchiveOption);
			if((verifyComponent(oInstallUnit, vFlags)) == SUCCESS) {
				if(OiscuDebug.s_debug) {
					OiscuDebug.log("Adding to success list:"+oInstallUnit.getDisplayName());
				}
				vSuccessfulComponents.addElement(oInstallUnit);
			}

		}

		// Reports passed and failed counts out of all selected units.
		callStageStatusListeners(new OiscgStageStatusEvent("VERIFICATION_OVER",
								   70,
								   m_bPauseBeforeStage,
								   vSuccessfulComponents.size(),
								   nSelComps - vSuccessfulComponents.size()));

		return vSuccessfulComponents;

	}

	/**
	 * Checks the unit itself, then a component's dependencies, then its libraries unless it is a
	 * patch set. Outside offload mode it also checks versions against the selected list and the
	 * stage inventory, and on the first call it checks the global variables. It then shows the
	 * error and warning totals and returns 2 (pass) or 1 (fail).
	 */
	private int verifyComponent(OiscsInstallUnit oInstallUnit, Vector vFlags)
		throws OiscmAbortException
	{
		int iVerifyResult = 2;

		m_oThreadStatus.canContinue();

		callStageStatusListeners(new OiscgStageStatusEvent(oInstallUnit, 10));

		String headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY");
		if(oInstallUnit.isPatch()) {
			headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY_PATCH");
		} else if (oInstallUnit.isPatchSet()) {
			headerMesg = OisrbResourceLoader.getString("S_VERIFY_MSG_VERIFY_PATCHSET");
		}

		callMessageListeners(headerMesg+"\""+oInstallUnit.getDisplayName()+"\" ( "+
			     oInstallUnit.getInternalName()+" )  from file "+oInstallUnit.getLocation());
		// Slot 0 collects the error count and slot 1 the warning count from every check below; the
		// summary and the result read them in that order.
		int[] aiFdbk = new int[2];
		Vector iBaseOSPerrors = new Vector();

		m_oThreadStatus.canContinue();
		// Imported units skip their own verify, dependency and library checks, but still go
		// through the version checks and the summary.
		if (oInstallUnit == null ||
			oInstallUnit.isImported())
		{
			// imported units are not verified again
		}
		else
		{
			oInstallUnit.verify(vFlags, m_aiSelectedPlats, m_oMessageListener, aiFdbk, m_oThreadStatus);
			m_oThreadStatus.canContinue();

			// record timings for verifying components
			if (oInstallUnit instanceof OiscsInstallComponent) {
				// Verify Install types for the given platforms selection.
				OiscuTimeLogger.getTimeLogger().logTime(oInstallUnit, OiscuTimeLogger.VERIFY_INSTALLTYPES, OiscuTimeLogger.START);
				((OiscsInstallComponent) oInstallUnit).verifyDependencies(m_oAvailableComponents,
											  m_aiSelectedPlats,
											  m_oMessageListener,
											  aiFdbk,
											  m_oThreadStatus);
				OiscuTimeLogger.getTimeLogger().logTime(oInstallUnit, OiscuTimeLogger.VERIFY_INSTALLTYPES, OiscuTimeLogger.STOP);
			}
			m_oThreadStatus.canContinue();

			// Verify libraries for given platforms
			if (!oInstallUnit.isPatchSet())
			{
				OiscuTimeLogger.getTimeLogger().logTime(oInstallUnit, OiscuTimeLogger.VERIFY_LIBRARIES, OiscuTimeLogger.START);
				OiscfCatalog.getCatalog().verify(oInstallUnit, m_oMessageListener, aiFdbk);
				OiscuTimeLogger.getTimeLogger().logTime(oInstallUnit, OiscuTimeLogger.VERIFY_LIBRARIES, OiscuTimeLogger.STOP);
			}
		}

		String sErrSummary  = new String("");
		String sWarnSummary = new String("");

		// In offload mode m_oSelectedComponents and the inventory fields are not set up for these
		// checks, so they are skipped.
		if (!m_bOffload)
		{
			verifyCmpVersionFromCmpsList(m_oMessageListener, aiFdbk, oInstallUnit);
			verifyCmpsVersionFromStageInv(m_oMessageListener, aiFdbk, oInstallUnit);
		}

		// Verify that global variable properties can be loaded
		if(!m_bGlobalVarsVerified) {
			verifyGlobalVars(m_oMessageListener, aiFdbk);
			m_bGlobalVarsVerified = true;
		}

		// A count of exactly 1 picks the singular resource key; 0 or 2 and more pick the plural
		// one.
		if(aiFdbk[0] == 1)
			sErrSummary = "S_STAGE_MSG_ERROR_TAG";
		else
			sErrSummary = "S_STAGE_MSG_ERRORS_TAG";

		if(aiFdbk[1] == 1)
			sWarnSummary = "S_STAGE_MSG_WARNING_TAG";
		else
			sWarnSummary = "S_STAGE_MSG_WARNINGS_TAG";

		m_oMessageListener.displayProgressMessage(OisrbResourceLoader.getString(sErrSummary)+aiFdbk[0]+"    "+
						  OisrbResourceLoader.getString(sWarnSummary)+aiFdbk[1]);
		m_oMessageListener.displayProgressMessage("");
		OiscsComponentChangeManager oComponentChangeManager = oInstallUnit.getComponentChangeManager();

		// For example, 0 errors and 2 warnings fail the unit when warnings count as errors, and
		// otherwise pass and mark it verified.
		if(m_bTreatWarningAsErrors)
		{
			if(aiFdbk[1] > 0 || aiFdbk[0] > 0)
				iVerifyResult = 1;
			else
				oComponentChangeManager.setVerified();
		}
		else if(aiFdbk[0] > 0)
			iVerifyResult = 1;
		else
			oComponentChangeManager.setVerified();

		callStageStatusListeners(new OiscgStageStatusEvent(oInstallUnit, 20, iVerifyResult == 2));

		return iVerifyResult;
	}

	/**
	 * This method verifies the global variables defined in each comp/patch
	 */
	private void verifyGlobalVars(OiscgIMessageListener ml, int[] aiFdbk)
		throws OiscmAbortException {

		// Uses the normal-path selection when present, else the offload verify list; with neither
		// there is nothing to check.
		OiscuUniqueVector vComps;
		if(null != m_oSelectedComponents) {
			vComps = m_oSelectedComponents;
		} else {
			vComps = m_oVerifyComponents;
		}

		if(null == vComps)
			return;

		String sVarPropsLoc = null;
		String variable_xmls = "";
		String[] saVarFiles = null;
		Vector vVarFiles = new Vector();

		Properties varProps = new Properties();

		try {
			// When staging, it starts from the xml list already recorded under
			// Disk1/stage/globalvariables. It turns those names into comma-separated paths in that
			// folder and keeps the bare names for duplicate detection.
			if(m_bStage) {
				// stage area exists, read existing xml files section from it
				String sStagePath = OiixPathOps.concatPath(
					OiixPathOps.concatPath(
					m_sStageLocation, "Disk1/stage"), "globalvariables");
				String sStageVarPropsFile = OiixPathOps.concatPath(sStagePath, "variable.properties");
				File fStageVarProps = new File(sStageVarPropsFile);
				if(fStageVarProps.exists()) {
					Properties props = new Properties();
					props.load(new FileInputStream(fStageVarProps));
					String sExistingVarFiles = props.getProperty("variables_xmls");
					if(sExistingVarFiles != null) {
						saVarFiles = OiixVectorOps.parseStringArrFromString(sExistingVarFiles, ",");
						vVarFiles = OiixVectorOps.strArr2Vect(saVarFiles);
						for(int i=0; i<saVarFiles.length; i++) {
							variable_xmls = variable_xmls + OiixPathOps.concatPath(sStagePath,
											       saVarFiles[i]);
							if(i != saVarFiles.length-1)
								variable_xmls = variable_xmls + ",";
						} // end for
					} //end if - sExistingVarFiles
				} // end if - fStageVarProps
			} // end if - m_bStage


			// A non-imported unit reads the file named by the variable.properties system property,
			// so all such units share one file; an imported unit reads the file beside its staged
			// location. A unit with no readable file is skipped.
			for(int i=0; i<vComps.size(); i++) {
				OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) vComps.elementAt(i);
				if(!oInstallUnit.isImported()) {
					sVarPropsLoc = System.getProperty("variable.properties");
					if(null == sVarPropsLoc)
						continue;
				} else {
					sVarPropsLoc = OiixPathOps.concatPath(
						OiscuHelper.extractFilePath(oInstallUnit.getStagedLocation()),
						"variable.properties");
				} // end if-else imported
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(sVarPropsLoc);
				} catch (FileNotFoundException e) {
					continue; //comp doesn't have any gv props file
				}
				varProps.load(fis);
				// Read xml file names from VarProps
				String varFiles = varProps.getProperty("variables_xmls");
				// convert comma separated st to array of st
				String varFileArr[] = OiixVectorOps.parseStringArrFromString(varFiles, ",");

				// Read xml file name, compare it with vVarFiles. If not
				// present, add the file
				String sVarXmlPath = OiscuHelper.extractFilePath(sVarPropsLoc);
				// Duplicates are matched by file name alone. If a/x.xml is already listed, a later
				// b/x.xml is dropped.
				for(int j=0; j<varFileArr.length; j++) {
					String src = varFileArr[j];
					String sName = OiscuHelper.extractFilename(src);
					boolean bFileExists = false;
					// compare with all files in vVarFiles
					for(int k=0; k<vVarFiles.size(); k++) {
						String sFile = (String)vVarFiles.elementAt(k);
						if(sName.equals(OiscuHelper.extractFilename(sFile))) {
							bFileExists = true;
							break;
						}
					} // end for
					if(!bFileExists) {
						if(variable_xmls.trim().length() != 0) {
							variable_xmls = variable_xmls + ",";
						} // end inner if

						vVarFiles.add(sName);
						// concat src with var properties file path if src is relative
						if(!(src.trim().startsWith("/") ||
						     (src.length()>=2 && src.charAt(1)==(':') &&
						      (src.charAt(2)=='\\' || src.charAt(2)=='/')))) {

							if((null != sVarXmlPath && !sVarXmlPath.trim().equals(""))) {
								variable_xmls = variable_xmls +
									OiixPathOps.getStandardCanonicalPath(
									OiixPathOps.concatPath(sVarXmlPath, src));
							} else {
								variable_xmls = variable_xmls +
									OiixPathOps.getStandardCanonicalPath(src);
							} // end inner if-else
						} else {
							variable_xmls = variable_xmls +
								OiixPathOps.getStandardCanonicalPath(src);
						} // end if-else - absolute src
					} // end if - !bFileExists
				} // end inner for - length of var files
			} // end outer for - vComps
			// if no global variables are there, do nothing and return
			if(variable_xmls.equals("")) return;

			// Puts the merged list into a one-line properties text in memory, so the reader loads
			// and validates every xml file in one pass.
			variable_xmls = "variables_xmls="+variable_xmls;
			ByteArrayInputStream bis = new ByteArrayInputStream(variable_xmls.getBytes());

			// set the schema location
			String sOuiLoc = System.getProperty("oracle.installer.oui_loc");
			// The schema path is set only when the installer location property exists.
			if(null != sOuiLoc) {
				String sSchemaLoc = OiixPathOps.concatPath(sOuiLoc,
									   OiixPathOps.concatPath("schema",
												  "globalvars.xsd"));
				OiicGlobalVarsReader.setSchemaLoc(OiixPathOps.getStandardCanonicalPath(sSchemaLoc));
			}
			// load xml files and validate them
			try {
				// A validation failure is logged through logError into aiFdbk, so it counts toward
				// the unit being verified when this runs.
				new OiicGlobalVarsReader(bis, "");
				callMessageListeners("Global var stage verification successful");
				return;
			} catch (OiixException e) {
				String[] info = { e.getMessage() };
				String sInfo = MessageFormat.format(OisrbResourceLoader.getString("S_GLOBALVARS_STAGE_FAILED"), info);
				OiscuErrorInformation warning = new OiscuErrorInformation(this, 1, sInfo);
				OiscuHelper.logError(warning, ml, aiFdbk);
				OiscuDebug.log(sInfo);
			} // end try-catch
		} catch(FileNotFoundException e) {
			OiscuDebug.print(e);
		} catch (IOException e) { } // end try-catch
	}

	/**
	 * Staging for the normal path. It stages each verified unit, commits every nCommitFrequency
	 * successes, commits or rolls back at the end, and returns the success count.
	 */
	private int stageInstallUnits(Vector vVerificationSuccessComps)
		throws OiscmAbortException {
		callStageStatusListeners(new OiscgStageStatusEvent("STAGE_BEGINNING", 90));

		int nVerificationSuccessComps = vVerificationSuccessComps.size();

		int nStageSuccessComps = nVerificationSuccessComps;

		// commit the staged components after every
		// 'oracle.stager.commit.frequency' staged units

		String sNumberToCommit = System.getProperty(m_sCommitFrequency);
		// Parsed as in the offload path. For example, "2" with 5 verified units gives commits
		// after the 2nd and 4th successes plus the final one.
		int nCommitFrequency = nVerificationSuccessComps;

		if(sNumberToCommit == null) {
			nCommitFrequency = nVerificationSuccessComps;
		} else {

			try {
				Integer iCommitFreq = new Integer(sNumberToCommit);
				nCommitFrequency = iCommitFreq.intValue();
				if((nCommitFrequency <= 0) || (nCommitFrequency > nVerificationSuccessComps))
					nCommitFrequency = nVerificationSuccessComps;
			} catch (NumberFormatException ne) {
				OiscuDebug.print("An integer not specified for oracle.stager.commit.frequency. So assuming the maximum - All components");
				nCommitFrequency  = nVerificationSuccessComps;
			}
		}
		OiscuDebug.log("Successfully staged Components will be committed in units of "+nCommitFrequency);
		int nCompsToCommit = 0;

		String sTranslationsArea = null;
		if ( m_bCreateTranslationsArea ) {
			sTranslationsArea = getTranslationsArea(m_sStageLocation);
		}
		// remove 'fastcopy.<cmpname>' entries from the metadata file if present
		OiizStageVerifier.removeFastCopyMetaData(m_sStageLocation);
		for(int j=0; j<nVerificationSuccessComps; j++){

			OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) vVerificationSuccessComps.elementAt(j);
			int result;
			try {
				if(m_oStagerFactory != null) {
					m_oStager = m_oStagerFactory.getStager(oInstallUnit,
									       m_sStageLocation,
									       sTranslationsArea,
									       System.getProperty("OSP_Location"),
									       m_iArchiveOption,
									       m_bFullRestage,
									       m_oThreadStatus);
				}

				// A unit with no stager is skipped without changing any counter.
				if(m_oStager == null) {
					continue;
				}
				result = stageInstallUnit(oInstallUnit);
				// also, we will increment the no of comps staged.
				if(result == SUCCESS) nCompsToCommit++;

			} catch (OiscuTextException e) {
				OiscuDebug.log(e.getMessage());
				// When the message starts with "Lock", the unit goes through the no-lock path,
				// which sends its in-progress event and returns FAILED.
				if (e.getMessage().startsWith("Lock")){
					stageInstallUnit(oInstallUnit, null, false);
				}
				m_oMessageListener.displayProgressMessage(e.getMessage());
				result = FAILED;
			}

			if(result == FAILED) nStageSuccessComps--;

			// clean up the stager after every unit
			if(m_oStager != null)
				m_oStager.cleanupStager();

			// commit the staged components to the repository
			if((nCompsToCommit == nCommitFrequency) && (j != (nVerificationSuccessComps-1))) {
				// Commits and reopens the stage area; if that fails, the run becomes an abort.
				if(m_sStageLocation != null) {
					try {
						// commit and reopen the stage area
						endStage(true, true);
					} catch(OiscuTextException e) {
						throw new OiscmAbortException(e.getMessage());
					}
				}
				nCompsToCommit = 0;
			}
       } // end for

		// If the permission change or the final commit throws, the changes are discarded and the
		// run aborts.
		if(m_sStageLocation != null) {
			if(nStageSuccessComps > 0) {
				try {
					OiscgStagerOps.setPermissions(m_sStageLocation, "755");
					endStage(true);
				} catch (Exception e) {
					endStage(false);
					throw new OiscmAbortException(e.getMessage());
				}
			} else
				endStage(false);
		}

		// Counts are against all selected units, so units that failed verification count as not
		// staged. For example, with 8 selected, 2 failing verification and 1 failing staging, the
		// event reports 5 and 3.
		callStageStatusListeners(new OiscgStageStatusEvent("STAGE_OVER",
								   160,
								   m_oSelectedComponents.size() == nStageSuccessComps,
								   nStageSuccessComps,
								   m_oSelectedComponents.size() - nStageSuccessComps));
		return nStageSuccessComps;

	}

	/**
	 * Options are found by the unit's position in m_oSelectedComponents, the list that
	 * m_vIncrStageOptions runs parallel to.
	 */
	private int stageInstallUnit(OiscsInstallUnit oInstallUnit) throws OiscmAbortException {
		OiscsIncrStageOptHolder oAttribs = null;
		if(m_bFullRestage == false) {
			if(m_vIncrStageOptions != null) {
				int index = m_oSelectedComponents.indexOf(oInstallUnit);
				oAttribs = (OiscsIncrStageOptHolder) m_vIncrStageOptions.elementAt(index);
			} else
				oAttribs = m_oCommonAttribs;
		}
		return stageInstallUnit(oInstallUnit, oAttribs);
	}

	/**
	 * Get the location of the <CODE>Translations</CODE> area for a
	 * stage location. The <CODE>Translations</CODE> folder beside the
	 * stage location is used if it exists and the stage location holds
	 * <CODE>products.jar</CODE> or <CODE>products.xml</CODE>; otherwise
	 * the <CODE>Translations</CODE> folder under the stage location.
	 *
	 * @param  sStageLoc <CODE>String</CODE> Stage location name
	 *
	 * @return <CODE>String</CODE> Location of the <CODE>Translations</CODE> area
	 */
	 public static String getTranslationsArea(String sStageLoc){
	    if (sStageLoc == null) {
		return null;
	    }
	    // For example, "/stage/dir" becomes "/stage/dir/", and the folder beside it is checked as
	    // "/stage/dir/../Translations/". getAbsolutePath keeps the "..".
	    sStageLoc = sStageLoc.replace('/', File.separatorChar);
	    String sTranslationLoc   = new String(sStageLoc);
	    // add slash at the end
	    if (!sTranslationLoc.endsWith(File.separator)) {
		sTranslationLoc   = sTranslationLoc+File.separator;
	    }
	    String sOldTranslationLoc = sTranslationLoc + ".." + File.separator + "Translations" + File.separator;
	    String sNewTranslationLoc = sTranslationLoc + "Translations" + File.separator;
	    File   fOldTranslationLoc = new File(sOldTranslationLoc);
	    File   fNewTranslationLoc = new File(sNewTranslationLoc);

	    File fProdsJar = new File(sTranslationLoc + "products.jar");
	    File fProdsXML = new File(sTranslationLoc + "products.xml");

	    if (fOldTranslationLoc.exists() && (fProdsJar.exists() || fProdsXML.exists())) {
		String sOldRetTranslationLoc = fOldTranslationLoc.getAbsolutePath();
		// File drops a trailing separator, so one is appended again to keep the result ending in a
		// separator.
		if(!sOldRetTranslationLoc.endsWith(File.separator)) {
			 return sOldRetTranslationLoc + File.separator;
		} else
			 return sOldRetTranslationLoc;
	    }
	    else {
		// Both branches return the folder under the stage location, whether or not it exists yet.
		if(fNewTranslationLoc.exists()) {
			 String sNewRetTranslationLoc = fNewTranslationLoc.getAbsolutePath();
			 if(!sNewRetTranslationLoc.endsWith(File.separator)) {
				 return sNewRetTranslationLoc + File.separator;
			 } else
				 return sNewRetTranslationLoc;
		} else {
		    String sNewRetTranslationLoc = fNewTranslationLoc.getAbsolutePath();
		    if(!sNewRetTranslationLoc.endsWith(File.separator)) {
				 return sNewRetTranslationLoc + File.separator;
			 } else
				 return sNewRetTranslationLoc;
		}
	    }
	}

	/**
	 * Linear search that returns the first unit whose ID isCompatible with compId, or null for
	 * null arguments or no match.
	 */
	public OiscsInstallUnit getComponent(OiiiCompInstallID compId, OiscuUniqueVector components) {
		if (components == null || compId == null) {
			return null;
		}
		OiscsInstallUnit tcomp = null;
		int numComps = components.size();
		for (int i = 0; i < numComps; i++) {
			tcomp = (OiscsInstallUnit) components.elementAt(i);
			if (tcomp.getID().isCompatible(compId)) {
				return tcomp;
			}
		}
		return null;
	}

	/**
	 * Only sets state on the shared thread status; the worker reacts at its next canContinue call.
	 */
	synchronized public void suspendOperation() {
		m_oThreadStatus.suspendThread();
	}

	synchronized public void resumeOperation() {
		m_oThreadStatus.resumeThread();
	}

	synchronized public void stopOperation() {
		m_oThreadStatus.stopThread();
	}


	/**
	 * If the location is null, missing or unreadable, the fields are left as they are; after
	 * disposeStageInventory that means no inventory, so the stage-inventory checks are skipped.
	 */
	public void loadStageInventory(String sStageLocation) {

		if(sStageLocation != null) {
			String sStageLoc = getCompleteStageLocation(sStageLocation);
			File fStageLoc = new File(sStageLoc);
			if(fStageLoc.exists()) {
				try {
					oSourceAccess = OiscgReadBack.getSourceAccess(sStageLoc);
					oStageInventory = oSourceAccess.getStageInventory();
				} catch(OiscuTextException e) { }
			}
		}
	}


	/**
	 * If the generated location does not exist, "products.xml" is appended to it. Otherwise the
	 * inventory location is resolved from it, and a lookup failure leaves the generated path.
	 */
	private String getCompleteStageLocation(String sStagePath) {
		String sStageLocation = OiiiTargetAreaControl.genStageLocation(sStagePath);
		if(!(new File(sStageLocation).exists())) {
			sStageLocation = sStageLocation+"products.xml";
		} else {
			try {
				sStageLocation = OiscgStagerOps.getStageInvLocation(sStageLocation);
			} catch(OiscuTextException e) { }
		}
		return sStageLocation;
	}


	/**
	 * Releases the source access and clears the inventory, which turns off the stage-inventory
	 * checks until the next load.
	 */
	public void disposeStageInventory() {
		if(oSourceAccess != null) {
			oSourceAccess.dispose();
			oStageInventory = null;
		}
	}


	// This method will be invoked prior to verification of every comp(s)
	// This method will check if a given component contains sharing platform or
	// has an inconsistent version w.r.to one already staged or in handling
	// and will add the component to a result vector only if both
	// the checks are successful
	private Vector preVerifyComponents(OiscuUniqueVector oCmpsToVerify, OiscgIMessageListener ml) {

		// Opens the stage inventory for the duration of the check and disposes of it at the end,
		// so each list gets a fresh read of the stage area.
		Vector oResultVector = new Vector();
		boolean bSelectedCmpsSuc = true;
		boolean bStagedCmpsSuc = true;
		OiscsInstallUnit oUnit = null;
		int iSize = oCmpsToVerify.size();
		callMessageListeners(OisrbResourceLoader.getString("S_START_PREVERIFY_PHASE"));

		loadStageInventory(m_sStageLocation);
		for(int i=0; i<iSize; i++) {
			// Initialize diagnosis result to 0 error, 0 warning
			bSelectedCmpsSuc = true;
			bStagedCmpsSuc = true;
			int[] aifdbk = new int[2];
			oUnit = (OiscsInstallUnit) oCmpsToVerify.elementAt(i);


			Object[] args = new Object[4];
			OiiiCompInstallID oCompID = oUnit.getID();

			// Types 1, 2 and 4 get the component, patch and patch-set labels; any other type
			// leaves the label null.
			int iCompType = oCompID.getCompType();
			if ( iCompType == 1 ) {
				args[0] = OisrbResourceLoader.getString("S_COMPONENT");
			}
			else if ( iCompType == 2 ) {
				args[0] = OisrbResourceLoader.getString("S_PATCH");
			}
			else if ( iCompType == 4 ) {
				args[0] = OisrbResourceLoader.getString("S_PATCHSET");
			}
			args[1] = oUnit.getName();
			args[2] = oUnit.getVersion();
			String sMsg = "";
			// Only components and patches list their platforms in the progress message.
			if (iCompType != 4 ) {
				// Display the platforms only incase of component and patch.
				Vector oCompPlats = oCompID.getPlatforms();

				String[] oPlatsNames = OiixPlatform.platIDsToCommonNameArray(oCompPlats);
				String sCompPlats = OiixVectorOps.objToString(oPlatsNames);
				args[3] = sCompPlats;
				sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CHECKING_COMPONENT_PATCH"),
							    args);
			}
			else {
				sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CHECKING_PATCHSET"),
							    args);
			}
			m_oMessageListener.displayProgressMessage(sMsg);
			// Do verification on the given cmp/patch with respect to other cmp/patch
			// fails if the selected units contain overlapping platforms
			bSelectedCmpsSuc = verifyCmpsPlatsVersionFromCmpsList(ml, aifdbk, oUnit, oCmpsToVerify);
			// Do verification on the given cmp/patch with respect to
			// components already staged
			bStagedCmpsSuc = verifyCmpsPlatsVersionFromStageInv(ml, aifdbk, oUnit);

			// If and only if both the verifications are successful then taken into final list
			if(bSelectedCmpsSuc && bStagedCmpsSuc) {
				oResultVector.addElement(oUnit);
			}

			String sErrSummary  = "S_STAGE_PREVERIFICATION_ERROR_TAG";
			String sWarnSummary = "S_STAGE_PREVERIFICATION_WARNING_TAG";
			m_oMessageListener.displayProgressMessage(OisrbResourceLoader.getString(sErrSummary)+aifdbk[0]+"    "+
							  OisrbResourceLoader.getString(sWarnSummary)+aifdbk[1]);
			m_oMessageListener.displayProgressMessage("");
		}

		// release the stage inventory
		disposeStageInventory();

		int iSucCmps = oResultVector.size();
		int iFailedCmps = iSize - iSucCmps;

		callMessageListeners("");

		return oResultVector;
	}


	// This method checks whether given component (oInstallUnit) is having any overlapping platform versions with the list of cmps specified as an argument, (oCmpsToVerify)
	// Call this method only when you do not want to go over the staged area inventory for checking overlapping platform versions of components or patches. When you want do so
	// then call verifyCmpsPlatsVersionFromStageInv()...
	private boolean verifyCmpsPlatsVersionFromCmpsList( OiscgIMessageListener ml,
							    int[] aiFdbk,
							    OiscsInstallUnit oInstallUnit,
							    OiscuUniqueVector oCmpsToVerify ) {

		// Imported units use their staged platforms and other units use the selected platforms.
		// For example, two non-imported units whose IDs match with equalsWithPlatInt always
		// overlap when platforms A and B are selected, so the unit is rejected.
		boolean bCanStage = true; // will be true in the beginning

		// Vector containing platform IDs of all the platforms present in this component currently (given as oInstallUnit arg)
		Vector oCurrUnitPlats = null;
		// Vector containing platform IDs of the platforms of a component from oCmpsToVerify
		Vector oCmpsListPlats = null;
		if( oInstallUnit.isImported() ) { // is comp came from staging?
			try {
				oCurrUnitPlats = OiscuHelper.intArrtoVector(oInstallUnit.getStagedPlatforms());
			} catch (OiscuTextException e) { }
		}
		else { // if comp came from comp manager
			oCurrUnitPlats = OiscuHelper.intArrtoVector(m_aiSelectedPlats);
		}

		// compare with every other unit in oCmpsToVerify
		for( int i=0; i < oCmpsToVerify.size(); i++ ) {

			OiscsInstallUnit oStageUnit = (OiscsInstallUnit) oCmpsToVerify.elementAt( i );
			OiiiCompInstallID oStageID = oStageUnit.getID();

			// See if the oStageUnit is the same as oInstall unit and skip in such case
			// since this object is getting verified and sure it doesn't have over lapping plat verions with itself
			if( oStageUnit == oInstallUnit ) continue;

			// Only IDs matching under equalsWithPlatInt are tested for a platform overlap, which
			// is the only case that returns false.
			if( oStageID.equalsWithPlatInt( oInstallUnit.getID() ) ) {

				if(oStageUnit.isImported()) {
					try {
						oCmpsListPlats = OiscuHelper.intArrtoVector(oStageUnit.getStagedPlatforms());
					} catch (OiscuTextException e) { }
				}
				else {
					oCmpsListPlats = OiscuHelper.intArrtoVector(m_aiSelectedPlats);
				}

				Vector vStagePlatsToCheck = OiixVectorOps.intersect(oCmpsListPlats, oCurrUnitPlats);
				if( vStagePlatsToCheck != null && vStagePlatsToCheck.size() > 0 ) {

					Vector oCompPlats = oStageID.getPlatforms();
					String[] oPlatsNames = OiixPlatform.platIDsToCommonNameArray(oCompPlats);
					String sCompPlats = OiixVectorOps.objToString(oPlatsNames);

					Object[] args = { oStageID.getName(), oStageUnit.getVersion(), sCompPlats };
					String sMsg = "";
					// Only component and patch types get a message text here; other types are
					// logged with an empty message.
					if ( oStageID.getCompType() == 1 )
						sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CMPS_OVERLAPPING_PLATS"), args);
					else if ( oStageID.getCompType() == 2)
						sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_PATCH_OVERLAPPING_PLATS"), args);

					OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
					OiscuHelper.logError(err, ml, aiFdbk);
					bCanStage = false;
				} // end inner inner if
			} // end inner if

			// A different version with the same name and type is reported but does not change the
			// result.
			if (  oStageID.getName().equalsIgnoreCase(oInstallUnit.getID().getName())
			      && (oStageID.getCompType() == oInstallUnit.getID().getCompType() ) ) {

				String ver = oStageUnit.getVersion();
				if( !ver.equalsIgnoreCase( oInstallUnit.getVersion() ) ) {

					Object[] args = getNameTypeArray(oInstallUnit);

					String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CMPS_WITH_DIFFERENT_VERSIONS"), args);
					OiscuErrorInformation err = new OiscuErrorInformation( this, 1, sMsg );
					OiscuHelper.logError(err, ml, aiFdbk);
				}
			}

		} // end outer for
		return bCanStage;
	} // end verifyCmpsPlatsVersionFromCmpsList method

	// This method checks whether given component (oInstallUnit) is having any overlapping platform versions with the staged area inventory...
	// Call this method only when you want to go over the staged area inventory for checking overlapping platform versions of components or patches.
	// When you do not want do so then call verifyCmpsPlatsVersionFromCmpsList()...
	private boolean verifyCmpsPlatsVersionFromStageInv(OiscgIMessageListener ml, int[] aiFdbk, OiscsInstallUnit oInstallUnit) {

		// Returns true when no inventory is loaded. Entries whose ID equals the unit's ID are
		// skipped, since that unit is already staged under the same ID.
		boolean bCanStage = true;
		Vector oCmpsToVerify = null;
		OiiiStageCompInvEntry oStageEntry = null;
		OiiiCompInstallID oStageCompInstallID = null;
		OiiiCompInstallID oCurrentCompInstallID = null;

		// Variables which hold the versions during the version verifications
		OiiiVersion oStageCompVersion = null;
		OiiiVersion oCurrentCompVersion = null;

		if (oStageInventory != null) {

			oCmpsToVerify = oStageInventory.getAllCompsVect(0);
			oCurrentCompInstallID = oInstallUnit.getID();
			oCurrentCompVersion = oCurrentCompInstallID.getVersion();

			if (oCmpsToVerify != null && oCmpsToVerify.size() > 0) {

				for (int i=0; i<oCmpsToVerify.size(); i++) {

					Vector vStagePlatsToCheck;
					oStageEntry = (OiiiStageCompInvEntry) oCmpsToVerify.elementAt( i );
					oStageCompInstallID = oStageEntry.getCompInstallID();
					// See if the obtained oStageCompInstallID is the same as oCurrentCompInstallID and skip in such case
					// since this object is getting verified and sure it doesn't have over lapping plat verions with itself
					if( oStageCompInstallID.equals(oCurrentCompInstallID ) ) continue;

					if( oStageCompInstallID.equalsWithPlatInt( oCurrentCompInstallID) ) {

						// The selected platforms are compared with the staged entry's platforms,
						// even for imported units.
						vStagePlatsToCheck = OiixVectorOps.intersect(OiscuHelper.intArrtoVector(m_aiSelectedPlats), oStageEntry.getPlatforms());

						if( vStagePlatsToCheck != null && vStagePlatsToCheck.size() > 0 ) {

							Vector oCompPlats = oStageCompInstallID.getPlatforms();
							String[] oPlatsNames = OiixPlatform.platIDsToCommonNameArray(oCompPlats);
							String sCompPlats = OiixVectorOps.objToString(oPlatsNames);

							Object[] args = { oStageCompInstallID.getName(),
									  oStageCompInstallID.getVersion().toString(),
									  sCompPlats };
							String sMsg = "";
							if (  oStageCompInstallID.getCompType() == 1 )
								sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CMPS_OVERLAPPING_PLATS_IN_STAGEAREA"), args);
							else if ( oStageCompInstallID.getCompType() == 2 )
								sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_PATCH_OVERLAPPING_PLATS_IN_STAGEAREA"), args);

							OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
							OiscuHelper.logError(err, ml, aiFdbk);
							bCanStage = false;
						}
					} // end inner if

					if( oCurrentCompInstallID.getName().equalsIgnoreCase( oStageCompInstallID.getName()) &&
					    oCurrentCompInstallID.getCompType() == oStageCompInstallID.getCompType() ) {

						oStageCompVersion = oStageCompInstallID.getVersion();
						if( !oCurrentCompVersion.equals( oStageCompVersion ) ) {

							Object[] args = getNameTypeArray(oInstallUnit);
						        String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CMPS_WITH_DIFFERENT_VERSIONS_IN_STAGEAREA"), args);
							OiscuErrorInformation err = new OiscuErrorInformation( this, 1, sMsg );
							OiscuHelper.logError(err, ml, aiFdbk);

							// An extra message is logged when the staged entry is a merged type-2
							// unit and the new version is later.
							if(oStageCompInstallID.getCompType() == 2 &&
							   oStageEntry.isMerged() && oCurrentCompVersion.laterThan(oStageCompVersion)){

								Object[] argsPat = {oInstallUnit.getName(), oStageCompVersion};
								String sMsgPat = MessageFormat.format(OisrbResourceLoader.getString("S_MERGED_PAT_LOWER_VERSIONS_IN_STAGEAREA"),
												      argsPat);
								OiscuErrorInformation errPat = new OiscuErrorInformation( this, 1, sMsgPat );
								OiscuHelper.logError(errPat, ml, aiFdbk);
							}
						}
					}
				} // end for
			} // end if

		} // end if


		return bCanStage;

	} // end verifyCmpsPlatsVersionFromStageInv


	/**
	 * Outside offload mode it reports units in the selected list that have the same name and type
	 * but a different version string. The comparison ignores case, and nothing is returned.
	 */
	private void verifyCmpVersionFromCmpsList(OiscgIMessageListener ml, int[] aiFdbk, OiscsInstallUnit oInstallUnit) {

		OiscuUniqueVector oCmpsToVerify = m_oSelectedComponents;
		OiiiCompInstallID oCurrentCompInstallID = oInstallUnit.getID();

		// find other units with the same name and type and check their version
		for( int i=0; i < oCmpsToVerify.size(); i++ ) {
			OiscsInstallUnit oStageUnit = (OiscsInstallUnit) oCmpsToVerify.elementAt( i );
			OiiiCompInstallID oStageID = oStageUnit.getID();
			// skip the unit being verified
			if( oStageUnit != oInstallUnit ) {
				if((oStageID.getName().equalsIgnoreCase( oCurrentCompInstallID.getName())) &&
				    (oCurrentCompInstallID.getCompType() == oStageID.getCompType()) ) {
					String ver = oStageUnit.getVersion();
					if( !ver.equalsIgnoreCase( oInstallUnit.getVersion() ) ) {

						Object[] args = getNameTypeArray(oInstallUnit);

						String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CMPS_WITH_DIFFERENT_VERSIONS"), args);
						OiscuErrorInformation err = new OiscuErrorInformation( this, 1, sMsg );
						OiscuHelper.logError(err, ml, aiFdbk);
					}
				}
			}
		}
	}


	/**
	 * Same version test as verifyCmpsPlatsVersionFromStageInv, but with no platform check and no
	 * skipping of equal IDs; it only logs.
	 */
	private void verifyCmpsVersionFromStageInv(OiscgIMessageListener ml, int[] aiFdbk, OiscsInstallUnit oInstallUnit) {

		Vector oCmpsToVerify = null;
		OiiiStageCompInvEntry oStageEntry = null;
		OiiiCompInstallID oStageCompInstallID = null;
		OiiiCompInstallID oCurrentCompInstallID = null;

		// Variables which hold the versions during the version verifications
		OiiiVersion oStageCompVersion = null;
		OiiiVersion oCurrentCompVersion = null;

		if (oStageInventory != null) {

			oCmpsToVerify = oStageInventory.getAllCompsVect(0);
			oCurrentCompInstallID = oInstallUnit.getID();
			oCurrentCompVersion = oCurrentCompInstallID.getVersion();

			if (oCmpsToVerify != null && oCmpsToVerify.size() > 0) {

				for (int i=0; i<oCmpsToVerify.size(); i++) {

					oStageEntry = (OiiiStageCompInvEntry) oCmpsToVerify.elementAt( i );
					oStageCompInstallID = oStageEntry.getCompInstallID();

					if( (oCurrentCompInstallID.getName().equalsIgnoreCase( oStageCompInstallID.getName())) &&
					    (oCurrentCompInstallID.getCompType() == oStageCompInstallID.getCompType() ) ) {

						oStageCompVersion = oStageCompInstallID.getVersion();
						if( !oCurrentCompVersion.equals( oStageCompVersion ) ) {

							Object[] args = getNameTypeArray(oInstallUnit);

							String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CMPS_WITH_DIFFERENT_VERSIONS_IN_STAGEAREA"), args);
							OiscuErrorInformation err = new OiscuErrorInformation( this, 1, sMsg );
							OiscuHelper.logError(err, ml, aiFdbk);
							if(oStageCompInstallID.getCompType() == 2 &&
							   oStageEntry.isMerged() && oCurrentCompVersion.laterThan(oStageCompVersion)) {

								Object[] argsPat = {oInstallUnit.getName(), oStageCompVersion};
								String sMsgPat = MessageFormat.format(OisrbResourceLoader.getString("S_MERGED_PAT_LOWER_VERSIONS_IN_STAGEAREA"),
												      argsPat);
								OiscuErrorInformation errPat = new OiscuErrorInformation( this, 1, sMsgPat );
								OiscuHelper.logError(errPat, ml, aiFdbk);
							} // end if
						} // end if
					} // end if
				} // end for
			} // end if
		} // end if
	} // end method verifyCmpsVersionFromStageInv()


	/**
	 * Patches use the unit's getName and other types use the ID's name; an unknown type leaves the
	 * label slot null.
	 */
	private Object[] getNameTypeArray(OiscsInstallUnit oUnit) {

		// name and type of the unit, for messages
		Object[] args = new Object[2];

		OiiiCompInstallID oInstallID = oUnit.getID();
		String sName = oInstallID.getName();
		int iCompType = oInstallID.getCompType();
		args[0] = sName;
		if ( iCompType == 1 ) {
			args[0] = sName;
			args[1] = OisrbResourceLoader.getString("S_COMPONENT");
		}
		else if ( iCompType == 2 ) {
			args[0] = oUnit.getName();
			args[1] = OisrbResourceLoader.getString("S_PATCH");
		}
		else if ( iCompType == 4 ) {
			args[0] = sName;
			args[1] = OisrbResourceLoader.getString("S_PATCHSET");
		}

		return args;
	}

} //class OiscgVerifyStageController
