/*
 * Extends LWList to record whether shift and control were held during the last key event, and to
 * store a sticky-mode flag and a last-selected item. Key and item events are still passed on to
 * LWList unchanged.
 */
package oracle.sysman.oiv.oivu;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWList;

public class OivuList extends LWList
{
   /**
    * Refreshed on every key event processed by processKeyEvent.
    */
   private boolean      m_bShiftDown      =  false;
   private boolean      m_bCtrlDown       =  false;
   /**
    * Set by the four-argument constructor or setStickyMode. The other constructors default it to
    * false.
    */
   private boolean m_bStickyMode;
   private Object  m_sLastItemSelected;

   public OivuList() {
     super();
     m_bStickyMode = false;
     m_sLastItemSelected = null;
   }

   public OivuList(int rows) {
     super(rows);
     m_bStickyMode = false;
     m_sLastItemSelected = null;
   }

   public OivuList(int rows, boolean multiSelect) {
     super(rows, multiSelect);
     m_bStickyMode = false;
     m_sLastItemSelected = null;
   }

   public
   OivuList(int rows, boolean multiSelect, boolean bStickyMode)
   {
     super(rows, multiSelect);
     m_bStickyMode = bStickyMode;
     m_sLastItemSelected = null;
   }

   public void
   setStickyMode(boolean bStickyMode)
   {
     m_bStickyMode = bStickyMode;
   }

   public boolean
   getStickyMode()
   {
     return m_bStickyMode;
   }


   /**
    * Hook to process non-character keys.
    * Records the shift and control key states.
    *
    * @param e The key event
    */

   protected void processKeyEvent(KeyEvent e)
   {
      // The states are captured before delegating, so they reflect the event being handled.
      m_bShiftDown = e.isShiftDown();
      m_bCtrlDown = e.isControlDown();
      super.processKeyEvent(e);
   }


   /**
    * Hook to process item selection events.
    *
    * @param evt The item event
    */

   protected void processItemEvent(ItemEvent evt)
   {
      super.processItemEvent(evt);
   }


   /**
    * Deselects every selected index except those whose item is the same object as oItem. When
    * there is no selection, the null check lets it do nothing.
    */
   private void _deselectRest(Object oItem)
   {
     int[] selectedIndexs = getSelectedIndexes();
     if(selectedIndexs != null) {
         for (int i = 0; i < selectedIndexs.length; i++) {
           // This is a reference comparison, so an equal but distinct item is still deselected.
           if(oItem != getItem(selectedIndexs[i])) {
             deselect(selectedIndexs[i]);
	    }
         }
     }
   }

   /**
    * Test driver.
    */
   public static void main(String[] args)
   {
      // Test driver that shows ten items in a five-row list with multiple selection.
      BufferedFrame f = new BufferedFrame();
      OivuList list = new OivuList(5, true);
      for (int i = 0; i < 10; i++) {
         list.addItem("Item "+i);
      }
      f.setLayout(new BorderLayout());
      f.add("Center",list);
      f.setSize(100, 200);
      f.setVisible(true);
   }
}
