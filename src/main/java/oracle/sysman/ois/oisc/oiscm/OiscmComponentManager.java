/*
 * Keeps one registry of the install units that are open for editing or imported from staging
 * areas: components, patches and patchsets. It opens them from text or serialized files, or reads
 * them back from a staging area, and then resolves and opens the dependees they list. It also
 * saves units and starts background verify/stage and translation verify/stage jobs. Two structures
 * hold the state and must change together, as addToOpenComponents and close do: m_oComponents, an
 * ordered unique vector, and m_oOpenCompsTable, which maps an opened component's ID to the
 * component and an imported component's ID to a Vector of compatible imports. Dependees waiting to
 * be opened live in a caller-supplied Hashtable of Object[4] arrays indexed by the DEPENDENT_COMP,
 * DEP_RULE, COMP_PATH_INFO and MARK constants. Patches and patchsets go to OiscmPatchManager,
 * which the constructor links back to this instance.
 */
package oracle.sysman.ois.oisc.oiscm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.sysman.oii.oiic.OiicInstVersion;
import oracle.sysman.oii.oiii.OiiiCompInstallID;
import oracle.sysman.oii.oiii.OiiiPatchInstallID;
import oracle.sysman.oii.oiii.OiiiSourceAccess;
import oracle.sysman.oii.oiii.OiiiStageCompInvEntry;
import oracle.sysman.oii.oiii.OiiiStageInventory;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.oii.oiix.OiixPathOps;
import oracle.sysman.oii.oiix.OiixVectorOps;
import oracle.sysman.ois.oisc.oiscg.OiscgIMesgStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscg.OiscgIStageStatusListener;
import oracle.sysman.ois.oisc.oiscg.OiscgMesgVerifyStageController;
import oracle.sysman.ois.oisc.oiscg.OiscgReadBack;
import oracle.sysman.ois.oisc.oiscg.OiscgVerifyStageController;
import oracle.sysman.ois.oisc.oiscs.OiscsComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentFileManager;
import oracle.sysman.ois.oisc.oiscs.OiscsComponentPathInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsDepRule;
import oracle.sysman.ois.oisc.oiscs.OiscsDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsIncrStageOptHolder;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscs.OiscsPatch;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependeeInfo;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchDependencies;
import oracle.sysman.ois.oisc.oiscs.OiscsPatchset;
import oracle.sysman.ois.oisc.oiscs.OiscsStageCompIDWrapper;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantModifyObjectExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIncorrectDataException;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuPathConverter;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Singleton: the only constructor is private and is reached through getComponentManager, so every
 * caller shares the same registries and the same message listener.
 */
public class OiscmComponentManager
{
  /**
   * Static, so the static helpers such as openComponentFromFile and the static save can post
   * progress through postMessage; null means messages are dropped.
   */
  private static OiscgIMessageListener m_oMessageListener;
  /**
   * Filled from OiscmStartup during construction; stays null when startup throws an IOException,
   * so getProperties can return null.
   */
  private Properties                   m_oDefaults;

  // To hold units
  private OiscuUniqueVector            m_oComponents;

  // File I/O buffer default size
  public static int                    s_iFileBuffer       = 4096;

  // To hold units
  private Hashtable                    m_oOpenCompsTable;

  /**
   * Replaced on every doVerifyStage call; suspendVerifyStage, resumeVerifyStage and
   * stopVerifyStage act on whichever controller was created last, so one of the doVerifyStage
   * methods must have run first.
   */
  private OiscgVerifyStageController   m_oVerifyStageController;

  /**
   * Replaced on every doMesgVerifyStage call with iType 0 or 1; the suspend, resume and stop
   * methods for translations need it to have been created first.
   */
  private OiscgMesgVerifyStageController m_oMesgVerifyStageController;

  /**
   * Obtained in the constructor and handed a back-reference to this manager; patches and patchsets
   * are registered here rather than in m_oComponents' open table.
   */
  private OiscmPatchManager            m_oPatchManager;

  // constant used to get componentPaths in getComponentPaths method
  public final static int              COMPONENT_PATHS     = 0;
  public final static int              DEPENDEE_PATHS      = 1;
  // indexes into the data array kept for each unopened dependee
  public final static int              DEPENDENT_COMP      = 0;
  /**
   * Slot holding the OiscsDepRule of the dependent under which the dependee was found.
   */
  public final static int              DEP_RULE            = 1;
  /**
   * Slot holding the OiscsComponentPathInfo that carries the dependee's expected ID and its
   * resolved location; openComponents and markUnopenedDependees read the path from it.
   */
  public final static int              COMP_PATH_INFO      = 2;
  /**
   * Slot holding a Boolean; openComponents skips any entry whose mark equals false, and
   * markUnopenedDependees sets or clears it. New entries always start as true.
   */
  private final static int             MARK                = 3;
  /**
   * Length of each dependee data array, one past MARK; the arrays built in getDependeesToOpen and
   * getDependeesToImport hold exactly these four slots.
   */
  private final static int             MAX_COMP_DATA_SIZE  = 4;

  /**
   * Created lazily by the first getComponentManager call and never replaced afterwards.
   */
  private static OiscmComponentManager s_oComponentManager = null;

  /**
   * Prefixes for debug log lines; each is followed by a description that itself starts with "
   * Internal Name = ...", and the ones ending in a colon are followed by a separate detail line.
   */
  private static String                S_OPEN_COMP         = "Successfully Opened Component whose ";
  private static String                S_IMPORT_COMP       = "Importing Component whose ";
  private static String                S_NEW_COMP          = "Creating New Component whose ";
  private static String                S_SAVE_COMP         = "Saving Component whose ";
  private static String                S_CLOSE_COMP        = "Closing Component whose";
  private static String                S_CLOSE_ALL         = "Closing All Components...";
  private static String                S_STAGE_COMP        = "Staging Components:";
  private static String                S_MESG_STAGE        = "Staging Transalations for Components:";

  /**
   * Platform line separator appended to debug log text so multi-part entries end on their own
   * line.
   */
  private static String                NEW_LINE            = System.getProperty("line.separator");

  /**
   * Registers the listener, loads defaults through OiscmStartup, then creates the empty registries
   * and wires up the patch manager; a startup IOException is logged and construction continues.
   */
  private OiscmComponentManager(OiscgIMessageListener ml) throws OiscuTextException
  {
    addMessageListener(ml);

    try
    {

      // OiscmStartup receives this instance before m_oComponents and m_oOpenCompsTable are
      // assigned, so anything it does with the manager sees both registries still null.
      OiscmStartup oStartup = new OiscmStartup(this, OiscmStartup.START_UP);
      m_oDefaults = oStartup.getProperties();

    } catch (IOException e)
    {
      // Only logged; m_oDefaults keeps its null value and the manager is still usable for opening
      // and importing units.
      OiscuDebug.log(e);

    }

    // Vector components according to ID, not allowing duplicates
    m_oComponents = new OiscuUniqueVector(
        "oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent", 10, 10);
    // Starts empty, in step with the empty m_oComponents vector, so createOpenCompsTable is not
    // needed on the first open.
    m_oOpenCompsTable = new Hashtable();
    // The patch manager is fetched with the same listener and then given this manager, so each of
    // the two singletons can reach the other.
    m_oPatchManager = OiscmPatchManager.getPatchManager(ml);
    m_oPatchManager.setComponentManager(this);
  }

  /**
   * The first call builds the singleton with ml; every later call only swaps in ml as the
   * listener, so the last caller's listener receives all progress messages from then on.
   */
  public static OiscmComponentManager getComponentManager(OiscgIMessageListener ml)
      throws OiscuTextException
  {
    if (s_oComponentManager == null) s_oComponentManager = new OiscmComponentManager(ml);
    else
      s_oComponentManager.addMessageListener(ml);

    return s_oComponentManager;
  }

  /**
   * Runs OiscmStartup in SHUT_DOWN mode; the startup object is not kept and any IOException is
   * only logged.
   */
  public synchronized void shutdown() throws OiscuTextException
  {
    try
    {
      new OiscmStartup(this, OiscmStartup.SHUT_DOWN);
    } catch (IOException e)
    {
      OiscuDebug.log(e);
    }
  }

  public synchronized void addMessageListener(OiscgIMessageListener ml)
  {
    // Replaces rather than adds: the field is static and holds a single listener, so the previous
    // one stops getting messages.
    m_oMessageListener = ml;
  }

  public synchronized void removeMessageListener(OiscgIMessageListener ml)
  {
    // Clears the current listener whatever ml is passed, so messages are dropped until
    // addMessageListener is called again.
    m_oMessageListener = null;
  }

  /**
   * Sends text to the listener's progress display when one is registered; otherwise the message is
   * silently lost.
   */
  private static void postMessage(String sMsg)
  {
    if (m_oMessageListener != null) m_oMessageListener.displayProgressMessage(sMsg);
  }

  /**
   * Returns the live Properties loaded at startup, or null if startup failed, so callers must
   * handle null.
   */
  public synchronized Properties getProperties()
  {
    return m_oDefaults;
  }

  /*
   * Method to report a warning/error message. The severity is mapped to the level passed to
   * OiscuHelper.logError; unknown severities are ignored.
   */
  void reportProblem(int iSev, String sMsg)
  {

    // For example iSev 1 is logged at level 0 and iSev 2 at level 1; 3 has no case and, like any
    // other unmatched value, falls to default and logs nothing.
    switch (iSev)
    {

      case 0:
      {

        OiscuHelper.logError(sMsg, 3);
        break;
      }

      case 1:
      {

        OiscuHelper.logError(sMsg, 0);
        break;
      }

      case 2:
      {

        OiscuHelper.logError(sMsg, 1);
        break;
      }

      case 4:
      {

        OiscuHelper.logError(sMsg, 4);
        break;
      }

      default:
        break;
    }
  }

  /**
   * Rebuilds the open-components table from m_oComponents: each opened component maps straight to
   * itself, while imported ones are gathered into a Vector under their ID so several imports can
   * share one key.
   */
  private void createOpenCompsTable()
  {
    m_oOpenCompsTable = new Hashtable();
    if (m_oComponents != null)
    {
      int nComps = m_oComponents.size();
      for (int i = 0; i < nComps; i++)
      {
        OiscsInstallComponent oComp = (OiscsInstallComponent) m_oComponents.elementAt(i);
        OiiiCompInstallID oCompID = oComp.getID();
        // An existing Vector value means earlier imports with this ID; an existing component value
        // means an opened one already claimed the key.
        Object o = m_oOpenCompsTable.get(oCompID);
        if (o == null)
        {
          // The first imported unit with an ID starts a Vector with room for two, growing by one,
          // ready for later compatible imports.
          if (oComp.isImported())
          {
            Vector v = new Vector(2, 1);
            v.addElement(oComp);
            m_oOpenCompsTable.put(oCompID, v);
          } else
          {
            m_oOpenCompsTable.put(oCompID, oComp);
          }
        } else if (o instanceof Vector)
        {
          // A later unit with the same ID joins the Vector whether it is imported or opened.
          Vector v = (Vector) o;
          v.addElement(oComp);
        } else
        {
          // Reached when the key already maps to a single opened component; the new entry is left
          // out of the table but stays in m_oComponents.
          OiscuDebug.print("Error : cannot create openComponents table");
        }
      }
    }
  }

  /**
   * Get Install Unit type. Used by Reader to read only install units that they can handle.
   * 
   * @param sInstallUnitFile
   * @return int it could be any of the UNIT type defined in OiscsComponentFileManager, or -1
   */
  public static int getInstallUnitType(String sInstallUnitFile) throws ClassNotFoundException,
      StreamCorruptedException, IOException
  {
    // A null path skips the probe and returns -1, which the open methods treat as an unknown type.
    int iInstallUnitType = -1;
    if (sInstallUnitFile != null)
    {

      try
      {
        // The comment below shows an unreadable file is probed as type 1, so a missing file
        // surfaces later as a component open error rather than here.
        iInstallUnitType = OiscsComponentFileManager.getInstallUnitType(sInstallUnitFile);
      } catch (IOException e)
      {
        // a file whose type cannot be read is treated as a component
        iInstallUnitType = 1;
      } catch (OiscuFatalException e)
      {
        // A fatal probe error yields -1, so openInstallUnitFromFile and
        // openOptionalInstallUnitFromFile return null instead of throwing.
        return -1;
      }
    }
    return iInstallUnitType;
  }

  /**
   * Probes the unit type and then dispatches to the type-specific open; a null path returns null
   * without probing.
   */
  public static OiscsInstallUnit openInstallUnitFromFile(String sInstallUnitFile)
      throws ClassNotFoundException, StreamCorruptedException, IOException
  {
    if (sInstallUnitFile != null)
    {

      int iInstallUnitType = -1;

      // getInstallUnitType already turns IOExceptions into type 1, so an exception reaching here
      // comes from the probe's declared checked exceptions only.
      iInstallUnitType = getInstallUnitType(sInstallUnitFile);

      try
      {

        return openInstallUnitFromFile(sInstallUnitFile, iInstallUnitType);

      } catch (StreamCorruptedException e)
      {
        // Rethrown as a fresh StreamCorruptedException carrying only the message, so the caller
        // sees the message but not the original stack trace.
        throw new StreamCorruptedException(e.getMessage());
      }

    }

    return null;
  }

  /**
   * The caller supplies the type, so no probe is repeated here; patches and patchsets are read
   * through the patch manager's static openers and are not registered as open.
   */
  public static OiscsInstallUnit openInstallUnitFromFile(String sInstallUnitFile,
      int iInstallUnitType) throws ClassNotFoundException, StreamCorruptedException, IOException
  {

    try
    {
      OiscsPatchset patchset;

      // We have read install unit type. Now call corresponding open method
      // based on Install unit type (1: component, 2: patch, 4: patchset)
      switch (iInstallUnitType)
      {

        // Type 1 goes through openComponentFromFile, which only accepts the .prp text format.
        case 1:
        {
          return openComponentFromFile(sInstallUnitFile);
        }

        case 2:
        {
          return OiscmPatchManager.openPatchFromFile(sInstallUnitFile);
        }

        // The patchset case breaks out and returns after the switch; the effect is the same as
        // returning directly.
        case 4:
        {
          patchset = OiscmPatchManager.openPatchsetFromFile(sInstallUnitFile);
          break;
        }

        // Any other type, including the -1 from a failed probe, yields null rather than an
        // exception.
        default:
        {

          return null;

        }

      }// switch
      return patchset;

    } catch (StreamCorruptedException e1)
    {
      // As in the single-argument overload, only the message of the corruption error is kept.
      throw new StreamCorruptedException(e1.getMessage());
    }
  }

  // Opens the install unit only if its type is one of the bits set in
  // iInstallUnitTypeOptions (1: component, 2: patch, 4: patchset)
  public static OiscsInstallUnit openOptionalInstallUnitFromFile(String sInstallUnitFile,
      int iInstallUnitTypeOptions) throws ClassNotFoundException, StreamCorruptedException,
      IOException
  {
    // Example: options 3 has bits 1 and 2 set, so a component or patch file is opened but a
    // patchset file returns null; openComponent passes exactly 3 when opening dependees.
    if (sInstallUnitFile != null)
    {
      int iInstallUnitType = -1;

      iInstallUnitType = getInstallUnitType(sInstallUnitFile);

      switch (iInstallUnitType)
      {
        case 1:
        {
          // Each case tests its own bit, so options 6 would accept patches and patchsets but
          // reject a component.
          if ((iInstallUnitTypeOptions & 1) == 1)

          {
            return openComponentFromFile(sInstallUnitFile);
          }
          break;
        }

        case 2:
        {
          if ((iInstallUnitTypeOptions & 2) == 2)

          {
            return OiscmPatchManager.openPatchFromFile(sInstallUnitFile);
          }
          break;
        }

        case 4:
        {

          if ((iInstallUnitTypeOptions & 4) == 4)

          {
            return OiscmPatchManager.openPatchsetFromFile(sInstallUnitFile);
          }
          break;
        }
      }// switch
      // Reached for a disabled type or an unknown one such as -1; no exception is raised for
      // either.
      return null;
    }

    return null;

  }

  /**
   * Defaults to text mode, so any path not ending in .prp is rejected as a desupported format.
   */
  public OiscsInstallUnit openInstallUnit(String sInstallUnitFile)
      throws ClassNotFoundException, StreamCorruptedException, IOException
  {
    return openInstallUnit(sInstallUnitFile, false);

  }

  /*
   * Method to get a InstallUnit from a file. It supports components, patches and patchsets. If the
   * install unit is in an unsupported format, does not exist or is corrupted, the method throws an
   * Exception to be caught and displayed by the caller.
   */
  public OiscsInstallUnit openInstallUnit(String sInstallUnitFile, boolean bBinary)
      throws ClassNotFoundException, StreamCorruptedException, IOException
  {
    if (sInstallUnitFile != null)
    {
      // The suffix test trims and lowercases, so " Comp.PRP " passes; binary mode skips the suffix
      // test entirely.
      if (!bBinary && !sInstallUnitFile.trim().toLowerCase().endsWith(".prp"))
      {
        String msg = OisrbResourceLoader.getString("S_DESUPPORTED_FORMAT");
        throw new StreamCorruptedException(msg);

      } else
      {
        int iInstallUnitType = -1;

        try
        {
          // Unlike getInstallUnitType, a fatal probe here leaves -1, which matches no case and
          // ends in the null return below.
          iInstallUnitType = OiscsComponentFileManager.getInstallUnitType(sInstallUnitFile);
        } catch (IOException e)
        {
          iInstallUnitType = 1;
        } catch (OiscuFatalException e1)
        {
        }

        String sError = null;
        try
        {

          // We have read install unit type. Now call corresponding open method
          // based on Install unit type (1: component, 2: patch, 4: patchset)
          switch (iInstallUnitType)
          {

            // Components are opened without their dependees: the table and vector are fresh
            // locals, so collected dependees and inconsistency reports are dropped when the method
            // returns.
            case 1:
            {
              boolean bOpenDeps = false;
              Hashtable oUnopenedDeps = new Hashtable();
              Vector oIncorrectComps = new Vector(5, 5);
              // Binary mode uses the static reader, which neither registers the component nor
              // checks dependencies.
              if (bBinary) return openBinaryComponentFromFile(sInstallUnitFile);
              else
                return openComponent(sInstallUnitFile, bOpenDeps, oUnopenedDeps, oIncorrectComps);
            }

            case 2:
              // Patches and patchsets use the patch manager's instance methods here, unlike the
              // static openers used by openInstallUnitFromFile.
              return m_oPatchManager.openPatch(sInstallUnitFile);

            case 4:
            {
              OiscsPatchset patchset = m_oPatchManager.openPatchset(sInstallUnitFile);
              return patchset;
            }
          }

        } catch (OiscuTextException e)
        {
          // Text and cannot-add errors are not thrown; the message is posted to the listener and
          // the method returns null.
          sError = e.getMessage();
        } catch (OiscuCannotAddException e)
        {
          sError = e.getMessage();
        }
        // Only posted when a listener is present; without one, the caller gets null and no reason.
        if (sError != null) postMessage(sError);

      }

      // other unit types are not opened
      return null;
    }

    // A null path returns null with no message.
    return null;
  }

  /*
   * Opens a component from a text (.prp) file. Any other format is reported as desupported.
   */
  public static OiscsInstallComponent openComponentFromFile(String sCompPath)
      throws ClassNotFoundException, StreamCorruptedException, IOException
  {
    // The path must end in .prp after trimming and lowercasing; the type is probed again so a
    // patch or patchset file in .prp form is refused as a component.
    OiscsInstallComponent oComponent = null;
    if (sCompPath.trim().toLowerCase().endsWith(".prp"))
    {
      try
      {

        // An IOException from this probe propagates to the caller; only OiscuFatalException is
        // swallowed below, which leaves oComponent null.
        int unitType = OiscsComponentFileManager.getInstallUnitType(sCompPath); // check
        // version
        if (unitType == 1)
        {

          try
          {

            // Any failure of the text reader, checked or unchecked, becomes a
            // StreamCorruptedException with the S_SERIALISATION_ERROR message naming the path.
            oComponent = OiscsInstallComponent.readText(sCompPath);
          } catch (Exception e)
          {
            Object[] args =
            { sCompPath };
            String msg = MessageFormat.format(
                OisrbResourceLoader.getString("S_SERIALISATION_ERROR"), args);
            throw new StreamCorruptedException(msg);
          }
        } else
        {
          // Types other than 1 are reported with the wrong-type message rather than returning
          // null.
          String msg = OisrbResourceLoader.getString("S_WRONG_TYPE_FOR_COMPONENT");
          throw new StreamCorruptedException(msg);

        }

      } catch (OiscuFatalException ofe)
      {
      }

      // The location is set to the path exactly as given, not canonicalised, and the previous save
      // location is cleared so the next save writes to it.
      if (oComponent != null)
      {
        oComponent.setLocation(sCompPath);
        oComponent.setPreviousSaveLocation(null); // reset before saving
      }
      return oComponent;
    } else
    {
      // no text format present

      String msg = OisrbResourceLoader.getString("S_DESUPPORTED_FORMAT");
      // Every non-.prp path ends here, including an empty string.
      throw new StreamCorruptedException(msg);
    } // prp
  }

  /*
   * Opens a component from a serialized object file. If the file is not a serialized object
   * stream, it is read with the binary component reader instead.
   */
  public static OiscsInstallComponent openBinaryComponentFromFile(String sCompPath)
      throws ClassNotFoundException, StreamCorruptedException, IOException
  {

    // Tries Java serialization first and, when the file is not a serialized stream, falls back to
    // the binary component reader after checking that the file is of type 1.
    ObjectInputStream oStream = null;
    FileInputStream fis = null;
    BufferedInputStream bis = null;
    OiscsInstallComponent oComponent = null;
    OiscsComponent oComp = null;

    try
    {

      // call static methods of OiscsComponent, so consider as a Component
      // instance
      try
      {

        fis = new FileInputStream(sCompPath);
        bis = new BufferedInputStream(fis, s_iFileBuffer);
        // The ObjectInputStream constructor reads the stream header, so a file that is not a
        // serialized object fails here with StreamCorruptedException and takes the fallback
        // branch.
        oStream = new ObjectInputStream(bis);
        oComp = OiscsComponent.read(oStream);
        // The serialized object is an OiscsComponent wrapper; the install component is taken from
        // it.
        oComponent = oComp.getInstallComponent();
        oStream.close();

        // Only this serialized path is made canonical; the fallback branch keeps sCompPath as
        // passed, so the stored location depends on which format was read.
        if (sCompPath != null) // convert the path to absolute before setting
          // the location
        {

          File file = new File(sCompPath);
          sCompPath = file.getCanonicalPath();

          file = null;
        }

      } catch (StreamCorruptedException exp)
      {
        // not a serialized file

        try
        {

          // Exceptions raised inside this catch block are not handled by the sibling IOException
          // and Exception clauses below; they leave the method once the finally block has closed
          // the streams.
          int unitType = OiscsComponentFileManager.getInstallUnitType(sCompPath); // check
          // version
          if (unitType == 1)
          {

            try
            {

              // Any failure of the binary reader is logged with both the original corruption and
              // its own exception, then reported as a serialization error.
              oComponent = OiscsInstallComponent.readBinary(sCompPath);
            } catch (Exception e)
            {
              Object[] args =
              { sCompPath };
              String msg = MessageFormat.format(OisrbResourceLoader
                  .getString("S_SERIALISATION_ERROR"), args);
              OiscuDebug.print("1" + "StreamCorruptedException:" + exp
                  + "(OiscmComponentManager.java:openComponent)" + e);
              throw new StreamCorruptedException(msg);
            }
          } else
          {
            String msg = OisrbResourceLoader.getString("S_WRONG_TYPE_FOR_COMPONENT");
            throw new StreamCorruptedException(msg);

          }

        } catch (OiscuFatalException ofe)
        {
        }

      }
      catch (IOException e)
      {
        // File missing or unreadable
    	  
        Object[] args =
        { sCompPath };
        // StreamCorruptedException is caught first because it is a subclass of IOException; every
        // other I/O failure, including a missing file, is reported with the file-not-found
        // message.
        String msg = MessageFormat.format(
            OisrbResourceLoader.getString("S_IO_EXCEPTION_FILE_NOT_FOUND"), args);
        OiscuDebug.print("IOException:" + e + "(OiscmComponentManager.java:openComponent)");
        throw new IOException(msg);
      }
      catch (Exception e)
      {
        // Covers ClassNotFoundException and unchecked failures from reading or unwrapping the
        // object, all reported as a serialization error for the path.
        Object[] args =
        { sCompPath };
        String msg = MessageFormat.format(
            OisrbResourceLoader.getString("S_SERIALISATION_ERROR"), args);
        OiscuDebug.print("2" + "StreamCorruptedException:" + e
            + "(OiscmComponentManager.java:openComponent)" + e);
        throw new StreamCorruptedException(msg);

      }

    } finally
    {
      try
      {

        // Closing the ObjectInputStream also closes the streams it wraps; the explicit closes of
        // bis and fis matter when the ObjectInputStream constructor failed and oStream is still
        // null.
        if (oStream != null) oStream.close();
        if (bis != null) bis.close();
        if (fis != null) fis.close();

      } catch (IOException ioExp)
      {
        OiscuDebug.print("exception while closing= " + ioExp
            + "(OiscmComponentManager.java:openComponent)");
      }
    }// finally

    // A fatal type probe in the fallback leaves oComponent null, so the method returns null
    // without setting a location.
    if (oComponent != null)
    {

      oComponent.setLocation(sCompPath);
      oComponent.setPreviousSaveLocation(null); // reset before saving
    }
    return oComponent;
  } // openBinaryComponentFromFile

  /**
   * A top-level open: no dependent and no expected ID, so the dependee path correction and
   * identity checks are skipped.
   */
  public synchronized OiscsInstallComponent openComponent(String sCompPath,
      boolean bOpenDependees, Hashtable oUnopenedDependees, Vector oIncorrectComps)
      throws StreamCorruptedException, IOException, ClassNotFoundException, OiscuTextException,
      OiscuCannotAddException
  {
    return openComponent(sCompPath, null, null, bOpenDependees, oUnopenedDependees,
        oIncorrectComps);
  }

  // oDependent and oCompID are used when we try to open a dependee. oDependent is
  // the component whose dependees are currently being opened. oCompID is the ID
  // for the dependee component that is being read. This is used to check for two
  // things: 1-dependent does indeed depend on the dependee whose location is shown
  // by sCompPath. 2-if the path of the dependee is wrong, it is looked for next to
  // the dependent component.
  private OiscsInstallComponent openComponent(String sCompPath, OiscsInstallComponent oDependent,
      OiiiCompInstallID oCompID, boolean bOpenDependees, Hashtable oUnopenedDependees,
      Vector oIncorrectComps) throws StreamCorruptedException, IOException, ClassNotFoundException,
      OiscuTextException, OiscuCannotAddException
  {
    // Records that registration failed so the error can be rethrown only after the component's
    // dependencies have been collected and, if asked, opened.
    boolean bCouldNotAddToOpenComps = false;
    // Dependee mode needs both the dependent and the expected ID; with either missing the path is
    // opened as a plain component.
    boolean bOpeningDependee = ((oDependent != null) && (oCompID != null)) ? true
        : false;

    OiscuCannotAddException exception = null;
    // A null path or one ending in compIns.jar is refused before any file access.
    if (sCompPath == null || sCompPath.endsWith("compIns.jar"))
    {
      throw new OiscuTextException("S_ILLEGAL_COMP_LOCATION");
    } else
    {
      // Rebuilds the table from m_oComponents if it has been dropped, so lookups below always have
      // a table.
      if (m_oOpenCompsTable == null) createOpenCompsTable();

      // A dependee path comes from the dependent's stored data and may be stale, so it is checked
      // and corrected before use.
      if (bOpeningDependee) // if opening a dependee
      {
        // check whether the info coming from the dependent (path) is correct
        boolean validFile = true;
        // ".", products.jar and products.xml are not treated as dependee files and go straight to
        // the lookup beside the dependent.
        if (sCompPath.equals(".") || sCompPath.endsWith("products.jar")
            || sCompPath.endsWith("products.xml"))
        {
          validFile = false;
        } else
        {
          File f = new File(sCompPath);
          if (!f.exists()) validFile = false;
        }

        // Example: dependent at /work/a/x.prp and expected dependee named lib give
        // /work/a/lib.prp; if that file is missing the method returns null, which openComponents
        // does not count as opened.
        if (!validFile)// try to correct the path
        {
          // construct the dependee's path from the directory of the dependent
          String sPath = oDependent.getLocation(); // dependent's location
          File f = new File(sPath);
          String str = f.getParent(); // its parent
          str += File.separator + oCompID.getName() + ".prp"; // dependee's
          // location
          f = new File(str);
          // Returning null here throws nothing, so a dependee that cannot be found produces no
          // error message.
          if (!f.exists()) return null; // could not find component at that
          // path --> no further processing
          else
          {
            sCompPath = str;
            validFile = true;
          }
        }
      }

      // Posted before the existence check, so the listener sees the attempt even when the file is
      // missing.
      postMessage(OisrbResourceLoader.getString("S_OPENING_COMPONENT") + sCompPath);
      File f = new File(sCompPath);
      // A missing file raises an IOException with the file-not-found message; openComponents
      // prefixes it with the dependee's name and version in dependee mode.
      if (!f.exists())
      {
        Object[] args =
        { sCompPath };
        String msg = MessageFormat.format(
            OisrbResourceLoader.getString("S_IO_EXCEPTION_FILE_NOT_FOUND"), args);
        throw new IOException(msg);
      }

      OiscsInstallComponent oComponent;
      // Top-level opens accept only a component in .prp text form; dependee opens go through
      // openOptionalInstallUnitFromFile with options 3 so a component or patch file is accepted
      // and a patchset yields null.
      if (!bOpeningDependee)
        oComponent = openComponentFromFile(sCompPath);
      else
        // a dependee may be a component or a patch
        oComponent = (OiscsInstallComponent) openOptionalInstallUnitFromFile(sCompPath, 3);

      // Three checks guard a dependee before anything is registered: the same name and version
      // with platform-aware equality, at least one platform shared with the dependent, and a
      // shared home via checkDependeeHome.
      if (oComponent != null && bOpeningDependee)
      {
        // 1 - do both components have the same internal name and versions
        // 2 - do both components have common platforms
        if (!oComponent.getID().equalsWithPlatInt(oCompID)
            || !OiixVectorOps.checkIntersection(oDependent.getID().getPlatforms(), oComponent
                .getID().getPlatforms()))
        {
          Object[] args =
          { oCompID.getName() + " " + oCompID.getVersion(),
              oDependent.getDisplayName() + " " + oDependent.getVersion() };
          throw new OiscuCannotAddException("S_NOT_DEPENDEE_COMPONENT", args);
        }

        // 3 - one of ORACLE_HOMEs of the dependent must be present in the OH
        // list of the dependee
        try
        {
          // The detailed home error is replaced by S_NOT_DEPENDEE_HOME naming both the dependee
          // and the dependent with their versions.
          OiscsDependencies.checkDependeeHome(oDependent, oComponent.getID());
        } catch (OiscuCannotAddException oExp)
        {
          Object[] args =
          { oCompID.getName() + " " + oCompID.getVersion(),
              oDependent.getDisplayName() + " " + oDependent.getVersion() };
          throw new OiscuCannotAddException("S_NOT_DEPENDEE_HOME", args);
        }

      }
      try
      {
        // A component is registered through addToOpenComponents; a patch goes to the patch manager
        // and then updateDependents rewrites the stored paths of open units that depend on it.
        if (oComponent != null)
        {
          if (oComponent.isComponent())
          {
            addToOpenComponents(oComponent);
          } else
          {
            m_oPatchManager.addToOpenPatches((OiscsPatch) oComponent);
            updateDependents((OiscsPatch) oComponent);
          }
          // Both keys are removed because the entry may be filed under the expected ID while the
          // opened unit carries its own ID; oUnopenedDependees must not be null here.
          if (oCompID != null && oUnopenedDependees.get(oCompID) != null)
            oUnopenedDependees.remove(oCompID);
          // Removing under the unit's own ID also clears an entry queued by another dependent
          // under that exact ID.
          if (oUnopenedDependees.get(oComponent.getID()) != null)
            oUnopenedDependees.remove(oComponent.getID());
        } else
        {
          // A null result, for example after a fatal type probe, becomes an OiscuTextException,
          // which the cannot-add handler below does not catch.
          Object[] args =
          { sCompPath };
          String msg = MessageFormat.format(OisrbResourceLoader.getString("S_SERIALISATION_ERROR"),
              args);
          throw new OiscuTextException(msg);
        }
      } catch (OiscuCannotAddException e)
      {
        // The exception is rethrown once the dependencies have been processed
        bCouldNotAddToOpenComps = true;
        // The exception is kept and rethrown once dependencies have been processed, so the
        // dependees of a duplicate component still get queued and possibly opened.
        OiscuDebug.print("OiscuCannotAddException " + e + "(OiscmComponentManager.java:"
            + "openComponent)");
        exception = e;

      }// end component could not be added to open components

      // Patches skip this block; their dependencies are handled in addToOpenPatches, as the
      // comment notes.
      if (oComponent.isComponent()) // patch dependencies are done in
      // addToOpenPatches()
      {
        OiscsDependencies oDeps = oComponent.getDependencies();
        if (oDeps != null)
        {

          // An inconsistent dependency set on a component that failed to register is rethrown at
          // once; a registered one is recorded in oIncorrectComps and opening continues.
          if (!oDeps.checkConsistency())
          {
            if (bCouldNotAddToOpenComps) throw exception;

            oIncorrectComps.addElement(oComponent);
            // However, no exception is thrown
          }
        }// if oDeps

        // Adds this component's dependees that are neither open nor already queued to the shared
        // unopened table, with resolved paths and MARK set to true.
        getDependeesToOpen(oComponent, oUnopenedDependees);

        // When asked, the queued dependees are opened right away in repeated passes over the
        // shared table.
        if (bOpenDependees)
        {

          // Messages from those dependee opens are gathered in this local vector.
          Vector vErrMsgs = new Vector(10, 10);
          openDependees(oUnopenedDependees, oIncorrectComps, bOpenDependees, vErrMsgs);
        }

        // Upgrade all library component dependencies to highest version
        upgradeLibsToHighestVersion(oComponent);

        // Thrown only after dependees were queued or opened and libraries upgraded, so the caller
        // sees the failure while the dependees stay open.
        if (bCouldNotAddToOpenComps) throw exception;

      }// end isComponent()

      // The success message is posted only when the unit has a name; the unit is returned either
      // way.
      if (oComponent.getName() != null)
      {
        String[] args =
        { oComponent.getName() + " (" + oComponent.getInternalName() + ")" };
        String msg = OisrbResourceLoader.getString("S_COMPONENT_OPENED");
        msg = MessageFormat.format(msg, args);
        postMessage(msg);
      }

      return oComponent;

    }// else of component location's null

  } // openComponent

  /**
   * @param oComponent
   */
  public void upgradeLibsToHighestVersion(OiscsInstallComponent oComponent)
  {

    // Patchsets are skipped; other units ask their flow manager to move library dependencies to
    // the highest version.
    if (!oComponent.isPatchSet())
    {
      // Upgrade all library component dependencies to highest version
      Vector[] errMsgList = new Vector[3];
      for (int j = 0; j < 3; j++)
        errMsgList[j] = new Vector(2, 2);

      // Errors are not thrown: the method only logs them and returns, so callers never learn of a
      // failed upgrade.
      oComponent.getFlowManager().upgradeToHeighestVersionLibs(errMsgList);

      // Example: if only the second list holds a message, the loop logs once, printing all three
      // lists, and returns; empty lists log nothing.
      for (int k = 0; k < 3; k++)
      {
        if (errMsgList[k].size() > 0)
        {
          OiscuDebug.log("Error upgrading libraries");
          OiscuDebug.log(Arrays.toString(errMsgList));

          return;
        }
      }

    } // ---------------isPatchSet
  }

  /**
   * Mode 0: vCompsPath holds plain path strings, each opened as a top-level component.
   */
  public synchronized int openComponents(Vector vCompsPath, boolean bOpenDependees,
      Hashtable oUnopenedDependees, Vector oIncorrectComps, Vector vErrMsgs)
  {
    return openComponents(0, vCompsPath, bOpenDependees, oUnopenedDependees, oIncorrectComps,
        vErrMsgs);
  }

  /**
   * Mode 1: vCompInfos holds dependee data arrays, such as those returned by getComponentData.
   */
  public synchronized int openDependees(Vector vCompInfos, boolean bOpenDependees,
      Hashtable oUnopenedDependees, Vector oIncorrectComps, Vector vErrMsgs)
  {
    return openComponents(1, vCompInfos, bOpenDependees, oUnopenedDependees, oIncorrectComps,
        vErrMsgs);
  }

  // iOpenType: 0 -> vComps has the components' path
  // 1 -> vComps contains dependee info
  private int openComponents(int iOpenType, Vector vComps, boolean bOpenDependees,
      Hashtable oUnopenedDependees, Vector oIncorrectComps, Vector vErrMsgs)
  {

    // Opens each listed unit without recursing into dependees, collects error messages, then opens
    // queued dependees once at the end if asked; returns the number of units actually opened.
    boolean bOpenComps = (iOpenType == 0) ? true : false;

    // A null list opens nothing and returns 0, even when dependees are already queued.
    if (vComps == null) return 0;
    // Opened Components
    int nOpenedComps = 0;
    int nComps = vComps.size();
    Vector oIncorrectDeps = new Vector(nComps, 5);

    String curCompPath = null;

    OiscsInstallComponent oComp = null;
    OiscsInstallComponent oDependent = null;
    OiiiCompInstallID oExpectedDependeeID = null;
    for (int i = 0; i < nComps; i++)
    {
      // A plain path clears the dependent and expected ID from the previous iteration so the open
      // is not treated as a dependee open.
      if (bOpenComps)
      {
        curCompPath = (String) vComps.elementAt(i);
        oDependent = null;
        oExpectedDependeeID = null;
      } else
      { // 1 - get the dependee info
        // Reads the dependent, expected ID and location from the data array; an entry whose mark
        // equals false is skipped without counting.
        Object[] oCompData = (Object[]) vComps.elementAt(i);
        OiscsComponentPathInfo ocpi = (OiscsComponentPathInfo) oCompData[COMP_PATH_INFO];
        oDependent = (OiscsInstallComponent) oCompData[DEPENDENT_COMP];
        oExpectedDependeeID = ocpi.getDepID();
        curCompPath = ocpi.getDepLocation();
        // equals compares the Boolean values, so the fresh Boolean objects stored by
        // markUnopenedDependees are recognised.
        if (oCompData[MARK].equals(new Boolean(false))) // dependee to be
          // ignored
          continue;
      }
      try
      {
        // bOpenDependees is always false here, so each open only queues its dependees in the
        // shared table; they are opened together after the loop.
        oComp = openComponent(curCompPath, oDependent, oExpectedDependeeID, false, // bOpenDependees
            oUnopenedDependees, oIncorrectComps);
        // A null result, such as a dependee not found beside its dependent, is not counted and
        // adds no message.
        if (oComp != null) nOpenedComps++;

      } catch (StreamCorruptedException e)
      {
        // Caught before IOException because it is a subclass; its message is reported unchanged.
        vErrMsgs.addElement(e.getMessage());
      } catch (IOException e)
      {
        // In dependee mode the I/O message is prefixed with S_DEPENDEE and the expected name and
        // version, so the user sees which dependee was missing.
        if (oExpectedDependeeID == null)
        {
          String errMsg = new String(e.getMessage());
          vErrMsgs.addElement(errMsg);
        } else
        {
          String errMsg = new String(OisrbResourceLoader.getString("S_DEPENDEE")
              + oExpectedDependeeID.getName() + " " + oExpectedDependeeID.getVersion() + "\n"
              + e.getMessage());
          vErrMsgs.addElement(errMsg);
        }
      } catch (ClassNotFoundException e)
      {
        vErrMsgs.addElement(e.getMessage());
      } catch (OiscuTextException e)
      {
        vErrMsgs.addElement(e.getMessage());
      }
      catch (OiscuCannotAddException e)
      {
        // The component could not be added to the open components, for example
        // because it is already open or introduces a circular dependency
        vErrMsgs.addElement(e.getMessage());
      }

    }// for

    // Marks the entries from this batch false so the passes below skip dependees that were just
    // tried and failed, then resets every mark to true for later calls.
    if (bOpenDependees)
    {
      // Example: if dependee A at /x/a.prp failed above it is still queued; marking it false stops
      // openDependees from retrying it in this cycle.
      if (!bOpenComps) markUnopenedDependees(vComps, oUnopenedDependees, false);
      // Opens everything still queued, including dependees collected during this batch, until the
      // table empties or a pass opens nothing.
      openDependees(oUnopenedDependees, oIncorrectComps, bOpenDependees, vErrMsgs);
      // Every remaining entry is set back to true so a later open call can retry it.
      if (!bOpenComps) markUnopenedDependees(null, oUnopenedDependees, true);
    }
    return nOpenedComps;
  }

  /**
   * Sets the MARK slot of queued dependee entries: every entry when vComps is null, otherwise only
   * entries whose ID and location match an array in vComps.
   */
  private void markUnopenedDependees(Vector vComps, Hashtable oUnopenedDeps, boolean bMark)
  {
    if (oUnopenedDeps == null) return;

    // Mark-all mode works on the arrays stored in the table itself, so the change is visible to
    // anyone holding those arrays.
    if (vComps == null) // mark all
    {
      Enumeration oDepsData = oUnopenedDeps.elements();
      while (oDepsData.hasMoreElements())
      { // get the dependee info
        Object[] oDepData = (Object[]) oDepsData.nextElement();
        // A new Boolean is stored; openComponents compares with equals, not identity, so this is
        // enough to hide or expose the entry.
        oDepData[MARK] = new Boolean(bMark);

      }
    } else
    {
      int nComps = vComps.size();
      for (int i = 0; i < nComps; i++)
      {
        Object[] oCompData = (Object[]) vComps.elementAt(i);
        // just interested in dependee's path info
        OiscsComponentPathInfo oCpi = (OiscsComponentPathInfo) oCompData[COMP_PATH_INFO];
        OiiiCompInstallID compID = oCpi.getDepID();
        // Entries are found by the dependee ID from the batch's path info; IDs not queued any more
        // are ignored.
        Object oDepData = oUnopenedDeps.get(compID);
        if (oDepData != null)
        { // if the dependee is in unopenedDependees list, compare the paths
          // and mark it if they match
          Object[] oUnopenedDepData = (Object[]) oDepData;
          OiscsComponentPathInfo oDepCpi = (OiscsComponentPathInfo) oUnopenedDepData[COMP_PATH_INFO];
          String sCompPath = oCpi.getDepLocation();
          String sDepPath = oDepCpi.getDepLocation();
          // The compare is an exact, case-sensitive String match, so a queued entry with a
          // differently written path stays unmarked.
          if (sCompPath.equals(sDepPath))
          {
            oUnopenedDepData[MARK] = new Boolean(bMark);
            // dont exit the loop since there can be more than one dependee
            // with the same ID but diff path
          } // if path equal
        } // if oDepData
      } // for each comp
    } // else for vComps == null
  } // markUnopenedDependees

  // really adding the components to open comps
  // called by import and openComponent
  public synchronized void addToOpenComponents(OiscsInstallComponent oComponent)
      throws OiscuCannotAddException
  {

    // Registers a unit in both m_oComponents and m_oOpenCompsTable after checking for duplicates
    // and dependency cycles, then updates the stored paths of its dependents; failures are thrown
    // as OiscuCannotAddException.
    if (oComponent == null) return; // nothing to do
    // Opened units are checked against already open compatible units and for cycles before
    // insertion; imported units skip these checks and are handled when filed in the table.
    OiiiCompInstallID oCompID = oComponent.getID();

    // OPENING A COMPONENT
    if (!oComponent.isImported() /* opening components */)
    {
      // opening a component already open, cannot add it again
      if (isComponentOpen(oCompID))
      {
        String[] args =
        { oComponent.getDisplayName() };
        throw new OiscuCannotAddException("S_ALREADY_EXISTING_COMPONENT", args);
      }

      // Check if cyclic dependencies are introduced
      OiscsDependencies oDeps = oComponent.getDependencies();

      if (oDeps != null)
      {

        // 1.1. if the open component is dependent on the one being added
        // 1.2. if there is a component being opened that was also listed as
        // dependee of oComponent
        OiscuUniqueVector oDepComps = oDeps.getDependeeIDs();

        if (oDepComps != null)
        {
          // getComponents synchronizes on the same instance; the lock is reentrant, so calling it
          // from this synchronized method does not block.
          OiscuUniqueVector oOpenComps = getComponents();
          if (oOpenComps != null)
          {
            int iSize = oDepComps.size();
            for (int i = 0; i < iSize; i++)
            {
              // c1 has a dependee oDepCompID
              OiiiCompInstallID oDepCompID = (OiiiCompInstallID) oDepComps.elementAt(i);
              if (oDepCompID != null)
              {
                // Example: open component B depends on A; opening A, which lists B as a dependee,
                // finds that B depends on A's ID and throws S_CIRCULAR_DEPENDEE_COMPONENT.
                OiscsInstallComponent oDepComp = OiscsDependencies.getComponent(oDepCompID,
                    oOpenComps);
                if (oDepComp != null)
                {
                  if (OiscsDependencies.IsDependent(oDepComp, oCompID))
                  {
                    // the open dependee depends on the component being added
                    String[] args =
                    { oComponent.getName(), oCompID.getName(), oDepCompID.getName() };
                    throw new OiscuCannotAddException("S_CIRCULAR_DEPENDEE_COMPONENT", args);
                  }
                }

                // repeat the check for all open components compatible with the dependee
                OiscuUniqueVector oCompatComps = OiscuHelper.getOpenCompatibleComps(oDepCompID);
                int iSize1 = oCompatComps.size();

                for (int j = 0; j < iSize1; j++)
                {
                  oDepComp = (OiscsInstallComponent) oCompatComps.elementAt(j);
                  if (oDepComp != null)
                  {
                    if (OiscsDependencies.IsDependent(oDepComp, oCompID))
                    {
                      String[] args =
                      { oComponent.getName(), oCompID.getName(), oDepCompID.getName() };
                      throw new OiscuCannotAddException("S_CIRCULAR_DEPENDEE_COMPONENT", args);
                    }
                  }

                } // for compat comps

              }// end oDepCompID not null

            } // for dep comps
          } // end components !=null

        } // end oDepComps ! null

      }// end of ODeps != Null
    } // of opening a Component

    // add oComponent (open or imported mode);
    // this may throw OiscuCannotAddException if addition could not be done due
    // to compatibility issues
    try
    {
      // Rebuilt if cleared; this constructor takes no capacity arguments, unlike the one used at
      // construction.
      if (m_oComponents == null)
        m_oComponents = new OiscuUniqueVector(
            "oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent");

      try
      {
        // Builds the debug description; the prefix shows whether the unit is imported, new or
        // opened from a file.
        String compDefn = " Internal Name = " + oComponent.getInternalName() + ", External Name = "
            + oComponent.getName() + ", Version = " + oComponent.getVersion() + ", Build Number = "
            + oComponent.getBuildNumber();

        if (oComponent.isImported())
        {
          compDefn = compDefn + ", from staging area " + oComponent.getStagedLocation() + NEW_LINE;
          OiscuDebug.print(S_IMPORT_COMP + compDefn);
        } else
        {
          String sLoc = oComponent.getLocation();
          // A location of "." marks a new component not yet saved, so no path is logged.
          if (sLoc.equals(".")) // a new component has location "."
            OiscuDebug.print(S_NEW_COMP + compDefn);
          else
          {
            compDefn = compDefn + ", from " + OiixPathOps.getStandardForm(sLoc) + NEW_LINE;
            OiscuDebug.print(S_OPEN_COMP + compDefn);
          }

        }

        // The unique vector rejects a unit already present and throws OiscuCannotAddException; the
        // outer handler then reports it as an existing component.
        m_oComponents.addElement(oComponent);
      } catch (OiscuCannotAddException e)
      {
        OiscuDebug.print("Exception : " + e.getMessage());
        throw e;
      }

      // scan for circular dependencies

      OiscuUniqueVector circularPath = OiscuHelper.getPathToDependee(oComponent, // the one we
          // scan for
          oComponent, // the one we want to return to
          m_oComponents); // scan through
      // Searches the open components for a dependency path from the new unit back to itself; more
      // than one step on that path means a real cycle.
      if ((circularPath != null) && (circularPath.size() > 1))
      {
        StringBuffer strBuf = new StringBuffer();

        String s1 = OisrbResourceLoader.getString("S_CIRCULAR_DEPENDENCY_COMPONENT");
        String s2 = OisrbResourceLoader.getString("S_CIRCULAR_DEPENDENCY_MESG");
        strBuf.append(s1).append(oComponent).append(s2).append("\n").append(circularPath);
        // Removed from the vector before throwing; the table has not been touched yet, so both
        // registries stay in step.
        m_oComponents.removeElement(oComponent);
        String[] args =
        { strBuf.toString() };
        throw new OiscuCannotAddException("S_CIRCULAR_DEPENDENCY", args);
      }

      // if oCompID is an imported comp --> store the entry in the respective
      // compatible vector (1)
      // if there is no such vector, create one (2)
      // if oCompID is an open comp, store the entry in the hashtable (3)

      // case 1 and 2
      if (oComponent.isImported())
      {
        // Imports are filed under the key of an existing compatible entry if there is one, so
        // compatible imports share one Vector.
        OiiiCompInstallID oImportedCompatID = OiscuHelper
            .getCompatEntryKey(oCompID, m_oOpenCompsTable); // can return null

        if (oImportedCompatID != null) // make the entry in the respective
        // vector (case1)
        {
          // The existing value is either a Vector of imports or a single opened component; each
          // kind is handled below.
          Object obj = m_oOpenCompsTable.get(oImportedCompatID);
          if (obj instanceof Vector)
          {
            Vector v = (Vector) m_oOpenCompsTable.get(oImportedCompatID);
            v.addElement(oComponent);
          }

          // A compatible opened component exists; the import is refused if a compatible unit is
          // already open, otherwise it is filed under its own ID.
          if (obj instanceof OiscsInstallComponent)
          {
            if (isComponentOpen(oCompID))
            {
              // case 3
              String[] args1 =
              { oComponent.getDisplayName() };
              throw new OiscuCannotAddException("S_ALREADY_EXISTING_COMPONENT", args1);
            }
            m_oOpenCompsTable.put(oCompID, oComponent);
          }
        } // end if oImportedCompatID
        else
        { // 2
          // No compatible entry: a new Vector under the import's own ID, starting with room for
          // two and growing by one.
          Vector v = new Vector(2, 1);
          v.addElement(oComponent);
          m_oOpenCompsTable.put(oCompID, v);
        }
      } // if isImported
      else
      { // open component ---> case 3
        // Opened units map directly to themselves, replacing any entry stored under an equal key.
        m_oOpenCompsTable.put(oCompID, oComponent);
      }

      // Rewrites the stored dependee paths of open units that depend on this one so they point at
      // its actual location.
      updateDependents(oComponent);

    } catch (OiscuCannotAddException e)
    {
      // Every cannot-add failure inside the try except a cycle is reported as
      // S_ALREADY_EXISTING_COMPONENT with the display name; the S_CIRCULAR_DEPENDEE_COMPONENT
      // errors raised earlier are outside this try and pass through unchanged.
      String[] args =
      { oComponent.getDisplayName() };
      String sMesg = e.getMessageID();
      OiscuDebug.print(e.getMessage());

      // For a cycle, the full message holding the dependency path becomes the single message
      // argument.
      if (sMesg.equals("S_CIRCULAR_DEPENDENCY"))
      {
        args[0] = e.getMessage(); // the message holds the circular path

      } else
        sMesg = "S_ALREADY_EXISTING_COMPONENT";

      throw new OiscuCannotAddException(sMesg, args);
    }

    return;

  } // --addToOpenComponents method--------

  /**
   * Returns the live table, so changes made by the caller affect later open, import and close
   * calls.
   */
  public Hashtable getComponentsTable()
  {
    return m_oOpenCompsTable;
  }

  // Returns TRUE if a component compatible with this ID is already open;
  // patch IDs are checked by the patch manager.
  private boolean isComponentOpen(OiiiCompInstallID oCompID)
  {

    // A null ID is never open; patch IDs are looked up by the patch manager and all others in the
    // compatibility-aware table.
    if (oCompID == null) return false;

    if (oCompID instanceof OiiiPatchInstallID)
      return m_oPatchManager.isPatchOpen((OiiiPatchInstallID) oCompID);

    return OiscuHelper.componentOpen(oCompID, m_oOpenCompsTable);

  }

  // Returns TRUE if the compatible component entry found in the Table for this
  // ID is of platform intersecting the platforms of the requested components.
  private boolean isComponentOpen(OiiiStageCompInvEntry oStageCompInvEntry)
  {

    // Decides whether a staged entry clashes with open units: only type-1 entries are checked, an
    // opened compatible component always clashes, and imported ones clash only on a shared
    // platform.
    OiiiCompInstallID oCompID = null;

    if (oStageCompInvEntry == null) return false;
    oCompID = oStageCompInvEntry.getCompInstallID();
    // only components are checked here
    if (oCompID.getCompType() != 1) return false;
    // Finds the key of an existing compatible entry; none means nothing compatible is open or
    // imported.
    OiiiCompInstallID oCompatKey = OiscuHelper.getCompatEntryKey(oCompID, m_oOpenCompsTable);
    if (oCompatKey == null) return false;
    Object o = m_oOpenCompsTable.get(oCompatKey);
    if (o == null) return false;

    // A Vector means imports only; the staged entry clashes if any of them shares a platform with
    // it.
    if (o instanceof Vector)
    {
      Vector vComps = (Vector) o;
      // Now check for platform-based compatibility:
      // get staged platforms of the component being opened
      Vector vThisStagedPlats = oStageCompInvEntry.getPlatforms();

      int isize = vComps.size();
      for (int i = 0; i < isize; i++)
      {
        // check for intersection of platforms with all the components open
        // or imported compatible with oCompID

        OiscsInstallComponent oComponent = (OiscsInstallComponent) vComps.elementAt(i);

        int[] aiStagedPlatsOther = null;
        try
        {
          // The other unit's staged platforms are used when present, otherwise its declared
          // platforms.
          aiStagedPlatsOther = oComponent.getStagedPlatforms();
          if (aiStagedPlatsOther == null) aiStagedPlatsOther = oComponent.getPlatforms();
        } catch (OiscuTextException e)
        {
          OiscuDebug.log(e);
        }

        Vector vOtherStagedPlats = OiscuHelper.intArrtoVector(aiStagedPlatsOther);

        // Example: entry platforms {1, 2} and an import staged on {2, 3} intersect in {2}, so the
        // method returns true.
        Vector inter = OiixVectorOps.intersect(vThisStagedPlats, vOtherStagedPlats);
        if (!inter.isEmpty()) { return true; }

      }
      return false;
    } else
    {
      // A single opened component is treated as a clash regardless of platforms.
      return true;
    }
  }

  // Collects the dependees of oComponent that are neither open nor already
  // listed in oUnopenedDeps, together with their resolved paths.
  public synchronized void getDependeesToOpen(OiscsInstallComponent oComponent,
      Hashtable oUnopenedDeps)
  {
    // Queues each dependee of oComponent that is neither open nor already queued, storing its data
    // array with a resolved location and MARK set to true.
    if (oComponent == null) return;
    OiscsDependencies oDeps = oComponent.getDependencies();
    if (oDeps == null) return;

    OiscsDepRule oDepRule = null;
    OiscsComponentPathInfo oCompPathInfo = null;
    OiiiCompInstallID oCompID = null;

    // A component with no dependees returns before any rules are scanned.
    if (oDeps.getDependeeCount() <= 0)
    {
      return;
    }

    // The rules are walked rather than the dependee list because each queued entry records the
    // rule it came from.
    int numDepRules = oDeps.getDepRulesSize();

    // Go through the dep rules, not thru dependees, since the dep rule is
    // stored with each dependee
    for (int i = 0; i < numDepRules; i++)
    {
      oDepRule = oDeps.getDepRuleAt(i);
      int nDepRuleSize = oDepRule.size(); // get all the dependees of a rule
      for (int j = 0; j < nDepRuleSize; j++)
      {
        oCompID = oDepRule.getDependeeComponentAt(j);
        // The first dependent to list a dependee owns its queued entry; later dependents of the
        // same ID are skipped.
        if (isComponentOpen(oCompID) || oUnopenedDeps.get(oCompID) != null) continue;

        // A dependee without stored path info is not queued, so it is never opened automatically.
        oCompPathInfo = oDeps.getInfoComponent(oCompID);

        if (oCompPathInfo == null) continue;

        // A relative stored location is resolved against the dependent's location and its
        // separators are converted to the current platform; "." is kept as is.
        String sAbsPath = oCompPathInfo.getDepLocation();
        // when the location is ".", getAbsolutePath
        // does not return "." as expected.
        if (!oCompPathInfo.getDepLocation().equals("."))
        {
          sAbsPath = OiscuPathConverter.getAbsolutePath(oCompPathInfo.getDepLocation(), oComponent
              .getLocation());
          sAbsPath = OiscuPathConverter.converSeparatorToCurrentSeparator(sAbsPath);

        }

        // Example: a resolved /old/lib/y.prp that does not exist is retried as y.prp in the
        // dependent's directory; if that is missing too, the raw stored location is queued so
        // openComponent can apply its own lookup by name.
        if (!sAbsPath.equals("."))
        {
          File file = new File(sAbsPath);
          if (!file.exists())
          {
            // look for the dependee in the directory of the dependent
            sAbsPath = OiscuHelper.extractFilePath(oComponent.getLocation()) + File.separator
                + OiscuHelper.extractFilename(sAbsPath);
            file = new File(sAbsPath);
            if (!file.exists()) sAbsPath = oCompPathInfo.getDepLocation();
          }
        }

        // A new path info with the resolved location is queued; the one stored in the dependent's
        // dependencies keeps its original location.
        oCompPathInfo = new OiscsComponentPathInfo(oCompPathInfo.getDepExtName(), sAbsPath,
            oCompPathInfo.getDepID());
        // The array layout follows the DEPENDENT_COMP, DEP_RULE, COMP_PATH_INFO and MARK indexes,
        // with the mark true so the entry is eligible at once.
        Object[] oUnopenedCompInfo =
        { oComponent, oDepRule, oCompPathInfo, new Boolean(true) };
        oUnopenedDeps.put(oCompID, oUnopenedCompInfo);
      } // Scan dept-Rule
    } // Scan rules
    return;

  }

  /**
   * Utility method to get Dependees to import from stage area
   * 
   * @param oComponent
   * @param oUnopenedDeps
   * @param sStageAreaLoc
   */
  private synchronized void getDependeesToImport(OiscsInstallComponent oComponent,
      Hashtable oUnopenedDeps, String sStageAreaLoc)
  {

    // Same scan as getDependeesToOpen, but locations are pointed at the staging area instead of
    // resolved on disk.
    if (oComponent == null) return;
    OiscsDependencies oDeps = oComponent.getDependencies();
    if (oDeps == null) return;

    OiscsDepRule oDepRule = null;
    OiscsComponentPathInfo oCompPathInfo = null;
    OiiiCompInstallID oCompID = null;

    if (oDeps.getDependeeCount() <= 0)
    {
      return;
    }

    int numDepRules = oDeps.getDepRulesSize();

    // Go through the dep rules, not thru dependees, since the dep rule is
    // stored with each dependee
    for (int i = 0; i < numDepRules; i++)
    {
      oDepRule = oDeps.getDepRuleAt(i);
      int nDepRuleSize = oDepRule.size(); // get all the dependees of a rule
      for (int j = 0; j < nDepRuleSize; j++)
      {
        oCompID = oDepRule.getDependeeComponentAt(j);
        // Already open or already queued dependees are skipped, so the first dependent to reach
        // one owns its entry.
        if (isComponentOpen(oCompID) || oUnopenedDeps.get(oCompID) != null) continue;

        oCompPathInfo = oDeps.getInfoComponent(oCompID);

        // Without stored path info the staging area location is used; with it the location becomes
        // ".", and importComponents accepts both as coming from the same area.
        if (oCompPathInfo == null)
        {
          oCompPathInfo = new OiscsComponentPathInfo(oCompID.getName(), sStageAreaLoc, oCompID);
        } else
        { // remove relative path specified for dependee and use "."
          // as path (relative to stage location)

          oCompPathInfo = new OiscsComponentPathInfo(oCompPathInfo.getDepExtName(),
          ".",
              oCompPathInfo.getDepID()); // compID

        }

        // Queued with the mark true, in the same four-slot layout used for dependees opened from
        // files.
        Object[] oUnopenedCompInfo =
        { oComponent, oDepRule, oCompPathInfo, new Boolean(true) };
        oUnopenedDeps.put(oCompID, oUnopenedCompInfo);
      } // Scan dept-Rule
    } // Scan rules
    return;

  }

  // Opens the unopened dependees repeatedly until none are left or a pass
  // opens nothing.
  private void openDependees(Hashtable oUnopenedComps, Vector vIncorrectComps,
      boolean bOpenDependees, Vector vErrMsgs)
  {
    // Example: opening A queued B; the first pass opens B, which queues C; the second pass opens
    // C; the table is then empty and the loop stops.
    int nDepsOpened = 0;

    // Each pass takes a fresh snapshot of the table, so dependees queued during a pass are picked
    // up by the next one.
    do
    {
      // Entries marked false are in the snapshot but skipped by openComponents, so they can end
      // the loop by yielding a pass that opens nothing.
      Vector vCompInfos = getComponentData(oUnopenedComps);
      nDepsOpened = openComponents(1, vCompInfos, false, oUnopenedComps, vIncorrectComps, vErrMsgs);
    } while (!oUnopenedComps.isEmpty() && nDepsOpened != 0);
  }

  /**
   * Returns the locations of the queued dependees in the table's enumeration order; a null table
   * gives an empty vector.
   */
  public synchronized Vector getComponentPaths(Hashtable oUnopenedDeps)
  {
    Vector vCompPaths = new Vector(10, 10);
    if (oUnopenedDeps == null) return vCompPaths;

    // Enumerates the table's data arrays and takes each location from the COMP_PATH_INFO slot.
    Enumeration oCompPathInfos = oUnopenedDeps.elements();

    OiscsComponentPathInfo oCompPathInfo = null;
    while (oCompPathInfos.hasMoreElements())
    {
      Object[] aUnopenedCompInfo = (Object[]) oCompPathInfos.nextElement();

      oCompPathInfo = (OiscsComponentPathInfo) aUnopenedCompInfo[COMP_PATH_INFO];
      vCompPaths.addElement(oCompPathInfo.getDepLocation());
    }

    return vCompPaths;

  }

  // this method is called when component is opened or imported.
  // This is done to update all the dependee locations.
  private boolean updateDependents(OiscsInstallComponent oComponent)
  {
    // Walks every open unit and rewrites the stored path of oComponent within its dependency data,
    // relative to that unit's location; the result is always true.
    int nOpenComps = m_oComponents.size();

    OiiiCompInstallID compId = oComponent.getID();
    boolean found = false;

    // The display name fills both the start and the finished progress messages.
    String[] args =
    { oComponent.getDisplayName() };
    String msg = MessageFormat.format(OisrbResourceLoader.getString("S_UPDATING_DEPENDENTS"), args);
    postMessage(msg);

    for (int i = 0; i < nOpenComps; i++)
    {

      OiscsInstallComponent comp = (OiscsInstallComponent) m_oComponents.elementAt(i);
      if (comp.isComponent())
      {

        OiscsDependencies deps = comp.getDependencies();

        if (deps != null)
        {
          // Only components that list this ID as a dependee are updated; others are left alone.
          if (deps.findDependeeComponent(compId))
          { // found a dependee
            OiscsComponentPathInfo compInfo = deps.getInfoComponent(compId);
            String sDepLocPath = oComponent.getLocation();
            // A dependee with location "." uses its staged location when one is known, so imported
            // dependees are recorded by where they were staged.
            if (sDepLocPath.equalsIgnoreCase("."))
            {
              // use the staged location when the dependee has no location
              String sTemp = oComponent.getStagedLocation();
              if (sTemp != null) sDepLocPath = sTemp;
            }
            // With no stored path info a new entry is added with the dependee's name and relative
            // location; a cannot-add failure from the list is only logged.
            if (compInfo == null) // not found
            {

              compInfo = new OiscsComponentPathInfo(oComponent.getName(),
                  OiscuPathConverter.getRelativePath(comp.getLocation(), sDepLocPath), compId);
              try
              {
                // Writes straight into the dependencies' public list of path infos.
                deps.m_depCompInfo.addElement(compInfo);
              } catch (OiscuCannotAddException e)
              {
                OiscuDebug.log(e);
              }
            } else
            // override
            {

              // An existing entry has its location and external name overwritten with the current
              // values.
              compInfo.setDepLocation(OiscuPathConverter.getRelativePath(comp.getLocation(),
                  sDepLocPath));
              compInfo.setDepExtName(oComponent.getName());
            }
            found = true;
          } // if dep equals
        } // if deps not null

      } // if comp is component
      else if (comp.isPatch())
      {

        // Every open patch is updated, taking the upgraded dependee info when the dependee was
        // upgraded and the component dependee info otherwise.
        OiscsPatchDependencies deps = ((OiscsPatch) comp).getPatchDependencies();

        OiscsPatchDependeeInfo pdInfo = deps.getPatchDependeeInfo(compId);
        OiscsComponentPathInfo pathInfo = null;
        // The patch path uses oComponent's location directly, without the staged-location
        // substitution used for components.
        if (pdInfo.isUpgraded())
          pathInfo = pdInfo.getUpgradedDependeeInfo();
        else
          pathInfo = pdInfo.getCompDependeeInfo();
        if (pathInfo != null)
        {
          pathInfo.setDepLocation(OiscuPathConverter.getRelativePath(comp.getLocation(),
              oComponent.getLocation()));
          pathInfo.setDepExtName(oComponent.getName());
        }
        found = true;

      }

    }

    msg = MessageFormat.format(OisrbResourceLoader.getString("S_UPDATING_DEPENDENTS_DONE"), args);
    postMessage(msg);
    // Always returns true, whether or not any dependent was found.
    return true;

  }// updateDependents

  /**
   * Returns the live vector; callers such as the verify/stage controllers share it with this
   * manager.
   */
  public synchronized OiscuUniqueVector getComponents()
  {
    return m_oComponents;
  }

  /**
   * Returns the location strings of the queued dependees, the same values getComponentPaths
   * returns.
   */
  public synchronized Vector getComponentInfos(Hashtable oUnopenedDeps)
  {
    Vector vCompPathInfos = new Vector(10, 10);
    if (oUnopenedDeps == null) return vCompPathInfos;

    Enumeration oCompPathInfos = oUnopenedDeps.elements();

    OiscsComponentPathInfo oCompPathInfo = null;
    while (oCompPathInfos.hasMoreElements())
    {
      Object[] aUnopenedCompInfo = (Object[]) oCompPathInfos.nextElement();

      oCompPathInfo = (OiscsComponentPathInfo) aUnopenedCompInfo[COMP_PATH_INFO];
      vCompPathInfos.addElement(oCompPathInfo.getDepLocation());
    }

    return vCompPathInfos;
  }

  // Returns the data arrays of all unopened dependees.
  public synchronized Vector getComponentData(Hashtable oUnopenedDeps)
  {
    // Returns the stored data arrays themselves, so MARK changes made through either the table or
    // the vector are seen by both.
    Vector vCompData = new Vector(10, 10);
    if (oUnopenedDeps == null) return vCompData;

    // Enumerates table values in Hashtable order; a null table gives an empty vector.
    Enumeration oCompPathInfos = oUnopenedDeps.elements();

    OiscsComponentPathInfo oCompPathInfo = null;
    while (oCompPathInfos.hasMoreElements())
      vCompData.addElement(oCompPathInfos.nextElement());

    return vCompData;
  }

  // Imports the components described by the given dependee data from their
  // staging areas. Always returns null.
  public synchronized Vector importComponents(Vector vImportCompData, Vector vImportedComps,
      boolean bOpenDependencies, Hashtable oUnopenedDeps, Vector oIncorrectComps, Vector vErrMsgs)
  {

    // Imports each queued dependee from the staging area named by its stored location, one ID at a
    // time; the return value is always null.
    if (vImportCompData == null) return null;

    // Without a caller vector, errors go to a local one that the caller never sees.
    if (vErrMsgs == null) vErrMsgs = new Vector(5, 5);

    // No result vector means nothing is imported and null is returned at once.
    if (vImportedComps == null) return null;

    int nImpComps = vImportCompData.size();
    String curCompPath = null;
    OiiiCompInstallID oExpectedDependeeID[] = null;
    for (int i = 0; i < nImpComps; i++)
    {

      Object[] oCompData = (Object[]) vImportCompData.elementAt(i);
      OiscsComponentPathInfo ocpi = (OiscsComponentPathInfo) oCompData[COMP_PATH_INFO];
      // A one-element array holds the dependee's expected ID; the stored location is used as the
      // staging area path.
      oExpectedDependeeID = new OiiiCompInstallID[1];
      oExpectedDependeeID[0] = ocpi.getDepID();
      curCompPath = ocpi.getDepLocation();

      try
      {
        // Passing null for the inventory makes each call load the staging area's inventory again.
        importComponents(curCompPath, null, oExpectedDependeeID, vImportedComps,
            bOpenDependencies, oUnopenedDeps, oIncorrectComps, vErrMsgs);
      } catch (OiscuTextException e)
      {
        vErrMsgs.addElement(e.getMessage());
      }
    }// for comps

    // Always null; results are returned through vImportedComps and vErrMsgs.
    return null;

  } // importComponents

  // if a oStageInventory has been previously loaded, it can be specified
  // instead of "null"
  public synchronized int importComponents(String sStageAreaLoc, OiiiStageInventory oStageInventory,
      OiiiCompInstallID[] aCompIDs, Vector vImportedComps, boolean bOpenDependencies,
      Hashtable oUnopenedDeps, Vector oIncorrectComps, Vector vErrMsgs) throws OiscuTextException
  {

    // Get relevant StageCompIDInv entries and call the other version of
    // importComponents on them

    Vector vMatchingEntriesInStageArea = new Vector(aCompIDs.length);

    // Converts component IDs into staging inventory entries and then hands them to the entry-based
    // importComponents; aCompIDs and oUnopenedDeps must not be null.
    OiscgReadBack oReadBack = new OiscgReadBack();
    OiiiSourceAccess oSrcAcc = null;
    try
    {
      for (int i = 0; i < aCompIDs.length; i++)
      {

        boolean bSamePath = false;

        // Only IDs queued as dependees are considered; an ID absent from oUnopenedDeps is skipped
        // with no message.
        Object oDepData = oUnopenedDeps.get(aCompIDs[i]);
        if (oDepData != null)
        {
          Object[] oUnopenedDepData = (Object[]) oDepData;
          OiscsComponentPathInfo oDepCpi = (OiscsComponentPathInfo) oUnopenedDepData[COMP_PATH_INFO];
          String sCompPath = oDepCpi.getDepLocation();
          // A queued dependee qualifies when its stored location is this staging area or ".", the
          // two forms written by getDependeesToImport.
          if (sCompPath != null && (sCompPath.equals(sStageAreaLoc) || sCompPath.equals(".")))
            bSamePath = true;

        }

        // Dependees whose location points at another staging area are skipped here and stay
        // queued.
        if (bSamePath)
        {
          // The inventory is loaded only once and then reused for the remaining IDs and for the
          // delegated call.
          if (oStageInventory == null)
          {
            oSrcAcc = OiscgReadBack.getSourceAccess(sStageAreaLoc);
            oStageInventory = oSrcAcc.getStageInventory();
          } // else, use the oStageInventory passed
          // in parameter

          Vector oScie = oReadBack.getComponentInvEntry(sStageAreaLoc, oStageInventory,
              aCompIDs[i]);

          // An ID missing from the inventory adds a not-found message only once, even when several
          // dependents asked for it.
          if (oScie == null)
          {
            Object[] sArgs =
            { aCompIDs[i].getName(), aCompIDs[i].getVersion(), sStageAreaLoc };
            String sErr = MessageFormat.format(OisrbResourceLoader
                .getString("S_INSTALLOBJ_NOT_FOUND_IN_STAGING_AREA"), sArgs);

            // avoid repeating the same message
            if (vErrMsgs.indexOf(sErr) == -1) vErrMsgs.addElement(sErr);

          }
          else
            vMatchingEntriesInStageArea.addAll(oScie);

        }
      }
      // The matching inventory entries are copied into an array for the entry-based overload; one
      // ID can yield several entries.
      OiiiStageCompInvEntry[] oMatchingEntriesInStageArea = new OiiiStageCompInvEntry[vMatchingEntriesInStageArea
          .size()];
      vMatchingEntriesInStageArea.copyInto(oMatchingEntriesInStageArea);
      vMatchingEntriesInStageArea = null;
      // Now call the other version of importComponents
      return importComponents(sStageAreaLoc, oStageInventory, oMatchingEntriesInStageArea,
          vImportedComps, bOpenDependencies, oUnopenedDeps, oIncorrectComps, vErrMsgs);
    } finally
    {
      // The source access opened for the inventory is disposed after the delegated import finishes
      // or throws.
      if (oSrcAcc != null) oSrcAcc.dispose();
    }

  } // ImportComponents2

  // This method imports the components from compatible staging areas
  public synchronized int importComponents(String sStageAreaLoc,
      OiiiStageInventory oStageInventory, OiiiStageCompInvEntry[] aCompIDs, Vector vImportedComps,
      boolean bOpenDependencies, Hashtable oUnopenedDeps, Vector oIncorrectComps, Vector vErrMsgs)
      throws OiscuTextException
  {
    // Reads each staged entry back from the area, registers it as an imported component, patch or
    // patchset, collects version warnings, and can recurse to import newly queued dependees;
    // returns how many units were added.
    int nImportedCompCnt = 0;

    // A null staging location is an error, while a null entry array or result vector simply
    // imports nothing.
    if (sStageAreaLoc == null) { throw new OiscuTextException("S_ILLEGAL_COMP_LOCATION"); }

    // Rebuilds the open-components table if it has been dropped, before isComponentOpen consults
    // it.
    if (m_oOpenCompsTable == null) createOpenCompsTable();

    if (aCompIDs == null) { return nImportedCompCnt; } // nothing to do

    if (vErrMsgs == null) vErrMsgs = new Vector(5, 5);

    if (vImportedComps == null) return nImportedCompCnt;

    OiscgReadBack oReadBack = new OiscgReadBack();
    OiiiSourceAccess oSrcAcc = null;
    MessageFormat sMsgFormat = new MessageFormat(
        OisrbResourceLoader.getString("S_IMPORTING_COMPONENT"));
    Object[] args =
    { null, null, sStageAreaLoc };
    boolean bCouldNotAddToOpenComps = false;

    // Components staged with an installer version newer than the compatible
    // one are collected in sErrorMsg and reported at the end.
    OiiiVersion oMinInstVersion = OiicInstVersion.getCompatibleInstallerVersion();
    // bMin is true while the current unit counts as staged with a compatible installer version;
    // units that fail this are listed in sErrorMsg.
    boolean bMin = true;
    String sErrorMsg = "";

    // Each entry is announced with its name, version and the staging location before any work is
    // done.
    for (int i = 0; i < aCompIDs.length; i++)
    {
      args[0] = aCompIDs[i].getName().toString();
      args[1] = aCompIDs[i].getVersion().toString();
      postMessage(sMsgFormat.format(args));

      OiscsInstallUnit oComponent = null;
      // An entry that clashes with an open or imported unit on a shared platform is reported as
      // already imported and not read.
      if (isComponentOpen(aCompIDs[i]))
      {
        String sErr = "S_ALREADY_EXISTING_IMPORTED_COMPONENT";
        Object[] sMsgArgs =
        { args[0], args[1] };
        String sMsg = MessageFormat.format(OisrbResourceLoader.getString(sErr), sMsgArgs);
        vErrMsgs.addElement(sMsg);
      }
      else
      {
        long lStartTime = 0; // For Performance Log
        try
        {
          // The inventory is loaded lazily on first use and kept for later entries and for the
          // recursive call; the load time is logged separately.
          if (oStageInventory == null)
          {
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.LOAD_INVENTORY,
                OiscuTimeLogger.START);
            oSrcAcc = OiscgReadBack.getSourceAccess(sStageAreaLoc);
            oStageInventory = oSrcAcc.getStageInventory();
            OiscuTimeLogger.getTimeLogger().logTime(OiscuTimeLogger.LOAD_INVENTORY,
                OiscuTimeLogger.STOP);
          }
          lStartTime = System.currentTimeMillis(); // For Performance Log
          // Reads the install unit for this entry from the staging area using the shared
          // inventory.
          oComponent = oReadBack.readBack(sStageAreaLoc, aCompIDs[i], oStageInventory);

          // For components and patches the component context of the entry's file size info is
          // cleared.
          if (oComponent != null && (oComponent.isComponent() || oComponent.isPatch())
              && aCompIDs[i].getFileSizeInfoEx() != null)
          {
            aCompIDs[i].getFileSizeInfoEx().setCompContext(null);
          }
          int iPlat = -1;
          if (oComponent != null)
          {
            // Components and patches are compatible when staged with a version earlier than the
            // compatible installer version; their first staged platform is kept for the warning
            // text.
            if (oComponent.isComponent() || oComponent.isPatch())
            {
              // isStageVersionPreX compares the entry's stage version with the compatible
              // installer version string.
              bMin = aCompIDs[i].isStageVersionPreX(oMinInstVersion.getVerString());
              int[] plats = oComponent.getStagedPlatforms();
              if (plats.length > 0) iPlat = plats[0];

            } else
            {
              // Patchsets look up their installer version with this fixed platform value and count
              // as incompatible only if it is later than the compatible version.
              iPlat = -10;
              OiiiVersion oVer = aCompIDs[i].getInstallerVersion(iPlat, oMinInstVersion);
              if (oVer.laterThan(oMinInstVersion)) bMin = false;

            }
          }

          // A stage version equal to the compatible installer version is accepted as well.
          if (bMin == false && oMinInstVersion.equals(aCompIDs[i].getStageVersion()))
          {
            bMin = true;

          }

          // Example: component foo with installer version V on its first platform adds "foo : V"
          // and a newline; without a known platform only the name is added.
          if (bMin == false)
          {
            sErrorMsg = sErrorMsg + aCompIDs[i].getName().toString() + " : ";
            if (iPlat > -1) sErrorMsg = sErrorMsg
                + aCompIDs[i].getInstallerVersion(iPlat, oMinInstVersion) + "\n";

          }
          // Units staged before 2.0.0.0.0 are reported as unsupported and never registered.
          if (aCompIDs[i].isStageVersionPreX("2.0.0.0.0"))
          {
            Object[] sMsgArgs =
            { aCompIDs[i].getName(), "2.0.0.0.0" };
            String sErrorMessage = MessageFormat.format(OisrbResourceLoader
                .getString("S_IMPORT_ANCIENT_NOT_SUPPORTED"), sMsgArgs);
            vErrMsgs.addElement(sErrorMessage);
          } else
          {

            // Components, patches and patchsets each have their own registration; other kinds of
            // unit are read but not registered.
            if (oComponent != null)
            {

              if (oComponent.isComponent())
              {

                try
                {
                  // The count and the result vector grow only after registration succeeds, so
                  // refused units are not reported as imported.
                  addToOpenComponents((OiscsInstallComponent) oComponent);

                  nImportedCompCnt++;
                  vImportedComps.addElement(oComponent);

                  // The imported unit is taken off the queue under its own ID, under the staged
                  // entry, or failing both, under the first compatible queued ID.
                  if (oUnopenedDeps != null)
                  {// dependees specified

                    // Tracks whether an exact match was removed, so the slower compatibility
                    // search runs only when needed.
                    boolean bFound = false;
                    // Try removing just exact component imported
                    if (oUnopenedDeps.get(oComponent.getID()) != null)
                    {
                      oUnopenedDeps.remove(oComponent.getID());
                      bFound = true;
                    }

                    // The staged entry is tried as a key as well, alongside the unit's own ID.
                    if (oUnopenedDeps.get(aCompIDs[i]) != null)
                    {
                      oUnopenedDeps.remove(aCompIDs[i]);
                      bFound = true;
                    }
                    // If not found search for compatible object and remove
                    if (!bFound)
                    {
                      // Example: queued ID lib version 1 and an imported lib that is compatible
                      // with it; the loop removes the queued key and stops right after that single
                      // removal.
                      Enumeration enumeration = oUnopenedDeps.keys();
                      while (enumeration.hasMoreElements())
                      {
                        Object obj = enumeration.nextElement();
                        if (obj instanceof OiiiCompInstallID)
                        {
                          OiiiCompInstallID comp = (OiiiCompInstallID) obj;
                          if (oComponent.getID().isCompatible(comp)
                              || aCompIDs[i].getCompInstallID().isCompatible(comp))
                          {
                            oUnopenedDeps.remove(comp);
                            break;
                          }
                        }
                      } // while loop for unopendeps
                    }

                    // The imported component's own dependees are queued with staging-area
                    // locations so the recursive call below can import them.
                    if (bOpenDependencies)
                    {
                      getDependeesToImport((OiscsInstallComponent) oComponent, oUnopenedDeps,
                          sStageAreaLoc);
                    }

                  }
                } catch (OiscuCannotAddException e)
                {
                  // A refused registration adds its message and suppresses the consistency report
                  // for this unit.
                  vErrMsgs.addElement(e.getMessage());
                  bCouldNotAddToOpenComps = true;
                }

                // Registered components with inconsistent dependencies are recorded in
                // oIncorrectComps; importing continues.
                OiscsDependencies oDeps = ((OiscsInstallComponent) oComponent).getDependencies();
                if (oDeps != null && !oDeps.checkConsistency() && !bCouldNotAddToOpenComps)
                  oIncorrectComps.addElement(oComponent);

              } // if open or import component
              else
              {
                if (oComponent.isPatch())
                {
                  // With no patch manager the patch is skipped; the continue still runs the
                  // finally block, which disposes the source access and logs the time.
                  if (m_oPatchManager == null)
                    continue;
                  // A cannot-add failure from the patch manager is caught by the outer handler and
                  // reported as a message.
                  m_oPatchManager.addToOpenPatches((OiscsPatch) oComponent);
                  nImportedCompCnt++;
                  vImportedComps.addElement(oComponent);

                  if (oUnopenedDeps != null)
                  {
                    boolean bFound = false;
                    if (oUnopenedDeps.get(oComponent.getID()) != null)
                    {
                      oUnopenedDeps.remove(oComponent.getID());
                      bFound = true;
                    }
                    if (oUnopenedDeps.get(aCompIDs[i]) != null)
                    {
                      oUnopenedDeps.remove(aCompIDs[i]);
                      bFound = true;
                    }
                    // If not found search for compatible object and remove
                    if (!bFound)
                    {
                      Enumeration enumeration = oUnopenedDeps.keys();
                      while (enumeration.hasMoreElements())
                      {
                        Object obj = enumeration.nextElement();
                        if (obj instanceof OiiiCompInstallID)
                        {
                          OiiiCompInstallID comp = (OiiiCompInstallID) obj;
                          if (oComponent.getID().isCompatible(comp)
                              || aCompIDs[i].getCompInstallID().isCompatible(comp))
                          {
                            oUnopenedDeps.remove(comp);
                            break;
                          }
                        }
                      } // while loop for unopendeps
                    }
                  }
                } else if (oComponent.isPatchSet())
                {

                  // Patchsets are registered with the patch manager and removed from the queue by
                  // the same three-step search as components and patches.
                  m_oPatchManager.addToOpenPatchsets((OiscsPatchset) oComponent);
                  nImportedCompCnt++;
                  vImportedComps.addElement(oComponent);

                  if (oUnopenedDeps != null)
                  {
                    boolean bFound = false;
                    if (oUnopenedDeps.get(oComponent.getID()) != null)
                    {
                      oUnopenedDeps.remove(oComponent.getID());
                      bFound = true;
                    }
                    if (oUnopenedDeps.get(aCompIDs[i]) != null)
                    {
                      oUnopenedDeps.remove(aCompIDs[i]);
                      bFound = true;
                    }
                    // If not found search for compatible object and remove
                    if (!bFound)
                    {
                      Enumeration enumeration = oUnopenedDeps.keys();
                      while (enumeration.hasMoreElements())
                      {
                        Object obj = enumeration.nextElement();
                        if (obj instanceof OiiiCompInstallID)
                        {
                          OiiiCompInstallID comp = (OiiiCompInstallID) obj;
                          if (oComponent.getID().isCompatible(comp)
                              || aCompIDs[i].getCompInstallID().isCompatible(comp))
                          {
                            oUnopenedDeps.remove(comp);
                            break;
                          }
                        }
                      } // while - loop for unopendeps
                    } // if(!bFound)
                  } // if (oUnopenedDeps != null)

                } // if its a patchset

              }
            } // if oComponent != null
          }
        } catch (IOException e)
        {
          // Each handler records the message and moves on, so one failed entry does not stop the
          // others.
          vErrMsgs.addElement(e.getMessage());
        } catch (OiscuCantModifyObjectExcpn e)
        {
          vErrMsgs.addElement(e.getMessage());
        } catch (OiscuTextException e)
        {
          vErrMsgs.addElement(e.getMessage());
        } catch (OiscuCannotAddException e)
        {
          vErrMsgs.addElement(e.getMessage());
        } finally
        {

          // Runs for every entry, disposing any source access and logging the import time; the
          // start time stays 0 when the failure came before readBack.
          if (oSrcAcc != null) oSrcAcc.dispose();
          long lEndTime = System.currentTimeMillis();
          OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.IMPORT, lStartTime,
              lEndTime);

        }
      } // else of first time check
    }

    // import the dependees collected while importing
    if (bOpenDependencies && nImportedCompCnt > 0 && oUnopenedDeps != null)
    {
      // All IDs still queued are re-imported from the same staging area; entries queued for other
      // locations are filtered out by the ID-based overload.
      Vector oDepCompIDs = new Vector(oUnopenedDeps.size());
      Enumeration en = oUnopenedDeps.keys();
      while (en.hasMoreElements()) // convert set from Hashtable to Array of
        // Comp ID
        oDepCompIDs.addElement((OiiiCompInstallID) en.nextElement());

      OiiiCompInstallID[] aDeps = new OiiiCompInstallID[oDepCompIDs.size()];
      oDepCompIDs.copyInto(aDeps);

      // The recursion stops once a round imports nothing, because this block needs at least one
      // import in the current call.
      nImportedCompCnt += importComponents(sStageAreaLoc, oStageInventory, aDeps, vImportedComps,
          bOpenDependencies, oUnopenedDeps, oIncorrectComps, vErrMsgs);

    }

    // All incompatible-version lines are reported together in one message at the end.
    if (!sErrorMsg.equals(""))
    {
      Object[] sMsgArgs =
      { sErrorMsg };
      sErrorMsg = MessageFormat.format(OisrbResourceLoader
          .getString("S_IMPORTED_COMPONENT_VERSIONS_INCOMPATIBLE"), sMsgArgs);
      vErrMsgs.addElement(sErrorMsg);
    }
    return nImportedCompCnt;
  } // importComponents2

  /**
   * Refuses imported units and units with no file name yet, converts both kinds of separator to
   * the platform one, creates missing parent directories and lets the component write itself.
   */
  public synchronized void save(OiscsInstallComponent oComponent) throws IOException,
      OiscuIncorrectDataException, OiscuTextException
  {
    // A null component is silently ignored.
    if (oComponent != null)
    {
      // Cannot save if an imported component opened from a staging area
      if (oComponent.isImported())
      {
        String[] args =
        { oComponent.getDisplayName() };
        throw new OiscuIncorrectDataException("S_CANNOT_SAVE_IMPORTED_COMPONENT", args,
            oComponent);
      }

      // A new component has no file name yet
      if (oComponent.getLocation().equals("."))
      {
        String[] args =
        { oComponent.getDisplayName(), oComponent.getLocation() };
        throw new OiscuIncorrectDataException("S_INCORRECT_FILENAME_SPECIFIED", args, oComponent);
      }

      // Normalize the file separators of the location
      String sLocation = oComponent.getLocation();

      // Example: on a system using '/', the location a\b/c.prp becomes a/b/c.prp before the
      // directory and progress message use it.
      sLocation = sLocation.replace('\\', File.separatorChar);
      sLocation = sLocation.replace('/', File.separatorChar);
      postMessage(OisrbResourceLoader.getString("S_SAVING_COMPONENT") + sLocation);

      // Create Directories if needed
      File f = new File(sLocation);
      // A location with no parent directory, such as a bare file name, skips the directory
      // creation.
      String loc = f.getParent();
      if (loc != null)
      {
        File locDir = new File(loc);
        if (!locDir.exists()) locDir.mkdirs();
      }

      // Writing is done by the component itself; this method does not check the location's
      // extension or format.
      oComponent.save();
    }
  }

  /**
   * Static variant for any install unit: the same checks and directory creation, then dispatch to
   * the save method of the component, patch or patchset, with the save time logged around it.
   */
  public static synchronized void save(OiscsInstallUnit oComponent) throws IOException,

  OiscuIncorrectDataException, OiscuTextException
  {
    // A null unit is ignored without logging any time.
    if (oComponent != null)
    {
      // The start time is logged before the imported and file-name checks, so a refused save
      // records a start with no matching stop.
      OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.SAVE, OiscuTimeLogger.START);

      // Cannot save if an imported component opened from a staging area
      if (oComponent.isImported())
      {
        String[] args =
        { oComponent.getDisplayName() };
        throw new OiscuIncorrectDataException("S_CANNOT_SAVE_IMPORTED_COMPONENT", args,
            oComponent);
      }

      

      if (oComponent.getLocation().equals("."))
      {
        String[] args =
        { oComponent.getDisplayName(), oComponent.getLocation() };
        throw new OiscuIncorrectDataException("S_INCORRECT_FILENAME_SPECIFIED", args, oComponent);
      }

      // Create Directories if needed
      String sLocation = null;
      sLocation = oComponent.getLocation();
      // Both separator kinds are normalised, so a location written on another platform still
      // resolves here.
      sLocation = sLocation.replace('\\', File.separatorChar);
      sLocation = sLocation.replace('/', File.separatorChar);
      File f = new File(sLocation);
      String loc = f.getParent();
      if (loc != null)
      {
        File locDir = new File(loc);
        if (!locDir.exists()) locDir.mkdirs();
      }

      // Each kind posts its own saving message followed by S_READY.
      if (oComponent.isComponent())
      {

        postMessage(OisrbResourceLoader.getString("S_SAVING_COMPONENT") + sLocation);
        ((OiscsInstallComponent) oComponent).save();
        postMessage(OisrbResourceLoader.getString("S_READY"));
      }
      else if (oComponent.isPatch())
      {
        postMessage(OisrbResourceLoader.getString("S_SAVING_PATCH") + sLocation);
        ((OiscsPatch) oComponent).save();
        postMessage(OisrbResourceLoader.getString("S_READY"));
      }
      else
      {

        // Any unit that is neither a component nor a patch is treated as a patchset.
        postMessage(OisrbResourceLoader.getString("S_SAVING_PATCHSET") + sLocation);
        ((OiscsPatchset) oComponent).save();

        postMessage(OisrbResourceLoader.getString("S_READY"));

      }//---patchSet
      OiscuTimeLogger.getTimeLogger().logTime(oComponent, OiscuTimeLogger.SAVE, OiscuTimeLogger.STOP);
    }
  }

  /**
   * Method to save all components that are not imported.
   * 
   * @param vComponents
   *          the install units to save
   * @param vErrMsgs
   *          the vector for User Error Messages if any.
   */
  public synchronized static void saveComponents(Vector vComponents, Vector vErrMsgs)
  {
    if (vComponents != null)
    {

      // Saves every non-imported unit in the vector, last first, and collects one message per
      // failure instead of stopping.
      int nComps = vComponents.size();

      if (vErrMsgs == null) vErrMsgs = new Vector(nComps);

      // Save in the inverse order, the last opened first
      for (int i = nComps - 1; i >= 0; i--)
      {
        // Being static, this calls the static save(OiscsInstallUnit), which handles patches and
        // patchsets as well as components.
        OiscsInstallUnit oComp = (OiscsInstallUnit) vComponents.elementAt(i);

        try
        {

          // Imported units are skipped without a message, unlike the single-unit save which
          // rejects them.
          if (oComp.isImported())continue;
          save(oComp);

        } catch (IOException e)
        {

          // I/O failures are reported with the unit's display name and computed location.
          Object[] sArgs =
          { oComp.getDisplayName(), oComp.getComputedLocation() };
          String sMsg = MessageFormat.format(OisrbResourceLoader.getString("S_CANNOT_SAVE_CAUSES"),
              sArgs);
          vErrMsgs.addElement(sMsg);

        } catch (OiscuIncorrectDataException e)
        {
          vErrMsgs.addElement(e.getMessage());
        } catch (OiscuTextException e)
        {
          // Text errors are prefixed with the display name so the user sees which unit failed.
          String sMsg = oComp.getDisplayName() + ": " + e.getMessage();
          vErrMsgs.addElement(sMsg);
        }
      }
    }
  }

  /**
   * Removes a unit from both registries; an opened unit that is not in the table raises
   * OiscuNoSuchObjectException.
   */
  public synchronized void close(OiscsInstallComponent oComponent) throws OiscuNoSuchObjectException
  {
    if (oComponent == null) return;

    postMessage(OisrbResourceLoader.getString("S_CLOSING_COMPONENT") + oComponent.getDisplayName());
    String sLog = " Internal Name = " + oComponent.getInternalName() + ", External Name = "
        + oComponent.getName() + ", Version = " + oComponent.getVersion();
    OiscuDebug.print(S_CLOSE_COMP + sLog + NEW_LINE);
    // When the component vector is missing, any close is reported as not open.
    if (m_oComponents != null)
    {
      OiiiCompInstallID oCompID = oComponent.getID();
      // An import is found through the compatible key's Vector, and the key itself is dropped when
      // its Vector becomes empty.
      if (oComponent.isImported())
      {
        // The compatible key is the one the import was filed under by addToOpenComponents.
        Object oComp = OiscuHelper.getCompatEntryKey(oCompID, m_oOpenCompsTable);
        OiiiCompInstallID oImportedCompCompatID = (OiiiCompInstallID) oComp;
        Vector vComps = (Vector) m_oOpenCompsTable.get(oImportedCompCompatID);
        int vIndex = vComps.indexOf(oComponent);
        if (vIndex != -1)
        {
          vComps.removeElementAt(vIndex);
          // Removing the empty Vector keeps the table from holding keys with no units.
          if (vComps.size() == 0)
          {
            m_oOpenCompsTable.remove(oImportedCompCompatID);
          }
          // The import leaves the component vector only if it was found in the table's Vector.
          int iIndex = m_oComponents.indexOf(oComponent);
          if (iIndex != -1) m_oComponents.removeElementAt(iIndex);
        }
      }
      else
      {
        // An opened unit is removed by ID; failing to find it throws before the vector is touched.
        if (m_oOpenCompsTable.remove(oCompID) == null) { throw new OiscuNoSuchObjectException(
            "S_COMPONENT_NOT_OPEN", oComponent, null); }

        // A unit found in the table but missing from the vector is only logged, since the table
        // entry is already gone.
        int iIndex = m_oComponents.indexOf(oComponent);
        if (iIndex == -1)
          OiscuDebug.print("Closing component : Table and vector not in sync");
        else
          m_oComponents.removeElementAt(iIndex);
      }
    } else
      throw new OiscuNoSuchObjectException("S_COMPONENT_NOT_OPEN", oComponent, null);
  }

  /**
   * Logs every open component and then empties both registries; patches and patchsets held by the
   * patch manager are left untouched.
   */
  public synchronized void closeAll()
  {
    // With nothing open the method logs nothing and leaves the table as it is.
    if (m_oComponents != null && m_oComponents.size() > 0)
    {
      OiscuDebug.print(S_CLOSE_ALL);
      for (int i = 0; i < m_oComponents.size(); i++)
      {
        String sLog;
        OiscsInstallUnit oComponent = (OiscsInstallUnit) m_oComponents.elementAt(i);
        sLog = " Internal Name = " + oComponent.getInternalName() + ", External Name = "
            + oComponent.getName() + ", Version = " + oComponent.getVersion();
        OiscuDebug.print(S_CLOSE_COMP + sLog);
      } // end for- component vector
      OiscuDebug.print(NEW_LINE);
      // Both registries are cleared together so later opens find neither stale entries nor stale
      // keys.
      m_oComponents.removeAllElements();
      m_oOpenCompsTable.clear();
    }
  }

  // iType: 1 -> stage, 0 -> verify
  public void doVerifyStage(OiscuUniqueVector oSelectedComponents, String sStageLocation,
      boolean bTreatWarningAsErrors, boolean bPauseBeforeStage, boolean bCreateTranslationsArea,
      int iArchiveOption, int[] aiPlatsToStage, boolean bFullRestage,
      OiscsIncrStageOptHolder oCommonAttribs, Vector vIncrStageOptions, Vector oStageStatusListeners,
      OiscgIMessageListener oMesgListener, int iType, boolean bOptimumStage)

  {
    // Stage mode passes the location, pause, translation and optimum-stage flags to the
    // controller; verify mode passes none of them, so those arguments only matter when iType is 1.
    if (iType == 1)
    {

      // The controller receives the live component vector shared with this manager.
      m_oVerifyStageController = new OiscgVerifyStageController(oSelectedComponents,
          m_oComponents, sStageLocation, bTreatWarningAsErrors, bPauseBeforeStage,
          bCreateTranslationsArea, iArchiveOption, aiPlatsToStage, bFullRestage, oCommonAttribs,
          vIncrStageOptions, bOptimumStage);

      OiscuDebug.print(NEW_LINE + S_STAGE_COMP);
      OiscuDebug.print("Stage Locations:" + sStageLocation);
      OiscuDebug.print("TreatWarningAsErrors=" + bTreatWarningAsErrors);
      OiscuDebug.print("PauseBeforeStage=" + bPauseBeforeStage);
      OiscuDebug.print("CreateTranslationsArea=" + bCreateTranslationsArea);

      // The platform codes to stage are converted to common names for the log line.
      String sPlats = "Stage Platforms :"
          + OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(aiPlatsToStage));
      OiscuDebug.print(sPlats);

      // Patches are checked before components, so a unit logs as a patch when it is both kinds.
      StringBuffer sBuf = new StringBuffer("");
      for (int i = 0; i < oSelectedComponents.size(); i++)
      {
        Object obj = oSelectedComponents.elementAt(i);
        if (obj instanceof OiscsPatch)
        {
          OiscsPatch oComp = (OiscsPatch) obj;
          sBuf.append(" Patch:");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(" Build Number = " + oComp.getBuildNumber());
          sBuf.append(NEW_LINE);
        } else if (obj instanceof OiscsInstallComponent)
        {
          OiscsInstallComponent oComp = (OiscsInstallComponent) obj;
          sBuf.append(" Component: ");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(" Build Number = " + oComp.getBuildNumber());
          sBuf.append(NEW_LINE);
        } else if (obj instanceof OiscsPatchset)
        {
          OiscsPatchset oComp = (OiscsPatchset) obj;
          sBuf.append(" PatchSet:");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(" Build Number = " + oComp.getBuildNumber());
          sBuf.append(NEW_LINE);
        }
      }

      OiscuDebug.print(sBuf.toString());
    } // iType = 1
    else if (iType == 0)
    {
      // The verify controller takes no stage location, pause, translation or optimum-stage
      // settings.
      m_oVerifyStageController = new OiscgVerifyStageController(oSelectedComponents,
          m_oComponents, bTreatWarningAsErrors, iArchiveOption, aiPlatsToStage, bFullRestage,
          oCommonAttribs, vIncrStageOptions);

      OiscuDebug.print(NEW_LINE + "Verifying:");
      String sPlats = "Verify Platforms :"
          + OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(aiPlatsToStage));
      OiscuDebug.print(sPlats);

      StringBuffer sBuf = new StringBuffer("");
      for (int i = 0; i < oSelectedComponents.size(); i++)
      {
        Object obj = oSelectedComponents.elementAt(i);
        if (obj instanceof OiscsPatch)
        {
          OiscsPatch oComp = (OiscsPatch) obj;
          sBuf.append(" Patch:");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(NEW_LINE);
        } else if (obj instanceof OiscsInstallComponent)
        {
          OiscsInstallComponent oComp = (OiscsInstallComponent) obj;
          sBuf.append(" Component: ");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(NEW_LINE);
        } else if (obj instanceof OiscsPatchset)
        {
          OiscsPatchset oComp = (OiscsPatchset) obj;
          sBuf.append(" PatchSet:");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(NEW_LINE);
        }
      }

      OiscuDebug.print(sBuf.toString());

    }// End iType = 0

    // Listeners are attached before the thread starts so the controller's first events reach them.
    if (oMesgListener != null)
    {
      m_oVerifyStageController.addMessageListener(oMesgListener);
    }

    // Every element of the status listener vector must implement OiscgIStageStatusListener, since
    // each is cast when added.
    if (oStageStatusListeners != null)
    {
      int nSSL = oStageStatusListeners.size();
      for (int i = 0; i < nSSL; i++)
      {
        m_oVerifyStageController.addStageStatusListener((OiscgIStageStatusListener) oStageStatusListeners
            .elementAt(i));
      }
    }

    {
      try
      {
        // The controller runs on its own thread and the method returns at once; progress arrives
        // through the listeners or through getVSG.
        Thread oVerifyStageController = new Thread(m_oVerifyStageController);
        oVerifyStageController.start();
      } catch (OutOfMemoryError e)
      {
        // A failed thread start is only printed; the controller stays stored but never runs.
        OiscuDebug.print("OutOfMemoryError occured.");
      }
    }

  }

  /**
   * Drops the reference to the last controller; suspend, resume and stop need a later
   * doVerifyStage call before they can be used.
   */
  public void initVerifyStageController()
  {
    m_oVerifyStageController = null;
  }

  /**
   * Returns the most recent controller, or null before any run or after initVerifyStageController.
   */
  public OiscgVerifyStageController getVSG()
  {
    return m_oVerifyStageController;
  }

  // Same as the other doVerifyStage, without optimum staging
  public void doVerifyStage(OiscuUniqueVector oSelectedComponents, String sStageLocation,
      boolean bTreatWarningAsErrors, boolean bPauseBeforeStage, boolean bCreateTranslationsArea,
      int iArchiveOption, int[] aiPlatsToStage, boolean bFullRestage,
      OiscsIncrStageOptHolder oCommonAttribs, Vector vIncrStageOptions, Vector oStageStatusListeners,
      OiscgIMessageListener oMesgListener, int iType)
  {
    // Delegates with optimum staging off.
    doVerifyStage(oSelectedComponents, sStageLocation, bTreatWarningAsErrors, bPauseBeforeStage,
        bCreateTranslationsArea, iArchiveOption, aiPlatsToStage, bFullRestage, oCommonAttribs,
        vIncrStageOptions, oStageStatusListeners, oMesgListener, iType, false);

  }

  // Verifies oVerifyComponents and stages oStageComponents
  public void doVerifyStage(OiscuUniqueVector oVerifyComponents,
      OiscuUniqueVector oStageComponents, String sStageLocation, boolean bTreatWarningAsErrors,
      boolean bPauseBeforeStage, boolean bCreateTranslationsArea, int iArchiveOption,
      int[] aiPlatsToStage, boolean bFullRestageForVerify, boolean bFullRestageForStage,
      OiscsIncrStageOptHolder oVerifyCommonAttribs, OiscsIncrStageOptHolder oStageCommonAttribs,
      Vector vIncrVerifyOptions, Vector vIncrStageOptions, Vector oStageStatusListeners,
      OiscgIMessageListener oMesgListener, boolean bOffload)
  {
    {

      // One controller both verifies and stages, and it receives this manager and the patch
      // manager as well as the separate restage flags, attributes and options for each phase.
      m_oVerifyStageController = new OiscgVerifyStageController(oVerifyComponents,
          oStageComponents,
          m_oComponents,
          sStageLocation, bTreatWarningAsErrors, bPauseBeforeStage, bCreateTranslationsArea,
          iArchiveOption, aiPlatsToStage, bFullRestageForVerify, bFullRestageForStage,
          oVerifyCommonAttribs, oStageCommonAttribs, vIncrVerifyOptions, vIncrStageOptions, this,
          m_oPatchManager, bOffload);

      OiscuDebug.print(NEW_LINE + "Staging:");
      OiscuDebug.print("Stage Locations:" + sStageLocation);
      OiscuDebug.print("TreatWarningAsErrors=" + bTreatWarningAsErrors);
      OiscuDebug.print("PauseBeforeStage=" + bPauseBeforeStage);
      OiscuDebug.print("CreateTranslationsArea=" + bCreateTranslationsArea);

      String sPlats = "Stage Platforms :"
          + OiscuHelper.getPlatformsCommonNames(OiscuHelper.intArrtoVector(aiPlatsToStage));
      OiscuDebug.print(sPlats);

      StringBuffer sBuf = new StringBuffer("");
      for (int i = 0; i < oStageComponents.size(); i++)
      {
        Object obj = oStageComponents.elementAt(i);
        if (obj instanceof OiscsPatch)
        {
          OiscsPatch oComp = (OiscsPatch) obj;
          sBuf.append(" Patch:");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(" Build Number = " + oComp.getBuildNumber());
          sBuf.append(NEW_LINE);
        } else if (obj instanceof OiscsInstallComponent)
        {
          OiscsInstallComponent oComp = (OiscsInstallComponent) obj;
          sBuf.append(" Component: ");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(" Build Number = " + oComp.getBuildNumber());
          sBuf.append(NEW_LINE);
        } else if (obj instanceof OiscsPatchset)
        {
          OiscsPatchset oComp = (OiscsPatchset) obj;
          sBuf.append(" PatchSet:");
          sBuf.append(" Name = " + oComp.getName());
          sBuf.append(" Version = " + oComp.getVersion());
          sBuf.append(" Build Number = " + oComp.getBuildNumber());
          sBuf.append(NEW_LINE);
        }
      }
      OiscuDebug.print(sBuf.toString());
    }

    // Listeners are attached before the thread starts, as in the other overloads.
    if (oMesgListener != null) m_oVerifyStageController.addMessageListener(oMesgListener);
    if (oStageStatusListeners != null)
    {
      int nSSL = oStageStatusListeners.size();
      for (int i = 0; i < nSSL; i++)
        m_oVerifyStageController.addStageStatusListener((OiscgIStageStatusListener) oStageStatusListeners
            .elementAt(i));
    }

    // No OutOfMemoryError handler here, unlike the single-set overload.
    Thread oVerifyStageController = new Thread(m_oVerifyStageController);
    oVerifyStageController.start();
  }

  /**
   * Acts on the controller created by the most recent doVerifyStage call.
   */
  public void suspendVerifyStage()
  {
    m_oVerifyStageController.suspendOperation();
  }

  /**
   * Resumes the controller suspended by suspendVerifyStage.
   */
  public void resumeVerifyStage()
  {
    m_oVerifyStageController.resumeOperation();
  }

  /**
   * Stops the most recent controller; its reference is kept, so getVSG still returns it.
   */
  public void stopVerifyStage()
  {
    m_oVerifyStageController.stopOperation();
  }

  /**
   * Logs the selected units, builds a translation verify or stage controller and runs it on its
   * own thread; only OiscsStageCompIDWrapper entries appear in the log.
   */
  public void doMesgVerifyStage(OiscuUniqueVector oSelectedComponents, String sStageLocation,
      String sTranslationsArea, boolean bTreatWarningAsErrors, boolean bPauseBeforeStage,
      Vector aiLangsToStage, Vector oMesgStageStatusListeners, OiscgIMessageListener oMesgListener,
      int iType)
  {
    StringBuffer sArea = new StringBuffer("");
    sArea.append("Staging Area:" + sStageLocation + NEW_LINE);
    sArea.append("Translations Area:" + sTranslationsArea);

    StringBuffer sBuf = new StringBuffer("");
    // The log lists each wrapped unit as a patchset, patch or component from its type, with name
    // and version.
    for (int i = 0; i < oSelectedComponents.size(); i++)
    {
      Object obj = oSelectedComponents.elementAt(i);
      if (obj instanceof OiscsStageCompIDWrapper)
      {
        OiscsStageCompIDWrapper wrapper = (OiscsStageCompIDWrapper) obj;
        OiiiCompInstallID id = wrapper.getID();
        int compType = id.getCompType();
        // Types 4 and 2 are labelled patchset and patch; every other type is labelled a component.
        if (4 == compType)
        {
          sBuf.append(" PatchSet:");
        } else if (2 == compType)
        {
          sBuf.append(" Patch:");
        } else
        {
          sBuf.append(" Component:");
        }

        sBuf.append(" Name = " + id.getName());
        sBuf.append(" Version = " + id.getVersion().getVerString());
        sBuf.append(NEW_LINE);
      }
    }

    // Staging passes bPauseBeforeStage; verification omits it.
    if (iType == 1)
    {

      m_oMesgVerifyStageController = new OiscgMesgVerifyStageController(oSelectedComponents,
          sStageLocation, sTranslationsArea, bTreatWarningAsErrors, bPauseBeforeStage,
          aiLangsToStage);

      OiscuDebug.print(NEW_LINE + "Staging Translations:");
      OiscuDebug.print(sArea.toString());
      OiscuDebug.print(sBuf.toString());
    } else if (iType == 0)
    {
      // Verify mode builds its controller without the pause flag; iType values other than 0 and 1
      // build no new controller.
      m_oMesgVerifyStageController = new OiscgMesgVerifyStageController(oSelectedComponents,
          sStageLocation, sTranslationsArea, bTreatWarningAsErrors, aiLangsToStage);

      OiscuDebug.print(NEW_LINE + "Verifying Translations:");
      OiscuDebug.print(sArea.toString());
      OiscuDebug.print(sBuf.toString());
    }

    // Listeners are attached to the controller before its thread starts.
    if (oMesgListener != null)
    {
      m_oMesgVerifyStageController.addMessageListener(oMesgListener);
    }
    if (oMesgStageStatusListeners != null)
    {
      int nSSL = oMesgStageStatusListeners.size();
      for (int i = 0; i < nSSL; i++)
      {
        m_oMesgVerifyStageController
            .addMesgStageStatusListener((OiscgIMesgStageStatusListener) oMesgStageStatusListeners
                .elementAt(i));
      }
    }

    // The translation job runs on its own thread and the method returns immediately.
    Thread oMesgThread = new Thread(m_oMesgVerifyStageController);
    oMesgThread.start();

  }

  /**
   * Acts on the controller created by the most recent doMesgVerifyStage call.
   */
  public void suspendMesgVerifyStage()
  {
    m_oMesgVerifyStageController.suspendOperation();
  }

  public void resumeMesgVerifyStage()
  {
    m_oMesgVerifyStageController.resumeOperation();
  }

  public void stopMesgVerifyStage()
  {
    m_oMesgVerifyStageController.stopOperation();
  }

  // Utility method
  public void printComponents()
  {
    // Prints each table value, either a single opened component or a Vector of imports, then the
    // component vector.
    if (m_oOpenCompsTable != null)
    {
      for (Enumeration en = m_oOpenCompsTable.elements(); en.hasMoreElements();)
      {
        OiscuDebug.print(en.nextElement().toString());
      }
    }

    // The whole vector is printed first, then each element on its own line.
    OiscuDebug.print("m_oComponents = " + m_oComponents);
    if (m_oComponents != null)
    {
      for (int i = 0; i < m_oComponents.size(); i++)
      {
        OiscuDebug.print(m_oComponents.elementAt(i).toString());
      }
    }

  }

}
