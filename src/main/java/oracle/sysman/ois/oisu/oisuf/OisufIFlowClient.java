package oracle.sysman.ois.oisu.oisuf;

import java.util.BitSet;
import java.util.Vector;

/**
 * The client of the flow chart widget: the node that started an add, copy or move. It holds the
 * selection mode with the command and the phases the command may go to, and handles the Delete
 * key and the enabling of the edit menu.
 */
public interface OisufIFlowClient
{
  /**
   * @return the current selection mode
   */
  public OisufFlowSelectionMode getSelectionStatus();

  /**
   * Sets the selection mode.
   * @param mode the new mode
   */
  public void setSelectionStatus(OisufFlowSelectionMode mode);

  /**
   * Ends the selection: the mode goes back to normal.
   */
  public void disableSelectionStatus();

  /**
   * @return the command that started the selection
   */
  public BitSet getSelectionCommandID();

  /**
   * @return the names of the phases in which an arrow may be picked
   */
  public Vector getSelectionValidPhases();

  /**
   * Called when Delete is pressed on the chart.
   * @param block the data of the current block, or null
   */
  public void deletePressedOn(Object block);

  /**
   * Called when a block is selected (true) or the selection is cleared (false).
   * @param enable whether a block is selected
   */
  public void setEnableEditMenu(boolean enable);
}
