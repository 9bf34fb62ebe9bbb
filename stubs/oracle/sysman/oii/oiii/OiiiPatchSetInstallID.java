/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

/**
 * Identifies a patch set by name and version; its type is 4.
 */
public class OiiiPatchSetInstallID extends OiiiCompInstallID
{
   static final long serialVersionUID = 1L;

   public OiiiPatchSetInstallID(String sName, OiiiVersion oVersion)
   {
      super(sName, oVersion, null, new OiiiVersion("0"), 4, 2,
            OiiiReleaseLevels.DefaultReleaseLevel());
   }
}
