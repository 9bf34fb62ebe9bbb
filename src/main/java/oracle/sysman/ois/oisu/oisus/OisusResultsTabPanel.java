/*
 * Wraps an OisusMessagePanel that fills the container's center, and forwards message appends, item
 * counts and list lookups to it.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWList;

class OisusResultsTabPanel extends EwtContainer   
{

    public OisusResultsTabPanel(Frame f) {
        // creating the panel
        m_oList = new OisusMessagePanel(f);
        setLayout(new BorderLayout());
        add ("Center", m_oList);
    }

    public void addMessageToList (String str) {
        m_oList.appendToMessage(str);
    }

    public int getTotItems() {
        return m_oList.getTotalItems();
    } 

    public LWList  getMessagesList() {
        return m_oList.getListOfMessages(); 
    }

    /**
     * Set in the constructor, before any of the forwarding methods can run.
     */
    OisusMessagePanel m_oList;
}
