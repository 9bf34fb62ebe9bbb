/*
 * Stand-in for the UI toolkit: a key with its modifiers, used as a menu accelerator.
 */
package oracle.ewt.event;

/**
 * A key code with its modifier mask.
 */
public class KeyStroke
{
    private final int m_iKeyCode;
    private final int m_iModifiers;

    /**
     * @param iKeyCode a KeyEvent.VK_ code
     * @param iModifiers an InputEvent modifier mask
     */
    public KeyStroke(int iKeyCode, int iModifiers)
    {
        m_iKeyCode = iKeyCode;
        m_iModifiers = iModifiers;
    }

    /** Returns the key code. */
    public int getKeyCode()
    {
        return m_iKeyCode;
    }

    /** Returns the modifier mask. */
    public int getModifiers()
    {
        return m_iModifiers;
    }
}
