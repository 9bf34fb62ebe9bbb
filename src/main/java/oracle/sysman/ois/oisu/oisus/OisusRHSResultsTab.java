package oracle.sysman.ois.oisu.oisus;

import java.awt.Frame;

import oracle.ewt.lwAWT.LWList;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisr.oisru.OisruUIResourceLoader;

/**
Description

   This class will hold the results of Verification
   along with the Log of Staging.

 */

public class OisusRHSResultsTab extends TabPanel implements TabPanelListener

{

    // Member Variables
    OiscsInstallComponent m_oComponent;
    /**
     * Page 0 of this tab. Every constructor creates it.
     */
    OisusResultsTabPanel  m_oVerify;
    /**
     * Page 1 of this tab. It stays null when the tab is built with bNoLog true, and the tab then
     * has no page 1.
     */
    OisusResultsTabPanel  m_oStage;
   /*****************************************************************************************
    // Constructor
    // @param  Frame - parent frame
    // @return None
     *****************************************************************************************/
    public OisusRHSResultsTab(Frame f)
    {
        super();

        // The verify page is added first, so it is page 0 and the staging page is page 1.
        // setEnableVerify, setEnableStage and the dialog's getPage(0) and getPage(1) calls rely on
        // this order.
        m_oVerify = new OisusResultsTabPanel(f);
        m_oStage  = new OisusResultsTabPanel(f);
        String sStr = OisruUIResourceLoader.getString("S_STAGE_RESULTS_TAB_CONTROL_VERIFY_PAGE");
        addPage(sStr, m_oVerify);
        sStr = OisruUIResourceLoader.getString("S_STAGE_RESULTS_TAB_CONTROL_STAGE_PAGE");
        addPage(sStr, m_oStage);
        addTabPanelListener(this);
    }
   /*****************************************************************************************
    // Constructor
    // @param  Frame - parent frame
    // @param  boolean - true to leave out the staging log page
    // @return None
     *****************************************************************************************/
    public OisusRHSResultsTab(Frame f,boolean bNoLog)
    {
        super();

        m_oVerify = new OisusResultsTabPanel(f);
        // With bNoLog true only the verify page is built, and m_oStage stays null.
        if(!bNoLog)
        {
          m_oStage  = new OisusResultsTabPanel(f);
        }
        String sStr = OisruUIResourceLoader.getString("S_STAGE_RESULTS_TAB_CONTROL_VERIFY_PAGE");
        addPage(sStr, m_oVerify);
        if(!bNoLog)
        {
            sStr = OisruUIResourceLoader.getString("S_STAGE_RESULTS_TAB_CONTROL_STAGE_PAGE");
            addPage(sStr, m_oStage);
        }
        addTabPanelListener(this);
    }
   /*****************************************************************************************
   // addMessageToVerify(String)
   // @param  string - message
   // @return None
   // Add message to verify grid.
    *****************************************************************************************/
    public void addMessageToVerify(String str)
    {
          m_oVerify.addMessageToList(str);
    }
   /*****************************************************************************************
   // addMessageToStage(String)
   // @param  string - message
   // @return None
   // Add message to stage grid.
    *****************************************************************************************/
    public void addMessageToStage(String str)
    {
          // Needs the staging page. On a tab built with bNoLog true, m_oStage is null.
          m_oStage.addMessageToList(str);
    }
    public void  tabPanelSelectionChanged(TabPanelEvent e)
    {
    }
    public void  tabPanelSelectionChanging(TabPanelEvent e)
    {
    }

   /*****************************************************************************************
    // setObject
    // @param  OiscsInstallComponent - Component whose results to display
    // @return None
     *****************************************************************************************/
    public void setObject(OiscsInstallComponent comp)
    {
        m_oComponent=comp;
    }
   /***************************************************************************************
   // getTotalMsgStage()
   // @param  None
   // @return int
   // get the item's count in the Log Panel
    **************************************************************************************/
    public int getTotalMsgStage()
    {
        // Same precondition as addMessageToStage: the tab must have been built with the staging
        // page.
        return m_oStage.getTotItems();
    }
   /***************************************************************************************
   // getTotalMsgVerify()
   // @param  None
   // @return int
   // get the item's count in the verify Panel
    **************************************************************************************/
    public int getTotalMsgVerify()
    {
        return m_oVerify.getTotItems();
    }
    /*****************************************************************************************
    // setEnableStage()
    // @param  boolean - enable state
    // @return void
    // enables or disables the Log page.
     *****************************************************************************************/
     public void setEnableStage(boolean b_Enable)
    {
        if(b_Enable)
        {
                // Page 1 is the staging page, which exists only when the tab was built with bNoLog
                // false.
                getPage(1).setEnabled(true);
        }
        else
        {
            getPage(1).setEnabled(false);
        }
    }
   /*****************************************************************************************
    // setEnableVerify()
    // @param  boolean - enable state
    // @return void
    // enables or disables the verify page.
     *****************************************************************************************/
    public void setEnableVerify(boolean b_Enable)
    {
        if(b_Enable)
        {
            // Page 0 is always the verify page.
            getPage(0).setEnabled(true);
        }
        else
        {
            getPage(0).setEnabled(false);
        }
    }
   /*****************************************************************************************
    // getVerificationMessages
    // @param  None
    // @return LWList - list of all the messages in verification
     *****************************************************************************************/
    public LWList getVerificationMessages()
    {
        return m_oVerify.getMessagesList();
    }
   /*****************************************************************************************
    // getStagingMessages
    // @param  None
    // @return LWList - list of all the messages in staging
     *****************************************************************************************/
    public LWList getStagingMessages()
    {
        // Needs the staging page, as addMessageToStage does.
        return m_oStage.getMessagesList();

    }
}
