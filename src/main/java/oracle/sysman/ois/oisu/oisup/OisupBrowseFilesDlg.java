package oracle.sysman.ois.oisu.oisup;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.ButtonBar;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguageGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisug.OisugFileGroupManager;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

class OisupBrowseFilesDlg extends BufferedDialog implements ActionListener, WindowListener, ItemListener
{

    private OiscsInstallComponent  m_oComponent;

    private LWList                 m_fileList;
    private LWChoice               m_groupChoice;

    private PushButton             m_AddFilesBtn;
    private PushButton             m_btnOk;
    private PushButton             m_btnHelp;
    private PushButton             m_btnCancel;

    private boolean                m_bReadMe;

    private Frame                  m_oFrame;

    boolean                        m_bOk          = false;

    // Contains either a language group or a file group
    Object                         m_oGroup       = null;
    Locale                         m_oLanguage    = null;
    String                         m_sGroup       = null;

    String                         m_sFileSrcLoc  = null;
    String                         m_sFileDestLoc = null;

    // Stores the names of the files in a group.
    // This is required because the list displays
    // the destinations of the files.
    Vector                         m_oFileSrcs    = new Vector();
    /**
     * Holds the group object for each entry of m_groupChoice at the same index, so the selected
     * choice index can be turned back into a group. Both must be filled and cleared together.
     */
    Vector                         m_oGroupIndex  = new Vector();

    /**
     * Constructor.
     */
    public OisupBrowseFilesDlg(Frame frame, OiscsInstallComponent comp, String sTitle, boolean readMe)
    {
        // The dialog is modal, so the caller blocks until dispose() and can then read isOk() and
        // the getters.
        super(frame, sTitle, true);
        m_oFrame = frame;
        m_oComponent = comp;
        m_bReadMe = readMe;
        addWindowListener(this);
        createDlg();
    }

    /**
     * Creates the dialog.
     */
    private void createDlg()
    {

        // create the buttons
        m_btnOk = OisurUIWidgetFactory.getButton("S_OK");
        m_btnCancel = OisurUIWidgetFactory.getButton("S_CANCEL");
        m_btnHelp = OisurUIWidgetFactory.getButton("S_HELP");
        m_AddFilesBtn = OisurUIWidgetFactory.getButton("S_MENU_ADD_FILES_TO_GROUP", OisurUIWidgetFactory.BUTTON_LEFTMOST
                | OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        m_fileList = new LWList();
        m_groupChoice = new LWChoice();

        EwtContainer listPanel = new EwtContainer();
        listPanel.setLayout(new BorderLayout(3, 3));

        EwtContainer choicePanel = new EwtContainer();
        choicePanel.setLayout(new BorderLayout());

        // Add the label and choice
        choicePanel.add("North", new LWLabel(OisruUIResourceLoader.getString("S_TOOLWIZ_BROWSE_DLG_GR_CHOICE_TEXT")));

        EwtContainer groupPanel = new EwtContainer();
        groupPanel.setLayout(new GridLayout(1, 2, 5, 5));
        groupPanel.add(m_groupChoice);
        groupPanel.add(m_AddFilesBtn);
        choicePanel.add("Center", groupPanel);
        listPanel.add("North", choicePanel);

        listPanel.add("Center", m_fileList);

        // defaults
        m_groupChoice.addItemListener(this);
        // OK starts disabled and is enabled only once a file row is selected.
        m_btnOk.setEnabled(false);
        m_fileList.addItemListener(this);

        // Add OK & Cancel button to a buttonbar
        ButtonBar btnPanel = new ButtonBar();
        btnPanel.add(m_btnOk);
        btnPanel.add(m_btnCancel);
        btnPanel.add(m_btnHelp);

        EwtContainer innerPanel = new EwtContainer();
        innerPanel.setLayout(new BorderLayout(5, 5));
        innerPanel.add("Center", listPanel);
        innerPanel.add("South", btnPanel);

        String descTextID;
        if (m_bReadMe)
        {
            descTextID = "S_README_WIZ_BROWSE_DLG_DESC_TEXT";
        }
        else
        {
            descTextID = "S_TOOLWIZ_BROWSE_DLG_DESC_TEXT";
        }

        // add descriptive text
        MultiLineLabel m_descLabel = OisurUIWidgetFactory.getMultiLineLabel(descTextID);

        EwtContainer dlgPanel = new EwtContainer();
        dlgPanel.setLayout(new BorderLayout(5, 5));
        dlgPanel.add("North", m_descLabel);
        dlgPanel.add("Center", innerPanel);

        // Add the OK/cancel button panel and controls
        // panel to the center of the dialog
        setLayout(new BorderLayout(5, 5));
        add("Center", dlgPanel);

        // add the listeners
        m_btnOk.addActionListener(this);
        m_btnCancel.addActionListener(this);
        m_AddFilesBtn.addActionListener(this);
        m_btnHelp.addActionListener(this);

        // The size is set before centering so the window is centered at this size.
        setSize(480, 320);

        WindowUtils.centerWindow(this, getParent());

        // Fill up the list and choice
        fillTheChoice();
        fillTheList();
    }

    // Fills the choice user can select from
    private void fillTheChoice()
    {
        m_groupChoice.removeAll();
        m_oGroupIndex.removeAllElements();

        // Without a component the choice stays empty, and fillTheList() also returns early.
        if (m_oComponent == null)
            return;

        // Get the file map of the component and get
        // all the groups from it
        OiscsFileMap fMap = m_oComponent.getFileMap();
        OiscuUniqueVector groups = fMap.getGroups();

        // fill the choice group
        fillChoiceFromGroups(groups);

        // Preselects the first group so the list has content when the dialog opens.
        if (m_groupChoice.getItemCount() != 0)
            m_groupChoice.select(0);
    }

    // Fills the list that displays the files in a group
    private void fillTheList()
    {
        if (m_oComponent == null)
            return;
        updateFilesList();
    }

    // Fill up group choice from the OisFileGroups passed
    // in a vector.
    private void fillChoiceFromGroups(OiscuUniqueVector groups)
    {
        int nCount = groups.size();

        for (int i = 0; i < nCount; i++)
        {
            m_groupChoice.add(((OiscsFileGroup) groups.elementAt(i)).getDisplayName());
            m_oGroupIndex.addElement(groups.elementAt(i));
        }
    }

    // Fill up choice from language group.
    // Adds all the filegroups under group
    // qualified.
    private void fillChoiceFromGroupsOfLanguage(OiscuUniqueVector groups, String groupName)
    {
        int nCount = groups.size();

        for (int i = 0; i < nCount; i++)
        {
            // Entries are qualified by the language group name, e.g. "Docs" and "Readme" give
            // "Docs.Readme". The group object is stored at the matching index.
            m_groupChoice.add(groupName + "." + ((OiscsFileGroup) groups.elementAt(i)).getDisplayName());
            m_oGroupIndex.addElement(groups.elementAt(i));
        }
    }

    // Adds all the Destinations from a file group
    // into the list inorder to display them. Also
    // save the source of these files, because the
    // list displays only their destinations.
    private void addFromGroup(OiscsFileGroup group)
    {
        OiscuUniqueVector files = group.getFiles();
        int nFileCount = files.size();
        boolean bIsFile = false;

        for (int j = 0; j < nFileCount; j++)
        {

            OiscsFile oFile = (OiscsFile) files.elementAt(j);
            if (!oFile.isDirectoryEntry())
            {
                // The destination is shown and the source is stored at the same position in
                // m_oFileSrcs. Directory entries go into neither, which keeps the two aligned.
                m_fileList.add(oFile.getDestination());

                // Cache the source, coz we are adding to this vector
                // just to remember the source of the files displayed
                // on the list.
                m_oFileSrcs.addElement(oFile.getName());
                bIsFile = true;
            }
        }

        if (bIsFile)
        {
            // Selects the first row only when at least one real file was added, so OK is never
            // enabled for a group holding only directory entries.
            m_fileList.select(0);
            m_btnOk.setEnabled(true);
        }
    }

    // Return file group corresponding to the
    // vector or null
    private OiscsFileGroup getFileGroup(OiscuUniqueVector groups, String sGroupName)
    {
        int nCount = groups.size();
        for (int i = 0; i < nCount; i++)
        {
            OiscsFileGroup group = (OiscsFileGroup) groups.elementAt(i);
            // Matches on getName(), not on the display name shown in the choice. Returns null when
            // no group matches.
            if (group.getName().equals(sGroupName))
                return group;
        }

        return null;
    }

    // update the filelist according to the group
    private void updateFilesList()
    {
        // The list and its source cache are cleared together so that row indexes keep matching
        // cache indexes.
        m_oFileSrcs.removeAllElements();
        m_fileList.removeAll();
        // With no group selected the list stays empty and m_oGroup keeps its earlier value.
        if (m_groupChoice.getSelectedIndex() == -1)
            return;
        OiscsFileMap fileMap = m_oComponent.getFileMap();

        // find which group selected and
        // set m_oGroup to this group.
        OiscsFileGroup group = null;

        // Fill file list with the files
        // of the selected group
        OiscsFileGroup oGroup = (OiscsFileGroup) m_oGroupIndex.elementAt(m_groupChoice.getSelectedIndex());
        addFromGroup(oGroup);
        m_oGroup = oGroup;
        // Selection through this dialog always leaves the language unset, so getLanguage() returns
        // null after OK.
        m_oLanguage = null;

    }

    private void onClickNewFile()
    {
        OisugFileGroupManager oFilesGrpMgr = new OisugFileGroupManager(m_oFrame);
        oFilesGrpMgr.onAddFilesWizard(m_oComponent);
        // Returns focus to this dialog after the add-files wizard.
        requestFocus();
    }


    /**
     * Listens to actions from buttons
     */
    public void actionPerformed(ActionEvent evt)
    {
        // Only the four push buttons are registered as action sources, so the cast holds.
        PushButton button = (PushButton) evt.getSource();

        if (button == m_AddFilesBtn)
        {
            onClickNewFile();
            // The wizard may have changed the component's file map, so the choice and list are
            // rebuilt. This resets the selection to the first group.
            fillTheChoice();
            fillTheList();
        }
        else if (button == m_btnOk)
        {
            okClicked();
            dispose();
        }
        else if (button == m_btnCancel)
        {
            cancelClicked();
            dispose();
        }
        // Show help
        else if (button == m_btnHelp)
        {
            setHelpBook("Swpkg");
            setHelpTopic("OisupReadmeWizard");
            showHelp();
        }
    }

    // implement the itemListener to enable the
    // btnOK if the filelist is visible and some
    // file is selected.
    public void itemStateChanged(ItemEvent evt)
    {
        // Any item event from the list enables OK, since a row is then selected.
        if (evt.getSource() == m_fileList)
            m_btnOk.setEnabled(true);
        if (evt.getSource() == m_groupChoice)
        {
            updateFilesList();
            // Enable the Ok button if there is something to read or
            // disable it if there is no file to display.
            if (m_fileList.getSelectedIndex() == -1)
                m_btnOk.setEnabled(false);
            else
                m_btnOk.setEnabled(true);
        }
    }

    /**
     * OK button was clicked.
     */
    public void okClicked()
    {
        // OK counts as accepted even when no file is selected. In that case every result getter
        // returns null.
        m_bOk = true;

        // when the user hits ok without selecting any file
        // the results are cleared.
        if (m_fileList.getSelectedIndex() == -1)
        {
            resetData();
            return;
        }

        // The group name comes from whichever group type m_oGroup currently holds.
        if (m_oGroup instanceof OiscsLanguageGroup)
        {
            m_sGroup = ((OiscsLanguageGroup) m_oGroup).getName();
        }
        else
        {
            m_sGroup = ((OiscsFileGroup) m_oGroup).getName();
        }

        // This index is valid only because m_oFileSrcs and the list rows are added in the same
        // order and skip the same directory entries.
        m_sFileSrcLoc = (String) m_oFileSrcs.elementAt(m_fileList.getSelectedIndex());

        // it always has to be Destination. Remember!
        m_sFileDestLoc = m_fileList.getSelectedItem();
    }

    public boolean isOk()
    {
        return m_bOk;
    }

    /**
     * Cancel or close, nothing is to be returned.
     */
    public void cancelClicked()
    {
        m_bOk = false;
        resetData();
    }

    private void resetData()
    {
        m_oLanguage = null;
        m_sGroup = null;
        m_sFileSrcLoc = null;
        m_sFileDestLoc = null;
    }

    /**
     * Returns the source of the selected file.
     */
    public String getSrcLoc()
    {
        return m_sFileSrcLoc;
    }

    /**
     * Returns the destination of the selected file.
     */
    public String getFileDest()
    {
        return m_sFileDestLoc;
    }

    /**
     * Returns the group name containing the selected file.
     */
    public String getGroupName()
    {
        return m_sGroup;
    }

    /**
     * Return the selected Language.
     */
    public Locale getLanguage()
    {
        return m_oLanguage;
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosed(WindowEvent e)
    {
    }

    /**
     * If the close button is pressed cancelClicked is to be called.
     */
    public void windowClosing(WindowEvent e)
    {
        // Closing the window by its frame is treated exactly like Cancel.
        cancelClicked();
        dispose();
    }
}
