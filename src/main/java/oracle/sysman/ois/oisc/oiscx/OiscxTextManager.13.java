package oracle.sysman.ois.oisc.oiscx;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsLWIdentifier;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Loads variable flows from the .var file and checks text-defined constants and predefined
 * variables. The reader, parser, listener and feedback counters are static and shared by every
 * instance.
 */
public class OiscxTextManager extends OiscxTextManagerBase {
    private static LineNumberReader             s_oReader               = null;
    private static OiscxTextDataDefnParser      s_oDataDefnParser;
    private static OiscgIMessageListener        s_oMessageListener;
    /**
     * Parser feedback counters. loadVariables reads element 0 as the number of errors.
     */
    private static int[]                        s_aiFdbk                = { 0, 0, 0 };
    private static boolean                      m_bPreDefVarListSpecified = true;
    
    private OiscsInstallUnit                    m_oTextInstallUnit            = null;
    /**
     * System data of the variables section. loadVariables does nothing when it is null.
     */
    private Hashtable                           m_oVariablesSysTable          = null; 


    /**
    * Loads Variables from file and attach the resulting flow to the variable
    *
    * @param oOutVariablesSections variables sections
    * @param oIdentifiersTable     identifiers by name
    * @return none
    * @exception IOException
    */
    public void loadVariables(Hashtable oOutVariablesSections, Hashtable oIdentifiersTable)
    throws IOException
    {
        boolean                 bCurrentIgnoreTextFlag = false;
        clearErrorLog();

        // Nothing to load without the variables section data
        if (m_oVariablesSysTable == null)
            return;

        OiscsIdentifierManager l_idMgr = ((OiscsInstallComponent)m_oTextInstallUnit).getIdentifierManager();
        bCurrentIgnoreTextFlag = l_idMgr.isIgnoreTextVariables();
        // Text variables are ignored while this load runs. The saved flag is restored after the
        // text-file block and before the early return for a begin line of -1.
        l_idMgr.setIgnoreTextVariables(true);

        Vector          vTextVars               = new Vector();

        String          sTextFile           = m_oTextInstallUnit.getTextLocation();

        // Load only if the text file exists
        if(checkForExistingFiles(4, sTextFile))
        {
            String[] asElems = {sTextFile + ".var"};
            logErr("S_TEXT_LOADING_VARIABLES_FLOW",
                asElems, 2, true);
            asElems = null;

            try
            {
                // Get start of all variables
                Integer iBeg = (Integer) m_oVariablesSysTable.get("SYS_SECTION_BEGINLINE");
                int iBeginLine = iBeg.intValue();
                // A begin line of -1 means there is no usable start line, so the ignore flag is
                // restored before leaving.
                if (iBeginLine == -1)
                {
                    OiscuDebug.log("!!!!Error : iBeginLine = -1 in loadVariables, skipping loading variables from text");
                    l_idMgr.setIgnoreTextVariables(bCurrentIgnoreTextFlag);
                    return;
                }

                // Remember the current parser, then parse the .var file from the section start
                OiscxTextDataDefnParser oCurrentParser = s_oDataDefnParser;
                try
                {
                    initDataDefnParser(sTextFile + ".var");
                } catch (FileNotFoundException fe) {};
                
                // Skips to the line before the section start. For a begin line of 40, 39 lines are
                // read and discarded and the parser's line counter is set to 39, so the next line
                // read is line 40.
                skipLines(iBeginLine - 1);

                Hashtable oSection = new Hashtable(10);

                Hashtable oSysData = new Hashtable(3);
                
                /*
                * Get the Variables section header
                */
                try
                {
                    s_oDataDefnParser.getINISection(oSection, oSysData, true,
                                                  s_oMessageListener, s_aiFdbk, null);
                } 
                catch (ParseException e)
                {
                    // A zero result from checkParseError ends the method at once, without an
                    // exception or an error log.
                    if(checkParseError(e) == 0)
                    {
                        return;
                    }
                    String sSubstitute = 
                    constructParseErrorMessage(sTextFile + ".var", "VARIABLES", e);
                    String[] asElems1 = { sSubstitute };
                    logErr("S_TEXT_CMP_PARSE_ERR",
                        asElems1, 0, true);
                    throw new IOException(OisrbResourceLoader.getString("S_TEXT_CMP_PARSE_ERR",
                                                                      asElems1));
                }
                catch(TokenMgrError e1)
                {
                    String sSubstitute = 
                    constructTokenMgrErrorMessage(sTextFile + ".var", 
                                                  "VARIABLES", e1);
                    String[] asElems1 = { sSubstitute };
                    logErr("S_TEXT_CMP_PARSE_ERR",
                        asElems1, 0, true);
                    throw new IOException(OisrbResourceLoader.getString("S_TEXT_CMP_PARSE_ERR",
                                                                      asElems1));
                }
                
                String sSectionName = 
                (String) oSysData.get("SYS_SECTION_NAME");
                // Variable sections are read only after a VARIABLES header.
                if (sSectionName.equalsIgnoreCase("VARIABLES"))
                {    
                    /*
                    * Process all variable sections until the parser stops
                    */ 
                    while (true)
                    {
                        // New tables are made for every section, so keys such as calculate or
                        // validate read by loadVariableFlow cannot carry over from the previous
                        // section.
                        oSection = new Hashtable(10);
                        oSysData = new Hashtable(3);

                        s_oDataDefnParser.getVariableSection(oSection, oSysData, true,
                                        s_oMessageListener, s_aiFdbk, null);

                        sSectionName = (String) oSysData.get("SYS_SECTION_NAME");
            
                        // Skip sections that don't name a known identifier
                        if (!oIdentifiersTable.containsKey(sSectionName))
                        {
                            int iLineNum = ((Integer) oSysData.get("SYS_SECTION_BEGINLINE")).intValue();
                            // The reported line is the section's own begin line plus iBeginLine,
                            // e.g. 5 + 40 gives 45.
                            iLineNum = iLineNum + iBeginLine;
                            String[] asElems1 = { String.valueOf(iLineNum), sSectionName };
                            logErr("S_TEXT_MISSING_VARIABLE",
                                asElems1, 1, true);
                        }
                        else
                        {
                            // Load the flow into the variable
                            loadVariableFlow(sSectionName, 
                                             oIdentifiersTable, 
                                             oSection, 
                                             vTextVars); 
                        }
                    }
                }

                // See if prod_home and prerequisites are specified in text file
                OiscsLWIdentifier oLW = 
                (OiscsLWIdentifier) oIdentifiersTable.get("PROD_HOME");
                // PROD_HOME and PRE_REQUISITE are added by lookup here, since loadVariableFlow
                // collects only component variables.
                if (oLW != null)
                {
                    OiscsInstallerVariable oVar = 
                    (OiscsInstallerVariable)oLW.getHWRef();
                    vTextVars.addElement(oVar);
                }
               
                oLW = (OiscsLWIdentifier) oIdentifiersTable.get("PRE_REQUISITE");
                if (oLW != null)
                {
                    OiscsInstallerVariable oVar = 
                    (OiscsInstallerVariable)oLW.getHWRef();
                    vTextVars.addElement(oVar);
                }
               
                // For all text loaded variables, register them as observers
                registerTextVarsAsObservers(vTextVars);
                // ---
                // Reset current DataDefnsParser to original one
                // ---

                s_oDataDefnParser = oCurrentParser;

            }
            catch (OiscmAbortException e)
            {
            }
            catch (ParseException e)
            {
                // Reached when getVariableSection throws, which is how the loop above stops. A
                // zero from checkParseError is not reported and execution goes on to restore the
                // ignore flag. Any other result is logged and rethrown as IOException.
                if(checkParseError(e) != 0)
                {
                    String sSubstitute = 
                    constructParseErrorMessage(sTextFile + ".var", 
                                               " VARIABLES", e);
                    String[] asElems1 = { sSubstitute };
                    logErr("S_TEXT_CMP_PARSE_ERR",
                        asElems1, 0, true);
                    throw new IOException(OisrbResourceLoader.getString("S_TEXT_CMP_PARSE_ERR",
                                                                      asElems1));
                }
            }
            catch (OiscuParseException e)
            {   
                logErr(e);
                throw new IOException(OisrbResourceLoader.getString("S_TEXT_CMP_GENERIC_PARSE_ERROR"));
            }
            l_idMgr.setIgnoreTextVariables(bCurrentIgnoreTextFlag);
        }
        
        // s_aiFdbk is static, so counts from any earlier parse that used the same array are
        // included. The load fails only when checkErrors gives -1 and element 0 is positive.
        if (checkErrors(s_aiFdbk) == -1)
        {

            int nErrors = s_aiFdbk[0];
            if (nErrors > 0)
            {
                OiscuDebug.log("Errors loading script...quitting.");

                throw new IOException("S_TEXT_CMP_GENERIC_PARSE_ERR");
            }
        }
    }
    /**
    * Loads the flow of the named variable from its section and collects the variable
    *
    * @param sVar              variable name
    * @param oIdentifiersTable identifiers by name
    * @param oVarSection       the variable's section
    * @param vOutTextVars      receives the loaded variable
    * @return none
    */
    private void loadVariableFlow(String sVar, 
                                  Hashtable oIdentifiersTable, 
                                  Hashtable oVarSection, 
                                  Vector vOutTextVars)
    {  
        // Only component variables are loaded
        OiscsLWIdentifier oLW = (OiscsLWIdentifier) oIdentifiersTable.get(sVar);
        // Names that are missing or are not component variables are ignored without a log.
        if ( (oLW != null) && (oLW.isCompVariable()) )
        {
            OiscsVariable oVar = (OiscsVariable) oLW.getHWRef();
            loadVariableFlow(oVar, oVarSection);
            vOutTextVars.addElement(oVar);      
        }
        return;
    }

    /**
    * Attaches the calculate and validate text of the section to the variable
    *
    * @param oVar        variable
    * @param oVarSection the variable's section
    * @return none
    */
    public void loadVariableFlow(OiscsVariable oVar, Hashtable oVarSection)
    {
        String                  sFlow                   = (String)
                                   oVarSection.get("calculate");
        String                  varCalcTypeInText       = 
                                 (String)oVarSection.get("SYS_VARCALC_RETURN_TYPE");
        String                  varCalcType             = 
                                OiscsVariable.getTypeInternalString(oVar.getType());
        String                  varValidTypeInText      = 
                                 (String)oVarSection.get(
                                            "SYS_VARVALIDATION_RETURN_TYPE");
        String                  varValidType            = 
                                OiscsVariable.getTypeInternalString(3);

        // Attach calculate text to the variable
        if (((oVar.getName().equals("PROD_HOME")) && sFlow == null))
        {   String strDef = null;
        if ((m_oTextInstallUnit.getMOH() || m_oTextInstallUnit.getSingleOH()))
          strDef = OiscsVariable.getDefaultCalculationText((OiscsInstallComponent)m_oTextInstallUnit);
          
        if ( m_oTextInstallUnit.getApplTopH())
            strDef = OiscsVariable.getDefaultCalculationApplTopText((OiscsInstallComponent)m_oTextInstallUnit);
        if (m_oTextInstallUnit.getNoOH())
          strDef = OiscsVariable.getDefaultCalculationNOHText((OiscsInstallComponent)m_oTextInstallUnit);

        oVar.setCalculationText(strDef, false);
        } 
        // Attach calculate text to the variable
        if (((oVar.getName().equals("PRE_REQUISITE")) && sFlow == null))
        {
            String s_errMsg = OiscsVariable.getDefaultPreReqCalculationText();
            oVar.setCalculationText(s_errMsg, false);
        }

        // This block and the next together cover every variable that has a calculate entry.
        // Newlines are removed and the one-argument setter is used, while the defaults above use
        // the two-argument form with false.
        if (((oVar.getName().equals("PROD_HOME")) || (oVar.getName().equals("PRE_REQUISITE"))) && (sFlow != null))
        {       
            oVar.setCalculationText(oVar.removeNewLines(sFlow));
        } 
        if (((!oVar.getName().equals("PROD_HOME")) && (!oVar.getName().equals("PRE_REQUISITE"))) && (sFlow != null))
        {       
            oVar.setCalculationText(oVar.removeNewLines(sFlow));
        }
        // Return types are compared case-insensitively. The calculate type must match the
        // variable's own type, while the validate type must match getTypeInternalString(3)
        // whatever the variable's type. A missing entry is not checked.
        if(varCalcTypeInText != null && !varCalcTypeInText.equalsIgnoreCase(varCalcType)) 
        {
            String[] args = {oVar.getName()};
            logErr(new OiscuTextException(
                                                        "S_VARIABLE_RETURN_TYPE_MISMATCH", args));
        }
        if(varValidTypeInText != null && !varValidTypeInText.equalsIgnoreCase(varValidType)) 
        {
            logErr(new OiscuTextException(
                                                        "S_VARIABLE_VALIDATION_RETURN_TYPE_MISMATCH"));
        }

        if (((!oVar.getName().equals("PROD_HOME")) && (!oVar.getName().equals("PRE_REQUISITE"))) && (sFlow == null))
        {
            oVar.setCalculationText(oVar.removeNewLines(sFlow));
        }

        // Attach validate text to the variable
        sFlow = (String) oVarSection.get("validate");
        // Validate text is settled in three cases. Any variable other than PROD_HOME and
        // PRE_REQUISITE with no validate entry gets the default. The middle branch takes the file
        // text for PROD_HOME, or for any other variable, when a validate entry exists. Everything
        // left falls to the final default: PRE_REQUISITE in every case, and PROD_HOME without a
        // validate entry. So validate text given for PRE_REQUISITE is never attached.
        if (((sFlow == null) && (!oVar.getName().equals("PRE_REQUISITE"))) && (!oVar.getName().equals("PROD_HOME")))
        {

              String strValidation = OiscsVariable.getDefaultValidationText();
              oVar.setValidationText(strValidation, false); 

        }
      else if (((!oVar.getName().equals("PRE_REQUISITE"))) && (!oVar.getName().equals("PROD_HOME") || (sFlow != null)))
        {
            if (((sFlow != null) && oVar.getName().equals("PROD_HOME")))
            {       
                oVar.setValidationText(oVar.removeNewLines(sFlow));  
                
            }
            else if (((sFlow != null) && (!oVar.getName().equals("PRE_REQUISITE"))) && (!oVar.getName().equals("PROD_HOME")))
            {   
                oVar.setValidationText(oVar.removeNewLines(sFlow));
                
            }
        }        
      else
      {
         String strValidation = OiscsVariable.getDefaultValidationText();
         oVar.setValidationText(strValidation, false);
        
      }

    }

    
    /**
    * Registers all text loaded variables as observers
    *
    * @param vTextVars -> text loaded variables
    * @return none
    */ 
    private void registerTextVarsAsObservers(Vector vTextVars)
    {
        int nVars = vTextVars.size();
        for (int i = 0; i < nVars; i++)
        {  
            OiscsVariable oVar = 
            (OiscsVariable) vTextVars.elementAt(i);
            // Requires the text install unit to be an OiscsInstallComponent.
            oVar.registerObserver((OiscsInstallComponent)m_oTextInstallUnit, true);
        } 
        return;
    }
    
    /**
    * skip the specified number of lines
    * @param iLinesToSkip 
    * @return none
    */
    private static void skipLines(int iLinesToSkip) throws IOException
    {
        // The parser's line counter is set even when there is no reader. A count of zero or less
        // reads nothing. Past end of file, readLine returns null and the remaining count is used
        // up without error.
        if(s_oDataDefnParser != null)
            s_oDataDefnParser.initLineNumber(iLinesToSkip);
        if(s_oReader != null)
            while(iLinesToSkip-- > 0)
                s_oReader.readLine();
    }

    /**
    * Validates text loaded constants: name syntax, mandatory Value and Type fields,
    * platform specific values and the Translatable flag
    *
    * @param oComponent         component
    * @param vConstants         constant names
    * @param oConstantsSections constant sections by name
    * @param oAllSysData        system data
    * @return none
    */
    private static void resolveConstants(OiscsInstallComponent oComponent, 
                                         Vector vConstants, 
                                         Hashtable oConstantsSections, 
                                         Hashtable oAllSysData)
    {  
        String                  sConst                      = null;
        Hashtable               oConstant                   = null;   
        int                     nCnsts                      = 0;          
        // Without constant sections only a debug message is printed, and vConstants is not read.
        if (oConstantsSections != null)
        {
            nCnsts = vConstants.size();
            for (int i = 0; i < nCnsts; i++)
            {
                sConst = (String) vConstants.elementAt(i);
                try
                {
                   // Constant should not be a keyword, check
                    OiscsIdentifier.validateNameForSyntax(sConst, 0);
                  }
                  catch (OiscuTextException e)
                  {  
                      // Continue processing other variables
                      e.getMessageID();
                      logErr(e);
                      // A constant with a bad name is logged and not checked further.
                      continue;
                  }
                  // Section of the constant should exist
                  oConstant = (Hashtable) oConstantsSections.get(sConst);  
                  // A missing section stops the checks for this constant. With a section, Value
                  // and Type are both checked even if one of them is missing.
                  if (oConstant == null)
                  {
                      String[] asElems = { sConst };
                      logErr("S_TEXT_MISSING_SECTION_CONSTANT",
                          asElems, 0, true);
            
                  }
                  else
                  {
                        // Check for mandatory fields and report error
                        // if missing
                        OiscxTextINIValue oVal = 
                        (OiscxTextINIValue) oConstant.get("Value");
                        if (oVal == null)
                        {
                            String[] asElems = { "Value", sConst };
                            logErr("S_TEXT_MISSING_MANDATORY_FIELD_2",
                                asElems, 0, true);
                        }
                        else
                        {
                              // See if all platforms are valid platforms of the component
                              Object oConstVal = oVal.getValue(); 
                              boolean bErrorConst = false;
                              // A Hashtable value holds platform-specific values keyed by platform
                              // short-name strings. Each key can expand to several platforms, and
                              // each platform may appear only once across all keys of the
                              // constant. If two keys expand to the same platform, the later one
                              // logs a duplicate.
                              if (oConstVal instanceof Hashtable)
                              {   
                                  Hashtable oPlatSpecificValues = (Hashtable)oConstVal;
                                  Vector oUnqPlatvalues = new Vector(1,1);
    
                                  Vector vComponentPlatforms = OiscuHelper.intArrtoVector(
                                                                      oComponent.getPlatforms());
                                  // A component without platforms gets an empty list, so every
                                  // listed platform counts as not in the component.
                                  if (vComponentPlatforms == null)
                                      vComponentPlatforms = new Vector(1,1);
                                  
                                  Enumeration en = oPlatSpecificValues.keys();
                                  
                                  while(en.hasMoreElements()) 
                                  {
                                      String sPlat = (String)en.nextElement();
                                      // Get the set of platforms for this string
                                      Vector vPlats = null; 
                                      Integer oPlat = 0; 
                                      int nSize = 0;
                                      try
                                      {
                                          vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
    
                                          nSize = vPlats.size();
                                          for (int j = 0; j < nSize; j++)
                                          {
                                              // Check for valid platform
                                              oPlat = (Integer)vPlats.elementAt(j);
                                              // See if this platform exists in components vector
                                              if ( ! vComponentPlatforms.contains(oPlat))
                                              {
                                                  bErrorConst = true;
                                              }
                                              
                                              // Report error if duplicate entries
                                              if (oUnqPlatvalues.contains(oPlat))
                                              {
                                                  String sPlatform = OiscsPlatform.getPlatformCommonName(oPlat);
                                                  String[] asElems = { sConst,
                                                                       sPlatform,
                                                                       sPlat}; 
                                                  logErr("S_TEXT_CONSTANT_PLATFORMS_DUPLICATE",
                                                      asElems, 0, true);
                                              }
                                              else
                                              {
                                                  oUnqPlatvalues.addElement(oPlat);
                                              }
                                          }
                                          // At most one not-in-component error is logged per key.
                                          // The flag is reset so the next key starts clean.
                                          if (bErrorConst)
                                          {
                                              String[] asElems = { sConst }; 
                                              logErr("S_TEXT_CONSTANT_PLATFORMS_NOT_IN_COMP",
                                                     asElems, 1, true);
                                              bErrorConst = false;
    
                                              continue;
                                          }
                                      } 
                                      catch (OiscuTextException e)
                                      {
                                          // A short-name string that cannot be expanded adds no
                                          // platforms to the duplicate check.
                                          String[] asElems = { sConst, sPlat }; 
                                          logErr("S_TEXT_CONSTANT_PLATFORMS_NOT_VALID",
                                                 asElems, 0, true);                                                      
                                      }
                                   } 
                                   
                               }  

                          }

                          oVal = (OiscxTextINIValue) oConstant.get("Type");

                          if (oVal == null)
                          {
                              String[] asElems = { "Type", sConst };                                
                              logErr("S_TEXT_MISSING_MANDATORY_FIELD_2",
                                  asElems, 0, true);
                          }
                          else
                          {
                              String sVal = (String) oVal.getValue();

                              if (! validIdentifierType(sVal) )
                              {
                                  String[] asElems = { String.valueOf(oVal.getLineNumber()), 
                                                       sConst, 
                                                       oVal.getValue().toString() }; 
                                  logErr("S_TEXT_INVALID_IDENTIFIER_TYPE",
                                      asElems, 0, true);
                              }                                   
                            else
                            {
                                // Use type while checking the value

                                String sType = sVal;

                                // Translatable is checked only when Type is valid. The value true
                                // is allowed only with type String, compared case-insensitively.
                                // Any value other than true or false is logged.
                                oVal = (OiscxTextINIValue) oConstant.get("Translatable");
                                if (oVal != null)
                                {
                                    sVal = (String) oVal.getValue();

                                    if(sVal.equalsIgnoreCase("true"))
                                    {
                                        if(! sType.equalsIgnoreCase("String"))
                                        {
                                            String[] asElems = { String.valueOf(oVal.getLineNumber()), 
                                                                 sConst }; 
                                            logErr("S_TEXT_CONSTANT_NON_TRANSLATABLE",
                                                asElems, 0, true);                                                                      
                                        }
                                    }
                                    else if(! sVal.equalsIgnoreCase("false"))
                                    {
                                        String[] asElems = { String.valueOf(oVal.getLineNumber()),
                                                             sVal, 
                                                             sConst }; 
                                        logErr("S_TEXT_TRANSLATABLE_NOT_VALID",
                                            asElems, 1, true);
                                        asElems = null;
                                    }
                                }                           
                            }

                        }
            
            
                    } 
                   
               }
        }
        else
        {
            OiscuDebug.print(OisrbResourceLoader.getString("S_NO_CONST_SEC"));
            return;
        }
    
    }

   /**
   * Validate Text loaded Predefined variables, PROD_HOME and PRE_REQUISITE only
   *
   * @param oComponent             component
   * @param vOutPreDefinedVars     predefined variable names, may be extended
   * @param oVariablesTable        variable sections by name
   * @param oOutInstallerVarsTable receives the valid predefined variable sections
   * @param oAllSysData            system data
   * @return none
   */
    private static void resolvePreDefinedVariables(OiscsInstallComponent oComponent,
                                                 Vector vOutPreDefinedVars,
                                                 Hashtable oVariablesTable, 
                                                 Hashtable oOutInstallerVarsTable, 
                                                 Hashtable oAllSysData)
    { 
      OiscxTextINIValue       oVal                    = null;
      String                  sVar                    = null;
      Vector                  vVariables              = vOutPreDefinedVars;
      boolean                 bprodHomefound          = false; 
      boolean                 bPreReqfound            = false;
      String                  sVarOptionalValuesProd  = "PROD_HOME";  
      String                  sVarOptionalValuesPre   = "PRE_REQUISITE";
      Hashtable               oVariable               = null;   
      
      
     OiscsIdentifierManager oIM=oComponent.getIdentifierManager();

      // Patch components are not checked and leave the output table unchanged.
      if (oComponent.isPatch())
      {    
          return;
      }
      
      if((oVariablesTable != null) && (oVariablesTable.get("PROD_HOME") != null))
        bprodHomefound = true;
      if((oVariablesTable != null) && (oVariablesTable.get("PRE_REQUISITE") != null))
        bPreReqfound = true;

     // With no caller list, a local list of both names is used and the caller sees no change.
     // Otherwise any missing name is appended to the caller's vector and marked as not specified.
     if( vVariables == null )
     {
       vVariables = new Vector();
       vVariables.addElement(sVarOptionalValuesProd);
       vVariables.addElement(sVarOptionalValuesPre);
     }
     else
     {  
    
       if (!vVariables.contains("PRE_REQUISITE")) 
       {  
                oIM.setIsPreReqSpecified(false);               
                vVariables.addElement(sVarOptionalValuesPre);
       }
       if(!vVariables.contains("PROD_HOME")) 
       {
         oIM.setIsProdHomeSpecified(false);
         vVariables.addElement(sVarOptionalValuesProd);
       }
     }
     // The specified flags cleared above are read here. A name missing from the list but having a
     // section gets one error and is then marked specified again. When m_bPreDefVarListSpecified
     // is false, a single message replaces both.
     if(!m_bPreDefVarListSpecified 
         && (bprodHomefound || bPreReqfound))
     {
       logErr("S_TEXT_PREDEF_PROD_MISSING", 
                    1, true);
     }
     else
     {
       if(!oIM.isProdHomeSpecified() && bprodHomefound)
       {
         String[] asElems = {"PROD_HOME"};                                                               
         logErr("S_TEXT_PRE_DEFINED_ONEVAR_MISSING", 
           asElems,1, true);
         oIM.setIsProdHomeSpecified(true);
       }

       if(!oIM.isPreReqSpecified() && bPreReqfound)
       {
         String[] asElems = {"PRE_REQUISITE"};                                                               
         logErr("S_TEXT_PRE_DEFINED_ONEVAR_MISSING", 
           asElems,1, true);
         oIM.setIsPreReqSpecified(true);
       }
     }

     // With no variable sections, both names end up marked as not specified.
     if(oVariablesTable == null || oVariablesTable.size() == 0)
     {
       //Since predefined variables wre not specified
       //assume that both of them are absent
       oIM.setIsProdHomeSpecified(false);
       oIM.setIsPreReqSpecified(false);
     }

     int nVars = vVariables.size();
      for (int i = 0; i < nVars; i++)
      {
          sVar = (String) vVariables.elementAt(i);
          oVariable = (oVariablesTable == null) ? null : (Hashtable) oVariablesTable.get(sVar);
          // Only PROD_HOME and PRE_REQUISITE are allowed. Other names are logged and not copied to
          // the output.
          if(!(sVar.equals("PROD_HOME")
            || sVar.equals("PRE_REQUISITE")))
          {
            String[] asElems = { sVar };
            logErr("S_TEXT_PRE_DEFINED_VAR_NOT_ALLOWED", 
                asElems, 0, true);
            asElems = null;
          }
          else if(oVariable != null)
          {
            // PROD_HOME must be of type String and, when a return type is given, return String.
            // PRE_REQUISITE below must be Boolean, return boolean and use a FailureType of Fail,
            // Remove or Unselect. All of these are compared case-insensitively.
            if(sVar.equals("PROD_HOME"))
            {
              oVal = (OiscxTextINIValue)oVariable.get("Type");
              if(oVal != null)
              {
                  String sType = (String) oVal.getValue();
                  if(! sType.equalsIgnoreCase("String"))
                  {
                      String[] asElems = { String.valueOf(oVal.getLineNumber()),
                                           sType}; 
                      logErr("S_TEXT_PROD_HOME_TYPE_ERROR", 
                          asElems, 0, true);
                      asElems = null;
                  }
              }

              String sRetType = (String) oVariable.get("SYS_VARCALCULATION_RETURN_TYPE");
              if(sRetType != null && !sRetType.equalsIgnoreCase("String"))
              {
                String[] asElems = { sVar };
                logErr("S_TEXT_RETURN_VALUE_INVALID", 
                    asElems, 0, true);
                asElems = null;

              }

            }
            else if(sVar.equals("PRE_REQUISITE"))
            {
              oVal = (OiscxTextINIValue)oVariable.get("Type");
              if(oVal != null)
              {
                  String sType = (String) oVal.getValue();
                  if(! sType.equalsIgnoreCase("Boolean"))
                  {
                      String[] asElems = { String.valueOf(oVal.getLineNumber()),
                                           sType}; 
                      logErr("S_TEXT_PREREQUISITE_TYPE_ERROR", 
                          asElems, 0, true);
                      asElems = null;
                  }
              }

              oVal = (OiscxTextINIValue)oVariable.get("FailureType");
              if(oVal != null)
              {
                  String sVal = (String) oVal.getValue();
                  if (sVal.equalsIgnoreCase("Fail") 
                      || sVal.equalsIgnoreCase("Remove")
                      || sVal.equalsIgnoreCase("Unselect"))
                  {
                      //Do nothing
                  }
                  else
                  {
                      String[] asElems = { String.valueOf(oVal.getLineNumber()),
                                           sVal }; 
                      logErr("S_TEXT_PREREQUISITE_FAILURE_TYPE_ERROR", 
                          asElems, 0, true);
                      asElems = null;
                  }
              }

              String sRetType = (String) oVariable.get("SYS_VARCALCULATION_RETURN_TYPE");
              if(sRetType != null && !sRetType.equalsIgnoreCase("boolean"))
              {
                String[] asElems = { sVar };
                logErr("S_TEXT_RETURN_VALUE_INVALID", 
                    asElems, 0, true);
                asElems = null;
              }
            }

            // The section is copied even when the checks above logged errors. A listed name
            // without a section is not copied.
            oOutInstallerVarsTable.put(sVar, oVariable);
          }

        }

        return;
        
        
    }

}
