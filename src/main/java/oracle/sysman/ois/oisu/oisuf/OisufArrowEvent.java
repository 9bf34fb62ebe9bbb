package oracle.sysman.ois.oisu.oisuf;

import java.util.EventObject;

public class OisufArrowEvent extends EventObject
{
    /**
     * Values for the state. The constructor stores any int without checking it against them.
     */
    public final static int ARROW_CLICKED = 0;
    public final static int ARROW_ENTERED = 1;
    public final static int ARROW_EXITED =  2;

    private int m_state;

    /**
     * Constructor for an arrow event
     */
    public OisufArrowEvent(int style, Object source)
    {
        // style becomes the value that getState returns.
        super(source);
        m_state = style;
    }

    public int getState()
    {
        return m_state;
    }
    public String toString()
    {
        // Every event returns the same empty text, so the reference check in equals sees the same
        // literal for any two events.
        return "";
    }

    /**
     *  This method returns true of this, and the other object are equal.
     *  <p>This method will return false if one of the following is true:
     *  <ul>
     *  <li> the object passed in is null.
     *  <li> the object passed in is not an instance of OisufArrowEvent
     *  <li> the toString values of the two objects are not the same reference.
     *  </ul>
     *
     *  @param    oOtherObject    as a Object - the Other object
     *
     *  @return true if the two objects are considered equal.
     *  @return false if the two objects are considered NOT equal.
     */
    public boolean equals(java.lang.Object oOtherObject)
    {
        if (this == oOtherObject)
        {
            return true;
        }

        if (!(oOtherObject instanceof OisufArrowEvent))
        {
            return false;
        }

        OisufArrowEvent oOtherOisArrowEvent =
            (OisufArrowEvent)oOtherObject;
        if (this.toString() == oOtherOisArrowEvent.toString())
        {
            return true;
        }

        return false;
    }

}
