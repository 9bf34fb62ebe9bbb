/*
 * Draws the flow chart's END block as a gray dot at the top centre with its name centred below it.
 * Any arrow set as its next arrow is given zero height. The constructor taking a previous block
 * sizes the component to its 100x30 preferred size.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class OisufStopBlock
  extends OisufChartBlock
{
  public OisufStopBlock()
  {
    super("END");
  }

  public OisufStopBlock(OisufChartBlock prev)
  {
    super("END", prev);
    this.setSize(100, 30);
  }

  public String toString()
  {
    return getBlockName();
  }

  public boolean equals(Object oOtherObject)
  {
    if (this == oOtherObject)
      return true;

    if (!(oOtherObject instanceof OisufStopBlock))
      return false;

    OisufStopBlock oOtherStopBlock = (OisufStopBlock)oOtherObject;

    if (this.toString() == oOtherStopBlock.toString())
      return true;

    return false;
  }

  public void paint(Graphics g)
  {
    int width = getPreferredSize().width;
    int height = getPreferredSize().height;
    int midX = (width / 2);
    int midY = (height / 2);
    g.setColor(Color.gray);
    // The dot sits one pixel below the top, mirroring the start block's dot at the bottom.
    g.fillArc(midX - 2, 1, 4, 4, 0, 360);

    Font f = this.getFont();

    if (f != null) {
      FontMetrics fm = this.getFontMetrics(this.getFont());
      g.drawString(getBlockName(),
                   midX - (fm.stringWidth(getBlockName()) / 2),
                   (midY + fm.getMaxDescent()));
    }
  } // end paint

  public synchronized void addTo(OisufFlowChildPanel pl)
  {
    pl.add(this);
  }

  public void setNextArrow(OisufArrowItem arrow)
  {
    super.setNextArrow(arrow);
    if (getNextArrow() != null) {
      // Flattens any outgoing arrow to zero height.
      getNextArrow().setHeight(0);
    }
  }

  public Dimension getBoxExtentInPCS()
  {
    Dimension size = new Dimension();
    // computeExtents fills the new Dimension with this block's extent.
    computeExtents(this, size);
    return (size);
  }

  /* Preferred size */
  public Dimension getPreferredSize()
  {
    // An empty name gives zero height, otherwise the same 30 set by the second constructor.
    if (this.getBlockName().length() == 0) {
      return new Dimension(100, 0);
    }
    else {
      return new Dimension(100, 30);
    }
  }
} // end OisufStopBlock
