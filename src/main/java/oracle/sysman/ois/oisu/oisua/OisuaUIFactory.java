package oracle.sysman.ois.oisu.oisua;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;

import oracle.ewt.EwtComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.sysman.ois.oisc.oiscm.OiscmMemoryManager;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisuc.OisucPropertiesTab;
import oracle.sysman.ois.oisu.oisud.OisudDepModesGrid;
import oracle.sysman.ois.oisu.oisud.OisudDepVariablesGrid;
import oracle.sysman.ois.oisu.oisud.OisudDependencyGrid;
import oracle.sysman.ois.oisu.oisud.OisudDependencyPanel;
import oracle.sysman.ois.oisu.oisud.OisudInstallationTypeTab;
import oracle.sysman.ois.oisu.oisuf.OisufFlowChartWidget;
import oracle.sysman.ois.oisu.oisug.OisugFilesTab;
import oracle.sysman.ois.oisu.oisug.OisugGroupTab;
import oracle.sysman.ois.oisu.oisuh.OisuhCompPropertiesPanel;
import oracle.sysman.ois.oisu.oisuh.OisuhPatchPropertiesTab;
import oracle.sysman.ois.oisu.oisuh.OisuhPatchSetPropertiesTab;
import oracle.sysman.ois.oisu.oisui.OisuiBaseVariableTab;
import oracle.sysman.ois.oisu.oisui.OisuiConstantsPage;
import oracle.sysman.ois.oisu.oisui.OisuiVariableTab;
import oracle.sysman.ois.oisu.oisup.OisupConfigurationToolTab;
import oracle.sysman.ois.oisu.oisup.OisupSelectedToolTab;
import oracle.sysman.ois.oisu.oisur.OisurCompHelpPanel;
import oracle.sysman.ois.oisu.oisur.OisurShuttle;
import oracle.sysman.ois.oisu.oisur.OisurSpreadTable;

/**
 * Hands out the editor's panels, building each on first request and reusing it afterwards. Getters
 * that record themselves as last served out keep their panel safe from freeMemory while it is on
 * display.
 */
class OisuaUIFactory implements OiscmMemoryManager
{

  /**
   * reference to application container
   */
  private OisuaAppContainer m_oAppContainer;

  /**
   * reference to base frame
   */
  private Frame m_oFrame;

  /**
   * the panel handed out last; freeMemory keeps it
   */
  private Container m_oPanelLastServedOut;

  /**
   * the default constructor for a UI factory
   * @param oAppContainer
   */
  OisuaUIFactory (final OisuaAppContainer oAppContainer)
  {
    // The container is kept for the component and patch manager lookups below. Its frame must be
    // an AWT Frame or the cast throws ClassCastException, and most panels here are parented to
    // that frame.
    m_oAppContainer = oAppContainer;

    //typecast back to AWT frame
    m_oFrame = (Frame) oAppContainer.getContainer().getFrame();
  }

  /**
   * the component properties tab reference
   */
  private OisucPropertiesTab m_oComponentTab;

  /**
    * method for getting an instance of the component property tab
    * @return the tab
    */
  OisucPropertiesTab getComponentTab ()
  {
    // Created once and reused until freeMemory drops it; the next call after that builds a fresh
    // tab.
    if (m_oComponentTab == null)
    {
      m_oComponentTab = new OisucPropertiesTab(m_oFrame, null);
    }
    // Recording the tab as last served out stops freeMemory from dropping it while it is shown.
    m_oPanelLastServedOut = m_oComponentTab;
    return m_oComponentTab;
  }

  /**
   * flow widget
   */
  private OisufFlowChartWidget m_oFlow;

  /**
   * method to return reference to Flow Widget
   * @return flow widget
   */
  OisufFlowChartWidget getFlowWidget ()
  {
    if (m_oFlow == null)
    {
      // Four phases, read from resource keys S_INSFLOW_0 through S_INSFLOW_3. The widget's phase
      // count follows the array length, so resizing the array needs matching keys.
      String[] astrPhaseNames = new String[4];

      //read in the OUI phase
      for (int iIndex = 0; iIndex < astrPhaseNames.length; iIndex++)
      {
        astrPhaseNames[iIndex] = OisruUIResourceLoader.getString("S_INSFLOW_" + iIndex);
      }
      m_oFlow = new OisufFlowChartWidget(astrPhaseNames.length, astrPhaseNames);
    }
    m_oPanelLastServedOut = m_oFlow;
    return m_oFlow;
  }

  /**
   * the files tab
   */
  private OisugFilesTab m_oFilesTab;

  /**
    * returns the files tab
    * @return the files tab
    */
  OisugFilesTab getFilesTab ()
  {
    // There is no null check, so every call builds a new tab and discards the previous one.
    // freeMemory never clears this field.
    m_oFilesTab = new OisugFilesTab(m_oFrame);
    m_oPanelLastServedOut = m_oFilesTab;
    return m_oFilesTab;
  }

  /**
  * file group tab
  */
  private OisugGroupTab m_oFileGroupTab;

  /**
   * access method for file group tab
   * @return the file group tab
   */
  OisugGroupTab getFileGroupTab ()
  {
    if (m_oFileGroupTab == null)
    {
      m_oFileGroupTab = new OisugGroupTab(m_oFrame, m_oAppContainer);
    }
    m_oPanelLastServedOut = m_oFileGroupTab;
    return m_oFileGroupTab;
  }

  /**
   * the variable tab
   */
  private OisuiVariableTab m_oVariableTab;

  /**
   * method for accessing variable tab
   * @return the variable tab
   */
  OisuiVariableTab getVariableTab ()
  {
    if (m_oVariableTab == null)
    {
      m_oVariableTab = new OisuiVariableTab(m_oFrame);
    }
    m_oPanelLastServedOut = m_oVariableTab;
    return m_oVariableTab;
  }

  /**
   * the base variable tab
   */
  private OisuiBaseVariableTab m_oBaseVariableTab;

  /**
   * base variable tab accessor 
   * @return variable tab
   */
  OisuiBaseVariableTab getBaseVariableTab ()
  {
    if (m_oBaseVariableTab == null)
    {
      m_oBaseVariableTab = new OisuiBaseVariableTab(m_oFrame);
    }
    m_oPanelLastServedOut = m_oBaseVariableTab;
    return m_oBaseVariableTab;
  }

  /**
   * the constants page
   */
  private OisuiConstantsPage m_oConstantsPage;

  /**
   * accessor method for the constants panel
   * @return constants panel
   */
  OisuiConstantsPage getConstantPanel ()
  {
    if (m_oConstantsPage == null)
    {
      m_oConstantsPage = new OisuiConstantsPage(m_oFrame, null);
    }
    m_oPanelLastServedOut = m_oConstantsPage;
    return m_oConstantsPage;
  }

  /**
   * installation type tab
   */
  private OisudInstallationTypeTab m_oInstallationTypeTab;

  /**
   * accessor for installation type tab
   * @return installation type tab
   */
  OisudInstallationTypeTab getInstallTypeTab ()
  {
    //get the component collection
    OiscuUniqueVector oComponents = m_oAppContainer.getComponentManager().getComponents();

    //if work tab is not created, then create the panel
    if (m_oInstallationTypeTab == null)
    {
      // The tab is built with the collection current at first creation. Later calls return the
      // cached tab without passing a newer collection.
      m_oInstallationTypeTab = new OisudInstallationTypeTab(m_oFrame, oComponents);
    }
    m_oPanelLastServedOut = m_oInstallationTypeTab;
    return m_oInstallationTypeTab;
  }

  /**
  * panel for editing dependency by group 
  */
  private OisudDependencyPanel m_oDepTab;

  /**
   * accessor for dependency group tab
   * @return dependency group tab
   */
  OisudDependencyPanel getDependencyGroupTab ()
  {
    //get the component collection
    OiscuUniqueVector oComponents = m_oAppContainer.getComponentManager().getComponents();

    //if work tab is not created, then create the panel
    if (m_oDepTab == null)
    {
      m_oDepTab = new OisudDependencyPanel(m_oFrame, oComponents, null, false);
    }
    m_oPanelLastServedOut = m_oDepTab;
    return m_oDepTab;
  }

  /**
   * the dependency grid
   */
  private OisudDependencyGrid m_oDependencyGrid;

  /**
   * dependency spreadsheet access method
   * @return dependency grid
   */
  OisudDependencyGrid getDependencyGroupSummary ()
  {
    if (m_oDependencyGrid == null)
    {
      m_oDependencyGrid = new OisudDependencyGrid(m_oFrame, null, null);
    }
    m_oPanelLastServedOut = m_oDependencyGrid;
    return m_oDependencyGrid;
  }

  /**
   * dependency variable grid
   */
  private OisudDepVariablesGrid m_oDepVarsGrid;

  /**
   * dependency variable grid access method
   * @return dependency variable grid
   */
  OisudDepVariablesGrid getDepVarsGrid ()
  {
    //get the component collection
    OiscuUniqueVector oComponents = m_oAppContainer.getComponentManager().getComponents();

    if (m_oDepVarsGrid == null)
    {
      m_oDepVarsGrid = new OisudDepVariablesGrid(m_oFrame, null, true, oComponents, m_oAppContainer
        .getComponentManager());
    }
    m_oPanelLastServedOut = m_oDepVarsGrid;
    return m_oDepVarsGrid;
  }

  /**
   * the install type dependency grid
   */
  private OisudDepModesGrid m_oDepModesGrid;

  /**
   * instllation type dependency grid access method
   * @return install dependency grid
   */
  OisudDepModesGrid getInstallTypeSummary ()
  {
    //get the component collection
    OiscuUniqueVector oComponents = m_oAppContainer.getComponentManager().getComponents();

    if (m_oDepModesGrid == null)
    {
      m_oDepModesGrid = new OisudDepModesGrid(oComponents, null);
    }
    m_oPanelLastServedOut = m_oDepModesGrid;
    return m_oDepModesGrid;
  }

  /**
   * the config tool readme summary tab
   */
  private OisupConfigurationToolTab m_oToolReadmeSummaryTab;

  /**
   * the config tool xml data tab
   */
  private OisupSelectedToolTab m_oConfigXMLToolTab;

  /**
   * config tool xml data access method
   * @return config tool xml data tab
   */
  OisupSelectedToolTab getConfigToolXMLTab ()
  {
    if (m_oConfigXMLToolTab == null)
    {
      m_oConfigXMLToolTab = new OisupSelectedToolTab(m_oFrame, true);
    }
    m_oPanelLastServedOut = m_oConfigXMLToolTab;
    return m_oConfigXMLToolTab;
  }

  /**
   * the config tool summary xml tab
   */
  private OisupConfigurationToolTab m_oConfigToolSummaryTab;

  /**
   * accessor method for config tool summary tab
   * @return config page
   */
  OisupConfigurationToolTab getConfigToolXMLSummaryTab ()
  {
    OiscuUniqueVector oComponents = m_oAppContainer.getComponentManager().getComponents();

    // if it is empty then we are probably in patch mode
    if (oComponents.size() <= 0)
    {
      // No components means patch mode, so the tab is built over the patch list instead.
      oComponents = m_oAppContainer.getPatchManager().getPatches();
    }

    if (m_oConfigToolSummaryTab == null)
    {
      m_oConfigToolSummaryTab = new OisupConfigurationToolTab(m_oFrame, true, oComponents);
    }
    m_oPanelLastServedOut = m_oConfigToolSummaryTab;
    return m_oConfigToolSummaryTab;
  }

  /**
   * the config tool summary tab
   */
  private OisupConfigurationToolTab m_oConfigToolPlainSummaryTab;

  /**
   * accessor method for config tool summary tab
   * @return config page
   */
  OisupConfigurationToolTab getConfigToolSummaryTab ()
  {
    OiscuUniqueVector oComponents = m_oAppContainer.getComponentManager().getComponents();

    if (m_oConfigToolPlainSummaryTab == null)
    {
      m_oConfigToolPlainSummaryTab = new OisupConfigurationToolTab(m_oFrame, oComponents);
    }
    m_oPanelLastServedOut = m_oConfigToolPlainSummaryTab;
    return m_oConfigToolPlainSummaryTab;
  }

  /**
   * accessor method for config tool readme summary tab
   * @return readme config page
   */
  OisupConfigurationToolTab getReadmeSummaryTab ()
  {
    OiscuUniqueVector oComponents = m_oAppContainer.getComponentManager().getComponents();

    if (m_oToolReadmeSummaryTab == null)
    {
      // Uses the same constructor as the summary tab but keeps its own field, so the two stay
      // separate instances.
      m_oToolReadmeSummaryTab = new OisupConfigurationToolTab(m_oFrame, oComponents);
    }
    m_oPanelLastServedOut = m_oToolReadmeSummaryTab;
    return m_oToolReadmeSummaryTab;
  }

  /**
   * config tool selected tab
   */
  private OisupSelectedToolTab m_oConfigToolSelectedTab;

  /**
   * config tool selected tab access method
   * @return selected tool tab
   */
  OisupSelectedToolTab getSelectedToolTab ()
  {
    if (m_oConfigToolSelectedTab == null)
    {
      m_oConfigToolSelectedTab = new OisupSelectedToolTab(m_oFrame);
    }
    m_oPanelLastServedOut = m_oConfigToolSelectedTab;
    return m_oConfigToolSelectedTab;
  }

  /**
   * Page for displaying
   * component help
   */
  private OisurCompHelpPanel m_oHelpTab;

  /**
       * accessor for help tab 
       * @return OisurCompHelpPanel
       */

  OisurCompHelpPanel getHelpTab ()
  {
    if (m_oHelpTab == null)
    {
      m_oHelpTab = new OisurCompHelpPanel(m_oFrame);
    }
    return m_oHelpTab;
  }

  /**
   * Component properties panel for display component properties for patch manager
   */
  private OisuhCompPropertiesPanel m_oPatchCmpPropsPanel;

  /**
       * accessor for patch component properties tab
       * @return OisuhCompPropertiesPanel
       */

  OisuhCompPropertiesPanel getPatchCompProptiesPanel ()
  {
    // The patch panels, the blank panel, the shuttle and the spread table never record themselves
    // as last served out, and freeMemory does not clear them, so each lives as long as the
    // factory.
    if (m_oPatchCmpPropsPanel == null)
    {
      m_oPatchCmpPropsPanel = new OisuhCompPropertiesPanel(m_oFrame);
    }
    return m_oPatchCmpPropsPanel;
  }

  /**
   * Holds the properties panel for displaying properties of a patch in the context of the patch manager.
   */
  private OisuhPatchPropertiesTab m_oPatchPropertiesTab;

  /**
       * accessor for patch  properties tab
       * @return OisuhPatchPropertiesTab
       */

  OisuhPatchPropertiesTab getPatchProptiesTab ()
  {
    if (m_oPatchPropertiesTab == null)
    {
      m_oPatchPropertiesTab = new OisuhPatchPropertiesTab(m_oFrame);
    }
    return m_oPatchPropertiesTab;
  }

  /**
   * the blank panel
   */
  EwtComponent m_blankPanel;

  /**
       * accessor for blank page
       * @return the blank panel
       */

  EwtComponent getBlankImportedPanel ()
  {
    if (m_blankPanel == null)
    {
      // Built once and shown when nothing imported is loaded.
      LWLabel infoText = new LWLabel(OisruUIResourceLoader.getString("S_IMPORT_INFO_NOT_LOADED"), 3);
      m_blankPanel = new EwtComponent();
      m_blankPanel.setLayout(new BorderLayout());
      m_blankPanel.add("Center", infoText);
      FixedBorderPainter oMargin = new FixedBorderPainter(5, 10, 5, 10);
      m_blankPanel.setBorderPainter(oMargin);
      m_blankPanel.setBackground(Color.lightGray);

    }
    return m_blankPanel;
  }

  /**
   * Holds the properties panel for displaying properties of a patch set in the context of the patch manager.
   */
  private OisuhPatchSetPropertiesTab m_oPatchSetPropertiesTab;

  /**
       * accessor for patchset  properties tab
       * @return OisuhPatchSetPropertiesTab
       */

  OisuhPatchSetPropertiesTab getPatchSetProptiesTab ()
  {
    if (m_oPatchSetPropertiesTab == null)
    {
      m_oPatchSetPropertiesTab = new OisuhPatchSetPropertiesTab(m_oFrame);
    }
    return m_oPatchSetPropertiesTab;
  }

  /**
   * Holds the shuttle 
   */
  private OisurShuttle m_oShuttle;

  /**
   * accessor for the shuttle
   * @return OisurShuttle
   */
  OisurShuttle getShuttle ()
  {
    if (m_oAppContainer == null)
    {
      return null;
    }
    if (m_oShuttle == null)
    {
      m_oShuttle = new OisurShuttle(m_oFrame);
    }
    return m_oShuttle;
  }

  /**
   * the spread table 
   */
  private OisurSpreadTable m_oSpreadTable;

  /**
       * accessor for the spread table
       * @return OisurSpreadTable
       */
  OisurSpreadTable getSpreadTable ()
  {
    if (m_oSpreadTable == null)
    {
      try
      {
        // If construction throws, the error is only logged and the field stays null. Callers then
        // get null, and the next call tries again.
        m_oSpreadTable = new OisurSpreadTable();
      }
      catch (OiscuTextException e)
      {
        OiscuDebug.log(e);
      }
    }
    return m_oSpreadTable;
  }

  /**
   * Free method for memory manager
   * Release memory
   */
  public void freeMemory ()
  {
    // free up memory if the last server out is not the ref held
    // we are cycling the temp references

    if (m_oPanelLastServedOut != m_oComponentTab)
    {
      // Comparisons are by identity, so only the exact instance last handed out survives. A
      // dropped panel is collected once nothing else references it.
      m_oComponentTab = null;
    }
    if (m_oPanelLastServedOut != m_oFlow)
    {
      m_oFlow = null;
    }

    if (m_oPanelLastServedOut != m_oFileGroupTab)
    {
      m_oFileGroupTab = null;
    }
    if (m_oPanelLastServedOut != m_oVariableTab)
    {
      m_oVariableTab = null;
    }

    if (m_oPanelLastServedOut != m_oInstallationTypeTab)
    {
      m_oInstallationTypeTab = null;
    }

    if (m_oPanelLastServedOut != m_oDependencyGrid)
    {
      m_oDependencyGrid = null;
    }
    if (m_oPanelLastServedOut != m_oDepModesGrid)
    {
      m_oDepModesGrid = null;
    }
    if (m_oPanelLastServedOut != m_oDepVarsGrid)
    {
      m_oDepVarsGrid = null;
    }
    if (m_oPanelLastServedOut != m_oDepTab)
    {
      m_oDepTab = null;
    }

    // Fields not checked here stay cached across calls: files, base variable, constants, config
    // XML, config tool summary, and the patch, blank, shuttle and spread table panels.
    if (m_oPanelLastServedOut != m_oToolReadmeSummaryTab)
    {
      m_oToolReadmeSummaryTab = null;
    }
    if (m_oPanelLastServedOut != m_oConfigToolSelectedTab)
    {
      m_oConfigToolSelectedTab = null;
    }
    // getHelpTab never records itself as last served out, so any help tab that exists is dropped
    // here, even one currently shown.
    if (m_oPanelLastServedOut != m_oHelpTab)
    {
      m_oHelpTab = null;
    }

  }
}
