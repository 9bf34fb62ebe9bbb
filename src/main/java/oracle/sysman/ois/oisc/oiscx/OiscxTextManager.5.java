package oracle.sysman.ois.oisc.oiscx;
import java.io.FileNotFoundException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Loads the DEPENDENCIES part of a text install unit from its ".dep" file: dependees first, then
 * dep groups, install types (dep modes), tools to suppress and config params.
 */
public class OiscxTextManager extends OiscxTextManagerBase
{

  // Error and warning counts fed back by the parser
  private static int[]        s_aiFdbk             = new int[] { 0, 0, 0 };

  // PUBLIC METHODS
  /** Loads the dependencies (.dep) file of this text install unit.
    * @throws FileNotFoundException
    * @throws OiscuFatalException
    * @throws OiscuParseException
    **/
  public static void getDependencies(OiscsInstallComponent oInstallComponent) throws OiscuFatalException, FileNotFoundException,
    OiscmAbortException, OiscuParseException, ParseException
  {
    OiscuTimeLogger.getTimeLogger().logTime(oInstallComponent, OiscuTimeLogger.LOAD_INSTALLTYPES, OiscuTimeLogger.START);

    // Patches take the OiscsPatch overload and return before the try block, so the cleanup and
    // STOP time entry in the finally block below do not run for them here.
    if (oInstallComponent.isPatch())
    {
      getDependencies((OiscsPatch) oInstallComponent);
      return;
    }

    final String sTextFile = oInstallComponent.getTextLocation();

    try
    {
      if (checkForExistingFiles(11, sTextFile))
      {
        clearErrorLog();
        if (!oInstallComponent.isTextInstallUnit()) { throw new OiscuFatalException("S_TEXT_NOT_TEXT_CMP"); }

        String[] args = { sTextFile + ".dep" };
        logErr("S_TEXT_LOADING_DEPENDENCIES", args, 2, true);
        args = null;

        try
        {
          initDataDefnParser(sTextFile + ".dep");
        }
        catch (final FileNotFoundException e)
        {
        }

        // The first section read must be DEPENDENCIES and supply these three keys; every other
        // section is read later by the loop below.
        Hashtable oDepsSection = new Hashtable();
        Hashtable oSysData = new Hashtable(3);
        oDepsSection.put("dependees", new OiscxTextINIValue(1));
        oDepsSection.put("depgroups", new OiscxTextINIValue(1));
        oDepsSection.put("installtypes", new OiscxTextINIValue(1));
        try
        {
          s_oDataDefnParser.getINISection(oDepsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
        }
        catch (final ParseException pe)
        {
          final int erInfo = checkParseError(pe);
          if (erInfo != 0)
          {
            final String sSubstitute = constructParseErrorMessage(sTextFile + ".dep", "DEPENDENCIES", pe);
            final String[] asElems = new String[] { sSubstitute };
            logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
          }
          // A ParseException whose checkParseError result is zero returns without loading
          // anything; the finally block still runs.
          return;
        }
        catch (final TokenMgrError te)
        {
          final String sSubstitute = constructTokenMgrErrorMessage(sTextFile + ".dep", "DEPENDENCIES", te);
          final String[] asElems = new String[] { sSubstitute };
          logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
          throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
        }

        final String sSectionHeader = (String) oSysData.get("SYS_SECTION_NAME");
        // The header match ignores case. Any other first section goes to the else branch, which
        // logs two messages and throws.
        if ((sSectionHeader != null) && sSectionHeader.equalsIgnoreCase("DEPENDENCIES"))
        {
          final OiscxTextINIValue oInstallTypes = (OiscxTextINIValue) oDepsSection.get("installtypes");
          final Vector vInstallTypes = (Vector) oInstallTypes.getValue();
          // A null value means the key was absent, which is fatal. Duplicates in the list are only
          // logged here; the stage checks on s_aiFdbk below decide whether to stop.
          if (vInstallTypes == null)
          {
            final String[] asElems = new String[] { sTextFile + ".dep" };
            logErr("S_TEXT_INSTALLTYPES_NOT_SPECIFIED", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_INSTALLTYPES_NOT_SPECIFIED", asElems);
          }
          else
          {
            final Object oDupl = OiscuHelper.checkDuplicatesInVector(vInstallTypes);
            if (oDupl != null)
            {
              final Object[] asElems = new Object[] { String.valueOf(oInstallTypes.getLineNumber()), oDupl };
              logErr("S_TEXT_DUPLICATE_KEY", asElems, 0, true);
            }
          }

          final Vector vRequiredDepModes = new Vector(5, 5);
          final Vector vOptionalDepModes = new Vector(5, 5);

          final OiscxTextINIValue oDepGrps = (OiscxTextINIValue) oDepsSection.get("depgroups");
          final Vector vDepGroups = (Vector) oDepGrps.getValue();
          if (vDepGroups == null)
          {
            final String[] asElems = new String[] { sTextFile + ".dep" };
            logErr("S_TEXT_DEPGROUPS_NOT_SPECIFIED", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_DEPGROUPS_NOT_SPECIFIED", asElems);
          }
          else
          {
            final Object oDupl = OiscuHelper.checkDuplicatesInVector(vDepGroups);
            if (oDupl != null)
            {
              final Object[] asElems = new Object[] { String.valueOf(oDepGrps.getLineNumber()), oDupl };
              logErr("S_TEXT_DUPLICATE_KEY", asElems, 0, true);
            }
          }

          final Vector vRequiredDepGroups = new Vector(5, 5);
          final Vector vOptionalDepGroups = new Vector(5, 5);

          // Processing dependees
          final OiscxTextINIValue oDependees = (OiscxTextINIValue) oDepsSection.get("dependees");
          final Vector vDependees = (Vector) oDependees.getValue();

          if (vDependees == null)
          {
            final String[] asElems = new String[] { sTextFile + ".dep" };
            logErr("S_TEXT_DEPENDEES_NOT_SPECIFIED", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_DEPENDEES_NOT_SPECIFIED", asElems);
          }
          else
          {
            final Object oDupl = OiscuHelper.checkDuplicatesInVector(vDependees);
            if (oDupl != null)
            {
              final Object[] asElems = new Object[] { String.valueOf(oDependees.getLineNumber()), oDupl };
              logErr("S_TEXT_DUPLICATE_KEY", asElems, 0, true);
            }
          }

          // Detail checking is turned off before reading the remaining sections.
          s_oDataDefnParser.setCheckDetail(false);
          final Hashtable oAllSections = new Hashtable();
          final Hashtable oAllSysData = new Hashtable();

          try
          {
            oDepsSection = null;
            String sSectionName = null;

            // This loop has no exit of its own. It ends only when getINISection throws, and a
            // ParseException with a zero checkParseError result is the normal end of the file.
            while (true)
            {
              oDepsSection = new Hashtable(10);
              oSysData = new Hashtable(3);
              s_oDataDefnParser.getINISection(oDepsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
              sSectionName = (String) oSysData.get("SYS_SECTION_NAME");
              // When a section name repeats, the first section is kept and each later one is
              // logged and dropped.
              if (oAllSections.containsKey(sSectionName))
              {
                final String[] asElems = new String[] { ((Integer) oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName };
                logErr("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE", asElems, 0, true);
              }
              else
              {
                oAllSections.put(sSectionName, oDepsSection);
                oAllSysData.put(sSectionName, oSysData);
              }
            }
          }
          catch (final ParseException pe)
          {
            // The section loop ends with a ParseException; only a non-zero result is a real parse error
            final int erInfo = checkParseError(pe);
            if (erInfo != 0)
            {
              final String sSubstitute = constructParseErrorMessage(sTextFile + ".dep", "DEPENDENCIES", pe);
              final String[] asElems = new String[] { sSubstitute };
              logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
              throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
            }
          }
          catch (final TokenMgrError te)
          {
            final String sSubstitute = constructTokenMgrErrorMessage(sTextFile + ".dep", "DEPENDENCIES", te);
            final String[] asElems = new String[] { sSubstitute };
            logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems);
          }

          // Warn about extra sections
          final Enumeration en = oAllSysData.keys();
          // A section is expected if its name is a dependee, a dep group, an install type, an
          // "installtype.group" pair or ConfigParams. List lookups are case-sensitive, but
          // ConfigParams is matched ignoring case. Anything else gets only a level-1 log entry.
          while (en.hasMoreElements())
          {
            final String sSectionName = (String) en.nextElement();
            if (vDependees.contains(sSectionName))
            {
              continue;
            }
            if (vDepGroups.contains(sSectionName))
            {
              continue;
            }

            if (vInstallTypes.contains(sSectionName))
            {
              continue;
            }

            // Some dep groups will appear as install.group
            // So we need to check for that too.
            final int iIndexOfSep = sSectionName.indexOf(".");
            boolean bSectionNameFound = false;
            if (iIndexOfSep != -1)
            {
              final String sSubStrInstallStr = sSectionName.substring(0, iIndexOfSep);
              final String sSubStrGrp = sSectionName.substring(iIndexOfSep + 1);
              if (vInstallTypes.contains(sSubStrInstallStr) && vDepGroups.contains(sSubStrGrp))
              {
                bSectionNameFound = true;
              }
            }

            if (sSectionName.compareToIgnoreCase("ConfigParams") == 0)
            {
              if (bSectionNameFound == false)
              {
                bSectionNameFound = true;
              }
            }

            if (!bSectionNameFound)
            {
              final String[] asElems = new String[] { ((Integer) ((Hashtable) oAllSysData.get(sSectionName)).get("SYS_SECTION_BEGINLINE")).toString(),
                                                      sSectionName };
              logErr("S_TEXT_EXTRA_SECTION_AT_LINE", asElems, 1, true);
            }
          }

          // Resolve the dependees before processing dep groups and install types
          final Hashtable oTextDependeeInfos = resolveCompatibleDependees(oInstallComponent, oAllSections, oAllSysData, vDependees);

          // Index 0 of s_aiFdbk holds errors and index 1 holds warnings. Each stage is checked
          // before the next, so later stages never run on input that already has errors.
          int nErrors = s_aiFdbk[0];
          int nWarnings = s_aiFdbk[1];
          OiscuDebug.log("Errors : " + nErrors + " Warnings : " + nWarnings);

          if (nErrors > 0)
          {
            OiscuDebug.log("Errors loading script...quitting.");
            throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
          }

          // Let's update dep groups into component
          resolveDepGroups(oInstallComponent, oAllSections, oAllSysData, vDepGroups, oTextDependeeInfos);

          // Resolve the install types (dep modes)
          resolveDepModes(oInstallComponent, oAllSections, oAllSysData, vInstallTypes, vDepGroups, oTextDependeeInfos);

          nErrors = s_aiFdbk[0];
          nWarnings = s_aiFdbk[1];
          OiscuDebug.log("Errors : " + nErrors + " Warnings : " + nWarnings);

          if (nErrors > 0)
          {
            OiscuDebug.log("Errors loading script...quitting.");
            throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
          }

          // Add the new dep groups
          addNewDepGroups(oInstallComponent, oAllSections, oAllSysData, vDepGroups, oTextDependeeInfos);

          // Add the dep modes to the component
          try
          {
            updateDepModes(oInstallComponent, oAllSections, oAllSysData, vInstallTypes, vDepGroups, oTextDependeeInfos);
          }
          catch (final OiscuTextException te)
          {
            // If the component already carries a dependency error, it is not logged a second time;
            // the load still fails.
            if (!oInstallComponent.isErrorInDependencies())
            {
              logErr(te);
            }
            OiscuDebug.log("Errors loading script...quitting.");
            throw new OiscuFatalException(te);
          }
          catch (final OiscuCannotAddException te)
          {
            logErr(te);
            OiscuDebug.print(OisrbResourceLoader.getString("S_ERROR_LOADING_SCRIPT"));
            throw new OiscuFatalException(te);
          }

          // Module suppression
          updateToolsToSuppress(oInstallComponent, vDependees, oAllSections, oTextDependeeInfos, 5);

          nErrors = s_aiFdbk[0];
          if (nErrors > 0)
          {
            OiscuDebug.print(OisrbResourceLoader.getString("S_ERROR_LOADING_SCRIPT"));
            throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
          }

          // Process the config params
          resolveConfigParams(oInstallComponent, oAllSections, oAllSysData);

          updateConfigParams(oInstallComponent, oAllSections, oAllSysData);

        }
        else
        {
          final String[] asElems = new String[] { sTextFile + ".dep" };
          logErr("S_TEXT_FILE_NOT_CORRECT", asElems, 0, true);
          asElems[0] = "DEPENDENCIES";
          logErr("S_TEXT_MISSING_SECTION", asElems, 0, true);
          asElems[0] = sTextFile + ".dep";
          throw new OiscuFatalException("S_TEXT_FILE_NOT_CORRECT", asElems);
        }
      }
    }

    catch (final ClassCastException cce)
    {
      final String[] asElems = new String[] { "DEPENDENCIES", sTextFile + ".dep" };
      logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
      throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
    }
    finally
    {
      // This runs on every exit from the try block, including the early return after a zero-result
      // parse error.
      cleanup();

      OiscuTimeLogger.getTimeLogger().logTime(oInstallComponent, OiscuTimeLogger.LOAD_INSTALLTYPES, OiscuTimeLogger.STOP);

    }
  } //end of getdependencies() ----------------------------------------

  // Deletes the text dependees from the component's dependencies.
  private static void deleteMissingDependees(OiscsInstallComponent oComponent)
  {
    // getDependencies(true) can return null, and then there is nothing to delete.
    final OiscsDependencies oDeps = oComponent.getDependencies(true);
    if (oDeps != null)
    {
      oDeps.deleteTextDependees();
    }

  }

  // Deletes the text dep rules (dep groups) from the component's dependencies.
  private static void deleteMissingDepGroups(OiscsInstallComponent oComponent)
  {
    final OiscsDependencies oDeps = oComponent.getDependencies(true);
    if (oDeps != null)
    {
      oDeps.deleteTextDepRules();
    }
  }

  // Deletes the text dep modes from the component's dependencies.
  private static void deleteMissingInstallTypes(OiscsInstallComponent oComponent)
  {
    final OiscsDependencies oDeps = oComponent.getDependencies(true);
    if (oDeps != null)
    {
      oDeps.deleteTextDepModes();
    }
  }

  private static OiscxTextDataDefnParser s_oDataDefnParser = null;
  private static OiscgIMessageListener   s_oMessageListener = null;

  // Resolves the dependees from the INI sections
  // and returns a Hashtable with key = dep internal name & data = OiscsComponentPathInfo
  private static Hashtable resolveCompatibleDependees(OiscsInstallComponent oScsComponent, Hashtable oAllSections, Hashtable oAllSysData,
                                                      Vector vDependees) throws OiscuFatalException
  {
    // A null list gives an empty table instead of null, so callers can use the result without
    // checking.
    if (vDependees == null)
    {
      return new Hashtable(1);
    }

    int nDeps = vDependees.size();
    final Vector vDepInfo = new Vector(nDeps);
    // Get tha values of the dependee section and resolve
    for (int i = 0; i < nDeps; i++)
    {
      final String sIntName = (String) vDependees.elementAt(i);
      final Hashtable oDependee = (Hashtable) oAllSections.get(sIntName);
      // Each dependee listed under "dependees" must have a section of the same name; if it is
      // missing, only an error is logged.
      if (oDependee != null)
      {
        // Get all the values out of the hashtable for this dependee
        String sCompIntName = null;
        String sVersion = null;
        Vector vPlats = null;

        // Get Name
        OiscxTextINIValue oVal = (OiscxTextINIValue) oDependee.get("Name");
        if (oVal != null)
        {
          try
          {
            // sCompIntName is assigned before validation, so an invalid name is still used below;
            // only an error is logged.
            sCompIntName = (String) oVal.getValue();
            OiscsInstallUnit.validateInternalName(sCompIntName);
          }
          catch (final OiscuTextException te)
          {
            final String[] asElems = new String[] { sCompIntName };
            logErr("S_TEXT_DEPENDEE_NOT_VALID", asElems, 0, true);
          }
        }
        else
        {
          final String[] asElems = new String[] { "Name", sIntName };
          logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
        }

        // Get version
        oVal = (OiscxTextINIValue) oDependee.get("Version");
        if (oVal != null)
        {
          sVersion = (String) oVal.getValue();
          if (!OiiiVersion.validate(sVersion))
          {
            final String[] asElems = new String[] { sVersion, sCompIntName };
            logErr("S_TEXT_DEPENDEE_VERSION_NOT_VALID", asElems, 0, true);
          }
        }
        else
        {
          final String[] asElems = new String[] { "Version", sIntName };
          logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
        }

        // Get platforms
        oVal = (OiscxTextINIValue) oDependee.get("Platforms");
        if (oVal != null)
        {
          try
          {
            vPlats = getPlatformsFromPlatString(oVal, null);
          }
          catch (final OiscuTextException te)
          {
            final String[] asElems = new String[] { String.valueOf(oVal.getLineNumber()), sIntName };
            logErr("S_TEXT_DEPENDEE_PLATFORMS_NOT_VALID", asElems, 0, true);
          }
        }
        else
        {
          final String[] asElems = new String[] { "Platforms", sIntName };
          logErr("S_TEXT_MISSING_MANDATORY_FIELD_2", asElems, 0, true);
        }

        // The dependee is built only when checkErrors does not return -1.
        if (checkErrors(s_aiFdbk) != -1)
        {
          OiiiCompInstallID oID = null;
          // If Name, Version or Platforms could not be read, oID stays null and this dependee is
          // skipped; its errors were logged above.
          if (sCompIntName != null && vPlats != null && sVersion != null)
          {
            // Note : Version number is validated before hand
            oID = new OiiiCompInstallID(sCompIntName, new OiiiVersion(sVersion), vPlats, new OiiiVersion("0"), 1, 0, 0);
          }
          oVal = (OiscxTextINIValue) oDependee.get("Location");
          // Location defaults to ".". A value that does not end in ".prp" or ".jar" (in any case)
          // is replaced by ".". For example, "lib/comp.JAR" is kept and "lib/comp.xml" becomes
          // ".". A null value stays null.
          String slocation = ".";
          if (oVal != null)
          {
            slocation = (String) oVal.getValue();
            if (slocation != null && !slocation.toLowerCase().endsWith(".prp") && !slocation.toLowerCase().endsWith(".jar"))
            {
              slocation = ".";
            }
          }
          if (oID != null)
          {
            // now look for the dep var associations
            Hashtable oDepVarsTable = null;
            oVal = (OiscxTextINIValue) oDependee.get("VariableAssociation");
            if (oVal != null)
            {
              final Object oDepVars = oVal.getValue();
              // This is a hastable when the hastable is non-empty, and if it is a vector,
              // then it can be an empty value for VariableAssociation
              if (oDepVars instanceof Hashtable)
              {
                oDepVarsTable = (Hashtable) oDepVars;
              }
              else if (oDepVars instanceof Vector)
              {
                final Vector vDepVars = (Vector) oDepVars;
                if (vDepVars.size() == 0)
                {
                  oDepVarsTable = new Hashtable(1);
                }
                else
                {
                  final String[] asElems = new String[] { sIntName };
                  logErr("S_TEXT_VARASSOC_FORMAT_INVALID", asElems, 0, true);
                }
              }
            }

            // create the new dep now
            final OiscsComponentPathInfo oDepInfo = new OiscsComponentPathInfo(sCompIntName, slocation, oID);
            oDepInfo.setDepIntName(sIntName);
            final Vector vOutErrors = new Vector(2, 2);
            oDepInfo.setupDepVarAssoc(oDepVarsTable, vOutErrors, oScsComponent);

            if (vOutErrors.size() > 0)
            {
              logErr(vOutErrors);
            }
            OiiiCompInstallID oCompID = null;
            // For a patch, the dependee is checked against the base component's ID, not the
            // patch's own ID.
            if (oScsComponent.isPatch())
            {
              oCompID = ((OiscsPatch) oScsComponent).getBaseID();
            }
            else
            {
              oCompID = oScsComponent.getID();
            }
            // isOKToAddDependee also sees the dependees accepted so far, so whether this one is
            // accepted can depend on the order of the list.
            if (!isOKToAddDependee(oCompID, vDepInfo, oDepInfo))
            {
              final String[] asElems = new String[] { sIntName };
              logErr("S_TEXT_INCORRECT_DEPENDEE", asElems, 0, true);
            }
            else
            {
              vDepInfo.addElement(oDepInfo);
            }
          }
        } // end of if there are no errors
      } // end of if oDepenedee!=null
      else
      {
        final String[] asElems = new String[] { sIntName };
        logErr("S_TEXT_MISSING_DEPENDEE_SECTION", asElems, 0, true);
      }
    } // end of for each dependee

    // The result is keyed by the dependee section name, not by the component's internal name. Two
    // sections that name the same component therefore stay as separate entries.
    nDeps = vDepInfo.size();
    final Hashtable oDepInfoTable = new Hashtable(nDeps + 1);
    for (int i = 0; i < nDeps; i++)
    {
      final OiscsComponentPathInfo odep = (OiscsComponentPathInfo) vDepInfo.elementAt(i);
      final String sIntName = odep.getDepInternalName();
      oDepInfoTable.put(sIntName, odep);
    }

    return oDepInfoTable;

  }

}
