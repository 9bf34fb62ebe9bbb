package oracle.sysman.ois.oisu.oisuf;

import java.util.EventListener;

/**
  * OisufArrowSelListener interface:
  * Notified whenever an arrow is selected.
  */

public interface OisufArrowSelListener extends EventListener {
  /**
   * Called with the event describing the selected arrow.
   */
  public void arrowSelectionPerformed(OisufArrowSelectionEvent event);
}
