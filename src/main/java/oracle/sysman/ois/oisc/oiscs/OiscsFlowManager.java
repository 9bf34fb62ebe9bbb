/*
 * Holds the four phase flows of an install component (interview, install phase I, link, install
 * phase II) and loads each one lazily on first get. A phase comes either from a text file parsed
 * by the AL parser or from the component's binary store, and the manager keeps loaded and error
 * state for each phase. The other methods walk these flows with OiscuIterator to find, rename,
 * renumber, delete, verify, stamp and write out blocks, and to register observers. Library use is
 * tracked in two per-type arrays, m_libDeps and m_oListOfLibsUsed, both rebuilt from the component
 * catalog. offloadObjects drops all of this state, including the component reference.
 */
package oracle.sysman.ois.oisc.oiscs;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.sysman.oii.oiii.OiiiLibType;
import oracle.sysman.oii.oiii.OiiiLibraryID;
import oracle.sysman.oii.oiil.OiilActionArg;
import oracle.sysman.oii.oiil.OiilActionInfo;
import oracle.sysman.oii.oiil.OiilDialogInfo;
import oracle.sysman.oii.oiil.OiilDlgPropertyInfo;
import oracle.sysman.oii.oiil.OiilExceptionInfo;
import oracle.sysman.ois.oisc.oiscf.OiscfActionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfCalcElem;
import oracle.sysman.ois.oisc.oiscf.OiscfCalculation;
import oracle.sysman.ois.oisc.oiscf.OiscfCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfCommentBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfComponentCatalog;
import oracle.sysman.ois.oisc.oiscf.OiscfConditionWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfDialogWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfExcpnHndlrWrapper;
import oracle.sysman.ois.oisc.oiscf.OiscfIBlock;
import oracle.sysman.ois.oisc.oiscf.OiscfIVisible;
import oracle.sysman.ois.oisc.oiscf.OiscfObject;
import oracle.sysman.ois.oisc.oiscf.OiscfPropertyValue;
import oracle.sysman.ois.oisc.oiscf.OiscfQueryWrapper;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscm.OiscmThreadStatus;
import oracle.sysman.ois.oisc.oiscp.OiscpALParser;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenManager;
import oracle.sysman.ois.oisc.oiscp.OiscpALTokenSupplier;
import oracle.sysman.ois.oisc.oiscp.OiscpCharCollector;
import oracle.sysman.ois.oisc.oiscp.OiscpTokenizer;
import oracle.sysman.ois.oisc.oiscu.OiscuCannotAddException;
import oracle.sysman.ois.oisc.oiscu.OiscuCantChngPropExcpn;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuElseBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorInformation;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuExpression;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuFlow;
import oracle.sysman.ois.oisc.oiscu.OiscuHelpEntity;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuIterator;
import oracle.sysman.ois.oisc.oiscu.OiscuMarkerBlock;
import oracle.sysman.ois.oisc.oiscu.OiscuNoSuchObjectException;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuTextException;
import oracle.sysman.ois.oisc.oiscu.OiscuTimeLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuUniqueVector;
import oracle.sysman.ois.oisc.oiscx.OiscxTextManager;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * The copy, verify, text and offload interfaces are served by createCopy, verify, the generateText
 * overloads and offloadObjects.
 */
public final class OiscsFlowManager extends OiscsObjectManager implements OiscsICopiable,
    OiscsIVerifiable, OiscsITextualize, OiscsIOffloadable
{

  /**
   * Phase numbers 0 to 3 index asPhases, the four-element flow arrays in getPhaseOfObject,
   * nameExists and setupObservers, and the switches in isPhaseLoaded and checkErrorInFlow. All of
   * these list the phases in the same order, so the numbering must not change.
   */
  public static final int INTERVIEW_PHASE = 0;

  public static final int INSTALLATION_PHASE_1 = 1;

  public static final int LINK_PHASE = 2;

  public static final int INSTALLATION_PHASE_2 = 3;

  /**
   * Prefix used by both getDefaultName overloads when the caller passes null or an empty prefix;
   * the generated name is this prefix with a numeric suffix appended.
   */
  public static final String DEFAULT_NAME = "FLOW_OBJECT";

  /**
   * Resource keys indexed by phase number. verifyFlow passes asPhases[iPhase] to
   * sendVerifyFlowError, which resolves the key to name the phase that could not be loaded.
   */
  public static final String[] asPhases = { "S_TEXT_INTERVIEW_PHASE",
      "S_TEXT_INSTALL_PHASE_I", "S_TEXT_LINK_PHASE",
      "S_TEXT_INSTALL_PHASE_II" };

  // dialogs or interview phase
  private OiscuFlow m_oInterviewPhase;

  // install phase I
  private OiscuFlow m_oInstallPhaseI;

  // link phase
  private OiscuFlow m_oLinkPhase;

  // install phase II
  private OiscuFlow m_oInstallPhaseII;

  // state variables

  private transient boolean m_bDialogsLoaded = false;

  /**
   * Text-load state of the interview phase for a text install unit: 0 means the .ivw file has not
   * been parsed, 1 means it parsed, -1 means parsing failed. Once it leaves 0, loadDialogs does
   * not parse the file again until offloadObjects resets it to 0.
   */
  private transient int m_iTextDialogsLoaded = 0;

  private transient boolean m_bInstallPhaseILoaded = false;

  /**
   * Same three states as m_iTextDialogsLoaded, for the .ip1 file of install phase I.
   */
  private transient int m_iTextInstallPhaseILoaded = 0;

  private transient boolean m_bLinkPhaseLoaded = false;

  /**
   * Same three states, for the .lkp file of the link phase; non-Unix-group text units are set
   * straight to 1 without reading a file.
   */
  private transient int m_iTextLinkPhaseLoaded = 0;

  private transient boolean m_bInstallPhaseIILoaded = false;

  /**
   * Same three states, for the .ip2 file of install phase II.
   */
  private transient int m_iTextInstallPhaseIILoaded = 0;

  /**
   * One vector per library type (0 action, 1 query, 2 dialog, as updateLibReferences notes)
   * holding the library IDs the component catalog reports as referred; each refresh replaces the
   * whole entry.
   */
  private transient Vector m_libDeps[];

  /**
   * One table per library type mapping OiiiLibraryID to an Integer reference count, kept by
   * addLibraryDepdendency and removeLibraryDepdendency and cleared before each refresh from the
   * catalog.
   */
  private transient Hashtable m_oListOfLibsUsed[];

  /**
   * First numeric suffix tried for a generated name; getNextSuffix also uses it as the floor when
   * a name equals the bare prefix.
   */
  private static final long STARTSUFFIX = 1;

  /**
   * Next block ID handed out by changeIDs; changeAllFlowIDs resets it to 0 so IDs run on without a
   * gap across all four phases.
   */
  private transient int m_nFlowIDRunningCount = 0;

  /**
   * Lazy cache from block name to phase number, built on the first getPhaseOfObject call; only
   * offloadObjects sets it back to null, so blocks added after the first call are not in it.
   */
  private transient Hashtable m_oBlocksPhasesHashTable = null;

  /**
   * True only while a replaceLibWith overload runs; loadFlowFromText reads it and then parses
   * without a message listener.
   */
  private transient boolean m_bInLibUpgrade = false;

  /**
   * Prefix for error progress messages; the constructor replaces this default with the
   * S_LOG_ALERT_ERROR resource string.
   */
  private String m_sErr = "SEVERE:";

  /**
   * Creates a manager with no component and no flows; createCopy and the static nameExists use
   * this form.
   */
  public OiscsFlowManager()
  {
    this(null);
  }

  /**
   * The phase flows stay null here until a setter or a lazy getter fills them.
   */
  public OiscsFlowManager(OiscsInstallComponent oComp)
  {
    this(oComp, false);
  }

  public OiscsFlowManager(OiscsInstallComponent oComp,
      boolean bCreateFlowObjects)
  {
    super(oComp);

    // The empty flows are marked loaded through the four boolean flags only. For a binary unit
    // those flags are all the getters check, so the getters return these empty flows without
    // loading anything.
    if (bCreateFlowObjects)
    {
      m_oInterviewPhase = new OiscuFlow();
      m_oInstallPhaseI = new OiscuFlow();
      m_oInstallPhaseII = new OiscuFlow();
      m_oLinkPhase = new OiscuFlow();

      setAllObjectsLoaded(true);
    }

    // Three slots, one per library type number accepted by OiiiLibType.validType;
    // m_oListOfLibsUsed below uses the same indexing.
    m_libDeps = new Vector[3];

    for (int i = 0; i < 3; i++)
    {
      m_libDeps[i] = new Vector();
    }

    m_oListOfLibsUsed = new Hashtable[3];
    for (int i = 0; i < 3; i++)
    {
      m_oListOfLibsUsed[i] = new Hashtable();
    }

    // Overwrites the field default so every error message shown by the load methods starts with
    // the localized alert text.
    m_sErr = OisrbResourceLoader.getString("S_LOG_ALERT_ERROR");
  }

  /**
   * Replaces the interview flow and reports a FLOW_ITEMS change to the component's change manager;
   * a text error from that report is logged, not thrown. For a text unit, isDialogsLoaded also
   * needs m_iTextDialogsLoaded to be 1, and only loadDialogs sets it.
   */
  public void setDialogs(OiscuFlow oDialogs)
  {
    m_oInterviewPhase = oDialogs;
    m_bDialogsLoaded = true;
    try
    {
      m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
    }
    catch (OiscuTextException e)
    {
      OiscuDebug.log(e);
    }
  }

  /**
   * Reads the whole file at sLoc, tokenizes it with oTm and compiles it as the flow section named
   * sKey, then passes the result through validateFlow. A missing file gives an empty flow rather
   * than an error. The caller creates oTm so that it can report the token manager's line number if
   * tokenizing throws TokenMgrError.
   */
  private OiscuFlow loadFlowFromText(OiscpALTokenManager oTm, String sKey,
      String sLoc) throws java.io.IOException, OiscuFatalException,
      oracle.sysman.ois.oisc.oiscp.ParseException,
      oracle.sysman.ois.oisc.oiscp.TokenMgrError
  {
    File oFile = new File(sLoc);
    if (oFile.exists())
    {
      RandomAccessFile raf = new RandomAccessFile(sLoc, "r");
      // The file length is cast to int, and the whole file is read into one array with a single
      // readFully call.
      int nSize = (int) raf.length();
      byte[] bFileData = new byte[nSize];
      raf.readFully(bFileData);
      raf.close();

      // No charset is given, so the bytes are decoded with the platform default charset.
      String sCode = new String(bFileData);

      OiscgIMessageListener ml = OiscsInstallComponent.getErrorLogger();
      // During a library upgrade the parser gets a null listener, so parse messages for a phase
      // loaded at that time are not shown.
      if (m_bInLibUpgrade)
      {
        ml = null;
      }

      OiscpALParser oParser = null;
      OiscpALTokenSupplier oSup = new OiscpALTokenSupplier(OiscuHelper
          .tokenize(oTm, sCode));
      oParser = new OiscpALParser(m_oComponent, null, 
          false, 0, oSup, ml);
      // Text-loading mode is switched on only around compileInstallFlow and switched off again
      // once compiling returns.
      oParser.setTextLoading(true);
      OiscuFlow oFlow = oParser
          .compileInstallFlow(sKey);
      oParser.setTextLoading(false);
      // validateFlow throws OiscuFatalException when the compiled flow holds a block of type 11.
      // The load methods catch that exception and treat it as a fatal load error for the phase.
      validateFlow(oFlow);
      return oFlow;
    }
    // A missing file is not an error: the phase loads as an empty flow, and the text state still
    // becomes 1.
    return new OiscuFlow();
  }

  /**
   * Walks the flow until the first block of type 11, which it casts to OiscfCalcElem. That block's
   * text goes to the debug log and an OiscuFatalException with key S_INCORRECT_CODE_IN_FLOW is
   * thrown. Otherwise the method returns true, so the return value says nothing beyond the absence
   * of an exception.
   */
  private boolean validateFlow(OiscuFlow oFlow) throws OiscuFatalException
  {
    OiscuIterator oi = new OiscuIterator(oFlow);
    OiscfIBlock block = oi.getFirstBlock();
    boolean bInvalidBlock = false;
    int iBlockType;
    String sCode = "";
    while (block != null)
    {
      iBlockType = block.getBlockType();
      if (iBlockType == 11)
      {
        OiscfCalcElem calc = (OiscfCalcElem) block;
        sCode = calc.getTextData();
        bInvalidBlock = true;
        // Only the first such block is reported; the walk stops there.
        break;
      }
      block = oi.getNextBlock();
    }
    if (bInvalidBlock)
    {
      OiscuDebug.print("Invalid code present in Install flow: "
          + sCode.trim());
      throw new OiscuFatalException("S_INCORRECT_CODE_IN_FLOW");
    }

    return true;
  }

  /**
   * Loads the interview phase on first use. After a failed load this returns the empty flow that
   * loadDialogs' error handler put in place, not null.
   */
  public OiscuFlow getDialogs()
  {
    if (!isDialogsLoaded())
    {
      loadDialogs();
    }

    return m_oInterviewPhase;
  }

  /**
   * Picks the source by unit kind. A text unit parses <textLocation>.ivw once, while its text
   * state is 0; a binary unit loads the stored object once, while the loaded flag is false. The
   * resulting flow then gets the component back-reference, and a flow parsed from text also gets
   * phase stamps and observers.
   */
  public void loadDialogs()
  {
    boolean bRegisterObs = false;
    OiscpALTokenManager oTm = null;
    OiscuErrorLogger oLogger = OiscsInstallComponent.getErrorLogger();
    try
    {
      // Start of a START/STOP timing pair; the finally block logs STOP whether loading succeeded
      // or failed.
      OiscuTimeLogger.getTimeLogger().logTime(m_oComponent,
          OiscuTimeLogger.LOAD_IVW, OiscuTimeLogger.START);

      OiscuDebug.log("Loading interview phase......");
      if (m_oComponent.isTextInstallUnit() && m_iTextDialogsLoaded == 0)
      {
        String sLoc = m_oComponent.getTextLocation() + ".ivw";
        // The progress message appears only when an error logger exists and the text manager
        // reports the phase file present.
        if (oLogger != null
            && OiscxTextManager.checkForExistingFiles(7, m_oComponent
                    .getTextLocation()))
        {
          Object aObj[] =
          { sLoc };
          String sMsg = java.text.MessageFormat.format(
              OisrbResourceLoader.getString("S_TEXT_LOADING_INTERVIEW_PHASE"),
              aObj);
          oLogger.displayProgressMessage(sMsg);
        }

        oTm = new OiscpALTokenManager(new OiscpCharCollector());
        m_oInterviewPhase = new OiscuFlow();
        m_oInterviewPhase = loadFlowFromText(oTm, "INTERVIEW_PHASE", sLoc);
        // Every block of a text-loaded flow is stamped with INTERVIEW_PHASE here; binary-loaded
        // flows do not go through this step.
        updateFlowObjectsWithPhase(m_oInterviewPhase,
            OiscsFlowManager.INTERVIEW_PHASE);
        bRegisterObs = true;
        // The state is set only after parsing and stamping succeed, so any failure above reaches a
        // catch block with the state still 0, and the catch block sets it to -1.
        m_iTextDialogsLoaded = 1;
      }
      else if (!m_oComponent.isTextInstallUnit() && !m_bDialogsLoaded)
      {
        // A null result here skips the back-reference step below and leaves m_bDialogsLoaded
        // false.
        m_oInterviewPhase = (OiscuFlow) OiscsComponentFileManager
            .loadObject(m_oComponent, m_oComponent.getBinaryLocation(), 7);
      }

      // Runs for text units on every call, including calls after a failed parse, because it sits
      // outside the state-0 branch. checkExtraHelpEntries, called from it, returns early once the
      // dialogs have an error.
      if (m_oComponent.isTextInstallUnit())
      {
        updateDialogHelp();
      }

      if (m_oInterviewPhase != null)
      {
        // Runs on every call that gets this far, so a repeated load stamps the component onto the
        // same blocks again.
        updateFlow(m_oInterviewPhase, true, true);
        m_bDialogsLoaded = true;
        OiscuDebug.log("Interview phase loaded.");
      }

      // Observers are registered only for a flow that was parsed from text during this call.
      if (bRegisterObs)
      {
        registerObservers(m_oInterviewPhase, true);
      }
    }
    catch (oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
    {
      // With the flag true and the state -1, later calls never parse again. For a text unit
      // isDialogsLoaded stays false, so each getDialogs call reruns loadDialogs, and that rerun
      // only handles the empty flow again.
      m_iTextDialogsLoaded = -1;
      m_bDialogsLoaded = true;
      if (m_oInterviewPhase != null)
        m_oInterviewPhase.removeAllBlocks();
      m_oInterviewPhase = new OiscuFlow();
      if (oLogger != null)
      {
        Object aObj[] =
        { Integer.toString(oTm.getLineNumber()) };
        String sMsg = java.text.MessageFormat.format(
            OisrbResourceLoader.getString("S_LEXICAL_ERROR_LOADING_DIALOGS"),
            aObj);
        oLogger.displayProgressMessage(m_sErr + sMsg + e.getMessage());
      }
      OiscuDebug.log("fatal exception loading dialogs phase ");
    }
    catch (OiscuFatalException e)
    {
      m_iTextDialogsLoaded = -1;
      m_bDialogsLoaded = true;
      if (m_oInterviewPhase != null)
        m_oInterviewPhase.removeAllBlocks();
      m_oInterviewPhase = new OiscuFlow();
      if (oLogger != null)
      {
        oLogger.displayProgressMessage(m_sErr + e.getMessage());
        oLogger.displayProgressMessage(m_sErr
            + OisrbResourceLoader.getString("S_FATAL_ERROR_LOADING_DIALOGS"));
      }
      OiscuDebug.log("fatal exception loading dialogs phase ");
    }
    catch (Exception e)
    {
      m_iTextDialogsLoaded = -1;
      m_bDialogsLoaded = true;
      if (m_oInterviewPhase != null)
        m_oInterviewPhase.removeAllBlocks();
      m_oInterviewPhase = new OiscuFlow();

      if (oLogger != null)
      {
        oLogger.displayProgressMessage(m_sErr + e.getMessage());
      }

      OiscuDebug.log("exception loading dialogs phase " + e.getMessage());
    }
    finally
    {
      OiscuTimeLogger.getTimeLogger().logTime(m_oComponent,
          OiscuTimeLogger.LOAD_IVW, OiscuTimeLogger.STOP);
    }

  }

  /**
   * Same pattern as setDialogs for install phase I, including the change registration whose text
   * error is only logged.
   */
  public void setInstallPhaseI(OiscuFlow oFlow)
  {
    m_oInstallPhaseI = oFlow;
    m_bInstallPhaseILoaded = true;
    try
    {
      m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
    }
    catch (OiscuTextException e)
    {
      OiscuDebug.log(e);
    }
  }

  /**
   * Lazy getter for install phase I; after a failed load it returns an empty flow.
   */
  public OiscuFlow getInstallPhaseI()
  {
    if (!isInstallPhaseILoaded())
    {
      loadInstallPhaseI();
    }

    return m_oInstallPhaseI;
  }

  /**
   * Same steps as loadDialogs for install phase I, using the .ip1 file and INSTALLATION_PHASE_1.
   * Unlike loadDialogs, no dialog help is read here.
   */
  public void loadInstallPhaseI()
  {
    boolean bRegisterObs = false;
    OiscpALTokenManager oTm = null;
    OiscuErrorLogger oLogger = OiscsInstallComponent.getErrorLogger();
    try
    {
      OiscuTimeLogger.getTimeLogger().logTime(m_oComponent,
          OiscuTimeLogger.LOAD_IP1, OiscuTimeLogger.START);
      OiscuDebug.log("Loading InstallPhaseI......");

      if (m_oComponent.isTextInstallUnit() && m_iTextInstallPhaseILoaded == 0)
      {
        String sLoc = m_oComponent.getTextLocation() + ".ip1";
        if (oLogger != null
            && OiscxTextManager.checkForExistingFiles(8, m_oComponent
                    .getTextLocation()))
        {
          Object aObj[] =
          { sLoc };
          String sMsg = java.text.MessageFormat
              .format(OisrbResourceLoader
                  .getString("S_TEXT_LOADING_INSTALL_PHASE_I"), aObj);
          oLogger.displayProgressMessage(sMsg);
        }

        oTm = new OiscpALTokenManager(new OiscpCharCollector());
        m_oInstallPhaseI = new OiscuFlow();
        m_oInstallPhaseI = loadFlowFromText(oTm, "INSTALLATION_PHASE_1",
            sLoc);
        // Every block is stamped with INSTALLATION_PHASE_1 before the state is set to 1.
        updateFlowObjectsWithPhase(m_oInstallPhaseI,
            OiscsFlowManager.INSTALLATION_PHASE_1);
        bRegisterObs = true;
        m_iTextInstallPhaseILoaded = 1;
      }
      else if (!m_oComponent.isTextInstallUnit() && !m_bInstallPhaseILoaded)
      {
        m_oInstallPhaseI = (OiscuFlow) OiscsComponentFileManager
            .loadObject(m_oComponent, m_oComponent.getBinaryLocation(), 8);
      }

      if (m_oInstallPhaseI != null)
      {
        updateFlow(m_oInstallPhaseI, true, true);
        m_bInstallPhaseILoaded = true;
        OiscuDebug.log("InstallPhaseI loaded.");
      }

      if (bRegisterObs)
      {
        registerObservers(m_oInstallPhaseI, true);
      }
    }
    catch (oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
    {
      m_iTextInstallPhaseILoaded = -1;
      m_bInstallPhaseILoaded = true;
      if (m_oInstallPhaseI != null)
        m_oInstallPhaseI.removeAllBlocks();
      m_oInstallPhaseI = new OiscuFlow();
      if (oLogger != null)
      {
        Object aObj[] =
        { Integer.toString(oTm.getLineNumber()) };
        String sMsg = java.text.MessageFormat
            .format(
                OisrbResourceLoader
                    .getString("S_LEXICAL_ERROR_LOADING_INSTALL_PHASE_I"),
                aObj);
        // Unlike the dialog loader, this message gives only the line number, not the error text.
        oLogger.displayProgressMessage(m_sErr + sMsg);
      }
      OiscuDebug.log("TokenMgrError loading InstallPhaseI.");
    }
    catch (OiscuFatalException e)
    {
      m_iTextInstallPhaseILoaded = -1;
      m_bInstallPhaseILoaded = true;
      if (m_oInstallPhaseI != null)
        m_oInstallPhaseI.removeAllBlocks();
      m_oInstallPhaseI = new OiscuFlow();
      if (oLogger != null)
      {
        oLogger.displayProgressMessage(m_sErr + e.getMessage());
        oLogger.displayProgressMessage(m_sErr
            + OisrbResourceLoader
                .getString("S_FATAL_ERROR_LOADING_INSTALL_PHASE_I"));
      }
      OiscuDebug.log("fatal exception loading install phase 1");
    }
    catch (Exception e)
    {
      m_iTextInstallPhaseILoaded = -1;
      m_bInstallPhaseILoaded = true;
      if (m_oInstallPhaseI != null)
        m_oInstallPhaseI.removeAllBlocks();
      m_oInstallPhaseI = new OiscuFlow();
      if (oLogger != null)
      {
        // This message carries no m_sErr prefix, unlike the other error handlers in this method.
        oLogger.displayProgressMessage(e.getMessage());
      }
      OiscuDebug.log("exception loading install phase 1" + e.getMessage());
    }

    finally
    {
      OiscuTimeLogger.getTimeLogger().logTime(m_oComponent,
          OiscuTimeLogger.LOAD_IP1, OiscuTimeLogger.STOP);
    }
  }

  /**
   * Same pattern as setDialogs for the link phase.
   */
  public void setLinkPhase(OiscuFlow oLinkPhase)
  {
    m_oLinkPhase = oLinkPhase;
    m_bLinkPhaseLoaded = true;
    try
    {
      m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
    }
    catch (OiscuTextException e)
    {
      OiscuDebug.log(e);
    }
  }

  /**
   * Lazy getter for the link phase; a component that is not a Unix group always gets an empty
   * flow.
   */
  public OiscuFlow getLinkPhase()
  {
    if (!isLinkPhaseLoaded())
    {
      loadLinkPhase();
    }

    return m_oLinkPhase;
  }

  /**
   * Link-phase loading applies only to Unix-group components. Any other component gets an empty
   * link flow marked loaded, and a text unit also gets state 1, so isLinkPhaseLoaded is true
   * without the .lkp file being read.
   */
  public void loadLinkPhase()
  {
    OiscuTimeLogger.getTimeLogger().logTime(m_oComponent,
        OiscuTimeLogger.LOAD_LKP, OiscuTimeLogger.START);

    boolean bRegisterObs = false;

    if (!m_oComponent.isUnixGroup())
    {
      m_oLinkPhase = new OiscuFlow();
      m_bLinkPhaseLoaded = true;

      if (m_oComponent.isTextInstallUnit())
      {
        m_iTextLinkPhaseLoaded = 1;
      }

      return;
    }

    OiscpALTokenManager oTm = null;
    OiscuErrorLogger oLogger = OiscsInstallComponent.getErrorLogger();
    try
    {
      OiscuDebug.log("Loading LinkPhase......");
      if (m_oComponent.isTextInstallUnit() && m_iTextLinkPhaseLoaded == 0)
      {
        // Reached only for Unix-group components; otherwise follows loadDialogs, using the .lkp
        // file and LINK_PHASE.
        String sLoc = m_oComponent.getTextLocation() + ".lkp";
        if (oLogger != null
            && OiscxTextManager.checkForExistingFiles(10, m_oComponent
                    .getTextLocation()))
        {
          Object aObj[] =
          { sLoc };
          String sMsg = java.text.MessageFormat.format(
              OisrbResourceLoader.getString("S_TEXT_LOADING_LINK_PHASE"),
              aObj);
          oLogger.displayProgressMessage(sMsg);
        }

        oTm = new OiscpALTokenManager(new OiscpCharCollector());
        m_oLinkPhase = new OiscuFlow();
        m_oLinkPhase = loadFlowFromText(oTm, "LINK_PHASE", sLoc);
        updateFlowObjectsWithPhase(m_oLinkPhase, OiscsFlowManager.LINK_PHASE);
        bRegisterObs = true;
        m_iTextLinkPhaseLoaded = 1;
      }
      else if (!m_oComponent.isTextInstallUnit() && !m_bLinkPhaseLoaded)
      {
        m_oLinkPhase = (OiscuFlow) OiscsComponentFileManager
            .loadObject(m_oComponent, m_oComponent.getBinaryLocation(), 9);
      }

      if (m_oLinkPhase != null)
      {
        updateFlow(m_oLinkPhase, true, true);
        m_bLinkPhaseLoaded = true;
        OiscuDebug.log("LinkPhase loaded.");
      }

      if (bRegisterObs)
      {
        registerObservers(m_oLinkPhase, true);
      }
    }
    catch (oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
    {
      // The same reset as the other loaders: state -1, flag true, and an empty flow in place of
      // any partial one.
      m_iTextLinkPhaseLoaded = -1;
      m_bLinkPhaseLoaded = true;
      if (m_oLinkPhase != null)
        m_oLinkPhase.removeAllBlocks();
      m_oLinkPhase = new OiscuFlow();
      if (oLogger != null)
      {
        Object aObj[] =
        { Integer.toString(oTm.getLineNumber()) };
        String sMsg = java.text.MessageFormat.format(
            OisrbResourceLoader.getString("S_LEXICAL_ERROR_LOADING_LINK_PHASE"),
            aObj);
        oLogger.displayProgressMessage(m_sErr + sMsg);
      }
      OiscuDebug.log("fatal exception loading LinkPhase ");
    }
    catch (OiscuFatalException e)
    {
      m_iTextLinkPhaseLoaded = -1;
      m_bLinkPhaseLoaded = true;
      if (m_oLinkPhase != null)
        m_oLinkPhase.removeAllBlocks();
      m_oLinkPhase = new OiscuFlow();
      if (oLogger != null)
      {
        oLogger.displayProgressMessage(m_sErr + e.getMessage());
        oLogger.displayProgressMessage(m_sErr
            + OisrbResourceLoader
                .getString("S_FATAL_ERROR_LOADING_LINK_PHASE"));
      }
      OiscuDebug.log("fatal exception loading link phase ");
    }
    catch (Exception e)
    {
      m_iTextLinkPhaseLoaded = -1;
      m_bLinkPhaseLoaded = true;
      if (m_oLinkPhase != null)
        m_oLinkPhase.removeAllBlocks();
      m_oLinkPhase = new OiscuFlow();
      if (oLogger != null)
      {
        oLogger.displayProgressMessage(m_sErr + e.getMessage());
      }
      OiscuDebug.log("exception loading link phase " + e.getMessage());
    }
    finally
    {
      OiscuTimeLogger.getTimeLogger().logTime(m_oComponent,
          OiscuTimeLogger.LOAD_LKP, OiscuTimeLogger.STOP);
    }
  }

  /**
   * Same pattern as setDialogs for install phase II.
   */
  public void setInstallPhaseII(OiscuFlow oPhaseII)
  {
    m_oInstallPhaseII = oPhaseII;
    m_bInstallPhaseIILoaded = true;
    try
    {
      m_oComponent.getComponentChangeManager().registerChange(OiscsComponentChangeManager.FLOW_ITEMS, OiscsComponentChangeManager.MODIFIED);
    }
    catch (OiscuTextException e)
    {
      OiscuDebug.log(e);
    }
  }

  /**
   * Lazy getter for install phase II; after a failed load it returns an empty flow.
   */
  public OiscuFlow getInstallPhaseII()
  {
    if (!isInstallPhaseIILoaded())
    {
      loadInstallPhaseII();
    }

    return m_oInstallPhaseII;
  }

  /**
   * Same steps as loadInstallPhaseI, using the .ip2 file and INSTALLATION_PHASE_2; here the timing
   * START is logged before the try.
   */
  public void loadInstallPhaseII()
  {
    boolean bRegisterObs = false;
    OiscpALTokenManager oTm = null;
    OiscuErrorLogger oLogger = OiscsInstallComponent.getErrorLogger();

    OiscuTimeLogger.getTimeLogger().logTime(m_oComponent,
        OiscuTimeLogger.LOAD_IP2, OiscuTimeLogger.START);
    try
    {
      OiscuDebug.log("Loading InstallPhaseII......");
      if (m_oComponent.isTextInstallUnit() && m_iTextInstallPhaseIILoaded == 0)
      {
        OiscuDebug.log("Loading InstallPhaseII...... Loading from text");
        String sLoc = m_oComponent.getTextLocation() + ".ip2";
        if (oLogger != null
            && OiscxTextManager.checkForExistingFiles(9, m_oComponent
                    .getTextLocation()))
        {
          Object aObj[] =
          { sLoc };
          String sMsg = java.text.MessageFormat.format(
              OisrbResourceLoader.getString("S_TEXT_LOADING_INSTALL_PHASE_II"),
              aObj);
          oLogger.displayProgressMessage(sMsg);
        }

        oTm = new OiscpALTokenManager(new OiscpCharCollector());
        m_oInstallPhaseII = new OiscuFlow();
        m_oInstallPhaseII = loadFlowFromText(oTm, "INSTALLATION_PHASE_2",
            sLoc);
        // Every block is stamped with INSTALLATION_PHASE_2 before the state is set to 1.
        updateFlowObjectsWithPhase(m_oInstallPhaseII,
            OiscsFlowManager.INSTALLATION_PHASE_2);
        bRegisterObs = true;
        m_iTextInstallPhaseIILoaded = 1;
      }
      else if (!m_oComponent.isTextInstallUnit() && !m_bInstallPhaseIILoaded)
      {
        m_oInstallPhaseII = (OiscuFlow) OiscsComponentFileManager
            .loadObject(m_oComponent, m_oComponent.getBinaryLocation(), 10);
      }

      if (m_oInstallPhaseII != null)
      {
        updateFlow(m_oInstallPhaseII, true, true);
        m_bInstallPhaseIILoaded = true;
        OiscuDebug.log("InstallPhaseII  loaded");
      }
      if (bRegisterObs)
      {
        registerObservers(m_oInstallPhaseII, true);
      }
    }
    catch (oracle.sysman.ois.oisc.oiscp.TokenMgrError e)
    {
      m_iTextInstallPhaseIILoaded = -1;
      m_bInstallPhaseIILoaded = true;
      if (m_oInstallPhaseII != null)
        m_oInstallPhaseII.removeAllBlocks();
      m_oInstallPhaseII = new OiscuFlow();
      if (oLogger != null)
      {
        Object aObj[] =
        { Integer.toString(oTm.getLineNumber()) };
        String sMsg = java.text.MessageFormat
            .format(
                OisrbResourceLoader
                    .getString("S_LEXICAL_ERROR_LOADING_INSTALL_PHASE_II"),
                aObj);
        oLogger.displayProgressMessage(m_sErr + sMsg);
      }
      OiscuDebug.log("fatal exception loading dialogs phase ");
    }
    catch (OiscuFatalException e)
    {
      m_iTextInstallPhaseIILoaded = -1;
      m_bInstallPhaseIILoaded = true;
      if (m_oInstallPhaseII != null)
        m_oInstallPhaseII.removeAllBlocks();
      m_oInstallPhaseII = new OiscuFlow();
      if (oLogger != null)
      {
        oLogger.displayProgressMessage(m_sErr + e.getMessage());
        oLogger.displayProgressMessage(m_sErr
            + OisrbResourceLoader
                .getString("S_FATAL_ERROR_LOADING_INSTALL_PHASE_II"));
      }
      OiscuDebug.log("fatal exception loading install phase 2");
    }
    catch (Exception e)
    {
      m_iTextInstallPhaseIILoaded = -1;
      m_bInstallPhaseIILoaded = true;
      if (m_oInstallPhaseII != null)
        m_oInstallPhaseII.removeAllBlocks();
      m_oInstallPhaseII = new OiscuFlow();
      if (oLogger != null)
      {
        oLogger.displayProgressMessage(m_sErr + e.getMessage());
      }
      OiscuDebug.log("exception loading install phase 2" + e.getMessage());
    }
    finally
    {
      OiscuTimeLogger.getTimeLogger().logTime(m_oComponent,
          OiscuTimeLogger.LOAD_IP2, OiscuTimeLogger.STOP);
    }

  }

  // Phase
  // 0 1 2 3
  public boolean isPhaseLoaded(int iPhase)
  {
    // Maps a phase number to its loaded check. A number outside 0 to 3 is logged with a stack
    // trace and treated as not loaded.
    switch (iPhase)
    {
      case INTERVIEW_PHASE:
        return isDialogsLoaded();
      case INSTALLATION_PHASE_1:
        return isInstallPhaseILoaded();
      case LINK_PHASE:
        return isLinkPhaseLoaded();
      case INSTALLATION_PHASE_2:
        return isInstallPhaseIILoaded();
      default:
        OiscuDebug.log("Invalid phase " + iPhase);
        new Throwable().printStackTrace();
    }

    return false;
  }

  /**
   * A binary unit relies on the flag alone. A text unit also needs its text state to be 1, so a
   * parse that failed (state -1) or never ran (state 0) counts as not loaded even when the flag is
   * true.
   */
  public boolean isDialogsLoaded()
  {
    if (!m_oComponent.isTextInstallUnit())
    {
      return m_bDialogsLoaded;
    }
    else
    {
      if (m_iTextDialogsLoaded == 1 && m_bDialogsLoaded)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Only a text unit can report an error, and it reports one exactly when the last parse of its
   * .ivw file failed.
   */
  public boolean isErrorInDialogs()
  {
    if (!m_oComponent.isTextInstallUnit())
    {
      return false;
    }
    else
    {
      if (m_iTextDialogsLoaded == -1)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Same rule as isDialogsLoaded, for install phase I.
   */
  public boolean isInstallPhaseILoaded()
  {
    if (!m_oComponent.isTextInstallUnit())
    {
      return m_bInstallPhaseILoaded;
    }
    else
    {
      if (m_iTextInstallPhaseILoaded == 1 && m_bInstallPhaseILoaded)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * True only for a text unit whose .ip1 parse failed.
   */
  public boolean isErrorInInstallPhaseI()
  {
    if (!m_oComponent.isTextInstallUnit())
    {
      return false;
    }
    else
    {
      if (m_iTextInstallPhaseILoaded == -1)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Same rule as isDialogsLoaded, for the link phase.
   */
  public boolean isLinkPhaseLoaded()
  {
    if (!m_oComponent.isTextInstallUnit())
    {
      return m_bLinkPhaseLoaded;
    }
    else
    {
      if (m_iTextLinkPhaseLoaded == 1 && m_bLinkPhaseLoaded)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * True only for a text unit whose .lkp parse failed.
   */
  public boolean isErrorInLinkPhase()
  {
    if (!m_oComponent.isTextInstallUnit())
    {
      return false;
    }
    else
    {
      if (m_iTextLinkPhaseLoaded == -1)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Same rule as isDialogsLoaded, for install phase II.
   */
  public boolean isInstallPhaseIILoaded()
  {
    if (!m_oComponent.isTextInstallUnit())
    {
      return m_bInstallPhaseIILoaded;
    }
    else
    {
      if (m_iTextInstallPhaseIILoaded == 1 && m_bInstallPhaseIILoaded)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * True only for a text unit whose .ip2 parse failed.
   */
  public boolean isErrorInInstallPhaseII()
  {
    if (!m_oComponent.isTextInstallUnit())
    {
      return false;
    }
    else
    {
      if (m_iTextInstallPhaseIILoaded == -1)
      {
        return true;
      }
      else
      {
        return false;
      }
    }
  }

  /**
   * Sets only the four boolean flags and leaves the text states alone, so for text units the
   * loaded checks still depend on those states.
   */
  public void setAllObjectsLoaded(boolean bLoaded)
  {
    m_bDialogsLoaded = bLoaded;
    m_bInstallPhaseILoaded = bLoaded;
    m_bInstallPhaseIILoaded = bLoaded;
    m_bLinkPhaseLoaded = bLoaded;
  }

  /**
   * Chooses which phases to scan by block type and loads each through its getter. Type 2 scans
   * only the interview flow, type 1 the two install flows and the link flow, and any other type
   * all four flows in phase order.
   */
  private OiscuIterator[] getFlowIterator(int iType)
  {
    OiscuIterator[] iterActions = new OiscuIterator[4];
    // dialogs only live in the interview phase
    if (iType == 2)
    {
      return new OiscuIterator[]
      { new OiscuIterator(getDialogs()) };
    }

    // actions only live in the install and link phases
    else if (iType == 1)
    {
      iterActions = new OiscuIterator[3];
      iterActions[0] = new OiscuIterator(getInstallPhaseI());
      iterActions[1] = new OiscuIterator(getLinkPhase());
      iterActions[2] = new OiscuIterator(getInstallPhaseII());
    }
    else
    {
      iterActions = new OiscuIterator[4];
      iterActions[0] = new OiscuIterator(getDialogs());
      iterActions[1] = new OiscuIterator(getInstallPhaseI());
      iterActions[2] = new OiscuIterator(getLinkPhase());
      iterActions[3] = new OiscuIterator(getInstallPhaseII());

    }
    return iterActions;
  }

  /**
   * Uses the static nameExists, which can also rename unnamed blocks of type iType in the link
   * flow as a side effect.
   */
  public boolean isObjectPresentInLinkPhase(String sName, int iType)
  {

    OiscuFlow linkFlow = getLinkPhase();

    if (nameExists(linkFlow, sName, iType) != -1)
    {
      return true;
    }

    return false;
  }

  /**
   * Returns the phase number, 0 to 3, of the block with this name, or -1 if there is none. The
   * first call builds the cache from the phase fields as they stand and does not load phases that
   * are still null.
   */
  public int getPhaseOfObject(String sName)
  {
    if (m_oBlocksPhasesHashTable == null)
    {
      m_oBlocksPhasesHashTable = new Hashtable();
      OiscuFlow[] flowSections = new OiscuFlow[]
      { m_oInterviewPhase, m_oInstallPhaseI, m_oLinkPhase, m_oInstallPhaseII };
      for (int i = 0; i < flowSections.length; i++)
      {
        if (flowSections[i] != null)
        {
          OiscuIterator iter = new OiscuIterator(flowSections[i]);
          OiscfIBlock nextBlock = iter.getFirstBlock();
          // iterate thr each phase
          while (nextBlock != null)
          {
            String sBlockName = nextBlock.getBlockName();
            // A later phase overwrites an earlier one for the same name, so a name found in both
            // the interview and the link phase maps to 2.
            m_oBlocksPhasesHashTable.put(sBlockName, new Integer(i));
            nextBlock = iter.getNextBlock();
          }
        }
      }
    }
    // The lookup is case-sensitive, unlike the equalsIgnoreCase matching in getFlowItem and
    // nameExists.
    Object oPhase = m_oBlocksPhasesHashTable.get(sName);
    if (oPhase != null)
    {
      return ((Integer) oPhase).intValue();
    }

    return -1;
  }

  /**
   * Maps the catalog item type to a block type, then returns the first block of that type whose
   * name matches ignoring case, searching the phases in order. Returns null when nothing matches.
   */
  public Object getFlowItem(int itemType, String sName)
  {
    OiscuIterator[] iterActions = null;

    // map the catalog object type to the flow block type
    int iType;
    switch (itemType)
    {
      // The mapping follows the block casts elsewhere in this class: 3 gives action blocks (1), 4
      // dialogs (2), 6 conditions (0) and 14 calculations (5). Any other item type maps to 9, and
      // getFlowIterator then scans all four phases.
      case 3:
        iType = 1;
        break;
      case 4:
        iType = 2;
        break;
      case 6:
        iType = 0;
        break;
      case 14:
        iType = 5;
        break;
      default:
        iType = 9;
        break;
    }

    iterActions = getFlowIterator(iType);

    if (iterActions != null)
    {
      for (int i = 0; i < iterActions.length; i++)
      {
        OiscfIBlock nextBlock = iterActions[i].getFirstBlock();
        // iterate thr each phase
        while (nextBlock != null)
        {
          if (nextBlock.getBlockType() == iType
              && nextBlock.getBlockName().equalsIgnoreCase(sName))
          {
            return nextBlock;
          }

          nextBlock = iterActions[i].getNextBlock();
        }
      }
    }
    return null;
  }

  /**
   * Removes every block equal to the given action from the two install phases and the link phase,
   * reading the fields directly without loading. Each removed action is cleaned up and then
   * unregistered from the component.
   */
  public void deleteAction(OiscfActionWrapper action)
      throws OiscuNoSuchObjectException, OiscuTextException
  {
    OiscuIterator[] iterActions = new OiscuIterator[3];
    iterActions[0] = new OiscuIterator(m_oInstallPhaseI);
    iterActions[1] = new OiscuIterator(m_oLinkPhase);
    iterActions[2] = new OiscuIterator(m_oInstallPhaseII);
    OiscuFlow[] flowSections = new OiscuFlow[]
    { m_oInstallPhaseI, m_oLinkPhase, m_oInstallPhaseII };

    for (int i = 0; i < iterActions.length; i++)
    {
      OiscfIBlock nextBlock = iterActions[i].getFirstBlock();
      // Matches are collected first and removed only after the walk, so no block is removed from a
      // flow while that flow is being iterated.
      Vector actionsToRem = new Vector();
      if (nextBlock != null)
      {
        // iterate through each phase
        do
        {
          if (nextBlock instanceof OiscfActionWrapper)
          {
            if (action.equals((OiscfActionWrapper) nextBlock))
            {
              actionsToRem.addElement(action);
            }
          }
          nextBlock = iterActions[i].getNextBlock();
        } while (nextBlock != null);
        for (int j = 0; j < actionsToRem.size(); j++)
        {
          OiscfActionWrapper actionToDelete = (OiscfActionWrapper) actionsToRem
              .elementAt(j);
          flowSections[i].removeBlock(actionToDelete);
          actionToDelete.cleanup();
          actionToDelete.registerObserver(m_oComponent, false);
        }

      }
    }
  }

  /**
   * Wraps the single action name in an array. The file-group flag is true only when the name
   * equals the S_ACATALOG_ACTION_NAME1 resource string, and the flag decides which argument holds
   * the group name.
   */
  public void deleteCopyGroupAction(String actionName, String grName)
      throws OiscuNoSuchObjectException, OiscuTextException
  {
    boolean bFileGroup = actionName.equals(OisrbResourceLoader
        .getString("S_ACATALOG_ACTION_NAME1"));
    String actions[] = new String[1];
    actions[0] = actionName;

    deleteCopyGroupAction(actions, grName, bFileGroup);
  }

  /**
   * Loads the two install phases and the link phase, then removes each valid action whose name is
   * in actionNames (ignoring case) and whose group argument, converted from an expression, equals
   * grName exactly.
   */
  public void deleteCopyGroupAction(String actionNames[], String grName,
      boolean bFileGroup) throws OiscuNoSuchObjectException, OiscuTextException
  {
    OiscuIterator[] iterActions = new OiscuIterator[3];

    OiscuFlow oInstallPhaseI = getInstallPhaseI();
    OiscuFlow oLinkPhase = getLinkPhase();
    OiscuFlow oInstallPhaseII = getInstallPhaseII();

    iterActions[0] = new OiscuIterator(oInstallPhaseI);
    iterActions[1] = new OiscuIterator(oLinkPhase);
    iterActions[2] = new OiscuIterator(oInstallPhaseII);

    OiscuFlow[] flowSections = new OiscuFlow[]
    { oInstallPhaseI, oLinkPhase, oInstallPhaseII };

    boolean bErrorEncountered = false;
    boolean bFoundCopyGroupAction = false;
    for (int i = 0; i < iterActions.length; i++)
    {
      OiscfIBlock nextBlock = iterActions[i].getFirstBlock();
      Vector actionsToRem = new Vector();
      if (nextBlock != null)
      {
        // iterate through each phase
        do
        {
          if (nextBlock instanceof OiscfActionWrapper)
          {
            OiscfActionWrapper copyGrAction = (OiscfActionWrapper) nextBlock;
            // Actions with no name, or that fail isValid, are skipped but noted, so that a search
            // that finds nothing can be reported.
            if (copyGrAction.getActionName() == null)
              bErrorEncountered = true;
            else if (!copyGrAction.isValid())
            {
              bErrorEncountered = true;
            }
            else if (isCopyActionPresentInSet(copyGrAction.getActionName(),
                actionNames))
            {
              Object groupname = null;
              if (bFileGroup)
              {
                // File-group actions hold the group in the argument named by
                // S_ACATALOG_ACTION_ARG_NAME1, other actions in the one named by ARG_NAME2; only
                // values that are OiscuExpression instances are compared.
                groupname = copyGrAction.getProperty(
                    OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME1"))
                    .getValue();
              }
              else
                groupname = copyGrAction.getProperty(
                    OisrbResourceLoader.getString("S_ACATALOG_ACTION_ARG_NAME2"))
                    .getValue();

              if (groupname != null && groupname instanceof OiscuExpression)
              {
                String grp = OiscfActionWrapper
                    .convertExpToFileGroup((OiscuExpression) groupname);
                if (grp.equals(grName))
                {
                  actionsToRem.addElement(copyGrAction);
                  bFoundCopyGroupAction = true;
                }
              }

            }
          }
          nextBlock = iterActions[i].getNextBlock();
        } while (nextBlock != null);
        // Removal follows the walk of each phase, then the action is cleaned up and unregistered,
        // as in deleteAction.
        for (int j = 0; j < actionsToRem.size(); j++)
        {
          OiscfActionWrapper copyGrAction = (OiscfActionWrapper) actionsToRem
              .elementAt(j);
          flowSections[i].removeBlock(copyGrAction);
          copyGrAction.cleanup();
          copyGrAction.registerObserver(m_oComponent, false);
        }
      }
    }
    // Throws only when nothing matched and at least one action was unnamed or invalid. With no
    // match and every action valid, the method returns without any signal.
    if (!bFoundCopyGroupAction && bErrorEncountered)
      throw new OiscuNoSuchObjectException("S_FILEGROUP_ACTION_NOTFOUND",
          null, null);
  }

  /**
   * Linear, case-insensitive membership test; an empty array gives false.
   */
  private boolean isCopyActionPresentInSet(String currentAction,
      String actions[])
  {
    boolean bActionPresent = false;
    for (int i = 0; i < actions.length; i++)
    {
      if (currentAction.equalsIgnoreCase(actions[i]))
      {
        bActionPresent = true;
        break;
      }
    }
    return bActionPresent;
  }

  /**
   * This method iterates thru the flow to check if theere is a flow item with
   * the same name as the one being created.
   * 
   * @returns a itemID if flow item exists in the flow else returns -1.
   */
  public static int nameExists(OiscuFlow oFlow, String sName, int iType)
  {
    // A null flow holds no names.
    if (oFlow == null)
    {
      return -1;
    }

    OiscuIterator iter = new OiscuIterator(oFlow);
    OiscfIBlock nextBlock = iter.getFirstBlock();
    Vector args = new Vector();

    // iterate thr each phase

    while (nextBlock != null)
    {
      // A block of type 2, 1, 5, 13 or 0 that matches but has no specified name is given a
      // generated default name and regenerated text data, and the search continues. Only a block
      // with a specified name returns its ID, and block types outside these five never match.
      if (nextBlock.getBlockType() == iType
          && nextBlock.getBlockName().equalsIgnoreCase(sName))
      {
        switch (iType)
        {
          case 2:
            OiscfDialogWrapper odw = (OiscfDialogWrapper) nextBlock;
            if (!odw.isDlgNameSpecified())
            {
              // The new manager's own phase fields are null; the generated name is DEFAULT_NAME
              // followed by a suffix worked out against oFlow.
              String available = new OiscsFlowManager().getDefaultName("",
                  oFlow);
              odw.setBlockName(available, false);

              OiscpTokenizer t = new OiscpTokenizer();
              // The block's text data is rebuilt so that its editable text carries the new name.
              odw.setTextData(t.getEditableString(odw));
            }
            else
            {
              return nextBlock.getID();
            }
            break;
          case 1:
            OiscfActionWrapper oaw = (OiscfActionWrapper) nextBlock;
            if (!oaw.isActionNameSpecified())
            {
              String available = new OiscsFlowManager().getDefaultName("",
                  oFlow);
              oaw.setBlockName(available, false);
              OiscpTokenizer t = new OiscpTokenizer();
              oaw.setTextData(t.getEditableString(oaw));
            }
            else
            {
              return nextBlock.getID();
            }
            break;
          case 5:
            OiscfCalculation calc = (OiscfCalculation) nextBlock;
            if (!calc.isCodeNameSpecified())
            {
              String available = new OiscsFlowManager().getDefaultName("",
                  oFlow);
              calc.setBlockName(available, false);

              OiscpTokenizer t = new OiscpTokenizer();
              calc.setTextData(t.getEditableString(calc));
            }
            else
            {
              return nextBlock.getID();
            }
            break;
          case 13:
            OiscfCommentBlock cmt = (OiscfCommentBlock) nextBlock;
            if (!cmt.isCommentNameSpecified())
            {
              String available = new OiscsFlowManager().getDefaultName("",
                  oFlow);
              cmt.setBlockName(available, false);

              OiscpTokenizer t = new OiscpTokenizer();
              cmt.setTextData(t.getEditableString(cmt));
            }
            else
            {
              return nextBlock.getID();
            }
            break;
          case 0:
            OiscfConditionWrapper ocw = (OiscfConditionWrapper) nextBlock;
            if (!ocw.isCondNameSpecified())
            {
              String available = new OiscsFlowManager().getDefaultName("",
                  oFlow);
              ocw.setBlockName(available, false);

              OiscpTokenizer t = new OiscpTokenizer();
              ocw.setTextData(t.getEditableString(ocw));
            }
            else
            {
              return nextBlock.getID();
            }
            break;
          default:
            break;
        }

      }
      nextBlock = iter.getNextBlock();
    }
    return -1;
  }

  /**
   * This method iterates thru the flow to check if the flow item name exists.
   * 
   * @returns the item ID if flow item exists in the flow else returns -1.
   */
  public int nameExists(String sName, int iType)
  {
    // Checks the phase fields in order without loading them; a null phase gives -1. The renaming
    // side effect of the static form applies to every phase that is checked.
    OiscuFlow[] flowSections = new OiscuFlow[]
    { m_oInterviewPhase, m_oInstallPhaseI, m_oLinkPhase, m_oInstallPhaseII };

    for (int i = 0; i < flowSections.length; i++)
    {
      int iBlkLoc = nameExists(flowSections[i], sName, iType);
      if (iBlkLoc != -1)
      {
        return iBlkLoc;
      }
    }
    return -1;
  }

  /**
   * Sets the component reference on every block of each non-null phase; unlike the getters, it
   * does not load phases.
   */
  public void setupBackRefs()
  {
    if (m_oInterviewPhase != null)
    {
      setBackRefsForFlow(m_oInterviewPhase);
    }

    if (m_oInstallPhaseI != null)
    {
      setBackRefsForFlow(m_oInstallPhaseI);
    }

    if (m_oLinkPhase != null)
    {
      setBackRefsForFlow(m_oLinkPhase);
    }

    if (m_oInstallPhaseII != null)
    {
      setBackRefsForFlow(m_oInstallPhaseII);
    }
  }

  // helper
  private void setBackRefsForFlow(OiscuFlow oFlow)
  {
    // Back-references only; the compile flag passed here is false.
    updateFlow(oFlow, true, false);
  }

  /**
   * For each dialog block of the interview flow, builds the dialog's help object and applies
   * platform help files from the text manager's <dialog>_Help entry, which maps platform short
   * names to file names.
   */
  private void updateDialogHelp()
  {
    // get interview phase and Dialogs blocks
    OiscuFlow oFlow = m_oInterviewPhase;
    OiscxTextManager otm = m_oComponent.getTextManager();
    if (oFlow != null)
    {
      OiscuIterator iterActions = new OiscuIterator(oFlow);
      OiscfIBlock nextBlock = iterActions.getFirstBlock();
      Vector args = new Vector(5, 5);
      while (nextBlock != null)
      {
        if (nextBlock instanceof OiscfDialogWrapper)
        {
          OiscfDialogWrapper odw = (OiscfDialogWrapper) nextBlock;
          odw.createDialogHelp();
          String szDlgName = odw.getDialogName();
          if (szDlgName != null)
          {
            // For example, a dialog named Welcome is looked up as Welcome_Help; a missing entry
            // leaves only the help created by createDialogHelp.
            Hashtable hDlgHelp = otm.getHelp(szDlgName + "_" + "Help");
            if (hDlgHelp != null)
            {
              // Keys and values are walked side by side, pairing the nth key with the nth value,
              // and the loop stops when either runs out.
              for (Enumeration eValues = hDlgHelp.elements(), eValKeys = hDlgHelp
                  .keys(); eValues != null && eValKeys != null
                  && eValues.hasMoreElements()
                  && eValKeys.hasMoreElements();)
              {
                String sPlat = (String) eValKeys.nextElement();
                Vector vPlats = null;
                int nSize = 0;
                try
                {
                  // If the short names cannot be converted, nSize stays 0, and this entry's file
                  // is read but applied to no platform.
                  vPlats = OiscuHelper.getPlatformsfromShortNames(sPlat,
                      m_oComponent);
                  nSize = vPlats.size();
                }
                catch (OiscuTextException e)
                {
                  OiscuDebug.log("Error while reading platform specific Help"
                      + " for Dialogs");
                }
                String szFile = (String) eValues.nextElement();
                // Surrounding quotes are removed before the file is assigned to each platform ID;
                // a failure for one platform is logged and the rest continue.
                szFile = OiscuHelper.stripQuotes(szFile);
                for (int i = 0; i < nSize; i++)
                {
                  try
                  {
                    int platID = ((Integer) vPlats.elementAt(i)).intValue();
                    odw.setHelpFileFor(platID, szFile);
                  }
                  catch (OiscuTextException e)
                  {
                    OiscuDebug.log("Error while setting platform specific Help"
                        + " for Dialogs");
                  }
                }
              }
            }
          }
        }
        nextBlock = iterActions.getNextBlock();
      }
    }
    // Runs even when the interview flow is null; that method then finds no flow and checks
    // nothing.
    checkExtraHelpEntries();
  }

  /**
   * Reports help entries in the text manager that name no dialog in the interview flow, and is
   * skipped when the dialogs failed to load. Any exception from getHelp leaves the table null,
   * which also skips the check.
   */
  private void checkExtraHelpEntries()
  {
    // get interview phase and Dialogs blocks
    OiscuFlow oFlow = m_oInterviewPhase;
    OiscxTextManager otm = m_oComponent.getTextManager();
    Hashtable oHelp = null;
    if (isErrorInDialogs())
    {
      return;
    }

    try
    {
      oHelp = otm.getHelp();
    }
    catch (OiscuFatalException ofe)
    {
    }
    catch (java.io.FileNotFoundException fnfe)
    {
    }
    catch (OiscmAbortException oae)
    {
    }
    catch (OiscuParseException ope)
    {
    }
    catch (oracle.sysman.ois.oisc.oiscx.ParseException pe)
    {
    }

    if (oFlow != null && oHelp != null)
    {
      Enumeration eValKeys = oHelp.keys();
      if (eValKeys != null && eValKeys.hasMoreElements())
      {
        while (eValKeys.hasMoreElements())
        {
          String sHelpEntity = (String) eValKeys.nextElement();
          // Component help and install-type help belong to no dialog, so they are exempt.
          if (sHelpEntity.equals("Component_Help")
              || sHelpEntity.equals("InstallType_Help"))
          {
            continue;
          }
          else
          {
            // The dialog name is everything before the last occurrence of _Help: Welcome_Help
            // gives Welcome. Keys that lack _Help, or that start with it, are ignored.
            int ipostFixIndex = sHelpEntity.lastIndexOf("_Help");
            if (ipostFixIndex > 0)
            {
              String sDlg = sHelpEntity.substring(0, ipostFixIndex);
              // A dialog that is missing is logged as an error against the component's .prp file.
              OiscfIBlock oDialog = oFlow.getBlock(sDlg);
              if (oDialog == null)
              {
                Object aElems[] =
                { sHelpEntity,
                    m_oComponent.getTextLocation() + ".prp" };
                OiscxTextManager.logErr("S_TEXT_HELP_FOR_NO_DIALOG", aElems,
                    1, true);
              }

            }
          }
        }
      }
    }
  }

  /**
   * When bSetBackRefs is true, sets the component back-reference on dialog, comment, action,
   * calculation and condition blocks; other block kinds are passed over.
   */
  private void updateFlow(OiscuFlow oFlow, boolean bSetBackRefs, boolean bCompile)
  {
    OiscuIterator iterActions = new OiscuIterator(oFlow);
    OiscfIBlock nextBlock = iterActions.getFirstBlock();
    Vector args = new Vector(5, 5);
    while (nextBlock != null)
    {
      if (nextBlock instanceof OiscfDialogWrapper)
      {
        OiscfDialogWrapper odw = (OiscfDialogWrapper) nextBlock;
        if (bSetBackRefs)
        {
          odw.setComponent(m_oComponent);
        }
      }
      else if (nextBlock instanceof OiscfCommentBlock)
      {
        OiscfCommentBlock oComment = (OiscfCommentBlock) nextBlock;
        if (bSetBackRefs)
        {
          oComment.setComponent(m_oComponent);
        }
      }
      else if (nextBlock instanceof OiscfActionWrapper)
      {
        OiscfActionWrapper oaw = (OiscfActionWrapper) nextBlock;
        if (bSetBackRefs)
        {
          oaw.setComponent(m_oComponent);
        }
      }
      else if (nextBlock instanceof OiscfCalculation)
      {
        OiscfCalculation oCalc = (OiscfCalculation) nextBlock;
        if (bSetBackRefs)
        {
          oCalc.setComponent(m_oComponent);
        }
      }
      else if (nextBlock instanceof OiscfConditionWrapper)
      {
        OiscfConditionWrapper oCond = (OiscfConditionWrapper) nextBlock;
        if (bSetBackRefs)
        {
          oCond.setComponent(m_oComponent);
        }
      }
      nextBlock = iterActions.getNextBlock();
    }
  }

  /**
   * Takes the action library IDs the component catalog reports, counts each one once as type 0,
   * and returns them as a plain vector; updateLibReferences stores the result in m_libDeps[0].
   */
  private Vector getReferredActionLibs()
  {
    OiscfComponentCatalog occ = m_oComponent.getComponentCatalog();

    OiscuUniqueVector uvLibIDs = occ.getReferredActionLibIDs();
    int iSize = uvLibIDs.size();
    for (int i = 0; i < iSize; i++)
    {
      addLibraryDepdendency((OiiiLibraryID) uvLibIDs.elementAt(i), 0);
    }

    return uvLibIDs.toVector();
  }

  /**
   * Adds the library of each action block to both the count table and uvLibIDs. When uvLibIDs
   * rejects a duplicate the exception is ignored, but that library's count has already been
   * raised.
   */
  private void getActionLibsInFlowPhases(OiscuFlow oFlow,
      OiscuUniqueVector uvLibIDs)
  {
    OiscuIterator oi = new OiscuIterator(oFlow);
    for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
        .getNextBlock())
    {
      if (block.getBlockType() == 1)
      {
        OiscfActionWrapper oaw = (OiscfActionWrapper) block;
        try
        {
          addLibraryDepdendency(oaw.getLibraryID(), 0);
          uvLibIDs.addElement(oaw.getLibraryID());
        }
        catch (OiscuCannotAddException ex)
        {
        }
      }
    }
  }

  /**
   * Same as getReferredActionLibs for dialog libraries, counted as type 2.
   */
  private Vector getReferredDialogLibs()
  {
    OiscfComponentCatalog occ = m_oComponent.getComponentCatalog();

    OiscuUniqueVector uvLibIDs = occ.getReferredDialogLibIDs();
    int iSize = uvLibIDs.size();
    for (int i = 0; i < iSize; i++)
    {
      addLibraryDepdendency((OiiiLibraryID) uvLibIDs.elementAt(i), 2);
    }

    return uvLibIDs.toVector();
  }

  /**
   * Same as getReferredActionLibs for query libraries, counted as type 1.
   */
  private Vector getReferredQueryLibs()
  {
    OiscfComponentCatalog occ = m_oComponent.getComponentCatalog();

    OiscuUniqueVector uvLibIDs = occ.getReferredQueryLibIDs();
    int iSize = uvLibIDs.size();
    for (int i = 0; i < iSize; i++)
    {
      addLibraryDepdendency((OiiiLibraryID) uvLibIDs.elementAt(i), 1);
    }

    return uvLibIDs.toVector();
  }

  /**
   * Collects the query libraries used by dialogs, calculations and conditions of an interview
   * flow; action blocks are not examined here.
   */
  private void getQueriesInInterviewPhase(OiscuFlow oFlow,
      OiscuUniqueVector uvLibIDs)
  {
    // get interview phase and Dialogs blocks
    OiscuIterator oi = new OiscuIterator(oFlow);
    for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
        .getNextBlock())
    {
      if (block.getBlockType() == 2)
      {
        OiscfDialogWrapper oDlg = (OiscfDialogWrapper) block;
        Vector vQueries = oDlg.getQueriesUsed(m_oComponent);
        getQueriesInFlowPhaseItems(vQueries, uvLibIDs);
      }
      else if (block.getBlockType() == 5)
      {
        OiscfCalculation oCalculation = (OiscfCalculation) block;
        Vector vQueries = new Vector(2, 2);
        oCalculation.getQueriesUsed(vQueries, m_oComponent);
        getQueriesInFlowPhaseItems(vQueries, uvLibIDs);
      }
      else if (block.getBlockType() == 0)
      {
        OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
        Vector vQueries = new Vector(5, 5);
        oCondition.getCondition().getQueriesUsed(vQueries, m_oComponent);
        getQueriesInFlowPhaseItems(vQueries, uvLibIDs);
      }
    }
  }

  /**
   * Same as getQueriesInInterviewPhase for install and link flows, where action blocks take the
   * place of dialogs.
   */
  private void getQueriesInOtherPhase(OiscuFlow oFlow,
      OiscuUniqueVector uvLibIDs)
  {
    OiscuIterator oi = new OiscuIterator(oFlow);
    for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
        .getNextBlock())
    {
      if (block.getBlockType() == 1)
      {
        OiscfActionWrapper oAction = (OiscfActionWrapper) block;
        Vector vQueries = oAction.getQueriesUsed(m_oComponent);
        getQueriesInFlowPhaseItems(vQueries, uvLibIDs);
      }
      else if (block.getBlockType() == 5)
      {
        OiscfCalculation oCalculation = (OiscfCalculation) block;
        Vector vQueries = new Vector(2, 2);
        oCalculation.getQueriesUsed(vQueries, m_oComponent);
        getQueriesInFlowPhaseItems(vQueries, uvLibIDs);
      }
      else if (block.getBlockType() == 0)
      {
        OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
        Vector vQueries = new Vector(5, 5);
        oCondition.getCondition().getQueriesUsed(vQueries, m_oComponent);
        getQueriesInFlowPhaseItems(vQueries, uvLibIDs);
      }
    }
  }

  /**
   * Each query's library is counted as type 1 and added to uvLibIDs; a duplicate raises the count
   * but is not added a second time.
   */
  private void getQueriesInFlowPhaseItems(Vector vQueries,
      OiscuUniqueVector uvLibIDs)
  {
    for (int j = 0; j < vQueries.size(); j++)
    {
      OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
      try
      {
        addLibraryDepdendency(oqw.getLibraryID(), 1);
        uvLibIDs.addElement(oqw.getLibraryID());
      }
      catch (OiscuCannotAddException ex)
      {
      }
    }
  }

  /**
   * Points every query wrapper whose library equals oldLib at newLib. Null entries and entries
   * with no library are skipped, and each failure appends its message to errorMsg instead of
   * stopping the loop.
   */
  private void replaceQueryLibWith(OiiiLibraryID oldLib, OiiiLibraryID newLib,
      Vector libsUsed, Vector errorMsg)
  {
    if (libsUsed == null) { return; }

    for (int i = 0; i < libsUsed.size(); i++)
    {
      OiscfQueryWrapper oqw = (OiscfQueryWrapper) libsUsed.elementAt(i);
      if (oqw == null || oqw.getLibraryID() == null)
      {
        continue;
      }

      try
      {
        if (oqw.getLibraryID().equals(oldLib))
        {
          oqw.setLibraryID(newLib, m_oComponent);
        }
      }
      catch (OiscuCannotAddException coe)
      {
        errorMsg.addElement(coe.getMessage());
      }
      catch (OiscuNoSuchObjectException nsoe)
      {
        errorMsg.addElement(nsoe.getMessage());
      }
      catch (OiscuTextException te)
      {
        errorMsg.addElement(te.getMessage());
      }
    }
  }

  /**
   * Gathers the queries of each dialog, action, calculation and condition block in the flow, using
   * the overloads without a component, and retargets them.
   */
  private void replaceQueryLibWith(OiiiLibraryID oldLib, OiiiLibraryID newLib,
      OiscuFlow oFlow, Vector errorMsg)
  {
    if (oFlow == null) { return; }

    OiscuIterator oi = new OiscuIterator(oFlow);
    for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
        .getNextBlock())
    {
      if (block.getBlockType() == 2)
      {
        OiscfDialogWrapper oDlg = (OiscfDialogWrapper) block;
        Vector vQueries = oDlg.getQueriesUsed();
        replaceQueryLibWith(oldLib, newLib, vQueries, errorMsg);
      }
      if (block.getBlockType() == 1)
      {
        OiscfActionWrapper oAction = (OiscfActionWrapper) block;
        Vector vQueries = oAction.getQueriesUsed();
        replaceQueryLibWith(oldLib, newLib, vQueries, errorMsg);
      }
      if (block.getBlockType() == 5)
      {
        OiscfCalculation oCalculation = (OiscfCalculation) block;
        Vector vQueries = new Vector(2, 2);
        oCalculation.getQueriesUsed(vQueries);
        replaceQueryLibWith(oldLib, newLib, vQueries, errorMsg);
      }
      if (block.getBlockType() == 0)
      {
        OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
        Vector vQueries = new Vector(5, 5);
        oCondition.getCondition().getQueriesUsed(vQueries);
        replaceQueryLibWith(oldLib, newLib, vQueries, errorMsg);
      }
    }
  }

  /**
   * Retargets queries in three places: the component's variables first, then the interview and
   * install flows, and the link flow only for Unix-group components. The getters load phases as
   * needed.
   */
  private void replaceQueryLibWith(OiiiLibraryID oldLib, OiiiLibraryID newLib,
      Vector errorMsg)
  {
    OiscuUniqueVector vars = m_oComponent.getIdentifierManager()
        .getAllVariables();
    Vector qUsed = new Vector();
    int size = vars.size();
    for (int i = 0; i < size; i++)
    {
      OiscsVariable ov = (OiscsVariable) vars.elementAt(i);
      ov.getQueriesUsed(qUsed);
    }

    replaceQueryLibWith(oldLib, newLib, qUsed, errorMsg);

    OiscuFlow oFlow = getDialogs();
    replaceQueryLibWith(oldLib, newLib, oFlow, errorMsg);

    oFlow = getInstallPhaseI();
    replaceQueryLibWith(oldLib, newLib, oFlow, errorMsg);

    oFlow = getInstallPhaseII();
    replaceQueryLibWith(oldLib, newLib, oFlow, errorMsg);

    if (m_oComponent.isUnixGroup())
    {
      oFlow = getLinkPhase();
      replaceQueryLibWith(oldLib, newLib, oFlow, errorMsg);
    }

  }

  /**
   * Retargets dialog blocks of the interview flow from oldLib to newLib; a refused change appends
   * its message to errorMsg.
   */
  private void replaceDialogLibWith(OiiiLibraryID oldLib, OiiiLibraryID newLib,
      Vector errorMsg)
  {
    OiscuFlow oFlow = getDialogs();
    OiscuIterator oi = new OiscuIterator(oFlow);

    for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
        .getNextBlock())
    {

      if (block.getBlockType() == 2)
      {
        OiscfDialogWrapper odw = (OiscfDialogWrapper) block;
        try
        {
          if (odw.getLibraryID().equals(oldLib))
          {
            odw.setLibraryID(newLib, m_oComponent);
          }
        }
        catch (OiscuCantChngPropExcpn e)
        {
          errorMsg.addElement(e.getMessage());
        }
      }
    }
  }

  /**
   * Retargets action blocks in both install phases, and in the link phase only for Unix-group
   * components.
   */
  private void replaceActionLibWith(OiiiLibraryID oldLib, OiiiLibraryID newLib,
      Vector errorMsg)
  {
    OiscuFlow oFlow = getInstallPhaseI();
    replaceActionLibWith(oFlow, oldLib, newLib, errorMsg);
    oFlow = getInstallPhaseII();
    replaceActionLibWith(oFlow, oldLib, newLib, errorMsg);

    if (m_oComponent.isUnixGroup())
    {
      oFlow = getLinkPhase();
      replaceActionLibWith(oFlow, oldLib, newLib, errorMsg);
    }
  }

  /**
   * Checks action blocks only; a refused change appends its message to errorMsg and the walk
   * continues.
   */
  private void replaceActionLibWith(OiscuFlow oFlow, OiiiLibraryID oldLib,
      OiiiLibraryID newLib, Vector errorMsg)
  {
    OiscuIterator oi = new OiscuIterator(oFlow);
    for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
        .getNextBlock())
    {
      if (block.getBlockType() == 1)
      {
        OiscfActionWrapper oaw = (OiscfActionWrapper) block;
        try
        {
          if (oaw.getLibraryID().equals(oldLib))
          {
            oaw.setLibraryID(newLib, m_oComponent);
          }
        }
        catch (OiscuCantChngPropExcpn e)
        {
          errorMsg.addElement(e.getMessage());
        }
      }
    }
  }

  /**
   * Equal IDs return at once. Otherwise the component catalog does the work while m_bInLibUpgrade
   * is true, so any phase parsed from text during that call is loaded without a message listener.
   */
  public void replaceLibWith(OiiiLibraryID oldLib, OiiiLibraryID newLib,
      int libType, Vector errorMsg)
  {
    if (oldLib.equals(newLib))
    {
      return;

    }
    m_bInLibUpgrade = true;
    OiscfComponentCatalog occ = m_oComponent.getComponentCatalog();
    occ.replaceLibWith(oldLib, newLib, libType, errorMsg);

    m_bInLibUpgrade = false;
  }

  /**
   * Map form of the same call; the catalog receives libMap as given, with the same upgrade flag
   * around it.
   */
  public void replaceLibWith(Hashtable libMap, int libType, Vector errorMsg)
  {
    m_bInLibUpgrade = true;
    OiscfComponentCatalog occ = m_oComponent.getComponentCatalog();
    occ.replaceLibWith(libMap, libType, errorMsg);

    m_bInLibUpgrade = false;
  }

  /**
   * Convert all the Flow items to a text form.
   */
  public void convertAllFlowItemsToText(OiscsInstallComponent comp)
  {
    // Variables are converted before the phase items.
    convertVariableItemsToText(comp);
    convertPhaseItemsToText(comp);
  }

  /**
   * Each variable of the given component converts itself to text.
   */
  public void convertVariableItemsToText(OiscsInstallComponent comp)
  {
    OiscuUniqueVector vars = comp.getIdentifierManager().getAllVariables();
    int size = vars.size();
    for (int i = 0; i < size; i++)
    {
      OiscsVariable ov = (OiscsVariable) vars.elementAt(i);
      ov.convertToText(comp);
    }
  }

  /**
   * Walks the phases of comp's flow manager, which need not be this one. It converts dialogs,
   * calculations and conditions in the interview phase, and actions, calculations and conditions
   * in the other phases, with the link phase only for Unix-group components. Comment, else and
   * marker blocks are left unchanged.
   */
  public void convertPhaseItemsToText(OiscsInstallComponent comp)
  {
    // get interview phase and Dialogs blocks
    OiscuFlow oFlow = comp.getFlowManager().getDialogs();
    if (oFlow != null)
    {
      OiscuIterator oi = new OiscuIterator(oFlow);
      for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
          .getNextBlock())
      {
        if (block.getBlockType() == 2)
        {
          OiscfDialogWrapper oDlg = (OiscfDialogWrapper) block;
          if (oDlg != null)
          {
            oDlg.convertToText(comp);
          }
        }
        if (block.getBlockType() == 5)
        {
          OiscfCalculation oCalculation = (OiscfCalculation) block;
          if (oCalculation != null)
          {
            oCalculation.convertToText(comp);
          }
        }
        if (block.getBlockType() == 0)
        {
          OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
          if (oCondition != null)
          {
            oCondition.convertToText(comp);
          }
        }
      }
    }

    oFlow = comp.getFlowManager().getInstallPhaseI();
    if (oFlow != null)
    {
      OiscuIterator oi = new OiscuIterator(oFlow);
      for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
          .getNextBlock())
      {
        if (block.getBlockType() == 1)
        {
          OiscfActionWrapper oAction = (OiscfActionWrapper) block;
          if (oAction != null)
          {
            oAction.convertToText(comp);
          }
        }
        if (block.getBlockType() == 5)
        {
          OiscfCalculation oCalculation = (OiscfCalculation) block;
          if (oCalculation != null)
          {
            oCalculation.convertToText(comp);
          }
        }
        if (block.getBlockType() == 0)
        {
          OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
          if (oCondition != null)
          {
            oCondition.convertToText(comp);
          }
        }
      }
    }

    oFlow = comp.getFlowManager().getInstallPhaseII();
    if (oFlow != null)
    {
      OiscuIterator oi = new OiscuIterator(oFlow);
      for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
          .getNextBlock())
      {
        if (block.getBlockType() == 1)
        {
          OiscfActionWrapper oAction = (OiscfActionWrapper) block;
          if (oAction != null)
          {
            oAction.convertToText(comp);
          }
        }
        if (block.getBlockType() == 5)
        {
          OiscfCalculation oCalculation = (OiscfCalculation) block;
          if (oCalculation != null)
          {
            oCalculation.convertToText(comp);
          }
        }
        if (block.getBlockType() == 0)
        {
          OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
          if (oCondition != null)
          {
            oCondition.convertToText(comp);
          }
        }
      }
    }

    if (comp.isUnixGroup())
    {
      oFlow = comp.getFlowManager().getLinkPhase();
      if (oFlow != null)
      {
        OiscuIterator oi = new OiscuIterator(oFlow);
        for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
            .getNextBlock())
        {
          if (block.getBlockType() == 1)
          {
            OiscfActionWrapper oAction = (OiscfActionWrapper) block;
            if (oAction != null)
            {
              oAction.convertToText(comp);
            }
          
          }
          if (block.getBlockType() == 5)
          {
            OiscfCalculation oCalculation = (OiscfCalculation) block;
            if (oCalculation != null)
            {
              oCalculation.convertToText(comp);
            }
          }
          if (block.getBlockType() == 0)
          {
            OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
            if (oCondition != null)
            {
              oCondition.convertToText(comp);
            }
          }
        }
      }
    }

  }

  /**
   * Adds a single reference.
   */
  public void addLibraryDepdendency(OiiiLibraryID lib, int libType)
  {
    addLibraryDepdendency(lib, libType, 1);
  }

  /**
   * Adds count to lib's reference count for a valid library type, starting from count when lib is
   * absent; adding the same lib twice with count 1 gives 2. A null lib or an invalid type changes
   * nothing.
   */
  public void addLibraryDepdendency(OiiiLibraryID lib, int libType, int count)
  {

    if (lib == null) { return; }

    if (OiiiLibType.validType(libType))
    {
      Integer refCount = (Integer) m_oListOfLibsUsed[libType].get(lib);
      if (refCount == null)
      {
        refCount = new Integer(count);
      }
      else
      {
        refCount = new Integer(refCount.intValue() + count);
      }
      m_oListOfLibsUsed[libType].put(lib, refCount);
    }
  }

  /**
   * Removes a single reference.
   */
  public void removeLibraryDepdendency(OiiiLibraryID lib, int libType)
  {
    removeLibraryDepdendency(lib, libType, 1);
  }

  /**
   * Subtracts count and drops the entry once the result would be zero or less: a count of 3 minus
   * 2 leaves 1, while minus 3 or more removes lib. Unknown libraries and invalid types are
   * ignored.
   */
  public void removeLibraryDepdendency(OiiiLibraryID lib, int libType, int count)
  {
    if (OiiiLibType.validType(libType))
    {
      Integer refCount = (Integer) m_oListOfLibsUsed[libType].get(lib);
      if (refCount != null)
      {
        if (refCount.intValue() <= count)
        {
          m_oListOfLibsUsed[libType].remove(lib);
        }
        else
        {
          refCount = new Integer(refCount.intValue() - count);
          m_oListOfLibsUsed[libType].put(lib, refCount);
        }
      }
    }
  }

  /**
   * Refreshes the counts for libType from the catalog, then returns, keyed by library ID, the
   * catalog's list of alternative libraries for each library in use. Libraries whose list is empty
   * are left out, and an invalid type gives an empty table.
   */
  public Hashtable getMultiLibsAvailable(int libType)
  {
    updateLibReferences(libType);
    Hashtable oMultiLibsAvailableTable = new Hashtable(3);
    OiscfCatalog catalog = OiscfCatalog.getCatalog();
    if (OiiiLibType.validType(libType))
    {
      for (Enumeration libs = m_oListOfLibsUsed[libType].keys(); libs
          .hasMoreElements();)
      {
        OiiiLibraryID key = (OiiiLibraryID) libs.nextElement();

        Vector multiLibs = catalog.getMultipleLibs(key, libType);
        if (multiLibs.size() > 0)
        {
          // The list is trimmed before it is stored, so the table holds compact vectors.
          multiLibs.trimToSize();
          oMultiLibsAvailableTable.put(key, multiLibs);
        }
      }
    }
    return oMultiLibsAvailableTable;
  }

  /**
   * For each of the three library types, replaces every library in use with the catalog's highest
   * compatible ID when that ID differs, and writes errors into errMsgList[libType], so errMsgList
   * needs three entries. Returns a map from each replaced ID to its replacement.
   */
  public Hashtable upgradeToHeighestVersionLibs(Vector[] errMsgList)
  {
    Hashtable oReplaceIDTable = new Hashtable(3);

    for (int libType = 0; libType < 3; libType++)
    {
      if (OiiiLibType.validType(libType))
      {
        updateLibReferences(libType);
        OiscfCatalog catalog = OiscfCatalog.getCatalog();
        for (Enumeration libs = m_oListOfLibsUsed[libType].keys(); libs
            .hasMoreElements();)
        {
          OiiiLibraryID key = (OiiiLibraryID) libs.nextElement();

          OiiiLibraryID heightestID = catalog.getHeighestCompatibleID(key,
              libType);
          if (heightestID != null && !heightestID.equals(key))
          {
            replaceLibWith(key, heightestID, libType, errMsgList[libType]);
            oReplaceIDTable.put(key, heightestID);
          }
        }
      }
    }
    return oReplaceIDTable;
  }

  /**
   * Replaces the stored vector for a valid type; an invalid type is ignored.
   */
  public void setLibraryDependencies(Vector libDeps, int libType)
  {
    if (OiiiLibType.validType(libType))
    {
      m_libDeps[libType] = libDeps;
    }
  }

  /**
   * A component that is not imported rebuilds all three lists from the catalog on every call; an
   * imported one returns what was stored, for example through setLibraryDependencies.
   */
  public Vector getLibraryDependencies(int libType)
  {
    if (!m_oComponent.isImported())
    {
      updateLibReferences();
    }

    return m_libDeps[libType];
  }

  /**
   * Returns the live array, so any change the caller makes affects this manager.
   */
  public Vector[] getLibraryDependencies()
  {
    if (!m_oComponent.isImported())
    {
      updateLibReferences();
    }

    return m_libDeps;
  }

  /**
   * Clears the counts of one type and rebuilds that type's entry in m_libDeps, after which every
   * referred library has count 1. An unknown type leaves m_libDeps unchanged.
   */
  private void updateLibReferences(int libType)
  {
    // multi libs for a paritcular lib type.
    if (OiiiLibType.validType(libType))
    {
      m_oListOfLibsUsed[libType].clear();
    }

    if (m_libDeps == null)
    {
      m_libDeps = new Vector[3];

      for (int i = 0; i < 3; i++)
      {
        m_libDeps[i] = new Vector();
      }
    }

    // 0 = action, 1 = query, 2 = dialog libraries
    switch (libType)
    {
      case 0:
        m_libDeps[0] = getReferredActionLibs();
        break;
      case 2:
        m_libDeps[2] = getReferredDialogLibs();
        break;
      case 1:
        m_libDeps[1] = getReferredQueryLibs();
        break;
    }

  }

  /**
   * Rebuilds all three types in the order action, dialog, query; the array is recreated first when
   * it is null.
   */
  private void updateLibReferences()
  {
    if (m_libDeps == null)
    {
      m_libDeps = new Vector[3];

      for (int i = 0; i < 3; i++)
      {
        m_libDeps[i] = new Vector();
      }
    }

    for (int i = 0; i < 3; i++)
    {
      m_oListOfLibsUsed[i].clear();
    }

    m_libDeps[0] = getReferredActionLibs();

    m_libDeps[2] = getReferredDialogLibs();
    m_libDeps[1] = getReferredQueryLibs();
  }

  /**
   * Verifies the four phases in order against the platforms in plats that the component also
   * supports. Each non-empty phase first gets an informational message naming the component.
   */
  public void verify(Object o, int[] plats, OiscgIMessageListener ml,
      int[] aiFdbk, OiscmThreadStatus oThreadStatus) throws OiscmAbortException
  {
    int[] platsToVerify = OiscuHelper.filterIntArr(plats, m_oComponent
        .getPlatforms());

    sendVerifyFlowInformation("S_VERIFYING_INTERVIEW_PHASE", m_oInterviewPhase,
        ml, aiFdbk);
    verifyFlow(getDialogs(), platsToVerify, ml, aiFdbk, oThreadStatus,
        OiscsFlowManager.INTERVIEW_PHASE);

    sendVerifyFlowInformation("S_VERIFYING_INSTALL_PHASE_I", m_oInstallPhaseI,
        ml, aiFdbk);
    verifyFlow(getInstallPhaseI(), platsToVerify, ml, aiFdbk,
        oThreadStatus, OiscsFlowManager.INSTALLATION_PHASE_1);

    sendVerifyFlowInformation("S_VERIFYING_LINK_PHASE", m_oLinkPhase, ml,
        aiFdbk);
    verifyFlow(getLinkPhase(), platsToVerify, ml, aiFdbk,
        oThreadStatus, OiscsFlowManager.LINK_PHASE);

    sendVerifyFlowInformation("S_VERIFYING_INSTALL_PHASE_II",
        m_oInstallPhaseII, ml, aiFdbk);
    verifyFlow(getInstallPhaseII(), platsToVerify, ml, aiFdbk,
        oThreadStatus, OiscsFlowManager.INSTALLATION_PHASE_2);
  }

  /**
   * Nothing is sent for a null or empty flow; otherwise the resolved message is logged for the
   * component through OiscuHelper.logError.
   */
  private void sendVerifyFlowInformation(String sMessageID, OiscuFlow oFlow,
      OiscgIMessageListener ml, int[] aiFdbk)
  {
    if (oFlow == null || oFlow.size() <= 0) { return; }

    Object[] info = new Object[1];
    info[0] = m_oComponent.getName();
    String sInfo = java.text.MessageFormat.format(OisrbResourceLoader
        .getString(sMessageID), info);

    OiscuErrorInformation oInfo = new OiscuErrorInformation(m_oComponent,
        2, sInfo);

    OiscuHelper.logError(oInfo, ml, aiFdbk);
  }

  /**
   * Wraps the resolved phase name in the fatal-error text and logs it for the component.
   */
  private void sendVerifyFlowError(String sErrMsg, OiscgIMessageListener ml,
      int[] aiFdbk)
  {
    Object[] info = new Object[1];
    info[0] = OisrbResourceLoader.getString(sErrMsg);
    String sInfo = java.text.MessageFormat.format(OisrbResourceLoader
        .getString("S_TEXT_FATAL_ERROR_OCCURRED_WITH_DEBUG"), info);

    OiscuErrorInformation oInfo = new OiscuErrorInformation(m_oComponent,
        0, sInfo);

    OiscuHelper.logError(oInfo, ml, aiFdbk);
  }

  /**
   * Returns -1 when the phase had a text parse error, otherwise 0, including for an unknown phase
   * number.
   */
  public int checkErrorInFlow(int iPhase)
  {
    boolean bError = false;
    switch (iPhase)
    {
      case OiscsFlowManager.INTERVIEW_PHASE:
        if (isErrorInDialogs())
        {
          bError = true;
        }
        break;
      case OiscsFlowManager.INSTALLATION_PHASE_1:
        if (isErrorInInstallPhaseI())
        {
          bError = true;
        }
        break;
      case OiscsFlowManager.LINK_PHASE:
        if (isErrorInLinkPhase())
        {
          bError = true;
        }
        break;
      case OiscsFlowManager.INSTALLATION_PHASE_2:
        if (isErrorInInstallPhaseII())
        {
          bError = true;
        }
        break;
      default:
        break;
    }
    if (bError) { return -1; }
    return 0;
  }

  /**
   * Checks the thread status before any work, and reports a phase that failed to load instead of
   * verifying it. Otherwise each verifiable block is checked for a repeated name among blocks of
   * its own kind, and then verifies itself.
   */
  private Vector verifyFlow(OiscuFlow oFlow, int plats[],
      OiscgIMessageListener ml, int[] aiFdbk,
      OiscmThreadStatus oThreadStatus, int iPhase) throws OiscmAbortException
  {
    Hashtable dialogNames = new Hashtable();
    Hashtable ActionNames = new Hashtable();
    Hashtable ConditionNames = new Hashtable();
    Hashtable CodeBlockNames = new Hashtable();

    OiscuIterator oIter;
    OiscfIBlock first;

    oThreadStatus.canContinue();
    if (checkErrorInFlow(iPhase) == -1)
    {
      sendVerifyFlowError(asPhases[iPhase], ml, aiFdbk);
      return new Vector();
    }
    // Counts open conditions: a condition block adds one, and a block of type 4 that is not
    // verifiable removes one, never going below zero. Actions met while the count is positive are
    // marked inside a conditional; for condition, action, end, action, the first action is marked
    // true and the second false.
    int iCondCount = 0;
    OisrbResourceLoader.getString("S_ACATALOG_ACTION_NAME1");
    Vector msg = new Vector();

    oIter = new OiscuIterator(oFlow);
    for (first = oIter.getFirstBlock(); first != null; first = oIter
        .getNextBlock())
    {
      if (((first) instanceof OiscsIVerifiable))
      {
        Object args[] = new Object[2];
        boolean error = false;
        int iType = 0;

        iType = first.getBlockType();
        switch (iType)
        {
          case 0:
            iCondCount++;
            // Names are keyed in lowercase, so Setup and SETUP count as the same name; each kind
            // has its own table.
            if (!ConditionNames.containsKey(((OiscfIVisible) first)
                .getDisplayName().toLowerCase()))
            {
              ConditionNames.put(((OiscfIVisible) first).getDisplayName()
                  .toLowerCase(), ((OiscfIVisible) first).getDisplayName());
            }
            else
            {
              args[0] = OisrbResourceLoader.getString("S_CONDITION_BLOCK");
              args[1] = ((OiscfIVisible) first).getDisplayName();
              error = true;
            }
            break;
          case 2:
            if (!dialogNames.containsKey(((OiscfIVisible) first)
                .getDisplayName().toLowerCase()))
            {
              dialogNames.put(((OiscfIVisible) first).getDisplayName()
                  .toLowerCase(), ((OiscfIVisible) first).getDisplayName());
            }
            else
            {
              args[0] = OisrbResourceLoader.getString("S_DIALOG_BLOCK");
              args[1] = ((OiscfIVisible) first).getDisplayName();
              error = true;
            }
            break;
          case 1:
            OiscfActionWrapper oAct = ((OiscfActionWrapper) first);
            if (iCondCount > 0)
            {
              oAct.setInsideConditional(true);
            }
            else
            {
              oAct.setInsideConditional(false);
            }
            if (!ActionNames.containsKey(((OiscfIVisible) first)
                .getDisplayName().toLowerCase()))
            {
              ActionNames.put(((OiscfIVisible) first).getDisplayName()
                  .toLowerCase(), ((OiscfIVisible) first).getDisplayName());
            }
            else
            {
              args[0] = OisrbResourceLoader.getString("S_ACTION_BLOCK");
              args[1] = ((OiscfIVisible) first).getDisplayName();
              error = true;
            }
            break;
          case 5:
            if (!CodeBlockNames.containsKey(((OiscfIVisible) first)
                .getDisplayName().toLowerCase()))
            {
              CodeBlockNames.put(((OiscfIVisible) first).getDisplayName()
                  .toLowerCase(), ((OiscfIVisible) first).getDisplayName());
            }
            else
            {
              args[0] = OisrbResourceLoader
                  .getString("S_CALCULATION_BLOCK");
              args[1] = ((OiscfIVisible) first).getDisplayName();
              error = true;
            }
            break;
          default:
            break;
        }

        ((OiscsIVerifiable) first).verify(m_oComponent, plats, ml, aiFdbk,
            oThreadStatus);
      }
      else if (first.getBlockType() == 4)
      {
        if (iCondCount > 0)
          iCondCount--;
      }
    }
    return msg;
  }

  /**
   * IDs run on through the phases in order: with three interview blocks and two in install phase
   * I, the blocks get 0 to 2 and then 3 to 4. The getters load any phase that is not yet loaded.
   */
  public void changeAllFlowIDs()
  {
    m_nFlowIDRunningCount = 0;
    changeIDs(getDialogs());
    changeIDs(getInstallPhaseI());
    changeIDs(getLinkPhase());
    changeIDs(getInstallPhaseII());
  }

  /**
   * Null flows are skipped, and each block takes the next running ID, so the numbering depends on
   * the order of the calls.
   */
  private void changeIDs(OiscuFlow oFlow)
  {
    if (oFlow == null) { return; }

    OiscuIterator oIter;
    OiscfIBlock first;

    Vector msg = new Vector();

    oIter = new OiscuIterator(oFlow);
    for (first = oIter.getFirstBlock(); first != null; first = oIter
        .getNextBlock())
    {
      first.setID(m_nFlowIDRunningCount++);
    }

  }

  /**
   * Copies all four phases into a new flow manager.
   */
  public OiscsICopiable createCopy(OiscsInstallComponent oComp,
      Vector vNameTables, Vector vMLs, OiscmThreadStatus oThreadStatus)
      throws OiscmAbortException
  {
    // The copy has no component of its own and its loaded flags stay false; oComp and the other
    // arguments go only to each flow's own createCopy. All four phase fields must be non-null
    // here.
    OiscsFlowManager oFMCopy = new OiscsFlowManager();

    oFMCopy.m_oInterviewPhase = (OiscuFlow) m_oInterviewPhase.createCopy(
        oComp, vNameTables, vMLs, oThreadStatus);
    oFMCopy.m_oInstallPhaseI = (OiscuFlow) m_oInstallPhaseI.createCopy(oComp,
        vNameTables, vMLs, oThreadStatus);
    oFMCopy.m_oLinkPhase = (OiscuFlow) m_oLinkPhase.createCopy(oComp,
        vNameTables, vMLs, oThreadStatus);
    oFMCopy.m_oInstallPhaseII = (OiscuFlow) m_oInstallPhaseII.createCopy(oComp,
        vNameTables, vMLs, oThreadStatus);

    return oFMCopy;
  }

  /**
   * Return a suitable default name for a new object.
   */
  public String getDefaultName(String prefix)
  {
    long lSuffix = STARTSUFFIX;
    String sPrefix;
    if (prefix == null || prefix.equals(""))
    {
      sPrefix = new String(DEFAULT_NAME);
    }
    else
    {
      sPrefix = prefix;
    }
    // Collects the block names of all four phases, with duplicates dropped, and lets OiscuHelper
    // choose a suffix starting from STARTSUFFIX; the result is the prefix with that number
    // appended.
    OiscuUniqueVector list = new OiscuUniqueVector("java.lang.Object");

    list = getFlowNames(m_oInterviewPhase, list);
    list = getFlowNames(m_oInstallPhaseI, list);
    list = getFlowNames(m_oLinkPhase, list);
    list = getFlowNames(m_oInstallPhaseII, list);

    lSuffix = OiscuHelper.getDefaultSuffix(list, sPrefix, lSuffix);
    return (sPrefix + lSuffix);
  }

  /**
   * Adds each block name to list and returns the same list; a name that is already present is
   * skipped through the exception catch.
   */
  private OiscuUniqueVector getFlowNames(OiscuFlow flow,
      OiscuUniqueVector list)
  {
    OiscuIterator iter = new OiscuIterator(flow);

    for (OiscfIBlock oib = iter.getFirstBlock(); oib != null; oib = iter
        .getNextBlock())
    {
      try
      {
        list.addElement(oib.getBlockName());
      }
      catch (OiscuCannotAddException e)
      {
        // this is ok. Exception is thrown for duplication in the list.
      }
    }

    return list;
  }

  /**
   * Same as getDefaultName(String), but works the suffix out phase by phase and then against oFlow
   * as well, so names in a flow not yet stored here are also avoided.
   */
  public String getDefaultName(String prefix, OiscuFlow oFlow)
  {
    long lSuffix = STARTSUFFIX;
    String sPrefix;
    if (prefix == null || prefix.equals(""))
    {
      sPrefix = new String(DEFAULT_NAME);
    }
    else
    {
      sPrefix = prefix;
    }

    lSuffix = OiscuHelper.getDefaultSuffix(m_oInterviewPhase, sPrefix, lSuffix);
    lSuffix = OiscuHelper.getDefaultSuffix(m_oInstallPhaseI, sPrefix, lSuffix);
    lSuffix = OiscuHelper.getDefaultSuffix(m_oLinkPhase, sPrefix, lSuffix);
    lSuffix = OiscuHelper.getDefaultSuffix(m_oInstallPhaseII, sPrefix,
        lSuffix);
    if (oFlow != null)
    {
      lSuffix = OiscuHelper.getDefaultSuffix(oFlow, sPrefix, lSuffix);
    }
    return (sPrefix + lSuffix);
  }

  /**
   * Runs getNextSuffix over the display name of each list element and keeps the largest suffix; a
   * null or empty list returns start.
   */
  private long getDefaultSuffix(OiscuUniqueVector list, String prefix,
      long start)
  {
    long suffix = start;
    if (list == null || list.size() == 0) { return suffix; }

    for (int i = 0; i < list.size(); i++)
    {
      suffix = getNextSuffix(((OiscfIVisible) list.elementAt(i))
          .getDisplayName(), prefix, suffix);
    }
    return suffix;
  }

  /**
   * Same as the list form, over the block names of a flow.
   */
  private long getDefaultSuffix(OiscuFlow flow, String prefix, long start)
  {
    long suffix = start;
    OiscuIterator iter = new OiscuIterator(flow);

    for (OiscfIBlock oib = iter.getFirstBlock(); oib != null; oib = iter
        .getNextBlock())
    {
      suffix = getNextSuffix(oib.getBlockName(), prefix, suffix);
    }

    return suffix;
  }

  /**
   * Compares ignoring case. A name made of the prefix plus digits raises the suffix to one past
   * those digits: with prefix FLOW_OBJECT, name flow_object7 and suffix 2, the result is 8. A bare
   * prefix keeps the suffix at least STARTSUFFIX, and a non-numeric remainder such as flow_objectA
   * is logged and leaves the suffix unchanged.
   */
  private long getNextSuffix(String name, String prefix, long suffix)
  {
    String lcName = new String(name);
    String lcPrefix = new String(prefix);
    lcName = lcName.toLowerCase();
    lcPrefix = lcPrefix.toLowerCase();

    // a name of the form <prefix><n> pushes the suffix past n
    if (lcName.startsWith(lcPrefix))
    {
      String remaining = lcName.substring(lcPrefix.length(), lcName.length());
      if (remaining == null || remaining.equals(""))
      {
        suffix = Math.max(STARTSUFFIX, suffix);
      }
      else
      {
        try
        {
          suffix = Math.max(Long.parseLong(remaining) + 1L, suffix);
        }
        catch (NumberFormatException nfe)
        {
          OiscuDebug.log("NumberFormatException");
        }
      }

    }
    return suffix;
  }

  /**
   * Registers or resets observers on every block of each non-null phase, as bSetReset says,
   * without loading any phase.
   */
  public void setupObservers(boolean bSetReset)
  {
    OiscuIterator[] iterActions = new OiscuIterator[4];
    iterActions[0] = new OiscuIterator(m_oInterviewPhase);
    iterActions[1] = new OiscuIterator(m_oInstallPhaseI);
    iterActions[2] = new OiscuIterator(m_oLinkPhase);
    iterActions[3] = new OiscuIterator(m_oInstallPhaseII);
    OiscuFlow[] flowSections = new OiscuFlow[]
    { m_oInterviewPhase, m_oInstallPhaseI, m_oLinkPhase, m_oInstallPhaseII };

    // iterate through each phase
    for (int i = 0; i < flowSections.length; i++)
    {
      if (flowSections[i] != null)
      {
        registerObservers(flowSections[i], bSetReset);
      }
    }
  }

  /**
   * Only blocks that implement OiscsIObserver are registered with the component.
   */
  private void registerObservers(OiscuFlow oFlow, boolean bSetReset)
  {
    if (oFlow == null) { return; }

    OiscuIterator iter = new OiscuIterator(oFlow);
    OiscfIBlock nextBlock = iter.getFirstBlock();
    // iterate thr each phase
    while (nextBlock != null)
    {
      if (nextBlock instanceof OiscsIObserver)
      {
        ((OiscsIObserver) nextBlock).registerObserver(m_oComponent, bSetReset);
      }

      nextBlock = iter.getNextBlock();
    }
  }

  // OiscsITextualize
  //

  public void generateText(PrintWriter pw, int iProperty)
      throws OiscuTextException
  {
    // Writes without a section header.
    generateText(pw, iProperty, null);
  }

  public void generateText(PrintWriter pw, int iProperty, String sHeader)
      throws OiscuTextException
  {
    // Property 0 writes every phase, with the link phase only for Unix-group components; 15 to 18
    // each write one phase, in phase order; 29 writes the dialog help. Any other value writes
    // nothing.
    PrintWriter pWriter = pw;
    switch (iProperty)
    {
      case 0:
        generateFlow(pWriter, OiscsFlowManager.INTERVIEW_PHASE, sHeader);
        generateFlow(pWriter, OiscsFlowManager.INSTALLATION_PHASE_1, sHeader);
        if (m_oComponent.isUnixGroup())
        {
          generateFlow(pWriter, OiscsFlowManager.LINK_PHASE, sHeader);
        }
        generateFlow(pWriter, OiscsFlowManager.INSTALLATION_PHASE_2, sHeader);
        break;
      case 15:
        generateFlow(pWriter, OiscsFlowManager.INTERVIEW_PHASE, sHeader);
        break;
      case 16:
        generateFlow(pWriter, OiscsFlowManager.INSTALLATION_PHASE_1, sHeader);
        break;
      case 17:
        generateFlow(pWriter, OiscsFlowManager.LINK_PHASE, sHeader);
        break;
      case 18:
        generateFlow(pWriter, OiscsFlowManager.INSTALLATION_PHASE_2, sHeader);
        break;
      case 29:
        generateDialogHelp(pWriter);
        break;
    }
  }

  /**
   * Writes the whole flow to a .flw file next to the given location, removing a trailing .prp
   * first: comp.prp becomes comp.flw, and comp also becomes comp.flw.
   */
  public void generateText(String sLocation) throws java.io.IOException,
      OiscuTextException
  {
    String sFileLocation = sLocation;
    if (sFileLocation.endsWith(".prp"))
    {
      int lIndex = sFileLocation.lastIndexOf(".");
      if (lIndex != -1)
      {
        sFileLocation = sFileLocation.substring(0, lIndex);
      }
    }

    PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(
        sFileLocation + ".flw"), 4096));

    generateText(pWriter, 0);
    pWriter.flush();
    pWriter.close();
  }

  /**
   * The bracketed header is printed only when sHeader names this same phase, ignoring case, so
   * property 0 with header INTERVIEW_PHASE labels only the interview phase. The flow comes from
   * the component's flow manager, which loads it if needed.
   */
  private void generateFlow(PrintWriter pWriter, int iPhase, String sHeader)
      throws OiscuTextException
  {
    OiscuFlow oFlow = null;
    switch (iPhase)
    {
      case OiscsFlowManager.INTERVIEW_PHASE:
        if (sHeader != null && sHeader.equalsIgnoreCase("INTERVIEW_PHASE"))
        {
          pWriter.print("[INTERVIEW_PHASE]");
        }
        oFlow = m_oComponent.getFlowManager().getDialogs();
        break;
      case OiscsFlowManager.INSTALLATION_PHASE_1:
        if (sHeader != null
            && sHeader.equalsIgnoreCase("INSTALLATION_PHASE_1"))
        {
          pWriter.print("[INSTALLATION_PHASE_1]");
        }
        oFlow = m_oComponent.getFlowManager().getInstallPhaseI();
        break;
      case OiscsFlowManager.LINK_PHASE:
        if (sHeader != null && sHeader.equalsIgnoreCase("LINK_PHASE"))
        {
          pWriter.print("[LINK_PHASE]");
        }
        oFlow = m_oComponent.getFlowManager().getLinkPhase();
        break;
      case OiscsFlowManager.INSTALLATION_PHASE_2:
        if (sHeader != null && sHeader.equalsIgnoreCase("INSTALLATION_PHASE_2"))
        {
          pWriter.print("[INSTALLATION_PHASE_2]");
        }
        oFlow = m_oComponent.getFlowManager().getInstallPhaseII();
        break;
    }

    generateTextforPhaseItems(pWriter, oFlow);
  }

  /**
   * Prints each block's stored text, with line separators adjusted, in flow order and with nothing
   * between blocks. Implicit actions, and else blocks that are loop blocks, are skipped; block
   * kinds outside the seven listed print nothing.
   */
  private void generateTextforPhaseItems(PrintWriter pWriter, OiscuFlow oFlow)
  {
    String dlgText = null;
    String actionText = null;
    String calcText = null;
    String condText = null;
    String commText = null;
    String elseText = null;
    String endText = null;

    if (oFlow != null)
    {
      OiscuIterator oi = new OiscuIterator(oFlow);
      for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
          .getNextBlock())
      {
        if (block.getBlockType() == 2)
        {
          OiscfDialogWrapper oDlg = (OiscfDialogWrapper) block;
          if (oDlg != null)
          {
            dlgText = OiscuHelper.replaceLineSeparatorInFlow(oDlg
                .getTextData());
            pWriter.print(dlgText);
          }
        }
        if (block.getBlockType() == 1)
        {
          OiscfActionWrapper oAction = (OiscfActionWrapper) block;
          if (oAction != null && !oAction.isImplicit())
          {
            actionText = OiscuHelper.replaceLineSeparatorInFlow(oAction
                .getTextData());
            pWriter.print(actionText);
          }
        }
        if (block.getBlockType() == 5)
        {
          OiscfCalculation oCalculation = (OiscfCalculation) block;
          if (oCalculation != null)
          {
            calcText = OiscuHelper
                .replaceLineSeparatorInFlow(oCalculation.getTextData());
            pWriter.print(calcText);
          }
        }
        if (block.getBlockType() == 0)
        {
          OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
          if (oCondition != null)
          {
            condText = OiscuHelper
                .replaceLineSeparatorInFlow(oCondition.getTextData());
            pWriter.print(condText);
          }
        }
        if (block.getBlockType() == 13)
        {
          OiscfCommentBlock oComment = (OiscfCommentBlock) block;
          if (oComment != null)
          {
            commText = OiscuHelper
                .replaceLineSeparatorInFlow(oComment.getTextData());
            pWriter.print(commText);
          }
        }

        if (block.getBlockType() == 3)
        {
          OiscuElseBlock oElse = (OiscuElseBlock) block;
          if (oElse != null && !(oElse.isLoopBlock()))
          {
            elseText = OiscuHelper
                .replaceLineSeparatorInFlow(oElse.getTextData());
            pWriter.print(elseText);
          }
        }

        if (block.getBlockType() == 4)
        {
          OiscuMarkerBlock oEnd = (OiscuMarkerBlock) block;
          if (oEnd != null)
          {
            endText = OiscuHelper.replaceLineSeparatorInFlow(oEnd
                .getTextData());
            pWriter.print(endText);
          }
        }
      }
    }
  }

  /**
   * For each dialog, prints a blank line, then a <dialog>_Help= line, then the dialog's help text
   * written with code 29, the same code that selects dialog help in generateText.
   */
  private void generateDialogHelp(PrintWriter pWriter)
  {
    OiscuHelpEntity oDlgHelp = null;
    OiscuFlow oFlow = m_oComponent.getFlowManager().getDialogs();
    // get interview phase and Dialogs blocks
    if (oFlow != null)
    {
      OiscuIterator oi = new OiscuIterator(oFlow);
      for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
          .getNextBlock())
      {
        if (block.getBlockType() == 2)
        {
          OiscfDialogWrapper oDlg = (OiscfDialogWrapper) block;
          if (oDlg != null)
          {
            oDlgHelp = oDlg.getHelp();

            pWriter.println();
            pWriter.println(oDlg.getDialogName() + "_Help" + "=");
            oDlgHelp.generateText(pWriter, 29);
          }
        }

      }

    }
  }

  /**
   * Empties and drops all four flows, returns the loaded flags and text states to their initial
   * values, and drops the component, the library tables and the phase cache. After this
   * m_oComponent is null, so any method that reads it throws NullPointerException.
   */
  public void offloadObjects()
  {
    if (m_oInterviewPhase != null)
    {
      m_oInterviewPhase.removeAllBlocks();
    }

    if (m_oInstallPhaseI != null)
    {
      m_oInstallPhaseI.removeAllBlocks();
    }

    if (m_oInstallPhaseII != null)
    {
      m_oInstallPhaseII.removeAllBlocks();
    }

    if (m_oLinkPhase != null)
    {
      m_oLinkPhase.removeAllBlocks();
    }

    m_oInterviewPhase = null;
    m_oInstallPhaseI = null;
    m_oInstallPhaseII = null;
    m_oLinkPhase = null;

    m_oComponent = null;

    m_bDialogsLoaded = false;
    m_bInstallPhaseILoaded = false;
    m_bInstallPhaseIILoaded = false;
    m_bLinkPhaseLoaded = false;

    m_iTextDialogsLoaded = 0;
    m_iTextInstallPhaseILoaded = 0;
    m_iTextInstallPhaseIILoaded = 0;
    m_iTextLinkPhaseLoaded = 0;

    m_libDeps = null;
    m_oListOfLibsUsed = null;
    m_oBlocksPhasesHashTable = null;

  }

  /**
   * Counts the dialog, action, calculation and condition blocks of the flow. It appends the dialog
   * or action library of each block to vActionOrDialogLibIDs, and the libraries of the queries
   * they use to vQueryLibIDs, keeping duplicates.
   */
  public int getLibrariesUsedinPhase(OiscuFlow oFlow, Vector vQueryLibIDs,
      Vector vActionOrDialogLibIDs)
  {
    int iItemCount = 0;
    if (oFlow != null)
    {
      OiscuIterator oi = new OiscuIterator(oFlow);
      for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
          .getNextBlock())
      {
        int iBlockType = block.getBlockType();
        if (iBlockType == 2)
        {
          iItemCount++;
          OiscfDialogWrapper oDlg = (OiscfDialogWrapper) block;
          if (oDlg != null)
          {
            vActionOrDialogLibIDs.addElement(oDlg.getLibraryID());
            // for query libraries
            Vector vQueries = oDlg.getQueriesUsed(m_oComponent);
            getQueryLibsInQueries(vQueries, vQueryLibIDs);
          }
        }
        else if (iBlockType == 1)
        {
          iItemCount++;

          OiscfActionWrapper oAction = (OiscfActionWrapper) block;
          if (oAction != null)
          {
            vActionOrDialogLibIDs.addElement(oAction.getLibraryID());
            // for query libraries
            Vector vQueries = oAction.getQueriesUsed(m_oComponent);
            getQueryLibsInQueries(vQueries, vQueryLibIDs);
          }
        }
        else if (iBlockType == 5)
        {
          iItemCount++;
          OiscfCalculation oCalculation = (OiscfCalculation) block;
          if (oCalculation != null)
          {
            // for query libraries
            Vector vQueries = new Vector(5, 5);
            oCalculation.getQueriesUsed(vQueries, m_oComponent);
            getQueryLibsInQueries(vQueries, vQueryLibIDs);
          }
        }
        else if (iBlockType == 0)
        {
          iItemCount++;
          OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
          if (oCondition != null)
          {
            Vector vQueries = new Vector(5, 5);
            oCondition.getCondition().getQueriesUsed(vQueries, m_oComponent);
            getQueryLibsInQueries(vQueries, vQueryLibIDs);
          }
        }
      }
    }
    return iItemCount;
  }

  /**
   * Appends each query's library ID in order, duplicates included.
   */
  private void getQueryLibsInQueries(Vector vQueries, Vector vLibIDs)
  {
    int nQueries = vQueries.size();
    for (int j = 0; j < nQueries; j++)
    {
      OiscfQueryWrapper oqw = (OiscfQueryWrapper) vQueries.elementAt(j);
      vLibIDs.addElement(oqw.getLibraryID());
    }
  }

  /**
   * Totals those counts over all four phases, loading each phase through the component's flow
   * manager; both kinds of library go into the single vector.
   */
  public int getLibrariesUsedinFlow(Vector vLibIDs)
  {
    OiscuFlow oFlow = null;
    int iFlowItemsCount = 0;
    for (int i = 0; i < 4; i++)
    {
      switch (i)
      {
        case OiscsFlowManager.INTERVIEW_PHASE:
          oFlow = m_oComponent.getFlowManager().getDialogs();
          break;
        case OiscsFlowManager.INSTALLATION_PHASE_1:
          oFlow = m_oComponent.getFlowManager().getInstallPhaseI();
          break;
        case OiscsFlowManager.LINK_PHASE:
          oFlow = m_oComponent.getFlowManager().getLinkPhase();
          break;
        case OiscsFlowManager.INSTALLATION_PHASE_2:
          oFlow = m_oComponent.getFlowManager().getInstallPhaseII();
          break;
      }
      if (oFlow != null)
      {
        iFlowItemsCount += getLibrariesUsedinPhase(oFlow, vLibIDs, vLibIDs);
      }
    }
    return iFlowItemsCount;
  }

  /**
   * Stamps iPhase on dialog, action, calculation, condition and comment blocks; other block kinds
   * are left unchanged.
   */
  public void updateFlowObjectsWithPhase(OiscuFlow oFlow, int iPhase)
  {
    Vector args = new Vector(2, 2);
    if (oFlow != null)
    {
      OiscuIterator oi = new OiscuIterator(oFlow);
      for (OiscfIBlock block = oi.getFirstBlock(); block != null; block = oi
          .getNextBlock())
      {
        int iBlockType = block.getBlockType();
        boolean bVisibleBlock = false;
        if (iBlockType == 2)
        {
          OiscfDialogWrapper oDlg = (OiscfDialogWrapper) block;
          if (oDlg != null)
          {
            oDlg.setPhase(iPhase);
          }
        }
        else if (iBlockType == 1)
        {
          OiscfActionWrapper oAction = (OiscfActionWrapper) block;
          if (oAction != null)
          {
            oAction.setPhase(iPhase);
          }
        }
        else if (iBlockType == 5)
        {
          OiscfCalculation oCalculation = (OiscfCalculation) block;
          if (oCalculation != null)
          {
            oCalculation.setPhase(iPhase);
          }
        }
        else if (iBlockType == 0)
        {
          OiscfConditionWrapper oCondition = (OiscfConditionWrapper) block;
          if (oCondition != null)
          {
            oCondition.setPhase(iPhase);
          }
        }
        else if (iBlockType == 13)
        {
          OiscfCommentBlock oComment = (OiscfCommentBlock) block;
          if (oComment != null)
          {
            oComment.setPhase(iPhase);
          }
        }
      }
    }
  }

  /**
   * For text units, phases whose text form the change manager reports as latest are skipped; every
   * other phase is loaded if needed and stamped with its phase number.
   */
  public void updateAllFlowItemsWithPhase()
  {
    OiscsComponentChangeManager oCCM = m_oComponent
        .getComponentChangeManager();

    OiscuFlow oFlow = null;
    for (int iPhase = 0; iPhase <= 3; iPhase++)
    {
      // phases whose text form is up to date are skipped
      switch (iPhase)
      {
        case OiscsFlowManager.INTERVIEW_PHASE:
          if (m_oComponent.isTextInstallUnit()
              && oCCM.isTextObjectLatest(OiscsComponentChangeManager.INTERVIEW_PHASE))
          {
            oFlow = null;
          }
          else
          {
            oFlow = getDialogs();
          }
          break;
        case OiscsFlowManager.INSTALLATION_PHASE_1:
          if (m_oComponent.isTextInstallUnit()
              && oCCM.isTextObjectLatest(OiscsComponentChangeManager.INSTALL_PHASE1))
          {
            oFlow = null;
          }
          else
          {
            oFlow = getInstallPhaseI();
          }
          break;
        case OiscsFlowManager.LINK_PHASE:
          if (m_oComponent.isTextInstallUnit()
              && oCCM.isTextObjectLatest(OiscsComponentChangeManager.LINK_PHASE))
          {
            oFlow = null;
          }
          else
          {
            oFlow = getLinkPhase();
          }
          break;
        case OiscsFlowManager.INSTALLATION_PHASE_2:
          if (m_oComponent.isTextInstallUnit()
              && oCCM.isTextObjectLatest(OiscsComponentChangeManager.INSTALL_PHASE2))
          {
            oFlow = null;
          }
          else
          {
            oFlow = getInstallPhaseII();
          }
          break;
        default:
          oFlow = null;
          break;

      }
      if (oFlow != null)
      {
        updateFlowObjectsWithPhase(oFlow, iPhase);
      }
    }
  }

  /**
   * Builds a dialog wrapper for a library dialog. Each property from odi gets an empty OiscfObject
   * value, a converted value type and the literal type, and is mandatory when it is in/out and
   * optional otherwise. Errors are printed; if the wrapper constructor fails, the result is null.
   */
  public static OiscfDialogWrapper getDialogWrapper(OiiiLibraryID lid,
      OiilDialogInfo odi, String name)
  {
    OiscfDialogWrapper odw = null;
    try
    {
      odw = new OiscfDialogWrapper(lid, odi.getInternalName(), "", name);
      Enumeration propInfoList = odi.getPropertyInfoList();
      OiilDlgPropertyInfo propInfo;
      OiscfPropertyValue opv;
      while (propInfoList.hasMoreElements())
      {
        propInfo = (OiilDlgPropertyInfo) propInfoList.nextElement();
        opv = new OiscfPropertyValue(propInfo.getName());
        opv.setValue(new OiscfObject());
        opv.setValueType(OiscsVariable.toAjantaVarType(propInfo.getType()));
        boolean bInOut = propInfo.inOut();
        opv.setInOut(new Boolean(bInOut));
        if (bInOut)
        {
          opv.setOptional(false);
        }
        else
        {
          opv.setOptional(true);
        }

        try
        {
          opv.setType(OiscfPropertyValue.LITERAL);
        }
        catch (OiscuTextException e1)
        {
          e1.printStackTrace();
        }
        opv.setInternalName(propInfo.getInternalName());
        opv.setDescription(propInfo.getDescription());

        // Properties are added without validation because their values are still empty
        // placeholders.
        odw.setPropertyWithoutValidate(opv);
      }
    }
    catch (OiscuTextException e2)
    {
      e2.printStackTrace();
    }
    catch (OiscuCannotAddException e2)
    {
      e2.printStackTrace();
    }

    return odw;
  }

  /**
   * Builds an action wrapper from library action info. Each argument becomes a property carrying
   * its optional and implicit flags, value type, description, platforms and property type -1, and
   * each declared exception becomes a handler property. A failure on one argument or exception is
   * printed and the loop continues; a failure in the constructor returns null.
   */
  public static OiscfActionWrapper getActionWrapper(OiiiLibraryID lid,
      OiilActionInfo oai, String name)
  {
    OiscfActionWrapper oaw = null;
    OiscfCatalog.getCatalog();
    try
    {
      oaw = new OiscfActionWrapper(lid, "", oai.getInternalName(), name);
      oaw.setDescription(oai.getDescription());
      oaw.setSupportedPlatforms(oai.getPlatforms());

      OiilActionArg arg;
      OiscfPropertyValue opv;
      int size = oai.getNumberOfArguments();
      for (int i = 0; i < size; i++)
      {
        arg = oai.getArgument(i);

        opv = new OiscfPropertyValue(arg.getName(), arg.isOptional());
        opv.setImplicit(arg.isImplicit());
        opv.setValue(new OiscfObject());
        opv.setValueType(OiscsVariable.toAjantaVarType(arg.getType()));
        opv.setDescription(arg.getDescription());
        try
        {
          opv.setType(-1);
        }
        catch (OiscuTextException ce)
        {
          System.err.println(ce.getMessage());
        }
        opv.setInternalName(arg.getInternalName());

        opv.setPlatforms(arg.getPlatforms());
        try
        {
          oaw.setPropertyWithoutValidate(opv);
        }
        catch (OiscuTextException te)
        {
          System.err.println(te.getMessage());
        }
      }
      size = oai.getNumberOfExceptions();
      OiilExceptionInfo exp;
      for (int i = 0; i < size; i++)
      {
        exp = oai.getException(i);
        exp.getExceptionName();
        String sExcpnMessage = exp.getExceptionString();
        // The handler takes the exception's own message and is marked as not user specified, so it
        // carries the library's text.
        OiscfExcpnHndlrWrapper oehw = new OiscfExcpnHndlrWrapper(exp
            .getExceptionName(), 4, 3, sExcpnMessage);
        oehw.setUserSpecifiedErrorMesg(false);
        opv = new OiscfPropertyValue(exp.getExceptionName());
        opv.setValue(oehw);
        opv.setInternalName(exp.getExceptionIntName());
        opv.setValueType(1);
        try
        {
          oaw.setExceptionHandlingInfoWithoutValidate(opv);
        }
        catch (OiscuTextException te)
        {
          System.err.println(te.getMessage());
        }

      }
    }
    catch (OiscuCannotAddException ExcptAdd)
    {
      System.err.println(ExcptAdd.getMessage());
    }
    return oaw;
  }

}
