/*
 * Fills the centre of a border layout with an OisurMessagePanel built for the given frame, and
 * forwards message appends, the item count and the underlying message list to it.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWList;

/**
 *This class holds a panel showing the list of messages.
 */
class OisurResultsTabPanel extends EwtContainer{

    OisurMessagePanel m_oList;

   public OisurResultsTabPanel(Frame f)
   {
       m_oList = new OisurMessagePanel(f);
       setLayout(new BorderLayout());
       add("Center",m_oList);

   }


   public void addMessageToList(String message)
   {
       m_oList.appendToMessage(message);
   }

   public int getTotItems() {
   return m_oList.getTotalItems();
   }


   public LWList getMessagesList() {
	return m_oList.getListOfMessages();
   }



}
