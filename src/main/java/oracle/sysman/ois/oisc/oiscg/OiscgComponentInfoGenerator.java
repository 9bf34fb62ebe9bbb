package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisConfigToolDetails;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolDetails;
import oracle.sysman.ois.oisc.oiscs.OiscsConfigToolsManager;
import oracle.sysman.ois.oisc.oiscs.OiscsFlowManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIdentifierManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallerVariable;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;

/**
 * OiscgComponentInfoGenerator is used for generating the component information in the form of a property object
 * which is used at install time
 */
class OiscgComponentInfoGenerator extends OiscgGenerator
{
   /**
    * These platforms are handed to the config tool generator unchanged.
    */
   private int[]     m_aiPlatsToStage;
   /**
    * This is read in generateScripts, so setIsNoProdHomeAvailable must be called before it to take
    * effect.
    */
   private boolean   m_bIsNoProdHomeAvailable = false;
   /**
    * This stays null until a generateScripts overload runs, and each run replaces the previous
    * result.
    */
   private OiisCompProperties m_oCompProperties = null;

   /**
   *OiscgComponentInfoGenerator constructor
   *@param aiPlatsToStage the platforms to stage
   *@param oStager the stager
   */
   public OiscgComponentInfoGenerator(int[]       aiPlatsToStage,
                                      OiscgStager oStager)
                                      
   {
      m_aiPlatsToStage = aiPlatsToStage;
      m_oStager = oStager;
   }
   
   /**
   *generateScripts() takes component as input and builds the component
   *properties object which is used at install time
   *@param oComponent OiscsInstallComponent object
   *@param sLocation String represention of location
   *@return Vector the vector containing the generated files
   */
   public Vector generateScripts(OiscsInstallComponent oComponent,
                                 String                sLocation) throws IOException,OiscuTextException
   {
      // test args
      if(oComponent == null || sLocation == null)
      {
         // A null component or location is rejected before any output is produced.
         throw new OiscuTextException("S_PARAMETER_ERROR");
      }
      
      Vector files = new Vector();

      OiiiCompInstallID sIdentifier = oComponent.getID();
      OiisCompProperties prop = new OiisCompProperties((OiiiCompInstallID)null);
      
      prop.setSupportedLangs(oComponent.getLanguages().toVector());
      
      //Adding required comp property info to comp properties
      prop.setLocation(oComponent.getDefProdHome());
      boolean bFlag = false;
      prop.setNoProdHomeAvailable(m_bIsNoProdHomeAvailable);
      
      OiscsInstallerVariable oInstVar = (OiscsInstallerVariable)oComponent.getIdentifierManager().getVariable("PRE_REQUISITE");
      
      bFlag=false;
      
      // NoPreReqAvailable is set only when a PRE_REQUISITE variable exists. Otherwise it keeps
      // whatever OiisCompProperties starts with.
      if (oInstVar != null)
      {
         OiscuFlow calcMeth  = oInstVar.getCalcMethod();
         OiscuFlow validMeth = oInstVar.getValidationMethod();
         bFlag = OiscgStagerOps.isNoPreReqAvailable(oComponent);
         prop.setNoPreReqAvailable(bFlag);
      }

      // config tools stuff here
      OiscsConfigToolsManager configMgr = oComponent.getConfigToolManager();
      // If this is null, no config tool is processed, no timing is logged and the config variables
      // XML is not copied.
      OiscuUniqueVector oCTs = configMgr.getConfigTools();

      // This gets one entry per config tool, in the order the tools are returned.
      Vector vInstCfgTools = new Vector(2,2);

      OiscgToolGenerator toolGen = null;
     
      // One generator serves all tools. Its generated class and aggregate names are read right
      // after each tool, so they always describe the tool just handled.
      toolGen = new OiscgToolGenerator(m_aiPlatsToStage,m_oStager);

      if(oCTs != null)
      {
          OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.STAGE_POST_INSTALL, OiscuTimeLogger.START);
          Vector vCfgTools = oCTs.toVector();

          int nTools = vCfgTools.size();

          if(nTools > 0)
          {
             for (int i = 0; i < nTools; i++)
             {
                 OiscsConfigToolDetails cfgDetails = (OiscsConfigToolDetails)vCfgTools.elementAt(i);
                 Vector vfilesAdded = new Vector();

                 if(!cfgDetails.isXMLFormat())
                 {
                    vfilesAdded = toolGen.generateScripts(oComponent,cfgDetails,i,sLocation);
                 }
                 else
                 {
                    // For top-level components the aggregate goes to the stage folder, and the
                    // files it returns are not added to the result.
                    if(!oComponent.isTopLevel())
                    {
                       vfilesAdded = toolGen.copyAggregateXML(oComponent,sLocation);
                    }
                    else
                    {
                       // the aggregate xml is referenced relative to
                       // the STAGE folder for top level
                       toolGen.copyAggregateXML(oComponent,
                                                m_oStager.m_oStageInfo.m_sStageLocation);
                    }
                }
          
                for(int j = 0; j < vfilesAdded.size(); j++)
                {
                   files.addElement(vfilesAdded.elementAt(j));
                }
          
                // add the config tool details to list
                OiisConfigToolDetails oiCfgTool = cfgDetails.getOiisConfigToolDetails();

                // Only non-XML tools get a generated class name; XML tools keep the name their
                // details already carry.
                if(!cfgDetails.isXMLFormat()) oiCfgTool.setToolClassName(toolGen.getGeneratedClassName());

                oiCfgTool.setAggregateName(toolGen.getAggregateName());

                vInstCfgTools.addElement(oiCfgTool);
             }

             // if the config tools are in a single XML file, there is no need to generate the aggregate
             if(!configMgr.isConfigToolinXML())
             {
               // Patches and nested components get the aggregate in sLocation and report its
               // files. Anything else writes it to the stage folder without reporting them.
               if(oComponent.isPatch() ||
                   (oComponent.isComponent() &&
                    !oComponent.isTopLevel()))
               {
                   Vector vfilesAdded = toolGen.generateAggregateXML(oComponent,nTools,sLocation);
                   for(int k = 0; k < vfilesAdded.size(); k++)
                   {
                      files.addElement(vfilesAdded.elementAt(k));
                   }
               }
               else
               {
                   toolGen.generateAggregateXML(oComponent,
                                                nTools,
                                                m_oStager.m_oStageInfo.m_sStageLocation);
               }
           }
         }
         else if(oComponent.isComponent() && oComponent.isTopLevel())
         {
             // create the aggregate for toolname.xml
             toolGen.generateAggregateXML(oComponent,
                                          nTools,
                                          m_oStager.m_oStageInfo.m_sStageLocation);
         }


          // The config variables XML is copied only for top-level components and patchsets, and
          // only if the file named by the Config_Vars_Xml property exists.
          if(   (oComponent.isComponent() && oComponent.isTopLevel()) ||
                 oComponent.isPatchSet())
         {
              // the xml file is referenced relative to
              // the STAGE folder for top level
              try
                {
                     /* Copy the config variables xml if available  */
                     if(System.getProperty("Config_Vars_Xml") != null && new File(System.getProperty("Config_Vars_Xml")).exists())
                    {
                         OiixFileOps.copyFile(System.getProperty("Config_Vars_Xml"), (m_oStager.m_oStageInfo.m_sStageLocation+File.separator+ "OuiConfigVariables.xml"), true,true,false,true, "0777", null, null, null, false, true);
                     }
                }
                catch(IOException e)
                {
                   // A failed copy is only logged, and staging carries on without the file.
                   OiscuDebug.print("Error while trying to copy the OuiConfigVariables.xml.");
                } 
            catch (OiifbCancelException ce)
            { 
              ce.printStackTrace();
            } 
         }
         // STOP is logged on the same branch as START, so the two always pair up.
         OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.STAGE_POST_INSTALL, OiscuTimeLogger.STOP);
      }
      
      prop.setConfigToolDetails(vInstCfgTools);
      prop.setConfigToolsToSuppress(configMgr.getConfigToolsToSupressVector());
      
      //Set the library dependencies used in each phase
      Vector vQueryLibIDs = new Vector(10,10);
      Vector vActionDlgLibIDs = new Vector(10,10);

      OiscsFlowManager oFM = oComponent.getFlowManager();
      // Init Phase
      OiscuFlow oFlow = oFM.getDialogs();
      // The two vectors are reused for every phase. They are cleared after each call so that one
      // phase's libraries do not carry into the next.
      oFM.getLibrariesUsedinPhase(oFlow,vQueryLibIDs,vActionDlgLibIDs);
      prop.setLibraryDeps(vQueryLibIDs,1,1);
      prop.setLibraryDeps(vActionDlgLibIDs,2,1);
      vQueryLibIDs.removeAllElements();
      vActionDlgLibIDs.removeAllElements();

      // Install - PHASE I
      oFlow = oFM.getInstallPhaseI();
      oFM.getLibrariesUsedinPhase(oFlow,vQueryLibIDs,vActionDlgLibIDs);
      prop.setLibraryDeps(vQueryLibIDs,1,2);
      prop.setLibraryDeps(vActionDlgLibIDs,0,2);
      vQueryLibIDs.removeAllElements();
      vActionDlgLibIDs.removeAllElements();

      // Install - PHASE II
      oFlow = oFM.getInstallPhaseII();
      oFM.getLibrariesUsedinPhase(oFlow,vQueryLibIDs,vActionDlgLibIDs);
      prop.setLibraryDeps(vQueryLibIDs,1,4);
      prop.setLibraryDeps(vActionDlgLibIDs,0,4);
      vQueryLibIDs.removeAllElements();
      vActionDlgLibIDs.removeAllElements();

      // Link Phase - UNIX Only
      if(oComponent.isUnixGroup())
      {
         // The link phase is recorded only for UNIX-group components.
         oFlow = oFM.getLinkPhase();
         oFM.getLibrariesUsedinPhase(oFlow,vQueryLibIDs,vActionDlgLibIDs);
         prop.setLibraryDeps(vQueryLibIDs,1,8);
         prop.setLibraryDeps(vActionDlgLibIDs,0,8);
         vQueryLibIDs.removeAllElements();
         vActionDlgLibIDs.removeAllElements();
      }

      //Variables
      OiscsIdentifierManager oIDM = oComponent.getIdentifierManager();
      oIDM.getLibrariesUsedInVariables(vQueryLibIDs);
      prop.setLibraryDeps(vQueryLibIDs,1,64);
      vQueryLibIDs.removeAllElements();

      //ProdHome variables
      oIDM.getLibrariesUsedInVariable("PROD_HOME", vQueryLibIDs,64);
      prop.setLibraryDeps(vQueryLibIDs,1,32);
      vQueryLibIDs.removeAllElements();

      // PreRequiste
      oIDM.getLibrariesUsedInVariable("PRE_REQUISITE", vQueryLibIDs,64);
      prop.setLibraryDeps(vQueryLibIDs,1,16);
      vQueryLibIDs.removeAllElements();

      // The properties are kept for getCompProperties rather than written out. The returned files
      // are only those from the config tool generation.
      m_oCompProperties = prop;
      
      return files;

   }

   /**
   *generateScripts() method takes patchset as input and creates the
   *properties object for that patchset
   *@param oPatchset OiscsPatchset object
   *@param sLocation String represention of location
   *@return Vector an empty Vector
   */
   public Vector generateScripts(OiscsPatchset oPatchset,
                                 String                sLocation) 
                                 
                                 throws IOException,OiscuTextException
   {
      // test args
      if(oPatchset == null || sLocation == null)
      {
         throw new OiscuTextException("S_PARAMETER_ERROR");
      }
      
      Vector files = new Vector();

      OiiiCompInstallID sIdentifier = oPatchset.getID();
      // Patchsets get empty properties and never produce files.
      m_oCompProperties = new OiisCompProperties((OiiiCompInstallID)null);
      
      return files;
      
   }

   public OiisCompProperties getCompProperties()
   {
      // This returns null if no generateScripts call has run yet.
      return m_oCompProperties;
   }

   
   /**
   *writeToFile() write the component object to file
   *@param oCompProp OiisCompProperties object
   *@param sLocation String representing the file location
   *@return String represnting the stroring location of comp Properties
   */
   private String writeToFile(OiisCompProperties oCompProp,
                              String sLocation) throws IOException
   {
      // The properties are serialized to prop.ser under sLocation, replacing any existing file.
      String sFileLocation = sLocation + "/" + "prop.ser";
      ObjectOutputStream oStream = new ObjectOutputStream(new FileOutputStream(sFileLocation));
      oStream.writeObject(oCompProp);
      oStream.close();
      
      return sFileLocation;
   }

   public void setIsNoProdHomeAvailable(boolean bIsNoProdHomeAvailable)
   {
      // This must be called before generateScripts, which copies the value into the properties it
      // builds.
      m_bIsNoProdHomeAvailable = bIsNoProdHomeAvailable;
   }
}
