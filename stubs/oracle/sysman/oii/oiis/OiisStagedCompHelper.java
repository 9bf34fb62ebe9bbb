/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiis;

import java.io.FileNotFoundException;
import java.io.IOException;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;

/**
 * Opens the units of a stage area for installing.
 */
public class OiisStagedCompHelper
{
   /**
    * Returns the installation of a staged unit.
    * @throws FileNotFoundException if its install jar is missing
    */
   public static OiisCompInstallation createCompInstall(OiiiStageCompInvEntry oEntry, OiiiSourceAccess oSource)
      throws IOException, OiifbCancelException
   {
      return new OiisCompInstallation(oEntry, installJar(oEntry));
   }

   /** Returns the installation of a staged patch set, which its entry describes. */
   public static OiisPatchSetInstallation createPatchSetInstall(OiiiStageCompInvEntry oEntry, OiiiSourceAccess oSource)
      throws IOException, OiifbCancelException
   {
      return new OiisPatchSetInstallation(oEntry, oEntry.getInstallJar());
   }

   private static java.io.File installJar(OiiiStageCompInvEntry oEntry) throws IOException
   {
      java.io.File fJar = oEntry.getInstallJar();
      if (fJar == null || !fJar.isFile())
         throw new FileNotFoundException("Install jar of " + oEntry.getCompInstallID() + ": " + fJar);
      return fJar;
   }
}
