/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * The installer version that stage areas are made for.
 */
public class OiicInstVersion
{
   private static final String COMPATIBLE_VERSION = "4.1.0.0.0";

   /** Returns the installer version that the units staged now need at least. */
   public static OiiiVersion getCompatibleInstallerVersion()
   {
      return new OiiiVersion(COMPATIBLE_VERSION);
   }
}
