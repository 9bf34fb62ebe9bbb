/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * The installer this framework belongs to.
 */
public class OiicInstaller
{
   /** Returns the version of the installer: the one stage areas are made for. */
   public static OiiiVersion getInstallerVersion()
   {
      return OiicInstVersion.getCompatibleInstallerVersion();
   }
}
