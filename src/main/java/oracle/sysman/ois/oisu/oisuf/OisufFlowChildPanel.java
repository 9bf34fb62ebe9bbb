/*
 * Holds one phase of the flow chart: the logo, blocks and arrows as children, plus the phase's
 * flow and its start and stop blocks, which the layout reads. Mouse events are enabled in the
 * constructor and handled here instead of through listeners. Popup triggers go, in chart
 * coordinates, to a single navigator listener. Mouse motion updates the cursor and, when the
 * parent chart allows picking in this phase, the highlighted arrow. The nearest arrow is found by
 * walking the blocks from start to stop and comparing distance metrics.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWContainer;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisu.oisua.OisuaNavigatorChangeListener;

/**
 * The panel of one phase of the flow chart. It holds the phase's logo (always component 0), its
 * chart blocks from the start to the stop block, and their arrows, and keeps the phase's flow.
 * Its name is the phase name. While an arrow is being picked, moving the mouse over the panel
 * highlights the nearest arrow; a popup trigger on the panel asks for the phase's popup menu.
 */
public class OisufFlowChildPanel extends LWContainer
{
  public OisufFlowChildPanel(Color background, OiscuFlow flow, String phaseName)
  {
    m_oFlow = flow;
    m_sPhaseName = phaseName;
    // The component name equals the phase name, so the panel can be found by name.
    setName(phaseName);
    setBackground(background);
    // Enabling the masks makes processMouseEvent and processMouseMotionEvent receive events even
    // when no mouse listener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public String getPhaseName()
  {
    return m_sPhaseName;
  }

  public OiscuFlow getFlow()
  {
    return m_oFlow;
  }

  public void setFlow(OiscuFlow flow)
  {
    m_oFlow = flow;
  }

  public OisufChartBlock getStart()
  {
    return m_oStart;
  }

  public void setStart(OisufStartBlock start)
  {
    m_oStart = start;
  }

  public OisufChartBlock getStop()
  {
    return m_oStop;
  }

  public void setStop(OisufStopBlock stop)
  {
    m_oStop = stop;
  }

  /**
   * Adds the components of an arrow to this panel.
   */
  public void add(OisufArrowItem arrow)
  {
    arrow.addTo(this);
  }

  /**
   * @return whether an arrow of this phase may be picked now
   */
  public boolean isSelectable()
  {
    // A panel placed outside a flow chart widget is never selectable.
    if (!(getParent() instanceof OisufFlowChartWidget))
      return false;
    return ((OisufFlowChartWidget)getParent()).isSelectable(getPhaseName());
  }

  /**
   * Only one listener is kept; adding another replaces it.
   */
  public void addNavigatorChangeListener(OisuaNavigatorChangeListener l)
  {
    m_oNavListener = l;
  }

  public void removeNavigatorChangeListener(OisuaNavigatorChangeListener l)
  {
    if (m_oNavListener == l)
      m_oNavListener = null;
  }

  /**
   * Draws the background, then the children. The chart blocks give getWidth and getHeight
   * their own meaning (the block with its arrow), so they are not used here to find children
   * that cover the panel.
   */
  public void paint(Graphics g)
  {
    paintComponent(g);
    paintChildren(g);
  }

  /**
   * A popup trigger goes to the listener with the phase name, its point moved by this panel's
   * location into the chart's coordinates; it does not reach the mouse listeners.
   */
  protected void processMouseEvent(MouseEvent e)
  {
    if (e.isPopupTrigger())
    {
      if (m_oNavListener != null)
      {
        // The panel's location is added to translate the point: a click at (5, 7) in a panel at
        // (100, 40) is reported at (105, 47).
        Point p = getLocation();
        // The listener is told to drop any earlier popup before it gets the new one.
        m_oNavListener.removeRightClick();
        m_oNavListener.rightClick(getPhaseName(),
            new MouseEvent(this, e.getID(), e.getWhen(), e.getModifiers(), e.getX() + p.x,
                           e.getY() + p.y, e.getClickCount(), true));
      }
      // A popup trigger ends here, even when there is no listener to receive it.
      return;
    }
    super.processMouseEvent(e);
  }

  /**
   * While an arrow of this phase may be picked, the arrow nearest to the mouse is highlighted,
   * with the cursor that the chart gives for this phase.
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    // The superclass runs first, so motion listeners see the event before the cursor and the
    // highlight change.
    super.processMouseMotionEvent(e);
    if (!(getParent() instanceof OisufFlowChartWidget))
      return;
    OisufFlowChartWidget widget = (OisufFlowChartWidget)getParent();
    Cursor cursor = widget.getFlowCursor(getPhaseName());
    // A phase for which the chart gives no cursor gets the default one.
    setCursor(cursor != null ? cursor : Cursor.getDefaultCursor());
    // Without a start block there are no arrows to walk.
    if (isSelectable() && m_oStart != null)
      widget.setSelectedLink(getClosestArrow(e.getPoint()));
  }

  /**
   * Looks at the arrows of the blocks from the start block to the stop block, both sides of each
   * condition included.
   */
  private OisufArrowItem getClosestArrow(Point pt)
  {
    OisufArrowItem closest = null;
    OisufShortestLinkMatric closestMatric = null;
    // setStart accepts only an OisufStartBlock, so this cast holds whenever m_oStart is set.
    OisufChartBlockIterator iter = new OisufChartBlockIterator((OisufStartBlock)m_oStart);
    OisufChartBlock block;
    do
    {
      block = iter.getNextBlock();
      // A regular block contributes only its next arrow; a condition adds its right and down
      // arrows in the other two slots.
      OisufArrowItem[] arrows = { block.getNextArrow(), null, null };
      if (block instanceof OisufCondBlock)
      {
        arrows[1] = ((OisufCondBlock)block).getRightArrow();
        arrows[2] = ((OisufCondBlock)block).getDownArrow();
      }
      for (int i = 0; i < arrows.length; i++)
      {
        // The stop block's arrow is never a candidate, and neither is an arrow whose first
        // component lies in another panel, so only arrows drawn in this panel compete.
        if (arrows[i] == null || block instanceof OisufStopBlock
            || arrows[i].getAt(0).getParent() != this)
          continue;
        OisufShortestLinkMatric matric = OisufShortestLinkMatric.getShortestDistMatric(pt, arrows[i]);
        // A metric that compares greater than the new one is replaced; on a tie the arrow met
        // first is kept, and a null metric is ignored.
        if (matric != null && (closestMatric == null || closestMatric.compareTo(matric) > 0))
        {
          closestMatric = matric;
          closest = arrows[i];
        }
      }
    } while (!(block instanceof OisufStopBlock));
    // Null when no arrow of this panel qualified.
    return closest;
  }

  private String m_sPhaseName;
  private OiscuFlow m_oFlow;
  private OisufChartBlock m_oStart;
  private OisufChartBlock m_oStop;
  private OisuaNavigatorChangeListener m_oNavListener;
}
