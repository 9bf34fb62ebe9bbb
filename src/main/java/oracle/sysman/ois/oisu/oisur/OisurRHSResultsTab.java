/*
 * Tabbed panel that holds two result lists, a Verify page at index 0 and a Stage page at index 1,
 * each an OisurResultsTabPanel. The add, count, list and enable methods forward to the matching
 * page. With the two-argument constructor and bIsVerify true, only the Verify page exists and
 * m_oStage stays null. The stage methods then need the Stage page to be present.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Frame;

import oracle.ewt.lwAWT.LWList;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.sysman.ois.oisc.oiscs.OiscsICompProperties;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

public class OisurRHSResultsTab extends TabPanel implements TabPanelListener
{
    /**
     * Stored by setObject; nothing else in this class reads it.
     */
    OiscsICompProperties m_oComponent;

    OisurResultsTabPanel m_oVerify;
    OisurResultsTabPanel m_oStage;

    //TabPanelListener methods
    public void tabPanelSelectionChanged(TabPanelEvent e)
    {
    }
     /**
      * Both listener callbacks are empty, so switching tabs has no extra effect.
      */
     public void tabPanelSelectionChanging(TabPanelEvent e)
    {

    }
    
    public OisurRHSResultsTab(Frame f)
    {
	m_oVerify=new OisurResultsTabPanel(f);
	m_oStage=new OisurResultsTabPanel(f);

	String sStr = null;

	sStr = OisruUIResourceLoader.getString("S_STAGE_RESULTS_TAB_CONTROL_VERIFY_PAGE");  
        addPage(sStr, m_oVerify);

	sStr = OisruUIResourceLoader.getString("S_STAGE_RESULTS_TAB_CONTROL_STAGE_PAGE");  
	addPage(sStr, m_oStage);

	addTabPanelListener(this);
    }

    /**
     * When bIsVerify is true, only the Verify tab is built.
     */
    public OisurRHSResultsTab(Frame f, boolean bIsVerify)
    {
	m_oVerify=new OisurResultsTabPanel(f);
	if(!bIsVerify)
	    m_oStage=new OisurResultsTabPanel(f);
	String sStr = null;
	sStr = OisruUIResourceLoader.getString("S_STAGE_RESULTS_TAB_CONTROL_VERIFY_PAGE");    
        addPage(sStr, m_oVerify);
	if(!bIsVerify){
	sStr = OisruUIResourceLoader.getString("S_STAGE_RESULTS_TAB_CONTROL_STAGE_PAGE");    
        addPage(sStr, m_oStage);
	}
	addTabPanelListener(this);
    }

    public void addMessageToVerify(String message)
    {
	m_oVerify.addMessageToList(message);
    }

    public void addMessageToStage(String message)
    {
	m_oStage.addMessageToList(message);
    }

    public void setObject(OiscsICompProperties comp)
    {
	m_oComponent=comp;
    }

    public int getTotalMsgStage(){
	return m_oStage.getTotItems();
    }

    public int getTotalMsgVerify(){
	return m_oVerify.getTotItems();
    }

    /**
     * Page index 1 is the Stage tab, so this needs the tab panel to have been built with it.
     */
    public void setEnableStage(boolean bIsEnabled){
	if(bIsEnabled)
          this.getPage(1).setEnabled(true);
	else
	 this.getPage(1).setEnabled(false);
    }
    /**
     * Page index 0 is always the Verify tab.
     */
    public void setEnableVerify(boolean bIsEnabled){
	if(bIsEnabled)
          this.getPage(0).setEnabled(true);
	else
	 this.getPage(0).setEnabled(false);
    }

    public LWList getVerificationMessages() {
     return m_oVerify.getMessagesList();    
    }
    
    public LWList getStagingMessages() {
     return m_oStage.getMessagesList();    
    }
    
}
