package oracle.sysman.ois.oisc.oiscu;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpITokenizable;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

public class OiscuReturnBlock extends OiscuTextBlock
                                                    implements Serializable, OiscfIBlock,
                                                    OiscpITokenizable, Cloneable
{
   private   int                m_iVersion = 180;
   private   int                m_nID;
   private   String             m_sName;
   private   OiscuExpression    m_condExp = null;

   /**
    * Fixed so that serialized blocks keep deserializing; changing it makes existing serialized
    * blocks unreadable.
    */
   static final long  serialVersionUID =  -6369712016631201414L;

    /**
     * Creates an instance of OiscuReturnBlock
     * @param sName The name of the block
     */
    public OiscuReturnBlock(String sName)
    {
        // A fresh String is made for the name, which matters for the reference comparison in
        // equals.
        m_sName = new String(sName);
    }


    public
    OiscuReturnBlock(String name, OiscuExpression exp)
    {
        this.m_sName = new String(name);
        this.m_condExp = exp;
    }

    /**
     * Returns the name of this block
     */
    public String getBlockName()
    {
       return(this.m_sName);
    }

    public int getBlockType()
    {
        // The same type code is returned for every return block.
        return 12;
    }

    public OiscuExpression getExpression()
    {
      return(this.m_condExp);
    }

    public int getID ()
    {
        return (m_nID);
    }

    public void setID (int id)
    {
        m_nID = id;
    }

  /**
   * Adds the constant variables used in this block's expression to vConstants
   */
    public void getConstantsUsed(Vector vConstants)
    {
      if (m_condExp != null)
      {
         m_condExp.getConstantsUsed(vConstants);
      }
    }

  /**
   * Adds the queries used in this block's expression to Wrappers
   */
    public void
    getQueriesUsed(Vector Wrappers)
    {
      if (m_condExp != null)
      {
         m_condExp.getQueriesUsed (Wrappers);
      }
    }


    public void
    setExpression(OiscuExpression exp)
    {
       this.m_condExp = exp;
       // Keeps the block's text data in step with the new expression. The constructors do not do
       // this.
       updateText();
    }

    public String
    toString()
    {
        return(m_sName);
    }

    public Object clone()
    {
        // super.clone copies fields shallowly, so the expression is replaced by its own clone to
        // keep the two blocks independent. m_condExp may be null.
        OiscuReturnBlock blk = (OiscuReturnBlock) super.clone();
        OiscuExpression newExp = (m_condExp == null) ? null : (OiscuExpression)m_condExp.clone();

        blk.m_condExp = newExp;

        return(blk);
    }

 //
 // Implementation of OiscsICopiable
 //
     /**
     * Create a copy of this object.  The copy might not be an exact
     * copy of this object, but a logically equivalent copy.
     * @param oComp InstallComponent object
     * @param vNameTables V vector to the vector of hashtables that contain
     *  the copied objects of the hierarchy.
     * @param vMessageListeners an array of MessageListener objects
     * @param oThreadStatus a ThreadStatus object
     */
    public OiscsICopiable
    createCopy(OiscsInstallComponent oComp,
                Vector vNameTables,
                Vector vMessageListeners,
                OiscmThreadStatus oThreadStatus)
    throws OiscmAbortException
    {
        // Like clone, this allows a null expression. The copy keeps the same ID but gets a
        // new name String.
        OiscuExpression exp = (m_condExp == null) ? null : (OiscuExpression)m_condExp.createCopy(oComp, vNameTables, vMessageListeners, oThreadStatus);
        OiscuReturnBlock blk = new OiscuReturnBlock(m_sName, exp);
        blk.m_nID = m_nID;
        return  blk;
     }

    public boolean
    equals(Object oOtherObject)
    {
        if (this == oOtherObject)
        return  true;
        if (!(oOtherObject instanceof OiscuReturnBlock))
        return  false;
        OiscuReturnBlock oOtherCondWrap = (OiscuReturnBlock)oOtherObject;
        // Names are compared by reference. Since each constructor makes its own String, only a
        // block and its clones (which share m_sName) are equal; copies from createCopy are not.
        if (m_sName == oOtherCondWrap.getBlockName() )
        {
            return  true;
        }
        return  false;
    }

    private void
    updateText()
    {
       setTextData(getString());
    }
}
