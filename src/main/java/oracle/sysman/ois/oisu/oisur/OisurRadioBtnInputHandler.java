/*
 * Cell editor that flips Boolean radio-button cells when the user clicks the mouse or types a
 * space. In the default radio behaviour, setting a cell makes it the only TRUE cell in its column.
 * In one-or-more behaviour, each clicked cell is set TRUE. A cell that was already TRUE is then
 * cleared again if another row is TRUE.
 */
package oracle.sysman.ois.oisu.oisur;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;

/**
* Cell input handler that toggles Boolean radio button cells.
*
**/

public class OisurRadioBtnInputHandler extends CellInputHandler {

    /**
       * Toggle the cell state.
    **/
    public void mousePressed(MouseEvent event, Grid grid, int col, int row){
	// The base handler runs first, before the value is changed.
	super.mousePressed(event, grid, col, row);

	toggleValue(grid, col, row);
    }

    /**
    * Handle character. Toggle the value on SPACE
    **/
    public void keyTyped(KeyEvent event, Grid grid, int col, int row){
       
      if(event.getKeyChar() == SPACE)
	toggleValue(grid, col, row);
    }

    /**
     * A null cell counts as unchecked and is set TRUE.
     */
    private void toggleValue( Grid grid, int col, int row){

	        TwoDDataSource ds = grid.getDataSource();

		Object object = ds.getData(col, row);

		boolean bSetTrue = false;
		boolean bSetFalse = false;

		if (object == null)
		{
			bSetTrue = true;
		}
		else 
		{
			if( (Boolean)object )
			{	
				// In one-or-more mode, clicking a checked cell is allowed to clear it, but only
				// after the later check.
				if( m_Behaviour == ONE_OR_MORE_BEHAVIOUR )
					bSetFalse = true;

				bSetTrue = true;
			}

			if( !((Boolean)object) )
			{
				bSetTrue = true;
			}
		}
		
		if( bSetTrue )
		{
			// For example, with rows [F,T,F], clicking row 0 writes [T,F,F]; clicking a TRUE cell
			// rewrites the same column state.
			if( m_Behaviour == RADIO_BEHAVIOUR )
			{
				int rowCount = ds.getRowCount();

				for (int i = 0; i < rowCount; i++) 
				{
					if (i != row)
						ds.setData(col, i, Boolean.FALSE);
					else
						ds.setData(col, i, Boolean.TRUE);
				}
			}
			else
				ds.setData(col,row, Boolean.TRUE);
	        }

		// With rows [T,T,F], clicking row 0 sets it TRUE, finds row 1 TRUE, and clears row 0. With
		// [T,F,F], row 0 stays TRUE, so one-or-more mode keeps at least one cell set.
		if( bSetFalse )
		{
			int rowCount = ds.getRowCount();

			for( int i = 0; i < rowCount; i++ )
			{
				object = ds.getData( col, i );
			
				if( i != row && ((Boolean)object) )
				{
					ds.setData(col,row, Boolean.FALSE);
					break;
				}
			}
		}
			
    }

    private int m_Behaviour = RADIO_BEHAVIOUR;

	public static final int RADIO_BEHAVIOUR = 0;
	public static final int ONE_OR_MORE_BEHAVIOUR = 1;

    /**
    * Returns the shared instance of this class.
    **/
    public static CellInputHandler getCellInputHandler(){
	if (_sInputHandler == null)
	    _sInputHandler = new OisurRadioBtnInputHandler();		
	return _sInputHandler;
    }

    public OisurRadioBtnInputHandler( int behaviour )
    {
		m_Behaviour = behaviour;
    }

    // Cache the shared instance of this
    private static OisurRadioBtnInputHandler _sInputHandler;
    // Constants
    private static final int SPACE = (int)' ';
    private OisurRadioBtnInputHandler(){};
}
