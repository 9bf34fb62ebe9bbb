/*
 * Stand-in for the UI toolkit: a group of check boxes of which at most one is on.
 */
package oracle.ewt.lwAWT;

/**
 * A group of check boxes of which at most one is on. Changes made through the group fire no
 * item events.
 */
public class LWCheckboxGroup
{
    private LWCheckbox m_oSelected;

    public LWCheckboxGroup()
    {
    }

    /** Returns the check box that is on, or null. */
    public LWCheckbox getSelectedCheckbox()
    {
        return m_oSelected;
    }

    /** Turns the check box on and the others off; null turns them all off. */
    public void setSelectedCheckbox(LWCheckbox oBox)
    {
        if (oBox != null)
            oBox.setState(true);
        else if (m_oSelected != null)
            m_oSelected.setState(false);
    }

    /** Records oBox as the one that is on, turning the previous one off. */
    void selected(LWCheckbox oBox)
    {
        LWCheckbox old = m_oSelected;
        m_oSelected = oBox;
        if (old != null && old != oBox)
            old.setState(false);
    }

    /** Records that oBox went off. */
    void deselected(LWCheckbox oBox)
    {
        if (m_oSelected == oBox)
            m_oSelected = null;
    }
}
