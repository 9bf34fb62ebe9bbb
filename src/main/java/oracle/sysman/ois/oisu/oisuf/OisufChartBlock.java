/*
 * Represents one block of a drawn flowchart as a lightweight component that is also a node in a
 * doubly linked chain through m_prev and m_next. Each block owns the arrow that leads to its
 * successor, rebuilt by adjustNextArrow whenever the links change, and reLocate places a block
 * just below or beside its predecessor using that predecessor's getStart. Mouse input is routed to
 * the grandparent flowchart widget, to a single item listener and to a single navigator listener.
 * Background and text colours are static, so they are shared by every block.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaNavigatorChangeListener;

abstract public class OisufChartBlock extends LWComponent

{

  protected OisufChartBlock(String oBlockName)
  {
    constructionInit(oBlockName, null, null);
  }

  protected OisufChartBlock(String oBlockName, Object oDataBlock)
  {
    constructionInit(oBlockName, null, oDataBlock);
  }

  protected OisufChartBlock(String oBlockName, OisufChartBlock oPrevOisBlock)
  {
    constructionInit(oBlockName, oPrevOisBlock, null);
    // constructionInit has already set m_prev to oPrevOisBlock, but oPrevOisBlock.getNext() is not
    // yet this block, so addAfter skips its unlink step and only splices this block in after
    // oPrevOisBlock.
    addAfter(oPrevOisBlock);

    if (oPrevOisBlock != null && oPrevOisBlock.getParent() != null
        && this.getParent() == null)
    {
      oPrevOisBlock.getParent().add(this);
    }
  }

  protected OisufChartBlock(String oBlockName, OisufChartBlock oPrevOisBlock,
                            Object oDataBlock)
  {
    constructionInit(oBlockName, oPrevOisBlock, oDataBlock);
    addAfter(oPrevOisBlock);

    if (oPrevOisBlock != null && oPrevOisBlock.getParent() != null
        && this.getParent() == null)
    {
      oPrevOisBlock.getParent().add(this);
    }
  }

  private void constructionInit(String oBlockName,
                                OisufChartBlock oPrevOisBlock, Object oDataBlock)
  {
    this.m_prev = oPrevOisBlock;
    setBlockName(new String(oBlockName));

    this.m_odataBlock = oDataBlock;

    // Enabling these masks lets processMouseEvent and processMouseMotionEvent receive events even
    // before any listener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public String toString()
  {
    return getBlockName();
  }

  public boolean equals(Object oOtherObject)
  {
    if (this == oOtherObject)
    {
      return true;
    }

    if (!(oOtherObject instanceof OisufChartBlock))
    {
      return false;
    }

    else
    {
      OisufChartBlock oOtherOisChartBlock = (OisufChartBlock) oOtherObject;

      // The result is determined by whether the names are the same or not.
      if (toString() == oOtherOisChartBlock.toString())
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Unlinks oOisChartBlockToBeAdded from its current neighbours and then splices it in directly
   * after oOisChartBlock. Arrows are not touched here, so callers must run adjustNextArrow on the
   * affected blocks afterwards.
   */
  protected void addNext(OisufChartBlock oOisChartBlock,
                         OisufChartBlock oOisChartBlockToBeAdded)
  {
    // Remove oOisChartBlockToBeAdded from getPrev() links.
    if (oOisChartBlockToBeAdded.getPrev() != null)
    {
      oOisChartBlockToBeAdded.getPrev().setNext(oOisChartBlockToBeAdded
                                                    .getNext());

      if (oOisChartBlockToBeAdded.getNext() != null)
      {
        oOisChartBlockToBeAdded.getNext().setPrev(oOisChartBlockToBeAdded
                                                      .getPrev());
      }
    }

    if (oOisChartBlockToBeAdded.getNext() != null)
    {
      oOisChartBlockToBeAdded.getNext().setPrev(oOisChartBlockToBeAdded
                                                    .getPrev());
    }

    // Now setup linking on oOisChartBlockToBeAdded.
    oOisChartBlockToBeAdded.setPrev(oOisChartBlock);

    oOisChartBlockToBeAdded.setNext(oOisChartBlock.getNext());

    if (oOisChartBlock.getNext() != null)
    {
      // A condition end block has two predecessors instead of one prev link, so the slot that
      // pointed at oOisChartBlock (right or down) is redirected to the inserted block.
      if (oOisChartBlock.getNext() instanceof OisufCondEndBlock)
      {
        if (((OisufCondEndBlock) oOisChartBlock.getNext()).getRightPrev() == oOisChartBlock)
        {
          ((OisufCondEndBlock) oOisChartBlock.getNext())
              .setRightPrev(oOisChartBlockToBeAdded);
        }
        else
        {
          ((OisufCondEndBlock) oOisChartBlock.getNext())
              .setDownPrev(oOisChartBlockToBeAdded);
        }
      }
      else
      {
        oOisChartBlock.getNext().setPrev(oOisChartBlockToBeAdded);
      }
    }

    // Set last, because the steps above still read the old successor through
    // oOisChartBlock.getNext().
    oOisChartBlock.setNext(oOisChartBlockToBeAdded);
  }

  /**
   * Add another chart block to the flowchart if the given arrow is the next
   * arrow of this block.
   * 
   * @param oOisArrowItem
   * @param oOisChartBlock
   */
  public void addNextAt(OisufArrowItem oOisArrowItem,
                        OisufChartBlock oOisChartBlock)
  {
    // Any other arrow is ignored, so a block that belongs to another block's arrow is not inserted
    // here.
    if (oOisArrowItem == this.getNextArrow())
    {
      addNext(oOisChartBlock);
    }
  }

  /**
   * Add another chart block to the flowchart.
   * 
   * @param oOisChartBlock
   */
  public void addNext(OisufChartBlock oOisChartBlock)
  {
    addNext(this, oOisChartBlock);
    // Both arrows are rebuilt because the new block now leads to the old successor, and this
    // block's arrow style depends on what now follows it.
    oOisChartBlock.adjustNextArrow();
    this.adjustNextArrow();
  }

  /**
   * Remove the chart block from the flowchart.
   */
  public void remove()
  {
    // Remove from flowchart.
    if (getPrev() != null)
    {
      // Only the neighbours are relinked; this block keeps its own prev and next references after
      // removal.
      getPrev().setNext(getNext());
    }

    if (getNext() != null)
    {
      getNext().setPrev(getPrev());
    }

    // Get rid of any link from the chart block.
    if (getNextArrow() != null)
    {
      getNextArrow().removeFromPanel();
    }

    // Finally get rid of the chart block from parent container.
    LWContainer pl = (LWContainer) getParent();

    if (pl != null)
    {
      pl.remove(this);
    }
  }

  /**
   * Move oOisChartBlock so that it lies right after oOisChartBlockToBeAdded.
   * 
   * @param oOisChartBlock node to move.
   * @param oOisChartBlockToBeAdded node to place it after.
   */
  protected void addAfter(OisufChartBlock oOisChartBlock,
                          OisufChartBlock oOisChartBlockToBeAdded)
  {
    // A null target leaves the block unlinked and without a parent.
    if (oOisChartBlockToBeAdded == null)
    {
      return;
    }

    // The moved block joins the target's container only if it has no container yet, so an existing
    // parent is never replaced.
    if (oOisChartBlockToBeAdded != null
        && oOisChartBlockToBeAdded.getParent() != null
        && this.getParent() == null)
    {
      oOisChartBlockToBeAdded.getParent().add(this);
    }

    // First remove this chartblock from its position
    // and then insert it back appropriately.
    if (oOisChartBlock.getPrev() != null
        && oOisChartBlock.getPrev().getNext() == oOisChartBlock)
    {
      // The block is detached only when its prev really links forward to it. A block just built by
      // a constructor has m_prev set but is not yet in its prev's next link, so this step is
      // skipped for it.
      oOisChartBlock.getPrev().setNext(oOisChartBlock.getNext());
      if (oOisChartBlock.getNext() != null)
      {
        oOisChartBlock.getNext().setPrev(oOisChartBlock.getPrev());
      }

      oOisChartBlock.getPrev().adjustNextArrow();
    }

    // There was something after oOisChartBlockToBeAdded. So insert this
    // chartblock before it.
    if (oOisChartBlockToBeAdded.getNext() != null)
    {
      oOisChartBlock.setPrev(oOisChartBlockToBeAdded);
      oOisChartBlock.setNext(oOisChartBlockToBeAdded.getNext());

      oOisChartBlockToBeAdded.getNext().setPrev(oOisChartBlock);
      oOisChartBlockToBeAdded.setNext(oOisChartBlock);

      oOisChartBlock.getPrev().adjustNextArrow();
      oOisChartBlock.adjustNextArrow();
    }

    // Adjust links as no other element exists after this chartblock.
    else
    {
      // With no successor after the target, only the back link and the target's next are set; the
      // moved block's own next field is left unchanged.
      oOisChartBlock.setPrev(oOisChartBlockToBeAdded);
      oOisChartBlockToBeAdded.setNext(oOisChartBlock);

      oOisChartBlock.getPrev().adjustNextArrow();
      oOisChartBlock.adjustNextArrow();
    }
  }

  /**
   * Place this chart block after the given node.
   * 
   * @param oOisChartBlockAfter node this block will follow.
   */
  public void addAfter(OisufChartBlock oOisChartBlockAfter)
  {
    addAfter(this, oOisChartBlockAfter);
  }

  public void adjustNextArrow()
  {
    // setNextArrow discards the new arrow when there is no successor, so a block at the end of the
    // chain keeps whatever arrow it had.
    setNextArrow(getAppropriateArrow());
  }

  private OisufArrowItem getAppropriateArrow()
  {

    OisufArrowItem oOisArrow;

    // Arrow shape is chosen by the successor: the down branch into a condition end block gets a
    // headless vertical line, the other branch gets an arrow built with the leading argument 2 and
    // a left-pointing head, and a plain successor gets a downward head.
    if (getNext() instanceof OisufCondEndBlock)
    {
      OisufCondEndBlock eb = (OisufCondEndBlock) getNext();

      if (eb.getDownPrev() == this)
      {
        oOisArrow = new OisufArrowItem(this, "", OisufArrowItem.VERTICAL_BOTTOM);
        oOisArrow.disableHead();
      }
      else
      {
        oOisArrow = new OisufArrowItem(2, this, "", OisufArrowItem.VERTICAL_BOTTOM);
        oOisArrow.enableHead();
        oOisArrow.setHeadStyle(OisufArrowItem.HD_LEFT);
      }
    }
    else
    {
      oOisArrow = new OisufArrowItem(this, "", OisufArrowItem.VERTICAL_BOTTOM);
      oOisArrow.enableHead();
      oOisArrow.setHeadStyle(OisufArrowItem.HD_BOTTOM);
    }

    // The head is dropped into a stop block, whichever shape was chosen above.
    if (getNext() != null)
    {
      if (getNext() instanceof OisufStopBlock)
      {
        oOisArrow.disableHead();
      }
    }

    return oOisArrow;
  }

  /**
   * Set the name of the chart block. This name may be what is showed as the
   * caption of the chart block.
   * 
   * @param sName Name to set.
   */
  public void setBlockName(String sName)
  {
    this.m_sName = new String(sName);
    repaint();
  }

  /**
   * Get the current name of the chart block.
   * 
   * @return Name of the chart block.
   */
  public String getBlockName()
  {
    return this.m_sName;
  }

  public void deSelect()
  {
    this.m_bSelected = false;
    repaint();
  }

  public void setDottedDraw(boolean bDotted)
  {
    if (this.m_bDottedDraw != bDotted)
    {
      this.m_bDottedDraw = bDotted;
      repaint();
    }
  }

  public boolean isDottedDrawable()
  {
    return this.m_bDottedDraw;
  }

  public void setSelected()
  {
    this.m_bSelected = true;
    repaint();
  }

  public boolean isSelected()
  {
    return this.m_bSelected;
  }

  public void setNext(OisufChartBlock oOisChartBlock)
  {
    this.m_next = oOisChartBlock;
  }

  public OisufChartBlock getNext()
  {
    return this.m_next;
  }

  public void setPrev(OisufChartBlock oOisChartBlock)
  {
    this.m_prev = oOisChartBlock;
  }

  public OisufChartBlock getPrev()
  {
    return this.m_prev;
  }

  public int getHeight()
  {
    // Reports the block plus its outgoing arrow, so it requires a next arrow to exist. For
    // example, a preferred height of 40 and an arrow height of 20 give 60.
    int blockHeight = 0;

    blockHeight += getPreferredSize().height;
    blockHeight += getNextArrow().getHeight();

    return blockHeight;
  }

  public void setHeight(int height)
  {
  }

  public int getWidth()
  {
    int blockWidth = 0;

    blockWidth += getPreferredSize().width;
    blockWidth += getNextArrow().getWidth();

    return blockWidth;
  }

  public void setWidth(int width)
  {
  }

  public OisufArrowItem getNextArrow()
  {
    return this.m_nextArrow;
  }

  public void setNextArrow(OisufArrowItem oNextArrow)
  {
    // Without a successor nothing changes; otherwise the previous arrow is taken off its panel
    // before the new one is stored, so only one arrow per block stays displayed.
    if (getNext() == null)
      return;
    if (this.m_nextArrow != null)
    {
      this.m_nextArrow.removeFromPanel();
    }

    this.m_nextArrow = oNextArrow;
  }

  public Point getStart(OisufChartBlock oCaller)
  {
    // Returns null until this block has an arrow, which makes reLocate of its successor leave that
    // block where it is.
    if (m_nextArrow != null)
    {
      return getStart(oCaller, this.m_next, this.m_nextArrow);
    }
    else
    {
      return null;
    }
  }

  /**
   * Get the point at which the caller should be placed when it follows this
   * chart block, or null if the caller is not oOtherChartBlock.
   */
  public Point getStart(OisufChartBlock oCaller,
                        OisufChartBlock oOtherChartBlock,
                        OisufArrowItem oArrowItem)
  {
    Point pt = null;

    // Only the block linked through oOtherChartBlock gets a position. In the vertical case, with
    // this block at (100,50) and 80x40 in size, an arrow 30 high and a caller 60 wide, the caller
    // goes to x = 100+40-30 = 110 and y = 50+40+30 = 120, centred under the arrow.
    if (oCaller == oOtherChartBlock)
    {
      pt = getLocation();

      Dimension arrowDim = oArrowItem.getPreferredSize();
      Dimension boxDim = getPreferredSize();

      // Horizontal style.
      if (oArrowItem.getStyle() == OisufArrowItem.HORIZONTAL_STYLE
          || oArrowItem.getStyle() == OisufArrowItem.HORIZONTAL_RIGHT
          || oArrowItem.getStyle() == OisufArrowItem.HORIZONTAL_LEFT)
      {
        pt.x += boxDim.width + arrowDim.width;
        pt.y += (boxDim.height / 2) - (oCaller.getPreferredSize().height / 2);
      }

      // vertical style.
      else
      {
        pt.x += (boxDim.width / 2) - (oCaller.getPreferredSize().width / 2);
        pt.y += boxDim.height + arrowDim.height;
      }
    }

    return pt;
  }

  public void reLocate()
  {
    if (m_prev != null)
    {
      // The position comes from the predecessor, so blocks must be relocated from the start of the
      // chain onward for each one to follow its moved predecessor.
      Point pt = m_prev.getStart(this);

      if (pt != null)
      {
        setBounds(pt.x, pt.y, getPreferredSize().width,
                  getPreferredSize().height);
      }
    }

    if (this.m_nextArrow != null)
    {
      // The arrow is resized after the block has moved, so it spans from the new position.
      this.m_nextArrow.recalculateSize();
    }
  }

  public synchronized void addTo(OisufFlowChildPanel pl)
  {
    // The arrow is added as a separate component of the same panel, next to its block.
    pl.add(this);

    if (this.m_nextArrow != null)
    {
      pl.add(this.m_nextArrow);
    }
  }

  void computeExtents(Component oComp, Dimension prevExtent)
  {
    if (oComp == null)
    {
      return;
    }

    computeExtents(oComp.getLocation(), oComp.getPreferredSize(), prevExtent);
  }

  void computeExtents(Point currStart, Dimension currDim, Dimension prevExtent)
  {
    Dimension temp = new Dimension();

    // Grows prevExtent to cover the component's bottom-right corner. For example, location (10,20)
    // and size 50x30 give the corner (60,50), and an extent of 40x70 becomes 60x70.
    temp.width = currStart.x + currDim.width;
    temp.height = currStart.y + currDim.height;

    if (prevExtent.width < temp.width)
    {
      prevExtent.width = temp.width;
    }

    if (prevExtent.height < temp.height)
    {
      prevExtent.height = temp.height;
    }
  }

  public Dimension getBoxExtentInPCS()
  {
    // Starts from 0x0, so the result is the furthest corner of block and arrow measured from the
    // container's origin, not their combined size. A next arrow must exist.
    Dimension size = new Dimension();

    computeExtents(this, size);
    computeExtents(getNextArrow().getLocation(), getNextArrow().getTotalSize(),
                   size);

    return size;
  }

  public boolean isPressed()
  {
    return this.m_bPressed;
  }

  public void addOisFlowChartItemListener(OisufFlowChartItemListener oListener)
  {
    // Only one item listener is kept, and a new one replaces the old.
    this.m_flowListener = oListener;

    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public void removeOisFlowChartItemListener(OisufFlowChartItemListener oListener)
  {
    if (this.m_flowListener == oListener)
    {
      this.m_flowListener = null;
    }
  }

  public Object getDataBlock()
  {
    return this.m_odataBlock;

  }

  public void update(Graphics g)
  {
    // Paints without clearing the background first.
    paint(g);
  }

  public void paint(Graphics g)
  {
    Color col;

    // Selection takes priority over the pressed state, which takes priority over normal. Only the
    // colour is set here, so subclasses draw the shape after calling this.
    if (isPressed())
    {
      col = getPressedBkgColor();
    }
    else
    {
      col = getNormalBkgColor();
    }

    if (isSelected())
    {
      col = getSelectedBkgColor();
    }

    g.setColor(col);
  }

  static void setPressedBkgColor(Color col)
  {
    // These colours are static, so setting one changes it for every block.
    m_colPressed = col;
  }

  static Color getPressedBkgColor()
  {
    return m_colPressed;
  }

  static void setSelectedBkgColor(Color col)
  {
    m_colSelected = col;
  }

  static Color getSelectedBkgColor()
  {
    return m_colSelected;
  }

  static void setNormalBkgColor(Color col)
  {
    m_colNormal = col;
  }

  static Color getNormalBkgColor()
  {
    return m_colNormal;
  }

  static void setTextColor(Color col)
  {
    m_colText = col;
  }

  static Color getTextColor()
  {
    return m_colText;
  }

  static void setPressedTextColor(Color col)
  {
    m_colTextPressed = col;
  }

  static Color getPressedTextColor()
  {
    return m_colTextPressed;
  }

  /**
   * Sets the navigator change listener of the OisufChartBlock.
   */
  public void addNavigatorChangeListener(OisuaNavigatorChangeListener l)
  {
    // Only one navigator listener is held at a time.
    m_oNavListener = l;
  }

  /**
   * Removes the OisuaNavigatorChangeListener from the OisufChartBlock.
   */
  public void removeNavigatorChangeListener(OisuaNavigatorChangeListener l)
  {
    // Clears the listener whatever argument is passed.
    m_oNavListener = null;
  }

  protected void processMouseEvent(MouseEvent e)
  {
    // mapping mouse event to appropriate functions and testing for
    // popup triggers
    switch (e.getID())
    {
    // remember prev mouse event, so as to differentiate between certain mouse
    // events.
      case MouseEvent.MOUSE_CLICKED:
      {
        // A click arrives after its press, so on the second press of a double click this field
        // holds the first click, which the double-click test below examines.
        m_prevMouseEvent = e;
        break;
      }

      case MouseEvent.MOUSE_PRESSED:
      {
        OisuaComponentManager cmpManager = null;

        try
        {
          cmpManager = OisuaComponentManager.getComponentManager(null);
        }
        catch (OiscuTextException exp)
        {
        }

        // Presses are ignored entirely, with no popup and no default handling, unless the manager
        // is in normal selection mode. The block's parent is a child panel, so the flowchart
        // widget is its grandparent, and it is told of the press first.
        if (cmpManager.getSelectionStatus() != OisufFlowSelectionMode.NORMAL_SELECTION_MODE)
        {
          return;
        }
        ((OisufFlowChartWidget) getParent().getParent()).mouseClicked(e);
        if (m_oNavListener != null)
          m_oNavListener.removeRightClick();

        // A single press selects the item; a double click is reported separately below.
        if (e.getClickCount() == 1 && m_flowListener != null)
        {
          m_flowListener.chartItemSelected(new OisufFlowChartItemSelEvent(this));
        }

        // A double click counts only when the previous click was not a right-button click and this
        // press is left-button only. A right click followed by a left press is therefore not
        // treated as a double click.
        if ((m_prevMouseEvent == null
            || (m_prevMouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) == 0)
            && e.getClickCount() >= 2)
        {
          if ((e.getModifiers() & InputEvent.BUTTON3_MASK) == 0
              && (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0
              && m_flowListener != null)
          {
            m_flowListener.chartItemDoubleClicked(new OisufFlowChartItemSelEvent(this));
          }
        }
        break;
      }

      // Entering a block is forwarded to the widget as though the pointer entered the widget.
      case MouseEvent.MOUSE_ENTERED:
      {
        ((OisufFlowChartWidget) getParent().getParent()).mouseEntered(e);
        break;
      }

      default:
        break;
    }

    // Raise the popup menu.
    if (e.isPopupTrigger() && getParent() != null)
    {
      if (m_oNavListener != null)
        m_oNavListener.removeRightClick();
      // The coordinates are moved into the widget's space by adding the panel and block offsets.
      // For example, a point (5,7) in a block at (100,40) on a panel at (20,30) becomes (125,77).
      Point p = getParent().getLocation();
      Point p1 = getLocation();
      MouseEvent evt = new MouseEvent((Component) e.getSource(), e.getID(),
                                      0L, 0, e.getX() + p.x + p1.x,
                                      e.getY() + p.y + p1.y, e.getClickCount(),
                                      false);

      if (m_oNavListener != null)
        m_oNavListener.rightClick(this, evt);

      // Returning here keeps a popup trigger from reaching the default event handling.
      return;
    }

    super.processMouseEvent(e);
  }

  public OisufArrowItem getSelectableArrow(OisufChartBlock oCurrBlock)
  {
    // oCurrBlock is ignored here, so the arrow out of this block is always returned.
    return getNextArrow();
  }

  protected void processMouseMotionEvent(MouseEvent e)
  {
    // map mouse event to appropriate functions.
    if (getParent() == null || getParent().getParent() == null)
    {
      return;
    }

    // The widget looks up the cursor by the child panel's name, and the default cursor is used
    // when it has none.
    Cursor parentCursor = ((OisufFlowChartWidget) getParent().getParent())
        .getFlowCursor(getParent().getName());

    if (parentCursor != null)
    {
      setCursor(parentCursor);
    }
    else
    {
      setCursor(Cursor.getDefaultCursor());
    }

    // Hovering highlights the arrow that leads into this block from its predecessor, and only on a
    // selectable panel.
    if (((OisufFlowChildPanel) getParent()).isSelectable() && getPrev() != null)
    {
      ((OisufFlowChartWidget) getParent().getParent())
          .setSelectedLink(getPrev().getSelectableArrow(this));
    }

  }

  static void drawDottedHorizontalLine(Graphics g, int x1, int y1, int x2,
                                       int y2)
  {
    // Draws dashes 4 px long that start every 8 px. For x1=0 and x2=18 the dashes cover 0-4, 8-12
    // and 16-20, so the last dash can extend up to 4 px past x2.
    int incrX = 4;

    for (int xStart = x1; xStart < x2; xStart += 2 * incrX)
    {
      g.drawLine(xStart, y1, xStart + incrX, y2);
    }
  }

  static void drawDottedVerticalLine(Graphics g, int x1, int y1, int x2, int y2)
  {
    int incrY = 4;

    for (int yStart = y1; yStart < y2; yStart += 2 * incrY)
    {
      g.drawLine(x1, yStart, x2, yStart + incrY);
    }
  }

  static void drawDottedRect(Graphics g, int x, int y, int width, int height)
  {
    // Corners are drawn at x+width and y+height, so the outline spans width+1 by height+1 pixels.
    drawDottedHorizontalLine(g, x, y, x + width, y); // top
    drawDottedHorizontalLine(g, x, y + height, x + width, y + height); // bottom
    drawDottedVerticalLine(g, x, y, x, y + height); // left
    drawDottedVerticalLine(g, x + width, y, x + width, y + height); // right
  }

  public OisufFlowChartItemListener getListener()
  {
    return this.m_flowListener;
  }

  private Object m_odataBlock = null;
  private boolean m_bPressed = false;
  private boolean m_bSelected = false;
  private boolean m_bDottedDraw = false;
  private OisufChartBlock m_next = null;
  private OisufChartBlock m_prev = null;
  /**
   * Protected so subclasses with other arrow layouts can manage it directly.
   */
  protected OisufArrowItem m_nextArrow = null;
  private boolean m_actionAlreadyFired = false;
  OisuaNavigatorChangeListener m_oNavListener;
  private String m_sName = "";
  private OisufFlowChartItemListener m_flowListener;
  private static Color m_colNormal = Color.white;
  private static Color m_colPressed = new Color(196, 196, 255);
  /**
   * Initialised to the same object as the pressed colour, so a later setPressedBkgColor does not
   * change the selected colour.
   */
  private static Color m_colSelected = m_colPressed;
  private static Color m_colText = Color.black;
  private static Color m_colTextPressed = m_colText;
  private java.awt.event.MouseEvent m_prevMouseEvent;
}
