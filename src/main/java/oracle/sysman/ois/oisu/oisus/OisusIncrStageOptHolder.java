/*
 * Holds four on/off incremental staging flags keyed by the integer codes 100 to 103, and only the
 * install-flow flag starts enabled.
 */
package oracle.sysman.ois.oisu.oisus;

class OisusIncrStageOptHolder {
  private boolean m_bCompProps;
  private boolean m_bInstallFlow;
  private boolean m_bDataFiles;
  private boolean m_bMsgFiles;
  
  public OisusIncrStageOptHolder()
  {
    m_bCompProps = false;
    m_bInstallFlow = true;
    m_bDataFiles = false;
    m_bMsgFiles = false;
  }

  public void setEnabled (int incrType, boolean bFlag)
  {
    // Codes outside 100 to 103 are ignored here, and isEnabled answers false for them.
    switch (incrType) {
      case 100:
        m_bCompProps =  bFlag;
        break;        
      case 101:
        m_bDataFiles = bFlag;
        break;
      case 102:
        m_bInstallFlow = bFlag;
        break;
      case 103:
        m_bMsgFiles = bFlag;
        break;
    }
  }
  
  public boolean isEnabled (int incrType)
  {
    switch (incrType) {
      case 100:
        return m_bCompProps;
      case 101:
        return m_bDataFiles;
      case 102:
        return m_bInstallFlow;
      case 103:
        return m_bMsgFiles;
    }
    return false;
    
  }


}
