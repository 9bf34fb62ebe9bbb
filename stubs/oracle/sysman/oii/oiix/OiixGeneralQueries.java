/* Stand-in for the installer framework: general queries of the installer's action library. */
package oracle.sysman.oii.oiix;

/**
 * General queries.
 */
public class OiixGeneralQueries
{
  /**
   * @param iGroupID a platform group id
   * @param iPlatID a platform id
   * @return whether the platform belongs to the group (or is the group itself)
   */
  public static boolean isPlatInGroup(int iGroupID, int iPlatID)
  {
    return iGroupID == iPlatID || OiixPlatform.isPlatInGroup(iGroupID, iPlatID);
  }
}
