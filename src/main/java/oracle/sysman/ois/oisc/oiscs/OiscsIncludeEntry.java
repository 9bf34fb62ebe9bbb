package oracle.sysman.ois.oisc.oiscs;

import java.io.File;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * <p>
 * OiscsIncludeEntry provides a representation of a include in the OIS-text version
 * </p>
 * <p>
 * Used by the OiscsFileMap
 * </p>
 */
public class OiscsIncludeEntry
{
  /** the file underlying the include entry */
  OiscsFile m_oFile;

  /** copy as text */
  boolean m_bAsText = false;

  /** archive */
  boolean m_bArchive = true;

  /** check version on copy */
  boolean m_bChkVer = false;

  /** copy as zero byte */
  boolean m_bCopyZero = false;

  /**
   * Constructs an include entry based on a file
   * 
   * @param oFile file underlying the include entry
   */
  public OiscsIncludeEntry(OiscsFile oFile)
  {
    // Every other method dereferences m_oFile, so null is rejected up front.
    if (null == oFile)
    {
      throw new NullPointerException();
    }

    m_oFile = oFile;

    // now find if belongs to a group
    OiscsFileGroup oGrp = m_oFile.getGroup();
    // The flags are copied from the group only once, here. The setters below must push later
    // changes back to the group themselves.
    if (oGrp != null)
    {
      m_bAsText = oGrp.isCopyAsText();
      m_bArchive = oGrp.isArchived();
      m_bChkVer = oGrp.isCheckVersionOnCopy();
      m_bCopyZero = oGrp.getCopyAsZeroByte();
    }

  }

  /**
   * Constructs a new include entry for the given include file. *
   * 
   * @param sSource a String source of this Include entry, it is expected to be a full path to the location that contains the
   *          file to be included, for directories, it is just the dir name and doesn't have the include pattern
   * @param sDest a String that contains the destination. Expected to be a complete pathname of the destination, for
   *          directories it is just the dir name
   * @param isIncludeFile true when this constructor is called to create a representation for IncludeFileEntry, false in all
   *          other cases
   */
  public OiscsIncludeEntry(String sSource, String sDest, boolean isIncludeFile)
  {
    if (null == sSource)
      sSource = "";

    if (null == sDest)
      sDest = "";

    // A null source or destination becomes "". A separator is always appended, so "/a/b" becomes
    // "/a/b/" when the separator is "/".
    m_oFile = new OiscsFile(sSource + File.separator, sDest + File.separator, false);
    m_oFile.setAsDirectoryEntry(!isIncludeFile);
  }

  /**
   * returns the source location of the include entry, it is returned as the full name of the file becoz it is used by the
   * components to display
   * 
   * @return source of the Include entry
   */
  public String getSource()
  {
    // For an include file, the source is only the directory part of the display name. For a
    // folder, it is the whole name.
    if (isIncludeFile())
      return OiscuHelper.extractFilePath(m_oFile.getDisplayName());
    return m_oFile.getDisplayName();
  }

  /**
   * returns the destination location of the include entry
   * 
   * @return the destination
   */
  public String getDestination()
  {
    if (isIncludeFile())
      return OiscuHelper.extractFilePath(m_oFile.getDestination());
    return m_oFile.getDestination();
  }

  /**
   * returns the languages of the include entry
   * 
   * @return Ordered languages, if the vector if empty returns an empty string
   */
  public String getLanguages()
  {
    OiscuUniqueVector uvLangs = m_oFile.getLanguages();

    return OiscuHelper.getLanguagesStringIso(uvLangs);
  }

  public Vector getLanguagesVector()
  {
    return (m_oFile.getLanguages().toVector());
  }

  /**
   * returns the list of platforms the include entry is mapped to
   * 
   * @return the platforms as a string
   */
  public String getPlatforms()
  {
    OiscuUniqueVector uvPlats = m_oFile.getPlatformsVector();

    return uvPlats.toString();
  }

  public Vector gePlatformsVector()
  {
    return (m_oFile.getPlatformsVector().toVector());
  }

  /**
   * returns the permission mapping of the include entry
   * 
   * @return the permission as a string
   */
  public String getPermission()
  {
    return m_oFile.getPermission();
  }

  /**
   * returns the name of the file to be included, this is valid only for Include File Entry, for Include Folder Entry will
   * throw an OiscuTextException, If you blindly call, then Use isIncludeFile to find out if ok
   * 
   * @return the name string
   * @throws OiscuTextException if not an Include File Entry
   */
  public String getIncludeFile() throws OiscuTextException
  {
    // Folder entries have no single file name, so they get an exception with an empty message.
    if (m_oFile.isDirectoryEntry())
      throw new OiscuTextException("");

    return OiscuHelper.extractFilename(m_oFile.getFilename());
  }

  /**
   * returns the filename pattern of this include folder entry, this makes no sense if used on a include file entry, To check
   * whether you are calling this correctly, call isIncludeFile first
   * 
   * @return the pattern
   * @throws OiscuTextException if not a Include Folder entry
   */
  public String getIncludePattern() throws OiscuTextException
  {
    // Assumes the filters' string form is wrapped in one delimiter at each end. Fewer than two
    // characters would throw StringIndexOutOfBoundsException. This method does not check
    // isIncludeFile itself.
    StringBuffer sPat = new StringBuffer(m_oFile.getFilters().toString());
    // strip the enclosing delimiters
    sPat.deleteCharAt(0);
    sPat.deleteCharAt(sPat.length() - 1);
    return sPat.toString();
  }

  public Vector getIncludePatternVector() throws OiscuTextException
  {
    return (m_oFile.getFilters().toVector());
  }

  /**
   * accessor for whether this incldue entry is an include file entry
   * 
   * @return true if it is an include file, false if it is a include folder
   */
  public boolean isIncludeFile()
  {
    if (!(m_oFile.isDirectoryEntry()))
      return (true);
    else
      return (false);
  }

  /**
   * accessor to know whether this is a valid include folder or otherwise.
   * 
   * @return true if this is an empty folder (no patterns specified) false in all other cases
   */
  public boolean isEmptyDir()
  {
    if (isIncludeFile())
      return false;

    try
    {
      // Null and empty filters both count as an empty folder.
      if ((m_oFile.getFilters() == null) || (m_oFile.getFilters().size() == 0))
        return true;

      return false;
    }
    catch (OiscuTextException e)
    {
      // should not happen as it is a incl folder
      return true;
    }
  }

  /**
   * checks to see if two include entries are in the same group
   * <p>
   * UI internal
   * </p>
   * 
   * @param oOtherIncl entry to check sim group
   * @return true if the include files are in the same group
   */
  public boolean isSameGroup(OiscsIncludeEntry oOtherIncl)
  {
    // Compares groups by identity, so two entries with no group count as the same group.
    if (m_oFile.getGroup() == oOtherIncl.m_oFile.getGroup())
      return true;

    return false;
  }

  /**
   * checks to see if two include entries are in the same entry number
   * <p>
   * UI internal
   * </p>
   * 
   * @param oOtherIncl entry to compare with
   * @return true if the include files have the same entry number
   */
  public boolean isSameEntry(OiscsIncludeEntry oOtherIncl)
  {
    if (m_oFile.getEntryNumber() == oOtherIncl.m_oFile.getEntryNumber())
      return true;

    return false;
  }

  /**
   * equality comparator for the include files
   * 
   * @param oOtherObject other object
   * @return true if they are same false otherwise
   */
  public boolean equals(Object oOtherObject)
  {
    // if it is null or not of the same type
    if (!(oOtherObject instanceof OiscsIncludeEntry))
    {
      return false;
    }

    // cast and compare
    OiscsIncludeEntry oOtherIncl = (OiscsIncludeEntry) oOtherObject;

    // if same object get out
    if (oOtherIncl == this)
    {
      return true;
    }

    // source and destination should match
    if (!(getSource().equals(oOtherIncl.getSource())))
    {
      return false;
    }

    if (!(getDestination().equals(oOtherIncl.getDestination())))
    {
      return false;
    }

    // same kind of includes
    if (isIncludeFile() != oOtherIncl.isIncludeFile())
      return false;

    // For folder entries, getIncludeFile throws, so the file name and rename checks are skipped.
    // The exception is the branch switch, not an error.
    try
    {
      // while for IncludeFileEntries we just need to look at file name and rename
      if (!(getIncludeFile().equals(oOtherIncl.getIncludeFile())))
      {
        return false;
      }

      // The rename is compared only when this entry has one, so the check is not symmetric.
      if ((getDestRename() != null) && (!(getDestRename().equals(oOtherIncl.getDestRename()))))
      {
        return false;
      }
    }
    catch (OiscuTextException e)
    {
    }

    // If getFilters or getRecurse throws, both the pattern check and the recurse check are
    // skipped.
    try
    {
      // for include folder entries, we just need to look at the pattern
      // we match the patterns as strings for now. This might not be quite
      // right
      if (!(m_oFile.getFilters().equals(oOtherIncl.m_oFile.getFilters())))
      {
        return false;
      }

      if (!(getRecurse() == oOtherIncl.getRecurse()))
        return false;
    }
    catch (OiscuTextException e)
    {
    }

    if (!(getPlatformDependency() == oOtherIncl.getPlatformDependency()))
    {
      return false;
    }

    if (!(getArchive() == oOtherIncl.getArchive()))
    {
      return false;
    }

    // Permission and stage dir are compared case-insensitively, and only when this entry's value
    // is non-null.
    if ((getPermission() != null) && !(getPermission().equalsIgnoreCase(oOtherIncl.getPermission())))
    {
      return false;
    }

    if ((getStageDir() != null) && !(getStageDir().equalsIgnoreCase(oOtherIncl.getStageDir())))
    {
      return false;
    }

    if (!(getArchive() == oOtherIncl.getArchive()))
    {
      return false;
    }

    if (!(getChkVer() == oOtherIncl.getChkVer()))
    {
      return false;
    }

    if (!(getCopyAsText() == oOtherIncl.getCopyAsText()))
    {
      return false;
    }

    if (!(getCopyAsZeroBytes() == oOtherIncl.getCopyAsZeroBytes()))
    {
      return false;
    }

    if (!(getInstantiate() == oOtherIncl.getInstantiate()))
    {
      return false;
    }
    return true;
  }

  /**
   * Archive
   * 
   * @return -
   */
  public boolean getArchive()
  {
    return m_bArchive;
  }

  /**
   * Returns whether the archive attribute was specifically mentioned via the grouping mechanism as opposed to being inherited
   * from the component-defaults
   * 
   * @return true or false as the case may be
   */
  public boolean isArchiveSpecified()
  {
    // With no group there is nothing to have specified the flag explicitly.
    OiscsFileGroup oGrp = m_oFile.getGroup();
    if (oGrp != null)
      return (oGrp.isArchiveSpecified());
    else
      return false;
  }

  /**
   * CopyAsText
   * 
   * @return -
   */
  public boolean getCopyAsText()
  {
    return m_bAsText;
  }

  /**
   * Accessor of the DestRename attribute
   * 
   * @return the rename string, null if the destination name is the same as the source name or this is not an include file
   */
  public String getDestRename() throws OiscuTextException
  {
    // The file names are trimmed only for the comparison; the untrimmed destination name is
    // returned. For example, "/a/x.txt" to "/b/y.txt" gives "y.txt", and "/a/x.txt" to "/b/x.txt"
    // gives null.
    if (isIncludeFile())
    {
      String src = OiscuHelper.extractFilename(m_oFile.getDisplayName());
      String dest = OiscuHelper.extractFilename(m_oFile.getDestination());
      if (!(src.trim().equals(dest.trim())))
        return dest;
    }
    return null;
  }

  /**
   * accessor for stage directory
   * 
   * @return Stage location
   */
  public String getStageDir()
  {
    return m_oFile.getStageLocation();
  }

  /**
   * Checks if the Stage location was explicitly specified via grouping as opposed to being inherited from component-defaults
   * 
   * @return true is if it was specified via grouping
   */
  public boolean isStageLocSpecified()
  {
    return (m_oFile.isStageLocSpecified());
  }

  /**
   * accessor for checking version
   * 
   * @return the status
   */
  public boolean getChkVer()
  {
    return m_bChkVer;
  }

  /**
   * returns the copy as zero bytes attribute
   * 
   * @return the status
   */
  public boolean getCopyAsZeroBytes()
  {
    return m_bCopyZero;
  }

  /**
   * Accessor for the recurse attribute
   * 
   * @return true if it is set to recurse, false otherwise
   */
  public boolean getRecurse() throws OiscuTextException
  {
    return m_oFile.isRecursed();
  }

  /**
   * Instantiate
   * 
   * @return -
   */
  public boolean getInstantiate()
  {
    return m_oFile.isInstantiated();
  }

  /**
   * returns the platform dependency of the file
   * 
   * @return the file's dependency
   */
  public int getPlatformDependency()
  {
    return m_oFile.getPlatformDependency();
  }

  /**
   * returns the specified language type of this entry
   * 
   * @return the language type
   */
  public int getSpecifiedLangType()
  {
    return m_oFile.getSpecifiedLangType();
  }

  /**
   * <p>
   * Adds the include into the provided filemap, This function adds the new include into the filemap tries to group it into an
   * item if possible
   * </p>
   * <p>
   * For modifications - removeInclude from old location and then add to new locaiton
   * </p>
   * <p>
   * Package only to prevent unauthorised access goes through the proxy
   * </p>
   * 
   * @param oFilemap filemap to add include into
   * @param bCreateNewEntry indicates whether to create a new entry or to merge with existing with fellow fileGroup if any
   */
  protected void addToFileMap(OiscsFileMap oFilemap, boolean bCreateNewEntry) throws OiscuCannotAddException
  {
    // findGroup either returns a compatible group or throws, and the catch below then makes a new
    // group. If addFile refuses the file, the entry stays ungrouped and gets no entry number or
    // back reference.
    try
    {
      // add to any old group if possible
      OiscsFileGroup oGrp = findGroup(oFilemap);
      try
      {
        oGrp.addFile(m_oFile);

        if (bCreateNewEntry)
          m_oFile.setEntryNumber(m_oFile.incrementEntryCount() + 1);
        else
        {
          // Joining an existing entry means sharing the entry number of the group's first file.
          int iEntry = ((OiscsFile) (oGrp.getFiles().elementAt(0))).getEntryNumber();
          m_oFile.setEntryNumber(iEntry);
        }
        m_oFile.setBackRef(oGrp);
      }

      catch (OiscuCannotAddException e)
      {
        // if it cannot be added to an old group it is left out
      }
    }
    catch (OiscuNoSuchObjectException e)
    {
      // With no compatible group, a merge request cannot be satisfied and fails. Only a new-entry
      // request creates a group.
      if (!bCreateNewEntry)
        throw new OiscuCannotAddException(e.getMessage());
      // group doesnt exist create new one and then add to group
      OiscsFileGroup oGrp = getNewGroup(oFilemap);
      // we create unique names - shouldn't raise this exn
      oGrp.addFile(m_oFile);
      m_oFile.setEntryNumber(m_oFile.incrementEntryCount() + 1);
      oFilemap.addGroup(oGrp);
      // set text properties
      oGrp.setArchived(getArchive());
      oGrp.setCheckVersionOnCopy(getChkVer());
      oGrp.setCopyAsText(getCopyAsText());
      oGrp.setCopyAsZeroByte(new Boolean(getCopyAsZeroBytes()));
    }
  }

  /**
   * removes an include from the filemap
   * <p>
   * Used both for real removal and for modifications
   * </p>
   * <p>
   * For modifications - removeInclude from old location and then add to new locaiton
   * </p>
   * <P>
   * Package only to prevent unauthorised access goes through the proxy
   * </p>
   * 
   * @param oFilemap the filemap to remove the include file off
   * @throws OiscuNoSuchObjectException if it cannot be found in the filemap
   */
  protected void removeFromFileMap(OiscsFileMap oFilemap) throws OiscuNoSuchObjectException,
      OiscuCantModifyObjectExcpn
  {
    // first find the group it corresponds to, why do a lookup in
    // a vector when we already have a pointer
    OiscsFileGroup oGrp = m_oFile.getGroup();
    // Uses the file's group reference instead of searching the filemap. An entry with no group is
    // reported as not in the filemap.
    if (null == oGrp) // has to belong to a group
      throw new OiscuNoSuchObjectException("Entry not in the filemap", this, oFilemap);
    oGrp.removeFile(m_oFile);
    // Emptied groups are removed, because canAddtoGroup accepts any empty group and would
    // otherwise reuse them.
    if (oGrp.getFiles().size() == 0)
      oFilemap.removeGroup(oGrp);
  }

  /**
   * adds this entry to the filemap as a new entry, logging any failure
   */
  private void addToFileMap(OiscsFileMap filemap)
  {
    try
    {
      // Always creates a new entry. A failure is only logged, so callers carry on with the entry
      // ungrouped.
      addToFileMap(filemap, true);
    }
    catch (OiscuCannotAddException e)
    {
      OiscuDebug.log(e);
    }
  }

  /**
   * removes this entry from the filemap of its group's component, logging any failure
   */
  private void removeFromFileMap()
  {
    // Requires the file to have a group with a component, otherwise a NullPointerException is
    // thrown before the try.
    OiscsFileMap filemap = m_oFile.getGroup().getComponent().getFileMap();
    try
    {
      removeFromFileMap(filemap);
    }
    catch (OiscuNoSuchObjectException e)
    {
      OiscuDebug.log(e);
    }
    catch (OiscuCantModifyObjectExcpn e)
    {
      OiscuDebug.log(e);

    }
  }

  /**
   * <p>
   * Sets the source of the Include entry to the String sSource. Users are expected to ensure that the source + previous
   * destination is a valid one, the include entries are grouped again
   * </p>
   * 
   * @param sSource a String that contains the source.
   * @throws OiscuCantModifyObjectExcpn if this property cannot be modified
   */
  public void setSource(String sSource) throws OiscuCantModifyObjectExcpn
  {
    // A null sSource throws NullPointerException.
    String src = sSource.trim();

    // Compares references, so the early return happens only when getSource returns this exact
    // String instance.
    if (getSource() == src)
      return;

    OiscsFileGroup oGrp = m_oFile.getGroup();
    // Regrouping is needed only when other files share the group. A sole member is renamed in
    // place and keeps its group.
    boolean bChange = ((oGrp != null) && (oGrp.getFiles().size() > 1)) ? true : false;

    if (bChange)
      removeFromFileMap();

    if (isIncludeFile())
    {
      try
      {
        // Keeps the file name and swaps the directory. For example, "/new" plus "x.txt" gives
        // "/new/x.txt" when the separator is "/".
        m_oFile.setName(src + File.separator + getIncludeFile());
      }
      catch (OiscuTextException e)
      {
      }
    }
    else
      m_oFile.setName(src);

    // oGrp was captured before removal, and re-adding after the rename lets findGroup match on the
    // new source.
    if (bChange)
      addToFileMap(oGrp.getComponent().getFileMap());
  }

  /**
   * <p>
   * Sets the destination of the Include entry. Users are expected to ensure that the source + previous destination is a
   * valid one, the include entries are grouped again
   * </p>
   * 
   * @param sDest a String that contains the destination.
   * @throws OiscuCantModifyObjectExcpn if this property cannot be modified
   */
  public void setDestination(String sDest) throws OiscuCantModifyObjectExcpn
  {
    // A null sDest throws NullPointerException. The equality check below compares references, as
    // in setSource.
    String dest = sDest.trim();

    if (getDestination() == dest)
      return;

    OiscsFileGroup oGrp = m_oFile.getGroup();
    boolean bChange = ((oGrp != null) && (oGrp.getFiles().size() > 1)) ? true : false;

    if (bChange)
      removeFromFileMap();

    try
    {
      if (isIncludeFile())
      {
        // An existing rename survives the move. Otherwise the source file name is reused, so "/d"
        // plus "x.txt" gives "/d/x.txt".
        String destName = getDestRename();
        if (null == destName)
          destName = getIncludeFile();
        m_oFile.setDestination(dest + File.separator + destName);
      }
      else
        m_oFile.setDestination(dest);
    }

    catch (OiscuTextException e)
    {
      OiscuDebug.log(e);
    }
    if (bChange)
      addToFileMap(oGrp.getComponent().getFileMap());
  }

  /**
   * Sets the languages for this incude entry to sLangs
   * 
   * @param sLangs list of languages to set it to
   * @throws OiscuTextException if not able to set the language
   */
  public void setLanguages(String sLangs) throws OiscuTextException
  {
    try
    {
      // The languages are resolved against the group's component, so an ungrouped entry throws
      // NullPointerException. Parse errors are rethrown as OiscuTextException.
      m_oFile.setLanguages(OiscuHelper.getLangFromString(sLangs, m_oFile.getGroup().getComponent()));
    }
    catch (OiscuParseException e)
    {
      throw new OiscuTextException(e);
    }
  }

  /**
   * setter method for permission
   * 
   * @param sPerms the permisison to set it to
   */
  public void setPermission(String sPerms)
  {
    m_oFile.setPermission(sPerms.trim());
  }

  /**
   * setter method for a include file entry, if a include folder entry is accessed, it will throw an exception
   * 
   * @param sFilename string filename
   */
  public void setIncludeFile(String sFilename) throws OiscuTextException
  {
    if (!(isIncludeFile()))
      throw new OiscuTextException("");

    try
    {
      // Source and destination both take the new name, so any existing destination rename is
      // replaced. No regrouping happens here.
      m_oFile.setName(getSource() + File.separator + sFilename.trim());
      m_oFile.setDestination(getDestination() + File.separator + sFilename.trim());
    }
    catch (OiscuCantModifyObjectExcpn e)
    {
      OiscuDebug.log(e);
    }
  }

  /**
   * modifies the include pattern for this include folder entry. if this entry is gonna be an include file entry, it would
   * throw an exception
   * 
   * @param sPattern the new pattern to modify for
   */
  public void setIncludePattern(String sPattern) throws OiscuTextException
  {
    if (isIncludeFile())
      throw new OiscuTextException("");

    m_oFile.setFilters(OiscuHelper.getFiltersFromString(sPattern, null, null));
  }

  /**
   * setter method for archive
   * 
   * @param bArchive
   */
  public void setArchive(boolean bArchive)
  {
    // The same pattern applies to each group-level flag setter. An unchanged value is a no-op. A
    // sole member updates its group directly. A shared group is left, and the entry is regrouped
    // by its new flags.
    if (m_bArchive == bArchive)
      return;
    m_bArchive = bArchive;
    OiscsFileGroup oGrp = m_oFile.getGroup();
    if (null == oGrp)
      return;
    if (oGrp.getFiles().size() == 1)
      oGrp.setArchived(bArchive);
    else
    {
      removeFromFileMap();
      addToFileMap(oGrp.getComponent().getFileMap());
    }
  }

  /**
   * setter method for copy as text
   * 
   * @param bCopyAsText
   */
  public void setCopyAsText(boolean bCopyAsText)
  {
    if (m_bAsText == bCopyAsText)
      return;
    m_bAsText = bCopyAsText;
    OiscsFileGroup oGrp = m_oFile.getGroup();
    if (null == oGrp)
      return;
    if (oGrp.getFiles().size() == 1)
      oGrp.setCopyAsText(bCopyAsText);
    else
    {
      removeFromFileMap();
      addToFileMap(oGrp.getComponent().getFileMap());
    }

  }

  /**
   * setter method for destRename
   * 
   * @param sDestRename the new name of the file at the destination
   */
  public void setDestRename(String sDestRename) throws OiscuTextException
  {
    try
    {
      // For include files, getDestination is the directory part, so only the file name at the
      // destination changes.
      m_oFile.setDestination(getDestination() + File.separator + sDestRename.trim());
    }
    catch (OiscuCantModifyObjectExcpn e)
    {
      throw new OiscuTextException(e.getMessage());
    }
  }

  /**
   * setter method for stage directory
   * 
   * @param sStage the stage location
   */
  public void setStageDir(String sStage)
  {
    m_oFile.setStageLocation(sStage.trim());
  }

  /**
   * setter method for checkverOnCopy attribute
   * 
   * @param bChkVer
   */
  public void setChkVer(boolean bChkVer)
  {
    if (m_bChkVer == bChkVer)
      return;
    m_bChkVer = bChkVer;
    OiscsFileGroup oGrp = m_oFile.getGroup();
    if (null == oGrp)
      return;
    if (oGrp.getFiles().size() == 1)
      oGrp.setCheckVersionOnCopy(bChkVer);
    else
    {
      removeFromFileMap();
      addToFileMap(oGrp.getComponent().getFileMap());
    }

  }

  /**
   * setter method for copyAsZeroBytes attribute
   * 
   * @param bCopyAsZeroBytes
   */
  public void setCopyAsZeroBytes(boolean bCopyAsZeroBytes)
  {
    if (m_bCopyZero == bCopyAsZeroBytes)
      return;
    m_bCopyZero = bCopyAsZeroBytes;
    OiscsFileGroup oGrp = m_oFile.getGroup();
    if (null == oGrp)
      return;
    if (oGrp.getFiles().size() == 1)
      oGrp.setCopyAsZeroByte(new Boolean(bCopyAsZeroBytes));
    else
    {
      removeFromFileMap();
      addToFileMap(oGrp.getComponent().getFileMap());
    }

  }

  /**
   * setter for recurse attribute
   * 
   * @param bRecurse new recurse attribute
   */
  public void setRecurse(boolean bRecurse) throws OiscuTextException
  {
    // recurse is not quite like others in that
    // the default value stores the default value
    // and it isn't the default mapping
    m_oFile.setRecurse(bRecurse);
  }

  /**
   * setter for instantiate
   * 
   * @param bInstantiate new value
   */
  public void setInstantiate(boolean bInstantiate)
  {
    m_oFile.setInstantiated(bInstantiate);
  }

  /**
   * setter for platform dependency
   * 
   * @param iType new value
   */
  public void setPlatformDependency(int iType)
  {
    // Platform dependency lives on the file, and canAddtoGroup reads it from the group's first
    // file. A sole member therefore needs no group update.
    if (m_oFile.getPlatformDependency() == iType)
      return;
    m_oFile.setPlatformDependency(iType);
    OiscsFileGroup oGrp = m_oFile.getGroup();
    if (null == oGrp)
      return;
    if (oGrp.getFiles().size() == 1)
    {
      // nothing to be done
    }
    else
    {
      removeFromFileMap();
      addToFileMap(oGrp.getComponent().getFileMap());
    }

  }

  /**
   * Sets the specified language type.
   * 
   * @param iType the language type
   */
  public void setSpecifiedLangType(int iType)
  {
    m_oFile.setSpecifiedLangType(iType);
  }

  /**
   * returns a new group, with the component's defaults, that can be used for addition of files.
   */
  private static OiscsFileGroup getNewGroup(OiscsFileMap oFilemap)
  {
    // The name and settings come from the component defaults. addToFileMap then overwrites the
    // copy, archive, and check-version flags.
    OiscsFileGroup oGrp = new OiscsFileGroup(oFilemap.getComponent().getDefaultFileGroupName(null));
    oGrp.setDefaultValues(oFilemap.getComponent());
    return oGrp;
  }

  /**
   * returns the first group of the filemap this entry can be added to
   * 
   * @throws OiscuNoSuchObjectException if no such group could be identified
   */
  public OiscsFileGroup findGroup(OiscsFileMap oFilemap) throws OiscuNoSuchObjectException
  {
    // Groups are tried in the filemap's order, and the first compatible one wins.
    OiscuUniqueVector uvGroups = oFilemap.getGroups();
    for (int i = 0; i < uvGroups.size(); i++)
    {
      // get the group
      OiscsFileGroup oGrp = (OiscsFileGroup) uvGroups.elementAt(i);

      // now compare the properties
      if (canAddtoGroup(oGrp))
        return oGrp;
    }

    // else none of them matched
    throw new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND", OisrbResourceLoader.getString("S_GROUP"),
        OisrbResourceLoader.getString("S_FILEMAP") + oFilemap.getDisplayName());
  }

  /**
   * checks whether this can be added to a given group
   * 
   * @param oGrp group to start checkign from
   * @return true if this can be added
   */
  private boolean canAddtoGroup(OiscsFileGroup oGrp)
  {
    // if the group is blank then go ahead
    if (oGrp.getFiles().size() == 0)
      return true;

    // get the grouped files
    OiscuUniqueVector uvFiles = oGrp.getFiles();
    // The first file stands in for the whole group, which relies on every member sharing the
    // attributes compared below.
    OiscsFile oFile = (OiscsFile) (uvFiles.elementAt(0));

    // get the source, destinations and the patterns
    String sFileName = oFile.getDisplayName();
    String sDestName = oFile.getDestination();
    int iFileDependency = oFile.getPlatformDependency();

    String sFileSrc;
    String sFileDest;

    // Folder entries compare whole paths, while file entries compare only the directory parts,
    // matching getSource and getDestination.
    if (oFile.isDirectoryEntry())
    {
      sFileSrc = sFileName;
      sFileDest = sDestName;
    }

    else
    {
      sFileSrc = OiscuHelper.extractFilePath(sFileName);
      sFileDest = OiscuHelper.extractFilePath(sDestName);
    }

    if (!(sFileSrc.equals(getSource())))
      return false;

    if (!(sFileDest.equals(getDestination())))
      return false;

    // check file group properties
    if (!(iFileDependency == getPlatformDependency()))
      return false;

    // check file properties now
    if ((getPermission() != null) && !(getPermission().equalsIgnoreCase(oFile.getPermission())))
      return false;

    if ((getStageDir() != null) && !(getStageDir().equalsIgnoreCase(oFile.getStageLocation())))
      return false;

    // The group's zero-byte setting is a Boolean and is unboxed here, so it must not be null.
    if (!((oGrp.getCopyAsZeroByte()).booleanValue() == getCopyAsZeroBytes()))
      return false;

    if (!(oGrp.isCopyAsText() == getCopyAsText()))
      return false;

    if (!(oGrp.isArchived() == getArchive()))
      return false;

    if (!(oGrp.isCheckVersionOnCopy() == getChkVer()))
      return false;

    // now return true
    return true;
  }

}
