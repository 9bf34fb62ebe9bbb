/* Stand-in for the UI toolkit: an event of a grid cell or row; the changing focus event can be vetoed. */
package oracle.ewt.grid;

import java.awt.AWTEvent;

import oracle.ewt.event.Cancelable;

/**
 * An event of a grid. Ids: 2000 focus cell changing (cancel() keeps the
 * focus), 2001 focus cell changed, 2002..2005 cell selecting, selected,
 * deselecting, deselected, 2006..2009 the same for rows, 2010 cell editing,
 * 2011 cell edited, 2012 column resizing, 2013 column resized.
 */
public class GridEvent extends AWTEvent implements Cancelable
{
  private int m_iColumn;
  private int m_iRow;
  private boolean m_bCancelled;

  public GridEvent(Grid source, int id, int column, int row)
  {
    super(source, id);
    m_iColumn = column;
    m_iRow = row;
  }

  public int getColumn()
  {
    return m_iColumn;
  }

  public int getRow()
  {
    return m_iRow;
  }

  public void cancel()
  {
    m_bCancelled = true;
  }

  /** Returns whether a listener vetoed the event. */
  public boolean isCancelled()
  {
    return m_bCancelled;
  }
}
