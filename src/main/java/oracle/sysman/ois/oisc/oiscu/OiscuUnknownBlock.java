package oracle.sysman.ois.oisc.oiscu;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscs.OiscsICopiable;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;

/**
 * <p>Title:
 * OiscuUnknownBlock</p>
 *
 * <p>Description:
 * This class represents a block that is currently not recognizable in the Installer framework.
 * This is different from a "generic code" block.
 * </p>
 */
public class OiscuUnknownBlock extends OiscuTextBlock
{
  private int     m_nID;
  /**
   * Kept apart from the inherited m_sTextData. The name lookup and copy helpers read and write
   * only m_sTextData.
   */
  private String  m_sData;

  static final long serialVersionUID = 3271693682296245245L;

  public OiscuUnknownBlock(String data)
  {
    super();

    setData(data);
  }

  public String getBlockName()
  {
    return "unknown";
  }

  public String toString()
  {
    return "unknown";
  }

  public int getBlockType()
  {
    // The same type code for every unknown block, whatever its data.
    return 9;
  }

  public int    getID()
  {
    return m_nID;
  }

  public void   setID(int id)
  {
    m_nID  = id;
  }

  public String getData()
  {
    return m_sData;
  }

  public void setData(String data)
  {
    m_sData  = data;
  }

  public Object clone()
  {
    OiscuUnknownBlock  blk;

    // Relies on the base clone. m_nID and m_sData are copied by the shallow field copy.
    blk = (OiscuUnknownBlock)super.clone();

    return blk;
  } // clone

  public OiscsICopiable createCopy(OiscsInstallComponent oComp, Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    return (OiscsICopiable)this.clone();
  } // createCopy



} // OiscuUnknownBlock
