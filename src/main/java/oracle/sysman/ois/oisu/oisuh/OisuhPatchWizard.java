package oracle.sysman.ois.oisu.oisuh;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaPatchManager;
import oracle.sysman.ois.oisu.oisua.OisuaPropertyChangeListener;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardDialog;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

/**
 * A wizard to create a patch
 */

public class OisuhPatchWizard extends LWContainer implements WizardListener,
		WizardValidateListener {
	/** wizard dialog used by this panel */
	private OisurWizardDialog m_dlg;

	/** main wizard used by this panel */
	private DWizard m_Wizard;

	private final static int TOTAL_PAGES = 7;

	private final static int INTRO_PAGE_INDEX = 0;

	private final static int SELECTION_PAGE_INDEX = 1;

	private final static int NAME_VERSION_PAGE_INDEX = 2;

	private final static int DESCRIPTION_PAGE_INDEX = 3;

	private final static int SELECTION_PLATFORMS_PAGE_INDEX = 4;

	private final static int LANGUAGES_PAGE_INDEX = 5;

	private final static int SUMMARY_PAGE_INDEX = 6;

	// Pages

	private OisurWizardIntroPage oIntroPanel;
	private OisuhShuttlePanelPage m_oPlatformPanel;
	private OisuhPatchesGrid m_oCompSelectionPanel;
	private OisuhNameVersionPanel m_oNameVersionPanel;
	private OisuhTreePanel m_oTreePanel;
	private OisuhLanguagePage m_oLanguagePage;

	private OiscsInstallComponent m_oComponent;
	private OiscuUniqueVector m_oComponentVector;
	private boolean m_bWizardFinished = false;
	private boolean m_bPageRevisited = false;
	OisuaPatchManager m_oPatchManager;
	OiscmCmpPatchGroup m_oCmpPatchGroup;
	private OisuhPatchDescriptionPanel m_oPatchDescriptionPanel;
	private static Frame m_oFrame;
	boolean m_bAutoLabel = true;
	/** array of wizard pages */
	WizardPage wizarr[];
	private Vector m_oListeners;
	private String m_sTitle;
	private OiscsPatch m_oPatch;

	//
	// WizardListener interface implementation
	//
	public void wizardApplyState(WizardEvent e) {
	}

	public void wizardCanceled(WizardEvent e) {
		onCancel();
	}

	/**
	 * Both the wizard's cancel event and PanelWindowListener come through here.
	 */
	protected void onCancel() {

		callListeners();
	}

	/**
	 * The patch is rechecked here because its name, version or platforms may have changed after
	 * the platform page passed. If a clash is found, the dialog is flagged with an error and
	 * m_bWizardFinished stays false, so getObject() returns null.
	 */
	public void wizardFinished(WizardEvent e) {
		//need to check if patch already exists
		if (isPatchExists()) {
			m_dlg.setErrorOccured(true);
			return;

		} else {
			callListeners();
			m_bWizardFinished = true;
		}
	}

	public void wizardSelectionChanged(WizardEvent e) {
		// 2001: selection changed event
		if (e.getID() != 2001) {
			return;
		}

		setBusyCursor();
		WizardPage page = m_Wizard.getSelectedPage();
		setTitle(page);
		resetCursor();
		if (page
				.getLabel()
				.equals(
						OisruUIResourceLoader
								.getString("S_PATCH_WIZ_INTRODUCTION_TITLE"))) { //$NON-NLS-1$

			OisuaUISettings.m_bShowPatchWizardIntro = oIntroPanel.isShowAgain();
			//if no selection 
			if ((m_oCompSelectionPanel.getSelectedComponent() == null)
					&& (!m_oCompSelectionPanel.validateFields())) {
				// The wizard is made to finish while no base component is chosen. Passing the
				// selection page clears this with setMustFinish(false).
				m_Wizard.setMustFinish(true);
			}
		}
	}

	/**
	 * Called when leaving a page to validate its fields.
	 */
	public void wizardValidatePage(WizardEvent e) {
		// 2000: validate event
		if (e.getID() != 2000) {
			return;
		}

		setBusyCursor();
		// Pages are identified by comparing labels with the same resource strings used in
		// createWizard. If a page title key changes, it must change in both places.
		WizardPage page = m_Wizard.getSelectedPage();

		if (page
				.getLabel()
				.equals(
						OisruUIResourceLoader
								.getString("S_PATCH_WIZ_INTRODUCTION_TITLE"))) { //$NON-NLS-1$

			OisuaUISettings.m_bShowPatchWizardIntro = oIntroPanel.isShowAgain();
		} else if (page.getLabel().equals(
				OisruUIResourceLoader
						.getString("S_PATCH_WIZ_COMPONENT_SELECTION"))) { //$NON-NLS-1$

			// if this particular wizard page is being clicked again, then this
			// part is executed

			if (m_bPageRevisited && m_oPatch != null) {

				// Another visit to the selection page after a patch was built. With no component
				// chosen and the fields invalid, the page is held, just as on a first visit.
				if (m_oCompSelectionPanel.getSelectedComponent() == null
						&& !m_oCompSelectionPanel.validateFields()) {
					((Cancelable) e).cancel();
					m_oCompSelectionPanel.requestFocus();
					resetCursor();
					return;
				}

				OiscsInstallComponent oBaseComp = m_oCompSelectionPanel
						.getSelectedComponent();

				OiiiCompInstallID compID = oBaseComp
						.getID();
				// If the chosen base component differs from the one the patch was built on,
				// clearing m_bPageRevisited makes the block below rebuild m_oPatch. If it is the
				// same, the patch and any edits on later pages are kept.
				OiiiCompInstallID compIDFromPatch = m_oPatch
						.getBaseID();

				//user has changed the base component. Now re-initializing the m_oPatch object
				if (!compID.equals(compIDFromPatch))
					m_bPageRevisited = false;
			}

			// This builds the patch only on the first pass or after the base component changes.
			// Each failed check cancels the event so the wizard stays on this page. resetCursor
			// runs before every early return so the wait cursor is not left showing.
			if (!m_bPageRevisited) {
				/* if the field is not validated, then return from here */
				if (!m_oCompSelectionPanel.validateFields()) // select base
				// component
				{
					((Cancelable) e).cancel();
					m_oCompSelectionPanel.requestFocus();
					resetCursor();
					return;
				}

				/* get the values from the patch selection panel */
				int compID = m_oCompSelectionPanel.setValues();

				// A result of -1 from setValues is a failure and holds the page.
				if (compID == -1) {
					((Cancelable) e).cancel();
					m_oCompSelectionPanel.requestFocus();
					resetCursor();
					return;
				}
				// The patch object must be read only after setValues. It is then handed to every
				// later page that edits it. The tree panel gets it later, on the languages page.
				m_oPatch = m_oCompSelectionPanel.getObject();

				m_oPlatformPanel.setObject(m_oPatch, null); //set
				// the
				// values

				m_oNameVersionPanel.setObject(m_oPatch);

				m_oPatchDescriptionPanel.setObject(m_oPatch);

				m_oLanguagePage.setObject(m_oPatch);

				m_bPageRevisited = true;
			}

			m_Wizard.setMustFinish(false);

		} else if (page.getLabel().equals(
				OisruUIResourceLoader.getString("S_PATCH_WIZ_NAME_VERSION"))) { //$NON-NLS-1$
			if (!m_oNameVersionPanel.validateFields()) {
				((Cancelable) e).cancel();
				m_oNameVersionPanel.requestFocus();
				resetCursor();
				return;
			}

			m_oNameVersionPanel.setValues();

			// Passing this page also marks the selection page as visited. Going back to it then
			// skips the rebuild unless the base component has changed.
			m_bPageRevisited = true;

		} else if (page
				.getLabel()
				.equals(
						OisruUIResourceLoader
								.getString("S_CREATEPATCH_WIZARD_DESCRIPTION_PAGE"))) { //$NON-NLS-1$

			if (!m_oPatchDescriptionPanel.validateFields()) {
				((Cancelable) e).cancel();
				m_oPatchDescriptionPanel.requestFocus();
				resetCursor();
				return;
			}

			m_oPatchDescriptionPanel.setValues();

		} else if (page.getLabel().equals(
				OisruUIResourceLoader
						.getString("S_PATCH_WIZ_PLATFORM_SELECTION"))) { //$NON-NLS-1$
			/* if the field is not validated, then return from here */
			if (!m_oPlatformPanel.validateFields())// select platforms
			{
				((Cancelable) e).cancel();
				m_oPlatformPanel.requestFocus();
				resetCursor();
				return;
			}

			// Platform values are stored before the existence check because that check uses the
			// patch ID, which these values may affect.
			m_oPlatformPanel.setValues();

			//check in the page where platforms are selected

			/* need to check if patch already exists */
			if (isPatchExists()) {
				((Cancelable) e).cancel();
				m_oPlatformPanel.requestFocus();
				resetCursor();
				return;
			}
		} else if (page.getLabel().equals(
				OisruUIResourceLoader.getString("S_PATCH_WIZ_LANGUAGES"))) { //$NON-NLS-1$
			/* if the field is not validated, then return from here */

			if (m_oLanguagePage.validateFields() == -1) {
				((Cancelable) e).cancel();
				m_oLanguagePage.requestFocus();
				resetCursor();
				return;
			}

			m_oLanguagePage.setValues();

			// The summary tree is filled only after the last editing page, so it shows the final
			// values.
			m_oTreePanel.setObject(m_oPatch);

		} else if (page.getLabel().equals(
				OisruUIResourceLoader.getString("S_PATCH_WIZ_PATCH_SUMMARY"))) { //$NON-NLS-1$
		}

		resetCursor();
	}

	/**
	 * This returns false when no patch has been built yet. When true, it has already shown an
	 * error alert, so callers only cancel or flag the error.
	 */
	private boolean isPatchExists() {
		String args[] = new String[2];

		if (m_oPatch != null
				&& m_oPatchManager.isPatchOpen((OiiiPatchInstallID) m_oPatch.getID())) {

			args[0] = m_oPatch.getVersion();
			args[1] = m_oPatch.getInternalName();

			OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

			// The message arguments are {0} = version and {1} = internal name.
			String sMsg = MessageFormat.format(OisrbResourceLoader
					.getString("S_ALREADY_EXISTING_PATCH"), args); //$NON-NLS-1$
			oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader
					.getString("S_ERROR"), 0, //$NON-NLS-1$
					1);

			return true;

		} else {
			return false;
		}

	}

	/**
	 * Helper method to set the wizard dialog's title.
	 * 
	 * @param page
	 *            the current page for which the title is displayed
	 */
	void setTitle(WizardPage page) {
		// The step number counts every page, but the total counts only enabled pages. For example,
		// with the intro page disabled, the selection page reads "Step 2 of 6".
		m_dlg.setTitle(m_sTitle + ", Step " + getPageIndex(page) + " of " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				+ getPageCount() + ": " + page.getLabel()); //$NON-NLS-1$
	}

	/**
	 * Helper method to get the number of enabled wizard pages.
	 * <p>
	 * 
	 * @return the number of enabled wizard pages
	 */
	int getPageCount() {
		// Disabled pages, such as the intro page when it is turned off, are left out of the total.
		int nPage = 0;

		for (int i = 0; i < wizarr.length; ++i) {
			if (wizarr[i].isEnabled()) {
				++nPage;
			}
		}

		return nPage;
	}

	private void checkForDisablity() {

	}

	/**
	 * Helper method to get the index of specified wizard page. This is a 1-based index of
	 * all wizard pages, not just the enabled ones.
	 * <p>
	 * 
	 * @param p
	 *            the wizard page whose index is returned
	 * 
	 * @return the index of the specified wizard page
	 */
	int getPageIndex(WizardPage p) {
		return p.getIndex() + 1;
	}

	/**
	 * Constructor
	 */
	public OisuhPatchWizard(Frame f, OisuaComponentManager cm) {
		// The patch manager is set after the pages are built. No validation event can reach
		// isPatchExists before runWizard, so this is in time.
		createWizard(f, cm);
		this.m_oPatchManager = cm.getPatchManager();

	}

	/**
	 * Create the wizard
	 */
	private void createWizard(Frame f, OisuaComponentManager cm) {
		this.m_oComponentVector = cm.getComponents();

		// This field is static, so all instances share the frame from the most recent
		// construction. Alerts and runWizard use it.
		m_oFrame = f;

		m_oCompSelectionPanel = new OisuhPatchesGrid(f, false, cm);

		m_oPlatformPanel = new OisuhShuttlePanelPage(f, true);
		m_oLanguagePage = new OisuhLanguagePage(f);

		m_oNameVersionPanel = new OisuhNameVersionPanel(f);

		m_oPatchDescriptionPanel = new OisuhPatchDescriptionPanel(f);

		m_oTreePanel = new OisuhTreePanel(f);

		Image img = OisuaApplication.getImage(this, "1900");

		/*
		 * We need to create an array with the same number of elements as we
		 * have pages
		 */

		wizarr = new WizardPage[TOTAL_PAGES];

		// the introduction page to the wizard
		String sMsg = OisruUIResourceLoader
				.getString("S_PATCH_WIZ_INTRODUCTION"); //$NON-NLS-1$

		this.oIntroPanel = new OisurWizardIntroPage(f, sMsg,
				OisuaUISettings.m_bShowPatchWizardIntro);

		sMsg = OisruUIResourceLoader.getString("S_PATCH_WIZ_INTRODUCTION_TITLE"); //$NON-NLS-1$

		ImageWizardPage oIntroPage = new ImageWizardPage(oIntroPanel, img,
				new String(sMsg));
		// A disabled intro page is skipped by the wizard and not counted by getPageCount.
		oIntroPage
				.setEnabled(OisuaUISettings.m_bShowPatchWizardIntro);
		wizarr[INTRO_PAGE_INDEX] = oIntroPage;

		// the wizard page for selecting the base component
		sMsg = OisruUIResourceLoader.getString("S_PATCH_WIZ_COMPONENT_SELECTION"); //$NON-NLS-1$

		ImageWizardPage oPatchCreate = new ImageWizardPage(m_oCompSelectionPanel,
				img, new String(sMsg));
		m_oCompSelectionPanel.setWizardPage(oPatchCreate);
		wizarr[SELECTION_PAGE_INDEX] = oPatchCreate;

		sMsg = OisruUIResourceLoader.getString("S_PATCH_WIZ_NAME_VERSION"); //$NON-NLS-1$
		ImageWizardPage oNameVersionPage = new ImageWizardPage(m_oNameVersionPanel,
				img, new String(sMsg));
		wizarr[NAME_VERSION_PAGE_INDEX] = oNameVersionPage;

		sMsg = OisruUIResourceLoader.getString("S_CREATEPATCH_WIZARD_DESCRIPTION_PAGE"); //$NON-NLS-1$
		ImageWizardPage oDescriptionPage = new ImageWizardPage(
				m_oPatchDescriptionPanel, img, new String(sMsg));
		wizarr[DESCRIPTION_PAGE_INDEX] = oDescriptionPage;

		sMsg = OisruUIResourceLoader.getString("S_PATCH_WIZ_PLATFORM_SELECTION"); //$NON-NLS-1$
		WizardPage oShuttlePage = new WizardPage(m_oPlatformPanel, new String(sMsg));
		wizarr[SELECTION_PLATFORMS_PAGE_INDEX] = oShuttlePage;

		sMsg = OisruUIResourceLoader.getString("S_PATCH_WIZ_LANGUAGES"); //$NON-NLS-1$
		WizardPage oLanguagePage = new WizardPage(m_oLanguagePage, new String(sMsg));
		wizarr[LANGUAGES_PAGE_INDEX] = oLanguagePage;

		sMsg = OisruUIResourceLoader.getString("S_PATCH_WIZ_PATCH_SUMMARY"); //$NON-NLS-1$

		ImageWizardPage oSummaryPage = new ImageWizardPage(m_oTreePanel, img,
				new String(sMsg));
		wizarr[SUMMARY_PAGE_INDEX] = oSummaryPage;

		// Construct the wizard with the array of pages.
		m_Wizard = new DWizard(new ArraySequence(wizarr));

		// we need to make the wizard know that we have to be notified
		// when any validate field is called . This way we can cancel the operation

		oPatchCreate.addWizardValidateListener(this);
		// Every page reports to wizardValidatePage, which dispatches on the page label.
		oShuttlePage.addWizardValidateListener(this);
		oNameVersionPage.addWizardValidateListener(this);
		oDescriptionPage.addWizardValidateListener(this);
		oLanguagePage.addWizardValidateListener(this);
		oSummaryPage.addWizardValidateListener(this);

		wizarr[INTRO_PAGE_INDEX].addWizardValidateListener(this);
		// We add the panel object to be notified by the wizard. This way
		// we know when the finish button is pressed.
		m_Wizard.addWizardListener(this);
		// Set the help topic
		m_Wizard.setHelpBook("Swpkg"); //$NON-NLS-1$
		m_Wizard.setHelpTopic("OisuhPatchWizard"); //$NON-NLS-1$

		// Show the wizard as a dialog
		m_dlg = new OisurWizardDialog(m_Wizard, m_oFrame);

		m_sTitle = OisruUIResourceLoader.getString("S_PATCH_WIZ_TITLE"); //$NON-NLS-1$
		// The first title must match the first enabled page.
		if (OisuaUISettings.m_bShowPatchWizardIntro) {
			setTitle(wizarr[INTRO_PAGE_INDEX]);
		} else {
			setTitle(wizarr[SELECTION_PAGE_INDEX]);
		}

	}

	public void runWizard() {
		m_dlg.setPreferredSize(600, 400);
		m_dlg.runDialog();
		m_dlg.dispose();
		m_oFrame.toFront();
	}

	/**
	 * Cursors are compared by identity. This works because getPredefinedCursor returns a shared
	 * instance for each cursor type.
	 */
	protected void setBusyCursor() {
		Cursor newCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
		Cursor oldCursor = this.m_dlg.getCursor();
		if (oldCursor != newCursor) {
			this.m_dlg.setCursor(newCursor);
		}

	}

	protected void resetCursor() {
		Cursor newCursor = Cursor.getDefaultCursor();
		Cursor oldCursor = this.m_dlg.getCursor();
		if (oldCursor != newCursor) {
			this.m_dlg.setCursor(newCursor);
		}
	}

	private void callListeners() {
		// if we have not registered any listeners return
		if (m_oListeners == null) {
			return;
		}

	}

	/** Adds a PropertyChangeListener to the object */
	public void addPropertyChangeListener(OisuaPropertyChangeListener l) {
		if (m_oListeners == null) {
			m_oListeners = new Vector();
		}
		m_oListeners.addElement(l);
	}

	/** Removes the PropertyChangeListener object */
	public void removePropertyChangeListener(OisuaPropertyChangeListener l) {
		if (m_oListeners == null) {
			return;
		}
		m_oListeners.removeElement(l);
	}

	private class PanelWindowListener extends WindowAdapter {
		public void windowClosing(WindowEvent e) {

			onCancel();
		}
	}

	/**
	 * This is null unless the wizard finished without a patch clash.
	 */
	public OiscsPatch getObject() {
		// After dialog is dismissed, we return the created patch if any
		if (m_bWizardFinished) {
			return m_oPatch;
		} else {

			return null;
		}
	}
}
