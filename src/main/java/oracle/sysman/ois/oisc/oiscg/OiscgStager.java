/*
 * Holds the per-unit state and the shared steps of staging one install unit at a time.
 * stageInstallUnit resets that state and hands the unit to the subclass's open or imported path.
 * For an open unit, sources generated under the scripts location are compiled by compileSources,
 * named by getEntryNames and written by addToInstallJar; for an imported unit, its entries, help
 * and resources are copied from the stage area it came from. updateStageInventory records the
 * unit, its libraries and its save state, removeConflicts and replaceEntries clear older entries,
 * and cleanupStager drops the unit's state afterwards. The subclass must set m_aCompLocations and
 * m_sAbsScriptLocation before the path and jar helpers run.
 */
package oracle.sysman.ois.oisc.oiscg;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.BitSet;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.sysman.oii.oiif.oiifb.OiifbCancelException;
import oracle.sysman.oii.oiii.OiiiStageArchiveInfo;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiTargetAreaControl;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiis.OiisFileSizeInfo;
import oracle.sysman.oii.oiix.OiixJarModifier;
import oracle.sysman.oii.oiix.OiixJarModifierPool;
import oracle.sysman.oii.oiix.OiixJarModifyException;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixSpawnException;
import oracle.sysman.oii.oiix.OiixSpawner;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentChangeManager;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oisct.OisctCompilerTool;
import oracle.sysman.ois.oisc.oisct.OisctJarTool;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Base of the stagers, which write an install unit into a stage area. stageInstallUnit hands the
 * unit to the subclass, as an open or an imported unit. The subclass generates the sources of
 * the unit into its scripts location; this class compiles them, adds them to the install jar of
 * the unit (through the shared jar modifier pool, committed by the caller), keeps the
 * translations area, and enters the unit into the stage inventory. It also holds the state of
 * the unit being staged, read by the generators that receive the stager.
 */
public abstract class OiscgStager
{
   /** The number of observer types by which used identifiers are grouped. */
   protected static final int MAXTYPE = 10;

   /** The locations and options of the stage run. */
   protected OiscgStageInfo m_oStageInfo;

   /** The unit being staged. */
   protected OiscsInstallUnit m_oInstallUnit;

   /** The listener of the progress messages of the unit. */
   protected OiscgIMessageListener m_oMesgListener;

   /**
    * The locations of the unit in the stage area, relative to the stage directory: 0 the unit
    * directory, 1 its install jar, 2 the package of its generated classes, 3 its scripts
    * location, 4 and 5 its data files, 6 its unarchived files.
    */
   protected String[] m_aCompLocations;

   /** The platforms staged. */
   protected int[] m_aiPlatsToStage;

   /** The bits of the parts to generate (1 actions, 4 component info, 16 file map ...). */
   protected long m_lGenerateMask;

   /** True when only the changed parts of a staged unit are generated again. */
   protected boolean m_bIncrStage;

   /** True when the resources and help are written to the translations area. */
   protected boolean m_bGenerateTranslations;

   /** True when the file map of an imported unit is processed again. */
   protected boolean m_bRefactorImported;

   /** True once the translations directory of the unit was created in this stage. */
   protected boolean m_bTranslationsAreaCreatedInThisSession;

   /** The disk of the stage area that an imported unit comes from. */
   protected int m_iSourceDiskNumber;

   /** The disk of the stage area that the unit goes to. */
   protected int m_iTargetDiskNumber;

   /** The inventory entry of an imported unit in the stage area it comes from. */
   protected OiiiStageCompInvEntry m_oOldStageCompInvEntry;

   /** The stage inventory that an imported unit comes from. */
   protected OiiiStageInventory m_oOldStageInventory;

   /** The location of the unit in its previous stage, for a restage. */
   protected String m_oPreviousCompInsJarLoc;

   /** The changes of the unit that were not saved when it was staged before. */
   protected BitSet m_oUnsavedChangesInStageArea;

   /** The save tag of the unit when it was staged before. */
   protected String m_sSaveTagInStageArea;

   /** The absolute scripts location, where the sources are generated. */
   protected String m_sAbsScriptLocation;

   /** The stage inventory entries that the unit conflicts with. */
   protected Vector m_vConflicts;

   /** The stage inventory entries that the unit replaces. */
   protected Vector m_vEntriesToReplace;

   /** The files generated for the unit, to be compiled and added to its install jar. */
   protected Vector m_vGeneratedFiles;

   /** True when no action class was generated for the unit. */
   private boolean m_bCompActionCodeNotGenerated;

   /** The directory the compiled classes go to. */
   private String m_sCompilerOutputDir;

   /**
    * Constructs a stager.
    * @param oStageInfo the locations and options of the stage run
    */
   protected OiscgStager(OiscgStageInfo oStageInfo)
   {
      // Only the run's settings are kept here; everything about a unit is set per call by
      // stageInstallUnit and the subclass.
      m_oStageInfo = oStageInfo;
   }

   /**
    * Stages an install unit: an imported unit is copied from its stage area, an open unit is
    * generated.
    * @param oInstallUnit the unit
    * @param oAttribs the parts to stage again on a restage, or null
    * @param aiPlats the platforms to stage, or null for all
    * @param ml the listener of the progress messages
    * @exception IOException if a file cannot be written
    * @exception OiscuTextException if the unit cannot be staged
    * @exception OiscmAbortException if the run was stopped
    */
   public void stageInstallUnit(OiscsInstallUnit oInstallUnit, OiscsIncrStageOptHolder oAttribs,
         int[] aiPlats, OiscgIMessageListener ml)
         throws IOException, OiscuTextException, OiscmAbortException
   {
      m_oInstallUnit = oInstallUnit;
      m_oMesgListener = ml;
      // Per-unit results start empty on every call, so a stager reused for the next unit carries
      // over no generated files, generation mask, translations flag or action-code flag.
      // Conflicts, replaced entries and the old inventory entry are not reset here; cleanupStager
      // clears those.
      m_vGeneratedFiles = new Vector();
      m_lGenerateMask = 0;
      m_bGenerateTranslations = false;
      m_bCompActionCodeNotGenerated = false;
      // Read again from the run's settings for each unit.
      m_bRefactorImported = m_oStageInfo.getRefactorImported();
      // Exactly one of the two subclass paths runs per unit, and oAttribs reaches only the open
      // path.
      if (oInstallUnit.isImported())
         stageImportedInstallUnit(oInstallUnit, aiPlats, ml);
      else
         stageOpenInstallUnit(oInstallUnit, aiPlats, oAttribs, ml);
   }

   /**
    * Drops the state of the unit staged, once it is done.
    */
   public void cleanupStager()
   {
      // updateGeneratedFilesList still works after this because it recreates the list; the scripts
      // location, the component locations and the translations location are kept.
      m_oInstallUnit = null;
      m_vGeneratedFiles = null;
      m_vConflicts = null;
      m_vEntriesToReplace = null;
      m_oOldStageCompInvEntry = null;
      m_oOldStageInventory = null;
   }

   /**
    * Stages an open unit.
    * @param oInstallUnit the unit
    * @param plats the platforms to stage
    * @param oAttribs the parts to stage again on a restage, or null
    * @param ml the listener of the progress messages
    * @exception IOException if a file cannot be written
    * @exception OiscuTextException if the unit cannot be staged
    * @exception OiscmAbortException if the run was stopped
    */
   protected abstract void stageOpenInstallUnit(OiscsInstallUnit oInstallUnit, int[] plats,
         OiscsIncrStageOptHolder oAttribs, OiscgIMessageListener ml)
         throws IOException, OiscuTextException, OiscmAbortException;

   /**
    * Stages an imported unit.
    * @param oInstallUnit the unit
    * @param platsToStage the platforms to stage
    * @param ml the listener of the progress messages
    * @exception IOException if a file cannot be written
    * @exception OiscuTextException if the unit cannot be staged
    * @exception OiscmAbortException if the run was stopped
    */
   protected abstract void stageImportedInstallUnit(OiscsInstallUnit oInstallUnit,
         int[] platsToStage, OiscgIMessageListener ml)
         throws IOException, OiscuTextException, OiscmAbortException;

   /**
    * Returns the stage inventory entry of the unit.
    * @param sTargetLoc the location of the unit in the stage area
    * @param platsToStage the platforms staged
    * @param oFileSizeInfo the sizes of its files, or null
    * @return the entry
    * @exception OiscmAbortException if the run was stopped
    * @exception OiscuTextException if the entry cannot be built
    * @exception IOException if a file cannot be read
    */
   protected abstract OiiiStageCompInvEntry getInventoryEntry(String sTargetLoc, int[] platsToStage,
         OiisFileSizeInfo oFileSizeInfo) throws OiscmAbortException, OiscuTextException, IOException;

   /**
    * Copies the libraries that the unit uses into the stage area.
    * @param platsToStage the platforms staged
    * @return the installer version needed on each platform
    * @exception OiscmAbortException if the run was stopped
    * @exception OiscuTextException if a library cannot be staged
    * @exception IOException if a file cannot be copied
    */
   protected abstract OiiiVersion[] stageLibraries(int[] platsToStage)
         throws OiscmAbortException, OiscuTextException, IOException;

   /**
    * Records in the entry the installer version that each platform needs.
    * @param oEntry the entry
    * @param aiPlats the platforms staged
    * @param aoMinInstVersions the versions, by platform
    */
   protected abstract void setMinimumInstallerVersion(OiiiStageCompInvEntry oEntry, int[] aiPlats,
         OiiiVersion[] aoMinInstVersions);

   /**
    * Generates the resource bundle of the unit.
    * @param sResourceDir the directory to write it to
    * @return the files generated
    * @exception OiscuTextException if it cannot be generated
    * @exception IOException if a file cannot be written
    */
   protected abstract Vector generateResources(String sResourceDir)
         throws OiscuTextException, IOException;

   /**
    * Returns the identifiers of a kind that observers of a type use.
    * @param identifierType 0 base constants, 1 component constants, 2 variables
    * @param sObserverType the observer type, such as "VARIABLES", or "ALL"
    * @return Vector of the identifiers
    */
   public abstract Vector getUsedIdentifiers(int identifierType, String sObserverType);

   /**
    * Returns the archive information of the unit staged, or null if it has none.
    * @param platsToStage the platforms staged
    * @return the archive information, or null
    */
   protected OiiiStageArchiveInfo getStageArchiveInfo(int[] platsToStage)
   {
      // Subclasses that stage archives override this; null makes updateStageInventory leave the
      // entry's archive information unset.
      return null;
   }

   /**
    * Returns the platforms staged.
    * @return the platforms
    */
   public int[] getPlatsToStage()
   {
      return m_aiPlatsToStage;
   }

   /**
    * Tells whether an action class was generated for the unit.
    * @return true if it was
    */
   public boolean isActionCodeGenerated()
   {
      // The flag is stored inverted, so this reads as generated until
      // setCompActionCodeNotGenerated(true) is called for the unit.
      return !m_bCompActionCodeNotGenerated;
   }

   /**
    * Records that no action class was generated for the unit.
    * @param bNotGenerated true if none was generated
    */
   protected void setCompActionCodeNotGenerated(boolean bNotGenerated)
   {
      m_bCompActionCodeNotGenerated = bNotGenerated;
   }

   /**
    * Returns the style sheet of the help pages: templates/help/blafdoc.css under the tool
    * location (the system property OSP_Location).
    * @return the style sheet location
    */
   public static String getCssFileLoc()
   {
      // Built with the platform separator: an OSP_Location of /tools/osp on Unix gives
      // /tools/osp/templates/help/blafdoc.css.
      return System.getProperty("OSP_Location") + File.separator + "templates" + File.separator
             + "help" + File.separator + "blafdoc.css";
   }

   /**
    * Ends the stage of the unit if the run was stopped, after waiting while it is suspended.
    * @exception OiscmAbortException if the run was stopped
    */
   protected void canContinue() throws OiscmAbortException
   {
      // Called at the start of each long step, so a stop or pause requested for the run takes
      // effect between steps rather than inside one.
      m_oStageInfo.m_oThreadStatus.canContinue();
   }

   /**
    * Adds files to the files generated for the unit.
    * @param vFiles the files, or null
    */
   protected void updateGeneratedFilesList(Vector vFiles)
   {
      // A null list adds nothing.
      if (vFiles == null)
         return;
      // The list may be null after cleanupStager, so it is made again on demand.
      if (m_vGeneratedFiles == null)
         m_vGeneratedFiles = new Vector();
      for (int i = 0; i < vFiles.size(); i++)
      {
         // Duplicates, judged by equals, are skipped and the first-seen order is kept, so a file
         // reported by two generators is compiled and added to the jar once.
         if (!m_vGeneratedFiles.contains(vFiles.elementAt(i)))
            m_vGeneratedFiles.addElement(vFiles.elementAt(i));
      }
   }

   /**
    * Works out which parts of a staged component to generate again: those changed since it was
    * staged (from the save tag and unsaved changes of its entry) and those asked for. Bits:
    * 1 and 2 actions, 4 component info, 16 file map, 32 context, 64 variables, 256 properties,
    * 512 help, 2048 identifiers.
    * @param oComponent the component
    * @param oAttribs the parts asked for (100 properties, 101 data files, 102 install flow,
    * 103 message files), or null
    * @exception OiscuTextException if the changes cannot be read
    */
   protected void computeGenerationMask(OiscsInstallComponent oComponent,
         OiscsIncrStageOptHolder oAttribs) throws OiscuTextException
   {
      OiscsComponentChangeManager oChanges = oComponent.getComponentChangeManager();
      // The cumulative changes must be computed before isToGenerate queries them; they combine the
      // changes since the save tag of the staged entry with that entry's unsaved changes.
      oChanges.computeCumulativeChanges(m_sSaveTagInStageArea, m_oUnsavedChangesInStageArea);
      // Starts from nothing, so the mask holds only the parts found by this call: with component
      // properties and the install flow both due it becomes 4|256|2048|1|2|32|64 = 2407.
      m_lGenerateMask = 0;
      if (isToGenerate(oChanges, oAttribs, OiscsComponentChangeManager.COMP_PROP))
         m_lGenerateMask |= 4 | 256 | 2048;
      if (isToGenerate(oChanges, oAttribs, OiscsComponentChangeManager.DATA_FILES))
         m_lGenerateMask |= 16;
      if (isToGenerate(oChanges, oAttribs, OiscsComponentChangeManager.INSTALL_FLOW))
         m_lGenerateMask |= 1 | 2 | 4 | 32 | 64 | 2048;
      if (isToGenerate(oChanges, oAttribs, OiscsComponentChangeManager.MSG_FILES))
      {
         m_lGenerateMask |= 512;
         // Translations follow the message files only when the run has a translations area;
         // without one the flag is set false even though the message files are due.
         m_bGenerateTranslations = (m_oStageInfo.m_sTranslationsArea != null);
      }
   }

   /** Tells whether a part is asked for or has changed. */
   private boolean isToGenerate(OiscsComponentChangeManager oChanges,
         OiscsIncrStageOptHolder oAttribs, int iProperty) throws OiscuTextException
   {
      // A part is due when it is asked for or has changed; with oAttribs null only changes count.
      return (oAttribs != null && oAttribs.isEnabled(iProperty))
             || oChanges.isPropertyChangedCumulative(iProperty);
   }

   /**
    * Removes from the inventory the entries that the unit conflicts with. An entry also staged
    * for other platforms keeps those platforms when bKeepOtherPlatforms is set.
    * @param oInventory the stage inventory
    * @param aiPlats the platforms staged; none removes the entries
    * @param bKeepOtherPlatforms true to keep the other platforms of an entry
    * @exception OiixJarModifyException declared for the callers, which report a jar failure of
    * this cleanup as an inventory error
    */
   protected void removeConflicts(OiiiStageInventory oInventory, int[] aiPlats,
         boolean bKeepOtherPlatforms) throws OiixJarModifyException
   {
      // With no conflicts recorded the inventory is left as it is.
      if (m_vConflicts == null)
         return;
      // No platforms to stage gives an empty list, which makes every conflicting entry be removed
      // whole below.
      Vector vStaged = (aiPlats == null) ? new Vector() : OiscuHelper.intArrtoVector(aiPlats);
      for (int i = 0; i < m_vConflicts.size(); i++)
      {
         OiiiStageCompInvEntry oEntry = (OiiiStageCompInvEntry) m_vConflicts.elementAt(i);
         Vector vOthers = new Vector();
         Vector vPlats = oEntry.getPlatforms();
         // Collects the entry's platforms that are not being staged now; an entry with no platform
         // list collects none.
         for (int j = 0; vPlats != null && j < vPlats.size(); j++)
         {
            if (!vStaged.contains(vPlats.elementAt(j)))
               vOthers.addElement(vPlats.elementAt(j));
         }
         // An entry staged for platforms 1 and 2 and restaged for 1 with bKeepOtherPlatforms keeps
         // only 2; restaged for 1 and 2, nothing is left over and the entry is removed.
         if (bKeepOtherPlatforms && !vStaged.isEmpty() && !vOthers.isEmpty())
            oEntry.setPlatforms(vOthers);
         else
            oInventory.removeCompInvEntry(oEntry);
      }
   }

   /**
    * Removes from the inventory the entries that the unit replaces.
    * @param oInventory the stage inventory
    * @exception OiixJarModifyException declared for the callers, which report a jar failure of
    * this cleanup as an inventory error
    */
   protected void replaceEntries(OiiiStageInventory oInventory) throws OiixJarModifyException
   {
      if (m_vEntriesToReplace == null)
         return;
      // Replaced entries are removed whole, whatever their platforms.
      for (int i = 0; i < m_vEntriesToReplace.size(); i++)
         oInventory.removeCompInvEntry((OiiiStageCompInvEntry) m_vEntriesToReplace.elementAt(i));
   }

   /**
    * Enters the unit into the stage inventory: its entry, the libraries it uses with the
    * installer versions they need, its archive information and its save state.
    * @param aiPlats the platforms staged
    * @param oFileSizeInfo the sizes of its files, or null
    * @param sSourceLoc where the unit was staged from: the scripts location, or the location
    * of an imported unit
    * @param sTargetLoc the location of the unit in the stage area
    * @exception OiscmAbortException if the run was stopped
    * @exception OiscuTextException if the entry cannot be built
    * @exception IOException if a library cannot be copied
    */
   protected void updateStageInventory(int[] aiPlats, OiisFileSizeInfo oFileSizeInfo,
         String sSourceLoc, String sTargetLoc)
         throws OiscmAbortException, OiscuTextException, IOException
   {
      // Stops before any inventory change if the run was stopped.
      canContinue();
      OiiiStageCompInvEntry oEntry = getInventoryEntry(sTargetLoc, aiPlats, oFileSizeInfo);
      // Libraries are staged after the entry is built and before the versions are recorded, since
      // setMinimumInstallerVersion needs the versions that stageLibraries returns.
      OiiiVersion[] aoVersions = stageLibraries(aiPlats);
      setMinimumInstallerVersion(oEntry, aiPlats, aoVersions);
      OiiiStageArchiveInfo oArchiveInfo = getStageArchiveInfo(aiPlats);
      // Archive information is set only when the subclass supplies some.
      if (oArchiveInfo != null)
         oEntry.setStageArchiveInfo(oArchiveInfo);
      OiscsComponentChangeManager oChanges = m_oInstallUnit.getComponentChangeManager();
      if (oChanges != null)
      {
         oEntry.setSaveTimeTag(oChanges.getLastSavedTag());
         // The unsaved changes are cloned, so later edits through the change manager do not alter
         // what the entry records.
         oEntry.setUnsavedChanges((BitSet) oChanges.getCurrentUnsavedChanges().clone());
      }
      OiiiStageInventory oInventory = m_oStageInfo.getStageInventory();
      // Removing before adding keeps a restaged unit from being listed twice, to the extent that
      // removeCompInvEntry matches the new entry to the old one.
      oInventory.removeCompInvEntry(oEntry);
      oInventory.addCompInvEntry(oEntry);
      OiscuDebug.log("Staged " + sSourceLoc + " to " + sTargetLoc);
   }

   /**
    * Sets the directory that the classes are compiled to: "classes" under the scripts location.
    */
   protected void computeCompilerOutputDir()
   {
      // Needs m_sAbsScriptLocation to be set; a scripts location of /s gives /s/classes in
      // standard form.
      m_sCompilerOutputDir = OiixPathOps.getStandardForm(
         OiixPathOps.concatPath(m_sAbsScriptLocation, "classes"));
   }

   /**
    * Compiles the generated Java sources into the compiler output directory, with the install
    * jar of the unit on the class path, by the compiler named in the system property
    * custom.compiler (called with the class path, the output directory and the sources) or
    * else the built-in one.
    * @param vFiles the generated files
    * @return the class files compiled and the other generated files, to be added to the jar
    * @exception OiscuTextException if the compilation fails
    * @exception OiscmAbortException if the run was stopped
    */
   protected String[] compileSources(Vector vFiles) throws OiscuTextException, OiscmAbortException
   {
      // Recomputed on each call, so a changed scripts location is picked up.
      computeCompilerOutputDir();
      Vector vJava = new Vector();
      Vector vResult = new Vector();
      // Only .java files are compiled; every other generated file goes straight into the result,
      // so with no sources the result is just those files and nothing is compiled.
      for (int i = 0; vFiles != null && i < vFiles.size(); i++)
      {
         String sFile = (String) vFiles.elementAt(i);
         if (sFile.endsWith(".java"))
            vJava.addElement(sFile);
         else
            vResult.addElement(sFile);
      }
      if (vJava.size() > 0)
      {
         canContinue();
         String[] saJava = new String[vJava.size()];
         vJava.copyInto(saJava);
         m_oMesgListener.displayProgressMessage(OisrbResourceLoader.getString("S_STAGE_COMPILING_FILE")
                                                + OiscuHelper.concatStrings(saJava, " "));
         // The output directory is created before either compiler runs.
         OiscgStagerOps.createDirectory(m_sCompilerOutputDir, true);
         // The unit's install jar is on the class path, so generated code can use classes already
         // added to it.
         String sClasspath = getInstallJarLocation();
         boolean bCompiled;
         if (m_oStageInfo.m_sShellCompiler == null)
         {
            bCompiled = new OisctCompilerTool().compile(saJava, m_sCompilerOutputDir, sClasspath);
         }
         else
         {
            // The external compiler gets, in order, its own path, the class path, the output
            // directory and then the sources, so two sources make a five-element command.
            String[] saCommand = new String[saJava.length + 3];
            saCommand[0] = m_oStageInfo.m_sShellCompiler;
            // This JVM's class path comes first, then the install jar.
            saCommand[1] = System.getProperty("java.class.path") + File.pathSeparator + sClasspath;
            saCommand[2] = m_sCompilerOutputDir;
            System.arraycopy(saJava, 0, saCommand, 3, saJava.length);
            // Standard output goes to System.out; the error output is captured and shown only when
            // the compile fails.
            ByteArrayOutputStream oErrors = new ByteArrayOutputStream();
            OiixSpawner oProcess = new OiixSpawner(System.out, oErrors);
            try
            {
               oProcess.execute(saCommand);
            }
            catch (OiixSpawnException e)
            {
               // A spawn failure becomes a text error, and its cause is not kept.
               throw new OiscuTextException("S_SPAWN_ERROR");
            }
            // Any nonzero exit code counts as a failure.
            bCompiled = (oProcess.getResultCode() == 0);
            if (!bCompiled)
               m_oMesgListener.displayProgressMessage(oErrors.toString());
         }
         if (!bCompiled)
            throw new OiscuTextException("S_STAGE_COMPILEFAILED");
         // Every file under the output directory is added, including class files from earlier
         // compiles still lying there.
         addFiles(new File(m_sCompilerOutputDir), vResult);
      }
      String[] saResult = new String[vResult.size()];
      vResult.copyInto(saResult);
      return saResult;
   }

   /** Adds the files under a directory to a list. */
   private static void addFiles(File fDir, Vector vFiles)
   {
      // A missing or unreadable directory lists as null and adds nothing.
      File[] afFiles = fDir.listFiles();
      for (int i = 0; afFiles != null && i < afFiles.length; i++)
      {
         // Recurses depth first and stores each file path in standard form.
         if (afFiles[i].isDirectory())
            addFiles(afFiles[i], vFiles);
         else
            vFiles.addElement(OiixPathOps.getStandardForm(afFiles[i].getPath()));
      }
   }

   /**
    * Returns the class files that generated Java sources compile to; other files are kept.
    * @param vFiles the generated files
    * @return the class files and the other files
    */
   protected String[] computeJavaToClass(Vector vFiles)
   {
      // Maps sources to the class files they would compile to, without compiling anything.
      if (m_sCompilerOutputDir == null)
         computeCompilerOutputDir();
      String[] saFiles = new String[vFiles.size()];
      for (int i = 0; i < saFiles.length; i++)
      {
         String sFile = (String) vFiles.elementAt(i);
         if (sFile.endsWith(".java"))
         {
            // With scripts location /s and package a.b, /s/Foo.java maps to
            // /s/classes/a/b/Foo.class; other files keep their paths.
            String sEntry = getPackageEntry(sFile);
            sFile = OiixPathOps.concatPath(m_sCompilerOutputDir,
                       sEntry.substring(0, sEntry.length() - ".java".length()) + ".class");
         }
         saFiles[i] = sFile;
      }
      return saFiles;
   }

   /**
    * Returns the jar entry names of files: a compiled class keeps its path under the compiler
    * output directory; any other generated file goes under the package of the unit, at its path
    * under the scripts location.
    * @param saFiles the files
    * @return the entry names
    */
   protected String[] getEntryNames(String[] saFiles)
   {
      if (m_sCompilerOutputDir == null)
         computeCompilerOutputDir();
      // The trailing slash keeps a sibling such as /s/classes2 from matching /s/classes.
      String sOutputDir = m_sCompilerOutputDir + "/";
      String[] saEntries = new String[saFiles.length];
      for (int i = 0; i < saFiles.length; i++)
      {
         String sFile = OiixPathOps.getStandardForm(saFiles[i]);
         // /s/classes/a/b/Foo.class becomes a/b/Foo.class; anything outside the output directory
         // is placed through getPackageEntry.
         if (sFile.startsWith(sOutputDir))
            saEntries[i] = sFile.substring(sOutputDir.length());
         else
            saEntries[i] = getPackageEntry(sFile);
      }
      return saEntries;
   }

   /** Returns the entry of a generated file under the package of the unit. */
   private String getPackageEntry(String sFile)
   {
      sFile = OiixPathOps.getStandardForm(sFile);
      String sScripts = OiixPathOps.getStandardForm(m_sAbsScriptLocation);
      // Makes the prefix end at a path boundary.
      if (!sScripts.endsWith("/"))
         sScripts = sScripts + "/";
      // A file outside the scripts location keeps only its name: with package a.b,
      // /s/resources/R.java gives a/b/resources/R.java and /t/x.txt gives a/b/x.txt.
      String sRelative = sFile.startsWith(sScripts) ? sFile.substring(sScripts.length())
                                                    : OiscuHelper.extractFilename(sFile);
      // Leading slashes of the relative part are stripped, so the entry never holds a double slash
      // after the package.
      return m_aCompLocations[2].replace('.', '/') + "/" + sRelative.replaceFirst("^/+", "");
   }

   /** Returns the absolute location of the install jar of the unit. */
   private String getInstallJarLocation()
   {
      // Component locations are relative to the directory that holds the stage inventory, so the
      // jar is that directory joined with m_aCompLocations[1].
      return OiixPathOps.concatPath(
         OiixPathOps.getStandardForm(OiscuHelper.extractFilePath(m_oStageInfo.m_sStgInvLocation)),
         m_aCompLocations[1]);
   }

   /**
    * Adds files to the install jar of the unit, through the shared jar modifier pool.
    * @param saFiles the files
    * @param saEntries their entry names
    * @exception IOException if a file cannot be read
    * @exception OiscuTextException if the copy was canceled
    * @exception OiixJarModifyException if the jar cannot be opened
    */
   protected void addToInstallJar(String[] saFiles, String[] saEntries)
         throws IOException, OiscuTextException, OiixJarModifyException
   {
      // The pool hands out the modifier kept for this jar path, so every add for the unit goes
      // into the same pending modifier; this method does not commit it.
      OiixJarModifier oJarModifier =
         OiixJarModifierPool.getJarModifierPool().get(getInstallJarLocation());
      try
      {
         // Entry names double as the destinations shown in the debug output, and the real file
         // contents are inserted.
         addFilesToJar(oJarModifier, saFiles, saEntries, saEntries, false);
      }
      catch (OiifbCancelException e)
      {
         // A cancel is passed on as a text error carrying its message.
         throw new OiscuTextException(e.getMessage());
      }
   }

   /**
    * Inserts files into a jar. A file without an entry name is left out; with bZeroByte the
    * entries are inserted empty.
    * @param oJarModifier the jar
    * @param saFiles the files
    * @param saEntries their entry names
    * @param saDestEntries their destinations, shown in the debug output
    * @param bZeroByte true to insert empty entries
    * @exception IOException if a file cannot be read
    * @exception OiifbCancelException if the copy was canceled
    * @exception OiixJarModifyException if the jar cannot be changed
    */
   protected void addFilesToJar(OiixJarModifier oJarModifier, String[] saFiles, String[] saEntries,
         String[] saDestEntries, boolean bZeroByte)
         throws IOException, OiifbCancelException, OiixJarModifyException
   {
      for (int i = 0; i < saFiles.length; i++)
      {
         // A null entry name leaves that file out of the jar.
         if (saEntries[i] == null)
            continue;
         File fFile = new File(OiixPathOps.getNativeForm(saFiles[i]));
         OiscuDebug.log("Adding " + saFiles[i] + " as " + saEntries[i] + " for " + saDestEntries[i]);
         // Empty entries still carry the file's modification time, which is 0 for a missing file.
         if (bZeroByte)
            oJarModifier.insertEntryFromStream(new ByteArrayInputStream(new byte[0]), saEntries[i],
                                               fFile.lastModified());
         else
            oJarModifier.insertEntryFromStream(fFile, saEntries[i]);
      }
   }

   /**
    * Generates the resource bundle of the unit into the resources directory of the scripts
    * location, for compilation with the other sources, and copies it to the translations area
    * when translations are generated.
    * @param sComponentRelativePath the location of the unit in the stage area
    * @param sScriptLocation the scripts location
    * @exception OiscmAbortException if the run was stopped
    * @exception OiscuTextException if the resources cannot be generated
    * @exception IOException if a file cannot be written
    */
   protected void generateTranslations(String sComponentRelativePath, String sScriptLocation)
         throws OiscmAbortException, OiscuTextException, IOException
   {
      canContinue();
      // The resources go under the scripts location, so compileSources handles them with the other
      // generated files.
      String sResourceDir = OiixPathOps.concatPath(sScriptLocation, "resources");
      OiscgStagerOps.createDirectory(sResourceDir, false);
      Vector vResources = generateResources(sResourceDir);
      // Listed as generated, so they are compiled and added to the install jar with the rest.
      updateGeneratedFilesList(vResources);
      if (m_bGenerateTranslations && m_oStageInfo.m_sTranslationsArea != null)
      {
         // The translations directory is made only when the run's settings hold no translations
         // location yet; that location lives in the shared stage info, not in the stager.
         if (m_oStageInfo.m_sAbsTranslationsLoc == null)
            createTranslationsDir(sComponentRelativePath);
         String[] saResources = new String[vResources.size()];
         vResources.copyInto(saResources);
         copyToTranslationsArea(
            m_oStageInfo.m_sAbsTranslationsLoc,
            sResourceDir, saResources);
      }
   }

   /**
    * Sets and creates the directory of the unit in the translations area.
    * @param sComponentRelativePath the location of the unit in the stage area
    * @exception OiscuTextException if the directory cannot be created
    */
   protected void createTranslationsDir(String sComponentRelativePath) throws OiscuTextException
   {
      // Stored in the stage info, where extractHelpFiles and extractResources read it: area /tr
      // with unit path a/b gives /tr/a/b.
      m_oStageInfo.m_sAbsTranslationsLoc =
         OiixPathOps.concatPath(m_oStageInfo.m_sTranslationsArea, sComponentRelativePath);
      // The session flag is set only when the directory did not exist before, so a directory
      // already there is never marked as created here.
      if (!new File(OiixPathOps.getNativeForm(m_oStageInfo.m_sAbsTranslationsLoc)).exists())
      {
         OiscgStagerOps.createDirectory(m_oStageInfo.m_sAbsTranslationsLoc, false);
         m_bTranslationsAreaCreatedInThisSession = true;
      }
   }

   /**
    * Copies files into a directory of the translations area, by their file names.
    * @param sDestDir the directory
    * @param sSourceDir the directory that bare file names are found in
    * @param saFiles the files; null elements are left out
    * @exception OiscuTextException if a file cannot be copied
    */
   protected void copyToTranslationsArea(String sDestDir, String sSourceDir, String[] saFiles)
         throws OiscuTextException
   {
      OiscgStagerOps.createDirectory(sDestDir, false);
      for (int i = 0; i < saFiles.length; i++)
      {
         if (saFiles[i] == null)
            continue;
         String sSource = saFiles[i];
         // A bare file name, with no parent, is resolved against sSourceDir; a path is used as
         // given.
         if (new File(OiixPathOps.getNativeForm(sSource)).getParent() == null)
            sSource = OiixPathOps.concatPath(sSourceDir, sSource);
         // Files land under their file names only, so two sources with the same name end up as one
         // file, the later copy winning.
         OiscgStagerOps.copyFile(sSource,
            OiixPathOps.concatPath(sDestDir, OiscuHelper.extractFilename(sSource)));
      }
   }

   /**
    * Copies the help pages of an imported unit into the English help directory of its
    * translations area: from its help jar for a unit staged before 2.x, else from the help
    * directory of its package in its install jar.
    * @param sComponentRelativePath the location of the unit in the stage area
    * @param sJarLocation the help jar, or the install jar of the unit
    * @param bVersionPre2x true for a unit staged before 2.x
    * @param ml the listener of the progress messages
    * @exception OiscuTextException if the translations directory cannot be created
    * @exception IOException if the jar cannot be read
    */
   protected void extractHelpFiles(String sComponentRelativePath, String sJarLocation,
         boolean bVersionPre2x, OiscgIMessageListener ml) throws OiscuTextException, IOException
   {
      if (m_oStageInfo.m_sAbsTranslationsLoc == null)
         createTranslationsDir(sComponentRelativePath);
      // Help pages always land under help/en/ of the translations directory.
      String sHelpDir = m_oStageInfo.m_sAbsTranslationsLoc + "/help/en/";
      OiscgStagerOps.createDirectory(sHelpDir, false);
      // A pre-2.x help jar passes no entry directory; otherwise only the help directory of the old
      // package is extracted, such as a/b/help/ for package a.b.
      String sEntryDir = bVersionPre2x ? null : getOldPackagePath() + "/help/";
      // A missing jar is skipped, but the finished message is still shown.
      if (new File(OiixPathOps.getNativeForm(sJarLocation)).isFile())
         OisctJarTool.extractFilesFromJar(sJarLocation, new String[] {".html", ".htm"}, sEntryDir,
                                          sHelpDir);
      ml.displayProgressMessage(OisrbResourceLoader.getString("S_STAGE_FINISHED_COPY") + sHelpDir);
   }

   /**
    * Copies the resource bundle of an imported unit staged before 2.x into the resources
    * directory of its translations area, from the jars of its resources directory.
    * @param sOldLoc the location of the unit in the stage area it comes from
    * @param bVersionPre2x true for a unit staged before 2.x
    * @exception IOException if a jar cannot be read
    * @exception OiscuTextException if the directory cannot be created
    */
   protected void extractResourcesFromCompRes(String sOldLoc, boolean bVersionPre2x)
         throws IOException, OiscuTextException
   {
      // Every .jar in the resources directory beside the old location is extracted, with no entry
      // directory.
      String sResDir = OiscgStagerOps.extractFilepath(sOldLoc) + "resources/";
      File[] afJars = new File(OiixPathOps.getNativeForm(sResDir)).listFiles();
      for (int i = 0; afJars != null && i < afJars.length; i++)
      {
         if (afJars[i].getName().endsWith(".jar"))
            extractResources(afJars[i].getPath(), null);
      }
   }

   /**
    * Copies the resource bundle of an imported unit into the directory of its
    * translations area, from its package of resources in its install jar.
    * @param sOldLoc the install jar of the unit in the stage area it comes from
    * @param bVersionPre2x true for a unit staged before 2.x
    * @param sPackage the package of the resources, such as "package a.b.resources;"
    * @exception IOException if the jar cannot be read
    * @exception OiscuTextException if the directory cannot be created
    */
   protected void extractResourcesFromCompRes(String sOldLoc, boolean bVersionPre2x,
         String sPackage) throws IOException, OiscuTextException
   {
      // Accepts a package statement or a bare name: "package a.b.resources;" and "a.b.resources"
      // both give the entry directory a/b/resources/.
      String sName = sPackage.trim();
      if (sName.startsWith("package "))
         sName = sName.substring("package ".length()).trim();
      if (sName.endsWith(";"))
         sName = sName.substring(0, sName.length() - 1).trim();
      extractResources(sOldLoc, sName.replace('.', '/') + "/");
   }

   /** Extracts the resource sources and properties of a jar into the translations area. */
   private void extractResources(String sJar, String sEntryDir) throws IOException, OiscuTextException
   {
      // Requires m_sAbsTranslationsLoc to be set first, as createTranslationsDir does; resources
      // go straight into that directory.
      String sResDir = m_oStageInfo.m_sAbsTranslationsLoc + "/";
      OiscgStagerOps.createDirectory(sResDir, false);
      // A jar that is not a file is skipped, and only .properties and .java entries are extracted.
      if (new File(OiixPathOps.getNativeForm(sJar)).isFile())
         OisctJarTool.extractFilesFromJar(sJar, new String[] {".properties", ".java"}, sEntryDir,
                                          sResDir);
   }

   /** Returns the package path of the unit in the stage area it comes from. */
   private String getOldPackagePath()
   {
      // Requires m_oOldStageCompInvEntry, which is set only while an imported unit is staged.
      return OiiiTargetAreaControl.genPackageName(m_oOldStageCompInvEntry.getCompInstallID())
                .replace('.', '/');
   }

   /**
    * Copies the install jar of an imported unit staged before 2.x into its new location.
    * @param sOldLoc the location of the unit in the stage area it comes from
    * @param sNewLoc the new location of the unit, relative to the stage directory
    * @exception OiscuTextException if the jar cannot be copied
    */
   protected void copyCompInsJar(String sOldLoc, String sNewLoc) throws OiscuTextException
   {
      // Only the file name of the recorded jar is used; the jar is looked for in the old
      // location's directory and copied under the new location, resolved against the stage
      // inventory location.
      String sJarName = OiscuHelper.extractFilename(m_oOldStageCompInvEntry.getJarName());
      OiscgStagerOps.copyFile(OiscgStagerOps.extractFilepath(sOldLoc) + sJarName,
         OiscgStagerOps.getAbsPath(m_oStageInfo.m_sStgInvLocation, sNewLoc) + sJarName);
      m_oMesgListener.displayProgressMessage(
         OisrbResourceLoader.getString("S_STAGE_FINISHED_COPY") + sJarName);
   }

   /**
    * Copies the resources directory of an imported unit staged before 2.x into its new
    * location.
    * @param sOldLoc the location of the unit in the stage area it comes from
    * @param sNewLoc the new location of the unit, relative to the stage directory
    * @exception OiscuTextException if a file cannot be copied
    */
   protected void copyCompResJar(String sOldLoc, String sNewLoc) throws OiscuTextException
   {
      // The new directory is made before its resources subdirectory is copied into it.
      String sNewDir = OiscgStagerOps.getAbsPath(m_oStageInfo.m_sStgInvLocation, sNewLoc);
      OiscgStagerOps.createDirectory(sNewDir, false);
      OiscgStagerOps.copyDirs(OiscgStagerOps.extractFilepath(sOldLoc) + "resources/",
                              sNewDir + "resources/");
      m_oMesgListener.displayProgressMessage(
         OisrbResourceLoader.getString("S_STAGE_FINISHED_COPY") + "resources");
   }

   /**
    * Copies the entries of an imported unit from its install jar in the stage area it comes
    * from into its new install jar. A unit staged before 2.x has its whole jar copied instead.
    * @param bVersionPre2x true for a unit staged before 2.x
    * @exception IOException if a jar cannot be read
    * @exception OiscuTextException if the copy was canceled
    * @exception OiixJarModifyException if the new jar cannot be opened
    */
   protected void copyImportedUnitEntries(boolean bVersionPre2x)
         throws IOException, OiscuTextException, OiixJarModifyException
   {
      // A pre-2.x unit has its whole jar copied by copyCompInsJar, so nothing is copied entry by
      // entry.
      if (bVersionPre2x)
         return;
      // The old jar sits in the directory of the unit's staged location, under the name recorded
      // in the old inventory entry.
      String sOldJar = OiixPathOps.concatPath(
         OiscgStagerOps.extractFilepath(m_oInstallUnit.getStagedLocation()),
         m_oOldStageCompInvEntry.getJarName());
      // The trailing slash keeps a sibling package such as a/b2 out when copying a/b.
      String sPackage = getOldPackagePath() + "/";
      OiixJarModifier oJarModifier =
         OiixJarModifierPool.getJarModifierPool().get(getInstallJarLocation());
      ZipFile oJar = new ZipFile(OiixPathOps.getNativeForm(sOldJar));
      try
      {
         for (Enumeration e = oJar.entries(); e.hasMoreElements();)
         {
            ZipEntry oEntry = (ZipEntry) e.nextElement();
            // Directory entries and entries outside the old package are skipped.
            if (oEntry.isDirectory() || !oEntry.getName().startsWith(sPackage))
               continue;
            InputStream in = oJar.getInputStream(oEntry);
            try
            {
               // Entries keep their names and times, so the copied classes stay under the old
               // package path.
               oJarModifier.insertEntryFromStream(in, oEntry.getName(), oEntry.getTime());
            }
            finally
            {
               // Each entry stream is closed even when the insert fails or is canceled.
               in.close();
            }
         }
      }
      catch (OiifbCancelException e)
      {
         // A cancel becomes a text error, and the finally below still closes the jar.
         throw new OiscuTextException(e.getMessage());
      }
      finally
      {
         oJar.close();
      }
   }
}
