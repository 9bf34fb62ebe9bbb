package oracle.sysman.ois.oisc.oiscu;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

/**
 * Block for the "continue" keyword, identified by block type 8.
 */
public class OiscuContinueBlock extends OiscuTextBlock
{
public String getBlockName() { return "continue"; }
	public String toString() {return "continue";}
	/**
	 * Type codes must stay distinct per block kind: continue is 8, break 7, else 3.
	 */
	public int    getBlockType()   { return  8; }

  public OiscuContinueBlock() {}// NOTE-PUBLIC-NO-ARG-CONSTRUCTOR

  /**
   * Gets the unique id for an installation file block
   *
   * @returns int the unique id for a block
  **/
  public int getID() { return m_nID; }

  /**
   * Sets the unique id for an installation file block (default = none)
   *
   * @param id    id value (0 to n)
  **/
  public void setID(int id) { m_nID = id; }

  private void    updateText() { setTextData(getString()); }
  
  public Object   clone() 
	{ 
	    OiscuContinueBlock oClone = (OiscuContinueBlock)super.clone();
	    return oClone; 
	}
  
  /**
   * This will do a deep copy of any OISC objects within a block.  The
   * clone should implement this function to copy objects which need to
   * be copies.  For example, if the clone contains an OiscfMLCopyKey
   * object or OiscuVar oiscu var object they will need to be copied here.
   */
  public OiscsICopiable  createCopy(
    OiscsInstallComponent oComp, 
    Vector vNameTables,
    Vector vMLs,
    OiscmThreadStatus     oThreadStatus
  ) throws OiscmAbortException
  {
    // Delegates entirely to clone(); this class copies no fields of its own here.
    return (OiscsICopiable)clone();
  }
  //============================ MEMBERS ==============================

  private int  m_nID;

  /**
   * Same value as the break and else blocks; changing it stops previously serialized continue
   * blocks from being read back.
   */
  static final long serialVersionUID = 3271693682296245245L; // NOTE-DO-NOT-MODIFIY-STATIC-VAR
}
