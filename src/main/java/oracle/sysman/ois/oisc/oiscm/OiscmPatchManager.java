/*
 * Keeps one shared registry of the open patches and patchsets, and opens, registers, closes and
 * saves them. Patches are grouped by base component ID in a hashtable of OiscmCmpPatchGroup
 * objects, while patchsets sit in a single unique vector. Opening a file checks its install unit
 * type, reads it, sets its location to the canonical path and then registers it; closing a patch
 * removes it from its group and drops the group once it is empty. openPatches works through a
 * queue of locations, following patch dependees and passing component locations to the component
 * manager, and then joins the errors it met into one string. openPatch calls the component manager
 * without a null check, so setComponentManager must come first.
 */
package oracle.sysman.ois.oisc.oiscm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiPatchSetInstallID;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentFileManager;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuIncorrectDataException;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

public class
  OiscmPatchManager
{
    /**
     * The single instance returned by getPatchManager, built on its first call.
     */
    private static OiscmPatchManager s_oThisObject = null;

    /**
     * At most one listener is held; while it is null, postMessage drops every progress message.
     */
    private OiscgIMessageListener m_oMessageListener;

    /**
     * Null until setComponentManager is called; openPatch upgrades libraries through it and
     * openPatches opens dependee components through it.
     */
    private OiscmComponentManager m_oComponentManager;

    /**
     * Maps the base component install ID of a patch to the OiscmCmpPatchGroup holding that
     * component's open patches; close(OiscsPatch) removes an entry once its group is empty.
     */
    private MyHashtable m_oOpenPatchGroups;

    /**
     * Open patchsets in the order they were added; the isPatchsetOpen and close(OiscsPatchset)
     * lookups scan it from the start.
     */
    private OiscuUniqueVector m_oOpenPatchsets;

    private int m_iFileBuffer = 4096;

    /**
     * Work queue for openPatches, read from the head. It starts with the given location strings,
     * and OiscsPatchDependeeInfo entries for dependees found along the way are appended to its
     * tail. It is null outside a run.
     */
    private Vector m_oPatchesToOpen;

    /**
     * Component locations collected during openPatches, opened in one batch after the queue is
     * empty.
     */
    private Vector m_oDependeeComps;

    /**
     * Errors met in the current openPatches run: OiscsErrorElem objects, plain message strings, or
     * the queue element itself for a location of unknown type.
     */
    private Vector m_oErrorPatches;

    /**
     * Patches opened by openPatch in the current openPatches run, in the order they were opened.
     */
    private Vector m_oOpenedPatches;

    /**
     * The bOpenDeps flag of the running openPatches call; it decides whether an opened patch's
     * dependees are queued.
     */
    private boolean m_bOpenDependees;

    /**
     * The listener is stored first; both registries start empty and grow by 10 entries at a time.
     */
    protected
      OiscmPatchManager(OiscgIMessageListener ml)
    {
        addMessageListener(ml);

        m_oOpenPatchGroups = new MyHashtable();

        m_oOpenPatchsets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset", 10, 10);

        m_oComponentManager = null;
    }

    /**
     * The listener counts only on the first call, which builds the instance; later calls return
     * that instance and ignore ml, so to change the listener call addMessageListener.
     */
    public static OiscmPatchManager
      getPatchManager(OiscgIMessageListener ml)
    {
        if (s_oThisObject == null)
        {

            s_oThisObject = new OiscmPatchManager(ml);
        }
        return s_oThisObject;
    }


    /**
     * Replaces the current listener rather than adding a second one.
     */
    public synchronized void
      addMessageListener(OiscgIMessageListener ml)
    {
        m_oMessageListener = ml;
    }

    /**
     * Clears the listener whatever ml is passed, even a listener other than the current one.
     */
    public synchronized void
      removeMessageListener(OiscgIMessageListener ml)
    {
        m_oMessageListener = null;
    }

    public void
      setComponentManager(OiscmComponentManager oCmpManager)
    {
        m_oComponentManager = oCmpManager;
    }

    private void
      postMessage(final String sMsg)
    {
        if (m_oMessageListener != null)
        {
            m_oMessageListener.displayProgressMessage(sMsg);
        }
    }

    /**
     * Returns the live table itself, so any change the caller makes to it changes the manager's
     * state.
     */
    public Hashtable
      getPatchesTable()
    {
        return m_oOpenPatchGroups;
    }

    /**
     * Returns the group's own vector. It returns null both for a null ID and for a component that
     * has no open group.
     */
    public OiscuUniqueVector
      getPatches(OiiiCompInstallID oCompID)
    {
        if (oCompID == null)
        {
            return null;
        }

        OiscmCmpPatchGroup oPatchGroup =  (OiscmCmpPatchGroup) m_oOpenPatchGroups.get(oCompID);
        if ( oPatchGroup != null)
            return oPatchGroup.getPatches();

        return null;
    }

    /**
     * Builds a new vector holding the patches of every group. If a group's patches cannot be
     * added, the exception is logged and the loop moves on to the next group. With no groups open
     * the result is empty, not null.
     */
    public OiscuUniqueVector
      getPatches()
    {
        if (m_oOpenPatchGroups == null)
            return null;

        OiscuUniqueVector patches = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatch", 10, 10);

        for (final Enumeration enumeration = m_oOpenPatchGroups.elements(); enumeration.hasMoreElements();)
        {
            try
            {
                final OiscmCmpPatchGroup oGroup =  (OiscmCmpPatchGroup) enumeration.nextElement();
                patches.addElements(oGroup.getPatches());
            }
            catch (OiscuCannotAddException exp)
            {
                OiscuDebug.log(exp);
            }
        }

        return patches;
    }

    /**
     * Null when no patch of that component is open.
     */
    public OiscmCmpPatchGroup
      getPatchGroup(OiiiCompInstallID oCompID)
    {
        return (OiscmCmpPatchGroup) m_oOpenPatchGroups.get(oCompID);
    }

    /**
     * Returns a new vector of the groups. Their order follows the hashtable's enumeration, not the
     * order in which they were opened.
     */
    public OiscuUniqueVector
      getAllPatchGroups()
    {
        if (m_oOpenPatchGroups == null)
            return null;

        OiscuUniqueVector oGroupVector =
            new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscm.OiscmCmpPatchGroup", 10, 10);

        for (final Enumeration enumeration = m_oOpenPatchGroups.elements(); enumeration.hasMoreElements();)
        {
            try
            {
                oGroupVector.addElement(enumeration.nextElement());
            }
            catch (OiscuCannotAddException exp)
            {
                OiscuDebug.log(exp);
            }
        }

        return oGroupVector;
    }

    /**
     * Reads a patch without registering it. It returns null when the file's unit type is not 2,
     * when the read gives null, or when the read throws OiscuFatalException. An IOException is
     * rethrown with a localised message naming the path, and any other exception becomes a
     * StreamCorruptedException.
     */
    public static OiscsPatch
      openPatchFromFile(String sPatchPath) throws IOException
    {
        ObjectInputStream oStream = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;

        OiscsPatch oPatch = null;

        try
        {
            // openPatches sends a location here only when it ends in the extension for this same
            // type code 2, so other install units stop here.
            int unitType = OiscsComponentFileManager.getInstallUnitType(sPatchPath);
            if (unitType != 2)
                return null;

            oPatch = (OiscsPatch)  OiscsPatch.read(sPatchPath);

            if ((oPatch == null) || (sPatchPath == null))
                return null;

            // The stored location is canonical, so a path such as dir/sub/../p resolves to the
            // absolute dir/p. getCanonicalPath can throw an IOException, which the catch below
            // rewraps like a read error.
            File file = new File(sPatchPath);
            sPatchPath = file.getCanonicalPath();
            file = null;

            oPatch.setLocation(sPatchPath);

            // The previous save location is cleared, so the patch now carries only the location it
            // was read from.
            oPatch.setPreviousSaveLocation(null);
            return oPatch;
        }
        catch (OiscuFatalException e1)
        {
            return null;
        }
        catch (IOException e)
        {
            String[] args = { sPatchPath };
            String msg = MessageFormat.format (OisrbResourceLoader.getString("S_SERIALISATION_ERROR"), args);
            throw new IOException(msg);
        }
        catch (Exception exp)
        {
            String[] args = { sPatchPath };
            String msg = MessageFormat.format (OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR"), args);
            throw new StreamCorruptedException(msg + exp.getMessage());
        }

    }

    /**
     * Rejects a null path or one ending in compIns.jar, posts progress, and requires the file to
     * exist. It then reads and registers the patch, upgrades libraries through the component
     * manager, and finally posts the opened message.
     */
    public synchronized OiscsPatch
      openPatch(String sPatchPath) throws OiscuTextException, IOException,
      OiscuCannotAddException
    {
        OiscuCannotAddException exception = null;

        if ((sPatchPath == null) || ( sPatchPath.endsWith("compIns.jar")))
        {
            throw new OiscuTextException("S_ILLEGAL_PATCH_LOCATION");
        }

        postMessage(OisrbResourceLoader.getString("S_OPENING_PATCH") + sPatchPath);

        // Checking existence first makes a missing file fail with a file-not-found IOException
        // rather than with whatever error the read would raise.
        File f = new File(sPatchPath);
        if (f.exists() == false)
        {
            String[] args = { sPatchPath };

            final String msg = MessageFormat.format (OisrbResourceLoader.getString("S_IO_EXCEPTION_FILE_NOT_FOUND"), args);

            throw new IOException(msg);
        }
        else
        {
            OiscsPatch oPatch = openPatchFromFile(sPatchPath);
            if (oPatch == null)
            {
                // A null result covers a wrong unit type, a null read and an OiscuFatalException
                // during the read.
                throw new OiscuTextException("S_WRONG_TYPE_FOR_PATCH");
            }
            else
            {
                try
                {
                    // Registration comes before the library upgrade, so a patch refused by its
                    // group throws here: the upgrade and the opened message are then skipped.
                    addToOpenPatches(oPatch);
                }
                catch(OiscuCannotAddException e)
                {
                    throw e;
                }

                // upgrade to highest version of libs in open comps
                // that have higher version
                m_oComponentManager.upgradeLibsToHighestVersion(oPatch);


                // The opened message is posted only when the patch has a display name.
                if (oPatch.getDisplayName() != null)
                {
                    String[] args = { oPatch.getDisplayName() };
                    String msg = MessageFormat.format (OisrbResourceLoader.getString("S_PATCH_OPENED"), args);
                    postMessage(msg);
                }
                return oPatch;
            }
        }
    }

    /**
     * Files the patch under its getBaseID in the group table, creating the table if needed, and
     * logs where the patch came from. A null patch returns null without any change.
     */
    public synchronized OiscsPatch
      addToOpenPatches(OiscsPatch oPatch) throws OiscuCannotAddException
    {
        if (oPatch == null)
        {
            return null;
        }

        if (m_oOpenPatchGroups == null)
        {
            m_oOpenPatchGroups = new MyHashtable();
        }

        OiiiCompInstallID oCompID = oPatch.getBaseID();
        OiscmCmpPatchGroup oPatchGroup = (OiscmCmpPatchGroup)
            m_oOpenPatchGroups.get(oCompID);
        String compDefn = " Internal Name = " + oPatch.getInternalName() + ", External Name = "
            + oPatch.getName()+ ", Version = " + oPatch.getVersion()
            + ", Build Number = "+ oPatch.getBuildNumber();
        if (oPatch.isImported())
        {
            compDefn += ", from staging area " + oPatch.getStagedLocation();
            OiscuDebug.print("Importing Patch whose "+compDefn);
        }
        else
        {
            String sLoc = oPatch.getLocation();
            // A patch that is not imported must have a non-null location; the location "." is
            // logged as a patch being created rather than opened from a file.
            if (sLoc.equals("."))
                OiscuDebug.print("Creating Patch whose "+compDefn);
            else
            {
                compDefn += ", from " + OiixPathOps.getStandardForm(sLoc);
                OiscuDebug.print("Successfully Opened Patch whose "+compDefn);
            }
        }

        // When the component already has a group, the result, or the OiscuCannotAddException,
        // comes from that group's addPatch.
        if (oPatchGroup != null)
        {
            return oPatchGroup.addPatch(oPatch);
        }

        // The new group is put into the table only after addPatch succeeds, so a refused patch
        // leaves no empty group behind.
        OiscmCmpPatchGroup oGroup = new OiscmCmpPatchGroup();
        oGroup.addPatch(oPatch);
        m_oOpenPatchGroups.put(oCompID, oGroup);

        return oPatch;
    }

    /**
     * Finds the group by the component install ID taken from the patch ID, then lets the group
     * decide; a null ID or a missing group gives false.
     */
    public synchronized boolean
      isPatchOpen(OiiiPatchInstallID oPatchID)
    {
        if (oPatchID == null)
        {
            return false;
        }

        final OiiiCompInstallID oCmpID = oPatchID.getCompInstallID();

        if (m_oOpenPatchGroups.containsKey(oCmpID))
        {
            OiscmCmpPatchGroup oPatchGroup =
                (OiscmCmpPatchGroup) m_oOpenPatchGroups.get(oCmpID);

            return oPatchGroup.isPatchOpen(oPatchID);
        }

        return false;
    }

    /**
     * As the one-argument form, but oOldID is passed on to the group's two-argument isPatchOpen,
     * which decides how it is used.
     */
    public synchronized boolean
      isPatchOpen(OiiiPatchInstallID oPatchID, OiiiPatchInstallID oOldID)
    {
        if (oPatchID == null)
        {
            return false;
        }

        OiiiCompInstallID oCmpID = oPatchID.getCompInstallID();

        if (m_oOpenPatchGroups.containsKey(oCmpID))
        {
            OiscmCmpPatchGroup oPatchGroup =
                (OiscmCmpPatchGroup) m_oOpenPatchGroups.get(oCmpID);

            return oPatchGroup.isPatchOpen(oPatchID, oOldID);
        }

        return false;
    }

    /**
     * Casts the patch's ID to OiiiPatchInstallID, so the patch must carry a patch install ID.
     */
    public synchronized boolean
      isPatchOpen(OiscsPatch oPatch)
    {
        if (oPatch == null)
        {
            return false;
        }

        return isPatchOpen((OiiiPatchInstallID) oPatch.getID());
    }

    /**
     * A null patch returns quietly. Otherwise the patch must be in a group keyed by the component
     * install ID of its ID, or OiscuNoSuchObjectException is thrown.
     */
    public synchronized void
      close(OiscsPatch oPatch) throws OiscuNoSuchObjectException
    {

        if (oPatch == null)
        {
            return;
        }

        if (m_oOpenPatchGroups != null)
        {
            OiiiPatchInstallID oPatchID =
                (OiiiPatchInstallID) oPatch.getID();

            OiiiCompInstallID oCmpID = oPatchID.getCompInstallID();

            if (m_oOpenPatchGroups.containsKey(oCmpID))
            {
                OiscmCmpPatchGroup oPatchGroup =
                    (OiscmCmpPatchGroup) m_oOpenPatchGroups.get(oCmpID);

                if (oPatchGroup != null)
                {
                    OiscuDebug.print("Closing Patch whose Internal Name = " + oPatch.getInternalName() +", External Name= " + oPatch.getName() + ", Version = " + oPatch.getVersion());

                    oPatchGroup.close(oPatch);

                    // An empty group is cleaned up and removed, so getPatches and
                    // getAllPatchGroups no longer report that component.
                    if (oPatchGroup.getGroupSize()== 0)
                    {
                        oPatchGroup.cleanup();
                        m_oOpenPatchGroups.remove(oCmpID);
                    }

                    return;
                }
            }
        }

        throw new OiscuNoSuchObjectException("S_PATCH_NOT_OPEN", oPatch, null);

    }

    /**
     * Logs each open patch and then clears the whole group table in one step, without calling
     * cleanup on each group. When no patches are found, the table is left untouched.
     */
    public synchronized void
      closeAll()
    {
        if (m_oOpenPatchGroups != null)
        {
            OiscuUniqueVector oPatches = getPatches();
            if ((oPatches != null)&&(oPatches.size()> 0))
            {
                OiscuDebug.print("Closing all patches...");
                for (int i = 0; i< oPatches.size(); i++)
                {
                    OiscsPatch oPatch = (OiscsPatch)oPatches.elementAt(i);
                    OiscuDebug.print("Closing Patch whose Internal Name = " + oPatch.getInternalName() +", External Name= " + oPatch.getName() + ", Version = " + oPatch.getVersion());
                }
                OiscuDebug.print("");
                m_oOpenPatchGroups.clear();
            }
        }
    }


    /**
     * Saves from the last element to the first and silently skips imported patches. Each failure
     * adds a message and the loop goes on; OiscuTextException messages are prefixed with the
     * patch's display name. When vErrMsgs is null, messages go to a local vector the caller never
     * sees.
     */
    public synchronized void
      savePatches(Vector vPatches, Vector vErrMsgs)
    {
        if (vPatches == null)
        {
            return;
        }

        final int nPatches = vPatches.size();

        if (vErrMsgs == null)
        {
            vErrMsgs = new Vector(nPatches);
        }

        for (int i = nPatches - 1; i >= 0; i--)
        {
            OiscsPatch oPatch = (OiscsPatch)vPatches.elementAt(i);

            if (oPatch.isImported() == false)
            {
                try
                {
                    save(oPatch);
                }
                catch(IOException e)
                {
                    vErrMsgs.addElement(e.getMessage());
                }
                catch(OiscuIncorrectDataException e)
                {
                    vErrMsgs.addElement(e.getMessage());
                }
                catch(OiscuTextException e)
                {
                    final String sMsg = oPatch.getDisplayName() + ": " + e.getMessage();
                    vErrMsgs.addElement(sMsg);
                }
            }
        }
    }

    /**
     * Logs the start time, refuses imported patches and the location ".", normalises separators
     * and creates missing parent folders, then lets the patch write itself. The stop time is
     * logged only if the save succeeds.
     */
    public synchronized void
      save(OiscsPatch oPatch) throws IOException, OiscuIncorrectDataException, OiscuTextException
    {
        if (oPatch == null)
        {
            return;
        }
        OiscuTimeLogger.getTimeLogger().logTime(oPatch, OiscuTimeLogger.SAVE, OiscuTimeLogger.START);

        if (oPatch.isImported())
        {
            String[] args = {oPatch.getDisplayName() };
            throw new OiscuIncorrectDataException("S_CANNOT_SAVE_IMPORTED_PATCHSET", args, oPatch);
        }

        if (oPatch.getLocation().equals("."))
        {
            String[] args = { oPatch.getDisplayName(), oPatch.getLocation() };

            throw new OiscuIncorrectDataException("S_INCORRECT_FILENAME_SPECIFIED", args, oPatch);
        }

        String sLocation = oPatch.getLocation();

        // Both separator characters become the platform's own; on a system that uses '/', a\b/p
        // becomes a/b/p.
        sLocation = sLocation.replace('\\', File.separatorChar);
        sLocation = sLocation.replace('/', File.separatorChar);

        postMessage(OisrbResourceLoader.getString("S_SAVING_PATCH") + sLocation);

        File f = new File(sLocation);
        String loc = f.getParent();
        // Create missing parent directories first, so the patch can write its file; a location
        // with no folder is in the current one, as a component's is.
        if (loc != null && new File(loc).exists() == false)
        {
            File locDir = new File(loc);
            locDir.mkdirs();
        }

        // Exceptions from the patch's own save propagate unchanged to the caller.
        oPatch.save();
        OiscuTimeLogger.getTimeLogger().logTime(oPatch, OiscuTimeLogger.SAVE, OiscuTimeLogger.STOP);
    }

    /**
     * The patch must already be open; its dependee locations are then opened with their own
     * dependees followed, and the text of the errors met is appended to sErrorMsgs.
     */
    public Vector
      openDependeesOfPatch(OiscsPatch oPatch, StringBuffer sErrorMsgs) throws OiscuNoSuchObjectException, OiscuTextException
    {
        // Uses the synchronized isPatchOpen; the patch itself is not reopened and is not part of
        // the returned vector.
        if ( isPatchOpen(oPatch) == false )

            throw  new OiscuNoSuchObjectException("S_PATCH_NOT_OPEN", oPatch, null);

        // openPatches casts each element to String, so this vector must hold location strings.
        final Vector vLocations = oPatch.getDependeeLocations();

        return openPatches(vLocations, true, sErrorMsgs);

    }


    // Opens the patches at the given locations and, if requested, their dependees;
    // returns the patches that were opened and appends the text of the errors met to sErrorMsgs.

    public Vector
      openPatches( final Vector vLocations, final boolean bOpenDeps, StringBuffer sErrorMsgs )
    {

        // initialise ALL member variables as these are NOT necessarily re-initialised
        m_oDependeeComps = new Vector(5,5);
        // These fields carry state between the loop and the later steps of a single run and are
        // reset to null at the end.
        m_oErrorPatches = new Vector(5,5);
        m_oOpenedPatches = new Vector(5, 5);
        m_bOpenDependees = bOpenDeps;

        // vLocations must not be null; an empty vector skips the loop and leads to a null result.
        final int nPatches = vLocations.size();
        m_oPatchesToOpen = new Vector(nPatches, 5);

        String currPatchPath = null;
        OiscsPatch currPatch = null;
        OiscsPatchDependeeInfo currDep = null;

        for ( int i = 0; i < nPatches; i++ )
        {
            currPatchPath = (String) vLocations.elementAt(i);

            // The given locations fill the queue first, and dependees are appended to its tail, so
            // processing is breadth-first. For example, with locations P1 and P2, where P1 depends
            // on patch P3, the order is P1, P2, P3.
            m_oPatchesToOpen.addElement(new String(currPatchPath));

        }


        Object oElement;

        // Each branch removes the head before the next pass: openPatch either returns a patch or
        // throws, and every catch removes the head too.
        while ( m_oPatchesToOpen != null && m_oPatchesToOpen.size() > 0 )
        {

            oElement = m_oPatchesToOpen.elementAt(0);

            if ( oElement instanceof OiscsPatchDependeeInfo )
            {
                currDep = (OiscsPatchDependeeInfo) oElement;
                currPatchPath = currDep.getDependeeLoc();
            }
            else
                currPatchPath = (String) oElement;

            // A null or "." location gets an error element with its message and is dropped.
            if ((currPatchPath == null)||(currPatchPath.equals(".")))
            {
                final String sErrMsg = new String(OisrbResourceLoader.getString("S_ILLEGAL_PATCH_LOCATION")
                    + " " + currPatchPath);
                m_oErrorPatches.addElement(new OiscsErrorElem(sErrMsg));
                m_oPatchesToOpen.removeElementAt(0);
                continue;
            }
            // Only locations with the patch extension are opened here; any other location goes to
            // the branch below.
            if ( currPatchPath.endsWith( OiscsInstallUnit.getFileNameExtension(2) ))
            {
                try
                {
                    currPatch = openPatch(currPatchPath);
                    if ( currPatch != null)
                    {
                        if ( m_oOpenedPatches == null )
                            m_oOpenedPatches = new Vector(10);

                        m_oOpenedPatches.addElement(currPatch);
                        m_oPatchesToOpen.removeElementAt(0);
                    }

                }
                catch(OiscuTextException e)
                {
                    m_oPatchesToOpen.removeElementAt(0);
                    m_oErrorPatches.addElement(e.getMessage());
                    continue;
                }
                catch(IOException e)
                {
                    m_oPatchesToOpen.removeElementAt(0);
                    m_oErrorPatches.addElement(e.getMessage());
                    continue;
                }
                catch(OiscuCannotAddException e)
                {
                    // A refused add is reported only for a location given by the caller; a
                    // dependee that cannot be added, for example one already open, is dropped
                    // without a message.
                    m_oPatchesToOpen.removeElementAt(0);
                    if ( oElement instanceof String )
                        m_oErrorPatches.addElement(e.getMessage());
                    continue;
                }


                // get the dependees if they are to be opened
                if ( currPatch != null && m_bOpenDependees == true)
                {
                    // Describes the patch just opened; it is used only in the error elements of
                    // its dependees.
                    OiscsComponentPathInfo oDependentInfo = new OiscsComponentPathInfo(currPatch.getDisplayName(),
                        currPatchPath, currPatch.getID());

                    OiscsComponentPathInfo oDependeeeInfo = null;
                    OiscsPatchDependeeInfo oPatchDependeeInfo = null;
                    String sDependeeLoc = null;
                    OiscsErrorElem oErrorElem = null;

                    OiscsPatchDependencies oPatchDeps = currPatch.getPatchDependencies();

                    if ( oPatchDeps != null )
                        for ( int i = 0; i < oPatchDeps.getSize(); i++)
                        {
                            oPatchDependeeInfo = oPatchDeps.getDependencyAt(i);

                            // Each dependee location must be non-null, as endsWith is called on it
                            // directly.
                            sDependeeLoc = oPatchDependeeInfo.getDependeeLoc();

                            if ( sDependeeLoc.endsWith( OiscsInstallUnit.getFileNameExtension(2) ))
                            {
                                // Patch dependees are queued as OiscsPatchDependeeInfo rather than
                                // as strings, which keeps a dependee's failed add silent (see the
                                // OiscuCannotAddException catch).
                                m_oPatchesToOpen.addElement(oPatchDependeeInfo);
                            }

                            else if ( sDependeeLoc.endsWith( OiscsInstallUnit.getFileNameExtension(1) ))
                            {
                                m_oDependeeComps.addElement(sDependeeLoc);
                            }
                            else
                            {
                                // The message for a dependee of unknown type names the dependent
                                // patch's path, while the element itself records both the dependee
                                // and the dependent.
                                final String sErrMsg = new String(OisrbResourceLoader.getString("S_ILLEGAL_PATCH_LOCATION")
                                    + " " + currPatchPath);
                                oErrorElem = new OiscsErrorElem(oPatchDependeeInfo.getDependee(),
                                    oDependentInfo,  sErrMsg);
                                m_oErrorPatches.addElement(oErrorElem);
                            }


                        }


                } // end of if patch

            } // if Patch installunit

            else
            {
                // A component location is collected for the later batch; any other location stores
                // the queue element itself in the error list.
                if ( currPatchPath.endsWith( OiscsInstallUnit.getFileNameExtension(1) ))
                {
                    m_oDependeeComps.addElement(currPatchPath);
                }
                else
                {
                    new String(OisrbResourceLoader.getString("S_INVALID_INSTALLUNIT_TYPE") + currPatchPath);
                    m_oErrorPatches.addElement(oElement);
                }
                m_oPatchesToOpen.removeElementAt(0);
                continue;
            }
        }

        // now open all the dependee components
        if (( m_oDependeeComps != null ) && (m_oDependeeComps.size() > 0) && (m_oComponentManager != null))
        {
            // The component manager opens components with their own dependees followed. Its
            // unopened, incorrect and message lists are local and are not added to sErrorMsgs. The
            // batch is skipped when no component manager is set.
            Hashtable oUnopenedDependees = new Hashtable();
            Vector oIncorrectComps = new Vector();
            Vector vErrMsgs = new Vector();


            m_oComponentManager.openComponents(m_oDependeeComps, true, oUnopenedDependees,
                oIncorrectComps, vErrMsgs);

        }

        // identify through the platformIds, componentIds in the patches opened and
        // those that are in the error list of  patch opens.
        if (( m_oErrorPatches != null ) && (m_oOpenedPatches != null))
        {
            OiscsErrorElem oErrorObj = null;
            OiscsPatch oErrorPatch = null;
            OiscsPatch oOpenPatch = null;
            OiiiCompInstallID oErrorPatchID = null;
            OiiiCompInstallID oOpenPatchID = null;
            OiiiCompInstallID oErrorPatchCmpID = null;
            OiiiCompInstallID oOpenPatchCmpID = null;
            Vector oCommonObjs = new Vector(5, 5);

            // An error element whose dependee ID matches an opened patch by equalsWithPlatInt is
            // collected: that dependee was opened through another path, so it is not reported.
            for (int i=0; i<m_oErrorPatches.size(); i++)
            {
                oErrorObj = (m_oErrorPatches.elementAt(i) instanceof OiscsErrorElem)
                    ? (OiscsErrorElem) m_oErrorPatches.elementAt(i) : null;

                if ( oErrorObj != null && oErrorObj.getDependee() != null )
                {
                    oErrorPatchID = oErrorObj.getDependee().getDepID();


                    for (int j=0; j<m_oOpenedPatches.size(); j++)
                    {
                        oOpenPatch = (OiscsPatch) m_oOpenedPatches.elementAt(j);

                        oOpenPatchID = (OiiiPatchInstallID) oOpenPatch.getID();

                        if (oOpenPatchID.equalsWithPlatInt(oErrorPatchID))
                            oCommonObjs.addElement(oErrorObj);
                    }
                }
            }

            if (( oCommonObjs != null ) && (oCommonObjs.size() > 0 ))
            {
                // Removal waits until the scan ends, so the error vector is not changed while it
                // is being indexed.
                for (int i=0; i<oCommonObjs.size(); i++)
                    m_oErrorPatches.removeElement(oCommonObjs.elementAt(i));
            }

        }

        // collect the error messages into a single string
        String sFinalMessage = new String();
        // Joins the messages of error elements and plain message strings, one per line and each
        // ending in a newline; entries without a message are skipped.
        for (int i=0; i<m_oErrorPatches.size(); i++)
        {
            final Object oErr = m_oErrorPatches.elementAt(i);
            OiscsErrorElem oErrorObj = (oErr instanceof OiscsErrorElem) ? (OiscsErrorElem) oErr : null;

            if ( oErrorObj != null )
            {
                String sMsg =  oErrorObj.m_sErrMsg;
                if ( sMsg != null )
                    sFinalMessage = sFinalMessage.concat(sMsg + "\n");
            }
            else if ( oErr instanceof String )
                sFinalMessage = sFinalMessage.concat(oErr + "\n");
        }

        // sErrorMsgs must not be null; the text is appended to what it already holds.
        sErrorMsgs.append(sFinalMessage);

        // return only the opened patches
        Vector oFinalOpenedPatches = null;

        // The result is null, not an empty vector, when nothing opened. A copy is returned because
        // the field is cleared below.
        if (( m_oOpenedPatches != null ) && (m_oOpenedPatches.size() > 0))
        {
            oFinalOpenedPatches = new Vector(m_oOpenedPatches.size());

            for (int i=0; i< m_oOpenedPatches.size(); i++)
                oFinalOpenedPatches.addElement(m_oOpenedPatches.elementAt(i));
        }


        // Clearing the run state lets the next call start fresh and releases this run's objects.
        m_oDependeeComps = null;
        m_oErrorPatches = null;
        m_oOpenedPatches = null;
        m_oPatchesToOpen = null;
        m_bOpenDependees = false;

        return oFinalOpenedPatches;
    }  // end of openPatches(...)



    /**
     * Returns the live vector, not a copy.
     */
    public OiscuUniqueVector
    getPatchsets()
    {
        return m_oOpenPatchsets;
    }


    /**
     * Same checks as openPatchFromFile, with type code 4 for patchsets. Canonicalisation runs
     * after the try here, so an IOException from getCanonicalPath reaches the caller with its own
     * message instead of the serialisation text.
     */
    public static OiscsPatchset
      openPatchsetFromFile(String sPatchsetPath) throws IOException
    {

        ObjectInputStream oStream = null;
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        OiscsPatchset oPatchset = null;



        try
        {
            int unitType = OiscsComponentFileManager.getInstallUnitType(sPatchsetPath);
            if (unitType != 4)
                return null;

            oPatchset = OiscsPatchset.read(sPatchsetPath);
        }

        catch (OiscuFatalException e1)
        {
            return null;
        }
        catch (IOException e)
        {
            String[] args = { sPatchsetPath };
            String msg = MessageFormat.format (OisrbResourceLoader.getString("S_SERIALISATION_ERROR"), args);
            throw new IOException(msg);
        }
        catch (Exception exp)
        {
            String[] args = { sPatchsetPath };
            String msg = MessageFormat.format (OisrbResourceLoader.getString("S_STREAM_CORRUPTED_ERROR"), args);
            throw new StreamCorruptedException(msg + exp.getMessage());
        }


        if (sPatchsetPath != null)
        {
            File file = new File(sPatchsetPath);
            sPatchsetPath = file.getCanonicalPath();
            file = null;
        }
        oPatchset.setLocation(sPatchsetPath);

        oPatchset.setPreviousSaveLocation(null);
        return oPatchset;

    }


    /**
     * Mirrors openPatch but upgrades no libraries; it creates the patchset vector if it is null. A
     * patchset that is already open fails in addToOpenPatchsets with OiscuCannotAddException.
     */
    public synchronized OiscsPatchset openPatchset(String sPatchsetPath)
        throws OiscuTextException, IOException, OiscuCannotAddException
    {
        OiscuCannotAddException exception = null;

        if ((sPatchsetPath == null)|| ( sPatchsetPath.endsWith("compIns.jar")))
        {
            throw new OiscuTextException("S_ILLEGAL_PATCHSET_LOCATION");
        }

        if (m_oOpenPatchsets == null)
        {
            m_oOpenPatchsets =  new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset", 10, 10);
        }

        postMessage(OisrbResourceLoader.getString("S_OPENING_PATCHSET") + sPatchsetPath);

        File f = new File(sPatchsetPath);
        if (f.exists() == false)
        {
            String[] args = { sPatchsetPath };

            final String msg = MessageFormat.format (OisrbResourceLoader.getString("S_IO_EXCEPTION_FILE_NOT_FOUND"), args);

            throw new IOException(msg);
        }
        else
        {
            OiscsPatchset oPatchset = openPatchsetFromFile(sPatchsetPath);

            if (oPatchset == null)

                throw new OiscuTextException("S_WRONG_TYPE_FOR_PATCHSET");

            else
            {
                try
                {
                    addToOpenPatchsets(oPatchset);
                } catch(OiscuCannotAddException e){
                    throw e;
                }


                if (oPatchset.getDisplayName() != null)
                {
                    String[] args = { oPatchset.getDisplayName() };
                    String msg = MessageFormat.format (OisrbResourceLoader.getString("S_PATCHSET_OPENED"), args);
                    postMessage(msg);
                }
                return oPatchset;
            }
        }

    }

    /**
     * Refuses a patchset whose ID equals one already open, using its display name and version as
     * the message arguments, then logs its origin and appends it. The unique vector may also
     * refuse the add.
     */
    public synchronized OiscsPatchset
      addToOpenPatchsets(OiscsPatchset oPatchset) throws OiscuCannotAddException
    {
        if (oPatchset == null)
        {
            return null;
        }
        String[] args = { oPatchset.getDisplayName(), oPatchset.getVersion() };

        final OiiiPatchSetInstallID oPatchSetID = (OiiiPatchSetInstallID) oPatchset.getID();

        // a patchset that is already open is not added again

        if (m_oOpenPatchsets != null && isPatchsetOpen(oPatchSetID))
        {
            throw new OiscuCannotAddException("S_ALREADY_EXISTING_PATCHSET", args);
        }

        String compDefn = " Internal Name = " + oPatchset.getInternalName() + ", External Name = "
            + oPatchset.getName()+ ", Version = " + oPatchset.getVersion()
            + ", Build Number = "+ oPatchset.getBuildNumber();

        if (oPatchset.isImported())
        {
            compDefn += ", from staging area " + oPatchset.getStagedLocation();
            OiscuDebug.print("Importing Patchset whose "+compDefn);
        }
        else
        {
            String sLoc = oPatchset.getLocation();
            if (sLoc.equals("."))
                OiscuDebug.print("Creating Patchset whose "+compDefn);
            else
            {
                compDefn += ", from " + OiixPathOps.getStandardForm(sLoc);
                OiscuDebug.print("Successfully Opened Patchset whose "+compDefn);
            }
        }

        if (m_oOpenPatchsets == null)
        {
            m_oOpenPatchsets = new OiscuUniqueVector("oracle.sysman.ois.oisc.oiscs.OiscsPatchset", 10, 10);
        }

        try
        {
            m_oOpenPatchsets.addElement(oPatchset);
            return oPatchset;
        }
        catch(OiscuCannotAddException e)
        {
            throw e;
        }
    }


    /**
     * A linear scan that compares IDs with equals; it needs m_oOpenPatchsets to be non-null.
     */
    public synchronized boolean
    isPatchsetOpen(OiiiPatchSetInstallID oPatchsetID)
    {
        if (oPatchsetID == null)
        {
            return false;
        }

        int isize = m_oOpenPatchsets.size();

        for (int i=0; i< isize; i++)
        {
            OiscsPatchset oPatchset = (OiscsPatchset) m_oOpenPatchsets.elementAt(i);
            if ((((OiiiPatchSetInstallID) oPatchset.getID()).equals(oPatchsetID)) == true)
                return true;
        }

        return false;
    }

    /**
     * True only if some open patchset's ID equals oPatchsetID and oPatchsetID itself differs from
     * oPatchSetIDIgnore. The ignore test is made on the queried ID, so when the two arguments are
     * equal the result is false whatever is open. oPatchsetID must not be null, since its
     * getPlatforms is called.
     */
    public boolean
    isCompatiblePatchSetOpen(OiiiPatchSetInstallID oPatchsetID, OiiiPatchSetInstallID oPatchSetIDIgnore)
    {
        int isize = m_oOpenPatchsets.size();

        for (int i=0; i < isize; i++)
        {
            OiscsPatchset oPatchset = (OiscsPatchset) m_oOpenPatchsets.elementAt(i);
            OiiiPatchSetInstallID oNextID = (OiiiPatchSetInstallID) oPatchset.getID();

            OiixVectorOps.intersect(oPatchsetID.getPlatforms(),
            oNextID.getPlatforms());

            if (oNextID.equals(oPatchsetID) == true && !oPatchsetID.equals(oPatchSetIDIgnore) )
                return true;

        }
        return false;
    }

    /**
     * Casts the patchset's ID to OiiiPatchSetInstallID before the scan.
     */
    public synchronized boolean
    isPatchsetOpen(OiscsPatchset oPatchset)
    {
        if (oPatchset == null)
        {
            return false;
        }

        return isPatchsetOpen((OiiiPatchSetInstallID) oPatchset.getID());
    }

    /**
     * The closing message is posted before the lookup, even for a patchset that is not open. The
     * scan keeps the last index whose ID equals, removes that one entry, and throws
     * OiscuNoSuchObjectException when no entry matches or the vector is null.
     */
    public synchronized void
      close(OiscsPatchset oPatchset) throws OiscuNoSuchObjectException
    {

        if (oPatchset == null)
        {
            return;
        }
        String msg1 = OisrbResourceLoader.getString("S_CLOSING_PATCHSET");
        postMessage(msg1 + oPatchset.getDisplayName());

        if (m_oOpenPatchsets != null)
        {
            final OiiiPatchSetInstallID oPatchsetID =
                (OiiiPatchSetInstallID) oPatchset.getID();

            int iIndex = -1;

            for (int i=0; i< m_oOpenPatchsets.size(); i++)
            {
                OiscsPatchset oTmpPatchset = (OiscsPatchset) m_oOpenPatchsets.elementAt(i);
                if ((((OiiiPatchSetInstallID) oTmpPatchset.getID()).equals(oPatchsetID)) == true)
                {
                    iIndex = i;
                }
            }

            if (iIndex != -1)
            {
                OiscuDebug.print("Closing PatchSet whose Internal Name = " + oPatchset.getInternalName() +", External Name= " + oPatchset.getName() + ", Version = " + oPatchset.getVersion());

                m_oOpenPatchsets.removeElementAt(iIndex);
                return;
            }
            else
                throw new OiscuNoSuchObjectException("S_PATCHSET_NOT_OPEN", oPatchset, null);

        }
        else
            throw new OiscuNoSuchObjectException("S_PATCHSET_NOT_OPEN", oPatchset, null);

    }


    /**
     * Removes whatever group is stored under the argument's component ID, which may be a different
     * object from the argument, and cleans it up first. A group that is not found is ignored
     * without an error.
     */
    public synchronized void
      close(OiscmCmpPatchGroup oPatchgroup)
    {

        if (oPatchgroup == null)
        {
            return;
        }

        if (m_oOpenPatchGroups != null)
        {
            final OiiiCompInstallID oCmpID = oPatchgroup.getCmpID();

            if (m_oOpenPatchGroups.containsKey(oCmpID))
            {
                OiscmCmpPatchGroup ohPatchGroup =
                    (OiscmCmpPatchGroup) m_oOpenPatchGroups.get(oCmpID);

                if (ohPatchGroup != null)
                {
                    ohPatchGroup.cleanup();
                    m_oOpenPatchGroups.remove(oCmpID);
                    return;
                }
            }
        }
    }


    /**
     * Logs each open patchset, then empties the vector; nothing happens when none are open.
     */
    public synchronized void
      closeAllPatchsets()
    {
        if ((m_oOpenPatchsets != null)&&(m_oOpenPatchsets.size() > 0))
        {
            OiscuDebug.print("Closing all patchsets...");
            for (int i = 0; i< m_oOpenPatchsets.size(); i++)
            {
                OiscsPatchset oPatchset = (OiscsPatchset)m_oOpenPatchsets.elementAt(i);
                OiscuDebug.print("Closing PatchSet whose Internal Name = " + oPatchset.getInternalName() +", External Name= " + oPatchset.getName() + ", Version = " + oPatchset.getVersion());

            }
            OiscuDebug.print("");
            m_oOpenPatchsets.removeAllElements();
        }

    }

    /**
     * Same loop as savePatches: from last to first, imported patchsets skipped, and failures
     * collected as messages with text errors prefixed by the display name.
     */
    public synchronized void
      savePatchsets(Vector vPatchsets, Vector vErrMsgs)
    {
        if (vPatchsets == null)
        {
            return;
        }

        final int nPatchsets = vPatchsets.size();

        if (vErrMsgs == null)
        {
            vErrMsgs = new Vector(nPatchsets);
        }

        for (int i = nPatchsets - 1; i >= 0; i--)
        {
            final OiscsPatchset oPatchset = (OiscsPatchset) vPatchsets.elementAt(i);

            if (oPatchset.isImported() == false)
            {
                try
                {
                    savePatchset(oPatchset);
                }
                catch(IOException e)
                {
                    vErrMsgs.addElement(e.getMessage());
                }
                catch(OiscuIncorrectDataException e)
                {
                    vErrMsgs.addElement(e.getMessage());
                }
                catch(OiscuTextException e)
                {
                    final String sMsg = oPatchset.getDisplayName() + ": " + e.getMessage();
                    vErrMsgs.addElement(sMsg);
                }
            }
        }
    }

    /**
     * Same steps as save, but it uses the component message keys and always builds a File for the
     * parent path; missing folders are created before the patchset writes itself.
     */
    public synchronized void
      savePatchset(OiscsPatchset oPatchset) throws IOException, OiscuIncorrectDataException, OiscuTextException
    {
        if (oPatchset == null)
        {
            return;
        }
        OiscuTimeLogger.getTimeLogger().logTime(oPatchset, OiscuTimeLogger.SAVE, OiscuTimeLogger.START);

        if (oPatchset.isImported())
        {
            String[] args = {oPatchset.getDisplayName() };

            throw new OiscuIncorrectDataException("S_CANNOT_SAVE_IMPORTED_COMPONENT", args, oPatchset);
        }

        if (oPatchset.getLocation().equals("."))
        {
            String[] args = { oPatchset.getDisplayName(), oPatchset.getLocation() };

            throw new OiscuIncorrectDataException("S_INCORRECT_FILENAME_SPECIFIED", args, oPatchset);
        }

        String sLocation = oPatchset.getLocation();

        sLocation = sLocation.replace('\\', File.separatorChar);
        sLocation = sLocation.replace('/', File.separatorChar);

        postMessage(OisrbResourceLoader.getString("S_SAVING_COMPONENT") + sLocation);

        File f = new File(sLocation);
        final String loc = f.getParent();
        final File locDir = new File(loc);
        if (locDir.exists() == false)
        {
            locDir.mkdirs();
        }

        // Exceptions from the patchset's own save propagate, and the stop time is then not logged.
        oPatchset.save();
        OiscuTimeLogger.getTimeLogger().logTime(oPatchset, OiscuTimeLogger.SAVE, OiscuTimeLogger.STOP);
    }

} // end of OiscmPatchManager
