/*
 * Wraps a scrolling LWList that fills the panel's center and serves as a message log: callers
 * append lines that auto-scroll to the newest, clear the log, or read the item count.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.BorderLayout;
import java.awt.Frame;

import oracle.ewt.EwtContainer;
import oracle.ewt.lwAWT.LWList;

/**
 * class to compose the panel that has the scrolling text area.
 *
 */
public class OisusMessagePanel extends EwtContainer 
{
    private LWList m_sMessages;

    //---------------------------------------------------
    public OisusMessagePanel(final Frame f)
    //---------------------------------------------------
    {
      setLayout(new BorderLayout());
      m_sMessages =  new LWList();
      add("Center",m_sMessages);
      
    }
    //---------------------------------------------------

  
    //---------------------------------------------------
    public void clearMessageWindow()                                          
    //---------------------------------------------------
    {
       // Empties the list, after which getTotalItems reports 0.
       m_sMessages.removeAll();
    } 
    //---------------------------------------------------


    //-----------------------------------------------------------
    public void appendToMessage(final String sMsg)
    //-----------------------------------------------------------
    {
       // After the add, the last item's index is the count minus one, at least 0 since an item was
       // just added; makeVisible scrolls there so the newest message stays in view.
       m_sMessages.addItem(sMsg);
       int iNumItems = m_sMessages.getItemCount();
       m_sMessages.makeVisible(iNumItems-1);
    }
    //-----------------------------------------------------------

               

    //----------------------------------------------
    public LWList getListOfMessages()
    //----------------------------------------------
    {
      // Returns the list held by the panel itself, so changes made through it show in the panel.
      return m_sMessages;
    }
    //----------------------------------------------


    //----------------------------------------------
    public int getTotalItems()
    //-----------------------------------------------
    {
       return m_sMessages.getItemCount();
    }
    //----------------------------------------------


} //end  class OisusMessagePanel
