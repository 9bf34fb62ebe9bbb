package oracle.sysman.ois.oisu.oisuf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

/**
 * End Block of a Conditional Block. This node sits at the convergence of the
 * right and down side of a condition block
 * <p>
 * 
 */

public class OisufCondEndBlock extends OisufChartBlock {
  /**
   * Constructs a CondEndBlock, given the CondBlock and previous node.
   * 
   * @param parent
   *          parent condition block
   * @param downPrev
   *          previous block in the down side
   * @param rightPrev
   *          previous node in the right side
   */
  public OisufCondEndBlock(OisufCondBlock parent, OisufChartBlock downPrev,
      OisufChartBlock rightPrev) {
    // parent must be non-null, since its name forms this block's name. For example, parent "A"
    // gives "CondEndBlock_A".
    super(("CondEndBlock_" + parent.getBlockName()));
    m_condParent = parent;
    // The down-side predecessor is the inherited prev, while the right-side predecessor is kept in
    // its own field.
    setPrev(downPrev);
    m_prevRightBlock = rightPrev;
  }

  /**
   * Returns an empty string.
   * 
   * @return the string representation of this CondEndBlock
   */
  public String toString() {
    return "";
  }

  /**
   * compares if the current object for equality with another object
   * 
   * @param oOtherObject
   *          object to compare with
   * @return whether the two objects are equal or not
   */
  public boolean equals(Object oOtherObject) {
    if (this == oOtherObject) {
      return true;
    }
    if ( !(oOtherObject instanceof OisufCondEndBlock)) {
      return false;
    }
    OisufCondEndBlock other = (OisufCondEndBlock) oOtherObject;

    if (toString() == other.toString()) {
      return true;
    }
    return false;
  }

  /**
   * Add Next Block
   * 
   * @param arrow
   *          arrow on which we could possible add a new block
   * @param block
   *          block that needs to be added
   */
  public void addNextAt(OisufArrowItem arrow, OisufChartBlock block) {
    // The arrows belong to the parent condition, so insertion is delegated to it.
    m_condParent.addNextAt(arrow, block);
  }

  /**
   * gets the height of this panel component
   * 
   * @return the height
   */
  public int getHeight() {
    return getPreferredSize().height;
  }

  /**
   * sets the height of the current rectangle; ignored, the preferred size
   * is fixed
   * 
   * @param height
   *          height that needs to be set
   */
  public void setHeight(int height) {
  }

  /**
   * gets the width of the current box in pixels
   * 
   * @return width of this panel component
   */
  public int getWidth() {
    return getPreferredSize().width;
  }

  /**
   * sets the width of the current box in pixels; ignored, the preferred size
   * is fixed
   * 
   * @param width
   *          width to be set
   */
  public void setWidth(int width) {
  }

  /**
   * gets the next block
   * 
   * @return returns the next block
   */
  public OisufChartBlock getNext() {
    // The end block has no next of its own; it returns whatever follows the whole condition.
    return m_condParent.getNext();
  }

  /**
   * gets the parent block
   * 
   * @return parent block
   */
  public OisufCondBlock getParentCondBlock() {
    return m_condParent;
  }

  /**
   * gets the previous right block, i.e. the last block on the right side
   * of the parent condition block.
   * 
   * @return previous right side block
   */
  public OisufChartBlock getRightPrev() {
    return m_prevRightBlock;
  }

  /**
   * gets the previous down block
   * 
   * @return previous down block
   */
  public OisufChartBlock getDownPrev() {
    return getPrev();
  }

  /**
   * sets the previous right side block
   * 
   * @param prev
   *          block to be set as right prev of this CondEndBlock
   */
  public void setRightPrev(OisufChartBlock prev) {
    m_prevRightBlock = prev;
  }

  /**
   * sets the previous down side block
   * 
   * @param prev
   *          block to be set as prev of this CondEndBlock
   */
  public void setDownPrev(OisufChartBlock prev) {
    setPrev(prev);
  }

  /**
   * adds the CondEndBlock to the given panel. This is an internal function,
   * which is invoked whenever the parent condition block is added to the
   * canvas.
   * <p>
   */
  public synchronized void addTo(OisufFlowChildPanel pl) {
    // Only the block itself is added, because the arrow leaving it belongs to the parent.
    pl.add(this);
  }

  /**
   * determines if the current block has a valid previous block. if it has, it
   * figures out the starting point from the previous block to this block, and
   * re-allocates bounding areas for this block in the context of the parent
   * <p>
   */
  public void reLocate() {

    // Positioned only from the down-side predecessor. If that gives no point, the bounds stay as
    // they are.
    if (getPrev() != null) {
      Point point = getPrev().getStart(this);

      if (point != null) {
        getPrev().getPreferredSize();

        setBounds(point.x, point.y, 
          getPreferredSize().width, getPreferredSize().height);
      }
    }  
    // The parent's next arrow starts at this block, so it is recalculated after the move.
    if(m_condParent.getNextArrow() != null) {
      m_condParent.getNextArrow().recalculateSize();
    }
  }

  /**
   * gets next arrow linked to this panel component, which is the next arrow
   * of the parent condition block
   * 
   * @return next arrow
   */
  public OisufArrowItem getNextArrow() {
    // Arrow goes from here
    return m_condParent.getNextArrow();
  }

   /**
   * Returns Preferred Size of this component
   * 
   * @return dimension (Preferred Size) of this component
   */
  public Dimension getPreferredSize() {
    // Fixed 5x5 size, which is why setHeight and setWidth ignore their arguments.
    return new Dimension(CondBlockWidth,CondBlockWidth);
  }
  
  public void paint(Graphics g)
  {
    g.setColor(Color.blue);
    g.fillRect(0,0,10,10);
  }

  // the Condition parent block for which this CondEndBlock
  // was created
  private OisufCondBlock m_condParent;

  // the previous block on the right side
  private OisufChartBlock m_prevRightBlock;
  
  private static final int CondBlockWidth = 5;
}
