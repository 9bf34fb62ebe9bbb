/*
 * Draws a non-condition chart block as a filled box with an outline, an icon chosen by the block
 * type, and the block name. The paint and preferred-size code share the same padding rules, so the
 * box width always fits the icon and the text. The box's fill colour and text colours come from
 * the chart block superclass.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;

/**
 * Chart block of every block type except the condition: an action, dialog, code block or
 * comment. It is drawn as a box with the icon of its type and its name.
 */
public class OisufRegularBlock extends OisufChartBlock
{
  /**
   * @param name block name
   * @param dataBlock the block of the flow that this chart block shows
   */
  public OisufRegularBlock(String name, OiscfIBlock dataBlock)
  {
    super(name, dataBlock);
  }

  /**
   * @return the icon id of the block type: action 1, dialog 2, code block 5, comment 13
   */
  private String getImageID()
  {
    // Block types other than the four listed get no icon.
    switch (((OiscfIBlock)getDataBlock()).getBlockType())
    {
      case 1:
        return "1734";
      case 2:
        return "1733";
      case 5:
        return "1736";
      case 13:
        return "1749";
    }
    return null;
  }

  private Image getImage()
  {
    String id = getImageID();
    return (id == null) ? null : OisuaApplication.getImage(this, id, true);
  }

  public void paint(Graphics g)
  {
    Dimension size = getPreferredSize();
    // One is subtracted because drawRect covers width + 1 pixels; this keeps the outline inside
    // the preferred size.
    int w = size.width - 1;
    int h = size.height - 1;
    // sets the background colour: selected, pressed or normal
    super.paint(g);
    // The fill uses the colour the superclass has just set.
    g.fillRect(0, 0, w, h);

    int x = PAD;
    Image image = getImage();
    // An image that has not loaded yet reports a width of -1 and is skipped, so the name starts at
    // the padding.
    if (image != null && image.getWidth(null) > 0)
    {
      // The icon is centred vertically inside the box.
      g.drawImage(image, x, (h - image.getHeight(null)) / 2, null);
      x += image.getWidth(null) + PAD;
    }
    Font f = getFont();
    if (f != null)
    {
      FontMetrics fm = getFontMetrics(f);
      g.setColor(isSelected() ? getPressedTextColor() : getTextColor());
      // Puts the baseline about half an ascent below the middle: with h 39 and an ascent of 12, it
      // is 19 + 6 - 1 = 24.
      g.drawString(getBlockName(), x, h / 2 + fm.getAscent() / 2 - 1);
    }

    g.setColor(Color.black);
    if (isDottedDrawable())
    {
      drawDottedRect(g, 0, 0, w, h);
    }
    else
    {
      g.drawRect(0, 0, w, h);
      // a selected block gets a thicker outline
      if (isSelected())
        g.drawRect(1, 1, w - 2, h - 2);
    }
  }

  /**
   * Wide enough for the icon and the name, at least 100 by 40.
   */
  public Dimension getPreferredSize()
  {
    int width = PAD;
    Image image = getImage();
    if (image != null && image.getWidth(null) > 0)
      width += image.getWidth(null) + PAD;
    Font f = getFont();
    if (f != null)
      width += getFontMetrics(f).stringWidth(getBlockName()) + PAD;
    // With a 16 pixel icon and a 120 pixel name, the width is 6 + 22 + 126 = 154; a 30 pixel name
    // alone gives 42, which is raised to 100. The height is always 40.
    return new Dimension(Math.max(100, width), 40);
  }

  private static final int PAD = 6;
}
