/* Stand-in for the UI toolkit: one side of a shuttle (a list whose items can be taken and given). */
package oracle.ewt.shuttle;

import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;

/**
 * A side of a shuttle. The shuttle takes the selected (or all) items of one
 * side as Transferables, gives them to the other side and removes them from
 * the first. Item events tell the shuttle that the selection changed,
 * action events ask it to move the selection across.
 */
public interface ToMultiItemPicker extends ItemSelectable
{
  /** Returns the component that shows the items. */
  public Component getComponent();

  public boolean isItemSelected();

  public boolean isSelectableItemPresent();

  public Transferable[] getSelectedItems();

  public Transferable[] getAllSelectableItems();

  /** Adds the items; false when they could not be taken. */
  public boolean addSelectedItems(Transferable[] items);

  public void removeSelectedItems();

  public void removeAllSelectableItems();

  public DataFlavor[] getSupportedDataFlavors();

  public boolean canAcceptFlavors(DataFlavor[] flavors);

  public boolean isReorderable();

  public boolean isSelectionUpwardlyMobile();

  public boolean isSelectionDownwardlyMobile();

  public void moveSelectionUp();

  public void moveSelectionDown();

  public void deselectAll();

  public void addActionListener(ActionListener l);

  public void removeActionListener(ActionListener l);
}
