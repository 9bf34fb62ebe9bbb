/*
 * Runs the non-interactive staging tool end to end. main reads command-line switches into static
 * override fields, parses the specification file with OiscqSilentOpsParser, and builds an instance
 * whose constructor merges the parser's settings with those overrides. startOperation then imports
 * libraries, opens every listed component, imports filemaps, updates dependencies and saves
 * changed units. It passes the verify and stage lists to the shared component manager and blocks
 * until stageStatusChanged reports the end. Last come the summary report and the enabled
 * post-stage steps, which run against the stage's products.xml. The static action flags are shared
 * by main, the constructor, openComponents and postStageOperations, and postStageOperations resets
 * them once it has read them.
 */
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
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.StringTokenizer;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuParserOps;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscg.OiscgStagerOps;
import oracle.sysman.ois.oisc.oiscx.OiscxLogUtil;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import java.io.File;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilLibElemTable;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oii.oiiz.OiizCallback;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiStagePatchInvEntry;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapBuilder;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapReader;
import java.util.BitSet;
import oracle.sysman.oii.oiip.oiipg.OiipgEnvironment;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsSrcLocVarValPair;
import oracle.sysman.oii.oiii.OiiiReleaseLevels;
import oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorLogger;

//Class used to perform different operations like Import, SetStageLocation, StageInstallUnit, 
//Custom stages etc in Silent mode
/**
 * Silent operations such as verify, stage, and component handling.
 *
 * This class provides static methods for Parsing and Staging locally from silent spec file using the parser OiscqSilentOpsParser.
 *
 * Holds the silent-mode stage options, the parsed component and library tables,
 * and validates the stage request when constructed from a parser.
 *
 * Drives one non-interactive verify and stage run. It imports, opens components, applies the entry
 * settings to each unit, verifies and stages, then writes the report and runs post-stage steps.
 *
 * Holds the settings used by the post-staging operations that run against a stage.
 *
 * Class for doing all silent mode operations.
 *
 * Silent-mode operations: validating and opening components, matching
 * imported stage entries, and tracking stage and verify status events with
 * their progress messages.
 */
public class OiscqSilentOps implements OiscgIStageStatusListener
{

  private String m_sVersion                               = null;
  private boolean m_bVerifyStageOver              = false;
  /**
   * Totalled from the warning count of each stage-finished event (ID 160) in stageStatusChanged.
   */
  private int m_nStageErrorComps = 0;
  /**
   * Totalled from each verify-finished event (ID 70). generateReport prints it and derives the
   * failed count as the verify list size minus this value.
   */
  private int m_nVerifySuccessComps = 0;
  private int m_nVerifyErrorComps = 0;
  /**
   * Reset to false before each verify call and set to true by the verify-finished or
   * verify-aborted event. verifyAndStageComponents and verifyInstallUnit wait on the object's
   * monitor until it turns true.
   */
  boolean m_bComponentVerifyOver = false;
  /**
   * Holds the parsed entries for the units queued for verify. It runs parallel to
   * m_oComponentsForVerify and m_vIncrVerifyAttribs, and startOperation reads all three by the
   * same index i, so every add or remove has to touch all three together.
   */
  private Vector m_vCompEntriesForVerify =  new Vector(2,2);
  /**
   * Holds the parsed entries for the units queued for stage. It runs parallel to
   * m_oComponentsForStage and m_vIncrStageAttribs. The merged-patch check in openComponents
   * removes the same index from all three.
   */
  private Vector m_vCompEntriesForStage = new Vector(2,2);
  /**
   * Set by openComponents when any valid, non-imported entry asks for a dependency update.
   * startOperation runs updateDependencies only when it is set, and otherwise prints
   * S_EMPTY_DEP_UPDATE.
   */
  private boolean m_bUpdateDependencies                   = false;
  /**
   * Set by openComponents when any valid, non-imported entry asks for a filemap import. It gates
   * importFilemaps in startOperation.
   */
  private boolean m_bImportFilemap                        = false;
  /**
   * Holds the OiscqLibImport entries taken from the parser. importLibraries walks them in order,
   * and a null table produces only the "no library to import" message.
   */
  private OiscuUniqueVector m_oImportLibsTable          = null;
  /**
   * The CD label read from the CD maker section. The CDMAKER post-stage step passes it to
   * validateCDStageInput and createCDStagingArea.
   */
  private String m_sLabel                        = "";

  /**
   * Fast-copy modes. m_iGenerateFastCopy holds the value the parser chose. When CDMAKER is also
   * enabled, the UPDATE_SIZE step passes MULTICD_SPECIFIED to updateProductSizes in its place.
   */
  public static final int    NEVER_GENERATE_FASTCOPY      = 0;
  public static final int    DEFAULT_GENERATE_FASTCOPY    = 1;
  public static final int    MULTICD_SPECIFIED            = 2;

  public static final String FASTCOPY_NEVER               = "NEVER";
  public static final String FASTCOPY_DEFAULT             = "DEFAULT";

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
   * Equals the number of COMPONENT_* codes above, 0 through 6. initStatusTable builds one BitSet
   * of this width per component. Bit 0, the COMPONENT_OPEN code, is the bit setStatusFailed marks
   * when a unit cannot be opened, and the only one generateReport checks.
   */
  public static final int   MAX_SILENT_COMPONENT_OPTIONS = 7;

    //////////////////////////////////////////////////////////////////////////////
    //                  declaration for the option parsing variables            //
    // These variables will be used to store the value of the options. These
    // values will be used for customisations
    //////////////////////////////////////////////////////////////////////////////


    private static boolean               m_bDelete           = false;
    /**
     * Set only by a standalone "-action NONE". When it is set, postStageOperations disables every
     * post-stage step, whatever the specification file enabled.
     */
    private static boolean               m_bNone             = false;

    /**
     * Written by the -output_log_file switch. When it is non-null, the constructor uses it in
     * place of the parser's log file and then resets it to null. An empty value leaves
     * m_sOutputLogFile unset, so output goes to standard output.
     */
    private static String                m_strOutLogLoc      = null;   // Holds output log file location

    /**
     * Written by the -stage_location switch. When it is non-null, the constructor takes it over
     * the parser's stage location and clears it. An empty value leaves m_sStageLocation null
     * instead of falling back to the parser.
     */
    private static String                m_strStgLoc         = null;   // Holds stage location value

    private static boolean               m_bNoStgOps         = false;
    /**
     * Translation-generation flag that every doVerifyStage call receives. The constructor takes it
     * from the parser only when the specification sets it; otherwise it stays true.
     */
    private        boolean               m_bTrans            = true;


    // This vector holds all those components who
    // have not been included for STAGE or VERIFY
    // operation.
    private OiscuUniqueVector m_oFailedComps    = null;

////////////////////////////////////////////////////////////////////////////////


    private static boolean s_bExitOnError = true;


    /**
     * Platform list built from -platforms. When it is non-null, the constructor uses it instead of
     * the parser's platforms to build m_oPlatformsToStage and m_aiPlats. An invalid platform token
     * resets it to null, so the specification's list is used.
     */
    private static OiscuUniqueVector  m_PlatformsToStage =  null;

    /**
     * Set once any -action value is read. The constructor then builds a fresh post-stage option
     * holder from the static flags instead of taking the parser's holder.
     */
    private static boolean m_bCommandOveriding = false;

    /**
     * Entry point. args[0] is the specification file, and the switches that follow can override
     * components, actions, log file, stage location, platforms and the variable properties file.
     * Every error path prints a message and then either exits with status 1 or returns, depending
     * on s_bExitOnError. After parsing, one OiscqSilentOps instance runs the whole operation and
     * the time log is printed.
     */
    public  static void main(String argv[]) throws OiscuParseException {
        OiscqSilentOpsParser parser = null;
        FileInputStream file = null;

        if (argv.length != 0) {
            String args[] = null;
            String tempArgs[] = null;
            try {
                // checkCommandLineArguments runs first, then parseCmdLineVarProps, which can strip
                // variable-property entries. A shorter result means some were given on the command
                // line, so the constructor later keeps them instead of the specification's
                // variable.properties location.
                tempArgs = OiscuHelper.checkCommandLineArguments(argv);
                args = OiscuHelper.parseCmdLineVarProps(tempArgs);
                if(args.length != tempArgs.length) {
                    m_bIsVarPropsSetOnCmd = true;
                }
            } catch (OiscuTextException e) {
                System.err.println(e.getMessage());
                // With setExitOnError(false), as when the tool runs embedded in another program,
                // each failure returns from main instead of ending the JVM.
                if(!s_bExitOnError) {
                	return;
                }
                System.exit(1);
            }
            int argCount = args.length;
            // Reached when nothing is left after the variable properties were stripped, so there
            // is no specification file to read and the usage text is printed.
            if (argCount == 0) {
                System.err.println("Usage : ospSilent [-propertiesFile <osp.properties>] [-printTime [timelog_filename]] [-variablePropertiesFile <variable.properties>] <specification_filename> "+
                					"[-components <compkeyList>] \n"+
                					"where <compkeyList>  ->  <compkey> or {<compkey1>, <compkey2>, ...<compkeyN>} "+
                					"[-action <DELETE_COMPS|ARRANGE_TOP_LEVEL|VERIFY or STAGE|CDMAKER|UPDATE_SIZE|GENERATE_RESPONSE_FILE|MERGE_STAGE|MAKE_TEMPLATE|REGENERATE_CONFIG|UPDATE_CONFIG|UPDATE_LIBRARIES>]"+
                					"|[NONE] "+
                					"-output_log_file <logfile location> "+
                					"-stage_location <stage location> "+
                					"[-platforms <platformList> ]\n"+
                					"where <platformList> -> <platform> or {<platform1>, <platform2>....,<platformN>}");
                if(!s_bExitOnError) {
                	return;
                }
                System.exit(1);
            }

            // Only the switch right after the specification file (args[1]) is checked against the
            // known names. Only a -components value is consumed in this block; the later scan
            // handles every other switch.
            if (argCount > 1) {
                if (!(args[1].equalsIgnoreCase("-components") ||
                	args[1].equalsIgnoreCase("-output_log_file") ||
                	args[1].equalsIgnoreCase("-stage_location") ||
                	args[1].equalsIgnoreCase("-action") ||
                	args[1].equalsIgnoreCase("-platforms") ||
                	args[1].equalsIgnoreCase("-variablePropertiesFile") ||
                	args[1].equalsIgnoreCase("-debug"))) {

                		Object[] oArgs = {args[1]};
                        String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNRECOG_SWITCH"), oArgs);
                        System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+sMsg);
                        if(!s_bExitOnError) {
                        	return;
                        }
                        System.exit(1);
                }

                // Rebuilds the value of that switch. The shell splits a value that contains spaces
                // into several arguments, so with more than three arguments every piece after
                // args[1] is concatenated with no separator. For example, -components {a, b}
                // arrives as "{a," and "b}" and becomes "{a,b}".
                String input = "";
                if(argCount == 3) {
                    input = args[2];
                } else if (argCount > 3) {
                    // there are some spaces in the component or platform strings, re-construct the complete string
                    for(int j =2; j<args.length; j++) {
                        input = input + args[j];
                    }
                }

                // Only -debug may appear here without a value; any other switch with an empty
                // value is rejected as an empty component list.
                if(input.equals("") && !args[1].equalsIgnoreCase("-debug")) {
                    System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_EMPTY_COMP_FOR_STAGE"));
                    if(!s_bExitOnError) {
                    	return;
                    }
                    System.exit(1);
                }

                if (args[1].equalsIgnoreCase("-components")) {
                    // A quoted value has to hold a second quote somewhere after the first
                    // character; otherwise it is an unmatched-quote error. When both are present,
                    // trimQoutes removes the quotes.
                    if(input.startsWith("\"")) {
                        int iIdx = 0;
                        iIdx =  input.indexOf("\"", 1);
                        if(iIdx != -1) {
                            input = OiscuParserOps.trimQoutes(input);
                        }else {
                            System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_QUOTE"));
                            if(!s_bExitOnError) {
                            	return;
                            }
                            System.exit(1);
                        }
                    }
                    // A brace list takes the text between "{" and the first "}" and splits it on
                    // commas, trimming each key. A key already in m_vComponents is reported and
                    // skipped, so "{a, b, a}" adds a and b once each and warns about a.
                    if (input.startsWith("{")) {

                        int idx = 0;
                        idx = input.indexOf("}" );
                        if (idx != -1)
                        {

                            String strCompKeys = input.substring(1, idx).trim();
                            StringTokenizer strTok = new StringTokenizer(strCompKeys, ",");

                            while (strTok.hasMoreTokens())
                            {

                                String Token = strTok.nextToken();
                                Token = Token.trim();
                                if(m_vComponents != null) {
                                	if (m_vComponents.contains(Token)) {
                                    	Object[] oArgs = {Token};
                                    	String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IGNORE_DUPLICATE_ENTRY"), oArgs);

                                    	System.err.println(sMsg);

                                	} else {
                                		m_vComponents.addElement(Token);
                                	}
                                }

                            }
                        }
                        else
                        {
                        	System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_BRACE"));
                        	if(!s_bExitOnError) {
                            	return;
                            }
                        	System.exit(1);
                        }

                    } else {
                    	// Without a leading "{", a trailing "}" counts as an unmatched brace.
                    	if (input.endsWith("}")) {
                    		System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_BRACE"));
                        	if(!s_bExitOnError) {
                            	return;
                            }
                        	System.exit(1);
                    	}
                    	// The single key comes from args[2] itself, not from the joined input, and
                    	// surrounding quotes are removed only when both ends carry one.
                    	String sCompKey = args[2].trim();
                    	if (sCompKey.startsWith("\"") && sCompKey.endsWith("\"")) {
                    		sCompKey = OiscuParserOps.trimQoutes(sCompKey);
                    	}
                    	m_vComponents.addElement(sCompKey);
                    }
                }

            }

            // Starts the overall silent-operation timer. The matching STOP comes just before the
            // time log is printed at the end of main.
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.SILENT_OPERATIONS, OiscuTimeLogger.START);

             // need to parse the Platforms and outLocations
            int intArgPos = args.length;

            int intPos = -1;
            // Finds the first argument that is one of the value-taking switches below. Arguments
            // from that position on are processed in switch/value pairs. A -debug match does not
            // end the search.
            for(int j = 0 ; j < intArgPos ; j++) {
                String str = args[j];

                if (str.trim().equalsIgnoreCase("-output_log_file")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-stage_location")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-action")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-platforms")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-variablePropertiesFile")) {
                    intPos = j;
                    break;
                }else if (str.trim().equalsIgnoreCase("-debug")) {
                }
            }

            String[] arrStr = null;
	        // When no such switch is found, arrStr stays null and no command-line overrides are
	        // applied.
	        if (intPos != -1) {
                arrStr = new String[args.length - intPos];
                System.arraycopy(args, intPos, arrStr, 0, arrStr.length);
                int iSize = arrStr.length;
                // Steps two at a time, a switch and then its value. The -platforms and -debug
                // branches adjust j for values that span several arguments or take none.
                for (int j =0 ; j<iSize; j = j+2) {
                    String str = arrStr[j];
                    String strAction = null;

                    // Quotes are trimmed only when the value both starts and ends with one. An
                    // opening quote without a closing one is reported to debug output, and the
                    // value is kept with its quote.
                    if (str.trim().equalsIgnoreCase("-output_log_file")) {
                        if (j+1 < iSize) {
                            m_strOutLogLoc = arrStr[j+1].trim();

                            if(m_strOutLogLoc.startsWith("\"")) {
                                if(m_strOutLogLoc.endsWith("\"")) {
                                    m_strOutLogLoc = OiscuParserOps.trimQoutes(arrStr[j+1]);
                                }else{
                                    Object[] sArgs = {arrStr[j+1]};
                                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED_QUOTES"), sArgs);
                                    OiscuDebug.print(sMsg);
                                }
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-stage_location")) {
                        if (j+1 < iSize) {
							m_strStgLoc = arrStr[j+1].trim();
                            if(m_strStgLoc.startsWith("\"")) {
                                if(m_strStgLoc.endsWith("\"")) {
                                    m_strStgLoc = OiscuParserOps.trimQoutes(arrStr[j+1]);
                                }else{
                                    Object[] sArgs = {arrStr[j+1]};
                                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED_QUOTES"), sArgs);
                                    OiscuDebug.print(sMsg);
                                }
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-variablePropertiesFile")) {
                        // The variable properties path is made absolute and stored in the
                        // variable.properties system property. m_bIsVarPropsSetOnCmd is then set
                        // so the constructor does not replace it with the specification's value.
                        if (j+1 < iSize) {
                            String sVarPropsLoc = arrStr[j+1].trim();
                            if(sVarPropsLoc.startsWith("\"")) {
                                if(sVarPropsLoc.endsWith("\"")) {
                                    sVarPropsLoc = OiixPathOps.getAbsolutePath(OiscuParserOps.trimQoutes(arrStr[j+1]));
                                    System.setProperty("variable.properties", sVarPropsLoc);
                                    m_bIsVarPropsSetOnCmd = true;
                                } else {
                                    Object[] sArgs = {arrStr[j+1]};
                                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNMATCHED_QUOTES"), sArgs);
                                    OiscuDebug.print(sMsg);
                                }
                            } else {
                                System.setProperty("variable.properties", OiixPathOps.getAbsolutePath(sVarPropsLoc));
                                m_bIsVarPropsSetOnCmd = true;
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-action")) {

                        // Any -action value first clears every static action flag, so the command
                        // line replaces the specification's post-stage choice instead of adding to
                        // it.
                        if (j+1 < iSize) {
                            strAction = arrStr[j+1];
                        }
                        if (strAction != null) {

                        	m_bCommandOveriding = true;

                            m_bDelete = false;
                            m_bArrange = false;
                            m_bGenResponseFile = false;

                            m_bMerge = false;
                            m_bMakeTemplate = false;
                            m_bUpdateLibraries = false;

                            m_bVerify = false;
                            m_bStage = false;
                            m_bUpdateSize = false;
                            m_bCDMaker = false;

                            m_bGenerateConfigAggregate = false;

                            m_bUpdateConfigAggregate = false;
                            m_bNone = false;

                            // The standalone value NONE sets only m_bNone, which later makes
                            // postStageOperations disable every step.
                            if (strAction.trim().equals("NONE")) {

                                m_bDelete = false;
             				    m_bArrange = false;
            				    m_bGenResponseFile = false;

            				    m_bMerge = false;
				                m_bMakeTemplate = false;
            				    m_bUpdateLibraries = false;

				                m_bVerify = false;
            				    m_bStage = false;
            				    m_bUpdateSize = false;
            				    m_bCDMaker = false;
				                m_bNone = true;
        				        m_bGenerateConfigAggregate = false;
        				        m_bUpdateConfigAggregate = false;

                            }else {
                                // Any other value is split on "|", and each recognized token sets
                                // its flag. A token that repeats prints S_IGNORED, built from the
                                // whole action string, and its flag still ends up set. For
                                // example, "CDMAKER|CDMAKER" warns once and leaves m_bCDMaker
                                // true.
                                StringTokenizer st = new StringTokenizer(strAction, "|");

                                Object[] oArgs = {strAction};
                    		    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IGNORED"), oArgs);

                                while (st.hasMoreTokens()) {
                                	String strToken = st.nextToken();
                                    if (strToken.trim().equals("DELETE_COMPS")) {
                                        if (m_bDelete) {
                                        	OiscuDebug.print(sMsg);
                                            m_bDelete = false;
                                        }

                                        m_bDelete = true;

                                    }
                                    if (strToken.trim().equals("ARRANGE_TOP_LEVEL")) {
                                        if (m_bArrange) {
                                        	OiscuDebug.print(sMsg);
                                            m_bArrange = false;
                                        }

                                        m_bArrange = true;
                                    }
                                    // VERIFY and STAGE exclude each other. A second VERIFY or
                                    // STAGE token clears the flags listed below, sets m_bNone and
                                    // stops reading tokens, so "VERIFY|STAGE|CDMAKER" ends with
                                    // only m_bNone set. A single VERIFY or STAGE sets its own flag
                                    // and clears the other.
                                    if (strToken.trim().equals("VERIFY") || strToken.trim().equals("STAGE")) {
                                        if (m_bVerify || m_bStage) {
                                        	OiscuDebug.print(sMsg);
                                            m_bDelete = false;
                                            m_bArrange = false;
                                            m_bGenResponseFile = false;

                                            m_bMerge = false;
                                            m_bMakeTemplate = false;
                                            m_bMakeTemplate = false;

				                			m_bVerify = false;
            				            	m_bStage = false;
				                			m_bUpdateSize = false;
				                			m_bCDMaker = false;
                                        	m_bGenerateConfigAggregate = false;
                            	    		m_bUpdateConfigAggregate  = false;
           					            	m_bNone = true;
                                            break;
                                        }
                                        else
                                        	if (strToken.trim().equals("VERIFY")) {
                                        		m_bVerify = true;
            				            		m_bStage = false;
                                        	} else
                                        		if (strToken.trim().equals("STAGE")) {
                                        			m_bVerify = false;
            				            			m_bStage = true;
                                        		}
                                    }

                                    if (strToken.trim().equals("CDMAKER")) {
                                        if (m_bCDMaker) {
                                        	OiscuDebug.print(sMsg);
                                            m_bCDMaker = false;
                                        }

                                        m_bCDMaker = true;
                                    }

                                    if (strToken.trim().equals("UPDATE_SIZE")) {
                                        if (m_bUpdateSize) {
                                        	OiscuDebug.print(sMsg);
                                            m_bUpdateSize = false;
                                        }

                                        m_bUpdateSize = true;
                                    }

                                    if (strToken.trim().equals("GENERATE_RESPONSE_FILE")) {
                                        if (m_bGenResponseFile) {
                                        	OiscuDebug.print(sMsg);
                                            m_bGenResponseFile = false;
                                        }

                                        m_bGenResponseFile = true;
                                    }

                                    if (strToken.trim().equals("MERGE_STAGE")) {
                                        if (m_bMerge) {
                                        	OiscuDebug.print(sMsg);
                                            m_bMerge = false;
                                        }

                                        m_bMerge = true;
                                    }

                                    if (strToken.trim().equals("MAKE_TEMPLATE")) {
                                        if (m_bMakeTemplate) {
                                        	OiscuDebug.print(sMsg);
                                        }

                                        m_bMakeTemplate = true;
                                    }

                                    if (strToken.trim().equals("UPDATE_LIBRARIES")) {
                                        if (m_bUpdateLibraries) {
                                        	OiscuDebug.print(sMsg);
                                            m_bUpdateLibraries = false;
                                        }

                                        m_bUpdateLibraries = true;
                                    }
                                    // A repeated REGENERATE_CONFIG or UPDATE_CONFIG token prints a
                                    // literal English warning instead of the resource text; the
                                    // flag is still set.
                                    if (strToken.trim().equals("REGENERATE_CONFIG")) {
                                        if (m_bGenerateConfigAggregate) {
                                            OiscuDebug.print("Warning: "+strAction+" will be ignored");
                                            m_bGenerateConfigAggregate = false;
                                        }

                                        m_bGenerateConfigAggregate = true;
                                    }
                                    if (strToken.trim().equals("UPDATE_CONFIG")) {
                                        if (m_bUpdateConfigAggregate) {
                                            OiscuDebug.print("Warning: "+strAction+" will be ignored");
                                            m_bUpdateConfigAggregate = false;
                                        }

                                        m_bUpdateConfigAggregate = true;
                                    }
									// Inside a "|" list, NONE never sets m_bNone. It can only
									// clear it, and only when an earlier token has already set
									// some action flag.
									if (strToken.trim().equals("NONE")) {
                                        if ((m_bGenResponseFile ||
				                             m_bUpdateSize ||
				                             m_bMerge ||
				                             m_bMakeTemplate ||
				                             m_bUpdateLibraries ||
				                             m_bCDMaker ||
				                             m_bStage ||
				                             m_bVerify ||
				                             m_bArrange ||
				                             m_bDelete)) {
                                            m_bNone = false;
                                        }

                                    }
                                }
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-platforms")) {
                        // Collects the platform value, which may be split across several
                        // arguments. Pieces are appended up to the first one that ends with a
                        // quote or "}", and k is left on that closing piece. For example, "{a,"
                        // and "b}" become "{a,b}" with k on "b}".
                        String input = "";
                        int k = 0;
                        for(k = j+1; k<iSize; k++ ) {
                            if(!arrStr[k].endsWith("\"")) {
                                if(!arrStr[k].endsWith("}")) {
                                    input = input + arrStr[k];
                                }else{
                                    break;
                                }
                            }else{
                                break;
                            }

                        }
                        // Appends the closing piece only when the loop stopped on one, not when it
                        // ran past the last argument.
                        if(k < iSize) {
                            input = input + ((arrStr[k].endsWith("\"") || (arrStr[k].endsWith("}")))? arrStr[k]:"");
                        }

                        // An empty platform value is rejected with the same empty-list message
                        // that -components uses.
                        if(input.equals("")) {
                            System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_EMPTY_COMP_FOR_STAGE"));
                            if(!s_bExitOnError) {
                            	return;
                            }
                            System.exit(1);
                        }

                        if(input.startsWith("\"")) {
                            int iIdx = 0;
                            iIdx =  input.indexOf("\"", 1);
                            if(iIdx != -1) {
                                input = OiscuParserOps.trimQoutes(input);
                            } else {
                                System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_QUOTE"));
                                if(!s_bExitOnError) {
                                	return;
                                }
                                System.exit(1);
                            }
                        }

                        // Each comma-separated token in a brace list goes through
                        // convertPlatformStringToVector. The first token creates
                        // m_PlatformsToStage and later ones add to it, with duplicates ignored. An
                        // invalid token resets the list to null, so the next valid token starts a
                        // new list.
                        if (input.startsWith("{")) {

                            int idx = 0;
                            idx = input.indexOf("}" );
                            if (idx != -1) {

                                String strCompKeys = input.substring(1, idx).trim();

                                StringTokenizer strTok = new StringTokenizer(strCompKeys, ",");

                                while (strTok.hasMoreTokens())
                                {

                                    String Token = strTok.nextToken();
                                    Token = Token.trim();

                                    if (m_PlatformsToStage == null) {
                                        try {
                                            m_PlatformsToStage = OiscuHelper.convertPlatformStringToVector(Token);
                                        } catch (OiscuTextException e) {
                                            OiscuDebug.print("S_SILENT_INVALID_STAGE_PLATFORMS\n Ignoring Override");
                                            m_PlatformsToStage = null;
                                        }

                                        // A token that converts to no platforms only prints a
                                        // warning. The empty vector is kept as the override.
                                        if((m_PlatformsToStage != null) && (m_PlatformsToStage.size() == 0 )) {
                                            OiscuDebug.print("S_SILENT_INVALID_STAGE_PLATFORMS\n Ignoring Override");
                                        }

                                    } else {
                                    	try {

                                    		m_PlatformsToStage.addElements(OiscuHelper.convertPlatformStringToVector(Token));

                                        } catch (OiscuTextException e) {
                                            OiscuDebug.print("S_SILENT_INVALID_STAGE_PLATFORMS\n Ignoring Override");
                                            m_PlatformsToStage = null;
                                        } catch (OiscuCannotAddException ae) {

                                        }

                                    }
                                }
                            }
                            else
                        	{
                        		System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_BRACE"));
                        		if(!s_bExitOnError) {
                            		return;
                            	}
                        		System.exit(1);
                        	}
                            // Sets j to k-1 so that the loop's j+2 lands on the argument just
                            // after the closing piece. With the value spread over indices j+1 to
                            // k, the next switch sits at k+1.
                            j = k-1;

                        } else {
                        	// A platform value without braces is read from arrStr[j+1] alone, and
                        	// j advances by the usual two.
                        	if (input.endsWith("}")) {
                    			System.err.println(OisrbResourceLoader.getString("S_CMD_ERROR")+OisrbResourceLoader.getString("S_UNMATCH_BRACE"));
                    			if(!s_bExitOnError) {
                            		return;
                            	}
                        		System.exit(1);
                    		}
                    		try {
                                m_PlatformsToStage = OiscuHelper.convertPlatformStringToVector(arrStr[j+1].trim());
                            } catch (OiscuTextException e) {
                                OiscuDebug.print("S_SILENT_INVALID_STAGE_PLATFORMS\n Ignoring Override");
                                m_PlatformsToStage = null;
                            }
                        }
                    } else if (str.trim().equalsIgnoreCase("-debug")) {
                        // -debug takes no value, so step back by one
                        j = j-1;
                    } else {
                        // An unknown switch in the switch region is reported, and the log file,
                        // stage location and action overrides are all dropped before scanning
                        // stops. The platform override is not reset here.
                        Object[] oArgs = {str};
                        String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IGNORE_ENTRY"), oArgs);
                        OiscuDebug.print(sMsg);
                        m_strOutLogLoc = null;
                        m_strStgLoc = null;
                        m_bDelete = false;
                        m_bArrange = false;
                        m_bMerge = false;
                        m_bMakeTemplate = false;
                        m_bGenResponseFile = false;
                        m_bVerify = false;
                        m_bStage = false;
                        m_bUpdateSize = false;
                        m_bCDMaker = false;
                        m_bGenerateConfigAggregate = false;
                        m_bUpdateConfigAggregate = false;
                        m_bNone = false;
                        break;
                    }
                }

            }

            OiscuDebug.initialize();

            // A temporary listener is created only when a log file override exists. When it is
            // absent or creating it fails, the component manager is built with a null listener,
            // and the constructor attaches the real log later.
            OiscuProgressMessagesFile tempListener = null;
            try {
                if (m_strOutLogLoc != null) {
                    tempListener = new OiscuProgressMessagesFile("");
                }
            } catch (IOException e) {

            } catch (OiscuTextException e) {

            }

            //Create Component Manager
            try {
                // The component manager is held in a static field that every instance uses.
                // Failing to create it ends the run.
                m_oComponentManager = OiscmComponentManager.getComponentManager(tempListener);
            } catch (OiscuTextException e) {
                if(!s_bExitOnError) {
                	return;
                }
                System.exit(1);
            }

            try {
                OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.SILENT_PARSE_SPEC, OiscuTimeLogger.START);
                if(OiscuDebug.s_debug) {
                    OiscuDebug.log("Silent Spec File  : " + args[0]);
                }
                // args[0] names the specification file. The parser reads it from this stream, and
                // the stream is closed on every parse-failure path.
                file = new FileInputStream(args[0]);
                OiscuDebug.print("Begin parsing..");
                parser = new OiscqSilentOpsParser(file);
                if(OiscuDebug.s_debug) {
                    parser.enable_tracing();
                }else{
                    parser.disable_tracing();
                }
            } catch (IOException e) {
                OiscuDebug.print(OisrbResourceLoader.getString("S_CANT_OPEN") + e.getMessage());
                try {
                    if(file != null) {
                        file.close();
                    }
                } catch (IOException ex1) {
                    //do nothing.
                }
                    if(!s_bExitOnError) {
                    	return;
                    }
                    System.exit(1);
            }
        } else {
            System.err.println("Usage : ospSilent [-propertiesFile <osp.properties>] [-printTime [timelog_filename]] [-variablePropertiesFile <variable.properties>] <specification_filename> "+
                					"[-components <compkeyList>] \n"+
                					"where <compkeyList>  ->  <compkey> or {<compkey1>, <compkey2>, ...<compkeyN>} "+
                					"[-action <DELETE_COMPS|ARRANGE_TOP_LEVEL|VERIFY or STAGE|CDMAKER|UPDATE_SIZE|GENERATE_RESPONSE_FILE|MERGE_STAGE|MAKE_TEMPLATE|REGENERATE_CONFIG|UPDATE_CONFIG|UPDATE_LIBRARIES>]"+
                					"|[NONE] "+
                					"-output_log_file <logfile location> "+
                					"-stage_location <stage location> "+
                					"[-platforms <platformList> ]\n"+
                					"where <platformList> -> <platform> or {<platform1>, <platform2>....,<platformN>}");
            if(!s_bExitOnError) {
            	return;
            }
            System.exit(1);
        }

        // Input() parses the whole specification. Each of the three failure kinds below logs its
        // error, closes the stream and then exits or returns.
        try{
            // Parse the the spec.
            parser.Input();
        }catch(ParseException e) {
            String sMesg = e.getMessage();

            if (sMesg != null ) {
                OiscuHelper.logError(OisrbResourceLoader.getString("S_PARSE_EXCEPTION") + e.getMessage(),0);
            }

            if ( !(sMesg.indexOf("line") == -1) ) {
                if ( (sMesg.indexOf(",") != -1) && sMesg.indexOf("line") < sMesg.indexOf(",") ) {
                    //It is a Parser found Exception. Get the part of the message
                    //such as "line 4, column 5".
                    String strErr = sMesg.substring(sMesg.indexOf("line"),sMesg.indexOf(","));
                    Object[] oArgs = {strErr};
                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_UNRECOG_TOKEN"), oArgs);
                    OiscuHelper.logError(sMsg,0);
                }
            }else {
                OiscuHelper.logError(OisrbResourceLoader.getString("S_PARSER_ERROR"),0);
            }
                try {
                    if(file != null) {
                        file.close();
                    }
                } catch (IOException ex1) {
                    //do nothing.
                }
                if(!s_bExitOnError) {
                	return;
                }
                System.exit(1);
        }catch (TokenMgrError e) {
                OiscuHelper.logError(e.getMessage(),0);
                OiscuHelper.logError(OisrbResourceLoader.getString("S_PARSER_ERROR"),0);
                    try {
                        if(file != null) {
                            file.close();
                        }
                    } catch (IOException ex1) {
                        e.printStackTrace();
                    }
                    if(!s_bExitOnError) {
                    	return;
                    }
                    System.exit(1);
        }catch ( OiscuParseException e) {
           OiscuHelper.logError(e.getMessage(),0);
           OiscuHelper.logError(OisrbResourceLoader.getString("S_PARSER_ERROR"),0);
               try {
                   if(file != null) {
                       file.close();
                   }
               } catch (IOException ex1) {
                       e.printStackTrace();
               }
                   if(!s_bExitOnError) {
                   return;
                   }
                   System.exit(1);
           }

        //Checking for Duplicate Components
        Hashtable hDuplicateEntries = parser.getDuplicateComponents();
        // Each key that appears twice in the specification is logged here. The constructor later
        // drops such keys from the component tables, so they are not processed at all.
        if(hDuplicateEntries.size() != 0) {
            Enumeration validCompKeys = hDuplicateEntries.keys();
               while(validCompKeys.hasMoreElements()) {
                   String compElem = (String)validCompKeys.nextElement();
                   Object[] oArgs = {compElem};
                   String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DUPLICATE_COMP_KEY"), oArgs);
                   OiscuHelper.logError(sMsg, 0);
               }
        }

        OiscuDebug.print("Finished parsing..");

        OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.SILENT_PARSE_SPEC, OiscuTimeLogger.STOP);

        //Start the staging operation

        try {

            // The constructor reports a run with nothing to do through getError() instead of
            // throwing. In that case only the error string, if any, is logged and cleanup closes
            // the log, so startOperation is skipped.
            OiscqSilentOps stager = new OiscqSilentOps(parser);
            if(!stager.getError()) {
                stager.startOperation();
                try {
                    // stopOperation shuts down the shared component manager and closes the
                    // progress log. A failure there ends the process with status 1 when
                    // exit-on-error is on.
                    stager.stopOperation();
                }catch(OiscuTextException e) {
                    if(!s_bExitOnError) {
                    	return;
                    }
                	System.exit(1);
                }

            }else{
                String errStr = stager.getErrorString();
                if(errStr != null) {
                    // The error string is either literal text or a resource key, as
                    // getIfErrResourceRequired reports.
                    if(!stager.getIfErrResourceRequired()) {
                        OiscuHelper.logError(errStr,0);
                    } else {
                        OiscuHelper.logError(OisrbResourceLoader.getString(errStr),0);
                    }
                }
                stager.cleanup();
            }

        } catch (OiscuTextException e) {
            OiscuHelper.logError(e.getMessage(),0);
        } catch(Exception e) {
           OiscuHelper.logError(OisrbResourceLoader.getString("S_EXEC_EXCEPTION"),0);
           e.printStackTrace();
        }
        OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.SILENT_OPERATIONS, OiscuTimeLogger.STOP);
        OiscuTimeLogger.getTimeLogger().printTimeLog();
        OiscuDebug.log("Exiting...");
        // On the normal path the process ends with status 0; results of the individual components
        // are reported in the log.
        if(s_bExitOnError) {
        	System.exit(0);
        }
        return;
    }

    private boolean         m_bVerifyOnly                       = false;


    /**
     * Passed to every doVerifyStage call. The constructor sets it from the parser and logs it when
     * debugging.
     */
    private boolean         m_bTreatWarningsAsErrors            = false;

    private String          m_sOutputLogFile                    = null;  // name of the file to log progress to
    /**
     * Integer platform ids derived from m_oPlatformsToStage in the constructor. Every verify and
     * stage call uses them, and the validate methods throw S_SILENT_INVALID_STAGE_PLATFORMS when
     * they are null or empty.
     */
    private int[]              m_aiPlats                        = null;
    private Vector          m_vTableDeleteComps                 = null;  // vector for the components to delete
    private Vector          m_vConfigTopLevelComps              = null;  // config top level components

    /**
     * Units that opened and passed validation. startOperation clears it and drops it after saving.
     */
    private OiscuUniqueVector m_oValidComponents                = null;

    private OiscuProgressAltMessage altMesgFile                 = null;  // File to be used for storing logs

    private OiscgReadBack   m_oReadBack                         = null;  // read back handler

    // Error handling variables
    private boolean         m_bErr                              = false; // Did an error occur
    /**
     * Tells main whether m_oErrString is a resource key that needs resolving or literal text.
     */
    private boolean         m_bErrResourceRequired              = false;
    /**
     * Error text main logs when getError() is true. The "nothing to process" case in the
     * constructor leaves it null, so nothing extra is logged.
     */
    private String          m_oErrString                        = null;

    // Incr. operations handling
    private Vector          m_vIncrStageAttribs                 = null;


    /**
     * Taken from the parser. It gates importLibraries in startOperation, and with no components it
     * decides, together with the post-stage options, whether the run counts as having nothing to
     * do.
     */
    private boolean         m_bImportLibraries                  = false;

    // PostStaging related operations
    private OiscsPostStageOptHolder m_oPostStageAttribs;
    private float           m_fReserveSpace                     = 0; // Reserve Space on the first disk

    // List that stores the component keys to process
    private static Vector m_vComponents = new Vector();


    // When set, the buglist.xml check is disabled during staging
    private boolean m_bIgnoreBuglistCheck = false;

    // Whether variable.properties was already set on the command line
    private static boolean m_bIsVarPropsSetOnCmd = false;


    /**
     * Private accessors over the static override fields. The constructor reads the post-stage
     * flags through the is... methods when building the options from -action.
     */
    private static void setStageLoc( String strStgLocation )
    {
        m_strStgLoc = strStgLocation;
    }


    private static String getStageLoc()
    {
        return m_strStgLoc;
    }

    private static void setOutputLoc( String strOutputLogLocation )
    {
        m_strOutLogLoc = strOutputLogLocation;
    }

    private static String getOutputLoc()
    {
        return m_strOutLogLoc;
    }


    private static void setNone(boolean bFlag)
    {
        m_bNone = bFlag;
    }

    private static boolean isNone()
    {
        return m_bNone;
    }

    private static void setCDMaker( boolean bFlag )
    {
        m_bCDMaker = bFlag;
    }

    private static boolean isCDMaker()
    {
        return m_bCDMaker;
    }

    private static void setUpdateSize(boolean bFlag)
    {
        m_bUpdateSize = bFlag;
    }

    private static boolean isUpdateSize()
    {
        return m_bUpdateSize;
    }


    private static void setMergeStage( boolean bFlag )
    {
        m_bMerge = bFlag;
    }

    private static boolean isMergeStage()
    {
        return m_bMerge;
    }

    private static void setMakeTemplateStage( boolean bFlag )
    {
        m_bMakeTemplate = bFlag;
    }

    private static boolean isMakeTemplateStage()
    {
        return m_bMakeTemplate;
    }


    private static void setUpdateLibraries( boolean bFlag )
    {
        m_bUpdateLibraries = bFlag;
    }

    private boolean isUpdateLibraries()
    {
        return m_bUpdateLibraries;
    }


    private static void setGenerateConfigAggregate( boolean bFlag )
    {
        m_bGenerateConfigAggregate = false;
    }


    private boolean isGenerateConfigAggregate()
    {
        return m_bGenerateConfigAggregate;
    }


    private static void setUpdateConfigAggregate( boolean bFlag )
    {
        m_bUpdateConfigAggregate = false;
    }


    private boolean isUpdateConfigAggregate()
    {
        return m_bUpdateConfigAggregate;
    }


    private static void setDelete( boolean bFlag )
    {
        m_bDelete = bFlag;
    }


    private static boolean isDeleteSet()
    {
        return m_bDelete;
    }

    private static void setArrange( boolean bFlag )
    {
        m_bArrange = bFlag;
    }


    private static boolean isArrangeSet()
    {
        return m_bArrange;
    }

    private static void setResponse( boolean bFlag )
    {
        m_bGenResponseFile = bFlag;
    }


    private static boolean isResponseSet()
    {
        return m_bGenResponseFile;
    }


    private static void setVerify( boolean bFlag )
    {
        m_bVerify = bFlag;
    }


    private static boolean isVerifySet()
    {
        return m_bVerify;
    }

    private static void setStage( boolean bFlag )
    {
        m_bStage = bFlag;
    }

    private static boolean isStageSet()
    {
        return m_bStage;
    }


     //--- Constructor -------------------------------------------------------------------------------

    /**
     * The main Constructor for the operations
     * Takes an Parser Object to retrieve information
     * from the parsed response file.
     * @param oParser An initialized parser which has
     * parsed an input file.
     */
    public OiscqSilentOps( OiscqSilentOpsParser oParser ) throws OiscuTextException
    {

        // A -stage_location override takes priority over the parser's value and is cleared once it
        // is used, so a later instance in the same JVM reads the parser again.
        if(m_strStgLoc != null)
        {
        if(!m_strStgLoc.equals(""))
        m_sStageLocation = m_strStgLoc;
        m_strStgLoc = null;
        }
        else
        m_sStageLocation = oParser.getStageLocation();

        // When command-line overriding is on, the actions of -action replace whatever post-stage
        // settings the parser read.
        if(!m_bCommandOveriding)
        {
            // Without -action, the post-stage steps come unchanged from the specification's
            // settings.
            m_oPostStageAttribs = oParser.getPostStageAttribs();
        }
        else
        {
            // With -action, a fresh holder enables exactly the steps whose static flags are set,
            // so a step the specification enabled but the command line did not name stays off.
            m_oPostStageAttribs = new OiscsPostStageOptHolder();
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_SIZE, isUpdateSize());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE, isResponseSet());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.CDMAKER, isCDMaker());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.DELETE_COMPS, isDeleteSet());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL, isArrangeSet());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.MERGE_STAGE, isMergeStage());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_LIBRARIES, isUpdateLibraries());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.REGENERATE_CONFIG, isGenerateConfigAggregate());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_CONFIG, isUpdateConfigAggregate());
            m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE, isMakeTemplateStage());
        }

        // Setup the BugListXML check boolean
        if (oParser.getBuglistCheck())
            m_bIgnoreBuglistCheck=true;
        else
            m_bIgnoreBuglistCheck=false;
        // The setting is inverted and static. The verifier's buglist.xml check runs unless the
        // specification asks to ignore it, and the setting applies to every later verifier.
        OiizStageVerifier.setBugListXMLCheck(!m_bIgnoreBuglistCheck);

         // The specification's variable.properties location is applied only when the command line
         // did not set one, so the command line takes priority.
         if(!m_bIsVarPropsSetOnCmd)
	 {
	     String sVarsProps = oParser.getVarPropsLoc();
	     if (null != sVarsProps)
		 System.setProperty("variable.properties", sVarsProps);
	 }


        // Staging or post-stage operations need a valid stage directory
        if ((oParser.isStage() || (m_oPostStageAttribs != null && (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_SIZE) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.CDMAKER) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.MERGE_STAGE) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_LIBRARIES) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.REGENERATE_CONFIG) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_CONFIG) ||
                m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.DELETE_COMPS))) )
                    && !OiscgStagerOps.validateStageDirectory( m_sStageLocation ) )
              throw new OiscuTextException("S_SILENT_MISSING_STAGE_LOCATION");

        // Check if Stage Loc specified is in the correct Format
       if(!OiscuHelper.canStageIntoDir( m_sStageLocation ))
      {
          // A stage directory in a format that cannot be staged into is logged, and construction
          // continues.
          OiscuHelper.logError(OisrbResourceLoader.getString("S_STAGE_DIFF_FORMAT"), 1);
      }

        // Log file override, handled like the stage location: used when non-empty, then cleared to
        // null.
        if(m_strOutLogLoc != null)
        {
            if(!m_strOutLogLoc.equals(""))
            m_sOutputLogFile = m_strOutLogLoc;
                m_strOutLogLoc = null;
        }
        else
        m_sOutputLogFile    = oParser.getLogFile();

        // Records whether the requested log file opened. When it did not, both listeners write to
        // standard output and the failure is reported.
        boolean bLogFileSuccess = false;
        /*
         *  Set the boolean for Translations
         */
        if(oParser.isTransSpecified())
            m_bTrans    = oParser.genTrans();
        else
           // default is TRUE
           m_bTrans = true;

        // mesgFile gets the progress messages. altMesgFile wraps the same FileWriter, so log-util
        // output lands in the same file.
        if( m_sOutputLogFile != null  && m_sOutputLogFile.trim().length() > 0)
        {
            try 
            {
                mesgFile = new OiscuProgressMessagesFile( m_sOutputLogFile );
                FileWriter fr = mesgFile.getFileWriter();
                altMesgFile = new OiscuProgressAltMessage(fr);
                bLogFileSuccess = true;
            }
            catch ( IOException e )
            {
                OiscuHelper.logError(OisrbResourceLoader.getString("S_CANT_OPEN_FILE") + e.getMessage(), 0);
            }
            catch ( OiscuTextException e )
            {
                OiscuHelper.logError(OisrbResourceLoader.getString("S_CANT_OPEN_FILE") + e.getMessage(), 0);
            }

        }

        // Fallback when no log file was given or it could not be opened. Both listeners write to
        // standard output, and the user is told the log goes there.
        if( !bLogFileSuccess )
        {
            mesgFile = new OiscuProgressMessagesFile( new OutputStreamWriter( System.out ) );
            altMesgFile = new OiscuProgressAltMessage(new OutputStreamWriter( System.out ));
            if( m_sOutputLogFile != null && m_sOutputLogFile.trim().length() != 0 )
            {
                // Report that the requested log file could not be created
                display(OisrbResourceLoader.getString("S_UNABLE_CREATE_LOG_FILE") + m_sOutputLogFile);
            }

            display( OisrbResourceLoader.getString("S_STANDARD_LOG") );
        }

        if( OiscuDebug.s_debug )
        {
            OiscuDebug.log ("Silent Log File =  " + m_sOutputLogFile);
        }

        // Routes component-manager, patch-manager, text-manager and log-util messages to the
        // chosen listeners. The patch manager is tied to the shared component manager so both work
        // on the same set of open units.
        m_oComponentManager.addMessageListener( mesgFile );
        m_oPatchManager = OiscmPatchManager.getPatchManager( mesgFile );
        m_oPatchManager.setComponentManager( m_oComponentManager );
        OiscxTextManager.setMessageListener (mesgFile );
        OiscxLogUtil.setLogMessageListener (altMesgFile );

        display ("finished startup....");


        // Store the Import library details
        m_bImportLibraries = oParser.isImportLibsTrue();
        m_oImportLibsTable = oParser.getImportLibsTable();

        // Using Comp. Table from the parser, store the component tables
        oParser.trimComponentsEntriesTable();
        // The component table and the processing order are rebuilt here from the parser's data,
        // optionally narrowed by -components.
        m_oComponents = new Hashtable();
        m_vOrderedComponents = new Vector();

        Hashtable hTempComps = oParser.getComponents();
        m_vTableArrangeOrder = oParser.getCompsArrangeTable();
        m_vConfigTopLevelComps = oParser.getCompsConfigTable();
        m_vTableDeleteComps = oParser.getCompsDeleteTable();
        
        Vector vTempComps = new Vector();

        // With -components given, only those keys are kept, in command-line order, and keys
        // missing from the specification are logged. For example, a specification with a, b and c
        // and -components {c,a} leaves m_vOrderedComponents as [c, a].
        if(m_vComponents.size() != 0)
        {
            int k = 0;

            //Checking for invalid components
            for(int i = 0; i < m_vComponents.size(); i++)
            {
                String compKey = (String)m_vComponents.elementAt(i);
                Object tempKey = hTempComps.get(compKey);
                if ( tempKey == null )
                {
                    Object oArgs[] = {compKey};
                    String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_INVALID_COMP_KEY"), oArgs);
                    OiscuHelper.logError(sMsg, 1);
                }
                else
                {
                    vTempComps.addElement(compKey);
                }
            }

            // finding the keys from the table
            for(int y = 0; y < vTempComps.size(); y++)
            {
                // Each key that passed the check is copied with its entry. The scan over the
                // table's keys only confirms the key is present before copying.
                String compElem = (String)vTempComps.elementAt(y);
                for(Enumeration validCompKeys = hTempComps.keys(); validCompKeys.hasMoreElements();)
                {
                    if(compElem.equals((String)(validCompKeys.nextElement())))
                    {
                        m_oComponents.put(compElem, hTempComps.get(compElem));
                        m_vOrderedComponents.addElement(compElem);
                        break;
                    }
                }
            }
        }
        else
        {
            // Without -components, every parsed component is processed in the parser's own order.
            m_oComponents = hTempComps;
            m_vOrderedComponents = oParser.getOrderedComponentsVector();
        }

        // If the duplicates table has some entries
        // remove them from both the table and the vector
        Hashtable hDuplicateEntries = oParser.getDuplicateComponents();

         // Duplicate keys are removed from both the table and the order vector, so a component
         // listed twice is skipped entirely rather than processed once.
         if(hDuplicateEntries.size() != 0)
        {
            for(Enumeration validCompKeys = hDuplicateEntries.keys(); validCompKeys.hasMoreElements();)
            {
                String compElem = (String)validCompKeys.nextElement();
                m_oComponents.remove(compElem);
                m_vOrderedComponents.remove(compElem);
            }
        }


        // Library import details
        m_oLibsTable = oParser.getLibsTable();
        // One vector of library keys per update section. updateLibrary picks the vector by each
        // entry's update-lib-refs index and looks each key up in m_oLibsTable.
        m_vLibKeysLists = oParser.getLibKeysLists();

        // Getting the values specified under the CDMaker Section
        m_sLabel                   = oParser.getCDLabel();
        // CD maker settings used by the CDMAKER step. When the section is absent,
        // postStageOperations runs none of its steps.
        m_fDiskSpace               = oParser.getDiskSpace();
        m_fReserveSpace            = oParser.getReserveSpace();
        m_bCDMakerSectionSpecified = oParser.isCDMakerSectionSpecified();

        // When set, REGENERATE_CONFIG uses generateAndUpdateConfigMaster with this file instead of
        // generateConfigMaster.
        m_sUserConfigPropFile      = oParser.getUserConfigPropFile();
        if( OiscuDebug.s_debug  )
        {
            OiscuDebug.log("User-defined config prop file = " + m_sUserConfigPropFile);
        }

        //If no components to operate on, report what else can be done
          if ( m_oComponents == null || m_oComponents.size() == 0 )
          {
                  // Instead of returning just log the error to output file
                  boolean bPostStageOps = false;
                  // With no components left, the code reports this, then checks whether library
                  // import or post-stage work still gives the run a purpose.
                  this.mesgFile.displayProgressMessage( OisrbResourceLoader.getString("S_EMPTY_COMP_TO_PROCESS"));


            // Post-stage work counts only when options exist and a stage location is known.
            // Otherwise the messages below explain which of the two is missing.
            if ( m_oPostStageAttribs != null && m_sStageLocation != null )
            {
                if ( !( m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_SIZE) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.CDMAKER) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.MERGE_STAGE) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_LIBRARIES) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.REGENERATE_CONFIG) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_CONFIG) ||
                        m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.DELETE_COMPS)) )
                {
                    mesgFile.displayProgressMessage( OisrbResourceLoader.getString( "S_NO_POST_STAGE" ) );
                    mesgFile.displayProgressMessage( OisrbResourceLoader.getString( "S_SPECIFY_POST_STAGE" ));
                }
                else
                    bPostStageOps = true;
            }


          if (! m_bImportLibraries )
          {
              this.mesgFile.displayProgressMessage( OisrbResourceLoader.getString( "S_NO_LIB_TO_IMPORT" ));
          }
          
          if( !bPostStageOps )
          {
              if( m_oPostStageAttribs == null)
                mesgFile.displayProgressMessage( OisrbResourceLoader.getString( "S_NO_POST_STAGE_ATTRIB" ) );
              if( ( m_oPostStageAttribs != null  )  && (m_sStageLocation == null)  )
                mesgFile.displayProgressMessage(OisrbResourceLoader.getString( "S_NO_STAGE_LOC_FOR_POST_STAGE" ));
          }
          
 
          // With neither library import nor post-stage work, m_bErr is set with a null error
          // string, so main just closes the log without starting.
          if ( !m_bImportLibraries && !bPostStageOps )
          {
              m_bErr = true;
              m_oErrString = null;
              m_bErrResourceRequired = false;
          }
        }
          else
          {
              // Reached only when there are components to process. If verify and stage are both
              // requested, every other action flag is dropped.
              if( m_bVerify || m_bStage )
              {
                  // Verify and stage together: the other actions are ignored
                  if( m_bVerify && m_bStage )
                  {
                      OiscuHelper.logError(OisrbResourceLoader.getString("S_IGNORE_ACTION"), 1);
                      m_bDelete = false;
                      m_bArrange = false;
                      m_bGenResponseFile = false;
                      m_bMerge = false;
                      m_bMakeTemplate = false;
                      m_bUpdateLibraries = false;
                      m_bUpdateSize = false;
                      m_bCDMaker = false;
                      m_bGenerateConfigAggregate = false;
                      m_bUpdateConfigAggregate = false;
                      m_bNone = false;
                  }
              }

              m_bVerifyOnly = oParser.getVerififyOnly();
              if( OiscuDebug.s_debug )
              {
                  OiscuDebug.log("Verify only = " + m_bVerifyOnly);
              }

              m_bTreatWarningsAsErrors = oParser.getIfTreatWarningsAsErrors();
              if( OiscuDebug.s_debug )
              {
                  OiscuDebug.log("Treat warnings as errors = " + m_bTreatWarningsAsErrors);
              }

              if( OiscuDebug.s_debug )
              {
                  OiscuDebug.log("Stage Location =  " + m_sStageLocation);
              }

              // The -platforms override takes priority over the specification's platform list.
              if( m_PlatformsToStage == null )
                  m_oPlatformsToStage = oParser.getPlatformsToStage();
              else
                  m_oPlatformsToStage = m_PlatformsToStage;
              if( OiscuDebug.s_debug )
              {
                  OiscuDebug.log("Platforms to stage = " + m_oPlatformsToStage);
              }

              // These integer ids feed every doVerifyStage call and the platform checks in the
              // validate methods.
              m_aiPlats = OiscuHelper.VectortoInt( m_oPlatformsToStage );

              m_iStageArchiveOption = oParser.getStageArchiveOption();
              if( OiscuDebug.s_debug )
              {
                  OiscuDebug.log("Archive option = " + m_iStageArchiveOption);
              }

              m_iBuildNumber = oParser.getBuildNumber();
              if( OiscuDebug.s_debug )
              {
                  OiscuDebug.log("Global build number = " + m_iBuildNumber);
              }

              // The validation list, readback helper and incremental-option vectors are created
              // only in this branch, where there are components to open.
              m_oValidComponents = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
              m_oReadBack = new OiscgReadBack();

              m_vIncrStageAttribs = new Vector(2, 2);
              m_vIncrVerifyAttribs = new Vector(2, 2);
              m_oCommonIncrStageAttribs = oParser.getCommonIncrStageAttribs();
              m_oCommonIncrVerifyAttribs = oParser.getCommonIncrStageAttribs();
          }

          // Read in both branches. The UPDATE_SIZE and CDMAKER post-stage steps use it.
          m_iGenerateFastCopy = oParser.shouldGenerateFastcopy();
    }

  // member variables
  private int                   m_iBuildNumber = 0;


  /**
   * Set by -action VERIFY or STAGE. openComponents copies them into each entry, and startOperation
   * clears them once the components are open.
   */
  private static boolean m_bVerify = false;
  private static boolean m_bStage =false;


  ////////////////////////////////////////////////////////////////////////////
 // CONTROL AND ACCESS METHODS...
 ////////////////////////////////////////////////////////////////////////////

 public synchronized void startOperation() {
    new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    // Fresh lists for each run. openComponents fills the verify, stage and failed lists, and the
    // parallel entry and option vectors line up with them by index.
    m_oComponentsForVerify = new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    m_oComponentsForStage = new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    m_oFailedComps = new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    // The status table has to exist before openComponents, because setStatusFailed only marks keys
    // already present in it.
    initStatusTable();

    // Libraries are imported before any component opens. A failure there ends the run with no
    // report and no post-stage steps.
    if(m_bImportLibraries) {
      try {
        display("importing Libraries...");
        importLibraries(mesgFile);
      }
      catch(OiscuTextException e) {
        OiscuHelper.logError(e.getMessage(), 0);
        OiscuHelper.logError(
                    OisrbResourceLoader.getString("S_PARSER_ERR"), 0);
        return;
      }
    }

    try {
      display("opening components...");
      // Both full flags start true, and openComponents clears them when any queued entry asks for
      // an incremental operation.
      m_bFullStage = true;
      m_bFullVerify = true;
      openComponents();
      // The command-line verify and stage choice has now been pushed into each entry, so the
      // static flags are cleared.
      m_bVerify = m_bStage = false;
    }
    catch(OiscuTextException e) {
      OiscuHelper.logError(e.getMessage(), 0);
      OiscuHelper.logError(
                    OisrbResourceLoader.getString("S_PARSER_ERR"), 0);
      return;
    }

    // Filemap imports run only when some valid, non-imported entry asked for one.
    if(m_bImportFilemap)
      importFilemaps(mesgFile);
    else
      mesgFile.displayProgressMessage(
                    OisrbResourceLoader.getString("S_EMPTY_IMPORT_COMP"));

    mesgFile.flush();

    if(m_bUpdateDependencies)
      updateDependencies(mesgFile);
    else
      mesgFile.displayProgressMessage(
                    OisrbResourceLoader.getString("S_EMPTY_DEP_UPDATE"));

    mesgFile.flush();

    // Writes out changed, non-imported units that are not marked for stage.
    saveInstallUnits();
    mesgFile.flush();

    // The validation collections are released here. The filemap import and dependency steps above
    // still use m_oValidCompsTable, so they must keep running before this point.
    if(m_oValidComponents != null)
      m_oValidComponents.removeAllElements();
    m_oValidComponents = null;

    if(m_oValidCompsTable != null)
      m_oValidCompsTable.clear();
    m_oValidCompsTable = null;

    int nToVerify = 0, nToStage = 0;

    if(m_oComponentsForVerify != null)
      nToVerify = m_oComponentsForVerify.size();
    if(m_oComponentsForStage != null)
      nToStage = m_oComponentsForStage.size();

    if(nToVerify > 0 || nToStage > 0) {
      OiscuUniqueVector oVerifyComps =
           new OiscuUniqueVector(OiscsInstallUnit.class.getName());
      Vector vVerifyIncrOpts = new Vector();

      OiscuUniqueVector oStageComps =
           new OiscuUniqueVector(OiscsInstallUnit.class.getName());
      Vector vStageIncrOpts = new Vector();

      // For each unit to verify, the entry's settings are applied. A patch takes
      // DefaultifyFilegroups only when the entry sets it explicitly and false otherwise, while a
      // component always takes the entry value. Source location variables go to components and
      // patches, and patchsets get a warning instead.
      for(int i = 0; i < nToVerify; i++) {
        OiscqCompProperties oCompEntry = (OiscqCompProperties)
                              m_vCompEntriesForVerify.elementAt(i);

        OiscsInstallUnit oInstallUnit =
                         (OiscsInstallUnit)m_oComponentsForVerify.elementAt(i);

        OiscsIncrStageOptHolder oVerifyIncrOpts =
                    (OiscsIncrStageOptHolder)m_vIncrVerifyAttribs.elementAt(i);

        if(oInstallUnit.isPatch()) {
          if (oCompEntry.isDefaultifyFilegroupsSpecified()) {
            oInstallUnit.setDefaultifyFilegroups(oCompEntry.getDefaultifyFilegroups());
          } else {
            oInstallUnit.setDefaultifyFilegroups(false);
          }
        } else {
          oInstallUnit.setDefaultifyFilegroups(oCompEntry.getDefaultifyFilegroups());
        }

        /* Component / SLV :- display warning that specifying SLV's for
           PatchSet is not applicable... */
        if (!oInstallUnit.isComponent()&& !oInstallUnit.isPatch()) {
          Hashtable SLVTable = oCompEntry.getSLVTable();
          if ((SLVTable != null) && (SLVTable.size() > 0)) {
            mesgFile.displayProgressMessage(
                 OisrbResourceLoader.getString("S_IGNORE_SLV_FOR_PATCHSET") +
                 oInstallUnit.getInternalName(), 1);
          }
        } else {
          setSLVs((OiscsInstallComponent)oInstallUnit, oCompEntry);
        }

       try{
         oVerifyComps.addElement(oInstallUnit);
       }
       catch(OiscuCannotAddException e){}

       vVerifyIncrOpts.addElement(oVerifyIncrOpts);
     }

      // The stage loop applies the same settings plus the build number, top-level flag and
      // clonable flag before queuing each unit.
      for(int i = 0; i < nToStage; i++) {
        OiscsInstallUnit oInstallUnit = (OiscsInstallUnit)
                      m_oComponentsForStage.elementAt(i);
        OiscsIncrStageOptHolder oStageIncrOpts = (OiscsIncrStageOptHolder)
                    m_vIncrStageAttribs.elementAt(i);
        OiscqCompProperties oCompEntry =
               (OiscqCompProperties) m_vCompEntriesForStage.elementAt(i);

        /* Component / SLV :- display warning that specifying SLV's for
           PatchSet is not applicable... */
        if (!oInstallUnit.isComponent() && !oInstallUnit.isPatch()) {
          Hashtable SLVTable = oCompEntry.getSLVTable();
          if ((SLVTable != null) && (SLVTable.size() > 0)) {
            mesgFile.displayProgressMessage(
                 OisrbResourceLoader.getString("S_IGNORE_SLV_FOR_PATCHSET") +
                                oInstallUnit.getInternalName(), 1);
          }
        } else {
          setSLVs((OiscsInstallComponent)oInstallUnit, oCompEntry);
        }

       //checks for the build number specified in the response file...

       int iBuildNumber = oInstallUnit.getBuildNumber();
       // Build-number precedence: the entry's value when positive, else the global value when
       // positive, else the unit's own. For example, entry 0, global 42 and unit 7 give 42.
       int iBldNo = oCompEntry.getBuildNumber();
       if(iBldNo > 0 )
         iBuildNumber = iBldNo;
       else if(m_iBuildNumber > 0)
         iBuildNumber = m_iBuildNumber;

       if(iBuildNumber > 0) {
         // Do not update build Number for imported Components.
         if(oInstallUnit.isImported()) {
           // An imported unit keeps its build number. A differing request prints
           // S_ERROR_BUILD_IMPORT, and S_IGNORE_BUILD_IMPORT is always logged.
           Object[] oArgs =
                  { oInstallUnit.getName() };

           if(iBuildNumber != oInstallUnit.getBuildNumber()) {
             String sMsg = MessageFormat.format(
                 OisrbResourceLoader.getString("S_ERROR_BUILD_IMPORT"), oArgs);
             mesgFile.displayProgressMessage(sMsg, 1);
           }

           String sMsg = MessageFormat.format(
                 OisrbResourceLoader.getString("S_IGNORE_BUILD_IMPORT"),oArgs);
           OiscuHelper.logError(sMsg, 1);
         }
         else {
           oInstallUnit.setBuildNumber(iBuildNumber);
         }
       }

        if(oInstallUnit.isPatch()) {
          if (oCompEntry.isDefaultifyFilegroupsSpecified()) {
            oInstallUnit.setDefaultifyFilegroups(oCompEntry.getDefaultifyFilegroups());
          } else {
            oInstallUnit.setDefaultifyFilegroups(false);
          }
        } else {
          /* Update Defaultify Filegroups */
          oInstallUnit.setDefaultifyFilegroups(oCompEntry.getDefaultifyFilegroups());
        }

        // update top Level Value..
        boolean bTopLevel = oInstallUnit.isTopLevel();
        boolean bTop = oCompEntry.getTopLevel();
        // The top-level flag changes only when the entry explicitly sets the property and it
        // differs from the unit's value.
        if((bTop != bTopLevel) && oCompEntry.getTopLevelPropertySet()) {
          oInstallUnit.setTopLevel( bTop);
        }

        boolean bImported = oInstallUnit.isImported();
        // For a unit that was not imported, an explicit clonable setting is ignored and logged. An
        // imported component becomes clonable unless the entry sets the property, in which case
        // the entry's value is applied.
        if(!bImported) {
          Object[] oArgs =
                {oInstallUnit.getName() };

          if(oCompEntry.getClonablePropertySet()) {
            String sMesg = MessageFormat.format(
                         OisrbResourceLoader.getString("S_IGNORE_CLONABLE_PROP"),
                         oArgs);

            OiscuHelper.logError(sMesg, 1);
          }
        }
        else {
          // Clonable Property is applicable only for Components.
          if (oInstallUnit.isComponent()) {
            // if user does not set it..
            if(!oCompEntry.getClonablePropertySet()) {
              ((OiscsInstallComponent)oInstallUnit).setClonable(true);
            }
            else {
              boolean bClonable = ((OiscsInstallComponent)oInstallUnit).isClonable();
              boolean bClonableEntry = oCompEntry.getClonable();
              if((bClonable != bClonableEntry) && oCompEntry.getClonablePropertySet()) {
                ((OiscsInstallComponent)oInstallUnit).setClonable(bClonableEntry);
              }
            }
          }
        }

       try{
         oStageComps.addElement(oInstallUnit);
       }
       catch(OiscuCannotAddException e){}

        // The option holder is added at the same position as its unit, keeping the two lists
        // aligned for doVerifyStage.
        vStageIncrOpts.addElement(oStageIncrOpts);
      }

      try {
        // Both lists go to the component manager in one call, which returns once the completion
        // event arrives.
        verifyAndStageComponents(oVerifyComps, vVerifyIncrOpts,
                                 oStageComps, vStageIncrOpts);
      }
      catch(OiscmAbortException oae) {
        // the abort is only noted in the debug output; the run goes on
        OiscuDebug.print(
                 OisrbResourceLoader.getString("S_ABORT_EXCEP_STAGE"));
      }
    }

    mesgFile.flush();

    // generate the final report... that will have the results of the actual
    // staging/verify operations...

    generateReport(mesgFile, nToStage);

    mesgFile.flush();

    // Post-stage steps run after the report, against the stage location the run just wrote.
    postStageOperations(mesgFile);

    mesgFile.flush();

    m_oComponentManager.getVSG();
  }

 // close an install unit unless it was imported
 private void close(OiscsInstallUnit  oInstallUnit)
 {
   // Imported units are not closed here. Each other unit is closed by the manager that matches its
   // kind.
   if( oInstallUnit != null && !(oInstallUnit.isImported()) )
   {
     try{
       // Patches/PatchSets should be handled by the corresponding Managers
       if (oInstallUnit.isComponent())
         m_oComponentManager.close((OiscsInstallComponent) oInstallUnit);
       else if (oInstallUnit.isPatch())
         m_oPatchManager.close((OiscsPatch) oInstallUnit);
       else if (oInstallUnit.isPatchSet())
         m_oPatchManager.close((OiscsPatchset) oInstallUnit);
       else
       {
         // unknown kind of install unit
         OiscuHelper.logError(OisrbResourceLoader.getString("S_ERROR_CLOSE_OBJ")
             + oInstallUnit, 0);
       }
     }

     catch(OiscuNoSuchObjectException e){
        OiscuHelper.logError(OisrbResourceLoader.getString("S_ERROR_CLOSING") +
           e.getMessage(), 0);
     }
   }
 }

 public static void verifyComponent(OiscsInstallUnit oInstallUnit)
 {
 }

 /**
  * Debug helper that climbs to the root thread group and prints the name of every live thread.
  * activeCount only sizes the array, and the loop uses the count that enumerate actually filled.
  */
 private static void printThreads()
 {
     // find the root thread group
   ThreadGroup tg = Thread.currentThread().getThreadGroup();
   while (tg.getParent() != null)
   {
     tg = tg.getParent();
   }

   int activeThreads = tg.activeCount();
   Thread[] thrArr = new Thread[activeThreads];
   int numThreads = tg.enumerate(thrArr, true);
   for(int i=0;i<numThreads;i++)
   {
     OiscuDebug.print("[" + i + "] : " + thrArr[i].getName());
   }
 }

  private String m_sUserConfigPropFile = null;
  /**
   * Entries from the specification's arrange table. ARRANGE_TOP_LEVEL uses them, and the CDMAKER
   * step applies them again after building the CD areas.
   */
  private Vector m_vTableArrangeOrder = null;
  private float m_fDiskSpace = (float)0.0;
  /**
   * When false, postStageOperations logs an error and runs none of the post-stage steps, not only
   * CDMAKER.
   */
  private boolean m_bCDMakerSectionSpecified = false;
  /**
   * Fast-copy mode from the parser, passed to updateProductSizes and createCDStagingArea.
   */
  private int m_iGenerateFastCopy;
  
  private static boolean m_bArrange = false;
  private static boolean m_bGenResponseFile = false;
  private static boolean m_bMerge = false;
  private static boolean m_bMakeTemplate = false;
  private static boolean m_bUpdateLibraries = false;
  private static boolean m_bGenerateConfigAggregate = false;
  private static boolean m_bUpdateConfigAggregate = false;
  private static boolean m_bUpdateSize = false;

  /**
   * Runs the enabled post-staging operations on the stage.
   * @param mesgFile OiscgIMessageListener
   */
  private void postStageOperations(OiscgIMessageListener mesgFile)
  {
    boolean bCmdSpecified = false;

    // NONE disables every step regardless of what the specification enabled.
    if (m_bNone)
    {
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.DELETE_COMPS, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_LIBRARIES, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_SIZE, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.MERGE_STAGE, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.REGENERATE_CONFIG, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_CONFIG, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.CDMAKER, false);
    }
    else if (m_bDelete || m_bArrange || m_bGenResponseFile || m_bUpdateSize ||
             m_bCDMaker || m_bMerge || m_bMakeTemplate || m_bUpdateLibraries ||
             m_bGenerateConfigAggregate || m_bUpdateConfigAggregate)
    {
      // Any command-line action replaces the specification's choice: every step is disabled, then
      // only the flagged ones are re-enabled. For example, -action CDMAKER with a specification
      // enabling UPDATE_SIZE runs only the CD step.
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_SIZE, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_LIBRARIES, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.DELETE_COMPS, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.CDMAKER, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.MERGE_STAGE, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.REGENERATE_CONFIG, false);
      m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_CONFIG, false);

      if (m_bDelete)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.DELETE_COMPS, true);
      }
      if(m_bArrange)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL, true);
      }
      if (m_bGenResponseFile)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE, true);
      }
      if (m_bUpdateSize)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_SIZE, true);
      }
      if(m_bCDMaker)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.CDMAKER, true);
      }
      if (m_bMerge)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.MERGE_STAGE, true);
      }
      if(m_bMakeTemplate)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE, true);
      }
      if (m_bUpdateLibraries)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_LIBRARIES, true);
      }
      if(m_bGenerateConfigAggregate)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.REGENERATE_CONFIG, true);
      }
      if(m_bUpdateConfigAggregate)
      {
         m_oPostStageAttribs.setEnabled(OiscsPostStageOptHolder.UPDATE_CONFIG, true);
      }
      bCmdSpecified = true;
    }
   
    // Reset post-staging op flags
    m_bDelete = false;
    // The static flags are cleared after use so a later instance in the same JVM starts from the
    // specification's settings.
    m_bArrange = false;
    m_bGenResponseFile = false;
    m_bUpdateSize = false;
    m_bCDMaker = false;
    m_bNone = false;
    m_bMerge = false;
    m_bMakeTemplate = false;
    m_bUpdateLibraries = false;
    m_bGenerateConfigAggregate = false;
    m_bUpdateConfigAggregate = false;

    // Nothing to do if no post-staging operation is enabled
    if (  m_oPostStageAttribs != null &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_SIZE) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.DELETE_COMPS) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.MERGE_STAGE) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_LIBRARIES) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.REGENERATE_CONFIG) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.UPDATE_CONFIG) == false) &&
          (m_oPostStageAttribs.isEnabled(OiscsPostStageOptHolder.CDMAKER) == false)
          )
    {
      return;
    }

    // Prints a blank line and the post-stage banner before the steps start.
    if ( m_oPostStageAttribs != null)
    {
      mesgFile.displayProgressMessage(" ");
      mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_STAGE"));
    }

    // A missing CD maker section stops every post-stage step.
    if (m_oPostStageAttribs!=null && m_bCDMakerSectionSpecified==false)
    {
      OiscuHelper.logError(OisrbResourceLoader.getString("S_SILENT_OPS_CDMAKER_SECTION_NOT_SPECIFIED"),0);
      return;
    }

    // The steps work on products.xml inside the stage. They stop when the resolved location does
    // not end in products.xml or the file does not exist.
    if (m_oPostStageAttribs != null && m_sStageLocation != null)
    {
      String sFullLocation;
      if ( (sFullLocation = OiscgStagerOps.getProductsXMLLocation(m_sStageLocation)).endsWith("products.xml") == false)
      {
        OiscuDebug.print(OisrbResourceLoader.getString("S_POST_STAGE_INSTRUCTION"));
        // nothing to do
        return;
      }

      OiscuDebug.print(OisrbResourceLoader.getString("S_PRODUCTS_FILE_LOC") + sFullLocation);
      File fPJar = new File(sFullLocation);
      {
        boolean bProductsJarExists = fPJar.exists();
        OiscuDebug.log("The file " + sFullLocation + ( bProductsJarExists ? " Exists " : " Does not exist"));
        if (bProductsJarExists)
        {
          // The absolute path is what each verifier and static stage operation below receives.
          sFullLocation = fPJar.getAbsolutePath();
        }
        else
        {
          OiscuDebug.print(OisrbResourceLoader.getString("S_PRODUCTS_NOT_EXISTS"));
          return;
        }
      }
       
      {
        // Stop if any file in the stage is not writable
        File sProductsXMLLoc = new File(sFullLocation);
        // The parent of products.xml is treated as the stage root. Any file there that cannot be
        // written stops all steps with one error that lists every such file.
        String sStageLoc = sProductsXMLLoc.getParent();
        Vector oFilesNoPerms = OiscuHelper.canWriteToStage(sStageLoc);
        if (oFilesNoPerms.size()>0)
        {
          String sFilesNoPerm = OiixVectorOps.objToString(oFilesNoPerms);
          Object args[] = {OiiiTargetAreaControl.genStageLocation(sStageLoc), sFilesNoPerm};
          String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_STAGE_NO_PERMISSIONS_ERROR"), args);
          OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
          OiscuHelper.logError(err);          
          return;
        }
      }
      // Steps run in a fixed order: delete, merge, arrange, make template, regenerate config,
      // update config, update size, update libraries, CD maker, response file. Each opens its own
      // verifier or calls a static stage operation, and each catches its own IOException so a
      // failed step does not stop the rest.
      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.DELETE_COMPS) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_LOAD_INV, OiscuTimeLogger.START);
          OiizStageVerifier verify = new OiizStageVerifier(sFullLocation);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_LOAD_INV, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS, OiscuTimeLogger.START);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          // Delete entries become component IDs. A duplicate ID is logged and skipped, and
          // deleteComponents is called even when the list ends up empty.
          if (m_vTableDeleteComps != null)
          {
             if (m_vTableDeleteComps.size() != 0)
             {
                mesgFile.displayProgressMessage(" ");
                mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_DELETE_COMP") + verify.getLocation());
             }
             for (int i=0; i < m_vTableDeleteComps.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vTableDeleteComps.elementAt(i);
                String sVer = oCompEntry.getVersion();
                // Each ID is built from the entry's internal name, version and platform list, the
                // same three parts the arrange and config steps use.
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                	mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_DELETING_COMP") + name);
                }
                catch(OiscuCannotAddException e)
                {
                	Object oArgs[] = {name};
                	String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DUPLICATE_DEL_COMP"), oArgs);
                	OiscuHelper.logError(sMsg, 0);
                }
             }
          }
          verify.deleteComponents(uvCompID.toVector(), (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_CLEANUP_INV, OiscuTimeLogger.START);
          verify.dispose();
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_CLEANUP_INV, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }
      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.MERGE_STAGE))
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MERGE_STAGE, OiscuTimeLogger.START);
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_MERGE_STAGE") + sFullLocation);
          // Merge runs as a static operation on the products.xml path and reports through the same
          // listener.
          OiizStageVerifier.mergeStage(sFullLocation, (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MERGE_STAGE, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }
      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.ARRANGE_TOP_LEVEL) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_LOAD_INV, OiscuTimeLogger.START);
          OiizStageVerifier verifier = new OiizStageVerifier(sFullLocation);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_LOAD_INV, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_COMPS, OiscuTimeLogger.START);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          // Without an arrange table no header is printed, and modifyToplevelCompsOrder receives
          // an empty list.
          if (m_vTableArrangeOrder != null)
          {
             mesgFile.displayProgressMessage(" ");
             mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_ARRANGE_TOP_LEVEL") +
                                             verifier.getLocation());
             for (int i=0; i < m_vTableArrangeOrder.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vTableArrangeOrder.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                }
                catch(OiscuCannotAddException e)
                {
                	Object oArgs[] = {name};
                	String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ARRANGE_DUP_COMP"), oArgs);
                	OiscuHelper.logError(sMsg, 0);
                }
             }
          }
          // The verifier is disposed only after the new order is applied.
          verifier.modifyToplevelCompsOrder(uvCompID.toVector());
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_COMPS, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_CLEANUP_INV, OiscuTimeLogger.START);
          verifier.dispose();
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_CLEANUP_INV, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(),0);
        }
      }

      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.MAKE_TEMPLATE_STAGE) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MAKE_TEMPLATE, OiscuTimeLogger.START);
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_MAKE_TEMPLATE_STAGE") + sFullLocation);
          OiizStageVerifier.makeTemplateStage(sFullLocation, (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MAKE_TEMPLATE, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }

      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.REGENERATE_CONFIG) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG_LOAD_INV, OiscuTimeLogger.START);
          OiizStageVerifier verifier = new OiizStageVerifier(sFullLocation);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG_LOAD_INV, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG, OiscuTimeLogger.START);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          // Builds the top-level component IDs for the configuration aggregate from the config
          // table. Duplicates print a literal debug message and are skipped.
          if (m_vConfigTopLevelComps != null)
          {
             mesgFile.displayProgressMessage(" ");
             mesgFile.displayProgressMessage("(Re) Generating Top Level Components Configuration Aggregate: " +
                                             verifier.getLocation());
             for (int i=0; i < m_vConfigTopLevelComps.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vConfigTopLevelComps.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                }
                catch(OiscuCannotAddException e)
                {
                  OiscuDebug.print("Error: Duplicate component '" + name +"' found in the TOP LEVEL table."+
                                   " \nThis will be ignored.");
                }
             }
          }
          if (m_sUserConfigPropFile==null || m_sUserConfigPropFile.trim().length()==0)
          {
            // No user config properties file given: generate the config master only
            verifier.generateConfigMaster(verifier, uvCompID.toVector(), (OiizCallback)mesgFile);
          }
          else
          {
            verifier.generateAndUpdateConfigMaster(verifier, uvCompID.toVector(), (OiizCallback)mesgFile,
                                         m_sUserConfigPropFile);
          }
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG, OiscuTimeLogger.STOP);
          verifier.dispose();
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }

      // UPDATE_CONFIG is skipped when REGENERATE_CONFIG already ran with a user config prop file
      // set, because that path called generateAndUpdateConfigMaster.
      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.UPDATE_CONFIG) && (m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.REGENERATE_CONFIG) == false || m_sUserConfigPropFile==null) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG_LOAD_INV, OiscuTimeLogger.START);
          OiizStageVerifier verifier = new OiizStageVerifier(sFullLocation);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG_LOAD_INV, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG, OiscuTimeLogger.START);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          if (m_vConfigTopLevelComps != null)
          {
             mesgFile.displayProgressMessage(" ");
             mesgFile.displayProgressMessage("Updating Top Level Components Configuration Aggregate: " +
                                             verifier.getLocation());
             for (int i=0; i < m_vConfigTopLevelComps.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vConfigTopLevelComps.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                }
                catch(OiscuCannotAddException e)
                {
                  OiscuDebug.print("Error: Duplicate component '" + name +"' found in the TOP LEVEL table."+
                                   " \nThis will be ignored.");
                }
             }
          }
          verifier.updateConfigMaster(verifier, uvCompID.toVector(), (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG, OiscuTimeLogger.STOP);
          verifier.dispose();
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }


      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.UPDATE_SIZE) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES, OiscuTimeLogger.START);
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_UPDATE_SIZE") +
                                          sFullLocation);
          boolean bMultiCDSpecified = m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.CDMAKER);
          if (bMultiCDSpecified)
          {
             // When the multi-CD step is also enabled, MULTICD_SPECIFIED is passed instead of
             // m_iGenerateFastCopy. The CD step itself still receives m_iGenerateFastCopy.
             OiizStageVerifier.updateProductSizes(sFullLocation, (OiizCallback)mesgFile, MULTICD_SPECIFIED);
          }
          else
          {
             OiizStageVerifier.updateProductSizes(sFullLocation,(OiizCallback)mesgFile,m_iGenerateFastCopy);
          }

          // After sizes are updated, a fresh verifier reloads the stage so library replace
          // versions can be checked against it.
          OiizStageVerifier oVerify = new OiizStageVerifier(sFullLocation);
          checkForLibReplaceVersion(oVerify, mesgFile);
          oVerify.dispose();
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }

      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.UPDATE_LIBRARIES))
      {
        Enumeration openLibs = null;
        // Every catalog library of the three types is copied into the stage. Replace versions are
        // then checked and the stage inventory saved before the verifier is disposed.
        OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
        OiiiLibraryID oiLid = null;
        String sSourceLibLoc = null;
        
        try
        {
           mesgFile.displayProgressMessage(" ");
           mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UPDATE_LIBRARIES") + sFullLocation);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_LOAD_INV, OiscuTimeLogger.START);
           OiizStageVerifier verify = new OiizStageVerifier(sFullLocation);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_LOAD_INV, OiscuTimeLogger.STOP);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.START);
           // Library types: 0 = action, 1 = query, 2 = dialog
           for (int libType = 0; libType < 3; libType++)
           {
             if (libType == 0)
             {
               mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UPDATE_ACTION_LIB"));
             }
             else if (libType == 1)
             {
               mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UPDATE_QUERY_LIB"));
             }
             else
             {
               mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UPDATE_DIALOG_LIB"));
             }
             // Fetches every catalog entry of this type. Each yields a library ID, and getJarLoc
             // gives the source jar that is copied.
             openLibs = oCatalog.getLibs(libType);
             while(openLibs.hasMoreElements())
             {
               OiilLibElemTable table = (OiilLibElemTable)openLibs.nextElement();
               oiLid = table.getLibraryID();
               sSourceLibLoc = oCatalog.getJarLoc(oiLid,libType);
               // Copy the library into the stage
               verify.copyLibrary(sSourceLibLoc, oiLid, libType);
             }
           }
           checkForLibReplaceVersion(verify, mesgFile);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.STOP);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_SAVE_INV, OiscuTimeLogger.START);
           // Save the stage inventory
           verify.updateStageInventory();
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_SAVE_INV, OiscuTimeLogger.STOP);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.STOP);
           verify.dispose();
        }
        catch (IOException e)
        {
           OiscuHelper.logError(e.getMessage(), 0);
        }
        catch (OiscuNoSuchObjectException e)
        {
           OiscuHelper.logError(e.getMessage(), 0);
        }
      }


      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.CDMAKER) )
      {
        try
        {
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_MULTICD"));
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD_VALIDATE, OiscuTimeLogger.START);
          // The CD inputs are validated first. An IOException from validation skips building the
          // CD areas, but the top-level order below is still applied again.
          OiizStageVerifier.validateCDStageInput(m_sLabel, m_fDiskSpace, m_fReserveSpace);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD_VALIDATE, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD, OiscuTimeLogger.START);
          OiizStageVerifier.createCDStagingArea(sFullLocation, m_sLabel, m_fDiskSpace, m_fReserveSpace, m_iGenerateFastCopy, (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }

        // Reapply the top level component order to the stage
        try
        {
          // After the CD areas are built, the arrange-table order is applied to the stage again.
          // Without an arrange table an empty list is passed.
          OiizStageVerifier verifier = new OiizStageVerifier(sFullLocation);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          if (m_vTableArrangeOrder != null)
          {
             for (int i=0; i < m_vTableArrangeOrder.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vTableArrangeOrder.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                }
                catch(OiscuCannotAddException e)
                {
                	Object oArgs[] = {name};
                	String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ARRANGE_DUP_COMP"), oArgs);
                	OiscuHelper.logError(sMsg, 0);
                }

             }
          }
          verifier.modifyToplevelCompsOrder(uvCompID.toVector());
          verifier.dispose();
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }

      if ( m_oPostStageAttribs.isEnabled (OiscsPostStageOptHolder.GENERATE_RESPONSE_FILE) )
      {
        try
        {
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_GENERATE_RESPONSE_FILE") + sFullLocation);
          // The response file is generated last, from the final state of products.xml.
          OiizStageVerifier.generateRSPFile(sFullLocation,(OiizCallback)mesgFile);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }
    }
  }

//{{{ OiscqSilentOps::Private Fields

  private Hashtable m_oComponents = null;

  /**
   * Component keys in processing order. openComponents walks this vector, while m_oComponents maps
   * each key to its OiscqCompProperties.
   */
  private Vector m_vOrderedComponents = null;


  //Valid opened install units keyed by component key
  // <String,OiscsInstallUnit>
  private Hashtable m_oValidCompsTable = null;


//}}}


  private static boolean m_bCDMaker = false;//{{{ OiscqSilentOps::checkForLibReplaceVersion

  /**
   * For each of the three library types, every library in the stage inventory is passed to the
   * catalog's replace-version check, which reports through the listener. A null verifier does
   * nothing, and null entries are skipped.
   */
  private void checkForLibReplaceVersion(OiizStageVerifier oVerifier, OiscgIMessageListener oMesgFile)
  {
    if (oVerifier == null)
    {
      return;
    }
    OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
    OiiiStageInventory oStageInv = oVerifier.getStageInv();
    for (int iLibType = 0; iLibType < 3; iLibType++)
    {
      Vector vAllLibs = oStageInv.getAllLibsVect(iLibType);
      for (int i = 0; i < vAllLibs.size(); i++)
      {
        OiiiLibInvEntry oLibEntry = (OiiiLibInvEntry) vAllLibs.elementAt(i);
        if (oLibEntry == null)
        {
          continue;
        }
        OiiiLibraryID oLid = oLibEntry.getLibraryID();
        oLid.getReplaceVersion();
        oCatalog.checkForLibReplaceVersion(oLid, oMesgFile, null);
      }
    }
  }//}}}

  //{{{ OiscqSilentOps::importLibraries

  public void importLibraries(OiscgIMessageListener ml) throws OiscuTextException
  {
    OiiiLibraryID oLibID = null;
    String sLibAlias = null;
    // Each listed import is handled on its own, and a failure in one is reported without stopping
    // the others. A null table only prints S_NO_LIB_TO_IMPORT.
    if (m_oImportLibsTable != null)
    {
      OiscfCatalog catalog = OiscfCatalog.getCatalog();
      int iSize = m_oImportLibsTable.size();
      for (int i = 0; i < iSize; i++)
      {
        try
        {
          OiscqLibImport oLibImport = (OiscqLibImport) m_oImportLibsTable.elementAt(i);
          final int iLibType = oLibImport.getLibType();
          String sLocation = oLibImport.getLibLocation().trim();
          // A blank location reports an import error for that library type and moves on to the
          // next entry.
          if (sLocation.length() == 0)
          {
            Object[] oArgs =
            { OiscuHelper.getLibTypeName(iLibType) };
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ERROR_IMPORT_LIB"), oArgs);
            ml.displayProgressMessage(sMsg);
          } else
          {
            OiisLibraryLoader oLibLoader = OiscfCatalog.getLibLoader(iLibType, sLocation);
            oLibID = oLibLoader.getLibraryID();
            // An incompatible library is reported and not imported.
            boolean bCompatible = OiscfCatalog.isCompatible(oLibID);
            if (bCompatible)
            {
              // A library lower than the catalog's highest version of the same library is reported
              // and not imported.
              boolean bHighLib = catalog.isHighestLibID(iLibType, oLibID);
              if (bHighLib == false)
              {
                Object[] args =
                { oLibID.getName(), oLibID.getVersion() };
                String sMsg = OisrbResourceLoader.getString("S_CATALOG_LIBRARY_LOWER_VERSION", args);
                ml.displayProgressMessage(sMsg);
              } else
              {
                Object[] oArgs =
                { OiscuHelper.getLibTypeName(iLibType) };
                String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IMPORT_LIB"), oArgs);
                ml.displayProgressMessage(sMsg);
                // The alias is read before replacement and set again on the resulting ID, so a
                // replaced library keeps the alias of its predecessor.
                sLibAlias = catalog.getDefaultAlias(oLibID);
                // replaceLib returns the ID it replaced when a catalog entry was swapped.
                // Otherwise the library is added as a new item and its replace version is checked.
                OiiiLibraryID oReplaceID = catalog.replaceLib(iLibType, oLibLoader);
                if (oReplaceID != null)
                {
                  oLibID = oLibLoader.getLibraryID();
                  Object[] args =new Object[] { oReplaceID.getName(), oReplaceID.getVersion(), oLibID.getVersion() };
                  String sMesg = OisrbResourceLoader.getString("S_REPLACE_LIB_IN_CATALOG", args);
                  ml.displayProgressMessage(sMesg);
                } else
                {
                  oLibID = catalog.addItem(iLibType, sLocation);
                  catalog.checkForLibReplaceVersion(oLibID, ml, null);
                }
                catalog.setAlias(oLibID,sLibAlias);
                // A null ID after addItem is reported as an empty jar file. setAlias has already
                // been called with it.
                if (oLibID == null)
                {
                  ml.displayProgressMessage(OisrbResourceLoader.getString("S_EMPTY_JAR_FILE"));
                }
              }
            } else
            {
              //not compatible
              Object[] args =
              { oLibID.getName(), oLibID.getVersion() };
              String sMsg = OisrbResourceLoader.getString("S_CATALOG_LIBRARY_INCOMPATIBLE", args);
              ml.displayProgressMessage(sMsg);
            }
          }
        } catch (IOException e)
        {
          // The three failure kinds are reported the same way, logged and shown, and the loop
          // continues with the next import.
          String sError = e.getMessage();
          OiscuDebug.log(sError);
          ml.displayProgressMessage(sError);
        } catch (OiscuTextException e)
        {
          String sError = e.getMessage();
          OiscuDebug.log(sError);
          ml.displayProgressMessage(sError);
        } catch (OiscuNoSuchObjectException e)
        {
          String sError = e.getMessage();
          OiscuDebug.log(sError);
          ml.displayProgressMessage(sError);
        }
      }
    } else
    {
      //No lib given to import
      ml.displayProgressMessage(OisrbResourceLoader.getString("S_NO_LIB_TO_IMPORT"));
    }
  }

//}}}
  //{{{OiscqSilentOps::setSLVs

  private void setSLVs()
  {
    // For every valid key whose entry is not imported and whose unit is a component, source
    // location variables from the entry are applied through the two-argument setSLVs.
    Enumeration validCompKeys = m_oValidCompsTable.keys();
    while (validCompKeys.hasMoreElements())
    {
      String oValidKey = (String) validCompKeys.nextElement();
      OiscqCompProperties oCompEntry = (OiscqCompProperties) m_oComponents.get(oValidKey);
      if (!oCompEntry.isImported())
      {
        OiscsInstallUnit oComponent = (OiscsInstallUnit) m_oValidCompsTable.get(oValidKey);
        if (oComponent instanceof OiscsInstallComponent)
        {
          // for each component find out subset component and set its SLV
          setSLVs((OiscsInstallComponent) oComponent, oCompEntry);
        }
      }
    }
  }

//}}}
  //{{{OiscqSilentOps::saveInstallUnits

  private void saveInstallUnits()
  {
    Vector vMessages = new Vector(5, 5);

    // The three vectors are sized to the number of valid units, the most any of them can receive.
    int iSize = m_oValidCompsTable.size();
    Vector vComps = new Vector(iSize);
    Vector vPatches = new Vector(iSize);
    Vector vPatchSets = new Vector(iSize);

    Enumeration validCompKeys = m_oValidCompsTable.keys();
    while (validCompKeys.hasMoreElements())
    {
      String oValidKey = (String) validCompKeys.nextElement();
      OiscqCompProperties oCompEntry = (OiscqCompProperties) m_oComponents.get(oValidKey);
      OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) m_oValidCompsTable.get(oValidKey);
      // Only changed, non-imported units are saved, and entries marked for stage are left out
      // here. Each unit goes to the vector for its kind.
      if (!oCompEntry.isImported() && oInstallUnit.isChanged())
      {
        boolean bStage = oCompEntry.isStage();
        if (bStage == false)
        {
          if (oInstallUnit.isPatch())
          {
            vPatches.addElement(oInstallUnit);
          }
          if (oInstallUnit.isComponent())
          {
            vComps.addElement(oInstallUnit);
          }
          if (oInstallUnit.isPatchSet())
          {
            vPatchSets.addElement(oInstallUnit);
          }
        }
      }
    }//end while

    // Each manager adds its messages to vMessages, and they are shown together once all three
    // saves have run.
    OiscmComponentManager.saveComponents(vComps, vMessages);
    m_oPatchManager.savePatches(vPatches, vMessages);
    m_oPatchManager.savePatchsets(vPatchSets, vMessages);
    iSize = vMessages.size();
    if (iSize > 0)
    {
      for (int i = 0; i < iSize; i++)
        mesgFile.displayProgressMessage((String) vMessages.elementAt(i));
    }
  }

  //{{{Open Components

  public void openComponents() throws OiscuTextException
  {
    OiscsInstallUnit component = null;
    String compLocation = null;
    // Starts empty so the first imported entry always loads its stage inventory.
    String prevStageLocation = "";
    OiiiSourceAccess oSrcAcc = null;
    OiiiStageInventory oStageInventory = null;
    // Rebuilt on each call. Only units that pass validation are put in it, keyed by component key.
    m_oValidCompsTable = new Hashtable();
    try
    {
      for (int i = 0; i < m_vOrderedComponents.size(); i++)
      {
        boolean valid = false;
        String sKey = (String) m_vOrderedComponents.elementAt(i);
        Object oEntry = m_oComponents.get(sKey);
        OiscqCompProperties oCompEntry = null;
        // A table value of the wrong type marks the key failed and ends the whole method. The
        // finally block still disposes any open source access.
        if (oEntry instanceof OiscqCompProperties )
        {
          oCompEntry = (OiscqCompProperties) oEntry;
          // A -action VERIFY or STAGE overrides the entry's own flags. When only post-stage
          // actions were given, both are cleared, so nothing is verified or staged.
          if(m_bVerify || m_bStage)
          {
        	  oCompEntry.setVerify(m_bVerify);
              oCompEntry.setStage(m_bStage);
          }
          else if(!m_bVerify && !m_bStage && (m_bDelete || m_bArrange || m_bGenResponseFile || m_bUpdateSize || m_bCDMaker || m_bMerge
        		  || m_bGenerateConfigAggregate || m_bUpdateConfigAggregate || m_bMakeTemplate))
          {
        	  oCompEntry.setVerify(m_bVerify);
              oCompEntry.setStage(m_bStage);
          }
          if (!oCompEntry.isImported())
          {
            // A non-imported entry is opened from its file. A null result marks the key failed
            // with status bit 0.
            component = openComponent(oCompEntry);
            if (component != null )
            {
              valid = validateOpenComponentEntry(oCompEntry, component);
            } 
            else
            {
              valid = false;
              setStatusFailed(sKey, 0);
            }
          } else
          {
            if (!oCompEntry.isImported())
            {
              String str = "";
              if (component.isComponent())
                str = "Component ";
              else if (component.isPatch())
                str = "Patch ";
              else if (component.isPatchSet())
                str = "Patchset ";
              mesgFile.displayProgressMessage((new StringBuffer()).append(str).append(
                  (component).getName()).append(" is already open").toString());
              setStatusFailed(sKey, 0);
              continue;
            }
            // Imported entries are grouped by stage location. The source access is reopened only
            // when the location changes, and the previous one is disposed first, so entries from
            // locations A, A, B load two inventories.
            String presStageLocation = oCompEntry.getLocation();
            if(!prevStageLocation.equals(presStageLocation))
            {
              if (oSrcAcc != null)
              {
                // there can only be one open state
                oSrcAcc.dispose();
                oSrcAcc = null;
              }
              prevStageLocation = presStageLocation;
              try
              {
                OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.LOAD_INVENTORY, OiscuTimeLogger.START);
                oSrcAcc = OiscgReadBack.getSourceAccess(presStageLocation);
                if (oSrcAcc != null)
                {
                  oStageInventory = oSrcAcc.getStageInventory();
                }
                OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.LOAD_INVENTORY, OiscuTimeLogger.STOP);
              } catch (OiscuTextException e)
              {
                OiscuHelper.logError(OisrbResourceLoader.getString("S_IMP_OISCUTEXT_EXCEP") + e.getMessage(), 0);
              }
            } 
            // Import time is logged per unit under the IMPORT category.
            long lStartTime = System.currentTimeMillis();
            component = openImportedComponent(oCompEntry, oStageInventory);
            long lEndTime = System.currentTimeMillis();
            OiscuTimeLogger.getTimeLogger().logTime(component, OiscuTimeLogger.IMPORT, lStartTime, lEndTime);
            if (component != null )
            {
              valid = validateImportedComponentEntry(oCompEntry, component);
            } 
            else
            {
              valid = false;
              setStatusFailed(sKey, 0);
            }
          }
        } 
        else
        {
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_INVALID_OBJECT_TYPE"), 0);
          setStatusFailed(sKey, 0);
          return;
        }
        // A valid unit goes into the validation table and then into the stage list, or, when it is
        // not for stage but is for verify, into the verify list, each with its incremental options
        // at the matching index. Stage takes priority when an entry asks for both.
        if (valid)
        {
          try
          {
            m_oValidComponents.addElement(component);
            m_oValidCompsTable.put(sKey, component);
            if (oCompEntry.isStage())
            {
              m_vCompEntriesForStage.addElement(oCompEntry);
              m_oComponentsForStage.addElement(component);
              m_vIncrStageAttribs.addElement(oCompEntry.getStageIncrOpts());
              // One incremental entry is enough to make the whole stage, or the whole verify,
              // incremental.
              if (!(oCompEntry.isFullStage()))
                m_bFullStage = false;
            } else if (oCompEntry.isVerify())
            {
              m_vCompEntriesForVerify.addElement(oCompEntry);
              m_oComponentsForVerify.addElement(component);
              m_vIncrVerifyAttribs.addElement(oCompEntry.getVerifyIncrOpts());
              if (!(oCompEntry.isFullVerify()))
                m_bFullVerify = false;
            }
            // Filemap imports and dependency updates are recorded only for non-imported entries.
            if(! (oCompEntry.isImported()) && oCompEntry.isImportFilemap())
              {
                m_bImportFilemap = true;
              }
            if (! (oCompEntry.isImported()) && oCompEntry.isDependencyUpdate())
              m_bUpdateDependencies = true;
          } catch (OiscuCannotAddException e)
          {
            // A unit that cannot be added because it is already in the valid list is reported as
            // already open and left out of the verify and stage lists.
            String str = "";
            if (component.isComponent())
              str = "Component ";
            else if (component.isPatch())
              str = "Patch ";
            else if (component.isPatchSet())
              str = "Patchset ";
            mesgFile.displayProgressMessage((new StringBuffer()).append(str).append(
                (component).getName()).append(" is already open").toString());
          }
        } 
        else
        {
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_INVALID_COMP"));
          mesgFile.displayProgressMessage("  ");
        }
      }//end for
      int i = 0;
      // Only in a full stage, each imported merged component needs an imported, merged patch in
      // the same stage list whose component ID is compatible and whose version equals the merged
      // version. A match marks that patch merged. Without one, the component is removed from all
      // three parallel stage lists and an error is shown.
      if(m_bFullStage)
      {
        while(i < m_oComponentsForStage.size())
        {
          OiscsInstallUnit pat = null;
          OiscsPatch oPat = null;
          boolean bStage = true;
          OiscsInstallUnit comp = (OiscsInstallUnit)m_oComponentsForStage.elementAt(i);
          if(comp.isComponent() && comp.isImported())
          {
            OiiiStageCompInvEntry entry = comp.getSourceStageCompInvEntry();
            if(entry.isMerged())
            {
              bStage = false;
              OiiiVersion pVer = entry.getMergedVersion();
              OiiiStagePatchInvEntry pEntry = null;
              OiiiCompInstallID cID = entry.getCompInstallID();
              OiiiPatchInstallID pID = null;
              OiiiCompInstallID oPatCompID = null;
              if(pVer!=null)
              {
                for(int j=0; j< m_oComponentsForStage.size(); j++)
                {
                  pat = (OiscsInstallUnit)m_oComponentsForStage.elementAt(j);
                  if(pat.isPatch() && pat.isImported())
                  {
                    oPat = (OiscsPatch)pat;
                    pEntry = (OiiiStagePatchInvEntry)oPat.getSourceStageCompInvEntry();
                    pID = (OiiiPatchInstallID)pEntry.getCompInstallID();
                    oPatCompID = pID.getCompInstallID();
                    if(cID.isCompatible(oPatCompID)) 
                    {
                      if(pEntry.isMerged() && pID.getVersion().equals(pVer))
                      {
                        oPat.setMerged(true);
                        bStage = true;
                        break;
                      }
                    }
                  }
                }
                if(!bStage)
                {
                  mesgFile.displayProgressMessage(" ");
                  Object [] oArgs = new Object[]{comp.getDisplayName(),
                                                 comp.getVersion().toString(),
                                                 pVer.toString()};
                  String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ERROR_MERGED_PATCH"), oArgs);
                  mesgFile.displayProgressMessage(sMsg,0);
                  m_vCompEntriesForStage.removeElementAt(i);
                  m_oComponentsForStage.removeElementAt(i);
                  m_vIncrStageAttribs.removeElementAt(i);
                }
              }
            }
          }
          if(bStage)
          {
            // i advances only when the unit is kept, because a removal shifts the next unit into
            // position i.
            i++;
          }
        } 
      } 
    }
    finally
    {
      // Disposes the last source access, even when opening fails with an exception.
      if (oSrcAcc != null)
      {
        oSrcAcc.dispose();
      }
    }//end cleanup
  }//}}}

////////////////////////////////////////////////////////////////////////////////////////////////
// DATA MEMBERS
////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * List of platforms for which software would be staged.
   */
  private OiscuUniqueVector m_oPlatformsToStage = null;

  /**
   * Table of libaries to match.
   */
  private Hashtable m_oLibsTable  = null;

  /**
   * Vector of Vectors of library lists (Vector of libkeys for each action section).
   */
  private Vector m_vLibKeysLists = null;

////////////////////////////////////////////////////////////////////////////////////////////////
// METHODS
////////////////////////////////////////////////////////////////////////////////////////////////

  /**
  * Resolves every library key of the libraries table to the matching target library IDs
  * in the catalog and reports the progress to the listener.
  *
  * @param  ml                       listener receiving the progress messages.
  */
  private void resolveLibrariesToUpdate(OiscgIMessageListener ml)
  {
    // Resolves each library key in hashtable order and stores the matching target IDs in its
    // OiscqLibProperties for updateLibrary.
    Enumeration en  = m_oLibsTable.keys();
    while (en.hasMoreElements())
    {
      String sKey = (String)en.nextElement();

      OiscqLibProperties oLibProperties = (OiscqLibProperties)m_oLibsTable.get(sKey);
      int iLibType = oLibProperties.getLibType();
      String sName = oLibProperties.getLibName();
      String sTargetVersion = oLibProperties.getTargetLibVersion();
      
      String str_libType = null;

      // Maps type index 0, 1 and 2 to the action, query and dialog names. Any other value leaves
      // str_libType null.
      switch (iLibType)
      {
        case 0:
            str_libType = OisrbResourceLoader.getString("S_ACTION_NAME");
            break;
        case 1:
            str_libType = OisrbResourceLoader.getString("S_QUERY_NAME");
            break;
        case 2:
            str_libType = OisrbResourceLoader.getString("S_DIALOG_NAME");
            break;
      }
      // An empty name or target version reports the key as missing part of its specification.
      // Resolution still continues below.
      if (sTargetVersion.equals("") || sName.equals("") || sTargetVersion.equals(""))
      {
        Object[] args = {sKey};
        String sErr = OisrbResourceLoader.getString("S_SILENT_RESOLVE_LIB_KEY_MISSING_SPECIFICATION", args);
        ml.displayProgressMessage(sErr);
      }
      else
      {
        Object[] args = {sKey, str_libType, sName, sTargetVersion};
        String sErr = OisrbResourceLoader.getString("S_SILENT_RESOLVE_LIB_KEY", args);
        ml.displayProgressMessage(sErr);
      }

      //
      // Handle the target library
      //

      OiscfCatalog oCatalog = OiscfCatalog.getCatalog();

      Vector vAllMatchingTargetLibIDs = new Vector(2,2);

      // For MAX_VERSION only a message is shown. The match vector stays empty, so "no match" is
      // also reported and updateLibrary later picks the highest library for each old one instead.
      if (oLibProperties.isTargetLibVersionMax())
      {
        Object[] args = {sKey, str_libType, sName};
        String sErr = OisrbResourceLoader.getString("S_SILENT_RESOLVE_HIGH_LIB_KEY", args);
        ml.displayProgressMessage(sErr);
      }
      else
      {
        // Every catalog library of this type, name and target version becomes a candidate, and
        // each is listed below.
        vAllMatchingTargetLibIDs = oCatalog.getMultipleLibs(iLibType, sName, sTargetVersion);
      }

      int isize = vAllMatchingTargetLibIDs.size();
      if (isize == 0)
      {
        Object[] args = {sKey};
        String sErr = OisrbResourceLoader.getString("S_SILENT_NO_MATCH_IN_CATLOG", args);
        ml.displayProgressMessage(sErr);
      }

      for (int i = 0; i < isize; i++)
      {
        OiiiLibraryID oNextID = (OiiiLibraryID)vAllMatchingTargetLibIDs.elementAt(i);
        String strName    = oNextID.getName();
        String strVersion = oNextID.getVersion().toString();
        Object[] args = {strName, strVersion};
        String sErr = OisrbResourceLoader.getString("S_SILENT_MATCHING_LIBID", args);
        ml.displayProgressMessage(sErr);
      }

      // Stores the candidates, possibly none, for updateLibrary to use as replacements.
      oLibProperties.setTargetLibIDs(vAllMatchingTargetLibIDs);
    }
  }

  /**
   * Returns the component's library dependencies of the entry's type that have the entry's name,
   * and either any version (generic source) or a version equal to the source version. Progress
   * messages describe what is searched for and what is found.
   */
  private Vector getOldMatchingLibs(OiscsInstallComponent oComponent,
                                      Vector[] oCompLibDeps,
                                        OiscqLibProperties oLibProperties,
                                          OiscgIMessageListener ml)
  {
    int iOldLibType = oLibProperties.getLibType();
    String sOldLibName = oLibProperties.getLibName();
    boolean bUpdateAllVersionsOfSourceLib = oLibProperties.isSourceLibVersionGeneric();
    String sSourceVersion = oLibProperties.getSourceVersionOfLib();

    Vector vOldMatchingLibs = new Vector();

    if (sSourceVersion == null || sSourceVersion.equals(""))
    {
      if (!sOldLibName.equals(""))
      {
        Object[] args = {sOldLibName};
        String sErr = OisrbResourceLoader.getString("S_SILENT_LOOK_MATCH_NO_VERSION", args);
        ml.displayProgressMessage(sErr);
      }
    }
    else
    {
      Object[] args = {sOldLibName, sSourceVersion};
      String sErr = OisrbResourceLoader.getString("S_SILENT_LOOK_MATCH", args);
      ml.displayProgressMessage(sErr);
    }

    //
    // Now get all the source libraries of type 'iOldLibType' whose name is sOldLibName
    //
    if (oCompLibDeps != null && iOldLibType != -1)
    {
      // The dependency array is indexed by library type. A type of -1 or a null array returns an
      // empty vector.
      Vector vLibDeps = oCompLibDeps[iOldLibType];

      int nCompLibDeps = vLibDeps.size();

      for (int i = 0; i < nCompLibDeps; i++)
      {
        OiiiLibraryID oMatchLibID = (OiiiLibraryID)vLibDeps.elementAt(i);

        String sMatchName = oMatchLibID.getName();
        String sMatchVer = oMatchLibID.getVersion().toString();

        // Versions are compared as OiiiVersion objects, not as strings. A generic source version
        // short-circuits the comparison, so every version of the named library matches.
        if (sOldLibName.equals(sMatchName) &&
            (bUpdateAllVersionsOfSourceLib ||
            new OiiiVersion(sSourceVersion).equals(new OiiiVersion(sMatchVer))))
        {
          if (!sSourceVersion.equals(""))
          {
            Object[] args = {sOldLibName, sSourceVersion};
            String sErr = OisrbResourceLoader.getString("S_SILENT_FOUND_MATCH_INCOMP", args);
            ml.displayProgressMessage(sErr);
          }
          else
          {
            Object[] args = {sOldLibName};
            String sErr = OisrbResourceLoader.getString("S_SILENT_FOUND_MATCH_INCOMP_NO_SVERSION", args);
            ml.displayProgressMessage(sErr);
          }

           vOldMatchingLibs.addElement(oMatchLibID);
        }
      }
    }
    return vOldMatchingLibs;
  }

  /**
   * Upgrades every library the component uses to the highest version. The flow manager fills one
   * error list per library type, and every message is shown.
   */
  private void fullLibUpgrade(String sComponentKey, OiscqCompProperties oCompEntry, OiscsInstallComponent oComponent, OiscgIMessageListener ml)
  {
    ml.displayProgressMessage("Full Upgrade of libraries for component " + oComponent.getName() + " ( " + oComponent.getInternalName() + " ) ..." );
    Vector[] errMsgList = new Vector[3];

    for (int j=0 ; j < 3 ; j++)
    {
      errMsgList[j] = new Vector(2,2);
    }

    oComponent.getFlowManager().upgradeToHeighestVersionLibs(errMsgList);

    for (int j=0 ; j < 3 ; j++)
    {
      Vector vErrors = errMsgList[j];
      int iErrSiz = vErrors.size();
      if (iErrSiz > 0)
      {
        for (int i = 0; i < iErrSiz; i++)
        {
          ml.displayProgressMessage((String)vErrors.elementAt(i));
        }
      }
    }
  }

  /**
   * The entry's update-lib-refs index chooses the list of library keys. For each key, the
   * component's matching old libraries are replaced either by the catalog's highest library with a
   * superset of platforms (MAX_VERSION) or by the target IDs that resolveLibrariesToUpdate found.
   */
  private void updateLibrary(String sComponentKey, OiscqCompProperties oCompEntry, OiscsInstallComponent oComponent, OiscgIMessageListener ml)
  {
    Vector[] oCompLibDeps = oComponent.getFlowManager().getLibraryDependencies();

    int iLibRefsIndex = oCompEntry.getUpdateLibRefsIndex();

    Vector vLibsToReplace = (Vector)m_vLibKeysLists.elementAt(iLibRefsIndex);

    int iSize = vLibsToReplace.size();
    if (OiscuDebug.s_debug)
    {
      OiscuDebug.log("nLibKeys for "+ oComponent.getName() + " : " + iSize);
    }

    for (int i = 0; i < iSize; i++)
    {
      String sLibKey = (String)vLibsToReplace.elementAt(i);

      ml.displayProgressMessage("Updating libraries for component " + oComponent.getName() + " to library key " + sLibKey);

      OiscqLibProperties oLibProperties = (OiscqLibProperties)m_oLibsTable.get(sLibKey);
      int iOldLibType = oLibProperties.getLibType();
      String sOldLibName = oLibProperties.getLibName();
      String sVersion = oLibProperties.getSourceVersionOfLib();

      Vector vOldMatchingLibs = getOldMatchingLibs(oComponent, oCompLibDeps, oLibProperties, ml);

      // When nothing matches, a message is shown only when the key names a source version or
      // library name.
      if (vOldMatchingLibs == null || vOldMatchingLibs.size() == 0)
      {
        if (!sVersion.equals("") || !sOldLibName.equals(""))
        {
          Object[] args = {sOldLibName, sVersion, sLibKey, sComponentKey};
          String sErr = OisrbResourceLoader.getString("S_SILENT_UNMATCHED_LIBKEY", args);
          ml.displayProgressMessage(sErr);
        }
      }
      else
      {
        int nOldMatchingLibs = vOldMatchingLibs.size();

        if (oLibProperties.isTargetLibVersionMax())
        {
          OiscfCatalog oCatalog = OiscfCatalog.getCatalog();

          for (int j = 0; j < nOldMatchingLibs; j++)
          {
            OiiiLibraryID oOldID = (OiiiLibraryID)vOldMatchingLibs.elementAt(j);
            // Asks the catalog for the highest library whose platforms cover the old one. When
            // none exists, the old library is kept and reported.
            OiiiLibraryID oReplaceID = oCatalog.getHighestLibIDWithPlatSuperSet(oOldID, iOldLibType);
            if (oReplaceID != null)
            {
              replaceLibWith(oComponent, oOldID, oReplaceID, iOldLibType, ml);
            }
            else
            {
              ml.displayProgressMessage("No highest ReplaceID to replace with, for " + oOldID.getName() + ", " + oOldID.getVersion());
            }
          }
        }
        else
        {
          // Targets come from resolveLibrariesToUpdate. With none, each old library is reported
          // and kept.
          Vector vReplaceIDs = oLibProperties.getTargetLibIDs();
          int nReplaceIDs = vReplaceIDs.size();

          for (int j = 0; j < nOldMatchingLibs; j++)
          {
            OiiiLibraryID oOldID = (OiiiLibraryID)vOldMatchingLibs.elementAt(j);
            OiiiLibraryID oReplaceID = null;

            if (nReplaceIDs > 0)
            {
              boolean bFoundCompatID = false;
              // Every replace ID is taken as compatible; the last one is used.
              for (int k = 0; k < nReplaceIDs; k++)
              {
                oReplaceID = (OiiiLibraryID)vReplaceIDs.elementAt(k);
                oReplaceID.getPlatforms();
                oOldID.getPlatforms();
                bFoundCompatID = true;
              }
              if (bFoundCompatID)
              {
                replaceLibWith(oComponent, oOldID, oReplaceID, iOldLibType, ml);
              }
              else
              {
                ml.displayProgressMessage("No compatible ReplaceID to replace for " + oOldID.getName() + ", " + oOldID.getVersion());
              }
            }
            else
            {
              ml.displayProgressMessage("No ReplaceIDs to replace for " + oOldID.getName() + ", " + oOldID.getVersion());
            }
          }
        }
      }
    }
  }

  /**
   * Hands the swap to the component's flow manager and shows every error message it returns.
   */
  private void replaceLibWith(OiscsInstallComponent oComponent, OiiiLibraryID oOldID, OiiiLibraryID oReplaceID, int iOldLibType, OiscgIMessageListener ml)
  {
    Vector vErrors = new Vector(2,2);

    if (OiscuDebug.s_debug)
    {
      OiscuDebug.print("Updating library " + oOldID.getName() + " : " + oOldID.getVersion() + " : to " + oReplaceID.getVersion());
    }

    oComponent.getFlowManager().replaceLibWith(oOldID, oReplaceID, iOldLibType, vErrors);

    int nErrors = vErrors.size();
    if (nErrors > 0)
    {
      if (OiscuDebug.s_debug)
      {
        OiscuDebug.print("Errors while updating...");
      }
      for (int l = 0; l < nErrors; l++)
      {
        ml.displayProgressMessage((String)vErrors.elementAt(l));
      }
    }
  }

  /**
   * Parses the entry's filemap file into a builder tied to the component, relative to the
   * component's text location. Any failure marks the component's filemap as erroneous, and a
   * default filemap is built instead. Either way, the resulting source location variables are
   * merged into the component.
   */
  private void importFilemap(String sComponentKey, OiscqCompProperties oCompEntry, OiscsInstallComponent oComponent, OiscgIMessageListener ml)
  {

	 OiscxFileMapBuilder m_oMapBuilder;
     OiscxFileMapReader  m_oFileMapReader;
	
    String sFilemap = oCompEntry.getFilemap();
    OiscsFileMap oFilemap = null;
    try{
     oFilemap = null;
	 
      Object[] oArgs = {sFilemap};
      String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IMPORT_FILEMAP"), oArgs);
      ml.displayProgressMessage(sMsg + oComponent.getDisplayName());
      oComponent.getFileMap();
		 
  	  m_oMapBuilder = new OiscxFileMapBuilder(oComponent);
  	  m_oFileMapReader = new OiscxFileMapReader(m_oMapBuilder);
		 
  	  // Parsing fills m_oMapBuilder, and getFileMap below returns the result. Any exception leaves
  	  // oFilemap null.
  	  m_oFileMapReader.parse(sFilemap,oComponent.getTextLocation());
	  oFilemap = m_oMapBuilder.getFileMap();

    }
    catch(OiscuFatalException e)
    {
		   OiscuHelper.logError(e.getMessage(), 0);
		   oComponent.setErrorinFilemap(true);
    }
    catch(TokenMgrError e){
  	  OiscuHelper.logError(OisrbResourceLoader.getString("S_FILEMAP_PARSER_ERROR") + e.getMessage(), 0);
  	  oComponent.setErrorinFilemap(true);
	 }
    catch(Exception e){
		OiscuHelper.logError(OisrbResourceLoader.getString("S_FILEMAP_PARSER_ERROR") + e.getMessage(), 0);
		oComponent.setErrorinFilemap(true);
	}

    // On a failed import a default filemap is built instead
		if ( oFilemap == null )
		{
     	  oFilemap = new OiscsFileMap();
		  oFilemap.setDefaultValues(oComponent);
          oFilemap.setBackRef(oComponent);
		  Object[] oArgs = {sFilemap};
		  String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_INVALID_FILEMAP"), oArgs);
		  OiscuHelper.logError(sMsg, 1);
		}

    // Runs on both paths, so even a default filemap refreshes the component's source location
    // variables.
    upDateSLVs(oComponent, oFilemap);
  }

  /**
   * Appends the parsed map's source location variables to the component's own list, ignoring
   * duplicates. The list is then refreshed for the staging platforms. The parsed list is returned.
   */
  private OiscuUniqueVector upDateSLVs(OiscsInstallComponent curComp, OiscsFileMap filemap)
  {
    OiscuUniqueVector  varValueList = OiscsFileMap.getSrcVariableList(filemap);

    OiscsFileMap compFileMap = curComp.getFileMap();
    compFileMap.getSourceLocationVarValueList();

    addSrcLocVarValListToComponent(varValueList, compFileMap.getSourceLocationVarValueList());

    // The same platform set the staging run uses decides which variables stay in the refreshed
    // list.
    int[] platformArr = OiixVectorOps.vect2IntArr(m_oPlatformsToStage.toVector());

    compFileMap.updateSourceLocationVarValueList(platformArr, curComp);
    return varValueList;
  }

  /**
   * A null target list does nothing. Pairs already present are skipped silently, so existing
   * values are not overwritten.
   */
  private void addSrcLocVarValListToComponent(OiscuUniqueVector            varValueList
                                            , OiscuUniqueVector compSrcLocVarValueList
                                            )
  {
    if(compSrcLocVarValueList == null)
      return;
      
    for(int i = 0; i < varValueList.size(); i++)
    {
        try
        {
            compSrcLocVarValueList.addElement(varValueList.elementAt(i));
        }
        catch(OiscuCannotAddException expn)
        {}
    }
  }

  /**
   * Adds each group of the filemap to the component's filemap and gives it a default copy action
   * named after the group. A group that cannot be added is printed to debug output and skipped.
   */
  private void addSelectedFilesToComponent1(OiscsFileMap fileMap,
                                            OiscsInstallComponent curComp,
                                            OiscgIMessageListener ml)
  {
    OiscsFile file = null;
    OiscuUniqueVector grps = fileMap.getGroups();
    OiscsFileMap compFileMap = curComp.getFileMap();

    // Add every group of the filemap to the component, each with its own copy action
    for (int i = 0; i < grps.size(); i++)
    {
      OiscsFileGroup group = (OiscsFileGroup)grps.elementAt(i);
      try
      {
        group.registerObserver(curComp, true);
        compFileMap.addGroup(group);
        addDefaultCopyAction(curComp, OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1"), group.getName());
      }
      catch(OiscuCannotAddException excep)
      {
        OiscuDebug.print(excep);
      }
    }
  }

  /**
   * Builds a copy action for one file group. It takes the highest compatible version of the
   * default action library, names the action "copy" plus the group name, and appends it at the end
   * of install phase I. For example, group "bin" gives action "copybin" with the string constant
   * "bin" as its argument.
   */
  private void addDefaultCopyAction(OiscsInstallComponent curComp, String actionName, String name)
  {
    try
    {
      OiscfCatalog catalog = OiscfCatalog.getCatalog();

      OiiiLibraryID lid = catalog.getLibraryID(OisrbResourceLoader.getString("S_ACATALOG_LIBNAME"),0);
      // Without the default action library in the catalog, no action is added.
      if (lid == null)
      {
        if(OiscuDebug.s_debug)
          OiscuDebug.print(OisrbResourceLoader.getString("S_ADDDEFAULT_COPYACTION"));
        return;
      }

      OiiiLibraryID actualID = catalog.getHeighestCompatibleID(lid, 0);

//      Log message
      if (OiscuDebug.s_debug)
        OiscuDebug.log("adding default copyGroupAction : " + actualID.getName() +", "+ actualID.getVersion());

      OiilActionInfo actionInfo = (OiilActionInfo) catalog.getElementInfo(
	  actualID, actionName );
      OiscfActionWrapper oaw = OiscfActionWrapper.createActionWrapper( actualID, actionInfo
				            ,"copy"+name ,curComp);
      oaw.setPhase(OiscsFlowManager.INSTALLATION_PHASE_1);

      OiscfLocal loc = new OiscfLocal();
      loc.setValue(name);
      loc.setType(OiscsIdentifier.STRING,OiscfLocal.CONSTANT);
      OiscuExpression exprn = new OiscuExpression();
      exprn.addItem(loc);
      exprn.setType(OiscsIdentifier.STRING);

      // The group name is set as the argument only when the default copy action is the one
      // requested.
      if(actionName.equals(OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1")))
      {
        OiscfPropertyValue opv = oaw.getProperty(OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1"));
        opv.setValue(exprn);
      }

      oaw.updateText();

      OiscuFlow flow = curComp.getFlowManager().getInstallPhaseI();
      // Inserts the action after the last block, so it runs at the end of phase I.
      flow.insertBlock(oaw,false,flow.getLastBlock());

      OiscsComponentChangeManager oCompChngMgr = curComp.getComponentChangeManager();
      // Records the flow change when the component has a change manager, so the component counts
      // as modified.
      if (oCompChngMgr != null)
      {
        try
        {
          oCompChngMgr.registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.print(e.getMessage());
        }
      }

      Vector vConstants = new Vector(5,5);
      // Constants used by the action are added to the component's identifier list.
      oaw.getConstantsUsed(vConstants);
      curComp.getIdentifierManager().updateConstantsList(vConstants);

      oaw.registerObserver(curComp,true);

    }
    catch (OiscuTextException e)
    {
      OiscuHelper.logError(e.getMessage(), 0);
    }
  }


	// stage location
	private String m_sStageLocation = null;

	// archive option for stage
	private int m_iStageArchiveOption = 0;


	// vector to store components to be verified
	private OiscuUniqueVector m_oComponentsForVerify = null; // <OiscsComponent>

	// vector to store components to be staged
	private OiscuUniqueVector m_oComponentsForStage = null; // <OiscsComponent>

	// reference to progress message file
	private OiscuProgressMessagesFile mesgFile = null;

	// table to store result
	private Hashtable m_oCompStatusTable = null;

	/**
	 * Incremental verify options, aligned by index with m_oComponentsForVerify.
	 */
	private Vector m_vIncrVerifyAttribs = null; // <OiscsIncrStageOptHolder.java>
	/**
	 * Common incremental options passed with every verify call, in addition to the per-unit ones.
	 */
	private OiscsIncrStageOptHolder m_oCommonIncrVerifyAttribs;
	private OiscsIncrStageOptHolder m_oCommonIncrStageAttribs;

	/**
	 * Set to false by openComponents when any queued entry is incremental. Passed to doVerifyStage
	 * as the full-operation switch.
	 */
	private boolean m_bFullVerify = false;
	private boolean m_bFullStage = false;

	// number of components successfully staged
	private int m_nStageSuccessComps = 0;
	/**
	 * Static and shared with main, which creates it before any instance exists.
	 */
	private static OiscmComponentManager m_oComponentManager; // object for
																// component
																// management
	private OiscmPatchManager m_oPatchManager;

	/**
	 * A platform-dependent group gets the union of its files' platforms. A platform-independent
	 * group is left unchanged.
	 */
	private void updatePlatsFromFiles(OiscsFileGroup group) {

		if (!group.isPlatformIndependent()) {

			OiscuUniqueVector files = group.getFiles();

			for (int j = 0; j < files.size(); j++) {
				OiscsFile file = (OiscsFile) files.elementAt(j);
				group.addPlatforms(file.getPlatforms());
			}
		}
	}

	/**
	 * Same as the platform update, for languages.
	 */
	private void updateLangsFromFiles(OiscsFileGroup group) {
		if (!group.isLanguageIndependent()) {
			OiscuUniqueVector files = group.getFiles();

			for (int j = 0; j < files.size(); j++) {
				OiscsFile file = (OiscsFile) files.elementAt(j);
				group.addLanguages(file.getLanguages());
			}
		}
	}

	/**
	 * Copies a language-dependent group's languages into the caller's accumulator, skipping
	 * duplicates.
	 */
	private void updateLangsFrom(OiscsFileGroup group,
			OiscuUniqueVector languagesImported) {
		if (!group.isLanguageIndependent()) {
			int nSize;
			int i;
			OiscuUniqueVector oUniqLangs = group.getLanguages();
			nSize = oUniqLangs.size();
			for (i = 0; i < nSize; i++)
				try {
					languagesImported.addElement(oUniqLangs.elementAt(i));
				} catch (OiscuCannotAddException execp) {
				}
		}
	}

	/**
	 * Copies a platform-dependent group's platforms into the caller's accumulator, skipping
	 * duplicates.
	 */
	private void updatePlatsFrom(OiscsFileGroup group,
			OiscuUniqueVector platsImported) {
		if (!group.isPlatformIndependent()) {
			int i, nSize;
			OiscuUniqueVector oUniqPlats = group.getPlatformsVector();
			nSize = oUniqPlats.size();
			for (i = 0; i < nSize; i++)
				try {
					platsImported.addElement(oUniqPlats.elementAt(i));
				} catch (OiscuCannotAddException execp) {
				}
		}
	}

	/**
	 * Walks component keys in hashtable order, not in processing order, and skips any key that
	 * failed validation. Patchsets are reported and skipped, and other units are imported as
	 * components.
	 */
	private void importFilemaps(OiscgIMessageListener ml) {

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

			if (oCompEntry.isImportFilemap()) {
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

	/**
	 * Resolves the target libraries first, then updates each valid, non-imported entry that asks
	 * for it, with a full upgrade or per-key replacement. Patchsets are reported and skipped.
	 */
	private void updateLibraries(OiscgIMessageListener ml) {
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
			if (oCompEntry.isLibraryUpdate() && !oCompEntry.isImported()) {
				// For now we accept the deps and libs update for a patch....
				// Just issue a warning and continue.
				if (o instanceof OiscsPatchset) {
					mesgFile.displayProgressMessage("Warning: UpdateLibraries operation will be ignored for patchset: "
							+ ((OiscsPatchset) o).getInternalName());
					continue;
				}

				OiscsInstallComponent oComponent = (OiscsInstallComponent) o;
				if (oCompEntry.isFullUpgrade()) {

					fullLibUpgrade(sKey, oCompEntry, oComponent, ml);
				} else {
					updateLibrary(sKey, oCompEntry, oComponent, ml);
				}
			}
		} // end while
	}

	/**
	 * Applies the entry's dependee updates to a component. A null list does nothing.
	 */
	private void updateDependency(String sComponentKey,
			OiscqCompProperties oCompEntry, OiscsInstallComponent oComponent,
			OiscgIMessageListener ml) {
		Vector vDeps = oCompEntry.getDependeesToUpdate();

		if (vDeps != null) {
			OiscsDependencies oDependencies = oComponent.getDependencies();
			oDependencies.updateDependees(vDeps, ml);
		}
	}

	/**
	 * Patch variant, which updates the patch's dependency set instead.
	 */
	private void updateDependency(String sComponentKey,
			OiscqCompProperties oCompEntry, OiscsPatch oPatch,
			OiscgIMessageListener ml) {
		Vector vDeps = oCompEntry.getDependeesToUpdate();

		if (vDeps != null) {
			OiscsPatchDependencies oDependencies = oPatch
					.getPatchDependencies();
			oDependencies.updateDependencies(vDeps, ml);
		}
	}

	/**
	 * For each valid entry that asks for a dependency update, reports the key and updates the unit
	 * through the component variant. Patchsets are reported and skipped.
	 */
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
		// Refreshes the filemap's variable list for the staging platforms first, so values below
		// apply to the current variable set.
		Hashtable SLVTable = entry.getSLVTable();
		OiscsFileMap filemap = oComp.getFileMap();

		int[] platformArr = OiixVectorOps.vect2IntArr(m_oPlatformsToStage
				.toVector());
		filemap.updateSourceLocationVarValueList(platformArr, oComp);

		// now we update with values
		OiscuUniqueVector vect = filemap.getSourceLocationVarValueList();
		// Iterates a clone, because matching pairs are removed from and added to the live list
		// inside the loop.
		OiscuUniqueVector vectClo = (OiscuUniqueVector) vect.clone();
		int size = vect.size();
		for (int i = 0; i < size; i++) {
			OiscsSrcLocVarValPair oldslv = (OiscsSrcLocVarValPair) vectClo
					.elementAt(i);
			String slv_var = oldslv.getSrcLocationVar();
			String slv_value = oldslv.getSrcLocationValue();
			// The entry's value takes priority. Otherwise an empty value is filled from the
			// environment variable of the same name, and non-empty values and unset environment
			// variables are left alone. For example, pair (V, "") with V=/x in the environment
			// becomes (V, /x).
			if (SLVTable.containsKey(slv_var)) {
				slv_value = (String) SLVTable.get(slv_var);
				OiscsSrcLocVarValPair slv = new OiscsSrcLocVarValPair(slv_var,
						slv_value);
				slv.setSrcLocationValue(slv_value);
				// The old pair is removed before the new one is added, so the list holds one pair
				// for the variable.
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
		// Stores the updated filemap back on the component.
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
		// The caller holds the monitor because the method is synchronized. wait() releases it so
		// the synchronized stageStatusChanged can set the completion flag and call notifyAll. When
		// both lists are empty it returns without waiting.
		int nToStage, nToVerify;

		int[] plats = null;

		// m_aiPlats holds the platform ids
		plats = m_aiPlats;

		Vector vSSLs = new Vector(1, 1);
		// Registers this object as the status listener, so the completion events reach
		// stageStatusChanged.
		vSSLs.addElement(this);

		nToStage = oStageComps.size();
		nToVerify = oVerifyComps.size();

		// Both flags are reset before starting, so completion from an earlier call cannot end the
		// wait.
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
			// With anything to stage, only the stage-over flag ends the wait; otherwise the
			// verify-over flag does. The loop ignores interrupts and wakeups that come before the
			// flag is set.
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
		// Stages one unit and waits for it. A non-imported unit first gets its source location
		// variables and is saved through the manager for its kind, with save messages shown.
		// DefaultifyFilegroups is then applied with the same rules as in startOperation.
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

		try {
			oVect.addElement(oInstallUnit);
		} catch (OiscuCannotAddException execp) {
		}

		Vector vIncrOpts = new Vector();
		vIncrOpts.addElement(oVerifyIncrOpts);

		// Reset before starting, so the wait below ends only on this run's stage-over or
		// stage-aborted event.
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

		// Starts staging every queued unit and returns at once, without waiting for the stage-over
		// event.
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
		// Verifies one unit and waits for it. Only components, not patches, get source location
		// variables first, and nothing is saved.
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
		// Reset before starting, so the wait below ends only on this run's verify-over or
		// verify-aborted event.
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

		// Starts verifying every queued unit and returns at once, without waiting.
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
		// Gives every component key a 7-bit status set with all bits clear; xor with itself clears
		// any bit. Without components, the table is created empty.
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
					BitSet b = new BitSet(7);
					b.xor(b);
					m_oCompStatusTable.put(sKey, b);
				}
				return;
			}
		}

		m_oCompStatusTable = new Hashtable(2, 2.0f);
	}

	/*
	 * Set status for a particular component failure
	 */
	private void setStatusFailed(String sKey, int iFailureID) {
		// A key missing from the table, such as one not in m_oComponents, is ignored.
		BitSet b = (BitSet) m_oCompStatusTable.get(sKey);
		if (b != null) {
			b.set(iFailureID);
		}
	}

	/*
	 * Generates the report for the verify and stage operations
	 */

	public void generateReport(OiscgIMessageListener oML, int nToStage) {
		// A null listener means no report. All output goes through display to mesgFile.
		if (oML == null) {
			return;
		}

		// report for verification
		int totalVerified = m_oComponentsForVerify.size();

		// Verify totals appear only when something was queued for verify, and the failed count is
		// the queued total minus the success count.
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

		// Stage totals always appear, and failures are derived the same way. For example, 5 queued
		// with a success count of 3 shows 2 failed.
		display(OisrbResourceLoader.getString("S_COMP_FOR_STAGE") + total);
		display(OisrbResourceLoader.getString("S_COMP_SUCCESS_STAGE")
				+ m_nStageSuccessComps);

		display(OisrbResourceLoader.getString("S_COMP_FAIL_STAGE")
				+ (total - m_nStageSuccessComps));

		display("\n");
		displayFailedCompsList();

		// Keys whose open-failure bit 0 is set are listed in hashtable order.
		Enumeration en = m_oCompStatusTable.keys();

		// output the status for components that have failures
		while (en.hasMoreElements()) {
			String sKey = (String) en.nextElement();
			BitSet oStatus = (BitSet) m_oCompStatusTable.get(sKey);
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
		// Shuts down the shared component manager, then closes the progress log. Call it once,
		// after startOperation.
		if (m_oComponentManager != null) {
			m_oComponentManager.shutdown();
		}

		if (OiscuDebug.s_debug) {
			OiscuDebug.log("Finished shutdown");
		}

		mesgFile.close(); // Close the file where progress messages are written
	}


   // Set once the stage over (or aborted) event has been received.
   boolean m_bComponentStageOver = false;


   /**
    * A null unit is invalid. A component queued for verify or stage needs files for at least one
    * staging platform, and no staging platforms at all throws S_SILENT_INVALID_STAGE_PLATFORMS. An
    * ID that does not match the entry only warns; the unit stays valid.
    */
   public boolean validateOpenComponentEntry(OiscqCompProperties compEntry, OiscsInstallUnit ocomp) throws OiscuTextException {
      if (ocomp == null) {
         return false;
      }

      //validate the platforms for component
      if (ocomp instanceof OiscsInstallComponent && (compEntry.isVerify() || compEntry.isStage())) {
         if (m_aiPlats != null && m_aiPlats.length > 0) {
            // check to see if valid platforms for stage has been explicitly set and component has no artifacts
            // for any of those platforms, don't add the component to be staged.
            if (!OiscuHelper.platsToStageExist(ocomp, m_aiPlats)) {
               Object[] oArgs = { ocomp.getName() };
               String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_COMP_UNSUPPORT_PLAT_FOR_STAGE"), oArgs);
               mesgFile.displayProgressMessage(sMsg);
               return false;
            }
         } else {
            throw new OiscuTextException("S_SILENT_INVALID_STAGE_PLATFORMS");
         }
      }

      // Compare the ID built from the entry with the component's own ID.
      OiiiCompInstallID oCompIDofEntry = getOiiiCompID(compEntry);

      // A null ID from a bad version string makes the entry invalid.
      if (oCompIDofEntry == null) {
         return false;
      }

      // Get the ID of Components internal stuff
      OiiiCompInstallID oCompIDofCMP = ocomp.getID();

      // compare the two ids
      if (!oCompIDofEntry.equals(oCompIDofCMP)) {
         Object[] oArgs = { ocomp.getName() };
         String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_COMP_ID_UNMATCH"), oArgs);
         mesgFile.displayProgressMessage(sMsg, 1);
      }

      return true;
   }


   /**
    * An imported unit is valid when it is a patchset or has files for a staging platform. No
    * staging platforms at all throws, as in the other validator.
    */
   public boolean validateImportedComponentEntry(OiscqCompProperties compEntry, OiscsInstallUnit oComp) throws OiscuTextException {
      // check the platform set first
      boolean bValid = true;

      if (m_aiPlats != null && m_aiPlats.length > 0) {
         // for Patchsets we do not validate the Platforms as Patchset could exist on multiple platforms
         if ((oComp instanceof OiscsPatchset) || (OiscuHelper.platsToStageExist(oComp, m_aiPlats))) {
            bValid = true;
         } else {
            Object[] oArgs = { oComp.getName() };
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IMP_COMP_UNMATCH_STAGE_PLAT"), oArgs);
            mesgFile.displayProgressMessage(sMsg, 0);
            bValid = false;
         }
      } else {
         throw new OiscuTextException("S_SILENT_INVALID_STAGE_PLATFORMS");
      }

      return bValid;
   }


   /**
    * opens a component
    *
    * @param compEntry the component entry
    * @return OiscsInstallUnit the component
    */
   OiscsInstallUnit openComponent(OiscqCompProperties compEntry) {
    // Opens the unit from the entry's location and records that location. The filemap location is
    // set only on component types 2 and 1, and only when it is non-empty. The previous save
    // location is cleared.
    String path = compEntry.getLocation();
    String mapfileLoc = compEntry.getFilemapLocation();

    OiscsInstallUnit oComp = openComponentFromFile(path, mesgFile, mapfileLoc);
    if (oComp != null) {
       // add location information
       oComp.setLocation(path);

       int iInstallUnitType = oComp.getInstallUnitType();

       // set file map path only for the component types (2 and 1), not for patches.
       if ((iInstallUnitType == 2 || iInstallUnitType == 1) && mapfileLoc.length() > 0) {
           ((OiscsInstallComponent) oComp).setFilemapLocation(mapfileLoc);
       }

       oComp.setPreviousSaveLocation(null);
    }

    return oComp;
   }

   /**
    * Opens a component. The type might be patch, patchset or component
    *
    * @param path the location of the file
    * @param ml the progress message listener
    * @return OiscsInstallUnit the component
    */
   private OiscsInstallUnit openComponentFromFile(String path, OiscgIMessageListener ml, String openComponentFromFile) {
     // Installs an error logger that sends open errors to the listener; it is a static setting
     // that stays in place for later opens. Stream, IO and class-loading failures are shown as
     // messages, and null is returned.
     boolean bOpenDeps = false;
     Hashtable oDepIDhash = new Hashtable();
     Vector vParents = new Vector(5, 5);
     String sError = null;
     OiscsInstallUnit oComp = null;

     try {
         if (path != null) {
             // route errors from opening to the message listener
             OiscuErrorLogger oErrLogger1 = new OiscuErrorLogger(ml);
             OiscsInstallUnit.setErrorLogger(oErrLogger1);

             // load the component from file
             oComp = m_oComponentManager.openInstallUnit(path);
         }
     } catch (java.io.StreamCorruptedException e) {
         sError = e.getMessage();
     } catch (java.io.IOException e) {
         sError = e.getMessage();
     } catch (java.lang.ClassNotFoundException e) {
         sError = e.getMessage();
     }

     if (sError != null) {
         ml.displayProgressMessage(sError);
     }

     return oComp;
   }

   /**
    * checks what the ID of the group entry is.
    *
    * @param oEntry an avector id entry
    * @return OiiiCompInstallID
    */
   OiiiCompInstallID getOiiiCompID(OiscqCompProperties oEntry) throws OiscuTextException {
      // Builds the install ID the entry describes, for comparison with the opened unit. Imported
      // entries yield null, null platforms throw with the entry's location, and a bad version
      // shows a message and yields null.
      OiscqHashKey importedCompEntry = null;
      OiscqHashEntry compEntry = null;
      String internalName = null;
      Vector platforms = null;
      String version = null;

      if (oEntry.isImported()) {
         return null;
      }

      {  //compEntry
         compEntry = oEntry;

         internalName = compEntry.getInternalName();

         OiscuUniqueVector plats =
                 compEntry.getPlatforms();

         if (plats == null) {
            Object[] args = { compEntry.getLocation() };
            throw new OiscuTextException("S_SILENT_INVALID_COMPONENT_PLATFORMS", args);
         }
         platforms = plats.toVector();
         version = compEntry.getVersion();
      }
      // Convert Strings (e.g. INTERNAL_NAME,VERSION) to OiiiCompInstallID
      OiiiVersion oiiiVer = null;
      OiscsVersion oiscsVer = null;

      // The version string goes through OiscsVersion first, so the ID uses the version in its
      // parsed form.
      try {
         oiscsVer = new OiscsVersion();
         oiscsVer.setVersionString(version);
         oiiiVer = new OiiiVersion(oiscsVer.getVersionString());
      } catch (OiscuTextException e) {
         mesgFile.displayProgressMessage(e.getMessage(), 0);
         OiscuDebug.log(e.getMessage());
         return null;
      }

      OiiiCompInstallID oiiiCompID =
              new OiiiCompInstallID(internalName, oiiiVer, platforms,
                      null, 1,
                      1,
                      true,
                      OiiiReleaseLevels.DefaultReleaseLevel(),
                      false);

      return oiiiCompID;
   }
   /**
    * checks what the ID of the group entry is.
    *
    * @param oEntry an avector id entry
    * @return OiiiStageCompInvEntry
    */
   OiiiStageCompInvEntry getOiiiStageCompInvEntry(OiscqCompProperties oEntry)
           throws OiscuTextException {
      // Counterpart for imported entries. It builds a stage inventory entry with the described ID,
      // language en_US and the entry's platforms. Non-imported entries yield null.
      OiscqHashKey importedCompEntry = null;
      OiscqHashEntry compEntry = null;
      String internalName = null;
      Vector platforms = null;
      String version = null;

      if ( oEntry.isImported() ) {
         importedCompEntry = oEntry;
         internalName = importedCompEntry.getInternalName();

         OiscuUniqueVector plats =
                 importedCompEntry.getPlatforms();

         if ( plats == null ) {
            Object[] args = { importedCompEntry.getLocation() + " : " +
                            internalName             };

            throw new OiscuTextException("S_SILENT_INVALID_COMPONENT_PLATFORMS", args);
         }
         platforms = plats.toVector();
         version = importedCompEntry.getVersion();
      }
      else {
         return null;
      }

      // Convert Strings (e.g. INTERNAL_NAME,VERSION) to OiiiCompInstallID
      OiiiVersion oiiiVer = null;
      OiscsVersion oiscsVer=null;
      try {
         oiscsVer = new OiscsVersion();
         oiscsVer.setVersionString(version);
         oiiiVer = new OiiiVersion(oiscsVer.getVersionString());
      } catch (OiscuTextException e) {
         mesgFile.displayProgressMessage(e.getMessage(), 0);
         return null;
      }

      OiiiCompInstallID oCompID =
              new OiiiCompInstallID(internalName, oiiiVer, platforms,
                      null, 1,
                       1,
                       true,
                       OiiiReleaseLevels.DefaultReleaseLevel(),
                       false);

      Vector langVect = new Vector();
      langVect.addElement("en_US");
      String sStageLocation = oEntry.getLocation();

      // cut the location back to the directory that holds it
      int lastSlashPos = Math.max(sStageLocation.lastIndexOf('/'), sStageLocation.lastIndexOf('\\'));
      if (lastSlashPos >= 0) {
         sStageLocation = sStageLocation.substring(0,lastSlashPos);
      }

      OiiiStageCompInvEntry oStageCompInvEntry =
              new OiiiStageCompInvEntry(oCompID, sStageLocation, ".",
                                  langVect, platforms, "." );

      return oStageCompInvEntry;
   }

   /**
    * Opens and imported component from the information supplied in the
    * group entry.
    *
    * @param importedCompEntry contains all that can be worth taking from
    * the group entry
    * @param oStageInventory the stage inv. of the staged area that has
    * the stuff we want to open.
    * @exception OiscuTextException
    */
   OiscsInstallUnit openImportedComponent(OiscqCompProperties importedCompEntry,
                                      OiiiStageInventory oStageInventory)
           throws OiscuTextException
   {
      // Finds the imported unit in the stage's inventory by name, equal version and equal platform
      // vector, reads it back, and registers it with the manager for its kind. If the unit is
      // already registered, it is returned only when it still validates.
      boolean foundID = false;
      boolean foundEntryInTable = false;
      OiscsInstallUnit oComponent = null;

      String oldStageLocation = importedCompEntry.getLocation();
      OiiiSourceAccess oSrcAcc = null;
      OiiiStageCompInvEntry oMatchScie = null;
      OiiiStageCompInvEntry oStageCompInvEntry =
              getOiiiStageCompInvEntry(importedCompEntry);

      if ( oStageCompInvEntry == null)
         return null;

      try {

         try {
            // When no inventory is passed in, this method loads its own and disposes that source
            // access in finally.
            if ( oStageInventory == null ) {
               oSrcAcc =
                  OiscgReadBack.getSourceAccess(oldStageLocation);
               if (oSrcAcc!=null)
               oStageInventory = oSrcAcc.getStageInventory();
            }
         }
         catch (OiscuTextException e) {
            OiscuHelper.logError(OisrbResourceLoader
                                 .getString("S_IMP_OISCUTEXT_EXCEP") +
                                 e.getMessage(),
                                 0);
         }

         OiiiStageCompInvEntry[] allScies =
                  OiscgReadBack.getAllComponentInventory(oldStageLocation,
                                                     oStageInventory);
         // Without any inventory entries, null is returned; the finally block still runs.
         if (allScies == null) {
            return null;
         }

         int isize = allScies.length;
         // Now lets search for entry with same version and id in the list of scie
         OiiiCompInstallID oid = (oStageCompInvEntry.getCompInstallID());
         String sName = oid.getName();
         String sVersion = (oid.getVersion()).toString();
         int i;
         for ( i = 0; i < isize; i++ ) {
            Vector vOtherPlats = allScies[i].getPlatforms();
            OiiiCompInstallID oOtherID = allScies[i].getCompInstallID();
            String sOtherName = oOtherID.getName();
            String sOtherVersion = (oOtherID.getVersion()).toString();
            if ( sName.equals(sOtherName) &&
                 ((new OiiiVersion( sVersion ))).equals((new OiiiVersion( sOtherVersion ))) &&
                 OiixVectorOps.vectorsEqual( vOtherPlats, oStageCompInvEntry.getPlatforms())
               ) {
               oMatchScie = allScies[i];
               break;
            }
         }
         if (oMatchScie != null) {
            oComponent = m_oReadBack.readBack(oldStageLocation,
                    oMatchScie,
                    oStageInventory);

            String str = "";
            try {
                if (oComponent.isComponent()) {
                    str = "Component ";
                    m_oComponentManager.addToOpenComponents((OiscsInstallComponent) oComponent);
                } else {
                    if (oComponent.isPatch()) {
                        str = "Patch ";
                        m_oPatchManager.addToOpenPatches((OiscsPatch) oComponent);
                    } else if (oComponent.isPatchSet()) {
                        str = "Patchset ";
                        m_oPatchManager.addToOpenPatchsets((OiscsPatchset) oComponent);
                    }
                }
            } catch (OiscuCannotAddException e) {
                if (!validateImportedComponentEntry(importedCompEntry,
                        oComponent)) {
                    mesgFile.displayProgressMessage(str + oComponent.getName() + " is already open");
                    return null;
                }

            }
         } else {
            // No inventory entry matched the name, version and platforms, so a message is shown
            // and null is returned.
            mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UNMATCH_IMPORT_COMP"));
         }

      } catch (OiscuCantModifyObjectExcpn e) {
          mesgFile.displayProgressMessage(e.getMessage(), 0);
      } catch (OiscuTextException e) {
          mesgFile.displayProgressMessage(e.getMessage(), 0);
      } catch (IOException e) {
          mesgFile.displayProgressMessage(e.getMessage(), 0);
      } finally {
         // Clears the component context on the matched entry's file-size info once reading back is
         // done.
         if (oComponent != null && (oComponent.isComponent() || oComponent.isPatch())
             && oMatchScie != null && oMatchScie.getFileSizeInfoEx() != null) {
             oMatchScie.getFileSizeInfoEx().setCompContext(null);
         }
         if (oSrcAcc != null){
         oSrcAcc.dispose();
         }
      }

      return oComponent;
   }

   public boolean getError()
   {
      return m_bErr;
   }

   /**
    * Tells main whether getErrorString is a resource key.
    */
   public boolean getIfErrResourceRequired()
   {
      return m_bErrResourceRequired;
   }

   /**
    * getErrorString returns the error string.
    * The error string could just be a key to a resource string.
    *
    * @return String
    */
   public String getErrorString()
   {
      return m_oErrString;
   }

   /**
    * Performs any necessary cleanup for the instance of this class.
    */
   public void cleanup() {
      mesgFile.close();
   }


   private void setErrorInfo(boolean error, boolean isResource, String errString) {
      m_bErr = error;
      m_bErrResourceRequired = isResource;
      m_oErrString = errString;
   }

   // Send string to output
   void display(final String s) {
      // Creates a standard-output listener when none exists yet, so display works before or
      // without log setup. Each message is flushed at once.
      if (mesgFile == null) {
         mesgFile = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
      }
      mesgFile.displayProgressMessage(s);
      mesgFile.flush();
   }

   void displayMessage(final String s) {
      // Treats the argument as a resource key and shows the resolved text.
      String sMsg = OisrbResourceLoader.getString(s);

      if (mesgFile == null) {
         mesgFile = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
      }
      mesgFile.displayProgressMessage(sMsg);
      mesgFile.flush();
   }

   /**
    * Synchronized, like the wait loops, so setting a flag and calling notifyAll happen while
    * holding the monitor. Failure events for verify (20) and stage (110) print the unit and add it
    * to the failed list. The finished and aborted events set the matching over-flag, and other IDs
    * are ignored.
    */
   public synchronized void stageStatusChanged(OiscgStageStatusEvent evt)
   {
      Object evtObject = evt.getSource();
      int evtID = evt.getID();

      switch( evtID ) {
      case 20: // component verify finished
          if ((!evt.getStatus()) && (evtObject instanceof OiscsInstallUnit)) {
              OiscsInstallUnit oComponent = (OiscsInstallUnit)evtObject;

              String sName = oComponent.getName();
              String sInternalName = oComponent.getInternalName();

              // Write out component name
              display( sName + " ( " + sInternalName + " ) : ");

              // Write out status
              displayMessage("S_SILENT_FAILED_COMPONENT_VERIFY");
              display("\n");

              // Add to list of failed components
              addToFailedList(oComponent);
          }
          break;
      case 110: // component stage finished
          if(( !evt.getStatus() ) && (evtObject instanceof OiscsInstallUnit) ) {
              OiscsInstallUnit oComponent = (OiscsInstallUnit)evtObject;

              String sName = oComponent.getName();

              display( sName + " : " );
              displayMessage("S_SILENT_FAILED_COMPONENT_STAGE");
              display("\n");

              // Add to list of failed components
              addToFailedList(oComponent);
          }
          break;
      case 160: // stage finished
          // Counts from the finished event are added to the run totals that generateReport prints.
          m_nStageSuccessComps += evt.getNumErrors();
          m_nStageErrorComps += evt.getNumWarnings();

          m_bComponentStageOver = true;

          // Wake up threads waiting for the stage to be over
          notifyAll();
          break;
      case 170: // stage aborted
          if (OiscuDebug.s_debug) {
             OiscuDebug.print(OisrbResourceLoader.getString("S_STAGE_ABORTED"));
          }

          // An abort sets the same flag as a normal finish, so the waiting method returns
          // normally.
          m_bComponentStageOver = true;

          // Wake up threads waiting for the stage to be over
          notifyAll();
          break;
      case 70: // verify finished
          m_nVerifySuccessComps += evt.getNumErrors();
          m_nVerifyErrorComps += evt.getNumWarnings();

          m_bComponentVerifyOver = true;

          // Wake up threads waiting for the verify to be over
          notifyAll();
          break;
      case 80: // verify aborted
          if (OiscuDebug.s_debug) {
             OiscuDebug.print(OisrbResourceLoader.getString("S_VERIFY_ABORTED"));
          }
          m_bComponentVerifyOver = true;

          // Wake up threads waiting for the verify to be over
          notifyAll();

          break;
      default:
          // No-op
          break;
      }
   }

   /**
    * Adds the component to the list of failed components
    * so that it shows up in the summary at the end.
    *
    * @param oComp
    */
   private void addToFailedList (OiscsInstallUnit oComp) {
       // Duplicates are ignored, so a unit that fails both verify and stage is listed once.
       try {
           m_oFailedComps.addElement( oComp );
       } catch( OiscuCannotAddException e ) {
           // NOOP
       }
   }

   /**
    * Prints the list of failed components so that it can be seen
    * in the command prompt window.
    *
    */
   private void displayFailedCompsList() {
      // Lists each failed unit's internal name, external name, version and location. Prints
      // nothing when no unit failed.
      if( m_oFailedComps.size() > 0 ) {
         display( OisrbResourceLoader.getString("S_FAILED_COMPS"));
         for( int i = 0; i < m_oFailedComps.size(); i++ ) {
            OiscsInstallUnit oComp =
                    (OiscsInstallUnit)m_oFailedComps.elementAt( i );
            display( "Internal Name = " + oComp.getInternalName() +
                    ", External Name = " + oComp.getName() +
                    ", Version = " + oComp.getVersion() +
                    ", Location = " + oComp.getLocation() );
         }
         display( "" );
      }
   }

   /**
    * Tells whether main ends the JVM on errors and at the end, or returns to its caller instead.
    */
   public static boolean getExitOnError() {
      return s_bExitOnError;
   }

   public static void setExitOnError( boolean bNewStatus ) {
      s_bExitOnError = bNewStatus;
   }
}
