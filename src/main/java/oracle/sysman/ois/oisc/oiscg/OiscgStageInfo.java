package oracle.sysman.ois.oisc.oiscg;

import java.io.File;

import oracle.sysman.oii.oiii.OiiiCompIDPool;
import oracle.sysman.oii.oiii.OiiiLibraryIDPool;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Holds the locations and options of one stage run. The fields are package-private.
 */
public class OiscgStageInfo {

	String m_sComponentRelativePath;

	String m_sStageLocation;

	String m_sRootStageLocation;

	String m_sAbsTargetLoc;

	String m_sTranslationsArea;

	String m_sAbsTranslationsLoc;

	String m_sStgInvLocation;

	String m_sActionLibraryLocation;

	String m_sDialogLibraryLocation;

	String m_sQueryLibraryLocation;

	String m_sOSPLocation;

	String m_sShellCompiler;

	OiiiStageAreaControl m_oStageAreaControl = null;

	String m_sComponentRelativeTargetPath;

	int m_nArchiveOption;

	boolean m_bFullStage = true;

	/**
	 * Stays true until setRefactorImported changes it.
	 */
	boolean m_bRefactorImported = true;

	OiscmThreadStatus m_oThreadStatus;

	/**
	 * The public constuctor.
	 * 
	 * @param sLocation
	 * @param sTranslationLoc
	 * @param sLibraryLocation
	 * @param nArchiveOption
	 * @param bFullStage
	 * @param oThreadStatus
	 * @throws OiscuTextException
	 */
	public OiscgStageInfo(String sLocation, String sTranslationLoc, String sLibraryLocation, int nArchiveOption,
			boolean bFullStage, OiscmThreadStatus oThreadStatus) throws OiscuTextException {

		// Save the name of the stage URL
		m_sStageLocation = sLocation;

		// Save the translations location
		m_sTranslationsArea = sTranslationLoc;

		// Get the Stage Inventory location
		m_sStgInvLocation = OiscgStagerOps.getStageInvLocation(sLocation);
		// Backslashes become forward slashes so the path can be split and rejoined with '/' below.
		m_sStgInvLocation = m_sStgInvLocation.replace('\\', '/');

		// This overwrites the sLocation saved above. The stage location comes from the stage
		// inventory path and always ends with '/'.
		m_sStageLocation = new StringBuffer().append(OiscuHelper.extractFilePath(m_sStgInvLocation)).append('/')
				.toString();

		// Set the action,dialog and query library locations
		m_sActionLibraryLocation = new StringBuffer().append(sLibraryLocation).append(File.separator).append(
				OisrbResourceLoader.getString("S_STAGE_ACTIONDIRECTORY")).toString();

		// Library directories are joined with the platform File.separator, unlike the stage
		// location, which is joined with '/'.
		m_sDialogLibraryLocation = new StringBuffer().append(sLibraryLocation).append(File.separator).append(
				OisrbResourceLoader.getString("S_STAGE_DIALOGDIRECTORY")).toString();

		m_sQueryLibraryLocation = new StringBuffer().append(sLibraryLocation).append(File.separator).append(
				OisrbResourceLoader.getString("S_STAGE_QUERYDIRECTORY")).toString();

		// save the archive option
		m_nArchiveOption = nArchiveOption;

		m_bFullStage = bFullStage;

		// Get which compiler to use
		// if it is not set use the platform default
		m_sShellCompiler = System.getProperty("custom.compiler");

		// An empty custom.compiler counts as unset. Null means the platform default compiler is
		// used.
		if (m_sShellCompiler != null && m_sShellCompiler.equals(""))
			m_sShellCompiler = null;

		// m_oThreadStatus is never null after construction. A fresh status is created when none is
		// given.
		if (oThreadStatus != null) {
			m_oThreadStatus = oThreadStatus;
		} else {
			m_oThreadStatus = new OiscmThreadStatus();
		}

	}

	/**
	 * get the stage inventory file location.
	 * 
	 * @return
	 */
	String getStgInvLocation() {
		return m_sStgInvLocation;
	}

	/**
	 * set the stagearea control object in the Info object.
	 * 
	 * @param oSAC
	 */
	void setStageAreaControl(OiiiStageAreaControl oSAC) {
		m_oStageAreaControl = oSAC;
	}

	/**
	 * get the stage inventory object and clear the comp id and lib id pools.
	 * 
	 * @return
	 */
	OiiiStageInventory getStageInventory() {
		// Every call clears the singleton comp and library ID pools before returning the
		// inventory. setStageAreaControl must have been called first.
		OiiiCompIDPool.getInstance().clearPool();
		OiiiLibraryIDPool.getInstance().clearPool();

		return m_oStageAreaControl.getStageInventory();
	}

	/**
	 * get the stage location.
	 * 
	 * @return
	 */
	String getStageLocation() {
		return m_sStageLocation;
	}

	/**
	 * Gets the flag for refactoring imported components.
	 * 
	 * @return bRefactorImported
	 */
	public boolean getRefactorImported() {
		return m_bRefactorImported;
	}

	/**
	 * Sets the flag for refactoring imported components.
	 * 
	 * @param bRefactorImported
	 *            The m_bRefactorImported flag to set.
	 */
	public void setRefactorImported(boolean bRefactorImported) {
		this.m_bRefactorImported = bRefactorImported;
	}

}
