package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiis.OiisDepRuleComp;
import oracle.sysman.oii.oiis.OiisDepRuleProperty;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;


/**
 * <p>
 *  The OiscsDepRuleProperty instances define each rule definition for a given
 * <CODE>{@link oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent}</CODE>.
 * A single top-level
 * rule consists of an array of dependency rule properties with an id that
 * identifies its description and the question to ask the user before
 * applying it.
 *
 * </p>
 *
 *
 *  <p>
 * A RuleProperty consists of a list of DepRuleComp (in a OiscuUniqueVector) and
 * the rule has true or false value which will be queried when reconciling
 *  </p>
 *
 *  <p>
 *  This class is based on {@link oracle.sysman.oii.oiis.OiisDepRuleProperty}
 *  </p>
 *
 */


public class OiscsDepRuleProperty
        implements Serializable, OiscdICompareDiffable
{
    private int m_id;
    private boolean m_ask;
    private OiscuUniqueVector m_depRuleComps;

    public static final int RULEID = 0;
    public static final int ASK = 1;
    public static final int DEPRULECOMPS = 2;


    /**
     * Keeps the given vector itself rather than a copy, so changes made through either reference
     * are shared.
     */
    public OiscsDepRuleProperty(int id, boolean ask, OiscuUniqueVector depRuleComps)
    {
        m_id = id;
        m_ask = ask;
        m_depRuleComps = depRuleComps;
    }


    /** constructor that creates an OiscsDepRuleProperty object passing an OiisDepRuleProperty
     *  object
     *
     *  @param depProp instance of an OiisDepRuleProperty
     */
    public OiscsDepRuleProperty(OiisDepRuleProperty depProp )
    {

        m_id = depProp.getRuleID();
        m_ask = depProp.shouldAsk();

        // If getDepRuleComps returns null, the size() call throws NullPointerException.
        Vector depRuleComps = depProp.getDepRuleComps();
        int nComps = depRuleComps.size();

        // The vector is given its element class by name. Keep this string in step with
        // OiscsDepRuleComp if that class is renamed or moved.
        m_depRuleComps =  new OiscuUniqueVector( "oracle.sysman.ois.oisc.oiscs.OiscsDepRuleComp" );

        for( int i = 0; i < nComps; i++ )
        {
            // Every source element must be an OiisDepRuleComp, or the cast throws
            // ClassCastException.
            OiscsDepRuleComp depRuleComp = new OiscsDepRuleComp( (OiisDepRuleComp)depRuleComps.elementAt( i ) );

            try
            {
                // An element that the unique vector refuses is dropped without notice. For
                // example, 3 source entries with one refused leaves 2.
                m_depRuleComps.addElement( depRuleComp );
            }
            catch( OiscuCannotAddException e )
            {
            }
        }
    }

    // get/set methods for standard members
    /** retrieves the list of OiscsDepRuleComp objects of this rule.
     */
    public OiscuUniqueVector getDepRuleComps()
    {
        return m_depRuleComps;
    }

    /** sets the list of OiscsDepRuleComp objects of this rule.
     *
     */
    public void setDepRuleComps(OiscuUniqueVector depRuleComps)
    {
        m_depRuleComps = depRuleComps;
    }

  	/**
  	* This method returns a OiscsDepRuleComp within a RuleProperty.
  	* @param cid OiscsCompInstallID representation of the component
  	* @return OiscsDepRuleComp
  	*/
    public OiscsDepRuleComp getDepRuleComp( OiscsCompInstallID cid )
    {
        // Linear search by component ID. Returns the first match, or null when nothing matches or
        // the list is empty.
        int numComps = m_depRuleComps.size();
        OiscsDepRuleComp retComp = null;
        for( int i = 0; i < numComps; i++ )
        {
            OiscsDepRuleComp iterc = (OiscsDepRuleComp  )m_depRuleComps.elementAt( i );
            if( iterc.getComp().equals( cid ) )
            {
                retComp = iterc;
                break;
            }
        }
        return retComp;
    }

    /**
     * determines whether a question must be asked of the user before applying this rule.
     */
    public boolean shouldAsk()
    {
        return m_ask;
    }

    /** sets the field that determines whether this rule should be asked
     *
     */
    public void setAsk(boolean ask)
    {
        m_ask = ask;
    }

    /** this internal rule number/ID represents the dependency.
     *  for example; rule 1 = selected, with Hello 1 mandatory
     */
    public int getRuleID()
    {
        return m_id;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String
    toString()
    {
        StringBuffer sbuf = new StringBuffer();
        sbuf.append("[ Rule ID::");
        sbuf.append(getRuleID());
        sbuf.append(", Ask ::");
        sbuf.append(shouldAsk());
        // A ", " follows every component, the last one included. The text ends with the platform
        // line separator, so joined rule strings print one per line.
        sbuf.append(", Comps :: [");

        OiscuUniqueVector depRuleComps = getDepRuleComps();
        int numdrcs = depRuleComps.size();

        for (int i = 0; i < numdrcs; i++) {
            OiscsDepRuleComp depRuleComp = (OiscsDepRuleComp)depRuleComps.elementAt(i);
            sbuf.append(depRuleComp.toString());
            sbuf.append(", ");
        }
        sbuf.append(" ]]");
        sbuf.append(System.getProperty("line.separator"));

        return sbuf.toString();
    }


    /* (non-Javadoc)
     * @see oracle.sysman.ois.oisc.oiscu.OiscuIComparable#compareTo(oracle.sysman.ois.oisc.oiscu.OiscuIComparable)
     */
    public int
    compareTo(OiscuIComparable otherObject)
            throws OiscuDiffObjMismatchException
    {
        if (otherObject == null)
            return -1;

        if (otherObject instanceof OiscsDepRuleProperty == false)
        {
            // Not the same type...so we can't sort
            throw new
                    OiscuDiffObjMismatchException("S_NOT_A_DEPRULEPROPERTY_OBJECT_FOR_DIFF");
        }
        OiscsDepRuleProperty otherDepRuleProp = (OiscsDepRuleProperty) otherObject;

        // Rules are ordered and matched by rule ID alone. The ask flag and the components are
        // ignored, so two rules with the same ID give 0.
        if (getRuleID() == otherDepRuleProp.getRuleID())
            return 0;

        // From here on, the DepRuleProps are not equal

        if (getRuleID() < otherDepRuleProp.getRuleID())
            return -1;

        return 1;
    }
}
