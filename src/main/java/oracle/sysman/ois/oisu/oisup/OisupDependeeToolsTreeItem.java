/*
 * A tree item with a two-state check that shows icons[state] as its image and carries a data
 * object, an optional parent object and an optional component. A single click flips the state. The
 * flip sticks only if a registered OisupStateListener returns true from stateChanged, in which
 * case the icon is swapped and repainted; otherwise the old state is restored.
 */
package oracle.sysman.ois.oisu.oisup;

import java.awt.Image;
import java.awt.event.MouseEvent;

import oracle.ewt.hTree.HTreeItem;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

class OisupDependeeToolsTreeItem extends HTreeItem
{
   Object m_oData;
   Object m_oParent;

   OisupStateListener m_stateListener = null;

   public final static int UNCHECKED = 0;

   public final static int CHECKED = 1;

   /**
    * Holds UNCHECKED or CHECKED and also indexes m_icons, so icons needs at least two entries and
    * the starting state must be 0 or 1.
    */
   private int m_state;

   private Image [] m_icons;

   private OiscsInstallComponent m_oComponent;

   public
   OisupDependeeToolsTreeItem( Object o, String label, Image [] icons, int state )
   {
       super( label, icons[state] );
       m_state = state;
       m_icons = icons;
       m_oData = o;
       m_oParent = null;
   }

   public
   OisupDependeeToolsTreeItem( OiscsInstallComponent currComp, Object o, String label, Image [] icons, int state )
   {
       this( o, label, icons, state );
       m_oComponent = currComp;

   }


   public
   OisupDependeeToolsTreeItem( Object o, String label, Object parent, Image [] icons, int state  )
    {
       super( label, icons[state] );
       m_state = state;
       m_icons = icons;
       m_oData = o;
       m_oParent = parent;
    }

    public
    OisupDependeeToolsTreeItem( OiscsInstallComponent currComp, Object o, String label, Object parent, Image [] icons, int state )
    {
       this( o, label, parent, icons, state );
       m_oComponent = currComp;
     }

   public void setStateListener( OisupStateListener listener )
   {
     m_stateListener = listener;
   }

   public Object getObject()
   {
       return m_oData;
   }

   public Object getTopLevelObject()
   {
       return m_oParent;
   }

   /**
    * state is the value before the flip and is used to roll back. For example, when an UNCHECKED
    * item is clicked, m_state becomes CHECKED; if the listener refuses, m_state returns to
    * UNCHECKED and the icon is left alone. With no listener set, clicks never change the state.
    */
   private void toggleState( int state )
   {
      if ( m_state == UNCHECKED )
          m_state = CHECKED;
      else m_state = UNCHECKED;

      // keep the new state only if the listener accepts it, otherwise restore the old one
      if ( null != m_stateListener && m_stateListener.stateChanged( this,  m_state ) )
      {
          setIcon( m_icons[m_state] );
          repaint();
      }
      else
          m_state = state;
   }

   public boolean
   mousePressed( MouseEvent evt, int x, int y )
   {
       boolean handled = super.mousePressed( evt, x, y );
       // Only a single click toggles; the second press of a double click has a click count of 2
       // and leaves the state alone. The superclass result is returned whether or not a toggle
       // happened.
       if ( evt.getClickCount() == 1 )
       {
           int state = m_state;
           toggleState( state );
       }
       return handled;
   }

}
