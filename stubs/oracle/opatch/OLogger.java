/*
 * Stand-in for the patch tool: its logger and messages. Messages go to the output; debug and FINE
 * ones only when the system property opatch.debug is true.
 */
package oracle.opatch;

import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
 * Logging and the tool's messages (OUI-nnnnn keys of OPatchRes).
 */
public class OLogger
{
  public static final Level FINE = Level.FINE;
  public static final Level INFO = Level.INFO;

  private static final boolean s_bDebug = Boolean.getBoolean("opatch.debug");
  private static final ResourceBundle s_oRes = ResourceBundle.getBundle("oracle.opatch.OPatchRes");

  /**
   * @return the message of the key
   */
  public static String getString(String sKey)
  {
    return s_oRes.getString(sKey);
  }

  /**
   * @return the message of the key with the arguments filled in
   */
  public static String getString(String sKey, Object[] aArgs)
  {
    return MessageFormat.format(s_oRes.getString(sKey), aArgs);
  }

  public static void debug(StringBuffer sb)
  {
    if (s_bDebug)
      System.out.println("[debug] " + sb);
  }

  public static void log(Level oLevel, String sMsg)
  {
    if (oLevel.intValue() >= Level.INFO.intValue() || s_bDebug)
      System.out.println(sMsg);
  }

  /**
   * Writes to the log only (debug output here).
   */
  public static void printlnOnLog(Level oLevel, String sMsg)
  {
    debug(new StringBuffer(sMsg));
  }

  public static void println(String sMsg)
  {
    System.out.println(sMsg);
  }

  public static void info(String sKey)
  {
    System.out.println(getString(sKey));
  }

  public static void warn(String sMsg)
  {
    System.out.println("WARNING: " + sMsg);
  }

  public static void warn(String sKey, Object[] aArgs)
  {
    warn(getString(sKey, aArgs));
  }

  /**
   * Prints a message of a session (the session argument, such as OPatchSession.UTIL, is its name).
   */
  public static void verbose(Object oSession, StringBuffer sb)
  {
    System.out.println(sb);
  }

  public static void printStackTrace(Throwable t)
  {
    if (s_bDebug)
      t.printStackTrace(System.out);
  }
}
