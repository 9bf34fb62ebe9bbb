/*
 * Holds a patch's dependees as a unique vector of OiscsPatchDependeeInfo entries, built from a
 * component's dependencies or from dependency objects parsed out of a response file. Callers find
 * entries by internal name, ID or position, upgrade and validate their versions, and write them as
 * a [DEPENDENCIES] name list plus one section per dependee, optionally into a ".dep" file. The
 * parent patch is attached with setPatchRef and is not serialized; the section writers use it for
 * variable associations. Upgrades, additions and variable updates call dependenciesModified, which
 * registers a DEPENDENCIES change with the parent's change manager when a parent is set.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisPatchDepObj;
import oracle.sysman.oii.oiis.OiisPatchDeps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscq.OiscqDepCompProperties;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * The class <code>OiscsPatchDependencies</code> holds and manipulates
 * the Patch Dependencies of a patch.
 */
public class OiscsPatchDependencies implements OiscsISerializable, OiscsITextualize
{
  /**
   * Transient, so a deserialized object has no parent until setPatchRef is called again;
   * generateDependees and generateDependee dereference it without a null check, so the parent must
   * be set before text is generated.
   */
  private transient OiscsPatch m_oPatchRef = null;
  /**
   * Created by every constructor with the element class name; addElement can throw
   * OiscuCannotAddException, which the constructors log and skip, so the list may end up shorter
   * than the input.
   */
  private OiscuUniqueVector    m_oPatchDeps = null;

  /**
   * Fixed stream version for Java serialization; changing it makes previously serialized instances
   * unreadable.
   */
  static final long serialVersionUID = 1245178164460603174L;

  /**
   * Constructor
   *
   * @param oComp Component whose dependencies are used to build the
   *              patch dependencies.
   */
  public OiscsPatchDependencies(OiscsInstallComponent oComp)
  {
   // oComp must be non-null, but a null dependency set from it is accepted and leaves the list
   // empty.
   this(oComp.getDependencies());
  }

  /**
   * Makes one entry per dependee ID, in the order given by getDependeeIDs; a null oCmpDeps yields
   * an empty list.
   */
  public OiscsPatchDependencies(OiscsDependencies oCmpDeps)
  {
    m_oPatchDeps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo");

    if (oCmpDeps != null)
    {
      OiscuUniqueVector depIDs = oCmpDeps.getDependeeIDs();

      for (int i=0; i<depIDs.size(); ++i)
      {
        OiiiCompInstallID compDepID = (OiiiCompInstallID)depIDs.elementAt(i);

        OiscsComponentPathInfo oCmpPathInfo = oCmpDeps.getInfoComponent(compDepID);
        // When the dependency set has no path info for an ID, a placeholder is built from the ID's
        // name, the location "." and the ID itself, so every ID still gets an entry.
        if ( null == oCmpPathInfo )
          oCmpPathInfo = new OiscsComponentPathInfo(compDepID.getName(),
            ".", compDepID, compDepID.getName());

        OiscsPatchDependeeInfo oPatchDep = new OiscsPatchDependeeInfo(oCmpPathInfo);

        try
        {
          m_oPatchDeps.addElement(oPatchDep);
        }
        catch (OiscuCannotAddException e)
        {
          // A rejected entry is only logged; construction continues with the remaining IDs.
          OiscuDebug.log(e);
        }
      }
    }
  }


  /**
   * Constructor used to create the PatchDependencies object from the
   * generated response sections.
   * @param oPatchDeps OiisPatchDeps object created while parsing the response
   *                   file.
   */
  public OiscsPatchDependencies(OiisPatchDeps oPatchDeps)
  {
    // oPatchDeps itself must be non-null; only a null vector from getDepObjs is tolerated, giving
    // an empty list.
    Vector vPatchDeps = oPatchDeps.getDepObjs();
    OiscsPatchDependeeInfo oPatchDepInfo = null;

    m_oPatchDeps = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo");

    if (vPatchDeps != null)
    {
      int nCnt = vPatchDeps.size();
      for (int i=0; i<nCnt; ++i)
      {
        OiisPatchDepObj oPatchDep = (OiisPatchDepObj)vPatchDeps.elementAt(i);
        oPatchDepInfo = new OiscsPatchDependeeInfo(oPatchDep);
        try
        {
          m_oPatchDeps.addElement(oPatchDepInfo);
        }
        catch (OiscuCannotAddException e)
        {
          OiscuDebug.log(e);
        }
      }
    }
  }

  /**
   * Sets the Reference for this object from the <code>OiscsPatch</code>
   * object.
   * @param oPatch Parent <code>OiscsPatch</code> object.
   */
  public void setPatchRef(OiscsPatch oPatch)
  {
    m_oPatchRef = oPatch;
  }

  /**
   * Returns the Parent <code>OiscsPatch</code> object for this
   * object
   * @return Parent <code>OiscsPatch</code> object
   */
  public OiscsPatch getPatchRef()
  {
    return m_oPatchRef;
  }

  //patch dep related methods

  public OiscuUniqueVector getPatchDependencies()
  {
    return m_oPatchDeps;
  }

  /**
   * Returns one location per entry in list order, with any null locations kept; the capacity
   * starts at 5 and grows by 5.
   */
  public Vector getDependeeLocations()
  {
    Vector sLocations = new Vector(5, 5);

    if (m_oPatchDeps == null)
    {
        return null;
    }

    for (int i=0; i<m_oPatchDeps.size(); ++i)
    {
        OiscsPatchDependeeInfo oDep =(OiscsPatchDependeeInfo)m_oPatchDeps.elementAt(i);

        String sLoc = oDep.getDependeeLoc();
        sLocations.addElement(sLoc);
    }

    return sLocations;
  }

  /**
   * Eases the process of finding the patch dependee information in the
   * <code>OiscuUniqueVector</code> by using their names.
   *
   * @param depName Name of the dependency that is to be found out.
   * @return <code>OiscsPatchDependeeInfo</code> if the dependee is found else,
   *         returns null.
   */
  public OiscsPatchDependeeInfo getPatchDependeeInfo(String depName)
  {
    // Linear scan returning the first entry whose dependee name equals depName; a null depName
    // never matches, so it yields null.
    if (m_oPatchDeps == null)
    {
        return null;
    }

    for (int i=0; i<m_oPatchDeps.size(); ++i)
    {
        OiscsPatchDependeeInfo oPatchDep =(OiscsPatchDependeeInfo)m_oPatchDeps.elementAt(i);
        String tempDepName = oPatchDep.getDependeeName();

        if (tempDepName.equals(depName))
        {
            return oPatchDep;
        }
    }

    return null;
  }

  /**
   * Matches IDs with equalsWithPlatInt rather than equals, returning the first hit or null.
   */
  public OiscsPatchDependeeInfo getPatchDependeeInfo(OiiiCompInstallID depID)
  {
    if (m_oPatchDeps == null)
    {
        return null;
    }

    for (int i=0; i<m_oPatchDeps.size(); ++i)
    {
        OiscsPatchDependeeInfo oPatchDep = (OiscsPatchDependeeInfo)m_oPatchDeps.elementAt(i);
        OiiiCompInstallID tempID = oPatchDep.getDependeeID();
        if (tempID.equalsWithPlatInt(depID))
        {
            return oPatchDep;
        }
    }

    return null;
  }

  /**
   * Provides the number of PatchDependencies for this patch.
   * @return Number of patch Dependencies.
   */
  public int getSize()
  {
    return m_oPatchDeps.size();
  }

  /**
   * Returns the PatchDependency at nPos position from all the patch
   * dependencies.
   * @param nPos Index from which the patch dependency is to be retrieved.
   * @return <code>OiscsPatchDependeeInfo</code> object.
   */
  public OiscsPatchDependeeInfo getDependencyAt(int nPos)
  {
    // Out-of-range positions give null instead of an exception; with three entries, nPos 3 or -1
    // returns null.
    if (nPos >= 0 && nPos < getSize())
      return (OiscsPatchDependeeInfo)m_oPatchDeps.elementAt(nPos);
    else
      return null;
  }

  /**
   * Upgrades the PatchDependency at nPos position to the version portion
   * specified in the string DepVer
   *
   * @param nPos Index at which the depedency is to be upgraded.
   * @param depVer string which is used to upgrade the patch dependee to
   *               specified Component
   */
  public void upgradePatchDependency(int nPos, String depVer)
      throws OiscuTextException
  {
    // nPos must be in range, because a null from getDependencyAt is dereferenced on the next line.
    OiscsPatchDependeeInfo oDep = getDependencyAt(nPos);
    oDep.upgradeDependeeVersion(depVer);
    // Reached only if the upgrade did not throw, so a failed upgrade registers no change.
    dependenciesModified(); // Inform Patch Dep changed.
  }

  /**
   * Validates that all the PatchDependencies associated with this
   * object are Valid.
   * @return True, if all the PatchDependencies are valid
   *         False , if any of the PatchDependencies are not
   *         valid.
   */
  public boolean verifyPatchDependencies()
     throws OiscuTextException
  {
    // Stops at the first invalid entry; an empty list returns true, and an OiscuTextException from
    // validation propagates to the caller.
    for (int i=0; i<m_oPatchDeps.size(); ++i)
    {
       if (verifyPatchDependency(i) == false)
       {
          return false;
       }
    }

    return true;
  }

  /**
   * Validates the PatchDependency at nPos position
   * @param nPos Index at which the Dependency is to be verified.
   * @return True, if all the PatchDependency at nPos Pos is Valid
   *         False, if PatchDependency at nPos is Invalid.
   */
  private boolean verifyPatchDependency(int nPos)
           throws OiscuTextException
  {
    OiscsPatchDependeeInfo oDep = getDependencyAt(nPos);
    return oDep.validateVersions();
  }

  /**
   * Empty hook that readObject calls with a null hint after the fields are restored.
   */
  public void initReadObject(Object oHint)
  {
  }

  private void readObject(ObjectInputStream s)
    throws java.lang.ClassNotFoundException, java.io.IOException
  {
    // Restores the dependee list; the parent reference stays null because it is transient.
    s.defaultReadObject();

    initReadObject(null);
  }

  /**
   * For each dependee property, every entry whose dependee name equals the property's internal
   * name is upgraded to the property's target version string. A failed upgrade is reported through
   * ml and the loop continues. ml must be non-null whenever a match or error occurs. For example,
   * a property named "db" with target 2.0 upgrades the entry "db" using "2.0".
   */
  public void updateDependencies(Vector vDependees, OiscgIMessageListener ml)
  {
    // We need to change all dependee versions in patch objects to point to
    // new versions.
    if ( m_oPatchDeps != null && vDependees != null )
    {
        int iSize = vDependees.size();
        for (int i=0; i<iSize; ++i)
        {
            OiscqDepCompProperties oDependeeProperties =
                          (OiscqDepCompProperties)vDependees.elementAt(i);
            String sDependeeInternalName = oDependeeProperties.getInternalName();
            OiiiVersion oTargetVer = oDependeeProperties.getUpdateToVersionObject();

            // Find the corresponding patch deps
            for (int j=0, jSize = m_oPatchDeps.size(); j<jSize; ++j)
            {
                OiscsPatchDependeeInfo oDepInfo = (OiscsPatchDependeeInfo)m_oPatchDeps.elementAt(j);
                try
                {
                    if ( oDepInfo.getDependeeName().equals(sDependeeInternalName) )
                    {
                        // Found it: set it to the targetversion
                        oDepInfo.upgradeDependeeVersion(oTargetVer.toString());
                        // Reads the versions after the upgrade, reporting the component's base
                        // version as the old value and the patch dependee version as the new one.
                        ml.displayProgressMessage("Updated Patch Dependee " +
                                                   sDependeeInternalName + " version from " + oDepInfo.getCompDependeeVersion() +
                                                   " to " + oDepInfo.getPatchDependeeVersion() );
                    }
                }
                catch (oracle.sysman.ois.oisc.oiscu.OiscuTextException e)
                {
                    ml.displayProgressMessage(e.getMessage());
                }
            }
        }

        // Registered once after all properties are processed, even if no entry matched.
        dependenciesModified(); // Inform Patch Dep changed.
    }
  }

  /**
   * Clears all the Patch Dependencies associated with this component.
   */
  public void clear()
  {
     // Removes the entries without calling dependenciesModified, so no change is registered.
     if (m_oPatchDeps != null)
     {
        m_oPatchDeps.removeAllElements();
     }
  }

  /**
   * 0 writes the name list followed by the dependee sections, 4 writes only the name list, 5
   * writes only the sections, and any other value writes nothing.
   */
  public void generateText(PrintWriter pw, int iProperty) throws OiscuTextException
  {
    PrintWriter pWriter = pw;

    switch (iProperty)
    {
      case 0:
        generateNames(pWriter);
        generateDependees(pWriter);
        break;

      case 4:
        generateNames(pWriter);
        break;

      case 5:
        generateDependees(pWriter);
        break;

      default:
        break;
    }
  }

  /**
   * A trailing ".prp" is replaced by ".dep"; any other name gets ".dep" appended, so "a.prp"
   * becomes "a.dep" and "a.txt" becomes "a.txt.dep". FileWriter creates or overwrites that file,
   * and only the name list (property 4) is written.
   */
  public void generateText(String sLocation) throws IOException, OiscuTextException
  {

    String sFileLocation = sLocation;
    if ( sFileLocation.endsWith(".prp"))
    {
      int lIndex = sFileLocation.lastIndexOf(".");

      // Always true here, since the name ends with ".prp" and so contains a dot.
      if (lIndex != -1)
        sFileLocation = sFileLocation.substring(0, lIndex);
    }

    PrintWriter pWriter = new PrintWriter(
                          new BufferedWriter(
                          new FileWriter(new StringBuffer().append(sFileLocation).append(".dep").toString()), 4096));

    generateText(pWriter, 4);
    pWriter.flush();
    pWriter.close();
  }

  /**
   * Each section starts with a blank line, then the "[internal name]" header, Name, and
   * Base_Version from the component's dependee ID. Version is written only when upgraded info
   * exists, Location only when one was specified, and VariableAssociation only when it is not
   * "{}".
   */
  private void generateDependees(PrintWriter pWriter) throws OiscuTextException
  {
    OiscuUniqueVector vDependees = getPatchDependencies();
    if (vDependees != null && vDependees.size() > 0)
    {
      for (int i=0; i<vDependees.size(); ++i)
      {
        pWriter.println("");
        OiscsPatchDependeeInfo patchInfo = (OiscsPatchDependeeInfo)vDependees.elementAt(i);
        OiscsComponentPathInfo compInfo = patchInfo.getDependee();
        pWriter.println(new StringBuffer().append("[").append(compInfo.getDepInternalName()).append("]").toString());
        pWriter.println(new StringBuffer().append("Name=").append(OiscuHelper.getTextString(compInfo.getDepExtName())).toString());

        // An empty version is written as two double-quote characters, so the key still carries a
        // value.
        String sPrint = (patchInfo.getCompDependeeInfo().getDepID().getVersion()).toString();

        if (sPrint == null || sPrint.length() == 0)
         sPrint = "\"\"";

        pWriter.println(new StringBuffer().append("Base_Version=").append(sPrint).toString());

        if (patchInfo.getUpgradedDependeeInfo() != null)
        {
           sPrint = (patchInfo.getUpgradedDependeeInfo().getDepID().getVersion()).toString();

           if (sPrint == null || sPrint.length() == 0)
             sPrint = "\"\"";

           pWriter.println(new StringBuffer().append("Version=").append(sPrint).toString());
        }

        pWriter.println(new StringBuffer().append("Platforms={").append(
                  OiscuHelper.getPlatformsCommonNames(compInfo.getDepID().getPlatforms())).append("}").toString() );

        // Here the location is written as stored, whereas generateDependee passes it through
        // OiscuHelper.getTextPath.
        if (compInfo.isDepLocationSpecified())
          pWriter.println(new StringBuffer().append("Location=").append(compInfo.getDepLocation()).toString());


        // Requires the parent reference, which is not restored by deserialization.
        String sVarAssoc = (m_oPatchRef.getIdentifierManager()).getAssocVariablesString(compInfo.getDepID());
        if (!sVarAssoc.equals("{}"))
          pWriter.println(new StringBuffer().append("VariableAssociation=").append(sVarAssoc).toString());
      }
    }
  }

  /**
   * Writes one section in the same layout as generateDependees but with no leading blank line; a
   * null or unknown internal name writes nothing.
   */
  public  void generateDependee(PrintWriter pWriter, String sInternalName) throws OiscuTextException
  {
    OiscsComponentPathInfo compInfo = findDependee(sInternalName);
    if (compInfo == null)
      return;

    // The entry is looked up again by the dependee's ID via equalsWithPlatInt, and its base and
    // upgraded versions are what get printed.
    OiscsPatchDependeeInfo patchInfo = getPatchDependeeInfo(compInfo.getDepID());

    if (compInfo != null)
    {
      pWriter.println(new StringBuffer().append("[").append(compInfo.getDepInternalName()).append("]").toString());
      pWriter.println(new StringBuffer().append("Name=").append(OiscuHelper.getTextString(compInfo.getDepExtName())).toString());

      String sPrint = (patchInfo.getCompDependeeInfo().getDepID().getVersion()).toString();

      if (sPrint == null || sPrint.length() == 0)
         sPrint = "\"\"";

      pWriter.println(new StringBuffer().append("Base_Version=").append(sPrint).toString());

      if (patchInfo.getUpgradedDependeeInfo() != null)
      {
           sPrint = (patchInfo.getUpgradedDependeeInfo().getDepID().getVersion()).toString();
           if (sPrint == null || sPrint.length() == 0)
              sPrint = "\"\"";

           pWriter.println(new StringBuffer().append("Version=").append(sPrint).toString());
      }

      pWriter.println(new StringBuffer().append("Platforms={")
               .append(OiscuHelper.getPlatformsCommonNames(compInfo.getDepID().getPlatforms())).append("}").toString());

      if (compInfo.isDepLocationSpecified())
        pWriter.println(new StringBuffer().append("Location=")
                 .append(OiscuHelper.getTextPath(compInfo.getDepLocation())).toString());

      String sVarAssoc = ( m_oPatchRef.getIdentifierManager()).getAssocVariablesString(compInfo.getDepID());
      if (!(sVarAssoc.equals("{}")))
        pWriter.println(new StringBuffer().append("VariableAssociation=").append(sVarAssoc).toString());
    }

    return;
  }

  /**
   * Produces "[DEPENDENCIES]" then the internal names joined by commas; entries "d1" and "d2" give
   * "dependees={d1,d2}", and an empty list gives "dependees={}".
   */
  private void generateNames(PrintWriter pWriter) throws OiscuTextException
  {
    pWriter.println("[DEPENDENCIES]");

    OiscuUniqueVector vDependees = getPatchDependencies();

    String sDependees = "dependees={";

    if (vDependees != null && vDependees.size() > 0)
    {
        for (int i=0; i<vDependees.size(); ++i)
        {
            OiscsPatchDependeeInfo oDepInfo = (OiscsPatchDependeeInfo)vDependees.elementAt(i);
            OiscsComponentPathInfo oCompInfo = oDepInfo.getDependee();

            sDependees = new StringBuffer().append(sDependees).append(oCompInfo.getDepInternalName()).append(",").toString();
        }

        // Drops the comma left after the last name.
        if (sDependees.endsWith(","))
        {
          int iLength = sDependees.length();
          sDependees = sDependees.substring(0, iLength - 1) ;
        }
    }

    sDependees = new StringBuffer().append(sDependees).append("}").toString();

    pWriter.println(sDependees);
  }

  /**
   * Returns null when the list is null; otherwise the internal names in list order, sized to the
   * entry count.
   */
  public Vector getDependeeInternalNames()
  {
     Vector vDependees = null;

     if (m_oPatchDeps != null)
     {
         int nDependees = m_oPatchDeps.size();
         vDependees = new Vector(nDependees);

         for ( int i=0; i<nDependees; ++i)
         {
            OiscsPatchDependeeInfo oDepInfo = (OiscsPatchDependeeInfo)m_oPatchDeps.elementAt(i);
            OiscsComponentPathInfo oCompInfo = oDepInfo.getDependee();
            String sIntName = oCompInfo.getDepInternalName();
            vDependees.addElement(sIntName);
         }
     }

     return vDependees;
  }

  /**
   * A null argument is ignored without registering a change. An internal name already held by an
   * entry raises OiscuCannotAddException with the key "S_PATCH_DEPENDEE_EXISTS".
   */
  public void addDependee(OiscsComponentPathInfo oDependeeInfo)
     throws OiscuCannotAddException
  {
    if (oDependeeInfo != null)
    {
      String sIntName =  oDependeeInfo.getDepInternalName();
      if (findPatchDependee(sIntName) != null)
         throw new OiscuCannotAddException("S_PATCH_DEPENDEE_EXISTS");

      OiscsPatchDependeeInfo oPatchDepInfo = new OiscsPatchDependeeInfo(oDependeeInfo);
      m_oPatchDeps.addElement(oPatchDepInfo);
      dependenciesModified(); // Inform Patch Dep changed.
    }
  }

  public void addDependee(OiscsPatchDependeeInfo oDependeeInfo)
     throws OiscuCannotAddException
  {
    if (oDependeeInfo != null)
    {
      // The duplicate check uses the name from getCompDependeeInfo, while findPatchDependee
      // compares each existing entry's getDependee name.
      OiscsComponentPathInfo oBaseInfo = oDependeeInfo.getCompDependeeInfo();
      String sIntName =  oBaseInfo.getDepInternalName();
      if (findPatchDependee(sIntName) != null)
         throw new OiscuCannotAddException("S_PATCH_DEPENDEE_EXISTS");

      m_oPatchDeps.addElement(oDependeeInfo);
      dependenciesModified(); // Inform Patch Dep changed.
    }
  }

  /**
   * Returns the path info rather than the entry, giving null for a null name or no match.
   */
  private OiscsComponentPathInfo findDependee(String sInternalName)
    throws OiscuTextException
  {
    if (sInternalName == null )
      return null;

    OiscuUniqueVector vDependees = getPatchDependencies();
    if (vDependees != null && vDependees.size() > 0)
    {
       for (int i=0; i< vDependees.size(); ++i)
       {
         OiscsPatchDependeeInfo patchInfo = (OiscsPatchDependeeInfo)vDependees.elementAt(i);
         OiscsComponentPathInfo compInfo = patchInfo.getDependee();
         if (sInternalName.equals(compInfo.getDepInternalName()))
           return compInfo;
       }
    }

    return null;
  }

  /**
   * The name is used without a null check, so it must be non-null whenever the list has entries;
   * with an empty list the result is null.
   */
  public  OiscsPatchDependeeInfo findPatchDependee(String sInternalName)
  {
    OiscuUniqueVector vDependees = getPatchDependencies();
    if (vDependees != null && vDependees.size() > 0)
    {
      int isize = vDependees.size();
      for (int i=0; i< isize; ++i)
      {
        OiscsPatchDependeeInfo patchInfo = (OiscsPatchDependeeInfo)vDependees.elementAt(i);
        OiscsComponentPathInfo compInfo = patchInfo.getDependee();
        if (sInternalName.equals(compInfo.getDepInternalName()))
          return patchInfo;
      }
    }

    return null;
  }

  /**
   * Does nothing for a null variable. Otherwise each entry with path info updates its associations
   * for oVar, and a change is registered even when the list is empty.
   */
  public void updateDepVarAssocFromText(OiscsVariable oVar)
  {
    OiscuUniqueVector vDependees = getPatchDependencies();
    if (oVar != null)
    {
      oVar.getName();

      if (vDependees != null && vDependees.size() > 0)
      {
        int isize = vDependees.size();
        for (int i=0; i< isize; ++i)
        {
          OiscsPatchDependeeInfo patchInfo = (OiscsPatchDependeeInfo)vDependees.elementAt(i);
          OiscsComponentPathInfo compInfo = patchInfo.getDependee();
          if (compInfo != null )
            compInfo.updateDepAssocForVar(oVar);
        }
      }

      dependenciesModified(); // Inform Patch Dep changed.
    }
  }

  /**
   * Scans names case-insensitively for the prefix "dependee" and returns that prefix followed by
   * one more than the largest numeric suffix found, starting at 1. For example, "Dependee2",
   * "dependee7" and "dependeeX" give "dependee8", and an empty list gives "dependee1".
   */
  private String getNextDependeeInternalName()
  {
    String sPreFix = "Dependee";
    OiscsPatchDependeeInfo depInfo = null;
    sPreFix = sPreFix.toLowerCase();

    long iSuffix = 1;

    for (int i=0; i< m_oPatchDeps.size(); ++i)
    {
       depInfo = (OiscsPatchDependeeInfo)m_oPatchDeps.elementAt(i);
       String sDepIntName = depInfo.getDepInternalName();

       if (sDepIntName != null)
         sDepIntName = sDepIntName.toLowerCase();

       if (sDepIntName != null && sDepIntName.startsWith(sPreFix))
       {
         String sRemaining = sDepIntName.substring(sPreFix.length());
         if (sRemaining != null && !sRemaining.equals(""))
         {
           try
           {
             // A non-numeric tail such as "X" throws NumberFormatException, which is logged and
             // does not affect the suffix.
             iSuffix = Math.max((Long.parseLong(sRemaining))+1, iSuffix);
           }
           catch(java.lang.NumberFormatException ep)
           {
              OiscuDebug.log(ep.getMessage());
           }
         }
         else
           iSuffix = Math.max(1, iSuffix);
       }
    }

    String sSuffix = String.valueOf(iSuffix);
    return  new StringBuffer().append(sPreFix).append(sSuffix).toString();
  }

  /**
   * Only entries with a null or empty internal name are renamed; getNextDependeeInternalName
   * rescans the whole list for each one. No change is registered.
   */
  public void setDependeeInternalNames()
  {
    if (m_oPatchDeps == null || m_oPatchDeps.size() == 0)
      return;

    for (int i=0; i< m_oPatchDeps.size(); ++i)
    {
       OiscsPatchDependeeInfo oDepInfo = (OiscsPatchDependeeInfo)m_oPatchDeps.elementAt(i);
       String sIntName = oDepInfo.getDepInternalName();

       if (sIntName == null || sIntName.equals(""))
       {
         sIntName = getNextDependeeInternalName();
         oDepInfo.setDepIntName(sIntName);
       }
    }
  }

  /**
   * Does nothing when there is no parent or change manager; a failure to register the change is
   * logged, not thrown.
   */
  public void dependenciesModified()
  {
    if (m_oPatchRef != null)
    {
      OiscsComponentChangeManager oCompChngMgr = m_oPatchRef.getComponentChangeManager();

      if ( oCompChngMgr != null)
      {
        try
        {
          oCompChngMgr.registerChange(OiscsComponentChangeManager.DEPENDENCIES, OiscsComponentChangeManager.MODIFIED);
        }
        catch (OiscuTextException ep )
        {
          OiscuDebug.log(ep);
        }
      }
    }
  }
}
