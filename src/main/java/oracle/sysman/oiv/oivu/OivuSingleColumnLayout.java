/*
 * Stacks a container's components top to bottom from the top-left inset, giving each the container
 * width minus five pixels and its preferred height capped at a maximum row height, with a fixed
 * gap after every row. Size queries go through _getLayoutSize, which adds the container insets to
 * getCellSize's total for the visible children. Layout itself places whatever children
 * getComponentEnumeration yields. The gap and cap are plain fields read on every call, so changing
 * them affects the next layout or size query.
 */
package oracle.sysman.oiv.oivu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;

import oracle.ewt.multiLineLabel.MultiLineLabel;

/**
 * Lays out the visible children of a container in a single column,
 * each one stretched to the container width and limited to a maximum row height.
 */
public class OivuSingleColumnLayout implements LayoutManager
{
    public static final int   ALIGN_START = 0;
    /**
     * Pixels added after every row, the last one included, both when placing children and when
     * summing the height.
     */
    private int  _interiorGap ;
    /**
     * Upper bound on a single row's height; a child whose preferred height is larger gets exactly
     * this height instead.
     */
    private int  _maxRowHeight;
    private int  _layoutAlignment;
    private int  _perpendicularAlignment;

    //=========================================================================

    public OivuSingleColumnLayout()
    {
       // A gap of zero and a cap of Integer.MAX_VALUE mean no preferred height can exceed the cap,
       // so every child keeps its preferred height.
       this ( 0, Integer.MAX_VALUE);
    }

    public OivuSingleColumnLayout(int interiorGap,int maxRowHeight  )
    {
       setInteriorGap(interiorGap);
    setMaxRowHeight(maxRowHeight);
    }

    //=========================================================================

    public void setMaxRowHeight( int maxRowHeight )
    {
       _maxRowHeight = maxRowHeight;
    }

    public int getMaxRowHeight()
    {
       return _maxRowHeight;
    }

    //=========================================================================

    public void layoutContainer(Container target)
    {
       int layoutAlignment                 = getLayoutAlignment();

       Insets containerInsets              = target.getInsets();
       Dimension cellSize                  = getCellSize(target);
       Dimension size                      = target.getSize();

       // Every row gets the container width minus five, e.g. a 400-pixel-wide container gives
       // 395-pixel-wide rows.
       int width                           = size.width - 5;
       int height                          = size.height;
       // Placement starts inside the top and left insets; y then grows by each row's height plus
       // the gap, so each child sits directly beneath the previous one.
       int y                               = containerInsets.top;
       int x                               = containerInsets.left;

       Component currChild;
       boolean  doNotAddInnerSize;

       
       int perpendicularAlignment          = getPerpendicularAlignment();

       Enumeration componentEnumeration    = getComponentEnumeration(target);
      
       while( componentEnumeration.hasMoreElements() )
       {
          currChild = (Component)componentEnumeration.nextElement();
        
           

          doNotAddInnerSize  = false;

          

          // multi-line labels need their width before they can report a preferred height
          if( currChild instanceof MultiLineLabel ){
              currChild.setSize(width,currChild.getSize().height);
          }

          // Read after the MultiLineLabel resize above, so the label's height reflects wrapping at
          // the row width.
          Dimension  nSize   = currChild.getPreferredSize();
           
          // With gap 3 and cap 100, a child preferring 150 high is placed 100 high and y advances
          // by 103, while one preferring 20 is placed 20 high and y advances by 23.
          if (nSize.height > getMaxRowHeight()){
          currChild.setBounds(x, y, width, getMaxRowHeight() );
          y += getMaxRowHeight() + getInteriorGap();
          } else {

          currChild.setBounds(x, y, width, nSize.height );
          y += nSize.height+ getInteriorGap();
          }

          
          
       }
    }

    //=========================================================================

    public void addLayoutComponent(String name, Component comp)
    {
        //No need to do something here
    }
    //=========================================================================

    public void removeLayoutComponent(Component comp)
    {
        //No need to do something here
    }

    //=========================================================================

    public Dimension preferredLayoutSize(Container target)
    {
       // Gives the same size as minimumLayoutSize: the visible children's summed size from
       // getCellSize plus the container insets.
       return _getLayoutSize(target,true);
    }

    //=========================================================================

    public Dimension minimumLayoutSize(Container target)
    {
       return _getLayoutSize(target,false);
    }

    //=========================================================================
    
    public void setInteriorGap(int interiorGap)
    {
       _interiorGap = interiorGap;
    }

    public int getInteriorGap()
    {
       return _interiorGap;
    }

    //=========================================================================
    
    public void setLayoutAlignment(int layoutAlignment)
    {
       _layoutAlignment = layoutAlignment;
    }

    public int getLayoutAlignment()
    {
       return _layoutAlignment;
    }

    //=========================================================================
    
    public void setPerpendicularAlignment(int perpendicularAlignment)
    {
       _perpendicularAlignment = perpendicularAlignment;
    }

    public int getPerpendicularAlignment()
    {
       return _perpendicularAlignment;
    }

    //=========================================================================

    public static int getNumberVisibleChildren(Container container)
    {
        // Counts only children whose isVisible is true; an empty container gives 0.
        int numChildren          = container.getComponentCount();
      int numVisibleChildren   = 0;

      for( int i = 0; i < numChildren ; ++i )
      {
          if( container.getComponent(i).isVisible() ) ++numVisibleChildren;
      }

      return numVisibleChildren;
    }
    
    //=========================================================================

    protected Enumeration getComponentEnumeration(Container target)
    {
        // Layout places children in the order and selection this enumeration yields; a subclass
        // can override it to change that.
        return new OivuEnumeration(target);
    }

    //=========================================================================

    protected Dimension getCellSize(Container container)
    {
        // Width is the widest visible child's preferred width, and height sums each visible
        // child's capped height plus one gap, so a trailing gap is counted. With gap 3, cap 100
        // and children preferring 20 and 150 high, the height is 20+3 + 100+3 = 126.
        int     maxWidth    = 0;
        int totalHeight = 0;

        int numChildren = container.getComponentCount();
        Dimension childSize;
        Component currChild;

        for(int i=0 ; i < numChildren  ;   ++i ){
            currChild = container.getComponent(i);

            if( currChild.isVisible() ){
            childSize   = currChild.getPreferredSize();
        
        if ( childSize.height > getMaxRowHeight()  ){
            totalHeight += getMaxRowHeight() + getInteriorGap();
        } else {
            totalHeight += childSize.height + getInteriorGap();
            }

            if(maxWidth < childSize.width )
            maxWidth = childSize.width;
        }
    }
    
    return new Dimension( maxWidth, totalHeight );
    }

    //=========================================================================

    protected Dimension getInsetLayoutSize( Container target, boolean usePreferredSize )
    {
        int numVisibleChildren      = getNumberVisibleChildren(target);

        Dimension cellSize   = getCellSize(target);

        // _getLayoutSize adds the insets to this returned object in place, so it is a new
        // Dimension rather than one held elsewhere.
        return new Dimension( cellSize.width, cellSize.height  );
    }

    //=========================================================================

    private Dimension _getLayoutSize(Container target,boolean usePreferredSize)
    {
    Dimension insetLayoutSize = getInsetLayoutSize(target,usePreferredSize);
    Insets    margins         = target.getInsets();

    // A 200x126 content size with insets of 5 on every side becomes 210x136.
    insetLayoutSize.width     += margins.left + margins.right;
    insetLayoutSize.height    += margins.top  + margins.bottom;

    return insetLayoutSize;
    }

    //=========================================================================
         
}
