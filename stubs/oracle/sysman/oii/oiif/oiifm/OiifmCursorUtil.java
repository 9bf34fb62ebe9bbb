/*
 * Stand-in for the installer framework: a small working replacement written from the calls of
 * the packager's code.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;

/**
 * Sets the mouse cursor of windows and components.
 */
public class OiifmCursorUtil
{
   /**
    * Sets a predefined cursor (such as Cursor.WAIT_CURSOR) on a component and all it holds.
    */
   public static void setCursor(int iCursor, Component oComp)
   {
      if (oComp == null)
         return;
      Cursor oCursor = Cursor.getPredefinedCursor(iCursor);
      oComp.setCursor(oCursor);
      if (oComp instanceof Container)
      {
         Component[] aoChildren = ((Container) oComp).getComponents();
         for (int i = 0; i < aoChildren.length; i++)
            setCursor(iCursor, aoChildren[i]);
      }
   }
}
