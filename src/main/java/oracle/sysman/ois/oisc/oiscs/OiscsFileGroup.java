package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisFileEntry;
import oracle.sysman.oii.oiis.OiisFileGroup;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuException;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuLocale;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Represents a group of files that belong together in some logical manner,
 * such as belonging to the same platform or target group (for example, English
 * NLS files). A file group can have multiple files or one file and files within a
 * file group belong to the same language and platform. A file group aggregates
 * to the files part of it and aggregates the IF observers.
 */

public class OiscsFileGroup
  implements OiscsISerializable, Cloneable, OiscfIVisible,
             OiscsIObserver, OiscsIObservable,
             OiscsIPortable, OiscsITranslatable, 
             OiscdICompareDiffable,
             OiscsIVerifiable, OiscsICopiable, OiscsITextualize,
             OiscsIOffloadable
{
  private Locale                    m_sGroupLang;
  /**
   * Serialized file list; getFilesPre161 adopts it as the working list.
   */
  private OiscuUniqueVector         m_oFiles = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");

  private String                    m_sGroupName;
  private static final int          NAME                  = 0;
  /**
   * Enforced by validateName.
   */
  public  static final int          MAX_GROUP_NAME_LENGTH = 20;
  
  private String                    m_sGroupSourceLocation;
  private String                    m_sGroupDestLocation;
  private String                    m_sGroupFilterString;
  
    public static final String        USE_SOURCE_PERMS      = "source_perms";
  
  /**
   * Working file list. It is transient, so it is null after deserialization until loadFiles or
   * getFilesPre161 sets it.
   */
  private transient OiscuUniqueVector m_oFilesVect = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
  private static final int          FILES                 = 1;
  /**
   * Changing this value makes previously serialized groups unreadable.
   */
  static final long                 serialVersionUID      = -1233434545657878799L;

  public static final int[]         s_aiObserve           = { 100, 600 };

  private Boolean                   m_bZeroInStage        = Boolean.FALSE;
  private Vector                    m_vObserverList       = null;
  private boolean                   m_bRegistered         = false;

  /**
   * True while the group follows the component's platforms (isGenericPlatforms); m_bCompLanguages
   * is the language counterpart.
   */
  private boolean                   m_bCompPlatforms      = true;
  private boolean                   m_bPlatformIndependent = true;
  /**
   * The transient ...Specified flags decide which properties generateFileGroup writes; readObject
   * sets them all true.
   */
  private transient boolean         m_bIsPlatIndepSpecified = false;
  private transient boolean         m_bIsPlatsSpecified = false;
  /**
   * Older vector form of the platform set; convertVectorToBitSet turns it and m_vLanguages into
   * bit sets.
   */
  private  OiscuUniqueVector              m_vPlatforms = new OiscuUniqueVector("java.lang.Integer");
  private BitSet                    m_bsPlatforms      = new BitSet();
  private BitSet                    m_bsLanguages      = new BitSet();

  private static final int          PLATFORMS             = 2;

  private boolean                   m_bCompLanguages      = true;
  private boolean                   m_bLanguageIndependent = true;
  private transient boolean         m_bIsLangIndepSpecified = false;
  private OiscuUniqueVector               m_vLanguages = new OiscuUniqueVector("java.util.Locale");

  private transient boolean         m_bIsLangsSpecified = false;
  private static final int          LANGUAGES             = 3;

  private boolean                   m_bArchived           = true;
  private transient boolean         m_bIsArchiveSpecified = false;
  private String                    m_sGroupLocation   = null;
  private transient boolean         m_bIsGroupLocSpecified = false;
  private String                    m_sPermissions = "";
  private transient boolean         m_bPermissionSpecified=false;

  private boolean                   m_bIsCheckVersionOnCopy = false;
  private transient boolean         m_bIsCheckVersionSpecified = false;
  private boolean                   m_bIsCopyAsText = false;
  private transient boolean         m_bIsCopyAsTextSpecified = false;

  private String                    m_sCheckVer;
  private transient                 OiscsFileMap   m_oBackRef;
  private transient OiscsLWContainer  m_oLWContainer;

  private transient boolean         m_bFilesLoaded = false;
  private transient boolean         m_bIsLoadedFromText = false;
  /**
   * 0 before loading, 1 once text files are marked loaded, and -1, which isErrorInTextFiles reads
   * as an error.
   */
  private transient int             m_iTextFilesLoaded = 0;

  /**
   * Snapshots of the file count and total size. count(), getSize() and writeObject refresh them,
   * so they survive serialization while the transient file list does not.
   */
  private int                       nCount = 0;
  private int                       nGroupSize = 0;

  private transient boolean         m_bAlreadyUpdatedRFTObserverList = false;

  /**
   * Set by registerObserver when a text component's identifiers were not yet loaded; getFiles
   * retries registration while it is true.
   */
  private transient boolean         bVarsNotLoaded = false;

  public OiscsFileGroup(String sName)
  {
    // Without a component, platforms and languages start empty.
    this(sName, null);
  }

  public OiscsFileGroup( String sName,
                         OiscsInstallComponent oComponent )
  {
    m_sGroupName = sName;

    m_bsPlatforms = new BitSet();
    m_bsLanguages = new BitSet();

    // we don't require this group to be loaded from another
    // location, since we are creating an in memory object here.

    m_bFilesLoaded = true;

    if ( oComponent != null )
    {
      // m_bCompPlatforms starts true, so a non-null component always seeds the platforms here; the
      // same holds for languages below.
      if (isGenericPlatforms())// Generic platforms
      {
        int[] aiCompPlats = oComponent.getPlatforms();

        if (aiCompPlats.length>0)
        {
          BitSet bsPlatformsToAdd = OiscsPlatform.getBitSetFromPlatformsIntArray(aiCompPlats);
          m_bsPlatforms.or(bsPlatformsToAdd);
        }
      }

      if (isGenericLanguages())// Generic Languages
      {
        OiscuUniqueVector vCompLangs = oComponent.getLanguages();

        if (vCompLangs != null)
        {
          BitSet bsLangsToAdd = OiscsLanguage.getBitSetFromLanguagesVector(vCompLangs);
          m_bsLanguages.or(bsLangsToAdd);
        }
      }
    }
  }

  public OiscsFileGroup(OiisFileGroup oiGr) throws OiscuCannotAddException
  {
    // get the name of the file group
    m_sGroupName = oiGr.getName();

    // Languages and platforms start empty here; they are maintained
    // at the group level.
    m_bsLanguages = new BitSet();
    m_bsPlatforms = new BitSet();

    // Get All related information like archived, location etc
    setArchived(oiGr.isGroupArchived());
    setGroupLocation(oiGr.getGroupLocation());

    // we don't require this group to be loaded from another
    // location, since we are creating an in memory object here.
    m_bFilesLoaded = true;

    // Package all the entries under this file group to the files in
    // every group. Also, choose the permissions associated with
    // any one of the files.
    Vector vEntries = oiGr.getEntries();
    int size = vEntries.size();

    // Stays null when no entry carries permissions; otherwise the first non-null value wins.
    m_sPermissions = null;

    for (int i=0; i<size; i++)
    {
      if (vEntries.elementAt(i) instanceof OiisFileEntry)
      {
        OiisFileEntry oEntry = (OiisFileEntry)vEntries.elementAt(i);

        if (m_sPermissions == null)
        {
          if (oEntry.getPermissions() != null)
          {
            m_sPermissions = oEntry.getPermissions();
          }
        }

        // Independence is still at its field default of true here, so each file receives the
        // group's still-empty platform and language sets.
        addFileToGroup(new OiscsFile(oEntry));
      }
    }
  }

  public OiscsFileGroup(OiisFileGroup oiGr, OiscuUniqueVector compLangs, OiscuUniqueVector compPlats) throws OiscuCannotAddException
  {
    // get the name of the file group
    m_sGroupName = oiGr.getName();

    // Languages and platforms are maintained at the group level.
    m_bsLanguages = new BitSet();
    m_bsPlatforms = new BitSet();

    // Get All related information like archived, location etc
    setArchived(oiGr.isGroupArchived());
    setGroupLocation(oiGr.getGroupLocation());

    // we don't require this group to be loaded from another
    // location, since we are creating an in memory object here.
    m_bFilesLoaded = true;

    Vector vPlatforms = oiGr.getPlatforms();
    if (vPlatforms != null)
    {
      BitSet bsPlatformsToAdd = OiscsPlatform.getBitSetFromPlatformsVector(vPlatforms);
      m_bsPlatforms.or(bsPlatformsToAdd);
    }
    Vector vLangs = oiGr.getLanguages();
    if (vLangs != null)
    {
      BitSet bsLangsToAdd = OiscsLanguage.getBitSetFromLanguagesVector(vLangs);
      m_bsLanguages.or(bsLangsToAdd);
    }

    BitSet bsCompLangs = OiscsLanguage.getBitSetFromLanguagesVector(compLangs);

    // Generic only when the group's languages equal the component's exactly; comparing length
    // first is a quick mismatch test. Example: group {A} against component {A, B} gives false.
    if (m_bsLanguages.length() != bsCompLangs.length())
    {
      m_bCompLanguages = false;
    }
    else if (m_bsLanguages.equals(bsCompLangs))
    {
      m_bCompLanguages = true;
    }
    else
    {
      m_bCompLanguages = false;
    }

    BitSet bsCompPlats = OiscsPlatform.getBitSetFromPlatformsVector(compPlats);

    if (m_bsPlatforms.length() != bsCompPlats.length())
    {
      m_bCompPlatforms = false;
    }
    else if (m_bsPlatforms.equals(bsCompPlats))
    {
      m_bCompPlatforms = true;
    }
    else
    {
      m_bCompPlatforms = false;
    }

    // Cleared before the files are added, so addFileToGroup leaves each file's own platforms and
    // languages in place.
    m_bPlatformIndependent = false;
    m_bLanguageIndependent = false;

    // Package all the entries under this file group to the files in
    // every group. Also, choose the permissions associated with
    // any one of the files.
    Vector vEntries = oiGr.getEntries();
    // A null entry list yields a group with no files.
    int size = 0;
    if (vEntries != null)
      size = vEntries.size();

    m_sPermissions = null;

    for (int i=0; i<size; i++)
    {
      if (vEntries.elementAt(i) instanceof OiisFileEntry)
      {
        OiisFileEntry oEntry = (OiisFileEntry)vEntries.elementAt(i);

        if (m_sPermissions == null)
        {
          if (oEntry.getPermissions() != null)
          {
            m_sPermissions = oEntry.getPermissions();
          }
        }

        addFileToGroup(new OiscsFile(oEntry));
      }
    }
  }

  public Object getDefaultValue(int memberID)
  {
    // 56 and 57 return the component's int[] platforms and its languages vector, not bit sets, or
    // null without a component. 58 to 60 return the string "true". 61 returns the name plus "/",
    // e.g. "docs/" for group docs. Any other id returns null.
    switch(memberID)
    {
    case 56:
      // m_bsPlatforms
      // Get the component and get its set of platforms...
      if (m_oBackRef != null &&
          m_oBackRef.getComponent() != null)
      {
        return (Object)(m_oBackRef.getComponent().getPlatforms());
      }
      else // Return null to be on the safe side...
      {
        return null;
      }
    case 57:
      // m_bsLanguages
      // Get the component and get its set of languages...
      if (m_oBackRef != null &&
          m_oBackRef.getComponent() != null)
      {
        return (Object)(m_oBackRef.getComponent().getLanguages());
      }
      else // Return null to be on the safe side...
      {
        return null;
      }
    case 58:
      // m_bIsArchived
      return "true";
    case 59:
      // m_bIsPlatformInDependent
      return "true";
    case 60:
      // m_bIsLanguageIndependent
      return "true";
    case 61:
      // m_sGroupLocation
      return new StringBuffer().append(this.getName()).append("/").toString();
    default:
      return null;
    }
  }

  public void setAllSpecifiedFlags(boolean bSpecified)
  {
    setPlatsSpecified(bSpecified);
    setLangsSpecified(bSpecified);
    setPlatIndependentSpecified(bSpecified);
    setLangIndependentSpecified(bSpecified);
    setArchiveSpecified(bSpecified);
    setGroupLocSpecified(bSpecified);
    setCheckVersionSpecified(bSpecified);
    setCopyAsTextSpecified(bSpecified);
    setPermissionSpecified(bSpecified);
  }

  public boolean isPlatsSpecified()
  {
    return m_bIsPlatsSpecified;
  }

  public void setPlatsSpecified(boolean bSpecifiedOrNot)
  {
    m_bIsPlatsSpecified = bSpecifiedOrNot;
  }

  public boolean isLangsSpecified()
  {
    return m_bIsLangsSpecified;
  }

  public void setLangsSpecified(boolean bSpecifiedOrNot)
  {
    m_bIsLangsSpecified = bSpecifiedOrNot;
  }

  public boolean isPlatIndependentSpecified()
  {
    return m_bIsPlatIndepSpecified;
  }

  public void setPlatIndependentSpecified(boolean bSpecifiedOrNot)
  {
    m_bIsPlatIndepSpecified = bSpecifiedOrNot;
  }

  public boolean isLangIndependentSpecified()
  {
    return m_bIsLangIndepSpecified;
  }

  public void setLangIndependentSpecified(boolean bSpecifiedOrNot)
  {
    m_bIsLangIndepSpecified = bSpecifiedOrNot;
  }

  public boolean isArchiveSpecified()
  {
    return m_bIsArchiveSpecified;
  }
  
  public void setArchiveSpecified(boolean bSpecifiedOrNot)
  {
    m_bIsArchiveSpecified = bSpecifiedOrNot;
  }

  public void setCopyAsZeroByte(Boolean zero)
  {
    // No specified flag goes with this value, and a null Boolean is stored as given.
    m_bZeroInStage = zero;
    setDirty();
  }
  
  public Boolean getCopyAsZeroByte()
  {
    return m_bZeroInStage;
  }

  public boolean isGroupLocSpecified()
  {
    return m_bIsGroupLocSpecified;
  }

  public void setGroupLocSpecified(boolean bSpecifiedOrNot)
  {
    m_bIsGroupLocSpecified = bSpecifiedOrNot;
  }

  public void setDefaultValues(OiscsInstallComponent oComp)
  {
    // A group with no platforms of its own that follows the component takes the component's
    // platforms.
    if ((getPlatforms().length == 0) && isGenericPlatforms())
    {
      setGenericPlatforms(true);
      setPlatforms(oComp.getPlatforms());
      // Must follow setPlatforms, which marks the platforms specified; the default is then
      // recorded as unspecified.
      setPlatsSpecified(false);
    }
    else
    {
      setPlatsSpecified(true);
    }

    if ((getLanguages().size() == 0) && isGenericLanguages())
    {
      setGenericLanguages(true);
      setLanguages(oComp.getLanguages());
      // Must follow setLanguages for the same reason.
      setLangsSpecified(false);
    }
    else
    {
      setLangsSpecified(true);
    }
 
    // Each remaining property gets its default only if it was never specified. setArchived,
    // setCheckVersionOnCopy and setPermissions change the flag only when the value actually
    // changes.
    if (!isPlatIndependentSpecified())
    {
      setPlatformIndependent (true, false);
    }

    if (!isLangIndependentSpecified())
    {
      setLanguageIndependent (true, false);
    }

    if (!isArchiveSpecified())
    {
      setArchived (true, false);
    }

    if (!isCheckVersionSpecified())
    {
      setCheckVersionOnCopy (false, false);
    }

    if (!isPermissionSpecified())
    {
      setPermissions ("", false);
    }

    if (!isCopyAsTextSpecified())
    {
      setCopyAsText (false, false);
    }

    if (!isGroupLocSpecified())
    {
      setDefaultGroupLocation ();
    }
  }

  /** 
   * This method sets the group location. The group location is the directory
   * the files in this group are staged to. 
   */
  public void setGroupLocation(String sLocation)
  {
    // An equal non-null value returns early, without marking the location specified or dirty. A
    // null on either side always assigns.
    if (m_sGroupLocation != null && sLocation != null)
    {
      if (m_sGroupLocation.equals(sLocation))
        return;
    }
    setGroupLocSpecified(true);
    m_sGroupLocation = sLocation;
    setDirty();
  }

  public void setDefaultGroupLocation()
  {
    // setGroupLocation always marks the location specified. The flag is cleared again only when no
    // location existed before, so a default that replaces a real value stays specified.
    String prevLoc = getGroupLocation();
    // 61 is the member id of the group location
    setGroupLocation((String)getDefaultValue(61));
    
    if (prevLoc == null)
    {
      setGroupLocSpecified(false);
    }
  }

  public String getGroupLocation()
  {
    return m_sGroupLocation;
  }
  
  public boolean isArchived()
  {
    return m_bArchived;
  }

  public void setArchived(boolean bArchived)
  {
    // The specified flag changes only together with the value; setting the current value again
    // leaves the flag as it is.
    if (m_bArchived != bArchived)
    {
      setArchiveSpecified(true);
      m_bArchived = bArchived;
      setDirty();
    }
  }

  public void setArchived(boolean bArchived, boolean bArchivedSpecified)
  {
    if (m_bArchived != bArchived)
    {
      setArchiveSpecified(bArchivedSpecified);
      m_bArchived = bArchived;
      setDirty();
    }
  }

  public boolean isCheckVersionOnCopy()
  {
    return m_bIsCheckVersionOnCopy;
  }

  public void setCheckVersionOnCopy(boolean bCheckVer)
  {
    setCheckVersionOnCopy(bCheckVer, true);
  }

  public void setCheckVersionOnCopy(boolean bCheckVer, boolean bSpecified)
  {
    if (m_bIsCheckVersionOnCopy != bCheckVer)
    {
      setCheckVersionSpecified(bSpecified);
      m_bIsCheckVersionOnCopy = bCheckVer;
      setDirty();
    }
  }

  public void setCheckVersionSpecified(boolean bSpecifiedOrNot)
  {
    m_bIsCheckVersionSpecified = bSpecifiedOrNot;
  }

  public boolean isCheckVersionSpecified()
  {
    return m_bIsCheckVersionSpecified;
  }  

  public boolean isCopyAsText()
  {
    return m_bIsCopyAsText;
  }

  public void setCopyAsText(boolean bCopyAsText, 
                            boolean bCopyAsTextSpecified)
  {
    // On a change, the inner call marks the flag specified. The next line then overrides it with
    // the caller's flag, so the order matters.
    setCopyAsText(bCopyAsText);
    setCopyAsTextSpecified(bCopyAsTextSpecified);
  }

  public void setCopyAsText(boolean bCopyAsText)
  {
    if (m_bIsCopyAsText != bCopyAsText)
    {
      setCopyAsTextSpecified(true);
      m_bIsCopyAsText = bCopyAsText;
      setDirty();
    }
  }

  public void setCopyAsTextSpecified(boolean bSpecifiedOrNot)
  {
    m_bIsCopyAsTextSpecified = bSpecifiedOrNot;
  }

  public boolean isCopyAsTextSpecified()
  {
    return m_bIsCopyAsTextSpecified;
  }  

  public String getCheckVersion()
  {
    return m_sCheckVer;
  }

  public void setCheckVersion(String sCheckVer)
  {
    m_sCheckVer = sCheckVer;
  }

  /**
   * This method sets the permissions associated with this group of files.
   * Calling this version of the method sets the specified flag to true
   * (thereby enabling the ability to package a group with no permissions).
   */
  public void setPermissions(String sPermission)
  {
    // The specified flag is set only when the value differs from the current one.
    if (m_sPermissions == null || !m_sPermissions.equals(sPermission))
    {
      m_sPermissions = sPermission;
      m_bPermissionSpecified=true;
      setDirty();
    }
  }

  /**
   * This method sets the permissions together with the given value of the
   * specified flag.
   */
  public void setPermissions(String sPermission, boolean specified)
  {
    if (m_sPermissions == null || !m_sPermissions.equals(sPermission))
    {
      m_sPermissions = sPermission;
      m_bPermissionSpecified = specified;
      setDirty();
    }
  }

  public boolean isPermissionSpecified()
  {
      return m_bPermissionSpecified;
  }
    public void setPermissionSpecified (boolean bSpecified )
    {
        m_bPermissionSpecified = bSpecified;
    }
    
  public boolean isLoadedFromText()
  {
    return m_bIsLoadedFromText;
  }

  public void setLoadedFromText(boolean bLoadedFromText)
  {
    m_bIsLoadedFromText = bLoadedFromText;
  }

  /**
   * Loads the files of this group from the component's file, or marks
   * them loaded when the group comes from text.
   */
  private void loadFiles()
  {
    try
    {
      // Does nothing when there is no back reference, no component, or the component is imported.
      // Any exception is printed and swallowed, leaving the group not loaded so the next call
      // tries again.
      OiscsInstallComponent oComp = null;

      if (m_oBackRef == null)
      {
        OiscuDebug.log("Null m_oBackRef in loadfiles");
        return;
      }

      oComp = m_oBackRef.getComponent();

      if (oComp == null)
      {
        OiscuDebug.log("Null oComp in loadfiles");
        return;
      }

      // no need to load files for imported Component
      if (oComp.isImported())
      {
        return;
      }

      if (isLoadedFromText())
      {
        // Text groups are marked loaded once, only while m_iTextFilesLoaded is still 0 and the
        // component is a text install unit; otherwise nothing changes.
        if (oComp.isTextInstallUnit() && 
            isLoadedFromText() && 
            m_iTextFilesLoaded == 0)
        {
          m_bFilesLoaded = true;
          m_iTextFilesLoaded = 1; // success loading files from text
          return;
        }
      }
      else
      {
        String sLocation = oComp.getLocation();
  
        // Files are read from the file beside the .prp: "x/comp.prp" becomes "x/comp" followed by
        // the component's file name extension.
        if (sLocation.endsWith(".prp"))
        {
          sLocation= sLocation.substring(0, sLocation.length()-4);
          sLocation = sLocation + oComp.getFileNameExtension();
        }

        m_oFilesVect = (OiscuUniqueVector)OiscsComponentFileManager.loadObject(this,
                                                  sLocation,
                                                  2);

        // The Backref is not written out. so we have to set it again for all the subtables
        // Set backref for the children
  
        if (m_oFilesVect != null)
        {
          int isize = m_oFilesVect.size();
          for (int i = 0; i < isize; i++)
          {
            OiscsFile oFile = (OiscsFile)m_oFilesVect.elementAt(i);
            oFile.setBackRef(this);
          }
        }
  
        // This cast requires every observer to be an OiscsLWContainer. Each one is pointed at the
        // component.
        if (m_vObserverList != null)
        {
          int nObserverList = m_vObserverList.size();
          for(int i = 0; i < nObserverList; i++)
          {
            OiscsLWContainer obsr = (OiscsLWContainer)m_vObserverList.elementAt(i);
            obsr.setComponent(oComp);
          }
        }

        m_bFilesLoaded = true;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public boolean isFilesLoaded()
  {
    // Text groups ignore m_bFilesLoaded and go by m_iTextFilesLoaded alone.
    if (isLoadedFromText())
    {
      if (m_iTextFilesLoaded == 1)
        return true;
      else
        return false;
    }

    return m_bFilesLoaded;
  }

  public boolean isErrorInTextFiles()
  {
    if (isLoadedFromText())
    {
      if (m_iTextFilesLoaded == -1)
        return true;
      else
        return false;
    }

    return false;
  }

  
  /**
   * @param oFile is the OiscsFile object to be added to the group.
   * @precondition Component the group is part of, to be loaded and available.
   * @throws OiscuCannotAddException if an attempt is made to add a file with the 
   * same name and destination to the group.
   * <brief description> This method adds a file to the group.</br>
   * <detailed description> The method ensures that duplicate files with the same name 
   * and destination are not added to the group. If that is not the case, a 
   * duplicate file exception is thrown.</br> 
   */
  public void addFile(OiscsFile oFile) throws OiscuCannotAddException
  {
    // findFile reports a missing file by throwing OiscuNoSuchObjectException. The add and setDirty
    // therefore happen in that catch block, not in the try.
    OiscsFile file = null;

    if (!isFilesLoaded())
    {
       loadFiles();
    }

    // IF we are platform independent; we don't turn it off!!!
    if(isPlatformIndependent())
    {
      // The group's set replaces the file's own, so a file added to a platform independent group
      // always carries the group's platforms; languages follow the same rule below.
      oFile.setPlatformsBitSet(getPlatformsBitSet());
    }

    oFile.setPlatformIndependent(isPlatformIndependent());

    // IF we are language independent; we don't turn it off!!!
    if(isLanguageIndependent())
    {
      oFile.setLanguagesBitSet(getLanguagesBitSet());
    }

    oFile.setLanguageIndependent(isLanguageIndependent());

    try
    {
      // If a file with the same name and destination already exists, we would have to find the file.
  
      file= findFile(oFile.getName(), oFile.getDestination());

      // We have to check whether it is a file or a directory within a filegroup!

      if (file != null)
      {  
        boolean bDirFlag1 = file.isDirectoryEntry();
        boolean bDirFlag2 = oFile.isDirectoryEntry();

        OiscuNoSuchObjectException ex = new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND",
            OisrbResourceLoader.getString("S_FILE")+oFile.getName(), //"File"
            OisrbResourceLoader.getString("S_GROUP")+getName()); // "Group"

        // Throwing ex lands in the OiscuNoSuchObjectException catch below. So an entry that
        // differs in directory flag from the existing entry with the same name and destination is
        // added beside it, not rejected.
        if (bDirFlag1 != bDirFlag2)
        {
          throw ex;
        }
        
        if (bDirFlag1)
        {
          OiscuUniqueVector uvNewFilters = oFile.getFilters();
          OiscuUniqueVector uvOldFilters = file.getFilters();

          // Likewise, a directory entry whose filters differ from the existing one is added as a
          // second entry with the same name and destination.
          if (!uvNewFilters.equals(uvOldFilters))
          {
            throw ex;
          }
        }


        // Reaching here means the existing entry matches in kind and filters, so the add is
        // refused with a duplicate-file or duplicate-directory error.
        if (!oFile.isDirectoryEntry())
        {
          throw new OiscuCannotAddException("S_DUPLICATE_FILE"); 
        }
        else
        {
          throw new OiscuCannotAddException("S_DUPLICATE_DIR"); 
        }
      }

      if (oFile.equals(file))
      {
       if (!oFile.isDirectoryEntry())
          throw new OiscuCannotAddException("S_DUPLICATE_FILE"); 
       else
          throw new OiscuCannotAddException("S_DUPLICATE_DIR"); 
      }

      if (file != null)
      {
       if (!oFile.isDirectoryEntry())
          throw new OiscuCannotAddException("S_DUPLICATE_FILE"); 
       else
          throw new OiscuCannotAddException("S_DUPLICATE_DIR"); 
      }

      if (isPlatformIndependent())
      {
        file.setPlatformsBitSet(getPlatformsBitSet());
      }
      else
      {
        file.setPlatformsBitSet(oFile.getPlatformsBitSet());
      }

      file.setPlatformIndependent(isPlatformIndependent());

      if (isLanguageIndependent())
      {
        file.setLanguagesBitSet(getLanguagesBitSet());
      }
      else
      {
        file.setLanguagesBitSet(oFile.getLanguagesBitSet());
      }

      file.setLanguageIndependent(isLanguageIndependent());
      file.setStageLocation(oFile.getStageLocation());

      if (oFile.isDirectoryEntry())
      {
        file.setRecurse(oFile.isRecursed());
        file.setFilters(oFile.getFilters());
      }
    }
    catch (OiscuNoSuchObjectException e) // FILE with same key does not exist so add it!
    {
      addFileToGroup(oFile);
  
      // we have modified.
      setDirty();
    }
    catch (OiscuTextException e)
    {
    }

    // DEBUG information
    String sCompInfo = "";
    if (getComponent() != null)
    {
      sCompInfo = " to Component ";
      sCompInfo = sCompInfo + getComponent().getName();
    }
    OiscuDebug.print("Adding File "+oFile.getName()+sCompInfo);
  }

  private void addFileToGroup(OiscsFile oFile) throws OiscuCannotAddException
  {
    // Applies the group's independence rules but does no name and destination check of its own and
    // does not mark the group dirty.
    if (!isFilesLoaded())
    {
       loadFiles();
    }
  
    if(isPlatformIndependent())
    {
      oFile.setPlatformsBitSet(getPlatformsBitSet());
    }
    
    oFile.setPlatformIndependent(isPlatformIndependent());
  
    if(isLanguageIndependent())
    {
      oFile.setLanguagesBitSet(getLanguagesBitSet());
    }
    
    oFile.setLanguageIndependent(isLanguageIndependent());
  
    m_oFilesVect.addElement(oFile);
  }

  public void updateDestination(OiscsFile oFile) throws OiscuTextException, OiscuCantModifyObjectExcpn
  {
    if (!isFilesLoaded())
    {
       loadFiles();
    }

    // Duplicates are not checked; the destinations are changed directly.
    OiscsFile file;

    // Matches by name only, so every file with that name gets the new destination, whatever its
    // current destination.
    int numFiles = m_oFilesVect.size();

    for (int i=0; i < numFiles; i++)
    {
      file = (OiscsFile)(m_oFilesVect.elementAt(i));
      if (oFile.getName().equals(file.getName()))
      {
        file.setDestination(oFile.getDestination());
      }
    }

  }

  public void updatePlatforms(OiscsFile oFile) throws OiscuNoSuchObjectException
  {
    // findFile throws when no file has this name and destination.
    OiscsFile file = findFile(oFile.getName(), oFile.getDestination());
    file.setPlatformsBitSet(oFile.getPlatformsBitSet());
  }

  public void updateLanguages(OiscsFile oFile) throws OiscuNoSuchObjectException
  {
    OiscsFile file = findFile(oFile.getName(), oFile.getDestination());
    file.setLanguagesBitSet(oFile.getLanguagesBitSet());
  }

  //  return the number of files in the filegroup
  public int count()
  {
    // After deserialization m_oFilesVect is null until files are loaded; nCount, saved by
    // writeObject, then answers without loading anything.
    if (m_oFilesVect != null)
    {
      nCount = m_oFilesVect.size();
      return m_oFilesVect.size();
    }
    return nCount;
  }

  /**
   * Returns the number of files in the group that apply to the given platform.
   */
  public int count(int platfrm)
  {
    int count = 0;

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    // A file counts when its platform set shares at least one bit with the single-platform set.
    // The set is cloned for each file because and() modifies it in place.
    int[] plat = { platfrm };
    BitSet bsPlat = OiscsPlatform.getBitSetFromPlatformsIntArray(plat);

    OiscsFile f;
    
    int numFiles = m_oFilesVect.size();
    
    for (int i=0; i < numFiles; i++)
    {
      BitSet bsPlatTemp = (BitSet)bsPlat.clone();
      f = (OiscsFile)(m_oFilesVect.elementAt(i));
      bsPlatTemp.and(f.getPlatformsBitSet());

      if (bsPlatTemp.length()>0)
        count++;
    }
    
    return count;
  }

  /**
   * Returns the number of files in the group that apply to the given language.
   */
  public int count(Locale lang)
  {
    int count = 0;

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    Vector vTemp = new Vector();
    vTemp.addElement(lang);

    // Same test as count(int), with a one-language set.
    BitSet bsLang = OiscsLanguage.getBitSetFromLanguagesVector(vTemp);

    OiscsFile f;
    
    int numFiles = m_oFilesVect.size();
    
    for (int i=0; i < numFiles; i++)
    {
      BitSet bsLangTemp = (BitSet)bsLang.clone();
      f = (OiscsFile)(m_oFilesVect.elementAt(i));
      bsLangTemp.and(f.getLanguagesBitSet());

      if (bsLangTemp.length()>0)
        count++;
    }
    
    return count;
  }

  //  return the size of all the files in the filegroup
  public long getSize()
  {
    if (m_oFilesVect != null)
    {
      long size = 0;
      
      int numFiles = m_oFilesVect.size();
      
      for (int i=0; i < numFiles; i++)
      {
        size += ((OiscsFile)(m_oFilesVect.elementAt(i))).getSize();
      }
      // Saved for serialization and for calls made while the files are not in memory.
      nGroupSize = (int)size;
      return size;
    }
    return nGroupSize;
  }

  public int getSizePre161()
  {
    int size = 0;
    
    int numFiles = m_oFilesVect.size();
    
    for (int i=0; i < numFiles; i++)
    {
      size += ((OiscsFile)(m_oFilesVect.elementAt(i))).getSize();
    }
    return size;
  }

  /**
   * Returns the total size of the files in the group that apply to the
   * given platform.
   */
  public int getSize(int platfrm)
  {
    int size = 0;

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    int[] plat = { platfrm };
    BitSet bsPlat = OiscsPlatform.getBitSetFromPlatformsIntArray(plat);

    OiscsFile f;
    
    int numFiles = m_oFilesVect.size();
    
    for (int i=0; i < numFiles; i++)
    {
      BitSet bsPlatTemp = (BitSet)bsPlat.clone();
      f = (OiscsFile)(m_oFilesVect.elementAt(i));
      bsPlatTemp.and(f.getPlatformsBitSet());

      if (bsPlatTemp.length()>0)
        size += f.getSize();
    }
    
    return size;
  }

  /**
   * Returns the total size of the files in the group that apply to the
   * given language.
   */
  public int getSize(Locale lang)
  {
    int size = 0;

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    Vector vTemp = new Vector();
    vTemp.addElement(lang);

    BitSet bsLang = OiscsLanguage.getBitSetFromLanguagesVector(vTemp);
    OiscsFile f;
    
    int numFiles = m_oFilesVect.size();
    
    for (int i=0; i < numFiles; i++)
    {
      BitSet bsLangTemp = (BitSet)bsLang.clone();
      f = (OiscsFile)(m_oFilesVect.elementAt(i));
      bsLangTemp.and(f.getLanguagesBitSet());

      if (bsLangTemp.length()>0)
        size += f.getSize();
    }
    
    return size;
  }

  /**
   * Remove all the files from the filegroup
   */
  public void removeAll() throws OiscuCantModifyObjectExcpn
  {
    if (!isFilesLoaded())
    {
      loadFiles();
    }

    // Observers are asked first, so a veto throws before any file is removed. An already empty
    // group notifies no one.
    if ((m_oFilesVect != null) && (m_oFilesVect.size() >0))
    {
      notifyObservers(700, null);
      m_oFilesVect.removeAllElements();
      setDirty();
    }
  }

  /** 
   * @param oFile  is the file to be removed from the group.
   * @precondition The Component  this group is part of has been loaded into memory
   * @throws OiscuNoSuchObjectException if the requested file is not part of the component.
   *
   * <brief description> This method removes the <code>oFile</code> from this group. 
   * This method assumes that there is only one object, which is the passed in <code>oFile</code> 
   * with <code>oFile</code>'s key value.
   * </br>  
   */
  public void removeFile(OiscsFile oFile)
    throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn
  {
    if (!isFilesLoaded())
    {
      loadFiles();
    }
    
    OiscsFile oFileToRemove;
    // Matches with the vector's own contains; otherwise falls back to name and destination, which
    // throws if no file matches.
    if (m_oFilesVect.contains(oFile))
    {
      oFileToRemove = oFile;
    }
    else
    {
      oFileToRemove = findFile(oFile.getName(), oFile.getDestination());
    }
    
    // Observers are asked before the removal, so a veto leaves the file in place.
    notifyObservers(799, oFile);
    
    if(!m_oFilesVect.removeElement(oFileToRemove))
    {
      OiscuNoSuchObjectException e = new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND",
                                                    OisrbResourceLoader.getString("S_FILE")+oFile.getName(), //"File"
                                                    OisrbResourceLoader.getString("S_GROUP")+getName()); // "Group"
      throw e;
    }
    
    setDirty();
  }

  /**
   * @param sFileName  is the name of the file to be removed.
   * @param sDestination is the destination of the file being removed.
   * @see #removeFile(OiscsFile)
   */
  public void removeFile(String sFileName, String sDestination)
        throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn
  {
    removeFile(findFile(sFileName, sDestination));
  }

  /**
   * This method removes the files from the file group. If the set of platforms remaining after
   * removing the plats specified are non-empty, then the same object is updated.
   * If the plats size is 0, then the whole object is removed from the container. 
   * @param oFile the file to be removed
   * @param plats the array of platforms for which the file has to be removed
   * @exception OiscuNoSuchObjectException in the case that the file to be deleted is not present
   * in the list.
   * @exception OiscuCantModifyObjectExcpn in case the file cannot be deleted.
   */
  public void removeFile(OiscsFile oFile, int[] plats)
     throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn
  {
    // In an independent group the file is removed outright, whatever platforms are passed.
    if (isPlatformIndependent())
    {
      removeFile(oFile);
    }
    else
    {
      BitSet bsPlat = OiscsPlatform.getBitSetFromPlatformsIntArray(plats);

      // An exact match removes the file. Otherwise the platforms are subtracted and the file is
      // removed only when none remain. Example: a file on A, B and C with plats {B} stays, now on
      // A and C.
      if ((oFile.getPlatformsBitSet().length() == bsPlat.length()) && 
          (bsPlat.equals(oFile.getPlatformsBitSet())))
      {
        removeFile(oFile);
      }
      else
      {
        BitSet bsOldPlats = oFile.getPlatformsBitSet();
        oFile.removePlatformsFromBitSet(bsPlat);
  
        // Restore the old platforms if the file cannot be removed.
        try
        {
          if (oFile.getPlatformsBitSet().length()==0)
          {
            removeFile(oFile);
          }
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
          oFile.setPlatformsBitSet(bsOldPlats);
          throw e;
        }
      }
    }
  }

  /**
   * This method removes the files from the file group. If the set of platforms and languages
   * remaining after the removal are both empty, then the whole object is removed from the
   * container. 
   * @param oFile the file to be removed
   * @param plat the platform for which the file has to be removed, or -1.
   * @param lang the locale of the language which needs to be removed, or null.
   * @exception OiscuNoSuchObjectException in the case that the file to be deleted is not present
   * in the list.
   * @exception OiscuCantModifyObjectExcpn in case the file cannot be deleted.
   */
  public void removeFile(OiscsFile oFile, int  plat, Locale lang)
    throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn
  {
    if (!isFilesLoaded())
    {
      loadFiles();
    }

    OiscsFile oFileToRemove;

    if (m_oFilesVect.contains(oFile))
    {
      oFileToRemove = oFile;
    }
    else
    {
      oFileToRemove = findFile(oFile.getName(), oFile.getDestination());
    }

    // Observers are asked before any set is changed, even if the file ends up staying.
    notifyObservers(799, oFileToRemove);

    int[] platsToRemove = { plat };
    OiscuUniqueVector langsToRemove = new OiscuUniqueVector("java.util.Locale");

    if (lang != null)
    {
      try
      {
        langsToRemove.addElement(lang);
      }
      catch (OiscuCannotAddException e)
      {
      }
    }

    BitSet bsPlatsToRemove = OiscsPlatform.getBitSetFromPlatformsIntArray(platsToRemove);
    BitSet bsLangsToRemove = OiscsLanguage.getBitSetFromLanguagesVector(langsToRemove);

    BitSet bsOldPlats = oFileToRemove.getPlatformsBitSet();
    BitSet bsOldLangs = oFileToRemove.getLanguagesBitSet();

    // If both of them are null, then we remove all the values... of the platforms
    if ( lang == null && plat == -1)
    {
      oFileToRemove.removeAllPlatforms();
      oFileToRemove.removeAllLanguages();
    }
    else if (lang == null && plat != -1)
    {
      oFileToRemove.removePlatformsFromBitSet(bsPlatsToRemove);
    }
    else if (lang != null && plat == -1)
    {
      oFileToRemove.removeLanguagesFromBitSet(bsLangsToRemove);
    }
    else // Individual removal of a platform and a language...
    {
      oFileToRemove.removePlatformsFromBitSet(bsPlatsToRemove);
      oFileToRemove.removeLanguagesFromBitSet(bsLangsToRemove);
    }

    // The file leaves the group only when both its platforms and its languages are empty. A file
    // that still has some stays, and the group is not marked dirty.
    if (oFileToRemove.getPlatformsBitSet().length()==0 && oFileToRemove.getLanguagesBitSet().length()==0)
    {
      if(!m_oFilesVect.removeElement(oFileToRemove))
      {
        // Restore the old platforms and languages
        oFileToRemove.setPlatformsBitSet(bsOldPlats);
        oFileToRemove.setLanguagesBitSet(bsOldLangs);
        OiscuNoSuchObjectException e = new OiscuNoSuchObjectException("R_NO_SUCH_OBJECT_FOUND",
                                                      OisrbResourceLoader.getString("S_FILE")+oFileToRemove.getName(), //"File"
                                                      OisrbResourceLoader.getString("S_GROUP")+getName()); // "Group"
        throw e;
      }
  
      setDirty();
    }
  }

  /**
   * This method removes the files from the file group. If the set of platforms remaining after
   * removing the plats specified are non-empty, then the same object is updated.
   * If the plats size is 0, then the whole object is removed from the container. 
   * @param sFileName the name of the file to be removed
   * @param sDestination the destination of the file being removed.
   * @param plats the array of platforms for which the file has to be removed.
   * @exception OiscuNoSuchObjectException in the case that the file to be deleted is not present
   * in the list.
   * @exception OiscuCantModifyObjectExcpn in case the file cannot be deleted.
   */
  public void removeFile(String sFileName, String sDestination, int[] plats)
     throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn
  {
    removeFile(findFile(sFileName, sDestination), plats);
  }

  /**
   * This method removes the files from the file group. If the set of languages remaining after
   * removing the langs specified are non-empty, then the same object is updated.
   * If the langs size is 0, then the whole object is removed from the container. 
   * @param oFile the file to be removed
   * @param langs the vector of languages for which the file has to be removed
   * @exception OiscuNoSuchObjectException in the case that the file to be deleted is not present
   * in the list.
   * @exception OiscuCantModifyObjectExcpn in case the file cannot be deleted.
   */
  public void removeFile(OiscsFile oFile, Vector langs)
        throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn
  {
    // Mirrors the platform overload: an independent group removes the file outright, an exact
    // match removes it, and otherwise only the languages are subtracted.
    if (isLanguageIndependent())
    {
      removeFile(oFile);
    }
    else
    {
      BitSet bsLangs = OiscsLanguage.getBitSetFromLanguagesVector(langs);

      if ((bsLangs.length() == oFile.getLanguagesBitSet().length()) && 
          bsLangs.equals(oFile.getLanguagesBitSet()))
      {
        removeFile(oFile);
      }
      else
      {
        BitSet bsOldLangs = oFile.getLanguagesBitSet();
  
        oFile.removeLanguagesFromBitSet(bsLangs);
  
        // Restore the old languages if the file cannot be removed.
        try
        {
          if (oFile.getLanguagesBitSet().length()==0)
          {
            removeFile(oFile);
          }
        }
        catch (OiscuCantModifyObjectExcpn e)
        {
          oFile.setLanguagesBitSet(bsOldLangs);
          throw e;
        }
      }
    }
  }

  private OiscuUniqueVector langVectorToUniqueVector(Vector langs)
  {
    OiscuUniqueVector vLangs = new OiscuUniqueVector("java.util.Locale",langs.size(),1);
    for (int i=0; i<langs.size(); i++)
    {
      try
      {
        // Duplicate locales are refused by the unique vector and skipped.
        vLangs.addElement(langs.elementAt(i));
      }
      catch(OiscuCannotAddException e)
      {
      } 
    }
    return vLangs;
  }

  /**
   * This method removes the files from the file group. If the set of languages remaining after
   * removing the langs specified are non-empty, then the same object is updated.
   * If the langs size is 0, then the whole object is removed from the container. 
   * @param sFileName the name of the file to be removed
   * @param sDestination the destination of the file being removed.
   * @param langs the vector of languages which need to be removed.
   * @exception OiscuNoSuchObjectException in the case that the file to be deleted is not present
   * in the list.
   * @exception OiscuCantModifyObjectExcpn in case the file cannot be deleted.
   */
  public void removeFile(String sFileName, String sDestination, Vector langs)
     throws OiscuNoSuchObjectException, OiscuCantModifyObjectExcpn
  {
    removeFile(findFile(sFileName, sDestination), langs);
  }

  /**
   *  This method returns an OiscsFile object targeted for the destination path.
   *  The file name and destination path should be passed in as arguments.
   *  If the file is not found an OiscuNoSuchObjectException is thrown.
   *
   * @param  sFileName     The file to search for.
   * @param  sDestination  The destination path of the file.
   * @return               The file found.
   * @exception  OiscuNoSuchObjectException  Thrown if the file is not found.
   */
  public OiscsFile getFile(String sFileName, String sDestination)
        throws OiscuNoSuchObjectException
  {
    return findFile(sFileName, sDestination);
  }

  /**
   * Sets the name of the file group.
   */
  public void setName(String name)
        throws OiscuCantModifyObjectExcpn, OiscuTextException
  {
    try
    {
      // Validation runs first, so an invalid name throws OiscuTextException before any observer is
      // told.
      validateName(name);
      // Observers are notified even when the name is unchanged; a veto goes to the catch below.
      notifyObservers(201, name);

      if(m_sGroupName != null && name != null)
      {
        if(m_sGroupName.equals(name))
          return;
      }

      OiscsInstallComponent oComp = getComponent();
      if (oComp != null)
      {
        // Detached under the old name and re-attached after the LW container has been renamed.
        registerObserver(oComp, false);
        OiscuDebug.print("Setting name of File Group "+m_sGroupName+" in component "+oComp.getName()+" to "+name);
      }

      m_sGroupName = name;
      
      //Point our LWContainer to the new name
      m_oLWContainer = getLWContainer();
      m_oLWContainer.setName(m_sGroupName);

      if (oComp != null)
      {
        registerObserver(oComp, true);
      }
      setDirty();
    }
    catch(OiscuCantModifyObjectExcpn e)
    {
      // The old name is sent to observers again and the exception rethrown; m_sGroupName has not
      // been changed at this point.
      notifyObservers(201, m_sGroupName);
      throw e;
    }
  }

  /**
   * Gets the name of the file group.
   */
  public String getName()
  {
    return m_sGroupName;
  }

  /**
   * Sets the language associated with the group.
   * Each file group has a single language!!!
   */
  public void setLanguage(Locale lang)
  {
    if(m_sGroupLang != null && lang != null)
    {
      if(m_sGroupLang.equals(lang))
        return;
    }

    m_sGroupLang = lang;
    setDirty();
  }

  /**
   * Gets the language associated with the group.
   * Each file group has a single language!!!
   */
  public Locale getLanguage()
  {
    return m_sGroupLang;
  }

  // Set the destination of all files under this group.
  public void setDestination(String sDestination)
    throws OiscuCantModifyObjectExcpn
  {
    if (!isFilesLoaded())
    {
      loadFiles();
    }

    int nFiles = m_oFilesVect.size();

    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);

      try
      {
        file.setDestination(sDestination);
      }
      catch (OiscuTextException e)
      {
        e.printStackTrace();
      }
    }

  }

  // Returns the common destination of all files, or null if they differ.
  public String getDestination()
  {
    if (!isFilesLoaded())
    {
      loadFiles();
    }

    // Null when the files' destinations differ, and also when the group has no files. Example:
    // "%A%/bin" and "%A%/lib" give null.
    int nFiles = m_oFilesVect.size();
    String sDest=null;

    if (nFiles >= 1)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(0);
      sDest=file.getDestination();
    }

    for (int i=1; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);
      if (file.getDestination().compareTo(sDest)!=0)
        return null;
    }

    return sDest;
  }

  /**
   * This method is used to update the unique 
   * StageAreaName for a OiscsFile. This method
   * modifies and updates the nameList of all 
   * previously assigned file names. 
   */
  private void setStageAreaName(Vector nameList, OiscsFile file)
  {
     // The chosen name is added to nameList, so calling this for each file in turn gives every
     // file a distinct stage area name.
     String stageName = file.getStageAreaName();
 
     // check to see if the name already exists in nameList..
     if (nameList.contains(stageName))
     {
       // Appends the first free numeric suffix. Example: with "a", "a0" and "a1" already listed,
       // the loop tests a0 and a1 (taken), then a2 (free), and leaves i at 3, so the name becomes
       // "a" + (3 - 1) = "a2".
       int i=0;
       while (nameList.contains(stageName + i++));
       stageName = stageName + (i-1);
     }
 
     nameList.addElement(stageName);
     file.setStageAreaName(stageName);
  }

  public OiscuUniqueVector getFilesPre161()
  {
    if (m_oFiles != null)
    {
      // Both fields now refer to the same vector, and the group counts as loaded.
      m_oFilesVect = m_oFiles;
      m_bFilesLoaded = true;
      return m_oFiles;
    }
    return null;
  }

  public void setOldFilesListNull()
  {
    m_oFiles = null;
  }

  
  /** 
   * This method gets all the files in the file group.
   * It also loads the files from the object stream if 
   * they are not loaded yet.
   */
  public OiscuUniqueVector getFiles()
  {
    if (!isFilesLoaded())
    {
      loadFiles();
      // Registration follows loading because it scans the loaded destinations for identifier
      // names.
      if (m_oBackRef != null) 
      {
       registerObserver(m_oBackRef.getComponent(), true);
      }
    }

    // Repeated on every call while the component's identifiers were not loaded at the last
    // registration.
    if (bVarsNotLoaded && m_oBackRef != null)
    {
      registerObserver(m_oBackRef.getComponent(), true);
    }

    return m_oFilesVect;
  }

  /** 
   * This method gets all the files in the file group
   * belonging to a particular platform plat
   * @param plat int basic platform
   *
   */
  public OiscuUniqueVector getFiles(int plat)
  {
    if (!isFilesLoaded())
    {
       loadFiles();
    }

    int nFiles = m_oFilesVect.size();
    OiscuUniqueVector files = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile", nFiles, 1);
    int[] plats = { plat };
    BitSet bsPlat = OiscsPlatform.getBitSetFromPlatformsIntArray(plats);

    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);

      BitSet  bsPlatTemp = (BitSet)bsPlat.clone();
      bsPlatTemp.and(file.getPlatformsBitSet());

      if (bsPlatTemp.length() > 0)
      {
        try
        {
          files.addElement(file);
        }
        catch (OiscuCannotAddException e)
        {}
      }
    }

    return files;
  }

  /** 
   * This method gets all the files in the file group
   * belonging to a particular language/region combo
   * @param lang the language/region locale
   */
  public OiscuUniqueVector getFiles(Locale lang)
  {
    if (!isFilesLoaded())
    {
       loadFiles();
    }

    int nFiles = m_oFilesVect.size();
    OiscuUniqueVector files = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile", nFiles, 1);
    Vector vLang = new Vector();
    vLang.addElement(lang);

    BitSet bsLang = OiscsLanguage.getBitSetFromLanguagesVector(vLang);

    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);

      BitSet  bsLangTemp = (BitSet)bsLang.clone();
      bsLangTemp.and(file.getLanguagesBitSet());

      if (bsLangTemp.length() > 0)
      {
        try
        {
          files.addElement(file);
        }
        catch (OiscuCannotAddException e)
        {}
      }
    }

    return files;
  }

  /** 
   * This method gets all the files in the file group
   * belonging to a particular language/region combo
   * and for a given platform plat
   */
  public OiscuUniqueVector getFiles(int plat, Locale lang)
  {
    if (!isFilesLoaded())
    {
       loadFiles();
    }

    int nFiles = m_oFilesVect.size();
    OiscuUniqueVector files = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile", nFiles, 1);
    Vector vLang = new Vector();
    vLang.addElement(lang);
    int[] plats = { plat };

    BitSet bsLang = OiscsLanguage.getBitSetFromLanguagesVector(vLang);
    BitSet bsPlat = OiscsPlatform.getBitSetFromPlatformsIntArray(plats);

    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);

      BitSet  bsLangTemp = (BitSet)bsLang.clone();
      BitSet bsPlatTemp = (BitSet)bsPlat.clone();

      bsLangTemp.and(file.getLanguagesBitSet());
      bsPlatTemp.and(file.getPlatformsBitSet());

      if (bsLangTemp.length() > 0 && bsPlatTemp.length() > 0)
      {
        try
        {
          files.addElement(file);
        }
        catch (OiscuCannotAddException e)
        {}
      }
    }

    return files;
  }

 /**
  * Returns the file group name as a string.
  */
  public String toString()
  {
    return m_sGroupName;
  }

 /**
  * Compares name, independence flags, platforms, languages and files.
  */

  public boolean equals(Object oOtherObject)
  {
    if (oOtherObject == null)
    {
      return false;
    }

    if (this == oOtherObject)
    {
      return true;
    }

    if ((oOtherObject instanceof OiscsFileGroup) == false)
    {
      return false;
    }

    OiscsFileGroup oOtherGroup;

    oOtherGroup = (OiscsFileGroup) oOtherObject;

    // Archive, location, permissions and copy settings are not compared; files are loaded only
    // after all cheaper checks pass.
    if (m_sGroupName.compareTo(oOtherGroup.m_sGroupName) != 0)
    {
      return false;
    }

    if (oOtherGroup.m_bPlatformIndependent != m_bPlatformIndependent)
    {
      return false;
    }

    if (oOtherGroup.m_bLanguageIndependent != m_bLanguageIndependent)
    {
      return false;
    }

    if (oOtherGroup.m_bCompPlatforms != m_bCompPlatforms)
    {
      return false;
    }

    if (oOtherGroup.m_bCompLanguages != m_bCompLanguages)
    {
      return false;
    }

    if ((m_bsPlatforms.length() != oOtherGroup.m_bsPlatforms.length()) ||
        !m_bsPlatforms.equals(oOtherGroup.m_bsPlatforms))
    {
      return false;
    }
    
    if ((m_bsLanguages.length() != oOtherGroup.m_bsLanguages.length()) ||
        !m_bsLanguages.equals(oOtherGroup.m_bsLanguages))
    {
      return false;
    }

    if (!isFilesLoaded())
    {
      loadFiles(); 
    }

    if (!oOtherGroup.isFilesLoaded())
    {
      oOtherGroup.loadFiles();
    }

    if (!m_oFilesVect.equals(oOtherGroup.m_oFilesVect))
    {
      return false;
    }

    return true;
  }

 /*
  * Finds the file whose name and destination match the supplied ones. If a match is not found
  * then a OiscuNoSuchObjectException is thrown.
  */
  public OiscsFile findFile(String sName,
                            String sDest)
    throws OiscuNoSuchObjectException
  {
    if (!isFilesLoaded())
    {
      loadFiles();
    }

    // Name and destination must both match exactly, including case.
    int nFiles = m_oFilesVect.size();

    for (int i=0; i < nFiles; i++)
    {
      OiscsFile file = (OiscsFile)(m_oFilesVect.elementAt(i));

      if ((file.getName().compareTo(sName)== 0) &&
          (file.getDestination().compareTo(sDest)== 0))
      {

        return file;
      }
    }

    OiscuNoSuchObjectException e = new OiscuNoSuchObjectException(
                                                  "R_NO_SUCH_OBJECT_FOUND",
                                                  OisrbResourceLoader.getString("S_FILE")+sName, //"File"
                                                  OisrbResourceLoader.getString("S_GROUP")+getName()); // "Group"
    throw e;
  }

 /*
  * Finds the first file whose destination matches the supplied destination, ignoring case.
  * Returns null if no file matches.
  */
  public OiscsFile findFile(String sDest)
    throws  OiscuNoSuchObjectException
  {
    // Unlike findFile(name, destination), this matches the destination alone, ignores case and
    // returns null instead of throwing.
    OiscsFile file;

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    int nFiles = m_oFilesVect.size();

    for (int i=0; i < nFiles; i++)
    {
      file = (OiscsFile)(m_oFilesVect.elementAt(i));

      if (file.getDestination().equalsIgnoreCase(sDest))
      {
        return file;
      }
    }
    return null;
  }

  /**
   * Find a vector of files with a destination matching sTargetName
   */
  public Vector findFiles(String sTargetName)
  {
    if (!isFilesLoaded())
    {
      loadFiles();
    }

    Vector files = new Vector();
    // A file matches when its destination ends with sTargetName, or when its destination ends with
    // "/" and its name does. Example: destination "d/", name "a.txt" and target "a.txt" match.
    int nFiles = m_oFilesVect.size();
    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);
      String destination = file.getDestination();
      if (destination.endsWith(sTargetName) ||
          (destination.endsWith("/") &&
           file.getName().endsWith(sTargetName)))
      {
        files.addElement(file);
      }
    }
    return files;
  }

  /*
   * This method validates the new file Group Name
   */
  public static void validateName(String sName) throws OiscuTextException
  {
    /*
     ** VALIDITY CHECK1 - NOT NULL OR BLANK
     */
    sName.trim ();
    // Names of length 0, a single space character, or more than MAX_GROUP_NAME_LENGTH (20)
    // characters are refused before the character check.
    int nLength  =  sName.length();
    if (nLength  ==  0)
    {
      throw(new OiscuTextException("S_GROUP_NAME_EMPTY")); //  Error!
    }
    else
    {
      /*
       *  If the value is of length 1, check whether it is a white space character.
       */
      if ( nLength == 1 && Character.isSpaceChar( sName.charAt (0)))
      {
         throw(new OiscuTextException("S_GROUP_NAME_EMPTY")); //  Error!
      }
    }

    /*
     ** VALIDITY CHECK2 - MAX GROUP NAME LENGTH -MAX_GROUP_NAME_LENGTH
     */
    if(nLength > MAX_GROUP_NAME_LENGTH)
    throw(new OiscuTextException("S_GROUPNAME_INVALID_MORECHARS"));

    /*
     ** VALIDITY CHECK -3 -LEGAL CHARACTERS
     */
    boolean valid = OiscuHelper.validateBlockName(sName);
    if (!valid)
    throw(new OiscuTextException("S_GROUP_NAME_INVALID1"));
  }

  public String getDisplayName()
  {
    // With a group language set, the language's display name in the default locale replaces the
    // group name. createCopy looks up new names by this value.
    if (m_sGroupLang != null)
    {
      return m_sGroupLang.getDisplayName();
    }
    else
      return toString();
  }

  /**
   * Determine the actual size in the staging area.
   * @param filemap the file map used to compute the sizes
   */
  public void setActualSize(OiscsFileMap filemap)
  {
    if (!isFilesLoaded())
    {
       loadFiles();
    }

    int nFiles = m_oFilesVect.size();

    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);
      file.setActualSize(filemap);
    }
  }

 /**
  * This method is used for validating the "Unarchived Location" of this file group.
  */
  public static boolean validateStageLocation( String sStageLoc )
    throws OiscuTextException, OiscuFatalException
  {
    if( sStageLoc != null && sStageLoc != "")
    {
      // First validate the directory name...
      OiscuHelper.isValidFileFormat( sStageLoc );
    }

    return true;
  }

  /** 
   * This method verifies the container and all the children of this
   * container
   * @param oHint Any object providing a hint
   * @param plats the platforms to verify for. If null then verify for all platforms
   * @param ml MessageListener to log errors (can be null)
   * @param aiFdbk callback method to service user's abort request (can be null)
   * @param oThreadStatus object to query for abort request
   */
  public void verify(Object oHint, int[] plats, OiscgIMessageListener ml, int[] aiFdbk,
                     OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    verify(oHint, OiscsPlatform.getBitSetFromPlatformsIntArray(plats), ml, aiFdbk, oThreadStatus);
  }

  public void verify(Object oHint, BitSet bsPlatsToVerify, OiscgIMessageListener ml, int[] aiFdbk,
                     OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    // check if the thread has been requested to abort.
    oThreadStatus.canContinue();

    // check for the validity of the file group name
    try
    {
      // Name, platform and language problems are logged, not thrown, and verification goes on
      // after each one.
      validateName(getName());
    }
    catch(OiscuTextException e)
    {
      Object[] args = { getName(), e.getMessage() };
      String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_GROUP_VERIFY_FAIL_ON_NAME"), args);
      OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
      OiscuHelper.logError(err, ml, aiFdbk);
    }

    // check if the platforms are left un-specified
    if (m_bsPlatforms.length() == 0)
    {
      Object[] args = { getName() };

      String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_NO_PLATFORMS_CHOSEN"), args);
      OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
      OiscuHelper.logError(err, ml, aiFdbk);
    }

    // check if the languages are left un-specified
    if (m_bsLanguages.length() == 0)
    {
      Object[] args = { getName() };

      String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_NO_LANGUAGES_CHOSEN"), args);
      OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
      OiscuHelper.logError(err, ml, aiFdbk);
    }

    // nothing more to verify if the group has none of the platforms to verify
    if (bsPlatsToVerify != null)
    {
      // Cloned because and() modifies the set. With bsPlatsToVerify null, every platform is
      // verified.
      BitSet bsPlatsToVerifyTemp = (BitSet)bsPlatsToVerify.clone();
      bsPlatsToVerifyTemp.and(m_bsPlatforms);

      if (bsPlatsToVerifyTemp.length() == 0)
        return;
    }

    if (oHint instanceof OiscsInstallComponent)
    {
      OiscsInstallComponent comp = (OiscsInstallComponent)oHint;

      BitSet  bsCompPlats  = OiscsPlatform.getBitSetFromPlatformsIntArray(comp.getPlatforms());
      BitSet  bsTempPlats  = (BitSet)this.m_bsPlatforms.clone();
      // Platforms the group has but the component lacks. Example: group {A, B} and component {A}
      // leave {B}.
      bsTempPlats.andNot(bsCompPlats);

      // Check for unsupported platforms separately....
      boolean bFoundUnsupportedPlatform = false;

      if (bsTempPlats.length() > 0)
      {
        int[] aiNotApplicablePlats= OiscsPlatform.getPlatformsIntArrayFromBitSet(bsTempPlats);

        // To display in the error message:
        String sPlats = "";
        String sComma = ", ";
        int iSuppPlats = 0;
        for ( int i=0; i<aiNotApplicablePlats.length; i++ )
        {
          String sPlat = OiscsPlatform.getPlatformName(aiNotApplicablePlats[i]);

          // Only platforms with a known name are listed; iSuppPlats counts them to choose the
          // singular or plural message.
          if( sPlat != null)
          {
            sPlats = sPlats + sPlat;
            if ( i < aiNotApplicablePlats.length-1 )
            {
              sPlats = sPlats + sComma;
            }
            iSuppPlats++;
          }
          else 
          {
            // Unknown platforms are not listed but reported separately below.
            bFoundUnsupportedPlatform = true;
          }
        }

        Object[] args = {getName(), sPlats};
        
        String sMsgResource;
        if ( iSuppPlats == 1 )
          sMsgResource = "S_PLATFORM_NOT_APPLICABLE";
        else
          sMsgResource = "S_PLATFORMS_NOT_APPLICABLE";
        
        String sMsg  = MessageFormat.format(OisrbResourceLoader.getString(sMsgResource),args);
        
        OiscuErrorInformation err = new OiscuErrorInformation(this,0,sMsg);
        OiscuHelper.logError(err, ml, aiFdbk);

        if ( bFoundUnsupportedPlatform )
        {
          String[] args1 = {getName()};
          sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_PLATFORM_UNSUPPORTED"),args);
          err = new OiscuErrorInformation(this,1,sMsg);
          OiscuHelper.logError(err, ml, aiFdbk);
        }
      }

      // Check for the languages not available at Component Level too...
      BitSet  bsCompLangs = OiscsLanguage.getBitSetFromLanguagesVector(comp.getLanguages());
      BitSet  bsTempLangs = (BitSet)this.m_bsLanguages.clone();
      // Languages the group has but the component lacks are split into unsupported ones and merely
      // inapplicable ones, each reported with its own message.
      bsTempLangs.andNot(bsCompLangs);

      if (bsTempLangs.length() > 0)
      {
        OiscuUniqueVector vNotApplicableLangs = OiscsLanguage.getLanguagesVectorFromBitSet(bsTempLangs);
        // To display in the error message:
        String sLangs = "";
        int iNotApplicableLangs = vNotApplicableLangs.size();

        String sUnSupportedLangs = ""; 
        int nUnSupportedLangs = 0;

        int nNotApplicable = 0;
        for ( int i=0; i<iNotApplicableLangs; i++ )
        {
          Locale oLocale = (Locale)vNotApplicableLangs.elementAt(i);
          
          String sTemp = oLocale.toString();
          
          // Languages unknown to OIS are reported separately from
          // the languages not applicable to the component.
          
          if ( !isLanguageSupported(oLocale) )
          {
            if ( (nUnSupportedLangs >= 1) )
            {
              // now we have more than one language to report...
              sUnSupportedLangs = sUnSupportedLangs + ", " ;
            }
            sUnSupportedLangs = sUnSupportedLangs  + oLocale.toString() + " "+"(" + OiscuLocale.getDisplayName(oLocale) + ")";
            nUnSupportedLangs++;
          }
          else // The language is supported, it might not be applicable at the component level!!!
          {
            if ( (nNotApplicable >= 1) )
            {
              // now we have more than one language to report...
              sLangs = sLangs + ", " ;
            }
            sLangs = sLangs + oLocale.toString() + " " + "(" + OiscuLocale.getDisplayName(oLocale) + ")";
            nNotApplicable++;
          }     
        }

        // time to log the not supported languages...
        oThreadStatus.canContinue();
        
        if ( nNotApplicable >= 1 )
        {  
          String sMsgResource;
          if ( nNotApplicable == 1 )
            sMsgResource = "S_LANGUAGE_NOT_APPLICABLE";
          else
            sMsgResource = "S_LANGUAGES_NOT_APPLICABLE";
          
          Object[] args = {getName(), sLangs};
          
          String sMsg  = MessageFormat.format(OisrbResourceLoader.getString(sMsgResource),args);
          OiscuErrorInformation err = new OiscuErrorInformation(this, 1, sMsg);
          OiscuHelper.logError(err, ml, aiFdbk);
        }
        
        if( nUnSupportedLangs >= 1 )
        {
          String sMsgResource;
          if ( nUnSupportedLangs  == 1 )
            sMsgResource = "S_GROUP_LANGUAGE_NOT_SUPPORTED";
          else
            sMsgResource  = "S_GROUP_LANGUAGES_NOT_SUPPORTED";

          Object[] args = {getName(), sUnSupportedLangs};
          
          String sMsg  = MessageFormat.format(OisrbResourceLoader.getString(sMsgResource),args);
          OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
          OiscuHelper.logError(err, ml, aiFdbk);
        }      
      }

    }
  }

  /**
   * This method checks to see if the supplied locale is a supported locale by OIS.
   */ 
  boolean isLanguageSupported(Locale l)
  {
    // Compares Locale.toString() forms ignoring case, so en_US matches EN_us.
    boolean bSupported = false;
    Locale[] supportedLanguages = OiscsLanguage.getLanguages();
    String lang = l.toString();

    // Compare AGAINST the vector of supported languages...
    for (int i=0; i<supportedLanguages.length; i++)
    {
      if (lang.equalsIgnoreCase(supportedLanguages[i].toString()))
      {
        bSupported = true;
        break;      
      }
    }

    return bSupported;
  }

  public void cleanup()
  {
  }

  public boolean canAddFile(String fname)
  {
    // Checks the name only, with case. A file of the same name at another destination still blocks
    // the add.
    OiscsFile file;

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    int numFiles = m_oFilesVect.size();

    for (int i=0; i < numFiles; i++)
    {
      file = (OiscsFile)(m_oFilesVect.elementAt(i));

      if (fname.equals(file.getName()) )
      {
        return false;
      }
    }

    return true;
  }

  /** 
   * This method returns a vector of all the variable
   * names that are used in destination of files in this
   * file group
   */
  public OiscuUniqueVector getVarNamesUsed()
  {
    OiscuUniqueVector varNames = new OiscuUniqueVector("java.lang.String");

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    int nFiles = m_oFilesVect.size();

    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);

      String sDest = file.getDestination();

      Vector sVarNames = OiscsFileMap.getDestinationFileIdentifiers(sDest);
      
      int nVarNames = sVarNames.size();

      for (int j=0; j<nVarNames; j++)
      {
        String sVarName = (String)sVarNames.elementAt(j);
        try
        {
           // The unique vector refuses duplicates, which are skipped, so each name appears once.
           varNames.addElement(sVarName);
        }
        catch (OiscuCannotAddException exp)
        {
           // Nothing to worry about
        }
      }
    }

    return varNames;
  }

  /**
   * Extracts the name of the first %-delimited variable in the given string,
   * or null if there is none.
   */
  private String getVariableName(String sDest)
  {
    int nStartPos, nEndPos;
    String sNew = new String (sDest);
    // The text between the first two % signs: "a/%X%/b" gives X and "%%" gives an empty name.
    // Without a closing % the result is null.
    nStartPos = sNew.indexOf('%');
    if (nStartPos == -1)
       return null;

    nEndPos = sNew.indexOf('%',nStartPos+1);
    if (nEndPos == -1)
       return null;

    return sNew.substring(nStartPos + 1, nEndPos);
  }

  // Set the argument group's attributes to this group's

  public void setAttributesFrom(OiscsFileGroup oOtherGroup)
  {
    m_sGroupName = oOtherGroup.m_sGroupName;

    //Point our LWContainer to the new name
    m_oLWContainer = getLWContainer();
    m_oLWContainer.setName(m_sGroupName);

     // Independence is set before the sets, so once the group is independent, setPlatformsBitSet
     // and setLanguagesBitSet pass the copied sets to the files. Files, the archive flag and the
     // location are not copied.
     setPlatformIndependent(oOtherGroup.m_bPlatformIndependent);
     setLanguageIndependent(oOtherGroup.m_bLanguageIndependent);
     m_bCompPlatforms=oOtherGroup.m_bCompPlatforms;
     m_bCompLanguages=oOtherGroup.m_bCompLanguages;
     setPlatformsBitSet(oOtherGroup.getPlatformsBitSet());
     setLanguagesBitSet(oOtherGroup.getLanguagesBitSet());

     setDirty();
  }

//clone the file group
  public synchronized Object clone()
  {
    OiscsFileGroup newGr = null;

    //Copy also the Language and the Platform (but not the LWContainer)
    newGr = new OiscsFileGroup(m_sGroupName);
    newGr.setArchived(m_bArchived);
    newGr.setGroupLocation(m_sGroupLocation);
    newGr.setPlatformsBitSet(m_bsPlatforms);
    newGr.setPlatformIndependent(this.isPlatformIndependent());
    newGr.setGenericPlatforms(this.isGenericPlatforms());
    newGr.setLanguagesBitSet(m_bsLanguages);
    newGr.setLanguageIndependent(this.isLanguageIndependent());
    newGr.setGenericLanguages(this.isGenericLanguages());
    
    if (!isFilesLoaded())
    {
      loadFiles();
    }

    // Attached after the setters above, so their propagation runs over the new group's empty list
    // and leaves the cloned files' sets alone.
    newGr.m_oFilesVect = (OiscuUniqueVector)this.m_oFilesVect.clone();

    //The clone should be member of the same component as the original
    newGr.setBackRef(m_oBackRef);

    return newGr;
  }

  public OiscsICopiable createCopy(OiscsInstallComponent oComp,Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    //Copy also the Language and the Platform (but not the LWContainer)
    Hashtable oFGTable = (Hashtable)vNameTables.elementAt(0);
    // Looked up by display name, so a group with a language is matched by that language's display
    // name; a missing entry gives a null name.
    String sNewName = (String)oFGTable.get(this.getDisplayName());
    OiscsFileGroup oFileGrCopy = new OiscsFileGroup(sNewName);
    oFileGrCopy.setBackRef(oComp.getFileMap());

    oFileGrCopy.setArchived(m_bArchived);
    oFileGrCopy.setGroupLocation(m_sGroupLocation);
    oFileGrCopy.setPlatformsBitSet(m_bsPlatforms);
    oFileGrCopy.setPlatformIndependent(this.isPlatformIndependent());
    oFileGrCopy.setGenericPlatforms(this.isGenericPlatforms());
    oFileGrCopy.setLanguagesBitSet(m_bsLanguages);
    oFileGrCopy.setLanguageIndependent(this.isLanguageIndependent());
    oFileGrCopy.setGenericLanguages(this.isGenericLanguages());

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    oFileGrCopy.m_oFilesVect = (OiscuUniqueVector)this.m_oFilesVect.clone();

    //Maintain the renamed files in the copied filegroup.
    // Read the name changes of variables (4) and constants (5) in the component.

    int[] iCntnrs = {4, 5};

    for(int i = 0; i<iCntnrs.length; i++)
    {
      Hashtable oTable = (Hashtable)vNameTables.elementAt(iCntnrs[i]);
      Enumeration keys = oTable.keys();

      if(keys != null)
      {
        while(keys.hasMoreElements())
        {
          Object oKey = keys.nextElement();
          String sKey = (oKey==null)?null:(String)oKey;
          Object oVal = oTable.get(sKey);
          String sVal = (oVal==null)?null:(String)oVal;

          try
          {
            // Case-only renames are skipped, and a refused rename is ignored.
            if(sKey!=null && sVal!=null && !(sKey.equalsIgnoreCase(sVal)))
            {
              oFileGrCopy.changingIdenName(sKey,sVal);
            }
          }
          catch(OiscuCantChngPropExcpn e)
          {
          }
        }
      }
    }

    return oFileGrCopy;
  }

 // this is a deep copy of the argument file group

  public void copyFrom(OiscsInstallComponent oComp, OiscsFileGroup oOtherGroup, boolean bReplaceFiles)
  {
    //Unregister from the component while copying; registered again at the end.
    registerObserver(oComp, false);

    // Copies identity and group settings from oOtherGroup while unregistered. The archived flag is
    // marked specified only if its value changes; the independence flags are always marked
    // specified.
    m_sGroupName=oOtherGroup.getName();

    //Point our LWContainer to the new name
    m_oLWContainer = getLWContainer();
    m_oLWContainer.setName(m_sGroupName);

    setArchived(oOtherGroup.isArchived(), true);
    setGroupLocation( oOtherGroup.getGroupLocation() );
    setPlatformsBitSet(oOtherGroup.getPlatformsBitSet());
    setPlatformIndependent(oOtherGroup.isPlatformIndependent(), true);
    setGenericPlatforms(oOtherGroup.isGenericPlatforms());
    setLanguagesBitSet(oOtherGroup.getLanguagesBitSet());
    setLanguageIndependent(oOtherGroup.isLanguageIndependent(), true);
    setGenericLanguages(oOtherGroup.isGenericLanguages());

    if (bReplaceFiles)
    {
      try
      {
        // An observer veto is only logged; the file list is replaced regardless.
        removeAll();
      }
      catch( OiscuCantModifyObjectExcpn e )
      {
        OiscuDebug.print("Cannot reset files in filegroup.copyFrom");
      }

      m_oFilesVect = (OiscuUniqueVector)oOtherGroup.getFiles().clone();
      // The source's files are detached before the copies point at this group. If both vectors
      // hold the same file objects, they end up referring to this group.
      setBackRefToFilesVector (oOtherGroup.getFiles(), true);
      setBackRefToFilesVector (m_oFilesVect, false);
      m_bFilesLoaded = true;
    }
    else
    {
      OiscuUniqueVector files = oOtherGroup.getFiles();

      int nFilesOtherGrp = files.size();

      // Merging goes through addFile, so entries already present by name and destination are
      // skipped silently. Their back reference is still switched to this group first.
      for (int j=0; j<nFilesOtherGrp; j++)
      {
        OiscsFile file = (OiscsFile) files.elementAt(j);

        try
        {
          file.setBackRef(this);
          addFile(file);
        }
        catch (OiscuCannotAddException e)
        {
        }
      }
    }

    // The source group is left without a file map, and the HW reference of its LW container is
    // cleared.
    oOtherGroup.setBackRef(null);
    oOtherGroup.getLWContainer().setHWRef(null);

    setDirty();

    registerObserver(oComp, true);
    System.gc();
  }
  
  public void setBackRefToFilesVector (OiscuUniqueVector filesVect, boolean bNull)
  {
    if (filesVect != null)
    {
        for (int i=0; i < filesVect.size(); i++)
        {
          if (bNull == false)
            ((OiscsFile)filesVect.elementAt(i)).setBackRef(this);
          else
            ((OiscsFile)filesVect.elementAt(i)).setBackRef(null);
        }
    }
  }

  public void copyFrom(OiscsInstallComponent oComp, OiscsFileGroup oOtherGroup)
  {
      copyFrom(oComp, oOtherGroup, true);
  }

  public void setBackRef(OiscsFileMap oParentFileMap)
  {
    m_oBackRef = oParentFileMap;
  }

  /**
   * Returns the component this group belongs to, or null.
   */
  public OiscsInstallComponent getComponent()
  {
    if (m_oBackRef != null)
    {
      return m_oBackRef.getComponent();
    }

    return null;
  }

  public void setDirty()
  {
    if (m_oBackRef != null)
    {
      m_oBackRef.setDirty();
    }
  }

  /**
   * This method returns the number of times,
   * this variable has been used in all destination,
   * paths of all the files in this file group.
   * @param varname the variable name
   */
  public int variableUsed(String varname)
  {
    int refCount = 0;

    if (!isFilesLoaded())
    {
       loadFiles();
    }

    int nSize = m_oFilesVect.size();

    for (int i=0; i<nSize; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);
      int index = -1;
      // Counts every occurrence of %varname% in every destination. Example: "%V%/x/%V%" with
      // varname V counts 2.
      String varStr = "%"+varname+"%";

      do
      {
        index = file.getDestination().indexOf(varStr, index+1);

        if (index != -1)
          refCount ++;
      }while (index != -1);
    }

    return refCount;
  }

  public void updateRFTObserverList()
  {
    // Get the instal component
    OiscsInstallComponent oComp = getComponent();
    // Runs only for text install units, and at most once per instance because
    // m_bAlreadyUpdatedRFTObserverList is only set here.
    if(oComp.isTextInstallUnit() == false) return;
    if(m_bAlreadyUpdatedRFTObserverList) return;

    Vector vNewObserverList = new Vector(10, 1);
    if(m_vObserverList != null)
    {
      int iSize = m_vObserverList.size();
      for(int i=0; i < iSize; i++)
      {
        int iSize1 = m_vObserverList.size();
        OiscsIObserver obsr = (OiscsIObserver)m_vObserverList.elementAt(i);
        OiscsLWContainer oLW = obsr.getLWContainer();
        int iType = oLW.getContainerType();
  
        // Observers of type 16 or 7 are always kept. The others are kept only while the stored
        // text does not hold the latest object of their type.
        if(iType == 16 ||
           iType == 7)
        {
          vNewObserverList.addElement(obsr);
        }
        else
        {
          // Check if the latest object on the stored text is of
          // the specified type; return true if that is considered latest
          boolean bLatest = isTextObjectLatest(iType);
          if(!bLatest) 
          {
            vNewObserverList.addElement(obsr);
          }
        }
      }

      m_vObserverList = vNewObserverList;
    }

    m_bAlreadyUpdatedRFTObserverList = true;
  }

  private boolean isTextObjectLatest(int type)
  {
    OiscsInstallComponent oComp = getComponent();
    int iCMType = OiscuHelper.mapToCMType(type);
    OiscsComponentChangeManager oCM = oComp.getComponentChangeManager();

    return oCM.isTextObjectLatest(iCMType);
  }

  public void notifyObservers(int iPropertyName, Object newValue) throws OiscuCantModifyObjectExcpn
  {
    Vector vErrorList = new Vector(1, 1);

    if(m_vObserverList != null)
    {
      int iSize = m_vObserverList.size();

      // Every observer is asked even after one refuses; all refusals are gathered into a single
      // OiscuCantModifyObjectExcpn.
      for (int i=0; i<m_vObserverList.size(); i++)
      {
        OiscsIObserver obsr = (OiscsIObserver)m_vObserverList.elementAt(i);
        try
        {
          obsr.propertyChanging(iPropertyName, this, newValue);
        }
        catch(OiscuCantChngPropExcpn e)
        {
          OiscuErrorInformation oErrorInfo = new OiscuErrorInformation(obsr, 0, e.getMessage());
          vErrorList.addElement(oErrorInfo);
        }
      }
    }
    if(vErrorList!=null && vErrorList.size()>0)
    {
      throw(new OiscuCantModifyObjectExcpn(vErrorList));
    }
  }

  public void canDelete()
    throws OiscuCantModifyObjectExcpn
  {
    notifyObservers(200, null);
  }

  public void delete() throws OiscuCantModifyObjectExcpn
  {
    notifyObservers(299, null);
  }

  public void addObserver(OiscsIObserver obs)
  {
    if(m_vObserverList == null)
      m_vObserverList = new Vector(1, 1);

    // If the other party to this addition is an OiscsInstallComponent then
    // we don't add it if it is already present.
    if ((obs instanceof OiscsInstallComponent) || 
        (obs instanceof OiscsLWContainer && ((OiscsLWContainer)obs).isComponent()))
    {
      // Only components are deduplicated; any other observer can appear more than once.
      if (m_vObserverList.contains(obs))
      {
        return;
      }
    }
    m_vObserverList.addElement(obs);
  }

  public void removeObserver(OiscsIObserver obs)
  {
    if(m_vObserverList == null)
      return;

    m_vObserverList.removeElement(obs);
  }

  // Removes all the observers
  public void removeAllObservers()
  {
    if(m_vObserverList == null)
      return;

    m_vObserverList.removeAllElements();
  }

  public void propertyChanging(int propname, Object old, Object newValue) throws OiscuCantChngPropExcpn
  {
    // Codes not listed here are ignored.
    switch(propname)
    {
      case 600: // identifier deleting
      case 699: // identifier deleted
        {
          // Check all the files in the group to see if they are using the identifier.
          deletingVariable(((OiscsIdentifier)old));
          break;
        }

      case 105: // component platforms changing
        {
          changingCompPlatforms((OiscsInstallComponent)old, (int[])newValue);
          break;
        }
      case 601: // identifier name changing
        {
          changingIdenName(((OiscsIdentifier)old).getDisplayName(), (String)newValue);
          break;
        }
      case 602: // identifier type changing
        {
          changingIdenType(((OiscsIdentifier)old), ((Integer)newValue).intValue());
          break;
        }
      case 106: // component languages changing
        {
          changingCompLangs((OiscsInstallComponent)old, (Vector)newValue);
          break;
        }
    }
  }

  private void changingCompLangs(OiscsInstallComponent c, Vector vSuppLanguages)
    throws OiscuCantChngPropExcpn
  {
    OiscuUniqueVector removedLanguages = getRemovedLanguages(vSuppLanguages, c.getLanguages().toVector());
    boolean bError = false;
    String error = "";

    // A generic group follows the component: dropped languages are removed from the group and its
    // files, then the new list is set. A non-generic group refuses the change if it uses a dropped
    // language.
    if (isGenericLanguages())
    {
      if (removedLanguages.size() != 0)
        removeLanguages(removedLanguages);

      try
      {
        OiscuUniqueVector vLangs = OiscuHelper.toUniqueVector(vSuppLanguages);
        setLanguages(vLangs);
      }
      catch(OiscuException e)
      {
        OiscuDebug.print(e.getMessage());
      }
    }
    else // Non generic languages...
    {
      if (removedLanguages.size() != 0)
      {
        // We need to check if any of these removed languages is used 
        // in the bitset held by this group
        BitSet bsRemovedLangs = OiscsLanguage.getBitSetFromLanguagesVector(removedLanguages);
        bsRemovedLangs.and(m_bsLanguages);

        if (bsRemovedLangs.length() != 0)
        {
          Object[] args = { getName() };

          error = MessageFormat.format(OisrbResourceLoader.getString("S_GROUP_WITH_REMOVED_LANGUAGE_EXISTS"), args);
          throw(new OiscuCantChngPropExcpn(error));
        }
      }
    }
  }

  private void changingCompPlatforms(OiscsInstallComponent c, int[] aPlatforms)
    throws OiscuCantChngPropExcpn
  {
    int[] compPlats = c.getPlatforms();
    int[] removedPlatforms = getRemovedPlatforms(aPlatforms, compPlats);
    boolean bError = false;
    String error = "";

    // Same rule as changingCompLangs, applied to platforms.
    if (isGenericPlatforms())
    {
      if (removedPlatforms.length != 0)
        removePlatforms(removedPlatforms);

      setPlatforms(aPlatforms);
    }
    else
    {
      if (removedPlatforms.length != 0)
      {
        // We need to check if any of these removed platforms is used in the bitset 
        // being held by this group.
        BitSet bsRemovedPlats = OiscsPlatform.getBitSetFromPlatformsIntArray(removedPlatforms);
        bsRemovedPlats.and(m_bsPlatforms);

        if (bsRemovedPlats.length() != 0)
        {
          Object[] args = { getName() };

          error = MessageFormat.format(OisrbResourceLoader.getString("S_GROUP_WITH_REMOVED_PLATFORM_EXISTS"), args);
          throw(new OiscuCantChngPropExcpn(error));
        }
      }
    }
  }

  private OiscuUniqueVector toUniqueVector(int[] ai)
  {
    OiscuUniqueVector vInts = new OiscuUniqueVector("java.lang.Integer", ai.length, 1);

    for (int i=0; i<ai.length; i++)
    {
      try
      {
         vInts.addElement(new Integer(ai[i]));
      }
      catch (OiscuCannotAddException exp)
      {
         // Nothing to worry about
      }
    }
    return vInts;
  }

  private int[] getRemovedPlatforms(int[] newPlats, int[] oldPlats)
  {
    java.util.Vector vRemovedPlats = new Vector(oldPlats.length);

    boolean bPlatFound = true;
    // Old minus new. Example: old {A, B, C} and new {B} give {A, C}.
    for (int i=0; i<oldPlats.length; i++)
    {
      bPlatFound = false;
      for(int j=0; j<newPlats.length; j++)
      {
        if (newPlats[j] == oldPlats[i])
        {
          bPlatFound = true;
          break;
        }
      }

      if (bPlatFound == false)
      {
        vRemovedPlats.addElement(new Integer(oldPlats[i]));
      }
    }

    int[] removedPlats = new int[vRemovedPlats.size()];

    for (int i=0; i<removedPlats.length; i++)
      removedPlats[i] = ((Integer)vRemovedPlats.elementAt(i)).intValue();

    return removedPlats;
  }

  /**
   * This method returns the removed languages. 
   */
  private OiscuUniqueVector getRemovedLanguages(Vector newLangs, Vector oldLangs)
  {
    OiscuUniqueVector vRemovedLangs = new OiscuUniqueVector("java.util.Locale", oldLangs.size(), 1);
    
    boolean bPlatFound = true;
    int nLangs = oldLangs.size();
    for (int i=0; i<nLangs; i++)
    {
      if (newLangs.contains(oldLangs.elementAt(i)) == false)
      {
        try
        {
          vRemovedLangs.addElement(oldLangs.elementAt(i));
        }
        catch (OiscuCannotAddException exp)
        { 
        }
      }
    }
    
    return vRemovedLangs;
  }
  
  private void deletingVariable(OiscsIdentifier v)
    throws OiscuCantChngPropExcpn
  {
    String error = "";
    Object[] args = { getDisplayName() };

    if (v instanceof OiscsVariable)
    {
      error = MessageFormat.format(OisrbResourceLoader.getString("S_FOLLOWING_FILES_USE_VARIABLE"), args);
    }
    else if (v instanceof OiscsConstant)
    {
      error = MessageFormat.format(OisrbResourceLoader.getString("S_FOLLOWING_FILES_USE_CONSTANT"), args);
    } 

    boolean bError = false;

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    int nFiles = m_oFilesVect.size();

    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);

      // Any file whose destination contains %name% vetoes the deletion; the message lists all such
      // files.
      if (file.getDestination().indexOf("%"+v.getDisplayName()+"%") != -1)
      {
        error += ("\n   "+file.getDisplayName());
        bError = true;
      }
    }

    if (v instanceof OiscsVariable)
    {
      error += "\n"+OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED");
    }
    else if (v instanceof OiscsConstant)
    {
      error += "\n"+OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED");
    } 

    if (bError)
    {
      throw(new OiscuCantChngPropExcpn(error));
    } 
  }

  private void changingIdenName(String oldName, String name)
    throws OiscuCantChngPropExcpn
  {
    if (!isFilesLoaded())
    {
      loadFiles();
    }

    int nFiles = m_oFilesVect.size();
    OiscsFile file;
    int index;

    for (int i=0; i < nFiles; i++)
    {
      file = (OiscsFile)(m_oFilesVect.elementAt(i));
      boolean bSubstrFound = true;

      String oldDestn = file.getDestination();
      if((oldDestn != null) && (!oldDestn.equals("")))
      {
        do
        {
          // Replaces every %oldName% with %name%. Example: renaming A to B turns "%A%/bin" into
          // "%B%/bin".
          String varStr = "%"+oldName+"%";
          index = oldDestn.indexOf(varStr);

          if(index != -1)
          {
            oldDestn = oldDestn.substring(0, index)+
             "%"+name+"%"+oldDestn.substring(index+varStr.length());
          }
          else
          {

            bSubstrFound = false;
          }
        }while(bSubstrFound == true);

        if((oldDestn != null) && (!oldDestn.equals("")))
         {
           try
           {
             // Every file with a non-empty destination is written back, changed or not. The first
             // failure stops the loop, and earlier files keep their new destinations.
             file.setDestination(oldDestn);
           }
           catch(OiscuTextException e)
           {
             throw new  OiscuCantChngPropExcpn(e.getMessage());
           }
           catch(OiscuCantModifyObjectExcpn e)
           {
             throw new  OiscuCantChngPropExcpn(e.getMessage());
           }
         }
      }
    }

  }

  private void changingIdenType(OiscsIdentifier v, int type) throws OiscuCantChngPropExcpn
  {
    Object[] args = { getDisplayName() };    
    String error = "";

    if (v instanceof OiscsVariable)
    {
      error = MessageFormat.format(OisrbResourceLoader.getString("S_FOLLOWING_FILES_USE_VARIABLE"), args);
    }
    else if (v instanceof OiscsConstant)
    {
      error = MessageFormat.format(OisrbResourceLoader.getString("S_FOLLOWING_FILES_USE_CONSTANT"), args);
    }

    boolean bError = false;

    if (!isFilesLoaded())
    {
      loadFiles();
    }

    for (int i=0; i<m_oFilesVect.size(); i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);

      if (file.getDestination().indexOf("%"+v.getDisplayName()+"%") != -1)
      {
        // A change to type 1 is always allowed; any other type is refused while some destination
        // uses the identifier.
        if (type != 1)
        {
          error = error + "\n   " + file.getDisplayName();
          bError = true;
        }
      }
    }

    if (v instanceof OiscsVariable)
    {
      error  += "\n" + OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED");
    }
    else if (v instanceof OiscsConstant)
      {
        error  +=  "\n" + OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED");
      }

    if (bError)
    {
      throw(new OiscuCantChngPropExcpn(error)); 
    } 
  }

  public boolean isExternal()
  {
    return false;
  }
  
  public int[] getObservedList()
  {
    return  s_aiObserve;
  }

  public void registerObserver(OiscsInstallComponent oComp,boolean bAdd)
  {
    // Attaches or detaches m_oLWContainer as an observer of the component and of the identifiers
    // used in file destinations. m_bRegistered records which state is current.
    if(oComp == null)
    {
      return;
    }

    boolean bLoadedFromText = false;
    boolean bTextComp = oComp.isTextInstallUnit();

    if (bTextComp)
    {
      if (oComp.getComponentChangeManager().isTextObjectLatest(OiscsComponentChangeManager.FILEMAP))
      {
        bLoadedFromText = true;
      }
    }

    // Already added OR already removed!!
    if(m_bRegistered && bAdd)
    {
      // A repeated add first detaches, so a second registration starts from the unregistered
      // state.
      registerObserver(oComp, false);
    }

    if((m_bRegistered == false)  && (bAdd == false))
    {
      return;
    }

    m_oLWContainer = getLWContainer();

    OiscuUniqueVector vars = null;

    if(bTextComp == false)
    {
      vars = oComp.getIdentifierManager().getAllIdentifiers();
      bVarsNotLoaded = false;
    }
    else
    {
      if(oComp.getIdentifierManager().isCompVariablesLoaded() == true)
      {
        bVarsNotLoaded = false;
        vars = oComp.getIdentifierManager().getAllIdentifiers();
      }
      else
      {
        // Identifiers of a text component may not be loaded yet. bVarsNotLoaded makes getFiles()
        // register again later, so identifier observers are attached then.
        bVarsNotLoaded = true;
      }
    }

    if(vars != null)
    {
      for(int i=0; i<vars.size(); i++)
      {
        if(bAdd)
        {
          // Only identifiers referenced as %name% in some file destination get this group as
          // observer.
          if(variableUsed(((OiscsIdentifier)vars.elementAt(i)).getName()) > 0)
            ((OiscsIdentifier)vars.elementAt(i)).addObserver(m_oLWContainer);
        }
        else
        {
          ((OiscsIdentifier)vars.elementAt(i)).removeObserver(m_oLWContainer);
        }
      }
    }

    if (bAdd)
    {
      OiscsLWContainer oLWComp = oComp.getLWContainer();
      addObserver(oLWComp);
      oComp.addObserver(m_oLWContainer);
    }
    else
    {
      OiscsLWContainer oLWComp = oComp.getLWContainer();
      removeObserver(oLWComp);
      oComp.removeObserver(m_oLWContainer);
    }

    m_bRegistered = bAdd;
  }

  public OiscsLWContainer getLWContainer()
  {
    if (m_oLWContainer != null)
    {
      return m_oLWContainer;
    }

    String sName = getName();

    // container type of a file group
    int iContainerType = 13;

    // Created once and cached; later renames call setName on this same container.
    m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);

    return m_oLWContainer;
  }

  public void updateLWContainer(OiscsLWContainer oLWContainer)
  {
    oLWContainer.setName(getName());
  }

  public void setPlatformIndependent(boolean bPlatformIndependent, 
                                     boolean bSpecified)
  {
    setPlatformIndependent(bPlatformIndependent);
    // Applied after the one-argument call, overriding the true it sets on a change.
    setPlatIndependentSpecified(bSpecified);
  }

  public void setPlatformIndependent(boolean bPlatformIndependent)
  {
    // Turning independence on copies the group's platforms to every file. Turning it off keeps
    // each file's current platforms and only clears the file's flag.
    if (m_bPlatformIndependent != bPlatformIndependent)
    {
      m_bPlatformIndependent = bPlatformIndependent;
      setPlatIndependentSpecified(true);
      setDirty();  // In case platform independent is changed!!!

      if (!isFilesLoaded())
      {
        loadFiles();
      }
      
      int size = m_oFilesVect.size();

      for (int i=0; i<size; i++)
      {
        OiscsFile f = (OiscsFile)m_oFilesVect.elementAt(i);

        if (m_bPlatformIndependent)
        {
          f.setPlatforms(getPlatforms());
        }

        f.setPlatformIndependent(m_bPlatformIndependent);

      }
    }
  }

  public void setGenericPlatforms(boolean bCompPlatform)
  {
    if (m_bCompPlatforms != bCompPlatform)
    {
      m_bCompPlatforms = bCompPlatform;
      setDirty();   // In case platform change is for generic to specific platform!!!
    }
  }

  public boolean isPlatformIndependent()
  {
    return m_bPlatformIndependent;
  }

  
  public boolean isGenericPlatforms()
  {
    return m_bCompPlatforms;
  }

  /**
   * This method returns the integer array of
   * platforms supported by the file group.
   */
  public int[] getPlatforms()
  {
    return OiscsPlatform.getPlatformsIntArrayFromBitSet(m_bsPlatforms);
  }
  
  /**
   * This method returns the bit set of all the platforms supported by this 
   * file group.
   */
  public BitSet getPlatformsBitSet()
  {
    // Returns the live set, not a copy; changing it alters the group without marking it dirty.
    return m_bsPlatforms;
  }

  /**
   * This method returns the bit set of all the Langauges and Regions 
   * supported by this file group.
   */
  public BitSet getLanguagesBitSet()
  {
    // Returns the live set, not a copy, as getPlatformsBitSet does.
    return m_bsLanguages;
  }

  /**
   * This method returns a vector of chosen platforms for this group of files.
   */
  public OiscuUniqueVector getPlatformsVector()
  {
    return OiscsPlatform.getPlatformsVectorFromBitSet(m_bsPlatforms);
  }

  /**
   *  @param plats  is the array of the platform numbers
   *  Converts the array to a vector and calls setPlatforms(OiscuUniqueVector).
   */
  public void setPlatforms( int[] plats )
  {
    OiscuUniqueVector vPlats = new OiscuUniqueVector("java.lang.Integer");

    if(plats != null)
    {
      for (int i = 0; i < plats.length; i++)
      {
        try
        {
          vPlats.addElement(new Integer(plats[i]));
        }
        catch(OiscuCannotAddException e)
        {
        }
      }
    }

    setPlatforms(vPlats);
  }

  /**
   * @param bsLangs  is the bit set of languages for this group of files
   */
  public void setLanguagesBitSet (BitSet bsLangs)
  {
    // Marks the languages specified even when nothing changes.
    setLangsSpecified(true);

    if(bsLangs == null)
    {
      m_bsLanguages = new BitSet();
      setDirty();
    }
    else
    {
      // Dirty only when the set actually changes; a null argument always resets to empty and marks
      // dirty.
      if ((m_bsLanguages.length() != bsLangs.length()) ||
          !m_bsLanguages.equals(bsLangs))
      {
        setDirty();
        m_bsLanguages = (BitSet)bsLangs.clone();
      }
    }

    if (isLanguageIndependent())
    {
      if (!isFilesLoaded())
      {
        loadFiles();
      }
      
      int nFiles = m_oFilesVect.size();

      for (int i=0; i<nFiles; i++)
      {
        ((OiscsFile)m_oFilesVect.elementAt(i)).setLanguagesBitSet(bsLangs);
      }
    }
  }

  /**
   * @param bsPlats  is the bit set of platforms for this group of files
   */
  public void setPlatformsBitSet (BitSet bsPlats)
  {
    setPlatsSpecified(true);

    if(bsPlats != null)
    {
      // Stored as a clone, so later changes to the caller's set do not reach the group.
      m_bsPlatforms =(BitSet)bsPlats.clone();
    }
    else
    {
      m_bsPlatforms = new BitSet();
    }

    // Marked dirty even when the set is unchanged, unlike setLanguagesBitSet.
    setDirty();
    
    // Propagate the same setting to all its children immediately
    if (isPlatformIndependent())
    {
      if (!isFilesLoaded())
      {
        loadFiles();
      }
      
      int nFiles = m_oFilesVect.size();

      for (int i=0; i<nFiles; i++)
      {
        ((OiscsFile)m_oFilesVect.elementAt(i)).setPlatformsBitSet(bsPlats);
      }
    }
  }
  
  /**
   * @param plats are the vector of platform numbers
   * to set for this group of files.
   * If the group is platform independent, all the file group's files get 
   * the same set of platforms.
   */
  public void setPlatforms( OiscuUniqueVector plats)
  {
    setPlatsSpecified(true);

    if(plats != null)
    {
      m_bsPlatforms = OiscsPlatform.getBitSetFromPlatformsVector(plats);
    }
    else
    {
      m_bsPlatforms = new BitSet();
    }

    setDirty();
    
    // Propagate the same setting to all its children immediately
    if (isPlatformIndependent())
    {
      if (!isFilesLoaded())
      {
        loadFiles();
      }
      
      int nFiles = m_oFilesVect.size();
      BitSet bsTemp = OiscsPlatform.getBitSetFromPlatformsVector(plats);

      for (int i=0; i<nFiles; i++)
      {
        ((OiscsFile)m_oFilesVect.elementAt(i)).setPlatformsBitSet(bsTemp);
      }
    }
  }  

  /**
   * This method recomputes the set of platforms of this group from
   * the files in the group.
   */
  public void refreshPlatforms()
  {
    // We have to set it to this value first in order to compute the correct
    // set of platforms for this file group.
    setGenericPlatforms( false); 

    // Rebuilt as the union of the platforms of dependent files. Example: files on {A} and {B, C}
    // plus one independent file give {A, B, C}. If every file is independent, or there are none,
    // the set stays empty and the group becomes platform independent.
    m_bsPlatforms = new BitSet();

    boolean bPlatIndepGroup = true;

    if (!isFilesLoaded())
    {
      loadFiles();
    }
    
    int nFiles = m_oFilesVect.size();

    for (int i=0; i<nFiles; i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);
      boolean bPlat = file.isPlatformIndependent();

      if (!bPlat)
      {
        bPlatIndepGroup = false;
        addPlatformsToBitSet(file.getPlatformsBitSet());
      }
    }

    // Propagates to files only when the independence flag actually changes.
    setPlatformIndependent(bPlatIndepGroup);
    setDirty();
  }
  
  /**
   * This method recomputes the set of languages of this group from
   * the files in the group.
   */
  public void refreshLanguages()
  {
    m_bsLanguages = new BitSet();

    // We have to set it to this value first in order to compute the correct
    // set of languages for this file group.
    setGenericLanguages(false);

    // Same rule as refreshPlatforms: the union of the languages of dependent files, independent
    // when there are none.
    boolean bLangIndepGroup = true;

    if (!isFilesLoaded())
    {
      loadFiles();
    }
    
    for (int i=0; i<m_oFilesVect.size(); i++)
    {
      OiscsFile file = (OiscsFile) m_oFilesVect.elementAt(i);
      boolean bLang = file.isLanguageIndependent();

      if (!bLang)
      {
        bLangIndepGroup = false;
        addLanguagesToBitSet(file.getLanguagesBitSet());
      }
    }

    setLanguageIndependent(bLangIndepGroup);
    setDirty();
  }
  
  /** 
   * Adds the new vector of platforms to the already available set of platforms.
   */
  public void addPlatforms( OiscuUniqueVector plats )
  {
    if (plats == null)
    {
      return;
    }

    boolean dirty = false;

    if (plats.size()>0)
    {
      BitSet bsPlatformsToAdd = OiscsPlatform.getBitSetFromPlatformsVector(plats);
      m_bsPlatforms.or(bsPlatformsToAdd);
      dirty = true;
    }

    
    // Propagate the change to all platform independent files under this group...
    if (isPlatformIndependent())
    {
      if (!isFilesLoaded())
      {
        loadFiles();
      }
  
      // Only independent files get the added platforms; dependent files keep theirs.
      BitSet bsTemp = OiscsPlatform.getBitSetFromPlatformsVector(plats);
      int nFiles = m_oFilesVect.size();
  
      for (int i=0; i<nFiles; i++)
      {
        ((OiscsFile)m_oFilesVect.elementAt(i)).addPlatformsToBitSet(bsTemp);
      }
    }

    if(dirty)
    {
      setPlatsSpecified(true);
      setDirty();
    }
  }

  /**
   * This method adds the set of bits corresponding to the new set of 
   * platforms to the existing set of platforms.
   * @param bsPlats is the bit set of new platforms to be added.
   */
  public void addPlatformsToBitSet(BitSet bsPlats)
  {
    if (bsPlats != null && bsPlats.length()>0)
    {
      m_bsPlatforms.or(bsPlats);
    }

    setDirty();
  }
  
  public void addLanguagesToBitSet(BitSet bsLangs)
  {
    if (bsLangs != null && bsLangs.length()>0)
    {
      m_bsLanguages.or(bsLangs);
    }
    setDirty();
  }

   /** Adds the new array of platforms to the already available set of platforms.
   *   @param plats the array of platforms to be added
   */  
  public void addPlatforms(int[] plats)
  {
    // Unlike the vector overload, this changes only the group's set and leaves files and the
    // specified flag untouched.
    if (plats == null)
      return;

    BitSet bsTemp =  OiscsPlatform.getBitSetFromPlatformsIntArray(plats);

    if (bsTemp.length()>0)
    {
      m_bsPlatforms.or(bsTemp);
      setDirty();
    }
  }

   /**
   * This method removes the array of platforms from the existing set of platforms to be packaged.
   * @param plats the array of platforms to be removed
   */
  public void removePlatforms(int[] plats)
  {
    // Changes only the group's set; files and the specified flag are untouched.
    // changingCompPlatforms uses this form.
    if (plats == null)
    {
      return;
    }
    if ( plats.length == 0)
    {
      return;
    }

    BitSet bsPlatsToRemove = OiscsPlatform.getBitSetFromPlatformsIntArray(plats);

    m_bsPlatforms.andNot(bsPlatsToRemove);

    setDirty();
  }

  /**
   * Removes the platforms from the bit set.
   * @param plats the vector of platforms to be removed.
   */
  public void removePlatforms(OiscuUniqueVector plats)
  {
    if(plats == null)
    {
      return;
    }

    BitSet bsPlatsToRemove = OiscsPlatform.getBitSetFromPlatformsVector(plats);

    m_bsPlatforms.andNot(bsPlatsToRemove);
    setDirty();
    setPlatsSpecified(true);

    // Propagate the change to all its children immediately
    if (!isFilesLoaded())
    {
      loadFiles();
    }
    
    // Removed from every file, whether or not the group is platform independent.
    BitSet  bsTemp = OiscsPlatform.getBitSetFromPlatformsVector(plats);
    int nFiles = m_oFilesVect.size();

    for (int i=0; i<nFiles; i++)
    {
      ((OiscsFile)m_oFilesVect.elementAt(i)).removePlatformsFromBitSet(bsTemp);
    }
  }

  public void setLanguageIndependent(boolean bLanguageIndependent, boolean bSpecified)
  {
    setLanguageIndependent(bLanguageIndependent);
    // Applied after the one-argument call, overriding the true it sets on a change.
    setLangIndependentSpecified(bSpecified);
  }

  // Propagate the change in the value of languageIndependent
  public void setLanguageIndependent(boolean bLanguageIndependent)
  {
    // On a change, files get the group's languages when it turns independent; otherwise they keep
    // their own.
    if (m_bLanguageIndependent != bLanguageIndependent)
    {
      setLangIndependentSpecified(true);
      m_bLanguageIndependent = bLanguageIndependent;
      setDirty();

      if (!isFilesLoaded())
      {
        loadFiles();
      }

      int size = m_oFilesVect.size();

      for (int i=0; i<size; i++)
      {
        OiscsFile f = (OiscsFile)m_oFilesVect.elementAt(i);

        if (m_bLanguageIndependent)
        {
          f.setLanguagesBitSet(getLanguagesBitSet());
        }

        f.setLanguageIndependent(m_bLanguageIndependent);
      }
    }
  }

  public void setGenericLanguages(boolean bCompLanguage)
  {
    if (m_bCompLanguages != bCompLanguage)
    {
      m_bCompLanguages = bCompLanguage;
      setDirty();    // In case language change is for generic to specific language!!!
    }
  }

  public boolean isGenericLanguages()
  {
    return m_bCompLanguages;
  }

  public boolean isLanguageIndependent()
  {
    return m_bLanguageIndependent;
  }

  /**
   * This method returns the vector of languages that are chosen for this group of files.
   * @return the vector of locale objects representing the set of languages / region pair
   */
  public OiscuUniqueVector getLanguages()
  {
    return OiscsLanguage.getLanguagesVectorFromBitSet(m_bsLanguages);
  }

  /**
   * @param langs are the set of languages for this file group.
   * If the group is language independent, all the files in the group
   * get the same set of languages.
   */
  public void setLanguages( OiscuUniqueVector langs)
  {
    setLangsSpecified(true);
    BitSet bsLangs = null;
    
    // A null vector empties the group's set but leaves the files' sets unchanged, because the
    // propagation below requires langs to be non-null.
    if(langs == null)
    {
      m_bsLanguages = new BitSet();//Collection empty
      setDirty();
    }
    else
    {
      bsLangs = OiscsLanguage.getBitSetFromLanguagesVector(langs);

      if ((m_bsLanguages.length() != bsLangs.length()) ||
          !m_bsLanguages.equals(bsLangs))
      {
        setDirty();
        m_bsLanguages = bsLangs;
      }
    }

    //Propagate the change in Language dependence to all files in the filegroup...
    if (isLanguageIndependent() && (langs != null))
    {
      if (!isFilesLoaded())
      {
        loadFiles();
      }
      
      int nFiles = m_oFilesVect.size();

      for (int i=0; i<nFiles; i++)
      {
        ((OiscsFile)m_oFilesVect.elementAt(i)).setLanguagesBitSet(bsLangs);
      }
    }
  }

  /**
   * This method "adds" a new vector of languages to the existing vector of languages.
   * It does not remove any currently set languages.
   * @param langs is a vector of languages to be added to the currently set 
   * languages.
   */
  public void addLanguages(OiscuUniqueVector langs)
  {
    if (langs == null)
      return;

    int nLangs = langs.size();
    BitSet bsLangs = OiscsLanguage.getBitSetFromLanguagesVector(langs);
    boolean dirty = false;

    // Only independent files receive the added languages below.
    if (nLangs>0)
    {
      m_bsLanguages.or(bsLangs);
      dirty = true;
    }

    // propagate the flag to set dirty or not...
    if(dirty)
    {
      setDirty();
      setLangsSpecified(true);
    }

    // Propagate the change in Language dependence to all files...
    if (isLanguageIndependent())
    {
      if (!isFilesLoaded())
      {
        loadFiles();
      }
      
      int nFiles = m_oFilesVect.size();

      for (int i=0; i<nFiles; i++)
      {
        ((OiscsFile)m_oFilesVect.elementAt(i)).addLanguagesToBitSet(bsLangs);
      }
    }
  }

  /**
   * This method removes the supplied languages from the currently set languages
   * of the group and of all its files.
   * @param langs  is a vector of languages to be removed.
   */
  public void removeLanguages(OiscuUniqueVector langs)
  {
    if (langs == null)
    {
      return;
    }

    boolean dirty = false;
    
    int nLangs = langs.size();
    BitSet bsLangsToRemove = OiscsLanguage.getBitSetFromLanguagesVector(langs);
    m_bsLanguages.andNot(bsLangsToRemove);
    // The group is marked dirty and specified even when none of these languages were present.
    dirty = true;

    // propagate the flag to set dirty or not...
    if(dirty)
    {
      setDirty();
      setLangsSpecified(true);
    }

    // Propagate the removal of these languages from languages list of all files!!!
    if (!isFilesLoaded())
    {
      loadFiles();
    }
    
    // Removed from every file, whether or not the group is language independent.
    int nFiles = m_oFilesVect.size();

    for (int i=0; i<nFiles; i++)
    {
      ((OiscsFile)m_oFilesVect.elementAt(i)).removeLanguagesFromBitSet(bsLangsToRemove);
    }
   }


 /**
  * Compares the group names of two file groups.
  */
  public int compareTo( OiscuIComparable otherObject )
    throws OiscuDiffObjMismatchException                //Compare Class not same.
  {
    if( otherObject instanceof OiscsFileGroup)
      return (m_sGroupName.compareTo(((OiscsFileGroup)otherObject).m_sGroupName));
    else
      throw (
              new OiscuDiffObjMismatchException(
                        "Objects don't match. Expecting "
                        +
                        getClass()
                        +
                        " but got :"
                        +
                        otherObject.getClass()
                       ));
  }

  private void readObject(ObjectInputStream s)
   throws ClassNotFoundException,IOException
  {
   s.defaultReadObject();
   // Transient fields come back as Java defaults: flags false and m_oFilesVect null.
   // initReadObject restores the location, the observer list and the specified flags.
   initReadObject(null);
  }

  /**
   * This method contains code to setup group specific attributes at the time of reading
   * from an object stream. Input any object required for any additional setup during read.
   */
  public void initReadObject(Object oHint)
  {
     if (m_sGroupLocation == null)
     {
       // setDefaultGroupLocation leaves the location flag false when there was no location, but
       // the setAllSpecifiedFlags call below sets it true anyway.
       setDefaultGroupLocation ();
     }

     if ( m_vObserverList == null )
     {
       m_vObserverList = new Vector(2,2);
     }
   
     // Every property of a group read from a stream counts as specified, so generateFileGroup
     // writes all of them.
     setAllSpecifiedFlags(true);
  }

  private void writeObject(ObjectOutputStream s) throws ClassNotFoundException,IOException
  {
    // Refreshes the saved count and size just before writing, because m_oFilesVect is transient
    // and is not written.
    if (m_oFilesVect != null)
    {
      nCount = m_oFilesVect.size();
  
      long size = 0;
    
      int numFiles = m_oFilesVect.size();
      
      for (int i=0; i < numFiles; i++)
      {
        size += ((OiscsFile)(m_oFilesVect.elementAt(i))).getSize();
      }

      // Stored as an int; getSize() returns this value widened to long while no files are in
      // memory.
      nGroupSize = (int)size;
    }

    s.defaultWriteObject();
  }

  //========= OiscsITextualize interface methods ============================

  public void generateText(PrintWriter pw, int iProperty) throws OiscuTextException
  {
    PrintWriter pWriter = pw;

    switch(iProperty)
    {
    case 10: // file group
      generateFileGroup(pWriter);
      break;

    case 11: // files

      generateFiles(pWriter);
      break;
    }
  }

  public void generateText(String sLocation) throws IOException, OiscuTextException 
  {
    String sFileLocation = sLocation;

    // Output goes to a .map file: "c.prp" gives "c.map", "c" gives "c.map" and "c.txt" gives
    // "c.txt.map".
    if (sFileLocation.endsWith(".prp"))
    {
      int lIndex = sFileLocation.lastIndexOf(".");

      if ( lIndex != -1)
        sFileLocation = sFileLocation.substring(0, lIndex);
    }

    PrintWriter pWriter = 
      new PrintWriter(new BufferedWriter(
                      new FileWriter(sFileLocation + ".map"), 
                      4096));

    // Only the group section is written here, not the files.
    generateText(pWriter, 10);
    
    pWriter.flush();
    pWriter.close();
  }

  private void generateFileGroup(PrintWriter pWriter) throws OiscuTextException
  {
    pWriter.println("[" + getName() + "]");

    // Only properties that are specified are written out.

    String sPrint = "";

    if(isPlatsSpecified())
    {
      sPrint = "Platforms=";
      if(isGenericPlatforms() == true)
      {
        sPrint += OisrbResourceLoader.getString("S_COMPONENT_PLATFORMS"); //"Component Platforms";
      }
      else if(getPlatforms().length == 0)
      {
        sPrint += "{}";
      }
      else
      {
        sPrint += "{" + getPlatformString(getPlatforms())+ "}";
      }
      pWriter.println(sPrint);
    }

  if(isLangsSpecified())
    {
      sPrint = "Languages=";

      if(isGenericLanguages())
      {
        sPrint += OisrbResourceLoader.getString("S_COMPONENT_LANGUAGES"); // "Component Languages";
      }
      else if(getLanguages().size() == 0)
      {
        sPrint += "{}";
      }
      else
      {
        String sLangStr = getLanguageString(getLanguages());
        // A single language is written bare, several inside braces: Languages=en versus
        // Languages={en,fr}.
        if(sLangStr.indexOf(",") == -1)
          sPrint += sLangStr;
        else
          sPrint += "{" + sLangStr + "}";
      }
      pWriter.println(sPrint);
    }

    if(isPlatIndependentSpecified())
    {
      sPrint = OisrbResourceLoader.getString("S_GROUP_PROPERTY_PLATFORMS_FOR_ALL_FILES") + "=" + isPlatformIndependent();
      pWriter.println(sPrint);
    }

    if(isLangIndependentSpecified())
    {
      sPrint = OisrbResourceLoader.getString("S_GROUP_PROPERTY_LANGUAGES_FOR_ALL_FILES") + "=" + isLanguageIndependent();
      pWriter.println(sPrint);
    }

    if(isArchiveSpecified())
    {
      // Written inverted, so an archived group prints false for the unarchive property.
      sPrint = OisrbResourceLoader.getString("S_GROUP_PROPERTY_UNARCHIVE") + "=" + !(isArchived());
      pWriter.println(sPrint);
    }

    if(isGroupLocSpecified())
    {
      String sArchiveDir = getGroupLocation();
      // A null location prints the not-applicable text; an empty one prints two double quotes.
      if (sArchiveDir == null)
      {
        sPrint = OisrbResourceLoader.getString("S_GROUP_PROPERTY_UNARCHIVE_DIRECTORY");
        sPrint = sPrint + "=" + OisrbResourceLoader.getString("S_NOT_APPLICABLE");
      }
      else
      {
        if(sArchiveDir.equals(""))
        {
          sPrint = OisrbResourceLoader.getString("S_GROUP_PROPERTY_UNARCHIVE_DIRECTORY");
          sPrint = sPrint + "=" + "\"\"";
        }
        else
        {
          sPrint = OisrbResourceLoader.getString("S_GROUP_PROPERTY_UNARCHIVE_DIRECTORY");
          sPrint = sPrint + "=" + OiscuHelper.getTextPath(sArchiveDir);
        }
      }
      pWriter.println(sPrint);
    }
  }

  private void generateFiles(PrintWriter pWriter) throws OiscuTextException
  {
    OiscuUniqueVector vfiles = getFiles();
    int nFiles = vfiles.size();

    // The [name.files] section appears only when the group has at least one file.
    if (nFiles > 0)
    {
      pWriter.println("[" + getName() + ".files]");

      // Call the generate text on all the files...
      for (int i=0; i<nFiles; i++)
      {
        OiscsFile file = (OiscsFile) vfiles.elementAt(i);
        file.generateText(pWriter, 11);
      }
    }
  }

  private String getPlatformString(int[] plats)
  {
    String sPlatforms = "";

    if (plats == null)
    {
      return sPlatforms;
    }

    for (int i=0; i<plats.length; i++)
    {
      sPlatforms += OiscsPlatform.getPlatformCommonName(plats[i]);
      if (i < plats.length-1)
      {
        sPlatforms += ",";
      }
    }

    return sPlatforms;
  }

  private String getLanguageString(OiscuUniqueVector langs)
  {
    String sLanguages = "";

    if (langs == null)
    {
      return sLanguages;
    }

    int nLangs = langs.size();
 
    for (int i=0; i<nLangs; i++)
    {
      sLanguages += langs.elementAt(i).toString();
      if (i < nLangs-1)
      {
        sLanguages += ",";
      }
    }

    return sLanguages;
  }

  public void offloadObjects()
  {
    if(m_oFiles != null)
    {
      m_oFiles.removeAllElements();
    }

    if(m_oFilesVect != null)
      m_oFilesVect.removeAllElements();
    
    if(m_vObserverList != null)
      m_vObserverList.removeAllElements();
      
    // After this the group has no files, sets or back reference; methods that read them will find
    // null.
    m_oFiles          = null;
    m_oFilesVect      = null;
    m_bsPlatforms     = null;
    m_bsLanguages     = null;
    m_oBackRef        = null;
    m_sGroupLang      = null;
    
    //Do not offload the m_oLWContainer, because it contains values of the filegroup
    //used in the canvas.
  }

  /**
   * Converts the old vectors of platforms and languages to bit sets.
   */
  public void convertVectorToBitSet()
  {
    m_bsLanguages = new BitSet();
    m_bsPlatforms = new BitSet();

    m_bsLanguages = OiscsLanguage.getBitSetFromLanguagesVector(m_vLanguages);
    m_bsPlatforms = OiscsPlatform.getBitSetFromPlatformsVector(m_vPlatforms);

    // From here on only the bit sets hold the values; the vector fields are null.
    m_vLanguages = null;
    m_vPlatforms = null;
  }

  /** 
   * This method loops through the list of all observers and if 
   * the observer is a WrapperContainer then adds to a Vector and 
   * returns.
   */
  public Vector getObservingActions()
  {
     Vector vActsList = new Vector(5);

     if(m_vObserverList != null)
     {
       Enumeration oObs = m_vObserverList.elements();
       while(oObs.hasMoreElements())
       {
          // This cast requires every observer to be an OiscsLWContainer.
          OiscsLWContainer oCont = (OiscsLWContainer)oObs.nextElement();
  
          if(oCont.getHWRef() instanceof OiscfActionWrapper)
          {
             vActsList.addElement((OiscfActionWrapper)(oCont.getHWRef()));
          }
        }
      }

      return vActsList;
  }

  public boolean isMarkedCopyAsText()
  {
     // False unless an observing "Copy Groups" action has copyAsText equal to "true", ignoring
     // case and surrounding spaces. With several such actions, the last one decides.
     boolean bRetVal = false;

     String sCopyGroup = OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1"); //"Copy Groups";
     String sCopyAsTextProp = "copyAsText";

     // Loop through all the observing actions...
     Vector vObs = getObservingActions();
     Enumeration oAllObs = vObs.elements();
     while(oAllObs.hasMoreElements())
     {
       OiscfActionWrapper oAct = (OiscfActionWrapper)oAllObs.nextElement();

       // If it is a "Copy Groups" action...
       if(oAct.getActionName().equalsIgnoreCase(sCopyGroup))
       {
         // and if it has the "copyAsText" property, use its value; a missing
         // property is equivalent to the "false" value.

         OiscfPropertyValue oCopyAsText = oAct.getProperty(sCopyAsTextProp);

         if(oCopyAsText != null)
         {
           Object oValue = oCopyAsText.getValue();
           String sValue = null;
           if(oValue != null && (sValue = oValue.toString()) != null)
           {
             bRetVal = sValue.trim().equalsIgnoreCase("true"); // Value could be false, or anything else!!!
           }
         }
       }
     }

     return bRetVal;
  }

  /**
   * Returns the permissions set on this group, or else the permissions
   * property of an observing "Copy Groups" action.
   */
  public String getPermissions()
  {
    // Group-level permissions win. Null or empty falls through to the observing "Copy Groups"
    // actions.
    if (m_sPermissions != null && !m_sPermissions.equals(""))
    {
      return m_sPermissions;
    }

    String sCopyGroup = OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1");  // "Copy Groups";
    String sPermsProp = "permissions";

    Vector vObs = getObservingActions();
    Enumeration oAllObs = vObs.elements();

    while (oAllObs.hasMoreElements())
    {
      OiscfActionWrapper oAct = (OiscfActionWrapper)oAllObs.nextElement();

      if (oAct.getActionName().equalsIgnoreCase(sCopyGroup))
      {
        OiscfPropertyValue oPerms = oAct.getProperty(sPermsProp);

        if (oPerms != null)
        {
          Object oValue = oPerms.getValue();
          String sValue = null;

          if (oValue != null && (sValue=oValue.toString())!= null)
          {
            // The action's value is cached in m_sPermissions, so later calls return it directly.
            // If several matching actions carry the property, the last one read wins.
            m_sPermissions = sValue.trim();

            if (m_sPermissions.equals(""))
            {
              // A blank value is stored as null, so the lookup runs again on the next call.
              m_sPermissions = null;
            }
            else if (m_sPermissions.charAt(0) == '"')
            {
              // A quoted value keeps only the text between the first and last quote: "abc" with
              // its quotes becomes abc.
              m_sPermissions = m_sPermissions.substring(1, m_sPermissions.lastIndexOf("\""));
            }
          }
         }
      }
    }

    return m_sPermissions;
  }

  /**
   * Helper method to get the key. This is used by the optimize methods
   * to uniquely identify a "file group".
   */
  static public String generateKey(String sPermissions,
                                   boolean bArchived,
                                   boolean bIsCopyAsText,
                                   boolean bIsCheckVersionOnCopy,
                                   boolean bCopyAsZeroBytes)
  {
     // Plain concatenation: ("rw", true, false, false, true) gives "rwtruefalsefalsetrue". A null
     // permissions string contributes "null".
     String key= sPermissions+ 
                 String.valueOf(bArchived) +
                 String.valueOf(bIsCopyAsText) +
                 String.valueOf(bIsCheckVersionOnCopy) +
                 String.valueOf(bCopyAsZeroBytes);
    
    return key;
  }

  public void applyMacros(HashMap macros) throws OiscuTextException
  {
    int numFiles = m_oFilesVect.size();
               
    for (int i=0; i<numFiles; i++)
    {
      OiscsFile file = (OiscsFile)m_oFilesVect.elementAt(i);
      file.applyMacros(macros);
    }
  }
}
