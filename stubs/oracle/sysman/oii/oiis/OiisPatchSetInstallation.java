/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.File;

import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;

/**
 * A staged patch set as the installer installs it: its properties and the patches it contains.
 */
public class OiisPatchSetInstallation extends OiisCompInstallation
{
   OiisPatchSetInstallation(OiiiStageCompInvEntry oEntry, File fInstallJar)
   {
      super(oEntry, fInstallJar);
   }

   /** Returns the patches the patch set contains (none if its entry does not list them). */
   public OiisPatchSetContents getContents()
   {
      OiisPatchSetContents oContents = m_oEntry.getPatchSetContents();
      return (oContents == null) ? new OiisPatchSetContents(null) : oContents;
   }
}
