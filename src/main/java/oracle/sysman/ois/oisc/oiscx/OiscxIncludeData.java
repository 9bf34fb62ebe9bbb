/*
 * The fields are package-private and start as "" or false, so an attribute missing from the
 * include element keeps that default. Only source and destination have public getters.
 */
package oracle.sysman.ois.oisc.oiscx;

/**
 * The data of one include element of a file map entry: the source and destination of the
 * entry and the attributes of the include, as OiscxFileMapReader reads them for
 * OiscxComponentBuilder.addInclude.
 */
public class OiscxIncludeData
{
    /** Source directory of the entry. */
    String  m_source            = "";

    /** Destination directory of the entry. */
    String  m_dest              = "";

    /** Filter pattern of a directory include, or the file name of a single file include. */
    String  m_sIncludePattern   = "";

    /** Name of the file at the destination; for a single file include, the file name itself unless renamed. */
    String  m_sDestRename       = "";

    /** True for a directory include (pattern attribute), false for a single file (file attribute). */
    boolean m_bDirectory        = true;

    /** Permissions, or empty for the default. */
    String  m_sPerm             = "";

    /** Version check on copy ("upgrade"), or empty for none. */
    String  m_sChkver           = "";

    /** Languages: ADMIN_LANGUAGES, RUNTIME_LANGUAGES, a list of short names, or empty. */
    String  m_sLangs            = "";

    /** Stage directory, or empty. */
    String  m_sStageDir         = "";

    /**
     * Flags of the include element, each true only when its attribute equals OiscxConstants.TRUE:
     * recurse, archive, as text, copy as zero bytes, and instantiate.
     */
    boolean m_bRecurse          = false;
    boolean m_bArchive          = false;
    boolean m_bAsText           = false;
    boolean m_bCopyAsZeroBytes  = false;
    boolean m_bInstantiate      = false;

    /**
     * Returns the source directory of the entry.
     */
    public String getSource()
    {
        return m_source;
    }

    /**
     * Returns the destination directory of the entry.
     */
    public String getDest()
    {
        return m_dest;
    }
}
