package oracle.sysman.ois.oisc.oiscx;
import java.io.FileNotFoundException;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;

public class OiscxTextManager extends OiscxTextManagerBase
{
  private   static OiscxTextDataDefnParser s_oDataDefnParser;       // Text to Java object parser
  private   static OiscgIMessageListener  s_oMessageListener;
  /**
   * These are the shared parser feedback counters: index 0 holds errors and index 1 holds
   * warnings. Every parse call adds to them.
   */
  private   static int[]                   s_aiFdbk = {0,0,0};
  /**
   * This is per-call state for the files section: its begin line and a map from group name to that
   * line. It is reset at 362.
   */
  private   transient int                  m_iTextFileMapFilesLine     = 0;
  private   transient Hashtable            m_oAllFiles                 = null;
  private   transient String               m_sTextFile                 = "";


  /**
   * Loads the file map of a text component from its ".map" script, or from
   * sFile when the file map is imported.
   */
  public OiscsFileMap getFileMap(
    OiscsInstallComponent oComponent,
    boolean bImportFilemap,
    String sFile,
    boolean bLoadFiles)
    throws OiscuFatalException,
           FileNotFoundException,
           OiscmAbortException,
           OiscuParseException,
           ParseException,
           OiscuTextException,
           OiscuCannotAddException
    {
        // Each load starts from a cleared error log.
        clearErrorLog();

        OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.LOAD_FILEMAP, OiscuTimeLogger.START);

        OiscsFileMap oFileMap = null;

        if (bImportFilemap == true && oComponent != null && oComponent.getName() != null)
            OiscuDebug.print("Importing FileMap from location " + sFile + " to component " + oComponent.getName());

        OiscsComponentChangeManager oChangeManager = null;

        // oComponent must be non-null; it is dereferenced here even though the check above allows
        // null.
        String sTextFile = oComponent.getTextLocation();

        try
        {
            // A component that is not a text install unit can only have its file map imported,
            // never loaded from its own script.
            if(  (!oComponent.isTextInstallUnit())
                  &&
                  bImportFilemap == false
                )
                {
                    logErr("S_TEXT_NOT_TEXT_CMP", 0, true);
                    throw new OiscuFatalException("S_TEXT_NOT_TEXT_CMP");
                }

            if (bImportFilemap == false)
            {
                // The script name is derived from the text location, e.g. "comp" gives "comp.map".
                sTextFile = sTextFile + ".map";
                String [] asElems = { sTextFile };
                logErr("S_TEXT_LOADING_FILEMAP", asElems, 2, true);

                asElems = null;
            }
            else
            {
                sTextFile = sFile;
            }

            // The path is kept in a field so that the error messages in the outer catch and in the
            // file loading loop can name the script.
            m_sTextFile = sTextFile;
            // When the script does not exist, the else branch returns an empty file map with
            // component defaults rather than failing.
            if ( checkForExistingFiles(1, m_sTextFile) == true)
            {
                try
                {
                    initDataDefnParser(sTextFile);
                }
                catch( FileNotFoundException fnfe )
                {
                    // Not fatal; nothing is thrown.
                }

                // If the Text File has FILEMAP section
                // it should have "filegroups".

                String sSectionHeader;

                // This is always 0 here, so parse error messages are built without skipping any
                // lines.
                int iLineToSkip = 0;

                Hashtable oFileMapSection = new Hashtable();
                Hashtable oSysData        = new Hashtable();

                // The entry is pre-registered so the parser fills it in; its value is read back at
                // 165 and must turn out to be a Vector.
                oFileMapSection.put( "filegroups" , (Object) new OiscxTextINIValue(1) );

                //
                // Find out what version of the file format you are dealing with.
                //
                try
                {
                    s_oDataDefnParser.getVersionString();

                    s_oDataDefnParser.getINISection(
                       oFileMapSection,
                       oSysData,
                       true,
                       s_oMessageListener,
                       s_aiFdbk,
                       null);
                }
                catch ( ParseException e )
                {
                    // A nonzero result from checkParseError is fatal. A zero result means the
                    // FILEMAP section is absent, and an empty file map with component defaults is
                    // returned instead.
                    if(checkParseError(e) != 0)
                    {
                        String sSubstitute = constructParseErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                        String [] asElems = {sSubstitute};
                        logErr("S_TEXT_ERROR_IN_FILEGROUP_PARSE_FORMAT", asElems, 0,true);
                        throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_PARSE_FORMAT", asElems);
                    }
                    else
                    {
                        // The FILEMAP section could not be read: use an empty file map.
                        oFileMap = new OiscsFileMap();
                        oFileMap.setDefaultValues(oComponent);
                        oFileMap.setBackRef(oComponent);
                        return oFileMap;
                    }
                }
                catch( TokenMgrError e )
                {
                    String sSubstitute = constructTokenMgrErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                    String [] asElems = {sSubstitute};
                    logErr("S_TEXT_ERROR_IN_FILEGROUP_PARSE_FORMAT", asElems, 0,true);
                    throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_PARSE_FORMAT", asElems);
                }

                if( oSysData == null )
                {
                    String [] asElems = { "FILEMAP" };
                    logErr("S_TEXT_MISSING_SECTION", asElems, 0,true);
                    throw new OiscuTextException("S_TEXT_MISSING_SECTION",asElems);
                }

                // The first section must be headed FILEMAP; case is ignored.
                sSectionHeader = (String)oSysData.get("SYS_SECTION_NAME");
                if( sSectionHeader == null || !sSectionHeader.equalsIgnoreCase("FILEMAP") )
                {
                    String [] asElems = { "FILEMAP" };
                    logErr("S_TEXT_MISSING_SECTION", asElems, 0,true);
                    throw new OiscuTextException("S_TEXT_MISSING_SECTION",asElems);
                }

                OiscxTextINIValue  oFileGrps = (OiscxTextINIValue) oFileMapSection.get("filegroups");
                Vector vFileGroups;

                // A single value for filegroups, rather than a list, is rejected as a format
                // error.
                if( oFileGrps.getValue() instanceof Vector  )
                {
                    vFileGroups = (Vector)oFileGrps.getValue();
                }
                else
                {
                    logErr("S_TEXT_ERROR_IN_FILEGROUP_FORMAT", 0, true);
                    throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_FORMAT");
                }

                // A duplicate group is reported with the line of the filegroups entry and the
                // repeated name.
                Object oDupl = OiscuHelper.checkDuplicatesInVector(vFileGroups);
                if(oDupl != null)
                {
                    Object [] asElems = { String.valueOf(oFileGrps.getLineNumber()) ,
                                                   oDupl } ;
                    logErr("S_TEXT_DUPLICATE_KEY",asElems,0,true);
                    throw new OiscuFatalException("S_TEXT_DUPLICATE_KEY",asElems);
                }

                // Detail checking is turned off before the group sections are read.
                s_oDataDefnParser.setCheckDetail(false);

                //
                // The data of each filegroup section and its SYS data,
                // both keyed by the section name.
                //
                Hashtable          oAllSections = new Hashtable();
                Hashtable          oAllSysData = new Hashtable();
                //
                // Spin through all the FILEMAP/FILEGROUPS sections to gather
                // their data.
                //
                int vSize = vFileGroups.size();
                int i     = 0;
                // Each pass reads the next section in script order, at most one per listed group.
                // Sections may appear in any order, but each name must be valid, listed and not
                // repeated.
                for(;i < vSize; i++)
                {
                    String sFileGrp = (String)vFileGroups.elementAt(i);

                    // Check for the validity of the filegroup name.
                    try
                    {
                        OiscsFileGroup.validateName(sFileGrp);
                    }
                    catch(OiscuTextException e)
                    {
                        String [] asElems = {  sFileGrp };
                        logErr("S_TEXT_FILEGROUP_NAME_NOT_VALID",asElems, 0, true);
                        throw new OiscuFatalException("S_TEXT_FILEGROUP_NAME_NOT_VALID", asElems);
                    }

                    try
                    {
                        oFileMapSection = new Hashtable();
                        oSysData        = new Hashtable();

                            s_oDataDefnParser.getINISection(
                                 oFileMapSection,
                                 oSysData,
                                 true,
                                 s_oMessageListener,
                                 s_aiFdbk,
                                 null);

                        // Each call reads the next section of the script.
                        if( oSysData == null )
                        {
                            String [] asElems =   { "FILEMAP"} ;
                            logErr("S_TEXT_MISSING_SECTION",asElems, 0,true);
                            throw new OiscuTextException("S_TEXT_MISSING_SECTION",asElems);
                        }

                        String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");

                        // Check for the validity of the section name.
                        try
                        {
                            OiscsFileGroup.validateName(sSectionName);
                        }
                        catch(OiscuTextException e)
                        {
                            String [] asElems = {  sSectionName };
                            logErr("S_TEXT_FILEGROUP_NAME_NOT_VALID",asElems, 0, true);
                            throw new OiscuFatalException("S_TEXT_FILEGROUP_NAME_NOT_VALID", asElems);
                        }

                        // Check to see if there are duplicate section names...
                        if(oAllSections.containsKey(sSectionName) )
                        {
                            String [] asElems = { ((Integer)(oSysData.get("SYS_SECTION_BEGINLINE"))).toString(),
                                                           sSectionName } ;
                            logErr("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE_FATAL", asElems, 0, true);
                            throw new OiscuFatalException("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE_FATAL", asElems);
                        }

                        if(!vFileGroups.contains(sSectionName))
                        {
                            String [] asElems =   { sSectionName } ;
                            logErr("S_TEXT_FILEGROUP_NOT_PRESENT",asElems, 0,true);
                            throw new OiscuFatalException("S_TEXT_FILEGROUP_NOT_PRESENT",asElems);
                        }
                        oAllSections.put(sSectionName, oFileMapSection);
                        oAllSysData.put( sSectionName, oSysData       );
                    }
                    catch(ParseException e)
                    {
                        if(checkParseError(e) != 0)
                        {
                            String sSubstitute = constructParseErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                            String [] asElems = {sSubstitute};
                            logErr("S_TEXT_ERROR_IN_FILEGROUP_SEC_FORMAT", asElems, 0,true);
                            throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_SEC_FORMAT", asElems);
                        }
                        else
                        {
                            // Stop gathering filegroup sections.
                            break;
                        }
                    }
                    catch(TokenMgrError e)
                    {
                        String sSubstitute = constructTokenMgrErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                        String [] asElems = {sSubstitute};
                        logErr("S_TEXT_ERROR_IN_FILEGROUP_SEC_FORMAT", asElems, 0,true);
                        throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_SEC_FORMAT", asElems);
                    }
                }

                // Every missing group is logged before failing, so one run names all of them
                // instead of only the first.
                boolean bMissingSection = false;
                // check if all listed sections are present in the script...
                for(i = 0; i < vSize; i++)
                {
                    String    sFileGrp      = (String)vFileGroups.elementAt(i);
                    Hashtable oFileGrpSection  = (Hashtable)oAllSections.get(sFileGrp);
                    if(oFileGrpSection == null)
                    {
                        String [] asElems = { sFileGrp, sTextFile };
                        logErr("S_TEXT_MISSING_FILEGROUP_SECTION", asElems, 0,true);
                        bMissingSection = true;
                    }
                 }

                 if(bMissingSection == true)
                 {
                     String [] asElems = { sTextFile  };
                     throw new OiscuFatalException("S_TEXT_MISSING_FILEGROUP_SECTIONS_IN_MAP", asElems);
                 }

                // If you see some errors, don't process anything....
                if( checkErrors(s_aiFdbk) == -1 )
                {
                    int nErrors     = s_aiFdbk[0];
                    int nWarnings   = s_aiFdbk[1];
                    OiscuDebug.log("Errors : " + nErrors + " Warnings : " + nWarnings);

                    if(nErrors > 0)
                    {
                        OiscuDebug.log("Errors loading script...quitting.");
                        String [] asElems =   { sTextFile }  ;
                        logErr("S_TEXT_CMP_PARSE_ERR",asElems, 0,true);
                        throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems);
                    }
                }

                //
                //
                // If bImportFilemap == true, then we need to get the
                // Component Change Manager and store a copy of it...
                //

                if (bImportFilemap == false)
                {
                    if(oFileMap == null)
                    {
                        oFileMap = new OiscsFileMap();
                        oFileMap.setDefaultValues(oComponent);
                        oFileMap.setBackRef(oComponent);
                    }
                }
                else
                {
                    oFileMap = new OiscsFileMap();
                    oFileMap.setDefaultValues(oComponent);
                    oFileMap.setBackRef(oComponent);

                    // The component's change manager is cloned before resolveFileGroups runs. This
                    // keeps a copy of its state that the finally block can restore from if errors
                    // are counted.
                    oChangeManager   = oComponent.getComponentChangeManager();
                    oChangeManager   = (OiscsComponentChangeManager) oChangeManager.clone();
                }

                //
                // If you did load some FILEGROUPS, its time to load the
                // FILES they own
                //
                s_oDataDefnParser.setCheckDetail(false);

                {
                    // The files state is reset on every call, so a previous load never leaks into
                    // this one.
                    m_oAllFiles           = new Hashtable();
                    // A value of 0 means no files section was located. In that case the file
                    // loading at 441 is skipped even when bLoadFiles is true.
                    m_iTextFileMapFilesLine       = 0;
                    // With no groups listed, no files section is read and nothing is loaded.
                    if(vSize != 0)
                    {
                        try
                        {
                            Hashtable oFileData = new Hashtable();

                            // Only one files section is read here, however many groups are listed.
                            // Its line number is what later allows the files of every group to be
                            // loaded.
                            s_oDataDefnParser.getFileGroupFilesSection(
                                null,
                                oFileData,
                                true,
                                s_oMessageListener,
                                s_aiFdbk,
                                null);


                            //
                            // For a files section only the section data is needed:
                            // the section name and its first line.
                            //
                            String sSectionName = (String)oFileData.get("SYS_SECTION_NAME");
                            int    iFilesIndex  = sSectionName.indexOf(".files");
                            if(iFilesIndex == -1 || !sSectionName.endsWith(".files"))
                            {
                                String [] asElems = { ((Integer)(oFileData.get("SYS_SECTION_BEGINLINE"))).toString(),
                                                               sSectionName } ;
                                logErr("S_TEXT_ERROR_NOT_FILE_SECTION",asElems,0,true);
                                throw new OiscuFatalException("S_TEXT_ERROR_NOT_FILE_SECTION",asElems);
                            }
                            // This strips the suffix to get the owning group, e.g. "grp1.files"
                            // gives "grp1". That name must appear in the filegroups list.
                            sSectionName = sSectionName.substring(0,iFilesIndex);

                            if(!vFileGroups.contains(sSectionName))
                            {
                                String [] asElems = { ((Integer)(oFileData.get("SYS_SECTION_BEGINLINE"))).toString(),
                                                               sSectionName } ;
                                logErr("S_TEXT_ERROR_NOT_FILE_SECTION",asElems,0,true);
                                throw new OiscuFatalException("S_TEXT_ERROR_NOT_FILE_SECTION",asElems);
                            }

                            Integer iLineNo = (Integer)oFileData.get("SYS_SECTION_BEGINLINE");
                            m_iTextFileMapFilesLine = iLineNo.intValue();
                            // The group name is mapped to the line where its files section begins.
                            m_oAllFiles.put(sSectionName, new Integer(m_iTextFileMapFilesLine));
                        }
                        catch(ParseException e)
                        {
                            // A parse error that checkParseError reports as 0 is swallowed.
                            // m_iTextFileMapFilesLine then stays 0, so no files are loaded.
                            if(checkParseError(e) != 0)
                            {
                                String sSubstitute = constructParseErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                                String [] asElems = {sSubstitute};
                                logErr("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems, 0,true);
                                throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems);
                            }
                        }
                        catch(TokenMgrError e)
                        {
                            String sSubstitute = constructTokenMgrErrorMessage(sTextFile,"FILEMAP",e,iLineToSkip);
                            String [] asElems = {sSubstitute};
                            logErr("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems, 0,true);
                            throw new OiscuFatalException("S_TEXT_ERROR_IN_FILEGROUP_FILESEC_FORMAT", asElems);
                        }
                    }

                    if( !resolveFileGroups(
                             oComponent,
                             oFileMap,
                             oAllSections,
                             oAllSysData,
                             vFileGroups,
                             bImportFilemap) )
                    {
                            // The caller gets null, not a map, when resolveFileGroups fails. The
                            // finally block still runs.
                            return null;
                    }

                    // Only a map loaded from the component's own script is attached to it; an
                    // imported map is just returned.
                    if (bImportFilemap == false)
                    {
                        oComponent.setFileMap(oFileMap);
                    }

                    // Files are loaded only when requested and when a files section was found.
                    if ( bLoadFiles && (m_iTextFileMapFilesLine != 0) )
                    {
                        int j = 0;
                        for(; j< vSize;j++)
                        {
                            String sFileGroup = (String)vFileGroups.elementAt(j);

                            OiscsFileGroup    oFileGroup = null;

                            try
                            {
                                // Every listed group must be present in the map after resolving,
                                // or the load fails.
                                oFileGroup   = oFileMap.findGroup(sFileGroup);
                            }
                            catch( OiscuNoSuchObjectException excp )
                            {
                                OiscuDebug.log(excp.getMessage());
                                String [] asElems = { sFileGroup };
                                logErr("S_TEXT_FILEGROUP_NOT_SPECIFIED",asElems,0,true);
                                throw new OiscuFatalException("S_TEXT_FILEGROUP_NOT_SPECIFIED", asElems);
                            }

                            try
                            {
                                // Failures while adding files are all rethrown as
                                // OiscuFatalException. Abort and fatal failures are also logged
                                // with the group and script names.
                                updateFilesinFileGroups(
                                    oComponent,
                                    oFileMap,
                                    oFileGroup);
                            }
                            catch(OiscuCannotAddException e)
                            {
                                OiscuDebug.log(e.getMessage());
                                throw new OiscuFatalException(e);
                            }
                            catch(OiscuTextException e)
                            {
                                OiscuDebug.log(e.getMessage());
                                throw new OiscuFatalException(e);
                            }
                            catch(OiscmAbortException e)
                            {
                                OiscuDebug.log(e.getMessage());
                                String [] asElems = { sFileGroup, m_sTextFile };
                                logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0,true);
                                throw new OiscuFatalException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
                            }
                            catch(OiscuFatalException e)
                            {
                                logErr(e);
                                String [] asElems = { sFileGroup, m_sTextFile };
                                logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems, 0,true);
                                throw new OiscuFatalException("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP", asElems);
                            }
                        }
                    }

                    // If you see some errors, don't process anything....
                    if( checkErrors(s_aiFdbk) == -1 )
                    {
                        int nErrors     = s_aiFdbk[0];
                        OiscuDebug.log("Errors : " + nErrors);

                        if(nErrors > 0)
                        {
                           throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
                        }
                    }
                   }
                   return oFileMap;
            }
            //
            // The Text File does not exist: return an empty file map.
            //
            else
            {
                oFileMap = new OiscsFileMap();
                oFileMap.setDefaultValues(oComponent);
                oFileMap.setBackRef(oComponent);

                return oFileMap;
            }
        }
        catch(ClassCastException e)
        {
            // Any ClassCastException from the casts in the try ends here as one fatal format
            // error. Examples are a filegroups entry that is not a String, or a section line
            // number that is not an Integer.
            String [] asElems = { "FILEMAP/FileGroup", m_sTextFile } ;
            logErr("S_TEXT_ENTRY_FORMAT_INCORRECT",asElems,0,true);
            throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT",asElems);
        }
        finally
        {
            // The dirty flags are restored only on the import path, since only there is
            // oChangeManager cloned (at 352), and only when errors were counted. A failed import
            // then leaves the component's change manager flags as they were before the call.
            if( checkErrors(s_aiFdbk) == -1 )
            {
                int nErrors     = s_aiFdbk[0];
                if(nErrors > 0 && oChangeManager != null)
                {
                    OiscsComponentChangeManager oCM = oComponent.getComponentChangeManager();
                    oCM.restoreDirtyFlagsFrom(oChangeManager);
                }
            }
            // This finally block runs on every exit, including the early returns at 139 and 433
            // and every thrown exception. So cleanup always happens, and the STOP entry always
            // pairs with the START logged at 50.
            cleanup();
            OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.LOAD_FILEMAP, OiscuTimeLogger.STOP);
        }
    }
}
