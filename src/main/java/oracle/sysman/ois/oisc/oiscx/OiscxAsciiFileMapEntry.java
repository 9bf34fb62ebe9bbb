/*
 * Holds the data of one file-map entry: source, destination and staging paths, the append,
 * directory and recurse flags, and three unique vectors of platforms, languages and filters. The
 * getters hand back the fields themselves, so a caller that changes a returned vector changes the
 * entry. getDest is the only getter with logic: it warns about a suspicious destination and, when
 * none was set, derives one under %ORACLE_HOME% and stores it.
 */
package oracle.sysman.ois.oisc.oiscx;

import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * <p>Title: OiscxAsciiFileMapEntry</p>
 *
 * <p>Description:
 * This is a simple bean type class that encapsulates all representation of
 * one file map entry.
 * </p>
 */
class OiscxAsciiFileMapEntry
{
    String        m_sSrc;
    String        m_sDest;
    String        m_sStageLoc;  // location of files in staging area
    boolean       m_bAppend;
    boolean       m_bIsDirectory; // is entry of type DIR or not
    boolean       m_bRecurse;

    OiscuUniqueVector  m_aPlatforms   ;
    OiscuUniqueVector  m_aLanguages   ;
    OiscuUniqueVector m_uvFilters;

    public OiscxAsciiFileMapEntry()
    {
        m_sSrc    = null;
        m_sDest   = null;
        m_sStageLoc = null;

        // Each vector is built with the class name of its element type (Integer, Locale, String);
        // the setters below replace a whole vector rather than its contents.
        m_aPlatforms  = new OiscuUniqueVector("java.lang.Integer");

        m_bAppend       = false;
        m_bIsDirectory  = false;
        m_bRecurse      = false;

        m_aLanguages    = new OiscuUniqueVector("java.util.Locale");
        m_uvFilters    = new OiscuUniqueVector("java.lang.String");
    }

    public OiscuUniqueVector getLanguages()
    {
        return m_aLanguages;
    }
    public String getSrc()
    {
        return m_sSrc;
    }
    public String getStageLoc()
    {
        return m_sStageLoc;
    }
    public String getDest()
    {

        // Both warnings are logged with the source path, and the destination is still returned
        // unchanged; the trailing-separator check skips entries marked as directories.
        if(m_sDest != null && m_sDest.length() == 0)
        {
            String[] asElems = {m_sSrc};
            OiscxTextManager.logErr("S_TEXT_WARNING_FILE_DESTINATION_EMPTY", asElems, 1, true);
        }
        else if(m_sDest != null && ! isDir() &&
                	  (m_sDest.endsWith("/") || m_sDest.endsWith("\\")))
        {
          String    asElems[]     = { m_sSrc };
          OiscxTextManager.logErr("S_TEXT_WARNING_FILE_DESTINATION_FILENAME_EMPTY", asElems, 1, true);
        }
        // A null destination becomes the source under the home macro and is stored, so later calls
        // return it as is; e.g. src bin/tool gives /%ORACLE_HOME%/bin/tool.
        m_sDest = (m_sDest == null ? "/" + "%ORACLE_HOME%" + "/" + m_sSrc : m_sDest);
        return m_sDest;
    }
    public OiscuUniqueVector getPlatforms()
    {
        return m_aPlatforms;
    }

    public boolean isRecursed()
    {
        return m_bRecurse;
    }

    /**
     * Returns the m_uvFilters.
     * @return OiscuUniqueVector
     */
    public OiscuUniqueVector getFilters()
    {
        return m_uvFilters;
    }



    public void setRecurse(String sStatus)
    {
        // Only the exact strings RECURSE and NORECURSE change the flag; any other value, lowercase
        // included, leaves it as it was.
        if(sStatus.equals("RECURSE"))
        {
            m_bRecurse = true;
        }
        else if (sStatus.equals("NORECURSE"))
        {
            m_bRecurse = false;
        }
    }

    /**
     * Sets the m_uvFilters.
     * @param uvFilters The m_uvFilters to set
     */
    public void setFilters(OiscuUniqueVector uvFilters)
    {
    	this.m_uvFilters = uvFilters;
    }


    public void setDirEntry(boolean bDir)
    {
        m_bIsDirectory = bDir;
    }

    public boolean isDir()
    {
        return m_bIsDirectory;
    }
    public void setLanguage(OiscuUniqueVector lang)
    {
    	m_aLanguages = lang;

    }

    public void setSrc(String src)
    {
    	   m_sSrc = src;
    }

    public void setStageLoc(String loc)
    {
    	 m_sStageLoc = loc;
    }

    public void setDest(String dest)
    {
   	  m_sDest = dest;
    }


    public void setPlatforms(OiscuUniqueVector aPlats)
    {
        m_aPlatforms = aPlats;
    }

}
