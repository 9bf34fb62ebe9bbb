package oracle.sysman.ois.oisc.oiscq;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibInvEntry;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiStagePatchInvEntry;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisLibraryLoader;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class OiscqSilentOps implements OiscgIStageStatusListener
{//{{{ OiscqSilentOps::Private Fields

  /**
   * Component properties keyed by component key; openComponents expects every value to be an
   * OiscqCompProperties.
   */
  private Hashtable m_oComponents = null;

  /**
   * Component keys in the order openComponents opens them.
   */
  private Vector m_vOrderedComponents = null;

  private OiscuUniqueVector m_oValidComponents = null;

  //Valid opened install units keyed by component key
  // <String,OiscsInstallUnit>
  private Hashtable m_oValidCompsTable = null;

  private OiscuUniqueVector m_oComponentsForVerify = null;

  private OiscuUniqueVector m_oComponentsForStage = null;

  private OiscuProgressMessagesFile mesgFile = null;

  private OiscgReadBack m_oReadBack = null;

  private Vector m_vIncrStageAttribs = null;

  private Vector m_vIncrVerifyAttribs = null;

  private boolean m_bFullVerify = false;

  private boolean m_bFullStage = false;

  private Vector m_vCompEntriesForVerify = new Vector(2, 2);

  private Vector m_vCompEntriesForStage = new Vector(2, 2);

  private boolean m_bUpdateDependencies = false;

  private boolean m_bImportFilemap = false;

  private OiscuUniqueVector m_oImportLibsTable = null;

//}}}
  private static OiscmComponentManager m_oComponentManager;

  private OiscmPatchManager m_oPatchManager;

  /**
   * The operation flags are static, so every instance shares them.
   */
  private static boolean m_bDelete = false;

  private static boolean m_bArrange = false;

  private static boolean m_bGenResponseFile = false;

  private static boolean m_bMerge = false;

  private static boolean m_bMakeTemplate = false;

  private static boolean m_bGenerateConfigAggregate = false;

  private static boolean m_bUpdateConfigAggregate = false;

  private static boolean m_bVerify = false;

  private static boolean m_bStage = false;

  private static boolean m_bUpdateSize = false;

  private static boolean m_bCDMaker = false;//{{{ OiscqSilentOps::checkForLibReplaceVersion

  private void checkForLibReplaceVersion(OiizStageVerifier oVerifier, OiscgIMessageListener oMesgFile)
  {
    if (oVerifier == null)
    {
      return;
    }
    OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
    OiiiStageInventory oStageInv = oVerifier.getStageInv();
    // Walks the three library type indexes, 0 to 2, of the stage inventory.
    for (int iLibType = 0; iLibType < 3; iLibType++)
    {
      Vector vAllLibs = oStageInv.getAllLibsVect(iLibType);
      for (int i = 0; i < vAllLibs.size(); i++)
      {
        OiiiLibInvEntry oLibEntry = (OiiiLibInvEntry) vAllLibs.elementAt(i);
        if (oLibEntry == null)
        {
          continue;
        }
        OiiiLibraryID oLid = oLibEntry.getLibraryID();
        oLid.getReplaceVersion();
        oCatalog.checkForLibReplaceVersion(oLid, oMesgFile, null);
      }
    }
  }//}}}

  //{{{ OiscqSilentOps::importLibraries

  public void importLibraries(OiscgIMessageListener ml) throws OiscuTextException
  {
    OiiiLibraryID oLibID = null;
    String sLibAlias = null;
    if (m_oImportLibsTable != null)
    {
      OiscfCatalog catalog = OiscfCatalog.getCatalog();
      int iSize = m_oImportLibsTable.size();
      for (int i = 0; i < iSize; i++)
      {
        // Each library is imported inside its own try block, so a failure is logged and reported
        // and the remaining libraries are still processed.
        try
        {
          OiscqLibImport oLibImport = (OiscqLibImport) m_oImportLibsTable.elementAt(i);
          final int iLibType = oLibImport.getLibType();
          String sLocation = oLibImport.getLibLocation().trim();
          // A blank location is reported and skipped without touching the catalog.
          if (sLocation.length() == 0)
          {
            Object[] oArgs =
            { OiscuHelper.getLibTypeName(iLibType) };
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ERROR_IMPORT_LIB"), oArgs);
            ml.displayProgressMessage(sMsg);
          } else
          {
            OiisLibraryLoader oLibLoader = OiscfCatalog.getLibLoader(iLibType, sLocation);
            oLibID = oLibLoader.getLibraryID();
            boolean bCompatible = OiscfCatalog.isCompatible(oLibID);
            if (bCompatible)
            {
              // A library is imported only when it is compatible and no higher version of it is
              // already in the catalog.
              boolean bHighLib = catalog.isHighestLibID(iLibType, oLibID);
              if (bHighLib == false)
              {
                Object[] args =
                { oLibID.getName(), oLibID.getVersion() };
                String sMsg = OisrbResourceLoader.getString("S_CATALOG_LIBRARY_LOWER_VERSION", args);
                ml.displayProgressMessage(sMsg);
              } else
              {
                Object[] oArgs =
                { OiscuHelper.getLibTypeName(iLibType) };
                String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IMPORT_LIB"), oArgs);
                ml.displayProgressMessage(sMsg);
                // The default alias is read before the replace or add and applied afterwards, so
                // the library keeps it under its new ID.
                sLibAlias = catalog.getDefaultAlias(oLibID);
                // A non-null result means an existing catalog library was replaced; otherwise the
                // library is added as a new item and checked for a replace version.
                OiiiLibraryID oReplaceID = catalog.replaceLib(iLibType, oLibLoader);
                if (oReplaceID != null)
                {
                  oLibID = oLibLoader.getLibraryID();
                  Object[] args =new Object[] { oReplaceID.getName(), oReplaceID.getVersion(), oLibID.getVersion() };
                  String sMesg = OisrbResourceLoader.getString("S_REPLACE_LIB_IN_CATALOG", args);
                  ml.displayProgressMessage(sMesg);
                } else
                {
                  oLibID = catalog.addItem(iLibType, sLocation);
                  catalog.checkForLibReplaceVersion(oLibID, ml, null);
                }
                catalog.setAlias(oLibID,sLibAlias);
                if (oLibID == null)
                {
                  ml.displayProgressMessage(OisrbResourceLoader.getString("S_EMPTY_JAR_FILE"));
                }
              }
            } else
            {
              //not compatible
              Object[] args =
              { oLibID.getName(), oLibID.getVersion() };
              String sMsg = OisrbResourceLoader.getString("S_CATALOG_LIBRARY_INCOMPATIBLE", args);
              ml.displayProgressMessage(sMsg);
            }
          }
        } catch (IOException e)
        {
          String sError = e.getMessage();
          OiscuDebug.log(sError);
          ml.displayProgressMessage(sError);
        } catch (OiscuTextException e)
        {
          String sError = e.getMessage();
          OiscuDebug.log(sError);
          ml.displayProgressMessage(sError);
        } catch (OiscuNoSuchObjectException e)
        {
          String sError = e.getMessage();
          OiscuDebug.log(sError);
          ml.displayProgressMessage(sError);
        }
      }
    } else
    {
      //No lib given to import
      ml.displayProgressMessage(OisrbResourceLoader.getString("S_NO_LIB_TO_IMPORT"));
    }
  }

//}}}
  //{{{OiscqSilentOps::setSLVs

  private void setSLVs()
  {
    Enumeration validCompKeys = m_oValidCompsTable.keys();
    while (validCompKeys.hasMoreElements())
    {
      String oValidKey = (String) validCompKeys.nextElement();
      // Each key in m_oValidCompsTable was put there by openComponents only after its
      // m_oComponents entry proved to be an OiscqCompProperties, so the lookup and cast hold.
      OiscqCompProperties oCompEntry = (OiscqCompProperties) m_oComponents.get(oValidKey);
      if (!oCompEntry.isImported())
      {
        OiscsInstallUnit oComponent = (OiscsInstallUnit) m_oValidCompsTable.get(oValidKey);
        // Only install components get SLVs; patches and patch sets are skipped, as are imported
        // entries.
        if (oComponent instanceof OiscsInstallComponent)
        {
          // for each component find out subset component and set its SLV
          setSLVs((OiscsInstallComponent) oComponent, oCompEntry);
        }
      }
    }
  }

//}}}
  //{{{OiscqSilentOps::saveInstallUnits

  private void saveInstallUnits()
  {
    Vector vMessages = new Vector(5, 5);

    int iSize = m_oValidCompsTable.size();
    // Sized to the table size, the most any one list can hold.
    Vector vComps = new Vector(iSize);
    Vector vPatches = new Vector(iSize);
    Vector vPatchSets = new Vector(iSize);

    Enumeration validCompKeys = m_oValidCompsTable.keys();
    while (validCompKeys.hasMoreElements())
    {
      String oValidKey = (String) validCompKeys.nextElement();
      OiscqCompProperties oCompEntry = (OiscqCompProperties) m_oComponents.get(oValidKey);
      OiscsInstallUnit oInstallUnit = (OiscsInstallUnit) m_oValidCompsTable.get(oValidKey);
      // Only units that are not imported, have changed and are not marked for staging are saved. A
      // unit goes into each list whose type test it passes.
      if (!oCompEntry.isImported() && oInstallUnit.isChanged())
      {
        boolean bStage = oCompEntry.isStage();
        if (bStage == false)
        {
          if (oInstallUnit.isPatch())
          {
            vPatches.addElement(oInstallUnit);
          }
          if (oInstallUnit.isComponent())
          {
            vComps.addElement(oInstallUnit);
          }
          if (oInstallUnit.isPatchSet())
          {
            vPatchSets.addElement(oInstallUnit);
          }
        }
      }
    }//end while

    // Messages from all three save calls are collected in one vector and shown in that order
    // afterwards.
    OiscmComponentManager.saveComponents(vComps, vMessages);
    m_oPatchManager.savePatches(vPatches, vMessages);
    m_oPatchManager.savePatchsets(vPatchSets, vMessages);
    iSize = vMessages.size();
    if (iSize > 0)
    {
      for (int i = 0; i < iSize; i++)
        mesgFile.displayProgressMessage((String) vMessages.elementAt(i));
    }
  }

  //{{{Open Components

  public void openComponents() throws OiscuTextException
  {
    OiscsInstallUnit component = null;
    String compLocation = null;
    String prevStageLocation = "";
    OiiiSourceAccess oSrcAcc = null;
    OiiiStageInventory oStageInventory = null;
    // The valid-units table is rebuilt on every call, so setSLVs and saveInstallUnits see only
    // units opened by the latest pass.
    m_oValidCompsTable = new Hashtable();
    try
    {
      for (int i = 0; i < m_vOrderedComponents.size(); i++)
      {
        boolean valid = false;
        String sKey = (String) m_vOrderedComponents.elementAt(i);
        Object oEntry = m_oComponents.get(sKey);
        OiscqCompProperties oCompEntry = null;
        if (oEntry instanceof OiscqCompProperties )
        {
          oCompEntry = (OiscqCompProperties) oEntry;
          // If verify or stage was requested globally, both flags are copied onto every entry. If
          // only some other operation was requested, both are cleared so that operation does not
          // also stage or verify. With no operation flag set, each entry keeps its own settings.
          if(m_bVerify || m_bStage)
          {
        	  oCompEntry.setVerify(m_bVerify);
              oCompEntry.setStage(m_bStage);
          }
          else if(!m_bVerify && !m_bStage && (m_bDelete || m_bArrange || m_bGenResponseFile || m_bUpdateSize || m_bCDMaker || m_bMerge
        		  || m_bGenerateConfigAggregate || m_bUpdateConfigAggregate || m_bMakeTemplate))
          {
        	  oCompEntry.setVerify(m_bVerify);
              oCompEntry.setStage(m_bStage);
          }
          if (!oCompEntry.isImported())
          {
            component = openComponent(oCompEntry);
            if (component != null )
            {
              valid = validateOpenComponentEntry(oCompEntry, component);
            } 
            else
            {
              valid = false;
              setStatusFailed(sKey, 0);
            }
          } else
          {
            if (!oCompEntry.isImported())
            {
              String str = "";
              if (component.isComponent())
                str = "Component ";
              else if (component.isPatch())
                str = "Patch ";
              else if (component.isPatchSet())
                str = "Patchset ";
              mesgFile.displayProgressMessage((new StringBuffer()).append(str).append(
                  (component).getName()).append(" is already open").toString());
              setStatusFailed(sKey, 0);
              continue;
            }
            String presStageLocation = oCompEntry.getLocation();
            // The stage inventory is reloaded only when the location differs from the previous
            // imported entry, so consecutive entries from one stage share it. If loading fails,
            // the error is only logged, prevStageLocation is already updated and oStageInventory
            // keeps its earlier value, so later entries at that location do not retry.
            if(!prevStageLocation.equals(presStageLocation))
            {
              // Only one source access is held open at a time; the old one is disposed before
              // another location is opened.
              if (oSrcAcc != null)
              {
                // there can only be one open state
                oSrcAcc.dispose();
                oSrcAcc = null;
              }
              prevStageLocation = presStageLocation;
              try
              {
                OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.LOAD_INVENTORY, OiscuTimeLogger.START);
                oSrcAcc = OiscgReadBack.getSourceAccess(presStageLocation);
                if (oSrcAcc != null)
                {
                  oStageInventory = oSrcAcc.getStageInventory();
                }
                OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.LOAD_INVENTORY, OiscuTimeLogger.STOP);
              } catch (OiscuTextException e)
              {
                OiscuHelper.logError(OisrbResourceLoader.getString("S_IMP_OISCUTEXT_EXCEP") + e.getMessage(), 0);
              }
            } 
            long lStartTime = System.currentTimeMillis();
            component = openImportedComponent(oCompEntry, oStageInventory);
            long lEndTime = System.currentTimeMillis();
            OiscuTimeLogger.getTimeLogger().logTime(component, OiscuTimeLogger.IMPORT, lStartTime, lEndTime);
            if (component != null )
            {
              valid = validateImportedComponentEntry(oCompEntry, component);
            } 
            else
            {
              valid = false;
              setStatusFailed(sKey, 0);
            }
          }
        } 
        else
        {
          // An entry that is not an OiscqCompProperties ends the whole open pass, leaving later
          // keys unopened; the finally block still disposes the source access.
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_INVALID_OBJECT_TYPE"), 0);
          setStatusFailed(sKey, 0);
          return;
        }
        if (valid)
        {
          try
          {
            // m_oValidComponents rejects duplicates by throwing OiscuCannotAddException. Because
            // that add comes first, a duplicate unit never reaches m_oValidCompsTable or the stage
            // and verify lists and is reported as already open.
            m_oValidComponents.addElement(component);
            m_oValidCompsTable.put(sKey, component);
            // Stage takes precedence: an entry marked for both stage and verify is queued only for
            // staging.
            if (oCompEntry.isStage())
            {
              m_vCompEntriesForStage.addElement(oCompEntry);
              m_oComponentsForStage.addElement(component);
              m_vIncrStageAttribs.addElement(oCompEntry.getStageIncrOpts());
              // The full-stage flag is cleared as soon as any staged entry is not full, so it can
              // only stay set when every staged entry is full.
              if (!(oCompEntry.isFullStage()))
                m_bFullStage = false;
            } else if (oCompEntry.isVerify())
            {
              m_vCompEntriesForVerify.addElement(oCompEntry);
              m_oComponentsForVerify.addElement(component);
              m_vIncrVerifyAttribs.addElement(oCompEntry.getVerifyIncrOpts());
              if (!(oCompEntry.isFullVerify()))
                m_bFullVerify = false;
            }
            // Filemap import and dependency update are requested only by entries that are not
            // imported; one such entry sets the flag for the whole run.
            if(! (oCompEntry.isImported()) && oCompEntry.isImportFilemap())
              {
                m_bImportFilemap = true;
              }
            if (! (oCompEntry.isImported()) && oCompEntry.isDependencyUpdate())
              m_bUpdateDependencies = true;
          } catch (OiscuCannotAddException e)
          {
            String str = "";
            if (component.isComponent())
              str = "Component ";
            else if (component.isPatch())
              str = "Patch ";
            else if (component.isPatchSet())
              str = "Patchset ";
            mesgFile.displayProgressMessage((new StringBuffer()).append(str).append(
                (component).getName()).append(" is already open").toString());
          }
        } 
        else
        {
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_INVALID_COMP"));
          mesgFile.displayProgressMessage("  ");
        }
      }//end for
      // Full-stage post-pass: an imported component marked as merged stays in the stage lists only
      // if an imported, merged patch in the same list has a compatible component ID and a version
      // equal to the component's merged version. Otherwise all three stage vectors drop it at
      // index i.
      int i = 0;
      if(m_bFullStage)
      {
        while(i < m_oComponentsForStage.size())
        {
          OiscsInstallUnit pat = null;
          OiscsPatch oPat = null;
          boolean bStage = true;
          OiscsInstallUnit comp = (OiscsInstallUnit)m_oComponentsForStage.elementAt(i);
          if(comp.isComponent() && comp.isImported())
          {
            OiiiStageCompInvEntry entry = comp.getSourceStageCompInvEntry();
            if(entry.isMerged())
            {
              bStage = false;
              OiiiVersion pVer = entry.getMergedVersion();
              OiiiStagePatchInvEntry pEntry = null;
              OiiiCompInstallID cID = entry.getCompInstallID();
              OiiiPatchInstallID pID = null;
              OiiiCompInstallID oPatCompID = null;
              if(pVer!=null)
              {
                for(int j=0; j< m_oComponentsForStage.size(); j++)
                {
                  pat = (OiscsInstallUnit)m_oComponentsForStage.elementAt(j);
                  if(pat.isPatch() && pat.isImported())
                  {
                    oPat = (OiscsPatch)pat;
                    pEntry = (OiiiStagePatchInvEntry)oPat.getSourceStageCompInvEntry();
                    pID = (OiiiPatchInstallID)pEntry.getCompInstallID();
                    oPatCompID = pID.getCompInstallID();
                    if(cID.isCompatible(oPatCompID)) 
                    {
                      if(pEntry.isMerged() && pID.getVersion().equals(pVer))
                      {
                        // The first matching patch is flagged as merged and the search stops, so
                        // one patch can satisfy several components with the same merged version.
                        oPat.setMerged(true);
                        bStage = true;
                        break;
                      }
                    }
                  }
                }
                if(!bStage)
                {
                  mesgFile.displayProgressMessage(" ");
                  Object [] oArgs = new Object[]{comp.getDisplayName(),
                                                 comp.getVersion().toString(),
                                                 pVer.toString()};
                  String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ERROR_MERGED_PATCH"), oArgs);
                  mesgFile.displayProgressMessage(sMsg,0);
                  // The three stage vectors are filled together in openComponents and are kept
                  // index-aligned, so a removal must hit all three at the same index.
                  m_vCompEntriesForStage.removeElementAt(i);
                  m_oComponentsForStage.removeElementAt(i);
                  m_vIncrStageAttribs.removeElementAt(i);
                }
              }
            }
          }
          // i advances only when the element is kept. After a removal the next element has shifted
          // into slot i, so incrementing would skip it.
          if(bStage)
          {
            i++;
          }
        } 
      } 
    }
    finally
    {
      // Disposes the last source access on every exit, including the early return and exceptions.
      if (oSrcAcc != null)
      {
        oSrcAcc.dispose();
      }
    }//end cleanup
  }//}}}
}//end OiscqSilentOps
