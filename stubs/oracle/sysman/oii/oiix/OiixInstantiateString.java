/* Stand-in for the installer framework: fills variables into a message string. */
package oracle.sysman.oii.oiix;

/**
 * Replaces variables in a string by their values.
 */
public class OiixInstantiateString
{
  /**
   * Replaces every occurrence of asVars[i] in sStr by asValues[i].
   * "Make %makePath% not found" with {"%makePath%"} and {"/usr/bin/make"} gives
   * "Make /usr/bin/make not found".
   */
  public static String processString(String sStr, String[] asVars, String[] asValues)
  {
    String sResult = sStr;
    for (int i = 0; i < asVars.length; i++)
    {
      if (asVars[i] != null && asValues[i] != null)
        sResult = sResult.replace(asVars[i], asValues[i]);
    }
    return sResult;
  }
}
