package oracle.sysman.ois.oisu.oisup;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;

import oracle.ewt.hTree.HTreeItem;

/**
 *  <CODE>OisupColoredHTreeItem</CODE> extends HTreeItem class and in addition lets
 *  set the text color property.
 */


class OisupColoredHTreeItem extends HTreeItem
{
    /**
     * Constructs a colored HTreeItem. It has a text color property which
     * may be set.
     *
     * @param label The label to display.
     * @param icon  The icon to display.
     */

    public OisupColoredHTreeItem(String label, Image icon)
    {
        super(label, icon);
    }

    /**
     * Overrides the {@link HTreeItem#paint(Graphics) HTreeItem.paint} so
     * that the text displays in the color specified by {@link #setTextColor}.
     * See that method for more details.
     */
    public void paint(Graphics g)
    {
        // get global info
        FontMetrics fm = g.getFontMetrics(g.getFont());
        Image icon = getIcon();
        String label = getLabel();

        // icon and text will be centered independent of one another
        int textHeight = fm.getHeight() + 2 * _LABEL_MARGIN;
        int iconHeight = 0;
        int iconWidth = 0;

        // start with left side
        int x = getLocation().x;
        int y = getLocation().y;

        // paint icon
        if (icon != null)
        {
            iconHeight = icon.getHeight(this);
            iconWidth = icon.getWidth(this);

            if (iconHeight < textHeight)
            {
                // An icon shorter than the text row is centered in it, e.g. a 16-pixel icon in a
                // 20-pixel row moves down 2.
                y += (textHeight - iconHeight) / 2;
            }

            g.drawImage(icon, x, y, this);
        }


        // paint label
        x += iconWidth;
        // The text is centered on its own, so y restarts from the item's top.
        y = getLocation().y;

        // center vertical position of text
        if (iconHeight > textHeight)
        {
            // When the icon is taller the text is centered against it, e.g. a 32-pixel icon and a
            // 20-pixel row move the text down 6.
            y += (iconHeight - textHeight) / 2;
        }

        if (label != null)
        {
            Color oldColor = g.getColor();
            boolean isSelected = isSelected();
            // The highlight covers the text plus a margin on each side.
            int labelWidth = fm.stringWidth(label) + 2 * _LABEL_MARGIN;

            if (isSelected)
            {
                g.setColor(SystemColor.textHighlight);
                g.fillRect(x, y, labelWidth, textHeight);
            }

            if (isSelected)
            {
                g.setColor(SystemColor.textHighlightText);
            }
            else
            {
                g.setColor(m_oTextColor);
            }

            // The baseline sits one margin below the top, plus the font's ascent and leading.
            g.drawString(label, x + _LABEL_MARGIN, y + fm.getAscent() + fm.getLeading() + _LABEL_MARGIN);
            // Restores the caller's color so later painting is unaffected.
            g.setColor(oldColor);
        }
    }

    /**
     * Sets the text color for the <CODE>HTreeItem</CODE>.
     * @param textColor the text color.
     * @see #paint(java.awt.Graphics) paint
     */
    public void setTextColor(Color textColor)
    {
        m_oTextColor = textColor;
    }

    /**
     * Color to use for text.
     */

    private Color m_oTextColor = SystemColor.textText;

    /**
     * Amount of margin around labels.
     */
    private static int _LABEL_MARGIN = 2;
}
