/*
 * Stand-in for the UI toolkit: a combo box, a list of strings with a text field when editable.
 * Typing in the field fires text events.
 */
package oracle.ewt.comboBox;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.swing.JComboBox;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A combo box of strings.
 */
public class ComboBox extends LWComponent
{
    private final JComboBox m_oCombo = new JComboBox();
    private TextListener m_oTextListener;

    /**
     * @param bEditable whether the user may type a value of his own
     */
    public ComboBox(boolean bEditable)
    {
        m_oCombo.setEditable(bEditable);
        setDelegate(m_oCombo);
        Component c = m_oCombo.getEditor().getEditorComponent();
        if (c instanceof JTextComponent)
        {
            ((JTextComponent) c).getDocument().addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) { textChanged(); }
                public void removeUpdate(DocumentEvent e) { textChanged(); }
                public void changedUpdate(DocumentEvent e) { }
            });
        }
    }

    public void addItem(String sItem)
    {
        m_oCombo.addItem(sItem);
    }

    /** Shows sItem as the value. */
    public void select(String sItem)
    {
        m_oCombo.setSelectedItem(sItem);
    }

    /** Returns the value: the typed text when editable, else the chosen item. */
    public String getSelectedItem()
    {
        if (m_oCombo.isEditable())
        {
            Object o = m_oCombo.getEditor().getItem();
            return o == null ? null : o.toString();
        }
        return (String) m_oCombo.getSelectedItem();
    }

    /** Removes all items. */
    public void removeAll()
    {
        m_oCombo.removeAllItems();
    }

    public void requestFocus()
    {
        if (m_oCombo.isEditable())
            m_oCombo.getEditor().getEditorComponent().requestFocus();
        else
            m_oCombo.requestFocus();
    }

    public void addTextListener(TextListener l)
    {
        m_oTextListener = AWTEventMulticaster.add(m_oTextListener, l);
    }

    private void textChanged()
    {
        TextListener l = m_oTextListener;
        if (l != null)
            l.textValueChanged(new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED));
    }
}
