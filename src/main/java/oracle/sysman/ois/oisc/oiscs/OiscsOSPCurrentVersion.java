/*
 * Holds two fixed strings, the tool version and the supported Java version, and hands them out
 * through static getters. Nothing sets them, so every caller sees the same values.
 */
package oracle.sysman.ois.oisc.oiscs;

/**
 * The version of this tool, stored in the objects it saves, and the Java version it supports.
 */
public class OiscsOSPCurrentVersion
{
   /** The version of the tool, in the five part form of the stored versions. */
   private static final String s_sOSPCurrentVersion = "2.3.0.0.0";

   /** The supported Java version; the running version must contain it. */
   private static final String s_sJDKVersion = "17";

   /**
    * Returns the version of the tool.
    * @return the version, such as 2.3.0.0.0
    */
   public static String getOSPCurrentVersion()
   {
      return s_sOSPCurrentVersion;
   }

   /**
    * Returns the supported Java version.
    * @return the version that java.version must contain
    */
   public static String getJDKVersion()
   {
      return s_sJDKVersion;
   }
}
