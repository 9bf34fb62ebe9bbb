/* Stand-in for the installer framework: thrown when a disk of the install source can't be found. */
package oracle.sysman.oii.oiii;

/**
 * Thrown when the location of a disk of the install source can't be found.
 */
public class OiiiDiskNotFoundException extends Exception
{
  public OiiiDiskNotFoundException(String sMsg)
  {
    super(sMsg);
  }
}
