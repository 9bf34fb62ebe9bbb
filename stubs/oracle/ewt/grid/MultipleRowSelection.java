/* Stand-in for the UI toolkit: a grid selection of any rows (control and shift click). */
package oracle.ewt.grid;

import java.util.BitSet;

/**
 * Any number of rows may be selected.
 */
public class MultipleRowSelection extends GridSelection
{
  public MultipleRowSelection()
  {
  }

  BitSet newSelection(int row)
  {
    return (BitSet)m_oRows.clone();
  }
}
