package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;

import oracle.sysman.oii.oiis.OiisDepRuleComp;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;

/**
 * <p>
 *  The OiscsDepRuleComp is used to contain information on components that are selected
 *  with the main component about which the settings apply
 *  for a given rule.
 * </p>
 *  <p>
 *  Simply contains a component ID, a flag indicating whether that
 *  component is selected and an integer mode ID
 *  </p>
 *
 *  <p>
 *  This class is based on {@link oracle.sysman.oii.oiis.OiisDepRuleComp}.
 * </p>
 */

public class OiscsDepRuleComp
        implements Serializable, OiscdICompareDiffable
{
    private OiscsCompInstallID m_comp;
    private boolean m_selected;
    private int m_depModeId;

    /**
     * These three constants are the values 0, 1 and 2, one for each of the three fields. No code
     * in this class reads them.
     */
    public static final int MODEID = 0;
    public static final int SELECTED = 1;
    public static final int COMPID = 2;

    public OiscsDepRuleComp(OiscsCompInstallID comp, boolean selected, int depModeId)
    {
        m_comp = comp;
        m_selected = selected;
        m_depModeId = depModeId;
    }

    /** constructor that creates an OiscsDepRuleComp object passing an OiisDepRuleComp
     *  object
     *
     *  @param depRuleComp instance of an OiisDepRuleComp
     */
    public OiscsDepRuleComp(OiisDepRuleComp depRuleComp )
    {
        // The source's component is converted into a new OiscsCompInstallID, while the flag and
        // the mode are copied as plain values. A null depRuleComp throws NullPointerException
        // here.
        m_comp = new OiscsCompInstallID( depRuleComp.getComp() );
        m_selected = depRuleComp.getSelected();
        m_depModeId = depRuleComp.getDepModeId();
    }



    // standard get/set methods
    /** determines whether this component is (allowed to be) checked or not according
     *  to a Rule.
     */
    public boolean getSelected()
    {
        return m_selected;
    }

    /** sets the boolean field that determines whether this component is (allowed to be)
     *  checked or not
     *
     */
    public void setSelected(boolean selected)
    {
        m_selected = selected;
    }

    /** retrieves the identifier of this component
     *
     */
    public OiscsCompInstallID getComp()
    {
        return m_comp;
    }

    /** retrieves the mode independent of what component it is.
     * ie: be selected or de-selected
     */
    public int getDepModeId()
    {
        return m_depModeId;
    }


    /** sets the  mode independent of what component it is.
     * ie: be selected or de-selected
     */
    public void setDepModeId(int modeId)
    {
        m_depModeId = modeId;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String
    toString()
    {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("[ CID::");
        sbuf.append(getComp());
        sbuf.append(", Selected ::");
        sbuf.append(getSelected());
        sbuf.append(", ModeID :: ");
        sbuf.append(getDepModeId());
        sbuf.append(" ]");

        return sbuf.toString();
    }


    /* (non-Javadoc)
     * @see oracle.sysman.ois.oisc.oiscu.OiscuIComparable#compareTo(oracle.sysman.ois.oisc.oiscu.OiscuIComparable)
     */
    public int
    compareTo(OiscuIComparable otherObject)
            throws OiscuDiffObjMismatchException
    {
        // A null argument returns -1, so this object sorts before null instead of throwing.
        if (otherObject == null)
            return -1;

        if (otherObject instanceof OiscsDepRuleComp == false)
        {
            // Not the same type...so we can't sort
            throw new
                    OiscuDiffObjMismatchException("S_NOT_A_DEPRULECOMP_OBJECT_FOR_DIFF");
        }
        OiscsDepRuleComp otherDepRuleComp = (OiscsDepRuleComp) otherObject;
        // Equal component IDs give 0 whatever the selected flag and mode are. Two entries that
        // differ only in those count as the same item.
        if (otherDepRuleComp.getComp().equals(getComp()))
            return 0;

        // From here on, the DepRuleComps may not be equal

        String name = getComp().getName();
        String otherName = otherDepRuleComp.getComp().getName();

        int c;
        // Otherwise the order is by component name, e.g. "a" against "b" gives a negative value.
        // Different IDs that have the same name are then ordered by their string form and hash code.
        if ((c = name.compareTo(otherName)) != 0)
            return c;

        if ((c = getComp().toString().compareTo(otherDepRuleComp.getComp().toString())) != 0)
            return c;

        int hash = getComp().hashCode();
        int otherHash = otherDepRuleComp.getComp().hashCode();
        return (hash < otherHash) ? -1 : ((hash > otherHash) ? 1 : 0);
    }
}
