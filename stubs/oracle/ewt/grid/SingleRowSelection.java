/* Stand-in for the UI toolkit: a grid selection of at most one row. */
package oracle.ewt.grid;

import java.util.BitSet;

/**
 * At most one row is selected.
 */
public class SingleRowSelection extends GridSelection
{
  public SingleRowSelection()
  {
  }

  BitSet newSelection(int row)
  {
    return new BitSet();
  }
}
