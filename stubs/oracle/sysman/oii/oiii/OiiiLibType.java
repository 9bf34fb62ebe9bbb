/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiii;

/**
 * Library types: 0 actions, 1 queries, 2 dialogs.
 */
public class OiiiLibType
{
   public static boolean validType(int iType)
   {
      return iType >= 0 && iType <= 2;
   }
}
