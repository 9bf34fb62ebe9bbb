/*
 * Hosts a single general page that wraps a variable panel for editing one variable of an install
 * component, and tells registered listeners when its label may have changed. setObjects must be
 * called before the page is used: it hands the component and variable to the panel and reads the
 * variable's type. When a page change starts while the general page is selected, the panel's
 * values are written back. A result of -1 cancels the change, while success notifies every
 * listener through labelChanged. The alias, library and item callbacks do nothing.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuILibraryChangeListener;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

// -----------------------------------------------------------------------------
//	This is the tab panel of UI for editing a base variable.
//------------------------------------------------------------------------------  

public class OisuiBaseVariableTab extends OisurTabPanel
  implements TabPanelListener, ItemListener, OiscuILibraryChangeListener
{

  private OiscsInstallComponent m_oComponent;
  private OiscsVariable         m_oVariable;
  private OisuiVariablePanel    m_oVarPanel = null;
  private Vector                m_oListeners;
  private Frame                 m_oFrame;
  private TabPanelPage          m_tpVariableNameTab ;
  private int                   m_iVarType; 
  private boolean               m_bMustCompile = false;

  public void tabPanelSelectionChanged(TabPanelEvent e){}

  /**
   * Events whose ID is not 2000 are ignored. A save runs only when the general page is the
   * selected page at the time of the event. A save result of -1 cancels the event, so the
   * selection does not change.
   */
  public void tabPanelSelectionChanging(TabPanelEvent e) 
  {
    // only handle the selection changing event
    if (e.getID() != 2000)   
      return;

    int iResult = 0;
    if (this.getSelectedPage() == m_tpVariableNameTab)
      iResult = setVarNamePage();

    if (iResult == -1 )
      ((Cancelable)e).cancel();  
  }

  public void itemStateChanged(ItemEvent e) {}

//-----------------------------------------------------------------------------
//	This method will call all the registered property change listeners
//------------------------------------------------------------------------------
  private void callListeners()
  {
    // No vector exists until the first add creates it, so a null list means there is no one to
    // notify.
    if (m_oListeners == null)
      return;
    Enumeration e = m_oListeners.elements();
    while (e.hasMoreElements()) 
    {
      OisuaPropertyChangeListener l = (OisuaPropertyChangeListener)e.nextElement();
      // Listeners are called in registration order with the current component and variable.
      l.labelChanged(m_oComponent, m_oVariable);
    }
  }
  
//------------------------------------------------------------------------------
//	Add a property change listener to this tab
//------------------------------------------------------------------------------
  public void addPropertyChangeListener(OisuaPropertyChangeListener l) 
  {
    if (m_oListeners == null)
      m_oListeners = new Vector();

    // Duplicates are not filtered, so a listener added twice is notified twice.
    m_oListeners.addElement(l);
  }
  
//------------------------------------------------------------------------------
//	Remove a property change listener from this tab
//------------------------------------------------------------------------------
  public void removePropertyChangeListener(OisuaPropertyChangeListener l) 
  {
    if (m_oListeners == null) 
      return;

    // Only the first matching entry is removed.
    m_oListeners.removeElement(l);
  }
  
//------------------------------------------------------------------------------
//	Constructor.
//	@param containing frame.
//------------------------------------------------------------------------------
  public OisuiBaseVariableTab(Frame f) 
  {
    // The page is created here, but the panel gets no component or variable until setObjects runs.
    m_oVarPanel  = new OisuiVariablePanel(f, null, true);
    String sStr  = OisruUIResourceLoader.getString("S_VAR_TGEN");
    m_tpVariableNameTab = addTabPage (sStr, m_oVarPanel);
    
    addTabPanelListener(this); 
    m_oFrame = f ;    
  }
  
//------------------------------------------------------------------------------
//	Get the component linked with this tab.
//------------------------------------------------------------------------------
  public OiscsInstallComponent getComponent() 
  {
    return m_oComponent;
  }

//------------------------------------------------------------------------------
//	Sets the component and variable with this tab.
//	@param component.
//	@param variable.
//------------------------------------------------------------------------------
  public void setObjects(Object oComp,Object oVar) 
  {
    m_oComponent = (OiscsInstallComponent) oComp;
    m_oVariable = (OiscsVariable) oVar;

    m_oVarPanel.setObjects(oComp, oVar);

    // Both casts above throw if the arguments are not an install component and a variable. The
    // variable must also be non-null, or getType throws.
    m_iVarType = m_oVariable.getType();

    m_bMustCompile = false; 

    initControls();
  }

//-----------------------------------------------------------------------------
//    initializes the controls for the current variable.
//------------------------------------------------------------------------------
  private void initControls() 
  {
    // Only installer variables make the general page visible. For any other variable its
    // visibility is left unchanged.
    if (m_oVariable instanceof OiscsInstallerVariable)
    {
      OiscsInstallerVariable iv = (OiscsInstallerVariable) m_oVariable;
      m_tpVariableNameTab .setVisible(true);
    } 
  }

//-----------------------------------------------------------------------------
//    sets the values from UI to persisent storage.
//------------------------------------------------------------------------------
  private int setVarNamePage()
  {
    // call the variable panel's setValues method
    int iResult = 0;
    // A -1 from the panel means its own save was cancelled. The listeners are then skipped and -1
    // is passed up, so the page change is cancelled.
    iResult = m_oVarPanel.setValues();
    if (iResult == -1)      // cancel from the child setValues
      return -1;
    
    callListeners();
    return 0;
  }

  public void aliasChanged() {}
  public void libraryChanged(Hashtable libTable) {}

}
