/*
 * Stand-in for the UI toolkit: a push button. The Enter key presses the focused button, or else
 * the default button of the window, unless the focused component uses the key.
 */
package oracle.ewt.button;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A push button.
 */
public class PushButton extends JButton
{
    private static boolean s_bEnterHooked;

    private boolean m_bDefault;
    private boolean m_bLeftmost;
    private boolean m_bRightmost;

    public PushButton(String sLabel)
    {
        super(sLabel);
    }

    public PushButton(Image oImage)
    {
        super(new ImageIcon(oImage));
    }

    /**
     * Marks the button as the first of its group of buttons.
     */
    public void setLeftmost(boolean b)
    {
        m_bLeftmost = b;
    }

    /**
     * Marks the button as the last of its group of buttons.
     */
    public void setRightmost(boolean b)
    {
        m_bRightmost = b;
    }

    /**
     * Makes this the button that the Enter key presses in its window.
     */
    public void setDefault(boolean b)
    {
        m_bDefault = b;
        hookEnter();
        repaint();
    }

    /** Sets the tool tip text. */
    public void setToolTipValue(String s)
    {
        setToolTipText(s);
    }

    /** Sets the mnemonic character, which Alt with that key presses. */
    public void setMnemonicChar(char c)
    {
        setMnemonic(c);
    }

    private static synchronized void hookEnter()
    {
        if (s_bEnterHooked)
            return;
        s_bEnterHooked = true;
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(
            new KeyEventPostProcessor() {
                public boolean postProcessKeyEvent(KeyEvent e)
                {
                    if (e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_ENTER
                        || e.isConsumed() || e.getModifiersEx() != 0)
                        return false;
                    Component c = e.getComponent();
                    Window w = c instanceof Window ? (Window) c : SwingUtilities.getWindowAncestor(c);
                    AbstractButton b = c instanceof AbstractButton ? (AbstractButton) c
                        : w == null ? null : findDefault(w);
                    if (b == null)
                        return false;
                    b.doClick();
                    e.consume();
                    return true;
                }
            });
    }

    private static PushButton findDefault(Container c)
    {
        for (int i = 0; i < c.getComponentCount(); i++)
        {
            Component child = c.getComponent(i);
            if (child instanceof PushButton && ((PushButton) child).m_bDefault
                && child.isShowing() && child.isEnabled())
                return (PushButton) child;
            if (child instanceof Container && !(child instanceof Window))
            {
                PushButton b = findDefault((Container) child);
                if (b != null)
                    return b;
            }
        }
        return null;
    }
}
