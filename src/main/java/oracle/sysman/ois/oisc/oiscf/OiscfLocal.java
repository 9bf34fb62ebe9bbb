/*
 * Holds one script value, which is a named variable, a literal constant or an error value,
 * together with its value type and an ID, and prints itself as script text. setName also puts the
 * name into the value, so any caller that wants a different value must call setValue afterwards,
 * as clone and createCopy both do. clone and createCopy duplicate strings, boxed integers,
 * booleans and string arrays by hand. clone also clones an OiscuExpression, while createCopy
 * copies any OiscsICopiable value against the given component context.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;

public class OiscfLocal
        extends
            OiscuTextBlock
        implements
            Serializable,
            OiscfIAnalyzable,
            Cloneable,
            OiscfIBlock
{
    static final long serialVersionUID = 1802701820684511272L;
    /**
     * These are the kinds stored in m_Type; 2 is not among them, and setType turns any other code
     * into CONSTANT.
     */
    public static final int   VARIABLE = 0;
    public static final int   CONSTANT = 1;
    public static final int   ERROR    = 3;
    private int               m_nID;
    String                    m_Name   = null;
    Object                    m_Value  = null;
    /**
     * getType returns this value type, while getObjectType returns m_Type, the kind above.
     */
    int                       m_ValueType;
    int                       m_Type;

    public void OiscfLocal()
    {
    }

    public void setName(String name)
    {
        m_Name = name;
        // A local that is given only a name therefore prints as that name whichever branch of
        // toString it takes.
        m_Value = m_Name;
    }

    public void setValue(Object value)
    {
        m_Value = value;
    }

    public void setType(int valType, int type)
    {
        m_ValueType = valType;
        // For example, setType(v, 2) or setType(v, 7) stores CONSTANT, while the value type v is
        // kept as passed.
        if (type != VARIABLE && type != CONSTANT && type != ERROR)
        {
            type = CONSTANT;
        }

        m_Type = type;
    }

    public String getName()
    {
        return m_Name;
    }

    public Object getValue()
    {
        return m_Value;
    }

    public int getType()
    {
        return m_ValueType;
    }

    public int getObjectType()
    {
        return m_Type;
    }

    public boolean isVariable()
    {
        if (m_Type == VARIABLE)
        {
            return true;
        }
        return false;
    }

    /**
     * creates a duplicate copy of the object
     */
    public synchronized Object clone()
    {
        // setName runs before setValue because setName overwrites the value with the name; the
        // setValue call that follows puts the real value back.
        OiscfLocal newLocal = new OiscfLocal();

        if (m_Name != null)
        {
            newLocal.setName(new String(m_Name));
        }
        if (m_Value instanceof String)
        {
            newLocal.setValue(new String((String) m_Value));
        }
        else if (m_Value instanceof Integer)
        {
            Integer val = (Integer) m_Value;
            Integer i = new Integer(val.intValue());
            newLocal.setValue(i);
        }
        else if (m_Value instanceof Boolean)
        {
            Boolean val = (Boolean) m_Value;
            Boolean b = new Boolean(val.booleanValue());
            newLocal.setValue(b);
        }
        else if (m_Value instanceof OiscuExpression)
        {
            newLocal.setValue(((OiscuExpression) m_Value).clone());
        }
        else if (m_Value instanceof String[])
        {
            String[] val = (String[]) m_Value;
            int size = val.length;
            String[] sa = new String[size];
            for (int i = 0; i < size; i++)
            {
                sa[i] = new String(val[i]);
            }
            newLocal.setValue(sa);
        }
        else
        {
            // Any other value, such as an OiscfObject placeholder, is shared by reference between
            // the original and the clone.
            newLocal.setValue(m_Value);
        }

        // Both the kind and the value type are copied in a single call, and that call passes
        // through the same range check as any other setType call.
        newLocal.setType(getType(), getObjectType());
        newLocal.setID(getID());

        return newLocal;
    }

    public String toString()
    {

        // A constant prints as its value, a variable as its name, and an error prints its value as
        // well.
        if (m_Type == CONSTANT)
        {
            if (m_Value instanceof String)
            {
                String m_tempValue = (String) m_Value;
                return (m_tempValue.toString());
            }
            else
            {
                return getValue().toString();
            }
        }
        else
        {
            if (m_Type == VARIABLE)
            {
                return getName();
            }
            else
            {
                return (getValue().toString());
            }
        }
    }

    public int getBlockType()
    {
        return 10;
    }

    public String getBlockName()
    {
        return "vardecl";
    }

    public int getID()
    {
        return m_nID;
    }

    public void setID(int id)
    {
        m_nID = id;
    }

    /**
     * returns a copy of the object
     */
    public OiscsICopiable createCopy(OiscsInstallComponent oComp,
                                     Vector vNameTables,
                                     Vector vMLs,
                                     OiscmThreadStatus oThreadStatus)
            throws OiscmAbortException
    {
        // The abort check comes first, so no copy is started once the thread status says to stop.
        oThreadStatus.canContinue();

        OiscfLocal oLocalCopy = new OiscfLocal();

        if (m_Name != null)
        {
            oLocalCopy.setName(new String(m_Name));
        }

        if (m_Value instanceof String)
        {
            oLocalCopy.setValue(new String((String) m_Value));
        }
        else if (m_Value instanceof Integer)
        {
            Integer val = (Integer) m_Value;
            Integer i = new Integer(val.intValue());
            oLocalCopy.setValue(i);
        }
        else if (m_Value instanceof Boolean)
        {
            Boolean val = (Boolean) m_Value;
            Boolean b = new Boolean(val.booleanValue());
            oLocalCopy.setValue(b);
        }
        else if (m_Value instanceof OiscsICopiable)
        {
            // Nested copiable values are copied with the same component, name tables and lists, so
            // one createCopy call copies the whole value tree.
            oLocalCopy.setValue(((OiscsICopiable) m_Value)
                    .createCopy(oComp,
                                vNameTables,
                                vMLs,
                                oThreadStatus));
        }
        else if (m_Value instanceof String[])
        {
            String[] val = (String[]) m_Value;
            int size = val.length;
            String[] sa = new String[size];
            for (int i = 0; i < size; i++)
            {
                sa[i] = new String(val[i]);
            }
            oLocalCopy.setValue(sa);
        }
        else
        {
            oLocalCopy.setValue(m_Value);
        }

        oLocalCopy.setType(getType(), getObjectType());
        oLocalCopy.setID(getID());
        return (OiscsICopiable) oLocalCopy;

    }

}
