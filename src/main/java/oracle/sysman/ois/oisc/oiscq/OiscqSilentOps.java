package oracle.sysman.ois.oisc.oiscq;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsPostStageOptHolder;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressAltMessage;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Silent operations such as verify, stage, and component handling.
 */
public class OiscqSilentOps implements OiscgIStageStatusListener
{

  private String m_sVersion                               = null;
  private boolean m_bVerifyOnly                           = false;
  private boolean m_bTreatWarningsAsErrors                = false;
  private String m_sOutputLogFile                         = null;
  private String  m_sUserConfigPropFile                   = null;
  private String m_sStageLocation                         = null;   // Holds stage location value
  private int m_iStageArchiveOption           = 0;      // Stage location archive option
  private int m_iBuildNumber = 0;
  private OiscuUniqueVector m_oPlatformsToStage     = null;
  private int m_aiPlats[]                           = null;
  private Hashtable m_oComponents                         = null;
  private Vector m_vTableArrangeOrder                     = null;
  private Vector m_vTableDeleteComps                      = null;
  private Vector m_vConfigTopLevelComps                 = null;
  private Vector m_vOrderedComponents                 = null;
  private OiscuUniqueVector m_oValidComponents            = null;
  private Hashtable         m_oValidCompsTable            = null;
  private OiscuUniqueVector m_oComponentsForVerify        = null;
  private OiscuUniqueVector m_oComponentsForStage         = null;
  // progress message sources
  private OiscuProgressMessagesFile mesgFile         = null;
  private OiscuProgressAltMessage altMesgFile         = null;
  private OiscgReadBack m_oReadBack                       = null;
  private Hashtable m_oCompStatusTable              = null;  // Tracks the status of each component
  private boolean m_bErr                          = false;
  private boolean m_bErrResourceRequired          = false;
  private String  m_oErrString                    = null;
  private boolean m_bVerifyStageOver              = false;
  private Vector m_vIncrStageAttribs                      = null;
  private Vector m_vIncrVerifyAttribs                     = null;
  private OiscsIncrStageOptHolder m_oCommonIncrVerifyAttribs   = null;
  private OiscsIncrStageOptHolder m_oCommonIncrStageAttribs    = null;
  private boolean m_bFullVerify                   = false;
  private boolean m_bFullStage                    = false;
  private int m_nStageSuccessComps = 0;
  private int m_nStageErrorComps = 0;
  private int m_nVerifySuccessComps = 0;
  private int m_nVerifyErrorComps = 0;
  /**
   * Package-private rather than private, so other classes in this package can read and set these
   * two flags.
   */
  boolean m_bComponentVerifyOver = false;
  boolean m_bComponentStageOver = false;
  /**
   * Unlike most collections here, these two are created up front and are never null at
   * construction. Each starts with room for two entries and grows by two at a time.
   */
  private Vector m_vCompEntriesForVerify =  new Vector(2,2);
  private Vector m_vCompEntriesForStage = new Vector(2,2);
  private Hashtable m_oLibsTable                    = null;
  private Vector m_vLibKeysLists                    = null;
  private boolean m_bUpdateDependencies                   = false;
  private boolean m_bImportFilemap                        = false;
  private OiscuUniqueVector m_oImportLibsTable          = null;
  private boolean m_bImportLibraries                      = false;
  private OiscsPostStageOptHolder m_oPostStageAttribs                     = null;
  /**
   * Starts as an empty string rather than null.
   */
  private String m_sLabel                        = "";
  private float  m_fDiskSpace                     = 0;
  private float  m_fReserveSpace                  = 0;

  private boolean m_bCDMakerSectionSpecified            = false;
  public static final int    NEVER_GENERATE_FASTCOPY      = 0;
  public static final int    DEFAULT_GENERATE_FASTCOPY    = 1;
  public static final int    MULTICD_SPECIFIED            = 2;

  /**
   * Only the never and default modes have keyword strings; MULTICD_SPECIFIED has none here.
   */
  public static final String FASTCOPY_NEVER               = "NEVER";
  public static final String FASTCOPY_DEFAULT             = "DEFAULT";
  /**
   * With no initializer this starts at 0, which is NEVER_GENERATE_FASTCOPY, until something
   * assigns it.
   */
  private int    m_iGenerateFastCopy;

  public static final String VERIFY                       = "VERIFY";
  public static final String STAGE                        = "STAGE";

  public static final String GENERATE_TRANSLATIONS        = "GENERATE_TRANSLATIONS";
  public static final String KEYWORD_NONE                 = "NONE";
  public static final String KEYWORD_FULL_LIB_UPGRADE     = "FULL_LIB_UPGRADE";

  public static final String ACTION_LIB_TYPE              = "ACTION_LIB";
  public static final String DIALOG_LIB_TYPE              = "DIALOG_LIB";
  public static final String QUERY_LIB_TYPE               = "QUERY_LIB";

  public static final String LIBRARY_MAX_VERSION          = "MAX_VERSION";


  // constants that indicate what "action" is being instructed.
  public static final int     COMPONENT_OPEN              = 0;
  public static final int     COMPONENT_FILEMAP_IMPORT    = 1;
  public static final int     COMPONENT_LIB_UPDATE        = 2;
  public static final int     COMPONENT_SLV_SET           = 3;
  public static final int     COMPONENT_DEPENDENCY_UPDATE = 4;
  public static final int     COMPONENT_VERIFY            = 5;
  public static final int     COMPONENT_STAGE             = 6;

  /**
   * Seven is one more than the highest action code, COMPONENT_STAGE at 6, so a new action code
   * would fall outside this count unless it is raised too.
   */
  public static final int   MAX_SILENT_COMPONENT_OPTIONS = 7;

    //////////////////////////////////////////////////////////////////////////////
    //                  declaration for the option parsing variables            //
    // These variables will be used to store the value of the options. These
    // values will be used for customisations
    //////////////////////////////////////////////////////////////////////////////

    private static OiscmComponentManager m_oComponentManager    = null;
    private         OiscmPatchManager    m_oPatchManager        = null;

    private static Vector                m_vComponents          = new Vector();

    /**
     * Starts true, so stopping on an error is the default until it is switched off.
     */
    private static boolean               s_bExitOnError         = true;     // Should the program abort on reaching an error

    /**
     * These option flags are static, so a value set through one instance stays visible to every
     * other instance in the same process.
     */
    private static boolean               m_bDelete           = false;
    private static boolean               m_bArrange          = false;
    private static boolean               m_bGenResponseFile  = false;
    private static boolean               m_bMerge            = false;
    private static boolean               m_bMakeTemplate     = false;
    private static boolean               m_bUpdateLibraries  = false;
    private static boolean               m_bGenerateConfigAggregate  = false;
    private static boolean               m_bUpdateConfigAggregate  = false;
    private static boolean               m_bVerify           = false;
    private static boolean               m_bStage            = false;
    private static boolean               m_bUpdateSize       = false;
    private static boolean               m_bCDMaker          = false;
    private static boolean               m_bNone             = false;

    /**
     * Static and separate from the instance field m_sOutputLogFile, so the two can hold different
     * values.
     */
    private static String                m_strOutLogLoc      = null;   // Holds output log file location

    /**
     * Static and separate from the instance field m_sStageLocation, so the two can hold different
     * values.
     */
    private static String                m_strStgLoc         = null;   // Holds stage location value

    private static boolean               m_bNoStgOps         = false;
    /**
     * An instance field that starts true, unlike the static option flags around it, which start
     * false.
     */
    private        boolean               m_bTrans            = true;



    // Platforms to stage
    private static OiscuUniqueVector        m_PlatformsToStage     = null;
    private static boolean               m_bCommandOveriding = false;

    // This vector holds all those components who
    // have not been included for STAGE or VERIFY
    // operation.
    private OiscuUniqueVector m_oFailedComps    = null;
    private boolean m_bIgnoreBuglistCheck = false;

////////////////////////////////////////////////////////////////////////////////


    private static boolean m_bIsVarPropsSetOnCmd     = false;

}
