package oracle.sysman.ois.oisc.oiscx;
import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

public class OiscxTextManager extends OiscxTextManagerBase
{
  /**
   * The parser is static and shared by all instances. Each load initialises it again for its own
   * .var file.
   */
  private static OiscxTextDataDefnParser s_oDataDefnParser;
  private static OiscgIMessageListener   s_oMessageListener;
  /**
   * Feedback counters shared by every reader and by resolvePatch. Index 0 holds the error count
   * and index 1 the warning count, as read after resolution below.
   */
  private static int[]                   s_aiFdbk = { 0,0,0 };
  
  /**
  * a static boolean which gets set to true while reading
  * .var files and set to false if the predefined var list
  * has not been specified explicitly for this .var file
  */
  private static boolean m_bPreDefVarListSpecified = true;
  
  /** reference to the text IU we are reading */
  private OiscsInstallUnit              m_oTextInstallUnit;
  /**
   * The system data of the unique "VARIABLES" section.
   */
  private Hashtable m_oVariablesSysTable;                   /* holds VARIABLES system data */
  
  /**
   * Function that verifies that the given data
   * corresponding to a certain patch is valid and if yes adds
   * the corresponding PatchInfo object to the given vector.
   */
  private static void resolvePatch(
    String s_sPatch, 
    Hashtable oPatchSection,
    Hashtable oAllSysData, 
    OiscuUniqueVector vPatchInfoObjects 
  )
  {
    String sPatchInternalName = "";
    OiiiVersion oPatchVersion = null;
    OiiiVersion oBaseVersion = null;
    Vector vPatchPlatforms = null;
    Vector vBasePlatforms = null;
    // Location is optional, and without it the patch location stays ".".
    String sPatchLocation = ".";
    
    /* look at name field and verify that it is valid */
    OiscxTextINIValue oVal = (OiscxTextINIValue)oPatchSection.get("Name");
    if(oVal == null)
    {
      String asElems[] = { "Name" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems,0,true);
    }
    else
    {
      sPatchInternalName = (String)oVal.getValue();
      try
      {
        OiscsInstallUnit.validateInternalName(sPatchInternalName);
      }
      catch(OiscuTextException e)
      {
        String asElems[] = { String.valueOf(oVal.getLineNumber()),sPatchInternalName };
        logErr("S_TEXT_PATCH_INTERNAL_NAME_NOT_VALID",asElems,0,true);
        asElems = null;
      }
    }
    /* look at version field and verify that it is valid */
    oVal = (OiscxTextINIValue)oPatchSection.get("Version");
    if(oVal != null)
    {
      String sVal  = (String)oVal.getValue();
      if(!OiiiVersion.validate( sVal ))
      {
        Object asElems[] = { String.valueOf(oVal.getLineNumber()),"Version",oVal.getValue() };
        logErr("S_TEXT_VERSION_NOT_VALID",asElems,0,true);
        asElems = null;
      }
      else
        oPatchVersion = new OiiiVersion( sVal );
    }
    else
    {
      String asElems1[] = { "Version" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems1,0,true);
      asElems1 = null;
    }
    
    /* look at platforms field and verify that it is valid */
    oVal = (OiscxTextINIValue)oPatchSection.get("Platforms");
    if(oVal != null)
    {
      try
      {
        vPatchPlatforms = getPlatformsFromPlatString(oVal,null);
      }
      catch(OiscuTextException e)
      {
        logErr(e);
        // The underlying cause is logged first, then a message naming the line and the patch.
        String asElems[] = { String.valueOf(oVal.getLineNumber()), s_sPatch };
        logErr("S_TEXT_PLATFORMS_NOT_VALID",asElems,0,true);
        asElems = null;
      }
    }
    else
    {
      String asElems[] = { "Platforms" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems,0,true);
      asElems = null;
    }
    
    /* look at BaseVersion field and verify that it is valid */
    oVal = (OiscxTextINIValue)oPatchSection.get("BaseVersion");
    if(oVal != null)
    {
      String sVal  = (String)oVal.getValue();
     if(!OiiiVersion.validate( sVal ))
     {
       Object asElems[] = { String.valueOf(oVal.getLineNumber()),"BaseVersion",oVal.getValue() };
       logErr("S_TEXT_VERSION_NOT_VALID",asElems,0,true);
       asElems = null;
     }
     else
       oBaseVersion = new OiiiVersion(sVal);
    }
    else
    {
      String asElems[] = { "BaseVersion" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems,0,true);
      asElems = null;
    }
    
    /* look at platforms field and verify that it is valid */
    oVal = (OiscxTextINIValue)oPatchSection.get("BasePlatforms");
    if(oVal != null)
    {
      try
      {
        vBasePlatforms = getPlatformsFromPlatString(oVal,null);
      }
      catch(OiscuTextException e)
      {
        logErr(e);
        String asElems[] = { String.valueOf(oVal.getLineNumber()), s_sPatch };
        logErr("S_TEXT_PLATFORMS_NOT_VALID",asElems,0,true);
        asElems = null;
      }
    }
    else
    {
      String asElems[] = { "BasePlatforms" };
      logErr("S_TEXT_MISSING_MANDATORY_FIELD_1",asElems,0,true);
      asElems = null;
    }
    /* look at location field if specified */
    oVal = (OiscxTextINIValue)oPatchSection.get("Location");
    if(oVal != null)
      sPatchLocation = (String)oVal.getValue();
    
    // The field checks above only log, so every bad field of a patch is reported in one pass.
    // Nothing is built or added when checkErrors on the shared counters returns -1.
    if(checkErrors(s_aiFdbk) == -1)
      return;
    // all mandatory fields are filled in correctly 
    OiiiCompInstallID oBaseID = new OiiiCompInstallID(
                                          sPatchInternalName,
                                          oBaseVersion,
                                          vBasePlatforms,
                                          new OiiiVersion("0"),
                                          1,
                                          0,
                                          0 );
    
    // The base ID reuses the patch's internal name with the base version and base platforms. The
    // patch ID then adds the patch's own version and platforms.
    OiiiPatchInstallID oPatchInstallID = new OiiiPatchInstallID(
                                        oBaseID,
                                        oPatchVersion,
                                        vPatchPlatforms
                                      );
    OiscsPatchInfo oPatchInfo = new OiscsPatchInfo( oPatchInstallID,sPatchLocation );
    // The patch info is also named by s_sPatch, the name this method uses in its error messages.
    oPatchInfo.setPatchInfoIntName(s_sPatch);
    try
    {
      // The unique vector refuses an element it already holds by throwing OiscuCannotAddException,
      // which is logged here rather than propagated.
      vPatchInfoObjects.addElement(oPatchInfo);
    }
    catch(OiscuCannotAddException e)
    {
      String[] asElems = {String.valueOf(oVal.getLineNumber()), s_sPatch};
      logErr("S_TEXT_PATCHSET_DUPLICATE_PATCH",asElems,0,true);
    }
  }
  
  /**
  * reads the constants & variables from the .var file of this component or patch
  * and resolves them.
  *
  * @return none
  * @exception OiscuFatalException
  * @exception FileNotFoundException
  * @exception ParseException
  */
  public void getIdentifiers()
    throws OiscuFatalException, FileNotFoundException, OiscmAbortException,
    OiscuParseException, ParseException 
  {
    clearErrorLog();
    OiscuTimeLogger.getTimeLogger().logTime( m_oTextInstallUnit, OiscuTimeLogger.LOAD_VAR_CONST, OiscuTimeLogger.START );
    
    OiscsInstallComponent oComponent = null;
    String sTextFile = m_oTextInstallUnit.getTextLocation();
    
    try
    {
      // When the files are absent, the else branch gives components the same PROD_HOME and
      // PRE_REQUISITE defaults as a file that declares nothing.
      if( checkForExistingFiles( 4, sTextFile ) )
      {
        if( ! m_oTextInstallUnit.isTextInstallUnit() )
          throw new OiscuFatalException( "S_TEXT_NOT_TEXT_CMP" );
        
        // Text units that are neither components nor patches are left without identifiers.
        // Returning here still runs cleanup and stops the timer.
        if( ! m_oTextInstallUnit.isComponent() && ! m_oTextInstallUnit.isPatch() )
        {
          return;
        }
        oComponent = (OiscsInstallComponent)m_oTextInstallUnit;
        
        String[] asElems = { sTextFile + ".var" };
        logErr("S_TEXT_LOADING_IDENTIFIERS",asElems,2,true);
        asElems = null;
  
        try
        {
            initDataDefnParser( sTextFile + ".var" );
        }
        catch( FileNotFoundException oIgnore )
        {
        }
        //Data definition parser will be initialized by init method
        Hashtable oConstantsSections = new Hashtable();
        Hashtable oVariablesSections = new Hashtable();
  
        /* keeps a record of all the section names which have been defined till now
         * to prevent duplicate section names
         */
        Hashtable oAllSysData = new Hashtable();
        String sSectionName = "";
        
        Hashtable oVariablesHeaderSection = null;
        Hashtable oConstantsHeaderSection = null;
  
        Hashtable oSection = null;
        Hashtable oSysData = null;
        Vector vConstants = null;

        //Let us first parse for [CONSTANTS] section
        //parse the constants sections - call help parse routine
        s_oDataDefnParser.setCheckDetail( false );
        oSection = new Hashtable( 1 );
        oSection.put( "constants", new OiscxTextINIValue(1) );
        oSysData = new Hashtable( 3 );
        try
        {
          s_oDataDefnParser.getINISection( oSection,
                                         oSysData,
                                         true,
                                         s_oMessageListener,
                                         s_aiFdbk,
                                         null );
          }
          catch( ParseException e )
          {
          // A zero result here means the very first section read failed without a real parse
          // error. The file is then treated as declaring nothing, components get the same defaults
          // as when the files are absent, and the method returns with the finally block still run.
          if( checkParseError( e ) != 0 )
          {
            String sSubstitute = constructParseErrorMessage( sTextFile + ".var", "CONSTANTS", e );
            String asElems1[] = { sSubstitute };
            logErr( "S_TEXT_CMP_PARSE_ERR", asElems1, 0, true );
            throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", asElems1 );  
          }
          
          /* set default values for the following:
           * INSTALLER VARIABLE PROD_HOME
           * INSTALLER VARIABLE PRE-REQUISITE
           */
          if(oComponent.isComponent())
          {
              OiscsInstallerVariable oInstVariable = oComponent.getIdentifierManager().getInstallerVariable("PROD_HOME");
              String strDefault = "";
              // Later tests override earlier ones. A component flagged both ApplTopH and NoOH gets
              // the NOH text, and one with none of these flags keeps the empty string.
              if(oComponent.getMOH() || oComponent.getSingleOH())
                strDefault = OiscsInstallerVariable.getDefaultCalculationText(oComponent);
              if(oComponent.getApplTopH()) 
                strDefault = OiscsInstallerVariable.getDefaultCalculationApplTopText(oComponent);
              if(oComponent.getNoOH())
                strDefault = OiscsInstallerVariable.getDefaultCalculationNOHText(oComponent);
              oInstVariable.setCalculationText(strDefault,false);
            
              strDefault = OiscsInstallerVariable.getDefaultValidationText();
              oInstVariable.setValidationText(strDefault,false);
              oComponent.getIdentifierManager().setIsProdHomeSpecified(false);
          
              OiscsInstallerVariable oIvarPreReq = oComponent.getIdentifierManager().getInstallerVariable("PRE_REQUISITE");
              // The PRE_REQUISITE calculation text is set to its own current value with the same
              // false flag as PROD_HOME, and the variable is then marked as not specified.
              strDefault = oIvarPreReq.getCalculationText();
              oIvarPreReq.setCalculationText(strDefault,false);
              oComponent.getIdentifierManager().setIsPreReqSpecified(false);
          }
          return;
        }
        catch(TokenMgrError e)
        {
          String sSubstitute = constructTokenMgrErrorMessage( sTextFile + ".var", "CONSTANTS", e );
          String asElems1[] = { sSubstitute };
          logErr( "S_TEXT_CMP_PARSE_ERR", asElems1, 0, true );
          throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", asElems1 );
        }
        sSectionName = (String)oSysData.get( "SYS_SECTION_NAME" );
        boolean bConstantsFound = true;
        boolean bVarSecFound = false;
        // When the first section is not CONSTANTS it may still be the VARIABLES header, and the
        // seeded oSection then serves as that header below. Any other first section means neither
        // constants nor variables are read.
        if( ! sSectionName.equalsIgnoreCase( "CONSTANTS" ) )
          bConstantsFound = false;
        else // we have found the constants for sure
        {
          OiscxTextINIValue oVal = (OiscxTextINIValue)oSection.get( "constants" );
          if( oVal != null )
          {
            vConstants = (Vector) oVal.getValue();
            // A CONSTANTS section with no list is only logged and parsing goes on, while a
            // duplicate constant below is fatal at once.
            if( vConstants == null )
            {
              /* constants must always be there */
              String asElems1[] = { sTextFile + ".var" };
              logErr( "S_TEXT_CONSTANTS_NOT_SPECIFIED", asElems1, 0, true );
              asElems1 = null;
            }
            else // there are constants for sure
            {
              Object oDupl = OiscuHelper.checkDuplicatesInVector( vConstants );
              if( oDupl != null )
              {
                Object asElems1[] = { String.valueOf( oVal.getLineNumber() ), oDupl };
                logErr( "S_TEXT_DUPLICATE_KEY", asElems1, 0, true );
                throw new OiscuFatalException( "S_TEXT_DUPLICATE_KEY", asElems1 );
              }
            }
          }
          else
          {
            String asElems1[] = { sTextFile + ".var" };
            logErr( "S_TEXT_CONSTANTS_NOT_SPECIFIED", asElems1, 0, true );
            asElems1 = null;
          }
        }
  
       s_oDataDefnParser.setCheckDetail( false );
  
       try
       {
        /*the file contains a unique constants section and
         * any number of other sections
         */
        if( bConstantsFound )
        {
          //parse till we get to the "VARIABLES" section
          while( ! sSectionName.equalsIgnoreCase( "VARIABLES" ) )
          {
            oSection = new Hashtable( 10 );
            oSysData = new Hashtable( 3 );
            //call parser to read section - check for duplicates
            s_oDataDefnParser.getINISection( oSection,
                                                 oSysData,
                                                 true,
                                                 s_oMessageListener,
                                                 s_aiFdbk,
                                                 null );
  
            sSectionName = (String)oSysData.get( "SYS_SECTION_NAME" );
            // Duplicate section names are logged at level 1 and are not fatal here. The first
            // section with a name is kept and later ones are dropped.
            if( oConstantsSections.containsKey( sSectionName ) )
            {
              String asElems1[] = { ((Integer)oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName };
              logErr( "S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE",asElems1,1,true );
              asElems1 = null;
            } // end of if
            else
            {
              oConstantsSections.put( sSectionName, oSection );
              oAllSysData.put(sSectionName,oSysData);
            }
          }
        }
  
        /*OK we have the constants in the file !!
         * or there were no constants to be parsed ..lets go and get
         * the variables hashtables now
         */
        if( sSectionName.equalsIgnoreCase( "VARIABLES" ) )
        {
          bVarSecFound = true;
          oVariablesHeaderSection = oSection; 
          m_oVariablesSysTable = oSysData;                    
          // This loop has no exit of its own and ends only when the parser throws. A
          // ParseException for which checkParseError returns 0 is taken as the normal end of the
          // file, and processing continues after the catch.
          while(true) // read all the sections
          {
            oSection = new Hashtable( 10 );
            oSysData = new Hashtable( 3 );
            //call parser to read section
            s_oDataDefnParser.getVariableSection( oSection,
                                                          oSysData,
                                                          true,
                                                          s_oMessageListener,
                                                          s_aiFdbk,
                                                          null );
  
            sSectionName = (String)oSysData.get( "SYS_SECTION_NAME" );
            // check for duplicates between constant and variable sections
            if( oConstantsSections.containsKey( sSectionName ) ||
                 oVariablesSections.containsKey(sSectionName) )
            {
              String asElems1[] = { ((Integer)oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName };
              logErr( "S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE",asElems1,1,true );
              asElems1 = null;
            } // if
            else
            {
              oVariablesSections.put( sSectionName, oSection );
              oAllSysData.put( sSectionName, oSysData );
            }
          }
        }
      }  //end of try
      catch( ParseException e )
      {
        // A zero result from checkParseError is the normal way both section loops finish, so only
        // a nonzero result is fatal here.
        if( checkParseError( e ) != 0 )
        {
          String sSubstitute = constructParseErrorMessage( sTextFile + ".var", "CONSTANTS and VARIABLES", e );
          String asElems1[] = { sSubstitute };
          logErr( "S_TEXT_CMP_PARSE_ERR", asElems1, 0, true );
          throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", asElems1 );
        }
      }
      catch(TokenMgrError e)
      {
          String sSubstitute = constructTokenMgrErrorMessage( sTextFile + ".var", "CONSTANTS and VARIABLES", e );
          String asElems1[] = { sSubstitute };
          logErr( "S_TEXT_CMP_PARSE_ERR", asElems1, 0, true );
          throw new OiscuFatalException( "S_TEXT_CMP_PARSE_ERR", asElems1 );
      }
  
      if( checkErrors( s_aiFdbk ) == -1 )
      {
        int nErrors = s_aiFdbk[0];
        if( nErrors > 0 )
        {
          OiscuDebug.log( "Errors loading script...quitting.");
          throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERR" );
        }
      }
      
      // now the constants can be resolved if they were specified
      if( bConstantsFound )
        resolveConstants( oComponent, vConstants, oConstantsSections, oAllSysData );
  
      Vector vPreDefinedVars = null;
      Vector vUserDefinedVars = null;
      
      if( oVariablesHeaderSection != null ) // if we found variables
      {
        OiscxTextINIValue oVal =
          (OiscxTextINIValue)oVariablesHeaderSection.get( "PreDefinedVarList" );
        if( oVal != null )
        {
          //flag that the Predefined Variable list is specified explicitly
          //for this .var file; used for error checking when resolving Inst vars
          
          if(oComponent.isPatch()){
            String asElems1[] = { String.valueOf(oVal.getLineNumber()) };
            logErr( "S_TEXT_PATCH_PRE_DEFINED_VARS_NOT_ALLOWED", asElems1, 0, true );
            asElems1 = null;
          } // end of if
          else
          {
            // The flag is static, so it carries over between .var files. It is set true when the
            // list is given and false only for a component without one, while a patch without one
            // leaves it as it was.
            m_bPreDefVarListSpecified = true;
            vPreDefinedVars = (Vector)oVal.getValue();
            if( vPreDefinedVars != null )
            {
              if( ( vPreDefinedVars.size() == 0 && 
                      ( oVariablesSections != null && oVariablesSections.size() == 0 ) ) )
              {
              }
              // Duplicates in the variable lists are logged but, unlike duplicate constants, not
              // thrown at once. The error check after the lists stops the load.
              Object oDupl = OiscuHelper.checkDuplicatesInVector( vPreDefinedVars );
              if( oDupl != null )
              {
                Object asElems1[] = { String.valueOf( oVal.getLineNumber() ), oDupl };
                logErr( "S_TEXT_DUPLICATE_KEY",asElems1,0,true );
                asElems1 = null;
              }
            } // if
          }
        } // if
        else
        {
          // for patch defn this is assumed to be
          // specified initially
          if( oComponent.isComponent() )
            m_bPreDefVarListSpecified = false;
        } // else
  
        // user defined vars must always be there
        oVal = (OiscxTextINIValue)oVariablesHeaderSection.get( "UserDefinedVarList" );
        if( oVal != null )
        {
          vUserDefinedVars = (Vector) oVal.getValue();
          if( vUserDefinedVars == null )
          {
            String asElems1[] = { sTextFile + ".var" };
            logErr( "S_TEXT_USERDEFINED_VARIABLES_NOT_SPECIFIED", asElems1, 0, true );
            asElems1 = null;
          }
          else
          {
            Object oDupl = OiscuHelper.checkDuplicatesInVector( vUserDefinedVars );
            if( oDupl != null )
            {
              Object asElems1[] = { String.valueOf( oVal.getLineNumber() ), oDupl };
              logErr( "S_TEXT_DUPLICATE_KEY", asElems1, 0, true );
              asElems1 = null;
            }
          }
        } // if
        else
        {
          String asElems1[] = { sTextFile + ".var" };
          logErr( "S_TEXT_USERDEFINED_VARIABLES_NOT_SPECIFIED", asElems1, 0, true );
          asElems1 = null;
        } // else
      } // if( oVariablesHeaderSection != null )
  
      // Errors in the header lists stop the load here, before any variable is resolved.
      if( checkErrors( s_aiFdbk ) == -1 )
      {
        int nErrors = s_aiFdbk[ 0 ];
        if( nErrors > 0 )
        {
          OiscuDebug.log( "Errors loading script...quitting.");
          throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
        }
      }
  
      //update the components
      Hashtable oOutInstallerVarsTable = new Hashtable(2);
      
      //Here we check if the Installation Unit is Component and 
      //resolve the PreDefinedVariable list
      if( oComponent.isComponent() )
      resolvePreDefinedVariables( oComponent,vPreDefinedVars,
                                          oVariablesSections,
                                          oOutInstallerVarsTable,
                                          oAllSysData );
                                          
      if( bVarSecFound )
        resolveUserDefinedVariables( oComponent,vUserDefinedVars,
                                        oVariablesSections,
                                         oAllSysData );
      
      // Errors counted during resolution are fatal whatever checkErrors returned.
      int nErrors = s_aiFdbk[ 0 ];
      int nWarnings = s_aiFdbk[ 1 ];
      OiscuDebug.log( "Errors : " + nErrors + " Warnings : " + nWarnings );
      if( nErrors > 0 )
      {
        OiscuDebug.log( "Errors loading script...quitting." );
        throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
      }
      // One error vector is shared by the three update steps and checked after each, so a later
      // step does not run once an earlier one has added an error.
      Vector vOutErrors = new Vector(2,2);
      if( bConstantsFound ) // update the constants of the component only if defined
        updateConstants( oComponent, oConstantsSections, vConstants , vOutErrors );
      if( vOutErrors.size() > 0 )
      {
        OiscuDebug.log( "Errors loading script...quitting." );
        throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
      }
      // Installer variables are resolved only for components, so for a patch
      // oOutInstallerVarsTable reaches this call empty.
      updateInstallerVariables( oComponent, oOutInstallerVarsTable, oSysData, vOutErrors );
      if( vOutErrors.size() > 0 )
      {
        OiscuDebug.log( "Errors loading script...quitting." );
        throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
      }
      if( bVarSecFound )
        updateUserVariables( oComponent, vUserDefinedVars, oVariablesSections, oSysData, vOutErrors );
      if( vOutErrors.size() > 0 )
      {
        OiscuDebug.log( "Errors loading script...quitting." );
        throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
      }
  
      if( checkErrors( s_aiFdbk ) == -1 )
      {
        nErrors = s_aiFdbk[ 0 ];
        if( nErrors > 0 )
        {
          OiscuDebug.log( "Errors loading script...quitting." );
          throw new OiscuFatalException( "S_TEXT_CMP_GENERIC_PARSE_ERROR" );
        }
      }
     } // end of if (file has been found)
     else
      {
        oComponent = (OiscsInstallComponent)m_oTextInstallUnit;
        //set default values for the PROD_HOME and PRE_REQUISITE installer variables
        if( oComponent.isComponent() )
        {
          OiscsInstallerVariable oInstVariable = oComponent.getIdentifierManager().getInstallerVariable("PROD_HOME");
          String strDefault = "";
          if(m_oTextInstallUnit.getMOH() || m_oTextInstallUnit.getSingleOH()) 
            strDefault = OiscsInstallerVariable.getDefaultCalculationText((OiscsInstallComponent) m_oTextInstallUnit);
          if(m_oTextInstallUnit.getApplTopH()) 
            strDefault = OiscsInstallerVariable.getDefaultCalculationApplTopText((OiscsInstallComponent) m_oTextInstallUnit);
          if(m_oTextInstallUnit.getNoOH())
            strDefault = OiscsInstallerVariable.getDefaultCalculationNOHText((OiscsInstallComponent) m_oTextInstallUnit);
          oInstVariable.setCalculationText(strDefault,false);
          strDefault = OiscsInstallerVariable.getDefaultValidationText();
          oInstVariable.setValidationText(strDefault,false);
          oComponent.getIdentifierManager().setIsProdHomeSpecified(false);
          OiscsInstallerVariable oIvarPreReq = oComponent.getIdentifierManager().getInstallerVariable("PRE_REQUISITE");
          strDefault = oIvarPreReq.getCalculationText();
          oIvarPreReq.setCalculationText(strDefault,false);
          oComponent.getIdentifierManager().setIsPreReqSpecified(false);
        }   
      }
      
      //thrown if the entries in the CONSTANTS and VARIABLES sections are not in proper format
     }catch(ClassCastException e){
       String asElems1[] = { "CONSTANTS/VARIABLES", sTextFile + ".var" };
       logErr( "S_TEXT_ENTRY_FORMAT_INCORRECT", asElems1, 0, true );
       throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems1);
     }   
     finally
     {
        // Runs on every exit, including the early return and the fatal throws, so the timer's
        // START is always paired with STOP.
        cleanup();
        OiscuTimeLogger.getTimeLogger().logTime( m_oTextInstallUnit, OiscuTimeLogger.LOAD_VAR_CONST, OiscuTimeLogger.STOP );
     }
  }
  
}
