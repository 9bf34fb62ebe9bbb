/* Stand-in for the installer framework: thrown when the inventory can't be found. */
package oracle.sysman.oii.oiii;

/**
 * Thrown when the inventory doesn't exist or can't be set up.
 */
public class OiiiInventoryDoesNotExistException extends Exception
{
  public OiiiInventoryDoesNotExistException(String sMsg)
  {
    super(sMsg);
  }
}
