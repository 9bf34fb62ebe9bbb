/*
 * Wraps an OiscfIBlock together with an int type marker and a flag saying whether the item is a
 * condition item. The constants are printed by toString as plain, condition, else and end-of-block
 * tags. clone duplicates the wrapped block through its own clone. createCopy first calls
 * canContinue on the thread status, then copies the block with the block's createCopy when it is
 * OiscsICopiable and with clone otherwise. Both return a new item with the same type and flag, and
 * the original is left as it was.
 */
package oracle.sysman.ois.oisc.oiscu;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

public class OiscuFlowItem implements Serializable, Cloneable, OiscsICopiable
{
  //============================ CONSTANTS ============================

  public static final int NORMAL      = 0;
  public static final int TRUE_BEGIN  = 1;
  public static final int FALSE_BEGIN = 2;
  public static final int FALSE_END   = 3;

  //============================ MEMBERS ==============================

  private OiscfIBlock m_oBlock;
  /**
   * Meant to hold one of the four constants, but the constructor accepts any int.
   */
  private int         m_iType;
  private boolean     m_bConditionItem;

  //============================ METHODS ==============================

	public OiscuFlowItem(OiscfIBlock oBlock, int type, boolean bConditionItem)
	{
		m_oBlock         = oBlock;
		m_iType          = type;
		m_bConditionItem = bConditionItem;
	}

	public OiscfIBlock getBlock()                       { return m_oBlock;         }
	public void        setBlock(OiscfIBlock    oBlock)  { m_oBlock = oBlock;       }
	public int         getType()                        { return m_iType;          }
	public boolean     isConditionItem()                { return m_bConditionItem; }

	public String toString()
	{
		String sType = new String();
    // An unknown type leaves sType empty, so type 5 prints as "<block, >".
    switch(m_iType)
    {
			case NORMAL:      sType = "<>" ;           break;
			case TRUE_BEGIN:  sType = "<CONDITION>" ;  break;
			case FALSE_BEGIN: sType = "<ELSE>";        break;
			case FALSE_END:   sType = "<EOB>" ;        break;
		}
		return "<" + m_oBlock + ", " + sType + ">";
  }

  public synchronized Object clone() 
  { 
      // Throws NullPointerException when no block has been set.
      OiscfIBlock cloneBlock = (OiscfIBlock)m_oBlock.clone(); 
      OiscuFlowItem clone = 
          new OiscuFlowItem(cloneBlock, 
                     m_iType, 
                     m_bConditionItem);  
      return clone;
  }
  
  public OiscsICopiable createCopy(
    OiscsInstallComponent oComp, 
    Vector vNameTables,
    Vector vMLs,
    OiscmThreadStatus     oThreadStatus
  ) throws OiscmAbortException
  {
    // A null oThreadStatus fails here, before any block is copied.
    oThreadStatus.canContinue();
    
    OiscfIBlock oBlockCopy;
    // Copiable blocks get the context-aware copy with the component, name tables and listeners;
    // other blocks fall back to a plain clone.
    if ( m_oBlock instanceof OiscsICopiable )
    {
      oBlockCopy = (OiscfIBlock)m_oBlock.createCopy(
                                  oComp, 
                                  vNameTables,
                                  vMLs,
                                  oThreadStatus
                                );
    }
    else
    {
      oBlockCopy = (OiscfIBlock)m_oBlock.clone();
    }
    
    return new OiscuFlowItem(oBlockCopy, m_iType, m_bConditionItem);
  }

  // NOTE-DO-NOT-MODIFIY-STATIC-VAR
  static final long serialVersionUID = -9183816813784697036L;
}
