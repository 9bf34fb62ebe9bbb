/*
 * Stages one install component into a stage area, either from its open definition or by importing
 * a copy that was staged before. The open path finds conflicting and replaceable inventory
 * entries, narrows the platforms, and picks a full or an incremental stage. It then runs the
 * generators chosen by bits of m_lGenerateMask in a fixed order, compiles the sources, updates the
 * install jar, jars the data files and writes the stage inventory entry. The import path copies
 * jars, translations, global variables and data files from the earlier stage area, and rebuilds
 * the file-group archives only when m_bRefactorImported is set. Both paths share state through the
 * m_ fields set early in a run, such as platforms, component locations, the file map processor and
 * the file size info, which later generation and inventory methods read.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageArchiveInfo;
import oracle.sysman.oii.oiii.OiiiStageAreaControl;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiii.OiiiVersionFormatException;
import oracle.sysman.oii.oiil.OiilLibElemTable;
import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisConfigToolDetails;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiis.OiisDestinationIndexMapping;
import oracle.sysman.oii.oiis.OiisFileEntry;
import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.oii.oiis.OiisFileMap;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiis.OiisInvalidValueException;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixJarModifier;
import oracle.sysman.oii.oiix.OiixJarModifierPool;
import oracle.sysman.oii.oiix.OiixJarModifyException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixPlatform;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsDestLocVarOffsetPair;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIObserver;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsLWContainer;
import oracle.sysman.ois.oisc.oisct.OisctJarTool;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.oix.oixs.OixsXMLConstants;

/**
 * Holds the per-component state of one staging run. The generators receive this stager as an
 * argument, so they read the fields the stage methods fill in before calling them.
 */
public class OiscgComponentStager
  extends OiscgStager
{
   /**
    * Component being staged. Both stage entry points set it by casting their install unit, and
    * every other method assumes one of them has already run.
    */
   private OiscsInstallComponent m_oComponent; 
   /**
    * Becomes true once generateComponentInfo has computed m_bIsNoProdHomeAvailable. Until then the
    * next field holds only its default of false.
    */
   boolean m_bProdHomeAvailChecked = false;
   boolean m_bIsNoProdHomeAvailable = false;
   /* Imported components staged with this version or later are checked for a
      fastCopyLog.xml before deciding whether to re-factor their archives */
   public static final String IMPORT_NO_REFACT_MIN_VERSION = "4.1.0.0"; 

   /*************************************************************
    * ----------------------------------------------------------
    * Different types of Stages. And their associated methods
    *  1) Stage (Open Install Unit)
    *  2) Re Stage (Open Install Unit)[The code should be part 
    *     of the normal stage]
    *  3) Import Stage (Imported Install Unit)
    * ----------------------------------------------------------
    *************************************************************/

   /***********************************************************
    * Data Members
    **********************************************************/

   protected final String S_ACTIONS_CLASS = "CompActions.java";
   /**
    * Built by processFileMap only when its argument is true, which in both stage paths follows bit
    * 16 of the mask or the re-factor flag. generateFilemap, generateDataFiles,
    * createFastCopyLogXML and getFileSizeInfo(true) all dereference it under the same condition.
    */
   protected OiscgFileMapProcessor m_oFileMapProcessor = null;

   /**
    * Data-files directory of the earlier stage area for an imported component. It is the staged
    * directory, or the default location of the source disk when the disk number is above 1,
    * followed by the old entry's group files location.
    */
   protected String m_sSrcDataFilesLocation; 
   protected String m_sDataFilesRelLocation;
   /**
    * This and the next field are absolute directories in the new stage area, built from location
    * entries 4 (data files) and 6 (expanded). generateDataFiles joins the parts by plain
    * concatenation, while copyDataFiles joins them with concatPath.
    */
   protected String m_sDataFilesLocation;
   protected String m_sExpandedDataFilesLocation;
   
   // Identifiers of each kind, grouped by observer type
   private transient Hashtable[] m_oIdentifiersUsed = null;
      
   /*******************************************************
    * Component properties generated during this stage.
    * ***************************************************/
       
   protected transient OiisCompProperties m_oProperties = null;

   /***************************************************
    * This is the File Size Info that needs to be updated
    * as and when files are staged. The final value has
    * to be set in the stage inventory. 
    ***************************************************/
    
   protected transient OiisFileSizeInfo m_fsi = null;
   
   /**************************************************
    * This stores the Generated Java File's Location.
    * These are the various files names which would be
    * needed to compute the Jars staged for archives. 
    *************************************************/

   protected transient Vector m_vStagedFileMapFiles = null;
   /**
    * Sources from the action flow generator. setFilesStaged removes the first one ending in
    * CompActions.java before it computes class entry names from the rest.
    */
   protected transient Vector m_vStagedActionFlow = null;
   /**
    * Files produced by the component info generator. setFilesStaged turns them into the config
    * tools entries of the jar info.
    */
   protected transient Vector m_vStagedCompProps = null;


   /**
    * Only forwards the stage info to OiscgStager. All per-component state stays unset until one of
    * the stage methods runs.
    */
   OiscgComponentStager(OiscgStageInfo oStageInfo)
   {
      super(oStageInfo);
   }

   /***************************************************************
    * OPEN INSTALL UNIT STAGING METHODS GROUPED IN A SINGLE REGION
    * *************************************************************
    * 1) Stage
    * 2) Re-Stage
    **************************************************************/

   protected void stageOpenInstallUnit
   (
      OiscsInstallUnit   oInstallUnit,
      int[]              plats,
      OiscsIncrStageOptHolder oAttribs,
      OiscgIMessageListener ml
   )
   throws IOException, OiscuTextException, OiscmAbortException
   {
      //Cast Install unit to install Conatiner
      m_oComponent = (OiscsInstallComponent) oInstallUnit;
      // A run starts as a full stage. Only the restage branch below sets this to true, and
      // getInventoryEntry then updates the existing conflicting entry instead of building a new
      // one.
      m_bIncrStage = false;

      //Compute the values of the supported platforms for the current action
      Vector vSupportedPlats = OiscgStagerOps.computeSupportedPlats(
                                 m_oComponent, 
                                 plats);
      // Must run before getPlatformsToStage and isReStage. It fills m_vConflicts and
      // m_vEntriesToReplace from the stage inventory, and the restage test, removeConflicts and
      // replaceEntries all read those lists.
      updateConflictsEntriesToReplace(
                      m_oComponent,
                      vSupportedPlats);

      // Platforms for which we can really stage for this component
      m_aiPlatsToStage = getPlatformsToStage(
                            m_oComponent,
                            vSupportedPlats);

      // Only an empty array returns early, before any directory or inventory is touched. A null
      // array falls through and staging continues.
      if ((m_aiPlatsToStage != null) &&
          (m_aiPlatsToStage.length == 0))
      {
         // The action doesn't stage anything anyway
         // for the arguments supplied
         return;
      }
                  
      // Get the Component ID Object;
      OiiiCompInstallID compID = m_oComponent.getID();

      // Get targetLocation
      Vector vPlatsToStage = OiscuHelper.intArrtoVector(m_aiPlatsToStage);
      // The returned paths are relative to the stage location and are indexed as the debug lines
      // below print them: 0 install location, 1 install jar name, 2 package name, 3 script
      // location, 4 data files, 5 groups, 6 expanded area.
      m_aCompLocations = m_oStageInfo.m_oStageAreaControl.genCompLocations(
                                compID,
                                vPlatsToStage);

      if (OiscuDebug.s_debug)
      {
         OiscuDebug.print("m_oStageInfo.m_sComponentRelativeTargetPath = " + m_oStageInfo.m_sComponentRelativeTargetPath);
         OiscuDebug.print("STAGE_COMP_INSTALL_LOC = " + m_aCompLocations[0]);
         OiscuDebug.print("STAGE_INSTALL_JAR_NAME = " + m_aCompLocations[1]);
         OiscuDebug.print("STAGE_COMP_PACKAGE_NAME = " + m_aCompLocations[2]); 
         OiscuDebug.print("STAGE_COMP_SCRIPT_LOC " + m_aCompLocations[3]);
         OiscuDebug.print("STAGE_COMP_GROUPS_LOC = " + m_aCompLocations[5]);
         OiscuDebug.print("STAGE_COMP_DATAFILES_LOC = " + m_aCompLocations[4]);
         OiscuDebug.print("STAGE_COMP_EXPANDED_LOC = " + m_aCompLocations[6]);
      }

      //make component install as Location

      String sTargetLocation = m_aCompLocations[0];

      // Setup all globalvars 
      stageOpenGlobalVars();

      // Both relative paths are set to the new install location before any generator runs.
      // Generators given this stager can read them, and generateTranslations receives the first
      // one directly.
      m_oStageInfo.m_sComponentRelativePath = sTargetLocation;
      m_oStageInfo.m_sComponentRelativeTargetPath = m_oStageInfo.m_sComponentRelativePath;
      
      // Create directory to hold Generation XMLs
      String sScriptLocation = m_aCompLocations[3];
      // Absolute directory into which every generator writes its scripts. The help subdirectory
      // and fastCopyLog.xml are also created under it.
      m_sAbsScriptLocation = m_oStageInfo.m_sStageLocation + m_aCompLocations[3];
      
      // Initialize Translations Area to null
      m_oStageInfo.m_sAbsTranslationsLoc = null;

      // No Translations are created currently in the beginning of the session
      m_bTranslationsAreaCreatedInThisSession = false;
      
      // Inside this block, any OiscuTextException other than a stop request is shown to the
      // listener and replaced by S_STAGE_EXCEPTION. IO, null pointer and jar errors each map to
      // their own message ID.
      try
      {
         // Create the Directory
         OiscgStagerOps.createDirectory(
            m_sAbsScriptLocation, 
            false);
      
         // An incremental stage needs two things: no full-stage request, and isReStage finding
         // exactly one conflicting entry with the same platforms, archive info and stage version.
         // For example, one conflict staged for the same two platforms by the compatible installer
         // version gives a restage, and computeGenerationMask then supplies the mask instead of
         // the full value.
         if (!m_oStageInfo.m_bFullStage &&
             isReStage (
                  m_oComponent,
                  vPlatsToStage))
         {
            // Compute the scripts to be generated
            computeGenerationMask(
               m_oComponent,
               oAttribs);
            
            // On a restage the target stays at the jar contents location that isReStage saved from
            // the old entry. m_sAbsTargetLoc and the inventory update therefore point at the
            // previous location.
            sTargetLocation = m_oPreviousCompInsJarLoc;

            // Set the Incremental Stage flag to true
            m_bIncrStage = true;
         }
         else
         {
            // 3071 has every bit this class tests set (1, 2, 4, 16, 32, 64, 256, 512 and 2048), so
            // a full stage runs each mask-gated generator below.
            m_lGenerateMask = 3071; /* Full generation mask */
            m_bIncrStage = false;
            
            // On a full stage this branch turns on translation output only when a translations
            // area was given.
            if (m_oStageInfo.m_sTranslationsArea != null)
            {
               // if -translationsarea option is given regenerate Help and Resources
               m_bGenerateTranslations = true;
            }
         }

         // Jar modification errors raised while editing the inventory are mapped to
         // S_STAGE_INVENTRY_EXCEPTION here. The outer catch then wraps that again as
         // S_STAGE_EXCEPTION.
         try
         {
            // Remove conflict entries from Stage Inventory
            OiiiStageInventory oStageInventory = null;
            // When there is no stage inventory, conflict removal and entry replacement are both
            // skipped.
            oStageInventory = m_oStageInfo.getStageInventory();
            if (oStageInventory != null)
            {
               // Remove the conficts information
               removeConflicts(oStageInventory, m_aiPlatsToStage, true);
               // Replace the entries of component having 
               // same archive tag and platforms.
               // A copy of the conflict is already present in this
               // component and is stored in m_vConflicts.
               replaceEntries(oStageInventory);
            }  
         } 
         catch (OiixJarModifyException e)
         {
            OiscuDebug.print("Exception while staging component.");
            OiscuDebug.print(e.getMessage());
            e.printStackTrace();
            throw new OiscuTextException("S_STAGE_INVENTRY_EXCEPTION");  
         }

         // Called between long steps. The outer catch passes an exception whose ID is
         // S_STAGE_THREAD_STOPPED through unchanged instead of wrapping it.
         canContinue();

         // Flow IDs are renewed only for a component that is not imported and whose mask has bit 1
         // or bit 2 set, which is what isFlowStaged tests.
         if (oInstallUnit instanceof OiscsInstallComponent &&
             !oInstallUnit.isImported() && 
             isFlowStaged())
         {
            ((OiscsInstallComponent)oInstallUnit).getFlowManager().changeAllFlowIDs();
         }

         // Set the Absolute Target Path
         m_oStageInfo.m_sAbsTargetLoc = m_oStageInfo.m_sStageLocation +
                                        sTargetLocation;
         
         canContinue();
         // Bit 16 also guards the destination mapping below, the file size computation,
         // generateFilemap and generateDataFiles, and all of them read the processor created here.
         processFileMap((m_lGenerateMask & 16) == 16);

         // Union of all dest offsets from all filegroups
         OiscuUniqueVector uvDestOffset = null;
         // The three offset lists stay null for an imported component or when bit 16 is clear.
         // updateDestIndMap and addOffsets both skip a null list.
         OiscuUniqueVector uvTempOffset= null;
         OiscuUniqueVector uvNonInstOffset= null;

         if ((m_lGenerateMask & 16) == 16)
         {
            OiisFileMap oFileMap = m_oFileMapProcessor.getOiisFileMap();

            // Add CAIDs to Dest Index Mapping
            OiisDestinationIndexMapping oDestIndMap = oFileMap.getDestIndexMapping();

            // Only an open component supplies offset lists from its own file map. An imported one
            // contributes just the two inventory destinations.
            if (!m_oComponent.isImported())
            {
               uvDestOffset = m_oComponent.getFileMap().getDestLocVarOffsetList(
                  OiscsDestLocVarOffsetPair.DEST_OFFSET);
               uvTempOffset = m_oComponent.getFileMap().getDestLocVarOffsetList(
                  OiscsDestLocVarOffsetPair.TEMP_OFFSET);
               uvNonInstOffset = m_oComponent.getFileMap().getDestLocVarOffsetList(
                  OiscsDestLocVarOffsetPair.NONINSTALL_OFFSET);
            }

            // Add %INVENTORY_LOCATION% to Dest Index Mapping
            oDestIndMap.addDestination("%INVENTORY_LOCATION%");

            // Add %INVENTORY_LOCATION_<CAID>% to Dest Index Mapping
            oDestIndMap.addDestination(OiisFileSizeInfo.getXMLInvVariable(compID));

            // Destinations are added in this order: %INVENTORY_LOCATION%, the per-component
            // inventory variable, then the dest, temp and non-install offset names, each wrapped
            // in % signs.
            updateDestIndMap(oDestIndMap, uvDestOffset);
            updateDestIndMap(oDestIndMap, uvTempOffset);
            updateDestIndMap(oDestIndMap, uvNonInstOffset);
         }

         // Get the File Size Info Object
         OiisFileSizeInfo fsi = getFileSizeInfo(
                                ((m_lGenerateMask & 16) == 16),
                                uvDestOffset, 
                                uvTempOffset,
                                uvNonInstOffset); 

         // Set it to global variable
         m_fsi = fsi;

         // First steps  generate STAGE_COMP_IDENTIFIERS_XML as this is needed in most of the other generation

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_IDS_XML,
            OiscuTimeLogger.START);

         // Each generate step first calls canContinue and then tests its own mask bit. On a
         // restage the unselected parts are skipped while the selected ones still run in this
         // order.
         generateIdentifiers();

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_IDS_XML,
            OiscuTimeLogger.STOP);


         // Generate Component Context

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_COMP_CONTEXT,
            OiscuTimeLogger.START);

         // Context and variables are generated before generateFilemap, as the note further down
         // requires. generateActions runs between them and does not use the file map.
         generateCompContext();

         // Generate Component Variables

         generateVariables();

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_COMP_CONTEXT,
            OiscuTimeLogger.STOP);

         // Generate Action/Flow Scripts

         generateActions();

         // MUST generate variables and compcontext before file map

         // Generate FileMap

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_FILEGROUP,
            OiscuTimeLogger.START);

         // Writes the file map scripts into the script location and keeps the list in
         // m_vStagedFileMapFiles, which setFilesStaged later reads for the jar info.
         generateFilemap();

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_FILEGROUP,
            OiscuTimeLogger.STOP);

         // Generate the class names properties file for the component. This needs to be done
         // as soon as file group information is staged because that information is
         // dependent on that.
         m_oProperties = generateComponentInfo();

         // Each time-logger START here is paired with a STOP after the step, so an exception
         // inside a step leaves that interval open.
         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_RESOURCES,
            OiscuTimeLogger.START);

         // Copy all resources and help book files to the translations area
         generateTranslations(m_oStageInfo.m_sComponentRelativePath, m_sAbsScriptLocation);

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_RESOURCES,
            OiscuTimeLogger.STOP);

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_COPY_HELP_FILES,
            OiscuTimeLogger.START);
         // Help must come after generateComponentInfo because it sets the help book name on
         // m_oProperties. If bit 4 was clear, m_oProperties is null and the name is not set.
         generateHelp();
         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_COPY_HELP_FILES,
            OiscuTimeLogger.STOP);

         // This message goes to the listener passed in, while the later messages use
         // m_oMesgListener.
         ml.displayProgressMessage(OisrbResourceLoader.getString("S_STAGE_SCRIPT_GENERATION_OVER"));

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_COMPILE,
            OiscuTimeLogger.START);

         // Compile the Java Sources
         String[] saFilesToJar = compileSources(m_vGeneratedFiles);

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_COMPILE,
            OiscuTimeLogger.STOP);

         // The class files and their entry names are passed together to addToInstallJar as
         // parallel arrays.
         String[] saEntryNames = getEntryNames(saFilesToJar);
                    
         // Update Jar
         canContinue();
         // The install jar name, location entry 1, is filled into the progress message.
         String[] args = {m_aCompLocations[1]};
         String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_STAGE_UPDATING_INSTALL_JAR"), args);
         m_oMesgListener.displayProgressMessage(sMsg);      

         // A failure while adding classes is rethrown as S_STAGE_ADD_COMPONENT_TO_JAR_EXCEPTION.
         // Because this block sits inside the outer try, the outer catch shows that message and
         // rethrows it as S_STAGE_EXCEPTION.
         try
         {
            OiscuTimeLogger.getTimeLogger().logTime(
               m_oComponent,
               OiscuTimeLogger.STAGE_UPDATE_INSTALL_JAR,
               OiscuTimeLogger.START);

            addToInstallJar(saFilesToJar, saEntryNames);

            OiscuTimeLogger.getTimeLogger().logTime(
               m_oComponent,
               OiscuTimeLogger.STAGE_UPDATE_INSTALL_JAR,
               OiscuTimeLogger.STOP);
         }
         catch (OiscuTextException expo)
         {
            expo.printStackTrace();
            throw new OiscuTextException("S_STAGE_ADD_COMPONENT_TO_JAR_EXCEPTION");  
         }

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_FILEGROUP_JAR,
            OiscuTimeLogger.START);   

         // Generate Data Files
         generateDataFiles();

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_FILEGROUP_JAR,
            OiscuTimeLogger.STOP);

         // The inventory update gets the file size info computed above and the target location. On
         // a restage that is the previous jar contents location.
         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_UPDATE_STAGE_INV,
            OiscuTimeLogger.START);   

         // Update Stage Inventory
         updateStageInventory(
            m_aiPlatsToStage, 
            fsi, 
            sScriptLocation, 
            sTargetLocation); 

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_UPDATE_STAGE_INV,
            OiscuTimeLogger.STOP);

         // Release temporary memory

         clearUsedIdentifiersHashtable();
      }
      catch(OiscuTextException e)
      {
         // An exception built without a message ID has a null mID, so its raw message is logged
         // instead of a resource lookup.
         String mID = e.getMessageID();
         String s = (mID != null) ? OisrbResourceLoader.getString(mID) : e.getMessage();
         OiscuDebug.print(s);
         // A stop request is rethrown as it is, so the caller can tell a cancellation from a
         // failure.
         if(mID != null && mID.equals("S_STAGE_THREAD_STOPPED"))
         {
            throw(e);
         }
         // The original message is shown before it is replaced by the generic S_STAGE_EXCEPTION
         // ID, so the detail reaches the listener only here.
         m_oMesgListener.displayProgressMessage(e.getMessage());
         throw new OiscuTextException("S_STAGE_EXCEPTION");
      }
      catch (IOException e)
      {
         OiscuDebug.print("Exception while staging component.");
         OiscuDebug.print(e.getMessage());
         e.printStackTrace();
         throw new OiscuTextException("S_STAGE_IO_EXCEPTION");  
      }
      catch (NullPointerException e)
      {
         // A NullPointerException anywhere in the run becomes a checked OiscuTextException with ID
         // S_STAGE_NULL_PTR_EXCEPTION instead of escaping unchecked.
         OiscuDebug.print("Exception while staging component.");
         OiscuDebug.print(e.getMessage());
         e.printStackTrace();
         throw new OiscuTextException("S_STAGE_NULL_PTR_EXCEPTION");  
      }
      catch (OiixJarModifyException e)
      {
         OiscuDebug.print("Exception while staging component.");
         OiscuDebug.print(e.getMessage());
         e.printStackTrace();
         throw new OiscuTextException("S_STAGE_INVENTRY_EXCEPTION");  
      }
   }

   /**
    * For an open stage, the source variable.properties is named by the system property of the same
    * name. The variable XMLs it lists are merged into the shared globalvariables directory of the
    * stage location.
    */
   private void stageOpenGlobalVars()
   throws OiscuTextException
   {
      // Copy variable.properties & referenced variable xmls
      String sCommonGlobalVarsDir = OiixPathOps.concatPath(m_oStageInfo.getStageLocation(),
                                                        "globalvariables");
      String sVarPropsLoc = System.getProperty("variable.properties");
      stageGlobalVars(sCommonGlobalVarsDir, sVarPropsLoc);
   }


   /**
    * For an import, the source is globalvariables/variable.properties in the earlier stage area.
    * Its variable XMLs are merged into the list kept by the new area.
    */
   private void stageImportedGlobalVars(String prevStageLoc)
   throws OiscuTextException
   {

      // Copy variable.properties & referenced variable xmls
      String sCommonGlobalVarsDir = OiixPathOps.concatPath(m_oStageInfo.getStageLocation(),
                                                        "globalvariables");
      String sVarPropsLoc = OiixPathOps.concatPath(prevStageLoc, 
                                           OiixPathOps.concatPath("globalvariables",
                                                               "variable.properties"));
      stageGlobalVars(sCommonGlobalVarsDir, sVarPropsLoc);

   }

   /**
    * Merges the XMLs listed under variables_xmls in the source properties into path, then rewrites
    * path/variable.properties with the combined comma-separated list. A source whose file name
    * already appears in the destination's list is neither copied nor listed again, and a listed
    * source that does not exist is logged and skipped. For example, an existing list a.xml and a
    * source list a.xml,b.xml give variables_xmls=a.xml,b.xml, with only b.xml copied. A missing
    * file or any IO error ends the method without an error.
    */
   private void stageGlobalVars(String path, String sVarPropsLoc)
   throws OiscuTextException
   {
      // Create the Global Variables Directory
      OiscgStagerOps.createDirectory(path, false);

      // Directory of the source properties file. Relative list entries are resolved against it.
      String sVarPropsPath = OiscuHelper.extractFilePath(sVarPropsLoc);

      if(null != sVarPropsLoc && !(sVarPropsLoc.equals("")))
      {
         Properties varProps = new Properties();
         try
         {
            FileInputStream fis = new FileInputStream(sVarPropsLoc);
            varProps.load(fis);

            String varFiles = varProps.getProperty("variables_xmls");

            // Copy all Global Variable XML Files here
            String[] varFileArr = OiixVectorOps.parseStringArrFromString(varFiles, ",");

            String variable_xmls = "";
            String[] existingFilesArr = null;
            String sVarPropsFile = OiixPathOps.concatPath(path, 
                                                       "variable.properties");

            File fVarProps = new File(sVarPropsFile);

            // When the destination file already exists, its list seeds the result, so successive
            // components add to one shared list.
            if(fVarProps.exists())
            {
               Properties props = new Properties();
               props.load(new FileInputStream(fVarProps));
               String sExistingVarFiles = props.getProperty("variables_xmls");
               existingFilesArr = OiixVectorOps.parseStringArrFromString(sExistingVarFiles, ",");
               variable_xmls = sExistingVarFiles;
            }
            
            for (int i = 0; i < varFileArr.length; i++)
            {
               // Whitespace around each item is trimmed. An item counts as absolute when it starts
               // with / or has a drive prefix such as C:/; any other item goes through the
               // relative-path handling below.
               String src = varFileArr[i].trim();
               // Relative paths are resolved against the location of variable.properties
               if(!src.startsWith("/") &&
                  (src.length()<2 || src.charAt(1) != ':' || src.charAt(2) != '/'))
               {
                  if(null != sVarPropsPath &&
                     !sVarPropsPath.trim().equals(""))
                  {
                     src = OiixPathOps.concatPath(sVarPropsPath, src);
                  }
               }

               // Canonical form means the existence check and the extracted file name both work on
               // the resolved path.
               src = OiixPathOps.getStandardCanonicalPath(src);
               File fSrc = new File(src);
               
               if(!fSrc.exists())
               {
                  OiscuDebug.print("Error: Global variable file " + src + " Not found");
                  continue;
               }

               String sName = OiscuHelper.extractFilename(src);
               boolean bFileExists = false;
               String dest = OiixPathOps.concatPath(path,
                                                    sName);

               // Matching uses bare file names only, so a source with the same name as a listed
               // file in another directory is treated as already present.
               if(null != existingFilesArr)
               {
                  for (int j = 0; j < existingFilesArr.length; j++)
                  {
                     String sDestFilename = OiscuHelper.extractFilename(existingFilesArr[j]);
                     if(sName.equals(sDestFilename))
                     {
                        bFileExists = true;
                        break;
                     }
                  }
               }
               
               if(!bFileExists)
               {
                  OiscgStagerOps.copyFile(src, dest);
                  // A comma is added only when the list already has content, so a fresh list never
                  // starts with a separator.
                  if(variable_xmls.trim().length() != 0)
                  {
                     variable_xmls = variable_xmls + ",";
                  }
                  variable_xmls = variable_xmls + sName;
               }
            }
            // The destination file is overwritten with just this single key, so any other keys it
            // held are dropped.
            variable_xmls = "variables_xmls=" + variable_xmls;
            FileOutputStream fos = new FileOutputStream(sVarPropsFile);
            fos.write(variable_xmls.getBytes());
            fis.close();
            fos.close();

         }
         catch (FileNotFoundException fe)
         {
            //no global variables registered.
            return;
         }
         catch(IOException ie)
         {
            //error during generation of G.V xmls
            return;
         }
      }
   }

   /**
    * Adds each offset's variable name to the mapping in %NAME% form, trimming it and adding a % at
    * either end only where it is missing. For example, DATA_DIR becomes %DATA_DIR%, and %DATA_DIR%
    * stays as it is. A null list adds nothing.
    */
   private void updateDestIndMap(
      OiisDestinationIndexMapping destIndMap,
      OiscuUniqueVector uvDestOffsets)
   {
      if (uvDestOffsets != null)
      {
         int sSize = uvDestOffsets.size(); 
         for (int i=0; i<sSize; i++)
         {
            OiscsDestLocVarOffsetPair oDestOffset = 
               (OiscsDestLocVarOffsetPair)uvDestOffsets.elementAt(i);

            String offset = oDestOffset.getDestLocVarName();
            offset = offset.trim();
            if (!offset.startsWith("%"))
            {
               offset = "%" + offset;
            }
            if (!offset.endsWith("%"))
            {
               offset = offset + "%";
            }
            destIndMap.addDestination(offset);
         }
      }      

   }

   /************************************************************
    * METHODS USED BY OPEN INSTALL UNIT STAGING 
    ***********************************************************/

   // Utility method to generate data files
   protected void generateDataFiles() 
   throws OiscmAbortException, OiscuTextException, IOException, OiixJarModifyException
   {
      // The whole step is skipped unless bit 16 is set, so a restage that excludes the file map
      // leaves the data jars and fastCopyLog.xml untouched.
      canContinue();

      if ((m_lGenerateMask & 16) == 16)
      {
         // Set the Locations for Data Files and Expanded Files
         m_sDataFilesLocation = m_oStageInfo.m_sStageLocation + m_aCompLocations[4];
         // Location entry 6 is the expanded area. Unarchived groups are copied there instead of
         // being jarred.
         m_sExpandedDataFilesLocation = m_oStageInfo.m_sStageLocation + m_aCompLocations[6];

         // Jar the Data Files Jars
         jarDataFiles(
            m_oComponent.getFileMap(),
            m_oFileMapProcessor.getDataFilesTable(),
            m_sDataFilesLocation,
            m_sExpandedDataFilesLocation);
         
         // Write the FastCopyLog XML
         createFastCopyLogXML();
      }
   }

   // Utility method to generate help
   protected void generateHelp() 
   throws OiscmAbortException, OiscuTextException, IOException, OiixJarModifyException
   {
      String helpJarLoc = null;
      // Bit 512 selects help. The help generator writes into the script location's help
      // subdirectory, and jarHelpFiles adds the result to the install jar under the package's help
      // path.
      if ((m_lGenerateMask & 512) == 512)
      {
         // Jar the Help Files into Help Jar
         canContinue();
         
         // Create the Help Directory
         String sHelpDir = m_sAbsScriptLocation + File.separator + 
            "help";
         OiscgStagerOps.createDirectory(sHelpDir, false);
         
         // Code To Generate the Help Files
         OiscgGenerator oHelpGenerator = new OiscgHelpGenerator(
            m_aiPlatsToStage, this);
               
         Vector vHelpGeneratedFiles = oHelpGenerator.generateScripts(
            m_oComponent, sHelpDir);

         String[] saHelpFiles = new String[vHelpGeneratedFiles.size()];
         vHelpGeneratedFiles.copyInto(saHelpFiles);

         jarHelpFiles(saHelpFiles);

         if (m_bGenerateTranslations && m_oStageInfo.m_sTranslationsArea != null) 
         {
            // m_sAbsTranslationsLoc can be set only in generate resources. Since we are 
            // generating help before resources, m_sAbsTranslationsLoc will be null in 
            // most cases. However if we need to stage help only then we need to 
            // initialize translations area

            String[] saHtmlFiles = OiscgStagerOps.filterStringArray(saHelpFiles, ".html", true);
            String[] saHtmFiles = OiscgStagerOps.filterStringArray(saHelpFiles, ".htm", true);
            // Only .html and .htm files are copied to the translations area, and one extra last
            // slot holds the stylesheet. For example, two .html matches and one .htm match give an
            // array of four, filled with the html files, then the htm file, then the stylesheet.
            int iHtm = saHtmFiles.length;
            int iHtml = saHtmlFiles.length;

            String[] saAllHelpFiles = null;
            // When no help file was generated the array is empty, so no stylesheet is copied
            // either.
            if (saHelpFiles.length > 0) 
            {
               saAllHelpFiles = new String[iHtm + iHtml + 1];

               for (int iHelp=0; iHelp<iHtml; iHelp++)
               {
                  saAllHelpFiles[iHelp] = saHtmlFiles[iHelp];
               }

               for (int iHelp=iHtml; iHelp<iHtml + iHtm; iHelp++)
               {
                  saAllHelpFiles[iHelp] = saHtmFiles[iHelp-iHtml];
               }

               // Copy the cssfile only if there was atleast one help file
               if (saAllHelpFiles.length > 0) 
               {
                  saAllHelpFiles[saAllHelpFiles.length - 1] = getCssFileLoc();
               }
            }
            else
            {
               saAllHelpFiles = new String[0];
            }

            // Help runs before resources, so the translations directory is created here if nothing
            // has created it yet this session.
            if (m_oStageInfo.m_sAbsTranslationsLoc == null) 
            {
               createTranslationsDir(m_oStageInfo.m_sComponentRelativePath);
            }            
            // Copy the generated help to translation area's help directory
            String sTranslationsHelpDir = m_oStageInfo.m_sAbsTranslationsLoc + 
               File.separator + "help" + 
               File.separator + "en" + File.separator;
            // The English help directory in the translations area is deleted recursively before
            // the copy, so pages no longer generated do not remain there.
            File fTranslationsHelpDir = new File(OiscgStagerOps.formatPath(sTranslationsHelpDir));
            OiixFileOps.recdelete(fTranslationsHelpDir);
            copyToTranslationsArea(sTranslationsHelpDir, m_sAbsScriptLocation, saAllHelpFiles);
         } 
         
         if (m_oProperties != null)
         {
            // The help book name is the internal name with .hs appended; a component named foo
            // gets foo.hs.
            m_oProperties.setHelpBookName(m_oComponent.getInternalName() + ".hs");
         }
      }
   }

   // Utility method to generate filemap
   protected void generateFilemap() 
   throws OiscmAbortException, OiscuTextException, IOException
   {
      // Bit 16 selects this step. It uses the processed OiisFileMap rather than the component's
      // own map, so the scripts reflect the platform and language filtering done in
      // processFileMap.
      canContinue();

      // Generate File Map 
      if ((m_lGenerateMask & 16) == 16)
      {
         OiscgGenerator oFileMapGenerator = new OiscgFileMapGenerator(
            m_oFileMapProcessor.getOiisFileMap(), this);
            
         Vector vFileMapGeneratedFiles = oFileMapGenerator.generateScripts(
            m_oComponent, m_sAbsScriptLocation);  
            
         // The files are recorded in the shared generated list and also in m_vStagedFileMapFiles,
         // which setFilesStaged and the import path read later.
         updateGeneratedFilesList(vFileMapGeneratedFiles);
         // Set this in a variable for later use
         m_vStagedFileMapFiles = vFileMapGeneratedFiles;         

         m_oMesgListener.displayProgressMessage(
            OisrbResourceLoader.getString("S_STAGE_GENERATED_FILEMAP_INFO"));
      }
   }

   // Utility method to generate CompContext
   protected void generateCompContext() 
   throws OiscmAbortException, OiscuTextException, IOException
   {
      canContinue();
      
      // Generate Component Context
      if ((m_lGenerateMask & 32) == 32)
      {
         // Bit 32 selects the component context generator. Its output joins the same
         // generated-files list as the other generators.
         OiscgGenerator oContextGenerator = new OiscgCompContextGenerator(this);
                  
         Vector vContextGeneratedFiles = oContextGenerator.generateScripts(
            m_oComponent, m_sAbsScriptLocation);
               
         updateGeneratedFilesList(vContextGeneratedFiles);
         vContextGeneratedFiles = null;

         m_oMesgListener.displayProgressMessage(
            OisrbResourceLoader.getString("S_STAGE_GENERATED_COMPONENT_CONTEXT"));
         
      }
   }

   // Utility method to generate Variables
   protected void generateVariables() 
   throws OiscmAbortException, OiscuTextException, IOException
   {
      canContinue();
      
      // Generate Component Variable Definitions
      if ((m_lGenerateMask & 64) == 64)
      {
         // Bit 64 selects the component variable generator, which writes into the same script
         // location.
         OiscgGenerator oCVGenerator = new OiscgCVGenerator(this);
                  
         Vector vCVGeneratedFiles = oCVGenerator.generateScripts(
            m_oComponent, m_sAbsScriptLocation);
               
         updateGeneratedFilesList(vCVGeneratedFiles);
         vCVGeneratedFiles = null;

         m_oMesgListener.displayProgressMessage(
            OisrbResourceLoader.getString("S_STAGE_GENERATED_VARIABLES_CODE"));
         
      }
   }

   // Utility method to generate Actions
   protected void generateActions() 
   throws OiscmAbortException, OiscuTextException, IOException
   {
      canContinue();

      OiscuFlow m_oActionFlow = null;
      
      // Generate Actions
      if ((m_lGenerateMask & 1) == 1)
      {
         // Check if there are any action phases
         m_oActionFlow = 
            m_oComponent.getFlowManager().getInstallPhaseI();
         // All three phases are read from the component's flow manager. The local variable is
         // reused for each phase, and only the sizes are kept.
         int phaseI = m_oActionFlow.size();
         
         m_oActionFlow = 
            m_oComponent.getFlowManager().getInstallPhaseII();
         int phaseII = m_oActionFlow.size();

         m_oActionFlow =
            m_oComponent.getFlowManager().getLinkPhase();
         int linkPhase = m_oActionFlow.size();

         // Sources are generated only if install phase I, install phase II or the link phase has
         // entries. With all three empty, nothing is generated, m_vStagedActionFlow keeps its
         // previous value, and the not-generated flag is not set either.
         if (phaseI != 0 || phaseII != 0 || linkPhase != 0)
         {
            // Generate Source Files related to Actions
            OiscgGenerator oActionGenerator = new OiscgActionFlowGenerator(this);
               
            Vector vActionGeneratedFiles = oActionGenerator.generateScripts(
               m_oComponent, m_sAbsScriptLocation);
                  
            updateGeneratedFilesList(vActionGeneratedFiles);

            // Saving this for later use
            m_vStagedActionFlow = vActionGeneratedFiles;

            m_oMesgListener.displayProgressMessage(
               OisrbResourceLoader.getString("S_STAGE_GENERATED_FLOW_CODE"));
         }
      }
      else
      {
         // Didn't generate the files
         setCompActionCodeNotGenerated(true);
      }
         
   }

   // Utility Method to Generate Component Properties
   protected void generateProperties() 
   throws OiscmAbortException, OiscuTextException, IOException
   {
      canContinue();
      
      // Generate Component Properties
      if ((m_lGenerateMask & 256) == 256)
      {
         // Bit 256 selects the component properties generator. Its files join the generated list
         // the same way as the other generators' files.
         OiscgGenerator oCIGenerator = new OiscgCIGenerator(this);
                  
         Vector vCIGeneratedFiles = oCIGenerator.generateScripts(
            m_oComponent, m_sAbsScriptLocation);
               
         updateGeneratedFilesList(vCIGeneratedFiles);
         vCIGeneratedFiles = null;

         m_oMesgListener.displayProgressMessage(
            OisrbResourceLoader.getString("S_STAGE_GENERATED_PROPERTIES_CI"));
         
      }
   }

   /**
    * Sets the staged class entries in the jar info from the file lists
    * saved while generating component properties, action flows and the filemap.
    */
    
   protected void setFilesStaged(OiisCompJarInfo oJarInfo)
   {
      // Set the Flags
      if ((m_lGenerateMask & 4) == 4 && 
          m_vStagedCompProps != null)
      {
         String[] saGeneratedFiles = new String[m_vStagedCompProps.size()];
         saGeneratedFiles = computeJavaToClass(m_vStagedCompProps);

         // computeJavaToClass maps the recorded sources to class files. Their jar entry names
         // become the config tools list of the jar info.
         String[] saEntryNames = getEntryNames(saGeneratedFiles);
         oJarInfo.setConfigTools(saEntryNames);
      }

      if ((m_lGenerateMask & 1) == 1 && 
          m_vStagedActionFlow != null)
      {
         String[] saGeneratedFiles = new String[m_vStagedActionFlow.size()];
         
         int sz = m_vStagedActionFlow.size();
         
         // Ignore the CompActions.java.
         
         for(int i = 0; i < sz; i++)
         {
            // Only the first CompActions.java source is removed, and it is removed from the field
            // itself, so m_vStagedActionFlow no longer contains it after this call.
            String sFile = (String)m_vStagedActionFlow.elementAt(i);
            if(sFile.endsWith(S_ACTIONS_CLASS))
            {
               m_vStagedActionFlow.removeElementAt(i);
               break;
            }
         } 

         saGeneratedFiles = computeJavaToClass(m_vStagedActionFlow);
         
         String[] saEntryNames = getEntryNames(saGeneratedFiles);
         oJarInfo.setActionPhaseClasses(saEntryNames);
      }
      
      if ((m_lGenerateMask & 16) == 16 && 
          m_vStagedFileMapFiles != null)
      {
         String[] saGeneratedFiles = new String[m_vStagedFileMapFiles.size()];
         
         // Ignore the filemap.ser.
         int sz = m_vStagedFileMapFiles.size();
         
         for(int i = 0; i < sz; i++)
         {
            String sFile = (String)m_vStagedFileMapFiles.elementAt(i);
            // filemap.ser is not a Java source, so it is dropped before class names are computed.
            // As above, the field's vector is changed in place.
            if(sFile.endsWith("filemap.ser"))
            {
               m_vStagedFileMapFiles.removeElementAt(i);
               break;
            }
         }

         saGeneratedFiles = computeJavaToClass(m_vStagedFileMapFiles);

         String[] saEntryNames = getEntryNames(saGeneratedFiles);
         oJarInfo.setFilesFilemap(saEntryNames);
      }
   }

   /**
    * Returns the properties built by the component info generator when bit 4 is set, and null
    * otherwise. The open stage stores the result in m_oProperties, and a null there makes
    * generateHelp and getInventoryEntry skip their property updates.
    */
   protected OiisCompProperties generateComponentInfo() 
   throws OiscmAbortException, OiscuTextException, IOException
   {
      canContinue();

      // Generate Component Info
      if ((m_lGenerateMask & 4) == 4)
      {
         OiscgComponentInfoGenerator oCompInfoGenerator = 
            new OiscgComponentInfoGenerator(m_aiPlatsToStage, this);
			// The product-home check is stored on the stager and handed to the generator before it
			// runs. The generated scripts and any reader of the field therefore see one computed
			// value.
			m_bIsNoProdHomeAvailable = OiscgStagerOps.isNoProdHomeAvailable(m_oComponent);
			oCompInfoGenerator.setIsNoProdHomeAvailable(m_bIsNoProdHomeAvailable);
			m_bProdHomeAvailChecked = true; 
         Vector vCompInfoGeneratedFiles = oCompInfoGenerator.generateScripts(
            m_oComponent, m_sAbsScriptLocation);
               
         updateGeneratedFilesList(vCompInfoGeneratedFiles);
         m_vStagedCompProps = vCompInfoGeneratedFiles;
         m_oMesgListener.displayProgressMessage(
            OisrbResourceLoader.getString("S_STAGE_GENERATED_COMPONENT_PROPERTIES"));
            
         // Set the Properties information and return back
         OiisCompProperties oProperties = oCompInfoGenerator.getCompProperties();
         return oProperties;
      }
      return null;
   }

   // Utility method to generate Identifiers
   protected void generateIdentifiers() 
   throws OiscmAbortException, OiscuTextException, IOException
   {
      canContinue();
      // Generate Variable Definitions and Component Constants
      if ((m_lGenerateMask & 2048) == 2048)
      {
         // Bit 2048 selects the identifiers generator, which the open stage runs before all the
         // others.
         OiscgGenerator oIdentifiersGenerator = new OiscgIdentifiersXMLGenerator(this);
                  
         Vector vConstantsGeneratedFiles = oIdentifiersGenerator.generateScripts(
            m_oComponent, m_sAbsScriptLocation);
            
         updateGeneratedFilesList(vConstantsGeneratedFiles);
         vConstantsGeneratedFiles = null;

         m_oMesgListener.displayProgressMessage(
            OisrbResourceLoader.getString("S_STAGE_GENERATED_CONSTANTS_CODE"));
         
      }
   }

   /******************************************************************
    * COMMON UTILITY METHODS USED BY SOME OR ALL TYPES OF STAGING
    *****************************************************************/
   
   // This method will initialize the file map processor and will create a 
   // new OiisFileMap Object containing the data after masking. 
   // The data files and the invariant files are separated out here into 
   // <JarName> <  FileEntries >
   // <Data Files>
   protected void processFileMap(boolean bRestage)
   throws OiscmAbortException
   {
      // Initialize the FileMapProcessor with Open Install Unit FileMap
      if (bRestage)   
      {
         // Builds a new processor on each call, using the stage info's archive option. It filters
         // the component file map to m_aiPlatsToStage and the component's languages, and its
         // data-files table and OiisFileMap drive the jarring, the fast copy log and the file size
         // info. With a false argument, m_oFileMapProcessor is left as it was.
         m_oFileMapProcessor = new OiscgFileMapProcessor(
            m_oStageInfo.m_nArchiveOption);
         m_oFileMapProcessor.processFileMap(
            m_oComponent.getFileMap(), 
            m_aiPlatsToStage,
            m_oComponent.getLanguages().toVector());
        
        canContinue(); 
      }
   }
   
   // This method will return the FileSizeInfo containing all the invariant 
   // related information. It either computes it from the file map or takes
   // it from the previously staged entry.
   protected OiisFileSizeInfo getFileSizeInfo(boolean bRestage, 
                                              OiscuUniqueVector uvDestOffset, 
                                              OiscuUniqueVector uvTempOffset,
                                              OiscuUniqueVector uvNonInstallOffset)
   {
      // With true, the sizes come from the processed file map, and the offset lists are recorded
      // with types 1, 2 and 4 for dest, temp and non-install. With false, the file size info of
      // the first conflicting entry is reused. In the open stage this happens only on a restage,
      // where isReStage has confirmed exactly one conflict.
      if (bRestage)
      {
         OiisFileMap oiisFileMap = m_oFileMapProcessor.getOiisFileMap();
         OiisFileSizeInfo fsi = oiisFileMap.computeFileSizeInfo();
         addOffsets(fsi, uvDestOffset, 1);
         addOffsets(fsi, uvTempOffset, 2);
         addOffsets(fsi, uvNonInstallOffset, 4);
         return fsi;
      }
      else
      {
         /**
         ** Get the entry from the stage inventory that is being conflicted with
         ** should be only one
         **/
         OiiiStageCompInvEntry oPrevStageCompInvEntry = 
            (OiiiStageCompInvEntry) m_vConflicts.elementAt(0);
         return oPrevStageCompInvEntry.getFileSizeInfoEx();
      }
   }

   /**
    * Records every offset in the list under its %-wrapped variable name and the given type. Offset
    * type 0 stores the integer offset. Type 1 stores the identifier's display name with 6 for a
    * variable or 2 for a constant. An identifier that is neither, or any other offset type,
    * records nothing, and an OiisInvalidValueException from setOffset leaves that offset out.
    */
   private void addOffsets(OiisFileSizeInfo fsi, OiscuUniqueVector uvDestOffset, int type)
   {
      if (uvDestOffset != null)
      {
         int uvSize = uvDestOffset.size();
         for (int i = 0; i < uvSize; i++)
         {
            OiscsDestLocVarOffsetPair oDestOffset =
               (OiscsDestLocVarOffsetPair) uvDestOffset.elementAt(i);
            int iOffsetType = oDestOffset.getDestOffsetType();
            try
            {
               String offset = oDestOffset.getDestLocVarName();

               offset = offset.trim();
               if (!offset.startsWith("%"))
               {
                  offset = "%" + offset;
               }
               if (!offset.endsWith("%"))
               {
                  offset = offset + "%";
               }
               // 0: integer offset, 1: identifier offset
               if (iOffsetType == 0)
               {
                  fsi.setOffset(
                      offset, 
                      type, 
                      oDestOffset.getDestOffsetInt());
              }
               else if (iOffsetType == 1)
               {
                  if (oDestOffset.getDestOffsetIdentifier().isVariable())
                  {
                     fsi.setOffset(
                        offset,
                        type,
                        oDestOffset.getDestOffsetIdentifier().getDisplayName(),
                        6);
                  }
                  else if (oDestOffset.getDestOffsetIdentifier().isConstant())
                  {
                     fsi.setOffset(
                        offset,
                        type,
                        oDestOffset.getDestOffsetIdentifier().getDisplayName(),
                        2);
                  }
               }
            }
            catch (OiisInvalidValueException ve)
            {
               // This should never happen because if it happens, 
               // it will not be a valid Installable File. 
            }
         }  
      }
   }

   /**
    * Builds a probe entry and asks the stage inventory for both the conflicting entries and the
    * entries with a replaceable archive tag. An open component is probed with a fresh entry at the
    * stage location, using "." paths and the supported platforms. An imported one is probed with
    * its source entry, so its recorded platforms count instead of vSupportedPlats.
    */
   protected void updateConflictsEntriesToReplace(
      OiscsInstallComponent oComponent,
      Vector vSupportedPlats)
   {
      OiiiCompInstallID compID = oComponent.getID();
      
      OiiiStageInventory oStageInventory = m_oStageInfo.getStageInventory();
      
      // Get Supported Languages for the component
      OiscuUniqueVector uvLanguages = oComponent.getLanguages();
      Vector langVect = uvLanguages.toVector();
      // Create new CompInvEntry for conflict testing
      OiiiStageCompInvEntry oStageCompInvEntry = null;
      if(!oComponent.isImported())
      {
         oStageCompInvEntry = new OiiiStageCompInvEntry (
                                  compID,
                                  m_oStageInfo.getStageLocation(),
                                  ".",
                                  langVect,
                                  vSupportedPlats,
                                  ".");
      }
      else
      {
         oStageCompInvEntry = oComponent.getSourceStageCompInvEntry();
      }

      m_vConflicts = oStageInventory.getConflCompEntries(
                                       oStageCompInvEntry,
                                       true);
      m_vEntriesToReplace = oStageInventory.getReplTagCompEntries(
                                       oStageCompInvEntry,
                                       true);

    }

   /**
    * True when bit 1 or bit 2 is set. A restage mask of 2 still counts as staging the flow, while
    * a mask of 16 alone does not.
    */
   protected boolean isFlowStaged()
   {
      if (((m_lGenerateMask & 1) == 0) &&
          ((m_lGenerateMask & 2) == 0))
      {
         return false;
      }
      else
      {
         return true;
      }
   }

   /**
    * Returns the platforms for which this component can be staged:
    * the supported platforms that the component also has. For an
    * imported component its staged platforms are used when available.
    */
   protected int[]
   getPlatformsToStage(
      OiscsInstallComponent   oComponent,
      Vector                  vSupportedPlats
   )
   throws OiscuTextException
   {
      // For an imported component, the staged platform list is used; if reading it throws
      // OiscuTextException, the declared platforms are used instead.
      int[] aiComponentPlatforms;
      if (m_oComponent.isImported())
      {
         try
         {
            aiComponentPlatforms = oComponent.getStagedPlatforms();
         } 
         catch (OiscuTextException e)
         {
            aiComponentPlatforms = oComponent.getPlatforms();
         }
      }
      else
      {
         aiComponentPlatforms = oComponent.getPlatforms();
      }    
      Vector vCompPlatforms = OiscuHelper.intArrtoVector(aiComponentPlatforms);
      // The result is the intersection of the requested and component platforms. For example,
      // requested {1, 2, 3} against component {2, 3, 4} gives {2, 3}, and disjoint sets give an
      // empty array, which makes both stage methods return early.
      vSupportedPlats = OiixVectorOps.intersect(vSupportedPlats, vCompPlatforms);
      return OiscuHelper.vectorToIntArr(vSupportedPlats);      
   }

   /**
    * This method returns whether the component is being
    * re-staged or is being staged for the first time. This
    * is determined from the single conflicting entry in the
    * stage inventory. The save tag and unsaved changes of that
    * entry are retrieved as well.
    */
   protected boolean isReStage(
      OiscsInstallComponent   oComponent,
      Vector                  vSupportedPlats)
   {
      // Reset First
      m_sSaveTagInStageArea = null;
      // Both values are cleared first, so a result other than restage never leaves a save tag or
      // unsaved changes from an earlier component.
      m_oUnsavedChangesInStageArea = null;

      // We know that whether this component is a 
      // New Install Unit or an Already Staged Unit
      // Only if there is an entry for the same Full ID
      // In the Inventory. 

      if (m_vConflicts != null)
      {
         int nConfls = m_vConflicts.size();
         if (nConfls == 0)
         {
            return false;
         }
         else if (nConfls > 1)
         {
            // if the number of conflicts is more than one then always do
            // a complete stage.
            return false;
         }
         else
         {
            //  Conficts is equal to 1 
            //  The Only stage condition when the platforms are 
            //  different versus the platforms in stage area are
            //  equal;
            OiiiStageCompInvEntry scie = (OiiiStageCompInvEntry)
                                   m_vConflicts.elementAt(0);
            
            // Get the platforms in the Stage Area itself
            Vector platsinStageArea = scie.getPlatforms();
            
            // If all platforms that can be staged 
            // are equal then return true
            if (! OiscuHelper.equalVectors(platsinStageArea, vSupportedPlats))
            {
               return false;
            }
            else
            {
               // If the archive information being generated is 
               // different from the information present in Stage 
               // Area then return false.
               int[] platsToStage = null;
               try
               {
                  // A conversion failure is printed and treated as "not a restage", which leads to
                  // a full stage.
                  platsToStage = OiscuHelper.vectorToIntArr(vSupportedPlats);
               }
               catch(OiscuTextException e)
               {
                  e.printStackTrace();
                  return false;
               }
               // The archive info built from the current component, platforms and archive option
               // must match the existing entry for a restage.
               if (! OiscgStagerOps.isSameArchiveInfo(
                        oComponent, scie, platsToStage, m_oStageInfo.m_nArchiveOption))
               {
                  return false;
               }
               
               // If the stage Version is not equal to compatible installer version 
               // then return false.

               if (! (scie.getStageVersion().equals(
                              OiicInstVersion.getCompatibleInstallerVersion())))
               {
                  // An entry staged with any version other than the compatible installer version
                  // always gets a full stage.
                  return false;
               }

               // Only a successful restage records the save tag, the unsaved changes and the old
               // location. stageOpenInstallUnit then uses that location as its target.
               m_sSaveTagInStageArea = scie.getSaveTimeTag();
               m_oUnsavedChangesInStageArea = scie.getUnsavedChanges();
               m_oPreviousCompInsJarLoc = scie.getLocation();

               //else it was a restage.
               return true;
            }
         }
      }
      else
      {
         // A null conflict list counts as a first stage.
         return false;
      }
   }

   /**
    * Stores each help file under the package path plus /help/, using only its file name. For
    * example, package a.b.c and file /tmp/x/index.html give entry a/b/c/help/index.html. An empty
    * array leaves the jar untouched.
    */
   protected void jarHelpFiles(String[] saHelpFiles)
   throws IOException, 
          OiscuTextException, 
          OiixJarModifyException 
   {
      // Update Jars with the Help Files
      if(saHelpFiles.length > 0)
      {
         String[] saFileEntries = new String[saHelpFiles.length];
         String sPackagePath = m_aCompLocations[2].replace('.', '/') +
            "/help/";

         for (int j = 0; j < saHelpFiles.length; j++)
         {
            saFileEntries[j] = sPackagePath + 
               OiscuHelper.extractFilename(saHelpFiles[j]).
                  replace(File.separatorChar, '/');
         }
         // Jar help files
         addToInstallJar(saHelpFiles, saFileEntries);
      }
   }

   // For an imported component this method will associate the information into the
   // m_oOldStageCompInvEntry and return it back so that it can be added to the stage inventory
   protected OiiiStageCompInvEntry getInventoryEntry
   (
      String sTargetLoc,
      int[] platsToStage,
      OiisFileSizeInfo oFileSizeInfo
    )
    throws OiscmAbortException, OiscuTextException, IOException
    {
       // Languages of the component
       Vector vLangs = m_oComponent.getLanguages().toVector();

       // CAID
       OiiiCompInstallID oCID = m_oComponent.getID();
       // Get Data Files Location
       String sDataFilesLoc = m_aCompLocations[5];
       // Get the proper package Path
       String sPackagePath = m_aCompLocations[2];
       // Dots become slashes so the package name can also serve as a jar path, which is used for
       // the help directory below.
       sPackagePath = sPackagePath.replace('.', '/');
              
       // An imported component reuses the cloned old entry and updates only its platforms, name,
       // description and paths. Its size info is cleared, and its file size info and index
       // mappings are replaced only when re-factoring; the method returns before the new-entry
       // code.
       if (m_oComponent.isImported())
       {
          Vector vPlats;

          // Without a platform list, the platforms of the component ID are used.
          if(platsToStage != null)
          {
             vPlats = OiscuHelper.intArrtoVector(platsToStage);
          }
          else
          {
             vPlats = oCID.getPlatforms();
          }
          m_oOldStageCompInvEntry.setPlatforms(vPlats);
          m_oOldStageCompInvEntry.setDescription(m_oComponent.getDescription());
          m_oOldStageCompInvEntry.setName(m_oComponent.getNameWithMnemonics());
          m_oOldStageCompInvEntry.setSizeInfo(null);
          m_oOldStageCompInvEntry.setCanDefaultify(m_oComponent.getDefaultifyFilegroups());

          // Both branches set the jar contents location. A component for installer 2.x also gets
          // ./ as its install definition location and the new jar name.
          if (m_oComponent.isInstVersion2x())
          {
             m_oOldStageCompInvEntry.setJarContentsLoc(sTargetLoc);
             m_oOldStageCompInvEntry.setInstallDefnLoc("./");
             m_oOldStageCompInvEntry.setJarName(m_aCompLocations[1]);
          }
          else
          {
             m_oOldStageCompInvEntry.setJarContentsLoc(sTargetLoc);
          }
        
          m_oOldStageCompInvEntry.setLocation(sTargetLoc);
          m_oOldStageCompInvEntry.setGroupFilesLoc(sDataFilesLoc);
          // Without re-factoring, the clone keeps its old file size info, which matches the data
          // jars copied as they are.
          if(m_bRefactorImported)
          {
             m_oOldStageCompInvEntry.setFileSizeInfoEx(oFileSizeInfo);
             m_oOldStageCompInvEntry.setPlatIndexMapping(oFileSizeInfo.getPlatIndexMapping());
             m_oOldStageCompInvEntry.setLangIndexMapping(oFileSizeInfo.getLangIndexMapping());
             m_oOldStageCompInvEntry.setDestIndexMapping(oFileSizeInfo.getDestIndexMapping());
             
             OiisCompProperties prop = m_oOldStageCompInvEntry.getCompProperties();
             if(prop != null)
             {
                OiisCompJarInfo cji = prop.getCompJarInfo();
                if(cji != null)
                {
                   // Reset the fileMapObj to an .xml name for the new scripts.
                   String filemap = cji.getFileMapObj();
                   // A file map object not already named filemap.xml (in any case) gets its
                   // extension replaced by .xml, so filemap.ser becomes filemap.xml. A name
                   // without a dot is set back unchanged.
                   if(!filemap.equalsIgnoreCase("filemap.xml"))
                   {   
                      int nPeriod = filemap.lastIndexOf(".");
                      if(nPeriod != -1)
                         filemap = filemap.substring(0,nPeriod)+".xml";
                      cji.setFileMapObj(filemap);      
                   }
                }
             }
          }
          return m_oOldStageCompInvEntry;
       }          

       OiiiStageCompInvEntry oStageCompInvEntry;

       // On an incremental stage, the single conflicting entry is updated in place and takes only
       // the new build number from the component version. If the version format is invalid, the
       // error is printed and the old build number stays.
       if (m_bIncrStage)
       {
          // There is only one element in m_vConflicts if the stage was incremental.
          oStageCompInvEntry = (OiiiStageCompInvEntry) m_vConflicts.elementAt(0);
          try
          {
             oStageCompInvEntry.getCompInstallID().getVersion()
                .setBuildNumber(oCID.getVersion().getBuildNumber());
          }
          catch(OiiiVersionFormatException e)
          {
             e.printStackTrace();
          }
       }
       else
       {             
          // A full stage builds a new entry. When there is no platform list, the constructor
          // variant without platforms is used.
          if(platsToStage == null)
          {
             oStageCompInvEntry = new 
                OiiiStageCompInvEntry(
                   oCID,
                   sTargetLoc,
                   sDataFilesLoc,
                   vLangs,
                   sTargetLoc,
                   null);
          }
          // Set the platforms and permission
          else
          {
             Vector vPlats = OiscuHelper.intArrtoVector(platsToStage);
             oStageCompInvEntry = new 
                OiiiStageCompInvEntry(
                   oCID,
                   sTargetLoc,
                   sDataFilesLoc,
                   vLangs,
                   vPlats,
                   sTargetLoc,
                   null);
          }
       }

       // Set the entries in Jar Info directly here
       if (m_oProperties != null)
       {
          // Build the jar info for the component
          OiisCompJarInfo oCompInfo = 
             OiscgCIGenerator.getCompProperties((OiscsInstallComponent) m_oInstallUnit,
                isActionCodeGenerated());

          // Set the Resource Bundle Class
          String sCompResClass = m_aCompLocations[2] + ".resources.CompRes";
          // The resource class is the package name plus .resources.CompRes; package a.b.c gives
          // a.b.c.resources.CompRes.
          oCompInfo.setResourcesClass(sCompResClass);

          String sHelpDir = OiixPathOps.concatPath(sPackagePath, "help/");
          oCompInfo.setHelpDir(sHelpDir);
          
          // Fills the config tool, action phase and file map class lists only for the parts whose
          // mask bits are set and whose file lists were recorded in this run.
          setFilesStaged(oCompInfo);

          m_oProperties.setCompJarInfo(oCompInfo);

          oStageCompInvEntry.setCompProperties(m_oProperties); 
       }
       // Name, descriptions, jar name and paths are written on both new and reused entries, so a
       // restage refreshes them from the current definition.
       oStageCompInvEntry.setName(
          m_oInstallUnit.getNameWithMnemonics());
       oStageCompInvEntry.setDescResourceId(
          m_oInstallUnit.getDescriptionID());
       oStageCompInvEntry.setDescription(
          m_oInstallUnit.getDescription());
       oStageCompInvEntry.setJarName(m_aCompLocations[1]);
       oStageCompInvEntry.setJarContentsLoc(sTargetLoc);
       oStageCompInvEntry.setInstallDefnLoc("./");
       oStageCompInvEntry.setGroupFilesLoc(m_aCompLocations[5]);
       // The file size info and the platform, language and destination index mappings taken from
       // it replace those held by the entry.
       oStageCompInvEntry.setFileSizeInfoEx(oFileSizeInfo);
       oStageCompInvEntry.setPlatIndexMapping(oFileSizeInfo.getPlatIndexMapping());
       oStageCompInvEntry.setLangIndexMapping(oFileSizeInfo.getLangIndexMapping());
       oStageCompInvEntry.setDestIndexMapping(oFileSizeInfo.getDestIndexMapping());

       OiscuTimeLogger.getTimeLogger().logTime(
          m_oComponent,
          OiscuTimeLogger.STAGE_DEP,
          OiscuTimeLogger.START);
       // Now set the new dependencies information
       OiscsDependencies oDependencies = m_oComponent.getDependencies();
       // Dependencies are rebuilt from the component's current dependency set and timed
       // separately.
       OiisDeps oDeps = oDependencies.getOiisDeps();
       oStageCompInvEntry.setDeps(oDeps);
       OiscuTimeLogger.getTimeLogger().logTime(
          m_oComponent,
          OiscuTimeLogger.STAGE_DEP,
          OiscuTimeLogger.STOP);

       // Is the component a top level component
       oStageCompInvEntry.setTopLevel(m_oComponent.isTopLevel());
       // The prerequisite and product-home flags are recomputed from the component here, so they
       // are set even when component info was not generated in this run.
       oStageCompInvEntry.setNoPreReq(OiscgStagerOps.isNoPreReqAvailable(m_oComponent));
	   oStageCompInvEntry.setNoProdHome(OiscgStagerOps.isNoProdHomeAvailable(m_oComponent));
	   
	   oStageCompInvEntry.setClonable(m_oComponent.isClonable());
       oStageCompInvEntry.setCanDefaultify(m_oComponent.getDefaultifyFilegroups());

       return oStageCompInvEntry;
    }

   // This method jars all the data files for a component.
   // Archived file groups are jarred per language/platform set into the data
   // files directory; unarchived file groups are copied into the expanded area.
   protected Vector jarDataFiles(
      OiscsFileMap oFileMap,
      Hashtable oDataFilesTable,
      String sDataFilesDir,
      String sExpandedDir)
   throws IOException, 
          OiscuTextException, 
          OiscmAbortException, 
          OiixJarModifyException 
   {
      new OisctJarTool();

      // Start in the Hashtable 
      String sJarFile = "";
      Vector vListOfJarsCreated = new Vector(5, 5);
      boolean bDirectoryCreated = false;
      Enumeration dataFilesKeys = oDataFilesTable.keys();
      OiscgHashKey key = null;
      int i=0;

      // Holds the entry names already used in the current default-set jar. It is cleared for each
      // key, so duplicates are detected only within one jar.
      HashSet oDefJarEntries = new HashSet(101);

      // An empty data-files table removes the data-files directory, so a component without file
      // groups keeps no old jars.
      if (oDataFilesTable.size() == 0)
      {
         OiscgStagerOps.deleteDirectory(sDataFilesDir);
      }

      while (dataFilesKeys.hasMoreElements())
      {
         key = (OiscgHashKey) dataFilesKeys.nextElement();

         OiscsFileGroup oGroup = key.m_oGroup;

         // Option 2 jars every group, option 0 jars only groups marked archived, and every other
         // case copies the group expanded.
         if (m_oStageInfo.m_nArchiveOption == 2 ||
             (oGroup.isArchived() && 
              m_oStageInfo.m_nArchiveOption == 0))
         {
            // -554696704 is the language index of the default (ORACLE_HOME) set
            String sSetSuffix = (key.m_iLangIndex == -554696704) ? 
                                    "" 
                                    : "." + key.m_iLangIndex + "." + key.m_iPlatIndex;

            // Default-set files go to <jar>.jar and other sets to <jar>.<lang index>.<plat
            // index>.jar. For example, jar fg with language index 3 and platform index 1 gives
            // fg.3.1.jar.
            String sJarName = key.getJarName() + sSetSuffix + ".jar";
            sJarFile = sDataFilesDir + File.separator + sJarName; 
            
            String[] args = {sJarName};
            String sMsg = MessageFormat.format(
                            OisrbResourceLoader.getString("S_STAGE_JARRING_FILEGROUP"), args);
            m_oMesgListener.displayProgressMessage(sMsg);      

            // The jar path is listed for every archived key, even when its file vector is empty
            // and no jar is written.
            vListOfJarsCreated.addElement(new String(sJarFile));
                  
            Vector vFilesToJar = (Vector)oDataFilesTable.get(key);
            int iNumFiles = vFilesToJar.size();
            String[] saFilesToJar = new String[vFilesToJar.size()];
            String[] saFileEntries = new String[vFilesToJar.size()];
            String[] saDestEntries = new String[vFilesToJar.size()];
             
            // The directory is created once, at the first key that has files.
            if (bDirectoryCreated == false && iNumFiles > 0)
            {
               // Create the directory
               OiscgStagerOps.createDirectory(sDataFilesDir, true);
               bDirectoryCreated = true;
            }

            // Constant OH Prefix Len
            int iOHPfxLen = "%ORACLE_HOME%/".length();

            oDefJarEntries.clear();

            for (int j = 0; j < iNumFiles; j++)
            {
               // Check Can Continue
               canContinue();
               OiscsFile oFile = (OiscsFile) vFilesToJar.elementAt(j);
               // The source path has its variables substituted from the component file map, and
               // the entry name for non-default sets is the file name of the stage area name.
               String sFileName = oFileMap.getSubstitutedString(oFile.getName());
               String sEntryName = OiscgStagerOps.extractFilename(oFile.getStageAreaName());
               String sDestName = oFile.getDestination();

               saFilesToJar[j] = sFileName;

               // Default-set entries drop the 14-character %ORACLE_HOME%/ prefix, which assumes
               // every such destination starts with it; %ORACLE_HOME%/bin/x becomes bin/x.
               if(key.m_iLangIndex == -554696704)
               {
                  // The entry keeps the path under ORACLE_HOME so that files with the
                  // same name in different directories do not collide
                  saFileEntries[j] =  sDestName.substring(iOHPfxLen);

                  // When a later file in the same jar ends up with an entry name already used,
                  // only a warning is logged for it.
                  if (oDefJarEntries.contains(saFileEntries[j]))
                  {
                     saFileEntries[j] = null; // does not add to jar
                     Object[] oaArgs = {sDestName, sFileName, oGroup.getName()}; 
                     String sWarn = 
                        MessageFormat.format(
                           OisrbResourceLoader.getString("S_STAGE_DUPFILE_IN_DEFJAR"),
                           oaArgs);
                     OiscuErrorInformation oWarn = new OiscuErrorInformation(
                        this,
                        1,
                        sWarn);
                     OiscuHelper.logError(oWarn, m_oMesgListener, null);
                  }
                  else
                  {
                     oDefJarEntries.add(saFileEntries[j]);
                  }
               }
               else
               {
                  saFileEntries[j] = sEntryName;
               }
               saDestEntries[j] = sDestName;
            }
            if (vFilesToJar.size() > 0)
            {
               // Jar Up the Files
               try
               {
                  canContinue();
                  OiixJarModifier oJarModifier = new OiixJarModifier(sJarFile);
                  // Copy-as-text groups get a line separator chosen from the first platform to
                  // stage: \n when it belongs to group -1, \r\n when it belongs to group -3, and
                  // none is set otherwise.
                  if (oGroup.isMarkedCopyAsText())
                  {
                     oJarModifier.setCopyAsText(true);
                     if (m_aiPlatsToStage != null && m_aiPlatsToStage.length > 0)
                     {
                        int iFirstPlat = m_aiPlatsToStage[0];
                        if (OiixPlatform.isPlatInGroup(-1, iFirstPlat))
                        {
                           oJarModifier.setLineSeparator("\n");
                        }
                        else if (OiixPlatform.isPlatInGroup(-3, iFirstPlat))
                        {
                           oJarModifier.setLineSeparator("\r\n");
                        }
                     }
                  }
                  oJarModifier.setState(1);
                  Boolean bZero = oGroup.getCopyAsZeroByte();
                  addFilesToJar(oJarModifier, saFilesToJar, saFileEntries, saDestEntries, bZero.booleanValue());
                  oJarModifier.setState(2);
                  oJarModifier.setState(4);

                  // Track the largest file group jar per platform
                  long lJarSz = (new File(OiixPathOps.getCanonicalPath(sJarFile))).length();
                  // The finished jar's size raises the largest-jar value of each platform in this
                  // key's platform set. For example, a 5 MB jar for two platforms whose current
                  // largest values are 3 MB and 7 MB updates only the first.
                  if(m_fsi != null)
                  {
                     int[] plats = m_fsi.getPlatformsForPlatSet(key.m_iPlatIndex);
                     int sz= plats.length;
                     for(int l=0; l<sz; l++)
                     {
                        if(lJarSz > m_fsi.getLargestFileGroupJar(plats[l]))
                        {
                           m_fsi.setLargestFileGroupJar(plats[l], lJarSz);
                        }
                     }
                  }   
               }
               catch (OiixJarModifyException e) 
               {
                   // Jar errors and cancellations are both reported as S_JARTOOL_EXCEPTION, with
                   // the original message as the argument.
                   Object[] params = { e.getMessage() };
                   throw new OiscuTextException("S_JARTOOL_EXCEPTION", params);
               }  
               catch (OiifbCancelException e)
               {
                  Object[] params = { e.getMessage() };
                  throw new OiscuTextException("S_JARTOOL_EXCEPTION", params);
               }
            }
         }
         else
         {
            // Unarchived file group: copy the files into the expanded area
            String[] args = {oGroup.getName()};
            String sMsg = MessageFormat.format(
                            OisrbResourceLoader.getString("S_STAGE_COPYING_FILEGROUP"), args);
            m_oMesgListener.displayProgressMessage(sMsg);

            // A null group location counts as empty, so the group's files go directly under the
            // expanded directory.
            String sGroupLocation = oGroup.getGroupLocation();
            if (sGroupLocation == null)
            {
               sGroupLocation = "";
            }

            Vector vFilesToJar = (Vector)oDataFilesTable.get(key);
            int iNumFiles = vFilesToJar.size();

            if (bDirectoryCreated == false && iNumFiles > 0)
            {
               // Create the directory
               OiscgStagerOps.createDirectory(sDataFilesDir, true);
               bDirectoryCreated = true;
            }

            for (int j = 0; j < iNumFiles; j++)
            {
               canContinue();
               OiscsFile oFile = (OiscsFile) vFilesToJar.elementAt(j);
               String sFileName = oFileMap.getSubstitutedString(oFile.getName());
               OiscgStagerOps.extractFilename(oFile.getStageAreaName());
               String sFileStageLocation = oFile.getStageLocation();
               // Without a stage location, the file name of the stage area name is used, after
               // backslashes are turned into forward slashes.
               if (sFileStageLocation == null || sFileStageLocation.equals(""))
               {
                  sFileStageLocation = OiscgStagerOps.extractFilename(
                     oFile.getStageAreaName().replace('\\', '/'));
               }

               // The destination is the expanded directory plus the group location, one slash,
               // then the stage location without its leading slash, converted to native
               // separators. For example, /stage/Exp with /grp and sub/a.txt gives
               // /stage/Exp/grp/sub/a.txt.
               String sDestn = sExpandedDir + sGroupLocation;
               sDestn = sDestn.replace('\\', '/').trim();
               if (sDestn.charAt(sDestn.length() - 1) != '/')
               {
                  sDestn = sDestn + "/";
               }

               // Drop a leading slash from the stage location
               if (sFileStageLocation.length() > 0 && sFileStageLocation.charAt(0) == '/')
               {
                  if (sFileStageLocation.length() > 1)
                  {
                     sFileStageLocation = sFileStageLocation.substring(1, sFileStageLocation.length());
                  }
                  else
                  {
                     sFileStageLocation = "";
                  }
               }
               sDestn = sDestn + sFileStageLocation;
               sDestn = sDestn.replace('/', File.separatorChar);

               // A destination ending in a slash or backslash is a directory entry, so it is only
               // created. Any other destination is copied with mode 0644.
               if (!oFile.getDestination().endsWith("/") && !oFile.getDestination().endsWith("\\"))
               {
                  try
                  {
                     OiixFileOps.copyFile(sFileName, sDestn, true, true, true, true, "0644",
                                          null, null, null, false, true);
                  }
                  catch (OiifbCancelException e)
                  {
                     throw new OiscuTextException(e);
                  }
               }
               else
               {
                  // Directory entry
                  File fDir = new File(sDestn);
                  if (!fDir.exists())
                  {
                     fDir.mkdirs();
                  }
               }
            }
         }
      }
      // generateDataFiles does not use the returned list of jar paths.
      return vListOfJarsCreated;
   }

   /**
    * Writes fastCopyLog.xml in US-ASCII, listing the files of each default-set data group, and
    * adds it to the install jar. If no key belongs to the default set, any fastCopyLog.xml already
    * in the install jar is removed instead. Each group element carries its jar name, an ARCHIVED
    * flag, a LOCATION for unarchived groups and PERMS when known, followed by one FILE element per
    * file with its stage location and destination.
    */
   private void createFastCopyLogXML()
   throws IOException, OiscuTextException, OiixJarModifyException {
      // Create the fastCopyLog.xml in the scripts and add it to
      // the install jar
          
      String sDataFilesDir = m_oStageInfo.m_sStageLocation + m_aCompLocations[4];
      // The data-files directory is created even when no data jar will be written.
      OiscgStagerOps.createDirectory(sDataFilesDir, false);

      // Is a fastcopy log created?   
      boolean bFastCopyLogCreated = false; 
      String sFastCopyLogXML = null;
      PrintWriter oFastCopyLogWriter = null;
      
      Hashtable oDataFilesTable = m_oFileMapProcessor.getDataFilesTable();
      Enumeration oDataFilesKeys = oDataFilesTable.keys();
      
      while (oDataFilesKeys.hasMoreElements())
      {
         OiscgHashKey oKey = (OiscgHashKey)oDataFilesKeys.nextElement();
         
         // Language-specific sets never appear in the log; only keys with the default language
         // index are written.
         if (oKey.m_iLangIndex != -554696704)
         {
            // Skip Language Related Ones
            continue;
         }
         
         // The file and its header are created on the first default-set key, so a component
         // without such keys produces no file.
         if (! bFastCopyLogCreated)
         {
            // Create the File
            sFastCopyLogXML = m_sAbsScriptLocation + File.separator + 
                            "fastCopyLog.xml";
            FileOutputStream fos = new FileOutputStream(sFastCopyLogXML, false);
            OutputStreamWriter osw = new OutputStreamWriter(fos, "US-ASCII");
            oFastCopyLogWriter = new PrintWriter(osw);
            Object[] oXMLDirArgs = {
               "US-ASCII",
               "yes"
            };
            String sXMLDir = MessageFormat.format(
               "<?xml version=\"1.0\" encoding=\"{0}\" standalone=\"{1}\"?>", oXMLDirArgs);
            oFastCopyLogWriter.println(sXMLDir);

            // The current year is filled into the shared XML header template.
            Object[] oXMLHdrArgs = {new java.lang.Integer(Calendar.getInstance().get(Calendar.YEAR))};
            String sXMLHdr = MessageFormat.format(OixsXMLConstants.HEADER_EX, oXMLHdrArgs);
            oFastCopyLogWriter.println(sXMLHdr);
            oFastCopyLogWriter.println("");
            oFastCopyLogWriter.println("<FILE_LIST>");
            bFastCopyLogCreated = true;
         }
         
         OiscsFileGroup oGroup = oKey.m_oGroup;
         Vector vFiles = (Vector)oDataFilesTable.get(oKey);
         // A default key with no files still causes the file to be created, but it writes no
         // FILEGROUP element.
         if (vFiles != null && 
             vFiles.size() != 0)
         {
            int iNumFiles = vFiles.size();
            
            oFastCopyLogWriter.println(""); 
            oFastCopyLogWriter.print("  <FILEGROUP NAME=\"" 
                                  + oKey.getJarName() + "\"");
             
            // Unarchived file groups are marked with ARCHIVED="FALSE"
            if (m_oStageInfo.m_nArchiveOption != 2 && 
                 (! oGroup.isArchived() || 
                   m_oStageInfo.m_nArchiveOption != 0))
            {
               // This condition is the exact negation of the archive test in jarDataFiles, so the
               // flag matches whether that group was jarred or copied expanded.
               oFastCopyLogWriter.print(" ARCHIVED=\"FALSE\"");
             
               if (oGroup.getGroupLocation() != null)
                  oFastCopyLogWriter.print(" LOCATION=\"" 
                                             + oGroup.getGroupLocation() + "\"");
               else
                  oFastCopyLogWriter.print(" LOCATION=\"\"");
                   
            }
            else
            {
               //Mark it Archived
               oFastCopyLogWriter.print(" ARCHIVED=\"TRUE\"");
            }          

            String sPerm = oGroup.getPermissions();
            // Imported components without permissions default to 755
            if (sPerm != null)
            {
               oFastCopyLogWriter.print(" PERMS=\""
                                            + sPerm + "\"");
            }
            else if (m_oComponent.isImported())
            {
               oFastCopyLogWriter.print(" PERMS=\"755\"");
            }

            oFastCopyLogWriter.println(">");
            
            for (int i = 0; i < iNumFiles; i++)
            {
               OiscsFile oFile = (OiscsFile)vFiles.elementAt(i);
               String sDest = oFile.getDestination();
               // With group permissions set to source_perms, each file carries its own PERMS
               // attribute when it has a non-empty one. In every other case FILE elements have no
               // PERMS.
               if (sPerm != null && sPerm.equals("source_perms"))
               {
            	   String sFilePerm = oFile.getPermission();
            	   if (sFilePerm != null && !sFilePerm.equals("")){
            		   oFastCopyLogWriter.print("    <FILE STAGE_LOCATION=\""
            				   + oFile.getStageLocation() + "\""+ " PERMS=\""
            				   + sFilePerm + "\""+ "> ");
            	   }
                  else
                  {
                	  oFastCopyLogWriter.print("    <FILE STAGE_LOCATION=\""
                              + oFile.getStageLocation() + "\""+ "> ");
                  }
               }
               else
               {
                  oFastCopyLogWriter.print("    <FILE STAGE_LOCATION=\""
                                            + oFile.getStageLocation() + "\""+ "> ");
               }
               oFastCopyLogWriter.println(sDest + " </FILE>");
            }
            oFastCopyLogWriter.println("  </FILEGROUP>");
         }
      }
      
      if (bFastCopyLogCreated)
      {
         // Confirm Creation  
         oFastCopyLogWriter.println("");
         oFastCopyLogWriter.println("</FILE_LIST>");
         oFastCopyLogWriter.close();
            
         String[] saFiles = new String[1];
         saFiles[0] = sFastCopyLogXML;
         String[] saEntries = getEntryNames(saFiles);              
                        
         addToInstallJar(saFiles, saEntries);
      }
      else
      {
         // remove from the install Jar
         String sPkgPath = OiiiTargetAreaControl.genPackageName(
            m_oComponent.getID()).replace('.', '/') + 
            "/fastCopyLog.xml";
            
         // The install jar path is rebuilt from the directory of the stage inventory plus the
         // install jar name, and the pooled modifier for that path is used.
         String sInstallJar = OiscuHelper.extractFilePath(m_oStageInfo.m_sStgInvLocation);
         sInstallJar = OiixPathOps.concatPath(sInstallJar, m_aCompLocations[1]);

         OiixJarModifierPool oJarModifierPool = OiixJarModifierPool.getJarModifierPool();
         OiixJarModifier oJarModifier = oJarModifierPool.get(sInstallJar);
         
         if (oJarModifier.contains(sPkgPath))
         {
            oJarModifier.removeEntry(sPkgPath);
         }
      }
   }

   /******************************************************************
    * IMPORTED INSTALL UNIT STAGING METHODS [NO REGION FOR THIS]
    *****************************************************************/

   protected void stageImportedInstallUnit
   (
      OiscsInstallUnit  oInstallUnit,
      int[]             platsToStage,
      OiscgIMessageListener ml
   )
   throws IOException, OiscuTextException, OiscmAbortException
   {
      m_oComponent = (OiscsInstallComponent) oInstallUnit;

      /**
       * Is the file in the staging area being staged
       * again?
       */
      if (OiscuHelper.equalPaths(m_oStageInfo.m_sStgInvLocation, oInstallUnit.getStagedLocation()))
      {
         // A unit whose staged location equals the stage inventory being written is refused with
         // S_STAGE_SAME_STAGE_LOCATION.
         throw new OiscuTextException("S_STAGE_SAME_STAGE_LOCATION");
      }

      // Lock and cancel failures are wrapped as OiscuTextException. Text exceptions other than a
      // stop request are shown and replaced by S_STAGE_EXCEPTION, and the other kinds map to their
      // own IDs as in the open stage.
      try
      {
         /**
          * We generate translations here if translations area
          * is given
          */
         if (m_oStageInfo.m_sTranslationsArea != null)
         {
            m_bGenerateTranslations = true;
         }

         // Emptiness is checked twice: first on the requested list, then on its intersection with
         // the component's platforms.
         if (platsToStage != null && platsToStage.length == 0)
         {
            // The action doesn't stage anything anyway
            // for the arguments supplied
            return;
         }

         // updateConflictsEntriesToReplace must run here too, because replaceEntries and
         // removeConflicts in the shared inventory update rely on its lists.
         Vector vSupportedPlats = OiscuHelper.intArrtoVector(platsToStage);
         updateConflictsEntriesToReplace(
                         m_oComponent,
                         vSupportedPlats);

         m_aiPlatsToStage = getPlatformsToStage(
                               m_oComponent,
                               vSupportedPlats);

         if ((m_aiPlatsToStage != null) &&
             (m_aiPlatsToStage.length == 0))
         {
            // The action doesn't stage anything anyway
            // for the arguments supplied
            return;
         }

         m_oStageInfo.getStageInventory();

         // Get the Component ID Object;
         OiiiCompInstallID compID = oInstallUnit.getID();

         // The clone becomes the new inventory entry, and later edits here and in
         // getInventoryEntry are made on it. The source entry is still read directly for its merge
         // data below.
         m_oOldStageCompInvEntry = (OiiiStageCompInvEntry)
                                     m_oComponent.
                                         getSourceStageCompInvEntry().clone();

         OiiiStageCompInvEntry entry = m_oComponent.getSourceStageCompInvEntry();

         // The merged flag and merged version are carried over explicitly from the source entry.
         if (entry.isMerged())
         {
            m_oOldStageCompInvEntry.setMerged(true);
            if (entry.getMergedVersion() != null)
            m_oOldStageCompInvEntry.setMergedVersion(entry.getMergedVersion());
         }

         // The source disk number is needed to build m_sSrcDataFilesLocation
         // from the stage inventory location.

         m_iSourceDiskNumber = m_oOldStageCompInvEntry.getDiskNumber();

         String sStagedLocation = OiscgStagerOps.extractFilepath(m_oInstallUnit.getStagedLocation());
         // A disk number above 1 resolves to that disk's default location instead of the staged
         // directory. For example, disk 2 uses getDefaultDiskLocation(stagedDir, 2) plus the group
         // files location.
         if(m_iSourceDiskNumber > 1)
         {
            String sDefaultDiskLocation = OiiiStageAreaControl.getDefaultDiskLocation(sStagedLocation, m_iSourceDiskNumber);
            m_sSrcDataFilesLocation = sDefaultDiskLocation + m_oOldStageCompInvEntry.getGroupFilesLoc();
         }
         else
         {
            m_sSrcDataFilesLocation = sStagedLocation + m_oOldStageCompInvEntry.getGroupFilesLoc();
         } 
         OiscuUniqueVector uvLanguages = oInstallUnit.getLanguages();
         uvLanguages.toVector();

         Vector vPlatsToStage = OiscuHelper.intArrtoVector(m_aiPlatsToStage);
         m_aCompLocations = m_oStageInfo.m_oStageAreaControl.genCompLocations(
                                    compID,
                                    vPlatsToStage);

         // New install location in the new stage area. It is also set as the relative component
         // path that translations use.
         String sNewComponentLocation = m_aCompLocations[0];
         m_oStageInfo.m_sComponentRelativePath = sNewComponentLocation;

         String oldLoc = oInstallUnit.getImportedLocation();
         oldLoc = oldLoc.replace('\\', '/');
         m_oOldStageCompInvEntry.getInstVersionsArray();
         new OiiiVersion("2.0");
         // A component that is not for installer 2.x has separate install, resource and help jars,
         // which are copied as files. A 2.x component only needs its translations extracted.
         boolean bVersionPre2x = (! m_oComponent.isInstVersion2x());

         // Search for the component Install Jar from previous stage area and copy
         // it to the new stage
         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_IMPORT_COPY_TRANSLATIONS,
            OiscuTimeLogger.START);
         if (bVersionPre2x)
         {
            copyCompInsJar(oldLoc, sNewComponentLocation);
            copyCompResJar(oldLoc, sNewComponentLocation);
            copyCompHelpJar(oldLoc, sNewComponentLocation);
               
            // Set m_sAbsTargetLoc here since the install jar was copied
            String sStageDir = OiscuHelper.extractFilePath(m_oStageInfo.m_sStgInvLocation) + "/";
            // m_sAbsTargetLoc points at the copied component directory, from which
            // help/CompHelp.jar is read for translations.
            m_oStageInfo.m_sAbsTargetLoc = OiixPathOps.concatPath(sStageDir, sNewComponentLocation);
            if (m_bGenerateTranslations)
            {
               if (m_oStageInfo.m_sAbsTranslationsLoc == null) 
               {
                  createTranslationsDir(m_oStageInfo.m_sComponentRelativePath);
               }            
               String sStageAreaHelpFile = OiixPathOps.concatPath(m_oStageInfo.m_sAbsTargetLoc, "/help/CompHelp.jar");
               extractHelpFiles(m_oStageInfo.m_sComponentRelativePath, sStageAreaHelpFile, true, ml);
               extractResourcesFromCompRes(oldLoc, true);
            }
         }
         else
         {
            if (m_bGenerateTranslations)
            {
               if (m_oStageInfo.m_sAbsTranslationsLoc == null) 
               {
                  createTranslationsDir(m_oStageInfo.m_sComponentRelativePath);
               }            
               extractHelpFiles(m_oStageInfo.m_sComponentRelativePath, oldLoc, false, ml);
               // For 2.x components, resources are extracted from the old location using the
               // component's resources package name.
               extractResourcesFromCompRes(oldLoc, false, OiscgGenerator.getPackageName(oInstallUnit, ".resources"));
            }
         }
         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_IMPORT_COPY_TRANSLATIONS,
            OiscuTimeLogger.STOP);

         // Global variables come from the directory of the unit's staged location.
         stageImportedGlobalVars(OiscuHelper.extractFilePath(oInstallUnit.getStagedLocation()));

         // The stage info's setting applies as given to components staged before the version
         // constant. For later ones, the source install jar decides: if fastCopyLog.xml is
         // present, nothing is re-factored; if it is missing, the archives are re-factored.
         m_bRefactorImported = m_oStageInfo.m_bRefactorImported;
         // Newer staged components are re-factored only if their install jar lacks fastCopyLog.xml
         if(!m_oOldStageCompInvEntry.isStageVersionPreX(OiscgComponentStager.IMPORT_NO_REFACT_MIN_VERSION))
         {
             if(isFastcopylogXMLPresentInJar())
             {
                m_bRefactorImported = false;
             }
             else
             {
                m_bRefactorImported = true;
             }
         }
         String sOrigStagePath = OiscgStagerOps.extractFilepath(m_oInstallUnit.getStagedLocation());
         
         OiixPathOps.concatPath(OiixPathOps.getStandardForm(sOrigStagePath), 
                                m_oOldStageCompInvEntry.getJarName());

         if (m_bRefactorImported)
         {
            // Only bit 16 is set, so generateFilemap is the only mask-gated generator that does
            // anything on this path.
            m_lGenerateMask = 16;

            OiisCompProperties oCompProps = m_oOldStageCompInvEntry.getCompProperties();
            OiisCompJarInfo oCompJarInfo = oCompProps.getCompJarInfo();
            // Jar info without a fastCopyLog.xml path gets the package path plus fastCopyLog.xml,
            // which is the same entry name isFastcopylogXMLPresentInJar looks for.
            if (oCompJarInfo.getFastCopyLogXML() == null)
            {
               String sPkgPath = OiiiTargetAreaControl.genPackageName(
                  m_oComponent.getID()).replace('.', '/') + "/";
            
               oCompJarInfo.setFastCopyLogXML(sPkgPath + 
                                            "fastCopyLog.xml");
            }

            // The imported file map must be loaded first, because processFileMap and the offset
            // lists read m_oComponent.getFileMap().
            m_oComponent.importFileMap();
            
            processFileMap(true);
            
            OiscuUniqueVector uvDestOffset = null;
            OiscuUniqueVector uvTempOffset= null;
            OiscuUniqueVector uvNonInstOffset= null;

            OiisFileMap oFileMap = m_oFileMapProcessor.getOiisFileMap();

            // Add CAIDs to Dest Index Mapping
            OiisDestinationIndexMapping oDestIndMap = oFileMap.getDestIndexMapping();

            uvDestOffset = m_oComponent.getFileMap().getDestLocVarOffsetList(
               OiscsDestLocVarOffsetPair.DEST_OFFSET);
            uvTempOffset = m_oComponent.getFileMap().getDestLocVarOffsetList(
               OiscsDestLocVarOffsetPair.TEMP_OFFSET);
            uvNonInstOffset = m_oComponent.getFileMap().getDestLocVarOffsetList(
               OiscsDestLocVarOffsetPair.NONINSTALL_OFFSET);
           
            // Add %INVENTORY_LOCATION% to Dest Index Mapping
            oDestIndMap.addDestination("%INVENTORY_LOCATION%");

            // Add %INVENTORY_LOCATION_<CAID>% to Dest Index Mapping
            oDestIndMap.addDestination(OiisFileSizeInfo.getXMLInvVariable(compID));

            updateDestIndMap(oDestIndMap, uvDestOffset);
            updateDestIndMap(oDestIndMap, uvTempOffset);
            updateDestIndMap(oDestIndMap, uvNonInstOffset);

            // Computed from the processed file map, after the same destination setup as the open
            // stage uses.
            OiisFileSizeInfo fsi = getFileSizeInfo(
                                true,
                                uvDestOffset, 
                                uvTempOffset,
                                uvNonInstOffset); 

            // Set it to global variable
            m_fsi = fsi;

            /**
             * CompInfo Properties are already present for Re Factoring
             */
            
            m_sAbsScriptLocation = m_oStageInfo.m_sStageLocation + m_aCompLocations[3];

            // Create the Directory
            OiscgStagerOps.createDirectory(
               m_sAbsScriptLocation, 
               false);

            // Generate the FileMap Classes
            generateFilemap();
         }

         // Copy the entries now so that the unshipped entries are included here.

         copyImportedUnitEntries(bVersionPre2x);
         
         // Noh compatibility warning
         if (null!=m_oComponent && m_oComponent.getNoOH())
         {
            // Warn if it has associated configtools
            
            if (null != m_oComponent.getConfigToolManager()
               && 
               null != m_oComponent.getConfigToolManager().getConfigTools()
               &&
               m_oComponent.getConfigToolManager().getConfigTools().size() > 0
               )
            {
               // For a component flagged by getNoOH that still has config tools, only a warning is
               // logged. Config XMLs are neither generated nor added for it.
               Object[] info = {"Config Tools"};
               
               String sWarn = MessageFormat.format(
               OisrbResourceLoader.getString("S_NOH_CONFIGTOOLS_WARN"), info);
               
               OiscuErrorInformation oWarn = new OiscuErrorInformation(
               this,
               1,
               sWarn);
               
               OiscuHelper.logError(oWarn, m_oMesgListener, null);
            }
         }
         Vector vConfigXMLFiles = new Vector();
         // The vector stays empty when getNoOH is true, and the jar update for config XMLs below
         // is skipped in that case.
         if (null != m_oComponent && !m_oComponent.getNoOH())
         {
            // Generate ConfigXML Files if required
            vConfigXMLFiles = generateConfigXMLsforOldComponents(platsToStage);         
         }

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_IMPORT_COPY_STAGE,
            OiscuTimeLogger.START);

         if (m_bRefactorImported)
         {
            String sNewStagePath = OiscgStagerOps.extractFilepath(m_oStageInfo.m_sStgInvLocation);
            
            String sNewInstallJar = OiixPathOps.concatPath(
                                 OiixPathOps.getStandardForm(sNewStagePath), m_aCompLocations[1]);

            // The regenerated file map files go into the new install jar under entry names from
            // getEntryNames, and the same names replace the file map list in the cloned entry's
            // jar info. A pre-2.x jar uses its own modifier and is finished with state 2, while a
            // 2.x jar comes from the shared pool and gets no setState(2) here.
            int iNumFileMapFiles = m_vStagedFileMapFiles.size();
            if (iNumFileMapFiles > 0)
            {
               String[] saFileMapFiles = new String[iNumFileMapFiles];
               m_vStagedFileMapFiles.copyInto(saFileMapFiles);
               for (int i=0; i<saFileMapFiles.length; i++)
               {
                  saFileMapFiles[i] = OiixPathOps.getStandardForm(saFileMapFiles[i]);
               }

               computeCompilerOutputDir();

               String[] saFileMapEntries = getEntryNames(saFileMapFiles);
               OiisCompProperties oCompProps = m_oOldStageCompInvEntry.getCompProperties();
               OiisCompJarInfo oCompJarInfo = oCompProps.getCompJarInfo();
               oCompJarInfo.setFilesFilemap(saFileMapEntries);
         
               OiixJarModifier oJarModifier = null;
               if(bVersionPre2x)
               {
                  oJarModifier = new OiixJarModifier(sNewInstallJar);
               }
               else
               {
                  OiixJarModifierPool oPool = OiixJarModifierPool.getJarModifierPool();
                  oJarModifier = oPool.get(sNewInstallJar);
               }
               oJarModifier.setState(1);
               for (int i=0; i<iNumFileMapFiles; i++)
               {
                  File oFile = new File(OiixPathOps.getNativeForm(saFileMapFiles[i]));
                  oJarModifier.insertEntryFromStream(
                     oFile, 
                     saFileMapEntries[i]);
               }  
               if(bVersionPre2x)
               {
                  oJarModifier.setState(2);
               }
            }
            // Only the re-factoring path rewrites fastCopyLog.xml.
            createFastCopyLogXML();
         }
         if((null != m_oComponent) && !(m_oComponent.getNoOH()))
         {
            String sNewStgPath = OiscgStagerOps.extractFilepath(m_oStageInfo.m_sStgInvLocation);
            
            String sNewInstallJarForXML = OiixPathOps.concatPath(
                                 OiixPathOps.getStandardForm(sNewStgPath), m_aCompLocations[1]);
            addConfigXMLsToJar(sNewInstallJarForXML, vConfigXMLFiles, bVersionPre2x);         
         }

         // Copy data files if any into data files loc
         copyDataFiles(oldLoc, m_sSrcDataFilesLocation, sNewComponentLocation, platsToStage);

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_IMPORT_COPY_STAGE,
            OiscuTimeLogger.STOP);

         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_IMPORT_UPDATE_STAGE_INV,
            OiscuTimeLogger.START);
         // Update Stage Inventory
         if (m_bRefactorImported)
         {
           // Only a re-factored import passes new file size info. Otherwise null is passed,
           // matching the import branch of getInventoryEntry, which reads the file size info only
           // when re-factoring.
           updateStageInventory(m_aiPlatsToStage, m_fsi, oldLoc, sNewComponentLocation);   
         }
         else
         {
            updateStageInventory(m_aiPlatsToStage, null, oldLoc, sNewComponentLocation);
         }
         OiscuTimeLogger.getTimeLogger().logTime(
            m_oComponent,
            OiscuTimeLogger.STAGE_IMPORT_UPDATE_STAGE_INV,
            OiscuTimeLogger.STOP);

      }
      catch (OiitTargetLockNotAvailableException e)
      {
         throw new OiscuTextException(e);
      }
      catch (OiifbCancelException e)
      {
         throw new OiscuTextException(e);
      }
      catch(OiscuTextException e)
      {
         String mID = e.getMessageID();
         if (mID != null && mID.equals("S_STAGE_THREAD_STOPPED"))
         {
            throw(e);
         }
         m_oMesgListener.displayProgressMessage(e.getMessage());
         throw new OiscuTextException("S_STAGE_EXCEPTION");
      }
      catch (IOException e)
      {
         OiscuDebug.print("Exception while staging component.");
         OiscuDebug.print(e.getMessage());
         e.printStackTrace();
         throw new OiscuTextException("S_STAGE_IO_EXCEPTION");  
      }
      catch (NullPointerException e)
      {
         OiscuDebug.print("Exception while staging component.");
         OiscuDebug.print(e.getMessage());
         e.printStackTrace();
         throw new OiscuTextException("S_STAGE_NULL_PTR_EXCEPTION");  
      }
      catch (OiixJarModifyException e)
      {
         OiscuDebug.print("Exception while staging component.");
         OiscuDebug.print(e.getMessage());
         e.printStackTrace();
         throw new OiscuTextException("S_STAGE_INVENTRY_EXCEPTION");  
      }
   }

   private boolean isFastcopylogXMLPresent(boolean bVersionPre2x) 
   throws OiifbCancelException, IOException
   {
      boolean bFastcopylogXMlPresent = true;
      String sSourceJar = m_oInstallUnit.getStagedLocation();
      sSourceJar = OiscgStagerOps.extractFilepath(sSourceJar);
      sSourceJar = OiixPathOps.concatPath(sSourceJar, m_oOldStageCompInvEntry.getJarName());
      
      OiisCompProperties oCompProps = m_oOldStageCompInvEntry.getCompProperties();
      oCompProps.getCompJarInfo();
      OiixJarModifier oJarModifier = null;
      if(bVersionPre2x)
      {
         oJarModifier = new OiixJarModifier(sSourceJar);
      }
      else
      {
         OiixJarModifierPool oPool = OiixJarModifierPool.getJarModifierPool();
         oJarModifier = oPool.get(sSourceJar);
      }
      
      String sPkgPath = OiiiTargetAreaControl.genPackageName(
         m_oComponent.getID()).replace('.', '/') + 
         "/fastCopyLog.xml";
         
      if (oJarModifier.contains(sPkgPath))
      {
         bFastcopylogXMlPresent = true;
      }
      else
      {
         bFastcopylogXMlPresent = false;
      }
      return bFastcopylogXMlPresent;
   }

   /**
    * Opens the source install jar (the old entry's jar name next to the staged location) as a zip
    * file and reports whether it contains <package path>/fastCopyLog.xml. For package a.b.c, the
    * entry checked is a/b/c/fastCopyLog.xml.
    */
   private boolean isFastcopylogXMLPresentInJar() 
   throws IOException
   {
      boolean bFilePresent = false;
      String sSourceJar = m_oInstallUnit.getStagedLocation();
      sSourceJar = OiscgStagerOps.extractFilepath(sSourceJar);
      sSourceJar = OiixPathOps.concatPath(sSourceJar, m_oOldStageCompInvEntry.getJarName());

      String sFile = OiiiTargetAreaControl.genPackageName(
         m_oComponent.getID()).replace('.', '/') + 
         "/fastCopyLog.xml";
         
      java.util.zip.ZipFile izf = new ZipFile(OiixPathOps.getNativeForm(sSourceJar));
      if (izf.getEntry(sFile)!= null)
      {
         bFilePresent = true;
      }
      else
      {
         bFilePresent = false;
      } 
      izf.close();
      return bFilePresent;
   }

   /**
    * Pairs versions and platforms by index, so the version array needs at least one element per
    * platform, as stageLibraries returns.
    */
   protected void setMinimumInstallerVersion
   (
      OiiiStageCompInvEntry oStageCompInvEntry,
      int[] iPlatsToStage,
      OiiiVersion[] aMinInstVersionForStaging
   )
   {
      for (int k = 0; k < iPlatsToStage.length; k++)
      {
         oStageCompInvEntry.setInstallerVersion(
            aMinInstVersionForStaging[k].toString(), 
            iPlatsToStage[k]);
           
      }
   }

   /**
    * Returns, for each platform to stage, the lowest installer version the staged libraries need.
    * It starts from the old entry's versions for an import, or from the compatible installer
    * version otherwise. For each of the three library types, it copies the imported unit's
    * libraries unless the catalog already holds a same or later compatible version. It also copies
    * the catalog's libraries once per stage inventory, then raises the versions for every library
    * the component catalog lists as used.
    */
   protected OiiiVersion[] stageLibraries(
      int[] iPlatsToStage
   )
   throws 
      OiscmAbortException,
      OiscuTextException,
      IOException
   {
      Enumeration oOpenLibs = null;
      OiiiLibraryID oLid = null;
      String sLoc = null;
      String sOldLoc = null;
      boolean bImported = m_oComponent.isImported();
      OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
      OiilLibElemTable oTable;
      boolean bToAdd;
      Enumeration eCatalogLib = null;
      OiiiVersion[] aoInstVersionForStaging = new OiiiVersion[iPlatsToStage.length];
      String sLibJarLocation = null;
      OiiiLibInvEntry oLibEnv = null;
      new OiscgReadBack();
      OiiiSourceAccess oSrcAcc = null;
      String sOldStageLocation;
 
      String sPrevLoc = "";

      if (bImported)
      {
         for (int k = 0; k < iPlatsToStage.length; k++)
         {
            aoInstVersionForStaging[k] = m_oOldStageCompInvEntry.getInstallerVersion(iPlatsToStage[k]);
         }
      }
      else 
      {
         OiiiVersion oiidCompatVer = OiicInstVersion.getCompatibleInstallerVersion();
         for (int k = 0; k < iPlatsToStage.length; k++)
         {
            aoInstVersionForStaging[k] = oiidCompatVer;
         }         
      }
      // Platform filtering in cantStage is bypassed for open components and for imports that
      // isInstVersionPre16x reports as pre-1.6.
      boolean bForceLibraryStage =  (! bImported) || 
         OiscgStagerOps.isInstVersionPre16x(aoInstVersionForStaging);
       
      try
      {
         /**
          * Copy all used Libraries
          * 
          * For new libraries cannot use the catalog as it does not
          * provide the locations, so we always have to go back to the insuniit to get
          * the libraries from it
          */

         for (int iLibType = 0; iLibType < 3; iLibType ++)
         {
            eCatalogLib = oCatalog.getLibs(iLibType);
            if (bImported) 
            {
               oOpenLibs = m_oComponent.getFlowManager().
                               getLibraryDependencies(iLibType).elements();
               while (oOpenLibs.hasMoreElements())
               {
                  // Need to check for compatibility with catalog
                  eCatalogLib = oCatalog.getLibs(iLibType);
                  OiiiLibraryID oiLid = (OiiiLibraryID)oOpenLibs.nextElement();
                  if (cantStage(
                        oiLid,
                        iPlatsToStage,
                        bForceLibraryStage))
                  {
                     continue;
                  }

                  sOldStageLocation = m_oComponent.getStagedLocation();
                  bToAdd = true;

                  // Only libraries the catalog reports as compatible are compared against catalog
                  // entries; all others are copied.
                  if (OiscfCatalog.isCompatible(oiLid))
                  {
                     while (eCatalogLib.hasMoreElements())
                     {
                        oLid = null;
                        oTable = (OiilLibElemTable)eCatalogLib.nextElement();
                        oLid = oTable.getLibraryID();

                        // The first catalog entry with the same name that is compatible ends the
                        // search. If it is older, the imported library is copied; if it is the
                        // same or later, only the versions are raised from it. An incompatible
                        // entry with the same name marks the library for copying but the scan
                        // continues.
                        if (oLid.getName().equals(oiLid.getName()))
                        {
                          if (oLid.isCompatible(oiLid))
                          {
                             if (!oLid.getVersion().laterThan(oiLid.getVersion()) &&
                                 !oLid.getVersion().equals(oiLid.getVersion()))
                                {
                                   // Catalog has an older version, so copy the imported one
                                   bToAdd = true;
                                   break;
                               }
                               // Catalog has a later or same version
                               aoInstVersionForStaging = getInstallerVersion(
                                                              oLid,
                                                              iPlatsToStage,
                                                              aoInstVersionForStaging);
                               bToAdd = false;
                               break;
                            }
                            else
                            {
                               // Incompatible versions cannot be compared
                               bToAdd = true;
                            }
                         } 
                      }
                   }
                   
                   if (bToAdd)
                   {
                      copyImportedLibrary(oiLid, sOldStageLocation, iLibType);
                      // Still update Staging Version for this library
                      aoInstVersionForStaging = getInstallerVersion(
                                                             oiLid,
                                                             iPlatsToStage,
                                                             aoInstVersionForStaging);
                   }
                }
             }
             
             // per the comments above we have to copy the new libs from the current ins unit
             eCatalogLib = oCatalog.getLibs(iLibType);
             // Catalog libraries are copied only while the inventory is not marked as done. The
             // mark is set after all three types, so later components in the same stage skip this
             // copy.
             while (eCatalogLib.hasMoreElements() && 
                    !m_oStageInfo.getStageInventory().isLibrariesCopied()) 
             {
                oLid = null;
                oTable = (OiilLibElemTable)eCatalogLib.nextElement(); 
                oLid = oTable.getLibraryID();
                
                // This finds the previous loc of this library based off the current 
                // ins unit, if this fails then something bad has happened
                try
                {
                   // A catalog library without a jar location stops the stage with
                   // S_STAGE_INVENTRY_EXCEPTION.
                   sOldLoc = oCatalog.getJarLoc(oLid, iLibType);
                }
                catch(OiscuNoSuchObjectException e)
                {
                   OiscuDebug.print("Exception while staging component.");
                   OiscuDebug.print(e.getMessage());
                   throw new OiscuTextException("S_STAGE_INVENTRY_EXCEPTION");  
                }
                
                copyLib(sOldLoc, oLid, iLibType);
             }                
                
             Vector vLibs = new Vector(10,1);
             // 0: action, 1: query, 2: dialog libraries
             switch (iLibType)
             {
             case 0:
                vLibs = m_oComponent.getComponentCatalog().getUsedActionLibIDs();
                break;
             case 1:
                vLibs = m_oComponent.getComponentCatalog().getUsedQueryLibIDs();
                break;
             case 2:
                vLibs = m_oComponent.getComponentCatalog().getUsedDialogLibIDs();
                break;
             default:
                break;
             }
  
             // Every used library raises the versions, including those not copied in this call.
             int numLibs = vLibs.size();
             for (int j=0; j < numLibs; j++)
             {
                oLid = (OiiiLibraryID) vLibs.elementAt(j);
                aoInstVersionForStaging = getInstallerVersion(
                               oLid,
                               iPlatsToStage,
                               aoInstVersionForStaging);
             }         
          }
          m_oStageInfo.getStageInventory().setLibrariesCopied(true);
       }
       finally
       {
         // dispose off source access structures
         if (oSrcAcc != null)
            oSrcAcc.dispose();
       }
       return aoInstVersionForStaging;

   }

   /**
    * Copies a library jar to the location the stage area control assigns for its ID and type,
    * keeping the old file name, and registers it in the stage inventory. For example, location
    * lib/x and old file /old/stage/foo.jar give lib/x/foo.jar.
    */
   private void copyLib(String sOldLoc, OiiiLibraryID oLid, int iLibType) throws IOException, OiscuTextException
   {
      String sNewLoc = null;
      sNewLoc = m_oStageInfo.m_oStageAreaControl.genLibLocation(oLid, iLibType);
      if (!sNewLoc.endsWith("/"))
         sNewLoc = sNewLoc + "/";
      sNewLoc = sNewLoc + OiscgStagerOps.extractFilename(sOldLoc);
      OiscgStagerOps.copyLib(m_oStageInfo.m_sStgInvLocation, sOldLoc, sNewLoc);
      OiiiLibInvEntry oLie = new OiiiLibInvEntry(oLid, sNewLoc);
      m_oStageInfo.getStageInventory().addLibInvEntry(oLie, iLibType);     
   }
    
   /**
    * Looks for the imported library's jar in this order: a match in the component catalog, a
    * compatible entry for its installer version in the old stage inventory, then any entry for the
    * ID and type. If none is found, it throws S_LIBRARY_WITH_COMPATIBLE_VER_NOT_FOUND with the
    * name, version and installer version. The found location is resolved against the old stage
    * location before copying.
    */
   private void copyImportedLibrary(OiiiLibraryID oLid, String sStageLoc, int iLibType) throws OiscuTextException, IOException
   {
      OiiiSourceAccess oSrcAcc = null;
      OiiiLibInvEntry oLibEnv = null;
      new OiscgReadBack();
      m_oStageInfo.getStageInventory();
      String sLibJarLocation = null;
      String sOldLoc = null;
      
      // Look for the library first in the component catalog, then
      // for a compatible entry in the old stage inventory
      oLibEnv = m_oComponent.getComponentCatalog().
                              getMatchingLibInvEntry(oLid);
      if (oLibEnv == null)
      {
         try
         {
            // The old inventory is loaded only when the catalog has no match. A load failure is
            // logged, and the m_oOldStageInventory already held is used.
            oSrcAcc = OiscgReadBack.getSourceAccess(sStageLoc);
            if (oSrcAcc != null)
            {
               m_oOldStageInventory = oSrcAcc.getStageInventory();
            }
         }
         catch (OiscuTextException e)
         {
            OiscuDebug.log(e);
         }
         oLibEnv = m_oOldStageInventory.getCompatLibEntry(
                                               oLid,
                                               iLibType,
                                               oLid.getInstVer());
      }

      if (oLibEnv != null)
      {
         // Found the old library
         // Get the location and then pass it to copyLib
         sLibJarLocation = oLibEnv.getLocation();
      }
      else
      {
         // Search for old library without using a
         // version (will not be staged) for this platform

         oLibEnv = m_oOldStageInventory.getLibInvEntry(oLid, iLibType);

         if (oLibEnv != null)
         {
            sLibJarLocation = oLibEnv.getLocation();
         }
         else
         {
            String[] sLib = {oLid.getName(), oLid.getVersion().toString(), oLid.getInstVer().toString()};
            throw new OiscuTextException("S_LIBRARY_WITH_COMPATIBLE_VER_NOT_FOUND", sLib);
         }
      }

      sOldLoc = OiscgStagerOps.getAbsPath(sStageLoc, sLibJarLocation);
      copyLib(sOldLoc, oLid, iLibType);

   }
       
   /**
    * Raises each platform's version to the library's installer version, using 2.0.0.0.0 as a
    * floor, and returns the same array it was given. For example, a library at 1.5 with current
    * values 2.1 and 1.9 is floored to 2.0.0.0.0, so only the second value changes.
    */
   private OiiiVersion[] getInstallerVersion
   (
      OiiiLibraryID oLid,
      int[] iPlatsToStage,
      OiiiVersion[] oInstVersion
   )
   {
      // Install Library Version is initialized to the version of library
      // in Catalog
    
      OiiiVersion instLibVer = oLid.getInstVer();
      // But is it 2.0 or less than 2.0; then initalize it to 2.0.0.0
      OiiiVersion oVer = new OiiiVersion("2.0.0.0.0");

      if (oVer.laterThan(instLibVer))
      {
         instLibVer = oVer;
      }
      // Update it to the later ones
      for (int k = 0; k < iPlatsToStage.length; k++)
      {
         if (instLibVer.laterThan(oInstVersion[k]))
         {
            oInstVersion[k] = instLibVer;
         }
      }
      return oInstVersion;
   }

   /**
    * True only when the library lists platforms, none of them is being staged, and staging is not
    * forced. A library with no platform list is always staged.
    */
   private boolean cantStage(
      OiiiLibraryID oLid,
      int[] iPlatsToStage,
      boolean bForceLibraryStage
   ){
      Vector vLibPlats = oLid.getPlatforms();
      Vector vPlatsToStage = OiscuHelper.intArrtoVector(iPlatsToStage);
      if (vLibPlats != null && 
          vLibPlats.size() > 0 &&
          !OiscuHelper.containsAnyOfPlatforms(vLibPlats, vPlatsToStage) &&
          !bForceLibraryStage)
      {
         // Library is not relevant
         return true;
      }
      return false;
   }
    

   /**
    * Handles an imported component's config tools. If any tool is not in XML format, an aggregate
    * XML is generated: into the scratch path from oracle.installer.scratchPath for a non-top-level
    * component, whose files are returned for jarring, or into the stage location for a top-level
    * one. A top-level component's XML-format tools have their aggregate copied from the imported
    * location. For top-level components and patch sets, the file named by Config_Vars_Xml is
    * copied to the stage location as OuiConfigVariables.xml.
    */
   private Vector generateConfigXMLsforOldComponents(int[] platsToStage) 
   throws IOException, OiscuTextException
   {
      Vector vFilesToAdd = new Vector();
      OiisCompProperties oCompProperties = m_oComponent.getSourceStageCompInvEntry().getCompProperties();
      Vector vConfigTools =  m_oComponent.getConfigToolManager().getConfigTools().toVector();

      OiscgToolGenerator toolgen = null;

      boolean bGenAggregate = false;

      String tempLoc = System.getProperty("oracle.installer.scratchPath");
      
      if(null != vConfigTools && vConfigTools.size() > 0)
      {
         for(int ci=0; ci<vConfigTools.size(); ci++)
         {
            OiscsConfigToolDetails cfgTool = (OiscsConfigToolDetails)vConfigTools.elementAt(ci);
            if(!cfgTool.isXMLFormat())
            {
               bGenAggregate = true;
            }
            else if (m_oComponent.isTopLevel()) 
            {
               // If top level just copy aggregate xml
               String sAggName = ((OiisConfigToolDetails)oCompProperties.getConfigToolDetails().elementAt(ci)).getAggregateName();
               // Source tool details are matched by the index ci, so both lists are expected to be
               // in the same order.
               if (null != sAggName && sAggName.compareToIgnoreCase("") != 0)
               {
                  OiscuDebug.print("Copying Aggregate : "+
                                    OiscgStagerOps.extractFilepath(m_oComponent.getImportedLocation()) + sAggName+
                                    " to "+m_oStageInfo.m_sStageLocation+File.separator+sAggName);
                    
                  OiscgStagerOps.copyFile(
                     OiscgStagerOps.extractFilepath(m_oComponent.getImportedLocation()) + sAggName, 
                     m_oStageInfo.m_sStageLocation+File.separator+sAggName);
                                           
               }
            }
         }
         if(bGenAggregate)
         {
            toolgen = new OiscgToolGenerator(platsToStage, this);
            if(null != toolgen)
            {
               if(!m_oComponent.isTopLevel())
               {
                  // Only the non-top-level result is returned, so only those generated files are
                  // added to the install jar later.
                  vFilesToAdd = toolgen.generateAggregateXML(m_oComponent, vConfigTools.size(), tempLoc);
               }
               else
               {
                 toolgen.generateAggregateXML(m_oComponent, vConfigTools.size(), m_oStageInfo.m_sStageLocation);   
               }
            }

            Vector vUpdatedConfigTools = oCompProperties.getConfigToolDetails();

            if(null != vUpdatedConfigTools)
            {
               for(int ci =0; ci < vUpdatedConfigTools.size(); ci++)
               {
                  OiisConfigToolDetails cfgTool = (OiisConfigToolDetails)vUpdatedConfigTools.elementAt(ci);
                  if(null != toolgen && null != cfgTool)
                  {
                     // Every tool detail receives the same generated aggregate name.
                     cfgTool.setAggregateName(toolgen.getAggregateName());
                  }
               }
            }
         }
      }


      // Copy OuiConfigVariables.xml to the stage location for all top level components and
      // patchsets
      if((m_oComponent.isComponent() &&
          m_oComponent.isTopLevel()) ||
         m_oComponent.isPatchSet())
      {
         try
         {
            // A missing property or missing file skips the copy; a cancellation during the copy is
            // only logged.
            if(System.getProperty("Config_Vars_Xml") != null &&
               new File(System.getProperty("Config_Vars_Xml")).exists())
            {
               OiixFileOps.copyFile(
               System.getProperty("Config_Vars_Xml"), 
               m_oStageInfo.m_sStageLocation+File.separator+"OuiConfigVariables.xml", 
               true, true, false, true, 
               "0777", 
               null, null, null, false, true);
            }
         }
         catch(OiifbCancelException ce)
         {
            OiscuDebug.print("Error while trying to copy the OuiConfigVariables.xml.");
         }
      }
      return vFilesToAdd;
   }

   private void removeConfigXMLsFromJar(String sJarName, Vector vFilesToAdd) 
   throws IOException, OiscuTextException
   {
      if(null != vFilesToAdd && vFilesToAdd.size() > 0)
      {
         try
         {
            OiixJarModifierPool jarpool = OiixJarModifierPool.getJarModifierPool();
            OiixJarModifier jarMod = jarpool.get(sJarName);

            if(null != jarMod)
            {
               jarMod.setState(1);
               for(int fi=0; fi < vFilesToAdd.size(); fi++)
               {
                  String filenameToAdd = (String)vFilesToAdd.elementAt(fi);
                  String newFilename = filenameToAdd.replace('\\', '/');
                  newFilename = newFilename.substring(newFilename.lastIndexOf("/")+1, newFilename.length());

                  String filenames = OiiiTargetAreaControl.genPackageName(m_oOldStageCompInvEntry.getCompInstallID());
                  
                  filenames = filenames.replace('.','/')+"/";

                  System.out.println("REMOVING ENTRY : "+filenames+newFilename);
                  jarMod.removeEntry(filenames+newFilename);
               }
               jarMod.setState(2);
            }
         }
         catch(OiifbCancelException oe)
         {
         }
         catch(FileNotFoundException fe)
         {
         }
         catch(OiixJarModifyException je)
         {
         }
         catch(IOException ie)
         {
         }
      }
   }


   /**
    * Adds each generated XML under the package path of the old entry's component ID, using the
    * file's bare name, and records it in the old entry's config tools list. That list is rebuilt
    * from its entries not ending in .xml plus the new entry, and a jar info with an empty or
    * missing list is left unchanged.
    */
   private void addConfigXMLsToJar(
      String sJarName, 
      Vector vFilesToAdd,
      boolean bVersionPre2x) 
   throws IOException, OiscuTextException
   {
      if(null != vFilesToAdd && vFilesToAdd.size() > 0)
      {
         try
         {
            OiixJarModifier jarMod = null;
            
            // A pre-2.x jar gets its own modifier and is finished with state 2. A pooled 2.x
            // modifier is not finished here.
            if(bVersionPre2x)
            {
               jarMod = new OiixJarModifier(sJarName);
            }
            else
            {
               OiixJarModifierPool jarpool = OiixJarModifierPool.getJarModifierPool();
               jarMod = jarpool.get(sJarName);
            }
            
            if(null != jarMod)
            {
               jarMod.setState(1);
               for(int fi=0; fi < vFilesToAdd.size(); fi++)
               {
                  String filenameToAdd = (String)vFilesToAdd.elementAt(fi);
                  String newFilename = OiixPathOps.getNativeForm(filenameToAdd);
                  newFilename = newFilename.substring(newFilename.lastIndexOf(File.separator)+1, newFilename.length());

                  String filenames = OiiiTargetAreaControl.genPackageName(m_oOldStageCompInvEntry.getCompInstallID());
                  
                  filenames = filenames.replace('.','/')+"/";

                  jarMod.insertEntryFromStream(new FileInputStream(new File(filenameToAdd)), filenames+newFilename);
                     
                  // Add to the ConfigToolEntries
                  OiisCompProperties oCompProps = m_oOldStageCompInvEntry.getCompProperties();
                  OiisCompJarInfo oCompJarInfo = oCompProps.getCompJarInfo();
                  String[] sConfigTools = oCompJarInfo.getConfigTools();
                  Vector vConfigTools = new Vector();
                  if (null != sConfigTools && sConfigTools.length > 0)
                  {
                     for (int si=0; si< sConfigTools.length; si++)
                     {
                        String sTool = sConfigTools[si];
                        if (! sTool.endsWith(".xml"))
                        {
                           vConfigTools.addElement(sTool);
                        }
                     }
                     vConfigTools.addElement(filenames+newFilename);
                     String[] sResultantConfigTools = OiixVectorOps.vect2StrArr(vConfigTools);                     
                     oCompJarInfo.setConfigTools(sResultantConfigTools);
                  }
               }
               if(bVersionPre2x)
               {
                  jarMod.setState(2);
               }
            }
         }
         catch(OiifbCancelException oe)
         {
            // Cancellations and jar errors become S_STAGE_INVENTRY_EXCEPTION text, while file and
            // IO errors become an IOException naming the jar.
            OiscuDebug.print("Error while trying to jar the new XML files");
            throw new OiscuTextException(OisrbResourceLoader.getString("S_STAGE_INVENTRY_EXCEPTION"));
         }
         catch(FileNotFoundException fe)
         {
            String[] args = {sJarName};
            String sMsg = MessageFormat.format(
                     OisrbResourceLoader.getString("S_IO_EXCEPTION_FILE_NOT_FOUND"),
                           args);
            throw new IOException(sMsg);
         }
         catch(OiixJarModifyException je)
         {
            OiscuDebug.print("Error while trying to jar the new XML files");
            throw new OiscuTextException(OisrbResourceLoader.getString("S_STAGE_INVENTRY_EXCEPTION"));
         }
         catch(IOException ie)
         {
            String[] args = {sJarName};
            String sMsg = MessageFormat.format(
                     OisrbResourceLoader.getString("S_IO_EXCEPTION_FILE_NOT_FOUND"),
                           args);
            throw new IOException(sMsg);
         }
      }
   }
    


   /**
    * An imported component keeps its recorded archive info. An open one gets the same flag for
    * every platform: false for archive option 1, true for options 0 and 2, and false for any other
    * option. Without a platform list, the component's platforms are used.
    */
   protected OiiiStageArchiveInfo getStageArchiveInfo(int[] platsToStage)
   {
      OiiiStageArchiveInfo oiSAI = null;
      if (m_oComponent.isImported())
      {
         oiSAI = m_oComponent.getStageArchiveInfo();
      }
      else
      {
         // The archive flag of every platform follows the stage archive option
         oiSAI = new OiiiStageArchiveInfo();
         
         boolean bSAIArchiveFlag = false; 

         if ((m_oStageInfo.m_nArchiveOption == 1))
         {
            bSAIArchiveFlag = false;
         }
         else if ((m_oStageInfo.m_nArchiveOption == 0) ||
                  (m_oStageInfo.m_nArchiveOption == 2))
         {
            bSAIArchiveFlag = true;
         }

         if(platsToStage == null)
         {
            int[] anCompPlats = m_oComponent.getPlatforms();
            for(int k = 0; k < anCompPlats.length; k++)
            {
               oiSAI.addPlatStageArchiveInfo(anCompPlats[k], bSAIArchiveFlag);
            }               
         }
         else
         {
            for(int k = 0; k < platsToStage.length; k++)
            {
               oiSAI.addPlatStageArchiveInfo(platsToStage[k], bSAIArchiveFlag);
            }
         }   
      }
      return oiSAI;
   }

   private void copyDataFiles
   (
      String sSource, 
      String sDataLocation, 
      String sDestn,
      int[] platsToStage
    )
    throws
      IOException,
      OiscuTextException,
      OiitTargetLockNotAvailableException,
      OiifbCancelException,
      OiixJarModifyException
   {
      // Use the old StageCompInvEntry of the Staged Unit to get relevant
      // data and substitute locations here
      OiisFileSizeInfo fsi = null;
      m_oComponent.getStagedLocation();
      // The original file map is read back from the old entry and the unit's staged location, and
      // it drives which source jars and expanded files are copied.
      OiisFileMap oOrigFileMap = OiscgReadBack.getFileMap(m_oOldStageCompInvEntry, 
                                                          m_oInstallUnit.getStagedLocation() );
      OiisFileMap oNewFileMap = null;
      // A new file map exists only when the import path called processFileMap, which happens only
      // when re-factoring.
      if(m_oFileMapProcessor != null)
         oNewFileMap = m_oFileMapProcessor.getOiisFileMap();

      m_sDataFilesLocation = OiixPathOps.concatPath(m_oStageInfo.m_sStageLocation, m_aCompLocations[4]);
      m_sExpandedDataFilesLocation = OiixPathOps.concatPath(m_oStageInfo.m_sStageLocation, m_aCompLocations[6]);
      // The source's expanded files are expected under <data location>/Expanded/.
      copyPlatDataFiles(
         oOrigFileMap,
         platsToStage,
         sDataLocation,
         sDataLocation + "/Expanded/",
         m_sDataFilesLocation,
         m_sExpandedDataFilesLocation,
         oNewFileMap);

      // Confirmation
      m_oMesgListener.displayProgressMessage(
         OisrbResourceLoader.getString("S_STAGE_FINISHED_COPY") + 
            OisrbResourceLoader.getString("S_STAGE_DATAFILESLOCATION") + 
         OisrbResourceLoader.getString("S_STAGE_DIRECTORY"));               

   }

   /**
    * Copies the help directory next to the old install definition into the same-named directory
    * under the new component location. The directory name comes from the S_STAGE_HELP_DIR_NAME
    * resource.
    */
   private void copyCompHelpJar (String sSource, String sDestn) throws OiscuTextException
   {
      sSource = OiscgStagerOps.extractFilepath(sSource);
      String sOldHelpDir = sSource + 
         OisrbResourceLoader.getString("S_STAGE_HELP_DIR_NAME") + "/";
      String sNewHelpDir = OiscgStagerOps.getAbsPath(m_oStageInfo.m_sStgInvLocation,sDestn) +
                              OisrbResourceLoader.getString("S_STAGE_HELP_DIR_NAME") + "/";
      
      OiscgStagerOps.copyDirs (sOldHelpDir, sNewHelpDir);
     
      m_oMesgListener.displayProgressMessage(
         OisrbResourceLoader.getString("S_STAGE_FINISHED_COPY") + 
            OisrbResourceLoader.getString("S_STAGE_HELP_JAR_COPIED"));
   }

   /**
    * Copies or rebuilds the data for each group in the original file map. For archived groups, the
    * jar of each relevant platform and language set is copied as it is, or, when re-factoring,
    * split entry by entry into jars keyed by the set each destination has in the new map; the
    * group's plain jar is copied too when present. For unarchived groups, each existing expanded
    * file for a staged platform is copied. A null original map does nothing.
    */
   protected void copyPlatDataFiles
   (
      OiisFileMap oOrigFileMap,
      int[]       plats,
      String      srcDataFilesLoc,
      String      srcExpandedDataFilesLoc,
      String      destDataFilesLoc,
      String      destExpandedDataFilesLoc,
      OiisFileMap oNewFileMap
   )
   throws OiscuTextException,
          IOException,
          OiifbCancelException,
          OiixJarModifyException
   {
      if (oOrigFileMap == null) 
      {
         return;
      }

      boolean bDirectoryCreated = false;

      // Without a platform list, the whole data-files directory is copied first, and the per-group
      // loop below still runs.
      if (plats == null)
      {
         OiscgStagerOps.copyDirs(
            srcDataFilesLoc,
            destDataFilesLoc);
      }

      Hashtable oJarModifiers = new Hashtable(5);
      // Length of %ORACLE_HOME%/ (14), which is stripped from default-set destinations to give
      // entry names.
      int iOHPfxLen = "%ORACLE_HOME%/".length();

      int nFileGroups = oOrigFileMap.getFileGroupVector().size();

      // A file map with no groups deletes the destination data directory.
      if (nFileGroups == 0)
      {
         OiscgStagerOps.deleteDirectory(destDataFilesLoc);
      }

      for (Enumeration filegrps = oOrigFileMap.getFileGroupNames();
           filegrps.hasMoreElements();)
      {
         String fgname = (String)filegrps.nextElement();
         OiisFileGroup fg = oOrigFileMap.getFileGroup(fgname);
         String jarname = fgname;
         // The group's jar name defaults to the group name.
         if( fg.getJarName() != null)
         {
           jarname = fg.getJarName();
         }

         Vector vPlats = OiscuHelper.IntArrtoOiscuUniqueVector(plats).toVector();

         // Only the platform and language sets of this group that are relevant to the staged
         // platforms and the component's languages are visited.
         Vector platsIndex = fg.getRelevantPlatSetList(vPlats);
         Vector langsIndex = fg.getRelevantLangSetList(m_oComponent.getLanguages().toVector());
         
         int iPlatIndCount = platsIndex.size();
         int iLangIndCount = langsIndex.size();

         if (fg.isGroupArchived())
         {
            if (bDirectoryCreated == false)
            {
               // Create the directory
               OiscgStagerOps.createDirectory(destDataFilesLoc, true);
               bDirectoryCreated = true;
            }

            OiisFileGroup oNewGroup = null;
            Hashtable oDestToEntries = null;
            // Re-factoring needs the same-named group in the new file map; its
            // destination-to-entries table tells which jar each file moves to.
            if (m_bRefactorImported)
            {
               // Map each destination to its entries in the new filemap so we know
               // which JAR each file ends up in
               oNewGroup = oNewFileMap.getFileGroup(fgname);
               oDestToEntries = oNewGroup.getDestToEntriesMapping();
            }
            
            for(int i = 0; i < iPlatIndCount; i++)
            {
               int iPlat = ((Integer)platsIndex.elementAt(i)).intValue();
               
               for(int j = 0; j < iLangIndCount; j++)
               {
                  int iLang = ((Integer)langsIndex.elementAt(j)).intValue();
                   
                  // Do File Copy Part Here
                  String sSetSuffix = (iLang == -554696704) ? "":
                                          "." + iLang + "." + iPlat;

                  // Uses the same naming as jarDataFiles: fg.jar for the default language index,
                  // fg.<lang>.<plat>.jar otherwise.
                  String jarFile = jarname + sSetSuffix + ".jar";

                  String sSrcFile = OiixPathOps.concatPath(
                                       OiixPathOps.getStandardForm(srcDataFilesLoc), 
                                       jarFile);  
                  // The destination directory is joined without a separator, so it is expected to
                  // end in one.
                  String sDestnFile = destDataFilesLoc + jarFile;
                  File file = new File(sSrcFile);
                  if (file.exists() == true)
                  {
                     if (! m_bRefactorImported)
                     {
                        OiscgStagerOps.copyFile(sSrcFile, sDestnFile);
                     }
                     else
                     {
                        ZipFile oZipFile = new ZipFile(sSrcFile);
                        Vector vSrcEntries = fg.getEntriesForLangPlatSet(iLang, iPlat);
                        for (Enumeration oEntries = vSrcEntries.elements();
                             oEntries.hasMoreElements(); )
                        {
                           OiisFileEntry oSrcEntry = (OiisFileEntry)oEntries.nextElement();

                           String sSrc = oSrcEntry.getSource();
                           String sDest = oSrcEntry.getDestination();

                           Vector vDestEntries = (Vector)oDestToEntries.get(sDest);
                           OiisFileEntry oDestEntry = null;
                           // A destination with one entry in the new map maps to it directly. With
                           // several entries, findMatchingEntry picks the one matching this source
                           // entry.
                           if (vDestEntries.size() == 1)
                           {
                              oDestEntry = (OiisFileEntry)vDestEntries.elementAt(0);
                           }
                           else
                           {
                              oDestEntry = oSrcEntry.findMatchingEntry(vDestEntries);
                           }
                           int iDestLangIndex = oDestEntry.getLangBitSetRefPos();
                           int iDestPlatIndex = oDestEntry.getPlatBitSetRefPos();

                           // The target jar key is "default" for the default language index, and
                           // otherwise lang.plat of the new entry, such as 2.5.
                           // openRefFilegroupJar turns these into fg.jar or fg.2.5.jar.
                           String sKey = null;
                           if (iDestLangIndex == -554696704)
                           {
                              sKey = "default";
                           }
                           else
                           {
                              sKey = "" + iDestLangIndex + "." + iDestPlatIndex;
                           }
                           // Entry name is the source for non-OH lang/plat sets,
                           // else the entry location in OH.
			   String sJarEntry = null;
                           if (sKey.equalsIgnoreCase("default"))
                           {
                              sJarEntry = sDest.substring(iOHPfxLen);
                           }
                           else
                           {
                              sJarEntry = sSrc;
                           }

                           // Modifiers are opened on first use per key and shared across all sets
                           // of this group, so entries from different source jars can end up in
                           // one target jar.
                           OiixJarModifier oJarMod = (OiixJarModifier)oJarModifiers.get(sKey);
                           if (oJarMod == null)
                           {
                              oJarMod = openRefFilegroupJar(destDataFilesLoc, jarname, sKey);
                              oJarModifiers.put(sKey, oJarMod);
                           }
                           
                           // An entry already in the target jar is not overwritten; a warning is
                           // logged for the duplicate.
                           if (oJarMod.contains(sJarEntry) == false)
                           {
                              ZipEntry oSrcZipEntry = oZipFile.getEntry(sSrc);
                              if (oSrcZipEntry != null)
                              {
                                 InputStream oIs = oZipFile.getInputStream(oSrcZipEntry);
                                 long lSrcModTime = oSrcZipEntry.getTime();
                                 // ZipEntry.getTime returns -1 when the entry has no time, so the
                                 // current time is used instead.
                                 if (lSrcModTime < 0)
                                 {
                                    // we have to add a time stamp even if the source does not have one
                                    lSrcModTime = (new Date()).getTime();
                                 }
                                 oJarMod.insertEntryFromStream(oIs, sJarEntry, lSrcModTime);
                              }
                           }
                           else
                           {
                              Object[] oaArgs = {sDest, sSrc, fgname}; 
                              String sWarn = MessageFormat.format(
                                 OisrbResourceLoader.getString("S_STAGE_DUPFILE_IN_DEFJAR"),
                                 oaArgs);
                              OiscuErrorInformation oWarn = new OiscuErrorInformation(
                                 this,
                                 1,
                                 sWarn);
                              OiscuHelper.logError(oWarn, m_oMesgListener, null);
                           }

                        }
                        oZipFile.close();
                     }

                     try
                     {
                        // Format validation only reports a problem to the listener and never stops
                        // the copy.
                        OiscuHelper.isValidFileFormat(jarFile);
                     }
                     catch (OiscuTextException e)
                     {
                        String[] args = new String[2];
                        args[0] = jarFile;
                        args[1] = e.getMessage();
                        String sMsg = MessageFormat.format(
                           OisrbResourceLoader.getString("S_STAGE_FILE_FORMAT_ERROR"), args);
                        m_oMesgListener.displayProgressMessage(sMsg);
                     }
                     catch (OiscuFatalException e)
                     {
                        String[] args = new String[2];
                        args[0] = jarFile;
                        args[1] = e.getMessage();
                        String sMsg = MessageFormat.format(
                           OisrbResourceLoader.getString("S_STAGE_FILE_FORMAT_ERROR"), args);
                        m_oMesgListener.displayProgressMessage(sMsg);
                     }
                  }
               }                 
            }

            if (m_bRefactorImported)
            {
               // Every target jar of this group is finished with state 2, and the table is emptied
               // before the next group.
               closeRefFilegroupJars(oJarModifiers);
               oJarModifiers.clear();

            }

            // Apart from the set jars, a plain <jar>.jar in the source is also copied when it
            // exists.
            String sJarFile = jarname + ".jar";
            String sSrcFile = srcDataFilesLoc + "/" + sJarFile;
            String sDestnFile = destDataFilesLoc + sJarFile;
            File oFile = new File(sSrcFile);
            if (oFile.exists() == true)
            {
               if (bDirectoryCreated == false)
               {
                  // Create the directory
                  OiscgStagerOps.createDirectory(destDataFilesLoc, true);
                  bDirectoryCreated = true;
               }
               OiscgStagerOps.copyFile(sSrcFile, sDestnFile);
               try
               {
                  OiscuHelper.isValidFileFormat(sJarFile);
               }
               catch (OiscuTextException e)
               {
                  String[] args = new String[2];
                  args[0] = sJarFile;
                  args[1] = e.getMessage();
                  String sMsg = MessageFormat.format(
                     OisrbResourceLoader.getString("S_STAGE_FILE_FORMAT_ERROR"), args);
                  m_oMesgListener.displayProgressMessage(sMsg);
               }
               catch (OiscuFatalException e)
               {
                  String[] args = new String[2];
                  args[0] = sJarFile;
                  args[1] = e.getMessage();
                  String sMsg = MessageFormat.format(
                     OisrbResourceLoader.getString("S_STAGE_FILE_FORMAT_ERROR"), args);
                  m_oMesgListener.displayProgressMessage(sMsg);
               }

            }          
         }
         else
         {
         
            OiisFileEntry fe = null;    
            Vector vEntries = fg.getEntries();
            // The group location is forced to end in a slash so the source name can be appended
            // directly; double slashes in the built paths are then collapsed.
            String grpLocn = fg.getGroupLocation().trim();
            if(!grpLocn.endsWith("/"))
            {
               grpLocn = grpLocn + "/";
            }

            int iFiles =0;
            if(vEntries != null)
            {
               iFiles = vEntries.size();
            }

            for(int i = 0; i < iFiles; i++)
            {
               fe = (OiisFileEntry)vEntries.elementAt(i);
               int[] aiPlats = fe.getPlatforms();
               // A file is copied when any of its platforms is being staged; a missing source file
               // is skipped without a message.
               if (OiscuHelper.containsAPlatform(aiPlats, plats))
               {
                  String source = fe.getSource();
                  String srcFileLoc = srcExpandedDataFilesLoc + "/" + grpLocn + source;
                  srcFileLoc = OiscuHelper.replace(srcFileLoc, "//", "/");
                  String destFileLoc = destExpandedDataFilesLoc + grpLocn + source;
                  destFileLoc = OiscuHelper.replace(destFileLoc, "//", "/");

                  File file = new File(srcFileLoc);
                  if (file.exists() == true)
                  {
                     if (bDirectoryCreated == false)
                     {
                        // Create the directory
                        OiscgStagerOps.createDirectory(destDataFilesLoc, true);
                        bDirectoryCreated = true;
                     }
                     OiscgStagerOps.copyFile(srcFileLoc, destFileLoc);
                  }
               }
            }
         }
      }
   }

   /**
    * Opens a writer for fg.jar (key "default", in any case) or fg.<key>.jar in the destination
    * directory and sets it to state 1. closeRefFilegroupJars later finishes it.
    */
   private OiixJarModifier openRefFilegroupJar(String sDestDataFilesLoc, String sBaseJarName,
      String sKey) throws IOException, OiifbCancelException
   {
      // Create a JAR Writer [OiixJarModifier]
      String sDestJar = null;
      if (sKey.equalsIgnoreCase("default"))
      {
         sDestJar = sDestDataFilesLoc + sBaseJarName + ".jar";
      }
      else
      {
         sDestJar = sDestDataFilesLoc + sBaseJarName +
                              "." + sKey + ".jar";
      }

      OiixJarModifier oJarModifier = 
         new OiixJarModifier(sDestJar);

      oJarModifier.setState(1);  
      
      return oJarModifier;
   }

   private void closeRefFilegroupJars(Hashtable oJarModifiers)
   throws IOException, OiifbCancelException
   {
      // Sets state 2 on each modifier in the table; a null table does nothing.
      if (oJarModifiers != null)
      {
         for (Enumeration oKeys = oJarModifiers.keys(); oKeys.hasMoreElements(); )
         {
            String sKey = (String)oKeys.nextElement();
            OiixJarModifier oJm = (
               OiixJarModifier)oJarModifiers.get(sKey); 
            if (oJm != null)
            {
               oJm.setState(2);
            }
         }
      }
   }
    

   protected Vector generateResources(String sResourceDir) throws OiscuTextException, IOException
   {
      // The resource generator writes into the given directory and returns the list of files it
      // produced.
      OiscgResourceGenerator oResourceGenerator = new OiscgResourceGenerator(this);
      return oResourceGenerator.generateScripts(m_oComponent, sResourceDir);
   }


   /**
    * This method classifies all the identifiers into relevant observer info.
    * Needed here to take care of inter dependencies between components
    * If component A uses a constant of Component B, during restage of A
    * it is not detected even though a constant of B has changed.
    */
    
   public void classifyIdentifiers()
   {
      // Index 0 holds base constants, 1 component constants and 2 variables, and
      // getUsedIdentifiers takes the same index.
      OiscuUniqueVector baseconsts = m_oComponent.getIdentifierManager().getBaseConstants();
      OiscuUniqueVector consts = m_oComponent.getIdentifierManager().getCompConstants();
      OiscuUniqueVector vars = m_oComponent.getIdentifierManager().getAllVariables();
      
      OiscuUniqueVector[] aoIdentifiers = new OiscuUniqueVector[3];
      
      aoIdentifiers[0] = baseconsts;
      aoIdentifiers[1] = consts;
      aoIdentifiers[2] = vars;

      // The array is created once, but each call rebuilds all three tables from scratch.
      if (m_oIdentifiersUsed == null)
      {
         m_oIdentifiersUsed = new Hashtable[3];
      }
       
      for (int i=0; i<3; i++)
      {
         m_oIdentifiersUsed[i] = initializeHashtable();
         if (aoIdentifiers[i] != null)
         {
            // loop over the identifiers and divide into groups according to observers
            int iSize = aoIdentifiers[i].size(); 
            for (int j=0; j<iSize; j++)
            {
               OiscsIdentifier oIdentifier = (OiscsIdentifier)aoIdentifiers[i].elementAt(j);
               Vector vObservers = oIdentifier.getObservers();
               if (vObservers != null)
               {
                  // put the identifier into as many observer groups as there are observers
                  int iObsSize = vObservers.size();
                  for (int k=0; k<iObsSize; k++)
                  {
                     OiscsIObserver oObserver = (OiscsIObserver) vObservers.elementAt(k);
                     int iObsrvrType = getObserverType(oObserver);
                     // An observer type of -1 maps to the empty string, which has no key in the
                     // table, so populateHashtable ignores that observer.
                     String sObsrvrType = getObserverTypeString(iObsrvrType);

                     // An identifier with several observers of one type is stored once, because
                     // populateHashtable skips identifiers already in the vector.
                     populateHashtable(m_oIdentifiersUsed[i], sObsrvrType, oIdentifier);
                  }
               }

               //Put the identifier into ALL as well
               populateHashtable(m_oIdentifiersUsed[i], "ALL", oIdentifier);
            }
         }
      }
   }
    
   private Hashtable initializeHashtable()
   {
      // An empty vector is created up front for each observer type name below MAXTYPE and for ALL.
      // populateHashtable then adds only to these keys, and lookups of known names never return
      // null.
      Hashtable oHashtable = new Hashtable(10);

      //loop over all types of Observers and add against each observer's String name

      for(int i=0; i<MAXTYPE; i++)
      {
         String sObserverName = getObserverTypeString(i);
         Vector vIdentifiers = new Vector(3, 2);
         oHashtable.put(sObserverName, vIdentifiers);
      }
      //Add an entry for ALL
      Vector vIdentifiers = new Vector(3, 2);
      oHashtable.put("ALL", vIdentifiers);

      return oHashtable;
   }
    
   private String getObserverTypeString(int iType)
   {
      // Names cover types 0 to 9; any other value gives the empty string.
      switch(iType)
      {
         case 0:
            return "INSTALLUNIT";
         case 1:
            return "DEPENDENCIES";
         case 2:
            return "FILEGROUPS";
         case 3:
            return "VARIABLES";
         case 4:
            return "CONFIGTOOL";
         case 5:
            return "RELEASENOTES";
         case 6:
            return "IVWPHASE";
         case 7:
            return "INSTPHASE1";
         case 8:
            return "INSTPHASE2";
         case 9:
            return "LINKPHASE";
         default:
            return "";
      }
   }
    

   // Maps the observer's container type to an observer type index
   // (see getObserverTypeString), or -1 if it is not relevant
   private int getObserverType(OiscsIObserver oObserver)
   {
      if (oObserver == null) return -1;

      OiscsLWContainer oLWContainer = oObserver.getLWContainer();
      if (oLWContainer == null)  return -1;
      
      int iType = oLWContainer.getContainerType();

      String sName = oLWContainer.getName();
      
      // Container types 1, 2 and 21 map to VARIABLES (3), and types 8 and 9 map to CONFIGTOOL (4).
      // Types 3 to 6 and 14 map to the type for their phase, and all other types give -1.
      switch (iType)
      {
         case 1:
         case 2:
         case 21:
            return 3;
          
         case 3:
         case 4:
         case 5:
         case 6:
         case 14:
         {
            int iPhase = oLWContainer.getPhase();
            
         /**
          * If the phase is -1 then get the information looking from one level up
          * This is done because when a variable is an observer of an object and 
          * that object is being used in a particular action
          * then it may not be added to the respective phase that is required to 
          * calculate the phase of the Installation Unit
          */
            if (iPhase == -1)
            {
               iPhase = m_oComponent.getFlowManager().getPhaseOfObject(sName);
            }
            // For example, a phase equal to INSTALLATION_PHASE_2 gives 8, whose name is
            // INSTPHASE2. A phase that is still unknown after the flow manager lookup gives -1.
            if (iPhase == OiscsFlowManager.INTERVIEW_PHASE)
            {
               return 6;
            }
            else if (iPhase == OiscsFlowManager.INSTALLATION_PHASE_1)
            {
               return 7;
            }
            else if (iPhase == OiscsFlowManager.INSTALLATION_PHASE_2)
            {
               return 8;
            }
            else if (iPhase == OiscsFlowManager.LINK_PHASE)
            {
               return 9;
            }
            else
            {
               // else return invalid object type
               return -1;
            }
         }
         case 8:
         case 9:
            return 4;
         default:
            return -1;
      }
   }

   private void populateHashtable(Hashtable oHashtable, String sObsrvrType, OiscsIdentifier oIdentifier)
   {
      // Adds the identifier to the vector under the type name. Nothing is added when an argument
      // is null, the name has no vector, or an equal element is already present.
      if (oHashtable == null || sObsrvrType == null || oIdentifier == null) return;

      Object oValue = oHashtable.get(sObsrvrType);
      
      if(oValue == null)
      {
         return;
      }
         
      Vector oVector = (Vector) oValue;
      int index = oVector.indexOf(oIdentifier);
      if (index == -1) 
      {
         oVector.addElement(oIdentifier);
      }
   }
    
   public Vector getUsedIdentifiers(int identifierType, String sObserverType)
   {
      // Variables observed by variables are looked up among all identifiers
      if (identifierType == 2 && sObserverType.equals("VARIABLES"))
      {
         // Type 2 with VARIABLES becomes ALL, so every variable is returned instead of only those
         // observed by variables.
         sObserverType = "ALL";
      }
       
      if (m_oIdentifiersUsed == null)
      {
         // Identifiers are classified on first use, and the vector returned is the cached one
         // rather than a copy, so adding to it changes the cache.
         classifyIdentifiers();
      }
      
      Object oValue = m_oIdentifiersUsed[identifierType].get(sObserverType);
      if(oValue == null)
      {
         // An observer name with no table entry gets a new empty vector, which is not stored in
         // the cache.
         return new Vector(3,2);
      }
      return (Vector)oValue;
   }

   public void clearUsedIdentifiersHashtable()
   {
      // Drops the cache so the next getUsedIdentifiers call classifies again. The open stage calls
      // this as its last step.
      m_oIdentifiersUsed = null;
   }
    
}
