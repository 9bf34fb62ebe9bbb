/*
 * Shows messages as rows of one list that fills the panel's center, appending each message at the
 * bottom and scrolling to it.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWList;

public class OisurMessagePanel extends EwtContainer {

    private LWList    m_sMessages;

    public OisurMessagePanel(Frame f) {

         // Force the panel to use a BorderLayout.
        setLayout( new BorderLayout() );


        m_sMessages = new LWList() ;

        add("Center", m_sMessages);
    }

    public void clearMessageWindow()
    {
        m_sMessages.removeAll(); ;
    }

    public void appendToMessage(String sMsg)
    {
        m_sMessages.addItem(sMsg);
        int iNumItems = m_sMessages.getItemCount();

        // After addItem the count is at least 1, so the index passed here is never negative.
        m_sMessages.makeVisible(iNumItems-1) ;
    }


    public LWList getListOfMessages()
    {
        return m_sMessages;
    }

    public int getTotalItems()
    {
        return m_sMessages.getItemCount() ;
    }
}
