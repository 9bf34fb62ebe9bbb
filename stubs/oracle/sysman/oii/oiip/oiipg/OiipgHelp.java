/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiip.oiipg;

import java.nio.charset.Charset;

/**
 * Settings for showing help on this platform.
 */
public class OiipgHelp
{
   /** Returns the encoding help pages are read in: that of the platform. */
   public static String getHelpEncoding()
   {
      return Charset.defaultCharset().name();
   }
}
