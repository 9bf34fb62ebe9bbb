/*
 * Draws a Boolean grid cell as a 14-pixel radio button centred in the cell. It first clears the
 * cell with the background colour and then shrinks the area by the appearance insets. paintRadio
 * then draws two rings of shaded arcs, a white face, and a black dot when the value is true. A
 * single lazily created instance is shared through getCellPainter.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ColorUtils;
import oracle.ewt.grid.CellPainter;
import oracle.ewt.util.ImmInsets;

/**
	Paints a Boolean grid cell as a radio button.
**/
public class OisurRadioBtnCellPainter implements CellPainter
{

    /**
	* CellPainter implementation
	* Paints a radio button centered in the cell, checked when the data is TRUE.
    **/
    public void paint(Graphics g, int baseX, int baseY, int cellW, int cellH, Object data, Appearance appearance, boolean isSelected)
    {
	// Clear the background
	g.setColor(appearance.getBackground());
	g.fillRect(baseX, baseY, cellW, cellH);

	// A null value leaves the cell blank after clearing it.
	if(data == null){
	    return;
	}  
	
	if (!(data instanceof Boolean)){
	    throw new IllegalArgumentException();
	}

	// Adjust for insets
	ImmInsets insets = appearance.getInsets();
	if(insets != null) {
	    baseX += insets.left;
	    baseY += insets.top;
	    // Narrows the drawing area so the button is centred inside the padding, not the whole
	    // cell.
	    cellW -= (insets.left+insets.right);
	    cellH -= (insets.top+insets.bottom);
	}
	
	// Paint the artifacts
	if (isSelected) {
	    g.setColor(Color.black);
	}

	int radioWidth = 14;
	int radioHeight = 14;

	// For example, a 30-pixel-wide area gives an offset of (30-14)/2 = 8. A 10-pixel area gives
	// -2, which is clamped so the button never starts left of the area.
	int xPos = baseX + ((cellW - radioWidth)/2);
	if( xPos < baseX )
		xPos = baseX;
	
	int x1 = xPos + radioWidth;
	if( x1 > (baseX + cellW) )
		x1 = baseX + cellW;
	
	int yPos = baseY + ((cellH - radioHeight)/2);
	if( yPos < baseY )
		yPos = baseY;

	int y1 = yPos + radioHeight;
	if( y1 > (baseY + cellH) )
		y1 = baseY + cellH;

	paintRadio( g, xPos, yPos, radioWidth, radioWidth, appearance, ((Boolean)data).booleanValue(), isSelected );
    }
	
	/**
	 * Draws a dark upper-left arc starting at 45 degrees and sweeping 185 degrees, and a light arc
	 * sweeping the other way. It repeats both arcs one pixel inward to give a sunken ring.
	 */
	protected void paintRadio( Graphics g, 
							   int xPos, int yPos,
							   int width, int height,
							   Appearance appearance, boolean aboutToCheck,
							   boolean isSelected )
	{
		Color oldColor = g.getColor();

		Color c = appearance.getSelectBackground();

		// paint indents
		g.setColor( ColorUtils.darkerShadeColor( Color.black ) );
		g.drawArc( xPos, yPos, width, height, 45, 185 );
		g.setColor( ColorUtils.lighterShadeColor( Color.lightGray ) );
		g.drawArc( xPos, yPos, width, height, 45, -185 );
		
		xPos++;
		yPos++;
		width--;
		height--;

		g.setColor( ColorUtils.darkerShadeColor( Color.black ) );
		g.drawArc( xPos, yPos, width, height, 45, 185 );
		g.setColor( ColorUtils.lighterShadeColor( Color.lightGray ) );
		g.drawArc( xPos, yPos, width, height, 45, -185 );	

		xPos++;
		yPos++;
		width--;
		height--;
	
		// paint back
		g.setColor( Color.white );
		// After two one-pixel steps, a 14-pixel button has a 12-pixel white face. The dot then
		// starts 2 pixels further in and is 8 pixels across.
		g.fillOval( xPos, yPos, width, height );

		if( aboutToCheck )
		{
			g.setColor( Color.black );
			g.fillOval( xPos+2, yPos+2, width-4, height-4 );
			g.setColor( oldColor );
		
		}
	}

    /**
    * Returns the shared instance of this class.
    **/
    public static CellPainter getCellPainter()
    {
	if (_sInputHandler == null)
	    _sInputHandler = new OisurRadioBtnCellPainter();		
	return _sInputHandler;
    }

    // Cached value: singleton
    private static OisurRadioBtnCellPainter _sInputHandler = null;
    private static final int _MARGIN = 4;

    /**
     * Protected so subclasses can override paintRadio while callers use the shared instance.
     */
    protected OisurRadioBtnCellPainter() {}
}
