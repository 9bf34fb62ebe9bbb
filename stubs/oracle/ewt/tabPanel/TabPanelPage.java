/*
 * Stand-in for the UI toolkit: a page of a tab panel, a labelled tab and its content.
 */
package oracle.ewt.tabPanel;

import java.awt.Component;

import javax.swing.JToggleButton;

/**
 * A page of a tab panel.
 */
public class TabPanelPage
{
    private final TabPanel m_oPanel;
    private final String m_sLabel;
    private final Component m_oContent;
    final JToggleButton m_oTab;
    String m_sCard;

    TabPanelPage(TabPanel oPanel, String sLabel, Component oContent)
    {
        m_oPanel = oPanel;
        m_sLabel = sLabel;
        m_oContent = oContent;
        m_oTab = new JToggleButton(sLabel);
    }

    public String getLabel()
    {
        return m_sLabel;
    }

    public Component getContent()
    {
        return m_oContent;
    }

    public boolean isEnabled()
    {
        return m_oTab.isEnabled();
    }

    /** Enables or disables the tab; a disabled page cannot be chosen by the user. */
    public void setEnabled(boolean b)
    {
        m_oTab.setEnabled(b);
    }

    /** Shows or hides the tab; hiding the selected page selects another. */
    public void setVisible(boolean b)
    {
        m_oTab.setVisible(b);
        m_oPanel.visibilityChanged(this);
    }

    public boolean isSelected()
    {
        return m_oPanel.getSelectedPage() == this;
    }

    /** Selects the page, as a click on its tab does. */
    public void setSelected(boolean b)
    {
        if (b)
            m_oPanel.select(this);
    }
}
