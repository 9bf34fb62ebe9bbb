/*
 * Edits grid cells through one shared handler, obtained from getOisCellInputHandler, which reuses
 * a single borderless LWTextField created on first use and commits the field's text.
 */
package oracle.sysman.ois.oisu.oisud;

import java.awt.Component;

import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.TextFieldInputHandler;
import oracle.ewt.lwAWT.lwText.LWTextField;

public class OisudTextFieldInputHandler extends TextFieldInputHandler
{
    private LWTextField              sLWTextField;
    private static OisudTextFieldInputHandler
    							   sInputHandler;

    OisudTextFieldInputHandler()
    {
    }

    public synchronized Component getEditControl(Grid grid, int column,
                                                 int row)

    {
        if (sLWTextField == null)
        {
            sLWTextField = new LWTextField();
            sLWTextField.setBorderPainter(null);
        }

        return sLWTextField;
    }

    /**
     * The committed value is the text read from getLWTextField, without trimming.
     */
    public synchronized Object commitEdit(Grid grid, int column, int row)
    {
		LWTextField edit = getLWTextField();
		Object data = edit.getText();

		return data;
    }

    /**
     * Creates the shared instance on the first call; unlike the edit methods, this one is not
     * synchronized.
     */
    public static CellInputHandler getOisCellInputHandler()
    {
	    if ( sInputHandler == null )
			sInputHandler = new OisudTextFieldInputHandler();
		return sInputHandler;
    }
}
