package oracle.sysman.ois.oisc.oiscq;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiil.OiilLibElemTable;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.oii.oiiz.OiizCallback;
import oracle.sysman.oii.oiiz.OiizStageVerifier;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgStagerOps;
import oracle.sysman.ois.oisc.oiscs.OiscsPostStageOptHolder;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Holds the settings used by the post-staging operations that run against a stage.
 */
public class OiscqSilentOps implements OiscgIStageStatusListener
{
  /**
   * Null or blank selects config generation without a user properties file.
   */
  private String m_sUserConfigPropFile = null;
  private String m_sStageLocation = null;
  /**
   * These three tables hold OiscqCompProperties entries; any other element type fails the casts
   * below. A null table is treated as empty.
   */
  private Vector m_vTableArrangeOrder = null;
  private Vector m_vTableDeleteComps = null;
  private Vector m_vConfigTopLevelComps = null;
  private OiscsPostStageOptHolder m_oPostStageAttribs;
  private String m_sLabel = "";
  /**
   * Together with m_sLabel, the disk and reserve space are validated and used only by the multi-CD
   * step.
   */
  private float m_fDiskSpace = (float)0.0;
  private float m_fReserveSpace = (float)0.0;
  /**
   * When false, no post-stage operation runs at all.
   */
  private boolean m_bCDMakerSectionSpecified = false;
  /**
   * This is passed to the size update and the multi-CD step. The size update ignores it when the
   * multi-CD step is also enabled.
   */
  private int m_iGenerateFastCopy;
  
  // Post-staging specific ops
  private static boolean m_bDelete = false;
  /**
   * These flags are static, so a value set through one instance is seen by all of them until
   * postStageOperations clears them.
   */
  private static boolean m_bArrange = false;
  private static boolean m_bGenResponseFile = false;
  private static boolean m_bMerge = false;
  private static boolean m_bMakeTemplate = false;
  private static boolean m_bUpdateLibraries = false;
  private static boolean m_bGenerateConfigAggregate = false;
  private static boolean m_bUpdateConfigAggregate = false;
  private static boolean m_bUpdateSize = false;
  private static boolean m_bCDMaker = false;
  private static boolean m_bNone = false;

  /**
   * Runs the enabled post-staging operations on the stage.
   * @param mesgFile OiscgIMessageListener
   */
  private void postStageOperations(OiscgIMessageListener mesgFile)
  {
    boolean bCmdSpecified = false;

    // m_bNone wins over every other flag and switches all ten operations off, so the method
    // returns at the emptiness check below.
    if (m_bNone)
    {
      m_oPostStageAttribs.setEnabled(4, false);
      m_oPostStageAttribs.setEnabled(2, false);
      m_oPostStageAttribs.setEnabled(5, false);
      m_oPostStageAttribs.setEnabled(7, false);
      m_oPostStageAttribs.setEnabled(1, false);
      m_oPostStageAttribs.setEnabled(6, false);
      m_oPostStageAttribs.setEnabled(10, false);
      m_oPostStageAttribs.setEnabled(8, false);
      m_oPostStageAttribs.setEnabled(9, false);
      m_oPostStageAttribs.setEnabled(3, false);
    }
    else if (m_bDelete || m_bArrange || m_bGenResponseFile || m_bUpdateSize ||
             m_bCDMaker || m_bMerge || m_bMakeTemplate || m_bUpdateLibraries ||
             m_bGenerateConfigAggregate || m_bUpdateConfigAggregate)
    {
      // An explicit command overrides the holder. All ten operations are switched off first, so
      // only the requested ones run. With neither a command nor m_bNone, the holder's own settings
      // are used unchanged.
      m_oPostStageAttribs.setEnabled(1, false);
      m_oPostStageAttribs.setEnabled(7, false);
      m_oPostStageAttribs.setEnabled(4, false);
      m_oPostStageAttribs.setEnabled(5, false);
      m_oPostStageAttribs.setEnabled(2, false);
      m_oPostStageAttribs.setEnabled(3, false);
      m_oPostStageAttribs.setEnabled(6, false);
      m_oPostStageAttribs.setEnabled(10, false);
      m_oPostStageAttribs.setEnabled(8, false);
      m_oPostStageAttribs.setEnabled(9, false);

      if (m_bDelete)
      {
         m_oPostStageAttribs.setEnabled(4, true);
      }
      if(m_bArrange)
      {
         m_oPostStageAttribs.setEnabled(5, true);
      }
      if (m_bGenResponseFile)
      {
         m_oPostStageAttribs.setEnabled(2, true);
      }
      if (m_bUpdateSize)
      {
         m_oPostStageAttribs.setEnabled(1, true);
      }
      if(m_bCDMaker)
      {
         m_oPostStageAttribs.setEnabled(3, true);
      }
      if (m_bMerge)
      {
         m_oPostStageAttribs.setEnabled(6, true);
      }
      if(m_bMakeTemplate)
      {
         m_oPostStageAttribs.setEnabled(10, true);
      }
      if (m_bUpdateLibraries)
      {
         m_oPostStageAttribs.setEnabled(7, true);
      }
      if(m_bGenerateConfigAggregate)
      {
         m_oPostStageAttribs.setEnabled(8, true);
      }
      if(m_bUpdateConfigAggregate)
      {
         m_oPostStageAttribs.setEnabled(9, true);
      }
      bCmdSpecified = true;
    }
   
    // Reset post-staging op flags
    m_bDelete = false;
    // These flags are static and shared by all instances, so clearing them here consumes the
    // request. A later call without new flags runs whatever the holder still has enabled,
    // including what this call enabled.
    m_bArrange = false;
    m_bGenResponseFile = false;
    m_bUpdateSize = false;
    m_bCDMaker = false;
    m_bNone = false;
    m_bMerge = false;
    m_bMakeTemplate = false;
    m_bUpdateLibraries = false;
    m_bGenerateConfigAggregate = false;
    m_bUpdateConfigAggregate = false;

    // Nothing to do if no post-staging operation is enabled
    if (  m_oPostStageAttribs != null &&
          (m_oPostStageAttribs.isEnabled(1) == false) &&
          (m_oPostStageAttribs.isEnabled(2) == false) &&
          (m_oPostStageAttribs.isEnabled(4) == false) &&
          (m_oPostStageAttribs.isEnabled(5) == false) &&
          (m_oPostStageAttribs.isEnabled(6) == false) &&
          (m_oPostStageAttribs.isEnabled(10) == false) &&
          (m_oPostStageAttribs.isEnabled(7) == false) &&
          (m_oPostStageAttribs.isEnabled(8) == false) &&
          (m_oPostStageAttribs.isEnabled(9) == false) &&
          (m_oPostStageAttribs.isEnabled(3) == false)
          )
    {
      return;
    }

    if ( m_oPostStageAttribs != null)
    {
      mesgFile.displayProgressMessage(" ");
      mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_STAGE"));
    }

    // Every post-stage operation is refused when the CD maker section was not specified, not just
    // the CD maker step; only an error is logged.
    if (m_oPostStageAttribs!=null && m_bCDMakerSectionSpecified==false)
    {
      OiscuHelper.logError(OisrbResourceLoader.getString("S_SILENT_OPS_CDMAKER_SECTION_NOT_SPECIFIED"),0);
      return;
    }

    if (m_oPostStageAttribs != null && m_sStageLocation != null)
    {
      String sFullLocation;
      // Only a path ending in products.xml can be post-processed; for anything else a debug note
      // is printed and nothing runs. The match is case sensitive.
      if ( (sFullLocation = OiscgStagerOps.getProductsXMLLocation(m_sStageLocation)).endsWith("products.xml") == false)
      {
        OiscuDebug.print(OisrbResourceLoader.getString("S_POST_STAGE_INSTRUCTION"));
        // nothing to do
        return;
      }

      OiscuDebug.print(OisrbResourceLoader.getString("S_PRODUCTS_FILE_LOC") + sFullLocation);
      File fPJar = new File(sFullLocation);
      {
        boolean bProductsJarExists = fPJar.exists();
        OiscuDebug.log("The file " + sFullLocation + ( bProductsJarExists ? " Exists " : " Does not exist"));
        if (bProductsJarExists)
        {
          // Later steps and getParent need the absolute path. For a bare file name, getParent
          // would return null.
          sFullLocation = fPJar.getAbsolutePath();
        }
        else
        {
          OiscuDebug.print(OisrbResourceLoader.getString("S_PRODUCTS_NOT_EXISTS"));
          return;
        }
      }
       
      {
        // Stop if any file in the stage is not writable
        File sProductsXMLLoc = new File(sFullLocation);
        String sStageLoc = sProductsXMLLoc.getParent();
        // The stage directory is the parent of products.xml. A single unwritable file stops all
        // operations before any of them has changed the stage; the message lists those files.
        Vector oFilesNoPerms = OiscuHelper.canWriteToStage(sStageLoc);
        if (oFilesNoPerms.size()>0)
        {
          String sFilesNoPerm = OiixVectorOps.objToString(oFilesNoPerms);
          Object args[] = {OiiiTargetAreaControl.genStageLocation(sStageLoc), sFilesNoPerm};
          String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_STAGE_NO_PERMISSIONS_ERROR"), args);
          OiscuErrorInformation err = new OiscuErrorInformation(this, 0, sMsg);
          OiscuHelper.logError(err);          
          return;
        }
      }
      // Operations run in a fixed order that does not follow their numbers: delete 4, merge 6,
      // arrange 5, template 10, config 8 then 9, sizes 1, libraries 7, multi-CD 3 plus a reorder,
      // and response file 2 last. Each works on the stage as the earlier ones left it. Each
      // catches its own IOException, logs it and lets the next one run.
      if ( m_oPostStageAttribs.isEnabled (4) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_LOAD_INV, OiscuTimeLogger.START);
          OiizStageVerifier verify = new OiizStageVerifier(sFullLocation);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_LOAD_INV, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS, OiscuTimeLogger.START);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          if (m_vTableDeleteComps != null)
          {
             // The header is printed only for a non-empty table. The arrange and config steps
             // print theirs whenever the table is non-null, even if it is empty.
             if (m_vTableDeleteComps.size() != 0)
             {
                mesgFile.displayProgressMessage(" ");
                mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_DELETE_COMP") + verify.getLocation());
             }
             for (int i=0; i < m_vTableDeleteComps.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vTableDeleteComps.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	// The unique vector rejects a duplicate ID. The duplicate is logged and left
                	// out, the first occurrence stays, and the loop goes on.
                	uvCompID.addElement(oCompID);
                	mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_DELETING_COMP") + name);
                }
                catch(OiscuCannotAddException e)
                {
                	Object oArgs[] = {name};
                	String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_DUPLICATE_DEL_COMP"), oArgs);
                	OiscuHelper.logError(sMsg, 0);
                }
             }
          }
          // mesgFile must also implement OiizCallback, or this cast throws ClassCastException; the
          // same holds for every step below. A null or empty delete table still reaches
          // deleteComponents with an empty list.
          verify.deleteComponents(uvCompID.toVector(), (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_CLEANUP_INV, OiscuTimeLogger.START);
          verify.dispose();
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.DELETE_COMPS_CLEANUP_INV, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }
      if ( m_oPostStageAttribs.isEnabled (6))
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MERGE_STAGE, OiscuTimeLogger.START);
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_MERGE_STAGE") + sFullLocation);
          OiizStageVerifier.mergeStage(sFullLocation, (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MERGE_STAGE, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }
      if ( m_oPostStageAttribs.isEnabled (5) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_LOAD_INV, OiscuTimeLogger.START);
          OiizStageVerifier verifier = new OiizStageVerifier(sFullLocation);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_LOAD_INV, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_COMPS, OiscuTimeLogger.START);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          if (m_vTableArrangeOrder != null)
          {
             mesgFile.displayProgressMessage(" ");
             mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_ARRANGE_TOP_LEVEL") +
                                             verifier.getLocation());
             for (int i=0; i < m_vTableArrangeOrder.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vTableArrangeOrder.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                }
                catch(OiscuCannotAddException e)
                {
                	Object oArgs[] = {name};
                	String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ARRANGE_DUP_COMP"), oArgs);
                	OiscuHelper.logError(sMsg, 0);
                }
             }
          }
          // This is called even when the table is null, and then it gets an empty list.
          verifier.modifyToplevelCompsOrder(uvCompID.toVector());
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_COMPS, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_CLEANUP_INV, OiscuTimeLogger.START);
          verifier.dispose();
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.ARRANGE_TOP_LVL_CLEANUP_INV, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(),0);
        }
      }

      if ( m_oPostStageAttribs.isEnabled (10) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MAKE_TEMPLATE, OiscuTimeLogger.START);
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_MAKE_TEMPLATE_STAGE") + sFullLocation);
          OiizStageVerifier.makeTemplateStage(sFullLocation, (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MAKE_TEMPLATE, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }

      if ( m_oPostStageAttribs.isEnabled (8) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG_LOAD_INV, OiscuTimeLogger.START);
          OiizStageVerifier verifier = new OiizStageVerifier(sFullLocation);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG_LOAD_INV, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG, OiscuTimeLogger.START);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          if (m_vConfigTopLevelComps != null)
          {
             mesgFile.displayProgressMessage(" ");
             mesgFile.displayProgressMessage("(Re) Generating Top Level Components Configuration Aggregate: " +
                                             verifier.getLocation());
             for (int i=0; i < m_vConfigTopLevelComps.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vConfigTopLevelComps.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                }
                catch(OiscuCannotAddException e)
                {
                  // Duplicates here go only to debug output, not to the error log, and are left
                  // out of the list.
                  OiscuDebug.print("Error: Duplicate component '" + name +"' found in the TOP LEVEL table."+
                                   " \nThis will be ignored.");
                }
             }
          }
          // A null, empty or all-blank name means generation only. Any other name is handed to
          // generateAndUpdateConfigMaster.
          if (m_sUserConfigPropFile==null || m_sUserConfigPropFile.trim().length()==0)
          {
            // No user config properties file given: generate the config master only
            verifier.generateConfigMaster(verifier, uvCompID.toVector(), (OiizCallback)mesgFile);
          }
          else
          {
            verifier.generateAndUpdateConfigMaster(verifier, uvCompID.toVector(), (OiizCallback)mesgFile,
                                         m_sUserConfigPropFile);
          }
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.REGENERATE_CONFIG, OiscuTimeLogger.STOP);
          verifier.dispose();
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }

      // Update runs alone when generate is off, or after generate when no user file name was
      // given. A non-null file name means generate already received that file, so this step is
      // skipped. A blank but non-null name also skips it, even though the generate step then only
      // generated.
      if ( m_oPostStageAttribs.isEnabled (9) && (m_oPostStageAttribs.isEnabled (8) == false || m_sUserConfigPropFile==null) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG_LOAD_INV, OiscuTimeLogger.START);
          OiizStageVerifier verifier = new OiizStageVerifier(sFullLocation);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG_LOAD_INV, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG, OiscuTimeLogger.START);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          if (m_vConfigTopLevelComps != null)
          {
             mesgFile.displayProgressMessage(" ");
             mesgFile.displayProgressMessage("Updating Top Level Components Configuration Aggregate: " +
                                             verifier.getLocation());
             for (int i=0; i < m_vConfigTopLevelComps.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vConfigTopLevelComps.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                }
                catch(OiscuCannotAddException e)
                {
                  OiscuDebug.print("Error: Duplicate component '" + name +"' found in the TOP LEVEL table."+
                                   " \nThis will be ignored.");
                }
             }
          }
          verifier.updateConfigMaster(verifier, uvCompID.toVector(), (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_CONFIG, OiscuTimeLogger.STOP);
          verifier.dispose();
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }


      if ( m_oPostStageAttribs.isEnabled (1) )
      {
        try
        {
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES, OiscuTimeLogger.START);
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_UPDATE_SIZE") +
                                          sFullLocation);
          boolean bMultiCDSpecified = m_oPostStageAttribs.isEnabled (3);
          if (bMultiCDSpecified)
          {
             // When the multi-CD step is also enabled, the fixed value 2 is passed instead of
             // m_iGenerateFastCopy. The CD step itself still receives m_iGenerateFastCopy.
             OiizStageVerifier.updateProductSizes(sFullLocation, (OiizCallback)mesgFile, 2);
          }
          else
          {
             OiizStageVerifier.updateProductSizes(sFullLocation,(OiizCallback)mesgFile,m_iGenerateFastCopy);
          }

          OiizStageVerifier oVerify = new OiizStageVerifier(sFullLocation);
          // This verifier is created after the sizes are written, so it reads the stage as
          // updated.
          checkForLibReplaceVersion(oVerify, mesgFile);
          oVerify.dispose();
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_SIZES, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }

      if ( m_oPostStageAttribs.isEnabled (7))
      {
        Enumeration openLibs = null;
        OiscfCatalog oCatalog = OiscfCatalog.getCatalog();
        OiiiLibraryID oiLid = null;
        String sSourceLibLoc = null;
        
        try
        {
           mesgFile.displayProgressMessage(" ");
           mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UPDATE_LIBRARIES") + sFullLocation);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_LOAD_INV, OiscuTimeLogger.START);
           OiizStageVerifier verify = new OiizStageVerifier(sFullLocation);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_LOAD_INV, OiscuTimeLogger.START);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.START);
           // Library types: 0 = action, 1 = query, 2 = dialog
           for (int libType = 0; libType < 3; libType++)
           {
             if (libType == 0)
             {
               mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UPDATE_ACTION_LIB"));
             }
             else if (libType == 1)
             {
               mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UPDATE_QUERY_LIB"));
             }
             else
             {
               mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UPDATE_DIALOG_LIB"));
             }
             // Every library the catalog lists for this type is copied. A type with no libraries
             // only shows its header.
             openLibs = oCatalog.getLibs(libType);
             while(openLibs.hasMoreElements())
             {
               OiilLibElemTable table = (OiilLibElemTable)openLibs.nextElement();
               oiLid = table.getLibraryID();
               sSourceLibLoc = oCatalog.getJarLocation(oiLid,libType);
               // Copy the library into the stage
               verify.copyLibrary(sSourceLibLoc, oiLid, libType);
             }
           }
           // This runs after all copies and before the inventory is saved. Moving it after the
           // save would leave any change it makes out of the saved inventory.
           checkForLibReplaceVersion(verify, mesgFile);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.START);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_SAVE_INV, OiscuTimeLogger.START);
           // Save the stage inventory
           verify.updateStageInventory();
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES_SAVE_INV, OiscuTimeLogger.START);
           OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.UPDATE_LIBRARIES, OiscuTimeLogger.STOP);
           verify.dispose();
        }
        catch (IOException e)
        {
           OiscuHelper.logError(e.getMessage(), 0);
        }
        catch (OiscuNoSuchObjectException e)
        {
           // Whichever call throws ends this step: everything after it is skipped. That can leave
           // libraries uncopied and the stage inventory unsaved.
           OiscuHelper.logError(e.getMessage(), 0);
        }
      }


      if ( m_oPostStageAttribs.isEnabled (3) )
      {
        try
        {
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_MULTICD"));
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD_VALIDATE, OiscuTimeLogger.START);
          // Label and space values are checked before anything is created. An IOException here
          // skips creating the CD area but not the reordering below.
          OiizStageVerifier.validateCDStageInput(m_sLabel, m_fDiskSpace, m_fReserveSpace);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD_VALIDATE, OiscuTimeLogger.STOP);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD, OiscuTimeLogger.START);
          OiizStageVerifier.createCDStagingArea(sFullLocation, m_sLabel, m_fDiskSpace, m_fReserveSpace, m_iGenerateFastCopy, (OiizCallback)mesgFile);
          OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.MULTI_CD, OiscuTimeLogger.STOP);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }

        // Reapply the top level component order to the stage
        try
        {
          // This runs after the CD step even if that step failed, and even when the arrange
          // operation itself is off. A null arrange table sends an empty order.
          OiizStageVerifier verifier = new OiizStageVerifier(sFullLocation);
          OiscuUniqueVector uvCompID = new OiscuUniqueVector("oracle.sysman.oii.oiii.OiiiCompInstallID");
          if (m_vTableArrangeOrder != null)
          {
             for (int i=0; i < m_vTableArrangeOrder.size(); i++)
             {
                OiscqCompProperties oCompEntry = (OiscqCompProperties)m_vTableArrangeOrder.elementAt(i);
                String sVer = oCompEntry.getVersion();
                OiiiVersion version = new OiiiVersion(sVer);
                String name = oCompEntry.getInternalName();

                OiscuUniqueVector uvPlatforms = oCompEntry.getPlatforms();
                Vector vPlatforms = uvPlatforms.toVector();
                OiiiCompInstallID oCompID = new OiiiCompInstallID(name, version, vPlatforms);
                try
                {
                	uvCompID.addElement(oCompID);
                }
                catch(OiscuCannotAddException e)
                {
                	Object oArgs[] = {name};
                	String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_ARRANGE_DUP_COMP"), oArgs);
                	OiscuHelper.logError(sMsg, 0);
                }

             }
          }
          verifier.modifyToplevelCompsOrder(uvCompID.toVector());
          verifier.dispose();
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }

      // Response file generation comes last, after every other enabled step has changed the stage.
      if ( m_oPostStageAttribs.isEnabled (2) )
      {
        try
        {
          mesgFile.displayProgressMessage(" ");
          mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_POST_GENERATE_RESPONSE_FILE") + sFullLocation);
          OiizStageVerifier.generateRSPFile(sFullLocation,(OiizCallback)mesgFile);
        }
        catch (IOException e)
        {
          OiscuHelper.logError(e.getMessage(), 0);
        }
      }
    }
  }
}
