/*
 * Stand-in for the UI toolkit: pages of which one shows at a time, chosen by a row of tabs.
 * Before another page is selected, by the user or the program, listeners hear a changing event
 * (id 2000) that they may cancel; after it, a changed event (id 2001). The first page added is
 * selected without events.
 */
package oracle.ewt.tabPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.JPanel;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A tab panel.
 */
public class TabPanel extends LWComponent
{
    private final Vector m_vPages = new Vector();
    private final Vector m_vListeners = new Vector();
    private final JPanel m_oTabs = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0))
    {
        /** As high as the rows that the tabs wrap onto at the current width. */
        public Dimension getPreferredSize()
        {
            int w = getWidth(), x = 0, y = 0, h = 0;
            if (w <= 0)
                return super.getPreferredSize();
            for (int i = 0; i < getComponentCount(); i++)
            {
                Component c = getComponent(i);
                if (!c.isVisible())
                    continue;
                Dimension d = c.getPreferredSize();
                if (x > 0 && x + d.width > w)
                {
                    y += h;
                    x = h = 0;
                }
                x += d.width;
                h = Math.max(h, d.height);
            }
            return new Dimension(w, y + h);
        }
    };
    private final CardLayout m_oCards = new CardLayout();
    private final JPanel m_oContent = new JPanel(m_oCards);
    private TabPanelPage m_oSelected;
    private int m_iNextCard;

    public TabPanel()
    {
        setLayout(new BorderLayout());
        add(m_oTabs, BorderLayout.NORTH);
        add(m_oContent, BorderLayout.CENTER);
        m_oTabs.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e)
            {
                m_oTabs.revalidate();
            }
        });
    }

    /** Adds a page with the label and content, and returns it. */
    public TabPanelPage addPage(String sLabel, Component oContent)
    {
        final TabPanelPage p = new TabPanelPage(this, sLabel, oContent);
        p.m_sCard = Integer.toString(m_iNextCard++);
        m_vPages.addElement(p);
        m_oTabs.add(p.m_oTab);
        m_oContent.add(oContent, card(p));
        p.m_oTab.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e)
            {
                select(p);
                p.m_oTab.setSelected(m_oSelected == p);
            }
        });
        if (m_oSelected == null)
            show(p);
        revalidate();
        return p;
    }

    public TabPanelPage getPage(int i)
    {
        return (TabPanelPage) m_vPages.elementAt(i);
    }

    public int getPageCount()
    {
        return m_vPages.size();
    }

    /** Returns the page that shows, or null. */
    public TabPanelPage getSelectedPage()
    {
        return m_oSelected;
    }

    /** Returns the index of the page, or -1. */
    public int getIndexOf(TabPanelPage p)
    {
        return m_vPages.indexOf(p);
    }

    /** Removes the page; removing the selected page selects the first visible one left. */
    public void removePage(TabPanelPage p)
    {
        if (!m_vPages.removeElement(p))
            return;
        m_oTabs.remove(p.m_oTab);
        m_oContent.remove(p.getContent());
        if (m_oSelected == p)
        {
            m_oSelected = null;
            TabPanelPage next = firstVisible();
            if (next != null)
                show(next);
        }
        revalidate();
        repaint();
    }

    /** Removes all pages. */
    public void removeAllPages()
    {
        m_vPages.removeAllElements();
        m_oTabs.removeAll();
        m_oContent.removeAll();
        m_oSelected = null;
        revalidate();
        repaint();
    }

    public void addTabPanelListener(TabPanelListener l)
    {
        m_vListeners.addElement(l);
    }

    /** Selects the page unless a listener cancels the changing event. */
    void select(TabPanelPage p)
    {
        if (p == m_oSelected || !m_vPages.contains(p))
            return;
        TabPanelEvent e = new TabPanelEvent(this, 2000, p);
        Vector v = (Vector) m_vListeners.clone();
        for (int i = 0; i < v.size() && !e.isCancelled(); i++)
            ((TabPanelListener) v.elementAt(i)).tabPanelSelectionChanging(e);
        if (e.isCancelled())
            return;
        show(p);
        e = new TabPanelEvent(this, 2001, p);
        for (int i = 0; i < v.size(); i++)
            ((TabPanelListener) v.elementAt(i)).tabPanelSelectionChanged(e);
    }

    /** Called when a page is shown or hidden. */
    void visibilityChanged(TabPanelPage p)
    {
        if (p == m_oSelected && !p.m_oTab.isVisible())
        {
            TabPanelPage next = firstVisible();
            if (next != null)
                select(next);
        }
        m_oTabs.revalidate();
        m_oTabs.repaint();
    }

    private TabPanelPage firstVisible()
    {
        for (int i = 0; i < m_vPages.size(); i++)
            if (getPage(i).m_oTab.isVisible())
                return getPage(i);
        return null;
    }

    private void show(TabPanelPage p)
    {
        m_oSelected = p;
        for (int i = 0; i < m_vPages.size(); i++)
            getPage(i).m_oTab.setSelected(getPage(i) == p);
        m_oCards.show(m_oContent, card(p));
    }

    private String card(TabPanelPage p)
    {
        return p.m_sCard;
    }
}
