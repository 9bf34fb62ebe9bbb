/*
 * Stand-in for the UI toolkit: one image holding a row (or column) of equally sized icons.
 */
package oracle.bali.ewt.graphics;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * One image holding several equally sized icons side by side.
 */
public class IconStrip
{
    private final Image m_oImage;
    private final int m_iCount;
    private final boolean m_bVertical;

    /**
     * @param oImage the image of the icons
     * @param iCount how many icons it holds
     * @param bVertical true when they are stacked, false when side by side
     */
    public IconStrip(Image oImage, int iCount, boolean bVertical)
    {
        m_oImage = new ImageIcon(oImage).getImage();
        m_iCount = iCount;
        m_bVertical = bVertical;
    }

    /** Returns the icon at the index. */
    public Icon getIcon(int i)
    {
        int w = m_oImage.getWidth(null), h = m_oImage.getHeight(null);
        int iw = m_bVertical ? w : w / m_iCount, ih = m_bVertical ? h / m_iCount : h;
        CropImageFilter f = new CropImageFilter(m_bVertical ? 0 : i * iw, m_bVertical ? i * ih : 0, iw, ih);
        return new ImageIcon(Toolkit.getDefaultToolkit().createImage(
            new FilteredImageSource(m_oImage.getSource(), f)));
    }
}
