package oracle.sysman.ois.oisc.oiscs;

import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;

/**
 * The class <code>OiscsPatchInfo</code> has been designed
 * to hold the information associated with the Patch.
 */
public class OiscsPatchInfo implements OiscsISerializable, OiscfIVisible
{
  OiiiPatchInstallID m_oPatchID;
  String             m_oPatchLocation;
  private String m_oDisplayName;
  private String m_sPatchInfoInternalName;

  /**
   * Changing this value makes previously serialized instances of this class unreadable.
   */
  static final long serialVersionUID = -388012720681195729L;

  /**
   * Default Constructor
   */
  public OiscsPatchInfo()
  {
    m_oPatchID = null;
    m_oPatchLocation = null;
  }

  /**
  * Constructor
  * @param oPatchID Installation ID of the Patch that is to be
  *                 used in this patch information.
  */
  public OiscsPatchInfo(OiiiPatchInstallID oPatchID)
  {
    m_oPatchID = oPatchID;
    m_oPatchLocation = null;
  }

  public OiscsPatchInfo(OiiiPatchInstallID oPatchID, String sLocation)
  {
    m_oPatchID = oPatchID;
    m_oPatchLocation = sLocation;
  }

  public OiscsPatchInfo(OiiiPatchInstallID oPatchID, String sLocation, String oDisplayName)
  {
    m_oPatchID = oPatchID;
    m_oPatchLocation = sLocation;
    m_oDisplayName = oDisplayName;
  }

  public OiscsPatchInfo(OiiiPatchInstallID oPatchID, String sLocation, String oDisplayName, String intName)
  {
    m_oPatchID = oPatchID;
    m_oPatchLocation = sLocation;
    m_oDisplayName = oDisplayName;
    m_sPatchInfoInternalName = intName;
  }

  /**
   * Member 75 defaults to "."; every other member has no default.
   */
  public Object getDefaultValue(int memberID)
  {
    switch (memberID)
    {
      case 75:
        return ".";

      default:
        return null;
    }
  }

  /**
   * The default location is recorded as not specified, so isPatchLocationSpecified returns false
   * afterwards.
   */
  public void setDefaultValues()
  {
    setPatchLocation((String)getDefaultValue(75), false);
  }

  /**
   * Denotes whether the Patch Location is set from the Response File
   * or has been set by the handler from the information available.
   */
  private boolean m_bIsLocationUnSpecified = false;

  /**
   * Returns whether the Patch Location has been specified from the Response
   * File or temporarily set by the Handler.
   * @return True, if Patch Location has been set from the Response File
   *         False, if it is a location that has been set by the Handler
   */
  public boolean isPatchLocationSpecified()
  {
    return !m_bIsLocationUnSpecified;
  }

  /**
   * Sets the Behavior Flag of the Patch Location
   * @param bSpecified True, if Patch Location has been set from the Response
   *                         File or temporarily set by the Handler.
   *                   False, if not from Response File.
   */
  public void setIsPatchLocationSpecified(boolean bSpecified)
  {
    m_bIsLocationUnSpecified = !bSpecified;
  }

  public void setPatchLocation(String sLoc, boolean bSpecified)
  {
    setPatchLocation(sLoc);
    setIsPatchLocationSpecified(bSpecified);
  }

  public String getPatchInfoIntName()
  {
     return m_sPatchInfoInternalName;
  }

  public void setPatchInfoIntName(String sIntName)
  {
     m_sPatchInfoInternalName = sIntName;
  }

  /**
  * Returns the Patch Installation ID
  * @return Patch Installation ID being used in this Patch
  *         Information
  */
  public OiiiPatchInstallID getInstallID()
  {
    return m_oPatchID;
  }

  /**
  * Returns the Location of the Patch
  * @return Location of the path.
  *         null, if the User did not specify it in the
  *         response file
  */
  public String getPatchLocation()
  {
    return m_oPatchLocation;
  }

  /**
  * Sets the Location of the Patch to the String specified in sLocation
  * @param sLocation Used to set the Location of the patch.
  */
  public void setPatchLocation(String sLocation)
  {
    m_oPatchLocation = sLocation;
  }

  /**
   * Checks for Equivalence of the PatchInformation
   * @param obj Object that is compared with this object.
   * @return True, if equivalent
   *         False, if not equivalent
   */
  public boolean equals(Object obj)
  {
    // Equality depends only on the install ID. This object also compares equal to a bare
    // OiiiPatchInstallID with the same ID.
    if (obj instanceof OiscsPatchInfo)
      return equals((OiscsPatchInfo)obj);

    if (obj instanceof OiiiPatchInstallID)
      return equals((OiiiPatchInstallID)obj);

    return false;
  }

  /**
   * Hash code consistent with equals, based only on the install ID.
   */
  public int hashCode()
  {
    return (m_oPatchID == null) ? 0 : m_oPatchID.hashCode();
  }

  /**
   * Checks for Equivalence of the PatchInformation
   * @param oOtherInfo Object that is compared with this object.
   * @return True, if equivalent
   *         False, if not equivalent
   */
  public boolean equals(OiscsPatchInfo oOtherInfo)
  {
   // m_oPatchID must be non-null here and in the other equals overloads.
   return m_oPatchID.equals(oOtherInfo.getInstallID());
  }

  /**
   * Checks for Equivalence of the PatchInformation with the
   * Patch Installation object
   *
   * @param obj Object that is compared with this object.
   * @return True, if Patch Installation id is equivalent
   *         False, if not equivalent
   */
  public boolean equals(OiiiPatchInstallID obj)
  {
    return m_oPatchID.equals(obj);
  }

  /**
   * Sets the Patch Installation ID from this Object
   *
   * @param oPatchInstallID Installation ID of the patch that is to be used
   *                   from in this Patch information
   */
  public void setPatchInstallID(OiiiPatchInstallID oPatchInstallID)
  {
    // The ID is replaced only when it differs under equals. A null current ID is always
    // replaced.
    if (m_oPatchID == null || !equals(oPatchInstallID) )
      m_oPatchID = oPatchInstallID;
  }

  /**
   * An explicit display name wins. Otherwise the name is derived from the ID, giving "Patch of N
   * V" for ID name N and version V, and null when there is no ID.
   */
  public String getDisplayName()
  {
    // Get the Name from Patch Inst ID.
    if ( m_oDisplayName != null )
      return m_oDisplayName;

    if (  m_oPatchID != null )
      return new StringBuffer().append("Patch of ").append(m_oPatchID.getName()).append(" ").append(m_oPatchID.getVersion()).toString();

    return null;
  }

  /**
   * Returns false when the name would only be derived from the install ID.
   */
  public boolean isDisplayNameAvailable()
  {
    if (m_oDisplayName != null)
      return true;

    return false;
  }


  public void initReadObject(Object oHint)
  {
  }

  /**
   * Default Behavior - Do Nothing
   */
  public void cleanup()
  {
  }
}
