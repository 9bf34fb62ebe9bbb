/*
 * Applies library replacements to a set of install components in a modal dialog and reports the
 * outcome. The frame-only constructor just shows a no-libraries message. The full constructor
 * stores the components and an array of replacement tables indexed by library type 0, 1 and 2.
 * replaceLibs shows a progress label and passes each component's flow manager every non-null
 * table, collecting messages per type. replaceOver then either builds a component list beside
 * tabbed message pages or shows a success text, and adds the OK panel. Selecting a component
 * rebuilds the tabs from its stored messages; OK disposes the dialog.
 */
package oracle.sysman.ois.oisu.oisuc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuList;

public class OisucLibUpgradeResultsDlg extends BufferedDialog
        implements ActionListener, ItemListener
{

    private OiscsInstallComponent m_oComponent;
    private OiscuUniqueVector m_oSelectedComponents;
    /**
     * One entry per library type; a null entry skips that type for every component.
     */
    private Hashtable[] m_oReplaceLibsTable;

    private OisurOKPanel m_okPanel;
    private boolean m_bOk = false;
    private TabPanel m_oLibPages;
    private OivuList m_oCompList;
    private MultiLineLabel m_oProgLabel;
    private Frame m_oFrame;

    /**
     * Parallel vectors: entry k of m_oErrMsgs is the Vector[3] of messages for the component at
     * entry k of m_oErrComps.
     */
    Vector m_oErrComps, m_oErrMsgs;
    Hashtable m_oReplaceIDTable = new Hashtable(3);

    public OisucLibUpgradeResultsDlg(Frame f)
    {
        super(f, OisruUIResourceLoader
                .getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"), true);

        m_oSelectedComponents = null;
        m_oReplaceLibsTable = null;
        WindowUtils.centerWindow(this, getParent());
        initProgress("S_NO_LIBS_TO_UPGRADE_DLG_TITLE");
    }

    public OisucLibUpgradeResultsDlg(Frame f,
            OiscuUniqueVector oComponents, Hashtable[] replaceLibsTable)
    {

        super(f, OisruUIResourceLoader
                .getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"), true);
        m_oSelectedComponents = oComponents;
        m_oReplaceLibsTable = replaceLibsTable;
        WindowUtils.centerWindow(this, getParent());

    }

    void replaceLibs()
    {
        OisuaCursorManager.getCursorManager().setBusyCursor();

        int nSize = 0;
        // With no components nothing runs and replaceOver is not called, so no OK panel is added
        // on this path.
        if (m_oSelectedComponents != null)
            nSize = m_oSelectedComponents.size();

        if (nSize > 0)
        {

            initProgress("S_LIB_UPGRADE_IN_PROGRESS_TEXT");
            replaceLibsFromReplacer();

            replaceOver();
        }

        OisuaCursorManager.getCursorManager().restoreCursor();
    }

    private void initProgress(String sProgressMesg)
    {
        setSize(400, 200);

        m_oProgLabel = OisurUIWidgetFactory
                .getMultiLineLabel(sProgressMesg);
        m_oProgLabel.setAlignment(3);

        add("Center", m_oProgLabel);
        validate();
        repaint();

    }

    // This is where actual replacement happens.
    public void replaceLibsFromReplacer()
    {

        // Requires m_oSelectedComponents and m_oReplaceLibsTable to be set, as
        // isLibReplaceRequired checks.
        int nSize = m_oSelectedComponents.size();

        m_oErrComps = new Vector(2, 2);
        m_oErrMsgs = new Vector(2, 2);

        for (int i = 0; i < nSize; i++)
        {
            // A fresh array per component keeps each component's messages apart, with slot i for
            // library type i.
            Vector[] errMsgList = new Vector[3];

            for (int j = 0; j < 3; j++)
            {
                errMsgList[j] = new Vector(2, 2);
            }

            OiscsInstallComponent currComp;
            currComp = (OiscsInstallComponent) m_oSelectedComponents
                    .elementAt(i);
            replaceLibs(currComp, errMsgList);

            // A component is recorded once if any of its three vectors has messages, and the whole
            // array is stored. Example: messages only for type 2 skip k=0 and k=1, then add the
            // component at k=2.
            for (int k = 0; k < 3; k++)
            {
                if (errMsgList[k].size() > 0)
                {
                    m_oErrComps.addElement(currComp);
                    m_oErrMsgs.addElement(errMsgList);
                    break;
                }
            }
        }
    }

    public void replaceOver()
    {
        if (m_oSelectedComponents != null)
        {
            if (m_oSelectedComponents.size() > 0)
            {

                // m_oErrMsgs is still null if replaceLibsFromReplacer never ran.
                if (m_oErrMsgs != null && m_oErrMsgs.size() > 0)
                {
                    placeResultsPage();
                }
                else
                {
                    m_oProgLabel
                            .setText(OisruUIResourceLoader
                                    .getString("S_LIB_UPGRADE_DONE_SUCESSFULLY_TEXT"));

                }

                // This alert is shown whether or not errors were found, always with the success
                // text and the dialog title.
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);

                oAlert
                        .displayProgressMessage(
                                OisruUIResourceLoader
                                        .getString("S_LIB_UPGRADE_DONE_SUCESSFULLY_TEXT"),
                                OisruUIResourceLoader
                                        .getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"),
                                2,
                                1);
                oAlert.dispose();

            }
        }

        // The OK panel is added on every path through this method, so the dialog can always be
        // closed.
        m_okPanel = new OisurOKPanel(this, 2L);

        add("South", m_okPanel);

        validate();
        repaint();

    }

    private void replaceLibs(OiscsInstallComponent oComp, Vector[] errMsgList)
    {

        // The index i serves both as the table index and as the library type passed to
        // replaceLibWith, and its messages go to errMsgList[i].
        for (int i = 0; i < 3; i++)
        {
            if (m_oReplaceLibsTable[i] != null)
            {
                oComp.getFlowManager().replaceLibWith(
                        m_oReplaceLibsTable[i], i, errMsgList[i]);
            }
        }

    }

    // Check whether we do need to do the library replacement.
    public boolean isLibReplaceRequired()
    {

        // Does not check whether any of the three table entries is non-null; an array of three
        // nulls still returns true.
        if (m_oSelectedComponents != null
                && m_oSelectedComponents.size() > 0
                && m_oReplaceLibsTable != null)
        {

            return true;
        }

        return false;
    }

    public void actionPerformed(ActionEvent evt)
    {

        if (evt.getSource() == m_okPanel.getOKButton())
        {
            onClickOK();
        }
    }

    public void itemStateChanged(ItemEvent evt)
    {

        if (evt.getSource() == m_oCompList)
        {

            selectComp(m_oCompList.getSelectedIndex());
        }
    }

    /**
     * List positions match m_oErrMsgs because the list was filled from m_oErrComps in the same
     * order. Tabs are rebuilt, and types with no messages get no tab. Example: two action messages
     * and one dialog message give two tabs.
     */
    private void selectComp(int index)
    {

        m_oCompList.select(index);

        Vector[] errMsgList = (Vector[]) m_oErrMsgs.elementAt(index);

        m_oLibPages.removeAllPages();

        for (int i = 0; i < 3; i++)
        {
            addLibResultPage(i, errMsgList[i]);

        }

    }

    /**
     * Called only when m_oErrMsgs is non-empty, so the selectComp(0) below has an entry to show.
     */
    private void placeResultsPage()
    {

        setSize(400, 200);

        // Setup panel for the list of the components.
        m_oCompList = new OivuList();

        m_oCompList.addItemListener(this);
        m_oLibPages = new TabPanel();

        EwtContainer compListPanel = new EwtContainer();

        compListPanel.setLayout(new BorderLayout());

        compListPanel.add("North", new LWLabel("Components:",
                1));

        compListPanel.add("Center", m_oCompList);

        int nSize = m_oErrComps.size();
        for (int i = 0; i < nSize; i++)
        {
            m_oCompList
                    .add(((OiscsInstallComponent) m_oErrComps
                            .elementAt(i)).getName());
        }

        selectComp(0);

        // Layout the components panel.
        removeAll();
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        EwtContainer mainPanel = new EwtContainer();
        mainPanel.setLayout(gridbag);

        // The constraints object is reused for both cells, so gridy, fill and the 10-pixel right
        // gap carry over. Extra width splits between list and tabs by weights 0.3 and 1.0, roughly
        // 3 to 10.
        Insets insets = new Insets(0, 0, 0, 10);
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weighty = 0.3;
        constraints.weightx = 0.3;
        constraints.insets = insets;
        constraints.fill = GridBagConstraints.BOTH;
        gridbag.setConstraints(compListPanel, constraints);

        constraints.gridx = 1;
        constraints.weighty = 1.0;
        constraints.weightx = 1.0;
        gridbag.setConstraints(m_oLibPages, constraints);
        mainPanel.add(compListPanel);
        mainPanel.add(m_oLibPages);

        // Leaves South free for the OK panel that replaceOver adds after this returns.
        setLayout(new BorderLayout());
        add("Center", mainPanel);

        setTitle(OisruUIResourceLoader
                .getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"));

    }

    private void addPage(int libType, EwtContainer pagePanel)
    {
        // Types 0, 1 and 2 map to the action, query and dialog titles; any other value adds no
        // page.
        switch (libType)
        {
            case 0:
                m_oLibPages.addPage(OisruUIResourceLoader
                        .getString("S_ACTION_LIB_UPGRADE_TITLE"),
                        pagePanel);
                break;
            case 1:
                m_oLibPages.addPage(OisruUIResourceLoader
                        .getString("S_QUERY_LIB_UPGRADE_TITLE"),
                        pagePanel);
                break;
            case 2:
                m_oLibPages.addPage(OisruUIResourceLoader
                        .getString("S_DIALOG_LIB_UPGRADE_TITLE"),
                        pagePanel);
                break;
            default:
                break;
        }

    }

    private void addLibResultPage(int libType, Vector resMsg)
    {
        // Types with no messages get no tab; each message is expected to be a String.
        if (resMsg.size() > 0)
        {
            EwtContainer pagePanel = new EwtContainer();

            pagePanel.setLayout(new BorderLayout());

            OivuList oResList = new OivuList();

            int nSize = resMsg.size();

            for (int i = 0; i < nSize; i++)
            {
                oResList.add((String) resMsg.elementAt(i));
            }

            pagePanel.add("Center", oResList);
            addPage(libType, pagePanel);
        }
    }

    void onClickOK()
    {
        // Closing records no result; the dialog only reports.
        dispose();
    }

}
