package oracle.sysman.ois.oisu.oisug;

import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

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
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;

/**
 * This class takes care of editing the files.
 */
public class OisugEditFileWizard extends LWContainer
        implements WizardListener, WizardValidateListener {
    /* member variables */

    private OiscsInstallComponent m_oComponent = null;
    /**
     * Created in placeWizard, which only the constructor taking bDirectoryBtn reaches through
     * createWizard. runWizard and setTitle use it.
     */
    private WizardDialog m_dlg;
    private BaseWizard m_Wizard;

    private OisugFileSourcePanel m_oSourcePanel;
    private OisugFileStageLocPanel m_oStageLocPanel;
    private OisugFilesDestinationGrid m_oDestinationPanel;
    private OisugFilePlatformPanel m_oPlatformPanel;
    private OisugFileLanguagePanel m_oLanguagePanel;
    private OisugDirSourcePanel m_oDirSourcePanel;
    boolean m_bLanguageIndependent = false;
    boolean m_bPlatformIndependent = false;

    private Frame m_oFrame;
    /**
     * This is the caller's own list. It is emptied and refilled from m_oFilesCopy in
     * wizardFinished and not changed anywhere else.
     */
    private OiscuUniqueVector m_oFiles;
    private OiscsFileGroup m_oFileGroup;
    private OiscsFileMap m_oFileMap;

    /**
     * The panels are given these copies, so cancelling leaves m_oFiles and m_oFileGroup as they
     * were.
     */
    private OiscuUniqueVector m_oFilesCopy;
    private OiscsFileGroup m_oFileGroupCopy;

    private WizardPage m_oWizSourcePage;
    private WizardPage m_oWizDestinationPage;
    private WizardPage m_oWizPlatformPage;
    private WizardPage m_oWizLanguagePage;
    private WizardPage m_oWizStageLocationPage;
    private WizardPage[] wizarr;

    private String m_sTitle = OisruUIResourceLoader.getString("S_EDITFILE_WIZARD_TITLE");
    private String m_sourceName;
    private boolean m_bFinished = false;
    private boolean m_bDirectoryDialog = false;

    /**
     * These are slots in wizardArr, and placeWizard adds the pages in this order. MAX_PAGES must
     * stay one past the last index.
     */
    private static final int SOURCE = 0;
    private static final int DESTINATION = 1;
    private static final int STAGE_LOCATION = 2;
    private static final int PLATFORMS = 3;
    private static final int LANGUAGES = 4;
    private static final int MAX_PAGES = 5;

    /**
     * Method that gets called when the wizard is successfully applied
     *
     * @param evt a <code>WizardEvent</code> value contains the WizardEvent
     */
    public void wizardApplyState(WizardEvent evt) {
    }

    /**
     * Method that gets called when the wizard is cancelled
     *
     * @param evt a <code>WizardEvent</code> value contains the WizardEvent
     */
    public void wizardCanceled(WizardEvent evt) {
        // Cancelling keeps isWizardFinished false, so a caller can tell a cancel from a finish.
        m_bFinished = false;
        onCancel();
    }

    /**
     * Called when the wizard is cancelled or its window is closed.
     * Does nothing by default.
     */
    protected void onCancel() {
    }

    /**
     * Checks if the wizard has successfully finished
     *
     * @return boolean true if the wizard has finished
     */
    public boolean isWizardFinished() {
        return m_bFinished;
    }

    /**
     * Method that is called when the wizard has finished
     *
     * @param evt a <code>WizardEvent</code> value
     */
    public void wizardFinished(WizardEvent evt) {
        // The flag is set only once the source checks pass and the copies are written back. Other
        // checks that fail below only move focus; they do not stop the copies from being written back.
        m_oDestinationPanel.refresh();
        if (m_bDirectoryDialog) {
            if (!m_oDirSourcePanel.validateFields()) {
                m_oDirSourcePanel.requestFocus();
                return;
            }
            if (!m_oDirSourcePanel.isUnique()) {
                m_oDirSourcePanel.requestFocus();
                return;
            }
        } else if (!m_bDirectoryDialog) {
            if (!m_oSourcePanel.validateFields()) {
                m_oSourcePanel.requestFocus();
                return;
            }
            if (!m_oSourcePanel.isUnique()) {
                m_oSourcePanel.requestFocus();
                return;
            }
        }

        try {
            // The destination grid's edits are pushed first. If they are rejected, an error dialog
            // is shown and finishing carries on.
            m_oDestinationPanel.getDataSource().setValues();
        } catch (OiscuTextException exce) {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(
                    exce.getMessage(),
                    OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
        }
        // These flags are true when the group is platform or language independent, or lists no
        // platforms or languages. In that case the page is hidden and its panel is skipped.
        if (!m_bPlatformIndependent) {
            if (!m_oPlatformPanel.validateFields()) {
                m_oPlatformPanel.requestFocus();
            }
        }
        if (!m_bLanguageIndependent) {
            if (!m_oLanguagePanel.validateFields()) {
                m_oLanguagePanel.requestFocus();
            }
        }

        // setValues returns -1 on failure. Only focus reacts to it here.
        if (m_bDirectoryDialog) {
            if (m_oDirSourcePanel.setValues() == -1) {
                m_oDirSourcePanel.requestFocus();
            }
        } else if (!m_bDirectoryDialog) {
            if (m_oSourcePanel.setValues() == -1) {
                m_oSourcePanel.requestFocus();
            }
        }
        if (m_oStageLocPanel.setValues() == -1) {
            m_oStageLocPanel.requestFocus();
        }
        if (!m_bPlatformIndependent) {
            if (m_oPlatformPanel.setValues() == -1) {
                m_oPlatformPanel.requestFocus();
            }
        }
        if (!m_bLanguageIndependent) {
            if (m_oLanguagePanel.setValues() == -1) {
                m_oLanguagePanel.requestFocus();
            }
        }

        // Stop the component from observing the file group, then
        // delete all of the files from the file group first
        m_oFileGroup.registerObserver(m_oComponent, false);
        // Every file of the original list is taken out of the group. A file the group refuses or
        // does not hold is logged and skipped.
        int uvFilesSize = m_oFiles.size();
        for (int i = 0; i < uvFilesSize; i++) {
            try {
                m_oFileGroup.removeFile((OiscsFile) m_oFiles.elementAt(i));
            } catch (OiscuCantModifyObjectExcpn e) {
                OiscuDebug.print(e.getMessage());
            } catch (OiscuNoSuchObjectException e) {
                OiscuDebug.print(e.getMessage());
            }
        }

        // Clear the original list and then add the files from the changed list
        // back to the original list and file group
        m_oFiles.removeAllElements();

        uvFilesSize = m_oFilesCopy.size();
        for (int i = 0; i < uvFilesSize; i++) {
            try {
                OiscsFile newFile = (OiscsFile) m_oFilesCopy.elementAt(i);
                // The file enters m_oFiles before addFile. So a file the group rejects as a
                // duplicate still stays in the list.
                m_oFiles.addElement(newFile);
                m_oFileGroup.addFile(newFile);
            } catch (OiscuCannotAddException e) {
                // The file group rejects a file that is already present
                OiscuDebug.log("Caught duplicate file entry in edit file wizard finish");
            }
        }

        // Reconnect the file group to the component so that
        // the component receives events again
        m_oFileGroup.registerObserver(m_oComponent, true);
        m_bFinished = true;

    }

    /**
     * Method that gets called when a new wizard page is selected
     *
     * @param evt a <code>WizardEvent</code> value
     */
    public void wizardSelectionChanged(WizardEvent evt) {
        // Pages are told apart by their resource label, so these keys must match the ones used in
        // placeWizard.
        WizardPage page = m_Wizard.getSelectedPage();
        setTitle(page);
        if (page.getLabel().equals(OisruUIResourceLoader.getString("S_EDIT_FILE_PLATFORM_TITLE"))) {
            OiscsFile selectedFile = m_oDestinationPanel.getSelectedFile();
            // The platform and language panels are reloaded with the row currently selected on the
            // destination grid, so they always show that file.
            m_oPlatformPanel.setObject(m_oFileGroupCopy, selectedFile);
        } else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_EDIT_FILE_LANGUAGE_TITLE"))) {
            OiscsFile selectedFile = m_oDestinationPanel.getSelectedFile();
            m_oLanguagePanel.setObject(m_oFileGroupCopy, selectedFile);
        }
    }

    /**
     * Method that gets called then a wizard page is validated
     *
     * @param evt a <code>WizardEvent</code> value
     */
    public void wizardValidatePage(WizardEvent evt) {
        // Only events with ID 2000 are checked. Every other validate event passes without checks.
        switch (evt.getID()) {
            case 2000:
                break;
            default:
                return;
        }
        WizardPage page = m_Wizard.getSelectedPage();
        if (page.getLabel().equals(OisruUIResourceLoader.getString("S_EDIT_FILE_SOURCE_TITLE"))) {
            if (m_bDirectoryDialog) {
                // The filter is checked only when the fields are valid. Uniqueness is checked in
                // every case, so cancel may be called twice on one event.
                if (!m_oDirSourcePanel.validateFields()) {
                    ((Cancelable) evt).cancel();
                    m_oDirSourcePanel.requestFocus();
                } else if (!m_oDirSourcePanel.validateFilter()) {
                    ((Cancelable) evt).cancel();
                    m_oDirSourcePanel.requestFocus();
                }
                if (!m_oDirSourcePanel.isUnique()) {
                    ((Cancelable) evt).cancel();
                    m_oDirSourcePanel.requestFocus();
                }
            } else if (!m_bDirectoryDialog) {
                if (!m_oSourcePanel.validateFields()) {
                    ((Cancelable) evt).cancel();
                    m_oSourcePanel.requestFocus();
                }
                if (!m_oSourcePanel.isUnique()) {
                    ((Cancelable) evt).cancel();
                    m_oSourcePanel.requestFocus();
                }
            }
        } else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_EDIT_FILE_STAGE_LOCATION_TITLE"))) {
            if (!m_oStageLocPanel.validateFields()) {
                ((Cancelable) evt).cancel();
                m_oStageLocPanel.requestFocus();
            }
        } else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_EDIT_FILE_DESTINATION_TITLE"))) {
            if (!m_oDestinationPanel.validateFields()) {
                ((Cancelable) evt).cancel();
                m_oDestinationPanel.requestFocus();
            }
        } else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_EDIT_FILE_PLATFORM_TITLE"))) {
            if (!m_bPlatformIndependent) {
                if (!m_oPlatformPanel.validateFields()) {
                    ((Cancelable) evt).cancel();
                    m_oPlatformPanel.requestFocus();
                }
                // Leaving the platform page also writes its values into the copied group. -1 keeps
                // the user on the page.
                if (m_oPlatformPanel.setValues() == -1) {
                    ((Cancelable) evt).cancel();
                    m_oPlatformPanel.requestFocus();
                }
            }
        } else if (page.getLabel().equals(OisruUIResourceLoader.getString("S_EDIT_FILE_LANGUAGE_TITLE"))) {
            if (!m_bLanguageIndependent) {
                if (!m_oLanguagePanel.validateFields()) {
                    ((Cancelable) evt).cancel();
                    m_oLanguagePanel.requestFocus();
                }
                // As with platforms, leaving the language page writes its values into the copied
                // group, and -1 keeps the user on the page.
                if (m_oLanguagePanel.setValues() == -1) {
                    ((Cancelable) evt).cancel();
                    m_oLanguagePanel.requestFocus();
                }
            }
        }
    }

    /**
     * Method that is used to set the title according to the page we are in
     * @param page a <code>WizardPage</code> value which is currently shown
     */
    void setTitle(WizardPage page) {
      // For a page whose getIndex is 1, with all five pages visible, the title reads "<title>,
      // Step 2 of 5".
      m_dlg.setTitle(new StringBuffer()
              .append(m_sTitle).append(", Step ")
              .append(getPageIndex(page)).append(" of ")
              .append(getPageCount()).toString());
    }

    /**
     * Method that returns the number of pages in the wizard
     *
     * @return <code>int</code> value
     */
    int getPageCount() {
        int nPage = 0;
        // Only visible pages are counted, so a hidden platform or language page lowers the total.
        for (int i = 0; i < wizarr.length; i++) {
            if (wizarr[i].isVisible()) {
                nPage++;
            }
        }
        return nPage;
    }

    /**
     * Method used to return the page number were currently at in the wizard
     * @param p a <code>WizardPage</code> value which is currently shown
     * @return <code>int</code> value containing the page number
     */
    int getPageIndex(WizardPage p) {
        return p.getIndex() + 1;
    }

    /**
     * Constructor that takes component, file group and a vector of files
     *
     * @param f a parent <code>Frame</code> value
     * @param oComponent a <code>OiscsInstallComponent</code> value
     * @param fg a <code>OiscsFileGroup</code> value
     * @param uvFileList an <code>OiscuUniqueVector</code> value
     */
    public OisugEditFileWizard(Frame f, OiscsInstallComponent oComponent,
                               OiscsFileGroup fg, OiscuUniqueVector uvFileList) throws OiscuTextException {
        m_oFrame = f;
        m_oComponent = oComponent;
        m_oFileMap = oComponent.getFileMap();
        m_oFiles = uvFileList;
        m_oFilesCopy = (OiscuUniqueVector) m_oFiles.clone();
        m_oFileGroup = fg;
        m_oFileGroupCopy = (OiscsFileGroup) m_oFileGroup.clone();
    }

    /**
     * Constructor that takes component, file group and a vector of files
     *
     * @param f a <code>Frame</code> value
     * @param oComponent a <code>OiscsInstallComponent</code> value
     * @param fg a <code>OiscsFileGroup</code> value
     * @param uvFileList an <code>OiscuUniqueVector</code> value
     * @param bDirectoryBtn a <code>boolean</code> value
     */
    public OisugEditFileWizard(Frame f, OiscsInstallComponent oComponent,
                               OiscsFileGroup fg, OiscuUniqueVector uvFileList, boolean bDirectoryBtn) throws OiscuTextException {
        m_oFrame = f;
        m_oComponent = oComponent;
        m_oFileMap = oComponent.getFileMap();
        m_bDirectoryDialog = bDirectoryBtn;
        m_oFiles = uvFileList;
        m_oFilesCopy = (OiscuUniqueVector) m_oFiles.clone();
        m_oFileGroup = fg;
        m_oFileGroupCopy = (OiscsFileGroup) m_oFileGroup.clone();
        // Call the private method to create wizards.
        // Takes a parent frame and a flag indicating if "directory" button is selected.

        if (createWizard(f, m_bDirectoryDialog)) {
            // The wizard always opens on the source page.
            m_Wizard.selectPage(m_oWizSourcePage);
            WizardPage page = m_Wizard.getSelectedPage();
            setTitle(page);
        } else {
            throw new OiscuTextException("S_COULD_NOT_CREATE_WIZARD");
        }
    }

    /**
     * This method returns an Object
     *
     * @return null
     */
    public Object getObject() {
        return null;
    }

    /**
     * Populates the wizard pages
     *
     * @param f a <code>Frame</code> value
     * @param bDirectoryBtn a <code>boolean</code> value
     * @return <code>boolean</code> true if everything went fine
     */
    private boolean createWizard(Frame f, boolean bDirectoryBtn) {
        m_oFrame = f;

        // placeWizard reads element 0 for the platform and language panels, so at least one file
        // is required.
        if (m_oFiles == null || m_oFiles.size() == 0) {
            OiscuDebug.log(new Throwable("Number of files passed to the EditFileWizard is ZERO"));
            return false;
        }

        // Only the source page is an ImageWizardPage and shows this image.
        Image img = OisuaApplication.getImage(this, "1900");

        wizarr = new WizardPage[MAX_PAGES];

        // The directory button decides which source panel is used. m_bDirectoryDialog decides the
        // same thing later, so both must agree.
        if (bDirectoryBtn) {
            m_oDirSourcePanel = new OisugDirSourcePanel(m_oFrame, m_oFileMap, m_oFilesCopy);
            String sMsg = OisruUIResourceLoader.getString("S_EDIT_FILE_SOURCE_TITLE");
            m_oWizSourcePage = wizarr[SOURCE] = new ImageWizardPage(m_oDirSourcePanel, img,
                                                                    new String(sMsg));
            placeWizard(m_oFrame, wizarr);
            m_oDirSourcePanel.validateFields();
        } else {
            m_oSourcePanel = new OisugFileSourcePanel(m_oFrame, m_oFileMap, m_oFilesCopy);
            String sMsg = OisruUIResourceLoader.getString("S_EDIT_FILE_SOURCE_TITLE");
            m_oWizSourcePage = wizarr[SOURCE] = new ImageWizardPage(m_oSourcePanel, img,
                                                                    new String(sMsg));
            placeWizard(m_oFrame, wizarr);
            m_oSourcePanel.validateFields();
        }

        return true;
    }

    /**
     * Method that places the individual panels and then the
     * wizard is created using these pages
     *
     * @param mFrame the parent frame of the wizard dialog
     * @param wizarr an array containing the wizard pages
     */
    private void placeWizard(Frame mFrame, WizardPage[] wizarr) {

        // Both flags only ever go from false to true. They are raised again below when the group
        // lists no platforms or languages.
        if (m_oFileGroup.isPlatformIndependent()) {
            m_bPlatformIndependent = true;
        }
        if (m_oFileGroup.isLanguageIndependent()) {
            m_bLanguageIndependent = true;
        }

        m_oStageLocPanel = new OisugFileStageLocPanel(m_oFrame, m_oFileMap, m_oFilesCopy);
        m_oDestinationPanel = new OisugFilesDestinationGrid(m_oFrame, m_oFilesCopy, m_oFileGroupCopy);
        // Both panels start on the first file. wizardSelectionChanged switches them to the
        // selected row.
        m_oPlatformPanel = new OisugFilePlatformPanel(m_oFrame, m_oFileGroupCopy, (OiscsFile) m_oFilesCopy.elementAt(0));
        m_oLanguagePanel = new OisugFileLanguagePanel(m_oFrame, m_oFileGroupCopy, (OiscsFile) m_oFilesCopy.elementAt(0));

        OisuaApplication.getImage(this, "1900");

        String sMsg = OisruUIResourceLoader.getString("S_EDIT_FILE_DESTINATION_TITLE");
        m_oWizDestinationPage = wizarr[DESTINATION] = new WizardPage(m_oDestinationPanel,
                                                                     new String(sMsg));

        sMsg = OisruUIResourceLoader.getString("S_EDIT_FILE_STAGE_LOCATION_TITLE");
        m_oWizStageLocationPage = wizarr[STAGE_LOCATION] = new WizardPage(m_oStageLocPanel,
                                                                          new String(sMsg));

        sMsg = OisruUIResourceLoader.getString("S_EDIT_FILE_PLATFORM_TITLE");
        m_oWizPlatformPage = wizarr[PLATFORMS] = new WizardPage(m_oPlatformPanel,
                                                                new String(sMsg));

        sMsg = OisruUIResourceLoader.getString("S_EDIT_FILE_LANGUAGE_TITLE");
        m_oWizLanguagePage = wizarr[LANGUAGES] = new WizardPage(m_oLanguagePanel,
                                                                new String(sMsg));

        // Pages are added by index, so the order is source, destination, stage location,
        // platforms, languages.
        m_Wizard = new ReentrantWizard();
        for (int i = 0; i < MAX_PAGES; i++) {
            m_Wizard.addPage(wizarr[i]);
        }

        m_Wizard.setCanApply(false);

        if (m_bPlatformIndependent) {
            m_oWizPlatformPage.setVisible(false);
        }
        if (m_bLanguageIndependent) {
            m_oWizLanguagePage.setVisible(false);
        }

        // An empty platform list hides the page and marks the group independent, so the finish and
        // validate paths skip that panel.
        int numPlats = m_oFileGroup.getPlatforms().length;
        if (numPlats == 0) {
            m_bPlatformIndependent = true;
            m_oWizPlatformPage.setVisible(false);
        }

        int numLangs = m_oFileGroup.getLanguages().size();
        if (numLangs == 0) {
            m_bLanguageIndependent = true;
            m_oWizLanguagePage.setVisible(false);
        }

        // Hidden pages get the listener too. Their checks are gated by the independence flags
        // instead.
        m_oWizSourcePage.addWizardValidateListener(this);
        m_oWizDestinationPage.addWizardValidateListener(this);
        m_oWizStageLocationPage.addWizardValidateListener(this);
        m_oWizPlatformPage.addWizardValidateListener(this);
        m_oWizLanguagePage.addWizardValidateListener(this);

        m_Wizard.addWizardListener(this);
        m_Wizard.setHelpBook("Swpkg");
        m_Wizard.setHelpTopic("OisugEditFileWizard");
        m_dlg = new WizardDialog(m_Wizard, mFrame);
        m_dlg.addWindowListener(new PanelWindowListener());
        m_dlg.setPreferredSize(600, 400);

    }

    /**
     * This method runs the wizard by showing it
     */
    public void runWizard() {
        // The dialog is disposed once runDialog returns, and the parent frame is then brought back
        // to the front.
        m_dlg.runDialog();
        m_dlg.dispose();

        m_oFrame.toFront();
    }

    /**
     * handles when the window is closing
     */
    private class PanelWindowListener extends WindowAdapter {
        /**
         * Closing the window only calls onCancel. m_bFinished keeps its value.
         */
        public void windowClosing(WindowEvent e) {
            onCancel();
        }
    }

    /**
     * The main method used for testing the wizard
     *
     * @param args a <code>String[]</code> value
     * @exception Exception if an error occurs
     */
    public static void main(String[] args) throws Exception {
        OiscsInstallComponent oComponent = null;

        // The first argument names a file holding a serialized OiscsInstallComponent. Without it
        // the program exits with status 1.
        if (args.length >= 1) {
            ObjectInputStream oStream = new ObjectInputStream(new FileInputStream(args[0]));
            oComponent = (OiscsInstallComponent) oStream.readObject();
            oStream.close();
        }

        if (oComponent == null) {
            System.out.println("Unable to open component. Quitting...");
            System.exit(1);
        }

        OiscsFileMap fm = oComponent.getFileMap();

        // The group is looked up by the name "PLS" in the component's file map.
        OiscsFileGroup fg = fm.getGroup("PLS");

        OiscuUniqueVector uvFiles = fg.getFiles();

        for (int i = 0; i < uvFiles.size(); i++) {
            System.out.println("File at " + i + " is " + uvFiles.elementAt(i));
        }

        Frame f = new Frame("sdjfkdjflk");
        OisugEditFileWizard aWiz = new OisugEditFileWizard(f, oComponent, fg, uvFiles, false);
        aWiz.runWizard();
    }
}
