package oracle.sysman.ois.oisc.oiscq;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscg.OiscgStagerOps;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsPostStageOptHolder;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressAltMessage;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxLogUtil;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Holds the silent-mode stage options, the parsed component and library tables,
 * and validates the stage request when constructed from a parser.
 */
public class OiscqSilentOps
    implements OiscgIStageStatusListener
{
    /**
     * Read from the parser only when there are components to process.
     */
    private boolean         m_bVerifyOnly                       = false;



    /**
     * Read from the parser only when there are components to process.
     */
    private boolean         m_bTreatWarningsAsErrors            = false;

    private String          m_sOutputLogFile                    = null;  // name of the file to log progress to
    private String          m_sUserConfigPropFile               = null;  // name of user specified config prop file
    private String          m_sStageLocation                    = null;  // location of stage directory
    private int             m_iStageArchiveOption               = 0;     // option for archive generation
    private int             m_iBuildNumber                      = 0;     // global build number
    private OiscuUniqueVector m_oPlatformsToStage               = null;  // Platforms to stage
    /**
     * Integer form of the platforms to stage, derived from m_oPlatformsToStage.
     */
    private int[]              m_aiPlats                        = null;
    private Hashtable       m_oComponents                       = null;  // components to stage
    private Vector          m_vTableArrangeOrder                = null;  // vector for the components to arrange
    private Vector          m_vTableDeleteComps                 = null;  // vector for the components to delete
    private Vector          m_vConfigTopLevelComps              = null;  // config top level components
    private Vector          m_vOrderedComponents                = null;  // Ordered components list to stage

    /**
     * Created empty only when there are components to process, otherwise null.
     */
    private OiscuUniqueVector m_oValidComponents                = null;

    private OiscuProgressMessagesFile mesgFile                  = null;  // File to be used for storing logs
    private OiscuProgressAltMessage altMesgFile                 = null;  // File to be used for storing logs

    /**
     * Created only when there are components to process.
     */
    private OiscgReadBack   m_oReadBack                         = null;  // read back handler

    // Error handling variables
    private boolean         m_bErr                              = false; // Did an error occur
    /**
     * Cleared whenever the error flag is raised for an empty request.
     */
    private boolean         m_bErrResourceRequired              = false;
    /**
     * Set to null together with the error flag, so no message text accompanies it.
     */
    private String          m_oErrString                        = null;

    // Incr. operations handling
    private Vector          m_vIncrStageAttribs                 = null;
    private Vector          m_vIncrVerifyAttribs                = null;

    private OiscsIncrStageOptHolder m_oCommonIncrVerifyAttribs;
    private OiscsIncrStageOptHolder m_oCommonIncrStageAttribs;

    // Frameworks
    private Hashtable       m_oLibsTable                        = null;  // Libraries and its keys to import
    private Vector          m_vLibKeysLists                     = null;
    private OiscuUniqueVector m_oImportLibsTable                = null;

    /**
     * With no components, this alone can keep the request from being flagged as an error.
     */
    private boolean         m_bImportLibraries                  = false;

    // PostStaging related operations
    private OiscsPostStageOptHolder m_oPostStageAttribs;
    private String m_sLabel                                  = ""; // Label for stage dir
    private float           m_fDiskSpace                        = 0; // Total space available on media
    private float           m_fReserveSpace                     = 0; // Reserve Space on the first disk
    private boolean         m_bCDMakerSectionSpecified          = false;
    private int             m_iGenerateFastCopy;
    /**
     * Shared by all instances, and the constructor adds each instance's message file to it as a
     * listener.
     */
    private static OiscmComponentManager m_oComponentManager;
    private OiscmPatchManager m_oPatchManager;

    // List that stores the component keys to process
    private static Vector m_vComponents = new Vector();

    // Booleans for various operations
    private static boolean  m_bDelete                         = false;
    /**
     * The action flags are static and shared by all instances, and a verify-plus-stage request
     * clears the others.
     */
    private static boolean  m_bArrange                        = false;
    private static boolean  m_bGenResponseFile                = false;
    private static boolean  m_bMerge                          = false;
    private static boolean  m_bMakeTemplate                   = false;
    private static boolean  m_bUpdateLibraries                = false;
    private static boolean  m_bGenerateConfigAggregate        = false;
    private static boolean  m_bUpdateConfigAggregate          = false;
    private static boolean  m_bVerify                         = false;
    private static boolean  m_bStage                          = false;
    private static boolean  m_bUpdateSize                     = false;
    private static boolean  m_bCDMaker                        = false;
    private static boolean  m_bNone                           = false;
    // Overrides the stage location taken from the parser
    private static String m_strStgLoc                         = null;
    // Overrides the output log taken from the parser
    private static String m_strOutLogLoc                      = null;
    // Overrides the platforms to stage taken from the parser
    private static OiscuUniqueVector m_PlatformsToStage       = null;


    // Boolean for Translation options
    private boolean m_bTrans   = true;

    /**
     * When set, the parser's post-stage attributes are replaced by an empty holder in the
     * constructor.
     */
    private static boolean m_bCommandOveriding = false;

    // When set, the buglist.xml check is disabled during staging
    private boolean m_bIgnoreBuglistCheck = false;

    // Whether variable.properties was already set on the command line
    private static boolean m_bIsVarPropsSetOnCmd = false;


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

        // A non-null static override is used once and then cleared, so only the next instance sees
        // it. An empty override leaves the stage location null and does not fall back to the
        // parser.
        if(m_strStgLoc != null)
        {
        if(!m_strStgLoc.equals(""))
        m_sStageLocation = m_strStgLoc;
        m_strStgLoc = null;
        }
        else
        m_sStageLocation = oParser.getStageLocation();

        // When command-line overriding is on, an empty holder replaces whatever post-stage
        // settings the parser read.
        if(!m_bCommandOveriding)
        {
            m_oPostStageAttribs = oParser.getPostStageAttribs();
        }
        else
            m_oPostStageAttribs = new OiscsPostStageOptHolder();

        // Setup the BugListXML check boolean
        if (oParser.getBuglistCheck())
            m_bIgnoreBuglistCheck=true;
        else
            m_bIgnoreBuglistCheck=false;
        // This is a static verifier setting, so the last instance built decides the check for all
        // staging.
        OiizStageVerifier.setBugListXMLCheck(!m_bIgnoreBuglistCheck);

         // A variable.properties path given on the command line takes precedence. The parser's
         // path is only applied when none was set there, and a null path is ignored.
         if(!m_bIsVarPropsSetOnCmd)
	 {
	     String sVarsProps = oParser.getVarPropsLoc();
	     if (null != sVarsProps)
		 System.setProperty("variable.properties", sVarsProps);
	 }


        // Staging or post-stage operations need a valid stage directory
        if ((oParser.isStage() || (m_oPostStageAttribs != null && (m_oPostStageAttribs.isEnabled(1) ||
                m_oPostStageAttribs.isEnabled(2) ||
                m_oPostStageAttribs.isEnabled(3) ||
                m_oPostStageAttribs.isEnabled(5) ||
                m_oPostStageAttribs.isEnabled(6) ||
                m_oPostStageAttribs.isEnabled(10) ||
                m_oPostStageAttribs.isEnabled(7) ||
                m_oPostStageAttribs.isEnabled(8) ||
                m_oPostStageAttribs.isEnabled(9) ||
                m_oPostStageAttribs.isEnabled(4))) )
                    && !OiscgStagerOps.validateStageDirectory( m_sStageLocation ) )
              throw new OiscuTextException("S_SILENT_MISSING_STAGE_LOCATION");

        // Check if Stage Loc specified is in the correct Format
       if(!OiscuHelper.canStageIntoDir( m_sStageLocation ))
      {
          // A stage directory in the wrong format is only reported at level 1, and construction
          // continues.
          OiscuHelper.logError(OisrbResourceLoader.getString("S_STAGE_DIFF_FORMAT"), 1);
      }

        // Same one-shot override rule as the stage location: an empty override leaves the log file
        // null, so output goes to standard output.
        if(m_strOutLogLoc != null)
        {
            if(!m_strOutLogLoc.equals(""))
            m_sOutputLogFile = m_strOutLogLoc;
                m_strOutLogLoc = null;
        }
        else
        m_sOutputLogFile    = oParser.getLogFile();

        // Stays false unless both writers are created, which selects the standard-output fallback
        // below.
        boolean bLogFileSuccess = false;
        /*
         *  Set the boolean for Translations
         */
        if(oParser.isTransSpecified())
            m_bTrans    = oParser.genTrans();
        else
           // default is TRUE
           m_bTrans = true;

        // A log name that is blank after trimming counts as none.
        if( m_sOutputLogFile != null  && m_sOutputLogFile.trim().length() > 0)
        {
            try 
            {
                mesgFile = new OiscuProgressMessagesFile( m_sOutputLogFile );
                FileWriter fr = mesgFile.getFileWriter();
                // The alternate message writer shares the progress file's writer, so both streams
                // land in the same log file.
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

        // Each fallback writer wraps System.out separately, so there is always a message listener
        // even without a log file.
        if( !bLogFileSuccess )
        {
            mesgFile = new OiscuProgressMessagesFile( new OutputStreamWriter( System.out ) );
            altMesgFile = new OiscuProgressAltMessage(new OutputStreamWriter( System.out ));
            // The failure is only reported when a log name was actually given.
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

        // Listeners are registered after mesgFile is chosen, so they never see a null listener.
        // The patch manager must get the component manager after being created from mesgFile.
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
        // Fresh containers are filled below only when a static key list is present, otherwise they
        // are replaced by the parser's.
        m_oComponents = new Hashtable();
        m_vOrderedComponents = new Vector();

        // Must be read after trimming, since the filter below checks keys against this table.
        Hashtable hTempComps = oParser.getComponents();
        m_vTableArrangeOrder = oParser.getCompsArrangeTable();
        m_vConfigTopLevelComps = oParser.getCompsConfigTable();
        m_vTableDeleteComps = oParser.getCompsDeleteTable();
        
        Vector vTempComps = new Vector();

        // A non-empty static key list narrows the parser's components to those keys, in the list's
        // order. Unknown keys are logged at level 1 and skipped rather than failing construction.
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
                String compElem = (String)vTempComps.elementAt(y);
                // This scan amounts to a key lookup. A key repeated in the static list is put once
                // in the table but added twice to the ordered vector.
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
            // With no static key list, the parser's table and order are used as returned, and the
            // duplicate removal below acts on them.
            m_oComponents = hTempComps;
            m_vOrderedComponents = oParser.getOrderedComponentsVector();
        }

        // If the duplicates table has some entries
        // remove them from both the table and the vector
        Hashtable hDuplicateEntries = oParser.getDuplicateComponents();

         // Any key reported as duplicate is dropped completely, not kept once.
         // Vector.remove(Object) takes out only the first matching entry of the ordered vector.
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
        m_vLibKeysLists = oParser.getLibKeysLists();

        // Getting the values specified under the CDMaker Section
        m_sLabel                   = oParser.getCDLabel();
        m_fDiskSpace               = oParser.getDiskSpace();
        m_fReserveSpace            = oParser.getReserveSpace();
        m_bCDMakerSectionSpecified = oParser.isCDMakerSectionSpecified();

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
                  // With nothing to process, the constructor only reports what could still run,
                  // and the stage-related fields below stay unset.
                  this.mesgFile.displayProgressMessage( OisrbResourceLoader.getString("S_EMPTY_COMP_TO_PROCESS"));



            // Post-stage work counts only when the holder exists, a stage location is known and at
            // least one of the listed options is enabled.
            if ( m_oPostStageAttribs != null && m_sStageLocation != null )
            {
                if ( !( m_oPostStageAttribs.isEnabled(1) ||
                        m_oPostStageAttribs.isEnabled(2) ||
                        m_oPostStageAttribs.isEnabled(3) ||
                        m_oPostStageAttribs.isEnabled(5) ||
                        m_oPostStageAttribs.isEnabled(6) ||
                        m_oPostStageAttribs.isEnabled(10) ||
                        m_oPostStageAttribs.isEnabled(7) ||
                        m_oPostStageAttribs.isEnabled(8) ||
                        m_oPostStageAttribs.isEnabled(9) ||
                        m_oPostStageAttribs.isEnabled(4)) )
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
          
 
          // The constructor does not throw here. It only raises the error flag with no message
          // string or resource, so callers must check the flag.
          if ( !m_bImportLibraries && !bPostStageOps )
          {
              m_bErr = true;
              m_oErrString = null;
              m_bErrResourceRequired = false;
          }
        }
          else
          {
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

              // Unlike the stage and log overrides, the platform override is never cleared here,
              // so it applies to every later instance until reset.
              if( m_PlatformsToStage == null )
                  m_oPlatformsToStage = oParser.getPlatformsToStage();
              else
                  m_oPlatformsToStage = m_PlatformsToStage;
              if( OiscuDebug.s_debug )
              {
                  OiscuDebug.log("Platforms to stage = " + m_oPlatformsToStage);
              }

              // The integer platform array is derived from the vector just chosen, so it must
              // follow that assignment.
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

              // The string names the element class the unique vector holds.
              m_oValidComponents = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit");
              m_oReadBack = new OiscgReadBack();

              // Initial capacity 2, growing by 2 each time it fills.
              m_vIncrStageAttribs = new Vector(2, 2);
              m_vIncrVerifyAttribs = new Vector(2, 2);
              m_oCommonIncrStageAttribs = oParser.getCommonIncrStageAttribs();
              m_oCommonIncrVerifyAttribs = oParser.getCommonIncrStageAttribs();
          }

          // Read in both branches, including when there are no components to process.
          m_iGenerateFastCopy = oParser.shouldGenerateFastcopy();
    }
    }
