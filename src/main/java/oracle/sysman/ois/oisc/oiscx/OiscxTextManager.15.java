package oracle.sysman.ois.oisc.oiscx;

import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscxTextManager extends OiscxTextManagerBase{

  /**
   * Fixed at 1.7. It decides which of ToolRecommended or ToolRequired is read for every tool.
   */
  private OiiiVersion m_oVersion = new OiiiVersion("1.7");
        /**
       * resolveConfigTools
       * 1. Check duplicate tool name
       * 2. Read tool type
       * 3. Check platforms settings
       * 4. Check arguments settings
       * 5. Parse config tool settings sections.
       *
       * @param  oComponent    the owner component of the table
       * @param  oAllSections  hashtable of all sections in the INI text file
       * @param  oSysData      the hashtable of the "System" section of the text
       *                       file.
       * @param  vTools        the vector of names of sections to be considered
       *                       as configuration tool sections.
       * @exception OiscuFatalException
       */
      private void resolveConfigTools(OiscsInstallComponent oComponent,
                                      Hashtable oAllSections,
                                      Hashtable oSysData,
                                      Vector vTools)
          throws OiscuFatalException {

        OiscxTextINIValue               oVal = null;
        Hashtable                       oToolSection = null;
        Hashtable                       oArgSection = null;
        Hashtable                       oCommandSection = null;
        String                          sArgSectionName = null;
        String                          sToolExternalName = null;
        boolean                         bSilentModeSupported = false;
        boolean                         bDeInstallSupported = false;
        boolean                         bCloneModeSupported = false;
        boolean                         bClusterModeSupported = false;
        String                          sSpTool = null;
        Vector                          vArgs = null;
        int                             iSpecialArgIndex = -1;
        int                             nArgs = 0;
        String                          sArg = null;
        String                          sArgNext = null;
        int                             nTools = 0;
        /** The TEXT version */
        String sVer = getTextVersion();

        // A null list returns without any message. An empty list simply runs the loop zero times.
        if (vTools == null) { /* Nothing to resolve */
            return;
        }
        nTools = vTools.size();

        int                      j;
        int                      k;
        int                      l;
        int                      nArgsOld;
        Vector                   vToolsExternalNames = new Vector(nTools);
        Vector                   vPlats = null;

/* Check if tool names are unique. */
        for (int i = 0; i < nTools; i++) {
            sToolExternalName = (String)vTools.elementAt(i);
            oToolSection = (Hashtable)oAllSections.get(sToolExternalName);
            // A missing tool section is reported and the whole tool is skipped. No further checks
            // run for it.
            if (oToolSection == null) {
                String[] asElems = {sToolExternalName};
                logErr("S_TEXT_MISSING_SECTION", asElems, 0, true);
                asElems = null;
            } else {
                boolean bNative = false;
                boolean bCommandTypeError = false;

/* Set tool name */
                oVal = (OiscxTextINIValue)oToolSection.get("Name");
                if (oVal != null) { /* check duplicates */
                    String sVal = (String)oVal.getValue();
                    // Duplicates are detected on the Name value, case-sensitively, across all
                    // tools of this component. The first tool with a name keeps it, and later ones
                    // are reported. The section name in vTools is what builds the "Tool.ARG"
                    // section names, not this Name value.
                    if (vToolsExternalNames.contains(sVal)) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sVal};
                        logErr("S_TEXT_DUPLICATE_CONFIGTOOL_NAME", asElems,
                               0, true);
                        asElems = null;
                    } else {
                        vToolsExternalNames.addElement(sVal);
                    }
                } else {
                    // A missing Name is reported but does not stop the remaining checks for this
                    // tool.
                    String[] asElems = {"Name"};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems,
                           0, true);
                    asElems = null;
                }
                // Description is a mandatory field 
                oVal = (OiscxTextINIValue)oToolSection.get("Description");
                // Only presence is checked. Any value is accepted.
                if (oVal == null) {
                        String[] asElems = {"Description"};
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems,
                               0, true);
                        asElems = null; 
                }    


/* Tool type */
                oVal = (OiscxTextINIValue)oToolSection.get("Type");
                if (oVal != null) {
                    String sVal = (String)oVal.getValue();
                    // The comparison ignores case. Any value other than NATIVE or JAVA sets
                    // bCommandTypeError, which is passed on to the COMMAND section resolution.
                    // When Type is missing, both flags stay false.
                    if (sVal.equalsIgnoreCase("NATIVE")) {
                        bNative = true;
                    } else if (!sVal.equalsIgnoreCase("JAVA")) {
                        bCommandTypeError = true;
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sToolExternalName, sVal};
                        logErr("S_TEXT_CONFIGTOOL_TOOLTYPE_INVALID", asElems,
                               0, true);
                        asElems = null;
                    }
                } else {
                    String[] asElems = {"Type"};
                    logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems,
                           0, true);
                    asElems = null;
                }

/* Platforms settings */
                oVal = (OiscxTextINIValue)oToolSection.get("Platforms");
                // Reset for each tool so that the platforms of a previous tool never reach this
                // tool's COMMAND resolution. vPlats stays null when Platforms is missing or cannot
                // be parsed.
                vPlats = null;
                if (oVal != null) {
                    oVal.getValue();
                    try {
                        vPlats = OiscxTextManager.getAllPlatformsFromPlatString(oVal,
                                                                  oComponent);
                        // An empty platform list is an error only for native tools. Java tools may
                        // list no platforms.
                        if (vPlats.isEmpty() && bNative) {
                            String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                sToolExternalName};
                            logErr("S_TEXT_CONFIG_PLATFORMS_NOT_SPECIFIED",
                                   asElems, 0, true);
                            asElems = null;
                        }
                        // From here on, the Platforms value holds the parsed Vector instead of the
                        // raw string. This is stored even when the list is empty.
                        oVal.setValue(vPlats);
                    } catch (OiscuTextException ex) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sToolExternalName};
                        logErr("S_TEXT_CONFIGTOOL_PLATFORMS_NOT_VALID", asElems,
                               0, true);
                        asElems = null;
                    }
                } else {
                    String[] asElems = {sToolExternalName};
                    // Platforms is mandatory only for native tools.
                    if (bNative) { /* Mandatory field */
                        logErr("S_TEXT_CONFIGTOOL_PLATFORMS_MISSING", asElems,
                               0, true);
                        asElems = null;
                    }
                }
                oVal = null;

                oVal = (OiscxTextINIValue)oToolSection.get("InvokeAtInstall");
                if (oVal != null) {
                    String sInvokeAtInstallVal = (String)oVal.getValue();
                    // The value must be true or false, ignoring case. A missing value is accepted.
                    if (!sInvokeAtInstallVal.equalsIgnoreCase("true") && 
                        !sInvokeAtInstallVal.equalsIgnoreCase("false")) {
                        String errMessage = "S_TEXT_CONFIGTOOL_INVOKEATINSTALL_INVALID";
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sToolExternalName,
                                            sInvokeAtInstallVal};
                        logErr(errMessage, asElems, 
                               1, true);
                        asElems = null;
                        }
                    }
           	   
/* Arguments */
                bSilentModeSupported = false;
                bDeInstallSupported = false;
                bCloneModeSupported = false;
                bClusterModeSupported = false;
                oVal = (OiscxTextINIValue)oToolSection.get("Arguments");
                if (oVal != null) { /* check if special arguments present */
                    vArgs = (Vector)oVal.getValue();
                    // Only the first occurrence of each special word is removed, so a second
                    // SILENT in the list stays and is treated as an ordinary argument with its own
                    // "Tool.SILENT" section lookup. Removing these words also keeps them out of
                    // the duplicate check and the per-argument section loop below.
                    iSpecialArgIndex = vArgs.indexOf("SILENT");
                    if (iSpecialArgIndex != -1) {
                        bSilentModeSupported = true;
                        vArgs.removeElementAt(iSpecialArgIndex);
                    }

                    iSpecialArgIndex = vArgs.indexOf("DEINSTALL");
                    if (iSpecialArgIndex != -1) {
                        bDeInstallSupported = true;
                        vArgs.removeElementAt(iSpecialArgIndex);
                    }

                    iSpecialArgIndex = vArgs.indexOf("CLONE");
                    if (iSpecialArgIndex != -1) {
                        bCloneModeSupported = true;
                        vArgs.removeElementAt(iSpecialArgIndex);
                    }

                    iSpecialArgIndex = vArgs.indexOf("ADDNODE");
                    if (iSpecialArgIndex != -1) {
                        bClusterModeSupported = true;
                        vArgs.removeElementAt(iSpecialArgIndex);
                    }

  //check for entries with same value in arrays.
          nArgs = vArgs.size();
          int nArgsNext = nArgs;
          // Every pair of equal entries is reported once, compared case-sensitively. For example,
          // three identical entries give three errors, for the pairs (0,1), (0,2) and (1,2).
          // nArgsOld always equals nArgs here.
          for (k = 0; k < nArgs; k++) {
            sArg = (String)vArgs.elementAt(k);
            nArgsOld = nArgsNext;
            for (l = k + 1; l < nArgsOld; l++) {
              sArgNext = (String)vArgs.elementAt(l);
              if (sArg.equals(sArgNext)) {
                String[] asElems = {sArg, sToolExternalName};
                logErr("S_SAME_ARG_FOR_CONFIG", asElems,
                       0, true);
                asElems = null;
              }
            }
          }

                    for (j = 0; j < nArgs; j++) { 
                        sArg = (String)vArgs.elementAt(j);
                        // COMMAND needs no argument section here. Its "Tool.COMMAND" section is
                        // resolved separately below for every tool.
                        if (!sArg.equalsIgnoreCase("COMMAND")) {
                            // For example, tool section "X" with argument "Foo" looks up section
                            // "X.Foo".
                            sArgSectionName = sToolExternalName + "." + sArg;
                            oArgSection = (Hashtable)oAllSections.get(sArgSectionName);
                            if (oArgSection == null) {
                                String[] asElems = {sArgSectionName};
                                logErr("S_TEXT_MISSING_SECTION", asElems,
                                       0, true);
                                asElems = null;
                            } else { /* Resolving of the section */
                                resolveConfigToolArgument(oComponent, oAllSections, 
                                                          sArgSectionName,
                                                          oArgSection,
                                                          sArg
                                                         );
                            }
                        }
                    }
                }

/* Launch property */
                oVal = (OiscxTextINIValue)oToolSection.get("Launch");
                if (oVal != null) {
                        String sVal = (String)oVal.getValue();
                        // Launch values are checked only for text versions 1.7.0.0.0, 2.1.0.0.0
                        // and 2.2.0.0.0. Any other version accepts any value. All comparisons
                        // ignore case.
                        if (sVer.equals("1.7.0.0.0") ||
                            sVer.equals("2.1.0.0.0")) {
                          // Taken together, this condition is true exactly when the value is
                          // askUser, ignoring case. That value gets a level 2 message and is not
                          // reported as invalid by the next check.
                          if (!sVal.equalsIgnoreCase("conditional") && 
                              !sVal.equalsIgnoreCase("auto") &&
                               sVal.equalsIgnoreCase("askUser")) {
                             String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                 sToolExternalName, sVal};
                             logErr("S_TEXT_CONFIGTOOL_IGNORE_ASKUSER",
                                   asElems, 2, true);
                             asElems = null;
                           }
                           if (!sVal.equalsIgnoreCase("conditional") && 
                                !sVal.equalsIgnoreCase("auto") &&
                                 !sVal.equalsIgnoreCase("askUser")) {
                             String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                 sToolExternalName, sVal};
                             logErr("S_TEXT_CONFIGTOOL_LAUNCH_INVALID",
                                   asElems, 0, true);
                             asElems = null;
                            }
                        }
                        if (sVer.equals("2.2.0.0.0")) {
                          if (!sVal.equalsIgnoreCase("conditional") &&
                              !sVal.equalsIgnoreCase("auto") &&
                              !sVal.equalsIgnoreCase("onExit")) {
                            String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                sToolExternalName, sVal};
                            logErr("S_TEXT_CONFIGTOOL_LAUNCH_INVALID_ONEXIT",
                                   asElems, 0, true);
                            asElems = null;
                          }

                        }

                    }

//make sure Launch property is fine for deinstall usage....

                if (bDeInstallSupported) {
                    oVal = (OiscxTextINIValue)oToolSection.get("Launch");
                    if (oVal != null) {
                        String sVal = (String)oVal.getValue();
                        if (sVer.equals("1.7.0.0.0") ||
                            sVer.equals("2.1.0.0.0")) {
                          if (!sVal.equalsIgnoreCase("conditional") && 
                              !sVal.equalsIgnoreCase("auto") &&
                               sVal.equalsIgnoreCase("askUser")) {
                             String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                 sToolExternalName, sVal};
                             logErr("S_TEXT_CONFIGTOOL_IGNORE_ASKUSER",
                                   asElems, 2, true);
                             asElems = null;
                           }
                           if (!sVal.equalsIgnoreCase("conditional") && 
                                !sVal.equalsIgnoreCase("auto") &&
                                 !sVal.equalsIgnoreCase("askUser")) {
                             String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                 sToolExternalName, sVal};
                             logErr("S_TEXT_CONFIGTOOL_LAUNCH_INVALID",
                                   asElems, 0, true);
                             asElems = null;
                            }
                        }
                        if (sVer.equals("2.2.0.0.0")) {
                          if (!sVal.equalsIgnoreCase("conditional") &&
                              !sVal.equalsIgnoreCase("auto") &&
                              !sVal.equalsIgnoreCase("install")) {
                            String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                                sToolExternalName, sVal};
                            logErr("S_TEXT_CONFIGTOOL_LAUNCH_INVALID_DEINSTALL",
                                   asElems, 0, true);
                            asElems = null;
                          }

                        }
                    }
                }


/* Launch condition settings */
                oVal = (OiscxTextINIValue)oToolSection.get("LaunchCondition");
                OiiiVersion oVer_22 = new OiiiVersion("2.2");
		oVal = null;
                String errMsg = "S_TEXT_CONFIGTOOL_TOOLRECOMMENDED_NOTUSED";
                String errMsgForValue = "S_TEXT_CONFIGTOOL_TOOLRECOMMENDED_INVALID";
                // Rules with m_oVersion later than 2.2 read ToolRecommended. Otherwise
                // ToolRequired is also stored under the ToolRecommended key, so later readers find
                // it under one name, and the messages switch to the ToolRequired wording.
                if (m_oVersion.laterThan(oVer_22)) {
                  oVal = (OiscxTextINIValue)oToolSection.get("ToolRecommended");
                }
                else {
                  oVal = (OiscxTextINIValue)oToolSection.get("ToolRequired");
                  if (oVal != null) // replace value with Toolrecommended
                     oToolSection.put("ToolRecommended", oVal);
                  errMsg = "S_TEXT_CONFIGTOOL_TOOLREQUIRED_NOTUSED";
                  errMsgForValue = "S_TEXT_CONFIGTOOL_TOOLREQUIRED_INVALID";
                }

                oVal = null;
                // The value must be true or false, ignoring case. A missing value is accepted.
                oVal = (OiscxTextINIValue)oToolSection.get("UseCommandArray");
                if (oVal != null) {
                    String sCommandArrayVal = (String)oVal.getValue();
                    if (!sCommandArrayVal.equalsIgnoreCase("true") && 
                        !sCommandArrayVal.equalsIgnoreCase("false")) {
                        String errMessage = "S_TEXT_CONFIGTOOL_USECOMMANDARRAY_INVALID";
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sToolExternalName,
                                            sCommandArrayVal};
                        logErr(errMessage, asElems, 
                               1, true);
                        asElems = null;
                        }
                    }
          
/* Section COMMAND */
                sSpTool = sToolExternalName + "." + "COMMAND";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    String[] asElems = {sSpTool};
                    logErr("S_TEXT_MISSING_SECTION", asElems,
                           0, true);
                    asElems = null;
                } else {

/* Resolving the section */
                    resolveConfigToolCommandSection(oComponent,
                                                    sToolExternalName, 
                                                    oCommandSection,
                                                    bNative, 
                                                    bCommandTypeError,
                                                    vPlats);
                }

                /* DEINSTALL (special argument type 2) */
                sSpTool = sToolExternalName + "." + "DEINSTALL";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    if (bDeInstallSupported)
                    	{
	                    String[] asElems = {sSpTool};
        	            logErr("S_TEXT_MISSING_SECTION", asElems,
                    	           0, true);
	                    asElems = null;
         	           }
                } else {
                    resolveConfigToolSpecialArgument(oComponent,
                        oCommandSection, 
                        2, sToolExternalName);
                }

                /* SILENT (special argument type 1) */
                sSpTool = sToolExternalName + "." + "SILENT";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    if (bSilentModeSupported)
                        {
                        String[] asElems = {sSpTool};
                        logErr("S_TEXT_MISSING_SECTION", asElems,
                               0, true);
                        asElems = null;
                        }
                } else {
                    resolveConfigToolSpecialArgument(oComponent,
                        oCommandSection,
                        1, sToolExternalName);
                }


                /* CLONE (special argument type 3) */
                sSpTool = sToolExternalName + "." + "CLONE";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    if (bCloneModeSupported)
                        {
                        String[] asElems = {sSpTool};
                        logErr("S_TEXT_MISSING_SECTION", asElems,
                               0, true);
                        asElems = null;
                        }
                } else {
                    resolveConfigToolSpecialArgument(oComponent,
                        oCommandSection, 3, sToolExternalName);
                }

                /* ADDNODE (special argument type 4) */
                sSpTool = sToolExternalName + "." + "ADDNODE";
                oCommandSection = (Hashtable)oAllSections.get(sSpTool);
                if (oCommandSection == null) {
                    if (bClusterModeSupported)
                       {
                        String[] asElems = {sSpTool};
                        logErr("S_TEXT_MISSING_SECTION", asElems,
                               0, true);
                        asElems = null;
                        }
                } else {
                    resolveConfigToolSpecialArgument(oComponent,
                        oCommandSection,
                        4, sToolExternalName);
                }
/* Launch section of all tools */
                resolveConfigToolLaunchSettings(oToolSection,
                                                sToolExternalName);
            }
        }

        return;
    }

     /**
      * Checks a special argument section of a tool. Switch is mandatory, and Platforms is parsed
      * into a Vector. The Launch, LaunchCondition, AddToPallete and InvokeAtDeinstall checks apply
      * only to type 2 (DEINSTALL).
      */
     private static void resolveConfigToolSpecialArgument(OiscsInstallComponent oComponent,
                                               Hashtable oArgSection,
                                               int iType,
                                               String sToolName) {

        String sTool ="";

        OiscxTextINIValue               oVal = null;

        // check mandatory field
        oVal = (OiscxTextINIValue)oArgSection.get("Switch");
        if (oVal == null) {
            String[] asElems = {"Switch"};
            logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems,
                   0, true);
            asElems = null;
        }

        // Read the list of platform

        oVal = (OiscxTextINIValue)oArgSection.get("Platforms");
        if (oVal != null) {
        oVal.getValue();
                    try {
                        Vector vPlats = OiscxTextManager.getPlatformsFromPlatString(oVal,
                                                                   oComponent);
                        oVal.setValue(vPlats);
                    } catch (OiscuTextException ex) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                            sTool};
                        logErr("S_TEXT_CONFIGTOOL_PLATFORMS_INVALID", asElems,
                               0, true);
                        asElems = null;
                    }

        }

        // type 2 is the DEINSTALL special argument
        if ( iType == 2) {
/* InvokeatDeinstall */
            oVal = null;
            oVal = (OiscxTextINIValue)oArgSection.get("InvokeAtDeinstall");
            if (oVal != null) {
                String sInvokeAtDeinstallVal = (String)oVal.getValue();
                if (!sInvokeAtDeinstallVal.equalsIgnoreCase("true") && 
                    !sInvokeAtDeinstallVal.equalsIgnoreCase("false")) {
                    String errMessage = "S_TEXT_CONFIGTOOL_INVOKEATDEINSTALL_INVALID";
                    String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                        sTool,
                                        sInvokeAtDeinstallVal};
                    logErr(errMessage, asElems, 
                           1, true);
                    asElems = null;
                    }
                }

            oVal = (OiscxTextINIValue)oArgSection.get("Launch");
            // A missing Launch, or a Launch other than conditional, counts as non-conditional.
            boolean bConditionalLaunch = false;
            if (oVal != null) {
                String sVal = (String)oVal.getValue();
                if (sVal != null && sVal.equalsIgnoreCase("conditional")) 
                    bConditionalLaunch = true;
            }
            oVal = (OiscxTextINIValue)oArgSection.get("LaunchCondition");
            // LaunchCondition is allowed only with a conditional launch.
            if (oVal != null && !bConditionalLaunch) {
                Object[] asElems = {String.valueOf(oVal.getLineNumber()),
                            sToolName, oVal.getValue()};
                logErr("S_TEXT_CONFIGTOOL_LAUNCH_CONDITION_INVALID", asElems,
                       1, true);
                asElems = null;
            }

            // With a non-conditional launch, the key is an error at level 0. With a conditional
            // launch, any non-null value only gets a level 2 ignore message, so the key is never
            // accepted without a message.
            oVal = (OiscxTextINIValue)oArgSection.get("AddToPallete");
            if (oVal != null) {
                if (!bConditionalLaunch) {
                    Object[] asElems = {String.valueOf(oVal.getLineNumber()),
                                        sToolName, oVal.getValue()};
                    logErr("S_TEXT_CONFIGTOOL_LAUNCH_ADD_TO_PALETTE_INVALID", asElems,
                           0, true);
                    asElems = null;

                } else {
                    String sVal = (String)oVal.getValue();
                    if (sVal != null) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber()),
                                          sToolName, sVal};
                        logErr("S_TEXT_CONFIGTOOL_LAUNCH_ADD_TO_PALETTE_IGNORE", asElems,
                               2, true);
                        asElems = null;
                        }
               }
            }
        }

        return;
    }


    /**
       * resolveConfigToolArgument
       *
       * @param   oComponent       Owning component object
       * @param   oAllSections     hashtable of all sections in the INI text file
       * @param   sArgSectionName  argument section name
       * @param   oArgSection      oArgSection
       * @param   sArgInternalName internal name of argument
       */
      private static void resolveConfigToolArgument(OiscsInstallComponent oComponent,
                                      Hashtable oAllSections,
                                      String sArgSectionName,
                                      Hashtable oArgSection,
                                          String sArgInternalName) {
        String sTool = "";

        OiscxTextINIValue               oVal = null;

        oVal = (OiscxTextINIValue)oArgSection.get("Type");
        if (oVal != null) {
            String value = (String)oVal.getValue();
        }

        // Read the list of platform
        oVal = (OiscxTextINIValue)oArgSection.get("Platforms");
        if (oVal != null) {
        oVal.getValue();
                    try {
                        Vector vPlats = OiscxTextManager.getPlatformsFromPlatString(oVal,
                                                                   oComponent);
                        oVal.setValue(vPlats);
                    } catch (OiscuTextException ex) {
                        String[] asElems = {String.valueOf(oVal.getLineNumber())};
                        logErr("S_TEXT_CONFIGTOOL_ARGS_PLATFORMS_NOT_VALID", asElems,
                               0, true);
                        asElems = null;
                    }

        }

/* Get session defined in Install_Session section. */
                String sToolSessionOpt = "Install_Session";
                OiscxTextManager.validateSessionOpt(oArgSection, sToolSessionOpt, sArgSectionName);

/* Get session defined in Deinstall_Session section. */
                  OiscxTextManager.validateDeInstallSessionOpt(oArgSection,
                  sArgSectionName);
        return;
    }

     /**
      * Allowed values are R, O, RS, NA and OS, ignoring case. A missing option is accepted.
      */
     private static void validateSessionOpt (Hashtable oArgSection,
	                                 String sToolSessionOpt,
					 String sArgSectionName ) {
	String sTool = "";
        OiscxTextINIValue oVal = (OiscxTextINIValue)oArgSection.get(sToolSessionOpt);
        if (oVal != null) {
            String sOpt = (String)oVal.getValue();
            if (!sOpt.equalsIgnoreCase("R") &&
                !sOpt.equalsIgnoreCase("O") &&
                !sOpt.equalsIgnoreCase("RS") &&
                !sOpt.equalsIgnoreCase("NA") &&
                !sOpt.equalsIgnoreCase("OS")) {
               Object[] asElems = {String.valueOf(oVal.getLineNumber()),
	                           sTool, sArgSectionName, oVal.getValue()};
               logErr("S_TEXT_CONFIGTOOL_INVALID_SESSION_OPTION", asElems,
                      0, true);
               asElems = null;
	    }  
	}
      return;
   }

     /**
      * The Deinstall_Session key takes precedence. DeinstallSession is read only when
      * Deinstall_Session is absent, and it is validated against R, O, RS, NA and OS, ignoring
      * case.
      */
     private static void validateDeInstallSessionOpt (Hashtable oArgSection,
                                         String sArgSectionName ) {
        String sTool = "";
        OiscxTextINIValue oVal = (OiscxTextINIValue)oArgSection.get("Deinstall_Session");
        if (oVal != null) {
            String sOpt = (String)oVal.getValue();
            if (!sOpt.equalsIgnoreCase("R") &&
                !sOpt.equalsIgnoreCase("O") &&
                !sOpt.equalsIgnoreCase("RS") &&
                !sOpt.equalsIgnoreCase("NA") &&
                 sOpt.equalsIgnoreCase("OS")) {
            }
        } else {
            oVal = (OiscxTextINIValue)oArgSection.get("DeinstallSession");
            if (oVal != null) {
                String sOpt = (String)oVal.getValue();
                if (!sOpt.equalsIgnoreCase("R") &&
                    !sOpt.equalsIgnoreCase("O") &&
                    !sOpt.equalsIgnoreCase("RS") &&
                    !sOpt.equalsIgnoreCase("NA") &&
                    !sOpt.equalsIgnoreCase("OS")) {
                    Object[] asElems = {String.valueOf(oVal.getLineNumber()),
                                               sTool, sArgSectionName, oVal.getValue()};
                    logErr("S_TEXT_CONFIGTOOL_INVALID_SESSION_OPTION", asElems,
                           0, true);
                    asElems = null;
                }
            }
        }
      return;
   }

  private static void validateCloneSessionOpt (Hashtable oArgSection,
                                         String sArgSectionName ) {
        String sTool = "";
	OiscxTextINIValue oVal = (OiscxTextINIValue)oArgSection.get("Clone_Session");
        if (oVal != null) {
            String sOpt = (String)oVal.getValue();
            if (!sOpt.equalsIgnoreCase("R") &&
                !sOpt.equalsIgnoreCase("O") &&
                 sOpt.equalsIgnoreCase("NA")) {
            }  
        }
      return;
   }

}
