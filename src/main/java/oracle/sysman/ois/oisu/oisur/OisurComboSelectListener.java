package oracle.sysman.ois.oisu.oisur;

import java.util.EventListener;

import oracle.ewt.grid.ComboBoxInputHandler;

/**
 * This is a content selection listener for combobox.
 */

public interface OisurComboSelectListener extends EventListener {
	/**
	 * Called when the selection of a combo box gets gained.
	 *
	 * @param source
	 *            The combo box handler, whose selection has changed.
	 * @param row
	 *            the row index of the combo box.
	 * @param column
	 *            the column index of the combo box
	 */
	public void selectionGained(ComboBoxInputHandler source, int row, int column);
}
