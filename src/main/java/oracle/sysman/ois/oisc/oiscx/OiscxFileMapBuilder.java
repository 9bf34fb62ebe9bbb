/*
 * Builds the file map of an install component from parsed map-XML callbacks and then finalizes it.
 * init must run first: it either creates a new map linked both ways to the component, or takes the
 * component's existing map in import mode. addInclude puts each include into a file group keyed by
 * its attributes and expands locale and NLS wildcards into one file per language. addEmptyDir,
 * addEntity, addExclude and addMacro record other parts of the map. getFileMap then registers
 * observers, makes sure each group has a copy action, applies macros and sets the exclude filters.
 * Parse-time failures are rethrown as SAXParseException at the current locator.
 */
package oracle.sysman.ois.oisc.oiscx;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Contains builder logic for constructing the OiscsFileMap class
 */
public
class      OiscxFileMapBuilder extends OiscxComponentBuilder implements java.io.Serializable
{
    /**
     * Stays null until init runs, and every add method dereferences it, so init must come before
     * them.
     */
    OiscsFileMap            m_oFileMap               = null;

    OiscsInstallComponent   m_oComp;

    /**
     * Maps each group key string to the group built for it by this builder, so includes with
     * identical attributes, paths, stage dir and version-check value share one group. Groups
     * already in an imported map are not entered here.
     */
    HashMap                 m_fileGroupMap           = new HashMap();

    /**
     * Comma-joined exclude patterns, with macros expanded only in getFileMap; an empty string
     * means no exclusions have been added.
     */
    private String          m_sExcludePattern        = "";

    private String          m_sExcludeDirPattern     = "";

    private boolean         m_bIsEmptyDir            = true; // Assume that the dir is empty

    /**
     * Platform dependency written onto every file created by addInclude; addEntity sets it, and it
     * stays 0 until a matching entity is seen.
     */
    private int             m_iType                  = 0;

    /**
     * Whole entity value of the last entity whose file name ends in macros.xml; it is handed to
     * the map in getFileMap and stays null if no such entity appears.
     */
    private String          m_sMacroFileLoc          = null;

    private boolean m_bIsEntityUsed;

    /**
     * True at construction and after createNewGroup. Only the first file addInclude creates after
     * that bumps the entry count, so later files record the same count as their entry number until
     * the next createNewGroup.
     */
    private boolean                 newFileGrp            = true;

    public 
    OiscxFileMapBuilder(OiscsInstallComponent comp)
    {
        super();
        // The component is kept so init can attach a new map to it or take its existing one, and
        // so groups and files can refer back to it.
        m_oComp = comp;
    }

    /**
     * init function
     * @param bImport true if we are in import mode
     */
    public void init(boolean bImport)
    {
        // The NLS map and default language read here drive wildcard substitution in addInclude. A
        // missing admin or runtime language list is reported through logErr, and the list is still
        // read afterwards.
        reader = OiscxLanguagesReader.getLanguagesReader();
        m_nlsMap = reader.getNLSRTLMap();
        m_sDefaultLang = reader.getDefaultLang();

        if(!reader.isAdminLoaded()) OiscxTextManager.logErr("S_NO_WILDCARD_LANG",
                                                              null,
                                                              0,
                                                              true);

        m_adminLangList = reader.getAdminLangsList();

        if(!reader.isRuntimeLoaded()) OiscxTextManager.logErr("S_NO_WILDCARD_LANG",
                                                               null,
                                                               0,
                                                               true);

        m_runtimeLangList = reader.getRuntimeLangsList();

        m_bImported = bImport;

        // Outside import mode a fresh map is made and linked in both directions. In import mode
        // new groups are added to the component's current map.
        if(!bImport)
        {
            m_oFileMap = new OiscsFileMap();
            m_oFileMap.setBackRef(m_oComp);
            m_oComp.setFileMap(m_oFileMap);
        }
        else
        {
            m_oFileMap = m_oComp.getFileMap();
        }
    }

    /**
     * adds an exclude string
     * @param exclude String pattern of file/s to be excluded
     */
    public
    void addExclude(String exclude)
    {
        // Appends with a comma separator only after the first pattern; for example adding "a" then
        // "b" yields "a,b".
        if (m_sExcludePattern.length() > 0)
        {
            m_sExcludePattern = m_sExcludePattern + ",";
        }

        m_sExcludePattern = m_sExcludePattern + exclude;
    }

    /**
     * adds an exclude-directory string
     * @param exclude String pattern of file/s to be excluded
     */
    public
    void addExcludeDir(String exclude)
    {
        // Same joining rule as addExclude, kept separate because directory patterns become
        // directory filters in getFileMap.
        if (m_sExcludeDirPattern.length() > 0)
        {
            m_sExcludeDirPattern = m_sExcludeDirPattern + ",";
        }

        m_sExcludeDirPattern = m_sExcludeDirPattern + exclude;
    }

    /**
     * Adds a macro to the internal map
     *
     * @param macroName String name of macro
     * @param value String value of macro
     */
    public
    void addMacro(String macroName, String value)
    {
        // Macros are only stored here; they are applied to the map when getFileMap runs.
        m_oFileMap.addMacro(macroName, value);
    }

    /**
     * Adds an include section to the file map
     * Adds the files it describes to a matching file group
     *
     * @param incl OiscxIncludeData object
     * @throws SAXException
     */
    public
    void addInclude(OiscxIncludeData incl) throws SAXException
    {
        boolean bDoVersionCheck;

        // Version checking is on whenever a check-version value is given; an empty string turns it
        // off.
        if (incl.m_sChkver.equals(""))
        {
            bDoVersionCheck = false;
        }
        else
        {
            bDoVersionCheck = true;
        }

        String source  = incl.getSource();
        String dest    = incl.getDest();

        // iLangType records how languages were chosen and is stamped on each file. The key below
        // also appends source, dest, stage dir and check-version to the attribute key, so the
        // language list never affects which group is picked.
        int iLangType;

        // Generate the key to find the file group based on the current file's attributes
        String key =
            OiscsFileGroup.generateKey(incl.m_sPerm,
                     incl.m_bArchive,
                     incl.m_bAsText,
                     bDoVersionCheck,
                     incl.m_bCopyAsZeroBytes) +
                     incl.m_source +
                     incl.m_dest +
                     incl.m_sStageDir +
                     incl.m_sChkver;

        OiscuUniqueVector vLangs = new OiscuUniqueVector("java.util.Locale");
        boolean                 bSetGenericLangs = false;
        Vector                    vList = null;
        iLangType = OiscxConstants.NO_LANGS_SPECIFIED;

        // The two keywords pick the admin or runtime list from the languages reader. Any other
        // value is treated as short names, with spaces turned into commas first, so "en fr" is
        // parsed as "en,fr" against the component.
        if(   "ADMIN_LANGUAGES".equals(incl.m_sLangs)
           || "RUNTIME_LANGUAGES".equals(incl.m_sLangs))
        {
            try
            {
                if("ADMIN_LANGUAGES".equals(incl.m_sLangs))
                {
                    vLangs         = OiscuHelper.getLanguagesfromShortNames(new Vector(m_adminLangList), null);
                    iLangType = OiscxConstants.ADMIN_LANGS_SPECIFIED;
                }
                else
                {
                    vLangs         = OiscuHelper.getLanguagesfromShortNames(new Vector(m_runtimeLangList), null);
                    iLangType = OiscxConstants.RUNTIME_LANGS_SPECIFIED;
                }
            }
            catch (OiscuParseException e)
            {
                throw new SAXParseException(null, m_locator, e);
            }
        }
        else
        {
            incl.m_sLangs = incl.m_sLangs.replace(' ',',');

            try
            {
                vLangs         = OiscuHelper.getLanguagesfromShortNames(incl.m_sLangs, m_oComp);
            }
            catch (OiscuParseException e)
            {
                throw new SAXParseException(null, m_locator, e);
            }

            // Only a non-empty parsed list counts as custom; an empty one keeps
            // NO_LANGS_SPECIFIED.
            if(!vLangs.isEmpty())
            {
                iLangType = OiscxConstants.CUSTOM_LANGS_SPECIFIED;
            }
        }

        // With no languages given, the component's own languages are used and the group is marked
        // generic in language; iLangType is left unchanged.
        if (vLangs.isEmpty())
        {
            vLangs = m_oComp.getLanguages();
            bSetGenericLangs = true;
        }

        Vector vGrpPlats        = OiscuHelper.intArrtoVector(m_oComp.getPlatforms());

        OiscsFileGroup       oFileGroup = null;
        boolean                 bNewGroup    = false;
        boolean                 bNLSRTLWildcard  = false;
        boolean                 bLocaleIDWildCard  = false;
        boolean                 bNLSMapLoaded  = false;

        // A wildcard in any of the four path fields makes the include language dependent and turns
        // the loop below into one pass per language.
        if(containsLocaleWildcard(source) || containsLocaleWildcard(dest) || containsLocaleWildcard(incl.m_sDestRename) || containsLocaleWildcard(incl.m_sIncludePattern))
        {
            bLocaleIDWildCard = true;
        }

        if(containsNLSRTLWildcard(source) || containsNLSRTLWildcard(dest) || containsNLSRTLWildcard(incl.m_sDestRename) || containsNLSRTLWildcard(incl.m_sIncludePattern))
        {
            bNLSRTLWildcard = true;

            // The NLS mapping is checked only when NLS wildcards occur. If it is missing, the loop
            // below breaks on its first pass, so no file is added for this include.
            bNLSMapLoaded = reader.isNLSMappingLoaded();

            if(!bNLSMapLoaded) OiscxTextManager.logErr("S_NO_WILDCARD_NLSMAP",
                                                       null,
                                                       0,
                                                       true);
        }

        try
        {
            // The first include with a given key creates the group, gives it the default group
            // name and records it under that key; later includes reuse it.
            oFileGroup = (OiscsFileGroup) m_fileGroupMap.get(key);

            if(oFileGroup == null)
            {
                oFileGroup = new OiscsFileGroup(m_oComp.getDefaultFileGroupName(null, true, m_oFileMap), m_oComp);

                oFileGroup.setDefaultValues(m_oComp);
                m_fileGroupMap.put(key, oFileGroup);

                oFileGroup.setLanguages(vLangs);
                // A new group starts language independent. It becomes dependent when a later
                // include brings languages the group lacks, or when wildcards are used.
                oFileGroup.setLanguageIndependent(true);

                oFileGroup.setGenericPlatforms(true);
                oFileGroup.setGenericLanguages(bSetGenericLangs);

                oFileGroup.setPlatforms(OiscuHelper.vectorToIntArr(vGrpPlats));

                oFileGroup.setArchived(incl.m_bArchive);
                oFileGroup.setCopyAsText(incl.m_bAsText);
                oFileGroup.setCheckVersionOnCopy(bDoVersionCheck);
                oFileGroup.setCheckVersion(incl.m_sChkver);
                oFileGroup.setCopyAsZeroByte(incl.m_bCopyAsZeroBytes);

                if (!incl.m_sPerm.equals(""))
                {
                    oFileGroup.setPermissions(incl.m_sPerm);
                }

                bNewGroup = true;
            }
            else
            {
                OiscuUniqueVector vOldLangs  = oFileGroup.getLanguages();

                // Does the group already have all the languages that you're trying to add?
                boolean bLangsExist = (vOldLangs.containsUniqueVector(vLangs) == true);

                if(bLangsExist == false)
                {
                    //we are adding languages.
                    oFileGroup.setLanguageIndependent(false);
                    oFileGroup.addLanguages(vLangs);
                }

                // Once any include with explicit languages reaches an existing group, the group
                // loses the generic-language flag, and nothing here sets it back.
                if(bSetGenericLangs != true)
                    oFileGroup.setGenericLanguages(bSetGenericLangs);
            }

            if(bLocaleIDWildCard || bNLSRTLWildcard)
            {
                oFileGroup.setLanguageIndependent(false);
            }

            // We always do one pass here unless we do a process on wildcards
            // If we do a processon wildcards, we do one pass for the default language followed by one pass for each translated locale
            for(int i = 0; i < vLangs.size(); i++)
            {
                // Without wildcards the loop ends after its first pass, so one file carries every
                // language in vLangs. With wildcards each language gets its own file.
                boolean    bDefaultLang            = false;

                String     sFileSource             = source;
                String     sFileDest               = dest;
                String     sFileIncludePattern     = incl.m_sIncludePattern;
                String     sFileRenamedDest        = incl.m_sDestRename;
                OiscuUniqueVector uvPlats                 = null;
                OiscuUniqueVector vFileLangs              = new OiscuUniqueVector("java.util.Locale");

                String     isoname = ((Locale)vLangs.elementAt(i)).toString();

                if (isoname.equals(m_sDefaultLang)) bDefaultLang = true;

                // The default language substitutes an empty string. With default "en" and
                // languages [en, fr], the en pass drops the locale wildcard and the fr pass
                // inserts "fr".
                if(bLocaleIDWildCard)
                {
                    String substitute = isoname;

                    if(bDefaultLang == true)
                        substitute = "";

                    sFileSource             = substituteJavaLocaleWildcards(sFileSource,             substitute);
                    sFileDest               = substituteJavaLocaleWildcards(sFileDest,               substitute);
                    sFileIncludePattern     = substituteJavaLocaleWildcards(sFileIncludePattern,     substitute);
                    sFileRenamedDest        = substituteJavaLocaleWildcards(sFileRenamedDest,        substitute);
                }

                if(bNLSRTLWildcard)
                {
                    // We cant do any substitution if the mapping doesn't exist
                    if(bNLSMapLoaded == false) break;// breaks out of loop

                    // A language with no NLS name is skipped rather than failing; the default
                    // language is looked up under the "default" key instead of its own name.
                    if((isoname == null) || (m_nlsMap == null)) continue;

                    String nlsname;

                    if(bDefaultLang == true)
                        nlsname = (String)m_nlsMap.get("default");
                    else
                        nlsname = (String)m_nlsMap.get(isoname);

                    if(nlsname == null) continue;

                    sFileSource         = substituteNLSRTLWildcards(sFileSource,         nlsname);
                    sFileDest           = substituteNLSRTLWildcards(sFileDest,           nlsname);
                    sFileIncludePattern = substituteNLSRTLWildcards(sFileIncludePattern, nlsname);
                    sFileRenamedDest    = substituteNLSRTLWildcards(sFileRenamedDest,    nlsname);

                }

                // A translated wildcard file holds only its own locale, while the default-language
                // file and non-wildcard files get a clone of the full list.
                try
                {
                    // Wildcards create files that are ONLY language dependent
                    if((bDefaultLang == false) && (bLocaleIDWildCard || bNLSRTLWildcard))
                        vFileLangs.addElement((Locale)vLangs.elementAt(i));
                    else
                        vFileLangs = (OiscuUniqueVector)vLangs.clone();

                    uvPlats = OiscuHelper.toUniqueVector(vGrpPlats);
                }
                catch (OiscuCannotAddException e)
                {
                    throw new SAXParseException(null,
                                                m_locator,
                                                e);
                }

                OiscsFile file;

                // A directory include yields one file entry with the recurse flag and filters
                // built from the include pattern relative to the source.
                if (incl.m_bDirectory)
                {
                    //Create a file that points to the directory
                    file = new OiscsFile(sFileSource,
                                         sFileDest,
                                         uvPlats,
                                         vFileLangs,
                                         incl.m_bRecurse,
                                         OiscuHelper.getFiltersFromString(sFileIncludePattern, null, sFileSource));
                }
                else
                {
                    /*
                     if the source is a file, make a copy of the file and put it into the filegroup
                     with the destination name as specified.
                    */

                    String destFile   = sFileDest + File.separator + sFileRenamedDest;
                    // For a single file the paths are joined with the platform separator. Source
                    // "lib", pattern "a.jar", dest "bin" and rename "b.jar" give "lib/a.jar"
                    // copied to "bin/b.jar" on Unix.
                    String sourceFile = sFileSource + File.separator + sFileIncludePattern;
                    file = new OiscsFile(sourceFile, destFile, uvPlats, vFileLangs);
                }

                String stageDir       = incl.m_sStageDir;

                // A non-empty stage dir sets the group location on each pass, so with shared
                // groups the most recent include's stage dir wins.
                if ((stageDir != null) && !stageDir.equals(""))
                {
                    oFileGroup.setGroupLocation(stageDir);
                }

                file.setBackRef(oFileGroup);
                file.setPlatformDependency(m_iType);
                file.setSpecifiedLangType(iLangType);

                file.setInstantiated(incl.m_bInstantiate);

                // Bumps the entry count only for the first file after createNewGroup; each file
                // then takes the current count as its entry number.
                if(newFileGrp)
                {
                    file.incrementEntryCount();
                    newFileGrp = false;
                }

                file.setEntryNumber(file.getEntryCount());

                // A non-empty permission goes on the file as well as on a new group.
                if(!incl.m_sPerm.equals(""))
                {
                    file.setPermission(incl.m_sPerm);
                }
                try
                {
                    // A file the group refuses is rethrown as a parse error at the current
                    // document position.
                    oFileGroup.addFile(file);
                }
                catch (OiscuCannotAddException e)
                {
                    String[] asElems = new String[2];

                    asElems[0] = oFileGroup.getName();
                    asElems[1] = file.getDisplayName();

                    throw new SAXParseException(null,
                                                m_locator,
                                                e);
                }

                if((bLocaleIDWildCard || bNLSRTLWildcard) == false)
                    break;//you will break out of this entire for loop
            }// for()

            // Only newly created groups are added to the map; a reused group was added when its
            // first include created it.
            if (bNewGroup)
            {
                m_oFileMap.addGroup(oFileGroup);
            }
        }
        catch (OiscuTextException e)
        {
            throw new SAXParseException(null,
                                        m_locator,
                                        e);
        }
        catch (OiscuCannotAddException e)
        {
            // Rethrows with the group name as the message argument, keeping the original message
            // ID.
            String[] asElems = new String [1];

            asElems[0] = oFileGroup.getName();
            throw new SAXParseException(null,
                                        m_locator,
                                        new OiscuCannotAddException(e.getMessageID(), asElems));
        }
    }// addInclude()


    /**
     * addEmptyDir()
     *
     * Add an directory entry (in the cabinet) with no files but some attributes.
     *
     * @param src  cabdir entry src
     * @param dest usually pointing to exactly as much directory structure as we
     *             are interested in getting preserved in the cab.
     */
    public
    void addEmptyDir(String src, String dest) throws SAXException
    {
        // Each empty directory gets its own group, which is never entered in m_fileGroupMap, so it
        // is never shared with includes.
        OiscsFileGroup oFileGroup = new OiscsFileGroup(m_oComp.getDefaultFileGroupName(null,
                                                                                                    true,
                                                                                                    m_oFileMap),
                                                       m_oComp);
        oFileGroup.setDefaultValues(m_oComp);

        //Denote as directory entry in CAB.
        String sDest = dest + "/";

        // The trailing "/" on the destination marks the entry as a directory in the cabinet, and
        // the destination is also forced to that value.
        OiscsFile file = new OiscsFile(src,
                                       sDest,
                                       m_oComp.getPlatforms(),
                                       m_oComp.getLanguages());
        file.setDestinationForced(sDest);
        file.setAsDirectoryEntry(true);

        // Here the entry number is read before the count is incremented, the reverse of the order
        // used in addInclude.
        file.setEntryNumber(file.getEntryCount());
        file.incrementEntryCount();

        try
        {
            oFileGroup.addFile(file);
            // The observer is registered here; getFileMap registers it again for every group.
            oFileGroup.registerObserver(m_oComp, true);

            // Do not version check a dir entry.
            oFileGroup.setCheckVersionOnCopy(false);
            m_oFileMap.addGroup(oFileGroup);
        }
        catch (OiscuCannotAddException e)
        {
            String[] asElems = new String[2];

            asElems[0] = oFileGroup.getName();
            asElems[1] = src;
            // The group name and source are logged before the failure is rethrown with the
            // locator.
            OiscxTextManager.logErr("S_TEXT_CANNOT_ADD_FILE_TO_FILEGROUP",
                                    asElems,
                                    0,
                                    true);
            throw new SAXParseException(e.getMessage(),
                                        m_locator);
        }
    }// addEmptyDir()


    /**
     * Uses an entity declaration to determine the platform type of the
     * file map or the location of the macros file
     *
     * @param sEntityVal String entity value
     * @throws SAXException
     */
    public
    void addEntity(String sEntityVal) throws SAXException
    {
        // Only the file-name part of the entity value is classified. "ss" is tested before "s"
        // because both prefixes match "ss"; for example "ssx.map.xml" gives PLATFORM_SPECIFIC and
        // "sx.map.xml" gives PLATFORMGROUP_SPECIFIC.
        String sFilename = OiscuHelper.extractFilename(sEntityVal);

        if (sFilename.startsWith("ss")
         && sFilename.endsWith(".map.xml"))
        {
            m_iType = OiscxConstants.PLATFORM_SPECIFIC;
        }
        else
        if (sFilename.startsWith("s")
         && sFilename.endsWith(".map.xml"))
         {
             m_iType = OiscxConstants.PLATFORMGROUP_SPECIFIC;
         }
         else
         if (sFilename.toLowerCase().endsWith("macros.xml"))
         {
             // The macros file is matched case-insensitively, and the full entity value is stored,
             // not just the file name.
             m_sMacroFileLoc = sEntityVal;
         }
        else
        {
            // The only thing we do with the entity file is to determine
            // the platform of the file order catalog.  If it is not
            // a uX or a win file, then we don't worry about it.
            OiscuDebug.log("Non Standard file prefixes found: Filemap writing will be affected");
        }
    }// addEntity()


    /**
     * Sets the document locator
     *
     * @param locator a Locator object
     */
    public
    void setDocumentLocator(Locator locator)
    {
        // Every SAXParseException built in this class carries this locator, so errors report the
        // parse position.
        m_locator = locator;
    }// setDocumentLocator()

    public void
    createNewGroup()
    {
        // Makes the next file created in addInclude increment the entry count.
        newFileGrp = true;
    }

    /**
     * function to get the file map
     * @return object oiscsfilemap
     * @throws OiscuFatalException
     */
    public
    OiscsFileMap getFileMap() throws OiscuFatalException
    {
        // When bFileMapEmpty is set, a new default map linked to the component is returned and the
        // map built by the add methods is not used.
        if(bFileMapEmpty)
        {
            OiscsFileMap oFileMap = new OiscsFileMap();

            oFileMap.setDefaultValues(m_oComp);
            oFileMap.setBackRef(m_oComp);

            return oFileMap;
        }

        try
        {
            OiscuUniqueVector uvGroups = m_oFileMap.getGroups();
            int        nCount  = uvGroups.size();

            for (int i=0; i<nCount; i++)
            {
                OiscsFileGroup group = (OiscsFileGroup)uvGroups.elementAt(i);

                // Each group is registered as observed by the component before its copy action is
                // checked.
                group.registerObserver(m_oComp, true);

                String actionLibResourceID;

                // Groups that version-check on copy look for the DLL copy action; all others look
                // for the ordinary catalog action. The name comes from the resource loader.
                if (group.isCheckVersionOnCopy())
                {
                    actionLibResourceID = "S_ACATALOG_COPY_DLL_ACTION_NAME";
                }
                else
                {
                    actionLibResourceID = "S_ACATALOG_ACTION_NAME1";
                }

                String actionName = OisrbResourceLoader.getString(actionLibResourceID);

                // Dummy components get no macro application or copy-action check.
                if (!m_oComp.isDummyComponent())
                {
                    try
                    {
                        Vector                   vObs     = group.getObservingActions();
                        // Macros are applied to the whole map before each non-dummy group is
                        // scanned, so this repeats once per group.
                        m_oFileMap.applyMacros();
                        Enumeration              oAllObs  = vObs.elements();
                        boolean                  bActionFound = false;

                        // Names are compared case-insensitively. If none matches, a default copy
                        // action is added using the group's name, permissions, check-version value
                        // and text flag.
                        while (oAllObs.hasMoreElements()) //Linear search
                        {
                            OiscfActionWrapper oAct = (OiscfActionWrapper)oAllObs.nextElement();

                            if (oAct.getActionName().equalsIgnoreCase(actionName))
                            {
                                bActionFound = true;
                                break;
                            }
                        }

                        if (!bActionFound)
                        {
                            OiscuHelper.addDefaultCopyAction(m_oComp,
                                                             actionName,
                                                             group.getName(),
                                                             group.getPermissions(),
                                                             group.getCheckVersion(),
                                                             group.isCopyAsText());
                        }
                    }
                    catch (OiscuNoSuchObjectException e)
                    {
                        // The missing-object error is logged, then rethrown to the outer handler,
                        // which wraps it as fatal.
                        OiscxTextManager.logErr(e.getMessage(),
                                                null,
                                                0,
                                                false);
                        throw e;
                    }
                }
            }

            // Construct a vector containing filters for files to be excluded
            // from the subsystem on the file system
            m_sExcludePattern        = substituteMacrosInString(m_sExcludePattern);
            m_sExcludeDirPattern     = substituteMacrosInString(m_sExcludeDirPattern);

            // Exclude patterns are macro-expanded first, then turned into filters with empty base
            // paths.
            OiscuUniqueVector excludeFilters     = OiscuHelper.getFiltersFromString(m_sExcludePattern, "", "");

            m_oFileMap.addExcludeFilters(excludeFilters.toVector());

            // Construct a vector containing filters for dirs to be excluded
            // from the subsystem on the file system
            OiscuUniqueVector excludeDirFilters     = OiscuHelper.getFiltersFromString(m_sExcludeDirPattern, "", "");

            // Directory exclusions go into the map separately from file exclusions, followed by
            // the macro file location.
            m_oFileMap.addExcludeDirs(excludeDirFilters.toVector());
            m_oFileMap.setMacroFileLoc(m_sMacroFileLoc);
        }
        catch (OiscuException e)
        {
            // Any OiscuException raised while finalizing, including the rethrown lookup failure,
            // becomes an OiscuFatalException.
            throw new OiscuFatalException(e);
        }

        return m_oFileMap;
    }// getFileMap()

}
