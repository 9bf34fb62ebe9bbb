/*
 * Abstract EwtContainer whose subclasses must implement enableControls. A caller can then switch
 * all of a panel's inputs on or off together without knowing which kind of panel it holds.
 */
package oracle.sysman.ois.oisu.oisur;

import oracle.ewt.EwtContainer;

/**
 * Base of the panels shown on the right-hand side and on the tab pages. OisurTabPanel enables
 * and disables them through enableControls, so that the panels of imported components are
 * shown read-only.
 */
public abstract class OisurDetailPanel extends EwtContainer
{
  public OisurDetailPanel()
  {
  }

  /**
   * Enables or disables the controls of the panel.
   * @param bEnable true to enable the controls, false to disable them
   */
  public abstract void enableControls(boolean bEnable);
}
