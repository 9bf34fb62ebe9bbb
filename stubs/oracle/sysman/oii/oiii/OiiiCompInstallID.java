/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiix.OiixEnumException;

/**
 * Identifies an installable unit: its internal name, version, platforms (a Vector of Integer),
 * the version it replaces, its type (1 component, 2 patch, 4 patch set), its home type
 * (0 none, 1 single, 2 multiple homes) and its release level.
 */
public class OiiiCompInstallID implements Serializable
{
   static final long serialVersionUID = 1L;

   private String m_sName;
   private OiiiVersion m_oVersion;
   private Vector m_vPlatforms;
   private OiiiVersion m_oReplaceVersion;
   private int m_iCompType;
   private int m_iHomeType;
   private int m_iReleaseLevel;
   private boolean m_bTopLevel;
   private boolean m_bClonable;

   public OiiiCompInstallID(String sName, OiiiVersion oVersion, Vector vPlatforms)
   {
      this(sName, oVersion, vPlatforms, new OiiiVersion("0"), 1, 2,
           OiiiReleaseLevels.DefaultReleaseLevel());
   }

   public OiiiCompInstallID(String sName, OiiiVersion oVersion, Vector vPlatforms,
                            OiiiVersion oReplaceVersion, int iCompType, int iHomeType,
                            int iReleaseLevel)
   {
      m_sName = sName;
      m_oVersion = (oVersion == null) ? new OiiiVersion("") : oVersion;
      m_vPlatforms = (vPlatforms == null) ? new Vector() : vPlatforms;
      m_oReplaceVersion = (oReplaceVersion == null) ? new OiiiVersion("0") : oReplaceVersion;
      m_iCompType = iCompType;
      m_iHomeType = iHomeType;
      m_iReleaseLevel = iReleaseLevel;
   }

   /**
    * Creates an ID that also records whether the unit is top level and whether it can be cloned.
    */
   public OiiiCompInstallID(String sName, OiiiVersion oVersion, Vector vPlatforms,
                            OiiiVersion oReplaceVersion, int iCompType, int iHomeType, boolean bTopLevel,
                            int iReleaseLevel, boolean bClonable)
   {
      this(sName, oVersion, vPlatforms, oReplaceVersion, iCompType, iHomeType, iReleaseLevel);
      m_bTopLevel = bTopLevel;
      m_bClonable = bClonable;
   }

   public String getName()
   {
      return m_sName;
   }

   public OiiiVersion getVersion()
   {
      return m_oVersion;
   }

   /** Returns the platform IDs (Integer) of this unit. */
   public Vector getPlatforms()
   {
      return m_vPlatforms;
   }

   public OiiiVersion getReplaceVersion()
   {
      return m_oReplaceVersion;
   }

   public int getCompType()
   {
      return m_iCompType;
   }

   public void setCompType(int iCompType)
   {
      m_iCompType = iCompType;
   }

   public int getHomeType()
   {
      return m_iHomeType;
   }

   public int getReleaseLevel()
   {
      return m_iReleaseLevel;
   }

   /**
    * @throws OiixEnumException if the level is not one of OiiiReleaseLevels.getReleaseLevels()
    */
   public void setReleaseLevel(int iLevel) throws OiixEnumException
   {
      if (!OiiiReleaseLevels.isValid(iLevel))
         throw new OiixEnumException("Invalid release level " + iLevel);
      m_iReleaseLevel = iLevel;
   }

   /**
    * Same name, version and type, and the same set of platforms.
    */
   public boolean equals(Object o)
   {
      if (!sameUnit(o))
         return false;
      Vector vOther = ((OiiiCompInstallID) o).getPlatforms();
      return m_vPlatforms.containsAll(vOther) && vOther.containsAll(m_vPlatforms);
   }

   /**
    * Same name, version and type, and at least one platform in common.
    */
   public boolean equalsWithPlatInt(OiiiCompInstallID oOther)
   {
      return sameUnit(oOther) && platformsIntersect(oOther);
   }

   private boolean sameUnit(Object o)
   {
      if (!(o instanceof OiiiCompInstallID))
         return false;
      OiiiCompInstallID oOther = (OiiiCompInstallID) o;
      return sameName(oOther) && m_oVersion.equals(oOther.getVersion())
             && m_iCompType == oOther.getCompType();
   }

   boolean sameName(OiiiCompInstallID oOther)
   {
      return (m_sName == null) ? oOther.getName() == null : m_sName.equals(oOther.getName());
   }

   boolean platformsIntersect(OiiiCompInstallID oOther)
   {
      Vector vOther = oOther.getPlatforms();
      if (m_vPlatforms.isEmpty() || vOther == null || vOther.isEmpty())
         return true;
      for (int i = 0; i < vOther.size(); i++)
      {
         if (m_vPlatforms.contains(vOther.elementAt(i)))
            return true;
      }
      return false;
   }

   /**
    * This unit can stand in for the other one: same name, a platform in common, and the other
    * version lies between this unit's replace version and its version.
    */
   public boolean isCompatible(OiiiCompInstallID oOther)
   {
      if (oOther == null || !sameName(oOther) || !platformsIntersect(oOther))
         return false;
      OiiiVersion oVer = oOther.getVersion();
      return !oVer.laterThan(m_oVersion) && !m_oReplaceVersion.laterThan(oVer);
   }

   public int hashCode()
   {
      return ((m_sName == null) ? 0 : m_sName.hashCode()) * 31 + m_oVersion.hashCode();
   }

   public String toString()
   {
      return m_sName + " " + m_oVersion + " " + m_vPlatforms;
   }
}
