package oracle.sysman.ois.oisc.oiscs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapWriter;

/**
 * OiscsFileMapProxy
 */
public class OiscsFileMapProxy
{
  /**
   * the actual filemap object
   */
  private OiscsFileMap m_oFilemap;

  /**
   * Constructs a proxy for a filemap
   * 
   * @param fileMap filemap to create access for
   * @throws NullPointerException if filemap is null
   */
  public OiscsFileMapProxy(OiscsFileMap fileMap) throws NullPointerException
  {
    // Rejecting null here means no later method has to check m_oFilemap.
    if (null == fileMap)
      throw new NullPointerException();

    m_oFilemap = fileMap;
  }

  /**
   * returns the include entries for the file map
   * 
   * @return a vector of include entries
   */
  public Vector getIncludeEntries()
  {
    // Converts the filemap's unique vector into a plain Vector for callers.
    return m_oFilemap.getIncludeEntries().toVector();
  }

  /**
   * returns the exclued directories for the file map
   * 
   * @return vector of exclude dirs
   */
  public Vector getExcludeDirs()
  {
    return m_oFilemap.getExcludeDirs().toVector();
  }

  /**
   * adds exclude directories
   * 
   * @param vExcludes vector of directories to exclude
   */
  public void addExcludeDirs(Vector vExcludes)
  {
    // The vector is passed on unfiltered, unlike setExcludeDirs, which first collects the entries
    // into a unique vector of strings.
    m_oFilemap.addExcludeDirs(vExcludes);
  }

  /**
   * sets the exclude directories for the file map
   * 
   * @param vExcludes exclude directories for the file map
   */
  public void setExcludeDirs(Vector vExcludes)
  {
    // collect the entries into a unique vector of strings
    OiscuUniqueVector uvExcludeDir = new OiscuUniqueVector("java.lang.String");
    // A null vExcludes throws NullPointerException. Entries the unique vector refuses are dropped
    // silently; the rest are still applied.
    for (int i = 0; i < vExcludes.size(); i++) // FOR EACH EXCLUDE
    {
      try
      {
        uvExcludeDir.addElement(vExcludes.elementAt(i));
      }
      catch (OiscuCannotAddException e)
      {
        // entries that cannot be added are skipped
      }
    }
    // Replaces the whole set, so an empty input, or one whose entries were all refused, clears the
    // exclude dirs.
    m_oFilemap.setExcludeDirs(uvExcludeDir);
  }

  /**
   * returns the exclude patterns for the file map
   * 
   * @return exclude patterns for the file map
   */
  public Vector getExcludePatterns()
  {
    return m_oFilemap.getExcludeFilters().toVector();
  }

  /**
   * adds an exclude thru pattern
   * 
   * @param vExcludes exclude patterns to add
   */
  public void addExcludePatterns(Vector vExcludes)
  {
    m_oFilemap.addExcludeFilters(vExcludes);
  }

  /**
   * sets the exclude pattern for the filemap
   * 
   * @param vExcludes exclude patterns for the filemap
   */
  public void setExcludePatterns(Vector vExcludes)
  {
    // collect the entries into a unique vector of strings
    OiscuUniqueVector uvExcludes = new OiscuUniqueVector("java.lang.String");
    // A null vExcludes throws NullPointerException. Entries the unique vector refuses are dropped
    // silently, as in setExcludeDirs.
    for (int i = 0; i < vExcludes.size(); i++) // FOR EACH EXCLUDE
    {
      try
      {
        uvExcludes.addElement(vExcludes.elementAt(i));
      }
      catch (OiscuCannotAddException e)
      {
        // entries that cannot be added are skipped
      }
    }
    // Replaces every existing exclude filter, not just the matching ones.
    m_oFilemap.setExcludeFilters(uvExcludes);
  }

  /**
   * returns the map of macros and their expansions for the File Map
   * 
   * @return macro map
   */
  public HashMap getMacros()
  {
    return m_oFilemap.getMacros();
  }

  /**
   * adds a new include entry to the filemap
   * 
   * @param oIncl the include entry
   * @param bCreateNewEntry whether a new entry is to be created
   * @throws OiscuCannotAddException if the new entry cannot be added
   */
  public void addIncludeEntry(OiscsIncludeEntry oIncl, boolean bCreateNewEntry) throws OiscuCannotAddException
  {
    // actually add the includes into the model
    oIncl.addToFileMap(m_oFilemap, bCreateNewEntry);

    // now add to text
    m_oFilemap.addIncludeEntry(oIncl);
  }

  /**
   * removes an entry from the filemap
   * 
   * @param oInclude include entry to remove
   */
  public void removeEntry(OiscsIncludeEntry oInclude) throws OiscuNoSuchObjectException,
      OiscuCantModifyObjectExcpn
  {
    // remove the entry from the model
    oInclude.removeFromFileMap(m_oFilemap);

    // now remove from the text
    m_oFilemap.removeIncludeEntry(oInclude);
  }

  /**
   * finds an entry in the filemap
   * 
   * @throws OiscuNoSuchObjectException if the entry cannot be found
   */
  public OiscsIncludeEntry findEntry(OiscsIncludeEntry oInclude) throws OiscuNoSuchObjectException
  {
    // Matches by OiscsIncludeEntry.equals, which compares attributes rather than identity. The
    // stored instance is returned so callers can pass it to removeEntry.
    Vector vEntries = getIncludeEntries();
    for (int i = 0; i < vEntries.size(); i++)
    {
      OiscsIncludeEntry incl = (OiscsIncludeEntry) vEntries.elementAt(i);
      if (oInclude.equals(incl))
        return incl;
    }

    // no match
    throw new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND", "OiscsFileMap" + m_oFilemap.getDisplayName(),
        "OiscsIncludeEntry" + oInclude.getDestination());
  }

  /**
   * saves the filemap out to disk
   * 
   * @param sSaveLoc the location to save to
   * @throws IOException if file cannnot be saved
   */
  public void save(String sSaveLoc) throws IOException
  {
    OiscxFileMapWriter oWriter = new OiscxFileMapWriter(sSaveLoc);
    oWriter.saveFileMap(m_oFilemap);
  }

  /**
   * whether two proxies refer to the same filemap
   * 
   * @param oOtherObject other proxy to compare to
   */
  public boolean equals(Object oOtherObject)
  {
    // Two proxies are equal when their filemaps are equal, even if they are different proxy
    // objects.
    if (!(oOtherObject instanceof OiscsFileMapProxy))
      return false;

    OiscsFileMapProxy oOtherProxy = (OiscsFileMapProxy) oOtherObject;

    if (m_oFilemap.equals(oOtherProxy.m_oFilemap))
      return true;

    return false;
  }
}
