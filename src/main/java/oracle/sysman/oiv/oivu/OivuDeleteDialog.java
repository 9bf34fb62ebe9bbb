/*
 * Shows a modal dialog that lists every component of a staging area in a grid and deletes the ones
 * the user selects. The constructor takes the component list from the stage verifier, builds the
 * grid and then lays out the controls. The Delete button asks the user to confirm, removes the
 * matching entries from the list and their grid rows, and sets a flag. The Close button saves the
 * staging inventory through the verifier only when that flag is set, then hides the dialog. Merged
 * components whose type is not 1 are kept and reported together in one alert.
 */
package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.ewt.EwtContainer;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisum.OisumCompsGrid;

public class OivuDeleteDialog extends BufferedDialog
		    implements ActionListener, WindowListener
{

    /**
     * Holds the verifier's component entries. Each selected grid component is matched against this
     * list, and deleted entries are removed from it by index.
     */
    private Vector                      m_oAllComps;
    private OiizStageVerifier           m_stageVerifier = null;
    /**
     * Set as soon as any deletion is confirmed and never cleared here. onClose saves and disposes
     * the verifier only when this is true.
     */
    private boolean                     m_bUpdateInventory = false;

    private Frame                       m_oFrame = null;
    private static int                  SHIFT_UP = 0;
    private static int                  SHIFT_DOWN = 1;

    // Control ID's
    MultiLineLabel                      m_descLabel;
    private PushButton                  m_btnDelete;
    private PushButton                  m_btnClose;
    private PushButton                  m_btnHelp;
    /**
     * Key passed to OivuStageVerifyDialog.displayHelp when Help is pressed.
     */
    private static final String         m_helpKey = "OivuDeleteDialog";

    String                              m_sDescText         = " ";

    OiiiStageCompInvEntry[]             m_oCompIDs;
    OisumCompsGrid                      m_oCompsGrid;

    public OivuDeleteDialog(Frame frame, OiizStageVerifier verify)
    {
        super(frame, OivuResourceBundle.getString("S_DELETE_DLG_NAME"), true); // This constructor specifies a modal dialog.
	m_oFrame = frame;
        m_stageVerifier = verify;
	// Builds the grid, the controls and the initial button state. runDialog must still be called
	// to size and show the dialog.
	createPageWithGrid();
	addWindowListener( this );
    }

    private void createPageWithGrid()
    {
        m_oAllComps = m_stageVerifier.getAllComps();
        int             totalComps  = m_oAllComps.size();
        // The grid takes an array, so the vector's entries are copied into one in list order.
        OiiiStageCompInvEntry[]  oCompIDs = new OiiiStageCompInvEntry[totalComps];

        //Fill the components into the grid
        for(int i=0; i < totalComps; i++) {
            oCompIDs[i] = (OiiiStageCompInvEntry)m_oAllComps.elementAt(i);
        }

        // The grid must exist before layoutCtrls, because layoutCtrls places m_oCompsGrid in the
        // panel.
        m_oCompsGrid = new OisumCompsGrid(m_oFrame, oCompIDs, false, null, true, null);
        layoutCtrls();

        // Must come after layoutCtrls, which is where m_btnDelete is created.
        setBtnStates();

    }

    /**
     * Confirms the deletion, then removes each selected component from m_oAllComps and its row
     * from the grid. Rows of kept merged components are left in place.
     */
    private void onDeleteFromGrid() {

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The loop below pairs the i-th selected component with entry i of getSelectedRows().
        OiscuUniqueVector v = m_oCompsGrid.getSelectedComponents();
        int             nSelectedcomps = v.size();
        Vector          oPlatforms      = null;

        if(nSelectedcomps > 0) {
            OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
            oAlert.displayProgressMessage(OivuResourceBundle.getString("S_WARNING_DELETE_COMPONENTS"),
                              OivuResourceBundle.getString("S_DELETE_DLG_NAME"),
                              1, 3, 2);

            // Only status 1 goes on to delete. Any other status falls to default and changes
            // nothing.
            int nStatus = oAlert.getAlertStatus();
            boolean         bDelete;
            String          undeletedComps = "";
			Vector v_unDelComps =new Vector(5,5); 	//v_unDelComps contains rows of undeleted comps
            switch(nStatus) {
                case 1 :
                   OiscuDebug.print("Deleting Components from staging area : " + m_stageVerifier.getLocation());
                   for(int i=0; i < nSelectedcomps; i++) {
                         bDelete = true;
                        OiscsStageCompIDWrapper comp = (OiscsStageCompIDWrapper)v.elementAt(i);
                        // Finds the first entry whose install ID and platform vector are the same
                        // objects (==) as those of the selected component, handles it and breaks.
                        for(int j=0; j < m_oAllComps.size(); j++) {
                           OiiiStageCompInvEntry pNewEntry = (OiiiStageCompInvEntry)m_oAllComps.elementAt(j);
                           OiiiCompInstallID compInstallID = ((OiiiStageCompInvEntry)m_oAllComps.elementAt(j)).getCompInstallID();
                           oPlatforms =  ((OiiiStageCompInvEntry)m_oAllComps.elementAt(j)).getPlatforms();
                           if((compInstallID == comp.getID()) && (oPlatforms == comp.getPlatforms())) {
                                           //do not allow deletion of merged components
			   	   if(    ((OiiiStageCompInvEntry)m_oAllComps.elementAt(j)).isMerged()    ) {
					  //Allow primary component only to be deleted
					      if(compInstallID.getCompType() != 1) {
			   	     			 // This entry is kept. Its message is added to one combined alert
			   	     			 // shown after the loop. Its grid row is recorded so that the
			   	     			 // row-removal step below keeps it.
			   	     			 OiscuDebug.print("  Not deleting merged component " + compInstallID.getName());
			  				
			   	     			String[] arr={pNewEntry.getFullDisplayName() };
			   	     			String sMsg  = (MessageFormat.format(OivuResourceBundle.getString("S_ERROR_DELETE_MERGED_COMP"), arr));
			   	     			undeletedComps = undeletedComps + sMsg;
		 		  		 	bDelete = false;
								v_unDelComps.addElement(new Integer(m_oCompsGrid.getSelectedRows()[i]));
					  }else{
					      // if a primary comp is deleted and it has a merged version on the stage,
					      // the merged flag of that version's entry is cleared
					    
					      OiiiVersion pVer = pNewEntry.getMergedVersion();
					      // With no merged version there is no other entry to clear, and the
					      // primary is deleted.
					      if(pVer != null){
						  	   
						   OiiiCompInstallID cID= pNewEntry.getCompInstallID();
						   OiiiCompInstallID pID=new OiiiCompInstallID(cID.getName(),pVer,cID.getPlatforms());
						   // If the stage inventory has no entry for that name, version and
						   // platforms, nothing is cleared.
						   OiiiStageCompInvEntry pEntry = m_stageVerifier.getStageInv().getStageCompInvEntry(pID);
						   if (pEntry != null)
						           pEntry.setMerged(false);
					      }
					}
                                   }                                     
                                // Removing index j is followed at once by break, so the shifted
                                // indexes are never scanned.
                                if(bDelete){
				    m_oAllComps.removeElementAt(j);
				    OiscuDebug.print("  Deleting component " + compInstallID.getName());
                                }
                                   break;
                           }
                        }
                   }
		  
		   //Display a alert window with the list if there are undeleted components
		   if(! undeletedComps.equals("")){
		  	 // All kept components appear in one alert, because their messages were concatenated
		  	 // in the loop.
		  	 OisuaAlerter oAlerter = new OisuaAlerter(m_oFrame);                                                     
		  	 oAlerter.displayProgressMessage(undeletedComps, OivuResourceBundle.getString("S_ERROR_TITLE"), 0, 1, 1);
		  	 oAlerter.dispose();
		   }
		  
                    // Mark the inventory for update once components were selected for deletion
                    m_bUpdateInventory = m_bUpdateInventory || nSelectedcomps != 0;
                    int[] selectedRows= m_oCompsGrid.getSelectedRows();
                    // Only rows not recorded as kept are deleted. For example, with selected rows
                    // {2,5,7} and row 5 kept, sz is 2 and rowsToDel becomes {2,7}. If every
                    // selected row is kept, sz is 0 and no rows are removed.
                    int sz = selectedRows.length - v_unDelComps.size();
		    if(sz>0){
		    	    int[] rowsToDel = new int[sz];
                    	    int idxRowsTodel =0;
		    	    for(int rows =0; rows< selectedRows.length; rows++){
		    	    	// The idxRowsTodel < sz check keeps writes inside rowsToDel.
		    	    	if(  (! v_unDelComps.contains(new Integer(selectedRows[rows]))) && idxRowsTodel < sz ){
		    	    		rowsToDel[idxRowsTodel]	= selectedRows[rows];
		    	    		idxRowsTodel++;
		  		}
		    	    }
                    	    m_oCompsGrid.deleteSelectedRows(rowsToDel);
		    }
                    // Selects the first row after the deletion, since the earlier selection is
                    // gone.
                    m_oCompsGrid.selectFirstRow();
                    break;
               default :
                    break;
            }
            oAlert.dispose();
        }
       // Reached on every path, including an empty selection or a declined confirmation, so the
       // wait cursor never stays.
       setCursor(Cursor.getDefaultCursor());
   }

   /**
    * Must only be called after construction, because m_descLabel is created in layoutCtrls.
    */
   public void setDescText(String str) {
     m_sDescText=str;
     m_descLabel.setText(m_sDescText);
   }

   /**
    * Builds a border-laid panel: the description and grid in the centre, and the Delete, Close and
    * Help buttons along the bottom. This dialog listens to every button.
    */
   private void layoutCtrls() {

     setLayout(new BorderLayout());

     EwtContainer mainPanel = new EwtContainer();
     mainPanel.setLayout(new BorderLayout());
     mainPanel.setBorderPainter(new oracle.ewt.painter.FixedBorderPainter(20, 10, 10, 10));
     add("Center", mainPanel);

     GridBagLayout gridbag = new GridBagLayout();
     GridBagConstraints constraints = new GridBagConstraints();

     m_sDescText = OivuResourceBundle.getString("S_DELETE_DESC");
     constraints.gridx = 0;
     constraints.gridy = 0;
     constraints.weighty = 1.0;
     constraints.weightx = 1.0;
     constraints.gridwidth = 1;
     constraints.gridheight = 1;
     constraints.fill = GridBagConstraints.BOTH;
     m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), m_sDescText);
     // The description sits in grid column 0 and the component grid in column 1. Both take equal
     // extra space and fill their cells.
     gridbag.setConstraints(m_descLabel, constraints);

     constraints.gridx = 1;
     constraints.weighty = 1.0;
     constraints.weightx = 1.0;
     constraints.gridwidth = 1;
     constraints.gridheight = 1;
     constraints.fill = GridBagConstraints.BOTH;
     gridbag.setConstraints(m_oCompsGrid, constraints);

     EwtContainer detailPanel = new EwtContainer();
     detailPanel.setLayout(gridbag);
     detailPanel.add(m_descLabel);
     detailPanel.add(m_oCompsGrid);

     // The same label is also added to the main panel's North area, after it was added to
     // detailPanel.
     mainPanel.add("North", m_descLabel);
     mainPanel.add("Center", detailPanel);

     EwtContainer buttonPanel = new EwtContainer();
     buttonPanel.setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
     // Buttons are spaced 5 apart in equal-width cells, ordered Delete, Close, Help.
     buttonPanel.setLayout(new EqualRowLayout(5));

     m_btnDelete = new PushButton(OivuResourceBundle.getString("S_BUTTON_DELETE"));
     m_btnDelete.setLeftmost(true);
     m_btnDelete.setMnemonicChar('D');
     m_btnDelete.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_DELETE"));
     m_btnDelete.addActionListener(this);
     buttonPanel.add(m_btnDelete);

     m_btnClose    = new PushButton(OivuResourceBundle.getString("S_BUTTON_CLOSE"));
     m_btnClose.addActionListener(this);
     m_btnClose.setLeftmost(false);
     m_btnClose.setRightmost(false);
     m_btnClose.setMnemonicChar('C');
     m_btnClose.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_CLOSE"));
     buttonPanel.add(m_btnClose);

     m_btnHelp = new PushButton(OivuResourceBundle.getString("S_BUTTON_HELP"));
     m_btnHelp.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_HELP"));
     m_btnHelp.addActionListener(this);
     m_btnHelp.setRightmost(true);
     m_btnHelp.setMnemonicChar('H');
     buttonPanel.add(m_btnHelp);

     mainPanel.add(buttonPanel, "South");

    }

    private void setBtnStates() {
        // A result of -1 means no row is selected, so Delete is disabled.
        int nSelIndex = m_oCompsGrid.getSelectedRow();
        if(nSelIndex == -1)
            m_btnDelete.setEnabled(false);
        else
            m_btnDelete.setEnabled(true);
    }

    public void actionPerformed(ActionEvent evt)
    {
        if(evt.getSource() == m_btnDelete) {
            // An empty selection shows an error alert instead of the confirmation, and nothing is
            // deleted.
            if(m_oCompsGrid.getSelectedCompsArr().length==0){
              // Display a notification that no component is selected
              OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
              oAlert.displayProgressMessage(OivuResourceBundle.getString("S_ERROR_DELETE"),
                                OivuResourceBundle.getString("S_ERROR"),
                                0,
                                1);

            } else {
              onDeleteFromGrid();
              //Enable or disable delete button depending upon current selection
              setBtnStates();
            }
        }
        if(evt.getSource() == m_btnClose) {
             onClose();
        }
        if(evt.getSource() == m_btnHelp) {
            OivuStageVerifyDialog.displayHelp(m_helpKey);
        }
    }

    private void onClose() {
     // Controls stay disabled while saving to block further clicks. They are not re-enabled
     // because the dialog is then hidden.
     enableAll(false);
     setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

     // With no confirmed deletion, the inventory is neither saved nor is the verifier disposed.
     if(m_bUpdateInventory) {
         OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_SAVE_INV, OiscuTimeLogger.START);
         //Update the inventory.
         m_stageVerifier.updateStageInventory(true);
         OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_SAVE_INV, OiscuTimeLogger.STOP);

         OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_CLEANUP_INV, OiscuTimeLogger.START);
         // Runs only after the save, and each step is bracketed by START/STOP time-logger marks.
         m_stageVerifier.dispose();
         OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_CLEANUP_INV, OiscuTimeLogger.STOP);
     }

     setCursor(Cursor.getDefaultCursor());

     setVisible(false);
     }

    private void enableAll(boolean bEnable) {
        m_oCompsGrid.setEnabled(bEnable);
        m_btnDelete.setEnabled(bEnable);
        m_btnClose.setEnabled(bEnable);
        m_btnHelp.setEnabled(bEnable);
    }

    public void runDialog() {
  	validate();
        pack();
        // The fixed 600x400 size replaces the size chosen by pack.
        setSize(600,400);
        WindowUtils.centerWindow(this, m_oFrame);
        setVisible(true);
    }

    public void windowOpened(WindowEvent e){}
    public void windowClosing(WindowEvent e)
    {
        // The window close box only hides the dialog. It skips onClose, so the inventory is not
        // saved on this path.
        if (e.getSource() == this) {
            setVisible(false);
        }
    }

    public void windowClosed(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}

    /**
     * Test driver. argv[0] is handed to the verifier's constructor, so running without an argument
     * throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] argv) throws Exception {
       Frame f = new Frame();

       OiizStageVerifier verify = new OiizStageVerifier(argv[0]) ;

       OivuDeleteDialog n = new OivuDeleteDialog(f, verify);
       // The dialog is added as a child of a second BufferedDialog sized 480x320, instead of being
       // shown through runDialog.
       BufferedDialog dlg = new BufferedDialog(f);

       dlg.add( n );
       dlg.setSize( 480, 320 );
       dlg.show();
    }
}//OivuDeleteDialog
