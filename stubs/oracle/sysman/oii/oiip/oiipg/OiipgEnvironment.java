/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiip.oiipg;

/**
 * The environment of the process.
 */
public class OiipgEnvironment
{
   /** Returns the value of an environment variable, or null if it is not set. */
   public static String getEnv(String sName)
   {
      return (sName == null) ? null : System.getenv(sName);
   }
}
