package oracle.sysman.ois.oisc.oiscq;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiReleaseLevels;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscg.OiscgStageStatusEvent;
import oracle.sysman.ois.oisc.oiscm.OiscmComponentManager;
import oracle.sysman.ois.oisc.oiscm.OiscmPatchManager;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsVersion;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Silent-mode operations: validating and opening components, matching
 * imported stage entries, and tracking stage and verify status events with
 * their progress messages.
 */
public class OiscqSilentOps implements OiscgIStageStatusListener
{
   /**
    * Stage platforms; validation throws when this is null or empty.
    */
   private int[] m_aiPlats = null;
   private OiscuProgressMessagesFile mesgFile = null;
   private OiscgReadBack m_oReadBack = null;
   private boolean m_bErr = false;
   private boolean m_bErrResourceRequired = false;
   private String m_oErrString = null;          //might have some string related to a resource.

   private int m_nStageSuccessComps = 0;
   private int m_nStageErrorComps = 0;
   private int m_nVerifySuccessComps = 0;
   private int m_nVerifyErrorComps = 0;

   // Set once the verify over (or aborted) event has been received.
   boolean m_bComponentVerifyOver = false;
   // Set once the stage over (or aborted) event has been received.
   boolean m_bComponentStageOver = false;

   // Handles the storage of all open components
   private static OiscmComponentManager m_oComponentManager;
   private OiscmPatchManager m_oPatchManager;

   /**
    * Static and true by default; the setting applies to all instances.
    */
   private static boolean s_bExitOnError = true; // exit on error flag

   //Vector of failed components
   private OiscuUniqueVector m_oFailedComps = null;


   public boolean validateOpenComponentEntry(OiscqCompProperties compEntry, OiscsInstallUnit ocomp) throws OiscuTextException {
      if (ocomp == null) {
         return false;
      }

      //validate the platforms for component
      if (ocomp instanceof OiscsInstallComponent && (compEntry.isVerify() || compEntry.isStage())) {
         // Stage platforms must be set before verifying or staging a component; null or empty
         // throws instead of returning false.
         if (m_aiPlats != null && m_aiPlats.length > 0) {
            // check to see if valid platforms for stage has been explicitly set and component has no artifacts
            // for any of those platforms, don't add the component to be staged.
            if (!OiscuHelper.platsToStageExist(ocomp, m_aiPlats)) {
               Object[] oArgs = { ocomp.getName() };
               String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_COMP_UNSUPPORT_PLAT_FOR_STAGE"), oArgs);
               mesgFile.displayProgressMessage(sMsg);
               return false;
            }
         } else {
            throw new OiscuTextException("S_SILENT_INVALID_STAGE_PLATFORMS");
         }
      }

      // Compare the ID built from the entry with the component's own ID.
      OiiiCompInstallID oCompIDofEntry = getOiiiCompID(compEntry);

      // Null when the entry is imported or its version could not be parsed; either case rejects
      // the entry.
      if (oCompIDofEntry == null) {
         return false;
      }

      // Get the ID of Components internal stuff
      OiiiCompInstallID oCompIDofCMP = ocomp.getID();

      // compare the two ids
      if (!oCompIDofEntry.equals(oCompIDofCMP)) {
         Object[] oArgs = { ocomp.getName() };
         String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_COMP_ID_UNMATCH"), oArgs);
         mesgFile.displayProgressMessage(sMsg, 1);
      }

      return true;
   }


   public boolean validateImportedComponentEntry(OiscqCompProperties compEntry, OiscsInstallUnit oComp) throws OiscuTextException {
      // check the platform set first
      boolean bValid = true;

      // Null or empty stage platforms throw here too, even for patchsets.
      if (m_aiPlats != null && m_aiPlats.length > 0) {
         // for Patchsets we do not validate the Platforms as Patchset could exist on multiple platforms
         if ((oComp instanceof OiscsPatchset) || (OiscuHelper.platsToStageExist(oComp, m_aiPlats))) {
            bValid = true;
         } else {
            Object[] oArgs = { oComp.getName() };
            String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_IMP_COMP_UNMATCH_STAGE_PLAT"), oArgs);
            mesgFile.displayProgressMessage(sMsg, 0);
            bValid = false;
         }
      } else {
         throw new OiscuTextException("S_SILENT_INVALID_STAGE_PLATFORMS");
      }

      return bValid;
   }


   /**
    * opens a component
    *
    * @param compEntry the component entry
    * @return OiscsInstallUnit the component
    */
   OiscsInstallUnit openComponent(OiscqCompProperties compEntry) {
    String path = compEntry.getLocation();
    String mapfileLoc = compEntry.getFilemapLocation();

    OiscsInstallUnit oComp = openComponentFromFile(path, mesgFile, mapfileLoc);
    if (oComp != null) {
       // add location information
       oComp.setLocation(path);

       int oCompiiiType = oComp.getInstallUnitType();

       // set file map path only for the component types (2 and 1), not for patches.
       if ((oCompiiiType == 2 || oCompiiiType == 1) && mapfileLoc.length() > 0) {
           ((OiscsInstallComponent) oComp).setFilemapLocation(mapfileLoc);
       }

       oComp.setPreviousSaveLocation(null);
    }

    return oComp;
   }

   /**
    * Opens a component. The type might be patch, patchset or component
    *
    * @param path the location of the file
    * @param ml the progress message listener
    * @return OiscsInstallUnit the component
    */
   private OiscsInstallUnit openComponentFromFile(String path, OiscgIMessageListener ml, String openComponentFromFile) {
     boolean bOpenDeps = false;
     Hashtable oDepIDhash = new Hashtable();
     Vector vParents = new Vector(5, 5);
     String sError = null;
     OiscsInstallUnit oComp = null;

     try {
         // A null path gives null with no message. A read error gives null after its message is
         // shown to the listener.
         if (path != null) {
             // route errors from opening to the message listener
             OiscuErrorLogger oErrLogger1 = new OiscuErrorLogger(ml);
             // The error logger is set statically on OiscsInstallUnit, so it affects every unit
             // opened afterwards, not only this one.
             OiscsInstallUnit.setErrorLogger(oErrLogger1);

             // load the component from file
             oComp = m_oComponentManager.openInstallUnit(path);
         }
     } catch (java.io.StreamCorruptedException e) {
         sError = e.getMessage();
     } catch (java.io.IOException e) {
         sError = e.getMessage();
     } catch (java.lang.ClassNotFoundException e) {
         sError = e.getMessage();
     }

     if (sError != null) {
         ml.displayProgressMessage(sError);
     }

     return oComp;
   }

   /**
    * checks what the ID of the group entry is.
    *
    * @param oEntry an avector id entry
    * @return OiiiCompInstallID
    */
   OiiiCompInstallID getOiiiCompID(OiscqCompProperties oEntry) throws OiscuTextException {
      OiscqHashKey importedCompEntry = null;
      OiscqHashEntry compEntry = null;
      String internalName = null;
      Vector platforms = null;
      String version = null;

      // Imported entries have no ID built here; they go through getOiiiStageCompInvEntry instead.
      if (oEntry.isImported()) {
         return null;
      }

      {  //compEntry
         compEntry = oEntry;

         internalName = compEntry.getInternalName();

         OiscuUniqueVector plats =
                 compEntry.getPlatforms();

         // Entries without a platform list are a hard error rather than a null ID.
         if (plats == null) {
            Object[] args = { compEntry.getLocation() };
            throw new OiscuTextException("S_SILENT_INVALID_COMPONENT_PLATFORMS", args);
         }
         platforms = plats.toVector();
         version = compEntry.getVersion();
      }
      // Convert Strings (e.g. INTERNAL_NAME,VERSION) to OiiiCompInstallID
      OiiiVersion oiiiVer = null;
      OiscsVersion oiscsVer = null;

      try {
         // The version string goes through OiscsVersion first, so a malformed version is shown as
         // a progress message and gives null instead of reaching OiiiVersion.
         oiscsVer = new OiscsVersion();
         oiscsVer.setVersionString(version);
         oiiiVer = new OiiiVersion(oiscsVer.getVersionString());
      } catch (OiscuTextException e) {
         mesgFile.displayProgressMessage(e.getMessage(), 0);
         OiscuDebug.log(e.getMessage());
         return null;
      }

      OiiiCompInstallID oiiiCompID =
              new OiiiCompInstallID(internalName, oiiiVer, platforms,
                      null, 1,
                      1,
                      true,
                      OiiiReleaseLevels.DefaultReleaseLevel(),
                      false);

      return oiiiCompID;
   }
   /**
    * checks what the ID of the group entry is.
    *
    * @param oEntry an avector id entry
    * @return OiiiStageCompInvEntry
    */
   OiiiStageCompInvEntry getOiiiStageCompInvEntry(OiscqCompProperties oEntry)
           throws OiscuTextException {
      OiscqHashKey importedCompEntry = null;
      OiscqHashEntry compEntry = null;
      String internalName = null;
      Vector platforms = null;
      String version = null;

      if ( oEntry.isImported() ) {
         importedCompEntry = oEntry;
         internalName = importedCompEntry.getInternalName();

         OiscuUniqueVector plats =
                 importedCompEntry.getPlatforms();

         if ( plats == null ) {
            Object[] args = { importedCompEntry.getLocation() + " : " +
                            internalName             };

            throw new OiscuTextException("S_SILENT_INVALID_COMPONENT_PLATFORMS", args);
         }
         platforms = plats.toVector();
         version = importedCompEntry.getVersion();
      }
      else {
         return null;
      }

      // Convert Strings (e.g. INTERNAL_NAME,VERSION) to OiiiCompInstallID
      OiiiVersion oiiiVer = null;
      OiscsVersion oiscsVer=null;
      try {
         oiscsVer = new OiscsVersion();
         oiscsVer.setVersionString(version);
         oiiiVer = new OiiiVersion(oiscsVer.getVersionString());
      } catch (OiscuTextException e) {
         mesgFile.displayProgressMessage(e.getMessage(), 0);
         return null;
      }

      OiiiCompInstallID oCompID =
              new OiiiCompInstallID(internalName, oiiiVer, platforms,
                      null, 1,
                       1,
                       true,
                       OiiiReleaseLevels.DefaultReleaseLevel(),
                       false);

      // The language list is fixed to a single entry, en_US.
      Vector langVect = new Vector();
      langVect.addElement("en_US");
      String sStageLocation = oEntry.getLocation();

      // cut the location back to the directory that holds it
      int lastSlashPos = Math.max(sStageLocation.lastIndexOf('/'), sStageLocation.lastIndexOf('\\'));
      if (lastSlashPos >= 0) {
         sStageLocation = sStageLocation.substring(0,lastSlashPos);
      }

      OiiiStageCompInvEntry oStageCompInvEntry =
              new OiiiStageCompInvEntry(oCompID, sStageLocation, ".",
                                  langVect, platforms, "." );

      return oStageCompInvEntry;
   }

   /**
    * Opens and imported component from the information supplied in the
    * group entry.
    *
    * @param importedCompEntry contains all that can be worth taking from
    * the group entry
    * @param oStageInventory the stage inv. of the staged area that has
    * the stuff we want to open.
    * @exception OiscuTextException
    */
   OiscsInstallUnit openImportedComponent(OiscqCompProperties importedCompEntry,
                                      OiiiStageInventory oStageInventory)
           throws OiscuTextException
   {
      boolean foundID = false;
      boolean foundEntryInTable = false;
      OiscsInstallUnit oComponent = null;

      String oldStageLocation = importedCompEntry.getLocation();
      OiiiSourceAccess oSrcAcc = null;
      OiiiStageCompInvEntry oMatchScie = null;
      OiiiStageCompInvEntry oStageCompInvEntry =
              getOiiiStageCompInvEntry(importedCompEntry);

      // Null for non-imported entries or an unparsable version; both end the import with null.
      if ( oStageCompInvEntry == null)
         return null;

      try {

         try {
            // With no inventory supplied, it is read from the stage location. A failure is only
            // logged, and the lookup below continues with a null inventory.
            if ( oStageInventory == null ) {
               oSrcAcc =
                  OiscgReadBack.getSourceAccess(oldStageLocation);
               if (oSrcAcc!=null)
               oStageInventory = oSrcAcc.getStageInventory();
            }
         }
         catch (OiscuTextException e) {
            OiscuHelper.logError(OisrbResourceLoader
                                 .getString("S_IMP_OISCUTEXT_EXCEP") +
                                 e.getMessage(),
                                 0);
         }

         OiiiStageCompInvEntry[] allScies =
                  OiscgReadBack.getAllComponentInventory(oldStageLocation,
                                                     oStageInventory);
         // No inventory at the old location means there is nothing to match, so the import yields
         // null.
         if (allScies == null) {
            return null;
         }

         int isize = allScies.length;
         // Now lets search for entry with same version and id in the list of scie
         OiiiCompInstallID oid = (oStageCompInvEntry.getCompInstallID());
         String sName = oid.getName();
         String sVersion = (oid.getVersion()).toString();
         int i;
         for ( i = 0; i < isize; i++ ) {
            Vector vOtherPlats = allScies[i].getPlatforms();
            OiiiCompInstallID oOtherID = allScies[i].getCompInstallID();
            String sOtherName = oOtherID.getName();
            String sOtherVersion = (oOtherID.getVersion()).toString();
            // A match needs the same name, versions equal as OiiiVersion objects rather than as
            // strings, and equal platform vectors. The first match in inventory order wins.
            if ( sName.equals(sOtherName) &&
                 ((new OiiiVersion( sVersion ))).equals((new OiiiVersion( sOtherVersion ))) &&
                 OiixVectorOps.vectorsEqual( vOtherPlats, oStageCompInvEntry.getPlatforms())
               ) {
               oMatchScie = allScies[i];
               break;
            }
         }
         if (oMatchScie != null) {
            oComponent = m_oReadBack.readBack(oldStageLocation,
                    oMatchScie,
                    oStageInventory);

            String str = "";
            try {
                if (oComponent.isComponent()) {
                    str = "Component ";
                    m_oComponentManager.addToOpenComponents((OiscsInstallComponent) oComponent);
                } else {
                    if (oComponent.isPatch()) {
                        str = "Patch ";
                        m_oPatchManager.addToOpenPatches((OiscsPatch) oComponent);
                    } else if (oComponent.isPatchSet()) {
                        str = "Patchset ";
                        m_oPatchManager.addToOpenPatchsets((OiscsPatchset) oComponent);
                    }
                }
            } catch (OiscuCannotAddException e) {
                // Reached when the unit is already open. If it fails the platform check, the
                // method reports it and returns null. If it passes, the read-back unit is still
                // returned without being registered again.
                if (!validateImportedComponentEntry(importedCompEntry,
                        oComponent)) {
                    mesgFile.displayProgressMessage(str + oComponent.getName() + " is already open");
                    return null;
                }

            }
         } else {
            mesgFile.displayProgressMessage(OisrbResourceLoader.getString("S_UNMATCH_IMPORT_COMP"));
         }

      } catch (OiscuCantModifyObjectExcpn e) {
          mesgFile.displayProgressMessage(e.getMessage(), 0);
      } catch (OiscuTextException e) {
          mesgFile.displayProgressMessage(e.getMessage(), 0);
      } catch (IOException e) {
          mesgFile.displayProgressMessage(e.getMessage(), 0);
      } finally {
         // Clears the comp context on the matched entry's file size info for components and
         // patches only, whether or not the read back succeeded; patchsets are left as they are.
         if (oComponent != null && (oComponent.isComponent() || oComponent.isPatch())
             && oMatchScie != null && oMatchScie.getFileSizeInfoEx() != null) {
             oMatchScie.getFileSizeInfoEx().setCompContext(null);
         }
         // Source access is only created here when no stage inventory was passed in, so only that
         // case is disposed.
         if (oSrcAcc != null){
         oSrcAcc.dispose();
         }
      }

      return oComponent;
   }

   public boolean getError()
   {
      return m_bErr;
   }

   public boolean getIfErrResourceRequired()
   {
      return m_bErrResourceRequired;
   }

   /**
    * getErrorString returns the error string.
    * The error string could just be a key to a resource string.
    *
    * @return String
    */
   public String getErrorString()
   {
      return m_oErrString;
   }

   /**
    * Performs any necessary cleanup for the instance of this class.
    */
   public void cleanup() {
      // Assumes a message file already exists, for example one created by an earlier display call.
      mesgFile.close();
   }


   private void setErrorInfo(boolean error, boolean isResource, String errString) {
      // All three fields are replaced together, so an error string from an earlier error never
      // remains attached to a new state.
      m_bErr = error;
      m_bErrResourceRequired = isResource;
      m_oErrString = errString;
   }

   // Send string to output
   void display(final String s) {
      // The output writer is created on first use and wraps standard output. Each message is
      // flushed at once so it shows before any later output.
      if (mesgFile == null) {
         mesgFile = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
      }
      mesgFile.displayProgressMessage(s);
      mesgFile.flush();
   }

   void displayMessage(final String s) {
      // The argument is a resource key, not display text.
      String sMsg = OisrbResourceLoader.getString(s);

      if (mesgFile == null) {
         mesgFile = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
      }
      mesgFile.displayProgressMessage(sMsg);
      mesgFile.flush();
   }

   /**
    * Synchronized so that notifyAll holds this object's monitor; threads waiting for stage or
    * verify completion are expected to wait on this same instance.
    */
   public synchronized void stageStatusChanged(OiscgStageStatusEvent evt)
   {
      Object evtObject = evt.getSource();
      int evtID = evt.getID();

      switch( evtID ) {
      case 20: // component verify finished
          // Only failures are reported, and only when the event source is an install unit;
          // successful verifies and other sources are ignored here.
          if ((!evt.getStatus()) && (evtObject instanceof OiscsInstallUnit)) {
              OiscsInstallUnit oComponent = (OiscsInstallUnit)evtObject;

              String sName = oComponent.getName();
              String sInternalName = oComponent.getInternalName();

              // Write out component name
              display( sName + " ( " + sInternalName + " ) : ");

              // Write out status
              displayMessage("S_SILENT_FAILED_COMPONENT_VERIFY");
              display("\n");

              // Add to list of failed components
              addToFailedList(oComponent);
          }
          break;
      case 110: // component stage finished
          if(( !evt.getStatus() ) && (evtObject instanceof OiscsInstallUnit) ) {
              OiscsInstallUnit oComponent = (OiscsInstallUnit)evtObject;

              String sName = oComponent.getName();

              display( sName + " : " );
              displayMessage("S_SILENT_FAILED_COMPONENT_STAGE");
              display("\n");

              // Add to list of failed components
              addToFailedList(oComponent);
          }
          break;
      case 160: // stage finished
          // Totals accumulate across events and are not reset by this class.
          m_nStageSuccessComps += evt.getNumErrors();
          m_nStageErrorComps += evt.getNumWarnings();

          m_bComponentStageOver = true;

          // Wake up threads waiting for the stage to be over
          notifyAll();
          break;
      case 170: // stage aborted
          if (OiscuDebug.s_debug) {
             OiscuDebug.print(OisrbResourceLoader.getString("S_STAGE_ABORTED"));
          }

          // An aborted stage also sets the over flag, so a waiter never blocks forever when the
          // stage does not finish normally. The flag is set before notifyAll, so a woken thread
          // rechecking it sees true.
          m_bComponentStageOver = true;

          // Wake up threads waiting for the stage to be over
          notifyAll();
          break;
      case 70: // verify finished
          m_nVerifySuccessComps += evt.getNumErrors();
          m_nVerifyErrorComps += evt.getNumWarnings();

          m_bComponentVerifyOver = true;

          // Wake up threads waiting for the verify to be over
          notifyAll();
          break;
      case 80: // verify aborted
          if (OiscuDebug.s_debug) {
             OiscuDebug.print(OisrbResourceLoader.getString("S_VERIFY_ABORTED"));
          }
          // As with the stage, an abort counts as verify over, so waiting threads are released.
          m_bComponentVerifyOver = true;

          // Wake up threads waiting for the verify to be over
          notifyAll();

          break;
      default:
          // No-op
          break;
      }
   }

   /**
    * Adds the component to the list of failed components
    * so that it shows up in the summary at the end.
    *
    * @param oComp
    */
   private void addToFailedList (OiscsInstallUnit oComp) {
       try {
           // A rejected add is ignored; the failure has already been displayed.
           m_oFailedComps.addElement( oComp );
       } catch( OiscuCannotAddException e ) {
           // NOOP
       }
   }

   /**
    * Prints the list of failed components so that it can be seen
    * in the command prompt window.
    *
    */
   private void displayFailedCompsList() {
      if( m_oFailedComps.size() > 0 ) {
         display( OisrbResourceLoader.getString("S_FAILED_COMPS"));
         for( int i = 0; i < m_oFailedComps.size(); i++ ) {
            OiscsInstallUnit oComp =
                    (OiscsInstallUnit)m_oFailedComps.elementAt( i );
            display( "Internal Name = " + oComp.getInternalName() +
                    ", External Name = " + oComp.getName() +
                    ", Version = " + oComp.getVersion() +
                    ", Location = " + oComp.getLocation() );
         }
         // The empty line ends the failed list; nothing is printed when the list is empty.
         display( "" );
      }
   }

   public static boolean getExitOnError() {
      return s_bExitOnError;
   }

   public static void setExitOnError( boolean bNewStatus ) {
      s_bExitOnError = bNewStatus;
   }
}
