/*
 * Lightweight flow-chart arrow: a line, optionally ended by a triangular head at its start or end,
 * drawn vertically or horizontally with a text label beside it. A pressed state thickens the line
 * and switches to the pressed colours. paint and update share one drawing routine, and that
 * routine also recomputes the rectangle that enable/disablePressed repaint. Mouse events are
 * forwarded to an OisufFlowChartWidget that must be the component's grandparent; popup triggers go
 * to that widget's listener with the phase name of the parent OisufFlowChildPanel. Style and
 * arrow-head changes reset the size to fixed 16 by 45 or 45 by 16 shapes.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import oracle.ewt.lwAWT.LWComponent;

/**
 * processMouseEvent calls the MouseListener methods itself, so they run even though the component
 * never registers itself as a listener.
 */
public class OisufArrowComponent extends LWComponent implements MouseListener
{
    /**
     * Holds a single listener; registering another one replaces it.
     */
    private OisufArrowEventListener m_arrowListener;
    private String m_sLabel;      // this needs to be setable

    /**
     * Constructor for the OisufArrow class
     */
    public OisufArrowComponent(String label)
    {
        m_sLabel = label;

        enableEvents(AWTEvent.MOUSE_EVENT_MASK);

        // 16 by 45 is the vertical shape, which matches the default m_Style.
        setSizeI( 16, 45 );
    }

    public String toString()
    {
        return m_sLabel;
    }

    /**
     *  This method returns true of this, and the other object are equal.
     *  <p>This method will return false if one of the following is true:
     *  <ul>
     *  <li> the object passed in is null.
     *  <li> the object passed in is not an instance of OisufArrowComponent
     *  <li> the labels of the two objects are not the same reference.
     *  </ul>
     *
     *  @param    oOtherObject    as a Object - the Other object
     *
     *  @return true if the two objects are considered equal.
     *  @return false if the two objects are considered NOT equal.
     */
    public boolean equals(java.lang.Object oOtherObject)
    {
        if (this == oOtherObject)
        {
            return true;
        }

        if (!(oOtherObject instanceof OisufArrowComponent))
        {
            return false;
        }

        OisufArrowComponent oOtherOisArrowComponent =
            (OisufArrowComponent)oOtherObject;
        // Labels are compared with ==, so two components with equal but separately built label
        // strings are not equal.
        if (this.toString() == oOtherOisArrowComponent.toString())
        {
            return true;
        }

        return false;
    }
    public String getCompName()
    {
        return m_sLabel;
    }

    /**
     * The repaint makes the new label appear at once.
     */
    public void setCompName(String label)
    {
        m_sLabel = label;
        repaint();
    }

    public int getStyle()
    {
        return m_Style;
    }

    private void setSizeByStyle()
    {
        getSize();

        // Any explicit size from setWidth, setHeight or setSizeI is discarded here, because
        // enableArrowHead and disableArrowHead both call this method.
        if (m_Style == VERTICAL_STYLE)
        {
            setSize(16,45 );
        } else
        {
            setSize(45,16);
        }
    }

    public Dimension getSizeI()
    {
        return getSize();
    }

    public void setSizeI(Dimension size)
    {
        m_size = new Dimension(size);
        setSize(size);
    }

    public void setSizeI(int width,
                         int height)
    {
        m_size = new Dimension(width, height);
        setSize(m_size);
    }

    public void setStyle(int style)
    {
        // Setting the current style again is a no-op. A change swaps width and height, so a 16 by
        // 45 vertical arrow becomes 45 by 16. update treats any value other than VERTICAL_STYLE as
        // horizontal.
        if (m_Style != style)
        {
            m_Style = style;
            Dimension size = getSize();
            int temp = size.width;

            size.width = size.height;
            size.height = temp;

            setSize(size);
            m_size = size;
            repaint();
        }
    }

    public boolean isPressed()
    {
        return m_bPressed;
    }

    public void enablePressed()
    {
        if (!m_bPressed)
        {
            m_bPressed = true;
            // Only the selecting rectangle is repainted, and update recomputes it on each paint.
            // It therefore reflects the last paint and is empty before the first one.
            repaint(m_selectingRect.x, m_selectingRect.y,
                    m_selectingRect.width, m_selectingRect.height);
        }
    }

    public void disablePressed()
    {
        if (m_bPressed)
        {
            m_bPressed = false;
            repaint(m_selectingRect.x, m_selectingRect.y,
                    m_selectingRect.width, m_selectingRect.height);
        }
    }

    public boolean isArrowHeadAtStart()
    {
        return m_bHeadAtStart;
    }

    public void enableArrowHeadAtStart()
    {
        // Enabling the head at the start also switches the head on, which resets the size through
        // setSizeByStyle.
        enableArrowHead();
        m_bHeadAtStart = true;
    }

    public void disableArrowHeadAtStart()
    {
        // Only the flag changes; the head itself stays visible, just drawn at the end.
        m_bHeadAtStart = false;
    }

    public boolean hasArrowHead()
    {
        return m_bArrowHead;
    }

    public void enableArrowHead()
    {
        m_bArrowHead = true;
        setSizeByStyle();
    }

    public void disableArrowHead()
    {
        m_bArrowHead = false;
        setSizeByStyle();
    }

    public void setTailPressedColor(Color col)
    {
        m_colTailPressed = col;
    }

    public void setHeadPressedColor(Color col)
    {
        m_colHeadPressed = col;
    }

    public void setHeadColor(Color col)
    {
        m_colHead = col;
    }

    public void setTailColor(Color col)
    {
        m_colTail = col;
    }

    public void paint(Graphics g)
    {
        // paint delegates to update so both paths produce the same drawing.
        update(g);
    }

    public void update(Graphics g)
    {

        Dimension size = getSize();
        // All coordinates are relative to the component's own origin.
        Point start = new Point(); // force zero translation

        int[] xPts = new int[3];
        int[] yPts = new int[3];

        if (m_sLabel != null)
        {
            Font f = getFont();

            if (f != null)
            {
                g.setColor(Color.blue);
                FontMetrics fm = getFontMetrics(getFont());
                String label = getCompName();
                // label too wide: draw only its first character
                if (fm.stringWidth(getCompName()) > size.width)
                {
                    char dst[] = new char[1];
                    label.getChars(0,1,dst,0);
                    label = new String(dst,0,1);
                }
                if (m_Style == VERTICAL_STYLE)
                {
                    // In vertical style the label ends 2 px left of the centre line; with width 16
                    // and a 6 px label, x = 8 - 6 - 2 = 0.
                    g.drawString(label, size.width/2 - fm.stringWidth(label) - 2,
                                 size.height/2 + fm.getMaxDescent());
                } else
                {
                    // In horizontal style the label is centred above the line; with width 45 and a
                    // 7 px label, x = 22 - 3 = 19.
                    g.drawString(label, size.width/2 - fm.stringWidth(label)/2,
                                 size.height/2 - fm.getMaxDescent());
                }
            }
        }

        if (isPressed())
        {
            g.setColor(m_colTailPressed);
        } else
        {
            g.setColor(m_colTail);
        }

        int tailDim = isPressed() ? 4 : 1; // how many pixels thick
        int headDim = 4;                   // half width of the arrow head

        Rectangle m_tailRect = new Rectangle();
        if (m_Style == VERTICAL_STYLE)
        {
            // The line is centred on the middle column: with width 16 and pressed, x = 8 - 2 = 6
            // and it is 4 px wide; unpressed, x = 8 and it is 1 px wide.
            m_tailRect.setBounds( start.x + size.width/2 - tailDim/2,
                                  start.y, tailDim, size.height);
            // The selecting area adds 5 px on each side of the line, so the pressed-state repaint
            // covers the thick line and its surroundings.
            m_selectingRect.setBounds( m_tailRect.x - 5, m_tailRect.y,
                                       m_tailRect.width + 10, m_tailRect.height);

            if (m_bArrowHead)
            {
                // Index 0 is the tip. With the head at the end and height 45, the tip is at (8,
                // 45) and the base runs from x 4 to 12 at y 41.
                xPts[0] = start.x + size.width/2;
                xPts[1] = xPts[0] - headDim;
                xPts[2] = xPts[0] + headDim;

                if (m_bHeadAtStart)
                {
                    yPts[0] = start.y;
                    yPts[1] = start.y + headDim;
                    yPts[2] = start.y + headDim;
                } else
                {
                    yPts[0] = start.y+size.height;
                    yPts[1] = yPts[0] - headDim;
                    yPts[2] = yPts[0] - headDim;
                }
            }
        } else
        {
            m_tailRect.setBounds(start.x,
                                 start.y + size.height/2 - tailDim/2,
                                 size.width, tailDim);
            m_selectingRect.setBounds(m_tailRect.x, m_tailRect.y - 5,
                                      m_tailRect.width, m_tailRect.height + 10);

            if (m_bArrowHead)
            {
                // Here index 1 is the tip, on the centre row; with height 16 the base spans y 4 to
                // 12, headDim pixels back from the tip.
                yPts[1] = start.y + size.height/2;
                yPts[0] = yPts[1] - headDim;
                yPts[2] = yPts[1] + headDim;

                if (m_bHeadAtStart)
                {
                    xPts[0] = start.x + headDim;
                    xPts[1] = start.x;
                    xPts[2] = start.x + headDim;
                } else
                {
                    xPts[1] = start.x + size.width;
                    xPts[0] = xPts[1] - headDim;
                    xPts[2] = xPts[1] - headDim;
                }
            }
        }

        // The line is drawn as a raised 3D rectangle before the head, so the head is painted over
        // the line's end.
        g.fill3DRect(m_tailRect.x, m_tailRect.y,
                     m_tailRect.width, m_tailRect.height, true);

        if (isPressed())
        {
            g.setColor(m_colHeadPressed);
        } else
        {
            g.setColor(m_colHead);
        }
        // The head colour is always set, but a triangle is only filled when a head is enabled.
        if (m_bArrowHead)
        {
            g.fillPolygon(xPts, yPts, 3);
        }

    }

    public Dimension getPreferredSize()
    {
        return getSize();
    }

    public Dimension getMinimumSize()
    {
        // Fixed at 60 by 60 whatever the style or current size, while the preferred size follows
        // the current size.
        return new Dimension(60, 60);
    }

    public void setHeight( int height )
    {
        // setHeight and setWidth change only the real size; m_size keeps the value from the last
        // setSizeI or setStyle.
        setSize(getSize().width, height);
        repaint();
    }

    public void setWidth( int width )
    {
        setSize(width, getSize().height);
        repaint();
    }

    // Registers an OisArrowListener; only one listener is kept
    public void addOisArrowEventListener(OisufArrowEventListener listener)
    {
        m_arrowListener = listener;
        // The constructor already enabled mouse events, so this call only makes sure they stay on.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Removes the listener if it is the registered one.
     */
    public void removeOisArrowEventListener(OisufArrowEventListener listener)
    {
        // The listener is compared by reference, so an equal but different listener object is not
        // removed.
        if (m_arrowListener == listener)
        {
            m_arrowListener = null;
        }

    }

    /**
     * Adapter interface
     */
    public void mouseClicked(MouseEvent e)
    {
        // the flow chart widget is two levels up
        ((OisufFlowChartWidget)getParent().getParent()).mouseClicked(e);
    }
    public void mousePressed(MouseEvent e)
    {
    }
    public void mouseReleased(MouseEvent e)
    {
    }
    public void mouseEntered(MouseEvent e)
    {
        // get the cursor from the widget, two levels up
        OisufFlowChartWidget theFlowWidget = (OisufFlowChartWidget)getParent().getParent();
        // The widget chooses the cursor for each component; a null answer falls back to the
        // default cursor.
        Cursor parentCursor = theFlowWidget.getFlowCursor(this);
        if (parentCursor != null)
        {
            setCursor(parentCursor);
        } else
        {
            // no cursor for this component, use the default
            setCursor(Cursor.getDefaultCursor());
        }

    }
    public void mouseExited(MouseEvent e)
    {
    }

    /**
     * Popup triggers are passed to the widget's listener with the phase name;
     * other mouse events are dispatched to the listener methods and then to super.
     */
    protected void processMouseEvent(MouseEvent e)
    {
        // A popup trigger is handled before the switch and returns early, so super never sees it.
        // The casts require the parent to be an OisufFlowChildPanel whose parent is an
        // OisufFlowChartWidget; otherwise they throw ClassCastException.
        if (e.isPopupTrigger())
        {
            OisufFlowChildPanel pl = (OisufFlowChildPanel)getParent();
            ((OisufFlowChartWidget)getParent().getParent()).m_oListener.rightClick(pl.getPhaseName(), e);
            return;
        }

        switch( e.getID() )
        {
            case MouseEvent.MOUSE_CLICKED:
                mouseClicked(e);
                break;

            case MouseEvent.MOUSE_ENTERED:
                mouseEntered(e);
                break;

            case MouseEvent.MOUSE_EXITED:
                mouseExited(e);
                break;

            // Presses are ignored, and mousePressed is not called for them.
            case MouseEvent.MOUSE_PRESSED:
                break;

            case MouseEvent.MOUSE_RELEASED:
                mouseReleased(e);
                break;

        }
        // super still processes every non-popup event, after the local handling.
        super.processMouseEvent(e);
    }

    // member variables
    private boolean m_bPressed = false;

    private final static int MIN_SIZE_WITHOUT_HEAD = 2;
    private final static int MIN_SIZE_WITH_HEAD = 8;
    private final static int m_minimum_size = 16;
    private final static int m_maximum_size = 45;

    // public flags
    public final static int VERTICAL_STYLE = 4;
    public final static int HORIZONTAL_STYLE = 5;

    // private member variables
    private int m_Style = VERTICAL_STYLE; // def vert style
    private Dimension m_size;
    /**
     * Starts empty and is set only in update, so repaints of it before the first paint cover
     * nothing.
     */
    private Rectangle m_selectingRect = new Rectangle(0, 0, 0, 0);
    private boolean m_bHeadAtStart = false;
    private boolean m_bArrowHead = false;
    private Color m_colTailPressed = Color.pink;
    /**
     * The pressed head colour starts as the same pink as the pressed tail; the two setters change
     * them separately.
     */
    private Color m_colHeadPressed = m_colTailPressed;
    private Color m_colHead = Color.black;
    private Color m_colTail = Color.black;
}
