/*
 * Runs a four-page wizard that creates a new installation type for one component: an intro page, a
 * name page, a detail page and an expand-group page, held in a DWizard inside a WizardDialog. The
 * instance listens to its own wizard. Selection changes retitle the dialog with a "Step n of m"
 * label. Page validation creates the dep mode from the name page the first time and passes that
 * one object to the detail and group panels, then checks detail values, cancelling the event after
 * an error alert. Callers construct it, call runWizard, then getObject, which keeps the dep mode
 * only when the wizard finished and otherwise strips it from the component's dependencies.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Font;
import java.awt.Frame;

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
import oracle.sysman.ois.oisc.oiscs.OiscsDepMode;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;

public class OisudDepModeWizard extends LWContainer implements WizardListener, WizardValidateListener {
    private OiscsInstallComponent m_oComponent;
    /**
     * Stays null until the name page first validates without an exception; getObject either
     * returns it or removes it from the dependencies.
     */
    private OiscsDepMode m_oDepMode                    = null;

    private WizardDialog          m_dlg;
    private DWizard               m_Wizard;

    private OisurWizardIntroPage          m_oIntroPage;

    private OisudNewDepModeDlg   m_oDepModeNamePanel;
    private OisudDepModeDetail    m_oDepModeDetail;
    private OisudExpandGroupPanel m_expandGroupPanel;

    /**
     * Set only by wizardFinished; getObject uses it to tell a finished run from a cancelled or
     * closed one.
     */
    private boolean               m_bFinished           = false;

    private Frame                 m_oFrame;
    private String                m_sTitle;
    /**
     * The four pages in sequence order; getPageCount walks this array, so disabled pages drop out
     * of the step total.
     */
    WizardPage[]                  wizarr;

    /**
     * Keeps getNewDepMode to one successful call per wizard; it stays true after a failed attempt,
     * so the next validation retries creation.
     */
    private boolean               bFirstValidation      = true;

    @Override public void wizardApplyState(final WizardEvent e) {
    }

    @Override public void wizardCanceled(final WizardEvent e) {
    }

    @Override public void wizardFinished(final WizardEvent e) {
        // Only the flag matters to getObject; the dependencies lookup that follows returns either
        // way.
        m_bFinished = true;

        final OiscsDependencies oDeps = m_oComponent.getDependencies();

        if (oDeps == null) {
            return;
        }
    }

    @Override public void wizardSelectionChanged(final WizardEvent evt) {
        final WizardPage page = m_Wizard.getSelectedPage();
        setTitle(page);
    }

    void setTitle(final WizardPage page) {
        // Example: with title "T" on the name page, index 1, and the intro page disabled, the
        // dialog reads "T, Step 2 of 3: " plus the page label.
        m_dlg.setTitle(m_sTitle + ", Step " + getPageIndex(page) + " of " + getPageCount() + ": " + page.getLabel());
    }

    int getPageCount() {
        // The intro page is disabled when "show again" was off, so this returns 3 instead of 4 in
        // that case.
        int nPage = 0;
        for (int i = 0; i < wizarr.length; i++) {
            if (wizarr[i].isEnabled()) {
                nPage++;
            }
        }
        return (nPage);
    }

    int getPageIndex(final WizardPage p) {
        // Adds one to make the step number one-based, so index 0 shows as Step 1.
        return (p.getIndex() + 1);
    }

    @Override public void wizardValidatePage(final WizardEvent evt) {
        // Only events with ID 2000 are checked; any other ID passes through unvalidated.
        if (evt.getID() != 2000) {
            return;
        }
		
        final WizardPage page = m_Wizard.getSelectedPage();

        // handle "show me again" checkbox.
        if (page.getLabel().equals(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_INTRO_GTITLE"))) {
            m_Wizard.setMustFinish(false);
            OisuaUISettings.m_bShowInstallationTypeWizardIntro = m_oIntroPage.isShowAgain();
        }
        
        if (page.getLabel().equals(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_WIZARD_NAME_PAGE_TITLE"))) {
            try {
            	// first time 
            	if (bFirstValidation){                	
                // The panels receive the same object, so edits on later pages all land on this
                // single dep mode.
                m_oDepMode = m_oDepModeNamePanel.getNewDepMode();
                setVisible(false);
                m_oDepModeDetail.setDepModeObject(m_oDepMode);
                m_expandGroupPanel.setDepMode(m_oDepMode);
                bFirstValidation = false;
            	}
            	else{
            		// Later passes through the name page call setValues instead of creating a
            		// second dep mode.
            		m_oDepModeNamePanel.setValues();
            	}
            	// Returning here skips the detail-page check below, which cannot match this label
            	// anyway.
            	return;
            } catch (OiscuCannotAddException e) {
                final OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                        0, 1);
                ((Cancelable) evt).cancel();
                m_oDepModeNamePanel.requestFocus();
            } catch (OiscuTextException e) {
                final OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(e.getMessage(), OisruUIResourceLoader.getString("S_ERROR"),
                        0, 1);
                ((Cancelable) evt).cancel();
                m_oDepModeNamePanel.requestFocus();
            }

        }

        // validate input after detail page
        if (page.getLabel().equals(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_WIZARD_DETAIL_PAGE_TITLE"))) {
            // A null message means the values passed; any other value is shown to the user and
            // cancels the event.
            final String msg = m_oDepModeDetail.validateValues();
            if (msg != null) {
                final OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(msg, OisruUIResourceLoader.getString("S_ERROR"),
                        0, 1);
                ((Cancelable) evt).cancel();
                m_oDepModeNamePanel.requestFocus();
            }
        }
    }

    /**
     * Create the new installation type wizard.
     * 
     * @param f
     *            the parent frame
     * @param oComponent
     *            the component the installation type belongs to
     * @param oComponents
     *            list of components
     */
    public OisudDepModeWizard(final Frame f, final OiscsInstallComponent oComponent,
            final OiscuUniqueVector oComponents) {
        // The detail and group panels start with no dep mode; they receive one only after the name
        // page first validates.
        m_oDepModeNamePanel = new OisudNewDepModeDlg(f, oComponent);
        m_oDepModeDetail = new OisudDepModeDetail(oComponent, null, oComponents);
        m_expandGroupPanel = new OisudExpandGroupPanel(f, oComponent, null, true);

        final Font dFont = new Font("Dialog", Font.PLAIN, 11);
        m_oDepModeNamePanel.setFont(dFont);
        m_oDepModeDetail.setFont(dFont);
        m_expandGroupPanel.setFont(dFont);

        wizarr = new WizardPage[4];
        m_oIntroPage = new OisurWizardIntroPage(f,
                                                OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_WIZARD_TEXT"),
                                                OisuaUISettings.m_bShowInstallationTypeWizardIntro);
        // create each page
        wizarr[0] = new ImageWizardPage(m_oIntroPage, OisuaApplication.getImage(this, "1880"),
                (new String(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_INTRO_GTITLE"))));
        // The intro page appears only if the stored setting asks for it; wizardValidatePage writes
        // the checkbox back into that setting.
        wizarr[0].setEnabled(m_oIntroPage.isShowAgain());

        wizarr[1] = new ImageWizardPage(m_oDepModeNamePanel, OisuaApplication.getImage(this, "1881"),
                (new String(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_WIZARD_NAME_PAGE_TITLE"))));

        wizarr[2] = new ImageWizardPage(m_oDepModeDetail, OisuaApplication.getImage(this, "1882"),
                (new String(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_WIZARD_DETAIL_PAGE_TITLE"))));

        // This page reuses the detail page's image and label, which is why label-based validation
        // treats both pages the same.
        wizarr[3] = new ImageWizardPage(m_expandGroupPanel, OisuaApplication.getImage(this, "1882"),
                (new String(OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_WIZARD_DETAIL_PAGE_TITLE"))));

        // create the wizard
        m_Wizard = new DWizard(new ArraySequence(wizarr));
        // add validation listeners
        wizarr[0].addWizardValidateListener(this);
        wizarr[1].addWizardValidateListener(this);
        wizarr[2].addWizardValidateListener(this);
        wizarr[3].addWizardValidateListener(this);

        m_oDepModeDetail.setVisible(true);

        m_oDepModeNamePanel.setVisible(true);

        m_expandGroupPanel.setVisible(true);
        
        m_Wizard.addWizardListener(this);

        m_Wizard.setHelpBook("Swpkg");
        m_Wizard.setHelpTopic("OisudDepModeWizard");

        m_dlg = new WizardDialog(m_Wizard, f);
        m_sTitle = OisruUIResourceLoader.getString("S_INSTALLATION_TYPE_WIZARD_TITLE");

        // The initial title must name whichever page opens first, because wizardSelectionChanged
        // fires only on later moves.
        if (OisuaUISettings.m_bShowInstallationTypeWizardIntro) {
            setTitle(wizarr[0]);
        } else {
            setTitle(wizarr[1]);
        }

        // Frame and component are stored last; they are read only from the dialog callbacks,
        // runWizard and getObject.
        m_oFrame = f;
        m_oComponent = oComponent;
        bFirstValidation = true;
    }

    /**
     * Runs the wizard as a dialog parented to the frame passed to the constructor.
     */
    public void runWizard() {
        // setup dialog
        m_dlg.setPreferredSize(480, 320);

        // run the wizard
        m_dlg.runDialog();

        // The dialog is disposed here, so each instance can run only once; the parent frame is
        // then brought back to the front.
        m_dlg.dispose();
        m_oFrame.toFront();
    }

    /**
     * Returns the object that was added during the wizard.
     * 
     * @return the object added by the wizard
     */
    public OiscsDepMode getObject() {
        // On a finished run the new dep mode is returned as is. Otherwise it is found by internal
        // name and removed, so a cancelled wizard leaves the component's dependencies without it.
        if (m_bFinished) {
            return m_oDepMode;
        } else {
            if (m_oDepMode != null) {
                final OiscsDependencies deps = m_oComponent.getDependencies();
                final int nPos = deps.findDepMode(m_oDepMode.getInternalName());
                if (nPos >= 0) {
                    deps.removeDepModeAt(nPos);
                }
            }
            return null;
        }
    }

}
