/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.util.Vector;

/**
 * Identifies a patch: the ID of the component it patches, the patch version and the platforms
 * of the patch. Its name is that of the component, its type is 2.
 */
public class OiiiPatchInstallID extends OiiiCompInstallID
{
   static final long serialVersionUID = 1L;

   private OiiiCompInstallID m_oCompInstallID;

   public OiiiPatchInstallID(OiiiCompInstallID oCompID, OiiiVersion oPatchVersion,
                             Vector vPlatforms)
   {
      super((oCompID == null) ? null : oCompID.getName(), oPatchVersion, vPlatforms,
            new OiiiVersion("0"), 2, (oCompID == null) ? 2 : oCompID.getHomeType(),
            (oCompID == null) ? OiiiReleaseLevels.DefaultReleaseLevel() : oCompID.getReleaseLevel());
      m_oCompInstallID = oCompID;
   }

   /** Returns the ID of the patched component. */
   public OiiiCompInstallID getCompInstallID()
   {
      return m_oCompInstallID;
   }

   public OiiiVersion getCompVersion()
   {
      return (m_oCompInstallID == null) ? null : m_oCompInstallID.getVersion();
   }

   public Vector getCompPlatforms()
   {
      return (m_oCompInstallID == null) ? null : m_oCompInstallID.getPlatforms();
   }

   /**
    * Patches of the same component version with the same patch version and platforms.
    */
   public boolean equals(Object o)
   {
      return super.equals(o) && sameComp(o);
   }

   public boolean equalsWithPlatInt(OiiiPatchInstallID oOther)
   {
      return super.equalsWithPlatInt(oOther) && sameComp(oOther);
   }

   public boolean isCompatible(OiiiPatchInstallID oOther)
   {
      return super.isCompatible(oOther) && sameComp(oOther);
   }

   private boolean sameComp(Object o)
   {
      if (!(o instanceof OiiiPatchInstallID))
         return false;
      OiiiVersion oOther = ((OiiiPatchInstallID) o).getCompVersion();
      return (getCompVersion() == null) ? oOther == null : getCompVersion().equals(oOther);
   }
}
