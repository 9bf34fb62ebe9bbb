/*
 * Stand-in for the installer framework: a tree item with a check state.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Image;

/**
 * A tree item that is checked or not. Its state (0 for cleared) picks the icon shown: the icon
 * at the index of the state, else the first one. A click on it in an OiifmTree goes to its
 * check listener; without one the item switches itself between 0 and its on state.
 */
public class OiifmCheckTreeItem extends OiifmTreeItem
{
   private int m_iState;
   private int m_iOnState = 1;
   private OiifmCheckListener m_oListener;

   /**
    * @param sLabel the label
    * @param aoIcons the icons of the states; may be null
    * @param oID the object the item stands for; may be null
    * @param iState the first state
    */
   public OiifmCheckTreeItem(String sLabel, Image[] aoIcons, Object oID, int iState)
   {
      super(sLabel, aoIcons, oID);
      m_iState = iState;
   }

   public int getState()
   {
      return m_iState;
   }

   public void setState(int iState)
   {
      m_iState = iState;
      repaint();
   }

   /** Sets the state that a click on a cleared item gives. */
   public void setOnState(int iState)
   {
      m_iOnState = iState;
   }

   public void setCheckListener(OiifmCheckListener oListener)
   {
      m_oListener = oListener;
   }

   public Image getIcon()
   {
      Image oIcon = getIcon(m_iState);
      return (oIcon != null) ? oIcon : getIcon(0);
   }

   /** The user checked or cleared the item. */
   void toggle()
   {
      if (m_oListener != null)
         m_oListener.toggleSelection();
      else
         setState((m_iState == 0) ? m_iOnState : 0);
   }
}
