package oracle.sysman.ois.oisc.oiscm;

import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * Holds the patches of one base component. The first patch in the list supplies the group's
 * component ID and names. The list is created on the first addPatch.
 */
public class OiscmCmpPatchGroup implements OiscfIVisible
{
  OiscuUniqueVector m_oPatchList = null;

  /**
   * Finds out if the patch already has a copy of itself in the list.
   * For an imported patch the notion of equality is:-
   *   - same patch ID
   *   - AND its staged platforms overlap with the platforms of the listed patch.
   * Otherwise the check is done on the patch ID.
   */
  public boolean
    isPatchOpen(OiscsPatch oPatch)
  {
    if (m_oPatchList == null || oPatch == null)
      return false;

    if (oPatch.isImported())
    {
      // do not get the platforms from the patch. Also take into account the
      // platforms for which staging is already complete.
      int numPatches = m_oPatchList.size();
      int[] aiStagedPlatsThis = null;
      // If the staged platforms cannot be read, the error is ignored and the array stays null.
      try {
          aiStagedPlatsThis = oPatch.getStagedPlatforms();
      } catch (OiscuTextException e) { // do nothing
      }
      Vector vThisStagedPlats = OiscuHelper.intArrtoVector(aiStagedPlatsThis);

      for (int i=0; i< numPatches; i++)
      {
        OiscsPatch oTmpPatch = (OiscsPatch)m_oPatchList.elementAt(i);
        int[] aiStagedPlatsOther = null;
        try {
          aiStagedPlatsOther = oTmpPatch.getStagedPlatforms();
        } catch (OiscuTextException e) { // do nothing
        }
        // A listed patch with no staged platforms falls back to its declared platforms. The patch
        // being checked gets no such fallback.
        if (aiStagedPlatsOther == null)
          aiStagedPlatsOther = oTmpPatch.getPlatforms();

        Vector vOtherStagedPlats = OiscuHelper.intArrtoVector(aiStagedPlatsOther);

        // For example, the same ID staged on {1,2} against a listed {2,3} overlaps at 2, so it is
        // open. Against {3} alone it is not open, so one ID can be held once per disjoint platform
        // set.
        if (oPatch.getID().equals(oTmpPatch.getID()) &&
            !OiixVectorOps.intersect(vThisStagedPlats, vOtherStagedPlats).isEmpty())
          return true;
      }
      return false;
    } // if the patch is imported
    else
      return isPatchOpen((OiiiPatchInstallID)oPatch.getID());
  }

  public boolean
    isPatchOpen(OiiiPatchInstallID oPatchID)
  {
    if (m_oPatchList == null || oPatchID == null)
      return false;

    // a patch of another component cannot be open in this group
    if(!(oPatchID.getCompInstallID().equals(getCmpID())) ){
      return false;
    }

    int numPatches = m_oPatchList.size();
    for (int i=0; i < numPatches; i++)
    {
      OiscsPatch      oTmpPatch = (OiscsPatch)m_oPatchList.elementAt(i);
      OiiiPatchInstallID pid = (OiiiPatchInstallID)oTmpPatch.getID();
      // A listed patch counts as open if it matches either by equalsWithPlatInt or by plain
      // equals.
      if( pid.equalsWithPlatInt(oPatchID) ) {
        return true;
      }
      else if( pid.equals(oPatchID) ) {
        return true;
      }
    }

    return false;
  }

  // returns true if given oPatchID is found in the patch list
  // but if the given oOldID is same as patch id of the patch which
  // needs to be replicated, fine.
  public boolean
    isPatchOpen(OiiiPatchInstallID oPatchID, OiiiPatchInstallID oOldID)
  {
    if (m_oPatchList == null || oPatchID == null)
      return false;

    // a patch of another component cannot be open in this group
    if(!(oPatchID.getCompInstallID().equals(getCmpID())) ){
      return false;
    }

    int numPatches = m_oPatchList.size();
    for (int i=0; i < numPatches; i++)
    {
      OiscsPatch      oTmpPatch = (OiscsPatch)m_oPatchList.elementAt(i);
      OiiiPatchInstallID pid = (OiiiPatchInstallID)oTmpPatch.getID();
      // A match by equalsWithPlatInt is ignored when the listed patch is oOldID itself, so a patch
      // being replicated does not collide with its source. In that case the plain-equals branch is
      // skipped too and the loop goes on.
      if( pid.equalsWithPlatInt(oPatchID) ) {

        if (oOldID == null)
          return true;

        if( !pid.equals(oOldID) ) {
          return true;
        }
      }
      else if( pid.equals(oPatchID) ) {
        return true;
      }
    }

    return false;
  }

  /**
   * addPatch keeps every entry on the same base ID, so element 0 speaks for the whole group.
   * Returns null when the list is null or empty.
   */
  public OiiiCompInstallID
    getCmpID()
  {
    if (m_oPatchList == null || m_oPatchList.size() == 0)
      return null;
    return ((OiscsPatch)m_oPatchList.elementAt(0)).getBaseID();
  }

  public String
    getCmpExternalName()
  {
    if (m_oPatchList == null || m_oPatchList.size() == 0)
      return null;
    return ((OiscsPatch)m_oPatchList.elementAt(0)).getCmpExternalName();
  }

  public String
    getCmpInternalName()
  {
    if (m_oPatchList == null || m_oPatchList.size() == 0)
      return null;
    return ((OiscsPatch)m_oPatchList.elementAt(0)).getCmpInternalName();
  }


  /**
   * A null patch returns null and adds nothing. An add to an empty group skips the base-ID check.
   * Other adds must match getCmpID(), and a patch already open throws.
   */
  public OiscsPatch
    addPatch(OiscsPatch oPatch)
    throws OiscuCannotAddException
  {
    String[] argArr = null;
    if (oPatch == null)
      return null;

    if (m_oPatchList == null)
    {
      m_oPatchList = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch", 10, 10);
    }
    else if (m_oPatchList.size() > 0)
    {
      // make sure all the patches contained here have the same base ID
      if (!oPatch.getBaseID().equals(getCmpID()))
      {
        argArr = new String[1];
        argArr[0] = oPatch.getDisplayName();
        throw new OiscuCannotAddException("S_BASEID_MISMATCH", argArr);
      }
    }
    if (isPatchOpen(oPatch))
    {
      argArr = new String[2];
      argArr[0] = oPatch.getVersion();
      argArr[1] = oPatch.getInternalName();
      throw new OiscuCannotAddException("S_ALREADY_EXISTING_PATCH_REPLICATE", argArr);
    }
    m_oPatchList.addElement(oPatch);
    return oPatch;
  }

  /**
   * A null patch is ignored. A patch that is absent, or a list never created, throws
   * S_PATCH_NOT_OPEN.
   */
  public void
    close(OiscsPatch oPatch)
    throws OiscuNoSuchObjectException
  {
    if (oPatch == null)
      return;
    else if (m_oPatchList != null)
    {
      int iIndex = m_oPatchList.indexOf(oPatch);
      if (iIndex == -1)
        throw new OiscuNoSuchObjectException("S_PATCH_NOT_OPEN", oPatch, null);
      m_oPatchList.removeElementAt(iIndex);
    }
    else
    {
      throw new OiscuNoSuchObjectException("S_PATCH_NOT_OPEN", oPatch, null);
    }
  }


  public int
    getGroupSize()
  {
    if (m_oPatchList == null)
      return 0;

    return m_oPatchList.size();
  }

  public OiscuUniqueVector
    getPatches()
  {
    // Returns the field itself, which may be null.
    return m_oPatchList;
  }

  //////////////////////////////////////////////////////////////////////////
  //                       OiscfIVisible Implementation                   //
  //////////////////////////////////////////////////////////////////////////

  @Override
  public String
    getDisplayName()
  {
    if (m_oPatchList == null || m_oPatchList.size() == 0)
      return null;
    // The display name is the component internal name, the same as getCmpInternalName().
    return ((OiscsPatch)m_oPatchList.elementAt(0)).getCmpInternalName();
  }

  @Override
  public void
    cleanup()
  {
    // After this the group acts as if it had never been filled, and the next addPatch starts a new
    // list with no base-ID check.
    m_oPatchList = null;
  }


} // end class OiscmCmpPatchGroup
