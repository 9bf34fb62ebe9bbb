package oracle.sysman.ois.oisu.oisue;

import oracle.sysman.oii.oiii.OiiiLibraryID;

/**
 *  LID - Library id. Key made of a library id and a query, used for
 *  entries in a hash table.
 */
class OisueLIDQueryHashKey
{

    // instance vars
    public OiiiLibraryID m_oLid;

    /**
     * Neither field may be null: equals dereferences both, and toString dereferences m_oLid.
     */
    public String m_sQuery;

    // ctor taking library id and the query
    public OisueLIDQueryHashKey(OiiiLibraryID LID,
                                String sQuery)
    {
        m_oLid = LID;
        m_sQuery = sQuery;
    }

    // test for equality using lid & query
    public boolean equals(Object oObject)
    {

        if (oObject != null)
        {

            // do we have an identical reference
            if (oObject != this)
            {

                if (oObject instanceof OisueLIDQueryHashKey)
                {
                    OisueLIDQueryHashKey oLIDQHK = (OisueLIDQueryHashKey)oObject;
                    // Two keys are equal only when both the query and the library id match.
                    return (m_sQuery.equals(oLIDQHK.m_sQuery) && m_oLid.equals(oLIDQHK.m_oLid) ? true : false);
                } else
                {

                    // not a key of this type
                    return false;
                }
            } else
            {

                // this is the same reference
                return true;
            }
        } else
        {

            // ref was null
            return false;
        }
    }

    // hash of the query and lid text
    public int hashCode()
    {
        // Equal keys concatenate to the same text, so this hash agrees with equals. A null query
        // is appended as "null".
        return (new StringBuffer().append(m_sQuery).append(m_oLid).toString().hashCode());
    }

    // lid followed by the query, separated by a dot
    public String toString()
    {
        // For example, a lid whose toString is "L1" and the query "q" give "L1.q".
        return (new StringBuffer().append(m_oLid.toString()).append(".").append(m_sQuery).toString());
    }

}
