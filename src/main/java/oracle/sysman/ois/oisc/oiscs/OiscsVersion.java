package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiReleaseLevels;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This is a class for a component version.
 * <p>
 * It contains the version number and the corresponding replace version range,
 * as well as the release level.
 * 
 * <p>
 * The version number is validated and normalized by OiiiVersion.
 * </p><p>
 * The replace version range is an indication of the range of software that this
 * component replaces. It can be "All", "None", the first release text or a
 * specific version.
 * </p><p>
 * "All" is stored as replace version 0.0.<br>
 * "None" is stored as a replace version equal to this component's own version.
 * </p><p>
 * The release level is a string checked against the release levels known to
 * OiiiReleaseLevels.
 * </p>
 */
public class OiscsVersion implements Serializable, Cloneable
{
	//part of serializable
	static final long		serialVersionUID		= -1279230877681222466L;

	/** We have objects represent all/none or information */
	private static final int ALL_VERSION = 0;
	/**
	 * NONE keeps the replace version equal to this version. SPECIFY holds an explicit replace
	 * version, checked with laterThan when validating.
	 */
	private static final int NONE_VERSION = 1;
	private static final int SPECIFY_VERSION = 2;
	
	/**
	 * The version number.
	 * 
	 * @see oracle.sysman.oii.oiii.OiiiVersion
	 * @supplierCardinality 0..1
	 */
	private String m_sVersion;

	/**
	 * The older version that this component replaces.
	 * 
	 * @see oracle.sysman.oii.oiii.OiiiVersion
	 * @supplierCardinality 0..1
	 */
	private String m_sReplaceVersion;

	/** Indicate we store "all" OR "none" from the format. */
	private int m_iReplaceType;
	
	/** indicate if this is the first release of component */
	private boolean m_bFirstRelease;

	/**
	 * The release type.
	 */
	private int m_iReleaseType;
	
	/**
	 * The release level string.
	 */
	private String m_sReleaseLevel;
	
	/**
	 * Constructor method.
	 */
	public OiscsVersion()
	{
		// Defaults are replace type All (stored as 0.0), an empty version, not a first release,
		// and the default release level.
		m_bFirstRelease = false;
		m_iReplaceType = ALL_VERSION;
		m_sReplaceVersion = "0.0";
		m_sVersion = new String();
		
		m_iReleaseType = 0;
		//setting the default version string
		m_sReleaseLevel = OiiiReleaseLevels.getReleaseLevelString(
			OiiiReleaseLevels.DefaultReleaseLevel());
	}


	/**
	 * Sets the release string.
	 * Checks whether the input release level string is valid.
	 * 
	 * @param sRelease The input release level string.
	 * 
	 * @throws OiscuTextException 
	 */
	public void setReleaseString(String sRelease) throws OiscuTextException {
		// Matching is case-insensitive, but the string is stored as given.
		validateRelease(sRelease);
		m_sReleaseLevel = new String(sRelease);
	}

	/**
	 * Sets this component's version string.
	 * 
	 * @param sVersion The version string.
	 * @throws oracle.sysman.ois.oisc.oiscu.OiscuTextException
	 */
	public void setVersionString(String sVersion) 
	throws OiscuTextException
	{
		this.setVersionString(sVersion, true);
	}
	
	/**
	 * bValidate is false only when called from setVersionReplaceVersion, which has already checked
	 * the pair. A null sVersion throws NullPointerException.
	 */
	private void setVersionString(String sVersion, boolean bValidate) 
	throws OiscuTextException
	{
		sVersion.trim();
		if(bValidate)
		{
			validateVersion(sVersion);
		}
		
		//Note, once version is set, replace version should be changed properly.
		if(m_iReplaceType == NONE_VERSION)
		{
			m_sVersion = new String(sVersion);
			m_sReplaceVersion = OiiiVersion.getStandardForm(sVersion).toString();
			// An empty version stays empty instead of being put in standard form.
			if (m_sVersion.length() > 0)
			{
				m_sVersion = OiiiVersion.getStandardForm(sVersion).toString();
			}
		}
		else if(m_iReplaceType == ALL_VERSION)
		{
			m_sVersion = new String(sVersion);
			if (m_sVersion.length() > 0)
			{
				m_sVersion = OiiiVersion.getStandardForm(sVersion).toString();
			}
		}
		else 
		{			
			if(bValidate)
			{
				// The ordering check is skipped when either side is empty. Otherwise a stored
				// replace version later than the new version throws S_RVERSION_EXCEED before
				// anything is changed.
				if(this.getReplaceVersion() == null || this.getReplaceVersion().length() == 0
						|| sVersion.length() == 0)
				{ }
				else
				{
					boolean bResult = false;
					OiiiVersion oVer = new OiiiVersion(sVersion);
					OiiiVersion oReplVer = new OiiiVersion(m_sReplaceVersion);
				    bResult = oReplVer.laterThan(oVer);
					if(bResult)
					{
						throw new OiscuTextException("S_RVERSION_EXCEED");
					}
				}
			}
			m_sVersion = new String(sVersion);
			if (m_sVersion.length() > 0)
			{
				m_sVersion = OiiiVersion.getStandardForm(sVersion).toString();
			}
		}
	}

	/**
	 * Copies the replace version information from another version object.
	 * 
	 * @param oVersion
	 */
	void setReplaceVersion(OiscsVersion oVersion)
	{
		// A null argument leaves this object unchanged. Only the replace fields and the
		// first-release flag are copied, not the version.
		if(oVersion != null)
		{
			m_sReplaceVersion = oVersion.m_sReplaceVersion;
			m_iReplaceType = oVersion.m_iReplaceType;
			m_bFirstRelease = oVersion.m_bFirstRelease;
		}
	}

	/**
	 * Marks this component as the first release of this component
	 * @param flag
	 */
	public void makeFirstReleaseOfComp(boolean flag)
	{
		m_bFirstRelease = flag;
	}
	
	/**
	 * @return true if it's the first release of this component
	 */
	public boolean isFirstReleaseOfComp()
	{
		return m_bFirstRelease;
	}
	
	
	/**
	 * This method sets both the version and the replace version string. The
	 * version string is set first, then the <code>sReplaceVersion</code> is
	 * set. This method is used mainly during the actual update of the version
	 * and replace version.
	 * 
	 * @param sVersion The version string.
	 * @param sReplaceVersion The replace version string.
	 * @throws oracle.sysman.ois.oisc.oiscu.OiscuTextException
	 */

	public void setVersionReplaceVersion(String sVersion, String sReplaceVersion) 
	throws OiscuTextException 
	{
		// Validating first means a bad pair changes nothing. The version must be set before the
		// replace version, because the None branch copies m_sVersion and a replace version equal
		// to the version is read as None.
		validateVersionReplaceVersion(sVersion, sReplaceVersion);
		this.setVersionString(sVersion, false);
		this.setReplaceVersionString(sReplaceVersion, false);
	}

	/**
	 * This method sets this object's replace version string, which replaces the
	 * current replace version string stored in this object. The input string can
	 * also be "All" or "None".
	 * 
	 * @param sReplaceVersion The replace version string.
	 * @exception oracle.sysman.ois.oisc.oiscu.OiscuTextException
	 */

	public void setReplaceVersionString(String sReplaceVersion) 
	 	throws OiscuTextException 
	{
		this.setReplaceVersionString(sReplaceVersion, true);
	}
	
	private void setReplaceVersionString(String sReplaceVersion, boolean bValidate) 
	throws OiscuTextException {
		sReplaceVersion.trim();
		
		// The All, None and first-release keywords are compared with the loaded resource texts, so
		// matching is exact and case-sensitive.
		String sAllMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
		String sNoneMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
		if (sReplaceVersion.equals(sAllMsg))
		{
			// -- All -- object, set version to 0.0
			m_iReplaceType = ALL_VERSION;
			m_sReplaceVersion = "0.0";
		}
		else if (sReplaceVersion.equals(sNoneMsg) || (m_sVersion != null && m_sVersion.equals(sReplaceVersion)))
		{				
			// -- None -- object
			m_iReplaceType = NONE_VERSION;
			m_sReplaceVersion = m_sVersion;
		}
		else if (sReplaceVersion.equals(OisrbResourceLoader.getString("S_FIRST_RELEASE")))
		{
			// Only the flag is set. The replace type and replace version keep their previous
			// values, and getReplaceVersionString then reports first release.
			m_bFirstRelease = true;
		}
		else
		{	
			// Empty input throws even when bValidate is false.
			if (sReplaceVersion.length() == 0)
			{
				throw new OiscuTextException("S_REPLACEVERSION_EMPTY");
			}
			else
			{
				// -- specified replace version
				if(bValidate)
				{
					validateVersion(sReplaceVersion);
					if(m_sVersion.length() == 0 || sReplaceVersion.length() == 0)
					{
						
					}
					else
					{
						boolean bResult = false;
						OiiiVersion oVer = new OiiiVersion(m_sVersion);
						OiiiVersion oReplVer = new OiiiVersion(sReplaceVersion);
					    bResult = oReplVer.laterThan(oVer);
						if(bResult)
						{
							throw new OiscuTextException("S_RVERSION_EXCEED");
						}
					}
				}
				// With bValidate false the string is stored without format or ordering checks.
				m_iReplaceType = SPECIFY_VERSION;
				m_sReplaceVersion = sReplaceVersion;
			}
		}
	}

	/**
	 * Validates that this version and replace version object values are reasonable or not.
	 * 
	 * @param sVersion The version string.
	 * @param sReplaceVersion The replace version string.
	 * @throws oracle.sysman.ois.oisc.oiscu.OiscuTextException
	 */
	public static void validateVersionReplaceVersion(String sVersion, String sReplaceVersion) throws OiscuTextException {
		validateVersion(sVersion);

		// An empty replace version is rejected here, while an empty version passes
		// validateVersion.
		if (sReplaceVersion.length() == 0)
		{
			throw new OiscuTextException("S_REPLACEVERSION_EMPTY");
		}
		else{
			// -- specified replace version
			sReplaceVersion.trim();
			
			String sAllMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
			String sNoneMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
			// Keyword values skip the format and ordering checks.
			if (sReplaceVersion.equals(sAllMsg) || sReplaceVersion.equals(sNoneMsg) ||
								sReplaceVersion.equals(OisrbResourceLoader.getString("S_FIRST_RELEASE")))
			{
				// valid value
			}
			else
			{
				validateVersion(sReplaceVersion);
				if(sVersion.length() == 0 || sReplaceVersion.length() == 0)
				{
					
				}
				else
				{
					boolean bResult = false;
					OiiiVersion oVer = new OiiiVersion(sVersion);
					OiiiVersion oReplVer = new OiiiVersion(sReplaceVersion);
				    bResult = oReplVer.laterThan(oVer);
					if(bResult)
					{
						throw new OiscuTextException("S_RVERSION_EXCEED");
					}
				}
			}
		}
	}

	/**
	 * This method retrieves the version string.
	 * 
	 * @return The version string.
	 */
	public String getVersionString()
	{
		// A null version, as left by getReplaceRangeObject, reads as empty. Non-empty values are
		// put in standard form and written back on every call.
		if (m_sVersion == null)
		{
			return "";
		}
		
		if(!m_sVersion.equals(""))
		{
			m_sVersion = OiiiVersion.getStandardForm(m_sVersion).toString();
		}
		return m_sVersion;
	}

	/**
	 * Returns the release level string of this component. If the OiscsVersion
	 * was initialized without a release level string a default value would be 
	 * provided. 
	 * 
	 * The default value is set by OiiiReleaseLevels.getReleaseLevelString(
	 *		OiiiReleaseLevels.DefaultReleaseLevel())
	 *  
	 * 
	 * @return The release level string.
	 */
	public String getReleaseString() {
		
		// A null level is replaced by the default, and the default is kept.
		if (m_sReleaseLevel == null)
		{
			m_sReleaseLevel = OiiiReleaseLevels.getReleaseLevelString(
					OiiiReleaseLevels.DefaultReleaseLevel());
		}
		
		return m_sReleaseLevel;
	}

	/**
	 * This method retrieves the replace version string. This method checks
	 * first if the m_bFirstRelease is true, then return the text for FRST. And then
	 * checks if the replace version is All or None, then returns All or None as a corresponding string.
	 * 
	 * @return The replace version string.
	 */
	public String getReplaceVersionString() {
		// The first-release flag takes precedence over the replace type.
		if(m_bFirstRelease)
		{
			String sFirstReleaseMsg = OisrbResourceLoader.getString("S_FIRST_RELEASE");
			return sFirstReleaseMsg;
		}
		else if (m_iReplaceType == ALL_VERSION)
		{
			String sAllMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
			return sAllMsg;
		}
		else if (m_iReplaceType == NONE_VERSION)
		{
			String sNoneMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
			return sNoneMsg;
		}
		else
		{
			return m_sReplaceVersion; //get the numeric version
		}

	}

	/**
	 * 
	 * @return The string that represents the replace version information.
	 */
	public String getReplaceVersionAsText()
	{
		if(m_bFirstRelease)
		{
			String sFirstReleaseMsg = OisrbResourceLoader.getString("S_FIRST_RELEASE");
			return sFirstReleaseMsg;
		}
		else if (m_iReplaceType == ALL_VERSION)
		{
			String sAllMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_ALL");
			return sAllMsg;
		}
		else if (m_iReplaceType == NONE_VERSION)
		{
			String sNoneMsg = OisrbResourceLoader.getString("S_REPLACEVERSION_NONE");
			return sNoneMsg;
		}
		else
		{
			// Only a specified replace version goes through the S_REPLACE_VERSION pattern,
			// supplied as argument {0}.
			Object args[] = { m_sReplaceVersion };
			return MessageFormat.format(OisrbResourceLoader
						.getString("S_REPLACE_VERSION"), args);	
		}
	}

	/**
	 * This method retrieves the replace version string.
	 * 
	 * @see #getReplaceVersionString()
	 * @return The replace version string.
	 */

	public String getReplaceVersion()
	{
		// Returns the raw stored value: 0.0 for All and the version for None, never the keyword
		// text.
		return m_sReplaceVersion;
	}

	/**
	 * This method checks to see if this version is equal to another version.
	 * 
	 * @return True if they are identical, false otherwise.
	 * @param oOtherObject OiscsVersion object of the other version.
	 */

	public boolean equals(Object oOtherObject) {
		// Only the version and replace version strings are compared. Replace type, first-release
		// flag and release level are ignored. The other object's version is read via
		// getVersionString, which normalises it.
		if (oOtherObject == this) return true;
		if (oOtherObject instanceof OiscsVersion){
			OiscsVersion ver = (OiscsVersion) oOtherObject;
			if (this.m_sVersion.equals(ver.getVersionString()) &&
					this.m_sReplaceVersion.equals(ver.getReplaceVersion())) {
				return true;
			} else return false;
		}else {
			return false;
		}
	}
	/**
	 * This method validates the release string passed in.
	 * 
	 * @param sRelease The input release string.
	 * @throws OiscuTextException 
	 */
	public static void validateRelease(String sRelease) throws OiscuTextException {
		// Case-insensitive match against every level OiiiReleaseLevels reports. A rejected string
		// is passed as the message argument.
		Vector vect = getAllStandardString();
		for(int i=0;i<vect.size();i++) {
			if(((String)vect.elementAt(i)).equalsIgnoreCase(sRelease))
				return;
		}
		String asElems[] = new String[1];
		asElems[0] = sRelease;
		throw new OiscuTextException("S_RELEASE_TYPE_INVALID", asElems);
	}

	/**
	 * Return all the valid release level string
	 * @return the release level strings
	 */
	public static Vector getAllStandardString() {
		Vector vect = new Vector();
		
		int[] numOfLevels = 
			OiiiReleaseLevels.getReleaseLevels();
		
		for(int i=0;i<numOfLevels.length;i++) {
			vect.addElement(OiiiReleaseLevels.getReleaseLevelString(
						numOfLevels[i]));
		}
		
		return vect;
	}

	/**
	 * This method validates the version string passed in.
	 * 
	 * @param sVersion The input version string.
	 * @throws oracle.sysman.ois.oisc.oiscu.OiscuTextException 
	 */

	public static void validateVersion(String sVersion) throws OiscuTextException {
		// An empty string is accepted without a format check.
		int nLength;

		nLength = sVersion.length();

		if (nLength == 0)
		{
			return;
		}
		
		if (!OiiiVersion.validate(sVersion))
		{
			throw new OiscuTextException("S_VERSION_INVALID");
		}
	}

	/**
	 * Right now this method is basically the same as validateVersion.
	 * The actual format validation is done in OiiiVersion.
	 * 
	 * @param sVersion The input replace version string.
	 * @throws oracle.sysman.ois.oisc.oiscu.OiscuTextException
	 */

	public static void validateReplaceVersion(String sVersion) throws OiscuTextException {

		// Same rules as validateVersion; only the message key differs.
		int nLength;

		nLength = sVersion.length();

		if (nLength == 0)
		{
			return;
		}
		if (!OiiiVersion.validate(sVersion))
		{
			throw new OiscuTextException("S_TEXT_REPLACERANGE_INVALID");
		}
	}

	/**
	 * This method returns the version part of this Version component.
	 * 
	 * @return OiscsVersion object with null replace version
	 */

	public OiscsVersion getVersionObject()
	{
		// With the replace version null, toString returns just the version.
		OiscsVersion oVerCopy = (OiscsVersion)clone();
		oVerCopy.m_sReplaceVersion = null;
		return oVerCopy;
	}

	/**
	 * This method returns the -- replace version -- part of this Version component.
	 * 
	 * @return OiscsVersion object with null specified version
	 */

	public OiscsVersion getReplaceRangeObject()
	{
		// With the version null, toString returns the replace-version text.
		OiscsVersion oVerCopy = (OiscsVersion)clone();
		oVerCopy.m_sVersion = null;
		return oVerCopy;
	}
	
	/**
	 * @return Object as a string
	 */
	public String toString()
	{
		// When both are set, or both are null, the labelled form with both values is returned.
		if (m_sVersion == null && m_sReplaceVersion != null)
		{
			return getReplaceVersionAsText();
		}
		else if (m_sVersion != null && m_sReplaceVersion == null)
		{
			return m_sVersion;
		}
		else
		{
			return "Version: "+m_sVersion+
			" Replace Version: "+m_sReplaceVersion;
		}
	}
	

	/**
	 * Returns a copy of this object with its own copies of the version strings.
	 */
	public Object clone() {
		// Cloneable is implemented, so super.clone() does not throw here; the catch would log and
		// return null. Each non-null string gets its own copy.
		OiscsVersion oVersion = null;
		try
		{
			oVersion=(OiscsVersion)super.clone();
			if (m_sVersion != null)
			{
				oVersion.m_sVersion = new String(m_sVersion);
			}
			if (m_sReplaceVersion != null)
			{
				oVersion.m_sReplaceVersion = new String(m_sReplaceVersion);
			}
		}
		catch(CloneNotSupportedException e)
		{
			OiscuDebug.log(e);
		}
		return oVersion;
	}

}
