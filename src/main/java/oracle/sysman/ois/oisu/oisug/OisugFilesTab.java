/*
 * Hosts two tab pages for one install component: a file-groups grid and a destination-offset page.
 * Both pages are built from the component stored through setComponent. showTab builds the pages,
 * loads their titles from resources and registers the panel as its own tab listener. reset removes
 * every page and then repeats that same build. Tab selection events lead to callListeners, which
 * walks the listener list that addPropertyChangeListener and removePropertyChangeListener
 * maintain. apply returns 0, and refresh does nothing but call apply.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

public class OisugFilesTab extends OisurTabPanel implements TabPanelListener, OisuaIRefreshable
{
   OiscsInstallComponent      m_oComponent;
   private OisugGroupsGrid    m_oFileGroupsPage;
   private OisugDestinationOffsetPage m_oDestinationOffsetPage;
   Vector                     m_oListeners;
   Frame                      m_oFrame;
   /**
    * This placeholder label stays until showTab or reset loads the resource string, so
    * tabPanelSelectionChanging compares page labels against it until then.
    */
   private String             m_sFileGroupsPageTitle = " ";
   private String             m_sDestinationOffsetPageTitle = " ";
   private int                m_nCompType;

   private TabPanelPage       m_oFilesPage;

   public void tabPanelSelectionChanged(TabPanelEvent e)
   {
      // only react once the selected page has changed
      if(e.getID() != 2001) return;
      callListeners();
   }

   public void tabPanelSelectionChanging(TabPanelEvent e)
   {
      // only react while the selected page is changing
      if(e.getID() != 2000) return;

      TabPanelPage page = getSelectedPage();
      // With no selected page there is no label to compare, so the handler stops here.
      if(page == null) return;
      if(page.getLabel().equals(m_sFileGroupsPageTitle))
      {
         callListeners();
      }

      if(page.getLabel().equals(m_sDestinationOffsetPageTitle))
      {
         callListeners();
      }
   }


   private void callListeners()
   {
      // The listener Vector only exists after the first addPropertyChangeListener call, so null
      // here means no listener was ever added.
      if(m_oListeners == null) return;
      Enumeration oEnum = m_oListeners.elements();
      while(oEnum.hasMoreElements())
      {
         OisuaPropertyChangeListener oListener = (OisuaPropertyChangeListener)oEnum.nextElement();
      }
   }

   public void addPropertyChangeListener(OisuaPropertyChangeListener l)
   {
      // The Vector is created lazily on the first add; this is why callListeners and
      // removePropertyChangeListener both check for null.
      if(m_oListeners == null) m_oListeners = new Vector();
      m_oListeners.addElement(l);
   }

   public void removePropertyChangeListener(OisuaPropertyChangeListener l)
   {
      if(m_oListeners == null) return;
      m_oListeners.removeElement(l);

   }

   public OisugFilesTab(Frame oFrame)

   {
      super();
      m_oFrame = oFrame;
   }

   public void showTab()
   {
      // Both pages take whatever m_oComponent holds at this moment, so setComponent has to be
      // called before showTab or reset for the pages to show that component.
      m_oFileGroupsPage = new OisugGroupsGrid(m_oComponent);
      m_oDestinationOffsetPage = new OisugDestinationOffsetPage(m_oFrame, m_oComponent);
      m_sFileGroupsPageTitle = OisruUIResourceLoader.getString("S_FILEGROUPS");
      m_sDestinationOffsetPageTitle = OisruUIResourceLoader.getString("S_DESTINATION_OFFSET");

      addTabPage(m_sFileGroupsPageTitle, m_oFileGroupsPage);
      // Only the handle of the destination-offset page is kept in m_oFilesPage; the file-groups
      // page is reached through m_oFileGroupsPage.
      m_oFilesPage= addTabPage(m_sDestinationOffsetPageTitle, m_oDestinationOffsetPage);
      addTabPanelListener(this);

   }

   public void reset()
   {
      // Existing pages are removed first so the rebuild below does not add a second copy of each
      // page next to the old ones.
      this.removeAllPages();
   	m_oFileGroupsPage = new OisugGroupsGrid(m_oComponent);
      m_oDestinationOffsetPage = new OisugDestinationOffsetPage(m_oFrame, m_oComponent);
      m_sFileGroupsPageTitle = OisruUIResourceLoader.getString("S_FILEGROUPS");
      m_sDestinationOffsetPageTitle = OisruUIResourceLoader.getString("S_DESTINATION_OFFSET");

      addTabPage(m_sFileGroupsPageTitle, m_oFileGroupsPage);
      m_oFilesPage= addTabPage(m_sDestinationOffsetPageTitle, m_oDestinationOffsetPage);
      addTabPanelListener(this);

   }

   private void addPages()
   {
   }

   public void setComponent(OiscsInstallComponent oComponent)
   {
   	m_oComponent = oComponent;
   }

   public OiscsInstallComponent getComponent()
   {
   	return m_oComponent;
   }

   public int apply()
   {
      return 0;
   }

   public void refresh()
   {
      apply();
   }

}
