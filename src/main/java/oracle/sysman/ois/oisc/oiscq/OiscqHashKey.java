/*
 * Identifies a component by location, internal name, version and platform set so that it can serve
 * as a hash key. equals compares all four, while hashCode uses only the first three. The platform
 * string is turned into an OiscuUniqueVector when the key is built; if that conversion fails, the
 * platforms stay null and hasInvalidPlatforms reports it. Per-key incremental stage options and a
 * full-stage flag are carried along but play no part in equality or hashing, so changing them does
 * not move a key within a map.
 */
package oracle.sysman.ois.oisc.oiscq;

import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

public class OiscqHashKey
{

//****************** Constructors ***********************************
public OiscqHashKey(String componentLoc, String internalName, String version, String platforms)
{

   m_oComponentLocation = componentLoc;
   m_oInternalName = internalName;
   m_oVersion = version;
   try
   {
      // On OiscuTextException the platforms stay null and both validity flags become false. The
      // key is still built, but it is marked as invalid.
      m_oPlatforms = OiscuHelper.convertPlatformStringToVector(platforms);
   }
   catch (OiscuTextException e)
   {
      m_oPlatformsValid = false;
      m_oEntryValid = false;
      OiscuDebug.print("Invalid platforms for component : "
                       + (componentLoc != null ? componentLoc : ""));
   }

}
//****************************************************************

// Instance Variables ********************************************
private String m_oComponentLocation = null;
private String m_oInternalName = null;
private String m_oVersion = null;
private OiscuUniqueVector m_oPlatforms = null;
private boolean m_oEntryValid = true;
private boolean m_oPlatformsValid = true;

private boolean m_bFullStage = false;

// Incremental stage options for this component.
private OiscsIncrStageOptHolder m_oAttribs = null;

public String getLocation()
{
   return (m_oComponentLocation);
}

public String getInternalName()
{
   return (m_oInternalName);
}

public String getVersion()
{
   return (m_oVersion);
}

public OiscuUniqueVector getPlatforms()
{
   return (m_oPlatforms);
}

public boolean equals(Object obj)
{
   if (!(obj instanceof OiscqHashKey))
   {
      return (false);
   }

   OiscqHashKey key = (OiscqHashKey)obj;

   // This key's three strings must be non-null, because equals is called on them directly. If the
   // other key's values are null, they just fail to match.
   if (!m_oComponentLocation.equals(key.getLocation()))
      return (false);

   if (!m_oInternalName.equals(key.getInternalName()))
      return (false);

   if (!m_oVersion.equals(key.getVersion()))
      return (false);

   return(OiscuHelper.equalUniqueVectors(m_oPlatforms, key.getPlatforms()));

}

/**
 * Consistent with equals. Platforms are left out because their equality is decided by OiscuHelper.
 */
public int hashCode()
{
   // Null parts count as 0. Two keys that differ only in platforms get the same hash and are told
   // apart by equals.
   int h = (m_oComponentLocation != null ? m_oComponentLocation.hashCode() : 0);
   h = 31 * h + (m_oInternalName != null ? m_oInternalName.hashCode() : 0);
   h = 31 * h + (m_oVersion != null ? m_oVersion.hashCode() : 0);
   return (h);
}

public boolean hasInvalidPlatforms()
{
   return (!m_oPlatformsValid);

}

public void setIncrOpts(OiscsIncrStageOptHolder oAttribs)
{
   m_oAttribs = oAttribs;
}

public OiscsIncrStageOptHolder getIncrOpts()
{
   return(m_oAttribs);
}

public void setFullStage(boolean bFullStage)
{
   m_bFullStage = bFullStage;
}

public boolean isFullStage()
{
   return(m_bFullStage);
}

}
