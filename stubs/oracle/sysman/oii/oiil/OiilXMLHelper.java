/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiil;

import java.util.StringTokenizer;

import oracle.sysman.oii.oiix.OiixPlatform;

/**
 * Conversions used in the XML files of the installer framework.
 */
public class OiilXMLHelper
{
   /** Returns the platform IDs as a comma separated list, such as "46,453". */
   public static String platArrToString(int[] aiPlats)
   {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; aiPlats != null && i < aiPlats.length; i++)
         sb.append((i > 0) ? "," : "").append(aiPlats[i]);
      return sb.toString();
   }

   /**
    * Reads a list written by platArrToString; common platform names are accepted too. An empty
    * text gives an empty array.
    */
   static int[] stringToPlatArr(String s)
   {
      StringTokenizer st = new StringTokenizer((s == null) ? "" : s, ", ");
      int[] ai = new int[st.countTokens()];
      for (int i = 0; i < ai.length; i++)
      {
         String sTok = st.nextToken();
         ai[i] = sTok.matches("-?\\d+") ? Integer.parseInt(sTok) : OiixPlatform.getPlatformIDFromCommonName(sTok);
      }
      return ai;
   }
}
