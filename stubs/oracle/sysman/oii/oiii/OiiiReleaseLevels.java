/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

/**
 * The release levels a component can have. A level is an index into the list of level names.
 */
public class OiiiReleaseLevels
{
   private static final String[] s_saLevels = {"Production"};

   /** Returns the level used when none is given. */
   public static int DefaultReleaseLevel()
   {
      return 0;
   }

   /** Returns all levels. */
   public static int[] getReleaseLevels()
   {
      int[] aiLevels = new int[s_saLevels.length];
      for (int i = 0; i < aiLevels.length; i++)
         aiLevels[i] = i;
      return aiLevels;
   }

   /** Returns the name of a level, or null for an unknown level. */
   public static String getReleaseLevelString(int iLevel)
   {
      return isValid(iLevel) ? s_saLevels[iLevel] : null;
   }

   static boolean isValid(int iLevel)
   {
      return iLevel >= 0 && iLevel < s_saLevels.length;
   }
}
