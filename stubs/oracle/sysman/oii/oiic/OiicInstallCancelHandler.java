/* Stand-in for the installer framework: the handler asked when an installation is to be cancelled. */
package oracle.sysman.oii.oiic;

/**
 * Asked to confirm that a running operation is to be cancelled.
 */
public interface OiicInstallCancelHandler
{
  /** Answer that cancels the operation. */
  public static final int CANCEL = 1;

  /** Answer that lets the operation go on; also the answer when no handler is registered. */
  public static final int CONTINUE = 2;

  /**
   * @return CANCEL or CONTINUE
   */
  public int doCancelOperation();

  /**
   * @param sMsg the question to show
   * @return CANCEL or CONTINUE
   */
  public int doCancelOperation(String sMsg);

  /**
   * Releases what the handler holds.
   */
  public void dispose();
}
