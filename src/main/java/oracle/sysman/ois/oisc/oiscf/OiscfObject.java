package oracle.sysman.ois.oisc.oiscf;

import java.io.Serializable;

import oracle.sysman.ois.oisc.oiscp.OiscpIEditable;

/**
 * This class is a place holder for all
 * those values whose values are not yet
 * known
 *
 */
public class OiscfObject implements Serializable, OiscpIEditable
{
    static final long serialVersionUID = 2961538594904886255L;
    private boolean   m_bUserSpecifiedNull      = false;

    public void setUserSpecifiedNull(boolean bUser)
    {
        m_bUserSpecifiedNull = bUser;
    }

    public boolean getUserSpecifiedNull()
    {
        return m_bUserSpecifiedNull;
    }

    /**
     * each object of this type represents an object returned by a function call and cannot be made visible to the users
     */
    public String toString()
    {
        // The value is unknown, so it shows as empty text.
        return "";
    }

    /**
     * Only the user-specified-null flag is compared, so any two placeholders with the same flag
     * are equal.
     */
    public boolean equals(Object o)
    {
        if (o == null)
        {
            return false;
        }
        if (o instanceof OiscfObject)
        {
            OiscfObject other = (OiscfObject) o;
            return other.getUserSpecifiedNull() == m_bUserSpecifiedNull;
        }
        else
        {
            return false;
        }
    }
}
