package oracle.sysman.ois.oisc.oiscx;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsPlatform;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuParserOps;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

public class OiscxTextManager extends OiscxTextManagerBase
{

    /**
     * oProps must hold an OiscxTextINIValue under NAME, VERSION and DESCRIPTION even when that
     * field is absent from the file, because isSpecified is called on each entry without a null
     * check.
     */
    private void setCommonProperties(OiscsInstallUnit oInstallUnit, Hashtable oProps)
    {
        String name = null;
        OiscxTextINIValue oINIValue = (OiscxTextINIValue)oProps.get("NAME");
        if(oINIValue.isSpecified())
        {
            try
            {
                name = (String)oINIValue.getValue();
                name = OiscuParserOps.trimQoutes(name);
                oInstallUnit.setName(name);
            }
            catch(OiscuTextException e)
            {
                OiscuDebug.log(e);
                logErr(e);
            }
        } else
        {
            // A missing name is logged and the method continues, so every missing mandatory field
            // is reported in a single pass.
            String asElems[] = {
                "Name"
            };
            logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems, 0, true);
            asElems = null;
        }
        oINIValue = (OiscxTextINIValue)oProps.get("VERSION");
        if(oINIValue.isSpecified())
        {
            try
            {
                String version = (String)oINIValue.getValue();
                version = OiscuParserOps.trimQoutes(version);
                oInstallUnit.setVersion(version);
            }
            catch(OiscuTextException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        } else
        {
            String asElems[] = {
                "Version"
            };
            logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems, 0, true);
            asElems = null;
        }
        oINIValue = (OiscxTextINIValue)oProps.get("DESCRIPTION");
        if(oINIValue.isSpecified())
        {
            try
            {
                String desc = (String)oINIValue.getValue();
                desc = OiscuParserOps.trimQoutes(desc);
                // Quotes are trimmed before newlines are replaced in the text.
                desc = OiscsConstant.replaceNewLineForTextField(desc);
                oInstallUnit.setDescription(desc, true);
            }
            catch(OiscuTextException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        } else
        {
            // DESCRIPTION is optional. When it is absent, the description is set to an empty
            // string with the flag false, unlike a given description, which is set with true.
            try
            {
                oInstallUnit.setDescription("", false);
            }
            catch(OiscuTextException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        }
    }

    /**
     * PLATFORMS is mandatory. LANGUAGES is optional, and when it is absent the unit's languages
     * are left as they are.
     */
    private void setPlatsAndLangs(OiscsInstallUnit oInstallUnit, Hashtable oProps)
    {
        OiscxTextINIValue oINIValue = (OiscxTextINIValue)oProps.get("PLATFORMS");
        if(oINIValue.isSpecified())
        {
            try
            {
                try
                {
                    Vector vPlats = getPlatformsFromPlatString(oINIValue, null);
                    // A null result leaves the unit's platforms unchanged. The error that caused
                    // it has already been logged by getPlatformsFromPlatString.
                    if(vPlats != null)
                    {
                        int platforms[] = OiscuHelper.vectortoInt(vPlats);
                        oInstallUnit.setPlatforms(platforms);
                    }
                }
                catch(OiscuTextException e)
                {
                    String asElems[] = {
                        String.valueOf(oINIValue.getLineNumber())
                    };
                    logErr("S_TEXT_COMP_PLATFORMS_NOT_VALID", asElems, 0, true);
                    asElems = null;
                }
            }
            catch(OiscuEnumException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
            catch(OiscuCantModifyObjectExcpn e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        } else
        {
            String asElems[] = {
                "Platforms"
            };
            logErr("S_TEXT_MISSING_MANDATORY_FIELD_1", asElems, 0, true);
            asElems = null;
        }
        oINIValue = (OiscxTextINIValue)oProps.get("LANGUAGES");
        if(oINIValue.isSpecified())
        {
            try
            {
                Vector uvLangs = null;
                Object olangValue = oINIValue.getValue();
                new Vector(2, 2);
                if(olangValue instanceof String)
                {
                    String sLang = (String)olangValue;
                    // A comma in a single-string value is logged as invalid, but the string is
                    // still passed to the short-name lookup.
                    if(sLang.indexOf(',') != -1)
                    {
                        String asElems[] = {
                            String.valueOf(oINIValue.getLineNumber())
                        };
                        logErr("S_TEXT_COMP_LANGUAGES_NOT_VALID", asElems, 0, true);
                        asElems = null;
                    }
                    uvLangs = OiscuHelper.getLanguagesfromShortNames(sLang, null).toVector();
                } else
                if(olangValue instanceof Vector)
                {
                    uvLangs = OiscuHelper.getLanguagesfromShortNames((Vector)olangValue).toVector();
                } else
                {
                    String asElems[] = {
                        String.valueOf(oINIValue.getLineNumber())
                    };
                    logErr("S_TEXT_COMP_LANGUAGES_NOT_VALID", asElems, 0, true);
                    asElems = null;
                }
                if(uvLangs != null)
                    oInstallUnit.setLanguages(uvLangs, true);
            }
            catch(OiscuCantModifyObjectExcpn e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
            catch(OiscuParseException e)
            {
                logErr(e, oINIValue.getLineNumber());
            }
        }
    }

    private void setLoadingMethodTypes()
    {
    }

    private static Vector getPlatformsFromPlatString(OiscxTextINIValue oVal, OiscsInstallUnit oTextUnit)
        throws OiscuTextException
    {
        return getPlatformsFromPlatString(oVal, oTextUnit, true);
    }

    /**
     * A String value resolves as follows: "ALL_PLATFORMS" gives every platform; a value without a
     * comma is looked up as short names; any other value logs S_TEXT_PLATFORMS_INVALID and leaves
     * the result null. Returns null when oVal is null.
     */
    private static Vector getPlatformsFromPlatString(OiscxTextINIValue oVal, OiscsInstallUnit oTextUnit, boolean bSetVal)
        throws OiscuTextException
    {
        Vector vPlats = null;
        if(oVal != null)
        {
            Object oPlatValue = oVal.getValue();
            if(oPlatValue instanceof String)
            {
                String sPlat = (String)oPlatValue;
                if(sPlat.equalsIgnoreCase("ALL_PLATFORMS"))
                    vPlats = OiscsPlatform.getPlatformsAsVect();
                else
                if(sPlat.indexOf(',') == -1)
                    vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat, oTextUnit);
                else
                if(oTextUnit != null)
                {
                    if(sPlat.equalsIgnoreCase("COMPONENT_PLATFORMS"))
                        vPlats = OiscuHelper.intArrtoVector(oTextUnit.getPlatforms());
                    else
                    {
                        Object asElems[] = {
                            String.valueOf(oVal.getLineNumber())
                        };
                        logErr("S_TEXT_PLATFORMS_INVALID", asElems, 0, true);
                        asElems = null;
                    }
                } else
                {
                    Object asElems[] = {
                        String.valueOf(oVal.getLineNumber())
                    };
                    logErr("S_TEXT_PLATFORMS_INVALID", asElems, 0, true);
                    asElems = null;
                }
                // With bSetVal set, the resolved Vector replaces the String in oVal, so later
                // reads get platform values instead of text. A Vector input is never written back.
                if(bSetVal && vPlats != null)
                    oVal.setValue(vPlats);
            } else
            if(oPlatValue instanceof Vector)
            {
                vPlats = (Vector)oPlatValue;
                vPlats = OiscuHelper.getPlatformsfromShortNames(vPlats, oTextUnit);
            } else
            {
                Object asElems[] = {
                    String.valueOf(oVal.getLineNumber())
                };
                logErr("S_TEXT_PLATFORMS_INVALID", asElems, 0, true);
                asElems = null;
            }
        }
        return vPlats;
    }

    /**
     * Unlike getPlatformsFromPlatString, this returns an empty Vector rather than null for a null
     * value or an empty string. A comma-separated string returns the empty Vector without logging
     * anything.
     */
    private static Vector getAllPlatformsFromPlatString(OiscxTextINIValue oVal, OiscsInstallUnit oTextUnit)
        throws OiscuTextException
    {
        Vector vPlats = new Vector();
        if(oVal != null)
        {
            Object oPlatValue = oVal.getValue();
            if(oPlatValue instanceof String)
            {
                String sPlat = (String)oPlatValue;
                if(sPlat == null || sPlat.length() == 0)
                    return vPlats;
                if(sPlat.equalsIgnoreCase("ALL_PLATFORMS"))
                    vPlats = OiscsPlatform.getPlatformsAsVect();
                else
                if(sPlat.equalsIgnoreCase("COMPONENT_PLATFORMS"))
                    vPlats = OiscuHelper.intArrtoVector(oTextUnit.getPlatforms());
                else
                if(sPlat.indexOf(',') == -1)
                    vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat);
            } else
            if(oPlatValue instanceof Vector)
            {
                vPlats = (Vector)oPlatValue;
                // When the first element is "COMPONENT_PLATFORMS", the whole list is replaced by
                // the unit's platforms and the remaining elements are ignored. An empty Vector is
                // returned unchanged.
                if(vPlats.size() > 0)
                    if(((String)vPlats.elementAt(0)).equalsIgnoreCase("COMPONENT_PLATFORMS"))
                        vPlats = OiscuHelper.intArrtoVector(oTextUnit.getPlatforms());
                    else
                        vPlats = OiscuHelper.getPlatformsfromShortNames(vPlats);
            } else
            {
                Object asElems[] = {
                    String.valueOf(oVal.getLineNumber())
                };
                logErr("S_TEXT_PLATFORMS_INVALID", asElems, 0, true);
                asElems = null;
            }
        }
        return vPlats;
    }

    /**
     * The parser is a single static instance shared by all callers, so only one file can be parsed
     * at a time. Each call wraps the file in a new reader.
     */
    public static OiscxTextDataDefnParser initDataDefnParser(String sFile)
        throws FileNotFoundException
    {
        FileInputStream fis = new FileInputStream(sFile);
        s_oReader = new LineNumberReader(new BufferedReader(new InputStreamReader(fis), s_iBufSiz));
        if(s_oDataDefnParser == null)
        {
            s_oDataDefnParser = new OiscxTextDataDefnParser(s_oReader);
            // Tracing is set only when the parser is first created. Later calls keep whatever
            // state it already has.
            if(OiscuDebug.s_debug)
                s_oDataDefnParser.enable_tracing();
        } else
        {
            s_oDataDefnParser.setInputReader(s_oReader);
            // The reused parser is pointed at the new reader and its line count restarts from 0 so
            // that reported lines match the new file.
            s_oDataDefnParser.initLineNumber(0);
        }
        return s_oDataDefnParser;
    }

    /**
     * The reader reference is cleared only when close succeeds.
     */
    public static void cleanup()
    {
        if(s_oReader != null)
        {
            try
            {
                s_oReader.close();
                s_oReader = null;
            }
            catch(IOException e)
            {
                OiscuDebug.log(e);
            }
        }
    }


    public OiscsInstallUnit getTextInstallUnit()
    {
        return m_oTextInstallUnit;
    }

    public static void getDependencies(OiscsPatch oPatch)
        throws OiscuFatalException, FileNotFoundException, OiscmAbortException, OiscuParseException, ParseException
    {
        String sTextFile = oPatch.getTextLocation();
        try
        {
            // When checkForExistingFiles returns false, the method returns before the error log is
            // cleared or any file is opened.
            if(!checkForExistingFiles(11, sTextFile))
                return;
            // The log is cleared so that the error and warning counts reflect only this .dep file.
            clearErrorLog();
            if(!oPatch.isTextInstallUnit())
                throw new OiscuFatalException("S_TEXT_NOT_TEXT_CMP");
            String asElems[] = {
                (new StringBuffer()).append(sTextFile).append(".dep").toString()
            };
            logErr("S_TEXT_LOADING_DEPENDENCIES", asElems, 2, true);
            asElems = null;
            try
            {
                initDataDefnParser((new StringBuffer()).append(sTextFile).append(".dep").toString());
            }
            catch(FileNotFoundException fne) { }
            Hashtable oDepsSection = new Hashtable();
            Hashtable oSysData = new Hashtable();
            oDepsSection.put("dependees", new OiscxTextINIValue(1));
            try
            {
                // The first section must be the DEPENDENCIES header. Its only registered key,
                // "dependees", lists the names of the sections that follow.
                s_oDataDefnParser.getINISection(oDepsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
            }
            catch(ParseException e)
            {
                // A zero checkParseError result returns without error and adds no dependees to the
                // patch. A nonzero result aborts the load.
                if(checkParseError(e) != 0)
                {
                    String sSubstitute = constructParseErrorMessage((new StringBuffer()).append(sTextFile).append(".dep").toString(), "DEPENDENCIES", e);
                    String asElems1[] = {
                        sSubstitute
                    };
                    logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                    throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1);
                } else
                {
                    return;
                }
            }
            catch(TokenMgrError e)
            {
                String sSubstitute = constructTokenMgrErrorMessage((new StringBuffer()).append(sTextFile).append(".dep").toString(), "DEPENDENCIES", e);
                String asElems1[] = {
                    sSubstitute
                };
                logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1);
            }
            String sSectionHeader = (String)oSysData.get("SYS_SECTION_NAME");
            if(sSectionHeader == null || !sSectionHeader.equalsIgnoreCase("DEPENDENCIES"))
            {
                String asElems1[] = {
                    (new StringBuffer()).append(sTextFile).append(".dep").toString()
                };
                logErr("S_TEXT_FILE_NOT_CORRECT", asElems1, 0, true);
                // The same array is reused for the next message, then reset to the file name for
                // the exception.
                asElems1[0] = "DEPENDENCIES";
                logErr("S_TEXT_MISSING_SECTION", asElems1, 0, true);
                asElems1[0] = (new StringBuffer()).append(sTextFile).append(".dep").toString();
                throw new OiscuFatalException("S_TEXT_FILE_NOT_CORRECT", asElems1);
            }
            OiscxTextINIValue oDependees = (OiscxTextINIValue)oDepsSection.get("dependees");
            Vector vDependees = (Vector)oDependees.getValue();
            if(vDependees == null)
            {
                String asElems1[] = {
                    (new StringBuffer()).append(sTextFile).append(".dep").toString()
                };
                logErr("S_TEXT_DEPENDEES_NOT_SPECIFIED", asElems1, 0, true);
                throw new OiscuFatalException("S_TEXT_DEPENDEES_NOT_SPECIFIED", asElems1);
            }
            // A duplicate dependee name is only logged. Whether loading stops depends on the error
            // count checked later.
            Object oDupl = OiscuHelper.checkDuplicatesInVector(vDependees);
            if(oDupl != null)
            {
                Object asElems1[] = {
                    String.valueOf(oDependees.getLineNumber()), oDupl
                };
                logErr("S_TEXT_DUPLICATE_KEY", asElems1, 0, true);
                asElems1 = null;
            }
            new Vector(5, 5);
            new Vector(5, 5);
            // Detail checking is turned off for the dependee sections after the header has been
            // read with it on.
            s_oDataDefnParser.setCheckDetail(false);
            Hashtable oAllSections = new Hashtable();
            Hashtable oAllSysData = new Hashtable();
            try
            {
                // Sections are read until the parser ends the loop with a ParseException
                while(true) 
                {
                    oDepsSection = new Hashtable(10);
                    oSysData = new Hashtable(3);
                    s_oDataDefnParser.getINISection(oDepsSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
                    String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");
                    if(oAllSections.containsKey(sSectionName))
                    {
                        String asElems1[] = {
                            ((Integer)oSysData.get("SYS_SECTION_BEGINLINE")).toString(), sSectionName
                        };
                        logErr("S_TEXT_DUPLICATE_SECTION_NAME_AT_LINE", asElems1, 0, true);
                        asElems1 = null;
                    } else
                    {
                        oAllSections.put(sSectionName, oDepsSection);
                        oAllSysData.put(sSectionName, oSysData);
                    }
                }
            }
            catch(ParseException e)
            {
                if(checkParseError(e) != 0)
                {
                    String sSubstitute = constructParseErrorMessage((new StringBuffer()).append(sTextFile).append(".dep").toString(), "DEPENDENCIES", e);
                    String asElems1[] = {
                        sSubstitute
                    };
                    logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                    throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1);
                }
                // A section that is not named in the dependees list is logged with level 1 and
                // then still passed on to resolveCompatibleDependees.
                Enumeration en = oAllSysData.keys();
                while(en.hasMoreElements()) 
                {
                    String sSectionName = (String)en.nextElement();
                    if(!vDependees.contains(sSectionName))
                    {
                        String asElems1[] = {
                            ((Integer)((Hashtable)oAllSysData.get(sSectionName)).get("SYS_SECTION_BEGINLINE")).toString(), sSectionName
                        };
                        logErr("S_TEXT_EXTRA_SECTION_AT_LINE", asElems1, 1, true);
                        asElems1 = null;
                    }
                }
                Hashtable oTextDependeeInfos = resolveCompatibleDependees(oPatch, oAllSections, oAllSysData, vDependees);
                // The error count is taken from s_aiFdbk[0] after the dependees are resolved. Any
                // error stops the load before the patch is touched.
                int nErrors = s_aiFdbk[0];
                int nWarnings = s_aiFdbk[1];
                OiscuDebug.log((new StringBuffer()).append("Errors : ").append(nErrors).append(" Warnings : ").append(nWarnings).toString());
                if(nErrors > 0)
                {
                    OiscuDebug.log("Errors loading script...quitting.");
                    throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
                }
                updateDependenciesForPatch(oPatch, oAllSections, oAllSysData, oTextDependeeInfos);
                // The count is checked again because adding dependees can log further errors.
                nErrors = s_aiFdbk[0];
                if(nErrors > 0)
                {
                    OiscuDebug.log("Errors loading script...quitting.");
                    throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
                }
            }
            catch(TokenMgrError e)
            {
                String sSubstitute = constructTokenMgrErrorMessage((new StringBuffer()).append(sTextFile).append(".dep").toString(), "DEPENDENCIES", e);
                String asElems1[] = {
                    sSubstitute
                };
                logErr("S_TEXT_CMP_PARSE_ERR", asElems1, 0, true);
                throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR", asElems1);
            }
        }
        catch(ClassCastException e)
        {
            String asElems1[] = {
                "DEPENDENCIES", (new StringBuffer()).append(sTextFile).append(".dep").toString()
            };
            logErr("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems1, 0, true);
            throw new OiscuFatalException("S_TEXT_ENTRY_FORMAT_INCORRECT", asElems1);
        }
        finally
        {
            cleanup();
        }
    }

    /**
     * Each resolved dependee is added separately, so one that cannot be added is logged and the
     * rest are still added. A null oPatch adds nothing.
     */
    private static void updateDependenciesForPatch(OiscsPatch oPatch, Hashtable oAllSections, Hashtable oAllSysData, Hashtable oTextDependeeInfos)
    {
        if(oPatch != null)
        {
            OiscsPatchDependencies oPatchDeps = oPatch.getPatchDependencies(true);
            Enumeration en = oTextDependeeInfos.keys();
            while(en.hasMoreElements()) 
            {
                String sDepIntName = (String)en.nextElement();
                OiscsPatchDependeeInfo oDep = (OiscsPatchDependeeInfo)oTextDependeeInfos.get(sDepIntName);
                try
                {
                    oPatchDeps.addDependee(oDep);
                }
                catch(OiscuCannotAddException re)
                {
                    logErr(re);
                }
            }
        }
    }

    private static LineNumberReader s_oReader = null;
    private static int s_iBufSiz = 512;
    private static OiscxTextDataDefnParser s_oDataDefnParser;
    private static OiscgIMessageListener s_oMessageListener;
    private static int s_aiFdbk[] = {
        0, 0, 0
    };
    private OiscsInstallUnit m_oTextInstallUnit;

}
