/*
 * Asks the user for a staging location, repeating until one validates, and reads the disk label
 * file beside it into the stage dialog. If that dialog is accepted, it runs the staging on a
 * separate Task thread. That thread opens a progress window and calls createCDStagingArea, which
 * fills a table with each disk's entries. It then shows those entries in a summary tree and calls
 * arrangeTopLevel. The static progress frame, the running flag that stops it from closing, and the
 * last message recorded through appendToMessage are shared between the staging thread and the
 * window and button listeners.
 */
package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.dTree.DTreeSimpleRoot;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.util.WindowUtils;
import oracle.help.Help;
import oracle.help.library.Book;
import oracle.sysman.oii.oiif.oiifm.OiifmTree;
import oracle.sysman.oii.oiif.oiifm.OiifmTreeItem;
import oracle.sysman.oii.oiii.OiiiCdLabel;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiix.OiixResourceBundle;
import oracle.sysman.oii.oiiz.OiizCallback;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;

/**
 * This UI class for CD Staging
 */
public class OivuCDStager implements OiizCallback, WindowListener, java.awt.event.ActionListener
{

    private Frame             m_oFrame      = null;
    private OivuCDStageDialog m_oDlg        = null;
    /**
     * Starts as the path given to the constructor and is replaced by the validated location once
     * the user picks one.
     */
    private String            m_sPath;
    private OiifmTree         m_oSummaryTree;
    /**
     * Holds only the latest message passed to appendToMessage, and is used as the error text when
     * a staging IOException carries no message of its own.
     */
    private String            m_sLastErrMsg;
    /**
     * True while createCDStagingArea runs, and windowClosing will not hide the progress window
     * while it is set.
     */
    private boolean           m_bProgressRunning;
    /**
     * Static, so it is shared by every instance, and getProgressWindow hides and replaces any
     * earlier frame.
     */
    private static BufferedFrame m_ProgressDlg = null;

    private PushButton        m_btnClose;
    private PushButton        m_btnStage_Close;
    /**
     * Stays null until showSummary builds the summary dialog.
     */
    private BufferedDialog    dlg;
    /**
     * Stays null when the user cancels the location prompt, and main joins it only when it was
     * started.
     */
    private Thread            m_oTask;

    public OivuCDStager(Frame f, String sPath)
    {
        m_oFrame     = f;
        m_sPath = sPath;
        m_oDlg       = new OivuCDStageDialog(m_oFrame);
    }

    public void dispose()
    {
        if (m_oDlg != null)
        {
            m_oDlg.dispose();
        }
    }

    public void runDialog()
    {
        OivuStageLocationPanel panel = new OivuStageLocationPanel(m_oFrame, m_sPath);
        // This value seeds the first prompt, and each rejected answer becomes the suggestion for
        // the next one.
        String location = OiizStageVerifier.getProdJarLocation(m_sPath);
		
        // A null answer means the user cancelled, so the method returns without reading labels or
        // starting a thread.
        do
        {
            location = panel.getALocation(location);
            if(location == null)
            {
                return;
            }
        }
        while (!(panel.validatePath(location)));
			
        m_sPath = location;
        // The label is read before the dialog runs so that the label, disk size and reserved size
        // shown to the user come from the chosen location.
        readLabelFile();
        // Staging runs on the Task thread only when the dialog returns true, and this method
        // returns without waiting for it.
        if (m_oDlg.runDialog())
        {
            m_oTask = new Thread(new Task());
            m_oTask.start();
        }
    }

    public void initHelp(Help help, Book book)
    {
        if (m_oDlg != null)
        {
            m_oDlg.initHelp(help, book);
        }
    }

    public void actionPerformed(java.awt.event.ActionEvent e)
    {
        // The Close button of the progress panel only hides the frame, and the static reference is
        // kept for later use.
        if((e.getSource() == m_btnClose) && (m_ProgressDlg != null))
        {
            m_ProgressDlg.setVisible(false);
        }
        // m_btnStage_Close and dlg are set together in showSummary, so a match here means dlg is
        // non-null.
        if (e.getSource() == m_btnStage_Close)
        {
            dlg.setVisible(false);
        }
    }

    /**
     * Any earlier progress frame is hidden first, and the returned panel is the sink that receives
     * progress during staging.
     */
    public OivuMessagePanel getProgressWindow()
    {
        if (m_ProgressDlg != null)
        {
            m_ProgressDlg.setVisible(false);
            m_ProgressDlg = null;
        }
        OivuMessagePanel msgPanel = new OivuMessagePanel(m_oFrame);
        m_btnClose = msgPanel.getCloseButton();
        m_btnClose.addActionListener(this);
        m_ProgressDlg = new BufferedFrame(OivuResourceBundle.getString("S_CDOPT_PROGRESS_TITLE"));
        m_ProgressDlg.setLayout(new BorderLayout(5, 5));
        m_ProgressDlg.add(msgPanel);
        m_ProgressDlg.setSize(500, 370);
        m_ProgressDlg.setVisible(true);
        m_ProgressDlg.addWindowListener(this);
        return msgPanel;
    }

    private void readLabelFile()
    {
        OiiiCdLabel labelFile = new OiiiCdLabel();
        try
        {
            java.io.File f = new java.io.File(m_sPath);
            // The label file is looked up in the directory that contains the staging path, so for
            // a path d/x the directory is d.
            String sParent = f.getParent();
            labelFile.readLabelFile(sParent);
            m_oDlg.setDiskLabel(labelFile.getLabel());
            m_oDlg.setDiskSize(labelFile.getSize());
            m_oDlg.setReservedSize(labelFile.getReservedSize());
        }
        catch (Exception e)
        {
            // A failure is only printed to stderr, and the dialog keeps the values it already had.
            System.err.println(e.getMessage());
        }
    }

    public String getStageLocation()
    {
        return m_sPath;
    }

    private void startCDStaging()
    {
        // Filled in by the staging call with the entries of each disk
        Hashtable oTable = new Hashtable(10);
        OivuMessagePanel msgPanel = getProgressWindow();

        // This stays 0 when staging throws, but that path returns before the summary is built.
        int nDisk = 0;
        try
        {
            m_bProgressRunning = true;
            msgPanel.setProgressRunning(m_bProgressRunning);
            // createTreePanel later looks up this table by Integer keys from 1 to the returned
            // disk count, and expects a Vector of entries under each key.
            nDisk = oracle.sysman.oii.oiiz.OiizStageVerifier.createCDStagingArea(m_sPath, m_oDlg.getDiskLabel(), m_oDlg.getDiskSize(), m_oDlg.getReservedSize(),
                    oTable, null, msgPanel,m_oDlg.getFastcopyOption());
            m_bProgressRunning = false;
            msgPanel.setProgressRunning(m_bProgressRunning);
        }
        catch (java.io.IOException ie)
        {
            // On failure the progress window is hidden, the error is shown and the running flag is
            // cleared, and the method returns before the summary and the top-level arrangement.
            m_ProgressDlg.setVisible(false);
            String sMsg = ie.getMessage();
            // When the exception carries no message, the last message recorded by appendToMessage
            // is shown instead.
            if(sMsg == null)
            {
                sMsg = m_sLastErrMsg;
            }
            displayError(m_oFrame, sMsg);
            m_bProgressRunning = false;
            msgPanel.setProgressRunning(m_bProgressRunning);
            
            return;
        }

        // The summary is shown before the top-level order is arranged.
        showSummary(nDisk, oTable);

        try
        {
            OiizStageVerifier oVerify = new OiizStageVerifier(m_sPath);
            OivuToplevelOrderDialog.arrangeTopLevel(oVerify);
        }
        catch (IOException e)
        {
            // This failure path shows only the exception's own message and does not fall back to
            // m_sLastErrMsg.
            m_ProgressDlg.setVisible(false);
            String sMsg = e.getMessage();
            displayError(m_oFrame, sMsg);
            m_bProgressRunning = false;
            msgPanel.setProgressRunning(m_bProgressRunning);
        }
    }

    private void showSummary(int nDisk, Hashtable oTable)
    {
        LWContainer wizLocPanel = createTreePanel(nDisk, oTable);

        // Passing true makes the summary dialog modal to the owner frame.
        dlg = new BufferedDialog(m_oFrame, true);
        dlg.setTitle(OivuResourceBundle.getString("S_CDOPT_SUMMARY_TITLE"));
        dlg.setLayout(new BorderLayout(5, 5));
        dlg.addWindowListener(this);

        m_btnStage_Close = new PushButton(OivuResourceBundle.getString("S_BUTTON_CLOSE"));
        m_btnStage_Close.setLeftmost(true);
        m_btnStage_Close.setRightmost(true);
        m_btnStage_Close.setMnemonicChar('C');
        m_btnStage_Close.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_CLOSE"));
        m_btnStage_Close.addActionListener(this);

        dlg.add("Center", wizLocPanel);
        LWContainer subPanel = new LWContainer();
        subPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        subPanel.add(m_btnStage_Close);
        dlg.add("South", subPanel);

        dlg.setSize(400, 300);
        WindowUtils.centerWindow(dlg, WindowUtils.parentFrame(dlg));
        dlg.setVisible(true);
        dlg.addWindowListener(this);
    }

    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosing(WindowEvent e)
    {
        Object o = e.getSource();
        // The window control can close the progress frame only when staging is not running, and
        // the Close button has no such check.
        if ((m_ProgressDlg != null) && (o == m_ProgressDlg) && (!m_bProgressRunning))
        {
            m_ProgressDlg.setVisible(false);
        }
        if (e.getSource() == dlg)
        {
            dlg.setVisible(false);
        }
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    private LWContainer createTreePanel(int nDisk, Hashtable oTable)
    {
        LWContainer compPanel = new LWContainer();
        compPanel.setBorderPainter(new FixedBorderPainter(10, 10, 0, 10));
        compPanel.setLayout(new BorderLayout(3, 0));

        String sUIDescText = "Staging modifications have been completed successfully.\nFollowing is the break up of products.";
        oracle.ewt.multiLineLabel.MultiLineLabel descLabel = new oracle.ewt.multiLineLabel.MultiLineLabel(oracle.ewt.textWrapper.WordWrapper.getTextWrapper(), sUIDescText);
        compPanel.add(descLabel, "North");
        m_oSummaryTree = new OiifmTree();
        ScrollBox scrollbox = new ScrollBox(m_oSummaryTree, 0, 0);
        compPanel.add(scrollbox, "Center");
        Font tBoldFont = new Font(OiixResourceBundle.getString("S_DEFAULT_FONT"), Font.BOLD, 12);
        // Disks are numbered from 1, so an nDisk of 2 yields bold nodes "Disk 1" and "Disk 2",
        // each holding one child per staged entry.
        for (int j = 1; j <= nDisk; j++)
        {
            Integer nDiskNum = new Integer(j);
            Vector v = (Vector) oTable.get(nDiskNum);
            DTreeSimpleRoot root = m_oSummaryTree.getSimpleRoot();
            String newStr = "Disk ";
            newStr = newStr + j;
            OiifmTreeItem oNewInstallItem = new OiifmTreeItem(newStr, null, null);
            oNewInstallItem.setFont(tBoldFont);
            root.addItem(oNewInstallItem);

            int nSize = v.size();
            for (int i = 0; i < nSize; i++)
            {
                // Each child is labelled with the entry's getFullDisplayName(false).
                OiiiStageCompInvEntry entry = (OiiiStageCompInvEntry) v.elementAt(i);
                OiifmTreeItem oStagingAreaItem = new OiifmTreeItem(entry.getFullDisplayName(false), null, null);
                oNewInstallItem.addItem(oStagingAreaItem);
            }
            // Each disk node is expanded so its products are listed without any clicking.
            oNewInstallItem.setExpanded(true);
        }
        return compPanel;
    }

    /**
     * Each call overwrites the previous message instead of appending to it.
     */
    public void appendToMessage(String sMsg)
    {
        m_sLastErrMsg = sMsg;
    }

    public void displayError(Frame f, String s)
    {
        OisuaAlerter oAlert = new OisuaAlerter(f);
        oAlert.displayProgressMessage(s, OivuResourceBundle.getString("S_ERROR_TITLE"), 0, 1, 1);

    }

    /**
     * Wraps startCDStaging between MULTI_CD start and stop entries in the time logger, so the
     * logged span covers the staging, the summary and the top-level arrangement.
     */
    private class Task implements Runnable
    {
        public void run()
        {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD, OiscuTimeLogger.START);
            startCDStaging();
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD, OiscuTimeLogger.STOP);
        }
    }

    /**
     * Runs the staging dialog for the path given as the first argument.
     */
    public static void main(String argv[]) throws InterruptedException
    {
        Frame f = new Frame();

        // The first argument is taken as the initial staging path.
        OivuCDStager panel = new OivuCDStager(f, argv[0]);
        panel.runDialog();
        // The program ends once the staging thread is done (its summary closed).
        if (panel.m_oTask != null)
            panel.m_oTask.join();
        // The explicit exit ends the program even though AWT windows created along the way could
        // otherwise keep the JVM running.
        System.exit(0);
    }
}
