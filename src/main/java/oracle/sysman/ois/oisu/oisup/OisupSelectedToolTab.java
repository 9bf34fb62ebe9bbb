/*
 * Hosts the tab pages used to edit one configuration tool of an install component. In XML mode it
 * instead holds a single page that shows aggregate XML text. setObject must be called first: it
 * stores the component and tool, fills the name page, and shows, hides or enables each later page
 * from what the tool's post-install data supports. Before the user leaves a page,
 * tabPanelSelectionChanging calls apply, which validates or saves only the selected page, found by
 * its localized label, and cancels the switch when apply returns -1. A successful apply then
 * notifies the registered property change listeners with the component and tool.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAppContainer;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

/************************************************************
 *
 * Purpose: The class aggregates all the different tab panels
 *          so that they can be displayed as one single tab panel
 */

public class OisupSelectedToolTab
extends OisurTabPanel
implements TabPanelListener
{
  /**
   * Component whose tool is being edited, set by setObject; getComponent returns null and
   * tabPanelSelectionChanging cannot consult it until setObject has run.
   */
  OiscsInstallComponent               m_oComponent;

  /**
   * Tool being edited; apply writes the name and description straight into it, and callListeners
   * notifies nobody while it is null.
   */
  private OiscsConfigToolDetails      m_oConfigToolOriginal = null;
  private OisupToolsWizNamePage       m_oToolNamePanel;
  private OisupConfigToolSpec         m_oSpecPage;
  private OisupPreRequisite           m_oPreRequisite;
  private OisupPreRequisiteForDeinstall m_oPreRequisiteForDeinstall;
  private OisupConfigToolPostReq      m_oPostRequisit;
  private OisupCommandDestinationGrid m_oCommandFileLocation;
  private OisupConfigToolPropPanel    m_oArgInteractiveInstall;
  private OisupConfigToolPropPanel    m_oArgSilentInstall;
  private OisupConfigToolPropPanel    m_oArgInteractiveDeInstall;
  private OisupConfigToolPropPanel    m_oArgSilentDeInstall;
  private OisupConfigToolPropPanel    m_oArgClone;
  private OisupConfigToolPropPanel    m_oArgCluster;
  /**
   * Set only by the XML constructor; it selects the single-page branch in setObject and apply, and
   * makes updatePostRequPageStatus do nothing.
   */
  private boolean                     m_bXMLTool = false;
  private OisupConfigXMLToolPage      m_oXMLToolsOrderingPage;
  /**
   * Page indices for getPage, matching the order in which the non-XML constructor adds pages (name
   * page at 0 through cluster page at 10). TOOL_SILENT_DEINSTALL (3) reaches the fourth page
   * added, the post-requisite page, while TOOL_SILENT_DEINSTALL_PAGE (8) reaches the silent
   * deinstall argument page.
   */
  private static int                  TOOL_NAME_PAGE=0;
  private static int                  TOOL_PRE_REQUISITE_PAGE=1;
  private static int                  TOOL_PRE_REQUISITE_FOR_DEINSTALL=2;
  private static int                  TOOL_SILENT_DEINSTALL=3;
  private static int                  TOOL_COMMAND_FILE_LOCATION_PAGE=4;
  private static int                  TOOL_INTERACTIVE_INSTALL_PAGE=5;
  private static int                  TOOL_SILENT_INSTALL_PAGE=6;
  private static int                  TOOL_INTERACTIVE_DEINSTALL_PAGE=7;
  private static int                  TOOL_SILENT_DEINSTALL_PAGE=8;
  private static int                  TOOL_CLONE_PAGE=9;
  private static int                  TOOL_CLUSTER_PAGE=10;

  /**
   * Created on the first addPropertyChangeListener call. A Vector keeps insertion order and allows
   * duplicates, so a listener added twice is notified twice, and one removal drops only its first
   * entry.
   */
  Vector                              m_oListeners;
  Frame                               m_oFrame;

/**
 * Notifies when the selection has changed. Nothing to do here.
 */
public void tabPanelSelectionChanged(TabPanelEvent tabpanelevent)
{
}
/**
 * Notifies when the selection is about to change.
 */
public void tabPanelSelectionChanging(TabPanelEvent tabpanelevent)
{
  // Imported components cannot be edited, so leaving any of their pages is never blocked.
  if (m_oComponent.isImported())
    return;
  // only validate on the event id 2000
  if (tabpanelevent.getID() != 2000)
    return;
  // apply returns -1 when the selected page rejects its input; cancelling the event keeps the user
  // on that page.
  if (apply() == -1)
    ((Cancelable)tabpanelevent).cancel();
}

private void callListeners()
{
  // No listener has ever been added, so there is nobody to notify.
  if (m_oListeners == null)
    return;

  Enumeration e = m_oListeners.elements();
  while (e.hasMoreElements()) {
    OisuaPropertyChangeListener  l
      = (OisuaPropertyChangeListener)e.nextElement();
    // Each listener gets the current component and tool; when no tool is set the loop still runs
    // but calls nothing.
    if (m_oConfigToolOriginal != null)
      l.labelChanged(m_oComponent, m_oConfigToolOriginal);
  }
}

public void addPropertyChangeListener(OisuaPropertyChangeListener l)
{
  // The list is built lazily, so a panel that never gets listeners allocates none.
  if (m_oListeners == null)
    m_oListeners = new Vector();

  m_oListeners.addElement(l);
}

public void removePropertyChangeListener(OisuaPropertyChangeListener l)
{
  // Removing before any add is a no-op.
  if (m_oListeners == null)
    return;

  m_oListeners.removeElement(l);
}

/**
 * Updates the enabled state of the page at TOOL_SILENT_DEINSTALL from the
 * silent mode and auto launch settings, and the pre requisite for deinstall
 * page from the deinstall support of the tool
 */
  public void updatePostRequPageStatus()
  {
    // The XML layout has none of the pages indexed here, so nothing changes in that mode.
    if(!m_bXMLTool)
    {   
      OiscsPostInstallTool piTool = m_oConfigToolOriginal.getPostInstallTool();
  
      // Page 3 is enabled only when silent mode is supported and auto launch is not 1; for
      // example, auto launch 1 disables it, and so does missing silent support.
      if ( piTool.isSilentModeSupported())
      {
        if ( 1 == piTool.getAutoLaunch())
        {
          getPage(TOOL_SILENT_DEINSTALL).setEnabled(false);
        }
        else
        {
          getPage(TOOL_SILENT_DEINSTALL).setEnabled(true);
        }
      }
      else
      {
        getPage(TOOL_SILENT_DEINSTALL).setEnabled(false);
      }
      if ( piTool.isDeinstallSupported())
      {
        getPage(TOOL_PRE_REQUISITE_FOR_DEINSTALL).setEnabled(true);
      }
      else
      {
        // Without deinstall support the page is hidden rather than disabled; the supported branch
        // only enables it, so its visibility comes from setObject.
        getPage(TOOL_PRE_REQUISITE_FOR_DEINSTALL).setVisible(false);
      }
    }
  }
  /**
   * Builds a tab panel with the aggregate XML ordering page as its only page and switches to XML
   * mode. It registers no tab panel listener itself; apply later hands this panel to the ordering
   * page through setTabPanelListener.
   */
  public OisupSelectedToolTab(Frame f,boolean isXML)
  {    
    m_oXMLToolsOrderingPage = new OisupConfigXMLToolPage(f,null,true);
    addTabPage(OisruUIResourceLoader.getString("S_COMPONENT_CONFIGTOOLS_AGGRXML"),m_oXMLToolsOrderingPage);
    m_oXMLToolsOrderingPage.fillText();
    m_oFrame = f;
    m_bXMLTool = true;
  }
  
  public OisupSelectedToolTab(Frame f)
  {
    // The three strings are resource keys for the name page's description text and its two edit
    // labels.
    m_oToolNamePanel = new OisupToolsWizNamePage(f,
      "S_TOOLWIZ_NAME_DESC_TEXT",
      "S_TOOLWIZ_NAME_EDIT_NAME_LABEL",
      "S_TOOLWIZ_NAME_EDIT_DESCRIPTION_LABEL");

    // initialize pages
    m_oPreRequisite = new OisupPreRequisite(f,m_oComponent);
    m_oPreRequisite.setRadioButtonListener(this);

    m_oPreRequisiteForDeinstall = new OisupPreRequisiteForDeinstall(f,m_oComponent);
    m_oPreRequisiteForDeinstall.setRadioButtonListener(this);

    m_oPostRequisit = new OisupConfigToolPostReq(f,m_oComponent);

    m_oCommandFileLocation = new OisupCommandDestinationGrid(f,m_oComponent);

    // The last argument picks the argument mode: 1 interactive install, 3 silent install, 2
    // interactive deinstall, 4 silent deinstall, 5 clone, 6 cluster. setObject passes the same
    // numbers to initDialog and getArguments.
    m_oArgInteractiveInstall = new OisupConfigToolPropPanel(f, m_oComponent,
                                     1);
    m_oArgSilentInstall = new OisupConfigToolPropPanel(f, m_oComponent,
                                 3);
    m_oArgInteractiveDeInstall = new OisupConfigToolPropPanel(f, m_oComponent,
                                 2);
    m_oArgSilentDeInstall = new OisupConfigToolPropPanel(f, m_oComponent,
                                 4);
    m_oArgClone = new OisupConfigToolPropPanel(f, m_oComponent,
                                 5);
    m_oArgCluster = new OisupConfigToolPropPanel(f, m_oComponent,
                                 6);
    // The order of these addTabPage calls fixes the indices named by the TOOL_ constants;
    // reordering them changes which page each constant reaches.
    addTabPage(OisruUIResourceLoader.getString("S_TOOLWIZ_NAME_PAGE_TITLE"),
               m_oToolNamePanel);

    addTabPage(OisruUIResourceLoader.getString(
                                   "S_CONFIGURATION_TOOL_PRE_REQUISITE"),
                                   m_oPreRequisite);

    addTabPage(OisruUIResourceLoader.getString(
                                   "S_CONFIGURATION_TOOL_PRE_REQUISITE_FOR_DEINSTALL"),
                                   m_oPreRequisiteForDeinstall);

    addTabPage(OisruUIResourceLoader.getString(
                                   "S_CONFIGURATION_TOOL_POST_REQUISITE"),
               m_oPostRequisit);

    addTabPage(OisruUIResourceLoader.getString(
               "S_CONFIGURATION_TOOL_COMMAND_FILE_LOCATION"),
               m_oCommandFileLocation);
    addTabPage(OisruUIResourceLoader.getString(
               "S_CONFIGURATION_TOOL_INTERACTIVE_INSTALL"),
               m_oArgInteractiveInstall);
    addTabPage(OisruUIResourceLoader.getString(
               "S_CONFIGURATION_TOOL_SILENT_INSTALL"),
               m_oArgSilentInstall);
    addTabPage(OisruUIResourceLoader.getString(
               "S_CONFIGURATION_TOOL_INTERACTIVE_DEINSTALL"),
               m_oArgInteractiveDeInstall);
    addTabPage(OisruUIResourceLoader.getString(
               "S_CONFIGURATION_TOOL_SILENT_DEINSTALL"),
               m_oArgSilentDeInstall);
    addTabPage(OisruUIResourceLoader.getString(
               "S_CONFIGURATION_TOOL_CLONE_VALUE"),
               m_oArgClone);
    addTabPage(OisruUIResourceLoader.getString(
               "S_CONFIGURATION_TOOL_CLUSTER_VALUE"),
               m_oArgCluster);

    // Registering itself makes tabPanelSelectionChanging run apply before each page switch.
    addTabPanelListener(this);

    m_oFrame = f;

  }

  public void setObject(Object comp, Object tool)
  {
    // Both arguments must be of the expected types, otherwise nothing changes; a null argument
    // also fails instanceof and returns here.
    if (!(tool instanceof OiscsConfigToolDetails) ||
        !(comp instanceof OiscsInstallComponent))
      return;
    if(!m_bXMLTool)
    {   
   
      m_oComponent = (OiscsInstallComponent)comp;
      m_oConfigToolOriginal = (OiscsConfigToolDetails)tool;
  
      // The cast assumes the content of page 0 is an LWScrollPane that wraps the name page.
      LWScrollPane namePage = (LWScrollPane)this.getPage(TOOL_NAME_PAGE).getContent();
      OisupToolsWizNamePage spNamePane = (OisupToolsWizNamePage)namePage.getScrollComponent();
      spNamePane.initPage(m_oComponent);
  
      if (m_oConfigToolOriginal != null) {
        
        m_oToolNamePanel.setToolName(m_oConfigToolOriginal.getExternalName());
        m_oToolNamePanel.setDescription(
                                m_oConfigToolOriginal.getDescription());
      }
  
      // don't allow editing for imported component
      int numPages = getPageCount();
      // The loop starts at 1 so the name page stays visible. An imported component shows only that
      // page, with its controls disabled below; for others each page is made visible here and then
      // narrowed by the checks further down.
      for( int i = 1; i < numPages; i++ ) {
        TabPanelPage pg = getPage(i);
        pg.setVisible(!m_oComponent.isImported());
      }
  
      if (m_oComponent.isImported())
      {
        m_oToolNamePanel.enableControls(false);
        return;
      }
  
      m_oToolNamePanel.enableControls(true);
  
      // All later page setup reads this post-install tool, so setObject depends on the tool having
      // one.
      OiscsPostInstallTool piTool = m_oConfigToolOriginal.getPostInstallTool();
  
      m_oPreRequisite.setObject(m_oComponent, piTool,false);

      // Same rule as updatePostRequPageStatus for page 3. The post-requisite page is loaded only
      // when silent mode is supported.
      if ( piTool.isSilentModeSupported())
      {
        if ( 1 == piTool.getAutoLaunch())
        {
          getPage(TOOL_SILENT_DEINSTALL).setEnabled(false);
          m_oPostRequisit.setObject(m_oComponent, piTool);
        }
        else
        {
          getPage(TOOL_SILENT_DEINSTALL).setEnabled(true);
          m_oPostRequisit.setObject(m_oComponent, piTool);
        }
      }
      else
      {
        getPage(TOOL_SILENT_DEINSTALL).setEnabled(false);
      }
  
      if ( piTool.isDeinstallSupported())
      {
        m_oPreRequisiteForDeinstall.setObject(m_oComponent, piTool,false);
        getPage(TOOL_PRE_REQUISITE_FOR_DEINSTALL).setEnabled(true);
      }
      else
      {
        // Hides the page that the visibility loop above had just shown.
        getPage(TOOL_PRE_REQUISITE_FOR_DEINSTALL).setVisible(false);
      }
  
      // Check whether any argument other than the predefined ones
      // has to be filled in; otherwise the argument pages are hidden
  
      int nArgs = piTool.getArguments().size();
      Vector vArgs = piTool.getArguments();
      boolean bNoArgsToBeFilled = true;
  
      // Only arguments whose internal names, ignoring case, are not DEINSTALL, SILENT, COMMAND,
      // CLONE or ADDNODE count. For example, arguments SILENT and command keep the flag true and
      // hide all six argument pages, while one more argument with any other name clears it.
      for(int i = 0; i < nArgs; i++){
        OiscsConfigArgElm arg = (OiscsConfigArgElm)vArgs.elementAt(i);
        if(!( arg.getInternalName().equalsIgnoreCase("DEINSTALL") ||
          arg.getInternalName().equalsIgnoreCase("SILENT") ||
          arg.getInternalName().equalsIgnoreCase("COMMAND") ||
          arg.getInternalName().equalsIgnoreCase("CLONE") ||
          arg.getInternalName().equalsIgnoreCase("ADDNODE")))
          {
             bNoArgsToBeFilled = false;
             break;
            }
          }
      // The command file location page is loaded and shown for every non-imported tool, before the
      // early return below.
      m_oCommandFileLocation.setObject(m_oComponent, piTool,false);
      getPage(TOOL_COMMAND_FILE_LOCATION_PAGE).setVisible(true);
      m_oCommandFileLocation.updateConfigToolType(piTool);
      
      
      if(bNoArgsToBeFilled){
        getPage(TOOL_INTERACTIVE_INSTALL_PAGE).setVisible(false);
        getPage(TOOL_SILENT_INSTALL_PAGE).setVisible(false);
        getPage(TOOL_INTERACTIVE_DEINSTALL_PAGE).setVisible(false);
        getPage(TOOL_SILENT_DEINSTALL_PAGE).setVisible(false);
        getPage(TOOL_CLONE_PAGE).setVisible(false);
        getPage(TOOL_CLUSTER_PAGE).setVisible(false);
        return;
      }
        // The interactive install page is shown whenever some argument needs filling, without
        // checking getArguments(1); each of the other argument pages also needs its own mode list
        // to be non-empty.
        m_oArgInteractiveInstall.initDialog(m_oComponent, piTool,
                              1);
        getPage(TOOL_INTERACTIVE_INSTALL_PAGE).setVisible(true);
  
      if ( piTool.isSilentModeSupported())
      {
        m_oArgSilentInstall.initDialog(m_oComponent, piTool,
                                       3);
        // For example, with silent mode supported but an empty getArguments(3), the page is
        // initialized but stays hidden.
        getPage(TOOL_SILENT_INSTALL_PAGE).setVisible(piTool.getArguments(3).size()>0);
      }
      else
      {
        getPage(TOOL_SILENT_INSTALL_PAGE).setVisible(false);
      }
  
      if ( piTool.isDeinstallSupported())
      {
          m_oArgInteractiveDeInstall.initDialog(m_oComponent, piTool,
                   2);
          getPage(TOOL_INTERACTIVE_DEINSTALL_PAGE).setVisible(piTool.getArguments(2).size()>0);
      }
      else
      {
        getPage(TOOL_INTERACTIVE_DEINSTALL_PAGE).setVisible(false);
      }
  
      // The silent deinstall argument page needs both silent and deinstall support.
      if ( piTool.isSilentModeSupported() && piTool.isDeinstallSupported())
      {
        m_oArgSilentDeInstall.initDialog(m_oComponent, piTool,
                               4);
        getPage(TOOL_SILENT_DEINSTALL_PAGE).setVisible(piTool.getArguments(4).size()>0);
      }
      else
      {
        getPage(TOOL_SILENT_DEINSTALL_PAGE).setVisible(false);
      }
  
      if ( piTool.isCloneModeSupported())
      {
        m_oArgClone.initDialog(m_oComponent, piTool,
                               5);
        getPage(TOOL_CLONE_PAGE).setVisible(piTool.getArguments(5).size()>0);
      }
      else
      {
        getPage(TOOL_CLONE_PAGE).setVisible(false);
      }
      if ( piTool.isClusterModeSupported())
      {
        m_oArgCluster.initDialog(m_oComponent, piTool,
                               6);
        getPage(TOOL_CLUSTER_PAGE).setVisible(piTool.getArguments(6).size()>0);
      }
      else
      {
        getPage(TOOL_CLUSTER_PAGE).setVisible(false);
      }
    }
    else
    {
      // XML mode only hands the component to the ordering page and shows the tool's aggregate XML
      // text. m_oConfigToolOriginal stays unset here, so callListeners later notifies nobody.
      m_oComponent = (OiscsInstallComponent)comp;
      m_oXMLToolsOrderingPage.setObject(m_oComponent,true);
      m_oXMLToolsOrderingPage.setDescText(((OiscsConfigToolDetails)tool).getAggregateXMLText());  
    }
  }

  public OiscsInstallComponent getComponent()
  {
    return m_oComponent;
  }

  /**
   * Returns 0 on success or -1 when the selected page rejects its input; only the currently
   * selected page is checked, and it is identified by comparing its label with localized resource
   * strings.
   */
  public int apply()
  {
    if(!m_bXMLTool){
      TabPanelPage page = getSelectedPage();
      
      try{
        // The description is stored before the name, so if setting the name throws, the new
        // description has already been written to the tool.
        if (page.getLabel().equals(OisruUIResourceLoader.getString("S_TOOLWIZ_NAME_PAGE_TITLE")))
        {
          m_oConfigToolOriginal.setDescription(m_oToolNamePanel.getDescription());
          m_oConfigToolOriginal.setExternalName(m_oToolNamePanel.getName());
        }
      }catch(OiscuTextException evt){
        // An OiscuTextException from either setter is shown to the user and blocks the page
        // switch.
        OisuaAppContainer.showErrorMessage(evt.getMessage());
        if (evt instanceof Cancelable)
          ((Cancelable)evt).cancel();
        return -1;
      }
      
      // A true result from onNext counts as a failure on both pre-requisite pages. Further down,
      // the post-requisite page's result is ignored, so it never blocks, and the command file
      // location page blocks on true without showing a message here.
      if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE"))
          &&
          m_oPreRequisite.onNext())
      {
        OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_PROVIDE_CONDN_VAR_TOOL"));
        return -1;
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_FOR_DEINSTALL"))
               &&
               m_oPreRequisiteForDeinstall.onNext())
      {
         OisuaAppContainer.showErrorMessage(OisruUIResourceLoader.getString("S_PROVIDE_CONDN_VAR_TOOL"));
         return -1;
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_POST_REQUISITE")))
        m_oPostRequisit.onNext();
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_COMMAND_FILE_LOCATION"))
               &&
               m_oCommandFileLocation.onNext())
        return -1;
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_INTERACTIVE_INSTALL"))
               &&
               !m_oArgInteractiveInstall.validateFields())
        return -1;
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SILENT_INSTALL"))
               &&
               !m_oArgSilentInstall.validateFields())
        return -1;
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_INTERACTIVE_DEINSTALL"))
               &&
               !m_oArgInteractiveDeInstall.validateFields())
        return -1;
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SILENT_DEINSTALL"))
               &&
               !m_oArgSilentDeInstall.validateFields())
        return -1;
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_CLONE_VALUE"))
               &&
               !m_oArgClone.validateFields())
        return -1;
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_CLUSTER_VALUE"))
               &&
               !m_oArgCluster.validateFields())
        return -1;
    }
    else
    {
      // XML mode validates nothing; each apply gives the ordering page this panel as its tab panel
      // listener again.
      m_oXMLToolsOrderingPage.setTabPanelListener(this);
    }
    // Listeners are notified only after the selected page has passed its checks.
    callListeners();
    return 0;
  }
}
