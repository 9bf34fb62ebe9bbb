package oracle.sysman.ois.oisu.oisua;

import java.awt.event.MouseEvent;
import java.util.EventListener;

/**
 * Callbacks from the navigator. Items arrive as plain Object, so implementers must check the type
 * themselves.
 */
public interface OisuaNavigatorChangeListener extends EventListener
{
	/*
	**Method that gets called when the user changes a selection on the UI.
	*/
	int selectionChanged(Object item);
	/*
	**Method that gets called before the user changes a selection on the UI.
	*/
	int selectionChanging(Object item);

	/*
	**Method that gets called when the user requests to remove an item in the UI.
	*/
	void deletePressed(Object item);
	/*
	**Turns off selection mode.
	*/
	void disableSelectionMode();
	/*
	**Right-click event on the given item.
	*/
	void rightClick(Object item, MouseEvent evt);
	/*
	**Remove right-click handling.
	*/
	void removeRightClick();
}
