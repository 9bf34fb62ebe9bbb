/*
 * Shows a modal dialog of checkboxes that let the user turn the wizard intro pages on or off. Each
 * checkbox starts with the value of a matching static flag in OisuaUISettings. OK copies every
 * checkbox state back into those flags and closes the dialog. Cancel, and closing the window,
 * dispose of the dialog without writing anything, so the flags keep their earlier values. Events
 * arrive through actionPerformed, which dispatches by button.
 */
package oracle.sysman.ois.oisu.oisua;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.ewt.EwtContainer;
import oracle.ewt.UIManager;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;

/** Dialog allowing the user to change the persistent settings regarding 
 *  wizard intro pages.
 */
public class OisuaWizardSettings extends  BufferedDialog
	                        implements ActionListener, WindowListener
{
	private Frame m_oFrame;


	/**
	 * Holds the OK, Cancel and Help buttons, and actionPerformed tells them apart by identity; it
	 * is created in initControls, so an action event that arrives before then would hit a null
	 * reference.
	 */
	private OisurOKPanel    m_oOKPanel;


	/**
	 * Each checkbox pairs with the OisuaUISettings flag of the same suffix. A new setting needs
	 * all four steps: a field here, a checkbox built from the flag in initControls, a p.add call,
	 * and a write-back in onClickOK.
	 */
	private LWCheckbox      m_cbShowWelcomeWizard;
	private LWCheckbox      m_cbShowCompWizardIntro;
	private LWCheckbox      m_cbShowAddFilesWizardIntro;
	private LWCheckbox      m_cbShowDialogWizardIntro;
	private LWCheckbox      m_cbShowActionWizardIntro;
	private LWCheckbox      m_cbShowDepWizardIntro;
	private LWCheckbox      m_cbShowDepGroupWizardIntro;
	private LWCheckbox      m_cbShowInstallationTypeWizardIntro;
	private LWCheckbox      m_cbShowConfigToolWizardIntro;	
	private LWCheckbox      m_cbShowVarWizardIntro;
	private LWCheckbox      m_cbShowStageWizardIntro;
	private LWCheckbox      m_cbShowVerifyWizardIntro;
	private LWCheckbox      m_cbShowMesgStageWizardIntro;
	private LWCheckbox      m_cbShowMesgVerifyWizardIntro;
	private LWCheckbox      m_cbShowQueryIntro;
	private LWCheckbox      m_cbShowFuncnIntro;
	private LWCheckbox      m_cbShowCodeBlockIntro;
	private LWCheckbox      m_cbShowFullLibUpgradeWizardIntro;
	private LWCheckbox      m_cbShowPatchWizardIntro;
	private LWCheckbox      m_cbShowPatchSetWizardIntro;


	//------------------------  Listener methods ----------------------------

	public void windowActivated(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}

	/**
	 * Closing the window counts as Cancel, so changes the user made are thrown away instead of
	 * saved.
	 */
	public void windowClosing(WindowEvent e) {
		onClickCancel();
	}


	public void windowClosed(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}

	/**
	 * Compares the event source by reference against each of the panel's buttons; a source that
	 * matches none of them is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == m_oOKPanel.getOKButton()   ) {
			onClickOK();
		} else if (e.getSource() == m_oOKPanel.getCancelButton() ) {
			onClickCancel();
		} else if (e.getSource() == m_oOKPanel.getHelpButton()) {
			onClickHelp();
		}
	}

	/** User hit cancel button.
	 */
	void onClickCancel() {
		// Only disposes the dialog; because nothing is written back, the OisuaUISettings flags
		// keep the values they had when the dialog opened.
		dispose();
	}

	/**
	 * Copies the state of all 20 checkboxes into OisuaUISettings before disposing, so the new
	 * values take effect even though the checkboxes are gone. These assignments run in a different
	 * order from the field declarations, but each assignment is independent, so the order has no
	 * effect.
	 */
	void onClickOK() {
		
		// Save new values to persistent
		
		OisuaUISettings.m_bShowWelcomeWizard            = m_cbShowWelcomeWizard.getState();
		
		OisuaUISettings.m_bShowCompWizardIntro          = m_cbShowCompWizardIntro.getState();
		OisuaUISettings.m_bShowAddFilesWizardIntro      = m_cbShowAddFilesWizardIntro.getState();
		OisuaUISettings.m_bShowDepWizardIntro           = m_cbShowDepWizardIntro.getState();
		OisuaUISettings.m_bShowDepGroupWizardIntro      = m_cbShowDepGroupWizardIntro.getState();
		OisuaUISettings.m_bShowInstallationTypeWizardIntro = m_cbShowInstallationTypeWizardIntro.getState();
		OisuaUISettings.m_bShowVarWizardIntro           = m_cbShowVarWizardIntro.getState();
		OisuaUISettings.m_bShowConfigToolWizardIntro    = m_cbShowConfigToolWizardIntro.getState();		
		
		OisuaUISettings.m_bShowActionWizardIntro        = m_cbShowActionWizardIntro.getState();
		OisuaUISettings.m_bShowDialogWizardIntro        = m_cbShowDialogWizardIntro.getState();
		OisuaUISettings.m_bShowQueryIntro               = m_cbShowQueryIntro.getState();
		OisuaUISettings.m_bShowCodeBlockIntro           = m_cbShowCodeBlockIntro.getState();
		OisuaUISettings.m_bShowFuncnIntro               = m_cbShowFuncnIntro.getState();
		OisuaUISettings.m_bShowPatchWizardIntro         = m_cbShowPatchWizardIntro.getState();
		OisuaUISettings.m_bShowPatchSetWizardIntro      = m_cbShowPatchSetWizardIntro.getState();
		OisuaUISettings.m_bShowFullLibUpgradeWizardIntro  = m_cbShowFullLibUpgradeWizardIntro.getState();
	    OisuaUISettings.m_bShowVerifyWizardIntro        = m_cbShowVerifyWizardIntro.getState();
	    OisuaUISettings.m_bShowStageWizardIntro         = m_cbShowStageWizardIntro.getState();
	    OisuaUISettings.m_bShowMesgVerifyWizardIntro    = m_cbShowMesgVerifyWizardIntro.getState();
	    OisuaUISettings.m_bShowMesgStageWizardIntro     = m_cbShowMesgStageWizardIntro.getState();
				
		dispose();
	}
	
	/**
	 * Shows a busy cursor while the help viewer loads, then restores the cursor once showHelp
	 * returns.
	 */
	void onClickHelp() {
		OisuaCursorManager oCM = OisuaCursorManager.getCursorManager();
		oCM.setBusyCursor();

		// The help book and topic must both be set before showHelp, which opens whatever book and
		// topic are current at that moment.
		setHelpBook("Swpkg");
	    setHelpTopic("OisuaWizardSettings");
	    showHelp();

		oCM.restoreCursor();
	}

	// Constructors --------------------------------------------------------
	
	public OisuaWizardSettings(Frame parent) {

		// Passing true makes the dialog modal, so input to the parent frame is blocked while the
		// dialog is open.
		super(parent, true);
		m_oFrame = parent;
		// Every control, the layout, the title and the position are set up here, so the dialog is
		// complete before any caller can show it.
		initControls();
	}
	
	private void initControls() {
		// Each side gets a margin of 5, and the margin is painted around the outer container pp.
		FixedBorderPainter  tenPixelMargin =
		new FixedBorderPainter(5, 5, 5, 5);

		// Initialise main panel holder with a border painter
		EwtContainer pp = new EwtContainer();
		pp.setBorderPainter(tenPixelMargin);

		// One column of checkboxes, one checkbox per row, placed inside the margin container.
		EwtContainer p  = new EwtContainer();
		p.setLayout(new GridLayout(21, 1));

		// Each checkbox takes its label from the resource loader and its starting state from the
		// current OisuaUISettings flag. Reopening the dialog therefore shows the values saved by
		// the last OK.
		m_cbShowWelcomeWizard = new LWCheckbox(
			OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_WELCOME"),
			OisuaUISettings.m_bShowWelcomeWizard);
		
		m_cbShowCompWizardIntro = new LWCheckbox(
			OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_COMPONENT"),
			OisuaUISettings.m_bShowCompWizardIntro);
		
		      m_cbShowAddFilesWizardIntro = new LWCheckbox(
		         OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_ADD_FILES"),
		         OisuaUISettings.m_bShowAddFilesWizardIntro);
		      m_cbShowActionWizardIntro = new LWCheckbox(
			       OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_ACTION"),
		          OisuaUISettings.m_bShowActionWizardIntro);		
			  m_cbShowDialogWizardIntro = new LWCheckbox(
		          OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_DIALOG"),
		          OisuaUISettings.m_bShowDialogWizardIntro);
			  m_cbShowDepWizardIntro = new LWCheckbox(
			       OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_DEP"),
			       OisuaUISettings.m_bShowDepWizardIntro);
			  m_cbShowDepGroupWizardIntro = new LWCheckbox(
		           OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_DEPGROUP"),
		                                    OisuaUISettings.m_bShowDepGroupWizardIntro);		  
		      m_cbShowInstallationTypeWizardIntro = new LWCheckbox(
		     	          OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_INSTALL"),
		     	          OisuaUISettings.m_bShowInstallationTypeWizardIntro);
		      m_cbShowConfigToolWizardIntro = new LWCheckbox(
		     	          OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_CONFIG"),
		     	          OisuaUISettings.m_bShowConfigToolWizardIntro);		
			  m_cbShowVarWizardIntro = new LWCheckbox(
		           OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_VARIABLE"),
		           OisuaUISettings.m_bShowVarWizardIntro);
		      m_cbShowStageWizardIntro = new LWCheckbox(
		           OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_STAGE"),
		           OisuaUISettings.m_bShowStageWizardIntro);
		      m_cbShowVerifyWizardIntro = new LWCheckbox(
		           OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_VERIFY"),
		           OisuaUISettings.m_bShowVerifyWizardIntro);
		      m_cbShowMesgStageWizardIntro = new LWCheckbox(
				   OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_MESG_STAGE"),
		           OisuaUISettings.m_bShowMesgStageWizardIntro);
		      m_cbShowMesgVerifyWizardIntro = new LWCheckbox(
		           OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_MESG_VERIFY"),
		           OisuaUISettings.m_bShowMesgVerifyWizardIntro);
		      m_cbShowQueryIntro = new LWCheckbox(
		           OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_QUERIES"),
		           OisuaUISettings.m_bShowQueryIntro);
		      m_cbShowFuncnIntro = new LWCheckbox(
		           OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_FUNCN"),
		           OisuaUISettings.m_bShowFuncnIntro);
		      m_cbShowCodeBlockIntro = new LWCheckbox(
		           OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_CODEBLOCK"),
		           OisuaUISettings.m_bShowCodeBlockIntro);
		      m_cbShowFullLibUpgradeWizardIntro = new LWCheckbox(
			       OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_LIBUPGRADE"),
		           OisuaUISettings.m_bShowFullLibUpgradeWizardIntro);

		      m_cbShowPatchWizardIntro = new LWCheckbox(
			       OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_PATCH"),
		           OisuaUISettings.m_bShowPatchWizardIntro);

		      m_cbShowPatchSetWizardIntro = new LWCheckbox(
				   OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_PATCHSET"),
				   OisuaUISettings.m_bShowPatchSetWizardIntro);

		// Draws a titled group box around the checkbox column, with the title taken from the
		// resource loader.
		p.setBorderPainter(UIManager
			.createGroupBoxPainter(
				OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_DLG_USER_ACTION")));
		
		// The on-screen order depends only on the order of these add calls, not on the order in
		// which the checkboxes were created above.
		p.add(m_cbShowWelcomeWizard);
		p.add(m_cbShowCompWizardIntro);
		p.add(m_cbShowAddFilesWizardIntro);
		p.add(m_cbShowDepWizardIntro);
		p.add(m_cbShowDepGroupWizardIntro);
		p.add(m_cbShowInstallationTypeWizardIntro);
		p.add(m_cbShowVarWizardIntro);
		p.add(m_cbShowConfigToolWizardIntro);
		p.add(m_cbShowActionWizardIntro);
		p.add(m_cbShowDialogWizardIntro);
		p.add(m_cbShowQueryIntro);
		p.add(m_cbShowCodeBlockIntro);
		p.add(m_cbShowFuncnIntro);
		p.add(m_cbShowPatchWizardIntro);
		p.add(m_cbShowPatchSetWizardIntro);		
		p.add(m_cbShowFullLibUpgradeWizardIntro);
		p.add(m_cbShowVerifyWizardIntro);
		p.add(m_cbShowStageWizardIntro);
		p.add(m_cbShowMesgVerifyWizardIntro);
		p.add(m_cbShowMesgStageWizardIntro);
		// Nests the checkbox panel inside the margin container, so the group box sits inside the
		// margin.
		pp.add(p);
		// The OK panel gets this dialog as its argument; the buttons' events are then matched
		// against the panel's buttons in actionPerformed.
		m_oOKPanel = new OisurOKPanel(this);
		
		// BorderLayout with gaps of 5: the checkbox area goes above and the OK/Cancel/Help panel
		// goes at the bottom.
		this.setLayout(new BorderLayout(5,5));
		this.add("North", pp);
		this.add("South", m_oOKPanel);
		this.add(pp);
		// Sizes the dialog to the preferred sizes of its contents. This must come before
		// centering, so the center is worked out from the final size.
		pack();

		// Registers the dialog as its own window listener, so windowClosing can send a close
		// through onClickCancel.
		addWindowListener(this);
		setTitle(OisruUIResourceLoader.getString("S_WIZARD_SETTINGS_TITLE"));
		// Centers the dialog over its parent window, using the size pack just set.
		WindowUtils.centerWindow(this, getParent());
		
	}
	
	/**
	 * Standalone entry point that shows the dialog over a new Frame which is never made visible.
	 */
	public static void main(String[] args) {
		Frame f = new Frame();
		OisuaWizardSettings dlg = new OisuaWizardSettings(f);
		// Because the dialog is modal, this call returns only after OK, Cancel or a window close
		// disposes of the dialog.
		dlg.show();	
	}
}
