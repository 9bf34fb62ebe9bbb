/* Stand-in for the UI toolkit: makes a grid or header show the text under the mouse as tool tip. */
package oracle.ewt.grid;

/**
 * Given to Grid.setToolTipValue (or Header.setToolTipValue), the text of
 * the cell (or header item) under the mouse is shown as tool tip.
 */
public class GridToolTipClient
{
  private static GridToolTipClient s_oClient = new GridToolTipClient();

  private GridToolTipClient()
  {
  }

  /** Returns the shared instance. */
  public static GridToolTipClient getToolTipClient()
  {
    return s_oClient;
  }
}
