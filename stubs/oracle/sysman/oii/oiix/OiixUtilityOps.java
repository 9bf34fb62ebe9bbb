/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiix;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility operations.
 */
public class OiixUtilityOps
{
   /** Returns the current time as yyyy-MM-dd_hh-mm-ss-a, usable in file names. */
   public static String getTimeStamp()
   {
      return new SimpleDateFormat("yyyy-MM-dd_hh-mm-ss-a").format(new Date());
   }
}
