package oracle.sysman.ois.oisu.oisur;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.IOException;

import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeActivateListener;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeItemEvent;
import oracle.ewt.dTree.DTreeRange;
import oracle.ewt.dTree.DTreeRangeSet;
import oracle.ewt.dTree.DTreeSelection;
import oracle.ewt.dTree.DTreeSelectionEvent;
import oracle.ewt.dTree.DTreeSelectionListener;
import oracle.ewt.shuttle.ToMultiItemPicker;

// ---------------------------------------------------------------------
//    This class implements two selection operations for one Tree Based
//    on Mutiselection list
// ---------------------------------------------------------------------
abstract class OisurBaseDTreePicker implements ToMultiItemPicker,
		DTreeSelectionListener, DTreeActivateListener, KeyListener {
	/**
	 * This will return false, since we will not allow reordering a tree
	 */
	public boolean isReorderable() {
		return false;
	}

	/**
	 * This will return false, since we will not allow moving the selection
	 * upwards in a tree
	 */
	public boolean isSelectionUpwardlyMobile() {
		return false;
	}

	/**
	 * This will return false, since we will not allow moving the selection
	 * downwards in a tree
	 */
	public boolean isSelectionDownwardlyMobile() {
		return false;
	}

	/**
	 * This will have no effect, since we will not allow moving the selection
	 * upwards in a tree
	 */
	public void moveSelectionUp() {
	}

	/**
	 * This will have no effect, since we will not allow moving the selection
	 * downwards in a tree
	 */
	public void moveSelectionDown() {
	}

	/**
	 * Checks whether any of the incoming data flavors is supported
	 */
	public boolean canAcceptFlavors(DataFlavor[] flavors) {
		// Returns true as soon as any one incoming flavor equals a supported one; an empty array
		// returns false.
		DataFlavor[] localFlavors = sSupportedFlavors;

		for (int i = 0; i < flavors.length; i++) {
			for (int j = 0; j < localFlavors.length; j++) {
				if (flavors[i].equals(localFlavors[j])) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Are there any "selectable" items.
	 */
	public boolean isSelectableItemPresent() {
		DTreeItem rootItem = _tree.getRoot();

		// A null root or a root with no children means there is nothing to select.
		return (rootItem == null) ? false : (rootItem.getItemCount() != 0);
	}

	/**
	 * Do we have any selected items directly in the tree.
	 */
	public boolean isItemSelected() {
		return _tree.getSelection().getHasSelection();
	}

	/**
	 * Deselect all "selectable" items.
	 */
	public void deselectAll() {
		DTreeSelection currSelection = _tree.getSelection();

		if (currSelection != null) {
			// Installing an empty range set clears the selection; a null selection is left
			// untouched.
			currSelection.setSelectionRanges(new DTreeRangeSet());
		}
	}

	/**
	 * Add the set of selected items to the selection.
	 */
	public boolean addSelectedItems(Transferable[] selectedItems) {
		return _insertItems(selectedItems);
	}

	/**
	 * Remove all the selected items.
	 */
	public void removeSelectedItems() {

		DTreeRangeSet lRangeSet = _tree.getSelection().getSelectionRanges();

		// If no selection, then we can bail right here
		if (lRangeSet.getCount() == 0) {
			return;
		}

		// Ranges are removed one after another, and each removal shifts later siblings down. The
		// start of each later range is therefore reduced by the count already removed before it
		// under the same parent. Example: ranges (start 2, count 3) and (start 8, count 2) of one
		// parent are removed at 2 and then at 5; a range of another parent keeps its start.
		DTreeRange currRange = lRangeSet.getRange(0);
		int lOffsetChange = 0;

		for (int i = 0; i < lRangeSet.getCount(); i++) {
			DTreeItem parentItem = currRange.getParent();

			if (parentItem instanceof OisurDTreeObjectParent) {
				((OisurDTreeObjectParent) parentItem).removeItems(currRange
						.getStartIndex(), currRange.getCount());
			}

			// Before we continue, recompute the range index offsets so they
			// match the actual delete positions.
			if (i + 1 < lRangeSet.getCount()) {
				DTreeRange lNextRange = lRangeSet.getRange(i + 1);
				lOffsetChange = 0;

				for (int j = 0; j <= i; j++) {
					DTreeRange lDoneRange = lRangeSet.getRange(j);
					if (lDoneRange.getParent() == lNextRange.getParent()
							&& lDoneRange.getStartIndex() < lNextRange.getStartIndex()) {
						lOffsetChange += lDoneRange.getCount();
					}
				}
				currRange = new DTreeRange(lNextRange.getParent(), lNextRange
						.getStartIndex()
						- lOffsetChange, lNextRange.getCount());
			}

		}
		// The stored ranges no longer match the tree after removal, so the selection is cleared.
		deselectAll();
	}

	/**
	 * Remove all "selectable" items.
	 */
	public void removeAllSelectableItems() {
		// Requires the root to be an OisurDTreeObjectParent; any other root throws
		// ClassCastException.
		OisurDTreeObjectParent root = (OisurDTreeObjectParent) _tree.getRoot();
		_removeAllChildren(root);
	}

	/**
	 * Get all the selected items but don't remove them from selection.
	 */
	public Transferable[] getSelectedItems() {
		// Callers receive clones, not the items in the tree. An item that cannot be cloned gives a
		// null clone, which is wrapped as it is.
		OisurDTreeObjectChild clones[] = _cloneRangeSet(_tree.getSelection()
				.getSelectionRanges());
		OisurDTreeObjectTransfer transfers[] = new OisurDTreeObjectTransfer[clones.length];

		for (int i = 0; i < clones.length; i++) {
			transfers[i] = new OisurDTreeObjectTransfer(clones[i]);
		}

		return transfers;
	}

	/**
	 * Get all the "selectable" items.
	 */
	public Transferable[] getAllSelectableItems() {
		// Covers only the root's direct children. If any child refuses to be cloned, the whole
		// result is null.
		OisurDTreeObjectRoot root = (OisurDTreeObjectRoot) _tree.getRoot();
		int rootChildren = root.getItemCount();
		OisurDTreeObjectTransfer[] transferables = new OisurDTreeObjectTransfer[rootChildren];
		OisurDTreeObjectChild rootChild = null;

		try {
			for (int i = 0; i < rootChildren; i++) {
				rootChild = (OisurDTreeObjectChild) root.getItem(i).clone();
				transferables[i] = new OisurDTreeObjectTransfer(rootChild);
			}
		} catch (CloneNotSupportedException e) {
			return null;
		}

		return transferables;
	}

	/**
	 * Return the data flavor(s) for <CODE>getSelectedItems()</CODE>. The array
	 * is returned sorted in highest fidelity order.
	 */
	public DataFlavor[] getSupportedDataFlavors() {
		return sSupportedFlavors;
	}

	/**
	 * We don't really have a component, so we make the control we're managing
	 * selection for the component.
	 */
	public Component getComponent() {
		// A separately set display component takes precedence over the tree.
		if (_display != null) {
			return _display;
		} else {
			return _tree;
		}
	}

	/**
	 * Add the action listener
	 */
	public void addActionListener(ActionListener listener) {
		_actionListener = AWTEventMulticaster.add(_actionListener, listener);

		// The tree activate and key listeners are attached once, with the first action listener.
		if (_actionListener == listener) {
			_tree.addActivateListener(this);

			_tree.addKeyListener(this);
		}
	}

	/**
	 * Remove the action listener.
	 */
	public void removeActionListener(ActionListener listener) {
		_actionListener = AWTEventMulticaster.remove(_actionListener, listener);

		// The tree activate and key listeners stay attached until the last action listener has
		// been removed.
		if (_actionListener == null) {
			_tree.removeActivateListener(this);

			_tree.removeKeyListener(this);
		}

	}

	/**
	 * Remove the item listener
	 */
	public void removeItemListener(ItemListener listener) {
		_tree.removeSelectionListener(this);

		_itemListener = AWTEventMulticaster.remove(_itemListener, listener);
	}

	/**
	 * Add the item listener
	 */
	public void addItemListener(ItemListener listener) {
		_tree.addSelectionListener(this);

		_itemListener = AWTEventMulticaster.add(_itemListener, listener);
	}

	// --------------------------------------------------------------------
	// Semantic Specific
	// --------------------------------------------------------------------

	/**
	 * Return the list of selected objects for an item event.
	 */
	public Object[] getSelectedObjects() {
		return getSelectedItems();
	}

	// --------------------------------------------------------------------
	// DTreeSelectionListener Integration
	// --------------------------------------------------------------------

	/**
	 * Nothing to do as of yet...
	 */
	public void dTreeSelectionChanging(DTreeSelectionEvent event) {
	}

	/**
	 * Selection has changed. Inform the current ItemListener.
	 */
	public void dTreeSelectionChanged(DTreeSelectionEvent event) {
		// The event names no item, so listeners must read the selection through
		// getSelectedObjects().
		_itemListener.itemStateChanged(new ItemEvent(this,
				ItemEvent.ITEM_STATE_CHANGED, null, ItemEvent.SELECTED));
	}

	/**
	 * Handle activation of an item.
	 */
	public void dTreeItemActivate(DTreeItemEvent evt) {
		// Only activation events with ID 2004 are forwarded as an action; other IDs are ignored.
		if (evt.getID() == 2004) {
			_actionListener.actionPerformed(new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED, null));
		}
	}

	/**
	 * Handle display of ActionEvent if a return is intercepted.
	 */
	public void keyPressed(KeyEvent e) {
		// First check is to see that this is the key code we want
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter fires the same action as item activation.
			_actionListener.actionPerformed(new ActionEvent(this,
					ActionEvent.ACTION_PERFORMED, null));
		}
	}

	/**
	 * Handle various key typed event
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * handle various key released event
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Insert a set of transferables.
	 */
	protected boolean _insertItems(Transferable[] selectedItems) {

		// Every item must pass the flavor check before anything is inserted, so one unsupported
		// item rejects the whole batch. Later failures return false, and items inserted earlier in
		// the loop stay in the tree.
		if (!_checkFlavorCompatibility(selectedItems)) {
			return false;
		}

		_getRangeSet(_tree.getSelection().getSelectionRanges());
		int selectedCount = selectedItems.length;

		for (int i = 0; i < selectedCount; i++) {
			try {
				Transferable currItem = selectedItems[i];

				if (currItem
						.isDataFlavorSupported(OisurDTreeObjectTransfer.dTreeSimpleChildFlavor)) {

					OisurDTreeObjectChild incoming = (OisurDTreeObjectChild) currItem
							.getTransferData(OisurDTreeObjectTransfer.dTreeSimpleChildFlavor);

					insertOneItem(incoming);

				} else if (currItem
						.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					String[] inserting = null;
					Object result = null;

					try {
						result = currItem
								.getTransferData(DataFlavor.stringFlavor);
						// The string flavor may yield a String[] or a single String. A single
						// String is wrapped in a one-element array, and anything else rejects the
						// batch.
						inserting = (String[]) result;
					} catch (ClassCastException e) {
						if (result instanceof String) {
							inserting = new String[1];
							inserting[0] = (String) result;
						} else {
							return false;
						}
					}

				} else {
					return false;
				}

			} catch (IOException io) {
				return false;
			} catch (UnsupportedFlavorException flavor) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Remove the given RangeSet from the tree.
	 */
	protected void _removeRangeSet(DTreeRangeSet rangeSet) {
		int numRanges = rangeSet.getCount();
		DTreeRange currRange;
		DTreeItem parentItem;

		// Each range is removed at its stored start index without adjusting for earlier removals.
		// Ranges whose parent is not an OisurDTreeObjectParent are skipped.
		for (int i = 0; i < numRanges; i++) {
			currRange = rangeSet.getRange(i);
			parentItem = currRange.getParent();

			if (parentItem instanceof OisurDTreeObjectParent) {
				((OisurDTreeObjectParent) parentItem).removeItems(currRange
						.getStartIndex(), currRange.getCount());
			}
		}
	}

	/*
	 * This method, given a DTreeItem, will recursively remove all child items.
	 * It is used by removeAllSelectableItems().
	 */
	protected void _removeAllChildren(OisurDTreeObjectParent parent) {
		int childCount = parent.getItemCount();
		OisurDTreeObjectChild child;

		// Children are visited last to first, and nested parents are emptied depth-first. The
		// direct children are then dropped in a single removeItems call. Every child must be an
		// OisurDTreeObjectChild.
		for (int currChild = childCount; currChild > 0; currChild--) {
			child = (OisurDTreeObjectChild) parent.getItem(currChild - 1);
			if (child instanceof OisurDTreeObjectParent) {
				_removeAllChildren((OisurDTreeObjectParent) child);
			}

		}
		parent.removeItems(0, childCount);
	}

	/**
	 * This abstract method is called by _insertItems(). The method is
	 * implemented by the subclasses.
	 */
	abstract void insertOneItem(OisurDTreeObjectChild newItem);
	
	public void setFromItemTree(DTree tree)
	{
		m_oFromTree = tree;
	}
	
	protected DTree  m_oFromTree = null;
	
	
	protected DTree _tree;
	protected Component _display;
	/**
	 * The listeners for selections of items, double-clicks and returns--either
	 * denoting a FireAction event, or a simple PassAction event
	 */
	protected ActionListener _actionListener;
	/**
	 * The listeners for selections of items
	 */
	protected ItemListener _itemListener;

	/**
	 * Inserts the given newItem in the tree. If there are currently no items
	 * selected, the item is added to the tree root. Otherwise a copy of the
	 * item is added for each selected item: into the selected item itself if
	 * it is a parent, or else into the parent of the selected item.
	 */
	protected void _insertOneItem(OisurDTreeObjectChild newItem,
			OisurDTreeObjectChild[] selections) {
		// With nothing selected, the item goes under the root exactly once.
		if (selections.length == 0) {
			OisurDTreeObjectRoot root = (OisurDTreeObjectRoot) _tree.getRoot();

			root.addItem(newItem);
		} else {
			OisurDTreeObjectChild currSelection = selections[0];
			OisurDTreeObjectParent parent = null;

			// The first selection receives newItem itself and each further selection receives a
			// fresh clone. If cloning fails, the remaining selections are skipped and earlier
			// additions stay.
			OisurDTreeObjectChild currAdd = newItem;

			for (int j = 0; j < selections.length; j++) {
				currSelection = selections[j];

				if (currAdd == null) {
					try {
						currAdd = (OisurDTreeObjectChild) newItem.clone();
					} catch (CloneNotSupportedException e) {
						return;
					}
				}

				if (currSelection instanceof OisurDTreeObjectParent) {
					parent = (OisurDTreeObjectParent) currSelection;
				} else if (currSelection instanceof OisurDTreeObjectChild) {
					// A non-parent selection is added to its own parent, which must be an
					// OisurDTreeObjectParent.
					parent = (OisurDTreeObjectParent) currSelection.getParent();
				} else {
					// Reached only for a null selection entry, which sends the copy to the root.
					parent = (OisurDTreeObjectRoot) _tree.getRoot();
				}

				parent.addItem(currAdd);

				currAdd = null;
			}
		}

	}

	/**
	 * Called by _cloneRangeSet. Clones cloneable data.
	 */
	protected static OisurDTreeObjectChild _cloneItem(DTreeItem cloneee) {
		// Returns null on failure, so callers' arrays may contain null entries.
		try {
			OisurDTreeObjectChild clone = (OisurDTreeObjectChild) cloneee
					.clone();

			return clone;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * Given a DTreeRangeSet, return a corresponding set of items.
	 */
	protected OisurDTreeObjectChild[] _getRangeSet(DTreeRangeSet rangeSet) {

		// Get the number of ranges, and run through & get the selection "width"
		int numObjects = 0;
		int numRanges = rangeSet.getCount();
		int currIndex;
		int lastIndex;

		// The first pass sizes the array from all range counts, and the second fills it in range
		// order. Example: ranges of 3 and 2 items give 5 entries, with the first range in slots
		// 0-2. Every item must be an OisurDTreeObjectChild.
		for (int i = 0; i < numRanges; i++) {
			numObjects += rangeSet.getRange(i).getCount();
		}

		OisurDTreeObjectChild[] rangeItems = new OisurDTreeObjectChild[numObjects];
		int arrayIndex = 0;

		// Run through all the selected ranges of items, and assign them into
		// the selectionItems array.
		for (int i = 0; i < numRanges; i++) {

			DTreeRange currRange = rangeSet.getRange(i);
			DTreeItem currParent = currRange.getParent();
			currIndex = currRange.getStartIndex();
			lastIndex = currIndex + currRange.getCount();

			for (int j = currIndex; j < lastIndex; j++) {
				rangeItems[arrayIndex] = (OisurDTreeObjectChild)currParent.getItem(j);
				arrayIndex += 1;
			}
		}

		return rangeItems;
	}

	/**
	 * Given a DTreeRangeSet, return a set of clones of the corresponding set of
	 * selected items.
	 */
	protected OisurDTreeObjectChild[] _cloneRangeSet(DTreeRangeSet rangeSet) {
		// Get the number of ranges, and run through & get the selection "width"
		int numObjects = 0;
		int numRanges = rangeSet.getCount();
		int currIndex;
		int lastIndex;

		for (int i = 0; i < numRanges; i++) {
			numObjects += rangeSet.getRange(i).getCount();
		}

		OisurDTreeObjectChild[] clonedItems = new OisurDTreeObjectChild[numObjects];
		int arrayIndex = 0;

		// Run through all the selected ranges of items, and assign them into
		// the selectionItems array.
		for (int i = 0; i < numRanges; i++) {
			DTreeRange currRange = rangeSet.getRange(i);
			DTreeItem currParent = currRange.getParent();
			currIndex = currRange.getStartIndex();
			lastIndex = currIndex + currRange.getCount();

			for (int j = currIndex; j < lastIndex; j++) {
				// Uncloneable items leave null in their slot, and the array length is unchanged.
				clonedItems[arrayIndex] = _cloneItem((currParent.getItem(j)));
				arrayIndex += 1;
			}
		}

		return clonedItems;
	}

	/**
	 * Checks if the given flavor is compatible with (part of a the set
	 * sSupported Flavors array).
	 */
	protected boolean _checkFlavorCompatibility(Transferable[] items) {
		// A null array is rejected, null elements are skipped, and an empty array is accepted.
		if (items == null) {
			return false;
		}

		Transferable current;

		for (int i = 0; i < items.length; i++) {
			current = items[i];
			if (current != null) {
				if (!canAcceptFlavors(current.getTransferDataFlavors())) {
					return false;
				}
			}
		}
		return true;
	}

	// --------------------------------------------------------------------
	// Static Data Members
	// --------------------------------------------------------------------

	/**
	 * A copy of the data flavors supported by this class. We construct this
	 * array here once, so that us and the caller don't need to re-instantiate
	 * it.
	 */
	protected static final DataFlavor[] sSupportedFlavors = {
			OisurDTreeObjectTransfer.dTreeSimpleChildFlavor,
			DataFlavor.stringFlavor };
	
}
