/*
 * Holds a patch's properties, copying its base component properties and dependencies at
 * construction and exposing them through getters, with a display name built from the inherited
 * version.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.PrintWriter;

public class OiscsPatchProperties extends OiscsCompProperties
{
  
  private OiscsPatchCompProps       m_oCmpProps;
  private OiscsVersion              m_oBaseVersion;
  private OiscsPatchDependencies    m_oPatchDependencies;

  static final long serialVersionUID = -6691590928910265231L; 

  public OiscsPatchProperties()
  {
    m_oCmpProps = null;
    m_oBaseVersion = null;
    m_oPatchDependencies = null;
  }

  public OiscsPatchProperties(OiscsPatch oPatch)
  {
    super(oPatch);
    // Neither constructor nor any method here assigns a base version, so getBaseVersion returns
    // null.
    m_oBaseVersion = null;

    // With a null patch, both fields keep their default null.
    if(oPatch != null)
    {
      m_oCmpProps = oPatch.getBaseProperties();
      m_oPatchDependencies = oPatch.getPatchDependencies();
    }
  }


  public void initReadObject(Object oHint)
  {


  }
  public void generateProperties(PrintWriter pw)
  {

  }


  public String getDisplayName()
  {
    // A version whose toString gives "1.2" yields "Patch_1.2".
    String sName = new StringBuffer("Patch_").append(getVersionObject().toString()).toString();
    return(sName);
  }

  public OiscsPatchDependencies getPatchDependencies()
  {
    return(m_oPatchDependencies);
  }
  public OiscsPatchCompProps getCmpProperties()
  {
    return(m_oCmpProps);
  }
  public OiscsVersion getBaseVersion()
  {
    return(m_oBaseVersion);
  }

}
