package oracle.sysman.ois.oisc.oiscg;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisCompJarInfo;
import oracle.sysman.oii.oiis.OiisCompProperties;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiis.OiisPatchSetContents;
import oracle.sysman.oii.oiix.OiixFileOps;
import oracle.sysman.oii.oiix.OiixJarModifyException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Class to take complete responsibility of generating the staging area
 * structure of a patchset install unit.
 *
 * OVERRIDDEN API's
 *
 * stageOpenInstallUnit  (stage common to patchset is used here)
 * stageImportedInstallUnit  (stage common to patchset is used)
 * updateConflictsEntriesToReplace  (patchset overridden version)
 * isReStage  (tests for a single but overlapping entry)
 * getInventoryEntry (adds patchset sepecific information to the basic entry)
 * stageLibraries
 * setMinimumInstallerVersion  (updates with the patchset version the installer
 *                              version of which is used to stage the patchset)
 */
public class OiscgPatchsetStager extends OiscgStager
{

    /**
     * constructor
     *
     * @param OiscgStageInfo oStageInfo containing staging session information
     */
    OiscgPatchsetStager(OiscgStageInfo oStageInfo)
    {
        super(oStageInfo);
    }

    /**
     * method to stage an open (new) patchset install unit. Generates the
     * staging area structure of this patchset install unit.
     *
     * @param OiscsInstallUnit oInstallUnit to be staged
     * @param int[] plats platforms to stage (not used for patchsets)
     * @param OiscsIncrStageOptHolder oAttribs staging options
     * @param OiscgIMessageListener ml
     * @throws IOException
     * @throws OiscuTextException
     * @throws OiscmAbortException
     */
    protected void stageOpenInstallUnit(OiscsInstallUnit oInstallUnit, int[] plats, OiscsIncrStageOptHolder oAttribs, OiscgIMessageListener ml) throws IOException, OiscuTextException, OiscmAbortException
    {
        // The caller must pass an OiscsPatchset; any other install unit fails this cast with a
        // ClassCastException.
        m_oPatchset = (OiscsPatchset)oInstallUnit;
        m_bIncrStage = false;

        //
        //for patchsets the plats list must be empty
        //
        Vector vSupportedPlats = new Vector(0);

        //
        //initial processing on conflicting and replace-tagged entries
        //sets the class members m_vConflicts and m_vEntriesToReplace
        //
        //looks up stageinv for entries with share key which
        //  . overlap
        //  . are replacements
        //
        updateConflictsEntriesToReplace(m_oPatchset, vSupportedPlats);

        //
        //platforms to stage does not work for patchsets but use this top
        //level code as a pass-through into the common parts
        //force this array to empty
        //
        int[] m_aiPlatsToStage = new int[0];

        //
        //get the disk number and register the patchset against that disk
        //
        OiiiCompInstallID compID = m_oPatchset.getID();
        // Starts empty so that the disk number and the component locations are computed without
        // platform directories. The same instance is passed to genCompLocations below.
        Vector vPlatsToStage = new Vector();
        m_iTargetDiskNumber = m_oStageInfo.m_oStageAreaControl.getDiskNumber(compID, vPlatsToStage);

        //
        //now generate the location info
        //gen new stage locations for this open patchset: no lang dirs
        //
        m_aCompLocations = m_oStageInfo.m_oStageAreaControl.genCompLocations(compID, vPlatsToStage);

        //
        //stage top level dir
        //
        String sCompStageLocation = m_aCompLocations[0];
        // Index 0 of the locations is the top-level dir; both relative paths point there because a
        // patchset stages into that dir directly.
        m_oStageInfo.m_sComponentRelativeTargetPath = sCompStageLocation;
        m_oStageInfo.m_sComponentRelativePath = sCompStageLocation;

        //
        // scripts loc relative to the component and its absolute location
        //
        String sScriptLocation = m_aCompLocations[3];
        // Plain concatenation: no separator is inserted between the stage location and the
        // relative scripts path.
        m_sAbsScriptLocation = m_oStageInfo.m_sStageLocation + m_aCompLocations[3];

        //
        // for patchsets no multi-lang strings: reset in self
        //
        m_oStageInfo.m_sAbsTranslationsLoc = null;
        // Cleared so that later steps see no translations location for this patchset.
        m_bTranslationsAreaCreatedInThisSession = false;
        
        try
        {
            //
            //staging a comp does the following with the inventory file
            //. getInventory
            //. removeConflicts
            //. replaceEntries
            //. addEntry  (after successful staging)
            //
            OiiiStageInventory oStageInventory = m_oStageInfo.getStageInventory();
            // Without a stage inventory, the conflict removal and the replacement are skipped. The
            // inventory is still updated at the end of staging.
            if (oStageInventory != null)
            {
                //
                //remove conflicting and replacement-tagged entries
                //
                removeConflicts(oStageInventory, m_aiPlatsToStage, true);

                //
                //next, replaceEntries which replaces all vote-surviving entries
                //
                replaceEntries(oStageInventory);
            }
        }
        catch (OiixJarModifyException e)
        {
            // Jar failures during inventory cleanup happen outside the main try, so they are not
            // shown through the listener before the rethrow.
            OiscuDebug.print("Exception while staging component");
            OiscuDebug.log(e);
            e.printStackTrace();
            throw new OiscuTextException("S_STAGE_INVENTRY_EXCEPTION");
        }

        canContinue();

        // Inside this block the generation mask is set to 3071, which has both bit 4 and bit 0x100
        // set, so both generateComponentInfo and generateProperties generate files for an open
        // patchset.
        try
        {
            //
            //create scripts location dir
            //scripts loc already cached in self as m_sAbsScriptLocation
            //
            OiscgStagerOps.createDirectory(m_sAbsScriptLocation, false);

            //
            //generation mask for patchsets
            //
            m_lGenerateMask = 3071L;

            // do this for non-incr staging cases
            m_bIncrStage = false;
            if (m_oStageInfo.m_sTranslationsArea != null)
            {
                //
                //this bool should be on only for multi-lang base/patchsets
                //
                m_bGenerateTranslations = true;
            }

            String sTargetLocation = sCompStageLocation;

            //
            //abs target loc for patchset = top stage dir
            //
            m_oStageInfo.m_sAbsTargetLoc = m_oStageInfo.m_sStageLocation + sTargetLocation;
            canContinue();

            //
            //generate translations first
            //
            generateTranslations(m_oStageInfo.m_sComponentRelativePath, m_sAbsScriptLocation);

            ml.displayProgressMessage(OisrbResourceLoader.getString("S_STAGE_SCRIPT_GENERATION_OVER"));

            //
            //compile sources generated so far in this staging session
            //
            String[] saFilesToJar = compileSources(m_vGeneratedFiles);
            // Compiles every file in m_vGeneratedFiles, including those added by the generators
            // through updateGeneratedFilesList. The entry names are derived from this array, and
            // both arrays go to addToInstallJar together, so they must stay in step.
            String[] saEntryNames = getEntryNames(saFilesToJar);

            canContinue();

            //
            // add to install jar
            //
            String[] args = {m_aCompLocations[1]};
            // The argument is the install jar name held at index 1 of the locations.
            String sMsg = MessageFormat.format(
            OisrbResourceLoader.getString("S_STAGE_UPDATING_INSTALL_JAR"),
            args);
            m_oMesgListener.displayProgressMessage(sMsg);

            try
            {
                addToInstallJar(saFilesToJar, saEntryNames);
            }
            catch (OiscuTextException expo)
            {
                OiscuDebug.log(expo);
                // This throw is inside the outer try, so the outer OiscuTextException handler
                // catches it, shows its message through the listener and rethrows it as
                // S_STAGE_EXCEPTION.
                throw new OiscuTextException("S_STAGE_ADD_COMPONENT_TO_JAR_EXCEPTION");
            }

            // Copy the installation specific configuration file to the stage location for every component that is staged
            copyConfigVarsXmlToStageLoc(m_oStageInfo.m_sStageLocation);

            //
            //now update inventory entry
            //
            updateStageInventory(m_aiPlatsToStage, null, sScriptLocation, sTargetLocation);
        } //try
        catch (OiscuTextException e)
        {
            String mID = e.getMessageID();
            OisrbResourceLoader.getString(mID);
            // A stop request keeps its own message id so callers can tell it apart; every other
            // text exception is shown to the listener and then collapsed into S_STAGE_EXCEPTION.
            if (mID.equals("S_STAGE_THREAD_STOPPED"))
            {
                throw e;
            }

            m_oMesgListener.displayProgressMessage(e.getMessage());
            throw new OiscuTextException("S_STAGE_EXCEPTION");
        }
        catch (IOException e)
        {
            // The IOException, NullPointerException and OiixJarModifyException handlers log only
            // in debug mode; callers see just the message id.
            if (OiscuDebug.s_debug)
            {
                OiscuDebug.print("Exception while staging component");
                OiscuDebug.log(e);
            }
            throw new OiscuTextException("S_STAGE_IO_EXCEPTION");
        }
        catch (NullPointerException e)
        {
            if (OiscuDebug.s_debug)
            {
                OiscuDebug.print("Exception while staging component");
                OiscuDebug.log(e);
            }
            throw new OiscuTextException("S_STAGE_NULL_PTR_EXCEPTION");
        }
        catch (OiixJarModifyException e)
        {
            if (OiscuDebug.s_debug)
            {
                OiscuDebug.print("Exception while staging component");
                OiscuDebug.log(e);
            }
            throw new OiscuTextException("S_STAGE_INVENTRY_EXCEPTION");
        }
    }

    /**
     * Utility methpd to copy the installation specific configuration file to the stage location for every component that is staged.
     *
     */
    private void copyConfigVarsXmlToStageLoc(String stageLoc)
    {
        try {
            // The source file comes from the Config_Vars_Xml system property. It is copied only
            // when the property is set, the file exists and stageLoc is non-null. The target name
            // is fixed at the stage root, so each staged component copies over the previous one.
            String sConfigVarsXml = System.getProperty("Config_Vars_Xml");
            if (null != stageLoc) {
                if (sConfigVarsXml != null && new File(sConfigVarsXml).exists()) {
                    OiixFileOps.copyFile(sConfigVarsXml,
                                         stageLoc + File.separator + "OuiConfigVariables.xml",
                                         true, true, false, true, "0777", null, null, null, false, true);
                }
            }
        } catch (IOException ie) {
            // Copy failures are only logged; staging goes on without the file.
            OiscuDebug.print("Error while trying to copy the OuiConfigVariables.xml.");
        }
        catch (OiifbCancelException ce) {
            OiscuDebug.print("Error while trying to copy the OuiConfigVariables.xml.");
        }
    }

    /**
     * generateProperties method is used to call to generate patchset setup.ini file.
     * Calls OiscgCIGenerator
     *
     * @throws OiscmAbortException
     * @throws OiscuTextException
     * @throws IOException
     */
    protected void generateProperties() throws OiscmAbortException, OiscuTextException,
    IOException
    {
        canContinue();
        // Generates only when bit 0x100 of the generation mask is set.
        if ((m_lGenerateMask & 0x100L)
        == 256L)
        {
            OiscgCIGenerator oCIGenerator = new OiscgCIGenerator(this);
            Vector vCIGeneratedFiles = oCIGenerator.generateScripts(m_oPatchset, m_sAbsScriptLocation);
            //fold into all-scripts vector for subsequent updateinstalljar call
            updateGeneratedFilesList(vCIGeneratedFiles);
            vCIGeneratedFiles = null;

            m_oMesgListener
            .displayProgressMessage(OisrbResourceLoader
            .getString("S_STAGE_GENERATED_PROPERTIES_CI"));
        }
    }

    /**
     * generateComponentInfo method generates the patchset properties and
     * returns them.
     * calls OiscgComponentInfoGenerator.generateScripts
     *
     * @return OiisCompProperties object, or null if not generated
     * @throws OiscmAbortException
     * @throws OiscuTextException
     * @throws IOException
     */
    protected OiisCompProperties generateComponentInfo() throws OiscmAbortException,
    OiscuTextException, IOException
    {
        OiisCompProperties oProperties;

        canContinue();
        // Generates only when bit 4 of the mask is set. Otherwise this returns null, and
        // getInventoryEntry then skips the component properties and patchset contents.
        if ((m_lGenerateMask & 4L)
        == 4L)
        {
            OiscgComponentInfoGenerator oCompInfoGenerator = new OiscgComponentInfoGenerator(
            m_aiPlatsToStage, this);
            Vector vGeneratedFiles = oCompInfoGenerator.generateScripts(m_oPatchset,
            m_sAbsScriptLocation);
            //fold into all-scripts vector for subsequent updateinstalljar call
            updateGeneratedFilesList(vGeneratedFiles);
            vGeneratedFiles = null;

            oProperties = oCompInfoGenerator.getCompProperties();
            m_oMesgListener.displayProgressMessage(OisrbResourceLoader
            .getString("S_STAGE_GENERATED_PATCHSET_PROPERTIES"));
            return oProperties;
        }
        return null;
    }

    /**
     * UpdateConflictsEntriesToReplace method query the stage inventory to
     * get the conflicting entries and the entries that are tagged to be
     * replaced.
     *
     * On exit, this method sets the member variables m_vConflicts
     * and m_vEntriesToReplace.
     *
     * @param OiscsPatchset oPatchset
     * @param Vector vSupportedPlats
     */
    protected void updateConflictsEntriesToReplace(OiscsPatchset oPatchset, Vector vSupportedPlats)
    {
        OiiiCompInstallID compID = oPatchset.getID();

        //get inventory and query both replacement and conflict entries
        OiiiStageInventory oStageInventory = m_oStageInfo.getStageInventory();

        OiscuUniqueVector uvLanguages = oPatchset.getLanguages();

        Vector langVect;

        // A patchset with no languages gets an empty list, so the query entry below never receives
        // a null language vector.
        if (uvLanguages != null)
            langVect = uvLanguages.toVector();
        else
            langVect = new Vector(0);

        OiiiStageCompInvEntry oStageCompInvEntry = new OiiiStageCompInvEntry(
        compID, m_oStageInfo.getStageLocation(), ".", langVect, vSupportedPlats, ".");

        // Both queries use a probe entry built with "." paths and an empty platform list. The
        // conflicts later decide isReStage; the replace-tagged entries feed replaceEntries.
        m_vConflicts = oStageInventory.getConflCompEntries(oStageCompInvEntry, true);

        m_vEntriesToReplace = oStageInventory.getReplTagCompEntries(
        oStageCompInvEntry, true);
    }

    /**
     * isReStage method checks for re-staging and returns the status
     * Assumes that conflicts have already been established so simplly tests
     * that invariant and rets true if patchset has to be restaged
     *
     * @return boolean
     */
    protected boolean isReStage()
    {
        // Reset on every call so that values cached for an earlier unit do not survive a false
        // result.
        m_sSaveTagInStageArea = null;
        m_oUnsavedChangesInStageArea = null;

        if (m_vConflicts != null)
        {
            int nConfls = m_vConflicts.size();
            // No conflict means a fresh stage. More than one conflict means overlapping or
            // duplicate entries, and these are also not treated as a restage.
            if (nConfls == 0)
            {
                return false;
            }
            else if (nConfls > 1)
            {
                //overlapping entries or duplicate entries
                return false;
            }
            else
            {
                //
                //process a matched single stagecompinventry object
                //
                OiiiStageCompInvEntry scie = (OiiiStageCompInvEntry)(m_vConflicts.elementAt(0));

                //
                //cache the save tag of the matched patchset
                //
                m_sSaveTagInStageArea = scie.getSaveTimeTag();

                //
                //copy the unsaved changes (null or otherwise) into self
                //
                m_oUnsavedChangesInStageArea = scie.getUnsavedChanges();

                //
                //cache install definition loc from prev staging run
                //
                m_oPreviousCompInsJarLoc = scie.getInstallDefnLoc();
                // Exactly one conflicting entry makes this a restage. Its save tag, unsaved
                // changes and install definition location were cached above for the rest of the
                // run.
                return true;
            }
        }
        return false;
    }

    /**
     * stageLibraries method currently is empty since it does not apply to
     * patchsets.
     *
     * @param int[] platsToStage (ignored)
     * @return empty OiiiVersion[]
     * @throws OiscmAbortException
     * @throws OiscuTextException
     * @throws IOException
     */
    protected OiiiVersion[] stageLibraries(int[] platsToStage)
    throws OiscmAbortException, OiscuTextException, IOException
    {
        //always return empty array for patchsets
        return new OiiiVersion[0];
    }

    /**
     * setMinimumInstallerVersion sets the installer version of the product as
     * the minimum installer version against the platform which has the term
     * "all" in place of platform number.
     *
     * @param OiiiStageCompInvEntry oPatchsetEntry
     * @param int[] iPlats
     * @param OiiiVersion[] aMinInstVersions
     */
    protected void setMinimumInstallerVersion(OiiiStageCompInvEntry oPatchsetEntry, int[] iPlats, OiiiVersion[] aMinInstVersions)
    {
        //
        //if open install unit then get the version of the installer
        //and apply it
        //
        if (m_oPatchset.isImported() == false)
        {
            //
            // add new installer version
            //
            OiiiVersion oiidCompatVer = OiicInstVersion.getCompatibleInstallerVersion();
            // Only open patchsets are stamped with the current compatible installer version;
            // imported ones keep the version from their source entry. iPlats and aMinInstVersions
            // are not read.
            oPatchsetEntry.setInstallerVersion (oiidCompatVer.getVerString(), -10);
        }
    }

    /**
     * getInventoryEntry method returns the OiiiStageCompInvEntry object of a installunit.
     * Returns the cached entry if the patchset is imported.
     * Generates a new object for all other cases.
     *
     * @param String sTargetLoc
     * @param int[] platsToStage
     * @param OiisFileSizeInfo oFileSizeInfo
     * @return OiiiStageCompInvEntry object
     * @throws OiscmAbortException
     * @throws OiscuTextException
     * @throws IOException
     */
    protected OiiiStageCompInvEntry getInventoryEntry(String sTargetLoc, int[] platsToStage, OiisFileSizeInfo oFileSizeInfo)
    throws OiscmAbortException, OiscuTextException, IOException
    {
        OiiiStageCompInvEntry oStageCompInvEntry;

        // Index 2 holds the dotted package name, e.g. "a.b.c" becomes "a/b/c". The slash form is
        // used for the help dir; the dotted form is used for the resource class name.
        String sPackagePath = m_aCompLocations[2];
        sPackagePath = sPackagePath.replace('.', '/');
        if (m_oPatchset.isImported() == false)
        {
            //
            //create new simple patchset entry
            //
            Vector vLangs = new Vector(0);
            OiiiCompInstallID oCID = m_oPatchset.getID();

            //
            //data file loc -> relative path to scripts dir under the
            //target loc
            //
            String sDataFilesLoc = OiscgStagerOps.genDataFileLoc(sTargetLoc);

            boolean bSAIArchiveFlag = false;
            oStageCompInvEntry = new OiiiStageCompInvEntry(oCID, sTargetLoc, sDataFilesLoc, vLangs, sTargetLoc, null);

            oStageCompInvEntry.setTopLevel (true);

            //
            //now generateComponentInfo and update it to the entry
            //
            OiisCompProperties oProperties = generateComponentInfo();
            if (oProperties != null)
            {
                //get the compjarinfo and fill out patchset specifics
                OiisCompJarInfo oCompInfo = OiscgCIGenerator.getCompProperties(m_oPatchset);

                String sCompResClass = m_aCompLocations[2] + ".resources.CompRes";
                oCompInfo.setResourcesClass(sCompResClass);

                String sHelpDir = (OiixPathOps.concatPath(sPackagePath,
                "help/"));
                oCompInfo.setHelpDir(sHelpDir);
                oProperties.setCompJarInfo(oCompInfo);

                oStageCompInvEntry.setCompProperties(oProperties);

                OiscgPatchsetContentsGenerator oPSCGenerator = new OiscgPatchsetContentsGenerator();
                OiisPatchSetContents oPSet = oPSCGenerator.generatePatchsetContents(m_oPatchset, m_sAbsScriptLocation);
                oStageCompInvEntry.setPatchSetContents(oPSet);
            }

            oStageCompInvEntry.setName(m_oPatchset.getNameWithMnemonics());
            oStageCompInvEntry.setDescResourceId(m_oPatchset.getDescriptionID());
            oStageCompInvEntry.setDescription(m_oPatchset.getDescription());

            String sJarName = m_aCompLocations[1];

            oStageCompInvEntry.setJarName(sJarName);

            //make the install defn, jar-name and jar contents location same
            oStageCompInvEntry.setJarContentsLoc (sTargetLoc);
            // The install definition location is relative, so it resolves under the target
            // location.
            oStageCompInvEntry.setInstallDefnLoc ("./");

        } // not imported
        else
        {
            // A 2x entry gets its jar name and install definition location rewritten to the new
            // area. A pre-2x entry keeps them and only has its jar contents location moved.
            if (m_oPatchset.isInstVersion2x())
            {
                m_oOldStageCompInvEntry.setJarContentsLoc(sTargetLoc);
                m_oOldStageCompInvEntry.setInstallDefnLoc("./");
                String sJarName = m_aCompLocations[1];
                m_oOldStageCompInvEntry.setJarName(sJarName);
            }
            else
                m_oOldStageCompInvEntry.setJarContentsLoc(sTargetLoc);

            //
            //target loc explicitly stamped in self
            //old target loc will be from source and will be wrong
            //
            m_oOldStageCompInvEntry.setLocation(sTargetLoc);
            // The name and description are refreshed from the current patchset rather than kept
            // from the source entry.
            m_oOldStageCompInvEntry.setDescription(m_oPatchset.getDescription());
            m_oOldStageCompInvEntry.setName(m_oPatchset.getNameWithMnemonics());

            // Returns the cached source entry itself, so the setters above change
            // m_oOldStageCompInvEntry in place rather than a copy.
            oStageCompInvEntry = m_oOldStageCompInvEntry;
        }
        return oStageCompInvEntry;
    }

    /**
     * stages an imported patchset install unit from an existing stage area
     *
     * @param OiscsInstallUnit oInstallUnit
     * @param int[] platsToStage
     * @param OiscgIMessageListener ml
     * @throws IOException
     * @throws OiscuTextException
     * @throws OiscmAbortException
     */
    protected void stageImportedInstallUnit(OiscsInstallUnit oInstallUnit, int[] platsToStage, OiscgIMessageListener ml) throws IOException, OiscuTextException, OiscmAbortException
    {
        // The caller must pass an OiscsPatchset; any other install unit fails this cast with a
        // ClassCastException.
        m_oPatchset = (OiscsPatchset)oInstallUnit;

        //
        //if the staged location is same as the stage inventory location, then - error
        //
        if (OiscuHelper.equalPaths(m_oStageInfo.m_sStgInvLocation, oInstallUnit.getStagedLocation()))
            throw new OiscuTextException("S_STAGE_SAME_STAGE_LOCATION");

        try
        {

            //
            //must always set the flag here otherwise it will keep a stale value
            //
            if (m_oStageInfo.m_sTranslationsArea != null)
                m_bGenerateTranslations = true;
            else
                m_bGenerateTranslations = false;

            //
            //for patchsets the plat list must be empty
            //
            Vector vSupportedPlats = new Vector(0);

            //
            //initial processing on conflicting and replace-tagged entries
            //sets the class members m_vConflicts and m_vEntriesToReplace
            //
            updateConflictsEntriesToReplace(m_oPatchset, vSupportedPlats);

            //
            //platforms to stage does not work for patchsets
            //force this array to empty
            //
            m_aiPlatsToStage = new int[0];
            m_oStageInfo.getStageInventory();

            OiiiCompInstallID compID = m_oPatchset.getID();
            m_oPatchset.getStagedLocation();

            m_oOldStageCompInvEntry = null;
            m_oOldStageInventory = null;

            //
            //get the previous patchset inventory entry
            //
            m_oOldStageCompInvEntry = m_oPatchset.getSourceStageCompInvEntry();
            // Requires the imported patchset to carry its source inventory entry. A null entry
            // raises a NullPointerException here, which is reported as S_STAGE_NULL_PTR_EXCEPTION.
            m_iSourceDiskNumber = m_oOldStageCompInvEntry.getDiskNumber();

            OiscuUniqueVector uvLanguages = m_oPatchset.getLanguages();
            uvLanguages.toVector();

            Vector vPlatsToStage = OiscuHelper.intArrtoVector(m_aiPlatsToStage);

            //gen new stage locations for this patchset: no lang dirs
            m_aCompLocations = m_oStageInfo.m_oStageAreaControl.genCompLocations(
            compID, vPlatsToStage);

            //
            //stage top level dir
            //
            String loc = m_aCompLocations[0];
            String sNewComponentLocation = loc;

            int lastPos = loc.lastIndexOf('/');
            lastPos = loc.lastIndexOf('/', lastPos-1);

            //
            //source location of the imported patchset
            //
            String oldLoc = m_oPatchset.getImportedLocation();
            // Normalises the imported source path to forward slashes, e.g. "a\b" becomes "a/b".
            oldLoc = oldLoc.replace('\\','/');
            loc = sNewComponentLocation;

            m_oStageInfo.m_sComponentRelativePath = loc;

            // The target is rooted at the directory holding the stage inventory, not at
            // m_sStageLocation as in the open path.
            String sStageDir = OiscuHelper.extractFilePath(m_oStageInfo.m_sStgInvLocation) + "/";
            //
            //abs target loc for patchset = stage dir + new component location
            //
            m_oStageInfo.m_sAbsTargetLoc = sStageDir + sNewComponentLocation;
            m_oStageInfo.m_sAbsTranslationsLoc = null;

            //
            //the major difference between a pre-2x and a 2x install unit
            //is recorded as a boolean
            //
            boolean bVersionPre2x = !m_oPatchset.isInstVersion2x();

            // A pre-2x unit has its component jar and resource jar copied into the new location
            // before any resources are extracted. A 2x unit copies no jars and only extracts
            // translations, using the package name with ".resources" appended.
            if (bVersionPre2x)
            {
                //copy the comp-jar and the comp-res jar into the new location
                copyCompInsJar(oldLoc, sNewComponentLocation);
                copyCompResJar(oldLoc, sNewComponentLocation);

                if (m_bGenerateTranslations)
                {
                    createTranslationsDir(m_oStageInfo.m_sComponentRelativePath);
                    extractResourcesFromCompRes(oldLoc, true);
                }
            }
            else
                //translations extraction for 2x instver
                if (m_bGenerateTranslations)
                {
                    createTranslationsDir(m_oStageInfo.m_sComponentRelativePath);
                    extractResourcesFromCompRes(oldLoc,
                                                false,
                                                OiscgGenerator.getPackageName(oInstallUnit, ".resources")
                                               );

                }

            //
            //needs to come before inventory update
            //
            copyImportedUnitEntries(bVersionPre2x);

            // Copy the installation specific configuration file to the stage location for every component that is staged
            copyConfigVarsXmlToStageLoc(m_oStageInfo.m_sStageLocation);

            // The imported source location is recorded here where the open path records the script
            // location.
            updateStageInventory(m_aiPlatsToStage, null, oldLoc, sNewComponentLocation);

        }
        catch (OiscuTextException e)
        {
            String mID = e.getMessageID();
            OisrbResourceLoader.getString(mID);

            if (mID.equals("S_STAGE_THREAD_STOPPED"))
                throw e;

            m_oMesgListener.displayProgressMessage(e.getMessage());

            throw new OiscuTextException("S_STAGE_EXCEPTION");
        }
        catch (IOException e)
        {
            OiscuDebug.print("Exception while staging component");
            throw new OiscuTextException("S_STAGE_IO_EXCEPTION");
        }
        catch (NullPointerException e)
        {
            // Only the message is logged here, not the exception object.
            OiscuDebug.log("Exception while staging component");
            throw new OiscuTextException("S_STAGE_NULL_PTR_EXCEPTION");
        }
        catch (OiixJarModifyException e)
        {
            OiscuDebug.log("Exception while staging component");
            throw new OiscuTextException("S_STAGE_INVENTRY_EXCEPTION");
        }
    }

    /**
     * generateResources method is used to generate the resources and returns the
     * vector generated. Calls OiscgResourceGenerator
     *
     * @param String sResourceDir
     * @return the vector with the list of generated files
     * @throws OiscuTextException
     * @throws IOException
     */
    protected Vector generateResources(String sResourceDir) throws OiscuTextException, IOException
    {
        //create resource generator

        OiscgResourceGenerator oResourceGenerator = new OiscgResourceGenerator(this);
        // Relies on m_oPatchset, so a stage method must have set it before this is called.
        return oResourceGenerator.generateScripts(m_oPatchset, sResourceDir);

    }

    /**
     * This is dummy implementation.
     * Since patch doesn't manage mnemonics, return zero length vector
     * @param identifierType identifier type. Not used.
     * @param sObserverType observer type. Not used.
     * @return empty Vector of used identifiers.
     */
    public Vector getUsedIdentifiers(int identifierType, String sObserverType)
    {
        // A new empty vector on every call, so a caller may modify it without affecting others.
        Vector vReturn = new Vector(1, 1);

        return vReturn;
    }

    /**
     * Set at the start of both stage methods. The generators, getInventoryEntry and
     * setMinimumInstallerVersion assume it is already set.
     */
    private OiscsPatchset m_oPatchset;
}
