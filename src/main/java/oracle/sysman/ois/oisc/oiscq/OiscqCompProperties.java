/*
 * Holds per-component settings for a packaging run, on top of the location, name, version and
 * platforms passed to OiscqHashEntry. The settings cover whether the component comes from a jar,
 * its filemap, file-group handling, library and dependency updates, verify and stage modes with
 * their incremental options, languages and a build number. Almost every member is a plain setter
 * or getter over its own field, so callers fill an instance after construction and read it back
 * later. Some settings pair a value with a flag saying it was given explicitly; only
 * setDefaultifyFilegroups keeps its pair in step, and the other pairs need both setters called.
 */
package oracle.sysman.ois.oisc.oiscq;

import java.util.Vector;

import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;

public class OiscqCompProperties extends OiscqHashEntry
{

//****************** Constructors ***********************************
public OiscqCompProperties(String sLocation, String sInternalName, String sVersion, String sPlats)
{

   super(sLocation, sInternalName, sVersion, sPlats);

   // Whether the component is imported is decided from the location alone: a path such as
   // "lib/comp.jar" counts as imported and anything else does not. sLocation must be non-null
   // here.
   if (sLocation.endsWith(".jar"))
   {
      m_bImported = true;
   }
   else
   {
      m_bImported = false;
   }
}

public OiscqCompProperties(String sComponentKey)
{
   // The key is passed as the location and the other three values as null. m_bImported keeps its
   // false default because this constructor never checks the extension.
   super(sComponentKey,null,null,null);
   m_sComponentKey = sComponentKey;


}
//****************************************************************

public boolean isImported()
{
   return(m_bImported);
}

public void setImported(boolean imported)
{
   m_bImported = imported;
}

// Instance Variables ********************************************
private String m_sComponentKey = null;
/**
 * This is an explicit request flag read by ifImportFilemap. It is independent of m_sFilemap, which
 * isImportFilemap checks instead.
 */
private boolean m_bImportFilemap = false;
/**
 * Stays -1 until setUpdateLibsRefsIndex stores an index.
 */
private int m_iUpdateLibRefsIndex = -1;
private Vector m_vDependeesToUpdate;
private Vector m_vLanguages = null;
private OiscsIncrStageOptHolder m_oVerifyIncrOpts = null;
private OiscsIncrStageOptHolder m_oStageIncrOpts = null;

private boolean m_bVerify = false;
private boolean m_bStage = false;
private boolean m_bFullStage = false;
private boolean m_bFullVerify = false;
private boolean m_bImported = false;
private boolean m_bLibraryUpdate = false;
private boolean m_bDependencyUpdate = false;
private boolean m_bFullUpgrade = false;
private int m_iBuildNumber = 0;
private String m_sFilemap = null;
/**
 * Starts true, so file groups are replaced unless a caller turns this off.
 */
private boolean m_bReplaceAllFileGroups = true;
private boolean m_bUpdateAllFileGroups = false;
private boolean m_bSetTopLevel = false;
/**
 * Records that a top-level value was given on purpose. setTopLevel does not set this flag, so
 * callers must call setTopLevelPropertySet as well.
 */
private boolean m_bTopLevelPropertySet = false;

private boolean m_bDefaultifyFilegroups = true;
/**
 * Tells an explicit choice apart from the true default of m_bDefaultifyFilegroups.
 */
private boolean m_bDefaultifySpecified = false;

private boolean m_bSetClonable = false;
private boolean m_bClonablePropertySet = false;

private String m_sFilemapLocation = null;

public boolean ifImportFilemap()
{
   return(m_bImportFilemap);
}
public void setImportFilemap(boolean enable)
{
   m_bImportFilemap = enable;
}

/**
 * Reports whether any filemap string has been set. Null gives false, while the empty string and
 * every other value give true.
 */
public boolean isImportFilemap()
{
   if (m_sFilemap == null)
   {
      return(false);
   }
   else if (m_sFilemap.equals(""))
   {
      return(true);
   }
   else
   {
      return(true);
   }
}

public String getFilemap()
{
   return(m_sFilemap);
}

public void setFilemapLocation(String sLoc)
{
   m_sFilemapLocation = sLoc;
}

public String getFilemapLocation()
{
   return(m_sFilemapLocation);
}

public void setFilemap(String sFilemap)
{
   m_sFilemap = sFilemap;
}

public void setReplaceAllFileGroups(boolean bReplaceAll)
{
   m_bReplaceAllFileGroups = bReplaceAll;
}

public boolean isReplaceAllFileGroups()
{
   return(m_bReplaceAllFileGroups);
}

public int getUpdateLibRefsIndex()
{
   return(m_iUpdateLibRefsIndex);
}

/**
 * Stores the caller's Vector itself, so later changes to it show through getDependeesToUpdate.
 */
public void setDependeesToUpdate(Vector vDependeesToUpdate)
{
   m_vDependeesToUpdate = vDependeesToUpdate;
}

public Vector getDependeesToUpdate()
{
   return(m_vDependeesToUpdate);
}

public void setDependencyUpdate(boolean bUpdateDeps)
{
   m_bDependencyUpdate = bUpdateDeps;
}

public void setBuildNumber(int iBuildNumber)
{
   m_iBuildNumber = iBuildNumber;
}

public void setTopLevel(boolean bFlag)
{
   m_bSetTopLevel = bFlag;
}

public void setTopLevelPropertySet(boolean bFlag)
{
   m_bTopLevelPropertySet = bFlag;
}

public boolean getTopLevelPropertySet()
{
   return(m_bTopLevelPropertySet);
}

public boolean getTopLevel()
{
   return(m_bSetTopLevel);
}

public void setClonable(boolean bFlag)
{
   m_bSetClonable = bFlag;
}

public void setClonablePropertySet(boolean bFlag)
{
   m_bClonablePropertySet = bFlag;
}

public boolean getClonablePropertySet()
{
   return(m_bClonablePropertySet);
}

public boolean getClonable()
{
   return(m_bSetClonable);
}

public int getBuildNumber()
{
   return(m_iBuildNumber);
}

public boolean isDependencyUpdate()
{
   return(m_bDependencyUpdate);
}

public void setLibraryUpdate(boolean bLibraryUpdate)
{
   m_bLibraryUpdate = bLibraryUpdate;
}

public boolean isLibraryUpdate()
{
   return(m_bLibraryUpdate);
}

public void setUpdateLibsRefsIndex(int index)
{
   m_iUpdateLibRefsIndex = index;
}

public void setFullUpgrade(boolean bFullUpgrade)
{
   m_bFullUpgrade = bFullUpgrade;
}

public boolean isFullUpgrade()
{
   return(m_bFullUpgrade);
}

public void setVerify(boolean bVerify)
{
   m_bVerify = bVerify;
}

public void setStage(boolean bStage)
{
   m_bStage = bStage;
}

public boolean isVerify()
{
   return(m_bVerify);
}

public boolean isStage()
{
   return(m_bStage);
}

public void setVerifyIncrOpts(OiscsIncrStageOptHolder oAttribs)
{
   m_oVerifyIncrOpts = oAttribs;
}

public void setStageIncrOpts(OiscsIncrStageOptHolder oAttribs)
{
   m_oStageIncrOpts = oAttribs;
}

public OiscsIncrStageOptHolder getVerifyIncrOpts()
{
   return(m_oVerifyIncrOpts);
}

public OiscsIncrStageOptHolder getStageIncrOpts()
{
   return(m_oStageIncrOpts);
}

public void setFullVerify(boolean enable)
{
   m_bFullVerify = enable;
}

public void setFullStage(boolean enable)
{
   m_bFullStage = enable;
}

public boolean isFullVerify()
{
   return(m_bFullVerify);
}

public boolean isFullStage()
{
   return(m_bFullStage);
}

public void setLangVect(Vector vLanguages)
{
   m_vLanguages = vLanguages;
}

public Vector getLangVect()
{
   return(m_vLanguages);
}

public boolean getDefaultifyFilegroups()
{
   return(m_bDefaultifyFilegroups);
}

public void setDefaultifyFilegroups(boolean bNewVal)
{
   m_bDefaultifyFilegroups = bNewVal;
   // Every call marks the choice as specified, even one that passes the default true.
   // setDefaultifySpecified can clear that mark on its own.
   setDefaultifySpecified(true);
}

public void setDefaultifySpecified(boolean bDefaultify)
{
   m_bDefaultifySpecified  = bDefaultify;
}

public boolean isDefaultifyFilegroupsSpecified()
{
   return(m_bDefaultifySpecified);
}

}
