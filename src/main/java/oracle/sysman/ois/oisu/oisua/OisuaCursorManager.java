package oracle.sysman.ois.oisu.oisua;

import java.util.Stack;

import oracle.sysman.oii.oiif.oiifm.OiifmCursorUtil;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/**
 * This class is responsible for setting the default cursor and for
 * changing the default cursor to a busy cursor and back to the
 * default cursor when the operation completes.
 */
public class OisuaCursorManager
{
  /**
   * Single shared instance. It is created by the first getCursorManager call that passes a
   * non-null container.
   */
  private static                OisuaCursorManager    s_oThisObject = null;
  private static                OisuaAppContainer     s_oAppContainer;
  private                       Stack                 m_oCursorStack;

  // Each cursor that is set is pushed onto the stack. The displayed cursor
  // is only changed when the new cursor differs from the top of the stack.
  // When a cursor is restored, the stack is popped and the previous cursor
  // is shown again.
  //
  // Constructor:  This object cannot be instantiated explicitly.

  protected OisuaCursorManager(
    OisuaAppContainer oAppContainer)
  {
    // Store the application contaner.

    s_oAppContainer = oAppContainer;

    // Initialize the cursor stack.

    reinitialize();
  }

  ////////////////////////////////////
  //// Interface
  ////////////////////////////////////

  /**
   *
   * This method is used to obtain the only instance of this object in existence.
   *
   */

  public static OisuaCursorManager getCursorManager(
    OisuaAppContainer  oAppContainer)
    throws OiscuTextException
  {
    if (s_oThisObject == null)
    {
      // A first call with a null container cannot create the instance and throws.
      if (oAppContainer == null)
        throw new OiscuTextException("S_CANNOT_CREATE_CURSOR_MANAGER");
      s_oThisObject = new OisuaCursorManager(oAppContainer);
    }

    // If the object has been created and the application container for the
    // object is not yet initialized, and if this parameter is valid, store
    // this application container.

    if (s_oAppContainer == null &&
      oAppContainer != null)
    {
      // A container is stored only if none is set yet; later containers are ignored.
      s_oAppContainer = oAppContainer;
    }
    return(s_oThisObject);
  }

  /**
   *
   * This method is used to obtain the only instance of this object in existence.
   *
   */

  public static OisuaCursorManager getCursorManager()
  {
    return s_oThisObject;
  }

  void reinitialize()
  {
    m_oCursorStack = new Stack();
    // The base entry 0 means the default cursor. restoreCursor re-pushes it if it is ever popped,
    // so after this the stack never stays empty.
    m_oCursorStack.push(new Integer(0));
  }

  public synchronized void setBusyCursor()
  {
    // 3 is passed as the busy cursor and 0 as the default.
    setCursor(3);
  }

  public synchronized void setDefaultCursor()
  {
    setCursor(0);
  }

  public synchronized void setCursor(int iCursor)
  {
    // Do we need to change the cursor?

    if (!(m_oCursorStack.empty()))
    {
      Integer iStackTop = (Integer)m_oCursorStack.peek();
      // Redundant display changes are skipped, but a push always happens, so every setCursor must
      // be matched by one restoreCursor.
      if (iStackTop.intValue() != iCursor &&
        s_oAppContainer != null)
      {
        OiifmCursorUtil.setCursor(iCursor, s_oAppContainer);
      }
    }
    else 
    {
      if (s_oAppContainer != null)
        OiifmCursorUtil.setCursor(iCursor, s_oAppContainer);
    }
    
    // Push the new cursor onto the cursor stack for later restoration.

    m_oCursorStack.push(new Integer(iCursor));
  }

  public synchronized void restoreCursor()
  {
    Integer iStackTop = (Integer)m_oCursorStack.pop();

    if (!(m_oCursorStack.empty()))
    {
      Integer newStackTop = (Integer)m_oCursorStack.peek();
      // The display changes only when the cursor now on top differs from the one just removed.
      if (!(newStackTop.equals(iStackTop)) &&
        s_oAppContainer != null)
      {
        OiifmCursorUtil.setCursor(newStackTop, s_oAppContainer);
      }
    }
    else
    {
      // The base entry was popped. This shows the default cursor and pushes 0 back.
      setCursor(0);
    }
  }
}
