/*
 * Records wall-clock timings of installer build steps and writes them as a '#'-delimited report.
 * One shared instance from getTimeLogger holds three maps: per-install-unit action timings,
 * per-component-ID translation timings, and whole-operation timings. Each action key leads to an
 * inner OiscuTimeLog that holds start and stop milliseconds. Callers turn logging on with
 * setLogFile or setLogTimeMode, call logTime with START and STOP around each step, and finally
 * call printTimeLog, which writes durations to the named file. While logging is off, each logTime
 * overload and printTimeLog does nothing.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;

public class OiscuTimeLogger 
{
      // Type of time log
    public static int START = 1;
    /**
     * START (1) and STOP (2) are the only iLogType values that OiscuTimeLog.setTime acts on. Any
     * other value leaves both stamps unchanged, and getTime returns 0 for it.
     */
    public static int STOP  = 2;
    
     // Different stage actions
    
       // OPEN operation
    public static Integer LOAD_PRP = new Integer(1); // Putting different actions for the OPEN operation
    /**
     * Action keys are Integer objects used as HashMap keys, and lookups go by equals. A different
     * Integer with the same value therefore finds the same entry. Values are grouped by tens per
     * operation.
     */
    public static Integer LOAD_FILEMAP = new Integer(2);
    public static Integer LOAD_INSTALLTYPES = new Integer(3);
    public static Integer LOAD_VAR_CONST = new Integer(4);
    public static Integer LOAD_CONFIG_TOOL = new Integer(5);
    public static Integer LOAD_README = new Integer(6);
    public static Integer LOAD_IVW = new Integer(7);
    public static Integer LOAD_IP1 = new Integer(8);
    public static Integer LOAD_LKP = new Integer(9);
    public static Integer LOAD_IP2 = new Integer(10);
    
       // VERIFY operation
    public static Integer VERIFY_COMP = new Integer(21); // Putting different actions for the VERIFY operation
    /**
     * In the VERIFICATION report row, VERIFY_COMP is added to VERIFY_LIBRARIES, and
     * VERIFY_CONFIG_TOOL is added to VERIFY_README, so each pair fills a single column.
     */
    public static Integer VERIFY_FILEMAP = new Integer(22);
    public static Integer VERIFY_LIBRARIES = new Integer(23);
    public static Integer VERIFY_VAR_CONST = new Integer(24);
    public static Integer VERIFY_FLOW = new Integer(25);
    public static Integer VERIFY_CONFIG_TOOL = new Integer(26);
    public static Integer VERIFY_README = new Integer(27);
    public static Integer VERIFY_INSTALLTYPES = new Integer(28);
    
      // STAGE operation
    public static Integer STAGE_CREATE_INV = new Integer(31);  // Putting different actions for the STAGE operation
    /**
     * These are read per component for the STAGE - OPEN COMPONENTS row. STAGE_LIBRARIES is also
     * read in the STAGE - IMPORT COMPONENTS row, so one recorded interval appears in both
     * sections.
     */
    public static Integer STAGE_DEP = new Integer(32);
    public static Integer STAGE_FILEGROUP = new Integer(33);
    public static Integer STAGE_FILEGROUP_JAR = new Integer(34);
    public static Integer STAGE_IDS_XML = new Integer(35);
    public static Integer STAGE_COMP_CONTEXT = new Integer(36);
    public static Integer STAGE_COMP_ACTIONS = new Integer(37);
    public static Integer STAGE_IP1 = new Integer(38);
    public static Integer STAGE_IP2 = new Integer(39);
    public static Integer STAGE_LKP = new Integer(40);
    public static Integer STAGE_POST_INSTALL = new Integer(41);
    public static Integer STAGE_RESOURCES = new Integer(42);
    public static Integer STAGE_COPY_HELP_FILES = new Integer(43);
    public static Integer STAGE_LIBRARIES = new Integer(44);
    public static Integer STAGE_UPDATE_INSTALL_JAR = new Integer(45);
    public static Integer STAGE_UPDATE_STAGE_INV = new Integer(46);
    public static Integer STAGE_CLEANUP_STAGE_AREA = new Integer(47);
    public static Integer STAGE_JAR = new Integer(48);
    public static Integer STAGE_COMPILE = new Integer(49);
  
    /**
     * SAVE and IMPORT are per-component actions, and each is printed in its own one-column
     * section.
     */
    public static Integer SAVE = new Integer(51); // Action Save
    public static Integer IMPORT = new Integer(52); // Import Action
    
    /**
     * These are per-component keys for the STAGE - IMPORT COMPONENTS row. They are separate from
     * the STAGE_CREATE_INV and STAGE_UPDATE_STAGE_INV keys, so the open and import paths keep
     * distinct timings for the same unit.
     */
    public static Integer STAGE_IMPORT_CREATE_INV = new Integer(61); // Action for STAGE_IMPORT
    public static Integer STAGE_IMPORT_COPY_STAGE = new Integer(62); 
    public static Integer STAGE_IMPORT_COPY_TRANSLATIONS = new Integer(63);
    public static Integer STAGE_IMPORT_UPDATE_STAGE_INV = new Integer(64);

    /**
     * These keys are meant for the OiscsCompIDWrapper overload of logTime. The report adds the two
     * VERIFY keys into one column and the three UPDATE keys into another.
     */
    public static Integer STAGE_TRANSLATIONS_VERIFY_COMPRES = new Integer(71); // Imp for other langs that get expanded while staging
    public static Integer STAGE_TRANSLATIONS_VERIFY_HELP = new Integer(72);
    public static Integer STAGE_TRANSLATIONS_COMPILE_COMPRES = new Integer(73);
    public static Integer STAGE_TRANSLATIONS_UPDATE_RESOURCES = new Integer(74);
    public static Integer STAGE_TRANSLATIONS_UPDATE_HELP = new Integer(75);
    public static Integer STAGE_TRANSLATIONS_UPDATE_JAR = new Integer(76);
    
    /**
     * Operation-level keys are stored in m_operationTimeMap through logTime(Integer, int). The
     * report adds UPDATE_SIZES_LOAD_INV, UPDATE_SIZES and UPDATE_SIZES_CLEANUP_INV into a single
     * UPDATE SIZES total.
     */
    public static Integer UPDATE_SIZES_LOAD_INV = new Integer(81);  // Update sizes Action
    public static Integer UPDATE_SIZES = new Integer(82);
    public static Integer UPDATE_SIZES_SAVE_INV = new Integer(83);
    public static Integer UPDATE_SIZES_CLEANUP_INV = new Integer(84);
    
    /**
     * The CREATE MULTI-CD total is MULTI_CD_VALIDATE plus MULTI_CD.
     */
    public static Integer MULTI_CD_LOAD_INV = new Integer(91);  // Multi-CD Action
    public static Integer MULTI_CD_VALIDATE = new Integer(92);
    public static Integer MULTI_CD = new Integer(93);
    public static Integer MULTI_CD_SAVE_INV = new Integer(94);
    
    /**
     * The DELETE COMPONENTS total adds all four of these keys.
     */
    public static Integer DELETE_COMPS_LOAD_INV = new Integer(101);  // Delete components Action
    public static Integer DELETE_COMPS = new Integer(102);
    public static Integer DELETE_COMPS_SAVE_INV = new Integer(103);
    public static Integer DELETE_COMPS_CLEANUP_INV = new Integer(104);

    /**
     * The ARRANGE TOP-LEVEL COMPONENTS total adds the load, comps and cleanup keys.
     */
    public static Integer ARRANGE_TOP_LVL_LOAD_INV = new Integer(111);  // Arrange top-lvl Action
    public static Integer ARRANGE_TOP_LVL_COMPS = new Integer(112);
    public static Integer ARRANGE_TOP_LVL_SAVE_INV = new Integer(113);
    public static Integer ARRANGE_TOP_LVL_CLEANUP_INV = new Integer(114);
    
    public static Integer MERGE_STAGE_LOAD_INV = new Integer(130);  // Merge Stage Action
    public static Integer MERGE_STAGE = new Integer(131);
    
    /**
     * The UPDATE LIBRARIES total adds all three of these keys.
     */
    public static Integer UPDATE_LIBRARIES_LOAD_INV = new Integer(132);  // Update Libraries Action
    public static Integer UPDATE_LIBRARIES = new Integer(133);
    public static Integer UPDATE_LIBRARIES_SAVE_INV = new Integer(134);
    
    public static Integer REGENERATE_CONFIG_LOAD_INV = new Integer(135);  // re-generate config files Action
    public static Integer REGENERATE_CONFIG = new Integer(136);

    public static Integer UPDATE_CONFIG_LOAD_INV = new Integer(137);  // Update /config Action
    public static Integer UPDATE_CONFIG = new Integer(138);

    /**
     * Values 121 to 124 sit between 114 and 130, so the numbers do not follow declaration order. A
     * new key must not reuse a value already used in the same map. Otherwise two actions would
     * share one OiscuTimeLog and overwrite each other's stamps.
     */
    public static Integer STAGE_UI = new Integer(121); // Stage in UI-mode
    public static Integer SILENT_OPERATIONS = new Integer(122); // Operations performed in silent mode
    public static Integer SILENT_PARSE_SPEC = new Integer(123);// Parsing silent spec file
    /**
     * LOAD_INVENTORY is read from the operation map and printed once as "Load Stage Inventory" in
     * the IMPORT section, not per component.
     */
    public static Integer LOAD_INVENTORY = new Integer(124);
    public static Integer MAKE_TEMPLATE = new Integer(139);
    public static Integer MAKE_TEMPLATE_LOAD_INV = new Integer(140);
    
    /**
     * Created on the first getTimeLogger call and returned on every later call.
     */
    private static OiscuTimeLogger m_timeLogger = null;
    /**
     * Logging is off until setLogTimeMode(true) or setLogFile is called. Until then, every logTime
     * call returns without recording anything.
     */
    private boolean m_bLogTime = false;
    /**
     * This stays null until setLogFile is called. printTimeLog passes it to
     * OiscuProgressMessagesFile as it is, so enabling logging through setLogTimeMode(true) alone
     * hands null to that constructor.
     */
    private String m_timeFileName;


     // Map to time-log the progress of the different components.
     // The map is in the following format:
     // key : OiscsInstallUnit (the component)
     // value : Map which has the value as the time as follows
     //           key : Action (LOAD_PRP, VERIFY_COMP, etc)
     //           value : Object with the start-time, end-time of the action
    private HashMap m_componentTimeMap = null;
    
     // Map to time-log the progress of operations.
     // This is in the following format:
     // key : Operation (LOAD_INVENTORY, UPDATE_SIZES, etc)
     // value : Object with the time
    private HashMap m_operationTimeMap = null;

     // Map to time-log the progress of stage-translations that get expanded when
     // staging other languages
     // key : OiscsCompIDWrapper (the component whose translation is being expanded)
     // and just like the m_componentTimeMap, there are operations again as keys
    private HashMap m_stageTranslationsMap = null;
    
    /**
     * The constructor is private, so the only instance comes from getTimeLogger. All three maps
     * start empty but non-null, which lets the logTime methods call get on them without checks.
     */
    private OiscuTimeLogger()
    {
          m_componentTimeMap = new HashMap();
          m_operationTimeMap = new HashMap();
          m_stageTranslationsMap = new HashMap();
    }
    
    
    /**
     * Every caller gets the same instance, so all callers share the maps and the mode flag.
     * Nothing in this class clears the maps, so timings collect for the lifetime of the instance.
     */
    public static OiscuTimeLogger getTimeLogger()
    {
          if (m_timeLogger==null)
               m_timeLogger = new OiscuTimeLogger();
          
          return m_timeLogger;
    }
    
    
    public boolean isLogTimeMode()
    {
          return m_bLogTime;
    }
    
    /**
     * This only flips the flag and leaves collected timings alone. Turning logging off and on
     * again keeps earlier entries, and they still appear in the report.
     */
    public void setLogTimeMode(boolean bLogTime)
    {
          m_bLogTime = bLogTime;
    }

    /**
     * This sets the report file and also enables logging. Calling it again replaces the name, so
     * the last name set before printTimeLog is the one written.
     */
    public void setLogFile(String strFile)
    {
          m_timeFileName = strFile;
          setLogTimeMode(true);
    }
    
    /**
     * Finds or creates the action map for the unit, then finds or creates the OiscuTimeLog for the
     * action, then stamps the current time as start or stop. For example, START at 1000 ms and
     * STOP at 1250 ms report 250. A repeated START overwrites the earlier one, so repeated pairs
     * keep only the last interval rather than a sum. Units are matched by OiscsInstallUnit's
     * equals and hashCode.
     */
    public void logTime(OiscsInstallUnit oInstallUnit, Integer iAction, int iLogType)
    {
          if (isLogTimeMode())
          {
               // The cast at the next step relies on every value in m_componentTimeMap being a
               // HashMap, which addComponent guarantees.
               Object actionMapObj = m_componentTimeMap.get(oInstallUnit);
               if (actionMapObj == null)
                    actionMapObj = addComponent(oInstallUnit);
               HashMap actionMap = (HashMap) actionMapObj;
               
               long lCurTime = System.currentTimeMillis();
               
               Object logObj = actionMap.get(iAction);
               if (logObj == null)
                    logObj = addOperation(actionMap, iAction);                    
               OiscuTimeLog log = (OiscuTimeLog)logObj;
               log.setTime(iLogType, lCurTime);
          }
    }
    
    
    /**
     * Does the same as the install-unit overload, but against m_stageTranslationsMap. Translation
     * timings therefore never mix with the component rows, even for the same component.
     */
    public void logTime(OiscsCompIDWrapper oInstallUnit, Integer iAction, int iLogType)
    {
          if (isLogTimeMode())
          {
               Object actionMapObj = m_stageTranslationsMap.get(oInstallUnit);
               if (actionMapObj == null)
                    actionMapObj = addStageTranslationsComponent(oInstallUnit);
               HashMap actionMap = (HashMap) actionMapObj;
               
               long lCurTime = System.currentTimeMillis();
               
               Object logObj = actionMap.get(iAction);
               if (logObj == null)
                    logObj = addOperation(actionMap, iAction);                    
               OiscuTimeLog log = (OiscuTimeLog)logObj;
               log.setTime(iLogType, lCurTime);
          }
    }

    /**
     * Records an interval measured by the caller, setting both ends at once and overwriting any
     * earlier stamps. If either value is 0, getTimeDiff reports 0 for this action.
     */
    public void logTime(OiscsInstallUnit oInstallUnit, Integer iAction, long lStartTime, long lEndTime)
    {
          if (isLogTimeMode())
          {
               Object actionMapObj = m_componentTimeMap.get(oInstallUnit);
               if (actionMapObj == null)
                    actionMapObj = addComponent(oInstallUnit);
               HashMap actionMap = (HashMap) actionMapObj;
               
               Object logObj = actionMap.get(iAction);
               if (logObj == null)
                    logObj = addOperation(actionMap, iAction);                    
               OiscuTimeLog log = (OiscuTimeLog)logObj;
               log.setTime(START, lStartTime);
               log.setTime(STOP, lEndTime);
          }
    }

    
    
    /**
     * Times a whole operation with no component attached, keyed only by the action in
     * m_operationTimeMap.
     */
    public void logTime(Integer iAction, int iLogType)
    {
          if (isLogTimeMode())
          {                              
               long lCurTime = System.currentTimeMillis();
               
               Object logObj = m_operationTimeMap.get(iAction);
               if (logObj == null)
                    logObj = addOperation(m_operationTimeMap, iAction);                    
               OiscuTimeLog log = (OiscuTimeLog)logObj;
               log.setTime(iLogType, lCurTime);
          }
    }
    
    /**
     * Writes titled sections whose fields end with '#'. Values are durations in milliseconds, and
     * an action never logged prints 0. The component set is walked once per component section, so
     * every unit appears in every such section, with zeros where it has no timings. Row order
     * follows HashMap iteration order, not logging order, but it matches across passes because the
     * map is not changed while printing.
     */
    public void printTimeLog()
    {
          if (isLogTimeMode())
          {
               try {
               
               // Any exception from here to the close is caught below and printed. It is not
               // passed to the caller, and the report stops at the point of failure.
               OiscuProgressMessagesFile timeFile = new OiscuProgressMessagesFile(m_timeFileName);
               
                    // Each section starts with a '#'-delimited line naming its fields
               Set componentEntries = m_componentTimeMap.entrySet();
               Set operationMapSet = m_operationTimeMap.entrySet();
               Set stageTranslationsMapES = m_stageTranslationsMap.entrySet();
                    // Print time for load inventory
               timeFile.displayProgressMessage("LOADING");
               // The header's field count must match the values in each row built below, in the
               // same order. That is ten fields here, with config tool and readme sharing one.
               timeFile.displayProgressMessage("Name#PRP & Libraries#Filemap#Dep/Installtype#Variables/Constants#/Config Tools/ ReadMe#IVW#IP1#LKP#IP2#");
               Iterator loadIt = componentEntries.iterator();
               while( loadIt.hasNext() )
               {
                    Map.Entry entry = (Map.Entry)loadIt.next();
                    String strName = ((OiscsInstallUnit)entry.getKey()).getName();   
                    HashMap actionMap = (HashMap) entry.getValue();

                    long lPRP = getTimeTaken(actionMap, LOAD_PRP);
                    long lFileMap = getTimeTaken(actionMap, LOAD_FILEMAP);
                    long lInstallTypes = getTimeTaken(actionMap, LOAD_INSTALLTYPES);
                    long lVarConst = getTimeTaken(actionMap, LOAD_VAR_CONST);
                    long lConfigReadMe = getTimeTaken(actionMap, LOAD_CONFIG_TOOL);
                    // Config tool and readme times are added so they fit the single "/Config
                    // Tools/ ReadMe" column. For example, 40 + 15 prints 55.
                    lConfigReadMe+= getTimeTaken(actionMap, LOAD_README);
                    long lIVW = getTimeTaken(actionMap, LOAD_IVW);
                    long lIP1 = getTimeTaken(actionMap, LOAD_IP1);
                    long lLKP = getTimeTaken(actionMap, LOAD_LKP);
                    long lIP2 = getTimeTaken(actionMap, LOAD_IP2);
                      
                    // A row looks like the unit name followed by ten numbers, each ending in '#',
                    // such as "name#120#30#0#...#".
                    String strLine = strName+"#"+lPRP+"#"+lFileMap+"#"+lInstallTypes+"#"+lVarConst+"#"+lConfigReadMe+"#"+lIVW+"#"+lIP1+"#"+lLKP+"#"+lIP2+"#";
                    timeFile.displayProgressMessage(strLine);
               }

               
                    // Print time for Save Inventory
               timeFile.displayProgressMessage("");
               timeFile.displayProgressMessage("SAVING");
               timeFile.displayProgressMessage("Name#Save Unit#");
               Iterator saveIt = componentEntries.iterator();               
               while (saveIt.hasNext())
               {
                    Map.Entry entry = (Map.Entry)saveIt.next();
                    String strName = ((OiscsInstallUnit)entry.getKey()).getName();                       
                    HashMap actionMap = (HashMap) entry.getValue();

                    long lSave = getTimeTaken(actionMap, SAVE);
                    timeFile.displayProgressMessage(strName+"#"+lSave+"#");
               }
               
               
                // Print time for IMPORT operation
               timeFile.displayProgressMessage("");
               timeFile.displayProgressMessage("IMPORT");
               
               // This reads the operation map, not a component map, so the stage-inventory load
               // time is printed once above the per-unit import rows.
               long lTotal = getTimeTaken(m_operationTimeMap, LOAD_INVENTORY);          
               timeFile.displayProgressMessage("Load Stage Inventory : #"+lTotal+"#");
               
               timeFile.displayProgressMessage("Name#Import Unit#");
               Iterator importIt = componentEntries.iterator();               
               while (importIt.hasNext())
               {
                    Map.Entry entry = (Map.Entry)importIt.next();
                    String strName = ((OiscsInstallUnit)entry.getKey()).getName();                    
                    HashMap actionMap = (HashMap) entry.getValue();

                    long lImport = getTimeTaken(actionMap, IMPORT);
                    timeFile.displayProgressMessage(strName+"#"+lImport+"#");
               }               
               
                    // Print time for Verify Stage inventory
               timeFile.displayProgressMessage("");
               timeFile.displayProgressMessage("VERIFICATION");
               timeFile.displayProgressMessage("Name#Comp. Definition & Libraries#FileMap#Variables/Constants#Flow Objects#Config Tools/ ReadMe#Dep/Installtypes#");
               Iterator verifyIt = componentEntries.iterator();               
               while (verifyIt.hasNext())
               {
                    Map.Entry entry = (Map.Entry)verifyIt.next();
                    String strName = ((OiscsInstallUnit)entry.getKey()).getName();                                        
                    HashMap actionMap = (HashMap) entry.getValue();

                    long lCompLib = getTimeTaken(actionMap, VERIFY_COMP);
                    // Component definition and library verification share one column, matching the
                    // header "Comp. Definition & Libraries".
                    lCompLib+= getTimeTaken(actionMap, VERIFY_LIBRARIES);
                    long lFileMap = getTimeTaken(actionMap, VERIFY_FILEMAP);
                    long lVarConst = getTimeTaken(actionMap, VERIFY_VAR_CONST);
                    long lFlow = getTimeTaken(actionMap, VERIFY_FLOW);
                    long lConfigReadMe = getTimeTaken(actionMap, VERIFY_CONFIG_TOOL);
                    lConfigReadMe+= getTimeTaken(actionMap, VERIFY_README);
                    long lInstallTypes= getTimeTaken(actionMap, VERIFY_INSTALLTYPES);
                    
                    timeFile.displayProgressMessage(strName+"#"+lCompLib+"#"+lFileMap+"#"+lVarConst+"#"+lFlow+"#"+lConfigReadMe+"#"+lInstallTypes+"#");
               }               
               
                    // Print time for the Stage operation
               timeFile.displayProgressMessage("");
               timeFile.displayProgressMessage("STAGE - OPEN COMPONENTS");
               timeFile.displayProgressMessage("Name#Create Stage Inv#Dep#Filegroup#Filegroup Jar#Identifiers.xml#CompContext.java#CompActions.java#IP1.java#IP2.java#LKP.java#Resources#Copy Help Files#Libraries#Update Install.jar#Update Stage Inv#");
               Iterator stageIt = componentEntries.iterator();               
               while (stageIt.hasNext())
               {
                    Map.Entry entry = (Map.Entry)stageIt.next();
                    String strName = ((OiscsInstallUnit)entry.getKey()).getName();                                   
                    HashMap actionMap = (HashMap) entry.getValue();                    
                    
                    long lCreateStageInv = getTimeTaken(actionMap, STAGE_CREATE_INV);
                    long lDep = getTimeTaken(actionMap, STAGE_DEP);
                    long lFileGp = getTimeTaken(actionMap, STAGE_FILEGROUP);
                    long lFileGpJar = getTimeTaken(actionMap, STAGE_FILEGROUP_JAR);
                    long lIdxml = getTimeTaken(actionMap, STAGE_IDS_XML);
                    long lCompContext = getTimeTaken(actionMap, STAGE_COMP_CONTEXT);
                    long lCompActions = getTimeTaken(actionMap, STAGE_COMP_ACTIONS);
                    long lIP1 = getTimeTaken(actionMap, STAGE_IP1);
                    long lIP2 = getTimeTaken(actionMap, STAGE_IP2);
                    long lLKP = getTimeTaken(actionMap, STAGE_LKP);
                    long lResources = getTimeTaken(actionMap, STAGE_RESOURCES);
                    long lCopyHelp = getTimeTaken(actionMap, STAGE_COPY_HELP_FILES);
                    long lLibraries = getTimeTaken(actionMap, STAGE_LIBRARIES);
                    long lUpdtInstallJar = getTimeTaken(actionMap, STAGE_UPDATE_INSTALL_JAR);
                    long lUpdtInv = getTimeTaken(actionMap, STAGE_UPDATE_STAGE_INV);
                      
                    // The order of values here must follow the fifteen header fields above. A
                    // mismatch would shift every later column under the wrong heading.
                    timeFile.displayProgressMessage(strName+"#"+lCreateStageInv+"#"+lDep+"#"+lFileGp+"#"+lFileGpJar+"#"+lIdxml
                                                                 +"#"+lCompContext+"#"+lCompActions+"#"+lIP1+"#"+lIP2
                                                                 +"#"+lLKP+"#"+lResources+"#"+lCopyHelp+"#"+lLibraries
                                                                 +"#"+lUpdtInstallJar+"#"+lUpdtInv+"#");                    
               }
  
               
               timeFile.displayProgressMessage("");
               timeFile.displayProgressMessage("STAGE - IMPORT COMPONENTS");
               timeFile.displayProgressMessage("Name#Create Stage Inv#Libraries#Copy Stage Area#Copy Translations#Update Stage Inv#");
               Iterator stageImportIt = componentEntries.iterator();               
               while (stageImportIt.hasNext())
               {
                    Map.Entry entry = (Map.Entry)stageImportIt.next();
                    String strName = ((OiscsInstallUnit)entry.getKey()).getName();                                     
                    HashMap actionMap = (HashMap) entry.getValue();                    

                    long lCreateStageInv = getTimeTaken(actionMap, STAGE_IMPORT_CREATE_INV);
                    // This uses the same STAGE_LIBRARIES key as the open-components section, so a
                    // unit's library time prints identically in both.
                    long lLibraries = getTimeTaken(actionMap, STAGE_LIBRARIES);
                    long lCopyStage = getTimeTaken(actionMap, STAGE_IMPORT_COPY_STAGE);
                    long lCopyTranslations = getTimeTaken(actionMap, STAGE_IMPORT_COPY_TRANSLATIONS);                    
                    long lUpdtInv = getTimeTaken(actionMap, STAGE_IMPORT_UPDATE_STAGE_INV);
                      
                    timeFile.displayProgressMessage(strName+"#"+lCreateStageInv+"#"+lLibraries+"#"+lCopyStage
                                                                 +"#"+lCopyTranslations+"#"+lUpdtInv+"#");                        
               }               
              

               timeFile.displayProgressMessage("");
               timeFile.displayProgressMessage("STAGE TRANSLATIONS");
               timeFile.displayProgressMessage("Name#Verifying Resource Files & IDs#Compiling CompRes.java#Updating Resources,Help,Install.jar#");
               // Translation rows come from a separate map, and names come from getDisplayName
               // rather than an install unit's getName.
               Iterator stageTranslationsIt = stageTranslationsMapES.iterator();
               while (stageTranslationsIt.hasNext())
               {
                    Map.Entry entry = (Map.Entry)stageTranslationsIt.next();
                    String strName = ((OiscsCompIDWrapper)entry.getKey()).getDisplayName();
                    HashMap actionMap = (HashMap) entry.getValue();

                    long lVerify = getTimeTaken(actionMap, STAGE_TRANSLATIONS_VERIFY_COMPRES);
                    // The two verify steps are added. For example, 30 ms for compres and 20 ms for
                    // help print 50.
                    lVerify += getTimeTaken(actionMap, STAGE_TRANSLATIONS_VERIFY_HELP);
                    long lCompile = getTimeTaken(actionMap, STAGE_TRANSLATIONS_COMPILE_COMPRES);
                    long lUpdate = getTimeTaken(actionMap, STAGE_TRANSLATIONS_UPDATE_RESOURCES);
                    lUpdate += getTimeTaken(actionMap, STAGE_TRANSLATIONS_UPDATE_HELP);
                    // Updating resources, help and install.jar are added into the single "Updating
                    // Resources,Help,Install.jar" column.
                    lUpdate += getTimeTaken(actionMap, STAGE_TRANSLATIONS_UPDATE_JAR);

                    timeFile.displayProgressMessage(strName+"#"+lVerify+"#"+lCompile+"#"+lUpdate+"#");                    
               }


               timeFile.displayProgressMessage("");
               long lLoadInv = getTimeTaken(m_operationTimeMap, UPDATE_SIZES_LOAD_INV);
               long lUpdtSizes = getTimeTaken(m_operationTimeMap, UPDATE_SIZES);
               long lCleanupInv = getTimeTaken(m_operationTimeMap, UPDATE_SIZES_CLEANUP_INV);
               
               // The total is load plus update plus cleanup. For example, 100 + 400 + 50 prints
               // "UPDATE SIZES : #550#".
               timeFile.displayProgressMessage("UPDATE SIZES : #"+(lLoadInv+lUpdtSizes+lCleanupInv)+"#");

               timeFile.displayProgressMessage("");               
               // lLoadInv is reused from the previous total. It is reassigned before each new
               // total, so no earlier value leaks in.
               lLoadInv = getTimeTaken(m_operationTimeMap, UPDATE_LIBRARIES_LOAD_INV);
               long lUpdtLibraries = getTimeTaken(m_operationTimeMap, UPDATE_LIBRARIES);
               long lUpdtInv = getTimeTaken(m_operationTimeMap, UPDATE_LIBRARIES_SAVE_INV);
               
               timeFile.displayProgressMessage("UPDATE LIBRARIES : #"+(lLoadInv+lUpdtLibraries+lUpdtInv)+"#");

               timeFile.displayProgressMessage("");
               long lMultiCDVerify = getTimeTaken(m_operationTimeMap, MULTI_CD_VALIDATE);
               long lMultiCD = getTimeTaken(m_operationTimeMap, MULTI_CD);
                                                  
               timeFile.displayProgressMessage("CREATE MULTI-CD : #"+(lMultiCDVerify+lMultiCD)+"#");


               timeFile.displayProgressMessage("");
               lLoadInv = getTimeTaken(m_operationTimeMap, DELETE_COMPS_LOAD_INV);
               long lDelComps = getTimeTaken(m_operationTimeMap, DELETE_COMPS);
               long lUpdateInv = getTimeTaken(m_operationTimeMap, DELETE_COMPS_SAVE_INV);
               // lCleanupInv is likewise reused and reassigned here before it is summed.
               lCleanupInv = getTimeTaken(m_operationTimeMap, DELETE_COMPS_CLEANUP_INV);
                                                  
               timeFile.displayProgressMessage("DELETE COMPONENTS : #"+(lLoadInv+lDelComps+lUpdateInv+lCleanupInv)+"#");


               timeFile.displayProgressMessage("");
               lLoadInv = getTimeTaken(m_operationTimeMap, ARRANGE_TOP_LVL_LOAD_INV);
               long lArrangeComps = getTimeTaken(m_operationTimeMap, ARRANGE_TOP_LVL_COMPS);
               lCleanupInv = getTimeTaken(m_operationTimeMap, ARRANGE_TOP_LVL_CLEANUP_INV);
                                                  
               timeFile.displayProgressMessage("ARRANGE TOP-LEVEL COMPONENTS : #"+(lLoadInv+lArrangeComps+lCleanupInv)+"#");

               timeFile.displayProgressMessage("");
               timeFile.displayProgressMessage("PARSING SILENT SPEC FILE : #"+getTimeTaken(m_operationTimeMap, SILENT_PARSE_SPEC)+"#");
               
               timeFile.displayProgressMessage("");
               timeFile.displayProgressMessage("SILENT OPERATIONS : #"+getTimeTaken(m_operationTimeMap, SILENT_OPERATIONS)+"#");

               // Output is flushed before closing so the last buffered lines reach the file.
               timeFile.flush();
               timeFile.close();
               
               }catch(Exception e)
               {e.printStackTrace();
               }
          }
          
    }

    /**
     * Returns the new map so logTime can use it without a second lookup. Callers only reach this
     * after a get returned null, so an existing entry is never replaced.
     */
    private HashMap addComponent(OiscsInstallUnit oInstallUnit)
    {
          HashMap actionMap = new HashMap();
          m_componentTimeMap.put(oInstallUnit, actionMap);

          return actionMap;
    }

    /**
     * The same as addComponent, but it registers the component ID in the translations map.
     */
    private HashMap addStageTranslationsComponent(OiscsCompIDWrapper oInstallUnit)
    {
          HashMap actionMap = new HashMap();
          m_stageTranslationsMap.put(oInstallUnit, actionMap);

          return actionMap;
    }

    /**
     * Serves both the inner per-unit action maps and m_operationTimeMap. The new log starts with
     * both stamps at 0, which getTimeDiff treats as not yet set.
     */
    private OiscuTimeLog addOperation(HashMap actionMap, Integer iactionType)
    {
          OiscuTimeLog timeLog = new OiscuTimeLog();
          actionMap.put(iactionType,timeLog);

          return timeLog;
    }    
    
    
    /**
     * Returns 0 when the action was never logged or has only one end stamped. Report columns
     * therefore print 0 instead of failing.
     */
    private long getTimeTaken(HashMap actionMap, Integer iactionType)
    {
          Object obj = actionMap.get(iactionType);
          if (obj==null)
               return 0;
          else
          {
               OiscuTimeLog timeLog = (OiscuTimeLog)obj;
               return timeLog.getTimeDiff();
          }
    }
    
    /**
     * An inner non-static class, so each instance belongs to the enclosing logger. It holds one
     * action's start and stop stamps in milliseconds.
     */
    class OiscuTimeLog
    {
          private long m_startTime;
          private long m_endTime;
          
          public OiscuTimeLog()
          {
               m_startTime = 0;
               m_endTime = 0;
          }
          
          public OiscuTimeLog(long startTime, long endTime)
          {
               m_startTime = startTime;
               m_endTime = endTime;
          }
          
          /**
           * The two checks are independent, and each type value matches at most one of them.
           */
          public void setTime(int iLogType, long time)
          {
               if (iLogType==START)
                    m_startTime = time;
               
               if (iLogType==STOP)
                    m_endTime = time;
          }
          
          /**
           * Returns the stamp for START or STOP, and 0 for any other type value.
           */
          public long getTime(int iLogType)
          {
               if (iLogType==START)
                    return m_startTime;
               
               if (iLogType==STOP)
                    return m_endTime;
               
               return 0;
          }
          
          /**
           * A stamp of exactly 0 counts as missing. Start 1000 with end 0 gives 0, while start
           * 1000 with end 1250 gives 250. If START is stamped again after STOP, the result goes
           * negative: start 2000 with end 1250 gives -750.
           */
          public long getTimeDiff()
          {
               if((m_startTime==0) || (m_endTime==0))
                    return 0;
               else
                    return (m_endTime-m_startTime);
          }
    }
    
}
