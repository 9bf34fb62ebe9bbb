package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.io.IOException;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompIDPool;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiLibraryIDPool;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiStagePatchInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisCompContext;
import oracle.sysman.oii.oiis.OiisCompInstallation;
import oracle.sysman.oii.oiis.OiisCompJarLoader;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisConfigToolDetails;
import oracle.sysman.oii.oiis.OiisDeps;
import oracle.sysman.oii.oiis.OiisFileMap;
import oracle.sysman.oii.oiis.OiisGenericConstant;
import oracle.sysman.oii.oiis.OiisInstVer;
import oracle.sysman.oii.oiis.OiisPatchDeps;
import oracle.sysman.oii.oiis.OiisPatchSetContents;
import oracle.sysman.oii.oiis.OiisPatchSetInstallation;
import oracle.sysman.oii.oiis.OiisStagedCompHelper;
import oracle.sysman.oii.oiis.OiisVariable;
import oracle.sysman.oii.oiit.OiitTargetLockNotAvailableException;
import oracle.sysman.oii.oiix.OiixJarClassLoader;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscf.OiscfLibEntry;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsConstant;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsVariable;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuEnumException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * This class reads back the inventory for a component, and creates and loads the contents in the CEV object corresponding to
 * the component.
 */

public class OiscgReadBack
{

  // Constructor
  public OiscgReadBack()
  {
    super();
  }

  /**
   * This returns the Components available in the inventory.
   * <p>
   * 
   * @param sInvLoc
   *          is the full path to the inventory.bin file.
   * @throws OiscuTextException
   *           when the invertory is missing , inaccesible or nonexistent.
   * 
   * @return OiiiCompInstallID
   */
  public OiiiCompInstallID[] getAllComponents(String sInvLoc) throws OiscuTextException
  {
    OiiiStageCompInvEntry[] sie = getAllComponentInventory(sInvLoc, null);
    OiiiCompInstallID oiCompIDs[] = new OiiiCompInstallID[sie.length];

    for (int i = 0; i < sie.length; i++)
    {
      oiCompIDs[i] = sie[i].getCompInstallID();
    }
    return oiCompIDs;

  }

  public static OiiiStageInventory getStageInventory(String sStageInvLoc) throws OiscuTextException
  {
    OiiiStageInventory si = null;
    OiiiSourceAccess oSrcAcc = null;
    try
    {
      if (sStageInvLoc == null)
      {
        // A null location returns null before the pools are cleared, so a null location leaves the
        // pools untouched.
        return null;
      }
      // to clean the component pool
      OiiiCompIDPool.getInstance().clearPool();
      OiiiLibraryIDPool.getInstance().clearPool();

      oSrcAcc = new OiiiSourceAccess(OiixPathOps.getStandardForm(sStageInvLoc), getScratchpathLocation());
      si = oSrcAcc.getStageInventory();
    }
    catch (StreamCorruptedException e)
    {
      OiscuDebug.log(e);
      throw new OiscuTextException("S_IMPORT_INVALID_STAGE_AREA");
    }
    catch (OptionalDataException e)
    {
      OiscuDebug.log(e);
      throw new OiscuTextException("S_IMPORT_INVALID_STAGE_AREA");
    }
    catch (IOException e)
    {
      throw new OiscuTextException("S_IMPORT_INVFILEMISSING");
    }
    catch (NullPointerException e)
    {
      OiscuDebug.log(e);
      throw new OiscuTextException("S_IMPORT_INVALID_STAGE_AREA");
    }
    catch (Exception e)
    {
      OiscuDebug.log(e);
      throw new OiscuTextException("S_IMPORT_INVALID_STAGE_AREA");
    }
    finally
    {
      if (oSrcAcc != null)
      {
        oSrcAcc.dispose();
      }
    }
    return si;
  }

  /**
   * The returned source access is not disposed here. The caller owns it and must dispose it, as
   * the other methods here do in their finally blocks.
   */
  public static OiiiSourceAccess getSourceAccess(String sStageInvLoc) throws OiscuTextException
  {
    OiiiSourceAccess oSrcAcc = null;
    if (sStageInvLoc == null)
    {
      return null;
    }
    try
    {
      // to clean the component pool
      OiiiCompIDPool.getInstance().clearPool();
      OiiiLibraryIDPool.getInstance().clearPool();

      String sInvLoc = OiixPathOps.getStandardForm(sStageInvLoc);
      oSrcAcc = new OiiiSourceAccess(sInvLoc, getScratchpathLocation(), false);
    }
    catch (IOException e)
    {
      throw new OiscuTextException(e);
    }
    catch (OiitTargetLockNotAvailableException e)
    {
      throw new OiscuTextException(e);
    }
    return oSrcAcc;
  }

  /**
   * Returns null when oSrcAcc is null, and also when its stage inventory is null.
   */
  public static OiiiStageCompInvEntry[] getAllComponentInventory(OiiiSourceAccess oSrcAcc) throws OiscuTextException, IOException
  {
    OiiiStageCompInvEntry oSCIEs[] = null;
    if (oSrcAcc != null)
    {
      OiiiStageInventory si = oSrcAcc.getStageInventory();

      oSCIEs = getAllComponentInventory(null, si);
    }
    return oSCIEs;
  }

  /**
   * This returns the Components available in the inventory.
   * 
   * @param sInvLoc
   *          is the full path to the inventory.bin file.
   * @throws OiscuTextException
   *           when the invertory is missing , inaccesible or nonexistent.
   * @return the component entries of the inventory
   */
  public OiiiStageCompInvEntry[] getAllComponentInventory(String sInvLoc) throws OiscuTextException
  {
    return getAllComponentInventory(sInvLoc, null);
  }

  /**
   * This returns the Components available in the inventory.
   * 
   * @param sInvLoc
   *          is the full path to the inventory.bin file.
   * @throws OiscuTextException
   *           when the invertory is missing , inaccesible or nonexistent.
   * @return the component entries of the inventory, or null if no inventory is available
   */
  public static OiiiStageCompInvEntry[] getAllComponentInventory(String sInvLoc, OiiiStageInventory oStageInventory)
      throws OiscuTextException
  {
    OiiiStageCompInvEntry[] oids = null;
    Vector vInstallID = new Vector(2, 2);
    OiiiStageInventory si = oStageInventory;

    if (si == null)
    {
      si = getStageInventory(sInvLoc);
    }
    if (!(si == null))
    {

      for (Enumeration en = si.getAllComps(0); en.hasMoreElements();)
      {
        OiiiStageCompInvEntry oscie = (OiiiStageCompInvEntry) en.nextElement();
        vInstallID.addElement(oscie);
      }

      vInstallID.trimToSize();
      oids = new OiiiStageCompInvEntry[vInstallID.size()];
      vInstallID.copyInto(oids);
    }

    return oids;
  }

  /**
   * This returns the detailed CompInventory for a particular component.
   * 
   * @param sInvLoc
   *          is the full path to the inventory.bin file.
   * @param oiCompID
   *          is the OiiiCompInstallID object of the component.
   * @throws OiscuTextException
   *           when the invertory is missing , inaccesible or nonexistent.
   * @return the first compatible entry, or null if none is found
   */
  public OiiiStageCompInvEntry getComponentInvEntry(String sInvLoc, OiiiCompInstallID oiCompID) throws OiscuTextException
  {
    // The vector is never empty when non-null, so elementAt(0) is the first compatible entry
    // found.
    Vector vEntries = getComponentInvEntry(sInvLoc, null, oiCompID);
    if (vEntries == null)
    {
      return null;
    }
    return (OiiiStageCompInvEntry) vEntries.elementAt(0);
  }

  /**
   * This returns the detailed CompInventory for a particular component.
   * 
   * @param sInvLoc
   *          is the full path to the inventory.bin file.
   * @param oiCompID
   *          is the OiiiCompInstallID object of the component.
   * @throws OiscuTextException
   *           when the invertory is missing , inaccesible or nonexistent.
   * @return the compatible entries, or null if none is found
   */
  public Vector getComponentInvEntry(String sInvLoc, OiiiStageInventory oStageInventory, OiiiCompInstallID oiCompID)
      throws OiscuTextException
  {
    OiiiStageInventory si = oStageInventory;
    if (si == null)
    {
      si = getStageInventory(sInvLoc);
    }
    if (si == null)
    {
      return null;
    }

    // getCompInvEntries returns a vector of OiiiStageCompInvEntry objects for
    // the particular component which could be patches also.
    Vector vComps = si.getCompInvEntries(oiCompID.getName(), 0);
    if (vComps == null)
    {
      return null;
    }
    Vector retVect = new Vector(vComps.size());
    for (int i = 0; i < vComps.size(); i++)
    {
      OiiiStageCompInvEntry oCompInv = (OiiiStageCompInvEntry) vComps.elementAt(i);
      OiiiCompInstallID tempID = oCompInv.getCompInstallID();
      if (tempID.isCompatible(oiCompID) == true)
      {
        retVect.addElement(oCompInv);
      }
    }

    if (retVect.size() != 0)
    {
      return retVect;
    }
    else
    {
      return null;
    }
  }

  /**
   * This method returns the name of parent directory of the path passed to it. It expects the path to be in the native form.
   * <p>
   * e.g. if path is /opt/stage/Inventory then it returns /opt/stage/.
   * 
   */

  public static String getParentDir(String path)
  {
    int pathLen = path.length();
    // The search starts at pathLen - 2 so that a trailing separator is skipped. For example,
    // "/opt/stage/Inventory/" (length 21) searches from index 19, finds the separator at 10, and
    // returns "/opt/stage/". With no separator, or an empty path, lastSepPos is -1 and the result
    // is "". The path must use File.separatorChar, which is why callers pass the native form.
    int lastSepPos = path.lastIndexOf(File.separatorChar, pathLen - 2);
    return path.substring(0, lastSepPos + 1);
  }

  /**
   * this method is used for reading back a component from the stage and returns a CEV Object corresponding to the component
   * represented by the Inventory Component.
   * <p>
   * 
   * @param sInvLoc
   *          is the full path to the inventory.bin file.
   * @param oiCompToRead
   *          is the InvComponentObject on which read back should be made.it is of the Type OiiiStageCompInvEntry.
   * @throws OiscuCantModifyObjectExcpn
   * 
   */
  public OiscsInstallUnit readBack(String sInvLoc, OiiiStageCompInvEntry oiCompToRead) throws OiscuTextException,
      OiscuCantModifyObjectExcpn, IOException
  {
    return readBack(sInvLoc, oiCompToRead, null);
  }

  public OiscsInstallUnit readBack(String sInvLoc, OiiiStageCompInvEntry oiCompToRead, OiiiStageInventory oStageInventory)
      throws OiscuTextException, OiscuCantModifyObjectExcpn, IOException
  {
    OiscsInstallUnit currReadBackUnit = null;
    // The native form is needed because getParentDir splits on File.separatorChar. The standard
    // form is rebuilt from it when the source access is opened.
    String sInvLocation = OiixPathOps.getNativeForm(sInvLoc);

    // Identify the type of install unit to readback

    int iCompType = getInstallUnitType(oiCompToRead);

    // Type 1 is read back as a component, type 2 as a patch, and type 4 as a patchset. Any other
    // type returns null.
    switch (iCompType)
    {
      case 1:
        currReadBackUnit = readbackComponent(sInvLocation, oiCompToRead, oStageInventory);
        break;

      case 2:
        currReadBackUnit = readbackPatch(sInvLocation, oiCompToRead, oStageInventory);
        break;

      case 4:
        currReadBackUnit = readbackPatchset(sInvLocation, oiCompToRead);
        break;
      default:
        break;
    }
    return currReadBackUnit;
  } // readBack method ends

  /**
   * reads back and returns an OiscsPatch object for the OiiiStageCompInvEntry passed to it,
   * <p>
   * 
   * @param sInvLocation
   *          the native form of staging area's path.
   * @param oiCompToRead
   *          the OiiiStageCompInvEntry object which defines the patch to be imported.
   * 
   */
  private OiscsPatch readbackPatch(String sInvLocation, OiiiStageCompInvEntry oiCompToRead,
      OiiiStageInventory oStageInventory) throws OiscuTextException, OiscuCantModifyObjectExcpn, IOException
  {
    OiscsPatch oPatch = null;
    OiscsInstallComponent oComponent = null;
    oComponent = readbackComponent(sInvLocation, oiCompToRead, 2, false, oStageInventory);
    // This cast holds because iType 2 makes readbackComponent construct an OiscsPatch.
    oPatch = (OiscsPatch) oComponent;
    return oPatch;
  }

  /**
   * reads back and returns an OiscsPatchset object for the OiiiStageCompInvEntry passed to it,
   * <p>
   * 
   * @param sInvLocation
   *          the native form of staging area's path.
   * @param oiCompToRead
   *          the OiiiStageCompInvEntry object which defines the patchset to be imported.
   * 
   */
  private OiscsPatchset readbackPatchset(String sInvLocation, OiiiStageCompInvEntry oiCompToRead)
      throws OiscuTextException, OiscuCantModifyObjectExcpn, IOException
  {
    OiscsPatchset oPatchset = null;

    String sParentDir = getParentDir(sInvLocation);
    String sComponentJarLoc = OiixPathOps.concatPath(sParentDir, oiCompToRead.getInstallDefnLoc());
    String sJarName = oiCompToRead.getJarName();
    if (sJarName == null)
    {
      // no jar name given
      // use default compIns.jar
      sJarName = "compIns.jar";
    }
    sComponentJarLoc = OiixPathOps.concatPath(sComponentJarLoc, sJarName);
    OiscsInstallComponent oComponent = null;
    boolean bNLSComponent = false;

    // creating a source access
    OiiiSourceAccess oSrcAcc = null;
    try
    {
      // to clean the component pool
      OiiiCompIDPool.getInstance().clearPool();
      OiiiLibraryIDPool.getInstance().clearPool();

      oSrcAcc = new OiiiSourceAccess(OiixPathOps.getStandardForm(sInvLocation), getScratchpathLocation());

      // to clean the inventory.bin so that other patches are read back from the
      // latest inventory.bin
      oSrcAcc.disposeStageInventory();

      // creating the patchset installation
      OiisPatchSetInstallation oiPatchSetInstall = OiisStagedCompHelper.createPatchSetInstall(oiCompToRead, oSrcAcc);

      // get the patch set contents

      OiisPatchSetContents oPSC = null;
      oPSC = oiPatchSetInstall.getContents();

      try
      {

        // get the component properties to populate the component syntax objects
        // we need
        OiisCompProperties ocp = oiPatchSetInstall.getProperties();
        oPatchset = new OiscsPatchset(ocp, sInvLocation, oiCompToRead);

        // setting name of the component
        oPatchset.setName(oiCompToRead.getName(false));
        // set the human readable description of the patch
        oPatchset.setDescription(oiCompToRead.getDescription());
        // set the relative location
        oPatchset.setLocation(".");
        // set the absolute installDef location
        oPatchset.setImportedLocation(sComponentJarLoc);
        oPatchset.setStagedPlatforms(oiCompToRead.getPlatforms());

        // get the array of patches Info from patchset Contents op.
        Vector vPatches = oPSC.getContainedPatches();
        if (vPatches != null)
        {
          int nPatches = vPatches.size();
          for (int i = 0; i < nPatches; i++)
          {
            OiscsPatchInfo oPI = new OiscsPatchInfo((OiiiPatchInstallID) vPatches.elementAt(i));
            try
            {
              oPatchset.addPatch(oPI);
            }
            catch (OiscuCannotAddException e)
            {
              OiscuDebug.log(e);
            }
          }
        }

      }
      catch (Throwable t)
      {
        throw t;
      }
    }
    catch (IOException e)
    {
      String[] args =
      {
        sComponentJarLoc
      };
      throw new IOException(MessageFormat.format(OisrbResourceLoader.getString("S_CANNOT_IMPORT_COMPONENT"), args));
    }
    catch (OiitTargetLockNotAvailableException e)
    {
      e.printStackTrace();
      String[] args =
      {
        sComponentJarLoc
      };
      throw new IOException(MessageFormat.format(OisrbResourceLoader.getString("S_CANNOT_IMPORT_COMPONENT"), args));
    }
    catch (OiifbCancelException e)
    {
      e.printStackTrace();
      String[] args =
      {
        sComponentJarLoc
      };
      throw new IOException(MessageFormat.format(OisrbResourceLoader.getString("S_CANNOT_IMPORT_COMPONENT"), args));
    }
    finally
    {
      if (oSrcAcc != null)
      {
        oSrcAcc.dispose();
      }
    }
    return oPatchset;
  }

  /**
   * reads back and returns an OiscsInstallComponent object for an component entry in a given inventory of stage area.
   * <p>
   * 
   * @param sInvLocation
   *          the native form of staging area's path.
   * @param oiCompToRead
   *          the OiiiStageCompInvEntry object for the component to be read back.
   * 
   */
  private OiscsInstallComponent readbackComponent(String sInvLocation, OiiiStageCompInvEntry oiCompToRead,
      OiiiStageInventory oStageInventory) throws OiscuTextException, OiscuCantModifyObjectExcpn, IOException
  {
    /*
     * we need to find out for which version was this component staged, if it is pre 1.6.1 the constants are read
     * from the staged component jar
     */

    Vector vStagedVersion = oiCompToRead.getInstVersions();

    // without staged versions the component is treated as pre 1.6.1

    if (vStagedVersion == null)
    {
      return readbackComponent(sInvLocation, oiCompToRead, 1, true, oStageInventory);
    }

    int nStagedVersion = vStagedVersion.size();
    OiiiVersion oStagedVersion[] = new OiiiVersion[nStagedVersion];
    // convert vector to array of oiiiversion
    for (int i = 0; i < nStagedVersion; i++)
    {
      oStagedVersion[i] = ((OiisInstVer) vStagedVersion.elementAt(i)).getVersion();
    }

    // checking whether the staged versions are pre 1.6.1
    boolean bPre161 = false;
    // bPre161 is true when isInstVersionPreX reports the staged versions as earlier than
    // 1.6.1.0.0.
    if (OiscgStagerOps.isInstVersionPreX(new OiiiVersion("1.6.1.0.0"), oStagedVersion))
    {
      bPre161 = true;
    }

    return readbackComponent(sInvLocation, oiCompToRead, 1, bPre161, oStageInventory);
  }

  /**
   * reads back and returns an OiscsInstallComponent object for an component entry in a given inventory of stage area.
   * <p>
   * 
   * @param sInvLocation
   *          the native form of staging area's path.
   * @param oiCompToRead
   *          the OiiiStageCompInvEntry object for the component to be read back.
   * @param bPre161
   *          flag to check whether the given component is for the staging version less than 1.6.1.
   * 
   */
  private OiscsInstallComponent readbackComponent(String sInvLocation, OiiiStageCompInvEntry oiCompToRead, int iType,
      boolean bPre161, OiiiStageInventory oStgInventory) throws OiscuTextException, OiscuCantModifyObjectExcpn, IOException
  {
    String sParentDir = getParentDir(sInvLocation);
    String sComponentJarLoc = OiixPathOps.concatPath(sParentDir, oiCompToRead.getInstallDefnLoc());
    String sJarName = oiCompToRead.getJarName();
    if (sJarName == null)
    {
      // no jar name given
      // use default compIns.jar
      sJarName = "compIns.jar";
    }
    sComponentJarLoc = OiixPathOps.concatPath(sComponentJarLoc, sJarName);
    OiscsInstallComponent oComponent = null;
    boolean bNLSComponent = false;

    // creating a source access
    OiiiSourceAccess oSrcAcc = null;
    Vector vLibTypeIds = new Vector(3);
    try
    {
      // to clean the component pool
      OiiiCompIDPool.getInstance().clearPool();
      OiiiLibraryIDPool.getInstance().clearPool();

      oSrcAcc = new OiiiSourceAccess(OiixPathOps.getStandardForm(sInvLocation), getScratchpathLocation());

      // creating the component installation for the component to be imported
      OiisCompInstallation oiCompInstall = OiisStagedCompHelper.createCompInstall(oiCompToRead, oSrcAcc);

      // get the component properties to populate the component syntax objects
      // we need
      OiisCompProperties ocp = oiCompInstall.getProperties();

      // getting the library entries from Inventory corresponding to this
      // component
      OiiiStageInventory oStageInventory = null;
      // A caller-supplied inventory is used as is, and oSrcAcc's own inventory is read only when
      // none is given.
      if (oStgInventory == null)
      {
        oStageInventory = oSrcAcc.getStageInventory();
      }
      else
      {
        oStageInventory = oStgInventory;
      }

      Vector vLibEntries = new Vector(10, 5);

      // HashTable added to ensure that only unique OiiiLibraryIDs are added
      // to the catalog
      Hashtable hLibTable = new Hashtable(10);

      // Index i (0 to 2) is the library dependency kind. It is used for getLibraryDeps,
      // getCompatLibEntry and, later, setLibraryDependencies. vLibTypeIds stores the three vectors
      // in this order so that elementAt(i) below matches the same kind.
      for (int i = 0; i < 3; i++)
      {
        vLibTypeIds.addElement(ocp.getLibraryDeps(i));
        Vector vLibIds = (Vector) vLibTypeIds.elementAt(i);
        int iSize = vLibIds.size();
        for (int j = 0; j < iSize; j++)
        {
          OiiiLibraryID oLibID = (OiiiLibraryID) vLibIds.elementAt(j);
          // Duplicates are keyed by toString() and confirmed with equals(). A repeated ID, even
          // under a different kind, is catalogued once. An unequal ID with the same string
          // replaces the table entry and still adds its own lib entry.
          Object oLib1 = hLibTable.get(oLibID.toString());
          if (oLib1 == null || !oLib1.equals(oLibID))
          {
            OiiiLibInvEntry oLibInvEntry = oStageInventory.getCompatLibEntry(oLibID, i, oLibID.getInstVer());
            OiscfLibEntry oLibEntry = new OiscfLibEntry(oLibID, oLibInvEntry);
            vLibEntries.addElement(oLibEntry);
            hLibTable.put(oLibID.toString(), oLibID);
          }
        }
      }

      // to clean the inventory.bin so that other components are read back from
      // the latest inventory.bin
      oSrcAcc.disposeStageInventory();

      if (iType == 1)
      {
        oComponent = new OiscsInstallComponent(ocp, sInvLocation, oiCompToRead);
        oComponent.setTopLevel(oiCompToRead.isTopLevel());
      }
      else
      {
        oComponent = new OiscsPatch(ocp, sInvLocation, oiCompToRead);
        // Patches are always treated as NLS, whether or not their context loads.
        bNLSComponent = true;
      }
      oComponent.setStageArchiveInfo(oiCompToRead.getStageArchiveInfo());

      oComponent.setLanguages(ocp.getSupportedLangs());

      // setting name of the component
      oComponent.setName(oiCompToRead.getName(false));

      // set the human readable description of the component
      oComponent.setDescription(oiCompToRead.getDescription());
      // set the relative location
      oComponent.setLocation(".");
      // set the absolute installDef location
      oComponent.setImportedLocation(sComponentJarLoc);
      oComponent.setStagedPlatforms(oiCompToRead.getPlatforms());

      // setting the Library Dependencies

      for (int i = 0; i < 3; i++)
      {
        // Each of the three vectors collected above goes back to the flow manager under the same
        // kind index.
        oComponent.getFlowManager().setLibraryDependencies((Vector) vLibTypeIds.elementAt(i), i);
      }

      oComponent.getComponentCatalog().setLibEntries(vLibEntries);

      OiisCompContext oiCompCntxt = null;

      try
      {
        oiCompCntxt = oiCompInstall.loadCompContext(true);

        // setting the constants of the component
        // NOTE :If bPre161 is true the constants are read from the CompConstants class
        // in the jar file present on the stage, otherwise from the component context.
        if (bPre161)
        {
          readbackConstants(oComponent, sComponentJarLoc);
        }
        else
        {
          readbackConstants(oComponent, oiCompCntxt);
        }

        // setting the variables of the component
        bNLSComponent = true;
        readbackVariables(oComponent, oiCompCntxt);
      }
      catch (ClassNotFoundException e)
      {
        OiscuDebug.print("Exception ClassNotFoundException : " + e.getMessage());

      }
      catch (InstantiationException e)
      {
        OiscuDebug.print("Exception InstantiationException : " + e.getMessage());

      }
      catch (IllegalAccessException e)
      {
        OiscuDebug.print("Exception IllegalAccessException : " + e.getMessage());

      }

      // get the Dependencies
      if (iType == 1)
      {
        setCompDeps(oComponent, oiCompToRead, oiCompInstall, bNLSComponent);
      }
      else
      {
        // The cast requires every type-2 entry to be an OiiiStagePatchInvEntry.
        setPatchDeps((OiscsPatch) oComponent, (OiiiStagePatchInvEntry) oiCompToRead);
      }

      // Read back config tools
      readbackConfigTools(oComponent, ocp, bNLSComponent);

    }
    catch (IOException e)
    {
      String[] args =
      {
        sComponentJarLoc
      };
      throw new IOException(MessageFormat.format(OisrbResourceLoader.getString("S_CANNOT_IMPORT_COMPONENT"), args));
    }
    catch (OiitTargetLockNotAvailableException e)
    {
      e.printStackTrace();
      String[] args =
      {
        sComponentJarLoc
      };
      throw new IOException(MessageFormat.format(OisrbResourceLoader.getString("S_CANNOT_IMPORT_COMPONENT"), args));

    }
    catch (OiifbCancelException e)
    {
      e.printStackTrace();
      String[] args =
      {
        sComponentJarLoc
      };
      throw new IOException(MessageFormat.format(OisrbResourceLoader.getString("S_CANNOT_IMPORT_COMPONENT"), args));
    }
    finally
    {
      if (oSrcAcc != null)
      {
        oSrcAcc.dispose();
      }
    }
    return oComponent;

  } // ends readbackComponent method

  /**
   * This method imports the Component Dependencies from the component install instance.
   */
  private void setCompDeps(OiscsInstallComponent oComp, OiiiStageCompInvEntry oiCompToRead,
      OiisCompInstallation oiCompInstall, boolean bNLSComponent) throws OiscuTextException
  {

    // Only true components get dependencies here. Otherwise the component is left without them.
    if ((oComp != null) && (oiCompToRead != null) && (oComp.isComponent() == true))
    {

      try
      {
        // getting the Dependencies from the oiCompToRead
        OiisDeps odi = oiCompToRead.getDeps();

        if (odi == null)
        {
          // if oiCompToRead does not contain the Dependencies information then
          // read back the Deps from component install.

          odi = oiCompInstall.getDepInfo().getDeps();
        }

        // Dependencies are stored in the odi object, now populating the
        // compDeps of the component.

        oComp.setDependencies(new OiscsDependencies(oComp, odi, bNLSComponent));

        // After the Dependencies are copied/inherited destroy the
        // odi(OiisDeps) object.

        odi = null;
      }
      catch (OiscuCannotAddException e)
      {
        throw new OiscuTextException(e.getMessage());
      }
    }

  }

  /**
   * This method imports the Patch Dependencies from the StagePatchInv instance.
   */
  private void setPatchDeps(OiscsPatch oPatch, OiiiStagePatchInvEntry oiCompToRead) throws OiscuTextException
  {

    if ((oPatch != null) && (oiCompToRead != null))
    {
      // getting the Dependencies from the oiCompToRead
      OiisPatchDeps opdi = oiCompToRead.getPatchDeps();
      oPatch.setPatchDependencies(new OiscsPatchDependencies(opdi));
      opdi = null;
    }
  }

  /**
   * This method imports the Config Tools from the component represented by ocp provided
   */
  private void readbackConfigTools(OiscsInstallComponent oComponent, OiisCompProperties ocp, boolean bNLSComponent)
  {
    OiscsConfigToolDetails oCfgTool;
    OiscuUniqueVector vConfigTools = oComponent.getConfigToolManager().getConfigTools();
    OiisConfigToolDetails oRbCfgTool;
    Vector vReadBackConfigToolList = ocp.getConfigToolDetails();
    int iSize = vReadBackConfigToolList.size();
    for (int i = 0; i < iSize; i++)
    {
      oRbCfgTool = (OiisConfigToolDetails) vReadBackConfigToolList.elementAt(i);
      oCfgTool = new OiscsConfigToolDetails(oRbCfgTool, oComponent, bNLSComponent);

      if (null != oCfgTool)
      {
        // The post-install class name is copied from the read-back tool's class name.
        oCfgTool.setPostInstallClassName(oRbCfgTool.getToolClassName());
      }
      try
      {
        vConfigTools.addElement(oCfgTool);
      }
      catch (OiscuCannotAddException e)
      {
        OiscuDebug.log(e);
      }
    }
  }

  /**
   * This function import all variables from component context into oComponent.
   * 
   * @param oComponent
   *          OiscsInstallComponent object.
   * @param oiCompCntxt
   *          OiisCompContext object corresponding to OiscsInstallComponent.
   */
  private void readbackVariables(OiscsInstallComponent oComponent, OiisCompContext oiCompCntxt)
  {
    Enumeration enumVar = oiCompCntxt.getAllVariables();
    while (enumVar.hasMoreElements())
    {
      OiisVariable ov = (OiisVariable) enumVar.nextElement();
      OiscsVariable var;
      try
      {
        var = new OiscsVariable(ov, oComponent);
        oComponent.getIdentifierManager().addIdentifier(var);
      }
      catch (OiscuTextException e)
      {
        OiscuDebug.log(e);
      }
      catch (OiscuCannotAddException e)
      {
        OiscuDebug.log(e);
      }
      catch (OiscuCantModifyObjectExcpn e)
      {
        OiscuDebug.log(e);
      }

    }
  }

  /**
   * this function import all constants from component context into oComponent
   * 
   * @param oComponent
   *          OiscsinstallComponent object
   * @param oiCompCntxt
   *          OiisCompContext object corresponding to OiscsInstallComponent.
   */
  private void readbackConstants(OiscsInstallComponent oComponent, OiisCompContext oiCompCntxt)
  {
    Enumeration constants = oiCompCntxt.getConstants();
    OiscsConstant oConst;

    while (constants.hasMoreElements())
    {
      OiisGenericConstant oc = (OiisGenericConstant) constants.nextElement();
      oConst = null;
      // A constant that fails is logged and skipped. A text failure is also reported through
      // logError with level 1. The remaining constants are still read.
      try
      {
        oConst = new OiscsConstant(oc, oComponent);
        oComponent.getIdentifierManager().addIdentifier(oConst);
      }
      catch (OiscuTextException e)
      {
        String sName = null;
        if (oc != null) sName = oc.getName();
        OiscuDebug.print("Text exception: GenericConstant = " + sName + " Constant = " + oConst);
        OiscuHelper.logError(e.getMessage(), 1);

      }
      catch (OiscuCannotAddException e)
      {
        String sName = null;
        if (oc != null) sName = oc.getName();
        OiscuDebug
            .print("Cannot add: GenericConstant = " + sName + " Constant = " + oConst + " " + e.getMessage());

      }
      catch (OiscuCantModifyObjectExcpn e)
      {
        OiscuDebug.log(e);

      }
    }
  }

  /**
   * import the constants of the component directly from the staged jar file of the component.
   * 
   * @param oComp
   * @param sCompJarLoc
   * @throws ClassNotFoundException
   * @throws InstantiationException
   * @throws IllegalAccessException
   * @throws IOException
   */
  private void readbackConstants(OiscsInstallComponent oComp, String sCompJarLoc) throws ClassNotFoundException,
      InstantiationException, IllegalAccessException, IOException
  {
    // Nothing is read when either argument is null.
    if ((oComp != null) && (sCompJarLoc != null))
    {
      OiisCompJarLoader oiCompLdr = new OiisCompJarLoader(sCompJarLoc);
      OiixJarClassLoader oCL = OiixJarClassLoader.createLoader(sCompJarLoc);
      // The class must be named exactly "CompConstants" in the jar. Instantiation needs an
      // accessible no-arg constructor. Otherwise ClassNotFoundException, InstantiationException or
      // IllegalAccessException propagates to the caller.
      Class oClass = oCL.loadClass("CompConstants");
      Object obj = oClass.newInstance();

      // getDeclaredFields covers every field of the class, of any access. Only the names and types
      // are used, and the values come from the jar's resources below.
      Field oFields[] = obj.getClass().getDeclaredFields();
      String sValue = null, sName = null;
      int iType;
      OiscsConstant oConst = null;
      for (int i = 0; i < oFields.length; i++)
      {
        sName = oFields[i].getName();
        iType = OiscuHelper.toAjantaVarType(oFields[i].getType());

        // only string fields are read back as constants
        if (iType == 1)
        {
          sValue = oiCompLdr.getCompResString(sName);
          try
          {
            oConst = new OiscsConstant(sName, iType, sValue, oComp);
            // Constants read from the jar are always marked translatable.
            oConst.setAlwaysTranslatable(true);
            oComp.getIdentifierManager().addIdentifier(oConst);
          }
          catch (OiscuEnumException e)
          {
            OiscuDebug.print("Unexpected error in creating constant");
            OiscuDebug.print(e.getMessage());
          }
          catch (OiscuCantModifyObjectExcpn e)
          {
            OiscuDebug.print("Unexpected error in creating constant");
            OiscuDebug.print(e.getMessage());
          }
          catch (OiscuTextException e)
          {
            OiscuDebug.print("Unexpected error in creating constant");
            OiscuDebug.print(e.getMessage());
          }
          catch (OiscuCannotAddException e)
          {
            OiscuDebug.log(e);
          }
        }
        else
        {
          // this field is not a string so ignore it
          sValue = null;
        }
      }
    }
  }

  /**
   * This method returns a FileMap object for the ComponentInvEntry passed to it.
   * 
   * @param oiCompToRead
   * @param sInvLocation
   *          -- the native form of staging area's path.
   * @return the file map of the component installation
   * @throws OiitTargetLockNotAvailableException
   * @throws OiifbCancelException
   * @throws IOException
   */
  public static OiisFileMap getFileMap(OiiiStageCompInvEntry oiCompToRead, String sInvLocation)
      throws OiitTargetLockNotAvailableException, OiifbCancelException, IOException
  {
    OiiiSourceAccess oSrcAcc = null;
    try
    {
      // to clean the component pool
      OiiiCompIDPool.getInstance().clearPool();
      OiiiLibraryIDPool.getInstance().clearPool();

      // The pools are cleared and the inventory is disposed before the installation is created, as
      // in the read-back methods.
      oSrcAcc = new OiiiSourceAccess(OiixPathOps.getStandardForm(sInvLocation), getScratchpathLocation());
      // clean the inventory.bin so that other components are read back from the
      // latest componentInv
      oSrcAcc.disposeStageInventory();
      OiisCompInstallation oiCompInstall = OiisStagedCompHelper.createCompInstall(oiCompToRead, oSrcAcc);

      return oiCompInstall.getFileMap();
    }
    finally
    {
      if (oSrcAcc != null)
      {
        oSrcAcc.dispose();
      }
    }
  }

  private int getInstallUnitType(OiiiStageCompInvEntry oiCompToRead)
  {
    // The value returned here selects the branch in readBack.
    return oiCompToRead.getCompInstallID().getCompType();
  }

  /**
   * returns the scratch pad location of the stage area, as it is written in the component property store.
   * 
   * @return String
   */
  private static String getScratchpathLocation()
  {
    OiscmComponentManager ocm = null;
    try
    {
      ocm = OiscmComponentManager.getComponentManager(null);
    }
    catch (OiscuTextException e)
    {
    }
    Properties pProp = ocm.getProperties();
    // The value is null when the component manager's properties have no SCRATCH_PATH_LOCATION
    // entry.
    String sPath = (String) pProp.get("SCRATCH_PATH_LOCATION");
    return sPath;
  }
  
} // ends OiscgReadBack
