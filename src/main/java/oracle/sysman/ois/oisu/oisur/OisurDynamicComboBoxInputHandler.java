/*
 * Forwards grid focus on a combo box cell to combo select listeners: focusGained stores the cell's
 * row and column, calls each listener with this handler and that cell, then hands over to the base
 * handler.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.AWTEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.grid.ComboBoxInputHandler;
import oracle.ewt.grid.Grid;

public class OisurDynamicComboBoxInputHandler extends ComboBoxInputHandler
{
  Vector m_oListeners;
  int m_nRow;
  int m_nColumn;

  private void callListeners()
  {
    if (m_oListeners == null)
      return;

    Enumeration e = m_oListeners.elements();

    while (e.hasMoreElements())
    {
      OisurComboSelectListener l = (OisurComboSelectListener)e.nextElement();
      l.selectionGained(this, m_nRow, m_nColumn);
    }
  }

  public void addSelectListener(OisurComboSelectListener l)
  {
    // The listener Vector is created on the first add; while it is null, removal and notification
    // do nothing.
    if (m_oListeners == null)
      m_oListeners = new Vector();

    m_oListeners.addElement(l);
  }

  public void removeSelectListener(OisurComboSelectListener l)
  {
    if (m_oListeners == null)
      return;

    m_oListeners.removeElement(l);
  }

  public void focusGained(AWTEvent why, Grid grid, int column, int row)
  {
    m_nRow = row;
    m_nColumn = column;

    // Listeners are told before the base focus handling runs.
    callListeners();
    super.focusGained(why, grid, column, row);
  }
}
