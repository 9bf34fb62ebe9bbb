/*
 * Runs a five-page wizard that builds a new patch set, covering name and version, description,
 * patch selection and a summary tree. createWizard makes one OiscsPatchset with a default name
 * from the patch manager and binds it to every panel, so all pages edit the same object. When a
 * page is left, wizardValidatePage finds the page by its label and either cancels the move or
 * copies the panel's values into the patch set. After runWizard returns, getObject hands back that
 * patch set only if the wizard reached Finish.
 */
package oracle.sysman.ois.oisu.oisuh;

import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.WizardDialog;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlertMessage;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

public class OisuhPatchSetWizard extends LWContainer implements WizardListener,
		WizardValidateListener {

	private WizardDialog m_dlg ;
	private DWizard m_Wizard ;
	/**
	 * Slot of each page in wizardPages; the array order is the order the pages appear, since the
	 * ArraySequence is built straight from it.
	 */
	private static final int TOTAL_PAGES =5;
	private static final int INTRO_PAGE_INDEX =0;
	private static final int NAME_VERSION_PAGE_INDEX =1;
	private static final int DESCRIPTION_PAGE_INDEX =2;
	private static final int SET_SELECTION_PAGE_INDEX =3;
	private static final int SUMMARY_PAGE_INDEX =4;
	private OisurWizardIntroPage oIntroPanel;

	private OisuhSetSelectionPanelPage m_oPatchSelectionPanel;
	private OisuhNameVersionPanelPatchSet m_oNameVersionPanelPatchset;
	private OisuhDescriptionPanel m_oDescriptionPanel;
	private OiscsInstallComponent m_oComponent;
	private OisuhTreePanelSet m_oTreePanel;

	/**
	 * Set only in wizardFinished and read by getObject, so a cancelled or closed wizard yields
	 * null.
	 */
	private boolean m_bWizardFinished = false;
	private OiscuUniqueVector m_oPatchVector;
	/**
	 * Static, so every new wizard replaces the frame used by all instances for dialogs, alerts and
	 * toFront.
	 */
	private static Frame m_oFrame;
	private OisuaPatchManager m_oPatchManager;
	boolean m_bAutoLabel = true;
	private boolean bReturnPanelValidated=false;
	WizardPage oCreatePage,oPatchSelectionPage,oNameVersionPage,oDescriptionPage,
												oSummaryPage ;
	WizardPage [] wizardPages;
	private Vector m_oListeners;
	private OiscsPatchset m_oPatchset;
	private String m_sTitle;
	boolean m_bEditMode=false;
	Point m_PreviewDlgLocation;


	public void wizardApplyState(WizardEvent e) {
	}

	public void wizardCanceled(WizardEvent e) {
		onCancel();

	}
	protected void onCancel(){
		callListeners();
	}

	/**
	 * Listeners run before the finished flag is set.
	 */
	public void wizardFinished(WizardEvent e) {
		callListeners();
		m_bWizardFinished = true;

	}

	public void wizardSelectionChanged(WizardEvent e) {
		int nID = e.getID();

		// 2001: selection changed event
		if( nID != 2001 )
		{
		    return;
		}
		WizardPage Page = m_Wizard.getSelectedPage();
		setTitle(Page);


	}

	public void wizardValidatePage(WizardEvent e) {
		int nID = e.getID();

		// 2000: validate page event
		if( nID != 2000)
		{
		    return;
		}
		WizardPage CurPage = m_Wizard.getSelectedPage();
		// Pages are matched by comparing labels with the same resource strings that createWizard
		// used as page titles, so a label key changed there must be changed here too.
		if(CurPage.getLabel().equals(OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_INTRODUCTION_TITLE")))
		{
			// Stores the intro page's show-again choice in the shared setting that createWizard
			// reads to enable the intro page next time.
			OisuaUISettings.m_bShowPatchSetWizardIntro = oIntroPanel.isShowAgain();
			m_Wizard.setMustFinish( false);
		}
		else if(CurPage.getLabel().equals(OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_NAME_VERSION")))
		{
			// Order matters: fields are validated, then copied into the patch set, and only then
			// is the duplicate check run, so the check sees the name and version just typed.
			if( !(m_oNameVersionPanelPatchset.validateFields() ))
			{
				((Cancelable)e).cancel();
				m_oNameVersionPanelPatchset.requestFocus();
				return;
			}
			else{
			m_oNameVersionPanelPatchset.setValues();
			}
			if(isPatchSetExist()){
					((Cancelable)e).cancel();
					m_oNameVersionPanelPatchset.requestFocus();
					return;

			}

		}
		else if(CurPage.getLabel().equals(OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_DESCRIPTION")))
		{
		  if( !(m_oDescriptionPanel.validateFields() ))
			{
				((Cancelable)e).cancel();
				m_oDescriptionPanel.requestFocus();
				return;
			}
		  else{
			  m_oDescriptionPanel.setValues();
		        m_Wizard.setMustFinish( false);

			}


		}
		else if(CurPage.getLabel().equals(OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_SELECTION")))
		{
			// This panel reports failure as -1 rather than false; any other value lets the page
			// change.
			if( (m_oPatchSelectionPanel.validateFields() == -1))
			{
				((Cancelable)e).cancel();
				m_oPatchSelectionPanel.requestFocus();
				return;
			}
			else{
				m_oPatchSelectionPanel.setValues();
			 // Rebinds the summary tree after the selection is copied, so the next page shows the
			 // current contents.
			 m_oTreePanel.setObject(m_oPatchset);
			 m_Wizard.setMustFinish( false);
			}



		}
		else if(CurPage.getLabel().equals(OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_SUMMARY")))
		{
			m_oPatchSelectionPanel.setObject(m_oPatchset);

		}


	}

	void setTitle(WizardPage Page)
	{

		// Example: with title "T", a page whose getIndex is 4 and all five pages enabled, the
		// result is "T, Step 5 of 5: " followed by the page label.
		m_dlg.setTitle(m_sTitle+", Step " + getPageIndex(Page) + " of " + getPageCount()+": "+ Page.getLabel());
	}
	int getPageCount()
	{
		int nPage=0;
		// Only enabled pages count, so with the intro page disabled the total is 4.
		for( int iCtr = 0; iCtr < wizardPages.length ; iCtr++)
			if( wizardPages[iCtr].isEnabled())
				nPage++;
		return nPage;
	}

	private void checkForDisablity(){

	}

	private void setAllControl(boolean flag)
	{
		oCreatePage.setEnabled(flag);

	}

	int getPageIndex( WizardPage p)
	{
		// Converts the zero-based page index to the one-based step number shown in the title.
		return p.getIndex()+1;
	}

public OisuhPatchSetWizard(Frame f,OisuaPatchManager pm) {
		super();
		createWizard(f,pm);

	}

private void createWizard(Frame f,OisuaPatchManager pm) {
		m_oPatchManager = pm;
		m_oPatchVector = pm.getAllPatchGroups();
		m_oFrame = f;
		m_oNameVersionPanelPatchset = new OisuhNameVersionPanelPatchSet(f);
		m_oDescriptionPanel = new OisuhDescriptionPanel(f);
		m_oPatchSelectionPanel = new OisuhSetSelectionPanelPage(f,pm,true);
		m_oTreePanel = new OisuhTreePanelSet(f);

		Image img = OisuaApplication.getImage(this, "1900");
		wizardPages = new WizardPage[TOTAL_PAGES];

		String sMsg = OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_INTRODUCTION");
		oIntroPanel = new OisurWizardIntroPage(f, sMsg,OisuaUISettings.m_bShowPatchSetWizardIntro);
		sMsg = OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_INTRODUCTION_TITLE");
		// The intro page is enabled only while the show-intro setting is on, and the must-finish
		// flag below follows the same setting.
		WizardPage oIntroPage = wizardPages[INTRO_PAGE_INDEX] = new ImageWizardPage(oIntroPanel, img, new String(sMsg));
		oIntroPage.setEnabled(OisuaUISettings.m_bShowPatchSetWizardIntro);

		sMsg = OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_NAME_VERSION");
		oNameVersionPage = wizardPages[NAME_VERSION_PAGE_INDEX] = new ImageWizardPage(m_oNameVersionPanelPatchset, img, new String(sMsg));
		sMsg = OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_DESCRIPTION");
		oDescriptionPage = wizardPages[DESCRIPTION_PAGE_INDEX] = new ImageWizardPage(m_oDescriptionPanel, img, new String(sMsg));

		sMsg = OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_SELECTION");
		oPatchSelectionPage = wizardPages[SET_SELECTION_PAGE_INDEX] = new ImageWizardPage(m_oPatchSelectionPanel, img, new String(sMsg));

		 sMsg =  OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_SUMMARY");
		oSummaryPage = wizardPages[SUMMARY_PAGE_INDEX] = new ImageWizardPage(m_oTreePanel, img, new String(sMsg));

		m_Wizard = new DWizard(new ArraySequence( wizardPages));
		m_Wizard.setMustFinish(OisuaUISettings.m_bShowPatchSetWizardIntro);

		// Validation for all five pages is routed to wizardValidatePage, which works out which
		// page is current from its label.
		oPatchSelectionPage.addWizardValidateListener(this);
		oNameVersionPage.addWizardValidateListener(this);
		oDescriptionPage.addWizardValidateListener(this);
		oSummaryPage.addWizardValidateListener(this);
		wizardPages[INTRO_PAGE_INDEX].addWizardValidateListener(this);

		m_Wizard.addWizardListener(this);
		m_Wizard.setHelpBook("Swpkg");
		m_Wizard.setHelpTopic("OisuhPatchSetWizard");
		// The dialog must exist before any setTitle call below, because setTitle writes to it.
		m_dlg = new WizardDialog(m_Wizard,m_oFrame);

		// m_sTitle is assigned only in the else branch, so this branch builds its title from
		// whatever m_sTitle already holds.
		if(m_bEditMode){
			setTitle(wizardPages[NAME_VERSION_PAGE_INDEX]);
		}else{

		m_sTitle  =  OisruUIResourceLoader.getString("S_PATCH_SET_WIZ_TITLE");
		if(OisuaUISettings.m_bShowPatchSetWizardIntro){

			setTitle(wizardPages[INTRO_PAGE_INDEX]);

		}else
		setTitle(wizardPages[NAME_VERSION_PAGE_INDEX]);

		}
		try{
			// If the patch set cannot be created, an alert is shown and construction stops here,
			// so the fonts and the panel bindings below are never set.
			m_oPatchset = new OiscsPatchset(".",true);
			//default internal name!!
			String sDef = pm.getNextPatchsetDefaultName();
			m_oPatchset.setInternalName(sDef);
			m_oPatchset.setName(sDef);
		}catch(OiscuTextException ex){
			OisuaAlertMessage alert = new OisuaAlertMessage(m_oFrame,ex.getMessage());
			alert.start();
			return;
		}
		Font dFont = new Font("Dialog",Font.PLAIN,11);
		oIntroPanel.setFont(dFont);
		m_oNameVersionPanelPatchset.setFont(dFont);
		m_oDescriptionPanel.setFont(dFont);
		m_oPatchSelectionPanel.setFont(dFont);
		// All four panels get the same patch set, so values copied on one page are seen by the
		// next.
		m_oNameVersionPanelPatchset.setObject(m_oPatchset);
		m_oDescriptionPanel.setObject(m_oPatchset);
		m_oPatchSelectionPanel.setObject(m_oPatchset);
		m_oTreePanel.setObject(m_oPatchset);


	}

	//Call the wizard and pop it up on the dialog.
public void runWizard()
	{

		// Sets a 600 by 400 preferred size, runs the dialog, disposes it and then raises the owner
		// frame again.
		m_dlg.setPreferredSize(600,400);
		m_dlg.runDialog();
		m_dlg.dispose();
		m_oFrame.toFront();


	}


	private void callListeners()
	{
		if(m_oListeners == null)
			return;
	}

public 	void  addPropertyChangeListener(OisuaPropertyChangeListener l)
	{
		// The list is created on first add; Vector.addElement keeps duplicates, so adding the same
		// listener twice stores it twice.
		if(m_oListeners == null)
		{
			m_oListeners = new Vector();
		}
		m_oListeners.addElement(l);
	}

public void removePropertyChangeListener(OisuaPropertyChangeListener l)
	{
		// Removing a listener before any was added does nothing.
		if(m_oListeners == null)
			 return;
		m_oListeners.removeElement(l);
	}
	/**
	 * Sends a window close down the same cancel path that wizardCanceled uses.
	 */
	private class PanelWindowListener extends WindowAdapter
		{
			public void windowClosing(WindowEvent evt)
			{
				onCancel();
			}
		}

	public OiscsPatchset getObject(){
		if(m_bWizardFinished)
			return m_oPatchset;
			return null;

	}



/**
	 * The method checks if there exist set open for edit
	 * with same name and version.
	 */

public boolean isPatchSetExist() {

		// When an open patch set has the same display name and version, an error alert names both.
		// Returning true makes the name and version page cancel the move.
		if( m_oPatchManager.isPatchsetOpen( m_oPatchset))
		{
			String args[] = {m_oPatchset.getDisplayName(),m_oPatchset.getVersion()};
			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
			String sMesg = MessageFormat.format( OisrbResourceLoader.getString( "S_ALREADY_EXISTING_PATCHSET"),args);
			oAlert.displayProgressMessage( sMesg, OisruUIResourceLoader.getString("S_ERROR"),
								 0,
								 1);
			return true;
		}

		return false;

	}

}
