/*
 * Stand-in for the UI toolkit: a scrolling list of strings. A press selects the row (in
 * multiple mode it toggles the row) and fires an item event; a double click or Enter fires an
 * action event with the item as command. Changes made by the program fire no events. The list
 * shows its rows through a ScrollBox child. remove(int) and removeAll() work on the items.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * A scrolling list of strings with single or multiple selection.
 */
public class LWList extends LWComponent implements ItemSelectable
{
    private final Vector m_vItems = new Vector();
    private final Vector m_vSelected = new Vector();
    private boolean m_bMultiple;
    private final int m_iRows;
    private int m_iFocus = -1;
    private final Rows m_oRows = new Rows();
    private final ScrollBox m_oScroll;
    private ItemListener m_oItemListener;
    private ActionListener m_oActionListener;

    public LWList()
    {
        this(4, false);
    }

    public LWList(int iRows)
    {
        this(iRows, false);
    }

    /**
     * @param iRows the number of rows the list asks room for
     * @param bMultiple whether several rows may be selected
     */
    public LWList(int iRows, boolean bMultiple)
    {
        m_iRows = iRows > 0 ? iRows : 4;
        m_bMultiple = bMultiple;
        m_oScroll = new ScrollBox(m_oRows);
        setDelegate(m_oScroll, m_oRows);
    }

    // ----- items

    public void add(String sItem)
    {
        addItem(sItem);
    }

    /** Inserts the item at the index; an index out of range appends it. */
    public void add(String sItem, int i)
    {
        if (i < 0 || i > m_vItems.size())
            i = m_vItems.size();
        m_vItems.insertElementAt(sItem, i);
        m_vSelected.insertElementAt(Boolean.FALSE, i);
        changed();
    }

    public void addItem(String sItem)
    {
        m_vItems.addElement(sItem);
        m_vSelected.addElement(Boolean.FALSE);
        changed();
    }

    /** Replaces the item at the index, keeping its selection. */
    public void replaceItem(String sItem, int i)
    {
        m_vItems.setElementAt(sItem, i);
        changed();
    }

    /** Removes the first item equal to sItem. */
    public void remove(String sItem)
    {
        int i = m_vItems.indexOf(sItem);
        if (i >= 0)
            remove(i);
    }

    /** Removes the item at the index. */
    public void remove(int i)
    {
        m_vItems.removeElementAt(i);
        m_vSelected.removeElementAt(i);
        if (m_iFocus >= m_vItems.size())
            m_iFocus = m_vItems.size() - 1;
        changed();
    }

    /** Removes the item at the index. */
    public void delItem(int i)
    {
        remove(i);
    }

    /** Removes all items. */
    public void removeAll()
    {
        m_vItems.removeAllElements();
        m_vSelected.removeAllElements();
        m_iFocus = -1;
        changed();
    }

    public int getItemCount()
    {
        return m_vItems.size();
    }

    public String getItem(int i)
    {
        return (String) m_vItems.elementAt(i);
    }

    public String[] getItems()
    {
        String[] a = new String[m_vItems.size()];
        m_vItems.copyInto(a);
        return a;
    }

    // ----- selection

    /** Selects the row; in single mode the others are deselected. */
    public void select(int i)
    {
        if (i < 0 || i >= m_vItems.size())
            return;
        if (!m_bMultiple)
            for (int j = 0; j < m_vSelected.size(); j++)
                m_vSelected.setElementAt(Boolean.FALSE, j);
        m_vSelected.setElementAt(Boolean.TRUE, i);
        m_iFocus = i;
        changed();
    }

    public void deselect(int i)
    {
        if (i < 0 || i >= m_vItems.size())
            return;
        m_vSelected.setElementAt(Boolean.FALSE, i);
        changed();
    }

    public boolean isIndexSelected(int i)
    {
        return i >= 0 && i < m_vSelected.size() && ((Boolean) m_vSelected.elementAt(i)).booleanValue();
    }

    /** Returns the selected index, or -1 when none or several rows are selected. */
    public int getSelectedIndex()
    {
        int[] a = getSelectedIndexes();
        return a.length == 1 ? a[0] : -1;
    }

    public int[] getSelectedIndexes()
    {
        int n = 0;
        for (int i = 0; i < m_vSelected.size(); i++)
            if (isIndexSelected(i))
                n++;
        int[] a = new int[n];
        for (int i = 0, j = 0; i < m_vSelected.size(); i++)
            if (isIndexSelected(i))
                a[j++] = i;
        return a;
    }

    /** Returns the selected item, or null when none or several rows are selected. */
    public String getSelectedItem()
    {
        int i = getSelectedIndex();
        return i < 0 ? null : getItem(i);
    }

    public String[] getSelectedItems()
    {
        int[] a = getSelectedIndexes();
        String[] s = new String[a.length];
        for (int i = 0; i < a.length; i++)
            s[i] = getItem(a[i]);
        return s;
    }

    public Object[] getSelectedObjects()
    {
        return getSelectedItems();
    }

    public boolean isMultipleMode()
    {
        return m_bMultiple;
    }

    /** Switches multiple selection on or off; off keeps only the first selected row. */
    public void setMultipleMode(boolean b)
    {
        m_bMultiple = b;
        int[] a = getSelectedIndexes();
        if (!b && a.length > 1)
            select(a[0]);
    }

    /** Scrolls so that the row shows. */
    public void makeVisible(int i)
    {
        if (i >= 0 && i < m_vItems.size())
            m_oRows.scrollRectToVisible(new Rectangle(0, i * m_oRows.rowHeight(), 1, m_oRows.rowHeight()));
    }

    // ----- listeners and events

    public void addItemListener(ItemListener l)
    {
        m_oItemListener = AWTEventMulticaster.add(m_oItemListener, l);
    }

    public void removeItemListener(ItemListener l)
    {
        m_oItemListener = AWTEventMulticaster.remove(m_oItemListener, l);
    }

    public void addActionListener(ActionListener l)
    {
        m_oActionListener = AWTEventMulticaster.add(m_oActionListener, l);
    }

    public void removeActionListener(ActionListener l)
    {
        m_oActionListener = AWTEventMulticaster.remove(m_oActionListener, l);
    }

    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        m_oScroll.setEnabled(b);
    }

    /** Item and action events go to processItemEvent and processActionEvent. */
    protected void processEvent(AWTEvent e)
    {
        if (e instanceof ItemEvent)
            processItemEvent((ItemEvent) e);
        else if (e instanceof ActionEvent)
            processActionEvent((ActionEvent) e);
        else
            super.processEvent(e);
    }

    protected void processItemEvent(ItemEvent e)
    {
        ItemListener l = m_oItemListener;
        if (l != null)
            l.itemStateChanged(e);
    }

    protected void processActionEvent(ActionEvent e)
    {
        ActionListener l = m_oActionListener;
        if (l != null)
            l.actionPerformed(e);
    }

    /** A press on a row selects it (toggles it in multiple mode); a double click acts on it. */
    protected void processMouseEvent(MouseEvent e)
    {
        if (isEnabled() && SwingUtilities.isLeftMouseButton(e))
        {
            Point p = SwingUtilities.convertPoint(this, e.getPoint(), m_oRows);
            int i = p.y / m_oRows.rowHeight();
            if (i < m_vItems.size())
            {
                if (e.getID() == MouseEvent.MOUSE_PRESSED)
                {
                    m_oRows.requestFocus();
                    m_iFocus = i;
                    if (m_bMultiple)
                        userSelect(i, !isIndexSelected(i));
                    else if (!isIndexSelected(i) || getSelectedIndexes().length > 1)
                        userSelect(i, true);
                    else
                        changed();
                }
                else if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() == 2)
                    act(i);
            }
        }
        super.processMouseEvent(e);
    }

    /** Up and down move the selection (the focus in multiple mode), space toggles, Enter acts. */
    protected void processKeyEvent(KeyEvent e)
    {
        if (isEnabled() && e.getID() == KeyEvent.KEY_PRESSED && !m_vItems.isEmpty())
        {
            int k = e.getKeyCode();
            int i = m_iFocus;
            if (k == KeyEvent.VK_UP || k == KeyEvent.VK_DOWN)
            {
                i = Math.max(0, Math.min(m_vItems.size() - 1, i + (k == KeyEvent.VK_UP ? -1 : 1)));
                m_iFocus = i;
                if (!m_bMultiple && !isIndexSelected(i))
                    userSelect(i, true);
                makeVisible(i);
                changed();
                e.consume();
            }
            else if (k == KeyEvent.VK_SPACE && m_bMultiple && i >= 0)
            {
                userSelect(i, !isIndexSelected(i));
                e.consume();
            }
            else if (k == KeyEvent.VK_ENTER && i >= 0)
            {
                act(i);
                e.consume();
            }
        }
        super.processKeyEvent(e);
    }

    private void userSelect(int i, boolean b)
    {
        if (b)
            select(i);
        else
            deselect(i);
        processEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getItem(i),
                                   b ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    private void act(int i)
    {
        processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getItem(i)));
    }

    private void changed()
    {
        m_oRows.revalidate();
        repaint();
    }

    /**
     * The rows of the list, shown in the scroll box.
     */
    private class Rows extends JComponent implements Scrollable
    {
        Rows()
        {
            setFocusable(true);
            setFont(UIManager.getFont("List.font"));
            setOpaque(true);
        }

        int rowHeight()
        {
            return getFontMetrics(getFont()).getHeight() + 2;
        }

        public Dimension getPreferredSize()
        {
            FontMetrics fm = getFontMetrics(getFont());
            int w = 40;
            for (int i = 0; i < m_vItems.size(); i++)
                w = Math.max(w, fm.stringWidth(getItem(i)) + 8);
            return new Dimension(w, m_vItems.size() * rowHeight());
        }

        protected void paintComponent(Graphics g)
        {
            boolean bEnabled = LWList.this.isEnabled();
            g.setColor(bEnabled ? UIManager.getColor("List.background") : UIManager.getColor("control"));
            g.fillRect(0, 0, getWidth(), getHeight());
            FontMetrics fm = g.getFontMetrics(getFont());
            int h = rowHeight();
            Rectangle clip = g.getClipBounds();
            for (int i = 0; i < m_vItems.size(); i++)
            {
                int y = i * h;
                if (clip != null && (y + h < clip.y || y > clip.y + clip.height))
                    continue;
                boolean bSel = isIndexSelected(i);
                if (bSel)
                {
                    g.setColor(UIManager.getColor("List.selectionBackground"));
                    g.fillRect(0, y, getWidth(), h);
                }
                Color fg = bSel ? UIManager.getColor("List.selectionForeground")
                                : UIManager.getColor("List.foreground");
                g.setColor(bEnabled ? fg : Color.gray);
                g.drawString(getItem(i), 4, y + 1 + fm.getAscent());
                if (i == m_iFocus && hasFocus())
                {
                    g.setColor(Color.gray);
                    g.drawRect(0, y, getWidth() - 1, h - 1);
                }
            }
        }

        public Dimension getPreferredScrollableViewportSize()
        {
            return new Dimension(getPreferredSize().width, m_iRows * rowHeight());
        }

        public int getScrollableUnitIncrement(Rectangle r, int iOrientation, int iDirection)
        {
            return iOrientation == SwingConstants.VERTICAL ? rowHeight() : 10;
        }

        public int getScrollableBlockIncrement(Rectangle r, int iOrientation, int iDirection)
        {
            return iOrientation == SwingConstants.VERTICAL ? r.height : r.width;
        }

        public boolean getScrollableTracksViewportWidth()
        {
            return getParent() != null && getParent().getWidth() > getPreferredSize().width;
        }

        public boolean getScrollableTracksViewportHeight()
        {
            return getParent() != null && getParent().getHeight() > getPreferredSize().height;
        }
    }
}
