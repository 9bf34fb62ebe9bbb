/*
 * Runs the stage-verification window, where the user picks a stage file location and one
 * maintenance operation and starts it with Modify. onOK checks the path and write access to the
 * stage directory, then performPostStageOperation dispatches the chosen operation, either on the
 * calling thread behind a small load-progress dialog (arrange, delete) or on a background Task
 * thread. Each operation builds an OiizStageVerifier over the location path, runs one action,
 * reports the outcome in a message panel and an Alert shown on the event dispatch thread, and
 * disposes the verifier. m_bProgressRunning, m_ProgressDlg and m_btnMsgClose are shared between
 * the operations and the window and button handlers. Callers construct the dialog, optionally call
 * initHelp, then call runDialog to show it.
 */
package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.util.WindowUtils;
import oracle.help.Help;
import oracle.help.library.Book;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilLibElemTable;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaApplication;

/**
 * This is the main driver class for the Stage Verifier. Based on the user's response on Location and Field Selection panels, the appropriate actions are invoked.
 */
public class OivuStageVerifyDialog extends BufferedDialog implements WindowListener, ActionListener
{

//**************************************** Private Data Members **************************************

    private Frame                  m_oFrame;
    /**
     * Panel in the centre that supplies the selected operation code and, for user-defined order
     * numbers, a properties file path.
     */
    private OivuSelectionPanel     m_oSelectPanel        = null;
    /**
     * Panel at the top holding the location path; every operation reads it, and the parent
     * directory of that path is treated as the stage directory.
     */
    private OivuStageLocationPanel m_oLocationPanel      = null;
    private PushButton             m_btnModifyStage      = null;
    private PushButton             m_btnClose            = null;
    /**
     * Close button of the message panel from the most recent getProgressWindow call;
     * actionPerformed matches events against it, so it is re-pointed each time a new progress
     * frame is built.
     */
    private PushButton             m_btnMsgClose         = null;
    private PushButton             m_btnHelp             = null;
    private EwtContainer           m_oMainPanel          = null;
    /**
     * Help book and Help service are static, so a call to initHelp on any instance sets help for
     * every instance; displayHelp prints a warning while either is null.
     */
    private static Book            s_helpBook            = null;
    private static Help            s_helpContext         = null;
    /**
     * Topic key passed to displayHelp when the Help button is pressed.
     */
    private final static String    m_helpKey             = "OivuStageVerifyDialog";
    /**
     * Frame that shows the message panel of the current or last message-style operation;
     * getProgressWindow hides and replaces it, and the message Close button, the main Close button
     * and windowClosing hide it.
     */
    private BufferedFrame          m_ProgressDlg         = null;
    /**
     * Small dialog shown while the verifier loads for arrange or delete; onOK creates it only for
     * those two operations, and the operations dispose it and set it back to null once loading
     * ends or fails.
     */
    private OivuProgressDialog     m_oProgDlg            = null;
    /**
     * True while a message-panel operation is running; windowClosing ignores close requests on
     * both this dialog and the progress frame while it is set.
     */
    private boolean                m_bProgressRunning;
    /**
     * Sizing modes passed on to OiizStageVerifier.updateSizes; performPostStageOperation maps the
     * selection panel's two fastcopy choices onto these two values.
     */
    public final static int        NEVER_GENERATE_FASTCOPY    = 0;
    public final static int        DEFAULT_GENERATE_FASTCOPY  = 1;
    /**
     * Configuration dialog opened by the regenerate path; updateConfigurationMaster uses a local
     * dialog instead of this field.
     */
    private OivuConfigDialog       m_oConfigDlg          = null;

//**************************************** Constructor **************************************

    /**
     * Creates an OivuStageVerifyDialog.  This constructor creates two panels and updates the Dialog.
     * 
     * @param f  The parent Frame.
     * @param sPath The initial path of the stage area.
     */
    public OivuStageVerifyDialog(Frame f, String sPath)
    {
        // The false argument makes the dialog non-modal, so showing it does not block the caller;
        // main depends on this by polling isVisible.
        super(f,      OivuResourceBundle.getString("S_MAIN_DLG_NAME"), false);
        m_oFrame      = f;
        setLayout(new BorderLayout());
        m_oMainPanel      = new EwtContainer();

        // do filler padding for L&F
        add(m_oMainPanel, BorderLayout.CENTER);
        // Empty container in the west slot acts only as left padding next to the main panel.
        add(new EwtContainer(),  BorderLayout.WEST);
        m_oMainPanel.setLayout(new BorderLayout(0, 0));
        // Fixed border insets around the location, selection and button areas of the main panel.
        m_oMainPanel.setBorderPainter(new FixedBorderPainter(25, 10, 0, 10));

        // The initial path given to the constructor appears in the location panel;
        // setStageLocation can replace it later.
        m_oLocationPanel = new OivuStageLocationPanel(f, sPath);
        m_oMainPanel.add(m_oLocationPanel, BorderLayout.NORTH);

        m_oSelectPanel   = new OivuSelectionPanel(f);
        m_oMainPanel.add(m_oSelectPanel, BorderLayout.CENTER);

        // Buttons go into the south slot of the main panel, below the selection panel added above.
        addButtonPanel();
        // The dialog listens to its own window events; windowClosing tells this dialog apart from
        // the progress frame by the event source.
        addWindowListener(this);
        // No operation is running when the dialog is first built, so the window can be closed.
        m_bProgressRunning   = false;
    }

//**************************************** Private Methods ****************************************

    private void addButtonPanel()
    {
        // create the buttons
        EwtContainer buttonPanel = new EwtContainer();
        // Container that holds the three buttons in one equal-width row with a 5-pixel gap.
        buttonPanel.setBorderPainter(new FixedBorderPainter(5, 5, 10, 5));
        buttonPanel.setLayout(new EqualRowLayout(5));

        m_btnModifyStage = new PushButton(OivuResourceBundle.getString("S_BUTTON_MODIFY"));
        m_btnModifyStage.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_MODIFY"));
        // Modify is the default button, so the default action of the dialog starts the selected
        // operation.
        m_btnModifyStage.setDefault(true);
        // Leftmost and rightmost flags mark the two outer buttons of the row for the row's edge
        // styling.
        m_btnModifyStage.setLeftmost(true);
        m_btnModifyStage.setMnemonicChar('M');
        // actionPerformed identifies each button by comparing the event source with these fields,
        // so the fields must keep pointing at the added buttons.
        m_btnModifyStage.addActionListener(this);
        buttonPanel.add(m_btnModifyStage);

        m_btnClose = new PushButton(OivuResourceBundle.getString("S_BUTTON_CLOSE"));
        m_btnClose.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_CLOSE"));
        m_btnClose.addActionListener(this);
        m_btnClose.setMnemonicChar('C');
        buttonPanel.add(m_btnClose);

        m_btnHelp = new PushButton(OivuResourceBundle.getString("S_BUTTON_HELP"));
        m_btnHelp.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_HELP"));
        m_btnHelp.addActionListener(this);
        m_btnHelp.setRightmost(true);
        m_btnHelp.setMnemonicChar('H');
        buttonPanel.add(m_btnHelp);

        m_oMainPanel.add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Displays the Dialog.  This is the method that must be called by the caller of this dialog to display it.
     */
    public void runDialog()
    {
        // validate lays out the panels before the size is fixed at 400 by 560 and the window is
        // centred on its parent.
        validate();
        setSize(400, 560);
        WindowUtils.centerWindow(this, getParent());
        requestFocus();
        setVisible(true);
    }

    /**
     * Dispatches by identity of the event source against the four button fields; at most one
     * branch matches any event.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The Modify branch has no return, but the following checks compare against other buttons,
        // so they cannot also match this event.
        if (e.getSource() == m_btnModifyStage)
        {
            // For arrange and delete, onOK runs the whole operation on this thread before
            // returning; for the other operations it returns right after starting a Task thread.
            onOK();
        }

        // Only the progress frame is hidden here; this dialog stays open for another operation.
        if (e.getSource() == m_btnMsgClose)
        {
            if (m_ProgressDlg != null)
                 m_ProgressDlg.setVisible(false);
            return;
        }

        // Close hides the progress frame, hides and disposes this dialog, and hands focus back to
        // the parent frame, so the instance is not meant to be shown again.
        if (e.getSource() == m_btnClose)
        {
            if (m_ProgressDlg != null)
                m_ProgressDlg.setVisible(false);
            setVisible(false);
            dispose();
            m_oFrame.requestFocus();
            m_oFrame.toFront();
            return;
        }

        if (e.getSource() == m_btnHelp)
        {
            displayHelp(m_helpKey);
            return;
        }
    }

    /**
     * Returns the path exactly as held in the location panel, which is a file path whose parent is
     * the stage directory.
     */
    public String getStageLocation()
    {
         return m_oLocationPanel.getPath();
    }

    /**
     * Turns a stage location into the file path the location panel stores, and blanks the panel
     * when that file does not exist.
     */
    public void setStageLocation(String strPath)
    {
         // strPath is replaced by the location OiizStageVerifier derives from the given path; only
         // that derived path is checked and stored.
         strPath = OiizStageVerifier.getProdJarLocation(strPath);

         // Since we store the filename of the Main product jar in the LocationPanel
         // we need to make sure we can find that. If not, then our location is invalid.
         File f  = new File(strPath);
         // When the derived file is missing the panel receives an empty string, so a later onOK
         // fails the panel's own path validation.
         if(!f.exists())
            strPath = "";

         m_oLocationPanel.setPath(strPath);
    }

    //------------------------------------------------------------------------
    /**
     * Performs the user selected actions on the Stage.
     * 
     */
    private void onOK()
    {
         // Let the Location Panel validate the path.
         if (!m_oLocationPanel.validatePath(m_oLocationPanel.getPath()))
             return;

         // The stage directory is the parent of the stored file path; for example /s/a/f gives
         // /s/a.
         File sProductsXMLLoc = new File(m_oLocationPanel.getPath());
         // getParent returns null for a path with no parent part; the panel's validatePath is the
         // only check before this.
         String sStageLoc = sProductsXMLLoc.getParent();

         // See if we have write permissions to the Stage area.
         Vector oFilesNoPerms = OiscuHelper.canWriteToStage(sStageLoc);

         // If there's files in the Vector, then we do not have permission to write to Stage.
         if (oFilesNoPerms.size() > 0)
         {
             // The files without write permission are joined into one string for the message,
             // which also names the stage location; the error is logged and shown, and no
             // operation starts.
             String sFilesNoPerm = OiixVectorOps.objToString(oFilesNoPerms);
             Object[] args = new Object[]{OiiiTargetAreaControl.genStageLocation(sStageLoc), sFilesNoPerm};
             String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_STAGE_NO_PERMISSIONS_ERROR"), args);
             OiscuErrorInformation err = new OiscuErrorInformation(this,0,sMsg);
             OiscuHelper.logError(err);
             OisuaAlerter alert = new OisuaAlerter(m_oFrame);
             alert.displayProgressMessage(err);
             return;
         }

         // Operation code chosen in the selection panel, matching the cases in
         // performPostStageOperation.
         int nValue = m_oSelectPanel.getSelectedValue();

         // If "Arrange Top level Components" or "Delete Components" is selected then display Progress Window.
         if(nValue == OivuSelectionPanel.ARRANGE_TOPLEVEL ||
            nValue == OivuSelectionPanel.DELETE)
         {
            // The 400 by 95 progress dialog is shown before the synchronous operation begins; the
            // operation hands it to the verifier and then disposes it.
            m_oProgDlg = new OivuProgressDialog(m_oFrame);
            m_oProgDlg.setSize(400, 95);
            m_oProgDlg.setTitle(OivuResourceBundle.getString("S_LOAD_STAGE_INV_PROGRESS_TITLE"));
            WindowUtils.centerWindow(m_oProgDlg,m_oFrame);
            m_oProgDlg.setVisible(true);
            // Arrange and delete run on this thread, which is the event dispatch thread when
            // triggered by the Modify button, so runAlert calls the alert directly for them.
            performPostStageOperation(nValue);
         }
         else
         {
            // Perform the required operations on the Stage and Stage Inventory in a separate thread
            Thread runTask = new Thread(new Task());
            // The Task thread reads the selected value again when it runs rather than using
            // nValue, and all operation methods it reaches show alerts through runAlert.
            runTask.start();
         }
    }

    //------------------------------------------------------------------------
    /**
     * Disables the button components on the initial dialog.
     */
    private void disableAll()
    {
        // performPostStageOperation disables the three buttons before every operation so no second
        // operation, close or help request can be started from them meanwhile.
        m_btnModifyStage.setEnabled(false);
        m_btnClose.setEnabled(false);
        m_btnHelp.setEnabled(false);
    }

    //------------------------------------------------------------------------
    /**
     * Enables the button components on the initial dialog.
     */
    private void enableAll()
    {
        // Re-enables the three buttons; performPostStageOperation calls this after whichever
        // operation ran.
        m_btnModifyStage.setEnabled(true);
        m_btnClose.setEnabled(true);
        m_btnHelp.setEnabled(true);
    }
    //------------------------------------------------------------------------
    /**
     * Displays the Progress Window for the operation selected.
     * @param sTitle Resource key of the operation title
     * @return     Message Panel displayed with the Progress Window.
     */
    public OivuMessagePanel getProgressWindow(String sTitle)
    {
        // Any earlier progress frame is hidden and dropped before a new one is built, so at most
        // one is referenced at a time.
        if (m_ProgressDlg != null)
        {
             m_ProgressDlg.setVisible(false);
             m_ProgressDlg = null;
        }
        // New message panel for this operation; the caller writes progress and result text to it.
        OivuMessagePanel n = new OivuMessagePanel(m_oFrame);

        // m_btnMsgClose is re-pointed to the new panel's close button so actionPerformed can hide
        // the new frame.
        m_btnMsgClose = n.getCloseButton();
        m_btnMsgClose.addActionListener(this);
        // sTitle is a resource key; its resolved text becomes the single argument of the
        // S_PROGRESS_TITLE message used as the frame title.
        String[] sArgs = { OivuResourceBundle.getString(sTitle) };
        m_ProgressDlg = new BufferedFrame(OivuResourceBundle.getString("S_PROGRESS_TITLE", sArgs));
        m_ProgressDlg.setIconImage(OisuaApplication.getImage(this, "1500"));
        m_ProgressDlg.add(n);
        m_ProgressDlg.setSize(500, 370);
        // The frame is shown at 500 by 370 and then registered with this dialog's window listener,
        // so closing it goes through windowClosing and respects m_bProgressRunning.
        m_ProgressDlg.setVisible(true);
        m_ProgressDlg.addWindowListener(this);
        return n;
    }

    //------------------------------------------------------------------------
    /**
     * Updates the Component Sizes in the Stage Inventory.
     * As this is done the progress is displayed.
     * @param ntype type of Sizing done.
     */
    private void updateSizes(int ntype)
    {
        // The running flag is set before the progress frame appears, so a close request on either
        // window is ignored from the start.
        m_bProgressRunning    = true;
        OivuMessagePanel n    = getProgressWindow("S_CHOICE_SIZE");
        n.setHScroll (false);
        n.setProgressRunning(m_bProgressRunning);
        OiizStageVerifier verify = null;
        try
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES_LOAD_INV, OiscuTimeLogger.START);
            // Building the verifier over the location path is timed as the load step, and its
            // progress text goes to the message panel n.
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), true, n);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES_LOAD_INV, OiscuTimeLogger.STOP);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES, OiscuTimeLogger.START);
            // ntype is NEVER_GENERATE_FASTCOPY (0) or DEFAULT_GENERATE_FASTCOPY (1), as chosen in
            // performPostStageOperation.
            verify.updateSizes(ntype);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES, OiscuTimeLogger.STOP);
            //have to do the lib replace version
            checkForLibReplaceVersion(verify, n);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES_CLEANUP_INV, OiscuTimeLogger.START);
            verify.dispose();
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES_CLEANUP_INV, OiscuTimeLogger.STOP);
            // The running flag is cleared before any alert, so the windows can be closed while the
            // result alert is up.
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            // Three outcomes: error, warning and success, shown as Alert types 0, 1 and 2
            // respectively; in this class the third Alert argument is 0 on error paths, 1 on
            // warning paths and 2 on success paths.
            if(verify.isError())
            {
                String sMsg = OivuResourceBundle.getString("S_SIZE_ERROR");
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, OivuResourceBundle.getString("S_SIZE_ERROR"), 0, 1);
                alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print("One or more errors occured while updating sizes.");
            }
            else if(verify.isWarning())
            {
                String sMsg = OivuResourceBundle.getString("S_SIZE_SUCCESS_WITH_WARNINGS");
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, sMsg, 1, 1);
                alert.setTitle(OivuResourceBundle.getString("S_SIZE_SUCCESS_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print("Sizes updated successfully. One or more warnings were reported.");
            }
            else
            {
                String sMsg = OivuResourceBundle.getString("S_SIZE_SUCCESS");
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, sMsg, 2, 1);
                alert.setTitle(OivuResourceBundle.getString("S_SIZE_SUCCESS_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                if(verify != null)
                {
                  verify.dispose();
                }
                n.setHScroll(true);
                OiscuDebug.print("Update Sizes done successfully for staging area : " +verify.getLocation());
            }
        }
        catch(IOException e)
        {
            // An IOException from building or using the verifier is shown as an error alert with
            // the exception message, after clearing the running flag.
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
        	alert.dispose();
            if(verify != null)
            {
                verify.dispose();
            }
            n.setHScroll(true);
        }
        // Horizontal scrolling of the message panel is switched back on after every path,
        // including the exception path.
        n.setHScroll (true);
        return;
    }

    //------------------------------------------------------------------------
    /**
     * Arranges the Top-Level Components in the Stage Inventory.
     */
    private void arrangeToplevelComps()
    {
        // Kept null until construction succeeds so the catch block disposes only a verifier that
        // was built.
        OiizStageVerifier verify = null;
        try
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_LOAD_INV, OiscuTimeLogger.START);
            // This constructor form takes no message panel but the load-progress dialog created by
            // onOK.
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), true, null, m_oProgDlg);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_LOAD_INV, OiscuTimeLogger.STOP);
            // Once loading finishes the progress dialog is told it is done, hidden, disposed and
            // dropped, before any alert or order dialog appears.
            if (m_oProgDlg != null)
            {
                m_oProgDlg.onDoneProgress();
                m_oProgDlg.setVisible(false);
                m_oProgDlg.dispose();
                m_oProgDlg = null;
            }
            // A verifier error here is reported with the stage location error message rather than
            // an operation-specific one.
            if (verify.isError())
            {
                Alert alert = new Alert(m_oFrame, OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"), 0, 1);
                alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
        	alert.dispose();
                OiscuDebug.print(OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"));
            }
            else
            {
                // The loaded verifier is handed to the top-level order dialog, and is disposed
                // only after that dialog's runDialog returns.
                OivuToplevelOrderDialog n = new OivuToplevelOrderDialog(m_oFrame, verify);
                n.runDialog();
                n.dispose();
                verify.dispose();
            }
        }
        catch(IOException e)
        {
            // On failure the progress dialog is torn down the same way as on success so it does
            // not stay on screen behind the error alert.
            if (m_oProgDlg != null)
            {
                m_oProgDlg.onDoneProgress();
                m_oProgDlg.setVisible(false);
                m_oProgDlg.dispose();
                m_oProgDlg = null;
            }
            // The running flag is cleared here although this operation does not set it, leaving
            // window closing allowed after a failure.
            m_bProgressRunning   = false;
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
            alert.dispose();
            if(verify != null)
            {
                verify.dispose();
            }
        }

    }

    //------------------------------------------------------------------------
    /**
     * Deletes the Components as indicated by the user in the delete dialog.
     */
    private void deleteComps()
    {
        OiizStageVerifier verify = null;
        try
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_LOAD_INV, OiscuTimeLogger.START);
            // Same loading form as arrange: no message panel, the onOK progress dialog for
            // feedback.
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), true, null, m_oProgDlg);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_LOAD_INV, OiscuTimeLogger.STOP);
            if (m_oProgDlg != null)
            {
                m_oProgDlg.onDoneProgress();
                m_oProgDlg.setVisible(false);
                m_oProgDlg.dispose();
                m_oProgDlg = null;
            }

           // A verifier error stops here with the stage location error; the delete dialog opens
           // only for a verifier without error.
           if (verify.isError())
           {
                 Alert alert = new Alert(m_oFrame, OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"), 0, 1);
                 alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                 alert.setDefaultButton(1);
                 runAlert(alert);
        	alert.dispose();
            OiscuDebug.print(OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"));
           }
           else
           {
           // The delete dialog works on the loaded verifier, which is disposed after the dialog's
           // runDialog returns.
           OivuDeleteDialog n = new OivuDeleteDialog(m_oFrame, verify);
           n.runDialog();
           n.dispose();
           verify.dispose();
           }
        }
        catch(IOException e)
        {
            // Failure path tears down the progress dialog before showing the exception message.
            if (m_oProgDlg != null)
            {
                m_oProgDlg.onDoneProgress();
                m_oProgDlg.setVisible(false);
                m_oProgDlg.dispose();
                m_oProgDlg = null;
            }
            m_bProgressRunning   = false;
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
        	alert.dispose();
            if(verify != null)
            {
                verify.dispose();
            }
        }

    }

    //------------------------------------------------------------------------
    /**
     * Generates the Response Files using the Stage Inventory.
     */

    private void generateResponseTemplate()
    {
        OiizStageVerifier verify = null;
        // n is declared outside the try and set inside it, so the catch block tests it for null
        // before using it.
        OivuMessagePanel n       = null;
        try
        {
            m_bProgressRunning   = true;
            // The progress frame is built inside the try, unlike the other message-panel
            // operations.
            n = getProgressWindow("S_CHOICE_RESPONSE");
            n.setHScroll (false);
            n.setProgressRunning(m_bProgressRunning);
            // This operation builds the verifier with false as the second argument, where sizing,
            // merge, make-template and library update pass true.
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), false, n);
            // sPath is rebuilt only for the result messages as the stage directory plus Response;
            // for example /s/a/f gives /s/a/Response.
            String sPath   = m_oLocationPanel.getPath();
            File f         = new File(sPath);
            String sParent = f.getParent();
            sPath          = sParent +File.separator+"Response";
            // The response files are produced by the verifier; the count it reports is read
            // afterwards for the messages.
            verify.generateResponseFile();
            verify.dispose();
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            // Same three-way outcome as sizing: error, warning, success.
            if ( verify.isError() )
            {
                String sMsg = OivuResourceBundle.getString("S_RESP_ERROR");
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, OivuResourceBundle.getString("S_RESP_ERROR"), 0, 1);
                alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
        	alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print("One or more errors occured while generating response files.");
            }
            else if ( verify.isWarning() )
            {
                // The count selects the message: more than zero uses the success-with-warnings
                // text, zero uses the no-response-files text; both get {0} as the Response path
                // and {1} as the count, for example /s/a/Response and 3.
                int nRespFiles = verify.getResponseFilesGeneratedCount();
                String sMsgID = (nRespFiles > 0) ? "S_RESP_SUCCESS_WITH_WARNINGS" : "S_NO_RESP_WITH_WARNINGS";
                String[] arr = new String[] { sPath, String.valueOf(nRespFiles) };
                String sMsg = MessageFormat.format(OivuResourceBundle.getString(sMsgID), arr);
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, sMsg, 1, 1);
                alert.setTitle(OivuResourceBundle.getString("S_RESP_SUCCESS_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print(nRespFiles+" response file template(s) generated successfully at "+ sPath + ". One or more warnings were reported.");
            }
            else
            {
                // Without warnings the same count rule applies: more than zero gives
                // S_RESP_SUCCESS, zero gives S_NO_RESPONSE_FILE_GENERATED.
                int nRespFiles = verify.getResponseFilesGeneratedCount();
                String sMsgID = (nRespFiles > 0) ? "S_RESP_SUCCESS" : "S_NO_RESPONSE_FILE_GENERATED";
                String[] arr = new String[] { sPath, String.valueOf(nRespFiles) };
                String sMsg = MessageFormat.format(OivuResourceBundle.getString(sMsgID), arr);
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, sMsg, 2, 1);
                alert.setTitle(OivuResourceBundle.getString("S_RESP_SUCCESS_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print(sMsg);
            }
        }
        catch(IOException e)
        {
            // The running flag is cleared even if the progress frame was never built, so windows
            // can be closed after the error.
            m_bProgressRunning   = false;
            if (n != null)
               n.setProgressRunning(m_bProgressRunning);
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
            alert.dispose();
            n.setHScroll(true);
            if(verify != null)
            {
                verify.dispose();
            }
        }
        // Horizontal scrolling is switched back on after every path.
        n.setHScroll (true);
        return;

    }

    //------------------------------------------------------------------------
    /**
     * Regenerates the Configuration Master.
     * @see #regenerateConfigurationMasterTemp
     */

    private void regenerateConfigurationMaster()
    {
          // A null properties file path makes the shared method build the configuration dialog
          // without a user-defined properties file.
          regenerateConfigurationMasterTemp(null);
    }

    //------------------------------------------------------------------------
    /**
     * Validates the location of the configuration Properties File.
     * @param sLocation1 path of location of Properties File
     * @return whether the properties file is valid.
     */
    private boolean validatePath(final String sLocation1)
    {
      // Checks a user-supplied properties file path in order: empty name, then missing or
      // directory, then wrong extension; the first failure is shown in an alert and the method
      // returns false.
      String sLocation = sLocation1.trim();
      // Arguments for the resource messages.
      final String[] sArgs = {sLocation};
      try
      {
        // The path is trimmed before use, so surrounding spaces are ignored; an input of only
        // spaces has an empty file name and fails the first check.
        final File fPath = new File(sLocation.trim());
        if(fPath.getName().length() == 0)
        {
          throw new IOException(OivuResourceBundle.getString("S_CONFIG_PROP_FILE_EMPTY", sArgs));
        }
        else if(!fPath.exists() || fPath.isDirectory())
        {
          // A file that exists but is a directory fails here too, before the extension test; for
          // example an existing directory named x.properties is rejected here.
          throw new IOException(OivuResourceBundle.getString("S_CONFIG_PROP_FILE_LOC_ERROR"));
        }
        else if(!sLocation.endsWith(".properties"))
        {
          // The extension check is on the trimmed text and is case-sensitive: a.PROPERTIES fails
          // while a.properties passes.
          throw new IOException(OivuResourceBundle.getString("S_INVALID_FILE_EXTN", sArgs));
        }
      }
      catch(final IOException exp)
      {
        // All three failures arrive here as IOExceptions created above and are shown as an error
        // alert before returning false.
        final OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(exp.getMessage(), OivuResourceBundle.getString("S_ERROR_TITLE"), 0, 1);
        oAlert.dispose();
        return false;
      }
      return true;
    }


    /**
     * Validates the properties file from the selection panel and, only when valid, runs the
     * regenerate path with that file.
     */
    private void regenerateAndUpdateConfigMaster()
    {
      // Make sure the file given in the selection panel is valid.
      if(!validatePath(m_oSelectPanel.getPath()))
      {
        return;
      }
      // The path is read from the panel again after validation, and validatePath trims only its
      // own copy, so surrounding spaces in the panel value are passed on to the configuration
      // dialog.
      final String sUserDefDepProp = m_oSelectPanel.getPath();
      regenerateConfigurationMasterTemp(sUserDefDepProp);
    }


    /**
     * Shared body for regenerating with default (null argument) or user-defined order numbers;
     * loading and error handling match arrange and delete.
     */
    private void regenerateConfigurationMasterTemp(String sUserDefConfigProp)
    {
        OiizStageVerifier verify = null;
        try
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG_LOAD_INV, OiscuTimeLogger.START);
            // m_oProgDlg is passed as is; onOK creates it only for arrange and delete, so on this
            // path it is normally null.
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), false, null, m_oProgDlg);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG_LOAD_INV, OiscuTimeLogger.STOP);
            if (m_oProgDlg != null)
            {
                m_oProgDlg.onDoneProgress();
                m_oProgDlg.setVisible(false);
                m_oProgDlg.dispose();
                m_oProgDlg = null;
            }

           // A verifier error stops here with the stage location error, and the configuration
           // dialog does not open.
           if (verify.isError())
           {
                 Alert alert = new Alert(m_oFrame, OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"), 0, 1);
                 alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                 alert.setDefaultButton(1);
                 runAlert(alert);
            	alert.dispose();
                 OiscuDebug.print(OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"));
            }
            else
            {
               // A null file path selects the four-argument dialog; otherwise the user-defined
               // properties path is added. The third argument is false here and true in
               // updateConfigurationMaster.
               if(sUserDefConfigProp == null)
                  m_oConfigDlg = new OivuConfigDialog(m_oFrame, verify, false, this);
               else
                  m_oConfigDlg = new OivuConfigDialog(m_oFrame, verify, false, this, sUserDefConfigProp);
               // The verifier is disposed only after the configuration dialog's runDialog returns
               // and the dialog has been disposed.
               m_oConfigDlg.runDialog();
               m_oConfigDlg.dispose();
               verify.dispose();
            }
        }
        catch(IOException e)
        {
            // Failure path tears down any progress dialog, shows the exception message and
            // disposes a verifier that was built.
            if (m_oProgDlg != null)
            {
                m_oProgDlg.onDoneProgress();
                m_oProgDlg.setVisible(false);
                m_oProgDlg.dispose();
                m_oProgDlg = null;
            }
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
            alert.dispose();
            if(verify != null)
            {
                verify.dispose();
            }
        }

    }

    //------------------------------------------------------------------------
    /**
     * Updates the Configuration Master with the new content in the staging folder.
     */
    private void updateConfigurationMaster()
    {
        // Same load, error check and dispose order as the regenerate path, but the configuration
        // dialog is built with true as its third argument and held in a local.
        OiizStageVerifier verify = null;
        try
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG_LOAD_INV, OiscuTimeLogger.START);
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), false, null, m_oProgDlg);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG_LOAD_INV, OiscuTimeLogger.STOP);
            if (m_oProgDlg != null)
            {
                m_oProgDlg.onDoneProgress();
                m_oProgDlg.setVisible(false);
                m_oProgDlg.dispose();
                m_oProgDlg = null;
            }

           // A verifier error shows the stage location error instead of opening the configuration
           // dialog.
           if (verify.isError())
           {
                 Alert alert = new Alert(m_oFrame, OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"), 0, 1);
                 alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                 alert.setDefaultButton(1);
                 runAlert(alert);
            	alert.dispose();
                 OiscuDebug.print(OivuResourceBundle.getString("S_STAGE_LOCATION_ERROR"));
            }
            else
            {
               // The dialog receives this window as its last argument, as on the regenerate path.
               OivuConfigDialog cf = new OivuConfigDialog(m_oFrame, verify, true, this);
               cf.runDialog();
               cf.dispose();
               verify.dispose();
            }
        }
        catch(IOException e)
        {
            // Failure path tears down any progress dialog before the error alert.
            if (m_oProgDlg != null)
            {
                m_oProgDlg.onDoneProgress();
                m_oProgDlg.setVisible(false);
                m_oProgDlg.dispose();
                m_oProgDlg = null;
            }
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
            alert.dispose();
            if(verify != null)
            {
                verify.dispose();
            }
        }

    }

    //------------------------------------------------------------------------
    /**
     * Merges all the Comps and Patches into single Set and updates the
     * Stage Inventory.
     */
    private void mergeCompsAndPatches()
    {
        // Flag set before the progress frame appears, so neither window can be closed until the
        // merge finishes.
        m_bProgressRunning   = true;
        OivuMessagePanel n   = getProgressWindow("S_CHOICE_MERGE");
        n.setHScroll (false);
        n.setProgressRunning(m_bProgressRunning);
        OiizStageVerifier verify = null;
        try
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MERGE_STAGE_LOAD_INV, OiscuTimeLogger.START);
            // Loads the verifier with the message panel for progress output, timed as the merge
            // load step.
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), true, n);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MERGE_STAGE_LOAD_INV, OiscuTimeLogger.STOP);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MERGE_STAGE, OiscuTimeLogger.START);
            verify.mergeStage();
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MERGE_STAGE, OiscuTimeLogger.STOP);
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            // Only error and success are reported here; warnings are not shown separately.
            if(verify.isError())
            {
                String sMsg = OivuResourceBundle.getString("S_MERGE_ERROR");
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, OivuResourceBundle.getString("S_MERGE_ERROR"), 0, 1);
                alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print("One or more errors occured while merging stage.");
            }
            else
            {
                String sMsg = OivuResourceBundle.getString("S_MERGE_SUCCESS");
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, sMsg, 2, 1);
                alert.setTitle(OivuResourceBundle.getString("S_MERGE_SUCCESS_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print(("Merge of stage successful : " + verify.getLocation()));
            }
        }
        catch(IOException e)
        {
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
            alert.dispose();
            n.setHScroll(true);
        }
        finally
        {
            // The finally block disposes the verifier on every path, including success and
            // exception.
            if(verify != null)
            {
                verify.dispose();
            }
        }
        // Horizontal scrolling is switched back on after every path.
        n.setHScroll (true);
        return;
    }


    //------------------------------------------------------------------------
    /**
     * Adds the Make Template to the Stage Inventory.
     */
    private void generateMakeXMLTemplate()
    {
        // Same pattern as merge: flag set, progress frame built, verifier loaded with the message
        // panel.
        m_bProgressRunning     = true;
        OivuMessagePanel n     = getProgressWindow("S_CHOICE_MAKE_TEMPLATE");
        n.setHScroll (false);
        n.setProgressRunning(m_bProgressRunning);
        OiizStageVerifier verify = null;
        try
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MAKE_TEMPLATE_LOAD_INV, OiscuTimeLogger.START);
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), true, n);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MAKE_TEMPLATE_LOAD_INV, OiscuTimeLogger.STOP);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MAKE_TEMPLATE, OiscuTimeLogger.START);
            // The make-template action runs on the loaded verifier and is timed separately from
            // loading.
            verify.makeTemplateStage();
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MAKE_TEMPLATE, OiscuTimeLogger.STOP);
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            // Two outcomes only: error or success, as Alert types 0 and 2.
            if(verify.isError())
            {
                String sMsg = OivuResourceBundle.getString("S_MAKE_TEMPLATE_ERROR");
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, sMsg, 0, 1);
                alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print("One or more errors occured while generateing make template in stage.");
            }
            else
            {
                String sMsg = OivuResourceBundle.getString("S_MAKE_TEMPLATE");
                n.appendToMessage(sMsg);
                Alert alert = new Alert(m_oFrame, sMsg, 2, 1);
                alert.setTitle(OivuResourceBundle.getString("S_MAKE_TEMPLATE_SUCCESS_TITLE"));
                alert.setDefaultButton(1);
                runAlert(alert);
                alert.dispose();
                n.setHScroll(true);
                OiscuDebug.print("Make template generation successful : " + verify.getLocation());
            }
        }
        catch(IOException e)
        {
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
            alert.dispose();
            n.setHScroll(true);
        }
        finally
        {
            // The verifier is disposed in finally on every path.
            if(verify != null)
            {
                verify.dispose();
            }
        }
        // Horizontal scrolling is switched back on after every path.
        n.setHScroll (true);
        return;
    }

    // ----------------------------------------------------------------------------- //
    // Copies the action, query and dialog libraries of the catalog into the
    // stage area and updates the Stage Inventory.
    //
    private void updateLibraries()
    {
        // Flag set first so neither window can be closed while libraries are copied.
        m_bProgressRunning           = true;
        // The catalog is the source of the libraries; it is fetched once and queried for each
        // library type.
        OiscfCatalog oCatalog        = OiscfCatalog.getCatalog();
        OivuMessagePanel n           = getProgressWindow("S_CHOICE_UPDATE_LIBRARIES");
        n.setHScroll (false);
        n.setProgressRunning(m_bProgressRunning);
        OiizStageVerifier verify     = null;
        // Library ID and jar location are reassigned on each pass of the copy loop.
        OiiiLibraryID oiLid			 = null;
        Enumeration openLibs         = null;
        String sourceLibLoc      	 = null;

        try
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_LOAD_INV, OiscuTimeLogger.START);
            verify = new OiizStageVerifier( m_oLocationPanel.getPath(), true, n);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_LOAD_INV, OiscuTimeLogger.STOP);

            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.START);
            // First go through the loop of libs first
            for( int libType = 0; libType < 3; libType++ )
            {
            	// Types 0, 1 and 2 are announced as action, query and dialog libraries; the same
            	// numbers index the catalog, jar location and copy calls.
            	if ( libType == 0 )
            		n.appendToMessage("Updating Action Libraries to the stage area...");
            	else if ( libType == 1 )
            		n.appendToMessage("Updating Query Libraries to the stage area... ");
            	else
            		n.appendToMessage("Updating Dialog Libraries to the stage area ... ");

            	// Each enumeration element is an OiilLibElemTable; its library ID and type give
            	// the jar location that is copied into the stage.
            	openLibs = oCatalog.getLibs( libType );
                while(openLibs.hasMoreElements())
                {
                	OiilLibElemTable table = (OiilLibElemTable) openLibs.nextElement();
                	oiLid = table.getLibraryID();
                    sourceLibLoc = oCatalog.getJarLoc(oiLid,libType);
                	// Each library is copied from its catalog jar location; a failure throws out
                	// of both loops, skipping the inventory update below.
                	verify.copyLibrary(sourceLibLoc, oiLid, libType);
                }
            }
            // Replace-version warnings are added after all copies, so they cover libraries copied
            // in this run.
            checkForLibReplaceVersion(verify, n);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.STOP);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_SAVE_INV, OiscuTimeLogger.START);
            // The stage inventory is updated only after every copy and the warning check have
            // finished.
            verify.updateStageInventory();
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_SAVE_INV, OiscuTimeLogger.STOP);
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.STOP);
            // The outcome is decided only by whether an exception was thrown; this method does not
            // consult isError or isWarning.
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            String sMsg = OivuResourceBundle.getString("S_UPDATE_LIBRARY_SUCCESS");
            n.appendToMessage(sMsg);
            Alert alert = new Alert(m_oFrame, sMsg, 2, 1);
            alert.setTitle(OivuResourceBundle.getString("S_UPDATE_LIBRARY_SUCCESS_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
            alert.dispose();
            n.setHScroll(true);
            OiscuDebug.print("Update of libraries successful.  ");
        }
        catch(IOException | OiscuNoSuchObjectException e)
        {
            m_bProgressRunning   = false;
            n.setProgressRunning(m_bProgressRunning);
            Alert alert = new Alert(m_oFrame, e.getMessage(), 0, 1);
            alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
            alert.setDefaultButton(1);
            runAlert(alert);
            alert.dispose();
            n.setHScroll(true);
        }
        finally
        {
            // The verifier is disposed on every path.
            if(verify != null)
            {
                verify.dispose();
            }
        }
        n.setHScroll (true);
        return;
    }

    // ----------------------------------------------------------------------------- //
    // Method to find the lib replace version attr for the libs.
    private void checkForLibReplaceVersion(OiizStageVerifier oVerifier,
                                           OivuMessagePanel oMesgPanel)
    {
        // A null verifier means nothing to check, so no messages are added.
        if( oVerifier == null )
            return;
        // Version 0.0 is the threshold: only replace versions later than it are reported.
        OiiiVersion oZeroVer = new OiiiVersion("0.0");
        OiiiStageInventory oStageInv = oVerifier.getStageInv();
        // All three library types in the stage inventory are scanned.
        for( int iLibType = 0; iLibType < 3; iLibType++ )
        {
            Vector vAllLibs = oStageInv.getAllLibsVect(iLibType);
            for( int i = 0; i < vAllLibs.size(); i ++ )
            {
                OiiiLibInvEntry oLibEntry = (OiiiLibInvEntry)vAllLibs.elementAt(i);
                // Null entries in the library vector are skipped.
                if( oLibEntry == null )
                    continue;
                OiiiLibraryID oLid = oLibEntry.getLibraryID();
                OiiiVersion oReplaceVer = oLid.getReplaceVersion();
                // For example, a library with replace version 2.1 is reported with its name, its
                // own version and 2.1, while one with 0.0 is not.
                if( oReplaceVer.laterThan(oZeroVer) )
                {
                    Object[] args = new Object[]{ oLid.getName(),
                                                  oLid.getVersion().toString(),
                                                  oReplaceVer.getVerString() };
                    String sErr = MessageFormat.format(
                                                  OisrbResourceLoader.
                                                  getString("S_REPLACEVER_ERROR"),
                                                  args );
                    // The warning tag is prepended to the formatted text before it is appended to
                    // the panel.
                    String sMesg = OisrbResourceLoader.getString("S_WARNING_TAG")
                                           + sErr;
                    // oMesgPanel is used only when a library qualifies; both callers pass the
                    // panel from getProgressWindow.
                    oMesgPanel.appendToMessage(sMesg);
                }
            }
        }

    }

    //------------------------------------------------------------------------
    /**
     * Initialize help for this dialog.
     * 
     * @param help  The Help service object.
     * @param book  The book this dialog belongs to.
     */
    public void initHelp(Help help, Book book)
    {
        // Stored in static fields, so the latest call on any instance decides which book and Help
        // service displayHelp uses.
        s_helpBook    = book;
        s_helpContext = help;
    }

    public void windowOpened(WindowEvent e){}
    
    //------------------------------------------------------------------------
    /**
     * Closes the message Panel associated with the Progress Window.
     *
     */
    public void windowClosing(WindowEvent e) 
    {
        // Handles close requests for both this dialog and the progress frame, told apart by the
        // event source.
        Object o = e.getSource();
        if (o == this)
        {
            // While an operation runs the close request is ignored; otherwise the progress frame
            // and this dialog are hidden but, unlike the Close button, this dialog is not
            // disposed.
            if (!m_bProgressRunning)
            {
                if (m_ProgressDlg != null)
                    m_ProgressDlg.setVisible(false);
                setVisible(false);
            }
        }
        else if ((m_ProgressDlg != null) && (o == m_ProgressDlg))
        {
            // The progress frame is hidden only when no operation is running.
            if (!m_bProgressRunning)
            {
               m_ProgressDlg.setVisible(false);
            }
        }
    }

    public void windowClosed(WindowEvent e){}
    public void windowIconified(WindowEvent e)    {}
    public void windowDeiconified(WindowEvent e)  {}
    public void windowActivated(WindowEvent e)    {}
    public void windowDeactivated(WindowEvent e)  {}

    //------------------------------------------------------------------------
    /**
     * Displays the help when the help button or F1 key is selected.
     *
     * @param key  The help key for this screen.
     */

    public static void displayHelp(String key)
    {
        // Help is shown only when both static fields are set; otherwise a warning goes to standard
        // error.
        if(s_helpBook != null && s_helpContext != null)
        {
            try
            {
                s_helpContext.showTopic(s_helpBook, key);
            }
            catch(Exception e)
            {
                // Any exception from showTopic is caught and reported to standard error with the
                // key.
                System.err.println("Help Topic not found for: " + key);
            }
        }
        else
            System.err.println("HELP::WARNING: Stage Verifier help not available.");
    }

    //------------------------------------------------------------------------
    /**
     * Runs the passed AWT Alert.
     * This run method is invoked from a new Runnable.
     * @param alert Alert object that should be run.
     */
    private void runAlert(final Alert alert)
    {
        // Wraps the alert in a runnable so it always runs on the event dispatch thread.
        Runnable runnable = new Runnable()
        {
            public void run()
            {
                alert.runAlert();
            }
        };

        /*
         *  Run the alert on the event dispatch thread.
         */
        if(!SwingUtilities.isEventDispatchThread())
        {
            try
            {
                // Off the dispatch thread, invokeAndWait blocks the calling worker until
                // alert.runAlert returns, so the caller's dispose and later steps follow it.
                SwingUtilities.invokeAndWait(runnable);
            }
            catch(Exception e)
            {
                // A failure from invokeAndWait is only printed; the caller continues and disposes
                // the alert.
                e.printStackTrace();
            }
        }
        else
        {
            // On the dispatch thread, as with arrange and delete started from the Modify button,
            // the alert runs directly, since invokeAndWait cannot be called from that thread.
            runnable.run();
        }
    }    
    
//-------------------------------------------------------------------------
// Thread for performing the opeartion on the Stage.
//

    private class Task implements Runnable
    {

//**************************************** Overrides ****************************************

        public void run()
        {
            // Reads the current selection when the thread runs and performs that operation off the
            // event dispatch thread.
            performPostStageOperation( m_oSelectPanel.getSelectedValue() );
        }

    } // End private class Task

    //------------------------------------------------------------------------
    /**
     * Verifies the Stage and populates the Stage Inventory.
     * The appropriate operation on the verified Stage will be 
     * performed.
     *
     * @param nValue   The operation on the user selected stage.
     */
    private void performPostStageOperation(int nValue)
    {
        // Buttons are disabled before the operation and re-enabled after it; a value that matches
        // no case just disables and re-enables them.
        disableAll();
        // Operation numbers as returned by the selection panel.
        switch (nValue)
        {
            case OivuSelectionPanel.ARRANGE_TOPLEVEL:
                arrangeToplevelComps();
                break;

            case OivuSelectionPanel.DELETE:
                deleteComps();
                break;

            case OivuSelectionPanel.RESPONSE_FILE:
                generateResponseTemplate();
                break;

            case OivuSelectionPanel.MERGE:
                mergeCompsAndPatches();
                break;

            case OivuSelectionPanel.UPDATE_LIBRARIES:
                updateLibraries();
                break;

            // The selection panel's two fastcopy choices map to this class's sizing constants 1
            // and 0.
            case OivuSelectionPanel.DEFAULT_GENERATE_FASTCOPY:
                updateSizes(DEFAULT_GENERATE_FASTCOPY);
                break;

            case OivuSelectionPanel.NEVER_GENERATE_FASTCOPY:
                updateSizes(NEVER_GENERATE_FASTCOPY);
                break;

            case OivuSelectionPanel.UPDATE_CONFIG:
                updateConfigurationMaster();
                break;

            // Default order numbers regenerate the configuration without a user-defined properties
            // file; the next case validates and uses one.
            case OivuSelectionPanel.DEFAULT_ORDER_NUMBERS:
                regenerateConfigurationMaster();
                break;

            case OivuSelectionPanel.USERDEFINED_ORDER_NUMBERS:
                regenerateAndUpdateConfigMaster();
                break;

            case OivuSelectionPanel.MAKE_TEMPLATE:
                generateMakeXMLTemplate();
                break;
        }
        // Buttons are re-enabled after any case that returns normally.
        enableAll();
        // Focus and stacking are returned to this dialog after the operation's own windows and
        // alerts.
        requestFocus();
        toFront();
    }

     /*
      *  This is for the test harness
      */

    public static void main (String[] argv) throws InterruptedException
    {
        // A bare frame acts as the parent; argv[0] is the initial location path and must be
        // supplied.
        Frame f = new Frame();
        OivuStageVerifyDialog dlg = new OivuStageVerifyDialog(f, argv[0]);
        // runDialog returns at once because the dialog is non-modal.
        dlg.runDialog();
        // The dialog is not modal: the program ends when it is closed.
        while (dlg.isVisible())
            Thread.sleep(200);
        // Once the dialog is hidden, by Close or by windowClosing, the loop ends and the process
        // exits.
        System.exit(0);
    }

}
