/*
 * Builds and drives a modal thirteen-page wizard that defines one configuration tool for an
 * install component and records the result in an OiscsConfigToolDetails model. The constructor
 * creates one panel per page and wraps each in an ImageWizardPage held in m_wizArr. It then builds
 * a DWizard over that array and registers this object as both the wizard listener and the validate
 * listener of every page. Handlers identify the current page by comparing its label with localized
 * resource strings, and then validate the page, lay it out, or enable and disable later pages.
 * When the specification page yields a post-install tool, setPostInstallObject pushes the tool
 * into the other panels and decides which pages apply. Callers construct the wizard, call
 * runWizard, and then call getObject, which returns the model only after the wizard finished.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.wizard.BaseWizard;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.ReentrantWizard;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigArgElm;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPostInstallTool;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
 * Acts as both WizardListener and WizardValidateListener, so one object receives every page
 * validation and the finish, cancel and selection events for the whole dialog.
 */
public class OisupConfigToolWiz extends LWContainer implements WizardListener, WizardValidateListener
{
  /**
   * MAX_PAGE sizes m_wizArr, and each page constant below is a slot in that array, from 0 to 12.
   * The DWizard sequence is built from the array, so this order is also the order in which pages
   * are visited.
   */
  private int                                MAX_PAGE                         = 13;
  private int                                INTRO_PAGE                       = 0;
  private int                                SPEC_PAGE                        = 1;
  private int                                NAMEDESC_PAGE                    = 2;
  private int                                PRE_REQUISIT_PAGE                = 3;
  private int                                PRE_REQUISIT_DEINSTALL_PAGE      = 4;
  private int                                POST_REQUISIT_PAGE               = 5;
  private int                                COMMAND_PAGE                     = 6;
  private int                                INTERACTIVE_INSTALL_PAGE         = 7;
  private int                                SILENT_INSTALL_PAGE              = 8;
  private int                                INTERACTIVE_DEINSTALL_PAGE       = 9;
  private int                                SILENT_DEINSTALL_PAGE            = 10;
  private int                                CLONE_PAGE                       = 11;
  private int                                CLUSTER_PAGE                     = 12;
  private OisurWizardIntroPage               m_oIntroPage;
  private OiscsPostInstallTool               m_oTool;
  private OiscsConfigToolDetails             m_oConfigTool;
  private OisupToolsWizNamePage              m_oToolNamePanel;
  private OisupConfigToolSpec                m_oSpecPage;
  private OisupPreRequisite                  m_oPreRequisite;
  private OisupPreRequisiteForDeinstall      m_oPreReqForDeinstall;
  private OisupConfigToolPostReq             m_oPostRequisit;
  private OisupCommandDestinationGrid        m_oCommandFileLocation;
  private OisupConfigToolPropPanel           m_oArgInteractiveInstall;
  private OisupConfigToolPropPanel           m_oArgSilentInstall;
  private OisupConfigToolPropPanel           m_oArgInteractiveDeInstall;
  private OisupConfigToolPropPanel           m_oArgSilentDeInstall;
  private OisupConfigToolPropPanel           m_oArgClone;
  private OisupConfigToolPropPanel           m_oArgCluster;

  /**
   * Set only by wizardFinished; getObject returns null until it is true, so a cancelled run yields
   * no model.
   */
  private boolean                            m_bFinished                      = false;

  // flags set once the panel of a page has been laid out
  private boolean                            bArgInteractiveInstall           = false;
  /**
   * Each flag starts false and becomes true the first time wizardSelectionChanged lays out its
   * panel, so doLayout/validate run once per panel. Later visits only refresh the selected row.
   */
  private boolean                            bArgSilentInstall                = false;
  private boolean                            bArgInteractiveDeInstall         = false;
  private boolean                            bArgSilentDeInstall              = false;
  private boolean                            bArgClone                        = false;
  private boolean                            bArgDeinstall                    = false;
  private boolean                            bArgCluster                      = false;

  // ******************************************************************
  // private data members
  // ******************************************************************
  private OiscsInstallComponent      m_oComponent;
  private Frame m_oFrame;
  private String m_sTitle;
  /**
   * Indexed by the page constants; getPageCount counts its enabled entries, and
   * setPostInstallObject enables or disables its entries per tool.
   */
  WizardPage[]                               m_wizArr;
  private OiscsConfigToolDetails             m_oConfigToolCopy                = null;
  private OiscsConfigToolDetails             m_oConfigToolOriginal            = null;
  /**
   * Created lazily by addPropertyChangeListener; null means no listener was ever added, and
   * callListeners returns at once in that case.
   */
  private Vector                             m_oListeners;
  /**
   * Holds false when the constructor reads it, since no constructor sets it, and
   * wizardSelectionChanged skips all its page work while it is true.
   */
  boolean                       m_bEditMode                      = false;
  private WizardDialog          m_dlg;
  private BaseWizard            m_Wizard;
  /**
   * Copied from the name page during its validation and applied to m_oConfigTool only in
   * wizardFinished, so a name that failed validation is still held here.
   */
  String                        m_sExternalName;
  String                        m_sDescription;

  /**
   * No action is taken on apply; the tool details are written only in wizardFinished.
   */
  public void wizardApplyState(WizardEvent evt)
  {
  }

  // ******************************************************************
  // EVENT HANDLERS
  // ******************************************************************
  public void wizardCanceled(WizardEvent e)
  {
    // Listeners are notified on cancel as well as on finish, but m_bFinished stays false, so
    // getObject still returns null afterwards.
    callListeners();
  }

  /**
   * Copies the name and description captured from the name page into the model and links the
   * post-install tool to the model's internal name. It then marks the run finished and registers
   * the component as observer of the model.
   */
  public void wizardFinished(WizardEvent evt)
  {
    // A rejected name shows an error dialog and moves focus to the name panel, but execution
    // continues, so the wizard is still marked finished below.
    try
    {
      m_oConfigTool.setExternalName(m_sExternalName);
      m_oConfigTool.setDescription(m_sDescription);
      m_oTool.setConfigToolName(m_oConfigTool.getInternalName());
    }
    catch (OiscuTextException ex)
    {
      OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
      oAlert.displayProgressMessage(ex.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
      m_oToolNamePanel.requestFocus();
    }

    m_bFinished = true;

    // Registration happens after the name and description were applied, so the component observes
    // the model in its final state.
    m_oConfigTool.registerObserver(m_oComponent, true);

    // Listeners run last, after m_bFinished is set, so a listener that calls getObject receives
    // the model.
    callListeners();
  }// finished

  /**
   * Runs on every page change: it refreshes the dialog title, then prepares argument panels by
   * matching the page label against resource strings.
   */
  public void wizardSelectionChanged(WizardEvent evt)
  {
    WizardPage page = m_Wizard.getSelectedPage();
    setTitle(page);

    // In edit mode all of the page-specific layout work below is skipped; only the title is
    // updated.
    if (!m_bEditMode)
    {
      // Showing the prerequisite page hands it this wizard as parent, so the panel can call back
      // into methods such as enablePostInstallPage or checkForPagesEnabled.
      if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE")))
      {
        // set parent wizard
        m_oPreRequisite.setParentWizard(this);
        // On each branch the row refresh targets the panel of a later argument page, and only when
        // that panel has already been laid out; an unlaid panel is skipped.
        if (bArgInteractiveInstall)
          m_oArgInteractiveInstall.updateSelectedRow();
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_INTERACTIVE_INSTALL")))
      {
        // The first visit lays the panel out and validates it, and the flag prevents repeating
        // this on later visits.
        if (!bArgInteractiveInstall)
        {
          // lay out the panel the first time the page is shown
          m_oArgInteractiveInstall.doLayout();
          m_oArgInteractiveInstall.validate();
          bArgInteractiveInstall = true;
        }
        if (bArgSilentInstall)
          m_oArgSilentInstall.updateSelectedRow();
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SILENT_INSTALL")))
      {
        if (!bArgSilentInstall)
        {
          // lay out the panel the first time the page is shown
          m_oArgSilentInstall.doLayout();
          m_oArgSilentInstall.validate();
          bArgSilentInstall = true;
        }
        if (bArgInteractiveDeInstall)
          m_oArgInteractiveDeInstall.updateSelectedRow();
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_INTERACTIVE_DEINSTALL")))
      {
        if (!bArgInteractiveDeInstall)
        {
          // lay out the panel the first time the page is shown
          m_oArgInteractiveDeInstall.doLayout();
          m_oArgInteractiveDeInstall.validate();
          bArgInteractiveDeInstall = true;
        }
        if (bArgSilentDeInstall)
          m_oArgSilentDeInstall.updateSelectedRow();
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SILENT_DEINSTALL")))
      {
        if (!bArgSilentDeInstall)
        {
          // lay out the panel the first time the page is shown
          m_oArgSilentDeInstall.doLayout();
          m_oArgSilentDeInstall.validate();
          bArgSilentDeInstall = true;
        }
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_CLONE_VALUE")))
      {
        // The clone and cluster pages only get their first-visit layout; no other panel row is
        // refreshed from them.
        if (!bArgClone)
        {
          m_oArgClone.doLayout();
          m_oArgClone.validate();
          bArgClone = true;
        }
      }
      else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_CLUSTER_VALUE")))
      {
        if (!bArgCluster)
        {
          m_oArgCluster.doLayout();
          m_oArgCluster.validate();
          bArgCluster = true;
        }
      }
    }
  }// selectionchanged

  /**
   * Builds the dialog title from the base title, the page's one-based index, the count of enabled
   * pages and the page label. For example, with base title "T", page index 2 and 8 enabled pages,
   * the title becomes "T, Step 3 of 8: Label".
   */
  void setTitle(WizardPage page)
  {
    m_dlg.setTitle(m_sTitle + ", Step " + getPageIndex(page) + " of " + getPageCount() + ": " + page.getLabel());
  }

  /**
   * Counts only enabled entries of m_wizArr, so the total shrinks whenever setPostInstallObject or
   * a validation step disables pages; it is 0 if every page is disabled.
   */
  int getPageCount()
  {
    int nPage = 0;
    for (int i = 0; i < m_wizArr.length; i++)
    {
      if (m_wizArr[i].isEnabled())
        nPage++;
    }
    return nPage;
  }

  /**
   * Converts the page's zero-based index into the one-based step number shown in the title.
   */
  int getPageIndex(WizardPage p)
  {
    return p.getIndex() + 1;
  }

  /**
   * Validates the page being left and vetoes the move by cancelling the event when the page is
   * invalid. Pages are recognised by label, so each block below applies to exactly one page.
   */
  public void wizardValidatePage(WizardEvent evt)
  {
    // Only events with ID 2000 are handled; any other event returns without checking the page.
    if (evt.getID() != 2000)
      return;

    // The page is read from the wizard rather than from the event, so the checks apply to the page
    // currently selected.
    WizardPage page = m_Wizard.getSelectedPage();

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_TOOLWIZ_INTRO_PAGE")))
    {
      // change the flag based on the user selection
      ((DWizard) m_Wizard).setMustFinish(true);
      // Stores the user's show-again choice in the shared settings, which the constructor reads to
      // enable the intro page and to pick the initial title.
      OisuaUISettings.m_bShowConfigToolWizardIntro = m_oIntroPage.isShowAgain();
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SPECIFICATION_FILE")))
    {
      // The page is accepted only when its fields validate and it produced a post-install tool.
      // Either failure cancels the event and returns focus to the page, and setPostInstallObject
      // runs only on success.
      if (m_oSpecPage.validateFields())
      {
        if (m_oSpecPage.getPostObject() != null)
        {
          setPostInstallObject(m_oSpecPage.getPostObject());
        }
        else
        {
          ((Cancelable) evt).cancel();
          m_oSpecPage.requestFocus();
        }
      }
      else
      {
        ((Cancelable) evt).cancel();
        m_oSpecPage.requestFocus();
      }
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_TOOLWIZ_NAME_PAGE_TITLE")))
    {
      String sToolName;
      // Name and description are stored before validation, so wizardFinished later applies
      // whatever was last entered on this page.
      sToolName = m_oToolNamePanel.getName();
      m_sExternalName = sToolName;
      m_sDescription = m_oToolNamePanel.getDescription();

      try
      {
        m_oConfigTool.validateExternalName(sToolName);
      }
      catch (OiscuTextException ex)
      {
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(ex.getMessage(), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
        ((Cancelable) evt).cancel();
        m_oToolNamePanel.requestFocus();
      }
      // Returns early, so no later label checks run once the name page has been handled.
      return;
    }

    // onNext returning true means the page is incomplete: an error is shown, the alert is disposed
    // and the move is cancelled. Otherwise the chosen tool decides which later pages stay enabled.
    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE")))
    {
      if (m_oPreRequisite.onNext())
      {
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_PROVIDE_VALUE_CONDITIONAL_LAUNCH"), OisruUIResourceLoader.getString("S_ERROR"),
            0, 1);
        oAlert.dispose();
        ((Cancelable) evt).cancel();
        m_oPreRequisite.requestFocus();
      }
      else
      {
        // enable or disable Deinstall page based on the flag set for the tool
        OiscsPostInstallTool oTool = m_oPreRequisite.getPostInstallObject();
        // The deinstall prerequisite page is enabled exactly when the tool supports deinstall, and
        // each change requests that the wizard may finish.
        if (oTool.isDeinstallSupported())
        {
          m_wizArr[PRE_REQUISIT_DEINSTALL_PAGE].setEnabled(true);
          checkForPagesEnabled();
        }
        else
        {
          m_wizArr[PRE_REQUISIT_DEINSTALL_PAGE].setEnabled(false);
          checkForPagesEnabled();
        }

        // The post-requisite page stays enabled only when the tool supports silent mode and its
        // auto-launch value is not 1; all other cases disable it.
        if (oTool.isSilentModeSupported())
        {
          // the post requisite page is only shown when the tool is not auto launched
          if (1 == oTool.getAutoLaunch())
          {
            // disable the POST_REQUISIT_PAGE page
            m_wizArr[this.POST_REQUISIT_PAGE].setEnabled(false);
            checkForPagesEnabled();
          }
          else
          {
            m_wizArr[this.POST_REQUISIT_PAGE].setEnabled(true);
          }
        }
        else
        {
          m_wizArr[this.POST_REQUISIT_PAGE].setEnabled(false);
          checkForPagesEnabled();
        }
      }
    }

    // For the deinstall prerequisite, post-requisite and command-location panels, onNext returning
    // true vetoes the move; the post-requisite result is ignored, so that page never blocks.
    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_FOR_DEINSTALL")))
    {
      if (m_oPreReqForDeinstall.onNext())
      {
        ((Cancelable) evt).cancel();
        m_oPreReqForDeinstall.requestFocus();
      }
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_POST_REQUISITE")))
    {
      m_oPostRequisit.onNext();
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_COMMAND_FILE_LOCATION")))
    {
      if (m_oCommandFileLocation.onNext())
      {
        ((Cancelable) evt).cancel();
        m_oCommandFileLocation.requestFocus();
      }
    }

    // Each argument panel blocks navigation until validateFields returns true, returning focus to
    // the same panel.
    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_INTERACTIVE_INSTALL")))
    {
      if (!m_oArgInteractiveInstall.validateFields())
      {
        ((Cancelable) evt).cancel();
        m_oArgInteractiveInstall.requestFocus();
      }
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SILENT_INSTALL")))
    {
      if (!m_oArgSilentInstall.validateFields())
      {
        ((Cancelable) evt).cancel();
        m_oArgSilentInstall.requestFocus();
      }
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_INTERACTIVE_DEINSTALL")))
    {
      if (!m_oArgInteractiveDeInstall.validateFields())
      {
        ((Cancelable) evt).cancel();
        m_oArgInteractiveDeInstall.requestFocus();
      }
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SILENT_DEINSTALL")))
    {
      if (!m_oArgSilentDeInstall.validateFields())
      {
        ((Cancelable) evt).cancel();
        m_oArgSilentDeInstall.requestFocus();
      }
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_CLONE_VALUE")))
    {
      if (!m_oArgClone.validateFields())
      {
        ((Cancelable) evt).cancel();
        m_oArgClone.requestFocus();
      }
    }

    if (page.getLabel().equals(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_CLUSTER_VALUE")))
    {
      if (!m_oArgCluster.validateFields())
      {
        ((Cancelable) evt).cancel();
        m_oArgCluster.requestFocus();
      }
    }
  }

  /**
   * Lets a panel turn the post-requisite page on or off directly, without the other steps that
   * validation performs.
   */
  public void enablePostInstallPage(boolean b)
  {
    m_wizArr[POST_REQUISIT_PAGE].setEnabled(b);
  }

  /**
   * Despite the name, the no-argument form only sets the DWizard must-finish flag to true; the
   * overload below sets it to the given value.
   */
  public void checkForPagesEnabled()
  {
    ((DWizard) m_Wizard).setMustFinish(true);
  }

  public void checkForPagesEnabled(boolean b)
  {
    ((DWizard) m_Wizard).setMustFinish(b);
  }

  // ******************************************************************
  // INTERACTION WITH COMPONENT CLASSES
  // ******************************************************************
  public void setPostInstallObject(OiscsPostInstallTool tool)
  {
    // Takes the tool chosen on the specification page and pushes it into every dependent panel. It
    // then enables or disables pages from the tool's capabilities and arguments, and stores it in
    // the model.
    OiscsConfigArgElm arg;

    // Name defaults are reset only for a new or different tool, so revisiting the specification
    // page with an equal tool keeps the name and description the user typed.
    if (m_oTool == null || !m_oTool.equals(tool))
    {
      m_oToolNamePanel.setDefaults(m_oComponent.getConfigToolManager().getDefaultConfigToolName(tool.getConfigToolName()), tool.getConfigToolDescription());
    }

    // pre/postrequisite
    m_oTool = tool;
    // All three requisite panels receive the same component and tool before their pages are
    // enabled below.
    m_oPreRequisite.setObject(m_oComponent, tool);
    m_oPreReqForDeinstall.setObject(m_oComponent, tool);
    m_oPostRequisit.setObject(m_oComponent, tool);
    // These first decisions use capability flags alone; the argument pages are decided separately
    // below.
    if (!tool.isSilentModeSupported())
      m_wizArr[POST_REQUISIT_PAGE].setEnabled(false);
    else
      m_wizArr[POST_REQUISIT_PAGE].setEnabled(true);

    if (!tool.isDeinstallSupported())
      m_wizArr[PRE_REQUISIT_DEINSTALL_PAGE].setEnabled(false);
    else
      m_wizArr[PRE_REQUISIT_DEINSTALL_PAGE].setEnabled(true);

    // argument list
    boolean bNoArgsToBeFilled = true;
    // Scans the arguments until it finds one whose internal name is none of DEINSTALL, SILENT,
    // COMMAND, CLONE or ADDNODE, compared ignoring case. For example, [silent, CLONE] leaves the
    // flag true, while [SILENT, PORT] sets it false at PORT; an empty list also leaves it true.
    int nArgs = tool.getArguments().size();
    Vector vArgs = tool.getArguments();
    for (int i = 0; i < nArgs; i++)
    {
      arg = (OiscsConfigArgElm) vArgs.elementAt(i);

      if (arg.getInternalName().equalsIgnoreCase("DEINSTALL") || 
          arg.getInternalName().equalsIgnoreCase("SILENT") ||
          arg.getInternalName().equalsIgnoreCase("COMMAND") ||
          arg.getInternalName().equalsIgnoreCase("CLONE") ||
          arg.getInternalName().equalsIgnoreCase("ADDNODE"))
      {
        ;
      }
      else
      {
        bNoArgsToBeFilled = false;
        break;
      }
    }

    // The command-location page is always enabled and given the tool, whatever the arguments are.
    m_oCommandFileLocation.setObject(m_oComponent, tool);
    m_wizArr[this.COMMAND_PAGE].setEnabled(true);

    m_oCommandFileLocation.updateConfigToolType(tool);

    // When no argument needs a value, all six argument pages are disabled together, so none of
    // their panels is initialised for this tool.
    if (bNoArgsToBeFilled)
    {
      // disable the Argument Pages
      m_wizArr[this.INTERACTIVE_INSTALL_PAGE].setEnabled(false);
      m_wizArr[this.SILENT_INSTALL_PAGE].setEnabled(false);
      m_wizArr[this.INTERACTIVE_DEINSTALL_PAGE].setEnabled(false);
      m_wizArr[this.SILENT_DEINSTALL_PAGE].setEnabled(false);
      m_wizArr[this.CLONE_PAGE].setEnabled(false);
      m_wizArr[this.CLUSTER_PAGE].setEnabled(false);
    }
    else
    {
      // init dialog of first tab
      m_oArgInteractiveInstall.initDialog(m_oComponent, tool, 1);
      // Each panel is initialised with a selector number, and the same number queries the tool's
      // arguments, so a page is enabled only when that selector yields at least one argument.
      m_wizArr[this.INTERACTIVE_INSTALL_PAGE].setEnabled(tool.getArguments(1).size() > 0);

      // Silent, deinstall, clone and cluster panels are initialised only when the tool supports
      // that mode; otherwise their pages are simply disabled.
      if (tool.isSilentModeSupported())
      {
        m_oArgSilentInstall.initDialog(m_oComponent, tool, 3);
        m_wizArr[this.SILENT_INSTALL_PAGE].setEnabled(tool.isSilentModeSupported() && tool.getArguments(3).size() > 0);
      }
      else
      {
        m_wizArr[this.SILENT_INSTALL_PAGE].setEnabled(false);
      }

      if (tool.isDeinstallSupported())
      {
        m_oArgInteractiveDeInstall.initDialog(m_oComponent, tool, 2);
        m_wizArr[this.INTERACTIVE_DEINSTALL_PAGE].setEnabled(tool.getArguments(2).size() > 0);
      }
      else
      {
        m_wizArr[this.INTERACTIVE_DEINSTALL_PAGE].setEnabled(false);
      }

      // Silent deinstall needs both silent and deinstall support before its panel is initialised.
      if (tool.isSilentModeSupported() && tool.isDeinstallSupported())
      {
        m_oArgSilentDeInstall.initDialog(m_oComponent, tool, 4);
        m_wizArr[this.SILENT_DEINSTALL_PAGE].setEnabled(tool.getArguments(4).size() > 0);
      }
      else
      {
        m_wizArr[this.SILENT_DEINSTALL_PAGE].setEnabled(false);
      }

      if (tool.isCloneModeSupported())
      {
        m_oArgClone.initDialog(m_oComponent, tool, 5);
        m_wizArr[this.CLONE_PAGE].setEnabled(tool.isCloneModeSupported() && tool.getArguments(5).size() > 0);
      }
      else
      {
        m_wizArr[this.CLONE_PAGE].setEnabled(false);
      }

      if (tool.isClusterModeSupported())
      {
        m_oArgCluster.initDialog(m_oComponent, tool, 6);
        m_wizArr[this.CLUSTER_PAGE].setEnabled(tool.isClusterModeSupported() && tool.getArguments(6).size() > 0);
      }
      else
      {
        m_wizArr[this.CLUSTER_PAGE].setEnabled(false);
      }
    }

    // initialize model
    m_oConfigTool.setPostInstallTool(tool);

    // Must-finish is cleared only when the command page is disabled and the tool has no arguments
    // at all; otherwise it is set.
    if (!m_wizArr[this.COMMAND_PAGE].isEnabled() && tool.getArguments().size() == 0)
      ((DWizard) m_Wizard).setMustFinish(false);
    else
      ((DWizard) m_Wizard).setMustFinish(true);
  }// setPostInstallObject()

  // ******************************************************************
  // CONSTRUCTORS
  // ******************************************************************
  public OisupConfigToolWiz(Frame f, OiscsInstallComponent oComponent, OiscuUniqueVector oComponents)
  {
    // Delegates with a null existing tool, so the wizard starts from a fresh default model.
    this(null, f, oComponent, oComponents);
  }

  /**
   * Builds the model, every page panel and the dialog, but shows nothing; runWizard displays it.
   * The tool argument is only stored as the original and is not loaded into the panels.
   */
  public OisupConfigToolWiz(OiscsConfigToolDetails tool, Frame f, OiscsInstallComponent oComponent, OiscuUniqueVector oComponents)
  {
    m_oConfigToolOriginal = tool;
    // The default internal and display names both come from the component's config tool manager,
    // keyed by the same default resource string.
    OiscsConfigToolsManager configMgr = oComponent.getConfigToolManager();

    String sConfigToolInternalName = null;
    // If the default internal name cannot be produced, the exception is only logged: m_oConfigTool
    // stays null and the specification page gets a null internal name.
    try
    {
      sConfigToolInternalName = configMgr.getDefaultConfigToolInternalName(OisruUIResourceLoader.getString("S_CONFIG_TOOL_DEFAULT"));
      m_oConfigTool = new OiscsConfigToolDetails(sConfigToolInternalName, oComponent);
    }
    catch (OiscuTextException exp)
    {
      OiscuDebug.log(exp);
    }

    // The name page starts with the manager's default display name and an empty description;
    // setPostInstallObject replaces these later.
    m_oToolNamePanel = new OisupToolsWizNamePage(f, "S_TOOLWIZ_NAME_DESC_TEXT", "S_TOOLWIZ_NAME_EDIT_NAME_LABEL", "S_TOOLWIZ_NAME_EDIT_DESCRIPTION_LABEL",
        configMgr.getDefaultConfigToolName(OisruUIResourceLoader.getString("S_CONFIG_TOOL_DEFAULT")), "");

    m_oPreRequisite = new OisupPreRequisite(f, oComponent);
    m_oPreReqForDeinstall = new OisupPreRequisiteForDeinstall(f, oComponent);
    m_oSpecPage = new OisupConfigToolSpec(f, oComponent);
    m_oSpecPage.setConfigToolInternalName(sConfigToolInternalName);
    m_oPostRequisit = new OisupConfigToolPostReq(f, oComponent);
    m_oCommandFileLocation = new OisupCommandDestinationGrid(f, oComponent);
    m_oArgInteractiveInstall = new OisupConfigToolPropPanel(f, oComponent, 1);
    m_oArgSilentInstall = new OisupConfigToolPropPanel(f, oComponent, 2);
    m_oArgInteractiveDeInstall = new OisupConfigToolPropPanel(f, oComponent, 3);
    m_oArgSilentDeInstall = new OisupConfigToolPropPanel(f, oComponent, 3);
    m_oArgClone = new OisupConfigToolPropPanel(f, oComponent, 5);
    m_oArgCluster = new OisupConfigToolPropPanel(f, oComponent, 6);

    // One plain 11-point Dialog font is applied to every panel except the intro page.
    Font dFont = new Font("Dialog", Font.PLAIN, 11);

    m_oPreRequisite.setFont(dFont);
    m_oPreReqForDeinstall.setFont(dFont);
    m_oToolNamePanel.setFont(dFont);
    m_oSpecPage.setFont(dFont);

    m_oPostRequisit.setFont(dFont);
    m_oCommandFileLocation.setFont(dFont);
    m_oArgInteractiveInstall.setFont(dFont);
    m_oArgSilentInstall.setFont(dFont);
    m_oArgInteractiveDeInstall.setFont(dFont);
    m_oArgSilentDeInstall.setFont(dFont);
    m_oArgClone.setFont(dFont);
    m_oArgCluster.setFont(dFont);

    // The array must exist before any page is stored, and every slot from 0 to MAX_PAGE - 1 is
    // filled below.
    m_wizArr = new WizardPage[MAX_PAGE];

    Image img = OisuaApplication.getImage(this, "2200");
    // The intro panel's checkbox starts from the shared setting, and the intro page is enabled
    // only while that checkbox is set.
    m_oIntroPage = new OisurWizardIntroPage(f, OisruUIResourceLoader.getString("S_TOOLWIZ_TEXT"), OisuaUISettings.m_bShowConfigToolWizardIntro);
    m_wizArr[INTRO_PAGE] = new ImageWizardPage(m_oIntroPage, img, OisruUIResourceLoader.getString("S_TOOLWIZ_INTRO_PAGE"));
    m_wizArr[this.INTRO_PAGE].setEnabled(m_oIntroPage.isShowAgain());

    img = OisuaApplication.getImage(this, "2205");
    m_wizArr[this.NAMEDESC_PAGE] = new ImageWizardPage(m_oToolNamePanel, img, new String(OisruUIResourceLoader.getString("S_TOOLWIZ_NAME_PAGE_TITLE")));

    img = OisuaApplication.getImage(this, "2210");
    m_wizArr[this.SPEC_PAGE] = new ImageWizardPage(m_oSpecPage, img, new String(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SPECIFICATION_FILE")));

    img = OisuaApplication.getImage(this, "2220");
    m_wizArr[this.PRE_REQUISIT_PAGE] = new ImageWizardPage(m_oPreRequisite, img, new String(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE")));

    img = OisuaApplication.getImage(this, "2220");
    m_wizArr[this.PRE_REQUISIT_DEINSTALL_PAGE] = new ImageWizardPage(m_oPreReqForDeinstall, img, new String(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_PRE_REQUISITE_FOR_DEINSTALL")));

    img = OisuaApplication.getImage(this, "2230");
    m_wizArr[this.POST_REQUISIT_PAGE] = new ImageWizardPage(m_oPostRequisit, img, new String(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_POST_REQUISITE")));

    img = OisuaApplication.getImage(this, "2240");
    m_wizArr[this.COMMAND_PAGE] = new ImageWizardPage(m_oCommandFileLocation, img, new String(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_COMMAND_FILE_LOCATION")));

    img = OisuaApplication.getImage(this, "2250");
    m_wizArr[this.INTERACTIVE_INSTALL_PAGE] = new ImageWizardPage(m_oArgInteractiveInstall, img, new String(OisruUIResourceLoader
        .getString("S_CONFIGURATION_TOOL_INTERACTIVE_INSTALL")));

    img = OisuaApplication.getImage(this, "2260");
    m_wizArr[this.SILENT_INSTALL_PAGE] = new ImageWizardPage(m_oArgSilentInstall, img, new String(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_SILENT_INSTALL")));

    img = OisuaApplication.getImage(this, "2270");
    m_wizArr[this.INTERACTIVE_DEINSTALL_PAGE] = new ImageWizardPage(m_oArgInteractiveDeInstall, img, new String(OisruUIResourceLoader
        .getString("S_CONFIGURATION_TOOL_INTERACTIVE_DEINSTALL")));

    img = OisuaApplication.getImage(this, "2280");
    m_wizArr[this.SILENT_DEINSTALL_PAGE] = new ImageWizardPage(m_oArgSilentDeInstall, img, new String(OisruUIResourceLoader
        .getString("S_CONFIGURATION_TOOL_SILENT_DEINSTALL")));

    img = OisuaApplication.getImage(this, "2270");
    m_wizArr[this.CLONE_PAGE] = new ImageWizardPage(m_oArgClone, img, new String(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_CLONE_VALUE")));

    img = OisuaApplication.getImage(this, "2270");
    m_wizArr[this.CLUSTER_PAGE] = new ImageWizardPage(m_oArgCluster, img, new String(OisruUIResourceLoader.getString("S_CONFIGURATION_TOOL_CLUSTER_VALUE")));

    if (m_bEditMode)
    {
      m_Wizard = new ReentrantWizard();

      // put Intro page in inactive mode always
      m_wizArr[ this.INTRO_PAGE ].setEnabled(false);
      // add Name Page
      m_Wizard.addPage(m_wizArr[ this.NAMEDESC_PAGE ]);
      m_Wizard.addPage(m_wizArr[this.SPEC_PAGE]);
      m_Wizard.addPage(m_wizArr[this.PRE_REQUISIT_PAGE]);
      m_Wizard.addPage(m_wizArr[this.PRE_REQUISIT_DEINSTALL_PAGE]);
      m_Wizard.addPage(m_wizArr[this.POST_REQUISIT_PAGE]);
      m_Wizard.addPage(m_wizArr[this.COMMAND_PAGE]);
      m_Wizard.addPage(m_wizArr[this.INTERACTIVE_INSTALL_PAGE]);
      m_Wizard.addPage(m_wizArr[this.SILENT_INSTALL_PAGE]);
      m_Wizard.addPage(m_wizArr[this.INTERACTIVE_DEINSTALL_PAGE]);
      m_Wizard.addPage(m_wizArr[this.SILENT_DEINSTALL_PAGE]);
      m_Wizard.addPage(m_wizArr[this.CLONE_PAGE]);
      m_Wizard.addPage(m_wizArr[this.CLUSTER_PAGE]);

      m_Wizard.setCanApply(false);
    }
    else
    {
      // The default path builds a DWizard whose page sequence is m_wizArr itself, so pages
      // disabled in the array are the ones the sequence leaves out.
      m_Wizard = new DWizard(new ArraySequence(m_wizArr));
    }
    // Every page reports to wizardValidatePage, which then tells pages apart by label.
    m_wizArr[INTRO_PAGE].addWizardValidateListener(this);
    m_wizArr[NAMEDESC_PAGE].addWizardValidateListener(this);
    m_wizArr[SPEC_PAGE].addWizardValidateListener(this);
    m_wizArr[PRE_REQUISIT_PAGE].addWizardValidateListener(this);
    m_wizArr[PRE_REQUISIT_DEINSTALL_PAGE].addWizardValidateListener(this);
    m_wizArr[POST_REQUISIT_PAGE].addWizardValidateListener(this);
    m_wizArr[COMMAND_PAGE].addWizardValidateListener(this);
    m_wizArr[INTERACTIVE_INSTALL_PAGE].addWizardValidateListener(this);
    m_wizArr[SILENT_INSTALL_PAGE].addWizardValidateListener(this);
    m_wizArr[INTERACTIVE_DEINSTALL_PAGE].addWizardValidateListener(this);
    m_wizArr[SILENT_DEINSTALL_PAGE].addWizardValidateListener(this);
    m_wizArr[CLONE_PAGE].addWizardValidateListener(this);
    m_wizArr[CLUSTER_PAGE].addWizardValidateListener(this);

    ((DWizard) m_Wizard).setMustFinish(true);

    // All panels are made visible up front; only the enabled state of their pages changes later.
    m_oPreRequisite.setVisible(true);
    m_oPreReqForDeinstall.setVisible(true);
    m_oToolNamePanel.setVisible(true);
    m_oSpecPage.setVisible(true);
    m_oPostRequisit.setVisible(true);
    m_oCommandFileLocation.setVisible(true);
    m_oArgInteractiveInstall.setVisible(true);
    m_oArgSilentInstall.setVisible(true);
    m_oArgInteractiveDeInstall.setVisible(true);
    m_oArgSilentDeInstall.setVisible(true);
    m_oArgClone.setVisible(true);
    m_oArgCluster.setVisible(true);

    // This object receives the finish, cancel, apply and selection events handled above.
    m_Wizard.addWizardListener(this);
    m_Wizard.setHelpBook("Swpkg");
    m_Wizard.setHelpTopic("OisupConfigToolWizard");

    // The dialog wraps the wizard and uses the given frame as owner; setTitle needs m_dlg, so it
    // is called only after this line.
    m_dlg = new WizardDialog(m_Wizard, f);
    m_sTitle = OisruUIResourceLoader.getString("S_TOOLWIZ_TITLE");

    // The initial title names the intro page when the intro is set to show, and otherwise the
    // specification page.
    if (OisuaUISettings.m_bShowConfigToolWizardIntro)
      setTitle(m_wizArr[INTRO_PAGE]);
    else
      setTitle(m_wizArr[SPEC_PAGE]);

    // Frame and component are assigned last; the handlers that use them run only once the dialog
    // is running.
    m_oFrame = f;
    m_oComponent = oComponent;
  }

  /**
   * Shows the wizard at a preferred 600 by 400 size, disposes the dialog after runDialog returns,
   * then brings the owner frame forward.
   */
  public void runWizard()
  {
    m_dlg.setPreferredSize(600, 400);
    m_dlg.runDialog();
    m_dlg.dispose();

    m_oFrame.toFront();
  }

  /**
   * Returns the model only after a finished run; after a cancel, or before the run, the result is
   * null.
   */
  public OiscsConfigToolDetails getObject()
  {
    if (m_bFinished)
      return m_oConfigTool;
    else
      return null;
  }

// ******************************************************************
// CODE FOR PROPERTY CHANGE EVENT LOGIC
// ******************************************************************

  private void callListeners()
  {
    // Does nothing when no listener was ever added.
    if (m_oListeners == null)
      return;

    // Each listener is called in the order it was added; a listener added twice is called twice.
    for (Enumeration e = m_oListeners.elements(); e.hasMoreElements();)
    {
      OisuaPropertyChangeListener l = (OisuaPropertyChangeListener) e.nextElement();
      // report the first file group as added, then the label change

      OiscsFileMap m = m_oComponent.getFileMap();
      // The file map is read again for each listener, so every listener sees the component's
      // current groups.
      OiscuUniqueVector v = m.getGroups();

      // itemAdded is reported only when the component has at least one group, and only for the
      // first group; labelChanged is always reported.
      if (v.size() > 0)
        l.itemAdded(m_oComponent, v.elementAt(0));

      l.labelChanged(m_oComponent, m_oConfigToolCopy);
    }
  }

  /**
   * Duplicates are not filtered, so adding the same listener twice makes it receive each event
   * twice.
   */
  public void addPropertyChangeListener(OisuaPropertyChangeListener l)
  {
    if (m_oListeners == null)
      m_oListeners = new Vector();

    m_oListeners.addElement(l);
  }

  public void removePropertyChangeListener(OisuaPropertyChangeListener l)
  {
    // Removing before any add is a no-op, and each call removes only one registration of the
    // listener.
    if (m_oListeners == null)
      return;

    m_oListeners.removeElement(l);
  }
}
