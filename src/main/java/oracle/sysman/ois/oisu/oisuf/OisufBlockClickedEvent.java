/*
 * Carries a click on a flowchart block to listeners: the source, a state code meant to be
 * ARROW_CLICKED or DOUBLE_CLICKED, and a flow name that getPhaseName returns.
 */
package oracle.sysman.ois.oisu.oisuf;

import java.util.EventObject;

public class OisufBlockClickedEvent extends EventObject {

public static final int ARROW_CLICKED = 0; 
public static final int DOUBLE_CLICKED = 1;


    /**
     * The style argument is stored as the state that getState returns, and nothing limits it to
     * the two constants.
     */
    public OisufBlockClickedEvent(Object source, int style, String flowName) {
        super(source);
        m_state = style;
        m_sFlowName = flowName;
    }

    public int getState() {
        return m_state;
    }

    public String  getPhaseName() {
      return m_sFlowName;
    }

    public String toString() {
      return "";
    }

    public boolean equals(Object oOtherObject) {
      if (this == oOtherObject)
        return true;

      if (!(oOtherObject instanceof OisufArrowEvent))
        return false;

      OisufArrowEvent oOtherArrowEvent = (OisufArrowEvent)oOtherObject;

        if (toString() == oOtherArrowEvent.toString())
            return true;

      return false;
    }

   private int m_state;
   private String m_sFlowName;
}
