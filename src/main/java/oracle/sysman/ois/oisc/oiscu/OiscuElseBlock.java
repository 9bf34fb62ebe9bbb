package oracle.sysman.ois.oisc.oiscu;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

public class OiscuElseBlock extends OiscuTextBlock
{
	public String getBlockName() { return "else"; }
	public String toString() {return "else";}
	public int    getBlockType()   { return  3; }
	
  /**
   * Sets the text data at construction so a new else block already carries its text.
   */
  public OiscuElseBlock() 
  {
    updateText();
  }

	public boolean  isElseSpecified()                { return true; }
	/**
	 * Stores the inverse flag and refreshes the text data to match.
	 */
	public void     setElseSpecified(boolean bElseSpecified) { m_bElseNotSpecified = (bElseSpecified==false); updateText(); }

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
  
  public void setLoopBlock( boolean bLoopBlock ) { m_bLoopBlock = bLoopBlock; }
  public boolean isLoopBlock() { return ( m_bLoopBlock == true ); }
  
  public Object   clone() 
	{ 
		OiscuElseBlock oElseClone = null;
		oElseClone = (OiscuElseBlock)super.clone();
		// Copies the loop flag onto the clone explicitly, so the clone keeps it however the
		// superclass clone treats fields.
		oElseClone.setLoopBlock( isLoopBlock() );
	    return oElseClone; 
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
	  return (OiscsICopiable)clone();
  }
  //============================ MEMBERS ==============================

  private int  m_nID;

  static final long serialVersionUID = 3271693682296245245L; // NOTE-DO-NOT-MODIFIY-STATIC-VAR
  
  /**
   * Until setElseSpecified(true) is called, this flag stays true.
   */
  private boolean  m_bElseNotSpecified = true;
  /**
   * A new else block is not a loop block until setLoopBlock(true) is called.
   */
  private boolean  m_bLoopBlock = false;
}
