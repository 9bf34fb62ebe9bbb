/*
 * Stacks a container's children top to bottom at the left inset. Each child gets its preferred
 * width and its preferred height, capped by a maximum row height, with a fixed gap after every
 * row. MultiLineLabel children are stretched to the container width less 5 pixels instead. The
 * preferred size comes separately from getCellSize over the visible children plus the insets; the
 * minimum size is a fixed 30 by 30. No per-component state is kept, so adding or removing
 * components needs no notification.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;

import oracle.ewt.multiLineLabel.MultiLineLabel;

public class OisurSingleColumnLayout
  implements LayoutManager
{
  public static final int ALIGN_START = 0;
  private int _interiorGap;
  private int _maxRowHeight;
  private int _layoutAlignment;
  private int _perpendicularAlignment;

  public OisurSingleColumnLayout()
  {
    // Integer.MAX_VALUE as the cap means no child height is ever clamped.
    this(0, 2147483647);
  }

  public OisurSingleColumnLayout(int interiorGap, int maxRowHeight)
  {
    setInteriorGap(interiorGap);
    setMaxRowHeight(maxRowHeight);
  }

  public void setMaxRowHeight(int aMaxRowHeight) { this._maxRowHeight = aMaxRowHeight; } 
  public int getMaxRowHeight() { return this._maxRowHeight; }

  public void layoutContainer(Container target)
  {
    getLayoutAlignment();

    Insets containerInsets = target.getInsets();
    Dimension cellSize = getCellSize(target);
    Dimension size = target.getSize();
    // A 400-pixel-wide container gives MultiLineLabel children 395, taken from the full size
    // rather than from the insets.
    int width = size.width - 5;
    int height = size.height;
    // y is the top edge of the next row and only grows; x stays at the left inset for every child.
    int y = containerInsets.top;
    int x = containerInsets.left;
    int perpendicularAlignment = getPerpendicularAlignment();
    Enumeration componentEnumeration = getComponentEnumeration(target);
    while (componentEnumeration.hasMoreElements())
    {
      Component currChild = (Component)componentEnumeration.nextElement();
      boolean doNotAddInnerSize = false;

      Dimension nSize = currChild.getPreferredSize();
      int compWidth = nSize.width;

      if ((currChild instanceof MultiLineLabel))
      {
        // setBounds below keeps this width and uses the preferred height that was read before the
        // resize.
        compWidth = width;
        currChild.setSize(width, currChild.getSize().height);
      }

      // With a cap of 40, gap 5 and a child preferring 60, the child gets height 40 and y moves
      // from 0 to 45.
      if (nSize.height > getMaxRowHeight())
      {
        currChild.setBounds(x, y, compWidth, getMaxRowHeight());
        y += getMaxRowHeight() + getInteriorGap();
      }
      else
      {
        currChild.setBounds(x, y, compWidth, nSize.height);
        y += nSize.height + getInteriorGap();
      }
    }
  }

  public void addLayoutComponent(String name, Component comp)
  {
  }

  public void removeLayoutComponent(Component comp)
  {
  }

  public Dimension preferredLayoutSize(Container target)
  {
    return _getLayoutSize(target, true);
  }

  public Dimension minimumLayoutSize(Container target) {
    return new Dimension(30, 30);
  }

  public void setInteriorGap(int aGap) {
    this._interiorGap = aGap;
  }

  public int getInteriorGap() {
    return this._interiorGap;
  }

  public void setLayoutAlignment(int anAlignment) {
    this._layoutAlignment = anAlignment;
  }

  public int getLayoutAlignment() {
    return this._layoutAlignment;
  }

  public void setPerpendicularAlignment(int anAlignment) {
    this._perpendicularAlignment = anAlignment;
  }

  public int getPerpendicularAlignment() {
    return this._perpendicularAlignment;
  }

  public static int getNumberVisibleChildren(Container container)
  {
    int numChildren = container.getComponentCount();
    int numVisibleChildren = 0;
    for (int i = 0; i < numChildren; i++) {
      if (container.getComponent(i).isVisible())
        numVisibleChildren++;
    }
    return numVisibleChildren;
  }

  protected Enumeration getComponentEnumeration(Container target)
  {
    return new OisurEnumeration(target);
  }

  /**
   * Height is the sum of each visible child's capped height plus one gap, so a gap is counted
   * after the last row too: heights 20 and 30 with gap 5 give 60.
   */
  protected Dimension getCellSize(Container container)
  {
    int maxWidth = 0;
    int totalHeight = 0;
    int numChildren = container.getComponentCount();
    for (int i = 0; i < numChildren; i++) {
      Component currChild = container.getComponent(i);
      if (currChild.isVisible()) {
        Dimension childSize = currChild.getPreferredSize();

        if (childSize.height > getMaxRowHeight())
          totalHeight += getMaxRowHeight() + getInteriorGap();
        else
        {
          totalHeight += childSize.height + getInteriorGap();
        }

        if (maxWidth < childSize.width)
        {
          // A MultiLineLabel only counts when its preferred width beats the current maximum, and
          // then it contributes the container width less 5 instead of its own.
          if (!(currChild instanceof MultiLineLabel))
          {
            maxWidth = childSize.width;
          }
          else
            maxWidth = container.getSize().width - 5;
        }
      }
    }
    return new Dimension(maxWidth, totalHeight);
  }

  /**
   * The flag does not affect the result.
   */
  protected Dimension getInsetLayoutSize(Container target, boolean usePreferredSize)
  {
    Dimension cellSize = getCellSize(target);
    return new Dimension(cellSize.width, cellSize.height);
  }

  private Dimension _getLayoutSize(Container target, boolean usePreferredSize)
  {
    Dimension insetLayoutSize = getInsetLayoutSize(target, usePreferredSize);
    Insets margins = target.getInsets();
    insetLayoutSize.width += margins.left + margins.right;
    insetLayoutSize.height += margins.top + margins.bottom;
    return insetLayoutSize;
  }
}
