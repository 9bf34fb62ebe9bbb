/*
 * Replaces libraries in a set of selected components and reports the outcome in a modal dialog.
 * The dialog holds three tables of replacement libraries, indexed by library type, and
 * isLibReplaceRequired reports whether there is any work to do. replaceLibs shows a progress
 * label, runs the replacement for each component with replaceLibsFromReplacer, and then calls
 * replaceOver. replaceOver either shows a success alert or swaps in a results page, where a list
 * of failing components drives a tab panel of error messages per type. The one-argument
 * constructor skips all of this: it only announces that there is nothing to upgrade.
 */
package oracle.sysman.ois.oisu.oisui;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.util.WindowUtils;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;
import oracle.sysman.ois.oisu.oisua.OisuaAlerter;
import oracle.sysman.ois.oisu.oisua.OisuaCursorManager;
import oracle.sysman.ois.oisu.oisur.OisurOKPanel;
import oracle.sysman.ois.oisu.oisur.OisurUIWidgetFactory;
import oracle.sysman.oiv.oivu.OivuList;

public class OisuiLibUpgradeResultsDlg extends BufferedDialog implements ActionListener, ItemListener {
    
    private OiscsInstallComponent m_oComponent;
    private OiscuUniqueVector m_oSelectedComponents;
    
    //one table of libraries to be replaced per library type.
    private Hashtable[] m_oReplaceLibsTable; 
    private OisurOKPanel m_okPanel ; 
    private boolean m_bOk = false;
    private TabPanel m_oLibPages;
    private OivuList m_oCompList;
    private MultiLineLabel m_oProgLabel;
    /**
     * m_oErrComps and m_oErrMsgs are parallel vectors: entry i of m_oErrMsgs is the three-element
     * Vector[] of messages for component i of m_oErrComps. replaceLibsFromReplacer fills them, and
     * placeResultsPage and selectComp read them.
     */
    Vector m_oErrComps;
    Vector m_oErrMsgs;
    Hashtable m_oReplaceIDTable = new Hashtable(3);
	private Frame m_oFrame;


    /**
     * Used when there is nothing to upgrade: the dialog is disposed at once and only an
     * informational alert is shown. Because the components and tables stay null,
     * isLibReplaceRequired returns false for this instance.
     */
    public OisuiLibUpgradeResultsDlg(Frame f) {
        super(f,OisruUIResourceLoader.getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"),true);
        m_oFrame = f;
        m_oSelectedComponents = null;
        m_oReplaceLibsTable = null; 
        this.dispose();
        
        OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
        oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_NO_LIBS_TO_UPGRADE_DLG_TITLE"),OisruUIResourceLoader.getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"),JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
    	oAlert.dispose();
    }
    
    /**
     * Only stores the inputs and centres the dialog over its parent; no content is added until
     * replaceLibs runs.
     */
    public OisuiLibUpgradeResultsDlg(Frame f,OiscuUniqueVector oComponents,Hashtable[] replaceLibsTable){
        super(f,OisruUIResourceLoader.getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"),true);
        m_oFrame = f;
        m_oSelectedComponents = oComponents;
        m_oReplaceLibsTable = replaceLibsTable; 
        WindowUtils.centerWindow(this,this.getParent());       
    }
    
	/**
	 * Replaces the libraries of the selected components and shows the results.
	 */
    void replaceLibs() {
        // The busy cursor covers the whole replacement. With no components nothing is added to the
        // dialog, and the cursor is simply restored.
        OisuaCursorManager.getCursorManager().setBusyCursor();		
        int nSize=0;
        if(m_oSelectedComponents!=null) 
            nSize = m_oSelectedComponents.size(); 
        if(nSize > 0) {
            // The progress label must exist before replaceOver, because its success branch
            // rewrites m_oProgLabel's text.
            initProgress("S_LIB_UPGRADE_IN_PROGRESS_TEXT");
            replaceLibsFromReplacer();
            replaceOver();
        }
        OisuaCursorManager.getCursorManager().restoreCursor();
    }
    
    private void initProgress(String sProgressMesg)
    {
        setSize(400, 200);
        m_oProgLabel = OisurUIWidgetFactory.getMultiLineLabel(sProgressMesg);
        m_oProgLabel.setAlignment(3);
        add("Center",m_oProgLabel);
        validate();
        repaint();
    }
    
	/**
	 * this method replaces the old copy of library with the corresponding replacer.
	 * it parses through each selected component and invokes replaceLibs
	 * which performs individual library replacement.
	 */
    synchronized void replaceLibsFromReplacer() {
        // Each component gets three fresh message vectors, one per library type. The component is
        // recorded once if any of its vectors is non-empty; the break prevents a second entry. For
        // example, errors in both the query and dialog vectors still add one component, with both
        // lists kept in the stored array.
        int nSize = m_oSelectedComponents.size();
        m_oErrComps = new Vector(2,2);
        m_oErrMsgs = new Vector(2,2);
        	
        for(int i=0;i<nSize;i++) {
            Vector[] errMsgList = new Vector[3];
            for(int j=0;j<3;j++) 
               errMsgList[j] = new Vector(2,2);
            OiscsInstallComponent currComp = (OiscsInstallComponent) m_oSelectedComponents.elementAt(i);
            replaceLibs(currComp,errMsgList);
            for(int k=0;k<3;k++) {
                if(errMsgList[k].size() > 0){
                    m_oErrComps.addElement(currComp);
                    m_oErrMsgs.addElement(errMsgList);
                    break;
                }                
            }
        }
    }
    
    synchronized void replaceOver() {
        if(((m_oSelectedComponents != null) && (m_oSelectedComponents.size()>0))){
            // The error vectors only get entries when a component had messages, so a non-empty
            // m_oErrMsgs means there is something to show on the results page.
            if((m_oErrMsgs!=null) && (m_oErrMsgs.size()>0)){//there were replace errors.
                placeResultsPage();
            }                           
            else{//everything replaced successfully
                m_oProgLabel.setText(OisruUIResourceLoader.getString("S_LIB_UPGRADE_DONE_SUCESSFULLY_TEXT"));
                
                OisuaAlerter oAlert = new OisuaAlerter(m_oFrame);
                oAlert.displayProgressMessage(OisruUIResourceLoader.getString("S_LIB_UPGRADE_DONE_SUCESSFULLY_TEXT"),OisruUIResourceLoader.getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"),JOptionPane.OK_CANCEL_OPTION,JOptionPane.INFORMATION_MESSAGE);
            	oAlert.dispose();                           		        
            }
        }
        // The OK panel is added in both branches; actionPerformed compares event sources against
        // its OK button, so it must exist before the user can click.
        m_okPanel = new OisurOKPanel(this, (long) 2);
        
	    add("South", m_okPanel);
	    validate();
	    repaint();
    }
      
	/**
     * Performs the adaptive library replacement for individual component.
     * @param oComp current component in action 
     * @param errMsgList list of error messages if any while replacing are set to this messsage list.
     */
    private void replaceLibs(OiscsInstallComponent oComp,Vector[] errMsgList){
        // For each type whose table is non-null, the flow manager's replaceLibWith runs once for
        // every key in that table. Each time it receives the whole table, the type index i and
        // errMsgList[i], where messages for that type are collected.
        for (int i = 0;i<3; i++) {
            if(m_oReplaceLibsTable[i] != null) { 
                for (Enumeration libs = m_oReplaceLibsTable[i].keys(); libs.hasMoreElements();) {   
                    OiiiLibraryID key = (OiiiLibraryID)libs.nextElement();                 
                    oComp.getFlowManager().replaceLibWith(m_oReplaceLibsTable[i],i,errMsgList[i]);
                }
            }
        }                        
    }
      
	/**
	 * checks whether any library replacement can be done or not.
	 * @return true if libs replacement can be done,false otherwise.
	 */
    public boolean isLibReplaceRequired() { 
        // Only checks that some components exist and that the table array is non-null; individual
        // tables may still be null or empty.
        if(m_oSelectedComponents != null && m_oSelectedComponents.size() > 0) {
            if(m_oReplaceLibsTable != null) {//library has to be replaced.
                 return true;
            }
        }                
        return false;
    }
    
    /**
     * event handler for this dialog.  
     */
    public void actionPerformed(ActionEvent evt) { 
	    if(evt.getSource() == m_okPanel.getOKButton()) {
	        onClickOK();
	    }
    }
    
    public void itemStateChanged(ItemEvent evt)
    {
        // Selecting a component in the list shows that component's error tabs.
        if(evt.getSource() == m_oCompList)
            selectComp(m_oCompList.getSelectedIndex());
    }
                
    private void selectComp(int index)
    {
        // The list index matches the m_oErrMsgs index because placeResultsPage fills the list in
        // m_oErrComps order. The tabs are rebuilt from scratch, and only types with messages get a
        // tab.
        m_oCompList.select(index);
        Vector[] errMsgList = (Vector[]) m_oErrMsgs.elementAt(index);
        m_oLibPages.removeAllPages();
        for (int i = 0; i<3; i++) 
            addLibResultPage(i,errMsgList[i]);
        
    }
        
    private void placeResultsPage()
    {

        setSize(400, 200);
		m_oCompList = new OivuList();
		m_oCompList.addItemListener(this);			
		m_oLibPages = new TabPanel();
	        
        EwtContainer compListPanel = new EwtContainer();
        compListPanel.setLayout(new BorderLayout());
        compListPanel.add("North", new LWLabel("Components:", 1));
        compListPanel.add("Center", m_oCompList);
	    // The list has at least one entry here, because replaceOver calls this only when
	    // m_oErrMsgs, which always grows together with m_oErrComps, is non-empty; this makes
	    // selectComp(0) valid.
	    int nSize = m_oErrComps.size();
	    for(int i=0;i<nSize;i++){
	        m_oCompList.add(((OiscsInstallComponent) m_oErrComps.elementAt(i)).getName());
	    }
	    selectComp(0);
	    // removeAll runs after the tabs are filled and drops the progress label before the
	    // two-column layout replaces it.
	    removeAll();		
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
	    EwtContainer mainPanel = new EwtContainer();
	    mainPanel.setLayout(gridbag);	        
		Insets insets = new Insets(0, 0, 0, 10);        
	
        constraints.gridx = 0;
        constraints.gridy = 0;		
		// The component list gets weight 0.3 and the tabs get 1, so extra width is split about
		// 0.3/1.3, or roughly 23% to the list and 77% to the tabs.
		constraints.weighty = 0.3;
		constraints.weightx = 0.3;
		constraints.insets = insets;
		constraints.fill = GridBagConstraints.BOTH;	
        gridbag.setConstraints(compListPanel,constraints);

        constraints.gridx = 1;
        constraints.weighty = 1;
		constraints.weightx = 1;
        gridbag.setConstraints(m_oLibPages,constraints);                
	        
	    mainPanel.add(compListPanel);
        mainPanel.add(m_oLibPages);        
        setLayout(new BorderLayout());
        add("Center",mainPanel);
        this.setTitle(OisruUIResourceLoader.getString("S_LIB_UPGRADE_RESULT_DLG_TITLE"));
    }              
      
    private void addPage(int libType,EwtContainer pagePanel)
    {
	    // Type indexes 0, 1 and 2 map to the action, query and dialog tab titles; any other value
	    // adds no page.
	    switch(libType) {
			case 0:
				m_oLibPages.addPage(OisruUIResourceLoader.getString("S_ACTION_LIB_UPGRADE_TITLE"),pagePanel);
			    break;
    		case 1:
				m_oLibPages.addPage(OisruUIResourceLoader.getString("S_QUERY_LIB_UPGRADE_TITLE"),pagePanel);
			    break;
			case 2:
                m_oLibPages.addPage(OisruUIResourceLoader.getString("S_DIALOG_LIB_UPGRADE_TITLE"),pagePanel);
			    break;
			default: break;
	    }
    }
    
    private void addLibResultPage(int libType,Vector resMsg){
        // An empty message vector produces no tab; each message string becomes one row of the
        // list.
        if(resMsg.size()>0){
            EwtContainer pagePanel = new EwtContainer();
            pagePanel.setLayout(new BorderLayout());
            OivuList oResList = new OivuList();
            int nSize = resMsg.size();
            for(int i=0;i<nSize;i++)
                oResList.add((String)resMsg.elementAt(i));
            pagePanel.add("Center",oResList);
            addPage(libType,pagePanel);
        }
    }         
    
	void onClickOK() {
	    // Closing with OK only disposes the dialog.
	    dispose();			
	}
   
}
