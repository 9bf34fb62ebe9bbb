/*
 * Runs a three-page library-upgrade wizard in a dialog: an intro page, a component selection page
 * and a library replace page. The constructor builds the pages into m_oWizarr in the order of the
 * index constants, wraps them in a wizard and a WizardDialog, and runWizard shows that dialog. The
 * wizard callbacks find the current page by comparing its label with the resource strings used to
 * build it, then check the selection, pass the selected components to the replace panel, and keep
 * the dialog title showing the step count. Only after wizardFinished sets m_bFinished do
 * replaceLibs, getReplaceLibs and getSelectedComponents act; before that they do nothing or return
 * null. Progress callbacks from the replace panel switch the dialog cursor between busy and
 * default.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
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
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuIProgressListener;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurICursorChangeable;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

public class
OisuiLibReplaceWizard extends LWContainer
implements WizardListener, WizardValidateListener, OisurICursorChangeable, OiscuIProgressListener 
{


  /**
   * The caller's component list, kept here and passed to the selection page in the constructor.
   */
  private OiscuUniqueVector                   m_oComponents;
  private WizardDialog                        m_dlg;
  private BaseWizard                          m_Wizard;
  private static final int                    TOTAL_PAGES                 = 3;
  private static final int                    INTRO_PAGE_INDEX            = 0;
  private static final int                    COMP_SELECTION_PAGE_INDEX   = 1;
  private static final int                    LIB_UPGRADE_PAGE_INDEX      = 2;
  private OisurWizardIntroPage                oIntroPanel;
  private OisuiLibReplacePanel                m_oLibReplacePage;
  private OisuiLibUpgradeCompSelectionPage    m_oCompSelection;
  private Frame                               m_oFrame;
  WizardPage                                  oSelectionPage;
  WizardPage                                  oUpgradePage;

  /**
   * Holds the three pages at INTRO_PAGE_INDEX, COMP_SELECTION_PAGE_INDEX and
   * LIB_UPGRADE_PAGE_INDEX; getPageCount counts the enabled entries.
   */
  WizardPage                                  m_oWizarr[];
  private Vector                              m_oListeners;
  private String                              m_sTitle;
  boolean                                     m_bEditMode = false;
  boolean                                     m_bFinished = false;

  public
  OisuiLibReplaceWizard(Frame frame, OiscsInstallComponent oComponent, OiscuUniqueVector oComponents, OisuaComponentManager oCompMgr)
  {
	super();
	m_oComponents     =  oComponents;
	m_oFrame          =  frame;
	m_oWizarr         =  new WizardPage[3];

    Image img         =  OisuaApplication.getImage(this, "1920");
    String sMsg       =  OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_INTRODUCTION");
    // The intro page's last argument is the saved "show full intro" setting, which the intro panel
    // also reports back through isShowAgain.
    oIntroPanel       = new OisurWizardIntroPage(frame, sMsg, OisuaUISettings.m_bShowFullLibUpgradeWizardIntro);
    sMsg              =  OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_INTRO_TITLE");
    WizardPage oIntroPage =
      m_oWizarr[INTRO_PAGE_INDEX] =  new ImageWizardPage(oIntroPanel, img, new String(sMsg));

    // When the setting is false, the intro page is disabled, so getPageCount gives 2 and the title
    // starts at the selection page.
    oIntroPage.setEnabled(OisuaUISettings.m_bShowFullLibUpgradeWizardIntro);

    /*--------------------- PAGE 2 ---------------------------*/
	m_oCompSelection  =  new OisuiLibUpgradeCompSelectionPage(frame, oComponent, oComponents, false, oCompMgr, false, this);
    m_oCompSelection.setDescText(
        OisruUIResourceLoader.getString("S_LIB_UPGRADE_DESC_TEXT"));

    sMsg              =  OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_COMPONENT_SEL_PAGE");
    oSelectionPage    =  m_oWizarr[COMP_SELECTION_PAGE_INDEX] = new ImageWizardPage(m_oCompSelection, img, new String(sMsg));

    /*--------------------- PAGE 3 ---------------------------*/
    m_oLibReplacePage =  new OisuiLibReplacePanel(frame);
    // The replace panel reports progress back through progressStarting and progressOver, which
    // switch the dialog cursor.
    m_oLibReplacePage.setProgressListener(this);

    sMsg              = OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_UPGRADE_PAGE");
    oUpgradePage      = m_oWizarr[LIB_UPGRADE_PAGE_INDEX] = new WizardPage(m_oLibReplacePage, new String(sMsg));
	

    if (m_bEditMode) 
    {
      m_Wizard      = new ReentrantWizard();
      m_oWizarr[INTRO_PAGE_INDEX].setEnabled(false);
      m_Wizard.addPage(m_oWizarr[COMP_SELECTION_PAGE_INDEX]);
      m_Wizard.addPage(m_oWizarr[LIB_UPGRADE_PAGE_INDEX]);
      m_Wizard.setCanApply(false);
    } 
    else 
    {
      // The pages run in array order; the must-finish flag starts out equal to the intro setting
      // and is changed later by the selection and validation handlers.
      m_Wizard      =  new DWizard(
          new ArraySequence(m_oWizarr));

      ((DWizard) m_Wizard).setMustFinish(OisuaUISettings.m_bShowFullLibUpgradeWizardIntro);
    }

    // All three pages report validation to wizardValidatePage, which tells them apart by label.
    oSelectionPage.addWizardValidateListener(this);
    oUpgradePage.addWizardValidateListener(this);
    m_oWizarr[INTRO_PAGE_INDEX].addWizardValidateListener(this);

    m_Wizard.addWizardListener(this);
    m_Wizard.setHelpBook  ("Swpkg");
    m_Wizard.setHelpTopic ("OisuiLibReplaceWizard");


    m_dlg = new WizardDialog(m_Wizard, frame);
    // Closing the window takes the same onCancel path as the wizard's cancel button.
    m_dlg.addWindowListener(new PanelWindowListener());

    m_sTitle = OisruUIResourceLoader.getString("S_LIB_UPGRADE_DLG_TITLE");

    if (m_bEditMode)
      setTitle(m_oWizarr[COMP_SELECTION_PAGE_INDEX]);
	  else if(OisuaUISettings.m_bShowFullLibUpgradeWizardIntro)
	    setTitle(m_oWizarr[INTRO_PAGE_INDEX]);
	  else
	    setTitle(m_oWizarr[COMP_SELECTION_PAGE_INDEX]);

	m_dlg.setPreferredSize(600,400);
  }

  /* --------------------------------------------------
   * Event handlers from the Wizard
   * -------------------------------------------------- */
  public void
  wizardApplyState(WizardEvent e)
  {
  }


  public void
  wizardCanceled(WizardEvent e)
  {
    onCancel();
  }


  protected void onCancel()
  {
    callListeners();
  }


  public void
  wizardFinished(WizardEvent e)
  {
    // This flag gates replaceLibs, getReplaceLibs and getSelectedComponents; a cancel or window
    // close leaves it false.
    m_bFinished = true;
    callListeners();
  }

  public void replaceLibs()
  {

    if(m_bFinished)
	{
      // One table per library type, 0 to 2, each taken from the replace panel.
      Hashtable oReplaceLibsTable[] = new Hashtable[3];
      boolean bLibsToExist = false;


      for(int libType = 0; libType < 3; libType++)
      {
        oReplaceLibsTable[libType] = m_oLibReplacePage.getReplaceLibs(libType);

        // A null or empty table counts as having nothing to replace; any one non-empty table is
        // enough to run the replacement.
        if(oReplaceLibsTable[libType] != null && oReplaceLibsTable[libType].size() > 0) 
          bLibsToExist = true;
      }

	  if(bLibsToExist)
	  {
        OisuiLibUpgradeResultsDlg resDlg = new OisuiLibUpgradeResultsDlg(m_oFrame, getSelectedComponents(), oReplaceLibsTable);
        resDlg.replaceLibs();
	  }
      else
	  {
        // With no libraries to replace, a results dialog is built without components or tables and
        // only replaceOver is called.
        OisuiLibUpgradeResultsDlg resDlg = new OisuiLibUpgradeResultsDlg(m_oFrame);
        resDlg.replaceOver();
	  }
	}
  }

  public void wizardSelectionChanged(WizardEvent evt) {

    // Handles only events with ID 2001 and ignores all other IDs.
    if (evt.getID() == 2001) {
      WizardPage	page = m_Wizard.getSelectedPage();

      setTitle(page);

      String sMsg       = OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_INTRO_TITLE");
      // Arriving at the intro page sets must-finish; the cast relies on m_Wizard being the DWizard
      // built in the constructor.
      if (page.getLabel().equals(sMsg)) {
        ((DWizard) m_Wizard).setMustFinish(true);
      }

      sMsg = OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_COMPONENT_SEL_PAGE");
      if (page.getLabel().equals(sMsg)) {

      } 

      sMsg = OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_UPGRADE_PAGE");
      if (page.getLabel().equals(sMsg)) {
        // The replace panel gets a fresh copy of the current selection each time its page is
        // entered.
        m_oLibReplacePage.setObject(getSelectedObjects());
      }
    }
  } 

  public void wizardValidatePage(WizardEvent evt) {

    // Handles only events with ID 2000 and ignores all other IDs.
    if (evt.getID() == 2000) {
      WizardPage	page = m_Wizard.getSelectedPage();
      String sMsg       = OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_INTRO_TITLE");
      if (page.getLabel().equals(sMsg)) {
        // Leaving the intro page stores the show-again checkbox in the shared settings, which
        // decides whether the next wizard built shows its intro.
        OisuaUISettings.m_bShowFullLibUpgradeWizardIntro = oIntroPanel.isShowAgain();
        ((DWizard) m_Wizard).setMustFinish(false);
      }
      sMsg = OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_COMPONENT_SEL_PAGE");
      if (page.getLabel().equals(sMsg)) {
        // With no components selected, the handler shows an error, cancels the event so the wizard
        // stays on this page, and puts focus back on the selection list.
        if(getSelectedObjects().size() <= 0)
	    {
          OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
          oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_ATLEAST_ONE_COMP_SEL"), OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
          oAlert.dispose();

          ((Cancelable)evt).cancel();
          m_oCompSelection.requestFocus();
	    }
      } 

      sMsg = OisruUIResourceLoader.getString("S_LIB_UPGRADE_WIZ_UPGRADE_PAGE");
      if (page.getLabel().equals(sMsg)) {
        // Refreshes the replace panel when the upgrade page is validated.
        m_oLibReplacePage.refresh();
      }
    }
  } 

  private boolean isPageTobeShown(boolean bReturn) {

    int           nSize = 0;

    return false;

  }

  /**
   * For example, a page whose getIndex is 1, with the intro disabled, gives the title "<title>,
   * Step 2 of 2: <label>".
   */
  void setTitle(WizardPage page) {
    m_dlg.setTitle(
        m_sTitle +
        ", Step " +
        getPageIndex(page) +
        " of " +
        getPageCount() +
        ": " + page.getLabel());
  }


  int getPageCount() {
    int nPage = 0;
    for (int i = 0; i < m_oWizarr.length; i++)
      if (m_oWizarr[i].isEnabled())
        nPage++;

    return nPage;
  }


  int getPageIndex(WizardPage p) {
    // Converts the zero-based index from getIndex into the one-based step number shown in the
    // title.
    return p.getIndex() + 1;
  }


  public void
  runWizard()
  {
    m_dlg.runDialog();
    // Disposes of the dialog once runDialog returns, then brings the owner frame back to the
    // front.
    m_dlg.dispose();
    m_oFrame.toFront();
  }



  /* --------------------------------------------------
   * PropertyChangeListener
   * -------------------------------------------------- */
  private void
  callListeners()
  {
    if (m_oListeners == null)
      return;
  }


  public void
  addPropertyChangeListener(OisuaPropertyChangeListener l)
  {
    // The listener vector is created on the first add, so removing a listener before any add does
    // nothing.
    if (m_oListeners == null)
      m_oListeners = new Vector();
    m_oListeners.addElement(l);
  }


  public void
  removePropertyChangeListener(OisuaPropertyChangeListener l)
  {
    if (m_oListeners == null)
      return;
    m_oListeners.removeElement(l);
  }

  private class PanelWindowListener extends WindowAdapter
  {
    public
    void windowClosing(WindowEvent e)
    {
      onCancel();
    }
  }

  public void
  setBusyCursor()
  {
    Cursor    newCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
    Cursor    oldCursor = m_dlg.getCursor();

    // Predefined cursors are shared instances, so a reference comparison is enough to skip a
    // redundant setCursor.
    if (oldCursor != newCursor)
      m_dlg.setCursor(newCursor);

  }


  public void
  resetCursor()
  {
    Cursor    newCursor = Cursor.getDefaultCursor();
    Cursor    oldCursor = m_dlg.getCursor();

    if (oldCursor != newCursor)
      m_dlg.setCursor(newCursor);

  }

  
  // Begin of OiscuIProgressListener implementation
  public void progressStarting() 
  {
     setBusyCursor();  
  }

  public void progressOver()
  {
    resetCursor();
  }
  // End of OiscuIProgressListener implementation

  public Hashtable getReplaceLibs()
  {

    if(m_bFinished)
	{
      return m_oLibReplacePage.getReplaceLibs();
	}
    return null;

  }

  public OiscuUniqueVector getSelectedObjects()
  {
    // Builds a new unique vector, typed by the component class name, from the selection page's
    // current selection.
    OiscuUniqueVector allObjs = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");
    OiscuUniqueVector selComps = m_oCompSelection.getSelectedComponents();
    int iComps = selComps.size();

    // The try block wraps the whole loop, so an OiscuCannotAddException ends the copy and returns
    // the components added up to that point.
    try
    {
      for(int i = 0; i < iComps ; i++)
        allObjs.addElement((OiscsInstallComponent)selComps.elementAt(i));
    }
    catch(OiscuCannotAddException e){}

    return allObjs;

  }

  public OiscuUniqueVector getSelectedComponents()
  {

    // Returns null until the wizard has finished.
    if(m_bFinished)
	{
      return getSelectedObjects();
	}
    return null;

  }

}

/* vim:ts=2:sw=2:expandtab
 */
