/* Stand-in for the patch tool: thrown when a prerequisite check of a patch session fails. */
package oracle.opatch;

/**
 * A failed prerequisite check.
 */
public class PrereqFailedException extends RuntimeException
{
  public PrereqFailedException(String sMsg)
  {
    super(sMsg);
  }
}
