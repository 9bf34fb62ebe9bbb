/* Stand-in for the UI toolkit: the input handler of read-only grid cells. */
package oracle.ewt.grid;

/**
 * Takes no input.
 */
public class NullInputHandler extends CellInputHandler
{
  private static NullInputHandler s_oHandler = new NullInputHandler();

  private NullInputHandler()
  {
  }

  /** Returns the shared instance. */
  public static CellInputHandler getCellInputHandler()
  {
    return s_oHandler;
  }

  boolean isEditable()
  {
    return false;
  }
}
