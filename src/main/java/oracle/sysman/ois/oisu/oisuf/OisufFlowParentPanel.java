/*
 * Holds the per-phase panels and accepts the keyboard focus, so key presses on the chart reach it.
 */
package oracle.sysman.ois.oisu.oisuf;

import oracle.ewt.lwAWT.LWContainer;

/**
 * The panel the flow chart is drawn on, holding one child panel per phase. It takes the keyboard
 * focus, so that the chart receives the Delete and Escape keys.
 */
public class OisufFlowParentPanel extends LWContainer
{
  public OisufFlowParentPanel()
  {
    setFocusable(true);
  }
}
