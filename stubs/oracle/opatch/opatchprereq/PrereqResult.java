/* Stand-in for the patch tool: the outcome of a prerequisite check. */
package oracle.opatch.opatchprereq;

/**
 * Outcome of a prerequisite check.
 */
public class PrereqResult
{
  /**
   * Whether the check ran and passed.
   */
  public enum ExecuteStatus
  {
    PASSED, FAILED, NOT_EXECUTED
  }
}
