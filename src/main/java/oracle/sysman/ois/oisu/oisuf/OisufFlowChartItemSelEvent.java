package oracle.sysman.ois.oisu.oisuf;

import java.util.EventObject;

/**
 * An event that signifies that one of the FlowChart Items is selected. This
 * event is fired by the different FlowChart node items of this flow chart
 * component
 * <p>
 */
public  class OisufFlowChartItemSelEvent extends EventObject {
  /** 
   * C'tor for the chart event
   * @param source
   */
  public OisufFlowChartItemSelEvent(Object source) {
    // EventObject rejects a null source with IllegalArgumentException.
    super(source); 
  }

  /**
   * Returns an empty string.
   * 
   * @return the string representation of this OisufFlowChartItemSelEvent
   */
  public String toString() {
    return "";
  }

  /**
   * Verifies if we are equal or not to another object
   * 
   * @param oOtherObject
   *          object to compare with
   * @return equality code
   */
  public boolean equals(Object oOtherObject) {
    if (this == oOtherObject) {
      return true;
    }
    if ( !(oOtherObject instanceof OisufFlowChartItemSelEvent)) {
      return false;
    }
    OisufFlowChartItemSelEvent other = (OisufFlowChartItemSelEvent) oOtherObject;

    if (toString() == other.toString()) {
      return true;
    }
    return false;
  }
}
