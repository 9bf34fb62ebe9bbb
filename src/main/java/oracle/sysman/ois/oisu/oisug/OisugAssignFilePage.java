/*
 * Builds a panel where files are distributed among the file groups of one language group. The left
 * list holds files not yet in any group, and the right list shows the files of the group picked in
 * the choice, with a shuttle between the two lists. setObject stores the language group and its
 * full file list, and initControls builds one data source per group and subtracts every group's
 * files from the unassigned list. The Add button pulls files from the component and rejects those
 * already in a group, and Remove drops the selected entries. setValues calls assignFiles to write
 * each group's list back to its group and delete files no longer listed, then warns if unassigned
 * files remain.
 */
package oracle.sysman.ois.oisu.oisug;

import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.shuttle.Shuttle;
import oracle.ewt.shuttle.ShuttleEvent;
import oracle.ewt.shuttle.ShuttleListener;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsLanguageGroup;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaUIHelper;
import oracle.sysman.ois.oisu.oisur.OisurLWList;

/**
 * Page for assigning files to the file groups of a language group.
 */
public class OisugAssignFilePage extends EwtContainer implements ActionListener, ItemListener, ShuttleListener
{
    private LWLabel m_labelAllFiles;
    private LWLabel m_labelSelectedFiles;


    /**
     * Source of the files offered by the Add button; only the three-argument setObject sets it.
     */
    private OiscsInstallComponent m_oComponent;

    private OisurLWList m_listAllFiles;
    private OisurLWList m_listSelectedFiles;

    /**
     * Backs the left list with the files not yet assigned to any group; created once and refilled
     * by later initControls calls.
     */
    private OisugFilesDataSource m_listAllFilesData;
    /**
     * Holds one data source per group, kept in the same order as the choice items, so choice index
     * i selects element i.
     */
    private Vector m_vListSelectedFilesData;


    private LWLabel m_labelGroup;
    private LWChoice m_choiceLangs;

    private PushButton m_buttonLeft;
    private PushButton m_buttonRight;
    private Shuttle m_shuttle;

    private PushButton m_buttonAdd;
    private PushButton m_buttonDelete;

    /**
     * The two pickers wrap the lists so the shuttle can move entries between them.
     */
    private OisugFilesPicker m_fromListFiles;
    private OisugFilesPicker m_toListFiles;

    private OiscsLanguageGroup m_oLangGroup;
    /**
     * Full file list passed to setObject; initControls starts the unassigned list from it.
     */
    private OiscuUniqueVector m_vFiles;

    int[] m_nAllPlatforms;
    /**
     * In wizard mode, initControls reuses a group's existing data source instead of rebuilding it
     * from the group.
     */
    private boolean m_bWizard;

    private Frame m_oFrame;

    private static final int _BORDER_INSET = 13;

    private static final int _MESSAGE_LEFT_BORDER = 10;

    private static final int  _MESSAGE_BOTTOM_BORDER = 13;
    private static final int  _MESSAGE_CHECK_DELTA  = 5;

    /**
     * Lays out title, group name, language choice, shuttle and the Add/Remove row, then calls
     * initControls; at this point no language group is set, so only an empty unassigned list is
     * installed.
     */
    public OisugAssignFilePage(
                               Frame frame,
                               boolean bWizard)
    {
        m_bWizard = bWizard;

        m_shuttle = new Shuttle();
        m_shuttle.addShuttleListener(this);

        m_vListSelectedFilesData = new Vector();

        GridBagLayout layout = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(2, 2, 2, 2);
        setLayout(layout);

        String sTitle = OisruUIResourceLoader.getString("S_FILE_ASSIGN_TITLE");
        LWLabel m_labelNameTitle = new LWLabel(sTitle);


        String sMsg     = OisruUIResourceLoader.getString("S_FILE_ASSIGN_TEXT");
        MultiLineLabel m_labelNameText = new MultiLineLabel(WordWrapper.getTextWrapper(), sMsg);

        // Group name
        sMsg     = OisruUIResourceLoader.getString("S_GROUP_LABEL");
        LWLabel m_labelGroupName = new LWLabel(sMsg);

        // store in instance variable
        m_labelGroup = new LWLabel("");

        // Language

        sMsg = OisruUIResourceLoader.getString("S_FILE_LANGUAGE");
        LWLabel m_labelLanguage = new LWLabel(sMsg);

        m_choiceLangs = new LWChoice();
        m_choiceLangs.addItemListener(this);

        m_labelAllFiles = new LWLabel(OisruUIResourceLoader.getString("S_FILE_ALL"));
        m_listAllFiles = new OisurLWList(null, 5, true);
        m_listAllFiles.addActionListener(this);
        m_listAllFiles.addItemListener(this);

        m_labelSelectedFiles = new LWLabel(OisruUIResourceLoader.getString("S_FILE_SELECTED"));
        m_listSelectedFiles = new OisurLWList(null, 5, true);
        m_listSelectedFiles.addActionListener(this);
        m_listSelectedFiles.addItemListener(this);


        m_fromListFiles = new OisugFilesPicker(m_listAllFiles);
        m_toListFiles = new OisugFilesPicker(m_listSelectedFiles);
        m_shuttle.setFromPicker(m_fromListFiles);
        m_shuttle.setToPicker(m_toListFiles);

        m_shuttle.setFromHeader(m_labelAllFiles);
        m_shuttle.setToHeader(m_labelSelectedFiles);


        m_shuttle.setReorderingAllowed(false);


// add/del buttons
        sMsg = OisruUIResourceLoader.getString("S_ADD_BTN");
        m_buttonAdd = new PushButton(sMsg);
        m_buttonAdd.addActionListener(this);

        sMsg = OisruUIResourceLoader.getString("S_REMOVE_BTN");
        m_buttonDelete = new PushButton(sMsg);
        m_buttonDelete.addActionListener(this);


        //add name
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(m_labelNameTitle, constraints);

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(m_labelNameText, constraints);

        // group
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        layout.setConstraints(m_labelGroupName, constraints);

        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(m_labelGroup, constraints);


        // language
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 1;
        layout.setConstraints(m_labelLanguage, constraints);

        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(m_choiceLangs, constraints);



        // shuttle
        constraints.weighty = 1.0;
        constraints.weightx = 1.0;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(m_shuttle, constraints);



        add(m_labelNameTitle);
        add(m_labelGroupName);
        add(m_labelGroup);
        add(m_labelLanguage);
        add(m_choiceLangs);
        add(m_shuttle);


        //add add, delete buttons
        EwtContainer bottomPanel = new EwtContainer();
        bottomPanel.setLayout(new EqualRowLayout(2, 1, 1));
        bottomPanel.add(m_buttonAdd);
        bottomPanel.add(m_buttonDelete);

        constraints.weightx     = 0;
        constraints.weighty     = 0;
        constraints.ipady       = 0;
        constraints.fill        = GridBagConstraints.BOTH;
        constraints.anchor      = GridBagConstraints.WEST;
        constraints.gridwidth   = 1;
        layout.setConstraints(bottomPanel, constraints);
        add(bottomPanel);

        // Turns on action and item event delivery for this container.
        enableEvents(AWTEvent.ACTION_EVENT_MASK | AWTEvent.ITEM_EVENT_MASK);

        m_oFrame = frame;
        initControls();

    }


    public void shuttleItemsMoved(ShuttleEvent event)
    {
        String        langGroup = (String)m_choiceLangs.getSelectedItem();
        OiscsFileGroup oGroup = null;
        OisugFilesDataSource datasrc = getCurrentDataSource();
        OiscuUniqueVector toVector = datasrc.getFiles();

    }

    /**
     * Precondition: the choice has a selected item; an index of -1 makes Vector.elementAt throw
     * ArrayIndexOutOfBoundsException.
     */
    private OisugFilesDataSource getCurrentDataSource()
    {
        return (OisugFilesDataSource)m_vListSelectedFilesData.elementAt(
                           m_choiceLangs.getSelectedIndex());
    }

    public void shuttleItemsRemoved(ShuttleEvent event)
    {
    }

    public void shuttleItemsReordered(ShuttleEvent event)
    {
    }



    // creates the Array of Files for each Lang Group
    private void initControls()
    {
        // Created only on the first call, so later calls refill the same data source the left list
        // already uses.
        if(m_listAllFilesData == null)
            m_listAllFilesData = new OisugFilesDataSource(new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile"));

        m_listAllFiles.setListDataSource(m_listAllFilesData);

        // The unassigned list starts as the full file list, or as an empty vector when none was
        // given.
        if(m_vFiles != null)
            m_listAllFilesData.setFiles(m_vFiles);
        else
            m_listAllFilesData.setFiles(new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile"));

        // With no language group, as in the constructor call, only the empty or full unassigned
        // list is shown.
        if(m_oLangGroup == null)
            return;

        m_labelGroup.setText(m_oLangGroup.getDisplayName());

        OiscsFileGroup oGroup = null;
        OiscuUniqueVector vGroups = m_oLangGroup.getGroups();
        Vector datasrcs = new Vector(vGroups.size(), 2);
        for(int i=0; i<vGroups.size(); i++)
        {
            oGroup = (OiscsFileGroup)vGroups.elementAt(i);
            OiscuUniqueVector vFiles = oGroup.getFiles();
            OiscsFile oFile = null;
            OisugFilesDataSource datasrc = null;
            // The choice still holds the previous groups here because it is rebuilt only below,
            // and the index points into the previous data-source vector, which is replaced only
            // after this loop.
            int index = containsInDropDown(oGroup.getDisplayName());
            // In wizard mode a group already in the choice keeps its existing data source and any
            // unsaved edits; otherwise a fresh one wraps the group's files.
            if(index!=-1 && m_bWizard)
            {
                datasrc = (OisugFilesDataSource)m_vListSelectedFilesData.elementAt(index);
                datasrcs.addElement(datasrc);
            }
            else
            {
                datasrc = new OisugFilesDataSource(oGroup.getFiles());
                datasrcs.addElement(datasrc);
            }

            // the unassigned list is the current list minus this group's files
            OiscuUniqueVector vAllFiles = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsFile");
            if (m_listAllFilesData != null)
              for (Enumeration e = m_listAllFilesData.getFiles().elements(); e.hasMoreElements(); )
                 try {
                   // A file the unique vector refuses to add is skipped.
                   vAllFiles.addElement(e.nextElement());
                 }
                 catch(OiscuCannotAddException excpn)
                 {
                   // Ignore the exception
                 }


            for(int j=0; j<vFiles.size(); j++)
            {
                 oFile = (OiscsFile)vFiles.elementAt(j);
                 // Matching uses display name and destination, not object identity.
                 int indx = findFile(vAllFiles, oFile);
                 if(indx != -1)  {
                      vAllFiles.removeElementAt(indx);
                 }
            }
            m_listAllFilesData.setFiles(vAllFiles);
        }

        // Replaced only after the loop so that the lookups above read the old vector.
        m_vListSelectedFilesData = datasrcs;

        // Items are added in group order, which keeps choice index i aligned with data source i.
        m_choiceLangs.removeAll();
        for(int i=0; i<vGroups.size(); i++)
        {
            oGroup = (OiscsFileGroup)vGroups.elementAt(i);
            m_choiceLangs.add(oGroup.getDisplayName());
        }


        // When there are groups, the right list shows the data source of the selected choice item.
        if(m_choiceLangs.getItemCount() > 0)
        {
            m_listSelectedFiles.setListDataSource((OisugFilesDataSource)
                                     m_vListSelectedFilesData.elementAt(
                                             m_choiceLangs.getSelectedIndex()));
        }

        // Refreshes the Remove button state for the new contents.
        setButtons();
    }


// selects the given group and shows its files
    public void setGroup(String sGrpName)
    {
        // Has no effect when the choice is empty; otherwise it selects the named group and shows
        // its data source.
        if(m_choiceLangs.getItemCount() > 0)
        {
          m_choiceLangs.select(sGrpName);
          m_listSelectedFiles.setListDataSource((OisugFilesDataSource)
                                     m_vListSelectedFilesData.elementAt(
                                             m_choiceLangs.getSelectedIndex()));
        }
    }

  /**
   * Returns the index of the first entry whose display name and destination equal the given
   * file's, or -1 when either argument is null or nothing matches. The given file's name and
   * destination must be non-null, since equals is called on them.
   */
  private int findFile(OiscuUniqueVector vFiles, OiscsFile file) {
    if (vFiles == null || file == null) return -1;
    int numFiles = vFiles.size();
    OiscsFile candidate;

    for (int i=0; i<numFiles; i++)
    {
      candidate = (OiscsFile)vFiles.elementAt(i);
      if (file.getDisplayName().equals(candidate.getDisplayName()) && file.getDestination().equals(candidate.getDestination()))
      {
        // ok, the file exists in the result list.
        return i;
      }
    }

    // getting here means the file doesn't exist in vFiles, so return -1.
    return -1;
  }



    /**
     * Does not set the component, so the Add button keeps using whatever component was stored
     * before.
     */
    public void setObject(Object oLangGroup, OiscuUniqueVector vFiles)
    {
        m_oLangGroup = (OiscsLanguageGroup) oLangGroup;
        m_vFiles = vFiles;

        initControls();
    }

    public void setObject(OiscsInstallComponent comp, Object oLangGroup, OiscuUniqueVector vFiles)
    {
        m_oLangGroup = (OiscsLanguageGroup) oLangGroup;
        m_vFiles = vFiles;

        initControls();
        // Stored after initControls, which does not read it, so this order does not change the
        // built lists.
        m_oComponent = comp;
        checkForDisablity();
    }


    private void checkForDisablity()
    {

    }

    private void setAllControl(boolean flag)
    {
        m_labelGroup.setEnabled(flag);
        m_choiceLangs.setEnabled(flag);
        m_shuttle.setEnabled(flag);
        m_buttonAdd.setEnabled(flag);
        m_buttonDelete.setEnabled(flag);
    }


/*
* Action Listener
*
*/
    public void actionPerformed(ActionEvent e) {
        // Both checks run independently, and list double-clicks also reach this method; every
        // action event ends by refreshing the Remove button.
        if (e.getSource() == m_buttonAdd) {
            addFiles();
        }
        if (e.getSource() == m_buttonDelete) {
            deleteFiles();
        }
        setButtons();
    }

    /**
     * Linear scan for the first choice item equal to the name; returns -1 when none matches or the
     * choice is empty. A null name throws NullPointerException.
     */
    private int containsInDropDown(String name)
    {

        for(int i=0; i<m_choiceLangs.getItemCount(); i++)
        {
            if(name.equals(m_choiceLangs.getItem(i)))
                return i;

        }

        return -1;
    }



    /**
     * Precondition: a language group is set, since its groups are read unconditionally. Files
     * returned by the helper are checked against every file already in every group, matching on
     * display name and destination. Matches are collected, reported with one alert and removed,
     * and the rest are appended to the unassigned list. When the helper returns null, nothing is
     * added.
     */
    private void addFiles()
    {
        boolean bContains = false;
        OiscsInstallComponent oComp = m_oComponent;
        OiscuUniqueVector v = OisuaUIHelper.getComponentFiles(m_oFrame, oComp);
        m_listAllFiles.requestFocus();
        if(v != null)
	{
            OiscsFileGroup oGroup = null;
            OiscuUniqueVector vGroups = m_oLangGroup.getGroups();
            Vector vFilesToRemove = new Vector(2, 2);

            for(int i=0; i<vGroups.size(); i++)
            {
                oGroup = (OiscsFileGroup)vGroups.elementAt(i);
                OiscuUniqueVector vFiles = oGroup.getFiles();
                OisugFilesDataSource datasrc = null;
                int index = containsInDropDown(oGroup.getDisplayName());
                for (Enumeration e = vFiles.elements(); e.hasMoreElements(); ) {
                    OiscsFile groupFile = (OiscsFile )e.nextElement();
                    for(int j=0; j<v.size(); j++) {
                        if(groupFile.getDisplayName().equals(((OiscsFile )v.elementAt(j)).getDisplayName())
                            && groupFile.getDestination().equals(((OiscsFile )v.elementAt(j)).getDestination())) {
                            // A candidate matching files in several groups is collected once per
                            // match; each removeElement below removes one occurrence.
                            vFilesToRemove.addElement(v.elementAt(j));
                        }
                    }
                }
            }
            if (vFilesToRemove.size() > 0) {
              OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
              oAlert.displayProgressMessage(OisrbResourceLoader.getString("S_DUPLICATE_FILES"),
                                            OisruUIResourceLoader.getString("S_ERROR"), 0, 1);
              oAlert.dispose();
              m_listAllFiles.requestFocus();
              for (int i=0; i<vFilesToRemove.size(); i++)
                v.removeElement(vFilesToRemove.elementAt(i));
            }
            // Only candidates not found in any group reach the unassigned list.
            m_listAllFilesData.addFiles(v);
        }

    }

    private void deleteFiles()
    {
        // Removes the selected entries from whichever list has a selection; both lists may lose
        // entries in one click. Right-list removals change only the data source, and the group
        // itself is updated later by assignFiles.
        if(m_listAllFiles.getSelectedIndex() != -1)
            m_listAllFilesData.removeFiles(m_listAllFiles.getSelectedIndexes());

        if(m_listSelectedFiles.getSelectedIndex() != -1)
            getCurrentDataSource().removeFiles(m_listSelectedFiles.getSelectedIndexes());
    }


    /**
     * Writes every group's list back first, then checks whether files are still unassigned.
     * Returns -1 only when the alert reports status 4; status 1 clears the left list and returns
     * 0, and any other outcome returns 0.
     */
    public int setValues()
    {
       assignFiles();
        if(m_listAllFiles.getItemCount()>0)
        {
            String sStr = OisruUIResourceLoader.getString("S_FILE_ASSIGN_ERROR");

            // create an OUI alert and call it
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(
                sStr,
                OisruUIResourceLoader.getString("S_ERROR"),
                0, 5, 4
                );
            switch(oAlert.getAlertStatus())
            {
            case 1:
              m_listAllFiles.removeAll();
              return 0;
            case 4:
                return -1;
            }
        } // end if
        return 0;
  }




// ITEM LISTENER
    public void itemStateChanged(ItemEvent e)
    {
      // Only a change of the choice swaps the right list's data source; item events from the lists
      // just refresh the Remove button.
      if(e.getSource()==m_choiceLangs)
      {
      String        langGroup = (String)m_choiceLangs.getSelectedItem();
      int           iSelected = m_choiceLangs.getSelectedIndex();
      OisugFilesDataSource datasrc =
          (OisugFilesDataSource)m_vListSelectedFilesData.elementAt(iSelected);

        m_listSelectedFiles.setListDataSource(datasrc);
        // Invalidates the whole range of the new data source so the list redraws its rows.
        datasrc.invalidateItems(0, datasrc.getItemCount());

      }
    setButtons();
    }


  /**
   * Does nothing without a language group. For each choice item i, it finds the group of that name
   * and adds every file of data source i to it, ignoring files the group refuses. It then removes
   * from the group each file that data source i no longer contains, asking for a forced delete
   * where that fails. A null file list in any data source ends the whole method, so later groups
   * are left untouched.
   */
  public void assignFiles()
  {
     if(m_oLangGroup==null)
        return;


     int iGroupCount = m_choiceLangs.getItemCount();
     String sSelected = null;
     OiscuUniqueVector files = null;
     OiscsFileGroup oGroup = null;
     OiscsFile file = null;

     for(int i=0; i<iGroupCount; i++)
     {
     sSelected = (String) m_choiceLangs.getItem(i);
     files = ((OisugFilesDataSource)
                    m_vListSelectedFilesData.elementAt(i)).getFiles();

    if(files == null)
        return;

     // A group name unknown to the language group is only logged.
     try{
     // Add files to group

    oGroup = m_oLangGroup.findGroup(sSelected);
    OiscsFile curFile = null;

    for(int j=0; j<files.size(); j++)
    {   try{
        curFile = (OiscsFile) files.elementAt(j);
        oGroup.addFile(curFile);
        }catch(OiscuCannotAddException exp1)
        {
        }
    }
    }catch(OiscuNoSuchObjectException exp2)
    {
        OiscuDebug.log("OiscuNoSuchObjectException "+exp2.getMessage());
    }

    Vector msg = new Vector();
    Vector grpsCantRemove = new Vector();

     OiscuUniqueVector m_files = oGroup.getFiles();
     if(m_files == null)
        return;

        // Each file the group holds but the list lacks must first pass canDelete; then it is
        // deleted, taken out of the group and detached from its observers.
        for(int k=0; k<m_files.size(); k++)
        {
            file = (OiscsFile) m_files.elementAt(k);
            if(!files.contains(file))
            {
                try{
                file.canDelete();
                file.delete();
                oGroup.removeFile(file);
                file.removeAllObservers();
                // removeFile shifts later elements left by one, so k steps back to revisit the
                // same slot. Example: group [a,b,c] with list [a,c] removes b at k=1, k becomes 0,
                // and the loop increment returns to 1, which now holds c.
                k--;
                }catch(OiscuNoSuchObjectException excpn)
                {
                    OiscuDebug.log(excpn);
                }
                catch(OiscuCantModifyObjectExcpn e)
                {
                    // Files whose deletion is refused are kept with their messages for the
                    // forced-delete prompt below.
                    grpsCantRemove.addElement(file);
                    msg.addElement(e.getMessage());
                }
            }
        } // end for

        // The prompt appears once per group that has refused files, listing one message per line
        // followed by the force-delete question.
        if(msg.size()>0)
        {
           StringBuffer sMsgs = new StringBuffer();
           for(int l=0; l<msg.size(); l++)
              sMsgs.append(msg.elementAt(l)+"\n");

           OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
           String sMesg = sMsgs.toString() + OisruUIResourceLoader.getString("S_FORCE_DELETE");
            oAlert.displayProgressMessage(
                sMesg,
                OisruUIResourceLoader.getString("S_ERROR"),
                2, 3
                );

           // Status 1 forces deletion of the refused files; the whole loop is inside one try, so
           // the first failure stops the remaining forced deletions.
           if(oAlert.getAlertStatus()==1)
           {
              try{
              for(int j=0; j<grpsCantRemove.size(); j++)
              {
                  file = (OiscsFile) grpsCantRemove.elementAt(j);
                  file.delete();
                  oGroup.removeFile(file);
                  file.removeAllObservers();
              }
              }catch(OiscuNoSuchObjectException excpn)
              {
                  OiscuDebug.log(excpn.getMessage());
              }catch(OiscuCantModifyObjectExcpn excpn)
              {
                  OiscuDebug.log(excpn.getMessage());
              }
            }
            oAlert.dispose();
        }

     }

  }


  /**
   * Remove is enabled when either list has a selected item and disabled when neither does; Add is
   * never changed here. Any exception is swallowed, which leaves the button as it was.
   */
  private void setButtons()
  {
    try{
      String sItem = m_listAllFiles.getSelectedItem();
      String sSelItem = m_listSelectedFiles.getSelectedItem();

      if (( sItem == null) && ( sSelItem == null)){
         m_buttonDelete.setEnabled(false);
      }
      else{
         m_buttonDelete.setEnabled(true);
      }
    }
    catch(Exception e)
    {
    }
   }



}
