/*
 * Stand-in for the installer framework: part of the installer's runtime API, which the code
 * generated while staging is compiled against. The installer runs that code; this stand-in does not.
 */
package oracle.sysman.oii.oiio.oiiol;

import java.util.logging.Logger;

/**
 * The installer's loggers, on java.util.logging.
 */
public class OiiolLogger
{
   /** Returns the logger of that name, with its resource bundle (may be null). */
   public static Logger getOiiolLogger(String sName, String sBundle)
   {
      return Logger.getLogger(sName, sBundle);
   }
}
