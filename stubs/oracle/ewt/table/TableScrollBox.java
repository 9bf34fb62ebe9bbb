/* Stand-in for the UI toolkit: the frame around a spread table, which scrolls its cells under fixed headers. */
package oracle.ewt.table;

import java.awt.BorderLayout;
import java.awt.Component;

import oracle.ewt.lwAWT.LWComponent;

/**
 * Holds a spread table (which scrolls its own cells below its header); the
 * policies are 0 as needed, 1 always, 2 never.
 */
public class TableScrollBox extends LWComponent
{
  private Component m_oTable;

  public TableScrollBox(Component table, int hPolicy, int vPolicy)
  {
    m_oTable = table;
    setLayout(new BorderLayout());
    add(table, BorderLayout.CENTER);
    if (table instanceof SpreadTable)
      ((SpreadTable)table).setScrollPolicies(hPolicy, vPolicy);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    m_oTable.setEnabled(enabled);
  }
}
