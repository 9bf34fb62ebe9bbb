/* Stand-in for the installer framework: the session handed to a program that uses the installer API. */
package oracle.sysman.oii.oiic;

import oracle.sysman.oii.oiix.OiixProgressListener;

/**
 * A session of the installer API (install, deinstall or clone), as the calling program sees it.
 */
public interface OiicIOUIAPISession
{
  /**
   * @return the listener told of the progress of the operation, or null for the silent one
   */
  public OiixProgressListener getInstallProgressListener();

  /**
   * Sets the listener told of the progress of the operation.
   */
  public void setInstallProgressListener(OiixProgressListener oListener);
}
