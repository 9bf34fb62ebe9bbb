/*
 * Keeps one on/off flag for each of four incremental staging kinds, addressed by the type
 * constants of OiscsComponentChangeManager. setEnabled writes a flag and isEnabled reads it back;
 * codes that match no constant are ignored on write and read as disabled.
 */
package oracle.sysman.ois.oisc.oiscs;

/**
 * Holds which incremental staging options are enabled.
 * Option codes: 100 component properties, 101 data files, 102 install flow, 103 message files.
 */
public class OiscsIncrStageOptHolder
{
  /**
   * Component properties
   */
  private boolean m_bCompProps;
  
  /**
   * Install flow
   */
  private boolean m_bInstallFlow;
  
  /**
   * DataFiles
   */
  private boolean m_bDataFiles;
  
  /**
   * MsgFiles
   */
  private boolean m_bMsgFiles;

  /**
   * All four flags start false, so every kind stays disabled until setEnabled turns it on.
   */
  public OiscsIncrStageOptHolder()
  {
    m_bCompProps = false;
    m_bInstallFlow = false;
    m_bDataFiles = false;
    m_bMsgFiles = false;
  }
  
  public void setEnabled(int incrType, boolean bFlag)
  {
    switch(incrType)
    {
    case OiscsComponentChangeManager.COMP_PROP:
      m_bCompProps = bFlag;
      break;
    case OiscsComponentChangeManager.DATA_FILES:
      m_bDataFiles = bFlag;
      break;
    case OiscsComponentChangeManager.INSTALL_FLOW:
      m_bInstallFlow = bFlag;
      break;
    case OiscsComponentChangeManager.MSG_FILES:
      m_bMsgFiles = bFlag;
      break;
    // Any other code changes no flag and raises no error.
    default:
      break;
    }
  }
  
  public boolean isEnabled(int incrType)
  {
    switch(incrType)
    {
    case OiscsComponentChangeManager.COMP_PROP:
      return m_bCompProps;
    case OiscsComponentChangeManager.DATA_FILES:
      return m_bDataFiles;
    case OiscsComponentChangeManager.INSTALL_FLOW:
      return m_bInstallFlow;
    case OiscsComponentChangeManager.MSG_FILES:
        return m_bMsgFiles;
    default:
      // This matches the default state, so callers cannot tell an unknown code from a disabled
      // kind.
      return false;
    }
  }
  
  public String toString()
  {
    StringBuffer sbuf = new StringBuffer();
    // Entries are joined with no separator, so the default state prints "COMP_PROP :
    // falseDATA_FILES: false…".
    sbuf.append("COMP_PROP : ").append(m_bCompProps);
    sbuf.append("DATA_FILES: ").append(m_bDataFiles);
    sbuf.append("INSTALL_FLOW: ").append(m_bInstallFlow);
    sbuf.append("MSG_FILES: ").append(m_bMsgFiles);
    return sbuf.toString();
  }
}
