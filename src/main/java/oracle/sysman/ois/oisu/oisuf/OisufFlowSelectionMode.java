/*
 * Defines four fixed selection modes of the flow chart as singleton constants. The constructor is
 * private, so no other instance can exist and identity comparison decides the mode.
 */
package oracle.sysman.ois.oisu.oisuf;

/**
 * The selection modes of the flow chart: normal, or one of the modes in which the user picks an
 * arrow as the place where a block is added, copied or moved to. There is one instance per mode,
 * so modes may be compared with ==.
 */
public class OisufFlowSelectionMode
{
  public static final OisufFlowSelectionMode NORMAL_SELECTION_MODE = new OisufFlowSelectionMode();
  public static final OisufFlowSelectionMode ADD_SELECTION_MODE = new OisufFlowSelectionMode();
  public static final OisufFlowSelectionMode COPY_SELECTION_MODE = new OisufFlowSelectionMode();
  public static final OisufFlowSelectionMode MOVE_SELECTION_MODE = new OisufFlowSelectionMode();

  /**
   * Private, so the four constants above are the only modes.
   */
  private OisufFlowSelectionMode()
  {
  }

  /**
   * @return true for the normal mode, in which no arrow is being picked
   */
  public boolean isNormal()
  {
    // Identity comparison is enough, since NORMAL_SELECTION_MODE is the only normal instance.
    return this == NORMAL_SELECTION_MODE;
  }
}
