/*
 * Supplies two fixed values, read through static getters: the integer version given to new
 * data-model objects, and the version string written into the text form.
 */
package oracle.sysman.ois.oisc.oiscs;

/**
 * The version of the data model that new components, patches and patch sets get, and the version
 * of the text form that is written.
 */
public class OiscsOSPVersion
{
   /**
    * The version of the data model, 230 for 2.3.0; older forms are numbered the same way, such
    * as 161 for 1.6.1.
    */
   private static final int s_iCurrentVersion = 230;

   /**
    * The version written into the GENERAL section of the text form. The reader accepts 1.7, 2.1,
    * 2.2 and 2.3, and reads the sections written now (CLONABLE, ToolRecommended, the file
    * offsets) only from 2.3 on.
    */
   private static final String s_sOSPMinTextVersion = "2.3";

   /**
    * Returns the version of the data model of new objects.
    * @return the version
    */
   public static int getCurrentVersion()
   {
      // Versions are ints so they compare numerically: the current 230 is greater than an older
      // 161.
      return s_iCurrentVersion;
   }

   /**
    * Returns the version written into the text form.
    * @return the text version
    */
   public static String getOSPMinTextVersion()
   {
      return s_sOSPMinTextVersion;
   }
}
