/*
 * Models one installable component as an editable, serializable object: identity fields that feed
 * a cached OiiiCompInstallID, translatable name and description constants, a file map,
 * dependencies, four block flows, identifiers, system variables, languages and config tools.
 * Identity setters drop the cached ID so getID rebuilds it, and many setters record the change in
 * an OiscsComponentChangeManager. verify consults those records to skip unchanged sections during
 * incremental staging. Library references are recounted on demand by walking the flows. save
 * writes the object to a .cmp file and keeps a .bak copy; read runs initReadObject before
 * returning the component.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibType;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiReleaseLevels;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiix.OiixEnumException;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfOperator;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuISLVizer;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuReturnBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscsComponent implements OiscsISerializable, OiscfIVisible, OiscsIObservable, OiscsIVerifiable
{
    /**
     * Replaced with m_oIdentifiers; migrated in initReadObject.
     */
    private OiscuUniqueVector    m_oVariables                 = null;

    /**
     * Plain name kept from before names became translatable constants. convert15200 moves it into
     * m_oTranslatableName and then sets it to null, after which getOldDisplayName returns null;
     * createDepConfigTool still falls back to it when a component has no name constant.
     */
    private String               m_sName                      ;
    /**
     * Plain description, the counterpart of m_sName, migrated and nulled by convert15200 in the
     * same way. getOldDescription returns it, and createDepConfigTool uses it when getDescription
     * gives null.
     */
    private String               m_sDescription               ;
    private OiscuUniqueVector    m_oConfigToolsToSupress      ;
    /**
     * Starts as an empty string rather than null, so setInternalName's equals test, the compareTo
     * in equals and verify's length check all work on a fresh component. setInternalName calls
     * changeInternalNameInProdHome only once this is non-empty.
     */
    private String               m_sInternalName              = new String ();
    /**
     * Holds the version, replace version, release string and first-release flag. The version
     * setters compare against it before writing, so unchanged values register nothing.
     */
    private OiscsVersion         m_oVersion                   ;
    private String               m_sLocation                  ;
    /**
     * Supported platform codes. initContents sets an empty array and setPlatforms always stores a
     * fresh copy; getPlatforms hands out this internal array itself, not a copy.
     */
    private int []               m_oPlatforms                 = null;
    private int                  m_nSize                      ;
    /**
     * Component type code. The imported constructor copies it from the install ID, and setType
     * clears the cached ID when it changes.
     */
    private int                  m_oType                      ;
    /**
     * Only initContents creates a file map, so a component built by the imported constructor has
     * none until setFileMap is called. getSize, getDefaultFileGroupName and verify read this field
     * directly.
     */
    private OiscsFileMap         m_oFileMap                   ;
    /**
     * Created on first use by getDependencies. getDefaultDependencyName, getDefaultInstallTypeName
     * and updateHelpEntities read the field directly and treat null as no dependencies.
     */
    private OiscsDependencies    m_oDependencies              = null;
    /**
     * Component variables and constants share this one list. getVariables, getConstants and
     * getTranslatableConstants build filtered copies, while getIdentifiers hands out the list
     * itself.
     */
    private OiscuUniqueVector    m_oIdentifiers               = null;
    /**
     * Installer (system) variables, kept apart from m_oIdentifiers. getIdentifier searches them
     * only after the component identifiers, and getAllIdentifiers and getAllVariables append them
     * at the end.
     */
    private OiscuUniqueVector    m_oSysVars                   = null;
    /**
     * Supported languages as Locale objects. setLanguages refills this same object in place, and
     * verify requires at least one entry, each found in OiscsLanguage.getLanguages.
     */
    private OiscuUniqueVector    m_oLanguages                 = null;
    /**
     * The four block flows. verify checks them in this declaration order, deleteAction and
     * deleteCopyGroupAction look only at the last three, and nameExists and getDefaultName walk
     * all four.
     */
    private OiscuFlow            m_oInterviewPhase            ;
    private OiscuFlow            m_oInstallPhaseI             ;
    private OiscuFlow            m_oLinkPhase                 ;
    private OiscuFlow            m_oInstallPhaseII            ;
    /**
     * Config tool details owned by the component. deleteGroup may drop entries from it when a file
     * group they observe is deleted.
     */
    private OiscuUniqueVector    m_oConfigTools               ;
    /**
     * Config tools to suppress, held as dependee info objects. removeAllConfigToolsToSupress and
     * removeAllConfigToolToSuppress(null) set it to null. getConfigToolsToSupress returns it as
     * is, including null, while the other accessors and both add methods create an empty list on
     * demand.
     */
    private OiscuUniqueVector    m_oConfigToolsToSuppress     ;
    /**
     * True only for components built from OiisCompProperties. It gates the imported and staged
     * location setters and the staged platform accessors, and it stops getLibraryDependencies from
     * recomputing library lists.
     */
    private boolean              m_bImported                  ;
    private String               m_sImportedLocation          ;
    /**
     * Transient, so save does not write it and it comes back null after read. It has to be set
     * again in each session.
     */
    private transient String     m_sStagedLocation            ;
    /**
     * Unlike m_sStagedLocation this field is serialized, so the last staging directory survives
     * save and read.
     */
    private String               m_sLastStagedLocation        ;
    private OiscsComponentChangeManager m_oComponentChangeManager;
    /**
     * Transient like the staged location. getStagedPlatforms can therefore return null even for an
     * imported component; equals handles that by falling back to the declared platforms.
     */
    private transient int []              m_aiStagedPlatforms          ;

    /**
     * Cached install ID; null marks it stale. Setters of identity fields null it and getID
     * rebuilds it through computeCompID. Being transient, it is also null after deserialization,
     * and read calls computeCompID for that reason.
     */
    private transient OiiiCompInstallID m_oCompInstallID     = null;
    /**
     * Indexed by library type: 0 for action libraries, 1 for query libraries and 2 for dialog
     * libraries, as the switch in updateLibReferences shows. Each slot is replaced as a whole,
     * never edited in place.
     */
    private Vector[]                    m_libDeps;              // Used libs to be copied into the staging area
    /**
     * Boxed. A stream lacking the field reads it back as null, which initReadObject replaces with
     * true; isTopLevel unboxes it.
     */
    private Boolean                     m_bTopLevel;

    /**
     * save sets this to true just before writing, so the written copy already carries true, and
     * sets it back to false if writing fails.
     */
    public boolean m_oEverSaved = false;
    /**
     * Set by the imported constructor and by setReadOnly; within this class it is only stored and
     * reported by isReadOnly.
     */
    private boolean m_bReadOnly = false;
    /**
     * Static, so one counter is shared by every component in the JVM. getRunningCount
     * pre-increments it, making the first value returned 1.
     */
    private static int m_nRunningCount = 0;

    /**
     * Default product home path. initReadObject rewrites backslashes as forward slashes, so "a\b"
     * becomes "a/b" after reading.
     */
    private String m_sDefProdHome           = null;

    /* Top level help for the component.                                  */
    private static final String COMP_TOP_LEVEL_HELP_ID = "CompTopLevelHelp";
    /**
     * Component-level help entity. initContents replaces it, and initReadObject creates it when
     * the stream lacks it; setPlatforms and convert15200 refresh its platform data through
     * updateHelpEntities.
     */
    private OiscuHelpEntity m_oCompHelp = new OiscuHelpEntity (COMP_TOP_LEVEL_HELP_ID);

    /**
     * Transient and created by the first addObserver call, so a freshly read component starts with
     * no observers, and notifyObservers then neither asks anyone nor throws.
     */
    transient private Vector m_vObserverList = null;

    /** Integers corresponding to the list of properties to observe */
    public static final int[]  s_aiObserve = {200,
                                              600};

    /**
     * Fixed stream identifier, so saved .cmp files stay readable after recompiling as long as the
     * field layout stays compatible. Changing it makes previously saved files fail to deserialize.
     */
    static final long    serialVersionUID = -9058954568905681926L;
    /** List of libs used in this component, per library type */
    private Hashtable[]                m_oListOfLibsUsed;

    transient private boolean m_bRegistered = false;

    private static final long     STARTSUFFIX            = 1L;

    /** Level before any conversions were done */
    public static final int OLD_LEVEL                    = 0;
    /**
     * Conversion levels are stored per component in m_nFFConversionLevel and tested by the switch
     * in initReadObject. A component below PREVIOUS_CONV_LEVEL also loses its config tools there.
     */
    public static final int ARGS_LEVEL                   = 1;
    public static final int ARGS_WITH_BSLASH_CNVTD_LEVEL = 2;
    public static final int ARGS_WITH_QUOTES_CNVTD_LEVEL = 3;
    public static final int PREVIOUS_CONV_LEVEL          = 4; // Previous conv level
    // The constants value is referenced in other classes in this
    // package, so the old value is kept even though it is
    // not in the correct order with the others.
    public static final int EXCEPTIONS_LEVEL             = 6; // Level until exception signature cnvs
    /**
     * The value s_nFFCurrentLevel holds, so new components and every component passed through
     * initReadObject carry this level. With it, initReadObject takes its default branch and skips
     * the property converter on the next read.
     */
    public static final int LAST_CNVTD_LEVEL             = 5; // Level until last op platforms were cnvd

    /** Identifer for the interview  phase */
    public static final int INTERVIEW_PHASE       = 0;
    /** Identifer for the install phase I */
    public static final int INSTALLATION_PHASE_1  = 1;
    /** Identifer for the link phase */
    public static final int LINK_PHASE            = 2;
    /** Identifer for the install phase II */
    public static final int INSTALLATION_PHASE_2  = 3;


    /**
     * Home-type flags, kept as separate fields. The imported constructor always sets exactly one
     * of them to true. computeCompID tests single first, then multiple, then none, and defaults to
     * single when no flag is set.
     */
    private boolean         m_bMOH                    = false;
    private boolean         m_bSingleOH               = true;
    private boolean         m_bNoOH                   = false;
    /**
     * Level of format conversion this component has received. initReadObject compares it in its
     * switch and then raises it to getCurrentFFLevel.
     */
    private int             m_nFFConversionLevel;
    /**
     * Static current level shared by all components. getCurrentFFLevel returns it, and it is
     * initialised to LAST_CNVTD_LEVEL, not to EXCEPTIONS_LEVEL.
     */
    private static int      s_nFFCurrentLevel           = LAST_CNVTD_LEVEL;
    /**
     * Stays -1 for components built by the imported constructor, which never sets it; the
     * application constructor takes OiscsOSPVersion.getCurrentVersion.
     */
    private int             m_iOSPVersion             = -1;
    /**
     * Tool version string of whatever last wrote this object. save overwrites it with
     * s_sOSPVersionString before writing, and main prints it for the -version option.
     */
    private String          m_sOSPVersionString         = "";
    /**
     * Public constant copied into each component by the application constructor and by save.
     */
    public final static String s_sOSPVersionString      =
        "1.6.0.7.0";
    /**
     * Starts true; it is set and read only through its accessors.
     */
    private boolean         m_bExcpnPropValsCorrected = true;

    /**
     * Name and description constants. Each is also one of the identifiers in m_oIdentifiers, and
     * deleteIdentifier refuses to delete either. The getters return null until setName or
     * setDescription creates them.
     */
    private OiscsConstant    m_oTranslatableName;
    private OiscsConstant    m_oTranslatableDesc;

    /** prefix for component name constant */
    private final static String NAME_PREFIX = "COMPONENT_NAME_";
    /** prefix for compoennt description constant */
    private final static String DESC_PREFIX = "COMPONENT_DESC_";

    /**
     * Transient and created only in initReadObject, so it is null for components built in this
     * session and for ones deserialized without going through read.
     */
    private transient OiscsInstallComponent m_oInstallComponent;


    // The component constructor, this is the one used in the apps
    public OiscsComponent(String sLocation, boolean bAddDescription)
    {
        // Location is kept exactly as given; save later appends the internal name and the .cmp
        // extension when needed and writes the result back here.
        m_sLocation         = sLocation;
        m_bImported         = false;
        m_bTopLevel         = new Boolean(true);
        // Three slots, one per library type, each with an empty container, so the library methods
        // never meet a null slot on a new component.
        m_libDeps           = new Vector[3];
        for (int i=0;i<3;i++)
        {
            m_libDeps[i] = new Vector();
        }
        m_oListOfLibsUsed  = new Hashtable[3];
        for (int i=0;i<3;i++)
        {
            m_oListOfLibsUsed[i] = new Hashtable();
        }
        // New components start at the current level, so when they are read back initReadObject
        // goes straight to its default branch and runs no property conversion.
        m_nFFConversionLevel = getCurrentFFLevel();
        m_iOSPVersion   = OiscsOSPVersion.getCurrentVersion();
        m_sOSPVersionString = s_sOSPVersionString;
        // Runs last: it creates the change manager before setDescription registers a change, and
        // with bAddDescription true it adds an empty translatable description constant as an
        // identifier.
        initContents(bAddDescription);
    }

    public OiscsComponent(String sLocation)
    {
        // Delegates with bAddDescription true, so the component gets a description constant.
        this(sLocation, true);
    }

    public OiscsComponent(String sLocation, String sUnused)
    {
        // sUnused is ignored; the result is the same as the one-argument constructor.
        this(sLocation);
    }

    // This is the one that should be used for the imported component(s).
    public OiscsComponent(OiisCompProperties oicp, String sStagedLoc)
        throws OiscuCantModifyObjectExcpn
    {
        // Unlike the application constructor, this one never calls initContents, so no file map,
        // no empty platform array and no fresh help entity are created here.
        super();
        // Set before setStagedLocation at the end, which ignores components not marked imported.
        m_bImported         = true;
        setReadOnly(true);

        m_bTopLevel         = new Boolean(true);
        m_libDeps           = new Vector[3];
        for (int i=0;i<3;i++)
        {
            m_libDeps[i]   = new Vector();
        }
        m_oListOfLibsUsed  = new Hashtable[3];
        for (int i=0;i<3;i++)
        {
            m_oListOfLibsUsed[i] = new Hashtable();
        }
        try
        {
            // Read from the compID and set the properties.
            OiiiCompInstallID cID = oicp.getCompInstallID();
            // The supplied ID is cached, but setPlatforms below clears the cache, so getID later
            // rebuilds the ID from the fields copied in this block.
            m_oCompInstallID = cID;
            m_sInternalName = cID.getName();

            // Copies the ID's Vector of Integer platform codes into the int array setPlatforms
            // takes; an element of another type throws ClassCastException.
            Vector vPlatforms = cID.getPlatforms();
            int [] oPlatforms = new int[vPlatforms.size()];
            for ( int i = 0; i < oPlatforms.length; i++ )
            {
                oPlatforms[i] = ((Integer)vPlatforms.elementAt(i)).intValue();
            }
            setPlatforms(oPlatforms);    // This resets the CompID
            // Creates the collections, the change manager and the OiscsVersion that setRelease and
            // the version assignments below write into.
            initContentsReadBack();

            // The release level in the ID is an index into the standard release strings. -1
            // selects the default level's string, and an index past the end makes elementAt throw.
            Vector vect = OiscsVersion.getAllStandardString();
            int index = cID.getReleaseLevel();
            String sReleaseLevel;
            if (index == -1)
            {
                sReleaseLevel = OiiiReleaseLevels.getReleaseLevelString(
                    OiiiReleaseLevels.DefaultReleaseLevel());
            } else {
                sReleaseLevel = (String)vect.elementAt(index);
            }

            setRelease ( sReleaseLevel );
            // Home type: 0 = none, 1 = single, 2 = multiple
            if (cID.getHomeType() == 0)
            {
                setNoOH(true);
                setSingleOH(false);
                setMOH(false);
            } else if (cID.getHomeType() == 1) {
                setSingleOH(true);
                setNoOH(false);
                setMOH(false);
            } else if (cID.getHomeType() == 2) {
                setNoOH(false);
                setSingleOH(false);
                setMOH(true);
            } else {
                // Fall back to a single home
                setSingleOH(true);
                setNoOH(false);
                setMOH(false);
            }
            // Writes straight into m_oVersion instead of going through setVersion, so no change is
            // registered for values that came from the install ID.
            m_oVersion.setVersionString( cID.getVersion().toString() );
            m_oVersion.setReplaceVersionString (
                cID.getReplaceVersion().toString() );
            // Assigned directly as well, bypassing setType and its change registration.
            m_oType = cID.getCompType();

            setStagedLocation(sStagedLoc);
        } catch ( OiscuException e ) {
            // An OiscuException from any step is printed and the remaining steps of the block are
            // skipped; the constructor still completes.
            e.printStackTrace();
        }
        // Stamped with the current level, then converted. The converter's lazy flag is set through
        // a static call, so it is shared state; initReadObject sets it back to false before its
        // own conversion.
        m_nFFConversionLevel = getCurrentFFLevel();
        // lazily convert properties
        OiscsConverter.setLazyConvert(true);
        OiscsConverter.convertCompPropToFF(this);
    }

    public static OiscsComponent createEmptyComponent()
    {
        // Built with location "." and no description constant, so getDescription returns null
        // until setDescription runs.
        OiscsComponent oComp = new OiscsComponent(".", false);
        return oComp;
    }

    public void setOSPVersion (int iVersion)
    {
        m_iOSPVersion = iVersion;
    }
    public int getOSPVersion()
    {
        return m_iOSPVersion;
    }
    public String getOSPVersionString()
    {
        return m_sOSPVersionString;
    }
    public OiscsVersion getVersionObject ()
    {
        return m_oVersion;
    }

    void setFFLevel(int level)
    { m_nFFConversionLevel = level;}

    int getFFLevel()
    { return m_nFFConversionLevel; }

    /**
     * Static, so every component compares against the same level.
     */
    static int getCurrentFFLevel()
    { return s_nFFCurrentLevel;}

    /**
     * True once save has begun writing and the write did not fail.
     */
    public synchronized boolean getSavedOrNot() { return m_oEverSaved; }

    private synchronized void setSavedOrNot(boolean flag) { m_oEverSaved = flag; }

    /**
     * Used only by the imported constructor. Unlike initContents it builds no file map, no
     * platform array and no help entity, and it adds no description constant.
     */
    private void initContentsReadBack()
    {
        m_oLanguages = new OiscuUniqueVector("java.util.Locale");
        m_oComponentChangeManager = new OiscsComponentChangeManager();

        m_oIdentifiers = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsIdentifier");
        m_oSysVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable");
        m_oVersion  = new OiscsVersion();

        m_oInterviewPhase   = new OiscuFlow();
        m_oInstallPhaseI    = new OiscuFlow();
        m_oLinkPhase        = new OiscuFlow();
        m_oInstallPhaseII    = new OiscuFlow();
        m_oConfigTools      = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails");
        m_oConfigToolsToSuppress     = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
    }

    private void initContents(boolean bAddDescription)
    {
        // Created first because setDescription at the end registers its change through this
        // manager.
        m_oComponentChangeManager = new OiscsComponentChangeManager();
        m_oFileMap          = new OiscsFileMap();
        m_oLanguages        = new OiscuUniqueVector("java.util.Locale");

        m_oIdentifiers = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsIdentifier");
        m_oSysVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable");
        m_oVersion  = new OiscsVersion();

        m_oInterviewPhase   = new OiscuFlow();
        m_oInstallPhaseI    = new OiscuFlow();
        m_oLinkPhase        = new OiscuFlow();
        m_oInstallPhaseII    = new OiscuFlow();
        m_oConfigTools      = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails");
        m_oConfigToolsToSuppress     = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
        m_oPlatforms        = new int[0];  // to avoid null pointer exceptions

        // Replaces the entity made by the field initializer with a fresh one.
        m_oCompHelp       = new OiscuHelpEntity (COMP_TOP_LEVEL_HELP_ID);

        if ( bAddDescription)
        {
            try
            {
                // Only a missing description constant gets created. setDescription then passes ""
                // through validateDescription and generateConstant and adds the constant as an
                // identifier; failures are printed and construction goes on.
                if ( getDescription() == null )
                {
                    setDescription("");
                }
            }
            catch (OiscuTextException e)
            {
              	e.printStackTrace();
            }
        }
    }

    private void initContents()
    {
        initContents(true);
    }

    public void setTopLevel (boolean bTopLevel )
    {
        // Only a real change replaces the Boolean and registers BASIC_PROPS as modified, so
        // setting the current value again does not mark the component changed. On a registration
        // failure the stack of a new Throwable, that is the current call stack, is printed rather
        // than the exception.
        if (m_bTopLevel.booleanValue() != bTopLevel)
        {
            m_bTopLevel = new Boolean (bTopLevel);
            try
            {
                m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                         OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
                (new Throwable()).printStackTrace();
            }
        }
    }
    /**
     * Unboxes the Boolean; initReadObject guarantees a non-null value for components read back
     * through read.
     */
    public boolean isTopLevel()
    {
        return m_bTopLevel;
    }

    /**
     * Set the component to be read-only
     */
    public void setReadOnly(boolean read)
    {
        // Only stored; isReadOnly reports it.
        m_bReadOnly = read;
    }

    /**
     * Get whether the component is read-only.
     */
    public boolean isReadOnly()
    {
        return m_bReadOnly;
    }

    /**
     * Get the multiple oracle home information
     */
    public boolean getMOH()
    {
        return m_bMOH;
    }
    public void setMOH(boolean flag)
    {
        // Home flags act only on a real change. Home type is part of the install ID, so the cache
        // is cleared and BASIC_PROPS is marked modified. Setting one flag does not clear the
        // others, so callers set all three, as the imported constructor does.
        if (m_bMOH != flag)
        {
            m_bMOH = flag;
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                    OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public boolean getSingleOH()
    {
        return m_bSingleOH;
    }
    public void setSingleOH(boolean flag)
    {
        // Same pattern as setMOH: on a change it clears the cached ID and registers BASIC_PROPS.
        if (m_bSingleOH != flag)
        {
            m_bSingleOH = flag;
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                    OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public boolean getNoOH()
    {
        return m_bNoOH;
    }
    public void setNoOH(boolean flag)
    {
        // Same pattern again; computeCompID consults this flag only when neither single nor
        // multiple home is set.
        if (m_bNoOH != flag)
        {
            m_bNoOH = flag;
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                    OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }
    private void replaceActionLibWith ( OiiiLibraryID oldLib,
                                        OiiiLibraryID newLib,
                                        Vector errorMsg )
    {
        OiscuFlow oFlow = getInstallPhaseI();
        OiscuIterator oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
        {
            if (block.getBlockType() == 1)
            {
                OiscfActionWrapper oaw = (OiscfActionWrapper) block;
            }
        }
        oFlow = getInstallPhaseII();
        oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
        {
            if (block.getBlockType() == 1)
            {
            }
        }
        if (isUnixGroup())
        {
            oFlow = getLinkPhase();
            oi = new OiscuIterator(oFlow);
            for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
            {
                if (block.getBlockType() == 1)
                {
                }
            }
        }
    }

    /**
     * Collects the library ID of every block of type 1, which is cast to an action wrapper, in
     * install phase I, install phase II and, for Unix-group components only, the link phase; the
     * interview flow is not searched. Each hit also adds one reference to table 0 of
     * m_oListOfLibsUsed, so callers clear that table first, as updateLibReferences does. Example:
     * two actions using library L leave L counted at 2 but listed once.
     */
    private Vector getReferredActionLibs()
    {
        OiscuUniqueVector uvLibIDs = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiLibraryID");
        OiscuFlow oFlow = getInstallPhaseI();
        OiscuIterator oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
        {
            if (block.getBlockType() == 1)
            {
                OiscfActionWrapper oaw = (OiscfActionWrapper) block;
                try
                {
                    addLibraryDepdendency(oaw.getLibraryID(), 0 );
                    // The reference is counted before addElement runs; if the unique vector
                    // refuses a repeat, the exception is ignored and the count has still risen.
                    uvLibIDs.addElement(oaw.getLibraryID());
                }
                catch (OiscuCannotAddException e)
                {

                }
            }
        }
        oFlow = getInstallPhaseII();
        oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
        {
            if (block.getBlockType() == 1)
            {
                OiscfActionWrapper oaw = (OiscfActionWrapper) block;
                try
                {
                    addLibraryDepdendency(oaw.getLibraryID(), 0 );
                    uvLibIDs.addElement(oaw.getLibraryID());
                }
                catch (OiscuCannotAddException e)
                {

                }
            }
        }
        // Link-phase actions count only when isUnixGroup is true, the same rule
        // getReferredQueryLibs uses.
        if (isUnixGroup())
        {
            oFlow = getLinkPhase();
            oi = new OiscuIterator(oFlow);
            for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
            {
                if (block.getBlockType() == 1)
                {
                    OiscfActionWrapper oaw = (OiscfActionWrapper) block;
                    try
                    {
                        addLibraryDepdendency(oaw.getLibraryID(), 0 );
                        uvLibIDs.addElement(oaw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
        }
        // Returns a plain Vector built from the unique list; updateLibReferences stores it as
        // m_libDeps[0].
        return uvLibIDs.toVector();
    }

    /**
     * Remove Oracle Home variable.
     */
  	public void removeOracleHome()
  	{
        // Removes only the first system variable whose name equals ORACLE_HOME exactly; component
        // identifiers are not searched here.
        OiscuUniqueVector vect = getSysVariables();
        for ( int i = 0; i < vect.size(); i++ )
        {
            OiscsVariable variable = (OiscsVariable) vect.elementAt(i);
            if ( ( variable.getName()).equals( "ORACLE_HOME" ) )
            {
              	// Before removal, the variable found through getVariable is cleaned up and
              	// detached from its observers.
              	OiscsVariable oVar = getVariable( "ORACLE_HOME" );
              	oVar.cleanup();
              	oVar.removeAllObservers();
                vect.removeElementAt( i );
                try
                {
                    m_oComponentChangeManager.registerChange(
                        OiscsComponentChangeManager.INSTALLER_VARIABLES,
                        OiscsComponentChangeManager.DELETED);
                }
                catch (OiscuTextException e)
                {
                  	(new Throwable()).printStackTrace();
                }
                // Leaving the loop at once also avoids reading on after removeElementAt has
                // shifted the later elements down one place.
                break;
            }
        }
    }

    /**
     * Gathers the library ID of every query in use and counts each in table 1 of
     * m_oListOfLibsUsed. Sources, in order: queries reported by all variables, component and
     * system; dialogs, calculations and conditions in the interview flow; actions, calculations
     * and conditions in both install phases; and the link phase for Unix-group components. Every
     * query occurrence adds one reference, so a library used by three queries ends at count 3 yet
     * appears once in the returned Vector.
     */
    private Vector getReferredQueryLibs()
    {
        OiscuUniqueVector uvLibIDs = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiLibraryID");

        // First check all variable's queries
        OiscuUniqueVector vars = getAllVariables();
        // Each variable appends its queries to this shared vector, which is then read in a single
        // pass.
        Vector qUsed = new Vector();
        int size = vars.size();
        for(int i=0;i<size;i++)
        {
            OiscsVariable ov = (OiscsVariable)vars.elementAt(i);
            ov.getQueriesUsed(qUsed);
        }

        for (int i = 0; i< qUsed.size();i++)
        {
            OiscfQueryWrapper oqw = (OiscfQueryWrapper)qUsed.elementAt(i);
            try
            {
                addLibraryDepdendency(oqw.getLibraryID(), 1);
                uvLibIDs.addElement(oqw.getLibraryID());
            }
            catch (OiscuCannotAddException e)
            {

            }
        }
        // Block types in this walk: 2 is cast to a dialog wrapper, 5 to a calculation and 0 to a
        // condition wrapper; other types are skipped.
        OiscuFlow oFlow = getDialogs();
        OiscuIterator oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
        {
            if (block.getBlockType() == 2)
            {
                OiscfDialogWrapper oDlg = (OiscfDialogWrapper) block;
                Vector vQueries = oDlg.getQueriesUsed();
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(), 1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
            if (block.getBlockType() == 5)
            {
                OiscfCalculation oCalculation = (OiscfCalculation) block;
                // Calculations and conditions fill a vector supplied by the caller, whereas
                // dialogs and actions return their own.
                Vector vQueries = new Vector(2, 2);
                oCalculation.getQueriesUsed(vQueries);
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(), 1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
            if (block.getBlockType() == 0)
            {
                OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
                Vector vQueries = new Vector(5, 5);
                // A condition block reports its queries through the condition it wraps, not
                // directly.
                oCondition.getCondition().getQueriesUsed(vQueries);
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(), 1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
        }
        // The install phases repeat the same three checks, with type 1 actions taking the place of
        // dialogs.
        oFlow = getInstallPhaseI();
        oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
        {
            if (block.getBlockType() == 1)
            {
                OiscfActionWrapper oAction = (OiscfActionWrapper) block;
                Vector vQueries = oAction.getQueriesUsed();
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(),
                                              1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
            if (block.getBlockType() == 5)
            {
                OiscfCalculation oCalculation = (OiscfCalculation) block;
                Vector vQueries = new Vector(2, 2);
                oCalculation.getQueriesUsed(vQueries);
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(),
                                              1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
            if (block.getBlockType() == 0)
            {
                OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
                Vector vQueries = new Vector(5, 5);
                oCondition.getCondition().getQueriesUsed(vQueries);
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(),
                                              1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
        }
        // Install phase II, checked exactly like phase I.
        oFlow = getInstallPhaseII();
        oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
        {
            if (block.getBlockType() == 1)
            {
                OiscfActionWrapper oAction = (OiscfActionWrapper) block;
                Vector vQueries = oAction.getQueriesUsed();
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(),
                                              1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
            if (block.getBlockType() == 5)
            {
                OiscfCalculation oCalculation = (OiscfCalculation) block;
                Vector vQueries = new Vector(2, 2);
                oCalculation.getQueriesUsed(vQueries);
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(),
                                              1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
            if (block.getBlockType() == 0)
            {
                OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
                Vector vQueries = new Vector(5, 5);
                oCondition.getCondition().getQueriesUsed(vQueries);
                for (int j = 0; j < vQueries.size(); j++)
                {
                    OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                    try
                    {
                        addLibraryDepdendency(oqw.getLibraryID(),
                                              1);
                        uvLibIDs.addElement(oqw.getLibraryID());
                    }
                    catch (OiscuCannotAddException e)
                    {

                    }
                }
            }
        }
        // Link-phase queries count only for Unix-group components, mirroring
        // getReferredActionLibs.
        if (isUnixGroup())
        {
            oFlow = getLinkPhase();
            oi = new OiscuIterator(oFlow);
            for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
            {
                if (block.getBlockType() == 1)
                {
                    OiscfActionWrapper oAction = (OiscfActionWrapper) block;
                    Vector vQueries = oAction.getQueriesUsed();
                    for (int j = 0; j < vQueries.size(); j++)
                    {
                        OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                        try
                        {
                            addLibraryDepdendency(oqw.getLibraryID(),
                                                  1);
                            uvLibIDs.addElement(oqw.getLibraryID());
                        }
                        catch (OiscuCannotAddException e)
                        {

                        }
                    }
                }
                if (block.getBlockType() == 5)
                {
                    OiscfCalculation oCalculation = (OiscfCalculation) block;
                    Vector vQueries = new Vector(2, 2);
                    oCalculation.getQueriesUsed(vQueries);
                    for (int j = 0; j < vQueries.size(); j++)
                    {
                        OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                        try
                        {
                            addLibraryDepdendency(oqw.getLibraryID(),
                                                  1);
                            uvLibIDs.addElement(oqw.getLibraryID());
                        }
                        catch (OiscuCannotAddException e)
                        {

                        }
                    }
                }
                if (block.getBlockType() == 0)
                {
                    OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
                    Vector vQueries = new Vector(5, 5);
                    oCondition.getCondition().getQueriesUsed(vQueries);
                    for (int j = 0; j < vQueries.size(); j++)
                    {
                        OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
                        try
                        {
                            addLibraryDepdendency(oqw.getLibraryID(),
                                                  1);
                            uvLibIDs.addElement(oqw.getLibraryID());
                        }
                        catch (OiscuCannotAddException e)
                        {

                        }
                    }
                }
            }
        }
        return uvLibIDs.toVector();
    }

    /**
     * Dialogs are looked for only in the interview flow; each dialog block (type 2) adds one
     * reference to table 2 and its library ID to the result.
     */
    private Vector getReferredDialogLibs()
    {
        OiscuFlow oFlow = getDialogs();
        OiscuUniqueVector uvLibIDs = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiLibraryID");
        OiscuIterator oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi.getNextBlock())
        {
            if (block.getBlockType() == 2)
            {
                OiscfDialogWrapper odw = (OiscfDialogWrapper) block;
                try
                {
                    addLibraryDepdendency(odw.getLibraryID(), 2);
                    uvLibIDs.addElement(odw.getLibraryID());
                }
                catch (OiscuCannotAddException e)
                {

                }
            }
        }
        return uvLibIDs.toVector();
    }
    // Add a library dependency
    public void addLibraryDepdendency(OiiiLibraryID lib, int libType)
    {
        // Adds one reference; the action, query and dialog walks all use this overload.
        addLibraryDepdendency(lib, libType, 1);
    }

    // Add a library dependency with reference count
    public void addLibraryDepdendency(OiiiLibraryID lib, int libType, int count)
    {
        // A null library or an invalid type leaves the tables unchanged. A library absent from
        // that type's table is stored with count 1, and one already present grows by count.
        // Example through the one-argument overload: three calls for library L store 1, then 2,
        // then 3.
        if ( lib == null )
        {
            return;
        }
        if ( OiiiLibType.validType(libType) )
        {
            Integer refCount = (Integer)m_oListOfLibsUsed[libType].get(lib);
            if (refCount == null )
            {
                refCount = new Integer(1);
            } else {
                refCount = new Integer(refCount.intValue()+count);
            }
            m_oListOfLibsUsed[libType].put(lib, refCount);
        }
    }

    // Remove a lib from dependency list.
    public void removeLibraryDepdendency(OiiiLibraryID lib, int libType)
    {
        // Removes one reference.
        removeLibraryDepdendency(lib, libType, 1);
    }
    // Remove a lib from dependency list with reference count
    public void removeLibraryDepdendency(OiiiLibraryID lib, int libType, int count)
    {
        // A count at or below count removes the key, so the table never holds a zero or negative
        // count; otherwise count is subtracted. Example: 3 minus 1 leaves 2, while 2 minus 5
        // removes the entry. A library not in the table, or an invalid type, changes nothing.
        if ( OiiiLibType.validType(libType) )
        {
            Integer refCount = (Integer)m_oListOfLibsUsed[libType].get(lib);
            if (refCount != null )
            {
                if ( refCount.intValue() <= count)
                {
                    m_oListOfLibsUsed[libType].remove(lib);
                } else {
                    refCount = new Integer(refCount.intValue() - count);
                    m_oListOfLibsUsed[libType].put(lib, refCount);
                }
            }
        }
    }

    // Get the multi libs avaliable for all required lib types
    public Hashtable getMultiLibsAvailable(int libType)
    {
        // Recounts that single type first, which also replaces m_libDeps[libType], then asks the
        // catalog for alternative libraries of every referenced ID and keeps only IDs with at
        // least one. The result maps OiiiLibraryID to a trimmed Vector. Unlike
        // getLibraryDependencies, this recounts even for imported components; an invalid type
        // returns an empty table, though the catalog is still fetched.
        updateLibReferences(libType);
        Hashtable oMultiLibsAvailableTable = new Hashtable(3);
        OiscfCatalog catalog = OiscfCatalog.getCatalog();
        if ( OiiiLibType.validType( libType ) )
        {
            Enumeration libs = m_oListOfLibsUsed[libType].keys();
            while ( libs.hasMoreElements() )
            {
                OiiiLibraryID key = (OiiiLibraryID) libs.nextElement();
                Vector multiLibs = catalog.getMultipleLibs ( key, libType );
                // append it to the list if size > 0;
                if (multiLibs.size() > 0)
                {
                    multiLibs.trimToSize();
                    oMultiLibsAvailableTable.put ( key, multiLibs );
                }
            }
        }
        return oMultiLibsAvailableTable;
    }

    /**
     * Stores the caller's Vector itself; an invalid type is ignored. For a non-imported component
     * the next getLibraryDependencies call overwrites the slot with a recomputed list, so a stored
     * value persists only on imported components.
     */
    public void setLibraryDependencies(Vector libDeps, int libType)
    {
        if ( OiiiLibType.validType(libType) )
        {
            m_libDeps[libType] = libDeps;
        }
    }
    /**
     * Non-imported components recompute all three types before returning; imported ones return
     * whatever was last set. libType is not checked here, so a value outside 0 to 2 throws
     * ArrayIndexOutOfBoundsException.
     */
    public Vector getLibraryDependencies(int libType)
    {
        if (!m_bImported)
        {
            updateLibReferences();
        }
        return m_libDeps[libType];
    }
    /**
     * Returns the library dependencies for this component as a Vector array
     * indexed by library type (action, query, dialog)
     */
    public Vector[] getLibraryDependencies()
    {
        // Don't update if we are imported
        if (!m_bImported)
        {
            updateLibReferences();
        }
        // Returns the internal array, not a copy, so replacing a slot in it changes this
        // component's state.
        return m_libDeps;
    }

    /**
     * The table of that type is cleared first so the walk's counts start from zero; an invalid
     * type clears nothing and reaches the default branch, leaving m_libDeps unchanged.
     */
    private void updateLibReferences(int libType)
    {
        if ( OiiiLibType.validType( libType ) )
        {
            m_oListOfLibsUsed[libType].clear();
        }
        switch (libType)
        {
            case 0:
                m_libDeps[0] = getReferredActionLibs();
                break;
            case 1:
                m_libDeps[1] = getReferredQueryLibs();
                break;
            case 2:
                m_libDeps[2] = getReferredDialogLibs();
                break;
            default:
                break;
        }
    }

    /**
     * All three tables are cleared before any walk. Each walk writes only its own table and slot,
     * so collecting dialog libraries before query libraries does not affect either result.
     */
    private void updateLibReferences()
    {
        for (int i=0; i<3;i++)
        {
            m_oListOfLibsUsed[i].clear();
        }
        m_libDeps[0] = getReferredActionLibs();
        m_libDeps[2] = getReferredDialogLibs();
        m_libDeps[1] = getReferredQueryLibs();
    }

    public boolean isImported()
    {
        return m_bImported;
    }

    public void setImportedLocation(String sImportedLocation)
    {
        // Non-imported components ignore the call, so getImportedLocation returns null for
        // components built by the application constructors.
        if (m_bImported)
            m_sImportedLocation = sImportedLocation;
    }

    public String getImportedLocation()
    {
        return m_sImportedLocation;
    }

    public void setStagedLocation(String sStagedLocation)
    {
        // Same guard as setImportedLocation; the value is transient, so it is lost on save and
        // must be set again after read.
        if (m_bImported)
            m_sStagedLocation = sStagedLocation;
    }

    public String getStagedLocation()
    {
        return m_sStagedLocation;
    }

    public String getLastStagedLocation()
    {
        return m_sLastStagedLocation;
    }

    public void setLastStagedLocation(String s)
    {
        // Set without any imported check and, unlike the staged location, saved with the
        // component.
        m_sLastStagedLocation = s;
    }

    public boolean isUnixGroup()
    {
        // True as soon as one supported platform is in the Unix group; an empty platform array
        // gives false. This decides whether link-phase blocks count toward library dependencies.
        int[] platforms = getPlatforms();
        for (int i=0;i<platforms.length;i++)
        {
            // -1 is the unix platform group
            if ( OiixPlatform.isPlatInGroup( -1, platforms[i]) )
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the name constant's value, so it is null for a component that has no name constant
     * yet.
     */
    public String toString()  { return getName(); }

    /**
     * Two components are equal when internal name, version and start replace version match
     * exactly, case included, and their platform arrays have the same length with every code of
     * this one found in the other, so order does not matter: {3, 7} equals {7, 3}. Two imported
     * components must also share a staged platform.
     */
    public boolean equals(Object oComp)
    {
        if (!(oComp instanceof OiscsComponent)) return false;
        OiscsComponent oComponent = (OiscsComponent)oComp;
        // check with the internal name, version, start replace version, platform
        if (m_sInternalName.compareTo(oComponent.getInternalName()) != 0) return false;
        // Versions are compared as strings, so "1.0" and "1.00" differ.
        if (getVersion().compareTo(oComponent.getVersion()) != 0) return false;
        if (getStartReplaceVersion().compareTo(oComponent.getStartReplaceVersion()) != 0) return false;

        int[] oTargetPlatforms = oComponent.getPlatforms();

        if (oTargetPlatforms.length != m_oPlatforms.length) return false;

        int nSubIndex;

        // For each own code the inner loop scans the other array; stopping at its end means the
        // code is missing.
        for (int nIndex = 0; nIndex < m_oPlatforms.length; nIndex ++)
        {
            for (nSubIndex = 0; (nSubIndex < oTargetPlatforms.length) &&
                 (oTargetPlatforms[nSubIndex] != m_oPlatforms[nIndex]); nSubIndex++)
                ;
            if (nSubIndex == oTargetPlatforms.length)
            {
                return false;
            }
        }

        // Imported components must share at least one staged platform
        if (isImported() && oComponent.isImported()) {

            // getStagedPlatforms throws only for non-imported components, and both are imported
            // here, so the catch does not fire; a null staged array falls back to the declared
            // platforms.
            int [] aiStagedPlatsThis = null;
            try {
                aiStagedPlatsThis = getStagedPlatforms();
                if (aiStagedPlatsThis == null) {
                    aiStagedPlatsThis = getPlatforms();
                }
            } catch (OiscuTextException e) {
                ;
            }

            int [] aiStagedPlatsOther = null;
            try {
                aiStagedPlatsOther = oComponent.getStagedPlatforms();
                if (aiStagedPlatsOther == null) {
                    aiStagedPlatsOther = oComponent.getPlatforms();
                }
            } catch (OiscuTextException e) {
                ;
            }

            Vector vThisStagedPlats = OiscuHelper.intArrtoVector(aiStagedPlatsThis);
            Vector vOtherStagedPlats = OiscuHelper.intArrtoVector(aiStagedPlatsOther);

            // Example: staged {3} against staged {7} gives an empty intersection, so the
            // components differ even when their declared platforms are identical.
            Vector inter = OiixVectorOps.intersect(vThisStagedPlats, vOtherStagedPlats);
            if (inter.isEmpty()) {
                return false;
            }
        }

        return true;
    }

    public void setInternalName(String sName) throws OiscuTextException
    {
        // Only a different name is validated and stored; setting the same name again does nothing.
        if ( !m_sInternalName.equals(sName) )
        {
            // Validation runs before any state changes, so a rejected name leaves the component
            // untouched.
            validateInternalName(sName);
            // PROD_HOME is rewritten before the field changes because changeInternalNameInProdHome
            // builds the expected default from the current m_sInternalName; assigning first would
            // compare against the new name and not match. An empty old name skips this step.
            if (m_sInternalName != null && m_sInternalName.length() > 0)
            {
                changeInternalNameInProdHome(sName);
            }
            // Stored as a new String; the cached ID is cleared because the internal name is part
            // of it.
            m_sInternalName = new String(sName);
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                    OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public void changeInternalNameInProdHome(String newInternalName)
    {
        // The default PROD_HOME value built from the old internal name, turned into text for
        // comparison.
        String initProdHomeStr = getInitProdHomeValue(m_sInternalName).toString();
        // Requires a PROD_HOME variable; getVariable returns null when none exists, and the next
        // line then fails.
        OiscsVariable prodHomeVar = getVariable("PROD_HOME");
        OiscuFlow oFlow = prodHomeVar.getCalcMethod();
        if (oFlow != null)
        {
            OiscfIBlock item = oFlow.getFirstBlock();
            if (item != null && item instanceof OiscuReturnBlock)
            {
                OiscuReturnBlock ret = (OiscuReturnBlock)item;
                OiscuExpression exp = ret.getExpression();
                // Only a calc flow whose first block returns exactly the default expression is
                // replaced; a value the user changed is left alone.
                if (initProdHomeStr.equals(exp.toString()))
                {
                    // A new one-block flow replaces the old one instead of the expression being
                    // edited in place.
                    OiscuFlow newFlow = new OiscuFlow();
                    OiscuReturnBlock newRet = new OiscuReturnBlock("Prod Home",
                                                getInitProdHomeValue(newInternalName));
                    try
                    {
                        newFlow.insertBlock(newRet,false,null);
                    }
                    catch (OiscuTextException text)
                    {
                        OiscuDebug.print("Exception while initalizing value of PROD_HOME");
                    }
                    prodHomeVar.setCalcMethod(newFlow);
                }
            }
        }
    }

    public String getInternalName()
    {
        return m_sInternalName;
    }

    public OiscsConstant generateConstant(String name,
                                           String prefix)
                                     throws OiscuTextException
    {
        // The constant's identifier name is generated from prefix; name becomes its value, not its
        // identifier.
        String constantName = getDefaultVariableName(prefix);
        try
        {
          	OiscsConstant oConstant = new OiscsConstant(constantName,
                                                        name,
                                                        true /*isTranslatable*/,
                                                        true /*isExposed*/,
                                                        this);
          	return oConstant;
        }
        catch (OiscuTextException e)
        {
          	throw e;
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
          	// The constructor's OiscuCantModifyObjectExcpn is reported as the text exception
          	// S_NAME_INVALID. The constant is not added to the component here; callers do that
          	// with addIdentifier.
          	throw new OiscuTextException("S_NAME_INVALID");
        }
    }

    /**
     * If <code>name</code> passed already exists in component then returns it.
     * Otherwise creates a new constant with the given name added to
     * the imported component.
     *
     * Note that for an imported translatable component, we do not allow
     * the creation of a new constant.   
     *
     * @param name   the name of the constant
     * @param prefix constant name prefix to use while autogenerating the name
     * @param bNLSComponent true if the component you are adding the constant
     *        should be enable for I18n
     * @return newly created constant
     */
    public OiscsConstant addConstantToImportedComponent(String name,
                                            String prefix, boolean bNLSComponent)
                                           throws OiscuTextException
    {
        OiscsConstant oConstant = null;
        oConstant = getConstant(name);
        // For an NLS component a missing constant is not created, and null is returned.
        if (oConstant == null && (!bNLSComponent)) {
            oConstant = generateConstant(name, prefix);
            if (oConstant != null)
            {
                try
                {
                    addIdentifier(oConstant);
                }
                catch (OiscuCannotAddException e)
                {
                    System.err.println("Unable to add constant!!"
                                       + " " +e.getMessage());
                }
            }
        }
        return oConstant;
    }

    public void setName(String sName)
        throws OiscuTextException
    {
        // validateName rejects an empty string or undefined characters before anything is created.
        validateName(sName);

        // The first call creates the name constant and adds it as an identifier; later calls only
        // change its value, and an unchanged value registers nothing. If the constant cannot be
        // added, it is still kept as the name constant.
        if (m_oTranslatableName == null)
        {
            // autogenerates name for the constant
            m_oTranslatableName = generateConstant(sName, NAME_PREFIX);
            try
            {
                addIdentifier(m_oTranslatableName);
                try
                {
                    m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                                        OiscsComponentChangeManager.MODIFIED);
                }
                catch (OiscuTextException e)
                {
                  	(new Throwable()).printStackTrace();
                }
            }
            catch (OiscuCannotAddException e)
            {
              	OiscuDebug.print("Unable to add constant for component!!" +
                                    e.getMessage());
            }
        }
        else if (!m_oTranslatableName.getValue().equals(sName))
        {
            m_oTranslatableName.setValue(sName);
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public void setHelpFileFor(int platform, String sHelpFile)
        throws OiscuTextException
    {
        // A platform without an entry returns null here, and then nothing is set.
        String sOldHelpFile = m_oCompHelp.getHelpFileNameFor(platform);
    
        // A null old help file means the component no longer supports
        // that platform. If the passed in sHelpFile is equivalent to
        // what's already set for the platform, nothing changes.
        if (sOldHelpFile != null && !sOldHelpFile.equals(sHelpFile))
        {
            m_oCompHelp.setHelpFor(platform, sHelpFile);
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.COMP_HELP,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public String getHelpFileNameFor(int platform)
    {
        return m_oCompHelp.getHelpFileNameFor(platform);
    }

    public OiscuHelpEntity getHelp()
    {
        return m_oCompHelp;
    }

    /**
     * Return the name of the comps after resolving the translatable constant,
     * if it's a variable reference.
     */
    public String getName()
    {
        if ( m_oTranslatableName != null )
        {
            return m_oTranslatableName.getValue();
        }
        return null;
    }

    public void setVersionReplaceVersion(String sVersion, String sReplaceVersion)
    throws OiscuTextException
    {
        // Either string differing is enough to pass both to m_oVersion together.
        if ( !m_oVersion.getVersionString().equals(sVersion) ||
             !m_oVersion.getReplaceVersionString().equals(sReplaceVersion) )
        {
            m_oVersion.setVersionReplaceVersion(sVersion, sReplaceVersion);
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public void setVersion(OiscsVersion oVersion) throws OiscuTextException
    {
        // Only the version string is copied; the argument's release and replace version are
        // ignored.
        setVersion(oVersion.getVersionString());
    }

    public void setReplaceVersion(OiscsVersion oVersion)
    {
        // Unlike the string setters, this one clears the ID and registers a change without
        // comparing old and new values.
        m_oVersion.setReplaceVersion(oVersion);
        m_oCompInstallID = null;
        try
        {
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                 OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }
    }

    public void setVersion(String sVersion) throws OiscuTextException
    {
        // Same compare-then-write pattern as the other identity setters; an unchanged value
        // registers nothing and keeps the cached ID.
        if ( !m_oVersion.getVersionString().equals(sVersion) )
        {
            m_oVersion.setVersionString(sVersion);
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public void setRelease( String sData )  throws OiscuTextException
    {
        // computeCompID turns this string into its index in OiscsVersion.getAllStandardString, so
        // a string missing from that list gives release index -1.
        if ( !m_oVersion.getReleaseString().equals(sData) )
        {
            m_oVersion.setReleaseString(sData);
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public String getVersion()
    {
        return m_oVersion.getVersionString();
    }

    public void setFirstRelease(boolean flag)
    {
        // The first-release flag lives in the version object; a change clears the cached ID.
        if ( m_oVersion.isFirstReleaseOfComp() != flag )
        {
            m_oVersion.makeFirstReleaseOfComp ( flag );
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }
    public boolean isFirstRelease( )
    {
        return m_oVersion.isFirstReleaseOfComp();
    }
    public String getRelease()
    {
        return m_oVersion.getReleaseString();
    }
    public void setStartReplaceVersion(String sVersion) throws OiscuTextException
    {
        // Compares with and writes the replace version string; computeCompID reads it back through
        // getStartReplaceVersion.
        if ( !m_oVersion.getReplaceVersionString().equals(sVersion) )
        {
            m_oVersion.setReplaceVersionString (sVersion);
            m_oCompInstallID = null;
            try
            {
                m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                         OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }
    public String getStartReplaceVersionString( )
    {
        return m_oVersion.getReplaceVersionString();
    }
    public String getStartReplaceVersion()
    {
        return m_oVersion.getReplaceVersion();
    }

    public static void validateVersion(String sVersion) throws OiscuTextException
    {
        sVersion.trim();

        // In future when the version format changes change only this method.
        OiscsVersion.validateVersion(sVersion);
    }

    public static void validateReplaceVersion(String sVersion) throws OiscuTextException
    {
        sVersion.trim();

        String sAllMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
        String sNoneMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");

        // The localized ALL and NONE strings are accepted as they are; any other value must pass
        // the version format check.
        if ( !sVersion.equals(sAllMsg) && !sVersion.equals(sNoneMsg) )
        {
            OiscsVersion.validateVersion(sVersion);
        }
    }

    public static void validateVersionReplaceVersion(String sVersion, String sReplaceVersion)
    throws OiscuTextException
    {
        sReplaceVersion.trim();

        String sAllMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
        String sNoneMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");

        // With ALL or NONE as replace version, sVersion is not checked at all. Otherwise the
        // replace version is checked first, so its error is the one reported when both are bad.
        if ( !sReplaceVersion.equals(sAllMsg) && !sReplaceVersion.equals(sNoneMsg) )
        {
            OiscsVersion.validateVersion(sReplaceVersion);
            sVersion.trim();
            OiscsVersion.validateVersion(sVersion);
        }
    }

    private boolean isPlatformChanged (int[] oPlatforms)
    {
        boolean retVal = true;

       	if (m_oPlatforms == null)
            return (oPlatforms.length == 0);

        if (m_oPlatforms.length > 0 && m_oPlatforms.length == oPlatforms.length)
        {
            for (int i = 0; i < oPlatforms.length; i++)
            {
                boolean bIsPesent = false;
                for (int j = 0; j < m_oPlatforms.length; j++)
                {
                    if (oPlatforms[i] == m_oPlatforms[j])
                    	bIsPesent = true;
                }
                if (!bIsPesent) break;
            }
            retVal = false;
        }
        return retVal;
    }

        /*
         * method to be used by app. (calls notifyobservers)
         */
    public void setPlatforms(int[] oPlatforms)
    	throws OiscuEnumException,
               OiscuCantModifyObjectExcpn
    {
        // Computed before the field is replaced, so it compares the new codes with the old ones.
        boolean bPlatsChanged = !OiscuHelper.equalIntArrays(oPlatforms,m_oPlatforms);
        // Observers are asked first and may refuse by throwing OiscuCantModifyObjectExcpn; a
        // refusal leaves the platforms unchanged.
        notifyObservers(105, oPlatforms);

        // The caller's array is copied, not kept, so later edits to it do not reach the component.
        m_oPlatforms    = new int[oPlatforms.length];
        for (int nIndex = 0; nIndex < oPlatforms.length; nIndex++)
        {
            try
            {
            	// Each code is validated while copying; the library's OiixEnumException is
            	// rethrown as OiscuEnumException.
            	OiscsPlatform.validatePlatform(oPlatforms[nIndex]);
            }
            catch (OiixEnumException e)
            {
              	throw new OiscuEnumException(e.getMessage());
            }
            m_oPlatforms[nIndex] = oPlatforms[nIndex];
        }
        // The cached ID is cleared even when the platforms are equal, but a BASIC_PROPS change is
        // registered only when they differ.
        m_oCompInstallID = null;
        if (bPlatsChanged)
        {
        try
        {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }
        }

        // Help entities are refreshed after the new array is in place, and this component is
        // passed to each of them.
        updateHelpEntities();
    }

    /**
     * Go through all the help entities available in the component and update the
     * platforms that they are available.
     */
    private void updateHelpEntities()
    {
        // Refreshes the component help, the dependencies' help only if dependencies already exist
        // (this does not create them), and the help of every dialog in the interview flow; null
        // entries are skipped at each level.
        if (m_oCompHelp != null)
        {
            m_oCompHelp.updatePlatformInfo(this);
        }
        if (m_oDependencies != null)
        {
            OiscuHelpEntity oHelp = m_oDependencies.getHelp();
            if (oHelp != null)
                oHelp.updatePlatformInfo(this);
        }
        Vector vDialogs = OiscuHelper.getBlocksUsed(getDialogs(),
                                                     2);
        if (vDialogs != null)
        {
            int nDlgs = vDialogs.size();
            OiscfDialogWrapper oDlg = null;
            for (int i=0; i < nDlgs; i++)
            {
                oDlg = (OiscfDialogWrapper)vDialogs.elementAt(i);
                if (oDlg != null)
                {
                    OiscuHelpEntity oHelp = oDlg.getHelp();
                    if (oHelp != null)
                        oHelp.updatePlatformInfo(this);
                }
            }
        }
    }

    /**
     * Get the platforms that this component is supporting.
     */
    public int[] getPlatforms()
    {
        return m_oPlatforms;
    }

    /**
     * Get the available staged platforms in the imported comp.
     */
    public int[] getStagedPlatforms() throws OiscuTextException
    {
        // May return null for an imported component whose staged platforms were never set;
        // non-imported components get an exception naming the component.
        if (isImported())
            return m_aiStagedPlatforms;
        else
            throw new OiscuTextException("S_COMPONENT_NOT_IMPORTED",
                                         new String[] {getDisplayName()});
    }

    public void setStagedPlatforms(Vector stagePlatforms)
    throws OiscuTextException
    {
        if (isImported()) {
            // Converted from a Vector into an int array.
            m_aiStagedPlatforms = OiscuHelper.vectorToIntArr(stagePlatforms);
        } else {
            throw new OiscuTextException("S_COMPONENT_NOT_IMPORTED",
                                          new String[] {getDisplayName()});
        }
    }


    public void setDescription(String sDescription)
        throws OiscuTextException
    {
        // validateDescription limits only length, so an empty description passes: 1024 characters
        // are accepted and 1025 are not.
        validateDescription(sDescription);

        // Same create-or-update scheme as setName: the first call creates and adds the description
        // constant, later calls change only its value.
        if (m_oTranslatableDesc == null)
        {
            // autogenerate name for the constant
            m_oTranslatableDesc = generateConstant(sDescription, DESC_PREFIX);
            try
            {
                addIdentifier(m_oTranslatableDesc);
                try
                {
                    m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                            OiscsComponentChangeManager.MODIFIED);
                }
                catch (OiscuTextException e)
                {
                  	(new Throwable()).printStackTrace();
                }
            }
            catch (OiscuCannotAddException e)
            {
              	System.err.println("Unable to add constant!! " +
                                    e.getMessage());
            }
        }
        else if (!m_oTranslatableDesc.getValue().equals(sDescription))
        {
            m_oTranslatableDesc.setValue(sDescription);
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
                (new Throwable()).printStackTrace();
            }
        }
    }

    public String getDescription()
    {
        // Null until a description constant exists, as for a component from createEmptyComponent.
        if ( m_oTranslatableDesc != null )
        {
          	return m_oTranslatableDesc.getValue();
        }
        return null;
    }

    public String getOldDescription()
    {
        // Pre-constant description; null after convert15200.
        return m_sDescription;
    }

    /**
     * Get the old name of the component before starting to support translatable
     * members.
     */
    public String getOldDisplayName()
    {
        return m_sName;
    }

    public void setType(int type)
    {
        // Type is part of the install ID, so a change clears the cache and registers BASIC_PROPS.
        if (m_oType != type)
        {
            m_oType = type;
            m_oCompInstallID = null;
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public int getType()
    {
        return m_oType;
    }

    /*
     * should be private. call isImported() to check and then use
     * getImportedLocation() or getStagedLocation() depending on whether
     * the caller by doing getLocation() expects pitv or staged dir
     */
    public void setLocation(String sLocation)
    {
        // Stored as a new String; save calls this after adding the internal name and the .cmp
        // extension.
        m_sLocation = new String(sLocation);
    }

    public String getLocation()
    {
        return m_sLocation;
    }

    public int getSize()
    {
        // Computed from the file map through sizePre161 on each call, so it needs a file map,
        // which imported components get only through setFileMap.
        return m_oFileMap.sizePre161();
    }
    public void setFileMap(OiscsFileMap oFileMap)
    {
        // Replaces the whole file map and marks FILEMAP modified, so verify checks it again in an
        // incremental stage.
        m_oFileMap    = oFileMap;
        try
        {
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.FILEMAP,
                                                 OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }
    }

    public OiscsFileMap getFileMap()
    {
        return m_oFileMap;
    }
    public OiscuISLVizer getSLVizer()
    {
        // The file map also serves as the OiscuISLVizer that verify passes to help verification.
        return m_oFileMap;
    }

    public void setDependencies(OiscsDependencies oDependencies)
    {
        // Stores the caller's object and marks DEPENDENCIES modified.
        m_oDependencies = oDependencies;
        try
        {
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.DEPENDENCIES,
                                                 OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }
    }

    public OiscsDependencies getDependencies()
    {
        // Created on first request with this component as its owner, so this getter never returns
        // null.
        if ( m_oDependencies == null )
        {
            m_oDependencies = new OiscsDependencies(this);
        }
        return m_oDependencies;
    }
    // Get the component install ID, computing it when not cached
    public OiiiCompInstallID getID()
    {
        // Rebuilt only after a setter has cleared the cache or after deserialization; otherwise
        // the same object is returned.
        if ( m_oCompInstallID == null )
        {
            computeCompID();
        }
        return m_oCompInstallID;
    }

    /**
     * Builds the install ID from the current fields: platform codes boxed into a Vector, the
     * release string's index in the standard list, and the home type. The fifth constructor
     * argument is 1 in both branches.
     */
    private void computeCompID()
    {
        int[] plat = getPlatforms();
        Vector oPlatforms = new Vector();
        
        for (int i=0;i<plat.length;i++)
        {
            oPlatforms.addElement(new Integer(plat[i]));
        }
        OiiiCompInstallID id = null;
        
        Vector vect = OiscsVersion.getAllStandardString();
        // indexOf gives -1 for a release string not in the standard list, and that -1 is passed
        // on.
        int index = vect.indexOf( getRelease() );
        
        // Home type: 0 = none, 1 = single, 2 = multiple
        int prod_home=1;
        // Single home wins over the other flags: with both single and multiple set the result is
        // 1, and with no flag set it is also 1.
        if(getSingleOH())
            prod_home=1;
        else if(getMOH())
            prod_home=2;
        else if(getNoOH())
            prod_home=0;
        else
            prod_home=1;
        
        // If either version is missing, both are replaced by "1"; a component with version 2.0 but
        // an empty replace version therefore gets an ID with version 1.
        if( getVersion().length()==0 || 
            getStartReplaceVersion()==null || getStartReplaceVersion().length()==0)
        {
            // This is set to "1" as the version by default
            // since imports can have empty versions.
            id = new OiiiCompInstallID(m_sInternalName,
                                       new OiiiVersion ("1"),
                                       oPlatforms,
                                       new OiiiVersion ("1"),
                                       1,
                                       prod_home,
                                       index);
            // The release level is passed to the constructor and set again here; a rejected level
            // is only logged, and the ID is still cached.
            try
            { 
                id.setReleaseLevel(index);
            }
            catch ( OiixEnumException exp )
            {
                OiscuDebug.print ("OiixEnumException:: setting release level exception " + exp);
            }
        } else {
            id = new OiiiCompInstallID(m_sInternalName,
                                       new OiiiVersion (getVersion()),
                                       oPlatforms,
                                       new OiiiVersion(getStartReplaceVersion()),
                                       1,
                                       prod_home,
                                       index);
            try
            { 
                id.setReleaseLevel(index);
            }
            catch ( OiixEnumException exp )
            {
                OiscuDebug.print ("OiixEnumException:: setting release level exception " + exp);
            }
        }
        m_oCompInstallID = id;
    }

    public OiscuUniqueVector getLanguages()
    {
        // Returns the live list; setLanguages edits this same object in place.
        return m_oLanguages;
    }

    private boolean isLanguageChanged(Vector vSuppLanguages)
    {
        boolean retVal = true;

        if (m_oLanguages.size() > 0 && m_oLanguages.size() == vSuppLanguages.size())
        {
            for (int i = 0; i < vSuppLanguages.size(); i++)
            {
                boolean bIsPesent = false;
                for (int j = 0; j < m_oLanguages.size(); j++)
                {
                    if (vSuppLanguages.elementAt(i) == m_oLanguages.elementAt(j))
                    	bIsPesent = true;
                }
                if (!bIsPesent) break;
            }
                retVal = false;
        }
        return retVal;
    }

    public void setLanguages(Vector vSuppLanguages) throws OiscuCantModifyObjectExcpn
    {
        // Compares the new list with a snapshot of the current one; the element comparison in
        // equalVectors decides what counts as a change.
        boolean bLangsChanged = !OiscuHelper.equalVectors(
                                              vSuppLanguages,
                                              m_oLanguages.toVector());

        if ( bLangsChanged )
        {
            // Observers are asked before any change and may throw to refuse it, leaving the
            // languages unchanged.
            notifyObservers(106, vSuppLanguages);
            // Cleared and refilled in the caller's order; elements the unique vector refuses are
            // silently dropped.
            m_oLanguages.removeAllElements();
            int iLangSize = vSuppLanguages.size();
            for(int i = 0 ; i < iLangSize; i++)
            {
                try
                {
                    m_oLanguages.addElement(vSuppLanguages.elementAt(i));
                }
                catch (OiscuCannotAddException e)
                {
                }
            }
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }

        }
    }

    public OiscuUniqueVector getVariables()
    {
  	    // A new vector is built on each call with only the OiscsVariable entries of
  	    // m_oIdentifiers; system variables are not included, unlike getAllVariables. Adding to or
  	    // removing from it does not change the component's list.
  	    OiscuUniqueVector oVars = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
	    if ( m_oIdentifiers != null )
    	{
	      	int nIdentifiers    = m_oIdentifiers.size();
  	      	OiscsIdentifier oIdentifier;

            for (int k = 0; k < nIdentifiers; k ++)
            {
            	oIdentifier    = (OiscsIdentifier) m_oIdentifiers.elementAt(k);
  		        if ( oIdentifier instanceof OiscsVariable )
        		{
                    try
                    {
                    	oVars.addElement(oIdentifier);
                    }
                    catch (OiscuCannotAddException e)
                    {
                      	OiscuDebug.print("Unexpected:" + e.getMessage());
                    }
      	    	}
            }
        }

  	    return oVars;
    }

    public OiscuUniqueVector getConstants()
    {
  	    // Same filtering as getVariables, keeping OiscsConstant entries.
  	    OiscuUniqueVector oConsts = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConstant");
	    if ( m_oIdentifiers != null )
    	{
	      	int nIdentifiers    = m_oIdentifiers.size();
  	      	OiscsIdentifier oIdentifier;

            for (int k = 0; k < nIdentifiers; k ++)
            {
            	oIdentifier    = (OiscsIdentifier) m_oIdentifiers.elementAt(k);
  		        if ( oIdentifier instanceof OiscsConstant )
        		{
                    try
                    {
                    	oConsts.addElement(oIdentifier);
                    }
                    catch (OiscuCannotAddException e)
                    {
                      	OiscuDebug.print("Unexpected:" + e.getMessage());
                    }
      	    	}
            }
        }

  	    return oConsts;
    }

  public OiscuUniqueVector getTranslatableConstants()
  {
      OiscuUniqueVector oConsts = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsConstant");
      if ( m_oIdentifiers != null )
      {
          int nIdentifiers    = m_oIdentifiers.size();
          OiscsIdentifier oIdentifier;

          for (int k = 0; k < nIdentifiers; k ++)
          {
              oIdentifier    = (OiscsIdentifier) m_oIdentifiers.elementAt(k);
              // Keeps only constants whose isTranslatable is true.
              if ( oIdentifier instanceof OiscsConstant && ((OiscsConstant) oIdentifier).isTranslatable())
              {
                  try
                  {
                      oConsts.addElement(oIdentifier);
                  }
                  catch (OiscuCannotAddException e)
                  {
                      OiscuDebug.print("Unexpected:" + e.getMessage());
                  }
              }
          }
      }

      return oConsts;
  }

    public OiscuUniqueVector getIdentifiers()
    {
        // The live list itself; addIdentifier and removeIdentifier are the paths that also
        // register changes.
        return m_oIdentifiers;
    }

    public OiscuUniqueVector getAllIdentifiers()
    {
        // Builds a fresh list: component identifiers first, then system variables.
        OiscuUniqueVector allIdents =
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs" +
            	".OiscsIdentifier");

        OiscuUniqueVector idents = getIdentifiers();
        if ( idents != null )
        {
            for (int k = 0; k < idents.size(); k ++)
            {
                try
                {
                    OiscsIdentifier oIdent = (OiscsIdentifier) idents.elementAt(k);
                    if ( oIdent instanceof OiscsVariable )
                    {
                        OiscsVariable var = (OiscsVariable) oIdent;
                        // A component variable with a null name returns at once, with only the
                        // identifiers gathered before it and without any system variables.
                        if ( var.getName() != null )
                        {
                            allIdents.addElement(oIdent);
                        } else {
                            return allIdents;
                        }
                    } else {
                        allIdents.addElement(oIdent);
                    }
                }
                catch (OiscuCannotAddException e)
                {
                	OiscuDebug.print("Cannot add var <" + idents.elementAt(k) +">");
                }
            }
        }

        // System variables follow the component identifiers; any the unique vector refuses are
        // logged and skipped.
        OiscuUniqueVector sysVars = getSysVariables();
        if ( sysVars != null )
        {
          	for (int k = 0; k < sysVars.size(); k ++)
            {
                try
                {
                  	allIdents.addElement(sysVars.elementAt(k));
                }
                catch (OiscuCannotAddException e)
                {
                  	OiscuDebug.print("Cannot add System var <" +
                                        sysVars.elementAt(k) +">");
                }
            }
        }
        return allIdents;
    }

    public OiscuUniqueVector getAllVariables()
    {
        // Like getAllIdentifiers but keeps only variables: component variables in list order, then
        // system variables.
        OiscuUniqueVector allVars =
        	new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsVariable");
        OiscuUniqueVector vars = getIdentifiers();

        if ( vars != null )
        {
          	for (int k = 0; k < vars.size(); k ++)
            {
                try
                {
                    OiscsIdentifier oIdent = (OiscsIdentifier) vars.elementAt(k);
                    if ( oIdent instanceof OiscsVariable )
                    {
                        OiscsVariable var = (OiscsVariable) oIdent;
                        if ( var.getName() != null )
                        {
                            allVars.addElement(oIdent);
                        } else {
                            return allVars;
                        }
                    }
                }
                catch (OiscuCannotAddException e)
                {
                	OiscuDebug.print("Cannot add var <" + vars.elementAt(k) +">");
                }
            }
        }

        OiscuUniqueVector sysVars = getSysVariables();
        if ( sysVars != null )
        {
          	for (int k = 0; k < sysVars.size(); k ++)
            {
                try
                {
                  	allVars.addElement(sysVars.elementAt(k));
                }
                catch (OiscuCannotAddException e)
                {
                  	OiscuDebug.print("Cannot add System var <" +
                                        sysVars.elementAt(k) +">");
                }
            }
        }
        return allVars;
    }

    public void addIdentifier(OiscsIdentifier oIdentifier)
    throws OiscuCannotAddException
    {
        if ( oIdentifier != null )
        {
            // The list is created on first use.
            if ( m_oIdentifiers == null )
            {
              m_oIdentifiers = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsIdentifier");
            }
            // 6 registers a constant change, 5 a variable change
            int iIdentifierType = 6;
            // A variable's constants are added before the variable itself, so they precede it in
            // m_oIdentifiers and each registers its own change.
            if(oIdentifier instanceof OiscsVariable) {
                Vector vConstants = new Vector(5,5);
                ((OiscsVariable)oIdentifier).getConstantsUsed(vConstants);
                updateConstantsList(vConstants);
                iIdentifierType = 5;
            }
            // A refusal from the unique vector propagates to the caller, after the variable's
            // constants have already been added.
            m_oIdentifiers.addElement(oIdentifier);
            try
            {
                // Registration failures are ignored silently here.
                m_oComponentChangeManager.registerChange(iIdentifierType,
                                                         OiscsComponentChangeManager.ADDED);
            }
            catch (OiscuTextException e)
            {
            }
        }
    }
    public boolean removeIdentifier(OiscsIdentifier oIdentifier)
    {
        if ( oIdentifier != null )
        {
            if ( m_oIdentifiers != null )
            {
                // Returns true only when an element was removed. Variables register COMP_VARIABLE
                // and constants COMP_CONSTANT as deleted; other identifier kinds register nothing.
                // Constants the removed variable used stay in the list.
                boolean bRemoved = m_oIdentifiers.removeElement(oIdentifier);
                if ( bRemoved )
                {
                    try
                    {
                        if ( oIdentifier instanceof OiscsVariable )
                        {
                            m_oComponentChangeManager.registerChange(
                                OiscsComponentChangeManager.COMP_VARIABLE,
                                OiscsComponentChangeManager.DELETED);
                        } else if ( oIdentifier instanceof OiscsConstant ) {
                            m_oComponentChangeManager.registerChange(
                                OiscsComponentChangeManager.COMP_CONSTANT,
                                OiscsComponentChangeManager.DELETED);
                        }
                    }
                    catch (OiscuTextException e)
                    {
                    }
                }
                return bRemoved;
            }
            return false;
        }
        return false;
    }
    
    /**
     * Each element is cast to OiscsConstant, so a vector holding another type throws
     * ClassCastException; additions the unique vector refuses are ignored.
     */
    public void updateConstantsList(Vector vConstants) {
        if(vConstants != null) {
            int nConsts = vConstants.size();
            for(int i = 0; i < nConsts; i++) {
                try {
                    addIdentifier((OiscsConstant)vConstants.elementAt(i));
                } catch(OiscuCannotAddException e) {
                }
            }
        }
    }

    public void setDialogs(OiscuFlow oDialogs)
    {
        // All four flow setters store the caller's flow object itself and register a FLOW_ITEMS
        // change; the getters return the same object, so edits to it change the component
        // directly.
        m_oInterviewPhase = oDialogs;
        try
        {
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.FLOW_ITEMS,
                                                 OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }
    }

    public OiscuFlow getDialogs()
    {
        return m_oInterviewPhase;
    }

    public void setInstallPhaseI(OiscuFlow oFlow)
    {
        m_oInstallPhaseI = oFlow;
        try
        {
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.FLOW_ITEMS,
                                             OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }


    }

    public OiscuFlow getInstallPhaseI()
    {
        return m_oInstallPhaseI;
    }

    public void setLinkPhase(OiscuFlow oLinkPhase)
    {
        m_oLinkPhase = oLinkPhase;
        try
        {
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.FLOW_ITEMS,
                                                 OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }
    }

    public OiscuFlow getLinkPhase()
    {
        return m_oLinkPhase;
    }

    public void setInstallPhaseII(OiscuFlow oPhaseII)
    {
        m_oInstallPhaseII = oPhaseII;
        try
        {
        m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.FLOW_ITEMS,
                                                 OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }
    }

    public OiscuFlow getInstallPhaseII()
    {
        return m_oInstallPhaseII;
    }

    public OiscuUniqueVector getConfigTools()
    {
        return m_oConfigTools;
    }

    public void addConfigTool(OiscsConfigToolDetails oTool)
        throws OiscuCannotAddException
    {
        // A null tool is ignored; if the unique vector refuses the tool, the exception reaches the
        // caller and no change is registered.
        if (oTool != null)
        {
          	m_oConfigTools.addElement(oTool);
            try
            {
            	m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.CONFIG_TOOL,
                                                         OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }

        }
    }

    public void removeConfigTool(OiscsConfigToolDetails oTool)
    {
        if (oTool != null)
        {
            // Registers CONFIG_TOOL as modified even when the tool was not in the list.
            m_oConfigTools.removeElement(oTool);
            try
            {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.CONFIG_TOOL,
                                                     OiscsComponentChangeManager.MODIFIED);
            }
            catch (OiscuTextException e)
            {
              	(new Throwable()).printStackTrace();
            }
        }
    }

    public Vector getConfigToolsVector()
    {
        Vector configTools = new Vector(1, 1);
        OiscuUniqueVector cfgTools = m_oConfigTools;
        int numConfigTools = cfgTools.size();
        for(int i = 0; i < numConfigTools; i++)
        {
            OiscsConfigToolDetails configDetails =
                (OiscsConfigToolDetails)cfgTools.elementAt(i);
            // Each entry is converted with getOiisConfigToolDetails, in list order.
            configTools.addElement(configDetails.getOiisConfigToolDetails());
        }

        return configTools;
    }

    public OiscuUniqueVector getConfigToolsToSupress()
    {
        // Returns the field as is, so it can be null after the suppress list was removed; the
        // other accessors create an empty list instead.
        return m_oConfigToolsToSuppress;
    }

    /**
     * Removes all the info about config tools from this component that this
     * component will suppress for the dependers on this component.
     */
    public void removeAllConfigToolsToSupress()
    {
        // Sets the list to null rather than emptying it; the lazy accessors and add methods create
        // a new empty list on their next use.
        m_oConfigToolsToSuppress = null;
        try
        {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
        }
    }

    /**
     * Returns the config tools this component will suppress, as dependee
     * info objects, rather than the whole list of config tools.
     */
    public OiscsDependeeInfoObject[] getConfigToolsToSuppress()
    {
        // Created lazily, so the result is never null: an empty array when nothing is suppressed.
        if (m_oConfigToolsToSuppress == null)
        {
            m_oConfigToolsToSuppress = new
                OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
        }

        int nSize = m_oConfigToolsToSuppress.size();
        OiscsDependeeInfoObject[] oToolsToSuppress =
            new OiscsDependeeInfoObject[nSize];

        // The array is a snapshot; adding to or removing from the list later does not change it.
        m_oConfigToolsToSuppress.toVector().copyInto(oToolsToSuppress);
        return oToolsToSuppress;
    }

    public OiscuUniqueVector getUVConfigToolsToSuppress()
    {
        if (m_oConfigToolsToSuppress == null)
        {
            m_oConfigToolsToSuppress = new
                OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
        }
        return m_oConfigToolsToSuppress;
    }

    /**
     * Add a new config tools to be supressed. If a duplicate of this is added,
     *  then only 1 will be present.
     */
    public void addConfigToolToSuppress(OiscsDependeeInfoObject oConfigTool)
        throws OiscuCannotAddException
    {
        // A null argument is ignored silently, while a wrong info type throws.
        if (oConfigTool == null)
        {
            return;
        }
        // info type 1 denotes a config tool
        if (oConfigTool.getInfoType() != OiscsDependeeInfoObject.CONFIG_TOOL)
        {
            throw new OiscuCannotAddException("S_INCORRECT_CONFIGTOOL_TO_SUPPRESS");
        }

        if (m_oConfigToolsToSuppress == null)
        {
            m_oConfigToolsToSuppress = new
                OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
        }

        try
        {
            // If the unique vector refuses the entry, for example a duplicate, the exception is
            // swallowed and no change is registered.
            m_oConfigToolsToSuppress.addElement(oConfigTool);
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuCannotAddException e)
        {
        }
        catch (OiscuTextException e)
        {
        }
    }

    /**
     * Add a new config tools to be supressed. If a duplicate of this is added,
     * then only 1 will be present.
     */
    public void addConfigToolToSuppress(OiscsConfigToolDetails oConfigTool)
    {
        if (oConfigTool == null)
        {
            return;
        }

        if (m_oConfigToolsToSuppress == null)
        {
          	m_oConfigToolsToSuppress = new
              	OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDependeeInfoObject");
        }

        // Wraps the tool in a dependee info object identified by the install ID of its serialized
        // component.
        OiscsDependeeInfoObject oDepInfoObject = createDepConfigTool(oConfigTool);

        try
        {
            m_oConfigToolsToSuppress.addElement(oDepInfoObject);
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuCannotAddException e)
        {
        }
        catch (OiscuTextException e)
        {
        }
    }

    private OiscsDependeeInfoObject createDepConfigTool(OiscsConfigToolDetails oConfigTool)
    {
      	if (oConfigTool == null)
            return null;

        // The tool's serialized component supplies the install ID; display name and description
        // fall back to their pre-constant values when the constants are missing.
        OiscsComponent oComp = oConfigTool.getSerializedComponent();
        OiscsCompIDWrapper oCompIDWrapper = new OiscsCompIDWrapper(oComp.getID());

        String displayName = oComp.getDisplayName();
        if (displayName == null)
            displayName = oComp.getOldDisplayName();
        String description = oComp.getDescription();
        if (description == null)
            description = oComp.getOldDescription();
        oCompIDWrapper.setDisplayName(displayName);
        oCompIDWrapper.setDescription(description);

        OiscsDependeeInfoObject oDepInfoObject = null;
        // If the dependee info object cannot be built, null is returned.
        try
        {
            oDepInfoObject = new OiscsDependeeInfoObject(OiscsDependeeInfoObject.CONFIG_TOOL,
                                                         oConfigTool.getInternalName(),
                                                         oCompIDWrapper);
        }
        catch (OiscuTextException e)
        {
        }

        return oDepInfoObject;
    }

    /**
     * Remove all the config tools to supress that refers to this component id.
     */
    public void removeAllConfigToolToSuppress(OiiiCompInstallID oCompId)
    {
      	if (m_oConfigToolsToSuppress == null)
      	{
      	  	return;
  		}

        // A null ID clears the whole list at once, and no change is registered in that case.
        if (oCompId == null)
        {
          	m_oConfigToolsToSuppress = null;
          	return;
        }

        int i = 0;
        boolean bRemoved = false;

      	// The index advances only when nothing was removed, because removeElementAt shifts the
      	// next entry into slot i. Example: [A, B, A2] where A and A2 match: A goes, B moves to
      	// slot 0 and stays, i becomes 1, A2 goes, leaving [B].
      	while (i < m_oConfigToolsToSuppress.size())
        {
          	OiscsDependeeInfoObject oDepInfoConfigTool = (OiscsDependeeInfoObject)
              	m_oConfigToolsToSuppress.elementAt(i);

        	// Matching uses equalsWithPlatInt on the install IDs.
        	if (oCompId.equalsWithPlatInt(oDepInfoConfigTool.getCompID().getID()))
        	{
          		m_oConfigToolsToSuppress.removeElementAt(i);
          		bRemoved = true;
          	}
          	else
          	{
          		i++;
          	}
        }
        if (bRemoved)
        {
          	try
            {
              	m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                         OiscsComponentChangeManager.MODIFIED);
            }
        	catch (OiscuTextException e)
            {
          	}
        }
    }

    public Vector getConfigToolsToSupressVector()
    {
        Vector configTools = new Vector(1, 1);
        OiscuUniqueVector cfgTools = m_oConfigToolsToSuppress;
        if (cfgTools != null)
        {
            int numConfigTools = cfgTools.size();
            for(int i = 0; i < numConfigTools; i++)
            {
                OiscsDependeeInfoObject configDetails =
                    (OiscsDependeeInfoObject)cfgTools.elementAt(i);
                // Each entry is reduced to the ID that OiscsConfigToolDetails.getID extracts; the
                // result is empty when the list is null.
                configTools.addElement(OiscsConfigToolDetails.getID(configDetails));
            }
        }

        return configTools;
    }

    public void updateDependeesInConfigToolsToSupress(
        OiiiCompInstallID compID,
        OiiiCompInstallID newCompID)
        throws OiscuTextException
    {
        // Nothing happens when either ID is null or the two are equal.
        if (compID == null || newCompID == null || compID.equals(newCompID))
            return;

        // The array comes from getConfigToolsToSuppress, which never returns null.
        OiscsDependeeInfoObject [] depInfoArray = getConfigToolsToSuppress();

        if (depInfoArray == null)
            return;

        for (int i=0; i<depInfoArray.length; i++)
        {
            OiscsDependeeInfoObject depInfo = depInfoArray[i];
            replaceDepInfo(depInfo, compID, newCompID);
        }
        try
        {
            // BASIC_PROPS is registered even when no entry matched.
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.BASIC_PROPS,
                                                     OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces compID with newCompID for depInfo.
     *
     * @param  depInfo   dependee info whose component id needs to be updated
     * @param  compID    the current component id ref used in the depInfo
     * @param  newCompID component id that is to replace the one contained in depInfo.
     */
    public void replaceDepInfo (OiscsDependeeInfoObject depInfo,
                                OiiiCompInstallID compID,
                                OiiiCompInstallID newCompID)
        throws OiscuTextException
    {
        // Only an entry whose ID matches compID by equalsWithPlatInt is changed; others are left
        // as they are.
        if (depInfo.getCompID().getID().equalsWithPlatInt(compID))
        {
            try
            {
                depInfo.getCompID().setID(newCompID);
            }
            catch (OiscuTextException e)
            {
                // A failing setID is rethrown with this fixed message key, replacing the original
                // message.
                throw new OiscuTextException("S_CANNOT_UPDATE_DEPENDEE_ID_FOR_VARIABLE");
            }
        }
    }

    public OiscsIdentifier getIdentifier(String name)
    {
        if ( m_oIdentifiers != null )
        {
            int nIdentifiers    = m_oIdentifiers.size();
            OiscsIdentifier oIdentifier;
            String sName;
            for (int i = 0; i < nIdentifiers; i ++) {
                oIdentifier = (OiscsIdentifier) m_oIdentifiers.elementAt(i);
                sName = oIdentifier.getName();
                // Names match case-insensitively, and entries with a null name are skipped.
                // Component identifiers are searched before system variables, so a component
                // identifier hides a system variable of the same name.
                if (sName != null && sName.equalsIgnoreCase(name)) {
                    return oIdentifier;
                }
            }
        }

        // Reached only when no component identifier matched; m_oSysVars must then be non-null.
        OiscuUniqueVector sysVars = getSysVariables();
        for (int i=0; i < sysVars.size(); i++)
        {
            OiscsVariable oVar = (OiscsVariable) sysVars.elementAt(i);
            if ((oVar.getName()).equalsIgnoreCase(name))
                return oVar;
        }

        return null;
    }

    /**
     * Returns the constant with the given name.
     * @return    The OiscsConstant with the name specified. null if none found.
     */
    public OiscsConstant getConstant(String name)
    {
        // Because getIdentifier returns the first match of any kind, a variable with this name
        // hides a constant of the same name, and null is returned.
        OiscsIdentifier oIdentifier = getIdentifier(name);
        if (oIdentifier != null && oIdentifier instanceof OiscsConstant)
        {
            return (OiscsConstant) oIdentifier;
        }

        return null;
    }

    /**
     * Returns the variable with the given name.
     * @return    The OiscsVariable with the name specified. null if none found.
     */
    public OiscsVariable getVariable(String name)
    {
        // Mirror of getConstant: a constant that shares the name hides the variable.
        OiscsIdentifier oIdentifier = getIdentifier(name);
        if (oIdentifier != null && oIdentifier instanceof OiscsVariable)
        {
            return (OiscsVariable) oIdentifier;
        }

        return null;
    }

    public static void validateInternalName(String sName)
    throws OiscuTextException
    {
        sName.trim();
        int nLength = sName.length();

        // Checks run in this order and stop at the first failure: empty, illegal character,
        // trailing dot, leading dot, leading digit, double dot, segment length.
        if ( nLength == 0 )
        {
        	throw new OiscuTextException("S_INAME_EMPTY");
        }

        // Character.isLetterOrDigit accepts Unicode letters and digits, so non-ASCII letters pass;
        // besides them only '_' and '.' are allowed. Example: "my_comp.v2" passes, while "my-comp"
        // fails with S_INAME_INVALID.
        for ( int nIndex = 0; nIndex < nLength; nIndex ++ )
        {
        	if ( !Character.isLetterOrDigit(sName.charAt(nIndex)) &&
                 !(sName.charAt(nIndex) == '_' ||
                   sName.charAt(nIndex) == '.') )
          	{
          		throw new OiscuTextException("S_INAME_INVALID");
        	}
        }
        if ( sName.endsWith(".") )
        {
        	throw new OiscuTextException("S_INAME_ENDS_WITH_DOT");
        }
        if ( sName.startsWith(".") )
        {
            throw new OiscuTextException("S_INAME_STARTS_WITH_DOT");
        }
        // Only the ASCII digits 0 to 9 are tested here; "9comp" fails with
        // S_JAVA_CLASS_NAME_ERROR.
        if (
             (sName.charAt(0) == '0') || (sName.charAt(0) == '1') ||
             (sName.charAt(0) == '2') || (sName.charAt(0) == '3') ||
             (sName.charAt(0) == '4') || (sName.charAt(0) == '5') ||
             (sName.charAt(0) == '6') || (sName.charAt(0) == '7') ||
             (sName.charAt(0) == '8') || (sName.charAt(0) == '9')
           )
    	{
      	   throw new OiscuTextException("S_JAVA_CLASS_NAME_ERROR");
    	}
        //validate internal names based on the following rules:
        //1. not more than 32 chars between 2 DOTs
        //2. not 2 consecutive DOTs
        if(sName.indexOf("..") != -1)
        {
            throw new OiscuTextException("S_COSECUTIVE_DOTS");
        }

        String sRemaining = sName;
        // Each pass measures the text before the next dot: indexOf returns that segment's length,
        // and a segment longer than 32 characters fails. Example: "abc.de" checks index 3, then
        // the tail "de" by its length of 2.
        int index = -1;
        while(true)
        {
            //check for DOT
  		    index = sRemaining.indexOf('.');
  		    if(index == -1)
            {
  		        //reached end hence exit loop
  		        if(sRemaining.length() > 32)
                {
  			        throw new OiscuTextException("S_NUMBER_OF_CHARS_BETWEEN_DOTS_INVALID");
  		        }
                else
                {
  		            break;
  		        }
  		    }

            //check length between this index and next DOT
  		    if(index > 32)
            {
  		        throw new OiscuTextException("S_NUMBER_OF_CHARS_BETWEEN_DOTS_INVALID");
  		    }
            // Moves past the dot; since leading, trailing and double dots were rejected above,
            // every segment checked here is non-empty.
            sRemaining = sRemaining.substring(index+1);
      }
    }

    public static void validateName(String sName)
    throws OiscuTextException
    {
        sName.trim();
        int nLength = sName.length();
        // Only the empty string is rejected by length; there is no upper limit, unlike
        // descriptions.
        if ( nLength == 0 ) throw new OiscuTextException ("S_NAME_EMPTY");

        for ( int nIndex = 0; nIndex < nLength; nIndex ++ )
        {
            // Translatable strings should support Unicode, so only
            // undefined characters are rejected.
            if (Character.isDefined(sName.charAt(nIndex)) == false)
            {
              	throw new OiscuTextException ("S_NAME_INVALID");
            }
        }
    }
    /**
     * Returns a vailid file name for code generation.
     * @param    sNameOfComponent the name of the component.
     * @return    a string that is parsable as code
     */
    public String validateNameForFileNameInCodeGeneration(
                      String sNameOfComponent)
    {
        String sFileName = new String(sNameOfComponent);
        sFileName.trim();
        // Every dot becomes an underscore, so "a.b.c" gives "a_b_c"; initProdHomeForOh and
        // changeProdHome use the result as the PROD_HOME path suffix.
        return sFileName.replace('.','_');
    }

    public static void validateDescription(String sDescription)
    throws OiscuTextException
    {
        sDescription.trim();
        int nLength = sDescription.length();
        // Only length is limited: 1024 characters pass, and 1025 fail with S_DESCRIPTION_EXCEEDS.
        if ( nLength > 1024 )
        {
        	throw new OiscuTextException("S_DESCRIPTION_EXCEEDS");
        }
    }

    public String getDisplayName()
    {
        // Null means no name constant exists; otherwise a copy of the value is returned, or ""
        // when the constant's value is null.
        if (m_oTranslatableName == null)
        {
            return null;
        }

        String sName = getName();
        if (sName != null)
        {
          	return new String(sName);
        }
        else
        {
            return new String("");
        }
    }

    public OiscsConstant getTranslatableNameConst()
    {
        return m_oTranslatableName;
    }

    public OiscsConstant getTranslatableDescConst()
    {
        return m_oTranslatableDesc;
    }

    public void setExcpnPropValsCorrected(boolean bExcpnPropValsCorrected)
    {
        m_bExcpnPropValsCorrected = bExcpnPropValsCorrected;
    }
    public boolean getExcpnPropValsCorrected()
    {
        return m_bExcpnPropValsCorrected;
    }
    // The verification code
    // This is the only exposed interface to verify the component
    // other than the calls to compoenent save()
    public void verify(Object o, int[]plats, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
    {
        // Runs sections in a fixed order: basic properties, file map, the four flows, system
        // variables, component identifiers, config tools and help. The first five run when a full
        // stage is requested, when the incremental options enable their key, or when the change
        // manager reports a change since the last verification. aiFdbk holds running counts, index
        // 0 errors and index 1 warnings; a section that adds none is marked verified for the next
        // incremental stage.
        boolean bVerifyFailed = false;

        oThreadStatus.canContinue();

        if(!m_bExcpnPropValsCorrected)
        {
        }
        // Only requested platforms are checked, filtered against those this component supports.
        int [] platsToVerify = OiscuHelper.filterIntArr(plats,getPlatforms());
        // Defaults describe a full stage with archive option 1; a Vector hint replaces them as
        // [Integer archive option, Boolean full stage, OiscsIncrStageOptHolder options]. Any other
        // hint keeps the defaults.
        Integer iArchiveOption = new Integer(1);
        boolean bFullStage = true;
        OiscsIncrStageOptHolder oAttribs = null;

        if (o instanceof Vector)
        {
            Vector v = (Vector)o;
            iArchiveOption = (Integer)v.elementAt(0);
            bFullStage = ((Boolean)v.elementAt(1)).booleanValue();
            oAttribs = (OiscsIncrStageOptHolder)v.elementAt(2);
        }

        try
        {
            if ( (bFullStage) || ( (oAttribs != null) && oAttribs.isEnabled(OiscsComponentChangeManager.COMP_PROP) ) ||
                 ( m_oComponentChangeManager.isObjectChanged(OiscsComponentChangeManager.BASIC_PROPS) ) )
            {
                // Each basic check logs its own error and carries on, so one pass reports every
                // basic problem; bVerifyFailed records that at least one failed.
                if ( getName().length() == 0 )
                {
                    String sMsg = OisrbResourceLoader.getString("S_NAME_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                }

                if ( m_sInternalName.length() == 0 )
                {
                    String sMsg = OisrbResourceLoader.getString("S_INAME_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                }

                if ( getVersion().length() == 0 )
                {
                    String sMsg = OisrbResourceLoader.getString("S_VERSION_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                }

                // The replace version must be non-empty, the version must be non-empty, and the
                // replace version must not be later than the version; a replace version paired
                // with an empty version is reported with the same S_RVERSION_EXCEED message.
                if ( (getStartReplaceVersion() != null) &&
                      getStartReplaceVersion().length() != 0 )
                {
                    if( getVersion().length() != 0 )
                    {
                        OiiiVersion oVer = new OiiiVersion (getVersion() ) ;
                        OiiiVersion oReplVer = new OiiiVersion ( getStartReplaceVersion() ) ;
                        boolean bLater = oReplVer.laterThan ( oVer );
                        if ( bLater )
                        {
                            String sMsg = OisrbResourceLoader.getString("S_RVERSION_EXCEED");
                            OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
                            OiscuHelper.logError(err, ml, aiFdbk);
                            bVerifyFailed = true;
                        }
                    }
                    else
                    {
                        String sMsg = OisrbResourceLoader.getString("S_RVERSION_EXCEED");
                        OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
                        OiscuHelper.logError(err, ml, aiFdbk);
                        bVerifyFailed = true;
                    }
                }
                else
                {
                    String sMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                }

                if ( getPlatforms().length == 0 )
                {
                    String sMsg = OisrbResourceLoader.getString("S_PLATFORM_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                }

                // Every language must appear in OiscsLanguage.getLanguages; unsupported ones are
                // gathered and reported together in a single error.
                OiscuUniqueVector compLangs = getLanguages();
                if (compLangs.size() == 0)
                {
                    String sMsg = OisrbResourceLoader.getString("S_LANGUAGE_EMPTY");
                    OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
                    OiscuHelper.logError(err, ml, aiFdbk);
                    bVerifyFailed = true;
                }
                else
                {
                    oThreadStatus.canContinue();
                    // Check if the supported languages are only applicable ones
                    int nSize = compLangs.size();
                    Locale compLang;
                    // Get the supported languages
                    Locale[] supportedLangs = OiscsLanguage.getLanguages();
                    int j = 0;
                    Vector vNotApplicableLangs = new Vector ( 2 , 2 );
                    for(int i=0; i<nSize; i++)
                    {
                        // Look each language up sequentially
                        compLang = (Locale)compLangs.elementAt(i);
                        // The empty loop only advances j; j equal to the array length afterwards
                        // means the language was not found.
                        for (j=0; (j < supportedLangs.length)
                             && !(supportedLangs[j].equals(compLang)); j++)
                        {
                            // Loop through
                        }
                        // If compLang is not found in supportedLangs
                        if (j==supportedLangs.length) {
                            vNotApplicableLangs.addElement( compLang );
                        }
                    }
                    // If we found some languages that are not applicable
                    if (vNotApplicableLangs.size() > 0)
                    {
                        // The singular message key is used for one language, the plural for more.
                        StringBuffer sLangs = new StringBuffer();
                        String sMsgResource;
                        int iNotApplicableLangs = vNotApplicableLangs.size();
                        if (iNotApplicableLangs == 1)
                        {
                            sMsgResource = "S_LANGUAGE_NOT_SUPPORTED";
                        }
                        else
                        {
                            sMsgResource = "S_LANGUAGES_NOT_SUPPORTED";
                        }
                        int i = 0;
                        // The loop covers all but the last entry, each followed by ", ", and the
                        // last is appended after it, giving "x (name), y (name)" for two locales.
                        iNotApplicableLangs--;
                        Locale oLocale = null;
                        for (i=0; i < iNotApplicableLangs; i++)
                        {
                            oLocale = (Locale)vNotApplicableLangs.elementAt(i);
                            sLangs.append(oLocale.toString() + " (" +
                                          OiscuLocale.getDisplayName(oLocale) + ")"
                                          + ", ");
                        }
                        /*Process the last one*/
                        oLocale = (Locale)vNotApplicableLangs.elementAt(i);

                        sLangs.append(oLocale.toString() + " (" +
                                          OiscuLocale.getDisplayName(oLocale) + ")");
                        // The message gets the component name as {0} and the language list as {1}.
                        Object args[] =  new Object[] { getName(), sLangs.toString() };
                        String sMsg = MessageFormat.format(OisrbResourceLoader.getString(sMsgResource), args);
                        OiscuErrorInformation err =
                            new OiscuErrorInformation(this, 1, sMsg);
                        OiscuHelper.logError(err, ml, aiFdbk);
                        bVerifyFailed = true;
                    }
                }

                // BASIC_PROPS is marked verified only when no basic check failed; a thrown text
                // exception skips this as well.
                if (! bVerifyFailed)
                {
                    m_oComponentChangeManager.setVerified(OiscsComponentChangeManager.BASIC_PROPS);
                }
            }
        }
        catch (OiscuTextException e)
        {
            e.printStackTrace();
        }

        // Reset because the later sections judge success by comparing the counters instead.
        bVerifyFailed = false;

        // The FileMap verification should be done with the supported platforms
        int iPreviousWarnings = aiFdbk[1];
        int iPreviousErrors = aiFdbk[0];
        try
        {
            if ( (bFullStage) || ( (oAttribs != null) && oAttribs.isEnabled(OiscsComponentChangeManager.DATA_FILES) ) ||
                 ( m_oComponentChangeManager.isObjectChanged(OiscsComponentChangeManager.FILEMAP, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION) ) )
            {
                Vector vHints = new Vector (2);
                vHints.addElement(this);
                vHints.addElement(iArchiveOption);
                // The file map receives this component and the archive option as hints.
                m_oFileMap.verify( vHints, platsToVerify,
                                   ml, aiFdbk, oThreadStatus);
                if( (aiFdbk[1] > iPreviousWarnings) || (aiFdbk[0] > iPreviousErrors) )
                {
                    OiscuDebug.print("Filemap verify failed with warnings or errors");
                }
                else
                {
                    m_oComponentChangeManager.setVerified(OiscsComponentChangeManager.FILEMAP);
                }
            }
        }
        catch (OiscuTextException e)
        {
            e.printStackTrace();
        }

        // flow verification: InterviewPhase, installPhaseI, linkPhase, installPhaseII
        try
        {
            OiscuDebug.print("Verify properties flag : INSTALL_FLOW");
            // All four flows are verified together; each non-empty flow is announced first with a
            // message naming the component.
            if ( (bFullStage) || ( (oAttribs != null) && oAttribs.isEnabled(OiscsComponentChangeManager.INSTALL_FLOW) ) ||
                 ( m_oComponentChangeManager.isPropertyChanged(OiscsComponentChangeManager.INSTALL_FLOW, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION) ) )
            {
                sendVerifyFlowInformation("S_VERIFYING_INTERVIEW_PHASE",
                                          m_oInterviewPhase, ml, aiFdbk);
                verifyFlow(m_oInterviewPhase, platsToVerify, ml, aiFdbk, oThreadStatus);
                sendVerifyFlowInformation("S_VERIFYING_INSTALL_PHASE_I",
                                          m_oInstallPhaseI, ml, aiFdbk);
                verifyFlow(m_oInstallPhaseI, platsToVerify, ml, aiFdbk, oThreadStatus);
                sendVerifyFlowInformation("S_VERIFYING_LINK_PHASE",
                                          m_oLinkPhase, ml, aiFdbk);
                verifyFlow(m_oLinkPhase, platsToVerify, ml, aiFdbk, oThreadStatus);
                sendVerifyFlowInformation("S_VERIFYING_INSTALL_PHASE_II",
                                           m_oInstallPhaseII, ml, aiFdbk);
                verifyFlow(m_oInstallPhaseII, platsToVerify, ml, aiFdbk, oThreadStatus);
            }
        }
        catch (OiscuTextException e)
        {
            e.printStackTrace();
        }

        // System variables
        iPreviousWarnings = aiFdbk[1];;
        iPreviousErrors = aiFdbk[0];
        try
        {
            // System variables use the same INSTALL_FLOW option but their own change key,
            // INSTALLER_VARIABLES.
            if ( (bFullStage) || ( (oAttribs != null) && oAttribs.isEnabled(OiscsComponentChangeManager.INSTALL_FLOW) ) ||
                 ( m_oComponentChangeManager.isObjectChanged(OiscsComponentChangeManager.INSTALLER_VARIABLES, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION) ) )
            {
                oThreadStatus.canContinue();
                OiscuUniqueVector v = getSysVariables();
                int nVars = v.size();
                for (int i = 0; i < nVars; i++)
                {
                    OiscsVariable oVar = (OiscsVariable) v.elementAt(i);
                    oVar.verify(this, platsToVerify, ml, aiFdbk, oThreadStatus);
                }

                if( (aiFdbk[1] > iPreviousWarnings) || (aiFdbk[0] > iPreviousErrors) )
                {
                    OiscuDebug.print("installer variables verify failed with warnings or errors");
                }
                else
                {
                    m_oComponentChangeManager.setVerified(OiscsComponentChangeManager.INSTALLER_VARIABLES);
                }
            }
        }
        catch (OiscuTextException e)
        {
            e.printStackTrace();
        }

        // Component variables and constants
        iPreviousWarnings = aiFdbk[1]; iPreviousErrors = aiFdbk[0];

        try
        {
            // Component identifiers rerun for either a variable or a constant change.
            if ( (bFullStage) || ( (oAttribs != null) && oAttribs.isEnabled(OiscsComponentChangeManager.INSTALL_FLOW) ) ||
                 m_oComponentChangeManager.isObjectChanged(OiscsComponentChangeManager.COMP_VARIABLE, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION) ||
                 m_oComponentChangeManager.isObjectChanged(OiscsComponentChangeManager.COMP_CONSTANT, OiscsComponentChangeManager.MODIFIED_AFTER_VERIFICATION) )
            {
                oThreadStatus.canContinue();
                OiscuUniqueVector v = getIdentifiers();

                int nVars = v.size();
                for (int i = 0; i < nVars; i++)
                {
                    OiscsIdentifier oIdent = (OiscsIdentifier) v.elementAt(i);
                    oIdent.verify(this, platsToVerify, ml, aiFdbk, oThreadStatus);
                }
            }
            if( (aiFdbk[1] > iPreviousWarnings) || (aiFdbk[0] > iPreviousErrors) )
            {
                OiscuDebug.print("component variables/constants verify failed with warnings or errors");
            }
            else
            {
                m_oComponentChangeManager.setVerified(OiscsComponentChangeManager.COMP_VARIABLE);
                m_oComponentChangeManager.setVerified(OiscsComponentChangeManager.COMP_CONSTANT);
            }
        }
        catch (OiscuTextException e)
        {
            e.printStackTrace();
        }

        // Configuration tools
        oThreadStatus.canContinue();
        // Config tools and help are checked on every call, whatever the stage options; each tool
        // is given the full identifier list, rebuilt by getAllIdentifiers for every tool.
        OiscuUniqueVector v = m_oConfigTools;
        int nConfigTools = v.size();
        for (int i = 0; i < nConfigTools; i++)
        {
            OiscsConfigToolDetails oConfigTools = (OiscsConfigToolDetails) v.elementAt(i);
            oConfigTools.verify(getAllIdentifiers(), platsToVerify, ml, aiFdbk, oThreadStatus);
        }

        // Verify the help entities
        oThreadStatus.canContinue();
        m_oCompHelp.verify(getSLVizer(), platsToVerify, ml, aiFdbk, oThreadStatus);
        // getDependencies creates the dependencies object if it was missing before its help is
        // verified.
        getDependencies().getHelp().verify(getSLVizer(), platsToVerify, ml, aiFdbk, oThreadStatus);
    }

    /**
     * Sends information about the given flow. Used by verify.
     * @param    sMessageID the resource id of the information message
     * @param    oFlow the flow in question
     * @param    ml the message listener
     * @param    aiFdbk the warning and error counters
     */
    private void sendVerifyFlowInformation(String sMessageID,
                                           OiscuFlow oFlow,
                                           OiscgIMessageListener ml,
                                           int[] aiFdbk)
    {
        // Null or empty flows produce no message; the text comes from the resource key formatted
        // with the component name as {0}.
        if (oFlow != null && oFlow.size() > 0) {
            Object info[] = new Object[] { getName() };
            String sInfo = MessageFormat.format(
            	OisrbResourceLoader.getString(sMessageID), info);
            OiscuErrorInformation oInfo = new OiscuErrorInformation(this,
                                                                    2,
                                                                    sInfo);
            OiscuHelper.logError(oInfo, ml, aiFdbk);
        }
    }

    public void verifyDependencies(OiscuUniqueVector openComps, OiscgIMessageListener ml, int[] aiFdbk, OiscmThreadStatus oThreadStatus)
    throws OiscmAbortException
    {
        // Platforms are passed as null here.
        getDependencies().verify(openComps, null, ml, aiFdbk, oThreadStatus);
    }

    // Verifies the flows
    public Vector verifyFlow(OiscuFlow oFlow, int[] plats,
            OiscgIMessageListener ml, int[] msg, OiscmThreadStatus oThreadStatus)
        throws OiscmAbortException
    {
        // One table per block type keeps display names keyed by lower case, so duplicates are
        // found without regard to case: "Copy" and "copy" among actions clash, while an action and
        // a dialog may share a name.
        Hashtable dialogNames = new Hashtable();
        Hashtable ActionNames = new Hashtable();
        Hashtable ConditionNames = new Hashtable();
        Hashtable CodeBlockNames = new Hashtable();
        oThreadStatus.canContinue();
        Vector msg2 = new Vector();
        OiscuIterator oIter = new OiscuIterator(oFlow); // get me the iterator
        OiscfIBlock first = oIter.getFirstBlock();          // get me first
        while( first != null ) // 1 block at a time
        {
        	// Blocks that do not implement OiscsIVerifiable are passed over without any check.
        	if (first instanceof OiscsIVerifiable) {

        		Object args[] = new Object[2];
	        	boolean error = false;
        		int iType = 0;
  	        	// Types 2, 1, 0 and 5 are the dialog, action, condition and calculation blocks, as
  	        	// the casts elsewhere in this class show; other types are verified without a name
  	        	// check.
  	        	iType = first.getBlockType();
  	        	switch(iType){
            		case 2:
	            		if (!dialogNames.containsKey(
                           ((OiscfIVisible)first).getDisplayName().toLowerCase())) {
              	    		dialogNames.put( ((OiscfIVisible)first).getDisplayName().toLowerCase(),
                                             ((OiscfIVisible)first).getDisplayName());
  	            		} else {
  		            		args[0] = OisrbResourceLoader.getString("S_DIALOG_BLOCK");
  			        		args[1] = ((OiscfIVisible)first).getDisplayName();
  			        		error = true;
  		            	}
	            		break;
            		case 1:
	            		if (!ActionNames.containsKey(
                           ((OiscfIVisible)first).getDisplayName().toLowerCase())) {
              	    		ActionNames.put( ((OiscfIVisible)first).getDisplayName().toLowerCase(),
                                             ((OiscfIVisible)first).getDisplayName());
  	            		} else {
  		            		args[0] = OisrbResourceLoader.getString("S_ACTION_BLOCK");
  			        		args[1] = ((OiscfIVisible)first).getDisplayName();
  			        		error = true;
  		            	}
	            		break;
	            	case 0:
	            		// Conditions & Blocks cannot have the same name & so need to chk only within Conditions.
	            		if (!ConditionNames.containsKey(
                           ((OiscfIVisible)first).getDisplayName().toLowerCase())) {
              	    		ConditionNames.put( ((OiscfIVisible)first).getDisplayName().toLowerCase(),
                                                ((OiscfIVisible)first).getDisplayName());
  	            		} else {
  		            		args[0] = OisrbResourceLoader.getString("S_CONDITION_BLOCK");
  			        		args[1] = ((OiscfIVisible)first).getDisplayName();
  			        		error = true;
  		            	}
	            		break;
	            	case 5:
	            		if (!CodeBlockNames.containsKey(
                           ((OiscfIVisible)first).getDisplayName().toLowerCase())){
              	    		CodeBlockNames.put( ((OiscfIVisible)first).getDisplayName().toLowerCase(),
                                                ((OiscfIVisible)first).getDisplayName());
  	            		} else {
  		            		args[0] = OisrbResourceLoader.getString("S_CALCULATION_BLOCK");
  			        		args[1] = ((OiscfIVisible)first).getDisplayName();
  			        		error = true;
  		            	}
	            		break;
            	}
        		((OiscsIVerifiable)first).verify(this, plats, ml, msg, oThreadStatus);
        	}
            first = oIter.getNextBlock(); // iterate; get the next blk if any
        }
        return msg2;
    }

    /** Nothing here for now.  **/
	public void cleanup()
	{

	}

    /** Reads the state of this component from a stream.
     * @param s The stream to read from
     * @exception IOException on error with reading the stream
     * @exception ClassNotFoundException if the state of the stream could not be restored
      */
    public static OiscsComponent read(ObjectInputStream s) throws ClassNotFoundException, IOException
    {
        // Deserializes and then prepares the object in a fixed order: initReadObject migrates old
        // fields and creates transient helpers, setupObservers follows, and computeCompID rebuilds
        // the install ID that serialization left out. A stream holding another class throws
        // ClassCastException.
        OiscsComponent oComp = (OiscsComponent) s.readObject();

        oComp.initReadObject(null);
        oComp.setupObservers(true);
        oComp.computeCompID();
        return oComp;
    }

    public OiscsInstallComponent getInstallComponent()
    {
        // Null for components that did not pass through initReadObject.
        return m_oInstallComponent;
    }

    public void save() throws IOException
    {
        // If the location has no ".cmp" in it then
        // set the location to that.
        String sLocation = getLocation();

        // A location that does not already end in .cmp gets the extension, and a directory
        // location first gets the internal name. Example: an existing directory "build" and
        // internal name "comp" give build + separator + "comp.cmp", while a plain path "out" gives
        // "out.cmp".
        String locXtn = ".cmp";
        // Stamped before writing so the file records the tool string that wrote it.
        m_sOSPVersionString = s_sOSPVersionString;

        if (!sLocation.endsWith(locXtn))
        {
            File f = new File(sLocation);

            // A path that does not exist yet is not a directory, so it only gets the extension.
            if(f.isDirectory())
            {
                if (!sLocation.endsWith(File.separator))
                {
                    sLocation = sLocation + File.separator + getInternalName();
                }
                else
                {
                    sLocation = sLocation + getInternalName();
                }
            }

            sLocation += locXtn;
            // The resolved path is stored, so later saves use it directly.
            setLocation(sLocation);
        }
        // If there is an existing file with name "*.cmp", then first rename the file
        // with a backup extension ".cmp.bak" and then save the file with given name.
        String cmpBakFileName = sLocation + ".bak";
        File cmpBakFile = new File(cmpBakFileName);
        File cmpFile = new File(sLocation);
        // A backup is made only when the target exists and is writable; any earlier backup is
        // deleted first so the rename has a free name.
        if (cmpFile.exists() && cmpFile.canWrite())
        {
            if (cmpBakFile.exists())
            {
                cmpBakFile.delete();
            }
            cmpFile.renameTo(cmpBakFile);
        }
        // Save status is archived before writing so it can be rolled back if the write fails.
        m_oComponentChangeManager.updateSaveStatusArchive();
        ObjectOutputStream oStream = null;

        try
        {
            // Set before writeObject so the saved copy already carries true.
            setSavedOrNot(true);

            oStream = new ObjectOutputStream(new BufferedOutputStream(
                    new FileOutputStream(sLocation)));
            oStream.writeObject(this);

            // Marked saved only after writeObject returned without an exception.
            m_oComponentChangeManager.setSaved();
        }

        catch (IOException e)
        {
            OiscuDebug.print("Serialisation Error : ");
            OiscuDebug.print(e.getMessage());

            setSavedOrNot(false);

            // Restores the archived save status, then rethrows so the caller sees the failure.
            m_oComponentChangeManager.rollBackSaveStatusArchive();

            throw e;
        }
        finally
        {
            try
            {
                // The stream is closed whether or not writing succeeded; a failing close is only
                // printed.
                if (oStream != null)
                {
                    oStream.close();
                }
            }
            catch (IOException e)
            {
              	e.printStackTrace();
            }
        }
    }

    public static int getRunningCount()
    {
      	// Pre-increment: the first call returns 1, the second 2, counted across all components.
      	return ++m_nRunningCount;
    }

    public String getDefaultName(String prefix)
    {
        long lSuffix = 1L;
        String sPrefix;
        // A null or empty prefix becomes "OCP".
        if(prefix == null || prefix.equals(""))
            sPrefix = new String("OCP");
        else
            sPrefix = prefix;

        // Each flow is scanned with the previous flow's result as its starting suffix, so the four
        // scans chain into one suffix; the bare prefix is never returned here.
        lSuffix = OiscuHelper.getDefaultSuffix(m_oInterviewPhase, sPrefix, lSuffix);
        lSuffix = OiscuHelper.getDefaultSuffix(m_oInstallPhaseI, sPrefix, lSuffix);
        lSuffix = OiscuHelper.getDefaultSuffix(m_oLinkPhase, sPrefix, lSuffix);
        lSuffix = OiscuHelper.getDefaultSuffix(m_oInstallPhaseII, sPrefix, lSuffix);

        return sPrefix + lSuffix;
    }

    public String getDefaultVariableName(String prefix)
    {
        long lSuffix = 0L;
        String sPrefix;
        if(prefix == null || prefix.equals(""))
            sPrefix = new String("OCPIdentifier");
        else
            sPrefix = prefix;
        // Scans all identifiers, system variables included, starting at 1; a suffix of 0 returns
        // the bare prefix.
        lSuffix = OiscuHelper.getDefaultSuffix(getAllIdentifiers(), sPrefix, 1);

        if ( lSuffix == 0 )
        {
          	return sPrefix;
        }

        return sPrefix + lSuffix;
    }

    public OiscsConstant[] addDefaultConstants(String prefix, int cnt)
    {
        long lSuffix = 0L;
        String sPrefix;
        if ( prefix == null || prefix.equals("") )
            sPrefix = new String("OCPIdentifier");
        else
            sPrefix = prefix;

        // The constants are numbered upward from this suffix without further checks against
        // existing names.
        lSuffix = OiscuHelper.getDefaultSuffix(getAllIdentifiers(), sPrefix, 1);

        OiscsConstant[] oConstArr = new OiscsConstant[cnt];
        OiscsConstant oConst = null;
        try
        {

            // Each constant is translatable, exposed and empty-valued, and is added as an
            // identifier right away. The first failure is printed and ends the loop, leaving the
            // remaining array slots null.
            for (int i=0; i<cnt; i++)
            {
                oConst = new OiscsConstant(sPrefix + lSuffix ,"", true, true, this);
                addIdentifier(oConst);
                lSuffix++;
                oConstArr[i] = oConst;
            }
        } catch (OiscuTextException e ) {
            e.printStackTrace();
        } catch (OiscuCannotAddException e) {
            e.printStackTrace();
        } catch (OiscuCantModifyObjectExcpn e) {
            e.printStackTrace();
        }

        return oConstArr;
    }

    public String getDefaultDependencyName(String prefix)
    {
        long lSuffix = 1L;
        String sPrefix;

        if(prefix == null || prefix.equals(""))
        {
          	sPrefix = new String("OCPDependency");
        }
        else
        {
          	sPrefix = prefix;
        }

        // Without dependencies or rules the bare prefix is returned with no number.
        if ( (m_oDependencies == null) || (m_oDependencies.getDepRulesSize() == 0))
        {
            return sPrefix;
        }

        // Rules are copied into a unique vector, the type OiscuHelper.getDefaultSuffix scans.
        OiscuUniqueVector oDepRules = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepRule");
        for ( int i = 0; i < m_oDependencies.getDepRulesSize(); i++ )
        {
          	try
            {
				oDepRules.addElement( m_oDependencies.getDepRuleAt(i) );
			}
        	catch (OiscuCannotAddException e)
            {
			}
        }

        lSuffix = OiscuHelper.getDefaultSuffix(oDepRules, sPrefix, lSuffix);

      if ( lSuffix == 0 )
      {
        return sPrefix;
      }

      return sPrefix + lSuffix;
    }

    public String getDefaultInstallTypeName(String prefix)
    {
        long lSuffix = 1L;
        String sPrefix;

        if(prefix == null || prefix.equals(""))
        {
          	sPrefix = new String("OCPInstallType");
        }
        else
        {
          	sPrefix = prefix;
        }

        // Same scheme as getDefaultDependencyName, applied to dependency modes.
        if ( (m_oDependencies == null) || (m_oDependencies.getDepModesSize() == 0))
        {
            return sPrefix;
        }

        OiscuUniqueVector oDepModes = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsDepMode");
        for ( int i = 0; i < m_oDependencies.getDepModesSize(); i++ )
        {
          	try
            {
				oDepModes.addElement( m_oDependencies.getDepModeAt(i) );
			}
        	catch (OiscuCannotAddException e)
            {
			}
        }

        lSuffix = OiscuHelper.getDefaultSuffix(oDepModes, sPrefix, lSuffix);

      if ( lSuffix == 0 )
      {
        return sPrefix;
      }

      return sPrefix + lSuffix;
    }

    public String getDefaultConfigToolInternalName(String prefix)
    {
        long lSuffix = 1L;
        String sPrefix;
        if(prefix == null || prefix.equals(""))
            sPrefix = new String("ConfigTool");
        else
            sPrefix = prefix;

        // Starts at 1 and runs getNextSuffix over each tool's internal name. Example: tools named
        // ConfigTool and ConfigTool3 give max(1, 1) = 1, then max(3 + 1, 1) = 4, so the result is
        // "ConfigTool4"; with no tools it is "ConfigTool1".
        long suffix = 1;

        if (m_oConfigTools != null && m_oConfigTools.size() != 0)
        {
            int nTools = m_oConfigTools.size();
            for (int i = 0; i < nTools; i++)
            {
                suffix = getNextSuffix(((OiscsConfigToolDetails)m_oConfigTools.elementAt(i)).getInternalName(), sPrefix, suffix);
            }
        }

        lSuffix = suffix;

        if ( lSuffix == 0 )
            return sPrefix;

        return sPrefix + lSuffix;
    }

    public String getDefaultConfigToolName(String prefix)
    {
        return getDefaultConfigToolName(prefix, 1L);
    }

    public String getDefaultConfigToolName(String prefix, long start)
    {
        long lSuffix = start;
        String sPrefix;
        if(prefix == null || prefix.equals(""))
            sPrefix = new String("ConfigTool");
        else
            sPrefix = prefix;

        // Unlike the internal-name variant, this delegates to OiscuHelper.getDefaultSuffix over
        // the config tools, beginning at start.
        lSuffix = OiscuHelper.getDefaultSuffix(m_oConfigTools, sPrefix, lSuffix);

        if ( lSuffix == 0 )
            return sPrefix;

        return sPrefix + lSuffix;
    }

    public String getDefaultFileGroupName(String prefix)
    {
        long lSuffix = 1L;
        String sPrefix;
        if(prefix == null || prefix.equals(""))
            sPrefix = new String("Filegroup");
        else
            sPrefix = prefix;

        // Scans the file map's groups, so a file map is required.
        lSuffix = OiscuHelper.getDefaultSuffix(m_oFileMap.getGroups(), sPrefix, lSuffix);

        if ( lSuffix == 0 )
            return sPrefix;

        return sPrefix + lSuffix;
    }

    //Helper methods
    private long getDefaultSuffix(OiscuUniqueVector list, String prefix, long start)
    {
        long suffix = start;

        if (list == null || list.size() == 0)
        {
            return suffix;
        }

        for (int i=0; i<list.size(); i++)
        {
            suffix = getNextSuffix(((OiscfIVisible)list.elementAt(i)).getDisplayName(),
                                   prefix,
                                   suffix);
        }
        return suffix;
    }

    private long getDefaultSuffix(OiscuFlow flow, String prefix, long start)
    {
        long suffix = start;
        OiscuIterator iter = new OiscuIterator(flow);

        for (OiscfIBlock oib = iter.getFirstBlock(); oib != null; oib = iter.getNextBlock())
        {
            suffix = getNextSuffix(oib.getBlockName(), prefix, suffix);
        }

        return suffix;
    }

    /**
     * Matches the prefix case-insensitively and returns the larger of the running suffix and one
     * past the number after the prefix. Examples with prefix "Tool" and running suffix 2: "tool"
     * gives 2, "TOOL7" gives 8, "Toolbox" fails to parse, is logged and gives 2, and "Other" gives
     * 2.
     */
    private long getNextSuffix(String name, String prefix, long suffix)
    {
        String lcName = new String(name);
        String lcPrefix = new String(prefix);
        lcName = lcName.toLowerCase();
        lcPrefix = lcPrefix.toLowerCase();

        if (lcName.startsWith(lcPrefix))
        {
            String remaining = lcName.substring(lcPrefix.length(), lcName.length());
            if (remaining == null || remaining.equals(""))
            {
                // This one has no suffix so need to add one
                suffix = Math.max(1L, suffix);
            }
            else
            {
                try
                {
                    suffix = Math.max( Long.parseLong(remaining) + 1L,
                                       suffix);
                }
                catch (NumberFormatException e)
                {
                    OiscuDebug.print("NumberFormatException");
                }
            }
        }
        return suffix;
    }

    public void deleteAction( OiscfActionWrapper action )
        throws OiscuNoSuchObjectException,OiscuTextException
    {
        OiscuIterator[] iterActions = new OiscuIterator[3];
        iterActions[0] = new OiscuIterator( m_oInstallPhaseI );
        iterActions[1] = new OiscuIterator( m_oLinkPhase);
        iterActions[2] = new OiscuIterator( m_oInstallPhaseII);
        OiscuFlow[] flowSections = new OiscuFlow[3];

        flowSections[0] = m_oInstallPhaseI;
        flowSections[1] = m_oLinkPhase;
        flowSections[2] = m_oInstallPhaseII;
        // Searches only the install-time flows, not the interview flow.
        for(int i = 0; i < iterActions.length; i++)
        {
            OiscfIBlock nextBlock = iterActions[i].getFirstBlock();
            // Matches are collected during the walk and removed afterwards, so the flow is not
            // changed while its iterator is in use.
            Vector actionsToRem = new Vector();
            if ( nextBlock == null ) continue;
            while( nextBlock != null )
            {
                if ( nextBlock instanceof OiscfActionWrapper )
                {
                    if ( action.equals((OiscfActionWrapper) nextBlock) )
                    {
                        actionsToRem.addElement(action);
                    }
                }
                nextBlock = iterActions[i].getNextBlock();
            }

            for (int j = 0; j < actionsToRem.size(); j++)
            {
                OiscfActionWrapper actionToDelete =
                    (OiscfActionWrapper)actionsToRem.elementAt(j);
                flowSections[i].removeBlock(actionToDelete);
                actionToDelete.cleanup(); // release action
            }
        }
    }

    public void propertyChanging(int propname, Object old, Object newValue)
    	throws OiscuCantChngPropExcpn
    {
    	// Observer callback. Case 299 deletes old as a file group, 699 deletes old as an
    	// identifier, and 799 checks newValue as a file; any other property number is ignored.
    	// Refusals from group or identifier deletion become OiscuCantChngPropExcpn, which vetoes
    	// the change.
    	switch (propname)
        {
            case 299:
            {
                try
                {
                    deleteGroup((OiscsFileGroup) old);
                }
                catch (OiscuNoSuchObjectException e)
                {
                    throw new OiscuCantChngPropExcpn(e.getMessage());
                }
                catch (OiscuTextException e)
                {
                    throw new OiscuCantChngPropExcpn(e.getMessage());
                }
			}
			break;
            case 699:
            {
                deleteIdentifier((OiscsIdentifier) old);
            }
            break;
            case 799:
            {
                deleteFile((OiscsFile) newValue);
            }
            break;
            default:
                break;
        }
    }
    public boolean isExternal()
    {
        return false;
    }
    public int[] getObservedList()
    {
        return s_aiObserve;
    }
    private void deleteFile (OiscsFile f )
    {
        Vector errs;
        try
        {
            // Objections are only logged here, so this component never refuses a file deletion.
            f.canDelete();
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
            errs = e.getErrors();
            if (errs != null)
            {
                for (int i = 0; i < errs.size(); i++)
                {
                    OiscuErrorInformation errinfo =
                        (OiscuErrorInformation)errs.elementAt(i);
                    errinfo.getObserver();
                    OiscuDebug.print(errinfo.getError());
                }
            }
        }
    }

    private void deleteGroup (OiscsFileGroup g )
        throws OiscuNoSuchObjectException, OiscuTextException
    {
        Vector errs;
        try
        {
            // Objecting config tools are dropped from this component, other objectors are only
            // logged, and the group's copy actions are removed in either case.
            g.canDelete();
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
            errs = e.getErrors();
            if (errs != null)
            {
                for (int i = 0; i < errs.size(); i++)
                {
                    OiscuErrorInformation errinfo =
                        (OiscuErrorInformation)errs.elementAt(i);
                    OiscsIObserver obs = errinfo.getObserver();
                    if ( obs instanceof OiscsConfigToolDetails )
                    {
                        m_oConfigTools.removeElement(obs);
                    }
                    else
                    {
                        OiscuDebug.print(errinfo.getError());
                    }
                }
            }
        }

    	// The file-group copy action name also tells deleteCopyGroupAction which argument holds
    	// the group name.
    	deleteCopyGroupAction(
          OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1"),g.getDisplayName());
    }

    private void deleteLangGroup (OiscsLanguageGroup lg )
        throws OiscuNoSuchObjectException,OiscuTextException
    {
        Vector errs;
        try
        {
            lg.canDelete();
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
            errs = e.getErrors();
            if (errs != null)
            {
                for (int i = 0; i < errs.size(); i++)
                {
                    OiscuErrorInformation errinfo =
                        (OiscuErrorInformation)errs.elementAt(i);
                    OiscsIObserver obs = errinfo.getObserver();
                    if ( obs instanceof OiscsConfigToolDetails )
                    {
                        m_oConfigTools.removeElement(obs);
                    }
                    else
                    {
                        OiscuDebug.print(errinfo.getError());
                    }
                }
            }
        }

        deleteCopyGroupAction(
            OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME2")
            ,lg.getDisplayName());
    }

    private void deleteIdentifier (OiscsIdentifier v)
    	throws OiscuCantChngPropExcpn
    {
        // The name and description constants can never be deleted.
        if ((v == m_oTranslatableName) || (v == m_oTranslatableDesc))
        {
          throw new OiscuCantChngPropExcpn
                    (OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED"));
        } else {
            try
            {
                // A refusal becomes OiscuCantChngPropExcpn, vetoing the change; on success only
                // the identifier's observers are removed, and it stays in m_oIdentifiers.
                v.canDelete();
            }
            catch (OiscuCantModifyObjectExcpn e)
            {
                throw new OiscuCantChngPropExcpn (e.getMessage());
            }
            v.removeAllObservers();
    	}
    }

    public void deleteCopyGroupAction(String actionName, String grName)
        throws OiscuNoSuchObjectException,OiscuTextException
    {
        // The file-group action keeps its group in argument ARG_NAME1; any other action name reads
        // ARG_NAME2.
        boolean bFileGroup = actionName.equals(
                                 OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1"));
        OiscuIterator[] iterActions = new OiscuIterator[3];
        iterActions[0] = new OiscuIterator( m_oInstallPhaseI );
        iterActions[1] = new OiscuIterator( m_oLinkPhase);
        iterActions[2] = new OiscuIterator( m_oInstallPhaseII);
        OiscuFlow[] flowSections = new OiscuFlow[3];

        flowSections[0] = m_oInstallPhaseI;
        flowSections[1] = m_oLinkPhase;
        flowSections[2] = m_oInstallPhaseII;
        for(int i = 0; i < iterActions.length; i++)
        {
            OiscfIBlock nextBlock = iterActions[i].getFirstBlock();
            Vector actionsToRem = new Vector();
            if ( nextBlock == null ) continue;
            while( nextBlock != null )
            {
                if ( nextBlock instanceof OiscfActionWrapper )
                {
                    OiscfActionWrapper copyGrAction =
                        (OiscfActionWrapper) nextBlock;
                    // An action matches when its name equals actionName and its group argument, an
                    // OiscuExpression, converts to exactly grName, case included.
                    if ( copyGrAction.getActionName().equals(actionName) )
                    {
                       Object groupname = null;
                        if ( bFileGroup )
                    	{
                        	groupname = copyGrAction.getProperty(
                              OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1")
                              ).getValue();
                        }
                    	else
                    	{
                        	groupname = copyGrAction.getProperty(
                          	  OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME2")
                              ).getValue();
                        }
                    	if( groupname != null &&
                        	(groupname instanceof OiscuExpression) )
                        {
                        	String grp = OiscfActionWrapper.convertExpToFileGroup
                              	((OiscuExpression) groupname);

                        	if ( grp.equals(grName) )
                            {
                            	actionsToRem.addElement(copyGrAction);
                        	}
                    	}
                    }
                }
            	nextBlock = iterActions[i].getNextBlock();
            }

            // Removals happen after each flow's walk, and each removed block is cleaned up.
            for (int j = 0; j < actionsToRem.size(); j++)
            {
                OiscfActionWrapper copyGrAction =
                    (OiscfActionWrapper)actionsToRem.elementAt(j);
                flowSections[i].removeBlock(copyGrAction);
                copyGrAction.cleanup(); // release this block
            }
        }
    }
    /**
	 * Notifies all the observers of the change in property
	 * @param iPropertyName	the property name that changed
	 * @param newValue		the new value of the property
     * @throws OiscuCantModifyObjectExcpn if any observer refuses the change
	 */
	public void notifyObservers(int iPropertyName, Object newValue) throws OiscuCantModifyObjectExcpn
	{
      	// Every observer is asked even after one refuses, so all objections are gathered and
      	// thrown together in one OiscuCantModifyObjectExcpn; with no observer list nothing is
      	// thrown.
      	Vector vErrorList = new Vector(1, 1);

		if (m_vObserverList != null)
		{
            for (int i = 0; i < m_vObserverList.size(); i++)
			{
                OiscsIObserver obsr = (OiscsIObserver)m_vObserverList.elementAt (i);

				try
				{
					obsr.propertyChanging (iPropertyName, this, newValue);
				}
				catch (OiscuCantChngPropExcpn e)
				{
                  	OiscuErrorInformation oErrorInfo = new OiscuErrorInformation(obsr, 0, e.getMessage());
                  	vErrorList.addElement(oErrorInfo);
				}
			}
		}

      	if (vErrorList != null && vErrorList.size() > 0)
        {
      	  	throw new OiscuCantModifyObjectExcpn(vErrorList);
        }
	}

    /**
	* Check if this can be deleted. Depends on whether anything else
	* depends on this.
	*/
    public void canDelete()
    	throws OiscuCantModifyObjectExcpn
	{
    }

    /**
	* Delete the object
	*/
	public void delete() throws OiscuCantModifyObjectExcpn
	{
    }


    /**
	* Adds an observer to the vector of observers
	* @param obs	the observer to add
	*/
	public void addObserver(OiscsIObserver obs)
	{
      	// The list is created on first add and, being transient, is gone after deserialization;
      	// observers other than variables may be added more than once.
      	if (m_vObserverList == null)
        {
    		m_vObserverList = new Vector(1, 1);
        }

      	// Make sure an OiscsVariable is not added more than once.
        if (obs instanceof OiscsVariable)
        {
            for(int i=0; i<m_vObserverList.size(); i++)
            {
                Object o = m_vObserverList.elementAt(i);
                if (o instanceof OiscsVariable)
                {
                    if (((OiscsVariable)o).equals((OiscsVariable)obs))
                    {
                        return;
                    }
                }
            }
        }
		// Appended at the end, so observers are asked in the order they were added.
		m_vObserverList.addElement(obs);
	}

    /**
	* Removes an observer from the vector of observers
	* @param obs	the observer to remove
	*/
	public void removeObserver(OiscsIObserver obs)
	{
      	if (m_vObserverList == null)
        {
      		return;
        }
		// Removes only the first occurrence of obs.
		m_vObserverList.removeElement(obs);
	}

    public void removeAllObservers()
    {
        if (m_vObserverList == null)
        {
            return;
        }

        m_vObserverList.removeAllElements();
    }

    /**
     * Renames every component identifier named exactly PROD_HOME to a generated OLD_PROD_HOME name
     * with a stock description, freeing the name; system variables are not touched. A null entry
     * ends the scan, identifiers with a null name are only logged, and rename failures are
     * ignored.
     */
    public void renameProdHomeFromVars()
    {
        if (m_oIdentifiers == null)
            return;

        OiscsIdentifier iden;
        int nIdentifiers = m_oIdentifiers.size();
        for (int i=0; i<nIdentifiers; i++)
        {
          	iden = (OiscsIdentifier)m_oIdentifiers.elementAt(i);
            if (iden == null)
                return;
          	String sName = iden.getName();
            if (sName == null) {
                OiscuDebug.print("Null identifer name found!!");
            } else {
                try
                {
                    if (sName.equals("PROD_HOME")) {
                        iden.setName(getDefaultVariableName("OLD_PROD_HOME"));
                        iden.setDescription(OisrbResourceLoader.getString("S_OLD_PROD_HOME_DESCRIPTION"));
                    }
                }
                catch(OiscuCantModifyObjectExcpn e) {
                } catch ( OiscuTextException e ) {
                }
            }
        }
    }

    public OiscsComponentChangeManager getComponentChangeManager()
    {
        return m_oComponentChangeManager;
    }

    // Brings a deserialized component up to date
    public void initReadObject (Object oHint)
    {
        // A stream without a change manager gets a new one here, so later setters can register
        // changes.
        if(m_oComponentChangeManager == null)
        {
            m_oComponentChangeManager = new OiscsComponentChangeManager();
        }

        // Legacy m_oVariables is moved into a fresh identifier list, replacing whatever
        // m_oIdentifiers held, and then dropped.
        if ( m_oVariables != null )
    	{
          	m_oIdentifiers = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsIdentifier");
          	int nVars = m_oVariables.size();

            for (int i = 0; i < nVars; i++)
            {
              	try
                {
              		m_oIdentifiers.addElement(m_oVariables.elementAt(i));
                }
            	catch (OiscuCannotAddException e)
                {
                  	OiscuDebug.print("Unexpected exception:" +e.getMessage());
                }
            }

            // Get rid of the variables vector
          	m_oVariables = null;
        }

        // Rename the Prod Home
        renameProdHomeFromVars();

        // A stream without the field reads it as null; true is substituted.
        if ( m_bTopLevel == null )
        {
            m_bTopLevel = new Boolean(true);
        }
        if ( m_sDefProdHome != null )
        {
            m_sDefProdHome = m_sDefProdHome.replace('\\','/');
        }
            // Falls through: levels 0 to 3 first empty the config tool list and then, like level
            // 4, rerun the full property conversion with the lazy flag off; levels 5, 6 and any
            // other value skip both.
            switch ( m_nFFConversionLevel )
            {
                case OLD_LEVEL:
                case ARGS_LEVEL:
                case ARGS_WITH_BSLASH_CNVTD_LEVEL:
                case ARGS_WITH_QUOTES_CNVTD_LEVEL:
                m_oConfigTools.removeAllElements();
                case PREVIOUS_CONV_LEVEL:
                    OiscsConverter.setLazyConvert(false);
                    OiscsConverter.convertCompPropToFF(this);
                    break;
                default:
                    break;
            }
            // Raised after conversion so the next read of a re-saved file skips it.
            m_nFFConversionLevel = getCurrentFFLevel();
            // Runs for every level, not only old ones.
            OiscsConverter.convertToPortableFileMap(this);
            // Transient helper, recreated on every read.
            m_oInstallComponent = new OiscsInstallComponent();

            if (m_oCompHelp == null)
            {
                m_oCompHelp = new OiscuHelpEntity(COMP_TOP_LEVEL_HELP_ID);
            }

            // Streams without the reference tables get three empty ones, as the constructors
            // create.
            if (m_oListOfLibsUsed == null) {
                m_oListOfLibsUsed = new Hashtable[3];
                for (int i=0; i < 3; i++) {
                    m_oListOfLibsUsed[i] = new Hashtable();
                }
            }


    }

    private void readObject (ObjectInputStream s) throws ClassNotFoundException, IOException
    {
        try
        {
            // Plain default reading; stream errors are printed and rethrown unchanged. Transient
            // fields come back as Java defaults (null, 0, false), which initReadObject and read
            // fill in where needed.
            s.defaultReadObject();
        }
        catch(StreamCorruptedException exp)
        {
            exp.printStackTrace();
            throw exp;
        }
        catch(IOException exp)
        {
            exp.printStackTrace();
            throw exp;
        }
    }

    private void writeObject (ObjectOutputStream s) throws ClassNotFoundException, IOException
    {
        // Default serialization of all non-transient fields; staged location, staged platforms,
        // install ID, observers, the registered flag and the install component are not written.
        s.defaultWriteObject();
    }

    private void cleanObservers() {
        OiscuUniqueVector fgrps = null;
        if ( m_oIdentifiers != null )
        {
            int nIdentifiers = m_oIdentifiers.size();
            for (int i = 0; i < nIdentifiers; i++)
            {
                OiscsIdentifier iden = (OiscsIdentifier)m_oIdentifiers.elementAt(i);
                iden.removeAllObservers();
            }
        }
        fgrps = this.getFileMap().getGroups();
        if(fgrps != null)
            for(int i=0 ; i<fgrps.size() ; i++)
                ((OiscsFileGroup)fgrps.elementAt(i)).removeAllObservers();
        removeAllObservers();
    }
    public void setupObservers(boolean bSetReset) {
    }

    public String getDefProdHome ()
    {
        // Returned with forward slashes when the component was read through read.
        return m_sDefProdHome;
    }

    public void checkIfProdHomeInitalized(String str)
    {
        OiscsVariable var = getVariable("PROD_HOME");
        // PROD_HOME is initialised only when shouldInitProdHome is false, that is when its calc
        // flow has no block; str is used unchanged as the path after "/". A PROD_HOME variable is
        // required.
        if ( !shouldInitProdHome(var.getCalcMethod()) )
        {
            initProdHomeForOh(var,str);
        }
    }

    public void checkIfProdHomeInitalized()
    {
        OiscsVariable var = getVariable("PROD_HOME");
        // Same check, but the path comes from the internal name with dots replaced by underscores.
        if ( !shouldInitProdHome ( var.getCalcMethod()) )
        {
          	initProdHomeForOh(var);
        }
    }

    public boolean shouldInitProdHome( OiscuFlow flow )
    {
        // True when the flow has at least one block.
        OiscuIterator iter = new OiscuIterator(flow);
        return (iter.getFirstBlock() != null);
    }

    // Builds the expression ORACLE_HOME + "/<location>"
    public OiscuExpression getInitProdHomeValue(String location)
    {
        // Items are added in order: the ORACLE_HOME variable, a plus operator and a quoted string
        // constant. Example: location "comp" gives ORACLE_HOME + "/comp". A missing ORACLE_HOME
        // variable makes getVariable return null for the first item.
        OiscuExpression exp = new OiscuExpression();
        exp.addItem(getVariable("ORACLE_HOME"));
        exp.addItem(new OiscfOperator(OiscfOperator.PLUS));
        OiscfLocal loc = new OiscfLocal();
        loc.setType(OiscsIdentifier.STRING,OiscfLocal.CONSTANT);
        loc.setValue(OiscuHelper.padWithQuotes("/" + location));
        exp.addItem(loc);
        exp.setType(OiscsIdentifier.STRING);
        return exp;
    }

    private void initProdHomeForOh(OiscsVariable var)
    {
        // Replaces the calc method with a one-block flow returning the default value, and the
        // validation method with an empty flow. Example: internal name "a.b" yields ORACLE_HOME +
        // "/a_b".
        OiscuFlow oFlow = new OiscuFlow();

        OiscuExpression exp = getInitProdHomeValue(
                                  validateNameForFileNameInCodeGeneration(getInternalName()));

        OiscuReturnBlock ret = new OiscuReturnBlock("Prod Home", exp);

        try
        {
            oFlow.insertBlock(ret, false,null);
        }
        catch(OiscuTextException text)
        {
            OiscuDebug.print("Exception while initalizing value of PROD_HOME");
        }
        var.setCalcMethod(oFlow);
        var.setValidationMethod(new OiscuFlow());
    }

    private void initProdHomeForOh ( OiscsVariable var, String str )
    {
        OiscuFlow oFlow = new OiscuFlow();

        // Same as the other overload, but str is used as given, dots included.
        OiscuExpression exp = getInitProdHomeValue(str);

        OiscuReturnBlock ret = new OiscuReturnBlock("Prod Home", exp);

        try
        {
            oFlow.insertBlock(ret, false,null);
        }
        catch(OiscuTextException text)
        {
            OiscuDebug.print("Exception while initalizing value of PROD_HOME");
        }
        var.setCalcMethod(oFlow);
        var.setValidationMethod(new OiscuFlow());
    }

    public void changeProdHome(OiscsVariable var)
    {
        OiscfLocal loc;
        // Acts only when the calc flow begins with a return block; its expression is edited in
        // place, not rebuilt.
        OiscuFlow oFlow = var.getCalcMethod();
        if ( oFlow != null )
        {
            OiscfIBlock item = oFlow.getFirstBlock();

            if ( item != null && item instanceof OiscuReturnBlock )
            {
                OiscuReturnBlock ret = (OiscuReturnBlock) item;
                OiscuExpression exp = ret.getExpression();

                loc = new OiscfLocal();
                loc.setType(OiscsIdentifier.STRING,OiscfLocal.CONSTANT);
                loc.setValue(OiscuHelper.padWithQuotes(
                       "/" + validateNameForFileNameInCodeGeneration(getInternalName())));
                // Inserts "/<internal name with dots as underscores>" as a string constant at
                // position 2 of the existing expression.
                exp.insertAt(loc,2);
                try
                {
                    m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES,
                                                             OiscsComponentChangeManager.MODIFIED);
                }
                catch (OiscuTextException e)
                {
                  	(new Throwable()).printStackTrace();
                }
            }
  	  	}
    }

    public OiscuUniqueVector getSysVariables()
    {
        // Live list; changes made to it directly are not registered, unlike those through
        // setSysVariables or removeOracleHome.
        return m_oSysVars;
    }

    public void setSysVariables(OiscuUniqueVector oSysVars)
    {
        // Stores the caller's list itself and marks INSTALLER_VARIABLES modified.
        m_oSysVars = oSysVars;
        try
        {
            m_oComponentChangeManager.registerChange(OiscsComponentChangeManager.INSTALLER_VARIABLES,
                                                     OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          	(new Throwable()).printStackTrace();
        }
    }

	public String getNameID() {
          // Returns the constant's generated identifier name, not the display text.
          if (m_oTranslatableName != null)
              return m_oTranslatableName.getName();
          else
              return null;
      }

    public boolean isChanged()
    {
        // Delegates to the change manager, which the setters update through registerChange.
        return m_oComponentChangeManager.isChanged();
    }

    public String getDescriptionID()
	{
      	if (m_oTranslatableDesc != null)
        {
          	return m_oTranslatableDesc.getName();
        }
      	else
        {
          	return null;
        }
	}

    private OiscsConstant genConstForConverter15200(String name,
                                                   String prefix,
                                                   OiscsComponent oComponent)
    {
        // Like generateConstant, but names the constant from oComponent and reports failures on
        // stderr, returning null instead of throwing.
        OiscsConstant oConstant = null;
        String constantName = oComponent.getDefaultVariableName(prefix);
        try
        {
            oConstant = new OiscsConstant(constantName, name,
                                          true /*isTranslatable*/,
                                          true /*isExposed*/, oComponent);
        }
        catch(OiscuTextException e)
        {
            System.err.println("Error in genConstForConverter15200: " + e.getMessage());
        }
        catch(OiscuCantModifyObjectExcpn e)
        {
            System.err.println("Error genConstForConverter15200: " + e.getMessage());
        }
        return oConstant;
    }

    public void convert15200(OiscsComponent oComponent)
    {
        // Moves the plain name and description into translatable constants, adds them as
        // identifiers, then nulls the plain fields and refreshes help entities. Constant names
        // come from oComponent while the constants are added to this component. A constant that
        // could not be built is null, and addIdentifier ignores it.
        m_oTranslatableName = genConstForConverter15200(m_sName,
                                                       NAME_PREFIX,
                                                       oComponent);

        try
        {
            addIdentifier(m_oTranslatableName);
        }
        catch(OiscuCannotAddException e)
        {
            OiscuDebug.print("Unexpected exception in convert15200:" + e.getMessage());
        }
        // Cleared only after the constant was built from its value.
        m_sName = null;

        m_oTranslatableDesc = genConstForConverter15200(m_sDescription,
                                                       DESC_PREFIX,
                                                       oComponent);
        try
        {
            addIdentifier(m_oTranslatableDesc);
        }
        catch(OiscuCannotAddException e)
        {
            OiscuDebug.print("Unexpected exception in convert15200:" + e.getMessage());
        }
        m_sDescription = null;

        updateHelpEntities();
    }

    public int nameExists(String sName, int iType) {
        // Searches all four flows in order for a block of type iType whose block name matches
        // case-insensitively, returning that block's ID from the first match and -1 when there is
        // none.
        OiscuIterator[] iterActions = new OiscuIterator[4];
        iterActions[0] = new OiscuIterator( m_oInterviewPhase );
        iterActions[1] = new OiscuIterator( m_oInstallPhaseI );
        iterActions[2] = new OiscuIterator( m_oLinkPhase);
        iterActions[3] = new OiscuIterator( m_oInstallPhaseII);
        OiscuFlow[] flowSections = new OiscuFlow[4];

        flowSections[0] = m_oInterviewPhase;
        flowSections[1] = m_oInstallPhaseI;
        flowSections[2] = m_oLinkPhase;
        flowSections[3] = m_oInstallPhaseII;
        for(int i = 0; i < iterActions.length; i++)
        {
            OiscfIBlock nextBlock = iterActions[i].getFirstBlock();
            Vector actionsToRem = new Vector();
            while( nextBlock != null )
            {
                if ( nextBlock.getBlockType() == iType )
                {
                  	if (nextBlock.getBlockName().equalsIgnoreCase(sName))
                    {
                  		return nextBlock.getID();
                  	}
                }
                nextBlock = iterActions[i].getNextBlock();
            }
        }
        // not found
        return -1;
    }

    public static void main ( String[] args )
        throws Exception
    {
        // Diagnostic entry point. One argument reads the file through read, so initReadObject
        // runs, and prints each config tool's internal name; "-version" with a file reads the raw
        // object without initReadObject and prints only its stored tool version string. Other
        // argument combinations print the count and return.
        System.out.println("args.length = " + args.length);
        if (args.length == 1)
        {
            OiscsComponent oComponent = null;
            ObjectInputStream oStream = null;
            // I/O errors in this branch are not caught and leave main through its throws clause.
            oStream = new ObjectInputStream(new FileInputStream(args[0]));
            try
            {
                System.out.println("Opening file...");
                oComponent = read(oStream);
                System.out.println("Opened file...");
                if (oComponent.m_oConfigTools != null)
                {
                    int nConfigTools = oComponent.m_oConfigTools.size();
                    OiscsConfigToolDetails oCT;
                    for (int i = 0; i < nConfigTools; i++)
                    {
                        oCT = (OiscsConfigToolDetails)oComponent.m_oConfigTools.elementAt(i);
                        System.out.println("oCT.getInternalName () [" + i + "] = " + oCT.getInternalName());
                    }
                }
            } catch (ClassNotFoundException e) {
                System.out.println("Class of a serialized object cannot be found.");
            } catch (ClassCastException e) {
                System.out.println("Incorrect object read.");
            }
            if (oStream != null)
            {
                oStream.close();
            }
            // Exits even when reading failed.
            System.exit(0);
        }
        if ((args.length == 2) && (args[0].equalsIgnoreCase("-version")))
        {
            OiscsComponent oComponent = null;
            if (args.length >= 1)
            {
                ObjectInputStream oStream = null;
                try
                {
                    oStream = new ObjectInputStream(new FileInputStream(args[1]));

                    try
                    {
                        // Read without initReadObject, so only fields stored in the stream are
                        // available.
                        oComponent = (OiscsComponent) oStream.readObject();
                    } catch (ClassNotFoundException e) {
                        System.out.println("Class of a serialized object cannot be found.");
                    } catch (ClassCastException e) {
                        System.out.println("Incorrect object read.");
                    }
                    if (oStream != null)
                    {
                        oStream.close();
                    }
                } catch (FileNotFoundException e) {
                    System.out.println("Something is wrong with a class used by serialization.");
                } catch (StreamCorruptedException e) {
                    System.out.println("Control information in the stream is inconsistent.");
                } catch (OptionalDataException e) {
                    System.out.println("Primitive data was found in the stream instead of objects.");
                } catch (IOException e) {
                    System.out.println("Any of the usual Input/Output related exceptions.");
                }
                if (oComponent != null)
                    System.out.println("Component is created using Oracle Software Packager version " +
                                       oComponent.getOSPVersionString());

                System.exit(0);
            }
        }
    }
}
