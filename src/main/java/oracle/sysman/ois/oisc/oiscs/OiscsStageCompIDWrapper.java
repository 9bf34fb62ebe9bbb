package oracle.sysman.ois.oisc.oiscs;

import java.util.ResourceBundle;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisInstVer;

/**
 * Wraps a staged component inventory entry.
 */
public class OiscsStageCompIDWrapper
extends OiscsCompIDWrapper
{

	private OiiiStageCompInvEntry m_oStageCompInvEntry;
	
	/**
	 * @param oStageCompInvEntry
	 */
	public OiscsStageCompIDWrapper(OiiiStageCompInvEntry oStageCompInvEntry)
	{
		// The entry must be non-null, because its install ID is passed to the superclass before
		// the field is set.
		super(oStageCompInvEntry.getCompInstallID());
		m_oStageCompInvEntry = oStageCompInvEntry;
	}

	/**
	 * @return Returns the OiiiStageCompInvEntry
	 */
	public OiiiStageCompInvEntry getStageCompInvEntry()
	{
		return m_oStageCompInvEntry;		
	}

	/**
	 * @return Returns the Vector of platforms 
	 */
	public Vector getPlatforms()
	{
		// Platforms recorded on the stage entry take precedence. The ID's platforms are used only
		// when the entry returns null, and an empty vector is returned as it is.
		Vector vPlats = m_oStageCompInvEntry.getPlatforms();
		if (vPlats == null)
			return getID().getPlatforms();
		return vPlats;
	}
	
	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o)
	{
		if (o == null) return(false);
		if (o == this) return(true);
		if(o instanceof OiscsStageCompIDWrapper)
		{
			 OiiiStageCompInvEntry otherID = ((OiscsStageCompIDWrapper)o).getStageCompInvEntry();
			// Equality depends only on the wrapped entries, so two wrappers over equal entries are
			// equal whatever the superclass holds.
			return m_oStageCompInvEntry.equals(otherID);
		}
		return(false);
	}
	/**
	 * Returns the hash code of the wrapped stage component entry.
	 */
	public int hashcode()
	{
		return m_oStageCompInvEntry.hashCode();
	}
	
	/**
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException
	{
		OiscsStageCompIDWrapper oStageCompIDWrapper = (OiscsStageCompIDWrapper) super.clone();
		// The entry is cloned separately so the copy and the original do not share it.
		oStageCompIDWrapper.m_oStageCompInvEntry = (OiiiStageCompInvEntry) m_oStageCompInvEntry.clone();
		return oStageCompIDWrapper;
	}
	/**
	 * This method will return the version of the installer that this 
	 * particular component was packaged with or it was defaulted to version 0 if
	 * no installer versions are recorded for this component
	 * 
	 * @return OiiiVersion the installer version
	 */
	public OiiiVersion getInstallerVersion()
	{
		Vector vInstVersions = m_oStageCompInvEntry.getInstVersions(); 

		OiiiVersion iVersion;
		
		if (vInstVersions != null)
		{
			// Only the first recorded installer version is used.
			OiisInstVer insVer = (OiisInstVer)vInstVersions.elementAt(0);
			iVersion = insVer.getVersion();
		}
		else
		{
			// then we can just assume that we have a version of '0'
			iVersion = new OiiiVersion("0");		
		}
		
		return iVersion;
	}
		
	/**
	 * This method is used to determine if the given stage component is 
	 * staged the new way or old way. If it is a new stage then we return true
	 * otherwise false
	 * 
	 * A new stage has a stage version (or installer version) of 2.0 or later.
	 * 
	 * @return BOOLEAN true if this new stage->true otherwise false
	 */
	public boolean isNewStageFormat()
	{	
		// The threshold is inclusive: stage versions 2.0 and 2.1 count as new format, and 1.9
		// counts as old.
		OiiiVersion iNewStageVersion = new OiiiVersion("2.0");  
		OiiiVersion iTestVersion = m_oStageCompInvEntry.getStageVersion();
	
		// check if we don't have a stageInvVersion
		// if not then we have to use the component installer version
		if(iTestVersion == null)
		{
			// With no stage version the installer version decides. That version defaults to "0",
			// so a component that records neither counts as old format.
			iTestVersion = getInstallerVersion(); 
		}
		
		// stage version greater  OR stage = 2.0
		if (iTestVersion.laterThan(iNewStageVersion) || iNewStageVersion.equals(iTestVersion))
		{
			return true;
		}

		// this has to be an old stage
		return false;		
	}

	public ResourceBundle getResourceBundle()
	{
	 	return m_oStageCompInvEntry.getResourceBundle(); 	
	}
	
	public String getJarName()
	{
		return m_oStageCompInvEntry.getJarName();
	}
}
