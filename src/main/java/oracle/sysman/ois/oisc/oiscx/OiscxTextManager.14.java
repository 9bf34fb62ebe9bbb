package oracle.sysman.ois.oisc.oiscx;

import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;

/**
 * Loads and validates text based component definitions, such as the
 * config tools definitions, reporting any parse or format errors along the way.
 */
public class OiscxTextManager extends OiscxTextManagerBase
{
   // ==========================================================================
   // INSTANCE METHODS
   // ==========================================================================

   // member fields
   // -------------

   /* Static variables */

   //For text file parsing
   private static OiscxTextDataDefnParser s_oDataDefnParser = null;

   //Listener to use to parse through the ini file
   private static OiscgIMessageListener s_oMessageListener;

   //parser feedback: error and warning counts
   private static int s_aiFdbk[] = {
                                    0, 0, 0};

   // Validates the definitions of the user defined variables expected in this file.
   private static void resolveUserDefinedVariables (
      OiscsInstallComponent    oComponent,
      Vector                   vOutUserDefinedVars, //variables expected to be defined in this file.
      Hashtable                oVariablesTable,//user defined variables subsection defn
      Hashtable                oAllSysData )
   {
      // A null table or a null list returns at once, without logging anything.
      if ( oVariablesTable == null || vOutUserDefinedVars == null )
      {
         //nothing to validate
         return;
      }
      int nUserVars = vOutUserDefinedVars.size();
      for ( int i = 0; i < nUserVars; i++ )
      {
         String sVar = ( String ) vOutUserDefinedVars.elementAt( i );
         try
         {
            // A name that fails the syntax check is logged and skipped. Its section is never
            // looked up, so no missing-section error is also raised for it.
            OiscsIdentifier.validateNameForSyntax( sVar, 1 );
         }
         catch ( OiscuTextException e )
         {
            //log the exception and continue. no need to stop the execution of this script
            //just because this section's name is not defined properly.
            logErr( e );
            continue;
         }
         Hashtable oVar = ( Hashtable ) oVariablesTable.get( sVar );
         // A variable with no section of its own is logged at severity 0, and the loop goes on to
         // the next name.
         if ( oVar == null )
         {
            logErr( "S_TEXT_MISSING_SECTION", new String[] {
               sVar}, 0, true );
            oVar = null;
         }
         else
         {
            //now let's verify the contents of the variable definition
            //Type is mandatory, the other fields are optional
            String sVal = null;
            OiscxTextINIValue oVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "Public" );

            // Public is optional, but when present only true or false is accepted, in any case. So
            // "TRUE" passes, while "yes" is logged as an invalid right-hand side at severity 1.
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "Public", sVal},
                     1, true );
                  sVal = null;
               }
            }
            // Type is the only mandatory field. Leaving it out is a severity 0 error, while a bad
            // value in an optional field is only severity 1.
            oVal = ( OiscxTextINIValue ) oVar.get( "Type" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               // A type is valid when the internal-string lookup does not return -1.
               if ( !validIdentifierType( sVal ) )
               {
                  logErr( "S_TEXT_INVALID_IDENTIFIER_TYPE", new String[] {
                     String.valueOf( oVal.getLineNumber() ), sVar, sVal}, 0,
                     true );
                  sVal = null;
               }
            }
            else
            {
               logErr( "S_TEXT_MISSING_MANDATORY_FIELD_2", new String[] {
                  "Type", sVar}, 0, true );
            }
            sVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "Secure" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "Secure", sVal},
                     1, true );
                  sVal = null;
               }
            }
            sVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "ForceTranslate" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "ForceTranslate", sVal},
                     1, true );
                  sVal = null;
               }
            }
            sVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "ComputeAtClone" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "ComputeAtClone", sVal},
                     1, true );
                  sVal = null;
               }
            }
            sVal = null;
            oVal = ( OiscxTextINIValue ) oVar.get( "addToResponseFile" );
            if ( oVal != null )
            {
               sVal = ( String ) oVal.getValue();
               // Unlike the other flags, addToResponseFile also accepts "default". A bad value is
               // logged under its own message key.
               if ( !( sVal.equalsIgnoreCase( "true" ) || sVal.equalsIgnoreCase( "false" ) || sVal
                  .equalsIgnoreCase( "default" ) ) )
               {
                  logErr( "S_TEXT_INVALID_RHS_RESPONSEVAR", new String[] {
                     String.valueOf( oVal.getLineNumber() ), "addToResponseFile", sVal},
                     1, true );
                  sVal = null;
               }
            }

            sVal = null;
            oVal = null;

         }
      }
   }

   /**
    * A null type is rejected without asking OiscsIdentifier.
    */
   private static boolean validIdentifierType (
      String sType )
   {
      if ( sType != null )
      {
         int iType = OiscsIdentifier.getTypeFromInternalString( sType );
         if ( iType != -1 )
         {
            return true;
         }
      }
      return false;
   }

   /**
    * This does nothing when the component has no identifier manager.
    */
   private static void deleteMissingConstants (
      OiscsInstallComponent oComponent,
      Vector vConstants )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();

      if ( oIdentifierManager != null )
      {
         oIdentifierManager.deleteMissingTextConstants( vConstants );
      }
   }

   /**
    * This does nothing when the component has no identifier manager.
    */
   private static void deleteMissingUserVariables (
      OiscsInstallComponent oComponent,
      Vector vUserVariables )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();

      if ( oIdentifierManager != null )
      {
         oIdentifierManager.deleteMissingTextUserVariables( vUserVariables );
      }
   }

   /**
    * Invoke Identifier Manager to process the data in the Constants field CONSTANTS
    */
   private static void updateConstants (
      OiscsInstallComponent oComponent, //component to add identifiers to
      Hashtable oConstantsSections, //a hashtable of oscSection's
      Vector vConstants,
      Vector vOutErrors )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();

      if ( oIdentifierManager != null )
      {
         // The manager fills vOutErrors, and the whole vector is logged only after the update.
         oIdentifierManager.updateConstantsFromText( oConstantsSections, vConstants, vOutErrors );
         logErr( vOutErrors );
      }
   }

   /** 
    * Invoke Identifier Manager to process the data in the [InstallerVariables] field.
    */
   private static void updateInstallerVariables (
      OiscsInstallComponent oComponent, // component to add installer variables to
      Hashtable oInstallerVariablesTable, //hashtable generated by text parser
      Hashtable oSysData, // data to be used for lineNumber...
      Vector vOutErrors )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();

      if ( oIdentifierManager != null )
      {
         // The manager fills vOutErrors, and the whole vector is logged only after the update.
         oIdentifierManager
            .updateInstallerVariablesFromText( oInstallerVariablesTable, oSysData, vOutErrors );
         logErr( vOutErrors );
      }
   }

   /** 
    *  Invoke Identifier Manager to process the user variables, with the validation
    *  of text variable references turned off while doing so.
    */
   private static void updateUserVariables (
      OiscsInstallComponent oComponent,
      Vector vUserVariables,
      Hashtable oVariablesTable,
      Hashtable oSysData,
      Vector vOutErrors )
   {
      OiscsIdentifierManager oIdentifierManager = oComponent.getIdentifierManager();
      // The current flag is saved so that it can be put back once the user variables are
      // processed. References to text variables are ignored only during that call.
      boolean bCurrentIgnoreTextFlag = oIdentifierManager.isIgnoreTextVariables();

      //For user variables, we arent interested to see if the user refers to any text variable.
      //so let's ask the identifier manager too not validate expressions for text variables
      oIdentifierManager.setIgnoreTextVariables( true );

      if ( oIdentifierManager != null )
      {
         oIdentifierManager.updateUserVariablesFromText( vUserVariables, oVariablesTable, oSysData,
            vOutErrors );
      }
      logErr( vOutErrors );

      oIdentifierManager.setIgnoreTextVariables( bCurrentIgnoreTextFlag );
   }

   /** 
    *  Retrieves the list of config tools to be run for the component.
    *  It follows the following basic steps:
    *    1) find the X.cfg or the X.xml file that holds the config tool definitions
    *       (it is an error if both exist; nothing is done if neither exists)
    *    2) for an X.xml file, hand it to the config tool manager
    *    3) for an X.cfg file, load the list of ids in the config tool defn list
    *    4) load each of the defns up to the RELNOTES section
    *    5) resolve the tools and apply them to OiscsInstallComponent
    */
   public void getConfigTools (
      OiscsInstallComponent oComponent ) throws OiscuFatalException, FileNotFoundException, OiscmAbortException,
      OiscuParseException, ParseException
   {

      // This START is paired with the STOP in the finally block, so the timing is closed on every
      // return and exception.
      OiscuTimeLogger.getTimeLogger().logTime( oComponent, OiscuTimeLogger.LOAD_CONFIG_TOOL,
         OiscuTimeLogger.START );
      //Get TextFile name from component
      String sTextFile = oComponent.getTextLocation();
      try
      {
         //check for X.cfg and metadata files for this component.
         boolean bConfigFileExists = checkForExistingFiles( 5, sTextFile );
         //if the file exists, will have to process, else do nothing
         boolean bConfigXMLFileExists = checkForExistingFiles( 13, sTextFile );
         // When both the .cfg and the .xml exist, neither is loaded. The config tool manager is
         // flagged and the method returns, and the finally block still runs cleanup.
         if ( bConfigFileExists && bConfigXMLFileExists )
         {
            //error, both Configiration file and Metadata file exists . Can process only one 
            oComponent.getConfigToolManager().setErrorinConfigToolLoading();//set the error
            logErr( "S_TEXT_CONFIGTOOL_LOADING_ERROR", 0, true );
            return;
         }
         else if ( bConfigFileExists && !bConfigXMLFileExists ) //.cfg)
         {
            //clear any errors that may be pending in the log
            clearErrorLog();

            //assumption that this method will be called only for text level install units        
            if ( !oComponent.isTextInstallUnit() )
            {
               // This is thrown inside the try, so cleanup and the STOP timing still run. It is
               // not turned into a format error, because only ClassCastException is caught below.
               throw new OiscuFatalException( "S_TEXT_NOT_TEXT_CMP" );
            }
            //log that there is a config tool analysis, if required.
            logErr( "S_TEXT_LOADING_CONFIGTOOLS", new String[] {
               sTextFile + ".cfg"}, 2, true );

            // parse the file
            try
            {
               // A FileNotFoundException from opening the file is swallowed here, so the method
               // carries on to the parse.
               initDataDefnParser( sTextFile + ".cfg" );
            }
            catch ( FileNotFoundException ignore )
            {
               //a missing file is tolerated here
            }

            Hashtable oSection = new Hashtable();
            Hashtable oSysData = new Hashtable();
            // The first section is read into a table seeded with the configtoolslist key, and that
            // key is read back after the parse.
            oSection.put( "configtoolslist", new OiscxTextINIValue( 1 ) );

            try
            {
               s_oDataDefnParser.getINISection( oSection, oSysData, true, s_oMessageListener,
                  s_aiFdbk, null );

               // The parser reports through the shared static array: slot 0 holds errors and slot
               // 1 holds warnings. Any error count above zero aborts the load.
               int noErrors = s_aiFdbk[0];
               int noWarnings = s_aiFdbk[1];

               OiscuDebug.log( "Errors : " + noErrors + " Warnings : " + noWarnings );
               //if there were errors, fail.
               if ( noErrors > 0 )
               {
                  OiscuDebug.log( "Errors loading script...quitting." );
                  throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
               }
            }
            catch ( ParseException e )
            {
               // A ParseException that checkParseError counts as zero errors ends the load
               // quietly, with no tools added. A nonzero count is logged and is fatal.
               int noErrors = checkParseError( e );
               if ( noErrors != 0 )
               {
                  String sSubstitute = constructParseErrorMessage( sTextFile
                     + ".cfg", "CONFIG TOOLS", e );
                  logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                     sSubstitute}, 0, true );
                  throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                     sSubstitute} );
               }
               else
               {
                  return;
               }
            }
            catch ( TokenMgrError e1 )
            {
               // Token errors are always fatal, whatever the error count.
               String sSubstitute = constructTokenMgrErrorMessage( sTextFile
                  + ".cfg", "CONFIG TOOLS", e1 );
               logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                  sSubstitute}, 0, true );
               throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                  sSubstitute} );
            }

            String sSectionHeader = ( String ) oSysData.get( "SYS_SECTION_NAME" );
            // The first section must be named CONFIG, in any case. Otherwise the method returns
            // with no tools and no error logged.
            if ( ( sSectionHeader == null ) || ( !sSectionHeader.equalsIgnoreCase( "CONFIG" ) ) )
            {
               return;
            }
            //we now have the available vector in oSection
            OiscxTextINIValue oTools = ( OiscxTextINIValue ) oSection
               .get( "configtoolslist" );
            Vector vTools;
            if ( oTools != null )
            {
               //get the vector
               vTools = ( Vector ) oTools.getValue();
               // An empty list is logged, and loading goes on with an empty vector so that the
               // later sections are still read.
               if ( vTools == null )
               {
                  //if no configtools are given, log it
                  logErr( "S_TEXT_CONFIG_NOT_SPECIFIED",
                     new String[] {
                        sTextFile + ".cfg"}, 0, true );
                  vTools = new Vector( 1, 1 );
               }
               else
               {
                  //check for duplicates
                  Object oDupl = OiscuHelper.checkDuplicatesInVector( vTools );
                  // A duplicate tool id is fatal. The message reports the line of the
                  // configtoolslist entry.
                  if ( oDupl != null )
                  {
                     logErr( "S_TEXT_DUPLICATE_KEY", new Object[] {
                        String.valueOf( oTools.getLineNumber() ), oDupl}, 0,
                        true );
                     throw new OiscuFatalException( "S_TEXT_DUPLICATE_KEY", new Object[] {
                        String.valueOf( oTools.getLineNumber() ), oDupl} );
                  }
               }
            }
            else
            {
               logErr( "S_TEXT_CONFIG_NOT_SPECIFIED",
                  new String[] {
                     sTextFile + ".cfg"}, 0, true );
               vTools = new Vector( 5, 5 );
            }

            //now we have a vector of strings representing the various configtools.

            //turn off the check...we are loading different sections of different types, not a big deal
            //to let this turn off
            s_oDataDefnParser.setCheckDetail( false );

            Hashtable oAllSections = new Hashtable();
            Hashtable oAllSysData = new Hashtable();

            try
            {
               String sSectionName = "";
               // The loop stops only after the section named RELNOTES has been read. RELNOTES
               // itself is stored too, because the name test comes after the store.
               while ( !sSectionName.equalsIgnoreCase( "RELNOTES" ) )
               {
                  // New tables are built on each pass because the previous ones are kept by
                  // reference in oAllSections and oAllSysData.
                  oSection = new Hashtable( 10 );
                  oSysData = new Hashtable( 3 );

                  //Get the key-values of the next section
                  //we will rely on the count of errors to decide whether we can process
                  //the returned data.
                  s_oDataDefnParser.getINISection( oSection, oSysData, true, s_oMessageListener,
                     s_aiFdbk, null );
                  int n1Errors = s_aiFdbk[0];
                  int n1Warnings = s_aiFdbk[1];

                  OiscuDebug.log( "Errors : " + n1Errors + " Warnings : " + n1Warnings );
                  //if there were errors, fail.
                  if ( n1Errors > 0 )
                  {
                     OiscuDebug.log( "Errors loading script...quitting." );
                     throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
                  }

                  //get the sectionName from oSysData
                  sSectionName = ( String ) oSysData.get( "SYS_SECTION_NAME" );

                  //test duplicate section names
                  if ( oAllSections.containsKey( sSectionName ) )
                  {
                     // A repeated section name is a severity 1 message. The first occurrence is
                     // kept and the later one is dropped.
                     logErr( "S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE", new String[] {
                        ( ( Integer ) oSysData.get( "SYS_SECTION_BEGINLINE" ) ).toString(), sSectionName},
                        1, true );
                  }
                  else
                  {
                     oAllSections.put( sSectionName, oSection );
                     oAllSysData.put( sSectionName, oSysData );
                  }

               }
               //for us, RELNOTES section is our EOF !!!
            }
            catch ( ParseException e )
            {
               // Unlike the first parse, a ParseException with a zero error count here falls
               // through. resolveConfigTools then runs on the sections gathered so far.
               int noErrors = checkParseError( e );
               if ( noErrors != 0 )
               {
                  String sSubstitute = constructParseErrorMessage( sTextFile
                     + ".cfg", "CONFIG TOOLS", e );
                  logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                     sSubstitute}, 0, true );
                  throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                     sSubstitute} );
               }
            }
            catch ( TokenMgrError e1 )
            {
               String sSubstitute = constructTokenMgrErrorMessage( sTextFile
                  + ".cfg", "CONFIG TOOLS", e1 );
               logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                  sSubstitute}, 0, true );
               throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                  sSubstitute} );
            }

            // Resolving and updating also report through s_aiFdbk, so the error count is checked
            // after each step. Errors found while resolving stop the load before updateConfigTools
            // touches the component.
            resolveConfigTools( oComponent, oAllSections, oAllSysData, vTools );
            int nErrors = s_aiFdbk[0];
            int nWarnings = s_aiFdbk[1];
            OiscuDebug.log( "Errors : " + nErrors + " Warnings : " + nWarnings );
            //if there were errors, fail.
            if ( nErrors > 0 )
            {
               OiscuDebug.log( "Errors loading script...quitting." );
               throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
            }

            //now apply the tools to the component.
            updateConfigTools( oComponent,
               oAllSections, vTools, oAllSysData );

            nErrors = s_aiFdbk[0];
            if ( nErrors > 0 )
            {
               OiscuDebug.log( "Errors loading script...quitting." );
               throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
            }

         }
         else if ( !bConfigFileExists && bConfigXMLFileExists ) //.xml
         {
            //It is Metadata file.
            String sFileName = sTextFile;

            //strip the .prp extension before adding .xml
            if ( sFileName.endsWith( ".prp" ) )
            {
               // The name is cut at the first ".prp". For example, "a.prp" becomes "a", and then
               // "a.xml".
               int iIndx = sFileName.indexOf( ".prp" );
               sFileName = sFileName.substring( 0, iIndx );
            }
            sFileName = sFileName + ".xml";
            oComponent.getConfigToolManager().addConfigToolFromXML( sFileName );

            // The manager reports XML errors through its own flag rather than s_aiFdbk, so the
            // flag is checked right after loading.
            if ( oComponent.getConfigToolManager().isErrorInConfigTools() )
            {
               logErr( "S_TEXT_CMP_PARSE_ERR", new String[] {
                  sTextFile + ".xml"}, 0, true );
               throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", new Object[] {
                  sTextFile + ".xml"} );

            }

         }

      }
      catch ( ClassCastException e )
      {
         // A cast that fails anywhere in the try, such as a configtoolslist value that is not a
         // Vector, is reported as a CONFIGTOOLS format error against the .cfg file.
         logErr( "S_TEXT_ENTRY_FORMAT_INCORRECT", new String[] {
            "CONFIGTOOLS", sTextFile + ".cfg"}, 0, true );
         throw new OiscuFatalException( "S_TEXT_ENTRY_FORMAT_INCORRECT", new Object[] {
            "CONFIGTOOLS", sTextFile + ".cfg"} );
      }
      finally
      {
         // This runs on every exit path, including the early returns, so parser state does not
         // carry over into the next load.
         cleanup();
         OiscuTimeLogger.getTimeLogger().logTime( oComponent, OiscuTimeLogger.LOAD_CONFIG_TOOL,
            OiscuTimeLogger.STOP );

      }

   }

} // OiscxTextManager
