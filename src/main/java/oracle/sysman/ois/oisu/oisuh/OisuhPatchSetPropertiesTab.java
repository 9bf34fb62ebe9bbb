/*
 * Edits one patch set through three tab pages: its properties, its patch selection and its stage
 * locations. setObject must run first. It hands the patch set and patch manager to the pages and
 * decides whether the stage page is shown, which happens only for imported patch sets. Leaving a
 * page runs apply, which validates and stores the selected page's values and cancels the switch
 * when validation fails. Storing the properties page also sends labelChanged to every registered
 * property change listener.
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
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisuc.OisucStagePropertiesPanel;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

public class OisuhPatchSetPropertiesTab
  extends OisurTabPanel
  implements TabPanelListener
{
  /**
   * Set by setObject and read when tabs change; it is null until then.
   */
  private OiscsPatchset m_oPatchSet;

  /**
   * The panel that displays the properties
   */
  private OisuhPatchSetPropertyPanel m_oPropPagePanel;

  /**
   * The panel that displays the patch selection
   */
  OisuhSetSelectionPanelPage m_oPatchSelectionPanel;
  /**
   * Panel that allows the user to set the different
   * stage loctions
   */
  private OisucStagePropertiesPanel  m_oStagePropertiesPanel;
  OisuaPatchManager              m_oPatchManager;

  /**
   * The list of listerners that are listening for
   * changes to the property values
   */
  private Vector                   m_oListeners    = null;

  /**
   * Reference to the parent frame
   */
  private Frame                    m_oFrame;

  /**
   * Value to be used with the callListeners method when
   * a label has been changed
   */
  private static final int         CHANGED         = 0;

  /**
   * Index to the stage location properties tab
   */
  private int  STAGE_PANEL_INDEX       = 2;

  /**
   * Handles the tabPanelSelectionChanged events
   *
   * @param e           The event object
   */
  public void tabPanelSelectionChanged(TabPanelEvent e)
  {
      // Pages are told apart by their localized labels, using the same resource strings as when
      // they were added. Entering the properties page reloads it from the stored patch set.
      TabPanelPage page = getSelectedPage();
      String sStr = OisruUIResourceLoader.getString("S_COMP_NAME_TTITLE"); //$NON-NLS-1$
      if(page.getLabel().equals(sStr))
      {
        m_oPropPagePanel.setObject(m_oPatchSet, m_oPatchManager);
      }
  }

  public void tabPanelSelectionChanging(TabPanelEvent e)
  {
    int   ret = 0;

    // Only event ID 2000 leads to apply; any other ID leaves the switch alone.
    if (e.getID() != 2000)
    {
      return;
    }

    ret = apply();
    // A failed validation cancels the switch, keeping the user on the page with the bad input.
    if (ret == -1)
    {
      ((Cancelable) e).cancel();
    }
  }

  private void callListeners(int evt)
  {
    if (m_oListeners == null)
    {
      return;
    }

    Enumeration   e = m_oListeners.elements();

    while (e.hasMoreElements())
    {
      OisuaPropertyChangeListener l = (OisuaPropertyChangeListener) e.nextElement();

      // CHANGED is the only event handled, and listeners are passed null for both the component
      // and the value.
      if (evt == CHANGED)
      {
          l.labelChanged(null, null);
      }
    }
  }

  /**
   * Add a propertyChangeListener
   */
  public void addPropertyChangeListener(OisuaPropertyChangeListener l)
  {
    // The list is created on the first add. A listener added twice is notified twice.
    if (m_oListeners == null)
    {
      m_oListeners = new Vector();
    }

    m_oListeners.addElement(l);
  }

  /**
   * Remove a propertyChangeListener
   */
  public void removePropertyChangeListener(OisuaPropertyChangeListener l)
  {
    if (m_oListeners == null)
    {
      // Removing before any listener was added does nothing.
      return;
    }

    m_oListeners.removeElement(l);
  }

  /**
   * Constructor that creates the property pages
   */
  public OisuhPatchSetPropertiesTab(Frame f)
  {
    //////////////////////////////////////////////////////////////////////////////
    // Create all the panels
    m_oPropPagePanel = new OisuhPatchSetPropertyPanel(f);

    String   sStr = OisruUIResourceLoader.getString("S_COMP_NAME_TTITLE"); //$NON-NLS-1$
    addTabPage(sStr,m_oPropPagePanel);
    
    m_oPatchSelectionPanel = new OisuhSetSelectionPanelPage(f,null,false);

    sStr = OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_SELECTION");
    addTabPage(sStr,m_oPatchSelectionPanel);
    
    m_oStagePropertiesPanel = new OisucStagePropertiesPanel(f);
    
    sStr = OisruUIResourceLoader.getString("S_COMP_STAGE_PROPERTIES_TITLE"); //$NON-NLS-1$
    addTabPage(sStr,m_oStagePropertiesPanel);

    addTabPanelListener(this);
    m_oFrame              = f;
  }

  public void setObject(Object o,OisuaPatchManager oPatchManager)
  {
    m_oPatchSet                     = (OiscsPatchset) o;
    m_oPatchManager                 = oPatchManager;

    m_oPropPagePanel.setObject(o, oPatchManager);
    // The stage page is handled apart from these two, since it takes only the patch set.
    m_oPatchSelectionPanel.setObject(o, oPatchManager);

    /* Only imported patch sets show the stage location tab
     */
    if (m_oPatchSet != null)
    {
      if (m_oPatchSet.isImported() == true)
      {
        m_oStagePropertiesPanel.setObject(m_oPatchSet);
        m_oStagePropertiesPanel.setEnabled(true);
        m_oStagePropertiesPanel.setVisible(true);
        // Page index 2 is the stage page, the third one added in the constructor.
        getPage(STAGE_PANEL_INDEX).setVisible(true);

      }
      else
      {
        // For a patch set that is not imported, the panel and its page are hidden and disabled.
        // With a null patch set, the stage page keeps whatever state it had.
        m_oStagePropertiesPanel.setVisible(false);
        m_oStagePropertiesPanel.setEnabled(false);
        getPage(STAGE_PANEL_INDEX).setVisible(false);
      }
    }
  }
  
   
  public void setObject()
  {
      // Reloads the first two pages from the stored state, and only once setObject has supplied
      // both a patch set and a manager. The stage page is not reloaded.
      if ((m_oPatchSet != null)
         &&
         (m_oPatchManager != null))
        {
            m_oPropPagePanel.setObject(m_oPatchSet, m_oPatchManager);
            m_oPatchSelectionPanel.setObject(m_oPatchSet, m_oPatchManager);
        }
  }   

    public OiscsPatchset getObject()
    {
        return m_oPatchSet;
    }
    /**
   * Returns the inner component
   *
   * @return OiscsInstallComponent
   */
  public OiscsInstallComponent getComponent()
  {
    // Always returns null; the edited object is the patch set from getObject.
    return null;
  }

  /**
   * Only the selected page is validated and stored. The properties page also notifies listeners;
   * the selection page does not. Returns -1 when the selected page fails validation, otherwise 0.
   * That includes the stage page, which is not applied here.
   */
  public int apply()
  {
      TabPanelPage page = getSelectedPage();
      String   sStr = OisruUIResourceLoader.getString("S_COMP_NAME_TTITLE"); //$NON-NLS-1$
      if(page.getLabel().equals(sStr))
      {
        if (m_oPropPagePanel.validateFields() == -1)
        {
          return -1;
        }
        m_oPropPagePanel.setValues();
        callListeners(CHANGED);
      }
    
      sStr = OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_SELECTION"); //$NON-NLS-1$
      if(page.getLabel().equals(sStr))
      {
          if (m_oPatchSelectionPanel.validateFields() == -1)
          {
            return -1;
          }
          m_oPatchSelectionPanel.setValues();
      }
      
    return 0;
    }
}
