/*
 * Runs a seven-page wizard in a dialog that verifies or stages component translations, and exposes
 * the choices through getters once it is done. The pages sit in a fixed array in display order,
 * and disabled pages are left out of the step numbering in the title. Each page is checked as it
 * is left: leaving the location page reads the stage area and rebuilds the components grid, and
 * the language and selection pages copy their choices into fields. On finish the paths are saved
 * as defaults, a silent-staging specification file may be generated, and the finished flag that
 * callers read after runWizard is set.
 */
package oracle.sysman.ois.oisu.oisum;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.event.Cancelable;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.wizard.ImageWizardPage;
import oracle.ewt.wizard.WizardEvent;
import oracle.ewt.wizard.WizardListener;
import oracle.ewt.wizard.WizardPage;
import oracle.ewt.wizard.WizardValidateListener;
import oracle.ewt.wizard.dWizard.ArraySequence;
import oracle.ewt.wizard.dWizard.DWizard;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscq.OiscqMesgStgFileGenerator;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;
import oracle.sysman.ois.oisu.oisua.OisuaComponentManager;
import oracle.sysman.ois.oisu.oisua.OisuaDefaultInfo;
import oracle.sysman.ois.oisu.oisua.OisuaUISettings;
import oracle.sysman.ois.oisu.oisur.OisurWizardIntroPage;
import oracle.sysman.ois.oisu.oisus.OisusSilentStagePage;
import oracle.sysman.ois.oisu.oisus.OisusWizardSummaryPage;

/**
 * Wizard that verifies (type 0) or stages (type 1) the translations of the components of a
 * stage area: it asks for the stage area and the translations area, the languages, the
 * components read back from the stage area, the options and, when staging, a specification
 * file for staging translations silently.
 */
public class OisumMessagesWizard extends LWContainer
   implements WizardListener, WizardValidateListener
{
    /**
     * Slot indexes into m_wizArr; the array order is the order in which the ArraySequence presents
     * the pages.
     */
    private static final int m_INTRO_PAGE = 0;
    private static final int m_LOCATION_PAGE = 1;
    private static final int m_LANGUAGE_PAGE = 2;
    private static final int m_SELECTION_PAGE = 3;
    private static final int m_OPTION_PAGE = 4;
    private static final int m_SILENT_PAGE = 5;
    private static final int m_SUMMARY_PAGE = 6;

    private Frame m_oFrame;
    private boolean m_bStageOnly;
    private boolean m_bAllComps;
    private String m_sTitle;
    /**
     * One slot per page constant; every slot must be filled before the DWizard is built, since
     * getPageCount and getPageIndex read them all.
     */
    private WizardPage[] m_wizArr = new WizardPage[7];
    private DWizard m_DWizard;
    private OisusStageWizDlg m_dlg;

    private OisurWizardIntroPage m_oIntroPage;
    private OisumLocationsPage m_oLocation;
    private OisumLanguagesPage m_oLanguages;
    private EwtContainer m_oSelectionPanel;
    private OisumCompsGrid m_oCompsGrid;
    private LWCheckbox m_oTreatWarningAsErrors;
    private LWCheckbox m_oPauseBeforeStage;
    private OisusSilentStagePage m_oSilentStage;
    private OisusWizardSummaryPage m_oSummary;

    /**
     * Set only in wizardFinished and cleared on cancel; accessed under the instance lock.
     */
    private boolean m_bWizardFinished = false;
    /**
     * Path of the stage inventory file, set only when readStageArea succeeds.
     */
    private String m_sStageLocation;
    private String m_sTranslationsArea;
    /** the stage area whose components the selection page shows */
    private String m_sReadStageLocation;
    /**
     * Null until the selection page is left with a valid choice, and reset to null whenever a
     * different stage area is read, so an old selection never outlives its grid.
     */
    private OiscuUniqueVector m_oSelectedComps;
    private Vector m_vLanguages;

    /**
     * @param componentManager the manager that runs the wizard
     * @param f the parent frame
     * @param bAllComps true to start with all the components of the stage area selected
     * @param iType 0 to verify the translations, 1 to stage them
     */
    public OisumMessagesWizard(OisuaComponentManager componentManager, Frame f,
                               boolean bAllComps, int iType)
    {
        m_oFrame = f;
        // Any type other than 1 selects verification.
        m_bStageOnly = (iType == 1);
        m_bAllComps = bAllComps;

        // Introduction Page
        boolean bShowAgain = m_bStageOnly ? OisuaUISettings.m_bShowMesgStageWizardIntro
                                          : OisuaUISettings.m_bShowMesgVerifyWizardIntro;
        m_oIntroPage = new OisurWizardIntroPage(f, OisruUIResourceLoader.getString(
            m_bStageOnly ? "S_MESG_WIZARD_INTRODUCTION" : "S_MESG_VERIFY_WIZ_INTRODUCTION"), bShowAgain);
        addPage(m_INTRO_PAGE, m_oIntroPage, "2100", "S_MESG_WIZARD_INTRODUCTION_TITLE");
        // The intro page takes part only when the "show again" setting is on.
        m_wizArr[m_INTRO_PAGE].setEnabled(bShowAgain);

        m_oLocation = new OisumLocationsPage(f);
        addPage(m_LOCATION_PAGE, m_oLocation, "2101", "S_MESG_WIZARD_LOCATION");

        m_oLanguages = new OisumLanguagesPage(f);
        addPage(m_LANGUAGE_PAGE, m_oLanguages, "2101", "S_MESG_WIZARD_LANGUAGE_INFORMATION");

        // The components grid is put in once the stage area has been read.
        m_oSelectionPanel = new EwtContainer(new BorderLayout());
        addPage(m_SELECTION_PAGE, m_oSelectionPanel, "2102", "S_MESG_WIZARD_COMPONENT_SELECTION");

        addPage(m_OPTION_PAGE, createOptionsPage(), "2106", "S_STAGE_WIZARD_STAGE_OPTIONS");

        // The specification file for silent staging is offered only when staging.
        m_oSilentStage = new OisusSilentStagePage(f, true);
        addPage(m_SILENT_PAGE, m_oSilentStage, "2106", "S_MESG_WIZARD_SILENT");
        // When verifying, the silent page is disabled and drops out of the step count.
        m_wizArr[m_SILENT_PAGE].setEnabled(m_bStageOnly);

        m_oSummary = new OisusWizardSummaryPage(f, "");
        addPage(m_SUMMARY_PAGE, m_oSummary, "2107", "S_MESG_WIZARD_SUMMARY");

        // The sequence is built only after addPage has filled all seven slots.
        m_DWizard = new DWizard(new ArraySequence(m_wizArr));
        m_DWizard.addWizardListener(this);
        m_DWizard.setHelpBook("Swpkg");
        m_DWizard.setHelpTopic(m_bStageOnly ? "OisumMessagesStageWizard" : "OisumMessagesVerifyWizard");
        m_DWizard.setMustFinish(true);
        m_DWizard.enableButtons();

        m_dlg = new OisusStageWizDlg(m_DWizard, f);
        m_sTitle = OisruUIResourceLoader.getString(
            m_bStageOnly ? "S_MESG_WIZARD_STAGE_TITLE" : "S_MESG_WIZARD_VERIFY_TITLE");
        // The first title names the intro page when it is shown; otherwise it names the location
        // page, which is then numbered step 1.
        setTitle(m_wizArr[bShowAgain ? m_INTRO_PAGE : m_LOCATION_PAGE]);
    }

    /**
     * Wraps the content in an image page, enables it and registers this wizard as its validate
     * listener, so wizardValidatePage sees every page change; callers disable pages afterwards.
     */
    private void addPage(int iIndex, LWContainer oContent, String sImage, String sLabel)
    {
        ImageWizardPage page = new ImageWizardPage(oContent, OisuaApplication.getImage(this, sImage),
                                                   OisruUIResourceLoader.getString(sLabel));
        page.setEnabled(true);
        page.addWizardValidateListener(this);
        m_wizArr[iIndex] = page;
    }

    /**
     * The options: treat verification warnings as errors and, when staging, pause before
     * staging.
     */
    private EwtContainer createOptionsPage()
    {
        EwtContainer panel = new EwtContainer(new BorderLayout(5, 5));
        EwtContainer options = new EwtContainer(new GridLayout(2, 1, 5, 5));
        MultiLineLabel warningText = new MultiLineLabel(WordWrapper.getTextWrapper(),
            OisruUIResourceLoader.getString("S_STAGE_WIZARD_STAGE_OPTIONS_TREAT_WARNINS_AS_ERRORS_MESSAGE"));
        warningText.setPreferredAspectRatio(0.0f);
        m_oTreatWarningAsErrors = new LWCheckbox(
            OisruUIResourceLoader.getString("S_STAGE_WIZARD_STAGE_OPTIONS_TREAT_WARNINS_AS_ERRORS"), false);
        options.add(m_oTreatWarningAsErrors);
        // Always created so that pauseBeforeStage can read it, but placed on the page only when
        // staging.
        m_oPauseBeforeStage = new LWCheckbox(
            OisruUIResourceLoader.getString("S_STAGE_WIZARD_STAGE_OPTIONS_INTIMATE_AFTER_VERIFICATION_IS_OVER"), false);
        if (m_bStageOnly)
            options.add(m_oPauseBeforeStage);
        panel.add("North", warningText);
        panel.add("Center", options);
        return panel;
    }

    /**
     * Shows the wizard and returns when it is finished or canceled.
     */
    public void runWizard()
    {
        m_dlg.setPreferredSize(630, 400);
        m_dlg.setVisible(false);
        m_dlg.runDialog();
    }

    public synchronized boolean isWizardFinished()
    {
        return m_bWizardFinished;
    }

    /**
     * Returns the selected components (OiscsStageCompIDWrapper), or null when none was selected.
     */
    public OiscuUniqueVector getObject()
    {
        return m_oSelectedComps;
    }

    /**
     * Returns the stage inventory file (products.jar or products.xml) of the stage area.
     */
    public String getStageLocation()
    {
        return m_sStageLocation;
    }

    /**
     * Returns the translations area, ending with a separator.
     */
    public String getTranslationsArea()
    {
        return m_sTranslationsArea;
    }

    public boolean treatWarningsAsErrors()
    {
        return m_oTreatWarningAsErrors.getState();
    }

    public boolean pauseBeforeStage()
    {
        // When verifying, the box is never shown, so the result is false whatever its state.
        return m_bStageOnly && m_oPauseBeforeStage.getState();
    }

    /**
     * Returns the selected languages (Locale).
     */
    public Vector getLanguages()
    {
        return m_vLanguages;
    }

    public void dispose()
    {
        m_dlg.dispose();
    }

    public void wizardApplyState(WizardEvent e)
    {
    }

    public synchronized void wizardCanceled(WizardEvent e)
    {
        // Canceling leaves the flag false, so callers treat the wizard as not finished.
        m_bWizardFinished = false;
    }

    public synchronized void wizardFinished(WizardEvent e)
    {
        m_dlg.setVisible(false);
        // Saved from the location page's current fields, not from the translations path normalized
        // during validation.
        OisuaDefaultInfo.setLastTranslationsStageArea(m_oLocation.getStagePath());
        OisuaDefaultInfo.setLastTranslationsArea(m_oLocation.getTranslationsPath());

        // for silent staging of translations
        String sSpecFile = m_bStageOnly ? m_oSilentStage.getObject() : null;
        if (sSpecFile != null && sSpecFile.length() > 0)
            new OiscqMesgStgFileGenerator(m_oSelectedComps, sSpecFile, m_sStageLocation,
                m_sTranslationsArea, treatWarningsAsErrors(), m_vLanguages).start();

        m_bWizardFinished = true;
    }

    /**
     * Updates the title, and the summary when it is shown.
     */
    public void wizardSelectionChanged(WizardEvent evt)
    {
        WizardPage page = m_DWizard.getSelectedPage();
        setTitle(page);
        // 2001: page changed
        if (evt.getID() == 2001 && page == m_wizArr[m_SUMMARY_PAGE])
            m_oSummary.setSummaryText(getSummaryText());
    }

    private String getSummaryText()
    {
        String sNewLine = OisruUIResourceLoader.getString("S_NEWLINE");
        StringBuffer str = new StringBuffer();
        // Uses the stage directory last read, not the inventory file path.
        str.append(OisruUIResourceLoader.getString("S_MESG_SUMMARY_STAGE_LOCATION_TITLE"))
           .append(m_sReadStageLocation).append(sNewLine);
        str.append(OisruUIResourceLoader.getString("S_MESG_SUMMARY_TRANSLATION_LOCATION_TITLE"))
           .append(m_sTranslationsArea).append(sNewLine);
        str.append(OisruUIResourceLoader.getString(m_bStageOnly ? "S_MESG_SUMMARY_COMPONENTS_TO_BE_STAGED"
                                                   : "S_MESG_SUMMARY_VERIFY_COMPONENTS_TO_BE_VERIFIED"));
        // A null selection gives the heading with no components; for example, one selected
        // component with name N and version V adds the line "N V".
        for (int i = 0; m_oSelectedComps != null && i < m_oSelectedComps.size(); i++)
        {
            OiscsStageCompIDWrapper comp = (OiscsStageCompIDWrapper)m_oSelectedComps.elementAt(i);
            str.append(comp.getID().getName()).append(" ")
               .append(comp.getID().getVersion()).append(sNewLine);
        }
        return str.toString();
    }

    void setTitle(WizardPage page)
    {
        // A null or disabled page leaves the title unchanged. For example, when verifying with the
        // intro hidden, five pages are enabled, so the location page reads "Step 1 of 5" and the
        // summary "Step 5 of 5".
        if (page != null && page.isEnabled())
            m_dlg.setTitle(m_sTitle + ", Step " + getPageIndex(page) + " of " + getPageCount()
                           + ": " + page.getLabel());
    }

    private int getPageCount()
    {
        int nPage = 0;
        for (int i = 0; i < m_wizArr.length; i++)
        {
            if (m_wizArr[i].isEnabled())
                nPage++;
        }
        return nPage;
    }

    private int getPageIndex(WizardPage p)
    {
        int nPage = 0;
        // Counts the enabled pages before p and adds one; a page not in the array gets one more
        // than the number of enabled pages.
        for (int i = 0; i < m_wizArr.length && m_wizArr[i] != p; i++)
        {
            if (m_wizArr[i].isEnabled())
                nPage++;
        }
        return nPage + 1;
    }

    /**
     * Checks the page being left; an invalid page cancels the change.
     */
    public void wizardValidatePage(WizardEvent evt)
    {
        // 2000: page changing
        if (evt.getID() != 2000)
            return;
        WizardPage page = m_DWizard.getSelectedPage();

        if (page == m_wizArr[m_INTRO_PAGE])
        {
            // The intro's "show again" box is saved into the setting for this wizard type, which
            // the next constructor reads.
            if (m_bStageOnly)
                OisuaUISettings.m_bShowMesgStageWizardIntro = m_oIntroPage.isShowAgain();
            else
                OisuaUISettings.m_bShowMesgVerifyWizardIntro = m_oIntroPage.isShowAgain();
        }
        else if (page == m_wizArr[m_LOCATION_PAGE])
        {
            try
            {
                m_oLocation.validatePaths();
                m_sTranslationsArea = m_oLocation.getTranslationsPath();
                // Appends the platform separator unless the path already ends with either
                // separator; for example, "trans" becomes "trans/" on a system whose separator is
                // "/".
                if (!(m_sTranslationsArea.endsWith("\\") || m_sTranslationsArea.endsWith("/")))
                    m_sTranslationsArea += File.separator;
                String sStageDir = m_oLocation.getStagePath();
                // The stage area is read again only when its directory differs from the last one
                // read successfully; on the first pass that value is null, so the area is always
                // read. Returning with the same directory keeps the grid and its selection.
                if (!sStageDir.equals(m_sReadStageLocation))
                {
                    // A failed read keeps the user on the page and leaves m_sReadStageLocation
                    // unchanged, so the next attempt reads again.
                    if (readStageArea(sStageDir))
                        m_sReadStageLocation = sStageDir;
                    else
                        ((Cancelable)evt).cancel();
                }
            }
            catch (OiscuTextException exp)
            {
                // Thrown by validatePaths or readStageArea; the message is shown, the change is
                // canceled and focus returns to the location fields.
                showError(exp.getMessage());
                ((Cancelable)evt).cancel();
                m_oLocation.requestFocus();
            }
        }
        else if (page == m_wizArr[m_LANGUAGE_PAGE])
        {
            // A result of -1 keeps the user on the language page; otherwise the languages are
            // stored for getLanguages and the spec file generator.
            if (m_oLanguages.validateFields() == -1)
                ((Cancelable)evt).cancel();
            else
                m_vLanguages = m_oLanguages.getSelectedLanguages();
        }
        else if (page == m_wizArr[m_SELECTION_PAGE])
        {
            // A selection that the grid rejects is refused with an alert.
            if (!m_oCompsGrid.validateComps())
            {
                showError(OisruUIResourceLoader.getString("S_NO_COMP_SELECTION_IN_STAGING"));
                ((Cancelable)evt).cancel();
            }
            else
            {
                // The grid reuses the vector it returns, so a copy is kept.
                OiscuUniqueVector oSelected = m_oCompsGrid.getSelectedComponents();
                // The copy is built with a class name that the unique vector uses for its
                // elements; if an element is refused, the failure is only logged and the copy
                // keeps the elements added before it.
                m_oSelectedComps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsCompIDWrapper");
                try
                {
                    for (int i = 0; i < oSelected.size(); i++)
                        m_oSelectedComps.addElement(oSelected.elementAt(i));
                }
                catch (OiscuCannotAddException e)
                {
                    OiscuDebug.log(e);
                }
            }
        }
        else if (page == m_wizArr[m_SILENT_PAGE])
        {
            // setValues runs first; when it returns -1 the fields are not validated, and either
            // failure cancels the page change.
            if (m_oSilentStage.setValues() == -1 || !m_oSilentStage.validateFields())
                ((Cancelable)evt).cancel();
        }
    }

    /**
     * Finds the stage inventory of the stage area, reads its components and shows them on the
     * selection page; false, after an alert, when it holds none.
     */
    private boolean readStageArea(String sStageDir) throws OiscuTextException
    {
        // For a directory d, d/products.jar is used when it exists; otherwise d/products.xml is
        // taken without a further existence check.
        String sStageLoc = sStageDir + File.separator + "products.jar";
        if (!new File(sStageLoc).exists())
            sStageLoc = sStageDir + File.separator + "products.xml";

        OiiiStageCompInvEntry[] oSCIEs = null;
        OiiiSourceAccess oSrcAcc = null;
        try
        {
            oSrcAcc = OiscgReadBack.getSourceAccess(sStageLoc);
            oSCIEs = OiscgReadBack.getAllComponentInventory(oSrcAcc);
        }
        catch (IOException e)
        {
            // An IOException is only logged; oSCIEs stays null, which selects the read-back
            // failure message below.
            OiscuDebug.log(e);
        }
        finally
        {
            // The source access is disposed whether or not reading succeeded.
            if (oSrcAcc != null)
                oSrcAcc.dispose();
        }
        if (oSCIEs == null || oSCIEs.length == 0)
        {
            // Null means reading failed and an empty array means the area holds no components;
            // each case gets its own alert, and the caller then cancels the page change.
            showError(OisruUIResourceLoader.getString((oSCIEs == null) ? "S_MESG_WIZARD_READBACK_FAIL"
                                                      : "S_NOCOMPONENTS_IN_STAGELOCATION"));
            return false;
        }

        // Only a successful read replaces state: the inventory path is stored, any earlier
        // selection is dropped, and the old grid is swapped for one built from the new components,
        // with all of them selected at the start when m_bAllComps is set.
        m_sStageLocation = sStageLoc;
        m_oSelectedComps = null;
        if (m_oCompsGrid != null)
            m_oSelectionPanel.remove(m_oCompsGrid);
        m_oCompsGrid = new OisumCompsGrid(m_oFrame, oSCIEs, m_bAllComps, null);
        m_oSelectionPanel.add("Center", m_oCompsGrid);
        // Lays out the panel again after its child has changed.
        m_oSelectionPanel.validate();
        return true;
    }

    private void showError(String sMsg)
    {
        // A new alerter is created for each message and disposed right after it is shown.
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(sMsg, OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
        oAlert.dispose();
    }
}
