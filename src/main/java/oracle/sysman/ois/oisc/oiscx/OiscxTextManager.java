package oracle.sysman.ois.oisc.oiscx;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.LineNumberReader;
import java.io.OutputStreamWriter;
import java.util.BitSet;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import oracle.sysman.oii.oiii.OiiiVersion;
import oracle.sysman.ois.oisc.oiscg.OiscgIMessageListener;
import oracle.sysman.ois.oisc.oiscm.OiscmAbortException;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallComponent;
import oracle.sysman.ois.oisc.oiscs.OiscsInstallUnit;
import oracle.sysman.ois.oisc.oiscu.OiscuDebug;
import oracle.sysman.ois.oisc.oiscu.OiscuErrorLogger;
import oracle.sysman.ois.oisc.oiscu.OiscuFatalException;
import oracle.sysman.ois.oisc.oiscu.OiscuHelper;
import oracle.sysman.ois.oisc.oiscu.OiscuParseException;
import oracle.sysman.ois.oisc.oiscu.OiscuProgressMessagesFile;
import oracle.sysman.ois.oisr.oisrb.OisrbResourceLoader;

/**
 * Loads an install unit (component, patch or patch set) from its text representation: a .prp file
 * plus companion files named after the same base name. The parser, message listener and feedback
 * counters are static, so every instance shares them.
 */
public class OiscxTextManager
extends OiscxTextManagerBase
{
  private static LineNumberReader s_oReader = null;
  private static int s_iBufSiz = 512;

  private static OiscxTextDataDefnParser   s_oDataDefnParser;
  private static OiscgIMessageListener     s_oMessageListener;

  /**
   * Shared counters handed to the parser on every section read and then tested by checkErrors,
   * where -1 means the load fails.
   */
  private static int[] s_aiFdbk = new int[]{0
                                          ,0
                                          ,0};

  private static Hashtable m_hProperties = null;

  private static boolean m_bPreDefVarListSpecified = true;

  private static transient String m_oTextVersion;

  private String m_sTextComponent;

  /** This is the product item corresponding to the text file */
  private OiscsInstallUnit m_oInstallUnit;

  //The following dates control which header sections gets loaded immediately
  //from the text representation and queued for loading from text on startup
  private transient Date m_dProperties         = null;
  private transient Date m_dFileMap            = null;
  private transient Date m_dDependencies       = null;
  private transient Date m_dIdentifiers        = null;
  private transient Date m_dPostInstall        = null;
  private transient Date m_dInterview          = null;
  private transient Date m_dInstPhaseI         = null;
  private transient Date m_dInstPhaseII        = null;
  private transient Date m_dLinkPhase          = null;

  /** Text Install Unit */
  private OiscsInstallUnit m_oTextInstallUnit;

  /** Type of the Install Unit that the text file is a representation of*/
  private int m_iTextInstallUnitType = 1;

  private Hashtable m_oTextFilesTable;
  private Hashtable m_oVariablesSysTable;

  private Hashtable m_oFileMapSysTable;

  /**
   * For a binary save operation (from install units), set if it is determined that a new install unit must be created.
   */
  private boolean m_bNewInstallUnit = false;

  private OiscuErrorLogger m_oErrLogger;

  private transient Hashtable m_hHelpTable = null;

  /** Indicates whether the help has been loaded from the text file when the component is created from the .prp file*/
  protected transient boolean m_bHelpLoaded = true;

  /** Indicates whether the help has been prepared for writing */
  protected transient int m_iTextHelpLoaded = 0;

  private transient int m_iTextFileMapFilesLine = 0;
  private transient Hashtable m_oAllFiles = null;
  private transient String m_sTextFile = "";
  private transient boolean m_bDestLocSectMissing = false;
  private transient boolean m_bFileCopyOffsetPresent = false;
  private transient boolean m_bNonInstallOffsetPresent = false;
  private transient boolean m_bTempOffsetPresent = false;

  /**
   * Default used when the general section has no OSPVERSION. 1.7 is below 2.2, so neither the
   * destination-location nor the offset sections are expected for such files.
   */
  private OiiiVersion m_oVersion = new OiiiVersion("1.7");

  /**
   * This constructor loads the named component from its .prp file using the default message listener.
   * @param  sTextComponent The name of the component to be loaded
   */
  public OiscxTextManager(String sTextComponent)
    throws FileNotFoundException
          ,OiscuFatalException
          ,OiscmAbortException
          ,OiscuParseException
          ,ParseException
  {
    this(sTextComponent, null);
  }

  /**
   * This constructor creates an object which allows further interaction with Install Units
   * @param  oInstallUnit Install Unit which corresponds to a Text File
   * @param  oML the Message listener to generate messages
   * @throws  FileNotFoundException
   * @throws  ParseException
   */
  public OiscxTextManager(OiscsInstallUnit oInstallUnit, OiscgIMessageListener oML)
    throws FileNotFoundException
          ,OiscuFatalException
          ,OiscmAbortException
          ,OiscuParseException
          ,ParseException
  {
    m_oInstallUnit = oInstallUnit;

    if (oML == null)
    {
      oML = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
    }

    // Only the first listener given to any instance is kept; later listeners, including the
    // default stdout one, are ignored.
    if (s_oMessageListener == null)
    {
      s_oMessageListener = oML;
    }
  }

  /**
   * This constructor creates an object which allows further interaction with Install Units from a .prp file.
   * @param  sTextComponent The name of the component to be loaded
   * @param  oML the Message listener to generate messages
   * @throws  FileNotFoundException
   */
  public OiscxTextManager(String sTextComponent, OiscgIMessageListener oML)
    throws FileNotFoundException
          ,OiscuFatalException
          ,OiscmAbortException
          ,OiscuParseException
          ,ParseException
  {
    // Accepts the name with or without the .prp suffix, e.g. "db.prp" and "db" both give base name
    // "db". All companion file names are built from this base.
    int i = sTextComponent.lastIndexOf(".prp");

    if (i != -1)
    {
      m_sTextComponent = sTextComponent.substring(0, i);
    }
    else
    {
      m_sTextComponent = sTextComponent;
    }

    if (oML == null)
    {
      oML = new OiscuProgressMessagesFile(new OutputStreamWriter(System.out));
    }

    m_oTextFilesTable = new Hashtable();

    if (s_oMessageListener == null)
    {
      s_oMessageListener = oML;
    }

    try
    {
      initDataDefnParser(m_sTextComponent + ".prp");
    }
    catch (FileNotFoundException e)
    {
      String[] asElems = new String[]{m_sTextComponent + ".prp"};
      logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);

      /** could not find the .prp file  **/
      throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
    }

    Hashtable oGeneral = getGeneralSection();

    // Read before the section check, because m_oVersion decides which version-dependent sections
    // getSectionsInFile expects.
    OiscxTextINIValue oVerVal = (OiscxTextINIValue)oGeneral.get("OSPVERSION");
    if (oVerVal != null)
    {
      String sVer = (String)oVerVal.getValue();
      m_oTextVersion = sVer;
      if (sVer != null)
      {
        m_oVersion = new OiiiVersion(sVer);
      }
    }

    if (oGeneral == null)
    {
      throw new OiscuFatalException("S_TEXT_CMP_GENERIC_PARSE_ERROR");
    }

    OiscxTextINIValue oVal = (OiscxTextINIValue)oGeneral.get("TYPE");
    String sType = null;
    String sBinaryExt = "";

    if (oVal != null)
    {
      sType = (String)oVal.getValue();

      if (sType != null)
      {
        // Type names match case-insensitively: component -> 1 (.cmp), patch -> 2 (.pat), patchSet
        // -> 4 (.pst). Any other value is fatal.
        if (sType.equalsIgnoreCase("component") == true)
        {
          m_iTextInstallUnitType = 1;
          sBinaryExt = ".cmp";
        }
        else if (sType.equalsIgnoreCase("patch") == true)
        {
          m_iTextInstallUnitType = 2;
          sBinaryExt = ".pat";
        }
        else if (sType.equalsIgnoreCase("patchSet") == true)
        {
          m_iTextInstallUnitType = 4;
          sBinaryExt = ".pst";
        }
        else
        {
          Object[] asElems = new Object[]{String.valueOf(oVal.getLineNumber()), sType};
          logErr("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems, 0, true);

          /**  The type specified in the general section is not one of component, patch or patchSet **/
          throw new OiscuFatalException("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems);
        }

        if (m_iTextInstallUnitType == -1)
        {
          String[] asElems = new String[]{String.valueOf(oVal.getLineNumber()), sType};
          logErr("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems
                ,0, true);

          /**  The type specified in the general section is not one of component, patch or patchSet **/
          throw new OiscuFatalException("S_TEXT_INVALID_INSTALL_UNIT_TYPE", asElems);
        }

        // check if the correct sections are present in the files
        if(!checkAllRequiredSectionsExist(0
           , m_sTextComponent + ".prp", m_iTextInstallUnitType))
        {
          String[] asElems = new String[]{m_sTextComponent + ".prp"};
          throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems);
        }

        try
        {
          // Reopened so reading starts again from the first section. A ParseException is only
          // logged and a token error is ignored, so loading still goes on to getProperties.
          initDataDefnParser(m_sTextComponent + ".prp");
          Hashtable oSection    = new Hashtable(1);
          Hashtable oSysData    = new Hashtable(1);

          /* Get the First Section */
          s_oDataDefnParser.getINISection(oSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);
        }
        catch (FileNotFoundException e)
        {
          String[] asElems = new String[]{m_sTextComponent + ".prp"};
          logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);

          /** could not find the .prp file  **/
          throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
        }
        catch (ParseException e)
        {
          OiscuDebug.log(e);
        }
        catch (TokenMgrError e1)
        {
          // ignored
        }

        // Lists only the companion files that actually exist, for the progress message.
        String[] asElems = new String[]{getFilesinComponent(m_iTextInstallUnitType, m_sTextComponent)};

        logErr("S_TEXT_LOADING_FROM", asElems, 2, true);

        m_oTextInstallUnit = getProperties(m_iTextInstallUnitType, m_oInstallUnit);

        //Set the location information as the install Unit was not created from a binary
        if (m_oTextInstallUnit != null)
        {
          // The unit came from text, not binary, so its location is the .prp path and no earlier
          // save location applies.
          m_oTextInstallUnit.setLocation(m_sTextComponent + ".prp");
          //Make sure previous save location is set to null at this point (since it wasn't loaded from binary)
          m_oTextInstallUnit.setPreviousSaveLocation(null);
          m_oTextInstallUnit.setTextManager(this);

          //Now get the help if this is a COMPONENT or PATCH
          if ((m_iTextInstallUnitType == 1) ||
              (m_iTextInstallUnitType == 2))
          {
            //This must be called AFTER the m_oTextInstallUnit is set
            //so that the help can be set after it is loaded!
            readHelpFromFile();
            clearErrorLog();

            //update component object with the help details (only if the help object was loaded)
            if (m_hHelpTable != null)
            {
              this.updateComponentHelpFiles ((OiscsInstallComponent)m_oTextInstallUnit);
            }
          }

          if (m_oInstallUnit != null)
          {
            setLoadingMethodTypes();
          }
        }

        // The feedback counters gather errors from every section read since the parser was opened.
        // -1 turns them into a fatal load error.
        if (checkErrors(s_aiFdbk) == -1)
        {
          throw new OiscuFatalException("S_FILE_ERROR");
        }
      }
      else
      {
        logErr("S_TEXT_TYPE_EMPTY", 0, true);

        /** The type value is empty   **/
        throw new OiscuFatalException("S_TEXT_TYPE_EMPTY");
      }
    }
    else
    {
      logErr("S_TEXT_TYPE_EMPTY", 0, true);

      /** The type specified is not present in the <PRP> file        **/
      throw new OiscuFatalException("S_TEXT_TYPE_EMPTY");
    }
  }

  /**
   * This method checks for all the sections in the file cmp/patch/change Returns true f all sections present, else false
   * It has a limitation in that it cannot check for correctness within a section
   * @param iFileType The type of the file
   * @param sFileName The file name
   */
  public boolean checkAllRequiredSectionsExist(int iFileType, String sFileName, int iUnitType)
    throws OiscuFatalException
          ,OiscuParseException
          ,OiscmAbortException
  {

    try
    {
      Vector vSections = getSectionsInFile(iFileType, iUnitType, m_oVersion);

      Hashtable oSection = null;
      Hashtable oSysData = null;
      int iIndex = 0;
      int i = 0;
      int iSectionNo = 0;
      String[] asElems = null;

      // No expected sections happens for file types other than 0 on components and patches. The
      // check then passes without opening the file.
      if (( iSectionNo = vSections.size() )== 0)
      {
        return true;
      }

      // Bit i stands for the section at index i of vSections.
      BitSet bitSectionsGot = new BitSet(iSectionNo);
      BitSet bitEssentialSections = new BitSet(iSectionNo);
      // we assume that GENERAL and PROPERTIES sections are essential
      int iReqSectionIdx = vSections.indexOf("GENERAL");
      bitEssentialSections.set(iReqSectionIdx);
      iReqSectionIdx = vSections.indexOf("PROPERTIES");
      bitEssentialSections.set(iReqSectionIdx);

      try
      {
        initDataDefnParser(sFileName);
      }
      catch (FileNotFoundException e)
      {
        asElems = new String[]{sFileName};
        logErr("S_TEXT_FILE_NOT_FOUND", asElems, 0, true);

        /** could not find the .prp file  **/
        throw new OiscuFatalException("S_TEXT_FILE_NOT_FOUND", asElems);
      }

      s_oDataDefnParser.setCheckDetail(false);

      // get all sections from the file
      try
      {
        // The loop ends only by exception. A ParseException that checkParseError rates as 0 marks
        // the end of the file; anything else is a real error.
        while (true)
        {
          oSection = new Hashtable(1);
          oSysData = new Hashtable(1);

          s_oDataDefnParser.getINISection(oSection, oSysData, true, s_oMessageListener, s_aiFdbk, null);

          String sSectionName = (String)oSysData.get("SYS_SECTION_NAME");

          // Expected names are stored upper-case, so file headers are upper-cased before lookup. A
          // repeated section is logged at level 1 and only its first occurrence counts.
          if ((iIndex = vSections.indexOf(sSectionName.toUpperCase()))!= -1)
          {

            if (bitSectionsGot.get(iIndex))
            {
              asElems = new String[]{sSectionName};
              logErr("S_TEXT_DUPLICATE_SECTION_NAME", asElems, 1, true);
              asElems = null;
            }
            else
            {
              if (OiscuDebug.s_debug)
                OiscuDebug.log("Got Section " + sSectionName);

              bitSectionsGot.set(iIndex);
            }

          }
          else if (!sSectionName.equalsIgnoreCase("DESTINATION_LOCATION_VARIABLES") && (iUnitType != 4))
          {
            asElems = new String[]{sSectionName};
            logErr("S_TEXT_UNEXPECTED_SECTION", asElems, 1, true);
            asElems = null;
          }
        }// while(true)
      }
      catch (ParseException e)
      {
        if (checkParseError(e) != 0)
        {
          String sSubstitute = constructParseErrorMessage(sFileName, null, e);
          asElems = new String[]{sSubstitute};
          logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
          throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems);
        }

        if (OiscuDebug.s_debug)
          OiscuDebug.log("Got all Sections in file " + sFileName);

        // we reached the end of file. Check if all the sections expected are present
        BitSet bitAllSections = new BitSet(iSectionNo);

        // An all-ones mask ANDed with the sections seen. Equality means every expected section was
        // present.
        for (i= 0; i < iSectionNo; i++)
        {
          bitAllSections.set(i);
        }

        // some expected sections are missing
        if (!bitAllSections.equals(OiscuHelper.and(bitSectionsGot, bitAllSections)))
        {
          String sID;
          String sMissingHeader;
          boolean bMissingReqSections = false;
          // Level 1 is used for the non-fatal reports in this method. It drops to 0 when an
          // essential section is missing.
          int iErrorOrWarning = 1;
          if (!bitEssentialSections.equals(OiscuHelper.and(bitSectionsGot, bitEssentialSections)))
          {
            bMissingReqSections = true;
            iErrorOrWarning = 0;
          }

          StringBuffer sMissingSections = new StringBuffer("");
          int nMissingSections = 0;
          for (i= 0; i < iSectionNo; i++)
          {
            if (!bitSectionsGot.get(i))
            {
              sMissingHeader = (String)vSections.elementAt(i);
              // missing library sections are not reported
              if(sMissingHeader.equals("DIALOG_LIBRARIES") ||
                 sMissingHeader.equals("ACTION_LIBRARIES") ||
                 sMissingHeader.equals("QUERY_LIBRARIES"))
              {
                continue;
              }

              asElems = new String[]{sMissingHeader};
              logErr("S_TEXT_MISSING_SECTION", asElems, iErrorOrWarning, true);
              asElems = null;
              // Only essential names go into the fatal message. With both missing the text is
              // GENERAL and PROPERTIES joined by the resource separator, and the count of 2
              // selects S_TEXT_MISSING_SECTIONS.
              if (sMissingHeader.equalsIgnoreCase("GENERAL") ||
                  sMissingHeader.equalsIgnoreCase("PROPERTIES"))
              {
                if (nMissingSections > 0)
                {
                  sMissingSections.append(OisrbResourceLoader.getString("S_TEXT_NAME_SEPARATOR"));
                }
                sMissingSections.append(sMissingHeader);
                nMissingSections++;
              }
            } // end if
          } // end for
          if (bMissingReqSections)
          {
            asElems = new String[]{sMissingSections.toString()};
            sID = (nMissingSections > 1) ? "S_TEXT_MISSING_SECTIONS" :
                                           "S_TEXT_MISSING_SECTION";
            throw new OiscuFatalException(sID,asElems);
          }
          // Only optional sections are missing here. The method returns true without consulting
          // the error counters.
          return true;
        }

        OiscuDebug.log("All Expected sections got");

        // check for any errors returned
        if (OiscxTextManager.checkErrors(OiscxTextManager.s_aiFdbk) == -1)
        {
          return false;
        }
      }
      catch (TokenMgrError e1)
      {
        String sSubstitute = constructTokenMgrErrorMessage(sFileName, null, e1);
        asElems = new String[]{sSubstitute};
        logErr("S_TEXT_CMP_PARSE_ERR", asElems, 0, true);
        throw new OiscuFatalException("S_TEXT_CMP_PARSE_ERR",asElems);
      }
    }
    catch (OiscuFatalException e)
    {
      // if some sections are missing or error in parsing.. then fatal exception is thrown
      // so make sure exception is propagated back to user.
      throw e;
    }
    finally
    {
      cleanup();
    }
    return true;
  }

  /**
   * This function returns a vector containing the headers of all section to be found in a file
   * @param iFileType
   * @param iUnitType
   */
  public static Vector getSectionsInFile(int iFileType, int iUnitType, OiiiVersion targetVersion)
  {
    // A patch set expects GENERAL, PROPERTIES and PATCHES whatever the file type. For other units
    // only file type 0 has a list, and every other file type yields an empty one.
    Vector vFileSections = new Vector(10);
    switch(iUnitType)
    {
      case 4:
        addStringToVector("GENERAL",vFileSections);
        addStringToVector("PROPERTIES",vFileSections);
        addStringToVector("PATCHES",vFileSections);
        break;
      default:
        switch(iFileType)
        {
          case 0:
            addStringToVector("GENERAL",vFileSections);
            addStringToVector("PROPERTIES",vFileSections);
            addStringToVector("DIALOG_LIBRARIES",vFileSections);
            addStringToVector("ACTION_LIBRARIES",vFileSections);
            addStringToVector("QUERY_LIBRARIES",vFileSections);
            addStringToVector("SLVs",vFileSections);
            addStringToVector("HELP",vFileSections);

          // Add destination location section for 2.2
          // Add file-level offset section info if targetVersion is >= 2.3
            OiiiVersion oVer_22 = new OiiiVersion("2.2.0.0");
            OiiiVersion oVer_23 = new OiiiVersion("2.3.0.0");
            // A null version counts as the newest. 2.3 or later adds the three offset sections;
            // 2.2 up to 2.3 adds DESTINATION_LOCATION_VARIABLES instead; below 2.2 adds neither.
            if (targetVersion == null || targetVersion.equals(oVer_23) || targetVersion.laterThan(oVer_23))
            {
              addStringToVector("FILE_COPY_OFFSET", vFileSections);
              addStringToVector("POST_INSTALL_OFFSET", vFileSections);
              addStringToVector("TEMP_SPACE_OFFSET", vFileSections);
            }
            else if (targetVersion.equals(oVer_22) || targetVersion.laterThan(oVer_22))
            {
              addStringToVector("DESTINATION_LOCATION_VARIABLES", vFileSections);
            }
            break;
          default:
            break;
        } // end switch(iFileType)
        break;
    } // end switch(iUnitType)

    return vFileSections;
  } // end of getSectionsInFile


  /**
   * This function takes a String object, converts it to upper case and adds it to a Vector
   * @param sHeader String to be added to Vector
   * @param vSections Vector to do the adding
   */
  public static void addStringToVector(String sHeader, Vector vSections)
  {
    // Stored upper-case so lookups with upper-cased headers from the file match, e.g. "SLVs" is
    // stored as "SLVS".
    String sSectionHeader = new String(sHeader.toUpperCase());
    vSections.addElement(sSectionHeader);
  }//end of addStringToVector

  /**
   * Gets all the files corresponding to a component
   */
  private String getFilesinComponent(int m_iTextInstallUnitType, String sCompName)
  {
    // Builds a space-separated list with a trailing space, e.g. "db.prp db.map ". A patch set
    // yields at most "db.prp", with no trailing space.
    String sFiles = "";
    switch (m_iTextInstallUnitType)
    {
      case 1 :
      case 2 :
        if (checkForExistingFiles(0, sCompName))
        {
          sFiles = sFiles + sCompName + ".prp" + " ";
        }

        if (checkForExistingFiles(11, sCompName))
        {
          sFiles = sFiles + sCompName + ".dep" + " ";
        }

        if (checkForExistingFiles(1, sCompName))
        {
          sFiles = sFiles + sCompName + ".map" + " ";
        }

        if (checkForExistingFiles(4, sCompName))
        {
          sFiles = sFiles + sCompName + ".var" + " ";
        }

        //Either file exists to represent iFiles
        if (checkForExistingFiles(5, sCompName))
        {
          // both representations present: stop listing here
          if (checkForExistingFiles(13, sCompName))
          {
            return sFiles;
          }
          else
          {
            sFiles = sFiles + sCompName + ".cfg" + " ";
          }
        }
        else if (checkForExistingFiles(13, sCompName))
        {
          sFiles = sFiles + sCompName + ".xml" + " ";
        }

        if (checkForExistingFiles(7, sCompName))
        {
          sFiles = sFiles + sCompName + ".ivw" + " ";
        }

        if (checkForExistingFiles(8, sCompName))
        {
          sFiles = sFiles + sCompName + ".ip1" + " ";
        }

        if (checkForExistingFiles(9, sCompName))
        {
          sFiles = sFiles + sCompName + ".ip2" + " ";
        }

        if (checkForExistingFiles(10, sCompName))
        {
          sFiles = sFiles + sCompName + ".lkp" + " ";
        }

        break;
      case 4 :
        if (checkForExistingFiles(0, sCompName))
        {
          sFiles = sFiles + sCompName + ".prp";
        }

        break;
      default :
        break;
    } //End switch

    return sFiles;
  }//end of getFilesinComponent

  /**
   * This functional tests for the existence of all required files
   * @param m_iTextInstallUnitType Type of install unit
   * @param iType Type of file
   */
  public boolean checkAllRequiredFilesExist(int m_iTextInstallUnitType, int iType, String sCompName)
  {
    String sFileName = sCompName;

    // The base name may be given with or without .prp.
    if (sFileName.endsWith(".prp"))
    {
      int iIndx = sFileName.lastIndexOf(".prp");
      sFileName = sFileName.substring(0, iIndx);
    }

    switch (m_iTextInstallUnitType)
    {
      case 1 :
      case 2 :

        // Type codes map to extensions. Types 6 and 100 delegate and return a combined result. Any
        // other code checks the bare base name with no extension.
        switch (iType)
        {
          case 0 :
            sFileName += ".prp";
            break;

          case 1 :
            sFileName += ".map";
            break;

          case 4 :
            sFileName += ".var";
            break;

          case 5 :
            sFileName += ".cfg";
            break;

          //This only returns true if all flow related files exist
          case 6 :
            return checkFlowFiles(sFileName);

          case 7 :
            sFileName += ".ivw";
            break;

          case 8 :
            sFileName += ".ip1";
            break;

          case 9 :
            sFileName += ".ip2";
            break;

          case 10 :
            sFileName += ".lkp";
            break;

          case 11 :
            sFileName += ".dep";
            break;

          case 100:
            return checkAllFilesExist(sFileName);

          default :
            break;
        }

        break;

      // A patch set always checks its .prp, whatever iType is.
      case 4 :
        sFileName += ".prp";
        break;

      default :
        break;
    }

    // check for existence of the file
    File fFile = new File(sFileName);

    // Every missing file is logged as an error, so one call may log several.
    if (fFile.exists())
    {
      return true;
    }
    else
    {
      String[] asElems = new String[]{sFileName};
      logErr("S_TEXT_FILE_NOT_FOUND_RAW", asElems, 0, true);
      asElems = null;
    }

    return false;
  } // end checkAllRequiredFilesExist

  /**
   * This functional tests for the existence of all the files
   * @param sCompName Component Name
   */
  public boolean checkAllFilesExist(String sCompName)
  {
    String sFileName = sCompName;

    boolean bFileExist = true;
    // Every check runs, with no early return, so each missing file gets its own log entry. Type 6
    // adds the flow-file checks.
    if (!checkAllRequiredFilesExist(1, 0, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 11, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 1, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 4, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 5, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 6, sFileName))
    {
      bFileExist = false;
    }

    return bFileExist;
  }


  /**
   * This functional tests for the existence of all the flow files
   * @param sCompName Component Name
   */
  public boolean checkFlowFiles(String sCompName)
  {
    String sFileName = sCompName;

    boolean bFileExist = true;
    // Same pattern for the flow files .ivw, .ip1, .ip2 and .lkp: all are checked and the result is
    // false if any is missing.
    if (!checkAllRequiredFilesExist(1, 7, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 8, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 9, sFileName))
    {
      bFileExist = false;
    }
    if (!checkAllRequiredFilesExist(1, 10, sFileName))
    {
      bFileExist = false;
    }

    return bFileExist;
  }
}// end OiscxTextManager
