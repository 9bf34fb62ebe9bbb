/* Stand-in for the installer framework: the handler asked whether a failed step is retried. */
package oracle.sysman.oii.oiif.oiifb;

/**
 * Asked what to do when a step of an operation fails.
 */
public interface OiifbIRetry
{
  /** Answer that retries the step. */
  public static final int RETRY = 1;

  /** Answer that stops the operation; also the answer when no handler is registered. */
  public static final int STOP = 16;

  /**
   * Enables or disables the choice to cancel.
   */
  public void setEnableCancel(boolean bFlag);

  /**
   * @return RETRY or STOP
   */
  public int doModal();

  /**
   * @param sMsg the failure to show
   * @return RETRY or STOP
   */
  public int doModal(String sMsg);
}
