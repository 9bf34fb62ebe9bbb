/*
 * A lazily created singleton that holds three language tables loaded with DOM. Two are
 * de-duplicated lists of Java locale names in file order. The third maps a Java locale name to an
 * NLSRTL id. Each table has a flag telling whether its file was read. loadLanguageEntries rebuilds
 * all three on each call, so the getters return empty tables until it has run. The getters hand
 * out the live collections, not copies.
 */
package oracle.sysman.ois.oisc.oiscx;

import java.io.File;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the languages the tool knows for the wildcards and language categories of file maps:
 * the admin languages and the runtime languages (ADMIN_LANGUAGES, RUNTIME_LANGUAGES, used for
 * %j), each a "languages" file of "language" elements with a JavaLocaleID attribute, and the
 * NLSRTL map (used for %o), a "languagemap" file of "mapping" elements with JavaLocaleID and
 * NLSRTLID attributes. The locations come from osp.properties (Admin_Langs_Location,
 * Runtime_Langs_Location, NlsrtlMap_Location). One reader is shared by the whole tool.
 */
public class OiscxLanguagesReader
{
    /**
     * The language of the files without a language suffix.
     */
    private static final String DEFAULT_LANG = "en";

    /**
     * Created on the first getLanguagesReader call and guarded by the class lock. The instance's
     * own fields are not synchronized.
     */
    private static OiscxLanguagesReader s_oReader = null;

    private Vector    m_vAdminLangs        = new Vector();
    private Vector    m_vRuntimeLangs      = new Vector();
    private Hashtable m_hNLSRTLMap         = new Hashtable();
    private boolean   m_bAdminLoaded       = false;
    private boolean   m_bRuntimeLoaded     = false;
    private boolean   m_bNLSMappingLoaded  = false;

    /**
     * Private, so the shared instance is the only one.
     */
    private OiscxLanguagesReader()
    {
    }

    /**
     * Returns the reader shared by the tool.
     */
    public static synchronized OiscxLanguagesReader getLanguagesReader()
    {
        if (s_oReader == null)
            s_oReader = new OiscxLanguagesReader();
        return s_oReader;
    }

    /**
     * Reads the three files. A location that is null or empty is skipped and its part stays
     * not loaded.
     * @param sAdminLangLoc path of the admin languages file
     * @param sRuntimeLangLoc path of the runtime languages file
     * @param sNLSRTLMapLoc path of the NLSRTL map file
     * @throws OiscuFatalException if a file cannot be read
     */
    public void loadLanguageEntries(String sAdminLangLoc, String sRuntimeLangLoc, String sNLSRTLMapLoc)
        throws OiscuFatalException
    {
        // Fresh containers and cleared flags on every call. A location left out of a later call
        // leaves that part empty and not loaded. Collections handed out earlier keep their old
        // contents, because they are replaced rather than cleared.
        m_vAdminLangs = new Vector();
        m_vRuntimeLangs = new Vector();
        m_hNLSRTLMap = new Hashtable();
        m_bAdminLoaded = m_bRuntimeLoaded = m_bNLSMappingLoaded = false;

        if (sAdminLangLoc != null && sAdminLangLoc.length() > 0)
        {
            readEntries(sAdminLangLoc, OiscxConstants.LANGUAGE_ENTRY, m_vAdminLangs, null);
            // Set only after readEntries returns. If a later file fails, the parts read before it
            // keep their flags, and the failing part's flag stays false.
            m_bAdminLoaded = true;
        }
        if (sRuntimeLangLoc != null && sRuntimeLangLoc.length() > 0)
        {
            readEntries(sRuntimeLangLoc, OiscxConstants.LANGUAGE_ENTRY, m_vRuntimeLangs, null);
            m_bRuntimeLoaded = true;
        }
        if (sNLSRTLMapLoc != null && sNLSRTLMapLoc.length() > 0)
        {
            readEntries(sNLSRTLMapLoc, OiscxConstants.NLSRTL_MAPENTRY, null, m_hNLSRTLMap);
            m_bNLSMappingLoaded = true;
        }
    }

    /**
     * Reads the elements of one file: their JavaLocaleID into the list, or JavaLocaleID to
     * NLSRTLID into the map.
     */
    private void readEntries(String sLoc, String sElement, Vector vList, Hashtable hMap)
        throws OiscuFatalException
    {
        try
        {
            // getElementsByTagName searches the whole document in order, so matching elements may
            // sit at any depth. The default factory is not namespace aware, so tags match on their
            // qualified name.
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File(sLoc)).getElementsByTagName(sElement);
            for (int i = 0; i < nodes.getLength(); i++)
            {
                Element elem = (Element) nodes.item(i);
                // getAttribute returns "" for a missing attribute, so an element without
                // JavaLocaleID is skipped.
                String sLocale = elem.getAttribute(OiscxConstants.ATTR_JAVA_LOCALEID).trim();
                if (sLocale.length() == 0)
                    continue;
                // A list keeps only the first occurrence of a locale. The map keeps the last,
                // because a later element for the same locale overwrites its NLSRTL id. A missing
                // NLSRTLID maps to "".
                if (vList != null && !vList.contains(sLocale))
                    vList.addElement(sLocale);
                if (hMap != null)
                    hMap.put(sLocale, elem.getAttribute(OiscxConstants.ATTR_NLSID).trim());
            }
        }
        catch (Exception e)
        {
            // Parse errors and I/O errors alike are reported with the path. The message part may
            // be null.
            String[] asElems = { sLoc, e.getMessage() };
            throw new OiscuFatalException("S_LANGUAGES_FILE_READ_ERROR", asElems);
        }
    }

    /**
     * Returns the NLSRTL names by Java locale name ("fr", "zh_CN" ...); the entry "default" is
     * the name for the default language.
     */
    public Map getNLSRTLMap()
    {
        return m_hNLSRTLMap;
    }

    /**
     * Returns the Java locale name of the default language, whose files carry no language part.
     */
    public String getDefaultLang()
    {
        // A fixed value that does not depend on the loaded files.
        return DEFAULT_LANG;
    }

    /**
     * Returns the short names of the admin languages.
     */
    public Collection getAdminLangsList()
    {
        return m_vAdminLangs;
    }

    /**
     * Returns the short names of the runtime languages.
     */
    public Collection getRuntimeLangsList()
    {
        return m_vRuntimeLangs;
    }

    /**
     * Tells whether the admin languages file was read.
     */
    public boolean isAdminLoaded()
    {
        return m_bAdminLoaded;
    }

    /**
     * Tells whether the runtime languages file was read.
     */
    public boolean isRuntimeLoaded()
    {
        return m_bRuntimeLoaded;
    }

    /**
     * Tells whether the NLSRTL map file was read.
     */
    public boolean isNLSMappingLoaded()
    {
        return m_bNLSMappingLoaded;
    }
}
