package oracle.sysman.ois.oisu.oisuf;

import java.util.EventListener;

/**
 * Listener interface for Flow Chart Items
 * <p>
 * 
 */
public interface OisufFlowChartItemListener extends EventListener {
  /**
   * effect to be displayed or other action to be taken when the flow chart item
   * is selected
   * 
   * @param e
   *          chart item selection event
   */
  abstract public void chartItemSelected(OisufFlowChartItemSelEvent e);

  /**
   * effect to be displayed or other action to be taken when the flow chart item
   * is selected with a double click
   * 
   * @param e
   *          chart item selection event
   */
  public void chartItemDoubleClicked(OisufFlowChartItemSelEvent e);

  /**
   * ask if we are in selection mode
   * 
   * @return whether selection on or not
   */
  public boolean isSelectionOn();

  /**
   * get the selection mode, if we are doing multiple selections or not. This
   * is like a Ctrl Key down
   * 
   * @return selection mode
   */
  public OisufFlowSelectionMode getSelectionMode();
}
