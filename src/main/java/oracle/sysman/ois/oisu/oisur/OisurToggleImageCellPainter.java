package oracle.sysman.ois.oisu.oisur;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.CellPainter;
import oracle.ewt.util.ImmInsets;

/** The painter class for painting a toggling Boolean cell
 * Toggles between two images given in the constructor
 */
public class OisurToggleImageCellPainter extends Object implements CellPainter, ImageObserver {
    /**
     * Shared instance returned by getCellPainter. It is built with the protected constructor, so
     * both of its images are null.
     */
    private static OisurToggleImageCellPainter _sInputHandler ;
    private Image m_oTrueImage;
    private Image m_oFalseImage;
    /**
     * Set when the image reports its width, either in paint or in imageUpdate. gotData is set only
     * by an imageUpdate call carrying ALLBITS.
     */
    private boolean gotWidth = false;
    private boolean gotHeight = false;
    private boolean gotData = false;

    /** The constructor taking the two images
      *
      * the image is drawn in the center of the cell
      */
    public OisurToggleImageCellPainter(Image oTrueImage, Image oFalseImage) {
        m_oTrueImage = oTrueImage;
        m_oFalseImage = oFalseImage;
    }

    /** Paint the content of a toggle cell
      *
      *@param g the graphics context into which to paint
      *@param x the x ordinate of the cell.
      *@param y the y ordinate of the cell.
      *@param data the data value to display
      *@param appearance the appearance instance to use when drawing the cell.
      */
    public void paint(Graphics g, int x, int y, int width, int height,
            Object data, Appearance appearance, boolean hasFocus) {

        Color background;
        if (hasFocus) {
            background = appearance.getSelectBackground();
            g.setColor(background);
        } else {
            background = appearance.getBackground();
        }

        // A null value paints nothing. Any value that is not a Boolean is rejected with
        // IllegalArgumentException.
        if (data == null)
            return;

        if (!(data instanceof Boolean))
            throw new IllegalArgumentException();

        ImmInsets docInsets = appearance.getInsets();
        if (docInsets != null) {
            // Insets are defined, adjust accordingly
            x += docInsets.left;
            y += docInsets.top;
            width -= (docInsets.left + docInsets.right);
            height -= (docInsets.top + docInsets.bottom);
        }

        // Draw the image
        boolean bVal = (Boolean) data;
        Image oImage;
        if (bVal) {
            oImage = m_oTrueImage;
        } else {
            oImage = m_oFalseImage;
        }

        if (oImage == null)
            return;

        // draw the image centered in the cell
        int iHeight = oImage.getHeight(this);
        if (iHeight == -1)
            return;
        else
            gotHeight = true;

        int iWidth = oImage.getWidth(this);
        if (iWidth == -1)
            return;
        else
            gotWidth = true;

        // Centering example: a 40 pixel cell with a 16 pixel image gives xpos = x + 12. An image
        // larger than the cell starts at the cell edge.
        int xpos = x + ((width - iWidth) / 2);
        if (xpos < x)
            xpos = x;

        int ypos = y + ((height - iHeight) / 2);
        if (ypos < y)
            ypos = y;

        // Trims the size so the drawing stays inside the cell. The image is cropped to that size,
        // not scaled into it.
        if (xpos + iWidth > x + width)
            iWidth = x + width - xpos;
        if (ypos + iHeight > y + height)
            iHeight = y + height - ypos;

        // The background colour fills the transparent pixels of the image.
        g.drawImage(oImage, xpos, ypos, xpos + iWidth, ypos + iHeight,
                0, 0, iWidth, iHeight, background, this);

        return;
    }

    /** Implementation of the ImageObserver's image update method
      */
    public boolean imageUpdate(Image oImage, int nInfoFlags,
            int nX, int nY, int nWidth, int nHeight) {
        // Returning true asks for more updates, and false stops them once width, height and all
        // pixel data are in. A SOMEBITS update always asks for more.
        if ((nInfoFlags & ImageObserver.WIDTH) != 0)
            gotWidth = true;

        if ((nInfoFlags & ImageObserver.HEIGHT) != 0)
            gotHeight = true;

        if ((nInfoFlags & ImageObserver.SOMEBITS) != 0)
            return true;

        if ((nInfoFlags & ImageObserver.ALLBITS) != 0)
            gotData = true;

        if (gotWidth & gotHeight & gotData)
            return false;
        else
            return true;

    }

    /** The singleton of the cell painter
      *
      * protected constructor
      */
    protected OisurToggleImageCellPainter() {
    }

    /** The input handler singleton
      */
    public static CellPainter getCellPainter() {
        if (_sInputHandler == null)
            _sInputHandler = new OisurToggleImageCellPainter();

        return _sInputHandler;
    }
}
