/*
 * Declares the one callback that receives an OisufBlockClickedEvent, blockedDoubleClicked.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.util.EventListener;

public interface OisufBlockClickedListener extends EventListener {
  public void blockedDoubleClicked(OisufBlockClickedEvent event);
}
