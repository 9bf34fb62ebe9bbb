/*
 * Extends the lightweight container with an identifier's value type and a right-hand-side-only
 * flag, and orders identifiers by display name, which is just the container name. equals and
 * hashCode are inherited, so neither added field affects equality.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;

import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;

public class OiscsLWIdentifier extends OiscsLWContainer implements Serializable, OiscfIVisible,
                                                    OiscsILWIdentifiable,OiscsIOrderedElement
{
    static final long serialVersionUID = 3496316483746150101L;
    /**
     * Stored as given and read back only by getType and toString; it is separate from the
     * container type held by the superclass.
     */
    private int m_iValueType;
    private boolean m_bRHSOnly;
    
    //---------------------------------------------------------------------------
    public OiscsLWIdentifier(String sName, int iContainerType, int iValueType, boolean bRHSOnly, Object oHWRef)
    {
        super(sName, iContainerType, oHWRef);
        m_iValueType = iValueType;
        m_bRHSOnly = bRHSOnly;
    }
    //---------------------------------------------------------------------------
    public int getType()
    {
        return m_iValueType;
    }
    //---------------------------------------------------------------------------
    public boolean isRHSOnly()
    {
        return m_bRHSOnly;
    }
    //---------------------------------------------------------------------------
    public void setType(int iValueType)
    {
        m_iValueType = iValueType;
    }
    //---------------------------------------------------------------------------
    public void setRHSOnly(boolean bRHSOnly)
    {
        m_bRHSOnly = bRHSOnly;
    }
    //---------------------------------------------------------------------------
    public String getDisplayName()
    {
        // The display name is the plain container name, so both ordering and display follow
        // setName.
        return getName();
    }
    //---------------------------------------------------------------------------
    public void cleanup()
    {
    }
    //---------------------------------------------------------------------------
    public String toString()
    {
        String sSuper = super.toString();
        // Appends the value type and the flag to the inherited text, which does not include the
        // phase.
        String sThis = new StringBuffer().append( " ValueType = ").append(m_iValueType)
                                         .append(" RHSOnly = ").append(m_bRHSOnly)
                                         .toString();
    
        return new StringBuffer().append(sSuper).append(sThis).toString();
    }
    //---------------------------------------------------------------------------
    public int compareTo(OiscsIOrderedElement oOtherElement)
    {
        // A null argument returns -1, so this element sorts first; a non-null argument must be an
        // OiscsLWIdentifier, or the cast throws ClassCastException.
        if (oOtherElement != null)
        {
            OiscsLWIdentifier oOtherIdentifier = (OiscsLWIdentifier)oOtherElement;
            String sOtherName = oOtherIdentifier.getDisplayName();
            
            // Uses plain String.compareTo, so ordering is case-sensitive: for example, "Zeta"
            // sorts before "alpha" because 'Z' (90) comes before 'a' (97).
            return getDisplayName().compareTo(sOtherName);
        }
        else
            return -1;
    }
    //---------------------------------------------------------------------------
}
