package oracle.sysman.ois.oisu.oisur;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.CellPainter;

/** Paints cell content using an array of images.  The array is indexed by
 * the cell's value, an Integer; the chosen image is centered in the cell
 * and clipped to its bounds.
 */
public class OisurImageCellPainter implements CellPainter, ImageObserver
{

    /** This painter will use the given array of images when
     {@link #paint(Graphics,int,int,int,int,Object,oracle.ewt.graphics.Appearance,boolean)}
     is called.
     */
    public OisurImageCellPainter( Image[] imgArray )
    {
        super();
        m_oImageArray = imgArray;
    }

    /** Paints the image selected by the cell's Integer value, centered in
    * the cell.  If the image's height or width is not yet available,
    * nothing is painted.
    *
    * @throws IllegalArgumentException if the cell content is not an Integer
    * or is not a valid index into the image array
    */
    public void paint(Graphics area,
                      int left, int bottom, int width, int height,
                      java.lang.Object cellContent, Appearance cellsAppearance,
                      boolean isSelected)
    {

        // The selected color is set on the graphics only for selected cells. bg is always passed
        // to drawImage, which fills transparent pixels with it.
        Color bg;
        if (isSelected)
        { // Start using the selected background color.
            bg = cellsAppearance.getSelectBackground();
            area.setColor(bg);
        }
        else
            bg = cellsAppearance.getBackground();

        // A null cell paints no image. The color change above still applies.
        if (cellContent == null)
        {
            return;
        }
        else if (! (cellContent instanceof Integer))
        {
            throw new IllegalArgumentException();
        }

        int index = ((Integer)cellContent).intValue();

        if (index < 0 || index >= m_oImageArray.length)
            throw new IllegalArgumentException();

        Image image = m_oImageArray[index];

        // -1 means the image is not loaded yet; this observer is called back.
        int iHeight = image.getHeight(this);
        if (iHeight == -1)
        {
            return;
        }
        gotHeight = true;

        int iWidth = image.getWidth(this);
        if (iWidth == -1)
        {
            return;
        }
        gotWidth = true;

        // Center the image, but never start before the cell's origin.
        int startX = left + (width - iWidth) / 2;
        // Worked example: a 40-wide cell with a 30-wide image starts at left + 5. A 50-wide image
        // gives (40 - 50) / 2 = -5, so it is clamped to left.
        if (startX < left)
            startX = left;

        int startY = bottom + (height - iHeight) / 2;
        if (startY < bottom)
            startY = bottom;

        // Trim the image if it is bigger than the cell.
        if (startX + iWidth > left + width)
            iWidth = (left + width) - startX;
        // Continuing that example, the 50-wide image is trimmed to 40 so nothing is drawn outside
        // the cell.
        if (startY + iHeight > bottom + height)
            iHeight = (bottom + height) - startY;

        area.drawImage(image, startX, startY,
                       startX + iWidth, startY + iHeight,
                       0, 0, iWidth, iHeight,
                       bg, this);
    }

    /** Called with new image information.  Returns false once width,
        height and the complete image data have been reported.
    */
    public boolean imageUpdate( Image img, int infoflags, int x, int y,
                                int width, int height )
    {
        // These flags only ever become true and are never reset.
        if ((infoflags & ImageObserver.WIDTH) != 0)
        {
            gotWidth = true;
        }

        if ((infoflags & ImageObserver.HEIGHT) != 0)
        {
            gotHeight = true;
        }

        // Property updates never complete the image.
        if ((infoflags & ImageObserver.PROPERTIES) != 0)
        {
            return true;
        }

        if ((infoflags & ImageObserver.ALLBITS) != 0)
        {
            gotData = true;
        }

        // Updates stop only once width, height and all bits have been reported.
        if (gotWidth & gotHeight & gotData)
        {
            return false;   // No more updates needed.
        }

        return true;
    }


    private Image[] m_oImageArray;

    private boolean gotWidth = false;
    private boolean gotHeight = false;
    private boolean gotData = false;

}
