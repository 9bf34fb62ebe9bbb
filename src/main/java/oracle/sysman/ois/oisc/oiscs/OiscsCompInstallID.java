/*
 * Extends OiiiCompInstallID so a component ID can be shown and ordered by name. The shorter
 * constructors fill in the default release level from OiiiReleaseLevels and, in the shortest one,
 * home type 2. The copy constructor rebuilds an instance of this subclass from any
 * OiiiCompInstallID's seven properties. compareTo orders IDs by name alone.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.Serializable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiReleaseLevels;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscd.OiscdICompareDiffable;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscu.OiscuDiffObjMismatchException;
import oracle.sysman.ois.oisc.oiscu.OiscuIComparable;

public class OiscsCompInstallID extends OiiiCompInstallID implements Serializable, 
    OiscfIVisible, OiscdICompareDiffable
{
	public static final int COMPID = 0;

   public OiscsCompInstallID(
      String name, 
      OiiiVersion version, 
      Vector platforms,
      OiiiVersion replaceVer,
      int compType,
      int oracleHomeComp,
      int releaseLevel)
   {
      super(name, version, platforms, replaceVer, compType, oracleHomeComp, releaseLevel);
   }

   public OiscsCompInstallID(
      String name, 
      OiiiVersion version, 
      Vector platforms,
      OiiiVersion replaceVer,
      int compType,
      int oracleHomeComp)
   {
      // When no release level is passed, OiiiReleaseLevels.DefaultReleaseLevel() supplies it.
      super(name, version, platforms, replaceVer, compType, oracleHomeComp, OiiiReleaseLevels.DefaultReleaseLevel());
   }

   public OiscsCompInstallID(
      String name, 
      OiiiVersion version, 
      Vector platforms,
      OiiiVersion replaceVer,
      int compType)
   {
      // The home type is fixed at 2, and the release level comes from the same default as above.
      super(name, version, platforms, replaceVer, compType, 2, OiiiReleaseLevels.DefaultReleaseLevel());
   }

   public OiscsCompInstallID (OiiiCompInstallID id)
   {
      // Copies each property through the getters, so an OiiiCompInstallID can be upgraded to this
      // subclass.
      super(id.getName(),
            id.getVersion(),
            id.getPlatforms(),
            id.getReplaceVersion(),
            id.getCompType(),
		    id.getHomeType(),
            id.getReleaseLevel());
   }

   /**
    * Method Name: cleanup()
    * 
    * Does nothing.
    */
   public void cleanup()
   {
   }

   public String getDisplayName()
   {
      // The display name is always the component name.
      return getName();
   }

   /**
    * Method Name: compareTo()
    *
    * Compares this OiscsCompInstallID with another OiscsCompInstallID by name.
    *
    * Argument: otherObject The object to be compared with current object
    * Return: -1 if otherObject is null, otherwise the name comparison result
    * Throws OiscuDiffObjMismatchException
    *	If otherObject is non-null and not of the type OiscsCompInstallID
    *
    */
   public int compareTo(OiscuIComparable otherObject) 
      throws OiscuDiffObjMismatchException 
    {
      OiscsCompInstallID otherCompID  = null;

      // A null argument gives -1, so this ID orders before null.
      if (otherObject == null)
         return -1;

     if (!(otherObject instanceof OiscsCompInstallID)) 
         throw new OiscuDiffObjMismatchException("S_NOT_A_COMPINSTALLID_OBJECT_FOR_DIFF");
     otherCompID = (OiscsCompInstallID)otherObject;
     // Uses case-sensitive String ordering on names only, so "Abc" sorts before "abc", and two IDs
     // that differ only in version or platforms compare as 0.
     return this.getName().compareTo(otherCompID.getName());
  }         

}
