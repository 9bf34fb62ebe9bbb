/*
 * Stand-in for the installer framework: reads of the Windows registry. A Java program has no
 * access to the registry, so every read fails with OiilNativeException.
 */
package oracle.sysman.oii.oiix;

import oracle.sysman.oii.oiil.OiilNativeException;

/**
 * Registry reads.
 */
public class OiixRegistryOps
{
  /**
   * @return the number stored under the value
   * @throws OiilNativeException always: the registry can't be read
   */
  public static int RegGetNumValuew32(String sKey, String sSubKey, String sValue)
      throws OiilNativeException
  {
    throw new OiilNativeException("The registry can't be read: " + sKey + "\\" + sSubKey + "\\" + sValue);
  }

  /**
   * @return the string stored under the value
   * @throws OiilNativeException always: the registry can't be read
   */
  public static String RegGetValue(String sKey, String sSubKey, String sValue)
      throws OiilNativeException
  {
    throw new OiilNativeException("The registry can't be read: " + sKey + "\\" + sSubKey + "\\" + sValue);
  }
}
