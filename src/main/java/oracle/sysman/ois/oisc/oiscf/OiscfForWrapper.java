/*
 * Holds a for loop as a text block: the loop variable, the start, end and increment expressions, a
 * display name and a numeric ID. The parser builds it through the constructor. copyFrom shares the
 * source's members and then rebuilds the block text from getString. clone and createCopy give the
 * copy its own members while keeping the same ID. Custom serialization writes the name, the
 * variable and the three expressions as null. On reading, initReadObject uses the streamed version
 * number to choose between invalidating the block and rebuilding its text.
 */
package oracle.sysman.ois.oisc.oiscf;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpITokenizable;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsISerializable;
import oracle.sysman.ois.oisc.oiscs.OiscsIVerifiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;

/**
 * Text block for a for loop with its variable and its start, end and increment expressions.
 *
 */
public class OiscfForWrapper extends OiscuTextBlock
                             implements OiscfIVisible, OiscpITokenizable,OiscsIVerifiable, OiscsISerializable
{
    /**
     * Version stamp that is written with the object. After a read, initReadObject checks its
     * streamed value and then resets it to 180, so the next read sees the current version.
     */
    private int m_iVersion = 180;
    static final long serialVersionUID =  -7288976641832187454L;

    private String          m_sName = "ForBlock";
    private OiscfLocal  m_oForVariable = null;
    private OiscuExpression m_oStartExp = null;
    private OiscuExpression m_oEndExp = null;
    private OiscuExpression m_oIncrExp = null;
    /**
     * Taken from the component's running count when the object is built. clone, createCopy and
     * copyFrom carry the source's ID across, so a copied block keeps its original identity.
     */
    private int  m_nID = OiscsInstallComponent.getRunningCount();

    /**
     * Ctor use only by parser to set variable
     * @param var the for variable
     * @param startExp the start expression
     * @param endExp the end expression
     * @param incrExp the increment expression
     */
    public OiscfForWrapper( OiscfLocal var,
                            OiscuExpression startExp,
                            OiscuExpression endExp,
                            OiscuExpression incrExp)
    {
        m_oForVariable = var;
        m_oStartExp = startExp;
        m_oEndExp = endExp;
        m_oIncrExp = incrExp;
    }

    /*
     * Identifies this block; the ID is kept by copies
     */
    public int getID()
    {
        return m_nID;
    }

    public void setID(int id)
    {
        m_nID = id;
    }

    public String getBlockName()
    {
        return m_sName;
    }

    public void setBlockName( String sBlockName )
    {
        m_sName = sBlockName;
    }

    public int getBlockType()
    {
        // Every for block reports the same fixed block type, whatever its contents.
        return 6;
     }

    /**
     * Get the for variable
     * @return OiscfLocal
     */
    public OiscfLocal getForVar()
    {
        return m_oForVariable;
    }

    /**
     * Setter for the for variable
     * @param local OiscfLocal
     */
    public void setForVar( OiscfLocal local )
    {
        m_oForVariable = local;
    }

    /**
     * The start expression for the for
     * @return OiscuExpression
     */
    public OiscuExpression getForStartExp()
    {
        return m_oStartExp;
    }

    /**
     * Set the start expression for the for
     * @param exp OiscuExpression
     */
    public void setForStartExp( OiscuExpression exp )
    {
        m_oStartExp = exp;
    }

    /**
     * @return OiscuExpression
     */
    public OiscuExpression getForEndExp()
    {
        return m_oEndExp;
    }

    /**
     * @param exp OiscuExpression
     */
    public void setForEndExp( OiscuExpression exp )
    {
        m_oEndExp = exp;
    }

    /**
     * @return OiscuExpression
     */
    public OiscuExpression getForIncExp()
    {
        return m_oIncrExp;
    }

    // get list of constants used in the for block
    public void getConstantsUsed(Vector vConstants)
    {
        // A null vector is ignored. Otherwise each non-null expression adds its constants in the
        // order start, increment, end.
        if (vConstants == null)
            return;

        if (m_oStartExp != null)
            m_oStartExp.getConstantsUsed(vConstants);
        if (m_oIncrExp != null)
            m_oIncrExp.getConstantsUsed(vConstants);
        if (m_oEndExp != null)
            m_oEndExp.getConstantsUsed(vConstants);
    }

    /**
     * @param exp OiscuExpression
     */
    public void setForIncExp( OiscuExpression exp )
    {
        m_oIncrExp = exp;
    }

    public String getDisplayName()
    {
        return m_sName;
    }

    public void verify(   Object                      copiable,
                          int[]                       iSupPlatFlags,
                          OiscgIMessageListener   oMessageListener,
                          int[]                       depthInfo,
                          OiscmThreadStatus           oThreadStatus
                      ) throws OiscmAbortException
    {
    }

    public void initReadObject(Object oHint)
    {
        // A stream stamped 180 only invalidates the block. Any other version rebuilds the text
        // data from getString.
        switch(m_iVersion)
         {
             case 180:
                 invalidate();
                 break;
             default:
                 setTextData(getString());
        }
        // Resetting the version after conversion means a later serialize and read of this object
        // takes the 180 branch.
        m_iVersion = 180;
    }

    private void readObject(ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // Runs after defaultReadObject, so m_iVersion holds the value from the stream rather than
        // the field initializer.
        initReadObject(null);
    }

    // Let's take some extra care with the output stream.
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        // Any write failure is captured here so it can be rethrown only after the fields are
        // restored.
        IOException ioExcpn = null;
        // object members are left out of the default serialization
        String sName        = m_sName;
        OiscfLocal oForVariable = m_oForVariable;
        OiscuExpression oStartExp = m_oStartExp;
        OiscuExpression oEndExp = m_oEndExp;
        OiscuExpression oIncrExp = m_oIncrExp;
        // With these five fields cleared, defaultWriteObject stores null for them, so the stream
        // carries only the remaining fields, such as the version and the ID.
        m_sName        = null;
        m_oForVariable = null;
        m_oStartExp = null;
        m_oEndExp = null;
        m_oIncrExp = null;

        try
        {
            out.defaultWriteObject();
        }
        catch( IOException e )
        {
            ioExcpn = e;
        }
        finally
        {
            // Runs whether or not the write failed, so the live object always gets its name,
            // variable and expressions back before any IOException propagates.
            m_sName        = sName;
            m_oForVariable = oForVariable;
            m_oStartExp = oStartExp;
            m_oEndExp = oEndExp;
            m_oIncrExp = oIncrExp;
            if( ioExcpn != null )
            {
                throw ioExcpn;
            }
        }
    }

    public void cleanup()
    {
    }

    public String toString()
    {
        return getDisplayName();
    }

      /**
       * Overrides Object.equals; only the same instance is equal.
     * @param oOtherObject Another object.
     * @return Returns true if the objects are the same.
     * @see java.lang.Object
       */
    public boolean equals(Object oOtherObject)
    {
        if ( this == oOtherObject )
            return true;

        // Another OiscfForWrapper falls through to false as well, so only the very same instance
        // compares equal.
        if( !( oOtherObject instanceof OiscfForWrapper ) )
            return false;

        return false;
    }

    public void copyFrom(OiscsInstallComponent oComp, OiscfForWrapper source)
    {
        // A null source leaves this block and its text unchanged.
        if (source == null)
            return;
        // These are shared references, not clones, so later changes to the source's expressions
        // are seen by this block too.
        m_oForVariable = source.getForVar();
        m_oStartExp = source.getForStartExp();
        m_oEndExp = source.getForEndExp();
        m_oIncrExp = source.getForIncExp();
        m_sName = source.getBlockName();
        m_nID = source.getID();

        // Rebuilds the block text from the newly copied members.
        updateText();
    }

    private void updateText()
    {
        setTextData(getString());
    }
    public synchronized Object clone()
    {
        OiscfForWrapper newCond = null;
        // Each of the four members is dereferenced to clone it, so all of them are expected to be
        // set.
        newCond = (OiscfForWrapper)super.clone();
        newCond.m_oForVariable = (OiscfLocal)m_oForVariable.clone();
        newCond.m_oStartExp = (OiscuExpression)m_oStartExp.clone();
        newCond.m_oEndExp = (OiscuExpression)m_oEndExp.clone();
        newCond.m_oIncrExp = (OiscuExpression)m_oIncrExp.clone();
        newCond.setID(m_nID);
        return newCond;
    }

    public OiscsICopiable createCopy( OiscsInstallComponent oComp,
                                      Vector vNameTables,
                                      Vector vMLs,
                                      OiscmThreadStatus oThreadStatus )
         throws OiscmAbortException
    {

        // The thread status is checked before any copying starts.
        oThreadStatus.canContinue();

        OiscfForWrapper newLoop = null;
        newLoop = (OiscfForWrapper)super.clone();
        // The variable is cloned, while the expressions go through createCopy with the target
        // component and the name and ML tables. This lets each expression copy itself for that
        // component.
        newLoop.m_oForVariable = (OiscfLocal)m_oForVariable.clone();

        newLoop.m_oStartExp = (OiscuExpression)m_oStartExp.createCopy(oComp, vNameTables, vMLs, oThreadStatus);
        newLoop.m_oEndExp = (OiscuExpression)m_oEndExp.createCopy(oComp, vNameTables, vMLs, oThreadStatus);
        newLoop.m_oIncrExp = (OiscuExpression)m_oIncrExp.createCopy(oComp, vNameTables, vMLs, oThreadStatus);

        // The copy keeps the source's ID instead of a fresh running count.
        newLoop.setID(m_nID);

        return newLoop;
    }
}
