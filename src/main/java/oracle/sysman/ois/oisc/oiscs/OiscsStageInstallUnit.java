/*
 * Records one row of staging choices for an install unit. Name and version are read from the unit
 * once at construction, and the unit's class fixes a numeric type. Build, selection, stage and
 * can-stage flags and a platform vector stay mutable through the setters.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.util.Vector;

public class OiscsStageInstallUnit {
  String m_sName;
  int m_iType;
  String m_sVersion;
  int m_iBuild;
  boolean m_bSelect;
  boolean m_bStage;
  OiscsInstallUnit m_oComponent;
  /**
   * Can-stage starts true whatever the constructor receives, and the platform vector stays null
   * until setStagePlats is called.
   */
  boolean m_bCanStage = true;
  Vector m_oStagePlats = null;
  
  public OiscsStageInstallUnit(OiscsInstallUnit oComp, int build, boolean select, boolean stage)
  {
    this.m_oComponent = oComp;
    // oComp must be non-null, because getName is called on it. getName and getVersion later return
    // these stored values instead of asking the unit again.
    this.m_sName = oComp.getName();
    this.m_sVersion = oComp.getVersion();
    // The type is 1 for a component that is also an OiscsPatch, 0 for any other component, and 2
    // for an OiscsPatchset. Any other unit keeps the int default of 0.
    if ((oComp instanceof OiscsInstallComponent))
    {
      if ((oComp instanceof OiscsPatch)) {
        this.m_iType = 1;
      } else {
        this.m_iType = 0;
      }
    }
    else if ((oComp instanceof OiscsPatchset)) {
      this.m_iType = 2;
    }
    this.m_iBuild = build;
    this.m_bSelect = select;
    this.m_bStage = stage;
  }
  
  public OiscsInstallUnit getInstallUnit()
  {
    return this.m_oComponent;
  }
  
  public String getName()
  {
    return this.m_sName;
  }
  
  public String getVersion()
  {
    return this.m_sVersion;
  }
  
  public int getType()
  {
    return this.m_iType;
  }
  
  public int getBuild()
  {
    return this.m_iBuild;
  }
  
  public boolean getSelect()
  {
    return this.m_bSelect;
  }
  
  public boolean getStageOption()
  {
    return this.m_bStage;
  }
  
  public void setBuild(int build)
  {
    this.m_iBuild = build;
  }
  
  public void setStageOption(boolean status)
  {
    this.m_bStage = status;
  }
  
  public void setSelect(boolean select)
  {
    this.m_bSelect = select;
  }
  
  public void setCanStage(boolean status)
  {
    this.m_bCanStage = status;
  }
  
  public boolean canStage()
  {
    return this.m_bCanStage;
  }
  
  public void setStagePlats(Vector oStagePlats)
  {
    this.m_oStagePlats = oStagePlats;
  }
  
  public Vector getStagePlats()
  {
    return this.m_oStagePlats;
  }
}
