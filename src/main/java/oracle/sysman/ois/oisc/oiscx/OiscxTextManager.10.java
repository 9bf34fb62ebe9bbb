package oracle.sysman.ois.oisc.oiscx;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

public class OiscxTextManager extends OiscxTextManagerBase
{

  // To hold text file name
  private transient String m_sTextFile = "";

  // To keep track of errors via text
  private static int s_aiFdbk[] = new int[] {0, 0, 0};

  private boolean resolveFileGroups(OiscsInstallComponent oComp, OiscsFileMap oFileMap, Hashtable oAllSections,
                                    Hashtable oAllSysData, Vector vFileGrps, boolean bImportFilemap)
                                throws OiscuFatalException, OiscuTextException, OiscuCannotAddException,
                                       OiscuParseException
  {

    String[] asElems;

    int nFileGrps = vFileGrps.size();
    int[] iPlat;
    for (int i = 0; i < nFileGrps; i++)
    {
      String sFileGroup = (String)vFileGrps.elementAt(i);

      // A null result means the filegroup has no section of its own. The group is still found or
      // created in the map and, outside import mode, still flagged as loaded from text.
      Hashtable oFileGrp = (Hashtable)oAllSections.get(sFileGroup);

      OiscsFileGroup oFileGroup = null;

      // Try to find the filegroup from Filemap, if it is not there add a new
      // one.
      try
      {
        oFileGroup = oFileMap.findGroup(sFileGroup);
      }
      catch(OiscuNoSuchObjectException excp)
      {
        // Did not find the Filegroup, try to create a new one
        oFileGroup = new OiscsFileGroup("f_gp_1_kkk");
        oFileGroup.setBackRef(oFileMap);
        oFileMap.addGroup(oFileGroup);
        try
        {
          oFileGroup.setName(sFileGroup);
        }
        catch(OiscuCantModifyObjectExcpn e)
        {
          // Ignore this exception
        }
      }

      // The filegroup has its own section, so resolve its fields.

      if (oFileGrp != null)
      {
        OiscuUniqueVector vLang = null;
        boolean bFilesComAllPlat = true, bFilesComAllLang = true;
        boolean bUnarchive = false;
        String sUnarchLoc = null;
        OiscxTextINIValue oVal = (OiscxTextINIValue) (oFileGrp.get("Platforms"));

        // Check for Platforms
        if (oVal != null)
        {
          Vector vPlats = null;
          Object oPlatValue = oVal.getValue();
          if (oPlatValue instanceof Vector)
          {
            // Check the first element for a generic platform keyword.
            Vector vVPlats = (Vector)oPlatValue;

            int size = vVPlats.size();
            String sPlat = "";
            if (size > 0)
            {
              sPlat = (String)vVPlats.elementAt(0);

              // Only the first element is checked for a keyword. If it is COMPONENT_PLATFORMS or
              // ALL_PLATFORMS, the rest of the list is ignored.
              if (sPlat.equalsIgnoreCase("COMPONENT_PLATFORMS"))
              {
                oFileGroup.setGenericPlatforms(true);
                // The component array is cloned so the group owns its own copy; changing one later
                // does not change the other. If the component has no platforms, this throws,
                // unlike the absent-field branch, which checks for null.
                oFileGroup.setPlatforms((int[] )oComp.getPlatforms().clone());
              }
              else if (sPlat.equalsIgnoreCase("ALL_PLATFORMS"))
              {
                // ALL_PLATFORMS is treated the same as COMPONENT_PLATFORMS. It is also logged at
                // level 1, and parsing continues.
                oFileGroup.setGenericPlatforms(true);
                oFileGroup.setPlatforms((int[]) oComp.getPlatforms().clone());
                asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                    oFileGroup.getName()};
                logErr("S_TEXT_ALL_PLATFORMS_INVALID", asElems, 1, true);
              }
              else
              { // Check if all the items in this list are contained by the component platforms
                oFileGroup.setGenericPlatforms(false);
                try
                {
                  Vector vCompPlat = OiscuHelper.intArrtoVector(oComp.getPlatforms());
                  // If either vector is null, the containment check is skipped and no mismatch is
                  // logged. A mismatch is logged at level 1 and the group's own list is still
                  // applied.
                  Vector vGrpPlats = OiscuHelper.getPlatformsfromShortNames(vVPlats);
                  if (vCompPlat != null && vGrpPlats != null &&
                      !OiscuHelper.containsPlatforms(vCompPlat, vGrpPlats))
                  {
                    asElems = new String[] {oFileGroup.getName(), oComp.getName()};
                    logErr("S_TEXT_FILEGROUP_PLAT_NOT_IN_COMP", asElems, 1, true);
                  }
                  oFileGroup.setPlatforms(OiscuHelper.vectorToIntArr(vGrpPlats));
                  vCompPlat = null;
                }
                catch (OiscuTextException e)
                {
                  asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                      oFileGroup.getName()};
                  logErr("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems, 0, true);
                  // A bad short name is reported at level 0 and raised as fatal, not as
                  // OiscuTextException.
                  throw new OiscuFatalException("S_TEXT_FILEGROUP_PLATFORMS_INVALID",  asElems);
                }
              }
            }
            else
            {
              // An empty list leaves the group with no platforms (null) and non-generic. It does
              // not fall back to the component's platforms.
              oFileGroup.setGenericPlatforms(false);
              iPlat = null;
              oFileGroup.setPlatforms(iPlat);
            }
          }
          else if (oPlatValue instanceof String)
          {
            // Check the value for a generic platform keyword.
            String sPlat = (String)oPlatValue;

            if(sPlat.equalsIgnoreCase("COMPONENT_PLATFORMS"))
            {
              oFileGroup.setGenericPlatforms(true);
              oFileGroup.setPlatforms((int[]) oComp.getPlatforms().clone());
            }
            else if (sPlat.equalsIgnoreCase("ALL_PLATFORMS"))
            {
              oFileGroup.setGenericPlatforms(true);
              oFileGroup.setPlatforms((int[]) oComp.getPlatforms().clone());
              asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                  oFileGroup.getName()};
              logErr("S_TEXT_ALL_PLATFORMS_INVALID", asElems, 1, true);
            }
            else
            {
              // A single string containing a comma is rejected. A multi-valued entry must arrive
              // as a Vector.
              if (sPlat.indexOf(',') != -1)
              {
                asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                    oFileGroup.getName()};
                logErr("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems, 0, true);
                throw new OiscuFatalException("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems);
              }
              else
              {
                oFileGroup.setGenericPlatforms(false);
                try
                {
                  Vector vCompPlat = OiscuHelper.intArrtoVector(oComp.getPlatforms());
                  Vector vGrpPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
                  if (vCompPlat != null  && vGrpPlats != null &&
                      !OiscuHelper.containsPlatforms(vCompPlat, vGrpPlats))
                  {
                    asElems = new String[] { oFileGroup.getName(), oComp.getName()};
                    logErr("S_TEXT_FILEGROUP_PLAT_NOT_IN_COMP", asElems, 1, true);
                  }
                  oFileGroup.setPlatforms(OiscuHelper.vectorToIntArr(vGrpPlats));
                  vCompPlat = null;
                }
                catch (OiscuTextException e)
                {
                  asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                      oFileGroup.getName()};
                  logErr("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems, 0, true);
                  throw new OiscuFatalException("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems);
                }
              }
            }
          }
          else
          {
            asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                          oFileGroup.getName()};
            logErr("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FILEGROUP_PLATFORMS_INVALID", asElems);
          }
        } // end of Platforms check
        else
        { // reset the field from comp to FileGrp
          // If the field is absent, the group inherits the component's platforms and is marked
          // generic. If the component has none, the group's platforms are left untouched.
          int[] vPlats = oComp.getPlatforms();
          if (vPlats != null)
          {
            oFileGroup.setGenericPlatforms(true);
            oFileGroup.setPlatforms((int[]) vPlats.clone());
          }
        } // end of resetting Platforms to component ones


        // Check for Languages
        oVal = (OiscxTextINIValue) (oFileGrp.get("Languages"));
        // Stays true when Languages is absent or its value is null. In both cases the group
        // defaults to the component languages below.
        boolean bValNotSet = true;

        if (oVal != null)
        {
          bValNotSet = false;

          Object oLangVal = oVal.getValue();  // Can be null sometimes
          if (oLangVal != null)
          {
            if (oLangVal instanceof Vector)
            {
              // Check the first element for a generic language keyword.
              Vector vVLang = (Vector)oLangVal;

              int size = vVLang.size();
              String sLang = "";
              if (size > 0)
              {
                sLang = (String)vVLang.elementAt(0);
                if (sLang.equalsIgnoreCase("COMPONENT_LANGUAGES"))
                {
                  oFileGroup.setGenericLanguages(true);
                  oFileGroup.setLanguages((OiscuUniqueVector) oComp.getLanguages().clone());
                }
                else if (sLang.equalsIgnoreCase("ALL_LANGUAGES"))
                {
                  oFileGroup.setGenericLanguages(true);
                  oFileGroup.setLanguages((OiscuUniqueVector) oComp.getLanguages().clone());
                  asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                      oFileGroup.getName()};
                  logErr("S_TEXT_ALL_LANGUAGES_INVALID", asElems, 1, true);
                }
                else
                {
                  oFileGroup.setGenericLanguages(false);
                  try
                  {
                    OiscuUniqueVector vCompLang = oComp.getLanguages();
                    OiscuUniqueVector vGrpLangs = OiscuHelper.getLanguagesfromShortNames(vVLang);
                    if (vCompLang != null  && vGrpLangs != null &&
                        !OiscuHelper.containsLanguages(vCompLang, vGrpLangs))
                    {
                      asElems = new String[] { oFileGroup.getName(), oComp.getName()};
                      logErr("S_TEXT_FILEGROUP_LANG_NOT_IN_COMP", asElems, 1, true);
                    }
                    oFileGroup.setLanguages(vGrpLangs);
                    vCompLang = null;
                  }
                  catch(OiscuParseException e)
                  {
                    logErr(e, oVal.getLineNumber());
                    // Unlike the platform branches, a language parse failure is raised as
                    // OiscuTextException, not fatal.
                    throw new OiscuTextException(e);
                  }
                }
              }
              else
              {
                // An empty language list sets the languages to null and does not default to the
                // component's.
                oFileGroup.setGenericLanguages(false);
                oFileGroup.setLanguages(null);
              }
            }
            else if (oLangVal instanceof String)
            {
              // Check the value for a generic language keyword.
              String slang = (String)oLangVal;

              if (slang.equalsIgnoreCase("COMPONENT_LANGUAGES"))
              {
                oFileGroup.setGenericLanguages(true);
                oFileGroup.setLanguages((OiscuUniqueVector) oComp.getLanguages().clone());
              }
              else if (slang.equalsIgnoreCase("ALL_LANGUAGES"))
              {
                oFileGroup.setGenericLanguages(true);
                oFileGroup.setLanguages((OiscuUniqueVector) oComp.getLanguages().clone());
                asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                    oFileGroup.getName()};
                logErr("S_TEXT_ALL_LANGUAGES_INVALID", asElems, 1, true);
              }
              else
              {
                // A comma in a single string means several values where only one is allowed, so
                // the load stops.
                if (slang.indexOf(',') != -1) // more than one entry 
                {                             // (assuming it's comma separated)
                  asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                        oFileGroup.getName()};
                  logErr("S_TEXT_LANGUAGES_INVALID", asElems, 0, true);
                  throw new OiscuFatalException("S_TEXT_LANGUAGES_INVALID", asElems);
                }
                else
                {
                  oFileGroup.setGenericLanguages(false);
                  try
                  {
                    OiscuUniqueVector vCompLang = oComp.getLanguages();
                    OiscuUniqueVector vGrpLangs = OiscuHelper.getLanguagesfromShortNames(slang, null);
                    if (vCompLang != null  && vGrpLangs != null &&
                        !OiscuHelper.containsLanguages(vCompLang, vGrpLangs))
                    {
                      asElems = new String[] { oFileGroup.getName(), oComp.getName()};
                      logErr("S_TEXT_FILEGROUP_LANG_NOT_IN_COMP", asElems, 1, true);
                    }
                    oFileGroup.setLanguages(vGrpLangs);
                    vCompLang = null;
                  }
                  catch(OiscuParseException e)
                  {
                    logErr(e, oVal.getLineNumber());
                    throw new OiscuTextException(e);
                  }
                }
              }
            }
            else
            {
              // Its not a vector or a string - throw an exception
              asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                            oFileGroup.getName()};
              logErr("S_TEXT_LANGUAGES_INVALID", asElems, 0, true);
              throw new OiscuFatalException("S_TEXT_LANGUAGES_INVALID", asElems);
            }
          } // end of Languages check
          else  // this is the code block where oLangVal is null
          {
            bValNotSet = true;
          }
        }

        if (bValNotSet)
        { // not set, so default to Component Languages.
          OiscuUniqueVector vULangs = oComp.getLanguages();
          if (vULangs != null)
          {
            oFileGroup.setGenericLanguages(true);
            oFileGroup.setLanguages((OiscuUniqueVector) vULangs.clone());
          }
        } // end of resetting languages to component ones

        oVal = (OiscxTextINIValue) (oFileGrp.get("Files_common_to_all_platforms"));
        if (oVal != null)
        {
          // The value must be a String. Any other type throws ClassCastException here, which only
          // getFiles turns into a format error.
          String sFilesComAllPlat = (String) oVal.getValue();
          if (sFilesComAllPlat.equalsIgnoreCase("False"))
          {
            bFilesComAllPlat = false;
          }
          else if (sFilesComAllPlat.equalsIgnoreCase("True"))
          {
            bFilesComAllPlat = true;
          }
          else
          {
            asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                          "Files_common_to_all_platforms", oFileGroup.getName()};
            logErr("S_TEXT_FIELD_INVALID", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
          }
          oFileGroup.setPlatformIndependent(bFilesComAllPlat, true);
        }

        oVal = (OiscxTextINIValue) (oFileGrp.get("Files_common_to_all_languages"));
        if (oVal != null)
        {
          String sFilesComAllLang = (String) oVal.getValue();
          if (sFilesComAllLang.equalsIgnoreCase("False"))
          {
            bFilesComAllLang = false;
          }
          else if (sFilesComAllLang.equalsIgnoreCase("True"))
          {
            bFilesComAllLang = true;
          }
          else
          {
            asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                          "Files_common_to_all_languages", oFileGroup.getName()};
            logErr("S_TEXT_FIELD_INVALID", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
          }
          oFileGroup.setLanguageIndependent(bFilesComAllLang, true);
        }

        // Set the Unarchive field
        oVal = (OiscxTextINIValue) (oFileGrp.get("Unarchive"));
        if (oVal != null)
        {
          String sUnarchive = (String) oVal.getValue();
          // The mapping is inverted on purpose: "Unarchive=False" sets archived to true, and
          // "True" sets it to false. Any other value is fatal.
          if (sUnarchive.equalsIgnoreCase("False"))
          {
            bUnarchive = true;
          }
          else if (sUnarchive.equalsIgnoreCase("True"))
          {
            bUnarchive = false;
          }
          else
          {
            asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                          "Unarchive", oFileGroup.getName()};
            logErr("S_TEXT_FIELD_INVALID", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
          }
          oFileGroup.setArchived(bUnarchive, true);
        }

        // Unarchive directory might be NA, "-", relative path or absolute path
        oVal = (OiscxTextINIValue) (oFileGrp.get("Unarchive_directory"));
        if (oVal != null)
        {
          sUnarchLoc = (String) oVal.getValue();
          if (sUnarchLoc.equalsIgnoreCase("NA") ||
              sUnarchLoc.equalsIgnoreCase("-"))
          { // This is same as filegroup location
            // "NA" or "-" resolves the unarchive location to the filegroup name.
            sUnarchLoc = oFileGroup.getName();
          }
          else
          {
            // Not NA or "-", so it has to be a valid path
            try
            {
              OiscuHelper.isValidFileFormat (sUnarchLoc);
            }
            catch (OiscuTextException e)
            {
              OiscuDebug.log(e.getMessage());
              asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                            "Unarchive_directory", oFileGroup.getName()};
              // Both catches rethrow as fatal. Only the logged level differs: 1 for a text
              // problem, 0 for a fatal one.
              logErr("S_TEXT_FIELD_INVALID", asElems, 1, true);
              throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
            }
            catch (OiscuFatalException e)
            {
              OiscuDebug.log(e.getMessage());
              asElems = new String[] {String.valueOf(oVal.getLineNumber()),
                            "Unarchive_directory", oFileGroup.getName()};
              logErr("S_TEXT_FIELD_INVALID", asElems, 0, true);
              throw new OiscuFatalException("S_TEXT_FIELD_INVALID", asElems);
            }
          }
          oFileGroup.setGroupLocation(sUnarchLoc);
        }

      }     // end of resolving the filegroup section

      // Flagged only outside import mode. getFiles loads files only for groups that carry this
      // flag.
      if (!bImportFilemap)
      {
        // Import mode does not load files from text; getFiles checks this flag
        oFileGroup.setLoadedFromText(true);
      }

    }

    // Errors are checked once, after every filegroup has been handled. Problems that were logged
    // without throwing still abort the load here if the count in element 0 is above zero.
    if ((checkErrors(OiscxTextManager.s_aiFdbk) ==  -1))
    {
      int nErrors = OiscxTextManager.s_aiFdbk[0];

      OiscuDebug.log("Errors : " + nErrors);

      if (nErrors > 0)
      {
        throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
      }
    }
    // Always true. Every failure is reported by an exception.
    return true;
  }

  /**
   *   Updates information about files from text file.
   */
  public void getFiles(OiscsFileMap oFileMap, OiscsFileGroup oFileGroup) throws
     OiscuCannotAddException, OiscuTextException, OiscmAbortException, OiscuFatalException
  {
    String[] asElems;

    // The log is cleared first so the count checked at the end reflects only this call.
    clearErrorLog();

    try
    {
      // A group that is not flagged skips file loading but still goes through the error check
      // below.
      if (oFileGroup.isLoadedFromText())
      {
        OiscsInstallComponent oComponent = oFileGroup.getComponent();

        try
        {
          asElems = new String[] { oFileGroup.getName(), m_sTextFile};
          logErr("S_TEXT_LOADING_FILES", asElems, 2, true);
          updateFilesinFileGroups(oComponent, oFileMap, oFileGroup);
        }
        catch (OiscuCannotAddException e)
        {
          OiscuDebug.log(e.getMessage());
          // All checked failures from updateFilesinFileGroups leave this method as
          // OiscuFatalException. Abort and fatal cases are first logged as "cannot add file" at
          // level 0.
          throw new OiscuFatalException(e);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.log(e.getMessage());
          throw new OiscuFatalException(e);
        }
        catch (OiscmAbortException e)
        {
          OiscuDebug.log(e.getMessage());
          asElems = new String[] { oFileGroup.getName(), m_sTextFile};
          logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
          throw new OiscuFatalException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
        }
        catch (OiscuFatalException e)
        {
          OiscuDebug.log(e.getMessage());
          asElems = new String[] { oFileGroup.getName(), m_sTextFile};
          logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
          throw new OiscuFatalException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
        }
      }

      if ((checkErrors(OiscxTextManager.s_aiFdbk) ==  -1))
      {
        int nErrors = OiscxTextManager.s_aiFdbk[0];

        OiscuDebug.log("Errors : " + nErrors);

        if (nErrors > 0)
        {
          throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
        }
      }

    }
    catch(ClassCastException e)
    {
      asElems = new String[] {"<FileGroup>.files", m_sTextFile};
      logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
      throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
    }
    finally
    {
      // cleanup runs on every exit, including each rethrow above.
      cleanup();
    }
  }
}
