/*
 * Computes positions for the logo and every block of one phase panel and reports the space they
 * need. layoutContainer places the logo, then the start block, and lets each following block place
 * itself after its predecessor. Conditions are laid out recursively: the down side first, then the
 * right side beyond it, then the end block below both, with the joining arrows stretched.
 * preferredLayoutSize runs the layout first and then measures the extents, so sizes always reflect
 * fresh positions.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;

/**
 * Lays out the panel of one phase: the logo (component 0) at the top left, then the chart from
 * the start block down, each block placed by its predecessor (reLocate). The down side of a
 * condition goes below it; its right side goes to the right of everything on the down side; the
 * condition's end block goes below both sides, and the arrows that end in it are stretched to
 * reach it. The preferred size covers the logo and the extent of every block with its arrows.
 */
public class OisufFlowLayout implements LayoutManager
{
  /**
   * Nothing is registered: the layout reads the logo and blocks straight from the panel.
   */
  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public void layoutContainer(Container target)
  {
    if (!(target instanceof OisufFlowChildPanel) || target.getComponentCount() == 0)
      return;
    OisufFlowChildPanel panel = (OisufFlowChildPanel)target;
    Component logo = panel.getComponent(0);
    Dimension logoSize = logo.getPreferredSize();
    // The logo is always component 0 and sits at the margin in the top left corner.
    logo.setBounds(MARGIN, MARGIN, logoSize.width, logoSize.height);
    // A phase without a start block shows only its logo.
    if (panel.getStart() == null)
      return;
    // Blocks are centred under the start block, so a wide block may reach left of the margin;
    // then the chart is placed again further right.
    int x = MARGIN;
    place(panel, x, MARGIN + logoSize.height + MARGIN);
    // minX starts at the margin, so a second pass happens only when some component was placed left
    // of it.
    int minX = x;
    // Index 1 onward skips the logo, which is already at the margin.
    for (int i = 1; i < panel.getComponentCount(); i++)
      minX = Math.min(minX, panel.getComponent(i).getLocation().x);
    if (minX < MARGIN)
      place(panel, x + MARGIN - minX, MARGIN + logoSize.height + MARGIN);
  }

  public Dimension preferredLayoutSize(Container target)
  {
    // Laying out first matters because the extents below are read from the block positions it
    // sets.
    layoutContainer(target);
    Dimension size = new Dimension();
    if (target.getComponentCount() > 0)
    {
      Component logo = target.getComponent(0);
      size.width = logo.getLocation().x + logo.getPreferredSize().width;
      size.height = logo.getLocation().y + logo.getPreferredSize().height;
    }
    if (target instanceof OisufFlowChildPanel && ((OisufFlowChildPanel)target).getStart() != null)
      extent(((OisufFlowChildPanel)target).getStart(), null, size);
    // Adds a margin on the right and at the bottom, matching the left and top margins.
    size.width += MARGIN;
    size.height += MARGIN;
    return size;
  }

  public Dimension minimumLayoutSize(Container target)
  {
    return preferredLayoutSize(target);
  }

  /**
   * The start block is placed here: reLocate would place it after the stop block of the phase
   * before, which is in another panel.
   */
  private void place(OisufFlowChildPanel panel, int x, int y)
  {
    OisufChartBlock start = panel.getStart();
    Dimension size = start.getPreferredSize();
    // The start block gets its preferred size at the given point.
    start.setBounds(x, y, size.width, size.height);
    if (start.getNextArrow() != null)
      start.getNextArrow().recalculateSize();
    // A null end means the chain runs through to the stop block.
    placeChain(start.getNext(), null);
  }

  /**
   * Places the blocks from first up to end (not included), or through the stop block when end
   * is null.
   */
  private void placeChain(OisufChartBlock first, OisufChartBlock end)
  {
    for (OisufChartBlock block = first; block != null && block != end; block = block.getNext())
    {
      // Each block is relocated before its condition sides are placed, since the sides are
      // measured from the condition's location.
      block.reLocate();
      if (block instanceof OisufCondBlock)
        placeCondition((OisufCondBlock)block);
      // Stops at the stop block, even when it has a next block.
      if (block instanceof OisufStopBlock)
        return;
    }
  }

  private void placeCondition(OisufCondBlock cond)
  {
    OisufCondEndBlock end = (OisufCondEndBlock)cond.getCondEndBlock();
    Point condLoc = cond.getLocation();
    Dimension condSize = cond.getPreferredSize();
    // The down side is placed first because the right side's offset depends on how wide the down
    // side is.
    placeChain(cond.getDownSide(), end);

    // The right side starts beyond everything on the down side.
    Dimension downExtent = new Dimension();
    extent(cond.getDownSide(), end, downExtent);
    OisufArrowItem rightArrow = cond.getRightArrow();
    // For example, a down extent of 300, a condition at x 100 and 120 wide give a first width of
    // 300 + 10 - 100 - 120 = 90. A narrower down side that gives less than 45 falls back to 45.
    rightArrow.setFirstArrowWidth(Math.max(ARROW_LENGTH,
        downExtent.width + MARGIN - condLoc.x - condSize.width));
    rightArrow.recalculateSize();
    placeChain(cond.getRightSide(), end);

    // The end block goes below both sides.
    OisufChartBlock downLast = end.getDownPrev();
    OisufArrowItem downArrow = (downLast == cond) ? cond.getDownArrow() : downLast.getNextArrow();
    // With an empty down side, the condition itself is the last block, and its bottom is used.
    int downBottom = (downLast == cond) ? condLoc.y + condSize.height : bottom(downLast);
    OisufChartBlock rightLast = end.getRightPrev();
    // With an empty right side, the distance is measured from the condition's middle height.
    int rightBottom = (rightLast == cond) ? condLoc.y + condSize.height / 2 : bottom(rightLast);
    // For example, a down bottom of 200 and a right bottom of 190 give max(245, 210) = 245, so the
    // down arrow gets a height of 45.
    int endY = Math.max(downBottom + ARROW_LENGTH, rightBottom + MARGIN + MARGIN);
    downArrow.setHeight(endY - downBottom);
    downArrow.recalculateSize();
    // The end block is relocated after its incoming arrow is stretched; its new location is then
    // read below to aim the back arrow.
    end.reLocate();

    // The arrow back from the right side goes down to the end block's middle, then left to it.
    OisufArrowItem backArrow = (rightLast == cond) ? rightArrow : rightLast.getNextArrow();
    // An arrow with fewer than two components has no vertical part to stretch and is left as it
    // is.
    if (backArrow == null || backArrow.count() < 2)
      return;
    Point endLoc = end.getLocation();
    Dimension endSize = end.getPreferredSize();
    // The second-to-last component is the downward part of the back arrow.
    OisufArrowComponent down = backArrow.getAt(backArrow.count() - 2);
    // The height runs from the top of the downward part to the end block's middle height.
    backArrow.setHeight(endLoc.y + endSize.height / 2 - down.getLocation().y);
    backArrow.recalculateSize();
    // The width of the pointing part runs from the centre of the downward part to the end block's
    // right edge. For example, a centre at 400 and an end block spanning 150 to 250 give 150.
    backArrow.setPointingArrowCompWidth(
        down.getLocation().x + down.getSize().width / 2 - endLoc.x - endSize.width);
    backArrow.recalculateSize();
  }

  /**
   * @return the y where the arrow leaving the block starts: below a condition's end block
   */
  private int bottom(OisufChartBlock block)
  {
    // A condition's outgoing arrow leaves from below its end block, so its bottom is taken there.
    if (block instanceof OisufCondBlock)
      block = ((OisufCondBlock)block).getCondEndBlock();
    return block.getLocation().y + block.getPreferredSize().height;
  }

  /**
   * Grows size to cover the blocks from first up to end (not included), or through the stop
   * block when end is null, with their arrows and both sides of each condition.
   */
  private void extent(OisufChartBlock first, OisufChartBlock end, Dimension size)
  {
    for (OisufChartBlock block = first; block != null && block != end; block = block.getNext())
    {
      // The box extent is used as a far corner: its width and height only raise the running
      // maximum.
      Dimension ext = block.getBoxExtentInPCS();
      size.width = Math.max(size.width, ext.width);
      size.height = Math.max(size.height, ext.height);
      if (block instanceof OisufCondBlock)
      {
        OisufCondBlock cond = (OisufCondBlock)block;
        extent(cond.getDownSide(), cond.getCondEndBlock(), size);
        extent(cond.getRightSide(), cond.getCondEndBlock(), size);
        // This call covers just the end block, which lies between the condition and the
        // condition's next block.
        extent(cond.getCondEndBlock(), cond.getNext(), size);
      }
      if (block instanceof OisufStopBlock)
        return;
    }
  }

  /**
   * Space in pixels around the logo and the chart, and between the two sides of a condition.
   */
  private static final int MARGIN = 10;
  /**
   * The shortest length in pixels given to stretched arrows.
   */
  private static final int ARROW_LENGTH = 45;
}
