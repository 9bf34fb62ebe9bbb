/*
 * Stand-in for the UI toolkit: a text field that holds a number of a given type.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A text field holding a number. getNumber returns null when the text is empty or no number.
 */
public class NumberTextField extends LWTextField
{
    private Class m_oType;
    private boolean m_bSigned = true;

    /**
     * @param oNumber the number shown first
     * @param iColumns the width in columns
     */
    public NumberTextField(Number oNumber, int iColumns)
    {
        super(oNumber == null ? "" : oNumber.toString(), iColumns);
        m_oType = oNumber == null ? Double.class : oNumber.getClass();
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e)
            {
                if (!m_bSigned && (e.getKeyChar() == '-' || e.getKeyChar() == '+'))
                    e.consume();
            }
        });
    }

    /** Allows or refuses a sign typed in the field. */
    public void setSigned(boolean b)
    {
        m_bSigned = b;
    }

    /**
     * Sets the type of the number: float, int, long, double or their wrapper classes.
     */
    public void setDataType(Class oType)
    {
        m_oType = oType;
    }

    /** Returns the number in the field, of the field's type, or null. */
    public Number getNumber()
    {
        String s = getText().trim();
        try
        {
            if (m_oType == float.class || m_oType == Float.class)
                return Float.valueOf(s);
            if (m_oType == int.class || m_oType == Integer.class)
                return Integer.valueOf(s);
            if (m_oType == long.class || m_oType == Long.class)
                return Long.valueOf(s);
            return Double.valueOf(s);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    /** Shows the number, or empties the field for null. */
    public void setNumber(Number oNumber)
    {
        setText(oNumber == null ? "" : oNumber.toString());
    }
}
