/*
 * Builds a tabbed editor for one install component and keeps its pages in step with the component
 * being edited. The constructor creates the page panels and adds seven tabs in a fixed order.
 * setObject hands a component to each page and shows either the stage tab or the libraries tab.
 * apply checks and saves only the page whose label matches the selected tab; the tab panel
 * listener calls apply before the selection moves and cancels the move when it fails. Registered
 * property change listeners hear about saved changes through callListeners.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisui.OisuiVarValidation;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

public class OisucPropertiesTab extends OisurTabPanel implements TabPanelListener
{
	// Class Data Members

	private OiscsInstallComponent m_oComponent;
	private OisucLanguagesPanel m_oLanguagePanel;
	private OisucPlatformsPanel m_oPlatformPanel;
	private OisucCompPropertyPanel m_oPropPagePanel;
	private OisucCompTopLevelPage m_oTopLevelPage;
	private OisucCompDescPage m_oDescriptionPage;
	private OisucCompMOHOption m_oMOHPage;
	private OisucStagePropertiesPanel m_oStagePropertiesPanel;
	private OisucCompLibPage m_oLibrariesPage;
					
	private OisuiVarValidation m_oVarCalcPanel;
	private OisuiVarValidation m_oVarValidPanel;
	/**
	 * Created by the first addPropertyChangeListener call; while it is null, callListeners and
	 * removePropertyChangeListener do nothing.
	 */
	private Vector m_oListeners;
	private Frame m_oFrame;

 	public void tabPanelSelectionChanged(TabPanelEvent e)
 	{
 	}

	/**
	 * Will call the apply method of the property page to update changes made to component;
	 * cancels the selection change if applying fails
	 */
	public void tabPanelSelectionChanging(TabPanelEvent e)
	{
		// 2000: selection-changing event id
		if (e.getID() != 2000)
			return;

		// Saves the page being left; a -1 result cancels the change so the user stays on the page
		// with the rejected input.
		int ret = apply();
		if(ret==-1)
			((Cancelable)e).cancel();
	}
 	
	// internal methods
	private static final int CHANGED = 0;
	private static final int PHASES_CHANGED = 1;
	private static final int LANGUAGES_CHANGED = 2;
	
	/**
	 * Tab positions follow the addTabPage order in the constructor: name 0, platforms 1, languages
	 * 2, MOH options 3, top level 4, stage properties 5, libraries 6. Reordering the tabs there
	 * means updating both constants.
	 */
	private static final int STAGE_PROPERTIES_PAGE_INDEX = 5;	//index of the stageproperties page
	
	private static final int LIBRARIES_PAGE_INDEX = 6;
	
	private void callListeners(int evt)
	{
		if (m_oListeners == null)
			return;

		Enumeration e = m_oListeners.elements();
		while (e.hasMoreElements())
		{
			OisuaPropertyChangeListener l = 
				(OisuaPropertyChangeListener)e.nextElement();
			// Only CHANGED and PHASES_CHANGED map to listener calls: CHANGED sends labelChanged
			// with the component as both arguments, and PHASES_CHANGED sends itemAdded with the
			// string "phases".
			if (evt == CHANGED)
				l.labelChanged(m_oComponent,m_oComponent);
			if (evt == PHASES_CHANGED)
				l.itemAdded(m_oComponent, new String("phases"));
		}
	}
	
	public void addPropertyChangeListener(OisuaPropertyChangeListener l)
	{
		if (m_oListeners == null)
			m_oListeners = new Vector();
		// Duplicates are not checked, so a listener added twice is notified twice per event and
		// needs two removals.
		m_oListeners.addElement(l);
	}
	public void removePropertyChangeListener(OisuaPropertyChangeListener l)
	{
		if (m_oListeners == null)
			return;
		m_oListeners.removeElement(l);
	}
	
	/**
 	 * Constructor. Will perform the layout of the User Interace.
 	 *
 	 */
	public OisucPropertiesTab(Frame f, OiscsInstallComponent component)
	{
		m_oComponent = component;

		m_oPlatformPanel = new OisucPlatformsPanel(f);
		m_oPropPagePanel = new OisucCompPropertyPanel(f);
		m_oLanguagePanel = new OisucLanguagesPanel(f);
		m_oTopLevelPage = new OisucCompTopLevelPage(f);
		m_oDescriptionPage = new OisucCompDescPage(f);
		m_oMOHPage = new OisucCompMOHOption(f, component);
		m_oStagePropertiesPanel = new OisucStagePropertiesPanel(f);
		m_oLibrariesPage = new OisucCompLibPage(f);		

		// apply compares the selected page label against these same resource strings to decide
		// which page to save.
		String sStr = OisruUIResourceLoader.getString("S_COMP_NAME_TTITLE");
		addTabPage(sStr, m_oPropPagePanel);
		sStr = OisruUIResourceLoader.getString("S_COMP_PLATFORM_TTITLE");
		addTabPage(sStr, m_oPlatformPanel,false);
		sStr = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_TTITLE");
		addTabPage(sStr, m_oLanguagePanel,false);
		sStr = OisruUIResourceLoader.getString("S_COMP_MOH_OPTIONS_RHS_TITLE");
		addTabPage(sStr, m_oMOHPage);
		sStr = OisruUIResourceLoader.getString("S_COMP_RHS_PAGE_TITLE_TOP_LEVEL");
		addTabPage(sStr, m_oTopLevelPage);
		sStr = OisruUIResourceLoader.getString("S_COMP_STAGE_PROPERTIES_TITLE");
		addTabPage(sStr, m_oStagePropertiesPanel);
		sStr = OisruUIResourceLoader.getString("S_COMP_LIBRARIES_TITLE");
		addTabPage(sStr, m_oLibrariesPage);
		addTabPanelListener(this);
		
		m_oFrame = f;
	}

 	/**
 	 * Will call setObject methods of the various panels to set the register objects with those panels
 	 */
	public void setObject(Object o, Hashtable oOpenCompsTable)
	{
	        // The cast throws ClassCastException for anything other than an OiscsInstallComponent.
	        // A null passes through to the page setObject calls before the null check below.
	        m_oComponent = (OiscsInstallComponent)o;
		m_oPropPagePanel.setObject(o, oOpenCompsTable);
		m_oPlatformPanel.setObject(o, oOpenCompsTable);
		m_oLanguagePanel.setObject(o);
		m_oTopLevelPage.setObject(o);
		m_oDescriptionPage.setObject(o);
		m_oMOHPage.setObject(m_oComponent, oOpenCompsTable);
		// With a null component, the stage and libraries tabs keep whatever visibility the
		// previous component left them in.
		if (m_oComponent != null) {
		    // Imported and non-imported components get opposite tabs, so exactly one of stage
		    // properties (index 5) and libraries (index 6) is shown. The libraries page receives
		    // the component only when it is shown.
		    if (m_oComponent.isImported()) {
			//enable the stage tab for imported components
			m_oStagePropertiesPanel.setObject(m_oComponent);
			m_oStagePropertiesPanel.setEnabled(true);
			m_oStagePropertiesPanel.setVisible(true);
			getPage(STAGE_PROPERTIES_PAGE_INDEX).setVisible(true);

			//disable the libraries tab for imported components
			m_oLibrariesPage.setVisible(false);
			m_oLibrariesPage.setEnabled(false);
			getPage(LIBRARIES_PAGE_INDEX).setVisible(false);
		    } else {
			//disable the stage tab for other components
			m_oStagePropertiesPanel.setVisible(false);
			m_oStagePropertiesPanel.setEnabled(false);
			getPage(STAGE_PROPERTIES_PAGE_INDEX).setVisible(false);

			//enable the libraries tab for other components
			m_oLibrariesPage.setVisible(true);
			m_oLibrariesPage.setEnabled(true);
			m_oLibrariesPage.setObject(m_oComponent);
			getPage(LIBRARIES_PAGE_INDEX).setVisible(true);
		    }
		}
	}
	
	/**
	 * Returns the component currently being edited
	 */
	public OiscsInstallComponent getComponent()
	{
		return m_oComponent;	
	}
	
	/**
	 * Will validate if all the properties are entered correctly
	 */
	public int apply()
	{
		// Each block below runs only when the selected page label equals its resource string. The
		// first validateFields or setValues that reports failure makes the method return -1;
		// otherwise it returns 0.
		TabPanelPage page = getSelectedPage();
		
		String sStr = OisruUIResourceLoader.getString("S_COMP_LANGUAGES_TTITLE");	
		if (page.getLabel().equals(sStr))
		{
			if (m_oLanguagePanel.validateFields() == -1)
				return -1;
			// For imported components the fields are validated but not written, and no listener is
			// notified.
			if ((m_oComponent != null) && (!m_oComponent.isImported()))
			{
				m_oLanguagePanel.setValues();
				callListeners(LANGUAGES_CHANGED);
			}
		}
		
		sStr = OisruUIResourceLoader.getString("S_COMP_PLATFORM_TTITLE");	
		if (page.getLabel().equals(sStr))
		{
			if (m_oPlatformPanel.validateFields() == -1)
				return -1;
			if ((m_oComponent != null) && (!m_oComponent.isImported()))
			{
				// A failing setValues here returns -1 before listeners hear of the phase change.
				if (m_oPlatformPanel.setValues() == -1)
					return -1;
				callListeners(PHASES_CHANGED);
			}
		}
		
		sStr = OisruUIResourceLoader.getString("S_COMP_NAME_TTITLE");
		if (page.getLabel().equals(sStr)) 
		{
			if (m_oPropPagePanel.validateFields() == -1)
				return -1;
			if ((m_oComponent != null) && (!m_oComponent.isImported()))
			{
				if (m_oPropPagePanel.setValues() == -1)
					return -1;
				callListeners(CHANGED);
			}
		}
			
		sStr = OisruUIResourceLoader.getString("S_COMP_RHS_PAGE_TITLE_TOP_LEVEL");
		if (page.getLabel().equals(sStr)) 
		{
			// This page's validateFields returns a boolean rather than -1, and its setValues
			// result is not checked.
			if (!m_oTopLevelPage.validateFields())
				return -1;
			m_oTopLevelPage.setValues();
		}
		
		sStr = OisruUIResourceLoader.getString("S_COMP_LIBRARIES_TITLE");
		if (page.getLabel().equals(sStr)) 
		{
			// Library and MOH option values are written without the imported check used by the
			// pages above.
			if (m_oLibrariesPage.setValues() == -1)
				return -1;
		}
		
		sStr = OisruUIResourceLoader.getString("S_COMP_MOH_OPTIONS_RHS_TITLE");
		if (page.getLabel().equals(sStr)) 
		{
			if (m_oMOHPage.setValues() == -1)
				return -1;
			callListeners(CHANGED);
		}
		return 0;
	}
	

    public void updateLibGrid()
    {
        // Reloads the libraries grid from the current component; does nothing until a component is
        // set.
        if (m_oComponent != null)
        {
            m_oLibrariesPage.setObject(m_oComponent);
        }
    }
}
