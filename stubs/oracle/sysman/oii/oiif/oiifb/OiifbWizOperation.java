/* Stand-in for the installer framework: an operation of the installer that can be disposed of. */
package oracle.sysman.oii.oiif.oiifb;

/**
 * An installer operation (a session) that holds resources until it is disposed of.
 */
public interface OiifbWizOperation
{
  /**
   * Releases the operation's resources.
   */
  public void dispose();
}
