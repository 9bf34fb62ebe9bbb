/*
 * Forwards grid focus on a choice cell to select listeners: focusGained stores the cell's row and
 * column, calls each listener with this handler and that cell, then hands over to the base
 * handler.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.AWTEvent;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.grid.ChoiceInputHandler;
import oracle.ewt.grid.Grid;

public class OisurDynamicChoiceInputHandler extends ChoiceInputHandler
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
      OisurSelectListener l = (OisurSelectListener)e.nextElement();
      l.selectionGained(this, m_nRow, m_nColumn);
    }
  }

  public void addSelectListener(OisurSelectListener l)
  {
    // The listener Vector is created on the first add, so it is null until then and callListeners
    // returns at once.
    if (m_oListeners == null)
      m_oListeners = new Vector();

    m_oListeners.addElement(l);
  }

  public void removeSelectListener(OisurSelectListener l)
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
