/*
 * Stand-in for the installer framework: a tree of OiifmTreeItems.
 */
package oracle.sysman.oii.oiif.oiifm;

import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeSimpleRoot;

/**
 * A tree over a root of its own. A click on the label or icon of a check item, or the space bar
 * while one is highlighted, checks or clears it.
 */
public class OiifmTree extends DTree
{
   /** the indentation of one level, as the toolkit's tree draws it */
   private static final int INDENT = 18;

   public OiifmTree()
   {
      super(new DTreeSimpleRoot());
      addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e)
         {
            DTreeItem oItem = getItemAt(e.getX(), e.getY());
            if (isEnabled() && oItem instanceof OiifmCheckTreeItem && oItem == getHilightedItem())
               ((OiifmCheckTreeItem)oItem).toggle();
         }
      });
      addKeyListener(new KeyAdapter() {
         public void keyPressed(KeyEvent e)
         {
            if (isEnabled() && e.getKeyCode() == KeyEvent.VK_SPACE
                && getHilightedItem() instanceof OiifmCheckTreeItem)
               ((OiifmCheckTreeItem)getHilightedItem()).toggle();
         }
      });
   }

   /** Returns the root; its items are the top rows. */
   public DTreeSimpleRoot getSimpleRoot()
   {
      return (DTreeSimpleRoot)getRoot();
   }

   /** Returns the item that has the focus, or null. */
   public DTreeItem getHilightedItem()
   {
      return getFocusedItem();
   }

   /**
    * Returns the item whose icon or label is at the point, or null.
    */
   private DTreeItem getItemAt(int x, int y)
   {
      Vector vRows = new Vector();
      addRows(getRoot(), vRows);
      Font oFont = (getFont() != null) ? getFont() : new Font("Dialog", Font.PLAIN, 12);
      int iRow = y / Math.max(INDENT, getFontMetrics(oFont).getHeight() + 2);
      if (iRow < 0 || iRow >= vRows.size())
         return null;
      DTreeItem oItem = (DTreeItem)vRows.elementAt(iRow);
      int iDepth = 0;
      for (DTreeItem p = oItem.getParent(); p != null && p != getRoot(); p = p.getParent())
         iDepth++;
      return (x >= (iDepth + 1) * INDENT) ? oItem : null;
   }

   private void addRows(DTreeItem oParent, Vector vRows)
   {
      for (int i = 0; oParent != null && i < oParent.getItemCount(); i++)
      {
         DTreeItem oItem = oParent.getItem(i);
         vRows.addElement(oItem);
         if (oItem.isExpanded())
            addRows(oItem, vRows);
      }
   }
}
