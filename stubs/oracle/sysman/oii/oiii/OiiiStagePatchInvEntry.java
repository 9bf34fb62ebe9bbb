/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

import java.util.Vector;

import oracle.sysman.oii.oiis.OiisPatchDeps;

/**
 * The stage inventory entry of a patch; it also holds the dependencies of the patch.
 */
public class OiiiStagePatchInvEntry extends OiiiStageCompInvEntry
{
   static final long serialVersionUID = 1L;

   private OiisPatchDeps m_oPatchDeps;

   public OiiiStagePatchInvEntry(OiiiPatchInstallID oID, String sLocation, String sGroupFilesLoc,
                                 Vector vLanguages, Vector vPlatforms, String sInstallDefnLoc,
                                 OiiiStageArchiveInfo oArchiveInfo)
   {
      super(oID, sLocation, sGroupFilesLoc, vLanguages, vPlatforms, sInstallDefnLoc, oArchiveInfo);
   }

   public OiisPatchDeps getPatchDeps()
   {
      return m_oPatchDeps;
   }

   public void setPatchDeps(OiisPatchDeps oDeps)
   {
      m_oPatchDeps = oDeps;
   }
}
