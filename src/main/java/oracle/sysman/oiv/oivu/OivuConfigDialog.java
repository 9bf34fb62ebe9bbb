/*
 * Lets the user pick top-level components from a stage verifier and run one of three jobs on them:
 * generate the master XML, update it, or regenerate and update it from a user-supplied properties
 * file. The constructors record the mode and then build the component grid and buttons. A
 * Regenerate click runs the chosen job synchronously through the verifier, with a progress panel
 * taken from the owning stage-verify dialog as the message callback. The verifier's error and
 * warning flags then pick the result alert, and the dialog closes by disposing the verifier and
 * hiding itself.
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
import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.ewt.EwtContainer;
import oracle.ewt.alert.Alert;
import oracle.ewt.button.PushButton;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiiz.OiizCallback;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisu.oisum.OisumCompsGrid;

public class OivuConfigDialog extends BufferedDialog
                    implements ActionListener,WindowListener{
    /**
     * Top-level entries shown in the grid, filled once by createPageWithGrid.
     */
    private Vector                     m_oAllComps;
    private OiizStageVerifier  m_stageVerifier;
    /**
     * Path of the user's properties file; only the five-argument constructor sets it. A non-blank
     * value with m_bUpdate false selects the regenerate-and-update mode.
     */
    private String             m_sUserDefConfigDepProp = null;
    private boolean            m_bUpdateInventory = false;
    private Frame              m_oFrame;
    private static int         SHIFT_UP = 0, SHIFT_DOWN = 1;

    private MultiLineLabel     m_descLabel;
    private PushButton         m_btnRegenerate;
    private PushButton         m_btnClose;
    private PushButton         m_btnMsgClose;
    private BufferedFrame      m_ProgressDlg;
    /**
     * True while a job runs; windowClosing ignores close requests for this dialog while it is set.
     */
    private boolean            m_bProgressRunning;
    /**
     * Progress panel of the current job; every job message and result message is appended here.
     */
    private OiizCallback m_callback;
    private boolean      m_bUpdate;
    private String             m_sDescText = " ";
    private OiiiStageCompInvEntry []m_oCompIDs;
    private OisumCompsGrid           m_oCompsGrid;
    private OivuStageVerifyDialog    m_oStgVerifyDlg;
    /**
     * Selection captured by onGenerateFromGrid and read again by regenerateAndUpdateMaster.
     */
    private OiscuUniqueVector m_uvSelectedComps = null;

    public OivuConfigDialog(Frame frame, OiizStageVerifier verify,boolean bUpdate,OivuStageVerifyDialog oStgVerifyDialog) {
        super(frame, "Regenerate Master XML", true);
        m_oFrame = frame;
        m_stageVerifier = verify;
        m_bUpdate = bUpdate;
        m_oStgVerifyDlg = oStgVerifyDialog;
        // The mode fields are assigned before this call because layoutCtrls reads them to pick the
        // button label and frame title.
        createPageWithGrid();
        addWindowListener(this);
    }
    
    public OivuConfigDialog(Frame frame, OiizStageVerifier verify,boolean bUpdate, OivuStageVerifyDialog oStgVerifyDialog,String sUserDefConfigDepProp){
        super(frame, "Regenerate and Update  Master XML", true);
        m_oFrame = frame;
        m_stageVerifier = verify;
        m_bUpdate = bUpdate;     
        m_sUserDefConfigDepProp= sUserDefConfigDepProp;
        m_oStgVerifyDlg = oStgVerifyDialog;
        createPageWithGrid();
        addWindowListener(this);  
    }

    /**
     * Keeps only entries whose isTopLevel() is true, in the verifier's order; returns an empty
     * vector if there are none.
     */
    private Vector getTopLeveLcomponents(){
     Vector returnVector = new Vector();
     Vector allComps = m_stageVerifier.getAllComps();
      for(int i=0; i < allComps.size() ;i++){
        OiiiStageCompInvEntry oAllCompIDs = (OiiiStageCompInvEntry)allComps.elementAt(i);
      if(oAllCompIDs.isTopLevel())
        returnVector.addElement(oAllCompIDs);
      }
      return returnVector;

    }
    /**
     * Order matters: the grid must exist before layoutCtrls places it, and setBtnStates needs the
     * button that layoutCtrls creates.
     */
    private void createPageWithGrid(){
        m_oAllComps = getTopLeveLcomponents();
       int totalComps = m_oAllComps.size();
       OiiiStageCompInvEntry oCompIDs[] =new OiiiStageCompInvEntry[totalComps];
        m_oAllComps.toArray(oCompIDs);
        m_oCompsGrid = new OisumCompsGrid(m_oFrame,oCompIDs,false,null,true, null);
        layoutCtrls();
        setBtnStates();        
    }
    
    /**
     * Runs the selected job on the calling thread and reports it. The progress-window key follows
     * the same three-way mode choice as the button label. The verifier call blocks until done,
     * after which isError is checked before isWarning, so at most one result alert appears, and
     * then onClose runs. With an empty selection only an error alert is shown and the dialog stays
     * open.
     */
    private void onGenerateFromGrid(){
            m_uvSelectedComps=m_oCompsGrid.getSelectedComponents();
            int nSelectedcomps =m_uvSelectedComps.size();
        if (nSelectedcomps > 0) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));


                    OivuMessagePanel n=null;

                    if(!m_bUpdate){
                        if( m_sUserDefConfigDepProp !=null && m_sUserDefConfigDepProp.trim().length()>0)
                        {
                               n = m_oStgVerifyDlg.getProgressWindow("S_CHOICE_UPDATE_GEN_MASTER");
                      
                         }
                         else{
                             n = m_oStgVerifyDlg.getProgressWindow("S_CHOICE_GENERATE_MASTER");    
                        }
                    }else
                    {
                        n = m_oStgVerifyDlg.getProgressWindow("S_CHOICE_UPDATE_MASTER");
                      
                      }		 


            m_callback = n;
            n.setHScroll(false);
            // Marks the job as running so the window cannot be closed from its title bar until the
            // flag is cleared after the verifier returns.
            m_bProgressRunning = true;
            n.setProgressRunning(m_bProgressRunning);
            n.requestFocus();
                
            // Converts the grid's wrapper objects into the install IDs the verifier methods take,
            // keeping selection order.
            Vector selectedCompIDs = new Vector();
            for(int i=0;i<nSelectedcomps;i++){
            OiscsStageCompIDWrapper comp =(OiscsStageCompIDWrapper)m_uvSelectedComps.elementAt(i);
            selectedCompIDs.addElement(comp.getStageCompInvEntry().getCompInstallID());
            }
            if(null !=selectedCompIDs && selectedCompIDs.size() >0){
                if(!m_bUpdate ){
                    if( m_sUserDefConfigDepProp !=null && m_sUserDefConfigDepProp.trim().length()>0){
                        // The regenerate-and-update path shows its own result alert and calls
                        // onClose, so nothing below runs for it.
                        regenerateAndUpdateMaster(n);
                        return;
                    }
                    else{
                        m_stageVerifier.generateConfigMaster(m_stageVerifier,selectedCompIDs,m_callback);
                    }
                }
                else
                {
                    m_stageVerifier.updateConfigMaster(m_stageVerifier,selectedCompIDs,m_callback);
                }
            }
            // Restores the cursor and re-enables horizontal scrolling once the verifier call has
            // returned, whatever its outcome.
            setCursor(Cursor.getDefaultCursor());
        	if (n != null) {
        		m_bProgressRunning = false;
        		n.setProgressRunning(m_bProgressRunning);
                n.setHScroll(true);
                n.requestFocus();
            }
            // Generate mode reports with the GENERATECONFIG texts and update mode with the
            // UPDATECONFIG texts. Each alert's text is also appended to the progress panel so it
            // remains after the alert is dismissed.
            if(!m_bUpdate){
                if(m_stageVerifier.isError()){
                    Alert alert = new Alert(m_oFrame,OivuResourceBundle.getString("S_CONFIG_GENERATECONFIG_ERROR"), 0, 1);
                    m_callback.appendToMessage(OivuResourceBundle.getString("S_CONFIG_GENERATECONFIG_ERROR"));
                    alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                }else if(m_stageVerifier.isWarning()){
                    Alert alert = new Alert(m_oFrame,OivuResourceBundle.getString("S_CONFIG_GENERATECONFIG_WARNING"), 0, 1);
                    m_callback.appendToMessage(OivuResourceBundle.getString("S_CONFIG_GENERATECONFIG_WARNING"));
                    alert.setTitle(OivuResourceBundle.getString("S_CONFIG_GENERATE_TITLE"));
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                }
                else{
                 if( m_sUserDefConfigDepProp ==null || m_sUserDefConfigDepProp.trim().length() ==0){
                    String sMsg= OivuResourceBundle.getString("S_CONFIG_GENERATECONFIG_SUCCESS");
                    m_callback.appendToMessage(sMsg);
                    Alert alert = new Alert(m_oFrame,sMsg, 2, 1);
                    alert.setTitle(OivuResourceBundle.getString("S_CONFIG_GENERATE_TITLE"));
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                 }
                }
            }
            else{
                    if(m_stageVerifier.isError()){
                    Alert alert = new Alert(m_oFrame,OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_ERROR"), 0, 1);
                    m_callback.appendToMessage(OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_ERROR"));
                    alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                }else if(m_stageVerifier.isWarning()){
                    Alert alert = new Alert(m_oFrame,OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_WARNING"), 0, 1);
                    m_callback.appendToMessage(OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_WARNING"));
                    alert.setTitle(OivuResourceBundle.getString("S_CONFIG_UPDATE_TITLE"));
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                }
                else{
                    String sMsg= OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_SUCCESS");
                    m_callback.appendToMessage(sMsg);
                    Alert alert = new Alert(m_oFrame,sMsg, 2, 1);
                    alert.setTitle(OivuResourceBundle.getString("S_CONFIG_UPDATE_TITLE"));
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                }
            }
            // Reached after any result alert, including errors, so the verifier is disposed even
            // when the job failed.
            onClose();
        } else {
            // Nothing was selected, so no progress panel was set up and only the flag is cleared.
            m_bProgressRunning = false;
            Alert alertNoDel =
	    	new Alert(m_oFrame,
  		    OivuResourceBundle.getString("S_ERROR_DELETE"),
		    0,
		    1);
    	    alertNoDel.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
		    alertNoDel.setDefaultButton(1);
  		    alertNoDel.runAlert();
            alertNoDel.dispose();
        }
    }
    
    
    
    /**
     * Runs the regenerate-and-update job on the saved selection, using the progress panel opened
     * by the caller. Before the job it checks whether the properties file name matches any
     * selected component. If none matches, a warning is appended but the job still runs.
     */
    private void regenerateAndUpdateMaster(OivuMessagePanel nPanel){
            int nSelectedcomps =m_uvSelectedComps.size();
        if (nSelectedcomps > 0) {
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            m_callback= nPanel;
            nPanel.setHScroll(false);
            m_bProgressRunning = true;
            nPanel.setProgressRunning(m_bProgressRunning);
            nPanel.requestFocus();		 
            Vector selectedCompIDs = new Vector();
            for(int i=0;i<nSelectedcomps;i++){
            OiscsStageCompIDWrapper comp =(OiscsStageCompIDWrapper)m_uvSelectedComps.elementAt(i);
            selectedCompIDs.addElement(comp.getStageCompInvEntry().getCompInstallID());
            }
            if(null !=selectedCompIDs && selectedCompIDs.size() >0){
                // Set when any selected component's expected file name equals the file's base
                // name; later matches keep it true.
                boolean bFound = false;   
                int i =0;
                for(;i< selectedCompIDs.size();i++)
                {
                    OiiiCompInstallID compId = (OiiiCompInstallID)selectedCompIDs.elementAt(i);
                    // Expected name is name.version.properties with dots in the version turned
                    // into underscores, e.g. name "db" and version "10.2.0" give
                    // "db.10_2_0.properties".
                    String sName = (new StringBuffer()).append(compId.getName()).append(".").
                    append((compId.getVersion()).getVerString().replace('.','_')).
                    append(".").append("properties").toString();
                    if(((new  File(m_sUserDefConfigDepProp)).getName()).equals(sName))
                        bFound= true;
                }

                if(!bFound){
                    // The file name is expected to contain ".properties". The text before its
                    // first occurrence becomes the argument of the warning message; without it,
                    // the whole file name is used.
                    String sFileName = (new  File(m_sUserDefConfigDepProp)).getName();
                    int nPropIdx = sFileName.indexOf(".properties");
                    // E.g. "custom.properties" gives "custom", "a.properties.bak" gives "a", and
                    // "custom.txt" has no match so the whole name is used.
                    String [] sArgs= new String[]{(nPropIdx >= 0) ? sFileName.substring(0,nPropIdx) : sFileName};
                    m_callback.appendToMessage((new StringBuffer()).append("Warning:").append(OivuResourceBundle.getString("S_WARN_REG_UPDATE",sArgs)).toString());
                }
                // The job receives the properties path as given, not just its base name.
                m_stageVerifier.generateAndUpdateConfigMaster(m_stageVerifier,selectedCompIDs,m_callback,m_sUserDefConfigDepProp);
            }
            setCursor(Cursor.getDefaultCursor());
        	if (nPanel != null) {
        		m_bProgressRunning = false;
        		nPanel.setProgressRunning(m_bProgressRunning);
                nPanel.setHScroll(true);
                nPanel.requestFocus();
            }
                    // Error and warning use the same update texts as update mode; only success has
                    // its own REGEN_UPDATE message and title.
                    if(m_stageVerifier.isError()){
                    Alert alert = new Alert(m_oFrame,OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_ERROR"), 0, 1);
                    m_callback.appendToMessage(OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_ERROR"));
                    alert.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                }else if(m_stageVerifier.isWarning()){
                    Alert alert = new Alert(m_oFrame,OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_WARNING"), 0, 1);
                    m_callback.appendToMessage(OivuResourceBundle.getString("S_CONFIG_UPDATECONFIG_WARNING"));
                    alert.setTitle(OivuResourceBundle.getString("S_CONFIG_UPDATE_TITLE"));
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                }
                else{
                    String sMsg= OivuResourceBundle.getString("S_REGEN_UPDATE_SUCCESS");
                    String sTitle = OivuResourceBundle.getString("S_REGEN_UPDATE_TITLE");
                    m_callback.appendToMessage(sMsg);
                    Alert alert = new Alert(m_oFrame,sMsg, 2, 1);
                    alert.setTitle(sTitle);
                    alert.setDefaultButton(1);
                    runAlert(alert);
                    alert.dispose();
                }
            // Closes after the result alert, whether the job succeeded or not.
            onClose();
        } else {
            m_bProgressRunning = false;
            Alert alertNoDel =
	    	new Alert(m_oFrame,
  		    OivuResourceBundle.getString("S_ERROR_DELETE"),
		    0,
		    1);
    	    alertNoDel.setTitle(OivuResourceBundle.getString("S_ERROR_TITLE"));
		    alertNoDel.setDefaultButton(1);
  		    alertNoDel.runAlert();
            alertNoDel.dispose();
        }
     
    }
    
    

    /**
     * Shows the alert and returns only once it is dismissed. Off the event dispatch thread the
     * call is handed over with invokeAndWait, which waits for it. On that thread it runs directly,
     * because invokeAndWait cannot be called from there. Exceptions from the hand-off are printed
     * and not rethrown.
     */
    private void runAlert(final Alert alert) {
            Runnable runnable = new Runnable() {
                public void run() {
                    alert.runAlert();
                }
            };
     
            if (! SwingUtilities.isEventDispatchThread()) {
                try {
                    SwingUtilities.invokeAndWait(runnable);
                }
                catch (Exception e) {
                  e.printStackTrace();
                }
            }
            else {
                runnable.run();
            }
        }


    /**
     * Needs layoutCtrls to have run, since it writes into the label created there.
     */
    public void setDescText(String text){
        m_sDescText = text;
        m_descLabel.setText(m_sDescText);
    }
    /**
     * Main panel: the description label at the top, the label and grid side by side in a
     * two-column grid bag, and a row of equal-width buttons at the bottom.
     */
    private void layoutCtrls(){
        setLayout(new BorderLayout());
        EwtContainer mainPanel = new EwtContainer();
        mainPanel.setLayout(new BorderLayout());
        mainPanel.setBorderPainter(new FixedBorderPainter(20, 10, 10, 10));
        add("Center", mainPanel);
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();

        m_sDescText = OivuResourceBundle.getString("S_CONFIG_MASTER_DESC");


        //Set Constraints for m_descLabel
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weighty = 1.0;
		constraints.weightx = 1.0;
		constraints.gridwidth = 1;
		constraints.gridheight = 1;
		constraints.fill = GridBagConstraints.BOTH;


        m_descLabel = new MultiLineLabel(WordWrapper.getTextWrapper(), m_sDescText);
        gridbag.setConstraints(m_descLabel, constraints);

        //Set Constraints for the table which gives the component details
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

        mainPanel.add("North", m_descLabel);
        mainPanel.add("Center", detailPanel);


        EwtContainer buttonPanel = new EwtContainer();
        buttonPanel.setBorderPainter(new FixedBorderPainter(5, 5, 5, 5));
        buttonPanel.setLayout(new EqualRowLayout(5));
        String sTitle ="";
        // Same three-way mode choice as onGenerateFromGrid: update, regenerate-and-update when the
        // properties path is non-blank, otherwise generate. The chosen label also becomes the
        // owner frame's title.
        if(!m_bUpdate){
            if( m_sUserDefConfigDepProp !=null && m_sUserDefConfigDepProp.trim().length()>0)
            {
                sTitle= OivuResourceBundle.getString("S_CHOICE_UPDATE_GEN_MASTER");
                m_btnRegenerate = new PushButton(sTitle);
            }
            else
            {   sTitle = OivuResourceBundle.getString("S_CHOICE_GENERATE_MASTER");
                m_btnRegenerate = new PushButton(sTitle);
            }
        }else
        {
            m_btnRegenerate = new PushButton(OivuResourceBundle.getString("S_CHOICE_UPDATE_MASTER"));
            sTitle = OivuResourceBundle.getString("S_CHOICE_UPDATE_MASTER");
        }    
        m_oFrame.setTitle(sTitle);
        m_btnRegenerate.setLeftmost(true);
        m_btnRegenerate.setMnemonicChar('M');
        m_btnRegenerate.addActionListener(this);
        buttonPanel.add(m_btnRegenerate);
        m_btnClose = new PushButton(OivuResourceBundle.getString("S_BUTTON_CLOSE"));
        m_btnClose.addActionListener(this);
        m_btnClose.setLeftmost(false);
        m_btnClose.setRightmost(false);
        m_btnClose.setMnemonicChar('C');
        m_btnClose.setToolTipValue(OivuResourceBundle.getString("S_BUTTON_CLOSE"));
        buttonPanel.add(m_btnClose);
        mainPanel.add(buttonPanel, "South");
    }

    /**
     * Enables Regenerate only while the grid reports a selected row (any index other than -1).
     */
    private void setBtnStates(){
        int nSelIndex = m_oCompsGrid.getSelectedRow();
    if (nSelIndex == -1){
            m_btnRegenerate.setEnabled(false);
     }
    else
        m_btnRegenerate.setEnabled(true);
    }

    /**
     * Each source is tested separately. After a Regenerate click the button state is read again
     * from the grid's current selection.
     */
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == m_btnRegenerate){
            onGenerateFromGrid();
            setBtnStates();
        }
        if (evt.getSource() == m_btnClose)
            onClose();
        if (evt.getSource() == m_btnMsgClose) {
            if (m_ProgressDlg != null)
				m_ProgressDlg.setVisible(false);
            return;
        }
    }

    /**
     * Disables the grid and both buttons first so nothing can be clicked while the verifier is
     * disposed. The cleanup timer brackets that dispose call. The dialog is hidden, not disposed.
     */
    private void onClose() {
        enableAll(false);
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_SAVE_INV, OiscuTimeLogger.START);
		OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_SAVE_INV, OiscuTimeLogger.STOP);
		OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_CLEANUP_INV, OiscuTimeLogger.START);
        m_stageVerifier.dispose();
		OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_CLEANUP_INV, OiscuTimeLogger.STOP);
        setCursor(Cursor.getDefaultCursor());
        setVisible(false);
    }

    private void enableAll(boolean bEnable) {
        m_oCompsGrid.setEnabled(bEnable);
        m_btnRegenerate.setEnabled(bEnable);
        m_btnClose.setEnabled(bEnable);
    }	
    /**
     * The fixed 600 by 400 size replaces whatever pack computed. Centering against the owner frame
     * has to happen after sizing, or the window would be centered for the wrong size.
     */
    public void runDialog() {
        validate();
        pack();
		setSize(600, 400);

        //Centralize the window
        WindowUtils.centerWindow(this,m_oFrame);
   		setVisible(true);
    }

    public void windowOpened(WindowEvent e) { }
    /**
     * A close request for this dialog or for the progress frame is acted on only when no job is
     * running; hiding this dialog also hides the progress frame if there is one.
     */
    public void windowClosing(WindowEvent e) {
        Object o = e.getSource();
        if (o == this) {
            if (!m_bProgressRunning ) {
				if (m_ProgressDlg != null)
					m_ProgressDlg.setVisible(false);
                setVisible(false);
            }
        } else if(m_ProgressDlg != null && o == m_ProgressDlg) {
			if (!m_bProgressRunning )
				m_ProgressDlg.setVisible(false);
		}
    }
    public void windowClosed(WindowEvent e) { }
    public void windowIconified(WindowEvent e) { }
    public void windowDeiconified(WindowEvent e) { }
    public void windowActivated(WindowEvent e) { }
    public void windowDeactivated(WindowEvent e) { }

    public static void main(String [] argv)	throws Exception {

    }
}
