package oracle.sysman.ois.oisu.oisuf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

import oracle.sysman.ois.oisc.oiscu.OiscuDebug;

public class OisufArrowItem implements OisufArrowEventListener {

  public static final int VERTICAL_BOTTOM  = 0x1;
  public static final int VERTICAL_TOP     = 0x2;
  public static final int VERTICAL_STYLE   = 0x3;   //VERTICAL_BOTTOM | VERTICAL_TOP
  public static final int HORIZONTAL_RIGHT = 0x4;
  public static final int HORIZONTAL_LEFT  = 0x8;
  public static final int HORIZONTAL_STYLE = 0xC;   //HORIZONTAL_RIGHT | HORIZONTAL_LEFT
  
  public static final int HD_TOP          = 0x1;
  public static final int HD_LEFT         = 0x2;
  public static final int HD_RIGHT        = 0x4;
  public static final int HD_BOTTOM       = 0x8;
  
  /**
   * Default Constructor:
   * Creates a one arrow component with verical style with no label
   *
   * @param parent A ChartBlock component whish is the parent to this arrow
   *
   */
  public OisufArrowItem(OisufChartBlock parent) {
    init(1, parent, "", VERTICAL_BOTTOM);
  }

  /**
   * Another Constructor:
   *
   * @param nArrows Number of arrow compnents for this arrow(max 3)
   * @param parent A ChartBlock component whish is the parent to this arrow
   * @param label  Label for this relation
   *
   */
  public OisufArrowItem(int nArrows, OisufChartBlock parent, String label) {
    init(nArrows, parent, label, VERTICAL_BOTTOM);
  }

  /**
   * Yet Another Constructor:
   *
   * @param nArrows Number of arrow compnents for this arrow(max 3)
   * @param parent A ChartBlock component whish is the parent to this arrow
   * @param label  Label for this relation
   *
   */
  public OisufArrowItem(int nArrows, OisufChartBlock parent, String label, int style) {
    init(nArrows, parent, label, style);
  }

  /**
   * Yet Another Constructor:
   * Creates one arrow component with a given style
   *
   * @param parent A ChartBlock component whish is the parent to this arrow
   * @param label  Label for this relation
   *
   */
  public OisufArrowItem(OisufChartBlock parent, String label, int style) {
    init(1, parent, label, style);
  }

  /**
   * init:
   * used by the const.,take params, and initiates the arrow components and keeps
   * the reference to the starting block.
   *
   * @param nArrows Number of arrow compnents for this arrow(max 3)
   * @param parent A ChartBlock component whish is the parent to this arrow
   * @param label  Label for this relation
   *
   */
  private void init(int nArrows, OisufChartBlock parent, String label, int style) {
    m_parent = parent;
    m_sLabel = label;
    m_arrowStyle = style;
    
    // Counts above 3 or below 0 fall back to 1. A count of 0 passes this check and leaves an empty
    // array.
    if (nArrows < 0 || nArrows > 3)
      nArrows = 1;
    
    m_oArrows = new OisufArrowComponent[nArrows];
    // Runs after the label and style are stored, because building the components reads both
    // m_sLabel and m_arrowStyle.
    initializeArrowComps();
  }

  public String toString() {
    return new StringBuffer().append(m_sLabel).append(" #").append(m_oArrows.length).toString();
  }

  public boolean equals(Object oOtherObject) {
    if (this == oOtherObject)
      return true;

    if (!(oOtherObject instanceof OisufArrowItem))
      return false;

    OisufArrowItem oOtherArrowItem = (OisufArrowItem)oOtherObject;

    if (toString().equals(oOtherArrowItem.toString()))
      return true;

    return false;
  }

  public int getStyle() {
    return m_arrowStyle;
  }

  public void setStyle(int style) {
    m_arrowStyle = style;
  }

  /**
   * getArrowItemName:
   * @return The label for this  arrow
   */
  public String getArrowItemName() {
    return m_sLabel;
  }

  /**
   * setArrowItemName:
   * @param  label New arrow item name
   */
  public void setArrowItemName(String label) {
    m_sLabel = label;
    // The component label follows the new name only under an OisufCondBlock. Otherwise the first
    // component keeps the name it was built with.
    if(m_parent instanceof OisufCondBlock)
        m_oArrows[0].setCompName(m_sLabel);
  }

  /**
   * hasHead:
   * @return The head status of this arrow item (true: has head, false: no head).
   * The head status of last array is considered for setting/getting the head status
   * of the arrow item.
   */
  public boolean hasHead() {
    return m_bArrowHead;
  }

  /**
   * enableHead:
   * Enables the arrow head thus setting the head status to true for the arrow item, 
   */
  public void enableHead() {
    m_bArrowHead = true;
    m_oArrows[m_oArrows.length - 1].enableArrowHead();
    // Only the exact values HORIZONTAL_LEFT and VERTICAL_TOP put the head at the start. The
    // combined VERTICAL_STYLE and HORIZONTAL_STYLE values do not match here.
    if ((m_arrowStyle == HORIZONTAL_LEFT) || (m_arrowStyle == VERTICAL_TOP)) {
      m_oArrows[m_oArrows.length - 1].enableArrowHeadAtStart();
    }
  }

  /**
   * disableHead:
   * Disables the arrow head thus setting the head status to false for the arrow item,
   */
  public void disableHead() {
    m_bArrowHead = false;
    m_oArrows[m_oArrows.length - 1].disableArrowHead();
  }

  private boolean isHeadStyleValid (int hd_style) {
    // Any of the four HD_ bits makes the value acceptable, and higher bits are ignored. For
    // example 0x10 is rejected and 0x11 accepted. A rejected value keeps the previous head style.
    if ((hd_style & 0xF) != 0)
      return true;
    return false;
  }
  
  public void setHeadStyle(int hd_style) {
    if (isHeadStyleValid(hd_style))
      m_headStyle = hd_style;
  }

  /**
   * arrowActionPerformed:
   * the method which will be called when an action event ,e.g., click, selection,
   * etc., happen to the arrow component,
   * @param event An Arrow event representing the and action event
   */
  public void arrowActionPerformed(OisufArrowEvent event) {
    OisufFlowChartItemListener listener = getParent().getListener();

    // ARROW_CLICKED releases the pressed look and fires a selection event. ARROW_ENTERED presses
    // all components. ARROW_EXITED releases them without firing. Nothing happens without a
    // listener or while its selection is off.
    switch (event.getState()) {
      case OisufArrowEvent.ARROW_CLICKED:
        if (listener != null && listener.isSelectionOn()) {
          for (int i = 0; i < m_oArrows.length; i++)
            m_oArrows[i].disablePressed();

          listener.chartItemSelected(new OisufFlowChartItemSelEvent(this));
        }
        break;
      case OisufArrowEvent.ARROW_ENTERED:
        if (listener != null && listener.isSelectionOn()) {
          for (int i = 0; i < m_oArrows.length; i++)
            m_oArrows[i].enablePressed();
        }
        break;
      case OisufArrowEvent.ARROW_EXITED:
        if (listener != null && listener.isSelectionOn()) {
          for (int i = 0; i < m_oArrows.length; i++)
            m_oArrows[i].disablePressed();
        }
    }
  }

  /**
   * enablePressed:
   * paints all componests inside the arrow a pressed look.
   */
  public void enablePressed() {
    for (int i = 0; i < m_oArrows.length; i++)
      m_oArrows[i].enablePressed();
  }

  /**
   * disablePressed:
   * Removes the pressed look of the arrow
   */
  public void disablePressed() {
    for (int i = 0; i < m_oArrows.length; i++)
      m_oArrows[i].disablePressed();
  }

  /**
   * initializeArrowComps:
   * Initializes arrow components and enables event listening
   */
  private void initializeArrowComps() {
    for (int i = 0; i < m_oArrows.length; i++) {
      m_oArrows[i] = new OisufArrowComponent("");
      m_oArrows[i].addOisArrowEventListener(this);
    }

    // Only the first component carries the label. The others are created with an empty name.
    m_oArrows[0].setCompName(m_sLabel);

    switch (m_oArrows.length) {
      case 1:
        //There will be only one arrow Component
        m_oArrows[0].enableArrowHead();
        // Any vertical bit selects the component's VERTICAL_STYLE (4), otherwise HORIZONTAL_STYLE (5).
        // For example HORIZONTAL_LEFT is 0x8, and 0x8 & 0x3 is 0, which gives 5.
        m_oArrows[0].setStyle((m_arrowStyle & VERTICAL_STYLE)!= 0 ? OisufArrowComponent.VERTICAL_STYLE :     // VERTICAL Case
                                                          OisufArrowComponent.HORIZONTAL_STYLE);     // HORIZONTAL Case
        
        
        // This reads m_headStyle as it stands during construction. Calling setHeadStyle later does
        // not re-run this setup.
        if(m_headStyle == HD_LEFT || m_headStyle == HD_TOP) {
          m_oArrows[0].enableArrowHeadAtStart();
        } else {
          m_oArrows[0].disableArrowHeadAtStart();
        }
        break;
      // Style 4 components run vertically and style 5 components horizontally. In each layout only
      // the last component gets its head at the start.
      case 2:
        //There will be two arrow components
        m_oArrows[0].setStyle(OisufArrowComponent.VERTICAL_STYLE);
        m_oArrows[0].disableArrowHeadAtStart();
        m_oArrows[1].setStyle(OisufArrowComponent.HORIZONTAL_STYLE);
        m_oArrows[1].enableArrowHeadAtStart();
        break;
      case 3:
        //There will be three arrow components
        m_oArrows[0].setStyle(OisufArrowComponent.HORIZONTAL_STYLE);
        m_oArrows[0].disableArrowHeadAtStart();
        m_oArrows[1].setStyle(OisufArrowComponent.VERTICAL_STYLE);
        m_oArrows[1].disableArrowHeadAtStart();
        m_oArrows[2].setStyle(OisufArrowComponent.HORIZONTAL_STYLE);
        m_oArrows[2].enableArrowHeadAtStart();
        break;
      default:
        if (OiscuDebug.s_debug)
          OiscuDebug.print("Error : Invalid numbers of arrow components ");
    }
  }

  /**
   * removeFrom:
   * @param pl The panel from which this arrows should be removed
   */
  public synchronized void removeFrom(Container pl) {
    for (int i = 0; i < m_oArrows.length; i++)
      pl.remove(m_oArrows[i]);

  }

  /**
   * addTo:
   * @param pl The panel in which this arrows should be added
   */
  public synchronized void addTo(Container pl) {
    for (int i = 0; i < m_oArrows.length; i++)
      pl.add(m_oArrows[i]);
  }

  /**
   * getLocation:
   * @return A point representing the location of the arrow.
   */
  public Point getLocation() {
    return m_oArrows[0].getLocation();
  }

  /**
   * getTotalSize:
   * @return Total size of all arrow components of this arrow item
   */
  public Dimension getTotalSize() {
    // This is a plain sum of every component's width and height, not a bounding box. For example
    // 10x30 plus 60x10 gives 70x40.
    Dimension dim = new Dimension();

    for (int i = 0; i < m_oArrows.length; i++) {
      dim.width += m_oArrows[i].getSize().width;
      dim.height += m_oArrows[i].getSize().height;
    }

    return dim;
  }

  /**
   * getSize:
   * @return The size of the first arrow component
   */
  public Dimension getSize() {
    return m_oArrows[0].getSize();
  }

  /**
   * getPreferredSize:
   * @return The preferred size of the first arrow component
   */
  public Dimension getPreferredSize() {
    return m_oArrows[0].getPreferredSize();
  }

  /**
   * positionTheFirstArrow:
   * Depending on its style positions the first arrow with respect to its parent.
   */
  private void positionTheFirstArrow() {
    Dimension boxSize = m_parent.getSize();
    Dimension size = m_oArrows[0].getSize();

    Point boxStart = m_parent.getLocation();
    Point start = m_oArrows[0].getLocation();

    // The combined style values fall to the default branch. There the first arrow keeps its
    // current location and only its bounds are reapplied.
    switch (m_arrowStyle) {
      case VERTICAL_BOTTOM:
        // Centres the arrow under the box. For example a box at (100,50) of size 80x40 with a
        // 10x30 arrow gives (135,90).
        start.x = boxStart.x + boxSize.width / 2 - size.width / 2;
        start.y = boxStart.y + boxSize.height;
        break;
      case VERTICAL_TOP:
        start.x = boxStart.x + boxSize.width / 2 - size.width / 2;
        start.y = boxStart.y - size.height;
        break;
      case HORIZONTAL_RIGHT:
        start.x = boxStart.x + boxSize.width;
        start.y = boxStart.y + boxSize.height / 2 - size.height / 2;
        break;
      case HORIZONTAL_LEFT:
        start.x = boxStart.x - size.width;
        start.y = boxStart.y + boxSize.height / 2 - size.height / 2;
        break;
      default:
        if (OiscuDebug.s_debug)
          OiscuDebug.print(" ERROR : invalid arrow style");
    }

    m_oArrows[0].setBounds(start.x, start.y, size.width, size.height);
  }

  /**
   * positionArrowRightOfArrow:
   * Positions the next arrow compnent at the right side of the first arrow of this
   * arrow component
   * @param prev The first arrow component
   * @param next The second arrow component of this arrow
   */
  private void positionArrowRightOfArrow(OisufArrowComponent prev, OisufArrowComponent next) {
    Dimension size = next.getSize();
    Dimension prevSize = prev.getSize();

    Point prevStart = prev.getLocation();
    Point start = new Point();

    // The next component's right edge meets prev's horizontal centre, and its vertical centre sits
    // on prev's bottom edge. For example prev at (135,90) of size 10x30 and next of size 60x10
    // gives (80,115).
    start.x = prevStart.x - size.width + prevSize.width / 2;
    start.y = prevStart.y + prevSize.height - size.height / 2;

    next.setBounds(start.x, start.y, size.width, size.height);
  }

  /**
   * positionArrowBottomOfArrow:
   * Positions the next arrow compnent at the bottom side of the first arrow of this
   * arrow component
   * @param prev The first arrow component
   * @param next The second arrow component of this arrow
   */
  private void positionArrowBottomOfArrow(OisufArrowComponent prev, OisufArrowComponent next) {
    Dimension size = next.getSize();
    Dimension prevSize = prev.getSize();

    Point prevStart = prev.getLocation();
    Point start = new Point();

    // The next component's horizontal centre sits on prev's right edge, and its top edge at prev's
    // vertical centre.
    start.x = prevStart.x + prevSize.width - size.width / 2;
    start.y = prevStart.y + prevSize.height / 2;

    next.setBounds(start.x, start.y, size.width, size.height);
  }

  /**
   * recalculateSize:
   * Recalculates the location of each arrow components in this arrow item
   */
  public void recalculateSize() {
    // The first arrow must be placed before the others, because each later component is positioned
    // from the location of the one before it.
    positionTheFirstArrow();

    switch (m_oArrows.length) {
      case 3:
        positionArrowBottomOfArrow(m_oArrows[0], m_oArrows[1]);
        positionArrowRightOfArrow(m_oArrows[1], m_oArrows[2]);
        break;
      case 2:
        positionArrowRightOfArrow(m_oArrows[0], m_oArrows[1]);
        break;
      case 1:
        return;
      default:
        if (OiscuDebug.s_debug)
          OiscuDebug.print("Error : Invalid numbers of arrow components ");
    }
  }

  /**
   * setParent:
   * Sets the parent block which to which this arrow belongs
   * @param parent New parent
   */
  public void setParent(OisufChartBlock parent) {
    m_parent = parent;
  }

  /**
   * getParent:
   * @return the parent block of this arrow
   */
  public OisufChartBlock getParent() {
    return m_parent;

  }

  /**
   * removeFromPanel:
   * Removes the arrow from its Latest panel.
   */
  public void removeFromPanel() {
    // The panel is taken from the last component, and every component is removed from it. The cast
    // requires that parent to be an OisufFlowChildPanel.
    OisufFlowChildPanel pl = (OisufFlowChildPanel)m_oArrows[m_oArrows.length-1].getParent();

    // Returns with no change when the arrow is not currently in any panel.
    if(pl == null) return;
      
    for (int i = 0; i < m_oArrows.length; i++)
      pl.remove(m_oArrows[i]);    
  }

  /**
   * setPointingArrowCompWidth:
   * @param width The width of the arrow component which points to the target component.
   * Sets the pointing arrow component width
   */
  public void setPointingArrowCompWidth(int width) {
    m_oArrows[ m_oArrows.length - 1 ].setWidth(width);
  }

  /**
   * getHeight:
   * @return Depending on the the number of component on the arrow it returns the height
   * which shall be set to the  first concrete arrow component(not dummy)
   */
  public int getHeight() {
    int height = 0;

    // Height is read from the vertical (style 4) component, which is index 1 for three components
    // and index 0 otherwise.
    switch (m_oArrows.length) {
      case 3:
        height += m_oArrows[1].getSize().height;
        break;
      case 2:
        height += m_oArrows[0].getSize().height;
        break;
      case 1:
        height += m_oArrows[0].getSize().height;
        break;
      default:
        if (OiscuDebug.s_debug)
          OiscuDebug.print("Error : Invalid numbers of arrow components ");
    }

    return height;
  }

  /**
   * getWidth:
   * @return Depending on the the number of component on the arrow it returns the width
   * which shall be set to the  first concrete arrow component(not dummy)
   */
  public int getWidth() {
    int width = 0;

    // Width is read from the horizontal (style 5) component, which is index 0 for three components
    // and index 1 for two.
    switch (m_oArrows.length) {
      case 3:
        width = m_oArrows[0].getSize().width;
        break;
      case 2:
        width = m_oArrows[1].getSize().width;
        break;
      case 1:
        width = m_oArrows[0].getSize().width;
        break;
      default:
        if (OiscuDebug.s_debug)
          OiscuDebug.print("Error : Invalid numbers of arrow components ");
    }

    return width;
  }

  /**
   * setHeight:
   * @param height Depending on the the number of component on the arrow it sets
   * the height of the first concrete arrow component(not dummy)
   */
  public void setHeight(int height) {
    
    // Uses the same index choice as getHeight, so a value set here is the one getHeight reads
    // back.
    switch (m_oArrows.length) {
      case 3:
        m_oArrows[1].setHeight(height);
        break;
      case 2:
        m_oArrows[0].setHeight(height);
        break;
      case 1:
        if( m_parent instanceof OisufStopBlock ) {
        }
        m_oArrows[0].setHeight(height);
        break;
      default:
        if (OiscuDebug.s_debug)
          OiscuDebug.print("Error : Invalid numbers of arrow components ");
    }
  }

  /**
   * setWidth:
   * @param width Depending on the the number of component on the arrow it sets
   * the width  of the first concrete arrow component(not dummy)
   */
  public void setWidth(int width) {
    // Always targets index 0, whatever the component count.
    switch (m_oArrows.length) {
      case 3:
        m_oArrows[0].setWidth(width);
        break;
      case 2:
        m_oArrows[0].setWidth(width);
        break;
      case 1:
        m_oArrows[0].setWidth(width);
        break;
      default:
        if (OiscuDebug.s_debug)
          OiscuDebug.print("Error : Invalid numbers of arrow components ");
    }
  }

  /**
   * getClosestDist:
   * @param pt The position, whish is compared to the position of the arrow
   * @return Getting the first each arrow componet's distance with respect to given point, the
   * method retuns the minimum.
   */

  public int getClosestDist(Point pt) {
    // -1 marks "no distance yet". It is also the result when there are no components.
    int minDist = -1;
    int dist;
    for (int i = 0; i < m_oArrows.length; i++) {
      dist = getClosestDist(pt, m_oArrows[i]);
      if (minDist == -1 || minDist > dist)
        minDist = dist;
    }

    return minDist;
  }

  /**
   * getClosestDist:
   * @param pt The position, whish is compared to the position of the arrow
   * @retun The arrow's distance with respect to given point
   */
  static int getClosestDist(Point pt, Component comp) {
    // Components that are not arrows give -1, a value no real distance can take.
    if (!(comp instanceof OisufArrowComponent))
      return -1;

    // For style 5 this measures the vertical offset of the component's centre from pt.y, otherwise
    // the horizontal offset from pt.x. For example y=100, height 10 and pt.y=112 gives |105-112| =
    // 7.
    int dist = ((OisufArrowComponent)comp).getStyle() == OisufArrowComponent.HORIZONTAL_STYLE ?
    (comp.getLocation().y + comp.getSize().height / 2 - pt.y) :
    (comp.getLocation().x + comp.getSize().width / 2 - pt.x);

    if (dist < 0)
      dist = -1 * dist;

    return dist;
  }

  /**
   * setFirstArrowWidth:
   * @param width Depending on the the number of component on the arrow it sets
   * the width  of the first concrete arrow component(not dummy)
   */
  public void setFirstArrowWidth(int width) {
    m_oArrows[0].setWidth(width);
  }

  /**
   * setFirstArrowHeight:
   * @param height Depending on the the number of component on the arrow it sets
   * the height of the first concrete arrow component(not dummy)
   */
  public void setFirstArrowHeight(int height) {
    m_oArrows[0].setHeight(height);
  }

  public int count() {
    return m_oArrows.length;
  }

  public OisufArrowComponent getAt(int nIndex) {
    return m_oArrows[nIndex];
  }


  /**
   * init always overwrites this default with the style passed to the constructor.
   */
  private int m_arrowStyle= VERTICAL_STYLE;
  /**
   * Holds one HD_ value. setHeadStyle accepts only values with at least one of the four low bits
   * set.
   */
  private int m_headStyle = HD_BOTTOM;
  private boolean m_bArrowHead = true;
  
  private OisufArrowComponent[] m_oArrows;
  private OisufChartBlock m_parent;
  private String m_sLabel;
}
