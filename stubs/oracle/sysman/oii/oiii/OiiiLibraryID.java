/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.io.Serializable;
import java.util.Vector;

/**
 * Identifies a library of actions, queries or dialogs: name, version, platforms, the version it
 * replaces and the installer version that it needs.
 */
public class OiiiLibraryID implements Serializable
{
   static final long serialVersionUID = 1L;

   private OiiiCompInstallID m_oID;
   private OiiiVersion m_oInstVer = new OiiiVersion("0");

   public OiiiLibraryID(String sName, OiiiVersion oVersion, Vector vPlatforms,
                        OiiiVersion oReplaceVersion)
   {
      m_oID = new OiiiCompInstallID(sName, oVersion, vPlatforms, oReplaceVersion, 0, 0,
                                    OiiiReleaseLevels.DefaultReleaseLevel());
   }

   public String getName()
   {
      return m_oID.getName();
   }

   public OiiiVersion getVersion()
   {
      return m_oID.getVersion();
   }

   public Vector getPlatforms()
   {
      return m_oID.getPlatforms();
   }

   public OiiiVersion getReplaceVersion()
   {
      return m_oID.getReplaceVersion();
   }

   /** Returns the installer version the library needs. */
   public OiiiVersion getInstVer()
   {
      return m_oInstVer;
   }

   public void setInstVer(OiiiVersion oInstVer)
   {
      m_oInstVer = (oInstVer == null) ? new OiiiVersion("0") : oInstVer;
   }

   /**
    * This library can stand in for the other one (see OiiiCompInstallID.isCompatible).
    */
   public boolean isCompatible(OiiiLibraryID oOther)
   {
      return oOther != null && m_oID.isCompatible(oOther.m_oID);
   }

   /**
    * Same name and version, and the platforms of the smaller set are all in the other one.
    */
   public boolean equalsWithMinPlatSet(OiiiLibraryID oOther)
   {
      if (oOther == null || !m_oID.sameName(oOther.m_oID) || !getVersion().equals(oOther.getVersion()))
         return false;
      Vector vMine = getPlatforms();
      Vector vOther = oOther.getPlatforms();
      return (vMine.size() <= vOther.size()) ? vOther.containsAll(vMine) : vMine.containsAll(vOther);
   }

   /** Same name, version and platforms. */
   public boolean equals(Object o)
   {
      if (!(o instanceof OiiiLibraryID))
         return false;
      OiiiLibraryID oOther = (OiiiLibraryID) o;
      return m_oID.sameName(oOther.m_oID) && getVersion().equals(oOther.getVersion())
             && getPlatforms().containsAll(oOther.getPlatforms())
             && oOther.getPlatforms().containsAll(getPlatforms());
   }

   public int hashCode()
   {
      return m_oID.hashCode();
   }

   public String toString()
   {
      return getName() + " " + getVersion();
   }
}
