package oracle.sysman.ois.oisu.oisug;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.wizard.WizardDialog;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurLWList;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;

/**
* OisugFileSelection is responsible for displaying the file listbox. User
* can add or remove files to/from listbox. Right pane of the UI comprises of
* add file button, add directory button and remove file button.
*/

class OisugFileSelection extends EwtContainer
    implements ActionListener, ItemListener
{

    /*
     *File selection list control
     */
    private OisurLWList             m_fileList;
    /*
     *File selection list data
     */
    private OisugFilesDataSource    m_fileListData;
    /*
     *Remove button control
     */
    private PushButton              m_removeBtn;
    /*
     *Add button control
     */
    private PushButton              m_addBtn;
    /*
     *Add directory button control
     */
    private PushButton              m_addDirBtn;
    /*
     *internal component having files
     */
    private OiscsInstallComponent   m_component;
    /*
     *internal filegroup having files
     */
    private OiscsFileGroup          m_fileGrp;
    /*
     *files separate vector
     */
    private OiscuUniqueVector       m_files = null;
    /*
     *Label for files
     */
    private LWLabel                 m_filesLabel;

    /*
     *Label for description
     */
    private MultiLineLabel          m_fileSelectionText;

    /*
     *hold the frame pointer
     */
    private Frame                   m_frame;

    /*
     *If this Selection Panel is Wizard
     */
    private boolean                 m_bWizard;

    /*
     * associated Wizard dialog to popup the helper dialog in AddFiles
     */
    private WizardDialog m_dlg;
    /**
     * Sets the wizard Dialog to impose the helper dialog on wizard
     */
    public void setWizDialog(WizardDialog w)
    { m_dlg = w;
    }
    /**
     * Constructor for OisugFileSelection
     * @param parentFrame - Frame which is parent for this dialog
     * @param component - holds the files
     * @param fileGrp - holds the files
     * @param bwizard - If this Selection Panel is Wizard
     */
    public OisugFileSelection( Frame parentFrame,
                               OiscsInstallComponent component,
                               OiscsFileGroup fileGrp,
                               boolean bwizard)
    {
        m_frame = parentFrame;
        m_component = component;
        m_fileGrp = fileGrp;
        m_bWizard = bwizard;
        // m_files starts as an empty typed vector so the list model has backing data; init() swaps
        // in the group's files when a group is given.
        m_files = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
        m_fileListData    = new OisugFilesDataSource(m_files);
        m_fileList        = new OisurLWList(m_fileListData, 10, true);
        m_removeBtn       = OisurUIWidgetFactory.getButton( "S_REMOVE_BTN",
                                                            OisurUIWidgetFactory.BUTTON_LEFTMOST |
                                                            OisurUIWidgetFactory.BUTTON_RIGHTMOST);

        m_addBtn          = OisurUIWidgetFactory.getButton( "S_ADD_BTN",
                                                            OisurUIWidgetFactory.BUTTON_LEFTMOST |
                                                            OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        m_addDirBtn       = OisurUIWidgetFactory.getButton( "S_ADD_DIR_BTN",
                                                            OisurUIWidgetFactory.BUTTON_LEFTMOST |
                                                            OisurUIWidgetFactory.BUTTON_RIGHTMOST);
        m_filesLabel      = new LWLabel( OisruUIResourceLoader.getString("S_FILES_LABEL"));
        m_fileSelectionText = OisurUIWidgetFactory.getMultiLineLabel( "S_FILESELECTION_TEXT");
        // Remove stays disabled until a list row is selected; enableRemoveBtn() keeps it in step
        // after every button action and selection change.
        m_removeBtn.setEnabled(false);
        addPanelsToPage();
        m_addBtn.addActionListener(this);
        m_addDirBtn.addActionListener(this);
        m_removeBtn.addActionListener(this);
        m_fileList.addItemListener(this);
        // Runs last so the list and buttons exist before the group's files are loaded. With a null
        // fileGrp the list stays empty.
        init();
    }

    /**
    * Adds all the panels to OisugFileSelection dialog and displays dialog
    */
    private void addPanelsToPage()
    {
        setLayout(new BorderLayout(5,5));
        EwtContainer btnPanelSub = new EwtContainer();
        btnPanelSub.setLayout( new BorderLayout(5,5));
        btnPanelSub.add("North",m_removeBtn);

        EwtContainer dirPanel = new EwtContainer();
        dirPanel.setLayout( new BorderLayout(5,0));
        dirPanel.add("North",m_addDirBtn);
        EwtContainer addPanel = new EwtContainer();
        addPanel.setLayout( new BorderLayout(5,5));
        addPanel.add("North",m_addBtn);

        EwtContainer btnPanel = new EwtContainer();
        // One column, three rows: Add, Add Directory, Remove, top to bottom. Each button sits in
        // the North of its own BorderLayout so it keeps its preferred height instead of filling
        // the grid cell.
        btnPanel.setLayout( new GridLayout( 3, 1));
        btnPanel.add( addPanel);
        btnPanel.add( dirPanel);
        btnPanel.add(btnPanelSub);

        //Adding File Listbox and three buttons(Add, Add Directory and Remove)
        EwtContainer detailPanel = new EwtContainer();
        detailPanel.setLayout( new BorderLayout(5,5 ));
        detailPanel.add("Center",m_fileList);
        detailPanel.add("East",btnPanel);
        add("North",m_fileSelectionText);
        add("Center",detailPanel);

    }

    /**
    * Initializes the listbox with m_fileGrp's file vector
    */
    private void init()
    {
        if ( m_fileGrp != null)
        {
            // m_files now refers to whatever the group returns. If that is null, the list keeps
            // the data it already had.
            m_files = m_fileGrp.getFiles();
            if ( m_files != null)
                m_fileListData.setFiles(m_files);
        }
    }

    /**
        * sets the filegroup for the object
    * @param fileGrp object is either OiscsInstallComponent or OiscsFileGroup
    */
    public void setObject( Object fileGrp)
    {
        // Any other type, including null, leaves m_fileGrp unchanged. Outside wizard mode the list
        // is reloaded from the new group; a wizard keeps the files the user listed for it.
        if ( fileGrp instanceof OiscsFileGroup)
        {
            m_fileGrp = (OiscsFileGroup)fileGrp;
            if ( !m_bWizard)
                init();
        }
    }

    /**
     * Checks that the file list holds at least one file.@returns boolean
     */
    public boolean validateFeilds()  // Validate the fields
    {
        // An empty list fails validation. Any single file passes.
        if(m_fileList.getItemCount()==0)
            return false;
        else
            return true;
    }

    public OiscuUniqueVector getFiles()
    {
        return m_fileListData.getFiles();
    }

    /**
    * Copies my OiscuUniqueVector files, which now reflect the UI settings, to my file group
    * via many "addElement" operations.
    */
    public void setValues()
    {
        // Two passes. The first adds every listed file to the group. The second runs only outside
        // wizard mode and removes group files that are no longer listed.
        StringBuffer msgErr = new StringBuffer();
        boolean errFound=false;
        // Without a group or list data, nothing is written and no dialog appears.
        if ( m_fileGrp == null)
            return;
        OiscuUniqueVector files = m_fileListData.getFiles();
        if ( files == null)
            return;
        int numFiles = files.size();
        OiscsFile file = null;
        for(int i=0; i < numFiles; i++)
        {
            try
            {
                //Trying to add element in filegroup if it already contains them,
                //it will throw OiscuCannotAddException
                file = (OiscsFile)files.elementAt(i);
                // A file the group already holds makes addFile throw. Outside wizard mode that
                // clash is skipped silently.
                m_fileGrp.addFile(file);
            }
            catch(OiscuCannotAddException e)
            {
                //Its been added in Wizard and post Load for the contextual thru IVM
                if(m_bWizard)
                {
                    OiscsFile oriFile = null;
                    try
                    {
                        // Looks up the existing entry by name and destination. If it equals the
                        // new file, the clash is only recorded for the warning shown after the
                        // loop. If it differs, the user is asked about this file on its own.
                        oriFile = m_fileGrp.findFile(file.getName(), file.getDestination());
                        // check if they contain same platform and language
                        if( !oriFile.equals(file))
                        {
                            Object[] sArgs = {file.getName()};
                            String message = "";
                            if (!file.isDirectoryEntry())
                                message = MessageFormat.format(OisruUIResourceLoader.getString("S_DUPLICATE_FILE"), sArgs);
                            else
                                message = MessageFormat.format(OisruUIResourceLoader.getString("S_DUPLICATE_DIR"), sArgs);
                            OisuaAlerter oAlert = new OisuaAlerter(m_frame);
                            oAlert.displayProgressMessage(  message,
                                                            OisruUIResourceLoader.getString("S_ERROR"),
                                                            2,
                                                            3);

                            // The existing entry is overwritten only when the alert returns status
                            // 1. Any other answer keeps the existing entry unchanged.
                            if ( oAlert.getAlertStatus() == 1 )
                            {
                                //modify the oriFile with the file in the filegroup
                                //it may be in the filegroup if its contextual

                                if ( !file.isDirectoryEntry())
                                {
                                    // Group settings win. A platform-independent group gives the
                                    // file the group's platforms; otherwise the new file's
                                    // platforms are kept. Languages below follow the same rule.
                                    if (m_fileGrp.isPlatformIndependent())
                                        oriFile.setPlatforms(m_fileGrp.getPlatforms());
                                    else
                                        oriFile.setPlatforms(file.getPlatforms());

                                    oriFile.setPlatformIndependent(m_fileGrp.isPlatformIndependent());

                                    if (m_fileGrp.isLanguageIndependent())
                                        oriFile.setLanguages(m_fileGrp.getLanguages());
                                    else
                                        oriFile.setLanguages(file.getLanguages());

                                    oriFile.setLanguageIndependent(m_fileGrp.isLanguageIndependent());
                                    oriFile.setStageLocation(file.getStageLocation());
                                }
                                else
                                {
                                    // Directory entries take the same platform and language rules,
                                    // then also copy the recurse flag and filters.
                                    if (m_fileGrp.isPlatformIndependent())
                                        oriFile.setPlatforms(m_fileGrp.getPlatforms());
                                    else
                                        oriFile.setPlatforms(file.getPlatforms());

                                    oriFile.setPlatformIndependent(m_fileGrp.isPlatformIndependent());

                                    if (m_fileGrp.isLanguageIndependent())
                                        oriFile.setLanguages(m_fileGrp.getLanguages());
                                    else
                                        oriFile.setLanguages(file.getLanguages());

                                    oriFile.setLanguageIndependent(m_fileGrp.isLanguageIndependent());
                                    oriFile.setStageLocation(file.getStageLocation());
                                    oriFile.setRecurse(file.isRecursed());
                                    oriFile.setFilters(file.getFilters());
                                }
                            }
                        }
                        else
                        {
                            msgErr.append(file.getName() +": " +e.getMessage() +"\n");
                            errFound = true;
                        }
                     }
                     catch(OiscuNoSuchObjectException e1)
                     {
                     }
                     catch(OiscuTextException e2)
                     {
                     }
                }
            }
        }
        // All equal-duplicate clashes are shown together in one warning, one line per file.
        if(errFound)    // display error message if any
        {
           OisuaAlerter oAlert = new OisuaAlerter(m_frame);
           oAlert.displayProgressMessage( msgErr.toString(),
                                          OisruUIResourceLoader.getString("S_WARNING"),
                                          2,
                                          1);
            oAlert.dispose();
        }
        //Remove them from filegroup where is not contained in the filelistdata
        m_files =  m_fileGrp.getFiles();
        // Read again so the removal pass compares the group against the list as it is now.
        files = m_fileListData.getFiles();
        // In wizard mode the group keeps files the user removed from the list.
        if(!m_bWizard)
        {
            // Loop through iocsFiles list
            Vector msg = new Vector();
            Vector grpsCantRemove = new Vector();
            // A group with no file vector has nothing to remove, so no dialog is shown.
            if(m_files == null)
                return;
            for(int i =0; i<m_files.size(); i++)
            {
                file = (OiscsFile)m_files.elementAt(i);
                // Matching uses contains() on the list's vector. Group files that match no list
                // entry are deleted.
                if(!(files.contains(file)))
                {
                    try
                    {
                        // canDelete, delete, removeFile and removeAllObservers run in this order.
                        // If one throws, the later steps are skipped and the file stays in the
                        // group. The index then moves on past it.
                        file.canDelete();
                        file.delete();
                        m_fileGrp.removeFile(file);
                        file.removeAllObservers();
                        // since m_files is shared copy of this data so reducing the count
                        // otherwise in next iteration the remaining elements are ignored
                        i--;
                    }
                    catch(OiscuNoSuchObjectException e)
                    {
                        // The message is shown, but the file is not offered for forced deletion.
                        msg.addElement(e.getMessage());
                    }
                    catch(OiscuCantModifyObjectExcpn excpn)
                    {
                        // Only files refused with OiscuCantModifyObjectExcpn are retried if the
                        // user agrees to force.
                        grpsCantRemove.addElement(file);
                        msg.addElement(excpn.getMessage());
                    }
                }
            }
            if( msg.size() > 0)
            {
                StringBuffer sMsgs = new StringBuffer();
                for( int i=0; i<msg.size(); i++)
                    sMsgs.append(msg.elementAt(i) +"\n");
                OisuaAlerter oAlert = new OisuaAlerter(m_frame);
                // Every collected message comes first, followed by the S_FORCE_DELETE prompt.
                String sMsg = sMsgs.toString() +OisruUIResourceLoader.getString("S_FORCE_DELETE");
                oAlert.displayProgressMessage(  sMsg.toString(),
                                                OisruUIResourceLoader.getString("S_ERROR"),
                                                2,
                                                3);
                if ( oAlert.getAlertStatus() == 1 )
                {
                    try
                    {
                        // Forced deletion skips canDelete. Because the try wraps the whole loop,
                        // the first failure stops the files that come after it and is only logged.
                        for( int i=0; i<grpsCantRemove.size(); i++)
                        {
                            file = (OiscsFile)grpsCantRemove.elementAt(i);
                            file.delete();
                            m_fileGrp.removeFile(file);
                            file.removeAllObservers();
                        }
                    }
                    catch(OiscuNoSuchObjectException excpn)
                    {
                        OiscuDebug.log(excpn);
                    }
                    catch(OiscuCantModifyObjectExcpn excpn)
                    {
                        OiscuDebug.log(excpn);
                    }
                }
                oAlert.dispose();
            }
        }
    }
    /**
    * Method for ActionEvents triggered by Button.
    */
    public void actionPerformed(ActionEvent evt)
    {
        if( evt.getSource() == m_addBtn)
            addBtnClicked();
        if( evt.getSource() == m_addDirBtn)
            dirBtnClicked();
        if( evt.getSource() == m_removeBtn)
            removeBtnClicked();
        // Any button can change the rows, so the Remove state is recomputed before the relayout.
        enableRemoveBtn();
        repaint();
        validate();
    }

    /**
    * Event handler to  action events triggered by "add" button.
    */
    private void addBtnClicked()
    {
        boolean bContains = false;

        // m_files takes the helper's result. On null, m_files is left null and the list is
        // unchanged.
        if (( m_files = OisuaUIHelper.getComponentFiles(  m_frame,
                                                        getParent(),
                                                        m_dlg,
                                                        m_component))== null )
            return;
        m_fileListData.addFiles(m_files);
    }

    /**
    * Event handler to  action events triggered by "addDir" button.
    */
    private void dirBtnClicked()
    {
        try
        {
            // A null result from the directory dialog leaves the list unchanged.
            if (( m_files = OisuaUIHelper.getDirLocationForDirectoryEntry( m_frame, OisruUIResourceLoader.getString("S_ADD_DIR_DLG_NAME"), null)) == null )
                return;
            m_fileListData.addFiles(m_files);
        }
        catch(OiscuCannotAddException e)
        {
            // A rejected directory is reported to the user. The list keeps its earlier contents.
            OisuaAlerter oAlert = new OisuaAlerter(m_frame);
            oAlert.displayProgressMessage(  e.getMessage(),
                                            OisruUIResourceLoader.getString("S_ERROR"),
                                            0,
                                            1,
                                            1);
        }
    }


    /**
    * Event handler to  action events triggered by "remove" button. It removes the selected files.
    */
    private void removeBtnClicked()
    {
        // -1 means no row is selected. Otherwise every selected row is removed, not just the
        // first.
        if( m_fileList.getSelectedIndex() != -1)
             m_fileListData.removeFiles(  m_fileList.getSelectedIndexes());
    }



    /**
    * Event handler method which is needed to implement ItemListener interface.
    */
    public void itemStateChanged(ItemEvent e)
    {
        if(e.getSource() == m_fileList)
            enableRemoveBtn();
    }


    /**
    * Method to enable remove button.
    */
    private void enableRemoveBtn()
    {
        if( m_fileList.getSelectedIndex() == -1)
            m_removeBtn.setEnabled(false);
        else
            m_removeBtn.setEnabled(true);
    }
}
