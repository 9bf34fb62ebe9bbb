/* Stand-in for the installer framework: thrown when a value is refused by an installer variable. */
package oracle.sysman.oii.oiis;

/**
 * Thrown when a variable refuses the value it is given.
 */
public class OiisVarSettingException extends Exception
{
  public OiisVarSettingException(String sMsg)
  {
    super(sMsg);
  }
}
