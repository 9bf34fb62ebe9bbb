/* Stand-in for the patch tool: thrown when the user stops a patch session. */
package oracle.opatch;

/**
 * Ends a patch session on the user's request.
 */
public class ExitOPatchException extends RuntimeException
{
  public ExitOPatchException(String sMsg)
  {
    super(sMsg);
  }
}
