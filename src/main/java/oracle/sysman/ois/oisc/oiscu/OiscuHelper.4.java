package oracle.sysman.ois.oisc.oiscu;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguage;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Static helpers for scanning directories and for comparing and parsing language and platform
 * sets.
 */
public final class OiscuHelper
{
    public static String ADE_PATH = ".ade_path";

    /**
     * Checks if the directory and its subdirectories are readable.
     * Every directory that cannot be read is added to the vector of unreadable directories.
     *
     * @param sDir,  directory to scan for readability
     * @param vUnreadableDirs, vector of directories that are non-readable;
     *                   non-readable directories found under sDir are added to this vector
     * @param vBooleanHolderNoFilesFound, holds a Boolean at index 0 that is set to false
     *                   once a file is found
     * @return Vector of Files (directories) that are non-readable
     */
    public static Vector validateSubDirs(File sDir, Vector vUnreadableDirs,
                                         Vector vBooleanHolderNoFilesFound)
    {
        // A null directory or null vector returns vUnreadableDirs unchanged; a file that is not a
        // directory adds nothing.
        if (sDir != null && vUnreadableDirs != null) {
            if (!sDir.isDirectory()) {
                return vUnreadableDirs;
            }
            if (!sDir.canRead()) {
                // A directory reached twice is recorded once. An unreadable directory's children
                // are not visited.
                if (!vUnreadableDirs.contains(sDir)) { vUnreadableDirs.addElement(sDir); }
                return vUnreadableDirs;
            }
            // vBooleanHolderNoFilesFound must hold a Boolean at index 0. Once it turns false,
            // files are no longer listed; the flag is never set back to true.
            if (((Boolean) vBooleanHolderNoFilesFound.elementAt(0)).booleanValue()) {
                File s_arr_files[];
                s_arr_files = sDir.listFiles();
                for(int t=0;t<s_arr_files.length; t++) {
                    if(s_arr_files[t].isFile()) { vBooleanHolderNoFilesFound.setElementAt(new Boolean(false), 0); }
                }
            }
            String[] s_arr_dirs;
            s_arr_dirs = sDir.list();
            if (s_arr_dirs != null && s_arr_dirs.length > 0) {
                for (int i = 0; i < s_arr_dirs.length; i++) {
                    File fTemp = new File(sDir, s_arr_dirs[i]);
                    if (fTemp.isDirectory()) {
                        // Depth-first: every readable subdirectory is checked, and the same vector
                        // is passed down and returned.
                        vUnreadableDirs = validateSubDirs(fTemp, vUnreadableDirs, vBooleanHolderNoFilesFound);
                    }
                }
            }
        }
        return vUnreadableDirs;
    }

    /**
     * Gets files from the specified directory that match the filters.
     *
     * @param sDir,        the directory to scan for files
     * @param filters,     the vector of regular-expression filters to use to search for files
     * @param bRecurse,    flag indicating if recursion should be used
     * @param vFileSources, the files found that match the filters
     * @return vFileSources, the vector to add the new files to
     */
    public static Vector getFileSourceLocations(File sDir,
                                                OiscuUniqueVector filters, boolean bRecurse, Vector vFileSources)
    {
        // Nothing is excluded and bVerify is false.
        return getFileSourceLocations(false, sDir, filters, new OiscuUniqueVector(
                "java.lang.String"), new OiscuUniqueVector("java.lang.String"),
                bRecurse, vFileSources);
    }

    public static Vector getFileSourceLocations(File sDir,
                                                OiscuUniqueVector filters, OiscuUniqueVector excludeFilters,
                                                OiscuUniqueVector excludeDir, boolean bRecurse, Vector vFileSources)
    {
        return getFileSourceLocations(false, sDir, filters, excludeFilters,
                excludeDir, bRecurse, vFileSources);
    }

    /**
     * Gets files from the specified directory that match the filters.
     *
     * @param bVerify,   if true, stop searching of a directory if at least one file
     *                   is found (hence, do not search the child directories)
     * @param sDir,        the directory to scan for files
     * @param filters,     the vector of regular-expression filters to use to search for files
     * @param bRecurse,    flag indicating if recursion should be used
     * @param vFileSources, the files found that match the filters
     * @return vFileSources, the vector to add the new files to
     */
    public static Vector getFileSourceLocations(boolean bVerify, File sDir,
                                                OiscuUniqueVector filters, OiscuUniqueVector excludeFilters,
                                                OiscuUniqueVector excludeDir, boolean bRecurse, Vector vFileSources)
    {
        if (sDir == null)
            return vFileSources;

        if (!sDir.exists())
            return vFileSources;

        if (!sDir.isDirectory())
            return vFileSources;

        if (!sDir.canRead())
            return vFileSources;

        // An empty directory is itself reported as a source when its name fully matches a filter
        // and no excludeDir pattern. Its path is added without a trailing separator, e.g. "/"
        // becomes "".
        if (sDir.list().length == 0) {
            String sDirPath = "";
            sDirPath = sDir.getAbsolutePath();
            if (sDirPath.endsWith("/") || sDirPath.endsWith("\\"))
                sDirPath = sDirPath.substring(0, sDirPath.length() - 1);

            if (!vFileSources.contains(sDirPath)) {
                int iSize = filters.size();
                for (int i = 0; i < iSize; i++) {
                    String sFilter = (String) (filters.elementAt(i));
                    Pattern p = Pattern.compile(sFilter);
                    Matcher m = p.matcher(sDir.getName());
                    boolean b = m.matches();
                    if (b) {
                        int iExcludeSz = excludeDir.size();
                        boolean bExclude = false;
                        for (int sz = 0; sz < iExcludeSz; sz++) {
                            String sExclFilter = (String) (excludeDir
                                    .elementAt(sz));
                            Pattern pExcl = Pattern.compile(sExclFilter);
                            Matcher mExcl = pExcl.matcher(sDir.getName());

                            if (mExcl.matches()) {
                                bExclude = true;
                                break;
                            }
                        }
                        if (!bExclude)
                            vFileSources.addElement(sDirPath);
                        // Returns after the first matching filter even when the directory was
                        // excluded, so later filters are not tried.
                        return vFileSources;
                    }
                }
            }
            return vFileSources;
        }

        if (bRecurse) {

            vFileSources = getFileSourcesFromDir(sDir, filters, excludeFilters,
                    vFileSources);
            // bVerify is honoured only at this level. The recursive call below uses the overload
            // that passes false, so child directories are always searched fully. A caller passing
            // a non-empty vFileSources also returns here without descending.
            if (bVerify && (!(vFileSources.isEmpty()))) {
                return vFileSources;
            }
            File[] f_arr = sDir.listFiles();
            for (int i = 0; i < f_arr.length; i++) {
                // Directories named ".ade_path", in any case, are never descended into, in
                // addition to those matching excludeDir.
                if (f_arr[i].isDirectory() && f_arr[i].isDirectory()
                        && !(f_arr[i].getName().equalsIgnoreCase(ADE_PATH))) {
                    int iExcludeDirSz = excludeDir.size();
                    boolean bExclude = false;
                    for (int sz = 0; sz < iExcludeDirSz; sz++) {
                        String sExclFilter = (String) (excludeDir.elementAt(sz));
                        Pattern pExcl = Pattern.compile(sExclFilter);
                        Matcher mExcl = pExcl.matcher(f_arr[i].getName());
                        if (mExcl.matches()) {
                            bExclude = true;
                            break;
                        }
                    }
                    if (!bExclude) {
                        vFileSources = getFileSourceLocations(f_arr[i],
                                filters, excludeFilters, excludeDir, bRecurse,
                                vFileSources);
                    }
                }
            }
        } else {
            // Without recursion only files directly in sDir are collected. The empty-directory
            // rule above still applies to sDir itself.
            vFileSources = getFileSourcesFromDir(sDir, filters, excludeFilters,
                    vFileSources);
        }

        return vFileSources;
    }

    /**
     * Gets files from a specified directory that match the filters and returns the vector of matches.
     *
     * @param sDir,        the directory to search for matching files
     * @param filters,     the vector of regular-expression filters
     * @param vFileSources, the vector to add the matching files to
     * @return vFileSources, the vector to add the matching files to
     */
    public static Vector getFileSourcesFromDir(File sDir,
                                               OiscuUniqueVector filters, OiscuUniqueVector excludeFilters,
                                               Vector vFileSources)
    {
        if (sDir == null)
            return vFileSources;

        if (!sDir.exists())
            return vFileSources;

        if (!sDir.isDirectory())
            return vFileSources;

        if (!sDir.canRead())
            return vFileSources;

        if (sDir.list().length == 0) {
            return vFileSources;
        }
        // With no filters nothing is collected, not everything.
        if (filters == null || filters.size() == 0) {
            return vFileSources;
        } else {
            File[] f_arr = sDir.listFiles();

            // check if the vector contains the all files filter

            boolean b_allFiles = false;
            String sExtn = "";

            for (int i = 0; i < filters.size(); i++) {
                // The literal "[.]*" is compared as a string and means all files. Used as a regex
                // it would match only names made of dots. Once it is seen, every other filter is
                // ignored, and the method returns at the b_allFiles check.
                if (filters.elementAt(i).equals("[.]*")) {
                    b_allFiles = true;
                    for (int j = 0; j < f_arr.length; j++) {
                        try {
                            // Skips entries whose canonical file does not exist, such as broken
                            // links, and unreadable ones. An IOException while resolving also
                            // skips the entry rather than failing the scan.
                            if ((!f_arr[j].getCanonicalFile().exists())
                                    || (!f_arr[j].canRead())) {
                                continue;
                            }
                        } catch (IOException e) {
                            continue;
                        }
                        if (f_arr[j].isFile()) {
                            String sPath = f_arr[j].getAbsolutePath();
                            int iExcludeSz = excludeFilters.size();
                            boolean bExclude = false;
                            for (int sz = 0; sz < iExcludeSz; sz++) {
                                String sExclFilter = (String) (excludeFilters
                                        .elementAt(sz));
                                Pattern pExcl = Pattern.compile(sExclFilter);
                                Matcher mExcl = pExcl.matcher(f_arr[j]
                                        .getName());

                                if (mExcl.matches()) {
                                    bExclude = true;
                                    break;
                                }
                            }
                            if (!bExclude) {
                                // The contains check keeps each path once, even when it matches
                                // several filters or the caller's vector already holds it.
                                if (!(vFileSources.contains(sPath))) {
                                    vFileSources.addElement(sPath);
                                }
                            }
                        }
                    }

                    break;
                }
            }

            if (b_allFiles) {
                return vFileSources;
            }

            // Filters form the outer loop, so results are grouped in filter order, not directory
            // order.
            for (int i = 0; i < filters.size(); i++) {
                String sFilter = (String) filters.elementAt(i);
                for (int j = 0; j < f_arr.length; j++) {
                    try {
                        if ((!f_arr[j].getCanonicalFile().exists())
                                || (!f_arr[j].canRead())) {
                            continue;
                        }
                    } catch (IOException e) {
                        continue;
                    }
                    if (f_arr[j].isFile()) {
                        String sPath = f_arr[j].getAbsolutePath();
                        // Filters are regular expressions matched against the whole file name,
                        // e.g. ".*\\.jar" matches "a.jar" but not "a.jar.bak". An invalid pattern
                        // throws PatternSyntaxException.
                        Pattern p = Pattern.compile(sFilter);
                        Matcher m = p.matcher(f_arr[j].getName());

                        boolean b = m.matches();
                        if (b) {
                            int iExcludeSz = excludeFilters.size();
                            boolean bExclude = false;
                            for (int sz = 0; sz < iExcludeSz; sz++) {
                                String sExclFilter = (String) (excludeFilters
                                        .elementAt(sz));
                                Pattern pExcl = Pattern.compile(sExclFilter);
                                Matcher mExcl = pExcl.matcher(f_arr[j]
                                        .getName());

                                if (mExcl.matches()) {
                                    bExclude = true;
                                }
                            }
                            if (!bExclude) {
                                if (!(vFileSources.contains(sPath))) {
                                    vFileSources.addElement(sPath);
                                }
                            }
                        }
                    }
                }
            }

            return vFileSources;

        }

    }

    /**
     * Checks if any of the source platforms are contained in the target platforms.
     *
     * @param plats1, the source platforms to match the target against
     * @param plats2, the target platforms to match with the source
     * @return true if both are null or the arrays share at least one platform
     */
    public static boolean containsAPlatform(int[] plats1, int[] plats2)
    {
        // Both null counts as a match and one null as no match. Two empty arrays give false.
        if (plats1 == null) {
            if (plats2 == null) {
                return true;
            } else {
                return false;
            }
        }

        if (plats2 == null) {
            return false;
        }

        for (int i = 0; i < plats1.length; i++) {
            for (int j = 0; j < plats2.length; j++) {
                if (plats1[i] == plats2[j]) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Gets the short names for the languages vector, enclosed in braces.
     *
     * @param languages,   the vector of languages to get the short names for
     * @param oComponent,  the install component the languages are needed for
     * @return               comma-separated string of short names for the languages, in braces
     */
    public static String getLanguagesShortNamesinBracesWithComp(
            OiscuUniqueVector languages, OiscsInstallUnit oComponent)
    {
        // Always adds braces, even for a single name or an empty string, unlike
        // getLanguagesShortNamesinBraces.
        StringBuffer strBuf = new StringBuffer("{");
        strBuf.append(getLanguagesShortNamesWithComp(languages, oComponent));
        strBuf.append("}");

        return strBuf.toString();
    }

    /**
     * Gets the short names for the languages vector.
     *
     * @param languages,   the vector of languages to get the short names for
     * @param oComponent,  the install component the languages are needed for
     * @return               comma-separated string of short names for the languages
     */
    public static String getLanguagesShortNamesWithComp(
            OiscuUniqueVector languages, OiscsInstallUnit oComponent)
    {
        OiscuUniqueVector complanguages = null;
        if (oComponent != null) {
            complanguages = oComponent.getLanguages();
        }
        return getLanguagesShortNames(languages, complanguages);
    }

    /**
     * Get the languages in braces, comma-seperated, short name forms.
     * A single non-empty name is returned without braces.
     *
     * @param languages,        list of languages to combine
     * @param complanguages,    The language of a component
     * @return                  the short names, in braces unless only one name is present
     */
    public static String getLanguagesShortNamesinBraces(
            OiscuUniqueVector languages, OiscuUniqueVector complanguages)
    {
        String sLangShortNm = getLanguagesShortNames(languages, complanguages);

        // If a single langugage is selected, braces should be omitted.
        if (sLangShortNm.indexOf(',') == -1 && !sLangShortNm.trim().equals(""))
            return sLangShortNm;

        StringBuffer strBuf = new StringBuffer("{");
        strBuf.append(sLangShortNm);
        strBuf.append("}");

        return strBuf.toString();
    }

    /**
     * Gets the short names for the languages vector.
     *
     * @param languages,     the vector of languages to get the short names for
     * @param complanguages, The language of a component
     * @return                 comma-separated string of short names for the languages
     */
    public static String getLanguagesShortNames(OiscuUniqueVector languages,
                                                OiscuUniqueVector complanguages)
    {
        String slanguages = "";

        OiscuUniqueVector vAlllanguages = LocaleArrtoVector(OiscsLanguage
                .getLanguages());
        try {
            // ALL_LANGUAGES is checked before COMPONENT_LANGUAGES, so a component whose languages
            // equal the full list still reports ALL_LANGUAGES. A mismatch exception is only logged
            // and falls through to the next check.
            if (OiscuHelper.compare(languages, vAlllanguages) == 0) {
                slanguages = "ALL_LANGUAGES";
                return slanguages;
            }
        } catch (OiscuDiffObjMismatchException te) {
            OiscuDebug.print("Mismatch in vectors");
        }

        // "COMPONENT_LANGUAGES" if the component specific languages are selected.
        try {
            if ((complanguages != null)
                    && (OiscuHelper.compare(languages, complanguages) == 0)) {
                slanguages = "COMPONENT_LANGUAGES";
                return slanguages;
            }
        } catch (OiscuDiffObjMismatchException te) {
            OiscuDebug.print("Mismatch in vectors");
        }

        return getLanguagesStringIso(languages);
    } // getLanguageShortNames

    /**
     * Converts the languages names to a vector of languages.
     *
     * @param sLanguagesName, the comma-separated string of languages to convert to a vector
     * @param oComponent,     the component the languages are needed for
     * @return                  vector of languages after converting them from short names
     */
    public static OiscuUniqueVector getLanguagesfromShortNames(
            String sLanguagesName, OiscsInstallUnit oComponent)
            throws OiscuParseException
    {
        OiscuUniqueVector
                vLanguages = new OiscuUniqueVector("java.util.locale");
        if (sLanguagesName == null || sLanguagesName.equals("")) {
            return vLanguages;
        }

        if (sLanguagesName != null) {
            sLanguagesName = stripQuotes(sLanguagesName);
            sLanguagesName = stripBraces(sLanguagesName);
        }

        // Keywords match case-insensitively. With a component, ALL_LANGUAGES yields the
        // component's languages, not every known language. COMPONENT_LANGUAGES without a component
        // yields an empty vector.
        if (sLanguagesName.equalsIgnoreCase("ALL_LANGUAGES")) {
            if (oComponent != null) {
                vLanguages = oComponent.getLanguages();
                return vLanguages;
            }

            vLanguages = LocaleArrtoVector(OiscsLanguage.getLanguages());
            return vLanguages;
        }

		else if (sLanguagesName.equalsIgnoreCase("COMPONENT_LANGUAGES")) {
			if (oComponent != null) {
				vLanguages = oComponent.getLanguages();
				return vLanguages;
			}
            return vLanguages;
        }

        //split and convert into Vector
        Vector vLangs = new Vector(0, 1);
        // Commas take precedence. When any comma is present, spaces are not separators and tokens
        // keep their spaces, e.g. "en, fr" yields "en" and " fr". Without a comma, "en fr" yields
        // "en" and "fr".
        if (sLanguagesName.indexOf(",") != -1) {
            StringTokenizer st = null;
            st = new StringTokenizer(sLanguagesName, ",");
            while (st.hasMoreTokens())
                vLangs.addElement(st.nextToken());
        } else {
            if (sLanguagesName.trim().indexOf(" ") != -1) {
                StringTokenizer st = null;
                st = new StringTokenizer(sLanguagesName, " ");
                while (st.hasMoreTokens())
                    vLangs.addElement(st.nextToken());
            } else {
                vLangs.addElement(sLanguagesName);
            }
        }
        return getLanguagesfromShortNames(vLangs, oComponent);
    }

    /**
     * Gets the language strings
     *
     * @param vLangStrings, vector containing language strings to convert to a vector of languages
     * @return                vector of languages after converting from short names
     */
    public static OiscuUniqueVector getLanguagesfromShortNames(
            Vector vLangStrings) throws OiscuParseException
    {
        return getLanguagesfromShortNames(vLangStrings, null);
    }

    /**
     * Converts the languages names to a vector of locales.
     *
     * @param vLangStrings,  Vector containing language strings
     * @param oComponent     The component Unit
     * @return                 vector of converted languages
     */
    public static OiscuUniqueVector getLanguagesfromShortNames(
            Vector vLangStrings, OiscsInstallUnit oComponent)
            throws OiscuParseException
    {
        OiscuUniqueVector vLanguages = new OiscuUniqueVector(
                "java.lang.String");
        if (vLangStrings.size() == 0) {
            return vLanguages;
        }

        String sCheck = "ALL_LANGUAGES";
        if (vLangStrings.size() == 1
                && ((String) vLangStrings.elementAt(0)).equalsIgnoreCase(sCheck)) {
            if (oComponent != null) {
                vLanguages = oComponent.getLanguages();
                return vLanguages;
            }
            vLanguages = LocaleArrtoVector(OiscsLanguage.getLanguages());
            return vLanguages;
        }

        sCheck = "COMPONENT_LANGUAGES";
        if (vLangStrings.size() == 1
                && ((String) vLangStrings.elementAt(0)).equalsIgnoreCase(sCheck)) {
            if (oComponent != null) {
                vLanguages = oComponent.getLanguages();
                return vLanguages;
            }
            return vLanguages;
        }

        // Both branches return the names parsed from vLangStrings, so the component does not
        // restrict the result. A text error is rethrown as a parse error with the same message.
        try {
            if (oComponent != null) {
                vLanguages = oComponent.getLanguages();
                OiscuUniqueVector vULang = getLangFromISONames(vLangStrings);
                return vULang;
            } else {
                return getLangFromISONames(vLangStrings);
            }
        } catch (OiscuTextException e) {
            throw new OiscuParseException(e.getMessage());
        }

    }

    /**
     * Converts the vector of String objects into a vector of Locale objects.
     *
     * @param       v           A vector of Strings containing language names represented
     *                          with ISO identifiers
     * @return                  A vector of Locales representing the languages listed in v
     */
    private static OiscuUniqueVector getLangFromISONames(Vector v)
            throws OiscuTextException, OiscuParseException
    {
        if (v == null)
            return new OiscuUniqueVector("java.util.Locale");

        int vlength = v.size();

        OiscuUniqueVector out = new OiscuUniqueVector("java.util.Locale");

        String lang = "";

        try {
            for (int i = 0; i < vlength; i++) {
                Locale langlocale;
                lang = (String) v.elementAt(i);
                langlocale = StringToLocale(lang);
                // Support is checked before the add, so an unsupported name is reported even if it
                // is also a duplicate. The first rejected add stops parsing and names that string.
                checkLanguageSupported(lang);
                out.addElement(langlocale);
            }
        } catch (OiscuCannotAddException e) {
            String[] args = {
                    lang
            };
            throw new OiscuParseException("S_TEXT_LANGUAGES_DUPLICATE", args);
        }


        return out;
    }

    /*
      Checks whether the language is supported.
    */
    public static void checkLanguageSupported(Locale langlocale)
            throws OiscuParseException
    {
        // A language counts as unsupported when its display name equals "S_LANGUAGE_" plus the
        // locale, ignoring case, e.g. key "S_LANGUAGE_fr" for locale fr. A null locale passes
        // without error.
        if (langlocale != null) {
            String sLangResource = new StringBuffer().append("S_LANGUAGE_")
                    .append(langlocale).toString();
            String sSupportedLang = OiscuLocale.getDisplayName(langlocale);
            if (sLangResource.equalsIgnoreCase(sSupportedLang)) { //No display name resource for this language
                Object[] data = {
                        langlocale.toString()
                };
                throw new OiscuParseException(
                        "S_TEXT_LANGUAGES_INVALID_GENERIC", data);
            }
        }
    }

    public static void checkLanguageSupported(String lang)
            throws OiscuParseException
    {
        try {
            Locale langlocale = StringToLocale(lang);
            if (langlocale != null) {
                String sLangResource = new StringBuffer().append(
                        "S_LANGUAGE_").append(langlocale).toString();
                String sSupportedLang = OiscuLocale.getDisplayName(langlocale);

                if (sLangResource.equalsIgnoreCase(sSupportedLang)) { //No display name resource for this language
                    Object[] data = {
                            lang
                    };
                    throw new OiscuParseException(
                            "S_TEXT_LANGUAGES_INVALID_GENERIC", data);
                }
            }
        } catch (OiscuTextException e) {
            throw new OiscuParseException(e.getMessage());
        }
    }

    public static OiscuUniqueVector getLangFromString(String uiString,
                                                      OiscsInstallComponent oComp) throws OiscuParseException
    {
        OiscuUniqueVector languages = null;

        // Unlike the other parsers, the ALL_LANGUAGES match here is case-sensitive. It yields null
        // when there is no component or it has no languages, and otherwise a clone rather than the
        // component's own vector.
        if (uiString.equals("ALL_LANGUAGES")) {
            if (oComp != null) {
                OiscuUniqueVector compLangs = oComp.getLanguages();
                if (compLangs != null) {
                    languages = (OiscuUniqueVector) compLangs.clone();
                }
            }
        } else {
            languages = new OiscuUniqueVector("java.util.Locale");
            StringTokenizer sToken = new StringTokenizer(uiString, ",");
            int i = 0;
            String langStr = "";
            while (sToken.hasMoreTokens()) {
                try {
                    langStr = sToken.nextToken();
                    langStr = langStr.trim();

                    Locale lang = StringToLocale(langStr);
                    languages.addElement(lang);
                } catch (OiscuTextException te) {
                    OiscuParseException pe = new OiscuParseException(
                            "S_PARSE_LANGUAGE_ERROR", null);
                    throw pe;
                } catch (OiscuCannotAddException e) {
                }
            }
        }
        return languages;
    }

    /**
     * Determines the common languages between two vector of languages.
     *
     * @param langs1, first vector to compare languages with
     * @param langs2, second vector to compare languages with
     * @return          languages common to the two vectors
     */
    public static Vector getSubsetLanguages(Vector langs1, Vector langs2)
    {
        // Each equal pair adds a clone of the locale, so duplicates in either vector repeat in the
        // result. Null or empty input gives a new empty vector.
        Vector commonLangs = new Vector(2, 2);
        if ((langs1 == null) || (langs2 == null) || (langs1.size() == 0)
                || (langs2.size() == 0)) {
            return new Vector();
        }

        int nLangs1 = langs1.size();
        int nLangs2 = langs2.size();

        Locale l1 = null;
        Locale l2 = null;
        for (int i = 0; i < nLangs1; i++) {
            l1 = (Locale) langs1.elementAt(i);
            for (int j = 0; j < nLangs2; j++) {
                l2 = (Locale) langs2.elementAt(j);
                if (l1.equals(l2)) {
                    commonLangs.addElement(l1.clone());
                }
            }
        }
        return commonLangs;
    }

    /**
     * Determines the common platforms between two arrays of platform IDs.
     *
     * @param       plats1,     an array of platform IDs to compare platforms to
     * @param       plats2,     an array of platform IDs to compare platforms
     * @return      an array of integers representing the common platform IDs,
     *              or an empty array if either platform array is empty.
     */
    public static int[] getSubsetPlatforms(int[] plats1, int[] plats2)
    {
        Vector commonPlats = new Vector(2, 2);

        // Both arrays must be non-null. Duplicates are kept per pair, e.g. {1,1} and {1} give
        // {1,1}.
        if ((plats1.length == 0) || (plats2.length == 0)) {
            return new int[0];
        }

        for (int i = 0; i < plats1.length; i++) {
            for (int j = 0; j < plats2.length; j++) {
                if (plats1[i] == plats2[j]) {
                    commonPlats.addElement(new Integer(plats1[i]));
                }
            }
        }
        int[] commonPlatArray = new int[commonPlats.size()];
        for (int i = 0; i < commonPlatArray.length; i++) {
            commonPlatArray[i] = ((Integer) commonPlats.elementAt(i))
                    .intValue();
        }
        return commonPlatArray;
    }

    /**
     * Logs the specified error/warning/info. Increments the count for the error type if the array of counts is not null and passes the message to the message listener.
     *
     * @param       oErr, the object containing the information to be logged
     * @param       ml, the message listener object
     * @param       aiFdbk, an array of feedback counts
     */
    public static void logError(OiscuErrorInformation oErr,
                                OiscgIMessageListener ml, int[] aiFdbk)
    {
        if (oErr == null)
            return;

        String sMsg;
        // Type 0 is tagged as an error, type 1 as a warning, and any other type is passed
        // untagged. The listener gets a new object, so oErr keeps its original message.
        if (oErr.getErrorType() == 0) {
            sMsg = new StringBuffer()
                    .append(OisrbResourceLoader.getString("S_LOG_ALERT_ERROR"))
                    .append(oErr.getError()).toString();
        } else if (oErr.getErrorType() == 1) {
            sMsg = new StringBuffer()
                    .append(OisrbResourceLoader.getString("S_WARNING_TAG"))
                    .append(oErr.getError()).toString();
        } else {
            sMsg = oErr.getError();
        }

        OiscuErrorInformation oNewErrInfo = new OiscuErrorInformation(oErr
                .getObject(), oErr.getErrorType(), sMsg);

        if (ml != null) {
            ml.displayProgressMessage(oNewErrInfo);
        }

        int iErrType = oErr.getErrorType();

        // A type is counted only if it indexes aiFdbk, e.g. with length 3, type 2 is counted and
        // type 3 is not.
        if (aiFdbk != null && aiFdbk.length > iErrType) {
            aiFdbk[iErrType]++;
        }
    }

    /**
     * Filters the platform ids.
     *
     * @param srcArr1, the array containing the platform ids that need to be filtered
     * @param srcArr2, the array containing the platform ids that are kept
     * @return filtered array, or null if either array is null
     */
    public static int[] filterIntArr(int[] srcArr1, int[] srcArr2)
    {
        if (srcArr1 == null || srcArr2 == null)
            return null;

        OiscuUniqueVector vFilteredArrs = new OiscuUniqueVector(
                "java.lang.Integer", srcArr1.length, 2);

        // Keeps srcArr1 order and drops repeats; break stops at the first match. Example: {3,1,3}
        // and {1,3} give {3,1}.
        for (int i = 0; i < srcArr1.length; i++) {
            for (int j = 0; j < srcArr2.length; j++) {
                if (srcArr1[i] == srcArr2[j]) {
                    try {
                        vFilteredArrs.addElement(new Integer(srcArr1[i]));
                    } catch (OiscuCannotAddException e) {
                    }
                    break;
                }
            }
        }

        return VectortoInt(vFilteredArrs);
    }

    /**
     * Filters the platforms chosen for staging/copying with the platforms a install unit can support.
     * @param oComp
     * @param userChosenPlatsForStage
     * @return true if any chosen platform is supported by the unit
     */
    public static boolean platsToStageExist(OiscsInstallUnit oComp,
                                            int[] userChosenPlatsForStage)
    {
        int[] stagePlatsofComp = null;
        // Imported units are checked against staged platforms. If reading them fails the list
        // stays null, so the result is true only when userChosenPlatsForStage is also null. oComp
        // must be non-null.
        if (oComp.isImported()) {
            try {
                stagePlatsofComp = oComp.getStagedPlatforms();
            } catch (OiscuTextException expn) {
                OiscuDebug.log(expn);
            }
        } else {
            stagePlatsofComp = oComp.getPlatforms();
        }
        return containsAPlatform(userChosenPlatsForStage, stagePlatsofComp);
    }
}
