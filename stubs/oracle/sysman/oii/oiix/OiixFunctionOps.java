/* Stand-in for the installer framework: the string functions of the installer's action library. */
package oracle.sysman.oii.oiix;

import java.util.StringTokenizer;

/**
 * String functions. A number or boolean comes back as an Integer or Boolean, which the generated
 * code unboxes.
 */
public class OiixFunctionOps
{
  /**
   * Splits the string at every character of the delimiter string; empty pieces are dropped.
   * "t1 t2" with " " gives {"t1", "t2"}.
   */
  public static String[] explodeString(String sStr, String sDelim)
  {
    StringTokenizer oTok = new StringTokenizer(sStr, sDelim);
    String[] aPieces = new String[oTok.countTokens()];
    for (int i = 0; i < aPieces.length; i++)
      aPieces[i] = oTok.nextToken();
    return aPieces;
  }

  /**
   * @return whether sStr contains sSub
   */
  public static Boolean strContains(String sStr, String sSub)
  {
    return sStr != null && sStr.indexOf(sSub) != -1;
  }

  /**
   * @return the characters from iBegin up to, not including, iEnd
   */
  public static String substring(String sStr, int iBegin, int iEnd)
  {
    return sStr.substring(iBegin, iEnd);
  }

  /**
   * @return the length of the string
   */
  public static Integer strLength(String sStr)
  {
    return sStr.length();
  }
}
