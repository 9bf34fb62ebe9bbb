/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiis.OiisDestinationIndexMapping;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiis.OiisInstVer;
import oracle.sysman.oii.oiis.OiisLangIndexMapping;
import oracle.sysman.oii.oiis.OiisPatchSetContents;
import oracle.sysman.oii.oiis.OiisPlatIndexMapping;
import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * The stage inventory entry of a unit staged into a stage area: where its install jar and data
 * files are (relative to the stage directory), its platforms and languages, its properties,
 * dependencies and file size information, and the installer versions it needs per platform.
 */
public class OiiiStageCompInvEntry extends OiiiCompInvEntry implements Cloneable
{
   static final long serialVersionUID = 1L;

   private String m_sLocation;
   private String m_sJarContentsLoc;
   private String m_sGroupFilesLoc;
   private String m_sInstallDefnLoc;
   private String m_sJarName;
   private Vector m_vLanguages;
   private Vector m_vPlatforms;
   private OiiiStageArchiveInfo m_oStageArchiveInfo;
   private String m_sName;
   private String m_sDescription;
   private String m_sDescResourceId;
   private OiisCompProperties m_oCompProperties;
   private OiisFileSizeInfo m_oFileSizeInfoEx;
   private Hashtable m_htSizeInfo;
   private OiisPlatIndexMapping m_oPlatIndexMapping;
   private OiisLangIndexMapping m_oLangIndexMapping;
   private OiisDestinationIndexMapping m_oDestIndexMapping;
   private OiisDeps m_oDeps;
   private OiisPatchSetContents m_oPatchSetContents;
   private boolean m_bTopLevel;
   private boolean m_bNoPreReq;
   private boolean m_bNoProdHome;
   private boolean m_bClonable;
   private boolean m_bCanDefaultify;
   private boolean m_bMerged;
   private OiiiVersion m_oMergedVersion;
   private Vector m_vInstVersions;
   private OiiiVersion m_oStageVersion;
   private String m_sSaveTimeTag;
   private BitSet m_oUnsavedChanges;
   private int m_iDiskNumber = 1;

   /** Directory of the stage inventory that holds this entry; set when it is read. */
   private transient String m_sStageDir;

   /**
    * Creates an entry for the platforms of the ID.
    */
   public OiiiStageCompInvEntry(OiiiCompInstallID oID, String sLocation, String sGroupFilesLoc,
                                Vector vLanguages, String sInstallDefnLoc,
                                OiiiStageArchiveInfo oArchiveInfo)
   {
      this(oID, sLocation, sGroupFilesLoc, vLanguages, oID.getPlatforms(), sInstallDefnLoc,
           oArchiveInfo);
   }

   /**
    * Creates an entry for the given platforms, without archive information.
    */
   public OiiiStageCompInvEntry(OiiiCompInstallID oID, String sLocation, String sGroupFilesLoc,
                                Vector vLanguages, Vector vPlatforms, String sInstallDefnLoc)
   {
      this(oID, sLocation, sGroupFilesLoc, vLanguages, vPlatforms, sInstallDefnLoc, null);
   }

   public OiiiStageCompInvEntry(OiiiCompInstallID oID, String sLocation, String sGroupFilesLoc,
                                Vector vLanguages, Vector vPlatforms, String sInstallDefnLoc,
                                OiiiStageArchiveInfo oArchiveInfo)
   {
      super(oID);
      m_sLocation = sLocation;
      m_sJarContentsLoc = sLocation;
      m_sGroupFilesLoc = sGroupFilesLoc;
      m_vLanguages = (vLanguages == null) ? new Vector() : vLanguages;
      m_vPlatforms = (vPlatforms == null) ? new Vector() : vPlatforms;
      m_sInstallDefnLoc = sInstallDefnLoc;
      m_oStageArchiveInfo = oArchiveInfo;
      m_sName = oID.getName();
      m_oStageVersion = OiicInstVersion.getCompatibleInstallerVersion();
   }

   /** Returns a tag that marks the time of a save. */
   public static String generateSaveStageTimeTag()
   {
      return Long.toString(System.currentTimeMillis());
   }

   void setStageDir(String sStageDir)
   {
      m_sStageDir = sStageDir;
   }

   public OiiiVersion getVersion()
   {
      return m_oCompInstallID.getVersion();
   }

   /** Returns the name without mnemonic markers. */
   public String getName()
   {
      return getName(true);
   }

   /**
    * Returns the name; with bStripMnemonics the '&' markers of mnemonics are removed
    * ("&&" stands for '&').
    */
   public String getName(boolean bStripMnemonics)
   {
      if (!bStripMnemonics || m_sName == null)
         return m_sName;
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < m_sName.length(); i++)
      {
         char c = m_sName.charAt(i);
         if (c == '&' && i + 1 < m_sName.length())
            c = m_sName.charAt(++i);
         else if (c == '&')
            continue;
         sb.append(c);
      }
      return sb.toString();
   }

   public void setName(String sName)
   {
      m_sName = sName;
   }

   /** Returns the name and version, with the platform names. */
   public String getFullDisplayName()
   {
      return getFullDisplayName(true);
   }

   /** Returns the name and version, and with bPlatforms the names of the platforms. */
   public String getFullDisplayName(boolean bPlatforms)
   {
      String sName = getName() + " " + getVersion();
      if (bPlatforms && !m_vPlatforms.isEmpty())
      {
         String[] saPlats = OiixPlatform.platIDsToCommonNameArray(m_vPlatforms);
         sName += " (" + String.join(", ", saPlats) + ")";
      }
      return sName;
   }

   public String getDescription()
   {
      return m_sDescription;
   }

   public void setDescription(String sDescription)
   {
      m_sDescription = sDescription;
   }

   public void setDescResourceId(String sId)
   {
      m_sDescResourceId = sId;
   }

   public Vector getPlatforms()
   {
      return m_vPlatforms;
   }

   public void setPlatforms(Vector vPlatforms)
   {
      m_vPlatforms = vPlatforms;
   }

   public Vector getLanguages()
   {
      return m_vLanguages;
   }

   public String getLocation()
   {
      return m_sLocation;
   }

   public void setLocation(String sLocation)
   {
      m_sLocation = sLocation;
   }

   public void setJarContentsLoc(String sLoc)
   {
      m_sJarContentsLoc = sLoc;
   }

   public String getGroupFilesLoc()
   {
      return m_sGroupFilesLoc;
   }

   public void setGroupFilesLoc(String sLoc)
   {
      m_sGroupFilesLoc = sLoc;
   }

   public String getInstallDefnLoc()
   {
      return m_sInstallDefnLoc;
   }

   public void setInstallDefnLoc(String sLoc)
   {
      m_sInstallDefnLoc = sLoc;
   }

   public String getJarName()
   {
      return m_sJarName;
   }

   public void setJarName(String sJarName)
   {
      m_sJarName = sJarName;
   }

   public OiiiStageArchiveInfo getStageArchiveInfo()
   {
      return m_oStageArchiveInfo;
   }

   public void setStageArchiveInfo(OiiiStageArchiveInfo oInfo)
   {
      m_oStageArchiveInfo = oInfo;
   }

   public OiisCompProperties getCompProperties()
   {
      return m_oCompProperties;
   }

   public void setCompProperties(OiisCompProperties oProps)
   {
      m_oCompProperties = oProps;
   }

   public OiisFileSizeInfo getFileSizeInfoEx()
   {
      return m_oFileSizeInfoEx;
   }

   public void setFileSizeInfoEx(OiisFileSizeInfo oInfo)
   {
      m_oFileSizeInfoEx = oInfo;
   }

   /** Sets the sizes per platform of the former format; null clears them. */
   public void setSizeInfo(Hashtable htSizeInfo)
   {
      m_htSizeInfo = htSizeInfo;
   }

   public void setPlatIndexMapping(OiisPlatIndexMapping oMapping)
   {
      m_oPlatIndexMapping = oMapping;
   }

   public void setLangIndexMapping(OiisLangIndexMapping oMapping)
   {
      m_oLangIndexMapping = oMapping;
   }

   public void setDestIndexMapping(OiisDestinationIndexMapping oMapping)
   {
      m_oDestIndexMapping = oMapping;
   }

   public OiisDeps getDeps()
   {
      return m_oDeps;
   }

   public void setDeps(OiisDeps oDeps)
   {
      m_oDeps = oDeps;
   }

   public void setPatchSetContents(OiisPatchSetContents oContents)
   {
      m_oPatchSetContents = oContents;
   }

   public OiisPatchSetContents getPatchSetContents()
   {
      return m_oPatchSetContents;
   }

   public boolean isTopLevel()
   {
      return m_bTopLevel;
   }

   public void setTopLevel(boolean b)
   {
      m_bTopLevel = b;
   }

   public void setNoPreReq(boolean b)
   {
      m_bNoPreReq = b;
   }

   public void setNoProdHome(boolean b)
   {
      m_bNoProdHome = b;
   }

   public boolean isClonable()
   {
      return m_bClonable;
   }

   public void setClonable(boolean b)
   {
      m_bClonable = b;
   }

   public void setCanDefaultify(boolean b)
   {
      m_bCanDefaultify = b;
   }

   public boolean isMerged()
   {
      return m_bMerged;
   }

   public void setMerged(boolean b)
   {
      m_bMerged = b;
   }

   public OiiiVersion getMergedVersion()
   {
      return m_oMergedVersion;
   }

   public void setMergedVersion(OiiiVersion oVersion)
   {
      m_oMergedVersion = oVersion;
   }

   public int getDiskNumber()
   {
      return m_iDiskNumber;
   }

   /** Records the disk of a multi-disk stage area the unit's files are on. */
   public void setDiskNumber(int iDisk)
   {
      m_iDiskNumber = iDisk;
   }

   /** Returns the installer version that was current when the unit was staged. */
   public OiiiVersion getStageVersion()
   {
      return m_oStageVersion;
   }

   /** Returns true if the unit was staged with an installer version earlier than sVersion. */
   public boolean isStageVersionPreX(String sVersion)
   {
      return m_oStageVersion == null || new OiiiVersion(sVersion).laterThan(m_oStageVersion);
   }

   /** Records the installer version that the unit needs on a platform. */
   public void setInstallerVersion(String sVersion, int iPlatform)
   {
      if (m_vInstVersions == null)
         m_vInstVersions = new Vector();
      for (int i = 0; i < m_vInstVersions.size(); i++)
      {
         if (((OiisInstVer) m_vInstVersions.elementAt(i)).getPlatform() == iPlatform)
         {
            m_vInstVersions.removeElementAt(i);
            break;
         }
      }
      m_vInstVersions.addElement(new OiisInstVer(iPlatform, new OiiiVersion(sVersion)));
   }

   /** Returns the installer versions (OiisInstVer) recorded, or null if none. */
   public Vector getInstVersions()
   {
      return m_vInstVersions;
   }

   public OiiiVersion[] getInstVersionsArray()
   {
      if (m_vInstVersions == null)
         return null;
      OiiiVersion[] aoVers = new OiiiVersion[m_vInstVersions.size()];
      for (int i = 0; i < aoVers.length; i++)
         aoVers[i] = ((OiisInstVer) m_vInstVersions.elementAt(i)).getVersion();
      return aoVers;
   }

   /** Returns the installer version for a platform, or null if none is recorded. */
   public OiiiVersion getInstallerVersion(int iPlatform)
   {
      return getInstallerVersion(iPlatform, null);
   }

   /** Returns the installer version for a platform, or oDefault if none is recorded. */
   public OiiiVersion getInstallerVersion(int iPlatform, OiiiVersion oDefault)
   {
      if (m_vInstVersions != null)
      {
         for (Enumeration e = m_vInstVersions.elements(); e.hasMoreElements();)
         {
            OiisInstVer oVer = (OiisInstVer) e.nextElement();
            if (oVer.getPlatform() == iPlatform)
               return oVer.getVersion();
         }
      }
      return oDefault;
   }

   public String getSaveTimeTag()
   {
      return m_sSaveTimeTag;
   }

   /** Records the save tag of the unit at staging time (set by the stager). */
   public void setSaveTimeTag(String sTag)
   {
      m_sSaveTimeTag = sTag;
   }

   public BitSet getUnsavedChanges()
   {
      return m_oUnsavedChanges;
   }

   /** Records the changes not saved when the unit was staged (set by the stager). */
   public void setUnsavedChanges(BitSet oChanges)
   {
      m_oUnsavedChanges = oChanges;
   }

   /**
    * Returns the install jar of the unit, on the disk it is staged on, or null if the stage
    * directory is unknown.
    */
   public File getInstallJar()
   {
      if (m_sStageDir == null)
         return null;
      String sDefn = (m_sInstallDefnLoc == null) ? "." : m_sInstallDefnLoc;
      String sJar = (m_sJarName == null) ? "compIns.jar" : m_sJarName;
      String sStageDir = (m_iDiskNumber == 1) ? m_sStageDir
                         : OiiiStageAreaControl.getDefaultDiskLocation(m_sStageDir, m_iDiskNumber);
      return new File(new File(sStageDir, sDefn), sJar);
   }

   /**
    * Loads the resource bundle class of the unit (its CompRes) from its install jar.
    */
   public ResourceBundle getResourceBundle()
   {
      File fJar = getInstallJar();
      if (fJar == null || !fJar.exists() || m_oCompProperties == null)
         return null;
      OiisCompJarInfo oJarInfo = m_oCompProperties.getCompJarInfo();
      if (oJarInfo == null || oJarInfo.getResourcesClass() == null)
         return null;
      try
      {
         URLClassLoader oLoader = new URLClassLoader(new URL[] {fJar.toURI().toURL()},
                                                     getClass().getClassLoader());
         return ResourceBundle.getBundle(oJarInfo.getResourcesClass(), java.util.Locale.getDefault(), oLoader);
      }
      catch (java.net.MalformedURLException e)
      {
         return null;
      }
      catch (MissingResourceException e)
      {
         return null;
      }
   }

   /** Returns a copy of the entry, with its own platform and language vectors. */
   public Object clone()
   {
      try
      {
         OiiiStageCompInvEntry oCopy = (OiiiStageCompInvEntry) super.clone();
         oCopy.m_vPlatforms = (Vector) m_vPlatforms.clone();
         oCopy.m_vLanguages = (Vector) m_vLanguages.clone();
         return oCopy;
      }
      catch (CloneNotSupportedException e)
      {
         throw new InternalError(e.getMessage());
      }
   }

   public String toString()
   {
      return getFullDisplayName(false);
   }
}
