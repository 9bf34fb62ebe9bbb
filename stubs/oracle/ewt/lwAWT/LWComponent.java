/*
 * Stand-in for the UI toolkit: the lightweight component that the toolkit's controls and
 * containers build on. A Swing component with a border painter and repaint freezing. A control
 * built around an inner Swing component (its delegate) passes the delegate's key, mouse and focus
 * events on to its own listeners, with itself as the source.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import oracle.ewt.painter.BorderPainter;

/**
 * A lightweight component that may hold children.
 */
public class LWComponent extends JComponent
{
    private BorderPainter m_oBorderPainter;
    private int m_iFreeze;
    private JComponent m_oDelegate;
    private boolean m_bForwarding;
    private boolean m_bEnabling;

    public LWComponent()
    {
    }

    /**
     * Sets the painter of this component's border; its insets are added to this component's.
     */
    public void setBorderPainter(BorderPainter oPainter)
    {
        m_oBorderPainter = oPainter;
        revalidate();
        repaint();
    }

    public Insets getInsets()
    {
        Insets in = super.getInsets();
        if (m_oBorderPainter == null)
            return in;
        Insets b = m_oBorderPainter.getInsets(this);
        return new Insets(in.top + b.top, in.left + b.left, in.bottom + b.bottom, in.right + b.right);
    }

    public Insets getInsets(Insets in)
    {
        Insets i = getInsets();
        if (in == null)
            return i;
        in.set(i.top, i.left, i.bottom, i.right);
        return in;
    }

    /**
     * Takes the bounds from the component's own fields, as getBounds() does, and not from
     * getWidth and getHeight, to which some subclasses give another meaning.
     */
    public Rectangle getBounds(Rectangle rv)
    {
        Rectangle b = getBounds();
        if (rv == null)
            return b;
        rv.setBounds(b);
        return rv;
    }

    /**
     * Holds back repaints until the matching unfreezeRepaints; calls nest.
     */
    public void freezeRepaints()
    {
        m_iFreeze++;
    }

    /**
     * Ends one freezeRepaints; the last one repaints the component.
     */
    public void unfreezeRepaints()
    {
        if (m_iFreeze > 0 && --m_iFreeze == 0)
            repaint();
    }

    /**
     * As for a lightweight component, the area is repainted through the parent when it is a
     * Swing component, so that repainting does not rest on getWidth and getHeight, to which
     * some subclasses give another meaning.
     */
    public void repaint(long tm, int x, int y, int w, int h)
    {
        if (m_iFreeze != 0)
            return;
        if (getParent() instanceof JComponent)
            getParent().repaint(tm, getX() + x, getY() + y, w, h);
        else
            super.repaint(tm, x, y, w, h);
    }

    /**
     * Sets the tool tip text; it goes to the delegate when there is one.
     */
    public void setToolTipValue(String s)
    {
        (m_oDelegate != null ? m_oDelegate : this).setToolTipText(s);
    }

    /**
     * Enables or disables the component through setEnabled, so that the subclasses that
     * override setEnabled (to enable their controls) are reached.
     */
    public void enable(boolean b)
    {
        if (m_bEnabling)
            super.enable(b);
        else
            setEnabled(b);
    }

    public void setEnabled(boolean b)
    {
        boolean bEnabling = m_bEnabling;
        m_bEnabling = true;
        try
        {
            super.setEnabled(b);
        }
        finally
        {
            m_bEnabling = bEnabling;
        }
        if (m_oDelegate != null)
            m_oDelegate.setEnabled(b);
        repaint();
    }

    public void setFont(Font f)
    {
        super.setFont(f);
        if (m_oDelegate != null)
            m_oDelegate.setFont(f);
    }

    public void requestFocus()
    {
        if (m_oDelegate != null)
            m_oDelegate.requestFocus();
        else
            super.requestFocus();
    }

    protected void paintComponent(Graphics g)
    {
        if (isOpaque() || isBackgroundSet())
        {
            g.setColor(getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
        }
    }

    protected void paintBorder(Graphics g)
    {
        if (m_oBorderPainter != null)
            m_oBorderPainter.paint(g, this, getWidth(), getHeight());
        else
            super.paintBorder(g);
    }

    /**
     * Makes oChild fill this component and oTarget (oChild or one of its descendants) the
     * component that takes the focus and whose key, mouse and focus events reach this
     * component's listeners.
     */
    protected void setDelegate(JComponent oChild, JComponent oTarget)
    {
        m_oDelegate = oTarget;
        super.setFocusable(false);
        setLayout(new BorderLayout());
        add(oChild, BorderLayout.CENTER);
        Forwarder f = new Forwarder();
        oTarget.addKeyListener(f);
        oTarget.addMouseListener(f);
        oTarget.addMouseMotionListener(f);
        oTarget.addFocusListener(f);
    }

    /**
     * Same as setDelegate(c, c).
     */
    protected void setDelegate(JComponent c)
    {
        setDelegate(c, c);
    }

    /**
     * Key events passed on from the delegate reach only the listeners: the delegate has already
     * run the key bindings.
     */
    protected void processKeyEvent(KeyEvent e)
    {
        if (!m_bForwarding)
        {
            super.processKeyEvent(e);
            return;
        }
        KeyListener[] ls = getKeyListeners();
        for (int i = 0; i < ls.length; i++)
        {
            if (e.getID() == KeyEvent.KEY_PRESSED)
                ls[i].keyPressed(e);
            else if (e.getID() == KeyEvent.KEY_RELEASED)
                ls[i].keyReleased(e);
            else if (e.getID() == KeyEvent.KEY_TYPED)
                ls[i].keyTyped(e);
        }
    }

    private void forward(InputEvent oOrig, AWTEvent oCopy)
    {
        m_bForwarding = true;
        try
        {
            processEvent(oCopy);
        }
        finally
        {
            m_bForwarding = false;
        }
        if (oOrig != null && ((InputEvent) oCopy).isConsumed())
            oOrig.consume();
    }

    private KeyEvent copy(KeyEvent e)
    {
        return new KeyEvent(this, e.getID(), e.getWhen(), e.getModifiersEx(), e.getKeyCode(),
                            e.getKeyChar(), e.getKeyLocation());
    }

    private MouseEvent copy(MouseEvent e)
    {
        return SwingUtilities.convertMouseEvent(e.getComponent(), e, this);
    }

    /**
     * Passes the delegate's events on with this component as source.
     */
    private class Forwarder implements KeyListener, MouseListener, MouseMotionListener, FocusListener
    {
        public void keyTyped(KeyEvent e) { forward(e, copy(e)); }
        public void keyPressed(KeyEvent e) { forward(e, copy(e)); }
        public void keyReleased(KeyEvent e) { forward(e, copy(e)); }
        public void mouseClicked(MouseEvent e) { forward(e, copy(e)); }
        public void mousePressed(MouseEvent e) { forward(e, copy(e)); }
        public void mouseReleased(MouseEvent e) { forward(e, copy(e)); }
        public void mouseEntered(MouseEvent e) { forward(e, copy(e)); }
        public void mouseExited(MouseEvent e) { forward(e, copy(e)); }
        public void mouseDragged(MouseEvent e) { forward(e, copy(e)); }
        public void mouseMoved(MouseEvent e) { forward(e, copy(e)); }

        public void focusGained(FocusEvent e)
        {
            processFocus(e);
        }

        public void focusLost(FocusEvent e)
        {
            processFocus(e);
        }

        private void processFocus(FocusEvent e)
        {
            m_bForwarding = true;
            try
            {
                processEvent(new FocusEvent(LWComponent.this, e.getID(), e.isTemporary(),
                                            e.getOppositeComponent()));
            }
            finally
            {
                m_bForwarding = false;
            }
        }
    }
}
