/*
 * Tree item that paints its own icon and label so the label can use a chosen text color, and that
 * carries an install ID for the caller. paint draws the icon at the item's location and the label
 * to its right. Whichever of the two is shorter is centered vertically against the taller. When
 * the item is selected, paint draws the label on a highlight background in highlight-text color.
 * Otherwise it draws the label in the color last set by setTextColor. getComponent returns the ID
 * given to the constructor.
 */
package oracle.sysman.ois.oisu.oisus;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;

import oracle.ewt.hTree.HTreeItem;
import oracle.sysman.oii.oiii.OiiiCompInstallID;

class OisusColoredHTreeItem extends HTreeItem 
{
    private OiiiCompInstallID m_oComponent;

    /* Constructor
     * @param label A label.
     * @param icon An icon.
     */
    public OisusColoredHTreeItem(String label, Image icon, OiiiCompInstallID obj)
    {
        super(label, icon);
        m_oComponent = obj;
    }
    
    public void paint(Graphics g)
    {
        int             iconHeight = 0;
        int             iconWidth = 0;
        int             labelWidth;
        int             textHeight;
        FontMetrics     fm;
        String label = getLabel();
        Image icon = getIcon();
        boolean isSelected = isSelected();
        /* Determine the height from the font used to draw the label.
         */
        fm = g.getFontMetrics(g.getFont());
        // Example: a font height of 15 gives a textHeight of 19, with 2 pixels of margin above and
        // below.
        textHeight = fm.getHeight() + 2 * _LABEL_MARGIN;

        /* Draw the icon, if one is available.
         */
        int x = getLocation().x;
        int y = getLocation().y;
        if (icon != null)
        {
            iconHeight = icon.getHeight(this);
            iconWidth = icon.getWidth(this);

            /* Center it vertically.
             */
            if (iconHeight < textHeight)
            {
                // Example: a 16-pixel icon beside a 19-pixel label is moved down (19-16)/2 = 1
                // pixel, using integer division.
                y += (textHeight - iconHeight)/2;
            }

            g.drawImage(icon, x, y, this);
        }


        /* Draw the label.
         */
        x += iconWidth;
        // Resets y to the item's top, so the label offset below is computed independently of the
        // shift applied to the icon.
        y = getLocation().y;

        if (iconHeight > textHeight)
        {
            y += (iconHeight - textHeight)/2;
        }

        if(label != null)
        {
            Color oldColor = g.getColor();
            /* Paint the label, with the highlight background below
             * it, if necessary.
             */
            labelWidth = fm.stringWidth(label) + 2 * _LABEL_MARGIN;

            if (isSelected)
            {
                g.setColor(SystemColor.textHighlight);
                g.fillRect(x, y, labelWidth, textHeight);
            }

            if (isSelected)
                g.setColor(SystemColor.textHighlightText);
            else
                g.setColor(m_oTextColor);

            // The baseline is top + ascent + leading + margin, which places the glyphs inside the
            // margin box drawn for the highlight.
            g.drawString(label, x + _LABEL_MARGIN,
                y + fm.getAscent() + fm.getLeading() + _LABEL_MARGIN);
            // Puts the caller's color back so later drawing with the same Graphics is unaffected.
            g.setColor(oldColor);
        }
    }
    public OiiiCompInstallID getComponent()
    {
        return m_oComponent;
    }
    public void setTextColor(Color textColor)
    {
        m_oTextColor = textColor;
    }
    /**
     * Used only for unselected labels; selected labels always use the system highlight text color.
     * It stays textText until setTextColor is called.
     */
    private Color m_oTextColor = SystemColor.textText;
    private static int _LABEL_MARGIN = 2;

    public String getLabelOfItem()
    {
        return getLabel();
    }
}
