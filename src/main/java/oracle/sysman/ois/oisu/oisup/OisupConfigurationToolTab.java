/*
 * A tab panel that holds a tool-ordering page, a suppress page and, in the XML-tool constructor, a
 * grid of configuration-variable associations, all for one install component. setObject records
 * whether tools are shown and the component type, adds or removes the suppress tab through
 * addPages, and then hands the component to each page. The panel listens to its own tab events.
 * When a tab is about to change away from the suppress or ordering page, or once the selection has
 * changed, callListeners passes the component's configuration tools to every registered
 * property-change listener. Component type 2 loses the suppress tab, and its suppress panel is not
 * given the component.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaIRefreshable;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisur.OisurTabPanel;

public class OisupConfigurationToolTab extends OisurTabPanel
                                   implements TabPanelListener
                                   ,OisuaIRefreshable
{
  /**
   * Set by setObject. The pages built in the constructors receive this field while it is still
   * null.
   */
  OiscsInstallComponent          m_oComponent;

  private OisupToolsReadMeSuppressPage m_oToolsSuppressPanel ;

  private OisupToolOrderingPage  m_oToolsOrderingPage        ;

  Vector m_oListeners;

  Frame         m_oFrame;

  boolean       m_bShowConfigTool = true;

  private String m_sSuppressPageTitle = " ";

  private String m_sOrderingPageTitle = " ";

  /**
   * The type passed to setObject. The value 2 removes the suppress tab and skips updating the
   * suppress panel.
   */
  private int    m_nCompType;

  private
  TabPanelPage   m_oSupressPage;

  /**
   * True only when the constructor's boolean argument, passed second, is true. setObject then also
   * forwards the component to the variables grid.
   */
  private boolean usingXMLTool = false;

  private
  OisupConfigXMLToolPage m_oXMLToolsOrderingPage;

  private
  OisupConfigVariablesGrid m_odepgrid;

  public void tabPanelSelectionChanged( TabPanelEvent e )
  {
    // Only process select event
    if (e.getID() != 2001)
        return;

    callListeners();
  }

  public void tabPanelSelectionChanging( TabPanelEvent e )
  {
    // Only process about to change event
    if ( e.getID() != 2000 )
     return;

    // Listeners fire when the selected page is the suppress page, for any type other than 2, or
    // the ordering page.
    TabPanelPage page = getSelectedPage( );

    if ( page == null )
       return;

    if ( m_nCompType != 2
       && page.getLabel( ).equals( m_sSuppressPageTitle ) )
       callListeners( );

   if( page.getLabel( ).equals( m_sOrderingPageTitle ) )
       callListeners( );
  }

  /**
   * Each listener gets the component and its configuration tool list, but only while
   * m_bShowConfigTool is set. Otherwise the loop runs and does nothing.
   */
  private void
  callListeners( )
  {
    if ( m_oListeners == null )
       return;

    Enumeration e                 = m_oListeners.elements();
    OisuaPropertyChangeListener l = null;

    while ( e.hasMoreElements() )
    {
      l = ( OisuaPropertyChangeListener )e.nextElement();
      if ( m_bShowConfigTool )
          l.labelChanged( m_oComponent, m_oComponent.getConfigToolManager().getConfigTools() );
    }

  }

  /**
   * The listener vector is created on first use. Vector allows duplicates, so a listener added
   * twice is called twice.
   */
  public void
  addPropertyChangeListener( OisuaPropertyChangeListener l )
  {
    if ( m_oListeners == null )
        m_oListeners = new Vector();

    m_oListeners.addElement( l );
  }

  public void
  removePropertyChangeListener( OisuaPropertyChangeListener l )
  {
    if (m_oListeners == null)
      return;

    m_oListeners.removeElement( l );
  }



  /**
   * oComps must be an OiscuUniqueVector with at least one element. If its first element is not
   * null, the variables tab and the suppress tab follow the ordering tab. If it is null, only the
   * ordering tab is added and m_oSupressPage stays null, so addPages never adds the suppress tab
   * later.
   */
  public  OisupConfigurationToolTab( Frame f, boolean bXMLConfigTool, Object oComps )
  {
   usingXMLTool = bXMLConfigTool;

   // Because this is set to true, the README titles branch below is never taken in this
   // constructor.
   m_bShowConfigTool = true ;

   m_oToolsOrderingPage = new OisupToolOrderingPage( f, null, m_bShowConfigTool );

   m_oToolsSuppressPanel = new OisupToolsReadMeSuppressPage( f, true, m_oComponent );

   if ( m_bShowConfigTool )
   {
      m_sOrderingPageTitle = OisruUIResourceLoader.getString( "S_TOOL_ORDERING_TTITLE" );
      m_sSuppressPageTitle = OisruUIResourceLoader.getString( "S_TOOL_SUPPRESS_TTITLE" );
   }
   else
   {
      m_sOrderingPageTitle = OisruUIResourceLoader.getString( "S_README_ORDERING_TTITLE" );
      m_sSuppressPageTitle = OisruUIResourceLoader.getString( "S_README_SUPPRESS_TTITLE" );
   }

   addTabPage( m_sOrderingPageTitle, m_oToolsOrderingPage );

   if ( m_bShowConfigTool )
   {
      if ( null != (OiscsInstallComponent)((OiscuUniqueVector)oComps).elementAt(0) )
      {
        m_odepgrid = new OisupConfigVariablesGrid( m_oFrame ,(OiscsInstallComponent)((OiscuUniqueVector)oComps).elementAt(0), false  );
        addTabPage( OisruUIResourceLoader.getString("S_COMPONENT_CONFIGTOOLS_VARASSOC"), m_odepgrid );
        m_oSupressPage = addTabPage( m_sSuppressPageTitle, m_oToolsSuppressPanel );
      }
   }

  addTabPanelListener( this );

  m_oFrame = f;

  } //end-Constructor()

  /**
   * Resolves to the (Frame, Object, boolean) constructor, not to the XML-tool one, whose boolean
   * is the second argument.
   */
  public OisupConfigurationToolTab( Frame f, Object oComps )
  {
     this(f, oComps, true );
  }

  public OisupConfigurationToolTab( Frame f, Object oComps, boolean bShowConfigTool )
  {

   // This constructor always adds both the ordering and suppress tabs and builds no variables
   // grid, and usingXMLTool stays false.
   m_bShowConfigTool = bShowConfigTool;

   m_oToolsSuppressPanel = new OisupToolsReadMeSuppressPage( f, true, m_oComponent );

   m_oToolsOrderingPage = new OisupToolOrderingPage( f, null, m_bShowConfigTool );

   if ( m_bShowConfigTool )
   {
      m_sOrderingPageTitle = OisruUIResourceLoader.getString( "S_TOOL_ORDERING_TTITLE" );
      m_sSuppressPageTitle = OisruUIResourceLoader.getString( "S_TOOL_SUPPRESS_TTITLE" );
   }
   else
   {
      m_sOrderingPageTitle = OisruUIResourceLoader.getString( "S_README_ORDERING_TTITLE" );
      m_sSuppressPageTitle = OisruUIResourceLoader.getString( "S_README_SUPPRESS_TTITLE" );
   }

   addTabPage( m_sOrderingPageTitle, m_oToolsOrderingPage );
   m_oSupressPage = addTabPage( m_sSuppressPageTitle, m_oToolsSuppressPanel );
   addTabPanelListener( this );
   m_oFrame = f;

  } //end-Constructor()

  /**
   * Keeps the suppress tab in step with the component type. Type 2 removes the tab if it is
   * present, and any other type re-adds it if it was removed earlier; an index of -1 means the
   * page is not currently in the panel. Each call also registers this panel with the ordering
   * page.
   */
  private void
  addPages()
  {
    if( m_nCompType == 2 )
    {
      if ( null != m_oSupressPage && getIndexOf( m_oSupressPage ) != -1 )
         removePage( m_oSupressPage );
    }
    else if ( null != m_oSupressPage && getIndexOf( m_oSupressPage ) == -1 )
    {
      m_oSupressPage = addTabPage( m_sSuppressPageTitle, m_oToolsSuppressPanel );
    }
    m_oToolsOrderingPage.setTabPanelListener( this );

  }

  public void setObject( Object comp, boolean bShowConfigTool, int nCompType )
  {
     m_bShowConfigTool = bShowConfigTool;

     m_nCompType = nCompType;

     addPages();

     // A comp that is not an OiscsInstallComponent, including null, changes only the flags and the
     // tabs and leaves m_oComponent as it was.
     if ( comp instanceof OiscsInstallComponent )
     {  if ( !this.usingXMLTool )
        {
          m_oComponent = (OiscsInstallComponent)comp;
          if ( m_nCompType != 2 )
             m_oToolsSuppressPanel.setObject( m_oComponent, m_bShowConfigTool );
          m_oToolsOrderingPage.setObject( m_oComponent, m_bShowConfigTool );
        }
        else
        {
           m_oComponent = (OiscsInstallComponent)comp;
           if ( m_odepgrid != null )
             m_odepgrid.setObjects( m_oComponent );
           if ( m_nCompType != 2 )
             m_oToolsSuppressPanel.setObject( m_oComponent, m_bShowConfigTool );
           m_oToolsOrderingPage.setObject( m_oComponent, m_bShowConfigTool );
        }
      }

  }

  public OiscsInstallComponent getComponent()
  {
    return m_oComponent;
  }

  /**
   * There is nothing to commit at this level, so apply returns 0, and refresh, which only calls
   * apply, has no effect.
   */
  public int apply()
  {
    return 0;
  }

  public void
  refresh()
  {
   this.apply();

  }

}
