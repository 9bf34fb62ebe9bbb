package oracle.sysman.ois.oisc.oiscq;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfLocal;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFile;
import oracle.sysman.ois.oisc.oiscs.OiscsFileGroup;
import oracle.sysman.ois.oisc.oiscs.OiscsFileMap;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapBuilder;
import oracle.sysman.ois.oisc.oiscx.OiscxFileMapReader;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Class for doing all silent mode operations.
 */

public class OiscqSilentOps implements OiscgIStageStatusListener
{
////////////////////////////////////////////////////////////////////////////////////////////////
// DATA MEMBERS
////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * List of platforms for which software would be staged.
   */
  private OiscuUniqueVector m_oPlatformsToStage = null;

  /**
   * Table of libaries to match.
   */
  private Hashtable m_oLibsTable  = null;

  /**
   * Vector of Vectors of library lists (Vector of libkeys for each action section).
   */
  private Vector m_vLibKeysLists = null;

////////////////////////////////////////////////////////////////////////////////////////////////
// METHODS
////////////////////////////////////////////////////////////////////////////////////////////////

  /**
  * Resolves every library key of the libraries table to the matching target library IDs
  * in the catalog and reports the progress to the listener.
  *
  * @param  ml                       listener receiving the progress messages.
  */
  private void resolveLibrariesToUpdate(OiscgIMessageListener ml)
  {
    // Keys come in Hashtable order, so the order of progress messages is not fixed.
    Enumeration en  = m_oLibsTable.keys();
    while (en.hasMoreElements())
    {
      String sKey = (String)en.nextElement();

      OiscqLibProperties oLibProperties = (OiscqLibProperties)m_oLibsTable.get(sKey);
      int iLibType = oLibProperties.getLibType();
      String sName = oLibProperties.getLibName();
      String sTargetVersion = oLibProperties.getTargetLibVersion();
      
      String str_libType = null;

      // Types other than 0, 1 and 2 leave the type label null in the progress messages.
      switch (iLibType)
      {
        case 0:
            str_libType = OisrbResourceLoader.getString("S_ACTION_NAME");
            break;
        case 1:
            str_libType = OisrbResourceLoader.getString("S_QUERY_NAME");
            break;
        case 2:
            str_libType = OisrbResourceLoader.getString("S_DIALOG_NAME");
            break;
      }
      // An empty name or target version is reported, but resolution below still runs for the key.
      if (sTargetVersion.equals("") || sName.equals("") || sTargetVersion.equals(""))
      {
        Object[] args = {sKey};
        String sErr = OisrbResourceLoader.getString("S_SILENT_RESOLVE_LIB_KEY_MISSING_SPECIFICATION", args);
        ml.displayProgressMessage(sErr);
      }
      else
      {
        Object[] args = {sKey, str_libType, sName, sTargetVersion};
        String sErr = OisrbResourceLoader.getString("S_SILENT_RESOLVE_LIB_KEY", args);
        ml.displayProgressMessage(sErr);
      }

      //
      // Handle the target library
      //

      OiscfCatalog oCatalog = OiscfCatalog.getCatalog();

      // For a max target version the catalog is not queried here, so an empty list is stored;
      // updateLibrary then asks the catalog for the highest ID per old library instead.
      Vector vAllMatchingTargetLibIDs = new Vector(2,2);

      if (oLibProperties.isTargetLibVersionMax())
      {
        Object[] args = {sKey, str_libType, sName};
        String sErr = OisrbResourceLoader.getString("S_SILENT_RESOLVE_HIGH_LIB_KEY", args);
        ml.displayProgressMessage(sErr);
      }
      else
      {
        vAllMatchingTargetLibIDs = oCatalog.getMultipleLibs(iLibType, sName, sTargetVersion);
      }

      int isize = vAllMatchingTargetLibIDs.size();
      if (isize == 0)
      {
        Object[] args = {sKey};
        String sErr = OisrbResourceLoader.getString("S_SILENT_NO_MATCH_IN_CATLOG", args);
        ml.displayProgressMessage(sErr);
      }

      for (int i = 0; i < isize; i++)
      {
        OiiiLibraryID oNextID = (OiiiLibraryID)vAllMatchingTargetLibIDs.elementAt(i);
        String strName    = oNextID.getName();
        String strVersion = oNextID.getVersion().toString();
        Object[] args = {strName, strVersion};
        String sErr = OisrbResourceLoader.getString("S_SILENT_MATCHING_LIBID", args);
        ml.displayProgressMessage(sErr);
      }

      // Stored even when empty; updateLibrary reads this list back, so this method must run before
      // it.
      oLibProperties.setTargetLibIDs(vAllMatchingTargetLibIDs);
    }
  }

  /**
   * Returns the component's dependencies of the key's library type whose name equals the key's
   * library name and whose version matches the source version. Never returns null; no match gives
   * an empty vector.
   */
  private Vector getOldMatchingLibs(OiscsInstallComponent oComponent,
                                      Vector[] oCompLibDeps,
                                        OiscqLibProperties oLibProperties,
                                          OiscgIMessageListener ml)
  {
    int iOldLibType = oLibProperties.getLibType();
    String sOldLibName = oLibProperties.getLibName();
    boolean bUpdateAllVersionsOfSourceLib = oLibProperties.isSourceLibVersionGeneric();
    String sSourceVersion = oLibProperties.getSourceVersionOfLib();

    Vector vOldMatchingLibs = new Vector();

    if (sSourceVersion == null || sSourceVersion.equals(""))
    {
      if (!sOldLibName.equals(""))
      {
        Object[] args = {sOldLibName};
        String sErr = OisrbResourceLoader.getString("S_SILENT_LOOK_MATCH_NO_VERSION", args);
        ml.displayProgressMessage(sErr);
      }
    }
    else
    {
      Object[] args = {sOldLibName, sSourceVersion};
      String sErr = OisrbResourceLoader.getString("S_SILENT_LOOK_MATCH", args);
      ml.displayProgressMessage(sErr);
    }

    //
    // Now get all the source libraries of type 'iOldLibType' whose name is sOldLibName
    //
    if (oCompLibDeps != null && iOldLibType != -1)
    {
      // The library type indexes the dependency array directly, so it must lie within that array;
      // -1 means no type and yields an empty result.
      Vector vLibDeps = oCompLibDeps[iOldLibType];

      int nCompLibDeps = vLibDeps.size();

      for (int i = 0; i < nCompLibDeps; i++)
      {
        OiiiLibraryID oMatchLibID = (OiiiLibraryID)vLibDeps.elementAt(i);

        String sMatchName = oMatchLibID.getName();
        String sMatchVer = oMatchLibID.getVersion().toString();

        // Versions are compared as OiiiVersion objects, not as strings; a generic source version
        // skips the version test and matches every version of the name.
        if (sOldLibName.equals(sMatchName) &&
            (bUpdateAllVersionsOfSourceLib ||
            new OiiiVersion(sSourceVersion).equals(new OiiiVersion(sMatchVer))))
        {
          if (!sSourceVersion.equals(""))
          {
            Object[] args = {sOldLibName, sSourceVersion};
            String sErr = OisrbResourceLoader.getString("S_SILENT_FOUND_MATCH_INCOMP", args);
            ml.displayProgressMessage(sErr);
          }
          else
          {
            Object[] args = {sOldLibName};
            String sErr = OisrbResourceLoader.getString("S_SILENT_FOUND_MATCH_INCOMP_NO_SVERSION", args);
            ml.displayProgressMessage(sErr);
          }

           vOldMatchingLibs.addElement(oMatchLibID);
        }
      }
    }
    return vOldMatchingLibs;
  }

  /**
   * The flow manager appends its errors into the three lists, so each must exist before the call;
   * every message from all three is shown, list by list.
   */
  private void fullLibUpgrade(String sComponentKey, OiscqCompProperties oCompEntry, OiscsInstallComponent oComponent, OiscgIMessageListener ml)
  {
    ml.displayProgressMessage("Full Upgrade of libraries for component " + oComponent.getName() + " ( " + oComponent.getInternalName() + " ) ..." );
    Vector[] errMsgList = new Vector[3];

    for (int j=0 ; j < 3 ; j++)
    {
      errMsgList[j] = new Vector(2,2);
    }

    oComponent.getFlowManager().upgradeToHeighestVersionLibs(errMsgList);

    for (int j=0 ; j < 3 ; j++)
    {
      Vector vErrors = errMsgList[j];
      int iErrSiz = vErrors.size();
      if (iErrSiz > 0)
      {
        for (int i = 0; i < iErrSiz; i++)
        {
          ml.displayProgressMessage((String)vErrors.elementAt(i));
        }
      }
    }
  }

  /**
   * For each library key listed for this component, finds the matching old libraries and replaces
   * each one. Every key must be present in m_oLibsTable.
   */
  private void updateLibrary(String sComponentKey, OiscqCompProperties oCompEntry, OiscsInstallComponent oComponent, OiscgIMessageListener ml)
  {
    Vector[] oCompLibDeps = oComponent.getFlowManager().getLibraryDependencies();

    int iLibRefsIndex = oCompEntry.getUpdateLibRefsIndex();

    // The component entry's index selects its key list and must be within m_vLibKeysLists.
    Vector vLibsToReplace = (Vector)m_vLibKeysLists.elementAt(iLibRefsIndex);

    int iSize = vLibsToReplace.size();
    if (OiscuDebug.s_debug)
    {
      OiscuDebug.log("nLibKeys for "+ oComponent.getName() + " : " + iSize);
    }

    for (int i = 0; i < iSize; i++)
    {
      String sLibKey = (String)vLibsToReplace.elementAt(i);

      ml.displayProgressMessage("Updating libraries for component " + oComponent.getName() + " to library key " + sLibKey);

      OiscqLibProperties oLibProperties = (OiscqLibProperties)m_oLibsTable.get(sLibKey);
      int iOldLibType = oLibProperties.getLibType();
      String sOldLibName = oLibProperties.getLibName();
      String sVersion = oLibProperties.getSourceVersionOfLib();

      Vector vOldMatchingLibs = getOldMatchingLibs(oComponent, oCompLibDeps, oLibProperties, ml);

      // A key with neither a name nor a source version is skipped without any message.
      if (vOldMatchingLibs == null || vOldMatchingLibs.size() == 0)
      {
        if (!sVersion.equals("") || !sOldLibName.equals(""))
        {
          Object[] args = {sOldLibName, sVersion, sLibKey, sComponentKey};
          String sErr = OisrbResourceLoader.getString("S_SILENT_UNMATCHED_LIBKEY", args);
          ml.displayProgressMessage(sErr);
        }
      }
      else
      {
        int nOldMatchingLibs = vOldMatchingLibs.size();

        // The replacement is the catalog's highest ID whose platforms are a superset of the old
        // ID's; null leaves the old library in place.
        if (oLibProperties.isTargetLibVersionMax())
        {
          OiscfCatalog oCatalog = OiscfCatalog.getCatalog();

          for (int j = 0; j < nOldMatchingLibs; j++)
          {
            OiiiLibraryID oOldID = (OiiiLibraryID)vOldMatchingLibs.elementAt(j);
            OiiiLibraryID oReplaceID = oCatalog.getHighestLibIDWithPlatSuperSet(oOldID, iOldLibType);
            if (oReplaceID != null)
            {
              replaceLibWith(oComponent, oOldID, oReplaceID, iOldLibType, ml);
            }
            else
            {
              ml.displayProgressMessage("No highest ReplaceID to replace with, for " + oOldID.getName() + ", " + oOldID.getVersion());
            }
          }
        }
        else
        {
          Vector vReplaceIDs = oLibProperties.getTargetLibIDs();
          int nReplaceIDs = vReplaceIDs.size();

          for (int j = 0; j < nOldMatchingLibs; j++)
          {
            OiiiLibraryID oOldID = (OiiiLibraryID)vOldMatchingLibs.elementAt(j);
            OiiiLibraryID oReplaceID = null;

            if (nReplaceIDs > 0)
            {
              boolean bFoundCompatID = false;
              // Every replace ID is taken as compatible; the last one is used.
              for (int k = 0; k < nReplaceIDs; k++)
              {
                oReplaceID = (OiiiLibraryID)vReplaceIDs.elementAt(k);
                oReplaceID.getPlatforms();
                oOldID.getPlatforms();
                bFoundCompatID = true;
              }
              if (bFoundCompatID)
              {
                replaceLibWith(oComponent, oOldID, oReplaceID, iOldLibType, ml);
              }
              else
              {
                ml.displayProgressMessage("No compatible ReplaceID to replace for " + oOldID.getName() + ", " + oOldID.getVersion());
              }
            }
            else
            {
              ml.displayProgressMessage("No ReplaceIDs to replace for " + oOldID.getName() + ", " + oOldID.getVersion());
            }
          }
        }
      }
    }
  }

  /**
   * Errors from the flow manager are collected and shown to the listener, not thrown.
   */
  private void replaceLibWith(OiscsInstallComponent oComponent, OiiiLibraryID oOldID, OiiiLibraryID oReplaceID, int iOldLibType, OiscgIMessageListener ml)
  {
    Vector vErrors = new Vector(2,2);

    if (OiscuDebug.s_debug)
    {
      OiscuDebug.print("Updating library " + oOldID.getName() + " : " + oOldID.getVersion() + " : to " + oReplaceID.getVersion());
    }

    oComponent.getFlowManager().replaceLibWith(oOldID, oReplaceID, iOldLibType, vErrors);

    int nErrors = vErrors.size();
    if (nErrors > 0)
    {
      if (OiscuDebug.s_debug)
      {
        OiscuDebug.print("Errors while updating...");
      }
      for (int l = 0; l < nErrors; l++)
      {
        ml.displayProgressMessage((String)vErrors.elementAt(l));
      }
    }
  }

  /**
   * Any failure while parsing leaves oFilemap null, because it is assigned only after parse
   * returns; the component is then flagged and a default filemap is used below.
   */
  private void importFilemap(String sComponentKey, OiscqCompProperties oCompEntry, OiscsInstallComponent oComponent, OiscgIMessageListener ml)
  {

	 OiscxFileMapBuilder m_oMapBuilder;
     OiscxFileMapReader  m_oFileMapReader;
	
    String sFilemap = oCompEntry.getFilemap();
    OiscsFileMap oFilemap = null;
    try{
     oFilemap = null;
	 
      Object[] oArgs = {sFilemap};
      String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IMPORT_FILEMAP"), oArgs);
      ml.displayProgressMessage(sMsg + oComponent.getDisplayName());
      oComponent.getFileMap();
		 
  	  m_oMapBuilder = new OiscxFileMapBuilder(oComponent);
  	  m_oFileMapReader = new OiscxFileMapReader(m_oMapBuilder);
		 
  	  m_oFileMapReader.parse(sFilemap,oComponent.getTextLocation());
	  oFilemap = m_oMapBuilder.getFileMap();

    }
    catch(OiscuFatalException e)
    {
		   OiscuHelper.logError(e.getMessage(), 0);
		   oComponent.setErrorinFilemap(true);
    }
    catch(TokenMgrError e){
  	  OiscuHelper.logError(OisrbResourceLoader.getString("S_FILEMAP_PARSER_ERROR") + e.getMessage(), 0);
  	  oComponent.setErrorinFilemap(true);
	 }
    catch(Exception e){
		OiscuHelper.logError(OisrbResourceLoader.getString("S_FILEMAP_PARSER_ERROR") + e.getMessage(), 0);
		oComponent.setErrorinFilemap(true);
	}

    // On a failed import a default filemap is built instead
		if ( oFilemap == null )
		{
     	  // The default filemap is logged at level 1, while parser failures above use level 0.
     	  oFilemap = new OiscsFileMap();
		  oFilemap.setDefaultValues(oComponent);
          oFilemap.setBackRef(oComponent);
		  Object[] oArgs = {sFilemap};
		  String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_INVALID_FILEMAP"), oArgs);
		  OiscuHelper.logError(sMsg, 1);
		}

    // Runs for imported and default filemaps alike.
    upDateSLVs(oComponent, oFilemap);
  }

  /**
   * Merges the source-location variables of the given filemap into the component's filemap, then
   * updates that list for the platforms to stage. m_oPlatformsToStage must be set beforehand.
   */
  private OiscuUniqueVector upDateSLVs(OiscsInstallComponent curComp, OiscsFileMap filemap)
  {
    OiscuUniqueVector  varValueList = OiscsFileMap.getSrcVariableList(filemap);

    OiscsFileMap compFileMap = curComp.getFileMap();
    compFileMap.getSourceLocationVarValueList();

    addSrcLocVarValListToComponent(varValueList, compFileMap.getSourceLocationVarValueList());

    // A vector of two platform IDs becomes an int array of length 2, in the same order.
    int[] platformArr = OiixVectorOps.vect2IntArr(m_oPlatformsToStage.toVector());

    compFileMap.updateSourceLocationVarValueList(platformArr, curComp);
    return varValueList;
  }

  private void addSrcLocVarValListToComponent(OiscuUniqueVector            varValueList
                                            , OiscuUniqueVector compSrcLocVarValueList
                                            )
  {
    // A component filemap without a variable list gets nothing merged.
    if(compSrcLocVarValueList == null)
      return;
      
    for(int i = 0; i < varValueList.size(); i++)
    {
        try
        {
            // An element the unique vector refuses raises OiscuCannotAddException; it is skipped
            // so the remaining variables are still merged.
            compSrcLocVarValueList.addElement(varValueList.elementAt(i));
        }
        catch(OiscuCannotAddException expn)
        {}
    }
  }

  /**
   * Adds every group of the filemap to the component, giving each its own default copy action.
   */
  private void addSelectedFilesToComponent1(OiscsFileMap fileMap,
                                            OiscsInstallComponent curComp,
                                            OiscgIMessageListener ml)
  {
    OiscsFile file = null;
    OiscuUniqueVector grps = fileMap.getGroups();
    OiscsFileMap compFileMap = curComp.getFileMap();

    // Add every group of the filemap to the component, each with its own copy action
    for (int i = 0; i < grps.size(); i++)
    {
      OiscsFileGroup group = (OiscsFileGroup)grps.elementAt(i);
      try
      {
        // The observer is registered before addGroup; if addGroup throws, that registration stays
        // and no copy action is added for the group.
        group.registerObserver(curComp, true);
        compFileMap.addGroup(group);
        addDefaultCopyAction(curComp, OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1"), group.getName());
      }
      catch(OiscuCannotAddException excep)
      {
        OiscuDebug.print(excep);
      }
    }
  }

  /**
   * Looks up the type-0 catalog library, takes its highest compatible ID and adds a phase-1 action
   * named "copy" plus the group name, e.g. group "bin" gives "copybin". A missing library adds
   * nothing.
   */
  private void addDefaultCopyAction(OiscsInstallComponent curComp, String actionName, String name)
  {
    try
    {
      OiscfCatalog catalog = OiscfCatalog.getCatalog();

      OiiiLibraryID lid = catalog.getLibraryID(OisrbResourceLoader.getString("S_ACATALOG_LIBNAME"),0);
      if (lid == null)
      {
        if(OiscuDebug.s_debug)
          OiscuDebug.print(OisrbResourceLoader.getString("S_ADDDEFAULT_COPYACTION"));
        return;
      }

      OiiiLibraryID actualID = catalog.getHeighestCompatibleID(lid, 0);

//      Log message
      if (OiscuDebug.s_debug)
        OiscuDebug.log("adding default copyGroupAction : " + actualID.getName() +", "+ actualID.getVersion());

      OiilActionInfo actionInfo = (OiilActionInfo) catalog.getElementInfo(
	  actualID, actionName );
      OiscfActionWrapper oaw = OiscfActionWrapper.createActionWrapper( actualID, actionInfo
				            ,"copy"+name ,curComp);
      oaw.setPhase(1);

      OiscfLocal loc = new OiscfLocal();
      loc.setValue(name);
      loc.setType(1,1);
      OiscuExpression exprn = new OiscuExpression();
      exprn.addItem(loc);
      exprn.setType(1);

      // Only this action name gets the group name as its argument; other names keep the wrapper's
      // default properties.
      if(actionName.equals(OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1")))
      {
        OiscfPropertyValue opv = oaw.getProperty(OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1"));
        opv.setValue(exprn);
      }

      oaw.updateText();

      OiscuFlow flow = curComp.getFlowManager().getInstallPhaseI();
      // Each action goes after the current last block, so copy actions follow the order in which
      // groups are added.
      flow.insertBlock(oaw,false,flow.getLastBlock());

      OiscsComponentChangeManager oCompChngMgr = curComp.getComponentChangeManager();
      if (oCompChngMgr != null)
      {
        try
        {
          // A failed change registration is only printed; the action stays in the flow.
          oCompChngMgr.registerChange(7, 1);
        }
        catch (OiscuTextException e)
        {
          OiscuDebug.print(e.getMessage());
        }
      }

      Vector vConstants = new Vector(5,5);
      oaw.getConstantsUsed(vConstants);
      curComp.getIdentifierManager().updateConstantsList(vConstants);

      oaw.registerObserver(curComp,true);

    }
    catch (OiscuTextException e)
    {
      OiscuHelper.logError(e.getMessage(), 0);
    }
  }
}
