/* Stand-in for the UI toolkit: an HTree item with a second icon shown while it is expanded. */
package oracle.ewt.hTree;

import java.awt.Image;

/**
 * An item whose icon is the open icon while it is expanded.
 */
public class HTreeExtendedItem extends HTreeItem
{
  private Image m_oOpenIcon;

  public HTreeExtendedItem(String label, Image icon)
  {
    this(label, icon, icon, 0);
  }

  /** The style argument is accepted as given; every item is drawn alike. */
  public HTreeExtendedItem(String label, Image icon, Image openIcon, int style)
  {
    super(label, icon);
    m_oOpenIcon = openIcon;
  }

  public Image getIcon()
  {
    return (isExpanded() && m_oOpenIcon != null) ? m_oOpenIcon : super.getIcon();
  }
}
