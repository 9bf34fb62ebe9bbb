/*
 * Draws the flow chart's START block as a dark gray dot at the bottom centre with its name centred
 * above, 100 pixels wide. When the block that follows is an OisufStopBlock, the arrow leading to
 * it is drawn without a head.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class OisufStartBlock
  extends OisufChartBlock
{
  public OisufStartBlock()
  {
    super("START");
  }

  public String toString()
  {
    return getBlockName();
  }

  public boolean equals(Object oOtherObject)
  {
    if (this == oOtherObject)
      return true;

    if (!(oOtherObject instanceof OisufStartBlock))
      return false;

    OisufStartBlock oOtherStartBlock = (OisufStartBlock)oOtherObject;

    if (this.toString() == oOtherStartBlock.toString())
      return true;

    return false;
  }

  public void paint(Graphics g)
  {
    g.setColor(Color.darkGray);

    int width = getPreferredSize().width;
    int height = getPreferredSize().height;
    int midX = (width / 2);
    int midY = (height / 2);

    // A 4x4 dot centred on midX, its bottom one pixel above the preferred height.
    g.fillArc(midX - 2, height - 5, 4, 4, 0, 360);

    Font f = this.getFont();

    // Text is drawn only once a font is available.
    if (f != null) {
      FontMetrics fm = this.getFontMetrics(this.getFont());
      g.drawString(getBlockName(),
                   midX - (fm.stringWidth(getBlockName()) / 2),
                   (midY + fm.getMaxDescent()));
    }
  } // end paint

  public void setNextArrow(OisufArrowItem arrow)
  {
    super.setNextArrow(arrow);
    if (getNext() != null && getNext() instanceof OisufStopBlock) {
      this.getNextArrow().disableHead();
    }
  }

  /* Preferred size */
  public Dimension getPreferredSize()
  {
    // An empty name collapses the block to zero height; otherwise it is 30 high.
    if (this.getBlockName().length() == 0) {
      return new Dimension(100, 0);
    }
    else {
      return new Dimension(100, 30);
    }
  }
} // end OisufStartBlock
