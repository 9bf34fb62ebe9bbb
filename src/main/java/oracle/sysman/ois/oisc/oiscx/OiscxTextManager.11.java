package oracle.sysman.ois.oisc.oiscx;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Reads file-group entries and patch sets from the text definition files.
 */
public class OiscxTextManager extends OiscxTextManagerBase
{
    private static OiscxTextDataDefnParser  s_oDataDefnParser;
    private static OiscgIMessageListener    s_oMessageListener;
    /**
     * Three counters filled by the parser and read by checkErrors. They are shared by every
     * instance and by the static patch-set methods.
     */
    private static int[] s_aiFdbk = new int[]{0,0,0};
    /**
     * Line used when a group has no cached start line; 0 means none is known.
     */
    private transient int                   m_iTextFileMapFilesLine = 0; 
    /**
     * Must be set before updateFilesinFileGroups runs, which reads and writes it without a null
     * check. It maps a file-group name to the begin line of its ".files" section.
     */
    private transient Hashtable             m_oAllFiles = null;
    private transient String                m_sTextFile = "";


    private void
    updateFilesinFileGroups(
        OiscsInstallComponent oComponent, 
        OiscsFileMap oFileMap, 
        OiscsFileGroup oFileGroup)
        throws OiscuCannotAddException, OiscuTextException, OiscmAbortException, OiscuFatalException
    {
        if (checkForExistingFiles(1, m_sTextFile)) 
        {
            try {
                    initDataDefnParser(m_sTextFile);
            } 
            catch (FileNotFoundException e) {
            }

            String sGrpname = oFileGroup.getName();
            // The default start is m_iTextFileMapFilesLine. A line cached for this group's name
            // replaces it.
            int    ilineNoToSkipTo = m_iTextFileMapFilesLine;
            //get line number to skip to for this groupname.
            if (m_oAllFiles.containsKey(sGrpname)) 
            {
                Integer lineNo = (Integer) m_oAllFiles.get(sGrpname);
                ilineNoToSkipTo = lineNo.intValue();
            }
            // Zero means no start line is known, either cached or default. The method returns
            // without adding files and without any warning.
            if (ilineNoToSkipTo == 0) {
                return;
            }

            try {
                // Skipping n-1 lines makes the next read start on line n. For example, a cached
                // line of 40 skips 39 lines.
                skipLines(ilineNoToSkipTo-1); //ret line from this mthd should beyond title line
            }
            catch (IOException e) 
            { 
                ilineNoToSkipTo = ilineNoToSkipTo-1;
                String asElems[] = new String[] {String.valueOf(ilineNoToSkipTo), m_sTextFile};
                logErr("S_TEXT_ERROR_IN_SKIP_TO_LINE", asElems, 0, true);
                throw new OiscuFatalException("S_TEXT_ERROR_IN_SKIP_TO_LINE", asElems);
            }
            s_oDataDefnParser.setCheckDetail(false);            
            Vector oFileGroupFilesSection=null; 

            boolean bFileGrpFile = false;
            try {
                // Sections are read one after another from the skip point until one named
                // "<group>.files" matches this group. Every section passed on the way is recorded
                // in m_oAllFiles, so later groups can jump straight to their own section. The loop
                // ends only on a match or an exception.
                while (!bFileGrpFile) 
                {
                    Hashtable oFileData = new Hashtable();//eventually refers to "system section"
                    oFileGroupFilesSection = s_oDataDefnParser.getFileGroupFilesSection(null, oFileData, true, s_oMessageListener, s_aiFdbk, null);
                    String sSectionName = (String) oFileData.get("SYS_SECTION_NAME");
                    // The name is cut at the first ".files", not the last. For example,
                    // "base.files" gives "base", and "x.files.files" gives "x".
                    int i = sSectionName.indexOf(".files");
                    if (i == -1 || !(sSectionName.endsWith(".files"))) {
                        String asElems[] = new String[] {((Integer) oFileData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName};
                        logErr("S_TEXT_ERROR_NOT_FILE_SECTION", asElems, 0, true);
                        throw new OiscuFatalException("S_TEXT_ERROR_NOT_FILE_SECTION", asElems);
                    }
                    sSectionName = sSectionName.substring(0, i);
                    // The cache keeps the first start line seen for each section and is keyed by
                    // the name's exact case. The match below ignores case, but the lookup on line
                    // 55 uses the group name exactly, so a group differing only in case is found
                    // by scanning again rather than by the cache.
                    if (!m_oAllFiles.containsKey(sSectionName)) 
                    {
                        Integer iLineNo = (Integer) oFileData.get("SYS_SECTION_BEGINLINE");
                        m_oAllFiles.put(sSectionName, iLineNo);
                    }
                    if (sSectionName.equalsIgnoreCase(sGrpname)) 
                        bFileGrpFile = true;
                }
            }
            catch (ParseException e) {
                // When checkParseError returns 0, the exception is absorbed. If the group's
                // section had not been reached by then, bFileGrpFile is still false and only the
                // "files not specified" warning is logged.
                int iReturn = checkParseError(e);
                if (iReturn != 0) {
                    String sSubstitute = constructParseErrorMessage(m_sTextFile,
                                                                   "FILEMAP", e,
                                                                   ilineNoToSkipTo
                                                                   -1);
                    String asElems[] = new String[] {sSubstitute};
                    logErr(
                        "S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT",
                        asElems,
                        0,
                        true);
                    throw new OiscuFatalException(
                        "S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT",
                        asElems);
                }
            } 
            catch (TokenMgrError e) 
            {
                String sSubstitute = constructTokenMgrErrorMessage(m_sTextFile,
                                                                   "FILEMAP", e,
                                                                   ilineNoToSkipTo
                                                                   -1);
                String asElems[] = new String[] {sSubstitute};
                logErr(
                    "S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT",
                    asElems,
                    0,
                    true);
                throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems);
            }
            if (bFileGrpFile) 
            {
                if (oComponent != null) 
                {
                    // Returns without adding anything when there is no file map or no section
                    // content.
                    if (oFileMap == null || 
                        oFileGroupFilesSection == null) return;
                    int vVSize = oFileGroupFilesSection.size();
                    for (int i = 0; i < vVSize; i++) 
                    {
                        Vector oFileGrpFile = (Vector)oFileGroupFilesSection.elementAt(i);
                        int    iFileSize = oFileGrpFile.size();
                        // getFileFromText adds each entry to oFileGroup itself.
                        OiscsFile oFile = getFileFromText(oComponent, oFileMap, oFileGroup, oFileGrpFile);
                    }
                }
            }
            else {
                String asElems[] = new String[] {sGrpname};
                logErr("S_TEXT_FILES_NOT_SPECIFIED", asElems, 1, true);
            }
        }

    }



    /**
     * getFileFromText
     *
     * @param oComp OiscsInstallComponent
     * @param oFileMap OiscsFileMap
     * @param oFileGroup OiscsFileGroup
     * @param vFileInfo Vector
     * @return OiscsFile
     * @throws OiscuCannotAddException
     * @throws OiscuTextException
     */
    private OiscsFile
    getFileFromText(
        OiscsInstallComponent oComp, 
        OiscsFileMap oFileMap,
        OiscsFileGroup oFileGroup,
        Vector vFileInfo)
        throws OiscuCannotAddException, OiscuTextException
    {    
        boolean currFileLangIndependent = false;
        boolean currFilePlatIndependent = false;
        OiscsFile file = null;
        // Returns null, adding nothing, if the file map, entry or component is null. oFileGroup is
        // used without a check.
        if (oFileMap != null && vFileInfo != null && oComp != null) 
        {
            OiscxAsciiFileMapEntry oFileMapEntry = new OiscxAsciiFileMapEntry();

            int sizeFileVec = vFileInfo.size();
            // An entry has 5 fields (source, destination, stage location, languages, platforms) or
            // 7 for a directory (plus recurse flag and filter). Any other count is an error.
            if (sizeFileVec != 5 && sizeFileVec != 7) 
            {
                String asElems[] = new String[] {oFileGroup.getName()+".files"};
                logErr("S_TEXT_ERROR_IN_FILE_FORMAT", asElems, 0, true);
                throw new OiscuTextException("S_TEXT_ERROR_IN_FILE_FORMAT", asElems);
            }
            String sVecEntry = (String) vFileInfo.elementAt(0);
            sVecEntry = OiscuHelper.stripQuotes(sVecEntry);
            oFileMapEntry.setSrc(sVecEntry);
    
            sVecEntry = (String) vFileInfo.elementAt(1);
            sVecEntry = OiscuHelper.stripQuotes(sVecEntry);
            oFileMapEntry.setDest(sVecEntry);
    
            sVecEntry = (String) vFileInfo.elementAt(2);
            sVecEntry = OiscuHelper.stripQuotes(sVecEntry);
            oFileMapEntry.setStageLoc(sVecEntry);
    
            sVecEntry = (String) vFileInfo.elementAt(3);
            sVecEntry = OiscuHelper.stripBraces(sVecEntry);
    
            // Empty or NA language uses the file group's languages; otherwise the
            // file's languages are used, with a warning if they are not in the group.
            if (sVecEntry.equals("") || 
                sVecEntry.equals("\"\"")) {
                // An empty language field, or a pair of quotes, leaves the entry's language unset.
                // NA takes the group's languages.
                currFileLangIndependent = true;
            }
            else if (sVecEntry.equalsIgnoreCase("NA")) 
            {
                oFileMapEntry.setLanguage(oFileGroup.getLanguages());
            }
            else {
                try {    
                    OiscuUniqueVector vLang =  OiscuHelper.getLanguagesfromShortNames(sVecEntry, oComp);
                    OiscuUniqueVector vGrpLang = oFileGroup.getLanguages();
    
                    // A file language outside the group's languages is only a warning. The file's
                    // own list is still applied.
                    if (vLang!= null && vGrpLang != null && !OiscuHelper.containsLanguages(vGrpLang,vLang)) 
                    {
                        String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                        logErr("S_TEXT_FILE_LANG_NOT_IN_FILEGROUP", asElems, 1, true);
                    }
                    if (vLang != null) oFileMapEntry.setLanguage(vLang);
                    }
                catch (OiscuParseException e ) 
                {
                    logErr(e);
                    String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                    logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
                    throw new OiscuTextException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
                }
            }
    
            sVecEntry = (String) vFileInfo.elementAt(4);
            sVecEntry = OiscuHelper.stripBraces(sVecEntry);
    
            if (sVecEntry.equals("") || 
                sVecEntry.equals("\"\"")) {
                currFilePlatIndependent = true;
            }
            else if  (sVecEntry.equalsIgnoreCase("NA"))
            {
                    oFileMapEntry.setPlatforms(oFileGroup.getPlatformsVector());
            }
            else {
                try  
                {
                    Vector vPlats = null;
                    // Quotes and braces are stripped again, so quoted or braced platform lists are
                    // accepted. COMPONENT_PLATFORMS, in any case, takes the component's platforms.
                    sVecEntry = OiscuHelper.stripQuotes(sVecEntry);    
                    sVecEntry = OiscuHelper.stripBraces (sVecEntry);    
                    if (sVecEntry.equalsIgnoreCase("COMPONENT_PLATFORMS")) 
                    {
                        vPlats = OiscuHelper.intArrtoVector(oComp.getPlatforms());  
                    }
                    else {
                        vPlats = OiscuHelper.getPlatformsfromShortNames(sVecEntry);    
                    }
                    Vector vGrpPlat = oFileGroup.getPlatformsVector().toVector();
                    if (vPlats != null && 
                        vGrpPlat != null && 
                        !OiscuHelper.containsPlatforms(vGrpPlat,vPlats)) 
                    {
                        String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                        logErr("S_TEXT_FILE_PLAT_NOT_IN_FILEGROUP", asElems, 1, true);
                    }
                    // The file's platforms are kept even when they fall outside the group's, which
                    // only logs a warning.
                    oFileMapEntry.setPlatforms(OiscuHelper.toUniqueVector(vPlats));
                }
                catch (OiscuTextException e ) 
                {
                    logErr(e);
                    String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                    logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
                    throw new OiscuTextException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
                }
            }
    
            if (sizeFileVec == 7) // directory plus recurse/norecurse plus filter...
            {
                oFileMapEntry.setDirEntry(true);
                sVecEntry = (String) vFileInfo.elementAt(5);
                sVecEntry = OiscuHelper.stripQuotes(sVecEntry);    
                // Compared case-sensitively after stripping quotes, so only RECURSE or NORECURSE
                // in upper case is accepted.
                if (!sVecEntry.equals("RECURSE") && !sVecEntry.equals("NORECURSE")) 
                {
                    String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                    logErr("S_TEXT_FILE_INVALID_RECURSE_VALUE", asElems, 0, true);
                    throw new OiscuTextException("S_TEXT_FILE_INVALID_RECURSE_VALUE", asElems);
                }
                oFileMapEntry.setRecurse(sVecEntry);
                
                sVecEntry = (String) vFileInfo.elementAt(6);
                try {
                    oFileMapEntry.setFilters(OiscuHelper.getFiltersFromString(sVecEntry, oFileGroup.getName(), oFileMapEntry.getSrc(), true));
                } 
                catch (OiscuTextException oe)
                {
                    // A malformed filter is a warning. The entry falls back to the "*" filter
                    // instead of failing.
                    String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                    logErr("S_TEXT_FILE_INVALID_FILTER_FORMAT", asElems, 1, true);
                    sVecEntry = "*";
                    oFileMapEntry.setFilters(OiscuHelper.getFiltersFromString(sVecEntry, oFileGroup.getName(), oFileMapEntry.getSrc(), true));
                }
                file = new OiscsFile(oFileMapEntry.getSrc(), oFileMapEntry.getDest(), oFileMapEntry.getPlatforms(),
                    oFileMapEntry.getLanguages(),
                    oFileMapEntry.isRecursed(),
                    oFileMapEntry.getFilters());
            }
            if (sizeFileVec == 5)
            {
                oFileMapEntry.setDirEntry(false);
                file = new OiscsFile(oFileMapEntry.getSrc(), oFileMapEntry.getDest(), oFileMapEntry.getPlatforms(),
                    oFileMapEntry.getLanguages());
            }
    
            file.setBackRef(oFileGroup);
            // An empty source is logged at level 2, but the file has already been built and is
            // still added.
            if (oFileMapEntry.getSrc().length() == 0) 
            {
                String asElems[] = new String[] {oFileGroup.getName()};
                logErr("S_TEXT_ERROR_FILE_SOURCE_EMPTY", asElems, 2, true);
            }
    
            // A missing stage location, given as empty, quotes, NA or "-" (ignoring case),
            // produces a warning and the default stage location.
            if ( oFileMapEntry.getStageLoc() == null ||
                oFileMapEntry.getStageLoc().equals("") ||
                oFileMapEntry.getStageLoc().equals("\"\"") || 
                oFileMapEntry.getStageLoc().equalsIgnoreCase("NA") ||
                oFileMapEntry.getStageLoc().equalsIgnoreCase("-")) 
            {
                String asElems[] = new String[] {oFileMapEntry.getSrc()};
                logErr("S_TEXT_WARNING_FILE_STAGE_EMPTY", asElems, 1, true);
                file.setDefaultStageLocation();
            }
            else {
                file.setStageLocation(oFileMapEntry.getStageLoc(), true);
            }

            // Independence flags always come from the group, whatever the file's own language and
            // platform fields say.
            file.setLanguageIndependent(oFileGroup.isLanguageIndependent()); 
            file.setPlatformIndependent(oFileGroup.isPlatformIndependent());
            try {
                oFileGroup.addFile(file);
                return file;
            } catch (OiscuCannotAddException e) {
                // The failure is rethrown with the group name and source, replacing the original
                // exception.
                String asElems[] = new String[] {oFileGroup.getName(), oFileMapEntry.getSrc()};
                logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0, true);
                throw new OiscuCannotAddException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
            }


        }
        return null;
    }



    /**
     * @param oPatchSet OiscsPatchSet
     * @throws OiscmAbortException
     * @throws OiscuFatalException
     */
    public static void
    getPatchesForPatchSet(OiscsPatchset oPatchSet)
        throws OiscmAbortException, OiscuFatalException
    {
        // The patch-set definition is read from the text location with ".prp" appended. A missing
        // file is fatal.
        String sTextFile = oPatchSet.getTextLocation();
        try {
            initDataDefnParser(sTextFile+".prp");
        } catch (FileNotFoundException e) {
            String asElems[] = new String[] {sTextFile+".prp"};
            logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);
            throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
        }

        // Stays empty if the PATCHES section or its "patches" value is missing. Whether processing
        // continues then depends on checkErrors.
        Vector oPatches = new Vector(10,1);
        try {
            Hashtable oPatchSection = new Hashtable();
            Hashtable oSysData = new Hashtable();
            s_oDataDefnParser.setCheckDetail(false);
            Hashtable oAllSections = new Hashtable();
            Hashtable oAllSysData = new Hashtable();
            try {    
                
                //get the PATCHES section for patches in this patchset - to verify
                oPatchSection = skipSections("PATCHES");
                // A missing PATCHES section is logged but not thrown. The checkErrors call on line
                // 400 decides whether to stop.
                if (oPatchSection == null) 
                {
                    String asElems[] = new String[] {"PATCHES"};
                    logErr("S_TEXT_MISSING_SECTION", asElems, 0, true);
                    asElems = null;
                }
                else {
                    OiscxTextINIValue oVal = (OiscxTextINIValue) oPatchSection.get("patches");
                    if (oVal != null) oPatches = (Vector) oVal.getValue();
                    else
                    {
                        String asElems[] = new String[] {"patches"};
                        logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems, 0, true);
                        asElems = null;
                    }
                    if (checkErrors(s_aiFdbk) == -1) return;
                }
                if (checkErrors(s_aiFdbk) == -1) return;

                //oPatches now holds the patches listed in the PATCHES section.
                //read the sections of those patches in the loop below;
                //duplicate and unexpected sections are reported and skipped

                while (true) 
                {
                    // Fresh tables each pass, so sections already stored in oAllSections are not
                    // overwritten by the next read.
                    oPatchSection = new Hashtable(6);
                    oSysData = new Hashtable(3);
                    s_oDataDefnParser.getINISection(oPatchSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
                    String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");
                    // Duplicates are detected only among kept sections, and the first occurrence
                    // wins. A repeated unexpected section is reported as unexpected each time.
                    if (oAllSections.containsKey(sSectionName)) 
                    {
                        String asElems[] = new String[] {((Integer)oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName};
                       logErr("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE", asElems, 1, true);
                        continue;
                    }
                    else {
                        // Only sections named in the patches list, plus
                        // DESTINATION_LOCATION_VARIABLES, are kept. The loop ends only when the
                        // parser throws.
                        if (oPatches.contains(sSectionName) || sSectionName.equals("DESTINATION_LOCATION_VARIABLES"))
                        {
                            oAllSections.put(sSectionName, oPatchSection);
                            oAllSysData.put(sSectionName, oSysData);
                        }
                    }
                    if (!oPatches.contains(sSectionName) && 
                        !sSectionName.equals("DESTINATION_LOCATION_VARIABLES")) 
                    {
                        String asElems[] = new String[] {sSectionName};
                        logErr("S_TEXT_UNEXPECTED_SECTION", asElems, 1, true);
                        asElems = null;
                        continue;
                    }
                  }
              }
              catch (ParseException e) {
                  int iReturn = checkParseError(e);
                  // A parse error for which checkParseError returns nonzero ends processing
                  // without a throw. When it returns 0, the sections gathered so far go on to be
                  // resolved.
                  if (iReturn != 0) 
                  {
                      // Only the ".prp" suffix is passed as the file name in this message.
                      String sSubstitute = constructParseErrorMessage(".prp", "PATCHES in PATCHSET", e);
                      String asElems[] = new String[] {sSubstitute};
                      logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
                      asElems = null;
                      return;
                  }
              } catch (TokenMgrError e) {
                  String sSubstitute = constructTokenMgrErrorMessage(".prp", "PATCHES in PATCHSET", e);
                  String asElems[] = new String[] {sSubstitute};
                  logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
                  asElems = null;
                  return;
              } catch (OiscuParseException e) 
              {
                  // An OiscuParseException is only printed to debug output. Resolution still
                  // proceeds unless checkErrors stops it.
                  OiscuDebug.print(OisrbResourceLoader.getString("S_CAUGHT_EXCEPTION") + e.getMessage());
              }
              if (checkErrors(s_aiFdbk) == -1) return;
              OiscuUniqueVector vPatchInfoObjects = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo");
              resolvePatches(oPatchSet, oPatches, vPatchInfoObjects, oAllSections, oAllSysData);

              if (checkErrors(s_aiFdbk) == -1) return;
              oPatchSet.updatePatches(oAllSections, vPatchInfoObjects);
          } 
          catch (ClassCastException e) 
          {
              // A value of the wrong type, such as a "patches" value that is not a Vector, ends
              // here as a fatal format error.
              String asElems[] = new String[] {"PATCHES", sTextFile+".prp"};
              logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems, 0, true);
              throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems);
          }
    }


    /**
     * @param oPatchSet OiscsPatchset
     * @param vPatches Vector
     * @param vPatchInfoObjects OiscuUniqueVector
     * @param oAllSections Hashtable
     * @param oAllSysData Hashtable
     */
    private static void
    resolvePatches(OiscsPatchset oPatchSet, Vector vPatches, OiscuUniqueVector vPatchInfoObjects, Hashtable oAllSections, Hashtable oAllSysData)
    {
        // A null list resolves nothing. Each listed patch without a section is logged and skipped,
        // and the others are resolved in list order with the shared section data.
        if (vPatches != null) {
            int nPatches = vPatches.size();
            for (int i=0; i <nPatches; i++) {
                String sPatch = (String) vPatches.elementAt(i);
                Hashtable oPatchSection = (Hashtable)oAllSections.get(sPatch);
                if (oPatchSection == null) {    
                    String asElems[] = new String[] {sPatch};
                    logErr("S_TEXT_MISSING_SECTION", asElems, 0, true);
                    asElems = null;
                }
                if (oPatchSection != null) {
                    resolvePatch(sPatch, oPatchSection,   /** patch name, patch section data */
                                 oAllSysData,             /** system section data - extracted from the patchfile by the parser */
                                 vPatchInfoObjects);      /** patchinfo objects. */
                }
            }
        }
    }

}
