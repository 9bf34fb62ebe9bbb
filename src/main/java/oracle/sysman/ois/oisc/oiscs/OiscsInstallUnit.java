/*
 * Provides the abstract base for an installable unit: a component, a patch or a patch set, chosen
 * by m_iInstallUnitType being 1, 2 or 4. It holds the unit's identity, version, platforms,
 * languages, home-type flags and translatable name and description. Most mutators act only when
 * the value really changes. When it does, they clear the cached OiiiCompInstallID (rebuilt lazily
 * by getID), mark the property as specified and register a BASIC_PROPS change with the shared
 * OiscsComponentChangeManager. Platform and language changes are first offered to observers
 * through notifyObservers, which can refuse them by throwing. verify reports problems to a message
 * listener, and save works out a file location, delegates the writing and restores location and
 * save state if writing fails.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.Vector;

import oracle.bali.share.nls.StringUtils;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiReleaseLevels;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiix.OiixEnumException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscd.OiscdIDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public abstract class OiscsInstallUnit implements OiscsISerializable, OiscfIVisible,
        OiscsIObserver, OiscsIObservable, OiscdIDiffable, OiscsIVerifiable, OiscsITextualize,
        OiscsIOffloadable {
    /**
     * Starts as an empty string rather than null, so setInternalName and equals can call equals
     * and compareTo on it before any name has been set.
     */
    protected String m_sInternalName = new String();

    protected String m_sName;

    protected String m_sDescription;

    protected OiscsVersion m_oVersion;

    /**
     * Set from the cached install ID's version in the imported-unit constructor, or through
     * setBuildNumber; otherwise it stays 0.
     */
    protected transient int m_iBuildNumber;

    /**
     * "." is used as the location of a unit that has not been saved yet; getComputedLocation and
     * the rollback in save both treat that value specially.
     */
    protected transient String m_sLocation;

    /**
     * Platform codes; setPlatforms checks each one and stores a fresh array, and equals compares
     * them without regard to order.
     */
    protected int[] m_oPlatforms;

    protected int m_nSize;

    protected int m_iType;

    /**
     * Holds java.util.Locale entries, as the type name passed to OiscuUniqueVector in
     * initContentsReadBack and initInstallUnitContents shows.
     */
    protected OiscuUniqueVector m_oLanguages;

    /**
     * When true, setTopLevel and isTopLevel go to m_oStageCompInvEntry, and setImportedLocation,
     * setStagedLocation and setStagedPlatforms accept values instead of ignoring or refusing them.
     */
    protected boolean m_bImported;

    protected String m_sImportedLocation;

    protected transient String m_sStagedLocation;

    protected transient OiiiStageCompInvEntry m_oStageCompInvEntry;

    /**
     * True unless OiiiVersion.isInstVersionPreX reports the staged entry's installer versions as
     * earlier than 2.0; it is only set by the imported-unit constructor.
     */
    protected transient boolean m_bInstVersion2xFormat;

    /**
     * Receives a registerChange call from each mutator that changes a value. Each time one is
     * created or adopted, its back reference is pointed at this unit.
     */
    protected OiscsComponentChangeManager m_oComponentChangeManager;

    /**
     * Filled only for imported units through setStagedPlatforms; equals falls back to m_oPlatforms
     * when it is still null.
     */
    protected transient int[] m_aiStagedPlatforms;

    /**
     * Cached identity built by computeCompID; null means it must be rebuilt, which every
     * identity-affecting setter forces through invalidateID.
     */
    protected transient OiiiCompInstallID m_oCompInstallID;

    /**
     * Boxed so it can be null; setTopLevel treats null as different from any value, and isTopLevel
     * unboxes it for non-imported units.
     */
    protected Boolean m_bTopLevel;

    /**
     * Set true by save just before writing and reset to false if writing fails; the OiscsComponent
     * constructor starts it as true.
     */
    public boolean m_oEverSaved;

    /**
     * True for units made without a text manager; save clears it on success and, on failure, uses
     * it to decide whether to reset the location to ".".
     */
    public transient boolean m_bNewComp;

    protected boolean m_bReadOnly;

    /**
     * Static, so getRunningCount shares one counter across all install units.
     */
    protected static int m_nRunningCount;

    protected String m_sDefProdHome;

    protected static final String COMP_TOP_LEVEL_HELP_ID = "CompTopLevelHelp";

    protected OiscuHelpEntity m_oCompHelp = new OiscuHelpEntity(COMP_TOP_LEVEL_HELP_ID);

    /**
     * May stay null until addObserver first runs; notifyObservers, removeObserver and
     * removeAllObservers all handle the null case by doing nothing.
     */
    protected Vector m_vObserverList;

    public static final String IMPORT_COMPAT_MIN_VERSION = "2.0.0.0.0";

    /**
     * Returned unchanged by getObservedList for every instance.
     */
    public static final int[] s_aiObserve = { 200, 600 };

    static final long serialVersionUID = -8087557238165888469L;

    protected boolean m_bRegistered;

    /**
     * Lowest suffix getNextSuffix returns when a name equals its prefix exactly.
     */
    protected static final long STARTSUFFIX = 1;

    /**
     * Holds -1 until a constructor assigns it from OiscsOSPVersion or from the source properties
     * or component.
     */
    protected int m_iOSPVersion = -1;

    protected String m_sOSPVersionString = "";

    /**
     * Static cache filled on the first call to getCurrentOSPVersion and reused afterwards.
     */
    private static String s_sOSPVersionString = null;

    /**
     * getName, getDisplayName, getNameWithMnemonics and getNameID all return null while this is
     * null.
     */
    protected OiscsConstant m_oTranslatableName;

    protected OiscsConstant m_oTranslatableDesc;

    protected transient OiscsLWContainer m_oLWContainer;

    /**
     * Remembers where the unit was last written so save can restore it after a failed write.
     */
    protected transient String m_sPrevLocation = null;

    /**
     * The four home-type flags are independent booleans; constructors and setDefaultValues set all
     * four together so exactly one is true, and computeCompID reads them in a fixed precedence.
     */
    protected boolean m_bMOH = true;

    protected boolean m_bSingleOH = false;

    protected boolean m_bNoOH = false;

    protected boolean m_bApplTopH = false;

    /**
     * 1 marks a component, 2 a patch and 4 a patch set, as isComponent, isPatch and isPatchSet
     * test; setInstallUnitType accepts no other value.
     */
    protected int m_iInstallUnitType = 1;

    public static final int PROPERTIES = 0;

    public static final int DEPENDENCIES = 1;

    public static final int FILEMAP = 2;

    public static final int IDENTIFIERS = 3;

    public static final int INTERVIEW_PHASE = 4;

    public static final int INSTALL_PHASE_I = 5;

    public static final int LINK_PHASE = 6;

    public static final int INSTALL_PHASE_II = 7;

    public static final int POSTINSTALL = 8;

    public static final int CONFIG_XML = 10;

    public static final int OUTPUT = 9;

    /**
     * These six flags are stored inverted, so their default of false reads as "specified"; the
     * no-argument constructor clears them explicitly so setDefaultValues fills every property.
     */
    protected boolean m_bIsReplRangeUnspecified;

    protected boolean m_bIsRelLevelUnspecified;

    protected boolean m_bIsLanguageUnspecified;

    protected boolean m_bIsDescriptionUnspecified;

    protected boolean m_bIsTopLevelUnspecified;

    protected boolean m_bIsOracleHomeUnspecified;

    public static final boolean BINARY = false;

    public static final boolean TEXT = true;

    /**
     * Defaults to true for each new instance; it is read and written only through
     * getDefaultifyFilegroups and setDefaultifyFilegroups.
     */
    private transient boolean m_bDefaultifyFilegroups = true;

    /**
     * Becomes true whenever a non-null text manager is supplied; updateRFTObserverList does
     * nothing unless it is set.
     */
    private boolean m_bTextInstallUnit;

    /**
     * Makes updateRFTObserverList filter the observer list at most once per instance, even though
     * notifyObservers calls it on every notification.
     */
    private transient boolean m_bAlreadyUpdatedRFTObserverList;

    protected transient OiscxTextManager m_oTextManager;

    /**
     * Static, so getErrorLogger and setErrorLogger share one logger across all install units.
     */
    protected static transient OiscuErrorLogger m_oErrLogger;

    /**
     * Independent of m_bIsOracleHomeUnspecified; it is touched only by isOHTypeSpecified and
     * setOHTypeSpecified and defaults to true.
     */
    transient boolean m_bOHTpeSpecified = true;

    /**
     * Delegates with location ".", no description and no text manager, so the unit is marked new
     * and its top-level flag starts false and specified.
     */
    public OiscsInstallUnit() {
        this(".", false, null);

        // Clearing all six specified flags is what lets setDefaultValues overwrite the values the
        // delegated constructor left, including the top-level flag it had marked specified.
        setIsReplRangeSpecified(false);

        setIsRelLevelSpecified(false);

        setIsLanguageSpecified(false);

        setIsDescriptionSpecified(false);

        setIsTopLevelSpecified(false);

        setIsOracleHomeSpecified(false);

        // Must run after the flags are cleared, since it fills only unspecified properties; its
        // setters pass false so the properties stay marked unspecified afterwards.
        setDefaultValues();
    }

    /**
     * Adopts the objects returned by the properties holder rather than building new ones; the text
     * manager is not supplied here.
     */
    public OiscsInstallUnit(OiscsCompProperties oProps) {

        m_sInternalName = oProps.getInternalName();

        m_oVersion = oProps.getVersionObject();

        m_oPlatforms = oProps.getPlatforms();

        m_nSize = oProps.getSize();

        m_iType = oProps.getType();

        m_oLanguages = oProps.getLanguages();

        m_oComponentChangeManager = oProps.getComponentChangeManager();

        // The adopted change manager is re-pointed at this unit so later registerChange calls
        // refer to it and not to its former owner.
        m_oComponentChangeManager.setBackRef(this);

        m_bTopLevel = oProps.isTopLevel();

        m_oEverSaved = oProps.m_oEverSaved;

        m_sDefProdHome = oProps.getDefProdHome();

        m_vObserverList = oProps.getObservers();

        m_bRegistered = oProps.isRegisteredAsObserver();

        m_bMOH = oProps.getMOH();

        m_bSingleOH = oProps.getSingleOH();

        m_bNoOH = oProps.getNoOH();

        m_bApplTopH = oProps.getApplTopH();

        m_iOSPVersion = oProps.getOSPVersion();

        m_sOSPVersionString = oProps.getOSPVersionString();

        m_oTranslatableName = oProps.getTranslatableNameConst();

        m_oTranslatableDesc = oProps.getTranslatableDescConst();

        m_sLocation = oProps.getLocation();

        m_iInstallUnitType = oProps.getInstallUnitType();

        /*this is done to ensure that help entity object for 
         * the component is non null. This is done in order to ensure 
         * that there is atleast one one help entry
         */
        m_oCompHelp = oProps.getComponentHelp();

        // Falls back to a fresh entity with the top-level help ID when the properties carried
        // none.
        if (m_oCompHelp == null) {
            m_oCompHelp = new OiscuHelpEntity(COMP_TOP_LEVEL_HELP_ID);
        }

        // This constructor never assigns m_oTextManager, so at this point the unit is marked new.
        if (m_oTextManager == null) {
            m_bNewComp = true;
        }

    }

    /**
     * Builds a read-only view of a unit taken from a staged inventory. Most fields come from the
     * properties' install ID, and failures while reading it are logged, not thrown.
     */
    public OiscsInstallUnit(OiisCompProperties oicp, String sStagedLoc,
            OiiiStageCompInvEntry oScie) throws OiscuCantModifyObjectExcpn {
        // Set first, because setStagedLocation ignores its argument unless the unit is already
        // marked imported.
        m_bImported = true;

        setReadOnly(true);

        m_oStageCompInvEntry = oScie;

        OiiiVersion v2 = new OiiiVersion("2.0");
        // The staged entry's installer versions are compared with 2.0 to decide which format flag
        // this imported unit carries.
        m_bInstVersion2xFormat = !OiiiVersion.isInstVersionPreX(v2, oScie
                .getInstVersionsArray());

        OiiiCompInstallID cID;
        try {
            // Imported install units are read back rather than initialized afresh
            initContentsReadBack();
            // The ID's version supplies the build number here and, further down, the version
            // string.
            cID = oicp.getCompInstallID();
            int mvers1 = cID.getVersion().getBuildNumber();
            m_iBuildNumber = mvers1;

            m_oCompInstallID = cID;
            m_sInternalName = cID.getName();

            Vector vPlatforms = cID.getPlatforms();
            // The ID keeps platforms as Integer objects; they are unboxed into an int array so
            // setPlatforms can check them and notify observers.
            int oPlatforms[] = new int[vPlatforms.size()];
            for (int i = 0; i < oPlatforms.length; i++) {
                oPlatforms[i] = ((Integer) (vPlatforms.elementAt(i)))
                        .intValue();
            }

            setPlatforms(oPlatforms);
            //load the releaselevel
            Vector vect = OiscsVersion.getAllStandardString();
            String sReleaseLevel;
            // An index of -1 marks an ID without a release level, which falls back to the default
            // level; any other value indexes the standard release strings.
            int index = cID.getReleaseLevel();
            if (index == -1) {
                // This is an older version which doesnt have release level
                sReleaseLevel = OiiiReleaseLevels
                        .getReleaseLevelString(OiiiReleaseLevels
                                .DefaultReleaseLevel());
            } else {
                sReleaseLevel = (String) vect.elementAt(index);
            }

            setRelease(sReleaseLevel);

            // Home type 0 means no home, 1 single, 2 multiple and 3 application top; any other
            // code falls back to single home. The same mapping runs in reverse in computeCompID.
            if (cID.getHomeType() == 0) {

                setNoOH(true);
                setSingleOH(false);
                setMOH(false);
                setApplTopH(false);

            } else if (cID.getHomeType() == 1) {

                setSingleOH(true);
                setNoOH(false);
                setMOH(false);
                setApplTopH(false);
            } else if (cID.getHomeType() == 2) {
                setNoOH(false);
                setSingleOH(false);
                setMOH(true);
                setApplTopH(false);
            } else if (cID.getHomeType() == 3) {
                setApplTopH(true);
                setNoOH(false);
                setSingleOH(false);
                setMOH(false);
            }

            else {
                setSingleOH(true);
                setNoOH(false);
                setMOH(false);
                setApplTopH(false);
            }

            m_oVersion.setVersionString(cID.getVersion().toString());

            m_oVersion.setReplaceVersionString(cID.getReplaceVersion()
                    .toString());

            m_iType = cID.getCompType();

            setStagedLocation(sStagedLoc);

            // The setters above each called invalidateID and cleared the ID stored earlier, so it
            // has to be assigned again here.
            m_oCompInstallID = cID; // set the computed installID

        } catch (OiscuException e) {
            OiscuDebug.log(e);
        }
        // The unit type comes straight from the install ID's component type.
        m_iInstallUnitType = m_oCompInstallID.getCompType();
    }

    /**
     * Builds a fresh unit at the given location, with the current OSP version and empty contents.
     * With a text manager it is a text unit; without one it is marked new.
     */
    public OiscsInstallUnit(String sLocation, boolean bAddDescription,
            OiscxTextManager oTextManager) {

        m_sLocation = sLocation;

        m_bImported = false;
        m_oTextManager = oTextManager;

        if (m_oTextManager != null) {

            m_bTextInstallUnit = true;
        }

        // Top level starts false and is marked specified; the no-argument constructor clears that
        // mark afterwards.
        m_bTopLevel = new Boolean(false);
        setIsTopLevelSpecified(true);

        m_iOSPVersion = OiscsOSPVersion.getCurrentVersion();

        m_sOSPVersionString = getCurrentOSPVersion();

        // Creates the change manager, languages, version, platforms and help; it has to run before
        // any setter that registers changes or reads the version.
        initInstallUnitContents(bAddDescription);

        if (oTextManager == null) {
            m_bNewComp = true;
        }
    }

    /**
     * Copies state from an existing component and marks the unit as saved; the application-top
     * flag is always false here, whatever the source holds.
     */
    public OiscsInstallUnit(OiscsComponent oComp) {
        m_sInternalName = oComp.getInternalName();

        m_oVersion = oComp.getVersionObject();

        m_oPlatforms = oComp.getPlatforms();

        m_iType = oComp.getType();

        m_oLanguages = oComp.getLanguages();

        m_oComponentChangeManager = oComp.getComponentChangeManager();

        m_oComponentChangeManager.setBackRef(this);

        m_bTopLevel = new Boolean(oComp.isTopLevel());

        m_oEverSaved = true;

        m_sDefProdHome = oComp.getDefProdHome();

        m_bMOH = oComp.getMOH();

        m_bSingleOH = oComp.getSingleOH();

        m_bNoOH = oComp.getNoOH();

        m_bApplTopH = false;

        m_iOSPVersion = oComp.getOSPVersion();

        m_sOSPVersionString = oComp.getOSPVersionString();

        m_oTranslatableName = oComp.getTranslatableNameConst();

        m_oTranslatableDesc = oComp.getTranslatableDescConst();

        m_sLocation = oComp.getLocation();

        m_bImported = oComp.isImported();

        // When the component has no current display name, the older stored name is used instead;
        // the description below falls back the same way.
        m_sName = oComp.getDisplayName();

        if (m_sName == null) {
            m_sName = oComp.getOldDisplayName();
        }

        m_sDescription = oComp.getDescription();

        if (m_sDescription == null)
            m_sDescription = oComp.getOldDescription();
    }

    /**
     * Each accessor pair reads and writes the inverse of its "unspecified" field, so isXSpecified
     * returns true until setIsXSpecified(false) is called.
     */
    public boolean isReplRangeSpecified() {
        return (!m_bIsReplRangeUnspecified);
    }

    public void setIsReplRangeSpecified(boolean bFlag) {
        m_bIsReplRangeUnspecified = !bFlag;
    }

    public boolean isRelLevelSpecified() {
        return (!m_bIsRelLevelUnspecified);
    }

    public void setIsRelLevelSpecified(boolean bFlag) {
        m_bIsRelLevelUnspecified = (!bFlag);
    }

    public boolean isLanguageSpecified() {
        return (!m_bIsLanguageUnspecified);
    }

    public void setIsLanguageSpecified(boolean bFlag) {
        m_bIsLanguageUnspecified = (!bFlag);
    }

    public boolean isDescriptionSpecified() {
        return (!m_bIsDescriptionUnspecified);
    }

    public void setIsDescriptionSpecified(boolean bFlag) {
        m_bIsDescriptionUnspecified = (!bFlag);
    }

    public boolean isTopLevelSpecified() {
        return (!m_bIsTopLevelUnspecified);
    }

    public void setIsTopLevelSpecified(boolean bFlag) {
        m_bIsTopLevelUnspecified = (!bFlag);
    }

    public boolean isOracleHomeSpecified() {
        return (!m_bIsOracleHomeUnspecified);
    }

    public void setIsOracleHomeSpecified(boolean bFlag) {
        m_bIsOracleHomeUnspecified = (!bFlag);
    }

    /**
     * Returns the default for six member IDs and null for any other. Callers cast the result, so
     * setDefaultValues must only ask for these six; ID 43 yields 2, which setDefaultValues maps to
     * the multiple-home flags.
     */
    public Object getDefaultValue(int memberID) {
        switch (memberID) {
        case 32:
            return ("");
        case 37:
            Vector vLangs = new Vector(2, 2);
            vLangs.addElement(OiscsLanguage.ENGLISH);
            return (vLangs);
        case 42:
            return (new Boolean("false"));
        case 43:
            return (new Integer(2));
        case 44:
            return (OisrbResourceLoader
                    .getString("S_REPLACEVERSION_ALL"));
        case 45:
            return (OiiiReleaseLevels.getReleaseLevelString(OiiiReleaseLevels
                    .DefaultReleaseLevel()));
        default:
            break;
        }
        return (null);
    }

    /**
     * Only this getter and setter touch this flag; it is separate from the six specified flags
     * that setDefaultValues consults.
     */
    public boolean isOHTypeSpecified() {
        return (m_bOHTpeSpecified);
    }

    public void setOHTypeSpecified(boolean bFlag) {
        m_bOHTpeSpecified = bFlag;
    }

    /**
     * Fills each property that is not marked specified with its default. A text or modify
     * exception is printed and the remaining defaults are still applied.
     */
    public void setDefaultValues() {
        if (!isReplRangeSpecified()) {
            try {
                setStartReplaceVersion((String) getDefaultValue(44),
                        false);
            } catch (OiscuTextException e) {
                OiscuDebug.print(e.getMessage());
            }
        }

        if (!this.isRelLevelSpecified()) {
            try {
                setRelease((String) getDefaultValue(45),
                        false);
            } catch (OiscuTextException e) {
                OiscuDebug.print(e.getMessage());
            }
        }

        if (!this.isLanguageSpecified()) {
            try {
                setLanguages((Vector) getDefaultValue(37),
                        false);
            } catch (OiscuCantModifyObjectExcpn e) {
                OiscuDebug.print(e.getMessage());
            }
        }

        if (!this.isDescriptionSpecified()) {
            try {
                setDescription((String) getDefaultValue(32),
                        false);
            } catch (OiscuTextException e) {
                OiscuDebug.print(e.getMessage());
            }
        }

        if (!this.isTopLevelSpecified()) {
            setTopLevel(((Boolean) (getDefaultValue(42))).booleanValue(),
                    false);
        }

        // A home-type default of 0, 1 or 3 selects no, single or application-top home; anything
        // else, including the usual default of 2, selects multiple homes.
        if (!this.isOracleHomeSpecified()) {
            int nOH = ((Integer) (getDefaultValue(43))).intValue();

            switch (nOH) {
            case 0:
                setNoOH(true);
                setSingleOH(false);
                setMOH(false);
                setApplTopH(false);
                break;
            case 1:
                setNoOH(false);
                setSingleOH(true);
                setMOH(false);
                setApplTopH(false);
                break;
            case 3:
                setNoOH(false);
                setSingleOH(false);
                setMOH(false);
                setApplTopH(true);

                break;

            default:
                setNoOH(false);
                setSingleOH(false);
                setMOH(true);
                setApplTopH(false);
                break;
            }

            // The four setters above mark the home type specified whenever a flag changes, so the
            // mark is cleared again to keep it recorded as a default.
            this.setIsOracleHomeSpecified(false);
        }
    }

    /**
     * Each of these overloads runs the plain setter and then forces the specified flag to the
     * given value, overriding the flag the setter may have raised when the value changed.
     */
    public void setStartReplaceVersion(String sVersion, boolean bFlagSpecified)
            throws OiscuTextException {
        setStartReplaceVersion(sVersion);
        setIsReplRangeSpecified(bFlagSpecified);
    }

    public void setRelease(String sData, boolean bFlagSpecified)
            throws OiscuTextException {
        setRelease(sData);
        setIsRelLevelSpecified(bFlagSpecified);
    }

    public void setLanguages(Vector vSuppLanguages, boolean bFlagSpecified)
            throws OiscuCantModifyObjectExcpn {
        setLanguages(vSuppLanguages);
        setIsLanguageSpecified(bFlagSpecified);
    }

    public void setDescription(String sDescription, boolean bFlagSpecified)
            throws OiscuTextException {
        setDescription(sDescription);
        setIsDescriptionSpecified(bFlagSpecified);
    }

    public void setTopLevel(boolean bTopLevel, boolean bFlagSpecified) {
        setTopLevel(bTopLevel);
        setIsTopLevelSpecified(bFlagSpecified);
    }

    /**
     * All four home-type overloads share the one Oracle-home specified flag, so the last call
     * decides it.
     */
    public void setNoOH(boolean flag, boolean bFlagSpecified) {
        setNoOH(flag);
        setIsOracleHomeSpecified(bFlagSpecified);
    }

    public void setSingleOH(boolean flag, boolean bFlagSpecified) {
        setSingleOH(flag);
        setIsOracleHomeSpecified(bFlagSpecified);
    }

    public void setMOH(boolean flag, boolean bFlagSpecified) {
        setMOH(flag);
        setIsOracleHomeSpecified(bFlagSpecified);
    }

    public void setApplTopH(boolean flag, boolean bFlagSpecified) {
        setApplTopH(flag);
        setIsOracleHomeSpecified(bFlagSpecified);
    }

    /**
     * Returns the raw stored field, unlike getDescription, which reads the translatable constant.
     */
    public String getOldDescription() {
        return m_sDescription;
    }

    public String getOldDisplayName() {
        return m_sName;
    }

    public void setOSPVersion(int iVersion) {
        m_iOSPVersion = iVersion;
    }

    public int getOSPVersion() {
        return m_iOSPVersion;
    }

    public String getOSPVersionString() {
        return m_sOSPVersionString;
    }

    /**
     * The string is loaded once, on the first call, and the cached value is returned from then on.
     */
    public static String getCurrentOSPVersion() {
        if (s_sOSPVersionString == null) {
            s_sOSPVersionString = OiscsOSPCurrentVersion.getOSPCurrentVersion();
        }
        return s_sOSPVersionString;
    }

    /**
     * Reads and writes of the ever-saved flag are synchronized on this instance.
     */
    public synchronized boolean getSavedOrNot() {
        return (m_oEverSaved);
    }

    protected synchronized void setSavedOrNot(boolean flag) {
        m_oEverSaved = flag;
    }

    /**
     * Used for imported units; unlike initInstallUnitContents, it leaves platforms and help
     * untouched, because the imported-unit constructor fills those separately.
     */
    protected void initContentsReadBack() {

        m_oLanguages = new OiscuUniqueVector("java.util.Locale");
        m_oComponentChangeManager = new OiscsComponentChangeManager();

        m_oComponentChangeManager.setBackRef(this);

        m_oVersion = new OiscsVersion();
    }

    protected void initInstallUnitContents() {
        initInstallUnitContents(true);
    }

    /**
     * The change manager is created and given its back reference before anything else, because
     * setDescription, which may run next, registers changes through it. setDescription is
     * abstract, so the subclass implementation runs here.
     */
    protected void initInstallUnitContents(boolean bAddDescription) {
        m_oComponentChangeManager = new OiscsComponentChangeManager();
        m_oComponentChangeManager.setBackRef(this);

        m_oLanguages = new OiscuUniqueVector("java.util.Locale");

        m_oVersion = new OiscsVersion();

        m_oPlatforms = new int[0];

        m_oCompHelp = new OiscuHelpEntity(COMP_TOP_LEVEL_HELP_ID);
        if (bAddDescription) {
            try {
                // An empty description is set only when none exists yet, so a description already
                // present is kept.
                if (getDescription() == null) {
                    setDescription("");
                }
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }
    }

    /**
     * For imported units the value goes to the staged inventory entry, if there is one, and no
     * change is registered; other units change only when the value differs or was null.
     */
    public void setTopLevel(boolean bTopLevel) {
        if (m_bImported) {
            if (m_oStageCompInvEntry != null) {
                m_oStageCompInvEntry.setTopLevel(bTopLevel);
            }
        } else { // Just a check to see if this isnt an imported one
            if ((m_bTopLevel == null) || (m_bTopLevel.booleanValue() != bTopLevel)) {
                m_bTopLevel = new Boolean(bTopLevel);
                this.setIsTopLevelSpecified(true);
                try {
                    m_oComponentChangeManager
                            .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
                } catch (OiscuTextException e) {
                    OiscuDebug.log(e);
                }
            }
        }
    }

    /**
     * An imported unit with a staged entry reports that entry's value; every other unit unboxes
     * m_bTopLevel, which constructors set before use.
     */
    public boolean isTopLevel() {
        // If a component is imported get the information from the Staged Comp Invent Listed
        if (m_bImported && (m_oStageCompInvEntry != null)) {
            return m_oStageCompInvEntry.isTopLevel();
        }

        return m_bTopLevel.booleanValue();
    }

    public void setReadOnly(boolean read) {
        m_bReadOnly = read;
    }

    public boolean isReadOnly() {
        return m_bReadOnly;
    }

    public boolean getMOH() {
        return m_bMOH;
    }

    /**
     * The four home-type setters act only on a real change; they invalidate the cached ID because
     * the home type is part of it, and they leave the other three flags alone.
     */
    public void setMOH(boolean flag) {
        if (m_bMOH != flag) {
            m_bMOH = flag;
            invalidateID();
            this.setIsOracleHomeSpecified(true);
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }
    }

    public boolean getSingleOH() {
        return m_bSingleOH;
    }

    public void setSingleOH(boolean flag) {
        if (m_bSingleOH != flag) {
            m_bSingleOH = flag;
            invalidateID();
            this.setIsOracleHomeSpecified(true);
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }
    }

    public boolean getNoOH() {
        return m_bNoOH;
    }

    public void setNoOH(boolean flag) {
        if (m_bNoOH != flag) {
            m_bNoOH = flag;
            this.setIsOracleHomeSpecified(true);
            invalidateID();
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }
    }

    public boolean getApplTopH() {
        return m_bApplTopH;
    }

    public void setApplTopH(boolean flag) {
        if (m_bApplTopH != flag) {
            m_bApplTopH = flag;
            invalidateID();
            this.setIsOracleHomeSpecified(true);
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }
    }

    public boolean isImported() {
        return m_bImported;
    }

    /**
     * Ignored for units that are not imported.
     */
    public void setImportedLocation(String sImportedLocation) {
        if (m_bImported) {
            m_sImportedLocation = sImportedLocation;
        }
    }

    public String getImportedLocation() {
        return m_sImportedLocation;
    }

    /**
     * Ignored for units that are not imported; the imported-unit constructor is the usual caller.
     */
    public void setStagedLocation(String sStagedLocation) {
        if (m_bImported) {
            m_sStagedLocation = sStagedLocation;
        }
    }

    public String getStagedLocation() {
        return m_sStagedLocation;
    }

    public OiiiStageCompInvEntry getSourceStageCompInvEntry() {
        return m_oStageCompInvEntry;
    }

    public boolean isInstVersion2x() {
        return m_bInstVersion2xFormat;
    }

    /**
     * True as soon as any platform code belongs to group -1 according to OiixPlatform; an empty
     * platform array gives false.
     */
    public boolean isUnixGroup() {
        int platforms[] = this.getPlatforms();
        for (int i = 0; i < platforms.length; i++) {
            if (OiixPlatform.isPlatInGroup(-1,
                    platforms[i])) {
                return true;
            }
        }
        return false;
    }

    // To compare 2 given components, 1st we compare their internal names     
    // 2nd their versions,3rd their platforms
    // In comparing the platforms if this components platform is not in the target components list return false
    // If this components platform is present in the target components platform list return true
    public boolean equals(Object oComp) {
        // Only install units can be equal to an install unit
        if (!(oComp instanceof OiscsInstallUnit))
            return false;

        // Units of different install types never compare equal, so a patch and a component with
        // the same name and version are told apart.
        OiscsInstallUnit oComponent = (OiscsInstallUnit) oComp;

        // check the install unit type. The component in installed can be a component of 
        // a different type from this component
        if (this.m_iInstallUnitType != oComponent.getInstallUnitType())
            return false;

        // Internal names and version strings are compared with String.compareTo, so the match is
        // exact and case-sensitive.
        if (m_sInternalName.compareTo(oComponent.getInternalName()) != 0) {
            return false;
        }
        if (this.getVersion().compareTo(oComponent.getVersion()) != 0) {
            return false;
        }
        if (this.getStartReplaceVersion().compareTo(
                oComponent.getStartReplaceVersion()) != 0) {
            return false;
        }

        // Lengths must match, and each of this unit's codes must occur somewhere in the other's;
        // order is ignored, so {3,5} equals {5,3}.
        int[] oTargetPlatforms = oComponent.getPlatforms();
        if (oTargetPlatforms.length != m_oPlatforms.length)
            return false;

        // Return true of all the platforms in  oSourcePlatform are present in  oTargetPlatforms    
        for (int nIndex = 0; nIndex < m_oPlatforms.length; nIndex++) {
            //search for the oSourcePlatforms[nIndex] in oTargetPlatforms
            int nSubIndex;
            for (nSubIndex = 0; nSubIndex < oTargetPlatforms.length; nSubIndex++) {
                if (oTargetPlatforms[nSubIndex] == m_oPlatforms[nIndex])
                    break;
            }
            if (nSubIndex == oTargetPlatforms.length)
                return false;
        }

        // Two imported units that are not patch sets also need at least one staged platform in
        // common. Each side falls back to its declared platforms when its staged array is null;
        // since both are imported here, getStagedPlatforms does not throw.
        if (this.isImported() && oComponent.isImported()) {
            if (!this.isPatchSet() && !oComponent.isPatchSet()) {
                // Check the Staged platforms of this component and comparecomponent for a common element in staged platforms
                int[] aiStagedPlatsThis = null;
                try {
                    aiStagedPlatsThis = getStagedPlatforms();

                    if (aiStagedPlatsThis == null) {
                        aiStagedPlatsThis = getPlatforms();
                    }
                } catch (OiscuTextException e) {
                    // Install Unit not imported. Not possible
                }

                int[] aiStagedPlatsOther = null;
                try {
                    aiStagedPlatsOther = oComponent.getStagedPlatforms();

                    if (aiStagedPlatsOther == null) {
                        aiStagedPlatsOther = oComponent.getPlatforms();
                    }
                } catch (OiscuTextException e) {
                    // Install Unit not imported. Not possible
                }

                Vector vThisStagedPlats = OiscuHelper
                        .intArrtoVector(aiStagedPlatsThis);

                Vector vOtherStagedPlats = OiscuHelper
                        .intArrtoVector(aiStagedPlatsOther);

                Vector inter = OiixVectorOps.intersect(vThisStagedPlats,
                        vOtherStagedPlats);

                if (inter.isEmpty())
                    return false;
            }
        }

        return true;
    }

    /**
     * An invalid name throws from validateInternalName before the field is touched, so the old
     * name stays; an identical name skips both the check and the change registration.
     */
    public void setInternalName(String sName) throws OiscuTextException {
        if (m_sInternalName.equals(sName) == false) {
            validateInternalName(sName);
            m_sInternalName = new String(sName);

            invalidateID();
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }
    }

    public String getInternalName() {
        return m_sInternalName;
    }

    /**
     * If the help entity refuses the file, the exception propagates and no COMP_HELP change is
     * registered.
     */
    public void setHelpFileFor(int platform, String sHelpFile)
            throws OiscuTextException {
        m_oCompHelp.setHelpFor(platform, sHelpFile);
        try {
            m_oComponentChangeManager
                    .registerChange(OiscsComponentChangeManager.COMP_HELP, OiscsComponentChangeManager.MODIFIED);
        } catch (OiscuTextException e) {
            OiscuDebug.log(e);
        }
    }

    public String getHelpFileNameFor(int platform) {
        return m_oCompHelp.getHelpFileNameFor(platform);
    }

    public OiscuHelpEntity getHelp() {
        return m_oCompHelp;
    }

    /**
     * The range is marked specified only when the replace version differs; both strings are then
     * set together if either one changed. For example, going from (1.0, 1.0) to (2.0, 1.0) updates
     * the version but leaves the range flag as it was.
     */
    public void setVersionReplaceVersion(String sVersion, String sReplaceVersion)
            throws OiscuTextException {
        if (m_oVersion.getReplaceVersionString().equals(sReplaceVersion) == false) {
            this.setIsReplRangeSpecified(true);
        }

        if ((m_oVersion.getVersionString().equals(sVersion) == false)
                || (m_oVersion.getReplaceVersionString().equals(sReplaceVersion) == false)) {
            m_oVersion.setVersionReplaceVersion(sVersion, sReplaceVersion);

            invalidateID();
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }
    }

    /**
     * Changes only the version string; the replace version and the specified flags are left alone.
     */
    public void setVersion(String sVersion) throws OiscuTextException {

        if (m_oVersion.getVersionString().equals(sVersion) == false) {
            m_oVersion.setVersionString(sVersion);

            invalidateID();

            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }

        }
    }

    /**
     * Registers a change and marks the release level specified only when the release string
     * actually differs.
     */
    public void setRelease(String sData) throws OiscuTextException {

        if (m_oVersion.getReleaseString().equals(sData) == false) {

            m_oVersion.setReleaseString(sData);

            this.setIsRelLevelSpecified(true);

            invalidateID();
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }

        }
    }

    public String getVersion() {

        return m_oVersion.getVersionString();

    }

    public OiscsVersion getVersionObject() {
        return (m_oVersion);
    }

    /**
     * Swaps in the version object without registering a change or touching specified flags; only
     * the cached ID is cleared.
     */
    public void setVersionObject(OiscsVersion oVersion) {
        m_oVersion = oVersion;
        invalidateID();
    }

    /**
     * Toggling the first-release marker changes the replace range, so the range is marked
     * specified and the ID cleared.
     */
    public void setFirstRelease(boolean flag) {
        if (m_oVersion.isFirstReleaseOfComp() != flag) {
            m_oVersion.makeFirstReleaseOfComp(flag);
            this.setIsReplRangeSpecified(true);
            invalidateID();
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }
    }

    public void setFirstRelease(boolean flag, boolean bSpecified) {
        setFirstRelease(flag);
        this.setIsReplRangeSpecified(bSpecified);
    }

    public boolean isFirstRelease() {
        return (m_oVersion.isFirstReleaseOfComp());
    }

    public String getRelease() {

        return m_oVersion.getReleaseString();
    }

    public void setStartReplaceVersion(String sVersion)
            throws OiscuTextException {

        if (m_oVersion.getReplaceVersionString().equals(sVersion) == false) {

            m_oVersion.setReplaceVersionString(sVersion);

            this.setIsReplRangeSpecified(true);

            invalidateID();
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }

        }
    }

    /**
     * Returns the replace-version string as stored, while getStartReplaceVersion returns what the
     * version object's getReplaceVersion gives; equals, computeCompID and verify use the latter.
     */
    public String getStartReplaceVersionString() {
        return m_oVersion.getReplaceVersionString();
    }

    public String getStartReplaceVersion() {
        return m_oVersion.getReplaceVersion();
    }

    /**
     * Syntax checking is left entirely to OiscsVersion.validateVersion, which throws a text
     * exception for a rejected version.
     */
    public static void validateVersion(String sVersion)
            throws OiscuTextException {

        sVersion.trim();
        OiscsVersion.validateVersion(sVersion);
    }

    /**
     * The special ALL and NONE values are matched against the loaded resource strings, so the
     * accepted text depends on the active resources.
     */
    public static void validateReplaceVersion(String sVersion)
            throws OiscuTextException {

        sVersion.trim();

        String sAllMsg = OisrbResourceLoader
                .getString("S_REPLACEVERSION_ALL");
        String sNoneMsg = OisrbResourceLoader
                .getString("S_REPLACEVERSION_NONE");

        if (sVersion.equals(sAllMsg) || sVersion.equals(sNoneMsg)) {
            // There are special values for Replace Version. The values are ALL and NONE
            return;
        } else {
            OiscsVersion.validateVersion(sVersion);
        }

    }

    /**
     * The replace version is checked first, and a match on ALL or NONE ends the method before the
     * version itself is examined.
     */
    public static void validateVersionReplaceVersion(String sVersion,
            String sReplaceVersion) throws OiscuTextException {

        sReplaceVersion.trim();

        String sAllMsg = OisrbResourceLoader
                .getString("S_REPLACEVERSION_ALL");
        String sNoneMsg = OisrbResourceLoader
                .getString("S_REPLACEVERSION_NONE");

        if (sReplaceVersion.equals(sAllMsg)
                || sReplaceVersion.equals(sNoneMsg)) {
            // There are special values for Replace Version. The values are ALL and NONE
            return;
        }

        OiscsVersion.validateVersion(sReplaceVersion);

        sVersion.trim();
        OiscsVersion.validateVersion(sVersion);
    }

    //checks whether a platform has changed or not
    protected boolean isPlatformChanged(int oPlatforms[]) {
        // Returns false only when both arrays have the same non-zero length and every new code is
        // found in the current array; current {1,2} and new {2,1} give false, new {1,3} gives
        // true, and two empty arrays give true.
        boolean retVal = true;
        if (m_oPlatforms == null) {
            return oPlatforms.length == 0;
        }

        if ((m_oPlatforms.length > 0)
                && (m_oPlatforms.length == oPlatforms.length)) {
            for (int i = 0; i < oPlatforms.length; i++) {
                boolean bIsPesent = false;
                for (int j = 0; j < m_oPlatforms.length; j++) {
                    if (oPlatforms[i] == m_oPlatforms[j]) {
                        bIsPesent = true;
                    }
                }
                // i th element in Platforms is not present in Vector of m_oPlatforms hence this is changed
                if (bIsPesent == false) {
                    retVal = true;
                    break;
                } else {
                    retVal = false;
                } //for j=0

            } //for i =0
        } // if if
        else {
            retVal = true;
        }

        return retVal;
    }

    //add or removal of platforms affects all objects
    public void setPlatforms(int oPlatforms[]) throws OiscuEnumException,
            OiscuCantModifyObjectExcpn {

        // Arrays equal per OiscuHelper leave everything untouched, with no observer call and no
        // change registered.
        boolean bPlatsNotChanged = OiscuHelper.equalIntArrays(oPlatforms,
                m_oPlatforms);

        if (bPlatsNotChanged) {
            return;
        }

        // if component's platforms changes this must be percolated down to the categories and particularly individual file groups
        notifyObservers(105, oPlatforms);

        // The codes are copied into a fresh array, so the caller's array is not kept. The first
        // invalid code throws OiscuEnumException before m_oPlatforms is replaced.
        int[] aiNewPlatforms = new int[oPlatforms.length];
        for (int nIndex = 0; nIndex < oPlatforms.length; nIndex++) {

            try {
                OiscsPlatform.validatePlatform(oPlatforms[nIndex]);

            } catch (OiixEnumException e) {
                throw new OiscuEnumException(e.getMessage());
            }

            aiNewPlatforms[nIndex] = oPlatforms[nIndex];
        }
        m_oPlatforms = aiNewPlatforms;

        invalidateID();

        if (!bPlatsNotChanged) {
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }
        }

        // The help entity is told about the new platform set last, after the array and the change
        // record are updated.
        updateHelpEntities();
    }

    protected void updateHelpEntities() {
        if (m_oCompHelp != null) {
            m_oCompHelp.updatePlatformInfo(this);
        }
    }

    public int[] getPlatforms() {
        return (m_oPlatforms);
    }

    /**
     * Throws with the display name for units that are not imported; for imported ones it may
     * return null until setStagedPlatforms runs.
     */
    public int[] getStagedPlatforms() throws OiscuTextException {
        // Staged platforms are only available for imported install units
        if (isImported()) {
            return (m_aiStagedPlatforms);
        } else {
            throw new OiscuTextException(
                    "S_COMPONENT_NOT_IMPORTED",
                    new String[] { getDisplayName() });
        }
    }

    /**
     * The Vector is converted to an int array through OiscuHelper; for units that are not imported
     * the call throws and stores nothing.
     */
    public void setStagedPlatforms(java.util.Vector stagePlatforms)
            throws OiscuTextException {
        // Staged platforms can only be set on imported install units
        if (isImported()) {
            m_aiStagedPlatforms = OiscuHelper.vectorToIntArr(stagePlatforms);
        } else
            throw new OiscuTextException(
                    "S_COMPONENT_NOT_IMPORTED",
                    new String[] { getDisplayName() });

    }

    abstract public void setName(String sName) throws OiscuTextException;

    /**
     * Returns ".prp" whatever type is passed; the no-argument abstract overload supplies the
     * subclass's own extension.
     */
    public static String getFileNameExtension(int iUnitType) {
        return (".prp");
    }

    abstract public String getDefaultFileName();

    abstract public String getDefualtFileNameBinary();

    abstract public String getDefualtFileNameText();

    abstract public String getNameConstantPrefix();

    /**
     * Returns the external name of this install unit with mnemonic strippped. i.e. 
     * if the external name is "S&ample", this method returns "Sample".
     */
    public String getName() {
        // Returns null when there is no translatable name constant.
        if (m_oTranslatableName != null) {
            return StringUtils.stripMnemonic(m_oTranslatableName.getValue());
        } else {
            return null;
        }
    }

    /**
     * Returns the external name of this install unit with mnemonics in it.
     * 
     */
    public String getNameWithMnemonics() {
        if (m_oTranslatableName != null) {
            return m_oTranslatableName.getValue();
        } else {
            return null;
        }
    }

    abstract public String getDescConstantPrefix();

    abstract public void setDescription(String sDescription)
            throws OiscuTextException;

    //returns null if a description ID is not found
    public String getDescription() {
        // A null result means there is no translatable description constant.
        if (m_oTranslatableDesc != null) {
            return (m_oTranslatableDesc.getValue());
        }

        return null;
    }

    /**
     * A null argument and a path equal to the current one (per OiscuHelper.equalPaths) are
     * ignored. The old path is kept as the previous location only when it names an existing file,
     * so save can roll back to a real file.
     */
    public void setLocation(String sLocation) {
        if (sLocation != null) {
            if (m_sLocation != null) {
                if (OiscuHelper.equalPaths(m_sLocation, sLocation) == false) {
                    File f = new File(m_sLocation);
                    if (f.isFile()) {
                        m_sPrevLocation = m_sLocation;
                    }
                    m_sLocation = sLocation;
                }

            } else {
                m_sLocation = sLocation;
            }

        }
    }

    public String getLocation() {
        return m_sLocation;
    }

    /**
     * Only the unsaved marker "." is replaced: the display name gets the ".prp" extension, so a
     * unit named Sample yields "Sample.prp". Calling getID here may build and cache the ID.
     */
    public String getComputedLocation() {
        String sLocation = this.getLocation();
        String locXtn = " ";

        if (sLocation.equals(".")) {

            locXtn = getFileNameExtension(this.getID().getCompType());
            sLocation = new StringBuffer().append(this.getDisplayName()).append(
                    locXtn).toString();
        }
        return sLocation;
    }

    public void setPreviousSaveLocation(String sLocation) {
        m_sPrevLocation = sLocation;
    }

    public String getPreviousSaveLocation() {
        return (m_sPrevLocation);
    }

    abstract public int getSize();

    public int getBuildNumber() {
        return m_iBuildNumber;
    }

    public void setBuildNumber(int iBuildNo) {
        m_iBuildNumber = iBuildNo;
    }

    /**
     * Builds the ID on first use, or after any setter has cleared it, and returns the cached one
     * otherwise.
     */
    public OiiiCompInstallID getID() {
        if (m_oCompInstallID == null) {
            computeCompID();
        }

        return m_oCompInstallID;
    }

    protected void invalidateID() {
        m_oCompInstallID = null;
    }

    /**
     * Builds the install ID from the internal name, version, replace version, platforms, home type
     * and release index, then caches it in m_oCompInstallID.
     */
    protected void computeCompID() {
        int plat[] = this.getPlatforms();
        Vector oPlatforms = new Vector();
        for (int i = 0; i < plat.length; i++) {
            oPlatforms.addElement(new Integer(plat[i]));
        }

        OiiiCompInstallID id = null;

        // Internally we still maintain the drop down box with the release strings
        // But when stored in component header, we store the index
        Vector vect = OiscsVersion.getAllStandardString();

        // The release string is stored as its position in the standard list; a string that is not
        // in the list gives -1.
        int index = vect.indexOf(this.getRelease());
        int prod_home = 1;

        // The flags are read in the order single, multiple, none, application top, so the first
        // true one wins; with all four false the code falls back to 1, single home, as it does on
        // import.
        if (getSingleOH()) {

            prod_home = 1;
        } else if (getMOH()) {

            prod_home = 2;
        } else if (getNoOH()) {

            prod_home = 0;
        } else if (getApplTopH()) {
            prod_home = 3;
        }

        else {
            prod_home = 1;
        }

        String sSetReplaceVersion;
        String sSetVersion;
        if ((getStartReplaceVersion() == null)
                || (getStartReplaceVersion().length() == 0)) {
            sSetReplaceVersion = new String("");
        } else {
            sSetReplaceVersion = getStartReplaceVersion();
        }

        // An empty version forces both versions in the ID to be empty; otherwise the replace
        // version is read again from getStartReplaceVersion.
        if (getVersion().length() == 0) {
            sSetReplaceVersion = new String("");
            sSetVersion = new String("");
        } else {
            sSetVersion = getVersion();
            sSetReplaceVersion = getStartReplaceVersion();
        }

        id = new OiiiCompInstallID(m_sInternalName, new OiiiVersion(
                sSetVersion), oPlatforms, new OiiiVersion(sSetReplaceVersion),
                1, prod_home, index);

        //setting the correct information about release
        try {
            // A failure here is only printed; the ID built above is cached anyway.
            id.setReleaseLevel(index);
        } catch (OiixEnumException exp) {
            OiscuDebug
                    .print(new StringBuffer()
                            .append("OiixEnumException:: setting release level exception ")
                            .append(exp).toString());
        }

        m_oCompInstallID = id;
    }

    public String getDefProdHome() {
        return (m_sDefProdHome);
    }

    public OiscuUniqueVector getLanguages() {
        return (m_oLanguages);
    }

    /**
     * Returns false only when both vectors have the same non-zero size and every given element
     * matches one already held; any size difference, or two empty vectors, give true.
     */
    protected boolean isLanguageChanged(Vector vSuppLanguages) {
        boolean retVal = true;
        if ((m_oLanguages.size() > 0)
                && (m_oLanguages.size() == vSuppLanguages.size())) {
            for (int i = 0; i < vSuppLanguages.size(); i++) {
                boolean bIsPesent = false;
                for (int j = 0; j < m_oLanguages.size(); j++) {
                    if (vSuppLanguages.elementAt(i) == m_oLanguages
                            .elementAt(j)) {
                        bIsPesent = true;
                    }
                }
                // i th element in vSuppLanguages is not present in Vector of m_oLanguages hence this is changed
                if (bIsPesent == false) {
                    retVal = true;
                    break;
                } else {
                    retVal = false;
                } //for j=0

            } //for i =0
        } // if
        else {
            retVal = true;
        }

        return retVal;
    }

    public void setLanguages(Vector vSuppLanguages)
            throws OiscuCantModifyObjectExcpn {

        // The languages vector is created on first use, so units built without
        // initInstallUnitContents can still take languages.
        if (m_oLanguages == null) {
            m_oLanguages = new OiscuUniqueVector(
                    "java.util.Locale");
        }

        boolean bLangsChanged = !(OiscuHelper.equalVectors(vSuppLanguages,
                m_oLanguages.toVector()));

        if (bLangsChanged) {
            // Observers are asked with the new vector before the old contents are cleared, so a
            // refusal leaves the current languages unchanged.
            notifyObservers(106,
                    vSuppLanguages);
            m_oLanguages.removeAllElements();

            int iLangSize = vSuppLanguages.size();
            for (int i = 0; i < iLangSize; i++) {
                try {
                    // Elements the unique vector refuses to add are skipped without any report,
                    // and the rest are still stored.
                    m_oLanguages.addElement(vSuppLanguages.elementAt(i));
                } catch (OiscuCannotAddException e) {
                }
            }

            this.setIsLanguageSpecified(true);
            try {
                m_oComponentChangeManager
                        .registerChange(OiscsComponentChangeManager.BASIC_PROPS, OiscsComponentChangeManager.MODIFIED);
            } catch (OiscuTextException e) {
                OiscuDebug.log(e);
            }

        }
    }

    /**
     * Rules are checked in this order: characters limited to letters, digits, '_' and '.'; no
     * leading or trailing dot; no ASCII digit first; no ".."; and each dot-separated segment at
     * most 32 characters and not starting with a digit. "ab.cd" passes, "ab.1c" fails, and an
     * empty name fails first.
     */
    static public void validateInternalName(String sName)
            throws OiscuTextException {
        int nIndex;
        sName.trim();
        int nLength = sName.length();
        if (nLength == 0) {
            throw new OiscuTextException("S_INAME_EMPTY");
        }
        for (nIndex = 0; nIndex < nLength; nIndex++) {
            if (Character.isLetterOrDigit(sName.charAt(nIndex))
                    || (sName.charAt(nIndex) == '_')
                    || (sName.charAt(nIndex) == '.')) {
                continue;
            } else {
                throw new OiscuTextException(
                        "S_INAME_INVALID");
            }
        }

        if (sName.endsWith(".")) {
            throw new OiscuTextException(
                    "S_INAME_ENDS_WITH_DOT");
        }

        if (sName.startsWith(".")) {
            throw new OiscuTextException(
                    "S_INAME_STARTS_WITH_DOT");
        }

        // Java names cannot begin with numbers
        // Hence we need to check that neither at the start of the name nor after the dot
        // a numeber is found.
        if ((sName.charAt(0) == '0') || (sName.charAt(0) == '1')
                || (sName.charAt(0) == '2') || (sName.charAt(0) == '3')
                || (sName.charAt(0) == '4') || (sName.charAt(0) == '5')
                || (sName.charAt(0) == '6') || (sName.charAt(0) == '7')
                || (sName.charAt(0) == '8') || (sName.charAt(0) == '9')) {
            throw new OiscuTextException(
                    "S_JAVA_CLASS_NAME_ERROR");
        }

        if (sName.indexOf("..") != -1) {
            throw new OiscuTextException(
                    "S_COSECUTIVE_DOTS");
        }

        String str = sName;
        int index = -1;

        // Each pass checks the segment before the next dot and then drops it along with the dot.
        // For "ab.cd", the dot at index 2 is within 32, 'c' is not a digit, and the remainder "cd"
        // ends the loop as a last segment of two characters.
        while (true) {
            index = str.indexOf('.');
            int i = index + 1;

            if (index == -1) {
                if (str.length() > 32) {
                    throw new OiscuTextException(
                            "S_NUMBER_OF_CHARS_BETWEEN_DOTS_INVALID");
                } else {
                    break;
                }
            }

            if (index > 32) {
                throw new OiscuTextException(
                        "S_NUMBER_OF_CHARS_BETWEEN_DOTS_INVALID");
            }

            // If the char after the dot is a numeric value throw an error
            if ((str.charAt(i) == '0') || (str.charAt(i) == '1')
                    || (str.charAt(i) == '2') || (str.charAt(i) == '3')
                    || (str.charAt(i) == '4') || (str.charAt(i) == '5')
                    || (str.charAt(i) == '6') || (str.charAt(i) == '7')
                    || (str.charAt(i) == '8') || (str.charAt(i) == '9')) {
                throw new OiscuTextException(
                        "S_NUMBER_AFTER_DOT_INVALID");
            }

            str = str.substring(index + 1);
        }
    }

    /**
     * The name is trimmed before the checks; an empty name, a carriage return or line feed, or any
     * character Unicode leaves undefined is rejected.
     */
    static public void validateName(String sName) throws OiscuTextException {
        sName = sName.trim();
        int nLength = sName.length();
        if (nLength == 0) {
            throw new OiscuTextException("S_NAME_EMPTY");
        }
        if ((sName.indexOf("\n") != -1) || (sName.indexOf("\r") != -1)) {
            throw new OiscuTextException("S_NAME_INVALID");
        }

        int nIndex;
        for (nIndex = 0; nIndex < nLength; nIndex++) {
            char c = sName.charAt(nIndex);

            if (!Character.isDefined(c)) {
                throw new OiscuTextException(
                        "S_NAME_INVALID");
            }
        }
    }

    //Replaces dots with underscores so the name can be used as a file name in code generation
    public String validateNameForFileNameInCodeGeneration(
            String sNameOfComponent) {
        String sFileName = new String(sNameOfComponent);
        sFileName.trim();

        sFileName = sFileName.replace('.', '_');

        return sFileName;
    }

    /**
     * Descriptions longer than 1024 characters are rejected; exactly 1024 is accepted.
     */
    static public void validateDescription(String sDescription)
            throws OiscuTextException {
        sDescription.trim();
        int nLength = sDescription.length();
        if (nLength > 1024) {
            throw new OiscuTextException(
                    "S_DESCRIPTION_EXCEEDS");
        }
    }

    /**
     * Returns null when there is no name constant, an empty string when the constant's stripped
     * value is null, and otherwise a new String of the stripped name.
     */
    public String getDisplayName() {
        if (m_oTranslatableName == null) {
            return null;
        }

        String sName = this.getName();
        if (sName != null) {
            return (new String(sName));
        } else {
            return (new String(""));
        }
    }

    /**
     * Checks the basic properties and sends each problem to the listener through
     * OiscuHelper.logError. All checks run even after a failure, so one pass reports every
     * problem. BASIC_PROPS is marked verified only when none failed.
     */
    public void verify(Object o, int[] plats, OiscgIMessageListener ml,
            int[] aiFdbk, OiscmThreadStatus oThreadStatus)
            throws OiscmAbortException {
        boolean bVerifyFailed = false;
        // The thread status is checked here and again before the language checks; an abort leaves
        // through OiscmAbortException.
        oThreadStatus.canContinue();
        OiscuHelper.filterIntArr(plats, this.getPlatforms());

        //if o instanceof Vector then extract archive info here
        Integer iArchiveOption = new Integer(1);
        boolean bFullStage = true;
        OiscsIncrStageOptHolder oAttribs = null;
        // A Vector argument carries the archive option at index 0, the full-stage flag at index 1
        // and, for units that are not patch sets, incremental-stage options at index 2.
        if (o instanceof Vector) {
            Vector v = (Vector) o;
            iArchiveOption = (Integer) (v.elementAt(0));
            bFullStage = ((Boolean) v.elementAt(1)).booleanValue();
            if (this.isPatchSet() == false) {
                oAttribs = (OiscsIncrStageOptHolder) v.elementAt(2);
            }
        }

        try {
            boolean versionEmpty = false;

            // Checks run on a full stage, when the incremental options enable COMP_PROP, or when
            // BASIC_PROPS has changed; otherwise the method ends without checking.
            if ((bFullStage)
                    || ((oAttribs != null) && oAttribs.isEnabled(OiscsComponentChangeManager.COMP_PROP))
                    || (m_oComponentChangeManager
                            .isObjectChanged(OiscsComponentChangeManager.BASIC_PROPS))) {

                String extName;
                extName = this.getName();

                extName = (extName == null) ? "" : extName.trim();
                if (extName.length() == 0) {
                    //no name given
                    String sMsg = OisrbResourceLoader
                            .getString("S_NAME_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this,
                            0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                }

                if (m_sInternalName.length() == 0) {
                    //no name given
                    String sMsg = OisrbResourceLoader
                            .getString("S_INAME_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this,
                            0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                }

                if (this.getVersion().length() == 0) {
                    String sMsg = OisrbResourceLoader
                            .getString("S_VERSION_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this,
                            0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                    versionEmpty = true;
                }

                // Patch sets skip the replace-version, platform and language checks and are
                // checked only for name, internal name and version.
                if (this.isPatchSet() == false) {
                    if (versionEmpty == false) {
                        if ((this.getStartReplaceVersion() == null)
                                || (this.getStartReplaceVersion().length() == 0)) {
                            String sMsg = OisrbResourceLoader
                                    .getString("S_REPLACEVERSION_EMPTY");
                            OiscuErrorInformation err = new OiscuErrorInformation(
                                    this, 0, sMsg);
                            OiscuHelper.logError(err, ml, aiFdbk);
                            bVerifyFailed = true;
                        } else {
                            if (this.getVersion().length() != 0) {
                                OiiiVersion oVer = new OiiiVersion(this
                                        .getVersion());
                                OiiiVersion oReplVer = new OiiiVersion(this
                                        .getStartReplaceVersion());
                                // The replace version may equal the version but not be later;
                                // version 2.0 with replace version 3.0 logs S_RVERSION_EXCEED.
                                boolean bEqualVersionCheck = (!oReplVer
                                        .laterThan(oVer));

                                if (bEqualVersionCheck == false) {
                                    String sMsg = OisrbResourceLoader
                                            .getString("S_RVERSION_EXCEED");
                                    OiscuErrorInformation err = new OiscuErrorInformation(
                                            this, 0, sMsg);
                                    OiscuHelper.logError(err, ml, aiFdbk);
                                    bVerifyFailed = true;
                                }
                            } else {
                                String sMsg = OisrbResourceLoader
                                        .getString("S_RVERSION_EXCEED");
                                OiscuErrorInformation err = new OiscuErrorInformation(
                                        this, 0, sMsg);
                                OiscuHelper.logError(err, ml, aiFdbk);
                                bVerifyFailed = true;
                            }
                        }

                    }

                    if (this.getPlatforms().length == 0) {
                        String sMsg = OisrbResourceLoader
                                .getString("S_PLATFORM_EMPTY");
                        OiscuErrorInformation err = new OiscuErrorInformation(
                                this, 0, sMsg);
                        OiscuHelper.logError(err, ml, aiFdbk);
                        bVerifyFailed = true;
                    }

                    OiscuUniqueVector compLangs = this.getLanguages();
                    if (compLangs.size() != 0) {
                        oThreadStatus.canContinue();
                        int nSize = compLangs.size();

                        Locale[] supportedLangs = OiscsLanguage.getLanguages();

                        // This list maintains the details of the languages selected in the component,
                        // that are not supported by Oracle Installer
                        Vector vNotApplicableLangs = new Vector(2, 2);
                        // Check if English language option is set
                        boolean bEnglishPresent = false;
                        for (int i = 0; i < nSize; i++) {
                            Locale compLang = (Locale) compLangs
                                    .elementAt(i);
                            if (compLang.toString().equals("en")) {
                                bEnglishPresent = true;
                                break;
                            }
                        }
                        // A missing English locale is logged, but it does not set the failure
                        // flag, so BASIC_PROPS can still be marked verified.
                        if (!bEnglishPresent) {
                            Object args[] = { this.getName() };
                            String sMsg = MessageFormat
                                    .format(
                                            OisrbResourceLoader
                                                    .getString("S_ENGLISH_NOT_SUPPORTED"),
                                            args);
                            OiscuErrorInformation err = new OiscuErrorInformation(
                                    this, 0, sMsg);
                            OiscuHelper.logError(err, ml, aiFdbk);

                        }
                        // Checking each of the component's languages whether OISM supports or not
                        for (int i = 0; i < nSize; i++) {
                            Locale compLang = (Locale) compLangs
                                    .elementAt(i);
                            int j = 0;
                            for (; j < supportedLangs.length; j++) {
                                if (supportedLangs[j].equals(compLang)) {
                                    break;
                                }
                            }
                            if (j == supportedLangs.length) {
                                // Not supported language
                                vNotApplicableLangs.addElement(compLang);
                            }
                        } // End of for loop

                        // All unsupported locales go into one message as "code (display name)"
                        // joined by ", ", using the singular resource for one locale and the
                        // plural one for more. The last entry is appended after the loop so it
                        // gets no trailing comma.
                        if (vNotApplicableLangs.size() > 0) {
                            StringBuffer sLangs = new StringBuffer();
                            String sMsgResource;
                            int iNotApplicableLangs = vNotApplicableLangs
                                    .size();
                            if (iNotApplicableLangs == 1) {
                                // Only one language is not supported
                                sMsgResource = "S_LANGUAGE_NOT_SUPPORTED";
                            } else {
                                // More than one language is not supported
                                sMsgResource = "S_LANGUAGES_NOT_SUPPORTED";
                            }
                            --iNotApplicableLangs;
                            int i = 0;
                            for (; i < iNotApplicableLangs; i++) {
                                Locale oLocale = (Locale) vNotApplicableLangs
                                        .elementAt(i);
                                sLangs
                                        .append(new StringBuffer()
                                                .append(
                                                        oLocale.toString())
                                                .append(" (").append(
                                                        OiscuLocale
                                                                .getDisplayName(oLocale))
                                                .append(")").append(", ")
                                                .toString());
                            }
                            Locale oLocale = (Locale) vNotApplicableLangs
                                    .elementAt(i);
                            sLangs.append(new StringBuffer().append(
                                    oLocale.toString()).append(" (").append(
                                    OiscuLocale.getDisplayName(oLocale))
                                    .append(")").toString());

                            Object args[] = { sLangs.toString(),
                                    this.getName() };
                            String sMsg = MessageFormat.format(OisrbResourceLoader
                                    .getString(sMsgResource), args);
                            OiscuErrorInformation err = new OiscuErrorInformation(
                                    this, 1, sMsg);
                            OiscuHelper.logError(err, ml, aiFdbk);
                            bVerifyFailed = true;
                        } // End of if (vNotApplicableLangs.size() > 0)
                    } // End of if (compLangs.size() != 0)
                    else {
                        String sMsg = OisrbResourceLoader
                                .getString("S_LANGUAGE_EMPTY");
                        OiscuErrorInformation err = new OiscuErrorInformation(
                                this, 0, sMsg);
                        OiscuHelper.logError(err, ml, aiFdbk);
                        bVerifyFailed = true;
                    }
                }

                if (bVerifyFailed == false) {
                    m_oComponentChangeManager
                            .setVerified(OiscsComponentChangeManager.BASIC_PROPS);
                }
            }

        } catch (OiscuTextException e) {
            OiscuDebug.log(e);
        }
    }

    /**
     * The counter is increased before it is returned, so the first call anywhere returns 1.
     */
    public static int getRunningCount() {
        m_nRunningCount++;
        return m_nRunningCount;
    }

    /**
     * Compares name and prefix case-insensitively. With prefix "prop" and suffix 3, "Prop7" gives
     * max(8,3)=8, "PropX" leaves 3 after printing the parse error, and "prop" alone gives
     * max(1,3)=3.
     */
    protected long getNextSuffix(String name, String prefix, long suffix) {
        String lcName = new String(name);

        String lcPrefix = new String(prefix);

        lcName = lcName.toLowerCase();
        lcPrefix = lcPrefix.toLowerCase();

        if (lcName.startsWith(lcPrefix)) {
            String remaining = lcName.substring(lcPrefix.length(), lcName
                    .length());
            // Update the suffix with the value in new property names
            if ((remaining == null) || remaining.equals(""))
                suffix = Math.max(STARTSUFFIX, suffix);
            else {
                try {
                    suffix = Math.max(Long.parseLong(remaining) + 1, suffix);
                } catch (NumberFormatException e) {
                    OiscuDebug.print(e.getMessage());
                }

            }

        }

        return (suffix);
    }

    /**
     * The parts are appended without separators. getID here may build and cache the install ID as
     * a side effect.
     */
    public String toString() {
        String s = new StringBuffer().append("Name = ").append(this.getName())
                .append("Desc = ").append(this.getDescription()).append(
                        "CompInstallID = ").append(this.getID()).toString();
        return (s);
    }

    /**
     * The base implementation accepts every change and never throws.
     */
    public void propertyChanging(int propname, Object old, Object newValue)
            throws OiscuCantChngPropExcpn {
    }

    /**
     * Returns whether this object is external; always <code>false</code> here.
     */
    public boolean isExternal() {
        return (false);
    }

    /**
     * Returns the prop names of the <code>OiscsInstallUnit</code> this object is monitoring.
     */
    public int[] getObservedList() {
        return (s_aiObserve);
    }

    /**
     * Returns the list of this object's observers.
     */
    public Vector getObservers() {
        return (m_vObserverList);
    }

    public boolean isRegisteredAsObserver() {
        return (m_bRegistered);
    }

    public void registerObserver(OiscsComponent oComp, boolean bAdd) {
    }

    public void updateLWContainer(OiscsLWContainer oLWContainer) {
    }

    /**
     * Runs only for text units, and only once per instance. Observers whose container type is 16
     * or 7 are kept unconditionally; other observers are kept only while the change manager
     * reports their text object as not the latest. The filtered list then replaces the old one.
     */
    public void updateRFTObserverList() {
        if (!(this.isTextInstallUnit())) {
            return;
        }

        if (m_bAlreadyUpdatedRFTObserverList) {
            return;
        }

        Vector vNewObserverList = new Vector(10, 1);

        if (m_vObserverList != null) {
            int iSize = m_vObserverList.size();

            for (int i = 0; i < iSize; i++) {
                int iObserverSize = m_vObserverList.size();

                OiscsIObserver obsr = (OiscsIObserver) (m_vObserverList
                        .elementAt(i));

                OiscsLWContainer oLW = obsr.getLWContainer();

                int iType = oLW.getContainerType();

                if ((iType == 16)
                        || (iType == 7)) {
                    vNewObserverList.addElement(obsr);
                }
                else if (!this.isTextObjectLatest(iType)) {
                    vNewObserverList.addElement(obsr);
                }
            }
            m_vObserverList = vNewObserverList;
        }
        m_bAlreadyUpdatedRFTObserverList = true;
    }

    public boolean getDefaultifyFilegroups() {
        return m_bDefaultifyFilegroups;
    }

    public void setDefaultifyFilegroups(boolean bNewVal) {
        m_bDefaultifyFilegroups = bNewVal;
    }

    /**
     * Maps the container type to a change-manager type through OiscuHelper before asking the
     * change manager about it.
     */
    private boolean isTextObjectLatest(int type) {
        int iCMType = OiscuHelper.mapToCMType(type);

        OiscsComponentChangeManager oCM = this.getComponentChangeManager();

        return oCM.isTextObjectLatest(iCMType);

    }

    /*
     * Notifies every observer of a property change; collects the refusals
     * and throws them together.
     */
    public void notifyObservers(int iPropertyName, Object newValue)
            throws OiscuCantModifyObjectExcpn {
        // The filtering runs first, so text units notify only the observers that survive it.
        updateRFTObserverList();

        Vector vErrorList = new Vector(1, 1);

        Vector vNewObserverList = null;

        if (m_vObserverList != null) {
            int isize = m_vObserverList.size();

            // Iterating a copy means observers that add or remove observers while handling the
            // notification do not disturb this loop.
            vNewObserverList = new Vector(isize, 1);

            // work on a copy of m_vObserverList
            for (int i = 0; i < isize; i++) {
                OiscsIObserver obsr = (OiscsIObserver) m_vObserverList
                        .elementAt(i);
                vNewObserverList.addElement(obsr);
            }

            for (int i = 0; i < isize; i++) {

                OiscsIObserver obsr = (OiscsIObserver) vNewObserverList
                        .elementAt(i);
                try {

                    // Each observer is asked even after an earlier one refused. The refusals are
                    // collected, and all of them are thrown together in one
                    // OiscuCantModifyObjectExcpn; with no observers, or no refusals, the method
                    // returns normally.
                    obsr.propertyChanging(iPropertyName, this, newValue);
                } catch (OiscuCantChngPropExcpn e) {
                    OiscuErrorInformation oErrorInfo = new OiscuErrorInformation(
                            obsr, 0, e.getMessage());
                    vErrorList.addElement(oErrorInfo);

                }
            }
        }
        if ((vErrorList != null) && (vErrorList.size() > 0)) {
            throw new OiscuCantModifyObjectExcpn(vErrorList);
        }
    }

    /**
     * Checks whether the object is deletable or not
     */
    public void canDelete() throws OiscuCantModifyObjectExcpn {
    }

    /**
     * Does what ever is required to delete this object from the model
     */
    public void delete() throws OiscuCantModifyObjectExcpn {
    }

    /**
     * This method is invoked when adding a panel to this component's observerList.
     */
    public void addObserver(OiscsIObserver obs) {

        // The list is created on first use.
        if (m_vObserverList == null) {
            m_vObserverList = new Vector(1, 1);
        }
        // An observer already present, by equals, is left alone when its HW reference matches.
        // Otherwise the old entry is removed and the new one appended, which moves it to the end.
        if (m_vObserverList.contains(obs)) {
            // if contains then check identity in contents
            int i = 0;
            for (i = 0; i < m_vObserverList.size(); i++) {
                OiscsLWContainer o = (OiscsLWContainer) m_vObserverList
                        .elementAt(i);
                if (o.equals(obs)) {
                    if (o.getHWRef().equals(obs.getLWContainer().getHWRef())) {
                        return;
                    } else {
                        m_vObserverList.remove(o);
                        m_vObserverList.addElement(obs);
                        return;
                    }
                }
            }
        }

        m_vObserverList.addElement(obs);

    }

    /**
     * This method is invoked when removing a panel to this component's observerList.
     */
    public void removeObserver(OiscsIObserver obs) {
        // Removes only the first element equal to the argument; a null list means there is nothing
        // to remove.
        if (m_vObserverList == null) {
            return;
        }
        m_vObserverList.removeElement(obs);
    }

    public void removeAllObservers() {
        if (m_vObserverList == null) {
            return;
        }

        m_vObserverList.removeAllElements();
    }

    public OiscsComponentChangeManager getComponentChangeManager() {
        return m_oComponentChangeManager;
    }

    public String getNameID() {
        if (m_oTranslatableName != null) {
            return m_oTranslatableName.getName();
        }
        return null;
    }

    public OiscsConstant getTranslatableNameConst() {
        return m_oTranslatableName;
    }

    public OiscsConstant getTranslatableDescConst() {
        return m_oTranslatableDesc;
    }

    /**
     * Delegates entirely to the change manager, so any registered change not yet cleared by
     * setSaved counts.
     */
    public boolean isChanged() {
        return m_oComponentChangeManager.isChanged();
    }

    public String getDescriptionID() {
        if (m_oTranslatableDesc != null) {
            return m_oTranslatableDesc.getName();
        }
        return null;
    }

    /**
     * Returns the install unit type associated with this object
     * @return the install unit type
     */
    public int getInstallUnitType() {
        return m_iInstallUnitType;
    }

    /**
     * sets the unit type associated with this object. 
     * @param iType 
     */
    public void setInstallUnitType(int iType) {
        // Any value other than 1, 2 or 4 is logged and ignored, leaving the previous type.
        if (iType != 1 && iType != 2
                && iType != 4) {
            OiscuDebug.log("error setting install unit type : " + iType);
            return;
        }
        m_iInstallUnitType = iType;
    }

    /**
     * 
     * @return <code>true</code> if this object is a component, <code>false</code>
     * otherwise.
     */
    public boolean isComponent() {
        return (m_iInstallUnitType == 1);
    }

    /**
     * 
     * @return <code>true</code> if this object is a patch, <code>false</code>
     * otherwise.
     */
    public boolean isPatch() {
        return (m_iInstallUnitType == 2);
    }

    /**
     * Returns true if this ojbect is a patch set
     */
    public boolean isPatchSet() {
        return (m_iInstallUnitType == 4);
    }

    /**
     * whhether the object is based on TEXT or not
	* @return whether the object is based on TEXT or not
	*/
    public boolean isTextInstallUnit() {
        return m_bTextInstallUnit;
    }

    /**
     * set whether the object is based on Text.
     * @param bReadFromText
     */
    public void setTextInstallUnit(boolean bReadFromText) {
        m_bTextInstallUnit = bReadFromText;
    }

    /**
     * gets the textLocation of the object. 
     * @return the textLocation of the object if the location is not null or returns null
     */
    public String getTextLocation() {
        // Returns the location with its extension removed by OiscuHelper, or null when no location
        // is set.
        if (m_sLocation != null) {
            return OiscuHelper.removeExtension(m_sLocation);
        }
        return null;
    }

    /**
     * gets the binary location of the object. 
     * @return the binary location of the object if the location is not null or returns null
     */
    public String getBinaryLocation() {
        // Text units derive the binary path from the text location plus the subclass's extension;
        // binary units return the stored location unchanged.
        if (isTextInstallUnit()) {
            if (m_sLocation != null) {
                return getTextLocation() + getFileNameExtension();
            } else {
                return null;
            }
        }
        return m_sLocation;
    }

    /**
     * returns the TextManager tied to this object.
     */
    public OiscxTextManager getTextManager() {
        return m_oTextManager;
    }

    /**
     * Sets a text manager object for this install unit
	* @param oTextManager
	*/

    public void setTextManager(OiscxTextManager oTextManager) {
        // A null manager is ignored entirely; this method can set the text flag but never clears
        // it.
        if (oTextManager != null) {
            m_oTextManager = oTextManager;
            m_bTextInstallUnit = true;
        }
    }

    /**
     * Sets the text manager and informs this install unit object whether it is
     * born out of text or binary
     * @param oTextManager
     * @param bTextInstallUnit
     */
    public void setTextManager(OiscxTextManager oTextManager,
            boolean bTextInstallUnit) {
        // Assigns the manager even when it is null; the text flag can only be raised here, never
        // cleared.
        m_oTextManager = oTextManager;
        if (bTextInstallUnit) {
            m_bTextInstallUnit = true;
        }
    }

    /**
     * Returns the error logger in use by this component
     */
    public static OiscuErrorLogger getErrorLogger() {
        // Returns the shared static logger, which is null until setErrorLogger is called.
        return m_oErrLogger;
    }

    /**
     * Sets the error logger to be used by this component.
     * @param oErrLogger
     */
    public static void setErrorLogger(OiscuErrorLogger oErrLogger) {
        m_oErrLogger = oErrLogger;
    }

    /**
     * Copies identity, version, location, platforms, size, type, languages, imported flag and
     * translatable constants into the given target. The version and languages are cloned and the
     * platform array is copied element by element, while the translatable constants are shared.
     * Observers, change manager, help, top-level flag and staged entry are not copied.
     */
    public OiscsICopiable createCopy(OiscsInstallComponent oCompCopy,
            Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
            throws OiscmAbortException {

        oCompCopy.m_sInternalName = new String(m_sInternalName);
        oCompCopy.m_oVersion = (OiscsVersion) (m_oVersion.clone());
        if (m_sLocation != null) {
            oCompCopy.m_sLocation = new String(m_sLocation);
        }

        int size = m_oPlatforms.length;
        oCompCopy.m_oPlatforms = new int[size];
        for (int i = 0; i < size; i++) {
            oCompCopy.m_oPlatforms[i] = m_oPlatforms[i];
        }

        oCompCopy.m_nSize = m_nSize;
        oCompCopy.m_iType = m_iType;
        oCompCopy.m_oLanguages = (OiscuUniqueVector) (m_oLanguages.clone());

        //must not copy StagedCompEntry info
        oCompCopy.m_bImported = m_bImported;
        if (m_sImportedLocation != null) {
            oCompCopy.m_sImportedLocation = m_sImportedLocation;
        }

        // copy the translatable constants, otherwise the translated names would be lost
        oCompCopy.m_oTranslatableName = m_oTranslatableName;
        oCompCopy.m_oTranslatableDesc = m_oTranslatableDesc;
        oCompCopy.m_iInstallUnitType = m_iInstallUnitType;
        return (oCompCopy);
    }

    /**
     * Empty in the base class, so units read back from a binary stream get no extra set-up unless
     * a subclass overrides it.
     */
    public void initReadObject(Object oHint) {
        //override this method to initialize an InstallUnit object after it has been read from a binary stream
    }

    /**
     * Subclass should return the extension of the binary file format.
     */
    public abstract String getFileNameExtension();

    /**
     * This method prepares the component for a save operation and saves it.
     * If the location is an existing directory, the file is placed in it
     * under the internal name.
     * Exception is thrown in case file could not be saved for any
     * reason.  The isChanged flag is reset when the component is
     * successfully saved.
     */
    public void save() throws IOException, OiscuTextException {

        // Now compute the location
        String sLocation = this.getLocation();
        // The previous location is captured before the directory step below can move it, so a
        // failed save restores the location as it was before this call.
        String sPrevLocation = this.getPreviousSaveLocation();
        String locXtn = getFileNameExtension();

        // upgrade m_sOSPVersionString in case its a loaded component 
        m_sOSPVersionString = getCurrentOSPVersion(); // update it here to save
        // Only a location without the subclass extension or ".prp" that names an existing
        // directory is changed: the internal name and extension are appended. For example,
        // directory "out" and internal name "a.b" give "out" + separator + "a.b" + the extension.
        if (!sLocation.endsWith(locXtn) && !sLocation.endsWith(".prp")) {
            File f = new File(sLocation);

            if (f.exists() && f.isDirectory()) {
                // allright now we know this directory exists now lets see if it ends with a "/" or not
                if (sLocation.endsWith(File.separator)) {
                    sLocation = new StringBuffer().append(sLocation).append(
                            this.getInternalName()).toString();
                } else {
                    sLocation = new StringBuffer().append(sLocation).append(
                            File.separator).append(this.getInternalName())
                            .toString();
                }

                sLocation = new StringBuffer().append(sLocation).append(locXtn)
                        .toString();

                this.setLocation(sLocation);
            }

        }

        // The save status is archived before writing so the rollback in both catch blocks can
        // restore it.
        m_oComponentChangeManager.updateSaveStatusArchive();

        try {
            // set save flag
            setSavedOrNot(true);

            String sLog = "";
            if (this.isComponent()) {
                sLog = new StringBuffer().append(
                        "Saving Component whose Internal Name = ").append(
                        this.getInternalName()).append(", External Name = ")
                        .append(this.getName()).append(", Version = ").append(
                                this.getVersion()).append(" to ").append(
                                sLocation).toString();
            } else if (this.isPatch()) {
                sLog = new StringBuffer().append(
                        "Saving Patch (whose Internal Name = ").append(
                        this.getInternalName()).append(", External Name = ")
                        .append(this.getName()).append(", Version = ").append(
                                this.getVersion()).append(")").append(
                                "of Component (Internal Name =").append(
                                ((OiscsPatch) this).getCmpInternalName())
                        .append(", External Name = ").append(
                                ((OiscsPatch) this).getCmpExternalName())
                        .append(", Version = ").append(
                                ((OiscsPatch) this).getBaseVersion()).append(
                                ") to ").append(sLocation).toString();
            } else {
                // patchset
                sLog = new StringBuffer().append(
                        "Saving Patchset whose Internal Name = ").append(
                        this.getInternalName()).append(", External Name = ")
                        .append(this.getName()).append(", Version = ").append(
                                this.getVersion()).append(" to ").append(
                                sLocation).toString();
            }

            OiscuDebug.print(sLog);

            // The actual writing is delegated to OiscsComponentFileManager; an IOException or text
            // exception from it triggers the rollback below.
            OiscsComponentFileManager.saveComponent(this, sLocation);

            // Saving Component : hence no need to switch from new component identification 
            m_bNewComp = false;

            // indicate that all objects were saved after update
            m_oComponentChangeManager.setSaved();

        } catch (IOException e) {
            //re-throw the exception
            //set the location back to the previous location
            if (sPrevLocation == null) {
                // Without a previous location, only a new unit is reset to the unsaved marker ".";
                // units loaded from disk keep their current location.
                if (m_bNewComp) {
                    this.setLocation(".");
                }

                //dont set the location for components loaded from disks
            } else {
                this.setLocation(sPrevLocation);
            }
            this.setPreviousSaveLocation(null);
            setSavedOrNot(false);

            m_oComponentChangeManager.rollBackSaveStatusArchive();
            // The same exception is rethrown after the location, the saved flag and the change
            // manager's save status have been rolled back.
            throw e;
        } catch (OiscuTextException e) {
            //re-throw the exception
            //set the location back to the previous location

            if (sPrevLocation == null) {
                // Same rollback as for IOException: a new unit without a previous location goes
                // back to ".", while other units get their previous location restored.
                if (m_bNewComp) {
                    this.setLocation(".");
                }

                //dont set the location for components loaded from disks
            } else {
                this.setLocation(sPrevLocation);
            }
            this.setPreviousSaveLocation(null);
            setSavedOrNot(false);

            m_oComponentChangeManager.rollBackSaveStatusArchive();
            throw e;
        }
    }

    /**
     * Returns the list of the text file extensions
     * @return the text file extensions
     */
    abstract protected String[] getTextExtensions();

    abstract void ensureObjectsLoaded(int[] aiPlatforms);

    /**
     * Property 1 writes general properties, 2 writes properties, and 27 and 29 go to the help
     * entity; any other value writes nothing.
     */
    public void generateText(PrintWriter pw, int iProperty) {
        PrintWriter pWriter = pw;

        switch (iProperty) {
        case 1:
            generateGeneralProperties(pWriter);
            break;

        case 2:
            generateProperties(pWriter);
            break;

        case 27:
            m_oCompHelp.generateText(pWriter,
                    27);

            break;

        case 29:
            m_oCompHelp.generateText(pWriter,
                    29);

            break;
        }
    }

    /**
     * Writes property text (property 2) to the named file, replacing any existing content. An
     * IOException is logged, not thrown, so callers cannot tell whether the file was written.
     */
    public void generateText(String sLocation) {
        String sFileLocation = sLocation;
        try {
            PrintWriter pWriter = new PrintWriter(new BufferedWriter(
                    new FileWriter(sFileLocation)));
            this.generateText(pWriter, 2);
            pWriter.flush();
            pWriter.close();

        } catch (IOException e) {
            OiscuDebug.log(e);
        }
    }

    public abstract void generateGeneralProperties(PrintWriter pw);

    public abstract void generateProperties(PrintWriter pWriter);

    /**
     * Empty in the base class; subclasses can override it to release loaded objects.
     */
    public void offloadObjects() {
    }
}
