/*
 * Exposes a component's name and version from its install ID, returning empty strings when the ID
 * is null. The description is always an empty string.
 */
package oracle.sysman.ois.oisu.oisum;

import oracle.sysman.oii.oiii.OiiiCompInstallID;

public class OisumMesgComp implements OisumICompProperties
{
    // Member variables
    private OiiiCompInstallID m_oCompID;

    public OisumMesgComp(OiiiCompInstallID oCompID)
    {
        m_oCompID = oCompID;
    }

    public String getName()
    {
        if (m_oCompID != null)
        {
            return m_oCompID.getName();
        }
        return new String();
    }

    public String getDescription()
    {
        return new String();
    }

    public String getVersion()
    {
        if (m_oCompID != null)
        {
            // Converts the version object to text with toString.
            return m_oCompID.getVersion().toString();
        }
        return new String();
    }
}
