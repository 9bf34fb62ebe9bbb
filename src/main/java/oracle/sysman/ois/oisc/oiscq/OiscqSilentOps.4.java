package oracle.sysman.ois.oisc.oiscq;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Drives one non-interactive verify and stage run. It imports, opens components, applies the entry
 * settings to each unit, verifies and stages, then writes the report and runs post-stage steps.
 */
public class OiscqSilentOps implements OiscgIStageStatusListener
{
  // member variables
  private int                   m_iBuildNumber = 0;
  private OiscuUniqueVector     m_oValidComponents = null;
  private Hashtable             m_oValidCompsTable = null;
  private OiscuUniqueVector     m_oComponentsForVerify = null;
  private OiscuUniqueVector     m_oComponentsForStage = null;
  private OiscuProgressMessagesFile mesgFile = null;
  private Vector                m_vIncrStageAttribs = null;
  private Vector                m_vIncrVerifyAttribs =null;
  private boolean               m_bFullVerify = false;
  private boolean               m_bFullStage = false;

  private Vector                m_vCompEntriesForVerify =new Vector(2,2);
  private Vector                m_vCompEntriesForStage =new Vector(2,2);
  private boolean               m_bUpdateDependencies = false;
  private boolean               m_bImportFilemap = false;
  private boolean               m_bImportLibraries = false;
  /**
   * Static, so every instance shares one component manager, and close() and startOperation() use
   * it.
   */
  private static OiscmComponentManager   m_oComponentManager;
  private OiscmPatchManager     m_oPatchManager;

  /**
   * These flags are static and shared across instances; startOperation() clears both after opening
   * components.
   */
  private static boolean m_bVerify = false;
  private static boolean m_bStage =false;

  // Queue which holds the failed components..
  private OiscuUniqueVector     m_oFailedComps = null;

  ////////////////////////////////////////////////////////////////////////////
 // CONTROL AND ACCESS METHODS...
 ////////////////////////////////////////////////////////////////////////////

 public synchronized void startOperation() {
    new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    m_oComponentsForVerify = new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    m_oComponentsForStage = new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    m_oFailedComps = new OiscuUniqueVector(OiscsInstallUnit.class.getName());
    initStatusTable();

    // A library import failure ends the run here, so no components are opened and no report is
    // written.
    if(m_bImportLibraries) {
      try {
        display("importing Libraries...");
        importLibraries(mesgFile);
      }
      catch(OiscuTextException e) {
        OiscuHelper.logError(e.getMessage(), 0);
        OiscuHelper.logError(
                    OisrbResourceLoader.getString("S_PARSER_ERR"), 0);
        return;
      }
    }

    try {
      display("opening components...");
      // Both full flags are set before openComponents() so that call already sees them.
      m_bFullStage = true;
      m_bFullVerify = true;
      openComponents();
      m_bVerify = m_bStage = false;
    }
    catch(OiscuTextException e) {
      OiscuHelper.logError(e.getMessage(), 0);
      OiscuHelper.logError(
                    OisrbResourceLoader.getString("S_PARSER_ERR"), 0);
      return;
    }

    if(m_bImportFilemap)
      importFilemaps(mesgFile);
    else
      mesgFile.displayProgressMessage(
                    OisrbResourceLoader.getString("S_EMPTY_IMPORT_COMP"));

    // The message file is flushed after each phase so its progress messages are written before the
    // next phase starts.
    mesgFile.flush();

    if(m_bUpdateDependencies)
      updateDependencies(mesgFile);
    else
      mesgFile.displayProgressMessage(
                    OisrbResourceLoader.getString("S_EMPTY_DEP_UPDATE"));

    mesgFile.flush();

    saveInstallUnits();
    mesgFile.flush();

    // The valid-component list and table are dropped once units are saved; nothing later in this
    // method reads them.
    if(m_oValidComponents != null)
      m_oValidComponents.removeAllElements();
    m_oValidComponents = null;

    if(m_oValidCompsTable != null)
      m_oValidCompsTable.clear();
    m_oValidCompsTable = null;

    int nToVerify = 0, nToStage = 0;

    if(m_oComponentsForVerify != null)
      nToVerify = m_oComponentsForVerify.size();
    if(m_oComponentsForStage != null)
      nToStage = m_oComponentsForStage.size();

    // With nothing to verify or stage, verifyAndStageComponents is skipped, but the report and
    // post-stage steps still run.
    if(nToVerify > 0 || nToStage > 0) {
      OiscuUniqueVector oVerifyComps =
           new OiscuUniqueVector(OiscsInstallUnit.class.getName());
      Vector vVerifyIncrOpts = new Vector();

      OiscuUniqueVector oStageComps =
           new OiscuUniqueVector(OiscsInstallUnit.class.getName());
      Vector vStageIncrOpts = new Vector();

      // The entry, unit and option vectors are read by the same index, so each must hold at least
      // nToVerify items, in matching order.
      for(int i = 0; i < nToVerify; i++) {
        OiscqCompProperties oCompEntry = (OiscqCompProperties)
                              m_vCompEntriesForVerify.elementAt(i);

        OiscsInstallUnit oInstallUnit =
                         (OiscsInstallUnit)m_oComponentsForVerify.elementAt(i);

        OiscsIncrStageOptHolder oVerifyIncrOpts =
                    (OiscsIncrStageOptHolder)m_vIncrVerifyAttribs.elementAt(i);

        // A patch gets defaultify filegroups only when its entry sets it explicitly and is
        // otherwise false. Other units take the entry value as it is.
        if(oInstallUnit.isPatch()) {
          if (oCompEntry.isDefaultifyFilegroupsSpecified()) {
            oInstallUnit.setDefaultifyFilegroups(oCompEntry.getDefaultifyFilegroups());
          } else {
            oInstallUnit.setDefaultifyFilegroups(false);
          }
        } else {
          oInstallUnit.setDefaultifyFilegroups(oCompEntry.getDefaultifyFilegroups());
        }

        /* Component / SLV :- display warning that specifying SLV's for
           PatchSet is not applicable... */
        if (!oInstallUnit.isComponent()&& !oInstallUnit.isPatch()) {
          Hashtable SLVTable = oCompEntry.getSLVTable();
          if ((SLVTable != null) && (SLVTable.size() > 0)) {
            mesgFile.displayProgressMessage(
                 OisrbResourceLoader.getString("S_IGNORE_SLV_FOR_PATCHSET") +
                 oInstallUnit.getInternalName(), 1);
          }
        } else {
          setSLVs((OiscsInstallComponent)oInstallUnit, oCompEntry);
        }

       // A unit the vector refuses is skipped without a message, but its option holder is still
       // appended below.
       try{
         oVerifyComps.addElement(oInstallUnit);
       }
       catch(OiscuCannotAddException e){}

       vVerifyIncrOpts.addElement(oVerifyIncrOpts);
     }

      for(int i = 0; i < nToStage; i++) {
        OiscsInstallUnit oInstallUnit = (OiscsInstallUnit)
                      m_oComponentsForStage.elementAt(i);
        OiscsIncrStageOptHolder oStageIncrOpts = (OiscsIncrStageOptHolder)
                    m_vIncrStageAttribs.elementAt(i);
        OiscqCompProperties oCompEntry =
               (OiscqCompProperties) m_vCompEntriesForStage.elementAt(i);

        /* Component / SLV :- display warning that specifying SLV's for
           PatchSet is not applicable... */
        if (!oInstallUnit.isComponent() && !oInstallUnit.isPatch()) {
          Hashtable SLVTable = oCompEntry.getSLVTable();
          if ((SLVTable != null) && (SLVTable.size() > 0)) {
            mesgFile.displayProgressMessage(
                 OisrbResourceLoader.getString("S_IGNORE_SLV_FOR_PATCHSET") +
                                oInstallUnit.getInternalName(), 1);
          }
        } else {
          setSLVs((OiscsInstallComponent)oInstallUnit, oCompEntry);
        }

       //checks for the build number specified in the response file...

       int iBuildNumber = oInstallUnit.getBuildNumber();
       // The build number is taken from the entry first, then the global value, then the unit's
       // own. Example: entry 0, global 42, unit 7 gives 42; entry 15 gives 15.
       int iBldNo = oCompEntry.getBuildNumber();
       if(iBldNo > 0 )
         iBuildNumber = iBldNo;
       else if(m_iBuildNumber > 0)
         iBuildNumber = m_iBuildNumber;

       if(iBuildNumber > 0) {
         // Do not update build Number for imported Components.
         if(oInstallUnit.isImported()) {
           // An imported unit keeps its build number. A differing number adds a progress message,
           // and the ignore message is logged whenever any number above 0 applies.
           Object[] oArgs =
                  { oInstallUnit.getName() };

           if(iBuildNumber != oInstallUnit.getBuildNumber()) {
             String sMsg = MessageFormat.format(
                 OisrbResourceLoader.getString("S_ERROR_BUILD_IMPORT"), oArgs);
             mesgFile.displayProgressMessage(sMsg, 1);
           }

           String sMsg = MessageFormat.format(
                 OisrbResourceLoader.getString("S_IGNORE_BUILD_IMPORT"),oArgs);
           OiscuHelper.logError(sMsg, 1);
         }
         else {
           oInstallUnit.setBuildNumber(iBuildNumber);
         }
       }

        if(oInstallUnit.isPatch()) {
          if (oCompEntry.isDefaultifyFilegroupsSpecified()) {
            oInstallUnit.setDefaultifyFilegroups(oCompEntry.getDefaultifyFilegroups());
          } else {
            oInstallUnit.setDefaultifyFilegroups(false);
          }
        } else {
          /* Update Defaultify Filegroups */
          oInstallUnit.setDefaultifyFilegroups(oCompEntry.getDefaultifyFilegroups());
        }

        // update top Level Value..
        boolean bTopLevel = oInstallUnit.isTopLevel();
        boolean bTop = oCompEntry.getTopLevel();
        // The top-level flag changes only when the entry sets the property and its value differs.
        if((bTop != bTopLevel) && oCompEntry.getTopLevelPropertySet()) {
          oInstallUnit.setTopLevel( bTop);
        }

        boolean bImported = oInstallUnit.isImported();
        // The clonable setting is ignored for units that are not imported. An imported component
        // defaults to clonable unless the entry sets it.
        if(!bImported) {
          Object[] oArgs =
                {oInstallUnit.getName() };

          if(oCompEntry.getClonablePropertySet()) {
            String sMesg = MessageFormat.format(
                         OisrbResourceLoader.getString("S_IGNORE_CLONABLE_PROP"),
                         oArgs);

            OiscuHelper.logError(sMesg, 1);
          }
        }
        else {
          // Clonable Property is applicable only for Components.
          if (oInstallUnit.isComponent()) {
            // if user does not set it..
            if(!oCompEntry.getClonablePropertySet()) {
              ((OiscsInstallComponent)oInstallUnit).setClonable(true);
            }
            else {
              boolean bClonable = ((OiscsInstallComponent)oInstallUnit).isClonable();
              boolean bClonableEntry = oCompEntry.getClonable();
              if((bClonable != bClonableEntry) && oCompEntry.getClonablePropertySet()) {
                ((OiscsInstallComponent)oInstallUnit).setClonable(bClonableEntry);
              }
            }
          }
        }

       try{
         oStageComps.addElement(oInstallUnit);
       }
       catch(OiscuCannotAddException e){}

        vStageIncrOpts.addElement(oStageIncrOpts);
      }

      try {
        verifyAndStageComponents(oVerifyComps, vVerifyIncrOpts,
                                 oStageComps, vStageIncrOpts);
      }
      catch(OiscmAbortException oae) {
        // the abort is only noted in the debug output; the run goes on
        OiscuDebug.print(
                 OisrbResourceLoader.getString("S_ABORT_EXCEP_STAGE"));
      }
    }

    mesgFile.flush();

    // generate the final report... that will have the results of the actual
    // staging/verify operations...

    generateReport(mesgFile, nToStage);

    mesgFile.flush();

    postStageOperations(mesgFile);

    mesgFile.flush();

    m_oComponentManager.getVSG();
  }

 // close an install unit unless it was imported
 private void close(OiscsInstallUnit  oInstallUnit)
 {
   // Null and imported units are never closed. An unknown unit kind is only logged.
   if( oInstallUnit != null && !(oInstallUnit.isImported()) )
   {
     try{
       // Patches/PatchSets should be handled by the corresponding Managers
       if (oInstallUnit.isComponent())
         m_oComponentManager.close((OiscsInstallComponent) oInstallUnit);
       else if (oInstallUnit.isPatch())
         m_oPatchManager.close((OiscsPatch) oInstallUnit);
       else if (oInstallUnit.isPatchSet())
         m_oPatchManager.close((OiscsPatchset) oInstallUnit);
       else
       {
         // unknown kind of install unit
         OiscuHelper.logError(OisrbResourceLoader.getString("S_ERROR_CLOSE_OBJ")
             + oInstallUnit, 0);
       }
     }

     catch(OiscuNoSuchObjectException e){
        // A failed lookup is logged and not rethrown, so the caller goes on.
        OiscuHelper.logError(OisrbResourceLoader.getString("S_ERROR_CLOSING") +
           e.getMessage(), 0);
     }
   }
 }

 public static void verifyComponent(OiscsInstallUnit oInstallUnit)
 {
 }

 private static void printThreads()
 {
     // find the root thread group
   ThreadGroup tg = Thread.currentThread().getThreadGroup();
   // The loop climbs to the root group so enumerate() covers every thread in the JVM.
   while (tg.getParent() != null)
   {
     tg = tg.getParent();
   }

   int activeThreads = tg.activeCount();
   // activeCount() is only an estimate. Threads beyond the array size are silently left out.
   Thread[] thrArr = new Thread[activeThreads];
   int numThreads = tg.enumerate(thrArr, true);
   // The loop is bounded by enumerate()'s count, not the array length, because slots past that
   // count stay null.
   for(int i=0;i<numThreads;i++)
   {
     OiscuDebug.print("[" + i + "] : " + thrArr[i].getName());
   }
 }

}
