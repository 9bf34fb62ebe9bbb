/*
 * Stand-in for the UI toolkit: a drop-down choice of strings. Only the user's choices fire item
 * events; changes made by the program do not.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEventMulticaster;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * A drop-down choice of strings.
 */
public class LWChoice extends LWComponent implements ItemSelectable
{
    private final JComboBox m_oCombo = new JComboBox();
    private ItemListener m_oItemListener;
    private boolean m_bQuiet;

    public LWChoice()
    {
        setDelegate(m_oCombo);
        m_oCombo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e)
            {
                if (!m_bQuiet && e.getStateChange() == ItemEvent.SELECTED && m_oItemListener != null)
                    m_oItemListener.itemStateChanged(new ItemEvent(LWChoice.this,
                        ItemEvent.ITEM_STATE_CHANGED, e.getItem(), ItemEvent.SELECTED));
            }
        });
    }

    /** Adds an item at the end; the first item added becomes the choice. */
    public void add(String sItem)
    {
        addItem(sItem);
    }

    /** Adds an item at the end; the first item added becomes the choice. */
    public void addItem(String sItem)
    {
        boolean old = m_bQuiet;
        m_bQuiet = true;
        try
        {
            m_oCombo.addItem(sItem);
        }
        finally
        {
            m_bQuiet = old;
        }
    }

    /** Chooses the item at the index. */
    public void select(int i)
    {
        boolean old = m_bQuiet;
        m_bQuiet = true;
        try
        {
            m_oCombo.setSelectedIndex(i);
        }
        finally
        {
            m_bQuiet = old;
        }
    }

    /** Chooses the first item equal to sItem; an unknown item changes nothing. */
    public void select(String sItem)
    {
        for (int i = 0; i < getItemCount(); i++)
        {
            if (getItem(i).equals(sItem))
            {
                select(i);
                return;
            }
        }
    }

    /** Returns the chosen item, or null when the choice is empty. */
    public String getSelectedItem()
    {
        return (String) m_oCombo.getSelectedItem();
    }

    /** Returns the index of the chosen item, or -1. */
    public int getSelectedIndex()
    {
        return m_oCombo.getSelectedIndex();
    }

    public String getItem(int i)
    {
        return (String) m_oCombo.getItemAt(i);
    }

    public int getItemCount()
    {
        return m_oCombo.getItemCount();
    }

    /** Removes all items. */
    public void removeAll()
    {
        boolean old = m_bQuiet;
        m_bQuiet = true;
        try
        {
            m_oCombo.removeAllItems();
        }
        finally
        {
            m_bQuiet = old;
        }
    }

    public void addItemListener(ItemListener l)
    {
        m_oItemListener = AWTEventMulticaster.add(m_oItemListener, l);
    }

    public void removeItemListener(ItemListener l)
    {
        m_oItemListener = AWTEventMulticaster.remove(m_oItemListener, l);
    }

    public Object[] getSelectedObjects()
    {
        Object o = m_oCombo.getSelectedItem();
        return o == null ? null : new Object[] { o };
    }
}
