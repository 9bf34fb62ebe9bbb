package oracle.sysman.ois.oisc.oiscf;

import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuTextBlock;

/**
 * This class captures the details of a calculate element: an lhs
 * variable and the rhs expression assigned to it.
 */
public class OiscfCalcElem extends OiscuTextBlock
{

    /**
     * Kept fixed so serialized forms stay readable after compatible changes to the class.
     */
    static final long serialVersionUID = 3906448048786272988L;

    /**
     * The copy gets its own rhs through the expression's clone(), while the lhs object is shared
     * with this element.
     */
    public synchronized Object clone()
    {
	 OiscfCalcElem newElem = (OiscfCalcElem)super.clone();	
	 OiscuExpression newExp = (OiscuExpression)m_rhsExp.clone();
	 /* lhs is by default a string or number or bool or stringlist */	
	 newElem.m_lhsVar = m_lhsVar;
	 newElem.m_rhsExp = newExp;  
	 return newElem;
    }

    /**
     * Constructs a new OiscfCalcElem object for a given name.
     * @param iname is the name of the calculate element.
     */
    public OiscfCalcElem(String iname)
    {
        // Leaves rhs and lhs null. clone, getQueriesUsed, getFunctionsUsed and createCopy all need
        // the rhs to be set first.
        m_sName = iname;
    }
    
    /**
     * Constructs a new OiscfCalcElem object for a given name.
     * @param iname is the name of the calculate element.
     * @param rhsExp is the rhs expression of a local variable.
     * @param rhsVarName is the name of the local variable, LHS of the
     *        expression.
     */
    public OiscfCalcElem(String iname, OiscuExpression rhsExp, OiscfIAnalyzable rhsVarName)
    {
        m_sName = iname;
	m_rhsExp = rhsExp;
	m_lhsVar = rhsVarName;
    }

    public int getID()
    {
	return m_nID;
    }
   
    public void setID(int nID)
    {
	m_nID = nID;
    }

    public OiscuExpression getRhs()
    {
	return m_rhsExp;
    }

    public OiscfIAnalyzable getLhs()
    {
	return m_lhsVar;
    }

   /**
     * Returns the calculate element name.
     * @return Returns the name.
     */
    public String getName()
    {
        return  m_sName;
    }    
    /**
     * Sets the name of the calculate element.
     * @param iname is the calculate element name.
     */
    public void setName(String iname)
    {
        m_sName = iname;
    }

     /**
     * Sets the rhs of the lval.
     * @param rhsExp is the expr tree.
     */
    public void setRhs(OiscuExpression rhsExp)
    {
        m_rhsExp = rhsExp;
    }
  
    /**
     * Sets the lhs variable.
     * @param rhsVarName is the lhs variable.
     */
    public void setLhs(OiscfIAnalyzable rhsVarName)
    {
	m_lhsVar = rhsVarName;
    }

    public int getBlockType()
    {
	return 11;
    }

    /**
     * Returns the name of the calculate element.
     * @return Returns the name. 
     */
    public String getBlockName()
    {
	return m_sName;
    }

    /**
     * Returns the string name for the object.
     * @return Returns the string name.
     */
    public String toString()
    {
        return getBlockName();
    }

    /**
     * Checks for equality of two Calculate elements.
     * @return boolean true indicates equality, false otherwise.
     * @param oOtherObject is the second object for comparison.
     */
    public boolean equals(Object oOtherObject)
    {
	if (this == oOtherObject)
	    return true;

	if (!(oOtherObject instanceof OiscfCalcElem))
	    return false;
	
	OiscfCalcElem oOtherCalcElem = (OiscfCalcElem)oOtherObject;

	return false;
    }

    public void getConstantsUsed(Vector vConstants)
    {
	// A null vector is ignored. Unlike the query and function lookups, a null rhs is skipped here.
	if (vConstants == null)
	    return ;

	// check lhs
	if (m_lhsVar != null && m_lhsVar instanceof OiscsConstant)
	{
	    // Only a constant lhs is reported; a variable or local lhs is not.
	    vConstants.addElement(m_lhsVar);
	}
	if (m_rhsExp != null)
	    m_rhsExp.getConstantsUsed(vConstants);
    }

    /**
     * This method retrieves all the queries used by  the expression of
     * the Calc Element and adds the same to the given vector.
     * @param oConstants is a vector of query wrapper objects.
     */ 
    public void getQueriesUsed(Vector oConstants)
    {
	m_rhsExp.getQueriesUsed(oConstants);
    }

    /**
     * This method retrieves all the functions used by  the expression of
     * the Calc Element and adds the same to the given vector.
     * @param oConstants is a vector of function wrapper objects.
     */
    public void getFunctionsUsed(Vector oConstants)
    {
	m_rhsExp.getFuncnsUsed(oConstants);
    }
    /**
     * Method that creates and returns a copy of a Calculate Element of an 
     * install component.
     * @param oComp is the install comp object.
     * @param vNameTables is the vector of all the name tables.
     * @param vMLs is the vector to hold all the message literal objects used.
     * @param oThreadStatus is the status object.
     * @exception OiscmAbortException is thrown by the various components.
     */
    public OiscsICopiable createCopy(OiscsInstallComponent oComp,
              Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
                                             throws OiscmAbortException
    {
	// create copy of rhs exrn first
	OiscuExpression newExp = (OiscuExpression)m_rhsExp.createCopy(oComp,
								      vNameTables, vMLs, oThreadStatus);
	// rhs copied!

	OiscsIdentifierManager idenMgr = oComp.getIdentifierManager();
	// The lhs must point into the target component. Variables and constants are found again by
	// their renamed display name, locals are cloned, and anything else, including null, is kept as
	// it is.
	OiscfIAnalyzable lhs = null;
        if (m_lhsVar !=null && m_lhsVar instanceof OiscsVariable)
	{
	    // name table 4 holds the variables
	    Hashtable oVarTable = (Hashtable)vNameTables.elementAt(4);
	    // Maps the old display name to the name used in oComp, and the identifier manager returns
	    // the object held under that name.
	    String sNewName = (String)oVarTable.get(((OiscsVariable)m_lhsVar).getDisplayName());
	    lhs = idenMgr.getVariable(sNewName);
	}
	else if (m_lhsVar != null && m_lhsVar instanceof OiscsConstant)
	{
	    // name table 5 holds the constants
	    Hashtable oConstTable = (Hashtable)vNameTables.elementAt(5);
	    String sNewName = (String)oConstTable.get(((OiscsConstant)m_lhsVar).getDisplayName());
	    lhs = idenMgr.getConstant(sNewName);
	}
	else if (m_lhsVar != null && m_lhsVar instanceof OiscfLocal)
	{
	    // Cloned so that the copy does not share the local with this element.
	    lhs = (OiscfIAnalyzable)((OiscfLocal)m_lhsVar).clone();
	}
	else
	    lhs = m_lhsVar;
	// lhs copied!
	OiscfCalcElem newElem = new OiscfCalcElem(m_sName, newExp, lhs);
	// The constructor does not set the ID, so it is carried over here.
	newElem.setID(m_nID);
	return newElem;
    }

    /**
     * Rh-s
     */
    private OiscuExpression m_rhsExp;
    /**
     * L-hs
     */
    private OiscfIAnalyzable m_lhsVar;
    /**
     * The name of calculate element.
     */
    private String m_sName;
    /**
     * The ID of the object passed in.
     */
    private int m_nID;

}
