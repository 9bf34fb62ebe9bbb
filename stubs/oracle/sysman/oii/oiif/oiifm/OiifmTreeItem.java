/*
 * Stand-in for the installer framework: an item of an OiifmTree.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeSimpleParent;

/**
 * A tree item with a label, icons, an object it stands for (its ID), and items below it.
 */
public class OiifmTreeItem extends DTreeSimpleParent
{
   private Image[] m_aoIcons;
   private Object m_oID;
   private Font m_oFont;
   private Color m_oForeground;

   /**
    * @param sLabel the label
    * @param aoIcons the icons, the first one shown; may be null
    * @param oID the object the item stands for; may be null
    */
   public OiifmTreeItem(String sLabel, Image[] aoIcons, Object oID)
   {
      super(sLabel, null);
      m_aoIcons = aoIcons;
      m_oID = oID;
   }

   /** Returns the object the item stands for. */
   public Object getID()
   {
      return m_oID;
   }

   public Image getIcon()
   {
      return getIcon(0);
   }

   /** Returns the icon at the index, or null. */
   Image getIcon(int iIndex)
   {
      return (m_aoIcons != null && iIndex >= 0 && iIndex < m_aoIcons.length) ? m_aoIcons[iIndex]
                                                                              : null;
   }

   /** Sets the font of the label. */
   public void setFont(Font oFont)
   {
      m_oFont = oFont;
      repaint();
   }

   /** Sets the colour of the label. */
   public void setForeground(Color oColor)
   {
      m_oForeground = oColor;
      repaint();
   }

   /** Draws the tree again after a change of the item. */
   void repaint()
   {
      DTree oTree = getTree();
      if (oTree != null)
         oTree.repaint();
   }
}
