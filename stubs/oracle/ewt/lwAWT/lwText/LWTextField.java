/*
 * Stand-in for the UI toolkit: a one-line text field.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 * A one-line text field. Enter fires an action event whose command is the text.
 */
public class LWTextField extends LWComponent
{
    private final JTextField m_oField;
    private final Border m_oFieldBorder;
    private ActionListener m_oActionListener;
    private int m_iMaxChars;

    public LWTextField()
    {
        this("", 0);
    }

    public LWTextField(int iColumns)
    {
        this("", iColumns);
    }

    public LWTextField(String sText)
    {
        this(sText, 0);
    }

    public LWTextField(String sText, int iColumns)
    {
        m_oField = new JTextField(new PlainDocument() {
            public void insertString(int off, String s, AttributeSet a) throws BadLocationException
            {
                if (s != null && m_iMaxChars > 0)
                    s = s.substring(0, Math.max(0, Math.min(s.length(), m_iMaxChars - getLength())));
                super.insertString(off, s, a);
            }
        }, sText, iColumns) {
            /** Made without a width, at least ten columns wide, and wider for a longer text. */
            public Dimension getPreferredSize()
            {
                Dimension d = super.getPreferredSize();
                if (getColumns() == 0)
                    d.width = Math.max(d.width, 10 * getColumnWidth() + getInsets().left + getInsets().right);
                return d;
            }

            public Dimension getMinimumSize()
            {
                return (getColumns() == 0) ? getPreferredSize() : super.getMinimumSize();
            }
        };
        m_oFieldBorder = m_oField.getBorder();
        setDelegate(m_oField);
    }

    public String getText()
    {
        return m_oField.getText();
    }

    public void setText(String s)
    {
        m_oField.setText(s);
    }

    /** Empties the field. */
    public void clear()
    {
        m_oField.setText("");
    }

    public void setEditable(boolean b)
    {
        m_oField.setEditable(b);
    }

    /** Limits the text to this many characters; 0 or less means no limit. */
    public void setMaximumChars(int i)
    {
        m_iMaxChars = i;
    }

    public void setFocusable(boolean b)
    {
        m_oField.setFocusable(b);
    }

    /** A null painter also takes away the field's own border. */
    public void setBorderPainter(BorderPainter oPainter)
    {
        super.setBorderPainter(oPainter);
        m_oField.setBorder(oPainter == null ? null : m_oFieldBorder);
    }

    public void addActionListener(ActionListener l)
    {
        if (m_oActionListener == null)
            m_oField.addActionListener(m_oRelay);
        m_oActionListener = AWTEventMulticaster.add(m_oActionListener, l);
    }

    public void removeActionListener(ActionListener l)
    {
        m_oActionListener = AWTEventMulticaster.remove(m_oActionListener, l);
        if (m_oActionListener == null)
            m_oField.removeActionListener(m_oRelay);
    }

    /**
     * Passes Enter on as this field's action; registered only while this field has listeners, so
     * that otherwise Enter reaches the window's default button.
     */
    private final ActionListener m_oRelay = new ActionListener() {
        public void actionPerformed(ActionEvent e)
        {
            ActionListener l = m_oActionListener;
            if (l != null)
                l.actionPerformed(new ActionEvent(LWTextField.this, ActionEvent.ACTION_PERFORMED,
                                                  getText(), e.getWhen(), e.getModifiers()));
        }
    };
}
