/* Stand-in for the UI toolkit: an item of an HTree, which draws itself and takes its mouse presses. */
package oracle.ewt.hTree;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.ImageObserver;
import java.util.Vector;

/**
 * An item with an icon and a label. The tree places it (getLocation) and
 * calls paint to draw it and mousePressed when it is pressed; subclasses
 * override both. By default it draws its icon and label, and a press selects
 * it.
 */
public class HTreeItem implements ImageObserver
{
  private String m_sLabel;
  private Image m_oIcon;
  private boolean m_bExpanded;
  private boolean m_bSelected;
  /** set by the tree */
  HTree m_oTree;
  HTreeItem m_oParent;
  Vector m_vChildren = new Vector();
  Rectangle m_oBounds = new Rectangle();

  public HTreeItem(String label, Image icon)
  {
    m_sLabel = label;
    m_oIcon = icon;
  }

  public String getLabel()
  {
    return m_sLabel;
  }

  public Image getIcon()
  {
    return m_oIcon;
  }

  public void setIcon(Image icon)
  {
    m_oIcon = icon;
  }

  public HTreeItem getParent()
  {
    return m_oParent;
  }

  public HTreeItem[] getChildren()
  {
    HTreeItem[] c = new HTreeItem[m_vChildren.size()];
    m_vChildren.copyInto(c);
    return c;
  }

  public HTreeItem getFirstChild()
  {
    return m_vChildren.isEmpty() ? null : (HTreeItem)m_vChildren.firstElement();
  }

  /** Returns the next item with the same parent, or null. */
  public HTreeItem getNext()
  {
    Vector siblings = (m_oParent != null) ? m_oParent.m_vChildren :
                      (m_oTree != null) ? m_oTree.m_vRoots : null;
    int i = (siblings == null) ? -1 : siblings.indexOf(this);
    return (i < 0 || i + 1 >= siblings.size()) ? null : (HTreeItem)siblings.elementAt(i + 1);
  }

  public boolean isExpanded()
  {
    return m_bExpanded;
  }

  /** Expands or collapses the item; the tree's expansion listeners hear of it. */
  public void setExpanded(boolean expanded)
  {
    if (expanded == m_bExpanded)
      return;
    if (m_oTree != null)
      m_oTree.fire(expanded ? 2000 : 2002, this);
    m_bExpanded = expanded;
    if (m_oTree != null)
    {
      m_oTree.changed();
      m_oTree.fire(expanded ? 2001 : 2003, this);
    }
  }

  public boolean isSelected()
  {
    return m_bSelected;
  }

  /** Selects or deselects the item, telling the selection listeners. */
  public void setSelected(boolean selected)
  {
    setSelected(selected, true);
  }

  /**
   * Selects or deselects the item (in single mode selecting deselects the
   * others); the selection listeners hear of it when notify is true.
   */
  public void setSelected(boolean selected, boolean notify)
  {
    if (m_oTree != null)
      m_oTree.select(this, selected, notify);
    else
      m_bSelected = selected;
  }

  void setSelectedState(boolean selected)
  {
    m_bSelected = selected;
  }

  /** Returns the top left corner of the item in the tree. */
  public Point getLocation()
  {
    return m_oBounds.getLocation();
  }

  /** Returns the item's rectangle in the tree. */
  public Rectangle getBounds()
  {
    return new Rectangle(m_oBounds);
  }

  public void repaint()
  {
    if (m_oTree != null)
      m_oTree.repaint(m_oBounds.x, m_oBounds.y, m_oBounds.width + 1, m_oBounds.height + 1);
  }

  public void repaintIcon()
  {
    repaint();
  }

  /** Draws the icon and the label at the item's location. */
  public void paint(Graphics g)
  {
    int x = m_oBounds.x;
    int y = m_oBounds.y;
    int h = m_oBounds.height;
    Image icon = getIcon();
    String label = getLabel();
    if (icon != null)
    {
      g.drawImage(icon, x, y + (h - icon.getHeight(this)) / 2, this);
      x += icon.getWidth(this) + 2;
    }
    if (label != null)
    {
      FontMetrics fm = g.getFontMetrics();
      if (m_bSelected)
      {
        g.setColor(new Color(0, 0, 128));
        g.fillRect(x, y, fm.stringWidth(label) + 4, h);
      }
      g.setColor(m_bSelected ? Color.white : Color.black);
      g.drawString(label, x + 2, y + (h + fm.getAscent() - fm.getDescent()) / 2);
    }
  }

  /**
   * The item was pressed at x, y (relative to its location); selects it.
   * Returns whether the press was used.
   */
  public boolean mousePressed(MouseEvent e, int x, int y)
  {
    setSelected(true, true);
    return true;
  }

  /** Returns the width the item needs with the font metrics. */
  int getWidth(FontMetrics fm)
  {
    Image icon = getIcon();
    return ((icon == null) ? 0 : icon.getWidth(this) + 2)
      + ((getLabel() == null) ? 0 : fm.stringWidth(getLabel()) + 4);
  }

  int getHeight(FontMetrics fm)
  {
    Image icon = getIcon();
    return Math.max(fm.getHeight() + 4, (icon == null) ? 0 : icon.getHeight(this));
  }

  public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h)
  {
    if ((flags & (ALLBITS | FRAMEBITS)) != 0 && m_oTree != null)
      m_oTree.changed();
    return (flags & (ALLBITS | ABORT)) == 0;
  }
}
