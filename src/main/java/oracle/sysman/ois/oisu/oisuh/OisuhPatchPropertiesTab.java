/*
 * Shows a patch's properties as five tab pages and commits the visible page's edits whenever the
 * user tries to leave it. setObject hands the patch to each page and, depending on whether the
 * patch is imported, shows either the stage-properties page or the libraries page. On a tab
 * switch, tabPanelSelectionChanging calls apply, which validates and writes back only the selected
 * page and cancels the switch on failure. Successful writes for non-imported patches are reported
 * to the registered OisuaPropertyChangeListeners through callListeners. apply reads the patch
 * stored by setObject, so setObject is expected to run first.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisuc.OisucCompLibPage;
import oracle.sysman.ois.oisu.oisuc.OisucStagePropertiesPanel;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

/**
 * Patch property tab
 *
*/

public class OisuhPatchPropertiesTab extends OisurTabPanel implements TabPanelListener
{
	private OiscsPatch                  m_oPatch;
    private OisuhShuttlePanelPage       m_oPlatformPanel;
    private OisuhLanguagePage           m_oLanguagePanel;
	private OisucStagePropertiesPanel	m_oStagePropertiesPanel;
	private OisuhPatchPropertyPanel     m_oPatchPropPagePanel;
	private OisucCompLibPage            m_oLibrariesPage;
	/**
	 * Created on the first addPropertyChangeListener call; null means no listener has been
	 * registered.
	 */
	private Vector                      m_oListeners;
	private Frame						m_oFrame;

    /**
     * CHANGED makes callListeners send labelChanged, and PHASES_CHANGED makes it send itemAdded
     * with "phases".
     */
    private static final int            CHANGED  = 0;
    private static final int            PHASES_CHANGED  = 1;
    private static final int            LANGUAGES_CHANGED = 2;
	/**
	 * Both indexes depend on the order of the addTabPage calls in the constructor: properties 0,
	 * platform 1, language 2, libraries 3, stage properties 4.
	 */
	private static final int			STAGE_PROPERTIES_PAGE_INDEX = 4;
	private static final int			LIBRARIES_PAGE_INDEX = 3;

	public OisuhPatchPropertiesTab(Frame f)
	{
		super();
        m_oPlatformPanel        = new OisuhShuttlePanelPage(f);
	    m_oPatchPropPagePanel   = new OisuhPatchPropertyPanel(f);
        m_oLanguagePanel        = new OisuhLanguagePage(f);
        m_oLibrariesPage        = new OisucCompLibPage(f);
        m_oStagePropertiesPanel =  new OisucStagePropertiesPanel(f);

		String sStr = OisruUIResourceLoader.getString("S_PATCH_NAME_TTITLE");
		// The tab titles added here are the same resource strings apply compares against to find
		// the selected page, so the two must stay in step.
		addTabPage(sStr, m_oPatchPropPagePanel);
        sStr = OisruUIResourceLoader.getString("S_PATCH_PLATFORM_TTITLE");
        addTabPage(sStr, m_oPlatformPanel, false);
        sStr = OisruUIResourceLoader.getString("S_PATCH_LANGUAGE_TTITLE");
        addTabPage(sStr, m_oLanguagePanel,false);
		sStr = OisruUIResourceLoader.getString("S_PATCH_LIBRARIES_TITLE");
		addTabPage(sStr, m_oLibrariesPage);
		sStr = OisruUIResourceLoader.getString("S_COMP_STAGE_PROPERTIES_TITLE");
		addTabPage(sStr, m_oStagePropertiesPanel);

        // Registering itself routes every tab change through tabPanelSelectionChanging and so
        // through apply.
        addTabPanelListener(this);
        m_oFrame = f;
    }

    public void tabPanelSelectionChanged(TabPanelEvent tabpanelevent)
    {
    }

    public void tabPanelSelectionChanging(TabPanelEvent tabpanelevent)
    {
        // Only events with this ID are checked; any other tab-panel event passes without applying
        // anything.
        if(tabpanelevent.getID() != 2000)
            return;

        // A result of -1 vetoes the switch, so the user stays on the page holding the rejected
        // input.
        int i = apply();
        if(i == -1)
        {
            Cancelable cancelable = (Cancelable)tabpanelevent;
            cancelable.cancel();
        }
    }


    /**
     * A null patch is still passed to the first three pages, but the visibility of the libraries
     * and stage pages is then left as it was.
     */
    public void setObject(Object o, OisuaPatchManager pm)
	{
		m_oPatch = (OiscsPatch) o;
		m_oPatchPropPagePanel.setObject(o, pm);
        m_oPlatformPanel.setObject(m_oPatch, pm);
        m_oLanguagePanel.setObject(m_oPatch);

		//Set the Stage properties only if the Patch is to be staged.
		if (m_oPatch != null)
		{
			// An imported patch shows the stage page and hides the libraries page; any other patch
			// gets the reverse. Both the panel and its tab page are toggled each time.
			if (m_oPatch.isImported())
			{
				m_oStagePropertiesPanel.setObject(m_oPatch);
				m_oStagePropertiesPanel.setEnabled(true);
				m_oStagePropertiesPanel.setVisible(true);
				getPage(STAGE_PROPERTIES_PAGE_INDEX).setVisible(true);
				m_oLibrariesPage.setVisible(false);
				m_oLibrariesPage.setEnabled(false);
				getPage(LIBRARIES_PAGE_INDEX).setVisible(false);
			}
			else
			{
				m_oStagePropertiesPanel.setVisible(false);
				m_oStagePropertiesPanel.setEnabled(false);
				getPage(STAGE_PROPERTIES_PAGE_INDEX).setVisible(false);
				m_oLibrariesPage.setVisible(true);
				m_oLibrariesPage.setEnabled(true);
				m_oLibrariesPage.setObject(m_oPatch);
				getPage(LIBRARIES_PAGE_INDEX).setVisible(true);
			}
		}
	}

	public OiscsInstallComponent getComponent()
	{
		return m_oPatch;
	}

	/**
	 * Finds the selected page by comparing its label with each tab title and handles only the
	 * matching one. Returns -1 on the first validation or write failure, otherwise 0; the
	 * stage-properties page matches none of the titles and always returns 0. For an imported patch
	 * only validation runs, except on the libraries page, which is written regardless.
	 */
	public int apply()
	{
		TabPanelPage page = getSelectedPage();
		String sStr = OisruUIResourceLoader.getString("S_PATCH_NAME_TTITLE");

		if (page.getLabel().equals(sStr))
		{
			if (m_oPatchPropPagePanel.validateFields() == -1)
			{
				return -1;
			}

			if (!m_oPatch.isImported()) //Stage component may be edited only in component catalogs
			{
				int iReturn = m_oPatchPropPagePanel.setValues();
				if (iReturn == -1)
				{
					return -1;
				}

				// Sent only after a successful write, so listeners never see a label for values
				// that were rejected.
				callListeners(CHANGED);
			}
		}
        
        sStr = OisruUIResourceLoader.getString("S_PATCH_PLATFORM_TTITLE");
        if ( page.getLabel().equals(sStr))
		{
			if (!m_oPlatformPanel.validateFields())
			{
				return -1;
			}

            if (!m_oPatch.isImported()) //Stage component may be edited only in component catalogs
            {
                if ( m_oPlatformPanel.setValues() == -1)
                {   return -1;}
                callListeners(PHASES_CHANGED);
            }
        }

        sStr = OisruUIResourceLoader.getString("S_PATCH_LANGUAGE_TTITLE");
        if ( page.getLabel().equals(sStr))
		{
			// Any non-zero result counts as failure here, while the result of setValues below is
			// not checked.
			int iReturn = m_oLanguagePanel.validateFields();

			if (iReturn != 0)
			{
				return -1;
			}

            if (!m_oPatch.isImported()) //Stage component may be edited only in component catalogs
            {
                m_oLanguagePanel.setValues();
                // Language changes are reported with the same PHASES_CHANGED notice as platform
                // changes.
                callListeners(PHASES_CHANGED);
            }
        }

        sStr = OisruUIResourceLoader.getString("S_PATCH_LIBRARIES_TITLE");
        if (page.getLabel().equals(sStr))
		{
            if ( m_oLibrariesPage.setValues() == -1)
            {
                return -1;
            }
        }

		return 0;
	}

    /**
     * Each listener receives labelChanged(patch, patch) for CHANGED or itemAdded(patch, "phases")
     * for PHASES_CHANGED; any other code sends nothing.
     */
    private void callListeners(int evt)
    {
        if (m_oListeners == null) return;
        OisuaPropertyChangeListener l;
        Enumeration e = m_oListeners.elements();
        while (e.hasMoreElements())
        {
            l = (OisuaPropertyChangeListener)e.nextElement();
            if (evt == CHANGED)
            {
                l.labelChanged(m_oPatch, m_oPatch);
            }
            if (evt == PHASES_CHANGED)
            {
                l.itemAdded(m_oPatch, new String("phases"));
            }
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice, and removeElement removes
     * only one occurrence.
     */
    public void addPropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if (m_oListeners == null)
        {
            m_oListeners = new Vector();
        }
        m_oListeners.addElement(l);
    }

    public void removePropertyChangeListener(OisuaPropertyChangeListener l)
    {
        if (m_oListeners == null)
        {
            return;
        }
        m_oListeners.removeElement(l);
    }

	/**
	 * Reloads the libraries page from the current patch; does nothing while no patch is set.
	 */
	public void updateLibGrid()
	{
		if (m_oPatch != null)
		{
			m_oLibrariesPage.setObject(m_oPatch);
		}

	}

}
