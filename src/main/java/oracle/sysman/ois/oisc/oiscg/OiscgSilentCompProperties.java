package oracle.sysman.ois.oisc.oiscg;

import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiis.OiisDepRule;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 *         This class is used for creating the properties file entries for a
 *         component.
 */
class OiscgSilentCompProperties {
	/**
	 * S_SPACE (two spaces) separates fields of the spec lines. S_COMMA separates fields of the
	 * config framework lines.
	 */
	private static final String S_QUOTE = "\"";
	static final String S_SPACE = "  ";
	static final String S_COMMA = ",";

	/**
	 * This stays null for objects from the import constructors. It also stays null for an
	 * extracted component whose unit did not open. In both cases loadProperties throws.
	 */
	private OiscsInstallUnit m_oComponent;
	private String m_sLocation;
	private String m_sCompPostStageEntry;
	private String m_sComponentEntry;
	private String m_sComponentEntryForCF;
	private Vector m_vLibEntries;
	private Vector m_vDepEntries;
	private Vector m_vImportPlats;
	private String m_sImportCompName;
	private String m_sImportCompVersion;
	private Hashtable m_oLibEntriesTable;
	private Hashtable m_oDepEntriesTable;
	private String m_strTopLevel = null;
	private boolean m_bIsImported = false;
	private String m_strClonable;
	private int m_iBuildNumber = 0;

	/**
	 * Constructor used for extracted components
	 * 
	 * 
	 * @param sComponent
	 * @param oLibEntriesTable
	 * @param oDepEntriesTable
	 * @throws Exception
	 */
	public OiscgSilentCompProperties(String sComponent, Hashtable oLibEntriesTable, Hashtable oDepEntriesTable)
			throws Exception {
		// Open the Installunit
		m_oComponent = OiscmComponentManager.openInstallUnitFromFile(sComponent);
		// If m_oComponent is null here, the build number stays 0 and loadProperties later throws,
		// naming this location.
		m_sLocation = sComponent;

		// Initialize the tables.
		m_oLibEntriesTable = oLibEntriesTable;
		// The tables are stored by reference, so every holder of the same Hashtable sees the
		// entries added here. Their Integer values are indexes assigned in insertion order.
		m_oDepEntriesTable = oDepEntriesTable;

		// vectors to hold entries which will be put in the spec file.
		m_vDepEntries = new Vector();
		m_vLibEntries = new Vector();

		// Setting the component build number
		if (m_oComponent != null) {
			m_iBuildNumber = m_oComponent.getBuildNumber();
		}

	}

	/**
	 * Constructor used for importing components
	 * 
	 * @param vPlats
	 * @param sName
	 * @param sVersion
	 * @param sComponent
	 */
	public OiscgSilentCompProperties(Vector vPlats, String sName, String sVersion, String sComponent, String bTop,
			int iBuildNumber) {
		m_vImportPlats = vPlats;
		m_sImportCompName = sName;
		m_sImportCompVersion = sVersion;
		m_sLocation = sComponent;
		m_oLibEntriesTable = null;
		m_oDepEntriesTable = null;
		// There is no install unit or dependency vector here, so loadProperties would throw for
		// this object. loadImportProperties builds the entries from the name, platforms and
		// version passed in.
		m_vDepEntries = null;
		m_oComponent = null;

		m_vLibEntries = new Vector();

		// bTop is kept verbatim. isTopLevel accepts only the exact string TRUE.
		m_strTopLevel = bTop;

		// Setting the component build number
		m_iBuildNumber = iBuildNumber;
	}

	/**
	 * Constructor used for open components
	 * 
	 * @param oComp
	 * @param oLibEntriesTable
	 * @param oDepEntriesTable
	 */
	public OiscgSilentCompProperties(OiscsInstallUnit oComp, Hashtable oLibEntriesTable, Hashtable oDepEntriesTable) {
		m_oComponent = oComp;
		// For imported units the lib and dep vectors are null, so getLibEntries and getDepEntries
		// return null. loadProperties also skips library and dependee generation for them.
		if (oComp.isImported()) {
			// imported
			m_sLocation = oComp.getStagedLocation();
			// libraries and dependees not relevent to imported components.
			m_oLibEntriesTable = null;
			m_oDepEntriesTable = null;
			m_vLibEntries = null;
			m_vDepEntries = null;
		} else {
			// open and extracted.
			m_sLocation = oComp.getLocation();
			m_oLibEntriesTable = oLibEntriesTable;
			m_oDepEntriesTable = oDepEntriesTable;
			m_vDepEntries = new Vector();
			m_vLibEntries = new Vector();
		}

		if (m_oComponent.isTopLevel()) {
			m_strTopLevel = "TRUE";
		} else {
			m_strTopLevel = "FALSE";
		}

		// Setting the component build number
		if (m_oComponent != null) {
			m_iBuildNumber = m_oComponent.getBuildNumber();
		}

	}

	/**
	 * Constructor used for importing components
	 * 
	 * @param vPlats
	 * @param sName
	 * @param sVersion
	 * @param sComponent
	 */
	public OiscgSilentCompProperties(Vector vPlats, String sName, String sVersion, String sComponent, String bTop,
			String bClonable, int iBuildNumber) {
		m_vImportPlats = vPlats;
		m_sImportCompName = sName;
		m_sImportCompVersion = sVersion;
		m_sLocation = sComponent;
		m_oLibEntriesTable = null;
		m_oDepEntriesTable = null;
		m_vDepEntries = null;
		m_oComponent = null;

		m_vLibEntries = new Vector();

		m_strTopLevel = bTop;
		// isClonable compares this value case-insensitively, unlike bTop.
		m_strClonable = bClonable;

		// Setting the component build number
		m_iBuildNumber = iBuildNumber;
	}

	/**
	 * This method genrates the properties for the component.
	 * 
	 * @throws OiscuTextException
	 */
	public void loadProperties() throws Exception {
		// Only objects built around an install unit can be loaded here. Import-only objects use
		// loadImportProperties.
		if (m_oComponent == null) {
			Object args[] = { m_sLocation };
			throw new OiscuTextException("S_SILENT_OPS_GEN_KEY", args);
		}

		// sbuf becomes the spec line: location, name, quoted platforms and version, separated by
		// two spaces. sCfBuf becomes the config framework line: the same fields without the
		// location, separated by commas. A location containing a space is quoted so it stays one
		// field.
		StringBuffer sbuf = new StringBuffer();
		StringBuffer sCfBuf = new StringBuffer();

		// append the location of the component
		if (m_sLocation.indexOf(" ") == -1) {
			sbuf.append(m_sLocation).append(S_SPACE);
		} else {
			sbuf.append(OiscuHelper.padWithQuotes(m_sLocation)).append(S_SPACE);
		}

		// append the name of the component
		sbuf.append(m_oComponent.getInternalName()).append(S_SPACE);
		sCfBuf.append(m_oComponent.getInternalName()).append(S_COMMA);

		// append the commaSeparated values of all the platforms.
		if (m_oComponent.isImported()) {
			// Imported units report their staged platforms rather than getPlatforms.
			sbuf.append(S_QUOTE).append(
					OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(m_oComponent.getStagedPlatforms())))
					.append(S_QUOTE).append(S_SPACE);
			sCfBuf.append(S_QUOTE).append(
					OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(m_oComponent.getStagedPlatforms())))
					.append(S_QUOTE).append(S_COMMA);
		} else {
			sbuf.append(S_QUOTE).append(
					OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(m_oComponent.getPlatforms())))
					.append(S_QUOTE).append(S_SPACE);
			sCfBuf.append(S_QUOTE).append(
					OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(m_oComponent.getPlatforms())))
					.append(S_QUOTE).append(S_COMMA);
		}

		// append the version of the component
		String version;
		// A null or blank version is written as an empty quoted pair, so both lines keep the same
		// field count. For example, name foo, platforms P and no version give the config line
		// foo,"P","".
		if ((m_oComponent.getVersion() == null) || (m_oComponent.getVersion().trim().equals(""))) {
			sbuf.append("\"\"");
			sCfBuf.append("\"\"");
			version = "\"\"";
		} else {
			sbuf.append(m_oComponent.getVersion());
			sCfBuf.append(m_oComponent.getVersion());
			version = m_oComponent.getVersion();
		}

		OiscuDebug.print("Adding open-component  \"" + m_oComponent.getInternalName() 
				+ "\" " + " version" + " \"" 
				+ version + "\" " + "in the spec");

		m_sComponentEntry = sbuf.toString();
		m_sComponentEntryForCF = sCfBuf.toString();

		// Library and dependee indexes are collected only for non-imported OiscsInstallComponent
		// units. Other unit types leave both vectors empty.
		if ((m_oComponent instanceof OiscsInstallComponent) && !m_oComponent.isImported()) {
			// Types are visited as actions (0), dialogs (2), then queries (1). This order fixes
			// the order of m_vLibEntries and decides which new entries get the lower shared
			// indexes.
			OiscsInstallComponent oComponent = (OiscsInstallComponent) m_oComponent;
			// get all the actions
			getLibEntriesForType(0, oComponent);
			// get all the dialogs
			getLibEntriesForType(2, oComponent);
			// get all the queries
			getLibEntriesForType(1, oComponent);

			// Generate the dependee entries.
			genDependeeEntries(oComponent);
		}
	}

	/**
	 * Uses only the import fields and never m_oComponent. m_sLocation must be non-null.
	 */
	public void loadImportProperties() {
		StringBuffer sbuf = new StringBuffer();
		StringBuffer sCfBuf = new StringBuffer();

		// append the location of the component
		if (m_sLocation.indexOf(" ") == -1) {
			sbuf.append(m_sLocation).append(S_SPACE);
		} else {
			sbuf.append(OiscuHelper.padWithQuotes(m_sLocation)).append(S_SPACE);
		}

		// append the name of the component
		sbuf.append(m_sImportCompName).append(S_SPACE);

		// append the commaSeparated values of all the platforms.
		sbuf.append(S_QUOTE).append(OiscuHelper.getPlatformsCommonNames(m_vImportPlats)).append(S_QUOTE).append(
				S_SPACE);

		// append the version of the component
		sbuf.append(m_sImportCompVersion);

		// The config line has the same fields as the spec line minus the location, separated by
		// commas.
		sCfBuf.append(m_sImportCompName).append(S_COMMA);
		sCfBuf.append(S_QUOTE).append(OiscuHelper.getPlatformsCommonNames(m_vImportPlats)).append(S_QUOTE).append(
				S_COMMA);
		sCfBuf.append(m_sImportCompVersion);

		m_sComponentEntry = sbuf.toString();
		m_sComponentEntryForCF = sCfBuf.toString();

		OiscuDebug.print("Adding imported-component  \"" + m_sImportCompName + "\" " + " version" + " \""
				+ m_sImportCompVersion + "\" " + "in the spec");

	}

	/**
	 * This method generates the Properties for individual Dialog/Action/Query
	 * entry which is used in the properties file.
	 * 
	 * @param iLibType
	 * @param oComponent
	 */
	private void getLibEntriesForType(int iLibType, OiscsInstallComponent oComponent) {
		// m_oLibEntriesTable and m_vLibEntries must be non-null here, which holds only for
		// non-imported units.
		Vector oLibs = oComponent.getFlowManager().getLibraryDependencies(iLibType);
		String sLibType = getLibType(iLibType);

		if (oLibs != null) {
			int isize = oLibs.size();

			for (int i = 0; i < isize; i++) {
				OiiiLibraryID oLid = (OiiiLibraryID) oLibs.elementAt(i);
				String sLibEntry = getLibEntry(oLid, sLibType);
				// An entry string already in the shared table reuses its index, so components
				// using the same library share one index. A repeat within this component is still
				// appended again.
				Integer oNextLibKey = (Integer) m_oLibEntriesTable.get(sLibEntry);

				// if the lib-entry was not found, create a new entry.
				if (oNextLibKey == null) {
					// A new key is the table size before insertion, so indexes run 0, 1, 2…
					// without gaps. For example, with 3 entries present, the next new one gets 3.
					oNextLibKey = new Integer(m_oLibEntriesTable.size());
					// Add the lib-entry to the list of lib-entries.
					m_oLibEntriesTable.put(sLibEntry, oNextLibKey);
				}
				// Add the lib-index to this component's lib-list.
				m_vLibEntries.addElement(oNextLibKey);
			}
		}
	}

	/**
	 * Generate the entry for a lib process(Action/Dialog/Query)
	 * 
	 * @param oLid
	 * @param sLibType
	 * @return
	 */
	private String getLibEntry(OiiiLibraryID oLid, String sLibType) {
		// Fields are separated by two spaces, and the entry ends with an empty quoted field. For
		// example, type ACTION_LIB, name foo and version 1.0 give ACTION_LIB  foo  1.0  "".
		// oLid.getVersion() must be non-null.
		StringBuffer sbuf = new StringBuffer();

		// append the library type
		sbuf.append(sLibType).append(S_SPACE);

		// append the version of the library
		String sVersion = oLid.getVersion().toString();
		// append the name of the library
		sbuf.append(oLid.getName()).append(S_SPACE);
		sbuf.append(sVersion).append(S_SPACE);
		sbuf.append("\"\"");

		return sbuf.toString();
	}

	/**
	 * Get the name of the library for the lib type.
	 * 
	 * @param iType
	 * @return
	 */
	private String getLibType(int iType) {
		// Codes 0, 1 and 2 match the types requested in loadProperties. Any other code still
		// yields an entry, labelled UNKNOWN_LIB_TYPE.
		switch (iType) {
		case 0:
			return "ACTION_LIB";
		case 1:
			return "QUERY_LIB";
		case 2:
			return "DIALOG_LIB";
		default:
			return "UNKNOWN_LIB_TYPE";
		}
	}

	/**
	 * This method generates the dependency information for all the component's
	 * installables.
	 * 
	 * @param oComponent
	 */
	private void genDependeeEntries(OiscsInstallComponent oComponent) {
		OiscsDependencies oDependencies = oComponent.getDependencies();
		OiisDepRule oiisDepRule;
		String sDepEntry;

		// Missing dependencies, rule lists or dependee ID lists are skipped silently. Every
		// dependee of every rule appends one index, repeats included.
		if (oDependencies != null) {
			OiscuUniqueVector vDepRules = oDependencies.getDepRules();

			if (vDepRules != null) {
				int nRules = vDepRules.size();
				for (int i = 0; i < nRules; i++) {
					OiscsDepRule oDepRule = (OiscsDepRule) vDepRules.elementAt(i);

					oiisDepRule = oDepRule.getOiisDepRule();

					// Get the dependee component ids
					Vector oDependeeIDs = oiisDepRule.getDepCompIds();

					if (oDependeeIDs != null) {
						int nDependees = oDependeeIDs.size();
						for (int j = 0; j < nDependees; j++) {
							OiiiCompInstallID oCompID = (OiiiCompInstallID) oDependeeIDs.elementAt(j);
							sDepEntry = getDepEntry(oCompID);

							updateDepEntries(sDepEntry);
						}
					}
				}
			}
		}
	}

	/**
	 * This method generates the dependency information for a patch.
	 * 
	 * @param oPatch
	 */
	private void genDependeeEntries(OiscsPatch oPatch) {
		OiscsPatchDependencies oPatchDependencies = oPatch.getPatchDependencies();
		String sDepEntry;
		if (oPatchDependencies != null) {
			OiscuUniqueVector oPatchDeps = oPatchDependencies.getPatchDependencies();
			if (oPatchDeps != null) {

				int isize = oPatchDeps.size();
				for (int i = 0; i < isize; i++) {
					OiscsPatchDependeeInfo oDepInfo = (OiscsPatchDependeeInfo) oPatchDeps.elementAt(i);
					String sDepInternalName = oDepInfo.getDependeeName();
					String sVersion = oDepInfo.getCompDependeeVersion();
					sDepEntry = getDepEntry(sDepInternalName, sVersion);
					updateDepEntries(sDepEntry);
				}
			}
		}

	}

	/**
	 * This method updates the Hashtable which keeps track of all the dependecy
	 * entries.
	 * 
	 * @param sDepEntry
	 */
	private void updateDepEntries(String sDepEntry) {
		// Check to see if the entry already exists.
		Integer oNextDepKey = (Integer) m_oDepEntriesTable.get(sDepEntry);

		// Create a new entry
		if (oNextDepKey == null) {
			// Indexes are assigned the same way as library indexes: the table size before
			// insertion, shared by all components using this table.
			oNextDepKey = new Integer(m_oDepEntriesTable.size());
			// Add the dep-entry to the list of dep-entries.
			m_oDepEntriesTable.put(sDepEntry, oNextDepKey);
		}

		// Now add the dep-index to this component's dep-list.
		m_vDepEntries.addElement(oNextDepKey);
	}

	/**
	 * Generate the dependency entry.
	 * 
	 * @param oCompID
	 * @return
	 */
	private String getDepEntry(OiiiCompInstallID oCompID) {
		return getDepEntry(oCompID.getName(), oCompID.getVersion().toString());
	}

	/**
	 * Generate the dependency entry.
	 * 
	 * @param sInternalName
	 * @param sVersion
	 * @return
	 */
	private String getDepEntry(String sInternalName, String sVersion) {
		// The version is written twice, as reference and as operational version, and the entry
		// ends with a separator. For example, foo and 1.0 give "foo  1.0  1.0  ", including the
		// two trailing spaces.
		StringBuffer sbuf = new StringBuffer();

		// Get the priamary component
		sbuf.append(sInternalName).append(S_SPACE);

		// get the reference version
		sbuf.append(sVersion).append(S_SPACE);

		// get the operational version
		sbuf.append(sVersion).append(S_SPACE);

		return sbuf.toString();

	}

	/**
	 * Builds the entry of the imported component (name, platforms, version)
	 * for the config framework.
	 * 
	 * @return
	 */
	public String getCompPropertiesForConfigFw() {
		StringBuffer sbuf = new StringBuffer();
		// These locals shadow the class constants, so the separator here is space-comma-space. For
		// name c, platform text P and version 1.0 the result is c   , "P"   , 1.0 , with a
		// trailing separator.
		String S_COMMA = " , ";
		String S_QUOTE = "\"";
		sbuf.append(m_sImportCompName).append(S_SPACE).append(S_COMMA);
		sbuf.append(S_QUOTE).append(OiscuHelper.getPlatformsCommonNames(m_vImportPlats)).append(S_QUOTE).append(S_SPACE)
				.append(S_COMMA);
		sbuf.append(m_sImportCompVersion).append(S_COMMA);
		// Both post-stage builders overwrite this field, so it holds whichever entry was built
		// last.
		m_sCompPostStageEntry = sbuf.toString();

		return m_sCompPostStageEntry;
	}

	/**
	 * Builds the commented entry of the imported component (name, platforms,
	 * version) for post stage; a trailing comma is added unless bFlag is set.
	 * 
	 * @param bFlag
	 * @return
	 */
	public String getCompPropertiesForPostStage(boolean bFlag) {
		StringBuffer sbuf = new StringBuffer();
		String S_COMMA = " , ";
		String S_HASH = "#";
		String S_QUOTE = "\"";
		// The leading # and two spaces make this a comment line. With bFlag true, the separator
		// after the version is omitted.
		sbuf.append(S_HASH).append(S_SPACE).append(m_sImportCompName).append(S_SPACE).append(S_COMMA);
		sbuf.append(S_QUOTE).append(OiscuHelper.getPlatformsCommonNames(m_vImportPlats)).append(S_QUOTE).append(S_SPACE)
				.append(S_COMMA);
		if (!bFlag) {
			sbuf.append(m_sImportCompVersion).append(S_COMMA);
		} else {
			sbuf.append(m_sImportCompVersion);
		}
		m_sCompPostStageEntry = sbuf.toString();

		return m_sCompPostStageEntry;
	}

	/**
	 * Method that returns m_sComponentEntry
	 * 
	 * @return String
	 */
	public String getComponentEntry() {
		return m_sComponentEntry;
	}

	/**
	 * Method that returns m_sComponentEntryForCF
	 * 
	 * @return String
	 */
	public String getComponentEntryForConfigFw() {
		return m_sComponentEntryForCF;
	}

	/**
	 * Method that returns m_vLibEntries
	 * 
	 * @return Vector
	 */
	public Vector getLibEntries() {
		return m_vLibEntries;
	}

	/**
	 * Method that returns m_vDepEntries
	 * 
	 * @return Vector
	 */
	public Vector getDepEntries() {
		return m_vDepEntries;
	}

	/**
	 * returns if component level is TOP
	 * 
	 * @return m_strTopLevel
	 */
	public String getTopLevel() {
		return m_strTopLevel;
	}

	/**
	 * Checks to see if the component is TOP level
	 * 
	 * @return true if component is TOP , else false
	 */
	public boolean isTopLevel() {
		// The match is case-sensitive: true only for exactly TRUE. m_strTopLevel must be non-null.
		if (m_strTopLevel.equals("TRUE"))
			return true;
		else
			return false;
	}

	/**
	 * Gets the clonable attribute for a component.
	 * 
	 * @return the clonable attribute of the component.
	 */
	public String getClonable() {
		return m_strClonable;
	}

	/**
	 * Checks if a component's clonable attribute is TRUE
	 * 
	 * @return Returns true if the component's clonable attribute is set to
	 *         TRUE else false.
	 */
	public boolean isClonable() {
		// The match is case-insensitive, unlike isTopLevel. Only the seven-argument import
		// constructor sets m_strClonable.
		if (m_strClonable.equalsIgnoreCase("TRUE"))
			return true;
		else
			return false;
	}

	/**
	 * returns the build number of the component
	 * 
	 * @return
	 */
	public int getBuildNumber() {
		return m_iBuildNumber;
	}

	/**
	 * This flag is separate from the install unit's own isImported. No constructor sets it, so it
	 * starts false.
	 */
	public void setImported(boolean bFlag) {
		m_bIsImported = bFlag;
	}

	public boolean isImported() {
		return m_bIsImported;
	}

}
