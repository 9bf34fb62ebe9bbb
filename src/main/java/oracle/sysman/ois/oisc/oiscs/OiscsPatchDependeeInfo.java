package oracle.sysman.ois.oisc.oiscs;

import java.io.IOException;
import java.io.ObjectInputStream;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisPatchDepObj;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;

/*******************************************************************************
 * This class holds information related to dependee component being patched in
 * the patch The dependee component can be older and as well as upgraded one
 *
 *
 ******************************************************************************/
public class OiscsPatchDependeeInfo implements OiscfIVisible, OiscsISerializable
{
    /**
     * The original dependee is set by every constructor except the default one, and most getters
     * read it without a null check. A null upgraded dependee means not upgraded.
     */
    private OiscsComponentPathInfo m_oOriginalDep;
    private OiscsComponentPathInfo m_oUpgradedDep;

    static final long serialVersionUID = -7885312813670582383L;

    /**
     * Constructor
     *
     */
    public OiscsPatchDependeeInfo()
    {
        m_oOriginalDep = null;
        m_oUpgradedDep = null;
    }

    /*******************************************************************************
     * Constructor - constructs the object
     *
     * @param oPatchDepObj
     *            - patch dependency object with the original and, if
     *            upgraded, the current dependee id
     *
     ******************************************************************************/
    public OiscsPatchDependeeInfo(OiisPatchDepObj oPatchDepObj)
    {
        // The upgraded dependee is filled only when the dependency object says the version was
        // upgraded. Otherwise isUpgraded stays false.
        OiiiCompInstallID cid = oPatchDepObj.getOrigDepId();
        m_oOriginalDep = new OiscsComponentPathInfo(cid.getName(), null, cid);

        if (oPatchDepObj.isVerUpgraded())
        {
            cid = oPatchDepObj.getCurDepId();
            m_oUpgradedDep = new OiscsComponentPathInfo(cid.getName(), null, cid);
        }
    }

    /*******************************************************************************
     * Constructor - constructs the object
     *
     * @param compInfo
     *            - composite component path info
     *
     ******************************************************************************/
    public OiscsPatchDependeeInfo(OiscsComponentPathInfo compInfo)
    {
        m_oOriginalDep = compInfo;
        m_oUpgradedDep = null;
    }

    
    /*******************************************************************************
     * Constructor - constructs the object
     *
     * @param compInfo
     *            - composite component path info
     * @param sNewVersion
     *            - new version
     *
     ******************************************************************************/
    public OiscsPatchDependeeInfo(OiscsComponentPathInfo compInfo, String sNewVersion) throws OiscuTextException
    {
        m_oOriginalDep = compInfo;

        // The version syntax is checked before it is compared.
        OiscsInstallUnit.validateVersion(sNewVersion);

        if (!new OiiiVersion(sNewVersion).laterThan(m_oOriginalDep.getDepID().getVersion()))
            throw new OiscuTextException("S_PATCH_VERSION_LOW");

        OiiiCompInstallID oldID = m_oOriginalDep.getDepID();
        // Only the version changes. Name, platforms, replace version, home type and release level
        // are carried over from the original id.
        OiiiCompInstallID newID = new OiiiCompInstallID(oldID.getName(), new OiiiVersion(
                sNewVersion), oldID.getPlatforms(), oldID.getReplaceVersion(), 1,
                oldID.getHomeType(), oldID.getReleaseLevel());

        // The upgraded path info reuses the original's external and internal names, so both
        // describe the same dependee.
        m_oUpgradedDep = new OiscsComponentPathInfo(m_oOriginalDep.getDepExtName(), null, newID,
                m_oOriginalDep.getDepInternalName());
    }

    
    
    
    /*******************************************************************************
     * Constructor - constructs the object
     *
     * @param compInfo
     *            - composite component path info
     * @param oDepVersion
     *            - new version
     *
     ******************************************************************************/
    public OiscsPatchDependeeInfo(OiscsComponentPathInfo compInfo, OiiiVersion oDepVersion) throws OiscuTextException
    {
        m_oOriginalDep = compInfo;

        String sNewVersion = oDepVersion.getVerString();

        OiscsInstallUnit.validateVersion(sNewVersion);

        // Same rule as the String constructor. Here the given OiiiVersion object itself goes into
        // the new id.
        if (!oDepVersion.laterThan(m_oOriginalDep.getDepID().getVersion()))
            throw new OiscuTextException("S_PATCH_VERSION_LOW");

        OiiiCompInstallID oldID = m_oOriginalDep.getDepID();
        OiiiCompInstallID newID = new OiiiCompInstallID(oldID.getName(), oDepVersion,
                oldID.getPlatforms(), oldID.getReplaceVersion(),
                1, oldID.getHomeType(),
                oldID.getReleaseLevel());

        m_oUpgradedDep = new OiscsComponentPathInfo(m_oOriginalDep.getDepExtName(), null, newID,
                m_oOriginalDep.getDepInternalName());
    }

    
    
    /*******************************************************************************
     * This method validates the upgraded dependee version
     *
     * @return boolean
     *
     ******************************************************************************/
    public boolean validateVersions() throws OiscuTextException
    {
        // With no upgrade the patch version is null, so this returns false instead of throwing.
        return validatePatchDependeeVersion(getPatchDependeeVersion());
    }


    
    
    /*******************************************************************************
     * This method validates that the version.
     *
     * @param sDepVersion
     *            dependee version to be validated
     *
     * @return boolean true if dependee version is acceptable, else false
     *
     ******************************************************************************/
    public boolean validatePatchDependeeVersion(String sDepVersion) throws OiscuTextException
    {
        // validate sDepVersion
        if (sDepVersion == null)
        {
            OiscuDebug.log("sDepVersion null in validatePatchDependeeVersion");
            return false;
        }
        // Null returns false but bad syntax throws. Callers must handle both outcomes.
        if (!OiiiVersion.validate(sDepVersion))
        {
            OiscuDebug.log("sDepVersion not valid in validatePatchDependeeVersion");
            throw new OiscuTextException("S_VERSION_INVALID");
        }

        // compare versions
        String sCompDependeeVersion = getCompDependeeVersion();
        if (sCompDependeeVersion == null)
        {
            OiscuDebug.log("getCompDependeeVersion() returned null in validatePatchDependeeVersion");
            return false;
        }
        // validate sCompDepenpeeVersion
        if (!OiiiVersion.validate(sCompDependeeVersion))
        {
            OiscuDebug.log("sDepVersion not valid in validatePatchDependeeVersion");
            throw new OiscuTextException("S_VERSION_INVALID");
        }
        OiiiVersion baseDepVersion = new OiiiVersion(sCompDependeeVersion);
        OiiiVersion newVersion = new OiiiVersion(sDepVersion);

        if (!newVersion.laterThan(baseDepVersion) && !newVersion.equals(baseDepVersion))
        {
            throw new OiscuTextException("S_PATCH_DEPENDEE_VERSION_LOWER");
        }

        return true;

    }

    
    
    /*******************************************************************************
     * This method sets upraged dependee information if its id matches the
     * original dependee
     *
     * @param oCompInfo
     *            - composite component path info
     *
     ******************************************************************************/
    public void upgradeDependee(OiscsComponentPathInfo oCompInfo)
    {
        // Ids are matched with equalsWithPlatInt. When they differ, the call does nothing and
        // reports nothing.
        if (oCompInfo.getDepID().equalsWithPlatInt(m_oOriginalDep.getDepID()))
            m_oUpgradedDep = oCompInfo;
    }

    
    
    /*******************************************************************************
     * This method set new version for upgraded dependee
     *
     * @param sNewVersion
     *            - new version
     *
     ******************************************************************************/
    public void upgradeDependeeVersion(String sNewVersion) throws OiscuTextException
    {
        // An empty string clears the upgrade, so getters fall back to the original dependee. The
        // argument must not be null.
        if (sNewVersion.equals(""))
        {
            m_oUpgradedDep = null;
            return;
        }
        if (validatePatchDependeeVersion(sNewVersion))
        {
            OiiiCompInstallID oldID = m_oOriginalDep.getDepID();
            // The new id starts from the current upgraded id when there is one, so its platforms
            // and other fields carry forward instead of reverting to the original's.
            if (m_oUpgradedDep != null)
                oldID = m_oUpgradedDep.getDepID();
            OiiiCompInstallID newID = new OiiiCompInstallID(oldID.getName(), new OiiiVersion(
                    sNewVersion), oldID.getPlatforms(), oldID.getReplaceVersion(), 1,
                    oldID.getHomeType(), oldID.getReleaseLevel());

            // An existing upgraded entry is updated in place, which keeps its location. Otherwise
            // a new one is built from the original's names.
            if (m_oUpgradedDep != null)
                m_oUpgradedDep.setDepID(newID);
            else
                m_oUpgradedDep = new OiscsComponentPathInfo(m_oOriginalDep.getDepExtName(), null,
                        newID, m_oOriginalDep.getDepInternalName());
        }
    }

    
    
    /*******************************************************************************
     * This method set dependee location
     *
     * @param sNewLoc
     *            - new dependee location
     *
     ******************************************************************************/
    public void setDependeeLocation(String sNewLoc)
    {
        // The location goes to whichever dependee is current: the upgraded one if present, else
        // the original.
        if (null == sNewLoc)
            return;
        if (m_oUpgradedDep == null)
        {
            if (m_oOriginalDep != null)
                m_oOriginalDep.setDepLocation(sNewLoc);
        } 
        else
            m_oUpgradedDep.setDepLocation(sNewLoc);
    }

    /**
     * This method is to set the field intName on the original and the
     * upgraded dependee.
     * 
     * @param sIntName
     */
    public void setDepIntName(String sIntName)
    {
        if (null == sIntName)
            return;
        // The internal name is applied to both entries so they stay consistent if the upgrade is
        // later cleared.
        if (m_oOriginalDep != null)
            m_oOriginalDep.setDepIntName(sIntName);
        if (m_oUpgradedDep != null)
            m_oUpgradedDep.setDepIntName(sIntName);
    }

    
    
    /*******************************************************************************
     * This method true if the dependee has been ugpraded
     *
     * @return boolean true if dependee has been upgraded
     *
     ******************************************************************************/
    public boolean isUpgraded()
    {
        if (m_oUpgradedDep != null)
            return true;
        return false;
    }

    
    /*******************************************************************************
     * Method getDependeeLoc - retrieves the location of the upgraded dependee,
     * or of the original one if it has not been upgraded
     *
     * @return String
     *
     ******************************************************************************/
    public String getDependeeLoc()
    {
        if (isUpgraded())
            return m_oUpgradedDep.getDepLocation();
        // Without an upgrade the original must be non-null.
        return m_oOriginalDep.getDepLocation();
    }

    
    /*******************************************************************************
     * Method getDependeeID - retrieves the dependeee ID
     *
     * @return OiiiCompInstallID
     *
     ******************************************************************************/
    public OiiiCompInstallID getDependeeID()
    {
        if (m_oUpgradedDep != null)
            return m_oUpgradedDep.getOiiiCompInstallID();
        return m_oOriginalDep.getOiiiCompInstallID();
    }

    
    /*******************************************************************************
     * Method getCompDependeeID - retrieves the original dependeee ID
     *
     * @return OiiiCompInstallID
     *
     ******************************************************************************/
    public OiiiCompInstallID getCompDependeeID()
    {
        return m_oOriginalDep.getOiiiCompInstallID();
    }

    
    /*******************************************************************************
     * Method getCompDependeeInfo - retrieves the original dependeee info
     *
     * @return OiscsComponentPathInfo
     *
     ******************************************************************************/
    public OiscsComponentPathInfo getCompDependeeInfo()
    {
        return m_oOriginalDep;
    }

    
    
    /*******************************************************************************
     * Method getUpgradedDependeeInfo - retrieves the Upgraded dependeee info
     *
     * @return OiscsComponentPathInfo
     *
     ******************************************************************************/
    public OiscsComponentPathInfo getUpgradedDependeeInfo()
    {
        return m_oUpgradedDep;
    }

    
    /*******************************************************************************
     * Method getDependee
     *
     * @return OiscsComponentPathInfo
     *
     ******************************************************************************/
    public OiscsComponentPathInfo getDependee()
    {
        if (isUpgraded())
            return m_oUpgradedDep;
        return m_oOriginalDep;
    }

    
    /*******************************************************************************
     * Returns the name of the dependee
     *
     * @return String
     *
     ******************************************************************************/
    public String getDependeeName()
    {
        // The name always comes from the original, even after an upgrade. An empty or null
        // external name falls back to the id's name.
        if (m_oOriginalDep != null)
        {
            if (m_oOriginalDep.getDepExtName() != null && m_oOriginalDep.getDepExtName().length() > 0)
            {
                return m_oOriginalDep.getDepExtName();
            } 
            else
            {
                return m_oOriginalDep.getDepID().getName();
            }
        }
        return null;
    }

    
    /*******************************************************************************
     * Returns the depInternalName of the dependee
     *
     * @return String
     *
     ******************************************************************************/
    public String getDepInternalName()
    {
        if ((m_oOriginalDep != null) && (m_oOriginalDep.getDepInternalName() != null)
                && (m_oOriginalDep.getDepInternalName().length() > 0))
        {
            return m_oOriginalDep.getDepInternalName();
        }
        return null;
    }

    
    /*******************************************************************************
     * gets the version of the dependee
     *
     * @return String
     *
     ******************************************************************************/
    public String getCompDependeeVersion()
    {
        if (m_oOriginalDep != null)
        {
            return m_oOriginalDep.getDepID().getVersion().toString();
        }
        return null;
    }

    
    
    /*******************************************************************************
     * gets the upgraded version of the dependee
     *
     * @return String
     *
     ******************************************************************************/
    public String getPatchDependeeVersion()
    {
        if (m_oUpgradedDep != null)
        {
            return m_oUpgradedDep.getDepID().getVersion().toString();
        }

        return null;
    }

    // /////////////////////////////////////////////////////////////////////////
    // ---- OiscfIVisible Interface functions ----//
    // /////////////////////////////////////////////////////////////////////////

    /**
     * This method returns the dependee display name.
     * 
     * @return the Display Name
     */
    public String getDisplayName()
    {
        return getDependeeName();
    }

    // /////////////////////////////////////////////////////////////////////////
    // ---- OiscsISerializable Interface functions ----//
    // /////////////////////////////////////////////////////////////////////////

    /**
     * Nothing to clean up at present.
     */
    public void cleanup()
    {
    }

    /**
     * Initializes the instance post read.
     * 
     * @param oHint
     *            - Some hint about the initialization process.
     */
    public void initReadObject(Object oHint)
    {
    }

    /**
     * Default deserialization restores both dependee fields. initReadObject then runs as the
     * post-read hook.
     */
    private void readObject(ObjectInputStream s) throws ClassNotFoundException, IOException
    {
        s.defaultReadObject();
        initReadObject(null);
    }

    // /////////////////////////////////////////////////////////////////////////
    // ---- Object Class Functions ----//
    // /////////////////////////////////////////////////////////////////////////

    public String toString()
    {
        String str = new String();
        // Parts are joined without separators, and null parts print as "null". Name X, version 1.0
        // and no upgrade give "X1.0null".
        str += getDependeeName() + getCompDependeeVersion() + getPatchDependeeVersion();
        return str;
    }
}
