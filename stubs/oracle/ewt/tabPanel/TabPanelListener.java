/*
 * Stand-in for the UI toolkit: hears about the selection of tab panel pages.
 */
package oracle.ewt.tabPanel;

import java.util.EventListener;

/**
 * Hears about the selection of tab panel pages.
 */
public interface TabPanelListener extends EventListener
{
    /** A page is about to be selected (id 2000); cancelling the event keeps the current page. */
    void tabPanelSelectionChanging(TabPanelEvent e);

    /** A page was selected (id 2001). */
    void tabPanelSelectionChanged(TabPanelEvent e);
}
