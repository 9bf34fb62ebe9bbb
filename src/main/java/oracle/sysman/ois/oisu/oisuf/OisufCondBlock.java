package oracle.sysman.ois.oisu.oisuf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;

import oracle.sysman.ois.oisu.oisua.OisuaApplication;

/**
 * Class that represents the Condition Block
 * 
 */
public class OisufCondBlock extends OisufChartBlock {
  /**
   * Constructs a <code>OisufCondBlock</code>
   * 
   * @param name
   *          block name
   * @param dataBlock
   *          data object for this block
   */
  public OisufCondBlock(String name, Object dataBlock) {
    super(name, dataBlock);
    init();
  }

  /**
   * Constructs a <code>OisufCondBlock</code>
   * 
   * @param name
   *          block name
   * @param prevBlock
   *          block after which this block needs to be inserted.
   * @param dataBlock
   *          data object for this block
   */
  public OisufCondBlock(String name, OisufChartBlock prevBlock, Object dataBlock) {
    // init() must run before addAfter, because addAfter refreshes the next arrow of the end block
    // that init creates.
    super(name, dataBlock);
    init();
    // set the prevBlock as this block's parent, and insert this block
    addAfter(this, prevBlock);
  }

  /**
   * Both branches start empty and point straight at a new end block that has this block as both
   * its down and right predecessor.
   */
  private void init() {
    // set the right and down blocks to the CondEndBlock
    m_condEndBlock = new OisufCondEndBlock(this, this, this);
    // Set both sides before building the arrows, because adjustRightArrow and adjustDownArrow
    // check whether each side still equals the end block.
    m_rightBlock = m_condEndBlock;
    m_downBlock = m_condEndBlock;
    // set the right and down arrows
    adjustRightArrow();
    adjustDownArrow();

    // compute the diamond
    m_condPoly = getConditionPolygon(getPreferredSize());
  }

  /**
   * returns the string representation of this <code>OisufCondBlock</code>
   * 
   * @return String representation of this <code>OisufCondBlock</code>
   */
  public String toString() {
    return getBlockName();
  }

  /**
   * checks for equality with another object
   * 
   * @param oOtherObject
   *          object to compare to
   * @return whether the objects are equal or not
   */
  public boolean equals(Object oOtherObject) {
    if (this == oOtherObject) {
      return true;
    }
    if (!(oOtherObject instanceof OisufCondBlock)) {
      return false;
    }
    OisufCondBlock other = (OisufCondBlock) oOtherObject;

    if (toString() == other.toString()) {
      return true;
    }
    return false;
  }

  /**
   * The diamond is rebuilt from the preferred size, not from the size passed in, so it stays the
   * same whatever size is set.
   */
  public void setSize(Dimension size) {
    super.setSize(size);
    m_condPoly = getConditionPolygon(getPreferredSize());
  }

  private Polygon getConditionPolygon(Dimension size) {
    // Uses the shorter side minus one so the right and bottom vertices land on the last pixel
    // inside the block. With the 80x80 preferred size, s = 79 and the vertices are (39,0),
    // (79,39), (39,79), (0,39).
    int s = 
      Math.min(size.width-1, 
               size.height-1);
    
    int[] xPts = new int[4];
    xPts[0] = s / 2;
    xPts[1] = s;
    xPts[2] = s / 2;
    xPts[3] = 0;

    int[] yPts = new int[4];
    yPts[0] = 0;
    yPts[1] = s / 2;
    yPts[2] = s;
    yPts[3] = s / 2;
    return new Polygon(xPts, yPts, 4);
  }
  
  /**
   * Expects four vertices in the order top, right, bottom, left, and moves each one pixel toward
   * the centre. For example, (39,0) becomes (39,1) and (79,39) becomes (78,39).
   */
  private Polygon getShrinkedPolygon(Polygon poly) {
    int[] xPts = new int[4];
    xPts[0] = poly.xpoints[0];
    xPts[1] = poly.xpoints[1]-1;
    xPts[2] = poly.xpoints[2];
    xPts[3] = poly.xpoints[3]+1;

    int[] yPts = new int[4];
    yPts[0] = poly.ypoints[0]+1;
    yPts[1] = poly.ypoints[1];
    yPts[2] = poly.ypoints[2]-1;
    yPts[3] = poly.ypoints[3];
    return new Polygon(xPts, yPts, 4);
  }
  

  /**
   * inserts the current block as a child of the previous block,
   * 
   * @param curr
   *          current block wishing to be added (after the previous block)
   * @param prev
   *          previous block after which this block needs to be added
   */

  protected void addAfter(OisufChartBlock curr, OisufChartBlock prev) {
    // if parent is not set, then we are trying to add a root
    // node. Do nothing in this case
    if (prev == null) {
      // With no previous block nothing is linked, and the block stays a standalone root.
      return;
    }
    /*
     * if parent is set and parent's component is not set/cleared (note, cur's
     * component is NULL by default) then add the current node to parent's
     * component
     */

    if( (prev!=null) && (prev.getParent()!=null) && (this.getParent()==null) ){
        // Adds this block to the container of prev only when it is not in one yet, so inserting
        // again does not add it a second time.
        prev.getParent().add(this);
    }


    // right now, this block is a lone child, with no real parent
    // if we want to add it to a new parent block. We aren't sure
    // where this cur's block wishes to be added. we can just find
    // where cur's block was sitting before, and do the appropriate
    // re-linking required

    // get rid of current block from its prev and next blocks
    if (curr.getPrev() != null) {
      // Unlinks curr from its old place. This assumes a block that has a prev also has a next,
      // since getNext() is used without a check.
      curr.getPrev().setNext(curr.getNext());
      curr.getNext().setPrev(curr.getPrev());
      curr.getPrev().adjustNextArrow();
    }

    // set cur's block's prev and next blocks correctly
    if (prev.getNext() != null) {
      // there are other blocks which currently follow prev's block, add before
      // that block
      curr.setPrev(prev);
      // curr takes over prev's old follower before prev.setNext(curr), because after that call
      // prev.getNext() no longer returns the old follower.
      curr.setNext(prev.getNext());
      prev.getNext().setPrev(curr);
      prev.setNext(curr);
    }
    else {
      // there is no block which currently follows prev's block
      curr.setPrev(prev);
      prev.setNext(curr);
    }
    // sizes are not set here; the blocks' preferred size calculations
    // lay everything out appropriately

    curr.getPrev().adjustNextArrow();
    // The arrow that leaves a condition starts at its end block, so that block's next arrow is
    // refreshed instead of curr's.
    if(curr instanceof OisufCondBlock)
    {
        OisufCondBlock tempCondBlock = (OisufCondBlock)curr;
        tempCondBlock.getCondEndBlock().adjustNextArrow();
    }
    else
    {
        curr.adjustNextArrow();
    }
  }

  /**
   * adjust the next arrow, after adding this block to end of chain
   */
  public void adjustNextArrow() {

    super.adjustNextArrow();
    // The next arrow hangs off the end block, so the flow continues from where both branches meet
    // and not from the diamond.
    if (getNextArrow() != null) {
      getNextArrow().setParent(getCondEndBlock());
    }

  }

  /**
   * adds a block after this block
   * <p>
   * the next arrow of the CondEndBlock is adjusted afterwards, so that the
   * next block follows the end of this condition
   * 
   * @param nextBlock
   *          block to be added after this block
   */
  public void addNext(OisufChartBlock nextBlock) {
    // The end block draws the arrow to the new follower, so its next arrow must be refreshed too.
    super.addNext(nextBlock);
    getCondEndBlock().adjustNextArrow();
  }

  /**
   * adds a block at the given arrow
   * <p>
   * 
   * @param arrow
   *          arrow at which new block needs to be added
   * @param newBlock
   *          block to be added
   */
  public void addNextAt(OisufArrowItem arrow, OisufChartBlock newBlock) {

    // The next arrow inserts after the whole condition. The down and right arrows insert at the
    // head of that branch. Any other arrow is ignored.
    if (arrow == getNextArrow()) {
      addNext(this, newBlock);
      adjustNextArrow();
      newBlock.adjustNextArrow();
      getCondEndBlock().adjustNextArrow();
    }
    else if (arrow == getDownArrow()) {
      addToDown(newBlock);
    }
    else if (arrow == getRightArrow()) {
      addToRight(newBlock);
    }
  }

  /**
   * removes the current block from the chain of blocks, leaving the appropriate
   * links accordingly
   * <p>
   */
  public void remove() {
    super.remove();    
  }

  /**
   * Adjust the right arrow, which is the arrow that the right block need to be
   * set. Generally, this is the arrow which leaves the right side of this
   * condition block, and meets up with the right side of the CondEndBlock
   */
  public void adjustRightArrow() {

    OisufArrowItem arrow;

    // A different arrow form is used while the right side holds no blocks and leads straight to
    // the end block.
    if (m_condEndBlock == m_rightBlock) {
      arrow = new OisufArrowItem(3, this, 
                        getRightString(), OisufArrowItem.HORIZONTAL_RIGHT);
    }
    else {
      arrow = new OisufArrowItem(this, getRightString(), OisufArrowItem.HORIZONTAL_RIGHT);
    }

    setRightArrow(arrow);
  }
  private String getDownString()
  {
    // The labels follow m_bDownSideIsFalse. While it is false, the down arrow reads True and the
    // right arrow reads False.
    return (m_bDownSideIsFalse)?FALSE:TRUE;
  }
  private String getRightString()
  {
    return (m_bDownSideIsFalse)?TRUE:FALSE;
  }

  /**
   * Adjust the down arrow, which is the arrow that the down block need to be
   * set. Generally, this is the arrow which leaves the down side of this
   * condition block, and meets up with the down side of the CondEndBlock
   */
  public void adjustDownArrow() {
    OisufArrowItem arrow = new OisufArrowItem(this, getDownString(), OisufArrowItem.VERTICAL_BOTTOM);

    if (m_condEndBlock == m_downBlock) {
      // With an empty down side the arrow joins the end block directly, so it is drawn without a
      // head.
      arrow.disableHead();
    }
    setDownArrow(arrow);
  }

  /**
   * Routine that adds a block indicating that this is the black that should be
   * added to the true side of the CondBlock
   * 
   * @param box
   *          the box that will be added.
   */
  public void addToTrueSide(OisufChartBlock box) {
    // True and false are mapped onto down and right through m_bDownSideIsFalse, so callers never
    // pick a side directly.
    if ( !m_bDownSideIsFalse ) {
      addToDown(box);
    }
    else {
      addToRight(box);
    }
  }

  /**
   * Routine that adds a block indicating that this is the black that should be
   * added to the false side of the CondBlock
   * 
   * @param box
   *          the box that will be added.
   */

  public void addToFalseSide(OisufChartBlock box) {
    if ( m_bDownSideIsFalse ) {
      addToDown(box);
    }
    else {
      addToRight(box);
    }
  }

  /**
   * adds a block to the logical right of the Condition Block. What this means
   * is that this is the block that will follow this CondBlock, when the
   * Condition is evaluated to "false"
   * 
   * @param box
   *          box to be added to the right
   */
  public void addToRight(OisufChartBlock box) {
    // first we adjust the boxes right next pointer to this boxes
    // next pointer
    box.setPrev(this);
    // The new box becomes the head of the right side, and the old head, possibly the end block,
    // now follows it.
    box.setNext(m_rightBlock);

    // The end block tracks its right predecessor separately from its own prev, which belongs to
    // the down side.
    if (m_rightBlock instanceof OisufCondEndBlock) {
      ((OisufCondEndBlock) m_rightBlock).setRightPrev(box);
    }
    else {
      m_rightBlock.setPrev(box);
    }

    // m_rightBlock must change before adjustRightArrow, which picks the arrow form by comparing it
    // with the end block.
    m_rightBlock = box;
    box.adjustNextArrow();
    adjustRightArrow();
  }

  /**
   * adds a block to the logical down side of the Condition Block. What this
   * means is that this is the block that will follow this CondBlock, when the
   * Condition is evaluated to "true"
   * 
   * @param box
   *          box to be added to the down side
   */
  public void addToDown(OisufChartBlock box) {
    // first we adjust the boxes down next pointer to this boxes
    // next pointer
    box.setPrev(this);
    // The new box becomes the head of the down side, and the old head, possibly the end block, now
    // follows it.
    box.setNext(m_downBlock);

    // For the end block the down predecessor is its ordinary prev, set through setDownPrev.
    if (m_downBlock instanceof OisufCondEndBlock) {
      ((OisufCondEndBlock) m_downBlock).setDownPrev(box);
    }
    else {
      m_downBlock.setPrev(box);
    }

    // m_downBlock must change before adjustDownArrow, which decides from it whether the arrow gets
    // a head.
    m_downBlock = box;
    box.adjustNextArrow();
    adjustDownArrow();
  }

  /**
   * Paints a formatted CondBlock using the Graphics object that is passed in to
   * this paint routine. Also paints the relevant container that is required.
   * <p>
   * 
   * @param graph
   *          Graphics context using which we need to paint the item.
   */
  public void paint(Graphics graph) {
    // draw the block first
    
    int s = 
        Math.min(getPreferredSize().width-1, 
                 getPreferredSize().height-1);

    // s is the diamond side used for all drawing below. At the 80x80 preferred size s = 79, so the
    // centre is at 39.
    super.paint(graph);
    
    
    // draw the diamond
    // fill in the condition with the right backgroundcolor
    graph.fillPolygon(m_condPoly);

    // draw the text and label
    Font f = getFont();
    if (f != null) {
      FontMetrics fm = getFontMetrics(getFont());

      if (isSelected() ) {
        graph.setColor(OisufChartBlock.getPressedTextColor());
      }
      else {
        graph.setColor(OisufChartBlock.getTextColor());
      }
      // The name is centred on the diamond's middle column, with its baseline at the middle row
      // plus the font's maximum descent.
      graph.drawString
        (getBlockName(), s/2 - fm.stringWidth(getBlockName()) / 2, 
         s/2 + fm.getMaxDescent());
    }

    graph.setColor(Color.gray);

    // draw the polygon outline
    graph.setColor(Color.black);
    graph.drawPolygon(m_condPoly);
    /* draw the dotted, selection or shadow decoration */
    if (isDottedDrawable() ) {
      graph.setColor(Color.black);
      drawDottedRect(graph, 0, 0, s, s);
    }
    else {
      
      // A selected block gets a thicker outline: two extra lines along the top-left edge plus
      // three outlines, each shrunk by one pixel. An unselected block instead gets a two-pixel
      // shadow along the bottom-right edge.
      if(isSelected()) {
        // this colors the negative selection boxes...
        graph.drawLine((s/2)-1, 0, 0, (s/2)-1);
        graph.drawLine((s/2)-2, 0, 0, (s/2)-2);
        Polygon poly = getShrinkedPolygon(m_condPoly);
        graph.drawPolygon(poly);
        poly = getShrinkedPolygon(poly);
        graph.drawPolygon(poly);
        poly = getShrinkedPolygon(poly);
        graph.drawPolygon(poly);

      }
     else {  
      // these color the outline around the bottom right... 
      // lines off the diamond
        graph.drawLine((s), (s/2)+1, (s/2)+1, (s));
        graph.drawLine((s), (s/2)+2, (s/2)+2, (s));        
        
      }
    }

    // The icon is centred on the diamond's middle column, with its top 5 pixels below the top
    // edge.
    Image image = OisuaApplication.getImage(this, "1735", true);
    
    // draw the icon centered at the top of the diamond
    graph.drawImage(image, 
                    s/2 - image.getWidth(null) / 2,
                    5, null);
  }

  /**
   * gets height of this Condition Block
   * 
   * @return height of the block
   */
  public int getHeight() {
    // Height is the diamond plus the next and down arrows plus every block on the down side, up to
    // and including the end block. The right side is not counted.
    int height = 0;
    height += getPreferredSize().height;
    height += getNextArrow().getHeight();
    height += getDownArrow().getHeight();

    /*
     * since width and height are recursive functions, Let us make sure we
     * don't end up in an infinite loop. we would end up in an infinite loop
     * if we had a condBlock as its own right block.
     * 
     */
    OisufChartBlock curr;
    // The loop ends only if following getNext() from the down side reaches this block's own end
    // block.
    for (curr = getDownSide(); curr != m_condEndBlock; curr = curr.getNext()) {
      height += curr.getHeight();
    }  
    // With an empty down side the loop does not run, and only the end block's 5 pixels are added
    // here.
    height += curr.getHeight();
    
    return height;
  }

  /**
   * sets the height of the block to a specific value; ignored, since the
   * height is computed from the contained blocks
   * 
   * @param height
   */
  public void setHeight(int height) {
  }

  /**
   * gets the width of the current block
   * 
   * @return width of the block
   */
  public int getWidth() {
    // Width is the diamond plus the next arrow plus every block along the down side, up to and
    // including the end block.
    int width = 0;
    
    width += getPreferredSize().width;
    width += getNextArrow().getWidth();

    /*
     * since width and height are recursive functions, Let us make sure we
     * don't end up in an infinite loop. we would end up in an infinite loop
     * if we had a condBlock as its own right block.
     * 
     */
    OisufChartBlock curr;
    for (curr = getDownSide(); curr != m_condEndBlock; curr = curr.getNext()) {
      width += curr.getWidth();
    }
    width += curr.getWidth();
    return width;
  }

  /**
   * sets the width of the block to a specific value; ignored, since the
   * width is computed from the contained blocks
   * 
   * @param width
   *          requested width
   */
  public void setWidth(int width) {
  }

  /**
   * gets the right side block
   * 
   * @return right side block
   */
  public OisufChartBlock getRightSide() {
    return m_rightBlock;
  }

  /**
   * gets the down side block
   * 
   * @return down side block
   */
  public OisufChartBlock getDownSide() {
    return m_downBlock;
  }

  /**
   * gets the right arrow
   * 
   * @return right arrow
   */
  public OisufArrowItem getRightArrow() {
    return m_rightArrow;
  }

  /**
   * gets the "True" arrow
   * 
   * @return "True" arrow
   */
  public OisufArrowItem getTrueArrow() {
    return (m_bDownSideIsFalse) ? m_rightArrow : m_downArrow;
  }
  /**
   * gets the "False" arrow
   * 
   * @return "False" arrow
   */
  public OisufArrowItem getFalseArrow() {
    return (m_bDownSideIsFalse) ? m_downArrow : m_rightArrow;
  }

  /**
   * sets the right arrow to a specific arrow
   * 
   * @param arrow
   *          arrow that the right container should be set to
   */
  public void setRightArrow(OisufArrowItem arrow) {
    // The replaced arrow is taken off its panel first, so it does not stay drawn beside the new
    // one.
    if (m_rightArrow != null) {
      m_rightArrow.removeFromPanel();
    }

    // The new arrow is not put on a panel here; addTo does that.
    m_rightArrow = arrow;
    /*
     * we need to add this arrow to the panel, but wait untill parent is
     * added to the canvas
     */
    m_rightArrow.setFirstArrowHeight(75);
  }
  /**
   * sets the down arrow to a specific arrow
   * 
   * @param arrow
   *          arrow that the down container should be set to
   */
  public void setDownArrow(OisufArrowItem arrow) {
    if (m_downArrow != null) {
      m_downArrow.removeFromPanel();
    }

    m_downArrow = arrow;
    // Only if the parent item is already on canvas, we
    // add this arrow
    m_downArrow.setFirstArrowWidth(75);
  }

  /**
   * gets the down arrow
   * 
   * @return down arrow
   */
  public OisufArrowItem getDownArrow() {
    return m_downArrow;
  }

  /**
   * gets the starting point, from the prevBlock, to this block this is
   * generally used for graphical purposes. The "prevBlock" block needs to
   * draw itself correctly through an arrow up to the next block. This is
   * the point at which the previous arrow should be drawn to.
   * <p>
   * the down side, the right side and then the next block after the
   * CondEndBlock are checked in turn.
   * 
   * @param prevBlock
   *          previous block, for which we are trying to get the start point of
   *          this arrow
   * 
   * @return start point of prev blocks rectangle, and where the next block
   *         needs to be drawn is returned.
   */
  public Point getStart(OisufChartBlock prevBlock) {
    // Checks the down side, then the right side, then the block after the end block. The first
    // non-null point wins, and the result is null if none of them matches.
    Point point = getStart(prevBlock, m_downBlock, getDownArrow());
    if (point == null) {
      point = getStart(prevBlock, m_rightBlock, getRightArrow());

      if (point == null) {
        point = getCondEndBlock().getStart(prevBlock, getNext(), getNextArrow());
      }
    }

    return point;
  }

  /**
   * gets the Condition End block
   * 
   * @return the block at the end point of this condition block
   */
  public OisufChartBlock getCondEndBlock() {
    return m_condEndBlock;
  }

  /**
   * re-locates the block according to the available sizes, and also
   * recalculates the sizes of the right and down arrows of this condition
   * block, so that they correctly show up on the panel.
   */
  public void reLocate() {
    // The arrows are recalculated after super.reLocate(), once this block has its new position.
    super.reLocate();

    if (m_rightArrow != null) {
      m_rightArrow.recalculateSize();
    }
    if (m_downArrow != null) {
      m_downArrow.recalculateSize();
    }
  }

  /**
   * adds the current block to the canvas. This is an internal function, which
   * is called automatically when the parent is added to the canvas. We add the
   * condition block, along with the two arrows and the CondEndBlock, to the
   * canvas.
   * 
   * @param pl
   *          panel to which this current block needs to be added
   */
  public synchronized void addTo(OisufFlowChildPanel pl) {
    // The arrows and the end block go onto the same panel as the diamond.
    super.addTo(pl);
    if (m_rightArrow != null) {
      pl.add(m_rightArrow);
    }
    if (m_downArrow != null) {
      pl.add(m_downArrow);
    }
    if (m_condEndBlock != null) {
      pl.add(m_condEndBlock);
    }

    if(m_nextArrow != null) {
        // Every call lengthens the next arrow by another 10 pixels.
        m_nextArrow.setHeight(m_nextArrow.getHeight() + 10);
    }    
    
  }

  /**
   * returns the front & bottom sides of the rectangle. this is used by the
   * panel to determine its size, etc.
   * 
   * @return the box extent (dimension) that this block uses
   */
  public Dimension getBoxExtentInPCS() {
    // Relies on both arrows being set, which init guarantees.
    Dimension dim = super.getBoxExtentInPCS();

    computeExtents(m_rightArrow.getLocation(), m_rightArrow.getTotalSize(), dim);
    computeExtents(m_downArrow.getLocation(), m_downArrow.getTotalSize(), dim);

    return dim;
  }


  /**
   * gets the selectable arrow, given the block that is the dest. for this arrow
   * <br>
   * 
   * @param block
   *          block of concern
   * 
   * @return arrow that leaves this containter and enters the given block
   */
  public OisufArrowItem getSelectableArrow(OisufChartBlock block) {
    // Any block other than the two side heads, including the one after the end block, maps to the
    // next arrow.
    if (block == getRightSide()) {
      return getRightArrow();
    }

    if (block == getDownSide()) {
      return getDownArrow();
    }

    return getNextArrow();
  }
  /**
   * Returns Preferred Size of this component
   * 
   * @return dimension (Preferred Size) of this component
   */
  public Dimension getPreferredSize() {
    // Fixed 80x80 size. CondBlockDownHeight is passed as the width and CondBlockRightWidth as the
    // height.
    return new Dimension(CondBlockDownHeight,CondBlockRightWidth);
  }
  /**
   * adds a flow chart item listener. This listeners gets notified whenever the
   * inherent events for this block fires notifications to listeners
   * 
   * @param listener
   *          to add
   */
  public void addOisFlowChartItemListener(OisufFlowChartItemListener listener) {
    super.addOisFlowChartItemListener(listener);
    // Forwarded so that events from the end block reach the same listeners as events from this
    // block.
    m_condEndBlock.addOisFlowChartItemListener(listener);
  }

  /**
   * removes a flow chart item listener. This method removes the listener,
   * previously added using addOisFlowChartItemListener method
   * 
   * @param listener
   *          listener to remove
   */
  public void removeOisFlowChartItemListener
                                 (OisufFlowChartItemListener listener) {
    super.removeOisFlowChartItemListener(listener);
    // Mirrors addOisFlowChartItemListener, so the end block never keeps a listener this block has
    // dropped.
    m_condEndBlock.removeOisFlowChartItemListener(listener);
  }

  // first block on the right side
  private OisufChartBlock m_rightBlock;

  // first block on the down side
  private OisufChartBlock m_downBlock;

  // right arrow
  private OisufArrowItem m_rightArrow;

  // down arrow
  private OisufArrowItem m_downArrow;

  // the last node that the CondBlock will be pointing to
  private OisufCondEndBlock m_condEndBlock;

  // If this is "false", then the down side is "true" and right side is "false".
  // If this is true, then the down side is "false" and right side is "true".
  private boolean m_bDownSideIsFalse = false;

  // the polygon that represents the actual condition (aka rhombus)
  private Polygon m_condPoly;

  private static final int CondBlockRightWidth = 80;
  
  private static final int CondBlockDownHeight  = 80;
  
  private String TRUE=("True");
  private String FALSE=("False");
}
