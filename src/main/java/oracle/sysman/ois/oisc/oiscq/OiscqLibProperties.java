/*
 * Describes one library to update: its type, name, source version and target version, plus the IDs
 * of matching target libraries once a caller supplies them. An empty source version marks the
 * source as generic, and an empty target marks the target as the maximum version. The setters can
 * change either flag later without touching the stored strings.
 */
package oracle.sysman.ois.oisc.oiscq;

import java.util.Vector;

class OiscqLibProperties
{

//****************** Constructors ***********************************
public OiscqLibProperties(int iLibType, String sName, String sSourceVer, String sTargetVer)
{

   m_iLibType = iLibType;
   m_sName = sName;
   m_sSourceVersion = sSourceVer;
   // Both version strings must be non-null. For example, ("", "") sets both flags true, while
   // ("1.0", "") marks only the target as the maximum.
   if (sSourceVer.equals(""))
   {
      m_bSourceVersionGeneric = true;
   }
   m_sVersionToUpdateTo = sTargetVer;
   if (sTargetVer.equals(""))
   {
      m_bTargetVersionIsMaxVersion = true;
   }
}
//****************************************************************

// Instance Variables ********************************************
private int m_iLibType = -1;
private String m_sName;
private String m_sSourceVersion;
private String m_sVersionToUpdateTo;
/**
 * Stays null until setTargetLibIDs is called. The caller's Vector is stored itself.
 */
private Vector m_vMatchingTargetLibIDs;
private boolean m_bSourceVersionGeneric   = false;
private boolean m_bTargetVersionIsMaxVersion = false;

public void setTargetLibIDs(Vector vLibIDs)
{
   m_vMatchingTargetLibIDs = vLibIDs;
}

public Vector getTargetLibIDs()
{
   return(m_vMatchingTargetLibIDs);
}


public int getLibType()
{
   return(m_iLibType);
}

public String getLibName()
{
   return(m_sName);
}

public String getTargetLibVersion()
{
   return(m_sVersionToUpdateTo);
}

public void setTargetLibVersionToMax(boolean bMax)
{
   m_bTargetVersionIsMaxVersion = bMax;
}

public boolean isTargetLibVersionMax()
{
   return(m_bTargetVersionIsMaxVersion);
}

public String getSourceVersionOfLib()
{
   return(m_sSourceVersion);
}

public void setSourceLibVersionGeneric(boolean flag)
{
   m_bSourceVersionGeneric = flag;
}

public boolean isSourceLibVersionGeneric()
{
   return(m_bSourceVersionGeneric);
}

}
