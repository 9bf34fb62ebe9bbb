/*
 * Records one dependee component that must move from its current version to a target version. Each
 * version is kept both as the given string and as an OiiiVersion built from it. All values are
 * fixed by the constructor and are only read afterwards.
 */
package oracle.sysman.ois.oisc.oiscq;

import oracle.sysman.oii.oiii.OiiiVersion;

/**
 * This class is essentially a data structure used to keep track
 * of properties for dependee components that need to be updated
 */
public class OiscqDepCompProperties
{

public OiscqDepCompProperties(String sComponentKey, String sInternalName, String sCurrentVersion, String sUpdateToVersion)
{

   m_sDependeeCompKey = sComponentKey;

   m_sInternalName = sInternalName;

   m_sCurrentVersion = sCurrentVersion;

   m_sUpdateToVersion = sUpdateToVersion;

   // Both version objects are built once here, so the getters return the same instances on every
   // call.
   m_oCurrentVersionObject = new OiiiVersion(sCurrentVersion);
   m_oUpdateToVersionObject = new OiiiVersion(sUpdateToVersion);

}


public String getKey()
{
   return(m_sDependeeCompKey);
}

public String getInternalName()
{
   return(m_sInternalName);
}

public String getCurrentVersion()
{
   return(m_sCurrentVersion);
}

public String getUpdateToVersion()
{
   return(m_sUpdateToVersion);
}

public OiiiVersion getCurrentVersionObject()
{
   return(m_oCurrentVersionObject);
}

public OiiiVersion getUpdateToVersionObject()
{
   return(m_oUpdateToVersionObject);
}

String m_sDependeeCompKey;
String m_sInternalName;
String m_sCurrentVersion;
String m_sUpdateToVersion;
OiiiVersion m_oCurrentVersionObject;
OiiiVersion m_oUpdateToVersionObject;

}
