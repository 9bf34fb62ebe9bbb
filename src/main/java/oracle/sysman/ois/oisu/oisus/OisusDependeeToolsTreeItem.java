/*
 * Tree node that carries a data object, an optional top-level parent object and a two-state
 * checked flag whose icon is taken from an image array indexed by that state. A single mouse press
 * flips the state and then asks the registered OisusStateListener to accept it. An accepted change
 * repaints the icon and a rejected one rolls back. Every toggle attempt marks the stage component
 * selection page's validation as not done.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Image;
import java.awt.event.MouseEvent;

import oracle.ewt.hTree.HTreeItem;

/**
   * Implements a tree item with a checked/unchecked state
   */
class OisusDependeeToolsTreeItem extends HTreeItem
{

  Object m_oData ;
  Object m_oParent;
  /**
   * Must be set through setStateListener before a toggle can stick: with no listener, toggleState
   * always restores the previous state, and sendMousePressed dereferences it.
   */
  OisusStateListener    m_stateListener = null;
  
  
  /**
   * valid states
  */
  static final public int   UNCHECKED     = 0;
  /**
   * The states double as indexes into m_icons, so the icon array needs at least two entries.
   */
  static final public int   CHECKED       = 1;
  
  
  /**
   * Current state
  */
  private int               m_state;

  /**
    * Array of type Image[]: images for the given state.
   */
  private Image   []        m_icons;

  
  //-------------------------------------------------------------
  public OisusDependeeToolsTreeItem(final Object o, final String label, final Image [] icons, final int state)
  //-------------------------------------------------------------
  {
    // icons[state] picks the starting image, so state must be a valid index into icons.
    super(label, icons[state]);
    m_state = state;
    m_icons = icons;
    m_oData = o;    
    m_oParent = null;
  }

  //-------------------------------------------------------------
  public OisusDependeeToolsTreeItem(final Object o, final String label, final Object parent, final Image [] icons, final int state)
  //-------------------------------------------------------------
  {
    super(label, icons[state]);
    m_state = state;
    m_icons = icons;
    m_oData = o; 
    m_oParent = parent;
  }

  //----------------------------------------------------------------
  public void setStateListener(final OisusStateListener stl)
  //----------------------------------------------------------------
  {
    m_stateListener = stl;
  }
  // setStateListener(...) method

  
  //------------------------------------------
  public Object getObject()
  //------------------------------------------
  {
    return m_oData;
  } //  getObject() method

  //------------------------------------------
  public Object getTopLevelObject()
  //------------------------------------------
  {
    return m_oParent;
  } // getTopLevelObject() method
  

  //-------------------------------------
  public void setState(final int state)
  //-------------------------------------
  {
    // Changes the state only; the icon is not updated here.
    m_state = state;
  }
 //end setState(int state) method
  

  //-------------------
  public int getState()
  //-------------------
  {
    return m_state;
  } //end getState() method
  

  //--------------------------------------------
  public void toggleState(final int currentState)
  //--------------------------------------------
  {
    if ( m_state == UNCHECKED)
    {
      m_state = CHECKED;
    }
    else
    {
      m_state = UNCHECKED;
    }
    
    // The listener can veto the change: only a true return from stateChanged keeps the new state
    // and swaps the icon to m_icons[m_state].
    if (m_stateListener != null && m_stateListener.stateChanged(this,m_state)) 
    {
      //state set successfully. repaint icon
      setIcon(m_icons[m_state]);
      repaintIcon();
      repaint();
    } 
    else
    {
      // Rolls back to the value the caller supplied; mousePressed passes the state read before the
      // flip, so a veto leaves the item as it was.
      m_state = currentState;
    }
    
    // Runs whether the change was accepted or rolled back.
    OisusStageCompSelectionPage.setValidationDone(false);
    
    return;
  }//end toggleState(int) method
  
  
  //-------------------------------------------------------------------
  public boolean mousePressed(final MouseEvent evt, final int x, final int y)
  //-------------------------------------------------------------------
  {
    // The base tree handling runs first and its result is returned unchanged; the toggle is added
    // on top of it.
    boolean superRetVal = super.mousePressed(evt, x, y);
    
    if(evt.getClickCount() == 1)
    {
      toggleState(m_state);
    }
    return superRetVal;
    
  } //end mousePressed(...) method
  
  //-------------------------------------------------------------------
  public void sendMousePressed() 
  //-------------------------------------------------------------------
  {
    // Builds a one-click MOUSE_PRESSED at half the item's width and height and dispatches it to
    // the listener's tree object, so a selection made from code follows the same path as a real
    // click.
    m_stateListener.getTreeObj().dispatchEvent( new MouseEvent( m_stateListener.getTreeObj(), MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, getBounds().width/2, getBounds().height/2, 1, false));

    return;
    
  }  // sendMousePressed() method

  
} //end class OisusDependeeToolsTreeItem
