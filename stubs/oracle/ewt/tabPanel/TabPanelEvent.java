/*
 * Stand-in for the UI toolkit: the selection of a tab panel page. Id 2000: the page is about to
 * be selected, and a listener may cancel that; id 2001: the page was selected.
 */
package oracle.ewt.tabPanel;

import java.awt.AWTEvent;

import oracle.ewt.event.Cancelable;

/**
 * The selection of a tab panel page.
 */
public class TabPanelEvent extends AWTEvent implements Cancelable
{
    private final TabPanelPage m_oPage;
    private boolean m_bCancelled;

    /**
     * @param oSource the panel
     * @param iId 2000 (selection changing) or 2001 (selection changed)
     * @param oPage the page being selected
     */
    public TabPanelEvent(Object oSource, int iId, TabPanelPage oPage)
    {
        super(oSource, iId);
        m_oPage = oPage;
    }

    /** Returns the page being selected. */
    public TabPanelPage getPage()
    {
        return m_oPage;
    }

    public void cancel()
    {
        m_bCancelled = true;
    }

    /** Returns whether a listener cancelled the event. */
    public boolean isCancelled()
    {
        return m_bCancelled;
    }
}
