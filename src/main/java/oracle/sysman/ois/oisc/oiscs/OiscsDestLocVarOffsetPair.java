/*
 * Pairs a destination location identifier with an offset that is either a plain integer or a
 * numeric identifier, tagged by m_iType, plus a separate category index into OFFSET_TYPES.
 * setBackRef rebinds identifiers that have no component to the component's own identifiers of the
 * expected type, and the validate methods then check those types. registerObserver attaches the
 * lazily built container to the identifiers the pair references, so that propertyChanging can
 * refuse changes with codes 699 and 602 while a variable or constant is still in use here.
 */
package oracle.sysman.ois.oisc.oiscs;

import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscsDestLocVarOffsetPair implements OiscsISerializable, Cloneable, OiscsIObserver
{

    /**
     * Values of m_iType that choose which field holds the offset: INT_VALUE means m_iNumOffset,
     * COMPONENT_IDENTIFIER means m_oOffsetIdentifier.
     */
    public static final int INT_VALUE = 0;
    public static final int COMPONENT_IDENTIFIER = 1;

    private OiscsLWIdentifier m_oDestVar;
    private OiscsLWIdentifier m_oOffsetIdentifier;
    /**
     * Built on first use by getLWContainer and never copied by clone, so each copy builds its own.
     */
    private OiscsLWContainer m_oLWContainer;

    // Used to keep track of the offset type.
    int m_iType;
    /**
     * Only meaningful when m_iType is INT_VALUE; both ints default to 0, so a pair from the
     * no-argument constructor is an INT_VALUE offset of 0.
     */
    int m_iNumOffset;


    public static final String   m_sDestOffset = "DestinationOffset-";
    public static final int[]    m_aiObsList = {600};

    /**
     * Leaves the destination variable null, so getLWContainer and equals must not be called on it
     * until setDestLocVar has run.
     */
    public OiscsDestLocVarOffsetPair()
    {
        m_oDestVar = null;
        m_oOffsetIdentifier = null;
    }

    // delimiter between a value type and its value
    public static String VALUE_TYPE_DELIM = ":";
    // offset type, an index into OFFSET_TYPES
    private int m_offsetType = 0;
    /**
     * Indexed by DEST_OFFSET, NONINSTALL_OFFSET and TEMP_OFFSET; getOffsetTypeString reads it with
     * m_offsetType directly, so that value must stay between 0 and 2.
     */
    public static String[] OFFSET_TYPES = {"FILE_COPY_OFFSET" , "POST_INSTALL_OFFSET", "TEMP_SPACE_OFFSET"};
    public static int DEST_OFFSET = 0;
    public static int NONINSTALL_OFFSET = 1;
    public static int TEMP_OFFSET = 2;


    public OiscsDestLocVarOffsetPair(OiscsLWIdentifier oDestVar, OiscsLWIdentifier oOffsetIdentifier)
    {
        m_oDestVar = oDestVar;
        m_oOffsetIdentifier = oOffsetIdentifier;
        m_iType = COMPONENT_IDENTIFIER;
    }

    public OiscsDestLocVarOffsetPair(OiscsLWIdentifier oDestVar, int iOffset)
    {
        m_oDestVar = oDestVar;
        m_oOffsetIdentifier = null;
        m_iNumOffset = iOffset;
        m_iType = INT_VALUE;
    }

    public String getDestLocVarName()
    {
        if (m_oDestVar != null)
        {
            return(m_oDestVar.getDisplayName());
        }
        else
        {
            return("null destination location variable");
        }
    }

    public OiscsLWIdentifier getDestLocVar()
    {
        return(m_oDestVar);
    }


    public int getDestOffsetType()
    {
        return(m_iType);
    }

    public int getDestOffsetInt()
    {
        return(m_iNumOffset);
    }

    public OiscsLWIdentifier getDestOffsetIdentifier()
    {
        return(m_oOffsetIdentifier);
    }

    /**
     * For example, an INT_VALUE pair with offset 5 shows "5"; an m_iType other than the two known
     * tags shows "Invalid Offset".
     */
    public String getDestOffsetDisplayValue()
    {
        if (m_iType == INT_VALUE)
        {
            return(Integer.toString(m_iNumOffset));
        }
        else if (m_iType == COMPONENT_IDENTIFIER)
        {
            if (m_oOffsetIdentifier != null)
            {
                return(m_oOffsetIdentifier.getDisplayName());
            }
            else
            {
                return("null offset");
            }
        }
        else
        {
            return("Invalid Offset");
        }
    }

    public void setDestLocVar(OiscsLWIdentifier oDestLocVar)
    {
        m_oDestVar = oDestLocVar;
    }

    /**
     * Changes only the tag, not the stored offset, so callers must also set the field that matches
     * the new type.
     */
    public void setDestOffsetType(int iType)
    {
        m_iType = iType;
    }

    /**
     * Clears the identifier but leaves m_iType as it is; pair this call with
     * setDestOffsetType(INT_VALUE).
     */
    public void setDestOffsetInt(int iNumOffset)
    {
        m_oOffsetIdentifier = null;
        m_iNumOffset = iNumOffset;
    }

    public void setDestOffsetIdentifier(OiscsLWIdentifier oDestOffsetIdentifier)
    {
        m_oOffsetIdentifier = oDestOffsetIdentifier;
    }

    /**
     * The name is the prefix plus the destination variable's name, e.g. a variable named HOME
     * gives "DestinationOffset-HOME"; it is fixed on the first call, so a later setDestLocVar does
     * not rename the container.
     */
    public OiscsLWContainer getLWContainer() {
        if (m_oLWContainer == null) {
            int iContainerType = 23;
            String sName = new StringBuffer().append(m_sDestOffset)
                                             .append(m_oDestVar.getName())
                                             .toString();
            m_oLWContainer = new OiscsLWContainer(sName, iContainerType, this);
        }
        return m_oLWContainer;
    }

    /**
     * setBackRef
     *
     * Program back references.
     *
     * @param OiscsInstallComponent oComp is the backreference
     */

    public void setBackRef(OiscsInstallComponent oComp)
    {
        OiscsLWIdentifier id = null;

        // An identifier is looked up by name in the component only when it has no component yet,
        // and replaced only if the match has the expected type: STRING for the destination, NUMBER
        // for the offset; otherwise the old reference stays.
        if (m_oDestVar != null)
        {
            if (m_oDestVar.getComponent() == null)
            {
                id = oComp.getIdentifierManager().getLWIdentifier(m_oDestVar.getName());
                if (id != null)
                {
                    // Found a match in the component.
                    if (OiscsIdentifier.STRING == id.getType())
                    {
                        m_oDestVar = id;
                    }
                }
            }
        }

        // Integer offsets have no identifier to rebind.
        if (m_iType == COMPONENT_IDENTIFIER)
        {
            if (m_oOffsetIdentifier != null)
            {
                if (m_oOffsetIdentifier.getComponent() == null)
                {
                    id = oComp.getIdentifierManager().getLWIdentifier(m_oOffsetIdentifier.getName());
                    if (id != null)
                    {
                        // Found a match in the component.
                        if (OiscsIdentifier.NUMBER == id.getType())
                        {
                            m_oOffsetIdentifier = id;
                        }
                    }
                }
            }
        }
    }

    public boolean validateDestLocVar()
    {
        //
        // Validate that this "variable" is really a location
        // variable.  This is important because the destination variable
        // could be programmatically programmed up.
        //
        if (m_oDestVar != null)
        {
            // A destination is valid only as a non-null STRING identifier whose container type is
            // 1, 2 or 21.
            if (m_oDestVar.getType() == OiscsIdentifier.STRING)
            {
                if ((m_oDestVar.getContainerType() == 1) ||
                    (m_oDestVar.getContainerType() == 2) ||
                    (m_oDestVar.getContainerType() == 21))
                {
                    return(true);
                }
            }
        }

        return(false);
    }

    public boolean validateDestOffset()
    {
        // Integer offsets are always accepted; identifier offsets need a non-null NUMBER
        // identifier.
        if (m_iType == COMPONENT_IDENTIFIER)
        {
            if (m_oOffsetIdentifier != null)
            {
                if (m_oOffsetIdentifier.getType() == OiscsIdentifier.NUMBER)
                {
                    return(true);
                }
            }
            return(false);
        }
        return(true);
    }

    /**
     * The copy shares the same identifier objects, and for an m_iType other than the two known
     * tags neither offset field is copied.
     */
    public synchronized Object clone()
    {
        OiscsDestLocVarOffsetPair oClone = new OiscsDestLocVarOffsetPair();

        oClone.setDestLocVar(m_oDestVar);
        oClone.setDestOffsetType(m_iType);
        oClone.setOffsetType(m_offsetType);
        if (m_iType == INT_VALUE)
        {
            oClone.setDestOffsetInt(m_iNumOffset);
        }
        else if (m_iType == COMPONENT_IDENTIFIER)
        {
            oClone.setDestOffsetIdentifier(m_oOffsetIdentifier);
        }

        return(oClone);
    }

    public boolean equals(Object oOtherObject)
    {
        //
        // Compare this object with another OiscsDestLocVarOffsetPair.
        //

        //
        // Are we comparing to ourself?
        //
        if (this == oOtherObject)
        {
            return(true);
        }

        //
        // Ensure that they are the same type
        //
        if (!(oOtherObject instanceof OiscsDestLocVarOffsetPair))
        {
            return(false);
        }

        //
        // Compare individual objects.
        //
        OiscsDestLocVarOffsetPair oOtherPair = (OiscsDestLocVarOffsetPair) oOtherObject;

        // Dereferences this pair's destination variable, so it must be non-null here; a null
        // argument fails the instanceof test above and returns false first.
        if (!m_oDestVar.equals(oOtherPair.m_oDestVar))
        {
            return(false);
        }

        if (m_iType != oOtherPair.m_iType)
        {
            return(false);
        }

        if (m_iType == INT_VALUE)
        {
            if (m_iNumOffset != oOtherPair.m_iNumOffset)
            {
                return(false);
            }
        }
        else
        {
            // Every tag other than INT_VALUE compares offset identifiers, which requires this
            // pair's identifier to be non-null.
            if (!m_oOffsetIdentifier.equals(oOtherPair.m_oOffsetIdentifier))
            {
                return(false);
            }
        }

        if (m_offsetType != oOtherPair.m_offsetType)
        {
            return(false);
        }


        return(true);
    }

    public String toString()
    {
        // Gives, for example, "HOME=5" for an integer offset, or the offset identifier's display
        // name after the "=".
        String sDisplay = new StringBuffer().append(getDestLocVarName()).append("=").append(getDestOffsetDisplayValue()).toString();
        return(sDisplay);
    }

    public void initReadObject(Object oHint)
    {
    }

    public void propertyChanging(int propname, Object old, Object newValue)
              throws OiscuCantChngPropExcpn
    {


        // Only codes 699 and 602 can be refused, and only when the old value is a variable or
        // constant; the message is prefixed with the container name, and any other change passes
        // silently.
        if (propname == 699)
        {
            if (old instanceof OiscsVariable)
            {
                throw new OiscuCantChngPropExcpn(new StringBuffer().append(getLWContainer().getName()).append(": ").append(OisrbResourceLoader.getString("S_VARIABLE_BEING_REFERENCED")).toString());

            }
            if (old instanceof OiscsConstant)
            {
                throw new OiscuCantChngPropExcpn(new StringBuffer().append(getLWContainer().getName()).append(": ").append(OisrbResourceLoader.getString("S_CONSTANT_BEING_REFERENCED")).toString());
            }
        }
        else if (propname == 602)
        {
            if (old instanceof OiscsVariable)
            {
                throw new OiscuCantChngPropExcpn(new StringBuffer().append(getLWContainer().getName()).append(": ").append(OisrbResourceLoader.getString("S_VARIABLE_TYPE_CHANGE_NOT_ALLOWED")).toString());

            }
            if (old instanceof OiscsConstant)
            {
                throw new OiscuCantChngPropExcpn(new StringBuffer().append(getLWContainer().getName()).append(": ").append(OisrbResourceLoader.getString("S_CONSTANT_TYPE_CHANGE_NOT_ALLOWED")).toString());
            }
        }
    }

    public boolean isExternal()
    {
        return(false);
    }

    public int[] getObservedList()
    {
        return (m_aiObsList);
    }

    //
    // OiscsIObservable methods
    //

    public void registerObserver(OiscsInstallComponent oComp, boolean bAdd)
    {
        OiscsIdentifier oiRHS = null;
        OiscsIdentifier oiLHS = null;

        // Without a destination variable nothing is registered, even if an offset identifier is
        // set.
        if (getDestLocVar() != null)
        {

            // the first element of the pair
            oiLHS = (OiscsIdentifier)
                        getDestLocVar().getHWRef();

            if (getDestOffsetIdentifier() != null)
            {

               // the other non-numeric element of the pair
               oiRHS = (OiscsIdentifier)
                        getDestOffsetIdentifier().getHWRef();
            }


            // The same container is added to, or removed from, both referenced identifiers, so
            // calls with bAdd true and false must be balanced to avoid leaving stale observers.
            if (bAdd)
            {
               if (oiRHS != null)
               {
                  oiRHS.addObserver(getLWContainer());
               }

               if (oiLHS != null)
               {
                  oiLHS.addObserver(getLWContainer());
            	}
            }
            else
            {
               if (oiRHS != null)
               {
                  oiRHS.removeObserver(getLWContainer());

               }
               if (oiLHS != null)
               {
                  oiLHS.removeObserver(getLWContainer());
              	}

            }
        }
    }

    public void updateLWContainer(OiscsLWContainer oLWContainer)
    {
    }


    public int getOffsetType()
    {
        return m_offsetType;
    }

    public String getOffsetTypeString()
    {
        return OFFSET_TYPES[m_offsetType];
    }

    public void setOffsetType(int type)
    {
        m_offsetType = type;
    }

    /**
     * Matching ignores case, e.g. "temp_space_offset" selects index 2; a null or unknown string
     * falls back to DEST_OFFSET rather than failing.
     */
    public void setOffsetTypeString(String s)
    {
        for (int i=0; i<OFFSET_TYPES.length; i++)
        {
            if (OFFSET_TYPES[i].equalsIgnoreCase(s))
            {
                setOffsetType(i);
                return;
            }
        }
        // default back to copy offset type
        setOffsetType(DEST_OFFSET);
    }
}
