package oracle.sysman.ois.oisc.oiscq;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiip.oiipg.OiipgEnvironment;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

//Class used to perform different operations like Import, SetStageLocation, StageInstallUnit, 
//Custom stages etc in Silent mode

public class OiscqSilentOps implements OiscgIStageStatusListener // Listener for
																	// status
																	// change
																	// while
																	// operation
																	// on
																	// components
{
	// treat warnings during verification of remaining components as errors
	private boolean m_bTreatWarningsAsErrors = false;

	// stage location
	private String m_sStageLocation = null;

	// archive option for stage
	private int m_iStageArchiveOption = 0;

	// platforms to stage
	private OiscuUniqueVector m_oPlatformsToStage = null;

	// platform Ids
	private int[] m_aiPlats = null;
	// Mapping of component names to their properties
	private Hashtable m_oComponents = null; // <String, OiscqCompProperties>

	// table for valid components
	private Hashtable m_oValidCompsTable = null;

	// vector to store components to be verified
	private OiscuUniqueVector m_oComponentsForVerify = null; // <OiscsComponent>

	// vector to store components to be staged
	private OiscuUniqueVector m_oComponentsForStage = null; // <OiscsComponent>

	// reference to progress message file
	private OiscuProgressMessagesFile mesgFile = null;

	// table to store result
	private Hashtable m_oCompStatusTable = null;

	private Vector m_vIncrStageAttribs = null; // <OiscsIncrStageOptHolder.java>
	private Vector m_vIncrVerifyAttribs = null; // <OiscsIncrStageOptHolder.java>
	private OiscsIncrStageOptHolder m_oCommonIncrVerifyAttribs;
	private OiscsIncrStageOptHolder m_oCommonIncrStageAttribs;

	private boolean m_bFullVerify = false;
	private boolean m_bFullStage = false;

	// number of components successfully staged
	private int m_nStageSuccessComps = 0;
	private int m_nVerifySuccessComps = 0;
	boolean m_bComponentVerifyOver = false;
	boolean m_bComponentStageOver = false;
	/**
	 * This field is static, so every instance shares one component manager, and stopOperation
	 * shuts it down for all of them.
	 */
	private static OiscmComponentManager m_oComponentManager; // object for
																// component
																// management
	private OiscmPatchManager m_oPatchManager;
	private boolean m_bTrans = true;

	private void updatePlatsFromFiles(OiscsFileGroup group) {

		// Platform-independent groups keep their platform list. Otherwise the group gains every
		// platform of each of its files.
		if (!group.isPlatformIndependent()) {

			OiscuUniqueVector files = group.getFiles();

			for (int j = 0; j < files.size(); j++) {
				OiscsFile file = (OiscsFile) files.elementAt(j);
				group.addPlatforms(file.getPlatforms());
			}
		}
	}

	private void updateLangsFromFiles(OiscsFileGroup group) {
		// Language-independent groups keep their language list. Otherwise the group gains every
		// language of each of its files.
		if (!group.isLanguageIndependent()) {
			OiscuUniqueVector files = group.getFiles();

			for (int j = 0; j < files.size(); j++) {
				OiscsFile file = (OiscsFile) files.elementAt(j);
				group.addLanguages(file.getLanguages());
			}
		}
	}

	private void updateLangsFrom(OiscsFileGroup group,
			OiscuUniqueVector languagesImported) {
		if (!group.isLanguageIndependent()) {
			int nSize;
			int i;
			OiscuUniqueVector oUniqLangs = group.getLanguages();
			nSize = oUniqLangs.size();
			for (i = 0; i < nSize; i++)
				try {
					// A language the target vector refuses to add is skipped without notice.
					languagesImported.addElement(oUniqLangs.elementAt(i));
				} catch (OiscuCannotAddException execp) {
				}
		}
	}

	private void updatePlatsFrom(OiscsFileGroup group,
			OiscuUniqueVector platsImported) {
		if (!group.isPlatformIndependent()) {
			int i, nSize;
			OiscuUniqueVector oUniqPlats = group.getPlatformsVector();
			nSize = oUniqPlats.size();
			for (i = 0; i < nSize; i++)
				try {
					// A platform the target vector refuses to add is skipped without notice.
					platsImported.addElement(oUniqPlats.elementAt(i));
				} catch (OiscuCannotAddException execp) {
				}
		}
	}

	private void importFilemaps(OiscgIMessageListener ml) {

		Enumeration en = m_oComponents.keys();

		while (en.hasMoreElements()) {
			String sKey = (String) en.nextElement();

			Object o = m_oValidCompsTable.get(sKey);

			// The key is absent from the valid-components table, so the entry is skipped with no
			// message.
			if (o == null) // we already know it's invalid
			{
				continue;
			}

			OiscqCompProperties oCompEntry = (OiscqCompProperties) m_oComponents
					.get(sKey);

			if (oCompEntry.isImportFilemap()) {
				// Patchsets do not get a filemap import. A message names the skipped patchset and
				// the loop goes on.
				if (o instanceof OiscsPatchset) {
					mesgFile.displayProgressMessage(OisrbResourceLoader
							.getString("S_IGNORE_IMPORT_FILEMAP_PATCHSET")
							+ ((OiscsPatchset) o).getInternalName());
					continue;
				} else {
					OiscsInstallComponent oComponent = (OiscsInstallComponent) o;
					importFilemap(sKey, oCompEntry, oComponent, ml);

				}
			}
		} // end while
	}

	private void updateLibraries(OiscgIMessageListener ml) {
		// The libraries to update are resolved before the loop reads any entry's library settings.
		resolveLibrariesToUpdate(ml);

		// For each component
		Enumeration en = m_oComponents.keys();

		while (en.hasMoreElements()) {
			String sKey = (String) en.nextElement();

			Object o = m_oValidCompsTable.get(sKey);
			if (o == null) // we already know it's invalid
			{
				continue;
			}

			OiscqCompProperties oCompEntry = (OiscqCompProperties) m_oComponents
					.get(sKey);
			// Imported entries are skipped here. updateDependencies below has no such check.
			if (oCompEntry.isLibraryUpdate() && !oCompEntry.isImported()) {
				// For now we accept the deps and libs update for a patch....
				// Just issue a warning and continue.
				if (o instanceof OiscsPatchset) {
					mesgFile.displayProgressMessage("Warning: UpdateLibraries operation will be ignored for patchset: "
							+ ((OiscsPatchset) o).getInternalName());
					continue;
				}

				OiscsInstallComponent oComponent = (OiscsInstallComponent) o;
				// A full upgrade goes through fullLibUpgrade. Otherwise updateLibrary is used.
				if (oCompEntry.isFullUpgrade()) {

					fullLibUpgrade(sKey, oCompEntry, oComponent, ml);
				} else {
					updateLibrary(sKey, oCompEntry, oComponent, ml);
				}
			}
		} // end while
	}

	private void updateDependency(String sComponentKey,
			OiscqCompProperties oCompEntry, OiscsInstallComponent oComponent,
			OiscgIMessageListener ml) {
		Vector vDeps = oCompEntry.getDependeesToUpdate();

		// With no dependees to update, the component's dependencies are left untouched.
		if (vDeps != null) {
			OiscsDependencies oDependencies = oComponent.getDependencies();
			oDependencies.updateDependees(vDeps, ml);
		}
	}

	private void updateDependency(String sComponentKey,
			OiscqCompProperties oCompEntry, OiscsPatch oPatch,
			OiscgIMessageListener ml) {
		Vector vDeps = oCompEntry.getDependeesToUpdate();

		// With no dependees to update, the patch's dependencies are left untouched.
		if (vDeps != null) {
			OiscsPatchDependencies oDependencies = oPatch
					.getPatchDependencies();
			oDependencies.updateDependencies(vDeps, ml);
		}
	}

	private void updateDependencies(OiscgIMessageListener ml) {
		// For each component
		Enumeration en = m_oComponents.keys();

		while (en.hasMoreElements()) {
			String sKey = (String) en.nextElement();

			Object o = m_oValidCompsTable.get(sKey);
			if (o == null) // we already know it's invalid
			{
				continue;
			}

			OiscqCompProperties oCompEntry = (OiscqCompProperties) m_oComponents
					.get(sKey);
			if (oCompEntry.isDependencyUpdate()) {
				// For now we accept the deps and libs update for a patch....
				// Just issue a warning and continue.
				if (o instanceof OiscsPatchset) {
					mesgFile.displayProgressMessage("Warning: UpdateDependencies operation will be ignored for patchset: "
							+ ((OiscsPatchset) o).getInternalName());
					continue;
				}

				OiscsInstallComponent oComponent = (OiscsInstallComponent) o;

				ml.displayProgressMessage(OisrbResourceLoader
						.getString("S_UPDATE_DEPENDEES") + sKey);

				updateDependency(sKey, oCompEntry, oComponent, ml);
			}
		}
	}

	/*
	 * Call this method to set the source location variables. Values given in
	 * the entry take precedence; empty values are taken from the environment.
	 */

	public void setSLVs(OiscsInstallComponent oComp, OiscqCompProperties entry) {
		Hashtable SLVTable = entry.getSLVTable();
		OiscsFileMap filemap = oComp.getFileMap();

		int[] platformArr = OiixVectorOps.vect2IntArr(m_oPlatformsToStage
				.toVector());
		filemap.updateSourceLocationVarValueList(platformArr, oComp);

		// now we update with values
		OiscuUniqueVector vect = filemap.getSourceLocationVarValueList();
		// The loop reads from a clone because removeSLVpair and addSLVpair change the live list
		// while it is being walked. The size is taken once, before any change.
		OiscuUniqueVector vectClo = (OiscuUniqueVector) vect.clone();
		int size = vect.size();
		for (int i = 0; i < size; i++) {
			OiscsSrcLocVarValPair oldslv = (OiscsSrcLocVarValPair) vectClo
					.elementAt(i);
			String slv_var = oldslv.getSrcLocationVar();
			String slv_value = oldslv.getSrcLocationValue();
			// A value given in the entry's table wins, even an empty one. The old pair is removed
			// before the new one is added, which replaces the pair for this variable rather than
			// adding a second one.
			if (SLVTable.containsKey(slv_var)) {
				slv_value = (String) SLVTable.get(slv_var);
				OiscsSrcLocVarValPair slv = new OiscsSrcLocVarValPair(slv_var,
						slv_value);
				slv.setSrcLocationValue(slv_value);
				filemap.removeSLVpair(slv);
				filemap.addSLVpair(slv);
			}
			// we need to get the default values
			else if (slv_value != null && slv_value.equals("")) {
				slv_value = OiipgEnvironment
						.getEnv(slv_var);
				if (slv_value != null) {
					// now we update in filemap
					OiscsSrcLocVarValPair slv = new OiscsSrcLocVarValPair(
							slv_var, slv_value);
					slv.setSrcLocationValue(slv_value);
					filemap.removeSLVpair(slv);
					filemap.addSLVpair(slv);
				}
			}
		}
		oComp.setFileMap(filemap);
	}

	/*
	 * Call this method to start operation of Verification and Stage of
	 * components and wait until it is over.
	 */

	public synchronized void verifyAndStageComponents(
			OiscuUniqueVector oVerifyComps, Vector vVerifyIncrOpts,
			OiscuUniqueVector oStageComps, Vector vStageIncrOpts)
			throws OiscmAbortException {
		int nToStage, nToVerify;

		int[] plats = null;

		// m_aiPlats holds the platform ids
		plats = m_aiPlats;

		Vector vSSLs = new Vector(1, 1);
		vSSLs.addElement(this);

		nToStage = oStageComps.size();
		nToVerify = oVerifyComps.size();

		// Both flags are cleared before doVerifyStage starts, so a flag left true by an earlier
		// run cannot end the wait below before this run finishes.
		m_bComponentVerifyOver = false;
		m_bComponentStageOver = false;

		// call the component manager method
		m_oComponentManager.doVerifyStage(oVerifyComps, oStageComps,
				m_sStageLocation, m_bTreatWarningsAsErrors, false, m_bTrans,
				m_iStageArchiveOption, plats, m_bFullVerify, m_bFullStage,
				m_oCommonIncrVerifyAttribs, m_oCommonIncrStageAttribs,
				vVerifyIncrOpts, vStageIncrOpts, vSSLs, mesgFile, true);

		// wait until the operation is over
		if (nToStage > 0) {
			// The wait runs in a loop so that any wakeup re-checks the flag. An
			// InterruptedException is swallowed, so an interrupt does not end the wait. When there
			// is something to stage, only the stage flag is awaited, even if components are also
			// being verified. When both counts are zero the method returns without waiting.
			while (m_bComponentStageOver == false) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}

		} else if (nToVerify > 0) {
			while (m_bComponentVerifyOver == false) {
				try {
					this.wait();
				} catch (InterruptedException e) {
				}
			}

		}

	}

	/*
	 * Call this method to stage a single install unit
	 */
	public synchronized void stageInstallUnit(OiscsInstallUnit oInstallUnit,
			OiscqCompProperties oCompEntry,
			OiscsIncrStageOptHolder oVerifyIncrOpts) throws OiscmAbortException {
		// Imported entries skip the SLV update and the save, and go straight to staging.
		if (oCompEntry.isImported() == false) {
			// we first need to set the SLV if any
			if (oInstallUnit.isComponent() || oInstallUnit.isPatch()) {
				// We first need to update the SLVs if any
				OiscsInstallComponent oComp = (OiscsInstallComponent) oInstallUnit;
				setSLVs(oComp, oCompEntry);
			}
			Vector vMessages = new Vector(2, 2);
			Vector vComps = new Vector(1, 1);
			vComps.addElement(oInstallUnit);

			// Save the Install Unit
			if (oInstallUnit.isComponent()) {
				OiscmComponentManager.saveComponents(vComps, vMessages);
			} else if (oInstallUnit.isPatch()) {
				m_oPatchManager.savePatches(vComps, vMessages);
			} else if (oInstallUnit.isPatchSet()) {
				m_oPatchManager.savePatchsets(vComps, vMessages);
			}

			int iSize = vMessages.size();

			// Messages from the save step are written to the progress file in the order they were
			// collected.
			if (iSize > 0) {
				for (int i = 0; i < iSize; i++) {
					mesgFile.displayProgressMessage((String) vMessages
							.elementAt(i));
				}
			}
		}

		// now we update the defaultify file group property
		if (oInstallUnit.isPatch()) {
			// defaultify_filegroups property value shall be reset to false
			// by default
			if (oCompEntry.isDefaultifyFilegroupsSpecified()) {
				oInstallUnit.setDefaultifyFilegroups(oCompEntry
						.getDefaultifyFilegroups());
			} else {
				oInstallUnit.setDefaultifyFilegroups(false);
			}
		} else {
			// defaultify_filegroups property value is taken from the entry
			oInstallUnit.setDefaultifyFilegroups(oCompEntry
					.getDefaultifyFilegroups());

		}

		int[] plats = null;

		// m_aiPlats holds the platform ids
		plats = m_aiPlats;

		// operation type: stage
		int iType = 1;

		Vector vSSLs = new Vector(1, 1);
		vSSLs.addElement(this);

		OiscuUniqueVector oVect = new OiscuUniqueVector(
				"oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");

		// The vector is new and holds just this unit, so a refused add leaves it empty and is not
		// reported.
		try {
			oVect.addElement(oInstallUnit);
		} catch (OiscuCannotAddException execp) {
		}

		Vector vIncrOpts = new Vector();
		vIncrOpts.addElement(oVerifyIncrOpts);

		m_bComponentStageOver = false;

		// call the component manager method
		m_oComponentManager.doVerifyStage(oVect, m_sStageLocation,
				m_bTreatWarningsAsErrors, false, m_bTrans,
				m_iStageArchiveOption, plats, m_bFullStage,
				m_oCommonIncrStageAttribs, vIncrOpts, vSSLs, mesgFile, iType);

		// wait until the operation is over
		while (m_bComponentStageOver == false) {

			try {
				this.wait();
			} catch (InterruptedException e) {
			}

		}
	}

	/*
	 * Call this method to start component stage
	 */
	public void stageComponents() throws OiscmAbortException {

		int[] plats = null;

		// m_aiPlats holds the platform ids
		plats = m_aiPlats;

		// operation type: stage
		int iType = 1;

		Vector vSSLs = new Vector(1, 1);
		vSSLs.addElement(this);

		// call the component manager method
		m_oComponentManager.doVerifyStage(m_oComponentsForStage,
				m_sStageLocation, m_bTreatWarningsAsErrors, false, m_bTrans,
				m_iStageArchiveOption, plats, m_bFullStage,
				m_oCommonIncrStageAttribs, m_vIncrStageAttribs, vSSLs,
				mesgFile, iType);

	}

	/*
	 * Call this method to verify a single install unit
	 */
	public synchronized void verifyInstallUnit(OiscsInstallUnit oInstallUnit,
			OiscqCompProperties oCompEntry,
			OiscsIncrStageOptHolder oVerifyIncrOpts) throws OiscmAbortException {
		if (oCompEntry.isImported() == false) {

			// We first need to update the SLVs if any

			if (oInstallUnit.isComponent()) {
				OiscsInstallComponent oComp = (OiscsInstallComponent) oInstallUnit;
				setSLVs(oComp, oCompEntry);
			}

		}

		int[] plats = null;

		// m_aiPlats holds the platform ids
		plats = m_aiPlats;

		// operation type: verify
		int iType = 0;

		Vector vSSLs = new Vector(1, 1);
		vSSLs.addElement(this);

		OiscuUniqueVector oVect = new OiscuUniqueVector(
				"oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");

		try {
			oVect.addElement(oInstallUnit);
		} catch (OiscuCannotAddException execp) {
		}

		Vector vIncrOpts = new Vector();
		vIncrOpts.addElement(oVerifyIncrOpts);
		m_bComponentVerifyOver = false;

		// call the component manager method
		m_oComponentManager.doVerifyStage(oVect, m_sStageLocation,
				m_bTreatWarningsAsErrors, false, m_bTrans,
				m_iStageArchiveOption, plats, m_bFullVerify,
				m_oCommonIncrVerifyAttribs, vIncrOpts, vSSLs, mesgFile, iType);

		// wait until the operation is over
		while (m_bComponentVerifyOver == false) {
			try {
				this.wait();
			} catch (InterruptedException e) {
			}
		}
	}

	/*
	 * Call this method to start component verification
	 */
	public void verifyComponents() throws OiscmAbortException {

		int[] plats = null;

		// m_aiPlats holds the platform ids
		plats = m_aiPlats;

		// operation type: verify
		int iType = 0;

		Vector vSSLs = new Vector(1, 1);
		vSSLs.addElement(this);

		// call the component manager method
		m_oComponentManager.doVerifyStage(m_oComponentsForVerify,
				m_sStageLocation, m_bTreatWarningsAsErrors, false, m_bTrans,
				m_iStageArchiveOption, plats, m_bFullVerify,
				m_oCommonIncrVerifyAttribs, m_vIncrVerifyAttribs, vSSLs,
				mesgFile, iType);
	}

	/*
	 * Initialize the status table
	 */
	private void initStatusTable() {
		if (m_oComponents != null) {
			int nComps = m_oComponents.size();

			if (nComps > 0) {
				// initialize the size of the table to default number of
				// components
				m_oCompStatusTable = new Hashtable(nComps);

				// loop through components. and construct the status table
				Enumeration en = m_oComponents.keys();
				while (en.hasMoreElements()) {
					String sKey = (String) en.nextElement();
					// The 7 is only a size hint. The xor of the set with itself clears every bit,
					// so each component starts with no failures recorded.
					BitSet b = new BitSet(7);
					b.xor(b);
					m_oCompStatusTable.put(sKey, b);
				}
				return;
			}
		}

		// With no components, a small empty table is still created, so later lookups find no entry
		// instead of failing on null.
		m_oCompStatusTable = new Hashtable(2, 2.0f);
	}

	/*
	 * Set status for a particular component failure
	 */
	private void setStatusFailed(String sKey, int iFailureID) {
		// Keys that are not in the status table are ignored. BitSet.set throws
		// IndexOutOfBoundsException for a negative iFailureID.
		BitSet b = (BitSet) m_oCompStatusTable.get(sKey);
		if (b != null) {
			b.set(iFailureID);
		}
	}

	/*
	 * Generates the report for the verify and stage operations
	 */

	public void generateReport(OiscgIMessageListener oML, int nToStage) {
		if (oML == null) {
			return;
		}

		// report for verification
		int totalVerified = m_oComponentsForVerify.size();

		if (totalVerified > 0) {
			display(OisrbResourceLoader.getString("S_COMP_VERIFICATION")
					+ totalVerified);
			display(OisrbResourceLoader.getString("S_COMP_SUCCESS_VERIFY")
					+ m_nVerifySuccessComps);
			display(OisrbResourceLoader.getString("S_COMP_FAIL_VERIFY")
					+ (totalVerified - m_nVerifySuccessComps));

			display("\n");
		}

		// report for staging
		int total = nToStage;

		display(OisrbResourceLoader.getString("S_COMP_FOR_STAGE") + total);
		display(OisrbResourceLoader.getString("S_COMP_SUCCESS_STAGE")
				+ m_nStageSuccessComps);

		display(OisrbResourceLoader.getString("S_COMP_FAIL_STAGE")
				+ (total - m_nStageSuccessComps));

		display("\n");
		displayFailedCompsList();

		Enumeration en = m_oCompStatusTable.keys();

		// output the status for components that have failures
		while (en.hasMoreElements()) {
			String sKey = (String) en.nextElement();
			BitSet oStatus = (BitSet) m_oCompStatusTable.get(sKey);
			// Only bit 0 is reported here. Other failure bits set through setStatusFailed are not
			// listed by this loop.
			if (oStatus.get(0)) {
				display(sKey + " : ");
				displayMessage("S_SILENT_FAILED_COMPONENT_OPEN");
				display("\n");
			}

		}
	}

	/*
	 * Shuts down the component manager and closes the progress messages
	 * file.
	 */

	public void stopOperation() throws OiscuTextException {
		// The progress file is closed even when there is no component manager, so mesgFile must be
		// set by this point.
		if (m_oComponentManager != null) {
			m_oComponentManager.shutdown();
		}

		if (OiscuDebug.s_debug) {
			OiscuDebug.log("Finished shutdown");
		}

		mesgFile.close(); // Close the file where progress messages are written
	}

}
